/*
 * Tests the master-data dialog against the test database. It empties s_stammdaten, enters company
 * data and saves twice, then checks that exactly one row holds the entered values. Next it adds a
 * bank connection through the dialog and checks that OK, in receive mode, sends that connection's
 * id to a registered comInterf receiver. The previous master-data row is read before the delete
 * and written back in the finally block, so the shared database ends as it started.
 */
package Kita.Kitadb.stammdaten;

import static Kita.Kitadb.konten.dialoge.Bedienung.*;
import static org.junit.Assert.*;

import Kita.Kitadb.TestDB;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.tools.tableData;

import javax.swing.JTable;

import org.junit.Test;

public class StammdatenTest {

    /**
     * Records the last type and payload passed to Datas so the test can inspect what the dialog
     * sent; the other interface methods do nothing.
     */
    static class Empfaenger implements comInterf {
        String typ, datas;
        public void Datas(String typ, String datas) { this.typ = typ; this.datas = datas; }
        public void setSender(comInterf send) {}
        public void modtoRecive() {}
    }

    /**
     * Used for both writes and SELECTs; after a SELECT the caller advances the cursor with
     * cursorNext before reading a column.
     */
    static void sql(sqlControl dbc, String sql) {
        dbc.setQuery(sql);
        dbc.execSQL();
    }

    @Test
    public void firmendatenInLeereTabelleUndBankverbindungFuerRechnung() throws Exception {
        sqlControl dbc = TestDB.connect();
        stammdatenDialog s = (stammdatenDialog) TestDB.screen(stammdatenDialog.class);
        // Loaded before the DELETE so the finally block has the old values to restore.
        stammdatenKl vorher = new stammdatenKl(dbc);
        sql(dbc, "SELECT COUNT(*) AS n FROM s_stammdaten");
        // The && short-circuits, so getResultInt is not called when the count query returns no
        // row.
        boolean hatteZeile = dbc.cursorNext() && dbc.getResultInt("n") > 0;
        sql(dbc, "DELETE FROM s_stammdaten");
        try {
            // The dialog is refreshed after the delete, so the fields are filled against an empty
            // table.
            s.updateDLG();
            text(s, "e_name", "H7 Kfz-Meisterbetrieb");
            text(s, "e_ort", "Bremen");
            text(s, "e_steuernr", "12/345/67890");
            klick(s, "B_speichernActionPerformed");
            // The second save must not add a row: the count of 1 checked below fails if it
            // inserted again.
            klick(s, "B_speichernActionPerformed");
            sql(dbc, "SELECT COUNT(*) AS n FROM s_stammdaten");
            assertTrue(dbc.cursorNext());
            assertEquals(1, dbc.getResultInt("n"));
            stammdatenKl k = new stammdatenKl(dbc);
            assertEquals("H7 Kfz-Meisterbetrieb", k.name);
            assertEquals("Bremen", k.ort);
            assertEquals("12/345/67890", k.steuernr);

            klick(s, "b_neu_bankActionPerformed");
            text(s, "e_bezeichnung", "H7 Geschäftskonto");
            text(s, "e_bank", "Sparkasse Bremen");
            text(s, "e_iban", "DE02290501010000000000");
            klick(s, "b_speichern_bankActionPerformed");
            // The id comes from the row selected in TB_bank after saving, and the database lookup
            // confirms that this id belongs to the new connection.
            int id = gt.getSelIdFromTable((JTable) feld(s, "TB_bank"), (tableData) feld(s, "TD_bank"));
            assertEquals("Sparkasse Bremen", bankverbindungsKl.getFromDb(dbc, id).bank);

            // wie rechnungsDialog: openDialogToSend setzt den Sender, OK schickt die gewählte Verbindung
            Empfaenger e = new Empfaenger();
            s.setSender(e);
            s.modtoRecive();
            klick(s, "B_okActionPerformed");
            assertEquals("bankverbindung", e.typ);
            // The payload is the id as text, hence the string concatenation.
            assertEquals("" + id, e.datas);
        } finally {
            // Matching by the description removes the test's bank row even when an assertion above
            // failed.
            sql(dbc, "DELETE FROM s_bankverbindungen WHERE bezeichnung='H7 Geschäftskonto'");
            sql(dbc, "DELETE FROM s_stammdaten");
            if (hatteZeile)
                vorher.saveToDb(dbc);
            s.updateDLG();
        }
    }
}
