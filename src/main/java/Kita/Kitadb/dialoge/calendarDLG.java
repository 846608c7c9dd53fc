/*
 * Shows a month calendar in which the user pages by month or year and picks a day by
 * double-clicking a table cell. The constructor builds the widgets, sets the shared Datum field to
 * the first day of the current month, and hands the table and both text fields to a
 * Kalender_functions instance. Every navigation handler calls that instance with the updated date
 * to refill the view. A double click copies the clicked cell's day, month and year into the same
 * Datum and closes the dialog, after which the caller reads it through getSelectedDatum.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.tools.ChecktNumber;
import Kita.Kitadb.tools.Datum;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class calendarDLG extends JDialog
{

    public calendarDLG(Frame parent, boolean modal)
    {
        super(parent, modal);
        // The widgets must exist before Kalender_functions is built, because it receives
        // monthtable, jahrtext and aktMonatText.
        initComponents();
        date = new Datum();
        date.settoDay();
        // Month and year come back from Datum in a form that is passed through ChecktNumber.isInt
        // before use, and the day is forced to 1 so the view starts at the top of the month.
        date.setDatum((1), ChecktNumber.isInt(date.getMonat()), ChecktNumber.isInt(date.getJahr()));
        System.out.println("akttag=" + date.getTag());
        kf = new Kalender_functions(monthtable, jahrtext, aktMonatText);
        kf.init_monthtable(date);
        AbstractAction doubleAction2 = new AbstractAction("Action Name")
        {
            {
                putValue(AbstractAction.SHORT_DESCRIPTION, "Tool Tip Text");
                putValue(AbstractAction.LONG_DESCRIPTION, "Context-Sensitive Help Text");
                Icon icon = new ImageIcon("icon.gif");
                putValue(AbstractAction.SMALL_ICON, icon);
                putValue(AbstractAction.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
                putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control F2"));
            }

            public void actionPerformed(ActionEvent evt)
            {
                setEscapeseq();
            }
        };

    }

    /**
     * Only hides the dialog; unlike a double click on a day, it leaves the dialog undisposed and
     * date unchanged.
     */
    private void setEscapeseq()
    {
        this.setVisible(false);
    }

    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel6 = new JPanel();
        jScrollPane5 = new JScrollPane();
        monthtable = new JTable();
        aktMonatText = new JTextField();
        jLabel8 = new JLabel();
        jButton14 = new JButton();
        jButton15 = new JButton();
        jLabel1 = new JLabel();
        jahrtext = new JTextField();
        jButton16 = new JButton();
        jButton17 = new JButton();

        setTitle("Kalender");
        jPanel6.setLayout(new AbsoluteLayout());

        monthtable.setFont(new java.awt.Font("Courier New", 0, 12));
        monthtable.setModel(new javax.swing.table.DefaultTableModel(
                        new Object[][]
                        {

                        },
                        new String[]
                        {
                            "Woche von bis", "Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag", "Sonntag"
                        }
                )
                {
                    // No column is editable, so a double click selects a cell instead of opening
                    // an editor, which lets the mouse listener read the cell as a day choice.
                    boolean[] canEdit = new boolean[]
                    {
                        false, false, false, false, false, false, false, false
                    };

                    public boolean isCellEditable(int rowIndex, int columnIndex)
                    {
                        return canEdit[columnIndex];
                    }
                }
        );
        // Single clicks also arrive here; click_monatsplanung filters them out.
        monthtable.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                click_monatsplanung(evt);
            }
        });

        jScrollPane5.setViewportView(monthtable);

        jPanel6.add(jScrollPane5, new AbsoluteConstraints(10, 80, 610, 340));

        aktMonatText.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(aktMonatText, new AbsoluteConstraints(250, 30, 100, -1));

        jLabel8.setText("aktueller Monat");
        jPanel6.add(jLabel8, new AbsoluteConstraints(260, 10, -1, -1));

        jButton14.setText("+");
        jButton14.setBackground(new java.awt.Color(170, 255, 170));
        jButton14.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                MonatPlus(evt);
            }
        });

        jPanel6.add(jButton14, new AbsoluteConstraints(370, 10, -1, 20));

        jButton15.setText("-");
        jButton15.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                MonatMinus(evt);
            }
        });

        jPanel6.add(jButton15, new AbsoluteConstraints(370, 30, 40, 20));

        jLabel1.setText("aktuelles Jahr");
        jPanel6.add(jLabel1, new AbsoluteConstraints(60, 10, -1, -1));

        jPanel6.add(jahrtext, new AbsoluteConstraints(60, 30, 70, -1));

        jButton16.setText("+");
        jButton16.setBackground(new java.awt.Color(170, 255, 170));
        // This is a mouse listener rather than an action listener, so the year changes only on a
        // real mouse click on the button.
        jButton16.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                jplus(evt);
            }
        });

        jPanel6.add(jButton16, new AbsoluteConstraints(140, 10, -1, 20));

        jButton17.setText("-");
        jButton17.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                jminus(evt);
            }
        });

        jPanel6.add(jButton17, new AbsoluteConstraints(140, 30, 40, 20));

        getContentPane().add(jPanel6, java.awt.BorderLayout.NORTH);

        pack();
    }//GEN-END:initComponents

    /**
     * Keeps the month, resets the day to 1 and moves one year back, so month M of year Y becomes
     * day 1 of month M in Y-1, then redraws.
     */
    private void jminus(MouseEvent evt)
    {
        date.setDatum(1, ChecktNumber.isInt(date.getMonat()), ChecktNumber.isInt(date.getJahr()) - 1);
        kf.init_monthtable(date);
    }

    /**
     * Mirror of jminus: day 1 of the same month in the following year, then redraws.
     */
    private void jplus(MouseEvent evt)
    {
        date.setDatum(1, ChecktNumber.isInt(date.getMonat()), ChecktNumber.isInt(date.getJahr()) + 1);
        kf.init_monthtable(date);
    }

    private void click_monatsplanung(MouseEvent evt)//GEN-FIRST:event_monthtableMouseClicked
    {
        // Returns on the first click of a double click, so only the second click, with a count of
        // 2 or more, selects a day.
        if (evt.getClickCount() < 2)
        {
            return;
        }
        // The clicked cell is read as a CellObject, and its day, month and year values are
        // converted with ChecktNumber.isInt into the shared Datum.
        CellObject co = (CellObject) monthtable.getValueAt(monthtable.getSelectedRow(), monthtable.getSelectedColumn());
        date.setDatum(ChecktNumber.isInt(co.day), ChecktNumber.isInt(co.month), ChecktNumber.isInt(co.year));
        // Hiding the dialog releases a caller blocked in setVisible(true) on a modal dialog;
        // dispose then frees the window resources.
        this.setModal(false);
        this.setVisible(false);
        this.dispose();

    }//GEN-LAST:event_monthtableMouseClicked

    /**
     * Returns the shared Datum itself. If the dialog was closed without a double click, it still
     * holds day 1 of the month last shown.
     */
    public Datum getSelectedDatum()
    {
        return date;
    }

    /**
     * MonatMinus.
     *
     * @param evt ActionEvent
     */
    private void MonatMinus(ActionEvent evt)//GEN-FIRST:event_jButton2ActionPerformed
    {
        System.out.println("akt: " + date.getTag() + date.getMonat() + date.getJahr());
        // January wraps to December of the previous year, so month 1 of year Y gives day 1 of
        // month 12 in Y-1. Any other month just decrements.
        if (ChecktNumber.isInt(date.getMonat()) == 1)
        {
            date.setDatum(1, 12, ChecktNumber.isInt(date.getJahr()) - 1);
        }
        else
        {
            date.setDatum(1, ChecktNumber.isInt(date.getMonat()) - 1, ChecktNumber.isInt(date.getJahr()));
        }
        System.out.println("after: " + date.getTag() + date.getMonat() + date.getJahr());
        kf.init_monthtable(date);
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * MonatPlus
     *
     * @param evt ActionEvent
     */
    private void MonatPlus(ActionEvent evt)//GEN-FIRST:event_jButton2ActionPerformed
    {
        // December wraps to January of the next year, so month 12 of year Y gives day 1 of month 1
        // in Y+1. Any other month just increments.
        if (ChecktNumber.isInt(date.getMonat()) == 12)
        {
            date.setDatum(1, 1, ChecktNumber.isInt(date.getJahr()) + 1);
        }
        else
        {
            date.setDatum(1, ChecktNumber.isInt(date.getMonat()) + 1, ChecktNumber.isInt(date.getJahr()));
        }
        kf.init_monthtable(date);
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Applies the Gregorian leap-year rule. For example, 8 gives true, 100 gives false because it
     * is divisible by 100 but not by 400, and 400 gives true.
     */
    public boolean isSchaltjahr(int Jahr)
    {
        boolean back = false;
        if ((Jahr % 4 == 0) && ((Jahr % 100 != 0) || (Jahr % 400 == 0)))
        {
            back = true;
        }
        return back;
    }

    public void mes(String mes)
    {
        // Passing a null parent centres the error box on the screen instead of on this dialog.
        JOptionPane.showMessageDialog(null, mes, "Achtung", JOptionPane.ERROR_MESSAGE);
    }
    //GEN-BEGIN:variables
    // Variablen declaration - do not modify
    private Kalender_functions kf;
    /**
     * Package-visible and shared by all handlers: it holds day 1 of the displayed month during
     * navigation and the picked day after a double click.
     */
    Datum date;
    private CellObject[][] coa;
    private CellObject co_daytable;
    private JTextField aktMonatText;
    private JButton jButton14;
    private JButton jButton15;
    private JButton jButton16;
    private JButton jButton17;
    private JLabel jLabel1;
    private JLabel jLabel8;
    private JPanel jPanel6;
    private JScrollPane jScrollPane5;
    private JTextField jahrtext;
    private JTable monthtable;

    private sqlConstructor sql;
    private sqlControl connection;
    private int index;
    private workSpaceControler manager;
    private comInterf sender;
    private tableData codeUpdate;
    private tableCustom tc;

    // End of variables declaration//GEN-END:variables

}
