/*
 * Instantiates the classes named by module definitions and keeps them grouped per module for
 * lookup by index or by name. addModul loads each listed class, and the module's label class,
 * through the system class loader and creates it with its no-argument constructor. It stores the
 * objects in an inner modul record appended to `modules`. Load or instantiation failures are only
 * printed. A module can therefore hold fewer objects than its definition lists, and its
 * buttonpanel can stay null. The getters catch out-of-range indexes and return null, "" or 0
 * instead.
 */
package Kita.Kitadb;

import java.util.Vector;

public class classpreLoader {

    private Vector modules=new Vector();

    public void addModul(modulDefinitionloader mdf){
        
        modul mo=new modul();
        mo.name=mdf.getModulname();
        Class cl;
        for(int i=0; i< mdf.getClasses().size() ; i++){
            try{
                modulDefinitionloader.classdef cldef=(modulDefinitionloader.classdef)mdf.getClasses().elementAt(i);
                

            cl= ClassLoader.getSystemClassLoader().loadClass(cldef.classname);
            // Objects keep definition order minus the failed classes. After a failure, the object
            // indexes used by getObject(int,int) shift against the definition's list.
            mo.classes.addElement(cl.newInstance());
            System.out.println(cldef.classname+" // "+cldef.buttonname+"// "+cldef.picturename);
            }catch(ClassNotFoundException e){
                System.err.println(e);
            }catch(java.lang.InstantiationException e){
                System.err.println(e);
            }catch(IllegalAccessException e){
                System.err.println(e);
            }
        }
        try{
            // The label class is loaded separately from the per-class loop, so a failure here
            // leaves buttonpanel null but still registers the module.
            cl= ClassLoader.getSystemClassLoader().loadClass(mdf.getLableClass());
            mo.buttonpanel=cl.newInstance();
        }catch(ClassNotFoundException e){
                System.err.println(e);
        }catch(java.lang.InstantiationException e){
                System.err.println(e);
        }catch(IllegalAccessException e){
                System.err.println(e);
        }
        // The module is appended even when some or all of its classes failed.
        modules.addElement(mo);
    }

    public Object getLabelAt(int index){
        try{
            modul mo=(modul)modules.elementAt(index);
            return mo.buttonpanel;
        }catch(IndexOutOfBoundsException e){
            System.err.println(e);
            return null;
        }
    }

    public String getModulNameAt(int index){
        try{
            modul mo=(modul)modules.elementAt(index);
            return mo.name;
        }catch(IndexOutOfBoundsException e){
            System.err.println(e);
            return "";
        }
    }

    public int getModulcount(){
        return modules.size();
    }

    /**
     * Returns the first module whose name matches ignoring case, or -1 when none does.
     */
    public int getModulIndex(String name){
        for(int i=0;i<getModulcount();i++){
            if(getModulNameAt(i).compareToIgnoreCase(name)==0){
                return i;
            }
        }
        return -1;
    }

    /**
     * An unknown module name gives index -1. elementAt(-1) then throws an exception that the
     * IndexOutOfBoundsException handler catches, so the result is null. Class names are compared
     * exactly against the fully qualified getName().
     */
    public Object getObject(String modul_name,String classname){
        int mindex=getModulIndex(modul_name);
        try{
            modul mo=(modul)modules.elementAt(mindex);
            for(int i=0;i< mo.classes.size();i++){
                if(mo.classes.elementAt(i).getClass().getName().compareTo(classname)==0){
                    return mo.classes.elementAt(i);
                }
            }
            return null;
        }catch(IndexOutOfBoundsException e){
            System.err.println(e);
            return null;
        }
    }

    public Object getObject(int mind,int clind){
        try{
            modul mo=(modul)modules.elementAt(mind);
            return mo.classes.elementAt(clind);
        }catch(IndexOutOfBoundsException e){
            System.err.println(e);
            return null;
        }
    }

    public int getObjectcount(int mind){
        try{
            modul mo=(modul)modules.elementAt(mind);
            return mo.classes.size();
        }catch(IndexOutOfBoundsException e){
            System.err.println(e);
            return 0;
        }
    }

    private void classInit(modulDefinitionloader mdf){
    }

    /**
     * Per-module record holding the module name, the label-class instance and the instances of the
     * listed classes.
     */
    private class modul{
        public String name;
        public Object buttonpanel;
        public Vector classes=new Vector();

        public modul(){

        }
    }
}
