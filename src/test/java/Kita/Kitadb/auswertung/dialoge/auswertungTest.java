/*
 * Checks the evaluation screen against invoices and addresses inserted straight into the database:
 * revenue per customer and per article over a date range, and new customers per month for a
 * postcode prefix. The static helpers write invoice heads and lines with plain SQL. The tests fill
 * the screen's filter fields, fire its button handlers through Bedienung, and read the resulting
 * tables, sum fields or chart. Each test removes its rows again in a finally block, and invoice
 * numbers starting with T-9 let that cleanup find them.
 */
package Kita.Kitadb.auswertung.dialoge;

import static Kita.Kitadb.konten.dialoge.Bedienung.*;
import static org.junit.Assert.*;

import Kita.Kitadb.TestDB;
import Kita.Kitadb.dbacces.sqlControl;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.jfree.chart.ChartPanel;
import org.junit.Test;

public class auswertungTest {

    /**
     * Sets the query on dbc and executes it, leaving any result in dbc's cursor for the caller.
     */
    static void sql(sqlControl dbc, String s) {
        dbc.setQuery(s);
        dbc.execSQL();
    }

    /**
     * Inserts an invoice head of type R dated 10 February 2004 and returns its id by looking the
     * number up again, so nr must be unique in rg_main or only the first matching row is read.
     */
    static int rechnung(sqlControl dbc, String nr, String kunde, String name, float netto, float brutto, int status) {
        sql(dbc, "INSERT INTO rg_main (typ, nr, datum, kontaktnr, name, netto, brutto, status) VALUES ('R', '" + nr
                + "', '2004-02-10', '" + kunde + "', '" + name + "', " + netto + ", " + brutto + ", " + status + ")");
        dbc.setQuery("SELECT id FROM rg_main WHERE nr='" + nr + "'");
        dbc.execSQL();
        dbc.cursorNext();
        return dbc.getResultInt("id");
    }

    /**
     * Adds a line to invoice rechnung; netto and brutto are line totals, not unit prices, as the
     * per-unit figure of 300 / 6 = 50.00 in the first test shows.
     */
    static void position(sqlControl dbc, int rechnung, String artikel, float menge, float netto, float brutto) {
        sql(dbc, "INSERT INTO rg_positionen (rechnungsid, artikelnr, bezeichnung, menge, g_netto, g_brutto) VALUES ("
                + rechnung + ", '" + artikel + "', 'Test', " + menge + ", " + netto + ", " + brutto + ")");
    }

    /** Februar 2004, nur bezahlte: Kunde Eins 100 + 50 netto, Kunde Zwei 200 netto (1000 unbezahlt) */
    @Test
    public void revenueByCustomerAndByArticleWithTotals() throws Exception {
        sqlControl dbc = TestDB.connect();
        auswertung a = (auswertung) TestDB.screen(auswertung.class);
        int r1 = rechnung(dbc, "T-901", "K-901", "Kunde Eins", 100, 119, 2);
        int r2 = rechnung(dbc, "T-902", "K-901", "Kunde Eins", 50, 59.5f, 2);
        int r3 = rechnung(dbc, "T-903", "K-902", "Kunde Zwei", 200, 238, 2);
        // Status 2 marks the invoices the screen counts with its default filter, so this status 1
        // invoice of 1000 net must stay out of both tables.
        int r4 = rechnung(dbc, "T-904", "K-902", "Kunde Zwei", 1000, 1190, 1);
        position(dbc, r1, "A-901", 2, 100, 119);
        position(dbc, r2, "A-902", 1, 50, 59.5f);
        position(dbc, r3, "A-901", 4, 200, 238);
        position(dbc, r4, "A-901", 20, 1000, 1190);
        try {
            text(a, "e_filter_von", "1.2.2004");
            text(a, "e_filter_bis", "29.2.2004");
            klick(a, "b_okActionPerformed");
            JTable tb = (JTable) feld(a, "TB_umsatz");
            // Kunde Zwei with 200 net comes before Kunde Eins with 150 = 100 + 50, and column 4
            // counts the invoices.
            assertEquals(2, tb.getRowCount());
            assertEquals("K-902 Kunde Zwei 200.00 238.00 1", tb.getValueAt(0, 0) + " " + tb.getValueAt(0, 1) + " "
                    + tb.getValueAt(0, 2) + " " + tb.getValueAt(0, 3) + " " + tb.getValueAt(0, 4));
            // Kunde Eins has two invoices, so the last column is the average 150 / 2 = 75.00.
            assertEquals("K-901 Kunde Eins 150.00 178.50 2 75.00", tb.getValueAt(1, 0) + " " + tb.getValueAt(1, 1) + " "
                    + tb.getValueAt(1, 2) + " " + tb.getValueAt(1, 3) + " " + tb.getValueAt(1, 4) + " " + tb.getValueAt(1, 5));
            // Totals use a decimal comma: 200 + 150 = 350 net, 238 + 119 + 59.50 = 416.50 gross,
            // and tax as the difference 416.50 - 350 = 66.50.
            assertEquals("350,00", text(a, "e_sum_net1"));
            assertEquals("416,50", text(a, "e_sum_brut1"));
            assertEquals("66,50", text(a, "e_sum_mwst1"));

            text(a, "e_filter_von1", "1.2.2004");
            text(a, "e_filter_bis1", "29.2.2004");
            klick(a, "b_ok1ActionPerformed");
            tb = (JTable) feld(a, "TB_artikel");
            assertEquals(2, tb.getRowCount());
            // The test does not rely on any order of the article rows, so it looks up the row of
            // A-901 first.
            int i = "A-901".equals(tb.getValueAt(0, 0)) ? 0 : 1;
            // A-901 counts only the paid lines: 2 + 4 = 6 units, 119 + 238 = 357 gross, 100 + 200
            // = 300 net and 300 / 6 = 50.00 per unit, without the 20 units of the unpaid invoice.
            assertEquals("A-901 6 357.00 300.00 50.00", tb.getValueAt(i, 0) + " " + tb.getValueAt(i, 2) + " "
                    + tb.getValueAt(i, 3) + " " + tb.getValueAt(i, 4) + " " + tb.getValueAt(i, 5));
            assertEquals("350,00", text(a, "e_sum_net"));
            assertEquals("416,50", text(a, "e_sum_brut"));
        } finally {
            // Positions are deleted by invoice id first, then the heads by their number pattern.
            sql(dbc, "DELETE FROM rg_positionen WHERE rechnungsid IN (" + r1 + "," + r2 + "," + r3 + "," + r4 + ")");
            sql(dbc, "DELETE FROM rg_main WHERE nr LIKE 'T-90%'");
        }
    }

