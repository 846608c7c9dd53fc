/*
 * Gathers static database helpers for lookup (combo) tables, bookkeeping accounts, membership
 * fees, invoices and stock. Each helper sends its SQL through a caller-supplied sqlControl,
 * building the text with setQuery and running it with execSQL. Table names come from the public
 * constants or are passed in by callers. Where rows found by one query must then be updated, the
 * method first reads all result rows into lists and only afterwards sends the UPDATEs on the same
 * connection.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.comboEdit;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.tools.tableData;

import java.sql.Date;
import java.util.LinkedList;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class dbAccess {

// Tabellennamen
public static String ANREDE = "a_anreden";
public static String TITEL = "a_titel";
public static String MITARBEITER = "a_mitarbeiter";

public static String INVENTAR = "i_inventar";
public static String COL_INVENTARNR = "inventarnr";
public static String INVENTARGRUPPE = "i_c_inventargruppe";
public static String ANSCHAFFUNGSART = "i_c_anschaffungsart";
public static String STANDORT = "i_c_standort";

public static String KONTOART = "k_kontoart";
public static String BUCHUNGSKONTEN = "k_buchungskonten";
public static String BESTANDSKONTEN = "k_bestandskonten";
/**
 * A column name, not a table, like COL_INVENTARNR.
 */
public static String COL_BUCHUNGSNR = "nr";
public static String BUCHUNG = "k_buchungen";

public static String WARENKATALOGARTIKEL = "w_warenkatalog";
public static String HAUPTGRUPPE = "w_hauptgruppen";
public static String EINHEIT = "w_einheiten";
public static String LAGERORT = "w_lagerorte";

public static String CONFIG_MWST = "rmwst";
public static String LIEFERANTENZUORDNUNG = "w_lieferanten";


//Bezeichnung eines Combobox DB-Eintrags erfragen
public static String getComboBezeichnung(sqlControl dbcon, int id, String DB)
{
	// Passes the arguments on with table before id, and false as the last flag.
	return comboEdit.getBezeichnungById(dbcon, DB, id, false);
}

//hoechste id einer Tabelle
public static int getLastId(sqlControl dbcon, String DB)
{
	// The highest id comes from sorting descending and keeping one row. An empty table yields 0.
	dbcon.setQuery("SELECT id FROM "+DB+" ORDER BY id DESC LIMIT 1");
	dbcon.execSQL();
	if(dbcon.cursorNext())
		return dbcon.getResultInt("id");
	else
		return 0;
}

//neuen Wert zu beliebigem Combo hinzufuegen
public static void addCombo(sqlControl dbcon, String input, String typ)
{			
	// Only null is rejected; an empty string is still inserted as a new entry.
	if(input == null)
		return;
					
	dbcon.setQuery("INSERT INTO "+typ+" (bezeichnung) VALUES ('"+sqlConstructor.escape(input)+"')");
	dbcon.execSQL();
}

//Eintrag aus Combo loeschen

public static void delCombo(sqlControl dbcon, int id, String dbName)
{
	dbcon.setQuery("DELETE FROM "+dbName+" WHERE id='"+id+"'");
	dbcon.execSQL();		
}     


//speichert DTAUS-stammdaten in db 
public static void saveDTAUSconfig(sqlControl dbcon, String ktoinhaber, String kto, String blz)
{
    sqlConstructor sql = new sqlConstructor();
    // The condition 1=1 in endUpdate makes the UPDATE change every row of v_config. An empty table
    // gets no row.
    sql.prepUpdate("v_config");
    sql.addValuesUpdate("dtausname",sql.dbString( ktoinhaber  ));
    sql.addValuesUpdate("dtauskonto",sql.dbString( kto ));
    sql.addValuesUpdate("dtausblz",sql.dbString( blz ));
    sql.endUpdate("1=1");
    
    dbcon.execSQL(sql);
}

public static void delFromDB(sqlControl dbcon, int id, String db)
{
	dbcon.setQuery("DELETE FROM "+db+" WHERE id='"+id+"'");
	dbcon.execSQL();
}
		

/**
 * dates is a raw SQL condition added after AND. It may refer to the booking alias b, for example a
 * range on one of its date columns.
 */
