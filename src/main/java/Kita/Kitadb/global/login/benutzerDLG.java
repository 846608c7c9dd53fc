/*
 * Manages login accounts in an internal frame. The left table lists usr_accounts through
 * TD_benutzer. Selecting a row loads that user into the name field and into one access combo box
 * per group, and Neu loads a blank userKl. Speichern checks that the name is unique, then saves
 * the name, the password hash if one was typed and the level of every group. setDBConnection must
 * run before use: it builds the table query, creates the group combos and loads the list. gruppen
 * and rechte are parallel lists whose indices must match.
 */
package Kita.Kitadb.global.login;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.util.LinkedList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Benutzer der Anmeldung (usr_accounts) und ihre Zugriffsrechte je Modulgruppe (usr_groups, usr_access)
 */
public class benutzerDLG extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    /** Creates new form benutzerDLG */
    public benutzerDLG() {
        initComponents();
        // Runs after initComponents because it registers on TB_benutzer.
        init();
    }

    private void initComponents()
    {
        mainScrollPane = new javax.swing.JScrollPane();
        mainPanel = new javax.swing.JPanel();
        listScrollPane = new javax.swing.JScrollPane();
        TB_benutzer = new javax.swing.JTable();
        editPanel = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        e_name = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        e_passwort = new javax.swing.JPasswordField();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        B_neu = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        B_loeschen = new javax.swing.JButton();

        setClosable(true);
        // Closing only hides the frame, so it and its contents are kept for reuse.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Benutzer");
        mainPanel.setLayout(new java.awt.BorderLayout());

        listScrollPane.setPreferredSize(new java.awt.Dimension(200, 380));
        TB_benutzer.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null}
            },
            new String [] {
                "Benutzer"
            }
        ) {
            // The list is read-only; editing happens in the fields on the right.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        listScrollPane.setViewportView(TB_benutzer);

        mainPanel.add(listScrollPane, java.awt.BorderLayout.WEST);

        // AbsoluteLayout places children at fixed x, y, width, height; a width or height of -1
        // means the preferred size.
        editPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Benutzer"));
        jLabel1.setText("Name");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 80, 20));

        e_name.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 20, 270, -1));

        jLabel2.setText("Passwort");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 80, 20));

        e_passwort.setToolTipText("leer lassen, um das Passwort nicht zu ändern");
        e_passwort.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_passwort, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 45, 270, -1));

        editPanel.add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 380, 80));

        jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Funktionen"));
        B_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu.setText("Neu");
        B_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neuActionPerformed(evt);
            }
        });

        jPanel3.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 100, 30));

        B_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern.setText("Speichern");
        B_speichern.setToolTipText("Benutzer, Passwort und Rechte speichern");
        B_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichernActionPerformed(evt);
            }
        });

        jPanel3.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 20, 135, 30));

        B_loeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_loeschen.setText("Löschen");
        B_loeschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_loeschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_loeschenActionPerformed(evt);
            }
        });

        jPanel3.add(B_loeschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(255, 20, 115, 30));

        editPanel.add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 95, 380, 65));

        //je Gruppe eine Zeile, wird in setDBConnection gefuellt
        jPanel2.setLayout(new java.awt.GridLayout(0, 2, 5, 5));

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Zugriffsrechte"));
        // Height -1 lets the rights panel grow with the number of groups.
        editPanel.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 165, 380, -1));

        mainPanel.add(editPanel, java.awt.BorderLayout.CENTER);

        mainScrollPane.setViewportView(mainPanel);

        getContentPane().add(mainScrollPane, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void B_neuActionPerformed(java.awt.event.ActionEvent evt) {
        // Clears the selection first so the user does not look like the selected row; the blank
        // userKl then becomes the object Speichern writes.
        TB_benutzer.clearSelection();
        fillFields(new userKl());
    }

    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt) {
        userKl u = aktuellerBenutzer;
        String name = e_name.getText();
        // The name is checked only when it changed, so saving an unchanged name does not find
        // itself, e.g. renaming to "ben" while "ben" exists shows the error and saves nothing.
        if (!name.equals(u.name) && userKl.checkUsernameExists(dbcon, name)) {
            gt.messageError(this, "Der Benutzername \"" + name + "\" ist bereits vergeben.");
            return;
        }
        u.name = name;
        // Runs before the password and the rights, which use u.id.
        u.saveToDb(dbcon);
        // An empty password field keeps the stored hash; otherwise String.hashCode of the text is
        // stored, the same value loginDLG.checkLogin compares.
        if (e_passwort.getPassword().length > 0)
            userKl.savePwdHash(dbcon, u.id, new String(e_passwort.getPassword()).hashCode());
        // Index i of gruppen matches index i of rechte; the selected combo index 0/1/2 is stored
        // as the access level.
        for (int i = 0; i < gruppen.size(); i++)
            u.saveAccess(dbcon, (String) gruppen.get(i), ((JComboBox) rechte.get(i)).getSelectedIndex());
        // The refresh clears the selection, so the saved user is selected again by id to keep it
        // shown.
        updateBenutzerTable();
        gt.selectTableRow(TB_benutzer, TD_benutzer, u.id);
    }

    private void B_loeschenActionPerformed(java.awt.event.ActionEvent evt) {
        // The id is read before deleting, because the row is gone afterwards.
        int id = gt.getSelIdFromTable(TB_benutzer, TD_benutzer);
        if (gdb.deleteFromTable(this, dbcon, TB_benutzer, TD_benutzer, userKl.DB_ACCOUNTS))
        {
            // Access rows are removed only when deleteFromTable reports success.
            userKl.deleteAccessdataByUserId(dbcon, id);
            updateBenutzerTable();
            // Resets the fields so the deleted user is no longer being edited.
            fillFields(new userKl());
        }
    }

    // zeigt Name und Rechte, das Passwort bleibt leer
    private void fillFields(userKl u) {
        // aktuellerBenutzer is the object Speichern changes and saves.
        aktuellerBenutzer = u;
        e_name.setText(u.name);
        // The stored hash cannot be shown; the field stays empty, which means unchanged on save.
        e_passwort.setText("");
        for (int i = 0; i < gruppen.size(); i++)
            ((JComboBox) rechte.get(i)).setSelectedIndex(u.getAccess(dbcon, (String) gruppen.get(i)));
    }

    /** Wird bei Anzeigenwechsel im JTable aufgerufen */
    private void rowSelected() {
        int id = gt.getSelIdFromTable(TB_benutzer, TD_benutzer);
        // Ids of 0 or less are ignored, so clearing the selection keeps the current fields.
        if (id <= 0)
            return;
        fillFields(userKl.getUserById(dbcon, id));
    }

    private void init() {
        TB_benutzer.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                rowSelected();
            }
        });
        // Single selection, so getSelIdFromTable has one row to read.
        TB_benutzer.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    // je Zeile von usr_groups: kein Zugriff / Lesen / Lesen und Schreiben (0/1/2)
    private void initRechte() {
        dbcon.setQuery("SELECT bezeichnung FROM " + userKl.DB_GROUPS + " ORDER BY id");
        dbcon.execSQL();
        // Each group adds its name to gruppen and its combo to rechte in the same step, which
        // keeps the two lists aligned; label and combo fill one row of the two-column grid.
        while (dbcon.cursorNext()) {
            JComboBox c = new JComboBox(new String[] {"kein Zugriff", "Lesen", "Lesen und Schreiben"});
            gruppen.add(dbcon.getResult("bezeichnung"));
            rechte.add(c);
            jPanel2.add(new JLabel(dbcon.getResult("bezeichnung")));
            jPanel2.add(c);
        }
        // Runs after the loop because fillFields walks the combos just created.
        fillFields(new userKl());
    }

    private void updateBenutzerTable() {
        // The selection is cleared before the data reloads.
        TB_benutzer.clearSelection();
        TD_benutzer.update();
    }

    //
    // ================== Interfaceimplementation ==================
    //

    public String getGroup() {
        // Access to this frame is granted through the group "Einstellungen".
        return "Einstellungen";
    }

    /**
     * read is not used; Neu always stays enabled.
     */
    public void setAcces(boolean read, boolean write, boolean delete) {
        B_speichern.setEnabled(write);
        B_loeschen.setEnabled(delete);
    }

    public void setSender(comInterf send) {
        sender = send;
    }

    public void Datas(String typ, String datas) {
    }

    public void modtoRecive() {
    }

    public void updateDLG() {
        updateBenutzerTable();
    }

    public void updateDLG(String schlüssel) {
    }

    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
        // The table is keyed by id, which the selection and delete helpers read.
        TD_benutzer = new tableData(TB_benutzer, dbcon);
        TD_benutzer.setKey("id");
        TD_benutzer.setQuery("SELECT id, bezeichnung FROM " + userKl.DB_ACCOUNTS + " ORDER BY bezeichnung");
        // The combos must exist before updateDLG loads the list and a row can be selected.
        initRechte();
        updateDLG();
    }

    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    public void setIndex(int ind) {
        index = ind;
    }

    public int getIndex() {
        return index;
    }

    private int index; // index des Dlgs im WorkSpaceControler
    private workSpaceControler manager; // interfaceverbindung zum WorkSpaceManager
    private comInterf sender; // interfaceverbindung zum sender
    private sqlControl dbcon; // verbindung zur datenbank
    private userKl aktuellerBenutzer;
    private tableData TD_benutzer;
    /**
     * Group names in usr_groups id order, aligned with rechte.
     */
    private LinkedList gruppen = new LinkedList(); // namen der gruppen (usr_groups)
    private LinkedList rechte = new LinkedList(); // JComboBox je gruppe

    private javax.swing.JButton B_loeschen;
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_speichern;
    private javax.swing.JTable TB_benutzer;
    private javax.swing.JTextField e_name;
    private javax.swing.JPasswordField e_passwort;
    private javax.swing.JPanel editPanel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane listScrollPane;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JScrollPane mainScrollPane;
}
