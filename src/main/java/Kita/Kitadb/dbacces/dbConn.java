/*
 * Holds the JDBC settings given by the setters and, in startConnection, loads the driver class,
 * opens a connection and creates one Statement that sqlControl runs all its SQL through. The
 * setters must be called first; failures are printed to stderr and reported only through the
 * boolean result.
 */
package Kita.Kitadb.dbacces;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Behandelt die Verbindung zur Datenbank, und verschickt sqlbefehle
 */
public class dbConn {

	/**
	 * Stays null until startConnection succeeds; every query of sqlControl uses this one
	 * statement.
	 */
	public Statement sqlStm;

	private Connection dbConn;

	private String driverName;

	private String dbUrl;

	private String dbUser, dbPwd;

	private String dbName;

	public dbConn() {
		return;
	}

	public Connection getConnection() {
		return dbConn;
	}

	public void setDriver(String drname) {
		driverName = drname;
	}

	public void setURL(String dburl) {
		dbUrl = dburl;
	}

	public void setDBName(String dbname) {
		dbName = dbname;
	}

	public void setLogin(String User, String Passwort) {
		dbUser = User;
		dbPwd = Passwort;
	}

	public boolean startConnection() {
		boolean ok = false;
		try {
			Class.forName(driverName).newInstance();
			// jdbcCompliantTruncation=false: der Treiber schaltet sonst die Sitzung auf STRICT_TRANS_TABLES
			dbConn = DriverManager.getConnection(dbUrl + "/" + dbName
					+ "?jdbcCompliantTruncation=false&user=" + dbUser + "&password=" + dbPwd);

			sqlStm = dbConn.createStatement();
			ok = true;
		} catch (IllegalAccessException iae) {
			System.err.println(iae);
		} catch (InstantiationException ie) {
			System.err.println(ie);
		} catch (ClassNotFoundException cnfE) {
			System.err.println(cnfE);
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState()
					+ "\n" + sqlE.getErrorCode());
		}
		// True only if both the connection and the statement were created; e.g. an unknown driver
		// name ends in ClassNotFoundException and false.
		return ok;
	}

	public void closeConnection() {
		try {
			dbConn.close();
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState()
					+ "\n" + sqlE.getErrorCode());
		}
	}

}
