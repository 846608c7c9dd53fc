/*
 * A Swing internal frame for keeping employee records, built from a table of employees on the left
 * and an edit form with buttons on the right. Selecting a row loads the full record from the
 * database into the form. Neu, Speichern and Löschen write through mitarbeiterKl and dbAccess and
 * then reload the table. When another dialog has switched it into receive mode with modtoRecive, a
 * double click or Übernehmen passes the selected id to that dialog's Datas method and hides the
 * frame. setDBConnection must run before the table or the buttons are used, because it creates the
 * table data and stores the connection.
 */
package Kita.Kitadb.adress.dialoge;

import Kita.Kitadb.adress.klassen.dbAccess;
import Kita.Kitadb.adress.klassen.mitarbeiterKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Mitarbeiter der Firma. Wird von der Rechnung zum Auswaehlen des Bearbeiters geoeffnet (Datas("mitarbeiter", id)).
 */
public class mitarbeiter extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    /** Creates new form mitarbeiter */
    public mitarbeiter() {
        // init has to run after initComponents, because it registers on the selection model of the
        // TB_mitarbeiter table that initComponents creates.
        initComponents();
        init();
    }

    private void initComponents()
    {
        mainScrollPane = new javax.swing.JScrollPane();
        mainPanel = new javax.swing.JPanel();
        listScrollPane = new javax.swing.JScrollPane();
        TB_mitarbeiter = new javax.swing.JTable();
        editPanel = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        e_bezeichnung = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        e_vorname = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        e_name = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        e_position = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        e_strasse = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        e_plz = new javax.swing.JTextField();
        e_ort = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        e_geburtstag = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        e_eintritt = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        e_austritt = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        e_tel = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        e_fax = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        e_handy = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        e_mail = new javax.swing.JTextField();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        e_bemerkung = new javax.swing.JTextArea();
        jPanel4 = new javax.swing.JPanel();
        B_neu = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        B_loeschen = new javax.swing.JButton();
        B_ok = new javax.swing.JButton();

        setClosable(true);
        // Closing only hides the frame, so the same instance keeps its sender, receive flag and
        // loaded table for the next time it is shown.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Mitarbeiter");
        mainPanel.setLayout(new java.awt.BorderLayout());

        listScrollPane.setPreferredSize(new java.awt.Dimension(300, 380));
        // This placeholder model holds one empty row and three columns that cannot be edited; the
        // tableData created in setDBConnection fills the table from its query.
        TB_mitarbeiter.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null}
            },
            new String [] {
                "Name", "Vorname", "Position"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        TB_mitarbeiter.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_mitarbeiterMouseClicked(evt);
            }
        });

        listScrollPane.setViewportView(TB_mitarbeiter);

        mainPanel.add(listScrollPane, java.awt.BorderLayout.WEST);

        editPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        editPanel.setPreferredSize(new java.awt.Dimension(700, 380));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Mitarbeiter"));
        jLabel1.setText("Bezeichnung");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 80, 20));

        e_bezeichnung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_bezeichnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 20, 260, -1));

        jLabel2.setText("Vorname");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 80, 20));

        e_vorname.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_vorname, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 45, 260, -1));

        jLabel3.setText("Name");
        jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 80, 20));

        e_name.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 70, 260, -1));

        jLabel4.setText("Position");
        jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 95, 80, 20));

        e_position.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_position, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 95, 260, -1));

        jLabel5.setText("Straße");
        jPanel1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, 80, 20));

        e_strasse.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_strasse, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 120, 260, -1));

        jLabel6.setText("PLZ, Ort");
        jPanel1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 145, 80, 20));

        e_plz.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_plz, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 145, 60, -1));

        e_ort.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_ort, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 145, 190, -1));

        jLabel7.setText("Geburtstag");
        jPanel1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 80, 20));

        // The tooltip gives the day.month.year form for typed dates, and the Eintritt and Austritt
        // fields carry the same hint.
        e_geburtstag.setToolTipText("TT.MM.JJJJ");
        e_geburtstag.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_geburtstag, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 170, 100, -1));

        jLabel8.setText("Eintritt");
        jPanel1.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 195, 80, 20));

        e_eintritt.setToolTipText("TT.MM.JJJJ");
        e_eintritt.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_eintritt, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 195, 100, -1));

        jLabel9.setText("Austritt");
        jPanel1.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 195, 50, 20));

        e_austritt.setToolTipText("TT.MM.JJJJ");
        e_austritt.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_austritt, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 195, 100, -1));

        editPanel.add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 370, 230));

        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Kontaktdaten"));
        jLabel10.setText("Telefon");
        jPanel2.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 60, 20));

        e_tel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_tel, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, 210, -1));

        jLabel11.setText("Fax");
        jPanel2.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 60, 20));

        e_fax.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_fax, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 45, 210, -1));

        jLabel12.setText("Handy");
        jPanel2.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 60, 20));

        e_handy.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_handy, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 70, 210, -1));

        jLabel13.setText("e-mail");
        jPanel2.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 95, 60, 20));

        e_mail.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_mail, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 95, 210, -1));

        editPanel.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 10, 300, 130));

        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Bemerkung"));
        e_bemerkung.setColumns(20);
        e_bemerkung.setRows(5);
        jScrollPane1.setViewportView(e_bemerkung);

        jPanel3.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        editPanel.add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 145, 300, 95));

        jPanel4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Funktionen"));
        B_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu.setText("Neu");
        B_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neuActionPerformed(evt);
            }
        });

        jPanel4.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 160, 30));

        B_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern.setText("Speichern");
        B_speichern.setToolTipText("Änderungen speichern");
        B_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichernActionPerformed(evt);
            }
        });

        jPanel4.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 20, 160, 30));

        B_loeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_loeschen.setText("Löschen");
        B_loeschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_loeschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_loeschenActionPerformed(evt);
            }
        });

        jPanel4.add(B_loeschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 20, 160, 30));

        B_ok.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
        B_ok.setText("Übernehmen");
        B_ok.setToolTipText("ausgewählten Mitarbeiter übernehmen");
        B_ok.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_okActionPerformed(evt);
            }
        });

        jPanel4.add(B_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 20, 160, 30));

        editPanel.add(jPanel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 250, 690, 65));

        mainPanel.add(editPanel, java.awt.BorderLayout.CENTER);

        mainScrollPane.setViewportView(mainPanel);

        getContentPane().add(mainScrollPane, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void TB_mitarbeiterMouseClicked(java.awt.event.MouseEvent evt) {
        // A double click hands over a record only in receive mode; a single click just changes the
        // selection, and the selection listener then loads that record into the form.
        if (evt.getClickCount() == 2 && transmit)
            mitarbeiterSenden();
    }

    private void B_okActionPerformed(java.awt.event.ActionEvent evt) {
        // Outside receive mode this button does nothing.
        if (transmit)
            mitarbeiterSenden();
    }

    // ausgewaehlten Mitarbeiter an den aufrufenden Dialog senden
    private void mitarbeiterSenden() {
        // An id of zero or less means there is no usable selected row, so nothing is sent and the
        // frame stays open.
        int id = gt.getSelIdFromTable(TB_mitarbeiter, TD_mitarbeiter);
        if (id <= 0)
            return;
        // The id is sent as a decimal string under the type "mitarbeiter"; for example, id 7
        // becomes Datas("mitarbeiter", "7").
        sender.Datas("mitarbeiter", "" + id);
        // Receive mode ends after one handover, so later double clicks or Übernehmen do nothing
        // until modtoRecive is called again.
        transmit = false;
        setVisible(false);
    }

    private void B_neuActionPerformed(java.awt.event.ActionEvent evt) {
        // Clearing the selection matters because readInputData takes the id from the selected row;
        // with no row selected, the next save has no valid id and does not overwrite the employee
        // that was shown before.
        TB_mitarbeiter.clearSelection();
        fillTextFields(null);
    }

    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt) {
        // readInputData builds on aktuellerMitarbeiter, so the object loaded with the row is
        // changed in place before it is saved.
        mitarbeiterKl m = readInputData();
        m.saveToDb(dbcon);
        // If no row was selected, the record still has an id of zero or less after saving, so the
        // id is fetched with getLastId; for example, after Neu and saving, getLastId might give
        // 12, and row 12 is then selected below.
        if (m.id <= 0)
            m.id = dbAccess.getLastId(dbcon, dbAccess.MITARBEITER);
        updateMitarbeiterTable();
        // Selecting the row fires the selection listener, which reads the saved record back from
        // the database into the form and into aktuellerMitarbeiter.
        gt.selectTableRow(TB_mitarbeiter, TD_mitarbeiter, m.id);
    }

    private void B_loeschenActionPerformed(java.awt.event.ActionEvent evt) {
        // delFromTable receives the table and its data so it can find the selected row itself; the
        // list and form are reset only when it returns 1, and any other result leaves both as they
        // are.
        int x = dbAccess.delFromTable(dbcon, TB_mitarbeiter, TD_mitarbeiter, dbAccess.MITARBEITER);
        if (x == 1)
        {
            updateMitarbeiterTable();
            fillTextFields(null);
        }
    }

    /**
     * The form is copied into a mitarbeiterKl, but the id comes from the selected table row and
     * not from aktuellerMitarbeiter, so with no selection the record gets whatever id
     * getSelIdFromTable returns for that case.
     */
    private mitarbeiterKl readInputData() {
        //nicht angezeigte Felder des Mitarbeiters behalten
        mitarbeiterKl m = aktuellerMitarbeiter;
        // If nothing has been loaded or cleared yet, a new empty object takes its place.
        if (m == null)
            m = new mitarbeiterKl();
        m.id = gt.getSelIdFromTable(TB_mitarbeiter, TD_mitarbeiter);
        m.bezeichnung = e_bezeichnung.getText();
        m.vorname = e_vorname.getText();
        m.name = e_name.getText();
        m.position = e_position.getText();
        m.strasse = e_strasse.getText();
        m.plz = e_plz.getText();
        m.ort = e_ort.getText();
        // The birthday goes through setGeburtstag, while entry and exit dates are converted with
        // gt.parseDate and assigned directly; fillTextFields formats all three with
        // gt.sqldateToString.
        m.setGeburtstag(e_geburtstag.getText());
        m.eintritt = gt.parseDate(e_eintritt.getText());
        m.austritt = gt.parseDate(e_austritt.getText());
        m.tel = e_tel.getText();
        m.fax = e_fax.getText();
        m.handy = e_handy.getText();
        m.mail = e_mail.getText();
        m.bemerkung = e_bemerkung.getText();
        return m;
    }

    // leert die Textfelder wenn null
    private void fillTextFields(mitarbeiterKl m) {
        if (m == null)
            m = new mitarbeiterKl();
        // The object shown becomes aktuellerMitarbeiter, which readInputData later fills, so
        // loading and saving work on one shared object.
        aktuellerMitarbeiter = m;
        e_bezeichnung.setText(m.bezeichnung);
        e_vorname.setText(m.vorname);
        e_name.setText(m.name);
        e_position.setText(m.position);
        e_strasse.setText(m.strasse);
        e_plz.setText(m.plz);
        e_ort.setText(m.ort);
        e_geburtstag.setText(gt.sqldateToString(m.geburtstag));
        e_eintritt.setText(gt.sqldateToString(m.eintritt));
        e_austritt.setText(gt.sqldateToString(m.austritt));
        e_tel.setText(m.tel);
        e_fax.setText(m.fax);
        e_handy.setText(m.handy);
        e_mail.setText(m.mail);
        e_bemerkung.setText(m.bemerkung);
    }

    /** Wird bei Anzeigenwechsel im JTable aufgerufen */
    private void rowSelected() {
        // An id of zero or less leaves the form unchanged; otherwise the whole record is read from
        // the database by id, because the table row holds only name, first name and position.
        int id = gt.getSelIdFromTable(TB_mitarbeiter, TD_mitarbeiter);
        if (id <= 0)
            return;
        fillTextFields(mitarbeiterKl.getMitarbeiterById(dbcon, id));
    }

    private void init() {
        // The listener runs on every selection change, including those made by clearSelection and
        // selectTableRow, so selecting a row in code also loads its record; it does not check
        // getValueIsAdjusting, so rowSelected can run more than once for one change.
        TB_mitarbeiter.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                rowSelected();
            }
        });
        // Single selection means at most one employee is selected, which is the one that is
        // loaded, sent, saved or deleted.
        TB_mitarbeiter.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    private void updateMitarbeiterTable() {
        // The selection is cleared before the reload so that it never points at rows from the old
        // contents; callers that need a row selected afterwards select it after this call, as the
        // save handler does.
        TB_mitarbeiter.clearSelection();
        TD_mitarbeiter.update();
    }

    //
    // ================== Interfaceimplementation ==================
    //

    public String getGroup() {
        return "Betriebsabläufe";
    }

    public void setAcces(boolean read, boolean write, boolean delete) {
        // The write right controls the save button and the delete right controls the delete
        // button, while Neu and Übernehmen stay enabled.
        B_speichern.setEnabled(write);
        B_loeschen.setEnabled(delete);
    }

    public void setSender(comInterf send) {
        sender = send;
    }

    public void Datas(String typ, String datas) {
    }

    public void modtoRecive() {
        // This turns on receive mode, so the next double click or Übernehmen sends the selected id
        // to the dialog given to setSender, which therefore has to be set beforehand.
        transmit = true;
    }

    public void updateDLG() {
        updateMitarbeiterTable();
    }

    public void updateDLG(String schlüssel) {
    }

    /**
     * This must be called before the table is loaded or any button is used, because dbcon and
     * TD_mitarbeiter stay null until then.
     */
    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
        // The query loads every employee sorted by name and then first name, and the id column is
        // set as the key that links a table row to its database record.
        TD_mitarbeiter = new tableData(TB_mitarbeiter, dbcon);
        TD_mitarbeiter.setKey("id");
        TD_mitarbeiter.setQuery("SELECT id, name, vorname, position FROM " + dbAccess.MITARBEITER + " ORDER BY name, vorname");
        // The table is filled right away, so the list is ready as soon as the connection is set.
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

    private boolean transmit = false; // zum transmitieren
    private int index; // index des Dlgs im WorkSpaceControler
    private workSpaceControler manager; // interfaceverbindung zum WorkSpaceManager
    private comInterf sender; // interfaceverbindung zum sender
    private sqlControl dbcon; // verbindung zur datenbank
    /**
     * This holds the record last loaded into or cleared from the form; readInputData writes into
     * this object, so fields not shown on the form keep their loaded values when saving.
     */
    private mitarbeiterKl aktuellerMitarbeiter;
    /**
     * This links TB_mitarbeiter to the query set in setDBConnection and is null until that method
     * has run.
     */
    private tableData TD_mitarbeiter;

    private javax.swing.JButton B_loeschen;
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_ok;
    private javax.swing.JButton B_speichern;
    private javax.swing.JTable TB_mitarbeiter;
    private javax.swing.JTextField e_austritt;
    private javax.swing.JTextArea e_bemerkung;
    private javax.swing.JTextField e_bezeichnung;
    private javax.swing.JTextField e_eintritt;
    private javax.swing.JTextField e_fax;
    private javax.swing.JTextField e_geburtstag;
    private javax.swing.JTextField e_handy;
    private javax.swing.JTextField e_mail;
    private javax.swing.JTextField e_name;
    private javax.swing.JTextField e_ort;
    private javax.swing.JTextField e_plz;
    private javax.swing.JTextField e_position;
    private javax.swing.JTextField e_strasse;
    private javax.swing.JTextField e_tel;
    private javax.swing.JTextField e_vorname;
    private javax.swing.JPanel editPanel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane listScrollPane;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JScrollPane mainScrollPane;
}
