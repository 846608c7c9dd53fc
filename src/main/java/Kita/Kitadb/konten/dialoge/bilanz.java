/*
 * Swing internal frame for the bookkeeping group. It creates and lists balance sheets, shows a BWA
 * for a year, quarter or month, shows the annual GuV table and a Gewinn/Verlust breakdown, and
 * charts ratios across years. Every tab runs the same way: input fields are checked, then a helper
 * class (bilanzKl, bwaKl, guv2Kl, guvKl, bilanzanalyseKl) computes the figures. For the balance,
 * BWA and GuV tabs, a tableData bound to the tab's JTable then reads the results back from a
 * table. Each print and mail button first clicks its tab's display button, so the output matches
 * the current inputs. It then fills a print object with header values and passes it to showReport
 * or MailSendModul. All queries use the sqlControl handed in by setDBConnection, so that call must
 * come before any button or list selection.
 */
package Kita.Kitadb.konten.dialoge;

import Kita.Kitadb.adress.klassen.dbGet;
import Kita.Kitadb.adress.klassen.tools;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.textFocusListener;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.konten.klassen.bilanzKl;
import Kita.Kitadb.konten.klassen.bilanzanalyseKl;
import Kita.Kitadb.konten.klassen.bwaKl;
import Kita.Kitadb.konten.klassen.guv2Kl;
import Kita.Kitadb.konten.klassen.guvKl;
import Kita.Kitadb.stammdaten.stammdatenKl;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * The public methods near the end (getGroup, getIndex, setIndex, setManager, setAcces,
 * setDBConnection, updateDLG, setSender, Datas, modtoRecive) are the hooks an outside controller
 * uses to place, connect and refresh this frame.
 */
public class bilanz extends javax.swing.JInternalFrame implements comInterf,dialogDispet,accesControl{
    /**
     * Shared connection for every query in the frame; it stays null until setDBConnection runs.
     * Each helper class receives it and runs its own statements on it.
     */
    private sqlControl dbcon;
    private dbGet get=new dbGet();
    private java.util.LinkedList abteilungenList;

    /**
     * Slot number assigned from outside through setIndex and returned unchanged by getIndex.
     */
    private int index;
    /**
     * Supplies mainframe as the owner window for every print object. It is also passed to
     * MailSendModul.prepareEMail, so both print and mail need setManager to have run first.
     */
    private workSpaceControler manager;
    /**
     * Stored by setSender and not read again in the methods shown here.
     */
    private comInterf sender;
    /**
     * Each of these is rebuilt from scratch on every refresh of its table. TD_liste must exist
     * before a row of the stored-dates list can be turned back into a date by getKey, which is why
     * updateDLG builds it first.
     */
    private tableData TD_main,TD_bwa,TD_liste,TD_guv2;
    

