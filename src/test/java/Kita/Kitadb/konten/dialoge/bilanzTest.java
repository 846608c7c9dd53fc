/*
 * Tests for the balance sheet: rows are put into rg_main, k_buchungen, k_umbuchung and
 * k_verbindlichkeiten, and the konten and bilanz screens are driven through the Bedienung helpers
 * text, klick and feld. The results are read back with zeile from the result tables, or from
 * dbAccess directly. The helper konto turns an account number into its id. buchen saves a booking
 * marked with the text Bilanztest and derives its net and VAT from the gross amount. bilanz runs
 * the closing balance for a date. Each test deletes its rows, and any k_bilanz rows, in finally,
 * because all tests share the database from TestDB.connect.
 */
package Kita.Kitadb.konten.dialoge;

import static Kita.Kitadb.konten.dialoge.Bedienung.*;
import static org.junit.Assert.*;

import Kita.Kitadb.TestDB;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.konten.klassen.buchungKl;
import Kita.Kitadb.konten.klassen.umbuchungKl;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.verein.klassen.dbAccess;

import java.io.File;
import java.lang.reflect.Method;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;

import org.jfree.chart.ChartPanel;
import org.junit.Test;

public class bilanzTest {

    /**
     * Looks up the id of account number nr in the account table named by db, for example
     * BUCHUNGSKONTEN or BESTANDSKONTEN.
     */
    static int konto(sqlControl dbc, String db, int nr) {
        return dbAccess.getKontoIdByNr(dbc, db, nr);
    }

    /**
     * The konto argument is a booking account number and is translated here, while bestand must
     * already be a stock account id. The fixed text Bilanztest is what every cleanup deletes by.
     */
    static void buchen(sqlControl dbc, String datum, int konto, int bestand, float brutto, float prozent) {
        buchungKl b = new buchungKl();
        b.datum = gt.getDate(datum);
        b.text = "Bilanztest";
        b.buchungskonto = konto(dbc, dbAccess.BUCHUNGSKONTEN, konto);
        b.bestandskonto = bestand;
        b.brutto = brutto;
        b.mwstProzent = prozent;
        // The net amount is the gross amount with the rate taken out, rounded to cents. For
        // example, 119 at 19 gives 100.00, and -53.5 at 7 gives -50.00.
        b.netto = gt.runden(brutto / (1 + prozent / 100), 2);
        // VAT is the remainder, so -53.5 at 7 gives -3.50 and netto plus mwst gives back brutto.
        b.mwst = brutto - b.netto;
        b.saveToDb(dbc);
    }

    /** Schlussbilanz zum datum über den Bilanzschirm */
    static JTable bilanz(bilanz bz, String datum) throws Exception {
        // The date goes in first and the closing-balance option is chosen before start runs. The
        // table returned is read again by callers after later runs.
        text(bz, "e_datum", datum);
        ((JRadioButton) feld(bz, "rad_schluss")).setSelected(true);
        klick(bz, "b_startActionPerformed");
        return (JTable) feld(bz, "TB_main");
    }

    /** Forderungen: offene Rechnungen aus rg_main (nicht bezahlt, storniert, Angebot oder später) */
    @Test
    public void receivablesAreTheOpenInvoicesUpToTheDate() throws Exception {
        sqlControl dbc = TestDB.connect();
        bilanz bz = (bilanz) TestDB.screen(bilanz.class);
        // Each string is one row of values for typ, nr, datum, brutto and status. Only T-F1 and
        // T-F2 are expected to count (234.78 + 366.52 = 601.30). The other four each differ by
        // status, by type AA, or by a date after the closing day.
        for (String r : new String[] {"'R', 'T-F1', '1999-03-01', 234.78, 1", "'R', 'T-F2', '1999-05-01', 366.52, 3",
                "'R', 'T-F3', '1999-05-01', 100, 2", "'R', 'T-F4', '1999-05-01', 100, 6", "'AA', 'T-F5', '1999-05-01', 100, 1",
                "'R', 'T-F6', '2000-01-02', 100, 1"}) {
            dbc.setQuery("INSERT INTO rg_main (typ, nr, datum, brutto, status) VALUES (" + r + ")");
            dbc.execSQL();
        }
        try {
            assertEquals("601.30", zeile(bilanz(bz, "31.12.1999"), "Forderungen"));
        } finally {
            // T-F% matches all six test invoices by number.
            dbc.setQuery("DELETE FROM rg_main WHERE nr LIKE 'T-F%'");
            dbc.execSQL();
            dbc.setQuery("DELETE FROM k_bilanz");
            dbc.execSQL();
        }
    }

