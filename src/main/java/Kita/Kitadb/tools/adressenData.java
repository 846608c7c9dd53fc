/*
 * Keeps an in-memory list of addresses keyed by tnr, with per-field setters and getters. Every
 * lookup scans the list and uses the first entry with that tnr.
 */
package Kita.Kitadb.tools;

import java.util.Iterator;
import java.util.Vector;

public class adressenData {
    private Vector adressen=new Vector();
    /**
     * Last address made by newAdresse; lookups never read it.
     */
    private Adresse adresse;


    public adressenData(){
    }

    public void setStrasse(int tnr ,String strasse){
        getAdresse(tnr).Strasse=strasse;
    }

    /**
     * Duplicates are not checked; a second entry for the same tnr is never found, since lookups
     * stop at the first.
     */
    public void newAdresse(int tnr){
        adresse=new Adresse();
        adresse.tnr=tnr;
        adressen.add(adresse);
    }

    private Adresse getAdresse(int tnr){
        for(Iterator i=adressen.iterator();i.hasNext();){
           Adresse dat=(Adresse)i.next();
           if(dat.tnr==tnr) return dat;
        }
        // An unknown tnr yields a fresh detached Adresse, so setters on it are lost and getters
        // return null.
        return new Adresse();
    }

    public void setOrt(int tnr ,String ort){
        getAdresse(tnr).Ort=ort;
    }

    public void setPLZ(int tnr ,String plz){
        getAdresse(tnr).PLZ=plz;
    }

    public String getStrasse(int tnr){
        return getAdresse(tnr).Strasse;
    }

    public String getOrt(int tnr){
        return getAdresse(tnr).Ort;
    }

    public String getPLZ(int tnr){
        return getAdresse(tnr).PLZ;
    }

    public boolean existAdresse(int tnr){
        for(Iterator i=adressen.iterator();i.hasNext();){
           Adresse dat=(Adresse)i.next();
           if(dat.tnr==tnr) return true;
        }
        return false;
    }

    public Vector getAdressen(){
        // Returns the live list, so changes by the caller affect this object.
        return adressen;
    }

    public void clearAdressen(){
        adressen.clear();
    }

    /**
     * Klasse enthält alle Adressendaten die in diesem Data-Manager gehalten werden
     */
    public class Adresse{
        public String Strasse;
        public String PLZ;
        public String Ort;
        public int tnr;
    }

}
