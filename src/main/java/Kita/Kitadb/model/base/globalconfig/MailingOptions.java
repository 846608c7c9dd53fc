/*
 * Reads the six SMTP settings from global_config once in the constructor; the getters return that
 * snapshot. Later changes in the table need a new instance.
 */
package Kita.Kitadb.model.base.globalconfig;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.tools.dbtools.GlobalConfigToolkit;

/**
 * SMTP-Einstellungen fuer den Mailversand aus der Tabelle global_config
 */
public class MailingOptions {

    private String smtpServer;
    private int smtpPort;
    private String smtpLogin;
    private String smtpPwd;
    private String senderAddress;
    private int smtpAuth;

    public MailingOptions(sqlControl dbcon) {
        // "" + turns whatever getValue returns into a String.
        smtpServer = "" + GlobalConfigToolkit.getValue(dbcon, "smtp_server");
        smtpPort = gt.stringToInt("" + GlobalConfigToolkit.getValue(dbcon, "smtp_port"));
        smtpLogin = "" + GlobalConfigToolkit.getValue(dbcon, "smtp_login");
        smtpPwd = "" + GlobalConfigToolkit.getValue(dbcon, "smtp_pwd");
        senderAddress = "" + GlobalConfigToolkit.getValue(dbcon, "smtp_absender");
        smtpAuth = gt.stringToInt("" + GlobalConfigToolkit.getValue(dbcon, "smtp_auth"));
    }

    public String getSmtpServer() {
        return smtpServer;
    }

    public int getSmtpPort() {
        return smtpPort;
    }

    public String getSmtpLogin() {
        return smtpLogin;
    }

    public String getSmtpPwd() {
        return smtpPwd;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    /** Authentifizierung: smtp_auth ist eine Bitmaske, 1 = mit Login und Passwort */
    public boolean isSmtpAuthFlag(int flag) {
        // All bits of flag must be set, e.g. smtpAuth 3 with flag 1 gives 3&1=1, true; smtpAuth 0
        // gives false.
        return (smtpAuth & flag) == flag;
    }
}
