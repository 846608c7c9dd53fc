package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.verein.klassen.tools;

import java.util.LinkedList;

/**
 * dient dazu die aufbereitete Buchungskonten Daten zu enthalten
 */
public class bwaKl {
	public float wert;
	public String bezeichnung = new String();
	public int konto;		// wenn konto=0 dann soll die Zeile nicht eingerückt werden
	
	/**
	 * Values for typ in makeBwa. Any value other than QUARTAL or MONAT adds no filter, so it gives
	 * the whole year.
	 */
	public static int JAHR = 0;
	public static int QUARTAL = 1;
	public static int MONAT = 2;
	public static String DB_BWA = "k_bwa";
	
	public bwaKl() {
	}
	
	/**
	 * Konto=0 Bezeichnung = bez  
	 * @param bez
	 */
	public bwaKl(String bez) {
		bezeichnung = bez;
	}
	
	public bwaKl(int kto, String bez, float w) {
		bezeichnung = bez;
		wert = w;
		konto = kto;
	}
	
	/**
	 * Konto=0 Bezeichnung = bez Wert = w  
	 * @param bez
	 */
	public bwaKl(String bez, float w) {
		bezeichnung = bez;
		wert = w;
	}
	
	/**
	 * sammelt alle Buchungen und schreibt daraus die BWA in die Tabelle DB_BWA
	 * @param dbcon
	 * @param jahr
	 * @param qumo		wenn typ=MONAT oder QUARTAL wird dies genutzt: zu welchem Monat/Quartal 
	 * 					wird die BWA errechnet
	 * @param typ		JAHR, MONAT, QUARTAL sind Konstanten
	 */
	public static void makeBwa(sqlControl dbcon, int jahr, int qumo, int typ) {
			// leer holds 15 spaces. It indents the account lines written to DB_BWA.
			LinkedList bwaList = new LinkedList<bwaKl>();
			String leer = "               ";
		
		// Bestehende Liste löschen
		dbcon.setQuery("DELETE FROM " + DB_BWA);
		// The table is emptied first, so it only ever holds the result of the latest call.
		dbcon.execSQL();
		
		// For QUARTAL, qumo is the quarter 1 to 4. For MONAT, it is the month 1 to 12. For JAHR,
		// it is ignored.
		String where = "YEAR(datum)='" + jahr + "' ";
		if (typ == QUARTAL) { where = where + " AND QUARTER(datum)='" + qumo + "' "; }
		else if (typ == MONAT) { where = where + " AND MONTH(datum)='" + qumo + "' "; }
		
		dbcon.setQuery("SELECT k.kontonr, k.bezeichnung, SUM(b.netto) AS betrag FROM k_buchungen b, k_buchungskonten k "
			+ "WHERE " + where
			+ "AND k.id=b.buchungskonto "
			+ "GROUP BY kontonr ORDER BY kontonr ASC");
		dbcon.execSQL();
		
		// Betriebsergebnis is revenue plus both cost sums, so it only shows revenue minus costs
		// when cost accounts carry negative netto. For example, 1000 revenue and -600 costs give
		// 400.
		float umsatzerloese = 0;
		float warenMaterial = 0;
		float betriebskosten = 0;
		while (dbcon.cursorNext()) {
			int kto = dbcon.getResultInt("kontonr");
			float betrag = tools.stringToFloat(dbcon.getResult("betrag"));
			String bezeichnung = dbcon.getResult("bezeichnung");
			
				// An account outside these three ranges still goes into bwaList. It appears in no
				// section and in no sum.
				if (kto >= 8000 && kto < 9000) {umsatzerloese+= betrag;}
				else if (kto >= 3000 && kto < 4000) {warenMaterial+= betrag;}
				else if (kto >= 4000 && kto < 5000) {betriebskosten+= betrag;}
			
				// bwaKl Objekt hinzufüen
				bwaKl b = new bwaKl(kto, bezeichnung, betrag);
				bwaList.add(b);
			}
			
			// Die hinzugefügten Zwischensummen und Bezeichnungen hinzufügen
			LinkedList sortList = new LinkedList();
			// Each section is a header carrying its sum, followed by its accounts in kontonr order
			// as the query returned them.
			sortList.add(new bwaKl("UMSATZERLÖSE", umsatzerloese));
			// Umsatz Positionen durchgehen
			for (int i=0; i < bwaList.size(); i++) {
				bwaKl b = (bwaKl)bwaList.get(i);
				if (b.konto >= 8000 && b.konto < 9000) {sortList.add(b);}
			}
			// Leerzeile hinzufügen
			sortList.add(new bwaKl());
			
			//Materialaufwand
			sortList.add(new bwaKl("WAREN / MATERIAL", warenMaterial));
			// Materialaufwand Positionen durchgehen
			for (int i=0; i < bwaList.size(); i++) {
				bwaKl b = (bwaKl)bwaList.get(i);
				if (b.konto >= 3000 && b.konto < 4000) {sortList.add(b);}
			}
			// Leerzeile hinzufügen
			sortList.add(new bwaKl());
			
			//Betriebskosten
			sortList.add(new bwaKl("BETRIEBSKOSTEN", betriebskosten));
			// Betriebskosten Positionen durchgehen
			for (int i=0; i < bwaList.size(); i++) {
				bwaKl b = (bwaKl)bwaList.get(i);
				if (b.konto >= 4000 && b.konto < 5000) {sortList.add(b);}
			}
			
			// Leerzeile hinzufügen
			sortList.add(new bwaKl());
			// Gesammtkosten hinzufügen
			sortList.add(new bwaKl("Gesamtkosten", warenMaterial+betriebskosten));
			// Leerzeile hinzufügen
			sortList.add(new bwaKl());
			// Betriebsergebnis hinzufügen
			sortList.add(new bwaKl("Betriebsergebnis", umsatzerloese+warenMaterial+betriebskosten));
			
			// Liste in DB schreiben
			for (int i=0; i < sortList.size(); i++) {
				bwaKl b = (bwaKl)sortList.get(i);
				sqlConstructor sql = new sqlConstructor();
				sql.prepInsert(DB_BWA);
					String insert = b.bezeichnung;
					// Account lines are written as 15 spaces, then the number and the name.
					// Headers and blank rows have konto 0 and are written unchanged.
					if (b.konto != 0) insert = leer + b.konto + " " + b.bezeichnung; 
				sql.addValues("bezeichnung", sql.dbString(insert));
					String betrag = new String();
					// A value of exactly 0 is written as an empty string. This blanks empty rows,
					// but also zero sums and accounts that net to 0.
					if (b.wert != 0) {betrag  = tools.floatToString(b.wert, 2);}
				sql.addValues("betrag", sql.dbString(betrag));
				sql.endInsert();
				dbcon.execSQL(sql);
			}
		}
}
