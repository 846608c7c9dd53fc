/*
 * Maintains a catalog of articles and services in a Swing internal frame, grouped into main
 * groups, with stock, prices, VAT, storage place, unit, suppliers, a barcode preview and an
 * article picture. setDBConnection must run before anything else, because every query goes through
 * dbcon; it blanks the form and loads the unit and storage combos, the group table and the article
 * table. Picking a group row reloads the article table through getSQLquery, and picking an article
 * row loads that record into the edit fields and refreshes its supplier list, barcode and picture.
 * The tableData objects TD_main, TD_hauptgruppen and TD_lieferanten are rebuilt on every refresh
 * and hold the keys of the rows on screen. Other dialogs talk to this one through Datas: after
 * modtoRecive, a double-click sends the chosen article id to sender, and an incoming "kontakt"
 * message links that address to the selected article as a supplier.
 */
package Kita.Kitadb.adress.dialoge;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.barcodeTool;
import Kita.Kitadb.adress.klassen.dbAccess;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.tools;
import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.textFocusListener;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.io.File;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.sourceforge.barbecue.Barcode;

/**
 * In diesem Formular werden die Artikel und Leistungen der Firma angelegt und verändert.
 */
public class katalog extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    /**
     * Database connection shared by every query in this form; it is set only in setDBConnection,
     * so that method must run before any handler that reads or writes data.
     */
    private sqlControl dbcon;
    /**
     * Helper that refreshes combo boxes and loads single catalog and address records; it is used
     * by the combo add buttons, updateDLG, rowSelected and Datas.
     */
    getFromDb get = new getFromDb();
    private javax.swing.JButton B_löschen;
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_ok;
    private javax.swing.JButton B_speichern;
    private javax.swing.JTable TB_hauptgruppen;
    private javax.swing.JTable TB_lieferanten;
    private javax.swing.JTable TB_main;
    private javax.swing.JPanel artikelEditPanel;
    private javax.swing.JPanel artikelPanel;
    private javax.swing.JScrollPane artikelTab;
    private javax.swing.JScrollPane artikelTab1;
    private javax.swing.JButton b_bild;
    private javax.swing.JButton b_comboEinheit_add;
    private javax.swing.JButton b_comboEinheit_del;
    private javax.swing.JButton b_comboLagerort_add;
    private javax.swing.JButton b_comboLagerort_del;
    private javax.swing.JButton b_gr_loeschen;
    private javax.swing.JButton b_gr_neu;
    private javax.swing.JButton b_gr_speich;
    private javax.swing.JButton b_url;
    private javax.swing.JToggleButton b_warnung;
    private javax.swing.JPanel barcodePanel;
    private javax.swing.JPanel bemerkungenPanel;
    private javax.swing.JPanel bildPanel;
    private javax.swing.JScrollPane bildScrollPane;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JComboBox c_barcode;
    private javax.swing.JComboBox c_einheit;
    private javax.swing.JComboBox c_lagerort;
    private javax.swing.JCheckBox c_such_bezeichnung;
    private javax.swing.JCheckBox c_such_inr;
    private javax.swing.JTextField e_alarmmenge;
    private javax.swing.JTextField e_artikelnr;
    private javax.swing.JTextField e_aufschlag;
    private javax.swing.JTextArea e_bemerkungen;
    private javax.swing.JTextArea e_bezeichnung;
    private javax.swing.JTextField e_einkaufspreis;
    private javax.swing.JTextField e_hauptgruppe;
    private javax.swing.JTextField e_mwst;
    private javax.swing.JTextField e_mwst1;
    private javax.swing.JTextField e_mwst2;
    private javax.swing.JTextField e_suchen;
    private javax.swing.JTextField e_verkaufspreis;
    private javax.swing.JTextField e_vorhanden;
    private javax.swing.JPanel hauptgruppenPanel;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JLabel jLabel1;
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
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel101;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTabbedPane jTabbedPane2;
    private javax.swing.JPanel lieferantenPanel;
    private javax.swing.JPanel obenPanel;
    private javax.swing.JPanel p_bild;
    private javax.swing.JPanel suchPanel;
    private sqlConstructor sql;
    /**
     * Id list returned with each refresh of c_einheit; it is passed together with the combo to
     * tools.getIdFromCombobox when saving and to tools.selCombo when showing an article. It is
     * replaced on every combo reload, add or delete so that it stays in step with the combo
     * entries.
     */
    private LinkedList einheitenList;
    /**
     * Same pairing as einheitenList, but for c_lagerort; save and display both pass it with that
     * combo.
     */
    private LinkedList lagerortList;
    /**
     * Stored by setIndex and returned by getIndex; nothing else in this form reads it.
     */
    private int index;
    /**
     * Workspace controller set through setManager; jButton1ActionPerformed opens the contact
     * dialog through it and getDruckreport reads its main frame.
     */
    private workSpaceControler manager;
    /**
     * Dialog that receives the chosen article id; B_okActionPerformed and a double-click in
     * TB_main both call its Datas method with the type "warenkatalog".
     */
    private comInterf sender;

    /** Creates new form katalog */
    public katalog() {
        // The generated components have to exist first, since every following line calls methods
        // on fields that initComponents creates.
        initComponents();
        sql = new sqlConstructor();
        // With single selection, getSelectedRow names the one group or article the handlers work
        // on, so save, delete and the SQL filter all act on exactly one row.
        TB_hauptgruppen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_main.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_main.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Each selection event on the article table, including the ones caused by clearSelection
        // during a refresh and the intermediate events of a mouse click, calls rowSelected, which
        // ignores the state where no row is selected.
        TB_main.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                rowSelected();
            }
        });
        // A change of the group selection reloads the article list, because getSQLquery takes its
        // group filter from the selected group row.
        TB_hauptgruppen.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                hauptgruppeSelected();
            }
        });
        // A single listener instance is shared by all edit fields and the search field.
        textFocusListener t = new textFocusListener();
        e_artikelnr.addFocusListener(t);
        e_alarmmenge.addFocusListener(t);
        e_bemerkungen.addFocusListener(t);
        e_bezeichnung.addFocusListener(t);
        e_hauptgruppe.addFocusListener(t);
        e_einkaufspreis.addFocusListener(t);
        e_verkaufspreis.addFocusListener(t);
        e_aufschlag.addFocusListener(t);
        e_vorhanden.addFocusListener(t);
        e_suchen.addFocusListener(t);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel6 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        hauptgruppenPanel = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        TB_hauptgruppen = new javax.swing.JTable();
        jPanel13 = new javax.swing.JPanel();
        jPanel14 = new javax.swing.JPanel();
        e_hauptgruppe = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        b_gr_speich = new javax.swing.JButton();
        b_gr_loeschen = new javax.swing.JButton();
        b_gr_neu = new javax.swing.JButton();
        artikelPanel = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        artikelEditPanel = new javax.swing.JPanel();
        e_artikelnr = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        c_einheit = new javax.swing.JComboBox();
        jLabel13 = new javax.swing.JLabel();
        e_vorhanden = new javax.swing.JTextField();
        b_comboEinheit_add = new javax.swing.JButton();
        b_comboEinheit_del = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        bemerkungenPanel = new javax.swing.JPanel();
        e_bemerkungen = new javax.swing.JTextArea();
        b_url = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        B_löschen = new javax.swing.JButton();
        B_neu = new javax.swing.JButton();
        e_bezeichnung = new javax.swing.JTextArea();
        jPanel2 = new javax.swing.JPanel();
        e_einkaufspreis = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        e_verkaufspreis = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        e_aufschlag = new javax.swing.JTextField();
        jButton3 = new javax.swing.JButton();
        jLabel18 = new javax.swing.JLabel();
        e_mwst = new javax.swing.JTextField();
        barcodePanel = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        c_lagerort = new javax.swing.JComboBox();
        b_comboLagerort_add = new javax.swing.JButton();
        b_comboLagerort_del = new javax.swing.JButton();
        e_alarmmenge = new javax.swing.JTextField();
        B_ok = new javax.swing.JButton();
        b_warnung = new javax.swing.JToggleButton();
        c_barcode = new javax.swing.JComboBox();
        lieferantenPanel = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        artikelTab1 = new javax.swing.JScrollPane();
        TB_lieferanten = new javax.swing.JTable();
        jPanel9 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        bildPanel = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        bildScrollPane = new javax.swing.JScrollPane();
        p_bild = new javax.swing.JPanel();
        jPanel12 = new javax.swing.JPanel();
        b_bild = new javax.swing.JButton();
        jPanel101 = new javax.swing.JPanel();
        artikelTab = new javax.swing.JScrollPane();
        TB_main = new javax.swing.JTable();
        obenPanel = new javax.swing.JPanel();
        jTabbedPane2 = new javax.swing.JTabbedPane();
        suchPanel = new javax.swing.JPanel();
        jButton2 = new javax.swing.JButton();
        jRadioButton2 = new javax.swing.JRadioButton();
        jRadioButton1 = new javax.swing.JRadioButton();
        jLabel2 = new javax.swing.JLabel();
        c_such_bezeichnung = new javax.swing.JCheckBox();
        c_such_inr = new javax.swing.JCheckBox();
        e_suchen = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        e_mwst1 = new javax.swing.JTextField();
        e_mwst2 = new javax.swing.JTextField();
        jButton5 = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setTitle("Artikel- / Leistungskatalog");
        // Closing only hides the frame, so the loaded tables, the search text and the sender stay
        // in place when the frame is shown again; B_ok and the double-click transfer also just
        // hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel8.setLayout(new java.awt.BorderLayout());

        jPanel8.setPreferredSize(new java.awt.Dimension(0, 0));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new java.awt.Dimension(710, 500));
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 240, -1, 60));

        jPanel1.add(jPanel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 570, -1, 40));

        jPanel8.add(jPanel1, java.awt.BorderLayout.WEST);

        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel8.add(jPanel5, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel8, java.awt.BorderLayout.NORTH);

        hauptgruppenPanel.setLayout(new java.awt.BorderLayout());

        hauptgruppenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Hauptgruppen"));
        hauptgruppenPanel.setPreferredSize(new java.awt.Dimension(200, 632));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 432));
        // Design-time model with one empty row and one read-only column; the table is filled from
        // w_hauptgruppen by updateHauptgruppenTable.
        TB_hauptgruppen.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null}
            },
            new String [] {
                "Bezeichnung"
            }
        ) {
            // All cells are read-only, so groups are renamed only through e_hauptgruppe and the
            // "Gruppe speichern" button.
            boolean[] canEdit = new boolean [] {
                false
            };

            // The column index is used directly as an index into canEdit, so the array needs one
            // entry per column in the model.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane2.setViewportView(TB_hauptgruppen);

        hauptgruppenPanel.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jPanel13.setLayout(new java.awt.BorderLayout());

        jPanel14.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel14.setBorder(javax.swing.BorderFactory.createTitledBorder("Anlegen / Bearbeiten"));
        jPanel14.setPreferredSize(new java.awt.Dimension(100, 155));
        e_hauptgruppe.setToolTipText("");
        e_hauptgruppe.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel14.add(e_hauptgruppe, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 160, -1));

        jLabel19.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel19.setText("Bezeichnung");
        jPanel14.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        b_gr_speich.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12));
        b_gr_speich.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        b_gr_speich.setText("Gruppe speichern");
        b_gr_speich.setToolTipText("Speichern");
        b_gr_speich.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_gr_speich.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_gr_speichActionPerformed(evt);
            }
        });

        jPanel14.add(b_gr_speich, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 160, 30));

        b_gr_loeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        b_gr_loeschen.setText("Gruppe löschen");
        b_gr_loeschen.setToolTipText("Löschen");
        b_gr_loeschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_gr_loeschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_gr_loeschenActionPerformed(evt);
            }
        });

        jPanel14.add(b_gr_loeschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, 160, 30));

        b_gr_neu.setFont(new java.awt.Font("Dialog", 0, 12));
        b_gr_neu.setText("neue Gruppe");
        b_gr_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        b_gr_neu.setToolTipText("Neuer Datensatz");
        b_gr_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_gr_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_gr_neuActionPerformed(evt);
            }
        });

        jPanel14.add(b_gr_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 160, 30));

        jPanel13.add(jPanel14, java.awt.BorderLayout.CENTER);

        hauptgruppenPanel.add(jPanel13, java.awt.BorderLayout.NORTH);

        jPanel3.add(hauptgruppenPanel, java.awt.BorderLayout.WEST);

        artikelPanel.setLayout(new java.awt.BorderLayout());

        artikelPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Artikel / Arbeitsleistung"));
        jTabbedPane1.setPreferredSize(new java.awt.Dimension(705, 300));
        artikelEditPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        artikelEditPanel.setPreferredSize(new java.awt.Dimension(700, 230));
        e_artikelnr.setToolTipText("");
        e_artikelnr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Tab order of the article fields: article number, then description; the price and stock
        // fields form a separate chain set on the following fields.
        e_artikelnr.setNextFocusableComponent(e_bezeichnung);
        e_artikelnr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_artikelnrActionPerformed(evt);
            }
        });
        // Redrawing on each key release keeps the barcode preview in step with the article number
        // while it is typed.
        e_artikelnr.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_artikelnrKeyReleased(evt);
            }
        });

        artikelEditPanel.add(e_artikelnr, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 20, 100, -1));

        jLabel11.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel11.setText("Artikel-Nr.");
        artikelEditPanel.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 20, -1, -1));

        jLabel12.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel12.setText("Einheit");
        artikelEditPanel.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 43, -1, 20));

        c_einheit.setFont(new java.awt.Font("Dialog", 0, 12));
        c_einheit.setToolTipText("");
        artikelEditPanel.add(c_einheit, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 43, 100, 20));

        jLabel13.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel13.setText("vorhanden");
        artikelEditPanel.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 70, 60, -1));

        e_vorhanden.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_vorhanden.setToolTipText("");
        e_vorhanden.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Stock chain: e_vorhanden leads to e_alarmmenge, then to e_einkaufspreis, e_aufschlag,
        // e_verkaufspreis, e_mwst and back to e_vorhanden.
        e_vorhanden.setNextFocusableComponent(e_alarmmenge);
        artikelEditPanel.add(e_vorhanden, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 70, 100, -1));

        b_comboEinheit_add.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14));
        b_comboEinheit_add.setText("+");
        b_comboEinheit_add.setToolTipText("neuen Eintrag hinzufügen");
        b_comboEinheit_add.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboEinheit_add.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboEinheit_add.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboEinheit_add.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboEinheit_addActionPerformed(evt);
            }
        });

        artikelEditPanel.add(b_comboEinheit_add, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 43, 20, 20));

        b_comboEinheit_del.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14));
        b_comboEinheit_del.setText("-");
        b_comboEinheit_del.setToolTipText("ausgewählten Eintrag löschen");
        b_comboEinheit_del.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboEinheit_del.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboEinheit_del.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboEinheit_del.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboEinheit_delActionPerformed(evt);
            }
        });

        artikelEditPanel.add(b_comboEinheit_del, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 43, 20, 20));

        jLabel3.setText("Bezeichnung");
        artikelEditPanel.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 20, -1, 20));

        bemerkungenPanel.setLayout(new java.awt.BorderLayout());

        bemerkungenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Bemerkungen / URL"));
        e_bemerkungen.setToolTipText("");
        e_bemerkungen.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        bemerkungenPanel.add(e_bemerkungen, java.awt.BorderLayout.CENTER);

        b_url.setText("URL aufrufen");
        b_url.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_urlActionPerformed(evt);
            }
        });

        bemerkungenPanel.add(b_url, java.awt.BorderLayout.SOUTH);

        artikelEditPanel.add(bemerkungenPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 110, 250, 110));

        B_speichern.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12));
        B_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern.setText("Speichern");
        B_speichern.setToolTipText("Speichern");
        B_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichernActionPerformed(evt);
            }
        });

        artikelEditPanel.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 120, 30));

        B_löschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_löschen.setText(" Löschen");
        B_löschen.setToolTipText("Löschen");
        B_löschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_löschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_löschenActionPerformed(evt);
            }
        });

        artikelEditPanel.add(B_löschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 120, 30));

        B_neu.setFont(new java.awt.Font("Dialog", 0, 12));
        B_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu.setText("Neu");
        B_neu.setToolTipText("Neuer Datensatz");
        B_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neuActionPerformed(evt);
            }
        });

        artikelEditPanel.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 30));

        e_bezeichnung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        artikelEditPanel.add(e_bezeichnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 20, 220, 60));

        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Preise"));
        e_einkaufspreis.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_einkaufspreis.setToolTipText("");
        e_einkaufspreis.setNextFocusableComponent(e_aufschlag);
        e_einkaufspreis.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_einkaufspreis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_einkaufspreisActionPerformed(evt);
            }
        });

        jPanel2.add(e_einkaufspreis, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, 80, -1));

        jLabel14.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel14.setText("Einkaufspreis");
        jPanel2.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 80, -1));

        jLabel15.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel15.setText("Vk-Preis Netto");
        jPanel2.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 80, -1));

        e_verkaufspreis.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_verkaufspreis.setToolTipText("");
        e_verkaufspreis.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_verkaufspreis.setNextFocusableComponent(e_mwst);
        jPanel2.add(e_verkaufspreis, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 60, 80, -1));

        jLabel16.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel16.setText("Aufschlag %");
        jPanel2.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 80, -1));

        e_aufschlag.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_aufschlag.setToolTipText("");
        e_aufschlag.setNextFocusableComponent(e_verkaufspreis);
        e_aufschlag.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_aufschlag, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 40, 80, -1));

        // Fills the sale price from purchase price and markup; see jButton3ActionPerformed.
        jButton3.setText("<=");
        jButton3.setToolTipText("Berechnet aus Einkaufspreis und Aufschlag (%) den Verkaufspreis");
        jButton3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jPanel2.add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 60, 30, -1));

        jLabel18.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel18.setText("MwSt.");
        jPanel2.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 80, 20));

        e_mwst.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_mwst.setToolTipText("");
        e_mwst.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_mwst.setNextFocusableComponent(e_vorhanden);
        jPanel2.add(e_mwst, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 80, 80, -1));

        artikelEditPanel.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 110, 210, 110));

        barcodePanel.setBackground(new java.awt.Color(255, 255, 255));
        artikelEditPanel.add(barcodePanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 230, 400, 20));

        jLabel4.setText("Barcode");
        artikelEditPanel.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 230, -1, 20));

        jLabel17.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel17.setText("Lagerort");
        artikelEditPanel.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 90, -1, 20));

        c_lagerort.setFont(new java.awt.Font("Dialog", 0, 12));
        c_lagerort.setToolTipText("");
        artikelEditPanel.add(c_lagerort, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 90, 180, 20));

        b_comboLagerort_add.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14));
        b_comboLagerort_add.setText("+");
        b_comboLagerort_add.setToolTipText("neuen Eintrag hinzufügen");
        b_comboLagerort_add.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboLagerort_add.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboLagerort_add.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboLagerort_add.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboLagerort_addActionPerformed(evt);
            }
        });

        artikelEditPanel.add(b_comboLagerort_add, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 90, 20, 20));

        b_comboLagerort_del.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14));
        b_comboLagerort_del.setText("-");
        b_comboLagerort_del.setToolTipText("ausgewählten Eintrag löschen");
        b_comboLagerort_del.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboLagerort_del.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboLagerort_del.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboLagerort_del.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboLagerort_delActionPerformed(evt);
            }
        });

        artikelEditPanel.add(b_comboLagerort_del, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 90, 20, 20));

        e_alarmmenge.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_alarmmenge.setToolTipText("");
        e_alarmmenge.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_alarmmenge.setNextFocusableComponent(e_einkaufspreis);
        artikelEditPanel.add(e_alarmmenge, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 90, 100, -1));

        B_ok.setFont(new java.awt.Font("Dialog", 0, 12));
        B_ok.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
        B_ok.setText("OK");
        B_ok.setToolTipText("ausgewählten Artikel übernehmen");
        B_ok.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_okActionPerformed(evt);
            }
        });

        artikelEditPanel.add(B_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 120, 30));

        // The toggle only decides whether the warning quantity is visible and kept;
        // B_speichernActionPerformed stores -1 when it is off.
        b_warnung.setText("Warnung");
        b_warnung.setToolTipText("de/aktiviert die Benachrichtigung ");
        b_warnung.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_warnung.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_warnungActionPerformed(evt);
            }
        });

        artikelEditPanel.add(b_warnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 88, 60, 20));

        // The chosen entry decides which barcode type updateBarcode draws; a change of selection
        // redraws the preview at once.
        c_barcode.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "keiner", "EAN 128", "Codebar", "Code128" }));
        c_barcode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_barcodeActionPerformed(evt);
            }
        });

        artikelEditPanel.add(c_barcode, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 230, 120, -1));

        jTabbedPane1.addTab("Daten", artikelEditPanel);

        lieferantenPanel.setLayout(new java.awt.BorderLayout());

        jPanel7.setLayout(new java.awt.BorderLayout());

        TB_lieferanten.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null}
            },
            new String [] {
                "Nr.", "Name"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        artikelTab1.setViewportView(TB_lieferanten);

        jPanel7.add(artikelTab1, java.awt.BorderLayout.CENTER);

        lieferantenPanel.add(jPanel7, java.awt.BorderLayout.CENTER);

        jPanel9.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jButton1.setText("Lieferranten aus Kontakten hinzufügen");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel9.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 3, 310, 30));

        jButton4.setText("ausgewählten Lieferanten aus Liste entfernen");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jPanel9.add(jButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(335, 3, 290, 30));

        lieferantenPanel.add(jPanel9, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab("Lieferanten", lieferantenPanel);

        bildPanel.setLayout(new java.awt.BorderLayout());

        jPanel11.setLayout(new java.awt.BorderLayout());

        p_bild.setLayout(new java.awt.BorderLayout());

        bildScrollPane.setViewportView(p_bild);

        jPanel11.add(bildScrollPane, java.awt.BorderLayout.CENTER);

        bildPanel.add(jPanel11, java.awt.BorderLayout.CENTER);

        b_bild.setText("Bild einlesen");
        b_bild.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bildActionPerformed(evt);
            }
        });

        jPanel12.add(b_bild);

        bildPanel.add(jPanel12, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab("Bild", bildPanel);

        artikelPanel.add(jTabbedPane1, java.awt.BorderLayout.NORTH);

        jPanel101.setLayout(new java.awt.BorderLayout());

        TB_main.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null}
            },
            new String [] {
                "Nr.", "Bezeichnung", "vorhanden", "Verkaufspreis"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Double-clicks are used to hand the selected article to the sender dialog; see
        // TB_mainMouseClicked.
        TB_main.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_mainMouseClicked(evt);
            }
        });

        artikelTab.setViewportView(TB_main);

        jPanel101.add(artikelTab, java.awt.BorderLayout.CENTER);

        obenPanel.setLayout(new java.awt.BorderLayout());

        obenPanel.setPreferredSize(new java.awt.Dimension(449, 150));
        jTabbedPane2.setPreferredSize(new java.awt.Dimension(805, 111));
        suchPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        suchPanel.setPreferredSize(new java.awt.Dimension(800, 83));
        // Lists all articles below their warning quantity across all groups; see
        // jButton2ActionPerformed.
        jButton2.setText("alle Artikel suchen, bei denen die Warnmenge unterschritten wurde");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        suchPanel.add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 750, -1));

        // The two radio buttons are exclusive; "only in selected group" starts selected, but the
        // filter itself comes from the selected group row in getSQLquery, not from the radio
        // state.
        buttonGroup1.add(jRadioButton2);
        jRadioButton2.setSelected(true);
        jRadioButton2.setText("nur in ausgewählter Hauptgruppe");
        jRadioButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton2ActionPerformed(evt);
            }
        });

        suchPanel.add(jRadioButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 20, -1, -1));

        buttonGroup1.add(jRadioButton1);
        jRadioButton1.setText("in allen Hauptgruppen");
        jRadioButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton1ActionPerformed(evt);
            }
        });

        suchPanel.add(jRadioButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 40, -1, -1));

        jLabel2.setText("enthalten in:");
        suchPanel.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, 20));

        // Both search checkboxes start selected, so typed text matches article number or
        // description until one of them is turned off.
        c_such_bezeichnung.setText("Bezeichnung");
        c_such_bezeichnung.setSelected(true);
        c_such_bezeichnung.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_such_bezeichnungActionPerformed(evt);
            }
        });

        suchPanel.add(c_such_bezeichnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 40, -1, -1));

        c_such_inr.setText("Artikel-Nr.");
        c_such_inr.setSelected(true);
        c_such_inr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_such_inrActionPerformed(evt);
            }
        });

        suchPanel.add(c_such_inr, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 40, -1, -1));

        e_suchen.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_suchen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_suchenActionPerformed(evt);
            }
        });
        // The article list is requeried on each key release, giving a live search while typing.
        e_suchen.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suchenKeyReleased(evt);
            }
        });

        suchPanel.add(e_suchen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 350, -1));

        jTabbedPane2.addTab("Suche", suchPanel);

        jPanel4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel5.setText("MwSt. von");
        jPanel4.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, 20));

        jLabel6.setText("%  auf");
        jPanel4.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 20, -1, 20));

        jLabel7.setText("% ändern");
        jPanel4.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 20, -1, 20));

        e_mwst1.setToolTipText("");
        e_mwst1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_mwst1.setNextFocusableComponent(e_bezeichnung);
        jPanel4.add(e_mwst1, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, 60, -1));

        e_mwst2.setToolTipText("");
        e_mwst2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_mwst2.setNextFocusableComponent(e_bezeichnung);
        jPanel4.add(e_mwst2, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 20, 60, -1));

        // Starts the VAT change for the whole catalog; see jButton5ActionPerformed.
        jButton5.setText("OK");
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jPanel4.add(jButton5, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 20, -1, -1));

        jTabbedPane2.addTab("MwSt. ändern", jPanel4);

        obenPanel.add(jTabbedPane2, java.awt.BorderLayout.CENTER);

        jPanel101.add(obenPanel, java.awt.BorderLayout.NORTH);

        artikelPanel.add(jPanel101, java.awt.BorderLayout.CENTER);

        jPanel3.add(artikelPanel, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /**
     * A picture needs an article id for its file name, so without a selected article the form is
     * saved first through B_speichern; if that still yields no positive id (for example no group
     * selected for a new article), nothing happens.
     */
    private void b_bildActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_bildActionPerformed
        int id = gt.getSelIdFromTable(TB_main, TD_main);
        if (id <= 0) {
            B_speichern.doClick();
            id = gt.getSelIdFromTable(TB_main, TD_main);
            if (id <= 0) {
                return;
            }
        }
        // The chooser starts at the last picked path, which is null on first use; JFileChooser
        // then opens the user's default directory.
        JFileChooser fc = new JFileChooser(bildpfad);
        fc.addChoosableFileFilter(gt.getFileFilterForPictures());
        fc.showOpenDialog(this);
        // No file chosen means there is nothing to copy.
        if (fc.getSelectedFile() == null) {
            return;
        }
        //gelesene Bilddateien in das Programmverzeichniss kopieren
        //mit der ID des Artikels benennen
        File f = fc.getSelectedFile();
        // Remembered so the next chooser opens at the same place.
        bildpfad = f.getAbsolutePath();
        String bild = f.getAbsolutePath();
        //Endung der Bilddatei ermitteln
        int endungPos = bild.lastIndexOf(".");
        String endung = bild.substring(endungPos);
        String ziel = kitamain.basedir + "/" + id + endung;
        //Bild in Zielordner kopieren
        new File(kitamain.basedir + "Artikelbilder/").mkdirs();
        gt.copyFile(bild, kitamain.basedir + "Artikelbilder/" + id + endung);
        showPic();
    }//GEN-LAST:event_b_bildActionPerformed
    /** Lädt das aktuelle Bild aus dem Bilderverzeichnis und stellt es dar.
     */
    private void showPic() {
        // The panel is emptied before any lookup, so a picture of the previous article disappears
        // even when the new one has none.
        p_bild.removeAll();
        p_bild.updateUI();
        int id = gt.getSelIdFromTable(TB_main, TD_main);
        if (id <= 0) {
            return;
        }
        // listFiles returns null when the folder does not exist yet, which leaves the panel empty.
        File[] files = new File(kitamain.basedir + "Artikelbilder/").listFiles();
        if (files == null) {
            return;
        }
        // The folder is scanned for a file whose name without extension equals the id, ignoring
        // case; the first match in listFiles order is shown, so with both "42.png" and "42.jpg"
        // present either one may appear.
        for (int i = 0; i < files.length; ++i) {
            File f = files[i];
            String name = f.getName();
            int endungPos = name.lastIndexOf(".");
            // endungPos > 0 skips names without a dot and names that start with a dot.
            if (endungPos > 0) {
                String nameAnfang = name.substring(0, endungPos);
                if (nameAnfang.equalsIgnoreCase(id + "")) {
                    ImageIcon img = new ImageIcon(f.getAbsolutePath());
                    JLabel lab = new JLabel();
                    lab.setIcon(img);
                    p_bild.add(lab);
                    return;
                }
            }
        }
    }

    private void b_urlActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_urlActionPerformed
        String txt = e_bemerkungen.getText();
        String url = "";
        int posAnfang = txt.indexOf("http://");
        if (posAnfang == -1) {
            gt.messageError(this, "Keine URL enthalten.");
            return;
        }
        for (int i = posAnfang; i < txt.length(); ++i) {
            char c = txt.charAt(i);
            if (c == ' ' || c == '\n') {
                break;
            }
            url = url + c;
        }
        gt.runURL(url);
    }//GEN-LAST:event_b_urlActionPerformed

    /**
     * Both rates are parsed from the two fields and, after confirmation, every catalog row whose
     * mwst equals the old rate is set to the new one, e.g. 16 to 19. The floats are written as
     * Java prints them, so 19 appears in the SQL as '19.0'. updateDLG then reloads combos, groups
     * and articles.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        float mwst1 = gt.parseFloat(e_mwst1.getText());
        float mwst2 = gt.parseFloat(e_mwst2.getText());
        int x = JOptionPane.showConfirmDialog(null, "Soll die MwSt. wirklich von " + gt.floatToString(mwst1, -1) + "% auf " + gt.floatToString(mwst2, -1) + "% geändert werden?\n(Betrifft kompletten Artikelstamm)", "Bestätigung", JOptionPane.YES_NO_OPTION);
        if (x == JOptionPane.YES_OPTION) {
            dbcon.setQuery("UPDATE w_warenkatalog SET mwst='" + mwst2 + "' WHERE " + "mwst='" + mwst1 + "'");
            dbcon.execSQL();
            updateDLG();
        }
    }//GEN-LAST:event_jButton5ActionPerformed

    /**
     * Only the visibility changes here; the stored warning quantity is decided when the article is
     * saved.
     */
    private void b_warnungActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_warnungActionPerformed
        e_alarmmenge.setVisible(b_warnung.isSelected());
    }//GEN-LAST:event_b_warnungActionPerformed

    /**
     * The search text is emptied and "all groups" selected; setSelected fires no action event, so
     * the radio listener does not run. The selection is cleared before TD_main is replaced, so the
     * selection listener sees no row while the data object changes. The query excludes articles
     * with the warning off, since those carry -1: stock 3 with warning 5 is listed, a warning of
     * -1 is not.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        e_suchen.setText("");
        jRadioButton1.setSelected(true);
        TB_main.clearSelection();
        TD_main = new tableData(TB_main, dbcon);
        TD_main.setKey("id");
        TD_main.setQuery("SELECT id, artikelnr, bezeichnung, vorhanden, ROUND(verkaufspreis,2) FROM w_warenkatalog WHERE vorhanden<alarmmenge AND alarmmenge>=0");
        TD_main.update();
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Only a double-click while transmit is armed by modtoRecive sends the id; transmit is reset
     * after Datas returns, so each modtoRecive allows one transfer. Any exception, e.g. from a
     * missing sender, is swallowed and leaves transmit armed.
     */
    private void TB_mainMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_TB_mainMouseClicked
        if (evt.getClickCount() == 2 && transmit) {
            try {
                int id = tools.getSelIdFromTable(TB_main, TD_main);
                sender.Datas("warenkatalog", "" + id);
                transmit = false;
                setVisible(false);
            } catch (Exception e) {
            }
        }
    }//GEN-LAST:event_TB_mainMouseClicked

    /**
     * The returned list replaces lagerortList so the id mapping keeps matching the combo entries
     * after the deletion.
     */
    private void b_comboLagerort_delActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_comboLagerort_delActionPerformed
        lagerortList = dbAccess.comboboxUpdateDel(dbcon, c_lagerort, lagerortList, dbAccess.LAGERORT, -1);
    }//GEN-LAST:event_b_comboLagerort_delActionPerformed

    private void b_comboLagerort_addActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_comboLagerort_addActionPerformed
        // showInputDialog returns null on cancel; that value is handed on to comboboxUpdateAdd
        // unchanged.
        String input = JOptionPane.showInputDialog(null, "Geben Sie einen neuen Lagerort ein!");
        lagerortList = get.comboboxUpdateAdd(dbcon, input, dbAccess.LAGERORT, c_lagerort, true);
    }//GEN-LAST:event_b_comboLagerort_addActionPerformed

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        // Removes the selected supplier assignment and then reloads the list for the article still
        // selected in TB_main.
        dbAccess.delFromTable(dbcon, TB_lieferanten, TD_lieferanten, dbAccess.LIEFERANTENZUORDNUNG);
        updateLieferantenTable();
    }//GEN-LAST:event_jButton4ActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // This form is passed as the receiver; Datas handles a "kontakt" message by linking that
        // address to the selected article.
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.eingabeDLG", this);
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jRadioButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton2ActionPerformed
        // updateDLG rebuilds the group table with no row selected, so the article list afterwards
        // is unfiltered until a group row is picked.
        updateDLG();
    }//GEN-LAST:event_jRadioButton2ActionPerformed

    private void jRadioButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton1ActionPerformed
        // The group filter in getSQLquery comes from the selected group row, so clearing that
        // selection is what widens the search to all groups.
        TB_hauptgruppen.clearSelection();
        updateDLG();
    }//GEN-LAST:event_jRadioButton1ActionPerformed

    private void B_okActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_okActionPerformed
        // Sends the selected article id to the sender and hides the frame; unlike the double-click
        // path, it does not check transmit.
        int id = tools.getSelIdFromTable(TB_main, TD_main);
        sender.Datas("warenkatalog", "" + id);
        setVisible(false);
    }//GEN-LAST:event_B_okActionPerformed

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        // The computed price is shown with two decimals; the fields are parsed inside
        // tools.calcBrutto.
        float brutto = tools.calcBrutto(e_einkaufspreis.getText(), e_aufschlag.getText());
        e_verkaufspreis.setText(tools.floatToString(brutto, 2));
    }//GEN-LAST:event_jButton3ActionPerformed

    private void e_einkaufspreisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_einkaufspreisActionPerformed
    }//GEN-LAST:event_e_einkaufspreisActionPerformed

    private void c_barcodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_c_barcodeActionPerformed
        updateBarcode();
    }//GEN-LAST:event_c_barcodeActionPerformed

    private void e_artikelnrKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_e_artikelnrKeyReleased
        updateBarcode();
    }//GEN-LAST:event_e_artikelnrKeyReleased

    /**
     * Draws the preview from the current article number and the selected barcode type; called on
     * type change, on each key in the article number and from initTextFields.
     */
    private void updateBarcode() {
        barcodeTool.setBarcodePanel(e_artikelnr.getText(), barcodePanel, c_barcode);
    }

    private void e_artikelnrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_artikelnrActionPerformed
    }//GEN-LAST:event_e_artikelnrActionPerformed

    private void b_gr_loeschenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_gr_loeschenActionPerformed
        // The group id is read before the delete, since afterwards its row and key are gone.
        int sel = gt.getSelIdFromTable(TB_hauptgruppen, TD_hauptgruppen);
        // A result of 0 from delFromTable ends here, so neither the articles nor the tables are
        // touched.
        if (dbAccess.delFromTable(dbcon, TB_hauptgruppen, TD_hauptgruppen, dbAccess.HAUPTGRUPPE) == 0) {
            return;
        }
        //Artikel in dieser Gruppe suchen und löschen
        dbcon.setQuery("DELETE FROM w_warenkatalog WHERE hauptgruppe=" + sel);
        dbcon.execSQL();
        updateHauptgruppenTable();
        updateWarenkatalogTable();
    }//GEN-LAST:event_b_gr_loeschenActionPerformed

    private void b_gr_speichActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_gr_speichActionPerformed
        // With no group row selected the id stays 0, which is the state that b_gr_neu sets up by
        // clearing the selection; otherwise the key of the selected row is used.
        int sel = TB_hauptgruppen.getSelectedRow();
        int id = 0;
        if (sel >= 0) {
            id = Integer.parseInt(TD_hauptgruppen.getKey(sel));
        }
        dbAccess.saveComboData(dbcon, dbAccess.HAUPTGRUPPE, id, e_hauptgruppe.getText());
        updateHauptgruppenTable();
    }//GEN-LAST:event_b_gr_speichActionPerformed

    private void b_gr_neuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_gr_neuActionPerformed
        // Clearing the selection makes the next group save pass id 0, and the group filter on the
        // article list is dropped too.
        TB_hauptgruppen.clearSelection();
        e_hauptgruppe.setText("");
    }//GEN-LAST:event_b_gr_neuActionPerformed

    private void c_such_inrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_c_such_inrActionPerformed
        updateWarenkatalogTable();
    }//GEN-LAST:event_c_such_inrActionPerformed

    private void c_such_bezeichnungActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_c_such_bezeichnungActionPerformed
        updateWarenkatalogTable();
    }//GEN-LAST:event_c_such_bezeichnungActionPerformed

    private void e_suchenKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_e_suchenKeyReleased
        updateWarenkatalogTable();
    }//GEN-LAST:event_e_suchenKeyReleased

    private void e_suchenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_suchenActionPerformed
    }//GEN-LAST:event_e_suchenActionPerformed

    private void B_löschenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_löschenActionPerformed
        int x = dbAccess.delFromTable(dbcon, TB_main, TD_main, dbAccess.WARENKATALOGARTIKEL);
        if (x == 1) {
            updateWarenkatalogTable();
            B_neu.doClick();
        }
    }//GEN-LAST:event_B_löschenActionPerformed

    private void b_comboEinheit_delActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_comboEinheit_delActionPerformed
        einheitenList = dbAccess.comboboxUpdateDel(dbcon, c_einheit, einheitenList, dbAccess.EINHEIT, 0);
    }//GEN-LAST:event_b_comboEinheit_delActionPerformed

    private void b_comboEinheit_addActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_comboEinheit_addActionPerformed
        String input = JOptionPane.showInputDialog(null, "Geben Sie eine neue Einheit ein!");
        einheitenList = get.comboboxUpdateAdd(dbcon, input, dbAccess.EINHEIT, c_einheit, true);
    }//GEN-LAST:event_b_comboEinheit_addActionPerformed

    private void B_neuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_neuActionPerformed
        // The selection is cleared first so rowSelected does not overwrite the blank record, and
        // so a following save gets no article id.
        TB_main.clearSelection();
        warenkatalogKl w = new warenkatalogKl();
        // setLeer receives the connection, so this path needs dbcon; setDBConnection relies on it
        // when it clicks this button.
        w.setLeer(dbcon);
        initTextFields(w);
        e_suchen.setText("");
    }//GEN-LAST:event_B_neuActionPerformed

    /**
     * Builds the article query from the search text, the two checkboxes and the selected group.
     * Example: text "ab", both boxes checked, group 7 gives WHERE ( lower(artikelnr) LIKE lower(
     * '%ab%' ) OR lower(bezeichnung) LIKE lower( '%ab%' ) ) AND hauptgruppe='7'. Empty text with
     * group 7 gives WHERE hauptgruppe='7'; no text and no group gives no WHERE at all.
     */
    private String getSQLquery() {
        int hg = tools.getSelIdFromTable(TB_hauptgruppen, TD_hauptgruppen);
        //Backslashes und Hochkommas im Suchtext verdoppeln, damit sie das SQL-Literal nicht beenden
        String s = "'%" + e_suchen.getText().replace("\\", "\\\\").replace("'", "''") + "%'";
        String suche = new String();
        LinkedList suchList = new LinkedList();
        // Empty search text adds no text condition; text with both checkboxes off adds none
        // either.
        if (e_suchen.getText().length() > 0) {
            if (c_such_inr.isSelected()) {
                suchList.add(" lower(artikelnr) LIKE lower( " + s + " ) ");
            }
            if (c_such_bezeichnung.isSelected()) {
                suchList.add(" lower(bezeichnung) LIKE lower( " + s + " ) ");
            }
        }
        // The text conditions are joined with OR inside one pair of parentheses, so an article
        // matches on either column.
        if (suchList.size() > 0) {
            suche += " WHERE (";
            for (int i = 0; i < suchList.size(); ++i) {
                if (i > 0) {
                    suche += " OR ";
                }
                suche += (String) suchList.get(i);
            }
            suche += ") ";
        }
        String hauptgruppe = new String();
        // The group condition follows the text part with AND only when a text part exists.
        if (hg > 0) {
            hauptgruppe = " hauptgruppe='" + hg + "' ";
            if (suche.length() > 0) {
                suche += " AND ";
            }
        }
        // Group only: the WHERE keyword has to come from here because no text part supplied it.
        if (suche.length() == 0 && hauptgruppe.length() > 0) {
            //keine Suchbegriffe
            suche = " WHERE ";
        }
        // Same columns as the low-stock query in jButton2ActionPerformed, with id first, so the
        // table keeps one layout whichever query filled it.
        String ret = "SELECT id, artikelnr, bezeichnung, vorhanden, ROUND(verkaufspreis,2) FROM w_warenkatalog " + suche + hauptgruppe + " ORDER BY artikelnr";
        return ret;
    }

    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_speichernActionPerformed
        // The save stops here when versionControl.checkVersion returns false.
        if (!versionControl.checkVersion(dbcon, dbAccess.WARENKATALOGARTIKEL)) {
            return;
        }
        warenkatalogKl w = new warenkatalogKl();
        w.hauptgruppe = tools.getSelIdFromTable(TB_hauptgruppen, TD_hauptgruppen);
        w.id = tools.getSelIdFromTable(TB_main, TD_main);
        // A new article (no selected row) needs a selected group; an existing article can be saved
        // with no group row selected.
        if (w.hauptgruppe <= 0 && w.id <= 0) {
            JOptionPane.showMessageDialog(null, "Wählen Sie vorher eine Hauptgruppe!");
            return;
        }
        // Every number field goes through tools.parseFloat, and the combos are mapped back to ids
        // through the lists kept with them.
        w.aufschlag = tools.parseFloat(e_aufschlag.getText());
        w.einkaufspreis = tools.parseFloat(e_einkaufspreis.getText());
        w.verkaufspreis = tools.parseFloat(e_verkaufspreis.getText());
        w.vorhanden = tools.parseFloat(e_vorhanden.getText());
        w.alarmmenge = tools.parseFloat(e_alarmmenge.getText());
        w.artikelnr = e_artikelnr.getText();
        w.bemerkungen = e_bemerkungen.getText();
        w.bezeichnung = e_bezeichnung.getText();
        w.einheit = tools.getIdFromCombobox(einheitenList, c_einheit);
        w.lagerort = tools.getIdFromCombobox(lagerortList, c_lagerort);
        w.mwst = tools.parseFloat(e_mwst.getText());
        //falls Alarmmenge deaktiviert ist, setze Alarmmenge auf -1
        if (b_warnung.isSelected() == false) {
            w.alarmmenge = -1;
        }
        w.saveArtikel(dbcon);
        // A new article has no id yet, so it is read back with getLastId after the save; e.g. a
        // new row stored as id 58 is then reselected in the reloaded table.
        if (w.id <= 0) {
            w.id = dbAccess.getLastId(dbcon, dbAccess.WARENKATALOGARTIKEL);
        }
        updateWarenkatalogTable(w.id);
    }//GEN-LAST:event_B_speichernActionPerformed

    private void initComboBoxen() {
    }

    private print getDruckreport(int id) {
        print p = new print(manager.mainframe);
        return p;
    }

    /**
     * Fixed group name returned to the caller of this dialog.
     */
    public String getGroup() {
        return "Betriebsabläufe";
    }

    public int getIndex() {
        return index;
    }

    /**
     * write enables the save buttons for articles and groups, delete enables their delete buttons;
     * read does not change any control here.
     */
    public void setAcces(boolean read, boolean write, boolean delete) {
        B_speichern.setEnabled(write);
        B_löschen.setEnabled(delete);
        b_gr_speich.setEnabled(write);
        b_gr_loeschen.setEnabled(delete);
    }

    /**
     * Order matters: the connection is stored first because the next steps query through it, the
     * warning field starts hidden, B_neu blanks the form through setLeer, then the group table,
     * the combos and the articles are loaded.
     */
    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
        e_alarmmenge.setVisible(false);
        B_neu.doClick();
        updateHauptgruppenTable();
        updateDLG();
    }

    public void setIndex(int ind) {
        this.index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {
        this.manager = wkspcl;
    }
    /*
    Metoden für den Austausch zwischen Dialogen
     */

    public void updateDLG(String schlüssel) {
    }

    /**
     * Receiver for the article id sent by B_ok or a double-click.
     */
    public void setSender(comInterf send) {
        sender = send;
    }

    /** Wird bei Anzeigenwechsel im JTable aufgerufen */
    public void hauptgruppeSelected() {
        // A cleared selection (-1) is ignored, so the clearSelection calls during refreshes do not
        // trigger an extra reload; getSQLquery reads the selected group again on its own.
        int sel = TB_hauptgruppen.getSelectedRow();
        if (sel >= 0) {
            int id = Integer.parseInt(TD_hauptgruppen.getKey(sel));
            //lade Artikel der Hauptgruppe aus der Datenbank
            updateWarenkatalogTable();
        }
    }
    /** Wird bei Anzeigenwechsel im JTable aufgerufen */
    public void rowSelected() {
        //Daten des ausgewählten Artikels in die Textfelder übertragen
        int sel = TB_main.getSelectedRow();
        if (sel >= 0) {
            int id = Integer.parseInt(TD_main.getKey(sel));
            //lade Artikel aus der Datenbank
            warenkatalogKl w = get.getWarenkatalog(dbcon, id);
            initTextFields(w);
            updateLieferantenTable();
        }
    }

    /**
     * A null record is replaced by a blank warenkatalogKl, so the fields show its default values
     * instead of failing.
     */
    public void initTextFields(warenkatalogKl w) {
        if (w == null) {
            w = new warenkatalogKl();
        }
        e_artikelnr.setText(w.artikelnr);
        e_bezeichnung.setText(w.bezeichnung);
        // Prices are shown with two decimals; stock, markup and VAT use tools.floatToString with
        // -1 as the digit argument.
        e_einkaufspreis.setText(tools.floatToString(w.einkaufspreis, 2));
        e_verkaufspreis.setText(tools.floatToString(w.verkaufspreis, 2));
        e_bemerkungen.setText(w.bemerkungen);
        e_vorhanden.setText(tools.floatToString(w.vorhanden, -1));
        e_aufschlag.setText(tools.floatToString(w.aufschlag, -1));
        e_mwst.setText(tools.floatToString(w.mwst, -1));
        tools.selCombo(lagerortList, c_lagerort, w.lagerort);
        tools.selCombo(einheitenList, c_einheit, w.einheit);
        //falls Alarmmenge <0, Warnung deaktivieren
        if (w.alarmmenge < 0) {
            b_warnung.setSelected(false);
            e_alarmmenge.setVisible(false);
            e_alarmmenge.setText("");
        } else {
            b_warnung.setSelected(true);
            e_alarmmenge.setVisible(true);
            e_alarmmenge.setText(tools.floatToString(w.alarmmenge, -1));
        }
        // The barcode follows the article number just set; the picture is looked up through the
        // selected table row, so for a blank new article with no selection the picture panel stays
        // empty.
        updateBarcode();
        showPic();
    }

    public void updateDLG() {
        // Both combos are reloaded and their id lists replaced, then the group table is rebuilt
        // with no selection and the article list reloaded unfiltered by group.
        einheitenList = get.comboboxUpdate(dbcon, dbAccess.EINHEIT, c_einheit, 0);
        lagerortList = get.comboboxUpdate(dbcon, dbAccess.LAGERORT, c_lagerort, 0);
        updateHauptgruppenTable();
        updateWarenkatalogTable();
    }

    private void updateHauptgruppenTable() {
        // Clearing first means hauptgruppeSelected sees no row while the data object is replaced.
        TB_hauptgruppen.clearSelection();
        TD_hauptgruppen = new tableData(TB_hauptgruppen, dbcon);
        TD_hauptgruppen.setKey("id");
        TD_hauptgruppen.setQuery("SELECT id, bezeichnung FROM w_hauptgruppen ORDER BY bezeichnung ASC");
        TD_hauptgruppen.update();
    }

    private void updateWarenkatalogTable(int id) {
        // Reloads the list with the current filters, then reselects the given article through
        // tools.selectTableRow.
        updateWarenkatalogTable();
        tools.selectTableRow(TB_main, TD_main, id);
    }

    private void updateWarenkatalogTable() {
        // The clearSelection fires rowSelected with no row, which is ignored; the new tableData
        // then runs getSQLquery with the current search text, checkboxes and group.
        TB_main.clearSelection();
        TD_main = new tableData(TB_main, dbcon);
        TD_main.setKey("id");
        TD_main.setQuery(getSQLquery());
        TD_main.update();
    }

    /** Aktualisiert die Lieferantentabelle */
    public void updateLieferantenTable() {
        // The supplier list always belongs to the article selected in TB_main at call time.
        int warenid = tools.getSelIdFromTable(TB_main, TD_main);
        TB_lieferanten.clearSelection();
        TD_lieferanten = new tableData(TB_lieferanten, dbcon);
        // The key is the assignment row id, so deleting from this table removes the link between
        // article and supplier and leaves the address itself in place.
        TD_lieferanten.setKey("l.id");
        TD_lieferanten.setQuery("SELECT l.id, a.kontaktnr, CONCAT(a.firma, '   ', a.vorname, ' ', a.name) FROM w_lieferanten l, a_adress a, w_warenkatalog w WHERE a.id=l.kontaktid AND w.id=l.warenid AND l.warenid='" + warenid + "'");
        TD_lieferanten.update();
    }

    /**
     * Only messages of type "kontakt", compared ignoring case, are handled; the data string is the
     * address id.
     */
    public void Datas(String typ, String datas) {
        //ermittelte Adresse dem ausgewählten Artikel zuordnen
        if (typ.compareToIgnoreCase("kontakt") == 0) {
            toFront();
            // An address id that yields no record ends the handling without any change.
            adressKl a = get.getAdresseById(dbcon, tools.stringToInt(datas));
            if (a == null) {
                return;
            }
            int id = tools.getSelIdFromTable(TB_main, TD_main);
            // Without a selected article the current form is saved first so the supplier has an
            // article to attach to; if that still gives no id, the user is told to select an
            // article.
            if (id <= 0) {
                B_speichern.doClick();
                id = tools.getSelIdFromTable(TB_main, TD_main);
            }
            if (id <= 0) {
                JOptionPane.showMessageDialog(null, "Wählen Sie vorher einen Artikel aus, dem Sie einen Lieferanten zuweisen möchten!");
                return;
            }
            // Stores the link from address id to article id, then shows the updated supplier list.
            warenkatalogKl.saveWarenLieferant(dbcon, a.id, id);
            updateLieferantenTable();
        }
    }

    /**
     * Arms the double-click transfer in TB_mainMouseClicked for one transfer.
     */
    public void modtoRecive() {
        transmit = true;
    }
    private String aktuellekontaktenr = "0";
    /**
     * Holds the keys of the rows now shown in TB_main; replaced on every refresh, so ids must be
     * read after the latest refresh and paired with TB_main.
     */
    private tableData TD_main;
    private tableData TD_hauptgruppen;
    private tableData TD_lieferanten;
    /**
     * Set by modtoRecive and cleared after a successful double-click transfer.
     */
    private boolean transmit = false;
    /**
     * Path of the last picture chosen in b_bildActionPerformed; null until the first choice.
     */
    private String bildpfad = null;

    Barcode barcode;

}
