/*
 * Edits a simple lookup table of id and bezeichnung rows, and offers static helpers that bind such
 * tables to JComboBox controls. The panel lists all rows in a table, sorted by text. Selecting a
 * row copies its text into the input field. Saving goes through gdb: it updates the selected row
 * or inserts a new one, and it refuses text that already exists. After each save or successful
 * delete, the list is reloaded and the field is cleared. The static methods run their own queries
 * on the passed sqlControl, so they need no panel instance, and openComboEditor wraps a panel in a
 * modal dialog.
 */
package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.dbAccess;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class comboEdit extends javax.swing.JPanel {


    private JTable TB_liste;
    private tableData TD_liste;
    private JButton b_loeschen;
    private JButton b_neu;
    private JButton b_speichern;
    private JTextField e_eingabe;
    private JLabel jLabel1;
    private JPanel p_Center;
    private JPanel p_Links;
    private JScrollPane sp_liste;
    /**
     * Name of the lookup table; it is put as-is into every query and needs the columns id and
     * bezeichnung.
     */
    private String db;
    private sqlControl dbcon;

    /**
     * Builds only the widgets: TD_liste, db and dbcon stay null, so the list and the button
     * handlers rely on the other constructor.
     */
    public comboEdit() {
        initComponents();
    }

    public comboEdit(sqlControl dbConnection, String dbName) {
        initComponents();
        textFocusListener t = new textFocusListener();
        e_eingabe.addFocusListener(t);
        db = dbName;
        dbcon = dbConnection;
        // Each selection change loads the selected row's text into the input field.
        TB_liste.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelected();
            }
        });
        TD_liste = new tableData(TB_liste, dbcon);
        TD_liste.setKey("id");
        // Sorting by bezeichnung matches the order that fillComboBox uses for the same table.
        TD_liste.setQuery("SELECT id, bezeichnung FROM " + db + " ORDER BY bezeichnung ASC");
        TD_liste.update();
    }

    private void updateTable() {
        TD_liste.update();
    }

    /**
     * Holt die Bezeichnung des ausgewählten Eintrags
     * ins Eingabefeld
     */
    private void rowSelected() {
        int id = gt.getSelIdFromTable(TB_liste, TD_liste);
        // An id of zero or less counts as no usable selection, so the field keeps its current
        // text, for example after b_neu clears the selection.
        if (id > 0) {
            e_eingabe.setText(gdb.getComboValueFromDb(dbcon, db, id));
        }
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        p_Links = new javax.swing.JPanel();
        sp_liste = new javax.swing.JScrollPane();
        TB_liste = new javax.swing.JTable();
        p_Center = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        e_eingabe = new javax.swing.JTextField();
        b_neu = new javax.swing.JButton();
        b_speichern = new javax.swing.JButton();
        b_loeschen = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        p_Links.setLayout(new java.awt.BorderLayout());

        sp_liste.setPreferredSize(new java.awt.Dimension(200, 200));
        TB_liste.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                },
                new String[]{
                    "Bezeichnung"
                }) {

            // canEdit is indexed by column and holds one entry for the single read-only column, so
            // an added column needs a matching entry here.
            boolean[] canEdit = new boolean[]{
                false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        sp_liste.setViewportView(TB_liste);

        p_Links.add(sp_liste, java.awt.BorderLayout.CENTER);

        add(p_Links, java.awt.BorderLayout.WEST);

        p_Center.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("Eingabe");
        p_Center.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        e_eingabe.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        e_eingabe.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_eingabeActionPerformed(evt);
            }
        });

        p_Center.add(e_eingabe, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 150, -1));

        b_neu.setFont(new java.awt.Font("Tahoma", 1, 11));
        // Icons are loaded from the classpath root; if a resource is missing, getResource returns
        // null and the ImageIcon constructor fails.
        b_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/New.gif")));
        b_neu.setText(" Neu");
        b_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_neu.setPreferredSize(new java.awt.Dimension(145, 30));
        b_neu.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_neuActionPerformed(evt);
            }
        });

        p_Center.add(b_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 150, -1));

        b_speichern.setFont(new java.awt.Font("Tahoma", 1, 11));
        b_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Save24.gif")));
        b_speichern.setText("Speichern");
        b_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_speichern.setPreferredSize(new java.awt.Dimension(145, 30));
        b_speichern.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_speichernActionPerformed(evt);
            }
        });

        p_Center.add(b_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, 150, -1));

        b_loeschen.setFont(new java.awt.Font("Tahoma", 1, 11));
        b_loeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Delete.gif")));
        b_loeschen.setText("Löschen");
        b_loeschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_loeschen.setPreferredSize(new java.awt.Dimension(145, 30));
        b_loeschen.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_loeschenActionPerformed(evt);
            }
        });

        p_Center.add(b_loeschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 150, -1));

        add(p_Center, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents


    /**
     * Overridden with an empty body, so calling setVisible on the panel itself changes nothing;
     * the panel is shown through the container it is added to.
     */
    @Override
    public void setVisible(boolean aFlag) {
    
    }

    private void e_eingabeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_eingabeActionPerformed
        // Pressing Enter in the field runs the same path as the save button.
        b_speichern.doClick();
    }//GEN-LAST:event_e_eingabeActionPerformed

    private void b_loeschenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_loeschenActionPerformed
        int ret = dbAccess.delFromTable(dbcon, TB_liste, TD_liste, db);
        // Only a positive result reloads the list and clears the field; any other result leaves
        // the view unchanged.
        if (ret > 0) {
            updateTable();
            e_eingabe.setText("");
        }
    }//GEN-LAST:event_b_loeschenActionPerformed

    private void b_speichernActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_speichernActionPerformed
        String eingabe = e_eingabe.getText();
        // Empty input is ignored without a message.
        if (eingabe.length() == 0) {
            return;
        }
        // The text lookup blocks duplicates: if any row already has this text, including the
        // selected row itself, saving is refused, so re-saving unchanged text shows the error.
        int id = gdb.getComboIdFromDb(dbcon, db, eingabe);
        if (id > 0) {
            gt.messageError(this, "Bereits vorhanden!");
            return;
        }
        gdb save = new gdb(dbcon, db);
        // The selected id decides the mode: gdb.save updates that row when the id is positive and
        // inserts a new row when it is zero or less.
        save.id = gt.getSelIdFromTable(TB_liste, TD_liste);
        save.add("bezeichnung", eingabe);

        save.save();
        updateTable();
        e_eingabe.setText("");
    }//GEN-LAST:event_b_speichernActionPerformed


    /**
     * Statische Methode, die aus einer JComboBox anhand der Combo-Bezeichnung eine entsprechende Id liefert.
     * Bei Misserfolg wird 0 zurückgegeben.
     * @param db
     * @param cb
     * @return
     */
    public static int getComboBoxSelectedId(sqlControl dbcon, String db, JComboBox cb) {
        // Returns 0 when nothing is selected; otherwise returns the result of the text lookup,
        // which is also 0 when no row has that text.
        if (cb.getSelectedIndex() == -1) {
            return 0;
        }
        String item = (String) cb.getSelectedItem();
        return gdb.getComboIdFromDb(dbcon, db, item);
    }

    /**
     * Statische Methode, die anhand der ID die Bezeichnung aus der Datenbank
     * ermittelt und dann die Combobox entsprechend leert und beschreibt.
     * @param db
     * @param cb
     * @param id
     */
    public static void setComboBoxItem(sqlControl dbcon, String db, JComboBox cb, int id) {
        String item = gdb.getComboValueFromDb(dbcon, db, id);
        // If the id is not found, the box is only deselected and keeps its items; otherwise all
        // items are replaced by the one found text, so the box ends with exactly one item.
        if (item == null) {
            cb.setSelectedIndex(-1);
        } else {
            cb.removeAllItems();
            cb.addItem(item);
        }

    }

    public static void selectComboBoxItem(sqlControl dbcon, String db, JComboBox cb, int id) {
        // With allowNull set, a missing id comes back as null and the method ends with nothing
        // selected, because the selection is cleared first.
        String item = getBezeichnungById(dbcon, db, id, true);
        cb.setSelectedIndex(-1);
        if (item == null) {
            return;
        }
        cb.setSelectedItem(item);
        // setSelectedItem leaves the index at -1 when the text is not among the items, so the text
        // is appended and then selected; for an existing item nothing is added.
        if (cb.getSelectedIndex() == -1) {
            cb.addItem(item);
            cb.setSelectedItem(item);
        }
    }

    /**
     * Runs the same query as gdb.getComboValueFromDb; allowNull only decides whether a missing row
     * yields null or an empty string.
     */
    public static String getBezeichnungById(sqlControl dbcon, String db, int id, boolean allowNull) {
        dbcon.setQuery("SELECT bezeichnung FROM " + db + " WHERE id=" + id);
        dbcon.execSQL();
        if (dbcon.cursorNext()) {
            return dbcon.getResult("bezeichnung");
        } else {
            if (allowNull) {
                return null;
            } else {
                return "";
            }
        }
    }

    /**
     * Füllt eine JComboBox mit allen Bezeichnungen aus einer DB
     * und versucht danach, den zuvor ausgewählten Wert wieder auszuwählen
     * @param dbcon
     * @param db
     * @param cb
     * @param nullItem
     */
    public static void fillComboBox(sqlControl dbcon, String db, JComboBox cb, String nullItem) {
        // The current selection is remembered before the items are removed.
        String item = (String) cb.getSelectedItem();
        cb.removeAllItems();
        // A non-null nullItem becomes the first entry, ahead of the sorted database values.
        if (nullItem != null) {
            cb.addItem(nullItem);
        }
        dbcon.setQuery("SELECT bezeichnung FROM " + db + " ORDER BY bezeichnung ASC");
        dbcon.execSQL();
        while (dbcon.cursorNext()) {
            cb.addItem(dbcon.getResult("bezeichnung"));
        }
        // Adding to an empty box auto-selects the first item, so the selection is cleared before
        // the remembered text is restored; if that text is gone, a non-editable box stays without
        // a selection.
        cb.setSelectedIndex(-1);
        cb.setSelectedItem(item);
    }

    /**
     * Füllt eine JComboBox mit allen Bezeichnungen aus einer DB
     * und versucht danach, den zuvor ausgewählten Wert wieder auszuwählen
     * @param dbcon
     * @param db
     * @param cb
     */
    public static void fillComboBox(sqlControl dbcon, String db, JComboBox cb) {
        fillComboBox(dbcon, db, cb, null) ;
    }

    private void b_neuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_neuActionPerformed
        // With no row selected, the next save has no selected row to update.
        TB_liste.clearSelection();
        e_eingabe.setText("");
        e_eingabe.requestFocus();
    }//GEN-LAST:event_b_neuActionPerformed

    public static void openComboEditor(JFrame parent, sqlControl dbcon, String db, String titel) {
        comboEdit ce = new comboEdit(dbcon, db);
        // The dialog is modal, so setVisible blocks until the user closes it; changes are already
        // written by the panel's buttons, and nothing is returned.
        JDialog d = new JDialog(parent, titel, true);
        d.setBounds(300, 300, 400, 300);
        d.setResizable(false);
        d.add(ce);
        d.setVisible(true);
    }
}
