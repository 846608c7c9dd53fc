package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlControl;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Fuellt eine JTable mit dem Ergebnis einer Abfrage.
 * Die erste Spalte des Ergebnisses ist der (unsichtbare) Schluessel der Zeile,
 * die weiteren Spalten fuellen die Spalten der Tabelle.
 */
public class tableData {

    private JTable table;
    private sqlControl dbcon;
    private String query;
    private String key;
    private Vector keys = new Vector();

    public tableData(JTable table, sqlControl dbcon) {
        this.table = table;
        this.dbcon = dbcon;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /** Name des Schluessels (nur zur Information, der Schluessel ist immer die erste Spalte) */
    public void setKey(String key) {
        this.key = key;
    }

    /** fuehrt die Abfrage aus und fuellt die Tabelle neu */
    public void update() {
        keys.clear();
        DefaultTableModel model;
        if (table.getModel() instanceof DefaultTableModel && table.getModel().getColumnCount() > 0) {
            model = (DefaultTableModel) table.getModel();
            model.setRowCount(0);
        } else {
            model = null;
        }
        dbcon.setQuery(query);
        dbcon.execSQL();
        int spalten = dbcon.getColumCount();
        if (model == null) {
            Vector namen = new Vector();
            for (int i = 2; i <= spalten; i++) {
                namen.add(dbcon.getColumname(i));
            }
            model = new DefaultTableModel(namen, 0);
            table.setModel(model);
        }
        while (dbcon.cursorNext()) {
            keys.add(dbcon.getResult(1));
            Vector zeile = new Vector();
            for (int i = 2; i <= spalten && i - 2 < model.getColumnCount(); i++) {
                zeile.add(dbcon.getResult(i));
            }
            model.addRow(zeile);
        }
    }

    /** Schluessel der Zeile row, "0" wenn es die Zeile nicht gibt */
    public String getKey(int row) {
        if (row < 0 || row >= keys.size()) {
            return "0";
        }
        return (String) keys.get(row);
    }
}
