/*
 * Keeps the desktop's internal-frame dialogs in one list, giving each its list position, the
 * current database connection and this manager. init reads the module definitions, preloads their
 * objects and registers each one as a hidden dialog; openFrame or openDialogToSend show them
 * later. setConnection must run before dialogs are registered, because each dialog receives
 * whatever connection is set at that moment. Dialogs also share one small value slot through
 * setAblage and getAblage.
 */
package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.listenDLG;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.tools.accesManager;
import Kita.Kitadb.tools.comServer;

import java.awt.Component;
import java.beans.PropertyVetoException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JProgressBar;

public class workSpaceControler {
	 
	 private ImageIcon windowicon;
	 
	 /**
	  * Each dialog's index is its position here. updateAll casts every entry to dialogDispet and
	  * setAcces casts every entry to accesControl, so every entry must implement both.
	  */
	 private Vector fenster;
	 public windowManager windowmanager;
	 
	 private sqlControl connection;
	 private JDesktopPane desktop;
	 private ClassLoader classloader;
	 public classpreLoader cpl;
	 public modulLookup mdl = new modulLookup(kitamain.basedir+"module");
	 public mainFrame mainframe;
	 
	 private Ablage ablage;
	 
	 public workSpaceControler(JDesktopPane desk) {
	 	classloader = ClassLoader.getSystemClassLoader();
        fenster     = new Vector();
    	desktop     = desk;
        ablage      = new Ablage();
        windowmanager = new windowManager(desktop   ,fenster);
        windowmanager.setDefaultWindowOrganizer(3);
        
        // Makes this instance reachable without a reference, through comServer and globalAcces.
        comServer.setManager(this);
        globalAcces.manager = this;
        
        windowicon = new ImageIcon(getClass().getResource("/winicon.gif"));
	 }

	/**
	 * The object must be a JInternalFrame that implements dialogDispet; null is ignored. The frame
	 * stays hidden until openFrame shows it.
	 */
	public void newDialog(Object dialog) {
		if (dialog!=null)
			{
				fenster.add(dialog);
				dialogDispet disp = (dialogDispet)dialog;
				// lastIndexOf returns the slot just appended, e.g. with three dialogs already
				// listed the new one gets index 3.
				disp.setIndex(fenster.lastIndexOf(dialog));
                Component comp = (Component)dialog;
                desktop.add(comp, JLayeredPane.DEFAULT_LAYER);
                disp.setDBConnection(connection );
                disp.setManager(this);
				JInternalFrame frame = (JInternalFrame)dialog;
                frame.setVisible(false);
				frame.setFrameIcon(windowicon);
			}
	}
	
	/**
	 * Unlike newDialog, the list window is filled by updateDLG and brought to the front at once.
	 */
	public void newListe(String tabellenname,String fenstername)
	{
		listenDLG listendlg = new listenDLG();
		fenster.add(listendlg);
		listendlg.setIndex(fenster.lastIndexOf(listendlg));
		listendlg.setDBConnection(connection);
		listendlg.setName(tabellenname,fenstername);
		listendlg.setManager(this);
		listendlg.setVisible(true);
		listendlg.updateDLG();
		desktop.add(listendlg,JLayeredPane.DEFAULT_LAYER);
		listendlg.toFront();
	}
	
	public void updateAll() {
		Iterator iterator = fenster.iterator();
    	dialogDispet windowobj;
        while (iterator.hasNext()) {
   			windowobj = (dialogDispet)iterator.next();
   			windowobj.updateDLG();
   		}
	}
	
	public void setConnection(sqlControl dbcon)
	{
		connection = dbcon;
	}

	public void closeWindow(int ind)
	{
		
		System.gc();
	}
	
	public JDesktopPane getDesktop()
	{
		return desktop;
	}

	public void setAblage(String ablag, String typ)
	{
		ablage.Typ  = typ;
		ablage.Wert = ablag;
	}
	
	/**
	 * The two-argument setAblage leaves object as it was, so getAblageObject can return an object
	 * stored by an earlier call.
	 */
	public void setAblage(String ablag, String typ,Object object)
	{
		ablage.Typ  = typ;
		ablage.Wert = ablag;
		ablage.object = object;
	}

	/**
	 * Matching ignores case: after setAblage("42","Kind"), getAblage("kind") gives "42" and
	 * getAblage("Gruppe") gives "0". Before any setAblage call Typ is null, so this comparison
	 * throws NullPointerException.
	 */
	public String getAblage(String typ)
	{
		if (ablage.Typ.equalsIgnoreCase(typ))
			return ablage.Wert;
		return "0";
	}

