/*
 * Serves as the data-access layer for addresses, vehicles, rental cars, invoices and related
 * documents, lookup tables and the configuration row. Apart from the record classes, each method
 * takes a sqlControl connection. Most methods set SQL text on it, execute it, then walk its cursor
 * with cursorNext and map columns by name onto small record objects or plain values. Because the
 * connection carries the current query, methods that need a second query first copy the rows they
 * read into a list. Document positions use a parent id of 0 to mark drafts: delTemp methods
 * discard them, copy methods fill them, and saveTemp methods reassign them to the real parent id
 * once it exists.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import java.sql.Date;
import java.util.LinkedList;

import javax.swing.JComboBox;

/**
 * Holds no instance state of its own. Its record classes are non-static inner classes, so creating
 * one needs a getFromDb instance, which the query methods supply through this.
 */
public class getFromDb
{
	/**
	 * Row of a_rechnungrepeatset as filled by getRepeatList: the id plus bezeichnung, prefix and
	 * suffix copied as text.
	 */
	public class repeatsetKl
	{
		public int id;
		public String bezeichnung, prefix, suffix;
	}

	/**
	 * Row of a_anreden as filled by getAnredenFromDb, holding only id and label.
	 */
	public class anredenKl
	{
		public int id;
		public String bezeichnung;
	}

	/**
	 * Row of a_titel as filled by getTitelFromDb, holding only id and label.
	 */
	public class titelKl
	{
		public int id;
		public String bezeichnung;
	}
	
	/**
	 * Row of a_sprachen as filled by getSprachenFromDb, holding only id and label.
	 */
	public class sprachenKl
	{
		public int id;
		public String bezeichnung;
	}

	/**
	 * Row of a_kfzmodell as filled by getKfzModellFromDb, holding only id and label.
	 */
	public class KfzModellKl
	{
		public int id;
		public String bezeichnung;
	}

	/**
	 * Flattened vehicle row built by getKfzListFromDb. Every column except id is kept as text,
	 * including km and kundenID, so no number parsing happens for this record.
	 */
	public class KfzListKl
	{
		public int id;
		public String bezeichnung;
		public String name;
		public String km;
		public String kundenID;
		public String kennzeichen;
		public String ez;
		public String hu;
		public String fgn;
		public String bild;
		public String remark;

		/**
		 * Resets the record to a blank state: id becomes 64000 and every text field becomes an
		 * empty string, so toString then yields an empty label.
		 */
		public void clear()
		{
			id = 64000;
			bezeichnung	 = "";
			name = "";
			km = "";
			kundenID = "";
			kennzeichen	 = "";
			ez = "";
			hu = "";
			fgn = "";
			bild = "";
			remark	 = "";
		}

		/**
		 * Returns bezeichnung, which getKfzListFromDb builds from plate and name, so list and
		 * combo widgets that call toString show that label. After clear it is empty, and before
		 * any assignment it is null.
		 */
		@Override
		public String toString()
		{
			return bezeichnung;
		}

	}

	/**
	 * Only filter value that getAdressen accepts; any other value makes it return null. The field
	 * is not final, so reassigning it changes which filter matches.
	 */
	public static int ALLE = 0;

	/**
	 * Table names passed as the db or typ argument of delFromDB, getComboBezeichnung, getCurrentId
	 * and the generic combo methods. delFromDB compares against LIEFERSCHEIN, BESTELLUNG, RECHNUNG
	 * and ANGEBOT, ignoring case, to decide which position table to clear first.
	 */
	public static String ANREDE = "a_anreden";
	public static String TITEL = "a_titel";
	public static String BRANCHE = "a_branchen";
	public static String GESFORM = "a_gesform";
	public static String SPRACHE = "a_sprache";
	public static String ABTEILUNG = "a_abteilung";
	public static String STATUS = "a_rechnungsstatus";
	public static String RECHNUNG = "a_rechnung";
	public static String ANGEBOT = "a_angebot";
	public static String LIEFERSCHEIN = "a_lieferschein";
	public static String QUITTUNG = "a_quittung";
	public static String MITARBEITER = "a_mitarbeiter";
	public static String POSITION = "a_positionen";
	public static String ANGEBOTSPOSITION = "a_angebotpos";
	public static String MAHNUNG = "a_mahnung";
	public static String WIEDERVORLAGE = "a_rechnungrepeat";
	public static String KONTAKT = "a_adress";
	public static String BESTELLUNG = "a_bestellung";

	public adressKl getAdresseById(sqlControl dbcon, int id)
	{
		// Loads the address through getAdressenFromDb and returns its first element, or null when
		// no row has that id. The int is inserted as a quoted literal, so 15 becomes id='15'.
		String sqlString = "SELECT * FROM a_adress WHERE id='" + id + "'";
		LinkedList result = getAdressenFromDb(dbcon, sqlString);
		
		if (result == null)
			return null;
		
		if (result.size() > 0)
			return (adressKl) result.get(0);
				
		return null;
	}

	/**
	 * Liefert Adressen aus der Datenbank und gibt sie als Litse zurück.
	 * 
	 * @param filter
	 *            WICHTIG!!! nur ALLE liefert Einträge, sonst null
	 * @return Liste mit Adress Objekten
	 */
	public LinkedList getAdressen(sqlControl dbcon, int filter)
	{
		String sqlString = new String();

		// With filter 0 (ALLE), every address row is loaded with no ORDER BY. Any other filter,
		// for example 3, skips the database and returns null, so callers must check for null.
		if (filter == ALLE)
		{
			sqlString = "SELECT * FROM a_adress";
			return getAdressenFromDb(dbcon, sqlString);
		}

		return null;
	}

	// ######################################################
	// Abfragen für Kfz Bereich

	public carKl getCarById(sqlControl dbcon, int id)
	{
		// Looks up one fahrzeuge row through getCarsFromDb and returns it as a carKl, or null when
		// no row matched.
		String sqlString = "SELECT * FROM fahrzeuge WHERE id='" + id + "'";
		LinkedList result = getCarsFromDb(dbcon, sqlString);
		
		if (result == null)
			return null;
		
		if (result.size() > 0)
			return (carKl) result.get(0);
		
		return null;
	}

	// ######################################################
	// Abfragen für Kfz Bereich

	public rentCarKl getRentCarById(sqlControl dbcon, int id)
	{
		// Same lookup for the mietwagen table, returning a rentCarKl or null when no row matched.
		String sqlString = "SELECT * FROM mietwagen WHERE id='" + id + "'";
		LinkedList result = getRentCarsFromDb(dbcon, sqlString);
		
		if (result == null)
			return null;
		
		if (result.size() > 0)
			return (rentCarKl) result.get(0);
		
		return null;
	}

	public LinkedList getCarsByKid(sqlControl dbcon, int kid)
	{
		// Returns all vehicles whose kundenID equals kid. An unknown customer yields an empty
		// list, not null.
		String sqlString = "SELECT * FROM fahrzeuge WHERE kundenID='" + kid + "'";
		
		return getCarsFromDb(dbcon, sqlString);
	}

	public LinkedList getRentCarsByKid(sqlControl dbcon, int kid)
	{
		// Returns all rental cars for the customer, mapped through getRentCarsFromDb. The list is
		// empty when none match.
		String sqlString = "SELECT * FROM mietwagen WHERE kundenID='" + kid + "'";
		
		return getRentCarsFromDb(dbcon, sqlString);
	}

	private LinkedList getCarsFromDb(sqlControl dbcon, String sqlString)
	{
		// Shared mapper for fahrzeuge rows: runs the given SQL and builds one carKl per cursor
		// row. Column and field names differ, e.g. fahrgestell goes to fgn, remark to komment and
		// kennzeichen to kz. Only id and kundenID are read as ints; all other columns stay text.
		dbcon.setQuery(sqlString);
		dbcon.execSQL(); 
		LinkedList returnList = new LinkedList();
		
		while (dbcon.cursorNext())
		{
			carKl c = new carKl();
			c.id = dbcon.getResultInt("id");
			c.kid = dbcon.getResultInt("kundenID");
			c.bild = dbcon.getResult("bild");
			c.ez = dbcon.getResult("ez");
			c.fgn = dbcon.getResult("fahrgestell");
			c.hu = dbcon.getResult("hu");
			c.km = dbcon.getResult("km");
			c.komment = dbcon.getResult("remark");
			c.kz = dbcon.getResult("kennzeichen");
			c.name = dbcon.getResult("name");
			c.snr2 = dbcon.getResult("snr2");
			c.snr3 = dbcon.getResult("snr3");
			returnList.add(c);
		}
		return returnList;
	}

