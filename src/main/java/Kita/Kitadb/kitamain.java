/*
 * Program entry point. main sets basedir to the working directory and, unless a "debug" argument
 * is given, sends error output to error.log. It then applies the saved skin, shows a splash,
 * starts the database through DBConnector and runs the table update. It opens the main frame,
 * checks the serial, asks for a login when accounts exist and builds the access manager. The order
 * matters: basedir must be set before DBConnector.connect, because the data directory is read from
 * start.ini there. getDBCon hands the shared connection to other code afterwards.
 */
package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.dialoge.splashDLG;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.login.loginDLG;
import Kita.Kitadb.global.tableUpdateKl;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.tools.accesManager;

import Trial.SerialInput;

import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class kitamain {
    private static String titel = "Kfz-Werkstattmaster"; //Name der sagt, was es ist
    public static final String identifier = "Kfz-Werkstatt"; // kurzer String für interne Zwecke
    private static sqlControl dbc;
    public  static accesManager accesmanager;
    public static final String version="12.0.0"; // Wert MUSS immer aus drei Zahlen bestehen, die mit Decimalzeichen getrennt sind!
    public static String[] args;
    public static boolean debug=false;
    public static String basedir=null;
    public static String kitaid="1";
    public static String waehrung="Euro";

    public static workSpaceControler Manager;

    public static void main(String[] arg){
        // The trailing slash lets later code append names directly, as in basedir+"error.log".
        basedir= (System.getProperty("user.dir"))+"/";
        // Any argument equal to "debug", ignoring case, enables debug mode.
        for (int i=0; i < arg.length ;i++){
            if(arg[i].equalsIgnoreCase("debug")){
                debug=true;
            }
        }
        if(!debug) {
            try {
                File f=new File(basedir+"error.log");
                f.createNewFile();
                // The log is truncated on every start. If it cannot be created, error output stays
                // on the console.
                System.setErr(new PrintStream(new FileOutputStream( f,false)));
            }catch(IOException ex) {

            }
        }
        kitamain kita = new kitamain();

        //LaF
        try{
            // The theme pack path is the look-and-feel folder plus the first line of
            // aktuellesLF.alf. Any failure is only logged, and the default look stays.
            lfManager.loadaktuellLF(basedir+"lookandfeel/aktuellesLF.alf");
            lfManager.setLFPath(basedir+"lookandfeel/");
            com.l2fprod.gui.plaf.skin.SkinLookAndFeel.setSkin(com.l2fprod.gui.plaf.skin.SkinLookAndFeel.loadThemePack( lfManager.getLFPath() +lfManager.getaktuellLF() ));
		    SkinLookAndFeel.enable();
	  }catch (Exception e){
            System.err.println("Fehler LaF:"+e);
        }

        splashDLG splash=new splashDLG();
        int x=Toolkit.getDefaultToolkit().getScreenSize().width;
        int y=Toolkit.getDefaultToolkit().getScreenSize().height;
        // Centres a 320 by 200 box. On a 1920x1080 screen, for example, the position is 800, 440.
        // Both values are reused for the serial and login dialogs.
        x=(x / 2) -160;
        y=(y / 2) -100;
        splash.setLocation(x,y);
        splash.setVisible(true);


        // connect ends the program on failure, so dbc is usable from here on.
        dbc=DBConnector.connect(basedir,splash);
	    tableUpdateKl.update(dbc);

        mainFrame desktop=new mainFrame(dbc,splash,kita);
        // The frame fills the screen width and the screen height minus 30 pixels.
        desktop.setSize(Toolkit.getDefaultToolkit().getScreenSize().width,Toolkit.getDefaultToolkit().getScreenSize().height-30);
        desktop.setVisible(true);
        splash.dispose();
        splash=null;

        /****testversion*/
        boolean versionFreigeschaltet=versionControl.checkSerial(dbc);
            // The serial dialog appears only when no valid serial is found and debug mode is off;
            // it is placed at half the splash's vertical position.
            if(!versionFreigeschaltet && !debug){
                SerialInput serial=new SerialInput(desktop,true,dbc);
                serial.setLocation(x,y/2);
                serial.setVisible(true);
            }
			if(versionFreigeschaltet && !debug){
                config.getConfig(dbc,"global_version","serial",false);
            }
        /*end testversion****/

        //****** Show Login
        dbc.setQuery("SELECT COUNT(*) AS anzahl FROM usr_accounts");
        dbc.execSQL();
        int anzahl=0;
        if(dbc.cursorNext()){
            anzahl=dbc.getResultInt("anzahl");
        }
        int userId=0;
        if(anzahl >0){
            loginDLG dlg=new loginDLG(desktop,true);
            dlg.setDBConnection(dbc);
            dlg.setLocation(x,y);
            dlg.setVisible(true);
            userId=dlg.userId;
        }
        accesManager acces=new accesManager(dbc,userId);
        accesmanager=acces;
        desktop.setButtonleiste();
    }

    /**
     * Does nothing; the database is stopped by the shutdown hook that DBConnector registers.
     */
    @Deprecated
    public static void stopDB(){
    }

    public static sqlControl getDBCon(){
        return dbc;
    }
	
	public static String getTitel() {
		return titel;	
	}


}
