/*
 * Holds one vehicle record in public string fields and writes it to the fahrzeuge table. saveToDb
 * looks for a row with the current id and sends an UPDATE when one exists, otherwise an INSERT.
 * getCarById leaves the loading to getFromDb.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dbacces.sqlConstructor;

public class carKl {

	public int id;
	public String name = new String();
	public String km = new String();
	public String kz = new String();
	public String ez = new String();
	public String hu = new String();
	public String bild = new String();	
	public String fgn = new String();
	public String komment = new String();
	public String snr2 = new String();
	public String snr3 = new String();

	/**
	 * Written as kundenID only by the INSERT. The UPDATE leaves the stored customer id unchanged.
	 */
	public int kid;
	
	//Datenbankname
	public static String DB = "fahrzeuge";

	//Fahrzeug in DB speichern..
	public void saveToDb(sqlControl dbcon)
	{
		// Existence check by id. The row found is only used to choose between UPDATE and INSERT.
		dbcon.setQuery("SELECT id FROM "+DB+" WHERE id='"+id+"'");
		dbcon.execSQL();
		
		// pfad, with both separators turned into '*', is used only by the INSERT. The UPDATE
		// encodes bild itself, turning '\' into '*' and '/' into '#'. So a\b/c is stored as a*b*c
		// on insert but as a*b#c on update.
		String pfad = bild.replace("\\", "*");
		pfad = pfad.replace("/", "*");
		
		// A row for this id exists. The INSERT branch does not list id, so the table assigns it.
		if(dbcon.cursorNext())
		{
			//vorhanden -> updaten
			dbcon.setQuery("UPDATE "+DB+" SET " +
					"name='"+sqlConstructor.escape(name)+"' , " +
					"km='"+sqlConstructor.escape(km)+"' , " +
					"kennzeichen='"+sqlConstructor.escape(kz)+"' , " +
					"ez='"+sqlConstructor.escape(ez)+"' , " +
					"fahrgestell='"+sqlConstructor.escape(fgn)+"' , " +
					"hu='"+sqlConstructor.escape(hu)+"' , " +
					"bild='"+sqlConstructor.escape(bild.replace("\\", "*").replace("/", "#"))+"' , " +
					"remark='"+sqlConstructor.escape(komment)+"', " +
					"snr2='"+sqlConstructor.escape(this.snr2)+"', " +  
					"snr3='"+sqlConstructor.escape(this.snr3)+"' " +  
					"WHERE id='"+id+"'" );
		}
		else
		{
			//nicht vorhanden -> einfuegen
			dbcon.setQuery("INSERT INTO "+DB+"(name, km, kennzeichen," +
					"kundenID, ez," +
					"fahrgestell, hu, bild, remark,snr2,snr3) VALUES('"+sqlConstructor.escape(name)+"','"+sqlConstructor.escape(km)+"','"+sqlConstructor.escape(kz)+"'," +
							"'"+kid+"', '"+sqlConstructor.escape(ez)+"','"+sqlConstructor.escape(fgn)+"', " +
									"'"+sqlConstructor.escape(hu)+"','"+sqlConstructor.escape(pfad)+"','"+sqlConstructor.escape(komment)+"','"+sqlConstructor.escape(this.snr2)+"','"+sqlConstructor.escape(this.snr3)+"');");
		}		
		dbcon.execSQL();
	System.out.println("FERTSCH UPDATE DB");
	
	}
	
	public static carKl getCarById(sqlControl dbcon, int carId)
	{
		getFromDb get = new getFromDb();
		carKl auto = get.getCarById(dbcon, carId);
		
		return auto;
	}
	}