	private LinkedList getRentCarsFromDb(sqlControl dbcon, String sqlString)
	{
		// Mapper for mietwagen rows. It fills the same base fields as getCarsFromDb plus the
		// rental columns: second and third picture, km agreement, rental remark, renter, and
		// contract start and end. All of these are kept as text.
		dbcon.setQuery(sqlString);
		dbcon.execSQL(); 
		LinkedList returnList = new LinkedList();
		
		while (dbcon.cursorNext())
		{
			rentCarKl c = new rentCarKl();
			c.id = dbcon.getResultInt("id");
			c.kid = dbcon.getResultInt("kundenID");
			c.bild = dbcon.getResult("bild");
			c.ez = dbcon.getResult("ez");
			c.fgn = dbcon.getResult("fahrgestell");
			c.hu = dbcon.getResult("hu");
			c.km = dbcon.getResult("km");
			c.komment = dbcon.getResult("remark");
			c.kz = dbcon.getResult("kennzeichen");
			c.name = dbcon.getResult("name");
			c.bild2 = dbcon.getResult("bild2");
			c.bild3 = dbcon.getResult("bild3");
			c.kmvereinbarung = dbcon.getResult("kmvereinbarung");
			c.rentremark = dbcon.getResult("rentremark");
			c.mieter = dbcon.getResult("mieter");
			c.vertragsbegin = dbcon.getResult("vertragsbegin");
			c.vertragsende = dbcon.getResult("vertragsende");
			c.snr2 = dbcon.getResult("snr2");
			c.snr3 = dbcon.getResult("snr3");
			returnList.add(c);
		}
		return returnList;
	}

	/**
	 * Liefert zu einem KfzModell die ID zurück
	 * 
	 * @param name
	 *            Modellbezeichnung
	 * @return String mit gefundener ID aus DB
	 */
	public static String getCarModellIdFromDb(sqlControl dbcon, String name)
	{
		// Static, so it can be called without an instance. The model name is quoted by
		// sqlConstructor.dbString before being appended, and the id column is returned as text
		// rather than an int.
		sqlConstructor sql = new sqlConstructor();
		dbcon.setQuery("SELECT id FROM a_kfzmodell WHERE bezeichnung=" + sql.dbString(name));
		dbcon.execSQL();
		// Writes the looked-up model name to standard output on every call.
		System.out.println("get from db: " + name);
		return dbcon.getResult("id");
	}

	/**
	 * Liefert die Kfz Modelle als LinkedListe zurück
	 * 
	 * @return Liste mit den Kfz Modellen
	 */
	public LinkedList getKfzModellFromDb(sqlControl dbcon)
	{
		// Loads all a_kfzmodell rows, with no ORDER BY, into KfzModellKl records holding id and
		// bezeichnung.
		dbcon.setQuery("SELECT * FROM a_kfzmodell");
		dbcon.execSQL();
		
		LinkedList returnList = new LinkedList();

		while (dbcon.cursorNext())
		{
			KfzModellKl s = new KfzModellKl();
			s.id = dbcon.getResultInt("id");
			s.bezeichnung = dbcon.getResult("bezeichnung");
			returnList.add(s);
		}

		return returnList;
	}

	/**
	 * Liefert KfzListe zu einer übergebenen Kd-Nr. zurück
	 * 
	 */
	public LinkedList getKfzListByIdKunde(sqlControl dbcon, int idKunde)
	{
		// Filters the Fahrzeuge table by kundenID and maps the rows through getKfzListFromDb into
		// KfzListKl records rather than carKl.
		String s = "SELECT * FROM Fahrzeuge WHERE kundenID='" + idKunde + "'";
		return getKfzListFromDb(dbcon, s);
	}

	/**
	 * Liefert eine Liste mit Kfz Daten zurück und gibt Sie als Liste zurück
	 * 
	 */
	public LinkedList<KfzListKl> getKfzListFromDb(sqlControl dbcon, String query)
	{
		// Accepts any caller-built SQL whose result has the vehicle columns read below. It is
		// declared to return LinkedList<KfzListKl> but fills a raw list. An empty result gives an
		// empty list.
		dbcon.setQuery(query);
		dbcon.execSQL();
		
		LinkedList returnList = new LinkedList();

		while (dbcon.cursorNext())
		{
			KfzListKl s = new KfzListKl();
			s.id = dbcon.getResultInt("id");
			// The display label is plate, two spaces, model name: kennzeichen 'AB 123' and name
			// 'Golf' give 'AB 123  Golf', which toString then returns.
			s.bezeichnung = dbcon.getResult("kennzeichen") + "  " + dbcon.getResult("name");
			s.name = dbcon.getResult("name");
			s.bild = dbcon.getResult("bild");
			s.ez = dbcon.getResult("ez");
			s.fgn = dbcon.getResult("fahrgestell");
			s.hu = dbcon.getResult("hu");
			s.kennzeichen = dbcon.getResult("kennzeichen");
			s.km = dbcon.getResult("km");
			// kundenID stays a string here, whereas getCarsFromDb reads the same column as an int.
			s.kundenID = dbcon.getResult("kundenID");
			s.remark = dbcon.getResult("remark");

			returnList.add(s);
		}

		return returnList;
	}

