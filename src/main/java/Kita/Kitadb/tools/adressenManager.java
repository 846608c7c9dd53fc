package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/*
 * Der Addressenmanager
 * Initialisierung: new adressenmanager
 * addFelder(alle Felder)
 * setAdresse
 *
 */
public class adressenManager {

    private sqlControl connection;
    private JTextField E_strasse;
    private JTextField E_ort;
    private JTextField E_plz;
    /**
     * The combo's keys are the tnr values used throughout.
     */
    private comboData CD_combo=new comboData("adresstyp");
    private JComboBox CB_combo;
    /**Hier sind alle adressen enthalten*/
    private adressenData Adressen=new adressenData();
    private sqlConstructor sql=new sqlConstructor();

    public adressenManager() {
    }
    /**
     * Must be called before update, writeToDb, getFromDb or getfreeKey.
     */
    public void setDbConnection(sqlControl con){
        connection=con;
        CD_combo.setDbConnection(connection);
    }

    public void addStrasse(JTextField strasse){
        E_strasse=strasse;
    }

    public void addtOrt(JTextField ort){
        E_ort=ort;
    }

    public void addPlz(JTextField plz){
        E_plz=plz;
    }

    public void addCombo(JComboBox comb){
        CB_combo=comb;
    }

    /*
     * Holt alle TNR
     * !!WICHTIG!! immer update statement an execute anhängen!!!
     */
    public void update(){
        CD_combo.updateData();
        CD_combo.writeToCombo(CB_combo);
    }

    /*
     * Schreibt alle Adressendaten auf die Datenbank. Achtung:das sind nicht die per addFeld übergebenen sondern
     * die von adressenManager gehaltenen adressen_backup
     */
    public void writeToDb(String anr){
    //delete (backup)
    sql.newQuery("DELETE FROM adressen_backup WHERE anr="+anr,false);
    connection.execSQL(sql);

    //write
    Vector adr=Adressen.getAdressen();
    adressenData.Adresse dat;
    sqlConstructor query=new sqlConstructor();
     for(Iterator i=adr.iterator();i.hasNext();){
         dat=(adressenData.Adresse)i.next();
         query.prepInsert("adressen_backup");
         query.addValues("anr",anr);
         query.addValues("strasse",query.dbString(dat.Strasse));
         query.addValues("ort",query.dbString(dat.Ort));
         query.addValues("plz",query.dbString(dat.PLZ));
         // tnr is numeric and is inserted without quotes.
         query.addValues("tnr",String.valueOf(dat.tnr));
         query.endInsert();
         connection.execSQL(query);
        System.out.println("ausgabe co:"+connection.getQuery());
     }
    }

    /*
     * Schreibt die derzeitigen Daten ins Addressenmanager
     * nach dem Update müssen alle veränderten Daten mit writeToAddressenmanager geschrieben werden
     * ansonsten gehen sie auf dem browser und verändern sich nicht mit CB_Combo!!
     */
    public void writeToAdressmanager(){
        Integer intg=new Integer(0);
        // The selected combo key must parse as an int. Otherwise NumberFormatException is thrown
        // before any field is stored.
        int tnr=Integer.parseInt(CD_combo.getKey(CB_combo));
        // Overwrites an existing entry for this tnr or creates one, so each tnr keeps one entry
        // here.
        if(Adressen.existAdresse(tnr)){
            Adressen.setOrt(tnr,E_ort.getText());
            Adressen.setStrasse(tnr,E_strasse.getText());
            Adressen.setPLZ(tnr,E_plz.getText());
        }  else {
            Adressen.newAdresse(tnr);
            Adressen.setOrt(tnr,E_ort.getText());
            Adressen.setStrasse(tnr,E_strasse.getText());
            Adressen.setPLZ(tnr,E_plz.getText());
        }
    }

    /*
     * Holt die Daten aus dem Adressenmanager (backup) in den Vector
     */
    public void getFromDb(String anr){
        // Rows are appended without clearing. Call clear first or duplicate tnr entries appear,
        // and lookups keep the first.
        sql.newQuery("SELECT * FROM adressen_backup WHERE anr="+anr,true);
        connection.execSQL(sql);
        Integer intg=new Integer(0);
    while(connection.cursorNext()){
            // The tnr column must hold an integer string.
            int tnr=Integer.parseInt(connection.getResult("tnr"));
            Adressen.newAdresse(tnr);
            Adressen.setOrt(tnr,connection.getResult("ort"));
            Adressen.setStrasse(tnr,connection.getResult("strasse"));
            Adressen.setPLZ(tnr,connection.getResult("plz"));
    }

    }

    public void clear(){
        Adressen.clearAdressen();
    }

    /*
     * füllt die Felder wie Strasse u. ähnliches automatisch mit den Daten aus
     * dem AdressBackup die vorher per getFromDb und writeToAdressenmanager (!) gehascht wurden
     */
    public void getAdresse(int tnr){
        // For an unknown tnr the getters return null, which empties the fields.
        E_strasse.setText(Adressen.getStrasse(tnr));
        E_ort.setText(Adressen.getOrt(tnr));
        E_plz.setText(Adressen.getPLZ(tnr));
    }

    /*
     * Wie getAdresse , nur das die tnr von der combobox genommen wird
     * !!!!nach CB_combo setDbInfoAll() muss ein ITEMSTATECHANGED Event optik selected what ever ausgelöst werden.
     *
     */
    public void getAdressefromCombo(){
        Integer intg=new Integer(CD_combo.getKey(CB_combo));
        int tnr=intg.intValue();
        getAdresse(tnr);
    }

    /*
     * Liefert den höchsten vergebenen anr-Key (unsicher da in der DB nach evtl. nicht gelöschten Adressen gesucht wird)
     *
     */
    public int getfreeKey(){
        // Returns the highest anr already used, not an unused one. A new key needs +1.
        sql.newQuery("SELECT max(anr) as max FROM  adressen_backup" ,true);
        connection.execSQL(sql);
        connection.cursorNext();
        return  connection.getResultInt("max");
    }
}
