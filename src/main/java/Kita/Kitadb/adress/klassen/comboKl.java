/*
 * Pairs a lookup-table row id with its display text bezeichnung.
 */
package Kita.Kitadb.adress.klassen;

public class comboKl
{
	public int id;
	public String bezeichnung;	
}
