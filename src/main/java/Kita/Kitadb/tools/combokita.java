/*
 * Loads rows of one table, limited to the current kitamain.kitaid, into a list of key/text pairs
 * and copies them into a Swing combo box, mapping between the selected position and the row key.
 * The text shown comes from the name column. The constructor and setField build a query that
 * already holds a kitaid condition, and setWehre can extend it. updateData runs the query, and
 * writeToCombo fills the box in the list order that getKey and setCombo rely on. lastindex keeps
 * the selection across refills.
 */
package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.kitamain;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class combokita {

    /**
     * Null after the one-argument constructor; setDbConnection must be called before updateData.
     */
    private sqlControl connection;

    /**
     * Holds cDataFeld entries in result order; list index n matches combo index n after
     * writeToCombo.
     */
    private Vector comdatas;

    private sqlConstructor sql;

    private cDataFeld dat;

    private String feld = "*";

    private String tabele;

    /**
     * Selection index kept across refills; -1 means none.
     */
    private int lastindex = -1;

    /**
     * kitamain.kitaid is read once here and built into the query text, so a later change of kitaid
     * takes effect only when setField rebuilds the query.
     */
    public combokita(String table) {
        tabele = table;
        sql = new sqlConstructor();
        sql.newQuery("SELECT * FROM " + table + " where kitaid="
                + kitamain.kitaid, true);
        comdatas = new Vector();
    }

    public combokita(String table, sqlControl dbcon) {
        connection = dbcon;
        tabele = table;
        sql = new sqlConstructor();
        sql.newQuery("SELECT " + feld + " FROM " + tabele + " where kitaid="
                + kitamain.kitaid, true);
        comdatas = new Vector();
    }

    /**
     * Reloads the list; the first column becomes ID and the name column DATA, so a setField column
     * list must still include name.
     */
    public void updateData() {
        comdatas.removeAllElements();
        connection.execSQL(sql);
        while (connection.cursorNext()) {
            dat = new cDataFeld();
            dat.ID = connection.getResult(1);
            dat.DATA = connection.getResult("name");
            comdatas.add(dat);
        }
    }

    public void setDataChannge(JComboBox cbox) {
        lastindex = cbox.getSelectedIndex();
    }

    public void setDbConnection(sqlControl dbcon) {
        connection = dbcon;
    }

    public Vector getDatas() {
        return comdatas;
    }

    /**
     * Empties the box and adds every DATA text in list order. lastindex is reapplied only if it is
     * below the item count, so index 4 with two items keeps the model's own choice. The cast
     * throws ClassCastException for a model that is not a DefaultComboBoxModel.
     */
    public void writeToCombo(JComboBox cbox) {
        cbox.removeAllItems();
        DefaultComboBoxModel model = (DefaultComboBoxModel) cbox.getModel();
        cDataFeld dat;
        Iterator dataIterator = comdatas.iterator();
        while (dataIterator.hasNext()) {
            dat = (cDataFeld) dataIterator.next();
            model.addElement(dat.DATA);
        }
        if (lastindex >= 0 && lastindex < cbox.getItemCount()) {
            cbox.setSelectedIndex(lastindex);
        }
        // Saves the resulting selection for the next refill.
        lastindex = cbox.getSelectedIndex();
    }

    /**
     * Counts through the list to the selected index and returns that entry's ID; "-1" when nothing
     * is selected or the index is past the end.
     */
    public String getKey(JComboBox cbox) {
        int i = 0;
        int indexof = cbox.getSelectedIndex();
        cDataFeld dat;
        Iterator dataIterator = comdatas.iterator();
        while (dataIterator.hasNext()) {
            dat = (cDataFeld) dataIterator.next();
            if (i == indexof) {
                return dat.ID;
            }
            i++;
        }
        return "-1";
    }

    /**
     * Selects the first entry whose ID parses to key, e.g. IDs "3","8" with key 8 give index 1. A
     * miss leaves the selection unchanged, and a non-numeric ID throws NumberFormatException.
     */
    public void setCombo(int key, JComboBox combo) {
        int i = 0;
        int equ = 0;
        equ = 0;
        Iterator dataIterator = comdatas.iterator();
        while (dataIterator.hasNext()) {
            cDataFeld dat = (cDataFeld) dataIterator.next();
            equ = Integer.parseInt(dat.ID);
            if (key == equ) {
                combo.setSelectedIndex(i);
                break;
            } else {
                i++;
            }
        }

        lastindex = combo.getSelectedIndex();
    }

    /**
     * Rebuilds the query with the current kitamain.kitaid and drops any setWehre text added
     * before.
     */
    public void setField(String feld) {
        this.feld = feld;
        sql.newQuery("SELECT " + feld + " FROM " + tabele + " where kitaid="
                + kitamain.kitaid, true);
    }

    /**
     * The query already contains a where clause, so the appended text must continue it, for
     * example starting with " AND"; each call appends again.
     */
    public void setWehre(String where) {
        sql.newQuery(sql.getQuery() + where, true);
    }

}
