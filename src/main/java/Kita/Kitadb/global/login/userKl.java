package Kita.Kitadb.global.login;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gdb;

import java.util.LinkedList;

/**
 * Holds a login account; only id and name are stored by saveToDb, and the password hash goes
 * through savePwdHash.
 */
public class userKl {
	public int id;
	public String name;
	private int pwdhash;
	private LinkedList access;

        public static final String DB_ACCOUNTS="usr_accounts";
        public static final String DB_ACCESS="usr_access";
        public static final String DB_GROUPS="usr_groups";

	/**
     * Überprüft ob Username vergeben ist
     * @param dbcon
     * @param name                  zu überprüfender Username
     * @return                      true wenn bereits vergeben
     */
    public static boolean checkUsernameExists(sqlControl dbcon, String name) {
    	// The name is put into the SQL as a quoted literal, so escape doubles single quotes first;
    	// any matching row counts as taken.
    	dbcon.setQuery("SELECT id FROM "+DB_ACCOUNTS+" WHERE bezeichnung='"+escape(name)+"'");
    	dbcon.execSQL();
    	if(dbcon.cursorNext()) return true;
    	return false;
    }


    /**
     * Erzeugt Object der Klasse User aus id
     * @param dbcon
     * @param id                      id des Users
     * @return                      userKl mit dem angeforderten User
     */
	public static userKl getUserById(sqlControl dbcon, int id) {
		dbcon.setQuery("SELECT * FROM "+DB_ACCOUNTS+" WHERE id="+id);
    	dbcon.execSQL();
    	userKl u = new userKl();
    	if(dbcon.cursorNext()){
    		u.name = dbcon.getResult("bezeichnung");
    		u.pwdhash = dbcon.getResultInt("pwdhash");
    		u.id = id;
    		return u;
    	}
    	// No row with that id gives null, not an empty user.
    	return null;
	}

	/**
	 * Setzt bzw. aktualisiert datensatz in db
	 * @param dbcon
	 */
	public void saveToDb(sqlControl dbcon) {
		gdb db = new gdb(dbcon, DB_ACCOUNTS);
		db.id = id;
		db.add("bezeichnung",name);
		db.save();
		// id is read back after save, so this object keeps the id gdb ends up with.
		id = db.id;
	}


	/**
	 * setzt zugriffsrechte der gruppe
	 * @param dbcon
	 * @param gruppe		name der gruppe (w_kontakte)
	 * @param access		rechte
	 */
	 public void saveAccess(sqlControl dbcon, String gruppe, int access) {
		 //id der gruppe auslesen
		 dbcon.setQuery("SELECT id FROM "+DB_GROUPS+" WHERE bezeichnung='"+escape(gruppe)+"'");
		 dbcon.execSQL();
		 int groupId = 0;
		 // groupId stays 0 when no group has that name, and the access row is then written with
		 // groupId 0.
		 if(dbcon.cursorNext()) groupId =dbcon.getResultInt("id");

		 //id des user feldes auslesen, wenn noch nicht existiert id = 0
		 dbcon.setQuery("SELECT id FROM "+DB_ACCESS+" WHERE groupId="+groupId+" AND "+"userId="+id);
		 dbcon.execSQL();
		 int accessId = 0;
		 // accessId 0 means no row exists yet for this user and group; that 0 is handed to gdb as
		 // the record id.
		 if(dbcon.cursorNext()) accessId =dbcon.getResultInt("id");


		 gdb db = new gdb(dbcon, DB_ACCESS);
		 db.id = accessId;
		 db.add("access",access);
		 db.add("groupId",groupId);
		 db.add("userId",id);
		 db.save();
	}

	/**
	 * gibt zugriffsrecjte der gruppe zurück
	 * @param dbcon
	 * @param gruppe		Gruppe (menügruppe aus menueklasse)
         * @return
	 */
	public int getAccess(sqlControl dbcon, String gruppe) {
		 dbcon.setQuery("SELECT a.access FROM "+DB_ACCESS+" a, "+
				 DB_GROUPS+" g WHERE " +
		 		"g.bezeichnung='"+escape(gruppe)+"' AND a.userId="+id+" AND g.id=a.groupId");
		 dbcon.execSQL();
		 if(dbcon.cursorNext()) return dbcon.getResultInt("access");
		 return 0; // ohne Eintrag schlaegt der Screen "kein Zugriff" vor
	}

	/**
	 * schreibt gehashtes passwort in db
	 * @param dbcon
	 * @param userId
	 * @param hash
	 */
	public static void savePwdHash(sqlControl dbcon, int userId, int hash) {
		dbcon.setQuery("UPDATE "+DB_ACCOUNTS+" SET pwdhash="+hash+" WHERE id="+userId);
		dbcon.execSQL();
	}
	/**
	 * löscht alle zugriffsrechte des users
	 * @param dbcon
	 * @param userId
	 */
	public static void deleteAccessdataByUserId(sqlControl dbcon,
			int userId) {
		dbcon.setQuery("DELETE FROM "+DB_ACCESS+" WHERE userId="+userId);
		dbcon.execSQL();
	}

	// maskiert einfache Anführungszeichen für SQL-Stringliterale
	private static String escape(String s) {
		// A null input stays null, and string concatenation then writes the text null between the
		// quotes.
		if(s==null) return null;
		return s.replace("'", "''");
	}
}
