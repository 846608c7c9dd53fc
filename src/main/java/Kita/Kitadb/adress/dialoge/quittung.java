/*
 * A Swing internal frame for keeping receipts in the a_quittung table: it lists them filtered by a
 * date range and recipient text, edits one at a time, and saves, deletes, prints, mails or books
 * them. Selecting a list row reloads that record from the database into the edit fields through
 * rowSelected and initTextFields, and saving writes the fields back and reselects the stored row.
 * The list is rebuilt by updateDLG, which replaces TD_ausgangsrechnung with a new tableData
 * running the query from getSQLquery; row keys must always be read from the current instance. The
 * workspace manager must call setManager and setDBConnection before use, because nearly every
 * handler needs manager or dbcon.
 */
package Kita.Kitadb.adress.dialoge;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.rechnungKl;
import Kita.Kitadb.adress.klassen.staticFkt;
import Kita.Kitadb.adress.klassen.tools;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.picCalc;
import Kita.Kitadb.global.textFocusListener;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.stammdaten.stammdatenKl;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.io.File;
import java.sql.Date;
import java.util.Calendar;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Implements the three workspace interfaces, so the workspace manager drives it: it sets index,
 * manager, access rights and connection, and it delivers replies from other dialogs through Datas.
 */
public class quittung extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    /**
     * One helper instance is reused for every lookup, save, delete and config access made by this
     * frame.
     */
    private getFromDb get = new getFromDb();
    /**
     * Stays null until setDBConnection runs; loading, saving, filtering and deleting all pass this
     * connection on.
     */
    private sqlControl dbcon;

    public quittung() {
        this.initComponents();
        // Fires on every selection change, including the ones made in code by clearSelection in
        // B_neu and changeSelection in updateDLG(int), so all of them reload the form from the
        // database.
        TB_ausgangsrechnung.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelected();
            }
        });
        E_rechnungsnummer.addFocusListener(new textFocusListener());
        E_rechnungsdatum.addFocusListener(new textFocusListener());
        E_netto.addFocusListener(new textFocusListener());
        E_brutto.addFocusListener(new textFocusListener());
        E_mwst.addFocusListener(new textFocusListener());

        // Single selection matters because every handler reads only getSelectedRow and one key, so
        // a multi-row selection would be silently reduced to its first row.
        this.TB_ausgangsrechnung.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanel4 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_ausgangsrechnung = new javax.swing.JTable();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        ausgangsrechnungPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        b_druckList = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        B_löschen = new javax.swing.JButton();
        B_abbruch = new javax.swing.JButton();
        B_ok = new javax.swing.JButton();
        B_neu = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        b_empfaenger = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        E_rechnungsnummer = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        E_rechnungsdatum = new javax.swing.JTextField();
        jPanel6 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        L_foto = new javax.swing.JLabel();
        jPanel9 = new javax.swing.JPanel();
        b_druck = new javax.swing.JButton();
        b_mail = new javax.swing.JButton();
        b_mailList = new javax.swing.JButton();
        ta_text2 = new javax.swing.JTextArea();
        jLabel25 = new javax.swing.JLabel();
        E_kopf = new javax.swing.JTextArea();
        E_empfänger = new javax.swing.JTextArea();
        E_netto = new javax.swing.JTextField();
        E_mwst = new javax.swing.JTextField();
        E_brutto = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        b_calcNetto = new javax.swing.JButton();
        b_calcBrutto = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        ta_text = new javax.swing.JTextArea();
        b_stammdaten1 = new javax.swing.JButton();
        b_stammdaten2 = new javax.swing.JButton();
        jPanel29 = new javax.swing.JPanel();
        b_buchen = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        ta_standardtext = new javax.swing.JTextArea();
        jLabel6 = new javax.swing.JLabel();
        B_speichern1 = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        e_standardmwst = new javax.swing.JTextField();
        ch_autonum = new javax.swing.JCheckBox();
        filterPanel = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jLabel21 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        e_filter_von = new javax.swing.JTextField();
        e_filter_bis = new javax.swing.JTextField();
        c_monate = new javax.swing.JComboBox<>();
        jLabel38 = new javax.swing.JLabel();
        jPanel13 = new javax.swing.JPanel();
        rad_s_nr = new javax.swing.JRadioButton();
        rad_s_datum = new javax.swing.JRadioButton();
        rad_s_name = new javax.swing.JRadioButton();
        rad_s_auf = new javax.swing.JRadioButton();
        rad_s_ab = new javax.swing.JRadioButton();
        b_filter = new javax.swing.JButton();
        jPanel14 = new javax.swing.JPanel();
        jLabel48 = new javax.swing.JLabel();
        e_filtername = new javax.swing.JTextField();

        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setTitle("Quittungen");
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);

        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel2.setLayout(new java.awt.BorderLayout());

        // The design-time model has one empty row, and its five headers match the five values
        // getSQLquery selects after the id key column.
        TB_ausgangsrechnung.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {null, null, null, null, null}
                },
                new String [] {
                    "Quittungs-Nr.", "Datum", "an", "Netto", "Brutto"
                }
        ) {
            // No cell is editable, so the table serves only for choosing a record; all edits go
            // through the fields on the first tab.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // A double click switches to the edit tab; single clicks already load the record through
        // the selection listener.
        TB_ausgangsrechnung.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_ausgangsrechnungMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(TB_ausgangsrechnung);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel2, java.awt.BorderLayout.CENTER);

        // The edit tab uses fixed pixel positions, so moving or resizing a control means changing
        // its AbsoluteConstraints by hand.
        ausgangsrechnungPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        ausgangsrechnungPanel.setPreferredSize(new java.awt.Dimension(880, 410));

        ausgangsrechnungPanel.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 240, -1, 60));

        b_druckList.setFont(new java.awt.Font("Dialog", 0, 12));
        b_druckList.setText("Liste");
        b_druckList.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif"))); // NOI18N
        b_druckList.setToolTipText("");
        b_druckList.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_druckList.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        b_druckList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druckListActionPerformed(evt);
            }
        });
        ausgangsrechnungPanel.add(b_druckList, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 130, 120, 30));

        B_speichern.setFont(new java.awt.Font("Dialog", 0, 12));
        B_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif"))); // NOI18N
        B_speichern.setText("Speichern");
        B_speichern.setToolTipText("");
        B_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_speichern.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        B_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichernActionPerformed(evt);
            }
        });
        ausgangsrechnungPanel.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 170, 120, 30));

        B_löschen.setText("Löschen");
        B_löschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif"))); // NOI18N
        B_löschen.setToolTipText("");
        B_löschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_löschen.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        B_löschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_löschenActionPerformed(evt);
            }
        });
        ausgangsrechnungPanel.add(B_löschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 210, 120, 30));

        B_abbruch.setText("Abbrechen");
        B_abbruch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Stop24.gif"))); // NOI18N
        B_abbruch.setToolTipText("");
        B_abbruch.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_abbruch.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        B_abbruch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_abbruchActionPerformed(evt);
            }
        });
        ausgangsrechnungPanel.add(B_abbruch, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 250, 120, 30));

        B_ok.setFont(new java.awt.Font("Dialog", 0, 12));
        B_ok.setText("OK");
        B_ok.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif"))); // NOI18N
        B_ok.setToolTipText("");
        B_ok.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_ok.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        B_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_okActionPerformed(evt);
            }
        });
        ausgangsrechnungPanel.add(B_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 290, 120, 30));

        B_neu.setFont(new java.awt.Font("Dialog", 0, 12));
        B_neu.setText("Neu");
        B_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif"))); // NOI18N
        B_neu.setToolTipText("");
        B_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_neu.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        B_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neuActionPerformed(evt);
            }
        });
        ausgangsrechnungPanel.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 330, 120, 30));

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Kopf");
        ausgangsrechnungPanel.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 10, -1, -1));

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel3.setText("An");
        ausgangsrechnungPanel.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 140, -1, -1));

        b_empfaenger.setFont(new java.awt.Font("Dialog", 0, 12));
        b_empfaenger.setText("wählen");
        b_empfaenger.setToolTipText("");
        b_empfaenger.setFocusable(false);
        b_empfaenger.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_empfaengerActionPerformed(evt);
            }
        });
        ausgangsrechnungPanel.add(b_empfaenger, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 160, 110, -1));

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel4.setText("Quittungsnr.");
        ausgangsrechnungPanel.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 230, -1, -1));

        E_rechnungsnummer.setToolTipText("");
        // Tab order runs from number to date, then net, VAT rate and gross, so amounts can be
        // typed in the order the two calculate buttons use them.
        E_rechnungsnummer.setNextFocusableComponent(E_rechnungsdatum);
        E_rechnungsnummer.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        ausgangsrechnungPanel.add(E_rechnungsnummer, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 230, 140, -1));

        jLabel5.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel5.setText("Datum");
        ausgangsrechnungPanel.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 250, 40, -1));

        E_rechnungsdatum.setToolTipText("");
        E_rechnungsdatum.setNextFocusableComponent(E_netto);
        E_rechnungsdatum.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        ausgangsrechnungPanel.add(E_rechnungsdatum, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 250, 140, -1));
        ausgangsrechnungPanel.add(jPanel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 720, -1, 50));
        ausgangsrechnungPanel.add(jPanel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 670, -1, 40));

        L_foto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        L_foto.setToolTipText("Kopf");
        L_foto.setPreferredSize(new java.awt.Dimension(260, 209));
        L_foto.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        L_foto.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        ausgangsrechnungPanel.add(L_foto, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 10, 140, 120));
        ausgangsrechnungPanel.add(jPanel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 770, -1, 40));

        b_druck.setFont(new java.awt.Font("Dialog", 0, 12));
        b_druck.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif"))); // NOI18N
        b_druck.setText("Quittung");
        b_druck.setToolTipText("");
        b_druck.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_druck.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        b_druck.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druckActionPerformed(evt);
            }
        });
        ausgangsrechnungPanel.add(b_druck, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 90, 120, -1));

        b_mail.setFont(new java.awt.Font("Dialog", 0, 12));
        b_mail.setText("Quittung");
        b_mail.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif"))); // NOI18N
        b_mail.setToolTipText("");
        b_mail.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_mail.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        b_mail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_mailActionPerformed(evt);
            }
        });
        ausgangsrechnungPanel.add(b_mail, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 10, 120, 30));

        b_mailList.setFont(new java.awt.Font("Dialog", 0, 12));
        b_mailList.setText("Liste");
        b_mailList.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif"))); // NOI18N
        b_mailList.setToolTipText("");
        b_mailList.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_mailList.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        b_mailList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_mailListActionPerformed(evt);
            }
        });
        ausgangsrechnungPanel.add(b_mailList, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 50, 120, 30));

        ta_text2.setToolTipText("");
        ta_text2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        ausgangsrechnungPanel.add(ta_text2, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 360, 580, 40));

        jLabel25.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel25.setText("Text");
        ausgangsrechnungPanel.add(jLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 360, -1, -1));

        E_kopf.setToolTipText("");
        E_kopf.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        ausgangsrechnungPanel.add(E_kopf, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 10, 278, 118));

        E_empfänger.setToolTipText("");
        E_empfänger.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        ausgangsrechnungPanel.add(E_empfänger, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 140, 280, 78));

        E_netto.setToolTipText("");
        E_netto.setNextFocusableComponent(E_mwst);
        E_netto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        ausgangsrechnungPanel.add(E_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 230, 80, -1));

        E_mwst.setToolTipText("");
        E_mwst.setNextFocusableComponent(E_brutto);
        E_mwst.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        ausgangsrechnungPanel.add(E_mwst, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 250, 80, -1));

        E_brutto.setToolTipText("");
        E_brutto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        ausgangsrechnungPanel.add(E_brutto, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 270, 80, -1));

        jLabel13.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel13.setText("Betrag Brutto");
        ausgangsrechnungPanel.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 270, -1, -1));

        jLabel12.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel12.setText("MwSt");
        ausgangsrechnungPanel.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 250, -1, -1));

        jLabel9.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel9.setText("Betrag Netto");
        ausgangsrechnungPanel.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 230, -1, -1));

        // The button to the right of the net field fills net from gross and the VAT rate; the one
        // beside gross at 401 works the other way round.
        b_calcNetto.setText("<=");
        b_calcNetto.setToolTipText("Berechnet aus eingegebenem Bruttobetrag und MwSt. den Nettobetrag");
        // Not focusable, so clicking it leaves focus in the amount field being edited and the tab
        // order skips it.
        b_calcNetto.setFocusable(false);
        b_calcNetto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_calcNettoActionPerformed(evt);
            }
        });
        ausgangsrechnungPanel.add(b_calcNetto, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 230, 50, 20));

        b_calcBrutto.setText("<=");
        b_calcBrutto.setToolTipText("Berechnet aus eingegebenem Nettobetrag und MwSt. den Bruttobetrag");
        b_calcBrutto.setFocusable(false);
        b_calcBrutto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_calcBruttoActionPerformed(evt);
            }
        });
        ausgangsrechnungPanel.add(b_calcBrutto, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 270, 50, 20));

        jLabel11.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14)); // NOI18N
        jLabel11.setText("%");
        ausgangsrechnungPanel.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 250, -1, 20));

        jLabel26.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel26.setText("Verwendungszweck");
        ausgangsrechnungPanel.add(jLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 290, -1, -1));

        ta_text.setToolTipText("");
        ta_text.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        ausgangsrechnungPanel.add(ta_text, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 290, 580, 60));

        b_stammdaten1.setFont(new java.awt.Font("Dialog", 0, 12));
        b_stammdaten1.setText("Stammdaten kurz");
        b_stammdaten1.setToolTipText("übernimmt die Stammdaten (Name, Anschrift)");
        b_stammdaten1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_stammdaten1ActionPerformed(evt);
            }
        });
        ausgangsrechnungPanel.add(b_stammdaten1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 150, -1));

        b_stammdaten2.setFont(new java.awt.Font("Dialog", 0, 12));
        b_stammdaten2.setText("Stammdaten lang");
        b_stammdaten2.setToolTipText("übernimmt die Stammdaten (Name, Anschrift, Kontaktdaten)");
        b_stammdaten2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_stammdaten2ActionPerformed(evt);
            }
        });
        ausgangsrechnungPanel.add(b_stammdaten2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 150, -1));

        jPanel29.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        jPanel29.setBorder(javax.swing.BorderFactory.createTitledBorder("Buchen"));

        // The tooltip speaks of a new invoice, but the handler saves the form, places the selected
        // receipt in the manager's store and opens the accounts dialog.
        b_buchen.setText("Buchen");
        b_buchen.setToolTipText("Erstellt eine neue Rechnung gleichen Inhalts mit aktuellem Datum");
        b_buchen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_buchenActionPerformed(evt);
            }
        });
        jPanel29.add(b_buchen, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 30, 120, 30));

        ausgangsrechnungPanel.add(jPanel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 140, 280, 80));

        jTabbedPane1.addTab("Quittungen", ausgangsrechnungPanel);

        // The settings tab holds the defaults for new receipts; B_speichern1 stores them and
        // setDBConnection shows them again.
        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        ta_standardtext.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        ta_standardtext.setPreferredSize(new java.awt.Dimension(100, 100));
        jPanel5.add(ta_standardtext, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 70, 600, 70));

        jLabel6.setText("Standard-Text für neu erstellte Quittungen");
        jPanel5.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 50, -1, -1));

        B_speichern1.setFont(new java.awt.Font("Dialog", 0, 12));
        B_speichern1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif"))); // NOI18N
        B_speichern1.setText(" Übernehmen");
        B_speichern1.setToolTipText("Speichern");
        B_speichern1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichern1ActionPerformed(evt);
            }
        });
        jPanel5.add(B_speichern1, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 220, 250, 30));

        jLabel7.setText("Standard - MwSt.");
        jPanel5.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 150, -1, 20));

        e_standardmwst.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel5.add(e_standardmwst, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 150, 40, 20));

        // The flag is stored with the other defaults by B_speichern1 and read back with
        // getQuittungAutonum; numbering itself is not handled in this frame.
        ch_autonum.setText("Quittungsnr. autom. vergeben");
        jPanel5.add(ch_autonum, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 180, -1, -1));

        jTabbedPane1.addTab("Einstellungen", jPanel5);

        filterPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel11.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        jPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder("Zeitraum"));
        jPanel11.setPreferredSize(new java.awt.Dimension(50, 50));

        jLabel21.setText("von");
        jPanel11.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        jLabel28.setText("bis");
        jPanel11.add(jLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, -1, 20));

        e_filter_von.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_filter_von.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_filter_vonActionPerformed(evt);
            }
        });
        jPanel11.add(e_filter_von, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 20, 70, -1));

        e_filter_bis.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_filter_bis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_filter_bisActionPerformed(evt);
            }
        });
        jPanel11.add(e_filter_bis, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 20, 70, -1));

        // The twelve entries are in calendar order, so the selected index 0 to 11 can be used
        // directly as Calendar.MONTH.
        c_monate.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezember" }));
        c_monate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_monateActionPerformed(evt);
            }
        });
        jPanel11.add(c_monate, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 50, 110, -1));

        jLabel38.setText("Monatsauswahl");
        jPanel11.add(jLabel38, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, 20));

        filterPanel.add(jPanel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 40, 220, 80));

        jPanel13.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        jPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("Sortieren nach"));
        jPanel13.setPreferredSize(new java.awt.Dimension(50, 50));

        buttonGroup1.add(rad_s_nr);
        // Each ButtonGroup starts with one button selected, and the user cannot clear a group, so
        // getSQLquery always finds a sort column and a direction.
        rad_s_nr.setSelected(true);
        rad_s_nr.setText("Quittungs-Nr.");
        jPanel13.add(rad_s_nr, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        buttonGroup1.add(rad_s_datum);
        rad_s_datum.setText("Datum");
        jPanel13.add(rad_s_datum, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, -1, -1));

        buttonGroup1.add(rad_s_name);
        rad_s_name.setText("Name");
        jPanel13.add(rad_s_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, -1, -1));

        // The second group chooses the sort direction and starts on descending.
        buttonGroup2.add(rad_s_auf);
        rad_s_auf.setText("aufsteigend");
        jPanel13.add(rad_s_auf, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 20, -1, -1));

        buttonGroup2.add(rad_s_ab);
        rad_s_ab.setSelected(true);
        rad_s_ab.setText("absteigend");
        jPanel13.add(rad_s_ab, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 40, -1, -1));

        filterPanel.add(jPanel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 130, 230, 90));

        b_filter.setText("OK");
        b_filter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_filterActionPerformed(evt);
            }
        });
        filterPanel.add(b_filter, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 230, 220, 30));

        jPanel14.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        jPanel14.setBorder(javax.swing.BorderFactory.createTitledBorder("Empfänger enthält"));
        jPanel14.setPreferredSize(new java.awt.Dimension(50, 50));

        jLabel48.setText("Empfänger");
        jPanel14.add(jLabel48, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, 20));

        e_filtername.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Reacts to every released key, so each keystroke runs a new query on the recipient text.
        e_filtername.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_filternameKeyReleased(evt);
            }
        });
        jPanel14.add(e_filtername, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 40, 130, -1));

        filterPanel.add(jPanel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 40, 220, 70));

        jTabbedPane1.addTab("Filter / Suche", filterPanel);

        jPanel4.add(jTabbedPane1, java.awt.BorderLayout.NORTH);

        jScrollPane2.setViewportView(jPanel4);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Booking needs a selected row with a positive key; otherwise it only shows a hint.
     */
    private void b_buchenActionPerformed(java.awt.event.ActionEvent evt) {                                         

        int id = tools.getSelIdFromTable(TB_ausgangsrechnung, TD_ausgangsrechnung);
        if (id <= 0) {
            JOptionPane.showMessageDialog(null, "Wählen Sie vorher eine Quittung aus, die Sie buchen möchten!");
            return;
        }
        // Saves first so the booked record holds the current form values; if missing write access
        // has disabled B_speichern, doClick fires nothing and the last stored version is booked.
        B_speichern.doClick();
        // Reloads the receipt by the id read before saving, so the object handed on is the stored
        // record rather than the form contents.
        rechnungKl q = get.getQuittungById(dbcon, id);
        // The record is placed in the manager's shared store under these two keys for the accounts
        // dialog opened below.
        manager.setAblage("quittung", "typ", q);

        updateDLG();
        setVisible(false);
        // The frame is hidden before the accounts dialog opens and passes itself as sender so that
        // dialog can reply.
        manager.openDialogToSend("Kita.Kitadb.konten.dialoge.konten", this);

    }

    /**
     * Fills the header with the long master-data address (name, address and contact details) and
     * takes over the master-data logo path.
     */
    private void b_stammdaten2ActionPerformed(java.awt.event.ActionEvent evt) {                                              

        stammdatenKl s = new stammdatenKl(dbcon);
        this.E_kopf.setText(s.getAnschriftLang());
        // The path goes into aktuellerPath so the next save stores it as the receipt's logo.
        aktuellerPath = s.logo;
        picCalc.showPic(s.logo, this.L_foto);

    }

    /**
     * Same as the long variant, but with the short address of name and postal address only.
     */
    private void b_stammdaten1ActionPerformed(java.awt.event.ActionEvent evt) {                                              

        stammdatenKl s = new stammdatenKl(dbcon);
        this.E_kopf.setText(s.getAnschrift());
        aktuellerPath = s.logo;
        picCalc.showPic(s.logo, this.L_foto);

    }

    /**
     * Pressing Enter in either date field reruns the query with the new range.
     */
    private void e_filter_bisActionPerformed(java.awt.event.ActionEvent evt) {                                             
        updateDLG();
    }

    private void e_filter_vonActionPerformed(java.awt.event.ActionEvent evt) {                                             
        updateDLG();
    }

    /**
     * Sets the date filter to the first and last day of the chosen month in the current year; it
     * does not refresh the list, which waits for OK or Enter.
     */
    private void c_monateActionPerformed(java.awt.event.ActionEvent evt) {                                         

        int monat = c_monate.getSelectedIndex();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // Calendar resolves set fields only on the next get, so setting DATE to 1 before any read
        // keeps a current date like the 31st from rolling February over into March.
        c.set(Calendar.MONTH, monat);
        c.set(Calendar.DATE, 1);
        e_filter_von.setText(staticFkt.calToString(c));
        // getActualMaximum yields the month's length: for Februar (index 1) in a year that is not
        // a leap year the range becomes the 1st to the 28th.
        c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
        e_filter_bis.setText(staticFkt.calToString(c));
    }

    private void b_filterActionPerformed(java.awt.event.ActionEvent evt) {                                         
        updateDLG();
    }

    private void e_filternameKeyReleased(java.awt.event.KeyEvent evt) {                                         
        this.updateDLG();
    }

    private void b_calcBruttoActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // Gross is computed from the net and rate fields as they stand and shown with two
        // decimals; the fields are not saved until Speichern.
        E_brutto.setText(staticFkt.floatToString(staticFkt.calcBrutto(E_netto.getText(), E_mwst.getText()), 2));

    }

    private void b_calcNettoActionPerformed(java.awt.event.ActionEvent evt) {                                            
        // Net is computed back from the gross and rate fields and shown with two decimals.
        E_netto.setText(staticFkt.floatToString(staticFkt.calcNetto(E_brutto.getText(), E_mwst.getText()), 2));
    }

    private void B_speichern1ActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // Stores the settings tab as entered; the VAT rate goes over as raw text, not as a parsed
        // number.
        get.setConfigQuittung(dbcon, this.ta_standardtext.getText(), this.e_standardmwst.getText(), this.ch_autonum.isSelected());
    }

    /**
     * Saves before mailing so the report matches the form; an unselected table ends the handler
     * after that save.
     */
    private void b_mailActionPerformed(java.awt.event.ActionEvent evt) {
        B_speichern.doClick();
        int sel = TB_ausgangsrechnung.getSelectedRow();
        if (sel < 0) {
            return;
        }
        String id = TD_ausgangsrechnung.getKey(sel);

        // The single-receipt report takes its values from getDruckreport, so an empty JTable is
        // passed as its table data; the PDF goes to a fixed file in the base directory's
        // tempreport folder.
        MailSendModul.prepareEMail(getDruckreport(Integer.parseInt(id)), "/Kita/reportvorlagen/quittung.xml", kitamain.basedir + "/tempreport/druck.pdf", new JTable(), manager);
    }

    private void b_mailListActionPerformed(java.awt.event.ActionEvent evt) {

        new print(manager.mainframe);
        // The list report is fed with the visible table, so the mailed list has exactly the rows
        // and order of the current filter and sort.
        MailSendModul.prepareEMail(new print(manager.mainframe), "/Kita/reportvorlagen/quittungListe.xml", kitamain.basedir + "/tempreport/druck.pdf", TB_ausgangsrechnung, manager);
    }

    /**
     * Printing follows the same path as mailing one receipt: save, read the selected key, build
     * the values, then show the report.
     */
    private void b_druckActionPerformed(java.awt.event.ActionEvent evt) {
        B_speichern.doClick();
        int sel = TB_ausgangsrechnung.getSelectedRow();
        if (sel < 0) {
            return;
        }
        String id = TD_ausgangsrechnung.getKey(sel);

        print p = getDruckreport(Integer.parseInt(id));
        p.showReport(new JTable(), "/Kita/reportvorlagen/quittung.xml");
    }

    /**
     * Builds report values from the receipt as stored in the database, not from the form fields,
     * which is why callers save first.
     */
    private print getDruckreport(int id) {
        print p = new print(manager.mainframe);

        rechnungKl r = get.getQuittungById(dbcon, id);
        p.setValue("absender", r.absender);
        p.setValue("empfaenger", r.empfaenger);
        p.setValue("quittungsnr", r.rechnungsnr);
        p.setValue("datum", staticFkt.sqlToString(r.datum));
        p.setValue("text", r.text);
        p.setValue("text2", r.text2);
        // Each amount gets a space and the configured currency text appended.
        String w = " " + kitamain.waehrung;
        p.setValue("brutto", gt.floatToString(r.betragBrutto, 2) + w);
        p.setValue("netto", gt.floatToString(r.betragNetto, 2) + w);
        // The report's VAT value is an amount, gross minus net, not the stored rate: gross 119 and
        // net 100 give 19 with two decimals.
        p.setValue("mwst", gt.floatToString(r.betragBrutto - r.betragNetto, 2) + w);
        // Stored logo paths use '*' where the file path has backslashes, so they are converted
        // back before reaching the report.
        p.setValue("logo", r.logo.replace('*', '\\'), gt.validateFile(r.logo));

        return p;
    }

    /**
     * Builds the list query from the filter tab: date range, optional recipient text, and sort
     * order.
     */
    private String getSQLquery() {
        String db = "a_quittung";
        // id comes first as the row key; the date is formatted as day.month.year, and line breaks
        // in the recipient become ' / ' so a multi-line address fits one cell.
        String col = "id, quittungsnr, DATE_FORMAT(datum,'%d.%m.%Y'), REPLACE(empfaenger, '\n', ' / '), ROUND(netto,2) ,  ROUND(brutto,2)";
        String zeitraum = new String();
        Date von = staticFkt.parseDate(this.e_filter_von.getText());
        Date bis = staticFkt.parseDate(this.e_filter_bis.getText());
        // A date field that parseDate turns into null, whether empty or unreadable, leaves that
        // end of the range open through these extreme dates.
        if (von == null) {
            von = gt.getDate("0000-01-01");
        }
        if (bis == null) {
            bis = gt.getDate("9999-12-31");
        }
        // java.sql.Date prints as yyyy-mm-dd, so both bounds reach SQL as ISO date literals, both
        // of them inclusive.
        zeitraum += " datum >= '" + von + "'";
        zeitraum += " AND ";
        zeitraum += " datum <= '" + bis + "'";

        String sort = " ORDER BY ";
        if (rad_s_nr.isSelected()) {
            // Sorting by number uses the ordernr column, not the displayed quittungsnr text.
            sort += "ordernr";
        } else if (rad_s_datum.isSelected()) {
            sort += "datum";
        } else if (rad_s_name.isSelected()) {
            sort += "empfaenger";
        }
        if (rad_s_ab.isSelected()) {
            sort += " DESC ";
        } else if (rad_s_auf.isSelected()) {
            sort += " ASC ";
        }

        String filtername = new String();
        if (this.e_filtername.getText().length() > 0) {
            // escape the user input before putting it into the SQL literal
            String filterText = this.e_filtername.getText().replace("\\", "\\\\").replace("'", "''");
            // Applying lower to both sides makes the match case-insensitive, and the '%' on both
            // sides matches the text anywhere in the recipient.
            filtername = " AND lower(empfaenger) LIKE lower( '%" + filterText + "%' )";
        }

        // With default settings and no filter this gives: WHERE datum >= '0000-01-01' AND datum <=
        // '9999-12-31' ORDER BY ordernr DESC.
        String ret = "SELECT " + col + " FROM " + db + " WHERE " + zeitraum + filtername + sort;
        return ret;
    }

    private void b_empfaengerActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // Opens the address input dialog with this frame as sender; Datas handles a 'kontakt'
        // reply by writing that address into the recipient field.
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.eingabeDLG", this);
    }

    private void TB_ausgangsrechnungMouseClicked(java.awt.event.MouseEvent evt) {                                                 
        if (evt.getClickCount() == 2) {
            jTabbedPane1.setSelectedComponent(ausgangsrechnungPanel);
        }
    }

    /**
     * Prints the list straight from the table on screen, so it follows the active filter and sort.
     */
    private void b_druckListActionPerformed(java.awt.event.ActionEvent evt) {                                            
        print p = new print(manager.mainframe);
        p.showReport(TB_ausgangsrechnung, "/Kita/reportvorlagen/quittungListe.xml");
    }

    /**
     * OK and Abbrechen both only hide the frame; neither saves, so unsaved edits stay in the
     * fields until another record is loaded.
     */
    private void B_okActionPerformed(java.awt.event.ActionEvent evt) {                                     
        setVisible(false);
    }

    private void B_abbruchActionPerformed(java.awt.event.ActionEvent evt) {                                          
        setVisible(false);
    }

    /**
     * Clearing the selection first makes the next save see no selected row, keep id 0 and insert a
     * new record; the selection listener ignores the empty selection.
     */
    private void B_neuActionPerformed(java.awt.event.ActionEvent evt) {                                      
        this.TB_ausgangsrechnung.clearSelection();
        rechnungKl r = new rechnungKl();
        // The blank receipt is filled by setQuittungLeer, the same source setDBConnection uses for
        // the default text and VAT.
        r.setQuittungLeer(dbcon);
        initTextFields(r);

    }

    private void B_löschenActionPerformed(java.awt.event.ActionEvent evt) {                                          
        int sel = TB_ausgangsrechnung.getSelectedRow();
        if (sel < 0) {
            JOptionPane.showMessageDialog(this, "Kein Datensatz ausgewählt");
            return;
        }
        // showConfirmDialog returns 0 for YES_OPTION, so only a yes answer deletes; no or closing
        // the dialog keeps the record.
        int x = JOptionPane.showConfirmDialog(this, "Datensatz wirklich löschen?", "", JOptionPane.YES_NO_OPTION);
        String id = TD_ausgangsrechnung.getKey(sel);
        if (x == 0) {
            this.get.delFromDB(this.dbcon, Integer.parseInt(id), getFromDb.QUITTUNG);
            // After deleting, the list is rebuilt and Neu clears the form so the deleted record's
            // values are no longer shown as if editable.
            this.updateDLG();
            B_neu.doClick();
        }
    }

    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt) {                                            
        
            // Saving stops without a message from this method when the version check for receipts
            // fails.
            if (!versionControl.checkVersion(dbcon, getFromDb.QUITTUNG)) {
                return;
            }
        

        // The recipient filter is cleared so the saved record shows up in the list and can be
        // reselected; the date filter still applies and may hide it.
        this.e_filtername.setText("");
        rechnungKl r = new rechnungKl();
        int sel = TB_ausgangsrechnung.getSelectedRow();

        // A selected row means an update of that id; with no selection id stays 0 and the record
        // is inserted.
        if (sel >= 0) {
            String id = TD_ausgangsrechnung.getKey(sel);
            r.id = Integer.parseInt(id);
        }

        r.absender = this.E_kopf.getText();
        r.empfaenger = this.E_empfänger.getText();
        // Amounts and rate are parsed from the raw field text; the VAT rate is stored, while the
        // printed VAT amount is derived from gross and net.
        r.betragBrutto = staticFkt.parseFloat(this.E_brutto.getText());
        r.betragNetto = staticFkt.parseFloat(this.E_netto.getText());
        r.mwst = staticFkt.parseFloat(this.E_mwst.getText());
        r.rechnungsnr = this.E_rechnungsnummer.getText();
        r.datum = staticFkt.parseDate(this.E_rechnungsdatum.getText());
        // The logo comes from aktuellerPath, which was last set by loading a record or by a
        // master-data button.
        r.logo = aktuellerPath;
        r.text = this.ta_text.getText();
        r.text2 = this.ta_text2.getText();
        r.saveToDbAsQuittung(this.dbcon);

        // A new record only learns its id after the insert, so getCurrentId must run after
        // saveToDbAsQuittung and before the id is used.
        if (r.id == 0) {
            r.id = this.get.getCurrentId(this.dbcon, getFromDb.QUITTUNG);
        }

        get.saveStandardFelder(this.dbcon, r);

        // Rebuilds the list and reselects the saved row, which through the selection listener
        // reloads the form from the stored record.
        this.updateDLG(r.id);

    }

    @Override
    public String getGroup() {
        return "Betriebsabläufe";
    }

    @Override
    public int getIndex() {
        // Returns the index the manager assigned through setIndex.
        return index;
    }

    /**
     * The read flag is not used; write and delete only enable or disable their buttons. A disabled
     * save button also ignores the doClick calls in printing, mailing and booking.
     */
    @Override
    public void setAcces(boolean read, boolean write, boolean delete) {
        B_speichern.setEnabled(write);
        B_löschen.setEnabled(delete);
    }

    /**
     * Must be called before the frame is used: it keeps the connection, shows the settings
     * defaults, starts the form with a blank receipt and loads the list for the first time.
     */
    @Override
    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
        rechnungKl r = new rechnungKl();
        r.setQuittungLeer(dbcon);
        // The settings tab shows the default text and VAT rate taken from the blank receipt, the
        // same values a new receipt starts with.
        this.ta_standardtext.setText(r.text2);
        this.e_standardmwst.setText(staticFkt.floatToString(r.mwst, 2));
        this.ch_autonum.setSelected(get.getQuittungAutonum(dbcon));
        initTextFields(r);
        this.updateDLG();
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
     * Loads the selected receipt from the database by its row key; an empty selection, as after
     * clearSelection or a list rebuild, leaves the form unchanged.
     */
    public void rowSelected() {

        int sel = TB_ausgangsrechnung.getSelectedRow();
        if (sel < 0) {
            return;
        }
        String id = TD_ausgangsrechnung.getKey(sel);
        rechnungKl r = get.getQuittungById(dbcon, Integer.parseInt(id));
        initTextFields(r);
        
    }

    /**
     * A null record, as a failed lookup may give, leaves every field unchanged.
     */
    private void initTextFields(rechnungKl r) {
        if (r == null) {
            return;
        }

        // the stored logo path uses '*' in place of backslashes
        this.aktuellerPath = r.logo;
        // A logo whose file is missing, or an empty path, shows the blank placeholder image
        // instead.
        File file = new File(aktuellerPath.replace('*', '\\'));
        if (file.exists()) {
            picCalc.showPic(this.aktuellerPath.replace('*', '\\'), this.L_foto);
        } else {
            picCalc.showPic("/bilder/leer.gif", this.L_foto);
        }

        this.E_kopf.setText(r.absender);
        this.E_empfänger.setText(r.empfaenger);
        // A zero amount is shown as an empty field so a new receipt starts blank, while the VAT
        // rate at 931 is always shown, even when it is zero.
        if (r.betragNetto == 0.f) {
            E_netto.setText("");
        } else {
            E_netto.setText(staticFkt.floatToString(r.betragNetto, 2));
        }
        if (r.betragBrutto == 0.f) {
            E_brutto.setText("");
        } else {
            E_brutto.setText(staticFkt.floatToString(r.betragBrutto, 2));
        }
        this.E_mwst.setText(staticFkt.floatToString(r.mwst, 2));
        this.E_rechnungsnummer.setText(r.rechnungsnr);
        // The stored SQL date is converted to display text; saving parses it back with parseDate.
        this.E_rechnungsdatum.setText(staticFkt.sqlToString(r.datum));
        ta_text.setText(r.text);
        ta_text2.setText(r.text2);
    }

    /**
     * Each call makes a new tableData with id as key and the current filter query, so keys read
     * after this call always match the rows on screen.
     */
    @Override
    public void updateDLG() {
        TD_ausgangsrechnung = new tableData(this.TB_ausgangsrechnung, dbcon);
        TD_ausgangsrechnung.setKey("id");
        TD_ausgangsrechnung.setQuery(getSQLquery());
        TD_ausgangsrechnung.update();
    }

    /**
     * Rebuilds the list, then selects the row whose key is the given id, so id 42 matches key
     * "42"; selecting fires rowSelected, and if the filter hides the id nothing is selected.
     */
    public void updateDLG(int id) {
        this.updateDLG();
        for (int i = 0; i < this.TB_ausgangsrechnung.getRowCount(); i++) {
            if (TD_ausgangsrechnung.getKey(i).equals("" + id)) {
                this.TB_ausgangsrechnung.changeSelection(i, 0, false, false);
            }
        }

    }

    /**
     * Receives replies from other dialogs; typ is compared ignoring case, and each known type
     * brings this frame to the front.
     */
    @Override
    public void Datas(String typ, String datas) {
        if (typ.compareToIgnoreCase("kontakt") == 0) {
            toFront();
            try {
                // datas is parsed as an address id; a non-numeric value or a failed lookup is
                // caught and leaves the recipient field as it was.
                adressKl a = get.getAdresseById(dbcon, Integer.parseInt(datas));
                this.E_empfänger.setText(a.getAnschrift(dbcon));
            } catch (Exception e) {

            }
        } else if (typ.compareToIgnoreCase("mitarbeiter") == 0) {
            toFront();
            try {
                this.get.getMitarbeiterById(dbcon, Integer.parseInt(datas));
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void modtoRecive() {
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton B_abbruch;
    private javax.swing.JButton B_löschen;
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_ok;
    private javax.swing.JButton B_speichern;
    private javax.swing.JButton B_speichern1;
    private javax.swing.JTextField E_brutto;
    private javax.swing.JTextArea E_empfänger;
    private javax.swing.JTextArea E_kopf;
    private javax.swing.JTextField E_mwst;
    private javax.swing.JTextField E_netto;
    private javax.swing.JTextField E_rechnungsdatum;
    private javax.swing.JTextField E_rechnungsnummer;
    private javax.swing.JLabel L_foto;
    private javax.swing.JTable TB_ausgangsrechnung;
    private javax.swing.JPanel ausgangsrechnungPanel;
    private javax.swing.JButton b_buchen;
    private javax.swing.JButton b_calcBrutto;
    private javax.swing.JButton b_calcNetto;
    private javax.swing.JButton b_druck;
    private javax.swing.JButton b_druckList;
    private javax.swing.JButton b_empfaenger;
    private javax.swing.JButton b_filter;
    private javax.swing.JButton b_mail;
    private javax.swing.JButton b_mailList;
    private javax.swing.JButton b_stammdaten1;
    private javax.swing.JButton b_stammdaten2;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JComboBox c_monate;
    private javax.swing.JCheckBox ch_autonum;
    private javax.swing.JTextField e_filter_bis;
    private javax.swing.JTextField e_filter_von;
    private javax.swing.JTextField e_filtername;
    private javax.swing.JTextField e_standardmwst;
    private javax.swing.JPanel filterPanel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel48;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel29;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JRadioButton rad_s_ab;
    private javax.swing.JRadioButton rad_s_auf;
    private javax.swing.JRadioButton rad_s_datum;
    private javax.swing.JRadioButton rad_s_name;
    private javax.swing.JRadioButton rad_s_nr;
    private javax.swing.JTextArea ta_standardtext;
    private javax.swing.JTextArea ta_text;
    private javax.swing.JTextArea ta_text2;
    // End of variables declaration//GEN-END:variables
    private String aktuellerPath = "";
    private WaitingDlg wdlg = null;
    /**
     * Position assigned by the workspace manager through setIndex.
     */
    private int index;
    /**
     * Null until the first updateDLG, which setDBConnection runs; replaced on every refresh, so
     * handlers read keys from the current instance.
     */
    private tableData TD_ausgangsrechnung;
    /**
     * Set through setManager; supplies the main frame for reports and opens the other dialogs.
     */
    private workSpaceControler manager;
    private comInterf sender;
}
