package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.verein.klassen.tools;

import java.util.LinkedList;

/**
 * dient dazu die aufbereitete Buchungskonten Daten zu enthalten
 */
public class guv2Kl {
	/**
	 * Same layout as bwaKl, for a whole year, with inventory depreciation and GWG added as a
	 * further cost section.
	 */
	public float wert;
	public String bezeichnung = new String();
	public int konto;		// wenn konto=0 dann soll die Zeile nicht eingerückt werden
	
	/**
	 * Emptied on every makeGuv2 call, so it holds only the latest year built.
	 */
	public static String DB= "k_guv2";
	
	public guv2Kl() {
	}
	
	/**
	 * Konto=0 Bezeichnung = bez  
	 * @param bez
	 */
	public guv2Kl(String bez) {
		bezeichnung = bez;
	}
	
	public guv2Kl(int kto, String bez, float w) {
		bezeichnung = bez;
		wert = w;
		konto = kto;
	}
	
	/**
	 * Konto=0 Bezeichnung = bez Wert = w  
	 * @param bez
	 */
	public guv2Kl(String bez, float w) {
		bezeichnung = bez;
		wert = w;
	}
	
	/**
	 * sammelt alle Buchungen und Abschreibungen des Jahres und schreibt daraus
	 * die GuV in die Tabelle DB
	 * @param dbcon
	 * @param jahr
	 */
	public static void makeGuv2(sqlControl dbcon, int jahr) {
			LinkedList guv2List = new LinkedList<guv2Kl>();
			// 15 spaces, used to indent account, depreciation group and GWG lines.
			String leer = "               ";		// ein leerer String der aus Leerzeichen besteht
		
		// Bestehende Liste löschen
		dbcon.setQuery("DELETE FROM " + DB);
		dbcon.execSQL();
		
		dbcon.setQuery("SELECT k.kontonr, k.bezeichnung, SUM(b.netto) AS betrag FROM k_buchungen b, k_buchungskonten k "
			+ "WHERE YEAR(datum)='" + jahr + "' "
			+ "AND k.id=b.buchungskonto "
			+ "GROUP BY kontonr ORDER BY kontonr ASC");
		dbcon.execSQL();
		
		float umsatzerloese = 0;
		float warenMaterial = 0;
		float betriebskosten = 0;
		float abschreibungen = 0;
		float rueckstellungen = 0;
		float spenden = 0;
		while (dbcon.cursorNext()) {
			int kto = dbcon.getResultInt("kontonr");
			float betrag = tools.stringToFloat(dbcon.getResult("betrag"));
			String bezeichnung = dbcon.getResult("bezeichnung");
			
			// Account 480 lies outside all three ranges. It is therefore counted only once, in the
			// GWG line further down.
			if (kto >= 8000 && kto < 9000) {umsatzerloese+= betrag;}
			else if (kto >= 3000 && kto < 4000) {warenMaterial+= betrag;}
			else if (kto >= 4000 && kto < 5000) {betriebskosten+= betrag;}
			
			// guv2Kl Objekt hinzufüen
			guv2Kl b = new guv2Kl(kto, bezeichnung, betrag);
			guv2List.add(b);
		}
			
			// Die hinzugefügten Zwischensummen und Bezeichnungen hinzufügen
			LinkedList sortList = new LinkedList();
			sortList.add(new guv2Kl("UMSATZERLÖSE", umsatzerloese));
				// Umsatz Positionen durchgehen
				if (guv2List != null) {
			for (int i=0; i < guv2List.size(); i++) {
				guv2Kl b = (guv2Kl)guv2List.get(i);
				if (b.konto >= 8000 && b.konto < 9000) {sortList.add(b);}
			}
				}
			// Leerzeile hinzufügen
			sortList.add(new guv2Kl());
			
			//Materialaufwand
			sortList.add(new guv2Kl("WAREN / MATERIAL", warenMaterial));
				// Materialaufwand Positionen durchgehen
				if (guv2List != null) {
			for (int i=0; i < guv2List.size(); i++) {
				guv2Kl b = (guv2Kl)guv2List.get(i);
				if (b.konto >= 3000 && b.konto < 4000) {sortList.add(b);}
			}
				}
			// Leerzeile hinzufügen
			sortList.add(new guv2Kl());
			
			//Betriebskosten
			sortList.add(new guv2Kl("BETRIEBSKOSTEN", betriebskosten));
				// Betriebskosten Positionen durchgehen
				if (guv2List != null) {
			for (int i=0; i < guv2List.size(); i++) {
				guv2Kl b = (guv2Kl)guv2List.get(i);
				if (b.konto >= 4000 && b.konto < 5000) {sortList.add(b);}
			}
				}
				// Leerzeile hinzufügen
				sortList.add(new guv2Kl());
			
			// Abschreibungen (Inventar)
				// Nun kommen noch die Abschreibungen aus dem Inventar
			guv2Kl abschrTrenner = new guv2Kl("ABSCHREIBUNGEN");
			// The header is added before its sum is known. Its wert is filled in after the loop,
			// which works because the list holds this same object.
			sortList.add(abschrTrenner);
			// Sammeln der Abschreibung je Gruppe
			dbcon.setQuery("SELECT ROUND(SUM(ab.abschreibung),2) AS abschr, invg.bezeichnung AS bez "
				+ "FROM i_inventar inv, i_abschreibung ab, i_c_inventargruppe invg WHERE "
				+ "inv.id=ab.inventarid AND inv.inventargruppe=invg.id AND "
				+ "ab.jahr='" + jahr + "' "
				+ "GROUP BY inv.inventargruppe");
			dbcon.execSQL();
			while (dbcon.cursorNext()) {
				String bez = dbcon.getResult("bez");
				// Depreciation is negated so that it carries the same sign as the other costs. For
				// example, 250.00 becomes -250.
				float wert = - tools.stringToFloat( dbcon.getResult("abschr"));
				// Group lines have konto 0 and are indented here already, so the write loop adds
				// no number to them.
				sortList.add(new guv2Kl(leer+bez, wert));
				abschreibungen += wert;
			}
			// This header sum covers inventory depreciation only. GWG is added to abschreibungen
			// afterwards and so appears only in the totals below.
			abschrTrenner.wert = abschreibungen;
			
			// Jetzt die geringwertigen Wirtschaftsgüter hinzu rechnen
			// Die Kontonummer ist fest 480 also feststehend
			dbcon.setQuery("SELECT SUM(b.netto) AS gwg FROM k_buchungen b, k_buchungskonten k WHERE k.kontonr=480 AND k.id=b.buchungskonto AND year(b.datum)=" + jahr);
			dbcon.execSQL();
			// An aggregate without GROUP BY always returns one row, so the GWG line is always
			// written.
			if (dbcon.cursorNext()) {
				float gwg = gt.stringToFloat(dbcon.getResult("gwg"));
				sortList.add(new guv2Kl(leer+"GWG", gwg));
				abschreibungen += gwg;
			}
			
			// Leerzeile hinzufügen
			sortList.add(new guv2Kl());
			// Gesammtkosten hinzufügen
			sortList.add(new guv2Kl("Gesamtkosten", warenMaterial+betriebskosten+abschreibungen));
			// Leerzeile hinzufügen
			sortList.add(new guv2Kl());
			// Betriebsergebnis hinzufügen
			sortList.add(new guv2Kl("Betriebsergebnis", umsatzerloese+warenMaterial+betriebskosten+abschreibungen));
			
			// Liste in DB schreiben
			for (int i=0; i < sortList.size(); i++) {
				guv2Kl b = (guv2Kl)sortList.get(i);
				sqlConstructor sql = new sqlConstructor();
				sql.prepInsert(DB);
					String insert = b.bezeichnung;
					// Account lines get 15 spaces, then the number and the name. Rows with konto 0
					// are written unchanged.
					if (b.konto != 0) insert = leer + b.konto + " " + b.bezeichnung; 
				sql.addValues("bezeichnung", sql.dbString(insert));
					String betrag = new String();
					// An exact 0 is stored as an empty string, so blank rows and zero sums show no
					// amount.
					if (b.wert != 0) {betrag  = tools.floatToString(b.wert, 2);}
				sql.addValues("betrag", sql.dbString(betrag));
				sql.endInsert();
				
				dbcon.execSQL(sql);
			}
		}
	
