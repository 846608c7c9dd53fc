package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

import java.util.Vector;

/**
 * Searches relation by prefix across the added columns. It keeps the key of the first hit and the
 * number of matching rows.
 */
public class keySearching {

    private String relation;
    private sqlControl connection;
    private sqlConstructor sql;
    private Vector colum;
    private String Key;
    private String Keyword;
    private int resultSize;
    private String result;

    /* hier wird der connection pointer übergeben
     * und die relation in der nach der eindeutigen schlüsselwert
     * gesucht werden soll ( hier bereich, also alle ohne tablename_) */
    public keySearching(sqlControl dbcon, String rel) {
        connection = dbcon;
        relation = rel;
        colum = new Vector();
        sql = new sqlConstructor();
    }

    /* in er nächsten suche soll
     * bei dieser spalte die übergebenen
     * Keywords gesucht werden */
    public void addColumn(String name) {
        // The first column opens the condition and every later one is joined with OR.
        colum.add(new String(name));
    }

    /* hier wird der primärschlüssel übergeben */
    public void setKey(String key) {
        Key = key;
    }

    /* hier wird das keyword übergeben */
    public void setKeyword(String kw) {
        Keyword = kw;
    }

    /* hier wird der gesamet query für die
     * abfrage beaitet */
    public String getQuery() {

        // Key is both the selected column and, in doSearch, the column the result is read by name
        // from. It must be set before searching.
        String query = "SELECT " + Key +" From " + relation + getWhere("", "");
        return query;
    }

    /* hier wird die whereanweisung zusammengebaut */
    public String getWhere(String prewhere, String postwhere) {
        // prewhere is inserted verbatim before the first condition and postwhere after a trailing
        // space. With no columns this yields only " WHERE " and the parts around it.
        String where = " WHERE " + prewhere;
        /* hier wird eine anweisung
         * für die erste "spalte" gemacht */

        if (colum.size() >= 1) {
            where += (String) colum.get(0) + " LIKE " + sql.dbString(Keyword + "%");

        }

        /* hier wird für alle weiteren spalten
         * eine anweisung zusammengestrickt */
        for (int i = 1; i < colum.size(); i++) {

            where += " OR " + (String) colum.get(i) + " LIKE " + sql.dbString(Keyword + "%");

        }

        return where + " " + postwhere;
    }

    public void doSearch() {
        // Without a connection nothing runs, and result and resultSize keep their previous values.
        if (connection != null) {
            // Counting runs first. The key query then reuses the same WHERE text.
            sql.newQuery("SELECT COUNT(*) as co FROM " + relation + getWhere("",""), true);
            connection.execSQL(sql);
            if (connection.cursorNext()) {
                resultSize = connection.getResultInt("co");
            }
            sql.newQuery(getQuery(), true);
            connection.execSQL(sql);
            // Only the first matching row is read. "0" marks no match.
            if (connection.cursorNext()) {
                result = connection.getResult(Key);
                System.out.println("das ergebnis ist :"+resultSize+" gross");
            } else {
                result = "0";
            }
        }
    }

    public int getResultCount() {
        return resultSize;
    }

    public String getResult() {
        return result;
    }

}
