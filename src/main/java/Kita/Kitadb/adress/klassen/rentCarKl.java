/*
 * Holds one rental car record and writes it to the mietwagen table through a sqlControl connection
 * using hand-built SQL. Both save methods run a SELECT by id and then check cursorNext to decide
 * what to write, so setQuery, execSQL and cursorNext must run in that order on the same
 * connection. Text values pass through esc before they are placed inside quoted literals.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;

public class rentCarKl{
	public String name = new String();
	public int kid;
	public int id;
	public String km = new String();
	public String kz = new String();
	public String ez = new String();
	public String hu = new String();
	public String fgn = new String();
	public String bild = new String();
	public String komment = new String();
	public String bild2 = new String();
	public String bild3 = new String();
	public String mieter = new String();
	public String kmvereinbarung = "";
	public String vertragsbegin =new String();
	public String vertragsende = new String();
	public String rentremark = new String();
	public String snr2 = new String();
	public String snr3 = new String();

	
	public static String DB="mietwagen";
	

	


	/**
	 * Writes the base vehicle data. An existing row only gets its base columns updated, and the
	 * rental columns are left alone. A new row also gets kid as kundenID and fixed starting rental
	 * values, with mieter set to "FREI".
	 */
	public void saveToDb(sqlControl dbcon){
		dbcon.setQuery("SELECT id FROM mietwagen WHERE id='"+id+"'");
		dbcon.execSQL();
		System.out.println("AAAAARHG"+bild);
		// Only the INSERT uses pfad, where both separators become '*'. The UPDATE maps '\' to '*'
		// and '/' to '#', so a\b/c is stored as a*b#c.
		String pfad = bild.replace("\\","*");
		pfad = pfad.replace("/","*");
		
		if(dbcon.cursorNext()){
			dbcon.setQuery(
					 "UPDATE mietwagen"
					+ " SET "
					+ "name='" + esc(name) + "' , "
					+ "km='" + esc(km) + "' , "
					+ "kennzeichen='" + esc(kz) + "' , "
					+ "ez='" + esc(ez) + "' , "
					+ "fahrgestell='" + esc(fgn) + "' , "
					+ "hu='" + esc(hu) + "' , "
					+ "bild='" + esc(bild.replace("\\","*").replace("/","#")) + "' , "
					+ "remark='" + esc(komment) + "' , "
					+ "snr2='" + esc(snr2) + "' , "
					+ "snr3='" + esc(snr3) + "'  "
					+"WHERE id='"+id+"'");
		}else{
			dbcon.setQuery(
					 "INSERT INTO mietwagen(name, km, kennzeichen,kundenID, ez,fahrgestell, hu, bild, remark, bild2, bild3, mieter, kmvereinbarung, vertragsbegin, vertragsende, rentremark,snr2,snr3) VALUES('" 
						+esc(name)
						+"','"+esc(km)
						+"','"+esc(kz)
						+"','"+kid
						+"', '"+esc(ez)
						+"','"+esc(fgn)
						+"', '"+esc(hu)
						+"','"+esc(pfad)
						+"','"+esc(komment)
						+"',' ',' ','"+
						"FREI"+"',"+
						"'0','0000-00-00','0000-00-00'," +
						"' ','"+esc(snr2)+"','"+esc(snr3)+  "');");
		}
		
		dbcon.execSQL();
		System.out.println("FERTSCH UPDATE DB");

}
	   
/**
 * Writes only the rental columns plus snr2 and snr3. The UPDATE is built only when the SELECT
 * found the row; otherwise the query set earlier is still in place when execSQL runs.
 */
public void updateRentToDb(sqlControl dbcon){
		dbcon.setQuery("SELECT id FROM mietwagen WHERE id='"+id+"'");
		dbcon.execSQL();
		System.out.println("AAAAARHG"+bild);
		String pfad = bild.replace("\\","*");
		pfad = pfad.replace("/","*");
		
		if(dbcon.cursorNext()){
			dbcon.setQuery(
					 "UPDATE mietwagen"
					+ " SET "
					+ "bild2='" + esc(bild2.replace("\\","*").replace("/","#")) + "', "
					+ "bild3='" + esc(bild3.replace("\\","*").replace("/","#")) + "', "
					+ "mieter='" + esc(mieter) + "', "
					+ "kmvereinbarung='" + esc(kmvereinbarung) + "', "
					+ "vertragsbegin='" + esc(vertragsbegin) + "', "
					+ "vertragsende='" + esc(vertragsende) + "', "
					+ "rentremark='" + esc(rentremark)+"', "
					+ "snr2='" + esc(snr2)+"', "
					+ "snr3='" + esc(snr3)+"' "
					+"WHERE id='"+id+"'");
		}
		System.out.println("SQL: "+ dbcon.getQuery());
		dbcon.execSQL();
		System.out.println("FERTSCH UPDATE DB");


	}


/**
 * Doubles backslashes and single quotes so the value stays inside its quoted literal, e.g. O'Neil
 * becomes O''Neil. A null input returns null, which string concatenation then writes as the text
 * null.
 */
private static String esc(String s){
	if(s==null)return null;
	return s.replace("\\","\\\\").replace("'","''");
}

/**
 * Delegates to a new getFromDb instance and returns a carKl, not a rentCarKl.
 */
public static carKl getCarById(sqlControl dbcon,int id){
	getFromDb get = new getFromDb();
	return get.getCarById(dbcon, id);
	
}

}
