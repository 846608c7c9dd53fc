/*
 * Builds a letterhead in the letter editor from the company master data and a recipient address,
 * then reads the resulting styled document out of the editor's private text pane. A 4×4 GIF
 * written to a temp file serves as the logo. The master data present before the test is read first
 * and saved back in finally, and the address and logo file are removed there too.
 */
package Kita.Kitadb.global.module;

import static org.junit.Assert.*;

import Kita.Kitadb.TestDB;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.stammdaten.stammdatenKl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

public class BriefEditorTest {

    @Test
    public void letterheadHoldsSenderRecipientAndLogo() throws Exception {
        sqlControl dbc = TestDB.connect();
        editor ed = (editor) TestDB.screen(editor.class);
        File logo = File.createTempFile("logo", ".gif");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "gif", logo);
        // Loaded before being overwritten so that the previous master data can be restored
        // afterwards.
        stammdatenKl alt = new stammdatenKl(dbc);
        stammdatenKl s = new stammdatenKl();
        s.name = "Werkstatt Briefkopf";
        s.ort = "Celle";
        s.logo = logo.getPath();
        s.saveToDb(dbc);
        dbc.setQuery("INSERT INTO a_adress (firma) VALUES ('Autohaus Empfänger')");
        dbc.execSQL();
        dbc.setQuery("SELECT id FROM a_adress WHERE firma='Autohaus Empfänger'");
        dbc.execSQL();
        assertTrue(dbc.cursorNext());
        int id = dbc.getResultInt("id");
        try {
            // what stammdatenDialog and the address screen send back
            ed.Datas("bankverbindung", "1");
            ed.Datas("kontakt", "" + id);
            Method ok = editor.class.getDeclaredMethod("b_okActionPerformed", java.awt.event.ActionEvent.class);
            ok.setAccessible(true);
            ok.invoke(ed, (Object) null);

            Field p = editor.class.getDeclaredField("Panel1");
            p.setAccessible(true);
            Object edit = ((JPanel) p.get(ed)).getComponent(0);
            Field t = edit.getClass().getDeclaredField("text");
            t.setAccessible(true);
            StyledDocument doc = ((JTextPane) t.get(edit)).getStyledDocument();
            String text = doc.getText(0, doc.getLength());
            // Sender name and town are expected on consecutive lines after position 0, which holds
            // the logo, and the recipient somewhere after them.
            int absender = text.indexOf("Werkstatt Briefkopf\nCelle");
            assertTrue(text, absender > 0 && text.indexOf("Autohaus Empfänger") > absender);
            // The character element at offset 0 carries the logo as an icon attribute; its
            // description is the logo file's URI and its width is the 4 pixels written above.
            Element bild = doc.getCharacterElement(0);
            ImageIcon icon = (ImageIcon) StyleConstants.getIcon(bild.getAttributes());
            assertEquals(logo.toURI().toString(), icon.getDescription());
            assertEquals(4, icon.getIconWidth());
        } finally {
            alt.saveToDb(dbc);
            dbc.setQuery("DELETE FROM a_adress WHERE id=" + id);
            dbc.execSQL();
            logo.delete();
        }
    }
}
