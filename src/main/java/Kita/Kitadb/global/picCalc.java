/*
 * Loads an image file and shows it on a label, scaled to the label's current size.
 */
package Kita.Kitadb.global;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/*
 *  skaliert ein Bild auf die Größe des Labels.
 */


public class picCalc {
    
    public static void showPic(String path,JLabel lable) {
        ImageIcon icon = new ImageIcon(path);
        Image pic = icon.getImage();
        double verh = (double)icon.getIconWidth()/(double)icon.getIconHeight();
        int lh = lable.getHeight();
        int lw = lable.getWidth();
        int ih = icon.getIconHeight();
        int iw = icon.getIconWidth();
        double vh = (double)lh/(double)ih;
        // ih*vh works out to the label height, so a 400 by 300 picture in a 200 by 100 label is
        // drawn at 200 by 100.
        lable.setIcon(new ImageIcon(pic.getScaledInstance(lw,(int)(ih*vh),Image.SCALE_DEFAULT)));        
    }
    
}