    /** über den Buchungsschirm: Verbindlichkeit 500 offen am 1.3.1998, Umbuchung 50 Kasse -> Bank am 2.3.1998 */
    @Test
    public void liabilityAndTransferFromBookingsScreenInBalanceSheet() throws Exception {
        sqlControl dbc = TestDB.connect();
        konten k = (konten) TestDB.screen(konten.class);
        bilanz bz = (bilanz) TestDB.screen(bilanz.class);
        // A gross of 100 goes onto cash account 1000 on 1.2.1998, so Kasse holds 100 before the
        // liability is added.
        buchen(dbc, "1998-02-01", 8400, konto(dbc, dbAccess.BESTANDSKONTEN, 1000), 100f, 19);
        try {
            klick(k, "b_vb_neuActionPerformed");
            text(k, "e_vb_name", "Teilelieferant");
            text(k, "e_vb_betrag", "500,00");
            text(k, "e_vb_mwstprozent", "19");
            text(k, "e_vb_datum", "1.3.1998");
            klick(k, "b_vb_speichernActionPerformed");
            // The screen derives the VAT from the gross: 500 − 500 / 1.19 = 500 − 420.17 = 79.83.
            assertEquals("79,83", text(k, "e_vb_mwst"));
            // A transfer of 50 from Kasse to Bank, dated the day after the liability.
            klick(k, "b_ub_neuActionPerformed");
            ((JComboBox) feld(k, "c_ub_von")).setSelectedItem("Kasse");
            ((JComboBox) feld(k, "c_ub_nach")).setSelectedItem("Bank");
            text(k, "e_ub_datum", "2.3.1998");
            text(k, "e_ub_betrag", "50,00");
            klick(k, "b_ub_speichernActionPerformed");

            // On 1.3. the liability is counted but the transfer of 2.3. is not yet.
            JTable tb = bilanz(bz, "1.3.1998");
            assertEquals("-500.00", zeile(tb, "kurzfr. Verbindlichkeiten"));
            // Equity is assets minus debts: Kasse 100 − 500 = −400.
            assertEquals("-500.00 -400.00", zeile(tb, "Gesamtschulden") + " " + zeile(tb, "Reinvermögen / Eigenkapital"));
            // zeile yields null for Bank, which string concatenation prints as "null".
            assertEquals("100.00 null", zeile(tb, "Kasse") + " " + zeile(tb, "Bank"));
            // The returned table is ignored, and tb from the earlier run is read, so the screen
            // must refill that same table.
            bilanz(bz, "31.3.1998");
            // After the transfer: 100 − 50 in Kasse and 50 in Bank.
            assertEquals("50.00 50.00", zeile(tb, "Kasse") + " " + zeile(tb, "Bank"));

            // die gewählte Verbindlichkeit als bezahlt geändert: fällt heraus
            ((JComboBox) feld(k, "c_vb_status")).setSelectedItem("bezahlt");
            // The liability is still selected in the screen, so this save changes it rather than
            // creating a new one.
            text(k, "e_vb_statusdatum", "20.3.1998");
            klick(k, "b_vb_speichernActionPerformed");
            assertNull(zeile(bilanz(bz, "31.3.1998"), "kurzfr. Verbindlichkeiten"));
            // No debts are left, so equity is 50 + 50 = 100.
            assertEquals("100.00", zeile(tb, "Reinvermögen / Eigenkapital"));
        } finally {
            dbc.setQuery("DELETE FROM k_verbindlichkeiten WHERE name='Teilelieferant'");
            dbc.execSQL();
            dbc.setQuery("DELETE FROM k_umbuchung WHERE datum='1998-03-02'");
            dbc.execSQL();
            dbc.setQuery("DELETE FROM k_buchungen WHERE text='Bilanztest'");
            dbc.execSQL();
            dbc.setQuery("DELETE FROM k_bilanz");
            dbc.execSQL();
            // Reloads the konten screen after its rows have been deleted.
            k.updateDLG();
        }
    }

