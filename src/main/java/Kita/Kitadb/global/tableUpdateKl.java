/*
 * Migrates invoices, delivery notes and orders from the old a_* tables into
 * rechnungsKl/positionsKl records, and removes a_positionen rows whose invoice no longer exists.
 * importNeuesRechnungsmodul runs importRechnungen and then importLieferscheine. Each import first
 * writes the new head record and then its positions, so every position can take the new head's id.
 * Every method issues its SQL through the one sqlControl passed in, calling setQuery before each
 * execSQL.
 */
package Kita.Kitadb.global;

import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.positionKl;
import Kita.Kitadb.adress.klassen.rechnungKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.rechnung.positionsKl;
import Kita.Kitadb.rechnung.rechnungsKl;

import java.util.LinkedList;

public class tableUpdateKl {
	
		/**
		 * Table whose status column performUpdate and resetAllUpdateStatus write.
		 */
		public static final String DB="global_update";
	
		
		
		
		/**
		 * Returns true when at least one invoice id was referenced only by positions and those
		 * positions were deleted. For example, if the positions reference ids 5 and 7 and only 5
		 * exists in a_rechnung, the positions of 7 are deleted, counter becomes 1 and the result
		 * is true.
		 */
		public static boolean checkConsistence(sqlControl dbcon){
			int counter=0;
			//check positionen -> rechnungen
			dbcon.setQuery("SELECT DISTINCT(rechnungsid) FROM a_positionen");
			dbcon.execSQL();
			// All ids are read into this list before the loop, because the loop runs further
			// queries on the same dbcon.
			LinkedList rechnungsidList=new LinkedList();
			while(dbcon.cursorNext()){
				rechnungsidList.add(dbcon.getResult("rechnungsid"));
			}
			for(int i=0;i<rechnungsidList.size();i++){
				String rid=(String)rechnungsidList.get(i);
				dbcon.setQuery("SELECT id FROM a_rechnung WHERE id="+rid);
				dbcon.execSQL();
				// No row means the referenced invoice is gone, so every position pointing to it is
				// removed in one statement.
				if(!dbcon.cursorNext()){
					//wenn solche id nicht existiert dann die position auch löschen
					dbcon.setQuery("DELETE FROM a_positionen WHERE rechnungsid="+rid);
					dbcon.execSQL();
					counter++;					
				}
			}
			
			if(counter==0) return false;
			else return true;
		}
	
	
		public static void update(sqlControl dbcon){
		}
		
		private static void performSQLquery(sqlControl dbcon,String query){
			dbcon.setQuery(query);
			dbcon.execSQL();
		}
		
		/**
		 * Only id 1 does anything: it changes s_stammdaten.finanzamt to text and then sets status
		 * 1 on row 1 of DB. Any other id leaves the database unchanged.
		 */
		private static void performUpdate(sqlControl dbcon, int id){
			if(id==1){
				dbcon.setQuery("ALTER TABLE s_stammdaten MODIFY finanzamt text");
				dbcon.execSQL();
				dbcon.setQuery("UPDATE "+DB+" SET status=1 WHERE id="+id);
				dbcon.execSQL();
				
			}
			
		}
		
