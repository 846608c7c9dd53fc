/*
 * Reads and writes the association's database tables through a caller-supplied sqlControl. Each
 * method sets a query, executes it and walks the cursor with cursorNext, then copies columns into
 * plain objects (contacts, accounts, bookings, inventory) or into comboKl lists used to fill Swing
 * comboboxes. Lookups by id return null when no row matches. Methods that issue a second query on
 * the same dbcon either finish reading the current row first, or collect ids into a list and query
 * afterwards.
 */
package Kita.Kitadb.verein.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.konten.klassen.bestandskontenKl;
import Kita.Kitadb.konten.klassen.buchungKl;
import Kita.Kitadb.konten.klassen.buchungskontenKl;

import java.util.LinkedList;

import javax.swing.JComboBox;

public class dbGet
{

	/* Liefert ein speziellen Objekt zurueck, dass die Bezeichnung und
	 * die id beinhaltet (fuer Comboboxen)
	 */
	public class comboKl
	{
		public int id;
		public String bezeichnung;
	}
	public class repeatsetKl
	{
		public int id;
		public String bezeichnung;
		public String prefix;
		public String suffix;
	}

	/**
	 * Not read anywhere in this class.
	 */
	static public int ALLE = 0;

    /**
     * Table names that callers pass as typ or db to the combo, lookup and delete methods below.
     */
    static public String ANREDE = "c_anreden";
    static public String FUNKTION = "c_funktion";
    static public String KONTAKT = "c_kontakte";
    static public String KONTOART = "k_kontoart";
    static public String BEITRAGSKLASSE = "v_beitragsklassen";
    static public String INVENTARGRUPPE = "i_c_inventargruppe";
    static public String ANSCHAFFUNGSART = "i_c_anschaffungsart";
    static public String STANDORT = "i_c_standort";

	/* Loeschen eines Eintrages, Uebergabe ist id */
	public void delFromDB (sqlControl dbcon, int id, String db)
	{
		// Removes the row with this id from the table named by db, which is one of the table
		// constants above.
		dbcon.setQuery("DELETE FROM "+db+" WHERE id='"+id+"'");
		dbcon.execSQL();
	}

	/* Liefert eine LinkedList mit den Eintraegen des uebergebenen Strings als Tabellenname zurueck */
	public LinkedList getComboListFromDb(sqlControl dbcon, String typ)
	{
		
		// The id ordering fixes the list order, and the combobox helpers rely on that order, so
		// that box index i matches list element i.
		dbcon.setQuery("SELECT * FROM "+typ+" ORDER BY id ASC");
		dbcon.execSQL();
		LinkedList returnList = new LinkedList();
		while (dbcon.cursorNext())
		{
			comboKl c = new comboKl();
			c.id = dbcon.getResultInt("id");
			c.bezeichnung = dbcon.getResult("bezeichnung");
			returnList.add(c);		
		}
		return returnList;
	}


	/* Liefert den String mit der Bezeichnung aus der Tabelle db mit der id */
	public String getComboBezeichnung (sqlControl dbcon, int id, String db)
	{
		// An empty string is returned when no row has this id.
		dbcon.setQuery("SELECT bezeichnung FROM "+db+" WHERE id='"+id+"'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			return dbcon.getResult("bezeichnung");
		}
		return "";
	}


