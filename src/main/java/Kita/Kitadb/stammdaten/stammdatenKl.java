/*
 * Holds the business master data from table s_stammdaten, which is treated as one row, and builds
 * address, contact and tax texts from it. The loading constructor fills the fields from the first
 * row; saveToDb makes sure a row exists and then updates it. The logo path is stored with '*' in
 * place of each backslash and turned back on loading. The text builders chain gt.getString calls,
 * each with a prefix, a value and a suffix.
 */
package Kita.Kitadb.stammdaten;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

public class stammdatenKl {
	public String name		= new String();
	
	public String strasse	= new String();
	public String plz		= new String();
	public String ort		= new String();
	public String tel		= new String();
	public String fax		= new String();
	public String handy		= new String();
	public String mail		= new String();
	public String homepage	= new String();
	public String fanr		= new String();
	public String finanzamt	= new String();
	public String steuernr	= new String();
	public String egustid	= new String();
	
	/**
	 * Kept with real backslashes in memory; only the stored form uses '*'.
	 */
	public String	logo	= new String();
	
	/**
	 * Leaves every field as an empty string, for use without a database.
	 */
	public stammdatenKl() {
		
	}
	
	public stammdatenKl(sqlControl dbcon) {

		dbcon.setQuery("SELECT * FROM s_stammdaten");
		dbcon.execSQL();
		// When the table has no row, all fields stay empty strings.
		if(dbcon.cursorNext()) {
			name		= dbcon.getResult("name");
			strasse		= dbcon.getResult("strasse");
			plz			= dbcon.getResult("plz");
			ort			= dbcon.getResult("ort");
			tel			= dbcon.getResult("tel");
			fax			= dbcon.getResult("fax");
			handy		= dbcon.getResult("handy");
			mail		= dbcon.getResult("mail");
			homepage	= dbcon.getResult("homepage");
			fanr		= dbcon.getResult("fanr");
			finanzamt	= dbcon.getResult("finanzamt");
			steuernr	= dbcon.getResult("steuernr");
			egustid		= dbcon.getResult("egustid");
			// Turns the stored '*' back into backslashes, which undoes the change made in
			// saveToDb.
			logo		= dbcon.getResult("logo").replace("*", "\\");
		}
	}

	
	
	public void saveToDb(sqlControl dbcon) {
		dbcon.setQuery("SELECT * FROM s_stammdaten");
		dbcon.execSQL();
		// An empty row is inserted first so the following UPDATE always has a row to change.
		if(!dbcon.cursorNext()) {
			dbcon.setQuery("INSERT INTO s_stammdaten (name) VALUES ('')");
			dbcon.execSQL();
		}
		sqlConstructor sql = new sqlConstructor();
		sql.prepUpdate("s_stammdaten");
		sql.addValuesUpdate("name",		sql.dbString(name));
		sql.addValuesUpdate("strasse",	sql.dbString(strasse));
		sql.addValuesUpdate("plz",		sql.dbString(plz));
		sql.addValuesUpdate("ort",		sql.dbString(ort));
		sql.addValuesUpdate("tel",		sql.dbString(tel));
		sql.addValuesUpdate("fax",		sql.dbString(fax));
		sql.addValuesUpdate("handy",	sql.dbString(handy));
		sql.addValuesUpdate("mail",		sql.dbString(mail));
		sql.addValuesUpdate("homepage",	sql.dbString(homepage));
		sql.addValuesUpdate("fanr",		sql.dbString(fanr));
		sql.addValuesUpdate("finanzamt",sql.dbString(finanzamt));
		sql.addValuesUpdate("steuernr",sql.dbString(steuernr));
		sql.addValuesUpdate("egustid",	sql.dbString(egustid));
		// The replace runs on the already quoted value, so every backslash in it is stored as '*'.
		sql.addValuesUpdate("logo",	sql.dbString(logo).replace("\\", "*"));
		// The condition "1" matches every row, so all rows in the table get the same values.
		sql.endUpdate("1");
		dbcon.execSQL(sql);
	}
	
	public String getAnschriftLang() {
		String ret = gt.getString("", name,	 		"\n");
		ret = ret + gt.getString("", strasse,		"\n");
		// The postal code and a space form the prefix for the town, e.g. "12345 Town" on one line.
		ret = ret + gt.getString(gt.getString("", plz," "), ort,	 "\n");
		ret = ret + gt.getString("Tel. ", tel,		"\n");
		ret = ret + gt.getString("Fax ", fax,		"\n");
		ret = ret + gt.getString("Mobil ", handy,	"\n");
		ret = ret + gt.getString("e-mail ", mail,	"\n");
		ret = ret + gt.getString("", homepage, "");
		return ret;
	}
	
	
	public String getKontakt() {
		String ret = gt.getString("Tel. ", tel,		"\n");
		ret = ret + gt.getString("Fax ", fax,		"\n");
		ret = ret + gt.getString("Mobil ", handy,	"\n");
		ret = ret + gt.getString("e-mail ", mail,	"\n");
		ret = ret + gt.getString("", homepage, "");
		// trim removes the newline left after the last non-empty part.
		return ret.trim();
	}
	public String getAnschrift() {
		String ret = gt.getString("", name,	 		"\n");
		ret = ret + gt.getString("", strasse,		"\n");
		ret = ret + gt.getString(gt.getString("", plz," "), ort,	 "\n");
		return ret;
	}
	/**
	 * Same parts as getAnschrift, but joined with ", " on one line instead of line breaks.
	 */
	public String getAbsenderEinzeilig() {
		String ret = gt.getString("", name,	 		"");
		ret = ret + gt.getString(", ", strasse,		"");
		ret = ret + gt.getString(gt.getString(", ", plz," "), ort,	 "");
		return ret;
	}
	/**
	 * Tax number, VAT id and tax office each get one line; trim drops the final line break.
	 */
	public String getFooterSteuer(){
		String s = gt.getString("Steuer-Nr.", steuernr,	"\n");
		s += gt.getString("USt-IdNr.", egustid,	"\n");
		s += gt.getString("Finanzamt", finanzamt,	"\n");
		return s.trim();
		
	}
}
