package Tools.JavaExtensions;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Tools zum anzeigen von Meldungen
 */

public class Message {        
    /**
     * Loaded once when the class is initialised. If the bundle or a title key is missing, an
     * exception is thrown instead of a dialog being shown.
     */
    private static final ResourceBundle res = ResourceBundle.getBundle("Tools.JavaExtensions.Message");
  
    /**
      * Fehler anzeigen
    * @param msg Fehlertext
    */
    public static void error(Component parent ,String msg) {
            // A null message shows no dialog at all.
            if (msg==null) return;
            
            String err = res.getString("Fehler");
            JOptionPane.showMessageDialog(parent, msg, err, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Info anzeigen
     * @param msg Infotext
     */
    public static void info(Component parent, String msg) {            
        
            if (msg==null) return;
            String err = res.getString("Info");
        JOptionPane.showMessageDialog(parent, msg, err, JOptionPane.INFORMATION_MESSAGE);    
    };

    /**
     * Meldung, inclusive dem Ergebniss der Antwort
    * @param msg Meldungstext
    */
    public static boolean yesNo(Component parent, String msg) {            

        int x;

          // A null message counts as "no".
          if (msg==null) return false;
          String conf = res.getString("Bestätigung");
        x = JOptionPane.showConfirmDialog(parent, msg,conf,
                                          JOptionPane.YES_NO_OPTION);
        
          // 0 is YES_OPTION. "No" and closing the dialog both give false.
          if (x == 0)
            return true;
          else
            return false;
    }
    
    /** gibt das input-dialogfeld aus 
     * @param parent das element, in dessem kontext das fenster erscheinen soll
     * @param msg text, welcher im fenster erscheinen soll
     * @param initvalue ein innit-wert, welcher dem user vorgeschlagen wird
     * @return wurde zurückgegeben wird das was der user eingetragen hat
     */
    public static String input(Component parent, String msg, String initvalue) {            

          // A null message returns null, the same result as when the user cancels.
          if (msg==null) return null;          
          return JOptionPane.showInputDialog(parent, msg, initvalue);
    }
}
