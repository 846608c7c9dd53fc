/*
 * Tests the DTAUS export both through the dtaus screen and directly on dtaus2Kl. The screen test
 * inserts addresses into the shared database, fills the fields and clicks create. It then checks
 * the file, the cover sheet, the log, the moved due dates and the stored sender data. The other
 * tests call makeDTAUS on a hand-built dtaus2Kl and inspect finalString: the header, the C records
 * padded to 128-character segments with extension parts for long texts, and the trailer.
 */
package Kita.Kitadb.DTAUS;

import static Kita.Kitadb.konten.dialoge.Bedienung.*;
import static org.junit.Assert.*;

import Kita.Kitadb.TestDB;
import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedList;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import org.junit.Test;

public class dtausTest {

    /**
     * Pads s with spaces on the right to length n; a longer s comes back unchanged.
     */
    static String rechts(String s, int n) {
        while (s.length() < n) s += " ";
        return s;
    }

    /**
     * Returns n copies of c by replacing the NUL characters of a fresh array; n of zero gives an
     * empty string.
     */
    static String n(char c, int n) {
        return new String(new char[n]).replace('\0', c);
    }

    /**
     * Reads the due date of the first row with this name; the result of cursorNext is not checked,
     * so the row must exist.
     */
    static String faellig(sqlControl dbc, String name) {
        dbc.setQuery("SELECT faellig FROM a_adress WHERE name='" + name + "'");
        dbc.execSQL();
        dbc.cursorNext();
        return dbc.getResult("faellig");
    }

