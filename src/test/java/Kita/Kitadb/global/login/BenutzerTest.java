/*
 * Drives the user administration screen: accounts are created through the screen's fields and
 * buttons. The tests then check login, stored rights per group, rejected duplicate names and
 * deletion directly against the database. Each test removes its account in finally through
 * aufraeumen, which also drops unused dialog replies.
 */
package Kita.Kitadb.global.login;

import static Kita.Kitadb.konten.dialoge.Bedienung.*;
import static org.junit.Assert.*;

import Kita.Kitadb.TestDB;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.tools.accesManager;

import java.util.LinkedList;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.Test;

public class BenutzerTest {

    /**
     * The screen keeps one rights combo per group in the same order as its list of group names, so
     * the group's index in gruppen picks its combo.
     */
    static JComboBox recht(benutzerDLG s, String gruppe) throws Exception {
        return (JComboBox) ((LinkedList) feld(s, "rechte")).get(((LinkedList) feld(s, "gruppen")).indexOf(gruppe));
    }

    /** legt den Benutzer im Screen an: Betriebsabläufe lesen, Verwaltung lesen und schreiben */
    static int anlegen(benutzerDLG s, String name) throws Exception {
        klick(s, "B_neuActionPerformed");
        text(s, "e_name", name);
        text(s, "e_passwort", "lehrling");
        // Index 1 grants read only and index 2 read and write, as the rights checks in the first
        // test show; groups left untouched get no read right.
        recht(s, "Betriebsabläufe").setSelectedIndex(1);
        recht(s, "Verwaltung").setSelectedIndex(2);
        klick(s, "B_speichernActionPerformed");
        // Aliases id as anzahl so the count helper can return it; a missing account gives 0.
        return anzahl("SELECT id AS anzahl FROM usr_accounts WHERE bezeichnung='" + name + "'");
    }

    /**
     * Reads column anzahl from the first row, or returns 0 when the query yields no row.
     */
    static int anzahl(String sql) throws Exception {
        sqlControl dbc = TestDB.connect();
        dbc.setQuery(sql);
        dbc.execSQL();
        return dbc.cursorNext() ? dbc.getResultInt("anzahl") : 0;
    }

    /**
     * Selects the table row whose first column equals name; with no match the selection stays as
     * it was.
     */
    static void waehle(benutzerDLG s, String name) throws Exception {
        JTable tb = (JTable) feld(s, "TB_benutzer");
        for (int i = 0; i < tb.getRowCount(); i++)
            if (name.equals(tb.getValueAt(i, 0)))
                tb.changeSelection(i, 0, false, false);
    }

    static void aufraeumen(String name) throws Exception {
        // Clears replies queued by antworte that no dialog used, so they cannot answer a dialog in
        // a later test.
        vergiss();
        int id = anzahl("SELECT id AS anzahl FROM usr_accounts WHERE bezeichnung='" + name + "'");
        sqlControl dbc = TestDB.connect();
        userKl.deleteAccessdataByUserId(dbc, id);
        dbc.setQuery("DELETE FROM usr_accounts WHERE id=" + id);
        dbc.execSQL();
    }

    @Test
    public void benutzerAusDemScreenMeldetSichAnUndBekommtSeineRechte() throws Exception {
        sqlControl dbc = TestDB.connect();
        benutzerDLG s = (benutzerDLG) TestDB.screen(benutzerDLG.class);
        try {
            int id = anlegen(s, "t16azubi");
            assertTrue(id > 0);
            loginDLG dlg = new loginDLG(null, true);
            dlg.setDBConnection(dbc);
            // checkLogin returns the account id for the right password and 0 for a wrong one.
            assertEquals(id, dlg.checkLogin("t16azubi", "lehrling"));
            assertEquals(0, dlg.checkLogin("t16azubi", "falsch"));
            accesManager acm = new accesManager(dbc, id);
            assertTrue(acm.getReadStatus("Betriebsabläufe"));
            assertFalse(acm.getWriteStatus("Betriebsabläufe"));
            assertTrue(acm.getWriteStatus("Verwaltung"));
            assertFalse(acm.getReadStatus("Buchhaltung"));
            assertFalse(acm.getReadStatus("Einstellungen"));
            // beim erneuten Auswählen zeigt der Screen die gespeicherten Rechte
            klick(s, "B_neuActionPerformed");
            // After New the Verwaltung combo is back at 0, so the values checked next must come
            // from reloading the selected user.
            assertEquals(0, recht(s, "Verwaltung").getSelectedIndex());
            waehle(s, "t16azubi");
            assertEquals(1, recht(s, "Betriebsabläufe").getSelectedIndex());
            assertEquals(2, recht(s, "Verwaltung").getSelectedIndex());
            assertEquals(0, recht(s, "Daten").getSelectedIndex());
        } finally {
            aufraeumen("t16azubi");
        }
    }

    @Test
    public void vergebenerNameWirdAbgelehnt() throws Exception {
        benutzerDLG s = (benutzerDLG) TestDB.screen(benutzerDLG.class);
        try {
            anlegen(s, "t16chef");
            StringBuffer meldungen = new StringBuffer();
            // Queues one OK for the message box the second save is expected to show; its text is
            // collected in meldungen.
            antworte(1, JOptionPane.OK_OPTION, meldungen);
            anlegen(s, "t16chef");
            assertTrue(meldungen.toString(), meldungen.indexOf("vergeben") >= 0);
            // The rejected second save leaves exactly one account with that name.
            assertEquals(1, anzahl("SELECT COUNT(*) AS anzahl FROM usr_accounts WHERE bezeichnung='t16chef'"));
        } finally {
            aufraeumen("t16chef");
        }
    }

    @Test
    public void loeschenNachRueckfrageEntferntBenutzerUndRechte() throws Exception {
        benutzerDLG s = (benutzerDLG) TestDB.screen(benutzerDLG.class);
        try {
            int id = anlegen(s, "t16weg");
            waehle(s, "t16weg");
            StringBuffer meldungen = new StringBuffer();
            // The first delete is answered No and must keep the account; the second, answered Yes,
            // must remove it together with its rows in usr_access.
            antworte(1, JOptionPane.NO_OPTION, meldungen);
            klick(s, "B_loeschenActionPerformed");
            assertEquals(1, anzahl("SELECT COUNT(*) AS anzahl FROM usr_accounts WHERE id=" + id));
            antworte(1, JOptionPane.YES_OPTION, meldungen);
            klick(s, "B_loeschenActionPerformed");
            assertEquals(0, anzahl("SELECT COUNT(*) AS anzahl FROM usr_accounts WHERE id=" + id));
            assertEquals(0, anzahl("SELECT COUNT(*) AS anzahl FROM usr_access WHERE userId=" + id));
        } finally {
            aufraeumen("t16weg");
        }
    }
}
