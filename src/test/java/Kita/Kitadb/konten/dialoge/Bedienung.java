package Kita.Kitadb.konten.dialoge;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Bedient einen Screen wie ein Benutzer: Felder, Knöpfe (deren Handler) und Meldungsdialoge */
public class Bedienung {

    public static Object feld(Object screen, String name) throws Exception {
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }

    public static void text(Object screen, String name, String text) throws Exception {
        ((JTextComponent) feld(screen, name)).setText(text);
    }

    public static String text(Object screen, String name) throws Exception {
        return ((JTextComponent) feld(screen, name)).getText();
    }

    /** ruft den Handler name(ActionEvent) auf, wie es der Knopf tut */
    public static void klick(Object screen, String name) throws Exception {
        Method m = screen.getClass().getDeclaredMethod(name, ActionEvent.class);
        m.setAccessible(true);
        m.invoke(screen, (Object) null);
    }

    /** Wert der Zeile, deren erste Spalte bezeichnung ist (null wenn es sie nicht gibt) */
    public static String zeile(JTable tb, String bezeichnung) {
        for (int i = 0; i < tb.getRowCount(); i++) {
            if (bezeichnung.equals(("" + tb.getValueAt(i, 0)).trim())) {
                return "" + tb.getValueAt(i, 1);
            }
        }
        return null;
    }

    /** beantwortet die nächsten anzahl Meldungen (JOptionPane) mit option; die Texte kommen in meldungen */
    public static void antworte(final int anzahl, final Object option, final StringBuffer meldungen) {
        Thread t = new Thread() {
            public void run() {
                int n = 0;
                for (int i = 0; i < 600 && n < anzahl; i++) {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()
                                && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                            final JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                            meldungen.append(p.getMessage()).append('\n');
                            n++;
                            try {
                                SwingUtilities.invokeAndWait(new Runnable() {
                                    public void run() {
                                        p.setValue(option);
                                    }
                                });
                            } catch (Exception e) {
                            }
                        }
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }
}
