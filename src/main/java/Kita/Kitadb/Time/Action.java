/*
 * Callback contract that CalendarPanel invokes when a day label is double-clicked.
 */
package Kita.Kitadb.Time;

public interface Action
{
	abstract public void dblClick();
}
