package Kita.Kitadb.auswertung.klassen;

import Kita.Kitadb.adress.klassen.tools;
import Kita.Kitadb.dbacces.sqlControl;

public class dbChart {

	public static String BUCHUNG = "k_buchungen";
	
	
	public dbChart() {
		
	}
	
	/**
	 * Zeigt den Über/Unter/Schuss für einen Monat an
	 * @param dbcon Verbindung zur DB
	 * @param monat Auswahl Monat
	 * @param jahr Auswahl Jahr
	 * @return der Über/Unter/Schuss
	 */
	public static float getBuchungsUeberschussByMonatAndJahr(sqlControl dbcon, int monat, int jahr) {
		// Sums netto over all bookings of the month; monat runs from 1 to 12. Without bookings,
		// SUM gives SQL NULL rather than no row.
		dbcon.setQuery("SELECT SUM(netto) AS s FROM k_buchungen "
				+ " WHERE MONTH(datum)='"+monat+"' AND YEAR(datum)='"+jahr+"'");
		dbcon.execSQL();
		if (dbcon.cursorNext()) {
			return tools.stringToFloat(dbcon.getResult("s"));
		}
		return 0.0f;
	}
	
	/**
	 * Zeigt den Über/Unter/Schuss für ein Quartal an
	 * @param dbcon Verbindung zur DB
	 * @param quartal Quartal 1-4
	 * @param jahr Auswahl Jahr
	 * @return der Über/Unter/Schuss
	 */
	public static float getBuchungsUeberschussByQuartalAndJahr(sqlControl dbcon, int quartal, int jahr) {
		// QUARTER counts from 1, so quartal 2 covers April to June.
		dbcon.setQuery("SELECT SUM(netto) AS s FROM k_buchungen "
				+ " WHERE QUARTER(datum)='"+quartal+"' AND YEAR(datum)='"+jahr+"'");
		dbcon.execSQL();
		if (dbcon.cursorNext()) {
			return tools.stringToFloat(dbcon.getResult("s"));
		}
		return 0.0f;
	}
	
	
}
