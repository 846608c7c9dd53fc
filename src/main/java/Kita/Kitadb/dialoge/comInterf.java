/*
 * Combines sending tagged string data with registering a sender and switching to receive mode.
 */
package Kita.Kitadb.dialoge;

public interface comInterf {
    //senden
    public void Datas(String typ,String datas);
    
    //Empfangen
    public void setSender(comInterf send);
    
    public void modtoRecive();
}
