/*
 * Provides an internal Swing window for composing a letter: a left column holds a sender block and
 * a recipient block, each filled from a database record, and the centre panel hosts a ScoutEdit
 * editor. setDBConnection must run before the sender button or Datas is used, since both read
 * through dbcon, and setManager must run before either button, because both ask the workspace
 * manager to open a picker dialog that reports back through Datas. Pressing "Übernehmen" replaces
 * the editor with a new one carrying a BriefKopf header built from the two text areas and the
 * optional logo. The logo field is shared state, set by the sender paths and consumed by setKopf.
 */
package Kita.Kitadb.global.module;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.stammdaten.stammdatenKl;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.WaitingDlgListener;
import Kita.Kitadb.workSpaceControler;

import com.scout.scoutedit.ScoutEdit;
import com.scout.scoutedit.templates.BriefKopf;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * Besides being a window, it acts as a dialog receiver: the workspace manager injects the
 * connection, the index and itself through the setters, and picker dialogs push their choice into
 * Datas.
 */
public class editor extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl,WaitingDlgListener {

    private JPanel Panel1;
    private JButton b_empfaenger;
    private JButton b_ok;
    private JButton b_stammdaten;
    private JPanel buttonPanel;
    private JTextArea e_empfaenger;
    private JTextArea e_stammdaten;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane mainScrollPanel;
    private JTabbedPane mainTabbedPanel;
    private int index;

    /**
     * The left column is 180 px wide with fixed positions: sender button at y 0, sender text 30 to
     * 150, recipient button at 180, recipient text 210 to 340, OK button at 360. Panel1 stays
     * empty here; its first editor is added by setDBConnection.
     */
    private void initComponents() {
        mainScrollPanel = new JScrollPane();
        mainTabbedPanel = new JTabbedPane();
        jPanel1 = new JPanel();
        Panel1 = new JPanel();
        buttonPanel = new JPanel();
        b_stammdaten = new JButton();
        jScrollPane1 = new JScrollPane();
        e_stammdaten = new JTextArea();
        b_empfaenger = new JButton();
        b_ok = new JButton();
        jScrollPane2 = new JScrollPane();
        e_empfaenger = new JTextArea();

        setClosable(true);
        // Hiding instead of disposing keeps the frame and the filled-in text areas, so the same
        // instance can be shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setResizable(true);
        addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        mainScrollPanel.setBorder(null);

        mainTabbedPanel.setPreferredSize(new java.awt.Dimension(459, 500));

        jPanel1.setLayout(new java.awt.BorderLayout());

        Panel1.setLayout(new java.awt.BorderLayout());
        jPanel1.add(Panel1, java.awt.BorderLayout.CENTER);

        buttonPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        b_stammdaten.setText("Absender wählen");
        b_stammdaten.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_stammdatenActionPerformed(evt);
            }
        });
        buttonPanel.add(b_stammdaten, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 180, -1));

        e_stammdaten.setColumns(20);
        e_stammdaten.setRows(5);
        jScrollPane1.setViewportView(e_stammdaten);

        buttonPanel.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 30, 180, 120));

        b_empfaenger.setText("Empfänger wählen");
        b_empfaenger.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_empfaengerActionPerformed(evt);
            }
        });
        buttonPanel.add(b_empfaenger, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 180, 180, -1));

        b_ok.setText("Übernehmen");
        b_ok.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_okActionPerformed(evt);
            }
        });
        buttonPanel.add(b_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 360, 180, -1));

        e_empfaenger.setColumns(20);
        e_empfaenger.setRows(5);
        jScrollPane2.setViewportView(e_empfaenger);

        buttonPanel.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 210, 180, 130));

        jPanel1.add(buttonPanel, java.awt.BorderLayout.WEST);

        mainTabbedPanel.addTab("Editor", jPanel1);

        mainScrollPanel.setViewportView(mainTabbedPanel);

        getContentPane().add(mainScrollPanel, java.awt.BorderLayout.CENTER);

        pack();
    }

private void b_okActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_okActionPerformed
   // Dropping the current editor first means the panel ends up holding only the new header editor
   // from setKopf; any text typed into the old editor is discarded.
   Panel1.removeAll();
   Panel1.updateUI();
   setKopf();
}//GEN-LAST:event_b_okActionPerformed

