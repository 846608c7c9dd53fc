/*
 * Keeps phone numbers in memory, keyed by an int tnr and stored in insertion order; nummerManager
 * loads and saves them through it.
 */
package Kita.Kitadb.tools;

import java.util.Iterator;
import java.util.Vector;

public class nummerData {

    private Telefonnummern telnummer;

    private Vector nummern = new Vector();

    public void clearAdressen() {
        nummern.clear();
    }

    /**
     * Linear search; true as soon as any entry has this tnr.
     */
    public boolean existNummer(int tnr) {
        Iterator iterator = nummern.iterator();
        while (iterator.hasNext()) {
            Telefonnummern dat = (Telefonnummern) iterator.next();
            if (dat.tnr == tnr) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first entry with this tnr, or a new object outside the list when none exists. In
     * that case setNummer writes to an object that is not kept, and getNummer yields null.
     */
    private Telefonnummern getNummerD(int tnr) {
        Iterator iterator = nummern.iterator();
        while (iterator.hasNext()) {
            Telefonnummern dat = (Telefonnummern) iterator.next();
            if (dat.tnr == tnr) {
                return dat;
            }
        }
        return new Telefonnummern();
    }
    
    public Vector getNummernD(){
        return nummern;
    }

    /**
     * Appends without checking for an existing tnr, so a duplicate is added but lookups only reach
     * the first one.
     */
    public void newNummer(int tnr) {
        telnummer = new Telefonnummern();
        telnummer.tnr = tnr;
        nummern.add(telnummer);
    }

    public void setNummer(int tnr, String nr) {
        getNummerD(tnr).telnummer = nr;
    }

    public String getNummer(int tnr) {
        return getNummerD(tnr).telnummer;
    }

    public class Telefonnummern {

        public String telnummer;

        public int tnr;
    }

}
