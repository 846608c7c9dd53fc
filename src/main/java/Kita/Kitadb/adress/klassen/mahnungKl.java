/*
 * Holds an a_mahnung record with its text, date and fee plus a rechnungKl, derives totals
 * including the fee, and saves itself.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

import java.sql.Date;

public class mahnungKl {
	
	public int id;
	public int rechnungsid;
	public String text = new String();	
	public Date datum;
	public float mahngebuehr;
	public rechnungKl rechnung = new rechnungKl();
	
	
	
	/**
	 * Sets datum to today and copies text and fee from the first a_config row; without such a row
	 * both keep their prior values.
	 */
	public void setMahnungLeer(sqlControl dbcon){
		datum = staticFkt.getAktuellesSqlDatum();
		dbcon.setQuery("SELECT mahnungstext, mahngebuehr FROM a_config");
		dbcon.execSQL();
		if(dbcon.cursorNext()){
			text = dbcon.getResult("mahnungstext");
			mahngebuehr = staticFkt.stringToFloat(dbcon.getResult("mahngebuehr"));
		}
	}
	
	
	
	
	
	
	/**
	 * Divides the gross total plus fee by 1 + mwst/100, e.g. 119 + 5 with mwst 19 gives 124 / 1.19
	 * ≈ 104.20.
	 */
	public float getNettoInklMahngebuehr(){
		return (rechnung.betragBrutto + mahngebuehr) / (1.0F + (rechnung.mwst / 100.0F));
	}
	
	
	
	
	
	public float getBruttoInklMahngebuehr(){
		return rechnung.betragBrutto + mahngebuehr;
	}
	
	
	
	
	
	/**
	 * Updates the row with this id if one exists, otherwise inserts a row without an id column.
	 */
	public void saveToDb(sqlControl dbcon){
		sqlConstructor sql = new sqlConstructor();
		dbcon.setQuery("SELECT id FROM a_mahnung WHERE id='" + id + "'");
		dbcon.execSQL();
		if(dbcon.cursorNext()){			
			sql.prepUpdate("a_mahnung");
			sql.addValuesUpdate("rechnungsid", sql.dbString("" + rechnungsid));
			sql.addValuesUpdate("datum", sql.dbString("" + datum));
			sql.addValuesUpdate("text", sql.dbString(text));
			sql.addValuesUpdate("mahngebuehr", sql.dbString("" + mahngebuehr));
			sql.endUpdate("id=" + id);
		}
		else{
			sql.prepInsert("a_mahnung");
			sql.addValues("rechnungsid", sql.dbString("" + rechnungsid));
			sql.addValues("datum", sql.dbString("" + datum));
			sql.addValues("text", sql.dbString(text));
			sql.addValues("mahngebuehr", sql.dbString("" + mahngebuehr));
			sql.endInsert();
		}
		dbcon.execSQL(sql);         		
	}
	
}
