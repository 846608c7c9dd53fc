/*
 * Internal frame with an Import tab and an Export tab for delimited text files. An import runs in
 * steps. The user picks a file, a delimiter and a text marker, then presses OK (choosing Tabulator
 * or benutzerdefiniert has the same effect). That calls updateTable, which parses the file with
 * imexFkt.getImex into the preview model dtm; setSpalten then builds connectTableModel with one
 * row per file column. The user fills that table's second column by clicking a field and then a
 * row, or by auto-matching names, and "Import starten" passes dtm, the mapping and the chosen
 * target to imexFkt.writeToDb. Export reads its own controls and passes the stored connection to
 * imexFkt.saveExportFile.
 */
package Kita.Kitadb.im_export.dialoge;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.tableCustom;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.im_export.klassen.imexFkt;
import Kita.Kitadb.im_export.klassen.imexKl;
import Kita.Kitadb.im_export.klassen.importZiel;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.dbGet;
import Kita.Kitadb.workSpaceControler;

import java.io.File;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 *
 * Import / Export of delimited text files
 *
 */
public class imex extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    /**
     * Connection handed in through setDBConnection; the export, the version check and the import
     * all pass it on, so it stays null until that setter runs.
     */
    private sqlControl dbcon;
    private dbGet get = new dbGet();
    private LinkedList abteilungenList;
    private javax.swing.JTable TB_connect;
    private javax.swing.JTable TB_main;
    private javax.swing.JButton b_autoconnect;
    private javax.swing.JButton b_export;
    private javax.swing.JButton b_filechooser_export;
    private javax.swing.JButton b_filechooser_import;
    private javax.swing.JButton b_startimport;
    private javax.swing.JButton b_weiter2;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.ButtonGroup buttonGroup4;
    private javax.swing.JCheckBox c_checkbox;
    private javax.swing.JCheckBox c_firstline;
    private javax.swing.JCheckBox c_firstline1;
    /**
     * Target choice; its text decides which field list setZielspalten loads and is passed to
     * writeToDb as the type.
     */
    private javax.swing.JComboBox c_ziel;
    private javax.swing.JTextField e_col_count;
    private javax.swing.JTextField e_exportdatei;
    private javax.swing.JTextField e_importdatei;
    private javax.swing.JTextField e_row_count;
    private javax.swing.JTextField e_trennz;
    private javax.swing.JTextField e_trennz1;
    private javax.swing.JPanel exportpanel;
    private javax.swing.JPanel importpanel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextField2;
    private javax.swing.JTextField jTextField3;
    private javax.swing.JTextField jTextField4;
    private javax.swing.JTextField jTextField5;
    private javax.swing.JTextField jTextField6;
    /**
     * Status line that each import step overwrites with its latest result or hint.
     */
    private javax.swing.JLabel l_status;
    /**
     * Shows the field names of the current target; the user's selection here is what
     * TB_connectMouseClicked assigns.
     */
    private javax.swing.JList list_zielspalten;
    private javax.swing.JPanel p_import1;
    private javax.swing.JRadioButton rad_anfuehr;
    private javax.swing.JRadioButton rad_anfuehr1;
    private javax.swing.JRadioButton rad_benutzer;
    private javax.swing.JRadioButton rad_benutzer1;
    private javax.swing.JRadioButton rad_einfAnfuehr;
    private javax.swing.JRadioButton rad_einfAnfuehr1;
    private javax.swing.JRadioButton rad_keine;
    private javax.swing.JRadioButton rad_keine1;
    private javax.swing.JRadioButton rad_komma;
    private javax.swing.JRadioButton rad_komma1;
    private javax.swing.JRadioButton rad_semikolon;
    private javax.swing.JRadioButton rad_semikolon1;
    private javax.swing.JRadioButton rad_tab;
    private javax.swing.JRadioButton rad_tab1;
    /**
     * Created in the constructor, after the widgets.
     */
    private sqlConstructor sql;
    private LinkedList standortList;
    private LinkedList anschaffungsartList;
    private LinkedList inventargruppeList;
    /**
     * Position number handed in by setIndex and returned unchanged by getIndex.
     */
    private int index;
    /**
     * Workspace controller from setManager; the import calls its updateAll after writing rows, and
     * getDruckreport reads its mainframe, so both need it set first.
     */
    private workSpaceControler manager;
    /**
     * Stored by setSender.
     */
    private comInterf sender;
    private tableData codeUpdate;
    private tableCustom tc;

    /**
     * Builds the widgets first, because the selection setup below works on tables that
     * initComponents creates.
     */
    public imex() {

        initComponents();
        sql = new sqlConstructor();

        // Single selection in both tables means TB_connectMouseClicked always works on exactly the
        // one mapping row that getSelectedRow returns.
        TB_main.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_connect.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Every selection change in the preview table is forwarded to rowSelected.
        TB_main.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                rowSelected();

            }
        });
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Four button groups keep each radio set exclusive: buttonGroup1 holds the import
        // delimiters, buttonGroup2 the import text markers, and buttonGroup3 and buttonGroup4 the
        // same two choices on the Export tab.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        buttonGroup4 = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jScrollPane4 = new javax.swing.JScrollPane();
        importpanel = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        p_import1 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        e_importdatei = new javax.swing.JTextField();
        b_filechooser_import = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        rad_anfuehr = new javax.swing.JRadioButton();
        rad_einfAnfuehr = new javax.swing.JRadioButton();
        rad_keine = new javax.swing.JRadioButton();
        c_firstline = new javax.swing.JCheckBox();
        jPanel4 = new javax.swing.JPanel();
        rad_semikolon = new javax.swing.JRadioButton();
        rad_komma = new javax.swing.JRadioButton();
        rad_tab = new javax.swing.JRadioButton();
        rad_benutzer = new javax.swing.JRadioButton();
        jTextField1 = new javax.swing.JTextField();
        jTextField2 = new javax.swing.JTextField();
        jTextField3 = new javax.swing.JTextField();
        e_trennz = new javax.swing.JTextField();
        b_weiter2 = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_main = new javax.swing.JTable();
        jPanel9 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        e_col_count = new javax.swing.JTextField();
        e_row_count = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jPanel10 = new javax.swing.JPanel();
        jLabel12 = new javax.swing.JLabel();
        c_ziel = new javax.swing.JComboBox();
        jPanel12 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        list_zielspalten = new javax.swing.JList();
        jPanel13 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        TB_connect = new javax.swing.JTable();
        c_checkbox = new javax.swing.JCheckBox();
        b_startimport = new javax.swing.JButton();
        b_autoconnect = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        l_status = new javax.swing.JLabel();
        exportpanel = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        e_exportdatei = new javax.swing.JTextField();
        b_filechooser_export = new javax.swing.JButton();
        b_export = new javax.swing.JButton();
        jPanel8 = new javax.swing.JPanel();
        rad_semikolon1 = new javax.swing.JRadioButton();
        rad_komma1 = new javax.swing.JRadioButton();
        rad_tab1 = new javax.swing.JRadioButton();
        rad_benutzer1 = new javax.swing.JRadioButton();
        jTextField4 = new javax.swing.JTextField();
        jTextField5 = new javax.swing.JTextField();
        jTextField6 = new javax.swing.JTextField();
        e_trennz1 = new javax.swing.JTextField();
        jPanel11 = new javax.swing.JPanel();
        rad_anfuehr1 = new javax.swing.JRadioButton();
        rad_einfAnfuehr1 = new javax.swing.JRadioButton();
        rad_keine1 = new javax.swing.JRadioButton();
        c_firstline1 = new javax.swing.JCheckBox();

        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setTitle("Im - / Export");
        // Closing hides the frame instead of disposing it, so the loaded preview, the mapping and
        // the typed file names are still there when the frame is shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        jPanel3.setLayout(new java.awt.BorderLayout());

        jScrollPane4.setPreferredSize(new java.awt.Dimension(722, 650));
        importpanel.setLayout(new java.awt.BorderLayout());

        importpanel.setPreferredSize(new java.awt.Dimension(720, 750));
        // AbsoluteLayout places each child at the fixed x, y, width and height of its
        // AbsoluteConstraints, with -1 meaning preferred size, so moving a control means editing
        // those numbers.
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setPreferredSize(new java.awt.Dimension(710, 500));
        jPanel1.setOpaque(false);
        jPanel1.add(jPanel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 570, -1, 40));

        p_import1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        p_import1.setBorder(javax.swing.BorderFactory.createTitledBorder("Import"));
        jLabel11.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel11.setText("Dateiname");
        p_import1.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        e_importdatei.setToolTipText("");
        e_importdatei.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        p_import1.add(e_importdatei, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, 390, -1));

        b_filechooser_import.setText("Durchsuchen");
        b_filechooser_import.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_filechooser_importActionPerformed(evt);
            }
        });

        p_import1.add(b_filechooser_import, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 20, -1, 20));

        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Text-Kennzeichner"));
        buttonGroup2.add(rad_anfuehr);
        // Double quotes are the preselected import marker and Semikolon the preselected delimiter,
        // so updateTable uses these if the user changes nothing.
        rad_anfuehr.setSelected(true);
        rad_anfuehr.setText("\"Anführungszeichen\"");
        rad_anfuehr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_anfuehrActionPerformed(evt);
            }
        });

        jPanel5.add(rad_anfuehr, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        buttonGroup2.add(rad_einfAnfuehr);
        rad_einfAnfuehr.setText("'einfache Anführungszeichen'");
        rad_einfAnfuehr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_einfAnfuehrActionPerformed(evt);
            }
        });

        jPanel5.add(rad_einfAnfuehr, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, -1));

        buttonGroup2.add(rad_keine);
        rad_keine.setText("keine");
        rad_keine.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_keineActionPerformed(evt);
            }
        });

        jPanel5.add(rad_keine, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        // Preselected, so updateTable by default tells getImex that the first line holds field
        // names.
        c_firstline.setSelected(true);
        c_firstline.setText("1. Zeile enthält Feldbezeichner");
        c_firstline.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_firstlineActionPerformed(evt);
            }
        });

        jPanel5.add(c_firstline, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, -1));

        p_import1.add(jPanel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 40, 190, 110));

        jPanel4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Trennzeichen"));
        buttonGroup1.add(rad_semikolon);
        rad_semikolon.setSelected(true);
        rad_semikolon.setText("Semikolon");
        rad_semikolon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_semikolonActionPerformed(evt);
            }
        });

        jPanel4.add(rad_semikolon, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 20, -1, -1));

        buttonGroup1.add(rad_komma);
        rad_komma.setText("Komma");
        rad_komma.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_kommaActionPerformed(evt);
            }
        });

        jPanel4.add(rad_komma, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 40, -1, -1));

        buttonGroup1.add(rad_tab);
        rad_tab.setText("Tabulator");
        rad_tab.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_tabActionPerformed(evt);
            }
        });

        jPanel4.add(rad_tab, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 60, -1, -1));

        buttonGroup1.add(rad_benutzer);
        rad_benutzer.setText("benutzerdefiniert");
        rad_benutzer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_benutzerActionPerformed(evt);
            }
        });

        jPanel4.add(rad_benutzer, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 80, -1, -1));

        // jTextField1 to jTextField3 are disabled and only show the symbol beside each delimiter
        // choice; updateTable never reads them and maps the radio buttons to ";", "," and a tab
        // character itself.
        jTextField1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField1.setText(";");
        jTextField1.setEnabled(false);
        jPanel4.add(jTextField1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 20, -1));

        jTextField2.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField2.setText(",");
        jTextField2.setEnabled(false);
        jPanel4.add(jTextField2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, 20, -1));

        jTextField3.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField3.setText("->");
        jTextField3.setEnabled(false);
        jPanel4.add(jTextField3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, 20, 20));

        // Free-text delimiter, read by updateTable only while rad_benutzer is selected; its own
        // action handler has no body, so pressing Enter here does not reload the file.
        e_trennz.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_trennz.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_trennzActionPerformed(evt);
            }
        });

        jPanel4.add(e_trennz, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, 20, 20));

        p_import1.add(jPanel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 160, 110));

        // The icon is looked up at the root of the classpath.
        b_weiter2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/plus.gif")));
        b_weiter2.setText("OK");
        b_weiter2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_weiter2ActionPerformed(evt);
            }
        });

        p_import1.add(b_weiter2, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 120, 80, 30));

        jPanel1.add(p_import1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 770, 160));

        jPanel7.setLayout(new java.awt.BorderLayout());

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Vorschau"));
        // Placeholder preview with one empty row and a single column "-"; canEdit has one entry
        // per column and is indexed by columnIndex. updateTable replaces this model with dtm, a
        // plain DefaultTableModel whose cells are editable, and edits made there change the data
        // the import later writes.
        TB_main.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {null}
                },
                new String [] {
                    "-"
                }
                ) {
            boolean[] canEdit = new boolean [] {
                false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane1.setViewportView(TB_main);

        jPanel7.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel9.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel2.setText("Anzahl Spalten");
        jPanel9.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 0, -1, 30));

        e_col_count.setEditable(false);
        e_col_count.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jPanel9.add(e_col_count, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 5, 50, -1));

        e_row_count.setEditable(false);
        e_row_count.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jPanel9.add(e_row_count, new org.netbeans.lib.awtextra.AbsoluteConstraints(333, 5, 50, -1));

        jLabel3.setText("Anzahl Datensätze");
        jPanel9.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 0, -1, 30));

        jPanel7.add(jPanel9, java.awt.BorderLayout.NORTH);

        jPanel1.add(jPanel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 190, 770, 150));

        jPanel10.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder("Zuordnung"));
        jPanel10.setPreferredSize(new java.awt.Dimension(800, 273));
        jLabel12.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel12.setText("Ziel");
        jPanel10.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        c_ziel.setFont(new java.awt.Font("Dialog", 0, 12));
        // Five targets are offered, but setZielspalten treats only "Artikel" separately; the four
        // contact-type entries all load the Kontakte field list and reach writeToDb as different
        // type strings.
        c_ziel.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "allgemeine Kontakte", "Kunden", "Lieferanten", "Service", "Artikel" }));
        c_ziel.setToolTipText("");
        c_ziel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_zielActionPerformed(evt);
            }
        });

        jPanel10.add(c_ziel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 20, 230, -1));

        jPanel12.setLayout(new java.awt.BorderLayout());

        jPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder("vorhandene Felder"));
        list_zielspalten.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jScrollPane3.setViewportView(list_zielspalten);

        jPanel12.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        jPanel10.add(jPanel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 50, 160, 300));

        jPanel13.setLayout(new java.awt.BorderLayout());

        jPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("zugeordnete Spalten"));
        // Placeholder mapping table, replaced by connectTableModel once a file has been read;
        // until then, clicks change nothing and auto-matching only shows a hint.
        TB_connect.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {null, null}
                },
                new String [] {
                    "Importspalte", "Zielspalte"
                }
                ) {
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // A mouse click, not a selection event, drives the assignment, so clicking the already
        // selected row assigns the current field again.
        TB_connect.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_connectMouseClicked(evt);
            }
        });

        jScrollPane2.setViewportView(TB_connect);

        jPanel13.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jPanel10.add(jPanel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 360, 300));

        // Its state is passed as the last argument to imexFkt.writeToDb when the import starts.
        c_checkbox.setText("Kunden-Nr. automatisch vergeben");
        jPanel10.add(c_checkbox, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 20, -1, -1));

        b_startimport.setText("Import starten");
        b_startimport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_startimportActionPerformed(evt);
            }
        });

        jPanel10.add(b_startimport, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 310, 180, 30));

        b_autoconnect.setText("Felder automatisch zuordnen");
        b_autoconnect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_autoconnectActionPerformed(evt);
            }
        });

        jPanel10.add(b_autoconnect, new org.netbeans.lib.awtextra.AbsoluteConstraints(549, 263, 180, 30));

        jPanel1.add(jPanel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 340, 770, 360));

        jLabel1.setText("Status:");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, 20));

        l_status.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        l_status.setText("bereit");
        l_status.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        jPanel1.add(l_status, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 10, 730, 20));

        importpanel.add(jPanel1, java.awt.BorderLayout.CENTER);

        jScrollPane4.setViewportView(importpanel);

        jTabbedPane1.addTab("Import", jScrollPane4);

        exportpanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Export-Einstellungen"));
        jLabel13.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel13.setText("Dateiname");
        jPanel2.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 30, -1, -1));

        e_exportdatei.setToolTipText("");
        e_exportdatei.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_exportdatei, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 30, 390, -1));

        b_filechooser_export.setText("Durchsuchen");
        b_filechooser_export.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_filechooser_exportActionPerformed(evt);
            }
        });

        jPanel2.add(b_filechooser_export, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 30, -1, 20));

        b_export.setText("Export starten");
        b_export.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_exportActionPerformed(evt);
            }
        });

        jPanel2.add(b_export, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 200, -1, 30));

        jPanel8.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder("Trennzeichen"));
        // The export delimiter and marker controls have no listeners; b_exportActionPerformed
        // reads their state only when the export starts.
        buttonGroup3.add(rad_semikolon1);
        rad_semikolon1.setSelected(true);
        rad_semikolon1.setText("Semikolon");
        jPanel8.add(rad_semikolon1, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 20, -1, -1));

        buttonGroup3.add(rad_komma1);
        rad_komma1.setText("Komma");
        jPanel8.add(rad_komma1, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 40, -1, -1));

        buttonGroup3.add(rad_tab1);
        rad_tab1.setText("Tabulator");
        jPanel8.add(rad_tab1, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 60, -1, -1));

        buttonGroup3.add(rad_benutzer1);
        rad_benutzer1.setText("benutzerdefiniert");
        jPanel8.add(rad_benutzer1, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 80, -1, -1));

        jTextField4.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField4.setText(";");
        jTextField4.setEnabled(false);
        jPanel8.add(jTextField4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 20, -1));

        jTextField5.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField5.setText(",");
        jTextField5.setEnabled(false);
        jPanel8.add(jTextField5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, 20, -1));

        jTextField6.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField6.setText("->");
        jTextField6.setEnabled(false);
        jPanel8.add(jTextField6, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, 20, 20));

        e_trennz1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jPanel8.add(e_trennz1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, 20, 20));

        jPanel2.add(jPanel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 120, 160, 120));

        jPanel11.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder("Text-Kennzeichner"));
        buttonGroup4.add(rad_anfuehr1);
        rad_anfuehr1.setSelected(true);
        rad_anfuehr1.setText("\"Anführungszeichen\"");
        jPanel11.add(rad_anfuehr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        buttonGroup4.add(rad_einfAnfuehr1);
        rad_einfAnfuehr1.setText("'einfache Anführungszeichen'");
        jPanel11.add(rad_einfAnfuehr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, -1));

        buttonGroup4.add(rad_keine1);
        rad_keine1.setText("keine");
        jPanel11.add(rad_keine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        // Passed to saveExportFile as its last argument.
        c_firstline1.setText("1. Zeile enthält Feldbezeichner");
        c_firstline1.setSelected(true);
        jPanel11.add(c_firstline1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, -1, -1));

        jPanel2.add(jPanel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 120, 190, 120));

        exportpanel.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 60, 600, 270));

        jTabbedPane1.addTab("Export", exportpanel);

        jPanel3.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        // pack sizes the frame from the preferred sizes set above, such as 722 by 650 for the
        // import scroll pane.
        pack();
    }

    /**
     * Matches import column names to target fields by name. For each mapping row it first resets
     * column 1 to "-", then compares the import name in column 0 with each entry of
     * list_zielspalten, ignoring case, and stops at the first hit. For example, an import column
     * "Name" and a list holding "name" give the row Name | name, while a column "Strasse" with no
     * equal entry stays "-". Earlier manual assignments are overwritten in both cases.
     */
    private void b_autoconnectActionPerformed(java.awt.event.ActionEvent evt) {
        // connectTableModel stays null until a file has been parsed without error, so pressing
        // this before OK only shows a hint.
        if (connectTableModel == null) {
            l_status.setText("Es wurden keine Importdaten angegeben.");
            return;
        }
        ListModel m = list_zielspalten.getModel();
        for (int i = 0; i < connectTableModel.getRowCount(); i++) {
            // Writing "-" before searching ensures that a row without a match does not keep a
            // previous assignment.
            connectTableModel.setValueAt("-", i, 1);
            for (int j = 0; j < m.getSize(); j++) {
                String tab = (String) connectTableModel.getValueAt(i, 0);
                String list = (String) m.getElementAt(j);
                if (tab.equalsIgnoreCase(list)) {
                    connectTableModel.setValueAt(list, i, 1);
                    break;
                }
            }
        }
        TB_connect.setModel(connectTableModel);
    }

    /**
     * Opens a save dialog and copies the chosen path into the export field only on approval;
     * cancelling leaves the field as it was.
     */
    private void b_filechooser_exportActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        int x = fc.showSaveDialog(null);
        if (x == JFileChooser.APPROVE_OPTION) {
            if (fc.getSelectedFile() != null) {
                e_exportdatei.setText("" + fc.getSelectedFile());
            }
        }

    }

    /**
     * Starts the export. The delimiter follows the export radios: ";" for Semikolon, "," for
     * Komma, a tab character for Tabulator, or the text of e_trennz1. An empty custom delimiter
     * stops with a message dialog before any file is touched. The marker is a double or single
     * quote and stays empty for keine. The count returned by saveExportFile is shown in a dialog,
     * for example "12 Datensätze exportiert".
     */
    private void b_exportActionPerformed(java.awt.event.ActionEvent evt) {
        String trennzeichen = new String();
        if (rad_semikolon1.isSelected()) {
            trennzeichen = ";";
        } else if (rad_komma1.isSelected()) {
            trennzeichen = ",";
        } else if (rad_tab1.isSelected()) {
            trennzeichen = "\t";
        } else if (rad_benutzer1.isSelected()) {
            trennzeichen = e_trennz1.getText();
            if (trennzeichen.length() == 0) {
                JOptionPane.showMessageDialog(null, "Geben Sie ein Trennzeichen an!");
                return;
            }
        }

        String textkennzeichner = new String();
        if (rad_anfuehr1.isSelected()) {
            textkennzeichner = "\"";
        } else if (rad_einfAnfuehr1.isSelected()) {
            textkennzeichner = "'";
        }

        // The path is taken from the text field as typed and is not checked here before
        // saveExportFile receives it.
        File f = new File(e_exportdatei.getText());
        imexFkt export = new imexFkt();
        int x = export.saveExportFile(dbcon, f, "", trennzeichen, textkennzeichner, c_firstline1.isSelected());
        JOptionPane.showMessageDialog(null, "" + x + " Datensätze exportiert");
    }

    /**
     * Writes the parsed rows to the database using the current mapping and target, then reports
     * the count in the status line.
     */
    private void b_startimportActionPerformed(java.awt.event.ActionEvent evt) {
        // Returns without further action when the version check fails; any feedback to the user is
        // left to versionControl.checkVersion, which receives this frame.
        if (!versionControl.checkVersion(dbcon, this)) {
            return;
        }
        // This text is replaced at once when no data has been loaded.
        l_status.setText("Bitte warten, Daten werden importiert...");
        // dtm is created at the start of every updateTable run, even one that fails, so
        // connectTableModel is the field that shows a file was actually parsed.
        if (dtm == null || connectTableModel == null) {
            l_status.setText("Es wurden keine Importdaten angegeben.");
            return;
        }

        // The combo text itself becomes the type, for example "Kunden".
        String typ = (String) c_ziel.getSelectedItem();
        // Mapping rows never assigned still hold null in column 1, and unmatched rows after
        // auto-matching hold "-"; both reach writeToDb as they are.
        int anzahl = imexFkt.writeToDb(dbcon, dtm, connectTableModel, typ, c_checkbox.isSelected());
        l_status.setText(anzahl + " Datensätze wurden importiert");
        // The workspace is refreshed only when at least one row was written, and that call needs
        // manager set through setManager.
        if (anzahl > 0) {
            manager.updateAll();
        }
    }

    /**
     * Assigns the field selected in list_zielspalten to column 1 of the clicked mapping row,
     * replacing any earlier value. With no field selected it only shows a hint; with no row
     * selected or no mapping loaded it does nothing. The list selection is kept, so one field can
     * be assigned to several rows in turn.
     */
    private void TB_connectMouseClicked(java.awt.event.MouseEvent evt) {
        if (list_zielspalten.getSelectedIndex() == -1) {
            l_status.setText("Hinweis: Wählen Sie vorher ein Feld aus, dass Sie der Spalte zuordnen möchten.");
            return;
        }
        String selFeld = (String) list_zielspalten.getSelectedValue();
        int selRow = TB_connect.getSelectedRow();
        if (selRow == -1) {
            return;
        }
        if (connectTableModel != null) {
            connectTableModel.setValueAt(selFeld, selRow, 1);
            TB_connect.setModel(connectTableModel);
        }
    }

    /**
     * Changing the target reloads the list of available fields, while the assignments already in
     * connectTableModel stay as they are.
     */
    private void c_zielActionPerformed(java.awt.event.ActionEvent evt) {
        setZielspalten();
    }

    private void e_trennzActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void c_firstlineActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void rad_einfAnfuehrActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void rad_anfuehrActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void rad_keineActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Choosing benutzerdefiniert re-reads the file at once with whatever is in e_trennz; if that
     * is empty, updateTable stops with a status hint.
     */
    private void rad_benutzerActionPerformed(java.awt.event.ActionEvent evt) {
        updateTable();
    }

    /**
     * Tabulator also re-reads at once; the other delimiter and marker choices take effect only
     * when OK is pressed.
     */
    private void rad_tabActionPerformed(java.awt.event.ActionEvent evt) {
        updateTable();
    }

    private void rad_kommaActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void rad_semikolonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * OK re-reads the file with the current settings and rebuilds both the preview and the
     * mapping.
     */
    private void b_weiter2ActionPerformed(java.awt.event.ActionEvent evt) {
        updateTable();
    }

    /**
     * Opens an open dialog and copies the chosen path into the import field only on approval.
     */
    private void b_filechooser_importActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        int x = fc.showOpenDialog(null);
        if (x == JFileChooser.APPROVE_OPTION) {
            if (fc.getSelectedFile() != null) {
                e_importdatei.setText("" + fc.getSelectedFile());
            }
        }
    }

    private void initComboBoxen() {
    }

    /**
     * Builds a print object parented on manager.mainframe, so setManager must have run first.
     */
    private print getDruckreport(int id) {
        print p = new print(manager.mainframe);

        return p;
    }

    /**
     * Returns the same fixed group name in every state.
     */
    public String getGroup() {
        return "Kitaverwaltung1";
    }

    public int getIndex() {
        return index;
    }

    public void setAcces(boolean read, boolean write, boolean delete) {
    }

    /**
     * Stores the connection used later by export and import, then rebuilds the target field list
     * so it matches the current c_ziel choice.
     */
    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;;
        setZielspalten();
        updateDLG();


    }

    public void setIndex(int ind) {
        this.index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {
        this.manager = wkspcl;
    }

    public void updateDLG(String schlüssel) {
    }

    public void setSender(comInterf send) {
        this.sender = send;
    }

    public void rowSelected() {
    }

    public void updateDLG() {
    }

    /**
     * Parses the import file into the preview. It maps the delimiter radio to ";", ",", a tab
     * character or e_trennz, maps the marker radio to a double quote, a single quote or nothing,
     * checks the path, and calls imexFkt.getImex. On success, dtm gets ie.header as column names
     * and each Vector in ie.rowList as a row, the counts are shown, and setSpalten builds the
     * mapping. Each failure sets l_status and returns before TB_main or connectTableModel is
     * touched.
     */
    private void updateTable() {
        l_status.setText("Bitte warten, Datei wird gelesen...");
        // Replaced on every call before any check, so dtm never mixes rows from two reads.
        dtm = new DefaultTableModel();
        String trennzeichen = new String();
        if (rad_semikolon.isSelected()) {
            trennzeichen = ";";
        } else if (rad_komma.isSelected()) {
            trennzeichen = ",";
        } else if (rad_tab.isSelected()) {
            trennzeichen = "\t";
        } else if (rad_benutzer.isSelected()) {
            trennzeichen = e_trennz.getText();
            if (trennzeichen.length() == 0) {
                l_status.setText("Geben Sie ein Trennzeichen an.");
                return;
            }
        }
        String textmarker = new String();
        if (rad_anfuehr.isSelected()) {
            textmarker = "\"";
        } else if (rad_einfAnfuehr.isSelected()) {
            textmarker = "'";
        }
        File f = new File(e_importdatei.getText());
        // isFile is false for a missing path, a directory or an empty text field, so all three end
        // here without calling getImex.
        if (!f.isFile()) {
            l_status.setText("Keine gültige Datei angegeben.");
            return;
        }

        imexKl ie = imexFkt.getImex(f, trennzeichen, textmarker, c_firstline.isSelected());
        // Problems come back in ie.fehler and ie.fehlerbeschreibung and are shown as "FEHLER "
        // followed by the description.
        if (ie.fehler == true) {
            l_status.setText("FEHLER " + ie.fehlerbeschreibung);
            return;
        }

        l_status.setText("Datei gültig. Ordnen Sie die zu importierenden Spalten zu.");
        // Column names are set before rows are added so each row vector lines up with the header;
        // DefaultTableModel pads a shorter row with nulls and cuts a longer one to the header
        // width.
        dtm.setColumnIdentifiers(ie.header);
        for (int i = 0; i < ie.rowList.size(); i++) {
            Vector v = (Vector) ie.rowList.get(i);
            dtm.addRow(v);
        }
        // The counts shown come from ie itself, not from dtm.
        e_col_count.setText("" + ie.getColumnCount());
        e_row_count.setText("" + ie.getRowCount());
        TB_main.setModel(dtm);
        if (!ie.fehler) {
            setSpalten(ie);
        }


    }

    /**
     * Builds the mapping model with one row per header entry. Column 0 holds the import column
     * name and column 1 starts as null, because each row vector has one element and
     * DefaultTableModel pads it to two columns. For example, the header [Name, Ort] gives the rows
     * Name | null and Ort | null. The target field list is then reloaded so both sides of the
     * mapping are current.
     */
    private void setSpalten(imexKl ie) {
        connectTableModel = new javax.swing.table.DefaultTableModel();
        connectTableModel.addColumn("Importspalte");
        connectTableModel.addColumn("zugeordnetes Feld");
        // dlm receives the same header names, in the same order.
        dlm = new DefaultListModel();
        for (int i = 0; i < ie.header.size(); i++) {
            dlm.addElement(ie.header.get(i));;
            Vector v = new Vector();
            v.add(ie.header.get(i));
            connectTableModel.addRow(v);
        }
        TB_connect.setModel(connectTableModel);
        setZielspalten();
    }

    /**
     * Fills list_zielspalten from a new importZiel: "Artikel" selects the Artikel field list and
     * every other entry selects Kontakte. ziel is replaced on each call, and its spaltenList
     * entries are cast to String and added in order. Installing a new list model also clears any
     * selection in the list.
     */
    private void setZielspalten() {
        // c_ziel's model selects its first entry from the start, so sel is not null here.
        String sel = (String) c_ziel.getSelectedItem();
        DefaultListModel dlmZiel = new DefaultListModel();
        if (sel.equalsIgnoreCase("Artikel")) {
            ziel = new importZiel("Artikel");
            for (int i = 0; i < ziel.spaltenList.size(); i++) {
                String sp = (String) ziel.spaltenList.get(i);
                dlmZiel.addElement(sp);
            }
        } else {
            ziel = new importZiel("Kontakte");
            for (int i = 0; i < ziel.spaltenList.size(); i++) {
                String sp = (String) ziel.spaltenList.get(i);
                dlmZiel.addElement(sp);
            }
        }
        list_zielspalten.setModel(dlmZiel);
    }

    public void Datas(String typ, String datas) {
    }

    /**
     * Sets transmit; in the code shown, this is the only method that writes the flag.
     */
    public void modtoRecive() {
        this.transmit = true;

    }
    private boolean isnew = true;
    private String aktuellekontaktenr = "0";
    private boolean transmit = false;
    private WaitingDlg wdlg = null;
    /**
     * Mapping model: column 0 holds the import column name and column 1 the assigned target field.
     * It is null until setSpalten first runs and afterwards keeps the mapping of the last file
     * parsed without error.
     */
    private javax.swing.table.DefaultTableModel connectTableModel;
    /**
     * Preview data that writeToDb reads rows from; it is null until updateTable first runs.
     */
    private javax.swing.table.DefaultTableModel dtm;
    private DefaultListModel dlm = new DefaultListModel();
    /**
     * Replaced by setZielspalten with an Artikel or Kontakte target each time the field list is
     * rebuilt.
     */
    private importZiel ziel = new importZiel();
}
