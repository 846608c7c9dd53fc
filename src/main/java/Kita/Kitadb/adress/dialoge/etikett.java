/*
 * Lets the user build an address label from a header text with a logo and a recipient text, then
 * print it as a single label in A6, A7 or A8 format or as a sheet of 8 or 10 labels. The header
 * comes from the master data (stammdatenKl) in a short or a long form. The recipient is typed in
 * or taken from a contact picked in another dialog, which reports back through Datas.
 * Left-clicking a cell in the sheet preview copies the current header, recipient and logo path
 * into the matching slot of eti8 or eti10, and right-clicking empties that slot. Printing passes
 * these values as named fields to a print object that fills an XML report template.
 * setDBConnection supplies the connection used by the master-data buttons and Datas and fills the
 * slot arrays, and setManager must come before any print or contact button, since those
 * dereference manager.
 */
package Kita.Kitadb.adress.dialoge;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.staticFkt;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.picCalc;
import Kita.Kitadb.stammdaten.stammdatenKl;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.workSpaceControler;

import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * Dialog zum Bedrucken von Adress-Etiketten
 *
 */
public class etikett extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl{

    /**
     * Content of one label slot: header text, recipient text and logo path. All three start as
     * empty strings, so a new instance stands for an empty slot.
     */
    private class etikettKl{

        private String absender = new String();
        private String empfaenger = new String();
        private String logo = new String();
        public etikettKl(){
            
        }
    }

    /**
     * Slots of the 8-per-page sheet. Index i belongs to text area e8_i, which sits in row i/2 and
     * column i%2 of the preview; for example, slot 5 is row 2, right column. Entries stay null
     * until init runs from setDBConnection.
     */
    private etikettKl[] eti8 = new etikettKl[8];
    /**
     * Slots of the 10-per-page sheet, with the same index rule as eti8. For example, slot 7 is
     * e10_7 in row 3, at y = 20 + 3*90 = 290, right column.
     */
    private etikettKl[] eti10 = new etikettKl[10];
    /**
     * Loader Datas uses to fetch a contact's address by its numeric id.
     */
    private getFromDb get = new getFromDb();
    /**
     * Connection handed in through setDBConnection and passed on to stammdatenKl and to getFromDb.
     */
    private sqlControl dbcon;
    /**
     * Logo path of the current header. It is set by the two master-data buttons and by Neu, copied
     * into each slot a left click assigns, and printed for single labels. It stays empty until one
     * of those buttons is used.
     */
    private String aktuellerPath = "";
    /**
     * Position handed in through setIndex and returned by getIndex.
     */
    private int index;

    /** Creates new form etikett */
    public etikett() {
        // Builds only the Swing components. The slot arrays keep null entries until
        // setDBConnection calls init.
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanel4 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        B_neu = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        b_stammdaten = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        b_empfaenger = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        L_foto = new javax.swing.JLabel();
        jPanel9 = new javax.swing.JPanel();
        E_kopf = new javax.swing.JTextArea();
        E_empfänger = new javax.swing.JTextArea();
        b_stammdaten1 = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        b_druckSeite = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jPanel12 = new javax.swing.JPanel();
        formatTabbedPane = new javax.swing.JTabbedPane();
        panel8 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        e8_0 = new javax.swing.JTextArea();
        e8_1 = new javax.swing.JTextArea();
        e8_2 = new javax.swing.JTextArea();
        e8_3 = new javax.swing.JTextArea();
        e8_4 = new javax.swing.JTextArea();
        e8_5 = new javax.swing.JTextArea();
        e8_6 = new javax.swing.JTextArea();
        e8_7 = new javax.swing.JTextArea();
        panel10 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        e10_0 = new javax.swing.JTextArea();
        e10_2 = new javax.swing.JTextArea();
        e10_6 = new javax.swing.JTextArea();
        e10_8 = new javax.swing.JTextArea();
        e10_4 = new javax.swing.JTextArea();
        e10_1 = new javax.swing.JTextArea();
        e10_7 = new javax.swing.JTextArea();
        e10_5 = new javax.swing.JTextArea();
        e10_9 = new javax.swing.JTextArea();
        e10_3 = new javax.swing.JTextArea();
        jPanel2 = new javax.swing.JPanel();
        b_druckA7 = new javax.swing.JButton();
        b_druckA8 = new javax.swing.JButton();
        b_druckA6 = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setTitle("Etikettendruck");
        // Closing only hides the frame, so the slots, the editor texts and the logo path are still
        // there when it is shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        setPreferredSize(new java.awt.Dimension(800, 847));
        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new java.awt.BorderLayout());

