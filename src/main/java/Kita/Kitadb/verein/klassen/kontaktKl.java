/*
 * Holds one contact record of the v_kontakte table (a general contact, member or donor, each
 * marked by its own flag) and moves it to and from the database through an sqlControl connection.
 * setLeer fills in the next free contact number, and for members also the next contract number, by
 * scanning rows that already exist. saveToDb first asks whether a row with this id exists, then
 * builds either an UPDATE or an INSERT with sqlConstructor over the same column list and runs it.
 * getAnschrift turns the name and address fields into a multi-line postal address.
 */
package Kita.Kitadb.verein.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

import java.sql.Date;

public class kontaktKl {   
	/**
	 * These texts equal the flag column names of v_kontakte, and setLeer puts its typ argument
	 * straight into the WHERE clause as a column name, so callers pass one of these three.
	 */
	public static String ALLGEMEIN="allgemein";
	public static String MITGLIED="mitglied";
	public static String SPENDER="spender";
	
	/**
	 * saveToDb updates the row with this id when one exists and inserts otherwise; the insert does
	 * not write id.
	 */
	public int id;
	/**
	 * Type flags, written to the database as text; setLeer treats a row as belonging to a type
	 * when that column equals '1'.
	 */
	public int mitglied;
	public int allgemein;
	public int spender;
	/**
	 * String fields start empty rather than null, so getString's length checks in getAnschrift and
	 * the text written by saveToDb never meet a null.
	 */
	public String anredeText=new String();//Anrede von Hand geschrieben?
	public String kontaktnr=new String();
	public String firma=new String();
	/**
	 * -1 means nothing chosen yet; the value is saved as idanrede (funktion as idfunktion), and
	 * getAnschrift resolves it to its text through dbAccess.
	 */
	public int anrede=-1;//Combo
	public int funktion=-1;//COMBO
	public String bic=new String();
	public String iban=new String();
	public String vorname=new String();
	public String name=new String();
	public String strasse=new String();
	public String plz=new String();
	public String ort=new String();
	public String tel=new String();
	public String fax=new String();
	public String handy=new String();
	public String mail=new String();
	public String homepage=new String();
	public String bank=new String(); 
	public String konto=new String();
	public String blz=new String(); 
	public String inhaber=new String();
	public Date geburtstag;
	public Date vertragsbeginn;
	public Date vertragsende;
	
	public Date eintrittsdatum;
	
	public String vertragsnr=new String();
	public String bemerkung=new String();
	
	public float beitrag;
	public float aufnahmegebuehr;
	public int zahlungsart;//COMBO
	
