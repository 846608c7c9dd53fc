package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;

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

	public int kid;
	
	//Datenbankname
	public static String DB = "fahrzeuge";

	//Hochkommas und Backslashes fuer SQL-Textwerte verdoppeln
	private static String esc(String s)
	{
		return s == null ? null : s.replace("\\", "\\\\").replace("'", "''");
	}

	//Fahrzeug in DB speichern..
	public void saveToDb(sqlControl dbcon)
	{
		dbcon.setQuery("SELECT id FROM "+DB+" WHERE id='"+id+"'");
		dbcon.execSQL();
		
		String pfad = bild.replace("\\", "*");
		pfad = pfad.replace("/", "*");
		
		if(dbcon.cursorNext())
		{
			//vorhanden -> updaten
			dbcon.setQuery("UPDATE "+DB+" SET " +
					"name='"+esc(name)+"' , " +
					"km='"+esc(km)+"' , " +
					"kennzeichen='"+esc(kz)+"' , " +
					"ez='"+esc(ez)+"' , " +
					"fahrgestell='"+esc(fgn)+"' , " +
					"hu='"+esc(hu)+"' , " +
					"bild='"+esc(bild.replace("\\", "*").replace("/", "#"))+"' , " +
					"remark='"+esc(komment)+"', " +
					"snr2='"+esc(this.snr2)+"', " +  
					"snr3='"+esc(this.snr3)+"' " +  
					"WHERE id='"+id+"'" );
		}
		else
		{
			//nicht vorhanden -> einfuegen
			dbcon.setQuery("INSERT INTO "+DB+"(name, km, kennzeichen," +
					"kundenID, ez," +
					"fahrgestell, hu, bild, remark,snr2,snr3) VALUES('"+esc(name)+"','"+esc(km)+"','"+esc(kz)+"'," +
							"'"+kid+"', '"+esc(ez)+"','"+esc(fgn)+"', " +
									"'"+esc(hu)+"','"+esc(pfad)+"','"+esc(komment)+"','"+esc(this.snr2)+"','"+esc(this.snr3)+"');");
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
