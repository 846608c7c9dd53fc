package Kita.Kitadb.dialoge;

/**
 * Ein Tag in der Monatstabelle des Kalenders (calendarDLG); angezeigt wird der Tag.
 */
public class CellObject
{
    public String day;
    public String month;
    public String year;

    public CellObject(String day, String month, String year)
    {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public String toString()
    {
        return day;
    }
}
