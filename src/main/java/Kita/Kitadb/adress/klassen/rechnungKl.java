/*
 * Holds the data of one business document as public fields and moves it between those fields and
 * the database through the shared sqlControl. The document can be an invoice, offer, delivery
 * note, order or receipt. Each set...Leer method first calls getStandardFelder to load today's
 * date and the sender and bank defaults from the first a_config row. It then loads that type's
 * texts and, where configured, a next number via getAutoNum. After the caller edits the fields,
 * the matching save method checks whether a row with this id exists and builds either an UPDATE or
 * an INSERT with sqlConstructor. Every method reuses the one cursor of the passed connection, so
 * each query's results are read before the next setQuery.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

import java.sql.Date;

public class rechnungKl {

    /**
     * Row key used by every save method and by setRechnungBezahlt in their WHERE clauses; a new
     * object has 0, so it is inserted unless a row with id 0 exists.
     */
    public int id;
    public int lieferrechnungsid;
    /**
     * Document number for every type: saved as rechnungsnr, angebotsnr, lieferscheinnr, bestellnr
     * or quittungsnr depending on the save method, and also turned into ordernr through
     * staticFkt.getOrderNr.
     */
    public String rechnungsnr = new String();
    /**
     * String fields start as empty strings rather than null, so a save before any setter runs
     * passes empty text to dbString.
     */
    public String absender = new String();
    public String absenderKlein = new String();
    public String empfaenger = new String();
    public String bearbeiter = new String();
    /**
     * Saved as kundennr, except saveToDbAsBestellung, which writes it to lieferantennr.
     */
    public String kundennr = new String();
    public String auftragsnr = new String();
    /**
     * Set through setBestellungVom; stays null if parsing failed, and "" + null then saves the
     * text "null".
     */
    public java.sql.Date bestellungVom;
    /**
     * Set to today by getStandardFelder and replaceable through setDatum; saved as the text of
     * java.sql.Date, in yyyy-mm-dd form.
     */
    public java.sql.Date datum;
    public String anrede = new String();
    public String logo = new String();
    public String text = new String();
    public String text2 = new String();
    public String positionen = new String();
    public String steuernr = new String();
    public String bankverbindung = new String();
    public String konto = new String();
    public String bank = new String();
    public String blz = new String();
    public String bic = new String();
    public String kfzID = new String();
    public String iban = new String();
    public int zahlungsart;
    public float mwstprozent;
    /**
     * Loaded from qmwst only by setQuittungLeer; written by the invoice, offer and receipt save
     * methods.
     */
    public float mwst;
    public float betragNetto;
    public float betragBrutto;
    public String zahlungszielText = new String();
    public int frist;
    /**
     * setRechnungLeer sets 1 when the config row exists; setRechnungBezahlt writes 2 straight to
     * the database without changing this field.
     */
    public int status;
    /**
     * Written only by saveToDbAsBestellung, as column eingang.
     */
    public java.sql.Date bestlgEingang;
    public String bestlgBemerkung = new String();

    /**
     * Parses the text with staticFkt.parseDate and stores the result even when it is null, so a
     * failed parse clears the earlier date; returns whether a date was obtained.
     */
    public boolean setDatum(String dat) {
        Date dat_ = staticFkt.parseDate(dat);
        datum = dat_;
        if (dat_ == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Prepares an empty receipt: common defaults, then the receipt text into text2 (not text) and
     * the VAT value, then a number from a_quittung if receipt numbering is switched on.
     */
    public void setQuittungLeer(sqlControl dbcon) {
        getStandardFelder(dbcon);
        // This query replaces the cursor that getStandardFelder left, so it runs only after those
        // fields are read.
        dbcon.setQuery("SELECT quittungstext, qmwst FROM a_config");
        dbcon.execSQL();
        if (dbcon.cursorNext()) {
            text2 = dbcon.getResult("quittungstext");
            // qmwst comes back as text and is converted to float; without a config row mwst keeps
            // its earlier value.
            mwst = staticFkt.stringToFloat(dbcon.getResult("qmwst"));
        }
        getFromDb get = new getFromDb();
        // Numbering is optional; when getQuittungAutonum returns false the number keeps its
        // earlier value, an empty string on a new object.
        if (get.getQuittungAutonum(dbcon)) {
            rechnungsnr = getAutoNum(dbcon, "a_quittung");
        }
    }

    /**
     * datum is set to today unconditionally, before the query; the other fields come only from the
     * first a_config row and keep their earlier values when the table is empty.
     */
    public void getStandardFelder(sqlControl dbcon) {
        datum = staticFkt.getAktuellesSqlDatum();
        dbcon.setQuery("SELECT * FROM a_config");
        dbcon.execSQL();
        if (dbcon.cursorNext()) {
            absender = dbcon.getResult("standardkopf");
            absenderKlein = dbcon.getResult("standardabsender");
            logo = dbcon.getResult("standardlogo");
            bearbeiter = dbcon.getResult("standardbearbeiter");
            bank = dbcon.getResult("standardbank");
            konto = dbcon.getResult("standardkonto");
            bic = dbcon.getResult("standardbic");
            iban = dbcon.getResult("standardiban");
            blz = dbcon.getResult("standardblz");
            steuernr = dbcon.getResult("standardsteuernr");
        }
    }

    /**
     * Prepares an empty delivery note: common defaults, both delivery note texts, and a number
     * from a_lieferschein when getLieferscheinAutonum allows it.
     */
    public void setLieferscheinLeer(sqlControl dbcon) {
        getStandardFelder(dbcon);

        dbcon.setQuery("SELECT lieferscheintext, lieferscheintext2 FROM a_config");
        dbcon.execSQL();
        if (dbcon.cursorNext()) {
            text = dbcon.getResult("lieferscheintext");
            text2 = dbcon.getResult("lieferscheintext2");
        }
        getFromDb get = new getFromDb();
        if (get.getLieferscheinAutonum(dbcon)) {
            rechnungsnr = getAutoNum(dbcon, "a_lieferschein");
        }
    }

    /**
     * Proposes the next order number as the highest existing bestellnr plus one, for example a
     * highest value of 41 gives "42".
     */
    public void setBestellungLeer(sqlControl dbcon) {
        getStandardFelder(dbcon);
        // bestellnr+0 is a numeric expression, which makes the sort by number instead of by text,
        // so "10" ranks above "9".
        dbcon.setQuery("SELECT bestellnr FROM a_bestellung ORDER BY bestellnr+0 DESC");
        dbcon.execSQL();
        if (dbcon.cursorNext()) {
            int nr = tools.stringToInt(dbcon.getResult("bestellnr"));
            // If the top value converts to 0 the number is left unchanged rather than set to "1".
            if (nr != 0) {
                rechnungsnr = "" + (nr + 1);
            }
        } else {
            // Only an empty a_bestellung table starts the numbering at "1".
            rechnungsnr = "1";
        }
    }

    /**
     * Takes the first value of column col in table db when sorted descending and hands it to
     * staticFkt.getLeerNr, returning its result; an empty table yields "". db and col go into the
     * SQL text as they are, so callers pass fixed table and column names.
     */
    public String getAutoNum(sqlControl dbcon, String db, String col) {
        dbcon.setQuery("SELECT " + col + " FROM " + db + " ORDER BY " + col + " DESC");
        dbcon.execSQL();
        if (dbcon.cursorNext()) {
            return staticFkt.getLeerNr(dbcon.getResult(col));
        } else {
            return "";
        }
    }

    /**
     * Defaults to the ordernr column, which every save method except the order one fills from
     * staticFkt.getOrderNr(rechnungsnr).
     */
    public String getAutoNum(sqlControl dbcon, String db) {
        return getAutoNum(dbcon, db, "ordernr");
    }

    /**
     * Prepares an empty invoice; all settings come from one a_config read, and the two numbering
     * flags count only when exactly 1.
     */
    public void setRechnungLeer(sqlControl dbcon) {
        getStandardFelder(dbcon);
        dbcon.setQuery("SELECT * FROM a_config");
        dbcon.execSQL();
        int autonum = 0;
        int autonumauftrag = 0;
        // Without a config row both flags stay 0, so no numbers are generated and status, frist
        // and the texts keep their earlier values.
        if (dbcon.cursorNext()) {
            text = dbcon.getResult("rechnungstext");
            text2 = dbcon.getResult("rechnungstext2");
            status = 1;
            frist = dbcon.getResultInt("rfrist");
            autonum = dbcon.getResultInt("rautonum");
            autonumauftrag = dbcon.getResultInt("rautonumauftrag");
        }
        new getFromDb();

        if (autonum == 1) {
            rechnungsnr = getAutoNum(dbcon, "a_rechnung");
        }
        if (autonumauftrag == 1) {
            // The job number comes from the auftragsnr column of existing invoices, separately
            // from the invoice number.
            auftragsnr = getAutoNum(dbcon, "a_rechnung", "auftragsnr");
        }
    }

    /**
     * Prepares an empty offer: common defaults, both offer texts, and a number from a_angebot.
     */
    public void setAngebotLeer(sqlControl dbcon) {
        getStandardFelder(dbcon);
        dbcon.setQuery("SELECT angebotstext, angebotstext2, amwst FROM a_config");
        dbcon.execSQL();
        if (dbcon.cursorNext()) {
            text = dbcon.getResult("angebotstext");
            text2 = dbcon.getResult("angebotstext2");
        }
        getFromDb get = new getFromDb();
        // Offer numbering is gated by the same getRechnungAutonum check used for invoices.
        if (get.getRechnungAutonum(dbcon)) {
            rechnungsnr = getAutoNum(dbcon, "a_angebot");
        }
    }

    /**
     * Works like setDatum but for bestellungVom: it stores the parse result even when null and
     * reports success.
     */
    public boolean setBestellungVom(String dat) {
        Date dat_ = staticFkt.parseDate(dat);
        bestellungVom = dat_;
        if (dat_ == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Writes the object to a_rechnung, updating the row with this id if one exists and inserting
     * otherwise. The insert sets no id column, so this object's id field is not changed by it.
     */
    public void saveToDb(sqlControl dbcon) {
        sqlConstructor sql = new sqlConstructor();
        // id is compared as a quoted value; only whether any row comes back matters.
        dbcon.setQuery("SELECT id FROM a_rechnung WHERE id='" + id + "'");
        dbcon.execSQL();

        if (dbcon.cursorNext()) {
            sql.prepUpdate("a_rechnung");
            sql.addValuesUpdate("absender", sql.dbString(absender));
            sql.addValuesUpdate("absenderKlein", sql.dbString(absenderKlein));
            sql.addValuesUpdate("empfaenger", sql.dbString(empfaenger));
            // ordernr is derived from the current number on every save, so getAutoNum, which reads
            // ordernr, stays in step with rechnungsnr.
            sql.addValuesUpdate("ordernr", sql.dbString(staticFkt.getOrderNr(rechnungsnr)));
            sql.addValuesUpdate("kundennr", sql.dbString(kundennr));
            sql.addValuesUpdate("auftragsnr", sql.dbString(auftragsnr));
            sql.addValuesUpdate("rechnungsnr", sql.dbString(rechnungsnr));
            sql.addValuesUpdate("kfzID", sql.dbString(kfzID));
            sql.addValuesUpdate("bearbeiter", sql.dbString(bearbeiter));
            sql.addValuesUpdate("steuernr", sql.dbString(steuernr));
            // "" + datum turns the date into its text form before dbString; a null date becomes
            // the text "null".
            sql.addValuesUpdate("datum", sql.dbString("" + datum));
            sql.addValuesUpdate("bestellungVom", sql.dbString("" + bestellungVom));
            sql.addValuesUpdate("anrede", sql.dbString(anrede));
            sql.addValuesUpdate("text", sql.dbString(text));
            sql.addValuesUpdate("positionen", sql.dbString(positionen));
            sql.addValuesUpdate("text2", sql.dbString(text2));
            sql.addValuesUpdate("frist", sql.dbString("" + frist));
            sql.addValuesUpdate("betragNetto", sql.dbString("" + betragNetto));
            sql.addValuesUpdate("mwst", sql.dbString("" + mwst));
            sql.addValuesUpdate("betragBrutto", sql.dbString("" + betragBrutto));
            sql.addValuesUpdate("bankverbindung", sql.dbString(bankverbindung));
            sql.addValuesUpdate("bank", sql.dbString(bank));
            sql.addValuesUpdate("bic", sql.dbString(bic));
            sql.addValuesUpdate("iban", sql.dbString(iban));
            sql.addValuesUpdate("konto", sql.dbString(konto));
            sql.addValuesUpdate("blz", sql.dbString(blz));
            sql.addValuesUpdate("status", sql.dbString("" + status));
            // The backslash replacement runs on dbString's output, so the stored logo has each
            // backslash as '*'.
            sql.addValuesUpdate("logo", sql.dbString(logo).replace("\\", "*"));
            // The update is limited to the row whose id equals this object's id.
            sql.endUpdate("id=" + id);
            // Here the statement runs inside each branch; the other save methods run it once after
            // the branch.
            dbcon.execSQL(sql);
        } else {

            sql.prepInsert("a_rechnung");
            sql.addValues("absender", sql.dbString(absender));
            sql.addValues("absenderKlein", sql.dbString(absenderKlein));
            sql.addValues("empfaenger", sql.dbString(empfaenger));
            sql.addValues("ordernr", sql.dbString(staticFkt.getOrderNr(rechnungsnr)));
            sql.addValues("kundennr", sql.dbString(kundennr));
            sql.addValues("auftragsnr", sql.dbString(auftragsnr));
            sql.addValues("rechnungsnr", sql.dbString(rechnungsnr));
            sql.addValues("kfzID", sql.dbString(kfzID));
            sql.addValues("bearbeiter", sql.dbString(bearbeiter));
            sql.addValues("steuernr", sql.dbString(steuernr));
            sql.addValues("datum", sql.dbString("" + datum));
            sql.addValues("bestellungVom", sql.dbString("" + bestellungVom));
            sql.addValues("frist", sql.dbString("" + frist));
            sql.addValues("anrede", sql.dbString(anrede));
            sql.addValues("text", sql.dbString(text));
            sql.addValues("positionen", sql.dbString(positionen));
            sql.addValues("text2", sql.dbString(text2));
            sql.addValues("betragNetto", sql.dbString("" + betragNetto));
            sql.addValues("mwst", sql.dbString("" + mwst));
            sql.addValues("betragBrutto", sql.dbString("" + betragBrutto));
            sql.addValues("bankverbindung", sql.dbString(bankverbindung));
            sql.addValues("status", sql.dbString("" + status));
            sql.addValues("bank", sql.dbString(bank));
            sql.addValues("bic", sql.dbString(bic));
            sql.addValues("iban", sql.dbString(iban));
            sql.addValues("konto", sql.dbString(konto));
            sql.addValues("blz", sql.dbString(blz));
            sql.addValues("logo", sql.dbString(logo).replace("\\", "*"));
            sql.endInsert();
            dbcon.execSQL(sql);
        }
    }

    /**
     * Saves as an offer in a_angebot: the number goes to angebotsnr and the amounts to netto and
     * brutto. No positions, job number or single bank fields are written, only bankverbindung.
     */
    public void saveToDbAsAngebot(sqlControl dbcon) {
        sqlConstructor sql = new sqlConstructor();
        dbcon.setQuery("SELECT id FROM a_angebot WHERE id='" + id + "'");
        dbcon.execSQL();

        if (dbcon.cursorNext()) {
            sql.prepUpdate("a_angebot");
            sql.addValuesUpdate("absender", sql.dbString(absender));
            sql.addValuesUpdate("absenderKlein", sql.dbString(absenderKlein));
            sql.addValuesUpdate("empfaenger", sql.dbString(empfaenger));
            sql.addValuesUpdate("ordernr", sql.dbString(staticFkt.getOrderNr(rechnungsnr)));
            sql.addValuesUpdate("kundennr", sql.dbString(kundennr));
            sql.addValuesUpdate("angebotsnr", sql.dbString(rechnungsnr));
            sql.addValuesUpdate("bearbeiter", sql.dbString(bearbeiter));
            sql.addValuesUpdate("datum", sql.dbString("" + datum));
            sql.addValuesUpdate("status", sql.dbString("" + status));
            sql.addValuesUpdate("anrede", sql.dbString(anrede));
            sql.addValuesUpdate("text", sql.dbString(text));
            sql.addValuesUpdate("text2", sql.dbString(text2));
            sql.addValuesUpdate("netto", sql.dbString("" + betragNetto));
            sql.addValuesUpdate("mwst", sql.dbString("" + mwst));
            sql.addValuesUpdate("brutto", sql.dbString("" + betragBrutto));
            sql.addValuesUpdate("bankverbindung", sql.dbString(bankverbindung));
            sql.addValuesUpdate("logo", sql.dbString(logo).replace("\\", "*"));
            sql.endUpdate("id=" + id);
        } else {
            sql.prepInsert("a_angebot");
            sql.addValues("absender", sql.dbString(absender));
            sql.addValues("absenderKlein", sql.dbString(absenderKlein));
            sql.addValues("empfaenger", sql.dbString(empfaenger));
            sql.addValues("ordernr", sql.dbString(staticFkt.getOrderNr(rechnungsnr)));
            sql.addValues("kundennr", sql.dbString(kundennr));
            sql.addValues("angebotsnr", sql.dbString(rechnungsnr));
            sql.addValues("bearbeiter", sql.dbString(bearbeiter));
            sql.addValues("datum", sql.dbString("" + datum));
            sql.addValues("status", sql.dbString("" + status));
            sql.addValues("anrede", sql.dbString(anrede));
            sql.addValues("text", sql.dbString(text));
            sql.addValues("text2", sql.dbString(text2));
            sql.addValues("netto", sql.dbString("" + betragNetto));
            sql.addValues("mwst", sql.dbString("" + mwst));
            sql.addValues("brutto", sql.dbString("" + betragBrutto));
            sql.addValues("bankverbindung", sql.dbString(bankverbindung));
            sql.addValues("logo", sql.dbString(logo).replace("\\", "*"));
            sql.endInsert();
        }
        // One execution covers both the update and the insert built above.
        dbcon.execSQL(sql);
    }

    /**
     * Saves as a delivery note in a_lieferschein, with the number in lieferscheinnr, positions and
     * order date, but no amounts, status or VAT.
     */
    public void saveToDbAsLieferschein(sqlControl dbcon) {
        sqlConstructor sql = new sqlConstructor();
        dbcon.setQuery("SELECT id FROM a_lieferschein WHERE id='" + id + "'");
        dbcon.execSQL();

        if (dbcon.cursorNext()) {
            sql.prepUpdate("a_lieferschein");
            sql.addValuesUpdate("absender", sql.dbString(absender));
            sql.addValuesUpdate("absenderKlein", sql.dbString(absenderKlein));
            sql.addValuesUpdate("empfaenger", sql.dbString(empfaenger));
            sql.addValuesUpdate("ordernr", sql.dbString(staticFkt.getOrderNr(rechnungsnr)));
            sql.addValuesUpdate("kundennr", sql.dbString(kundennr));
            sql.addValuesUpdate("auftragsnr", sql.dbString(auftragsnr));
            sql.addValuesUpdate("lieferscheinnr", sql.dbString(rechnungsnr));
            sql.addValuesUpdate("bearbeiter", sql.dbString(bearbeiter));
            sql.addValuesUpdate("datum", sql.dbString("" + datum));
            sql.addValuesUpdate("bestellungVom", sql.dbString("" + bestellungVom));
            sql.addValuesUpdate("anrede", sql.dbString(anrede));
            sql.addValuesUpdate("text", sql.dbString(text));
            sql.addValuesUpdate("positionen", sql.dbString(positionen));
            sql.addValuesUpdate("text2", sql.dbString(text2));
            sql.addValuesUpdate("bankverbindung", sql.dbString(bankverbindung));
            sql.addValuesUpdate("logo", sql.dbString(logo).replace("\\", "*"));
            sql.endUpdate("id=" + id);
        } else {
            sql.prepInsert("a_lieferschein");
            sql.addValues("absender", sql.dbString(absender));
            sql.addValues("absenderKlein", sql.dbString(absenderKlein));
            sql.addValues("empfaenger", sql.dbString(empfaenger));
            sql.addValues("ordernr", sql.dbString(staticFkt.getOrderNr(rechnungsnr)));
            sql.addValues("kundennr", sql.dbString(kundennr));
            sql.addValues("auftragsnr", sql.dbString(auftragsnr));
            sql.addValues("lieferscheinnr", sql.dbString(rechnungsnr));
            sql.addValues("bearbeiter", sql.dbString(bearbeiter));
            sql.addValues("datum", sql.dbString("" + datum));
            sql.addValues("bestellungVom", sql.dbString("" + bestellungVom));
            sql.addValues("anrede", sql.dbString(anrede));
            sql.addValues("text", sql.dbString(text));
            sql.addValues("positionen", sql.dbString(positionen));
            sql.addValues("text2", sql.dbString(text2));
            sql.addValues("bankverbindung", sql.dbString(bankverbindung));
            sql.addValues("logo", sql.dbString(logo).replace("\\", "*"));
            sql.endInsert();
        }
        dbcon.execSQL(sql);
    }

    /**
     * Saves as an order in a_bestellung: kundennr goes to lieferantennr and the number to
     * bestellnr, which setBestellungLeer reads back. No ordernr column is written, and the order
     * fields bestlgBemerkung and bestlgEingang are included.
     */
    public void saveToDbAsBestellung(sqlControl dbcon) {
        sqlConstructor sql = new sqlConstructor();
        dbcon.setQuery("SELECT id FROM a_bestellung WHERE id='" + id + "'");
        dbcon.execSQL();

        if (dbcon.cursorNext()) {
            sql.prepUpdate("a_bestellung");
            sql.addValuesUpdate("absender", sql.dbString(absender));
            sql.addValuesUpdate("absenderKlein", sql.dbString(absenderKlein));
            sql.addValuesUpdate("empfaenger", sql.dbString(empfaenger));
            sql.addValuesUpdate("logo", sql.dbString(logo).replace("\\", "*"));
            sql.addValuesUpdate("lieferantennr", sql.dbString(kundennr));
            sql.addValuesUpdate("bestellnr", sql.dbString(rechnungsnr));
            sql.addValuesUpdate("bearbeiter", sql.dbString(bearbeiter));
            sql.addValuesUpdate("datum", sql.dbString("" + datum));
            sql.addValuesUpdate("anrede", sql.dbString(anrede));
            sql.addValuesUpdate("text", sql.dbString(text));
            sql.addValuesUpdate("text2", sql.dbString(text2));
            sql.addValuesUpdate("bemerkung", sql.dbString(bestlgBemerkung));
            // A null bestlgEingang is saved as the text "null", as with the other dates.
            sql.addValuesUpdate("eingang", sql.dbString("" + bestlgEingang));
            sql.endUpdate("id=" + id);
        } else {
            sql.prepInsert("a_bestellung");
            sql.addValues("absender", sql.dbString(absender));
            sql.addValues("absenderKlein", sql.dbString(absenderKlein));
            sql.addValues("empfaenger", sql.dbString(empfaenger));
            sql.addValues("logo", sql.dbString(logo).replace("\\", "*"));
            sql.addValues("lieferantennr", sql.dbString(kundennr));
            sql.addValues("bestellnr", sql.dbString(rechnungsnr));
            sql.addValues("bearbeiter", sql.dbString(bearbeiter));
            sql.addValues("datum", sql.dbString("" + datum));
            sql.addValues("anrede", sql.dbString(anrede));
            sql.addValues("text", sql.dbString(text));
            sql.addValues("text2", sql.dbString(text2));
            sql.addValues("bemerkung", sql.dbString(bestlgBemerkung));
            sql.addValues("eingang", sql.dbString("" + bestlgEingang));
            sql.endInsert();
        }
        dbcon.execSQL(sql);
    }

    /**
     * Saves as a receipt in a_quittung with number, amounts and texts; absenderKlein and the bank
     * fields are not written.
     */
    public void saveToDbAsQuittung(sqlControl dbcon) {
        sqlConstructor sql = new sqlConstructor();
        dbcon.setQuery("SELECT id FROM a_quittung WHERE id='" + id + "'");
        dbcon.execSQL();

        if (dbcon.cursorNext()) {
            sql.prepUpdate("a_quittung");
            sql.addValuesUpdate("absender", sql.dbString(absender));
            sql.addValuesUpdate("empfaenger", sql.dbString(empfaenger));
            sql.addValuesUpdate("ordernr", sql.dbString(staticFkt.getOrderNr(rechnungsnr)));
            // "" + rechnungsnr also turns a null number into the text "null" rather than passing
            // null to dbString.
            sql.addValuesUpdate("quittungsnr", sql.dbString("" + rechnungsnr));
            sql.addValuesUpdate("datum", sql.dbString("" + datum));
            sql.addValuesUpdate("text", sql.dbString(text));
            sql.addValuesUpdate("text2", sql.dbString(text2));
            sql.addValuesUpdate("netto", sql.dbString("" + betragNetto));
            sql.addValuesUpdate("mwst", sql.dbString("" + mwst));
            sql.addValuesUpdate("brutto", sql.dbString("" + betragBrutto));
            sql.addValuesUpdate("logo", sql.dbString(logo).replace("\\", "*"));
            sql.endUpdate("id=" + id);
        } else {
            sql.prepInsert("a_quittung");
            sql.addValues("absender", sql.dbString(absender));
            sql.addValues("empfaenger", sql.dbString(empfaenger));
            sql.addValues("ordernr", sql.dbString(staticFkt.getOrderNr(rechnungsnr)));
            sql.addValues("quittungsnr", sql.dbString("" + rechnungsnr));
            sql.addValues("datum", sql.dbString("" + datum));
            sql.addValues("text", sql.dbString(text));
            sql.addValues("text2", sql.dbString(text2));
            sql.addValues("netto", sql.dbString("" + betragNetto));
            sql.addValues("mwst", sql.dbString("" + mwst));
            sql.addValues("brutto", sql.dbString("" + betragBrutto));
            sql.addValues("logo", sql.dbString(logo).replace("\\", "*"));
            sql.endInsert();
        }
        dbcon.execSQL(sql);
    }

    /**
     * Marks the invoice with this id as paid by setting status 2 in a_rechnung only; the status
     * field of this object keeps its value, and nothing changes if no row has this id.
     */
    public void setRechnungBezahlt(sqlControl dbcon) {
        dbcon.setQuery("UPDATE a_rechnung SET status='2' WHERE id='" + id + "'");
        dbcon.execSQL();
    }

}
