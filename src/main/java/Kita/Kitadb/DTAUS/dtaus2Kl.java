package Kita.Kitadb.DTAUS;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import java.sql.Date;
import java.util.LinkedList;

/**
 * Builds a DTAUS file: one 128-char A record, one C record per accepted recipient in dtausList,
 * and one 128-char E record. Set the Abs fields, the dates, lk and dtausList before calling
 * makeDTAUS.
 */
public class dtaus2Kl
{
	public String finalString = new String();
	private String dtausString = new String();

	public LinkedList okList = new LinkedList(); // alle fehlerfreien Überweisungen
	public long sumKonto = 0;
	public long sumBlz = 0;
	public long sumBetrag = 0;
	public float sumBetragFloat = 0;
	public LinkedList dtausList; // Alle erzeugten Überweisungen

	public String kontoinhaberAbs = new String(); // Kontoinhaber Absender
	public String kontonrAbs = new String();
	public String blzAbs = new String();
	public Date erstelldatum;
	public Date ausfuehrdatum;
	public String verwendungszweck = new String();
	public boolean lk = true;

	private LinkedList erweiterungsList = new LinkedList(); // Erweiterungen

	public int errorcount = 0;
	public String errormsg = new String();

	// ==================================================================================================

	public void makeDTAUS()
	{
		verwendungszweck = verwendungszweck.replaceAll("\n", " ");
		verwendungszweck = verwendungszweck.replaceAll("\r", "");
		// --------- Satz A
		add("0128A");
		// Gutschrift oder Lastschrift
		if(lk)
		{
			dtausString = dtausString + "LK";
		}
		else
		{
			dtausString += "GK";
		}
		// BLZ Absender
		addNum(blzAbs, 8);
		// Nummer Absender 0
		addZeichen("0", 8);
		// Name Absender
		addAlpha(kontoinhaberAbs, 27);
		// Datum
		addDatum(erstelldatum);
		addZeichen(" ", 4);
		// Kontonummer Absender
		addNum(kontonrAbs, 10);
		addZeichen("0", 10);
		addZeichen(" ", 15);
		// Ausführungsdatum ist optional: sonst Leerzeichen
		if(ausfuehrdatum == null)
			addZeichen(" ", 8);
		else
			addDatumJahrlang(ausfuehrdatum);
		addZeichen(" ", 24);
		add("1");
		// -------- Satz A zwischensichern
		String satzA = dtausString;
		String satzC = new String();
		// --------- Satz C
		if(dtausList == null)
		{
			dtausList = new LinkedList();
		}

		for(int i = 0; i < dtausList.size(); i++)
		{
			// -- Satz C
			dtausString = new String();
			adressKl a = (adressKl) dtausList.get(i);
			long blz = stringToLong(a.blz);
			long konto = stringToLong(a.konto);
			// The amount in cents, e.g. 12.34 becomes 1234.
			long betrag = Math.round(a.betrag * 100f);
			// Fehler bei BLZ 0 oder Konto 0 oder betrag 0
			if((blz > 0) && (konto > 0) && (betrag > 0))
			{
				add("C");
				// BLZ Absender
				addNum(blzAbs, 8);
				// BLZ Empfaenger
				addNum(blz, 8);
				// Kontonr Empfaenger
				addNum(konto, 10);
				// 0
				addZeichen("0", 13);
				// Übermittlung/Verwendung
				if(lk)
				{
					add("05000 ");
				}
				else
				{
					add("51000 ");
				}
				// 0
				addZeichen("0", 11);
				// BLZ Absender Zahlungsart
				addNum(blzAbs, 8);
				// Kontonr Absender
				addNum(kontonrAbs, 10);
				// Betrag
				addNum(betrag, 11);
				// Leerzeichen
				addZeichen(" ", 3);
				// Name Empfaenger
				String name = a.name + " " + a.vorname;
				// firma
				if(a.firma.length() > 0)
				{
					// The firma goes first, and addAlpha then cuts the whole name to 27.
					name = a.firma + " " + name;
				}
				addAlpha(name, 27);
				// Leerzeichen
				addZeichen(" ", 8);

				sumBetrag += betrag;
				sumBlz += blz;
				sumKonto += konto;

				okList.add(a);

				// This must be set before erweiterung(), which reads the field. The list is reset
				// so that extensions do not carry over between recipients.
				verwendungszweck = a.verwendungszweck.replaceAll("\n", " ").replaceAll("\r", "");
				erweiterungsList = new LinkedList();
				erweiterung(); // Einlesen der Erweiterungen

				// Name Kontoinhaber Absender
				addAlpha(kontoinhaberAbs, 27);

				// Verwendungszweck
				addAlpha(verwendungszweck, 27);

				// Referenzdaten
				add("1");
				// Leerzeichen
				addZeichen(" ", 2);

				// Endsegmente
				long anzahlErweiterungen = erweiterungsList.size();

				int laengeC = 0;
				// Anzahl der Textfelder Segment2
				addNum(anzahlErweiterungen, 2);

				if(anzahlErweiterungen > 0)
				{
					if(erweiterungsList.get(0) != null)
					{
						addAlpha((String) erweiterungsList.get(0), 29);
					}
					if((anzahlErweiterungen > 1) && (erweiterungsList.get(1) != null))
					{
						addAlpha((String) erweiterungsList.get(1), 29);
					}
					if(anzahlErweiterungen > 2)
					{
						// The first two extensions end the second 128 block at 245 chars, and
						// these 11 blanks fill it to 256.
						addZeichen(" ", 11); // filling blanks after the first two Erweiterungen,
						// not counted in the length
						laengeC -= 11;
					}

					for(int j = 2; j < anzahlErweiterungen; j++)
					{
						addAlpha((String) erweiterungsList.get(j), 29);
						// Each further group of four extensions (116 chars) plus 12 blanks fills
						// one 128 block. The blanks are only written when more extensions follow.
						if((((j - 2) % 4) == 3) && ((j + 1) < anzahlErweiterungen))
						{
							addZeichen(" ", 12); // filling blanks after four Erweiterungen, not counted in the length
							laengeC -= 12;
						}
					}
				}

				// Satzab
				laengeC += dtausString.length() + 4; // Länge + 4 Stellen Längenfeld am Anfang

				// The length field is 4 digits. laengeC is at least 187, so one leading zero is
				// enough below 1000.
				if(laengeC < 1000)
				{
					satzC = satzC + "0";
				}
				satzC = satzC + laengeC + dtausString;

				// padding : Satzlängen sind Vielfache von 128
				while((satzC.length() % 128) != 0)
				{
					satzC = satzC + " ";
				}
			}
		}

		// ---------- Satz E
		dtausString = new String();
		add("0128E");
		addZeichen(" ", 5);

		long anzahl = okList.size();
		addNum(anzahl, 7); // Anzahl der Auftragssaetze (Blockanfang bis Block Ende)

		addZeichen("0", 13);
		// Control sums over accepted records only: account numbers, BLZs and amounts in cents.
		addNum(sumKonto, 17);
		addNum(sumBlz, 17);
		addNum(sumBetrag, 13); // Summe der Zahlungen in Cent
		addZeichen(" ", 51); // Leerzeichen

		String satzE = dtausString;

		// ---------- Zusammenbau
		if(errorcount == 0)
		{
			finalString = satzA + satzC + satzE;

			// ------ Text konvertieren von Umlauten etc.
			finalString = konvertString(finalString);
		}
		// ---- Betrag konvertieren
		sumBetragFloat = sumBetrag;
		sumBetragFloat /= 100;
	}