	public KfzListKl getKfzById(sqlControl dbcon, int id)
	{
		// Reuses getKfzListFromDb and takes element 0. When no row matches, get(0) throws; the
		// catch turns that, or any other exception from the query, into null.
		String s = "SELECT * FROM Fahrzeuge WHERE ID='" + id + "'";
		
		try
		{
			return (KfzListKl) getKfzListFromDb(dbcon, s).get(0);
		} catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Fügt einen Kfz Eintrag dem Kfz-Modell hinzu
	 * 
	 */
	public void addKfzModell(sqlControl dbcon, String input)
	{
		// Inserts only bezeichnung and leaves the id to the database. The text is quoted by
		// dbString before it goes into the VALUES clause.
		sqlConstructor sql = new sqlConstructor();
		dbcon.setQuery("INSERT INTO a_kfzmodell (bezeichnung) VALUES (" + sql.dbString(input) + ")");
		dbcon.execSQL();
	}

	/**
	 * Löscht einen Kfz Eintrag aus dem Kfz-Modell
	 * 
	 */
	public void delKfzModell(sqlControl dbcon, int id)
	{
		// Deletes the model row with this id. Nothing in this method checks whether vehicles still
		// refer to it.
		dbcon.setQuery("DELETE FROM a_kfzmodell WHERE id='" + id + "'");
		dbcon.execSQL();
	}

	// ########################################################
	// dbAccess für Auto/CarPanel

	/**
	 * Löscht einen Datensatz aus der Datenbank
	 * 
	 * @param id
	 *            ID des Fahrzeugs
	 */
	public void delFahrzeug(sqlControl dbcon, int id)
	{
		// Removes only the fahrzeuge row; no other table is touched by this call.
		dbcon.setQuery("DELETE FROM fahrzeuge WHERE id='" + id + "'");
		dbcon.execSQL();
	}

	/**
	 * Löscht einen Datensatz aus der Datenbank
	 * 
	 * @param id
	 *            ID des Mietfahrzeugs
	 */
	public void delMietFahrzeug(sqlControl dbcon, int id)
	{
		// Removes only the mietwagen row with this id.
		dbcon.setQuery("DELETE FROM mietwagen WHERE id='" + id + "'");
		dbcon.execSQL();
	}

	/**
	 * Liefert Adressen aus der Datenbank Adressen werden zurück gegeben
	 * 
	 * @return Liste mit Adress Objekten
	 */
	private LinkedList getAdressenFromDb(sqlControl dbcon, String sqlString)
	{
		// Maps every a_adress column onto an adressKl. Integer flags and references such as
		// gesform, branche, anrede, titel and sprache are read with getResultInt. The money values
		// kreditrahmen and betrag go through tools.stringToFloat, date columns go through
		// gt.getDate, and everything else stays text.
		dbcon.setQuery(sqlString);
		dbcon.execSQL();
		
		LinkedList returnList = new LinkedList();

		// Daten in adressKl schreiben
		while (dbcon.cursorNext())
		{
			adressKl a = new adressKl();
			a.id = dbcon.getResultInt("id");
			a.position = dbcon.getResult("position");
			a.abteilung = dbcon.getResult("abteilung");
			a.steuernr = dbcon.getResult("steuernr");
			a.kontaktnr = dbcon.getResult("kontaktnr");
			a.firma = dbcon.getResult("firma");
			a.gesform = dbcon.getResultInt("gesform");
			a.branche = dbcon.getResultInt("branche");
			a.kunde = dbcon.getResultInt("kunde");
			a.lieferant = dbcon.getResultInt("lieferant");
			a.service = dbcon.getResultInt("service");
			a.allgemein = dbcon.getResultInt("allgemein");
			a.anrede = dbcon.getResultInt("anrede");
			a.titel = dbcon.getResultInt("titel");
			a.sprache = dbcon.getResultInt("sprache");
			a.vorname = dbcon.getResult("vorname");
			// kreditrahmen is stored as text and converted to a float here. How empty or malformed
			// text converts is decided by tools.stringToFloat.
			a.kreditrahmen = tools.stringToFloat(dbcon.getResult("kreditrahmen"));
			a.name = dbcon.getResult("name");
			a.strasse = dbcon.getResult("strasse");
			a.nr = dbcon.getResult("nr");
			a.land = dbcon.getResult("land");
			a.plz = dbcon.getResult("plz");
			a.ort = dbcon.getResult("ort");
			a.tel = dbcon.getResult("tel");
			a.fax = dbcon.getResult("fax");
			a.handy = dbcon.getResult("handy");
			a.mail = dbcon.getResult("mail");
			a.anredeText = dbcon.getResult("anredeText");
			a.homepage = dbcon.getResult("homepage");
			a.bank = dbcon.getResult("bank");
			a.konto = dbcon.getResult("konto");
			a.blz = dbcon.getResult("blz");
			a.bic = dbcon.getResult("bic");
			a.iban = dbcon.getResult("iban");
			a.konto = dbcon.getResult("konto");
			// Date columns arrive as strings and are parsed by gt.getDate. The birthday,
			// admission, contact and founding dates below use the same conversion.
			a.faellig = gt.getDate(dbcon.getResult("faellig"));
			a.verwendungszweck = dbcon.getResult("verwendungszweck");
			a.betrag = tools.stringToFloat(dbcon.getResult("betrag"));
			a.zahlung = dbcon.getResultInt("zahlung");
			a.geburtstag = gt.getDate(dbcon.getResult("geburtstag"));
			a.aufnahmedatum = gt.getDate(dbcon.getResult("aufnahmedatum"));
			a.letzterkontakt = gt.getDate(dbcon.getResult("letzterkontakt"));
			a.firmengruendung = gt.getDate(dbcon.getResult("firmengruendung"));
			a.naechsterkontakt = gt.getDate(dbcon.getResult("naechsterkontakt"));
			a.bemerkung = dbcon.getResult("bemerkung");
			// Delivery and billing addresses are separate column groups, prefixed liefer_ and
			// rechnung_. They are copied as text next to the main address fields.
			a.liefer_name = dbcon.getResult("liefer_name");
			a.liefer_strasse = dbcon.getResult("liefer_strasse");
			a.liefer_nr = dbcon.getResult("liefer_nr");
			a.liefer_plz = dbcon.getResult("liefer_plz");
			a.liefer_land = dbcon.getResult("liefer_land");
			a.liefer_ort = dbcon.getResult("liefer_ort");
			a.rechnung_name = dbcon.getResult("rechnung_name");
			a.rechnung_strasse = dbcon.getResult("rechnung_strasse");
			a.rechnung_nr = dbcon.getResult("rechnung_nr");
			a.rechnung_plz = dbcon.getResult("rechnung_plz");
			a.rechnung_land = dbcon.getResult("rechnung_land");
			a.rechnung_ort = dbcon.getResult("rechnung_ort");
			a.zahlungsverhalten = dbcon.getResultInt("zahlungsverhalten");
			a.hrnr = dbcon.getResult("hrnr");

			returnList.add(a);
		}
		// Daten sind geschrieben

		return returnList;
	}

	/**
	 * löscht einen Eintrag in der DB
	 * 
	 */
	public void delAdress(sqlControl dbcon, int id)
	{
		// Deletes only the a_adress row. Vehicles or documents that carry this id as kundenID are
		// not removed by this call.
		dbcon.setQuery("DELETE FROM a_adress WHERE id='" + id + "'");
		dbcon.execSQL();
	}

	public void delMahnung(sqlControl dbcon, int id)
	{
		// Deletes one dunning notice by id; the invoice it refers to stays untouched.
		dbcon.setQuery("DELETE FROM a_mahnung WHERE id='" + id + "'");
		dbcon.execSQL();
	}

	/**
	 * löscht einen Eintrag in der DB
	 * 
	 */
	public void delFromDB(sqlControl dbcon, int id, String db)
	{
		// zugehörige Positionen zuerst löschen
		if (db.equalsIgnoreCase(LIEFERSCHEIN))
		{
			// Child rows are removed before the parent so no position rows remain pointing at a
			// deleted document. Example: delFromDB(dbcon, 7, RECHNUNG) first deletes the
			// a_positionen rows with rechnungsid 7, then the a_rechnung row with id 7.
			dbcon.setQuery("DELETE FROM a_lieferpos WHERE lieferid='" + id + "'");
			dbcon.execSQL();
		}
		else if (db.equalsIgnoreCase(BESTELLUNG))
		{
			dbcon.setQuery("DELETE FROM a_bestellpos WHERE bestellid='" + id + "'");
			dbcon.execSQL();
		}
		else if (db.equalsIgnoreCase(RECHNUNG))
		{
			dbcon.setQuery("DELETE FROM a_positionen WHERE rechnungsid='" + id + "'");
			dbcon.execSQL();
		}
		else if (db.equalsIgnoreCase(ANGEBOT))
		{
			dbcon.setQuery("DELETE FROM a_angebotpos WHERE angebotsid='" + id + "'");
			dbcon.execSQL();
		}
		
		// Runs for every table name, including those without a position table such as a_quittung
		// or a_mahnung, where this is the only delete. The name is appended unquoted, so db must
		// be an exact table name.
		dbcon.setQuery("DELETE FROM " + db + " WHERE id='" + id + "'");
		dbcon.execSQL();
	}

	/**
	 * Liefert Anredeoptionen aus der DB zurück.
	 * 
	 * @return Litse mit Anrede Optionen
	 */
	public LinkedList getAnredenFromDb(sqlControl dbcon)
	{
		// Loads every salutation option, with no ORDER BY, as anredenKl records.
		dbcon.setQuery("SELECT * FROM a_anreden");
		dbcon.execSQL();
		
		LinkedList returnList = new LinkedList();

		while (dbcon.cursorNext())
		{
			anredenKl a = new anredenKl();
			a.id = dbcon.getResultInt("id");
			a.bezeichnung = dbcon.getResult("bezeichnung");
			returnList.add(a);
		}

		return returnList;
	}

	public void addAnrede(sqlControl dbcon, String input)
	{
		sqlConstructor sql = new sqlConstructor();
		// Adds a salutation; the label is quoted by dbString and the id is left to the database.
		dbcon.setQuery("INSERT INTO a_anreden (bezeichnung) VALUES (" + sql.dbString(input) + ")");
		dbcon.execSQL();
	}

	public void delAnrede(sqlControl dbcon, int id)
	{
		// Removes the salutation with this id. Addresses storing that id then resolve to an empty
		// label through getComboBezeichnung.
		dbcon.setQuery("DELETE FROM a_anreden WHERE id='" + id + "'");
		dbcon.execSQL();
	}

	public LinkedList getTitelFromDb(sqlControl dbcon)
	{
		// Loads every title option, with no ORDER BY, as titelKl records.
		dbcon.setQuery("SELECT * FROM a_titel");
		dbcon.execSQL();
		
		LinkedList returnList = new LinkedList();

		while (dbcon.cursorNext())
		{
			titelKl t = new titelKl();
			t.id = dbcon.getResultInt("id");
			t.bezeichnung = dbcon.getResult("bezeichnung");
			returnList.add(t);
		}

		return returnList;
	}

	// ###################################################################################3
	// dbAccess Adress 2

	public void addTitel(sqlControl dbcon, String input)
	{
		sqlConstructor sql = new sqlConstructor();
		// Adds a title label, quoted by dbString.
		dbcon.setQuery("INSERT INTO a_titel (bezeichnung) VALUES (" + sql.dbString(input) + ")");
		dbcon.execSQL();
	}

	public void delTitel(sqlControl dbcon, int id)
	{
		// Removes the title with this id.
		dbcon.setQuery("DELETE FROM a_titel WHERE id='" + id + "'");
		dbcon.execSQL();
	}

	public LinkedList getSprachenFromDb(sqlControl dbcon)
	{
		// Loads every language option from a_sprachen as sprachenKl records.
		dbcon.setQuery("SELECT * FROM a_sprachen");
		dbcon.execSQL();
		
		LinkedList returnList = new LinkedList();

		while (dbcon.cursorNext())
		{
			sprachenKl s = new sprachenKl();
			s.id = dbcon.getResultInt("id");
			s.bezeichnung = dbcon.getResult("bezeichnung");
			returnList.add(s);
		}

		return returnList;
	}

	public void addSprache(sqlControl dbcon, String input)
	{
		sqlConstructor sql = new sqlConstructor();
		// Adds a language label to a_sprachen, quoted by dbString.
		dbcon.setQuery("INSERT INTO a_sprachen (bezeichnung) VALUES (" + sql.dbString(input) + ")");
		dbcon.execSQL();
	}

	public void delSprache(sqlControl dbcon, int id)
	{
		// Removes the language row with this id from a_sprachen.
		dbcon.setQuery("DELETE FROM a_sprachen WHERE id='" + id + "'");
		dbcon.execSQL();
	}

	/**
	 * Liefert Gesellschaftsformen aus der DB zurück.
	 * 
	 * @return Liste mit Gesellschaftsformen
	 */
	public LinkedList getgesFormFromDb(sqlControl dbcon)
	{
		// Returns comboKl records instead of a dedicated class, so the result fits the same
		// handling as the generic combo loaders.
		dbcon.setQuery("SELECT * FROM a_gesform");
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

	public void addGesform(sqlControl dbcon, String input)
	{
		sqlConstructor sql = new sqlConstructor();
		// Adds a legal-form label, quoted by dbString.
		dbcon.setQuery("INSERT INTO a_gesform (bezeichnung) VALUES (" + sql.dbString(input) + ")");
		dbcon.execSQL();
	}

	public void delGesform(sqlControl dbcon, int id)
	{
		// Removes the legal-form row with this id.
		dbcon.setQuery("DELETE FROM a_gesform WHERE id='" + id + "'");
		dbcon.execSQL();
	}

	/**
	 * Liefert Branchen aus der DB zurück.
	 * 
	 * @return Liste mit Branchen
	 */
	public LinkedList getBranchenFromDb(sqlControl dbcon)
	{
		// Loads branch options as comboKl records, with no ORDER BY.
		dbcon.setQuery("SELECT * FROM a_branchen");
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

	/**
	 * Liefert comboOptionen aus der DB zurück.
	 * 
	 * @param typ
	 *            Name der Tabelle
	 * @return Liste mit Combo Optionen
	 */
	public LinkedList getComboFromDb(sqlControl dbcon, String typ)
	{
		// Generic form of the lookup loaders. typ is spliced in as the table name, so this works
		// for any table with id and bezeichnung columns, such as BRANCHE or GESFORM. Rows come
		// back unsorted, unlike getComboListFromDb.
		dbcon.setQuery("SELECT * FROM " + typ);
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

	/**
	 * Fügt einen Eintrag in die DB ein.
	 * 
	 * @param input
	 *            Bezeichnung
	 * @param typ
	 *            Name der Tabelle
	 */
	public void addCombo(sqlControl dbcon, String input, String typ)
	{
		sqlConstructor sql = new sqlConstructor();
		// The table name is appended as given, while only the label is quoted by dbString. For
		// example, typ a_branchen produces INSERT INTO a_branchen (bezeichnung) VALUES followed by
		// the quoted input.
		dbcon.setQuery("INSERT INTO " + typ + " (bezeichnung) VALUES (" + sql.dbString(input) + ")");
		// Prints the complete statement to standard output before it runs.
		System.out.println(dbcon.getQuery());
		dbcon.execSQL();
	}

	public void delCombo(sqlControl dbcon, int id, String typ)
	{
		// Generic delete by id for any lookup table named in typ.
		dbcon.setQuery("DELETE FROM " + typ + " WHERE id='" + id + "'");
		dbcon.execSQL();
	}

	public void addBranche(sqlControl dbcon, String input)
	{
		sqlConstructor sql = new sqlConstructor();
		// Adds a branch label, quoted by dbString.
		dbcon.setQuery("INSERT INTO a_branchen (bezeichnung) VALUES (" + sql.dbString(input) + ")");
		dbcon.execSQL();
	}

	public void delBranche(sqlControl dbcon, int id)
	{
		// Removes the branch row with this id.
		dbcon.setQuery("DELETE FROM a_branchen WHERE id='" + id + "'");
		dbcon.execSQL();
	}
	
	public String getComboBezeichnung(sqlControl dbcon, int id, String db)
	{
		// Resolves a stored lookup id back to its label. It returns an empty string, not null,
		// when no row has that id, for example id 0 in a table without row 0.
		dbcon.setQuery("SELECT bezeichnung FROM " + db + " WHERE id='" + id + "'");
		dbcon.execSQL();
		
		if (dbcon.cursorNext())
		{
			return dbcon.getResult("bezeichnung");
		}
		
		return "";
	}

	public mitarbeiterKl getMitarbeiterById(sqlControl dbcon, int id)
	{
		// Reads at most the first matching row, and id is copied from the argument rather than the
		// result. Text fields stay strings; abteilung, soll, urlaub, fuehrerschein and pkw are
		// ints, and the three dates go through gt.getDate.
		dbcon.setQuery("SELECT * FROM a_mitarbeiter WHERE id='" + id + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			mitarbeiterKl m = new mitarbeiterKl();
			m.id = id;
			m.bezeichnung = dbcon.getResult("bezeichnung");
			m.name = dbcon.getResult("name");
			m.vorname = dbcon.getResult("vorname");
			m.strasse = dbcon.getResult("strasse");
			m.plz = dbcon.getResult("plz");
			m.ort = dbcon.getResult("ort");
			m.tel = dbcon.getResult("tel");
			m.fax = dbcon.getResult("fax");
			m.handy = dbcon.getResult("handy");
			m.mail = dbcon.getResult("mail");
			m.abteilung = dbcon.getResultInt("abteilung");
			m.position = dbcon.getResult("position");
			m.eintritt = gt.getDate(dbcon.getResult("eintritt"));
			m.austritt = gt.getDate(dbcon.getResult("austritt"));
			m.geburtstag = gt.getDate(dbcon.getResult("geburtstag"));
			m.soll = dbcon.getResultInt("soll");
			m.urlaub = dbcon.getResultInt("urlaub");
			m.soznr = dbcon.getResult("soznr");
			m.qualifizierung = dbcon.getResult("qualifizierung");
			m.konto = dbcon.getResult("konto");
			m.bank = dbcon.getResult("bank");
			m.blz = dbcon.getResult("blz");
			m.familienstand = dbcon.getResult("familienstand");
			m.kinder = dbcon.getResult("kinder");
			// The column is named bemerkungen (plural) while the field is bemerkung.
			m.bemerkung = dbcon.getResult("bemerkungen");
			m.fuehrerschein = dbcon.getResultInt("fuehrerschein");
			m.pkw = dbcon.getResultInt("pkw");

			return m;
		}

		return null;
	}

	public rechnungKl getRechnungById(sqlControl dbcon, int id)
	{
		// Builds a full rechnungKl from a_rechnung. betragBrutto, betragNetto and mwst are stored
		// as text and parsed with staticFkt.stringToFloat, while frist and status are ints.
		// Returns null when no row has this id.
		dbcon.setQuery("SELECT * FROM a_rechnung WHERE id='" + id + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			rechnungKl r = new rechnungKl();
			r.id = id;
			r.absender = dbcon.getResult("absender");
			r.absenderKlein = dbcon.getResult("absenderKlein");
			r.empfaenger = dbcon.getResult("empfaenger");
			r.kundennr = dbcon.getResult("kundennr");
			r.auftragsnr = dbcon.getResult("auftragsnr");
			r.rechnungsnr = dbcon.getResult("rechnungsnr");
			r.datum = gt.getDate(dbcon.getResult("datum"));
			r.bestellungVom = gt.getDate(dbcon.getResult("bestellungVom"));
			r.frist = dbcon.getResultInt("frist");
			r.bearbeiter = dbcon.getResult("bearbeiter");
			r.steuernr = dbcon.getResult("steuernr");
			r.kfzID = dbcon.getResult("kfzID");
			r.anrede = dbcon.getResult("anrede");
			r.text = dbcon.getResult("text");
			r.positionen = dbcon.getResult("positionen");
			r.betragBrutto = staticFkt.stringToFloat(dbcon.getResult("betragBrutto"));
			r.betragNetto = staticFkt.stringToFloat(dbcon.getResult("betragNetto"));
			r.mwst = staticFkt.stringToFloat(dbcon.getResult("mwst"));
			r.text2 = dbcon.getResult("text2");
			r.bankverbindung = dbcon.getResult("bankverbindung");
			r.bank = dbcon.getResult("bank");
			r.konto = dbcon.getResult("konto");
			r.blz = dbcon.getResult("blz");
			r.iban = dbcon.getResult("iban");
			r.bic = dbcon.getResult("bic");
			r.logo =dbcon.getResult("logo");
			r.status = dbcon.getResultInt("status");
			
			return r;
		}

		return null;
	}

	public rechnungKl getBestellungById(sqlControl dbcon, int id)
	{
		// Reuses rechnungKl for orders: bestellnr lands in rechnungsnr, lieferantennr in kundennr,
		// and bemerkung and eingang go to the bestlg fields. Fields not read here keep whatever
		// rechnungKl starts with.
		dbcon.setQuery("SELECT * FROM a_bestellung WHERE id='" + id + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			rechnungKl r = new rechnungKl();
			r.id = id;
			r.absender = dbcon.getResult("absender");
			r.absenderKlein = dbcon.getResult("absenderKlein");
			r.anrede = dbcon.getResult("anrede");
			r.bearbeiter = dbcon.getResult("bearbeiter");
			r.rechnungsnr = dbcon.getResult("bestellnr");
			r.empfaenger = dbcon.getResult("empfaenger");
			// im Logo Pfad sind Backslashes als * gespeichert
			r.logo = dbcon.getResult("logo").replace("*", "\\");
			// Reverses the encoding done in saveStandardFelder, so a stored 'C:*img*logo.png'
			// becomes 'C:\img\logo.png'. The other document loaders here read logo without this
			// decoding.
			r.datum = gt.getDate(dbcon.getResult("datum"));
			r.kundennr = dbcon.getResult("lieferantennr");
			r.text = dbcon.getResult("text");
			r.text2 = dbcon.getResult("text2");
			r.bestlgBemerkung = dbcon.getResult("bemerkung");
			r.bestlgEingang = gt.getDate(dbcon.getResult("eingang"));
			return r;
		}

		return null;
	}

	public mahnungKl getMahnungById(sqlControl dbcon, int id)
	{
		// Loads a dunning notice: its invoice id as an int, its text, the fee parsed from text,
		// and the date through gt.getDate.
		dbcon.setQuery("SELECT * FROM a_mahnung WHERE id='" + id + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			mahnungKl m = new mahnungKl();
			m.id = id;
			m.rechnungsid = dbcon.getResultInt("rechnungsid");
			m.text = dbcon.getResult("text");
			m.mahngebuehr = staticFkt.stringToFloat(dbcon.getResult("mahngebuehr"));
			m.datum = gt.getDate(dbcon.getResult("datum"));

			return m;
		}

		return null;
	}

	public rechnungKl getLieferscheinById(sqlControl dbcon, int id)
	{
		// Reads a delivery note into rechnungKl, with lieferscheinnr placed in rechnungsnr. No
		// amounts, frist or status are read.
		dbcon.setQuery("SELECT * FROM a_lieferschein WHERE id='" + id + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			rechnungKl r = new rechnungKl();
			r.id = id;
			r.absender = dbcon.getResult("absender");
			r.absenderKlein = dbcon.getResult("absenderKlein");
			r.empfaenger = dbcon.getResult("empfaenger");
			r.kundennr = dbcon.getResult("kundennr");
			r.auftragsnr = dbcon.getResult("auftragsnr");
			r.rechnungsnr = dbcon.getResult("lieferscheinnr");
			r.datum = gt.getDate(dbcon.getResult("datum"));
			r.bestellungVom = gt.getDate(dbcon.getResult("bestellungVom"));
			r.bearbeiter = dbcon.getResult("bearbeiter");
			r.anrede = dbcon.getResult("anrede");
			r.text = dbcon.getResult("text");
			r.positionen = dbcon.getResult("positionen");
			r.text2 = dbcon.getResult("text2");
			r.bankverbindung = dbcon.getResult("bankverbindung");
			r.logo = dbcon.getResult("logo");

			return r;
		}

		return null;
	}

	public rechnungKl getQuittungById(sqlControl dbcon, int id)
	{
		// Receipt columns are named brutto and netto here, unlike betragBrutto and betragNetto in
		// a_rechnung. All three amounts are parsed from text into floats.
		dbcon.setQuery("SELECT * FROM a_quittung WHERE id='" + id + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			rechnungKl r = new rechnungKl();
			r.id = id;
			r.absender = dbcon.getResult("absender");
			r.empfaenger = dbcon.getResult("empfaenger");
			r.rechnungsnr = dbcon.getResult("quittungsnr");
			r.text = dbcon.getResult("text");
			r.text2 = dbcon.getResult("text2");
			r.datum = gt.getDate(dbcon.getResult("datum"));
			r.betragBrutto = staticFkt.stringToFloat(dbcon.getResult("brutto"));
			r.betragNetto = staticFkt.stringToFloat(dbcon.getResult("netto"));
			r.mwst = staticFkt.stringToFloat(dbcon.getResult("mwst"));
			r.logo = dbcon.getResult("logo");

			return r;
		}

		return null;
	}

	public void setConfigQuittung(sqlControl dbcon, String s, String mwstS, boolean autonum)
	{
		// a_config is handled as a single settings row. If any row exists, it is updated with no
		// WHERE clause; otherwise one row is inserted. The flag is stored as 1 or 0, and the VAT
		// text is parsed to a float first, so a parsed value of 19 is written as '19.0'.
		sqlConstructor sql = new sqlConstructor();
		float mwstF = staticFkt.parseFloat(mwstS);
		dbcon.setQuery("SELECT * FROM a_config");
		dbcon.execSQL();
		int au = 0;
		if (autonum)
		{
			au = 1;
		}
		// Only whether a row exists matters; the contents of the selected row are not read.
		if (dbcon.cursorNext())
		{
			dbcon.setQuery("UPDATE a_config SET quittungstext=" + sql.dbString(s) + ", qautonum='" + au + "' , qmwst='" + mwstF + "'");
		}
		else
		{
			dbcon.setQuery("INSERT INTO a_config (quittungstext, qautonum, qmwst) VALUES (" + sql.dbString(s) + " , '" + au + "' , '" + mwstF + "')");
		}
		dbcon.execSQL();
	}

	public void setConfigLieferschein(sqlControl dbcon, String s1, String s2, boolean autonum)
	{
		// Same update-or-insert pattern for the delivery-note texts s1 and s2 and the numbering
		// flag lautonum, stored as 1 or 0.
		sqlConstructor sql = new sqlConstructor();
		dbcon.setQuery("SELECT * FROM a_config");
		dbcon.execSQL();
		int au = 0;
		if (autonum)
		{
			au = 1;
		}
		if (dbcon.cursorNext())
		{
			dbcon.setQuery("UPDATE a_config SET lieferscheintext=" + sql.dbString(s1) + " , lautonum='" + au + "' , " + "lieferscheintext2=" + sql.dbString(s2));
		}
		else
		{
			dbcon.setQuery("INSERT INTO a_config (lieferscheintext, lautonum, lieferscheintext2) VALUES (" + sql.dbString(s1) + " , '" + au + "' , " + sql.dbString(s2) + ")");
		}
		dbcon.execSQL();
	}

	public void setConfigRechnung(sqlControl dbcon, String s1, String s2, String mwst, String frist, boolean autonum, boolean autonumauftrag, String einheit)
	{
		sqlConstructor sql = new sqlConstructor();
		float mw = staticFkt.parseFloat(mwst);
		// Inputs are converted before the SQL is built: mwst to float, frist to int via
		// staticFkt.stringToInt, and both flags to 1 or 0. For example, autonum true and
		// autonumauftrag false give rautonum '1' and rautonumauftrag '0'. einheit becomes
		// rstandardeinheit, which getStandardeinheit reads back.
		int fr = staticFkt.stringToInt(frist);
		int au = 0;
		int auauf = 0;
		if (autonum)
		{
			au = 1;
		}
		if (autonumauftrag)
		{
			auauf = 1;
		}

		dbcon.setQuery("SELECT * FROM a_config");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			dbcon.setQuery("UPDATE a_config SET rechnungstext=" + sql.dbString(s1) + " , " + "rechnungstext2=" + sql.dbString(s2) + " ,  " + "rmwst='" + mw + "' , " + "rautonum='" + au
					+ "' , " + "rautonumauftrag='" + auauf + "' , " + "rfrist='" + fr + "' , " + "rstandardeinheit=" + sql.dbString(einheit));
		}
		else
		{
			dbcon.setQuery("INSERT INTO a_config (rechnungstext, rechnungstext2, rmwst, rautonum, rautonumauftrag, rfrist, rstandardeinheit) VALUES (" + sql.dbString(s1) + " , " + sql.dbString(s2) + " , '" + mw + "' , '" + au + "' , '" + auauf + "' , '" + fr + "' , " + sql.dbString(einheit) + ")");
		}
		dbcon.execSQL();
	}

	public void setConfigMahnnung(sqlControl dbcon, String s, String gebuehr)
	{
		sqlConstructor sql = new sqlConstructor();
		// Dunning settings use the same pattern: the fee text is parsed to a float and written
		// together with mahnungstext.
		float gb = staticFkt.parseFloat(gebuehr);
		dbcon.setQuery("SELECT * FROM a_config");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			dbcon.setQuery("UPDATE a_config SET mahnungstext=" + sql.dbString(s) + " , " + "mahngebuehr='" + gb + "'");
		}
		else
		{
			dbcon.setQuery("INSERT INTO a_config (mahnungstext, mahngebuehr) VALUES (" + sql.dbString(s) + " , '" + gb + "')");
		}
		dbcon.execSQL();
	}

	public boolean getRechnungAutonum(sqlControl dbcon)
	{
		// Reads the flag written by setConfigRechnung. Only the value 1 counts as on, so 0, any
		// other number or a missing config row all give false.
		dbcon.setQuery("SELECT rautonum FROM a_config");
		dbcon.execSQL();
		boolean auto = false;
		if (dbcon.cursorNext())
		{
			if (dbcon.getResultInt("rautonum") == 1)
			{
				auto = true;
			}
		}
		return auto;
	}

	public boolean getAuftragAutonum(sqlControl dbcon)
	{
		// Order-number flag from setConfigRechnung; only 1 gives true.
		dbcon.setQuery("SELECT rautonumauftrag FROM a_config");
		dbcon.execSQL();
		boolean auto = false;
		if (dbcon.cursorNext())
		{
			if (dbcon.getResultInt("rautonumauftrag") == 1)
			{
				auto = true;
			}
		}
		return auto;
	}

	public boolean getAngebotAutonum(sqlControl dbcon)
	{
		// Offer numbering flag written by setConfigAngebot; only 1 gives true.
		dbcon.setQuery("SELECT aautonum FROM a_config");
		dbcon.execSQL();
		boolean auto = false;
		if (dbcon.cursorNext())
		{
			if (dbcon.getResultInt("aautonum") == 1)
			{
				auto = true;
			}
		}
		return auto;
	}

	public boolean getLieferscheinAutonum(sqlControl dbcon)
	{
		// Delivery-note numbering flag written by setConfigLieferschein; only 1 gives true.
		dbcon.setQuery("SELECT lautonum FROM a_config");
		dbcon.execSQL();
		boolean auto = false;
		if (dbcon.cursorNext())
		{
			if (dbcon.getResultInt("lautonum") == 1)
			{
				auto = true;
			}
		}
		return auto;
	}

	public boolean getQuittungAutonum(sqlControl dbcon)
	{
		// Receipt numbering flag written by setConfigQuittung; only 1 gives true.
		dbcon.setQuery("SELECT qautonum FROM a_config");
		dbcon.execSQL();
		boolean auto = false;
		if (dbcon.cursorNext())
		{
			if (dbcon.getResultInt("qautonum") == 1)
			{
				auto = true;
			}
		}
		return auto;
	}

	public void delTempPositionen(sqlControl dbcon)
	{
		// Positions with rechnungsid 0 are drafts not yet tied to an invoice. This discards all of
		// them at once, whichever screen created them.
		dbcon.setQuery("DELETE FROM a_positionen WHERE rechnungsid='0'");
		dbcon.execSQL();
	}

	public void delTempAngebotPos(sqlControl dbcon)
	{
		// Discards all draft offer positions, meaning those with angebotsid 0.
		dbcon.setQuery("DELETE FROM a_angebotpos WHERE angebotsid='0'");
		dbcon.execSQL();
	}

	public void delTempLieferPos(sqlControl dbcon)
	{
		// Discards all draft delivery positions, meaning those with lieferid 0.
		dbcon.setQuery("DELETE FROM a_lieferpos WHERE lieferid='0'");
		dbcon.execSQL();
	}
	
	public void delTempBestellPos(sqlControl dbcon)
	{
		// Discards all draft order positions, meaning those with bestellid 0.
		dbcon.setQuery("DELETE FROM a_bestellpos WHERE bestellid='0'");
		dbcon.execSQL();
	}

	public positionKl getAngebotPositionById(sqlControl dbcon, int id)
	{
		// Maps an offer position; angebotsid is placed in the shared rechnungsid field so the
		// positionKl has the same shape as an invoice position. Prices and VAT values are parsed
		// from text.
		dbcon.setQuery("SELECT * FROM a_angebotpos WHERE id='" + id + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			positionKl p = new positionKl();
			p.id = id;
			p.pos = dbcon.getResult("pos");
			p.artikelnr = dbcon.getResult("artikelnr");
			p.artikel = dbcon.getResult("artikel");
			p.menge = staticFkt.stringToFloat(dbcon.getResult("menge"));
			p.einheit = dbcon.getResult("einheit");
			p.einzelpreis = staticFkt.stringToFloat(dbcon.getResult("einzelpreis"));
			p.gesamtpreis = staticFkt.stringToFloat(dbcon.getResult("gesamtpreis"));
			p.einzelpreisN = staticFkt.stringToFloat(dbcon.getResult("einzelpreisN"));
			p.gesamtpreisN = staticFkt.stringToFloat(dbcon.getResult("gesamtpreisN"));
			p.mwst = staticFkt.stringToFloat(dbcon.getResult("mwst"));
			p.mwstProzent = staticFkt.stringToFloat(dbcon.getResult("mwstprozent"));
			p.rechnungsid = dbcon.getResultInt("angebotsid");

			return p;
		}

		return null;
	}
	
	public positionKl getBestellPositionById(sqlControl dbcon, int id)
	{
		// Order positions carry only article number, article, quantity and unit; no pos, prices or
		// VAT are read. bestellid goes into rechnungsid.
		dbcon.setQuery("SELECT * FROM a_bestellpos WHERE id='" + id + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			positionKl p = new positionKl();
			p.id = id;
			p.artikelnr = dbcon.getResult("artikelnr");
			p.artikel = dbcon.getResult("artikel");
			p.menge = staticFkt.stringToFloat(dbcon.getResult("menge"));
			p.einheit = dbcon.getResult("einheit");
			p.rechnungsid = dbcon.getResultInt("bestellid");

			return p;
		}

		return null;
	}
	
	public positionKl getPositionById(sqlControl dbcon, int id)
	{
		// Maps an invoice position with all price fields; net and gross values and the VAT amount
		// and percentage are each parsed from text.
		dbcon.setQuery("SELECT * FROM a_positionen WHERE id='" + id + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			positionKl p = new positionKl();
			p.id = id;
			p.pos = dbcon.getResult("pos");
			p.artikelnr = dbcon.getResult("artikelnr");
			p.artikel = dbcon.getResult("artikel");
			p.menge = staticFkt.stringToFloat(dbcon.getResult("menge"));
			p.einheit = dbcon.getResult("einheit");
			p.einzelpreis = staticFkt.stringToFloat(dbcon.getResult("einzelpreis"));
			p.gesamtpreis = staticFkt.stringToFloat(dbcon.getResult("gesamtpreis"));
			p.einzelpreisN = staticFkt.stringToFloat(dbcon.getResult("einzelpreisN"));
			p.gesamtpreisN = staticFkt.stringToFloat(dbcon.getResult("gesamtpreisN"));
			p.mwst = staticFkt.stringToFloat(dbcon.getResult("mwst"));
			p.mwstProzent = staticFkt.stringToFloat(dbcon.getResult("mwstprozent"));
			p.rechnungsid = dbcon.getResultInt("rechnungsid");

			return p;
		}

		return null;
	}

	public positionKl getLieferscheinPositionById(sqlControl dbcon, int id)
	{
		// Delivery-note positions carry pos, article, quantity and unit but no prices; lieferid
		// goes into rechnungsid.
		dbcon.setQuery("SELECT * FROM a_lieferpos WHERE id='" + id + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			positionKl p = new positionKl();
			p.id = id;
			p.pos = dbcon.getResult("pos");
			p.artikelnr = dbcon.getResult("artikelnr");
			p.artikel = dbcon.getResult("artikel");
			p.menge = staticFkt.stringToFloat(dbcon.getResult("menge"));
			p.einheit = dbcon.getResult("einheit");
			p.rechnungsid = dbcon.getResultInt("lieferid");

			return p;
		}

		return null;
	}

	public void saveTempPos(sqlControl dbcon, int rid)
	{
		// Claims every draft position (rechnungsid 0) for invoice rid once the invoice has been
		// saved. For example, rid 42 turns all rows with rechnungsid '0' into '42'. With rid 0 the
		// update would change nothing, so it is skipped.
		if (rid != 0)
		{
			dbcon.setQuery("UPDATE a_positionen SET rechnungsid='" + rid + "' " + "WHERE rechnungsid='0'");
			dbcon.execSQL();
		}
	}
	
	public void saveTempAngebotPos(sqlControl dbcon, int aid)
	{
		// Assigns every draft offer position to offer aid; 0 is skipped.
		if (aid != 0)
		{
			dbcon.setQuery("UPDATE a_angebotpos SET angebotsid='" + aid + "' " + "WHERE angebotsid='0'");
			dbcon.execSQL();
		}
	}
	
	public void saveTempLieferPos(sqlControl dbcon, int lid)
	{
		// Assigns every draft delivery position to note lid; 0 is skipped.
		if (lid != 0)
		{
			dbcon.setQuery("UPDATE a_lieferpos SET lieferid='" + lid + "' " + "WHERE lieferid='0'");
			dbcon.execSQL();
		}
	}
	
	public void saveTempBestellPos(sqlControl dbcon, int bid)
	{
		// Assigns every draft order position to order bid; 0 is skipped.
		if (bid != 0)
		{
			dbcon.setQuery("UPDATE a_bestellpos SET bestellid='" + bid + "' " + "WHERE bestellid='0'");
			dbcon.execSQL();
		}
	}

	public void copyPosFromRechnungToLieferscheinTemp(sqlControl dbcon, int id)
	{
		// Existing draft delivery positions are removed first so the copies do not mix with older
		// drafts.
		delTempLieferPos(dbcon);
		dbcon.setQuery("SELECT * FROM a_positionen WHERE rechnungsid='" + id + "'");
		dbcon.execSQL();
		LinkedList posList = new LinkedList();
		// All rows are read into memory before any insert, because each insert runs on the same
		// dbcon.
		while (dbcon.cursorNext())
		{
			positionKl p = new positionKl();
			p.artikel = dbcon.getResult("artikel");
			p.artikelnr = dbcon.getResult("artikelnr");
			p.menge = staticFkt.stringToFloat(dbcon.getResult("menge"));
			p.einheit = dbcon.getResult("einheit");
			p.pos = dbcon.getResult("pos");
			posList.add(p);
		}

		positionKl p;
		for (int i = 0; i < posList.size(); i++)
		{
			// A fresh sqlConstructor per row builds one INSERT per position. Only pos, article
			// number, article, quantity and unit are copied, not prices. menge is turned into text
			// by concatenation, so 2.0f becomes '2.0'.
			sqlConstructor sql = new sqlConstructor();
			p = (positionKl) posList.get(i);
			sql.prepInsert("a_lieferpos");
			sql.addValues("pos", sql.dbString(p.pos));
			sql.addValues("artikelnr", sql.dbString(p.artikelnr));
			sql.addValues("artikel", sql.dbString(p.artikel));
			sql.addValues("menge", sql.dbString("" + p.menge));
			sql.addValues("einheit", sql.dbString(p.einheit));
			sql.endInsert();
			dbcon.execSQL(sql);
		}
	}
	
	public void copyPosFromAngebotToRechnung(sqlControl dbcon, int angebotsid)
	{
		// Drops the current draft invoice positions so the offer's positions replace them.
		delTempPositionen(dbcon);
		
		dbcon.setQuery("SELECT id FROM a_angebotpos WHERE angebotsid='" + angebotsid + "'");
		dbcon.execSQL();
		
		// Ids are collected first because getAngebotPositionById runs its own query on dbcon,
		// which would replace the result being iterated.
		LinkedList idList = new LinkedList();
		
		while (dbcon.cursorNext())
		{
			idList.add(dbcon.getResult("id"));
		}
		
		LinkedList posList = new LinkedList();
		String id;
		
		for (int i = 0; i < idList.size(); i++)
		{
			id = (String) idList.get(i);
			positionKl p = getAngebotPositionById(dbcon, tools.stringToInt(id));
			
			posList.add(p);
		}
		
		positionKl p;
		for (int i = 0; i < posList.size(); i++)
		{
			p = (positionKl) posList.get(i);
			// Zeroing id and rechnungsid gives the copy the draft parent id 0 used by
			// delTempPositionen and saveTempPos, before saveTempPosition stores it.
			p.id = 0;
			p.rechnungsid = 0;
			
			p.saveTempPosition(dbcon);
		}

	}

	public void saveTempLieferPos(sqlControl dbcon)
	{
		// This overload takes no id: it sorts a_lieferschein by id descending and assigns all
		// draft delivery positions to the first id found. With an empty table nothing changes.
		dbcon.setQuery("SELECT id FROM a_lieferschein ORDER BY id DESC");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			int id = dbcon.getResultInt("id");
			getFromDb db = new getFromDb();
			dbcon.setQuery("UPDATE a_lieferpos SET lieferid='" + id + "' WHERE lieferid='0'");
			dbcon.execSQL();
		}
	}

	public int getCurrentId(sqlControl dbcon, String db)
	{
		// Returns the largest id of the named table by sorting descending and reading the first
		// row, or 0 when the table is empty. For example, ids 3, 9 and 5 give 9.
		dbcon.setQuery("SELECT id FROM " + db + " ORDER BY id DESC");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			return dbcon.getResultInt("id");
		}
		return 0;
	}

