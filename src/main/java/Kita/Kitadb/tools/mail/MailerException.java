package Kita.Kitadb.tools.mail;

/**
* Represents an exception with sending an EMail.
*/

public class MailerException extends Exception
{
	/**
	 * This is a checked exception, so callers of sendEMail must handle it.
	 */
	public MailerException()
	{}
	
	public MailerException(String msg)
	{
		super(msg);
	}
}
