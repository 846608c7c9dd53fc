/*
 * Manages bookings, booking accounts, stock accounts, liabilities and transfers in one internal
 * window, with one tab for each. Every tab pairs an input panel with a read-only table that a
 * tableData query fills. Picking a row loads that record into the fields. Neu clears the selection
 * and shows an empty record, and Speichern writes the fields and reselects the saved row.
 * setDBConnection must run first, because it supplies the connection and creates the tableData
 * objects that every handler uses. modtoRecive turns an invoice or receipt from the manager's
 * Ablage into a prefilled new booking.
 */
package Kita.Kitadb.konten.dialoge;

import Kita.Kitadb.adress.klassen.rechnungKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.konten.klassen.bestandskontenKl;
import Kita.Kitadb.konten.klassen.buchungKl;
import Kita.Kitadb.konten.klassen.buchungskontenKl;
import Kita.Kitadb.konten.klassen.umbuchungKl;
import Kita.Kitadb.konten.klassen.verbindlKl;
import Kita.Kitadb.rechnung.rechnungsKl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.verein.klassen.dbGet;
import Kita.Kitadb.workSpaceControler;

import java.util.LinkedList;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Buchungen (k_buchungen), Buchungskonten, Bestandskonten, Verbindlichkeiten und Umbuchungen
 */
