/*
 * Stores one booking account (number, label and type) in table k_buchungskonten, updating the row
 * with the same id when it exists and inserting a new row otherwise.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

public class buchungskontenKl {
	public int id;
	public int kontonr;
	public String bezeichnung = new String();
	public int kontoart;
	
	public void saveToDb(sqlControl dbcon) {
		dbcon.setQuery("SELECT id FROM k_buchungskonten WHERE id='" + id + "'");
		dbcon.execSQL();
		
		sqlConstructor sql = new sqlConstructor();
		// The presence check has to be read here, before dbcon is reused for the write at the end.
		if (dbcon.cursorNext()) {		// Ändern
			sql.prepUpdate("k_buchungskonten");
			sql.addValuesUpdate("kontonr", sql.dbString(""+kontonr));
			sql.addValuesUpdate("bezeichnung", sql.dbString(bezeichnung));
			sql.addValuesUpdate("kontoart", sql.dbString(""+kontoart));
			sql.endUpdate("id='" +  id + "'");
		}
		else {		//Hinzufügen
			sql.prepInsert("k_buchungskonten");
			sql.addValues("kontonr", sql.dbString(""+kontonr));
			sql.addValues("bezeichnung", sql.dbString(bezeichnung));
			sql.addValues("kontoart", sql.dbString(""+kontoart));
			sql.endInsert();
		}
		dbcon.execSQL(sql);
	}
}
