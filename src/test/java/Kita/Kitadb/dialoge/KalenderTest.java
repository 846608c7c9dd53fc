/*
 * Fills the calendar dialog's month table for May 2024 through its private helper, checks which
 * cell each day lands in, and checks that a double click returns the selected day.
 */
package Kita.Kitadb.dialoge;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.swing.JTable;

import org.junit.Test;

public class KalenderTest {

    @Test
    public void monthTableHasDaysInWeekdayColumnsAndDoubleClickPicksDate() throws Exception {
        calendarDLG dlg = new calendarDLG(null, false);
        dlg.date.setDatum(1, 5, 2024);   // 1 May 2024 is a Wednesday, 31 May a Friday
        Field kf = calendarDLG.class.getDeclaredField("kf");
        kf.setAccessible(true);
        ((Kalender_functions) kf.get(dlg)).init_monthtable(dlg.date);
        Field f = calendarDLG.class.getDeclaredField("monthtable");
        f.setAccessible(true);
        JTable t = (JTable) f.get(dlg);

        // May 2024 spans five week rows; column 1 is Monday, so Wednesday the 1st sits in column
        // 3, Sunday the 5th in column 7, and cells outside the month are null.
        assertEquals(5, t.getRowCount());
        assertNull(t.getValueAt(0, 2));
        assertEquals("1", t.getValueAt(0, 3).toString());
        assertEquals("5", t.getValueAt(0, 7).toString());
        assertEquals("6", t.getValueAt(1, 1).toString());
        assertEquals("31", t.getValueAt(4, 5).toString());
        assertNull(t.getValueAt(4, 6));

        t.changeSelection(4, 5, false, false);
        Method click = calendarDLG.class.getDeclaredMethod("click_monatsplanung", MouseEvent.class);
        click.setAccessible(true);
        // The seventh constructor argument is the click count, here 2, and the handler turns it
        // into the date of the selected cell (4, 5).
        click.invoke(dlg, new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
        assertEquals("31.5.2024", dlg.getSelectedDatum().toString(1));
    }
}
