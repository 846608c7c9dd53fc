/*
 * Swing internal frame for editing the master data record (name, address, contact, tax office,
 * logo path) on one tab and a list of bank connections on a second tab. setDBConnection must run
 * before the frame is used: it builds TD_bank in initTables, which calls updateDLG to fill the
 * table and reload the master data. Selecting a table row loads that bank record into the edit
 * fields through the listener added in init. Save and delete go through bankverbindungsKl and
 * dbAccess, and the table is refreshed afterwards. After modtoRecive, OK or a double-click sends
 * the selected id to the sender as "bankverbindung" and hides the frame.
 */
package Kita.Kitadb.stammdaten;

import Kita.Kitadb.adress.klassen.dbAccess;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;

public class stammdatenDialog extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_ok;
    private javax.swing.JButton B_speichern;
    
    /**
     * Starts with a placeholder model from initComponents; its rows come from TD_bank, built on it
     * in initTables with a query whose first column is id.
     */
    private javax.swing.JTable TB_bank;
    private javax.swing.JButton b_loeschen_bank;
    private javax.swing.JButton b_neu_bank;
    private javax.swing.JButton b_speichern_bank;

    private javax.swing.JPanel bankObenPanel;
    private javax.swing.JPanel bankPanel;
    private javax.swing.JTextField e_bank;
    private javax.swing.JTextField e_bezeichnung;
    private javax.swing.JTextField e_bic;
    private javax.swing.JTextField e_blz;
    private javax.swing.JTextField e_egustid;
    private javax.swing.JTextField e_fanr;
    private javax.swing.JTextField e_fax;
    private javax.swing.JTextArea e_finanzamt;
    private javax.swing.JTextField e_handy;
    private javax.swing.JTextField e_homepage;
    private javax.swing.JTextField e_iban;
    private javax.swing.JTextField e_kontonr;
    private javax.swing.JTextField e_mail;
    private javax.swing.JTextField e_name;
    private javax.swing.JTextField e_ort;
    private javax.swing.JTextField e_plz;
    private javax.swing.JTextField e_steuernr;
    private javax.swing.JTextField e_strasse;
    private javax.swing.JTextField e_tel;
    private javax.swing.JButton jButton7;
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
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel l_logo;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JScrollPane mainScrollPane;
    private javax.swing.JTabbedPane mainTabbedPane;
    private javax.swing.JPanel stammdatenPanel;
    private javax.swing.JScrollPane tableScrollPane;
    /** Creates new form stammdatenDialog */
    public stammdatenDialog() {
        // initComponents must run before init, because init adds its listener to the selection
        // model of TB_bank, which is null until initComponents creates the table.
        initComponents();
        init();
    }

    private void initComponents()
    {
        mainScrollPane = new javax.swing.JScrollPane();
        mainPanel = new javax.swing.JPanel();
        mainTabbedPane = new javax.swing.JTabbedPane();
        stammdatenPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        B_neu = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        e_name = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        e_plz = new javax.swing.JTextField();
        e_strasse = new javax.swing.JTextField();
        e_ort = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        jPanel11 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        e_tel = new javax.swing.JTextField();
        e_fax = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        e_handy = new javax.swing.JTextField();
        e_mail = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        e_homepage = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        e_fanr = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        e_steuernr = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        e_egustid = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        e_finanzamt = new javax.swing.JTextArea();
        jPanel10 = new javax.swing.JPanel();
        jButton7 = new javax.swing.JButton();
        l_logo = new javax.swing.JLabel();
        B_speichern = new javax.swing.JButton();
        bankPanel = new javax.swing.JPanel();
        bankObenPanel = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        e_bezeichnung = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        e_bank = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        e_kontonr = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        e_blz = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        e_bic = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        e_iban = new javax.swing.JTextField();
        jPanel5 = new javax.swing.JPanel();
        b_loeschen_bank = new javax.swing.JButton();
        b_speichern_bank = new javax.swing.JButton();
        b_neu_bank = new javax.swing.JButton();
        B_ok = new javax.swing.JButton();
        tableScrollPane = new javax.swing.JScrollPane();
        TB_bank = new javax.swing.JTable();

        setClosable(true);
        // Closing only hides the frame, so it keeps its fields, selection and transmit flag and
        // can be shown again by the workspace.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        setResizable(true);
        mainPanel.setLayout(new java.awt.BorderLayout());

        mainTabbedPane.setPreferredSize(new java.awt.Dimension(100, 350));
        stammdatenPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        stammdatenPanel.setPreferredSize(new java.awt.Dimension(880, 240));
        stammdatenPanel.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 240, -1, 60));

        B_neu.setFont(new java.awt.Font("Dialog", 0, 12));
        // The icon is loaded from the classpath under /bilder. If the resource is missing,
        // getResource returns null and the ImageIcon constructor fails, so the frame cannot be
        // built; the same holds for every button icon below.
        B_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu.setText("Neu");
        B_neu.setToolTipText("");
        B_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_neu.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        B_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neuActionPerformed(evt);
            }
        });

        stammdatenPanel.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 500, 140, 30));

        stammdatenPanel.add(jPanel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 720, -1, 50));

        stammdatenPanel.add(jPanel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 670, -1, 40));

        stammdatenPanel.add(jPanel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 770, -1, 40));

        jPanel8.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder("Name, Anschrift"));
        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel3.setText("Name");
        jPanel8.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 40, -1));

        e_name.setToolTipText("Name der Kita eingeben");
        e_name.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel8.add(e_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 20, 290, -1));

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Straße");
        jPanel8.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 40, -1));

        jLabel8.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel8.setText("PLZ");
        jPanel8.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, -1));

        e_plz.setToolTipText("PLZ eingeben");
        e_plz.setPreferredSize(new java.awt.Dimension(40, 20));
        e_plz.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel8.add(e_plz, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 60, 70, -1));

        e_strasse.setToolTipText("Straße eingeben");
        e_strasse.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel8.add(e_strasse, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 40, 290, -1));

        e_ort.setToolTipText("Ort eingeben");
        e_ort.setPreferredSize(new java.awt.Dimension(40, 20));
        e_ort.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_ort.setMinimumSize(new java.awt.Dimension(40, 20));
        jPanel8.add(e_ort, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 60, 170, -1));

        jLabel11.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel11.setText("Ort");
        jPanel8.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 60, -1, -1));

        stammdatenPanel.add(jPanel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 240, 360, 90));

        jPanel11.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder("Kontaktdaten"));
        jLabel9.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel9.setText("Telefon");
        jPanel11.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        e_tel.setToolTipText("Telefon eingeben");
        e_tel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel11.add(e_tel, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, 270, -1));

        e_fax.setToolTipText("Fax eingeben");
        e_fax.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel11.add(e_fax, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 40, 270, -1));

        jLabel13.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel13.setText("Fax");
        jPanel11.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        jLabel10.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel10.setText("Handy");
        jPanel11.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, -1));

        e_handy.setToolTipText("Funk eingeben");
        e_handy.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel11.add(e_handy, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 60, 270, -1));

        e_mail.setToolTipText("E_Mail eingeben");
        e_mail.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel11.add(e_mail, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 90, 270, -1));

        jLabel12.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel12.setText("e-mail");
        jPanel11.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, -1, 20));

        jLabel14.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel14.setText("Homepage");
        jPanel11.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, -1, 20));

        e_homepage.setToolTipText("Homepage");
        e_homepage.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel11.add(e_homepage, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 110, 270, -1));

        stammdatenPanel.add(jPanel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 340, 360, 140));

        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Finanzamt"));
        jLabel7.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel7.setText("FA-Nr.");
        jPanel2.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 50, -1));

        e_fanr.setToolTipText("Ansprechpartner eingeben");
        e_fanr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_fanr, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 30, 190, -1));

        jLabel16.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel16.setText("FA");
        jPanel2.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 50, -1));

        e_steuernr.setToolTipText("Steuernummer eingeben");
        e_steuernr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The tax number row sits at y 150, below the tax office text area, which takes y 50 to
        // 140 (50 plus height 90).
        jPanel2.add(e_steuernr, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 150, 190, -1));

        jLabel15.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel15.setText("Steuernr.");
        jPanel2.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, -1, 20));

        jLabel17.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel17.setText("EG USt. ID");
        jPanel2.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, -1, 20));

        e_egustid.setToolTipText("Steuernummer eingeben");
        e_egustid.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_egustid, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 170, 190, -1));

        e_finanzamt.setColumns(20);
        e_finanzamt.setRows(5);
        e_finanzamt.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Multi-line field for the tax office, wrapped in a scroll pane so text longer than five
        // rows stays reachable.
        jScrollPane1.setViewportView(e_finanzamt);

        jPanel2.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 50, 190, 90));

        stammdatenPanel.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 240, 270, 240));

        jPanel10.setLayout(new java.awt.BorderLayout());

        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder("Logo-Vorschau"));
        jButton7.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton7.setText("Logo wählen");
        jButton7.setToolTipText("Bild auswählen");
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        jPanel10.add(jButton7, java.awt.BorderLayout.SOUTH);

        l_logo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        l_logo.setToolTipText("Logo");
        l_logo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        l_logo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        l_logo.setPreferredSize(new java.awt.Dimension(260, 209));
        jPanel10.add(l_logo, java.awt.BorderLayout.CENTER);

        // The logo preview spans the full 640-pixel width at the top of the tab; the address,
        // contact and tax blocks start below it at y 240.
        stammdatenPanel.add(jPanel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 0, 640, 240));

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

        stammdatenPanel.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 500, 140, 30));

        mainTabbedPane.addTab("Stammdaten", stammdatenPanel);

        bankPanel.setLayout(new java.awt.BorderLayout());

        bankPanel.setPreferredSize(new java.awt.Dimension(100, 130));
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Bankverbindungsdaten"));
        jLabel4.setText("Bezeichnung");
        e_bezeichnung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_bezeichnung.setPreferredSize(new java.awt.Dimension(200, 19));
        jLabel5.setText("Bank");
        e_bank.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_bank.setPreferredSize(new java.awt.Dimension(200, 19));
        jLabel6.setText("Konto-Nr.");
        e_kontonr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_kontonr.setPreferredSize(new java.awt.Dimension(200, 19));
        jLabel18.setText("BLZ");
        e_blz.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_blz.setPreferredSize(new java.awt.Dimension(200, 19));
        jLabel19.setText("BIC");
        e_bic.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_bic.setPreferredSize(new java.awt.Dimension(200, 19));
        jLabel20.setText("IBAN");
        e_iban.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_iban.setPreferredSize(new java.awt.Dimension(200, 19));
        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Two columns side by side: labels with small fixed indents on the left, then the six
        // fields at their preferred width of 200 pixels.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel4)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(18, 18, 18)
                        .add(jLabel5))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(6, 6, 6)
                        .add(jLabel6))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(21, 21, 21)
                        .add(jLabel18))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(21, 21, 21)
                        .add(jLabel19))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(18, 18, 18)
                        .add(jLabel20)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(e_bezeichnung, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(e_bank, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(e_kontonr, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(e_blz, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(e_bic, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(e_iban, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Fields are spaced by 24 and labels by 29, so each label stays level with its field only
        // while label height plus 29 equals field height 19 plus 24. For example, a 14-pixel label
        // gives 14 + 29 = 43 = 19 + 24.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(e_bezeichnung, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(24, 24, 24)
                        .add(e_bank, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(24, 24, 24)
                        .add(e_kontonr, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(24, 24, 24)
                        .add(e_blz, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(24, 24, 24)
                        .add(e_bic, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(24, 24, 24)
                        .add(e_iban, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jLabel4)
                        .add(29, 29, 29)
                        .add(jLabel5)
                        .add(29, 29, 29)
                        .add(jLabel6)
                        .add(29, 29, 29)
                        .add(jLabel18)
                        .add(29, 29, 29)
                        .add(jLabel19)
                        .add(29, 29, 29)
                        .add(jLabel20)))
                .addContainerGap())
        );
        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Funktionen"));
        b_loeschen_bank.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        b_loeschen_bank.setText("Löschen");
        b_loeschen_bank.setToolTipText("");
        b_loeschen_bank.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_loeschen_bank.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_loeschen_bankActionPerformed(evt);
            }
        });

        jPanel5.add(b_loeschen_bank, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, 120, -1));

        b_speichern_bank.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        b_speichern_bank.setText("Speichern");
        b_speichern_bank.setToolTipText("Änderungen speichern");
        b_speichern_bank.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_speichern_bank.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_speichern_bankActionPerformed(evt);
            }
        });

        jPanel5.add(b_speichern_bank, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 120, -1));

        b_neu_bank.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        b_neu_bank.setText("Neu");
        b_neu_bank.setToolTipText("eine neue Bankverbindung anlegen");
        b_neu_bank.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_neu_bank.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_neu_bankActionPerformed(evt);
            }
        });

        jPanel5.add(b_neu_bank, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 120, -1));

        B_ok.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
        B_ok.setText("OK");
        B_ok.setToolTipText("");
        B_ok.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_okActionPerformed(evt);
            }
        });

        jPanel5.add(B_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 180, 120, 30));

        org.jdesktop.layout.GroupLayout bankObenPanelLayout = new org.jdesktop.layout.GroupLayout(bankObenPanel);
        bankObenPanel.setLayout(bankObenPanelLayout);
        // Horizontal order: 41-pixel gap, bank data panel, 74-pixel gap, function panel fixed at
        // 142 wide, 228-pixel gap.
        bankObenPanelLayout.setHorizontalGroup(
            bankObenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bankObenPanelLayout.createSequentialGroup()
                .add(41, 41, 41)
                .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(74, 74, 74)
                .add(jPanel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 142, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(228, 228, 228))
        );
        bankObenPanelLayout.setVerticalGroup(
            bankObenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bankObenPanelLayout.createSequentialGroup()
                .add(bankObenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(bankObenPanelLayout.createSequentialGroup()
                        .add(5, 5, 5)
                        .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(bankObenPanelLayout.createSequentialGroup()
                        .add(27, 27, 27)
                        .add(jPanel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 222, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(24, Short.MAX_VALUE))
        );
        bankPanel.add(bankObenPanel, java.awt.BorderLayout.NORTH);

        // The placeholder model has one all-null row and three columns. It is only visible until
        // TD_bank fills the table in initTables.
        TB_bank.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null}
            },
            new String [] {
                "Bezeichnung", "Bank", "Konto-Nr."
            }
        ) {
            // One flag per column, indexed by column number. All three are false, so no cell can
            // be edited in place; edits go through the fields above.
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Double-clicks are handled here; a single click only changes the selection, which the
        // listener from init reacts to.
        TB_bank.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_bankMouseClicked(evt);
            }
        });

        tableScrollPane.setViewportView(TB_bank);

        bankPanel.add(tableScrollPane, java.awt.BorderLayout.CENTER);

        mainTabbedPane.addTab("Bankverbindungen", bankPanel);

        mainPanel.add(mainTabbedPane, java.awt.BorderLayout.CENTER);

        mainScrollPane.setViewportView(mainPanel);

        getContentPane().add(mainScrollPane, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * The id is sent only in receive mode and only when it is above 0. For example, with no row
     * selected and an id of 0, nothing is sent. In both cases transmit is reset and the frame
     * hides, so outside receive mode OK just closes the frame.
     */
    private void B_okActionPerformed(java.awt.event.ActionEvent evt) {
        int id = gt.getSelIdFromTable(TB_bank, TD_bank);
        if (id > 0 && transmit)
            sender.Datas("bankverbindung", ""+id);
        transmit = false;
        setVisible(false);
    }

    /**
     * Builds a fresh stammdatenKl from every master data field and writes it with dbcon. The logo
     * comes from the logo field, not from the label. That field is empty when setLogo rejected the
     * last path, so an empty logo is then saved. The form is not reloaded afterwards.
     */
    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt) {
        stammdatenKl s = new stammdatenKl();
        s.name = e_name.getText();
        s.strasse = e_strasse.getText();
        s.ort = e_ort.getText();
        s.plz = e_plz.getText();
        s.tel = e_tel.getText();
        s.handy = e_handy.getText();
        s.fax = e_fax.getText();
        s.mail = e_mail.getText();
        s.homepage = e_homepage.getText();
        s.steuernr = e_steuernr.getText();
        s.fanr = e_fanr.getText();
        s.finanzamt = e_finanzamt.getText();
        s.egustid = e_egustid.getText();
        s.logo = logo;
        s.saveToDb(dbcon);
    }

    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {
        //Filefiltern
        FileFilter filefilter = new FileFilter()
            {
                // Directories are accepted so the user can move through folders. Files pass only
                // with a jpeg, jpg or gif extension, compared case-insensitively after trimming.
                // For example, "Logo.JPG" gives "JPG" and passes, while "logo.png" fails.
                public boolean accept(File f)
                {
                    String datei = f.getName();
                    String ext = "";
                    if (f.isDirectory())
                        return true;

                    // For a name without a dot, lastIndexOf returns -1 and substring(0) yields the
                    // whole name. For example, "README" becomes the extension "README", which
                    // matches none of the three types.
                    try{ext = datei.substring(datei.lastIndexOf(".")+1); } catch (StringIndexOutOfBoundsException e) { }
                    //Alle Verzeichnisse und tatsächlich Dateien mit entsprechender Dateiendung finden
                    if (ext.trim().compareToIgnoreCase ("JPEG") == 0)
                        return true;
                    if (ext.trim().compareToIgnoreCase ("GIF") == 0)
                        return true;
                    if (ext.trim().compareToIgnoreCase ("JPG") == 0)
                        return true;
                    return false;
                }
                public String getDescription()
                {
                    return "JPEG und GIF Bilder";
                }
            };

            JFileChooser chooser = new JFileChooser();
            chooser.setFileFilter(filefilter);
            // The chooser is parented to manager.mainframe, so setManager must have been called
            // before this button is used; otherwise manager is null and this line fails.
            int returnVal = chooser.showOpenDialog(manager.mainframe);
            if(returnVal == JFileChooser.APPROVE_OPTION)
            {
                // The chosen path is stored first and then checked by setLogo, which clears it
                // again if it is not a regular file.
                logo = chooser.getSelectedFile().getPath();
                setLogo(logo);
            }
    }

    /**
     * Every '*' in the path becomes '/' before the check. For example, "C:*bilder*logo.gif"
     * becomes "C:/bilder/logo.gif". If the result is not an existing regular file (missing, a
     * directory or empty), logo is reset to "" and the preview is cleared. Otherwise the image is
     * shown at its own size, since no scaling is done here.
     */
    private void setLogo(String pfad)
    {
        logo = pfad;
        logo = logo.replace("*", "/");
        File f = new File (logo);
        if (f.isFile() == false)
        {
            logo = "";
            l_logo.setIcon(null);
            return;
        }
        ImageIcon i = new ImageIcon(logo);
        l_logo.setIcon(i);
    }

    private void B_neuActionPerformed(java.awt.event.ActionEvent evt) 
    {
        // Overwrites every master data field and the logo with the values of a newly constructed
        // stammdatenKl. Nothing is written to the database until Speichern is pressed.
        fillTextFieldsStammdaten(new stammdatenKl());
    }

    private void TB_bankMouseClicked(java.awt.event.MouseEvent evt) {
        // Only a double-click in receive mode sends the selection. Unlike B_ok, there is no check
        // for an id above 0. If Datas throws, the exception is swallowed, transmit stays true and
        // the frame stays visible.
        if (evt.getClickCount() == 2 && transmit)
        {
            try
            {
                sender.Datas("bankverbindung", ""+gt.getSelIdFromTable(TB_bank, TD_bank));
                transmit = false;
                this.setVisible(false);
            }
            catch(Exception e) { }
        }
    }

    private void b_neu_bankActionPerformed(java.awt.event.ActionEvent evt) {
        // Clearing the selection fires the selection listener, which already empties the fields.
        // The explicit call below empties them again either way, and a later save then reads its
        // id from an empty selection.
        TB_bank.clearSelection();
        fillTextFields(null);
    }

    private void b_speichern_bankActionPerformed(java.awt.event.ActionEvent evt) {
        // The id used for the save comes from the currently selected row, so saving with a row
        // selected updates that row's record.
        bankverbindungsKl b = readInputDataBank();
        b.saveToDb(dbcon);

        // The table is reloaded before the row is selected again, so the row for b.id is present
        // in fresh data. Selecting it fires the listener, which reloads the fields from the
        // database.
        updateBankTable();
        gt.selectTableRow(TB_bank, TD_bank, b.id);
    }

    private void b_loeschen_bankActionPerformed(java.awt.event.ActionEvent evt) {
        // The table and fields are refreshed only when delFromTable returns 1; any other result
        // leaves the view as it is.
        int x = dbAccess.delFromTable(dbcon, TB_bank, TD_bank, "s_bankverbindungen");
        if (x == 1)
        {
            updateBankTable();
            fillTextFields(null);
        }
    }

    private bankverbindungsKl readInputDataBank() {
        bankverbindungsKl b = new bankverbindungsKl();
        b.bank = e_bank.getText();
        b.bezeichnung = e_bezeichnung.getText();
        b.iban = e_iban.getText();
        b.bic = e_bic.getText();
        b.kontonr = e_kontonr.getText();
        b.blz = e_blz.getText();
        // Ties the record to the selected table row. TD_bank holds the key column "id" set in
        // initTables.
        b.id = gt.getSelIdFromTable(TB_bank, TD_bank);
        return b;
    }

    private void rowselected_TB_bank() {
        // Called for every selection change, including clears. An id of 0 or less empties the
        // fields; any other id loads that bank connection from the database and shows it.
        int id = gt.getSelIdFromTable(TB_bank, TD_bank);
        if (id <= 0)
        {
            fillTextFields(null);
            return;
        }
        fillTextFields(bankverbindungsKl.getFromDb(dbcon, id));
    }

    /**
     * Receive mode: set by modtoRecive, cleared by OK and by a successful double-click. Only while
     * it is true are selections sent to the sender.
     */
    private boolean transmit = false; // zum transmitieren
    /**
     * Position assigned by the workspace controller through setIndex and returned by getIndex;
     * this class never reads it otherwise.
     */
    private int index; // index des Dlgs im WorkSpaceControler
    /**
     * Used here only as the parent frame for the logo file chooser.
     */
    private workSpaceControler manager; // interfaceverbindung zum WorkSpaceManager
    /**
     * Receives the selected bank connection id as Datas("bankverbindung", id) in receive mode.
     */
    private comInterf sender; // interfaceverbindung zum sender
    /**
     * Null until setDBConnection runs; every load and save in this frame passes it on, so none of
     * them works before that call.
     */
    private sqlControl dbcon; // verbindung zur datenbank

    private void init()
    {
        //Listener fuer die Tabellen
        TB_bank.getSelectionModel().addListSelectionListener
            (
            new ListSelectionListener()
                {
                public void valueChanged(ListSelectionEvent evt) 
                {
                    rowselected_TB_bank();
                }
            }
        );
  
        // Single-row selection without column selection, so the selected id always refers to
        // exactly one row or to none.
        TB_bank.setColumnSelectionAllowed(false);
        TB_bank.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);        
    }

    // alle tabellen needen aktive verbindungen,
    // daher muss diese vorhagen sein wenn die tabelle angelegt wird
    private tableData TD_bank;
    /**
     * Builds the table binding on the current dbcon with key column id, ordered by bezeichnung,
     * then loads everything through updateDLG. It must run only after dbcon is set; until then
     * TD_bank is null and updateBankTable would fail.
     */
    private void initTables()
    {
        TD_bank = new tableData(TB_bank, dbcon);
        TD_bank.setKey("id");
        TD_bank.setQuery("SELECT id, bezeichnung, bank, kontonr FROM s_bankverbindungen ORDER BY bezeichnung");
        updateDLG();
    }

    /**
     * Copies every master data value into its field. The logo goes through setLogo, so a stored
     * path that no longer points to a file is cleared and shown as no logo.
     */
    private void fillTextFieldsStammdaten(stammdatenKl s)
    {
        e_name.setText(s.name);
        e_strasse.setText(s.strasse);
        e_plz.setText(s.plz);
        e_ort.setText(s.ort);
        e_tel.setText(s.tel);
        e_fax.setText(s.fax);
        e_handy.setText(s.handy);
        e_mail.setText(s.mail);
        e_homepage.setText(s.homepage);
        e_steuernr.setText(s.steuernr);
        e_fanr.setText(s.fanr);
        e_finanzamt.setText(s.finanzamt);
        e_egustid.setText(s.egustid);
        setLogo(s.logo);
    }
    
    // löscht die Textfelder-Inhalte wenn null
    private void fillTextFields (bankverbindungsKl b)
    {
        // Null means "empty the fields": an empty bankverbindungsKl supplies the values instead.
        if (b == null)
            b = new bankverbindungsKl();

        e_bezeichnung.setText(b.bezeichnung);
        e_bic.setText(b.bic);
        e_iban.setText(b.iban);
        e_bank.setText(b.bank);
        e_kontonr.setText(b.kontonr);
        e_blz.setText(b.blz);
    }

    private void updateBankTable()
    {
        // The reload is delegated entirely to TD_bank, which reruns the query given in initTables.
        TD_bank.update();
    }

    //
    // ================== Interfaceimplementation ==================
    //

    public void setAcces(boolean read, boolean write, boolean delete)
    {}

    /**
     * The component that receives selected ids in receive mode; it must be set before modtoRecive
     * is used, or sending fails.
     */
    public void setSender(comInterf send)
    {
        sender = send;
    }

    public void Datas(String typ, String datas)
    {}

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int ind)
    {
        index = ind;
    }

    /**
     * Switches to the bank tab so the user can pick a connection to send back with OK or a
     * double-click.
     */
    public void modtoRecive()
    {
        transmit = true;
        mainTabbedPane.setSelectedComponent(bankPanel);
    }

    /**
     * Reloads the bank table first, then replaces all master data fields with the record read
     * through stammdatenKl(dbcon), discarding unsaved edits.
     */
    public void updateDLG()
    {
        updateBankTable();
        fillTextFieldsStammdaten(new stammdatenKl(dbcon));
    }

    public void updateDLG(String id)
    {}

    /**
     * Fixed group name that the workspace controller can read for this dialog.
     */
    public String getGroup()
    {
        return "Betriebsabläufe";
    }

    public void setManager(workSpaceControler wkspcl)
    {
        manager = wkspcl;
    }

    public void setDBConnection(sqlControl dbcon)
    {
        // dbcon must be assigned before initTables, because initTables passes this.dbcon to
        // tableData and, through updateDLG, to the master data load.
        this.dbcon = dbcon;
        initTables();
    }

    /**
     * Path of the current logo, or "" when none is set or the last path was rejected. It is
     * written by the file chooser and setLogo and read by B_speichern.
     */
    private String logo = new String();
}
