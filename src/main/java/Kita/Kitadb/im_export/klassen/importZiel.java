/*
 * Supplies the list of target column names that columns of an imported file can be assigned to,
 * for either contacts or articles. The constructor picks the list by a type string, and each
 * entry's position in spaltenList serves as its index, with entry 0 standing for no target.
 */
package Kita.Kitadb.im_export.klassen;

import java.util.LinkedList;

public class importZiel {

    public class spaltenKl {

        public String spalte = new String();        // Spaltenname des zu importierenden Files
        public String dbspalte = new String();      // Zu der entsprechenden Datenbank Spalte

    }

    public class zielKl {



    }

    /**
     * Filled only by the setSpalten methods, which append; calling one twice, or both, produces
     * duplicates and indices past the documented ones.
     */
    public LinkedList spaltenList = new LinkedList();      // Listet die verbundenen Spalten auf



    /**
     * Leaves spaltenList empty until one of the setSpalten methods is called.
     */
    public importZiel() {

    }

    /**
     * Only the exact, case-sensitive strings Kontakte and Artikel fill the list; any other value
     * leaves it empty, and a null typ throws a NullPointerException from equals.
     */
    public importZiel(String typ) {

        if(typ.equals("Kontakte")) {

            setSpaltenKontakt();

        } else if(typ.equals("Artikel")) {

            setSpaltenArtikel();

        }

    }

    public void setSpaltenArtikel() {

        // The trailing numbers are list positions, so inserting or removing an entry shifts the
        // index of every later column.
        spaltenList.add("-");                   // 0 = KEINE
        spaltenList.add("Artikelnr.");          // 1
        spaltenList.add("Bezeichnung");         // 2
        spaltenList.add("Vorhanden");           // 3
        spaltenList.add("Einheit");             // 4
        spaltenList.add("Einkaufspreis");       // 5
        spaltenList.add("Verkaufspreis");       // 6
        spaltenList.add("Aufschlag");           // 7
        spaltenList.add("Bemerkungen");         // 8
        spaltenList.add("Lagerort");            // 9
        spaltenList.add("MwSt.");               // 10

    }

    public void setSpaltenKontakt() {

        // Same layout as the article list: index 0 is the placeholder for an unassigned column,
        // and contact fields follow at indices 1 to 29.
        spaltenList.add("-");                   // 0 = KEINE
        spaltenList.add("Nr.");                 // 1
        spaltenList.add("Firma");               // 2
        spaltenList.add("Name");                // 3
        spaltenList.add("Vorname");             // 4
        spaltenList.add("Abteilung");           // 5
        spaltenList.add("Position");            // 6
        spaltenList.add("Straße");              // 7
        spaltenList.add("Hausnummer");          // 8
        spaltenList.add("Land");                // 9
        spaltenList.add("PLZ");                 // 10
        spaltenList.add("Ort");                 // 11
        spaltenList.add("Telefon");             // 12
        spaltenList.add("Fax");                 // 13
        spaltenList.add("Handy");               // 14
        spaltenList.add("e-mail");              // 15
        spaltenList.add("Homepage");            // 16
        spaltenList.add("Geburtstag");          // 17
        spaltenList.add("Firmengründung");      // 18
        spaltenList.add("Aufnahmedatum");       // 19
        spaltenList.add("Letzter Kontakt");     // 20
        spaltenList.add("Nächster Kontakt");    // 21
        spaltenList.add("Kontonr.");            // 22
        spaltenList.add("BLZ");                 // 23
        spaltenList.add("Bank");                // 24
        spaltenList.add("IBAN");                // 25
        spaltenList.add("BIC");                 // 26
        spaltenList.add("Steuernr.");           // 27
        spaltenList.add("Bemerkungen");         // 28
        spaltenList.add("AnredeText");          // 29

    }

}