    /** Umsatz nach Artikel: ein Angebot über 10 x A-300 zählt nicht mit */
    @Test
    public void revenueByArticleCountsOnlyInvoices() throws Exception {
        sqlControl dbc = TestDB.connect();
        auswertung a = (auswertung) TestDB.screen(auswertung.class);
        // An unpaid invoice (status 1) over 3.5 units, then an offer of type AA in the same month
        // over 10 units of the same article.
        int r = rechnung(dbc, "T-911", "K-911", "Kunde Drei", 227.5f, 270.73f, 1);
        sql(dbc, "INSERT INTO rg_main (typ, nr, datum, kontaktnr, name, netto, brutto, status) VALUES ('AA', 'T-912', '2004-02-11', 'K-911', 'Kunde Drei', 650, 773.5, 0)");
        dbc.setQuery("SELECT id FROM rg_main WHERE nr='T-912'");
        dbc.execSQL();
        dbc.cursorNext();
        int ang = dbc.getResultInt("id");
        position(dbc, r, "A-300", 3.5f, 227.5f, 270.73f);
        position(dbc, ang, "A-300", 10, 650, 773.5f);
        try {
            ((JCheckBox) feld(a, "ch_nur_bezahlte")).setSelected(false);
            text(a, "e_filter_von1", "1.2.2004");
            text(a, "e_filter_bis1", "29.2.2004");
            klick(a, "b_ok1ActionPerformed");
            JTable tb = (JTable) feld(a, "TB_artikel");
            // With the paid-only box unticked the unpaid invoice counts, but the AA offer still
            // stays out, giving one row with 3.5 units rather than 13.5.
            assertEquals(1, tb.getRowCount());
            assertEquals("A-300 3.5 227.50", tb.getValueAt(0, 0) + " " + tb.getValueAt(0, 2) + " " + tb.getValueAt(0, 4));
            assertEquals("227,50", text(a, "e_sum_net"));
            assertEquals("270,73", text(a, "e_sum_brut"));
        } finally {
            ((JCheckBox) feld(a, "ch_nur_bezahlte")).setSelected(true);
            sql(dbc, "DELETE FROM rg_positionen WHERE rechnungsid IN (" + r + "," + ang + ")");
            sql(dbc, "DELETE FROM rg_main WHERE nr IN ('T-911', 'T-912')");
        }
    }

    @Test
    public void newCustomersPerMonthInPostcodeArea() throws Exception {
        sqlControl dbc = TestDB.connect();
        auswertung a = (auswertung) TestDB.screen(auswertung.class);
        // Four addresses: two in March with postcodes starting 123, one in March outside that
        // area, and one in April inside it.
        for (String s : new String[] {"'12345', '2004-03-05'", "'12399', '2004-03-20'", "'99999', '2004-03-07'", "'12345', '2004-04-01'"}) {
            sql(dbc, "INSERT INTO a_adress (kunde, name, land, plz, aufnahmedatum) VALUES (1, 'Zuwachstest', 'D', " + s + ")");
        }
        try {
            text(a, "e_jahr", "2004");
            text(a, "e_plz", "123");
            klick(a, "b_kunden_okActionPerformed");
            ChartPanel chart = (ChartPanel) ((JPanel) feld(a, "kundenU")).getComponent(0);
            // The chart's dataset uses the month number as column key and an empty row key; March
            // counts 2 because 99999 lies outside prefix 123, and April counts 1.
            assertEquals(2, chart.getChart().getCategoryPlot().getDataset().getValue("3", "").intValue());
            assertEquals(1, chart.getChart().getCategoryPlot().getDataset().getValue("4", "").intValue());
        } finally {
            sql(dbc, "DELETE FROM a_adress WHERE name='Zuwachstest'");
        }
    }
}
