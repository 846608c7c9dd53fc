/*
 * Collects postal addresses in the database table named by DB and exports them as a
 * semicolon-separated file. Addresses come in three ways: the contact and invoice dialogs, opened
 * through the manager, send an id back to Datas; the automatic button loads every invoice with
 * status 2 dated on or after the entered date. Each address is stored by saveSql as one multi-line
 * anschrift text, and updateDLG reloads the table after every change. setDBConnection must be
 * called before any button is used, because it supplies dbcon and builds TD_stampit, which
 * deletion needs.
 */
package Kita.Kitadb.adress.dialoge;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.dbAccess;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.rechnung.rechnungsKl;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.io.File;
import java.io.FileWriter;
import java.util.LinkedList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

public class stampit_scout extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    /** Creates new form stampit_scout */
    public stampit_scout() {
        initComponents();
        // Only one row can be selected, so the delete button always removes exactly the record the
        // user marked.
        TB_stampit.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        jPanel3 = new javax.swing.JPanel();
        p_o = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        e_file = new javax.swing.JTextField();
        e_ab_datum = new javax.swing.JTextField();
        b_autom = new javax.swing.JButton();
        b_rechnung = new javax.swing.JButton();
        b_export = new javax.swing.JButton();
        b_kontakt = new javax.swing.JButton();
        b_leeren = new javax.swing.JButton();
        b_loeschen = new javax.swing.JButton();
        b_dateiwahl = new javax.swing.JButton();
        p_u = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_stampit = new javax.swing.JTable();

        setClosable(true);
        // Closing only hides the frame, so the same instance and its list remain for when it is
        // shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("StampIt-Export");
        jPanel3.setLayout(new java.awt.BorderLayout());

        p_o.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        p_o.setPreferredSize(new java.awt.Dimension(270, 250));
        jLabel4.setText("ab Rechnungsdatum");
        p_o.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        jLabel3.setText("Dateiname:");
        p_o.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 290, 70, 20));

        e_file.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        p_o.add(e_file, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 310, 240, -1));

        e_ab_datum.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        p_o.add(e_ab_datum, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 20, 120, -1));

        b_autom.setText("autom. bezahlte einfügen");
        b_autom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_automActionPerformed(evt);
            }
        });

        p_o.add(b_autom, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 240, -1));

        b_rechnung.setText("aus Rechnung einfügen");
        b_rechnung.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_rechnungActionPerformed(evt);
            }
        });

        p_o.add(b_rechnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 240, -1));

        b_export.setText("Exportieren");
        b_export.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_exportActionPerformed(evt);
            }
        });

        p_o.add(b_export, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 340, 240, -1));

        b_kontakt.setText("aus Kontakten einfügen");
        b_kontakt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_kontaktActionPerformed(evt);
            }
        });

        p_o.add(b_kontakt, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, 240, -1));

        b_leeren.setText("Liste leeren");
        b_leeren.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_leerenActionPerformed(evt);
            }
        });

        p_o.add(b_leeren, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 240, -1));

        b_loeschen.setText("ausgewählten Datensatz entfernen");
        b_loeschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_loeschenActionPerformed(evt);
            }
        });

        p_o.add(b_loeschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 240, -1));

        b_dateiwahl.setText("Durchsuchen ...");
        b_dateiwahl.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_dateiwahlActionPerformed(evt);
            }
        });

        p_o.add(b_dateiwahl, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 290, 150, 20));

        jPanel3.add(p_o, java.awt.BorderLayout.WEST);

        p_u.setLayout(new java.awt.BorderLayout());

        // This one empty row and these columns only fill the table until updateDLG replaces the
        // contents with the stored records.
        TB_stampit.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null}
            },
            new String [] {
                "Name", "Straße", "Ort"
            }
        ) {
            // All three columns are read-only; the list is changed only through the buttons, never
            // by editing cells.
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane1.setViewportView(TB_stampit);

        p_u.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel3.add(p_u, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void b_dateiwahlActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_b_dateiwahlActionPerformed
        JFileChooser fc = new JFileChooser();
        // The path is only put into e_file when the user confirms; the export later reads the file
        // name from that field, so the user can also type it in by hand.
        int x = fc.showSaveDialog(this);
        if (x == JFileChooser.APPROVE_OPTION)
        {
            if (fc.getSelectedFile() != null)
            {
                e_file.setText("" + fc.getSelectedFile() + "");
            }
        }
    }//GEN-LAST:event_b_dateiwahlActionPerformed

    private void b_loeschenActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_b_loeschenActionPerformed
        // The table is only reloaded when delFromTable returns 1; any other result leaves the view
        // as it was.
        int x = dbAccess.delFromTable(dbcon, TB_stampit, TD_stampit, DB);
        if (x == 1)
        {
            updateDLG();
        }
    }//GEN-LAST:event_b_loeschenActionPerformed

    private void b_kontaktActionPerformed(java.awt.event.ActionEvent evt)
    { //GEN-FIRST:event_b_kontaktActionPerformed
        // This frame is passed as the receiver, so the chosen contact comes back through Datas
        // with type "kontakt".
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.eingabeDLG", this);
    } //GEN-LAST:event_b_kontaktActionPerformed

    private void b_rechnungActionPerformed(java.awt.event.ActionEvent evt)
    { //GEN-FIRST:event_b_rechnungActionPerformed
        // As with contacts, the chosen invoice comes back through Datas, here with type
        // "rechnung".
        manager.openDialogToSend("Kita.Kitadb.rechnung.rechnungsDialog", this);
    } //GEN-LAST:event_b_rechnungActionPerformed

    private void b_exportActionPerformed(java.awt.event.ActionEvent evt)
    { // GEN-FIRST:event_b_exportActionPerformed
        // The query runs before the file is opened, and its result cursor is then walked row by
        // row in the loop below.
        dbcon.setQuery("SELECT anschrift FROM " + DB);
        dbcon.execSQL();

        File f = new File(e_file.getText());
        try
        {
            FileWriter fw = new FileWriter(f);
            // Header line first; each record then writes its own leading CRLF, so the file does
            // not end with an empty line.
            fw.write("Name;Strasse;Ort");

            while (dbcon.cursorNext())
            {
                // Anschrift: Namenszeilen, Straße, Ort (Leerzeilen entfallen)
                LinkedList zeilen = new LinkedList();
                for (String z : dbcon.getResult("anschrift").split("\n"))
                {
                    if (z.trim().length() > 0) zeilen.add(z.trim());
                }
                // The last non-empty line is taken as the place and the one before it as the
                // street; anything left above them is joined with spaces as the name. For example
                // "Anna Muster / Kita Sonne / Hauptstr. 1 / 12345 Ort" gives name "Anna Muster
                // Kita Sonne", street "Hauptstr. 1" and place "12345 Ort"; a single line gives
                // only a place, with empty name and street.
                String ort = zeilen.size() > 0 ? (String) zeilen.removeLast() : "";
                String strasse = zeilen.size() > 0 ? (String) zeilen.removeLast() : "";
                String name = String.join(" ", zeilen);

                fw.write("\r\n" + name + ";" + strasse + ";" + ort);
            }
            fw.flush();
        }
        catch (Exception e)
        {
            // Any failure, such as an empty or unwritable file name, ends the export and shows the
            // message text in a dialog.
            JOptionPane.showMessageDialog(null, "Fehler " + e.getMessage());
        }
    }// GEN-LAST:event_b_exportActionPerformed

    private void b_leerenActionPerformed(java.awt.event.ActionEvent evt)
    { // GEN-FIRST:event_b_leerenActionPerformed
        // Removes every stored address at once, with no confirmation, and then reloads the empty
        // table.
        dbcon.setQuery("DELETE FROM " + DB);
        dbcon.execSQL();
        updateDLG();
    }// GEN-LAST:event_b_leerenActionPerformed

    private void b_automActionPerformed(java.awt.event.ActionEvent evt)
    { // GEN-FIRST:event_b_automActionPerformed

        // The date is turned into a java.sql.Date, whose text form is year-month-day, and that
        // text is placed in the queries below.
        java.sql.Date datum = gt.getDatumFromTextfield(e_ab_datum);

        dbcon.setQuery("SELECT id FROM rg_main " + "WHERE datum>='" + datum + "' " + "AND STATUS=" + 2);
        dbcon.execSQL();

        // The ids are read through gt.getIdListFromDb using the same date and status condition as
        // the query above.
        LinkedList idList = gt.getIdListFromDb(dbcon, "rg_main", "WHERE datum>='" + datum + "' AND STATUS=" + 2);

        // Jede id holen
        for (int i = 0; i < idList.size(); i++)
        {
            Integer id = (Integer) idList.get(i);
            // Every matching invoice is inserted, even if its address is already in the list, so
            // repeated runs add duplicate rows.
            insertRechnung(rechnungsKl.getRechnungFromDb(dbcon, id));
        }
        // The table is reloaded once after the loop, not after each insert.
        updateDLG();
    }// GEN-LAST:event_b_automActionPerformed

    // Fügt ein adressKl-Objekt in die Scout-Liste ein
    private void insertAdress(adressKl a)
    {
        // The address text is built by adressKl itself, using the database connection.
        String anschrift = a.getAnschrift(dbcon);
        saveSql(anschrift);
    }

    private void insertRechnung(rechnungsKl r)
    {
        // The invoice name goes on its own first line, so the export counts it as part of the name
        // block above street and place.
        String anschrift = r.name + "\n" + r.anschrift;
        saveSql(anschrift);
    }

    private void saveSql(String anschrift)
    {
        // Hochkommas verdoppeln, damit sie im SQL-String nicht das Literal beenden
        String escaped = anschrift == null ? null : anschrift.replace("'", "''");
        // The whole address is kept in the single anschrift column; it is split into name, street
        // and place only when exporting. For example O'Neil is stored as 'O''Neil', because each
        // single quote is doubled first.
        dbcon.setQuery("INSERT INTO " + DB + " (anschrift) " + "VALUES ('" + escaped + "')");
        dbcon.execSQL();
    }

    @Override
    public String getGroup()
    {
        // Returns the group this frame is sorted under by the workspace.
        return "Daten";
    }

    @Override
    public int getIndex()
    {
        // Returns the index the manager gave this frame with setIndex.
        return index;
    }

    @Override
    public void setAcces(boolean read, boolean write, boolean delete)
    {
    // vorerst nuscht
    }

    @Override
    public void setDBConnection(sqlControl dbcon)
    {
        this.dbcon = dbcon;
        // The table is loaded right away, which also creates TD_stampit; the delete button depends
        // on it.
        updateDLG();
    }

    @Override
    public void setIndex(int ind)
    {
        this.index = ind;
    }

    @Override
    public void setManager(workSpaceControler wkspcl)
    {
        manager = wkspcl;
    }

    @Override
    public void updateDLG(String schlüssel)
    {
    // Nix
    }

    @Override
    public void setSender(comInterf send)
    {
        this.sender = send;
    }

    @Override
    public void updateDLG()
    {
        // A new tableData is built on every refresh, bound to the table and the current
        // connection, with id as the key column.
        TD_stampit = new tableData(TB_stampit, dbcon);
        TD_stampit.setKey("id");
        TD_stampit.setQuery("SELECT id, anschrift FROM " + DB);
        TD_stampit.update();
    }

    @Override
    public void Datas(String typ, String datas)
    {
        // The data is the record id as text and is converted with gt.stringToInt before it is
        // looked up.
        int id = gt.stringToInt(datas);

        // The type is compared without regard to case; any type other than "kontakt" or "rechnung"
        // is ignored.
        if (typ.compareToIgnoreCase("kontakt") == 0)
        {
            // The frame is brought to the front so the user sees the new entry in the list after
            // choosing it in the other dialog.
            toFront();
            insertAdress(adressKl.getAdressById(dbcon, id));
            updateDLG();
        }
        else if (typ.compareToIgnoreCase("rechnung") == 0)
        {
            toFront();
            insertRechnung(rechnungsKl.getRechnungFromDb(dbcon, id));
            updateDLG();
        }
    }

    @Override
    public void modtoRecive()
    {
        // Only sets the transmit flag; no address is inserted here.
        this.transmit = true;
    }
    // Variablen
    private boolean transmit = false;
    private int index;
    private workSpaceControler manager;
    private sqlControl dbcon;
    private comInterf sender;
    // Tabellenmodelle
    private tableData TD_stampit;
    // Allgemeine Variablen
    public final static String DB = "stampit";
    private WaitingDlg wdlg = null;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTable TB_stampit;
    private javax.swing.JButton b_autom;
    private javax.swing.JButton b_dateiwahl;
    private javax.swing.JButton b_export;
    private javax.swing.JButton b_kontakt;
    private javax.swing.JButton b_leeren;
    private javax.swing.JButton b_loeschen;
    private javax.swing.JButton b_rechnung;
    private javax.swing.JTextField e_ab_datum;
    private javax.swing.JTextField e_file;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel p_o;
    private javax.swing.JPanel p_u;
    // End of variables declaration//GEN-END:variables
// </editor-fold>
}
