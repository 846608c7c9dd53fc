package Kita.Kitadb.dialoge.zubehoer;

import java.io.File;

/**
 * Externe Klasse, die für die FileList benutzt wird
 */
class ListItem {
 //---VARIABLEN---------------------------------------------------------------
 public   File                         file                    ;//=DEFAULT=null
 //---!VARIABLEN--------------------------------------------------------------

   /**Konstruktor mit Dateiname*/
   public ListItem(String file){
      // The path is only wrapped, not checked; the file need not exist for the list to show its
      // name.
      this.file=new File(file);
   }

   /**Gibt den Dateinamen zurück*/
   @Override
   public String toString(){
      // file is public and may be set to null later; the list then shows a placeholder instead of
      // a name.
      if (file==null) return "<??>";
      else return file.getName();
   }

}
