/*
 * Scales an icon to fit a panel and shows it on a label. The longer side of the image is fitted to
 * the matching panel dimension, and the other side keeps the aspect ratio.
 */
package Kita.Kitadb.tools;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;


public class ImageSize {
	static public void loadIconWithOutChooser(JPanel p, JLabel l, ImageIcon i) {
		Image image = i.getImage();
	    double gross=0, klein=0;
		Image scaledImage = null;

	    if(i.getIconHeight() >= i.getIconWidth()) {
	        gross = i.getIconHeight();
	        klein = i.getIconWidth();
	    } else {
	        gross = i.getIconWidth();
	        klein = i.getIconHeight();
	    }

	    // Tall or square images fit the panel height, wide ones the panel width. Example: a
	    // 200x400 icon in a 300-pixel-high panel gives 150x300, drawn at 140x290 after 10 pixels
	    // are taken off each side.
	    if(gross == i.getIconHeight()) {
		    // Uses the panel's current size, so the panel must already be laid out.
		    gross = p.getHeight();
		    klein = (gross / i.getIconHeight()) * i.getIconWidth();
		    scaledImage = image.getScaledInstance((int) klein -10, (int) gross -10, Image.SCALE_SMOOTH);
		} else {
		    gross = p.getWidth();
		    klein = (gross / i.getIconWidth()) * i.getIconHeight();
		    scaledImage = image.getScaledInstance((int) gross -10, (int) klein -10, Image.SCALE_SMOOTH);
		}

		i = new ImageIcon(scaledImage);
		l.setIcon(i);
		l.setText("");
}
}
