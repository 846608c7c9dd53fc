/*
 * Loads a module definition from a text file of semicolon-ended entries: the first entry becomes
 * the module name, the second the label name, and each later entry is split on '#' into a classdef
 * added to the class list. The getters return null or an empty list until loadDefinition has
 * parsed a file.
 */
package Kita.Kitadb;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

public class modulDefinitionloader {

    /**
     * Holds classdef objects; each successful load appends to it and nothing clears it.
     */
    private Vector classes=new Vector();
    private String modulname;
    private String labelname;

    /**
     * Lines are joined without line breaks, so an entry may span lines; on a read error the
     * exception is printed and nothing is parsed.
     */
    public void loadDefinition(String name){
        File file=new File(name);
        String buffer="";
        try {
            FileReader in =new FileReader(file);
            BufferedReader br =new BufferedReader(in);
            String zeile=br.readLine();
            while(zeile!= null){
                buffer+=zeile;
                zeile=br.readLine();
            }
            br.close();
        }catch(FileNotFoundException e){
            System.out.println(e);
            return;
        }catch(IOException e){
            System.out.println(e);
            return;
        }
        parseit(buffer);
    }

    private void parseit(String buffer){
        // This local list shadows the field and holds only the raw class entries.
        Vector classes=new Vector();
        Vector datas=new Vector();
        // Only text followed by ';' becomes an entry; anything after the last ';' is dropped.
        int index=buffer.indexOf(';');
        while(!(index==-1)){
            try{
                datas.addElement(buffer.substring(0,index));
                buffer=buffer.substring(index+1);
                index=buffer.indexOf(';');
            }catch(IndexOutOfBoundsException e){
                System.out.println(e);
                break;
            }
        }

        for(int i=0;i< datas.size();i++){
            if(i==0){
                modulname=(String)datas.elementAt(i);
            }
            if (i==1){
                labelname=(String)datas.elementAt(i);
            }
            if(i> 1){
                classes.addElement(datas.elementAt(i));
            }
        }

        // Each class entry needs at least three '#'. For example, "Kunde # Neu # neu.gif # Neuer
        // Kunde" gives classname "Kunde", buttonname "Neu", picturename "neu.gif" and tooltip
        // "Neuer Kunde".
        for(int i=0;i<classes.size();i++){
            String cldline=(String)classes.elementAt(i);
            classdef cldef=new classdef();
            cldef.classname=cldline.substring(0,cldline.indexOf('#')).trim();

            cldline=cldline.substring(cldline.indexOf('#')+1);
            cldef.buttonname=cldline.substring(0,cldline.indexOf('#')).trim();

            cldline=cldline.substring(cldline.indexOf('#')+1).trim();
            cldef.picturename=cldline.substring(0,cldline.indexOf('#')).trim();

            // Taking the text after the last '#' skips any further segments between the third '#'
            // and the last one.
            cldline=cldline.substring(cldline.lastIndexOf('#')+1).trim();
            cldef.tooltip=cldline.trim().trim();

            this.classes.addElement(cldef);
        }
    }

    public Vector getClasses(){
        return classes;
    }

    public String getModulname(){
        return modulname;
    }

    public String getLableClass(){
        return labelname;
    }

    public class classdef{
        public String tooltip="";
        public String buttonname="";
        public String picturename="";
        public String classname="";

        public classdef(){

        }

    }

}
