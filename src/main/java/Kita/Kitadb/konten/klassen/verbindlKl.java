/*
 * Represents a liability with amount, tax, status and two dates, stored in k_verbindlichkeiten.
 * saveToDb updates the row matching the object's id or inserts a new one, and
 * getVerbindlichkeitFromDb reads a row back. Two static queries total the amounts still open,
 * either overall or up to a given date.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.verein.klassen.tools;

import java.sql.Date;

public class verbindlKl {
    
    public int id;
    /**
     * Start as empty strings, so a fresh object passes non-null text to dbString.
     */
    public String name=new String();
    public String beschreibung=new String();
    public float betrag;
    public float mwst;
    public float mwstprozent;
    public int status;
    public Date datum;
    public Date statusdatum;
    
    public static String db="k_verbindlichkeiten";
    
    /**
     * Status codes stored in the status column. The totals below filter on the literal 0, which
     * equals OFFEN.
     */
    public static int OFFEN=0;
    public static int BEZAHLT=1;
    public static int STORNIERT=2;
    
    public void saveToDb(sqlControl dbcon){
        dbcon.setQuery("SELECT id FROM "+db+" WHERE id='"+id+"'");
        dbcon.execSQL();
        sqlConstructor sql=new sqlConstructor();
        // When no row has this id, including a new object at id 0, a new row is inserted and id
        // stays unchanged.
        if (dbcon.cursorNext()){
            sql.prepUpdate(db);
            sql.addValuesUpdate("name",sql.dbString(name));
            sql.addValuesUpdate("beschreibung", sql.dbString(beschreibung));
            sql.addValuesUpdate("betrag", sql.dbString(""+betrag));

            sql.addValuesUpdate("mwst", sql.dbString(""+mwst));
            sql.addValuesUpdate("mwstprozent", sql.dbString(""+mwstprozent));
            sql.addValuesUpdate("status", sql.dbString(""+status));
            // A null date is written as the bare SQL NULL instead of a quoted string.
            sql.addValuesUpdate("datum", datum==null ? "NULL" : sql.dbString(""+datum));
            sql.addValuesUpdate("statusdatum", statusdatum==null ? "NULL" : sql.dbString(""+statusdatum));
            
            sql.endUpdate("id='"+id+"'");
        } else {
            sql.prepInsert(db);
            sql.addValues("name", sql.dbString(name));
            sql.addValues("beschreibung", sql.dbString(beschreibung));
            sql.addValues("betrag", sql.dbString(""+betrag));

            sql.addValues("mwst", sql.dbString(""+mwst));
            sql.addValues("mwstprozent", sql.dbString(""+mwstprozent));
            sql.addValues("status", sql.dbString(""+status));
            sql.addValues("datum", datum==null ? "NULL" : sql.dbString(""+datum));
            sql.addValues("statusdatum", statusdatum==null ? "NULL" : sql.dbString(""+statusdatum));
            
            sql.endInsert();
        }
        dbcon.execSQL(sql);
    }
    
    public static verbindlKl getVerbindlichkeitFromDb(sqlControl dbcon, int id){
        dbcon.setQuery("SELECT * FROM "+db+" WHERE id='"+id+"'");
        dbcon.execSQL();
        // Returns null when no row has that id.
        if (dbcon.cursorNext()){
            verbindlKl v=new verbindlKl();
            v.betrag=tools.stringToFloat(dbcon.getResult("betrag"));
            v.mwst=tools.stringToFloat(dbcon.getResult("mwst"));
            v.mwstprozent=tools.stringToFloat(dbcon.getResult("mwstprozent"));
            v.id=id;
            v.status=dbcon.getResultInt("status");
            v.beschreibung=dbcon.getResult("beschreibung");
            v.name=dbcon.getResult("name");
            v.datum=gt.getDate(dbcon.getResult("datum"));
            v.statusdatum=gt.getDate(dbcon.getResult("statusdatum"));
            return v;
        }
        return null;
    }
    
    public void setLeer(){
        // Only datum is set, to today; every other field keeps its value.
        this.datum=tools.getAktuellesSqlDatum();
    }
    
    public static float getGesamtbetragOffen(sqlControl dbcon){
        // Sums the amounts of all open liabilities regardless of date; with no row, sum stays 0.
        dbcon.setQuery("SELECT SUM(betrag) summe FROM "+db+" WHERE status=0");
        dbcon.execSQL();
        float sum=0;
        if (dbcon.cursorNext()){
            sum=tools.stringToFloat(dbcon.getResult("summe"));
        }
        return sum;
    }
    
    public static float getGesamtVerbindlichkeitenByDatum(sqlControl dbcon, Date datum){
        dbcon.setQuery("SELECT SUM(betrag) AS summe FROM "+db+" WHERE "
                + "datum<='"+datum+"' AND status=0");
        dbcon.execSQL();
        float summe=0;
        if (dbcon.cursorNext()){
            summe=tools.stringToFloat(dbcon.getResult("summe"));
        }
        return summe;
    }
}