        // AbsoluteLayout places each child at the x, y, width and height given in its
        // AbsoluteConstraints; a value of -1 keeps the child's preferred size in that dimension.
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setPreferredSize(new java.awt.Dimension(880, 240));
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 240, -1, 60));

        B_neu.setFont(new java.awt.Font("Dialog", 0, 12));
        B_neu.setText("Neu");
        B_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu.setToolTipText("");
        B_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_neu.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        B_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neuActionPerformed(evt);
            }
        });

        jPanel1.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 180, 110, 30));

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Kopf");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 10, -1, -1));

        b_stammdaten.setFont(new java.awt.Font("Dialog", 0, 12));
        b_stammdaten.setText("Stammdaten kurz");
        b_stammdaten.setToolTipText("übernimmt die Stammdaten (Name, Anschrift)");
        b_stammdaten.setFocusable(false);
        b_stammdaten.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_stammdatenActionPerformed(evt);
            }
        });

        jPanel1.add(b_stammdaten, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 150, -1));

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel3.setText("An");
        jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 120, -1, -1));

        // Kontakt wählen opens the contact dialog; a chosen contact is handled later in Datas.
        b_empfaenger.setFont(new java.awt.Font("Dialog", 0, 12));
        b_empfaenger.setText("Kontakt wählen");
        b_empfaenger.setToolTipText("");
        b_empfaenger.setFocusable(false);
        b_empfaenger.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_empfaengerActionPerformed(evt);
            }
        });

        jPanel1.add(b_empfaenger, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, 150, -1));

        jPanel1.add(jPanel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 720, -1, 50));

        jPanel1.add(jPanel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 670, -1, 40));

        // Preview of the header logo, filled by picCalc.showPic from the master-data buttons or
        // with the blank image by Neu.
        L_foto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        L_foto.setToolTipText("Kopf");
        L_foto.setPreferredSize(new java.awt.Dimension(260, 209));
        L_foto.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        L_foto.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jPanel1.add(L_foto, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 10, 110, 100));

        jPanel1.add(jPanel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 770, -1, 40));

        // E_kopf holds the header text and E_empfänger the recipient text. Both are read when a
        // slot is assigned and when a single label is printed.
        E_kopf.setToolTipText("");
        E_kopf.setBorder(new javax.swing.border.EtchedBorder());
        jPanel1.add(E_kopf, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 10, 278, 100));

        E_empfänger.setToolTipText("");
        E_empfänger.setBorder(new javax.swing.border.EtchedBorder());
        jPanel1.add(E_empfänger, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 118, 280, 100));

        // Stammdaten lang differs from Stammdaten kurz only in which address form of the master
        // data it copies into the header.
        b_stammdaten1.setFont(new java.awt.Font("Dialog", 0, 12));
        b_stammdaten1.setText("Stammdaten lang");
        b_stammdaten1.setToolTipText("übernimmt die Stammdaten (Name, Anschrift, Kontaktdaten)");
        b_stammdaten1.setFocusable(false);
        b_stammdaten1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_stammdaten1ActionPerformed(evt);
            }
        });

        jPanel1.add(b_stammdaten1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 150, -1));

        jTabbedPane1.addTab("Etikettendruck", jPanel1);

        // The editor tab sits at the top, the instructions and the page-print button on the left,
        // and the format tabs in the centre.
        jPanel4.add(jTabbedPane1, java.awt.BorderLayout.NORTH);

        jPanel5.setLayout(new java.awt.BorderLayout());

        jPanel4.add(jPanel5, java.awt.BorderLayout.SOUTH);

        jPanel10.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel10.setPreferredSize(new java.awt.Dimension(250, 10));
        // Seite drucken prints whichever sheet tab, 8 or 10 per page, is currently selected.
        b_druckSeite.setFont(new java.awt.Font("Dialog", 0, 12));
        b_druckSeite.setText("Seite drucken");
        b_druckSeite.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_druckSeite.setToolTipText("");
        b_druckSeite.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_druckSeite.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        b_druckSeite.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druckSeiteActionPerformed(evt);
            }
        });

        jPanel10.add(b_druckSeite, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, 140, -1));

        jLabel4.setText("Linksklick auf Etikett in Seitenübersicht,");
        jPanel10.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        jLabel5.setText("um Etikett zuzuweisen");
        jPanel10.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, -1, -1));

        jLabel6.setText("Rechtsklick zum Entfernen");
        jPanel10.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, -1, -1));

        jPanel4.add(jPanel10, java.awt.BorderLayout.WEST);

        jPanel12.setLayout(new java.awt.BorderLayout());

        panel8.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel8.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The thick border outlines the sheet. Each cell inside is a text area that shows the
        // recipient of its slot.
        jPanel8.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 3));
        // Cells are read-only, so their text changes only through the left and right clicks
        // handled further down.
        e8_0.setEditable(false);
        e8_0.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        // Only the 8-per-page cells get this inner margin; the 10-per-page cells keep the default.
        e8_0.setMargin(new java.awt.Insets(30, 30, 10, 10));
        e8_0.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e8_0MouseClicked(evt);
            }
        });

        // 8-per-page grid: columns at x = 10 and 190, rows 120 apart starting at y = 10, and each
        // cell 170 by 110.
        jPanel8.add(e8_0, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 170, 110));

        e8_1.setEditable(false);
        e8_1.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        e8_1.setMargin(new java.awt.Insets(30, 30, 10, 10));
        e8_1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e8_1MouseClicked(evt);
            }
        });

        jPanel8.add(e8_1, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 10, 170, 110));

        e8_2.setEditable(false);
        e8_2.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        e8_2.setMargin(new java.awt.Insets(30, 30, 10, 10));
        e8_2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e8_2MouseClicked(evt);
            }
        });

        jPanel8.add(e8_2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, 170, 110));

        e8_3.setEditable(false);
        e8_3.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        e8_3.setMargin(new java.awt.Insets(30, 30, 10, 10));
        e8_3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e8_3MouseClicked(evt);
            }
        });

        jPanel8.add(e8_3, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 130, 170, 110));

        e8_4.setEditable(false);
        e8_4.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        e8_4.setMargin(new java.awt.Insets(30, 30, 10, 10));
        e8_4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e8_4MouseClicked(evt);
            }
        });

        jPanel8.add(e8_4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 250, 170, 110));

        e8_5.setEditable(false);
        e8_5.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        e8_5.setMargin(new java.awt.Insets(30, 30, 10, 10));
        e8_5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e8_5MouseClicked(evt);
            }
        });

        jPanel8.add(e8_5, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 250, 170, 110));

        e8_6.setEditable(false);
        e8_6.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        e8_6.setMargin(new java.awt.Insets(30, 30, 10, 10));
        e8_6.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e8_6MouseClicked(evt);
            }
        });

        jPanel8.add(e8_6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 370, 170, 110));

        e8_7.setEditable(false);
        e8_7.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        e8_7.setMargin(new java.awt.Insets(30, 30, 10, 10));
        e8_7.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e8_7MouseClicked(evt);
            }
        });

        jPanel8.add(e8_7, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 370, 170, 110));

        panel8.add(jPanel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 10, 370, 490));

        formatTabbedPane.addTab("8 pro Seite", panel8);

        panel10.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel11.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel11.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 3));
        e10_0.setEditable(false);
        e10_0.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        e10_0.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e10_0MouseClicked(evt);
            }
        });

        // 10-per-page grid: columns at x = 10 and 190, rows 90 apart starting at y = 20, and each
        // cell 170 by 80. The areas are created out of index order, but each one is placed by its
        // index.
        jPanel11.add(e10_0, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 170, 80));

        e10_2.setEditable(false);
        e10_2.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        e10_2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e10_2MouseClicked(evt);
            }
        });

        jPanel11.add(e10_2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 170, 80));

        e10_6.setEditable(false);
        e10_6.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        e10_6.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e10_6MouseClicked(evt);
            }
        });

        jPanel11.add(e10_6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 290, 170, 80));

        e10_8.setEditable(false);
        e10_8.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        e10_8.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e10_8MouseClicked(evt);
            }
        });

        jPanel11.add(e10_8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 380, 170, 80));

        e10_4.setEditable(false);
        e10_4.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        e10_4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e10_4MouseClicked(evt);
            }
        });

        jPanel11.add(e10_4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 200, 170, 80));

        e10_1.setEditable(false);
        e10_1.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        e10_1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e10_1MouseClicked(evt);
            }
        });

        jPanel11.add(e10_1, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 20, 170, 80));

        e10_7.setEditable(false);
        e10_7.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        e10_7.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e10_7MouseClicked(evt);
            }
        });

        jPanel11.add(e10_7, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 290, 170, 80));

        e10_5.setEditable(false);
        e10_5.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        e10_5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e10_5MouseClicked(evt);
            }
        });

        jPanel11.add(e10_5, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 200, 170, 80));

        e10_9.setEditable(false);
        e10_9.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        e10_9.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e10_9MouseClicked(evt);
            }
        });

        jPanel11.add(e10_9, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 380, 170, 80));

        e10_3.setEditable(false);
        e10_3.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        e10_3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                e10_3MouseClicked(evt);
            }
        });

        jPanel11.add(e10_3, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 110, 170, 80));

        panel10.add(jPanel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 10, 370, 490));

        formatTabbedPane.addTab("10 pro Seite", panel10);

        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The single-label tab prints the editor content directly and uses no slot.
        jPanel2.setBorder(new javax.swing.border.TitledBorder("Druck - Format Einzeletikett"));
        b_druckA7.setFont(new java.awt.Font("Dialog", 0, 12));
        b_druckA7.setText("A7");
        b_druckA7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_druckA7.setToolTipText("");
        b_druckA7.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_druckA7.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        b_druckA7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druckA7ActionPerformed(evt);
            }
        });

        jPanel2.add(b_druckA7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 130, -1));

        b_druckA8.setFont(new java.awt.Font("Dialog", 0, 12));
        b_druckA8.setText("A8");
        b_druckA8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_druckA8.setToolTipText("");
        b_druckA8.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_druckA8.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        b_druckA8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druckA8ActionPerformed(evt);
            }
        });

        jPanel2.add(b_druckA8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 130, -1));

        b_druckA6.setFont(new java.awt.Font("Dialog", 0, 12));
        b_druckA6.setText("A6");
        b_druckA6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_druckA6.setToolTipText("");
        b_druckA6.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_druckA6.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        b_druckA6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druckA6ActionPerformed(evt);
            }
        });

        jPanel2.add(b_druckA6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 130, -1));

        formatTabbedPane.addTab("Einzeletikett", jPanel2);

        jPanel12.add(formatTabbedPane, java.awt.BorderLayout.WEST);

        jPanel4.add(jPanel12, java.awt.BorderLayout.CENTER);

        // The whole form sits in a scroll pane, so every part can still be reached when the frame
        // is smaller than its preferred size.
        jScrollPane2.setViewportView(jPanel4);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

