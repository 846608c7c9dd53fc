/*
 * Tracks the selected skin theme pack. Static state shared by the whole program holds the theme
 * name and the theme folder path. The name is read from and written to a one-line file. Instances
 * list the .zip theme packs in a folder by index, for choosing a theme.
 */
package Kita.Kitadb;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

public class lfManager {

    private File folder;
    private Vector lfs=new Vector();
    private static String aktuellLF;
    private static String lfpath;

    public lfManager(String folderpath){
        folder=new File(folderpath);
    }

    public static void setLFPath(String path){
        lfpath=path;
    }

    public static String getLFPath(){
        return lfpath;
    }

    public static void setaktuellLF(String name){
        aktuellLF=name;
    }

    /**
     * Re-lists the folder on every call, in the order listFiles returns. An out-of-range index or
     * a non-directory gives "".
     */
    public String getFile(int at){
        if(folder.isDirectory()){
            File[] file=folder.listFiles(new filter());
            try{
                return file[at].getName();
            }catch(IndexOutOfBoundsException e){
                return "";
            }
        }
        return "";
    }

    public static String getaktuellLF(){
        return aktuellLF;
    }

    /**
     * Only the first line is kept. A missing file leaves aktuellLF unchanged, while an empty file
     * sets it to null.
     */
    public static void loadaktuellLF(String name){
        File file=new File(name);
	if(file.canRead()){
	    System.out.println("can read ");
	}

        String buffer="";
        try {
            FileReader in =new FileReader(file);
            BufferedReader br =new BufferedReader(in);
	    String zeile=br.readLine();
	    br.close();
            aktuellLF=zeile;
        }catch(FileNotFoundException e){
            System.out.println(e);
            return;
        }catch(IOException e){
            System.out.println(e);
            return;
        }
    }

    /**
     * Overwrites the file with the current theme name and no line break, which is the format
     * loadaktuellLF reads back.
     */
    public static void saveaktuellLF(String name){
        File file=new File(name);
        if(file.canWrite()){
            System.out.println("can Write ");
        }

        String buffer="";
        try {
            FileWriter out=new FileWriter(file,false);
            BufferedWriter bw=new BufferedWriter(out);
            bw.write(aktuellLF);
            bw.close();
            out.close();
        }catch(FileNotFoundException e){
            System.out.println(e);
            return;
        }catch(IOException e){
            System.out.println(e);
            return;
        }
    }

    public int getFileCount(){
        return folder.listFiles(new filter()).length;
    }


    private class filter implements FileFilter{

        public filter(){

        }

        /**
         * Takes the text after the last dot, compared ignoring case: "blue.ZIP" passes. A name
         * without a dot is compared as a whole, because lastIndexOf gives -1 and substring starts
         * at 0.
         */
        public boolean accept(File pathname){
            String endung= pathname.getName();
            try{
                endung=endung.substring(endung.lastIndexOf('.')+1);
            }catch(IndexOutOfBoundsException e){
                return false;
            }
            if(endung.trim().compareToIgnoreCase("zip")==0){
                return true;
            }
            return false;
        }
    }

}