	public String foto=new String();
	public String typ=new String();
	public int beitragsklasse;
	
	
	
	
	
	
	/**
	 * Prepares a new, empty contact of the given type by giving it the number after the highest
	 * one already used for that type; the contract number is set only for members and is otherwise
	 * left as it is.
	 */
	public void setLeer(sqlControl dbcon,String typ)
	{
		//Kontakt Nummer
		//auto Nummer der hoechsten vergebenen Kontaktnr+1 
		dbcon.setQuery("SELECT kontaktnr FROM v_kontakte "+
				"WHERE "+typ+"='1' "+
				"ORDER BY "+"orderkontaktnr"+" DESC");
		// Rows come back highest orderkontaktnr first, and that column holds the 20-character
		// space-padded form from tools.getOrderNr, so text order matches number order: "9" pads to
		// 19 spaces plus "9", which sorts below "10" with 18 spaces, because a space sorts before
		// any digit.
		dbcon.execSQL();
		// Only the first row is read: for a top number "41", getNextAutonumNr gives "42"; a
		// non-numeric top number gives "", and a type with no rows starts at "1".
		if(dbcon.cursorNext())
			kontaktnr=tools.getNextAutonumNr(dbcon.getResult("kontaktnr"));	
		else
			kontaktnr="1";//Anfangsnummer
		
		//Verträgsnummer, ist an den typ gebunden als nur für Mitglieder!
		if(typ==this.MITGLIED)
		{
			// This block runs only when typ is compared equal with == to the MITGLIED constant.
			dbcon.setQuery("SELECT vertragsnr FROM v_kontakte "+
					"WHERE "+typ+"='1' "+
					"ORDER BY "+"vertragsnr"+" DESC");
			dbcon.execSQL();
			// vertragsnr is sorted as raw text here, where "9" comes before "10", so every row is
			// walked and compared in padded form to find the true maximum.
			if(dbcon.cursorNext())
			{
				String maxnr=dbcon.getResult("vertragsnr");
				while(dbcon.cursorNext())
				{
					String nr=dbcon.getResult("vertragsnr");
					if(tools.getOrderNr(nr).compareTo(tools.getOrderNr(maxnr))>0)
						maxnr=nr;
				}
				// If no member row exists, vertragsnr keeps its previous value.
				vertragsnr=tools.getNextAutonumNr(maxnr);	
			}
		}
	}
	
	
	public void saveToDb(sqlControl dbcon)
	{
		// This lookup only decides between UPDATE and INSERT; the builder below produces the
		// statement, and execSQL at the end runs it.
		dbcon.setQuery("SELECT id FROM v_kontakte WHERE id='"+this.id+"'");
		dbcon.execSQL();
		sqlConstructor sql=new sqlConstructor();
		if(dbcon.cursorNext())
		{
			sql.prepUpdate("v_kontakte");
			sql.addValuesUpdate("mitglied",sql.dbString(""+mitglied));
			sql.addValuesUpdate("allgemein",sql.dbString(""+allgemein));
			sql.addValuesUpdate("spender",sql.dbString(""+spender));
			
			sql.addValuesUpdate("kontaktnr",sql.dbString(kontaktnr));
			// The padded copy of kontaktnr is what setLeer sorts on, so it has to be rewritten
			// every time kontaktnr is saved.
			sql.addValuesUpdate("orderkontaktnr",sql.dbString(tools.getOrderNr(kontaktnr)));
			
			sql.addValuesUpdate("firma",sql.dbString(firma));
			
			sql.addValuesUpdate("idanrede",sql.dbString(""+anrede));
			
			sql.addValuesUpdate("vorname",sql.dbString(""+vorname));
			sql.addValuesUpdate("name",sql.dbString(""+name));
			sql.addValuesUpdate("idfunktion",sql.dbString(""+funktion));
			
			sql.addValuesUpdate("strasse",sql.dbString(""+strasse));
			sql.addValuesUpdate("plz",sql.dbString(""+plz));
			sql.addValuesUpdate("ort",sql.dbString(""+ort));
			
			sql.addValuesUpdate("tel",sql.dbString(tel));
			sql.addValuesUpdate("fax",sql.dbString(fax));
			sql.addValuesUpdate("handy",sql.dbString(handy));
			sql.addValuesUpdate("mail",sql.dbString(mail));
			sql.addValuesUpdate("homepage",sql.dbString(homepage));
			
			// Dates are joined into text with "", so a null Date becomes the word "null", and a
			// set one becomes its yyyy-mm-dd form, before dbString gets it.
			sql.addValuesUpdate("geburtstag",sql.dbString(""+geburtstag));
			sql.addValuesUpdate("eintrittsdatum",sql.dbString(""+eintrittsdatum));
			
			// Mitglieder
			sql.addValuesUpdate("anredetext",sql.dbString(anredeText));
			sql.addValuesUpdate("konto",sql.dbString(konto));
			sql.addValuesUpdate("blz",sql.dbString(blz));
			sql.addValuesUpdate("bank",sql.dbString(bank));
			sql.addValuesUpdate("iban",sql.dbString(iban));
			sql.addValuesUpdate("bic",sql.dbString(bic));
			sql.addValuesUpdate("inhaber",sql.dbString(inhaber));
			sql.addValuesUpdate("vertragsbeginn",sql.dbString(""+vertragsbeginn));
			sql.addValuesUpdate("vertragsende",sql.dbString(""+vertragsende));
			sql.addValuesUpdate("vertragsnr",sql.dbString(vertragsnr));
			// Floats become Java's text form with a dot, such as "12.5", not the comma form that
			// tools.floatToString gives.
			sql.addValuesUpdate("beitrag",sql.dbString(""+beitrag));
			sql.addValuesUpdate("aufnahmegebuehr",sql.dbString(""+aufnahmegebuehr));
			sql.addValuesUpdate("idzahlungsart",sql.dbString(""+zahlungsart));
			
			sql.addValuesUpdate("bemerkung",sql.dbString(bemerkung));
			sql.addValuesUpdate("foto",sql.dbString(foto));
			sql.addValuesUpdate("beitragsklasse",sql.dbString(""+beitragsklasse));
			
			sql.endUpdate("id="+id);
		}
		else
		{
			// The insert branch writes the same columns as the update branch above, so adding or
			// renaming a column needs both lists changed.
			sql.prepInsert("v_kontakte");
			sql.addValues("mitglied",sql.dbString(""+mitglied));
			sql.addValues("allgemein",sql.dbString(""+allgemein));
			sql.addValues("spender",sql.dbString(""+spender));
			
			sql.addValues("kontaktnr",sql.dbString(kontaktnr));
			sql.addValues("orderkontaktnr",sql.dbString(tools.getOrderNr(kontaktnr)));
			
			sql.addValues("firma",sql.dbString(firma));
			
			sql.addValues("idanrede",sql.dbString(""+anrede));
			
			sql.addValues("vorname",sql.dbString(""+vorname));
			sql.addValues("name",sql.dbString(""+name));
			sql.addValues("idfunktion",sql.dbString(""+funktion));
			
			sql.addValues("strasse",sql.dbString(""+strasse));
			sql.addValues("plz",sql.dbString(""+plz));
			sql.addValues("ort",sql.dbString(""+ort));
			
			sql.addValues("tel",sql.dbString(tel));
			sql.addValues("fax",sql.dbString(fax));
			sql.addValues("handy",sql.dbString(handy));
			sql.addValues("mail",sql.dbString(mail));
			sql.addValues("homepage",sql.dbString(homepage));
			
			sql.addValues("geburtstag",sql.dbString(""+geburtstag));
			sql.addValues("eintrittsdatum",sql.dbString(""+eintrittsdatum));
			
			// Mitglieder
			sql.addValues("anredetext",sql.dbString(anredeText));
			sql.addValues("konto",sql.dbString(konto));
			sql.addValues("blz",sql.dbString(blz));
			sql.addValues("bank",sql.dbString(bank));
			sql.addValues("iban",sql.dbString(iban));
			sql.addValues("bic",sql.dbString(bic));
			sql.addValues("inhaber",sql.dbString(inhaber));
			sql.addValues("vertragsbeginn",sql.dbString(""+vertragsbeginn));
			sql.addValues("vertragsende",sql.dbString(""+vertragsende));
			sql.addValues("vertragsnr",sql.dbString(vertragsnr));
			sql.addValues("beitrag",sql.dbString(""+beitrag));
			sql.addValues("aufnahmegebuehr",sql.dbString(""+aufnahmegebuehr));
			sql.addValues("idzahlungsart",sql.dbString(""+zahlungsart));
			
			sql.addValues("bemerkung",sql.dbString(bemerkung));
			sql.addValues("foto",sql.dbString(foto));
			sql.addValues("beitragsklasse",sql.dbString(""+beitragsklasse));
						
			sql.endInsert();
		}
		
		// The statement runs whichever branch built it.
		dbcon.execSQL(sql);
	}
	//mit \n
	public String getAnschrift(sqlControl dbcon)
	{
		// getString drops a part together with its separator when the part is empty, so an empty
		// firma leaves no blank first line; street and the postal code/city line are always added,
		// each ending in "\n".
		String ret=new String();
		ret=ret+tools.getString("",firma,"\n");	
		ret=ret+tools.getString("", dbAccess.getComboBezeichnung(dbcon,anrede,dbAccess.ANREDE)," ");	
		ret=ret+tools.getString("", vorname," ");
		ret=ret+tools.getString("", name,"\n");
		ret=ret+this.strasse+"\n";
		ret=ret+this.plz+" "+this.ort+"\n";
			
		return ret;
	}
	
}