    @Test
    public void creditFileWithCoverSheetAndLogAndDueDatesMovedOn() throws Exception {
        sqlControl dbc = TestDB.connect();
        dtaus d = (dtaus) TestDB.screen(dtaus.class);
        // Ohnebank has no bank code or account, and the expected message of two records shows it
        // must not reach the file.
        String[] adressen = {
            "'', 'Müller', 'Hans', '37040044', '532013000', 0.53, 1, '2000-01-01', 'Beitrag Januar'",
            "'Autohaus Süd GmbH', 'Schmidt', 'Peter', '10020030', '1234567890', 12, 0, '2000-01-02', 'Rechnung 7'",
            "'', 'Ohnebank', 'Paul', '', '', 5, 1, '2000-01-03', ''"};
        for (String a : adressen) {
            dbc.setQuery("INSERT INTO a_adress (firma, name, vorname, blz, konto, betrag, zahlung, faellig, verwendungszweck) VALUES (" + a + ")");
            dbc.execSQL();
        }
        // The finally block removes the inserted addresses and the files, because TestDB keeps one
        // database for the whole run.
        File dir = Files.createTempDirectory("dtaus").toFile();
        try {
            d.updateDLG();
            text(d, "e_kontoinhaber", "Werkstatt Test");
            text(d, "e_kontonr", "1234567");
            text(d, "e_blz", "37050198");
            text(d, "e_erstelldatum", "10.1.2000");
            text(d, "e_ausfuehrdatum", "20.1.2000");
            text(d, "e_zieldatei", dir + File.separator + "DTAUS0.TXT");
            ((JRadioButton) feld(d, "rad_gut")).setSelected(true);
            ((JCheckBox) feld(d, "ch_setfaellig")).setSelected(true);
            StringBuffer meldungen = new StringBuffer();
            antworte(1, JOptionPane.OK_OPTION, meldungen);
            klick(d, "b_erstellenActionPerformed");
            assertEquals("Datei wurde geschrieben (2 Datensätze)\n", meldungen.toString());

            String f = new String(Files.readAllBytes(new File(dir, "DTAUS0.TXT").toPath()), "US-ASCII");
            // A 128-character header, two C records each padded to 256 characters, and a
            // 128-character trailer give 768 characters.
            assertEquals(128 + 2 * 256 + 128, f.length());
            // Creation date 10.1.2000 appears as 100100 and execution date 20.1.2000 as 20012000;
            // the account is zero-padded to ten digits and the owner is upper-cased and padded to
            // 27.
            assertEquals("0128AGK3705019800000000" + rechts("WERKSTATT TEST", 27) + "100100    00012345670000000000"
                    + n(' ', 15) + "20012000" + n(' ', 24) + "1", f.substring(0, 128));
            String absender = "37050198" + "0001234567";
            // 0.53 is written as 53 cents in eleven digits, and Ü becomes ] in the payee name
            // built from name and first name.
            assertEquals("0187C37050198370400440532013000" + n('0', 13) + "51000 " + n('0', 11) + absender + "00000000053   "
                    + rechts("M]LLER HANS", 27) + n(' ', 8) + rechts("WERKSTATT TEST", 27) + rechts("BEITRAG JANUAR", 27) + "1  00"
                    + n(' ', 69), f.substring(128, 384));
            // Company, name and first name are joined and cut at 27 characters: 17 + 8 + 2.
            assertEquals("0187C37050198100200301234567890" + n('0', 13) + "51000 " + n('0', 11) + absender + "00000001200   "
                    + "AUTOHAUS S]D GMBH SCHMIDT P" + n(' ', 8) + rechts("WERKSTATT TEST", 27) + rechts("RECHNUNG 7", 27) + "1  00"
                    + n(' ', 69), f.substring(384, 640));
            // Checksums: accounts 532013000 + 1234567890 = 1766580890, bank codes 37040044 +
            // 10020030 = 47060074, amounts 53 + 1200 = 1253 cents.
            assertEquals("0128E     0000002" + n('0', 13) + "00000001766580890" + "00000000047060074" + "0000000001253" + n(' ', 51),
                    f.substring(640));

            String zettel = new String(Files.readAllBytes(new File(dir, "Begleitzettel_DTAUS0.TXT").toPath()), "UTF-8");
            assertTrue(zettel, zettel.contains("Anzahl Datensätze C: 2") && zettel.contains("(Feld 12): 12,53")
                    && zettel.contains("Kontonummern: 1766580890") && zettel.contains("Bankleitzahlen: 47060074"));
            String protokoll = new String(Files.readAllBytes(new File(dir, "Protokoll_DTAUS0.TXT").toPath()), "UTF-8");
            assertTrue(protokoll, protokoll.contains("Müller, Hans\t\t0,53") && protokoll.contains("Schmidt, Peter\t\t12,00"));

            // monatlich fällig: einen Monat weiter; ohne Zahlungsweise bleibt das Datum
            assertEquals("2000-02-01", faellig(dbc, "Müller"));
            assertEquals("2000-01-02", faellig(dbc, "Schmidt"));
            // The sender data entered on the screen must be stored in v_config.
            dbc.setQuery("SELECT dtausname, dtauskonto, dtausblz FROM v_config");
            dbc.execSQL();
            dbc.cursorNext();
            assertEquals("Werkstatt Test 1234567 37050198", dbc.getResult("dtausname") + " " + dbc.getResult("dtauskonto") + " " + dbc.getResult("dtausblz"));
        } finally {
            vergiss();
            dbc.setQuery("DELETE FROM a_adress WHERE name IN ('Müller', 'Schmidt', 'Ohnebank')");
            dbc.execSQL();
            for (File f : dir.listFiles()) f.delete();
            dir.delete();
        }
    }

    /** Gutschriften der Werkstatt an Meier, eine je Verwendungszweck, am 10.1.2000 */
    static dtaus2Kl gutschriften(String... texte) {
        // Every address gets the same bank data and an amount of 1.00, so the records differ only
        // by their purpose text.
        dtaus2Kl d = new dtaus2Kl();
        d.kontoinhaberAbs = "Werkstatt";
        d.kontonrAbs = "1234567";
        d.blzAbs = "37050198";
        d.erstelldatum = d.ausfuehrdatum = gt.getDate("2000-01-10");
        d.dtausList = new LinkedList();
        for (String text : texte) {
            adressKl a = new adressKl();
            a.name = "Meier";
            a.blz = "37040044";
            a.konto = "12";
            a.betrag = 1;
            a.verwendungszweck = text;
            d.dtausList.add(a);
        }
        d.makeDTAUS();
        return d;
    }