	public String getStandardeinheit(sqlControl dbcon)
	{
		// Returns the default unit stored by setConfigRechnung, or an empty string when no config
		// row exists.
		dbcon.setQuery("SELECT rstandardeinheit FROM a_config");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			return dbcon.getResult("rstandardeinheit");
		}

		return "";
	}

	public void setConfigAngebot(sqlControl dbcon, String t1, String t2, String mwstS, boolean autonum)
	{
		// Offer settings follow the update-or-insert pattern: both texts are quoted, VAT is parsed
		// to a float, and the numbering flag is stored as 1 or 0.
		sqlConstructor sql = new sqlConstructor();
		float mwstF = staticFkt.parseFloat(mwstS);
		dbcon.setQuery("SELECT * FROM a_config");
		dbcon.execSQL();
		int au = 0;
		if (autonum)
		{
			au = 1;
		}
		if (dbcon.cursorNext())
		{
			dbcon.setQuery("UPDATE a_config SET angebotstext=" + sql.dbString(t1) + ", angebotstext2=" + sql.dbString(t2) + " , amwst='" + mwstF + "' , aautonum='" + au + "'");
		}
		else
		{
			dbcon.setQuery("INSERT INTO a_config (angebotstext, angebotstext2, amwst, aautonum) VALUES (" + sql.dbString(t1) + " , " + sql.dbString(t2) + " , '" + mwstF + "' , '"
					+ au + "')");
		}
		dbcon.execSQL();
	}

	public rechnungKl getAngebotById(sqlControl dbcon, int id)
	{
		// Reads an offer into rechnungKl: angebotsnr goes to rechnungsnr, brutto, netto and mwst
		// are parsed from text, and status is an int. Returns null when no row matches.
		dbcon.setQuery("SELECT * FROM a_angebot WHERE id='" + id + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			rechnungKl r = new rechnungKl();
			r.id = id;
			r.absender = dbcon.getResult("absender");
			r.absenderKlein = dbcon.getResult("absenderKlein");
			r.empfaenger = dbcon.getResult("empfaenger");
			r.kundennr = dbcon.getResult("kundennr");
			r.rechnungsnr = dbcon.getResult("angebotsnr");
			r.datum = gt.getDate(dbcon.getResult("datum"));
			r.bearbeiter = dbcon.getResult("bearbeiter");
			r.status = dbcon.getResultInt("status");
			r.anrede = dbcon.getResult("anrede");
			r.text = dbcon.getResult("text");
			r.betragBrutto = staticFkt.stringToFloat(dbcon.getResult("brutto"));
			r.betragNetto = staticFkt.stringToFloat(dbcon.getResult("netto"));
			r.mwst = staticFkt.stringToFloat(dbcon.getResult("mwst"));
			r.text2 = dbcon.getResult("text2");
			r.bankverbindung = dbcon.getResult("bankverbindung");
			r.logo = dbcon.getResult("logo");

			return r;
		}

		return null;
	}

	/**
	 * Kopiert alle Positionen die mit altid (Rechnungs ID) assoziiert sind, im temp
	 * Status und ordnet sie neuid zu
	 * 
	 * @param altid
	 *            Id der Original Rechnung
	 * @param neuid
	 *            neue ID für Positionen
	 */
	public void copyRechnungsPositionen(sqlControl dbcon, int altid, int neuid)
	{
		// The copy runs in order: collect the source ids, clear old drafts, save each copy with id
		// 0 as a draft, then move every draft to neuid in one update. Ids are collected before the
		// other calls because each of them sets a new query on dbcon.
		dbcon.setQuery("SELECT id FROM a_positionen WHERE rechnungsid='" + altid + "'");
		dbcon.execSQL();
		LinkedList idList = new LinkedList();
		while (dbcon.cursorNext())
		{
			idList.add(dbcon.getResult("id"));
		}
		delTempPositionen(dbcon);
		LinkedList posList = new LinkedList();
		for (int i = 0; i < idList.size(); i++)
		{
			// Ids were read as strings; Integer.parseInt throws NumberFormatException if one is
			// not numeric.
			int id = Integer.parseInt((String) idList.get(i));
			positionKl p = getPositionById(dbcon, id);
			p.id = 0;
			p.saveTempPosition(dbcon);
		}
		// Moves every row still at rechnungsid 0 to the new invoice, so any other drafts present
		// at that moment are moved as well. For example, neuid 12 turns '0' into '12'.
		dbcon.setQuery("UPDATE a_positionen SET rechnungsid='" + neuid + "' WHERE rechnungsid='0'");
		dbcon.execSQL();
	}

	public LinkedList getRepeatList(sqlControl dbcon)
	{
		// Loads all repeat templates, with their prefix and suffix, as repeatsetKl records.
		dbcon.setQuery("SELECT * FROM a_rechnungrepeatset");
		dbcon.execSQL();
		LinkedList retList = new LinkedList();

		while (dbcon.cursorNext())
		{
			repeatsetKl rs = new repeatsetKl();
			rs.id = dbcon.getResultInt("id");
			rs.bezeichnung = dbcon.getResult("bezeichnung");
			rs.prefix = dbcon.getResult("prefix");
			rs.suffix = dbcon.getResult("suffix");
			retList.add(rs);
		}
		return retList;
	}

	/**
	 * Nimmt ein rechnungsKl Object und speichert die im Hintergund liegenden
	 * Eingaben als Standard Eingaben.
	 * 
	 * @param r
	 *            Rechnung mit den Standard Eingaben
	 */
	public void saveStandardFelder(sqlControl dbcon, rechnungKl r)
	{
		// Updates only an existing config row; with no row, nothing is saved. Header and sender
		// are always written. Bank data is written only when r.bank is non-empty, and bearbeiter
		// and steuernr only when non-empty, so blank fields keep the stored defaults.
		dbcon.setQuery("SELECT * FROM a_config");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			String id = dbcon.getResult("id");
			sqlConstructor sql = new sqlConstructor();
			sql.prepUpdate("a_config");

			sql.addValuesUpdate("standardkopf", sql.dbString(r.absender));
			sql.addValuesUpdate("standardabsender", sql.dbString(r.absenderKlein));

			// r.bank, r.bearbeiter and r.steuernr must be non-null, since length() is called on
			// each.
			if (r.bank.length() > 0)
			{
				sql.addValuesUpdate("standardbank", sql.dbString(r.bank));
				sql.addValuesUpdate("standardkonto", sql.dbString(r.konto));
				sql.addValuesUpdate("standardblz", sql.dbString(r.blz));
				sql.addValuesUpdate("standardbic", sql.dbString(r.bic));
				sql.addValuesUpdate("standardiban", sql.dbString(r.iban));
			}
			// Backslashes im Logo Pfad als * speichern
			sql.addValuesUpdate("standardlogo", sql.dbString(r.logo).replace("\\", "*"));

			if (r.bearbeiter.length() > 0)
				sql.addValuesUpdate("standardbearbeiter", sql.dbString(r.bearbeiter));

			if (r.steuernr.length() > 0)
				sql.addValuesUpdate("standardsteuernr", sql.dbString(r.steuernr));

			// The condition 1=1 applies the update to every row of a_config, matching the
			// single-row handling of the setConfig methods.
			sql.endUpdate("1=1");

			dbcon.execSQL(sql);
		}
	}

	public LinkedList getFaelligeRepeatRechnungen(sqlControl dbcon)
	{
		// Builds today's date as a java.sql.Date, whose string form is year-month-day, and
		// compares nextdatum against it, so entries due today or earlier are returned.
		java.sql.Date d = new java.sql.Date(0);
		d.setTime(System.currentTimeMillis());
		dbcon.setQuery("SELECT * FROM a_rechnungrepeat WHERE nextdatum<='" + d + "'");
		dbcon.execSQL();
		LinkedList retList = new LinkedList();

		while (dbcon.cursorNext())
		{
			repeatKl r = new repeatKl();
			r.id = dbcon.getResultInt("id");
			r.rechnungsid = dbcon.getResultInt("rechnungsid");
			r.nextDatum = gt.getDate(dbcon.getResult("nextdatum"));
			r.bezeichnung = dbcon.getResult("bezeichnung");
			r.typ = dbcon.getResultInt("typ");
			r.bedingung = dbcon.getResult("bedingung");

			retList.add(r);
		}
		return retList;
	}

	public repeatKl getRepeatById(sqlControl dbcon, int id)
	{
		// Loads one repeat entry with the same mapping as getFaelligeRepeatRechnungen, or returns
		// null when none has this id.
		dbcon.setQuery("SELECT * FROM a_rechnungrepeat WHERE id='" + id + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			repeatKl r = new repeatKl();
			r.id = dbcon.getResultInt("id");
			r.rechnungsid = dbcon.getResultInt("rechnungsid");
			r.nextDatum = gt.getDate(dbcon.getResult("nextdatum"));
			r.bezeichnung = dbcon.getResult("bezeichnung");
			r.typ = dbcon.getResultInt("typ");
			r.bedingung = dbcon.getResult("bedingung");
			return r;
		}

		return null;
	}
	
	public LinkedList getOrteByPlz(sqlControl dbcon, String plz)
	{
		LinkedList list = new LinkedList();
		
		// Only a postcode of exactly five characters is looked up; '1234', for example, returns an
		// empty list without any query. Several towns can share a postcode, so the list may hold
		// more than one name.
		if (plz.length() == 5)
		{
			sqlConstructor sql = new sqlConstructor();
			dbcon.setQuery("SELECT ort FROM plz WHERE plz=" + sql.dbString(plz));
			dbcon.execSQL();
			
			while (dbcon.cursorNext())
			{
				list.add(dbcon.getResult("ort"));
			}
		}
		return list;
	}

	/**
	 * Füllt die cbox mit den Werten der übergebenen Tabelle.
	 * 
	 * @param typ
	 *            Name der Tabelle
	 * @param sel
	 *            0 markiert das erste, 1 das letzte Element, sonst keines
	 */
	public LinkedList comboboxUpdate(sqlControl dbcon, String typ, JComboBox cbox, int sel)
	{
		LinkedList list = getComboListFromDb(dbcon, typ);

		// The box is emptied before refilling, so repeated calls do not duplicate entries. The
		// items are the bezeichnung strings, and the returned list lines up index for index with
		// them, in ascending id order.
		cbox.removeAllItems();

		if (list != null)
		{
			for (int i = 0; i < list.size(); i++)
			{
				comboKl c = (comboKl) list.get(i);
				cbox.addItem(c.bezeichnung);
			}
		}

		// je nach sel erstes oder letztes Element markieren
		if (sel == 0 && cbox.getItemCount() > 0)
			cbox.setSelectedIndex(0);
		else if (sel == 1 && cbox.getItemCount() > 0)
			cbox.setSelectedIndex(list.size() - 1);
		else
			cbox.setSelectedIndex(-1);

		// The selection set just before returning follows sel: 0 picks index 0, 1 picks the last
		// index, and any other value or an empty box clears it with -1. For example, four items
		// with sel 1 select index 3.
		return list;
	}

	public LinkedList comboboxUpdateAdd(sqlControl dbcon, String input, String db, JComboBox cbox, boolean neu)
	{
		// Inserts input into table db through dbAccess.addCombo, then reloads through the boolean
		// overload with true, so the last entry in id order ends up selected.
		dbAccess.addCombo(dbcon, input, db);
		return comboboxUpdate(dbcon, db, cbox, true);
	}

	/**
	 * Liefert die Einträge der übergebenen Tabelle nach id sortiert als Liste zurück
	 * 
	 */
	public LinkedList getComboListFromDb(sqlControl dbcon, String typ)
	{
		// Same mapping as getComboFromDb but ordered by ascending id, which the combobox helpers
		// rely on to select the last entry.
		dbcon.setQuery("SELECT * FROM " + typ + " ORDER BY id ASC");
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

	/**
	 * Füllt die cbox mit den Werten der übergebenen Tabelle.
	 * 
	 * @param typ
	 *            Name der Tabelle
	 * @param neu
	 *            true markiert das letzte Element
	 */
	public LinkedList comboboxUpdate(sqlControl dbcon, String typ, JComboBox cbox, boolean neu)
	{
		LinkedList list = getComboListFromDb(dbcon, typ);

		// Clears the box first so a refresh replaces rather than appends the entries.
		cbox.removeAllItems();

		if (list != null)
		{
			for (int i = 0; i < list.size(); i++)
			{
				comboKl c = (comboKl) list.get(i);
				cbox.addItem(c.bezeichnung);
			}
		}

		// neues Element auf markieren
		if (neu)
			cbox.setSelectedIndex(list.size() - 1);
		else
			cbox.setSelectedIndex(-1);

		// With neu true and an empty table, list.size() - 1 is -1, which clears the selection just
		// like the false branch.
		return list;
	}

	public warenkatalogKl getWarenkatalog(sqlControl dbcon, int id)
	{
		// Delegates to warenkatalogKl.getWarenkatalogById and returns its result unchanged.
		return warenkatalogKl.getWarenkatalogById(dbcon, id);
	}

}
