/*
 * Stores licence data (computer name, serial, record limit) as config entries under global_version
 * and checks serials online or offline. registerSerial records the machine and serial and then
 * switches to the full version. maxdata is set to -1 for the full version and to the given limit
 * for the demo. All checkVersion overloads return true.
 */
package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class versionControl {

	/**
	 * Config group under which every licence entry is stored.
	 */
	private static final String DB="global_version";
	
	
	
	/**
	 * Returns true for any input.
	 */
	@Deprecated
	public static boolean checkVersion(sqlControl sql, String db){
		return true;
	}
	
	
	@Deprecated
	public static boolean checkVersion(sqlControl sql, Object parent){
		return true;
	}
	
	@Deprecated
	public static boolean checkVersion(sqlControl sql, String db, Object parent){
		return true;
	}
	
	@Deprecated
	public static boolean checkVersion(sqlControl dbcon){
		return true;
	}
	
	/**
	 * Prueft, ob schon ein Rechnername fuer die Freischaltung hinterlegt ist
	 */
	public static boolean checkSerial(sqlControl dbcon){
		// A stored computer name counts as registered, whatever its value.
		String name_db=config.getConfig(dbcon, DB, "computername", true);
		if(name_db==null) return false;
		else return true;
	}
	public static void registerSerial(sqlControl dbcon, String serial){
		// System.getenv returns null when COMPUTERNAME is not defined.
		String computername=System.getenv("COMPUTERNAME");
		config.setConfig(dbcon, DB, "computername", computername, "Name des Rechners auf dem das Programm freigeschaltet wurde");
		config.setConfig(dbcon, DB, "serial", serial, "Serial, mit der das Programm freigeschaltet wurde");
		setVollversion(dbcon);
	}
	public static void setVollversion(sqlControl dbcon){
		// The value -1 marks the full version, with no record limit.
		config.setConfig(dbcon, DB, "maxdata", "-1", "Vollversion");
	}
	public static void setDemo(sqlControl dbcon,int maxdata){
		config.setConfig(dbcon, DB, "maxdata", ""+maxdata, "Demoversion, max. Datensätze");
	}
	
	/**
	 * @return return = -1 -> Valid, return != -1 -> Invalid
	 */
	public static int validateSerialOnline(String serial, String name,String mail,String shop){
		// Returns -1 for a "VALID" reply, 1 for "ERROR1", 2 for "ERROR2", 3 for any other reply
		// and 0 on any exception.
		try{
			serial=clearString(serial);
			name=clearString(name);
			mail=clearString(mail);
			shop=clearString(shop);
			String program ="Kfz-Werkstatt";
			
			URL url = new URL("http://activation.example/validateSerial.php?serial="+serial+"&program="+program+"&name="+name+"&mail="+mail+"&shop="+shop);
			URLConnection conn = url.openConnection();
			
			InputStream stream = conn.getInputStream();
			// The buffer is sized from available(), and a single read fills it.
			int laenge = stream.available();
			byte[] daten = new byte[laenge];
			stream.read(daten);
			String s = new String(daten);
			
			System.out.println(s);
			if(s.equals("VALID")) return -1;
			else if(s.equals("ERROR1")) return 1;
			else if(s.equals("ERROR2")) return 2;
			else return 3; 
			
		}catch(Exception e){
			System.out.println("online activation error: "+e);
			return 0;
		}
	}
	
	/**
	 * Replaces characters that would break the query string with markers, for example "a b&c"
	 * becomes "a%20b(UND)c".
	 */
	private static String clearString(String s){
		s=s.replace("\\", "(BKS)");
		s=s.replace(" ", "%20");
		s=s.replace("&", "(UND)");
		s=s.replace("\"", "(ANF)");
		s=s.replace("'", "(SEM)");
		return s;
	}
	
	
	public static boolean validateOfflineCode(String serial, String code){
		try{
			long codeL=Long.parseLong(code);
			// The multiplication is done in long, so it cannot overflow an int. For example,
			// "a".hashCode() is 97, so the code "291" matches. A negative hash becomes positive
			// through abs, and a non-numeric code or a null serial returns false from the catch.
			long serialL=serial.hashCode()*3L;
			serialL=Math.abs(serialL);
			if(codeL!=serialL) return false;			
			else return true;
		}catch(Exception e){
			return false;
		}
	}
	
	
	
	
	
	
}
