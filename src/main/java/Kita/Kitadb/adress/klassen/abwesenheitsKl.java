/*
 * Holds one absence record (von/bis dates, day count, typ, mid, remark) and moves it to and from
 * the a_abwesenheit table through sqlControl. saveToDb first queries by id to choose between an
 * UPDATE and an INSERT built with sqlConstructor. getAbwesenheitById reads one row back into a new
 * object.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import java.sql.Date;

public class abwesenheitsKl {
	/**
	 * Key that saveToDb uses to choose update or insert; the insert branch does not write it.
	 */
	public int id;
	public Date von;
	public Date bis;
	public int tage;
	public int typ;
	public int mid;
	public String bemerkung = new String();
	public static int URLAUB = 1;
	public static String DB_ABWESENHEIT = "a_abwesenheit";
	public abwesenheitsKl(){
	}
	
	/**
	 * Writes every field except id. If a row with this id exists, its columns are overwritten;
	 * otherwise a new row is inserted. Values are turned into text by concatenation, so a null von
	 * or bis becomes the string "null" before dbString.
	 */
	public void saveToDb(sqlControl dbcon){
		sqlConstructor sql = new sqlConstructor();
		dbcon.setQuery("SELECT id FROM "+DB_ABWESENHEIT+" WHERE id='"+id+"'");
		dbcon.execSQL();
		if(dbcon.cursorNext()){
			sql.prepUpdate(DB_ABWESENHEIT);
			sql.addValuesUpdate("von", sql.dbString(""+von));
			sql.addValuesUpdate("bis", sql.dbString(""+bis));
			sql.addValuesUpdate("bemerkung", sql.dbString(bemerkung));
			sql.addValuesUpdate("tage", sql.dbString(""+tage));
			sql.addValuesUpdate("typ", sql.dbString(""+typ));
			sql.addValuesUpdate("mid", sql.dbString(""+mid));
			sql.endUpdate("id="+id);
			
			
		} else {
			sql.prepInsert(DB_ABWESENHEIT);
			sql.addValues("von", sql.dbString(""+von));
			sql.addValues("bis", sql.dbString(""+bis));
			sql.addValues("bemerkung", sql.dbString(bemerkung));
			sql.addValues("tage", sql.dbString(""+tage));
			sql.addValues("typ", sql.dbString(""+typ));
			sql.addValues("mid", sql.dbString(""+mid));
			sql.endInsert();
		}
		// Executes whichever UPDATE or INSERT was built above; the preceding SELECT only chose the
		// branch.
		dbcon.execSQL(sql);
	}
	
	/**
	 * Returns null when no row has the id. Otherwise it fills a new object, keeping the requested
	 * id rather than reading it back, and parses von and bis with gt.getDate.
	 */
	public static abwesenheitsKl getAbwesenheitById(sqlControl dbcon, int id){
		dbcon.setQuery("SELECT * FROM "+DB_ABWESENHEIT+" WHERE id='"+id+"'");
		dbcon.execSQL();
		if(dbcon.cursorNext()){
			abwesenheitsKl a = new abwesenheitsKl();
			a.id = id;
			a.von = gt.getDate(dbcon.getResult("von"));
			a.bis = gt.getDate(dbcon.getResult("bis"));
			a.bemerkung = dbcon.getResult("bemerkung");
			a.tage = dbcon.getResultInt("tage");
			a.typ = dbcon.getResultInt("typ");
			a.mid = dbcon.getResultInt("mid");
			return a;
		}
		
		return null;
	}
}
