package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.dialoge.splashDLG;
import Kita.Kitadb.tools.accesManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * Starts the program's database the way kitamain does (DBConnector and the mysqld-opt.exe
 * stand-in), in a new data directory, once for all tests of a run.
 */
public class TestDB {

    private static sqlControl dbc;
    private static mainFrame frame;

    public static synchronized sqlControl connect() throws Exception {
        // The database is started once per run; synchronized keeps parallel callers from starting
        // a second one.
        if (dbc == null) {
            File repo = new File(System.getProperty("user.dir"));
            File base = Files.createTempDirectory("kita").toFile();
            // The links let the program find the checked-out mysql, module and lookandfeel
            // directories under the temporary base without copying them.
            for (String dir : new String[] {"mysql", "module", "lookandfeel"}) {
                Files.createSymbolicLink(new File(base, dir).toPath(), new File(repo, dir).toPath());
            }
            // The data directory lies inside the new base, so each run starts with empty data.
            Files.writeString(new File(base, "start.ini").toPath(), "datadir=" + base + "/data\n");
            // The trailing slash is needed because paths are built as basedir + "lookandfeel/".
            kitamain.basedir = base.getPath() + "/";
            lfManager.setLFPath(kitamain.basedir + "lookandfeel/");
            dbc = DBConnector.connect(kitamain.basedir, new splashDLG());
            // The field is private static, so it is set by reflection.
            Field kitaDbc = kitamain.class.getDeclaredField("dbc"); // as kitamain.main keeps it
            kitaDbc.setAccessible(true);
            kitaDbc.set(null, dbc);
        }
        return dbc;
    }

    /** The main window with every screen of the module files, as kitamain builds it (not shown). */
    public static synchronized workSpaceControler manager() throws Exception {
        if (frame == null) {
            frame = new mainFrame(connect(), new splashDLG(), new kitamain());
            // Set after the frame exists, as the screens look it up through kitamain.
            kitamain.accesmanager = new accesManager(dbc, 0);
        }
        return frame.getManager();
    }

    /** The screen of class cl, as the module files registered it. */
    public static Object screen(Class cl) throws Exception {
        workSpaceControler manager = manager();
        // Returns the very instance the main window uses, so screen state carries over between
        // tests in one run.
        for (int m = 0; m < manager.cpl.getModulcount(); m++) {
            for (int i = 0; i < manager.cpl.getObjectcount(m); i++) {
                if (manager.cpl.getObject(m, i).getClass() == cl) {
                    return manager.cpl.getObject(m, i);
                }
            }
        }
        throw new IllegalStateException(cl.getName() + " is not registered in module/");
    }
}
