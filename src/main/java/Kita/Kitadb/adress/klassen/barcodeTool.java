/*
 * Draws a barcode for a string into a Swing panel. The symbology comes either from an int code or
 * from the text picked in a combo box. The combo overload maps that text to a code and passes it
 * to the int overload. The int overload replaces the panel's contents with the barcode, or clears
 * the panel, and then refreshes it.
 */
package Kita.Kitadb.adress.klassen;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;

public class barcodeTool
{
	static public int EAN = 1;
	static public int CODEBAR = 2;
	static public int CODE128 = 3;

	//typ anhand des gewaehlten Combo-Eintrags bestimmen
public static void setBarcodePanel(String barcodeValue, JPanel barcodePane, JComboBox jcbTypCode128)
{
	int typ = 0;
	String s = (String)jcbTypCode128.getSelectedItem();
	// Only the start of the label is checked. A label matching none of the three prefixes leaves
	// typ at 0, so the int overload clears the panel.
	if(s.startsWith("EAN")) typ = EAN;
	else if(s.startsWith("Codebar")) typ = CODEBAR;
	else if(s.startsWith("Code128")) typ = CODE128;
		
	setBarcodePanel(barcodeValue, barcodePane, typ);
}

public static void setBarcodePanel(String barcodeValue, JPanel barcodePane, int typ)
{
    // An empty value or a typ of 0 or below clears the panel instead of drawing.
    if(barcodeValue.length()>0 && typ > 0)
    {
    	try
    	{
    		Barcode barcode = null;
    		if(typ == EAN)
    		    barcode = BarcodeFactory.createEAN128(barcodeValue);
    		else if(typ == CODEBAR)
    			barcode = BarcodeFactory.createCodabar(barcodeValue);
    		else if(typ == CODE128)
    			barcode = BarcodeFactory.createCode128(barcodeValue);            
		    
	    	// A positive typ other than 1, 2 or 3 leaves barcode null, and the panel keeps its old
	    	// contents.
	    	if(barcode != null)
	    	{
				barcode.setDrawingText(false);
				
				barcodePane.removeAll();
				barcodePane.add(barcode);
	    	}
	     }
		 catch (BarcodeException be)
		 {
		    barcodePane.removeAll();
		 	System.out.println("BARCODE ERROR "+be.getMessage());
		 }
    }
    else
    {
    	barcodePane.removeAll();
    }


    // Runs on every path, so the panel is redrawn after each change.
    barcodePane.updateUI();
}
}