/**
 * Loads the master data and puts its long address form (name, address and contact details, per the
 * tooltip) into the header. It then takes over the master-data logo path and shows that image in
 * the preview.
 */
private void b_stammdaten1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_stammdaten1ActionPerformed
    stammdatenKl s = new stammdatenKl(dbcon);
        E_kopf.setText(s.getAnschriftLang());
        // Slots assigned by later left clicks copy this path, and getDruckreport prints it for
        // single labels.
        aktuellerPath=s.logo;
        picCalc.showPic(s.logo, L_foto);
}//GEN-LAST:event_b_stammdaten1ActionPerformed

/**
 * A left click stores a copy of the editor content in slot 9 of the 10-sheet, the right cell of
 * the fifth row at (190, 380). A right click replaces the slot with an empty label. Any other
 * button, such as the middle one, leaves the slot unchanged.
 */
private void e10_9MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e10_9MouseClicked
    // BUTTON1 is the left and BUTTON3 the right mouse button, matching the instructions shown
    // beside the sheet.
    if (evt.getButton() == evt.BUTTON1) {
        eti10[9] = setEtikett(e10_9);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti10[9] = delEtikett(e10_9);
    }
}//GEN-LAST:event_e10_9MouseClicked

/**
 * Slot 8 of the 10-sheet: left cell of the fifth row at (10, 380).
 */
