/*
 * Computes a yearly profit-and-loss summary from the net amounts of the bookings. The constructor
 * runs seven sum queries in turn, each through getWertBySqlstring on the one shared connection. It
 * then combines revenue, private withdrawals and deposits, and two cost classes into sum.
 * sumNachAbschr is sum minus depreciation and donations. Account groups are chosen either by
 * account number range or by a pattern in the account name.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.verein.klassen.tools;

public class guvKl {
    
    public int jahr;
    public sqlControl dbcon;
    public float erloese, kosten3, kosten4;
    public float einlagen, entnahmen;
    public float abschreibung;
    public float sum;
    public float sumNachAbschr;
    public float spenden;
    
    /**
     * The no-argument constructor leaves dbcon null, so dbcon must be assigned before any getter
     * runs.
     */
    public guvKl(){};
    
    public guvKl(sqlControl sql, int j){
        this.jahr=j;
        this.dbcon=sql;
        
        this.erloese=this.getErloese();
        this.kosten3=this.getKostenKK3();
        this.kosten4=this.getKostenKK4();
        this.einlagen=this.getPrivateinlagen();
        this.entnahmen=this.getPrivatentnahmen();
        this.abschreibung=this.getAbschreibung();
        this.spenden=this.getSpenden();
        // gesamtkosten, sollen alle "+" sein, wenn positiv, gewinn
        this.sum=erloese+entnahmen-einlagen-kosten3-kosten4;
        this.sumNachAbschr=sum-abschreibung-spenden;
    }
    
    public float getErloese(){
        String sql="SELECT SUM(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k WHERE k.id=b.buchungskonto AND YEAR(b.datum)='"+this.jahr+"' AND ";
	    // The range is half-open: 8000 is included and 9000 is not. The bounds are quoted, so how
	    // they compare depends on the column type.
	    sql+="k.kontonr>='8000' AND k.kontonr<'9000'";
	    return getWertBySqlstring(sql);
    }
    
    public float getKostenKK3(){
        String sql="SELECT SUM(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k WHERE k.id=b.buchungskonto AND YEAR(b.datum)='"+this.jahr+"' AND ";
	    sql+="k.kontonr>='3000' AND k.kontonr<'4000'";
	    // The stored sign is dropped, so the constructor always subtracts costs as positive
	    // values.
	    return this.abs(getWertBySqlstring(sql));
    }
    public float getKostenKK4(){
        String sql="SELECT SUM(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k WHERE k.id=b.buchungskonto AND YEAR(b.datum)='"+this.jahr+"' AND ";
		sql+="k.kontonr>='4000' AND k.kontonr<'5000'";
	    return this.abs(getWertBySqlstring(sql));
    }
    
    public float getPrivateinlagen(){
        String sql="SELECT SUM(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k WHERE k.id=b.buchungskonto AND YEAR(b.datum)='"+this.jahr+"' AND ";
	    sql+="(k.kontonr='1890' OR k.kontonr='1990')";
	    // Unlike the withdrawals, the deposit sum is returned with its stored sign.
	    return getWertBySqlstring(sql);
    }
    
    public float getPrivatentnahmen(){
        String sql="SELECT SUM(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k WHERE k.id=b.buchungskonto AND YEAR(b.datum)='"+this.jahr+"' AND ";
	    sql+="(k.kontonr='1800' OR k.kontonr='1810' OR ";
	    sql+="k.kontonr='1840' OR k.kontonr='1900' OR ";
	    sql+="k.kontonr='1910' OR k.kontonr='1940')";
	    return abs(getWertBySqlstring(sql));
    }
    
    private float getAbschreibung(){
		String sql="SELECT SUM(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k WHERE k.id=b.buchungskonto AND YEAR(b.datum)='"+this.jahr+"' AND ";
		// Accounts are matched by a substring of their name. An account in the 3000–4999 range
		// whose name matches is subtracted once in sum and again here.
		sql+="(k.bezeichnung LIKE '%abschr%' OR ";
		sql+="k.bezeichnung LIKE '%anspar%' OR ";
		sql+="k.bezeichnung LIKE '%geringw%')";
	    return abs(getWertBySqlstring(sql));
	}
    private float getSpenden(){
        String sql="SELECT SUM(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k WHERE k.id=b.buchungskonto AND YEAR(b.datum)='"+this.jahr+"' AND ";
        sql+="k.bezeichnung LIKE '%spende%'";
        return abs(getWertBySqlstring(sql));
    }
    
    private float getWertBySqlstring(String sql){
	    dbcon.setQuery(sql);
	    dbcon.execSQL();
            float wert=0;

	    // Only the first row is read, and with no row the result stays 0. Each call replaces the
	    // previous query on the shared dbcon, so calls must not overlap.
	    if (dbcon.cursorNext()){
              wert=tools.stringToFloat(dbcon.getResult("wert"));
	    }
	    return wert;
	}
    private float abs(float f){
        // Example: -12.5 becomes 12.5, while 0 and positive values pass unchanged.
        if (f<0){
            f=f*(-1);
        }
        return f;
    }
}
