/*
 * Holds one balance account and writes it to k_bestandskonten, updating the row with the same id
 * when one exists and inserting a new row otherwise.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

public class bestandskontenKl {

  public int    id;
   public int      kontonr;
   public String   bezeichnung = new String();
   public float    startstand;
   public int      kredit;          // 0=Aktiv 1=Passiv

   /**
    * Table name shared by the lookup query and the write in saveToDb.
    */
   public static String DB = "k_bestandskonten";


   public bestandskontenKl() {

   }

   /**
    * The id lookup runs and its cursor is read before the statement is built; the insert leaves id
    * out, so after an insert this object still holds its old id.
    */
   public void saveToDb(sqlControl dbcon) {

        dbcon.setQuery("SELECT id FROM "+DB+" WHERE id='"+id+"'");
        dbcon.execSQL();

        sqlConstructor sql = new sqlConstructor();

        if(dbcon.cursorNext()) {

           sql.prepUpdate(DB);

           sql.addValuesUpdate("kontonr",sql.dbString(""+kontonr));
           sql.addValuesUpdate("bezeichnung",sql.dbString(bezeichnung));
           sql.addValuesUpdate("startstand",sql.dbString(""+startstand));
           sql.addValuesUpdate("kredit",sql.dbString(""+kredit));

           sql.endUpdate("id='"+id+"'");

        } else {

           sql.prepInsert(DB);

           sql.addValues("kontonr",sql.dbString(""+kontonr));
           sql.addValues("bezeichnung",sql.dbString(bezeichnung));
           sql.addValues("startstand",sql.dbString(""+startstand));
           sql.addValues("kredit",sql.dbString(""+kredit));


           sql.endInsert();

         }

         dbcon.execSQL(sql);

   }

}
