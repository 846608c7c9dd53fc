/*
 * Checks that tableData fills an existing JTable from a query while keeping the table's own column
 * header, and that it keeps each row's key-column value. Two usr_groups rows with the prefix h3-
 * are inserted for the test and deleted in finally.
 */
package Kita.Kitadb.tools;

import static org.junit.Assert.*;

import Kita.Kitadb.TestDB;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class tableDataTest {

    @Test
    public void fillsDesignedTableAndKeepsRowKeys() throws Exception {
        sqlControl dbc = TestDB.connect();
        dbc.setQuery("INSERT INTO usr_groups (bezeichnung) VALUES ('h3-eins'), ('h3-zwei')");
        dbc.execSQL();
        try {
            // The model has one designed column, while the query returns id and bezeichnung. The
            // header check below shows that the designed column name is kept.
            JTable tb = new JTable(new DefaultTableModel(new Object[][] {{null}}, new String[] {"Gruppe"}));
            tableData td = new tableData(tb, dbc);
            td.setQuery("SELECT id, bezeichnung FROM usr_groups WHERE bezeichnung LIKE 'h3-%' ORDER BY bezeichnung DESC");
            td.setKey("id");
            td.update();
            assertEquals(2, tb.getRowCount());
            assertEquals("Gruppe", tb.getColumnName(0));
            // DESC order puts h3-zwei in row 0, so row 1 is h3-eins, whose key is compared below.
            assertEquals("h3-zwei", tb.getValueAt(0, 0));
            dbc.setQuery("SELECT id FROM usr_groups WHERE bezeichnung='h3-eins'");
            dbc.execSQL();
            dbc.cursorNext();
            int id = dbc.getResultInt("id");
            // getKey returns the key as a String, so the int id is turned into text for the
            // comparison.
            assertEquals("" + id, td.getKey(1));
            gt.selectTableRow(tb, td, id);
            assertEquals(id, gt.getSelIdFromTable(tb, td));
        } finally {
            // The LIKE pattern also removes h3- rows left behind by an earlier run that stopped
            // before cleanup.
            dbc.setQuery("DELETE FROM usr_groups WHERE bezeichnung LIKE 'h3-%'");
            dbc.execSQL();
        }
    }
}
