/*
 * Static helpers shared across the desktop application: finding and refreshing internal frames,
 * showing option-pane dialogs whose message sits in a read-only text area, converting between
 * strings and numbers with comma decimals, centering windows and moving elements between arrays
 * and Vectors. The number parsers never throw; on bad input they print to standard error and
 * return zero or null. The only state is one lazily created two-decimal format.
 */
package Kita.Kitadb.tools;

import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.workSpaceControler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class KitaToolkit {
    /**
     * Created on the first call to getStdDecimalFormat and then handed to every caller, so any
     * change to its settings is seen everywhere.
     */
    private static DecimalFormat stddf=null;

    public static void updateDLG(Class frameclass,workSpaceControler manager){
        // Precondition: frameclass must be a dialogDispet type, because the found frame is cast
        // without a check; when no such frame is open nothing happens.
        dialogDispet dd = (dialogDispet)findFrameInstance(frameclass,manager);
        if(dd!=null) dd.updateDLG();
    }
    
    public static JInternalFrame findFrameInstance(Class frameclass,workSpaceControler manager){
        JInternalFrame [] frames = manager.getDesktop().getAllFrames();
        for(int i=0;i<frames.length;i++){
            // Matches the exact runtime class, so a subclass instance is not found; the first
            // match in the desktop's frame order wins, otherwise null.
            if(frames[i].getClass() == frameclass) return frames[i];
        }
        return null;
    }
    
    public static JComponent createTextComponent(String content){
        // Used as the message of the dialogs below; a text area keeps the line breaks of a
        // multi-line message, and being read-only it can still be selected.
        JTextArea text = new JTextArea(content);
        text.setEditable(false);
        text.setBorder(new CompoundBorder(new LineBorder(Color.GRAY,1,true),new EmptyBorder(3,3,3,3)));
        return text;
    }
    
    public static void msgBox(String message){
        msgBox(null,message,JOptionPane.INFORMATION_MESSAGE);
    }
    
    public static void msgBox(Component parent,String message,int msgtyp){
        JOptionPane.showMessageDialog(parent,createTextComponent(message),"Yieldsoft",msgtyp);
    }

        public static boolean questionBox(Component parent,String message){
        int answer = JOptionPane.showConfirmDialog(parent,createTextComponent(message),"Yieldsoft",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
        // Closing the dialog counts like NO and gives false.
        if(answer==JOptionPane.YES_OPTION) return true;
        return false;
    }
    
    public static String inputBox(Component parent,String message){
        // Returns null when the user cancels.
        return JOptionPane.showInputDialog(parent, createTextComponent(message), "Yieldsoft", JOptionPane.QUESTION_MESSAGE);
    }
    
    public static String dblToString(double value){
        // Up to 22 fraction digits, no grouping and trailing zeros dropped: 2.50 gives 2,5 and 3.0
        // gives 3, with the replace turning a point separator into a comma.
        DecimalFormat df = new DecimalFormat("0.######################");
        return df.format(value).replace('.',',');
    }
    
    public static double strToDouble(String value){
            try{
                // Commas become points before parsing, so "1,5 " yields 1.5, but a grouped
                // "1.234,5" becomes "1.234.5", fails and gives 0.0; null input also lands in the
                // catch.
                return Double.parseDouble(value.replaceAll(",",".").trim());
            }catch(Exception e){
                System.err.println("ERR:KitaToolkit.strToDouble:"+e.getMessage());
                return 0.0d;
            }
    }
    
    public static Double strToDouble2(String value){
            try{
                // Same parsing as strToDouble, but failure gives null so callers can tell bad
                // input from a real zero.
                return new Double(Double.parseDouble(value.replaceAll(",",".").trim()));
            }catch(Exception e){
                System.err.println("ERR:KitaToolkit.strToDouble:"+e.getMessage());
                return null;
            }
    }

    public static long strToLong(String value){
            try{
                // No comma handling here: "12 " gives 12, while "1,5", overflow or null log an
                // error and give 0.
                return Long.parseLong(value.trim());
            }catch(Exception e){
                System.err.println("ERR:KitaToolkit.strToLong:"+e.getMessage());
                return 0L;
            }
    }

    public static int strToInt(String value){
            try{
                return Integer.parseInt(value.trim());
            }catch(Exception e){
                System.err.println("ERR:KitaToolkit.strToInt:"+e.getMessage());
                return 0;
            }
    }

    public static Integer strToInteger(String value){
            try{
                return new Integer(Integer.parseInt(value.trim()));
            }catch(Exception e){
                // Unlike the other parsers, a failure is not logged.
                return null;
            }
    }

    public static DecimalFormat getStdDecimalFormat(){
            if(stddf==null) stddf = new DecimalFormat("0.00");
            return stddf;
    }
    
   public static void centerFrame(JFrame frame){
        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
        int y = Toolkit.getDefaultToolkit().getScreenSize().height;
        Dimension size = frame.getSize();
        if(size.width>x) size.width=x;
        // Width is clamped to the screen, and a too-tall frame gets screen height minus 100: on
        // 1920x1080 an 800x1200 frame becomes 800x980 at (560,50).
        if(size.height>y) size.height=y-100;
        x = x/2 - size.width/2;
        y = y/2 - size.height/2;
        frame.setLocation(x,y);
        frame.setSize(size);
    }

    /**
     * Same placement for any Component; an argument statically typed as JFrame goes to the
     * overload above, with identical results.
     */
    public static void centerFrame(Component frame){
        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
        int y = Toolkit.getDefaultToolkit().getScreenSize().height;
        Dimension size = frame.getSize();
        if(size.width>x) size.width=x;
        if(size.height>y) size.height=y-100;
        x = x/2 - size.width/2;
        y = y/2 - size.height/2;
        frame.setLocation(x,y);
        frame.setSize(size);
    }

    public static Vector arrayToVector(Object[] array) {
        Vector dst = new Vector();
        // A null array gives an empty Vector rather than null.
        if(array!=null){
            for(int i=0;i<array.length;i++){
                dst.add(array[i]);
            }
        }
        return dst;
    }

    public static void copyVectorToArray(Vector vector, Object[] array) {
        if(vector==null || array==null) return;
        // Copies only as many elements as both hold; array slots past the vector's size keep their
        // old values.
        for(int i=0;i<vector.size() && i<array.length;i++){
           array[i]=vector.get(i);
        }
    }

}
