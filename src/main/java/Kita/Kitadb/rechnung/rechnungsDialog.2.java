package Kita.Kitadb.rechnung;
import Kita.Kitadb.adress.klassen.dbAccess;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.freeReport.fReport;
import Kita.Kitadb.global.freeReport.fReportColumn;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.LinkedList;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class rechnungsDialog extends JInternalFrame implements comInterf, dialogDispet, accesControl {
    
    private LinkedList<getFromDb.KfzListKl> kfzList;
    private JTable TB_positionen;
    private JTable TB_rechnung;
    private JTable TB_repeat;
    private JButton b_kundenNr;
    private JButton b_loeschen;
    private JButton b_pos_neu;
    private JButton b_pos_speichern;
    private JButton b_pos_uebernehmen;
    private JToggleButton b_positionseditorToggle;
    private JButton b_speichern;
    private JComboBox c_monate;
    private JComboBox cbKfz;
    private JCheckBox ch_buchen_auto_bezahlt;
    private JTextArea e_absender;
    private JTextField e_absenderKlein;
    private JTextField e_artikelnr;
    private JTextField e_bedingung;
    private JTextField e_druck_zeilen_je_position;
    private JTextField e_einst_mwst_1;
    private JTextField e_einst_mwst_2;
    private JTextField e_logo_breite;
    private JTextField e_logo_pos_x;
    private JTextField e_pos_size;
    private JTextField e_rabatt_prozent;
    private JTextField e_repeat_bezeichnung;
    private JTextField e_suche_bis;
    private JTextField e_suche_von;
    private JLabel l_bank1;
    private JLabel l_bank2;
    private JLabel l_mwst_1;
    private JLabel l_mwst_2;
    private JTabbedPane mainTabbedPane;
    private JTextField max_datensaetze;
    private JPanel positionenUebersichtPanel;
    private JRadioButton rb_input_brutto;
    private JRadioButton rb_input_netto;
    
    private workSpaceControler manager; 
    private sqlControl dbcon;
    
    private tableData TD_rechnung;
    private tableData TD_positionen;
    private tableData TD_repeat;
    
    private int bank1 = 0;
    private int bank2 = 0;
    private int inputBank = 0;
        
    private void e_pos_sizeFocusLost(FocusEvent evt) {
        rechnungsKl.saveConfigValueInt(dbcon, "schriftgröße_positionen", e_pos_size, "Schriftgröße der Positionen", 6, 20);
    }

    private void updateKfzCombo(int idKunde) {
        getFromDb get = new getFromDb();
            this.kfzList = get.getKfzListByIdKunde(dbcon, idKunde);
            this.cbKfz.removeAllItems();
            if (this.kfzList!=null) {
                for (getFromDb.KfzListKl kfz:this.kfzList) {
                    this.cbKfz.addItem(kfz);
                }
            }       
    }
    
    private void e_rabatt_prozentFocusLost(FocusEvent evt) {
        JTextField textfield = (JTextField) evt.getComponent();
        int cursorpos = textfield.getCaretPosition();
        String txt = textfield.getText();
        
        positionsKl p = readInputDataPosition();
        
        // Abfangen falls Rabatt mehrmals hintereinander berechnet wird:
        float rabatt = gt.parseFloat(e_rabatt_prozent.getText());
        
            if (rb_input_brutto.isSelected()) {
                p.rabatt_prozent = 0;
                p.summenBerechnen(1);
                p.rabatt_prozent = rabatt;
            }
            else if (rb_input_netto.isSelected()) {
                p.rabatt_prozent = 0;
                p.summenBerechnen(2);               
                p.rabatt_prozent = rabatt;
            }
        
        fillTextFieldsPosition(p);
        
        // Cursor wieder richtig setzen (falsch durch update der Textfelder)
        textfield.setText(txt);
        textfield.setCaretPosition(cursorpos);   
    }

    private void cb_neuActionPerformed(ActionEvent evt) {
        b_neuActionPerformed(evt);
    }

    private void e_absenderKleinFocusLost(FocusEvent evt) {
        config.setConfig(dbcon, "rg_config", "absenderKlein", e_absenderKlein.getText(), "eigene Anschrift für Rechnungsdruck für Fensterbriefumschläfe");
    }

    private void e_absenderFocusLost(FocusEvent evt) {
        config.setConfig(dbcon, "rg_config", "absender", e_absender.getText(), "eigene Anschrift für Rechnungsdruck");
    }
    
    private void b_drucken_direktActionPerformed(ActionEvent evt) {
        b_speichern.doClick();      
        
            int anzahl = TB_rechnung.getRowCount();
            if (anzahl<=1) {
                getfReportEinzel().direktDruck();
                return;
            }
            
        LinkedList idList = gt.getSelIdsFromTable(TB_rechnung, TD_rechnung);
        
            for (int i=0;i<idList.size();i++) {
                int id = gt.stringToInt((String)idList.get(i));
                gt.selectTableRow(TB_rechnung, TD_rechnung, id);
                getfReportEinzel().direktDruck();
            }
        
    }

    private void e_e_bruttoActionPerformed(ActionEvent evt) {
        b_pos_speichern.doClick();
    }

    private void e_kontaktnrActionPerformed(ActionEvent evt) {
        if (b_kundenNr.isEnabled()) {
            b_kundenNr.doClick();
        }
    }

    private void e_artikelnrActionPerformed(ActionEvent evt) {
        b_pos_uebernehmen.doClick();
    }

    private void rad_nurfaelligActionPerformed(ActionEvent evt) {
            updateRepeatTable();
    }

    private void rad_alleActionPerformed(ActionEvent evt) {
            updateRepeatTable();
    }
    
    private void b_repeatDelActionPerformed(ActionEvent evt) {
        boolean del = gdb.deleteFromTable(this, dbcon, TB_repeat, TD_repeat, "rg_repeat");
        if (del) {
            updateRepeatTable();
        }
    }
    
    private void e_repeat_anlegenActionPerformed(ActionEvent evt) {
        int counter = 0;
        
        while (true) {
        
            LinkedList rpList = repeatKl.getFaelligeRepeatRechnungen(dbcon);
            if (rpList.size()==0) {
                break;
            }
            
            for (int i=0;i<rpList.size();i++) {
                repeatKl rp = (repeatKl)rpList.get(i);
                
                boolean rechnungVorhanden = gdb.checkExistenceById(dbcon, "rg_main", rp.rechnungsid);
                

                if (rechnungVorhanden) {
                    rechnungsKl.duplicateById(dbcon, rp.rechnungsid, null);
                    rp.refreshDateInDb(dbcon);
                    counter++;
                }
                else {
                    gdb.deleteById(dbcon, "rg_repeat", rp.id);
                }
            }
        }

        gt.messageInfo(this, counter + " Rechnung(en) neu angelegt");
        updateDLG();
    }

    private void c_repeat_bedActionPerformed(ActionEvent evt) {
    }

    private void b_repeatAddActionPerformed(ActionEvent evt) {
        int rid = gt.getSelIdFromTable(this, TB_rechnung, TD_rechnung);
            if (rid<=0) {return;}
            
            repeatKl rep = new repeatKl();
            rep.rechnungsid = rid;
            
            rep.bezeichnung = e_repeat_bezeichnung.getText();
            
            rep.typ = 1;
            
            rep.bedingung = e_bedingung.getText();
            
            rep.calcNextDatum();
            if (rep.nextDatum==null) {
                gt.messageInfo(this, "Ungültige Wiederholungsbedingung");
                return;
            }
            
            rep.saveRepeat(dbcon);
            updateRepeatTable();
            e_repeat_bezeichnung.setText("");
    }

    private void cb_suche_statusActionPerformed(ActionEvent evt) {
        updateRechnungTable();
    }
    
    private void e_suche_nrKeyReleased(KeyEvent evt) {
        updateRechnungTable();
    }

    private void c_monateActionPerformed(ActionEvent evt) {
        // Von und bis automatische setzen
        
        int monat = c_monate.getSelectedIndex();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.MONTH, monat);
        c.set(Calendar.DATE, 1);
        
            e_suche_von.setText(gt.calToString(c));
            c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
            e_suche_bis.setText(gt.calToString(c));
        
        updateRechnungTable();
    }
    
    private void b_emailActionPerformed(ActionEvent evt) {
        getfReportEinzel().sendReportByMail(manager);
    }

    private void e_logo_breiteFocusLost(FocusEvent evt) {
        rechnungsKl.saveConfigValueInt(dbcon, "logo_breite", e_logo_breite, "Logo Breite (%)", 0, 100);
    }

    private void e_logo_pos_xFocusLost(FocusEvent evt) {
        rechnungsKl.saveConfigValueInt(dbcon, "logo_pos_x", e_logo_pos_x, "Logo Position X (%)", 0, 100);
    }

    private void e_druck_zeilen_je_positionFocusLost(FocusEvent evt) {
        rechnungsKl.saveConfigValueInt(dbcon, "druck_zeilen_je_position", e_druck_zeilen_je_position, "Anzahl Zeilen je Position im Druckreport", 1, 20);
    }

    private void b_drucken_einzelActionPerformed(ActionEvent evt) {
        int sel = TB_rechnung.getSelectedRowCount();
        if (sel>1) {
            gt.messageError(this, "Druckvorschau nur mit einem Datensatz möglich.");
            return;
        }

        getfReportEinzel().executeReport(manager.mainframe);
    }    
    
    private void b_druck_listeActionPerformed(ActionEvent evt) {
        fReport r = new fReport();
        if (!versionControl.checkVersion(this.dbcon)) {
            r.demoWatermark = true;
        }
        r.table = TB_rechnung;
        r.addColumn(new fReportColumn("Typ", 5));
        r.addColumn(new fReportColumn("Nr.", 10));
        r.addColumn(new fReportColumn("Datum", 10));
        r.addColumn(new fReportColumn("Kontakt-Nr.", 10, 2, "K.-Nr."));
        r.addColumn(new fReportColumn("Name", 40));
        r.addColumn(new fReportColumn("Betrag", 15, 1));
        r.addColumn(new fReportColumn("Status", 10, 1));
        r.executeReport(manager.mainframe);
    }
    
    private void b_suchfelder_leerenActionPerformed(ActionEvent evt) {
        emptySearchFields();
    }
    
    private void b_duplicate_bActionPerformed(ActionEvent evt) {
        duplicate("B");
    }

    private void TB_rechnungKeyReleased(KeyEvent evt) {
            if (evt.getKeyCode()==KeyEvent.VK_DELETE) {
                b_loeschen.doClick();
            }
    }

    private void TB_rechnungKeyTyped(KeyEvent evt) {
        
    }

    private void max_datensaetzeFocusLost(FocusEvent evt) {
        int max = gt.stringToInt(max_datensaetze.getText());
        config.setConfig(dbcon, "rg_config", "max_datensaetze", ""+max, "Gibt an wieviele Datensätze max. auf einmal angezeigt werden sollen. 0=Alle.");
        max_datensaetze.setText(""+max);
        updateDLG();
    }

    private void ch_buchen_auto_bezahltActionPerformed(ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "buchen_auto_bezahlt", ch_buchen_auto_bezahlt.isSelected(), "Rechnungen beim Buchen automatisch bezahlt setzen");
    }

    private void b_buchenActionPerformed(ActionEvent evt) {
        if (!versionControl.checkVersion(this.dbcon, dbAccess.BUCHUNG, this)) {
            return;
        }
        
        int id = gt.getSelIdFromTable(this.TB_rechnung, TD_rechnung);
        if (id<=0) {
            JOptionPane.showMessageDialog(null, "Wählen Sie vorher eine Rechnung aus, die Sie buchen möchten!");
            return;
        }
        
        b_speichern.doClick();
        
            rechnungsKl r = rechnungsKl.getRechnungFromDb(dbcon, id);
            
            // An konten DLG senden...
            manager.setAblage("rechnung", "typ", r);
            
            boolean autobezahlt = config.getConfigBoolean(this.dbcon, "rg_config", "buchen_auto_bezahlt");
            if (autobezahlt) {
                r.changeStatus(this.dbcon, 2);
            }
            
            updateDLG();
            gt.selectTableRow(TB_rechnung, TD_rechnung, r.id);
            
            this.setVisible(false);
            manager.openDialogToSend("Kita.Kitadb.konten.dialoge.konten", this);

        
    }

    private void b_duplicate_lActionPerformed(ActionEvent evt) {
        duplicate("L");
    }

    private void b_duplicate_rActionPerformed(ActionEvent evt) {
        duplicate("R");
    }

    private void b_duplicate_auActionPerformed(ActionEvent evt) {
        duplicate("Au");
    }

    private void b_duplicate_mActionPerformed(ActionEvent evt) {
        duplicate("M");
    }

    private void b_duplicateActionPerformed(ActionEvent evt) {
        duplicate(null);
    }

    private void e_suche_bisFocusLost(FocusEvent evt) {  
        gt.getDatumFromTextfield(e_suche_bis);
    }

    private void e_suche_vonFocusLost(FocusEvent evt) {
        gt.getDatumFromTextfield(e_suche_von);
    }

    private void e_suche_bisKeyReleased(KeyEvent evt) {
        updateRechnungTable();
    }

    private void e_suche_vonKeyReleased(KeyEvent evt) {
        updateRechnungTable();
    }

    private void e_suche_nameKeyReleased(KeyEvent evt) {
        updateRechnungTable();
    }

    private void e_suche_kontaktnrKeyReleased(KeyEvent evt) {
        updateRechnungTable();
    }

    private void mainTabbedPaneMouseClicked(MouseEvent evt) {
        Component selComp = this.mainTabbedPane.getSelectedComponent();
        
        if(selComp==this.positionenUebersichtPanel) {
            boolean conf = config.getConfigBoolean(this.dbcon, "rg_config", "positionsEditor");
            setPositionsEditor(conf);
        }
        else {
            setPositionsEditor(false);
        }
    }

    private void e_rabatt_prozentKeyReleased(KeyEvent evt) {
        this.positionBerechnen(evt);
    }
    
    private void b_pos_uebernehmenActionPerformed(ActionEvent evt) {
        // Artikel-Nr. aus Feld übernehmen
        // Wenn Artikel-Nr nicht vorhanden, Fehler anzeigen
        
        String artikelnr = this.e_artikelnr.getText();
        warenkatalogKl artikel = warenkatalogKl.getWarenkatalogByArtikelnr(dbcon, artikelnr);
        
            if (artikel==null) {
                gt.messageError(this, "Artikel-Nr. " + artikelnr + " ist nicht vergeben.");
                return;
            }
            
        int rid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        
        positionsKl p = positionsKl.getNeuePosition(dbcon, rid);
        p.warenkatalogKlzuordnen(artikel);
        
        fillTextFieldsPosition(p);
    }
    
    private void e_einst_standardanredeFocusLost(FocusEvent evt) {
        config.setConfig(dbcon, "rg_config", "standardanrede", "Sehr geehrte Damen und Herren,", "Standardanrede wenn keine Kundenspezifische angegeben wurde");
    }
    
    private void e_einst_mwst_2FocusLost(FocusEvent evt) {
        float mwst = gt.parseFloat(e_einst_mwst_2.getText());
        config.setConfig(dbcon, "rg_config", "mwst2", ""+mwst, "Standard-Mwst-Wert 2");
        e_einst_mwst_2.setText(gt.floatToString(mwst, -1));
        l_mwst_2.setText("MwSt. " + gt.floatToString(mwst, -1) + " %");
    }
    
    private void e_einst_mwst_1FocusLost(FocusEvent evt) {
        float mwst = gt.parseFloat(e_einst_mwst_1.getText());
        config.setConfig(dbcon, "rg_config", "mwst1", ""+mwst, "Standard-Mwst-Wert 1");
        e_einst_mwst_1.setText(gt.floatToString(mwst, -1));
        l_mwst_1.setText("MwSt. " + gt.floatToString(mwst, -1) + " %");  
    }

    private void b_bank2ActionPerformed(ActionEvent evt) {
        bank2 = 0;
        l_bank2.setText("");
        manager.openDialogToSend("Kita.Kitadb.stammdaten.stammdatenDialog", this);
        inputBank = 2;
    }

    private void b_bearbeiterActionPerformed(ActionEvent evt) {
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.mitarbeiter", this);
    }

    private void b_kontakteActionPerformed(ActionEvent evt) {
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.eingabeDLG", this);
    }

    private void b_bank1ActionPerformed(ActionEvent evt) {
        bank1 = 0;
        l_bank1.setText("");
        manager.openDialogToSend("Kita.Kitadb.stammdaten.stammdatenDialog", this);
        inputBank = 1;
    }

    private void b_positionseditorToggleActionPerformed(ActionEvent evt) {
        boolean on = this.b_positionseditorToggle.isSelected();
        
        config.setConfigBoolean(dbcon, "rg_config", "positionsEditor", on, "Legt fest ob der Positionseditor autom. eingeschaltet wird, wenn Positionspanel aktiv wird");
        setPositionsEditor(on);
    }

    private void b_loeschenActionPerformed(ActionEvent evt) {
        int anzahl = TB_rechnung.getSelectedRowCount();
        
            if (anzahl==0) {gt.messageError(this, "Kein Datensatz ausgewählt."); return;}
        
            boolean del = gt.messageYesNo(this, "Ausgewählte " + anzahl + " Datensätze wirklich löschen?");
            if (del) {
                LinkedList idList = gt.getSelIdsFromTable(TB_rechnung, TD_rechnung);
                TB_rechnung.clearSelection();
                
                for (int i=0;i<idList.size();i++) {
                    int id = gt.stringToInt((String)idList.get(i));

                    rechnungsKl.deleteFromDb(dbcon, id);
                }
                
                updateDLG();
                fillTextFieldsRechnung(null);
            }
    }
    
    private void b_pos_loeschenlActionPerformed(ActionEvent evt) {
        int pid = gt.getSelIdFromTable(TB_positionen, TD_positionen);
            if (pid<=0) {gt.messageError(this, "Keine Position ausgewählt."); return;}
            boolean del = gt.messageYesNo(this, "Ausgewählte Position wirklich entfernen?");
            if (del) {
                positionsKl.changeStatus(dbcon, pid, 2);
                updatePositionenTable();
                fillTextFieldsPosition(null);
            }
    }
    
    private void b_pos_speichernActionPerformed(ActionEvent evt) {
        positionsKl p = readInputDataPosition();
        
        p.status = 1;
        if (p.id>0) {
            positionsKl.changeStatus(dbcon, p.id, 2);
            p.id = 0;
        }
        
        p.saveToDb(dbcon);
        updatePositionenTable();
        
        b_pos_neu.doClick();
    }
    
    private void b_pos_neuActionPerformed(ActionEvent evt) {
        int rechnungsid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        this.TB_positionen.clearSelection();
        
        positionsKl p = positionsKl.getNeuePosition(dbcon, rechnungsid);
        
        fillTextFieldsPosition(p);
    }

}
