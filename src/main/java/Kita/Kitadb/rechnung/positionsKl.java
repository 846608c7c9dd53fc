/*
 * Models one invoice line item stored in rg_positionen and provides static helpers that read,
 * write, copy and delete these rows through a shared sqlControl connection. Every helper sets a
 * query on dbcon, executes it and reads the cursor. Where rows must be reloaded one by one, the
 * ids are gathered first, because getFromDbById issues its own query on the same connection. A
 * position's status moves from STATUS_NEU (being edited) or STATUS_OBSOLET (removed while editing)
 * to STATUS_STANDARD. Positions not yet tied to an invoice carry rechnungsid 0. saveTemporaries
 * commits such pending rows to an invoice and can adjust catalogue stock, while
 * deleteTemporariesyFromDb discards them. summenBerechnen fills in the missing net or gross
 * figures from whichever price was typed.
 */
package Kita.Kitadb.rechnung;

import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;

import java.util.LinkedList;
import java.util.Vector;

 public class positionsKl
 {
     /**
      * Table name used by most queries here, although getNeuePosition and getMwStSplit spell the
      * table out literally.
      */
     public static final String DB = "rg_positionen";
    
     /** Standard-Position */
     public static final int STATUS_STANDARD = 0;
    
     /** Neue Position, die noch bearbeitet wird */
     public static final int STATUS_NEU = 1;
    
     /** Ein Artikel der wieder aus der Rechnung gelöscht wurde */
     public static final int STATUS_OBSOLET = 2;
    
     /** Flag, daß der Benutzer den Netto-Preis eingegeben hat */
     public static final int INPUT_NETTO = 1;
    
     /** Flag, daß der Benutzer den Brutto-Preis eingegeben hat */
     public static final int INPUT_BRUTTO = 2;
    
     /**
      * Row id; copyPositionenByRechnungsId sets it to 0 before saveToDb to get the copy stored as
      * a further row.
      */
     public int id;
     /**
      * Kept as text, but the queries order it numerically with posnr+0, so "10" ranks above "9".
      */
     public String posNr = new String();
     public String artikelNr = new String();
     public float menge;
     public String einheit = new String();
     public String bezeichnung = new String();
     /**
      * The e_ fields hold per-unit values and the g_ fields hold totals for the whole quantity;
      * summenBerechnen keeps them consistent.
      */
     public float e_netto;
     public float g_netto;
     public float mwst_prozent;
     public float rabatt_prozent;
     public float e_brutto;
     public float g_brutto;
     /**
      * One of the STATUS_ constants above.
      */
     public int status;
     /**
      * Owning invoice id; 0 (rechnungsKl.STATUS_KEINER) marks a position that is still unassigned.
      */
     public int rechnungsid;
    
    /** Erzeugt eine standardisierte Position mit Defaultwerten */
     public static positionsKl getNeuePosition(sqlControl dbcon, int rechnungsid)
     {
        // Standard-MwSt holen
         float standardmwst 
             = gt.stringToFloat(config.getConfig(dbcon, "rg_config", "mwst1", false));
        
         // Negative ids are clamped to 0, the value used for positions not yet attached to an
         // invoice.
         if (rechnungsid < 0)
         {
             rechnungsid = 0;
         }
        
        // Position erzeugen
         positionsKl p = new positionsKl();
         // Default VAT comes from key mwst1 in rg_config, and the default quantity is one unit.
         p.mwst_prozent = standardmwst;
         p.menge = 1;
        
        // Nächste freie Posnr. anhand dieser Rechnung ermitteln
         dbcon.setQuery("SELECT posnr FROM rg_positionen WHERE rechnungsid=" +
             rechnungsid + " AND status<>" + 
             STATUS_OBSOLET + " ORDER BY posnr+0 DESC");
         // The first row is the highest position number among this invoice's non-obsolete
         // positions, because the query sorts descending on posnr+0.
         dbcon.execSQL();
         if(dbcon.cursorNext())
         {
                 int hoechstePosNr = gt.stringToInt(dbcon.getResult("posnr"));
                 hoechstePosNr++;
                 // A stored "7" yields "8"; if the incremented value is not positive, posNr keeps
                 // its empty default.
                 if (hoechstePosNr > 0)
                 {
                     p.posNr = "" + hoechstePosNr;
                 }
         }
         else
         {
             // Noch nix vorhanden, daher setzen wir mit 1 los
             p.posNr = "1";
         }
        
         return p;
     }
    
     public void saveToDb(sqlControl dbcon)
     {
         if (rechnungsid < 0)
         {
             rechnungsid = 0;
         }
        // In Datenbank speichern
         gdb db = new gdb(dbcon, DB, id);
         db.add("posNr", posNr);
         db.add("artikelNr", artikelNr);
         db.add("menge", menge);
         db.add("einheit", einheit);
         db.add("bezeichnung", bezeichnung);
         db.add("e_netto", e_netto);
         db.add("g_netto", g_netto);
         db.add("mwst_prozent", mwst_prozent);
         db.add("rabatt_prozent", rabatt_prozent);
         db.add("e_brutto", e_brutto);
         db.add("g_brutto", g_brutto);
         db.add("status", status);
         db.add("rechnungsid", rechnungsid);
         db.save();
         id = db.id;
     }
    
     public static positionsKl getFromDbById(sqlControl dbcon, int id)
     {
         return getFromDbByQuery(dbcon, "SELECT * FROM " + DB + " WHERE id=" +
         id);
     }
    
     public static positionsKl getFromDbByQuery(sqlControl dbcon, String query)
     {
         dbcon.setQuery(query);
         dbcon.execSQL();
         // Only the first row of the query is used; when there is none, the result is null.
         if (dbcon.cursorNext())
         {
                 positionsKl p = new positionsKl();
                 p.id = dbcon.getResultInt("id");
                 p.artikelNr = dbcon.getResult("artikelnr");
                 p.bezeichnung = dbcon.getResult("bezeichnung");
                 p.e_brutto = gt.stringToFloat(dbcon.getResult("e_brutto"));
                 p.g_brutto = gt.stringToFloat(dbcon.getResult("g_brutto"));
                 p.e_netto = gt.stringToFloat(dbcon.getResult("e_netto"));
                 p.g_netto = gt.stringToFloat(dbcon.getResult("g_netto"));
                 p.mwst_prozent = gt.stringToFloat(dbcon.getResult("mwst_prozent"));
                 p.rabatt_prozent = gt.stringToFloat(dbcon
                         .getResult("rabatt_prozent"));
                 p.menge = gt.stringToFloat(dbcon.getResult("menge"));
                 p.einheit = dbcon.getResult("einheit");
                 p.posNr = dbcon.getResult("posnr");
                 p.status = dbcon.getResultInt("status");
                 p.rechnungsid = dbcon.getResultInt("rechnungsid");
                 return p;
         }
         else
         {
                 return null;
         }
     }
    
    /** Ändert den Status der Position in der Datenbank */
     public static void changeStatus(sqlControl dbcon, int pid, int status)
     {
         // Noch nicht gespeicherte Positionen nicht aufheben (nie vom Lager abgezogen)
         dbcon.setQuery("DELETE FROM " + DB + " WHERE status=" + STATUS_NEU + " AND id=" + pid);
         dbcon.execSQL();
         // Because the delete above runs first, a position still in STATUS_NEU is already gone,
         // and this update only changes positions that had been saved before.
         dbcon.setQuery("UPDATE " + DB+ " SET status=" + status +
             " WHERE id=" + pid);
         dbcon.execSQL();
     }
    
     public static void deleteFromDb(sqlControl dbcon, int id)
     {
         dbcon.setQuery("DELETE FROM " + DB + " WHERE id=" + id);
         dbcon.execSQL();
     }
    
    /** Löscht alle Postionen aus DB welche einer bestimmten Rechnungs-ID
     * zugeordnet sind */
     public static void deleteFromDbByRechnungsId(sqlControl dbcon, int rid)
     {
         dbcon.setQuery("DELETE FROM " + DB+ " WHERE rechnungsid=" + rid);
         dbcon.execSQL();
     }
    
    /** Weist dieser Rechenungsposition einen Warenkatalogeintrag zu
     * (ArtikelNr wird übernommen). */
     public void warenkatalogKlzuordnen(warenkatalogKl w)
     {
         // Only the catalogue fields are copied, and the sale price becomes the net unit price;
         // the sums stay unchanged until summenBerechnen runs.
         artikelNr = w.artikelnr;
         bezeichnung = w.bezeichnung;
         einheit = w.einheitString;
         mwst_prozent = w.mwst;
         e_netto = w.verkaufspreis;
     }
    
    /** Summen in Position berechnen */
     public void summenBerechnen(int input)
     {
         // Net entry, for example e_netto 100, rabatt 10, mwst 19, menge 2: e_rabatt 10, e_mwst
         // 17.1, g_netto 180, e_brutto 107.1, g_brutto 214.2; e_netto itself stays the
         // undiscounted price.
         if (input == INPUT_NETTO)
         {
             float e_rabatt = (float) ((e_netto * rabatt_prozent) / 100.0);
             float e_mwst = (float) ((e_netto - e_rabatt)
                     * mwst_prozent / 100);
             g_netto = (e_netto - e_rabatt) * menge;
             e_brutto = (e_netto - e_rabatt) + e_mwst;
             g_brutto = e_brutto * menge;
         }
         else if (input == INPUT_BRUTTO)
         {
             // Gross entry reverses the net path. With e_brutto 107.1, mwst 19, rabatt 10 and
             // menge 2, the steps give e_mwst 17.1, brutto_ohne_mwst 90, e_rabatt 100*90/90-90 =
             // 10, e_netto 100 and g_netto 180. Any other input value leaves all fields as they
             // are.
             g_brutto = e_brutto * menge;
             float e_mwst = 0;
             if (mwst_prozent != 0)
             {
                 e_mwst = e_brutto - e_brutto / (1 + mwst_prozent / 100);
             }
             float e_rabatt = 0;
             float brutto_ohne_mwst = e_brutto - e_mwst;
             if (rabatt_prozent != 0)
             {
                 e_rabatt = (100 * brutto_ohne_mwst / (100 - rabatt_prozent))
                 - brutto_ohne_mwst;
             }
             e_netto = e_brutto - e_mwst + e_rabatt;
             g_netto = (e_netto - e_rabatt) * menge;
         }
     }
    
     public static void deleteByStatus(sqlControl dbcon, int status)
     {
         // Deletes matching rows across all invoices, not just one.
         dbcon.setQuery("DELETE FROM " + DB + " WHERE status=" + status);
         dbcon.execSQL();
     }
    
    /** Löscht temporär angelegte Positionen / setzt obsolete wieder auf OK */
     public static void deleteTemporariesyFromDb(sqlControl dbcon)
     {
         // Removes unassigned positions and every STATUS_NEU row. It then returns positions marked
         // obsolete during editing to STATUS_STANDARD, so an aborted edit leaves the saved
         // positions as they were.
         deleteFromDbByRechnungsId(dbcon, 0);
         deleteByStatus(dbcon, STATUS_NEU);
         dbcon.setQuery("UPDATE " + DB + " SET status=" + STATUS_STANDARD +
         " WHERE status=" + STATUS_OBSOLET);
         dbcon.execSQL();
     }
    
    /** Speichert temporäre Positionen, indem sie komplett der neuen Rechnungs-ID
     * zugewiesen werden */
     public static void saveTemporaries(sqlControl dbcon, int rid, boolean vom_lager_abziehen)
     {
        // Bei Bedarf Bestände verringern
         if (vom_lager_abziehen)
         {
             // Picks new positions from any invoice plus the positions of this invoice that were
             // marked obsolete during editing.
             dbcon.setQuery("SELECT id FROM " + DB + " WHERE status=" +
                 STATUS_NEU + " OR (status=" + STATUS_OBSOLET + " AND rechnungsid=" + rid + ")");
             dbcon.execSQL();
            
            // Ids are collected before any row is loaded, since getFromDbById replaces the query
            // on dbcon.
            Vector positionenIdListe = new Vector();
            while (dbcon.cursorNext())
            {
                String posId = dbcon.getResult("id");
                positionenIdListe.add(posId);
            }
            for (int i = 0; i < positionenIdListe.size(); i++)
            {
                String posIdS = (String) positionenIdListe.get(i);
                int posId = gt.stringToInt(posIdS);
                positionsKl p = positionsKl.getFromDbById(dbcon, posId);
                // Hat Posdition einen Artikel-Bezug?
                if (p != null)
                {
                    // Positions without an article number have no catalogue entry and leave stock
                    // untouched.
                    if (!p.artikelNr.isEmpty())
                     {
                        // Wenn ja Artikel ermitteln
                         warenkatalogKl w = warenkatalogKl
                         .getWarenkatalogByArtikelnr(dbcon, p.artikelNr);
                        
                        // Artikel ermittelt?
                         if (w != null)
                         {
                            // Bestände verringern
                             w.vorhanden -= p.status == STATUS_NEU ? p.menge : -p.menge;
                             // Stock never goes negative, so 2 minus 3 is stored as 0.
                             if (w.vorhanden < 0.0f)
                             {
                                 w.vorhanden = 0;
                             }
                            
                            // Speichern
                            w.saveArtikel(dbcon);
                         }
                     }
                }
            }
         }
        
        // Aus Kandidaten-Status befreien
         dbcon.setQuery("UPDATE " + DB + " SET rechnungsid=" + rid +
             " WHERE rechnungsid=" + rechnungsKl.STATUS_KEINER);
         // Executes the update that moves every position with rechnungsid STATUS_KEINER (0) onto
         // rid.
         dbcon.execSQL();
         // Obsolete positions of rid are deleted before the following status reset; otherwise that
         // reset would turn them back into standard positions.
         dbcon.setQuery("DELETE FROM " + DB + " WHERE rechnungsid=" +
         rid + " AND status=" + STATUS_OBSOLET);
         dbcon.execSQL();
         // Clears the STATUS_NEU marking, so the committed positions no longer count as
         // temporaries.
         dbcon.setQuery("UPDATE " + DB + " SET status=" + STATUS_STANDARD+ " WHERE rechnungsid=" + rid);
         dbcon.execSQL();
     }
    
    /** Kopiert alle Positionen einer Rechnungs-Id und weist die Kopien
     * einer anderen Rechnungs-Id zu */
     public static void copyPositionenByRechnungsId(sqlControl dbcon, int oldRId, int newRId)
     {
        // Ids are gathered first because each getFromDbById call issues a new query on dbcon.
        LinkedList posIdList = new LinkedList();
        dbcon.setQuery("SELECT id FROM " + DB + " WHERE rechnungsid=" + oldRId);
        dbcon.execSQL();
        while (dbcon.cursorNext())
        {
            posIdList.add(dbcon.getResult("id"));
        }
         for (int i = 0; i < posIdList.size(); i++)
         {
            
            int id = gt.stringToInt((String)posIdList.get(i));
             positionsKl p = getFromDbById(dbcon, id);
             // The copy keeps every field, including status, except the invoice id and the row id;
             // id 0 makes saveToDb store it as a further row.
             p.rechnungsid = newRId;
            p.id = 0;
            p.saveToDb(dbcon);
         }
     }
    
    /** Ermittelt, wieviel es jeweils zu den einzelnen MwSt-Sätzen gibt */
    public static LinkedList getMwStSplit(sqlControl dbcon, int id)
    {
        // Sums g_brutto per VAT rate over all positions of the invoice, whatever their status.
        dbcon.setQuery("SELECT SUM(g_brutto) AS brutto, mwst_prozent " +
                "FROM rg_positionen WHERE rechnungsid=" + id + " GROUP BY mwst_prozent");
        gt.out("Q", dbcon.getQuery());
        // Query absenden
        dbcon.execSQL();
        
        LinkedList retList = new LinkedList();
        
        // Durch Resultset iterieren
        while (dbcon.cursorNext())
        {
                Float brutto = new Float(gt.stringToFloat(dbcon.getResult("brutto")));
                Float mwst_prozent = new Float(gt.stringToFloat(dbcon.getResult("mwst_prozent")));
                // The list alternates rate and gross sum, for example [19.0, 214.2, 7.0, 53.5], so
                // callers read it in pairs.
                retList.add(mwst_prozent);
                retList.add(brutto);
        }

        return retList;
    }
    
    /** Übernimmt Daten des übergebenen Warenkatalog-Eintrags */
    public void setWarenkatalogDaten(warenkatalogKl w)
    {
        // Copies the same five catalogue fields as warenkatalogKlzuordnen and leaves the sums
        // untouched.
        artikelNr = w.artikelnr;
        bezeichnung = w.bezeichnung;
        e_netto = w.verkaufspreis;
        einheit = w.einheitString;
        mwst_prozent = w.mwst;
    }
}
