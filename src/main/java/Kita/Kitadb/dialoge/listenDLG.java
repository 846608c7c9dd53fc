/*
 * Edits a one-column list of names stored in a database table. setName stores the table name and
 * builds a SELECT of its name column, and updateDLG runs that query and refills the JList;
 * selecting an entry copies it into the text field. Neu and Ändern unlock the field and set the
 * update flag, which speichernUni reads to choose between an INSERT and an UPDATE keyed on the
 * name shown before editing. Löschen deletes by the field's current text after a confirmation.
 * setDBConnection, setName and setManager must be called before any button or refresh, because the
 * handlers use connection, sql, tablename and manager directly.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.workSpaceControler;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 *
 * Generic Window Klasse, die zu vielseitigen Verwendung gedacht ist. Kann mit einem beliebigen Tabellennamen initialisiert werden.
 * Ein String wird dann 1 : 1 in die Datenbank geschreiben.
 *
 */
public class listenDLG extends javax.swing.JInternalFrame implements dialogDispet
{

    /**
     * Database handle for every query and statement; stays null until setDBConnection is called.
     */
    private sqlControl connection;
    /**
     * Holds the SELECT built by setName; updateDLG re-runs this same object on every refresh.
     */
    private sqlConstructor sql;
    private String tablename;
    /**
     * Set true by Ändern and false by Neu; speichernUni reads it to pick UPDATE over INSERT.
     */
    private boolean update;
    /**
     * Name shown when Ändern was pressed; the UPDATE matches rows on this old value, so the row is
     * still found after the field text has been changed.
     */
    private String aktuell;
    private workSpaceControler manager;
    /**
     * Slot number given by the manager; closeThis passes it back to closeWindow so the manager can
     * drop this frame.
     */
    private int index;