    /**
     * 2003: Bank +119 (8400, 19 %) am 10.3. und +1070 (8300, 7 %) am 15.11.;
     * Testkasse (Startstand 200): -53,50 (4900, 7 %) am 20.5. und -23,80 (3400, 19 %) am 1.8.
     */
    @Test
    public void balanceSheetBwaAndGuvOverKnownBookings() throws Exception {
        sqlControl dbc = TestDB.connect();
        konten k = (konten) TestDB.screen(konten.class);
        bilanz bz = (bilanz) TestDB.screen(bilanz.class);
        // neues Bestandskonto mit Startstand über den Buchungsschirm
        klick(k, "b_be_neuActionPerformed");
        text(k, "e_be_kontonr", "1001");
        text(k, "e_be_bezeichnung", "Testkasse");
        text(k, "e_be_startstand", "200,00");
        // Creates stock account 1001 Testkasse with a start balance of 200, whose id is fetched
        // next.
        klick(k, "b_be_speichernActionPerformed");
        int kasse = konto(dbc, dbAccess.BESTANDSKONTEN, 1001);
        int bank = konto(dbc, dbAccess.BESTANDSKONTEN, 1200);
        // The net amounts of these four bookings are 100 (8400), −50 (4900), −20 (3400) and 1000
        // (8300), which the BWA and GuV checks below add up.
        buchen(dbc, "2003-03-10", 8400, bank, 119f, 19);
        buchen(dbc, "2003-05-20", 4900, kasse, -53.5f, 7);
        buchen(dbc, "2003-08-01", 3400, kasse, -23.8f, 19);
        buchen(dbc, "2003-11-15", 8300, bank, 1070f, 7);
        try {
            // Bilanz zum 30.6.: Bank 119, Kasse 200 - 53,50
            text(bz, "e_datum", "30.06.2003");
            ((JRadioButton) feld(bz, "rad_schluss")).setSelected(true);
            klick(bz, "b_startActionPerformed");
            JTable tb = (JTable) feld(bz, "TB_main");
            assertEquals("SCHLUSSBILANZ", tb.getValueAt(0, 0));
            assertEquals("119.00", zeile(tb, "Bank"));
            // 200 start balance − 53.50; the booking of 1.8. lies after 30.6.
            assertEquals("146.50", zeile(tb, "Testkasse"));
            // 119 + 146.50.
            assertEquals("265.50", zeile(tb, "Gesamtvermögen"));
            assertEquals("265.50", zeile(tb, "Reinvermögen / Eigenkapital"));

            // gedruckt (als PDF) mit Titel und Zeilen
            Method m = bilanz.class.getDeclaredMethod("getDruckreport");
            m.setAccessible(true);
            File pdf = File.createTempFile("bilanz", ".pdf");
            assertTrue(((print) m.invoke(bz)).getReport(tb).savePDF(pdf.getPath()));
            // Runs the pdftotext tool with "-" so the extracted text goes to standard output. The
            // tool must be on the PATH.
            String inhalt = new String(new ProcessBuilder("pdftotext", pdf.getPath(), "-").start().getInputStream().readAllBytes(), "UTF-8");
            // The extracted text is the failure message, so a failing run shows what was printed.
            assertTrue(inhalt, inhalt.contains("Bilanz") && inhalt.contains("Testkasse") && inhalt.contains("265.50"));
            pdf.delete();

            // Kennzahl Eigenkapitalquote: keine Schulden, also 100 %
            ((JList) feld(bz, "jList1")).setSelectedValue("Eigenkapitalquote", false);
            ChartPanel chart = (ChartPanel) ((JPanel) feld(bz, "analyseDia")).getComponent(0);
            // The chart is expected as the first component of analyseDia. With no debts, equity
            // over assets is 265.50 / 265.50 = 100 %.
            assertEquals(100.0, chart.getChart().getCategoryPlot().getDataset().getValue(0, 0).doubleValue(), 0.001);

            // BWA des Jahres und des 4. Quartals
            text(bz, "e_bwa_jahr", "2003");
            klick(bz, "b_bwaActionPerformed");
            tb = (JTable) feld(bz, "TB_bwa");
            // Revenue is 100 + 1000 net from accounts 8400 and 8300. The BWA formats with a
            // decimal comma, unlike the balance sheet.
            assertEquals("1100,00", zeile(tb, "UMSATZERLÖSE"));
            assertEquals("-20,00", zeile(tb, "WAREN / MATERIAL"));
            assertEquals("-50,00", zeile(tb, "BETRIEBSKOSTEN"));
            // Costs are −20 (3400) + −50 (4900) = −70, so the result is 1100 − 70 = 1030.
            assertEquals("-70,00", zeile(tb, "Gesamtkosten"));
            assertEquals("1030,00", zeile(tb, "Betriebsergebnis"));
            ((JRadioButton) feld(bz, "rad_quartal")).setSelected(true);
            text(bz, "e_bwa_qu_mo", "4");
            klick(bz, "b_bwaActionPerformed");
            // Only the booking of 15.11. falls in quarter 4, so the result is its net amount of
            // 1000. tb is again the refilled table.
            assertEquals("1000,00", zeile(tb, "Betriebsergebnis"));
            ((JRadioButton) feld(bz, "rad_jahr")).setSelected(true);

            // GuV-Formular und GuV-Tabelle
            text(bz, "e_gv_jahr", "2003");
            klick(bz, "b_guvActionPerformed");
            assertEquals("1100,00", text(bz, "e_gv_erloese"));
            // The GuV form shows costs as positive amounts: 20 for account 3400 and 50 for account
            // 4900.
            assertEquals("20,00", text(bz, "e_gv_kostenKK3"));
            assertEquals("50,00", text(bz, "e_gv_kostenKK4"));
            assertEquals("1030,00", text(bz, "e_gv_sum"));
            text(bz, "e_guv2_jahr", "2003");
            klick(bz, "b_guv2ActionPerformed");
            assertEquals("1030,00", zeile((JTable) feld(bz, "TB_guv2"), "Betriebsergebnis"));

            // gespeicherte Bilanz löschen (nach Rückfrage)
            StringBuffer meldungen = new StringBuffer();
            // Sets up the confirmation the delete asks for to be answered with YES, with its text
            // collected in meldungen.
            antworte(1, JOptionPane.YES_OPTION, meldungen);
            klick(bz, "B_löschenActionPerformed");
            assertTrue(meldungen.toString().contains("wirklich löschen"));
            // After deleting, the list of saved balance sheets is expected to be empty.
            assertEquals(0, ((JTable) feld(bz, "TB_liste")).getRowCount());
        } finally {
            vergiss();
            dbc.setQuery("DELETE FROM k_buchungen WHERE text='Bilanztest'");
            dbc.execSQL();
            // Removes the Testkasse account created at the start of this test.
            dbc.setQuery("DELETE FROM k_bestandskonten WHERE id=" + kasse);
            dbc.execSQL();
            dbc.setQuery("DELETE FROM k_bilanz");
            dbc.execSQL();
            k.updateDLG();
        }
    }

