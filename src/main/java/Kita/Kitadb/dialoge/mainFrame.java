/*
 * Main application window: a split pane holds the module button bar on the left and, on the right,
 * toolbars over the JDesktopPane in which internal frames live. The constructor builds the
 * components and then wraps the desktop in a workSpaceControler, which receives the connection and
 * a back-reference to this frame. Toolbar buttons forward to the manager and its windowmanager to
 * arrange, close or refresh the internal frames. Logout closes everything, shows a login dialog
 * and rebuilds the module bar, where setButtonleiste shows only modules the access manager allows
 * the user to read and pushes read, write and delete rights into each module object. Closing the
 * window stops the database and ends the JVM.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.login.loginDLG;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.modulDefinitionloader;
import Kita.Kitadb.workSpaceControler;
import Kita.grcompo.button_leiste;
import Kita.grcompo.createButtonLeiste;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.SoftBevelBorder;

import org.netbeans.lib.awtextra.AbsoluteLayout;

public class mainFrame extends JFrame
{

    public static String basedir;
    private sqlControl connection;
    private workSpaceControler manager;
    private button_leiste buttonleiste;
    /**
     * Source of accesmanager, which receives the user id after login and answers the per-module
     * permission checks.
     */
    private kitamain kita;

    public mainFrame(sqlControl dbcon, splashDLG splash, kitamain kita)
    {

        connection = dbcon;
        ImageIcon icon1 = new ImageIcon(getClass().getResource("/logo-rund.gif"));
        setIconImage(icon1.getImage());

        this.kita = kita;
        // The bar exists from the start, but it is only placed in left_container by
        // setButtonleiste.
        buttonleiste = new button_leiste();
        initComponents();
        // Built after initComponents because it needs desktopPane; a resize event that arrives
        // earlier is guarded in desktopPaneComponentResized.
        manager = new workSpaceControler(desktopPane);
        this.manager.setConnection(connection);
        this.manager.mainframe = this;

        BT_help.setVisible(false);
        // The manager's startup gets the splash screen's label and progress component, so its
        // loading can be shown there.
        this.manager.init(splash.getOutLabel(), splash.getOutProg());
        this.jSplitPane1.setOneTouchExpandable(true);



    }

    public workSpaceControler getManager()
    {
        return manager;
    }

    private void initComponents()
    {
        Menubgroup = new ButtonGroup();
        BG_windowmanager = new ButtonGroup();
        jPanel1 = new JPanel();
        jSplitPane1 = new JSplitPane();
        left_container = new JPanel();
        jPanel6 = new JPanel();
        jPanel8 = new JPanel();
        jToolBar1 = new JToolBar();
        B_update = new JButton();
        B_update1 = new JButton();
        jToolBar2 = new JToolBar();
        BT_tildh = new JToggleButton();
        BT_cascade = new JToggleButton();
        BT_bigest = new JToggleButton();
        B_close = new JButton();
        BT_help = new JButton();
        jPanel3 = new JPanel();
        jButton1 = new JButton();
        desktopPane = new JDesktopPane();
        jPanel2 = new JPanel();

        setTitle("Verwaltungsscout Kfz Business");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.LINE_AXIS));

        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));

        // The left side takes 3% of any change in width; for example, 1000 extra pixels give 30 to
        // the button bar and 970 to the desktop.
        jSplitPane1.setResizeWeight(0.03);
        // 120 pixels is the starting width of the module bar; the height is left to the layout.
        left_container.setPreferredSize(new Dimension(120, 0));
        left_container.setLayout(new BorderLayout());
        jSplitPane1.setLeftComponent(left_container);

        jPanel6.setLayout(new BorderLayout());

        jPanel8.setBorder(new SoftBevelBorder(0));
        jPanel8.setPreferredSize(new Dimension(780, 48));
        jPanel8.setMinimumSize(new Dimension(311, 0));
        jPanel8.setLayout(new BoxLayout(jPanel8, BoxLayout.LINE_AXIS));

        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(330, 48));
        jToolBar1.setMaximumSize(new Dimension(160, 48));
        jToolBar1.setMinimumSize(new Dimension(160, 48));
        B_update.setText("Aktualisieren");
        B_update.setIcon(new ImageIcon(getClass().getResource("/Refresh24.gif") ));
        B_update.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                B_updateActionPerformed(evt);
            }
        });
        jToolBar1.add(B_update);

        B_update1.setIcon(new ImageIcon(getClass().getResource("/Redo16.gif") ));
        B_update1.setText("Logout");
        B_update1.setMaximumSize(new Dimension(71, 36));
        B_update1.setMinimumSize(new Dimension(71, 36));
        B_update1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                B_update1ActionPerformed(evt);
            }
        });
        jToolBar1.add(B_update1);

        jPanel8.add(jToolBar1);

        jToolBar2.setRollover(true);

        // The three arrangement toggles share a group, so only one is selected at a time;
        // BT_bigest starts selected.
        BG_windowmanager.add(BT_tildh);
        BT_tildh.setIcon(new ImageIcon(getClass().getResource("/split.GIF") ));
        BT_tildh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BT_tildhActionPerformed(evt);
            }
        });
        jToolBar2.add(BT_tildh);

        BG_windowmanager.add(BT_cascade);
        BT_cascade.setIcon(new ImageIcon(getClass().getResource("/cascade.GIF") ));
        BT_cascade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BT_cascadeActionPerformed(evt);
            }
        });
        jToolBar2.add(BT_cascade);

        BG_windowmanager.add(BT_bigest);
        BT_bigest.setIcon(new ImageIcon(getClass().getResource("/allesgross.GIF") ));
        BT_bigest.setSelected(true);
        BT_bigest.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BT_bigestActionPerformed(evt);
            }
        });
        jToolBar2.add(BT_bigest);

        B_close.setIcon(new ImageIcon(getClass().getResource("/ganz_fenster_close.gif") ));
        B_close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                B_closeActionPerformed(evt);
            }
        });
        jToolBar2.add(B_close);

        BT_help.setIcon(new ImageIcon(getClass().getResource("/help.GIF") ));
        BT_help.setToolTipText("Hilfe");
        BT_help.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        BT_help.setDefaultCapable(false);
        BT_help.setEnabled(false);
        BT_help.setFocusable(false);
        BT_help.setMargin(new Insets(0, 0, 0, 0));
        BT_help.setMaximumSize(new Dimension(39, 39));
        BT_help.setMinimumSize(new Dimension(39, 39));
        BT_help.setPreferredSize(new Dimension(39, 39));
        BT_help.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BT_helpActionPerformed(evt);
            }
        });
        jToolBar2.add(BT_help);

        jPanel8.add(jToolBar2);

        jPanel3.setLayout(new AbsoluteLayout());

        jPanel8.add(jPanel3);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/scout.GIF") ));
        jButton1.setToolTipText("Link zur Homepage von Beispielsoft");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel8.add(jButton1);

        jPanel6.add(jPanel8, BorderLayout.NORTH);

        desktopPane.setBackground(new Color(204, 204, 204));
        // Each resize of the desktop re-runs the current arrangement so that the internal frames
        // follow the new size.
        desktopPane.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                desktopPaneComponentResized(evt);
            }
        });
        desktopPane.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                desktopPaneKeyPressed(evt);
            }
        });
        jPanel6.add(desktopPane, BorderLayout.CENTER);

        jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.Y_AXIS));
        jPanel6.add(jPanel2, BorderLayout.EAST);

        jSplitPane1.setRightComponent(jPanel6);

        jPanel1.add(jSplitPane1);

        getContentPane().add(jPanel1);

        pack();
    }

    private void BT_helpActionPerformed(ActionEvent evt)
    {
        try
        {
            // Starts the help PDF through the Windows command shell; the path is basedir followed
            // directly by hilfe\hilfe.pdf, so basedir must end with a separator.
            Runtime.getRuntime().exec("cmd /c \"" + kitamain.basedir + "hilfe\\hilfe.pdf\"");
        }
        catch (Exception ex)
        {
        }
    }

    private void jButton1ActionPerformed(ActionEvent evt)
    {
        try
        {
            // Asks Windows to open the address with its default handler; any exception from exec
            // is ignored here.
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler http://vendor-homepage.example");
        }
        catch (Exception ex)
        {
        }

    }

    /**
     * The bar is removed and every internal frame closed before the login, so nothing opened under
     * the previous user stays on screen.
     */
    private void B_update1ActionPerformed(ActionEvent evt)
    {
        this.remButtonleiste();
        this.manager.windowmanager.closeAll();

        // COUNT(*) is aliased as anzahl so getResultInt can read it by name; if no row comes back,
        // anzahl stays 0 and the error message is shown.
        this.connection.setQuery("SELECT COUNT(*) AS anzahl FROM usr_accounts");
        this.connection.execSQL();

        int anzahl = 0;
        if (this.connection.cursorNext() == true)
        {
            anzahl = this.connection.getResultInt("anzahl");
        }

        if (anzahl > 0)
        {
            loginDLG dlg = new loginDLG(this, true);
            dlg.setDBConnection(this.connection);
            this.manager.windowmanager.centerFrame(dlg);
            dlg.setVisible(true);
            // The user id is read from the dialog after setVisible returns and becomes the access
            // manager's current user.
            this.kita.accesmanager.userId = dlg.userId;
        }
        else
        {
            gt.messageError(this, "Es sind keine Benutzer angelegt.");
        }

        // The bar is rebuilt even when no users exist, using whatever permissions the access
        // manager holds at that point.
        this.setButtonleiste();
    }

    private void B_closeActionPerformed(ActionEvent evt)
    {
        this.manager.windowmanager.closeAll();
        System.gc();
    }

    private void B_updateActionPerformed(ActionEvent evt)
    {
        this.manager.updateAll();
    }

    private void BT_bigestActionPerformed(ActionEvent evt)
    {
        // Each arrangement button stores its own organizer number (3 here, 0 for cascade, 1 for
        // tile) and applies it immediately.
        this.manager.windowmanager.setDefaultWindowOrganizer(3);
        this.manager.windowmanager.doOrganize();
    }

    private void BT_cascadeActionPerformed(ActionEvent evt)
    {
        this.manager.windowmanager.setDefaultWindowOrganizer(0);
        this.manager.windowmanager.doOrganize();
    }

    private void BT_tildhActionPerformed(ActionEvent evt)
    {
        this.manager.windowmanager.setDefaultWindowOrganizer(1);
        this.manager.windowmanager.doOrganize();
    }

    private void desktopPaneKeyPressed(KeyEvent evt)
    {
        System.out.println("test");
    }

    private void desktopPaneComponentResized(ComponentEvent evt)
    {
        // Guard for resize events that fire while the constructor has not yet created the manager.
        if (this.manager != null)
        {
            this.manager.windowmanager.doOrganize();
        }
    }

    private void exitForm(WindowEvent evt)
    {
        // The database is stopped before System.exit, since exit ends the JVM without returning
        // here.
        kitamain.stopDB();
        System.exit(0);
    }

    private void formWindowOpened(WindowEvent evt)
    {
        // Runs when the window is first opened: it maximizes the frame and replaces the title from
        // initComponents with kitamain's title plus a fixed version text.
        this.setExtendedState(this.MAXIMIZED_BOTH);
        this.setTitle(kitamain.getTitel() + " " + "12.0.0");
    }

    public void setDBConnection(sqlControl dbcon)
    {
        this.connection = dbcon;
        // Passed on to the manager as well, so the frame and the manager always share one handle.
        this.manager.setConnection(connection);
    }

    public JDesktopPane getDesktop()
    {

        return this.desktopPane;
    }

    //ButtonLeisten update
    public void remButtonleiste()
    {
        // Empties the left side and swaps in a new, empty bar; the new bar is not shown until
        // setButtonleiste adds it.
        this.left_container.removeAll();
        this.buttonleiste.removeAll();
        this.buttonleiste = null;
        System.gc();
        this.repaint();
        this.buttonleiste = new button_leiste();
    }

    public void setButtonleiste()
    {
        // Walks module index i over cpl and builds each bar entry from mdl's module at the same
        // index, so both lists must be in the same order. Modules without read permission get no
        // button and no setAcces call. Example: with three modules and read access only on 0 and
        // 2, the bar shows two entries.
        this.left_container.add(this.buttonleiste, BorderLayout.CENTER);
        try
        {
            for (int i = 0; i < this.manager.cpl.getModulcount(); i++)
            {
                createButtonLeiste crbl = new createButtonLeiste(
                        (modulDefinitionloader) this.manager.mdl.getModules().elementAt(i));
                if (this.kita.accesmanager.getReadStatus(this.manager.cpl.getModulNameAt(i)) == true)
                {
                    this.buttonleiste.addButton(this.manager.cpl.getModulNameAt(i), crbl.getComponent());
                    for (int o = 0; o < this.manager.cpl.getObjectcount(i); o++)
                    {
                        // Each object of the module is cast to accesControl, so every registered
                        // object must implement it.
                        accesControl ac = (accesControl) this.manager.cpl.getObject(i, o);
                        ac.setAcces(this.kita.accesmanager.getReadStatus(this.manager.cpl.getModulNameAt(i)),
                                this.kita.accesmanager.getWriteStatus(this.manager.cpl.getModulNameAt(i)),
                                this.kita.accesmanager.getDeleteStatus(this.manager.cpl.getModulNameAt(i)));
                        System.out.println("dialog:" + this.manager.cpl.getModulNameAt(i) + " o nr.:" + o + " rwl " + this.kita.accesmanager.getReadStatus(this.manager.cpl.getModulNameAt(i)) + this.kita.accesmanager.getWriteStatus(this.manager.cpl.getModulNameAt(i)) + this.kita.accesmanager.getDeleteStatus(this.manager.cpl.getModulNameAt(i)));
                    }
                }
            }
        }
        catch (java.lang.IncompatibleClassChangeError ex)
        {
            System.out.println(ex);
        }
        // Runs on every path, so the manager always receives the current access manager after a
        // rebuild.
        this.manager.setAcces(this.kita.accesmanager);
    }

    private ButtonGroup BG_windowmanager;
    private ButtonGroup Menubgroup;
    private JToggleButton BT_bigest;
    private JToggleButton BT_cascade;
    private JButton BT_help;
    private JToggleButton BT_tildh;
    private JButton B_close;
    private JButton B_update;
    public static JButton B_update1;
    private JDesktopPane desktopPane;
    private JButton jButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel6;
    private JPanel jPanel8;
    private JSplitPane jSplitPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JPanel left_container;
    private JInternalFrame jInternalFrame1;
}