private void e10_8MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e10_8MouseClicked
    if (evt.getButton() == evt.BUTTON1) {
        eti10[8] = setEtikett(e10_8);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti10[8] = delEtikett(e10_8);
    }
}//GEN-LAST:event_e10_8MouseClicked

/**
 * Slot 7 of the 10-sheet: right cell of the fourth row at (190, 290).
 */
private void e10_7MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e10_7MouseClicked
    if (evt.getButton() == evt.BUTTON1) {
        eti10[7] = setEtikett(e10_7);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti10[7] = delEtikett(e10_7);
    }
}//GEN-LAST:event_e10_7MouseClicked

/**
 * Slot 6 of the 10-sheet: left cell of the fourth row at (10, 290).
 */
private void e10_6MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e10_6MouseClicked
    if (evt.getButton() == evt.BUTTON1) {
        eti10[6] = setEtikett(e10_6);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti10[6] = delEtikett(e10_6);
    }
}//GEN-LAST:event_e10_6MouseClicked

/**
 * Slot 5 of the 10-sheet: right cell of the third row at (190, 200).
 */
private void e10_5MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e10_5MouseClicked
    if (evt.getButton() == evt.BUTTON1) {
        eti10[5] = setEtikett(e10_5);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti10[5] = delEtikett(e10_5);
    }
}//GEN-LAST:event_e10_5MouseClicked

