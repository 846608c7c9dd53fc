/*
 * Tests the goods catalog, receipt, label and StampIt screens by calling their private handlers
 * directly, through Bedienung's feld/text and the local klick helper. Answers to confirmation,
 * input and file dialogs are queued beforehand with antworte. Test data carries an "H6" prefix,
 * and after every test aufraeumen deletes all such rows and empties the stampit table. The helpers
 * gruppe, artikel and quittung create records through the screens and return their stored ids,
 * while adresse and rechnung insert rows with plain SQL. Report previews and mail windows are
 * counted and closed with schliesse.
 */
package Kita.Kitadb.adress.dialoge;

import static Kita.Kitadb.konten.dialoge.Bedienung.feld;
import static Kita.Kitadb.konten.dialoge.Bedienung.text;
import static org.junit.Assert.*;

import Kita.Kitadb.TestDB;
import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.dbAccess;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.rechnungKl;
import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.konten.dialoge.Bedienung;
import Kita.Kitadb.stammdaten.stammdatenKl;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.*;

import net.sourceforge.barbecue.Barcode;

import org.jfree.report.modules.gui.base.PreviewDialog;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** Warenkatalog, Quittungen, Etiketten und StampIt-Liste, bedient über die Handler der Masken. */
public class KatalogQuittungEtikettStampitTest {

    /**
     * Applies to each test; 120000 ms is two minutes, after which the test fails.
     */
    @Rule
    public Timeout zeit = new Timeout(120000);

    /**
     * JUnit 4 creates a new instance for every test method, so each test gets the connection made
     * in the constructor.
     */
    private final sqlControl dbc;

    public KatalogQuittungEtikettStampitTest() throws Exception {
        dbc = TestDB.connect();
    }

    @After
    public void aufraeumen() {
        Bedienung.vergiss();
        // Each entry is a table plus condition appended to DELETE FROM; "stampit" has no
        // condition, so that whole table is emptied.
        for (String sql : new String[] {"w_warenkatalog WHERE artikelnr LIKE 'H6%'", "w_hauptgruppen WHERE bezeichnung LIKE 'H6%'",
                "w_einheiten WHERE bezeichnung LIKE 'H6%'", "w_lagerorte WHERE bezeichnung LIKE 'H6%'", "a_quittung WHERE empfaenger LIKE 'H6%'",
                "a_adress WHERE firma LIKE 'H6%'", "rg_main WHERE nr LIKE 'H6%'", "stampit"}) {
            dbc.setQuery("DELETE FROM " + sql);
            dbc.execSQL();
        }
    }

    // ---------------- Warenkatalog ----------------

    @Test
    public void hauptgruppeWirdMitIhrenArtikelnNurNachBestaetigungGeloescht() throws Exception {
        katalog k = (katalog) TestDB.screen(katalog.class);
        int g = gruppe(k, "H6 Bremsen");
        artikel(k, "H6-G1", "Bremsscheibe", "1", null);
        // The first answer is No, so the group and its article must still exist; the second answer
        // is Yes, which removes both.
        antworte(JOptionPane.NO_OPTION);
        klick(k, "b_gr_loeschenActionPerformed");
        assertEquals(1, zahl("w_warenkatalog WHERE hauptgruppe=" + g));
        assertEquals(1, zahl("w_hauptgruppen WHERE id=" + g));
        antworte(JOptionPane.YES_OPTION);
        klick(k, "b_gr_loeschenActionPerformed");
        assertEquals(0, zahl("w_warenkatalog WHERE hauptgruppe=" + g));
        assertEquals(0, zahl("w_hauptgruppen WHERE id=" + g));
    }

