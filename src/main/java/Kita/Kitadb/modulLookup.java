/*
 * Finds module definition files, those ending in ".MDF" in any case, in one folder. readMDF parses
 * each with a modulDefinitionloader and collects them in folder-listing order for getModules.
 */
package Kita.Kitadb;

import java.io.File;
import java.io.FileFilter;
import java.util.Vector;

public class modulLookup {
    
    private File folder;
    private Vector modules=new Vector();
    
    public modulLookup(String folderpath){
        folder=new File(folderpath);
    }

    /**
     * Returns the full path, which loadDefinition needs, or "" for a bad index or a non-directory.
     */
    public String getFile(int at){
        if(folder.isDirectory()){
            File[] file=folder.listFiles(new filter());
            try{
                return file[at].getPath();
            }catch(IndexOutOfBoundsException e){
                return "";
            }
        }
        return "";
    }

    public int getFileCount(){
        return folder.listFiles(new filter()).length;   
    }



    private class filter implements FileFilter{
        
        public filter(){
            
        }
        
        public boolean accept(File pathname){
            String endung= pathname.getName();
            try{ 
                endung=endung.substring(endung.lastIndexOf('.')+1);
            }catch(IndexOutOfBoundsException e){
                return false;
            }
            if(endung.trim().compareToIgnoreCase("MDF")==0){
                return true;
            }
            return false;
        }
    }

    /**
     * Each call appends another full set, so calling it twice duplicates every module.
     */
    public void readMDF(){
        for(int i=0;i< getFileCount();i++){
            modulDefinitionloader mdf=new modulDefinitionloader();
            mdf.loadDefinition(getFile(i));
            modules.addElement(mdf);
        }
    }

    public Vector getModules(){
        return modules;
    }

}