public static void calcUeberschussTempSum(sqlControl dbcon, String dates)
{
	String db = dbAccess.BUCHUNGSKONTEN;
	
	// All temporary sums are zeroed first, so an account with no bookings in the range ends at 0
	// instead of keeping an old total.
	dbcon.setQuery("UPDATE "+db+" SET " +
			"tmpeinnahmen=0, " +
			"tmpeinmwst=0, " +
			"tmpausgaben=0, " +
			"tmpausmwst=0");
	dbcon.execSQL();
	
	//Einnahmen
	dbcon.setQuery("SELECT k.id, SUM(b.brutto) AS einnahmen, SUM(b.mwst) AS einmwst FROM " +
			db+" k, "+dbAccess.BUCHUNG+" b " +
			"WHERE k.id=b.buchungskonto " +
			"AND b.brutto>0 AND " + dates + " " +
			"GROUP BY k.id");
	dbcon.execSQL();
	
	LinkedList idList = new LinkedList();
	LinkedList betragList = new LinkedList();
	LinkedList mwstList = new LinkedList();
	
	
	// The whole result is read into the three parallel lists before any UPDATE reuses dbcon.
	while(dbcon.cursorNext())
	{
		idList.add(dbcon.getResult("k.id"));
		betragList.add(dbcon.getResult("einnahmen"));
		mwstList.add(dbcon.getResult("einmwst"));
	}
	
	for(int i=0; i<idList.size(); i++)
	{
		String id = (String)idList.get(i);
		String betrag = (String)betragList.get(i);
		String mwst = (String)mwstList.get(i);
		
		dbcon.setQuery("UPDATE "+db+" SET " +
				"tmpeinnahmen='"+betrag+"' , " +
				"tmpeinmwst='"+mwst+"' " +
				"WHERE id='"+id+"'");
		dbcon.execSQL();
	}

	// The lists are reused for the expense pass.
	idList.clear();
	betragList.clear();
	mwstList.clear();
	//Ausgaben
	dbcon.setQuery("SELECT k.id, SUM(b.brutto) AS ausgaben, SUM(b.mwst) AS ausmwst FROM " +
			db+" k, "+dbAccess.BUCHUNG+" b " +
			"WHERE k.id=b.buchungskonto " +
			"AND b.brutto<0 AND " + dates + " " +
			"GROUP BY k.id");
	dbcon.execSQL();
	
	while(dbcon.cursorNext())
	{
		idList.add(dbcon.getResult("k.id"));
		betragList.add(dbcon.getResult("ausgaben"));
		mwstList.add(dbcon.getResult("ausmwst"));
	}
	
	for(int i=0; i<idList.size(); i++)
	{
		String id = (String)idList.get(i);
		String betrag = (String)betragList.get(i);
		String mwst = (String)mwstList.get(i);
		
		dbcon.setQuery("UPDATE "+db+" SET " +
				"tmpausgaben='"+betrag+"' ," +
				"tmpausmwst='"+mwst+"' " +
				"WHERE id='"+id+"'");
		dbcon.execSQL();
	}
}

// Beitrag als bezahlt zu Mitgliedern in db eintragen (setzen/entfernen)
public static void setBeitragBezahlt(sqlControl dbcon, int mitgliedsnummer, int monat)
{
    // Referenzbetrag fuer Beitrag holen
    dbcon.setQuery ("SELECT bkl.betrag FROM v_beitragsklassen bkl, v_beitraege b, v_kontakte mgl"
                    + " WHERE mgl.mitglied='1' AND mgl.beitragsklasse=bkl.id AND mgl.id=b.mitgliedsid AND b.id='"+mitgliedsnummer+"'");
    // The reference amount comes from the contributor's fee class, and only for a contact marked
    // mitglied='1'. With no such row nothing is changed.
    dbcon.execSQL();
    if (dbcon.cursorNext()) {
		float betrag = tools.parseFloat(dbcon.getResult("bkl.betrag"));
		
		// pruefen, ob vorhanden
		dbcon.setQuery("SELECT b"+monat+" FROM v_beitraege "
			     +"WHERE id='"+mitgliedsnummer+"'");
		dbcon.execSQL();
		
		//pruefen, ob evtl schonmal bezahlt
		if(dbcon.cursorNext())
		{
		    // The month column is built from the number, so monat 3 reads and writes b3.
		    String col = "b"+monat;
		    
		    // Toggles the payment. If the column already holds the reference amount it is set to
		    // 0; otherwise it is set to the amount. With a reference of 12.5, b3 holding 12.5
		    // becomes 0 and b3 holding 0 becomes 12.5. The floats are compared for exact equality.
		    if(betrag == tools.parseFloat(dbcon.getResult(col)))
		    {
			//wenn ja, dann eintrag loeschen -> betrag auf 0 setzen
			betrag = 0;
		    }   
		}
	
		//also entweder 0 oder den referenz betrag
		dbcon.setQuery("UPDATE v_beitraege SET b"+monat+"='"+betrag+"' "
		     +"WHERE id='"+mitgliedsnummer+"'");
		dbcon.execSQL();
    }
    
}

