/*
 * Contract for dialogs driven by a workspace controller: reload their values, optionally by key,
 * and accept a database connection, a manager and an index.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.workSpaceControler;

public interface dialogDispet {
    //muss die values neu laden
    public void updateDLG();
    public void updateDLG(String schlüssel);
    public void setDBConnection(sqlControl dbcon);
    public void setManager(workSpaceControler wkspcl);
    public void setIndex(int ind);
    public int getIndex();
    
}