private void b_stammdatenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_stammdatenActionPerformed
    // An empty sender name is taken to mean no master data are stored yet, so the master-data
    // dialog is opened instead, and its result comes back through Datas with type "stammdaten".
    stammdatenKl s = new stammdatenKl(dbcon);
    if(s.name.equals("")) {
        manager.openDialogToSend("Kita.Kitadb.stammdaten.stammdatenDialog", this);
    } else {
        logo = s.logo;
        e_stammdaten.setText(s.getAnschrift());
    }
}//GEN-LAST:event_b_stammdatenActionPerformed

private void b_empfaengerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_empfaengerActionPerformed
// The chosen contact arrives later through Datas with type "kontakt" and the contact id as text.
manager.openDialogToSend("Kita.Kitadb.adress.dialoge.eingabeDLG", this);
}//GEN-LAST:event_b_empfaengerActionPerformed

    /** Creates new form editor */
    public editor() {
        initComponents();
    }

    /**
     * Swaps whatever the panel holds for a new, empty editor.
     */
    private void clear() {
        Panel1.removeAll();
        ScoutEdit edit = new ScoutEdit(null, kitamain.basedir);
        Panel1.add(edit);
    }

    private void formComponentShown(ComponentEvent evt) {//GEN-FIRST:event_formComponentShown
    }//GEN-LAST:event_formComponentShown

    /**
     * Types are matched case-insensitively. For "kontakt" the id is loaded and its address block
     * written into the recipient area; an unknown id returns early. "stammdaten" and
     * "bankverbindung" ignore the id and reload the master data together with the logo. Any other
     * type only brings the window forward.
     */
    public void Datas(String typ, String datas) {
        int id = gt.stringToInt(datas);
        if(typ.compareToIgnoreCase("kontakt")==0) {
           this.toFront();
            adressKl a = adressKl.getAdressById(dbcon, id);
            if(a==null) return;
            e_empfaenger.setText(a.getAnschrift(dbcon));
        } else if(typ.compareToIgnoreCase("stammdaten")==0 || typ.compareToIgnoreCase("bankverbindung")==0) {
           this.toFront();
            stammdatenKl s = new stammdatenKl(dbcon);
            logo = s.logo;
            e_stammdaten.setText(s.getAnschrift());
        }
        this.toFront();
    }

    /**
     * The path is normalised so that "*" and backslashes become "/", e.g. "C:\bilder\logo.png"
     * becomes "C:/bilder/logo.png". If that is not an existing file the field itself is set to
     * null, so the header is built without a logo until the sender is loaded again.
     */
    private void setKopf() {
        if(logo!=null) {
            logo = logo.replace("*", "/");
            logo = logo.replace("\\", "/");
            File f = new File(logo);
            if(!f.isFile()) logo = null;
        }
        String logoFile = null;
        // A file URI such as "file:/C:/bilder/logo.png" is passed on; it stays null when there is
        // no usable logo.
        if(logo!=null) logoFile = new File(logo).toURI().toString();

        System.out.println(logoFile);
        // The header takes the template name "kopf", the recipient text, the logo URI or null, and
        // the sender text, exactly as they currently stand in the text areas.
        BriefKopf kopf = new BriefKopf("kopf", "", e_empfaenger.getText(), logoFile, e_stammdaten.getText());
        ScoutEdit edit = new ScoutEdit(null, kitamain.basedir);
        Panel1.add(edit);
        edit.addTemplate(kopf);
        edit.printAllTemplates();
    }

    public void Datas2(String typ, Object datas) {
    }

    public String getGroup() {
        return "";
    }

    public int getIndex() {
        return index;
    }

    public void modtoRecive() {
    }

    public void setAcces(boolean read, boolean write, boolean delete) {
    }

    /**
     * The first editor appears in the panel only once the connection has been set.
     */
    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
        ScoutEdit edit = new ScoutEdit(null, kitamain.basedir);
        Panel1.add(edit);
    }

    public void setIndex(int ind) {
        index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    public void setSender(comInterf send) {
    }

    public void updateDLG() {
    }

    public void updateDLG(String schlüssel) {
    }



    public void onWaitingDlgCancel(WaitingDlg source) {
    }

    /**
     * Replaces the panel content with a new editor preloaded with the given text.
     */
    public void SetVertrag(String text) {
        ScoutEdit edit = new ScoutEdit(null, kitamain.basedir);
        Panel1.removeAll();
        edit.setText(text);
        Panel1.add(edit);
    }


    private WaitingDlg wdlg = null;
    private workSpaceControler manager;
    private sqlControl dbcon;
    private String empfaenger = "";
    private String absender = "";
    /**
     * Logo path taken from the master data by the sender paths; setKopf may normalise it or reset
     * it to null.
     */
    private String logo = null;
    private String text = null;
}
