/*
 * Tests of the bookings screen konten. An invoice from rg_main and a receipt from a_quittung are
 * placed in the workspace manager's Ablage, the screen is opened with openDialogToSend, and the
 * saved booking is compared. The buchung helper reads bookings back as one line of text with
 * account numbers instead of ids. A second test creates a booking account, books an expense on it,
 * and changes the VAT rate of the same booking. Rows are removed in finally by booking text,
 * document number and account number.
 */
package Kita.Kitadb.konten.dialoge;

import static Kita.Kitadb.konten.dialoge.Bedienung.*;
import static org.junit.Assert.*;

import Kita.Kitadb.TestDB;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.rechnung.rechnungsKl;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.workSpaceControler;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Test;

public class kontenTest {

    /** eine Zeile: Felder der Buchung mit Kontonummern statt ids */
    static String buchung(sqlControl dbc, String text) {
        // The LEFT JOINs keep a booking even when an account id has no match, giving null for its
        // number. ROUND fixes amounts to two decimals as in the expected strings.
        dbc.setQuery("SELECT b.datum, b.an, ROUND(b.brutto,2) AS brutto, ROUND(b.netto,2) AS netto, ROUND(b.mwst,2) AS mwst, "
                + "b.mwstprozent+0 AS p, k.kontonr AS konto, s.kontonr AS bestand FROM k_buchungen b "
                + "LEFT JOIN k_buchungskonten k ON k.id=b.buchungskonto LEFT JOIN k_bestandskonten s ON s.id=b.bestandskonto "
                + "WHERE b.text='" + text + "'");
        dbc.execSQL();
        String s = "";
        while (dbc.cursorNext()) {
            // Each row becomes space-separated fields ending in ";". A second booking with the
            // same text adds a second segment, and no match yields "".
            s += dbc.getResult("datum") + " " + dbc.getResult("an") + " " + dbc.getResult("brutto") + " " + dbc.getResult("netto")
                    + " " + dbc.getResult("mwst") + " " + dbc.getResult("p") + " " + dbc.getResult("konto") + " " + dbc.getResult("bestand") + ";";
        }
        return s;
    }

    @Test
    public void invoiceAndReceiptFromAblageBecomeBookings() throws Exception {
        sqlControl dbc = TestDB.connect();
        workSpaceControler manager = TestDB.manager();
        konten k = (konten) TestDB.screen(konten.class);
        // Net 200 and gross 238 at 19 %, which the booking must reproduce.
        dbc.setQuery("INSERT INTO rg_main (typ, nr, datum, kontaktnr, name, netto, brutto, status) "
                + "VALUES ('R', 'T-801', '2002-04-03', 'K-801', 'Autohaus Test', 200, 238, 1)");
        dbc.execSQL();
        // The receipt's empfaenger has two lines. Only the first line, the name, is expected in
        // the booking's an field.
        dbc.setQuery("INSERT INTO a_quittung (quittungsnr, datum, empfaenger, netto, mwst, brutto) "
                + "VALUES ('Q-17', '2002-04-05', 'Erika Muster\nHauptstr. 1', 84.03, 19, 100)");
        dbc.execSQL();
        try {
            // "buchen" im Rechnungsdialog: das Dokument in die Ablage, dann den Buchungsschirm öffnen
            dbc.setQuery("SELECT id FROM rg_main WHERE nr='T-801'");
            dbc.execSQL();
            dbc.cursorNext();
            // The invoice object goes into the Ablage under "rechnung". Opening the konten screen
            // next makes it fill its fields from it, as the e_netto check shows.
            manager.setAblage("rechnung", "typ", rechnungsKl.getRechnungFromDb(dbc, dbc.getResultInt("id")));
            manager.openDialogToSend("Kita.Kitadb.konten.dialoge.konten", null);
            assertEquals("200,00", text(k, "e_netto"));
            klick(k, "B_speichernActionPerformed");
            // The expected line is date, name, 238 / 200 / 38, 19 %, revenue account 8400 and
            // stock account 1200.
            assertEquals("2002-04-03 Autohaus Test 238.00 200.00 38.00 19 8400 1200;", buchung(dbc, "Rechnung T-801"));

            // "buchen" in der Quittung: bar, also auf die Kasse
            dbc.setQuery("SELECT id FROM a_quittung WHERE quittungsnr='Q-17'");
            dbc.execSQL();
            dbc.cursorNext();
            manager.setAblage("quittung", "typ", new getFromDb().getQuittungById(dbc, dbc.getResultInt("id")));
            manager.openDialogToSend("Kita.Kitadb.konten.dialoge.konten", null);
            klick(k, "B_speichernActionPerformed");
            // The receipt is booked onto cash account 1000. Net 84.03 and VAT 100 − 84.03 = 15.97
            // at the 19 % rate.
            assertEquals("2002-04-05 Erika Muster 100.00 84.03 15.97 19 8400 1000;", buchung(dbc, "Quittung Q-17"));
            // The new booking is expected to be the selected row, with its text in column 2.
            assertEquals("Quittung Q-17", ((JTable) feld(k, "TB_buchungen")).getValueAt(((JTable) feld(k, "TB_buchungen")).getSelectedRow(), 2));
        } finally {
            dbc.setQuery("DELETE FROM k_buchungen WHERE text IN ('Rechnung T-801', 'Quittung Q-17')");
            dbc.execSQL();
            dbc.setQuery("DELETE FROM rg_main WHERE nr='T-801'");
            dbc.execSQL();
            dbc.setQuery("DELETE FROM a_quittung WHERE quittungsnr='Q-17'");
            dbc.execSQL();
        }
    }