    public listenDLG()
    {
        // Must run first, because L_liste and the buttons are created inside initComponents.
        this.initComponents();
        this.sql = new sqlConstructor();
        // updateDLG casts the model to DefaultListModel, so it is replaced here before any refresh
        // can happen.
        this.L_liste.setModel(new DefaultListModel());
        // Each selection change copies the selected name into E_eingabe, which is how Ändern and
        // Löschen learn which entry to act on.
        this.L_liste.getSelectionModel().addListSelectionListener(
                new ListSelectionListener()
                {
                    public void valueChanged(ListSelectionEvent evt)
                    {
                        listSelected(evt);
                    }
                });
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents()
    {
        jScrollPane1 = new javax.swing.JScrollPane();
        L_liste = new javax.swing.JList();
        jPanel2 = new javax.swing.JPanel();
        B_neu = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        B_loeschen = new javax.swing.JButton();
        B_aendern = new javax.swing.JButton();
        E_eingabe = new javax.swing.JTextField();

        setClosable(true);
        setForeground(java.awt.Color.lightGray);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setFrameIcon(null);
        addInternalFrameListener(new javax.swing.event.InternalFrameListener()
        {
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt)
            {
            }

            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt)
            {
            }

            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt)
            {
                closeThis(evt);
            }

            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt)
            {
            }

            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt)
            {
            }

            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt)
            {
            }

            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt)
            {
            }
        });

        // Single selection keeps getSelectedValue tied to the one entry being edited or deleted.
        L_liste.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(L_liste);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        B_neu.setFont(new java.awt.Font("Dialog", 0, 12));
        B_neu.setText("Neu");
        B_neu.setNextFocusableComponent(E_eingabe);
        B_neu.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_neuActionPerformed(evt);
            }
        });

        jPanel2.add(B_neu);

        B_speichern.setFont(new java.awt.Font("Dialog", 0, 12));
        B_speichern.setText("Speichern");
        // Only Neu or Ändern enable Speichern, and speichernUni disables it again after each save.
        B_speichern.setEnabled(false);
        B_speichern.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_speichernActionPerformed(evt);
            }
        });

        jPanel2.add(B_speichern);

        B_loeschen.setFont(new java.awt.Font("Dialog", 0, 12));
        B_loeschen.setText("L\u00f6schen");
        B_loeschen.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_loeschenActionPerformed(evt);
            }
        });

        jPanel2.add(B_loeschen);

        B_aendern.setFont(new java.awt.Font("Dialog", 0, 12));
        B_aendern.setText("\u00c4ndern");
        B_aendern.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_aendernActionPerformed(evt);
            }
        });

        jPanel2.add(B_aendern);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        // Read-only until Neu or Ändern, so a name picked from the list cannot be edited by
        // accident.
        E_eingabe.setEditable(false);
        // Enter in the field saves through speichernUni like Speichern does, but leaves the frame
        // visible.
        E_eingabe.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                enterEingabe(evt);
            }
        });

        getContentPane().add(E_eingabe, java.awt.BorderLayout.NORTH);

        pack();
    }
    // </editor-fold>//GEN-END:initComponents

    private void closeThis(InternalFrameEvent evt)
    {
        manager.closeWindow(index);
    }

    private void enterEingabe(java.awt.event.ActionEvent evt)
    {
        this.speichernUni();
        manager.updateAll();
    }

    private void B_loeschenActionPerformed(java.awt.event.ActionEvent evt)
    {
        // option 0 is the YES answer; any other choice skips the delete.
        int option = JOptionPane.showConfirmDialog(this, "Wollen Sie den Eintrag wirklich L\u00f6schen ?", "ACHTUNG", JOptionPane.YES_NO_OPTION);
        sqlConstructor sqlins = new sqlConstructor();
        if (option == 0)
        {
            // Every row whose name equals the field text is removed, so duplicate names are
            // deleted together.
            sqlins.newQuery("DELETE FROM " + this.tablename + " " +
                    "WHERE name=" + sqlins.dbString(this.E_eingabe.getText()), false);
            this.connection.execSQL(sqlins);
            System.out.println(sqlins.getQuery());
            manager.updateAll();
        }
    }

    private void B_aendernActionPerformed(java.awt.event.ActionEvent evt)
    {
        this.aktuell = this.E_eingabe.getText();
        this.E_eingabe.setEditable(true);
        this.B_neu.setEnabled(false);
        this.B_speichern.setEnabled(true);
        this.update = true;
    }

    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt)
    {
//Speichern
        this.speichernUni();
        manager.updateAll();
        // After saving and refreshing through the manager, the frame is only hidden, not disposed.
        this.setVisible(false);
    }

    private void B_neuActionPerformed(java.awt.event.ActionEvent evt)
    {
//Neu
        this.E_eingabe.setText("");
        this.E_eingabe.setEditable(true);
        this.B_neu.setEnabled(false);
        this.B_speichern.setEnabled(true);
        this.update = false;
    }

    public void setDBConnection(sqlControl dbcon)
    {
        this.connection = dbcon;
    }

    public void updateDLG()
    {
        // Re-runs the SELECT from setName; the cursor is then walked row by row to rebuild the
        // list from scratch.
        this.connection.execSQL(sql);
        DefaultListModel model = (DefaultListModel) this.L_liste.getModel();
        model.clear();
        while (this.connection.cursorNext())
        {
            // Column 1 is name, the only column the query selects.
            model.addElement(this.connection.getResult(1));
        }
    }

    /**
     * Keyed overload with an empty body; calling it does nothing.
     */
    public void updateDLG(String schlüssel)
    {
    }

    public void setName(String tablen, String boxName)
    {
        this.sql.newQuery("SELECT name FROM " + tablen, true);
        this.setTitle(boxName);
        this.tablename = tablen;
    }

    private void listSelected(ListSelectionEvent evt)
    {
        this.E_eingabe.setText((String) this.L_liste.getSelectedValue());
    }

    /**
     * Buttons and field are reset first, whichever branch runs. Example: Ändern on "Anna", the
     * text changed to "Anne", then Enter gives an UPDATE setting name to "Anne" where name is
     * "Anna".
     */
    public void speichernUni()
    {
        this.E_eingabe.setEditable(false);
        this.B_neu.setEnabled(true);
        this.B_speichern.setEnabled(false);
        sqlConstructor sqlins = new sqlConstructor();
        if (this.update == false)
        {
            // prepInsert, addValues and endInsert are called in that order to build the INSERT
            // before it is run.
            sqlins.prepInsert(this.tablename);
            sqlins.addValues("name", sqlins.dbString(this.E_eingabe.getText()));
            sqlins.endInsert();
            this.connection.execSQL(sqlins);
            this.E_eingabe.setText("");
        }
        else
        {
            // Because the old name is the WHERE key, every row sharing that name gets the new
            // value.
            sqlins.newQuery("UPDATE " + this.tablename + " " +
                    "SET name=" + sqlins.dbString(this.E_eingabe.getText()) + " " +
                    "WHERE name=" + sqlins.dbString(this.aktuell), false);
            this.connection.execSQL(sqlins);
            this.E_eingabe.setText("");
        }

    }

    public void setManager(workSpaceControler wkspcl)
    {
        this.manager = wkspcl;
    }

    public void setIndex(int ind)
    {
        this.index = ind;
    }

    public int getIndex()
    {
        return this.index;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton B_aendern;
    private javax.swing.JButton B_loeschen;
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_speichern;
    private javax.swing.JTextField E_eingabe;
    private javax.swing.JList L_liste;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
}
