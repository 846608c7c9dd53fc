package Kita.Kitadb.tools.dbtools;

import Kita.Kitadb.dbacces.sqlControl;

/**
 * This class represents a method toolkit with some useful methods 
 * for database access.
 */

public class DBToolkit
{
	/**
	 * Get first unused primary key id from a table.
	 * @param dbcon The sqlControl object
	 * @param table The table
	 * @param column The primary keys column
	 * @return The first free id.
	 */
	
	public static long getFirstFreeID(sqlControl dbcon, String table, 
														String column)
	{
		// Starts at -1 so that the first probe is id 0; the loop queries ids 0, 1, 2 and so on,
		// one query each, and stops at the first id with no row. With ids 0, 1 and 3 in use, it
		// returns 2.
		long id = -1;
		
		do {
			id++;
			
			dbcon.setQuery("SELECT * FROM " + table + " WHERE " + 
								 column + "='" + id + "'");
						
			dbcon.execSQL();
			
		} while( dbcon.cursorNext() == true );
		
		return id;
	}
}
