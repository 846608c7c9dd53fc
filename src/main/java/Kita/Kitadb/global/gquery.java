/*
 * Builds a WHERE condition and a full SELECT from column, operator and value triples that are
 * added one by one. Values are escaped as in gdb. LIKE values get percent signs on both sides
 * unless onlyFullWords is set. A free-text manualWhere is appended after the triples.
 * getStandardQuery adds the condition and the optional GROUP BY, HAVING, ORDER BY and LIMIT
 * clauses in SQL order.
 */
package Kita.Kitadb.global;

import java.sql.Date;
import java.util.LinkedList;

public class gquery {
    public String db;
    public int id;
    /**
     * Three parallel lists; only addInternal appends, and only when all three parts are non-empty,
     * so the lists always have the same length.
     */
    private LinkedList colList=new LinkedList();
    private LinkedList opList=new LinkedList();
    private LinkedList valList=new LinkedList();
    public String columns;
    public String groupBy;
    public String order;
    public int limit;
    public boolean onlyFullWords=false;
    public String manualWhere;
    public String having;

    public gquery(){
        
    }

    public gquery(String tabName){
        db=tabName;
    }

    /**
     * Liefert die aktuelle Bedingung zurück
     * @return null - wenn keine Bedingung vorhanden
     */
    public String getBedingung(){
        return getBedingung("AND");
    }

    /**
     * Liefert eine Bedingung mit der angegebenen Verknüpfung ("AND" oder "OR") zurück
     * Ein leerer String wird als Null-Bedingung gewertet
     * @param connection
     * @return
     */
    public String getBedingung(String connection){
        // Example: with a = 1 and name LIKE Ma joined by AND, the result is a = '1' AND name LIKE
        // '%Ma%'. null is returned when there is no triple and no manualWhere.
        int count=0;
        replace();
        String ret="";
        for(int i=0; i< colList.size(); i++){
            String col=(String)colList.get(i);
            String op=(String)opList.get(i);
            String val=(String)valList.get(i);
            if(col.length()>0 && val.length()>0 && op.length()>0){
                if(i>0) ret+=" "+connection+" ";
                if(!onlyFullWords && op.equalsIgnoreCase("LIKE")){
                    val="%"+val+"%";
                }
                ret+=" "+col+" "+op+" '"+val+"'";
                count++;
            }
        }
        if(manualWhere!=null){
            // manualWhere is joined with the same connector when triples come before it; otherwise
            // it stands alone.
            if(count>0) ret+=" "+connection;
            ret+=" "+manualWhere;
            count++;
        }
        if(count>0) return ret;
        else return null;
    }

    /**
     * Erzeugt eine Request mit Bedingung, Sortierung und Group By
     * @param columns
     * @return
     */
    public String getStandardQuery(String columns){
        this.columns=columns;
        return getStandardQuery();
    }

    /**
     * Erzeugt eine Request mit Bedingung, Sortierung und Group By
     * @return
     */
    public String getStandardQuery(){
        // columns must be set beforehand, either directly or through the overload that takes it.
        String ret="SELECT "+columns+" FROM "+db+" ";
        String bedingung=getBedingung();
        if(bedingung!=null) ret+=" WHERE "+getBedingung()+" ";
        if(groupBy!=null) ret+=" GROUP BY "+groupBy;
        if(having!=null) ret+=" HAVING "+having;
        if(order!=null) ret+=" ORDER BY "+order;
        // A limit of 0 or less adds no LIMIT clause.
        if(limit>0) ret+=" LIMIT "+limit;
        return ret;
    }



    private void replace(){
        for(int i=0; i<valList.size(); i++){
            String val=(String)valList.get(i);
            val=val.replace("\\", "");
            val=val.replace("'", "\\'");
            valList.set(i, val);
        }
    }

    private void addInternal(String col, String op, String val){
        // Null or empty parts are dropped without notice.
        if(col==null||op==null||val==null) return;
        if(col.length()==0||op.length()==0||val.length()==0) return;
        colList.add(col);
        opList.add(op);
        valList.add(val);
    }

    public void add(String col, String op, String val){
        addInternal(col, op,val);
    }

    public void add(String col, String op, int val){
        addInternal(col, op, val+"");
        
    }

    public void add(String col, String op, float val){
        addInternal(col, op, val+"");
    }

    public void add(String col, String op, Date val){
        // A null date adds nothing; otherwise the date is compared as its yyyy-mm-dd text.
        if(val==null) return;
        addInternal(col, op, val+"");
    }

    public static String clearDBString(String s){
        return s.replace("'", "'");
    }

    public static String makeDBString(String s){
        s=s.replace("\\", "");
        s=s.replace("'", "\\'");
        return s;
    }

    /**
     * Erzeugt eine Multibedingung für mehrere Ausdruecke (durch trenner getrennt)
     * @param column
     * @param operator
     * @param value
     * @return
     */
    public static String getMultiBedingung(String column, String connection, String operator, String value, String trenner, boolean onlyFullWords){
        // A null value yields null.
        if(value==null) return null;
        // Pattern.quote makes the separator literal, so characters such as | or . split as
        // written, and addInternal skips empty pieces. Example: value a,b with a comma separator,
        // LIKE and OR gives col LIKE '%a%' OR col LIKE '%b%'.
        String vals[]=value.split(java.util.regex.Pattern.quote(trenner));
        String ret="";
        gquery gq=new gquery();
        gq.onlyFullWords=onlyFullWords;
        for(int i=0; i<vals.length; i++){
            String val=vals[i];
            gq.add(column, operator, val);
        }
        return gq.getBedingung(connection);
    }

}
