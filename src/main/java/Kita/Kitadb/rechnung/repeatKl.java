/*
 * Stores a repeating invoice schedule from table rg_repeat and moves its next due date forward.
 * getFaelligeRepeatRechnungen loads every row whose date is today or earlier. For each one,
 * refreshDateInDb calls calcNextDatum to step the date one period ahead, then writes only that
 * column back. saveRepeat inserts or updates the whole row and, after an insert, reads the new id
 * back into the object.
 */
package Kita.Kitadb.rechnung;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import java.sql.Date;
import java.util.Calendar;
import java.util.LinkedList;

public class repeatKl {

    public int id;
    public int rechnungsid;
    public String bezeichnung = new String();
    public Date nextDatum;
    /**
     * 0 makes calcNextDatum return without changing anything; MONATLICH is the only type it
     * handles.
     */
    public int typ;
    /**
     * For MONATLICH this holds the wanted day of the month as text, such as "15".
     */
    public String bedingung = new String();
    public static final int MONATLICH	= 1;

    public static final String DB	= "rg_repeat";
    
    public void calcNextDatum() {
    	if(typ==0) return;
    	if(bedingung.length()==0) return;
    	
    	if(typ==MONATLICH) {
    		int tag = gt.stringToInt(bedingung);
    		if(tag==0) return;
    		
    		Calendar cal = Calendar.getInstance();
    		// With no date yet, the calendar keeps the current time, so the next date is counted
    		// from today.
    		if(nextDatum==null) {
    			nextDatum = gt.getAktuellesSqlDatum();
    		}else {
    			cal.setTimeInMillis(nextDatum.getTime());
    		}
    		int monat = cal.get(Calendar.MONTH);
			// The day is set to 1 before the month is raised, so a day that does not exist in the
			// next month cannot spill over. Example: 31 Jan with bedingung "31" moves to 1 Feb,
			// the month has 29 days in 2024, so the result is 29 Feb.
			cal.set(Calendar.DAY_OF_MONTH, 1);
			// For December, month 12 wraps to January of the next year because the default
			// Calendar is lenient.
			cal.set(Calendar.MONTH, monat+1);
			
			int maxTage = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			if(tag>maxTage) tag = maxTage;
			
			cal.set(Calendar.DAY_OF_MONTH, tag);
    		
    		nextDatum = new java.sql.Date(cal.getTimeInMillis());
    		
    	}
    }
    
    public static LinkedList getFaelligeRepeatRechnungen(sqlControl dbcon) {
    	Date d = gt.getAktuellesSqlDatum();
    	// java.sql.Date prints as yyyy-mm-dd, so rows due today are included.
    	dbcon.setQuery("SELECT * FROM "+DB+" WHERE nextdatum<='"+d+"'");
    	dbcon.execSQL();
    	
    	LinkedList retList = new LinkedList();
    	while(dbcon.cursorNext()) {
    		repeatKl r = new repeatKl();
    		r.id = dbcon.getResultInt("id");
    		r.rechnungsid = dbcon.getResultInt("rechnungsid");
    		r.nextDatum = gt.getDate(dbcon.getResult("nextdatum"));
    		r.bezeichnung = dbcon.getResult("bezeichnung");
    		r.typ = dbcon.getResultInt("typ");
    		r.bedingung = dbcon.getResult("bedingung");
    		
    		retList.add(r);
    	}
    	return retList;
    }

    public void getRepeatFromDb(sqlControl dbcon) {
    	
    }
    
    public void saveRepeat(sqlControl dbcon) {
    	sqlConstructor sql = new sqlConstructor();
    	boolean neu = false;
    	dbcon.setQuery("SELECT id FROM rg_repeat WHERE id='"+id+"'");
    	dbcon.execSQL();
    	// If a row with this id exists it is updated; otherwise a new row is inserted and neu is
    	// set so the id can be fetched afterwards.
    	if(dbcon.cursorNext()) {
    		sql.prepUpdate(DB);
    		sql.addValuesUpdate("rechnungsid", sql.dbString(""+rechnungsid));
    		sql.addValuesUpdate("bezeichnung", sql.dbString(bezeichnung));
    		sql.addValuesUpdate("nextdatum", sql.dbString(""+nextDatum));
    		sql.addValuesUpdate("typ", sql.dbString(""+typ));
    		sql.addValuesUpdate("bedingung", sql.dbString(bedingung));
    		sql.endUpdate("id="+id);
    	}else {
    		neu = true;
    		sql.prepInsert(DB);
    		sql.addValues("rechnungsid", sql.dbString(""+rechnungsid));
    		sql.addValues("bezeichnung", sql.dbString(bezeichnung));
    		sql.addValues("nextdatum", sql.dbString(""+nextDatum));
    		sql.addValues("typ", sql.dbString(""+typ));
    		sql.addValues("bedingung", sql.dbString(bedingung));
    		sql.endInsert();
    	}
    	dbcon.execSQL(sql);
    	if(neu) {
    		// The highest id stored for this rechnungsid is taken as the id of the row just
    		// inserted.
    		dbcon.setQuery("SELECT MAX(id) AS id FROM "+DB+" WHERE rechnungsid="+sql.dbString(""+rechnungsid));
    		dbcon.execSQL();
    		if(dbcon.cursorNext()) {
    			id = dbcon.getResultInt("id");
    		}
    	}
    }

    public void refreshDateInDb(sqlControl dbcon) {
    	// The date is advanced before the write, so each call moves the stored date one more
    	// period ahead.
    	calcNextDatum();
    	dbcon.setQuery("UPDATE "+DB+" SET nextdatum='"+nextDatum+"' "
    			+ "WHERE id='"+id+"'");
    	dbcon.execSQL();
    }
}
