/*
 * Opens a file by passing its quoted path to the Windows command shell, returning false only if
 * starting the process throws.
 */
package Kita.Kitadb.tools;

public class SystemToolkit {

    public static boolean openFile(String path){
                // Execute the command.
                String cmd = "cmd /c " + "\"" + path + "\"";
                System.out.println("Executing: " + cmd);
                try {
                    Runtime.getRuntime().exec(cmd);
                } catch (Exception ex) {
                    return false;
                }
        return true;
    }

}
