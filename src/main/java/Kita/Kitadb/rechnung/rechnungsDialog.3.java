package Kita.Kitadb.rechnung;
import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.comboEdit;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.textFocusListener;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import org.jfree.report.JFreeReportBoot;

public class rechnungsDialog extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    private JTable TB_positionen;
    private JTable TB_rechnung;
    private JButton b_buchen;
    private JButton b_pos_speichern;
    private JCheckBox cbAbsenderAusStammdaten;
    private JCheckBox cbFooter;
    private JComboBox cb_anschrift;
    private JComboBox cb_rechnungsstatus;
    private JComboBox cb_standardtext;
    private JCheckBox ch_druck_kopf;
    private JCheckBox ch_lager;
    private JCheckBox chk_Header_Right;
    private JTextArea e_absender;
    private JTextField e_absenderKlein;
    private JTextField e_anrede;
    private JTextArea e_anschrift;
    private JTextField e_artikelnr;
    private JTextField e_b_1;
    private JTextField e_b_2;
    private JTextField e_bearbeiter;
    private JTextArea e_bezeichnung;
    private JTextField e_c_1;
    private JTextField e_c_2;
    private JTextField e_datum;
    private JTextField e_druck_zeilen_je_position;
    private JTextField e_e_brutto;
    private JTextField e_e_netto;
    private JTextField e_einheit;
    private JTextField e_einst_mwst_1;
    private JTextField e_einst_mwst_2;
    private JTextField e_einst_standardanrede;
    private JTextField e_g_brutto;
    private JTextField e_g_netto;
    private JTextField e_kontaktnr;
    private JTextField e_logo_breite;
    private JTextField e_logo_pos_x;
    private JTextField e_menge;
    private JTextField e_mwst_prozent;
    private JTextField e_name;
    private JTextField e_nr;
    private JTextField e_pos;
    private JTextField e_rabatt_prozent;
    private JTextArea e_std_text_oben;
    private JTextArea e_std_text_unten;
    private JTextField e_suche_bis;
    private JTextField e_suche_kontaktnr;
    private JTextField e_suche_name;
    private JTextField e_suche_nr;
    private JTextField e_suche_von;
    private JTextField e_summe_brutto;
    private JTextField e_summe_netto;
    private JTextArea e_text_oben;
    private JTextArea e_text_unten;
    private JLabel l_b_1;
    private JLabel l_b_2;
    private JLabel l_repeat_bedingung;
    private JLabel l_repeat_bedingung_suffix;
    private JTabbedPane mainTabbedPane;
    private JPanel mainTablePanel;
    private JPanel positionenPanel;
    private JRadioButton rb_alles;
    private JRadioButton rb_auftragsbestaetigung;
    private JRadioButton rb_ausgangsangebot;
    private JRadioButton rb_bestellung;
    private JRadioButton rb_eingangsangebot;
    private JRadioButton rb_input_brutto;
    private JRadioButton rb_input_netto;
    private JRadioButton rb_lieferschein;
    private JRadioButton rb_mahnung;
    private JRadioButton rb_rechnung;
    private JRadioButton rb_sort_absteigend;
    private JRadioButton rb_sort_aufsteigend;
    private JRadioButton rb_sort_betrag;
    private JRadioButton rb_sort_datum;
    private JRadioButton rb_sort_name;
    private JPanel southPanel;
    private workSpaceControler manager;
    private sqlControl dbcon;
    private tableData TD_rechnung, TD_positionen;
    private String formulartyp = "R";
    private int bank1 = 0, bank2 = 0;
    private boolean businessVersion = true;

    private void b_pos_getArtikelActionPerformed(java.awt.event.ActionEvent evt) {
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.katalog", this);
    }

    private void rb_input_bruttoActionPerformed(java.awt.event.ActionEvent evt) {
        e_e_netto.setEditable(false);
        e_e_brutto.setEditable(true);
    }

    private void rb_input_nettoActionPerformed(java.awt.event.ActionEvent evt) {
        e_e_netto.setEditable(true);
        e_e_brutto.setEditable(false);
    }

    private void e_mwst_prozentKeyReleased(java.awt.event.KeyEvent evt) {
        positionBerechnen(evt);
    }

    private void e_e_bruttoKeyReleased(java.awt.event.KeyEvent evt) {
        positionBerechnen(evt);
    }

    private void e_e_nettoKeyReleased(java.awt.event.KeyEvent evt) {
        positionBerechnen(evt);
    }

    private void e_e_nettoActionPerformed(java.awt.event.ActionEvent evt) {
        b_pos_speichern.doClick();
    }

    private void e_mengeKeyReleased(java.awt.event.KeyEvent evt) {
        positionBerechnen(evt);
    }

    private void e_mengeKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void cb_standardtextActionPerformed(java.awt.event.ActionEvent evt) {
        String typ = rechnungsKl.getTypKurz((String) cb_standardtext.getSelectedItem());
        String oben = rechnungsKl.getStandardText(dbcon, typ, "oben");
        String unten = rechnungsKl.getStandardText(dbcon, typ, "unten");
        e_std_text_oben.setText(oben);
        e_std_text_unten.setText(unten);
    }

    private void e_std_text_untenFocusLost(java.awt.event.FocusEvent evt) {
        String typ = rechnungsKl.getTypKurz((String) cb_standardtext.getSelectedItem());
        rechnungsKl.setStandardText(dbcon, typ, "unten", e_std_text_unten.getText());
    }

    private void e_std_text_obenFocusLost(java.awt.event.FocusEvent evt) {
        String typ = rechnungsKl.getTypKurz((String) cb_standardtext.getSelectedItem());
        rechnungsKl.setStandardText(dbcon, typ, "oben", e_std_text_oben.getText());
    }

    private void b_neuActionPerformed(java.awt.event.ActionEvent evt) {
        TB_rechnung.clearSelection();
        fillTextFieldsRechnung(null);
        positionsKl.deleteTemporariesyFromDb(dbcon);
        updatePositionenTable();
        fillTextFieldsRechnung(null);
        fillTextFieldsPosition(null);
        mainTabbedPane.setSelectedIndex(0);
        setPositionsEditor(false);
        updateKfzCombo(0);
    }

    private void b_speichernActionPerformed(java.awt.event.ActionEvent evt) {

        // recheck before save
        if (versionControl.checkVersion(dbcon, "rg_main", this) == false) {
            return;
        }

        rechnungsKl r = readInputDataRechnung();

        // Hinweis bei Kreditüberschreitung, wenn es noch ein Kreditrahmen gibt.
        if (r.typ.equals("R") && r.kontaktnr.length() > 0) {
            float kreditrahmen = adressKl.getKreditrahmenByKunderNr(dbcon, r.kontaktnr);
            if (kreditrahmen > 0) {
                float offen = rechnungsKl.getOffenenRechnungsbetragByKnr(dbcon, r.kontaktnr);
                if (offen > kreditrahmen) {
                    boolean yesno = gt.messageYesNo(this, "Der Kunde hat bereits seinen Kreditrahmen überzogen. Rechnung trotzdem anlegen?");
                    if (yesno == false) {
                        return;
                    }
                } else if (offen + r.brutto > kreditrahmen) {
                    boolean yesno = gt.messageYesNo(this, "Mit diesem Rechnungsbetrag würde der Kunde seinen Kreditrahmen überziehen. Rechnung trotzdem anlegen?");
                    if (yesno == false) {
                        return;
                    }
                }
            }
        }

        System.out.println("KFZ ID SAVE " + r.kfzID );
        
        r.saveToDb(dbcon);
        positionsKl.saveTemporaries(dbcon, r.id, ch_lager.isEnabled());
        updateRechnungTable();
        manager.updateAll();
        gt.selectTableRow(TB_rechnung, TD_rechnung, r.id);

    }

    private void b_kundenNrActionPerformed(java.awt.event.ActionEvent evt) {
        String kundennr = e_kontaktnr.getText();
        kundennr = kundennr.trim();
        if (kundennr.length() == 0) {
            gt.messageError(this, "Keine Kunden-Nr. angegeben.");
            return;
        }

        adressKl a = adressKl.getKundeByKundennr(dbcon, kundennr);

        if (a == null) {
            gt.messageError(this, "Kein Kunde mit Kunden-Nr. " + kundennr + " vorhanden.");
            a = new adressKl();
        }

        adresseEinfuegen(a);

    }

    private void TB_rechnungMouseClicked(java.awt.event.MouseEvent evt) {
        if ((evt.getClickCount() == 2) && (b_buchen.isEnabled() == true)) {
            b_buchen.doClick();
        }
    }

    private void chk_Header_RightActionPerformed(java.awt.event.ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "kopfRechts", chk_Header_Right.isSelected(), null);
    }

    private void ch_druck_kopfActionPerformed(java.awt.event.ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "kopfDrucken", ch_druck_kopf.isSelected(), null);
    }

    private void cbAbsenderAusStammdatenActionPerformed(java.awt.event.ActionEvent evt) {

        String text = "Absender immer aus Stammdaten verwenden";
        config.setConfigBoolean(dbcon, "rg_config", "absenderAusStammdaten", cbAbsenderAusStammdaten.isSelected(), text);
        
        e_absender.setEnabled(!cbAbsenderAusStammdaten.isSelected());
        e_absenderKlein.setEnabled(!cbAbsenderAusStammdaten.isSelected());

    }

    private void cbFooterActionPerformed(java.awt.event.ActionEvent evt) {
        
        String text = "Footer drucken";
        config.setConfigBoolean(dbcon, "rg_config", "footer", cbFooter.isSelected(), text);
    }

    private rechnungsKl readInputDataRechnung() {
        int anzahlSelected = TB_rechnung.getSelectedRowCount();
        rechnungsKl r = new rechnungsKl();

        if (anzahlSelected == 1) {
            r.id = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        }

        r.typ = formulartyp;
        r.nr = e_nr.getText();

        String tmp = e_kontaktnr.getText();

        adressKl a = adressKl.getKundeByKundennr(dbcon, tmp);

        if (a == null) {
            a = new adressKl();
        }

        r.kontaktnr = e_kontaktnr.getText();
        r.kfzID = getSelectedKfz();
        r.name = e_name.getText();

        r.anschrift = e_anschrift.getText();

        r.datum = gt.parseDate(e_datum.getText());
        r.bearbeiter = e_bearbeiter.getText();
        r.anrede = e_anrede.getText();
        r.textOben = e_text_oben.getText();
        r.textUnten = e_text_unten.getText();

        r.brutto = gt.parseFloat(e_summe_brutto.getText());
        r.netto = gt.parseFloat(e_summe_netto.getText());
        r.bank1 = bank1;
        r.bank2 = bank2;
        r.setHeaderAlignmentRight(chk_Header_Right.isSelected());

        if (r.typ.equals("R")) {
            r.status = comboEdit.getComboBoxSelectedId(dbcon, "rg_status", cb_rechnungsstatus);
        }

        r.context1 = e_c_1.getText();
        r.context2 = e_c_2.getText();

        r.userDef1 = e_b_1.getText();
        r.userDef2 = e_b_2.getText();

        return r;
    }

    private void positionBerechnen(java.awt.event.KeyEvent evt) {
        JTextField textfield = (JTextField) evt.getComponent();
        int cursorpos = textfield.getCaretPosition();
        String txt = textfield.getText();
        positionsKl p = readInputDataPosition();
        if (rb_input_brutto.isSelected()) {
            p.summenBerechnen(2);
        } else if (rb_input_netto.isSelected()) {
            p.summenBerechnen(1);
        }
        fillTextFieldsPosition(p);
        textfield.setText(txt);
        textfield.setCaretPosition(cursorpos);
    }

    private positionsKl readInputDataPosition() {
        positionsKl p = new positionsKl();
        p.rechnungsid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        p.id = gt.getSelIdFromTable(TB_positionen, TD_positionen);
        p.posNr = e_pos.getText();
        p.menge = gt.parseFloat(e_menge.getText());
        p.einheit = e_einheit.getText();
        p.artikelNr = e_artikelnr.getText();
        p.bezeichnung = e_bezeichnung.getText();
        p.e_brutto = gt.parseFloat(e_e_brutto.getText());
        p.g_brutto = gt.parseFloat(e_g_brutto.getText());
        p.e_netto = gt.parseFloat(e_e_netto.getText());
        p.g_netto = gt.parseFloat(e_g_netto.getText());
        p.mwst_prozent = gt.parseFloat(e_mwst_prozent.getText());
        p.rabatt_prozent = gt.parseFloat(e_rabatt_prozent.getText());

        return p;
    }

    private void adresseEinfuegen(adressKl a) {

        String anschriftsart = (String) cb_anschrift.getSelectedItem();
        String name = new String();
        String anschrift = new String();

        if (anschriftsart.equals("Rechnungsanschrift")) {
            name = a.rechnung_name;
            anschrift = a.getRechnungsAdresse();
        } else if (anschriftsart.equals("Lieferanschrift")) {
            name = a.liefer_name;
            anschrift = a.getLieferAdresse();
        } else {
            name = a.getName(dbcon);
            anschrift = a.getAnschrift();

            if (a.firma.length() > 0) {
                name = a.firma;
                if (a.name.length() > 0) {
                    String ansprechpartner = a.getAnsprechpartner(dbcon);
                    anschrift = ansprechpartner + anschrift;
                }
            }
        }

        e_name.setText(name);
        e_anschrift.setText(anschrift);
        e_anrede.setText(a.anredeText);
        updateKfzCombo(a.id);


    }

    private void rowselected_TB_position() {
        int id = gt.getSelIdFromTable(TB_positionen, TD_positionen);

        if (id <= 0) {
            return;
        }

        fillTextFieldsPosition(positionsKl.getFromDbById(dbcon, id));
    }

    private void rowselected_TB_rechnung() {
        int anzahl = TB_rechnung.getSelectedRowCount();

        if (anzahl == 0) {
            return;
        }

        positionsKl.deleteTemporariesyFromDb(dbcon);

        if (anzahl == 1) {

            int id = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
            rechnungsKl r = rechnungsKl.getRechnungFromDb(dbcon, id);

            fillTextFieldsRechnung(r);
            fillTextFieldsPosition(null);

        } else {
            fillTextFieldsRechnung(null);
        }

        updatePositionenTable();

        new getFromDb();
        int id = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        if (id < 1) {
            return;
        }
    }

    private void setPositionsEditor(boolean visible) {
        southPanel.removeAll();
        if (visible) {
            southPanel.add(positionenPanel);
        } else {
            southPanel.add(mainTablePanel);
        }
        southPanel.updateUI();
    }

    private void init() {
        b_buchen.setVisible(this.businessVersion);

        textFocusListener f = new textFocusListener();
        e_anrede.addFocusListener(f);
        e_anschrift.addFocusListener(f);
        e_artikelnr.addFocusListener(f);
        e_b_1.addFocusListener(f);
        e_b_2.addFocusListener(f);
        e_bearbeiter.addFocusListener(f);
        e_bezeichnung.addFocusListener(f);
        e_c_1.addFocusListener(f);
        e_c_2.addFocusListener(f);
        e_datum.addFocusListener(f);
        e_druck_zeilen_je_position.addFocusListener(f);
        e_e_brutto.addFocusListener(f);
        e_e_netto.addFocusListener(f);
        e_einheit.addFocusListener(f);


        e_einst_mwst_1.addFocusListener(f);
        e_einst_mwst_2.addFocusListener(f);
        e_einst_standardanrede.addFocusListener(f);
        e_g_brutto.addFocusListener(f);
        e_g_netto.addFocusListener(f);
        e_kontaktnr.addFocusListener(f);
        e_logo_breite.addFocusListener(f);
        e_logo_pos_x.addFocusListener(f);
        e_menge.addFocusListener(f);
        e_mwst_prozent.addFocusListener(f);
        e_name.addFocusListener(f);
        e_nr.addFocusListener(f);
        e_pos.addFocusListener(f);
        e_rabatt_prozent.addFocusListener(f);
        e_suche_bis.addFocusListener(f);
        e_suche_von.addFocusListener(f);
        e_suche_kontaktnr.addFocusListener(f);
        e_suche_nr.addFocusListener(f);
        e_suche_name.addFocusListener(f);
        l_repeat_bedingung.setText("Wiederholt sich am");
        l_repeat_bedingung_suffix.setText(". jedes Monats");



        JFreeReportBoot.getInstance().start();

//------------------------------------------		
        // Auswahl Listener für TB_Rechnung
//------------------------------------------

        TB_rechnung.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent evt) {
                        rowselected_TB_rechnung();
                    }
                });

        TB_rechnung.setColumnSelectionAllowed(false);


