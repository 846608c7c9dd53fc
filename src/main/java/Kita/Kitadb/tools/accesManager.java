/*
 * Answers whether the user may read, change or delete data of a named group, querying a numeric
 * access level on every call. User id 0 gets full rights without a query, and a group with no
 * stored row falls back to unknownAccess, which is true.
 */
package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlControl;

public class accesManager {
    
    private sqlControl dbcon; 
    private boolean unknownAccess=true;
    public int userId=0;
    private int ACC_UNKNOWN=-1;
    private int ACC_NO=0;
    private int ACC_READ=1;
    private int ACC_MODIFY=2;
    
    public  accesManager(sqlControl dbcon,int userId) {
        this.dbcon=dbcon;
        this.userId=userId;
    }
    
    private int getStatus(String group){
        if(userId==0) return ACC_MODIFY;
        // escape single quotes so the group name cannot break out of the SQL literal
        dbcon.setQuery("SELECT access FROM usr_access a, usr_groups g  WHERE a.userId="+userId+" AND a.groupId=g.id AND g.bezeichnung='"+String.valueOf(group).replace("'","''")+"'");
        dbcon.execSQL();
        int access=ACC_UNKNOWN;
        // Without a matching row the level stays ACC_UNKNOWN; only the first row is read.
        if(dbcon.cursorNext()){
           access=dbcon.getResultInt("access");
        }
        return access;
    }
    
    public boolean getReadStatus(String gruppe){
        int acc=getStatus(gruppe);
        if(acc==ACC_NO) return false;
        if(acc==ACC_READ || acc==ACC_MODIFY) return true;
        return unknownAccess;
    }
    
    public boolean getWriteStatus(String gruppe){
        int acc=getStatus(gruppe);
        if(acc==ACC_NO || acc==ACC_READ) return false;
        if(acc==ACC_MODIFY) return true;
        return unknownAccess;
    }
    
    /**
     * Deletion follows the same rule as writing.
     */
    public boolean getDeleteStatus(String gruppe){
        return getWriteStatus(gruppe);
    }
    
}
