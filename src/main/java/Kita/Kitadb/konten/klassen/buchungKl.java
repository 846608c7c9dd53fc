/*
 * Holds one booking row of table k_buchungen and writes it to the database: saveToDb looks up the
 * row by id, then sends an UPDATE if it exists or an INSERT otherwise, and setLeer prepares a new
 * booking with today's date and the next number from dbAccess.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.verein.klassen.tools;

import java.sql.Date;

public class buchungKl {
	public int id;
	public int buchungskonto;	// DB-feld
	public int bestandskonto;
	public String text = new String();
	public Date datum;				// Buchungsdatum
	public String an = new String();
	public float brutto;
	public float mwstProzent;
	public float netto;
	public float mwst;
	public int nr;
	
	public void saveToDb(sqlControl dbcon) {
		// An id with no matching row, such as 0 on a fresh object, takes the insert path, whose
		// column list leaves id out.
		dbcon.setQuery("SELECT id FROM k_buchungen WHERE id='" + id + "'");
		dbcon.execSQL();
		
		sqlConstructor sql = new sqlConstructor();
		if (dbcon.cursorNext()) {		// Ändern
			sql.prepUpdate("k_buchungen");
			sql.addValuesUpdate("buchungskonto", sql.dbString(""+buchungskonto));
				sql.addValuesUpdate("bestandskonto", sql.dbString(""+bestandskonto));
			sql.addValuesUpdate("text", sql.dbString(text));
			// A datum still null is concatenated as the text null, so setLeer should run before
			// saving a new booking.
			sql.addValuesUpdate("datum", sql.dbString(""+datum));
			sql.addValuesUpdate("an", sql.dbString(an));
			sql.addValuesUpdate("brutto", sql.dbString(""+brutto));
				sql.addValuesUpdate("netto", sql.dbString(""+netto));
				sql.addValuesUpdate("mwst", sql.dbString(""+mwst));
				sql.addValuesUpdate("mwstProzent", sql.dbString(""+mwstProzent));
			sql.addValuesUpdate("nr", sql.dbString(""+nr));
			sql.endUpdate("id='" +  id + "'");
		}
		else {		//Hinzufügen
			sql.prepInsert("k_buchungen");
			sql.addValues("buchungskonto", sql.dbString(""+buchungskonto));
				sql.addValues("bestandskonto", sql.dbString(""+bestandskonto));
			sql.addValues("text", sql.dbString(text));
			sql.addValues("datum", sql.dbString(""+datum));
			sql.addValues("an", sql.dbString(an));
			sql.addValues("brutto", sql.dbString(""+brutto));
				sql.addValues("netto", sql.dbString(""+netto));
				sql.addValues("mwst", sql.dbString(""+mwst));
				sql.addValues("mwstProzent", sql.dbString(""+mwstProzent));
			sql.addValues("nr", sql.dbString(""+nr));
			sql.endInsert();
		}
		dbcon.execSQL(sql);
	}
	
	public void setLeer(sqlControl dbcon) {
		datum = tools.getAktuellesSqlDatum();
		// setLeer leaves id untouched, so a following saveToDb inserts only if id has no row yet.
		nr = dbAccess.getLeerNumInt(dbcon, dbAccess.BUCHUNG, dbAccess.COL_BUCHUNGSNR);
	}
}
