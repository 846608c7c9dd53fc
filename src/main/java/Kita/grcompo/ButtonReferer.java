/*
 * Holds one static, public Vector of JButtons that any class can share.
 */
package Kita.grcompo;

import java.util.Vector;

import javax.swing.JButton;

public class ButtonReferer {
    public static Vector<JButton> butVec = new Vector<JButton>();
}
