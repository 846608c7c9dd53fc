package Kita.Kitadb.tools.mail;

import Kita.Kitadb.model.base.globalconfig.MailingOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Sends one EMail over SMTP and keeps the transport, session and message reachable while a send
 * runs.
 */
public class Mailer {

	Transport running_transport = null;
	Session running_session = null;
	Message sending_msg = null;

	/**
	 * SMTP authentication with login and password.
	 */

	private class SMTPAuthenticator extends Authenticator {
	
		private String login;
		private String pwd;
	
		public SMTPAuthenticator( String login, String pwd )
		{
			this.login = login;
			this.pwd = pwd;
		}
	
		public PasswordAuthentication getPasswordAuthentication() { 
			return new PasswordAuthentication(login, pwd); 
		}
	}





	/**
	* Performs a DNS lookup for a given mail adress to find MXs.
	* If there is a valid DNS a list containing the mail hosts
	* for given email adress is returned.
	* Otherwise null is returned.
	*/

	public ArrayList doDNSLookupMX(String emailadress)
	throws javax.naming.NamingException
	{
	
		// Anything other than exactly one "@" returns null. "a@b@c" splits into 3 parts, and "a@"
		// splits into 1 part because split drops trailing empty strings.
		String[] addressparts = emailadress.split("@");
		if (addressparts.length != 2)
		{
			return null;
		}
	
		String domain = addressparts[1];
	
		// Directory context zum durchsuchen von DNS Servern.
	
		Hashtable env = new Hashtable();
		env.put("java.naming.factory.initial",
		"com.sun.jndi.dns.DnsContextFactory");
	
		DirContext ictx = new InitialDirContext( env );
		Attributes attrs =
									ictx.getAttributes(domain, new String[] {"MX"});
									
		// Wie viele eintrÄge?
	
		Attribute attr = attrs.get( "MX" );
		// A domain with no MX record gives null. MX entries that cannot be parsed give an empty
		// list instead.
		if( attr == null )
		return null;
	
		ArrayList res = new ArrayList();
	
		for( int i = 0 ; i < attr.size() ; i++ )
		{
			String host = (String)attr.get(i);
	
			// Mail Host is after numeric part and space
	
			int spacepos = host.indexOf( ' ' );
			if( spacepos >= 0 )
			{
				// An MX entry has the form "preference host."; this keeps the text after the space
				// and drops the last character. "10 mx.example.org." becomes "mx.example.org".
				// Hosts keep the order DNS returned them in, not preference order.
				String hostname = host.substring( 
				spacepos+1, host.length()-1 );
				res.add( hostname );
			}
		}
	
		return res;
	}

	public void sendEMail(EMail email, String[] to,
	MailingOptions mo)
	throws MessagingException, MailerException
	{
		ArrayList smtphosts = null;
		Properties props = new Properties();
		props.put("mail.smtp.host", mo.getSmtpServer());
		
		// This check must match the one in sendNow that decides whether an authenticator is
		// created.
		if( mo.isSmtpAuthFlag(1) )
			props.put("mail.smtp.auth", "true");
	
		sendNow(props, email, to, mo);
	}




	private void sendNow(Properties props, EMail email,
	String[] to, MailingOptions mo)
	throws MessagingException
	{
		Authenticator auth = null;
		if( mo.isSmtpAuthFlag(1) )
			auth = new SMTPAuthenticator(mo.getSmtpLogin(),
			mo.getSmtpPwd());
	
		Session session = Session.getInstance(props, auth);
		Message msg = new MimeMessage(session);
	
		MimeMultipart content = new MimeMultipart("mixed");
	
		// Message von EMail-Objekt:
	
		MimeBodyPart text = new MimeBodyPart();
		text.setText( email.getMessage() );
		text.setHeader("MIME-Version", "1.0");
		text.setHeader("Content-Type", text.getContentType() );
		content.addBodyPart(text);
	
	
		// Dateien:
	
		for( int i = 0 ; i < email.getAttachCount() ; i++ )
		{
			File f = new File( email.getAttachFileName(i) );
			// Attachment names whose file does not exist are skipped, so the mail can go out with
			// fewer attachments.
			if( f.exists() )
			{
				DataSource fileDataSource = new FileDataSource(f);
				BodyPart messageBodyPart = new MimeBodyPart();
				messageBodyPart.setDataHandler(new DataHandler(fileDataSource));
				messageBodyPart.setFileName(f.getName());
				content.addBodyPart(messageBodyPart);
			}
		}
	
		// Absender:
	
		InternetAddress addressFrom =
		new InternetAddress( mo.getSenderAddress() );
		msg.setFrom( addressFrom );
	
		// EmpfÄnger:
	
		InternetAddress addressTo[] = new InternetAddress[ to.length ];
	
		// A malformed recipient throws a MessagingException here, before any connection is opened.
		for( int i = 0 ; i < to.length ; i++ )
			addressTo[i] = new InternetAddress( to[i] );
	
	
		msg.setRecipients( Message.RecipientType.TO, addressTo );
	
	
		msg.setSubject( email.getSubject() );
		msg.setContent(content);
		
		
		System.out.println(mo.getSmtpLogin());
	
		Transport transport = session.getTransport("smtp");
		// Server, port, login and password are always passed, even when the authentication flag is
		// off.
		transport.connect( mo.getSmtpServer(),
		mo.getSmtpPort(),
		mo.getSmtpLogin(),
		mo.getSmtpPwd() );
	
		// Referenzen fuer die Dauer des Versands merken
	
		sending_msg = msg;
		// These are set only after connect succeeds. If sending or closing throws, they keep their
		// values instead of going back to null.
		running_transport = transport;
		running_session = session;
	
	
		System.out.println("TRANS...");
		transport.sendMessage(msg, msg.getAllRecipients());
		System.out.println("...FERTIG");
	
		transport.close();
	
		// Absendevorgang beendet
	
		running_transport = null;
		running_session = null;
		sending_msg = null;
	}


	/**
	* Speichert Referenz auf den Transport der zuletzt
	* per sendEMail() abgesendet wurde. Sobald der Versand-
	* vorgang erfolgreich beendet ist, ist der Inhalt
	* dieser Referenz 'null'.
	* Ist der Versand noch nicht gestartet ist ebenfalls
	* 'null'.
	*/

	public Transport getTransport()
	{
		return running_transport;
	}

	/**
	* Speichert Referenz auf die Session die zuletzt
	* per sendEMail() abgesendet wurde. Sobald der Versand-
	* vorgang erfolgreich beendet ist, ist der Inhalt
	* dieser Referenz 'null'.
	* Ist der Versand noch nicht gestartet ist ebenfalls
	* 'null'.
	*/

	public Session getSession()
	{
		return running_session;
	}

	/**
	* Speichert Referenz auf die Nachricht die zuletzt
	* per sendEMail() abgesendet wurde. Sobald der Versand-
	* vorgang erfolgreich beendet ist, ist der Inhalt
	* dieser Referenz 'null'.
	* Ist der Versand noch nicht gestartet ist ebenfalls
	* 'null'.
	*/

	public Message getSendingMessage()
	{
		return sending_msg;
	}

}
