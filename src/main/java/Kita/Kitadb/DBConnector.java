/*
 * Starts a local MySQL server process and opens the program's database connection to it. `connect`
 * builds the server command line from the install directory and the data directory, starts the
 * process, then hands an `sqlControl` up to four connection attempts. If these fail and the user
 * data directory does not yet look populated, it copies the installed data there and retries once.
 * The static fields hold state shared by all calls: the cached data directory, the connection and
 * the process. A shutdown hook closes the connection and ends the process. `kitamain.basedir` must
 * be set before the data directory is first resolved.
 */
package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.splashDLG;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

public class DBConnector {


    /**
     * Filled lazily by getUserDataDir; once set, start.ini is not read again for this value.
     */
    private static String userDataDir=null;
    private static final int portNr=3351;
    /**
     * A double quote, wrapped around the path options so the server sees each path as one value.
     */
    private static final String anf="\"";
    private static sqlControl dbc;
    /**
     * Set by connect once the process starts and destroyed by the shutdown hook in stopDB.
     */
    protected static Process mysqlProzess;

    /**
     * Set from the "name" key of start.ini as a side effect of getDBPfadFromIniFile, so it is only
     * filled after the data directory has been resolved.
     */
    public static String alternativName;
    	
    /**
     * For example, a baseDir of "/opt/kita" yields the absolute path of
     * "/opt/kita/mysql/bin/mysqld-opt.exe".
     */
    public static String getMysqlAppPfad(String baseDir){
            File f=new File(getMysqlBasedir(baseDir)+"/bin/mysqld-opt.exe");
            return f.getAbsolutePath();
    }


    public static String getMysqlBasedir(String baseDir) {
        File f=new File(baseDir+"/mysql");
        return f.getAbsolutePath();
    }


    public static String getInstallDatadir(String baseDir) {
        File f=new File(baseDir+"/mysql/data");
        return f.getAbsolutePath();
    }


    /**
     * On the first call, resolves the directory via start.ini and creates it, with parents, if it
     * is missing. Later calls return the cached path.
     */
    public static String getUserDataDir() {
        if(userDataDir==null) {
            File f=getDBPfadFromIniFile();
            if(!f.isDirectory()) {
                f.mkdirs();
            }
            userDataDir=f.getAbsolutePath();
        }
        return userDataDir;
    }

	public DBConnector() {
	}

    public static sqlControl connect(String baseDir,splashDLG splash) {
        return connect(baseDir,splash,false);
    }

    /**
     * zweiterVersuch is true only on the recursive retry after the data copy, which limits the
     * copy-and-retry path to one round.
     */
    public static  sqlControl  connect(String baseDir,splashDLG splash,boolean zweiterVersuch) {
        // Each call adds another hook, so after the copy-and-retry path two hooks call stopDB at
        // shutdown.
        addExitHook();
        splash.getOutLabel().setText("Datenbank starten");
        String exe=getMysqlAppPfad(baseDir);
        String dbBasedir="--basedir="+anf+ getMysqlBasedir(baseDir) +anf;
        String datadir="--datadir="+anf+getUserDataDir()+anf;
        String ip="--bind-address=127.0.0.1";
        String port="--port=" + portNr;
        String messageFileDir="--language="+anf+ getMysqlBasedir(baseDir) +"/share/english"+ anf;
		try {
               ArrayList<String> list=new ArrayList<>();
               list.add(exe);
               
               // add splits each option at spaces, so every space-separated piece becomes its own
               // process argument.
               add(list,dbBasedir);
               add(list,datadir);
               add(list,ip);
               add(list,port);
               add(list,messageFileDir);

                ProcessBuilder pb = new ProcessBuilder(list);
				// Server error output is merged into standard output, so there is a single stream.
				pb.redirectErrorStream(true);
                // Used only for logging: the bracketed list is printed with its commas removed.
                String cmd=String.valueOf(pb.command()).replaceAll(",","");
                System.err.println("Processbuilder:\n"+cmd);
                Process proc=pb.start();
                mysqlProzess=proc;
		} catch (IOException e) {
            String error="MySQL-Prozess konnte nicht gestartet werden:\n"+e.getMessage();
			e.printStackTrace();
            errorExit(error);
        }
        // errorExit ends the program, so execution past this check always has a started process.
        if(mysqlProzess==null){
            String error="MySQL-Prozess konnte nicht gestartet werden";
            errorExit(error);
        }
        System.err.println("MySQL-Prozess wurde gestartet");
        splash.getOutLabel().setText("Verbindung zu Datenbank herstellen");
        // A new sqlControl replaces the previous one on every call, including the retry.
        dbc=new sqlControl();
        dbc.setDriver("org.gjt.mm.mysql.Driver");
        dbc.setDBName("kita");
        dbc.setURL("jdbc:mysql://127.0.0.1:"+portNr);
        dbc.setLogin("root","");
        System.err.println("Verbindung zur DB herstellen");
        String pkt=".";
        boolean connectionOk=false;
        // Up to four attempts, with a two-second pause after each failure, so about eight seconds
        // of waiting at most. The splash text gains one dot per failure: ".", "..", "..." and so
        // on.
        for(int i=0;i<4;i++) {
            connectionOk=dbc.startConnection();
            if(connectionOk) {
                break;
            }
            System.err.println("Versuch "+i+" fehlgeschlagen");
            try {
                Thread.sleep(2000); // dem gerade gestarteten Server Zeit zum Hochfahren geben
            } catch (InterruptedException e) {
            }
            splash.getOutLabel().setText("Verbindung zu Datenbank herstellen"+pkt);
            pkt+=".";
        }
        if(connectionOk){
            System.err.println("DB-Verbindung hergestellt");
            splash.getOutLabel().setText("Zur Datenbank verbunden, Programm wird gestartet");
            return dbc;
        }else {
            // If this is already the retry, or the user directory already holds a copied database,
            // copying again would not help, so the program quits here. errorExit does not return.
            if(zweiterVersuch||wurdeSchonKopiert()) {
                //wenn DB schon im User.dir
                errorExit("Datenbank-Verbindung konnte nicht hergerstellt werden");
            }
            System.err.println("DB-Verbindung konnte nicht hergestellt werden");
            try {
                File copyTo=new File(getUserDataDir());
                splash.getOutLabel().setText("Datenbank einrichten");
                // Existing files at the target are never overwritten. When start.ini names no data
                // directory, source and target are the same path and nothing is copied.
                copyDirectory(new File(getInstallDatadir(baseDir)),copyTo);
            }catch(Exception e) {
                String error="Kopieren der Datenbank fehlgeschlagen: "+e.getMessage();
                errorExit(error);
            }
            // The retry passes true, so a second failure ends in errorExit instead of another
            // copy.
            return connect(baseDir,splash,true);
        }
    }

