/*
 * Collects caller values in insertion order and turns them into an fReport whose header shows each
 * value as a key/value label pair, or as an image for image values, followed by one report column
 * per table column. All setValue calls must come before getReport, which reads the list once.
 * Image positions are computed while the labels are laid out, but the image elements are only
 * added when the anonymous fReport subclass builds its JFreeReport. showReport builds that report
 * and runs it on the parent frame.
 */
package Kita.Kitadb.tools;

import Kita.Kitadb.global.freeReport.fReport;
import Kita.Kitadb.global.freeReport.fReportColumn;
import Kita.Kitadb.global.freeReport.fReportLabel;
import Kita.Kitadb.global.gt;

import java.awt.Frame;
import java.awt.Rectangle;
import java.io.File;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.elementfactory.StaticImageURLElementFactory;

/**
 * Druckbericht: Werte des Aufrufers und die Zeilen einer Tabelle
 * Die XML-Vorlagen gibt es nicht, der Bericht wird mit fReport aufgebaut:
 * erst die Werte in der gesetzten Reihenfolge, dann die Zeilen der Tabelle.
 */
public class print {

    private Frame parent;
    private LinkedList werte = new LinkedList();

    public print(Frame parent) {
        this.parent = parent;
        // Starts the JFreeReport library so it is ready before any report is built.
        JFreeReportBoot.getInstance().start();
    }

    public void setValue(String key, String value) {
        setValue(key, value, false);
    }

    public void setValue(String key, String value, boolean isImage) {
        // Each entry is an Object[] of key, value and a Boolean image flag, and getReport casts
        // entries in exactly this layout.
        werte.add(new Object[] {key, value, isImage});
    }

    public void showReport(JTable table, String layoutPath) {
        getReport(table).executeReport(parent);
    }

    /** der Bericht statt der Vorlage: Werte untereinander (Bilder 30% breit), darunter die Tabelle */
    public fReport getReport(JTable table) {
        final LinkedList bilder = new LinkedList();
        fReport r = new fReport() {
            public JFreeReport getReport() {
                JFreeReport j = super.getReport();
                for (int i = 0; i < bilder.size(); i++) {
                    Object[] b = (Object[]) bilder.get(i);
                    // b[1] is the vertical position in hundredths of gesamthoehe, so y=10 with
                    // gesamthoehe 800 gives 80.
                    int y = (Integer) b[1] * gesamthoehe / 100;
                    int breite = 30 * gesamtbreite / 100;
                    // The height is the width divided by the aspect ratio, which keeps
                    // proportions: width 150 and ratio 1.5 give height 100.
                    j.getReportHeader().addElement(StaticImageURLElementFactory.createImageElement("bild" + i,
                            new Rectangle(0, y, breite, (int) (breite / (Float) b[2])), (java.net.URL) b[0], true, true));
                }
                return j;
            }
        };
        r.table = table;
        int y = 0;
        for (int i = 0; i < werte.size(); i++) {
            Object[] w = (Object[]) werte.get(i);
            String wert = (String) w[1];
            if ((Boolean) w[2]) {
                File f = new File(wert.replace('\\', '/'));
                // A path that is not an existing file is skipped without moving y.
                if (f.isFile()) {
                    try {
                        ImageIcon icon = new ImageIcon(f.getPath());
                        float seitenverhaeltnis = (float) icon.getIconWidth() / icon.getIconHeight();
                        bilder.add(new Object[] {f.toURI().toURL(), y, seitenverhaeltnis});
                        // Advances y by the image height in hundredths of gesamthoehe, rounded up,
                        // plus one unit of gap; gesamtbreite 500, gesamthoehe 800 and ratio 1.5
                        // give ceil(12.5)+1 = 14.
                        y += (int) Math.ceil(30f * fReport.gesamtbreite / fReport.gesamthoehe / seitenverhaeltnis) + 1;
                    } catch (Exception e) {
                        System.out.println("Fehler beim Laden des Bildes " + wert + "\n" + e.getMessage());
                    }
                }
                // Image values never get a text label.
                continue;
            }
            r.addHeaderLabel(new fReportLabel((String) w[0], 0, y, 25));
            r.addHeaderLabel(new fReportLabel(wert, 25, y, 75));
            // Each line of the value takes two units, and an empty value still takes one line.
            y += 2 * Math.max(1, gt.getAnzahlZeilen(wert));
        }
        /* Tabelle beginnt unter dem letzten Wert oder Bild */
        r.addHeaderLabel(new fReportLabel("", 0, y, 100));
        for (int c = 0; c < table.getColumnCount(); c++) {
            // Integer division: three columns get 33 each, and zero columns skip the loop.
            r.addColumn(new fReportColumn(table.getColumnName(c), 100 / table.getColumnCount()));
        }
        return r;
    }
}
