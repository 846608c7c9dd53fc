/*
 * Collects column and value pairs and writes them as one row to a table, inserting or updating
 * depending on id; it also offers static lookups and deletes by id. Values are held as strings,
 * and save escapes them in place and wraps every value in quotes, so numbers and dates are sent as
 * quoted text. After an insert, the new key is read back into id, so the caller can take the
 * created key from there after save.
 */
package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.tools.tableData;

import java.awt.Component;
import java.sql.Date;
import java.util.LinkedList;

import javax.swing.JTable;

public class gdb {
    public sqlControl dbcon;
    public String db;
    public int id;
    /**
     * Parallel lists: entry i of colList belongs to entry i of valList, and each add overload
     * appends to both.
     */
    private LinkedList colList=new LinkedList();
    private LinkedList valList=new LinkedList();

    public gdb(){

    }

    public gdb(sqlControl dbconnection){
        dbcon=dbconnection;
    }

    public gdb(sqlControl dbconnection, String tabName){
        dbcon=dbconnection;
        db=tabName;
    }

    public gdb(sqlControl dbconnection, String tabName, int id){
        dbcon=dbconnection;
        db=tabName;
        this.id=id;
    }

    /**
     * Negative results report a check that failed before any SQL ran: -1 no connection, -2 no
     * table, -3 missing lists, -4 nothing added, -5 lists out of step; 0 means the statement was
     * sent.
     */
    public int save(){
        //Fehlerprüfungen
        if(dbcon==null) return -1;
        if(db==null) return -2;
        if(colList==null||valList==null) return -3;
        if(colList.size()==0||valList.size()==0) return -4;
        if(colList.size()!=valList.size()) return -5;

        // Values are escaped in place in valList before either statement is built.
        replace();
        if(id<=0) return insert();
        else return update();
    }

    private void replace(){
        for(int i=0; i<valList.size(); i++){
            String val=(String)valList.get(i);
            if(val!=null){
                // Backslashes are removed and single quotes get a backslash in front, e.g. a\b'c
                // becomes ab\'c; null entries are left untouched.
                val=val.replace("\\", "");
                val=val.replace("'", "\\'");
                valList.set(i, val);
            }
        }
    }

    private int insert(){
        String sql="INSERT INTO "+db+" ( ";
        for(int i=0; i<colList.size(); i++){
            String s=(String)colList.get(i);
            sql+=s;
            if(i+1<colList.size()) sql+=" , ";
        }
        sql+=" ) VALUES ( ";
        for(int i=0; i<valList.size(); i++){
            String s=(String)valList.get(i);
            sql+="'"+s+"'";
            if(i+1<valList.size()) sql+=" , ";
        }
        sql+=" ) ";
        dbcon.setQuery(sql);
        dbcon.execSQL();
        // LAST_INSERT_ID is the MySQL function that returns the key created by the last insert on
        // this connection; id becomes 0 if no row comes back.
        dbcon.setQuery("SELECT LAST_INSERT_ID() AS id ");
        dbcon.execSQL();
        if(dbcon.cursorNext()){
            id=dbcon.getResultInt("id");
        } else id=0;
        return 0;
    }

    private int update(){
        // The row is checked first, so a positive id that does not exist is inserted instead of
        // updated.
        String sql="SELECT id FROM "+db+" WHERE id="+id;
        dbcon.setQuery(sql);
        dbcon.execSQL();
        if(dbcon.cursorNext()){
            sql="UPDATE "+db+" SET ";
            for(int i=0; i<valList.size(); i++){
                String col=(String)colList.get(i);
                String val=(String)valList.get(i);
                sql+=col+"='"+val+"'";
                if(i+1<valList.size()) sql+=" , ";
            }
            sql+=" WHERE id="+id;
            dbcon.setQuery(sql);
            dbcon.execSQL();
            return 0;
        } else return insert();
    }

    public void add(String col, String val){
        colList.add(col);
        valList.add(val);
    }

    public void add(String col, int val){
        colList.add(col);
        // Numbers and dates are stored in their string form, e.g. 2.5f becomes 2.5 and a
        // java.sql.Date becomes its yyyy-mm-dd text.
        valList.add(val+"");
    }

    public void add(String col, float val){
        colList.add(col);
        valList.add(val+"");
    }

    public void add(String col, Date val){
        colList.add(col);
        valList.add(val+"");
    }

    /**
     * Sucht nach einem bestimmten Comboeintrag in einer entsprechenden Datenbanktabelle und
     * liefert den Comboeintrag oder bei Misserfolg null zurück.
     * @param db
     * @param id
     * @return
     */
    public static String getComboValueFromDb(sqlControl dbcon, String db,  int id){
        // Returns null when no row has this id.
        dbcon.setQuery("SELECT bezeichnung FROM "+db+" WHERE id="+id);
        dbcon.execSQL();
        if(dbcon.cursorNext()){
            return dbcon.getResult("bezeichnung");
        } else return null;
    }

    public static String clearDBString(String s){
        return s.replace("'", "'");
    }

    /**Ermittelt die Id des Eintrages anhand des Textes in der Comboeintragstabelle.
     * Falls der Eintrag nicht vorhanden ist, wird 0 zurückgegeben.*/
    public static int getComboIdFromDb(sqlControl dbcon, String db, String value){
        // gleiche Maskierung wie beim Speichern
        value= makeDBString(value);
        // Returns 0 when no row matches; if several rows share the text, the first one returned is
        // used.
        dbcon.setQuery("SELECT id FROM "+db+" WHERE bezeichnung='"+value+"'");
        dbcon.execSQL();
        if(dbcon.cursorNext()){
            return gt.stringToInt(dbcon.getResult("id"));
        } else return 0;

    }

    public static void deleteById(sqlControl dbcon, String db, int id){
        dbcon.setQuery("DELETE FROM "+db+" WHERE id="+id);
        dbcon.execSQL();
    }

    public static String makeDBString(String s){
        s=s.replace("\\", "");
        s=s.replace("'", "\\'");
        return s;
    }

    /**
     * Löscht einen Eintrag in einer Datenbanktabelle anhand der angegebenen ID,
     * die in der zugehörigen Tabelle mit dabei sein muss.
     *
     * Zeigt bei Misserfolg eine Meldung an und fragt vor dem Löschen nach.
     * @param parent
     * @param dbcon
     * @param db
     * @return true - wenn ein Eintrag gelöscht wurde, sonst false
     */
    public static boolean deleteFromTable(Component parent, sqlControl dbcon, JTable tab, tableData td,  String db){
        // A row is deleted only when the selected id is positive and the user answers yes; both
        // other paths return false.
        int id=gt.getSelIdFromTable(tab, td);
        if(id<=0){
            gt.messageError(parent, "Kein Datensatz ausgewählt");
            return false;
        }

        boolean del=gt.messageYesNo(parent, "Datensatz wirklich löschen?");
        if(del){
            deleteById(dbcon, db, id);
            return true;
        } else return false;
    }

    public static void deleteFromDb(sqlControl dbcon, String table, String bedingung){
        // A null condition becomes empty, which makes the statement delete every row of the table.
        if(bedingung==null) bedingung="";
        dbcon.setQuery("DELETE FROM "+table+" "+bedingung);
        dbcon.execSQL();
    }

    public static boolean checkExistenceById(sqlControl dbcon, String db, int id){
        dbcon.setQuery("SELECT id FROM "+db+" WHERE id="+id);
        dbcon.execSQL();
        // True when at least one row has this id.
        if(dbcon.cursorNext()) return true;
        else return false;
    }

}