    @Test
    public void artikelNeuSpeichernAendernLoeschen() throws Exception {
        katalog k = (katalog) TestDB.screen(katalog.class);
        int g = gruppe(k, "H6 Teile");
        // With purchase price 80 and 25 % markup, the sale price is 80 × 1.25 = 100; with no alarm
        // value the warning is off, which stores -1.
        int id = artikel(k, "H6-A1", "Bremsscheibe", "5", null);
        warenkatalogKl w = warenkatalogKl.getWarenkatalogById(dbc, id);
        assertEquals(g, w.hauptgruppe);
        assertEquals(100f, w.verkaufspreis, 0.001f);
        assertEquals(-1f, w.alarmmenge, 0f);
        text(k, "e_bezeichnung", "Bremsscheibe belüftet");
        // Saving again with the same article loaded updates the same id instead of adding one.
        klick(k, "B_speichernActionPerformed");
        assertEquals("Bremsscheibe belüftet", warenkatalogKl.getWarenkatalogById(dbc, id).bezeichnung);
        antworte(JOptionPane.YES_OPTION);
        klick(k, "B_löschenActionPerformed");
        assertNull(warenkatalogKl.getWarenkatalogById(dbc, id));
    }

    @Test
    public void einheitUndLagerortAnlegenZuordnenLoeschen() throws Exception {
        katalog k = (katalog) TestDB.screen(katalog.class);
        gruppe(k, "H6 Lager");
        int id = artikel(k, "H6-E1", "Motoröl", "20", null);
        // The queued string is the answer to the input dialog that asks for the new unit's name.
        antworte("H6 Kanister");
        klick(k, "b_comboEinheit_addActionPerformed");
        antworte("H6 Regal 4");
        klick(k, "b_comboLagerort_addActionPerformed");
        klick(k, "B_speichernActionPerformed");
        warenkatalogKl w = warenkatalogKl.getWarenkatalogById(dbc, id);
        assertEquals("H6 Kanister", w.einheitString);
        // The article stores the storage place as the combo id, and the combo shows the new entry
        // as selected.
        assertEquals(dbAccess.getComboIdByValue(dbc, dbAccess.LAGERORT, "H6 Regal 4"), w.lagerort);
        assertEquals("H6 Regal 4", ((JComboBox) feld(k, "c_lagerort")).getSelectedItem());
        antworte(JOptionPane.YES_OPTION);
        // Yes confirms deleting the unit, so its row must be gone.
        klick(k, "b_comboEinheit_delActionPerformed");
        assertEquals(0, zahl("w_einheiten WHERE bezeichnung='H6 Kanister'"));
    }

    @Test
    public void sucheNachBezeichnungUndArtikelnummer() throws Exception {
        katalog k = (katalog) TestDB.screen(katalog.class);
        gruppe(k, "H6 Filter");
        artikel(k, "H6-S1", "Luftfilter", "1", null);
        artikel(k, "H6-S2", "Ölfilter", "1", null);
        klick(k, "jRadioButton1ActionPerformed");
        // Typed in upper case, yet it must find "Luftfilter", so the match ignores case.
        text(k, "e_suchen", "LUFTFILTER");
        klick(k, "e_suchenKeyReleased");
        assertEquals(List.of("H6-S1"), spalte((JTable) feld(k, "TB_main"), 0));
        ((JCheckBox) feld(k, "c_such_bezeichnung")).setSelected(false);
        // With name search switched off, "h6-s" matches both article numbers; the checkbox handler
        // reruns the search.
        text(k, "e_suchen", "h6-s");
        klick(k, "c_such_bezeichnungActionPerformed");
        assertEquals(List.of("H6-S1", "H6-S2"), spalte((JTable) feld(k, "TB_main"), 0));
        ((JCheckBox) feld(k, "c_such_bezeichnung")).setSelected(true);
        // mit gewählter Hauptgruppe sucht das Tippen nur in ihr
        gruppe(k, "H6 Filter 2");
        artikel(k, "H6-S3", "Luftfilter", "1", null);
        // Selecting "H6 Filter" restricts the search to that group, so H6-S3 in "H6 Filter 2" is
        // left out.
        JTable gruppen = (JTable) feld(k, "TB_hauptgruppen");
        int zeile = spalte(gruppen, 0).indexOf("H6 Filter");
        gruppen.setRowSelectionInterval(zeile, zeile);
        text(k, "e_suchen", "LUFTFILTER");
        klick(k, "e_suchenKeyReleased");
        assertEquals(List.of("H6-S1"), spalte((JTable) feld(k, "TB_main"), 0));
    }

