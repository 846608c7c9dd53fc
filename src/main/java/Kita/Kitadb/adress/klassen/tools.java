/*
 * Static helpers for number and date text in German notation, date arithmetic on java.sql.Date,
 * picture path conversion, and Swing selection handling. For the table and combo box helpers, row
 * or list index i must line up with tdata.getKey(i) or comboList element i, because the index
 * alone links a visible entry to its id. Most parsers return 0, "" or null instead of throwing.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.tableData;

import java.io.File;
import java.util.Calendar;
import java.util.LinkedList;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

public class tools {

	public static float parseFloat(String s) {
		s = s.replace(',', '.');
		try {
			return Float.parseFloat(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}


	/**
	 * Same rules as staticFkt.floatToString: 0 rounds, 2 pads to two comma decimals, -1 hides zero
	 * decimals, and anything else gives "".
	 */
	public static String floatToString(float f, int stellen) {
		String s = new String();

		if (stellen == 0) {
			return "" + Math.round(f);
		}
		if (stellen == 2) {
			f = f * 100;
			f = Math.round(f);
			f = f / 100;
			s = f + "";
			s = s.replace('.', ',');
			int pos = s.indexOf(',');
			if (pos < 0) {
				s += ",00";
			} else {
				if (pos == s.length() - 2) {
					s += "0";
				} else {
					if (pos == s.length() - 1) {
						s += "00";
					}
				}

			}

		}

		if (stellen == -1) {
			if (f == Math.round(f)) {
				s = "" + Math.round(f);
			} else {
				s = "" + f;
			}

			s = s.replace('.', ',');

		}

		return s;
	}


	public static int INTODB = 0;
	public static int FROMDB = 1;
	
	/**
	 * Null gives 0. A comma decimal is not accepted, so "3,5" gives 0.
	 */
	public static float stringToFloat(String s){
		float f;
		
		if(s==null)return 0;
		
		try{
			f = Float.parseFloat(s);
			return f;
		}catch(NumberFormatException e){
			return 0;
		}
	}
	
	public static int stringToInt(String s){
		try{
			int i = Integer.parseInt(s);
			return i;
		}catch(NumberFormatException e){
			return 0;
		}
	}

	public static String getString(String prefix, String s, String suffix) {
		if (s.length() >= 1) {
			return prefix + s + suffix;
		}
		return "";
	}

	/**
	 * Returns d.M.yyyy without zero padding. Null and years before 1900 give "".
	 */
	public static String sqldateToString(java.sql.Date d){
		if(d==null)return "";
		Calendar c  = Calendar.getInstance();
		c.setTimeInMillis(d.getTime());
		
		if(c.get(Calendar.YEAR)<1900) return "";
		return c.get(Calendar.DATE)+"."+(c.get(Calendar.MONTH)+1)+"."+c.get(Calendar.YEAR);
	}

	public static String replacePath(int mode, String s) {
		char alt=' ';
		char neu = ' ';
		if(mode == INTODB){
			alt  = '\\';
			neu = '*';
		}else if(mode == FROMDB){
			alt = '*';
			neu = '\\';
		}
		
		return s.replace(alt, neu);
	}
	
	public static String existSqlToString(java.sql.Date d, String s)
	{
		String dat = sqldateToString(d);
		if(dat.length()<2)return "";
		return s+" "+dat;
	}
	
	
	public static String getAktuellesDatum(){
		java.sql.Date d = new java.sql.Date(0);
		d.setTime(System.currentTimeMillis());
		
		return sqldateToString(d);
	}
	
	
	
	/**
	 * Two-digit years get 2000 added. The lenient Calendar carries day or month overflow into the
	 * next unit. Missing dots or non-numeric parts give null.
	 */
	public static java.sql.Date parseDate(String s){
		String tag;
		String mon;
		String jahr;
		
		int pos1 = s.indexOf(".");
		int pos2 = s.indexOf(".", pos1+1);
		if(pos1<0||pos2<0)return null;
		
		tag = s.substring(0, pos1);
		mon = s.substring(pos1+1, pos2);
		jahr = s.substring(pos2+1);

		int tInt,mInt,jInt;
		try {
			tInt = Integer.parseInt(tag);
			mInt = Integer.parseInt(mon);
			jInt = Integer.parseInt(jahr);
		} catch (NumberFormatException e) {
			return null;
		}

		if(jInt<100){
			jInt+=2000;
		}
		
		Calendar cal = Calendar.getInstance();
		cal.set(jInt, mInt-1, tInt);
		return gt.getDate(cal.get(Calendar.YEAR)+"-"+(cal.get(Calendar.MONTH)+1)+"-"+cal.get(Calendar.DAY_OF_MONTH));
		
	}
	
	public static java.sql.Date getAktuellesSqlDatum(){
		java.sql.Date d = new java.sql.Date(0);
		d.setTime(System.currentTimeMillis());
		return d;
	}
	

	public static float calcBrutto(String netto, String mwst) {

		if (netto.length() < 1)
			return 0;
		float net = parseFloat(netto);
		float mws = parseFloat(mwst);

		if (mws == 0f)
			return net;
		if (net == 0f)
			return 0;

		return net * (1 + mws / 100);

	}


	/**
	 * Zero brutto or zero mwst returns brutto as it is. "119" at "19" gives 100, and an empty
	 * argument gives 0.
	 */
	public static float calcNetto(String brutto, String mwst) {
		if (brutto.length() < 1 || mwst.length() < 1)
			return 0;

		float bru = parseFloat(brutto);
		float mws = parseFloat(mwst);

		if (bru == 0f || mws == 0f)
			return bru;

		return bru / (1 + mws / 100);
	}
	
	public static String calToString(Calendar c){
		return c.get(Calendar.DATE)+"."+(c.get(Calendar.MONTH)+1)+"."+c.get(Calendar.YEAR);
	}

	
	public static float getPosSum(sqlControl dbcon, int rechnungsnr) {
		return 0;
	}

	
	/**
	 * Right-aligns the number in exactly 20 characters, or cuts it to its first 20.
	 */
	public static String getOrderNr(String nr) {
		String ret = new String();
		if(nr ==null){
			nr  = new String();
		}
		
		if(nr.length()>20){
			ret = nr.substring(0, 20);
		}else{
			ret = nr;
			while(ret.length()<20)ret=" "+ret;
		}
		
		return ret;
	}
	
	

	/**
	 * Unlike staticFkt.getLeerNr, leading spaces are not removed, so padded text gives "". "41"
	 * gives "42".
	 */
	public static String getNextAutonumNr(String nr) {
		int x = 0;
		
		
		try {
			x = Integer.parseInt(nr);
		} catch (NumberFormatException e) {
			return "";
		}
		
		return ""+(x+1);
	}

	public static int getAktuellesJahr() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		return c.get(Calendar.YEAR);
	}


	/**
	 * Selects the first row whose key equals id. An id of -1 only clears the selection. Keys go
	 * through Integer.parseInt, so a non-numeric key throws.
	 */
	public static void selectTableRow(JTable table, tableData tdata, int id) {
		table.clearSelection();
		if(id==-1)return;
		for (int i = 0; i < table.getRowCount(); i++) {
			int tabKey = Integer.parseInt(tdata.getKey(i));
			if (tabKey == id) {
				table.changeSelection(i, 0, false, false);
				break;
			}

		}

	}


	/**
	 * No selection gives 0; otherwise returns the id of the comboKl at the same index.
	 */
	public static int getIdFromCombobox(LinkedList comboList, JComboBox cbox) {

		int sel = cbox.getSelectedIndex();
		if (sel < 0)
			return 0;
		comboKl c = (comboKl) comboList.get(sel);
		return c.id;
	}


	/**
	 * No break, so if several entries share the id, the last one stays selected. A null list
	 * leaves nothing selected.
	 */
	public static void selCombo(LinkedList list, JComboBox cbox, int id) {
		cbox.setSelectedIndex(-1);
		if(list!=null)
			for (int i = 0; i < list.size(); i++) {
				comboKl c = (comboKl) list.get(i);
				if (c.id == id) {
					cbox.setSelectedIndex(i);
				}
		}
		
		
	
		
	}
	
	
	/**
	 * Returns the first non-empty line, so "\nabc" gives "abc".
	 */
	public static String getErsteZeileString(String s){
		String [] str = s.split("\n");
		for(int i=0; i<str.length; i++){
			String e = str[i];
			if(e.length()>0){
				return e;
			}
		}
		return "";
	}


	public static String validateFile(String aktuellerPath) {
		File f = new File(aktuellerPath.replace('*', '\\'));

		if (!f.isFile()) {
			aktuellerPath = kitamain.basedir + "picLeer.gif";
			aktuellerPath = aktuellerPath.replace("\\", "*");
		}

		return aktuellerPath;
	}

	/**
	 * -1 means no row is selected. A non-numeric key gives 0 through stringToInt.
	 */
	public static int getSelIdFromTable(JTable table, tableData tdata) {
		int sel = table.getSelectedRow();
		if(sel>=0){
		 
		return stringToInt(tdata.getKey(sel));
		}
		return -1;
	}
	
	
	/**
	 * Accepts 1 to 2999, and 1 to 99 get 2000 added, so "24" gives 2024. Zero, negatives, 3000 and
	 * above, and text give 0.
	 */
	public static int parseJahr(String s){
		int jahr = stringToInt(s);

		if(jahr<=0||jahr>=3000)return 0;
		if(jahr>0&&jahr<100)jahr+=2000;
		return jahr;
	}

	
	/**
	 * Changes the given date object itself and returns that same object. Days past the month's end
	 * roll into the next month.
	 */
	public static java.sql.Date erhoeheDatum(java.sql.Date datum, int tage){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(datum.getTime());
		c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH)+tage);
		datum.setTime(c.getTimeInMillis());
		return datum;
	}
	
	/**
	 * Cuts the first two digits of the year, so a year of 2024 shows as 24.
	 */
	public static String sqldateToStringJahrKurz(java.sql.Date d){
		if(d==null)return "";
		Calendar c  = Calendar.getInstance();
		c.setTimeInMillis(d.getTime());
		String jahr = ""+c.get(Calendar.YEAR);
		jahr = jahr.substring(2);
		return c.get(Calendar.DATE)+"."+(c.get(Calendar.MONTH)+1)+"."+jahr;
	}
	
	
	/**
	 * Steps a copy forward one day at a time while it is not after d2, so it counts both ends: the
	 * same day gives 1. If d1 is after d2 the result is 0.
	 */
	public static int getDatumsDifferenz(java.sql.Date d1, java.sql.Date d2){
		int tage = 0;
		java.sql.Date d = new java.sql.Date(0);
		
		d.setTime(d1.getTime());
		while(d.getTime()<=d2.getTime()){
			erhoeheDatum(d, 1);
			tage++;
		}
		return tage;
	}

	
	public static int getJahrFromDate(java.sql.Date datum) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(datum.getTime());
		int jahr = c.get(Calendar.YEAR);
		return jahr;
	}

	
	/**
	 * Rewrites the field in the normalized d.M.yyyy form, or clears it when parsing fails. Either
	 * way the parsed date or null is returned.
	 */
	public static java.sql.Date getDatumFromTextfield(JTextField tf){
		String s = tf.getText();
		java.sql.Date datum = parseDate(s);
		if(datum==null){
			tf.setText("");
		
	}else{
		tf.setText(sqldateToString(datum));
	}
		return datum;
		
}
	
	
	/**
	 * Multiplies by 10^stellen, rounds and divides, e.g. 2.345 at 2 gives about 2.35. Math.round
	 * on a float yields an int, so very large products saturate.
	 */
	public static float runden(float z, int stellen){
		int multi=1;
		
		for(int i=0; i<stellen; i++)multi*=10;
		
		z*=multi;
		z=Math.round(z);
		z/=multi;
		return z;
	}

}
