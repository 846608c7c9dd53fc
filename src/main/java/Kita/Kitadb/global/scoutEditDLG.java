/*
 * An internal frame titled "Texteditor" hosts a ScoutEdit component in its centre panel and joins
 * the workspace through the comInterf, dialogDispet and accesControl contracts. The editor is
 * created only when setDBConnection is called, so the frame shows no content before that call.
 * Most other contract methods just store the index, manager or sender they are given, or do
 * nothing.
 */
package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.workSpaceControler;

import com.scout.scoutedit.ScoutEdit;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonGroup;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

public class scoutEditDLG extends JInternalFrame implements comInterf, dialogDispet, accesControl{
    
    private ButtonGroup buttonGroup1;
    private JPanel mainPanel;
    private int index;
    private workSpaceControler manager;
    private comInterf sender;
    
    public scoutEditDLG() {
        initComponents();
    }
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        mainPanel = new JPanel();

        setClosable(true);
        // Closing only hides the frame, so it and the editor it holds can be shown again without
        // being rebuilt.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Texteditor");
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                formMouseClicked(evt);
            }
        });

        mainPanel.setLayout(new BorderLayout());
        mainPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                mainPanelMouseClicked(evt);
            }
        });

        getContentPane().add(mainPanel, "Center");

        pack();
    }

    private void mainPanelMouseClicked(MouseEvent evt) {
    }

    private void formMouseClicked(MouseEvent evt) {

    }
    // </editor-fold>//GEN-END:initComponents

    public String getGroup() {
        return "Einstellungen";
    }
    
    public int getIndex() {
        return index;
    }

    public void setAcces(boolean read, boolean write, boolean delete) {
        
    }
    
    public void setDBConnection(sqlControl dbcon) {
        // Each call builds a new ScoutEdit on kitamain.basedir and adds it to the centre of the
        // BorderLayout panel, where a later editor takes over that position in the layout.
        ScoutEdit x = new ScoutEdit(null, kitamain.basedir);
        mainPanel.add(x);
    }

    public void setIndex(int ind) {
        // The index is kept as given and handed back by getIndex; the frame itself does not read
        // it.
        index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {
        // The manager is only stored here; nothing in this class calls it.
        manager = wkspcl;
    }

    public void updateDLG(String schlüssel) {         
    }

    public void setSender(comInterf send) {
        sender = send;
    }
 
    public void codeSelected() {
    }

    public void updateDLG() {        
    }

    public void Datas(String typ, String datas) {
    }
    
    public void modtoRecive() {
        transmit = true;
    }
    
    private void prepareEMail() {
        
    }    
    
    private boolean transmit = false;
    private WaitingDlg wdlg = null;

    
}