	public Object getAblageObject()
	{
		return ablage.object;
	}

	/**
	 * Every frame opens at (1,1) with size 700 by 480; a vetoed selection is ignored, and the
	 * window manager rearranges the frames before this one is raised.
	 */
	public void openFrame(JInternalFrame frame)
    {
    	frame.setVisible(true);
		frame.setBounds(1,1,700,480);
		if (!frame.isShowing())
			frame.show();
		try {
			frame.setSelected(true);
		} catch (PropertyVetoException e) {}
		windowmanager.doOrganize();
		frame.toFront();
    }

	public class Ablage{
		
		public String Typ;
		public String Wert;
		public Object object;
		
	}
	
	/**
	 * Needs a public no-argument constructor; if instantiation fails, the error is printed and
	 * null is returned.
	 */
	private JInternalFrame newInstanceofDLG(Class cl)
	{
		try {
			Object dialog = cl.newInstance();
			fenster.add(dialog);
			dialogDispet disp = (dialogDispet)dialog;
			disp.setIndex(fenster.lastIndexOf(dialog));
            Component comp = (Component)dialog;
            desktop.add(comp, JLayeredPane.DEFAULT_LAYER);
            disp.setDBConnection(connection );
            disp.setManager(this);
			JInternalFrame frame = (JInternalFrame)dialog;
			frame.setVisible(false);
			return frame;
		} catch (InstantiationException e) {
			System.err.println(e);
		} catch (IllegalAccessException e) {
			System.err.println(e);
		}
		return null;
	}
	
	private Class loadClass(String name)
	{
		try {
			return ClassLoader.getSystemClassLoader().loadClass(name);
		} catch (ClassNotFoundException e) {
			System.err.println(e);
		}
		return null;
	}

	/**
	 * Searches the preloaded objects for an exact class-name match; the first match is opened,
	 * given the sender and switched to receive mode, and no match does nothing.
	 */
	public void openDialogToSend(String classname,comInterf sender)
	{
		for (int m=0;m<cpl.getModulcount();m++)
			{
				for (int i=0;i<cpl.getObjectcount(m);i++)
					{	
						if (cpl.getObject(m,i).getClass().getName().compareTo(classname)==0)
							{	
								openFrame((JInternalFrame)cpl.getObject(m,i));
								comInterf comobject = (comInterf)cpl.getObject(m,i);
								comobject.setSender(sender);
								comobject.modtoRecive();
								
								return;
							}
					}	
				}
	}
	
	/**
	 * Each module definition is added to the preloader first, so getModulcount and getObjectcount
	 * are filled before the registration loop runs.
	 */
	public void init(JLabel out, JProgressBar pb)
	{
		mdl.readMDF();
		cpl = new classpreLoader();
		for (int i=0;i<mdl.getModules().size();i++)
			{
				modulDefinitionloader mdf = (modulDefinitionloader)mdl.getModules().elementAt(i);
				cpl.addModul(mdf);
			}
		pb.setMaximum(cpl.getModulcount());
		pb.setBorderPainted(false);

		
		String modulname;
		for (int m=0;m<cpl.getModulcount();m++)
			{

				for (int i=0;i<cpl.getObjectcount(m);i++)
					{
						try {
							modulname = cpl.getObject(m,i).getClass().getName();
							int letzterPunkt = modulname.lastIndexOf(".");
							// For example, "Kita.Kitadb.dialoge.KindDlg" becomes "KindDlg", then
							// "kinddlg", then "kind" for the status label; an exception here is
							// swallowed, so the object is still registered.
							modulname = modulname.substring(letzterPunkt+1);	// nur letzter string
							modulname = modulname.toLowerCase();
							modulname = modulname.replace("dlg","");	
							out.setText("Initialisiere: "+modulname+"   (Modul "+m+" von "+cpl.getModulcount()+")");
						} catch(Exception e) {}
						newDialog(cpl.getObject(m,i));
						pb.setValue(i);
					}
			}
		mdl.readMDF();
	}
	
	
	/**
	 * Each window asks the access manager for read, write and delete rights by its own group.
	 */
	public void setAcces(accesManager acm)
	{
		Iterator iterator = fenster.iterator();
    	accesControl windowobj;
        while (iterator.hasNext()) {
   			windowobj = (accesControl)iterator.next();
   			windowobj.setAcces(acm.getReadStatus(windowobj.getGroup()),acm.getWriteStatus(windowobj.getGroup()),acm.getDeleteStatus(windowobj.getGroup()));
   		}
		
	}
	
	
}
