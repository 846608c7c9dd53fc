package Kita.Kitadb.dbacces;

/**
 * Basisklasse für einen textfeldbasierten DB-Zugriff
 */
public class DBdatacontroler {

	/**
	 * Handed in by the caller; this class never opens or closes it.
	 */
	protected sqlControl connection;
	
	public DBdatacontroler(sqlControl dbcon) {
		this.connection = dbcon;
	}
	
	/**
	 * Lädt Daten nach IDs in die Datenhaltungsklasse
	 */
	public void load() {
		
	}
	
	public void save() {
		
	}
}
