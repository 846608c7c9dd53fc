/*
 * Holds a quarterly budget for one booking account and year and compares it with the actual net
 * bookings. Budgets are stored per year/account pair. Loading a plan also runs four quarter
 * queries on the same connection, and calcWerte then derives the percentages and yearly totals.
 * Only q1 to q4 are persisted; actuals and percentages are recomputed on each load.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.verein.klassen.tools;

public class planungKl {
    /**
     * Table name used by every plan query in this class.
     */
    public static String db="k_planung";
    
    public int id;
    public int buchungskonto;
    public int jahr;
    public float q1, q2, q3, q4; // geplantes budget
    public float q1ist, q2ist, q3ist, q4ist; // ist summe
    public float q1p, q2p, q3p, q4p; // prozent
    public float jahrsum, jahrist, jahrp; 
    
    public void saveToDb(sqlControl dbcon){
	    // An existing row is found by the year/account pair, not by id. Saving a second object for
	    // the same pair therefore overwrites the first.
	    dbcon.setQuery("SELECT id FROM "+db+" WHERE jahr='"+jahr+"' AND buchungskonto='"+this.buchungskonto+"'");
	    dbcon.execSQL();
	    sqlConstructor sql=new sqlConstructor();

	    if (dbcon.cursorNext()){
		    // On update the object takes the stored id; after an insert, id keeps its previous
		    // value.
		    this.id=dbcon.getResultInt("id");
		    sql.prepUpdate(db);
		    sql.addValuesUpdate("jahr", sql.dbString(""+this.jahr));
		    sql.addValuesUpdate("buchungskonto", sql.dbString(""+this.buchungskonto));
            // Values are written as Java float text, so 1500.0f becomes "1500.0". From 10^7 upward
            // Float.toString switches to exponent notation, such as "1.0E7".
            sql.addValuesUpdate("q1", sql.dbString(""+this.q1));
            sql.addValuesUpdate("q2", sql.dbString(""+this.q2));
            sql.addValuesUpdate("q3", sql.dbString(""+this.q3));
            sql.addValuesUpdate("q4", sql.dbString(""+this.q4));
		    sql.endUpdate("id='"+this.id+"'");
	    } else {
		    sql.prepInsert(db);
		    sql.addValues("jahr", sql.dbString(""+this.jahr));
		    sql.addValues("buchungskonto", sql.dbString(""+this.buchungskonto));
            sql.addValues("q1", sql.dbString(""+this.q1));
            sql.addValues("q2", sql.dbString(""+this.q2));
            sql.addValues("q3", sql.dbString(""+this.q3));
            sql.addValues("q4", sql.dbString(""+this.q4));
		    sql.endInsert();
	    }
	    dbcon.execSQL(sql);
    }
    
    public static planungKl getPlanungByJahrAndBuchungskonto(sqlControl dbcon, int jahr, int buchungskonto){
        dbcon.setQuery("SELECT * FROM "+db+" WHERE jahr='"+jahr+"' AND "
                + " buchungskonto='"+buchungskonto+"'");
        dbcon.execSQL();

        // Only the first matching row is used. Null means no plan exists for the pair, and in that
        // case no actuals are queried.
        if (dbcon.cursorNext()){
            planungKl p=new planungKl();
            p.id=dbcon.getResultInt("id");
            p.buchungskonto=dbcon.getResultInt("buchungskonto");
            p.jahr=dbcon.getResultInt("jahr");
            p.q1=tools.stringToFloat(dbcon.getResult("q1"));
            p.q2=tools.stringToFloat(dbcon.getResult("q2"));
            p.q3=tools.stringToFloat(dbcon.getResult("q3"));
            p.q4=tools.stringToFloat(dbcon.getResult("q4"));
            p.getIstWerteFromDb(dbcon);
            return p;
        }
        return null;        
    }
        
    public static void delPlanungByJahrAndBuchungskonto(sqlControl dbcon, int jahr, int buchungskonto){
        // Removes every row for the pair, however many exist.
        dbcon.setQuery("DELETE FROM "+db+" WHERE jahr='"+jahr+"' AND "
                + " buchungskonto='"+buchungskonto+"'");
        dbcon.execSQL();
    }
    
    public void getIstWerteFromDb(sqlControl dbcon){
        // Actuals are summed straight from the bookings by account id and by calendar quarter of
        // datum. A quarter field keeps its old value if no row comes back. Each query replaces the
        // last result on dbcon, so each value is read before the next setQuery.
        dbcon.setQuery("SELECT SUM(netto) AS q1 FROM k_buchungen WHERE buchungskonto='"+this.buchungskonto+"' AND "
                + "QUARTER(datum)='1' AND YEAR(datum)='"+this.jahr+"'");
        dbcon.execSQL();
        if (dbcon.cursorNext()){
            this.q1ist=tools.stringToFloat(dbcon.getResult("q1"));
        }
        dbcon.setQuery("SELECT SUM(netto) AS q2 FROM k_buchungen WHERE buchungskonto='"+this.buchungskonto+"' AND "
                + "QUARTER(datum)='2' AND YEAR(datum)='"+this.jahr+"'");
        dbcon.execSQL();
        if (dbcon.cursorNext()){
            this.q2ist=tools.stringToFloat(dbcon.getResult("q2"));
        }
        dbcon.setQuery("SELECT SUM(netto) AS q3 FROM k_buchungen WHERE buchungskonto='"+this.buchungskonto+"' AND "
                + "QUARTER(datum)='3' AND YEAR(datum)='"+this.jahr+"'");
        dbcon.execSQL();
        if (dbcon.cursorNext()){
            this.q3ist=tools.stringToFloat(dbcon.getResult("q3"));
        }
        dbcon.setQuery("SELECT SUM(netto) AS q4 FROM k_buchungen WHERE buchungskonto='"+this.buchungskonto+"' AND "
                + "QUARTER(datum)='4' AND YEAR(datum)='"+this.jahr+"'");
        dbcon.execSQL();
        if (dbcon.cursorNext()){
            this.q4ist=tools.stringToFloat(dbcon.getResult("q4"));
        }

        calcWerte();
    }
    
    public void calcWerte(){
        this.q1p=tools.calcProzentYVonX(this.q1, this.q1ist);
        this.q2p=tools.calcProzentYVonX(this.q2, this.q2ist);
        this.q3p=tools.calcProzentYVonX(this.q3, this.q3ist);
        this.q4p=tools.calcProzentYVonX(this.q4, this.q4ist);

        // Example: budgets of 100, 200, 150 and 50 give jahrsum 500.
        this.jahrsum=this.q1+this.q2+this.q3+this.q4;
        this.jahrist=this.q1ist+this.q2ist+this.q3ist+this.q4ist;
        // The year percentage is computed from the yearly totals, not by averaging the four
        // quarter percentages.
        this.jahrp=tools.calcProzentYVonX(this.jahrsum, this.jahrist);
    }
}
