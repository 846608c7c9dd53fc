/*
 * Lays out a white panel, preferred 100 by 300 pixels, whose centre is a scroll pane around a grey
 * panel holding three placeholder buttons in a ten-row grid. Size changes and bound-property
 * changes on the panel are both routed to the public resize method.
 */
package Kita.grcompo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class buttonContainer extends javax.swing.JPanel {

    /** Creates new form buttonContainer */
    public buttonContainer() {
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        layout = new BorderLayout();
        jScrollPane1 = new JScrollPane();
        jPanel1 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();

        // BorderLayout lets the scroll pane added at CENTER fill the whole panel.
        setLayout(new BorderLayout());

        setBackground(new Color(255, 255, 255));
        setPreferredSize(new Dimension(100, 300));
        setAutoscrolls(true);
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        // Any bound property change on this panel, such as background or font, also triggers
        // resize.
        addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                formPropertyChange(evt);
            }
        });

        // Ten fixed rows with columns derived from the count: three buttons give one column, so
        // each takes a tenth of the height and seven slots stay empty.
        jPanel1.setLayout(new GridLayout(10, 0));

        jPanel1.setBackground(new Color(153, 153, 153));
        jButton1.setText("jButton1");
        jPanel1.add(jButton1);

        jButton2.setText("jButton2");
        jPanel1.add(jButton2);

        jButton3.setText("jButton3");
        jPanel1.add(jButton3);


        // Making the grid the viewport view lets it scroll when it is larger than the visible
        // area.
        jScrollPane1.setViewportView(jPanel1);

        add(jScrollPane1, BorderLayout.CENTER);

    }//GEN-END:initComponents

    private void formPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_formPropertyChange
        resize();

    }//GEN-LAST:event_formPropertyChange

    private void formComponentResized(ComponentEvent evt) {//GEN-FIRST:event_formComponentResized
        resize();
    }//GEN-LAST:event_formComponentResized

    /**
     * Shared by both listeners, so code placed here runs on every resize and every property
     * change.
     */
    public void resize() {
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private BorderLayout layout;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;

    // End of variables declaration//GEN-END:variables
}
