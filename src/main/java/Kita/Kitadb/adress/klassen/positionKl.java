/*
 * Models one line item (position) of an invoice, an order or a quote, with its article data,
 * quantity, unit and prices, and moves it between memory and three tables: a_positionen,
 * a_bestellpos and a_angebotpos. Draft items are saved under parent id 0 by the saveTemp methods,
 * which update the row whose id matches and insert one otherwise. setLeer and setLeerAngebot
 * prepare a fresh item by choosing its next position number. The static getters read all item ids
 * of one parent first, then load each item through getFromDb.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import java.util.LinkedList;


public class positionKl {
	/**
	 * Row key used by the saveTemp methods to choose between update and insert; 0 unless set by
	 * the caller.
	 */
	public int id;
	/**
	 * Parent id written only by insertPosition; the saveTemp methods ignore it and always store 0.
	 */
	public int rechnungsid;
	/**
	 * Position number kept as text; setLeer and setLeerAngebot fill it, otherwise it stays empty.
	 */
	public String pos = new String();
	public String artikelnr = new String();
	public String artikel = new String();
	public String einheit = new String();
	public float einzelpreis;
	/**
	 * None of the price or tax fields is computed here; callers must fill in totals and tax
	 * amounts before saving.
	 */
	public float gesamtpreis;
	public float einzelpreisN;
	public float gesamtpreisN;
	public float mwstProzent;
	public float mwst;
	public float menge;



	/**
	 * Table name used only by getPositionenByRechnungsId; the other queries name their tables
	 * directly.
	 */
	public static String DB = "a_positionen";



    public  rechnungKl rechnung = new rechnungKl();

    /**
     * Same numbering rule as setLeer, but over a_angebotpos and angebotsid, so quote items are
     * counted apart from invoice items.
     */
    public void setLeerAngebot(sqlControl dbcon, int rid)
    {
        String orString = new String();
        if(rid!=0)
        {
            orString = " OR angebotsid='"+rid+"' ";
        }

        // Adding 0 to pos asks the database to compare the text numerically, so that where it
        // coerces text this way "10" sorts above "9" and the first row holds the highest number.
        dbcon.setQuery("SELECT pos FROM a_angebotpos WHERE angebotsid='0'"+orString+" ORDER BY pos+0 DESC");
        dbcon.execSQL();

        if(dbcon.cursorNext())
        {
            // Only the top row is read; if its pos is not an integer, the exception is swallowed
            // and this.pos keeps its previous value instead of becoming "1".
            String pid = dbcon.getResult("pos");
            try
            {
                int id = Integer.parseInt(pid);

                this.pos = ""+(id + 1);

            }
            catch(Exception e){}
        }
        else
        {
            // No unassigned item and no item of this parent exists yet, so numbering starts at 1.
            this.pos = "1";
        }

        getFromDb get = new getFromDb();
        this.einheit = get.getStandardeinheit(dbcon);
    }

    /**
     * Picks the next position number among invoice items that are still unassigned (rechnungsid 0)
     * plus, when rid is not 0, those already on invoice rid; for example, existing pos values 1, 2
     * and 3 give "4". It also presets the unit to the standard unit.
     */
    public void setLeer(sqlControl dbcon, int rid)
    {
        String orString = new String();
        if(rid!=0)
        {
            orString = " OR rechnungsid='"+rid+"' ";
        }

        dbcon.setQuery("SELECT pos FROM a_positionen WHERE rechnungsid='0'"+orString+" ORDER BY pos+0 DESC");
        dbcon.execSQL();

        if(dbcon.cursorNext())
        {
            String pid = dbcon.getResult("pos");
            try
            {
                int id = Integer.parseInt(pid);

                this.pos = ""+(id + 1);

            }
            catch(Exception e){}
        }
        else
        {
            this.pos = "1";
        }

        getFromDb get = new getFromDb();
        this.einheit = get.getStandardeinheit(dbcon);
    }

	/**
	 * A new item starts with quantity 1; all prices stay 0 and all strings empty.
	 */
	public positionKl()
	{
		menge = 1;
	}

	/**
	 * Stores a draft invoice item: the update keeps the row's id but resets its rechnungsid to 0,
	 * and the insert always creates a row with rechnungsid 0.
	 */
	public void saveTempPosition(sqlControl dbcon)
	{
        // This local variable hides the field of the same name, so the field value is never saved
        // here.
        int rechnungsid = 0;
        sqlConstructor sql = new sqlConstructor();

        // Existence check by id only; an item whose id is 0 or has no row falls through to an
        // insert.
        dbcon.setQuery("SELECT id FROM a_positionen WHERE id='"+id+"'");
        dbcon.execSQL();
        if(dbcon.cursorNext())
        {
            sql.prepUpdate("a_positionen");
            sql.addValuesUpdate("rechnungsid", sql.dbString(""+rechnungsid));
            sql.addValuesUpdate("pos", sql.dbString(pos));
            sql.addValuesUpdate("artikelnr", sql.dbString(artikelnr));
            sql.addValuesUpdate("artikel", sql.dbString(artikel));
            sql.addValuesUpdate("menge", sql.dbString(""+menge));
            sql.addValuesUpdate("einheit", sql.dbString(einheit));
            sql.addValuesUpdate("einzelpreis", sql.dbString(""+einzelpreis));
            sql.addValuesUpdate("gesamtpreis", sql.dbString(""+gesamtpreis));
            sql.addValuesUpdate("einzelpreisN", sql.dbString(""+einzelpreisN));
            sql.addValuesUpdate("gesamtpreisN", sql.dbString(""+gesamtpreisN));
            sql.addValuesUpdate("mwst", sql.dbString(""+mwst));
            sql.addValuesUpdate("mwstprozent", sql.dbString(""+mwstProzent));
            // The update is limited to the row with this item's id.
            sql.endUpdate("id="+id);
        }
        else
        {
            sql.prepInsert("a_positionen");
            sql.addValues("rechnungsid", sql.dbString(""+ rechnungsid));
            sql.addValues("pos", sql.dbString(pos));
            sql.addValues("artikelnr", sql.dbString(artikelnr));
            sql.addValues("artikel", sql.dbString(artikel));
            sql.addValues("menge", sql.dbString(""+ menge));
            sql.addValues("einheit", sql.dbString(einheit));
            sql.addValues("einzelpreis", sql.dbString(""+ einzelpreis));
            sql.addValues("gesamtpreis", sql.dbString("" + gesamtpreis));
            sql.addValues("einzelpreisN", sql.dbString("" + einzelpreisN));
            sql.addValues("gesamtpreisN", sql.dbString("" + gesamtpreisN));
            sql.addValues("mwst", sql.dbString("" + mwst));
            sql.addValues("mwstprozent", sql.dbString("" + mwstProzent));
            sql.endInsert();
        }

        dbcon.execSQL(sql);

	}


    /**
     * Unlike saveTempPosition, this always inserts and uses the field rechnungsid, so calling it
     * twice creates two rows.
     */
    public void insertPosition(sqlControl dbcon)
	{
			sqlConstructor sql = new sqlConstructor();
			
			
			sql.prepInsert("a_positionen");
			sql.addValues("rechnungsid", sql.dbString(""+ rechnungsid));
			sql.addValues("pos", sql.dbString(pos));
			sql.addValues("artikelnr", sql.dbString(artikelnr));
			sql.addValues("artikel", sql.dbString(artikel));
			sql.addValues("menge", sql.dbString(""+ menge));
			sql.addValues("einheit", sql.dbString(einheit));
			sql.addValues("einzelpreis", sql.dbString(""+ einzelpreis));
			sql.addValues("gesamtpreis", sql.dbString("" + gesamtpreis));
			sql.addValues("einzelpreisN", sql.dbString("" + einzelpreisN));
			sql.addValues("gesamtpreisN", sql.dbString("" + gesamtpreisN));
			sql.addValues("mwst", sql.dbString("" + mwst));
			sql.addValues("mwstprozent", sql.dbString("" + mwstProzent));
			sql.endInsert();
			
			dbcon.execSQL(sql);
			
	}

    /**
     * Order items keep only article number, name, quantity, unit and the parent id (always 0
     * here); position number and all prices are not stored.
     */
    public void saveTempBestellPosition(sqlControl dbcon)
	{
        int rechnungsid = 0;
        sqlConstructor sql = new sqlConstructor();

        dbcon.setQuery("SELECT id FROM a_bestellpos WHERE id='"+id+"'");
        dbcon.execSQL();
        if(dbcon.cursorNext())
        {
            sql.prepUpdate("a_bestellpos");
            sql.addValuesUpdate("artikelnr", sql.dbString(artikelnr));
            sql.addValuesUpdate("artikel", sql.dbString(artikel));
            sql.addValuesUpdate("menge", sql.dbString(""+menge));
            sql.addValuesUpdate("einheit", sql.dbString(einheit));
            sql.addValuesUpdate("bestellid", sql.dbString(""+rechnungsid));
            sql.endUpdate("id="+id);
        }
        else
        {
            sql.prepInsert("a_bestellpos");
            sql.addValues("artikelnr", sql.dbString(artikelnr));
            sql.addValues("artikel", sql.dbString(artikel));
            sql.addValues("menge", sql.dbString(""+ menge));
            sql.addValues("einheit", sql.dbString(einheit));
            sql.addValues("bestellid", sql.dbString(""+ rechnungsid));
            sql.endInsert();
        }

        dbcon.execSQL(sql);

	}

    /**
     * Same update-or-insert logic as saveTempPosition, applied to a_angebotpos, with angebotsid
     * set to 0.
     */
    public void saveTempAngebotPos(sqlControl dbcon)
	{
        int rechnungsid = 0;
        sqlConstructor sql = new sqlConstructor();

        dbcon.setQuery("SELECT id FROM a_angebotpos WHERE id='"+id+"'");
        dbcon.execSQL();
        if(dbcon.cursorNext())
        {
            sql.prepUpdate("a_angebotpos");
            sql.addValuesUpdate("angebotsid", sql.dbString(""+rechnungsid));
            sql.addValuesUpdate("pos", sql.dbString(pos));
            sql.addValuesUpdate("artikelnr", sql.dbString(artikelnr));
            sql.addValuesUpdate("artikel", sql.dbString(artikel));
            sql.addValuesUpdate("menge", sql.dbString(""+menge));
            sql.addValuesUpdate("einheit", sql.dbString(einheit));
            sql.addValuesUpdate("einzelpreis", sql.dbString(""+einzelpreis));
            sql.addValuesUpdate("gesamtpreis", sql.dbString(""+gesamtpreis));
            sql.addValuesUpdate("einzelpreisN", sql.dbString(""+einzelpreisN));
            sql.addValuesUpdate("gesamtpreisN", sql.dbString(""+gesamtpreisN));
            sql.addValuesUpdate("mwst", sql.dbString(""+mwst));
            sql.addValuesUpdate("mwstprozent", sql.dbString(""+ mwstProzent));
            sql.endUpdate("id="+id);
        }
        else
        {
            sql.prepInsert("a_angebotpos");
            sql.addValues("angebotsid", sql.dbString(""+ rechnungsid));
            sql.addValues("pos", sql.dbString(pos));
            sql.addValues("artikelnr", sql.dbString(artikelnr));
            sql.addValues("artikel", sql.dbString(artikel));
            sql.addValues("menge", sql.dbString(""+ menge));
            sql.addValues("einheit", sql.dbString(einheit));
            sql.addValues("einzelpreis", sql.dbString(""+ einzelpreis));
            sql.addValues("gesamtpreis", sql.dbString("" + gesamtpreis));
            sql.addValues("einzelpreisN", sql.dbString("" + einzelpreisN));
            sql.addValues("gesamtpreisN", sql.dbString("" + gesamtpreisN));
            sql.addValues("mwst", sql.dbString("" + mwst));
            sql.addValues("mwstprozent", sql.dbString("" + mwstProzent));
            sql.endInsert();
        }

        dbcon.execSQL(sql);

	}


	
	/**
	 * Copies article data from a catalog entry; only einzelpreisN and the tax rate are taken, so
	 * einzelpreis, the totals and mwst must still be set by the caller.
	 */
	public void setWarenkatalogdaten(warenkatalogKl w)
	{
		this.artikelnr = w.artikelnr;
		this.artikel = w.bezeichnung;
		this.einzelpreisN = w.verkaufspreis;
        this.einheit = w.einheitString;
        this.mwstProzent = w.mwst;
	}


    /**
     * Returns the single tax rate shared by all items of invoice rid. Grouping by mwstprozent
     * yields one row per distinct rate: rates {19, 19} give 19, {19, 7} give -1, and an invoice
     * without items gives 0.
     */
    public static float getEinheitlicheMwstAufRechnung(sqlControl dbcon, int rid)
    {
        dbcon.setQuery("SELECT mwstprozent FROM a_positionen WHERE rechnungsid='"+rid+"' GROUP BY mwstprozent");
        // Prints the query and the result to standard output on every call.
        System.out.println(dbcon.getQuery());
        dbcon.execSQL();

        int count = 0;
        float mwstp = 0f;
        while(dbcon.cursorNext())
        {
            count++;
            mwstp = tools.stringToFloat(dbcon.getResult("mwstprozent"));
        }

        System.out.println("COUNT"+count+" MWST"+mwstp);

        if(count > 1)
            return -1f;
        else
            return mwstp;
    }


    /**
     * Returns positionKl objects for invoice rid in the database's row order; ids whose load
     * returns null are skipped, and no matching rows give an empty list.
     */
    public static LinkedList getPositionenByRechnungsId(sqlControl dbcon, int rid)
    {

        dbcon.setQuery("SELECT id FROM "+DB+" WHERE rechnungsid="+rid);
        dbcon.execSQL();

        // The ids are read out completely before any item is loaded, because the same dbcon is
        // then passed to the loader and its cursor is not used again here.
        LinkedList idList = new LinkedList();

        while(dbcon.cursorNext())
        {
            idList.add(dbcon.getResult("id"));
        }

        LinkedList posList = new LinkedList();

        for(int i=0; i < idList.size(); i++)
        {
            int id = gt.stringToInt((String)idList.get(i));

            getFromDb get = new getFromDb();
            positionKl p = get.getPositionById(dbcon, id);
            if(p!=null)
            {
                posList.add(p);
            }

        }
       return posList;
    }


    /**
     * Same two-step loading as getPositionenByRechnungsId, over a_bestellpos filtered by
     * bestellid.
     */
    public static LinkedList getPositionenByBestellungsId(sqlControl dbcon, int rid)
    {

        dbcon.setQuery("SELECT id FROM a_bestellpos WHERE bestellid="+rid);
        dbcon.execSQL();

        LinkedList idList = new LinkedList();

        while(dbcon.cursorNext())
        {
            idList.add(dbcon.getResult("id"));
        }

        LinkedList posList = new LinkedList();

        for(int i=0; i < idList.size(); i++)
        {
            int id = gt.stringToInt((String)idList.get(i));

            getFromDb get = new getFromDb();
            positionKl p = get.getBestellPositionById(dbcon, id);
            if(p!=null)
            {
                posList.add(p);
            }

        }
       return posList;
    }


    /**
     * Same two-step loading, over a_angebotpos filtered by angebotsid.
     */
    public static LinkedList getPositionenByAngebotsId(sqlControl dbcon, int rid)
    {

        dbcon.setQuery("SELECT id FROM a_angebotpos WHERE angebotsid="+rid);
        dbcon.execSQL();

        LinkedList idList = new LinkedList();

        while(dbcon.cursorNext())
        {
            idList.add(dbcon.getResult("id"));
        }

        LinkedList posList = new LinkedList();

        for(int i=0; i < idList.size(); i++)
        {
            int id = gt.stringToInt((String)idList.get(i));

            getFromDb get = new getFromDb();
            positionKl p = get.getAngebotPositionById(dbcon, id);
            if(p!=null)
            {
                posList.add(p);
            }

        }
       return posList;
    }


}