//nur loeschen !!
public static void delBeitragBezahlt(sqlControl dbcon, int beitragsid, int monat)
{
	// Always writes 0, whatever was stored.
	dbcon.setQuery("UPDATE v_beitraege SET b"+monat+"='0' " +
			"WHERE id='"+beitragsid+"'");
	dbcon.execSQL();
}

//nachster freier Eintrag (Int)
public static int getLeerNumInt(sqlControl dbcon, String db, String col)
{
    // The next number is the largest value plus one: a highest value of 41 returns 42. An empty
    // table returns 1.
    dbcon.setQuery("SELECT "+col+" FROM "+db+" ORDER BY "+col+" DESC");
    dbcon.execSQL();
    
    if(dbcon.cursorNext())
    {
		//only return 1 digit greater
		return 1+dbcon.getResultInt(col);
    }
    return 1;
}

// Bezeichnung fuer Buchungskonto ermitteln
public static String getKontoBezeichnungByNr(sqlControl dbcon, String db, int kontonr)
{
	dbcon.setQuery("SELECT bezeichnung FROM "+db+" WHERE kontonr='"+kontonr+"'");
	dbcon.execSQL();
	// An unknown account number gives an empty string; getKontoIdByNr gives 0 in the same case.
	if(dbcon.cursorNext())
		return dbcon.getResult("bezeichnung");
	else
	    return "";
}

// Id fuer Buchungskonto anhand der Kontonr ermitteln
public static int getKontoIdByNr(sqlControl dbcon, String db, int kontonr)
{
	dbcon.setQuery("SELECT id FROM "+db+" WHERE kontonr='"+kontonr+"'");
	dbcon.execSQL();
	if(dbcon.cursorNext())
		return dbcon.getResultInt("id");
	else
	    return 0;
}

//aktuelle, vorlaeufige kontostaende der bestandskonten ermitteln
public static void calcKontostaende(sqlControl dbcon)
{
	// Every balance is reset first, so accounts without bookings end at 0.
	dbcon.setQuery("UPDATE "+BESTANDSKONTEN+" SET tmpstand='0'");
	dbcon.execSQL();
	
	// Sums all bookings per inventory account with no date filter, giving the current provisional
	// balance.
	dbcon.setQuery("SELECT k.id, SUM(b.brutto) AS summe FROM "
			+BUCHUNG+" b, "+BESTANDSKONTEN+" k " +
			"WHERE k.id=b.bestandskonto " +
			"GROUP BY k.id");
	dbcon.execSQL();
	
	LinkedList idList = new LinkedList();
	LinkedList sumList = new LinkedList();
	
	while(dbcon.cursorNext())
	{
		idList.add(dbcon.getResult("k.id"));
		sumList.add(dbcon.getResult("summe"));
	}
	
	for(int i=0; i<idList.size(); i++)
	{
		String id = (String)idList.get(i);
		String betrag = (String)sumList.get(i);
		
		dbcon.setQuery("UPDATE "+BESTANDSKONTEN+" SET " +
				"tmpstand='"+betrag+"' " +
				"WHERE id='"+id+"'");
		dbcon.execSQL();
	}
}

//ermittelt alle dazu gehoerigen orte zu 5 stelliger plz. mehrere orte moeglich, falls nicht eindeutig
public static LinkedList getOrteByPlz(sqlControl dbcon, String plz)
{		
    LinkedList list = new LinkedList();

    // Only a plz exactly five characters long is looked up; any other length returns an empty
    // list. One plz can give several places.
    if(plz.length() == 5)
    {
		dbcon.setQuery("SELECT ort FROM plz WHERE plz='"+plz+"'");
		dbcon.execSQL();
		while(dbcon.cursorNext())
		{
		    list.add(dbcon.getResult("ort"));
		}
    }
    return list;
}

public static void setInventurdatumGlobal(sqlControl dbcon, Date d)
{
	// Sets the same date on every inventory row. java.sql.Date prints as yyyy-mm-dd inside the
	// quotes.
	dbcon.setQuery("UPDATE "+INVENTAR+" SET inventurdatum='"+d+"'");
	dbcon.execSQL();
}

/*
 * loescht den gewaehlten eintrag und updated typ-combo
 * neusel=-1 deselect
 * neusel=0 select erster eintrag
 * neusel=1 select letzter eintrag
 */
