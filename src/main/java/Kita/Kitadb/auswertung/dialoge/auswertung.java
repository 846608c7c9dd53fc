/*
 * Shows three sales evaluations in one internal frame, each on its own tab: revenue per customer,
 * revenue per article or service, and a monthly bar chart of new customers for one postal code
 * prefix and year. On each tab, a button press or Enter in a filter field builds a SQL string from
 * the current widget state. That query goes to a tableData bound to the tab's JTable, and the
 * total fields are then filled from the loaded rows or from a separate sum query. The workspace
 * must call setManager and setDBConnection before use, because every query goes through dbcon and
 * every popup, report and mail goes through manager. Clicking a customer row opens a borderless
 * popup that lists that customer's articles for the same period. The print and mail buttons pass
 * the current table and the period text to a report template.
 */
package Kita.Kitadb.auswertung.dialoge;

import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.staticFkt;
import Kita.Kitadb.adress.klassen.tools;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.global.gquery;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.textFocusListener;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.stammdaten.stammdatenKl;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.windowManager;
import Kita.Kitadb.workSpaceControler;

import java.sql.Date;
import java.util.Calendar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 *Auswertungsdialog: Umsatz nach Kunden, Umsatz nach Artikel / Leistung und Kundenzuwachs nach PLZ
 */
