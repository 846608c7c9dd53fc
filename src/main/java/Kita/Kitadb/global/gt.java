/*
 * Static helpers that convert between text and numbers or java.sql.Date values in German notation
 * (comma decimals, d.m.y dates), compute gross and net prices, map combo box and table selections
 * to record ids, and wrap Swing dialogs, file copying and process launching. Dates typed as text
 * go through parseDate into getDate, which parses the year-month-day form, and come back out
 * through sqldateToString. The class keeps no state apart from the two path mode flags, and it
 * reads kitamain.waehrung for currency labels.
 */
package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.dbGet;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * global Tools
 */
public class gt {
    
	
	/**
	 * A comma is swapped for a point before parsing, so "12,5" gives 12.5; any unparsable text
	 * yields 0 instead of an exception.
	 */
	public static float parseFloat(String s) {
		s = s.replace(',', '.');
		try {
			float f = Float.parseFloat(s);
			return f;
		} catch (NumberFormatException nfe){
			return 0;
		}
	}
	
	/**
	 * Formats f with a comma as decimal mark, and stellen chooses the mode: 0 rounds to a whole
	 * number, 2 rounds to cents and pads to two decimals, -1 drops the fraction only when f is
	 * whole, and any other value gives an empty string.
	 */
	public static String floatToString(float f, int stellen) {
		String s = new String();
		if (stellen == 0)
			return "" + Math.round(f);
		if (stellen == 2) {			
			// Rounding works by scaling by 100 and back, so 3.456 becomes 345.6, rounds to 346,
			// then 3.46; the padding below turns "3,5" into "3,50".
			f *= 100;
		    f = Math.round(f);
		    f /= 100;
			s = "" + f;
			s = s.replace('.', ',');
			int pos = s.indexOf(',');
			if (pos<0) 
				s = s+",00";
			else if (pos == s.length()-2)
				s=s+"0";
			else if (pos == s.length()-1)
				s=s+"00";
			return s;
		}
		if (stellen == -1) {
			// Whole values print without ",0", so 5.0 gives "5" while 5.25 gives "5,25".
			if (f == Math.round(f))
				s = ""+Math.round(f);
			else
				s = ""+f;
			return s.replace('.', ',');
		}
		return "";
	}
	
	/**
	 * Mode flags for replacePath: INTODB turns backslashes into '*' before a path is stored, and
	 * FROMDB reverses it.
	 */
	public static int INTODB=0;
	public static int FROMDB=1;
	
    /**
     * Unlike parseFloat, this expects a point as decimal separator; null and unparsable text give
     * 0.
     */
    public static float stringToFloat(String s) {
    	if (s==null)
    		return 0;
        try {
       	    float f = Float.parseFloat(s);
       	    return f;
       	} catch (NumberFormatException nfe){
       	    return 0;
       	}
    }
	
	/**
	 * Non-numeric text and null both end in NumberFormatException and give 0, so callers cannot
	 * tell "0" from bad input.
	 */
	public static int stringToInt(String s) {
		try {
		    int i = Integer.parseInt(s);
		    return i;
		} catch (NumberFormatException nfe){
		    return 0;
		}
	}
	
	/**
	 * s is wrapped only when it is non-empty, so an empty optional field leaves no bare prefix or
	 * suffix behind.
	 */
	public static String getString(String prefix, String s, String suffix) {
		if (s.length() >= 1)
			return prefix+s+suffix;
		return "";
	}
    
    /**
     * Renders d as day.month.year without leading zeros; null and any year before 1900 give "",
     * which existSqlToString and druckfeld treat as no date.
     */
    public static String sqldateToString (Date d) {
        if (d == null)
            return "";
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(d.getTime());
        if (c.get(Calendar.YEAR) < 1900)
            return "";
        return c.get(Calendar.DAY_OF_MONTH)+"."+(c.get(Calendar.MONTH)+1)+"."+c.get(Calendar.YEAR);
    }
    
