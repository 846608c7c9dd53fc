package Kita.Kitadb.dialoge;

/**
 * Gehoert zu den Tabellen von calendarDLG und imex; beide halten nur ein Feld dieser Klasse
 * und rufen nichts davon auf.
 */
public class tableCustom
{
}