public class auswertung extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    private getFromDb get = new getFromDb();

    /**
     * Database connection used by every query in this frame. It stays null until setDBConnection
     * runs, so each table, sum and chart handler depends on that call having happened first.
     */
    private sqlControl dbcon;

    /**
     * Borderless popup that holds TB_kundendetails. It is built once in initComponents and
     * afterwards only shown or hidden, so each customer row click reuses the same window with new
     * table contents.
     */
    private JDialog kundenDetailsDialog;

    /**
     * Creates new form auswertung
     */
    public auswertung() {
        // Builds and lays out all widgets first, because the listener setup below refers to the
        // text fields and tables created there.
        initComponents();
        // One focus listener instance is shared by the nine input fields: dates, revenue bounds,
        // year, postal code and search. The read-only total fields do not get it.
        textFocusListener t = new textFocusListener();
        e_filter_von.addFocusListener(t);
        e_filter_bis.addFocusListener(t);
        e_filter_von1.addFocusListener(t);
        e_filter_bis1.addFocusListener(t);
        e_min.addFocusListener(t);
        e_max.addFocusListener(t);
        e_jahr.addFocusListener(t);
        e_plz.addFocusListener(t);
        e_suche_artikel.addFocusListener(t);

        // Every selection change on the customer table is passed on to rowSelected.
        TB_umsatz.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelected();
            }
        });

        // Single selection makes getSelectedRow refer to exactly one row, which the detail popup
        // needs because it reads one customer key.
        TB_umsatz.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        TB_artikel.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Builds the whole widget tree in one pass: first the detail popup, then the frame
        // settings, then three tab panels inside a scroll pane. The button groups are created
        // first so the radio buttons below can join them.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        buttonGroup4 = new javax.swing.ButtonGroup();
        kundenDetailsDialog = new javax.swing.JDialog();
        kundendetailMainPanel = new javax.swing.JPanel();
        tableScrollPane = new javax.swing.JScrollPane();
        TB_kundendetails = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanel4 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        umsatzpanel = new javax.swing.JPanel();
        umsatzOpt = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jLabel21 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        e_filter_von = new javax.swing.JTextField();
        e_filter_bis = new javax.swing.JTextField();
        c_monate = new javax.swing.JComboBox<>();
        jLabel38 = new javax.swing.JLabel();
        jPanel13 = new javax.swing.JPanel();
        rad_nr = new javax.swing.JRadioButton();
        rad_umsatz = new javax.swing.JRadioButton();
        rad_s_auf = new javax.swing.JRadioButton();
        rad_s_ab = new javax.swing.JRadioButton();
        b_ok = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jLabel22 = new javax.swing.JLabel();
        e_min = new javax.swing.JTextField();
        jLabel29 = new javax.swing.JLabel();
        e_max = new javax.swing.JTextField();
        ch_nur_bezahlte_kunden = new javax.swing.JCheckBox();
        b_drucken = new javax.swing.JButton();
        b_email = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        e_sum_net1 = new javax.swing.JTextField();
        e_sum_mwst1 = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        e_sum_brut1 = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        umsatzTabellenPanel = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_umsatz = new javax.swing.JTable();
        artikelPanel = new javax.swing.JPanel();
        umsatzTabellenPanel1 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        TB_artikel = new javax.swing.JTable();
        umsatzOpt1 = new javax.swing.JPanel();
        jPanel12 = new javax.swing.JPanel();
        jLabel23 = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        e_filter_von1 = new javax.swing.JTextField();
        e_filter_bis1 = new javax.swing.JTextField();
        jPanel14 = new javax.swing.JPanel();
        rad_artikelnr = new javax.swing.JRadioButton();
        rad_bezeichnung = new javax.swing.JRadioButton();
        rad_s_auf1 = new javax.swing.JRadioButton();
        rad_s_ab1 = new javax.swing.JRadioButton();
        rad_umsatzgesamt = new javax.swing.JRadioButton();
        rad_menge = new javax.swing.JRadioButton();
        rad_durchschnitt = new javax.swing.JRadioButton();
        b_ok1 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        e_sum_net = new javax.swing.JTextField();
        e_sum_mwst = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        e_sum_brut = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        ch_nur_bezahlte = new javax.swing.JCheckBox();
        jPanel6 = new javax.swing.JPanel();
        e_suche_artikel = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        b_drucken1 = new javax.swing.JButton();
        b_email1 = new javax.swing.JButton();
        kundenP = new javax.swing.JPanel();
        kundenO = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        e_plz = new javax.swing.JTextField();
        b_kunden_ok = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        e_jahr = new javax.swing.JTextField();
        b_jahr_minus = new javax.swing.JButton();
        b_jahr_plus = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        kundenU = new javax.swing.JPanel();

        // Without decoration the popup has no title bar or close button, so the mouse handlers on
        // the table and its scroll pane are what hide it again.
        kundenDetailsDialog.setUndecorated(true);

        kundendetailMainPanel.setLayout(new java.awt.BorderLayout());

        kundendetailMainPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Detail-Ansicht"));

        // A click on the scroll pane area around the rows hides the popup, just like a click on
        // the table itself.
        tableScrollPane.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tableScrollPaneMouseClicked(evt);
            }
        });

        // The model starts with one row of nulls until TD_kundendetails loads a customer's
        // articles into this table.
        TB_kundendetails.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null}
            },
            new String [] {
                "Artikel-Nr.", "Bezeichnung", "Menge", "Umsatz"
            }
        ) {
            // All four columns report false, so the detail table is read-only. isCellEditable
            // indexes this array with columnIndex directly, so its length must match the four
            // headers.
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        TB_kundendetails.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                TB_kundendetailsKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TB_kundendetailsKeyTyped(evt);
            }
        });
        TB_kundendetails.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_kundendetailsMouseClicked(evt);
            }
        });
        tableScrollPane.setViewportView(TB_kundendetails);

        kundendetailMainPanel.add(tableScrollPane, java.awt.BorderLayout.CENTER);

        kundenDetailsDialog.getContentPane().add(kundendetailMainPanel, java.awt.BorderLayout.CENTER);

        // Closing hides the frame instead of disposing it, so filter values, tables and the chart
        // stay in place when the workspace shows it again.
        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Auswertung");

        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new java.awt.BorderLayout());

        umsatzpanel.setLayout(new java.awt.BorderLayout());

        // Fixed preferred size for the customer tab. The outer scroll pane lets a smaller window
        // scroll to reach all of it.
        umsatzpanel.setPreferredSize(new java.awt.Dimension(880, 410));

        // Absolute layout places each option box at fixed pixel coordinates, so moving a box means
        // editing its x, y, width and height constraints.
        umsatzOpt.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel11.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Period box for the customer tab. The two date fields feed the WHERE clause of the
        // customer query, and the month combo box fills both fields with a whole month.
        jPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder("Zeitraum"));
        jPanel11.setPreferredSize(new java.awt.Dimension(50, 50));

        jLabel21.setText("von");
        jPanel11.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        jLabel28.setText("bis");
        jPanel11.add(jLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, -1, 20));

        e_filter_von.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Enter in either date field reloads the customer table with the new period.
        e_filter_von.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_filter_vonActionPerformed(evt);
            }
        });
        jPanel11.add(e_filter_von, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 20, 70, -1));

        e_filter_bis.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_filter_bis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_filter_bisActionPerformed(evt);
            }
        });
        jPanel11.add(e_filter_bis, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 20, 70, -1));

        // The twelve names are in calendar order, so the selected index 0..11 matches the
        // zero-based Calendar.MONTH values used in c_monateActionPerformed.
        c_monate.setModel(new DefaultComboBoxModel<String>(new String[] { "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezember" }));
        c_monate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_monateActionPerformed(evt);
            }
        });
        jPanel11.add(c_monate, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 50, 110, -1));

        jLabel38.setText("Monatsauswahl");
        jPanel11.add(jLabel38, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, 20));

        umsatzOpt.add(jPanel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 220, 80));

        jPanel13.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("Sortieren nach"));
        jPanel13.setPreferredSize(new java.awt.Dimension(50, 50));

        // buttonGroup1 holds the sort column and buttonGroup2 the direction for the customer
        // query. rad_umsatz and rad_s_ab start selected, so the default order is highest net
        // revenue first.
        buttonGroup1.add(rad_nr);
        rad_nr.setText("Kunden-Nr.");
        jPanel13.add(rad_nr, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        buttonGroup1.add(rad_umsatz);
        rad_umsatz.setSelected(true);
        rad_umsatz.setText("Umsatz");
        jPanel13.add(rad_umsatz, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, -1, -1));

        buttonGroup2.add(rad_s_auf);
        rad_s_auf.setText("aufsteigend");
        jPanel13.add(rad_s_auf, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 20, -1, -1));

        buttonGroup2.add(rad_s_ab);
        rad_s_ab.setSelected(true);
        rad_s_ab.setText("absteigend");
        jPanel13.add(rad_s_ab, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 40, -1, -1));

        umsatzOpt.add(jPanel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 10, 220, 80));

        // Anzeigen reloads the customer table from the current options.
        b_ok.setText("Anzeigen");
        b_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_okActionPerformed(evt);
            }
        });
        umsatzOpt.add(b_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(640, 10, 140, 30));

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Revenue bounds box. Values above zero become a HAVING filter on the net sum per
        // customer, as built in getSQLquery.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Umsatz Netto"));

        jLabel22.setText("mindestens");
        jPanel1.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        e_min.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_min.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_minActionPerformed(evt);
            }
        });
        jPanel1.add(e_min, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, 70, -1));

        jLabel29.setText("höchstens");
        jPanel1.add(jLabel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, 20));

        e_max.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_max.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_maxActionPerformed(evt);
            }
        });
        jPanel1.add(e_max, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 50, 70, -1));

        umsatzOpt.add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 10, 160, 80));

        // Starts checked, so the customer query keeps only invoices with status 2 until the user
        // clears it.
        ch_nur_bezahlte_kunden.setSelected(true);
        ch_nur_bezahlte_kunden.setText("nur bezahlte Rechnungen berücksichtigen");
        umsatzOpt.add(ch_nur_bezahlte_kunden, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, -1, -1));

        b_drucken.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12)); // NOI18N
        b_drucken.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif"))); // NOI18N
        b_drucken.setText("Drucken");
        b_drucken.setToolTipText("Drucken");
        b_drucken.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        // Print and mail on this tab pass TB_umsatz itself to the report, together with the period
        // text from e_filter_von and e_filter_bis.
        b_drucken.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druckenActionPerformed(evt);
            }
        });
        umsatzOpt.add(b_drucken, new org.netbeans.lib.awtextra.AbsoluteConstraints(640, 50, 140, 30));

        b_email.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif"))); // NOI18N
        b_email.setText("  Per Mail senden");
        b_email.setToolTipText("per Mail senden");
        b_email.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_email.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_emailActionPerformed(evt);
            }
        });
        umsatzOpt.add(b_email, new org.netbeans.lib.awtextra.AbsoluteConstraints(640, 90, 140, 30));

        // Totals box for the customer tab. updateUmsatzTable fills its three read-only fields by
        // adding up the loaded rows.
        jPanel7.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Gesamt"));

        jLabel8.setText("Gesamt Netto");
        jPanel7.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        e_sum_net1.setEditable(false);
        e_sum_net1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_sum_net1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.add(e_sum_net1, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, 90, -1));

        e_sum_mwst1.setEditable(false);
        e_sum_mwst1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_sum_mwst1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.add(e_sum_mwst1, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 20, 90, -1));

        jLabel9.setText("MwSt.");
        jPanel7.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 20, -1, 20));

        e_sum_brut1.setEditable(false);
        e_sum_brut1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_sum_brut1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.add(e_sum_brut1, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 20, 90, -1));

        jLabel10.setText("Gesamt Brutto");
        jPanel7.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 20, -1, 20));

        umsatzOpt.add(jPanel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 110, 620, 50));

        umsatzpanel.add(umsatzOpt, java.awt.BorderLayout.NORTH);

        umsatzTabellenPanel.setLayout(new java.awt.BorderLayout());

        // Six display columns. updateUmsatzTable reads column 2 as net and column 3 as gross when
        // it builds the totals, so reordering these headers or the query columns changes what gets
        // summed.
        TB_umsatz.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
            },
            new String [] {
                "Kunden-Nr.", "Kunde", "Netto", "Brutto", "Anzahl", "Durchschnitt Netto / Rechnung"
            }
        ) {
            // All six cells refuse editing. The array length must match the header count, because
            // isCellEditable indexes it directly.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // A click on a row opens the detail popup for that customer. A click that leaves no row
        // selected does nothing.
        TB_umsatz.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_umsatzMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(TB_umsatz);

        umsatzTabellenPanel.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        umsatzpanel.add(umsatzTabellenPanel, java.awt.BorderLayout.CENTER);

        // First tab: revenue per customer.
        jTabbedPane1.addTab("Umsatz nach Kunden", umsatzpanel);

        artikelPanel.setLayout(new java.awt.BorderLayout());

        umsatzTabellenPanel1.setLayout(new java.awt.BorderLayout());

        // Headers follow the order of the article query's columns from artikelnr onward: number,
        // name, quantity, gross, net, average.
        TB_artikel.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
            },
            new String [] {
                "Artikel-/Leistungs-Nr.", "Bezeichnung", "Menge", "Umsatz Brutto", "Umsatz Netto", "Durchschnitt Netto"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane3.setViewportView(TB_artikel);

        umsatzTabellenPanel1.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        artikelPanel.add(umsatzTabellenPanel1, java.awt.BorderLayout.CENTER);

        umsatzOpt1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The option area is taller than the customer tab's to fit the extra sort choices, the
        // search box and the totals row below them.
        umsatzOpt1.setPreferredSize(new java.awt.Dimension(810, 210));

        jPanel12.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // These period fields are separate from the customer tab's. The article query and the
        // article report use e_filter_von1 and e_filter_bis1, never e_filter_von and e_filter_bis.
        jPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder("Zeitraum"));
        jPanel12.setPreferredSize(new java.awt.Dimension(50, 50));

        jLabel23.setText("von");
        jPanel12.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        jLabel30.setText("bis");
        jPanel12.add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, -1, 20));

        e_filter_von1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Enter in either article date field reloads the article table.
        e_filter_von1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_filter_von1ActionPerformed(evt);
            }
        });
        jPanel12.add(e_filter_von1, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 20, 70, -1));

        e_filter_bis1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_filter_bis1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_filter_bis1ActionPerformed(evt);
            }
        });
        jPanel12.add(e_filter_bis1, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 20, 70, -1));

        umsatzOpt1.add(jPanel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 220, 80));

        jPanel14.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel14.setBorder(javax.swing.BorderFactory.createTitledBorder("Sortieren nach"));
        jPanel14.setPreferredSize(new java.awt.Dimension(50, 50));

        // buttonGroup3 picks one of five sort columns and buttonGroup4 picks the direction.
        // rad_artikelnr and rad_s_auf1 start selected, so the default is ascending by article
        // number.
        buttonGroup3.add(rad_artikelnr);
        rad_artikelnr.setSelected(true);
        rad_artikelnr.setText("Artikel-/Leist.-Nr.");
        jPanel14.add(rad_artikelnr, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 130, -1));

        buttonGroup3.add(rad_bezeichnung);
        rad_bezeichnung.setText("Bezeichnung");
        jPanel14.add(rad_bezeichnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        buttonGroup4.add(rad_s_auf1);
        rad_s_auf1.setSelected(true);
        rad_s_auf1.setText("aufsteigend");
        jPanel14.add(rad_s_auf1, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 20, -1, -1));

        buttonGroup4.add(rad_s_ab1);
        rad_s_ab1.setText("absteigend");
        jPanel14.add(rad_s_ab1, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 40, -1, -1));

        buttonGroup3.add(rad_umsatzgesamt);
        rad_umsatzgesamt.setText("Umsatz");
        rad_umsatzgesamt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_umsatzgesamtActionPerformed(evt);
            }
        });
        jPanel14.add(rad_umsatzgesamt, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, -1));

        buttonGroup3.add(rad_menge);
        rad_menge.setText("Menge");
        jPanel14.add(rad_menge, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, -1));

        buttonGroup3.add(rad_durchschnitt);
        rad_durchschnitt.setText("Durchschnitt");
        jPanel14.add(rad_durchschnitt, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, -1, -1));

        umsatzOpt1.add(jPanel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 10, 230, 130));

        // Anzeigen reruns updateArtikelTable. Enter in the search field reaches the same path
        // through doClick.
        b_ok1.setText("Anzeigen");
        b_ok1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_ok1ActionPerformed(evt);
            }
        });
        umsatzOpt1.add(b_ok1, new org.netbeans.lib.awtextra.AbsoluteConstraints(640, 20, 140, 30));

        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Totals for the article tab come from a separate SUM query, not from the table rows; see
        // updateArtikelTable.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Gesamt"));

        jLabel1.setText("Gesamt Netto");
        jPanel2.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        e_sum_net.setEditable(false);
        e_sum_net.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_sum_net.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_sum_net, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, 90, -1));

        e_sum_mwst.setEditable(false);
        e_sum_mwst.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_sum_mwst.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_sum_mwst, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 20, 90, -1));

        jLabel2.setText("MwSt.");
        jPanel2.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 20, -1, 20));

        e_sum_brut.setEditable(false);
        e_sum_brut.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_sum_brut.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_sum_brut, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 20, 90, -1));

        jLabel3.setText("Gesamt Brutto");
        jPanel2.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 20, -1, 20));

        umsatzOpt1.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 620, 50));

        // Paid-only filter for the article tab. It is independent of the customer tab's checkbox
        // and is checked by default.
        ch_nur_bezahlte.setSelected(true);
        ch_nur_bezahlte.setLabel("nur bezahlte Rechnungen berücksichtigen");
        umsatzOpt1.add(ch_nur_bezahlte, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, 270, -1));

        jPanel6.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Search box. Its text matches either an exact article number or any part of the position
        // description.
        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Einschränkungen / Suche"));

        e_suche_artikel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_suche_artikel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_suche_artikelActionPerformed(evt);
            }
        });
        jPanel6.add(e_suche_artikel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 150, 20));

        jLabel7.setText("Artikelnr. / Beschreibung");
        jPanel6.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        umsatzOpt1.add(jPanel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 10, 170, 70));

        b_drucken1.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12)); // NOI18N
        b_drucken1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif"))); // NOI18N
        b_drucken1.setText("Drucken");
        b_drucken1.setToolTipText("Drucken");
        b_drucken1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        // Print and mail for the article tab pass TB_artikel and the period from e_filter_von1 and
        // e_filter_bis1.
        b_drucken1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_drucken1ActionPerformed(evt);
            }
        });
        umsatzOpt1.add(b_drucken1, new org.netbeans.lib.awtextra.AbsoluteConstraints(640, 70, 140, 30));

        b_email1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif"))); // NOI18N
        b_email1.setText("  Per Mail senden");
        b_email1.setToolTipText("per Mail senden");
        b_email1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_email1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_email1ActionPerformed(evt);
            }
        });
        umsatzOpt1.add(b_email1, new org.netbeans.lib.awtextra.AbsoluteConstraints(640, 110, 140, 30));

        artikelPanel.add(umsatzOpt1, java.awt.BorderLayout.NORTH);

        // Second tab: revenue per article or service.
        jTabbedPane1.addTab("Umsatz nach Artikel / Leistung", artikelPanel);

        // Third tab. kundenO holds the postal code and year inputs at the top, and kundenU
        // receives the chart built by b_kunden_okActionPerformed.
        kundenP.setLayout(new java.awt.BorderLayout());

        kundenO.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        jLabel4.setText("PLZ-Bereich");
        jPanel5.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        e_plz.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_plz.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_plzActionPerformed(evt);
            }
        });
        jPanel5.add(e_plz, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 10, 70, -1));

        b_kunden_ok.setText("OK");
        b_kunden_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_kunden_okActionPerformed(evt);
            }
        });
        jPanel5.add(b_kunden_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 20, -1, -1));

        jLabel5.setText("Jahr");
        jPanel5.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, 20));

        e_jahr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_jahr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_jahrActionPerformed(evt);
            }
        });
        jPanel5.add(e_jahr, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 40, 70, 20));

        // The two arrow buttons step the year field down or up by one and redraw the chart at
        // once.
        b_jahr_minus.setText("<");
        b_jahr_minus.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_jahr_minus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_jahr_minusActionPerformed(evt);
            }
        });
        jPanel5.add(b_jahr_minus, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 40, 30, 20));

        b_jahr_plus.setText(">");
        b_jahr_plus.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_jahr_plus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_jahr_plusActionPerformed(evt);
            }
        });
        jPanel5.add(b_jahr_plus, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 40, 30, 20));

        // The note matches the chart query, which counts only five-digit postal codes with country
        // D or blank.
        jLabel6.setText("(nur innerhalb Deutschlands)");
        jPanel5.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 10, -1, -1));

        kundenO.add(jPanel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 430, 70));

        kundenP.add(kundenO, java.awt.BorderLayout.NORTH);

        kundenU.setLayout(new java.awt.BorderLayout());
        kundenP.add(kundenU, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Kunden nach PLZ", kundenP);

        jPanel4.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        // The whole tab pane sits in a scroll pane, so panels whose fixed preferred size exceeds
        // the frame can still be reached.
        jScrollPane2.setViewportView(jPanel4);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        // pack sizes the frame to the preferred sizes set above.
        pack();
    }//GEN-END:initComponents

    /**
     * Hides the detail popup. The popup itself stays built and is shown again on the next customer
     * row click.
     */
    private void tableScrollPaneMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tableScrollPaneMouseClicked
        kundenDetailsDialog.setVisible(false);
    }//GEN-LAST:event_tableScrollPaneMouseClicked

    private void TB_kundendetailsMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_TB_kundendetailsMouseClicked
        kundenDetailsDialog.setVisible(false);
    }//GEN-LAST:event_TB_kundendetailsMouseClicked

    private void TB_kundendetailsKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TB_kundendetailsKeyTyped
    }//GEN-LAST:event_TB_kundendetailsKeyTyped

    private void TB_kundendetailsKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TB_kundendetailsKeyReleased
    }//GEN-LAST:event_TB_kundendetailsKeyReleased

    /**
     * Mails the article evaluation. It uses the same report values as printing, the article
     * template, and druck.pdf in the tempreport folder under kitamain.basedir; the customer tab
     * uses the same output path.
     */
    private void b_email1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_email1ActionPerformed
        MailSendModul.prepareEMail(getDruckreportNachArtikel(), "/Kita/reportvorlagen/ausw_artikel.xml", kitamain.basedir + "/tempreport/druck.pdf", TB_artikel, manager);
    }//GEN-LAST:event_b_email1ActionPerformed

    /**
     * Shows the article report for the rows currently in TB_artikel.
     */
    private void b_drucken1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_drucken1ActionPerformed
        //print->Click
        getDruckreportNachArtikel().showReport(TB_artikel, "/Kita/reportvorlagen/ausw_artikel.xml");
    }//GEN-LAST:event_b_drucken1ActionPerformed

    /**
     * Collects the two report values. The title is the fixed heading, five spaces, and the name
     * field of a stammdatenKl created from dbcon on each call. The period is the raw text of the
     * two article date fields joined by " - ".
     */
    private print getDruckreportNachArtikel() {
        print p = new print(manager.mainframe);
        String titel = "Umsatz nach Artikel / Leistung";
        titel += "     " + new stammdatenKl(dbcon).name;
        p.setValue("titel", titel);
        String zeitraum = e_filter_von1.getText();
        zeitraum += " - " + e_filter_bis1.getText();
        p.setValue("zeitraum", zeitraum);
        return p;
    }

    private void b_emailActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_emailActionPerformed
        MailSendModul.prepareEMail(getDruckreportNachKunden(), "/Kita/reportvorlagen/ausw_umsatz.xml", kitamain.basedir + "/tempreport/druck.pdf", TB_umsatz, manager);
    }//GEN-LAST:event_b_emailActionPerformed

    /**
     * Works like getDruckreportNachArtikel but uses the customer heading and the customer tab's
     * date fields, whose period can differ from the article tab's.
     */
    private print getDruckreportNachKunden() {
        print p = new print(manager.mainframe);
        String titel = "Umsatz nach Kunden";
        titel += "     " + new stammdatenKl(dbcon).name;
        p.setValue("titel", titel);
        String zeitraum = e_filter_von.getText();
        zeitraum += " - " + e_filter_bis.getText();
        p.setValue("zeitraum", zeitraum);
        return p;
    }

    private void b_druckenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_druckenActionPerformed
        //print->Click
        getDruckreportNachKunden().showReport(TB_umsatz, "/Kita/reportvorlagen/ausw_umsatz.xml");
    }//GEN-LAST:event_b_druckenActionPerformed

    /**
     * Enter in the search field presses the Anzeigen button, so searching and reloading share one
     * path.
     */
    private void e_suche_artikelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_suche_artikelActionPerformed
        b_ok1.doClick();
    }//GEN-LAST:event_e_suche_artikelActionPerformed

    /**
     * Enter in the year field redraws the chart through the OK button.
     */
    private void e_jahrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_jahrActionPerformed
        b_kunden_ok.doClick();
    }//GEN-LAST:event_e_jahrActionPerformed

    /**
     * Enter in the postal code field redraws the chart through the OK button.
     */
    private void e_plzActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_plzActionPerformed
        b_kunden_ok.doClick();
    }//GEN-LAST:event_e_plzActionPerformed

    /**
     * Passes +1 with the year field to gt.getJahrFromTextfield, then redraws. The chart handler
     * reads the year from the field again rather than using a value from here.
     */
    private void b_jahr_plusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_jahr_plusActionPerformed
        gt.getJahrFromTextfield(e_jahr, 1);
        b_kunden_ok.doClick();
    }//GEN-LAST:event_b_jahr_plusActionPerformed

    /**
     * Same as the plus button but passes -1 before redrawing.
     */
    private void b_jahr_minusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_jahr_minusActionPerformed
        gt.getJahrFromTextfield(e_jahr, -1);
        b_kunden_ok.doClick();
    }//GEN-LAST:event_b_jahr_minusActionPerformed

    /**
     * Builds the new-customer chart. For each month 1..12 it counts a_adress rows with kunde '1'
     * whose aufnahmedatum falls in that month of the chosen year and whose postal code starts with
     * the text in e_plz.
     */
    private void b_kunden_okActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_kunden_okActionPerformed
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        //hier: Jahr, PLZ eine query alle 12 Monate durchführen, die gesammte Anzahl der neuen Leute innerhalb des Jahres in dem Monat!
        int jahr = gt.getJahrFromTextfield(e_jahr);
        // When the field helper yields 0, no query runs and the old chart is removed from kundenU.
        if (jahr == 0) {
            //Fehler da kein Eintrag- break und panel leeren!
            kundenU.removeAll();
            return;
        }
        // The prefix goes through sqlEscape because it is pasted into a LIKE literal: an
        // apostrophe in the field becomes two, so the string literal ends where intended.
        String plz = e_plz.getText();
        // Twelve separate count queries, one per month. count(*) always returns one row, so a
        // month with no new customers adds a bar of height 0 rather than being skipped.
        for (int i = 1; i <= 12; i++) {
            dbcon.setQuery("SELECT count(*) AS anzahl FROM a_adress WHERE kunde='1' AND LENGTH(plz)=5 AND ( land LIKE 'D' OR land LIKE '' ) AND MONTH(aufnahmedatum)=" + i + " AND YEAR(aufnahmedatum)=" + jahr + " " + "AND plz LIKE '" + sqlEscape(plz) + "%'");
            dbcon.execSQL();
            if (dbcon.cursorNext()) {
                int anzahl = dbcon.getResultInt("anzahl");
                String monat = "" + i;
                // Each month number is its own series, and all share one blank category.
                // JFreeChart therefore draws twelve bars side by side, each with its own color and
                // legend entry 1..12.
                dataset.addValue(anzahl, monat, "");
            }
        }

        // The title shows year and prefix. The three booleans turn on the legend and tooltips and
        // leave URLs off.
        JFreeChart chart = ChartFactory.createBarChart("Kundenzuwachs Jahr " + jahr + " / PLZ-Bereich " + plz, "Monat", "Anzahl", dataset, PlotOrientation.VERTICAL, true, true, false);
        ChartPanel p = new ChartPanel(chart);
        // The old chart is removed before the new ChartPanel is added, so kundenU never holds two
        // charts. updateUI makes the swap visible.
        kundenU.removeAll();
        kundenU.add(p);
        kundenU.updateUI();
    }//GEN-LAST:event_b_kunden_okActionPerformed

    private void rad_umsatzgesamtActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rad_umsatzgesamtActionPerformed
        //gesamt Umsatz radiobutton
    }//GEN-LAST:event_rad_umsatzgesamtActionPerformed

    /**
     * Enter in either revenue bound reloads the customer table with the new HAVING filter.
     */
    private void e_minActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_minActionPerformed
        updateUmsatzTable();
    }//GEN-LAST:event_e_minActionPerformed

    private void e_maxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_maxActionPerformed
        updateUmsatzTable();
    }//GEN-LAST:event_e_maxActionPerformed

    private void e_filter_bis1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_filter_bis1ActionPerformed
        updateArtikelTable();
    }//GEN-LAST:event_e_filter_bis1ActionPerformed

    private void e_filter_von1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_filter_von1ActionPerformed
        updateArtikelTable();
    }//GEN-LAST:event_e_filter_von1ActionPerformed

    private void b_ok1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_ok1ActionPerformed
        updateArtikelTable();
    }//GEN-LAST:event_b_ok1ActionPerformed

    private void b_okActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_okActionPerformed
        updateUmsatzTable();
    }//GEN-LAST:event_b_okActionPerformed

    private void e_filter_bisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_filter_bisActionPerformed
        updateUmsatzTable();
    }//GEN-LAST:event_e_filter_bisActionPerformed

    private void e_filter_vonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_filter_vonActionPerformed
        updateUmsatzTable();
    }//GEN-LAST:event_e_filter_vonActionPerformed

    private void c_monateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_c_monateActionPerformed
        // Sets the customer period to one whole month of the current year, then reloads the table.
        // The combo index is used directly as Calendar.MONTH. The day is set to 1 for the start
        // date and then to the month's actual maximum for the end date.
        int monat = c_monate.getSelectedIndex();
        Calendar c = Calendar.getInstance();
        // Starting from the current time keeps the current year; only month and day are replaced.
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.MONTH, monat);
        // Setting day 1 right after the month keeps a current day such as 31 from rolling over
        // into the next month when the calendar resolves the fields.
        c.set(Calendar.DATE, 1);
        e_filter_von.setText(staticFkt.calToString(c));
        //MonatsMax:
        c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
        e_filter_bis.setText(staticFkt.calToString(c));
        updateUmsatzTable();
    }//GEN-LAST:event_c_monateActionPerformed

    /**
     * Builds the article query from three WHERE fragments that the caller prepares: zeitraum with
     * the date bounds, bezahlt with the optional status filter, and suche with the optional
     * search. The last two are either empty or begin with AND, so they can be appended directly.
     */
    private String getSQLqueryArtikel(String zeitraum, String bezahlt, String suche) {
        String sort = " ORDER BY ";
        //sort
        if (rad_artikelnr.isSelected()) {
            // Adding 0 makes the database compare article numbers as numbers, so 10 follows 9
            // instead of 1.
            sort += "p.artikelnr+0";
        } else if (rad_bezeichnung.isSelected()) {
            sort += "w.bezeichnung";
        } else if (rad_menge.isSelected()) {
            // anzahl, umsatzN and durchschnitt are aliases defined in the SELECT below, and ORDER
            // BY may refer to them.
            sort += "anzahl";
        } else if (rad_umsatzgesamt.isSelected()) {
            sort += "umsatzN";
        } else if (rad_durchschnitt.isSelected()) {
            sort += "durchschnitt";
        }
        if (rad_s_ab1.isSelected()) {
            sort += " DESC ";
        } else if (rad_s_auf1.isSelected()) {
            sort += " ASC ";
        }
        //query
        String ret = "SELECT p.id, p.artikelnr, w.bezeichnung, sum(p.menge) AS anzahl, ROUND(sum(p.g_brutto),2) AS umsatzB, ROUND(sum(p.g_netto),2) AS umsatzN, ROUND( sum(p.g_netto)/sum(p.menge) ,2) AS durchschnitt FROM rg_main r, rg_positionen p LEFT JOIN w_warenkatalog w ON w.artikelnr=p.artikelnr WHERE p.rechnungsid=r.id AND r.typ='R' AND " + zeitraum + bezahlt + suche + " GROUP BY p.artikelnr " + sort;
        return ret;
    }

    /**
     * Builds the customer revenue query through gquery. It returns one row per kontaktnr with net
     * sum, gross sum, invoice count and average net per invoice, for type R invoices in the period
     * of the two date fields.
     */
    private String getSQLquery() {
        gquery sql = new gquery("rg_main");
        sql.columns = "kontaktnr, kontaktnr, name, ROUND(SUM(netto),2) AS sum_netto, ROUND(SUM(brutto),2), COUNT(id), ROUND(AVG(netto),2)";
        sql.groupBy = "kontaktnr";
        sql.add("typ", "=", "R");
        // Both date bounds are inclusive, because the comparisons are >= and <=.
        sql.add("datum", ">=", gt.getDatumFromTextfield(e_filter_von));
        sql.add("datum", "<=", gt.getDatumFromTextfield(e_filter_bis));
        // The checked box restricts rows to status 2, the same value the article tab's paid filter
        // uses.
        if (ch_nur_bezahlte_kunden.isSelected()) {
            sql.add("status", "=", 2);
        }
        //having Einschränkungen
        //sum_netto>xxx AND sum_netto<xxx
        float umsatz_min = gt.parseFloat(e_min.getText());
        float umsatz_max = gt.parseFloat(e_max.getText());
        // A bound of 0 or less leaves that side open. Both comparisons are strict, and the float
        // prints with a decimal point: min "100" gives "sum_netto>100.0", which leaves out a
        // customer at exactly 100.0 net.
        String having1 = null;
        String having2 = null;
        if (umsatz_min > 0) {
            having1 = "sum_netto>" + umsatz_min;
        }
        if (umsatz_max > 0) {
            having2 = "sum_netto<" + umsatz_max;
        }
        if (having1 != null && having2 != null) //beide angegeben
        {
            sql.having = having1 + " AND " + having2;
        } else if (having1 != null) {
            sql.having = having1;
        } else if (having2 != null) {
            sql.having = having2;
        }

        //orderby
        if (rad_nr.isSelected()) {
            // Customer numbers sort numerically through +0. The other choice sorts by the net sum
            // alias.
            sql.order = "kontaktnr+0 ";
        } else {
            sql.order = "sum_netto ";
        }
        // Only rad_s_auf gives ASC. Every other state falls back to DESC, which matches the
        // preselected absteigend.
        if (rad_s_auf.isSelected()) {
            sql.order += "ASC";
        } else {
            sql.order += "DESC";
        }

        return sql.getStandardQuery();
    }

    /**
     * Maskiert Backslashes und Hochkommas, damit Benutzereingaben sicher in SQL-Stringliterale eingefügt werden können.
     */
    private static String sqlEscape(String s) {
        // null is returned unchanged, so callers can pass field text straight in.
        if (s == null) {
            return null;
        }
        // Each backslash and each apostrophe is doubled: a'b becomes a''b and a\b becomes a\\b.
        return s.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Opens the detail popup for the clicked customer. Per article it lists the quantity and net
     * revenue from that customer's type R invoices in the customer tab's period, highest revenue
     * first.
     */
    private void TB_umsatzMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_TB_umsatzMouseClicked
        int sel = TB_umsatz.getSelectedRow();
        // A click that leaves no row selected, such as on empty space below the rows, returns
        // before any query.
        if (sel < 0) {
            return;
        }
        // The key comes from TD_umsatz, so the table must already have been loaded by
        // updateUmsatzTable. The value is used as kontaktnr in the filter.
        String kontaktnr = TD_umsatz.getKey(sel);

        gquery sql = new gquery();

        // Two tables are named in sql.db and joined by the manualWhere condition below. Grouping
        // by p.artikelnr adds up the same article across several invoices.
        sql.db = "rg_main r, rg_positionen p";
        sql.columns = "r.id, p.artikelnr, p.bezeichnung, SUM(p.menge), ROUND(SUM(p.g_netto),2) AS umsatz";
        sql.add("r.typ", "=", "R");
        sql.add("r.kontaktnr", "=", kontaktnr);
        // The bounds are read again from the customer date fields, so editing them without
        // reloading changes the popup's period but not the main table.
        sql.add("r.datum", ">=", gt.parseDate(e_filter_von.getText()));
        sql.add("r.datum", "<=", gt.parseDate(e_filter_bis.getText()));
        // umsatz is the alias from sql.columns, so the highest-revenue articles come first.
        sql.order = "umsatz DESC";
        sql.manualWhere = "r.id = p.rechnungsid";
        sql.groupBy = "p.artikelnr";

        JDialog d = new JDialog(manager.mainframe, true);
        // A new tableData is bound to TB_kundendetails on each click and keyed on id. update loads
        // the query result before the popup appears.
        TD_kundendetails = new tableData(TB_kundendetails, dbcon);
        TD_kundendetails.setKey("id");
        TD_kundendetails.setQuery(sql.getStandardQuery());
        TD_kundendetails.update();
        // Fixed screen position and size: 700 by 450 pixels at 200,250. The popup reappears there
        // each time.
        kundenDetailsDialog.setBounds(200, 250, 700, 450);
        kundenDetailsDialog.setVisible(true);
        windowManager windowmanager = manager.windowmanager;
        windowmanager.centerFrame(d);
    }//GEN-LAST:event_TB_umsatzMouseClicked

    private WaitingDlg wdlg = null;
    @Override
    public String getGroup() {
        return "Buchhaltung";
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setAcces(boolean read, boolean write, boolean delete) {
    }

    /**
     * Must run before any evaluation handler, since all of them query through dbcon. After storing
     * the connection it calls the no-argument updateDLG.
     */
    @Override
    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
        updateDLG();
    }

    @Override
    public void setIndex(int ind) {
        index = ind;
    }

    /**
     * manager supplies the main frame for reports, mails and dialogs, plus the window manager, so
     * it must be set before those buttons are used.
     */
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

    public void rowSelected() {

    }

    private void initTextFields() {
    }

    /**
     * Reloads the article tab. It normalizes both date fields, builds the WHERE fragments and
     * loads TB_artikel through a new tableData, then runs a second query for the three totals with
     * the same filters.
     */
    public void updateArtikelTable() {
        //Umsatz nach Artikel
        String zeitraum = new String();
        // staticFkt.parseDate gives null for text it cannot read. That bound is then replaced by
        // an extreme date, which leaves the side open, and the field is cleared. Readable input is
        // written back in the format of tools.sqldateToString, so the user sees how it was read.
        Date von = staticFkt.parseDate(e_filter_von1.getText());
        Date bis = staticFkt.parseDate(e_filter_bis1.getText());
        //Parsing:
        if (von == null) {
            von = gt.getDate("0000-01-01");
            e_filter_von1.setText("");
        } else {
            e_filter_von1.setText(tools.sqldateToString(von));
        }
        if (bis == null) {
            bis = gt.getDate("9999-12-31");
            e_filter_bis1.setText("");
        } else {
            e_filter_bis1.setText(tools.sqldateToString(bis));
        }

        // java.sql.Date prints as yyyy-mm-dd, which is the form the quoted SQL literal takes.
        zeitraum += " datum >= '" + von + "'";
        zeitraum += " AND ";
        zeitraum += " datum <= '" + bis + "'";

        String bezahlt = new String();
        // bezahlt starts with AND so it can follow zeitraum directly. When it stays empty, all
        // statuses are included.
        if (ch_nur_bezahlte.isSelected()) {
            bezahlt = " AND r.status='2'";
        }

        String suche = new String();

        String suchtxt = e_suche_artikel.getText();
        // Only non-empty search text adds a condition. The text is escaped for both the exact
        // number match and the LIKE pattern, and a percent sign or underscore typed by the user
        // still works as a LIKE wildcard.
        if (suchtxt.length() > 0) {
            suche = " AND (p.artikelnr='" + sqlEscape(suchtxt) + "' OR p.bezeichnung LIKE '%" + sqlEscape(suchtxt) + "%') ";
        }

        // Each reload creates a new tableData that replaces the previous one in TD_artikel.
        TD_artikel = new tableData(TB_artikel, dbcon);
        TD_artikel.setKey("p.id");
        TD_artikel.setQuery(getSQLqueryArtikel(zeitraum,bezahlt,suche));
        TD_artikel.update();

        //Summenberechnung
        dbcon.setQuery("SELECT SUM(p.g_netto) AS net, SUM(p.g_brutto) AS brut, SUM(p.g_brutto-g_netto) AS mw FROM rg_positionen  p, rg_main r WHERE p.rechnungsid=r.id AND r.typ='R' AND r.datum>='" + von + "' AND r.datum<='" + bis + "' "+bezahlt + suche);

        // The totals query repeats the date, paid and search filters but has no GROUP BY, so it
        // returns one row for all matching positions. Its tax column sums gross minus net per
        // position.
        dbcon.execSQL();
        if (dbcon.cursorNext()) {
            // The three sums arrive as strings, go through tools.stringToFloat, and are shown with
            // two decimals.
            float netto = tools.stringToFloat(dbcon.getResult("net"));
            float brutto = tools.stringToFloat(dbcon.getResult("brut"));
            float mwst = tools.stringToFloat(dbcon.getResult("mw"));
            //Mwst=brutto-netto:
            e_sum_net.setText(tools.floatToString(netto, 2));
            e_sum_brut.setText(tools.floatToString(brutto, 2));
            e_sum_mwst.setText(tools.floatToString(mwst, 2));
        }
    }

    /**
     * Reloads the customer tab and recomputes its totals from the rows now in the table model, so
     * the totals reflect the revenue bounds that the HAVING clause applied.
     */
    public void updateUmsatzTable() {
        TD_umsatz = new tableData(TB_umsatz, dbcon);
        TD_umsatz.setKey("a.id");
        TD_umsatz.setQuery(getSQLquery());
        TD_umsatz.update();
        // Adds column 2 (net) and column 3 (gross) of every row into the static accumulators. Each
        // value passes through its string form, so tools.stringToFloat gets the same input
        // whatever type the model holds.
        for (int i = 0; i < TB_umsatz.getModel().getRowCount(); i++) {
            nettosumneu += tools.stringToFloat("" + TB_umsatz.getModel().getValueAt(i, 2));
            bruttosumneu += tools.stringToFloat("" + TB_umsatz.getModel().getValueAt(i, 3));
        }

        float netto = nettosumneu;
        float brutto = bruttosumneu;
        // Tax is derived instead of queried. Rows with net 100 and 50 and gross 119 and 59.5 give
        // net 150, gross 178.5 and tax 28.5.
        float mwst = brutto - netto;

        e_sum_net1.setText(tools.floatToString(netto, 2));
        e_sum_brut1.setText(tools.floatToString(brutto, 2));
        e_sum_mwst1.setText(tools.floatToString(mwst, 2));

        //clearing des Zwischenspeichers!
        nettosumneu = 0f;
        bruttosumneu = 0f;
    }

    @Override
    public void updateDLG() {
    }

    /**
     * Takes an id, ignores it, and delegates to updateDLG().
     */
    public void updateDLG(int id) {
        updateDLG();
    }

    @Override
    public void Datas(String typ, String datas) {
    }

    @Override
    public void modtoRecive() {
    }
    /**
     * Slot number assigned by the workspace and read back through getIndex.
     */
    private int index;
    /**
     * Workspace controller. It provides mainframe for reports, mails and dialogs, and
     * windowmanager for centering.
     */
    private workSpaceControler manager;
    private comInterf sender;
    /**
     * tableData wrappers for the three tables. Each is replaced by a new instance on every reload,
     * and TD_umsatz also supplies the customer key for the detail popup.
     */
    private tableData TD_umsatz;
    private tableData TD_artikel;
    private tableData TD_kundendetails;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTable TB_artikel;
    private javax.swing.JTable TB_kundendetails;
    private javax.swing.JTable TB_umsatz;
    private javax.swing.JPanel artikelPanel;
    private javax.swing.JButton b_drucken;
    private javax.swing.JButton b_drucken1;
    private javax.swing.JButton b_email;
    private javax.swing.JButton b_email1;
    private javax.swing.JButton b_jahr_minus;
    private javax.swing.JButton b_jahr_plus;
    private javax.swing.JButton b_kunden_ok;
    private javax.swing.JButton b_ok;
    private javax.swing.JButton b_ok1;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.ButtonGroup buttonGroup4;
    private javax.swing.JComboBox c_monate;
    private javax.swing.JCheckBox ch_nur_bezahlte;
    private javax.swing.JCheckBox ch_nur_bezahlte_kunden;
    private javax.swing.JTextField e_filter_bis;
    private javax.swing.JTextField e_filter_bis1;
    private javax.swing.JTextField e_filter_von;
    private javax.swing.JTextField e_filter_von1;
    private javax.swing.JTextField e_jahr;
    private javax.swing.JTextField e_max;
    private javax.swing.JTextField e_min;
    private javax.swing.JTextField e_plz;
    private javax.swing.JTextField e_suche_artikel;
    private javax.swing.JTextField e_sum_brut;
    private javax.swing.JTextField e_sum_brut1;
    private javax.swing.JTextField e_sum_mwst;
    private javax.swing.JTextField e_sum_mwst1;
    private javax.swing.JTextField e_sum_net;
    private javax.swing.JTextField e_sum_net1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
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
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel kundenO;
    private javax.swing.JPanel kundenP;
    private javax.swing.JPanel kundenU;
    private javax.swing.JPanel kundendetailMainPanel;
    private javax.swing.JRadioButton rad_artikelnr;
    private javax.swing.JRadioButton rad_bezeichnung;
    private javax.swing.JRadioButton rad_durchschnitt;
    private javax.swing.JRadioButton rad_menge;
    private javax.swing.JRadioButton rad_nr;
    private javax.swing.JRadioButton rad_s_ab;
    private javax.swing.JRadioButton rad_s_ab1;
    private javax.swing.JRadioButton rad_s_auf;
    private javax.swing.JRadioButton rad_s_auf1;
    private javax.swing.JRadioButton rad_umsatz;
    private javax.swing.JRadioButton rad_umsatzgesamt;
    private javax.swing.JScrollPane tableScrollPane;
    private javax.swing.JPanel umsatzOpt;
    private javax.swing.JPanel umsatzOpt1;
    private javax.swing.JPanel umsatzTabellenPanel;
    private javax.swing.JPanel umsatzTabellenPanel1;
    private javax.swing.JPanel umsatzpanel;
    // End of variables declaration//GEN-END:variables
    public static float nettosumneu = 0;
    /**
     * Together with nettosumneu, a static running sum used only inside updateUmsatzTable. Because
     * it is static, all instances of this frame share it. It is reset to zero at the end of each
     * reload so the next reload starts from nothing.
     */
    public static float bruttosumneu = 0;
}