    /**
     * With INTODB '\\' becomes '*', with FROMDB '*' becomes '\\'; any other mode replaces a space
     * with a space and returns s unchanged.
     */
    public static String replacePath (int mode, String s) {
    	char alt=' ';
    	char neu=' ';
    	if (mode == INTODB) {
    		alt='\\';
    		neu='*';
    	} else if (mode==FROMDB) {
    		alt='*';
    		neu='\\';
    	}
    	return s.replace(alt,neu);
    }
    
    /**
     * The length test below 2 catches exactly the empty result of sqldateToString, so a missing
     * date also drops the label s.
     */
    public static String existSqlToString (Date d, String s) {
        String dat = sqldateToString(d);
        if (dat.length() < 2)
            return "";
        return s+" "+dat;
    }
    
    /**
     *
     * @return das aktuelle Datum als String imn Format d.m.y
     */
    public static String getAktuellesDatum() {
        Date d = new Date(0);
        d.setTime(System.currentTimeMillis());
        return gt.sqldateToString(d);
    }
    
    /**
     * Expects the year-month-day form handled by getDate and gives null when that cannot be
     * parsed.
     */
    public static Date stringToDate (String s) {
        try {
            return getDate(s);
        } catch (IllegalArgumentException ex) {
        }
        return null;
    }
    
    /**
     * Splits at the first two dots, and each part must be an integer; a year part below 100 is
     * read as 20xx, so a year of 24 becomes 2024. Missing dots or non-numeric parts give null.
     */
    public static Date parseDate(String s) {   
		int pos1 = s.indexOf(".");
		int pos2 = s.indexOf(".",pos1+1);
		if (pos1 < 0 || pos2 < 0)
			return null;
		String tag = s.substring(0,pos1);
		String mon = s.substring(pos1+1,pos2);
		String jahr = s.substring(pos2+1);
		int tInt, mInt, jInt;
		try {
		    tInt = Integer.parseInt(tag);
		    mInt = Integer.parseInt(mon);
		    jInt = Integer.parseInt(jahr);
		} catch (NumberFormatException nfe){
		    return null;
		}
		if (jInt < 100)
			jInt += 2000;
		// Calendar is lenient by default, so day 32 of month 1 rolls over to day 1 of month 2.
		// Writing the fields back out as year-month-day text for getDate also drops the time of
		// day that Calendar.getInstance took from the clock.
		Calendar cal = Calendar.getInstance();
		cal.set(jInt,mInt-1,tInt);
		return gt.getDate(cal.get(Calendar.YEAR)+"-"+(cal.get(Calendar.MONTH)+1)+"-"+cal.get(Calendar.DAY_OF_MONTH));
    }
    
    /**
     * Unlike getDate, the result keeps the current time of day.
     */
    public static Date getAktuellesSqlDatum() {
        Date d = new Date(0);
        d.setTime(System.currentTimeMillis());
        return d;
    }
    
    /**
     * Adds the VAT percentage mwst to netto, reading both with comma support, so "100" at "19"
     * gives 119. Empty netto gives 0, and a VAT of 0 or unparsable text returns the net amount
     * unchanged.
     */
    public static float calcBrutto (String netto, String mwst) {
        if (netto.length() < 1)
            return 0;
        float net = parseFloat(netto);
        float mws = parseFloat(mwst);
        if (mws == 0)
            return net;
        if (net == 0)
        	return 0;
        return net * (1f+(mws/100));
    }
    
    /**
     * Inverse of calcBrutto, so "119" at "19" gives 100. Empty brutto gives 0, and an empty, zero
     * or unparsable VAT returns the gross amount unchanged.
     */
    public static float calcNetto (String brutto, String mwst) {
        if (brutto.length() < 1)
            return 0;
        if (mwst.length() < 1)
        	return parseFloat(brutto);
        float bru = parseFloat(brutto);
        float mws = parseFloat(mwst);
        if (bru == 0 || mws == 0)
        	return bru;
        return bru / (1f+(mws/100));
    }    

