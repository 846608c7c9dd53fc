/*
 * Holds a subject, a body text and a list of attachment file names. The getters return new String
 * copies. getAttachFileName returns null for any index outside 0 to count minus 1.
 */
package Kita.Kitadb.tools.mail;

import java.util.ArrayList;

/**
* This class represents an EMail.
*/

public class EMail
{
	private String subject;
	private String message;
	
	private ArrayList attaches;
	
	public EMail( String subject, String message )
	{
		this.subject = subject;
		this.message = message;
		
		attaches = new ArrayList();
	}
	
	
	public void addAttach( String filename )
	{
		attaches.add( new String(filename) );
	}

	public String getMessage()
	{
		return new String(message);
	}
	
	public String getSubject()
	{
		return new String(subject);
	}
	
	public int getAttachCount()
	{
		return attaches.size();
	}
	
	public String getAttachFileName( int idx )
	{
		if( idx >= 0 && idx < attaches.size() )
			return (String)attaches.get(idx);
		else 
			return null;
	}
}
