/*
 * Builds a stacked navigator where each added entry gets a top button, a hidden bottom twin with
 * the same text, and its panel as a card in the centre. Clicks are decoded from the button names.
 * A top click moves every later entry to the bottom stack, and a bottom click moves that entry and
 * every earlier one back up. After each change the card of the last entry still on top is shown.
 */
package Kita.grcompo;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class button_leiste extends javax.swing.JPanel {

    /**
     * One feld per entry in add order; an entry's position here is also its card name.
     */
    private Vector buttons;
    private int buttonsDown;
    /**
     * Next entry index, equal to the number of entries because it rises by one per add.
     */
    private int maxIndex;

    /** Creates new form button_leiste */
    public button_leiste() {
        buttonsDown = 0;
        maxIndex = 0;
        buttons = new Vector();
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        P_up = new JPanel();
        P_down = new JPanel();
        P_middel = new JPanel();

        setLayout(new BorderLayout());

        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        });

        // Vertical BoxLayouts stack the top and bottom buttons in entry order.
        P_up.setLayout(new BoxLayout(P_up, BoxLayout.Y_AXIS));

        add(P_up, BorderLayout.NORTH);

        P_down.setLayout(new BoxLayout(P_down, BoxLayout.Y_AXIS));

        add(P_down, BorderLayout.SOUTH);

        P_middel.setLayout(new CardLayout());

        P_middel.setBackground(new Color(255, 255, 255));
        add(P_middel, BorderLayout.CENTER);

    }//GEN-END:initComponents

    private void formComponentResized(ComponentEvent evt) {//GEN-FIRST:event_formComponentResized
    }//GEN-LAST:event_formComponentResized

    public void addButton(String text, Component panel) {
        JButton jButtonu = new JButton();
        JButton jButtond = new JButton();
        feld buttfeld = new feld();

        jButtonu.setText(text);
        jButtond.setText(text);
        // The name encodes the entry: with maxIndex 2 the bottom button is named 102 and the top
        // one 2, so decoding holds only while there are fewer than 100 entries.
        jButtond.setName("" + (maxIndex + 100));
        jButtonu.setName("" + maxIndex);

        P_down.add(jButtond);
        P_up.add(jButtonu);
        P_middel.add(panel, "" + maxIndex);
        Dimension dim = new Dimension();
        // A width of 3000 lets BoxLayout stretch each button to the panel width while capping its
        // height at 26.
        dim.setSize(3000, 26);
        jButtonu.setMaximumSize(dim);
        jButtond.setMaximumSize(dim);
        // A new entry starts in the top stack, and its bottom twin stays hidden until a later
        // click.
        jButtond.setVisible(false);
        jButtond.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                buttonAction(evt);
            }
        });
        jButtonu.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                buttonAction(evt);
            }
        });
        buttfeld.d_button = jButtond;
        buttfeld.u_button = jButtonu;
        buttfeld.panel = panel;
        buttons.addElement(buttfeld);
        maxIndex++;
        drawPanel();
    }

    private void buttonAction(ActionEvent evt) {
        JButton button = (JButton) evt.getSource();
        int index = getInt(button.getName());
                
        // Example with three entries: clicking top button 0 hides the top buttons of entries 1 and
        // 2 and shows their bottom ones; clicking bottom button 102 then brings entries 2, 1 and 0
        // back up.
        if (index < 100) 
            for (int i = index + 1; i < buttons.size(); i++) {
                feld b_feld = (feld) buttons.elementAt(i);
                b_feld.u_button.setVisible(false);
                b_feld.d_button.setVisible(true);
            }
        else {
             index = index - 100;
            for (int i = index; i >= 0; i--) {
                feld b_feld = (feld) buttons.elementAt(i);
                b_feld.u_button.setVisible(true);
                b_feld.d_button.setVisible(false);
            }
        }
        drawPanel();
    }

    private void drawPanel() {
        CardLayout la = (CardLayout) P_middel.getLayout();

        // Scanning from the end finds the last entry still on top; entry 0's top button is never
        // hidden, so a card is always found once any entry exists.
        for (int i = buttons.size() - 1; i >= 0; i--) {
            feld b_feld = (feld) buttons.elementAt(i);

            if (b_feld.u_button.isVisible()) {
                la.show(P_middel, "" + i);
                break;
            }
        }
    }

    private int getInt(String sint) {
        try {
            return Integer.parseInt(sint);
        } catch (NumberFormatException s) {
            return 0;
        }
    }

    /**
     * Sets every button to the current panel width while keeping its height.
     */
    public void resize() {
        for (int i = 0; i < buttons.size(); i++) {
            feld b_feld = (feld) buttons.elementAt(i);
            b_feld.d_button.setSize(getWidth(), b_feld.d_button.getHeight());
            b_feld.u_button.setSize(getWidth(), b_feld.u_button.getHeight());
        }
    }

    private class feld {

        public JButton u_button;
        public JButton d_button;
        public Component panel;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel P_down;
    private JPanel P_middel;
    private JPanel P_up;
    // End of variables declaration//GEN-END:variables
}
