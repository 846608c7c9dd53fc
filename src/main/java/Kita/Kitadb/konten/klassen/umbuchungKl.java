/*
 * Represents a transfer of an amount from one booking account to another on a given date, saved to
 * and loaded from k_umbuchung by id. saveToDb updates the row when one with the current id exists
 * and inserts a new row otherwise.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.verein.klassen.tools;

import java.sql.Date;

public class umbuchungKl {
    public int id;
    public int von;
    public int nach;
    /**
     * Defaults to the date at object creation, so a new transfer is dated today unless set.
     */
    public Date datum=tools.getAktuellesSqlDatum();
    public float betrag;
    
    public static String DB_UMBUCHUNG="k_umbuchung";
    
    public void saveToDb(sqlControl dbcon){
	    // A new object has id 0, so the lookup matches only if a row with id 0 exists. After an
	    // insert, the object's id is not updated.
	    dbcon.setQuery("SELECT id FROM "+DB_UMBUCHUNG+" WHERE id='"+id+"'");
	    dbcon.execSQL();
	    sqlConstructor sql=new sqlConstructor();
	    if (dbcon.cursorNext()){
		    sql.prepUpdate(DB_UMBUCHUNG);
		    sql.addValuesUpdate("von", sql.dbString(""+von));
		    sql.addValuesUpdate("nach", sql.dbString(""+nach));
            sql.addValuesUpdate("datum", sql.dbString(""+datum));
		    sql.addValuesUpdate("betrag", sql.dbString(""+betrag));
		    sql.endUpdate("id='"+id+"'");
	    } else {
		    sql.prepInsert(DB_UMBUCHUNG);
		    sql.addValues("von", sql.dbString(""+von));
            sql.addValues("nach", sql.dbString(""+nach));
            sql.addValues("betrag", sql.dbString(""+betrag));
            sql.addValues("datum", sql.dbString(""+datum));
            
		    sql.endInsert();
	    }
	    dbcon.execSQL(sql);
    }
    
    public static umbuchungKl getUmbuchungById(sqlControl dbcon, int id){
        dbcon.setQuery("SELECT * FROM "+DB_UMBUCHUNG+" WHERE id='"+id+"'");
        dbcon.execSQL();
        // Returns null when no row has that id. The id is taken from the argument, not from the
        // row.
        if (dbcon.cursorNext()){
            umbuchungKl u=new umbuchungKl();
            u.id=id;
            u.von=dbcon.getResultInt("von");
            u.nach=dbcon.getResultInt("nach");
            u.datum=gt.getDate(dbcon.getResult("datum"));
            u.betrag=tools.stringToFloat(dbcon.getResult("betrag"));
            
            return u;
        }
        return null;
    }
}
