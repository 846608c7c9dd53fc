/*
 * Holds one a_mitarbeiter record as public fields and writes it back with an update or an insert,
 * chosen by whether its id already exists. Text fields start as empty strings, so they are not
 * null unless assigned so; dates start null. Loading is delegated to getFromDb through the static
 * getMitarbeiterById.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

import java.sql.Date;

public class mitarbeiterKl {
	
	public int id;
	public String bezeichnung = new String();
	public String name = new String();
	public String vorname = new String();
	public String position = new String();
	public int abteilung;
	public String strasse = new String();
	public String nr = new String();
	public String land = new String();
	public String plz = new String();
	public String ort = new String();
	public String tel = new String();
	public String fax = new String();
	public String handy = new String();
	public String mail = new String();
	public String bank = new String();	
	public String konto = new String();
	public String blz = new String();
	/**
	 * Date fields are concatenated into the statements, so an unset date is written as the text
	 * null.
	 */
	public Date geburtstag;
	public Date eintritt;	
	public Date austritt;
	public int urlaub;
	public int soll;	
	public String qualifizierung = new String();
	public String soznr = new String();
	public String familienstand = new String();
	public String kinder = new String();
	public String bemerkung = new String();		
	public int fuehrerschein;
	public int pkw;
	/**
	 * Held only in memory, like nr and land; neither saveToDb branch writes these three.
	 */
	public int suchMarker;
	
	
	
	/**
	 * Parses s with staticFkt.parseDate and stores the result even when it is null, so a failed
	 * parse clears an earlier birthday. The return value reports whether parsing succeeded.
	 */
	public boolean setGeburtstag(String s){
		Date d = staticFkt.parseDate(s);
		geburtstag = d;
		if(d == null){
			return false;
		}
		else{
			return true;
		}
	}
	
	
	
	
	
	/**
	 * Looks for a row with this id, then builds either an UPDATE limited to that id or an INSERT
	 * with no id column. Both branches list the same columns in the same order, so a new field
	 * must be added to each. Numbers and dates become text through concatenation before dbString,
	 * and the field bemerkung goes to the column bemerkungen.
	 */
	public void saveToDb(sqlControl dbcon){
		sqlConstructor sql = new sqlConstructor();
		dbcon.setQuery("SELECT id FROM a_mitarbeiter WHERE id='" + id + "'");
		dbcon.execSQL();
		if(dbcon.cursorNext()){			
			sql.prepUpdate("a_mitarbeiter");
			sql.addValuesUpdate("bezeichnung", sql.dbString(bezeichnung));
			sql.addValuesUpdate("name", sql.dbString(name));
			sql.addValuesUpdate("vorname", sql.dbString(vorname));
			sql.addValuesUpdate("strasse", sql.dbString(strasse));
			sql.addValuesUpdate("plz", sql.dbString(plz));
			sql.addValuesUpdate("ort", sql.dbString(ort));
			sql.addValuesUpdate("tel", sql.dbString(tel));
			sql.addValuesUpdate("fax", sql.dbString(fax));
			sql.addValuesUpdate("handy", sql.dbString(handy));
			sql.addValuesUpdate("mail", sql.dbString(mail));
			sql.addValuesUpdate("position", sql.dbString(position));
			// abteilung, soll, urlaub, fuehrerschein and pkw are ints sent as their decimal text,
			// e.g. 3 becomes "3".
			sql.addValuesUpdate("abteilung", sql.dbString("" + abteilung));
			sql.addValuesUpdate("eintritt", sql.dbString("" + eintritt));
			sql.addValuesUpdate("austritt", sql.dbString("" + austritt));
			sql.addValuesUpdate("soll", sql.dbString("" + soll));
			sql.addValuesUpdate("urlaub", sql.dbString("" + urlaub));
			sql.addValuesUpdate("qualifizierung", sql.dbString(qualifizierung));
			sql.addValuesUpdate("soznr", sql.dbString(soznr));
			sql.addValuesUpdate("geburtstag", sql.dbString("" + geburtstag));
			sql.addValuesUpdate("familienstand", sql.dbString("" + familienstand));
			sql.addValuesUpdate("kinder", sql.dbString(kinder));
			sql.addValuesUpdate("bank", sql.dbString(bank));
			sql.addValuesUpdate("blz", sql.dbString(blz));
			sql.addValuesUpdate("konto", sql.dbString(konto));
			sql.addValuesUpdate("fuehrerschein", sql.dbString("" + fuehrerschein));	
			sql.addValuesUpdate("pkw", sql.dbString("" + pkw));	
			sql.addValuesUpdate("bemerkungen", sql.dbString(bemerkung));	
			sql.endUpdate("id=" + id);
		}
		else{
			sql.prepInsert("a_mitarbeiter");
			sql.addValues("bezeichnung", sql.dbString(bezeichnung));
			sql.addValues("name", sql.dbString(name));
			sql.addValues("vorname", sql.dbString(vorname));
			sql.addValues("strasse", sql.dbString(strasse));
			sql.addValues("plz", sql.dbString(plz));
			sql.addValues("ort", sql.dbString(ort));
			sql.addValues("tel", sql.dbString(tel));
			sql.addValues("fax", sql.dbString(fax));
			sql.addValues("handy", sql.dbString(handy));
			sql.addValues("mail", sql.dbString(mail));
			sql.addValues("position", sql.dbString(position));
			sql.addValues("abteilung", sql.dbString("" + abteilung));
			sql.addValues("eintritt", sql.dbString("" + eintritt));
			sql.addValues("austritt", sql.dbString("" + austritt));
			sql.addValues("soll", sql.dbString("" + soll));
			sql.addValues("urlaub", sql.dbString("" + urlaub));
			sql.addValues("qualifizierung", sql.dbString(qualifizierung));
			sql.addValues("soznr", sql.dbString(soznr));
			sql.addValues("geburtstag", sql.dbString("" + geburtstag));
			sql.addValues("familienstand", sql.dbString("" + familienstand));
			sql.addValues("kinder", sql.dbString(kinder));
			sql.addValues("bank", sql.dbString(bank));
			sql.addValues("blz", sql.dbString(blz));
			sql.addValues("konto", sql.dbString(konto));
			sql.addValues("fuehrerschein", sql.dbString("" + fuehrerschein));	
			sql.addValues("pkw", sql.dbString("" + pkw));	
			sql.addValues("bemerkungen", sql.dbString(bemerkung));	
			sql.endInsert();
		}
		// A single execSQL runs whichever statement the branch built.
		dbcon.execSQL(sql);         
	}
	
	
	
	
	
	/**
	 * Creates a fresh getFromDb for each call and returns whatever its getMitarbeiterById yields
	 * for the id.
	 */
	public static mitarbeiterKl getMitarbeiterById(sqlControl dbcon, int id){
		getFromDb get = new getFromDb();
		return get.getMitarbeiterById(dbcon, id);
	}
	
}