public static LinkedList comboboxUpdateDel(sqlControl dbcon, JComboBox cbox, LinkedList list, String db, int newsel)
{
	// The list must hold the comboKl entries in the same order as the combo items, because the
	// selected index is used to read the list.
	int sel = cbox.getSelectedIndex();
	if(sel < 0)
	    JOptionPane.showMessageDialog(null,"Kein Eintrag zum l\u00f6schen ausgew\u00e4hlt!");
	else
	{
		comboKl c = (comboKl) list.get(sel);
		
		int x = JOptionPane.showConfirmDialog(null, "'"+c.bezeichnung+"' wirklich l\u00f6schen?","",JOptionPane.YES_NO_OPTION);
		// 0 is JOptionPane.YES_OPTION; any other answer deletes nothing.
		if(x==0)
		{			
			dbAccess.delCombo(dbcon, c.id, db);
			list.remove(sel);
	
			//list neu erstellen
			cbox.removeAllItems();
			for(int i=0; i<list.size(); i++)
			{
			   c = (comboKl) list.get(i);
			   cbox.addItem(c.bezeichnung);
			}
			
			//res., user item danach auswaehlen !
			if (cbox.getItemCount() == 0) newsel = -1;
			if(newsel == -1)
				cbox.setSelectedIndex(-1);
			else if(newsel == 0)
				cbox.setSelectedIndex(0);
			else if(newsel == 1)
				cbox.setSelectedIndex(cbox.getItemCount()-1);
		}		        
	}
	// Returns the same list object it was given, with the deleted entry removed when deletion was
	// confirmed.
	return list;
}

/*
* selektierte Felder aus Tabelle loeschen - return: 0=err, 1=ok 
*/
public static int delFromTable(sqlControl dbcon, JTable tabelle, tableData td, String db)
{
	boolean ret = false;
	ret = gdb.deleteFromTable(null,dbcon,tabelle,td,db);	    	
	
	if(ret) return 1;
	else return 0;
}

/**
 * Name des Vereins mit der hoechsten Vereinsnummer aus der Datenbank ermitteln
 * @param dbcon .. Datenbankverbindung
 * @return Vereinsname, oder "" wenn keiner vorhanden
 */
public static String getVereinsname(sqlControl dbcon)
{
	// Only the first row of the descending order, the highest vereinnr, is used.
	dbcon.setQuery("SELECT name1 FROM vereinsdaten ORDER BY vereinnr DESC");
	dbcon.execSQL();
	if (dbcon.cursorNext()) return dbcon.getResult("name1");
	return "";
}

public static int sucheIdByBezeichnung(sqlControl dbcon, String db, String term)
{
	// An empty term returns -1 without a query. Otherwise the term is matched as a substring and
	// the first match in alphabetical order wins, so ab finds Gabel. No match also returns -1.
	if(term.length() == 0)
	    return -1;
		
	dbcon.setQuery("SELECT id FROM "+db+" WHERE bezeichnung LIKE '%"+sqlConstructor.escape(term)+"%' ORDER BY bezeichnung ASC");
	dbcon.execSQL();
	
	if(dbcon.cursorNext())
	{
		return dbcon.getResultInt("id");
	}
	
	return -1;
}

public static void saveComboData(sqlControl dbcon, String db, int id, String data)
{
	// Upsert by id. When no row exists, the INSERT lets the table assign the id, so the id passed
	// in is not stored.
	dbcon.setQuery("SELECT * FROM "+db+" WHERE id='"+id+"'");
	dbcon.execSQL();
	
	if(dbcon.cursorNext())
	{
		dbcon.setQuery("UPDATE "+db+" SET bezeichnung='"+sqlConstructor.escape(data)+"' " +
					   "WHERE id='"+id+"'");
	}
	else
	{
		dbcon.setQuery("INSERT INTO "+db+" (bezeichnung) VALUES ('"+sqlConstructor.escape(data)+"')");
	}
	dbcon.execSQL();		
}


//get rechnungskonfiguration
public static String getConfig(sqlControl dbcon, String col)
{
	// Reads the column from the first row of a_config; an empty table gives an empty string.
	dbcon.setQuery("SELECT "+col+" FROM a_config");
	dbcon.execSQL();
	if(dbcon.cursorNext())
	    return dbcon.getResult(col);
	else
	    return "";
}

