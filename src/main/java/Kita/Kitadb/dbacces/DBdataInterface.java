package Kita.Kitadb.dbacces;

/**
 * Interface für automatisches Laden und speichern von Daten aus einem
 * Menu-Screen
 */
public interface DBdataInterface {
}
