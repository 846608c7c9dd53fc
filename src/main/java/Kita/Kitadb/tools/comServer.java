package Kita.Kitadb.tools;

import Kita.Kitadb.dialoge.comClient;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.workSpaceControler;

public class comServer implements comInterf{

    /**
     * Static, so constructing with a manager replaces it for every instance.
     */
    private static workSpaceControler manager;
    private comClient sender;
    /** Creates a new instance of comServer */
    public comServer(workSpaceControler wkspcl) {
        manager=wkspcl;
    }

    public comServer(){
    }

    public static void setManager(workSpaceControler wkspcl){
        manager=wkspcl;
    }

    public void Datas(String typ,String datas) {
        // Replies to the client recorded by the last sendDatas, which must have run first.
        sender.Datas(typ,datas);

    }

    public void modtoRecive() {
        
    }

    public void setSender(comInterf send) {
            
    }
    
    /**merkt sich den Absender und legt die übergebenen Daten in der Ablage ab
     */
    public void sendDatas(String typ,String datas,comClient send){
        // The sender is remembered so later Datas calls reach it. The manager must be set
        // beforehand.
        sender=send;
        manager.setAblage(datas,typ);
    }
}
