/*
 * Reads and writes a one-row global configuration table through the Statement held by a
 * sqlControl. getValue reads a column from the first row it finds, and setValue updates the named
 * column on every row with a prepared statement. If the table is empty, getValue calls resetDB to
 * create a row with ID 0 and then reads again. Errors are printed to standard error and returned
 * as null or false.
 */
package Kita.Kitadb.tools.dbtools;

import Kita.Kitadb.dbacces.sqlControl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class GlobalConfigToolkit
{
	/**
	 * Delete all entries in the global configuration table
	 * and insert a default empty line.
	 */
 
	public static void resetDB(sqlControl dbcon)
	{
		Statement stmt = dbcon.sqlStm;
		
		try {
			stmt.execute("DELETE FROM global_config");
			stmt.execute("INSERT INTO global_config SET ID='0'");
		} catch (Exception e)
		{
			System.err.println("ERR:GlobalConfigToolkit.resetDB:"+
																e.getMessage());
		}
	}

	/**
	 * return global config value
	 * @param column The configs column
	 * @return The value
	 */
	
	public static Object getValue(sqlControl dbcon, String column)
	{
		Statement stmt = dbcon.sqlStm;
		
		try {
			ResultSet result = 
						stmt.executeQuery("SELECT * FROM global_config");
			
			if( result.next() == true )
				return result.getObject(column);
			else {
				// The table has no rows, so it is reset to one default row and queried again; if
				// that still yields no row, the method returns null.
				resetDB(dbcon);
				result = stmt.executeQuery("SELECT * FROM global_config");
				if( result.next() == true )
					return result.getObject(column);
			}
			
		} catch ( Exception e)
		{
			System.err.println("ERR:GlobalConfigToolkit.getValue:"+
																e.getMessage());
		}
		
		return null;
	}
	
	/**
	 * set global config value
	 */
	
	public static boolean setValue(sqlControl dbcon, String column, Object val)
	{
		Statement stmt = dbcon.sqlStm;
		
		try {
			PreparedStatement ps = stmt.getConnection().prepareStatement(
			"UPDATE global_config SET "+column+"=?");
			ps.setString(1, String.valueOf(val));
			int result = ps.executeUpdate();
			ps.close();
			// This is true only when exactly one row changed, because the UPDATE has no WHERE
			// clause and touches every row.
			if( result != 1 )
				return false;
			else 
				return true;
			
		} catch ( Exception e)
		{
			System.err.println("ERR:GlobalConfigToolkit.setValue:"+
																e.getMessage());
		}
		
		return false;
	}
}