    /**
     * Builds the widgets, then wires row selection and input focus behaviour. No data is loaded
     * here, because dbcon is not yet known.
     */
    public bilanz() {
        initComponents();
        // Single selection keeps the handlers simple: the delete, print and load code reads only
        // getSelectedRow and acts on exactly one balance date.
        TB_main.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_liste.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Fires rowSelected, which does nothing here, so selecting a line inside a balance has no
        // effect.
        TB_main.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
            public void valueChanged(ListSelectionEvent evt){
                rowSelected();
            }
        });
        // Selecting a stored balance date loads that balance into TB_main. Programmatic selection,
        // as done at the end of b_startActionPerformed, takes the same path.
        TB_liste.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
            public void valueChanged(ListSelectionEvent evt){
                rowSelectedListe();
            }
        });


        // One listener instance is shared by the six input fields that take a date, year, amount
        // or period number.
        textFocusListener t=new textFocusListener();
        e_datum.addFocusListener(t);
        e_gwg.addFocusListener(t);
        e_bwa_jahr.addFocusListener(t);
        e_bwa_qu_mo.addFocusListener(t);
        e_gv_jahr.addFocusListener(t);
        e_guv2_jahr.addFocusListener(t);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup3 = new javax.swing.ButtonGroup();
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        seite1 = new javax.swing.JPanel();
        inventardaten = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel6 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        e_datum = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        b_start = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        e_gwg = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        rad_eroeffnung = new javax.swing.JRadioButton();
        rad_schluss = new javax.swing.JRadioButton();
        jTextArea1 = new javax.swing.JTextArea();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        TB_liste = new javax.swing.JTable();
        B_löschen = new javax.swing.JButton();
        b_email = new javax.swing.JButton();
        b_drucken = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_main = new javax.swing.JTable();
        p_bwa = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        TB_bwa = new javax.swing.JTable();
        jPanel9 = new javax.swing.JPanel();
        e_bwa_jahr = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        b_bwa = new javax.swing.JButton();
        b_drucken1 = new javax.swing.JButton();
        rad_jahr = new javax.swing.JRadioButton();
        rad_quartal = new javax.swing.JRadioButton();
        rad_monat = new javax.swing.JRadioButton();
        jLabel4 = new javax.swing.JLabel();
        e_bwa_qu_mo = new javax.swing.JTextField();
        b_email1 = new javax.swing.JButton();
        p_guv2 = new javax.swing.JPanel();
        jPanel14 = new javax.swing.JPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        TB_guv2 = new javax.swing.JTable();
        jPanel15 = new javax.swing.JPanel();
        e_guv2_jahr = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        b_guv2 = new javax.swing.JButton();
        b_drucken_guv2 = new javax.swing.JButton();
        b_email2 = new javax.swing.JButton();
        p_guv = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        e_gv_jahr = new javax.swing.JTextField();
        b_guv = new javax.swing.JButton();
        jPanel11 = new javax.swing.JPanel();
        jLabel22 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        e_gv_einl = new javax.swing.JTextField();
        e_gv_ent = new javax.swing.JTextField();
        e_gv_kostenKK4 = new javax.swing.JTextField();
        e_gv_kostenKK3 = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        e_gv_erloese = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        e_gv = new javax.swing.JTextField();
        jLabel26 = new javax.swing.JLabel();
        e_gv_abschr = new javax.swing.JTextField();
        jLabel27 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        jLabel31 = new javax.swing.JLabel();
        jLabel32 = new javax.swing.JLabel();
        e_gv_sum = new javax.swing.JTextField();
        jLabel33 = new javax.swing.JLabel();
        jLabel34 = new javax.swing.JLabel();
        jLabel35 = new javax.swing.JLabel();
        jLabel36 = new javax.swing.JLabel();
        e_gv_spenden = new javax.swing.JTextField();
        jLabel38 = new javax.swing.JLabel();
        jLabel39 = new javax.swing.JLabel();
        jLabel40 = new javax.swing.JLabel();
        jLabel41 = new javax.swing.JLabel();
        e_zwischens1 = new javax.swing.JTextField();
        b_drucken2 = new javax.swing.JButton();
        b_email3 = new javax.swing.JButton();
        p_diagramme = new javax.swing.JPanel();
        analyseR = new javax.swing.JPanel();
        analyseDia = new javax.swing.JPanel();
        jPanel17 = new javax.swing.JPanel();
        l_a = new javax.swing.JLabel();
        jLabel37 = new javax.swing.JLabel();
        l_b = new javax.swing.JLabel();
        l_c = new javax.swing.JLabel();
        analyseL = new javax.swing.JPanel();
        jPanel13 = new javax.swing.JPanel();
        jList1 = new javax.swing.JList();

        setClosable(true);
        // Closing only hides the frame, so its fields, tables and connection survive and reappear
        // when it is shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Controlling");
        jPanel3.setLayout(new java.awt.BorderLayout());

        seite1.setLayout(new java.awt.BorderLayout());

        inventardaten.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        inventardaten.setPreferredSize(new java.awt.Dimension(710, 320));
        inventardaten.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 240, -1, 60));

        inventardaten.add(jPanel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 570, -1, 40));

        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel5.setBorder(new javax.swing.border.TitledBorder("neu anlegen"));
        e_datum.setToolTipText("");
        e_datum.setBorder(new javax.swing.border.EtchedBorder());
        e_datum.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_datumActionPerformed(evt);
            }
        });

        jPanel5.add(e_datum, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 50, 80, -1));

        jLabel8.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel8.setText("Stichtag");
        jPanel5.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 50, -1));

        b_start.setText("Bilanz erstellen");
        b_start.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_startActionPerformed(evt);
            }
        });

        jPanel5.add(b_start, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 60, 120, 30));

        jLabel6.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel6.setText("kein geringfügiges Wirtschaftsgut ab");
        jPanel5.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, -1));

        e_gwg.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Default threshold is written with a decimal comma. b_startActionPerformed reads it with
        // tools.parseFloat and passes the number to bilanzKl.makeBilanz as the low-value asset
        // limit.
        e_gwg.setText("410,00");
        e_gwg.setToolTipText("");
        e_gwg.setBorder(new javax.swing.border.EtchedBorder());
        // Tab from the threshold field jumps back to the date field, so the two inputs of the
        // create panel cycle between each other.
        e_gwg.setNextFocusableComponent(e_datum);
        jPanel5.add(e_gwg, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 80, 70, -1));

        jLabel7.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel7.setText("Euro");
        jPanel5.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 80, 40, -1));

        // Opening balance is the default. It matches the starting value of typ in
        // b_startActionPerformed, which switches to the closing balance only when rad_schluss is
        // chosen.
        rad_eroeffnung.setSelected(true);
        rad_eroeffnung.setText("Eröffnungsbilanz");
        buttonGroup3.add(rad_eroeffnung);
        jPanel5.add(rad_eroeffnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        rad_schluss.setText("Schlussbilanz");
        buttonGroup3.add(rad_schluss);
        jPanel5.add(rad_schluss, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, -1, -1));

        inventardaten.add(jPanel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 10, 510, 110));

        jTextArea1.setEditable(false);
        jTextArea1.setFont(new java.awt.Font("Arial", 0, 10));
        jTextArea1.setLineWrap(true);
        // Explains to the user where each balance section's figures come from. The computation
        // itself happens in bilanzKl.makeBilanz, not in this frame.
        jTextArea1.setText("ANLAGEVERMÖGEN\nwird aus der Inventarverwaltung übernommen, gruppiert nach Inventargruppen\nVoraussetzungen:\n- Anschaffungswert überschreitet den Wert für geringfügige Wirtschaftsgüter\n- Abschreibung wurde angelegt\n\nUMLAUFVERMÖGEN\n- Warenwert ergibt sich aus Warenbestand und Einkaufspreisen\n- Bankguthaben / Kasse: Konto-/Kassenstand am Stichtag, ergibt sich aus Buchungsjournal\n\nLANGFRISTIGE SCHULDEN\n- die zur Zeit unter \"Langfristige Schulden\" eingegebenen Werte");
        jTextArea1.setBorder(new javax.swing.border.EtchedBorder());
        jTextArea1.setMargin(new java.awt.Insets(10, 10, 10, 10));
        inventardaten.add(jTextArea1, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 120, 500, 170));

        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setBorder(new javax.swing.border.TitledBorder("vorhanden"));
        // The single empty placeholder row only shows until updateDLG replaces the model's content
        // with the stored balance dates.
        TB_liste.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null}
            },
            new String [] {
                "Stichtag"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false
            };

            // Every column is marked non-editable, so the list is selection-only; dates change
            // only through creating or deleting a balance.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane2.setViewportView(TB_liste);

        jPanel2.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 90, 230));

        B_löschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_löschen.setText("Löschen");
        B_löschen.setToolTipText("Löschen");
        B_löschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_löschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_löschenActionPerformed(evt);
            }
        });

        jPanel2.add(B_löschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 120, 120, 30));

        b_email.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        b_email.setText("Mailen");
        b_email.setToolTipText("ausgewählten Datensatz mailen");
        b_email.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_email.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_emailActionPerformed(evt);
            }
        });

        jPanel2.add(b_email, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 70, 120, 30));

        b_drucken.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12));
        b_drucken.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_drucken.setText("Drucken");
        b_drucken.setToolTipText("ausgewählten Datensatz drucken (inkl. Abschreibung)");
        b_drucken.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_drucken.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druckenActionPerformed(evt);
            }
        });

        jPanel2.add(b_drucken, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, 120, 30));

        inventardaten.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 260, 260));

        seite1.add(inventardaten, java.awt.BorderLayout.NORTH);

        // Starts with no rows; updateBilanzTable fills it with the positions of the date picked in
        // TB_liste.
        TB_main.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Bezeichnung", "Betrag"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane1.setViewportView(TB_main);

        seite1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Bilanz", seite1);

        p_bwa.setLayout(new java.awt.BorderLayout());

        jPanel8.setLayout(new java.awt.BorderLayout());

        TB_bwa.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null}
            },
            new String [] {
                "Bezeichnung", "Betrag"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane4.setViewportView(TB_bwa);

        jPanel8.add(jScrollPane4, java.awt.BorderLayout.CENTER);

        p_bwa.add(jPanel8, java.awt.BorderLayout.CENTER);

        jPanel9.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel9.setPreferredSize(new java.awt.Dimension(170, 70));
        e_bwa_jahr.setToolTipText("");
        e_bwa_jahr.setBorder(new javax.swing.border.EtchedBorder());
        e_bwa_jahr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_bwa_jahrActionPerformed(evt);
            }
        });

        jPanel9.add(e_bwa_jahr, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 70, -1));

        jLabel2.setText("Jahr");
        jPanel9.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 10, -1, 20));

        b_bwa.setText("Anzeigen");
        b_bwa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bwaActionPerformed(evt);
            }
        });

        jPanel9.add(b_bwa, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 10, 90, 30));

        b_drucken1.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12));
        b_drucken1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_drucken1.setText("Drucken");
        b_drucken1.setToolTipText("ausgewählten Datensatz drucken (inkl. Abschreibung)");
        b_drucken1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_drucken1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_drucken1ActionPerformed(evt);
            }
        });

        jPanel9.add(b_drucken1, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 10, 120, 30));

        // Whole-year mode is the default. In that mode b_bwaActionPerformed ignores the
        // month/quarter field and passes 0 for it.
        rad_jahr.setSelected(true);
        rad_jahr.setText("ganzes Jahr");
        buttonGroup1.add(rad_jahr);
        jPanel9.add(rad_jahr, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 0, -1, -1));

        rad_quartal.setText("Quartal");
        buttonGroup1.add(rad_quartal);
        jPanel9.add(rad_quartal, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 20, -1, -1));

        rad_monat.setText("Monat");
        buttonGroup1.add(rad_monat);
        jPanel9.add(rad_monat, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 40, -1, -1));

        jLabel4.setText("Monat / Quartal");
        jPanel9.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, 20));

        e_bwa_qu_mo.setToolTipText("");
        e_bwa_qu_mo.setBorder(new javax.swing.border.EtchedBorder());
        // Holds a month (1 to 12) or a quarter (1 to 4), depending on the radio button. It is read
        // and checked only when one of those two is selected.
        jPanel9.add(e_bwa_qu_mo, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 30, 70, -1));

        b_email1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        b_email1.setText("Mailen");
        b_email1.setToolTipText("ausgewählten Datensatz mailen");
        b_email1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_email1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_email1ActionPerformed(evt);
            }
        });

        jPanel9.add(b_email1, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 10, 120, 30));

        p_bwa.add(jPanel9, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab("BWA", p_bwa);

        p_guv2.setLayout(new java.awt.BorderLayout());

        jPanel14.setLayout(new java.awt.BorderLayout());

        TB_guv2.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null}
            },
            new String [] {
                "Bezeichnung", "Betrag"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane5.setViewportView(TB_guv2);

        jPanel14.add(jScrollPane5, java.awt.BorderLayout.CENTER);

        p_guv2.add(jPanel14, java.awt.BorderLayout.CENTER);

        jPanel15.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel15.setPreferredSize(new java.awt.Dimension(170, 70));
        e_guv2_jahr.setToolTipText("");
        e_guv2_jahr.setBorder(new javax.swing.border.EtchedBorder());
        e_guv2_jahr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_guv2_jahrActionPerformed(evt);
            }
        });

        jPanel15.add(e_guv2_jahr, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, 70, -1));

        jLabel3.setText("Jahr");
        jPanel15.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 20, -1, 20));

        b_guv2.setText("Anzeigen");
        b_guv2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_guv2ActionPerformed(evt);
            }
        });

        jPanel15.add(b_guv2, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 10, 90, 30));

        b_drucken_guv2.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12));
        b_drucken_guv2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_drucken_guv2.setText("Drucken");
        b_drucken_guv2.setToolTipText("ausgewählten Datensatz drucken (inkl. Abschreibung)");
        b_drucken_guv2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_drucken_guv2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_drucken_guv2ActionPerformed(evt);
            }
        });

        jPanel15.add(b_drucken_guv2, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 10, 120, 30));

        b_email2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        b_email2.setText("Mailen");
        b_email2.setToolTipText("ausgewählten Datensatz mailen");
        b_email2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_email2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_email2ActionPerformed(evt);
            }
        });

        jPanel15.add(b_email2, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 10, 120, 30));

        p_guv2.add(jPanel15, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab("Jahresabschluss (GuV)", p_guv2);

        p_guv.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel5.setText("Jahr");
        p_guv.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 20, -1, 20));

        e_gv_jahr.setToolTipText("");
        e_gv_jahr.setBorder(new javax.swing.border.EtchedBorder());
        e_gv_jahr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_gv_jahrActionPerformed(evt);
            }
        });

        p_guv.add(e_gv_jahr, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, 70, -1));

        b_guv.setText("anzeigen");
        b_guv.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_guvActionPerformed(evt);
            }
        });

        p_guv.add(b_guv, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 10, 120, 30));

        jPanel11.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel11.setBorder(new javax.swing.border.TitledBorder("Gewinn- / Verlustrechnung"));
        jLabel22.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel22.setHorizontalAlignment(javax.swing.JLabel.CENTER);
        jLabel22.setText("+");
        jPanel11.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 60, 20, 20));

        jLabel19.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel19.setHorizontalAlignment(javax.swing.JLabel.CENTER);
        jLabel19.setText("-");
        jPanel11.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 90, 20, 20));

        jLabel20.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel20.setHorizontalAlignment(javax.swing.JLabel.CENTER);
        jLabel20.setText("-");
        jPanel11.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 110, 20, 20));

        jLabel18.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel18.setHorizontalAlignment(javax.swing.JLabel.CENTER);
        jLabel18.setText("+");
        jPanel11.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 190, 20, 20));

        jLabel21.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel21.setHorizontalAlignment(javax.swing.JLabel.CENTER);
        jLabel21.setText("-");
        jPanel11.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 210, 20, 20));

        jLabel15.setText("Privateinlagen");
        jPanel11.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 210, -1, 20));

        jLabel14.setText("Privatentnahmen");
        jPanel11.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 190, -1, 20));

        // All Gewinn/Verlust amount fields are read-only outputs, written by b_guvActionPerformed
        // and read back as text by getDruckreportGuV.
        e_gv_einl.setEditable(false);
        e_gv_einl.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv_einl.setToolTipText("");
        e_gv_einl.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv_einl, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 210, 70, -1));

        e_gv_ent.setEditable(false);
        e_gv_ent.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv_ent.setToolTipText("");
        e_gv_ent.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv_ent, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 190, 70, -1));

        e_gv_kostenKK4.setEditable(false);
        e_gv_kostenKK4.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv_kostenKK4.setToolTipText("");
        e_gv_kostenKK4.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv_kostenKK4, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 110, 70, -1));

        e_gv_kostenKK3.setEditable(false);
        e_gv_kostenKK3.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv_kostenKK3.setToolTipText("");
        e_gv_kostenKK3.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv_kostenKK3, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 90, 70, -1));

        jLabel12.setText("Waren- / Materialkosten");
        jPanel11.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 90, -1, 20));

        jLabel17.setText("Betriebskosten");
        jPanel11.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 110, -1, 20));

        jLabel11.setText("Erlöse");
        jPanel11.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 60, -1, 20));

        e_gv_erloese.setEditable(false);
        e_gv_erloese.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv_erloese.setToolTipText("");
        e_gv_erloese.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv_erloese, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 60, 70, -1));

        jLabel13.setText("Bezeichnung");
        jPanel11.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 20, -1, 20));

        jLabel23.setBackground(new java.awt.Color(0, 0, 0));
        jLabel23.setPreferredSize(new java.awt.Dimension(15, 5));
        jLabel23.setOpaque(true);
        jPanel11.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 240, 210, -1));

        jLabel16.setText("Euro");
        jPanel11.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 20, -1, 20));

        jLabel24.setBackground(new java.awt.Color(0, 0, 0));
        jLabel24.setPreferredSize(new java.awt.Dimension(15, 5));
        jLabel24.setOpaque(true);
        jPanel11.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 40, 210, -1));

        jLabel25.setText("Zwischensumme");
        jPanel11.add(jLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 260, -1, 20));

        e_gv.setEditable(false);
        e_gv.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv.setToolTipText("");
        e_gv.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 260, 70, -1));

        jLabel26.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel26.setHorizontalAlignment(javax.swing.JLabel.CENTER);
        jLabel26.setText("=");
        jPanel11.add(jLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 260, 20, 20));

        e_gv_abschr.setEditable(false);
        e_gv_abschr.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv_abschr.setToolTipText("");
        e_gv_abschr.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv_abschr, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 310, 70, -1));

        jLabel27.setText("Abschreibungen /");
        jPanel11.add(jLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 300, -1, 20));

        jLabel28.setText("Ansparrückstellungen");
        jPanel11.add(jLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 320, -1, 20));

        jLabel29.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel29.setHorizontalAlignment(javax.swing.JLabel.CENTER);
        jLabel29.setText("-");
        jPanel11.add(jLabel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 310, 20, 20));

        jLabel30.setBackground(new java.awt.Color(0, 0, 0));
        jLabel30.setPreferredSize(new java.awt.Dimension(15, 5));
        jLabel30.setOpaque(true);
        jPanel11.add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 380, 210, -1));

        jLabel31.setText("Gewinn / Verlust");
        jPanel11.add(jLabel31, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 400, -1, 20));

        jLabel32.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel32.setHorizontalAlignment(javax.swing.JLabel.CENTER);
        jLabel32.setText("=");
        jPanel11.add(jLabel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 400, 20, 20));

        e_gv_sum.setEditable(false);
        e_gv_sum.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv_sum.setToolTipText("");
        e_gv_sum.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv_sum, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 400, 70, -1));

        jLabel33.setText("(Kontenklasse 8)");
        jPanel11.add(jLabel33, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 60, 130, 20));

        jLabel34.setText("(Kontenklasse 3)");
        jPanel11.add(jLabel34, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 90, 130, 20));

        jLabel35.setText("(Kontenklasse 4)");
        jPanel11.add(jLabel35, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 110, 130, 20));

        jLabel36.setText("Spenden");
        jPanel11.add(jLabel36, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 350, -1, 20));

        e_gv_spenden.setEditable(false);
        e_gv_spenden.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv_spenden.setToolTipText("");
        e_gv_spenden.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv_spenden, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 350, 70, -1));

        jLabel38.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel38.setHorizontalAlignment(javax.swing.JLabel.CENTER);
        jLabel38.setText("-");
        jPanel11.add(jLabel38, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 350, 20, 20));

        jLabel39.setBackground(new java.awt.Color(0, 0, 0));
        jLabel39.setPreferredSize(new java.awt.Dimension(15, 5));
        jLabel39.setOpaque(true);
        jPanel11.add(jLabel39, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 135, 210, -1));

        jLabel40.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel40.setHorizontalAlignment(javax.swing.JLabel.CENTER);
        jLabel40.setText("=");
        jPanel11.add(jLabel40, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 150, 20, 20));

        jLabel41.setText("Zwischensumme");
        jPanel11.add(jLabel41, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 150, -1, 20));

        e_zwischens1.setEditable(false);
        e_zwischens1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_zwischens1.setToolTipText("");
        e_zwischens1.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_zwischens1, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 150, 70, -1));

        p_guv.add(jPanel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 60, 400, 460));

        b_drucken2.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12));
        b_drucken2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_drucken2.setText("Drucken");
        b_drucken2.setToolTipText("ausgewählten Datensatz drucken (inkl. Abschreibung)");
        b_drucken2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_drucken2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_drucken2ActionPerformed(evt);
            }
        });

        p_guv.add(b_drucken2, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 10, 120, 30));

        b_email3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        b_email3.setText("Mailen");
        b_email3.setToolTipText("ausgewählten Datensatz mailen");
        b_email3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_email3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_email3ActionPerformed(evt);
            }
        });

        p_guv.add(b_email3, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 10, 120, 30));

        jTabbedPane1.addTab("Gewinn / Verlust", p_guv);

        p_diagramme.setLayout(new java.awt.BorderLayout());

        analyseR.setLayout(new java.awt.BorderLayout());

        analyseDia.setLayout(new java.awt.BorderLayout());

        analyseDia.setBorder(new javax.swing.border.TitledBorder("Verlauf"));
        analyseR.add(analyseDia, java.awt.BorderLayout.CENTER);

        jPanel17.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel17.setBorder(new javax.swing.border.TitledBorder("Formel"));
        jPanel17.setPreferredSize(new java.awt.Dimension(380, 100));
        l_a.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        l_a.setText("a =");
        jPanel17.add(l_a, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 34, 130, 30));

        jLabel37.setBackground(new java.awt.Color(0, 0, 0));
        jLabel37.setOpaque(true);
        jPanel17.add(jLabel37, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 50, 330, 2));

        l_b.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        l_b.setText("b");
        jPanel17.add(l_b, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 30, 330, -1));

        l_c.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        l_c.setText("c");
        jPanel17.add(l_c, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 60, 330, -1));

        analyseR.add(jPanel17, java.awt.BorderLayout.NORTH);

        p_diagramme.add(analyseR, java.awt.BorderLayout.CENTER);

        analyseL.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel13.setLayout(new java.awt.BorderLayout());

        jPanel13.setBorder(new javax.swing.border.TitledBorder("Verfügbare Werte"));
        jList1.setBorder(new javax.swing.border.EtchedBorder());
        jList1.setModel(new javax.swing.AbstractListModel() {
            // These texts must match, ignoring case, the strings tested in jList1ValueChanged. A
            // renamed entry here would no longer draw any chart or formula.
            String[] strings = { "Eigenkapitalquote", "Fremdkapitalquote", "Anlagenintensität", "Forderungsintensität", "Verschuldungsgrad", "Liquidität 1. Grades", "Liquidität 2. Grades", "Liquidität 3. Grades", "Umsatzrentabilität", "Eigenkapitalrentabilität", "Anlagendeckung", "Personalintensität", "Pro-Kopf-Umsatz", "Materialintensität", "Abschreibungsintensität", "GuV (Jahresabschluss)" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jList1.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jList1ValueChanged(evt);
            }
        });

        jPanel13.add(jList1, java.awt.BorderLayout.CENTER);

        analyseL.add(jPanel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 180, 300));

        p_diagramme.add(analyseL, java.awt.BorderLayout.WEST);

        jTabbedPane1.addTab("Bilanzanalyse", p_diagramme);

        jPanel3.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /**
     * Clicking b_guv first recomputes the Gewinn/Verlust fields for the year in e_gv_jahr, so the
     * mail carries what the screen shows. The report takes its numbers from the values set by
     * getDruckreportGuV, so an empty new JTable stands in for the table argument.
     */
    private void b_email3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_email3ActionPerformed
        b_guv.doClick();
        print p=getDruckreportGuV();
        if(p==null)return;
        MailSendModul.prepareEMail(p,"/Kita/reportvorlagen/k_guv.xml",kitamain.basedir+"/tempreport/druck.pdf",new JTable(),manager);
}//GEN-LAST:event_b_email3ActionPerformed

    /**
     * Refreshes the GuV table for the year in e_guv2_jahr first. It is then rendered with the
     * k_bwa template, using the rows of TB_guv2 and the title built by getDruckreportGuv2.
     */
    private void b_email2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_email2ActionPerformed
        b_guv2.doClick();
        print p=getDruckreportGuv2();
        if(p==null)return;
        MailSendModul.prepareEMail(p, "/Kita/reportvorlagen/k_bwa.xml", kitamain.basedir+"/tempreport/druck.pdf",TB_guv2,manager);
}//GEN-LAST:event_b_email2ActionPerformed

    /**
     * Rebuilds the BWA for the current year and period inputs before mailing. The report rows come
     * from TB_bwa and the period text from getDruckreportBWA.
     */
    private void b_email1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_email1ActionPerformed
        b_bwa.doClick();
        print p=getDruckreportBWA();
        if(p==null)return;
        MailSendModul.prepareEMail(p, "/Kita/reportvorlagen/k_bwa.xml", kitamain.basedir+"/tempreport/druck.pdf",TB_bwa,manager);
}//GEN-LAST:event_b_email1ActionPerformed

    /**
     * Pressing Enter in the date field behaves like the create button.
     */
    private void e_datumActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_datumActionPerformed
        b_start.doClick();
}//GEN-LAST:event_e_datumActionPerformed

    /**
     * Recomputes the GuV table, then shows it through the same k_bwa template the BWA print uses,
     * with TB_guv2 as the data source.
     */
    private void b_drucken_guv2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_drucken_guv2ActionPerformed
        b_guv2.doClick();
        print p=getDruckreportGuv2();
        if(p==null)return;
        p.showReport(TB_guv2, "/Kita/reportvorlagen/k_bwa.xml");
}//GEN-LAST:event_b_drucken_guv2ActionPerformed

    /**
     * Enter in the year field behaves like the display button.
     */
    private void e_guv2_jahrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_guv2_jahrActionPerformed
        b_guv2.doClick();
}//GEN-LAST:event_e_guv2_jahrActionPerformed

    /**
     * gt.getJahrFromTextfield reads the year from the field. guv2Kl.makeGuv2 prepares the data for
     * that year, and a fresh tableData then lists id, bezeichnung and betrag from guv2Kl.DB sorted
     * by id. The displayed order therefore follows the id column.
     */
    private void b_guv2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_guv2ActionPerformed
        int jahr=gt.getJahrFromTextfield(e_guv2_jahr);
        guv2Kl.makeGuv2(dbcon, jahr);

        TD_guv2=new tableData(TB_guv2,dbcon);
        TD_guv2.setKey("id");
        TD_guv2.setQuery("SELECT id, bezeichnung, betrag FROM "+guv2Kl.DB+" ORDER BY id ASC");
        TD_guv2.update();
}//GEN-LAST:event_b_guv2ActionPerformed