    /**
     * Same d.m.y layout as sqldateToString, but with no null or year check.
     */
    public static String calToString (Calendar c) {
        return c.get(Calendar.DAY_OF_MONTH)+"."+(c.get(Calendar.MONTH)+1)+"."+c.get(Calendar.YEAR);
    }
    
    public static float getPosSum (sqlControl dbcon, int rechnungsnr) {
    	return 0;
    }
    
    /**
     * The result is always 20 characters wide: longer input is cut to its first 20 characters,
     * shorter input is right-aligned with leading spaces, and null becomes 20 spaces.
     */
    public static String getOrderNr (String nr) {
    	String ret = new String();
    	if (nr == null)
    		nr = new String();
    	if (nr.length() > 20) 
    		ret = nr.substring(0, 20);
    	else {
    		ret = nr;
    		while (ret.length() < 20)
    			ret = " "+ret;
    	}
    	return ret;
    }
    
    /**
     * Rechnung Nr für die nächste Rechnungsnr. errechnen
     * @param nr
     * @return Rechnungsnr.
     */
    public static String getNextAutonumNr (String nr) {
    	try {
    		// Only plain integer text is incremented, so "41" gives "42"; anything else, such as a
    		// number with a prefix, gives "".
    		int x = Integer.parseInt(nr);
    		return ""+(x+1);
    	} catch (NumberFormatException nfe) {
    		return "";
    	}
    }
    
