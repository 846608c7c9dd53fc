/*
 * Imports CSV files into an imexKl table, writes mapped table rows into the database as articles
 * or contacts, and exports every address record back to CSV. getImex reads the file with opencsv
 * and fills the header and row lists. writeToDb then walks each row and column and uses the
 * connect table to find the target field for each column. It hands each value to connectArtikel or
 * connectKontakt. saveExportFile lists address ids with getIdList, loads each address and writes
 * one quoted line per record, escaping values with csvFeld.
 */
package Kita.Kitadb.im_export.klassen;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.dbAccess;
import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;

import au.com.bytecode.opencsv.CSVReader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class imexFkt {
	/**
	 * Only the first character of trennzeichen and textmarker is used. An empty trennzeichen, or a
	 * missing file, raises an exception that sets fehler and fehlerbeschreibung instead of
	 * propagating.
	 */
	public static imexKl getImex(File f, String trennzeichen,
			String textmarker, boolean firstlineheader) {
		imexKl ie = new imexKl();
		try{
			//Parameter in richtiges datenformat umwandeln
			char charTrenn = trennzeichen.charAt(0);
			 CSVReader reader = null;
			// With an empty textmarker the reader is built with the separator only, so opencsv's
			// default quote character applies.
			if(textmarker.length() > 0 ){
				char charMarker = textmarker.charAt(0);
				reader = new CSVReader(new FileReader(f),
							charTrenn,charMarker);
			}else{
				reader = new CSVReader(new FileReader(f),
					charTrenn);
			}
			//lese csv datei
		    List cvsDatei;
			cvsDatei = reader.readAll();
	        // Holds the highest column index seen, not a count. Rows of length 3 and 5 give
	        // maxFelder 4, so five headers "Spalte 1" to "Spalte 5" are built later.
	        int maxFelder=0;
    		if (cvsDatei != null) {
		        for (int i = 0; i < cvsDatei.size(); i++) {
		            String[] zeile = (String[]) cvsDatei.get(i);
		            Vector row = new Vector();
		            for (int j = 0; j < zeile.length; j++) {
		            	row.add(zeile[j]);
		            	if(j>maxFelder)maxFelder=j;
		            }
		            // The first row becomes the header and is not added to rowList.
		            if(firstlineheader&&i==0)ie.header=row;
		            else {ie.rowList.add(row);}
		        }
    		}else {
    			System.out.println("null");
    		}
    		if(!firstlineheader){
    			// Generated names cover maxFelder+1 columns. An empty file still yields one header
    			// "Spalte 1".
    			for (int i = 0; i <= maxFelder; i++) ie.header.add("Spalte " + (i+1));
    		}
		}catch(Exception e){
			ie.fehler = true;
			ie.fehlerbeschreibung = e.getMessage();
		}
	return ie;
	}
	/**
	 * Schreibt daten ind datenbank
	 * @param dbcon
	 * @param daten
	 * @param connect
	 * @param typ
	 * @param autonum
	 * @return				Anzahl der geschribenen datensätze
	 */
	public static int writeToDb(sqlControl dbcon, DefaultTableModel daten, DefaultTableModel connect, String typ, boolean autonum) {
		// Counts rows handed to saveArtikel or saveToDb, one per table row.
		int counter = 0;
		if(typ.equalsIgnoreCase("Artikel")){
			// A new main group "Importiert" is saved before any article, so its id is available
			// for every imported article.
			gdb gruppe = new gdb(dbcon,"w_hauptgruppen");
			gruppe.add("bezeichnung", "Importiert");
			gruppe.save();
			System.out.println("HG " +gruppe.id);
			// w is created and emptied once, before the row loop, so every row is applied to the
			// same object.
			warenkatalogKl w = new warenkatalogKl();
			w.setLeer(dbcon);
			w.hauptgruppe = gruppe.id;
			for(int z=0;z<daten.getRowCount();z++) {
				for(int s=0;s<daten.getColumnCount();s++) {
					String feldinhalt = (String)daten.getValueAt(z, s);
					// Row s of connect, column 1, names the target field for data column s.
					// connect must therefore have at least as many rows as daten has columns.
					String feldname = (String)connect.getValueAt(s, 1);
					w = connectArtikel(feldinhalt,dbcon, feldname, w);
				}
				counter++;
				// warenkatalogKl als DS speichern
				w.saveArtikel(dbcon);
			}
		}else {
			if(daten==null)return 0;
			for(int z=0;z<daten.getRowCount();z++) {
				// A fresh contact per row. setLeer is given the contact kind, and the matching
				// flag is set to 1. A typ matching none of the four names leaves both steps out.
				adressKl k = new adressKl();
				//festlegen welcher art der kontakt ist
				if(typ.equalsIgnoreCase("allgemeine Kontakte")){
					k.setLeer(dbcon, adressKl.ALLGEMEIN);
					k.allgemein = 1;
				}else if(typ.equalsIgnoreCase("Kunden")){
					k.setLeer(dbcon, adressKl.KUNDE);
					k.kunde = 1;
				}else if(typ.equalsIgnoreCase("Lieferanten")){
					k.setLeer(dbcon, adressKl.LIEFERANT);
					k.lieferant = 1;
				}else if(typ.equalsIgnoreCase("Service")) {
					k.setLeer(dbcon, adressKl.SERVICE);
					k.service = 1;
				}
				//kontakt Nr bleibt leer ohne autonum
				if(!autonum)k.kontaktnr="";
				//durchlaufe alle daten und verknüpfte inputList
				for(int s=0;s<daten.getColumnCount();s++) {
					String feldinhalt = (String)daten.getValueAt(z, s);
					String feldname = (String)connect.getValueAt(s, 1);

					//fehlt die Spalte in einer kuerzeren Zeile, bleibt das Feld leer
					if(feldinhalt==null)feldinhalt="";
					// Fields are applied column by column. If two columns map to the same field,
					// the later column wins.
					k = connectKontakt(feldinhalt, feldname, k);
				}
				counter++;
				// Saved only after all columns of the row have been applied.
				k.saveToDb(dbcon);
			}
		}
		return counter;
	}

	/**
	 * Field names match case-insensitively. A null name, meaning an unlinked column, or an unknown
	 * name leaves the article unchanged.
	 */
	private static warenkatalogKl connectArtikel(String inhalt,sqlControl dbcon, String feld,
			warenkatalogKl w) {
		if(feld==null)return w;
		if(feld.equalsIgnoreCase("artikelnr.")) w.artikelnr = inhalt;
		else if(feld.equalsIgnoreCase("bezeichnung")) w.bezeichnung = inhalt;
		else if(feld.equalsIgnoreCase("vorhanden")) w.vorhanden = gt.stringToInt(inhalt);
		else if(feld.equalsIgnoreCase("einheit")){
			// A result of 0 means the unit text was not found. A new combo entry is then stored,
			// and the last id of that combo becomes the unit.
			w.einheit = dbAccess.getComboIdByValue(dbcon,dbAccess.EINHEIT,inhalt);
			//einheit gibt es noch nicht -> neu anlegen
			if(w.einheit==0){
				dbAccess.saveComboData(dbcon,dbAccess.EINHEIT,0, inhalt);
				w.einheit = dbAccess.getLastId(dbcon,dbAccess.EINHEIT);
			}
		}else if(feld.equalsIgnoreCase("einkaufspreis")) w.einkaufspreis = gt.parseFloat(inhalt);
		else if(feld.equalsIgnoreCase("verkaufspreis")) w.verkaufspreis = gt.parseFloat(inhalt);
		else if(feld.equalsIgnoreCase("aufschlag")) w.aufschlag = gt.parseFloat(inhalt);
		else if(feld.equalsIgnoreCase("bemerkungen")) w.bemerkungen = inhalt;
		else if(feld.equalsIgnoreCase("MwSt.")) w.mwst = gt.parseFloat(inhalt);
		else if(feld.equalsIgnoreCase("lagerort")){
			// Same lookup-or-create rule as for einheit, applied to the storage location combo.
			w.lagerort = dbAccess.getComboIdByValue(dbcon,dbAccess.LAGERORT,inhalt);
			//lagerort gibt es noch nicht -> neu anlegen
			if(w.lagerort==0){
				dbAccess.saveComboData(dbcon,dbAccess.LAGERORT,0, inhalt);
				w.lagerort = dbAccess.getLastId(dbcon,dbAccess.LAGERORT);
			}
		}
		return w;
	}
	/**
	 * Maps one contact field by its case-insensitive name. Date fields go through gt.parseDate,
	 * all others take the text as is.
	 */
	private static adressKl connectKontakt(String inhalt, String feld, adressKl k) {
		if(feld==null)return k;

			if(feld.equalsIgnoreCase("Nr.")) k.kontaktnr = inhalt;
			else if(feld.equalsIgnoreCase("Name")) k.name= inhalt;
			else if(feld.equalsIgnoreCase("Vorname")) k.vorname= inhalt;
			else if(feld.equalsIgnoreCase("Firma")) k.firma= inhalt;
			else if(feld.equalsIgnoreCase("Abteilung")) k.abteilung= inhalt;
			else if(feld.equalsIgnoreCase("Position")) k.position= inhalt;
			else if(feld.equalsIgnoreCase("Straße")) k.strasse= inhalt;
			else if(feld.equalsIgnoreCase("Hausnummer")) k.nr= inhalt;
			else if(feld.equalsIgnoreCase("Land")) k.land= inhalt;
			else if(feld.equalsIgnoreCase("Ort")) k.ort= inhalt;
			else if(feld.equalsIgnoreCase("PLZ")) k.plz= inhalt;
			else if(feld.equalsIgnoreCase("Telefon")) k.tel= inhalt;
			else if(feld.equalsIgnoreCase("Fax")) k.fax= inhalt;
			else if(feld.equalsIgnoreCase("Handy")) k.handy= inhalt;
			else if(feld.equalsIgnoreCase("Geburtstag")) k.geburtstag= gt.parseDate(inhalt);
			else if(feld.equalsIgnoreCase("Firmengründung")) k.firmengruendung= gt.parseDate(inhalt);
			else if(feld.equalsIgnoreCase("Aufnahmedatum")) k.aufnahmedatum= gt.parseDate(inhalt);
			else if(feld.equalsIgnoreCase("Nächster Kontakt")) k.naechsterkontakt= gt.parseDate(inhalt);
			else if(feld.equalsIgnoreCase("Letzter Kontakt")) k.letzterkontakt= gt.parseDate(inhalt);
			else if(feld.equalsIgnoreCase("Kontonr.")) k.konto= inhalt;
			else if(feld.equalsIgnoreCase("BLZ")) k.blz= inhalt;
			else if(feld.equalsIgnoreCase("Bank")) k.bank= inhalt;
			else if(feld.equalsIgnoreCase("BIC")) k.bic= inhalt;
			else if(feld.equalsIgnoreCase("IBAN")) k.iban= inhalt;
			else if(feld.equalsIgnoreCase("Steuernr.")) k.steuernr= inhalt;
			else if(feld.equalsIgnoreCase("Bemerkungen")) k.bemerkung= inhalt;
			else if(feld.equalsIgnoreCase("AnredeText")) k.anredeText= inhalt;
			else if(feld.equalsIgnoreCase("e-mail")) k.mail= inhalt;
			else if(feld.equalsIgnoreCase("Homepage")) k.homepage= inhalt;
		return k;
	}

	/**
	 * speichert daten aus db in csv
	 * @param dbcon
	 * @param f				dateihandle
	 * @param typ
	 * @param trenner
	 * @param kennzeichner
	 * @param header
         * @return
	 */
	public int saveExportFile(sqlControl dbcon, File f, String typ,
			String trenner, String kennzeichner, boolean header) {
		int counter = 0;
		try{
			// With kennzeichner " and trenner ; this gives ";", which closes one field, separates
			// it and opens the next. Line starts and ends add the outer quotes.
			String trenn = kennzeichner+trenner+kennzeichner;
			FileWriter fw = new FileWriter(f);
			// The header has the same 18 columns, in the same order, as each data line below.
			if(header) {
				String h = new String();
				h = h + kennzeichner;
				h = h + "Typ" + trenn;
				h = h + "Nr." + trenn;
				h = h + "Firma" + trenn;
				h = h + "Name" + trenn;
				h = h + "Vorname" + trenn;
				h = h + "Straße" + trenn;
				h = h + "PLZ" + trenn;
				h = h + "Ort" + trenn;
				h = h + "Telefon" + trenn;
				h = h + "Fax" + trenn;
				h = h + "e-mail" + trenn;
				h = h + "Homepage" + trenn;
				h = h + "Kontonr." + trenn;
				h = h + "BLZ" + trenn;
				h = h + "Bank" + trenn;
				h = h + "BIC" + trenn;
				h = h + "IBAN" + trenn;
				h = h + "Bemerkungen" + kennzeichner +"\r\n";
				fw.write(h);
			}
			String where= new String();
			// Ids come back in kontaktnr order and are parsed with gt.stringToInt before loading.
			LinkedList idList = imexFkt.getIdList(dbcon,"a_adress",where,"orderkontaktnr");
			for(int i=0;i<idList.size();i++){
				String idS = (String)idList.get(i);
				int id = gt.stringToInt(idS);
				adressKl k = adressKl.getAdressById(dbcon, id);
				// Ids whose address cannot be loaded are skipped and not counted.
				if(k==null){
				}else{
					String line =new String();
					line = line + kennzeichner;
					if(k.allgemein==1)line= line+"Allgemein"+trenn;
					else if(k.kunde==1)line= line+"Kunde"+trenn;
					else if(k.lieferant==1)line= line+"Lieferant"+trenn;
					else if(k.service==1)line= line+"Service"+trenn;
					else line = line + trenn;
					line = line + csvFeld(k.kontaktnr, kennzeichner) + trenn;	//Nr.
					line = line + csvFeld(k.firma, kennzeichner) + trenn;	//Firma
					line = line + csvFeld(k.name, kennzeichner) + trenn;	//Name
					line = line + csvFeld(k.vorname, kennzeichner) + trenn;	//Vorname
					//Straße=strasse + nr
					line = line + csvFeld(gt.getString("", k.strasse, " "+k.nr), kennzeichner) + trenn;
					line = line + csvFeld(k.plz, kennzeichner) + trenn;
					line = line + csvFeld(k.ort, kennzeichner) + trenn;
					line = line + csvFeld(k.tel, kennzeichner) + trenn;
					line = line + csvFeld(k.fax, kennzeichner) + trenn;
					line = line + csvFeld(k.mail, kennzeichner) + trenn;
					line = line + csvFeld(k.homepage, kennzeichner) + trenn;
					line = line + csvFeld(k.konto, kennzeichner) + trenn;
					line = line + csvFeld(k.blz, kennzeichner) + trenn;
					line = line + csvFeld(k.bank, kennzeichner) + trenn;
					line = line + csvFeld(k.bic, kennzeichner) + trenn;
					line = line + csvFeld(k.iban, kennzeichner) + trenn;
					line = line + csvFeld(k.bemerkung, kennzeichner);
					line = line +kennzeichner + "\r\n";
					counter++;
					fw.write(line);

				}
			}
			fw.flush();
		}catch(Exception e){

		}
		// Any exception ends the export, and the number of data lines written so far is returned.
		// The header is not counted.
		return counter;
	}

	/**
	 * Bereitet ein Feld fuer die csv Ausgabe vor
	 */
	private static String csvFeld(String s, String kennzeichner) {
		// Escapes the quote character by doubling it. With kennzeichner " the value a"b becomes
		// a""b. A null value becomes empty, and an empty kennzeichner returns the value unchanged.
		if(s==null)return "";
		if(kennzeichner.length()==0)return s;
		return s.replace(kennzeichner, kennzeichner+kennzeichner);
	}

	/**
	 * Liest ide aus db entprechend den Parametern
	 * @param dbcon
	 * @param db
	 * @param where
	 * @param order
	 * @return
	 */
	private static LinkedList getIdList(sqlControl dbcon,String db,
			String where, String order) {
		// The ORDER BY clause is added only for a non-empty order.
		if(order.length()>0)order = " ORDER BY " +order;
		dbcon.setQuery("SELECT id FROM " +db
				+" "+order);
		dbcon.execSQL();
		LinkedList retList = new LinkedList();
		// Collects the id column of every result row in cursor order.
		while(dbcon.cursorNext()){
			retList.add(dbcon.getResult("id"));
		}
		return retList;
	}
}
