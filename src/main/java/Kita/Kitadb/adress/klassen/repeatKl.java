/*
 * Stores a repeating invoice entry of a_rechnungrepeat together with its next due date.
 * calcNextDatum moves nextDatum forward in memory. saveRepeat writes every field, and
 * refreshDateInDb both advances the date and saves it.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import java.sql.Date;
import java.util.Calendar;

public class repeatKl{

		public int id;
		public int rechnungsid;
		public String bezeichnung = new String();
		public java.sql.Date nextDatum;
		public int typ;
		public String bedingung = new String();
		

		public final static int MONATLICH=1;
		
		public final static String DB = "a_rechnungrepeat"; 
		
		/**
		 * Only the monthly type is handled, and bedingung holds the target day of the month. The
		 * date moves to that day in the following month, capped at the month's length, so day 31
		 * in a 30-day month gives 30. nextDatum must not be null.
		 */
		public void calcNextDatum(){
			if(typ==0||bedingung.length()==0)return;
			if(typ==MONATLICH){
				int tag = gt.stringToInt(bedingung);
				if(tag==0)return;
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(nextDatum.getTime());
				int monat = cal.get(Calendar.MONTH);
				// Setting day 1 before adding a month stops day 31 from spilling into the month
				// after. Month 11 plus one rolls into January of the next year through the lenient
				// Calendar.
				cal.set(Calendar.DAY_OF_MONTH, 1);
				cal.set(Calendar.MONTH, monat+1);
				int maxTage = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
				if(tag>maxTage){
					tag = maxTage;
				}
				cal.set(Calendar.DAY_OF_MONTH, tag);
				
				nextDatum = new Date(cal.getTimeInMillis());		
			}
		}
		
		/**
		 * Picks UPDATE or INSERT by the id lookup; the INSERT names no id column. nextDatum is
		 * written through java.sql.Date.toString, which gives yyyy-mm-dd.
		 */
		public void saveRepeat(sqlControl dbcon){
				sqlConstructor sql = new sqlConstructor();
				dbcon.setQuery("SELECT id FROM "+ DB+ " WHERE id='"+id+"'");
				dbcon.execSQL();
				if(dbcon.cursorNext()){
					sql.prepUpdate(DB);
					sql.addValuesUpdate("rechnungsid", sql.dbString(""+rechnungsid));
					sql.addValuesUpdate("bezeichnung", sql.dbString(bezeichnung));
					sql.addValuesUpdate("nextdatum", sql.dbString(""+nextDatum));
					sql.addValuesUpdate("typ", sql.dbString(""+typ));
					sql.addValuesUpdate("bedingung", sql.dbString(bedingung));
					sql.endUpdate("id="+id);
						
				}else{
					sql.prepInsert(DB);
					
					sql.addValues("rechnungsid", sql.dbString(""+rechnungsid));
					sql.addValues("bezeichnung", sql.dbString(bezeichnung));
					sql.addValues("nextdatum", sql.dbString(""+nextDatum));
					sql.addValues("typ", sql.dbString(""+typ));
					sql.addValues("bedingung", sql.dbString(bedingung));
					sql.endInsert();
					
					}
				dbcon.execSQL(sql);	
		}
		
		/**
		 * Each call moves the date forward once more before writing, so two calls move it two
		 * periods.
		 */
		public void refreshDateInDb(sqlControl dbcon){
				this.calcNextDatum();
				dbcon.setQuery("UPDATE "+ DB+ " SET "+
				"nextdatum='"+nextDatum+"' "+
				"WHERE id='"+id+"'");
				dbcon.execSQL();
		}
		
}
