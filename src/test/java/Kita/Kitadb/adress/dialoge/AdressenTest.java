/*
 * Drives the address, direct debit and employee screens through their private fields and event
 * handlers, reached by reflection, and checks what was stored through the address classes and
 * plain SQL. Screens come from TestDB.screen, handler fires a named action method with a null
 * event, setze fills a text field, and feld reads any declared field. Values a screen sends back
 * to its caller are caught by Empfaenger. Each test marks its rows with an H5 name or firma and
 * deletes them in a finally block, so a failed assertion leaves no test data behind.
 */
package Kita.Kitadb.adress.dialoge;

import static org.junit.Assert.*;

import Kita.Kitadb.TestDB;
import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.carKl;
import Kita.Kitadb.adress.klassen.dbAccess;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.mitarbeiterKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.DTAUS.dtaus;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.tools.tableData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

public class AdressenTest {

    /** sender, der die empfangenen Daten festhaelt */
    static class Empfaenger implements comInterf {
        /**
         * Only the last call is kept: a later Datas overwrites both typ and datas.
         */
        String typ, datas;
        public void Datas(String typ, String datas) { this.typ = typ; this.datas = datas; }
        public void setSender(comInterf send) {}
        public void modtoRecive() {}
    }

    /**
     * getDeclaredField searches only the screen's own class, so the field must be declared there
     * and not inherited; setAccessible makes private fields readable.
     */
    static Object feld(Object screen, String name) throws Exception {
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }

    static void setze(Object screen, String name, String text) throws Exception {
        ((JTextComponent) feld(screen, name)).setText(text);
    }

    /**
     * Keeps the last declared method with the given name and calls it with one null argument in
     * place of the event, so the handler must take exactly one parameter and must not read the
     * event.
     */
    static void handler(Object screen, String name) throws Exception {
        Method m = null;
        for (Method x : screen.getClass().getDeclaredMethods())
            if (x.getName().equals(name)) m = x;
        m.setAccessible(true);
        m.invoke(screen, new Object[] {null});
    }

    static void loesche(sqlControl dbc, String sql) {
        dbc.setQuery(sql);
        dbc.execSQL();
    }

