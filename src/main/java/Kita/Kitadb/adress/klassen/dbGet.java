/*
 * Reads lookup tables of id/bezeichnung rows and fills Swing combo boxes with their labels in id
 * order, so a box index matches the index in the returned list. It also creates missing yearly
 * v_beitraege rows for members and loads inventory records. Each method runs a new query on the
 * passed dbcon, replacing any result it held.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.inventar.klassen.inventarKl;

import java.util.LinkedList;

import javax.swing.JComboBox;

public class dbGet {
	
	public static String ANREDE = "c_anreden";
	public static String FUNKTION = "c_funktion";
	public static String KONTAKT = "c_kontakte";
	public static String KONTOART = "k_kontoart";
	public static String BEITRAGSKLASSE = "v_beitragsklassen";
	public static String INVENTARGRUPPE = "i_c_inventargruppe";
	public static String ANSCHAFFUNGSART = "i_c_anschaffungsart";
	public static String STANDORT = "i_c_standort";
	
	
	
	/**
	 * Removes the matching row; no result is read back.
	 */
	public void delFromDB(sqlControl dbcon, int id, String db) {
		
/*		Vars:
		id:		- Integer	-, id des Eintrags
		db:		- String	-, Datenbankname
	*/
	
		dbcon.setQuery("DELETE FROM " + db + " WHERE id='" + id + "'");
		dbcon.execSQL();
	
	}
	
	
	
	
	
	
	
	/**
	 * Builds one comboKl per row, in ascending id order; an empty table gives an empty list.
	 */
	public LinkedList getComboListFromDb(sqlControl dbcon, String typ) {
		dbcon.setQuery("SELECT * FROM " + typ + " ORDER BY id ASC");
		dbcon.execSQL();

		LinkedList returnList = new LinkedList();

		while (dbcon.cursorNext()) {
			comboKl c = new comboKl();
			c.id = dbcon.getResultInt("id");
			c.bezeichnung = dbcon.getResult("bezeichnung");
			returnList.add(c);
		}

		return returnList;

	}
	
	
	
	
	
	
	/**
	 * An unknown id yields the empty string rather than null.
	 */
	public String getComboBezeichnung(sqlControl dbcon, int id, String db) {

		dbcon.setQuery("SELECT bezeichnung FROM " + db + " WHERE id='" + id + "'");
		dbcon.execSQL();

		if (dbcon.cursorNext()) {
			return dbcon.getResult("bezeichnung");
		}

		else {

			return "";

		}

	}
	
	
	
	
	
	
	/**
	 * Returns the list used for filling, so a selected index maps back to its comboKl id. With neu
	 * the last, highest-id entry is selected, e.g. three rows give index 2; otherwise the
	 * selection is cleared.
	 */
	public LinkedList comboboxUpdate(sqlControl dbcon, String typ, JComboBox cbox, boolean neu){
		
		LinkedList list = getComboListFromDb(dbcon, typ);
		
		
		cbox.removeAllItems();
		
		if(list != null){
			
			for(int i=0; i<list.size(); i++){
				
				comboKl c = (comboKl) list.get(i);
				cbox.addItem(c.bezeichnung);
				
			}
			
		}
		
		if(neu == true){
			
			cbox.setSelectedIndex(list.size()-1);
			
		}
		
		else {
			
			cbox.setSelectedIndex(-1);
			
		}
		
		return list;
		
	}
	
	
	
	
	
	
	/**
	 * Here sel picks the selection: -1 clears it, 0 takes the first entry and 1 the last. Any
	 * other value leaves whatever selection adding the items produced.
	 */
	public LinkedList comboboxUpdate(sqlControl dbcon, String typ, JComboBox cbox, int sel){
		
		LinkedList list = getComboListFromDb(dbcon, typ);
		
		cbox.removeAllItems();
		
		if(list != null){
			
			for(int i=0; i<list.size(); i++){
			
				comboKl c = (comboKl) list.get(i);
				cbox.addItem(c.bezeichnung);
			
			}
			
		}
		
		if(sel == -1){
			
			cbox.setSelectedIndex(-1);
			
		}
		
		else if(sel == 0){
			
			cbox.setSelectedIndex(0);
			
		}
		
		else if(sel == 1){
			
			cbox.setSelectedIndex(list.size()-1);
			
		}
		
		
		return list;
		
	}
	
	
	
	
	
	
	/**
	 * Adds input through dbAccess.addCombo, then refills cbox and selects the row with the highest
	 * id.
	 */
	public LinkedList comboboxUpdateAdd(sqlControl dbcon, String input, String db, JComboBox cbox, boolean neu){
		
		dbAccess.addCombo(dbcon, input, db);
		
		return comboboxUpdate(dbcon, db, cbox, true);
		
	}
	
	
	
	
	
	
	public void prepareBezahltTable(sqlControl dbcon, int jahr){
		/*
			bereitet Tabelle für alle Mitglieder des angegebenen Jahres vor
		*/
		LinkedList mitgliedsIdList = new LinkedList();
		dbcon.setQuery("SELECT id FROM v_kontakte WHERE mitglied='1'");
		dbcon.execSQL();
		while(dbcon.cursorNext()){
			mitgliedsIdList.add(dbcon.getResult("id"));
		}
		
		// Member ids are collected first because each query below replaces the member result on
		// dbcon.
		for(int i=0; i<mitgliedsIdList.size(); i++){
			int id = Integer.parseInt((String) mitgliedsIdList.get(i));
			dbcon.setQuery("SELECT id FROM v_beitraege WHERE mitgliedsid='" + id + "' AND jahr='" + jahr + "'");
			dbcon.execSQL();
			// A row is inserted only when none exists for this member and year, so repeated calls
			// add no duplicates.
			if(!dbcon.cursorNext()){
				sqlConstructor sql = new sqlConstructor();
				sql.prepInsert("v_beitraege");
				sql.addValues("jahr", sql.dbString("" + jahr));
				sql.addValues("mitgliedsid", sql.dbString("" + id));
				sql.endInsert();
				dbcon.execSQL(sql);         
			}			
		}		
	}
	
	
	
	
	
	
	/**
	 * Returns null when the id is absent; the price goes through tools.stringToFloat and the four
	 * dates through gt.getDate.
	 */
	public inventarKl getInventarById(sqlControl dbcon, int id){
	
		dbcon.setQuery("SELECT * FROM i_inventar WHERE id='" + id + "'");
		dbcon.execSQL();
		
		if(dbcon.cursorNext()){
			
			inventarKl i = new inventarKl();
			
			i.id = id;
			i.anschaffungspreis = tools.stringToFloat(dbcon.getResult("anschaffungspreis"));
			i.anschaffungsart = dbcon.getResultInt("anschaffungsart");
			i.anzahl = dbcon.getResultInt("anzahl");
			i.inventargruppe = dbcon.getResultInt("inventargruppe");
			i.inventarnr = dbcon.getResultInt("inventarnr");
			i.standort = dbcon.getResultInt("standort");
			i.bezeichnung = dbcon.getResult("bezeichnung");
			i.hersteller = dbcon.getResult("hersteller");
			i.seriennr = dbcon.getResult("seriennr");
			i.anschaffungsdatum = gt.getDate(dbcon.getResult("anschaffungsdatum"));
			i.inventurdatum = gt.getDate(dbcon.getResult("inventurdatum"));
			i.wartungsdatum = gt.getDate(dbcon.getResult("wartungsdatum"));
			i.naechstewartung = gt.getDate(dbcon.getResult("naechstewartung"));
			i.bemerkungen = dbcon.getResult("bemerkungen");
			
			return i;
			
		}
		
		else{
			return null;
		}
		
	}
	
}
