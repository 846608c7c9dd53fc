/*
 * Keeps one article of the goods catalogue (w_warenkatalog) as public fields and moves it to and
 * from the database over a shared sqlControl. saveArtikel decides between UPDATE and INSERT by
 * querying for this.id, then sends the statement built in an sqlConstructor; since prepUpdate and
 * prepInsert clear its result flag, execSQL(sqlConstructor) runs it as an update. The lookups by
 * id and by article number both end in getWarenkatalogByQuery, which maps the first result row to
 * the fields. saveWarenLieferant separately records a supplier-article pair in w_lieferanten.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

public class warenkatalogKl {

	public final static String DB = "w_warenkatalog";
	public final static String DB_HAUPTGRUPPEN = "w_hauptgruppen";

	public int id;
	public int hauptgruppe;
	public int einheit;
	public int lagerort;
	public String bezeichnung = new String();
	public String artikelnr = new String();
	/**
	 * Unit label filled only by getWarenkatalogByQuery from the einheit id; saveArtikel never
	 * writes it.
	 */
	public String einheitString = new String();
	public float einkaufspreis;
	public float verkaufspreis;
	public float vorhanden;
	public float aufschlag;
	public float alarmmenge;
	public float mwst;
	public String bemerkungen = new String();

	public void setLeer(sqlControl dbcon) {
		// Only alarmmenge is changed, to -1; all other fields keep their values.
		this.alarmmenge = -1;
	}

	/**
	 * Speichert einen Artikel ab.
	 * 
	 * @param dbcon
	 *            Datenbankverbindung
	 */
	public void saveArtikel(sqlControl dbcon) {
		sqlConstructor sql = new sqlConstructor();
		dbcon.setQuery("SELECT id FROM " + warenkatalogKl.DB + " WHERE id='"
				+ this.id + "'");
		dbcon.execSQL();
		// For an existing row the UPDATE writes every field except hauptgruppe, so the main group
		// set at insert stays as it was; the insert branch below includes it.
		if (dbcon.cursorNext()) {
			sql.prepUpdate(warenkatalogKl.DB);
			sql.addValuesUpdate("einheit", sql.dbString("" + this.einheit));
			sql.addValuesUpdate("bezeichnung", sql.dbString(this.bezeichnung));
			sql.addValuesUpdate("artikelnr", sql.dbString(this.artikelnr));
			sql.addValuesUpdate("einkaufspreis", sql.dbString(""
					+ this.einkaufspreis));
			sql.addValuesUpdate("verkaufspreis", sql.dbString(""
					+ this.verkaufspreis));
			sql.addValuesUpdate("aufschlag", sql.dbString("" + this.aufschlag));
			sql.addValuesUpdate("lagerort", sql.dbString("" + this.lagerort));
			sql.addValuesUpdate("alarmmenge", sql.dbString("" + this.alarmmenge));
			sql.addValuesUpdate("bemerkungen", sql.dbString(this.bemerkungen));
			sql.addValuesUpdate("vorhanden", sql.dbString("" + this.vorhanden));
			sql.addValuesUpdate("mwst", sql.dbString("" + this.mwst));
			sql.endUpdate("id=" + this.id);
		} else {
			// No row with this id: the INSERT leaves out the id column, so this.id itself is not
			// stored.
			sql.prepInsert(warenkatalogKl.DB);
			sql.addValues("hauptgruppe", sql.dbString("" + this.hauptgruppe));
			sql.addValues("einheit", sql.dbString("" + this.einheit));
			sql.addValues("bezeichnung", sql.dbString(this.bezeichnung));
			sql.addValues("artikelnr", sql.dbString(this.artikelnr));
			sql.addValues("einkaufspreis", sql.dbString(""
					+ this.einkaufspreis));
			sql.addValues("verkaufspreis", sql.dbString(""
					+ this.verkaufspreis));
			sql.addValues("aufschlag", sql.dbString("" + this.aufschlag));
			sql.addValues("lagerort", sql.dbString("" + this.lagerort));
			sql.addValues("alarmmenge", sql.dbString("" + this.alarmmenge));
			sql.addValues("bemerkungen", sql.dbString(this.bemerkungen));
			sql.addValues("vorhanden", sql.dbString("" + this.vorhanden));
			sql.addValues("mwst", sql.dbString("" + this.mwst));
			sql.endInsert();
		}
		dbcon.execSQL(sql);
	}

	/**
	 * Speichert die Zuordnung von Lieferant und Ware, sollte sie noch nicht
	 * vorhanden sein
	 * 
	 * @param dbcon
	 *            Datenbankverbindung
	 * @param kontaktid
	 *            ID des Lieferanten
	 * @param warenid
	 *            ID der Ware
	 */
	public static void saveWarenLieferant(sqlControl dbcon, int kontaktid,
			int warenid) {
		dbcon.setQuery("SELECT * FROM w_lieferanten WHERE kontaktid='"
				+ kontaktid + "' AND warenid='" + warenid + "'");
		dbcon.execSQL();
		// The pair is inserted only if the lookup found no row, so calling this twice for the same
		// kontaktid and warenid adds one row.
		if (!dbcon.cursorNext()) {
			dbcon.setQuery("INSERT INTO w_lieferanten (kontaktid, warenid) VALUES ('"
					+ kontaktid + "', '" + warenid + "')");
			dbcon.execSQL();
		}
	}

	/**
	 * Läd einen Datensatz aus dem warenkatalog
	 * 
	 * @param dbcon
	 *            Datenbankverbindung
	 * @param id
	 *            ID des Artikel
	 * @return der Artikel oder null, wenn keiner gefunden wurde
	 */
	public static warenkatalogKl getWarenkatalogById(sqlControl dbcon, int id) {
		return getWarenkatalogByQuery(dbcon, "SELECT * FROM w_warenkatalog WHERE id="
				+ id);
	}

	/**
	 * @param dbcon
	 *            Datenbankverbindung
	 * @param artikelnr
	 *            eindeutige Artikelnummer
	 * @return der Artikel oder null, wenn keiner gefunden wurde
	 */
	public static warenkatalogKl getWarenkatalogByArtikelnr(sqlControl dbcon,
			String artikelnr) {
		// dbString quotes the article number and doubles quotes and backslashes, e.g. ab'c becomes
		// 'ab''c'.
		return getWarenkatalogByQuery(dbcon, "SELECT * FROM w_warenkatalog WHERE artikelnr="
				+ new sqlConstructor().dbString(artikelnr));
	}

	/**
	 * Holt den ersten Datensatz aus dem Warenkatalog und ermittelt dabei die
	 * Einheitenbezeichnung
	 * 
	 * @param dbcon
	 *            Verbindung zur datenhbank
	 * @param query
	 *            Kompletter SQL-Befehl zum Ausführen
	 * @return das geladene Warenkatalog-Objekt
	 */
	public static warenkatalogKl getWarenkatalogByQuery(sqlControl dbcon,
			String query) {
		dbcon.setQuery(query);
		dbcon.execSQL();
		// Only the first row is read; further rows of the query are ignored, and null is returned
		// when there is none.
		if (dbcon.cursorNext()) {
			warenkatalogKl w = new warenkatalogKl();
			w.id = dbcon.getResultInt("id");
			w.aufschlag = tools.stringToFloat(dbcon.getResult("aufschlag"));
			w.einkaufspreis = tools.stringToFloat(dbcon
					.getResult("einkaufspreis"));
			w.verkaufspreis = tools.stringToFloat(dbcon
					.getResult("verkaufspreis"));
			w.vorhanden = tools.stringToFloat(dbcon.getResult("vorhanden"));
			w.einheit = dbcon.getResultInt("einheit");
			w.hauptgruppe = dbcon.getResultInt("hauptgruppe");
			w.artikelnr = dbcon.getResult("artikelnr");
			w.bemerkungen = dbcon.getResult("bemerkungen");
			w.bezeichnung = dbcon.getResult("bezeichnung");
			w.alarmmenge = tools.stringToFloat(dbcon.getResult("alarmmenge"));
			w.lagerort = dbcon.getResultInt("lagerort");
			w.mwst = tools.stringToFloat(dbcon.getResult("mwst"));
			// Called after every column has been read: if it runs a query on the same dbcon,
			// execSQL replaces the shared result set, so reading afterwards would no longer hit
			// this row.
			w.einheitString = dbAccess.getComboBezeichnung(dbcon, w.einheit,
					dbAccess.EINHEIT);
			return w;
		}
		return null;
	}
}
