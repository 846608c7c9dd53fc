/*
 * Static helpers that read and write the association's lookup, bookkeeping, membership-fee and
 * inventory tables through a shared sqlControl. Most methods follow one pattern: setQuery, then
 * execSQL, then read rows with cursorNext and getResult. A few methods instead prepare statements
 * on the connection behind dbcon.sqlStm. Where a method must issue further queries while handling
 * results, it first copies the rows into lists and only then loops through them. calcKontostaende
 * relies on getKontostandByDatum for each account, kontoauszugErstellen fills a temporary
 * statement table through insertKontoauszugZeile, and the Swing helpers ask for confirmation
 * before deleting rows.
 */
package Kita.Kitadb.verein.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.tools.tableData;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class dbAccess {
	
	/**
	 * Table names that are concatenated straight into SQL text; they are public static and not
	 * final, so reassigning one changes every later query that uses it.
	 */
	public static String	ANREDE		    		= "c_anreden";
	public static String	FUNKTION		    	= "c_funktion";
	public static String	KONTAKT		    		= "v_kontakte";

	
	public static String	KONTOART		    	= "k_kontoart";
	public static String	STEUERART		    	= "k_steuerart";
	public static String	BUCHUNGSKONTEN	    	= "k_buchungskonten";
	public static String	BESTANDSKONTEN    	= "k_bestandskonten";
	public static String 	BEITRAGSKLASSE		= "v_beitragsklassen";
	
	public static String	COL_BUCHUNGSNR	    	= "nr";
	public static String	BUCHUNG		    		= "k_buchungen";

	public static String	INVENTAR	    		= "i_inventar";
	public static String	COL_INVENTARNR	    = "inventarnr";
	public static String	INVENTARGRUPPE	    = "i_c_inventargruppe";
	public static String	ANSCHAFFUNGSART	    = "i_c_anschaffungsart";
	public static String	STANDORT		    = "i_c_standort";

	
	/** ID einer Combobox als Text holen */
	public static String getComboBezeichnung(sqlControl dbcon,
	int id, String db) {
		// The id is written as a quoted literal; the bezeichnung of the first matching row is
		// returned, or "" when there is none.
		dbcon.setQuery("SELECT bezeichnung FROM " + db + " WHERE id='" + id
		+ "'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		return dbcon.getResult("bezeichnung");
		else
		return "";
	}

	
	/** Die letzte id ermitteln */
	public static int getLastId(sqlControl dbcon, String db) {
		// Sorting descending and reading only the first row yields the highest id, e.g. ids 3, 7,
		// 5 give 7; an empty table gives 0.
		dbcon.setQuery("SELECT id FROM " + db + " ORDER BY id DESC");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		return dbcon.getResultInt("id");
		else
		return 0;
	}

	public static void addCombo(sqlControl dbcon, String input,
	String typ) {
		// A null input inserts nothing; an empty string would still be inserted as a row.
		if (input == null) return;
		try {
			// Only the value is bound as a parameter, while the table name is concatenated; an
			// SQLException is printed, not rethrown.
			PreparedStatement ps = dbcon.sqlStm.getConnection().prepareStatement(
					"INSERT INTO " + typ + " (bezeichnung) VALUES (?)");
			try {
				ps.setString(1, input);
				ps.executeUpdate();
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/** Einen Eintrag einer Combobox löschen */
	public static void delCombo(sqlControl dbcon, int id, String typ) {
		dbcon.setQuery("DELETE FROM " + typ + " WHERE id='" + id + "'");
		dbcon.execSQL();
	}
	
	public static void saveDTAUSconfig(sqlControl dbcon, String name, String konto, String blz, String verwendung){
		sqlConstructor sql = new sqlConstructor();
		
		// addValuesUpdate collects the four dtaus columns, each passed through dbString, before
		// endUpdate builds the statement.
		sql.prepUpdate("v_config");
		sql.addValuesUpdate("dtausname", sql.dbString(name));
		sql.addValuesUpdate("dtauskonto", sql.dbString(konto));
		sql.addValuesUpdate("dtausblz", sql.dbString(blz));
		sql.addValuesUpdate("dtausverwendung", sql.dbString(verwendung));
		// The condition 1=1 matches every row, so all rows of v_config receive the same values.
		sql.endUpdate("1=1");
		dbcon.execSQL(sql);
	}

	/** Einen Eintrag löschen (Nicht der Combobox) */
	public static void delFromDB(sqlControl dbcon, int id,
	String db) {
		 dbcon.setQuery("DELETE FROM " + db + " WHERE id='" + id + "'");
		 dbcon.execSQL();
	}

	/** Summiert Einnahmen und Ausgaben je Buchungskonto in die tmp-Spalten */
	public static void calcUeberschussTempSum(sqlControl dbcon, 
	String dates) {
		String db = BUCHUNGSKONTEN;
		
		// All tmp columns are zeroed first, so an account with no bookings in the period ends at 0
		// rather than keeping the sums from an earlier run.
		dbcon.setQuery("UPDATE " + db + " SET tmpeinnahmen=0, tmpeinmwst=0, " +
				"tmpausgaben=0, tmpausmwst=0");
		dbcon.execSQL();
		
		// Summiere alle Einnahmen
		dbcon.setQuery("SELECT k.id, SUM(b.brutto) AS einnahmen, SUM(b.mwst) AS einmwst FROM " + db + " k, " +
					BUCHUNG + " b WHERE k.id=b.buchungskonto " +
							"AND b.brutto>0 AND " +
							dates + " GROUP BY k.id");
		// The dates argument is appended after AND, so it must be a complete SQL condition;
		// bookings with brutto>0 count as income.
		dbcon.execSQL();
		
		LinkedList idList = new LinkedList();
		LinkedList betragList = new LinkedList();
		LinkedList mwstList = new LinkedList();
		// Rows are copied into three parallel lists before any UPDATE is issued through the same
		// dbcon.
		while (dbcon.cursorNext()) {
			idList.add(dbcon.getResult("k.id"));
			betragList.add(dbcon.getResult("einnahmen"));
			mwstList.add(dbcon.getResult("einmwst"));
		}

		// The lists share an index, so entry i of each belongs to the same account.
		for (int i = 0; i < idList.size(); i++) {
			String id = (String) idList.get(i);
			String betrag = (String) betragList.get(i);
			String mwst = (String) mwstList.get(i);

			dbcon.setQuery("UPDATE " + db + " SET tmpeinnahmen='" + betrag
					+ "' , " + "tmpeinmwst='" + mwst + "' WHERE id='" + id
					+ "'");
			dbcon.execSQL();
		}

		// Summiere alle Ausgaben
		idList.clear(); betragList.clear(); mwstList.clear();

		// Outgoing bookings have brutto<0, so tmpausgaben holds negative sums, e.g. -20 and -5
		// give -25; bookings with brutto 0 match neither query.
		dbcon.setQuery("SELECT k.id, SUM(b.brutto) AS ausgaben, SUM(b.mwst) AS ausmwst FROM "
				+ db
				+ " k, "
				+ BUCHUNG
				+ " b WHERE k.id=b.buchungskonto "
				+ "AND b.brutto<0 AND "
				+ dates + " GROUP BY k.id");
		dbcon.execSQL();
		
		while (dbcon.cursorNext()) {
			idList.add(dbcon.getResult("k.id"));
			betragList.add(dbcon.getResult("ausgaben"));
			mwstList.add(dbcon.getResult("ausmwst"));
		}

		for (int i = 0; i < idList.size(); i++) {
			String id = (String) idList.get(i);
			String betrag = (String) betragList.get(i);
			String mwst = (String) mwstList.get(i);

			dbcon.setQuery("UPDATE " + db + " SET tmpausgaben='" + betrag
					+ "' ," + "tmpausmwst='" + mwst
					+ "' WHERE id='" + id + "'");
			dbcon.execSQL();
		}
	}
	
	
	/** Beitrag für den Monat monat als bezahlt setzen (id=beitragid); ist er bereits gesetzt, wird er auf 0 zurückgesetzt */
	public static void setBeitragBezahlt(sqlControl dbcon, int id, int monat){
		// Reads the fee from the contribution class of the member who owns contribution row id,
		// and only when mitglied='1'; with no such row nothing is changed.
		dbcon.setQuery("SELECT bkl.betrag FROM v_beitragsklassen bkl, " +
				"v_beitraege b, v_kontakte mgl WHERE mgl.mitglied='1' AND " +
				"mgl.beitragsklasse=bkl.id " +
				"AND mgl.id=b.mitgliedsid AND b.id='" + id + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext()){
			float betrag = tools.parseFloat(dbcon.getResult("bkl.betrag"));
			
			/* Prüfen, ob der Beitrag bereits gesetzt ist, wenn ja, Betrag
			 * auf 0 setzen */
			dbcon.setQuery("SELECT b" + monat + " FROM v_beitraege " +
					"WHERE id='" + id + "'");
			dbcon.execSQL();
			if (dbcon.cursorNext()){
				String col = "b" + monat;
				// This acts as a toggle: with a class fee of 12.5, a column b3 holding 12.5
				// becomes 0, and a b3 holding 0 becomes 12.5.
				if (betrag == tools.parseFloat(dbcon.getResult(col)))
					betrag = 0;
			}
			
			
			// monat only forms the column name b<monat>, so it must match an existing column.
			dbcon.setQuery("UPDATE v_beitraege SET b" + monat + "='" + betrag
					+ "' " + "WHERE id='" + id + "'");
			dbcon.execSQL();
		}
	}
	

	/** Beitrag für den Monat monat nicht bezahlt (id=beitragid, nicht Mitgliedsid) */
	public static void delBeitragBezahlt(sqlControl dbcon, int id, int monat){
		// Unlike setBeitragBezahlt, this writes 0 unconditionally, without looking up the fee.
		dbcon.setQuery("UPDATE v_beitraege SET b" + monat + "='0' " +
					"WHERE id='" + id + "'");
		dbcon.execSQL();

	}
	
	public static int getLeerNumInt(sqlControl dbcon, String db, String col){
		/* Nächste freie Nummer (höchste + 1) ermitteln */
		dbcon.setQuery("SELECT " + col + " FROM " + db + " ORDER BY " + col + " DESC");
		dbcon.execSQL();
		if (dbcon.cursorNext()){
			return dbcon.getResultInt(col) + 1;
		}else
			return 1;
		
	}
	
	/** Kontobezeichnung über Kontonr herausfinden */
	public static String getKontoBezeichnungByNr(sqlControl dbcon, String db, int kontonr){
		// Returns the first match on kontonr, or "" if no account has that number.
		dbcon.setQuery("SELECT bezeichnung FROM " + db + " WHERE kontonr='" + kontonr + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
			return dbcon.getResult("bezeichnung");
		else
			return "";
		
	}

	/** Kontoid über Kontonr herausfinden */
	public static int getKontoIdByNr(sqlControl dbcon, String db, int kontonr){
		// Returns 0 when no account has that number.
		dbcon.setQuery("SELECT id FROM " + db + " WHERE kontonr='" + kontonr + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
			return dbcon.getResultInt("id");
		else
			return 0;
		
	}

	
	
	public static void calcKontostaende(sqlControl dbcon){
		// Resetting every row to 0 first lets the loop below skip writing zero balances.
		dbcon.setQuery("UPDATE " + BESTANDSKONTEN + " SET tmpstand='0'");
		dbcon.execSQL();
		
		LinkedList idList = new LinkedList();
		// The ids are collected first, because getKontostandByDatum runs its own queries through
		// dbcon.
		dbcon.setQuery("SELECT id FROM " + BESTANDSKONTEN);
		dbcon.execSQL();
		while (dbcon.cursorNext()){
			idList.add(dbcon.getResult("id"));
		}

		for (int i=0; i<idList.size(); i++){
			int id = tools.stringToInt((String)idList.get(i));
			// Each balance is taken as of the current date, so bookings dated later are left out.
			float stand = getKontostandByDatum(dbcon, id, tools.getAktuellesSqlDatum());
			if (stand != 0){
				dbcon.setQuery("UPDATE " + BESTANDSKONTEN + " SET tmpstand='" +
					stand + "' WHERE id='" + id + "'");
				dbcon.execSQL();
			}
		}
		
	}
	
	
	public static LinkedList getOrteByPlz(sqlControl dbcon, String plz){
		LinkedList list = new LinkedList();
		
		// Only a postcode of exactly 5 characters is looked up; anything else returns an empty
		// list, and a null plz throws NullPointerException here.
		if (plz.length() == 5){
			try {
				PreparedStatement ps = dbcon.sqlStm.getConnection().prepareStatement(
						"SELECT ort FROM plz WHERE plz=?");
				try {
					ps.setString(1, plz);
					ResultSet rs = ps.executeQuery();
					while (rs.next()){
						list.add(rs.getString("ort"));
					}
					rs.close();
				} finally {
					ps.close();
				}
			} catch (SQLException e) {
				// On an SQLException the places already read are still returned.
				e.printStackTrace();
			}
		}
		return list;
	}
	
	public static void setInventurdatumGlobal(sqlControl dbcon, Date d){
		// Sets the same inventory date on every inventory row.
		dbcon.setQuery("UPDATE " + INVENTAR + " SET inventurdatum='"
					+ d + "'");
		dbcon.execSQL();
	}
	
	public static LinkedList comboboxUpdateDel(sqlControl dbcon,
	JComboBox cbox, LinkedList list, String db, int newsel){
	
		// The list must hold dbGet.comboKl entries in the same order as the combo items, because
		// the selected index is used on both.
		int sel = cbox.getSelectedIndex();
		if (sel < 0){
			JOptionPane.showMessageDialog(null,
					"Kein Eintrag zum löschen ausgewählt!");
		}else{
			dbGet.comboKl c = (dbGet.comboKl) list.get(sel);
			int x = JOptionPane.showConfirmDialog(null, "'"
					+ c.bezeichnung + "' wirklich löschen?", "", JOptionPane.YES_NO_OPTION);
			// 0 is JOptionPane.YES_OPTION, so only a Yes answer deletes the entry.
			if (x == 0){
				dbAccess.delCombo(dbcon, c.id, db);
				list.remove(sel);
				// The box is rebuilt from the shortened list, so its items stay aligned by index
				// with the list.
				cbox.removeAllItems();
				
				// Combobox aktualisieren
				for (int i=0; i<list.size(); i++){
					dbGet.comboKl c2 = (dbGet.comboKl) list.get(i);
					cbox.addItem(c2.bezeichnung);
				}
				
				// Neu ausgewählten Eintrag setzen:
				if (cbox.getItemCount() == 0) newsel = -1;
				if (newsel == -1)
					cbox.setSelectedIndex(-1);
				else if (newsel == 0)
					cbox.setSelectedIndex(0);
				else if (newsel == 1)
					cbox.setSelectedIndex(cbox.getItemCount()-1);
			}
		}
		
		// The list is returned whether or not anything was deleted.
		return list;
	}

	/** Einen Eintrag aus einer Tabelle löschen
	 * @return 1 wenn etwas gelöscht wurde, sonst 0
	 */
	public static int delFromTable(sqlControl dbcon, JTable tab,
			tableData td, String db) {

		// Uses the table's selected row index to ask td for the row's key.
		int sel = tab.getSelectedRow();
		if (sel < 0){ 
				JOptionPane.showMessageDialog(null, "Kein Datensatz ausgewählt");
				return 0;
		}
		int x = JOptionPane.showConfirmDialog(null,
						"Datensatz wirklich löschen?", "Bestätigung",
						JOptionPane.YES_NO_OPTION);
		if (x != 0)
			return 0;
		else {
			String id = td.getKey(sel);
			// The key must be numeric, because Integer.parseInt throws NumberFormatException
			// otherwise.
			dbAccess.delFromDB(dbcon, Integer.parseInt(id), db);
		}
		return 1;
	}
	
	
	public static String getVereinsname(sqlControl dbcon){
		// Takes name1 from the row with the highest vereinnr, or "" when the table is empty.
		dbcon.setQuery("SELECT name1 FROM vereinsdaten ORDER BY vereinnr DESC");
		dbcon.execSQL();
		if (dbcon.cursorNext()){
			return dbcon.getResult("name1"); 
		}else
			return "";
	}
	
	
	public static int sucheIdByBezeichnung(sqlControl dbcon, String db, String s){
		// An empty search string returns -1 without running a query.
		if(s.length() == 0)
			return -1;
		
		try {
			PreparedStatement ps = dbcon.sqlStm.getConnection().prepareStatement(
					"SELECT id FROM " + db + " WHERE bezeichnung LIKE ? " +
					"ORDER BY bezeichnung ASC");
			try {
				// Matches a substring and returns the alphabetically first hit, e.g. "ball"
				// matching "Ballon" and "Fußball" returns the id of "Ballon"; -1 means no match or
				// an SQL error.
				ps.setString(1, "%" + s + "%");
				ResultSet rs = ps.executeQuery();
				try {
					if (rs.next()){
						return rs.getInt("id");
					}
				} finally {
					rs.close();
				}
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
			
		return -1;
	}	

	
	/**
	 * Gibt Kontostand zum Datum datum (immer <= dem Datum)
	 */
	public static float getKontostandByDatum(sqlControl dbcon, int kontoid, Date datum){

		/* Startstand ermitteln */
		float startstand = 0;
		// The balance is startstand plus bookings plus incoming transfers minus outgoing
		// transfers, all up to and including datum; e.g. start 100, bookings +50 and -20, transfer
		// out 30 and in 10 give 110.
		dbcon.setQuery("SELECT startstand FROM " + dbAccess.BESTANDSKONTEN +
					" WHERE id='" + kontoid + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext()){
			startstand = tools.stringToFloat(dbcon.getResult("startstand"));
		}
		
		/* Kontobewegungen ermitteln */
		float kontobewegung = 0;
		dbcon.setQuery("SELECT SUM(brutto) AS s FROM " + dbAccess.BUCHUNG + " " +
					"WHERE bestandskonto='" + kontoid + "' AND datum<='" + datum  + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext()){
			kontobewegung = tools.stringToFloat(dbcon.getResult("s"));
		}

		/* Umbuchungen ermitteln */
		float umbuchung = 0;
		dbcon.setQuery("SELECT SUM(betrag) AS s FROM k_umbuchung " +
					"WHERE von='" + kontoid + "' AND datum<='" + datum  + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext()){
			// Transfers from this account reduce the balance, so their sum is subtracted.
			umbuchung -= tools.stringToFloat(dbcon.getResult("s"));
		}
		dbcon.setQuery("SELECT SUM(betrag) AS s FROM k_umbuchung " +
				"WHERE nach='" + kontoid + "' AND datum<='" + datum  + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext()){
			umbuchung += tools.stringToFloat(dbcon.getResult("s"));
		}

		return startstand + kontobewegung + umbuchung;
	}
	
	
	
	public static void kontoauszugErstellen(sqlControl dbcon, int kontoid, Date von, Date bis){
		String db = "k_temp_kontoauszug";
		
		// The temporary table is cleared before the id check, so an id of 0 or below leaves it
		// empty.
		dbcon.setQuery("DELETE FROM " + db);
		dbcon.execSQL();
		
		if (kontoid <= 0 ) return;
		
		// A null von falls back to Date(0), which covers all earlier bookings, and a null bis
		// falls back to gt.getAktuellesSqlDatum().
		if (von == null) von = new Date(0);
		if (bis == null) bis = gt.getAktuellesSqlDatum();

		
		/* Buchungen in Tabelle schreiben */
		dbcon.setQuery("SELECT CONCAT(text, ' / ', an) AS buchungstext, datum, " +
						"brutto  FROM " + BUCHUNG + " " +
						"WHERE bestandskonto=" + kontoid + " " +
						"AND datum>='" + von + "' AND datum<='" + bis + "'");
        dbcon.execSQL();
        // Rows are inserted through prepared statements on this statement's connection rather than
        // through dbcon.setQuery, while dbcon's result rows are still being read.
        Statement stat = dbcon.sqlStm;
        while (dbcon.cursorNext()) {
        	String buchungstext = dbcon.getResult("buchungstext");
        	String datum = dbcon.getResult("datum");
        	String betrag = dbcon.getResult("brutto");
        	
        	insertKontoauszugZeile(stat, db, datum, buchungstext, betrag);
        }
        
        
        /* Umbuchung auf das Konto ermitteln */
        dbcon.setQuery("SELECT u.datum, u.betrag, b.bezeichnung FROM  " +
        		"k_umbuchung u, k_bestandskonten b WHERE u.von=b.id AND " +
        		" datum>='" + von + "' AND datum<='" + bis + "' AND " +
        				" nach=" + kontoid + "");
        // Incoming transfers are listed with their positive amount and the source account named in
        // the text.
        dbcon.execSQL();
        while (dbcon.cursorNext()) {
        	String datum = dbcon.getResult("u.datum"); 
        	String betrag = dbcon.getResult("u.betrag");
        	String kontoname = dbcon.getResult("b.bezeichnung");
        	
        	String buchungstext = "Umbuchung von " + kontoname;
        	
        	insertKontoauszugZeile(stat, db, datum, buchungstext, betrag);
        }
        
        /* Umbuchung vom Konto ermitteln */
        dbcon.setQuery("SELECT u.datum, u.betrag, b.bezeichnung FROM  " +
        		"k_umbuchung u, k_bestandskonten b WHERE u.nach=b.id AND " +
        		" datum>='" + von + "' AND datum<='" + bis + "' AND " +
        				" von=" + kontoid + "");
        dbcon.execSQL();
        while (dbcon.cursorNext()) {
        	String datum = dbcon.getResult("u.datum"); 
        	String betragS = dbcon.getResult("u.betrag");
        	// Outgoing transfers are negated, so a transfer of 30 is stored as "-30.0" via
        	// String.valueOf.
        	float betrag = -gt.stringToFloat(betragS);
        	String kontoname = dbcon.getResult("b.bezeichnung");
        	
        	String buchungstext = "Umbuchung nach " + kontoname;
        	
        	insertKontoauszugZeile(stat, db, datum, buchungstext, String.valueOf(betrag));
        }

		
		
		
	}

	/**
	 * All three values are bound as strings; any exception is swallowed, so a failed insert simply
	 * leaves that line out of the statement.
	 */
	private static void insertKontoauszugZeile(Statement stat, String db,
			String datum, String buchungstext, String betrag) {
		try {
			PreparedStatement ps = stat.getConnection().prepareStatement(
					"INSERT INTO " + db + " (datum, buchungstext, betrag) VALUES (?, ?, ?)");
			try {
				ps.setString(1, datum);
				ps.setString(2, buchungstext);
				ps.setString(3, betrag);
				ps.executeUpdate();
			} finally {
				ps.close();
			}
		} catch (Exception e) {}
	}
}
