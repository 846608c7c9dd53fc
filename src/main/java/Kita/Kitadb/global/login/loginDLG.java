/*
 * Login dialog: name and password are checked by checkLogin. It looks up the account by name and
 * compares the stored pwdhash with String.hashCode of the typed password. On success userId is set
 * to the account id and the dialog is disposed; userId stays 0 otherwise. Beenden and the window
 * close box both stop the database and end the program. setDBConnection must be called before
 * checkLogin.
 */
package Kita.Kitadb.global.login;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.kitamain;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Anmeldung: prueft Benutzername und Passwort gegen usr_accounts
 */
public class loginDLG extends javax.swing.JDialog {

    public int userId = 0;
    private sqlControl dbcon;

    public loginDLG(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        e_name = new JTextField();
        jLabel2 = new JLabel();
        e_passwort = new JPasswordField();
        b_ok = new JButton();
        b_abbrechen = new JButton();

        setTitle("Anmeldung");
        // The close box does nothing by itself; the listener sends it down the same path as
        // Beenden.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                b_abbrechenActionPerformed(null);
            }
        });
        jPanel1.setLayout(new GridLayout(3, 2, 5, 5));
        jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        jLabel1.setText("Benutzer:");
        jPanel1.add(jLabel1);
        jPanel1.add(e_name);

        jLabel2.setText("Passwort:");
        jPanel1.add(jLabel2);
        // Enter in the password field also tries to log in.
        e_passwort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_okActionPerformed(evt);
            }
        });
        jPanel1.add(e_passwort);

        b_ok.setText("Anmelden");
        b_ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_okActionPerformed(evt);
            }
        });
        jPanel1.add(b_ok);

        b_abbrechen.setText("Beenden");
        b_abbrechen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_abbrechenActionPerformed(evt);
            }
        });
        jPanel1.add(b_abbrechen);

        getContentPane().add(jPanel1);
        // Enter in the other fields triggers Anmelden.
        getRootPane().setDefaultButton(b_ok);
        pack();
    }

    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
    }

    /**
     * prueft Name und Passwort
     * @return id des Benutzers, 0 wenn die Anmeldung fehlschlaegt
     */
    public int checkLogin(String name, String passwort) {
        // Each single quote is doubled so a quote in the name stays inside the SQL string, e.g.
        // O'Neil becomes 'O''Neil'.
        dbcon.setQuery("SELECT id, pwdhash FROM " + userKl.DB_ACCOUNTS + " WHERE bezeichnung='" + name.replace("'", "''") + "'");
        dbcon.execSQL();
        // Only the first matching row is checked; no row or a different hash gives 0.
        if (dbcon.cursorNext() && dbcon.getResultInt("pwdhash") == passwort.hashCode()) {
            return dbcon.getResultInt("id");
        }
        return 0;
    }

    private void b_okActionPerformed(ActionEvent evt) {
        int id = checkLogin(e_name.getText(), new String(e_passwort.getPassword()));
        if (id <= 0) {
            gt.messageError(this, "Benutzername oder Passwort falsch.");
            // The password is cleared and the name kept for the next try.
            e_passwort.setText("");
            return;
        }
        userId = id;
        dispose();
    }

    //ohne Anmeldung kein Programm
    private void b_abbrechenActionPerformed(ActionEvent evt) {
        // The database is stopped before the JVM exits.
        kitamain.stopDB();
        System.exit(0);
    }

    private JPanel jPanel1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JTextField e_name;
    private JPasswordField e_passwort;
    private JButton b_ok;
    private JButton b_abbrechen;
}
