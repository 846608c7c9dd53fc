package Kita.Kitadb.dbacces;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * sqlcontrol führt die anfrage an die datenbank aus und verwaltet das result
 * set, welches die datenbank zurueckliefert
 */
public class sqlControl extends dbConn {

	private ResultSet resSet;
	private String sqlAnweisung;
	private PreparedStatement prepStm;

	public sqlControl() {}

	/**
	 * fuehrt die SQL anweisung, die zuvor gesetzt wurde, in der Datenbank aus.
	 */
	public void execSQL() {
		try {
			// execute statt executeQuery, damit auch INSERT, UPDATE und DELETE ausgefuehrt werden
			if (sqlStm.execute(sqlAnweisung)) {
				resSet = sqlStm.getResultSet();
			}
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState()
					+ "\n" + sqlE.getErrorCode());
		}
	}

	/**
	 * fuehrt die zuvor gesetzte anweisung aus, deren ? der reihe nach die
	 * werte erhalten (ohne sie in den SQL-Text zu schreiben)
	 */
	public void execSQL(Object... werte) {
		try {
			if (prepStm != null)
				prepStm.close();
			prepStm = sqlStm.getConnection().prepareStatement(sqlAnweisung);
			for (int i = 0; i < werte.length; i++)
				prepStm.setObject(i + 1, werte[i]);
			if (prepStm.execute()) {
				resSet = prepStm.getResultSet();
			}
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState()
					+ "\n" + sqlE.getErrorCode());
		}
	}

	/**
	 * setzt obige anweisung
	 * 
	 * @param query
	 *            die anweisung
	 */
	public void setQuery(String query) {
		sqlAnweisung = query;
	}

	/**
	 * gibt den querry aus
	 */
	public String getQuery() {
		return sqlAnweisung;
	}

	/**
	 * holt sich die naechste reihe im resultset
	 * 
	 * @return wenn next nicht moeglich ist, dann liefert die methode false
	 */
	public boolean cursorNext() {
		boolean ret = false;
		try {
			ret = resSet.next();
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState()
					+ "\n" + sqlE.getErrorCode());
		}
		return ret;
	}

	public String getResult(int spalte) {
		String resString = " ";
		try {
			resString = resSet.getString(spalte);
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState()
					+ "\n" + sqlE.getErrorCode());
		}
		return resString;
	}

	/**
	 * Methode zum Bearbeiten von SQL-Updates (z.B. Insert, Update)
	 * 
	 * @param sqlCons
	 *            Das SQL-Statement, das ausgefuehrt werden soll
	 */
	public void execSQL(sqlConstructor sqlCons) {
		if (sqlCons.getType()) {
			try {
				resSet = sqlStm.executeQuery(sqlCons.getQuery());
			} catch (SQLException sqlE) {
				System.err
						.println("folgende anweisung hat einen fehler geliefert:");
				System.err.println(sqlCons.getQuery());
				System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState()
						+ "\n" + sqlE.getErrorCode());
			}
		} else {
			try {
				sqlStm.executeUpdate(sqlCons.getQuery());
			} catch (SQLException sqlE) {
				System.err
						.println("folgende anweisung hat einen fehler geliefert:");
				System.err.println(sqlCons.getQuery());
				System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState()
						+ "\n" + sqlE.getErrorCode());
			}
		}
	}

	/**
	 * gibt die Fetch-Size des resultsets zurueck
	 * 
	 * @return anzahl
	 */
	public int getResultCount() {
		int anz = 1;
		try {
			anz = resSet.getFetchSize();
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState()
					+ "\n" + sqlE.getErrorCode());
		}
		return anz;
	}

	/**
	 * gibt einen string aus dem result Set aus, bezogen auf die active Reihe
	 * im Set.
	 * 
	 * @param colname
	 *            der Spaltenname aus der Datenbank
	 * @return gibt den String in der jeweiligen Zelle im resultset zurueck
	 */
	public String getResult(String colname) {
		String resString = " ";
		try {
			resString = resSet.getString(colname);
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState()
					+ "\n" + sqlE.getErrorCode());
		}
		return resString;
	}

	public ResultSet getResultSet() {
		return resSet;
	}

	/**
	 * ermittelt die Anzahl der Spalten
	 * 
	 * @return die anzahl der spalten im resultset
	 */
	public int getColumCount() {
		int back = 0;
		try {
			back = this.resSet.getMetaData().getColumnCount();
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState()
					+ "\n" + sqlE.getErrorCode());
		}
		return back;
	}

	/**
	 * erhaelt den Spaltennamen eines bestimmten Spaltenobjekts.
	 * 
	 * @param col
	 *            das Objekt (Spalte)
	 * @return den Namen der Spalte
	 */
	public String getColumname(int col) {
		String re = "";
		try {
			re = this.resSet.getMetaData().getColumnName(col);
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState()
					+ "\n" + sqlE.getErrorCode());
		}
		return re;

	}

	public int getResultInt(String colname) {
		int ret = 0;
		try {
			ret = resSet.getInt(colname);
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState()
					+ "\n" + sqlE.getErrorCode());
		}
		return ret;
	}
	
	public boolean getResultBoolean(String colname) {
		if (this.getResultInt(colname) == 0)
			return false;
		return true;
	}
}
