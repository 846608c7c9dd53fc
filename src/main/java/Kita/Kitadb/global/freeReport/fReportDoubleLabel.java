/*
 * Plain holder for a left and a right text together with an x position and a width, which may be
 * absolute or in percent.
 */
package Kita.Kitadb.global.freeReport;

public class fReportDoubleLabel
{
	public String textLinks = "";
	public String textRechts = "";
	
	/* absolut oder relativ in Prozent */
	public int breite;
	public int posx;
	
	public fReportDoubleLabel()
	{
		
	}
	
	public fReportDoubleLabel(String links, String rechts, int posx, int breite)
	{
		textLinks = links;
		textRechts = rechts;
		this.posx = posx;
		this.breite = breite;
	}
	
	public fReportLabel getLabelLinks()
	{
		return null;
	}
	
}
