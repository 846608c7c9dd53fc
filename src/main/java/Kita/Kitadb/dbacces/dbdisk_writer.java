package Kita.Kitadb.dbacces;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Kann Daten auf Festplatte schreibe. Stellt Methoden fuer das Schreiben von
 * Daten auf Festplatte zur Verfuegung.
 */
public class dbdisk_writer {

	private sqlControl connection;

	/**
	 * constructor
	 * 
	 * @param conn
	 *            die verbindung fuer die datenbankabfragen
	 */
	public dbdisk_writer(sqlControl conn) {
		this.connection = conn;
	}
	
	/**
	 * fuehrt die angegebene sql-Abfrage aus und schreibt den Inhalt in eine Datei auf Datenträger
	 * 
	 * @param sql das SQL-Konstrukt, das ausgefuehrt werden soll.
	 * @param name der Pfad und Dateiname, in der das ergebnis gespeichert werden soll.
	 */
	public void write_toDisk(sqlConstructor sql, String name) {
		File file = new File(name);
		write_toDisk(sql, file);
	}

	/**
	 * fuehrt die angegebene sql-Abfrage aus und schreibt den Inhalt in eine Datei
	 * 
	 * @param sql das SQL-Konstrukt, das ausgefuehrt werden soll.
	 * @param file die Datei, in der das Ergebnis gespeichert werden soll.
	 */
	public void write_toDisk(sqlConstructor sql, File file) {
		// A null file returns before any query runs.
		if (file == null)
			return;

		// sql must be a result query, built with newQuery and true. An insert or update leaves no
		// new rows to read.
		connection.execSQL(sql);

		try {
			// append=false, so an existing file is overwritten.
			FileWriter out = new FileWriter(file, false);
			BufferedWriter bw = new BufferedWriter(out);
			while (connection.cursorNext()) {
				// One line per row, with every value followed by ';'. For example, values 1 and Ab
				// give "1;Ab;". A SQL NULL is written as the text null.
				String buffer = "";
				// JDBC-Spalten beginnen bei 1
				for (int i = 1; i <= connection.getColumCount(); i++)
					buffer += connection.getResult(i) + ";";
				bw.write(buffer + "\n");
			}
			bw.close();
			out.close();
		} catch (FileNotFoundException e) {
			System.out.println(e);
		} catch (IOException e) {
			System.out.println(e);
		}
	}

	/**
	 * erzeugt eine Kopfzeile aus den Spaltennamen, getrennt durch ;
	 * 
	 * @param sql
	 *            das sql-konstrukt
	 * @return die kopfzeile
	 */
	@SuppressWarnings("unused")
	private String getHeader(sqlConstructor sql) {
		connection.getColumCount();
		String header = "";
		connection.execSQL(sql);
		for (int i = 1; i <= connection.getColumCount(); i++) {
			header += connection.getColumname(i) + ";";
		}
		return header;
	}

}