/**
 * Slot 4 of the 10-sheet: left cell of the third row at (10, 200).
 */
private void e10_4MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e10_4MouseClicked
    if (evt.getButton() == evt.BUTTON1) {
        eti10[4] = setEtikett(e10_4);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti10[4] = delEtikett(e10_4);
    }
}//GEN-LAST:event_e10_4MouseClicked

/**
 * Slot 3 of the 10-sheet: right cell of the second row at (190, 110).
 */
private void e10_3MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e10_3MouseClicked
    if (evt.getButton() == evt.BUTTON1) {
        eti10[3] = setEtikett(e10_3);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti10[3] = delEtikett(e10_3);
    }
}//GEN-LAST:event_e10_3MouseClicked

/**
 * Slot 2 of the 10-sheet: left cell of the second row at (10, 110).
 */
private void e10_2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e10_2MouseClicked
    if (evt.getButton() == evt.BUTTON1) {
        eti10[2] = setEtikett(e10_2);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti10[2] = delEtikett(e10_2);
    }
}//GEN-LAST:event_e10_2MouseClicked

/**
 * Slot 1 of the 10-sheet: right cell of the top row at (190, 20).
 */
private void e10_1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e10_1MouseClicked
    if (evt.getButton() == evt.BUTTON1) {
        eti10[1] = setEtikett(e10_1);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti10[1] = delEtikett(e10_1);
    }
}//GEN-LAST:event_e10_1MouseClicked

/**
 * Slot 0 of the 10-sheet: left cell of the top row at (10, 20).
 */
private void e10_0MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e10_0MouseClicked
    if (evt.getButton() == evt.BUTTON1) {
        eti10[0] = setEtikett(e10_0);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti10[0] = delEtikett(e10_0);
    }
}//GEN-LAST:event_e10_0MouseClicked

/**
 * Slot 7 of the 8-sheet: right cell of the fourth row at (190, 370), with the same click rules as
 * the 10-sheet cells.
 */
private void e8_7MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e8_7MouseClicked
    if (evt.getButton() == evt.BUTTON1) {
        eti8[7] = setEtikett(e8_7);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti8[7] = delEtikett(e8_7);
    }
}//GEN-LAST:event_e8_7MouseClicked