	/* Liefert ein Kontakt(Person) mit der uebergebenen ID aus der Datenbank zurueck,
	 * oder null wenn Fehler waehrend der Selectierung */
	public kontaktKl getKontaktById (sqlControl dbcon, int id)
	{
		dbcon.setQuery("SELECT * FROM v_kontakte WHERE id='"+id+"'");
		dbcon.execSQL();

		if (dbcon.cursorNext())
		{
			kontaktKl k = new kontaktKl();
			k.id = id;
			k.kontaktnr = dbcon.getResult("kontaktnr");
			k.firma = dbcon.getResult("firma");
			k.vorname = dbcon.getResult("vorname");
			k.name = dbcon.getResult("name");
			k.strasse = dbcon.getResult("strasse");
			k.plz = dbcon.getResult("plz");
			k.ort = dbcon.getResult("ort");
			k.konto = dbcon.getResult("konto");
			k.blz = dbcon.getResult("blz");
			k.bank = dbcon.getResult("bank");
			k.bic = dbcon.getResult("bic");
			k.iban = dbcon.getResult("iban");
			k.tel = dbcon.getResult("tel");
			k.fax = dbcon.getResult("fax");
			k.mail = dbcon.getResult("mail");
			k.handy = dbcon.getResult("handy");
			k.homepage = dbcon.getResult("homepage");
			k.mitglied = dbcon.getResultInt("mitglied");
			k.allgemein = dbcon.getResultInt("allgemein");
			k.spender = dbcon.getResultInt("spender");
			// This first value comes from the contact's own beitrag column and may be replaced
			// below.
			k.beitrag = tools.stringToFloat( dbcon.getResult("beitrag"));
			k.aufnahmegebuehr = tools.stringToFloat(dbcon.getResult("aufnahmegebuehr"));
			k.eintrittsdatum = gt.getDate(dbcon.getResult("eintrittsdatum"));
			k.geburtstag = gt.getDate(dbcon.getResult("geburtstag"));
			k.anrede = dbcon.getResultInt("idanrede");
			k.anredeText = dbcon.getResult("anredetext");
			k.inhaber = dbcon.getResult("inhaber");
			k.funktion = dbcon.getResultInt("idfunktion");
			k.vertragsbeginn = gt.getDate(dbcon.getResult("vertragsbeginn"));
			k.vertragsende = gt.getDate(dbcon.getResult("vertragsende"));
			k.vertragsnr = dbcon.getResult("vertragsnr");
			k.bemerkung = dbcon.getResult("bemerkung");
			k.zahlungsart = dbcon.getResultInt("idzahlungsart");
			k.foto = dbcon.getResult("foto");
			k.beitragsklasse = dbcon.getResultInt("beitragsklasse");

			// Runs only after every field of the contact row has been read, because the same dbcon
			// now gets a new query. If the contact's beitragsklasse points to an existing
			// v_beitragsklassen row, that class's betrag replaces the contact's own beitrag.
			// Otherwise the value read above stays.
			dbcon.setQuery("SELECT b.betrag FROM v_beitragsklassen b, v_kontakte m " +
					"WHERE m.id='"+k.id+"' AND b.id=m.beitragsklasse");
			dbcon.execSQL();
			if (dbcon.cursorNext())
			{
				k.beitrag =
					tools.parseFloat(
							dbcon.getResult("b.betrag")
							);
			}

			return k;
		}
		else
		{
			// No contact row with this id.
			return null;
		}

	}

	

	/* Liefert eine LinkedList mit kontaktKl objekten zurueck,
	 * uebergeben wird der String mit dem selectstatment */
	public LinkedList getDTAUSlist (sqlControl dbcon, String query)
	{
		// The caller's query must return a column named m.id that holds an integer as text.
		// Integer.parseInt throws NumberFormatException otherwise.
		dbcon.setQuery(query);
		dbcon.execSQL();
		LinkedList idList = new LinkedList();
		// The ids are collected first, because getKontaktById reuses dbcon for its own queries.
		// The list then keeps the query's row order, and an entry is null if that id no longer
		// resolves to a contact.
		while (dbcon.cursorNext())
		{
			idList.add(dbcon.getResult("m.id"));
		}
		LinkedList retList = new LinkedList();
		if (idList != null)
		{
			for (int i=0;i<idList.size();i++)
			{
				String id = (String)idList.get(i);
				kontaktKl k = getKontaktById(dbcon, Integer.parseInt(id));
				retList.add(k);
			}
			return retList;
		}
		return null;
	}

	


	/* Liefert aus der Datenbank k_buchungskonten ein Objekt der Klasse buchungskontenKl zurueck */
	public  buchungskontenKl getBuchungskontoById (sqlControl dbcon, int id)
	{

		dbcon.setQuery("SELECT * FROM k_buchungskonten WHERE id='"+id+"'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			buchungskontenKl k = new buchungskontenKl();
			// The id is taken from the argument, not read back from the row; the same holds in the
			// other ById lookups.
			k.id = id;
			k.kontonr = dbcon.getResultInt("kontonr");
			k.bezeichnung = dbcon.getResult("bezeichnung");
			k.kontoart = dbcon.getResultInt("kontoart");
			return k;
		}
		return null;
	}