    @Test
    public void warnlisteZeigtNurArtikelUnterIhrerWarnmenge() throws Exception {
        katalog k = (katalog) TestDB.screen(katalog.class);
        gruppe(k, "H6 Warnung");
        // 9 is below the alarm value 10 and is listed; 10 equals it and is not listed; an article
        // with no warning never appears.
        artikel(k, "H6-W1", "knapp", "9", "10");
        artikel(k, "H6-W2", "genau", "10", "10");
        artikel(k, "H6-W3", "ohne Warnung", "0", null);
        klick(k, "jButton2ActionPerformed");
        List<String> nr = spalte((JTable) feld(k, "TB_main"), 0);
        // Other rows may already be in the database, so only H6 numbers are compared.
        nr.removeIf(s -> !s.startsWith("H6"));
        assertEquals(List.of("H6-W1"), nr);
    }

    @Test
    public void mwstAllerArtikelAendern() throws Exception {
        katalog k = (katalog) TestDB.screen(katalog.class);
        gruppe(k, "H6 Steuer");
        int id = artikel(k, "H6-M1", "Ersatzrad", "1", null);
        // The article is saved with 7.5 %; the bulk change then replaces 7.5 with 8.5 for every
        // article after Yes.
        text(k, "e_mwst", "7,5");
        klick(k, "B_speichernActionPerformed");
        text(k, "e_mwst1", "7,5");
        text(k, "e_mwst2", "8,5");
        antworte(JOptionPane.YES_OPTION);
        klick(k, "jButton5ActionPerformed");
        assertEquals(8.5f, warenkatalogKl.getWarenkatalogById(dbc, id).mwst, 0.001f);
    }

    @Test
    public void lieferantAusDerAdressmaskeZuordnenUndEntfernen() throws Exception {
        katalog k = (katalog) TestDB.screen(katalog.class);
        gruppe(k, "H6 Lieferung");
        artikel(k, "H6-L1", "Zündkerze", "1", null);
        // Simulates the address screen sending a contact; the catalog adds that address as a
        // supplier of the current article.
        k.Datas("kontakt", "" + adresse("H6 Teilehandel GmbH"));
        JTable t = (JTable) feld(k, "TB_lieferanten");
        assertEquals(1, t.getRowCount());
        // Only the start is compared, since the column may show more after the firm name.
        assertTrue(t.getValueAt(0, 1).toString().startsWith("H6 Teilehandel GmbH"));
        t.setRowSelectionInterval(0, 0);
        antworte(JOptionPane.YES_OPTION);
        klick(k, "jButton4ActionPerformed");
        assertEquals(0, t.getRowCount());
    }

    @Test
    public void artikelbildWirdInDenAngelegtenOrdnerKopiertUndGezeigt() throws Exception {
        katalog k = (katalog) TestDB.screen(katalog.class);
        gruppe(k, "H6 Bild");
        int id = artikel(k, "H6-B1", "Felge", "1", null);
        // Files are removed first because File.delete on a non-empty folder fails; this makes the
        // handler create the folder itself.
        File ordner = new File(kitamain.basedir, "Artikelbilder");
        File[] alt = ordner.listFiles();
        for (int i = 0; alt != null && i < alt.length; i++) alt[i].delete();
        ordner.delete();
        File bild = File.createTempFile("felge", ".gif");
        // An 8×8 image is written as GIF and then queued as the file chooser's answer.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "gif", bild);
        antworte(bild);
        klick(k, "b_bildActionPerformed");
        // The copy is named after the article id and keeps the .gif extension.
        assertTrue(new File(ordner, id + ".gif").isFile());
        assertEquals(1, ((JPanel) feld(k, "p_bild")).getComponentCount());
    }