/**
 * Slot 6 of the 8-sheet: left cell of the fourth row at (10, 370).
 */
private void e8_6MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e8_6MouseClicked
    if (evt.getButton() == evt.BUTTON1) {
        eti8[6] = setEtikett(e8_6);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti8[6] = delEtikett(e8_6);
    }
}//GEN-LAST:event_e8_6MouseClicked

/**
 * Slot 5 of the 8-sheet: right cell of the third row at (190, 250).
 */
private void e8_5MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e8_5MouseClicked
    if (evt.getButton() == evt.BUTTON1) {
        eti8[5] = setEtikett(e8_5);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti8[5] = delEtikett(e8_5);
    }
}//GEN-LAST:event_e8_5MouseClicked

/**
 * Slot 4 of the 8-sheet: left cell of the third row at (10, 250).
 */
private void e8_4MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e8_4MouseClicked
    if (evt.getButton() == evt.BUTTON1) {
        eti8[4] = setEtikett(e8_4);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti8[4] = delEtikett(e8_4);
    }
}//GEN-LAST:event_e8_4MouseClicked

/**
 * Slot 3 of the 8-sheet: right cell of the second row at (190, 130).
 */
private void e8_3MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e8_3MouseClicked
    if (evt.getButton() == evt.BUTTON1) {
        eti8[3] = setEtikett(e8_3);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti8[3] = delEtikett(e8_3);
    }
}//GEN-LAST:event_e8_3MouseClicked

/**
 * Slot 2 of the 8-sheet: left cell of the second row at (10, 130).
 */
private void e8_2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e8_2MouseClicked
    if (evt.getButton() == evt.BUTTON1) {
        eti8[2] = setEtikett(e8_2);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti8[2] = delEtikett(e8_2);
    }
}//GEN-LAST:event_e8_2MouseClicked

/**
 * Slot 1 of the 8-sheet: right cell of the top row at (190, 10).
 */
private void e8_1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e8_1MouseClicked
    if (evt.getButton() == evt.BUTTON1) {
        eti8[1] = setEtikett(e8_1);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti8[1] = delEtikett(e8_1);
    }
}//GEN-LAST:event_e8_1MouseClicked

/**
 * Builds one print job for the sheet shown in formatTabbedPane. For each slot it fills fields
 * named e<i>abs, e<i>empf and e<i>logo; for example, slot 3 yields e3abs, e3empf and e3logo. When
 * the single-label tab is selected, neither branch matches and nothing is printed.
 */
private void b_druckSeiteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_druckSeiteActionPerformed
    // manager must already be set through setManager, because its main frame is dereferenced here.
    print p = new print(manager.mainframe);
        if (formatTabbedPane.getSelectedComponent() == panel8) {
            for (int i = 0; i < 8; i++) {
                // The null check covers the state before init has run. After init every slot is
                // non-null, so empty slots still pass their empty header and recipient text.
                if (eti8[i] != null) {
                    p.setValue("e" + i + "abs", eti8[i].absender);
                    p.setValue("e" + i + "empf", eti8[i].empfaenger);
                    // The validated path is written back into the slot, so a later print starts
                    // from the validated value.
                    eti8[i].logo = staticFkt.validateFile(eti8[i].logo);
                    // Sheet labels convert the stored path with staticFkt.replacePath(FROMDB,
                    // ...), whereas getDruckreport only swaps '*' for a backslash.
                    p.setValue("e" + i + "logo", staticFkt.replacePath(staticFkt.FROMDB, eti8[i].logo),true);

                }
            }
            p.showReport(new JTable(), "/Kita/reportvorlagen/etiketten8.xml");
        } else if (formatTabbedPane.getSelectedComponent() == panel10) {
            for (int i = 0; i < 10; i++) {
                if (eti10[i] != null) {
                    p.setValue("e" + i + "abs", eti10[i].absender);
                    p.setValue("e" + i + "empf", eti10[i].empfaenger);
                    eti10[i].logo = staticFkt.validateFile(eti10[i].logo);
                    p.setValue("e" + i + "logo", staticFkt.replacePath(staticFkt.FROMDB, eti10[i].logo),true);
                }
            }

            p.showReport(new JTable(), "/Kita/reportvorlagen/etiketten10.xml");
        }
}//GEN-LAST:event_b_druckSeiteActionPerformed

