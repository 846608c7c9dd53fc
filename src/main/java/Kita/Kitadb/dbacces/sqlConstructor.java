package Kita.Kitadb.dbacces;

import Kita.Kitadb.tools.Datum;

/**
 * Dynamisch lässt sich ein SQL-Baustein erstellen. Mit Methoden, wie die
 * jeweiligen Befehloe in SQl geschrieben werden, wird ein SQL-Konstrukt
 * zurückgegeben, das nun einfach ausgeführt werden kann.
 */
public class sqlConstructor {

	private String query;

	private String values;

	private String colums;

	private boolean result = false;

	private String anweisung;

	public sqlConstructor() {

	}

	/**
	 * setzt einen neuen SQL-Baustein ein
	 * 
	 * @param tableName
	 *            der Name der Tabelle in der Datenbank
	 */
	public void prepInsert(String tableName) {
		// result=false routes the statement through executeUpdate in sqlControl.execSQL.
		this.result = false;
		anweisung = "INSERT INTO " + tableName + " (";
		colums = "";
		values = "";
	}

	/**
	 * Methode um ein Werte und den Namen der Spalte in dieses konstrukt
	 * einzutragen
	 * 
	 * @param columName
	 *            der Name der Spalte
	 * @param value
	 *            wert der Spalte
	 */
	public void addValues(String columName, String value) {
		// Each column and each value ends in a comma; getInsertQuery cuts off the last one.
		colums += columName + ",";
		values += value + ",";
	}

	/**
	 * Methode um ein Werte und den Namen der Spalte in dieses konstrukt
	 * einzutragen. Ist der Wert true, wird er 1, bei false 0 in die Datenbank
	 * geschrieben.
	 * 
	 * @param columName
	 *            der Name der Spalte
	 * @param value
	 *            wert der Spalte
	 */
	public void addValues(String columName, boolean value) {
		String val;
		if (value)
			val = "1";
		else
			val = "0";
		colums += columName + ",";
		values += val + ",";
	}

	/**
	 * liefert das einstzufuegende Konstrukt
	 * 
	 * @return die fertige Einfuegeanweisung
	 */
	public String getInsertQuery() {
		// Needs at least one addValues call after prepInsert, otherwise substring(0, -1) throws.
		// For example, colums "a,b," becomes "a,b".
		return anweisung + colums.substring(0, colums.length() - 1)
				+ ") " + "VALUES (" + values.substring(0, values.length() - 1)
				+ ")";
	}

	/**
	 * legt eine neuen Query an
	 * 
	 * @param quer
	 *            der Query
	 * @param isResultQ boolean, ob Resultset oder nicht
	 */
	public void newQuery(String quer, boolean isResultQ) {
		result = isResultQ;
		query = "";
		query = quer;
	}

	/**
	 * Gibt den Query als SQL-Statement zurück
	 * 
	 * @return das SQL-Statement
	 */
	public String getQuery() {
		return this.query;
	}

	/**
	 * gibt zurueck, ob es ein resultset-query ist
	 * 
	 * @return true bei einem resultset-query
	 */
	public boolean getType() {
		return this.result;
	}

	/**
	 * Must be called before execution; until then getQuery still returns the earlier query.
	 */
	public void endInsert() {
		query = getInsertQuery();
	}

	/**
	 * setzt den Wert in Hochkommas; Backslashes und Hochkommas im Wert werden
	 * maskiert
	 */
	public String dbString(String str) {
		// For example, it's becomes 'it''s'. For null, escape returns null and the result is the
		// quoted text 'null'.
		return "'" + escape(str) + "'";
	}

	/** maskiert Backslashes und Hochkommas fuer ein SQL-Stringliteral */
	public static String escape(String str) {
		return str == null ? null : str.replace("\\", "\\\\").replace("'", "''");
	}

	public void prepUpdate(String tableName) {
		this.result = false;
		anweisung = "UPDATE " + tableName + " SET ";
		colums = "";
		values = "";
	}

	/**
	 * Updates build directly on anweisung, while colums and values stay empty. endUpdate cuts off
	 * the trailing comma.
	 */
	public void addValuesUpdate(String colname, String value) {
		anweisung += colname + "=" + value + ",";
	}

	public void addValuesUpdate(String colname, boolean value) {
		String val;
		if (value)
			val = "1";
		else
			val = "0";
		anweisung += colname + "=" + val + ",";
	}

	/**
	 * Needs at least one addValuesUpdate call before it; where is appended as given.
	 */
	public void endUpdate(String where) {
		query = anweisung.substring(0, anweisung.length() - 1) + " WHERE "
				+ where;
	}

	/**
	 * Month and day are not zero-padded, so month 3, day 5 of year Y gives 'Y-3-5'.
	 */
	public String dbDate(Datum date) {
		return this.dbString(date.getJahr() + "-" + date.getMonat() + "-"
				+ date.getTag());
	}

	/**
	 * Returns a bare 1 or 0, unquoted, unlike dbString.
	 */
	public String dbBool(boolean value) {
		if (value) {
			return "1";
		} else {
			return "0";
		}
	}
}
