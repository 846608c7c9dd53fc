/*
 * Shows a Swing internal frame for keeping addresses that are flagged as Kunde and/or Lieferant.
 * Each address carries contact, bank, invoice, delivery and direct-debit data, plus a list of
 * vehicles stored under its id as kundenID. The left table is filled by a search query, and
 * selecting a row loads that address into the three tabs and reloads its vehicle table; selecting
 * a vehicle row loads that vehicle. The host must call setDBConnection first, which builds the
 * table wrappers, loads the salutation combo and the list, and starts an empty record. After
 * modtoRecive, a double-click or Übernehmen sends the selected id to the sender as
 * Datas("kontakt", id), keeps it in the static kundenID and hides the frame.
 */
package Kita.Kitadb.adress.dialoge;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.carKl;
import Kita.Kitadb.adress.klassen.dbAccess;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.tools;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.util.LinkedList;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Adressen (Kunden, Lieferanten) und die Fahrzeuge der Kunden.
 * Wird von anderen Dialogen zum Auswaehlen eines Kontakts geoeffnet (Datas("kontakt", id)).
 */
public class eingabeDLG extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    /** Creates new form eingabeDLG */
    public eingabeDLG() {
        // The order matters: init attaches selection listeners to TB_adressen and TB_fahrzeuge,
        // and those tables exist only after initComponents has created them.
        initComponents();
        init();
    }

    /**
     * Builds every control and the nested layout: the search field and address list on the left,
     * and a tabbed pane with the Adresse, Rechnung / Lastschrift and Fahrzeuge tabs on the right.
     * No data is loaded here; the tables get their rows only after setDBConnection.
     */
    private void initComponents()
    {
        mainScrollPane = new javax.swing.JScrollPane();
        mainPanel = new javax.swing.JPanel();
        listPanel = new javax.swing.JPanel();
        suchPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        e_suchen = new javax.swing.JTextField();
        listScrollPane = new javax.swing.JScrollPane();
        TB_adressen = new javax.swing.JTable();
        mainTabbedPane = new javax.swing.JTabbedPane();
        adressPanel = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        e_kontaktnr = new javax.swing.JTextField();
        c_kunde = new javax.swing.JCheckBox();
        c_lieferant = new javax.swing.JCheckBox();
        jLabel3 = new javax.swing.JLabel();
        e_firma = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        c_anrede = new javax.swing.JComboBox();
        jLabel5 = new javax.swing.JLabel();
        e_vorname = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        e_name = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        e_strasse = new javax.swing.JTextField();
        e_nr = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        e_plz = new javax.swing.JTextField();
        e_ort = new javax.swing.JTextField();
        jLabel38 = new javax.swing.JLabel();
        e_land = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        e_tel = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        e_fax = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        e_handy = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        e_mail = new javax.swing.JTextField();
        jPanel3 = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        e_bank = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        e_konto = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        e_blz = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        e_bic = new javax.swing.JTextField();
        jLabel17 = new javax.swing.JLabel();
        e_iban = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        e_bemerkung = new javax.swing.JTextArea();
        jPanel5 = new javax.swing.JPanel();
        B_neu = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        B_loeschen = new javax.swing.JButton();
        B_ok = new javax.swing.JButton();
        zusatzPanel = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jLabel26 = new javax.swing.JLabel();
        e_rechnung_name = new javax.swing.JTextField();
        jLabel27 = new javax.swing.JLabel();
        e_rechnung_strasse = new javax.swing.JTextField();
        e_rechnung_nr = new javax.swing.JTextField();
        jLabel28 = new javax.swing.JLabel();
        jLabel39 = new javax.swing.JLabel();
        e_rechnung_land = new javax.swing.JTextField();
        e_rechnung_plz = new javax.swing.JTextField();
        e_rechnung_ort = new javax.swing.JTextField();
        jPanel7 = new javax.swing.JPanel();
        jLabel29 = new javax.swing.JLabel();
        e_liefer_name = new javax.swing.JTextField();
        jLabel30 = new javax.swing.JLabel();
        e_liefer_strasse = new javax.swing.JTextField();
        e_liefer_nr = new javax.swing.JTextField();
        jLabel31 = new javax.swing.JLabel();
        jLabel40 = new javax.swing.JLabel();
        e_liefer_land = new javax.swing.JTextField();
        e_liefer_plz = new javax.swing.JTextField();
        e_liefer_ort = new javax.swing.JTextField();
        jPanel8 = new javax.swing.JPanel();
        jLabel32 = new javax.swing.JLabel();
        e_anredeText = new javax.swing.JTextField();
        jLabel33 = new javax.swing.JLabel();
        e_kreditrahmen = new javax.swing.JTextField();
        jPanel9 = new javax.swing.JPanel();
        jLabel34 = new javax.swing.JLabel();
        e_betrag = new javax.swing.JTextField();
        jLabel35 = new javax.swing.JLabel();
        e_faellig = new javax.swing.JTextField();
        jLabel36 = new javax.swing.JLabel();
        c_zahlung = new javax.swing.JComboBox();
        jLabel37 = new javax.swing.JLabel();
        e_verwendungszweck = new javax.swing.JTextField();
        fahrzeugPanel = new javax.swing.JPanel();
        fahrzeugEditPanel = new javax.swing.JPanel();
        jLabel18 = new javax.swing.JLabel();
        e_kfz_name = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        e_kennzeichen = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        e_fahrgestell = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        e_snr2 = new javax.swing.JTextField();
        e_snr3 = new javax.swing.JTextField();
        jLabel22 = new javax.swing.JLabel();
        e_ez = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        e_hu = new javax.swing.JTextField();
        jLabel24 = new javax.swing.JLabel();
        e_km = new javax.swing.JTextField();
        jLabel25 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        e_kfz_bemerkung = new javax.swing.JTextArea();
        b_neu_kfz = new javax.swing.JButton();
        b_speichern_kfz = new javax.swing.JButton();
        b_loeschen_kfz = new javax.swing.JButton();
        kfzScrollPane = new javax.swing.JScrollPane();
        TB_fahrzeuge = new javax.swing.JTable();

        setClosable(true);
        // Closing only hides the frame, so the dialog and its state survive and can be shown
        // again; adresseSenden hides it the same way.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Adressen");
        // The address list sits at WEST and the tabs at CENTER. The whole panel is wrapped in
        // mainScrollPane, so a small frame scrolls instead of squeezing the fixed-position fields.
        mainPanel.setLayout(new java.awt.BorderLayout());

        listPanel.setLayout(new java.awt.BorderLayout());

        listPanel.setPreferredSize(new java.awt.Dimension(330, 430));
        // AbsoluteConstraints take x, y, width and height in pixels; a height of -1 lets the
        // component use its preferred height.
        suchPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        suchPanel.setPreferredSize(new java.awt.Dimension(330, 40));
        jLabel1.setText("Suche");
        suchPanel.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 50, 20));

        // The tooltip names the same five columns that updateAdressTable searches with LIKE.
        e_suchen.setToolTipText("Nr., Firma, Name, Vorname oder Ort");
        e_suchen.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // keyReleased runs after the typed character is already in the field, so each key press
        // reruns the query with the current text.
        e_suchen.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suchenKeyReleased(evt);
            }
        });

        suchPanel.add(e_suchen, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 10, 260, -1));

        listPanel.add(suchPanel, java.awt.BorderLayout.NORTH);

        // Only the five headers are set here. The query in updateAdressTable selects id plus these
        // five columns, and initTables names "id" as the key, so the tableData wrapper maps each
        // row to its database id.
        TB_adressen.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null}
            },
            new String [] {
                "Nr.", "Firma", "Name", "Vorname", "Ort"
            }
        ) {
            // Must have one entry per column. isCellEditable indexes it by columnIndex, so adding
            // a column without extending the array would throw ArrayIndexOutOfBoundsException.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false
            };

            // Every cell is read-only, so a click selects the row instead of starting an edit.
            // That keeps the double-click path in TB_adressenMouseClicked working.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Only double-clicks matter here. A single click changes the selection, and the
        // list-selection listener from init handles that.
        TB_adressen.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_adressenMouseClicked(evt);
            }
        });

        listScrollPane.setViewportView(TB_adressen);

        listPanel.add(listScrollPane, java.awt.BorderLayout.CENTER);

        mainPanel.add(listPanel, java.awt.BorderLayout.WEST);

        adressPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The right-hand tab area is 700 by 430 pixels, and its group boxes are placed inside it
        // at fixed coordinates.
        adressPanel.setPreferredSize(new java.awt.Dimension(700, 430));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Kontakt"));
        jLabel2.setText("Kunden-Nr.");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 80, 20));

        e_kontaktnr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The Kunden-Nr. field is free text stored as kontaktnr. It is also one of the searched
        // columns, while the list is sorted by the orderkontaktnr column.
        jPanel1.add(e_kontaktnr, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 20, 90, -1));

        c_kunde.setText("Kunde");
        jPanel1.add(c_kunde, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 18, 70, -1));

        c_lieferant.setText("Lieferant");
        jPanel1.add(c_lieferant, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 18, 90, -1));

        jLabel3.setText("Firma");
        jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 80, 20));

        e_firma.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_firma, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 45, 260, -1));

        jLabel4.setText("Anrede");
        jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 80, 20));

        // The combo's entries come from updateDLG. anredeList maps each combo position to a
        // salutation id when reading and filling the form.
        jPanel1.add(c_anrede, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 70, 150, -1));

        jLabel5.setText("Vorname");
        jPanel1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 95, 80, 20));

        e_vorname.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_vorname, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 95, 260, -1));

        jLabel6.setText("Name");
        jPanel1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, 80, 20));

        e_name.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 120, 260, -1));

        jLabel7.setText("Straße, Nr.");
        jPanel1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 145, 80, 20));

        e_strasse.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_strasse, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 145, 200, -1));

        e_nr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_nr, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 145, 50, -1));

        jLabel8.setText("PLZ, Ort");
        jPanel1.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 80, 20));

        e_plz.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_plz, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 170, 60, -1));

        e_ort.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_ort, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 170, 190, -1));

        jLabel38.setText("Land");
        jPanel1.add(jLabel38, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 195, 80, 20));

        e_land.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(e_land, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 195, 60, -1));

        adressPanel.add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 370, 230));

        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Kontaktdaten"));
        jLabel9.setText("Telefon");
        jPanel2.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 60, 20));

        e_tel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_tel, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, 210, -1));

        jLabel10.setText("Fax");
        jPanel2.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 60, 20));

        e_fax.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_fax, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 45, 210, -1));

        jLabel11.setText("Handy");
        jPanel2.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 60, 20));

        e_handy.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_handy, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 70, 210, -1));

        jLabel12.setText("e-mail");
        jPanel2.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 95, 60, 20));

        e_mail.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_mail, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 95, 210, -1));

        adressPanel.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 10, 300, 130));

        jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Bankverbindung"));
        jLabel13.setText("Bank");
        jPanel3.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 60, 20));

        e_bank.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(e_bank, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, 210, -1));

        jLabel14.setText("Konto-Nr.");
        jPanel3.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 60, 20));

        e_konto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(e_konto, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 45, 210, -1));

        jLabel15.setText("BLZ");
        jPanel3.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 60, 20));

        e_blz.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(e_blz, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 70, 210, -1));

        jLabel16.setText("BIC");
        jPanel3.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 95, 60, 20));

        e_bic.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(e_bic, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 95, 210, -1));

        jLabel17.setText("IBAN");
        jPanel3.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, 60, 20));

        e_iban.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(e_iban, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 120, 210, -1));

        adressPanel.add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 145, 300, 155));

        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Bemerkung"));
        e_bemerkung.setColumns(20);
        e_bemerkung.setRows(5);
        jScrollPane1.setViewportView(e_bemerkung);

        jPanel4.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        adressPanel.add(jPanel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 245, 370, 100));

        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Funktionen"));
        // getResource returns null when the image is not on the classpath under /bilder, and
        // ImageIcon(URL) then fails with a NullPointerException, so building the frame depends on
        // these files.
        B_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu.setText("Neu");
        B_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neuActionPerformed(evt);
            }
        });

        jPanel5.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 160, 30));

        B_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern.setText("Speichern");
        B_speichern.setToolTipText("Änderungen speichern");
        B_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichernActionPerformed(evt);
            }
        });

        jPanel5.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 20, 160, 30));

        B_loeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_loeschen.setText("Löschen");
        B_loeschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_loeschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_loeschenActionPerformed(evt);
            }
        });

        jPanel5.add(B_loeschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 20, 160, 30));

        // Übernehmen only acts while transmit is true, which means after another dialog has called
        // modtoRecive.
        B_ok.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
        B_ok.setText("Übernehmen");
        B_ok.setToolTipText("ausgewählte Adresse übernehmen");
        B_ok.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_okActionPerformed(evt);
            }
        });

        jPanel5.add(B_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 20, 160, 30));

        adressPanel.add(jPanel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 350, 690, 65));

        // The tabs are added in order Adresse, Rechnung / Lastschrift, Fahrzeuge; modtoRecive
        // switches back to adressPanel so the Übernehmen button is visible.
        mainTabbedPane.addTab("Adresse", adressPanel);

        zusatzPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel6.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Rechnungsanschrift"));
        jLabel26.setText("Name");
        jPanel6.add(jLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 100, 20));

        e_rechnung_name.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(e_rechnung_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, 220, -1));

        jLabel27.setText("Straße, Nr.");
        jPanel6.add(jLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 100, 20));

        e_rechnung_strasse.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(e_rechnung_strasse, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 45, 160, -1));

        e_rechnung_nr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(e_rechnung_nr, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 45, 50, -1));

        jLabel28.setText("PLZ, Ort");
        jPanel6.add(jLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 100, 20));

        e_rechnung_plz.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(e_rechnung_plz, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 70, 60, -1));

        e_rechnung_ort.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(e_rechnung_ort, new org.netbeans.lib.awtextra.AbsoluteConstraints(175, 70, 155, -1));

        jLabel39.setText("Land");
        jPanel6.add(jLabel39, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 95, 100, 20));

        e_rechnung_land.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(e_rechnung_land, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 95, 60, -1));

        zusatzPanel.add(jPanel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 340, 130));

        jPanel7.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Lieferanschrift"));
        jLabel29.setText("Name");
        jPanel7.add(jLabel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 100, 20));

        e_liefer_name.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.add(e_liefer_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, 220, -1));

        jLabel30.setText("Straße, Nr.");
        jPanel7.add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 100, 20));

        e_liefer_strasse.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.add(e_liefer_strasse, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 45, 160, -1));

        e_liefer_nr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.add(e_liefer_nr, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 45, 50, -1));

        jLabel31.setText("PLZ, Ort");
        jPanel7.add(jLabel31, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 100, 20));

        e_liefer_plz.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.add(e_liefer_plz, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 70, 60, -1));

        e_liefer_ort.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.add(e_liefer_ort, new org.netbeans.lib.awtextra.AbsoluteConstraints(175, 70, 155, -1));

        jLabel40.setText("Land");
        jPanel7.add(jLabel40, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 95, 100, 20));

        e_liefer_land.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.add(e_liefer_land, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 95, 60, -1));

        zusatzPanel.add(jPanel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 10, 340, 130));

        jPanel8.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder("Rechnung"));
        jLabel32.setText("Anrede-Text");
        jPanel8.add(jLabel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 135, 20));

        e_anredeText.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel8.add(e_anredeText, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 20, 180, -1));

        e_kreditrahmen.setToolTipText("Hinweis beim Speichern einer Rechnung, wenn die offenen Rechnungen ihn überschreiten");
        jLabel33.setText("Kreditrahmen");
        jPanel8.add(jLabel33, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 135, 20));

        e_kreditrahmen.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Its text is parsed with gt.parseFloat in readInputData and shown with two decimals by
        // fillTextFields.
        jPanel8.add(e_kreditrahmen, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 45, 100, -1));

        zusatzPanel.add(jPanel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 145, 340, 80));

        jPanel9.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder("Lastschrift / Dauerauftrag (DTAUS)"));
        jLabel34.setText("Betrag");
        jPanel9.add(jLabel34, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 135, 20));

        e_betrag.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel9.add(e_betrag, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 20, 100, -1));

        jLabel35.setText("fällig am");
        jPanel9.add(jLabel35, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 135, 20));

        e_faellig.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel9.add(e_faellig, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 45, 100, -1));

        // Only the selected index is stored, as zahlung, so the order defines the saved numbers:
        // keine 0, monatlich 1, quartalsweise 2, halbjährlich 3, jährlich 4. Reordering or
        // inserting entries changes the meaning of stored records.
        c_zahlung.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "keine", "monatlich", "quartalsweise", "halbjährlich", "jährlich" }));
        jLabel36.setText("Wiederholung");
        jPanel9.add(jLabel36, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 135, 20));

        jPanel9.add(c_zahlung, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 130, -1));

        jLabel37.setText("Verwendungszweck");
        jPanel9.add(jLabel37, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 95, 200, 20));

        e_verwendungszweck.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel9.add(e_verwendungszweck, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, 320, -1));

        zusatzPanel.add(jPanel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 145, 340, 155));

        mainTabbedPane.addTab("Rechnung / Lastschrift", zusatzPanel);

        fahrzeugPanel.setLayout(new java.awt.BorderLayout());

        fahrzeugEditPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        fahrzeugEditPanel.setPreferredSize(new java.awt.Dimension(700, 220));
        jLabel18.setText("Fahrzeug");
        fahrzeugEditPanel.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 100, 20));

        e_kfz_name.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        fahrzeugEditPanel.add(e_kfz_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 10, 200, -1));

        jLabel19.setText("Kennzeichen");
        fahrzeugEditPanel.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 35, 100, 20));

        e_kennzeichen.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        fahrzeugEditPanel.add(e_kennzeichen, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 35, 200, -1));

        jLabel20.setText("Fahrgestell-Nr.");
        fahrzeugEditPanel.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 100, 20));

        e_fahrgestell.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        fahrzeugEditPanel.add(e_fahrgestell, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 60, 200, -1));

        jLabel21.setText("Schlüssel 2 / 3");
        fahrzeugEditPanel.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, 100, 20));

        e_snr2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        fahrzeugEditPanel.add(e_snr2, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 85, 95, -1));

        e_snr3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        fahrzeugEditPanel.add(e_snr3, new org.netbeans.lib.awtextra.AbsoluteConstraints(225, 85, 95, -1));

        jLabel22.setText("Erstzulassung");
        fahrzeugEditPanel.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 100, 20));

        e_ez.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        fahrzeugEditPanel.add(e_ez, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 110, 200, -1));

        jLabel23.setText("HU");
        fahrzeugEditPanel.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 135, 100, 20));

        e_hu.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        fahrzeugEditPanel.add(e_hu, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 135, 200, -1));

        jLabel24.setText("km-Stand");
        fahrzeugEditPanel.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 100, 20));

        e_km.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        fahrzeugEditPanel.add(e_km, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 160, 200, -1));

        jLabel25.setText("Bemerkung");
        fahrzeugEditPanel.add(jLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 10, 100, 20));

        e_kfz_bemerkung.setColumns(20);
        e_kfz_bemerkung.setRows(5);
        jScrollPane2.setViewportView(e_kfz_bemerkung);

        fahrzeugEditPanel.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 35, 200, 145));

        b_neu_kfz.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        b_neu_kfz.setText("Neu");
        b_neu_kfz.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_neu_kfz.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_neu_kfzActionPerformed(evt);
            }
        });

        fahrzeugEditPanel.add(b_neu_kfz, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 35, 130, 30));

        b_speichern_kfz.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        b_speichern_kfz.setText("Speichern");
        b_speichern_kfz.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_speichern_kfz.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_speichern_kfzActionPerformed(evt);
            }
        });

        fahrzeugEditPanel.add(b_speichern_kfz, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 75, 130, 30));

        b_loeschen_kfz.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        b_loeschen_kfz.setText("Löschen");
        b_loeschen_kfz.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_loeschen_kfz.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_loeschen_kfzActionPerformed(evt);
            }
        });

        fahrzeugEditPanel.add(b_loeschen_kfz, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 115, 130, 30));

        fahrzeugPanel.add(fahrzeugEditPanel, java.awt.BorderLayout.NORTH);

        // The headers match the order of the columns that updateFahrzeugTable selects after id:
        // kennzeichen, name, ez, hu, km.
        TB_fahrzeuge.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null}
            },
            new String [] {
                "Kennzeichen", "Fahrzeug", "Erstzulassung", "HU", "km-Stand"
            }
        ) {
            // Same rule as the address table: one flag per column, all false, so rows can only be
            // selected.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        kfzScrollPane.setViewportView(TB_fahrzeuge);

        fahrzeugPanel.add(kfzScrollPane, java.awt.BorderLayout.CENTER);

        mainTabbedPane.addTab("Fahrzeuge", fahrzeugPanel);

        mainPanel.add(mainTabbedPane, java.awt.BorderLayout.CENTER);

        mainScrollPane.setViewportView(mainPanel);

        // The scroll pane holding everything is the single centre component of the frame.
        getContentPane().add(mainScrollPane, java.awt.BorderLayout.CENTER);

        // Sizes the frame to the preferred sizes of its panels, such as 330 pixels for the list
        // plus 700 for the tabs.
        pack();
    }

    private void e_suchenKeyReleased(java.awt.event.KeyEvent evt) {
        // Each key release requeries and clears the selection. The form fields keep their content,
        // because rowSelected returns early when nothing is selected.
        updateAdressTable();
    }

    private void TB_adressenMouseClicked(java.awt.event.MouseEvent evt) {
        // A double-click selects the row before this handler runs, so adresseSenden sees the
        // clicked address. Outside receive mode a double-click only selects.
        if (evt.getClickCount() == 2 && transmit)
            adresseSenden();
    }

    private void B_okActionPerformed(java.awt.event.ActionEvent evt) {
        // Does nothing unless a caller has put the dialog into receive mode with modtoRecive.
        if (transmit)
            adresseSenden();
    }

    // ausgewaehlte Adresse an den aufrufenden Dialog senden
    private void adresseSenden() {
        // With no selected row, the id is <= 0 and the method returns without sending. The frame
        // then stays open and transmit stays true.
        int id = gt.getSelIdFromTable(TB_adressen, TD_adressen);
        if (id <= 0)
            return;
        // Stored in the static field so getKundenID reports it, even to code that has no reference
        // to this frame.
        kundenID = id;
        // The caller is reached only through the sender set with setSender, so setSender must have
        // been called before the dialog is put into receive mode.
        sender.Datas("kontakt", "" + id);
        // Resetting the flag means later double-clicks only select again until the next
        // modtoRecive.
        transmit = false;
        setVisible(false);
    }

    private void B_neuActionPerformed(java.awt.event.ActionEvent evt) {
        // Clearing fires rowSelected, which returns early because no id is selected. The explicit
        // fill below then sets the empty form.
        TB_adressen.clearSelection();
        adressKl a = new adressKl();
        // setLeer receives the connection and the KUNDE type to prepare the new record; kunde is
        // then set to 1 so the Kunde box starts ticked.
        a.setLeer(dbcon, adressKl.KUNDE);
        a.kunde = 1;
        // This also makes the new object aktuelleAdresse, so the next save uses it as the base for
        // the fields the form does not show.
        fillTextFields(a);
        // Reloads the vehicle list for the now empty address selection and clears the vehicle
        // fields, so no vehicle of the previous address stays editable.
        updateFahrzeugTable();
        fillTextFieldsKfz(null);
    }

    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt) {
        // The id comes from the table selection. With no row selected after Neu, a.id is <= 0,
        // which is the new-record case handled below.
        adressKl a = readInputData();
        a.saveToDb(dbcon);
        // For a new record, the id is taken as the last id in the address table after saving. This
        // lets the row be found again in the refreshed list.
        if (a.id <= 0)
            a.id = dbAccess.getLastId(dbcon, adressKl.DB);
        // The refresh clears the selection; selecting the saved row then fires rowSelected, which
        // reloads the form from the database and reloads the vehicle list.
        updateAdressTable();
        gt.selectTableRow(TB_adressen, TD_adressen, a.id);
    }

    private void B_loeschenActionPerformed(java.awt.event.ActionEvent evt) {
        // The id is read before deleting, because the selection may no longer point at this
        // address after delFromTable.
        int id = gt.getSelIdFromTable(TB_adressen, TD_adressen);
        // Only a result of 1 leads to the follow-up steps. Any other result leaves the list, the
        // form and the vehicles as they were.
        int x = dbAccess.delFromTable(dbcon, TB_adressen, TD_adressen, adressKl.DB);
        if (x == 1)
        {
            //Fahrzeuge der Adresse mit loeschen
            dbcon.setQuery("DELETE FROM " + carKl.DB + " WHERE kundenID='" + id + "'");
            dbcon.execSQL();
            updateAdressTable();
            // Resets the form to an empty new customer record and clears the vehicle part, so the
            // deleted address is not shown for editing.
            B_neu.doClick();
        }
    }

    private void b_neu_kfzActionPerformed(java.awt.event.ActionEvent evt) {
        // Clearing fires rowSelectedKfz, which returns early. The next vehicle save then reads an
        // id <= 0 from the empty selection and stores a new vehicle.
        TB_fahrzeuge.clearSelection();
        fillTextFieldsKfz(null);
    }

    private void b_speichern_kfzActionPerformed(java.awt.event.ActionEvent evt) {
        //Fahrzeug gehoert zur ausgewaehlten Adresse, eine neue Adresse vorher speichern
        //(die Eingaben vorher lesen: die Auswahl der gespeicherten Adresse leert die Felder)
        carKl c = readInputDataKfz();
        // Example: a new address is typed, then a vehicle, and Speichern on the Fahrzeuge tab is
        // pressed. kid is <= 0, so the address is saved and reselected, and kid is read from that
        // selection. The vehicle data stays in c even though rowSelected has cleared the vehicle
        // fields.
        if (c.kid <= 0) {
            B_speichern.doClick();
            c.kid = gt.getSelIdFromTable(TB_adressen, TD_adressen);
        }
        // Still no address id, for example when the address save did not lead to a selected row:
        // the vehicle is not saved.
        if (c.kid <= 0)
            return;
        c.saveToDb(dbcon);
        // A new vehicle gets its id the same way as a new address: the last id of the vehicle
        // table after saving.
        if (c.id <= 0)
            c.id = dbAccess.getLastId(dbcon, carKl.DB);
        updateFahrzeugTable();
        // Reselecting fires rowSelectedKfz, which reloads the saved vehicle from the database into
        // the fields.
        gt.selectTableRow(TB_fahrzeuge, TD_fahrzeuge, c.id);
    }

    private void b_loeschen_kfzActionPerformed(java.awt.event.ActionEvent evt) {
        // Deletes the selected vehicle row; the address and its other vehicles are untouched.
        int x = dbAccess.delFromTable(dbcon, TB_fahrzeuge, TD_fahrzeuge, carKl.DB);
        if (x == 1)
        {
            updateFahrzeugTable();
            fillTextFieldsKfz(null);
        }
    }

    /**
     * Copies every form field into an adressKl and returns it, ready for saveToDb.
     */
    private adressKl readInputData() {
        //nicht angezeigte Felder der Adresse behalten
        adressKl a = aktuelleAdresse;
        if (a == null)
            a = new adressKl();
        // The id is set from the table selection and not from the loaded record, so the selected
        // row decides which record is updated.
        a.id = gt.getSelIdFromTable(TB_adressen, TD_adressen);
        a.kontaktnr = e_kontaktnr.getText();
        a.kunde = c_kunde.isSelected() ? 1 : 0;
        a.lieferant = c_lieferant.isSelected() ? 1 : 0;
        a.firma = e_firma.getText();
        // Maps the combo position back to a salutation id through anredeList, which updateDLG
        // fills.
        a.anrede = tools.getIdFromCombobox(anredeList, c_anrede);
        a.vorname = e_vorname.getText();
        a.name = e_name.getText();
        a.strasse = e_strasse.getText();
        a.nr = e_nr.getText();
        a.plz = e_plz.getText();
        a.ort = e_ort.getText();
        a.land = e_land.getText();
        a.tel = e_tel.getText();
        a.fax = e_fax.getText();
        a.handy = e_handy.getText();
        a.mail = e_mail.getText();
        a.bank = e_bank.getText();
        a.konto = e_konto.getText();
        a.blz = e_blz.getText();
        a.bic = e_bic.getText();
        a.iban = e_iban.getText();
        a.bemerkung = e_bemerkung.getText();
        a.rechnung_name = e_rechnung_name.getText();
        a.rechnung_strasse = e_rechnung_strasse.getText();
        a.rechnung_nr = e_rechnung_nr.getText();
        a.rechnung_plz = e_rechnung_plz.getText();
        a.rechnung_ort = e_rechnung_ort.getText();
        a.rechnung_land = e_rechnung_land.getText();
        a.liefer_name = e_liefer_name.getText();
        a.liefer_strasse = e_liefer_strasse.getText();
        a.liefer_nr = e_liefer_nr.getText();
        a.liefer_plz = e_liefer_plz.getText();
        a.liefer_ort = e_liefer_ort.getText();
        a.liefer_land = e_liefer_land.getText();
        a.anredeText = e_anredeText.getText();
        // The number and date fields are converted by the gt helpers, and fillTextFields shows
        // them back with two decimals or as a date string.
        a.kreditrahmen = gt.parseFloat(e_kreditrahmen.getText());
        a.betrag = gt.parseFloat(e_betrag.getText());
        a.faellig = gt.parseDate(e_faellig.getText());
        // Stores the position in c_zahlung, 0 to 4, whose meaning depends on the entry order set
        // in initComponents.
        a.zahlung = c_zahlung.getSelectedIndex();
        a.verwendungszweck = e_verwendungszweck.getText();
        return a;
    }

    private carKl readInputDataKfz() {
        // A fresh object each time, so carKl fields without a control keep the defaults of a new
        // carKl.
        carKl c = new carKl();
        c.id = gt.getSelIdFromTable(TB_fahrzeuge, TD_fahrzeuge);
        // Links the vehicle to the selected address. This is <= 0 when none is selected, which
        // b_speichern_kfzActionPerformed treats as an address still to be saved.
        c.kid = gt.getSelIdFromTable(TB_adressen, TD_adressen);
        c.name = e_kfz_name.getText();
        c.kz = e_kennzeichen.getText();
        c.fgn = e_fahrgestell.getText();
        c.snr2 = e_snr2.getText();
        c.snr3 = e_snr3.getText();
        c.ez = e_ez.getText();
        c.hu = e_hu.getText();
        c.km = e_km.getText();
        c.komment = e_kfz_bemerkung.getText();
        return c;
    }

    // leert die Textfelder wenn null
    private void fillTextFields(adressKl a) {
        // Passing null gives an empty adressKl, so every field is reset from its default values.
        if (a == null)
            a = new adressKl();
        // Remembering the shown record lets readInputData write into it later and keep the fields
        // the form does not display.
        aktuelleAdresse = a;
        e_kontaktnr.setText(a.kontaktnr);
        c_kunde.setSelected(a.kunde == 1);
        c_lieferant.setSelected(a.lieferant == 1);
        e_firma.setText(a.firma);
        // Selects the combo entry whose id in anredeList matches a.anrede.
        tools.selCombo(anredeList, c_anrede, a.anrede);
        e_vorname.setText(a.vorname);
        e_name.setText(a.name);
        e_strasse.setText(a.strasse);
        e_nr.setText(a.nr);
        e_plz.setText(a.plz);
        e_ort.setText(a.ort);
        e_land.setText(a.land);
        e_tel.setText(a.tel);
        e_fax.setText(a.fax);
        e_handy.setText(a.handy);
        e_mail.setText(a.mail);
        e_bank.setText(a.bank);
        e_konto.setText(a.konto);
        e_blz.setText(a.blz);
        e_bic.setText(a.bic);
        e_iban.setText(a.iban);
        e_bemerkung.setText(a.bemerkung);
        e_rechnung_name.setText(a.rechnung_name);
        e_rechnung_strasse.setText(a.rechnung_strasse);
        e_rechnung_nr.setText(a.rechnung_nr);
        e_rechnung_plz.setText(a.rechnung_plz);
        e_rechnung_ort.setText(a.rechnung_ort);
        e_rechnung_land.setText(a.rechnung_land);
        e_liefer_name.setText(a.liefer_name);
        e_liefer_strasse.setText(a.liefer_strasse);
        e_liefer_nr.setText(a.liefer_nr);
        e_liefer_plz.setText(a.liefer_plz);
        e_liefer_ort.setText(a.liefer_ort);
        e_liefer_land.setText(a.liefer_land);
        e_anredeText.setText(a.anredeText);
        e_kreditrahmen.setText(gt.floatToString(a.kreditrahmen, 2));
        e_betrag.setText(gt.floatToString(a.betrag, 2));
        e_faellig.setText(gt.sqldateToString(a.faellig));
        // JComboBox.setSelectedIndex throws IllegalArgumentException for values below -1 or at
        // least the item count, so zahlung must lie between -1 and 4.
        c_zahlung.setSelectedIndex(a.zahlung);
        e_verwendungszweck.setText(a.verwendungszweck);
    }

    /**
     * Shows one vehicle, or clears all vehicle fields when given null. Unlike fillTextFields, it
     * remembers nothing, because readInputDataKfz always builds a new carKl.
     */
    private void fillTextFieldsKfz(carKl c) {
        if (c == null)
            c = new carKl();
        e_kfz_name.setText(c.name);
        e_kennzeichen.setText(c.kz);
        e_fahrgestell.setText(c.fgn);
        e_snr2.setText(c.snr2);
        e_snr3.setText(c.snr3);
        e_ez.setText(c.ez);
        e_hu.setText(c.hu);
        e_km.setText(c.km);
        e_kfz_bemerkung.setText(c.komment);
    }

    /** Wird bei Anzeigenwechsel im JTable aufgerufen */
    private void rowSelected() {
        int id = gt.getSelIdFromTable(TB_adressen, TD_adressen);
        if (id <= 0)
            return;
        // Loads the full record by id instead of using the table row, because the list only holds
        // six of its columns.
        fillTextFields(adressKl.getAdressById(dbcon, id));
        // The vehicle list follows the newly selected address, and the vehicle fields are emptied
        // so no vehicle of the previous address stays in them.
        updateFahrzeugTable();
        fillTextFieldsKfz(null);
    }

    private void rowSelectedKfz() {
        // Same early return as rowSelected: clearing the vehicle table keeps the vehicle fields as
        // they are.
        int id = gt.getSelIdFromTable(TB_fahrzeuge, TD_fahrzeuge);
        if (id <= 0)
            return;
        fillTextFieldsKfz(carKl.getCarById(dbcon, id));
    }

    private void init() {
        //Listener fuer die Tabellen
        TB_adressen.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                rowSelected();
            }
        });
        TB_fahrzeuge.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedKfz();
            }
        });
        // Single selection ensures the id read from each table always belongs to exactly one row.
        TB_adressen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_fahrzeuge.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    private void initTables() {
        // The wrappers need dbcon, so this runs from setDBConnection after the connection is
        // stored. Until then, TD_adressen and TD_fahrzeuge are null.
        TD_adressen = new tableData(TB_adressen, dbcon);
        // "id" is the key column that getSelIdFromTable and selectTableRow work with; both queries
        // therefore select id first.
        TD_adressen.setKey("id");
        TD_fahrzeuge = new tableData(TB_fahrzeuge, dbcon);
        TD_fahrzeuge.setKey("id");
    }

    private void updateAdressTable() {
        //Hochkommas im Suchtext verdoppeln, damit sie das SQL-Literal nicht beenden
        String s = "'%" + e_suchen.getText().replace("'", "''") + "%'";
        String suche = new String();
        // Empty search text adds no WHERE clause, so all addresses are listed.
        if (e_suchen.getText().length() > 0)
            suche = " WHERE lower(kontaktnr) LIKE lower(" + s + ") OR lower(firma) LIKE lower(" + s + ") OR lower(name) LIKE lower(" + s + ")"
                    + " OR lower(vorname) LIKE lower(" + s + ") OR lower(ort) LIKE lower(" + s + ") ";
        // Clearing before reloading means no old row index points into the new result; rowSelected
        // returns early on this event.
        TB_adressen.clearSelection();
        // The list is sorted by the orderkontaktnr column, not by the kontaktnr text shown in the
        // first column.
        TD_adressen.setQuery("SELECT id, kontaktnr, firma, name, vorname, ort FROM " + adressKl.DB + suche + " ORDER BY orderkontaktnr");
        TD_adressen.update();
    }

    private void updateFahrzeugTable() {
        // Uses the address currently selected in the list, so callers must set or clear that
        // selection before calling this.
        int kid = gt.getSelIdFromTable(TB_adressen, TD_adressen);
        TB_fahrzeuge.clearSelection();
        // Sorted by number plate. The id is an int, so putting it inside quotes needs no escaping.
        TD_fahrzeuge.setQuery("SELECT id, kennzeichen, name, ez, hu, km FROM " + carKl.DB + " WHERE kundenID='" + kid + "' ORDER BY kennzeichen");
        TD_fahrzeuge.update();
    }

    /** id der zuletzt ausgewaehlten Adresse */
    public static int getKundenID() {
        return kundenID;
    }

    //
    // ================== Interfaceimplementation ==================
    //

    public String getGroup() {
        // Fixed group name that this dialog reports through the accesControl interface.
        return "Betriebsabläufe";
    }

    public void setAcces(boolean read, boolean write, boolean delete) {
        // The write right enables both save buttons and the delete right enables both delete
        // buttons. Neu and Übernehmen are never disabled here.
        B_speichern.setEnabled(write);
        b_speichern_kfz.setEnabled(write);
        B_loeschen.setEnabled(delete);
        b_loeschen_kfz.setEnabled(delete);
    }

    public void setSender(comInterf send) {
        // The receiver of the "kontakt" message in adresseSenden; it must be set before sending.
        sender = send;
    }

    public void Datas(String typ, String datas) {
    }

    public void modtoRecive() {
        // Puts the dialog into receive mode for exactly one send, and shows the Adresse tab where
        // Übernehmen sits.
        transmit = true;
        mainTabbedPane.setSelectedComponent(adressPanel);
    }

    public void updateDLG() {
        // Reloads the salutation entries into c_anrede and keeps the returned list, which maps
        // combo positions to ids for reading and filling the form.
        anredeList = get.comboboxUpdate(dbcon, dbAccess.ANREDE, c_anrede, 0);
        // Needs TD_adressen, so it works only after initTables has run.
        updateAdressTable();
    }

    public void updateDLG(String schlüssel) {
    }

    /**
     * Required first call. The steps depend on each other: initTables needs dbcon, updateDLG needs
     * the table wrappers and the salutation list, and the Neu click needs both for its empty
     * record and vehicle query.
     */
    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
        initTables();
        updateDLG();
        // Starts with an empty new customer record instead of an arbitrary row.
        B_neu.doClick();
    }

    public void setManager(workSpaceControler wkspcl) {
        // Stores the workspace controller passed in by the host.
        manager = wkspcl;
    }

    public void setIndex(int ind) {
        // Position of this dialog in the workspace controller, read back through getIndex.
        index = ind;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Shared by all instances; it is written only by adresseSenden and read by getKundenID.
     */
    private static int kundenID = 0; // zuletzt ausgewaehlte Adresse
    /**
     * True only between modtoRecive and the next successful adresseSenden; it gates both the
     * double-click and the Übernehmen path.
     */
    private boolean transmit = false; // zum transmitieren
    private int index; // index des Dlgs im WorkSpaceControler
    private workSpaceControler manager; // interfaceverbindung zum WorkSpaceManager
    private comInterf sender; // interfaceverbindung zum sender
    private sqlControl dbcon; // verbindung zur datenbank
    /**
     * Helper used by updateDLG to fill the salutation combo from the database.
     */
    private getFromDb get = new getFromDb();
    /**
     * The record shown in the form. readInputData changes this same object, so it belongs to the
     * form until the next fillTextFields.
     */
    private adressKl aktuelleAdresse;
    /**
     * Salutation entries in combo order, filled by updateDLG and used to turn combo positions into
     * ids and back.
     */
    private LinkedList anredeList;
    /**
     * Created in initTables once the connection is known; it runs the list query and maps rows to
     * ids.
     */
    private tableData TD_adressen;
    /**
     * Vehicle-table counterpart of TD_adressen, also created in initTables and queried by
     * updateFahrzeugTable with the selected address id.
     */
    private tableData TD_fahrzeuge;

    private javax.swing.JButton B_loeschen;
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_ok;
    private javax.swing.JButton B_speichern;
    private javax.swing.JTable TB_adressen;
    private javax.swing.JTable TB_fahrzeuge;
    private javax.swing.JPanel adressPanel;
    private javax.swing.JButton b_loeschen_kfz;
    private javax.swing.JButton b_neu_kfz;
    private javax.swing.JButton b_speichern_kfz;
    private javax.swing.JComboBox c_anrede;
    private javax.swing.JComboBox c_zahlung;
    private javax.swing.JCheckBox c_kunde;
    private javax.swing.JCheckBox c_lieferant;
    private javax.swing.JTextField e_anredeText;
    private javax.swing.JTextField e_bank;
    private javax.swing.JTextField e_betrag;
    private javax.swing.JTextArea e_bemerkung;
    private javax.swing.JTextField e_bic;
    private javax.swing.JTextField e_blz;
    private javax.swing.JTextField e_ez;
    private javax.swing.JTextField e_faellig;
    private javax.swing.JTextField e_fahrgestell;
    private javax.swing.JTextField e_fax;
    private javax.swing.JTextField e_firma;
    private javax.swing.JTextField e_handy;
    private javax.swing.JTextField e_hu;
    private javax.swing.JTextField e_iban;
    private javax.swing.JTextField e_kennzeichen;
    private javax.swing.JTextArea e_kfz_bemerkung;
    private javax.swing.JTextField e_kfz_name;
    private javax.swing.JTextField e_km;
    private javax.swing.JTextField e_konto;
    private javax.swing.JTextField e_kontaktnr;
    private javax.swing.JTextField e_kreditrahmen;
    private javax.swing.JTextField e_land;
    private javax.swing.JTextField e_liefer_land;
    private javax.swing.JTextField e_liefer_name;
    private javax.swing.JTextField e_liefer_nr;
    private javax.swing.JTextField e_liefer_ort;
    private javax.swing.JTextField e_liefer_plz;
    private javax.swing.JTextField e_liefer_strasse;
    private javax.swing.JTextField e_mail;
    private javax.swing.JTextField e_name;
    private javax.swing.JTextField e_nr;
    private javax.swing.JTextField e_ort;
    private javax.swing.JTextField e_plz;
    private javax.swing.JTextField e_rechnung_land;
    private javax.swing.JTextField e_rechnung_name;
    private javax.swing.JTextField e_rechnung_nr;
    private javax.swing.JTextField e_rechnung_ort;
    private javax.swing.JTextField e_rechnung_plz;
    private javax.swing.JTextField e_rechnung_strasse;
    private javax.swing.JTextField e_snr2;
    private javax.swing.JTextField e_snr3;
    private javax.swing.JTextField e_strasse;
    private javax.swing.JTextField e_suchen;
    private javax.swing.JTextField e_tel;
    private javax.swing.JTextField e_verwendungszweck;
    private javax.swing.JTextField e_vorname;
    private javax.swing.JPanel fahrzeugEditPanel;
    private javax.swing.JPanel fahrzeugPanel;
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
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane kfzScrollPane;
    private javax.swing.JPanel listPanel;
    private javax.swing.JScrollPane listScrollPane;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JScrollPane mainScrollPane;
    private javax.swing.JTabbedPane mainTabbedPane;
    private javax.swing.JPanel suchPanel;
    private javax.swing.JPanel zusatzPanel;
}