/**
 * Slot 0 of the 8-sheet: left cell of the top row at (10, 10).
 */
private void e8_0MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_e8_0MouseClicked
    if (evt.getButton() == evt.BUTTON1) {
        eti8[0] = setEtikett(e8_0);
    } else if (evt.getButton() == evt.BUTTON3) {
        eti8[0] = delEtikett(e8_0);
    }
}//GEN-LAST:event_e8_0MouseClicked

/**
 * Prints one A8 label from the editor content. The A6 and A7 handlers differ only in the template
 * path they pass.
 */
private void b_druckA8ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_druckA8ActionPerformed
    print p = getDruckreport();
    p.showReport(new JTable(), "/Kita/reportvorlagen/etikettA8.xml");
}//GEN-LAST:event_b_druckA8ActionPerformed

/**
 * Replaces every slot of both sheets with an empty etikettKl, so the print loops find no null slot
 * afterwards. Because setDBConnection calls it, each new connection discards all assigned labels,
 * while the preview cells keep whatever text they show.
 */
private void init() {
    for (int i = 0; i < 8; i++) {
        eti8[i] = new etikettKl();

    }
    for (int i = 0; i < 10; i++) {
        eti10[i] = new etikettKl();

    }
}

/**
 * Clears the clicked cell and returns a new empty etikettKl for the caller to store. The slot's
 * header, recipient and logo all become empty strings.
 */
private etikettKl delEtikett(JTextArea ta) {
    etikettKl e = new etikettKl();
    ta.setText("");
    return e;
}

/**
 * Copies the editor into a new etikettKl: header text, recipient text and current logo path. The
 * cell shows only the recipient. Since the copy is taken at click time, later edits in the editor
 * leave labels already placed unchanged. The same content can fill several cells by clicking each
 * of them.
 */
private etikettKl setEtikett(JTextArea ta) {
    etikettKl e = new etikettKl();
    e.absender = E_kopf.getText();
    e.empfaenger = E_empfänger.getText();
    e.logo = aktuellerPath;
    ta.setText(e.empfaenger);
    return e;
}

/**
 * Prints one A6 label from the editor content through the A6 template.
 */
private void b_druckA6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_druckA6ActionPerformed
    print p = getDruckreport();
    p.showReport(new JTable(), "/Kita/reportvorlagen/etikettA6.xml");
}//GEN-LAST:event_b_druckA6ActionPerformed

/**
 * Prints one A7 label from the editor content through the A7 template.
 */
private void b_druckA7ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_druckA7ActionPerformed
    print p = getDruckreport();
    p.showReport(new JTable(), "/Kita/reportvorlagen/etikettA7.xml");
}//GEN-LAST:event_b_druckA7ActionPerformed

/**
 * Prepares a print job for a single label from the editor, not from any slot. The logo path is
 * validated and written back to aktuellerPath first. Every '*' in it then becomes a backslash; for
 * example, bilder*logo.gif becomes bilder\logo.gif. Callers only add the template path and show
 * the report.
 */
private print getDruckreport() {
    print p = new print(manager.mainframe);
    aktuellerPath = staticFkt.validateFile(aktuellerPath);
    p.setValue("logo", aktuellerPath.replace('*', '\\'), true);
    p.setValue("absender", E_kopf.getText());
    p.setValue("empfaenger", E_empfänger.getText());
    return p;

}

/**
 * Opens the contact dialog by its class name with this frame as the receiver. Datas handles a
 * contact id that comes back with type kontakt.
 */
private void b_empfaengerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_empfaengerActionPerformed
    manager.openDialogToSend("Kita.Kitadb.adress.dialoge.eingabeDLG", this);
}//GEN-LAST:event_b_empfaengerActionPerformed

/**
 * Works like Stammdaten lang but puts the short address form (name and address, per the tooltip)
 * into the header.
 */