    @Test
    public void adresseMitFahrzeugVomDialogWirdGespeichert() throws Exception {
        sqlControl dbc = TestDB.connect();
        eingabeDLG s = (eingabeDLG) TestDB.screen(eingabeDLG.class);
        try {
            // Neu comes first so the following save is for a fresh entry.
            handler(s, "B_neuActionPerformed");
            setze(s, "e_firma", "H5 Autohaus");
            setze(s, "e_vorname", "Max");
            setze(s, "e_name", "Mustermann");
            setze(s, "e_strasse", "Hauptstraße");
            setze(s, "e_nr", "7");
            setze(s, "e_plz", "10115");
            setze(s, "e_ort", "Berlin");
            setze(s, "e_tel", "030 123");
            setze(s, "e_mail", "max@example.org");
            setze(s, "e_iban", "DE02120300000000202051");
            setze(s, "e_bemerkung", "Stammkunde");
            ((JCheckBox) feld(s, "c_lieferant")).setSelected(true);
            ((JComboBox) feld(s, "c_anrede")).setSelectedItem("Herr");
            // The address is saved before the vehicle fields are filled; the vehicle is later
            // found through this address's id with getCarsByKid.
            handler(s, "B_speichernActionPerformed");
            setze(s, "e_kfz_name", "VW Golf");
            setze(s, "e_kennzeichen", "B-HF 55");
            setze(s, "e_km", "120000");
            handler(s, "b_speichern_kfzActionPerformed");

            dbc.setQuery("SELECT id FROM a_adress WHERE firma='H5 Autohaus'");
            dbc.execSQL();
            assertTrue(dbc.cursorNext());
            int id = dbc.getResultInt("id");
            adressKl a = adressKl.getAdressById(dbc, id);
            assertEquals("Mustermann", a.name);
            assertEquals("Hauptstraße", a.strasse);
            assertEquals("10115", a.plz);
            assertEquals("DE02120300000000202051", a.iban);
            assertEquals("Stammkunde", a.bemerkung);
            // kunde and kontaktnr are never entered here; the dialog is expected to mark the
            // address as a customer and assign a contact number on its own.
            assertEquals(1, a.kunde);
            assertEquals(1, a.lieferant);
            // The combo box stores a key in anrede, and getComboBezeichnung maps that key back to
            // the shown text "Herr".
            assertEquals("Herr", dbAccess.getComboBezeichnung(dbc, a.anrede, dbAccess.ANREDE));
            assertTrue(a.kontaktnr.length() > 0);
            LinkedList autos = new getFromDb().getCarsByKid(dbc, id);
            assertEquals(1, autos.size());
            assertEquals("B-HF 55", ((carKl) autos.get(0)).kz);
            assertEquals("120000", ((carKl) autos.get(0)).km);
            // Hochkommas im Text: Adresse und Fahrzeug werden trotzdem gespeichert
            setze(s, "e_name", "O'Brien");
            setze(s, "e_kontaktnr", "H5'1");
            setze(s, "e_kreditrahmen", "500");
            handler(s, "B_speichernActionPerformed");
            ((JTable) feld(s, "TB_fahrzeuge")).setRowSelectionInterval(0, 0);
            setze(s, "e_kfz_name", "Max' Golf");
            handler(s, "b_speichern_kfzActionPerformed");
            assertEquals("O'Brien", adressKl.getAdressById(dbc, id).name);
            assertEquals("Max' Golf", ((carKl) new getFromDb().getCarsByKid(dbc, id).get(0)).name);
            // Suche nach Kunden-Nr., Kreditrahmen und Dublettenpruefung mit Hochkomma
            adressKl o = adressKl.getKundeByKundennr(dbc, "H5'1");
            assertEquals("O'Brien", o.name);
            // dublettcheck must report exactly one match, the address itself, even though the name
            // contains a quote.
            assertEquals(1, o.dublettcheck(dbc));
            // The credit limit is compared as a double with a tolerance of 0.001.
            assertEquals(500, adressKl.getKreditrahmenByKunderNr(dbc, "H5'1"), 0.001);
            // neue Adresse, das Fahrzeug gleich auf dem Fahrzeug-Reiter gespeichert
            handler(s, "B_neuActionPerformed");
            setze(s, "e_firma", "H5 Autohaus");
            setze(s, "e_kennzeichen", "B-HF 55");
            // Only the vehicle save is pressed. The new address must still end up selected in the
            // table, because that selection supplies its id.
            handler(s, "b_speichern_kfzActionPerformed");
            int neu = gt.getSelIdFromTable((JTable) feld(s, "TB_adressen"), (tableData) feld(s, "TD_adressen"));
            assertEquals("B-HF 55", ((carKl) new getFromDb().getCarsByKid(dbc, neu).get(0)).kz);
        } finally {
            // Both test addresses carry the firma H5 Autohaus, so one delete removes both;
            // vehicles are matched by their plate.
            loesche(dbc, "DELETE FROM fahrzeuge WHERE kennzeichen='B-HF 55'");
            loesche(dbc, "DELETE FROM a_adress WHERE firma='H5 Autohaus'");
        }
    }

    /** Lastschrift im Adressschirm erfasst: DTAUS listet die heute fällige Adresse, "Neu" leert, die Auswahl zeigt sie wieder */
    @Test
    public void lastschriftAusDemAdressschirmErscheintInDtaus() throws Exception {
        sqlControl dbc = TestDB.connect();
        eingabeDLG s = (eingabeDLG) TestDB.screen(eingabeDLG.class);
        dtaus d = (dtaus) TestDB.screen(dtaus.class);
        try {
            handler(s, "B_neuActionPerformed");
            setze(s, "e_name", "H5Lastschrift");
            // The amount is typed with a decimal comma, as a user would enter it.
            setze(s, "e_betrag", "123,45");
            // Due today, so the DTAUS screen is expected to list this address.
            setze(s, "e_faellig", gt.getAktuellesDatum());
            ((JComboBox) feld(s, "c_zahlung")).setSelectedIndex(adressKl.MONATLICH);
            setze(s, "e_verwendungszweck", "Beitrag Dezember");
            handler(s, "B_speichernActionPerformed");
            // The id is read from the table row that is selected after the save.
            int id = gt.getSelIdFromTable((JTable) feld(s, "TB_adressen"), (tableData) feld(s, "TD_adressen"));

            // updateDLG reloads the DTAUS table: column 2 holds the name, column 4 the amount with
            // a decimal point (123.45), and column 5 the purpose.
            d.updateDLG();
            JTable tb = (JTable) feld(d, "TB_dtaus");
            String zeile = null;
            for (int i = 0; i < tb.getRowCount(); i++)
                if ("H5Lastschrift".equals(tb.getValueAt(i, 2)))
                    zeile = tb.getValueAt(i, 4) + " " + tb.getValueAt(i, 5);
            assertEquals("123.45 Beitrag Dezember", zeile);

            handler(s, "B_neuActionPerformed");
            // Neu must clear the purpose field as well as the others.
            assertEquals("", ((JTextComponent) feld(s, "e_verwendungszweck")).getText());
            // Selecting the saved row must refill the form, with the amount back in comma form
            // "123,45".
            gt.selectTableRow((JTable) feld(s, "TB_adressen"), (tableData) feld(s, "TD_adressen"), id);
            assertEquals("123,45", ((JTextComponent) feld(s, "e_betrag")).getText());
            assertEquals(gt.getAktuellesDatum(), ((JTextComponent) feld(s, "e_faellig")).getText());
            assertEquals(adressKl.MONATLICH, ((JComboBox) feld(s, "c_zahlung")).getSelectedIndex());
            assertEquals("Beitrag Dezember", ((JTextComponent) feld(s, "e_verwendungszweck")).getText());
        } finally {
            loesche(dbc, "DELETE FROM a_adress WHERE name='H5Lastschrift'");
            // Reloads DTAUS so its table no longer holds the deleted row.
            d.updateDLG();
        }
    }

