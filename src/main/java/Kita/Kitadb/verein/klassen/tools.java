/*
 * Static helpers shared by the contact code and its Swing forms. They read and write numbers with
 * a German decimal comma, turn sql.Date values into d.m.yyyy text and back, and swap '\\' and '*'
 * in file paths for storage. getOrderNr and getNextAutonumNr supply the padded sort key and the
 * next number that kontaktKl uses for contact and contract numbers. The table and combo-box
 * helpers find entries by integer id, using a list whose order matches the rows or items on
 * screen.
 */
package Kita.Kitadb.verein.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.tableData;

import java.io.File;
import java.sql.Date;
import java.util.Calendar;
import java.util.LinkedList;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class tools {

	/**
	 * The comma becomes a dot first, so "12,5" gives 12.5; text that still will not parse gives 0.
	 */
	public static float parseFloat(String wert)
	{
		wert=wert.replace(',','.');
		try{
			float a = Float.parseFloat(wert);
			return a;
		}
		catch(NumberFormatException ex)
		{
			return (float) 0;
		}
	}
	// -1: ohne feste Anzahl Nachkommastellen
	public static String floatToString(float wert,int anzahlStellen)
	{
		String ret= new String();
		if(anzahlStellen==0)
		{
			int rund=(int) Math.round(wert);
			ret=""+rund;
			return ret;
		}
		else if(anzahlStellen==2)
		{
			float w=wert;
			
			w=w*100;
			w=Math.round(w);
			w=w/100;
			
			String str=""+w;
			ret=str.replace('.', ',');
		
			int pos=ret.indexOf(',');
			if(pos<0)
				ret=ret+",00";
			else
			if(pos==ret.length()-2)//eine Stelle nach dem Koma
				ret=ret+"0";
			else
			if(pos==ret.length()-1)//Koma isdie letzte Stelle
				ret=ret+"00";
			
		}
		else if(anzahlStellen==-1)
		{
			// With -1, whole values drop their ".0" (3.0 gives "3"), and others keep Java's digits
			// with a comma (2.25 gives "2,25").
			if(wert==Math.round(wert))
				ret=""+Math.round(wert);
			else
				ret=""+wert;
			
			
			ret=ret.replace('.', ',');
		}
			
			
		return ret;
	}
	
	/**
	 * Mode values for replacePath: INTODB turns '\\' into '*', FROMDB turns it back.
	 */
	public static int INTODB=0;
	public static int FROMDB=1;
	
	/**
	 * Unlike parseFloat there is no comma conversion, so "1,5" gives 0; every exception, null
	 * input included, gives 0.
	 */
	public static float stringToFloat(String a)
	{
		try{
			float ret = Float.parseFloat(a);
			return ret;
		}
		catch(Exception ex)
		{
			return 0;
		}
	}

	
	public static int stringToInt(String a)
	{
		try
		{
			int ret=Integer.parseInt(a);
			return ret;
		}
		catch(NumberFormatException ex)
		{
			return 0;
		}
		
	}
	
	
	/**
	 * Either the whole text with its surroundings or nothing, which lets callers join optional
	 * parts without stray separators.
	 */
	public static String getString(String before, String text,String after)
	{
		if (text.length()>=1)
			return before+text+after;
		else
			return "";
	}
		
	//to d.m.yyyy
	public static String sqldateToString(Date dat)
	{
		if(dat==null)
			return "";
		Calendar cal=Calendar.getInstance();
		cal.setTimeInMillis(dat.getTime());
		if (cal.get(Calendar.YEAR)<1900)
			return "";
		return cal.get(Calendar.DAY_OF_MONTH)+"."+(cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR);		
	}
	//pathSeparator
		public static String replacePath(int mode,String path)
		{
			// Any mode other than INTODB or FROMDB swaps a space for a space, so the path comes
			// back unchanged.
			char alt=' ',neu=' ';
			if(mode==tools.INTODB)
			{
				alt='\\';
				neu='*';
			}
			else if(mode==tools.FROMDB)
			{
				alt='*';
				neu='\\';
			}		
				
			
			path=path.replace(alt, neu);
			return path;
		}
	
	public static String existSqlToString(Date dat,String prefix)
	{
		String s=sqldateToString(dat);
		
		// A date that sqldateToString turns into "" gives "" here too, so no label appears without
		// a date.
		if (s.length()<2)
			return "";
		
		return prefix+" "+s;
	}
	
	public static String getAktuellesDatum()
	{
		Date d=new Date(0);	d.setTime(System.currentTimeMillis());
		return tools.sqldateToString(d);
	}
	
//dd.mm.yyyy
	public static Date parseDate(String dat)
	{
		// Only the first two dots matter, so the year part is everything after the second dot.
		int pos=dat.indexOf(".");
		int pos2=dat.indexOf(".", pos+1);
		if(pos<0||pos2<0)
			return null;
		
		String tag=dat.substring(0,pos);
		String mon=dat.substring(pos+1,pos2);
		String jahr=dat.substring(pos2+1);
		
				
		int tInt,mInt,jInt;
		try{
			tInt=Integer.parseInt(tag);
			mInt=Integer.parseInt(mon);
			jInt=Integer.parseInt(jahr);
		}
		catch(NumberFormatException ex)
		{return null;}
		
		// Two-digit years are taken as 2000 plus the value: "1.2.24" gives year 2024.
		if(jInt<100)
			jInt=2000+jInt;
		
		Calendar cal=Calendar.getInstance();
		// Calendar is lenient by default, so out-of-range parts roll over: day 31 of month 2 lands
		// in March. The rebuilt yyyy-m-d text holds the corrected date that gt.getDate receives.
		cal.set(jInt, mInt-1, tInt);
		String mon2=""+(cal.get(Calendar.MONTH)+1);
		
		//yyyy-m-d
		String checkDate=cal.get(Calendar.YEAR)+"-"+mon2+"-"+cal.get(Calendar.DAY_OF_MONTH);
		return gt.getDate(checkDate);
		
	}
	
	public static Date getAktuellesSqlDatum()
	{
		Date d=new Date(0);	d.setTime(System.currentTimeMillis());
		return d;
	}
	
		
	/**
	 * Adds VAT: netto "100" with mwst "19" gives 100 * 1.19 = 119. An empty or zero mwst returns
	 * netto unchanged.
	 */
	public static float calcBrutto(String nettoString,String mwstString)
	{
		if(nettoString.length()<1)
			return 0;
		float netto=tools.parseFloat(nettoString);
		float mwst=tools.parseFloat(mwstString);
		
		if(mwst==0)
			return netto;
		if(netto==0)
			return 0;
		
		
		return  (netto * ((float)1+mwst/100));
	}
	
	/**
	 * Takes VAT out: 119 with 19 gives 119 / 1.19 = 100. If either string is empty the result is
	 * 0, and a zero brutto or mwst returns brutto.
	 */
	public static float calcNetto(String bruttoString,String mwstString)
	{
		if(bruttoString.length()<1||mwstString.length()<1)
			return 0;
		
		float brutto=tools.parseFloat(bruttoString);//string to Float
		float mwst=tools.parseFloat(mwstString);
		
		if(brutto==0||mwst==0)
			return brutto;
		return brutto/(1+mwst/100);	
	}
	
	
	public static String calToString(Calendar cal)
	{
		return cal.get(Calendar.DAY_OF_MONTH)+"."+(cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR);		
	}
	
	public static float getPosSum(sqlControl dbcon,int id)
	{
		float summe=0;
		return summe;
	}
	
	/**
	 * Builds a fixed-width sort key: shorter text is left-padded with spaces to 20 characters
	 * ("42" becomes 18 spaces plus "42"), longer text is cut to its first 20, and null becomes 20
	 * spaces. Plain digit strings then sort in numeric order.
	 */
	public static String getOrderNr(String nr)
	{
		String lauf=new String();
		if(nr==null)
			nr=new String();
		if(nr.length()>20)
			lauf=nr.substring(0,20);
		else
		{
			lauf=nr;
			while(lauf.length()<20)
				lauf=" "+lauf;
				
		}
		return lauf;
	}

	/**
	 * "41" gives "42"; empty, null or non-integer text gives "".
	 */
	public static String getNextAutonumNr(String number)
	{
		try 
		{
			int a=Integer.parseInt(number);
			a++;
			return ""+a;
		}
		catch(NumberFormatException e)
		{
			return "";
		}
		
	}


	public static int getAktuellesJahr() {
		Calendar cal=Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		return cal.get(Calendar.YEAR);
	}


	/**
	 * Clears the selection, then selects the first row whose key from td equals id; keys must be
	 * integer text, or parseInt throws. An id of -1, or one that is not found, leaves nothing
	 * selected.
	 */
	public static void selectTableRow(JTable tab, tableData td, int id) {
		tab.clearSelection();
		if(id==-1)
			return;
		
		for(int i=0;i<tab.getRowCount();i++)
		{
			String key=td.getKey(i);
			int keyInt=Integer.parseInt(key);
			if(keyInt==id){
				
				tab.changeSelection(i, 0, false, false);
				break;
			}
		}
		
	}


	/**
	 * Item index sel must point to the same entry in comboList, so the list and the box items must
	 * be in the same order; no selection returns 0.
	 */
	public static int getIdFromCombobox(LinkedList comboList, JComboBox cbox) {
		int sel=cbox.getSelectedIndex();
		if(sel<0)
			return 0;//0 steht für keinen Wert!
		
		dbGet.comboKl c=(dbGet.comboKl)comboList.get(sel);
		return c.id;
	}


	/**
	 * The box is cleared first, so an id that is not in the list leaves it empty; with duplicate
	 * ids the last match wins.
	 */
	public static void selCombo(LinkedList list, JComboBox cbox, int id) {
		cbox.setSelectedIndex(-1);
		if(list!=null)
		for(int i=0;i<list.size();i++)
		{
			dbGet.comboKl c=(dbGet.comboKl)list.get(i);
			if(c.id==id)
				cbox.setSelectedIndex(i);
		}
		
		
	}
	/**
	 * Returns the first non-empty line: "\n\nabc" gives "abc". A line holding only spaces counts
	 * as non-empty.
	 */
	public static String getErsteZeileString(String text)
{
		String[] ret=text.split("\n");
		for(int i=0;i<ret.length;i++)
		{
			String e=ret[i];
			if(e.length()>0)
				return e;					
		}
		return "";
}

/**
 * Paths are stored with '*' for '\\'. The check converts back, and a path that does not name an
 * existing file is swapped for picLeer.gif in kitamain.basedir, returned in '*' form.
 */
public static String validateFile(String aktuellerPath)
{
	File f=new File(aktuellerPath.replace('*', '\\'));
	if(f.isFile()==false)
	{
		aktuellerPath=kitamain.basedir+"picLeer.gif";
		aktuellerPath=aktuellerPath.replace("\\", "*");//ersetzen der Dateiseparatoren
	}
	return aktuellerPath;
}


	/**
	 * Text that is not a number, or that gives 0 or less or 3000 and above, returns 0; 1 to 99
	 * gain 2000, so "24" gives 2024.
	 */
	public static int parseJahr(String jahrString) {
		int jahr=stringToInt(jahrString);
		if(jahr<=0 || jahr>=3000)
			return 0;
		else
		{
			if(jahr>0 && jahr<100)
				jahr=2000+jahr;
		return jahr;		
		}
	}


	public static void showMessage(String text) {
		JOptionPane.showMessageDialog(null, text);		
	}
	
	/**
	 * y as a percentage of x: x=200, y=50 gives 25; x=0 gives 0.
	 */
	public static float calcProzentYVonX(float x, float y) {
		if(x==0)
			return 0;
		return y/x*100;
	}


	/**
	 * Changes and returns the Date that was passed in, not a copy; lenient Calendar rolls days
	 * past the month end into the next month, and a negative i goes back.
	 */
	public static Date erhoeheDatum(Date datum, int i) {
		Calendar cal=Calendar.getInstance();
		cal.setTimeInMillis(datum.getTime());
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH)+i);
		datum.setTime(cal.getTimeInMillis());
		
		return datum;
	}
	/**
	 * The day is kept, so adding one month to day 31 when the next month has 30 days rolls into
	 * the month after that.
	 */
	public static Date erhoeheDatumUmMonate(Date datum, int i) {
		Calendar cal=Calendar.getInstance();
		cal.setTimeInMillis(datum.getTime());
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH)+i);
		datum.setTime(cal.getTimeInMillis());
		return datum;
	}


	public static String sqldateToStringJahrKurz(Date d) {
		if(d==null)
			return "";
		Calendar cal=Calendar.getInstance();
		cal.setTimeInMillis(d.getTime());
		String jahr=""+cal.get(Calendar.YEAR);
		// Drops the first two digits, so a four-digit year ending in 24 prints as "24"; day and
		// month stay unpadded.
		jahr=jahr.substring(2);
		return cal.get(Calendar.DAY_OF_MONTH)+"."+(cal.get(Calendar.MONTH)+1)+"."+jahr;
	}


}