    @Test
    public void newAccountAndBookingThenChangedRate() throws Exception {
        sqlControl dbc = TestDB.connect();
        konten k = (konten) TestDB.screen(konten.class);
        try {
            // ein neues Buchungskonto steht danach zur Auswahl
            klick(k, "b_bu_neuActionPerformed");
            text(k, "e_bu_kontonr", "4998");
            text(k, "e_bu_bezeichnung", "Testkosten");
            klick(k, "b_bu_speichernActionPerformed");
            JComboBox konto = (JComboBox) feld(k, "c_buchungskonto");
            // A non-editable JComboBox ignores setSelectedItem for an item not in its list, so the
            // next assertion shows whether the new account was added.
            konto.setSelectedItem("[4998] Testkosten");
            assertEquals("[4998] Testkosten", konto.getSelectedItem());

            // Ausgabe: negativer Bruttobetrag, 7 %
            klick(k, "B_neuActionPerformed");
            text(k, "e_datum", "12.6.2002");
            text(k, "e_text", "Testausgabe");
            text(k, "e_an", "Lieferant");
            konto.setSelectedItem("[4998] Testkosten");
            ((JComboBox) feld(k, "c_bestandskonto")).setSelectedItem("Kasse");
            text(k, "e_brutto", "-53,50");
            text(k, "e_mwstprozent", "7");
            klick(k, "B_speichernActionPerformed");
            // −53.50 at 7 %: net −53.50 / 1.07 = −50.00 and VAT −3.50.
            assertEquals("2002-06-12 Lieferant -53.50 -50.00 -3.50 7 4998 1000;", buchung(dbc, "Testausgabe"));

            // dieselbe Buchung (ausgewählt) ohne MwSt: geändert, nicht neu; Netto = Brutto
            text(k, "e_mwstprozent", "0");
            // The booking is still selected, so saving updates it. buchung must still return a
            // single row, now with net equal to gross and VAT 0.
            klick(k, "B_speichernActionPerformed");
            assertEquals("2002-06-12 Lieferant -53.50 -53.50 0.00 0 4998 1000;", buchung(dbc, "Testausgabe"));
        } finally {
            dbc.setQuery("DELETE FROM k_buchungen WHERE text='Testausgabe'");
            dbc.execSQL();
            // Removes the test account 4998 after its booking, then reloads the screen.
            dbc.setQuery("DELETE FROM k_buchungskonten WHERE kontonr=4998");
            dbc.execSQL();
            k.updateDLG();
        }
    }
}