public class konten extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    /**
     * Connection handed in by setDBConnection and null until then; every save, delete and lookup
     * below passes it on.
     */
    private sqlControl dbcon;
    /**
     * Lookup helper for single records and account lists; each call here is given dbcon
     * explicitly.
     */
    private dbGet get = new dbGet();
    /**
     * Account entries behind c_buchungskonto, in the same order as the combo items, so a combo
     * index maps to a list entry; initComboBoxen rebuilds it.
     */
    private LinkedList buchungskontenList;
    /**
     * Stock account entries returned when c_bestandskonto is filled; readInputData and
     * b_ub_speichern map combo indexes through it, including the indexes of c_ub_von and
     * c_ub_nach.
     */
    private LinkedList bestandskontenList;

    /**
     * Position number stored by setIndex and returned by getIndex.
     */
    private int index;
    /**
     * Workspace controller from setManager; modtoRecive reads the Ablage through it, so it must be
     * set before that call.
     */
    private workSpaceControler manager;
    private comInterf sender;
    /**
     * Set to true by modtoRecive when a document is taken over.
     */
    private boolean transmit = false;
    /**
     * One tableData per tab, binding each JTable to its query and key column; all five are created
     * in setDBConnection and stay null before it.
     */
    private tableData TD_buchungen, TD_buchungskonten, TD_bestandskonten, TD_verbindl, TD_umbuchung;

    /** Creates new form konten */
    public konten() {
        // Builds every component first, because the lines below configure tables that
        // initComponents creates.
        initComponents();
        // Single selection lets gt.getSelIdFromTable yield one id, and the save handlers treat
        // that id as the record to overwrite.
        TB_buchungen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_buchungskonten.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_bestandskonten.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Every selection change calls rowSelected, including the one caused by clearSelection in
        // B_neu; rowSelected returns early when no positive id is selected, so clearing does not
        // wipe the fresh form.
        TB_buchungen.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                rowSelected();
            }
        });
        // Same pattern for the account tabs: the selected row is read back from the database into
        // the fields.
        TB_buchungskonten.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedBuchungskonto();
            }
        });
        TB_bestandskonten.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedBestandskonto();
            }
        });
        // The transfer table also gets single selection, for the Löschen button, but no listener
        // is added, so picking a transfer does not fill its form.
        TB_verbindl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_umbuchung.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Liabilities are loaded through verbindlKl rather than dbGet; see rowSelectedVerbindl.
        TB_verbindl.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedVerbindl();
            }
        });
    }

    /**
     * Creates the tab panels in order. Each input panel uses AbsoluteLayout with fixed pixel
     * positions: labels on the left, inputs next to them and buttons on the right. New fields need
     * coordinates that do not overlap the existing ones.
     */
    private void initComponents() {
        jTabbedPane1 = new javax.swing.JTabbedPane();
        p_buchungen = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        e_nr = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        e_datum = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        e_text = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        e_an = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        c_buchungskonto = new javax.swing.JComboBox();
        jLabel6 = new javax.swing.JLabel();
        c_bestandskonto = new javax.swing.JComboBox();
        jLabel7 = new javax.swing.JLabel();
        e_brutto = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        e_mwstprozent = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        e_netto = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        e_mwst = new javax.swing.JTextField();
        B_neu = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        B_loeschen = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_buchungen = new javax.swing.JTable();
        p_buchungskonten = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        e_bu_kontonr = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        e_bu_bezeichnung = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        e_bu_kontoart = new javax.swing.JTextField();
        b_bu_neu = new javax.swing.JButton();
        b_bu_speichern = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        TB_buchungskonten = new javax.swing.JTable();
        p_bestandskonten = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jLabel14 = new javax.swing.JLabel();
        e_be_kontonr = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        e_be_bezeichnung = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        e_be_startstand = new javax.swing.JTextField();
        ch_be_kredit = new javax.swing.JCheckBox();
        b_be_neu = new javax.swing.JButton();
        b_be_speichern = new javax.swing.JButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        TB_bestandskonten = new javax.swing.JTable();
        p_verbindl = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        e_vb_name = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        e_vb_beschreibung = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        e_vb_datum = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        c_vb_status = new javax.swing.JComboBox();
        jLabel21 = new javax.swing.JLabel();
        e_vb_statusdatum = new javax.swing.JTextField();
        jLabel22 = new javax.swing.JLabel();
        e_vb_betrag = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        e_vb_mwstprozent = new javax.swing.JTextField();
        jLabel24 = new javax.swing.JLabel();
        e_vb_mwst = new javax.swing.JTextField();
        b_vb_neu = new javax.swing.JButton();
        b_vb_speichern = new javax.swing.JButton();
        b_vb_loeschen = new javax.swing.JButton();
        jScrollPane4 = new javax.swing.JScrollPane();
        TB_verbindl = new javax.swing.JTable();
        p_umbuchung = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jLabel25 = new javax.swing.JLabel();
        c_ub_von = new javax.swing.JComboBox();
        jLabel26 = new javax.swing.JLabel();
        c_ub_nach = new javax.swing.JComboBox();
        jLabel27 = new javax.swing.JLabel();
        e_ub_datum = new javax.swing.JTextField();
        jLabel28 = new javax.swing.JLabel();
        e_ub_betrag = new javax.swing.JTextField();
        b_ub_neu = new javax.swing.JButton();
        b_ub_speichern = new javax.swing.JButton();
        b_ub_loeschen = new javax.swing.JButton();
        jScrollPane5 = new javax.swing.JScrollPane();
        TB_umbuchung = new javax.swing.JTable();

        setClosable(true);
        // Closing only hides the frame, so the same instance keeps its connection and table data
        // and can be shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Buchungen");

        // ---------------- Buchungen
        p_buchungen.setLayout(new java.awt.BorderLayout());

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The preferred height leaves room above the table for five rows of fields, placed at y
        // 10, 40, 70, 100 and 130.
        jPanel1.setPreferredSize(new java.awt.Dimension(760, 180));
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("Nr.");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 100, -1));

        // The booking number is shown but not typed. It comes from setLeer for a new booking or
        // from the stored record, and readInputData reads it back.
        e_nr.setEditable(false);
        jPanel1.add(e_nr, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 10, 80, -1));

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Datum");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 10, 50, -1));

        jPanel1.add(e_datum, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 10, 90, -1));

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel3.setText("Text");
        jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 100, -1));

        jPanel1.add(e_text, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 40, 240, -1));

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel4.setText("An / Von");
        jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 100, -1));

        jPanel1.add(e_an, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 70, 240, -1));

        jLabel5.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel5.setText("Buchungskonto");
        jPanel1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 100, -1));

        jPanel1.add(c_buchungskonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 100, 240, -1));

        jLabel6.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel6.setText("Bestandskonto");
        jPanel1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, 100, -1));

        jPanel1.add(c_bestandskonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 130, 240, -1));

        jLabel7.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel7.setText("Brutto");
        jPanel1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 10, 60, -1));

        e_brutto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // Pressing Enter in Brutto recalculates Netto and MwSt at once.
        e_brutto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_bruttoActionPerformed(evt);
            }
        });
        // Leaving the field by mouse or Tab also recalculates; the handler ignores its event, so
        // null is passed.
        e_brutto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_bruttoActionPerformed(null);
            }
        });

        jPanel1.add(e_brutto, new org.netbeans.lib.awtextra.AbsoluteConstraints(455, 10, 90, -1));

        jLabel8.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel8.setText("MwSt %");
        jPanel1.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 40, 60, -1));

        e_mwstprozent.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // The rate field uses the same handler, so a change in either input refreshes both derived
        // fields.
        e_mwstprozent.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_bruttoActionPerformed(evt);
            }
        });
        e_mwstprozent.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_bruttoActionPerformed(null);
            }
        });

        jPanel1.add(e_mwstprozent, new org.netbeans.lib.awtextra.AbsoluteConstraints(455, 40, 90, -1));

        jLabel9.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel9.setText("Netto");
        jPanel1.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 70, 60, -1));

        // Netto and MwSt are derived from Brutto and the rate in readInputData and are only
        // displayed, so they are not editable.
        e_netto.setEditable(false);
        e_netto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jPanel1.add(e_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(455, 70, 90, -1));

        jLabel10.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel10.setText("MwSt");
        jPanel1.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 100, 60, -1));

        e_mwst.setEditable(false);
        e_mwst.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jPanel1.add(e_mwst, new org.netbeans.lib.awtextra.AbsoluteConstraints(455, 100, 90, -1));

        B_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu.setText("Neu");
        B_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neuActionPerformed(evt);
            }
        });

        jPanel1.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(595, 10, 130, 30));

        B_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Save24.gif")));
        B_speichern.setText("Speichern");
        B_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichernActionPerformed(evt);
            }
        });

        jPanel1.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(595, 50, 130, 30));

        B_loeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_loeschen.setText("Löschen");
        B_loeschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_loeschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_loeschenActionPerformed(evt);
            }
        });

        jPanel1.add(B_loeschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(595, 90, 130, 30));

        p_buchungen.add(jPanel1, java.awt.BorderLayout.NORTH);

        // The nine headers match the nine columns that the TD_buchungen query lists after its id
        // column; the model starts with one empty placeholder row.
        TB_buchungen.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Nr.", "Datum", "Text", "An / Von", "Buchungskonto", "Bestandskonto", "Brutto", "Netto", "MwSt"
            }
        ) {
            // No column is editable, so records change only through the form and Speichern.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane1.setViewportView(TB_buchungen);

        p_buchungen.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Buchungen", p_buchungen);

        // ---------------- Buchungskonten
        p_buchungskonten.setLayout(new java.awt.BorderLayout());

        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setPreferredSize(new java.awt.Dimension(760, 110));
        jLabel11.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel11.setText("Konto-Nr.");
        jPanel2.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 90, -1));

        jPanel2.add(e_bu_kontonr, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 10, 80, -1));

        jLabel12.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel12.setText("Bezeichnung");
        jPanel2.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 90, -1));

        jPanel2.add(e_bu_bezeichnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 40, 240, -1));

        jLabel13.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel13.setText("Kontoart");
        jPanel2.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 90, -1));

        jPanel2.add(e_bu_kontoart, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 70, 80, -1));

        b_bu_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        b_bu_neu.setText("Neu");
        b_bu_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_bu_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bu_neuActionPerformed(evt);
            }
        });

        jPanel2.add(b_bu_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 10, 130, 30));

        b_bu_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Save24.gif")));
        b_bu_speichern.setText("Speichern");
        b_bu_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_bu_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bu_speichernActionPerformed(evt);
            }
        });

        jPanel2.add(b_bu_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 50, 130, 30));

        p_buchungskonten.add(jPanel2, java.awt.BorderLayout.NORTH);

        TB_buchungskonten.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null}
            },
            new String [] {
                "Konto-Nr.", "Bezeichnung", "Kontoart"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane2.setViewportView(TB_buchungskonten);

        p_buchungskonten.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Buchungskonten", p_buchungskonten);

        // ---------------- Bestandskonten
        p_bestandskonten.setLayout(new java.awt.BorderLayout());

        jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel3.setPreferredSize(new java.awt.Dimension(760, 140));
        jLabel14.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel14.setText("Konto-Nr.");
        jPanel3.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 90, -1));

        jPanel3.add(e_be_kontonr, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 10, 80, -1));

        jLabel15.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel15.setText("Bezeichnung");
        jPanel3.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 90, -1));

        jPanel3.add(e_be_bezeichnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 40, 240, -1));

        jLabel16.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel16.setText("Startstand");
        jPanel3.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 90, -1));

        e_be_startstand.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jPanel3.add(e_be_startstand, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 70, 80, -1));

        // Checked is stored as kredit 1 and shown as Passiv in the table; unchecked is stored as 0
        // and shown as Aktiv.
        ch_be_kredit.setText("Passivkonto (Kredit)");
        jPanel3.add(ch_be_kredit, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 100, -1, -1));

        b_be_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        b_be_neu.setText("Neu");
        b_be_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_be_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_be_neuActionPerformed(evt);
            }
        });

        jPanel3.add(b_be_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 10, 130, 30));

        b_be_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Save24.gif")));
        b_be_speichern.setText("Speichern");
        b_be_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_be_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_be_speichernActionPerformed(evt);
            }
        });

        jPanel3.add(b_be_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 50, 130, 30));

        p_bestandskonten.add(jPanel3, java.awt.BorderLayout.NORTH);

        TB_bestandskonten.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null}
            },
            new String [] {
                "Konto-Nr.", "Bezeichnung", "Startstand", "Aktiv / Passiv"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane3.setViewportView(TB_bestandskonten);

        p_bestandskonten.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Bestandskonten", p_bestandskonten);

        // ---------------- Verbindlichkeiten
        p_verbindl.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel4.setPreferredSize(new java.awt.Dimension(760, 170));
        jLabel17.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel17.setText("Name");
        jPanel4.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 90, -1));

        jPanel4.add(e_vb_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 10, 240, -1));

        jLabel18.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel18.setText("Beschreibung");
        jPanel4.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 90, -1));

        jPanel4.add(e_vb_beschreibung, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 40, 240, -1));

        jLabel19.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel19.setText("Datum");
        jPanel4.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 90, -1));

        jPanel4.add(e_vb_datum, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 70, 90, -1));

        jLabel20.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel20.setText("Status");
        jPanel4.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 90, -1));

        // The item order must match the status numbers: the index is saved as status, and the
        // table query maps 0, 1 and 2 back to these words with ELT(status+1, ...).
        c_vb_status.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "offen", "bezahlt", "storniert" }));
        jPanel4.add(c_vb_status, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 100, 120, -1));

        jLabel21.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel21.setText("Statusdatum");
        jPanel4.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, 90, -1));

        jPanel4.add(e_vb_statusdatum, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 130, 90, -1));

        jLabel22.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel22.setText("Betrag");
        jPanel4.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 10, 60, -1));

        e_vb_betrag.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jPanel4.add(e_vb_betrag, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 10, 90, -1));

        jLabel23.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel23.setText("MwSt %");
        jPanel4.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 40, 60, -1));

        e_vb_mwstprozent.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jPanel4.add(e_vb_mwstprozent, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 40, 90, -1));

        jLabel24.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel24.setText("MwSt");
        jPanel4.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 70, 60, -1));

        e_vb_mwst.setEditable(false);
        e_vb_mwst.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jPanel4.add(e_vb_mwst, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 70, 90, -1));

        b_vb_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        b_vb_neu.setText("Neu");
        b_vb_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_vb_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_vb_neuActionPerformed(evt);
            }
        });

        jPanel4.add(b_vb_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 10, 130, 30));

        b_vb_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Save24.gif")));
        b_vb_speichern.setText("Speichern");
        b_vb_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_vb_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_vb_speichernActionPerformed(evt);
            }
        });

        jPanel4.add(b_vb_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 50, 130, 30));

        b_vb_loeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        b_vb_loeschen.setText("Löschen");
        b_vb_loeschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_vb_loeschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_vb_loeschenActionPerformed(evt);
            }
        });

        jPanel4.add(b_vb_loeschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 90, 130, 30));

        p_verbindl.add(jPanel4, java.awt.BorderLayout.NORTH);

        // The header order follows the TD_verbindl query after its id, not the order of the input
        // fields.
        TB_verbindl.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Name", "Beschreibung", "Betrag", "MwSt %", "MwSt", "Status", "Datum", "Statusdatum"
            }
        ) {
            // Returning false for every cell makes the table read-only, like the canEdit arrays on
            // the other tabs.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        jScrollPane4.setViewportView(TB_verbindl);

        p_verbindl.add(jScrollPane4, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Verbindlichkeiten", p_verbindl);

        // ---------------- Umbuchungen
        p_umbuchung.setLayout(new java.awt.BorderLayout());

        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel5.setPreferredSize(new java.awt.Dimension(760, 140));
        jLabel25.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel25.setText("Von");
        jPanel5.add(jLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 90, -1));

        jPanel5.add(c_ub_von, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 10, 240, -1));

        jLabel26.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel26.setText("Nach");
        jPanel5.add(jLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 90, -1));

        jPanel5.add(c_ub_nach, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 40, 240, -1));

        jLabel27.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel27.setText("Datum");
        jPanel5.add(jLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 90, -1));

        jPanel5.add(e_ub_datum, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 70, 90, -1));

        jLabel28.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel28.setText("Betrag");
        jPanel5.add(jLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 90, -1));

        e_ub_betrag.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jPanel5.add(e_ub_betrag, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 100, 90, -1));

        b_ub_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        b_ub_neu.setText("Neu");
        b_ub_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_ub_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_ub_neuActionPerformed(evt);
            }
        });

        jPanel5.add(b_ub_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 10, 130, 30));

        b_ub_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Save24.gif")));
        b_ub_speichern.setText("Speichern");
        b_ub_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_ub_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_ub_speichernActionPerformed(evt);
            }
        });

        jPanel5.add(b_ub_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 50, 130, 30));

        b_ub_loeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        b_ub_loeschen.setText("Löschen");
        b_ub_loeschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_ub_loeschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_ub_loeschenActionPerformed(evt);
            }
        });

        jPanel5.add(b_ub_loeschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 90, 130, 30));

        p_umbuchung.add(jPanel5, java.awt.BorderLayout.NORTH);

        // The four headers match the TD_umbuchung query, where Von and Nach are account names
        // joined in, not ids.
        TB_umbuchung.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null}
            },
            new String [] {
                "Datum", "Von", "Nach", "Betrag"
            }
        ) {
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        jScrollPane5.setViewportView(TB_umbuchung);

        p_umbuchung.add(jScrollPane5, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Umbuchungen", p_umbuchung);

        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        // pack sizes the frame from the preferred sizes of the tabbed pane and its panels.
        pack();
    }

    /**
     * Builds a whole booking from the fields only to reuse its Netto and MwSt computation; nothing
     * is saved.
     */
    private void e_bruttoActionPerformed(java.awt.event.ActionEvent evt) {
        buchungKl b = readInputData();
        // Shown with two decimals: Brutto 119 at 19 % gives Netto 100.00 and MwSt 19.00.
        e_netto.setText(gt.floatToString(b.netto, 2));
        e_mwst.setText(gt.floatToString(b.mwst, 2));
    }

    /**
     * Clearing the selection first makes Speichern insert a new booking, because readInputData
     * then finds no selected id.
     */
    private void B_neuActionPerformed(java.awt.event.ActionEvent evt) {
        TB_buchungen.clearSelection();
        buchungKl b = new buchungKl();
        // setLeer receives the connection, so defaults of the empty booking, such as the number
        // shown in e_nr, can come from the database.
        b.setLeer(dbcon);
        // fillTextFields also recomputes Netto and MwSt, so the derived fields match the empty
        // values.
        fillTextFields(b);
    }

    /**
     * Uses the selected row's id. With a selection the existing booking is overwritten; with none
     * the id is not positive and a new booking is written.
     */
    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt) {
        buchungKl b = readInputData();
        b.saveToDb(dbcon);
        // A new booking has no usable id after saving, so the last id of the booking table is
        // fetched to find its row again.
        if (b.id <= 0) b.id = dbAccess.getLastId(dbcon, dbAccess.BUCHUNG);
        // The table is refreshed before reselecting, because a newly inserted row appears only
        // after the update.
        TD_buchungen.update();
        // Reselecting by id keeps the user on the saved record; this relies on b.id, so the
        // getLastId step must stay before it.
        gt.selectTableRow(TB_buchungen, TD_buchungen, b.id);
    }

    private void B_loeschenActionPerformed(java.awt.event.ActionEvent evt) {
        // delFromTable works on the selected row of TB_buchungen. Only a result of 1 refreshes the
        // table and resets the form; any other result leaves both unchanged.
        if (dbAccess.delFromTable(dbcon, TB_buchungen, TD_buchungen, dbAccess.BUCHUNG) == 1) {
            TD_buchungen.update();
            // doClick runs B_neu's handler, which clears the selection and shows an empty booking
            // instead of the deleted one.
            B_neu.doClick();
        }
    }

    /**
     * Only empties the fields; unlike bookings, no defaults are fetched for a new booking account.
     */
    private void b_bu_neuActionPerformed(java.awt.event.ActionEvent evt) {
        TB_buchungskonten.clearSelection();
        e_bu_kontonr.setText("");
        e_bu_bezeichnung.setText("");
        e_bu_kontoart.setText("");
    }

    /**
     * As with bookings, the selected row decides between update and insert; account number and
     * Kontoart go through gt.stringToInt.
     */
    private void b_bu_speichernActionPerformed(java.awt.event.ActionEvent evt) {
        buchungskontenKl k = new buchungskontenKl();
        k.id = gt.getSelIdFromTable(TB_buchungskonten, TD_buchungskonten);
        k.kontonr = gt.stringToInt(e_bu_kontonr.getText());
        k.bezeichnung = e_bu_bezeichnung.getText();
        k.kontoart = gt.stringToInt(e_bu_kontoart.getText());
        k.saveToDb(dbcon);
        // After an insert the id is fetched so the row can be reselected once the tables reload.
        if (k.id <= 0) k.id = dbAccess.getLastId(dbcon, dbAccess.BUCHUNGSKONTEN);
        // Calls the full updateDLG instead of a single table update, because booking accounts feed
        // c_buchungskonto. initComboBoxen rebuilds that combo, so a new or renamed account is
        // offered in the booking tab at once.
        updateDLG();
        gt.selectTableRow(TB_buchungskonten, TD_buchungskonten, k.id);
    }

    /**
     * Resets the form, including the Passiv box; with nothing selected, Speichern inserts.
     */
    private void b_be_neuActionPerformed(java.awt.event.ActionEvent evt) {
        TB_bestandskonten.clearSelection();
        e_be_kontonr.setText("");
        e_be_bezeichnung.setText("");
        e_be_startstand.setText("");
        ch_be_kredit.setSelected(false);
    }

    private void b_be_speichernActionPerformed(java.awt.event.ActionEvent evt) {
        bestandskontenKl k = new bestandskontenKl();
        k.id = gt.getSelIdFromTable(TB_bestandskonten, TD_bestandskonten);
        k.kontonr = gt.stringToInt(e_be_kontonr.getText());
        k.bezeichnung = e_be_bezeichnung.getText();
        // Startstand goes through gt.parseFloat; the table query shows it rounded to two decimals.
        k.startstand = gt.parseFloat(e_be_startstand.getText());
        // The checkbox becomes a 0/1 flag, which rowSelectedBestandskonto maps back with kredit ==
        // 1.
        k.kredit = ch_be_kredit.isSelected() ? 1 : 0;
        k.saveToDb(dbcon);
        if (k.id <= 0) k.id = dbAccess.getLastId(dbcon, dbAccess.BESTANDSKONTEN);
        // Stock accounts fill c_bestandskonto, c_ub_von and c_ub_nach, so updateDLG reloads all
        // combos and tables.
        updateDLG();
        gt.selectTableRow(TB_bestandskonten, TD_bestandskonten, k.id);
    }

    /**
     * Here setLeer takes no connection, so the empty liability comes from the class alone;
     * fillVerbindl then shows it.
     */
    private void b_vb_neuActionPerformed(java.awt.event.ActionEvent evt) {
        TB_verbindl.clearSelection();
        verbindlKl v = new verbindlKl();
        v.setLeer();
        fillVerbindl(v);
    }

    /** speichert die Verbindlichkeit (neu oder die ausgewählte); MwSt folgt aus Betrag und MwSt-Satz */
    private void b_vb_speichernActionPerformed(java.awt.event.ActionEvent evt) {
        verbindlKl v = new verbindlKl();
        v.id = gt.getSelIdFromTable(TB_verbindl, TD_verbindl);
        v.name = e_vb_name.getText();
        v.beschreibung = e_vb_beschreibung.getText();
        v.betrag = gt.parseFloat(e_vb_betrag.getText());
        v.mwstprozent = gt.parseFloat(e_vb_mwstprozent.getText());
        // Betrag counts as gross: 119 at 19 % gives 119 - 119 / 1.19 = 19.00, and a rate of 0
        // gives 0. The MwSt field itself is never read, so the value is recomputed on every save.
        v.mwst = gt.runden(v.betrag - v.betrag / (1 + v.mwstprozent / 100), 2);
        // Stores the combo index: 0 offen, 1 bezahlt, 2 storniert.
        v.status = c_vb_status.getSelectedIndex();
        // Both dates are parsed from the same text form that fillVerbindl writes through
        // gt.sqldateToString.
        v.datum = gt.parseDate(e_vb_datum.getText());
        v.statusdatum = gt.parseDate(e_vb_statusdatum.getText());
        v.saveToDb(dbcon);
        // A new liability gets the last id of verbindlKl.db, the same table the TD_verbindl query
        // reads.
        if (v.id <= 0) v.id = dbAccess.getLastId(dbcon, verbindlKl.db);
        TD_verbindl.update();
        gt.selectTableRow(TB_verbindl, TD_verbindl, v.id);
    }

    private void b_vb_loeschenActionPerformed(java.awt.event.ActionEvent evt) {
        // Same delete rule as for bookings: only a result of 1 refreshes the table and resets the
        // form.
        if (dbAccess.delFromTable(dbcon, TB_verbindl, TD_verbindl, verbindlKl.db) == 1) {
            TD_verbindl.update();
            b_vb_neu.doClick();
        }
    }

    /**
     * Resets the transfer form; index -1 leaves both account combos with no selection.
     */
    private void b_ub_neuActionPerformed(java.awt.event.ActionEvent evt) {
        TB_umbuchung.clearSelection();
        c_ub_von.setSelectedIndex(-1);
        c_ub_nach.setSelectedIndex(-1);
        // The default date is whatever a fresh umbuchungKl holds in datum, formatted like the
        // other date fields.
        e_ub_datum.setText(gt.sqldateToString(new umbuchungKl().datum));
        e_ub_betrag.setText("");
    }

    /** Umbuchung zwischen zwei Bestandskonten, immer neu */
    private void b_ub_speichernActionPerformed(java.awt.event.ActionEvent evt) {
        // No id is read, because a transfer row never loads into the form, so every click inserts
        // a new transfer.
        umbuchungKl u = new umbuchungKl();
        // Both combos are mapped through bestandskontenList, which belongs to c_bestandskonto.
        // This holds only while initComboBoxen fills all three combos from the same query in the
        // same order.
        u.von = gt.getIdFromCombobox(bestandskontenList, c_ub_von);
        u.nach = gt.getIdFromCombobox(bestandskontenList, c_ub_nach);
        u.datum = gt.parseDate(e_ub_datum.getText());
        u.betrag = gt.parseFloat(e_ub_betrag.getText());
        u.saveToDb(dbcon);
        TD_umbuchung.update();
        // The last id of the transfer table is read after saving, so reselection finds the row
        // just inserted.
        gt.selectTableRow(TB_umbuchung, TD_umbuchung, dbAccess.getLastId(dbcon, umbuchungKl.DB_UMBUCHUNG));
    }

    private void b_ub_loeschenActionPerformed(java.awt.event.ActionEvent evt) {
        // Deletes the selected transfer under the same result check as the other tabs.
        if (dbAccess.delFromTable(dbcon, TB_umbuchung, TD_umbuchung, umbuchungKl.DB_UMBUCHUNG) == 1) {
            TD_umbuchung.update();
            b_ub_neu.doClick();
        }
    }

    /** liest die Buchung aus den Feldern; Netto und MwSt folgen aus Brutto und MwSt-Satz */
    private buchungKl readInputData() {
        // Called by the save handler, by the Brutto handler and by modtoRecive; each time the form
        // fields are the only source.
        buchungKl b = new buchungKl();
        // Id of the selected row; it is not positive when nothing is selected, which makes the
        // save an insert.
        b.id = gt.getSelIdFromTable(TB_buchungen, TD_buchungen);
        b.nr = gt.stringToInt(e_nr.getText());
        b.datum = gt.parseDate(e_datum.getText());
        b.text = e_text.getText();
        b.an = e_an.getText();
        // Turns the combo selection into an account id through the parallel list.
        b.buchungskonto = gt.getIdFromCombobox(buchungskontenList, c_buchungskonto);
        b.bestandskonto = gt.getIdFromCombobox(bestandskontenList, c_bestandskonto);
        b.brutto = gt.parseFloat(e_brutto.getText());
        b.mwstProzent = gt.parseFloat(e_mwstprozent.getText());
        // Brutto includes the tax: 119 at 19 % gives 119 / 1.19 = 100.00, and a rate of 0 gives
        // Netto equal to Brutto.
        b.netto = gt.runden(b.brutto / (1 + b.mwstProzent / 100), 2);
        // MwSt is the rest after the rounded Netto, so the two parts add up to Brutto instead of
        // being rounded separately, e.g. 119 - 100.00 = 19.00.
        b.mwst = gt.runden(b.brutto - b.netto, 2);
        return b;
    }

    /**
     * Writes a booking into the form; used for empty, stored and imported bookings alike.
     */
    private void fillTextFields(buchungKl b) {
        e_nr.setText("" + b.nr);
        e_datum.setText(gt.sqldateToString(b.datum));
        e_text.setText(b.text);
        e_an.setText(b.an);
        // Selects the combo entries whose list entries match the stored account ids; this needs
        // the lists built by initComboBoxen.
        gt.selCombo(buchungskontenList, c_buchungskonto, b.buchungskonto);
        gt.selCombo(bestandskontenList, c_bestandskonto, b.bestandskonto);
        e_brutto.setText(gt.floatToString(b.brutto, 2));
        e_mwstprozent.setText(gt.floatToString(b.mwstProzent, -1));
        // Netto and MwSt are recomputed from the shown Brutto and rate rather than copied from b,
        // so the form matches what readInputData will save.
        e_bruttoActionPerformed(null);
    }

    /**
     * Loads the selected booking through dbGet; the selection listener calls it.
     */
    public void rowSelected() {
        int id = gt.getSelIdFromTable(TB_buchungen, TD_buchungen);
        // With no row selected or a non-positive id, for example after clearSelection, the fields
        // stay as they are.
        if (id <= 0) return;
        fillTextFields(get.getBuchungById(dbcon, id));
    }

    private void rowSelectedBuchungskonto() {
        int id = gt.getSelIdFromTable(TB_buchungskonten, TD_buchungskonten);
        if (id <= 0) return;
        buchungskontenKl k = get.getBuchungskontoById(dbcon, id);
        // The numeric kontonr and kontoart are turned into text by concatenation with an empty
        // string.
        e_bu_kontonr.setText("" + k.kontonr);
        e_bu_bezeichnung.setText(k.bezeichnung);
        e_bu_kontoart.setText("" + k.kontoart);
    }

    private void rowSelectedBestandskonto() {
        int id = gt.getSelIdFromTable(TB_bestandskonten, TD_bestandskonten);
        if (id <= 0) return;
        bestandskontenKl k = get.getBestandskontoById(dbcon, id);
        e_be_kontonr.setText("" + k.kontonr);
        e_be_bezeichnung.setText(k.bezeichnung);
        e_be_startstand.setText(gt.floatToString(k.startstand, 2));
        // Only kredit 1 ticks the box; any other value shows as Aktiv, matching the IF in the
        // table query.
        ch_be_kredit.setSelected(k.kredit == 1);
    }

    private void rowSelectedVerbindl() {
        int id = gt.getSelIdFromTable(TB_verbindl, TD_verbindl);
        if (id <= 0) return;
        // Reads the record through verbindlKl's own static lookup.
        fillVerbindl(verbindlKl.getVerbindlichkeitFromDb(dbcon, id));
    }

    /**
     * Fills every liability field, including the stored MwSt, which b_vb_speichern recomputes from
     * Betrag and rate anyway.
     */
    private void fillVerbindl(verbindlKl v) {
        e_vb_name.setText(v.name);
        e_vb_beschreibung.setText(v.beschreibung);
        e_vb_betrag.setText(gt.floatToString(v.betrag, 2));
        e_vb_mwstprozent.setText(gt.floatToString(v.mwstprozent, -1));
        e_vb_mwst.setText(gt.floatToString(v.mwst, 2));
        // status must be 0 to 2 to select one of the three items.
        c_vb_status.setSelectedIndex(v.status);
        e_vb_datum.setText(gt.sqldateToString(v.datum));
        e_vb_statusdatum.setText(gt.sqldateToString(v.statusdatum));
    }

    /**
     * Called from updateDLG before the tables reload; fillTextFields in B_neu depends on the lists
     * built here.
     */
    private void initComboBoxen() {
        // The combo is filled by hand from this list, one item per entry, so combo index i is list
        // entry i.
        buchungskontenList = get.getKontenList(dbcon);
        c_buchungskonto.removeAllItems();
        for (int i = 0; i < buchungskontenList.size(); i++) {
            // Each entry is cast to dbGet.comboKl and shown by its bezeichnung.
            c_buchungskonto.addItem(((dbGet.comboKl) buchungskontenList.get(i)).bezeichnung);
        }
        // Index -1 leaves no account selected after a rebuild.
        c_buchungskonto.setSelectedIndex(-1);
        // comboboxUpdate fills the combo itself and returns its list, which is kept for mapping
        // indexes to ids.
        bestandskontenList = get.comboboxUpdate(dbcon, dbAccess.BESTANDSKONTEN, c_bestandskonto, -1);
        // The transfer combos get the same stock accounts; their returned lists are not kept,
        // because b_ub_speichern maps them through bestandskontenList.
        get.comboboxUpdate(dbcon, dbAccess.BESTANDSKONTEN, c_ub_von, -1);
        get.comboboxUpdate(dbcon, dbAccess.BESTANDSKONTEN, c_ub_nach, -1);
    }

    //
    // ================== Interfaceimplementation ==================
    //

    public String getGroup() {
        // Module name under which access rights are granted to this window.
        return "Buchhaltung";
    }

    public int getIndex() {
        return index;
    }

    public void setAcces(boolean read, boolean write, boolean delete) {
        // write enables every Speichern button and delete every Löschen button across all five
        // tabs; the Neu buttons stay usable.
        B_speichern.setEnabled(write);
        B_loeschen.setEnabled(delete);
        b_vb_speichern.setEnabled(write);
        b_vb_loeschen.setEnabled(delete);
        b_ub_speichern.setEnabled(write);
        b_ub_loeschen.setEnabled(delete);
        b_bu_speichern.setEnabled(write);
        b_be_speichern.setEnabled(write);
    }

    /**
     * Must come before the window is used: it stores the connection, creates the five tableData
     * objects, loads all data and resets three forms.
     */
    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
        TD_buchungen = new tableData(TB_buchungen, dbcon);
        // The key names the id column, which each query lists first, before the columns shown.
        TD_buchungen.setKey("id");
        // Left joins keep bookings whose accounts are missing. The account column joins number, a
        // space and name. Dates are shown day.month.year, newest first and, within a day, by
        // descending number.
        TD_buchungen.setQuery("SELECT b.id, b.nr, DATE_FORMAT(b.datum,'%d.%m.%Y'), b.text, b.an, "
                + "CONCAT(k.kontonr, ' ', k.bezeichnung), s.bezeichnung, ROUND(b.brutto,2), ROUND(b.netto,2), ROUND(b.mwst,2) "
                + "FROM k_buchungen b LEFT JOIN k_buchungskonten k ON k.id=b.buchungskonto "
                + "LEFT JOIN k_bestandskonten s ON s.id=b.bestandskonto ORDER BY b.datum DESC, b.nr DESC");
        TD_buchungskonten = new tableData(TB_buchungskonten, dbcon);
        TD_buchungskonten.setKey("id");
        TD_buchungskonten.setQuery("SELECT id, kontonr, bezeichnung, kontoart FROM k_buchungskonten ORDER BY kontonr");
        // Stock accounts are listed by account number, and the Aktiv / Passiv column is derived
        // from kredit.
        TD_bestandskonten = new tableData(TB_bestandskonten, dbcon);
        TD_bestandskonten.setKey("id");
        TD_bestandskonten.setQuery("SELECT id, kontonr, bezeichnung, ROUND(startstand,2), IF(kredit=1,'Passiv','Aktiv') FROM k_bestandskonten ORDER BY kontonr");
        TD_verbindl = new tableData(TB_verbindl, dbcon);
        TD_verbindl.setKey("id");
        // ELT is one-based, so status+1 maps 0 to offen, 1 to bezahlt and 2 to storniert, the same
        // order as c_vb_status.
        TD_verbindl.setQuery("SELECT id, name, beschreibung, ROUND(betrag,2), mwstprozent+0, ROUND(mwst,2), ELT(status+1,'offen','bezahlt','storniert'), "
                + "DATE_FORMAT(datum,'%d.%m.%Y'), DATE_FORMAT(statusdatum,'%d.%m.%Y') FROM " + verbindlKl.db + " ORDER BY datum DESC");
        TD_umbuchung = new tableData(TB_umbuchung, dbcon);
        // The key is u.id because the query names the transfer table u and joins k_bestandskonten
        // twice, as v for Von and n for Nach.
        TD_umbuchung.setKey("u.id");
        TD_umbuchung.setQuery("SELECT u.id, DATE_FORMAT(u.datum,'%d.%m.%Y'), v.bezeichnung, n.bezeichnung, ROUND(u.betrag,2) FROM " + umbuchungKl.DB_UMBUCHUNG + " u "
                + "LEFT JOIN k_bestandskonten v ON v.id=u.von LEFT JOIN k_bestandskonten n ON n.id=u.nach ORDER BY u.datum DESC");
        // Combos and tables are loaded before the Neu clicks, because B_neu selects combo entries
        // through the lists.
        updateDLG();
        // Bookings, liabilities and transfers start with empty forms and no selection.
        B_neu.doClick();
        b_vb_neu.doClick();
        b_ub_neu.doClick();
    }

    public void setIndex(int ind) {
        index = ind;
    }

    /**
     * Needed by modtoRecive, which reads the Ablage through it.
     */
    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    public void updateDLG(String schluessel) {
    }

    public void setSender(comInterf send) {
        sender = send;
    }

    /**
     * Rebuilds the combos first, then reloads all five tables.
     */
    public void updateDLG() {
        initComboBoxen();
        TD_buchungen.update();
        TD_buchungskonten.update();
        TD_bestandskonten.update();
        TD_verbindl.update();
        TD_umbuchung.update();
    }

    public void Datas(String typ, String datas) {
    }

    /** übernimmt die Rechnung oder Quittung aus der Ablage in eine neue Buchung */
    public void modtoRecive() {
        transmit = true;
        // Switches to the booking tab so the prefilled booking is visible.
        jTabbedPane1.setSelectedComponent(p_buchungen);
        // Starts from an empty new booking, so Speichern inserts instead of overwriting a selected
        // one.
        B_neu.doClick();
        // Type and object come from the manager's Ablage; the casts below depend on typ matching
        // the object's class.
        String typ = manager.getAblage("typ");
        Object o = manager.getAblageObject();
        // Reads back the empty booking just shown, so fields the branches do not set keep their
        // Neu values.
        buchungKl b = readInputData();
        // Only the types rechnung and quittung are taken over.
        if (typ.equals("rechnung")) {
            rechnungsKl r = (rechnungsKl) o;
            b.datum = r.datum;
            b.text = "Rechnung " + r.nr;
            b.an = r.name;
            b.brutto = r.brutto;
            // Derives the rate from gross and net, e.g. 107 / 100 - 1 = 0.07, times 100 gives 7;
            // rounding removes float noise such as 6.9999. With netto 0 the rate read from the
            // empty form stays, which avoids dividing by zero.
            if (r.netto != 0) b.mwstProzent = Math.round((r.brutto / r.netto - 1) * 100);
            // The stock account is looked up by account number 1200.
            b.bestandskonto = dbAccess.getKontoIdByNr(dbcon, dbAccess.BESTANDSKONTEN, 1200);
        } else if (typ.equals("quittung")) {
            rechnungKl q = (rechnungKl) o;
            b.datum = q.datum;
            b.text = "Quittung " + q.rechnungsnr;
            // Only the first line of the recipient text becomes An / Von.
            b.an = gt.getErsteZeileString(q.empfaenger);
            b.brutto = q.betragBrutto;
            b.mwstProzent = q.mwst;
            // Receipts use stock account number 1000 instead.
            b.bestandskonto = dbAccess.getKontoIdByNr(dbcon, dbAccess.BESTANDSKONTEN, 1000);
        } else {
            // Any other type leaves the empty booking from Neu on screen.
            return;
        }
        // Both types book on the booking account with number 8400.
        b.buchungskonto = dbAccess.getKontoIdByNr(dbcon, dbAccess.BUCHUNGSKONTEN, 8400);
        // Shows the result and recomputes Netto and MwSt; nothing is saved until Speichern is
        // pressed.
        fillTextFields(b);
    }

    // Variables declaration - do not modify
    private javax.swing.JButton B_loeschen;
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_speichern;
    private javax.swing.JTable TB_bestandskonten;
    private javax.swing.JTable TB_buchungen;
    private javax.swing.JTable TB_buchungskonten;
    private javax.swing.JTable TB_umbuchung;
    private javax.swing.JTable TB_verbindl;
    private javax.swing.JButton b_be_neu;
    private javax.swing.JButton b_be_speichern;
    private javax.swing.JButton b_bu_neu;
    private javax.swing.JButton b_bu_speichern;
    private javax.swing.JButton b_ub_loeschen;
    private javax.swing.JButton b_ub_neu;
    private javax.swing.JButton b_ub_speichern;
    private javax.swing.JButton b_vb_loeschen;
    private javax.swing.JButton b_vb_neu;
    private javax.swing.JButton b_vb_speichern;
    private javax.swing.JComboBox c_bestandskonto;
    private javax.swing.JComboBox c_buchungskonto;
    private javax.swing.JComboBox c_ub_nach;
    private javax.swing.JComboBox c_ub_von;
    private javax.swing.JComboBox c_vb_status;
    private javax.swing.JCheckBox ch_be_kredit;
    private javax.swing.JTextField e_an;
    private javax.swing.JTextField e_be_bezeichnung;
    private javax.swing.JTextField e_be_kontonr;
    private javax.swing.JTextField e_be_startstand;
    private javax.swing.JTextField e_brutto;
    private javax.swing.JTextField e_bu_bezeichnung;
    private javax.swing.JTextField e_bu_kontoart;
    private javax.swing.JTextField e_bu_kontonr;
    private javax.swing.JTextField e_datum;
    private javax.swing.JTextField e_mwst;
    private javax.swing.JTextField e_mwstprozent;
    private javax.swing.JTextField e_netto;
    private javax.swing.JTextField e_nr;
    private javax.swing.JTextField e_text;
    private javax.swing.JTextField e_ub_betrag;
    private javax.swing.JTextField e_ub_datum;
    private javax.swing.JTextField e_vb_beschreibung;
    private javax.swing.JTextField e_vb_betrag;
    private javax.swing.JTextField e_vb_datum;
    private javax.swing.JTextField e_vb_mwst;
    private javax.swing.JTextField e_vb_mwstprozent;
    private javax.swing.JTextField e_vb_name;
    private javax.swing.JTextField e_vb_statusdatum;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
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
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel p_bestandskonten;
    private javax.swing.JPanel p_buchungen;
    private javax.swing.JPanel p_buchungskonten;
    private javax.swing.JPanel p_umbuchung;
    private javax.swing.JPanel p_verbindl;
    // End of variables declaration
}
