/*
 * Builds a VAT summary for a date range from the bookings. The constructor first sums tax and net
 * amounts on accounts numbered 8000 and up, grouped by rate into 19 %, 7 % and other buckets. It
 * then sums the absolute tax of all bookings with negative brutto as input tax, and finally totals
 * the buckets.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.verein.klassen.tools;

import java.sql.Date;

public class steuerKl {
    
    public float Egesamt;
    public float Elow;
    public float Ehigh;
    public float Erest;
    public float Bgesamt;
    public float Blow;
    public float Bhigh;
    public float Brest;
    public float Agesamt;
    public float Alow;
    public float Ahigh;
    public float Arest;
    
    public Date von,bis;
    /**
     * These rates are public and not final, so changing them alters the bucketing for every later
     * construction.
     */
    public static float PROZENT_HIGH=19;
    public static float PROZENT_LOW=7;
    
    public steuerKl(sqlControl dbcon, Date v, Date b){
        this.von=v;
        this.bis=b;
        // Netto Einnahmen
        dbcon.setQuery("SELECT b.mwstprozent, SUM(b.mwst) AS wert, SUM(b.netto) AS bmg FROM k_buchungen b, k_buchungskonten k WHERE  b.datum>='"+this.von+"' AND b.datum<='"+bis+"' AND "
		  + "mwst<>0 AND b.buchungskonto=k.id AND k.kontonr>=8000 "
		  + "GROUP BY mwstprozent");
		// Both ends of the von to bis range are inclusive, and java.sql.Date prints as yyyy-mm-dd
		// inside the quotes.
		dbcon.execSQL();
        while (dbcon.cursorNext()){
            // tab gets mwst aus entgegengenommenen geldern
            float prozent=tools.stringToFloat(dbcon.getResult("mwstprozent"));
            float wert=tools.stringToFloat(dbcon.getResult("wert"));
            float bmg=tools.stringToFloat(dbcon.getResult("bmg"));
            // The float comparison is exact: a rate read as 19.0 lands in high, while 19.5 or 16
            // go to rest.
            if(prozent==PROZENT_HIGH){
                Ehigh+=wert;
                Bhigh+=bmg;
            } else if (prozent==PROZENT_LOW){
                Elow+=wert;
                Blow+=bmg;
            } else {
                Erest+=wert;
                Brest+=bmg;
            }
        }
        // Abzhalen
        dbcon.setQuery("SELECT ABS(SUM(mwst)) AS vorsteuer FROM k_buchungen WHERE datum>='"+this.von+"' AND datum<='"+this.bis+"' AND "
                + "brutto<0 ");
        // Input tax covers every booking in the range with negative brutto, whatever its account
        // or rate, and fills only Agesamt.
        dbcon.execSQL();
        if (dbcon.cursorNext()){
            // bei Abzhalen nur Summe aller Buchungen
            this.Agesamt=tools.stringToFloat(dbcon.getResult("vorsteuer"));
        }
        this.Egesamt=this.Elow+this.Ehigh+this.Erest;
        this.Bgesamt=this.Blow+this.Bhigh+this.Brest;
        
    }
    
    public static String printsplit(float f){
        // Example: if the formatted text is 12,50, the result is 12   50.
        String s=tools.floatToString(f,2);
        s=s.replace(",", "   ");
        return s;
    }
}