	/**
	 * Computes the same yearly figures as makeGuv2 without writing to DB. Callers depend on the
	 * order of the four Floats in the returned list.
	 */
	public static LinkedList getBetriebsergebnis(sqlControl dbcon, int jahr) {
		LinkedList guv2List = new LinkedList<guv2Kl>();
		
		dbcon.setQuery("SELECT k.kontonr, k.bezeichnung, SUM(b.netto) AS betrag FROM k_buchungen b, k_buchungskonten k "
				+ "WHERE YEAR(datum)='" + jahr + "' "
				+ "AND k.id=b.buchungskonto "
				+ "GROUP BY kontonr ORDER BY kontonr ASC");
		dbcon.execSQL();
		
		float umsatzerloese = 0;
		float warenMaterial = 0;
		float betriebskosten = 0;
		float abschreibungen = 0;
		float rueckstellungen = 0;
		float spenden = 0;
		while (dbcon.cursorNext()) {
			int kto = dbcon.getResultInt("kontonr");
			float betrag = tools.stringToFloat(dbcon.getResult("betrag"));
			String bezeichnung = dbcon.getResult("bezeichnung");
			
			if (kto >= 8000 && kto < 9000) {umsatzerloese+= betrag;}
			else if (kto >= 3000 && kto < 4000) {warenMaterial+= betrag;}
			else if (kto >= 4000 && kto < 5000) {betriebskosten+= betrag;}
			
			// guv2Kl Objekt hinzufüen
			guv2Kl b = new guv2Kl(kto, bezeichnung, betrag);
			guv2List.add(b);
		}
			
			// Die hinzugefügten Zwischensummen und Bezeichnungen hinzufügen
			LinkedList sortList = new LinkedList();
			sortList.add(new guv2Kl("UMSATZERLÖSE", umsatzerloese));
				// Umsatz Positionen durchgehen
				if (guv2List != null) {
			for (int i=0; i < guv2List.size(); i++) {
				guv2Kl b = (guv2Kl)guv2List.get(i);
				if (b.konto >= 8000 && b.konto < 9000) {sortList.add(b);}
			}
				}
			// Leerzeile hinzufügen
			sortList.add(new guv2Kl());
			
			//Materialaufwand
			sortList.add(new guv2Kl("WAREN / MATERIAL", warenMaterial));
				// Materialaufwand Positionen durchgehen
				if (guv2List != null) {
			for (int i=0; i < guv2List.size(); i++) {
				guv2Kl b = (guv2Kl)guv2List.get(i);
				if (b.konto >= 3000 && b.konto < 4000) {sortList.add(b);}
			}
				}
			// Leerzeile hinzufügen
			sortList.add(new guv2Kl());
			
			//Betriebskosten
			sortList.add(new guv2Kl("BETRIEBSKOSTEN", betriebskosten));
				// Betriebskosten Positionen durchgehen
				if (guv2List != null) {
			for (int i=0; i < guv2List.size(); i++) {
				guv2Kl b = (guv2Kl)guv2List.get(i);
				if (b.konto >= 4000 && b.konto < 5000) {sortList.add(b);}
			}
				}
			
			// Abschreibungen (Inventar)
				// Nun kommen noch die Abschreibungen aus dem Inventar
			guv2Kl abschrTrenner = new guv2Kl("ABSCHREIBUNGEN");
			sortList.add(abschrTrenner);
			// Sammeln der Abschreibung je Gruppe
			dbcon.setQuery("SELECT ROUND(SUM(ab.abschreibung),2) AS abschr, invg.bezeichnung AS bez "
				+ "FROM i_inventar inv, i_abschreibung ab, i_c_inventargruppe invg WHERE "
				+ "inv.id=ab.inventarid AND inv.inventargruppe=invg.id AND "
				+ "ab.jahr='" + jahr + "' "
				+ "GROUP BY inv.inventargruppe");
			dbcon.execSQL();
			// Only the negated total is kept. Per-group lines are not needed here.
			while (dbcon.cursorNext()) {
				String bez = dbcon.getResult("bez");
				float wert = - tools.stringToFloat( dbcon.getResult("abschr"));
				abschreibungen += wert;
			}
			abschrTrenner.wert = abschreibungen;
		
			// Jetzt die geringwertigen Wirtschaftsgüter hinzu rechnen
			// Die Kontonummer ist fest 480 also feststehend
			dbcon.setQuery("SELECT SUM(b.netto) AS gwg FROM k_buchungen b, k_buchungskonten k WHERE k.kontonr=480 AND k.id=b.buchungskonto AND year(b.datum)=" + jahr);
			dbcon.execSQL();
			if (dbcon.cursorNext()) {
				float gwg = gt.stringToFloat(dbcon.getResult("gwg"));
				abschreibungen += gwg;
			}
		
		LinkedList returnList = new LinkedList();
		Float f1 = new Float(umsatzerloese);
		// The second value holds material and operating costs without depreciation. The fourth
		// value is the sum of the first three.
		Float f2 = new Float(warenMaterial+betriebskosten);
		// Includes both inventory depreciation and GWG.
		Float f3 = new Float(abschreibungen);
		Float f4 = new Float(umsatzerloese+warenMaterial+betriebskosten+abschreibungen);
		returnList.add(f1);
		returnList.add(f2);
		returnList.add(f3);
		returnList.add(f4);
		return returnList;
	}
}
