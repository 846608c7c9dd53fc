/*
 * Shows an undecorated splash window during start-up with the program title and version in bold, a
 * status text above it and a progress bar below it. Both are handed out through getters, and the
 * caller writes the status text and the progress into them.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.kitamain;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * Startbild, das waehrend des Programmstarts den Fortschritt anzeigt
 */
public class splashDLG extends JDialog {

    public splashDLG() {
        initComponents();
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        l_titel = new JLabel();
        l_out = new JLabel();
        pb_out = new JProgressBar();

        // Without decoration there is no title bar or close box, only the grey line border.
        setUndecorated(true);
        jPanel1.setLayout(new BorderLayout(5, 5));
        jPanel1.setBackground(Color.WHITE);
        jPanel1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
                BorderFactory.createEmptyBorder(10, 10, 10, 10)));

        l_titel.setFont(new Font("Dialog", Font.BOLD, 18));
        l_titel.setHorizontalAlignment(SwingConstants.CENTER);
        l_titel.setText(kitamain.getTitel() + " " + kitamain.version);
        jPanel1.add(l_titel, BorderLayout.CENTER);

        l_out.setText("Programm wird gestartet");
        jPanel1.add(l_out, BorderLayout.NORTH);
        jPanel1.add(pb_out, BorderLayout.SOUTH);

        getContentPane().add(jPanel1, BorderLayout.CENTER);
        // Fixed size, not pack(), so the splash always has 320 by 200 pixels.
        setSize(320, 200);
    }

    /**
     * Returns the status label itself, so text set on it replaces "Programm wird gestartet".
     */
    public JLabel getOutLabel() {
        return l_out;
    }

    /**
     * The range and value of the bar are not set here and are left to the caller.
     */
    public JProgressBar getOutProg() {
        return pb_out;
    }

    private JPanel jPanel1;
    private JLabel l_titel;
    private JLabel l_out;
    private JProgressBar pb_out;
}