/**
 * Shows the chosen ratio's formula as numerator over denominator and redraws the chart for it.
 * Entries up to Anlagendeckung use stored balance sheets via makeChart. The later entries use
 * yearly booking sums via makeChart2. The chart number passed decides which computation runs.
 */
private void jList1ValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_jList1ValueChanged
    String sel=(String)jList1.getSelectedValue();
    if(sel.equalsIgnoreCase("Eigenkapitalquote")){
        formel(sel, "Summe Eigenkapital lt. Bilanz x 100","Bilanzsumme");
        makeChart(1, sel);
    }else if(sel.equalsIgnoreCase("Fremdkapitalquote")){
        formel(sel, "Fremdkapital x 100","Bilanzsumme");
        makeChart(2, sel);
    }else if(sel.equalsIgnoreCase("Anlagenintensität")){
        formel(sel, "Anlagevermögen lt. Bilanz x 100","Bilanzsumme");
        makeChart(3, sel);
    }else if(sel.equalsIgnoreCase("Forderungsintensität")){
        formel(sel, "Forderungen aus L.u.L. x 100","Bilanzsumme");
        makeChart(4, sel);
    }else if(sel.equalsIgnoreCase("Verschuldungsgrad")){
        formel(sel, "(Fremdkapital + Verbindlichkeiten) x 100","Bilanzsumme");
        makeChart(5, sel);
    }else if(sel.equalsIgnoreCase("Liquidität 1. Grades")){
        formel(sel, "(Positiver Kontostand + Forderungen) x 100","Verbindlichkeiten");
        makeChart(6, sel);
    }else if(sel.equalsIgnoreCase("Liquidität 2. Grades")){
        formel(sel, "(Pos. Kontost. + Forderungen + Vorräte) x 100","Verbindlichkeiten");
        makeChart(7, sel);
    }else if(sel.equalsIgnoreCase("Liquidität 3. Grades")){
        formel(sel, "(Pos. Kto. + Forderungen + Vorräte + Anlagev.) x 100","Verbindlichkeiten");
        makeChart(8, sel);
    }else if(sel.equalsIgnoreCase("Umsatzrentabilität")){
        formel(sel, "Jahresüberschuss x 100","Bilanzsumme");
        makeChart(9, sel);
    }else if(sel.equalsIgnoreCase("Eigenkapitalrentabilität")){
        formel(sel, "Jahresüberschuss x 100","Eigenkapital");
        makeChart(10, sel);
    }else if(sel.equalsIgnoreCase("Anlagendeckung")){
        formel(sel, "Eigenkapital x 100","Anlagevermögen");
        makeChart(12, sel);

    }else if(sel.equalsIgnoreCase("Personalintensität")){
        // From here on the figures come from bookings grouped by calendar year rather than from
        // stored balance dates, so the x axis changes from balance date to year.
        formel(sel, "Personalkosten x 100","Umsatz");
        makeChart2(13, sel);
    }else if(sel.equalsIgnoreCase("Pro-Kopf-Umsatz")){
        formel(sel, "Umsatz","Anzahl Mitarbeiter");
        makeChart2(14, sel);
    }else if(sel.equalsIgnoreCase("Materialintensität")){
        formel(sel, "Materialkosten x 100","Umsatz");
        makeChart2(15, sel);
    }else if(sel.equalsIgnoreCase("Abschreibungsintensität")){
        formel(sel, "Abschreibungen x 100","Umsatz");
        makeChart2(16, sel);
    }else if(sel.equalsIgnoreCase("GuV (Jahresabschluss)")){
        // Blank numerator and denominator because this chart shows four absolute series rather
        // than one quotient.
        formel(sel, "", "");
        makeChart2(17, sel);
    }

}//GEN-LAST:event_jList1ValueChanged

    /**
     * Builds a bar chart from booking data per year for types 13 to 17 and puts it in analyseDia.
     * Types 13 to 16 produce one series, "Werte", in percent or currency. Type 17 produces four
     * named series with a legend. Any other type leaves the dataset empty, and an empty chart
     * replaces the previous one.
     */
    private void makeChart2(int typ,String titel) {
        final String series1="Werte";
        String einheit="%";
        java.util.LinkedList jahreList=new java.util.LinkedList();
        java.util.LinkedList werteList=new java.util.LinkedList();
        boolean legende=false;

        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        // Personnel costs are the absolute yearly net sum of bookings whose account number lies
        // from '4100' up to but not including '4200'. The bounds are compared as strings, so
        // '4150' is counted and '4200' is not.
        if(typ==13){
        // Personalintensität
            // Personalkosten holen
            dbcon.setQuery("SELECT YEAR(b.datum) AS jahr, abs(sum(b.netto)) AS wert FROM k_buchungen b, k_buchungskonten k where b.buchungskonto=k.id and k.kontonr>='4100' and k.kontonr<'4200' group by YEAR(b.datum)");
            dbcon.execSQL();
            while(dbcon.cursorNext()){
                jahreList.add(dbcon.getResult("jahr"));
                werteList.add(dbcon.getResult("wert"));
            }

            // The year and value lists were filled in step from the same result rows, so index i
            // pairs a year with its own cost sum.
            for(int i=0;i<jahreList.size();i++){
                int jahr=tools.stringToInt((String)jahreList.get(i));
                float personalkosten=tools.stringToFloat((String)werteList.get(i));
                float umsatz=bilanzanalyseKl.getUmsatzByJahr(dbcon,jahr);
                float ergebnis=0f;
                // Turnover of 0 leaves the ratio at 0 instead of dividing. Example: 30000
                // personnel costs against 120000 turnover gives 30000*100/120000 = 25.0 percent.
                if(umsatz!=0)ergebnis=personalkosten*100f/umsatz;
                dataset.addValue(ergebnis, series1, ""+jahr);
            }

        }else if(typ==14){
        // Pro-Kopf-Umsatz
            einheit=kitamain.waehrung;
            // Every year that has any booking becomes a bar, whatever accounts the bookings touch.
            dbcon.setQuery("select distinct year(datum) as jahr from k_buchungen");
            dbcon.execSQL();
            while(dbcon.cursorNext()) jahreList.add(dbcon.getResult("jahr"));

            for(int i=0;i<jahreList.size();i++){
                int jahr=tools.stringToInt((String)jahreList.get(i));
                float umsatz=bilanzanalyseKl.getUmsatzByJahr(dbcon,jahr);
                float mitarbeiter=bilanzanalyseKl.getAnzahlMitarbeiterByJahr(dbcon,jahr);
                float ergebnis=0f;
                // With zero staff counted for the year the value stays 0. Example: 120000 turnover
                // and 4 employees gives 30000 per head.
                if(mitarbeiter!=0)ergebnis=umsatz/mitarbeiter;
                dataset.addValue(ergebnis, series1, ""+jahr);
            }
            
        }else if(typ==15){
        // Materialintensität
            // Materialkosten holen
            dbcon.setQuery("SELECT YEAR(b.datum) AS jahr, abs(sum(b.netto)) AS wert FROM k_buchungen b, k_buchungskonten k where b.buchungskonto=k.id and k.kontonr>='3000' and k.kontonr<'4000' group by YEAR(b.datum)");
            // Material costs come from account numbers '3000' up to but not including '4000',
            // again as a string comparison, summed per year and taken as absolute value.
            dbcon.execSQL();
            while(dbcon.cursorNext()){
                jahreList.add(dbcon.getResult("jahr"));
                werteList.add(dbcon.getResult("wert"));
            }

            for(int i=0;i<jahreList.size();i++){
                int jahr=tools.stringToInt((String)jahreList.get(i));
                float materialkosten=tools.stringToFloat((String)werteList.get(i));
                float umsatz=bilanzanalyseKl.getUmsatzByJahr(dbcon,jahr);
                float ergebnis=0f;
                // Same zero guard as for personnel costs. Example: 18000 material costs on 90000
                // turnover gives 20.0 percent.
                if(umsatz!=0)ergebnis=materialkosten*100f/umsatz;
                dataset.addValue(ergebnis, series1, ""+jahr);
            }

        }else if(typ==16){
        // Abschreibungsintensität
            dbcon.setQuery("SELECT YEAR(b.datum) AS jahr, SUM(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k WHERE k.id=b.buchungskonto AND "+
                "(k.bezeichnung LIKE '%abschr%' OR k.bezeichnung LIKE '%anspar%' OR k.bezeichnung LIKE '%geringw%') group by YEAR(b.datum)");
            // Write-down accounts are picked by name: any account whose description contains one
            // of the three LIKE patterns counts, regardless of its number.
            dbcon.execSQL();
            while(dbcon.cursorNext()){
                jahreList.add(dbcon.getResult("jahr"));
                werteList.add(dbcon.getResult("wert"));
            }

            for(int i=0;i<jahreList.size();i++){
                int jahr=tools.stringToInt((String)jahreList.get(i));
                float abschreibung=tools.stringToFloat((String)werteList.get(i));
                float umsatz=bilanzanalyseKl.getUmsatzByJahr(dbcon,jahr);
                // No zero guard here. A year with write-downs but 0 turnover yields an infinite
                // quotient, which the check below keeps out of the chart.
                float ergebnis=gt.abs(abschreibung)*100f/umsatz;

                // Example: 4000 write-downs on 80000 turnover gives 5.0 percent.
                if(!Float.isInfinite(ergebnis))dataset.addValue(ergebnis, series1, ""+jahr);
            }


        }else if(typ==17){
        // GuV
            einheit=kitamain.waehrung;
            // Start and end years stay 0 when there are no bookings, and the range check below
            // then adds nothing, leaving an empty chart.
            int von=0;
            int bis=0;
            // The year of the earliest and of the latest booking date bound the range, so every
            // year in between is charted, including years without bookings.
            dbcon.setQuery("SELECT YEAR(datum) AS jahr FROM k_buchungen ORDER BY datum ASC LIMIT 1");
            dbcon.execSQL();
            if(dbcon.cursorNext()) von=gt.stringToInt(dbcon.getResult("jahr"));

            dbcon.setQuery("SELECT YEAR(datum) AS jahr FROM k_buchungen ORDER BY datum DESC LIMIT 1");
            dbcon.execSQL();
            if(dbcon.cursorNext()) bis=gt.stringToInt(dbcon.getResult("jahr"));

            legende=true;
            // Example: bookings from 2019 to 2021 loop over 2019, 2020 and 2021, adding four bars
            // per year.
            if(von>0 && bis>0 && von<=bis){
                for(int i=von;i<=bis;i++){
                    // guv2Kl.getBetriebsergebnis returns a list whose first four entries are read
                    // as Float in this order: revenue, operating costs, write-downs, profit or
                    // loss. The casts depend on that order and type.
                    werteList=guv2Kl.getBetriebsergebnis(dbcon,i);

                    float umsatzerlose=(Float)werteList.get(0);
                    float betriebskosten=(Float)werteList.get(1);
                    float abschreibungen=(Float)werteList.get(2);
                    float gewinn=(Float)werteList.get(3);


                    dataset.addValue(umsatzerlose, "Umsatzerlöse", ""+i);
                    dataset.addValue(betriebskosten, "Betriebskosten", ""+i);
                    dataset.addValue(abschreibungen, "Abschreibungen", ""+i);
                    dataset.addValue(gewinn, "Gewinn/Verlust", ""+i);
                }
            }
            
        }

        // JFreeChart's createBarChart takes title, category axis label, value axis label, data,
        // orientation, then flags for legend, tooltips and URLs. The legend is shown only for the
        // multi-series GuV chart.
        JFreeChart chart=ChartFactory.createBarChart(titel,"Jahr",einheit,dataset,
        PlotOrientation.VERTICAL,
        legende,true,false);

        ChartPanel p=new ChartPanel(chart);

        // Removing the old chart before adding the new one keeps exactly one chart in the panel;
        // updateUI makes the swap visible.
        analyseDia.removeAll();
        analyseDia.add(p);
        analyseDia.updateUI();
    }

    /**
     * Builds a percentage bar chart with one bar per stored balance, using the balance figures
     * loaded by bilanzanalyseKl.getWerteList. Types 1 to 10 and 12 each pick a quotient. An
     * unknown type leaves every value at 0. Bars are labelled with the short year of each balance
     * date.
     */
    private void makeChart(int typ,String titel) {
        final String series1="Werte";

        // Each list element is a bilanzanalyseKl holding the figures of one balance. The fields
        // read below (eigenkapital, bilanzsumme, poskonto and so on) are taken from it.
        java.util.LinkedList baList=bilanzanalyseKl.getWerteList(dbcon);

        // create a dataset...
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        for(int i=0;i<baList.size();i++){
            bilanzanalyseKl ba=(bilanzanalyseKl)baList.get(i);
            float wert=0f;
            // An exception thrown anywhere inside leaves wert at 0, so that balance still gets a
            // bar of height 0. Float division by zero does not throw; it yields an infinite value,
            // which is handled after the block.
            try{
            // Liabilities used as a divisor are the absolute value of short-term liabilities plus
            // the negative account balance. Example: -3000 and -1000 give 4000.
            float verbindlichk=gt.abs(ba.kurzfr_verb+ba.negkonto);
            // Example for type 6: poskonto 5000 and forderungen 1000 over liabilities 4000 give
            // 6000*100/4000 = 150 percent. Types 7 and 8 add stock and fixed assets to the
            // numerator.
            if(typ==1)
                wert=ba.eigenkapital*100f/ba.bilanzsumme;
            else if(typ==2)
                wert=gt.abs(ba.fremdkapital*100f)/ba.bilanzsumme;
            else if(typ==3)
                wert=ba.anlagekapital*100f/ba.bilanzsumme;
            else if(typ==4)
                wert=ba.forderungen*100f/ba.bilanzsumme;
            else if(typ==5)
                wert=verbindlichk*100f/ba.bilanzsumme;
            else if(typ==6)
                wert=(ba.poskonto+ba.forderungen)*100f/verbindlichk;
            else if(typ==7)
                wert=(ba.poskonto+ba.forderungen+ba.vorrat)*100f/verbindlichk;
            else if(typ==8)
                wert=(ba.poskonto+ba.forderungen+ba.vorrat+ba.anlagekapital)*100f/verbindlichk;
            else if(typ==9){
                // Types 9 and 10 recompute the profit for the balance's year through guvKl and use
                // its sumNachAbschr as the surplus. Example: 12000 surplus over a balance total of
                // 200000 gives 6.0 percent.
                int jahr=tools.getJahrFromDate(ba.datum);
                guvKl guv=new guvKl(dbcon,jahr);
                float ueberschuss=guv.sumNachAbschr;

                wert=ueberschuss*100f/ba.bilanzsumme;
            }else if(typ==10){
                int jahr=tools.getJahrFromDate(ba.datum);
                guvKl guv=new guvKl(dbcon,jahr);
                float ueberschuss=guv.sumNachAbschr;

                wert=ueberschuss*100f/ba.eigenkapital;
            }else if(typ==12)
                wert=ba.eigenkapital*100f/ba.anlagekapital;
            }catch(Exception e){
            }

            // A zero denominator with a non-zero numerator gives an infinite value, which is
            // skipped so that no single balance blows up the axis scale.
            if(!Float.isInfinite(wert)) dataset.addValue(wert, series1, tools.sqldateToStringJahrKurz(ba.datum));
        }

        // Unlike makeChart2, the category axis here is the balance date, and the unit is always
        // percent.
        JFreeChart chart=ChartFactory.createBarChart(titel,"Bilanzdatum","%",dataset,
        PlotOrientation.VERTICAL,
        false,true,false);

        ChartPanel p=new ChartPanel(chart);

        analyseDia.removeAll();
        analyseDia.add(p);
        analyseDia.updateUI();

    }

    /**
     * Fills the formula box: the label row holds the name, and the two centered rows above and
     * below the black line hold numerator and denominator.
     */
    private void formel(String kennzahl,String zaehler,String nenner){
        l_a.setText(kennzahl+" = ");
        l_b.setText(zaehler);
        l_c.setText(nenner);
    }

    /**
     * Recomputes the Gewinn/Verlust fields for the entered year, then shows the k_guv report. Its
     * values come from the print object, so an empty table is passed.
     */
    private void b_drucken2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_drucken2ActionPerformed
        b_guv.doClick();
        print p=getDruckreportGuV();
        if(p==null)return;
        p.showReport(new JTable(), "/Kita/reportvorlagen/k_guv.xml");
}//GEN-LAST:event_b_drucken2ActionPerformed
    /**
     * Builds the GuV report purely from what the output fields currently show, plus the sender
     * line, tax office and tax number from stammdatenKl. It must therefore run after b_guv has
     * filled the fields, as both callers ensure with doClick.
     */
    private print getDruckreportGuV(){
        print p=new print(manager.mainframe);
        stammdatenKl s=new stammdatenKl(dbcon);
        p.setValue("titel", "Gewinn-/ Verlustrechnung "+s.getAbsenderEinzeilig());
        p.setValue("finanzamt","FA: "+ s.finanzamt+", Steuer-Nr. "+s.steuernr);
        p.setValue("jahr", "Jahr: "+e_gv_jahr.getText());

        p.setValue("erloese", e_gv_erloese.getText());
        p.setValue("material", e_gv_kostenKK3.getText());
        p.setValue("betriebskosten", e_gv_kostenKK4.getText());
        p.setValue("entnahmen", e_gv_ent.getText());
        p.setValue("einlagen", e_gv_einl.getText());
        p.setValue("zwischensumme", e_gv.getText());
        p.setValue("abschreibung", e_gv_abschr.getText());
        p.setValue("spenden", e_gv_spenden.getText());
        p.setValue("summe", e_gv_sum.getText());
        p.setValue("zwischensumme1", e_zwischens1.getText());
        return p;
    }
    /**
     * Enter in the year field runs the same calculation as the display button.
     */
    private void e_gv_jahrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_gv_jahrActionPerformed
        b_guv.doClick();
}//GEN-LAST:event_e_gv_jahrActionPerformed

    /**
     * tools.parseJahr returning 0 is taken as "no year entered". A message then appears and no
     * field changes.
     */
    private void b_guvActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_guvActionPerformed
        int jahr=tools.parseJahr(e_gv_jahr.getText());
        if(jahr==0){
            JOptionPane.showMessageDialog(null, "Geben Sie ein Jahr ein!");
            return;
        }
        // Writes the parsed year back, so the field and the printed "Jahr:" line show the
        // normalised number, not the raw input.
        e_gv_jahr.setText(""+jahr);

        // guvKl computes every figure for the year in its constructor. The fields below only
        // format them with two decimals.
        guvKl guv=new guvKl(dbcon,jahr);
        e_gv_erloese.setText(tools.floatToString(guv.erloese,2));
        // The first subtotal is computed here rather than in guvKl. Example: revenue 1000,
        // material 300, operating costs 200 give 500.00.
        e_zwischens1.setText(tools.floatToString(guv.erloese-guv.kosten3-guv.kosten4,2));
        e_gv_einl.setText(tools.floatToString(guv.einlagen,2));
        e_gv_ent.setText(tools.floatToString(guv.entnahmen,2));
        e_gv_kostenKK3.setText(tools.floatToString(guv.kosten3,2));
        e_gv_kostenKK4.setText(tools.floatToString(guv.kosten4,2));
        // sum and sumNachAbschr are shown as guvKl delivers them; this frame does not recombine
        // the other fields into these totals.
        e_gv.setText(tools.floatToString(guv.sum,2));
        e_gv_abschr.setText(tools.floatToString(guv.abschreibung,2));
        e_gv_spenden.setText(tools.floatToString(guv.spenden,2));
        e_gv_sum.setText(tools.floatToString(guv.sumNachAbschr,2));
}//GEN-LAST:event_b_guvActionPerformed

    /**
     * Rebuilds the BWA for the current inputs, then shows it with TB_bwa as the row source and the
     * period-specific title.
     */
    private void b_drucken1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_drucken1ActionPerformed
        b_bwa.doClick();
        print p=getDruckreportBWA();
        if(p==null)return;
        p.showReport(TB_bwa, "/Kita/reportvorlagen/k_bwa.xml");
}//GEN-LAST:event_b_drucken1ActionPerformed

    /**
     * Validates the year and, for month or quarter mode, the period number before building the
     * BWA. Each failure shows a message and stops before the database is touched.
     */
    private void b_bwaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_bwaActionPerformed
        int jahr=tools.parseJahr(e_bwa_jahr.getText());

        // Example: an input that parses to 0 or to 2150 is rejected; 2023 passes.
        if(jahr<1900 || jahr>2100){
            JOptionPane.showMessageDialog(null, "Geben Sie ein gültiges Jahr ein!");
            return;
        }

        // Stays 0 in whole-year mode, so bwaKl.makeBwa receives 0 as the period there.
        int qumo=0;
        if(rad_monat.isSelected() || rad_quartal.isSelected()){
            qumo=tools.stringToInt(e_bwa_qu_mo.getText());
            // Example: Quartal selected with 5 entered fails this check and shows the quarter
            // message; Monat with 5 would pass.
            if(rad_monat.isSelected() && (qumo<1 || qumo>12)){
                JOptionPane.showMessageDialog(null, "Geben Sie einen gültigen Monat ein!");
                return;
            }
            if(rad_quartal.isSelected() && (qumo<1 || qumo>4)){
                JOptionPane.showMessageDialog(null, "Geben Sie ein gültiges Quartal ein!");
                return;
            }
        }
        // The normalised year is written back so the print title built from e_bwa_jahr matches
        // what was computed.
        e_bwa_jahr.setText(""+jahr);

        // Maps the radio buttons to bwaKl's period constants, with month checked before quarter
        // and whole year as the fallback.
        int typ=bwaKl.JAHR;
        if(rad_monat.isSelected()) typ=bwaKl.MONAT;
        else if(rad_quartal.isSelected()) typ=bwaKl.QUARTAL;
        bwaKl.makeBwa(dbcon,jahr,qumo,typ);

        // Reads the rows from k_bwa sorted by id, so the display order follows the id column.
        TD_bwa=new tableData(TB_bwa,dbcon);
        TD_bwa.setKey("id");
        TD_bwa.setQuery("SELECT id, bezeichnung, betrag FROM k_bwa ORDER BY id ASC");
        TD_bwa.update();
}//GEN-LAST:event_b_bwaActionPerformed

    private void e_bwa_jahrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_bwa_jahrActionPerformed
        b_bwa.doClick();
}//GEN-LAST:event_e_bwa_jahrActionPerformed

    /**
     * Deletes every stored row of the selected balance date after a yes/no confirmation, then
     * reloads the date list. Nothing happens when no row is selected or the key cannot be parsed
     * as a date.
     */
    private void B_löschenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_löschenActionPerformed
        int selRow=TB_liste.getSelectedRow();
        if(selRow<0) return;
        String key=TD_liste.getKey(selRow);
        java.sql.Date stichtag=tools.parseDate(key);
        if(stichtag==null) return;
        int antwort=JOptionPane.showConfirmDialog(null,
                "Bilanzdaten ("+tools.sqldateToString(stichtag)+") "+
                "wirklich löschen?","",JOptionPane.YES_NO_OPTION);

        if(antwort!=JOptionPane.YES_OPTION) return;
        // The condition covers the whole date, so all positions of that balance are removed
        // together. TB_main keeps showing them until another date is selected.
        dbcon.setQuery("DELETE FROM "+bilanzKl.DB_BILANZ+" WHERE "+
                "datum='"+stichtag+"'");

        dbcon.execSQL();
        // Rebuilding the list drops the deleted date from TB_liste.
        updateDLG();
    }//GEN-LAST:event_B_löschenActionPerformed

    /**
     * Mails the balance selected in TB_liste. getDruckreport returns null without a selection, and
     * in that case nothing is sent. TB_main supplies the rows, so it should show the same date.
     */
    private void b_emailActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_emailActionPerformed
        print p=getDruckreport();
        if(p==null)return;
        MailSendModul.prepareEMail(p,"/Kita/reportvorlagen/k_bilanz.xml",kitamain.basedir+"/tempreport/druck.pdf",TB_main,manager);
    }//GEN-LAST:event_b_emailActionPerformed

    /**
     * Same preconditions as mailing: a selected stored date, and TB_main holding its rows, which
     * selecting the date already ensured.
     */
    private void b_druckenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_druckenActionPerformed
        print p=getDruckreport();
        if(p==null)return;
        p.showReport(TB_main, "/Kita/reportvorlagen/k_bilanz.xml");
    }//GEN-LAST:event_b_druckenActionPerformed

    /**
     * Returns null when no date is selected or its key does not parse, which tells the callers to
     * stop. Otherwise the title holds the word Bilanz, a blank line, the one-line sender and the
     * tax office line.
     */
    private print getDruckreport(){
        int selRow=TB_liste.getSelectedRow();
        if(selRow<0)return null;
        java.sql.Date stichtag=tools.parseDate(TD_liste.getKey(selRow));
        if(stichtag==null)return null;
        print p=new print(manager.mainframe);
        stammdatenKl s=new stammdatenKl(dbcon);
        String titel=new String();
        titel="Bilanz";
        // The line breaks give a three-part title: report name, a blank line, then sender and tax
        // data on separate lines.
        titel+="\n\n"+s.getAbsenderEinzeilig()+"\nFA: "+s.finanzamt+ ", Steuernr. "+s.steuernr;
        p.setValue("titel",titel);
        return p;
    }
    /**
     * Header for the GuV table print: report name, sender, tax data, and the year exactly as typed
     * in e_guv2_jahr.
     */
    private print getDruckreportGuv2(){
        String jahr="Jahr "+e_guv2_jahr.getText();
        print p=new print(manager.mainframe);
        stammdatenKl s=new stammdatenKl(dbcon);
        String titel="GuV (Jahresabschluss)\n\n"+s.getAbsenderEinzeilig()+"\nFA: "+s.finanzamt+ ", Steuernr. "+s.steuernr+
            "\n"+jahr;
        p.setValue("titel",titel);
        return p;
    }
    /**
     * Example of the period line: year 2023 with Quartal 2 selected gives "Jahr 2023, 2. Quartal";
     * with Monat 7 it gives "Jahr 2023, Monat 7".
     */
    private print getDruckreportBWA(){
        String zeitraum="Jahr "+e_bwa_jahr.getText();
        if(rad_monat.isSelected()){
            zeitraum+=", Monat "+e_bwa_qu_mo.getText();
        }else if(rad_quartal.isSelected()){
            zeitraum+=", "+e_bwa_qu_mo.getText()+". Quartal";
        }

        print p=new print(manager.mainframe);
        stammdatenKl s=new stammdatenKl(dbcon);
        String titel="BWA\n\n"+s.getAbsenderEinzeilig()+"\nFA: "+s.finanzamt+ ", Steuernr. "+s.steuernr+
            "\n"+zeitraum;
        p.setValue("titel",titel);
        return p;
    }
    /**
     * Creates a balance for the entered date, reloads the list and selects the new date. That
     * selection loads the balance's positions into TB_main through the list listener.
     */
    private void b_startActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_startActionPerformed
        java.sql.Date datum=tools.parseDate(e_datum.getText());
        // A date that tools.parseDate cannot read ends the action silently, with no message.
        if(datum==null) return;
        // The threshold is read with tools.parseFloat, which accepts the comma form of the default
        // "410,00".
        float gwg=tools.parseFloat(e_gwg.getText());

        int typ=bilanzKl.EROEFFNUNGSBILANZ;
        if(rad_schluss.isSelected()) typ=bilanzKl.SCHLUSSBILANZ;

        // bilanzKl.makeBilanz builds the balance for the date, threshold and type. updateDLG
        // afterwards rereads the list of stored dates.
        bilanzKl.makeBilanz(dbcon, datum, gwg, typ);
        updateDLG();


        // auswählen
        for(int i=0;i<TB_liste.getRowCount();i++){
            // List cells hold the date formatted as dd.mm.yyyy by the list query, so gt.parseDate
            // turns them back into dates for the comparison.
            String s=""+TB_liste.getModel().getValueAt(i, 0);
            java.sql.Date tabDate=gt.parseDate(s);
            // Dates are compared by millisecond value. If several rows matched, the last one would
            // end up selected.
            if(datum.getTime()==tabDate.getTime())
                TB_liste.changeSelection(i,0,false,false);
        }
    }//GEN-LAST:event_b_startActionPerformed

    private void initComboBoxen(){
    }
    /**
     * Group name under which the controller files this frame.
     */
    public String getGroup(){
        return "Buchhaltung";
    }
    public int getIndex(){return index;}
    /**
     * Only the delete flag takes effect, enabling or disabling the delete button; read and write
     * rights change nothing here.
     */
    public void setAcces(boolean read,boolean write,boolean delete){
        B_löschen.setEnabled(delete);
    }
    /**
     * Stores the connection and then loads the date list, so the frame shows stored balances as
     * soon as it is connected.
     */
    public void setDBConnection(sqlControl dbcon){
        this.dbcon=dbcon;

        // The two labels showing the currency, preset to "Euro", are passed to gt.waehrung.
        gt.waehrung(jLabel7);
        gt.waehrung(jLabel16);
        
        updateDLG();
    }
    public void setIndex(int ind){index=ind;}
    public void setManager(workSpaceControler wkspcl){manager=wkspcl;}
    /**
     * The keyed refresh does nothing in this frame; only the parameterless updateDLG reloads data.
     */
    public void updateDLG(String schlüssel){}
    public void setSender(comInterf send){sender=send;}


    /**
     * Part of the selection wiring for TB_main, intentionally without an action.
     */
    public void rowSelected(){}

    /**
     * Loads the balance whose date is selected in the list. An empty selection or an unparsable
     * key leaves TB_main as it is.
     */
    private void rowSelectedListe(){
        int selRow=TB_liste.getSelectedRow();
        if(selRow<0)return;
        String key=TD_liste.getKey(selRow);
        java.sql.Date stichtag=tools.parseDate(key);
        if(stichtag==null) return;
        updateBilanzTable(stichtag);
        
    }

    /**
     * Rebuilds the list of stored balance dates. It is called after connecting, creating and
     * deleting, so the list always reflects the table after those actions.
     */
    public void updateDLG(){
        TD_liste=new tableData(TB_liste, dbcon);
        TD_liste.setKey("datum");
        // Both columns hold the same formatted date. Grouping by datum yields one row per balance,
        // and only dates with at least one row of wert 0 or more appear.
        TD_liste.setQuery("SELECT DATE_FORMAT(datum,'%d.%m.%Y'), DATE_FORMAT(datum,'%d.%m.%Y') FROM k_bilanz WHERE wert>=0 GROUP BY datum ORDER BY datum");
        TD_liste.update();
    }

    /**
     * Loads every position of the given date into TB_main sorted by id, replacing the previous
     * tableData.
     */
    public void updateBilanzTable(java.sql.Date stichtag){
        tools.getSelIdFromTable(TB_liste, TD_liste);
        TD_main=new tableData(TB_main,dbcon);
        TD_main.setKey("id");
        // Amounts are rounded to two decimals, and a stored value of -1 shows as an empty cell.
        // Example: wert -1 becomes '-1.00' after ROUND, and REPLACE turns it into ''.
        TD_main.setQuery("SELECT id, bezeichnung, REPLACE(ROUND(wert,2),'-1.00', '') FROM k_bilanz WHERE datum='"+stichtag+"' ORDER BY id ASC");
        TD_main.update();
    }

    /**
     * Incoming data messages are ignored by this frame.
     */
    public void Datas(String typ, String datas){}

    /**
     * Only sets the transmit flag; nothing else in this class changes when it is called.
     */
    public void modtoRecive(){
        transmit=true;
    }
    private boolean transmit=false;
    private WaitingDlg wdlg=null;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton B_löschen;
    private javax.swing.JTable TB_bwa;
    private javax.swing.JTable TB_guv2;
    /**
     * List of stored balance dates. Its selection drives TB_main, delete, print and mail on the
     * balance tab.
     */
    private javax.swing.JTable TB_liste;
    /**
     * Positions of the balance selected in TB_liste, used as row source for the balance print and
     * mail.
     */
    private javax.swing.JTable TB_main;
    /**
     * Container that makeChart and makeChart2 empty and refill with each new chart.
     */
    private javax.swing.JPanel analyseDia;
    private javax.swing.JPanel analyseL;
    private javax.swing.JPanel analyseR;
    private javax.swing.JButton b_bwa;
    private javax.swing.JButton b_drucken;
    private javax.swing.JButton b_drucken1;
    private javax.swing.JButton b_drucken2;
    private javax.swing.JButton b_drucken_guv2;
    private javax.swing.JButton b_email;
    private javax.swing.JButton b_email1;
    private javax.swing.JButton b_email2;
    private javax.swing.JButton b_email3;
    private javax.swing.JButton b_guv;
    private javax.swing.JButton b_guv2;
    private javax.swing.JButton b_start;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.JTextField e_bwa_jahr;
    private javax.swing.JTextField e_bwa_qu_mo;
    private javax.swing.JTextField e_datum;
    private javax.swing.JTextField e_guv2_jahr;
    private javax.swing.JTextField e_gv;
    private javax.swing.JTextField e_gv_abschr;
    private javax.swing.JTextField e_gv_einl;
    private javax.swing.JTextField e_gv_ent;
    private javax.swing.JTextField e_gv_erloese;
    private javax.swing.JTextField e_gv_jahr;
    private javax.swing.JTextField e_gv_kostenKK3;
    private javax.swing.JTextField e_gv_kostenKK4;
    private javax.swing.JTextField e_gv_spenden;
    private javax.swing.JTextField e_gv_sum;
    private javax.swing.JTextField e_gwg;
    private javax.swing.JTextField e_zwischens1;
    private javax.swing.JPanel inventardaten;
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
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel39;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel40;
    private javax.swing.JLabel jLabel41;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    /**
     * Ratio picker whose entries are matched by text in jList1ValueChanged to a chart type.
     */
    private javax.swing.JList jList1;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel15;
    private javax.swing.JPanel jPanel17;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JLabel l_a;
    private javax.swing.JLabel l_b;
    private javax.swing.JLabel l_c;
    private javax.swing.JPanel p_bwa;
    private javax.swing.JPanel p_diagramme;
    private javax.swing.JPanel p_guv;
    private javax.swing.JPanel p_guv2;
    private javax.swing.JRadioButton rad_eroeffnung;
    private javax.swing.JRadioButton rad_jahr;
    private javax.swing.JRadioButton rad_monat;
    private javax.swing.JRadioButton rad_quartal;
    private javax.swing.JRadioButton rad_schluss;
    private javax.swing.JPanel seite1;
    // End of variables declaration//GEN-END:variables

}