    /** jeder C-Satz trägt den Verwendungszweck seiner Adresse, über 27 Zeichen hinaus als Erweiterungsteil 02 */
    @Test
    public void eachRecordCarriesItsOwnTextWithExtension() {
        dtaus2Kl d = gutschriften("Wartungsvertrag Dezember 2026 Kunde Meier Hans", "Rechnung 7");
        // The 46-character first text needs one extension, so its record length is 187 + 29 = 216
        // and it fills two segments.
        assertEquals(128 + 256 + 256 + 128, d.finalString.length());
        String c1 = d.finalString.substring(128, 384);
        assertEquals("0216C", c1.substring(0, 5));
        // The first 27 characters stay in the record's own purpose field, 01 counts the
        // extensions, and the other 19 follow as part 02; 27 + 27 + 5 + 29 + 40 = 128.
        assertEquals(rechts("WERKSTATT", 27) + "WARTUNGSVERTRAG DEZEMBER 20" + "1  01" + "02" + rechts("26 KUNDE MEIER HANS", 27)
                + n(' ', 40), c1.substring(128));
        String c2 = d.finalString.substring(384, 640);
        assertEquals("0187C", c2.substring(0, 5));
        assertEquals(rechts("WERKSTATT", 27) + rechts("RECHNUNG 7", 27) + "1  00" + n(' ', 69), c2.substring(128));
        assertEquals("0128E     0000002", d.finalString.substring(640, 657));
    }

    /** sieben Erweiterungsteile: der dritte Satzabschnitt (Teile 3 bis 6) endet mit 12 Leerzeichen, Teil 7 beginnt den vierten */
    @Test
    public void seventhExtensionStartsTheFourthSegment() {
        String text = "";
        // Of the eight 27-character pieces, the first fills the purpose field and the other seven
        // become extensions, so the length is 187 + 7 × 29 = 390 and the record spans four
        // segments.
        for (int i = 0; i < 8; i++) text += rechts("TEIL " + i, 27);
        dtaus2Kl d = gutschriften(text);
        String c = d.finalString.substring(128, 128 + 512);
        assertEquals("0390C", c.substring(0, 5));
        // Offset 87 = 3 × 29 selects the fourth part of the third segment; 4 × 29 = 116 plus the
        // blanks make 128.
        assertEquals("02" + rechts("TEIL 6", 27) + n(' ', 12), c.substring(256 + 87, 384));
        assertEquals("02" + rechts("TEIL 7", 27) + n(' ', 99), c.substring(384));
        // The trailer follows the header and four segments, at 128 + 512 = 640.
        assertEquals("0128E", d.finalString.substring(640, 645));
    }

    @Test
    public void debitWithoutExecutionDateCarriesTextKey05AndOverlongNumberIsAnError() {
        adressKl a = new adressKl();
        a.name = "Weiß";
        a.blz = "37040044";
        a.konto = "12";
        a.betrag = 1.1f;
        // Without ausfuehrdatum the run becomes a debit: the header reads LK, the execution date
        // field is blank, and text key 05 takes the place of 51.
        dtaus2Kl d = new dtaus2Kl();
        d.kontoinhaberAbs = "Werkstatt";
        d.kontonrAbs = "1234567";
        d.blzAbs = "37050198";
        d.erstelldatum = gt.getDate("2000-01-10");
        d.dtausList = new LinkedList();
        d.dtausList.add(a);
        d.makeDTAUS();
        assertEquals(0, d.errorcount);
        assertEquals("0128ALK", d.finalString.substring(0, 7));
        assertEquals(n(' ', 8 + 24) + "1", d.finalString.substring(95, 128));
        assertEquals("05000 ", d.finalString.substring(128 + 44, 128 + 50));
        // 1.1 is expected as 110 cents, and ß as ~.
        assertEquals("00000000110   WEI~ ", d.finalString.substring(128 + 79, 128 + 98));

        // A nine-digit bank code overflows its eight-digit field, so the run reports the error and
        // writes nothing.
        d = new dtaus2Kl();
        d.blzAbs = "370501980";
        d.erstelldatum = d.ausfuehrdatum = gt.getDate("2000-01-10");
        d.makeDTAUS();
        assertEquals("Überlange Zahl\n", d.errormsg);
        assertEquals("", d.finalString);
    }
}