    @Test
    public void gewaehlteAdresseGehtAnDenAufrufer() throws Exception {
        sqlControl dbc = TestDB.connect();
        adressKl a = new adressKl();
        a.firma = "H5 Auswahl GmbH";
        a.kunde = 1;
        // Saved directly through adressKl, so only the selection path runs through the screen.
        a.saveToDb(dbc);
        eingabeDLG s = (eingabeDLG) TestDB.screen(eingabeDLG.class);
        Empfaenger e = new Empfaenger();
        try {
            // Opening by class name with e as the receiver must show the same screen object that
            // TestDB.screen returned, as the visibility check proves.
            TestDB.manager().openDialogToSend("Kita.Kitadb.adress.dialoge.eingabeDLG", e);
            assertTrue(s.isVisible());
            // The lower-case search text must still find the mixed-case firma, and the
            // key-released handler applies the filter, leaving exactly one row.
            setze(s, "e_suchen", "h5 auswahl");
            handler(s, "e_suchenKeyReleased");
            JTable tb = (JTable) feld(s, "TB_adressen");
            assertEquals(1, tb.getRowCount());
            tb.setRowSelectionInterval(0, 0);
            // OK must send type "kontakt" with the id as text, make it available through the
            // static getKundenID, and hide the dialog.
            handler(s, "B_okActionPerformed");

            dbc.setQuery("SELECT id FROM a_adress WHERE firma='H5 Auswahl GmbH'");
            dbc.execSQL();
            assertTrue(dbc.cursorNext());
            String id = dbc.getResult("id");
            assertEquals("kontakt", e.typ);
            assertEquals(id, e.datas);
            assertEquals(Integer.parseInt(id), eingabeDLG.getKundenID());
            assertFalse(s.isVisible());
        } finally {
            // Clearing the search removes the filter, so the screen shows the full list again
            // afterwards.
            setze(s, "e_suchen", "");
            handler(s, "e_suchenKeyReleased");
            loesche(dbc, "DELETE FROM a_adress WHERE firma='H5 Auswahl GmbH'");
        }
    }

    @Test
    public void gewaehlterMitarbeiterGehtAnDenAufrufer() throws Exception {
        sqlControl dbc = TestDB.connect();
        mitarbeiter s = (mitarbeiter) TestDB.screen(mitarbeiter.class);
        Empfaenger e = new Empfaenger();
        try {
            handler(s, "B_neuActionPerformed");
            setze(s, "e_vorname", "Erika");
            setze(s, "e_name", "H5Meisterin");
            // The entry date is typed as day.month.year and read back below as the date
            // 2020-03-01.
            setze(s, "e_eintritt", "1.3.2020");
            handler(s, "B_speichernActionPerformed");
            TestDB.manager().openDialogToSend("Kita.Kitadb.adress.dialoge.mitarbeiter", e);
            // OK is pressed without choosing a row, so the test relies on the employee just saved
            // being the selected one.
            handler(s, "B_okActionPerformed");

            assertEquals("mitarbeiter", e.typ);
            mitarbeiterKl m = mitarbeiterKl.getMitarbeiterById(dbc, Integer.parseInt(e.datas));
            assertEquals("H5Meisterin", m.name);
            assertEquals("Erika", m.vorname);
            assertEquals("2020-03-01", "" + m.eintritt);
            assertFalse(s.isVisible());
        } finally {
            loesche(dbc, "DELETE FROM a_mitarbeiter WHERE name='H5Meisterin'");
        }
    }
}
