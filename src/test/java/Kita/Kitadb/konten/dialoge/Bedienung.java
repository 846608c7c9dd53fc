package Kita.Kitadb.konten.dialoge;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

/** Bedient einen Screen wie ein Benutzer: Felder, Knöpfe (deren Handler) und Meldungsdialoge */
public class Bedienung {

    /**
     * getDeclaredField looks only at fields declared in the screen's own class, not inherited
     * ones.
     */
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
        // The handler gets a null event, so it must not read its argument. Only methods declared
        // in the screen's own class are found.
        Method m = screen.getClass().getDeclaredMethod(name, ActionEvent.class);
        m.setAccessible(true);
        m.invoke(screen, (Object) null);
    }

    /** Wert der Zeile, deren erste Spalte bezeichnung ist (null wenn es sie nicht gibt) */
    public static String zeile(JTable tb, String bezeichnung) {
        for (int i = 0; i < tb.getRowCount(); i++) {
            // A null cell compares as "null". The first match wins.
            if (bezeichnung.equals(("" + tb.getValueAt(i, 0)).trim())) {
                return "" + tb.getValueAt(i, 1);
            }
        }
        return null;
    }

    /**
     * Pending answers in order: option, meldungen and the thread that queued them. Shared across
     * tests and guarded by the class lock.
     */
    private static final LinkedList<Object[]> antworten = new LinkedList<Object[]>();
    private static boolean horcht;

    /**
     * beantwortet die nächsten anzahl Dialoge, die sich öffnen, der Reihe nach mit option: Knopf (Integer),
     * Eingabe (String) oder Datei im Dateiwähler; die Texte der Meldungen kommen in meldungen. Jeder Dialog
     * bekommt beim Öffnen genau eine Antwort, auch wenn er danach noch zu sehen ist.
     * Der Dialog muss im Thread dieses Aufrufs (oder im EDT) erscheinen.
     */
    public static synchronized void antworte(int anzahl, Object option, StringBuffer meldungen) {
        // The window listener is registered once per JVM.
        if (!horcht) {
            Toolkit.getDefaultToolkit().addAWTEventListener(Bedienung::geoeffnet, AWTEvent.WINDOW_EVENT_MASK);
            horcht = true;
        }
        for (int i = 0; i < anzahl; i++) {
            antworten.add(new Object[] {option, meldungen, Thread.currentThread()});
        }
    }

    /** vergisst die Antworten, deren Dialog nicht kam, damit sie keinen Dialog eines anderen Tests treffen */
    public static synchronized void vergiss() {
        antworten.clear();
    }

    private static void geoeffnet(AWTEvent e) {
        // Only the opening of a JDialog containing a JOptionPane or JFileChooser uses up an
        // answer. Other windows leave the queue untouched.
        final Component c = e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof JDialog ? suche((Container) e.getSource()) : null;
        final Object[] a;
        synchronized (Bedienung.class) {
            if (c == null || antworten.isEmpty()) {
                return;
            }
            // Answers are used in the order they were queued.
            a = antworten.removeFirst();
        }
        // The Timer runs on the EDT and retries every 20 ms until the showing thread has reached
        // its wait.
        new Timer(20, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (zeigtNochOhneWarten((Thread) a[2])) {
                    return; // erst antworten, wenn Dialog.show wartet: sonst geht das Schließen verloren
                }
                ((Timer) e.getSource()).stop();
                if (c instanceof JFileChooser) {
                    ((JFileChooser) c).setSelectedFile((File) a[0]);
                    ((JFileChooser) c).approveSelection();
                    return;
                }
                JOptionPane p = (JOptionPane) c;
                // meldungen may be null when the texts are not wanted.
                if (a[1] != null) {
                    ((StringBuffer) a[1]).append(p.getMessage()).append('\n');
                }
                // A String answers an input dialog: the input value is set, then OK.
                if (a[0] instanceof String) {
                    p.setInputValue(a[0]);
                    p.setValue(JOptionPane.OK_OPTION);
                } else {
                    p.setValue(a[0]);
                }
            }
        }).start();
    }

    /** true, solange t in Dialog.show ist, aber noch nicht in dessen Warteschleife (WaitDispatchSupport.enter) */
    private static boolean zeigtNochOhneWarten(Thread t) {
        boolean zeigt = false;
        for (StackTraceElement s : t.getStackTrace()) {
            // Once WaitDispatchSupport.enter is on the stack, the dialog is ready as soon as the
            // thread actually waits.
            if (s.getClassName().equals("java.awt.WaitDispatchSupport") && s.getMethodName().equals("enter")) {
                return t.getState() != Thread.State.WAITING && t.getState() != Thread.State.TIMED_WAITING;
            }
            zeigt |= s.getClassName().equals("java.awt.Dialog") && s.getMethodName().equals("show");
        }
        // If Dialog.show is not on the stack at all, the thread is not blocked by the dialog and
        // the answer can go at once.
        return zeigt;
    }

    private static Component suche(Container c) {
        for (Component k : c.getComponents()) {
            // Depth-first; returns the first JOptionPane or JFileChooser found, null if none.
            Component r = k instanceof JOptionPane || k instanceof JFileChooser ? k : k instanceof Container ? suche((Container) k) : null;
            if (r != null) {
                return r;
            }
        }
        return null;
    }
}
