/*
 * Pairs an id string with a data string; without arguments the id is "0" and the data empty.
 */
package Kita.Kitadb.tools;

public class cDataFeld{

    public String ID;
    public String DATA;

    public cDataFeld(String id,String data){
        ID=id;
        DATA=data;
    }
    public cDataFeld(){
        ID="0";
        DATA="";
    }
}