private void b_stammdatenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_stammdatenActionPerformed
    stammdatenKl s = new stammdatenKl(dbcon);
    E_kopf.setText(s.getAnschrift());
    aktuellerPath=s.logo;
    picCalc.showPic(s.logo, L_foto);
}//GEN-LAST:event_b_stammdatenActionPerformed

/**
 * Resets the editor for a new label: both texts become empty, and the blank image becomes both the
 * preview and the logo path, so slots assigned next carry that image. Slots already assigned keep
 * their content.
 */
private void B_neuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_neuActionPerformed
    E_kopf.setText("");
    E_empfänger.setText("");
    aktuellerPath = "/bilder/leer.gif";
    L_foto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/leer.gif")));
}//GEN-LAST:event_B_neuActionPerformed



    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton B_neu;
    private javax.swing.JTextArea E_empfänger;
    private javax.swing.JTextArea E_kopf;
    private javax.swing.JLabel L_foto;
    private javax.swing.JButton b_druckA6;
    private javax.swing.JButton b_druckA7;
    private javax.swing.JButton b_druckA8;
    private javax.swing.JButton b_druckSeite;
    private javax.swing.JButton b_empfaenger;
    private javax.swing.JButton b_stammdaten;
    private javax.swing.JButton b_stammdaten1;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JTextArea e10_0;
    private javax.swing.JTextArea e10_1;
    private javax.swing.JTextArea e10_2;
    private javax.swing.JTextArea e10_3;
    private javax.swing.JTextArea e10_4;
    private javax.swing.JTextArea e10_5;
    private javax.swing.JTextArea e10_6;
    private javax.swing.JTextArea e10_7;
    private javax.swing.JTextArea e10_8;
    private javax.swing.JTextArea e10_9;
    private javax.swing.JTextArea e8_0;
    private javax.swing.JTextArea e8_1;
    private javax.swing.JTextArea e8_2;
    private javax.swing.JTextArea e8_3;
    private javax.swing.JTextArea e8_4;
    private javax.swing.JTextArea e8_5;
    private javax.swing.JTextArea e8_6;
    private javax.swing.JTextArea e8_7;
    private javax.swing.JTabbedPane formatTabbedPane;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel panel10;
    private javax.swing.JPanel panel8;
    // End of variables declaration//GEN-END:variables
private workSpaceControler manager;
private comInterf sender;
private WaitingDlg wdlg=null;

    /**
     * Always returns the fixed group name Verwaltung.
     */
    public String getGroup() {
        return "Verwaltung";

    }

    public int getIndex() {
        return index;

    }

    /**
     * All three rights are ignored, so the dialog behaves the same for every access level.
     */
    public void setAcces(boolean read, boolean write, boolean delete) {

    }

    /**
     * Besides storing the connection, this is the call that makes the slot arrays non-null;
     * calling it again empties every assigned slot.
     */
    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
        init();
        
    }

    /**
     * Stored only so that getIndex can return it.
     */
    public void setIndex(int ind) {
        this.index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {
        this.manager = wkspcl;
    }

    /**
     * Has an empty body, so an update by key leaves the dialog unchanged.
     */
    public void updateDLG(String schlüssel) {

        
    }

 
    public void setSender(comInterf send) {
        this.sender=send;

    }

    /**
     * Has an empty body, like the keyed variant.
     */
    public void updateDLG() {
        
    }

    /**
     * Handles values sent back from other dialogs and acts only on the type kontakt, matched
     * regardless of case (Kontakt and KONTAKT both match). The frame comes to the front first,
     * even if the lookup then fails. datas is parsed as the contact id, and that contact's address
     * replaces the recipient text. A non-numeric id or any exception during loading is caught, and
     * the recipient keeps its previous text.
     */
    public void Datas(String typ, String datas) {
        if(typ.compareToIgnoreCase("kontakt")==0){
            this.toFront();
            try {
                adressKl a = get.getAdresseById(dbcon, Integer.parseInt(datas));
                E_empfänger.setText(a.getAnschrift(dbcon));
                
            } catch (Exception e) {

            }


        }
    }

    /**
     * Has an empty body; nothing is prepared before values are received.
     */
    public void modtoRecive() {
     
    }

}