	// ====================================================================================================

	/**
	 * ---- special signs : ä, Ä = [ ö, Ö = \ ü, Ü = ] ß = ~
	 *
	 * All other signs are converted to upper case.
	 */
	public String konvertString(String s)
	{
		String retcase = new String();
		for(int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);

			if((c == 'ä') || (c == 'Ä'))
			{
				c = '[';
			}
			else if((c == 'ö') || (c == 'Ö'))
			{
				c = '\\';
			}
			else if((c == 'ü') || (c == 'Ü'))
			{
				c = ']';
			}
			else if(c == 'ß')
			{
				c = '~';
			}
			else
			{
				String tmp = "" + c;
				tmp = tmp.toUpperCase();
				// toUpperCase may return more than one char. Keeping only the last one keeps the
				// length, which the 128-char records depend on.
				c = tmp.charAt(tmp.length() - 1);
			}

			retcase = retcase + c;
		}

		return retcase;
	}

	// =================================================================================================

	/**
	 * Adds the following Erweiterungen to the erweiterungsList : 02(Verwendungszweck ab dem zweiten Stueck, hoechstens
	 * 13 Stuecke) 03(Name des Kontoinhabers, wenn er laenger als 27 Zeichen ist)
	 */
	public void erweiterung()
	{
		// Pieces from the second 27-char piece on, at most 13. The first piece goes into the fixed
		// Verwendungszweck field.
		for(int i = 1; (splitString(verwendungszweck, i) != null) && (i <= 13); i++)
		{
			erweiterungsList.add("02" + splitString(verwendungszweck, i));
		}

		// NameKontoinhaber zu lang ?
		if(kontoinhaberAbs.length() > 27)
		{
			// Only the chars from 28 to 54, because the first 27 fill the fixed name field.
			erweiterungsList.add("03" + splitString(kontoinhaberAbs, 1));
		}
	}

	/**
	 * Teilt den String s in Stuecke von maximal 27 Zeichen Laenge auf und liefert das Stueck part oder NULL zurueck.
	 *
	 * Part = 0 liefert das erste Element, also wenn der String maximal 27 zeichen Lang ist, den vollen String. part = 1
	 * ist das zweite Stueck usw. Wenn es kein Stueck part mehr gibt, wird NULL zurueckgeliefert.
	 */
	public String splitString(String s, int part)
	{

		// With part 1, an empty string gives null. Strings of 1 to 27 chars fall through to the
		// last null.
		if(s.length() <= (27 * (part - 1)))
		{
			return null;
		}

		if(s.length() > (27 * (part + 1)))
		{
			String ss = s.substring(part * 27, (part + 1) * 27);
			return ss;
		}
		else if(s.length() > (27 * part))
		{
			String ss = s.substring(part * 27);
			return ss;
		}
		return null;
	}

	public long stringToLong(String s)
	{
		try
		{
			// Spaces are removed first, e.g. "1234 5678" gives 12345678. Anything unparseable
			// counts as 0.
			long l = Long.parseLong(s.replace(" ", ""));
			return l;
		}
		catch(NumberFormatException ex)
		{
			return 0;
		}
	}

	// ==================================================================================================

	public void add(String s)
	{
		dtausString = dtausString + s;
	}

	public void addZeichen(String s, int anzahl)
	{
		for(int i = 0; i < anzahl; i++)
		{
			dtausString = dtausString + s;
		}
	}

	/**
	 * Cuts or right-pads with blanks to exactly feldlaenge.
	 */
	public void addAlpha(String s, int feldlaenge)
	{
		if(s.length() > feldlaenge)
		{
			s = s.substring(0, feldlaenge);
		}

		while(s.length() < feldlaenge)
		{
			s = s + " ";
		}
		dtausString = dtausString + s;
	}

	/**
	 * Left-pads with zeros to feldlaenge. A longer value is counted as an error.
	 */
	public void addNum(String s, int feldlaenge)
	{
		if(s.length() > feldlaenge)
		{
			error("Überlange Zahl");
		}

		while(s.length() < feldlaenge)
		{
			s = "0" + s;
		}
		dtausString = dtausString + s;
	}

	public void addNum(long l, int feldlaenge)
	{
		addNum("" + l, feldlaenge);
	}

	public void error(String s)
	{
		errorcount += 1;
		errormsg = errormsg + s + "\n";
	}

	public void addDatum(Date d)
	{
		if(d == null)
		{
			error("Datum null");
			return;
		}
		// java.sql.Date prints as JJJJ-MM-TT. This writes TTMMJJ, 6 chars.
		String s = "" + d; // JJJJ-MM-TT
		String ret = new String();
		ret = ret + s.substring(8, 10);
		ret = ret + s.substring(5, 7);
		ret = ret + s.substring(2, 4);
		dtausString = dtausString + ret;
	}

	public void addDatumJahrlang(Date d)
	{
		if(d == null)
		{
			error("Datum null");
			return;
		}
		// Writes TTMMJJJJ, 8 chars, the same width as the blanks used when no execution date is
		// set.
		String s = "" + d;
		String ret = new String();
		ret = ret + s.substring(8, 10);
		ret = ret + s.substring(5, 7);
		ret = ret + s.substring(0, 4);
		dtausString = dtausString + ret;
	}

	// ============================================================================================
	// Static Functions

	/**
	 * fuehrt die Abfrage aus und liest zu jeder gefundenen id die Adresse aus der db
	 * @return LinkedList mit der Empfaengern
	 */
	public static LinkedList getDTAUSlist(sqlControl dbcon, String query)
	{

		dbcon.setQuery(query);
		dbcon.execSQL();

		LinkedList idList = new LinkedList(); // Liste mit ids
		// All ids are read before the lookups, which run on the same dbcon. Ids whose address is
		// not found are skipped.
		while(dbcon.cursorNext())
		{
			idList.add(dbcon.getResult("id"));
		}

		LinkedList retList = new LinkedList();
		getFromDb get = new getFromDb();
		if(idList != null)
		{
			for(int i = 0; i < idList.size(); i++)
			{
				String id = (String) idList.get(i);
				adressKl a = get.getAdresseById(dbcon, gt.stringToInt(id));
				if(a != null)
				{
					retList.add(a);
				}
			}
		}
		else
		{
			return null;
		}
		return retList;
	}
}