    @Test
    public void barcodeVorschauFolgtArtikelnummerUndTyp() throws Exception {
        katalog k = (katalog) TestDB.screen(katalog.class);
        JPanel p = (JPanel) feld(k, "barcodePanel");
        // No handler is called, so the preview must react to the text and combo changes alone:
        // Code128 shows a Barcode component, and "keiner" empties the panel.
        text(k, "e_artikelnr", "4006381333931");
        ((JComboBox) feld(k, "c_barcode")).setSelectedItem("Code128");
        assertTrue(p.getComponent(0) instanceof Barcode);
        ((JComboBox) feld(k, "c_barcode")).setSelectedItem("keiner");
        assertEquals(0, p.getComponentCount());
    }

    @Test
    public void doppelklickSendetArtikelAnDieRechnung() throws Exception {
        katalog k = (katalog) TestDB.screen(katalog.class);
        gruppe(k, "H6 Auswahl");
        int id = artikel(k, "H6-P1", "Wischerblatt", "1", null);
        final String[] erhalten = new String[2];
        // Records what the catalog sends, as an invoice screen would receive it.
        comInterf rechnung = new comInterf() {
            public void Datas(String typ, String datas) { erhalten[0] = typ; erhalten[1] = datas; }
            public void setSender(comInterf send) { }
            public void modtoRecive() { }
        };
        TestDB.manager().openDialogToSend(katalog.class.getName(), rechnung);
        JTable t = (JTable) feld(k, "TB_main");
        // The seventh constructor argument is the click count, 2, so the handler sees a double
        // click at (5, 5).
        klick(k, "TB_mainMouseClicked", new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        assertArrayEquals(new String[] {"warenkatalog", "" + id}, erhalten);
        assertFalse(k.isVisible());
    }

    @Test
    public void verkaufspreisAusEinkaufspreisUndAufschlag() throws Exception {
        katalog k = (katalog) TestDB.screen(katalog.class);
        // 12.50 × 1.10 = 13.75; with an empty markup the sale price equals the purchase price,
        // 12,50.
        text(k, "e_einkaufspreis", "12,50");
        text(k, "e_aufschlag", "10");
        klick(k, "jButton3ActionPerformed");
        assertEquals("13,75", text(k, "e_verkaufspreis"));
        text(k, "e_aufschlag", "");
        klick(k, "jButton3ActionPerformed");
        assertEquals("12,50", text(k, "e_verkaufspreis"));
    }

    // ---------------- Quittungen ----------------

    @Test
    public void quittungNeuSpeichernLoeschen() throws Exception {
        quittung q = (quittung) TestDB.screen(quittung.class);
        // The date 15.03.2024 must be stored as 2024-03-15, and "119,00" as 119.
        int id = quittung(q, "H6 Meier", "15.03.2024", "119,00");
        rechnungKl r = new getFromDb().getQuittungById(dbc, id);
        assertEquals("H6 Meier", r.empfaenger);
        assertEquals(119f, r.betragBrutto, 0.001f);
        assertEquals("2024-03-15", "" + r.datum);
        antworte(JOptionPane.YES_OPTION);
        klick(q, "B_löschenActionPerformed");
        assertNull(new getFromDb().getQuittungById(dbc, id));
    }

    @Test
    public void absenderAusStammdatenEmpfaengerAusAdressmaske() throws Exception {
        // The sender text must equal the address built from freshly read master data.
        stammdatenKl s = new stammdatenKl(dbc);
        s.name = "H6 Autohaus";
        s.strasse = "Hauptstr. 1";
        s.saveToDb(dbc);
        quittung q = (quittung) TestDB.screen(quittung.class);
        klick(q, "b_stammdaten1ActionPerformed");
        assertEquals(new stammdatenKl(dbc).getAnschrift(), text(q, "E_kopf"));
        int a = adresse("H6 Kundenfirma");
        // Simulates a contact sent from the address screen; the recipient field gets that
        // address's full address text.
        q.Datas("kontakt", "" + a);
        assertEquals(adressKl.getAdressById(dbc, a).getAnschrift(dbc), text(q, "E_empfänger"));
    }

    @Test
    public void nettoUndBruttoMitMwstUmrechnen() throws Exception {
        quittung q = (quittung) TestDB.screen(quittung.class);
        // 100 plus 19 % gives 119,00; 59,50 / 1.19 gives 50,00; with 0 % the net amount equals the
        // gross, 59,50.
        text(q, "E_mwst", "19");
        text(q, "E_netto", "100");
        klick(q, "b_calcBruttoActionPerformed");
        assertEquals("119,00", text(q, "E_brutto"));
        text(q, "E_brutto", "59,50");
        klick(q, "b_calcNettoActionPerformed");
        assertEquals("50,00", text(q, "E_netto"));
        text(q, "E_mwst", "0");
        klick(q, "b_calcNettoActionPerformed");
        assertEquals("59,50", text(q, "E_netto"));
    }

    @Test
    public void einstellungenGeltenFuerNeueQuittungen() throws Exception {
        quittung q = (quittung) TestDB.screen(quittung.class);
        text(q, "ta_standardtext", "H6 Betrag dankend erhalten");
        text(q, "e_standardmwst", "7");
        ((JCheckBox) feld(q, "ch_autonum")).setSelected(true);
        klick(q, "B_speichern1ActionPerformed");
        // Reloading the connection must show the saved default text again, which checks that the
        // settings were stored.
        q.setDBConnection(dbc);
        assertEquals("H6 Betrag dankend erhalten", text(q, "ta_standardtext"));
        klick(q, "B_neuActionPerformed");
        assertEquals("H6 Betrag dankend erhalten", text(q, "ta_text2"));
        assertEquals("7,00", text(q, "E_mwst"));
        // With automatic numbering on, saving receipt 41 makes the next New offer 42.
        text(q, "E_rechnungsnummer", "41");
        text(q, "E_empfänger", "H6 Nummer");
        klick(q, "B_speichernActionPerformed");
        klick(q, "B_neuActionPerformed");
        assertEquals("42", text(q, "E_rechnungsnummer"));
        // Restores the receipt settings to an empty text, 19 and false, and reloads them so later
        // tests start from these values.
        new getFromDb().setConfigQuittung(dbc, "", "19", false);
        q.setDBConnection(dbc);
    }

    @Test
    public void listeFiltertNachEmpfaengerUndZeitraumUndSortiert() throws Exception {
        quittung q = (quittung) TestDB.screen(quittung.class);
        quittung(q, "H6 Anton", "01.02.2024", "10");
        quittung(q, "H6 Berta", "01.03.2024", "20");
        // The trailing space still matches both names; with these radio buttons set, the newer
        // receipt (March) is listed before the February one.
        text(q, "e_filtername", "h6 ");
        ((JRadioButton) feld(q, "rad_s_name")).setSelected(true);
        ((JRadioButton) feld(q, "rad_s_ab")).setSelected(true);
        klick(q, "b_filterActionPerformed");
        JTable t = (JTable) feld(q, "TB_ausgangsrechnung");
        assertEquals(List.of("H6 Berta", "H6 Anton"), spalte(t, 2));
        // A start date of 15.02.2024 leaves out the receipt from 01.02.2024.
        text(q, "e_filter_von", "15.02.2024");
        klick(q, "b_filterActionPerformed");
        assertEquals(List.of("H6 Berta"), spalte(t, 2));
        // Clears both filters and reruns the list so the shared screen is not left filtered.
        text(q, "e_filter_von", "");
        text(q, "e_filtername", "");
        klick(q, "b_filterActionPerformed");
    }

    @Test
    public void druckenUndMailenDerQuittungUndDerListe() throws Exception {
        quittung q = (quittung) TestDB.screen(quittung.class);
        klick(q, "B_neuActionPerformed");
        text(q, "E_empfänger", "H6 Druck");
        text(q, "E_rechnungsdatum", "01.04.2024");
        text(q, "E_brutto", "267,50");
        text(q, "E_netto", "250,00");
        text(q, "E_mwst", "7");
        klick(q, "B_speichernActionPerformed");
        // Printing the receipt and printing the list each open one preview, so two are found and
        // closed.
        klick(q, "b_druckActionPerformed");
        klick(q, "b_druckListActionPerformed");
        assertEquals(2, schliesse(PreviewDialog.class));
        // The old PDF is deleted so the mail handler has to write it anew; its text is then
        // extracted with the pdftotext command.
        File pdf = new File(kitamain.basedir + "/tempreport/druck.pdf");
        pdf.delete();
        klick(q, "b_mailActionPerformed");
        String inhalt = new String(new ProcessBuilder("pdftotext", pdf.getPath(), "-").start().getInputStream().readAllBytes(), "UTF-8");
        // 267,50 − 250,00 = 17,50, which is 7 % of 250.
        assertTrue(inhalt, inhalt.contains("17,50")); // MwSt. als Betrag, nicht der Satz
        assertEquals(1, schliesse(MailSendModul.class));
    }

    @Test
    public void buchenLegtDieQuittungFuerDieBuchungenAb() throws Exception {
        quittung q = (quittung) TestDB.screen(quittung.class);
        int id = quittung(q, "H6 Buchung", "01.04.2024", "50");
        // Booking puts type "quittung" and the receipt object into the manager's storage for the
        // bookings screen.
        klick(q, "b_buchenActionPerformed");
        assertEquals("quittung", TestDB.manager().getAblage("typ"));
        assertEquals(id, ((rechnungKl) TestDB.manager().getAblageObject()).id);
    }

    // ---------------- Etiketten ----------------

    @Test
    public void etikettAbsenderUndEmpfaengerUndBogenFelder() throws Exception {
        etikett e = (etikett) TestDB.screen(etikett.class);
        // The sender is filled from the master data.
        klick(e, "b_stammdatenActionPerformed");
        assertEquals(new stammdatenKl(dbc).getAnschrift(), text(e, "E_kopf"));
        int a = adresse("H6 Etikettenkunde");
        e.Datas("kontakt", "" + a);
        String anschrift = adressKl.getAdressById(dbc, a).getAnschrift(dbc);
        assertEquals(anschrift, text(e, "E_empfänger"));
        JTextArea feld = (JTextArea) feld(e, "e8_3");
        // dispatchEvent delivers the click to the field's listeners at once; a left click
        // (BUTTON1) fills in the current recipient, and a right click (BUTTON3) clears the field.
        feld.dispatchEvent(new MouseEvent(feld, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        assertEquals(anschrift, feld.getText());
        feld.dispatchEvent(new MouseEvent(feld, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON3));
        assertEquals("", feld.getText());
    }

    @Test
    public void etikettenEinzelnUndAlsBogenDrucken() throws Exception {
        etikett e = (etikett) TestDB.screen(etikett.class);
        // Each of the four print handlers opens its own preview.
        klick(e, "b_druckA6ActionPerformed");
        klick(e, "b_druckA7ActionPerformed");
        klick(e, "b_druckA8ActionPerformed");
        klick(e, "b_druckSeiteActionPerformed");
        assertEquals(4, schliesse(PreviewDialog.class));
    }

    // ---------------- StampIt ----------------

    @Test
    public void stampitListeAusKontaktRechnungUndBezahltenRechnungen() throws Exception {
        stampit_scout s = (stampit_scout) TestDB.screen(stampit_scout.class);
        s.Datas("kontakt", "" + adresse("H6 Kontakt"));
        // Sending an invoice adds its recipient; the automatic run then adds invoices with status
        // 2 dated on or after the start date. H6-R1 is added a second time, H6-R2 is too early and
        // H6-R3 has status 1.
        s.Datas("rechnung", "" + rechnung("H6-R1", "2024-05-02", 2, "H6 Paul"));
        rechnung("H6-R2", "2024-04-30", 2, "H6 Alt");
        rechnung("H6-R3", "2024-06-01", 1, "H6 Offen");
        text(s, "e_ab_datum", "01.05.2024");
        klick(s, "b_automActionPerformed");
        List<String> liste = spalte((JTable) feld(s, "TB_stampit"), 0);
        liste.removeIf(a -> !a.startsWith("H6"));
        // A contact entry combines firm and person name, street and number, a blank line, then
        // postcode and town.
        assertEquals(List.of("H6 Kontakt\nMax Muster\nRing 5\n\n12345 Musterstadt", "H6 Paul\nWeg 3\n\n54321 Dorf",
                "H6 Paul\nWeg 3\n\n54321 Dorf"), liste);
    }

    @Test
    public void stampitEintragEntfernenUndListeLeeren() throws Exception {
        stampit_scout s = (stampit_scout) TestDB.screen(stampit_scout.class);
        s.Datas("kontakt", "" + adresse("H6 Eins"));
        s.Datas("kontakt", "" + adresse("H6 Zwei"));
        JTable t = (JTable) feld(s, "TB_stampit");
        t.setRowSelectionInterval(0, 0);
        // Yes removes the selected entry, leaving one row in stampit; emptying then clears the
        // table shown on screen.
        antworte(JOptionPane.YES_OPTION);
        klick(s, "b_loeschenActionPerformed");
        assertEquals(1, zahl("stampit"));
        klick(s, "b_leerenActionPerformed");
        assertEquals(0, t.getRowCount());
    }

    @Test
    public void exportSchreibtDieAdressenDerListe() throws Exception {
        stampit_scout s = (stampit_scout) TestDB.screen(stampit_scout.class);
        // Emptied first so only the two entries added below are exported.
        klick(s, "b_leerenActionPerformed");
        s.Datas("kontakt", "" + adresse("H6 Kontakt"));
        s.Datas("rechnung", "" + rechnung("H6-R9", "2024-05-02", 2, "H6 Paul"));
        File datei = File.createTempFile("stampit", ".csv");
        text(s, "e_file", datei.getPath());
        klick(s, "b_exportActionPerformed");
        // Semicolon-separated with a header and CRLF line ends, with no break after the last line;
        // the contact's name joins firm and person name.
        assertEquals("Name;Strasse;Ort\r\nH6 Kontakt Max Muster;Ring 5;12345 Musterstadt\r\nH6 Paul;Weg 3;54321 Dorf",
                Files.readString(datei.toPath()));
    }

    // ---------------- Hilfen ----------------

    private int gruppe(katalog k, String name) throws Exception {
        // Creates the group, selects its row so the next article is filed under it, and returns
        // its id; if the name is not found, indexOf gives -1 and JTable throws
        // IllegalArgumentException.
        klick(k, "b_gr_neuActionPerformed");
        text(k, "e_hauptgruppe", name);
        klick(k, "b_gr_speichActionPerformed");
        JTable t = (JTable) feld(k, "TB_hauptgruppen");
        int zeile = spalte(t, 0).indexOf(name);
        t.setRowSelectionInterval(zeile, zeile);
        return dbAccess.getComboIdByValue(dbc, dbAccess.HAUPTGRUPPE, name);
    }

    /** legt einen Artikel an: Einkauf 80, Aufschlag 25 %; alarm null = Warnung aus */
    private int artikel(katalog k, String nr, String bezeichnung, String vorhanden, String alarm) throws Exception {
        klick(k, "B_neuActionPerformed");
        text(k, "e_artikelnr", nr);
        text(k, "e_bezeichnung", bezeichnung);
        text(k, "e_einkaufspreis", "80");
        text(k, "e_aufschlag", "25");
        text(k, "e_vorhanden", vorhanden);
        if (alarm != null) {
            ((JToggleButton) feld(k, "b_warnung")).setSelected(true);
            text(k, "e_alarmmenge", alarm);
        }
        // Computes the sale price from purchase price and markup before saving.
        klick(k, "jButton3ActionPerformed");
        klick(k, "B_speichernActionPerformed");
        // The form must still show the number after saving; the id is then read by article number.
        assertEquals(nr, text(k, "e_artikelnr"));
        return warenkatalogKl.getWarenkatalogByArtikelnr(dbc, nr).id;
    }

    private int quittung(quittung q, String empfaenger, String datum, String brutto) throws Exception {
        klick(q, "B_neuActionPerformed");
        text(q, "E_empfänger", empfaenger);
        text(q, "E_rechnungsdatum", datum);
        text(q, "E_brutto", brutto);
        klick(q, "B_speichernActionPerformed");
        // Expects getCurrentId to return the id of the receipt just saved.
        return new getFromDb().getCurrentId(dbc, getFromDb.QUITTUNG);
    }

    private int adresse(String firma) {
        // The fixed person and place values are what the StampIt expectations contain.
        dbc.setQuery("INSERT INTO a_adress (firma, vorname, name, strasse, nr, plz, ort) VALUES ('" + firma
                + "', 'Max', 'Muster', 'Ring', '5', '12345', 'Musterstadt')");
        dbc.execSQL();
        return dbAccess.getLastId(dbc, "a_adress");
    }

    private int rechnung(String nr, String datum, int status, String name) {
        // The address text has a blank line between street and town, which the StampIt
        // expectations keep.
        dbc.setQuery("INSERT INTO rg_main (typ, nr, datum, name, anschrift, status) VALUES ('R', '" + nr + "', '" + datum + "', '"
                + name + "', 'Weg 3\n\n54321 Dorf', " + status + ")");
        dbc.execSQL();
        return dbAccess.getLastId(dbc, "rg_main");
    }

    private int zahl(String tabelleUndBedingung) {
        // COUNT always yields one row, so a single cursorNext reaches it.
        dbc.setQuery("SELECT COUNT(*) AS n FROM " + tabelleUndBedingung);
        dbc.execSQL();
        dbc.cursorNext();
        return dbc.getResultInt("n");
    }

    private static List<String> spalte(JTable t, int spalte) {
        List<String> werte = new ArrayList<String>();
        // String concatenation turns a null cell into the text "null".
        for (int i = 0; i < t.getRowCount(); i++) werte.add("" + t.getValueAt(i, spalte));
        return werte;
    }

    /** ruft den Handler name der Maske auf, wie ein Klick (Ereignis null, wenn keins gegeben) */
    private static void klick(Object o, String name, Object... ereignis) throws Exception {
        // Stops at the first method with a matching name and fails the test if none is found.
        for (Method m : o.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                // The conditional expression has type Object, so invoke receives it as one
                // argument even when it is null.
                m.invoke(o, ereignis.length > 0 ? ereignis[0] : null);
                return;
            }
        }
        fail(name);
    }

    /** beantwortet den nächsten Dialog: Knopf (Integer), Eingabe (String) oder Datei im Dateiwähler */
    private static void antworte(Object antwort) {
        Bedienung.antworte(1, antwort, null);
    }

    /** schließt die offenen Fenster der Klasse und gibt ihre Zahl zurück */
    private static int schliesse(Class art) {
        int n = 0;
        for (Window w : Window.getWindows()) {
            // Only windows that are still showing are counted; they are disposed so a later count
            // starts from zero.
            if (art.isInstance(w) && w.isShowing()) {
                w.dispose();
                n++;
            }
        }
        return n;
    }
}
