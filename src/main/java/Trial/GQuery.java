/*
 * Assembles SQL SELECT text for one table from column, operator and value conditions plus optional
 * grouping, having, ordering and limit clauses. add stores conditions in three parallel lists,
 * getBedingung escapes the values in place and joins them with a connector, and getStandardQuery
 * wraps that into the full statement. getMultiBedingung builds one condition set by splitting a
 * value on a separator.
 */
package Trial;

import java.sql.Date;
import java.util.LinkedList;

public class GQuery {

    public String db;
    public int id;
    /**
     * The three lists are parallel: index i of each forms one condition, and addInternal appends
     * to all three together.
     */
    private LinkedList colList = new LinkedList();
    private LinkedList opList = new LinkedList();
    private LinkedList valList = new LinkedList();
    public String columns;
    public String groupBy;
    public String order;
    public int limit;
    /**
     * When false, LIKE conditions match the value anywhere by wrapping it in percent signs.
     */
    public boolean onlyFullWords = false;
    public String manualWhere;
    public String having;

    public GQuery() {
    }

    public GQuery(String tabName) {
        this.db = tabName;
    }

    public String getBedingung() {
        return this.getBedingung("AND");
    }

    public String getBedingung(String connection) {
        String ret = "";
        String col;
        String op;
        String val;
        int count = 0;
        // Escaping rewrites valList in place; a second run gives the same text, since it strips
        // the backslash it added and then adds it again.
        replace();
        for (int i = 0; i < colList.size(); i++) {
            col = (String) colList.get(i);
            op = (String) opList.get(i);
            val = (String) valList.get(i);

            if (col.length() > 0 && val.length() > 0 && op.length() > 0) {
                if (i > 0) {
                    ret += " " + connection + " ";
                }
                // Example: add("name", "LIKE", "an") yields name LIKE '%an%'.
                if (!this.onlyFullWords && op.equalsIgnoreCase("LIKE")) {
                    val = "%" + val + "%";
                }
                ret += " " + col + " " + op + " '" + val + "'";
                count++;
            }
        }

        if (manualWhere!= null) {
          if (count > 0) {
            ret += " " + connection;
          }
          ret += " " + this.manualWhere;
          count++;
        }

        // Null rather than an empty string lets callers leave out the WHERE keyword entirely.
        if (count > 0) {
            return ret;
        }
        return null;
    }

    public String getStandardQuery(String columns) {
        this.columns = columns;
        return getStandardQuery();
    }

    public String getStandardQuery() {
        String ret = "SELECT " + this.columns +
                     " FROM " + this.db + " ";
        String bedingung = getBedingung();
        if (bedingung != null) {
            // Example: db t, columns *, add("age", ">", 3) and limit 10 give SELECT * FROM t
            // WHERE  age > '3'  LIMIT 10.
            ret += " WHERE "+ getBedingung() +" ";
        }
        if (this.groupBy != null) {
            ret += " GROUP BY " + this.groupBy;
        }
        if (this.having != null) {
            ret += " HAVING " + this.having;
        }
        if (this.order != null) {
            ret += " ORDER BY " + this.order;
        }
        // A limit of zero or less adds no LIMIT clause.
        if (this.limit > 0) {
            ret += " LIMIT " + this.limit;
        }
        return ret;
    }

    private void replace() {
        String val;
        for (int i = 0; i < valList.size(); i++) {
            val = (String) valList.get(i);
            // Backslashes are removed before quotes are escaped, so O'Brien becomes O\'Brien.
            val = val.replace("\\", "");
            val = val.replace("'", "\\'");
            valList.set(i, val);
        }
    }

    private void addInternal(String col, String op, String val) {
        // Null or empty parts are dropped without notice, so such a condition never reaches the
        // lists.
        if (col == null ||
            op == null ||
            val == null ||
            col.length() == 0 ||
            op.length() == 0 ||
            val.length() == 0) {
            return;
        }
        colList.add(col);
        opList.add(op);
        valList.add(val);
    }

    public void add(String col, String op, String val) {
        this.addInternal(col, op, val);
    }

    /**
     * Numbers become their decimal text and are later quoted like strings, e.g. 2.5f as '2.5'.
     */
    public void add(String col, String op, int val) {
        this.addInternal(col, op, "" + val);
    }

    public void add(String col, String op, float val) {
        this.addInternal(col, op, "" + val);
    }

    public void add(String col, String op, java.sql.Date val) {
        // Without this check a null date would become the text null and be kept as a condition.
        if (val == null) {
            return;
        }
        this.addInternal(col, op, "" + val);
    }

    public static String clearDBString(String s) {
        s = s.replace("'", "'");
        return s;
    }

    public static String makeDBString(String s) {
        s = s.replace("\\", "");
        s = s.replace("'", "\\'");
        return s;
    }

    /**
     * gibt einen substring, split opb zeichen wie z.b. ; ; | # und . wirklich jeweils stimmt kann nur
     * der test zeigen
     * @param column
     * @param connection
     * @param operator
     * @param value
     * @param trenner
     * @param onlyFullWords
     * @return
     */
    public static String getMultiBedingung(String column,
                                           String connection,
                                           String operator,
                                           String value,
                                           String trenner,
                                           boolean onlyFullWords) {
        if (value == null) {
            return null;
        }
        // Pattern.quote makes the separator literal, so | or . split the text instead of acting as
        // regex.
        String[] vals = value.split(java.util.regex.Pattern.quote(trenner));
        String ret = "";
        String val;
        GQuery gq = new GQuery();
        gq.onlyFullWords = onlyFullWords;
        for (int i = 0; i < vals.length; i++) {
            val = vals[i];
            gq.add(column, operator, val);
        }
        // Example: value a;b with separator ;, column name, LIKE and OR gives name LIKE '%a%' OR
        // name LIKE '%b%'; empty pieces are skipped, and null is returned when none remain.
        return gq.getBedingung(connection);
    }

}
