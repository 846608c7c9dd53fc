/*
 * Declares a single callback that receives string data tagged by a type.
 */
package Kita.Kitadb.dialoge;

public interface comClient {
    public void Datas(String typ,String datas);
}
