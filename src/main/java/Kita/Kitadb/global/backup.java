package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.workSpaceControler;

/**
 * Internal frame whose only action ends this application and starts the backup program; the
 * interface methods only store what the manager hands over, or do nothing.
 */
public class backup extends javax.swing.JInternalFrame implements comInterf, dialogDispet,accesControl
{

  private javax.swing.ButtonGroup buttonGroup1;
  private javax.swing.JButton b_backup;

  private javax.swing.JPanel jPanel3;

  private int index;
  private workSpaceControler manager;
  private comInterf sender;

  /**Speichert die WaitingDialog-Instanz*/
  private WaitingDlg wdlg=null;

  /** Standardkonstruktor */
  public backup()
  {
    initComponents();
  }

  /** Initialisiert alle Elemente */
  private void initComponents()
  {//GEN-BEGIN:initComponents
    buttonGroup1 = new javax.swing.ButtonGroup();
    jPanel3 = new javax.swing.JPanel();
    b_backup = new javax.swing.JButton();

    setClosable(true);
    // Closing only hides the frame, so the same instance keeps its index, manager and connection
    // when it is shown again.
    setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
    setIconifiable(true);
    setMaximizable(true);
    setResizable(true);
    setTitle("Backup");
    jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    b_backup.setText("Programm beenden und Backup-Funktion starten");
    b_backup.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        b_backupActionPerformed(evt);
      }
    });

    jPanel3.add(b_backup, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 100, 400, 60));

    getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

    pack();
  }//GEN-END:initComponents

  /**
   * Startet das Backup-Programm und beendet diese Anwendung
   * @param evt
   */
  private void b_backupActionPerformed(java.awt.event.ActionEvent evt)
  {//GEN-FIRST:event_b_backupActionPerformed
    // The backup program is started first, because the exit on the next line ends the JVM at once.
    gt.run(kitamain.basedir+"backup.exe");
    // Nothing of this application runs after this line, so whatever gt.run started must not depend
    // on this process staying alive.
    System.exit(0);
  }//GEN-LAST:event_b_backupActionPerformed







  @Override
  /** Gibt die im Menüpunkt anzuzeigende Gruppe zurueck */
  public String getGroup()
  {
    return "Einstellungen";
  }

  @Override
  /** Gibt den Index dieser InternalFrame zurueck */
  public int getIndex()
  {
    return index;
  }

  @Override
  public void setAcces(boolean read, boolean write, boolean delete) {
    
  }

  @Override
  public void setDBConnection(sqlControl dbcon) {
    this.dbcon=dbcon;
  }

  @Override
  /**Erlaubt Zugriff auf Index der InternalFrame durch den Manager*/
  public void setIndex(int ind)
  {
    index=ind;
  }

  @Override
  /**Erlaubt dem WorkSpaceControler, sich selbst bekannt zu machen*/
  public void setManager(workSpaceControler wkspcl)
  {
    manager=wkspcl;
  }

  @Override
  public void updateDLG(String schluessel)
  {
  }

  @Override
  /**Erlaubt diesem Dialog, weiterleitbare Nachrichten an ein anderes comInterf weiterzuleiten*/
  public void setSender(comInterf send)
  {
    sender=send;
  }

  public void codeSelected()
  {
  }

  public void updateDLG()
  {
  }

  public void Datas(String typ, String datas)
  {

  }

  /**Variable für das Senden an den Empfänger*/
  private boolean transmit=false;

  /**Modt den Dialog auf das Senden vorbereiten*/
  public void modtoRecive()
  {
    transmit=true;
  }

  private void prepareEMail()
  {
    
  }

  private sqlControl dbcon;

}
