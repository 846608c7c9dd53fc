package Kita.Kitadb.inventar.klassen;

import Kita.Kitadb.adress.klassen.dbAccess;
import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

import java.sql.Date;
import java.util.Calendar;

/**
 * One inventory item, its storage in i_inventar and its yearly depreciation plan in
 * i_abschreibung.
 */
public class inventarKl {

    public int    id;                               // Inventar Id
    public int    inventarnr;                       // Inventar Nummer
    public String bezeichnung = new String();       // Bezeichnung des Inventar
    public int    inventargruppe;                   // Inventargruppe
    public String seriennr = new String();							// Seriennummer
    public int		anzahl;															// Vorhandene Anzahl
    public float  anschaffungspreis;                // Anschaffungspreis
    public String hersteller = new String();						// Hersteller
    public int    standort;                         // Standort
    public int    anschaffungsart;                  // Anschaffungsart
    public Date   anschaffungsdatum;                // Anschaffungsdatum
    public Date   inventurdatum;														// Datum der letzten Inventur
    public Date   wartungsdatum;                    // Datum der letzten Wartung
    public Date   naechstewartung;					        // Datum der nächsten Wartung
    public String bemerkungen = new String();       // Bemerkungen

    /**
     * Not final, so calcAbschreibung compares mode against whatever these hold at call time.
     */
    public static int LINEAR = 1;                   // lineare Abschreibung
    public static int DEGRESSIV = 2;                // degressive Abschreibung

    /**
     * Setzt ein leeres Inventar
     * @param dbcon Datenbankverbindung
     */
    public void setLeer(sqlControl dbcon) {

        // Only the number and the defaults are set; id is left as is, so saveToDb inserts unless a
        // row with that id already exists.
        inventarnr = dbAccess.getLeerNumInt(dbcon, dbAccess.INVENTAR, dbAccess.COL_INVENTARNR);

        anzahl = 1;
        inventargruppe = 1;
        standort = 1;
        anschaffungsart = 1;

    }

    /**
     * Speichert das Inventar aus dem Objekt in die Datenbank
     * @param dbcon Datenbankverbindung
     */
    public void saveToDb(sqlControl dbcon) {

        // Schauen ob schon vorhanden
        dbcon.setQuery("SELECT id FROM i_inventar WHERE id='"+id+"'");
        // The result of this lookup alone decides between update and insert.
        dbcon.execSQL();

        sqlConstructor sql = new sqlConstructor();

        // Wenn schon in der Datenbank
        if(dbcon.cursorNext()) {

            sql.prepUpdate("i_inventar");

            sql.addValuesUpdate("inventarnr", sql.dbString(""+inventarnr));
            sql.addValuesUpdate("bezeichnung", sql.dbString(bezeichnung));
            sql.addValuesUpdate("inventargruppe", sql.dbString(""+inventargruppe));
            sql.addValuesUpdate("seriennr", sql.dbString(seriennr));
            sql.addValuesUpdate("anzahl", sql.dbString(""+anzahl));
            sql.addValuesUpdate("anschaffungspreis", sql.dbString(""+anschaffungspreis));
            // String concatenation turns a null date into the text "null".
            sql.addValuesUpdate("inventurdatum", sql.dbString(""+inventurdatum));
            sql.addValuesUpdate("wartungsdatum", sql.dbString(""+wartungsdatum));
            sql.addValuesUpdate("naechstewartung", sql.dbString(""+naechstewartung));
            sql.addValuesUpdate("anschaffungsdatum", sql.dbString(""+anschaffungsdatum));
            sql.addValuesUpdate("bemerkungen", sql.dbString(""+bemerkungen));
            sql.addValuesUpdate("hersteller", sql.dbString(""+hersteller));
            sql.addValuesUpdate("standort", sql.dbString(""+standort));
            sql.addValuesUpdate("anschaffungsart", sql.dbString(""+anschaffungsart));

            sql.endUpdate("id="+id);

        // Neues Inventar
        } else {

            sql.prepInsert("i_inventar");

            sql.addValues("inventarnr", sql.dbString(""+inventarnr));
            sql.addValues("bezeichnung", sql.dbString(bezeichnung));
            sql.addValues("inventargruppe", sql.dbString(""+inventargruppe));
            sql.addValues("seriennr", sql.dbString(seriennr));
            sql.addValues("anzahl", sql.dbString(""+anzahl));
            sql.addValues("anschaffungspreis", sql.dbString(""+anschaffungspreis));
            sql.addValues("inventurdatum", sql.dbString(""+inventurdatum));
            sql.addValues("wartungsdatum", sql.dbString(""+wartungsdatum));
            sql.addValues("naechstewartung", sql.dbString(""+naechstewartung));
            sql.addValues("anschaffungsdatum", sql.dbString(""+anschaffungsdatum));
            sql.addValues("bemerkungen", sql.dbString(""+bemerkungen));
            sql.addValues("hersteller", sql.dbString(hersteller));
            sql.addValues("standort", sql.dbString(""+standort));
            sql.addValues("anschaffungsart", sql.dbString(""+anschaffungsart));

            sql.endInsert();

        }

        // SQL ausführen

        dbcon.execSQL(sql);

    }

