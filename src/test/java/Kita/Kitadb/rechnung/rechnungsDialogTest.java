/*
 * Drives the invoice screen rechnungsDialog through its non-public fields and handlers using
 * reflection. f reads a field, call invokes a handler by name and argument count, set types text,
 * and sql runs a statement and returns the first column of the first row. start builds the shared
 * screen d and connection db once and sets the VAT rates 19 and 7. Tests create documents through
 * neu, rechnung or artikel, select them with waehle, and check rg_main, rg_positionen and
 * w_warenkatalog. Each name the tests type starts with h4-, which aufraeumen deletes after the
 * class. Screen state such as the ch_lager checkbox carries over between steps.
 */
package Kita.Kitadb.rechnung;

import static org.junit.Assert.*;

import Kita.Kitadb.TestDB;
import Kita.Kitadb.dbacces.sqlControl;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import javax.swing.*;
import javax.swing.text.JTextComponent;
import org.junit.*;

/** The invoice screen, driven through its own handlers. */
public class rechnungsDialogTest {

    static rechnungsDialog d;
    static sqlControl db;

    @BeforeClass
    public static void start() throws Exception {
        d = (rechnungsDialog) TestDB.screen(rechnungsDialog.class);
        db = TestDB.connect();
        set("e_einst_mwst_1", "19");
        // The cast makes the varargs array hold one null, matching a one-parameter handler. A
        // plain null would make args itself null.
        call("e_einst_mwst_1FocusLost", (Object) null);
        set("e_einst_mwst_2", "7");
        call("e_einst_mwst_2FocusLost", (Object) null);
    }

    @AfterClass
    public static void aufraeumen() {
        Kita.Kitadb.konten.dialoge.Bedienung.vergiss();
        // Positions go first, because their subquery needs the h4- rows of rg_main that are
        // deleted afterwards.
        sql("DELETE FROM rg_positionen WHERE rechnungsid IN (SELECT id FROM rg_main WHERE name LIKE 'h4-%')");
        sql("DELETE FROM rg_repeat WHERE bezeichnung LIKE 'h4-%'");
        sql("DELETE FROM rg_main WHERE name LIKE 'h4-%'");
        sql("DELETE FROM w_warenkatalog WHERE artikelnr IN ('h4-4711', 'h4-4712')");
    }

    /**
     * getDeclaredField finds only fields declared in rechnungsDialog itself, not inherited ones.
     */
    static Object f(String name) throws Exception {
        Field x = rechnungsDialog.class.getDeclaredField(name);
        x.setAccessible(true);
        return x.get(d);
    }