public static Date getLastRechnungsdatumByKundennr(sqlControl dbcon, String kontaktid)
{
	// The newest invoice date for the customer, or null when the customer has none.
	dbcon.setQuery("SELECT datum FROM a_rechnung WHERE kundennr='"+kontaktid+"' ORDER BY datum DESC");
	dbcon.execSQL();
	if(dbcon.cursorNext())
	    return gt.getDate(dbcon.getResult("datum"));
	else
	    return null;
}

//gibt summirte netto-betraege des kunden ab zeitraum zurueck
public static float getUmsatzByKundeAndZeit(sqlControl dbcon, String  kontaktid, Date von, Date bis)
{
	// von and bis are both included in the range.
	dbcon.setQuery("SELECT SUM(betragNetto) AS summe FROM a_rechnung WHERE kundennr='"+kontaktid+"' " +
			"AND datum>='"+von+"' "+
			"AND datum<='"+bis+"' GROUP BY kundennr");
	dbcon.execSQL();
	
	float sum=0;
	if(dbcon.cursorNext())
	    sum = tools.stringToFloat(dbcon.getResult("summe"));
	
	return sum;
}


//ziehe die artikel einer rechnung vom lagerbestand ab 
public static void positionenVonLagerbestandAbziehen(sqlControl dbcon, int rid)
{
	// alle positionen der rechnung finden 
	dbcon.setQuery("SELECT * FROM a_positionen WHERE rechnungsid='"+rid+"'");
	// The position ids are collected first and loaded one by one afterwards through
	// getPositionById with the same connection.
	dbcon.execSQL();
	
	LinkedList posIdList = new LinkedList();
	while(dbcon.cursorNext())
	{
	    posIdList.add(dbcon.getResult("id"));
	}
	
	//puffer der positionsobjekte erstellen
	getFromDb get = new getFromDb();
	LinkedList positionList = new LinkedList();
	
	for(int i=0; i<posIdList.size(); i++)
	{
	    String id = (String) posIdList.get(i);
	    positionKl p = get.getPositionById(dbcon, tools.stringToInt(id));
	    // Ids whose position cannot be loaded are skipped.
	    if(p != null)
	    	positionList.add(p);
	}
	
	//verrichte artikelnr-suche 
	for(int i=0; i<positionList.size(); i++)
	{
	    positionKl p = (positionKl) positionList.get(i);
	    
	    // Each position reduces stock separately, so two positions with the same article subtract
	    // twice.
	    dbAccess.vonLagerbestandAbziehenByArtikelnrAndMenge(dbcon, p.artikelnr, p.menge);
	}
}

/**
 * Only the first article row with this artikelnr is changed. An unknown artikelnr changes nothing.
 */
public static void vonLagerbestandAbziehenByArtikelnrAndMenge(sqlControl dbcon, String artikelnr, float menge)
{
	// hole vorhandenen bestand 
	dbcon.setQuery("SELECT id, vorhanden FROM w_warenkatalog WHERE artikelnr='"+artikelnr+"'");
	dbcon.execSQL();
	
	if(dbcon.cursorNext())
	{
	    float vorhanden = tools.stringToFloat(dbcon.getResult(("vorhanden")));
	    int id = dbcon.getResultInt("id");
	    
	    //zieh menge ab wenn verfuegbar 
	    vorhanden -= menge;	    
	    // Stock never goes below zero: 3 on hand minus 5 stores 0.
	    if(vorhanden < 0)
		vorhanden = 0;
	    
	    //aktualisiere bestand
	    dbcon.setQuery("UPDATE w_warenkatalog SET vorhanden='"+vorhanden+"' WHERE id='"+id+"'");
	    dbcon.execSQL();
	}
}

public static float getOffenePostenByKnr(sqlControl dbcon, String knr)
{
	// Open means any invoice whose status is not 2; their gross amounts are summed.
	dbcon.setQuery("select sum(betragbrutto) as offen from a_rechnung where kundennr='"+knr+"' and status<>2");
	dbcon.execSQL();
	
	if(dbcon.cursorNext())
	    return tools.stringToFloat(dbcon.getResult("offen"));
	
	return 0.0f;
}

//ermittle id eines combo-eintrages nach beschreibung
public static int getComboIdByValue(sqlControl dbcon, String table, String value)
{
    // Needs an exact match, unlike sucheIdByBezeichnung, and returns 0 rather than -1 when nothing
    // matches.
    dbcon.setQuery("SELECT id FROM "+table+" WHERE bezeichnung='"+sqlConstructor.escape(value)+"'");
    dbcon.execSQL();
    
    int r = 0;
    if(dbcon.cursorNext())
    {
	r = dbcon.getResultInt("id");
    }
    
    return r;
}

}
