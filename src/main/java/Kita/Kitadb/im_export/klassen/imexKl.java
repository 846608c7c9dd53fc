/*
 * Holds one table for import or export: column names in header, any number of rows in rowList, and
 * an error flag with its text; both counts are just the sizes of these lists.
 */
package Kita.Kitadb.im_export.klassen;

import java.util.LinkedList;
import java.util.Vector;

public class imexKl {

    public Vector header          = new Vector();   // Tabellenkopf mit den Spaltenbezeichnungen

    public LinkedList rowList     = new LinkedList();  // beliebige Anzahl der Zeilen

    public boolean    fehler      = false;          // Fehlervariable
    public String     fehlerbeschreibung = new String();


    public imexKl() {

    }

    public int getColumnCount() {
        return header.size();
    }

    public int getRowCount() {
        return rowList.size();
    }

}