    /**
     * Logs the message, shows a blocking error dialog and then ends the JVM with status 0.
     */
    private static void errorExit(String error) {
        System.err.println(error);
        error(null, error);
        System.exit(0);
    }


    /**
     * Uses a heuristic based on entry counts. The data counts as copied only if "kita" has more
     * than 100 entries and "mysql" has more than 15. For example, 120 and 10 entries give false,
     * as does a missing folder, where list() returns null.
     */
    private static boolean wurdeSchonKopiert(){
        System.out.println("Test, ob DB schon im Userdir ist");
        File kita=new File(getUserDataDir()+"/kita");
        File mysql=new File(getUserDataDir()+"/mysql");
        if(kita.list()!=null && mysql.list()!=null) {
            //wenn bereits vorhanden, sollten mehr als 100 Files in kita sein
            if(kita.list().length>100 && mysql.list().length>15) {
                return true;
            }
            return false;
        }else {
            return false;
        }
    }

    /**
     * Copies depth-first. A directory is created before its children are visited, so a single
     * mkdir suffices at each level. Files already present at the destination are left untouched.
     */
    private static void copyDirectory(File srcPath, File dstPath) throws IOException {
       if (srcPath.isDirectory()) {
           if (!dstPath.exists()) {
               dstPath.mkdir();
           }

           String files[] = srcPath.list();
           for(int i = 0; i < files.length; i++) {
               copyDirectory(new File(srcPath, files[i]),
                      new File(dstPath, files[i]));
           }
       } else {
       // A source path that is neither a directory nor an existing file ends the whole program.
       if (!srcPath.exists()) {
           System.out.println("File or directory does not exist.");
           System.exit(0);
       } else {
           if(!dstPath.isFile()) {
               InputStream in = new FileInputStream(srcPath);
               OutputStream out = new FileOutputStream(dstPath);

               // Transfer bytes from in to out
               byte[] buf = new byte[1024];
               int len;
               while ((len = in.read(buf)) > 0) {
                   out.write(buf, 0, len);
               }
               in.close();
               out.close();
           }
       }
       }
    }


    /**
     * Reads the "datadir" key from start.ini in kitamain.basedir and replaces the "<user.home>"
     * placeholder with the user.home property. For example, "<user.home>/kitadata" becomes
     * "/home/u/kitadata". Without the ini file or the key, it falls back to the installed data
     * directory.
     */
    public static File getDBPfadFromIniFile(){
        File ini=new File(kitamain.basedir+"/start.ini");
         HashMap<String,String> hm=readIniFile(ini);
         if(hm !=null) {
            alternativName=hm.get("name");
            String db=hm.get("datadir");
            if(db!=null) {
                String userHome=System.getProperty("user.home");
                db=db.replace("<user.home>", userHome );
                File f=new File(db);
                return f;
            }
        }
        return new File(getInstallDatadir(kitamain.basedir));
    }


    /**
     * Parses "key=value" lines into a map with trimmed keys and values. A line that does not split
     * into exactly two parts is skipped: "a=b=c" gives three parts, and "datadir=" gives one
     * because split drops the trailing empty part. A repeated key keeps its last value. The method
     * returns null for a null argument, a non-file or any read error.
     */
    public static HashMap<String,String> readIniFile(File f) {
    	if(f==null) {
    		return null;
    	}
        if(!f.isFile()) {
            return null;
        }
        try {
            FileInputStream fis=new FileInputStream(f);
            BufferedReader in=new BufferedReader(new InputStreamReader(fis));

            String line=null;
            HashMap hm=new HashMap();
            while((line=in.readLine()) !=null) {
               String[] strings=line.split("=");

               if(strings!=null && strings.length==2) {
                  hm.put(strings[0].trim(), strings[1].trim());
               }
		    }
            return hm;
        }catch(Exception e) {
            return null;
        }
    }

    /**
     * Closes the JDBC connection before killing the server process; both steps are skipped while
     * their field is still null.
     */
    private static void stopDB(){
		if(dbc !=null){
			dbc.closeConnection();
		}

		if(mysqlProzess !=null){
			mysqlProzess.destroy();
		}
    }
	
	public static void addExitHook(){
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable(){
            public void run(){
                System.err.println("exit");
                stopDB();
            }
         }
        ));
	}

    private static void add(ArrayList<String> list, String s) {
        for(String p:s.split(" ")){
            list.add(p);
        }
    }

	/**
	 * A null message shows no dialog. A null parent centres the dialog on the screen.
	 */
	public static void error(Component parent, String msg) {
		if(msg==null){
			return;
		}
		JOptionPane.showMessageDialog(parent, msg, "Fehler", JOptionPane.ERROR_MESSAGE);
	}

}