//------------------------------------------		
        // Auswahl Listener für TB_Position
//------------------------------------------

        TB_positionen.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent evt) {
                        rowselected_TB_position();
                    }
                });

        TB_positionen.setColumnSelectionAllowed(false);
        TB_positionen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

//-------------------------------------------
        java.awt.event.ActionListener rechnungsTableUpdateListener = new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                updateRechnungTable();
            }
        };
        rb_alles.addActionListener(rechnungsTableUpdateListener);
        rb_ausgangsangebot.addActionListener(rechnungsTableUpdateListener);
        rb_bestellung.addActionListener(rechnungsTableUpdateListener);
        rb_eingangsangebot.addActionListener(rechnungsTableUpdateListener);
        rb_lieferschein.addActionListener(rechnungsTableUpdateListener);
        rb_mahnung.addActionListener(rechnungsTableUpdateListener);
        rb_rechnung.addActionListener(rechnungsTableUpdateListener);

        rb_auftragsbestaetigung.addActionListener(rechnungsTableUpdateListener);
        rb_sort_absteigend.addActionListener(rechnungsTableUpdateListener);
        rb_sort_aufsteigend.addActionListener(rechnungsTableUpdateListener);
        rb_sort_datum.addActionListener(rechnungsTableUpdateListener);
        rb_sort_name.addActionListener(rechnungsTableUpdateListener);
        rb_sort_betrag.addActionListener(rechnungsTableUpdateListener);

//-------------------------------------------
        java.awt.event.MouseListener ml = new java.awt.event.MouseListener() {
            public void mouseClicked(java.awt.event.MouseEvent e) {

                if (e.getClickCount() == 2) {
                    if (e.getComponent() instanceof JLabel) {
                        JLabel label = (JLabel) e.getComponent();
                        setUserDefField(label);
                    }
                }
            }

            public void mouseEntered(java.awt.event.MouseEvent e) {
            }

            public void mouseExited(java.awt.event.MouseEvent e) {
            }

            public void mousePressed(java.awt.event.MouseEvent e) {
            }

            public void mouseReleased(java.awt.event.MouseEvent e) {
            }
        };
        l_b_1.addMouseListener(ml);
        l_b_2.addMouseListener(ml);
    }
    
}
