/*
 * Builds a DTAUS bank exchange file for direct debits or credits from address records that have an
 * amount due, and shows those records in a table. setDBConnection has to come first: it stores the
 * connection, fills the sender account fields from v_config and calls updateDLG, which loads the
 * table with the same query later used for the file. Pressing Erstellen saves the sender fields,
 * passes them and the query result to dtaus2Kl, and writes files only if dtaus2Kl reports no
 * errors. In that case it writes the exchange file, a cover sheet and a protocol side by side, and
 * can then move the due date forward on each record it included.
 */
package Kita.Kitadb.DTAUS;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.comboKl;
import Kita.Kitadb.adress.klassen.dbAccess;
import Kita.Kitadb.adress.klassen.staticFkt;
import Kita.Kitadb.adress.klassen.tools;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.sql.Date;
import java.util.LinkedList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class dtaus extends javax.swing.JInternalFrame  implements comInterf ,dialogDispet, accesControl {
    
    /**
     * Connection set by setDBConnection; it is used by the table, the config save and the file
     * build, so a create before that call has no connection to use.
     */
    private sqlControl dbcon;
    private JTable TB_dtaus;
    private JPanel ausgangsrechnungPanel;
    private javax.swing.JButton b_dateiwahl;
    private javax.swing.JButton b_erstellen;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.ButtonGroup buttonGroup4;
    private JCheckBox ch_setfaellig;
    private JTextField e_ausfuehrdatum;
    private JTextField e_blz;
    private JTextField e_erstelldatum;
    private JTextField e_kontoinhaber;
    private JTextField e_kontonr;
    private JTextField e_zieldatei;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private JTabbedPane jTabbedPane1;
    private JRadioButton rad_gut;
    private JRadioButton rad_last;
    /**
     * Window index assigned through setIndex and returned by getIndex.
     */
    private int index;
    private workSpaceControler manager;
    private comInterf sender;
    /**
     * Table loader rebuilt on every updateDLG call, keyed on the id column.
     */
    private tableData TD_dtaus;

    /** Creates new form dtaus */
    public dtaus() {
        initComponents();
        // Every selection change in the table is passed to rowSelected.
        TB_dtaus.getSelectionModel().addListSelectionListener(new ListSelectionListener() {public void valueChanged(ListSelectionEvent evt) {rowSelected();}});
        // Only one table row can be selected at a time.
        TB_dtaus.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);        
    }
    
    private void initComponents()
    {
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        buttonGroup4 = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanel4 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_dtaus = new javax.swing.JTable();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        ausgangsrechnungPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel6 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        e_kontonr = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        e_blz = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        e_kontoinhaber = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        e_ausfuehrdatum = new javax.swing.JTextField();
        jPanel8 = new javax.swing.JPanel();
        rad_last = new javax.swing.JRadioButton();
        rad_gut = new javax.swing.JRadioButton();
        e_erstelldatum = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jPanel10 = new javax.swing.JPanel();
        b_erstellen = new javax.swing.JButton();
        jLabel15 = new javax.swing.JLabel();
        e_zieldatei = new javax.swing.JTextField();
        b_dateiwahl = new javax.swing.JButton();
        ch_setfaellig = new javax.swing.JCheckBox();
        jLabel7 = new javax.swing.JLabel();

        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setTitle("DTAUS");
        // Closing only hides the frame, so typed values and the loaded table survive until it is
        // shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel2.setLayout(new java.awt.BorderLayout());

        // Placeholder model with one empty row under the six visible headers.
        TB_dtaus.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null}
            },
            new String [] {
                "Nr.", "Firma", "Name", "Fällig", "Betrag", "Verwendungszweck"
            }
        ) {
            // One flag per column and all are false, so no cell can be edited in the table.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Mouse clicks go to TB_dtausMouseClicked, which acts only on double clicks.
        TB_dtaus.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_dtausMouseClicked(evt);
            }
        });

        jScrollPane1.setViewportView(TB_dtaus);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel2, java.awt.BorderLayout.CENTER);

        // AbsoluteLayout places every child at the fixed pixel position and size given in its
        // AbsoluteConstraints.
        ausgangsrechnungPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        ausgangsrechnungPanel.setPreferredSize(new java.awt.Dimension(880, 220));
        ausgangsrechnungPanel.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 240, -1, 60));

        ausgangsrechnungPanel.add(jPanel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 720, -1, 50));

        ausgangsrechnungPanel.add(jPanel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 670, -1, 40));

        ausgangsrechnungPanel.add(jPanel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 770, -1, 40));

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setBorder(new javax.swing.border.TitledBorder("Auftraggeberdaten"));
        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel4.setText("Kontonr.");
        jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        e_kontonr.setToolTipText("");
        // The focus order runs Kontoinhaber, Kontonr., BLZ, then Ausführungsdatum.
        e_kontonr.setNextFocusableComponent(e_blz);
        e_kontonr.setBorder(new javax.swing.border.EtchedBorder());
        jPanel1.add(e_kontonr, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 40, 140, -1));

        jLabel5.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel5.setText("BLZ");
        jPanel1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 40, -1));

        e_blz.setToolTipText("");
        e_blz.setNextFocusableComponent(e_ausfuehrdatum);
        e_blz.setBorder(new javax.swing.border.EtchedBorder());
        jPanel1.add(e_blz, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 60, 140, -1));

        jLabel8.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel8.setText("Kontoinhaber");
        jPanel1.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        e_kontoinhaber.setToolTipText("");
        e_kontoinhaber.setNextFocusableComponent(e_kontonr);
        e_kontoinhaber.setBorder(new javax.swing.border.EtchedBorder());
        e_kontoinhaber.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                e_kontoinhaberKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_kontoinhaberKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                e_kontoinhaberKeyTyped(evt);
            }
        });

        jPanel1.add(e_kontoinhaber, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, 450, -1));

        jLabel10.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel10.setText("Ausführungsdatum");
        jPanel1.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 60, -1, -1));

        e_ausfuehrdatum.setToolTipText("");
        e_ausfuehrdatum.setBorder(new javax.swing.border.EtchedBorder());
        jPanel1.add(e_ausfuehrdatum, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 60, 140, -1));

        jPanel8.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel8.setBorder(new javax.swing.border.TitledBorder("Auftragsart"));
        // Lastschrift is preselected, and both buttons share buttonGroup3, so selecting one clears
        // the other.
        rad_last.setSelected(true);
        rad_last.setText("Lastschrift");
        buttonGroup3.add(rad_last);
        jPanel8.add(rad_last, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        rad_gut.setText("Gutschrift");
        buttonGroup3.add(rad_gut);
        jPanel8.add(rad_gut, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        jPanel1.add(jPanel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 100, 90));

        // The creation date is filled by code in updateDLG and cannot be typed by the user.
        e_erstelldatum.setEditable(false);
        e_erstelldatum.setToolTipText("");
        e_erstelldatum.setNextFocusableComponent(e_blz);
        e_erstelldatum.setBorder(new javax.swing.border.EtchedBorder());
        jPanel1.add(e_erstelldatum, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 40, 140, -1));

        jLabel16.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel16.setText("Erstellungsdatum");
        jPanel1.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 40, -1, -1));

        jLabel2.setText("optional");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 60, -1, -1));

        jPanel10.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel10.setBorder(new javax.swing.border.TitledBorder("Datei erstellen"));
        b_erstellen.setText("Erstellen");
        b_erstellen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_erstellenActionPerformed(evt);
            }
        });

        jPanel10.add(b_erstellen, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 40, 120, 30));

        jLabel15.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel15.setText("Zieldatei");
        jPanel10.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 110, -1));

        e_zieldatei.setToolTipText("");
        e_zieldatei.setBorder(new javax.swing.border.EtchedBorder());
        jPanel10.add(e_zieldatei, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 350, -1));

        b_dateiwahl.setText("Ziel wählen");
        b_dateiwahl.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_dateiwahlActionPerformed(evt);
            }
        });

        jPanel10.add(b_dateiwahl, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 40, 100, 30));

        // This box is read only at the end of a successful create, after all three files are
        // written.
        ch_setfaellig.setText("Fälligkeitsdaten nach Schreiben der Datei vorsetzen");
        jPanel10.add(ch_setfaellig, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, -1, -1));

        // Tells the user the file name the bank expects; the code itself writes to whatever path
        // is in e_zieldatei.
        jLabel7.setText("erforderlicher Dateiname zur Einreichung bei der Bank: DTAUS0.txt");
        jPanel10.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, -1, -1));

        jPanel1.add(jPanel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 90, 610, 90));

        ausgangsrechnungPanel.add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 740, 190));

        jTabbedPane1.addTab("DTAUS", ausgangsrechnungPanel);

        jPanel4.add(jTabbedPane1, java.awt.BorderLayout.NORTH);

        jScrollPane2.setViewportView(jPanel4);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Opens a save dialog and copies the chosen file's path into the target field; on cancel the
     * field keeps its current text.
     */
    private void b_dateiwahlActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        int x = fc.showSaveDialog(this);
        if (x == JFileChooser.APPROVE_OPTION) {
            if (fc.getSelectedFile() != null) {
                e_zieldatei.setText(fc.getSelectedFile() + "");
            }
        }
    }

    private void e_kontoinhaberKeyReleased(KeyEvent evt) {
        // Runs after each key release, so the character just typed is already in the field when
        // its length is checked against 54.
        checkLength(e_kontoinhaber,54);
    }

    private void e_kontoinhaberKeyTyped(KeyEvent evt) {
        
    }

    private void e_kontoinhaberKeyPressed(KeyEvent evt) {
        
    }

    /**
     * The field is left unchanged while its text has no more than max characters.
     */
    private void checkLength(JTextField tf, int max) {
        String txt = tf.getText();
        if (txt.length() > max) {
            txt = txt.substring(0,27);
            tf.setText(txt);
        }
    }

    /**
     * Runs the whole create step in this order: save the sender config, build the DTAUS data, and
     * only on zero errors write the exchange file, the cover sheet and the protocol, then
     * optionally move due dates forward.
     */
    private void b_erstellenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_erstellenActionPerformed
        // SAVE DTAUS DATA to DB 
        dbAccess.saveDTAUSconfig(dbcon, e_kontoinhaber.getText(), e_kontonr.getText(), e_blz.getText());
        
        dtaus2Kl dtaus = new dtaus2Kl();
        // The lk flag is true for a direct debit (Lastschrift) and false for a credit
        // (Gutschrift).
        if (rad_last.isSelected()) dtaus.lk = true;
        else if (rad_gut.isSelected()) dtaus.lk = false;
        // The sender name, account and bank code are taken from the form at the moment of the
        // click, and are the same values that were just saved to the config.
        dtaus.kontoinhaberAbs = e_kontoinhaber.getText();
        dtaus.kontonrAbs = e_kontonr.getText();
        dtaus.blzAbs = e_blz.getText();
        // Both dates are parsed from the form text by tools.parseDate; the creation date is the
        // one updateDLG filled in.
        dtaus.erstelldatum = tools.parseDate(e_erstelldatum.getText());
        dtaus.ausfuehrdatum = tools.parseDate(e_ausfuehrdatum.getText());        
        // The query is run again here, so the file holds the records that are due at the time of
        // the click. These can differ from the rows that were loaded into the table earlier.
        dtaus.dtausList = dtaus2Kl.getDTAUSlist(dbcon, getSQLquery());
        // After makeDTAUS the code reads finalString, okList, the sums and the error fields from
        // the dtaus2Kl object.
        dtaus.makeDTAUS();
        // With any error no file is written at all and only the message is shown. The sender
        // config has already been saved by then.
        if (dtaus.errorcount > 0) {
            JOptionPane.showMessageDialog(null,dtaus.errorcount + " Fehler aufgetreten:\n" + dtaus.errormsg);
        } else {
            JFileChooser fChooser=new JFileChooser();
            try {
                  // Splits the target path at the platform separator. For example,
                  // C:\dta\DTAUS0.txt on Windows gives the parts C:, dta and DTAUS0.txt.
                  // String.replace works on literal text, and the marker has no regex characters,
                  // so split cuts exactly at the replaced separators.
                  String eingabe = e_zieldatei.getText().replace(java.io.File.separator,"SPLITCHAR");
        // Zielpfad an den Backslashes in seine Teile zerlegen
        String sprbegrez2[] = eingabe.split("SPLITCHAR");
        
        /* Vorbereitung: Leere fgnzn, damit neuer zusammen gesetzter Pfad geschrie-
          ben werden kann.*/
        String fgnzn=new String();
        //es wird der letzte Teil (welcher den Dateinamen enthalten muss) gesucht.
        String dateiname = sprbegrez2[sprbegrez2.length-1];
        // Verzeichnis ohne den Dateinamen wieder zusammensetzen
         for (int i=0;i<sprbegrez2.length-1;i++) {
            // Puts the folder back together with a trailing separator, C:\dta\ in the example. A
            // bare file name leaves this empty, so the two extra files go to the working
            // directory.
            fgnzn += sprbegrez2[i] + java.io.File.separator;
            }
                
                // The exchange file is written first, to the full path in the field, using the
                // bytes of finalString in the platform default charset.
                FileOutputStream fout=new FileOutputStream(e_zieldatei.getText());        
                fout.write(dtaus.finalString.getBytes());
                fout.flush();                                                
                fout.close();
                
                // okList holds the adressKl entries that made it into the file, and both extra
                // documents count and list them from it.
                LinkedList okList = dtaus.okList;
                /* BEGLEITZETTEL SCHREIBEN */
                FileWriter fw = new FileWriter(fgnzn + "Begleitzettel_" + dateiname);
                // The cover sheet is written as Begleitzettel_ plus the file name in the same
                // folder, for example C:\dta\Begleitzettel_DTAUS0.txt. Each of its lines ends in
                // CRLF.
                String begleitzettel = "";
                begleitzettel += "\r\nBegleitzettel\r\n";
                begleitzettel += "Belegloser Datenträgeraustausch\r\n";
                begleitzettel += "\r\nName der Datenträgeraustauschdatei: " + dateiname + "\r\n";
                begleitzettel += "Erstellungsdatum: " + e_erstelldatum.getText() + "\r\n";
                // The number of C records is the size of okList, and the total is sumBetragFloat
                // formatted to two decimals.
                begleitzettel += "Anzahl Datensätze C: " + okList.size() + "\r\n";
                begleitzettel += "Summe " + kitamain.waehrung + " der Datensätze C (Feld 12): " + tools.floatToString(dtaus.sumBetragFloat,2) + "\r\n";
                // The account-number and bank-code check sums come straight from dtaus2Kl.
                begleitzettel += "Kontrollsumme Kontonummern: " + dtaus.sumKonto + "\r\n";
                begleitzettel+= "Kontrollsumme Bankleitzahlen: " + dtaus.sumBlz + "\r\n";
                begleitzettel += "\r\n";
                begleitzettel += "Absender\r\n";
                begleitzettel += "Name: " + e_kontoinhaber.getText() + "\r\n";
                begleitzettel += "Kontonummer: " + e_kontonr.getText() + "\r\n";
                begleitzettel += "BLZ: " + e_blz.getText() + "\r\n";
                begleitzettel += "\r\n\r\n\r\n\r\n____________________\r\n";
                begleitzettel += "Datum, Unterschrift(en)";
                fw.write(begleitzettel);
                fw.flush();
                /* PROTOKOLL SCHREIBEN */
                fw = new FileWriter(fgnzn + "Protokoll_" + dateiname);
                // The protocol goes to Protokoll_ plus the file name in the same folder, and has a
                // header followed by one line per included record.
                String protokoll = "\r\nProtokoll über DTAUS\r\n";
                protokoll += "\r\nName der Datenträgeraustauschdatei: " + dateiname + "\r\n";
                protokoll += "Erstellungsdatum: " + e_erstelldatum.getText() + "\r\n";
                protokoll += "Anzahl Datensätze: " + okList.size() + "\r\n";
                protokoll += "Name: " + e_kontoinhaber.getText() + "\r\n";
                protokoll += "Kontonummer: " + e_kontonr.getText() + "\r\n";
                protokoll += "BLZ: " + e_blz.getText() + "\r\n\r\n";
                protokoll += "Summe " + kitamain.waehrung + ": " + tools.floatToString(dtaus.sumBetragFloat,2)+"\r\nDatensätze: " + okList.size() + "\r\n";
                // Each line shows name, first name, amount with two decimals and the currency,
                // then account and bank code in brackets.
                for (int i=0;i<okList.size();i++) {
                    adressKl a = (adressKl) okList.get(i);
                    protokoll += a.name + ", " + a.vorname + "\t\t" + gt.floatToString(a.betrag,2) + " " + kitamain.waehrung + "\t\t(" + a.konto + " / " + a.blz + ")\r\n";
                }
                fw.write(protokoll);
                fw.flush();            
                // This step runs only after all three files were written without an exception; any
                // exception jumps to the catch and leaves every due date unchanged.
                if (ch_setfaellig.isSelected()) {
                    // SET Faelligkeitsdatum if selected
                    for (int i=0;i<okList.size();i++) {
                         adressKl a = (adressKl) okList.get(i);
                         // Each included record updates its own due date through the connection.
                         a.faelligkeitVorstellen(dbcon);
                     }
                }
                JOptionPane.showMessageDialog(this,"Datei wurde geschrieben (" + okList.size() + " Datensätze)");
                } catch (Exception e) {
                    // Any exception thrown while splitting, writing or updating is shown with its
                    // message; files written before it stay on disk.
                    JOptionPane.showMessageDialog(this,"Fehler beim Schreiben der Datei / " + e.getMessage());
                }
        }
    }//GEN-LAST:event_b_erstellenActionPerformed

    /**
     * Returns the id of the comboKl at the box's selected index, or 0 when nothing is selected.
     * comboList must hold the entries in the same order as the box items.
     */
    private int getSelCombo(LinkedList comboList, JComboBox cbox) {
        int sel = cbox.getSelectedIndex();
        if (sel < 0) return 0;
        comboKl c = (comboKl) comboList.get(sel);
        return c.id;
    }

    /**
     * Removes every space character, not only the spaces at the ends.
     */
    private String removeSpace(String s) {
        return s.replace(" ","");
    }

    private print getDruckreport(int id) {
        
        return null;
    }

      private String getSQLquery() {
        // The date is put into the SQL as text; java.sql.Date prints as yyyy-mm-dd, so the
        // comparison with faellig uses that form.
        Date heute = tools.getAktuellesSqlDatum();
        // Selects the records whose amount is not zero and whose due date is today or earlier,
        // oldest first. The due date is shown as two-digit day, month and year, and the amount is
        // rounded to two places. The same string feeds both the table and the file build.
        String ret = "SELECT "
                    + "id, "
                    + "kontaktnr, "
                    + "firma, "
                    + "CONCAT(vorname, name), "
                    + "DATE_FORMAT(faellig,'%d.%m.%y'), "
                    + "ROUND(betrag,2), "
                    + "verwendungszweck "
                    + "FROM a_adress "
                    + "WHERE "
                    + "betrag<>0 AND faellig<='" + heute + "' "
                    + "ORDER BY faellig ASC" ;
        return ret;
     }

    /**
     * A double click switches to the DTAUS tab, where the sender fields are.
     */
    private void TB_dtausMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {jTabbedPane1.setSelectedComponent(ausgangsrechnungPanel);}        
    }

    /**
     * Sets both dates to today's date from staticFkt and clears the three sender fields.
     */
    private void resetTextFields() {
        e_erstelldatum.setText(staticFkt.getAktuellesDatum());
        e_ausfuehrdatum.setText(staticFkt.getAktuellesDatum());
        e_kontoinhaber.setText("");
        e_kontonr.setText("");
        e_blz.setText("");
    }
    
    ////////////////////////////////////////////////////////////////////////////
    //  abstract methods --> dialogDispet
    ////////////////////////////////////////////////////////////////////////////
    
    public String getGroup() {
        // Groups this window under Buchhaltung for the dispatcher.
        return "Buchhaltung";
    }
    
    public int getIndex() {
        return index;
    }
    
    ////////////////////////////////////////////////////////////////////////////
    //  abstract methods --> accesControl
    ////////////////////////////////////////////////////////////////////////////
    
    public void setAcces(boolean read, boolean write, boolean delete) {
        // Only the write flag is used here: it enables or disables the Erstellen button, while the
        // read and delete flags change nothing.
        b_erstellen.setEnabled(write);
    }
    
    ////////////////////////////////////////////////////////////////////////////
    //  abstract methods --> comInterface
    ////////////////////////////////////////////////////////////////////////////
    
    public void setDBConnection(sqlControl dbcon) {
        // Stores the connection, then prefills the sender fields from the first row of v_config.
        // If the view has no row, the fields keep their current text.
        this.dbcon=dbcon;
        dbcon.setQuery("SELECT * FROM v_config");
        dbcon.execSQL();
        if (dbcon.cursorNext()) {
            e_kontoinhaber.setText(dbcon.getResult("dtausname"));
            e_kontonr.setText(dbcon.getResult("dtauskonto"));
            e_blz.setText(dbcon.getResult("dtausblz"));
        }
        // Loads the table now that the connection is set.
        updateDLG();
    }
   
    public void setIndex(int ind) {
        this.index=ind;
    }
    
    public void setManager(workSpaceControler wkspcl) {
        this.manager=wkspcl;
    }
            
    public void updateDLG(String Sch) {
        
        
    }
    
    public void setSender(comInterf send) {
        this.sender=send;
    }
    
    public void Datas(String typ, String datas) {}
    
    public void modtoRecive() {}
    
    ////////////////////////////////////////////////////////////////////////////
    //  variabel methods --> 
    ////////////////////////////////////////////////////////////////////////////
    
    public void rowSelected() {}   
    
    /**
     * Sets the creation date to today, then builds a new tableData on the table with key id and
     * the due-records query, and loads it.
     */
    public void updateDLG() {        
        e_erstelldatum.setText(tools.getAktuellesDatum());
        TD_dtaus = new tableData(TB_dtaus, dbcon);
        TD_dtaus.setKey("id");
        TD_dtaus.setQuery(getSQLquery());
        TD_dtaus.update();    
    }
    
    public void updateDLG(int id) {
        
    }
    
    ////////////////////////////////////////////////////////////////////////////
    //  own methods --> 
    ////////////////////////////////////////////////////////////////////////////
    
    
    private WaitingDlg wdlg=null;
    
}
