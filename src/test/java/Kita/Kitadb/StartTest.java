/*
 * Smoke tests for the start path, run against the connection from TestDB. A fresh schema is
 * expected to have no user accounts and no valid serial. Configuration writes must read back their
 * latest value, and login must match only the right name and password hash. The main window must
 * load its modules and open and close a screen. Tests that write rows delete them again, so
 * usr_accounts stays empty for the count check in the first test.
 */
package Kita.Kitadb;

import static org.junit.Assert.*;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.envSetupDLG;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.login.loginDLG;
import Kita.Kitadb.global.login.userKl;
import Kita.Kitadb.global.versionControl;

import org.junit.Test;

public class StartTest {

    @Test
    public void startPathReachesConnectedDatabaseWithSchema() throws Exception {
        sqlControl dbc = TestDB.connect();
        assertNotNull(dbc);
        dbc.setQuery("SELECT COUNT(*) AS anzahl FROM usr_accounts");
        dbc.execSQL();
        assertTrue(dbc.cursorNext());
        // Zero accounts is what a fresh schema holds, so a test that left a user behind would
        // break this check.
        assertEquals(0, dbc.getResultInt("anzahl"));
    }

    @Test
    public void writeThroughExecSQLIsReadBack() throws Exception {
        sqlControl dbc = TestDB.connect();
        // The same field is written twice and must read back as "zwei", so for this lookup the
        // second write replaces the first rather than adding beside it.
        config.setConfig(dbc, "rg_config", "testfeld", "eins", "Test");
        config.setConfig(dbc, "rg_config", "testfeld", "zwei", "Test");
        assertEquals("zwei", config.getConfig(dbc, "rg_config", "testfeld", true));
        dbc.setQuery("DELETE FROM rg_config WHERE feld='testfeld'");
        dbc.execSQL();
        // After the row is deleted, getConfig is expected to give null rather than an empty
        // string.
        assertNull(config.getConfig(dbc, "rg_config", "testfeld", true));
    }

    @Test
    public void loginAcceptsRightPasswordOnly() throws Exception {
        sqlControl dbc = TestDB.connect();
        userKl u = new userKl();
        u.name = "meister";
        u.saveToDb(dbc);
        // The stored value is String.hashCode of the password, so checkLogin must compare against
        // the same hash of what is typed.
        userKl.savePwdHash(dbc, u.id, "geheim".hashCode());
        try {
            loginDLG dlg = new loginDLG(null, true);
            dlg.setDBConnection(dbc);
            // checkLogin gives the account id on a match and 0 otherwise, as the next two asserts
            // show.
            assertEquals(u.id, dlg.checkLogin("meister", "geheim"));
            assertEquals(0, dlg.checkLogin("meister", "falsch"));
            // A name that is a quoted OR condition must give 0, the same as an unknown user,
            // rather than match any account.
            assertEquals(0, dlg.checkLogin("' OR '1'='1", "geheim"));
        } finally {
            // This runs even when an assertion fails, so the account never stays in usr_accounts.
            dbc.setQuery("DELETE FROM usr_accounts WHERE id=" + u.id);
            dbc.execSQL();
        }
    }

    @Test
    public void licenceStaysClosedOnFreshDatabase() throws Exception {
        assertFalse(versionControl.checkSerial(TestDB.connect()));
    }

    @Test
    public void mainWindowRegistersScreensFromModuleFiles() throws Exception {
        workSpaceControler manager = TestDB.manager();
        // At least one module must have been registered when the manager was built.
        assertTrue(manager.cpl.getModulcount() > 0);
        // die erste Zeile einer Moduldatei ist der Modulname, die zweite die Klasse des Modul-Labels
        for (Object m : manager.mdl.getModules())
            assertEquals("Kita.grcompo.buttonContainer", ((modulDefinitionloader) m).getLableClass());
        envSetupDLG setup = (envSetupDLG) TestDB.screen(envSetupDLG.class);
        manager.openFrame(setup);
        assertTrue(setup.isVisible());
        // closeAll must hide the frame that openFrame showed.
        manager.windowmanager.closeAll();
        assertFalse(setup.isVisible());
    }
}