    /**
     * Berechnet die Abschreibungen des Inventarstückes
     * @param dbcon          SQL Verbindungsobjekt
     * @param nutzungsdauer  Nutzungsdauer in Monaten
     * @param degsatz        Degressiver Satz in Prozent z.B. 25
     * @param mode           Berechnungsmodus z.B. inventarKl.LINEAR
     */
    public void calcAbschreibung(sqlControl dbcon, int nutzungsdauer, float degsatz, int mode) {

        // Alten Abschreibungsplan löschen
        dbcon.setQuery("DELETE FROM "+"i_abschreibung WHERE inventarid='"+id+"'");
        // The old plan is deleted first, so repeated calls replace the rows instead of adding to
        // them. anschaffungsdatum must not be null, or the next line throws.
        dbcon.execSQL();

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(anschaffungsdatum.getTime());

        // Calendar.MONTH is zero-based, so 1 is added to get January as 1.
        int kaufmonat = c.get(Calendar.MONTH)+1;
        int kaufjahr = c.get(Calendar.YEAR);

        // Counts the purchase month itself: bought in October (10) gives 3 months, October to
        // December.
        int restmonate = 13 - kaufmonat;

        int jahr;               // Gerade zu berechnendes Jahr (für Datum)
        double restwert;        // Buchwert
        double abschreibung;    // Abschreibung im Zeitintervall
        double kumuliert;       // Aufgelaufene Abschreibung

        if(mode==LINEAR) {

            double jahrsabschreibung;

            // Monatliche Abschreibung
            abschreibung = anschaffungspreis / nutzungsdauer;

            // Jährliche Abschreibung
            jahrsabschreibung = abschreibung * 12;

            // Erstes Jahr Restmonate
            double rest = abschreibung * restmonate;        // Restmonate im ersten Kaufjahr

            jahr = kaufjahr;
            restwert = anschaffungspreis - rest;
            kumuliert = rest;

            // DB
            insertIntoDb(dbcon, kaufjahr, rest, kumuliert, restwert);

            // Stops below half a cent, so float remainders do not create extra rows.
            while(restwert>=0.005) {

                jahr++;

                // Wenn der Restwert größer wird als die Restabschreibung
                if(jahrsabschreibung>restwert) {

                    // Caps only the last year; the loop ends right after because restwert becomes
                    // 0.
                    jahrsabschreibung = restwert;

                }

                restwert = restwert - jahrsabschreibung;
                kumuliert = kumuliert + jahrsabschreibung;

                // in DB
                insertIntoDb(dbcon, jahr, jahrsabschreibung, kumuliert, restwert);

            }

        }

        else if(mode==DEGRESSIV) {

            restwert = anschaffungspreis;

            double jahrsabschreibung;

            double jahrsabschreibung_linear = anschaffungspreis / (nutzungsdauer/12);

            // Erstes Jahr monatlich berechnen
            double degsatz_monatlich = (degsatz*anschaffungspreis)/100;
            degsatz_monatlich = degsatz_monatlich/12;
            jahrsabschreibung = degsatz_monatlich*restmonate;           // Restmonate im ersten Kaufjahr

            restwert = restwert - jahrsabschreibung;
            kumuliert = jahrsabschreibung;

            // DB
            insertIntoDb(dbcon, kaufjahr, jahrsabschreibung, kumuliert, restwert);

            /**
             * Zweiter Zeitschnitt: degressiv weiterrechnen, solange der
             * degressive Betrag höher ist als der linear berechnete
             */
            jahr = kaufjahr;

            while(restwert>=0.005) {

                jahr++;

                // After the first year the rate applies to the current book value, not the price.
                jahrsabschreibung = ((restwert*degsatz)/100);

                // Nächsten Nutzungsjahre berechnen nach linearem Prinzip
                int restNutzungsjahre = ((nutzungsdauer-restmonate-(12*(jahr-kaufjahr)))/12);

                jahrsabschreibung_linear = restwert/(restNutzungsjahre);

                // Wenn der degressive Betrag größer ist als der lineare -> weiterrechnen
                if(jahrsabschreibung>jahrsabschreibung_linear) {

                    // Wenn der Restwert größer wird als die Restabschreibung - bei einer Abschreibung nur auf den kleinsten Wert rechnen
                    if(jahrsabschreibung>restwert) {jahrsabschreibung = restwert;}

                    restwert = restwert - jahrsabschreibung;
                    kumuliert = kumuliert + jahrsabschreibung;

                    // in DB
                    insertIntoDb(dbcon, jahr, jahrsabschreibung, kumuliert, restwert);

                // Wenn der lineare Betrag höher ist als der degressive
                } else {

                    // jahr was already incremented but no row was written for it, so the linear
                    // phase starts with that same year.
                    break;

                }

            }

            // Letzte restliche Jahre Linear auflösen
            int restNutzungsjahre = ((nutzungsdauer-restmonate-(12*(jahr-kaufjahr)))/12);
            // Plus 1 includes the current year. In the example: 937.5 / (3 + 1) = 234.375 per year
            // for four years.
            jahrsabschreibung_linear = restwert/(restNutzungsjahre+1);

            // Stops once the remaining value rounds to 0, i.e. is below 0.5, a coarser bound than
            // the 0.005 used above.
            while(Math.round(restwert)>0) {

                if(jahrsabschreibung_linear>restwert) {jahrsabschreibung_linear = restwert;}

                restwert = restwert-jahrsabschreibung_linear;
                kumuliert = kumuliert + jahrsabschreibung_linear;

                // in DB
                insertIntoDb(dbcon, jahr, jahrsabschreibung_linear, kumuliert, restwert);

                jahr++;
            }

        }

    }

    /**
     * One plan row per year. Rows are linked by id, so id must be set before calling.
     */
    public void insertIntoDb(sqlControl dbcon, int jahr, double betrag, double kumuliert, double rest) {

        sqlConstructor sql = new sqlConstructor();

        sql.prepInsert("i_abschreibung");

        sql.addValues("inventarid", sql.dbString(""+id));
        sql.addValues("jahr", sql.dbString(""+jahr));
        sql.addValues("abschreibung", sql.dbString(""+betrag));
        sql.addValues("kumulativ", sql.dbString(""+kumuliert));
        sql.addValues("rest", sql.dbString(""+rest));

        sql.endInsert();

        dbcon.execSQL(sql);

    }

}