    @Test
    public void stockBalanceCountsStartBookingsAndTransfersUpToTheDate() throws Exception {
        sqlControl dbc = TestDB.connect();
        int kasse = konto(dbc, dbAccess.BESTANDSKONTEN, 1000);
        int bank = konto(dbc, dbAccess.BESTANDSKONTEN, 1200);
        buchen(dbc, "2001-02-01", 8400, bank, 500f, 19);
        buchen(dbc, "2001-02-10", 8400, bank, 100f, 19);
        umbuchungKl u = new umbuchungKl();
        u.von = bank;
        u.nach = kasse;
        u.betrag = 150;
        u.datum = gt.getDate("2001-02-05");
        u.saveToDb(dbc);
        try {
            // Bank on 5.2.: 500 gross − 150 transferred = 350. Bookings count at gross, and a
            // transfer counts on its own date.
            assertEquals(350f, dbAccess.getKontostandByDatum(dbc, bank, gt.getDate("2001-02-05")), 0.001);
            assertEquals(150f, dbAccess.getKontostandByDatum(dbc, kasse, gt.getDate("2001-02-05")), 0.001);
            // The booking of 10.2. adds 100: 350 + 100 = 450.
            assertEquals(450f, dbAccess.getKontostandByDatum(dbc, bank, gt.getDate("2001-02-10")), 0.001);
            // The day before the first booking gives 0.
            assertEquals(0f, dbAccess.getKontostandByDatum(dbc, bank, gt.getDate("2001-01-31")), 0.001);
        } finally {
            dbc.setQuery("DELETE FROM k_buchungen WHERE text='Bilanztest'");
            dbc.execSQL();
            dbc.setQuery("DELETE FROM k_umbuchung WHERE datum='2001-02-05'");
            dbc.execSQL();
        }
    }
}