    public static int getAktuellesJahr() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        return c.get(Calendar.YEAR);
    }

    /**
     * 
     * @param tab
     * @param id auf der Tabelle platzieren oder -1 für deselektierung.
     */
    public static void selectTableRow(JTable tab, tableData td, int id) {
    	// The selection is cleared first, so an id of 0 or below, or one that is not found, leaves
    	// no row selected. Every key read up to the match must be integer text, because
    	// Integer.parseInt throws on anything else.
    	tab.clearSelection();
    	if (id <= 0)
    		return;
        for (int i=0;i<tab.getRowCount();i++) {
            int tabKey = Integer.parseInt(td.getKey(i));
            if (tabKey == id) {
                tab.changeSelection(i,0,false,false);
                return;
            }
        }
    }
    
    /**
     * comboList must list its dbGet.comboKl entries in the same order as the combo box items,
     * because the selected index is used directly as the list position; no selection gives 0.
     */
    public static int getIdFromCombobox (LinkedList comboList, JComboBox cbox) {
    	int sel = cbox.getSelectedIndex();
    	if (sel < 0)
    		return 0;
        dbGet.comboKl c = (dbGet.comboKl)comboList.get(sel);
        return c.id;
    }
    
    public static void selCombo (LinkedList list, JComboBox cbox, int id) {
    	// Starting from no selection means a null list or an unmatched id leaves the box empty; if
    	// several entries share the id, the last one stays selected because the loop does not
    	// stop.
    	cbox.setSelectedIndex(-1);
    	if (list != null)
	        for (int i=0;i<list.size();i++) {
	            dbGet.comboKl c = (dbGet.comboKl)list.get(i);
	            if (c.id == id) {
	                cbox.setSelectedIndex(i);
	            }
	        }
    }
    
    /**
     * Gives the first non-empty line, or "" if every line is empty; a line holding only spaces
     * counts as non-empty.
     */
    public static String getErsteZeileString (String s) {
    	String [] str = s.split("\n");
    	for (int i=0;i<str.length;i++) {
    		String e = str[i];
    		if (e.length() > 0)
    			return e;
    	}
    	return "";
    }
    
    /**
     * Drops the first non-empty line and rejoins the rest, including empty lines before it, then
     * trims, so "\nA\nB\nC" gives "B\nC".
     */
    public static String getRestZeilenString (String s) {
    	String [] str = s.split("\n");
    	String ret = new String();
    	boolean cut = false;
    	for (int i=0;i<str.length;i++) {
    		String e = str[i];
    		if (e.length() > 0 && cut == false)
    			cut = true;
    		else
    			ret = ret+e+"\n";
    	}
    	ret = ret.trim();
    	return ret;
    }    
    
    public static boolean validateFile (String aktuellerPath) {
    	// Stored paths may hold '*' in place of backslashes (see replacePath), so they are mapped
    	// back before testing for an existing regular file.
    	File f = new File(aktuellerPath.replace('*', '\\'));
    	return  f.isFile();
    }
    
    /**
     * Values outside 1 to 2999 give 0, and years below 100 are taken as 20xx, so "7" gives 2007
     * while "1999" stays as it is.
     */
    public static int parseJahr(String s) {
    	int jahr = gt.stringToInt(s);
    	if (jahr <= 0 || jahr >= 3000)
    		return 0;
    	if (jahr <= 0 || jahr < 100)
    		jahr += 2000;
    	return jahr;
    }
    
    /**
     * Adds tage days, or subtracts them when tage is negative, through Calendar, which rolls over
     * month and year ends; the Date passed in is changed in place as well as returned.
     */
    public static Date erhoeheDatum(Date datum, int tage) {
    	if (datum == null)
    		return null;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(datum.getTime());
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH)+tage);
        datum.setTime(c.getTimeInMillis());
        return datum;
    }
    
    /**
     * Keeps the year from its third digit on, so a four-digit year ending in 24 shows as "24";
     * there is no pre-1900 check here.
     */
    public static String sqldateToStringJahrKurz (Date d) {
        if (d == null)
            return "";
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(d.getTime());
        String jahr = ""+c.get(Calendar.YEAR);
        jahr = jahr.substring(2);
        return c.get(Calendar.DAY_OF_MONTH)+"."+(c.get(Calendar.MONTH)+1)+"."+jahr;    	
    }
    
    /**
     * Steps a copy of d1 forward one day at a time until it passes d2, so equal dates give 1 and a
     * d1 after d2 gives 0. The copy keeps erhoeheDatum from moving d1 itself.
     */
    public static int getDatumsDifferenz (Date d1, Date d2) {
    	int tage=0;
    	Date d = new Date(0);
    	d.setTime(d1.getTime());
    	while (d.getTime() <= d2.getTime()) {
    		erhoeheDatum(d,1);
    		tage++;
    	}
    	return tage;
    }
    
    public static int getJahrFromDate(Date datum) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(datum.getTime());
        int jahr = c.get(Calendar.YEAR);
        return jahr;
    }
    
    public static int getJahrFromTextfield (JTextField tf) {
    	return getJahrFromTextfield(tf, 0);
    }
    
    /**
     * Writes the year from parseJahr plus modifier back into the field, so "24" becomes "2024"; a
     * result of 0 or below shows "ungültig" and is still returned.
     */
    public static int getJahrFromTextfield (JTextField tf, int modifier) {
    	String s = tf.getText();
    	int jahr = parseJahr(s);
    	jahr += modifier;
    	if (jahr > 0)
    		tf.setText(jahr+"");
    	else
    		tf.setText("ungültig");
    	return jahr;    	
    }
    
    /**
     * Rewrites valid input in canonical form, dropping leading zeros and expanding two-digit
     * years, and clears the field when parsing fails.
     */
    public static Date getDatumFromTextfield (JTextField tf) {
    	String s = tf.getText();
    	Date datum = parseDate(s);
    	if (datum == null)
    		tf.setText("");
    	else
    		tf.setText(sqldateToString(datum));
    	return datum;
    }
    
    /**
     * Scales by 10 to the power stellen, so runden(2.345f, 1) rounds 23.45 to 23 and gives 2.3; a
     * negative stellen leaves the multiplier at 1 and rounds to a whole number.
     */
    public static float runden (float z, int stellen) {
    	int multi=1;
    	for (int i=0;i<stellen;i++)
    		multi *= 10;
    	z *= multi;
    	z = Math.round(z);
    	z /= multi;
    	return z;
    }
    
    public static float abs(float f) {
    	if (f < 0)
    		return -f;
    	return f;
    }
    
    public static int abs(int i) {
    	if (i < 0)
    		return -i;
    	return i;
    }
    
    /**
     * Across the three overloads, the print text comes back only when the field it depends on is
     * filled: a non-empty string, a non-zero number, or a date that sqldateToString can format. In
     * every other case the result is "".
     */
    public static String druckfeld (String druckfeldString, String abhaengigVon) {
    	if (abhaengigVon.length() > 0)
    		return druckfeldString;
    	return new String();
    }
    
    public static String druckfeld (String druckfeldString, int abhaengigVon) {
    	if (abhaengigVon != 0)
    		return druckfeldString;
    	return new String();
    }    
    
    public static String druckfeld (String druckfeldString, Date abhaengigVon) {
    	String d = sqldateToString(abhaengigVon);
    	return druckfeld(druckfeldString, d);
    }
    
    /**
     * Copies in 8 KB blocks and overwrites nach if it exists; any failure is printed to standard
     * output and reported as false.
     */
    public static boolean copyFile (String von, String nach) {
    	try {
			InputStream in = new FileInputStream(von);
			OutputStream out = new FileOutputStream(nach);
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
			return true;
    	} catch (Exception e) {
    		System.out.println("Fehler beim Datei Kopieren "+e.getMessage());
    	}
		return false;
    }
    
    public static String getTempDir () {
    	// The trailing slash lets callers append a file name directly.
    	return System.getProperty("java.io.tmpdir")+"/";
    }
    
    /**
     * Accepts names whose text after the last dot is JPEG, JPG or GIF in any letter case; a name
     * without a dot gets lastIndexOf -1, so pos is 0 and the whole name is compared.
     */
    public static FilenameFilter getFilenameFilterForPictures () {
    	FilenameFilter filter = new FilenameFilter() {
    		public boolean accept (File dir, String name) {
    			int pos = name.lastIndexOf(".")+1;
    			if (pos > -1) {
    				String ext = name.substring(pos);
    				if (ext.trim().compareToIgnoreCase("JPEG") == 0)
    					return true;
    				if (ext.trim().compareToIgnoreCase("GIF") == 0)
    					return true;
    				if (ext.trim().compareToIgnoreCase("JPG") == 0)
    					return true;
    			}
    			return false;
    		}
    	};
    	return filter;
    }
    
    /**
     * In the chooser variant, directories always pass so the user can move through folders;
     * getDescription supplies the label shown in the filter list.
     */
    public static FileFilter getFileFilterForPictures () {
        FileFilter ff = new FileFilter() {
        	public boolean accept(File f) {
            	String datei = f.getName();
                String ext = "";
                if (f.isDirectory())
                    return true;
                try {
                    ext = datei.substring(datei.lastIndexOf('.')+1);
                } catch (StringIndexOutOfBoundsException e) {
                }
                if (ext.trim().compareToIgnoreCase("JPEG") == 0)
                    return true;
                if (ext.trim().compareToIgnoreCase("GIF") == 0)
                    return true;
                if (ext.trim().compareToIgnoreCase("JPG") == 0)
                    return true;
                return false;
            }
            public String getDescription() {
               return "JPG und GIF Bilder";
            }
         };
         return ff;
    }
    
	public static void messageError (Component parent, String msg) {
		JOptionPane.showMessageDialog(parent, msg, "Fehler", JOptionPane.ERROR_MESSAGE);
	}
	
	public static void messageInfo (Component parent, String msg) {
		JOptionPane.showMessageDialog(parent, msg, "Information", JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Only an explicit Yes gives true; No or closing the dialog gives false.
	 */
	public static boolean messageYesNo (Component parent, String msg) {
		int x = JOptionPane.showConfirmDialog(parent, msg, "Bestätigung", 
	    JOptionPane.YES_NO_OPTION);
		if (x == JOptionPane.YES_OPTION)
			return true;
		return false;
	}
	
	/**
	 * Returns the entered text, or null when the dialog is cancelled.
	 */
	public static String messageInput (Component parent, String msg, String initvalue) {
		return (String)JOptionPane.showInputDialog(parent, msg, initvalue);		
	}
	
	/**
	 * Maps the selected row to its key through td; no selection gives -1 and a non-numeric key
	 * gives 0.
	 */
	public static int getSelIdFromTable (JTable tab, tableData td) {
        int sel = tab.getSelectedRow();
        if (sel >= 0) {
            String id = td.getKey(sel);
            return gt.stringToInt(id);
        }    
        return -1;
    }
    
	/**
	 * Keys come back as strings, unlike the int result of getSelIdFromTable; an empty selection
	 * gives an empty list.
	 */
	public static LinkedList getSelIdsFromTable (JTable tab, tableData td) {
		int [] rows = tab.getSelectedRows();
		LinkedList idList = new LinkedList();
		for (int i=0;i<rows.length;i++) {
			idList.add(td.getKey(rows[i]));			
		}
		return idList;
	}
	
    /**
     * Shows an error dialog and returns -1 when nothing is selected, or 0 when several rows are;
     * only a single selection reaches the id lookup.
     */
    public static int getSelIdFromTable (Component parent, JTable tab, tableData td) {
        int anzahl = tab.getSelectedRowCount();
        if (anzahl == 0) {
            messageError(parent,"Kein Datensatz ausgewählt.");
            return -1;
        }
        if (anzahl > 1) {
            messageError(parent,"Diese Funktion steht nur bei einem einzelnen Datensatz zur Verfügung.");
            return 0;
        }
        return getSelIdFromTable(tab, td);
    }
    
    /**
     * bedingung is appended to the query text as it stands, so it may carry a WHERE or ORDER BY
     * clause; each row's id is returned as an Integer in result order.
     */
    public static LinkedList getIdListFromDb (sqlControl dbcon, String table, String bedingung) {
        dbcon.setQuery("SELECT id FROM "+table+" "+bedingung);
        dbcon.execSQL();
        LinkedList retList = new LinkedList();
        while (dbcon.cursorNext()) {
            Integer i = new Integer(dbcon.getResultInt("id"));
            retList.add(i);
        }
        return retList;
    }

    /**
     * Counts newline characters plus one, so "" gives 1, "a\nb" gives 2 and a trailing newline
     * adds a line; null gives 0.
     */
    public static int getAnzahlZeilen (String s) {
    	if (s == null)
    		return 0;
    	int counter=1;
    	for (int i=0;i<s.length();i++) {
    		char c = s.charAt(i);
    		if (c == '\n')
    			counter++;
    	}
    	return counter;
    }
    
    public static void run (String cmd) {
    	// cmd is wrapped in quotes for the Windows command interpreter; the call does not wait for
    	// the process, and launch errors are only printed.
    	String s = "cmd /c \""+cmd+"\"";
    	try {
			Runtime.getRuntime().exec(s);
		} catch (Exception e) {
			System.out.println("Fehler beim Ausführen von: "+cmd+"\n"+e.getMessage());
		}
    }
    
    public static void runURL (String url) {
    	try {
			// Hands url to the Windows URL handler through rundll32, and errors go to standard
			// output only.
			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "+url);
		} catch (Exception e) {
			System.out.println("Fehler beim URL aufrufen: "+url+"\n"+e.getMessage());
		}
    }
    
    public static void out (String prefix, Object output) {
    	System.out.println("-> "+prefix+": "+output);
    }
    
    public static void waehrung (JLabel l) {
    	l.setText(kitamain.waehrung);
    }
    
    public static Date getDate (String s) {
        try {	
            // Parses year-month-day text into a java.sql.Date at midnight in the default time
            // zone; on any error it prints the input and stack trace to standard error and returns
            // null, which parseDate and stringToDate pass on.
            SimpleDateFormat ts = new SimpleDateFormat("yyyy-MM-dd");	
            java.util.Date d = ts.parse(s);
            return new Date(d.getTime());
        } catch (Exception e) {
            System.err.println("Datums-Exception: " +s);
            e.printStackTrace();
            return null;
        }    
    }
    
}
