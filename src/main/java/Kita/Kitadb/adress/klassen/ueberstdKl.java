/*
 * Stores overtime entries, each with date, hours, remark and an mid, in table a_ueberstd and reads
 * them back through a shared sqlControl. saveToDb chooses UPDATE or INSERT by first looking up
 * this.id, getUeberstdById rebuilds one object from a row, and getUeberstdkontoByMitarbeiterId
 * adds up std over all rows with one mid.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import java.sql.Date;

public class ueberstdKl {
	public int id;
	public Date datum;
	public float std;
	public String bemerkung = new String();
	public int mid;

	public static String DB_UEBERSTD = "a_ueberstd";

	public ueberstdKl() {

	}

	/**
	 * Speichert Daten in Datenbank ab (update/insert vorhandene ID)
	 * 
	 * @param dbcon
	 *            Datenbankverbindung
	 */
	public void saveToDb(sqlControl dbcon) {
		sqlConstructor sql = new sqlConstructor();
		dbcon.setQuery("SELECT id FROM " + DB_UEBERSTD + " WHERE id='" + this.id
				+ "'");
		dbcon.execSQL();
		// If a row with this id exists, its four columns are overwritten; otherwise a new row is
		// inserted without an id column. Each number is turned into text first, e.g. std 1.5f
		// gives "1.5" and dbString makes it '1.5'.
		if (dbcon.cursorNext()) {
			sql.prepUpdate(DB_UEBERSTD);
			sql.addValuesUpdate("datum", sql.dbString("" + this.datum));
			sql.addValuesUpdate("std", sql.dbString("" + this.std));
			sql.addValuesUpdate("bemerkung", sql.dbString(this.bemerkung));
			sql.addValuesUpdate("mid", sql.dbString("" + this.mid));
			sql.endUpdate("id=" + this.id);
		} else {
			sql.prepInsert(DB_UEBERSTD);
			sql.addValues("datum", sql.dbString("" + this.datum));
			sql.addValues("std", sql.dbString("" + this.std));
			sql.addValues("bemerkung", sql.dbString(this.bemerkung));
			sql.addValues("mid", sql.dbString("" + this.mid));
			sql.endInsert();
		}
		dbcon.execSQL(sql);
	}

	public static ueberstdKl getUeberstdById(sqlControl dbcon, int id) {
		dbcon.setQuery("SELECT * FROM " + DB_UEBERSTD + " WHERE id='" + id+"'");
		dbcon.execSQL();
		if (dbcon.cursorNext()) {
			ueberstdKl u = new ueberstdKl();
			u.id = id;
			u.datum = gt.getDate(dbcon.getResult("datum"));
			u.std = tools.stringToFloat(dbcon.getResult("std"));
			u.bemerkung = dbcon.getResult("bemerkung");
			u.mid = dbcon.getResultInt("mid");
			return u;
		}
		return null;
	}

	public static float getUeberstdkontoByMitarbeiterId(sqlControl dbcon, int mid) {
		dbcon.setQuery("SELECT SUM(std) AS gesamt FROM " + DB_UEBERSTD + " WHERE mid='" + mid +"'");
		dbcon.execSQL();
		// Returns 0.0f only when the query yields no row at all.
		if (dbcon.cursorNext()) {
			return tools.stringToFloat(dbcon.getResult("gesamt"));
		}
		return 0.0f;
	}
}