		/**
		 * Sets status 0 on every row of DB.
		 */
		private static void resetAllUpdateStatus(sqlControl dbcon){
			dbcon.setQuery("UPDATE "+DB+" SET status=0");
			dbcon.execSQL();
		}
		
		
		/**
		 * Returns the number of invoices plus the number of delivery notes converted. Both counts
		 * include records whose head was not saved.
		 */
		public static int importNeuesRechnungsmodul(sqlControl dbcon){
			getFromDb get=new getFromDb();
			int counter=0;
			
			counter+=importRechnungen(dbcon, get);
			counter+=importLieferscheine(dbcon, get);
			
			
			return counter;
		}
		
		
		/**
		 * Converts every a_rechnung record to a rechnungsKl of type "R", together with its
		 * a_positionen rows including prices and VAT.
		 */
		private static int importRechnungen(sqlControl dbcon, getFromDb get){
			int counter=0;
			String table="a_rechnung";
			String postable="a_positionen";
			LinkedList rechnungsIdList=gt.getIdListFromDb(dbcon, table, "");
			for(int i=0;i<rechnungsIdList.size();i++){
				int id=(Integer)rechnungsIdList.get(i);
				rechnungKl rOld=get.getRechnungById(dbcon, id);
				
				rechnungsKl rNew=new rechnungsKl();
				rNew.typ="R";
				rNew.anrede=rOld.anrede;
				rNew.name=gt.getErsteZeileString(rOld.empfaenger);
				rNew.anschrift=gt.getRestZeilenString(rOld.empfaenger);
				rNew.datum=rOld.datum;
				rNew.brutto=rOld.betragBrutto;
				rNew.netto=rOld.betragNetto;
				rNew.bearbeiter=rOld.bearbeiter;
				rNew.textOben=rOld.text;
				rNew.textUnten=rOld.text2;
				rNew.kontaktnr=rOld.kundennr;
				rNew.nr=rOld.rechnungsnr;
				rNew.context2=rOld.steuernr;
				//alten Status auf die neuen Statuswerte abbilden
				if(rOld.status==1) rNew.status=1;
				else if(rOld.status==2) rNew.status=2;
				else if(rOld.status==3) rNew.status=6;
				else if(rOld.status==4) rNew.status=3;
				else if(rOld.status==5) rNew.status=4;
				
				// The status chain maps old 3 to 6, 4 to 3 and 5 to 4, keeps 1 and 2, and leaves
				// status untouched for any other value. The head is written only when brutto is
				// non-zero, but its positions are still processed.
				if(rNew.brutto!=0) rNew.saveToDb(dbcon);
				
				
				
				//positionen hinzufuegen
				LinkedList positionsIdList=gt.getIdListFromDb(dbcon, postable, "WHERE rechnungsid="+rOld.id);
				for(int j=0;j<positionsIdList.size();j++){
					int pid=(Integer)positionsIdList.get(j);
					positionKl pOld=get.getPositionById(dbcon, pid);
					
					positionsKl pNew=new positionsKl();
					
					pNew.artikelNr=pOld.artikelnr;
					pNew.bezeichnung=pOld.artikel;
					pNew.e_brutto=pOld.einzelpreis;
					pNew.e_netto=pOld.einzelpreisN;
					pNew.g_brutto=pOld.gesamtpreis;
					pNew.g_netto=pOld.gesamtpreisN;
					pNew.mwst_prozent=pOld.mwstProzent;
					pNew.menge=pOld.menge;
					pNew.einheit=pOld.einheit;
					pNew.posNr=pOld.pos;
					// Links the position to the id of rNew, which is read after rNew.saveToDb has
					// run.
					pNew.rechnungsid=rNew.id;
					
					pNew.saveToDb(dbcon);
					
				}
				// Counts every old invoice, whether or not its head was saved.
				counter++;

			}
			
			// The old head and position tables are handed to deleteFromDb only after the loop has
			// copied every record.
			gdb.deleteFromDb(dbcon, table, null);
			gdb.deleteFromDb(dbcon, postable, null);
			
			
			return counter;
		}
		
		
		/**
		 * Converts a_lieferschein records to type "L" heads with no amounts, status or tax number,
		 * and always saves each head.
		 */
		private static int importLieferscheine(sqlControl dbcon, getFromDb get){
			int counter=0;
			String table="a_lieferschein";
			String postable="a_lieferpos";
			LinkedList lieferscheinIdList=gt.getIdListFromDb(dbcon, table, "");
			for(int i=0;i<lieferscheinIdList.size();i++){
				int id=(Integer)lieferscheinIdList.get(i);
				rechnungKl rOld=get.getLieferscheinById(dbcon, id);
				
				rechnungsKl rNew=new rechnungsKl();
				rNew.typ="L";
				rNew.anrede=rOld.anrede;
				rNew.name=gt.getErsteZeileString(rOld.empfaenger);
				rNew.anschrift=gt.getRestZeilenString(rOld.empfaenger);
				rNew.datum=rOld.datum;
				rNew.bearbeiter=rOld.bearbeiter;
				rNew.textOben=rOld.text;
				rNew.textUnten=rOld.text2;
				rNew.kontaktnr=rOld.kundennr;
				rNew.nr=rOld.rechnungsnr;
				
				rNew.saveToDb(dbcon);
				
				
				//positionen hinzufuegen
				LinkedList positionsIdList=gt.getIdListFromDb(dbcon, postable, "WHERE lieferid="+rOld.id);
				// Only article number, name, quantity, unit and position number are copied,
				// because delivery positions carry no prices here.
				for(int j=0;j<positionsIdList.size();j++){
					int pid=(Integer)positionsIdList.get(j);
					positionKl pOld=get.getLieferscheinPositionById(dbcon, pid);
					
					positionsKl pNew=new positionsKl();
					
					pNew.artikelNr=pOld.artikelnr;
					pNew.bezeichnung=pOld.artikel;
					pNew.menge=pOld.menge;
					pNew.einheit=pOld.einheit;
					pNew.posNr=pOld.pos;
					pNew.rechnungsid=rNew.id;
					
					pNew.saveToDb(dbcon);
					
				}
				counter++;
			}
			// Both source tables are handed to deleteFromDb once the loop has copied every
			// delivery note.
			gdb.deleteFromDb(dbcon, table, null);
			gdb.deleteFromDb(dbcon, postable, null);
			
			return counter;
		}
		
		
		
		
		/**
		 * Builds type "B" heads from a_bestellung, and reads their positions from a_bestellpos by
		 * bestellid.
		 */
		private static int importBestellungen(sqlControl dbcon, getFromDb get){
			int counter=0;
			String table="a_bestellung";
			String postable="a_bestellpos";
			LinkedList lieferscheinIdList=gt.getIdListFromDb(dbcon, table, "");
			for(int i=0;i<lieferscheinIdList.size();i++){
				int id=(Integer)lieferscheinIdList.get(i);
				rechnungKl rOld=get.getLieferscheinById(dbcon, id);
				
				rechnungsKl rNew=new rechnungsKl();
				rNew.typ="B";
				rNew.anrede=rOld.anrede;
				rNew.name=gt.getErsteZeileString(rOld.empfaenger);
				rNew.anschrift=gt.getRestZeilenString(rOld.empfaenger);
				rNew.datum=rOld.datum;
				rNew.bearbeiter=rOld.bearbeiter;
				rNew.textOben=rOld.text;
				rNew.textUnten=rOld.text2;
				rNew.kontaktnr=rOld.kundennr;
				rNew.nr=rOld.rechnungsnr;
				
				rNew.saveToDb(dbcon);
				
				
				//positionen hinzufuegen
				LinkedList positionsIdList=gt.getIdListFromDb(dbcon, postable, "WHERE bestellid="+rOld.id);
				for(int j=0;j<positionsIdList.size();j++){
					int pid=(Integer)positionsIdList.get(j);
					positionKl pOld=get.getBestellPositionById(dbcon, pid);
					
					positionsKl pNew=new positionsKl();
					
					pNew.artikelNr=pOld.artikelnr;
					pNew.bezeichnung=pOld.artikel;
					pNew.menge=pOld.menge;
					pNew.einheit=pOld.einheit;
					pNew.posNr=pOld.pos;
					pNew.rechnungsid=rNew.id;
					
					pNew.saveToDb(dbcon);
					
				}
				counter++;
			}
			gdb.deleteFromDb(dbcon, table, null);
			gdb.deleteFromDb(dbcon, postable, null);
			
			return counter;
		}
		
		
	

	
}
