/*
 * Holds one shared static workSpaceControler reference for global access.
 */
package Kita.Kitadb;

public class globalAcces {
    public static workSpaceControler manager;
  //Constructor
  public globalAcces() {
  }
}
