/*
 * Reads and writes settings that are stored as feld, wert and beschreibung rows in a table the
 * caller chooses. Booleans are stored as the text 1 or 0 and read back through gt.stringToInt.
 * setConfig reads the key first to choose between UPDATE and INSERT.
 */
package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dbacces.sqlConstructor;

public class config {

    public static final String DB_GLOBAL_VERSION = "global_version";
    public static final String DB_RECHNUNGSEDITOR = "rg_config";


    /**
     * A missing row yields null when allowNull is set and an empty string otherwise; if several
     * rows share one feld, the first row the cursor returns is used.
     */
    public static String getConfig(sqlControl dbcon, String table, String feld, boolean allowNull) {
        dbcon.setQuery("SELECT wert FROM " + table + " WHERE feld='" + feld + "'");
        dbcon.execSQL();
        if (dbcon.cursorNext()) {
            return dbcon.getResult("wert");
        } else {
            if (allowNull) {
                return null;
            }
        }
        return new String();
    }

    /**
     * Only a value that converts to 1 counts as true, so 0 or 2 give false; defaultVal applies
     * only when the row is missing.
     */
    public static boolean getConfigBoolean(sqlControl dbcon, String table, String feld, boolean defaultVal) {
        String config = getConfig(dbcon, table, feld, true);
        if (config == null) {
            return defaultVal;
        }
        int zahl = gt.stringToInt(config);
        if (zahl == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same as the overload above, with false as the default.
     */
    public static boolean getConfigBoolean(sqlControl dbcon, String table, String feld) {
        String config = getConfig(dbcon, table, feld, true);
        if (config == null) {
            return false;
        }
        int zahl = gt.stringToInt(config);
        if (zahl == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static void setConfig(sqlControl dbcon, String table, String feld, String wert, String beschreibung) {
        boolean vorhanden = true;
        // Checking for the key first keeps one row per feld: an existing row gets the new wert and
        // beschreibung, otherwise a row is inserted.
        if (getConfig(dbcon, table, feld, true) == null) {
            vorhanden = false;
        }
        if (vorhanden) {
            dbcon.setQuery("UPDATE " + table + " SET wert = '" + sqlConstructor.escape(wert) + "', " + "beschreibung = '" + sqlConstructor.escape(beschreibung) + "' WHERE " + "feld='" + sqlConstructor.escape(feld) + "'");
            dbcon.execSQL();
        } else {
            dbcon.setQuery("INSERT INTO " + table + " (feld, wert, beschreibung) VALUES " + "('" + sqlConstructor.escape(feld) + "' , '" + sqlConstructor.escape(wert) + "', '" + sqlConstructor.escape(beschreibung) + "')");
            dbcon.execSQL();
        }
    }

    public static void setConfigBoolean(sqlControl dbcon, String table, String feld, boolean wert, String beschreibung) {
        String wertString = "0";
        if (wert) {
            wertString = "1";
        }
        setConfig(dbcon, table, feld, wertString, beschreibung);
    }
}
