/*
 * Fills the month table of the calendar dialog from a Datum: it writes the year and the German
 * month name into the two text fields, clears the table, then walks every day of the month with a
 * GregorianCalendar. Each day becomes a CellObject in its weekday column, and a row is added
 * whenever a Sunday or the last day is reached.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.tools.ChecktNumber;
import Kita.Kitadb.tools.Datum;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Fuellt die Monatstabelle des Kalenders: je Woche eine Zeile, Spalte 0 "Woche von bis",
 * Spalten 1-7 Montag bis Sonntag mit je einem CellObject.
 */
public class Kalender_functions
{
    private JTable monthtable;
    private JTextField jahrtext;
    private JTextField monattext;
    private String[] monate = {"Januar", "Februar", "März", "April", "Mai", "Juni", "Juli",
        "August", "September", "Oktober", "November", "Dezember"};

    public Kalender_functions(JTable monthtable, JTextField jahrtext, JTextField monattext)
    {
        this.monthtable = monthtable;
        this.jahrtext = jahrtext;
        this.monattext = monattext;
    }

    public void init_monthtable(Datum date)
    {
        int monat = ChecktNumber.isInt(date.getMonat());
        int jahr = ChecktNumber.isInt(date.getJahr());
        jahrtext.setText(date.getJahr());
        // monate and GregorianCalendar both count months from 0, so the 1-based month needs the
        // -1.
        monattext.setText(monate[monat - 1]);
        DefaultTableModel model = (DefaultTableModel) monthtable.getModel();
        // Clears the rows of the previously shown month first.
        model.setRowCount(0);
        GregorianCalendar cal = new GregorianCalendar(jahr, monat - 1, 1);
        int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        Object[] zeile = new Object[8];
        int von = 1;
        for (int tag = 1; tag <= max; tag++)
        {
            cal.set(Calendar.DAY_OF_MONTH, tag);
            // Maps DAY_OF_WEEK (Sunday 1 to Saturday 7) to columns Monday 1 to Sunday 7, e.g.
            // Monday (2+5)%7+1=1, Sunday (1+5)%7+1=7.
            int spalte = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            zeile[spalte] = new CellObject("" + tag, "" + monat, "" + jahr);
            if (spalte == 7 || tag == max)
            {
                zeile[0] = von + "." + monat + ". - " + tag + "." + monat + ".";
                model.addRow(zeile);
                // A fresh array leaves empty the columns of a short week, e.g. a month starting on
                // Wednesday gets columns 1-2 null and the label "1.m. - 5.m.".
                zeile = new Object[8];
                von = tag + 1;
            }
        }
    }
}
