/*
 * Builds a balance sheet for one reporting date and stores it as rows of k_bilanz. makeBilanz adds
 * lines in display order: headings, fixed assets from the depreciation schedules, stock, asset
 * accounts, open receivables, short-term liabilities, long-term debt accounts, and finally three
 * total rows. Each line's typ decides whether its value goes into the asset sum or the debt sum,
 * and heading and blank rows carry -1 with TYP_OHNEWERT so they stay out of both. insertSchulden
 * and updateSchulden write single rows to a separate debts table.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.rechnung.rechnungsKl;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.verein.klassen.tools;

import java.sql.Date;
import java.util.Calendar;
import java.util.LinkedList;

public class bilanzKl {

   public float     wert;           // Wert des Kontos
   public String    bezeichnung = new String();
   /**
    * TYP_POSITIV lines add to the asset total, TYP_NEGATIV lines to the debt total, and
    * TYP_OHNEWERT lines to neither; the default 0 means TYP_POSITIV.
    */
   public int       typ;

   public int       kennung;        // Internes Kennzeichen für die Zuweisung

   public static String DB_SCHULDEN = "k_schulden";
   public static String DB_BILANZ = "k_bilanz";            // Datenbank Tabelle für die Bilanz

   public static int TYP_POSITIV = 0;
   public static int TYP_NEGATIV = 1;
   public static int TYP_OHNEWERT = 2;

   public static int SCHLUSSBILANZ = 0;                // Schlussbilanz
   public static int EROEFFNUNGSBILANZ = 1;            // Eröffnungsbilanz

   public static int K_EIGENKAPITAL = 1;
   public static int K_FREMDKAPITAL = 2;
   public static int K_BILANZSUMME  = 3;
   public static int K_ANLAGE       = 4;
   public static int K_FORDERUNGEN  = 5;
   public static int K_POSKONTO     = 6;
   public static int K_NEGKONTO     = 7;
   public static int K_VORRAT       = 8;
   public static int K_KURZF_VERB   = 9;

   public bilanzKl() {

   }

   public bilanzKl(String bez) {

      bezeichnung = bez;

   }

   public bilanzKl(String bez, float w, int t) {

      bezeichnung = bez;
      wert = w;
      typ = t;


   }

   public bilanzKl(String bez, float w, int t, int kenn) {

      bezeichnung = bez;
      wert = w;
      typ = t;
      kennung = kenn;

   }

   /**
    * Methode um eine Bilanz zu erstellen
    * @param dbcon Datenbankverbindung
    * @param datum Stichtag der Bilanz
    * @param gwg   Mindestanschaffungspreis für Inventargegenstände
    * @param typ   SCHLUSSBILANZ oder EROEFFNUNGSBILANZ
    */
   public static void makeBilanz(sqlControl dbcon, Date datum, float gwg, float typ) {

      // Rows are written to the table in the order they are added to this list.
      LinkedList bilanzList = new LinkedList();
      sqlConstructor sql;
      bilanzKl b;


      // Alten Bilanzeintrag löschen
      dbcon.setQuery("DELETE FROM "+DB_BILANZ+" WHERE datum='"+datum+"'");
      // Removing all rows of this date before anything is added lets a rerun for the same date
      // replace the sheet instead of duplicating it.
      dbcon.execSQL();

      String typString = "ERÖFFNUNGSBILANZ";

      // typ is compared only against SCHLUSSBILANZ (0), so any other value, not just
      // EROEFFNUNGSBILANZ, yields the opening-balance heading.
      if(typ==SCHLUSSBILANZ) typString = "SCHLUSSBILANZ";

      bilanzList.add(new bilanzKl(typString,-1,TYP_OHNEWERT));
      bilanzList.add(new bilanzKl("Stichtag: "+gt.sqldateToString(datum),-1,TYP_OHNEWERT));

      // Leerzeile
      bilanzList.add(new bilanzKl("",-1,TYP_OHNEWERT));
      bilanzList.add(new bilanzKl("",-1,TYP_OHNEWERT));
      bilanzList.add(new bilanzKl("ANLAGEVERMÖGEN",-1,TYP_OHNEWERT));

      // Inventargegenstände
      Calendar c = Calendar.getInstance();
      c.setTimeInMillis(datum.getTime());

      int jahr = c.get(Calendar.YEAR);

      // Share of the year left after the reporting date: day 365 gives 0, and day 182 gives
      // 183/365 ≈ 0.501.
      float jahrMod = (365 - c.get(Calendar.DAY_OF_YEAR))/365f;

      // Per inventory group, the year's closing residual value plus the part of that year's
      // depreciation not yet due at the date; rest 400 and depreciation 200 on day 182 give 400 +
      // 0.501·200 ≈ 500. Only items bought on or before the date and costing at least gwg are
      // included.
      dbcon.setQuery("SELECT SUM(ab.rest)+("+jahrMod+" * SUM(ab.abschreibung)) AS wert, invg.bezeichnung "+
                     "FROM i_inventar inv, i_abschreibung ab, i_c_inventargruppe invg "+
                     "WHERE "+
                     "inv.id=ab.inventarid "+
                     "AND inv.inventargruppe=invg.id "+
                     "AND inv.anschaffungspreis>='"+gwg+"' "+
                     "AND ab.jahr='"+jahr+"' "+
                     "AND inv.anschaffungsdatum<='"+datum+"' "+
                     "GROUP BY inv.inventargruppe");
                     
      dbcon.execSQL();

      while(dbcon.cursorNext()) {

         b = new bilanzKl();

         b.wert = tools.stringToFloat(dbcon.getResult("wert"));
         b.bezeichnung = dbcon.getResult("bezeichnung");
         b.typ = TYP_POSITIV;
         b.kennung = K_ANLAGE;

         bilanzList.add(b);

      }

      // Leerzeile
      bilanzList.add(new bilanzKl("",-1,TYP_OHNEWERT));
      bilanzList.add(new bilanzKl("UMLAUFVERMÖGEN",-1,TYP_OHNEWERT));

      // Warenvorrat
      // Warenbestand ermitteln und Gegenstand setzen
      dbcon.setQuery("SELECT SUM(einkaufspreis*vorhanden) AS wert FROM w_warenkatalog");
      dbcon.execSQL();

      // An aggregate query without GROUP BY returns one row, so this branch runs even for an empty
      // catalogue; the value check decides whether the stock line appears.
      if(dbcon.cursorNext()) {

         b = new bilanzKl("Warenbestand");

         b.wert = tools.stringToFloat(dbcon.getResult("wert"));
         b.typ = TYP_POSITIV;
         b.kennung = K_VORRAT;

         if(gt.runden(b.wert, 2) != 0) bilanzList.add(b);    

      }

      // Konten ermitteln
      dbcon.setQuery("SELECT id, bezeichnung FROM k_bestandskonten WHERE kredit=0");
      dbcon.execSQL();

      // All accounts are read into kontenList before any balance is fetched, so this query's
      // cursor is fully consumed before dbcon is handed to getKontostandByDatum.
      LinkedList kontenList = new LinkedList();
      bestandskontenKl kto;

      while (dbcon.cursorNext()) {

         kto = new bestandskontenKl();

         kto.id = dbcon.getResultInt("id");
         kto.bezeichnung = dbcon.getResult("bezeichnung");

         kontenList.add(kto);

      }

      // Kontenstand ermitteln
      for(int i=0; i<kontenList.size(); i++) {

         kto = (bestandskontenKl)kontenList.get(i);

         float wert = dbAccess.getKontostandByDatum(dbcon, kto.id, datum);

         b = new bilanzKl(kto.bezeichnung);

         b.wert = wert;

         // typ is never set in this loop, so it stays TYP_POSITIV, and a negative asset account
         // lowers the asset total instead of adding to debts.
         if(b.wert > 0) b.kennung = K_POSKONTO;
         else if(b.wert < 0) b.kennung = K_NEGKONTO;

         if(gt.runden(b.wert, 2) != 0) bilanzList.add(b);

      }

      // Forderungen
      dbcon.setQuery("select sum(brutto) AS offen from "+rechnungsKl.DB+" where typ='"+rechnungsKl.RECHNUNG+"' AND status<>"+rechnungsKl.STATUS_BEZAHLT+" AND status<>"+rechnungsKl.STATUS_STORNIERT+" AND datum<='"+datum+"'");
      dbcon.execSQL();

      // Open receivables are invoices neither paid nor cancelled, dated on or before the reporting
      // date, summed by gross amount.
      if(dbcon.cursorNext()) {

         float offen = tools.stringToFloat(dbcon.getResult("offen"));

         b = new bilanzKl("Forderungen");

         b.wert = offen;
         b.typ = TYP_POSITIV;
         b.kennung = K_FORDERUNGEN;

         if(gt.runden(b.wert, 2) != 0) bilanzList.add(b);

      }

      // Leerzeile
      bilanzList.add(new bilanzKl("",-1,TYP_OHNEWERT));

      bilanzList.add(new bilanzKl("VERBINDLICHKEITEN",-1,TYP_OHNEWERT));

      bilanzKl bv = new bilanzKl();
      bv.bezeichnung = "kurzfr. Verbindlichkeiten";
      // Negated so the liability enters sumnegativ as a negative amount; a total of 300 becomes
      // -300.
      bv.wert = -verbindlKl.getGesamtVerbindlichkeitenByDatum(dbcon, datum);
      bv.typ = TYP_NEGATIV;
      bv.kennung = K_KURZF_VERB;

      if(gt.runden(bv.wert, 2) != 0) bilanzList.add(bv);

      // Leerzeile
      bilanzList.add(new bilanzKl("",-1,TYP_OHNEWERT));

      bilanzList.add(new bilanzKl("Langfristige Schulden",-1,TYP_OHNEWERT));

      // Konten ermitteln
      dbcon.setQuery("SELECT id, bezeichnung FROM k_bestandskonten WHERE kredit=1");
      dbcon.execSQL();

      kontenList = new LinkedList();

      while (dbcon.cursorNext()) {

         kto = new bestandskontenKl();

         kto.id = dbcon.getResultInt("id");
         kto.bezeichnung = dbcon.getResult("bezeichnung");

         kontenList.add(kto);

      }

      // Kontenstand ermitteln
      for(int i=0; i<kontenList.size(); i++) {

         kto = (bestandskontenKl)kontenList.get(i);

         float wert = dbAccess.getKontostandByDatum(dbcon, kto.id, datum);

         b = new bilanzKl(kto.bezeichnung);

         b.wert = wert;

         // Long-term accounts with a positive balance count as assets and negative ones as debts;
         // a zero balance sets neither kennung nor typ.
         if(b.wert > 0)  {

            b.kennung = K_POSKONTO;
            b.typ = TYP_POSITIV;

         }

         else if(b.wert < 0) {

            b.kennung = K_NEGKONTO;
            b.typ = TYP_NEGATIV;

         }

         if(gt.runden(b.wert, 2) != 0) bilanzList.add(b);

      }

      float sumpositiv = 0;
      float sumnegativ = 0;
      float reinvermoegen = 0;

      // Gesamtvermögen/Schulden (wird in der Bilanz hervorgehoben)
      for(int i=0; i<bilanzList.size(); i++) {

         b = (bilanzKl)bilanzList.get(i);

         if(b.typ==TYP_POSITIV) {

            sumpositiv = sumpositiv + b.wert;

         } else if(b.typ==TYP_NEGATIV) {

            sumnegativ = sumnegativ + b.wert;

         }


      }

      // Leerzeile
      bilanzList.add(new bilanzKl("",-1,TYP_OHNEWERT));

      bilanzList.add(new bilanzKl("Gesamtvermögen",sumpositiv,TYP_OHNEWERT,K_BILANZSUMME));
      bilanzList.add(new bilanzKl("Gesamtschulden",sumnegativ,TYP_OHNEWERT,K_FREMDKAPITAL));
      // Equity is assets plus the already negative debts: 1000 of assets and -300 of debts give
      // 700. The three totals are TYP_OHNEWERT and are added after summing, so they never count
      // toward the sums themselves.
      bilanzList.add(new bilanzKl("Reinvermögen / Eigenkapital",sumpositiv+sumnegativ,TYP_OHNEWERT,K_EIGENKAPITAL));

      // Liste in die Datenbank speichern
      for(int i=0; i<bilanzList.size(); i++) {

         b = (bilanzKl)bilanzList.get(i);

         // Each line gets its own INSERT carrying the reporting date, which is the value the
         // delete at the start matches on.
         sql = new sqlConstructor();

         sql.prepInsert(DB_BILANZ);

         sql.addValues("datum",sql.dbString(""+datum));
         sql.addValues("bezeichnung",sql.dbString(b.bezeichnung));
         sql.addValues("typ",sql.dbString(""+b.typ));
         sql.addValues("wert",sql.dbString(""+b.wert));
         sql.addValues("kennung",sql.dbString(""+b.kennung));

         sql.endInsert();

         dbcon.execSQL(sql);

      }

   }

   /**
    * Adds one row to k_schulden; there is no check for an existing row with the same name, so
    * repeated calls add separate entries.
    */
   public static void insertSchulden(sqlControl dbcon, String bezeichnung, float betrag) {

      sqlConstructor sql = new sqlConstructor();

      sql.prepInsert(DB_SCHULDEN);

      sql.addValues("bezeichnung",sql.dbString(""+bezeichnung));
      sql.addValues("betrag",sql.dbString(""+betrag));

      sql.endInsert();

      dbcon.execSQL(sql);

   }

   /**
    * Overwrites name and amount of the k_schulden row whose id matches.
    */
   public static void updateSchulden(sqlControl dbcon, String bezeichnung, float betrag, int id) {

      sqlConstructor sql = new sqlConstructor();

      sql.prepUpdate(DB_SCHULDEN);

      sql.addValuesUpdate("bezeichnung",sql.dbString(""+bezeichnung));
      sql.addValuesUpdate("betrag",sql.dbString(""+betrag));

      sql.endUpdate("id="+id);

      dbcon.execSQL(sql);

   }

}
