/*
 * Shows inventory records from i_inventar in a Swing internal frame and lets the user search,
 * edit, save and delete them. It also computes and lists Abschreibung rows from i_abschreibung for
 * the selected record. Control runs from the button, checkbox and selection handlers through
 * updateDLG, updateInventarTable and rowSelected, which rebuild TB_main and TB_abschreibung and
 * refill the edit fields. The handlers share dbcon, manager, the combo id lists and TD_main, so
 * setManager and setDBConnection must run before the frame is used. The selected TB_main row
 * decides which record save, print, mail, delete and Berechnen act on, and with no selection a
 * save inserts a new record.
 */
package Kita.Kitadb.inventar.dialoge;

import Kita.Kitadb.adress.klassen.dbAccess;
import Kita.Kitadb.adress.klassen.dbGet;
import Kita.Kitadb.adress.klassen.tools;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.textFocusListener;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.inventar.klassen.inventarKl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.stammdaten.stammdatenKl;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.util.LinkedList;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Works as a child frame of a workSpaceControler: the overrides further down take the manager,
 * index, sender and database connection, report a group name, apply access flags and refresh the
 * view through updateDLG.
 */
public class inventar extends JInternalFrame implements comInterf, dialogDispet, accesControl {

    /**
     * Connection handed in by setDBConnection; it stays null until then, and every loader, save,
     * delete, calculation and report below passes it on.
     */
    private sqlControl dbcon;
    /**
     * One dbGet helper shared for record lookups by id and for filling and extending the three
     * combo boxes.
     */
    private dbGet get = new dbGet();
    private LinkedList abteilungenList; 

