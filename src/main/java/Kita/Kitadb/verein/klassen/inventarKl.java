/*
 * Holds one inventory item of the i_inventar table with its lookup ids, purchase data and service
 * dates. setLeer prepares a new item with the next free inventory number and default lookup ids.
 * saveToDb checks whether a row with this id exists and then builds either an UPDATE or an INSERT
 * with the same columns through sqlConstructor, executing it on the same dbcon.
 */
package Kita.Kitadb.verein.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

import java.sql.Date;

public class inventarKl
{
	public int id;
	public int inventarnr;
	/**
	 * Text fields start as empty strings, so an item saved without editing writes empty text for
	 * them.
	 */
	public String bezeichnung = new String();
	public int inventargruppe;
	public String seriennr = new String();
	public int anzahl;
	public float anschaffungspreis;
	public String hersteller = new String();
	public int standort;
	public int anschaffungsart;
	public Date anschaffungsdatum;
	public Date inventurdatum;
	public Date wartungsdatum;
	public Date naechstewartung;
	public String bemerkungen = new String();

	/* Setzt Standardwerte fuer ein neues Objekt, die inventarnr wird aus der db ermittelt */
	  	public void setLeer(sqlControl dbcon)
	  	{
	  		// Asks dbAccess for the next free value of the inventory number column. The lookup
	  		// fields then start at id 1 and the count at 1.
	  		inventarnr = dbAccess.getLeerNumInt(
	  				dbcon, dbAccess.INVENTAR, dbAccess.COL_INVENTARNR
	  				);
	  		anzahl = 1;
	  		inventargruppe = 1;
	  		standort = 1;
	  		anschaffungsart = 1;
	  	}
	  	
	/* speichert das Objekt in der _inventar db, ueber die id wird geprueft ob
	 * der Eintrag bereits existiert */
	public void saveToDb(sqlControl dbcon)
	{
		// The existence check uses the current id; a fresh object's id is 0 unless set, so it
		// usually takes the insert branch.
		dbcon.setQuery("SELECT id FROM i_inventar WHERE id='"+id+"'");
		dbcon.execSQL();
		sqlConstructor sql = new sqlConstructor();
		if (dbcon.cursorNext())
		{
			sql.prepUpdate("i_inventar");

	  		sql.addValuesUpdate("inventarnr",
					sql.dbString(""+inventarnr)
					);
	  		sql.addValuesUpdate("bezeichnung",
					sql.dbString(bezeichnung)
					);
	  		sql.addValuesUpdate("inventargruppe",
					sql.dbString(""+inventargruppe)
					);
	  		sql.addValuesUpdate("seriennr",
					sql.dbString(seriennr)
					);
	  		sql.addValuesUpdate("anzahl",
					sql.dbString(""+anzahl)
					);
	  		sql.addValuesUpdate("anschaffungspreis",
					sql.dbString(""+anschaffungspreis)
					);
	  		// Dates are written as the string form of java.sql.Date (yyyy-mm-dd). A null date
	  		// turns into the text "null" through the concatenation.
	  		sql.addValuesUpdate("inventurdatum",
					sql.dbString(""+inventurdatum)
					);
	  		sql.addValuesUpdate("wartungsdatum",
					sql.dbString(""+wartungsdatum)
					);
	  		sql.addValuesUpdate("naechstewartung",
					sql.dbString(""+naechstewartung)
					);
	  		sql.addValuesUpdate("anschaffungsdatum",
					sql.dbString(""+anschaffungsdatum)
					);
	  		sql.addValuesUpdate("bemerkungen",
					sql.dbString(""+bemerkungen)
					);
	  		sql.addValuesUpdate("hersteller",
					sql.dbString(""+hersteller)
					);
	  		sql.addValuesUpdate("standort",
					sql.dbString(""+standort)
					);
	  		sql.addValuesUpdate("anschaffungsart",
					sql.dbString(""+anschaffungsart)
					);
	  		// Restricts the update to this object's row.
	  		sql.endUpdate("id="+id);
		}
		else
		{
			// The id column is not written on insert; all other fields match the update branch.
			sql.prepInsert("i_inventar");
			
	  		sql.addValues("inventarnr",
					sql.dbString(""+inventarnr)
					);
	  		sql.addValues("bezeichnung",
					sql.dbString(bezeichnung)
					);
	  		sql.addValues("inventargruppe",
					sql.dbString(""+inventargruppe)
					);
	  		sql.addValues("seriennr",
					sql.dbString(seriennr)
					);
	  		sql.addValues("anzahl",
					sql.dbString(""+anzahl)
					);
	  		sql.addValues("anschaffungspreis",
					sql.dbString(""+anschaffungspreis)
					);
	  		sql.addValues("inventurdatum",
					sql.dbString(""+inventurdatum)
					);
	  		sql.addValues("wartungsdatum",
					sql.dbString(""+wartungsdatum)
					);
	  		sql.addValues("naechstewartung",
					sql.dbString(""+naechstewartung)
					);
	  		sql.addValues("anschaffungsdatum",
					sql.dbString(""+anschaffungsdatum)
					);
	  		sql.addValues("bemerkungen",
					sql.dbString(""+bemerkungen)
					);
	  		sql.addValues("hersteller",
					sql.dbString(hersteller)
					);
	  		sql.addValues("standort",
					sql.dbString(""+standort)
					);
	  		sql.addValues("anschaffungsart",
					sql.dbString(""+anschaffungsart)
					);
	  		sql.endInsert();
		}

		// Runs whichever statement the branch above built.
		dbcon.execSQL(sql);
	}


}
