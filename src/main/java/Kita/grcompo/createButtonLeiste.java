package Kita.grcompo;

import Kita.Kitadb.globalAcces;
import Kita.Kitadb.modulDefinitionloader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * carry out the button-panle and dialog-refering
 */
public class createButtonLeiste {

    private JScrollPane pane;
    private JPanel view;
    private modulDefinitionloader mdf;

    /**
     * create a Box for every button
     * @param mdf The instance of the modulDefinitionloader-Class, which is 
     *            responsible for this objects button-stuff
     */
    public createButtonLeiste(modulDefinitionloader mdf) {
        this.mdf = mdf;
        pane = new JScrollPane();
        view = new JPanel();
        view.setBackground(Color.WHITE);

        pane.add(view);
        // One row per module class, one column, 10 px gaps.
        view.setLayout(new GridLayout(mdf.getClasses().size(), 1, 10, 10));

        for (int i = 0; i < mdf.getClasses().size(); i++) {
            modulDefinitionloader.classdef cldef = (modulDefinitionloader.classdef) mdf.getClasses().elementAt(i);


            addButton(cldef.buttonname, cldef.picturename, cldef.classname, cldef.tooltip);
        }
        // The viewport view is what the scroll pane displays.
        pane.setViewportView(view);
    }

    /**
     * get the component (JScrollPane) containing all buttons of this module
     * @return The component containing all buttons
     */
    public Component getComponent() {
        return pane;
    }

    /**
     * create a button and add it to the view (JPanel)
     * @param classe The class, which sill be called when clicking the button
     * @param tooltip The tooltip-text to the button
     * @param name The name of the button (shown beneith the image)
     * @param bild The filename and path to the image, sowed on the button
     */
    private void addButton(String name, String bild, String classe, String tooltip) {
        try {
            JButton button = new JButton();
            button.setBackground(new Color(255, 255, 255));
            button.setFont(new Font ( "Dialog", Font.PLAIN, 12 ));
            button.setIcon(new ImageIcon(getClass().getResource(bild)));
            // Hover and pressed images are root resources named "hvr" or "clk" plus the path with
            // slashes removed. For example, "/img/a.png" gives "/hvrimga.png" and "/clkimga.png".
            button.setRolloverIcon(new ImageIcon(getClass().getResource("/hvr" + bild.replaceAll("/", ""))));
            button.setRolloverEnabled(true);
            button.setPressedIcon(new ImageIcon(getClass().getResource("/clk" + bild.replaceAll("/", ""))));
            button.setText(name);
            button.setToolTipText(tooltip);
            button.setName(classe);
            button.setHorizontalTextPosition(AbstractButton.CENTER);
            button.setVerticalTextPosition(AbstractButton.BOTTOM);
        
        // indicate this buttons as button
        button.setUI(new MetalButtonUI());
        // set Border to null to not redraw it when rolling over the button
        button.setBorder(null);
        button.setBorderPainted(false);
        button.setFocusPainted(false);
        button.setBackground(Color.white);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        button.addActionListener(new ActionListener() {

            /**
             * @see startDLG()
             */
            public void actionPerformed(ActionEvent evt) {
                JButton button = (JButton) evt.getSource();

                // First reset every registered button, including the clicked one, to its normal
                // images. The clicked button is marked afterwards, so the reset cannot undo the
                // mark.
                Iterator it = ButtonReferer.butVec.iterator();
                while (it.hasNext()) {
                    JButton tmpBut = (JButton) it.next();
                    // ImageIcon.toString gives the icon's description, which for a URL-built icon
                    // is the URL. The part after its last "/" is the pressed file name, and
                    // removing or swapping "clk" gives the other image names.
                    String tmpPressedPic = tmpBut.getPressedIcon().toString();
                    String tmpStdPic = tmpPressedPic.substring(tmpPressedPic.lastIndexOf("/"));
                    tmpBut.requestFocus();
                    tmpBut.setIcon(new ImageIcon(getClass().getResource(tmpStdPic.replaceAll("clk", ""))));
                    tmpBut.setRolloverIcon(new ImageIcon(getClass().getResource(tmpStdPic.replaceAll("clk", "hvr"))));
                }

                // Showing the pressed image both normally and on hover marks this button as
                // selected.
                button.setIcon(button.getPressedIcon());
                button.setRolloverIcon(button.getPressedIcon());
                startDLG(evt,view);
            }
        });
        
        // Registered only after every image has loaded. If a resource is missing, the exception
        // skips both registration and display.
        ButtonReferer.butVec.add(button);

        view.add(button);
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * invoking the dialogs
     * @param evt The ActionEvent, which invokes this method
     * @param view The JPanel, responsible as display for the new JInternalFrame
     */
    private void startDLG(ActionEvent evt, JPanel view) {
        JButton button = (JButton) evt.getSource();

        // The button name holds the class name set in addButton, which is looked up together with
        // the module name.
        globalAcces.manager.openFrame((JInternalFrame)
        globalAcces.manager.cpl.getObject(mdf.getModulname(),button.getName()));
    }
}