	/* Liefert ein Objekt der Klasse bestandskontenKl zurueck */
	public  bestandskontenKl getBestandskontoById (sqlControl dbcon, int id)
	{

		dbcon.setQuery("SELECT * FROM k_bestandskonten WHERE id='"+id+"'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			bestandskontenKl k = new bestandskontenKl();
			k.id = id;
			k.kontonr = dbcon.getResultInt("kontonr");
			k.bezeichnung = dbcon.getResult("bezeichnung");
			k.startstand = tools.stringToFloat( dbcon.getResult("startstand"));
			k.kredit = dbcon.getResultInt("kredit");
			return k;
		}
		return null;
	}

	/* Liefert ein Objekt der Klasse buchungKl zurueck */
	public  buchungKl getBuchungById (sqlControl dbcon, int id)
	{
		dbcon.setQuery("SELECT * FROM k_buchungen WHERE id='"+id+"'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			buchungKl b = new buchungKl();
			b.id = id;
			b.nr = dbcon.getResultInt("nr");
			b.bestandskonto = dbcon.getResultInt("bestandskonto");
			b.buchungskonto = dbcon.getResultInt("buchungskonto");
			b.datum = gt.getDate(dbcon.getResult("datum"));
			b.text = dbcon.getResult("text");
			b.an = dbcon.getResult("an");
			b.brutto = tools.stringToFloat( dbcon.getResult("brutto"));
			b.mwstProzent = tools.stringToFloat( dbcon.getResult("mwstprozent"));
			
			
			return b;
		}
		return null;
	}

	
	/* Liefert eine LinkedList mit comboKl objekten zurueck mit den Daten fuer die
	 * Beschreibung der Konten */
	public LinkedList getKontenList(sqlControl dbcon)
	{
		dbcon.setQuery("SELECT id, kontonr, bezeichnung " +
				"FROM k_buchungskonten " +
				"ORDER BY kontonr");
		dbcon.execSQL();
		LinkedList retList = new LinkedList();
		while (dbcon.cursorNext())
		{
			comboKl c = new comboKl();
			c.id = dbcon.getResultInt("id");
			// Prefixes the account number in brackets, e.g. kontonr 4100 and bezeichnung Miete
			// give "[4100] Miete".
			c.bezeichnung = "["+dbcon.getResult("kontonr")+"] "+dbcon.getResult("bezeichnung");
			retList.add(c);
		}
		return retList;
	}

	

	

	/**
	 * Returns members (mitglied = 1) whose mail looks usable; the returned objects carry only
	 * name, first name, mail and company.
	 */
	public LinkedList getAlleMitgliederEmail (sqlControl dbcon)
	{
		dbcon.setQuery("SELECT * FROM v_kontakte WHERE mitglied='1'");
		dbcon.execSQL();
		LinkedList retList = new LinkedList();
		while (dbcon.cursorNext())
		{
			kontaktKl k = new kontaktKl();
			k.vorname = dbcon.getResult("vorname");
			k.name = dbcon.getResult("name");
			k.mail = dbcon.getResult("mail");
			k.firma = dbcon.getResult("firma");
			if (k.mail.indexOf("@")>1)
			{
				retList.add(k);
			}
		}

		return retList;
	}


	/* ComboboxUpdate
	 * Uebernimmt das Updaten der comboboxen ohne das etwas ausgewaehlt wird
	 *  boolean neu bei true wird der letzte Eintrag als default gesetzt, bei false wird nichs gesetzt*/
	public LinkedList comboboxUpdate(sqlControl dbcon, String typ, JComboBox cbox, boolean neu)
	{
		// Clears and refills the box from the table, so the box shows exactly the current rows in
		// id order.
		LinkedList list = getComboListFromDb(dbcon, typ);
		cbox.removeAllItems();
		if (list != null)
		{
			for (int i=0;i<list.size();i++)
			{
				comboKl c = (comboKl) list.get(i);
				cbox.addItem(c.bezeichnung);
			}
		}

		// With neu the last entry is selected, e.g. 3 rows give index 2. Index -1 leaves the box
		// with no selection.
		if (neu) {cbox.setSelectedIndex(list.size()-1);}
		else {cbox.setSelectedIndex(-1);}
		return list;
	}

