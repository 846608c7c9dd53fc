package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.verein.klassen.tools;

import java.sql.Date;
import java.util.LinkedList;

/**
 * 
 * Klasse für die Bilanzbetrachtung über mehrere Jahre 
 */
public class bilanzanalyseKl {
	/**
	 * Each object holds the balance figures for one balance date. A kennung with no row for that
	 * date leaves its field at 0.
	 */
	public float eigenkapital;
	public float fremdkapital;
	public float anlagekapital;		// Anlagevermögen
	public float forderungen;
	public float bilanzsumme;
		public Date datum;
		public float negkonto;		// Negative Kontensumme
		public float vorrat;
		public float poskonto;
		public float kurzfr_verb;
	
		
	/**
	 * erzeugt eine Liste von bilanzanalyseKl Objekten,
	 * je Bilanzdatum in der DB ein Objekt
	 * @param dbcon
	 * @return 
	 */
	public static LinkedList getWerteList(sqlControl dbcon) {
		// One entry per distinct balance date, in ascending date order.
		LinkedList retList = new LinkedList();
		LinkedList datenList = new LinkedList();
		
		// Datumsliste aus DB holen. Aus der Tabelle mit den Bilanzwerten. Der Datensatz
		// gibt an für welches Datum eine Bilanz gemacht wurde
		dbcon.setQuery("SELECT DISTINCT(datum) FROM " + bilanzKl.DB_BILANZ + " ORDER BY datum ASC");
		dbcon.execSQL();
		// All dates are read first because the same dbcon is reused for each per-date query, which
		// replaces this cursor.
		while (dbcon.cursorNext()) {
			Date d = gt.getDate(dbcon.getResult("datum"));
			datenList.add(d);
		}
		
			// Schleife über die Datenliste wir für jeden Datumswert ein Eintrag in der
			// retList erzeugt
			for (int i=0; i < datenList.size(); i++) {
				Date d = (Date)datenList.get(i);
				
				// jeweils alle Datensätze zu dem Datum aus der DB holen
				dbcon.setQuery("SELECT datum, SUM(wert) as betrag, kennung FROM "
						+ bilanzKl.DB_BILANZ + ""
						+ " WHERE datum='" + d + "' "
						+ " GROUP BY kennung");
				dbcon.execSQL();
				
				// Because of the GROUP BY, each kennung appears at most once per date, and its
				// value is the sum of all rows with that kennung. Rows with any other kennung are
				// ignored.
				bilanzanalyseKl ba = new bilanzanalyseKl();
				ba.datum = d;
				
				// die Werte setzen
				while (dbcon.cursorNext()) {
					int kennung = dbcon.getResultInt("kennung");
					float wert = tools.stringToFloat(dbcon.getResult("betrag"));
					if (kennung == bilanzKl.K_ANLAGE) {ba.anlagekapital = wert; continue;}
					if (kennung == bilanzKl.K_BILANZSUMME) {ba.bilanzsumme = wert; continue;}
					if (kennung == bilanzKl.K_EIGENKAPITAL) {ba.eigenkapital = wert; continue;}
					if (kennung == bilanzKl.K_FREMDKAPITAL) {ba.fremdkapital = wert; continue;}
					if (kennung == bilanzKl.K_FORDERUNGEN) {ba.forderungen = wert; continue;}
						if (kennung == bilanzKl.K_POSKONTO) {ba.poskonto = wert; continue;}
							if (kennung == bilanzKl.K_NEGKONTO) {ba.negkonto = wert; continue;}
						if (kennung == bilanzKl.K_VORRAT) {ba.vorrat = wert; continue;}
					if (kennung == bilanzKl.K_KURZF_VERB) {ba.kurzfr_verb = wert; continue;}
				}
				// Eintrag hinzufügen
				retList.add(ba);
			}
		
		return retList;
	}
	
	/**
	 * Revenue for the year is the net sum of all bookings on accounts 8000 to 8999. It returns 0
	 * when the query gives no row.
	 */
	public static float getUmsatzByJahr(sqlControl dbcon, int jahr) {
		dbcon.setQuery("SELECT sum(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k "
			+ "where b.buchungskonto=k.id and k.kontonr>='8000' and k.kontonr<'9000' AND YEAR(b.datum)='" + jahr + "'");
		dbcon.execSQL();
		float umsatz = 0;
		if (dbcon.cursorNext()) {
			umsatz = tools.stringToFloat(dbcon.getResult("wert"));
		}
		return umsatz;
	}
	
	/**
	 * gibt die Anzahl der Beschäftigten im Jahr zurück
	 * @param dbcon
	 * @param jahr
	 * @return
	 */
	public static int getAnzahlMitarbeiterByJahr(sqlControl dbcon, int jahr) {
		// Counts employees whose employment touches the year: they entered in or before jahr and
		// left in or after jahr. Someone who leaves during jahr still counts for jahr. A row whose
		// austritt has year 0 counts as still employed.
		dbcon.setQuery("SELECT count(id) AS anzahl FROM a_mitarbeiter WHERE "
			+ "YEAR(eintritt)<='"+jahr+"' AND "
			+ "( YEAR(austritt)>='"+jahr+"' OR YEAR(austritt)='0' ) ");
		dbcon.execSQL();
		int anzahl = 0;
		if (dbcon.cursorNext()) {
			anzahl = dbcon.getResultInt("anzahl");
		}
		return anzahl;
	}
}
