/*
 * Static helpers that turn text into numbers and dates and back in German notation (comma
 * decimals, d.M.yyyy), compute gross and net amounts, build multi-line address blocks from an
 * adressKl, and convert picture paths between disk form and the '*' form used for storing. Parsing
 * helpers return 0, "" or null on bad input instead of throwing, except where a null string is
 * dereferenced.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.kitamain;

import java.io.File;
import java.util.Calendar;

public class staticFkt {

	/**
	 * Accepts a comma as the decimal mark, so "3,5" gives 3.5. Text that cannot be parsed gives 0,
	 * and a null argument throws.
	 */
	public static float parseFloat(String s) {
		s = s.replace(',', '.');
		try {
			return Float.parseFloat(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}


	/**
	 * stellen 0 rounds to a whole number. 2 rounds to hundredths and pads to two decimals, e.g.
	 * 3.5 → "3,5" → comma at length-2 → "3,50". -1 drops the decimals for whole values, so 4.0
	 * gives "4". Any other value gives "".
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


	/**
	 * getString drops empty parts. The name and street lines always contain a space, so they
	 * always appear. Land shares a line with plz and ort.
	 */
	public static String getAnschrift(adressKl adress) {
		String ret = new String();
		ret = ret + getString("", adress.firma, "\n");
		ret = ret + getString("", adress.vorname + " " + adress.name, "\n");
		ret = ret + getString("", adress.strasse + " " + adress.nr, "\n");
		ret = ret + getString("", adress.land, " ");

		ret = ret + getString("", adress.plz + " " + adress.ort, "\n");

		return ret;
	}
	
	public static int INTODB = 0;
	public static int FROMDB = 1;
	
	/**
	 * Unlike parseFloat, a comma is not accepted here, so "3,5" gives 0.
	 */
	public static float stringToFloat(String s){
		float f;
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
	 * Values of one character or less count as empty. rechnung_name replaces the whole firma and
	 * person block. The rechnung_ postal line is used only when both plz and ort are filled in,
	 * and no newline follows it.
	 */
	public static String getRechnungsadresse(adressKl adress) {
		String ret = new String();
		String name = new String();
		if(adress.firma.length()>1){
			name = name + adress.firma + "\n";
		}
		if(adress.name.length()>1){
			name = name + adress.vorname+" "+adress.name +"\n";
		}
		if(adress.rechnung_name.length()>1){
			ret = ret + adress.rechnung_name +"\n";
		}else{
			ret = ret +name;
		}
		
		if(adress.rechnung_strasse.length()>1){
			ret = ret + adress.rechnung_strasse +" "+adress.rechnung_nr+"\n";
		}else{
			ret = ret + adress.strasse +" "+adress.nr+"\n";
		}
		
		if(adress.rechnung_plz.length()>1&&adress.rechnung_ort.length()>1){
			ret = ret + adress.rechnung_land+" "+adress.rechnung_plz +" " + adress.rechnung_ort;
		}else{
			ret = ret + adress.land+" "+adress.plz +" " + adress.ort;
		}
		
		return ret;
	}
	
	
	/**
	 * Works like getRechnungsadresse, but uses the liefer_ fields.
	 */
	public static String getLieferadresse(adressKl adress) {
		String ret = new String();
		String name = new String();
		if(adress.firma.length()>1){
			name = name + adress.firma + "\n";
		}
		if(adress.name.length()>1){
			name = name + adress.vorname+" "+adress.name +"\n";
		}
		if(adress.liefer_name.length()>1){
			ret = ret + adress.liefer_name +"\n";
		}else{
			ret = ret +name;
		}
		
		if(adress.liefer_strasse.length()>1){
			ret = ret + adress.liefer_strasse +" "+adress.liefer_nr+"\n";
		}else{
			ret = ret + adress.strasse +" "+adress.nr+"\n";
		}
		
		if(adress.liefer_plz.length()>1&&adress.liefer_ort.length()>1){
			ret = ret + adress.liefer_land+" "+adress.liefer_plz +" " + adress.liefer_ort;
		}else{
			ret = ret + adress.land+" "+adress.plz +" " + adress.ort;
		}
		
		return ret;
	}
	
	/**
	 * Returns d.M.yyyy without zero padding. Null and years before 1900 give "".
	 */
	public static String sqlToString(java.sql.Date d){
		if(d==null)return "";
		Calendar c  = Calendar.getInstance();
		c.setTimeInMillis(d.getTime());
		
		if(c.get(Calendar.YEAR)<1900) return "";
		return c.get(Calendar.DATE)+"."+(c.get(Calendar.MONTH)+1)+"."+c.get(Calendar.YEAR);
	}

	/**
	 * Any mode other than INTODB or FROMDB swaps ' ' for ' ', so the string comes back unchanged.
	 */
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
		String dat = sqlToString(d);
		if(dat.length()<2)return "";
		return s+" "+dat;
	}
	
	
	public static String getAktuellesDatum(){
		java.sql.Date d = new java.sql.Date(0);
		d.setTime(System.currentTimeMillis());
		
		return sqlToString(d);
	}
	
	
	
	/**
	 * Needs two dots. Years below 100 get 2000 added, so "5.3.24" gives year 2024. The lenient
	 * Calendar carries overflow, so day 32 of month 1 becomes day 1 of month 2. Non-numeric parts
	 * give null.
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
	

	/**
	 * "100" at "19" gives 100 × 1.19 = 119. An empty or unparseable mwst gives 0, which returns
	 * the net amount.
	 */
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
	 * "119" at "19" gives 119 / 1.19 = 100. Unlike calcBrutto, an empty mwst returns 0.
	 */
	public static float calcNetto(String brutto, String mwst) {
		if (brutto.length() < 1 || mwst.length() < 1)
			return 0;

		float bru = parseFloat(brutto);
		float mws = parseFloat(mwst);

		if (mws == 0f)
			return bru;
		if (bru == 0f)
			return 0f;

		return bru / (1 + mws / 100);
	}
	
	public static String calToString(Calendar c){
		return c.get(Calendar.DATE)+"."+(c.get(Calendar.MONTH)+1)+"."+c.get(Calendar.YEAR);
	}

	
	public static float getPosSum(sqlControl dbcon, int rechnungsnr) {
		return 0;
	}

	
	/**
	 * Pads with leading spaces to exactly 20 characters, or keeps only the first 20. Null becomes
	 * 20 spaces.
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
	 * Removes leading spaces, such as the padding added by getOrderNr, then adds 1, e.g. "   41" →
	 * "42". Empty or non-numeric input gives "".
	 */
	public static String getLeerNr(String nr) {
		int x = 0;
		if(nr ==null){
			return "";
		}
		if(nr.length()==0)return "";
		
		while(nr.length()>0&&nr.charAt(0)==' '){
			nr = nr.substring(1, nr.length());
		}
		
		try {
			x = Integer.parseInt(nr);
		} catch (NumberFormatException e) {
			return "";
		}
		
		return ""+(x+1);
	}


	/**
	 * Paths arrive in '*' form and are turned back to '\' for the file check. When no file exists
	 * there, picLeer.gif under kitamain.basedir is returned, also in '*' form.
	 */
	public static String validateFile(String aktuellerPath) {
		File f = new File(aktuellerPath.replace('*', '\\'));

		if (!f.isFile()) {
			aktuellerPath = kitamain.basedir + "picLeer.gif";
			aktuellerPath = aktuellerPath.replace("\\", "*");
		}

		return aktuellerPath;
	}

}