    static void call(String name, Object... args) throws Exception {
        // Takes the first declared method with the given name and parameter count; argument types
        // are not compared.
        for (Method m : rechnungsDialog.class.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(d, args);
                return;
            }
        }
        // Reached when no handler matches, so a renamed handler fails the test here.
        throw new NoSuchMethodException(name);
    }

    static void set(String field, String text) throws Exception {
        ((JTextComponent) f(field)).setText(text);
    }

    static float zahl(String field) throws Exception {
        // The screen shows amounts with a decimal comma, so "34,50" becomes 34.5.
        return Float.parseFloat(((JTextComponent) f(field)).getText().replace(',', '.'));
    }

    static String sql(String query) {
        db.setQuery(query);
        db.execSQL();
        // Only statements starting with SELECT return a value: the first column of the first row.
        // Other statements and empty results give null, on which Integer.parseInt in the callers
        // would throw.
        return query.startsWith("SELECT") && db.cursorNext() ? db.getResult(1) : null;
    }

    /** new document of the type, positions {menge, preis, mwst, rabatt} typed in as net or gross price (leaving Rabatt first), saved */
    static int neu(String typ, String name, boolean brutto, String[]... positionen) throws Exception {
        ((JComboBox) f("cb_neu")).setSelectedItem(typ);
        set("e_name", name);
        ((JRadioButton) f(brutto ? "rb_input_brutto" : "rb_input_netto")).setSelected(true);
        // The price goes into the net or gross field, and the matching KeyReleased handler is
        // called by the same name.
        String feld = brutto ? "e_e_brutto" : "e_e_netto";
        for (String[] p : positionen) {
            set("e_menge", p[0]);
            set(feld, p[1]);
            set("e_mwst_prozent", p[2]);
            set("e_rabatt_prozent", p[3]);
            // The discount's focus-lost handler runs before the price key event, so the
            // recalculation triggered by the key sees the discount.
            call("e_rabatt_prozentFocusLost", new FocusEvent((JComponent) f("e_rabatt_prozent"), FocusEvent.FOCUS_LOST));
            call(feld + "KeyReleased", new KeyEvent((JComponent) f(feld), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
            call("b_pos_speichernActionPerformed", (Object) null);
        }
        call("b_speichernActionPerformed", (Object) null);
        // Several documents can share a name, such as a dunning letter copied from an invoice, so
        // the highest id is the one just saved.
        return Integer.parseInt(sql("SELECT MAX(id) FROM rg_main WHERE name='" + name + "'"));
    }

    static int rechnung(String name) throws Exception {
        // Two net positions at 19 %: 2 × 10 with a 10 % discount, and 1 × 5 without.
        return neu("Rechnung", name, false, new String[] {"2", "10", "19", "10"}, new String[] {"1", "5", "19", "0"});
    }

    @Test
    public void rechnungMitZweiPositionenSpeichern() throws Exception {
        int id = rechnung("h4-Zwei");
        // 2 x (10 - 10 %) + 19 % = 21.42 and 5 + 19 % = 5.95
        assertEquals(27.37f, Float.parseFloat(sql("SELECT brutto FROM rg_main WHERE id=" + id)), 0.005f);
        assertEquals(27.37f, Float.parseFloat(sql("SELECT SUM(g_brutto) FROM rg_positionen WHERE status=0 AND rechnungsid=" + id)), 0.005f);
        // The stored net must equal the sum of the position nets as the database returns them,
        // here 18 + 5 = 23.
        assertEquals(sql("SELECT netto FROM rg_main WHERE id=" + id), sql("SELECT SUM(g_netto) FROM rg_positionen WHERE rechnungsid=" + id));
        assertEquals("2", sql("SELECT COUNT(*) FROM rg_positionen WHERE rechnungsid=" + id));
    }

    @Test
    public void mahnungAusRechnung() throws Exception {
        int id = rechnung("h4-Mahnung");
        String nr = sql("SELECT nr FROM rg_main WHERE id=" + id);
        waehle(id);
        call("b_duplicate_mActionPerformed", (Object) null);
        // The dunning letter keeps the invoice's name, so it is the newest id with that name.
        int mid = Integer.parseInt(sql("SELECT MAX(id) FROM rg_main WHERE name='h4-Mahnung'"));
        assertEquals("M", sql("SELECT typ FROM rg_main WHERE id=" + mid));
        // context1 of the dunning letter holds the number of the invoice it came from.
        assertEquals(nr, sql("SELECT context1 FROM rg_main WHERE id=" + mid));
        assertEquals("2", sql("SELECT COUNT(*) FROM rg_positionen WHERE rechnungsid=" + mid));
    }

    @Test
    public void faelligeWiedervorlagenAnlegen() throws Exception {
        int id = rechnung("h4-Abo");
        waehle(id);
        set("e_repeat_bezeichnung", "h4-monatlich");
        set("e_bedingung", "1");
        call("b_repeatAddActionPerformed", (Object) null);
        // Makes the repeat entry due today, so the handler below creates a document from it.
        sql("UPDATE rg_repeat SET nextdatum=CURDATE() WHERE bezeichnung='h4-monatlich'");
        // The handler reports its count in a modal message box that would block this thread. So it
        // runs in its own thread while this one disposes every showing JDialog every 100 ms until
        // it ends.
        Thread t = new Thread(() -> {
            try {
                call("e_repeat_anlegenActionPerformed", (Object) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        t.start();
        while (t.isAlive()) { // the screen reports the count in a message box
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    w.dispose();
                }
            }
            t.join(100);
        }
        // The original invoice plus the one created from the repeat entry.
        assertEquals("2", sql("SELECT COUNT(*) FROM rg_main WHERE name='h4-Abo'"));
        // After creating the document, the next date must have moved past today.
        assertEquals("1", sql("SELECT nextdatum>CURDATE() FROM rg_repeat WHERE bezeichnung='h4-monatlich'"));
    }

    @Test
    public void filterAuftragsbestaetigung() throws Exception {
        rechnung("h4-Filter");
        // An order confirmation without positions, named like the invoice, so the filter must drop
        // the invoice.
        int au = neu("Auftragsbestätigung", "h4-Filter", false);
        ((JRadioButton) f("rb_auftragsbestaetigung")).doClick();
        JTable tb = (JTable) f("TB_rechnung");
        assertTrue(tb.getRowCount() > 0);
        for (int i = 0; i < tb.getRowCount(); i++) {
            // Column 0 shows the type, and every row left by the filter must be Au.
            assertEquals("Au", tb.getValueAt(i, 0));
        }
        ((JRadioButton) f("rb_alles")).doClick();
        assertEquals("Au", sql("SELECT typ FROM rg_main WHERE id=" + au));
    }

    /** gross prices, 10 % discount, 19 % and 7 % VAT: the sums and the VAT split of the screen */
    @Test
    public void summenMitRabattUndZweiMwstSaetzen() throws Exception {
        int id = neu("Rechnung", "h4-Summen", true, new String[] {"2", "11.90", "19", "10"}, new String[] {"1", "10.70", "7", "0"});
        // The typed gross unit price is stored unchanged in e_brutto.
        assertEquals(11.90f, Float.parseFloat(sql("SELECT MAX(e_brutto) FROM rg_positionen WHERE rechnungsid=" + id)), 0.005f);
        // 2 × 11.90 + 10.70 = 34.50.
        assertEquals(34.50f, zahl("e_summe_brutto"), 0.005f);
        // VAT at 19 % is 23.80 − 20.00 = 3.80; at 7 %, 10.70 − 10.00 = 0.70.
        assertEquals(3.80f, zahl("e_summe_mwst1"), 0.005f);
        assertEquals(0.70f, zahl("e_summe_mwst2"), 0.005f);
    }

    /** an article taken by its number gets its prices; stock goes down only with "Lager" ticked */
    @Test
    public void lagerNurWennGewaehlt() throws Exception {
        // Article h4-4711: net price 10 at 19 % with 5 in stock.
        sql("INSERT INTO w_warenkatalog (artikelnr, bezeichnung, verkaufspreis, mwst, vorhanden) VALUES ('h4-4711', 'Testartikel', 10, 19, 5)");
        for (boolean lager : new boolean[] {false, true}) {
            ((JComboBox) f("cb_neu")).setSelectedItem("Rechnung");
            ((JCheckBox) f("ch_lager")).setSelected(lager);
            set("e_name", "h4-Lager");
            set("e_artikelnr", "h4-4711");
            call("b_pos_uebernehmenActionPerformed", (Object) null);
            // Taking the article by number fills in its price: 10 × 1.19 = 11.90.
            assertEquals(11.90f, zahl("e_g_brutto"), 0.005f);
            call("b_pos_speichernActionPerformed", (Object) null);
            call("b_speichernActionPerformed", (Object) null);
            // The first pass, without Lager, leaves 5; the second takes one off, leaving 4. ROUND
            // makes the stock compare as whole-number text.
            assertEquals(lager ? "4" : "5", sql("SELECT ROUND(vorhanden) FROM w_warenkatalog WHERE artikelnr='h4-4711'"));
        }
    }

    /** 4 x 15,00 with 10 % discount at 19 %: net 54,00 + VAT = gross 64,26 */
    @Test
    public void nettoNachRabatt() throws Exception {
        int id = neu("Rechnung", "h4-Rabatt", false, new String[] {"4", "15", "19", "10"});
        // 4 × 15 = 60, less 10 % = 54.00 net; × 1.19 = 64.26 gross.
        assertEquals(54.00f, zahl("e_summe_netto"), 0.005f);
        assertEquals(64.26f, zahl("e_summe_brutto"), 0.005f);
        assertEquals(54.00f, Float.parseFloat(sql("SELECT netto FROM rg_main WHERE id=" + id)), 0.005f);
        // The position keeps the unit net price of 15 before discount.
        assertEquals(15.00f, Float.parseFloat(sql("SELECT e_netto FROM rg_positionen WHERE rechnungsid=" + id)), 0.005f);
    }

    /**
     * Saves a document of type typ with article h4-4712 in quantity menge. Whether stock moves
     * depends on ch_lager as the caller left it.
     */
    static void artikel(String typ, String menge) throws Exception {
        ((JComboBox) f("cb_neu")).setSelectedItem(typ);
        set("e_name", "h4-Bestand");
        set("e_artikelnr", "h4-4712");
        call("b_pos_uebernehmenActionPerformed", (Object) null);
        set("e_menge", menge);
        call("b_pos_speichernActionPerformed", (Object) null);
        call("b_speichernActionPerformed", (Object) null);
    }

    /**
     * Resets h4-4712 to a stock of 10, whatever earlier tests left.
     */
    static void bestand10() {
        sql("DELETE FROM w_warenkatalog WHERE artikelnr='h4-4712'");
        sql("INSERT INTO w_warenkatalog (artikelnr, bezeichnung, verkaufspreis, mwst, vorhanden) VALUES ('h4-4712', 'Testartikel', 10, 19, 10)");
    }

    static String bestand() {
        return sql("SELECT ROUND(vorhanden) FROM w_warenkatalog WHERE artikelnr='h4-4712'");
    }

    /** offers leave stock alone; an edited or removed position of an invoice moves stock by the change only */
    @Test
    public void lagerNurFuerRechnungUndNurUmDieAenderung() throws Exception {
        bestand10();
        ((JCheckBox) f("ch_lager")).setSelected(true);
        // Offers of either direction are saved with Lager ticked, yet the stock stays at 10.
        artikel("Ausgangsangebot", "2");
        artikel("Eingangsangebot", "2");
        assertEquals("10", bestand());
        artikel("Rechnung", "2");
        assertEquals("8", bestand());
        JTable pos = (JTable) f("TB_positionen");
        pos.setRowSelectionInterval(0, 0);
        set("e_menge", "3");
        // The first edit, to 3, is not yet saved with the document. Stock must end at 10 − 4 = 6,
        // not 8 − 3 − 4.
        call("b_pos_speichernActionPerformed", (Object) null);
        pos.setRowSelectionInterval(0, 0); // the new copy, not yet saved, changed again
        set("e_menge", "4");
        call("b_pos_speichernActionPerformed", (Object) null);
        call("b_speichernActionPerformed", (Object) null);
        assertEquals("6", bestand());
        pos.setRowSelectionInterval(0, 0);
        // Answers the delete confirmation with YES. Removing the position of 4 and saving puts the
        // stock back to 10.
        Kita.Kitadb.konten.dialoge.Bedienung.antworte(1, JOptionPane.YES_OPTION, new StringBuffer());
        call("b_pos_loeschenlActionPerformed", (Object) null);
        call("b_speichernActionPerformed", (Object) null);
        assertEquals("10", bestand());
    }

    /** an invoice made from an offer takes the articles off stock (only with "Lager" ticked), a delivery note made from it does not */
    @Test
    public void rechnungAusAngebotNimmtVomLager() throws Exception {
        bestand10();
        ((JCheckBox) f("ch_lager")).setSelected(true);
        artikel("Ausgangsangebot", "5");
        int aa = Integer.parseInt(sql("SELECT MAX(id) FROM rg_main WHERE name='h4-Bestand'"));
        waehle(aa);
        // The invoice made from the offer of 5 takes 5 off: 10 → 5.
        call("b_duplicate_rActionPerformed", (Object) null);
        int r = Integer.parseInt(sql("SELECT MAX(id) FROM rg_main WHERE name='h4-Bestand'"));
        assertEquals("5", bestand());
        // The delivery note made next leaves the stock at 5.
        call("b_duplicate_lActionPerformed", (Object) null);
        assertEquals("5", bestand());
        waehle(r);
        ((JTable) f("TB_positionen")).setRowSelectionInterval(0, 0);
        set("e_menge", "4");
        call("b_pos_speichernActionPerformed", (Object) null);
        call("b_speichernActionPerformed", (Object) null);
        // Lowering the invoice from 5 to 4 gives one back: 5 + 1 = 6.
        assertEquals("6", bestand());
        ((JCheckBox) f("ch_lager")).setSelected(false);
        waehle(aa);
        call("b_duplicate_rActionPerformed", (Object) null);
        // With Lager unticked, another invoice from the same offer leaves the stock at 6.
        assertEquals("6", bestand());
    }

    /** an invoice made from an offer is open, also after saving it again */
    @Test
    public void rechnungAusAngebotIstOffen() throws Exception {
        int aa = neu("Ausgangsangebot", "h4-Status", false, new String[] {"1", "5", "19", "0"});
        waehle(aa);
        call("b_duplicate_rActionPerformed", (Object) null);
        int r = Integer.parseInt(sql("SELECT MAX(id) FROM rg_main WHERE name='h4-Status'"));
        assertEquals("R", sql("SELECT typ FROM rg_main WHERE id=" + r));
        // The status is compared as text with the constant STATUS_OFFEN.
        assertEquals("" + rechnungsKl.STATUS_OFFEN, sql("SELECT status FROM rg_main WHERE id=" + r));
        call("b_speichernActionPerformed", (Object) null);
        assertEquals("" + rechnungsKl.STATUS_OFFEN, sql("SELECT status FROM rg_main WHERE id=" + r));
    }

    /** direct print of two selected documents prints them and stores no empty document */
    @Test
    public void direktdruckZweierBelegeLegtKeinenLeerenAn() throws Exception {
        int a = rechnung("h4-Druck");
        // Both invoices carry the same name; they are told apart by id.
        int b = rechnung("h4-Druck");
        waehle(a);
        JTable tb = (JTable) f("TB_rechnung");
        Kita.Kitadb.tools.tableData td = (Kita.Kitadb.tools.tableData) f("TD_rechnung");
        for (int i = 0; i < tb.getRowCount(); i++)
            if (td.getKey(i).equals("" + b)) tb.addRowSelectionInterval(i, i);
        String anzahl = sql("SELECT COUNT(*) FROM rg_main");
        call("b_drucken_direktActionPerformed", (Object) null);
        // Direct printing must leave the number of rows in rg_main unchanged.
        assertEquals(anzahl, sql("SELECT COUNT(*) FROM rg_main"));
    }

    /**
     * Shows all document types first, so the row for id is in TB_rechnung, then selects it by its
     * key in TD_rechnung.
     */
    static void waehle(int id) throws Exception {
        ((JRadioButton) f("rb_alles")).doClick();
        Kita.Kitadb.global.gt.selectTableRow((JTable) f("TB_rechnung"), (Kita.Kitadb.tools.tableData) f("TD_rechnung"), id);
    }
}
