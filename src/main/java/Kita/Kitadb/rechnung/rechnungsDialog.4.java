package Kita.Kitadb.rechnung;
import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.comboEdit;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gquery;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.stammdaten.bankverbindungsKl;
import Kita.Kitadb.tools.tableData;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class rechnungsDialog extends JInternalFrame implements comInterf, dialogDispet, accesControl {

    private tableData TD_repeat;
    private String formulartyp = "R";
    private int bank1 = 0;
    private int bank2 = 0;

    /**
     * Diese funktion nimmt das Label und lässt dem nutzer mittels eines Dialogs die beschriftung ändern
     */
    private void setUserDefField(JLabel label) {
        String name = label.getName();
        String oldField = label.getText();
        String newField = gt.messageInput(this, "Benutzerdefinierte Feld-Bezeichnung ändern", oldField);
        if (newField == null) {
            return;
        }

        String fieldName = "feld_" + formulartyp + "_" + name;
        label.setText(newField);
        config.setConfig(dbcon, "rg_config", fieldName, newField, "Benutzerdef. Feldbezeichner");
    }

    private void setPositionstableColumnWidths(boolean betraegeAnzeigen) {
        if (betraegeAnzeigen) {
            TB_positionen.getColumn("Rabatt").setMinWidth(45);
            TB_positionen.getColumn("MwSt.").setMinWidth(45);
            TB_positionen.getColumn("Einzelpreis").setMinWidth(70);
            TB_positionen.getColumn("E-Brutto").setMinWidth(70);
            TB_positionen.getColumn("Gesamt").setMinWidth(70);

            TB_positionen.getColumn("Rabatt").setMaxWidth(45);
            TB_positionen.getColumn("MwSt.").setMaxWidth(45);
            TB_positionen.getColumn("Einzelpreis").setMaxWidth(70);
            TB_positionen.getColumn("E-Brutto").setMaxWidth(70);
            TB_positionen.getColumn("Gesamt").setMaxWidth(70);
        } else {
            TB_positionen.getColumn("Rabatt").setMinWidth(0);
            TB_positionen.getColumn("MwSt.").setMinWidth(0);
            TB_positionen.getColumn("Einzelpreis").setMinWidth(0);
            TB_positionen.getColumn("E-Brutto").setMinWidth(0);
            TB_positionen.getColumn("Gesamt").setMinWidth(0);

            TB_positionen.getColumn("Rabatt").setMaxWidth(0);
            TB_positionen.getColumn("MwSt.").setMaxWidth(0);
            TB_positionen.getColumn("Einzelpreis").setMaxWidth(0);
            TB_positionen.getColumn("E-Brutto").setMaxWidth(0);
            TB_positionen.getColumn("Gesamt").setMaxWidth(0);
        }
    }

    private void initDB() {

        // Tabellen verknüpfen
        TD_rechnung = new tableData(TB_rechnung, dbcon);
        TD_rechnung.setKey("r.id");
        TD_positionen = new tableData(TB_positionen, dbcon);
        TD_positionen.setKey("id");
        TD_repeat = new tableData(TB_repeat, dbcon);
        TD_repeat.setKey("rep.id");

        // Tabellenbreiten setzen
        TB_rechnung.getColumn("Typ").setMaxWidth(25);
        TB_rechnung.getColumn("Nr.").setMaxWidth(70);
        TB_rechnung.getColumn("Kontakt-Nr.").setMaxWidth(70);
        TB_rechnung.getColumn("Datum").setMaxWidth(60);
        TB_rechnung.getColumn("Betrag").setMaxWidth(75);
        TB_rechnung.getColumn("Status").setMaxWidth(75);
        TB_positionen.getColumn("Pos.").setMaxWidth(30);
        TB_positionen.getColumn("Artikelnr.").setMaxWidth(60);
        TB_positionen.getColumn("Menge").setMaxWidth(60);
        setPositionstableColumnWidths(true);

        // Positionen ohne zugehörige Rechnung (Rechnungs-ID 0) löschen.
        positionsKl.deleteFromDbByRechnungsId(dbcon, 0);

        b_neu.doClick();
        cb_standardtextActionPerformed(null);

        float mwst1 = gt.stringToFloat(config.getConfig(dbcon, "rg_config", "mwst1", false));
        float mwst2 = gt.stringToFloat(config.getConfig(dbcon, "rg_config", "mwst2", false));

        e_einst_mwst_1.setText(gt.floatToString(mwst1, -1));
        e_einst_mwst_2.setText(gt.floatToString(mwst2, -1));

        l_mwst_1.setText("MwSt. " + gt.floatToString(mwst1, -1) + " %");
        l_mwst_2.setText("MwSt. " + gt.floatToString(mwst2, -1) + " %");


        // Einstellungen ins Dialogfeld eintragen
        e_einst_standardanrede.setText(config.getConfig(dbcon, "rg_config", "standardanrede", false));
        e_absender.setText(config.getConfig(dbcon, "rg_config", "absender", false));
        e_absenderKlein.setText(config.getConfig(dbcon, "rg_config", "absenderKlein", false));
        ch_buchen_auto_bezahlt.setSelected(config.getConfigBoolean(dbcon, "rg_config", "buchen_auto_bezahlt"));
        b_positionseditorToggle.setSelected(config.getConfigBoolean(dbcon, "rg_config", "positionsEditor"));

        boolean headerRechts = config.getConfigBoolean(dbcon, "rg_config", "kopfRechts", false);
        chk_Header_Right.setSelected(headerRechts);

        boolean absenderAusStammdaten = config.getConfigBoolean(dbcon, "rg_config", "absenderAusStammdaten", true);
        cbAbsenderAusStammdaten.setSelected(absenderAusStammdaten);
        e_absender.setEnabled(!absenderAusStammdaten);
        e_absenderKlein.setEnabled(!absenderAusStammdaten);
        
        boolean footer = config.getConfigBoolean(dbcon, "rg_config", "footer", true);
        cbFooter.setSelected(footer);

        boolean kopfDrucken = config.getConfigBoolean(dbcon, "rg_config", "kopfDrucken", true);
        ch_druck_kopf.setSelected(kopfDrucken);

        // Status-Auswahl befüllen
        comboEdit.fillComboBox(dbcon, "rg_status", cb_rechnungsstatus);
        comboEdit.fillComboBox(dbcon, "rg_status", cb_suche_status, "ALLE");
        max_datensaetze.setText(config.getConfig(dbcon, "rg_config", "max_datensaetze", false));

        rechnungsKl.setConfigValueFromDb(dbcon, "druck_zeilen_je_position", e_druck_zeilen_je_position);
        rechnungsKl.setConfigValueFromDb(dbcon, "logo_breite", e_logo_breite);
        rechnungsKl.setConfigValueFromDb(dbcon, "logo_pos_x", e_logo_pos_x);
        rechnungsKl.setConfigValueFromDb(dbcon, "schriftgröße_positionen", e_pos_size);
        if (e_pos_size.getText().length() < 1) {
            e_pos_size.setText("8");
            rechnungsKl.saveConfigValueInt(dbcon, "schriftgröße_positionen", e_pos_size, "Schriftgröße der Positionen", 6, 20);
        }

        updateDLG();
    }

    /**
     * Füllt die Textfelder des Formulars mit den Werten der übergebenen rechnungsKl
     * @param r Rechnungsklasse zum eintragen in die Datenmaske
     */
    private void fillTextFieldsRechnung(rechnungsKl r) {
        if (r == null) {
            // Wenn keine Rechnung gewählt wurde, neue Rechnung erzeugen.
            String typ = rechnungsKl.getTypKurz((String) cb_neu.getSelectedItem());
            r = rechnungsKl.getNeueRechnung(dbcon, typ);
            formulartyp = typ;
        }

        // Schalter, welche nur für bestimmte Rechnungsarten freigegeben werden.
        boolean kundenEnabled = false;
        if (r.typ.equals("R") || r.typ.equals("M") || r.typ.equals("AA") || r.typ.equals("Au") || r.typ.equals("L")) {
            kundenEnabled = true;
        }
        b_kundenNr.setEnabled(kundenEnabled);        // Kunden-Suchknopf
        if (kundenEnabled) {
            l_kontaktnr.setText("Kunden-Nr.");
        } else {
            l_kontaktnr.setText("Kontakt-Nr.");
        }

        boolean statusEnabled = false;
        if (r.typ.equals("R")) {
            statusEnabled = true;
        }
        cb_rechnungsstatus.setVisible(statusEnabled);
        l_rechnungsstatus.setVisible(statusEnabled);

        b_duplicate_au.setEnabled(false);
        b_duplicate_l.setEnabled(false);
        b_duplicate_m.setEnabled(false);
        b_duplicate_r.setEnabled(false);
        b_duplicate_b.setEnabled(false);
        b_buchen.setEnabled(false);
        lagerPanel.setEnabled(false);

        String label1 = null;   // Label des ersten Zusatzfeldes
        String label2 = null;   // Label des zweiten Zusatzfeldes
        if (r.typ.equals("R")) {
            label1 = "Leistungserbringung";
            label2 = "Steuer-Nr.";
            b_duplicate_m.setEnabled(true);
            b_duplicate_l.setEnabled(true);
            b_buchen.setEnabled(true);
            lagerPanel.setEnabled(true);
        } else if (r.typ.equals("L")) {
            lagerPanel.setEnabled(true);
        } else if (r.typ.equals("AE")) {
            b_duplicate_b.setEnabled(true);
        } else if (r.typ.equals("M")) {
            label1 = "zu Rechnungs-Nr.";
        } else if (r.typ.equals("Au")) {
            b_duplicate_r.setEnabled(true);
        } else if (r.typ.equals("AA")) {
            b_duplicate_r.setEnabled(true);
            b_duplicate_au.setEnabled(true);

        }


        // Zusätze einfügen
        rechnungsKl.setContextField(l_c_1, e_c_1, label1);
        rechnungsKl.setContextField(l_c_2, e_c_2, label2);
        // Benutzerdefinierte Felder einfügen
        l_b_1.setText(rechnungsKl.getUserDefField(dbcon, r.typ, l_b_1.getName()));
        l_b_2.setText(rechnungsKl.getUserDefField(dbcon, r.typ, l_b_2.getName()));

        e_b_1.setText(r.userDef1);
        e_b_2.setText(r.userDef2);

        // Status auswählen
        comboEdit.selectComboBoxItem(dbcon, "rg_status", cb_rechnungsstatus, r.status);
        formulartyp = r.typ;
        l_typ.setText(r.getTypLang());
        e_nr.setText(r.nr);
        e_kontaktnr.setText(r.kontaktnr);
        e_name.setText(r.name);
        e_anschrift.setText(r.anschrift);

        e_datum.setText(gt.sqldateToString(r.datum));
        e_bearbeiter.setText(r.bearbeiter);
        e_text_oben.setText(r.textOben);
        e_text_unten.setText(r.textUnten);
        e_anrede.setText(r.anrede);
        e_c_1.setText(r.context1);
        e_c_2.setText(r.context2);
        e_b_1.setText(r.userDef1);
        e_b_2.setText(r.userDef2);
        chk_Header_Right.setSelected(r.isHeaderAlignmentRight());

        bank1 = r.bank1;
        bank2 = r.bank2;

        bankverbindungsKl b1 = bankverbindungsKl.getFromDb(dbcon, r.bank1);
        bankverbindungsKl b2 = bankverbindungsKl.getFromDb(dbcon, r.bank2);
        String bank = "";
        bank = config.getConfig(dbcon, "rg_config", "bank1", true);

        if (b1 == null) {
            l_bank1.setText("keine");
        } else {
            l_bank1.setText(b1.bezeichnung);
        }

        if (b2 == null) {
            l_bank2.setText("keine");
        } else {
            l_bank2.setText(b2.bezeichnung);
        }


        // Gibt es bei diesem Dokumenttyp Beträge?
        boolean betraege = rechnungsKl.hatBetrag(r.typ);

        bruttoPanel.setVisible(betraege);
        nettoPanel.setVisible(betraege);
        rabattPanel.setVisible(betraege);
        mwstPanel.setVisible(betraege);
        summenContainerPanel.setVisible(betraege);
        eingabetypPanel.setVisible(betraege);

        adressKl a = new adressKl();
        try {
            a = adressKl.getKundeByKundennr(dbcon, r.kontaktnr);
        } catch (Exception e) {
        }

        int kundenID = -1;
        try {
            kundenID = a.id;
        } catch (Exception e) {
        }

        updateKfzCombo(kundenID);
        selectKfz(r.kfzID); 

        setPositionstableColumnWidths(betraege);
    }

    /** Leert alle Felder der Suchtabelle*/
    private void emptySearchFields() {
        e_suche_bis.setText("");
        e_suche_von.setText("");
        e_suche_kontaktnr.setText("");
        e_suche_name.setText("");
        e_suche_nr.setText("");
        cb_suche_status.setSelectedIndex(0);
        updateRechnungTable();
    }

    /**
     * Füllt die Textfelder des Formulars mit den Werten der übergebenen Position
     */
    private void fillTextFieldsPosition(positionsKl p) {
        if (p == null) {
            // Wenn keine Position gewählt wurde, wird eine neue Position erzeugt.
            int rid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
            p = positionsKl.getNeuePosition(dbcon, rid);
        }

        e_pos.setText(p.posNr);
        e_menge.setText(gt.floatToString(p.menge, -1));
        e_einheit.setText(p.einheit);
        e_artikelnr.setText(p.artikelNr);
        e_bezeichnung.setText(p.bezeichnung);
        e_e_brutto.setText(gt.floatToString(p.e_brutto, 2));
        e_e_netto.setText(gt.floatToString(p.e_netto, 2));
        e_g_brutto.setText(gt.floatToString(p.g_brutto, 2));
        e_g_netto.setText(gt.floatToString(p.g_netto, 2));
        e_rabatt_prozent.setText(gt.floatToString(p.rabatt_prozent, -1));
        e_mwst_prozent.setText(gt.floatToString(p.mwst_prozent, -1));
    }

    private void duplicate(String newTyp) {
        if (!versionControl.checkVersion(dbcon, "rg_main")) return;
        
        int id = gt.getSelIdFromTable(this, TB_rechnung, TD_rechnung);
        if (id <= 0) {
            return;
        }
        b_speichern.doClick();
        int newId = rechnungsKl.duplicateById(dbcon, id, newTyp);
        rb_alles.doClick();
        gt.selectTableRow(TB_rechnung, TD_rechnung, newId);
    }

    private void updateRechnungTable() {
        String filter = null;
        if (rb_ausgangsangebot.isSelected()) {
            filter = "AA";
        } else if (rb_bestellung.isSelected()) {
            filter = "B";
        } else if (rb_eingangsangebot.isSelected()) {
            filter = "AE";
        } else if (rb_lieferschein.isSelected()) {
            filter = "L";
        } else if (rb_mahnung.isSelected()) {
            filter = "M";
        } else if (rb_rechnung.isSelected()) {
            filter = "R";
        } else if (rb_rechnung.isSelected()) {
            filter = "Au";
        }

        gquery sql = new gquery();
        sql.columns = "r.id, r.typ, r.nr, DATE_FORMAT(r.datum,'%d.%m.%y'), r.kontaktnr, r.name, ROUND(r.brutto,2), s.bezeichnung";
        sql.db = "rg_main r LEFT JOIN rg_status s ON s.id=r.status";

        if (filter != null) {
            sql.add("r.typ", "=", filter);
        }
        sql.add("kontaktnr", "=", e_suche_kontaktnr.getText());
        sql.add("datum", ">=", gt.parseDate(e_suche_von.getText()));
        sql.add("datum", "<=", gt.parseDate(e_suche_bis.getText()));
        sql.add("nr", "LIKE", e_suche_nr.getText());

        if (cb_suche_status.getSelectedIndex() != 0) {
            int statusId = comboEdit.getComboBoxSelectedId(dbcon, "rg_status", cb_suche_status);
            if (statusId != 0) {
                sql.add("status", "=", statusId);
            }
        }

        sql.limit = gt.stringToInt(config.getConfig(dbcon, "rg_config", "max_datensaetze", false));


        String volltextsuche = gquery.getMultiBedingung("name", "AND", "LIKE", e_suche_name.getText(), " ", false);
        if (volltextsuche != null) {
            sql.manualWhere = "(" + volltextsuche + ")";
        }
        // SORTIERUNG
        if (rb_sort_datum.isSelected()) {
            sql.order = "datum";
        } else if (rb_sort_name.isSelected()) {
            sql.order = "name";
        } else if (rb_sort_betrag.isSelected()) {
            sql.order = "brutto";
        }

        if (rb_sort_aufsteigend.isSelected()) {
            sql.order += " ASC";
        } else if (rb_sort_absteigend.isSelected()) {
            sql.order += " DESC";
        }

        TD_rechnung.setQuery(sql.getStandardQuery());
        TD_rechnung.update();
    }

    // <editor-fold defaultstate="collapsed" desc="Variablen-Deklarationen">
    private JTable TB_positionen;
    private JTable TB_rechnung;
    private JTable TB_repeat;
    private JButton b_buchen;
    private JButton b_duplicate_au;
    private JButton b_duplicate_b;
    private JButton b_duplicate_l;
    private JButton b_duplicate_m;
    private JButton b_duplicate_r;
    private JButton b_kundenNr;
    private JButton b_neu;
    private JToggleButton b_positionseditorToggle;
    private JButton b_speichern;
    private JPanel bruttoPanel;
    private JCheckBox cbAbsenderAusStammdaten;
    private JCheckBox cbFooter;
    private JComboBox cb_neu;
    private JComboBox cb_rechnungsstatus;
    private JComboBox cb_suche_status;
    private JCheckBox ch_buchen_auto_bezahlt;
    private JCheckBox ch_druck_kopf;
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
    private JTextField e_pos_size;
    private JTextField e_rabatt_prozent;
    private JTextField e_suche_bis;
    private JTextField e_suche_kontaktnr;
    private JTextField e_suche_name;
    private JTextField e_suche_nr;
    private JTextField e_suche_von;
    private JTextArea e_text_oben;
    private JTextArea e_text_unten;
    private JPanel eingabetypPanel;
    private JLabel l_b_1;
    private JLabel l_b_2;
    private JLabel l_bank1;
    private JLabel l_bank2;
    private JLabel l_c_1;
    private JLabel l_c_2;
    private JLabel l_kontaktnr;
    private JLabel l_mwst_1;
    private JLabel l_mwst_2;
    private JLabel l_rechnungsstatus;
    private JLabel l_typ;
    private JPanel lagerPanel;
    private JTextField max_datensaetze;
    private JPanel mwstPanel;
    private JPanel nettoPanel;
    private JPanel rabattPanel;
    private JRadioButton rb_alles;
    private JRadioButton rb_ausgangsangebot;
    private JRadioButton rb_bestellung;
    private JRadioButton rb_eingangsangebot;
    private JRadioButton rb_lieferschein;
    private JRadioButton rb_mahnung;
    private JRadioButton rb_rechnung;
    private JRadioButton rb_sort_absteigend;
    private JRadioButton rb_sort_aufsteigend;
    private JRadioButton rb_sort_betrag;
    private JRadioButton rb_sort_datum;
    private JRadioButton rb_sort_name;
    private JPanel summenContainerPanel;
    private sqlControl dbcon;
    private tableData TD_rechnung;
    private tableData TD_positionen;  // Tabellendaten der aktuellen Rechnung
    // </editor-fold>
}
