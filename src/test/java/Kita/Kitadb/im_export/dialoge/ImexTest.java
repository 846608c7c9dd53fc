/*
 * Runs the import and export screen end to end. A CSV file is imported into suppliers and into
 * articles with automatic column mapping, and the stored rows are checked with SQL. The addresses
 * are then exported to a file whose quoting and line endings are checked. Screen access goes
 * through the statically imported helpers feld, text, klick, antworte and vergiss. The finally
 * block calls vergiss and deletes the export file, the H7 addresses, the article and its main
 * group.
 */
package Kita.Kitadb.im_export.dialoge;

import static Kita.Kitadb.konten.dialoge.Bedienung.*;
import static org.junit.Assert.*;

import Kita.Kitadb.TestDB;
import Kita.Kitadb.dbacces.sqlControl;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.Test;

public class ImexTest {

    static void sql(sqlControl dbc, String sql) {
        dbc.setQuery(sql);
        dbc.execSQL();
    }

    /** liest die Datei wie "OK" ein, ordnet die Spalten automatisch zu und importiert nach ziel */
    static String importiere(imex s, String ziel, String csv) throws Exception {
        // The screen reads its input from a path, so a real temp file is written; it is deleted
        // once the import has run.
        File f = File.createTempFile("h7import", ".csv");
        Files.writeString(f.toPath(), csv);
        text(s, "e_importdatei", f.getPath());
        // The clicks follow the screen's own order: load the file, pick the target, map the
        // columns automatically, then import.
        klick(s, "b_weiter2ActionPerformed");
        ((JComboBox) feld(s, "c_ziel")).setSelectedItem(ziel);
        klick(s, "b_autoconnectActionPerformed");
        klick(s, "b_startimportActionPerformed");
        f.delete();
        return ((JLabel) feld(s, "l_status")).getText();
    }

    @Test
    public void csvNachAdressenUndArtikelnUndAdressenZurueck() throws Exception {
        sqlControl dbc = TestDB.connect();
        imex s = (imex) TestDB.screen(imex.class);
        File export = File.createTempFile("h7export", ".csv");
        try {
            ((JCheckBox) feld(s, "c_checkbox")).setSelected(true);
            // The checkbox is ticked before importing; of the three lines the header is not
            // counted, which gives two records.
            assertEquals("2 Datensätze wurden importiert", importiere(s, "Lieferanten",
                    "Firma;Name;PLZ;Ort;Land;Homepage;e-mail\n"
                    + "\"H7 Autoteile GmbH\";\"Krause\";28195;Bremen;Deutschland;www.h7-teile.de;info@h7-teile.de\n"
                    + "\"H7 Autoteile GmbH\";\"Kurz\"\n"));
            // eine kuerzere Zeile wird mit leeren Feldern gespeichert
            sql(dbc, "SELECT ort FROM a_adress WHERE name='Kurz'");
            assertTrue(dbc.cursorNext());
            // A row shorter than the header is stored with empty strings in its missing columns.
            assertEquals("", dbc.getResult("ort"));
            // Removing the short row first leaves Krause as the only H7 Autoteile GmbH address for
            // the checks below.
            sql(dbc, "DELETE FROM a_adress WHERE name='Kurz'");
            sql(dbc, "SELECT * FROM a_adress WHERE firma='H7 Autoteile GmbH'");
            assertTrue(dbc.cursorNext());
            assertEquals("Krause", dbc.getResult("name"));
            assertEquals("Deutschland", dbc.getResult("land"));
            assertEquals("www.h7-teile.de", dbc.getResult("homepage"));
            assertEquals(1, dbc.getResultInt("lieferant"));
            assertTrue(dbc.getResult("kontaktnr").matches("\\d+"));

            assertEquals("1 Datensätze wurden importiert", importiere(s, "Artikel",
                    "Artikelnr.;Bezeichnung;Verkaufspreis;MwSt.\nH7-100;Bremsscheibe;49,90;19\n"));
            sql(dbc, "SELECT * FROM w_warenkatalog WHERE artikelnr='H7-100'");
            assertTrue(dbc.cursorNext());
            assertEquals("Bremsscheibe", dbc.getResult("bezeichnung"));
            // The comma price "49,90" must be stored as 49.9.
            assertEquals(49.9, Double.parseDouble(dbc.getResult("verkaufspreis")), 0.001);
            assertEquals(19, Double.parseDouble(dbc.getResult("mwst")), 0.001);

            // A double quote inside the remark tests how the export quotes fields.
            sql(dbc, "UPDATE a_adress SET bemerkung='Felgen 17\" Zoll' WHERE firma='H7 Autoteile GmbH'");
            text(s, "e_exportdatei", export.getPath());
            StringBuffer meldung = new StringBuffer();
            // The answer is set before the export click, and meldung collects the message text
            // checked below.
            antworte(1, JOptionPane.OK_OPTION, meldung);
            klick(s, "b_exportActionPerformed");
            assertTrue(meldung.toString(), meldung.toString().endsWith(" Datensätze exportiert\n"));
            // Read with the platform default charset, whereas the import file was written with
            // Files.writeString, which uses UTF-8.
            String csv = Files.readString(export.toPath(), java.nio.charset.Charset.defaultCharset());
            assertTrue(csv, csv.startsWith("\"Typ\";\"Nr.\";\"Firma\";\"Name\";\"Vorname\";"));
            // Lines end in CRLF, every value is in double quotes, empty columns appear as "", and
            // the remark's inner quote is doubled to give "Felgen 17"" Zoll" as the last field.
            assertTrue(csv, csv.matches("(?s).*\r\n\"Lieferant\";\"\\d+\";\"H7 Autoteile GmbH\";\"Krause\";\"\";\"\";\"28195\";\"Bremen\";"
                    + "\"\";\"\";\"info@h7-teile.de\";\"www.h7-teile.de\";[^\r\n]*;\"Felgen 17\"\" Zoll\"\r\n.*"));
        } finally {
            vergiss();
            export.delete();
            sql(dbc, "DELETE FROM a_adress WHERE firma='H7 Autoteile GmbH'");
            // The main group goes first, because the subquery finds it through the article row
            // that the next delete removes.
            sql(dbc, "DELETE FROM w_hauptgruppen WHERE id IN (SELECT hauptgruppe FROM w_warenkatalog WHERE artikelnr='H7-100')");
            sql(dbc, "DELETE FROM w_warenkatalog WHERE artikelnr='H7-100'");
        }
    }
}
