/*
 * Represents a business document header (invoice, reminder, delivery note, order, quotes, order
 * confirmation) stored in rg_main and identified by its typ code. Static helpers cover lookup,
 * numbering, defaults, duplication, status changes and per-customer totals. getNeueRechnung
 * assembles an unsaved header from the rg_config configuration and the existing numbers, using the
 * stored bearbeiter and bank ids among other settings. saveToDb writes the row and then stores the
 * bearbeiter and bank ids back into rg_config, so the next new document starts from them.
 * Positions are linked through their rechnungsid: deleteFromDb removes them along with the header,
 * and duplicateById copies them once the new header has its id.
 */
package Kita.Kitadb.rechnung;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gquery;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.stammdaten.stammdatenKl;

import java.sql.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;

 public class rechnungsKl
 {
    // Allgemeine DB-Konstante
     public static final String DB = "rg_main";
     public static final String DB_STATUS = "rg_status";
    
    
    // Rechnungstypen
     public static final String RECHNUNG = "R";
     public static final String MAHNUNG = "M";
     public static final String LIEFERSCHEIN = "L";
     public static final String BESTELLUNG = "B";
     public static final String ANGEBOT_AUSGANG = "AA";
     public static final String ANGEBOT_EINGANG = "AE";
     public static final String AUFTRAGSBESTAETIGUNG = "Au";
    
    // Statuskonstanten
     public static final int STATUS_KEINER = 0;
     public static final int STATUS_OFFEN = 1;
     public static final int STATUS_BEZAHLT = 2;
     public static final int STATUS_MAHNSTUFE1 = 3;
     public static final int STATUS_MAHNSTUFE2 = 4;
     public static final int STATUS_MAHNSTUFE3 = 5;
     public static final int STATUS_STORNIERT = 6;
    
     /**
      * 0 for an unsaved header; duplicateById sets it to 0 to have saveToDb store a new row.
      */
     public int id; 
     public String typ = new String();
     /**
      * Kept as text; getNeueRechnungsnr orders it numerically via nr+0, separately for each typ.
      */
     public String nr = new String();
     public int status;
     public Date datum;
     public String kontaktnr = new String();
     public String name = new String();
     public float netto;
     public float brutto;
     public String bearbeiter = new String();
     public String anschrift = new String();
     public String textOben = new String();
     public String textUnten = new String();
     public String anrede = new String();
     public String userDef1 = new String();
     public String userDef2 = new String();
     /**
      * For invoices, getNeueRechnung fills context1 with the current date and context2 with the
      * tax number. When an invoice is duplicated into a reminder, context1 holds the invoice
      * number.
      */
     public String context1 = new String();
     public String context2 = new String();
     public int kfzID;
     /**
      * Bank ids taken from configuration; -1 when the configured value is not an integer.
      */
     public int bank1;
     public int bank2;
     
     /**
      * Not part of the rg_main row; saveToDb only writes it to rg_config under headerPosition.
      */
     private boolean headerAlignmentRight = false;
    
     /**
      * STATUS_KEINER and any unlisted value yield an empty string.
      */
     public static String getStatusString(int status)
     {
         if (status == STATUS_OFFEN)
         {
             return "Offen";
         }
         else if (status == STATUS_BEZAHLT)
         {
             return "Bezahlt";
         }
         else if (status == STATUS_MAHNSTUFE1)
         {
             return "Mahnstufe 1";
         }
         else if (status == STATUS_MAHNSTUFE2)
         {
             return "Mahnstufe 2";
         }
         else if (status == STATUS_MAHNSTUFE3)
         {
             return "Mahnstufe 3";
         }
         else if (status == STATUS_STORNIERT)
         {
             return "Storniert";
         }
             return "";
     }
    
    /** Entscheidet, ob ein Rechnungstyp mit Beträgen arbeitet */
    public static boolean hatBetrag(String typ)
    {
        // Only delivery notes and incoming quotes are documents without amounts.
        if (typ.equals(LIEFERSCHEIN) || typ.equals(ANGEBOT_EINGANG))
        {
            return false;
        } 
        else
        {
            return true;
        }
    }
    
    /**
     * Unknown codes yield "unbekannt"; getTypKurz maps these names back to the codes.
     */
    public String getTypLang()
     {
         if (typ.equals(RECHNUNG))
         {
             return "Rechnung";
         }
         else if (typ.equals(MAHNUNG))
         {
             return "Mahnung";
         }
         else if (typ.equals(LIEFERSCHEIN))
         {
             return "Lieferschein";
         }
         else if (typ.equals(BESTELLUNG))
         {
             return "Bestellung";
         }
         else if (typ.equals(ANGEBOT_AUSGANG))
         {
             return "Ausgangsangebot";
         }
         else if (typ.equals(ANGEBOT_EINGANG))
         {
             return "Eingangsangebot";
         }
         else if (typ.equals(AUFTRAGSBESTAETIGUNG))
         {
             return "Auftragsbestätigung";
         }
         else
         {
                 return "unbekannt";
         }
     }
    
     /**
      * Names that match no type yield "/".
      */
     public static String getTypKurz(String typ)
     {
         if (typ.equals("Rechnung"))
         {
                 return "R";
         }
         else if (typ.equals("Mahnung"))
         {
                 return "M";
         }
         else if (typ.equals("Lieferschein"))
         {
                 return "L";
         }
         else if (typ.equals("Bestellung"))
         {
                 return "B";
         }
         else if (typ.equals("Ausgangsangebot"))
         {
                 return "AA";
         }
         else if (typ.equals("Eingangsangebot"))
         {
                 return "AE";
         }
         else if (typ.equals("Auftragsbestätigung"))
         {
                 return "Au";
         }
         else
         {
                 return "/";
         }
     }
    
     public static rechnungsKl getRechnungFromDb(sqlControl dbcon, int id)
     {
         return getRechnungByQuery(dbcon, "SELECT * FROM " + DB +" WHERE id=" + id);
     }
    
     public static rechnungsKl getRechnungByTypAndRechnungsnr(sqlControl dbcon,
             String typ, String rechnungsnr)
     {
         // Both values are escaped with sqlString before being placed inside the quoted literals.
         return getRechnungByQuery(dbcon, "SELECT * FROM "+ DB+ " WHERE typ='" + sqlString(typ) +
                 "' AND " + "nr='" + sqlString(rechnungsnr) + "'");
     }
    
    /** Maskiert einen Text für die Verwendung innerhalb eines SQL-String-Literals */
     private static String sqlString(String value)
     {
         // Backslashes are doubled and single quotes are doubled, so a\b'c becomes a\\b''c.
         // String.valueOf turns a null argument into the text "null".
         return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
     }
    
     public static rechnungsKl getRechnungByQuery(sqlControl dbcon, String query)
     {
         dbcon.setQuery(query);
         dbcon.execSQL();
         // Only the first row of the query is read; when there is none, the result is null.
         if (dbcon.cursorNext())
         {
                 rechnungsKl r = new rechnungsKl();
                 r.id = dbcon.getResultInt("id");
                 r.typ = dbcon.getResult("typ");
                 r.nr = dbcon.getResult("nr");
                 r.datum = gt.stringToDate(dbcon.getResult("datum"));
                 r.kontaktnr = dbcon.getResult("kontaktnr");
                 r.name = dbcon.getResult("name");
                 r.netto = gt.stringToFloat(dbcon.getResult("netto"));
                 r.brutto = gt.stringToFloat(dbcon.getResult("brutto"));
                 r.status = dbcon.getResultInt("status");
                 r.bank1 = dbcon.getResultInt("bank1");
                 r.bank2 = dbcon.getResultInt("bank2");
                 r.bearbeiter = dbcon.getResult("bearbeiter");
                 r.textOben = dbcon.getResult("text_oben");
                 r.textUnten = dbcon.getResult("text_unten");
                 r.anrede = dbcon.getResult("anrede");
                 r.anschrift = dbcon.getResult("anschrift");
                 r.userDef1 = dbcon.getResult("user_def1");
                 r.userDef2 = dbcon.getResult("user_def2");
                 r.context1 = dbcon.getResult("context1");
                 r.context2 = dbcon.getResult("context2");
                 r.kfzID = dbcon.getResultInt("kfzid");
                 return r;
         }
         else
         {
            return null;
         }
     }
    
    public void saveToDb(sqlControl dbcon)
    {
        // The id is set on gdb after construction, and after saving it is copied back, so the
        // object carries the id gdb reports.
        gdb db = new gdb(dbcon, DB);
        db.id = id;
        db.add("typ", typ);
        db.add("nr", nr);
        db.add("datum", datum);
        db.add("kontaktnr", kontaktnr);
        db.add("name", name);
        db.add("netto", netto);
        db.add("brutto", brutto);
        db.add("status", status);
        db.add("anschrift", anschrift);
        db.add("bearbeiter", bearbeiter);
        db.add("bank1", bank1);
        db.add("bank2", bank2);
        db.add("text_oben", textOben);
        db.add("text_unten", textUnten);
        db.add("anrede", anrede);
        db.add("context1", context1);
        db.add("context2", context2);
        db.add("user_def1", userDef1);
        db.add("user_def2", userDef2);
        db.add("kfzID", kfzID);
        db.save();
        id = db.id;
        
        // Einige Einstellung des neuesten Dokuments als Konfiguration
        // in die DB schreiben
        config.setConfig(dbcon, "rg_config", "bearbeiter", bearbeiter,
                "letzter Bearbeiter");
        config.setConfig(dbcon, "rg_config", "bank1", "" + bank1,
                "ID der zuletzt verwendeten 1. Bank");
        config.setConfig(dbcon, "rg_config", "bank2", "" + bank2,
                "ID der zuletzt verwendeten 2. Bank");
        config.setConfigBoolean(dbcon, "rg_config", "headerPosition",
                headerAlignmentRight, "Position des Rechnungskopfes");
    }
    
    /** Bestimmt die nächste Rechnungsnummer */
    public static String getNeueRechnungsnr(sqlControl dbcon, String typ)
    {
        // Numbering is per typ: the highest stored number of the type comes first because of the
        // numeric descending sort.
        dbcon.setQuery("SELECT nr FROM rg_main WHERE typ='" + sqlString(typ) + "' ORDER BY nr+0 DESC");
        dbcon.execSQL();
        if (dbcon.cursorNext())
        {
                int nr = gt.stringToInt(dbcon.getResult("nr"));
                // A stored "41" gives "42"; when gt.stringToInt yields zero or less, an empty
                // string is returned instead of a number.
                if (nr > 0)
                {
                    return "" + (nr + 1);
                }
                else
                {
                    return "";
                }
        }
        else
        {
            // Anfänge, keine vorhandene Rechnung
            return "1";
        }
    }
    
    /** Bestimmt das neue Rechnungsdatum und die neue Rechnungsnummer
     * unter Berücksichtigung der Konfiguration und der bereits
     * vorhandenen Rechnungen */
    public static rechnungsKl getNeueRechnung(sqlControl dbcon, String typ)
    {
        // Builds an unsaved header with id 0; nothing is written to the database here.
        rechnungsKl r = new rechnungsKl();
        r.typ = typ;
        // Datum setzen
        r.datum = gt.getAktuellesSqlDatum();
        
        // Rechnungensummer ermitteln
        r.nr = getNeueRechnungsnr(dbcon, typ);
        
        // Bearbeiter laden
        r.bearbeiter = config.getConfig(dbcon, "rg_config", "bearbeiter", false);
        r.setHeaderAlignmentRight(
                config.getConfigBoolean(dbcon, "rg_config", "kopfRechts"));
        // Standardtexte
        r.textOben = getStandardText(dbcon, typ, "oben");
        r.textUnten = getStandardText(dbcon, typ, "unten");
        
        // Anrede
        r.anrede = config.getConfig(dbcon, "rg_config", "standardanrede", false);
        
        // Bei Rechnungen einige spezielle Aktionen durchführen
        if (typ.equals(rechnungsKl.RECHNUNG))
        {
            // Datum setzen
            r.context1 = gt.getAktuellesDatum();

            
            // Steuernr. setzen
            r.context2 = new stammdatenKl(dbcon).steuernr;
            
            // Status auf offen setzen
            r.status = rechnungsKl.STATUS_OFFEN;
        }
        
        // Banken setzen
        String bank = "";
        // bankID stays -1 when the configured text is empty or not an integer, because
        // Integer.parseInt throws and the exception is swallowed.
        int bankID = -1;
        bank = config.getConfig(dbcon, "rg_config", "bank1", false);
        
        // Versuche String in eine Zahl umzuwandeln
        try
        {
            bankID = Integer.parseInt(bank); 
        }
        catch (Exception e)
        {
            // Konvertieren hat nicht geklappt
        }
        
        // Bank zuweisen
        r.bank1 = bankID;
        
        bank = config.getConfig(dbcon, "rg_config", "bank2", false);
        // Versuche String in eine Zahl umzuwandeln
        bankID = -1;
        try
        {
            bankID = Integer.parseInt(bank); 
        }
        catch (Exception e)
        {
            // Konvertieren hat nicht geklappt
        }
        
        // Bank zuweisen
        r.bank2 = bankID;
        
        return r;
    }
    
    /** Setzt einen Standard-Text bestimmter Art für ein Rechnungstyp */
    public static void setStandardText(sqlControl dbcon, String typ, String art, String text)
    {
         // The key combines type and kind, for example text_R_oben; getStandardText reads the same
         // key.
         config.setConfig(dbcon, "rg_config", "text_" + typ + "_" + art, text, "Standardtext");
    }
    
     public static String getStandardText(sqlControl dbcon, String typ, String art)
     {
         return config.getConfig(dbcon, "rg_config", "text_" + typ + "_" + art, false);
     }
    
     /**
      * Positions are deleted first, using the invoice id, and then the header row.
      */
     public static void deleteFromDb(sqlControl dbcon, int id)
     {
         // Postionen löschen
         positionsKl.deleteFromDbByRechnungsId(dbcon, id);
        
         // Rechnung löschen
         dbcon.setQuery("DELETE FROM " + DB + " WHERE id=" + id);
         dbcon.execSQL();
     }
    
    /*** Ermittelt, welcher Text im Kontextfeld stehen muß */
    public static String getUserDefField(sqlControl dbcon, String typ, String componentName)
    {
        return config.getConfig(dbcon, "rg_config", "feld_" + typ + "_"+componentName, true);
    }
    
    /** Setzt die Beschriftung des kontextabhängigen Feldes und blendet es ein oder aus */
    public static void setContextField(JLabel label, JTextField textfield, String fieldname)
    {
        // A null name hides the field and clears both label and text; otherwise the label is set
        // and the field is shown with its text left as it is.
        if (fieldname == null)
        {
            label.setText("");
            textfield.setText("");
            textfield.setVisible(false);
        }
        else
        {
            label.setText(fieldname);
            textfield.setVisible(true);
        }
    }
    
    /** Dupliziert die Rechnung mit der übergebenen ID */
    public static int duplicateById(sqlControl dbcon, int id, String newTyp)
    {
        // Returns 0 when the source is missing; otherwise it returns the id of the saved copy.
        rechnungsKl r = getRechnungFromDb(dbcon, id);
        if (r == null)
        {
            return 0;
        }
        else
        {
             // With no new type the custom and context fields are kept; a type change clears them.
             if (newTyp == null)
             {
                 newTyp = r.typ;
             }
             else
             {
                 // Schreibe Felder, die nicht in den neuen Typ dürfen leer
                 r.userDef1 = "";
                 r.userDef2 = "";
                 r.context1 = "";
                 r.context2 = "";
                 // A reminder created from an invoice records the invoice number in context1.
                 if (r.typ.equals(RECHNUNG) && newTyp.equals(MAHNUNG))
                 {
                     r.context1 = r.nr;
                 }
                 r.typ = newTyp;
             }
             // This template header is never saved; it only supplies texts, the next number for
             // newTyp and the invoice defaults.
             rechnungsKl leerRechnung = getNeueRechnung(dbcon, newTyp);
             r.textOben = leerRechnung.textOben;
             r.textUnten = leerRechnung.textUnten;
             
             // Nummer holen
             r.nr = leerRechnung.nr;
            
            // id auf null setzen
            r.id = 0;
             
             // Sonderfälle
             if (newTyp.equals(RECHNUNG))
             {
            	 r.context1 = leerRechnung.context1;
            	 r.context2 = leerRechnung.context2;
            	 r.status = leerRechnung.status;
             }
             
             // Datum zuweisen
             r.datum = gt.getAktuellesSqlDatum();
             
             // Neu in Datenbank speichern
            r.saveToDb(dbcon); 
             
             // Positionen kopieren und in die neue Rechnung übernehmen
             positionsKl.copyPositionenByRechnungsId(dbcon, id, r.id);
        }
        
        return r.id;
    }
    
    /** Ändert den Status in der Datenbank */
    public void changeStatus(sqlControl dbcon, int newStatus)
    {
         // Only the database row changes; the status field of this object keeps its old value.
         dbcon.setQuery("UPDATE " + DB + " SET STATUS=" + newStatus +
         " WHERE id=" + id);
         dbcon.execSQL();
    }
    
    /** Ermittelt das letzte Rechnungsdatum für eine Kundennr. */
    public static Date getLetztesRechnungsdatumByKundennr(sqlControl dbcon,
            String kontaktnr)
    {
        // Only invoices count, newest date first, so the first row is the most recent one.
        dbcon.setQuery("SELECT datum FROM " + DB +
                " WHERE kontaktnr='" + sqlString(kontaktnr) + "' AND typ='" + 
                rechnungsKl.RECHNUNG + "'" + 
                " ORDER BY datum DESC");
        dbcon.execSQL();
        if (dbcon.cursorNext())
        {
            return gt.getDate(dbcon.getResult("datum"));
        }
        else
        {
            return null;
        }
    }
    
    /** Ermittelt die Umsatz für eine bestimmte Kontaktnr innerhalb
     * eines klar definierten Zeitraums */
    public static float getUmsatzNachKundennrUndZeitraum(sqlControl dbcon,
            String kontaktnr, Date von, Date bis)
    {
        // Sums netto over invoices dated within von to bis, both ends inclusive, and skips
        // cancelled ones.
        gquery sql = new gquery(DB);
        sql.columns = "SUM(netto) AS summe";
        sql.add("kontaktnr", "=", kontaktnr);
        sql.add("datum", ">=", von);
        sql.add("datum", "<=", bis);
        sql.add("typ", "=", rechnungsKl.RECHNUNG);
        sql.add("status", "<>", rechnungsKl.STATUS_STORNIERT);
        
        dbcon.setQuery(sql.getStandardQuery());
        dbcon.execSQL();
        // Stays 0 when the query returns no row.
        float sum = 0;
        if (dbcon.cursorNext())
        {
            sum = gt.stringToFloat(dbcon.getResult("summe"));
        }
        return sum;
    }
    
    /** Liefert den offenen Rechnungsbetrag einer Kontaktnr. */
    public static float getOffenenRechnungsbetragByKnr(sqlControl dbcon,
            String knr)
    {
        // Counts every invoice that is neither paid nor cancelled, which includes the dunning
        // levels and STATUS_KEINER.
        gquery sql = new gquery(DB);
        sql.columns = "SUM(brutto) AS offen";
        sql.add("kontaktnr", "=", knr);
        sql.add("typ", "=", rechnungsKl.RECHNUNG);
        sql.add("status", "<>", rechnungsKl.STATUS_BEZAHLT);
        sql.add("status", "<>", rechnungsKl.STATUS_STORNIERT);
        
        dbcon.setQuery(sql.getStandardQuery());
        dbcon.execSQL();
        
        if (dbcon.cursorNext())
        {
            return gt.stringToFloat(dbcon.getResult("offen"));
        }  
        else
        {
            return 0;
        }
    }
    
    /** Speichert eine Konfigurations-Geschichte */
    public static void saveConfigValueInt(sqlControl dbcon, String param,
            JTextField textfield, String beschreibung, int minValue, int maxValue)
    {
        // The entered value is clamped, and the clamped value is written back to the field before
        // saving. With min 1 and max 30, an entry of "45" is stored and shown as 30.
        String value = textfield.getText();
        int intValue = gt.stringToInt(value);
        
        // Überprüfe Bereich
        if (intValue > maxValue)
        {
            intValue = maxValue;
        }
        if (intValue < minValue)
        {
            intValue = minValue;
        }
        
        // Objekt setzen und speichern
        value = "" + intValue;
        textfield.setText(value);
        config.setConfig(dbcon, "rg_config", param, value, beschreibung);
    }
    
    /** Stellt Wert aus DB in TextField ein */
    public static void setConfigValueFromDb(sqlControl dbcon, String param,
            JTextField textfield)
    {
        // Fills the field from the same rg_config key that saveConfigValueInt writes.
        textfield.setText(config.getConfig(dbcon, "rg_config", param, false));
    }

	public boolean isHeaderAlignmentRight() {
		return headerAlignmentRight;
	}

	public void setHeaderAlignmentRight(boolean headerAlignmentRight) {
		this.headerAlignmentRight = headerAlignmentRight;
	}
}
