/*
 * Runs the backup button against a throwaway program directory holding a data folder with one
 * file, a start.ini pointing at that folder and a backup.exe link to the stub in stubs. A security
 * manager turns the expected System.exit into an exception and records its status. The test then
 * polls for the copy, which appears asynchronously, and restores the real base directory in
 * finally.
 */
package Kita.Kitadb.global;

import static Kita.Kitadb.konten.dialoge.Bedienung.*;
import static org.junit.Assert.*;

import Kita.Kitadb.TestDB;
import Kita.Kitadb.kitamain;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;

public class BackupTest {

    @Test
    public void backupBeendetProgrammUndKopiertDatenverzeichnis() throws Exception {
        TestDB.connect();
        backup s = (backup) TestDB.screen(backup.class);
        // eigenes Programmverzeichnis, damit nicht die laufende Test-Datenbank kopiert wird
        File base = Files.createTempDirectory("h7backup").toFile();
        new File(base, "daten/kita").mkdirs();
        Files.writeString(new File(base, "daten/kita/i_inventar.frm").toPath(), "x");
        Files.writeString(new File(base, "start.ini").toPath(), "datadir=" + base + "/daten\n");
        Files.createSymbolicLink(new File(base, "backup.exe").toPath(), new File("stubs/backup.exe").getAbsoluteFile().toPath());
        String basedir = kitamain.basedir;
        final int[] exit = {-1};
        // Permits everything except exit; the status goes into an array because the anonymous
        // class can only capture effectively final locals.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {}
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        kitamain.basedir = base.getPath() + "/";
        try {
            klick(s, "b_backupActionPerformed");
        } catch (InvocationTargetException e) {
            // Reflection wraps the SecurityException thrown from checkExit in an
            // InvocationTargetException.
            assertTrue(e.getCause() instanceof SecurityException);
        } finally {
            System.setSecurityManager(null);
            kitamain.basedir = basedir;
        }
        assertEquals(0, exit[0]);
        File[] kopie = null;
        // Polls up to 100 × 100 ms for a folder under backup that contains kita/i_inventar.frm.
        for (int i = 0; i < 100 && (kopie == null || kopie.length == 0); i++) {
            Thread.sleep(100);
            kopie = new File(base, "backup").listFiles(f -> new File(f, "kita/i_inventar.frm").isFile());
        }
        assertTrue("keine Kopie in " + base + "/backup (stubs/ muss für cmd im PATH stehen)", kopie != null && kopie.length == 1);
    }
}
