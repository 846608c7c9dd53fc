/*
 * Edits the phone numbers of one record key nnr. A comboData over the typ table lists number types
 * in a combo, and nummerData holds one number per type key tnr. getFromDb loads the rows for nnr
 * from relDat, the combo and text field move single numbers in and out of that store, and
 * writeToDb replaces all rows for nnr. setDbConnection must come before any database call, and
 * addCombo/addEdit must come before the overloads without component arguments.
 */
package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public class nummerManager {

    private JComboBox CB_combo;

    /**
     * Built with the one-argument constructor, so it has no connection until setDbConnection
     * passes one on.
     */
    private comboData CD_combo;

    private sqlControl connection;

    private JTextField E_nummer;

    private nummerData nummern;

    private String relDat;

    private sqlConstructor sql;

    public nummerManager(String typ, String data) {
        sql = new sqlConstructor();
        relDat = data;
        CD_combo = new comboData(typ);
        nummern = new nummerData();
    }

    public void addCombo(JComboBox comb) {
        CB_combo = comb;
    }

    public void addEdit(JTextField edi) {
        E_nummer = edi;
    }

    public void clear() {
        nummern.clearAdressen();
    }

    /**
     * The field is set to null text when no number is stored for tnr.
     */
    public void getNummer(int tnr) {
        E_nummer.setText(nummern.getNummer(tnr));
    }

    /**
     * getKey yields "-1" when nothing is selected, so tnr -1 is looked up.
     */
    public void getNummerfromCombo() {
        Integer index = new Integer(CD_combo.getKey(CB_combo));
        int tnr = index.intValue();
        getNummer(tnr);
    }

    /**
     * Trims nnr, parses it as a long and prints it back, e.g. " 0042 " becomes "42"; non-numeric
     * text throws NumberFormatException before any SQL is built.
     */
    private String keyValue(String nnr) {
        return String.valueOf(Long.parseLong(nnr.trim()));
    }

    /**
     * Appends every row to the store without clearing it first; call clear before loading another
     * nnr.
     */
    public void getFromDb(String nnr) {
        nnr = keyValue(nnr);
        sql.newQuery("SELECT * FROM " + relDat + " WHERE nnr=" + nnr, true);
        connection.execSQL(sql);
        Integer index = new Integer(0);
        int tnr;
        while (connection.cursorNext()) {
            tnr = Integer.parseInt(connection.getResult("tnr"));
            nummern.newNummer(tnr);
            nummern.setNummer(tnr, connection.getResult("nummer"));
        }
    }

    /**
     * Also hands the connection to the type combo, whose updateData needs it.
     */
    public void setDbConnection(sqlControl con) {
        connection = con;
        CD_combo.setDbConnection(connection);
    }

    public void update() {
        CD_combo.updateData();
        CD_combo.writeToCombo(CB_combo);
    }

    /**
     * Stores the edit field's text under the selected type, updating an existing entry or adding a
     * new one; with nothing selected the key is -1.
     */
    public void writeToNummernmanager() {
        Integer index = new Integer(0);
        index = 0;
        int tnr = Integer.parseInt(CD_combo.getKey(CB_combo));
        if (nummern.existNummer(tnr)) {
            nummern.setNummer(tnr, E_nummer.getText());
        } else {
            nummern.newNummer(tnr);
            nummern.setNummer(tnr, E_nummer.getText());

        }
    }

    /**
     * Deletes every row of nnr first, then inserts one row per entry in the store, so an entry
     * missing from the store vanishes from the table as well. The number text is quoted through
     * dbString, while nnr and tnr go in as plain numbers. Each built query is printed to standard
     * output.
     */
    public void writeToDb(String nnr) {
        nnr = keyValue(nnr);
        sql.newQuery("DELETE FROM " + relDat + " WHERE nnr=" + nnr, false);
        connection.execSQL(sql);

        Vector adr = nummern.getNummernD();
        Iterator iterator = adr.iterator();
        sqlConstructor query = new sqlConstructor();
        while (iterator.hasNext()) {
            nummerData.Telefonnummern dat = (nummerData.Telefonnummern) iterator.next();
            query.prepInsert(relDat);
            query.addValues("nnr", nnr);
            query.addValues("nummer", query.dbString(dat.telnummer));
            query.addValues("tnr", String.valueOf(dat.tnr));
            query.endInsert();
            System.out.println("ausgabe:" + query.getQuery());
            connection.execSQL(query);
            System.out.println("ausgabe co:" + connection.getQuery());
        }

    }

    /**
     * Returns the largest nnr currently in relDat, e.g. 17 when keys 3 and 17 exist; it does not
     * add one.
     */
    public int getfreeKey() {
        sql.newQuery("SELECT max(nnr) as max FROM  " + relDat, true);
        connection.execSQL(sql);
        connection.cursorNext();
        return connection.getResultInt("max");
    }

    /**
     * Uses the same CD_combo as the other update overload, so its remembered selection carries
     * over from one combo to the other.
     */
    public void update(JComboBox com) {
        CD_combo.updateData();
        CD_combo.writeToCombo(com);
    }

    /**
     * Same as the field-based variant but with the given components; a missing entry yields null
     * text.
     */
    public void getNummerfromCombo(JComboBox com, JTextField ed) {
        Integer index = new Integer(CD_combo.getKey(com));
        int tnr = index.intValue();
        ed.setText(nummern.getNummer(tnr));
    }

    /**
     * Same rule as writeToNummernmanager(): update an existing tnr or add it, with -1 when nothing
     * is selected.
     */
    public void writeToNummernmanager(JComboBox com, JTextField ed) {
        Integer index = new Integer(0);
        index = 0;
        int tnr = Integer.parseInt(CD_combo.getKey(com));
        if (nummern.existNummer(tnr)) {
            nummern.setNummer(tnr, ed.getText());
        } else {
            nummern.newNummer(tnr);
            nummern.setNummer(tnr, ed.getText());

        }
    }
}
