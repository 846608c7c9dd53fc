/*
 * Fills a print report with text values, a logo image and a two-row JTable, then saves it as a
 * temporary PDF. The PDF is inspected with the external poppler tools pdftotext and pdfimages,
 * which must be on the PATH.
 */
package Kita.Kitadb.tools;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class printTest {

    /** Ausgabe von pdftotext/pdfimages (poppler-utils) */
    static String run(String... cmd) throws Exception {
        // Reads the whole standard output as UTF-8; it does not wait for the exit code or read
        // standard error.
        return new String(new ProcessBuilder(cmd).start().getInputStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void reportHoldsValuesImageAndRows() throws Exception {
        print p = new print(null);
        p.setValue("kunde", "Karl Müller\nHauptstr. 1");
        p.setValue("logo", new File("src/main/resources/logo-rund.gif").getAbsolutePath().replace('/', '\\'), true);
        p.setValue("datum", "01.02.2024");
        JTable tb = new JTable(new DefaultTableModel(new Object[][] {{"Ölwechsel", "49,90"}, {"Bremsen", "120,00"}},
                new String[] {"Artikel", "Preis"}));
        File f = File.createTempFile("print", ".pdf");
        assertTrue(p.getReport(tb).savePDF(f.getPath()));
        String text = run("pdftotext", "-layout", f.getPath(), "-");
        for (String s : new String[] {"kunde", "Karl Müller", "Hauptstr. 1", "datum", "01.02.2024", "Artikel", "Preis", "Ölwechsel", "120,00"}) {
            assertTrue(s + " fehlt in:\n" + text, text.contains(s));
        }
        // In the layout text the date must come before the first table row, so values are placed
        // above the table.
        assertTrue(text.indexOf("01.02.2024") < text.indexOf("Ölwechsel"));
        // pdfimages -list prints two header lines plus one line per image, so 3 lines means
        // exactly one image, the logo.
        assertEquals(3, run("pdfimages", "-list", f.getPath()).split("\n").length);
        f.delete();
    }
}
