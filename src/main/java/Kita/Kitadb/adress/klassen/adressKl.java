/*
 * Holds one address record (customer, supplier, service or general contact) as public fields, and
 * reads and writes it in the a_adress table through a shared sqlControl connection. The date
 * setters parse text into the date fields. setLeer prepares a new record, and saveToDb then
 * updates or inserts it depending on whether its id already exists. The text getters build
 * multi-line postal blocks from the fields, looking up salutation and title labels where given a
 * connection. Static helpers load records by id or customer number, and faelligkeitVorstellen
 * moves the due date forward and saves the record again.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import java.sql.Date;
import java.util.Calendar;

public class adressKl {

	/**
	 * These four values are the flag column names kunde, service, lieferant and allgemein, so
	 * setLeer can put one straight into its WHERE clause.
	 */
	public static String ALLGEMEIN = "allgemein";
	public static String KUNDE = "kunde";
	public static String SERVICE = "service";
	public static String LIEFERANT = "lieferant";
	public int id;
	public int sprache;
	/**
	 * Role flags; setLeer treats a flag column value of '1' as having that role.
	 */
	public int kunde, lieferant, service, allgemein;
	public String kontaktnr = new String();
	public String firma = new String();
	/**
	 * gesform, branche, anrede and titel are combo ids that start at -1 until set; anrede and
	 * titel are turned into labels through dbAccess.getComboBezeichnung.
	 */
	public int gesform = -1;
	public int branche = -1;
	public int anrede = -1;
	public int titel = -1;
	public String position = new String();
	public String abteilung = new String();
	public String vorname = new String();
	public String name = new String();
	public String strasse = new String();
	public String nr = new String();
	public String land = new String();
	public String plz = new String();
	public String ort = new String();
	public String tel = new String();
	public String fax = new String();
	public String handy = new String();
	public String mail = new String();
	public String homepage = new String();
	public String bank = new String();
	public String konto = new String();
	public String blz = new String();
	public Date geburtstag, aufnahmedatum, letzterkontakt, naechsterkontakt,
			firmengruendung;
	public String bemerkung = new String();
	public int suchMarker;
	public String anredeText = new String();
	public int zahlungsverhalten;
	public String hrnr = new String();
	public String liefer_name = new String();
	public String liefer_strasse = new String();
	public String liefer_nr = new String();
	public String liefer_plz = new String();
	public String liefer_land = new String();
	public String liefer_ort = new String();
	public String rechnung_name = new String();
	public String rechnung_strasse = new String();
	public String rechnung_nr = new String();
	public String rechnung_plz = new String();
	public String rechnung_land = new String();
	public String rechnung_ort = new String();
	public String bic = new String();
	public String iban = new String();
	public String steuernr = new String();
	public Date faellig;
	public String verwendungszweck = new String();
	public int zahlung;
	/**
	 * Codes compared against zahlung in faelligkeitVorstellen to choose how many months a payment
	 * period lasts.
	 */
	public static int MONATLICH = 1;
	public static int QUARTALSWEISE = 2;
	public static int HALBJAEHRLICH = 3;
	public static int JAEHRLICH = 4;
	public float betrag, kreditrahmen;

	public adressKl() {
	}

	/**
	 * Table name used by dublettcheck and getKundeByKundennr; the other queries name the same
	 * table a_adress literally.
	 */
	public static String DB = "a_adress";

	/**
	 * The field is assigned even when parsing fails, so bad text clears the date to null and the
	 * method returns false. The other date setters below follow the same pattern.
	 */
	public boolean setNaechsterkontakt(String date) {
		Date theDate = staticFkt.parseDate(date);
		naechsterkontakt = theDate;
		if (theDate == null)
			return false;
		else
			return true;
	}

	/**
	 * Prepares a new record of the given role: today becomes the admission date, and kontaktnr is
	 * derived from the highest orderkontaktnr among rows whose typ column is '1'. typ is
	 * concatenated into the SQL as a column name, so it should be one of the role constants.
	 */
	public void setLeer(sqlControl dbcon, String typ) {
		aufnahmedatum = staticFkt.getAktuellesSqlDatum();
		dbcon.setQuery("SELECT orderkontaktnr FROM a_adress WHERE "+typ+"='1' ORDER BY orderkontaktnr DESC");
		dbcon.execSQL();
		// Descending order puts the largest orderkontaktnr in the first row, so a single
		// cursorNext reads it. With no row for that role the numbering starts at "1".
		if(dbcon.cursorNext()){
			String orderkontaktnr = dbcon.getResult("orderkontaktnr");
			kontaktnr = staticFkt.getLeerNr(orderkontaktnr);
			
		} else {
			kontaktnr = "1";
		}
	}
	
	public boolean setLetzterkontakt(String date) {
		Date theDate = staticFkt.parseDate(date);
		letzterkontakt = theDate;
		if (theDate == null)
			return false;
		else
			return true;
	}

	public boolean setGeburtstag(String date) {
		Date theDate = staticFkt.parseDate(date);
		geburtstag = theDate;
		if (theDate == null)
			return false;
		else
			return true;
	}

	public boolean setAufnahmedatum(String date) {
		Date theDate = staticFkt.parseDate(date);
		aufnahmedatum = theDate;
		if (theDate == null)
			return false;
		else
			return true;
	}

	public boolean setFirmengruendung(String date) {
		Date theDate = staticFkt.parseDate(date);
		firmengruendung = theDate;
		if (theDate == null)
			return false;
		else
			return true;
	}

	/**
	 * Runs an UPDATE if a row with this id exists, otherwise an INSERT. Numbers, flags and dates
	 * are written as quoted literals, while every text field is bound through a ? placeholder from
	 * werte.
	 */
	public void saveToDb(sqlControl dbcon) {
		Object[] werte;
		// The existence check is done here, so the choice between update and insert depends on id
		// alone and not on kontaktnr.
		dbcon.setQuery("SELECT id FROM a_adress WHERE id='" + id + "'");
		dbcon.execSQL();
		if (dbcon.cursorNext()) {
			// Update Datensatz
			dbcon.setQuery("UPDATE a_adress SET " + "kunde='" + kunde
					+ "' , " + "lieferant='" + lieferant + "' , " + "service='"
					+ service + "' , " + "allgemein='" + allgemein + "' , "
					+ "kontaktnr=? , "
					+ "orderkontaktnr=? , "
					+ "firma=? , "
					+ "gesform='" + gesform + "' , "
					+ "branche='" + branche + "' , " 
					+ "position=? , "
					+ "abteilung=? , "
					+ "anrede='" + anrede + "' , " 
					+ "titel='" + titel + "' , "
					+ "sprache='" + sprache + "' , "
					+ "vorname=? , "
					+ "name=? , " 
					+ "strasse=? , "
					+ "nr=? , " 
					+ "kreditrahmen='" + kreditrahmen + "' , "
					+ "land=? , " + "plz=? , "
					+ "ort=? , " + "steuernr=? , "
					+ "verwendungszweck=? , " 
					+ "betrag='" + betrag + "' , " 
					+ "zahlung='" + zahlung + "' , " 
					+ "faellig='" + faellig + "' , " 
					+ "anredeText=? , "
					+ "tel=? , " + "fax=? , "
					+ "handy=? , " + "mail=? , "
					+ "homepage=? , " + "bank=? , " + "konto=? , " + "blz=? , " + "bic=? , " + "iban=? , " + "liefer_name=? , "
					+ "liefer_strasse=? , "
					+ "liefer_nr=? , " + "liefer_land=? , " + "liefer_plz=? , " + "liefer_ort=? , "
					+ "rechnung_name=? , "
					+ "rechnung_strasse=? , "
					+ "rechnung_nr=? , "
					+ "rechnung_plz=? , "
					+ "rechnung_land=? , "
					+ "rechnung_ort=? , "
					+ "geburtstag='" + geburtstag + "' , "
					+ "aufnahmedatum='" + aufnahmedatum + "' , "
					+ "letzterkontakt='" + letzterkontakt + "' , "
					+ "naechsterkontakt='" + naechsterkontakt + "' , "
					+ "firmengruendung='" + firmengruendung + "' , "
					+ "bemerkung=? , "
					+ "zahlungsverhalten='" + zahlungsverhalten
					+ "', " + "hrnr=? "
					+ "WHERE id='" + id + "'");
			// The 39 values must match the ? placeholders of the UPDATE one for one. This order
			// differs from the INSERT array, so adding a text column means editing both statements
			// and both arrays in matching positions. orderkontaktnr is always recomputed from
			// kontaktnr, which keeps the sort key used by setLeer in step with the visible number.
			werte = new Object[] {kontaktnr, staticFkt.getOrderNr(kontaktnr), firma, position,
					abteilung, vorname, name, strasse, nr, land, plz, ort, steuernr, verwendungszweck,
					anredeText, tel, fax, handy, mail, homepage, bank, konto, blz, bic, iban,
					liefer_name, liefer_strasse, liefer_nr, liefer_land, liefer_plz, liefer_ort,
					rechnung_name, rechnung_strasse, rechnung_nr, rechnung_plz, rechnung_land,
					rechnung_ort, bemerkung, hrnr};
		} else {
			// Neuen Datensatz anlegen
			dbcon.setQuery("INSERT INTO a_adress "
															+ "("
															+ "kunde, "
															+ "lieferant, "
															+ "service, "
															+ "allgemein, "
															+ "kontaktnr, "
															+ "orderkontaktnr, "
															+ "firma, "
															+ "gesform, "
															+ "branche, "
															+ "anrede, "
															+ "titel, "
															+ "sprache, "
															+ "vorname, "
															+ "name,"
															+ " strasse, "
															+ "nr, "
															+ "kreditrahmen, "
															+ "position, "
															+ "abteilung, "
															+ "land, "
															+ "plz, "
															+ "ort, "
															+ "tel, "
															+ "fax, "
															+ "handy, "
															+ "mail, "
															+ "homepage, "
															+ "bank, "
															+ "konto, "
															+ "blz, "
															+ "bic, "
															+ "iban, "
															+ "verwendungszweck, "
															+ "faellig, "
															+ "betrag, "
															+ "zahlung, "
															+ "anredeText, "
															+ "geburtstag, "
															+ "aufnahmedatum, "
															+ "firmengruendung, "
															+ "letzterkontakt, "
															+ "naechsterkontakt, "
															+ "liefer_name, "
															+ "liefer_strasse, "
															+ "liefer_nr, "
															+ "liefer_land, "
															+ "liefer_plz, "
															+ "liefer_ort, "
															+ "rechnung_name, "
															+ "rechnung_strasse, "
															+ "rechnung_nr, "
															+ "rechnung_land, "
															+ "rechnung_plz, "
															+ "rechnung_ort, "
															+ "steuernr, "
															+ "zahlungsverhalten, "
															+ "hrnr, "
															+ "bemerkung" + ") "
															+ " VALUES (" + "'"
															+ kunde + "' , '"
															+ lieferant + "' , '"
															+ service + "' , '"
															+ allgemein + "' , ? , ? , ? , '"
															+ gesform + "' , '"
															+ branche + "' , '"
															+ anrede + "' , '"
															+ titel + "' , '"
															+ sprache + "' , ? , ? , ? , ? , '"
															+ kreditrahmen + "' , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , '"
															+ faellig + "' , '"
															+ betrag + "' , '"
															+ zahlung + "' , ? , '"
															+ geburtstag + "' , '"
															+ aufnahmedatum + "' , '"
															+ firmengruendung + "' , '"
															+ letzterkontakt + "' , '"
															+ naechsterkontakt + "' , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , '"
															+ zahlungsverhalten + "' , ? , ?)");
			// The order follows the INSERT column list: 3 values, then 4 before kreditrahmen, 16
			// before faellig, anredeText, 13 after the dates, and finally hrnr and bemerkung, for
			// 39 in total.
			werte = new Object[] {kontaktnr, staticFkt.getOrderNr(kontaktnr), firma, vorname,
					name, strasse, nr, position, abteilung, land, plz, ort, tel, fax, handy, mail,
					homepage, bank, konto, blz, bic, iban, verwendungszweck, anredeText, liefer_name,
					liefer_strasse, liefer_nr, liefer_land, liefer_plz, liefer_ort, rechnung_name,
					rechnung_strasse, rechnung_nr, rechnung_land, rechnung_plz, rechnung_ort,
					steuernr, hrnr, bemerkung};
		}
		// A single execution binds werte to whichever statement was prepared above.
		dbcon.execSQL(werte);
	}

	/**
	 * Builds the full address block: company line, then salutation, title and first plus last
	 * name, then street and number, a blank line, and country, postcode and town. It uses the
	 * connection only to look up the anrede and titel labels.
	 */
	public String getAnschrift(sqlControl dbcon) {
		String ret = new String();
		ret = ret + tools.getString("", firma, "\n");
		String vornameT = tools.getString("", vorname, " ");
		String nameT = tools.getString(vornameT, name, "");
		String anredeT = dbAccess.getComboBezeichnung(dbcon, anrede,
				dbAccess.ANREDE);
		String titelT = dbAccess.getComboBezeichnung(dbcon, titel,
				dbAccess.TITEL);
		// The labels "keine" and "keiner" are treated as no salutation or title, so they are
		// blanked rather than printed before the name.
		if (anredeT.equalsIgnoreCase("keine"))
			anredeT = "";
		if (titelT.equalsIgnoreCase("keiner"))
			titelT = "";
		ret = ret + tools.getString("", anredeT, " ");
		ret = ret + tools.getString("", titelT, " ");
		ret = ret + nameT + "\n";
		ret = ret + tools.getString("", strasse, " " + nr + "\n");
		ret = ret + "\n";
		ret = ret + tools.getString("", land, " ");
		ret = ret + tools.getString(plz + " ", ort, "");

		return ret;
	}

	/**
	 * Returns only the street and place part of the address block, with no name lines, so it needs
	 * no database lookup.
	 */
	public String getAnschrift() {
		String ret = new String();
		ret = ret + tools.getString("", strasse, " " + nr + "\n");
		ret = ret + "\n";
		ret = ret + tools.getString("", land, " ");
		ret = ret + tools.getString(plz + " ", ort, "");

		return ret;
	}

	/**
	 * Builds the billing address. Each part falls back to the main address on its own:
	 * rechnung_name replaces the whole company and person block, and rechnung_strasse replaces the
	 * street line.
	 */
	public String getRechnungsanschrift(sqlControl dbcon) {
		String ret = new String();
		if (rechnung_name.length() > 0)
			ret = ret + rechnung_name + "\n";
		else {
			ret = ret + tools.getString("", firma, "\n");
			String vornameT = tools.getString("", vorname, " ");
			String nameT = tools.getString(vornameT, name, "");
			String anredeT = dbAccess.getComboBezeichnung(dbcon, anrede,
					dbAccess.ANREDE);
			String titelT = dbAccess.getComboBezeichnung(dbcon, titel,
					dbAccess.TITEL);
			if (anredeT.equalsIgnoreCase("keine"))
				anredeT = "";
			if (titelT.equalsIgnoreCase("keiner"))
				titelT = "";
			ret = ret + tools.getString("", anredeT, " ");
			ret = ret + tools.getString("", titelT, " ");
			ret = ret + nameT + "\n";
		}
		if (rechnung_strasse.length() > 0)
			ret = ret
					+ tools.getString("", rechnung_strasse, " " + rechnung_nr
							+ "\n");
		else
			ret = ret + tools.getString("", strasse, " " + nr + "\n");
		// Postcode and town are taken as a pair. For example, if rechnung_plz is set but
		// rechnung_ort is empty, the main land, plz and ort are used, and rechnung_land is
		// ignored.
		if (rechnung_plz.length() > 0 && rechnung_ort.length() > 0) {
			ret = ret + "\n";
			ret = ret + tools.getString("", rechnung_land, " ");
			ret = ret + tools.getString(rechnung_plz + " ", rechnung_ort, "");
		} else {
			ret = ret + "\n";
			ret = ret + tools.getString("", land, " ");
			ret = ret + tools.getString(plz + " ", ort, "");
		}

		return ret;
	}

	/**
	 * Same street and place fallback as getRechnungsanschrift, but with no name lines.
	 */
	public String getRechnungsAdresse() {
		String ret = new String();
		if (rechnung_strasse.length() > 0)
			ret = ret
					+ tools.getString("", rechnung_strasse, " " + rechnung_nr
							+ "\n");
		else
			ret = ret + tools.getString("", strasse, " " + nr + "\n");
		if (rechnung_plz.length() > 0 && rechnung_ort.length() > 0) {
			ret = ret + "\n";
			ret = ret + tools.getString("", rechnung_land, " ");
			ret = ret + tools.getString(rechnung_plz + " ", rechnung_ort, "");
		} else {
			ret = ret + "\n";
			ret = ret + tools.getString("", land, " ");
			ret = ret + tools.getString(plz + " ", ort, "");
		}

		return ret;
	}

	/**
	 * Delivery address with the same fallback rules, using the liefer_ fields: the street falls
	 * back on its own, and postcode and town are used only as a pair.
	 */
	public String getLieferAdresse() {
		String ret = new String();
		if (liefer_strasse.length() > 0)
			ret = ret + tools.getString("", liefer_strasse, " " + liefer_nr + "\n");
		else
			ret = ret + tools.getString("", strasse, " " + nr + "\n");
		if (liefer_plz.length() > 0 && liefer_ort.length() > 0) {
			ret = ret + "\n";
			ret = ret + tools.getString("", liefer_land, " ");
			ret = ret + tools.getString(liefer_plz + " ", liefer_ort, "");
		} else {
			ret = ret + "\n";
			ret = ret + tools.getString("", land, " ");
			ret = ret + tools.getString(plz + " ", ort, "");
		}

		return ret;
	}

	/**
	 * Unlike getName() with no arguments, this keeps the company line and also adds the salutation
	 * and title line, each ending in a newline.
	 */
	public String getName(sqlControl dbcon) {
		String ret = new String();
		ret = ret + tools.getString("", firma, "\n");
		String vornameT = tools.getString("", vorname, " ");
		String nameT = tools.getString(vornameT, name, "");
		String anredeT = dbAccess.getComboBezeichnung(dbcon, anrede,
				dbAccess.ANREDE);
		String titelT = dbAccess.getComboBezeichnung(dbcon, titel,
				dbAccess.TITEL);
		if (anredeT.equalsIgnoreCase("keine"))
			anredeT = "";
		if (titelT.equalsIgnoreCase("keiner"))
			titelT = "";
		ret = ret + tools.getString("", anredeT, " ");
		ret = ret + tools.getString("", titelT, " ");
		ret = ret + nameT + "\n";
		return ret;
	}

	/**
	 * Delegates to getFromDb and reuses the caller's connection, so any open result on dbcon is
	 * replaced.
	 */
	public static adressKl getAdressById(sqlControl dbcon, int id) {
		getFromDb get = new getFromDb();
		return get.getAdresseById(dbcon, id);
	}

	/**
	 * Only the person line (salutation, title, first and last name) with a trailing newline; the
	 * company is left out.
	 */
	public String getAnsprechpartner(sqlControl dbcon) {
		String ret = "";
		String vornameT = tools.getString("", vorname, " ");
		String nameT = tools.getString(vornameT, name, "");
		String anredeT = dbAccess.getComboBezeichnung(dbcon, anrede,
				dbAccess.ANREDE);
		String titelT = dbAccess.getComboBezeichnung(dbcon, titel,
				dbAccess.TITEL);
		if (anredeT.equalsIgnoreCase("keine"))
			anredeT = "";
		if (titelT.equalsIgnoreCase("keiner"))
			titelT = "";
		ret = ret + tools.getString("", anredeT, " ");
		ret = ret + tools.getString("", titelT, " ");
		ret = ret + nameT + "\n";

		return ret;

	}

	/**
	 * Returns the company name when one is set, otherwise first and last name. Trimming removes
	 * the separator added after firma and any edge spaces.
	 */
	public String getName() {
		String ret = new String();
		if (firma.length() > 0) {
			ret = ret + tools.getString("", firma, " ");
		} else {
			String vornameT = tools.getString("", vorname, " ");
			String nameT = tools.getString(vornameT, name, "");
			ret = ret + nameT;
		}
		ret = ret.trim();
		return ret;
	}

	/**
	 * Counts rows matching name, firma, vorname, ort and plz with LIKE. The values are bound
	 * unchanged, so a % or _ inside them acts as a wildcard. A record already saved counts itself,
	 * and -1 means the count query returned no row.
	 */
	public int dublettcheck(sqlControl dbcon) {
		dbcon.setQuery("SELECT COUNT(*) AS anzahl FROM " + DB + " WHERE " +
									 "name LIKE ? AND " +
													 "firma LIKE ? AND " +
																	 "vorname LIKE ? AND " +
																					 " ort LIKE ? AND plz LIKE ?");
		dbcon.execSQL(name, firma, vorname, ort, plz);
		if (dbcon.cursorNext()) {
			return dbcon.getResultInt("anzahl");
		}
		return -1;
	}

	/**
	 * Requires faellig to be set, because its time is read first. An unknown zahlung code leaves
	 * monate at 0, so nothing changes and nothing is saved.
	 */
	public void faelligkeitVorstellen(sqlControl dbcon) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(faellig.getTime());
		int monate = 0;
		if (zahlung == MONATLICH)
			monate = 1;
		else if (zahlung == QUARTALSWEISE)
			monate = 3;
		else if (zahlung == HALBJAEHRLICH)
			monate = 6;
		else if (zahlung == JAEHRLICH)
			monate = 12;
		if (monate != 0) {
			
			// Calendar is lenient by default, so a month past December rolls into the next year.
			// For example, month index 10 plus 3 gives 13, which becomes index 1 of the following
			// year. A day such as 31 that the target month lacks rolls on into the month after.
			c.set(Calendar.MONTH, c.get(Calendar.MONTH) + monate);
			// The existing Date object is changed in place, so any other holder of this faellig
			// reference sees the new value; saveToDb then writes it.
			faellig.setTime(c.getTimeInMillis());
			saveToDb(dbcon);
		}
	}

	/**
	 * Writes the shared static code, so the change applies to every instance and to the quarterly
	 * branch of faelligkeitVorstellen.
	 */
	public void setQUARTALSWEISE(int QUARTALSWEISE) {
		adressKl.QUARTALSWEISE = QUARTALSWEISE;
	}
	/**
	 * Only rows flagged as customers are searched, and the first matching id is used. Its value is
	 * read into a local before getAdressById runs a new query on the same connection. Returns null
	 * when no customer has that number.
	 */
	public static adressKl getKundeByKundennr(sqlControl dbcon, String kundennr){
		dbcon.setQuery("SELECT id FROM "+DB+" WHERE kunde=1 AND kontaktnr=?");
		dbcon.execSQL(kundennr);
		if(dbcon.cursorNext()){
			int id = dbcon.getResultInt("id");
			adressKl a = getAdressById(dbcon, id);
			return a;
		}
		return null;
	}
	
	/**
	 * Returns 0 when no customer row matches, so a missing customer cannot be told apart from a
	 * zero credit limit.
	 */
	public static float getKreditrahmenByKunderNr(sqlControl dbcon, String kontaktnr){
		dbcon.setQuery("SELECT kreditrahmen FROM a_adress WHERE kunde=1 AND kontaktnr=?");
		dbcon.execSQL(kontaktnr);
		float kredit = 0;
		
		if(dbcon.cursorNext()){
			kredit = gt.stringToFloat(dbcon.getResult("kreditrahmen"));
				
		}
		
			
		return kredit;
	}
	
	
}
