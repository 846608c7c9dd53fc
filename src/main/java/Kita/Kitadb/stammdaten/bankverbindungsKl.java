/*
 * Holds one bank account record from s_bankverbindungen, loads and saves it, and builds a footer
 * text from it. Loading by id and finding the default both go through the overload that takes a
 * query, which reads only the first result row. Saving hands all fields to gdb and copies gdb's id
 * back afterwards.
 */
package Kita.Kitadb.stammdaten;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;

public class bankverbindungsKl {
	public static final String DB = "s_bankverbindungen";
	
	public int id;
	
	public String bezeichnung = new String();
	
    public String	bank = new String();
	public String	kontonr = new String();
	public String	blz = new String();
	public String	bic = new String();
    public String	iban = new String();
    
    public void saveToDb(sqlControl dbcon) {
    	gdb db = new gdb (dbcon, DB, id);
    	db.add("bezeichnung", bezeichnung);
    	db.add("bank", bank);
    	db.add("kontonr", kontonr);
    	db.add("blz", blz);
    	db.add("bic",bic);
    	db.add("iban", iban);
    	db.save();
    	// The id is copied back from gdb after save(), so the object carries whatever id gdb holds
    	// for the saved row.
    	id = db.id;
    }
    
    public static bankverbindungsKl getFromDb(sqlControl dbcon, int id) {
    	return getFromDb(dbcon, "SELECT * FROM "+DB+" WHERE id="+id);
    }
    
    public static int getDefaultId(sqlControl dbcon) {
    	// The account with the lowest id counts as the default; 0 is returned when the table is
    	// empty.
    	bankverbindungsKl b = getFromDb(dbcon, "SELECT * FROM "+DB+" ORDER BY ID LIMIT 1");
    	if (b==null) return 0;
    	return b.id;
    }
    
     /**
      * Only the first row of the query is read; null is returned when there is none.
      */
     public static bankverbindungsKl getFromDb(sqlControl dbcon, String sql) {
    	bankverbindungsKl b = null;
    	dbcon.setQuery(sql);
    	dbcon.execSQL();
    	if(dbcon.cursorNext()) {
    		b = new bankverbindungsKl();
    		b.id = dbcon.getResultInt("id");
    		b.bezeichnung = dbcon.getResult("bezeichnung");
    		b.bank = dbcon.getResult("bank");
    		b.kontonr = dbcon.getResult("kontonr");
    		b.blz = dbcon.getResult("blz");
    		b.iban = dbcon.getResult("iban");
    		b.bic = dbcon.getResult("bic");
    		
    	}
    	return b;
    }
     
    /**
     * Bank, account number and bank code always give three lines, e.g. "X\nKonto 123\nBLZ 456";
     * IBAN and BIC follow on their own lines through gt.getString with their prefixes.
     */
    public String getBankverbindungsfooter() {
    	String trenner	= "\n";
    	
    	String ret = bank+trenner
    				+"Konto "+kontonr + trenner
    				+"BLZ "+blz;
    	ret = ret + gt.getString("\nIBAN ", iban, "");
    	ret = ret + gt.getString(trenner+"BIC ", bic, "");
    	return ret;	
    }
}