    public inventar() {
        initComponents();
        // Single selection keeps getSelectedRow, getKey and getSelIdFromTable pointing at one
        // record, the one that save, print, mail, delete and Berechnen work on.
        TB_main.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_abschreibung.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Fires on every selection change, including the clearSelection calls in
        // B_neuActionPerformed and updateInventarTable and the reselection after a save;
        // rowSelected ignores the resulting -1, so only a real row loads a record.
        TB_main.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelected();
            }
        });
        
        // One textFocusListener instance is shared by every form text field, the search field and
        // the global Inventurdatum field; e_nutzungsdauer and e_prozent do not get it.
        textFocusListener t = new textFocusListener(); 
        E_inventarnr.addFocusListener(t);
        E_bezeichnung.addFocusListener(t);
        E_seriennr.addFocusListener(t);
        E_anzahl.addFocusListener(t);
        E_anschaffungspreis.addFocusListener(t);
        E_hersteller.addFocusListener(t);
        E_bemerkungen.addFocusListener(t);
        E_anschaffungsdatum.addFocusListener(t);
        e_suchen.addFocusListener(t);
        E_inventurdatum.addFocusListener(t);
        E_wartungsdatum.addFocusListener(t);
        E_nächstewartung.addFocusListener(t);
        E_inventurdatumAlle.addFocusListener(t);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Creates every component first, then sets each panel's layout and adds the children at
        // fixed coordinates; the component fields declared at the end of the class are assigned
        // here, so they are null until this method has run.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        seite1 = new javax.swing.JPanel();
        inventardaten = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel6 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        E_nächstewartung = new javax.swing.JTextField();
        E_wartungsdatum = new javax.swing.JTextField();
        E_inventurdatum = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        E_anschaffungsdatum = new javax.swing.JTextField();
        jPanel5 = new javax.swing.JPanel();
        E_inventarnr = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        E_bezeichnung = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        CB_inventargruppe = new javax.swing.JComboBox();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        E_anzahl = new javax.swing.JTextField();
        E_seriennr = new javax.swing.JTextField();
        b_comboInventargruppe_add = new javax.swing.JButton();
        b_comboInventargruppe_del = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        E_anschaffungspreis = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        CB_standort = new javax.swing.JComboBox();
        jLabel19 = new javax.swing.JLabel();
        E_hersteller = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        CB_anschaffungsart = new javax.swing.JComboBox();
        b_comboStandort_add = new javax.swing.JButton();
        b_comboStandort_del = new javax.swing.JButton();
        b_comboAnschaffung_add = new javax.swing.JButton();
        b_comboAnschaffung_del = new javax.swing.JButton();
        jPanel9 = new javax.swing.JPanel();
        E_bemerkungen = new javax.swing.JTextArea();
        jPanel10 = new javax.swing.JPanel();
        E_inventurdatumAlle = new javax.swing.JTextField();
        setInventurdatum = new javax.swing.JButton();
        jPanel11 = new javax.swing.JPanel();
        e_suchen = new javax.swing.JTextField();
        c_such_inr = new javax.swing.JCheckBox();
        c_such_bezeichnung = new javax.swing.JCheckBox();
        c_such_hersteller = new javax.swing.JCheckBox();
        jLabel2 = new javax.swing.JLabel();
        buttons = new javax.swing.JPanel();
        b_email = new javax.swing.JButton();
        b_drucken = new javax.swing.JButton();
        B_neu = new javax.swing.JButton();
        B_löschen = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        b_druckeneinzel = new javax.swing.JButton();
        b_email1 = new javax.swing.JButton();
        abschreibung = new javax.swing.JPanel();
        abschreibungUnter = new javax.swing.JPanel();
        jPanel15 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        TB_abschreibung = new javax.swing.JTable();
        jPanel16 = new javax.swing.JPanel();
        jPanel20 = new javax.swing.JPanel();
        jPanel17 = new javax.swing.JPanel();
        rad_linear = new javax.swing.JRadioButton();
        rad_degressiv = new javax.swing.JRadioButton();
        rad_gwg = new javax.swing.JRadioButton();
        linearPanel = new javax.swing.JPanel();
        e_nutzungsdauer = new javax.swing.JTextField();
        l_nutzungsdauer = new javax.swing.JLabel();
        degressivPanel = new javax.swing.JPanel();
        e_prozent = new javax.swing.JTextField();
        l_nutzungsdauer1 = new javax.swing.JLabel();
        b_calcAbschreibung = new javax.swing.JButton();
        jPanel18 = new javax.swing.JPanel();
        jPanel19 = new javax.swing.JPanel();
        jPanel14 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_main = new javax.swing.JTable();

        // Closing only hides the frame (HIDE_ON_CLOSE), so the same instance keeps its connection,
        // loaded tables and form content when it is shown again.
        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setTitle("Inventar");
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel8.setLayout(new java.awt.BorderLayout());

        jPanel8.setPreferredSize(new java.awt.Dimension(720, 500));
        seite1.setLayout(new java.awt.BorderLayout());

        // AbsoluteConstraints take x, y, width and height in pixels, and -1 for width or height
        // means the preferred size, so moving or resizing a field means editing these numbers.
        inventardaten.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        inventardaten.setPreferredSize(new java.awt.Dimension(710, 500));
        inventardaten.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 240, -1, 60));

        inventardaten.add(jPanel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 570, -1, 40));

        jPanel4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Daten"));
        jLabel7.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel7.setText("Inventurdatum");
        jPanel4.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 90, -1));

        jLabel8.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel8.setText("Wartungsdatum");
        jPanel4.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 100, -1));

        jLabel9.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel9.setText("nächste Wartung");
        jPanel4.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 100, -1));

        E_nächstewartung.setToolTipText("");
        // The setNextFocusableComponent calls form a Tab chain: E_inventarnr, E_bezeichnung,
        // E_seriennr, E_anzahl, E_anschaffungspreis, E_hersteller, E_anschaffungsdatum,
        // E_inventurdatum, E_wartungsdatum, E_nächstewartung, then E_bemerkungen.
        E_nächstewartung.setNextFocusableComponent(E_bemerkungen);
        E_nächstewartung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(E_nächstewartung, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 90, 80, -1));

        E_wartungsdatum.setToolTipText("");
        E_wartungsdatum.setNextFocusableComponent(E_nächstewartung);
        E_wartungsdatum.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(E_wartungsdatum, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 70, 80, -1));

        E_inventurdatum.setToolTipText("");
        E_inventurdatum.setNextFocusableComponent(E_wartungsdatum);
        E_inventurdatum.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(E_inventurdatum, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 50, 80, -1));

        jLabel6.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel6.setText("Anschaffungsdatum");
        jPanel4.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 110, -1));

        E_anschaffungsdatum.setToolTipText("");
        E_anschaffungsdatum.setNextFocusableComponent(E_inventurdatum);
        E_anschaffungsdatum.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(E_anschaffungsdatum, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 30, 80, -1));

        // The Daten box sits right of the weitere Inventardaten box (x 400 against 10), both
        // starting at y 130 below the Inventardaten box.
        inventardaten.add(jPanel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 130, 230, 120));

        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Inventardaten"));
        E_inventarnr.setToolTipText("");
        E_inventarnr.setNextFocusableComponent(E_bezeichnung);
        E_inventarnr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Only 50 pixels wide; B_speichernActionPerformed reads this field with stringToInt, so
        // the Inventar-Nr. is stored as a number, not as text.
        jPanel5.add(E_inventarnr, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 20, 50, -1));

        jLabel11.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel11.setText("Inventarnr. / Bezeichnung");
        jPanel5.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        E_bezeichnung.setToolTipText("");
        E_bezeichnung.setNextFocusableComponent(E_seriennr);
        E_bezeichnung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel5.add(E_bezeichnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 20, 390, -1));

        jLabel12.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel12.setText("Inventargruppe");
        jPanel5.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, 20));

        CB_inventargruppe.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_inventargruppe.setToolTipText("");
        // Entries are loaded by updateDLG through comboboxUpdate; inventargruppeList, returned
        // with them, maps the chosen entry back to an id when saving.
        jPanel5.add(CB_inventargruppe, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 50, 230, 20));

        jLabel13.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel13.setText("Seriennummer");
        jPanel5.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 90, -1));

        jLabel14.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel14.setText("Anzahl");
        jPanel5.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 80, 40, -1));

        E_anzahl.setToolTipText("");
        E_anzahl.setNextFocusableComponent(E_anschaffungspreis);
        E_anzahl.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel5.add(E_anzahl, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 80, 170, -1));

        E_seriennr.setToolTipText("");
        E_seriennr.setNextFocusableComponent(E_anzahl);
        E_seriennr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel5.add(E_seriennr, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 80, 170, -1));

        // Each combo has a + and a - button in this style, 20 by 20 pixels, placed right after the
        // combo's end; the + handlers ask for a new entry and the - handlers remove the chosen
        // one.
        b_comboInventargruppe_add.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14));
        b_comboInventargruppe_add.setText("+");
        b_comboInventargruppe_add.setToolTipText("neuen Eintrag hinzufügen");
        b_comboInventargruppe_add.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboInventargruppe_add.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboInventargruppe_add.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboInventargruppe_add.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboInventargruppe_addActionPerformed(evt);
            }
        });

        jPanel5.add(b_comboInventargruppe_add, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 50, 20, 20));

        b_comboInventargruppe_del.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14));
        b_comboInventargruppe_del.setText("-");
        b_comboInventargruppe_del.setToolTipText("ausgewählten Eintrag löschen");
        b_comboInventargruppe_del.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboInventargruppe_del.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboInventargruppe_del.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboInventargruppe_del.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboInventargruppe_delActionPerformed(evt);
            }
        });

        jPanel5.add(b_comboInventargruppe_del, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 50, 20, 20));

        inventardaten.add(jPanel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 620, 120));

        jPanel7.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("weitere Inventardaten"));
        jLabel15.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel15.setText("Anschaffungspreis");
        jPanel7.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        // Right-aligned for the amount; the label beside it starts as Euro, but setDBConnection
        // passes that label to gt.waehrung.
        E_anschaffungspreis.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        E_anschaffungspreis.setToolTipText("");
        E_anschaffungspreis.setNextFocusableComponent(E_hersteller);
        E_anschaffungspreis.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.add(E_anschaffungspreis, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 20, 90, -1));

        jLabel16.setText("Euro");
        jPanel7.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 20, -1, 20));

        jLabel17.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel17.setText("Standort");
        jPanel7.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, -1, 20));

        CB_standort.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_standort.setToolTipText("");
        // A record is listed in TB_main only if its standort has a row in i_c_standort, because
        // getSQLquery joins on i.standort=s.id and an inner join drops rows without a match.
        jPanel7.add(CB_standort, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 60, 190, 20));

        jLabel19.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel19.setText("Hersteller");
        jPanel7.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, -1, 20));

        E_hersteller.setToolTipText("");
        E_hersteller.setNextFocusableComponent(E_anschaffungsdatum);
        E_hersteller.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.add(E_hersteller, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 40, 230, -1));

        jLabel20.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel20.setText("Anschaffungsart");
        jPanel7.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 90, -1, 20));

        CB_anschaffungsart.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_anschaffungsart.setToolTipText("");
        jPanel7.add(CB_anschaffungsart, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 90, 190, 20));

        b_comboStandort_add.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14));
        b_comboStandort_add.setText("+");
        b_comboStandort_add.setToolTipText("neuen Eintrag hinzufügen");
        b_comboStandort_add.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboStandort_add.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboStandort_add.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboStandort_add.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboStandort_addActionPerformed(evt);
            }
        });

        jPanel7.add(b_comboStandort_add, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 60, 20, 20));

        b_comboStandort_del.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14));
        b_comboStandort_del.setText("-");
        b_comboStandort_del.setToolTipText("ausgewählten Eintrag löschen");
        b_comboStandort_del.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboStandort_del.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboStandort_del.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboStandort_del.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboStandort_delActionPerformed(evt);
            }
        });

        jPanel7.add(b_comboStandort_del, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 60, 20, 20));

        b_comboAnschaffung_add.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14));
        b_comboAnschaffung_add.setText("+");
        b_comboAnschaffung_add.setToolTipText("neuen Eintrag hinzufügen");
        b_comboAnschaffung_add.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboAnschaffung_add.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboAnschaffung_add.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboAnschaffung_add.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboAnschaffung_addActionPerformed(evt);
            }
        });

        jPanel7.add(b_comboAnschaffung_add, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 90, 20, 20));

        b_comboAnschaffung_del.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14));
        b_comboAnschaffung_del.setText("-");
        b_comboAnschaffung_del.setToolTipText("ausgewählten Eintrag löschen");
        b_comboAnschaffung_del.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboAnschaffung_del.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboAnschaffung_del.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboAnschaffung_del.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboAnschaffung_delActionPerformed(evt);
            }
        });

        jPanel7.add(b_comboAnschaffung_del, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 90, 20, 20));

        inventardaten.add(jPanel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, 380, 120));

        jPanel9.setLayout(new java.awt.BorderLayout());

        jPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder("Bemerkungen"));
        E_bemerkungen.setToolTipText("");
        E_bemerkungen.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Fills the Bemerkungen box through BorderLayout.CENTER; being a JTextArea, Enter inserts
        // a line break here instead of acting on the form.
        jPanel9.add(E_bemerkungen, java.awt.BorderLayout.CENTER);

        inventardaten.add(jPanel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 260, 620, 130));

        jPanel10.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // This box applies one date to every inventory record at once through
        // setInventurdatumActionPerformed, regardless of the current selection or search filter.
        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder("Inventurdatum für ALLE Inventargegenstände"));
        E_inventurdatumAlle.setToolTipText("");
        E_inventurdatumAlle.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(E_inventurdatumAlle, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 20, 80, -1));

        setInventurdatum.setText("festlegen");
        setInventurdatum.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setInventurdatumActionPerformed(evt);
            }
        });

        jPanel10.add(setInventurdatum, new org.netbeans.lib.awtextra.AbsoluteConstraints(55, 40, 90, 20));

        inventardaten.add(jPanel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 390, 300, 70));

        jPanel11.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder("Suche"));
        e_suchen.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Enter in the search field runs an empty handler; filtering happens on each key release
        // instead, which calls updateDLG.
        e_suchen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_suchenActionPerformed(evt);
            }
        });
        e_suchen.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suchenKeyReleased(evt);
            }
        });

        jPanel11.add(e_suchen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 350, -1));

        // All three search checkboxes start selected, so by default the text is matched against
        // Inventar-Nr., Bezeichnung and Hersteller; unchecking all three turns the filter off.
        c_such_inr.setText("Inventar-Nr.");
        c_such_inr.setSelected(true);
        c_such_inr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_such_inrActionPerformed(evt);
            }
        });

        jPanel11.add(c_such_inr, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 40, -1, -1));

        c_such_bezeichnung.setText("Bezeichnung");
        c_such_bezeichnung.setSelected(true);
        c_such_bezeichnung.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_such_bezeichnungActionPerformed(evt);
            }
        });

        jPanel11.add(c_such_bezeichnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 40, -1, -1));

        c_such_hersteller.setText("Hersteller");
        c_such_hersteller.setSelected(true);
        c_such_hersteller.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_such_herstellerActionPerformed(evt);
            }
        });

        jPanel11.add(c_such_hersteller, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 40, -1, -1));

        jLabel2.setText("enthalten in:");
        jPanel11.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, 20));

        inventardaten.add(jPanel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 390, 370, 70));

        seite1.add(inventardaten, java.awt.BorderLayout.CENTER);

        buttons.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        buttons.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        buttons.setPreferredSize(new java.awt.Dimension(180, 240));
        b_email.setText("Liste mailen");
        // Icons come from the classpath root, and three of them from /bilder; each resource must
        // be present, because getResource returns null for a missing one and ImageIcon cannot be
        // built from a null URL.
        b_email.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        b_email.setToolTipText("Liste per Mail senden");
        b_email.setHorizontalAlignment(SwingConstants.LEFT);
        b_email.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_emailActionPerformed(evt);
            }
        });

        // Buttons are stacked by their y value, not by the order they are added: Liste drucken 40,
        // Liste mailen 80, Drucken 150, Mailen 190, Speichern 260, Löschen 300, Neu 340.
        buttons.add(b_email, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 80, 140, 30));

        b_drucken.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12));
        b_drucken.setText("Liste drucken");
        b_drucken.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_drucken.setToolTipText("Liste drucken");
        b_drucken.setHorizontalAlignment(SwingConstants.LEFT);
        b_drucken.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druckenActionPerformed(evt);
            }
        });

        buttons.add(b_drucken, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 40, 140, 30));

        B_neu.setFont(new java.awt.Font("Dialog", 0, 12));
        B_neu.setText("Neu");
        B_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu.setToolTipText("Neuer Datensatz");
        B_neu.setHorizontalAlignment(SwingConstants.LEFT);
        B_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neuActionPerformed(evt);
            }
        });

        buttons.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 340, 140, 30));

        B_löschen.setText(" Löschen");
        B_löschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_löschen.setToolTipText("Löschen");
        B_löschen.setHorizontalAlignment(SwingConstants.LEFT);
        B_löschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_löschenActionPerformed(evt);
            }
        });

        buttons.add(B_löschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 300, 140, 30));

        B_speichern.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12));
        B_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern.setText("Speichern");
        B_speichern.setToolTipText("Speichern");
        B_speichern.setHorizontalAlignment(SwingConstants.LEFT);
        B_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichernActionPerformed(evt);
            }
        });

        buttons.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 260, 140, 30));

        b_druckeneinzel.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12));
        b_druckeneinzel.setText("Drucken");
        b_druckeneinzel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_druckeneinzel.setToolTipText("ausgewählten Datensatz drucken (inkl. Abschreibung)");
        b_druckeneinzel.setHorizontalAlignment(SwingConstants.LEFT);
        b_druckeneinzel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druckeneinzelActionPerformed(evt);
            }
        });

        buttons.add(b_druckeneinzel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 150, 140, 30));

        b_email1.setText("Mailen");
        b_email1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        b_email1.setToolTipText("ausgewählten Datensatz mailen");
        b_email1.setHorizontalAlignment(SwingConstants.LEFT);
        b_email1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_email1ActionPerformed(evt);
            }
        });

        buttons.add(b_email1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 190, 140, 30));

        seite1.add(buttons, java.awt.BorderLayout.EAST);

        jTabbedPane1.addTab("Inventardaten", seite1);

        abschreibung.setLayout(new java.awt.BorderLayout());

        abschreibungUnter.setLayout(new java.awt.BorderLayout());

        jPanel15.setLayout(new java.awt.BorderLayout());

        // Starting model with one all-null row and the columns Jahr, Abschreibung, Restbuchwert
        // and kumuliert; canEdit is indexed by column and makes every cell read-only.
        TB_abschreibung.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null}
            },
            new String [] {
                "Jahr", "Abschreibung", "Restbuchwert", "kumuliert"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane2.setViewportView(TB_abschreibung);

        jPanel15.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        abschreibungUnter.add(jPanel15, java.awt.BorderLayout.CENTER);

        jPanel16.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel16.setPreferredSize(new java.awt.Dimension(170, 80));
        jPanel20.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel20.setBorder(javax.swing.BorderFactory.createTitledBorder("Abschreibung berechnen"));
        jPanel17.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel17.setBorder(javax.swing.BorderFactory.createTitledBorder("Typ"));
        // buttonGroup2 makes the three Typ radios mutually exclusive and rad_gwg starts selected,
        // so exactly one of GWG, linear or degressiv is chosen at any time;
        // b_calcAbschreibungActionPerformed relies on that for its typ.
        buttonGroup2.add(rad_linear);
        rad_linear.setText("linear");
        rad_linear.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_linearActionPerformed(evt);
            }
        });

        jPanel17.add(rad_linear, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, -1, -1));

        buttonGroup2.add(rad_degressiv);
        rad_degressiv.setText("degressiv");
        rad_degressiv.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_degressivActionPerformed(evt);
            }
        });

        jPanel17.add(rad_degressiv, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, -1, -1));

        buttonGroup2.add(rad_gwg);
        rad_gwg.setSelected(true);
        rad_gwg.setText("GWG");
        rad_gwg.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_gwgActionPerformed(evt);
            }
        });

        jPanel17.add(rad_gwg, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        jPanel20.add(jPanel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 110, 90));

        linearPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        linearPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Nutzungsdauer"));
        linearPanel.setPreferredSize(new java.awt.Dimension(100, 50));
        // Nutzungsdauer is entered in months, as the Monate label shows, and both linear and
        // degressiv calculations require at least 12.
        e_nutzungsdauer.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_nutzungsdauer.setToolTipText("");
        // Tab leads from Nutzungsdauer to the percentage field and from there back to E_hersteller
        // on the first tab.
        e_nutzungsdauer.setNextFocusableComponent(e_prozent);
        e_nutzungsdauer.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_nutzungsdauer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_nutzungsdauerActionPerformed(evt);
            }
        });

        linearPanel.add(e_nutzungsdauer, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 40, -1));

        l_nutzungsdauer.setText("Monate");
        linearPanel.add(l_nutzungsdauer, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 30, -1, 20));

        jPanel20.add(linearPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 120, 110, 70));

        degressivPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Visible only while degressiv is chosen: setDBConnection hides it, rad_degressiv shows
        // it, rad_linear hides it, and rad_gwg leaves it as it was.
        degressivPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("jährl. Abschreibung"));
        degressivPanel.setPreferredSize(new java.awt.Dimension(100, 50));
        e_prozent.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_prozent.setToolTipText("");
        e_prozent.setNextFocusableComponent(E_hersteller);
        e_prozent.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_prozent.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_prozentActionPerformed(evt);
            }
        });

        degressivPanel.add(e_prozent, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 40, -1));

        l_nutzungsdauer1.setText("%");
        degressivPanel.add(l_nutzungsdauer1, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 30, -1, 20));

        jPanel20.add(degressivPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 200, 110, 70));

        // Also triggered by Enter in e_nutzungsdauer or e_prozent, whose handlers call doClick on
        // this button.
        b_calcAbschreibung.setText("Berechnen");
        b_calcAbschreibung.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_calcAbschreibungActionPerformed(evt);
            }
        });

        jPanel20.add(b_calcAbschreibung, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 290, 110, -1));

        jPanel16.add(jPanel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 150, 320));

        abschreibungUnter.add(jPanel16, java.awt.BorderLayout.EAST);

        jPanel18.setPreferredSize(new java.awt.Dimension(20, 10));
        abschreibungUnter.add(jPanel18, java.awt.BorderLayout.WEST);

        jPanel19.setPreferredSize(new java.awt.Dimension(10, 20));
        abschreibungUnter.add(jPanel19, java.awt.BorderLayout.SOUTH);

        abschreibung.add(abschreibungUnter, java.awt.BorderLayout.CENTER);

        jPanel14.setPreferredSize(new java.awt.Dimension(10, 20));
        abschreibung.add(jPanel14, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab("Abschreibung", abschreibung);

        jPanel8.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel8, java.awt.BorderLayout.NORTH);

        // Eight display columns; getSQLquery selects nine, i.id first, and the code reads each
        // row's id back through TD_main.getKey(row) after updateInventarTable names i.id as key.
        TB_main.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Inventar-Nr.", "Bezeichnung", "Hersteller", "Preis", "Standort", "Inventur", "Wartung", "nächste Wartung"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane1.setViewportView(TB_main);

        jPanel3.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        // The record list fills the frame's centre under jPanel8, which holds the tabbed pane at
        // the north with a preferred size of 720 by 500 pixels.
        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Selecting GWG only changes the radio state; deleting the record's Abschreibung rows happens
     * when Berechnen is pressed.
     */
    private void rad_gwgActionPerformed(ActionEvent evt) {
    }

    private void b_email1ActionPerformed(ActionEvent evt) {
        // Mails the single-record report: getDruckreport's values, the i_inventar.xml template and
        // TB_abschreibung's rows, written to druck.pdf under tempreport in kitamain.basedir, the
        // same file path the list mail uses.
        MailSendModul.prepareEMail(getDruckreport(), "/Kita/reportvorlagen/i_inventar.xml", kitamain.basedir + "/tempreport/druck.pdf", TB_abschreibung, manager);
    }

    private void b_druckeneinzelActionPerformed(ActionEvent evt) {
        // Shows the single-record report with TB_abschreibung as its table, so the printed rows
        // are those last loaded for the selected record.
        getDruckreport().showReport(TB_abschreibung, "/Kita/reportvorlagen/i_inventar.xml");
    }

    /**
     * Collects report values for the selected record by looking its id up in the database instead
     * of reading the form, so unsaved edits do not appear. A row must be selected and the record
     * must exist, since the fields of i are read directly. Combo ids are turned back into their
     * texts with getComboBezeichnung, and dates into strings with sqldateToString.
     */
    private print getDruckreport() {
        int id = tools.getSelIdFromTable(TB_main, TD_main);
        inventarKl i = get.getInventarById(dbcon, id);
        print p = new print(manager.mainframe);
        p.setValue("inventarnr", "" + i.inventarnr);
        p.setValue("bezeichnung", i.bezeichnung);
        p.setValue("anzahl", "" + i.anzahl);
        p.setValue("inventargruppe", dbAccess.getComboBezeichnung(dbcon, i.inventargruppe, dbAccess.INVENTARGRUPPE));
        p.setValue("standort", dbAccess.getComboBezeichnung(dbcon, i.standort, dbAccess.STANDORT));
        p.setValue("anschaffungsart", dbAccess.getComboBezeichnung(dbcon, i.anschaffungsart, dbAccess.ANSCHAFFUNGSART));
        // The price is formatted with two decimals and followed by a space and kitamain.waehrung.
        p.setValue("anschaffungspreis", tools.floatToString(i.anschaffungspreis, 2) + " " + kitamain.waehrung);
        p.setValue("hersteller", i.hersteller);
        p.setValue("anschaffungsdatum", tools.sqldateToString(i.anschaffungsdatum));
        p.setValue("inventurdatum", tools.sqldateToString(i.inventurdatum));
        p.setValue("wartungsdatum", tools.sqldateToString(i.wartungsdatum));
        p.setValue("naechstewartung", tools.sqldateToString(i.naechstewartung));
        p.setValue("bemerkungen", i.bemerkungen);

        // The heading texts are set only when TB_abschreibung has rows, so a record without
        // Abschreibung rows prints without that section's titles; the check reads the on-screen
        // table, not the database.
        if (TB_abschreibung.getRowCount() > 0) {
            p.setValue("abschreibung", "Abschreibung");
            p.setValue("header1", "Jahr");
            p.setValue("header2", "Abschreibung");
            p.setValue("header3", "Restbuchwert");
            p.setValue("header4", "kumuliert");
        }
        // The kopf value comes from a stammdatenKl built on the same connection, created anew for
        // every report.
        stammdatenKl s = new stammdatenKl(dbcon);
        p.setValue("kopf", s.name);
        return p;
    }

    private void e_prozentActionPerformed(ActionEvent evt) {
        // Enter here presses Berechnen, so the checks and the save in
        // b_calcAbschreibungActionPerformed run exactly as for a mouse click.
        b_calcAbschreibung.doClick();
    }

    private void e_nutzungsdauerActionPerformed(ActionEvent evt) {
        // Same Enter shortcut for the Nutzungsdauer field.
        b_calcAbschreibung.doClick();
    }

    private void rad_linearActionPerformed(ActionEvent evt) {
        // Only the percentage panel toggles; the Nutzungsdauer panel stays visible for every type,
        // since both calculations read the months.
        degressivPanel.setVisible(false);
    }

    private void rad_degressivActionPerformed(ActionEvent evt) {
        degressivPanel.setVisible(true);
    }

    /**
     * Produces the Abschreibung rows for the selected record. GWG deletes that record's rows and
     * stops. Otherwise the form is first saved through B_speichern, the id is read again from the
     * selection, and the stored record is reloaded. calcAbschreibung then runs with the months
     * and, for degressiv, a percentage, while invalid input shows a hint instead. TB_abschreibung
     * is refreshed whenever the method gets past the confirmation.
     */
    private void b_calcAbschreibungActionPerformed(ActionEvent evt) {
        // typ is 0 only until the radios are read; because the group always has one selected
        // radio, past the GWG branch it is LINEAR or DEGRESSIV.
        int typ = 0;
        int id = tools.getSelIdFromTable(TB_main, TD_main);
        if (rad_gwg.isSelected()) {
            // GWG path: removes all i_abschreibung rows for the selected id without saving the
            // form or asking for confirmation.
            dbcon.setQuery("DELETE FROM i_abschreibung WHERE inventarid=" + id);
            dbcon.execSQL();
            updateAbschreibungTable();
            return;
        }

        if (rad_linear.isSelected()) {
            typ = inventarKl.LINEAR;
        } else if (rad_degressiv.isSelected()) {
            typ = inventarKl.DEGRESSIV;
        }
        //ueberpruefen ob ein Inventareintrag ausgewählt ist
        if (TB_main.getSelectedRow() == -1) {
            // With no row selected, the save below inserts the form as a new record; answering No
            // stops before anything is written.
            int x = JOptionPane.showConfirmDialog(null, "Kein Datensatz ausgewählt.\nSollen die momentan eingegebenen Inventardaten als neuer Datensatz angelegt werden?", "Warnung", JOptionPane.YES_NO_OPTION);
            if (x != JOptionPane.YES_OPTION) {
                return;
            }
        }
        // doClick goes through the button model, so no save happens when setAcces has disabled
        // B_speichern; a save stopped by its own checks also leaves the selection as it was.
        B_speichern.doClick();
        // Read again because a new record gets its id and its selected row only inside
        // B_speichernActionPerformed, through getLastId and selectTableRow.
        id = tools.getSelIdFromTable(TB_main, TD_main);
        inventarKl i = get.getInventarById(dbcon, id);
        int monate = tools.stringToInt(e_nutzungsdauer.getText());
        if (typ == inventarKl.LINEAR) {
            // Example: 36 months and a stored price of 1200 pass and call calcAbschreibung(dbcon,
            // 36, 0, LINEAR), while 6 months or a price of 0 shows the hint. The price checked is
            // the saved one, reloaded from the database.
            if (i != null && monate >= 12 && i.anschaffungspreis > 0) {
                i.calcAbschreibung(dbcon, monate, 0, typ);
            } else {
                JOptionPane.showMessageDialog(null, "Ungültige Daten eingegeben!\nHinweise:\n- Nutzungsdauer muss min. 12 Monate betragen\n- Anschaffungspreis muss größer als 0 " + kitamain.waehrung + " sein");
            }
        } else if (typ == inventarKl.DEGRESSIV) {
            float prozent = tools.parseFloat(e_prozent.getText());
            // The percentage must lie strictly between 0 and 100: 20 with 36 months and a price of
            // 1200 calls calcAbschreibung(dbcon, 36, 20, DEGRESSIV), while 0 or 100 is rejected.
            if (i != null && prozent > 0 && prozent < 100 && i.anschaffungspreis > 0 && monate >= 12) {
                i.calcAbschreibung(dbcon, monate, prozent, typ);
            } else {
                JOptionPane.showMessageDialog(null, "Ungültige Daten eingegeben!\nHinweise:\n- jährl. Abschreibung muss zwischen 0 und 100% liegen\n- Anschaffungspreis muss größer als 0 " + kitamain.waehrung + " sein\n- Nutzungsdauer min. 12 Monate");
            }
        }
        // Reloads TB_abschreibung from the database for the selected id, also after rejected
        // input, so the table shows what is stored.
        updateAbschreibungTable();
    }

    private void c_such_inrActionPerformed(ActionEvent evt) {
        // Each checkbox change re-runs the search through updateDLG, which also reloads the three
        // combo lists.
        updateDLG();
    }

    private void c_such_bezeichnungActionPerformed(ActionEvent evt) {
        updateDLG();
    }

    private void c_such_herstellerActionPerformed(ActionEvent evt) {
        updateDLG();
    }

    private void e_suchenKeyReleased(KeyEvent evt) {
        // Every key release rebuilds the query and the table and clears the selection, so the form
        // keeps the last loaded record until a row is picked again.
        updateDLG();
    }

    private void e_suchenActionPerformed(ActionEvent evt) {
    }

    private void b_emailActionPerformed(ActionEvent evt) {
        // The list mail uses an empty print object and TB_main's current rows, so it contains
        // exactly the filtered, sorted list on screen.
        print p = new print(manager.mainframe);
        MailSendModul.prepareEMail(p, "/Kita/reportvorlagen/i_inventarListe.xml", kitamain.basedir + "/tempreport/druck.pdf", TB_main, manager);
    }

    private void b_druckenActionPerformed(ActionEvent evt) {
        print p = new print(manager.mainframe);
        // Prints what TB_main currently shows, which is the result of the active search.
        p.showReport(TB_main, "/Kita/reportvorlagen/i_inventarListe.xml");
    }

    private void B_löschenActionPerformed(ActionEvent evt) {
        // delFromTable works from TB_main's selection through TD_main; only a return value of 1
        // reloads the list and blanks the form through B_neu, and any other result leaves the view
        // unchanged.
        int x = dbAccess.delFromTable(dbcon, TB_main, TD_main, dbAccess.INVENTAR);
        if (x == 1) {
            updateInventarTable();
            B_neu.doClick();
        }
    }

    private void setInventurdatumActionPerformed(ActionEvent evt) {
        // A null result from parseDate stops here with a message before anything is written.
        Date datum = tools.parseDate(E_inventurdatumAlle.getText());
        if (datum == null) {
            JOptionPane.showMessageDialog(null, "Kein gültiges Datum eingegeben.");
            return;
        }

        // The prompt repeats the parsed date through sqldateToString, so the user confirms the
        // value that will be stored, not the raw input.
        int x = JOptionPane.showConfirmDialog(null, tools.sqldateToString(datum) + " wirklich als neues Inventurdatum für ALLE " + "Inventargegenstände festlegen?", "Bestätigung", JOptionPane.YES_NO_OPTION);
        if (x == JOptionPane.YES_OPTION) {
            // Applies to all records; the field is then cleared and updateDLG reloads the list so
            // the Inventur column shows the new date.
            dbAccess.setInventurdatumGlobal(dbcon, datum);
            E_inventurdatumAlle.setText("");
            updateDLG();
        }
    }

    private void b_comboAnschaffung_delActionPerformed(ActionEvent evt) {
        // The returned list replaces the old one so the id list and the combo entries stay in step
        // for getIdFromCombobox and selCombo.
        anschaffungsartList = dbAccess.comboboxUpdateDel(dbcon, CB_anschaffungsart, anschaffungsartList, dbAccess.ANSCHAFFUNGSART, 0);
    }

    private void b_comboStandort_delActionPerformed(ActionEvent evt) {
        standortList = dbAccess.comboboxUpdateDel(dbcon, CB_standort, standortList, dbAccess.STANDORT, 0);
    }

    private void b_comboInventargruppe_delActionPerformed(ActionEvent evt) {
        inventargruppeList = dbAccess.comboboxUpdateDel(dbcon, CB_inventargruppe, inventargruppeList, dbAccess.INVENTARGRUPPE, 0);
    }

    private void b_comboAnschaffung_addActionPerformed(ActionEvent evt) {
        // showInputDialog returns null when cancelled, and that value goes to comboboxUpdateAdd
        // unchanged together with the target combo; the returned list replaces
        // anschaffungsartList.
        String input = JOptionPane.showInputDialog(null, "Geben Sie eine neue Anschaffungsart ein!");
        anschaffungsartList = get.comboboxUpdateAdd(dbcon, input, dbGet.ANSCHAFFUNGSART, CB_anschaffungsart, true);
    }

    private void b_comboStandort_addActionPerformed(ActionEvent evt) {
        String input = JOptionPane.showInputDialog(null, "Geben Sie einen neuen Standort ein!");
        standortList = get.comboboxUpdateAdd(dbcon, input, dbGet.STANDORT, CB_standort, true);
    }

    private void b_comboInventargruppe_addActionPerformed(ActionEvent evt) {
        String input = JOptionPane.showInputDialog(null, "Geben Sie eine neue Inventargruppe ein!");
        inventargruppeList = get.comboboxUpdateAdd(dbcon, input, dbGet.INVENTARGRUPPE, CB_inventargruppe, true);
    }

    private void B_neuActionPerformed(ActionEvent evt) {
        // Clearing the selection fires rowSelected with -1, which changes nothing, and makes the
        // next save take the insert path because sel is below 0.
        TB_main.clearSelection();
        inventarKl i = new inventarKl();
        // setLeer receives the connection before initTextFields copies the blank record into the
        // form fields and combos.
        i.setLeer(dbcon);
        initTextFields(i);
        // The search text is cleared but the table is not queried again here, so it keeps the
        // previous filter until the next updateDLG.
        e_suchen.setText("");

    }

    /**
     * Builds the SELECT for TB_main: a join of i_inventar with i_c_standort, an optional search
     * clause, and ordering by inventarnr. Dates use DATE_FORMAT with '%d.%m.%y', giving two-digit
     * years, and the price is rounded to two decimals in SQL.
     */
    private String getSQLquery() {
        // Backslashes und Hochkommas im Suchtext maskieren
        String s = "'%" + e_suchen.getText().replace("\\", "\\\\").replace("'", "''") + "%'";
        String suche = new String();
        LinkedList suchList = new LinkedList();
        // Example: text O'Neil becomes '%O''Neil%', and with only Inventar-Nr. and Hersteller
        // checked the clause is AND ( lower(i.inventarnr) LIKE lower( '%O''Neil%' ) OR
        // lower(i.hersteller) LIKE lower( '%O''Neil%' ) ). Empty text leaves suchList empty, so no
        // filter is added.
        if (e_suchen.getText().length() > 0) {
            if (c_such_inr.isSelected()) {
                suchList.add(" lower(i.inventarnr) LIKE lower( " + s + " ) ");
            }
            if (c_such_bezeichnung.isSelected()) {
                suchList.add(" lower(i.bezeichnung) LIKE lower( " + s + " ) ");
            }
            if (c_such_hersteller.isSelected()) {
                suchList.add(" lower(i.hersteller) LIKE lower( " + s + " ) ");
            }
        }

        // The clauses are joined with OR inside one bracket that is ANDed onto the join condition,
        // so a match in any checked column is enough while the standort join still applies.
        if (suchList.size() > 0) {
            suche = suche + " AND (";
            for (int i = 0; i < suchList.size(); i++) {
                if (i > 0) {
                    suche = suche + " OR ";
                }
                suche = suche + (String) suchList.get(i);
            }
            suche = suche + ") ";
        }

        String ret;
        ret = "SELECT i.id, i.inventarnr, i.bezeichnung, i.hersteller, " +
                "ROUND(i.anschaffungspreis,2), s.bezeichnung, " +
                "DATE_FORMAT(i.inventurdatum,'%d.%m.%y'), " +
                "DATE_FORMAT(i.wartungsdatum,'%d.%m.%y'), " +
                "DATE_FORMAT(i.naechstewartung,'%d.%m.%y') " +
                "FROM i_inventar i, i_c_standort s WHERE i.standort=s.id " +
                suche +
                " ORDER BY i.inventarnr";
        return ret;
    }

    /**
     * Saves the form, updating when a row is selected and inserting otherwise. The steps run in a
     * fixed order: version check, the three combo ids, field parsing, saveToDb, the id lookup for
     * a new record, then a full table reload and reselection by id. That reselection fires
     * rowSelected and refills the form from the database.
     */
    private void B_speichernActionPerformed(ActionEvent evt) {
        // checkVersion is consulted before anything is read, and a false result ends the save with
        // nothing written.
        if (!versionControl.checkVersion(dbcon, dbAccess.INVENTAR, this)) {
            return;
        }

        int sel = TB_main.getSelectedRow();
        inventarKl i = new inventarKl();
        i.inventargruppe = tools.getIdFromCombobox(inventargruppeList, CB_inventargruppe);
        i.anschaffungsart = tools.getIdFromCombobox(anschaffungsartList, CB_anschaffungsart);
        i.standort = tools.getIdFromCombobox(standortList, CB_standort);

        // An id of 0 from getIdFromCombobox counts as no valid entry; if any of the three combos
        // gives 0, the save stops with a message.
        if (i.inventargruppe == 0 || i.anschaffungsart == 0 || i.standort == 0) {
            JOptionPane.showMessageDialog(null, "Nicht alle Auswahlfelder enthalten einen gültigen Eintrag!");
            return;
        }

        if (sel >= 0) {
            // A selected row supplies the id through its key, which ties the save to that existing
            // record.
            i.id = Integer.parseInt(TD_main.getKey(sel));
        }
        i.anschaffungspreis = tools.parseFloat(E_anschaffungspreis.getText());
        i.anzahl = tools.stringToInt(E_anzahl.getText());
        // inventarnr is parsed as an int, so the form shows the stored number after the reload
        // rather than the text typed.
        i.inventarnr = tools.stringToInt(E_inventarnr.getText());
        i.bemerkungen = E_bemerkungen.getText();
        i.bezeichnung = E_bezeichnung.getText();
        i.hersteller = E_hersteller.getText();
        i.seriennr = E_seriennr.getText();
        i.anschaffungsdatum = tools.parseDate(E_anschaffungsdatum.getText());
        i.inventurdatum = tools.parseDate(E_inventurdatum.getText());
        i.naechstewartung = tools.parseDate(E_nächstewartung.getText());
        i.wartungsdatum = tools.parseDate(E_wartungsdatum.getText());
        i.saveToDb(dbcon);

        // An id still 0 after saving marks a new record; its id then comes from getLastId so the
        // reload can select it.
        if (i.id == 0) {
            i.id = dbAccess.getLastId(dbcon, dbAccess.INVENTAR);
        }
        // updateInventarTable clears the selection and rebuilds TD_main, and selectTableRow then
        // looks up the saved id among the reloaded rows.
        updateInventarTable();
        tools.selectTableRow(TB_main, TD_main, i.id);
    }

    private void initComboBoxen() {
    }

    private print getDruckreport(int id) {
        print p = new print(manager.mainframe);
        return p;
    }

    @Override
    public String getGroup() {
        return "Verwaltung";
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setAcces(boolean read, boolean write, boolean delete) {
        B_speichern.setEnabled(write);
        B_löschen.setEnabled(delete);
    }

    @Override
    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
        gt.waehrung(jLabel16);
        B_neu.doClick();
        degressivPanel.setVisible(false);
        updateDLG();
    }

    @Override
    public void setIndex(int ind) {
        index = ind;
    }

    @Override
    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    @Override
    public void updateDLG(String schlüssel) {
    }

    @Override
    public void setSender(comInterf send) {
        sender = send;
    }

    /**
     * Loads the selected record into the form and refreshes its Abschreibung rows; -1 means no
     * selection and returns without changes, so clearing the selection never empties the form.
     */
    public void rowSelected() {
        int sel = TB_main.getSelectedRow();
        if (sel >= 0) {
            // getKey returns the row's key as text, which is parsed into the record id here.
            int id = Integer.parseInt(TD_main.getKey(sel));
            inventarKl i = get.getInventarById(dbcon, id);
            initTextFields(i);
            updateAbschreibungTable();
        }
    }

    /**
     * Copies a record into the form: numbers through string concatenation, the price with two
     * decimals and dates through sqldateToString. selCombo finds each combo entry by id in the
     * matching list, so updateDLG must have loaded those lists for the right entries to be
     * selected.
     */
    public void initTextFields(inventarKl i) {
        E_inventarnr.setText("" + i.inventarnr);
        E_bezeichnung.setText("" + i.bezeichnung);
        E_seriennr.setText("" + i.seriennr);
        E_anzahl.setText("" + i.anzahl);
        E_anschaffungspreis.setText(tools.floatToString(i.anschaffungspreis, 2));
        E_hersteller.setText(i.hersteller);
        E_anschaffungsdatum.setText(tools.sqldateToString(i.anschaffungsdatum));
        E_inventurdatum.setText(tools.sqldateToString(i.inventurdatum));
        E_wartungsdatum.setText(tools.sqldateToString(i.wartungsdatum));
        E_nächstewartung.setText(tools.sqldateToString(i.naechstewartung));
        E_bemerkungen.setText(i.bemerkungen);
        tools.selCombo(inventargruppeList, CB_inventargruppe, i.inventargruppe);
        tools.selCombo(standortList, CB_standort, i.standort);
        tools.selCombo(anschaffungsartList, CB_anschaffungsart, i.anschaffungsart);
    }

    @Override
    public void updateDLG() {
        inventargruppeList = get.comboboxUpdate(dbcon, dbGet.INVENTARGRUPPE, CB_inventargruppe, 0);
        standortList = get.comboboxUpdate(dbcon, dbGet.STANDORT, CB_standort, 0);
        anschaffungsartList = get.comboboxUpdate(dbcon, dbGet.ANSCHAFFUNGSART, CB_anschaffungsart, 0);
        updateInventarTable();
    }

    private void updateInventarTable() {
        // Clearing first fires rowSelected with -1, so the form keeps its content while a new
        // tableData replaces TD_main; the Abschreibung table is then reloaded with no row
        // selected.
        TB_main.clearSelection();
        TD_main = new tableData(TB_main, dbcon);
        TD_main.setKey("i.id");
        TD_main.setQuery(getSQLquery());
        TD_main.update();
        updateAbschreibungTable();

    }

    /**
     * Takes the selected id from TB_main through TD_main and loads that record's i_abschreibung
     * rows, oldest jahr first, with the three amounts rounded to two decimals; the id column comes
     * before the four shown ones.
     */
    private void updateAbschreibungTable() {
        int id = tools.getSelIdFromTable(TB_main, TD_main);

        TB_abschreibung.clearSelection();
        TD_abschreibung = new tableData(TB_abschreibung, dbcon);
        TD_abschreibung.setKey("i.id");
        TD_abschreibung.setQuery("SELECT id, jahr, ROUND(abschreibung,2), ROUND(rest,2), ROUND(kumulativ,2) " +
                " FROM i_abschreibung WHERE inventarid='" + id + "' " +
                "ORDER BY jahr ASC");
        TD_abschreibung.update();
    }

    @Override
    public void Datas(String typ, String datas) {
    }

    @Override
    public void modtoRecive() {
        transmit = true;
    }

    private javax.swing.JButton B_löschen;
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_speichern;
    private javax.swing.JComboBox CB_anschaffungsart;
    private javax.swing.JComboBox CB_inventargruppe;
    private javax.swing.JComboBox CB_standort;
    private javax.swing.JTable TB_abschreibung;
    private javax.swing.JTable TB_main;
    private javax.swing.JPanel abschreibung;
    private javax.swing.JPanel abschreibungUnter;
    private javax.swing.JButton b_calcAbschreibung;
    private javax.swing.JButton b_comboAnschaffung_add;
    private javax.swing.JButton b_comboAnschaffung_del;
    private javax.swing.JButton b_comboInventargruppe_add;
    private javax.swing.JButton b_comboInventargruppe_del;
    private javax.swing.JButton b_comboStandort_add;
    private javax.swing.JButton b_comboStandort_del;
    private javax.swing.JButton b_drucken;
    private javax.swing.JButton b_druckeneinzel;
    private javax.swing.JButton b_email;
    private javax.swing.JButton b_email1;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JPanel buttons;
    private javax.swing.JCheckBox c_such_bezeichnung;
    private javax.swing.JCheckBox c_such_hersteller;
    private javax.swing.JCheckBox c_such_inr;
    private javax.swing.JPanel degressivPanel;
    private javax.swing.JTextField e_nutzungsdauer;
    private javax.swing.JTextField e_prozent;
    private javax.swing.JPanel inventardaten;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel15;
    private javax.swing.JPanel jPanel16;
    private javax.swing.JPanel jPanel17;
    private javax.swing.JPanel jPanel18;
    private javax.swing.JPanel jPanel19;
    private javax.swing.JPanel jPanel20;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JLabel l_nutzungsdauer;
    private javax.swing.JLabel l_nutzungsdauer1;
    private javax.swing.JPanel linearPanel;
    private javax.swing.JRadioButton rad_degressiv;
    private javax.swing.JRadioButton rad_gwg;
    private javax.swing.JRadioButton rad_linear;
    private javax.swing.JPanel seite1;
    private javax.swing.JButton setInventurdatum;
    /**
     * Id lists returned with each combo refresh; getIdFromCombobox and selCombo read them together
     * with their combo to map entries to ids, so each list is replaced whenever its combo is
     * reloaded, extended or shortened.
     */
    private LinkedList standortList, anschaffungsartList, inventargruppeList;
    private int index;
    private workSpaceControler manager;
    //Der verantwortliche Sender dieses Dialogs
    private comInterf sender;
    /**
     * Replaced on every refresh; TD_main is what getKey and getSelIdFromTable consult for
     * TB_main's current rows, and it is first set by the updateDLG call in setDBConnection.
     */
    private tableData TD_main, TD_abschreibung;
    private boolean isnew = true;
    private boolean transmit = false;
    private WaitingDlg wdlg = null;
    /**
     * Declared apart from the other components but created in initComponents like them.
     */
    private JTextField E_inventarnr,
                        E_bezeichnung,
                        E_inventurdatumAlle,
                        e_suchen,
                        E_anzahl,
                        E_nächstewartung,
                        E_inventurdatum,
                        E_anschaffungsdatum,
                        E_wartungsdatum,
                        E_anschaffungspreis,
                        E_hersteller,
                        E_seriennr;
    private JTextArea E_bemerkungen;
    
}