	/* Combobox Update Methode
	 * uebergeben Werte: Dbcon, typ, Combobox, Index zum selektieren (Anzahl der Elemente) (-1) nichts ist selected, (0) index ist 0, (1) index der Elementanzahl
	 */

	public LinkedList comboboxUpdate(sqlControl dbcon, String typ, JComboBox cbox, int sel)
	{
		LinkedList list = getComboListFromDb(dbcon, typ);
		cbox.removeAllItems();
		if (list != null)
		{
			for (int i=0;i<list.size();i++)
			{
				comboKl c = (comboKl) list.get(i);
				cbox.addItem(c.bezeichnung);
			}
		}

		// Only -1, 0 and 1 are handled; any other sel value makes no selectIndex call here.
		if (sel == -1) {cbox.setSelectedIndex(-1);} //nicht selektiert
		else if (sel == 0) {cbox.setSelectedIndex(0);} //index ist null
		else if (sel == 1) {cbox.setSelectedIndex(list.size()-1);} //index ist Anzahl aller Elemente
		return list;
	}
	
	/* Methode die eine Combox auffuellt und gleichzeitig in der db einfuegt */
	public LinkedList comboboxUpdateAdd(sqlControl dbcon, String input, String db, JComboBox cbox, boolean neu)
	{
		// Inserts the new text, then reloads the box and always selects the last entry in id
		// order, whatever neu holds.
		dbAccess.addCombo(dbcon, input, db);
		return comboboxUpdate(dbcon, db, cbox, true);
	}
	

	/* Erzeugt Standard-Eintraege in _beitraege fuer das uebergebene Jahr, sofern der Eintrag nicht bereits
	 * existiert */
	public  void prepareBezahltTable (sqlControl dbcon, int jahr)
	{
		// Member ids are gathered first, so the per-member queries below do not run while the
		// member result is still being read.
		LinkedList mitgliedsIdList = new LinkedList();
		dbcon.setQuery("SELECT id FROM v_kontakte WHERE mitglied='1'");
		dbcon.execSQL();
		while (dbcon.cursorNext())
		{
			mitgliedsIdList.add(dbcon.getResult("id"));
		}

		sqlConstructor sql;

		for (int i=0;i<mitgliedsIdList.size();i++)
		{
			int id = Integer.parseInt((String)(mitgliedsIdList.get(i)));
			dbcon.setQuery("SELECT id FROM v_beitraege " +
					"WHERE mitgliedsid='"+id+"' " +
					"AND jahr='"+jahr+"'");
			dbcon.execSQL();
			// Inserts a row only when none exists for this member and year, so repeated calls for
			// the same jahr do not create duplicates. For example, with members 3 and 7 where 7
			// already has a row, only member 3 gets a new row.
			if (!dbcon.cursorNext()) // wenn nicht vorhanden add
			{
				sql = new sqlConstructor();
				sql.prepInsert("v_beitraege");
				sql.addValues("jahr",
						sql.dbString(""+jahr)
						);
				sql.addValues("mitgliedsid",
						sql.dbString(""+id)
						);
				sql.endInsert();
				dbcon.execSQL(sql);
			}

		}
	}

	/* Liefert ein Objekt der Klasse inventarKl zurueck */
	public  inventarKl getInventarById (sqlControl dbcon, int id)
	{
		dbcon.setQuery("SELECT * FROM i_inventar WHERE id='"+id+"'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			inventarKl i = new inventarKl();
			i.id = id;
			// Fills every column of the inventory row. The three lookup fields and the number
			// fields are read as ints, the dates go through gt.getDate.
			i.anschaffungspreis = tools.stringToFloat( dbcon.getResult("anschaffungspreis"));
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
		return null;
	}

}
