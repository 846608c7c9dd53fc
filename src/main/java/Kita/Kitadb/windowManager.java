/*
 * Arranges the visible internal frames of a desktop pane in the mode set by
 * setDefaultWindowOrganizer: 1 tiles them side by side, 3 sizes each to the whole desktop, and any
 * other value cascades them. doOrganize reads the desktop size when called, so it does nothing
 * until the pane has a size.
 */
package Kita.Kitadb;

import Kita.Kitadb.tools.KitaToolkit;

import java.awt.Component;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * Ordnet die offenen Fenster auf dem Desktop an
 * 0 = kaskadieren, 1 = nebeneinander, 3 = alle gross
 */
public class windowManager {

    private JDesktopPane desktop;
    private int organizer = 0;

    public windowManager(JDesktopPane desktop, Vector fenster) {
        this.desktop = desktop;
    }

    public void setDefaultWindowOrganizer(int organizer) {
        this.organizer = organizer;
    }

    private Vector getOpenFrames() {
        Vector offen = new Vector();
        JInternalFrame[] frames = desktop.getAllFrames();
        // Walks getAllFrames backwards, so the last frame returned is arranged first.
        for (int i = frames.length - 1; i >= 0; i--) {
            if (frames[i].isVisible()) {
                offen.add(frames[i]);
            }
        }
        return offen;
    }

    public void doOrganize() {
        Vector offen = getOpenFrames();
        int breite = desktop.getWidth();
        int hoehe = desktop.getHeight();
        if (offen.size() == 0 || breite <= 0 || hoehe <= 0) {
            return;
        }
        for (int i = 0; i < offen.size(); i++) {
            JInternalFrame frame = (JInternalFrame) offen.elementAt(i);
            try {
                // Leaves the maximized state first so setBounds takes effect, and a veto is
                // ignored.
                frame.setMaximum(false);
            } catch (PropertyVetoException e) {
            }
            if (organizer == 1) {
                // With width 1000 and three frames each is 333 wide at x 0, 333 and 666.
                int b = breite / offen.size();
                frame.setBounds(i * b, 0, b, hoehe);
            } else if (organizer == 3) {
                frame.setBounds(0, 0, breite, hoehe);
            } else {
                int versatz = i * 25;
                // Each frame is offset 25 pixels more, so on 800x600 the third is 600x450 at
                // (50,50).
                frame.setBounds(versatz, versatz, breite * 3 / 4, hoehe * 3 / 4);
            }
        }
    }

    public void closeAll() {
        JInternalFrame[] frames = desktop.getAllFrames();
        for (int i = 0; i < frames.length; i++) {
            // Hidden frames are no longer arranged by doOrganize.
            frames[i].setVisible(false);
        }
    }

    public void centerFrame(Component frame) {
        KitaToolkit.centerFrame(frame);
    }
}
