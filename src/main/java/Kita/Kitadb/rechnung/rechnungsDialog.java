/*
 * Edits, lists, prints and books business documents of seven kinds (Rechnung, Mahnung,
 * Lieferschein, Bestellung, Ausgangsangebot, Eingangsangebot and Auftragsbestätigung) stored in
 * rg_main, with their line items in rg_positionen and recurring-invoice entries in rg_repeat, all
 * inside one Swing internal frame. Selection in the document table drives the frame: it loads the
 * header form, reloads the positions table with its computed totals, and calls
 * positionsKl.deleteTemporariesyFromDb. Saving writes the header through rechnungsKl.saveToDb
 * first and then passes the new id to positionsKl.saveTemporaries. Other dialogs, opened through
 * the workspace manager, send chosen contacts, bank accounts, staff and catalogue articles back
 * through Datas. Printing builds a free report from the current form fields and the positions
 * table rather than rereading the database. setDBConnection must run before any database-backed
 * action, because it creates the table bindings and loads every setting.
 */
package Kita.Kitadb.rechnung;

import Kita.Kitadb.adress.dialoge.eingabeDLG;
import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.carKl;
import Kita.Kitadb.adress.klassen.dbAccess;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.mitarbeiterKl;
import Kita.Kitadb.adress.klassen.rentCarKl;
import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.comboEdit;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.freeReport.fReport;
import Kita.Kitadb.global.freeReport.fReportColumn;
import Kita.Kitadb.global.freeReport.fReportLabel;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gquery;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.textFocusListener;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.stammdaten.bankverbindungsKl;
import Kita.Kitadb.stammdaten.stammdatenKl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Date;
import java.util.Calendar;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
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
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jfree.report.JFreeReportBoot;


/**
 * The three interfaces let the workspace manager inject the connection, the manager and an index,
 * and let other dialogs push chosen records back through Datas. setAcces has an empty body, so the
 * read, write and delete flags passed to it change no control in this frame.
 */
public class rechnungsDialog extends javax.swing.JInternalFrame implements comInterf,dialogDispet,accesControl {
    // <editor-fold defaultstate="collapsed" desc="Variablen-Deklarationen">
    private JTable TB_positionen;
    private JTable TB_rechnung;
    private JTable TB_repeat;
    private JButton b_bank1;
    private JButton b_bank2;
    private JButton b_bearbeiter;
    private JButton b_buchen;
    private JButton b_druck_liste;
    private JButton b_drucken_direkt;
    private JButton b_drucken_einzel;
    private JButton b_duplicate;
    private JButton b_duplicate_au;
    private JButton b_duplicate_b;
    private JButton b_duplicate_l;
    private JButton b_duplicate_m;
    private JButton b_duplicate_r;
    private JButton b_email;
    private JButton b_kontakte;
    private JButton b_kundenNr;
    private JButton b_loeschen;
    private JButton b_neu;
    private JButton b_pos_getArtikel;
    private JButton b_pos_loeschenl;
    private JButton b_pos_neu;
    private JButton b_pos_speichern;
    private JButton b_pos_uebernehmen;
    private JToggleButton b_positionseditorToggle;
    private JButton b_repeatAdd;
    private JButton b_repeatDel;
    private JButton b_speichern;
    private JButton b_suchfelder_leeren;
    private JPanel bankverbindungenPanel;
    private JPanel benutzerdefFelderPanel;
    private JPanel bruttoPanel;
    private JComboBox c_monate;
    private JComboBox c_repeat_bed;
    private JCheckBox cbAbsenderAusStammdaten;
    private JCheckBox cbFooter;
    private JComboBox cbKfz;
    private JComboBox cb_anschrift;
    private JComboBox cb_neu;
    private JComboBox cb_rechnungsstatus;
    private JComboBox cb_standardtext;
    private JComboBox cb_suche_status;
    private JCheckBox ch_buchen_auto_bezahlt;
    private JCheckBox ch_druck_kopf;
    private JCheckBox ch_lager;
    private JCheckBox chk_Header_Right;
    private JPanel datensatzPanel;
    private JPanel druckOptionenPanel;
    private JPanel druckoptionenPanel;
    private JPanel dynamischeFunktionenPanel;
    private JTextArea e_absender;
    private JTextField e_absenderKlein;
    private JTextField e_anrede;
    private JTextArea e_anschrift;
    private JTextField e_artikelnr;
    private JTextField e_b_1;
    private JTextField e_b_2;
    private JTextField e_bearbeiter;
    private JTextField e_bedingung;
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
    private JButton e_repeat_anlegen;
    private JTextField e_repeat_bezeichnung;
    private JTextArea e_std_text_oben;
    private JTextArea e_std_text_unten;
    private JTextField e_suche_bis;
    private JTextField e_suche_kontaktnr;
    private JTextField e_suche_name;
    private JTextField e_suche_nr;
    private JTextField e_suche_von;
    private JTextField e_summe_brutto;
    private JTextField e_summe_mwst1;
    private JTextField e_summe_mwst2;
    private JTextField e_summe_netto;
    private JTextArea e_text_oben;
    private JTextArea e_text_unten;
    private JPanel eingabetypPanel;
    private JPanel einstellungsPanel;
    private JPanel empfaengerPanel;
    private ButtonGroup filterGroup;
    private JPanel filterPanel;
    private JPanel funktionsPanel;
    private ButtonGroup inputTypGroup;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel3;
    private JLabel jLabel38;
    private JLabel jLabel4;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel42;
    private JLabel jLabel5;
    private JLabel jLabel51;
    private JLabel jLabel52;
    private JLabel jLabel56;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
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
    private JLabel l_repeat_bedingung;
    private JLabel l_repeat_bedingung_suffix;
    private JLabel l_typ;
    private JPanel lagerPanel;
    private JTabbedPane mainTabbedPane;
    private JPanel mainTablePanel;
    private JTextField max_datensaetze;
    private JPanel mwstPanel;
    private JPanel nettoPanel;
    private JPanel positionenPanel;
    private JPanel positionenUebersichtPanel;
    private JPanel rabattPanel;
    private JRadioButton rad_nurfaellig;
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
    private JPanel summenContainerPanel;
    // </editor-fold>
    private LinkedList<getFromDb.KfzListKl> kfzList;
    private workSpaceControler manager; 
    private sqlControl dbcon;
    private tableData TD_rechnung;
    private tableData TD_positionen;
    private tableData TD_repeat;
    /**
     * Id of the first bank account attached to the document in the form. 0 means none; b_bank1
     * resets it to 0 before a new choice arrives, and the printed page footer then falls back to
     * bankverbindungsKl.getDefaultId.
     */
    private int bank1 = 0;
    /**
     * Id of the second bank account of the document; it is saved with the document and shown in
     * l_bank2, but the printed page footer only uses bank1.
     */
    private int bank2 = 0;
    /**
     * Tells Datas which slot a bankverbindung message fills: b_bank1 sets 1 and b_bank2 sets 2.
     * With the initial value 0 an arriving account is loaded and then ignored.
     */
    private int inputBank = 0;
    /**
     * Short type code of the document in the form, such as R, M or Au. fillTextFieldsRechnung
     * keeps it in step with the loaded or new document, and readInputDataRechnung, setUserDefField
     * and the amount check in getfReportEinzel all read it.
     */
    private String formulartyp = "R";
    /**
     * Fixed to true; init uses it only to show or hide the booking button.
     */
    private boolean businessVersion = true;
    private int                 index;
    /**
     * Dialog that asked for a document through modtoRecive; a double-click in the document table
     * sends it the chosen id via Datas.
     */
    private comInterf           sender;
    /**
     * Set by modtoRecive and cleared after one double-click answer; while true, a double-click
     * sends a document id to sender instead of booking it.
     */
    private boolean             transmit;
    private JPanel  tempPanel       = new JPanel();

    /**
     * Builds the widgets and wires listeners, but touches no database; the frame only works after
     * setDBConnection has stored the connection and run initDB.
     */
    public rechnungsDialog() {
        initComponents();
        init();
    }

    /**
     * Creates and lays out every widget and routes each event to a handler method below. The
     * positions editor panel is assembled here as a separate panel; setPositionsEditor later swaps
     * it into southPanel in place of the document list.
     */
    private void initComponents() {

        positionenPanel = new javax.swing.JPanel();
        jPanel18 = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        e_pos = new javax.swing.JTextField();
        jPanel19 = new javax.swing.JPanel();
        e_artikelnr = new javax.swing.JTextField();
        b_pos_uebernehmen = new javax.swing.JButton();
        jPanel20 = new javax.swing.JPanel();
        e_menge = new javax.swing.JTextField();
        jPanel21 = new javax.swing.JPanel();
        e_einheit = new javax.swing.JTextField();
        nettoPanel = new javax.swing.JPanel();
        e_e_netto = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jLabel40 = new javax.swing.JLabel();
        e_g_netto = new javax.swing.JTextField();
        jPanel24 = new javax.swing.JPanel();
        e_bezeichnung = new javax.swing.JTextArea();
        bruttoPanel = new javax.swing.JPanel();
        e_e_brutto = new javax.swing.JTextField();
        jLabel41 = new javax.swing.JLabel();
        jLabel42 = new javax.swing.JLabel();
        e_g_brutto = new javax.swing.JTextField();
        mwstPanel = new javax.swing.JPanel();
        e_mwst_prozent = new javax.swing.JTextField();
        eingabetypPanel = new javax.swing.JPanel();
        rb_input_netto = new javax.swing.JRadioButton();
        rb_input_brutto = new javax.swing.JRadioButton();
        b_pos_getArtikel = new javax.swing.JButton();
        b_pos_neu = new javax.swing.JButton();
        b_pos_speichern = new javax.swing.JButton();
        b_pos_loeschenl = new javax.swing.JButton();
        lagerPanel = new javax.swing.JPanel();
        ch_lager = new javax.swing.JCheckBox();
        jLabel56 = new javax.swing.JLabel();
        rabattPanel = new javax.swing.JPanel();
        e_rabatt_prozent = new javax.swing.JTextField();
        filterGroup = new javax.swing.ButtonGroup();
        inputTypGroup = new javax.swing.ButtonGroup();
        sortierenNachGroup = new javax.swing.ButtonGroup();
        sortierRichtungGroup = new javax.swing.ButtonGroup();
        repeatAnzeigenGroup = new javax.swing.ButtonGroup();
        mainScrollPane = new javax.swing.JScrollPane();
        mainPanel = new javax.swing.JPanel();
        northPanel = new javax.swing.JPanel();
        toolbarPanel = new javax.swing.JPanel();
        mainToolBar = new javax.swing.JToolBar();
        cb_neu = new javax.swing.JComboBox();
        b_neu = new javax.swing.JButton();
        b_speichern = new javax.swing.JButton();
        b_loeschen = new javax.swing.JButton();
        b_druck_liste = new javax.swing.JButton();
        b_drucken_einzel = new javax.swing.JButton();
        b_drucken_direkt = new javax.swing.JButton();
        b_email = new javax.swing.JButton();
        mainTabbedPane = new javax.swing.JTabbedPane();
        seite1Panel = new javax.swing.JPanel();
        empfaengerPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        e_name = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        e_anschrift = new javax.swing.JTextArea();
        e_kontaktnr = new javax.swing.JTextField();
        l_kontaktnr = new javax.swing.JLabel();
        cb_anschrift = new javax.swing.JComboBox();
        b_kundenNr = new javax.swing.JButton();
        b_kontakte = new javax.swing.JButton();
        datensatzPanel = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        l_typ = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        e_nr = new javax.swing.JTextField();
        weitereDatenPanel = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        e_datum = new javax.swing.JTextField();
        e_bearbeiter = new javax.swing.JTextField();
        b_bearbeiter = new javax.swing.JButton();
        l_rechnungsstatus = new javax.swing.JLabel();
        cb_rechnungsstatus = new javax.swing.JComboBox();
        cbKfz = new javax.swing.JComboBox();
        jLabel19 = new javax.swing.JLabel();
        seite2Panel = new javax.swing.JPanel();
        textPanel = new javax.swing.JPanel();
        jPanel12 = new javax.swing.JPanel();
        e_anrede = new javax.swing.JTextField();
        jPanel13 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        e_text_oben = new javax.swing.JTextArea();
        jPanel14 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        e_text_unten = new javax.swing.JTextArea();
        seite2rechtsPanel = new javax.swing.JPanel();
        weitereFelderPanel = new javax.swing.JPanel();
        l_c_1 = new javax.swing.JLabel();
        e_c_1 = new javax.swing.JTextField();
        l_c_2 = new javax.swing.JLabel();
        e_c_2 = new javax.swing.JTextField();
        benutzerdefFelderPanel = new javax.swing.JPanel();
        l_b_1 = new javax.swing.JLabel();
        e_b_1 = new javax.swing.JTextField();
        l_b_2 = new javax.swing.JLabel();
        e_b_2 = new javax.swing.JTextField();
        bankverbindungenPanel = new javax.swing.JPanel();
        b_bank1 = new javax.swing.JButton();
        l_bank1 = new javax.swing.JLabel();
        b_bank2 = new javax.swing.JButton();
        l_bank2 = new javax.swing.JLabel();
        positionenUebersichtPanel = new javax.swing.JPanel();
        positionenUebersichtTablePanel = new javax.swing.JPanel();
        positionenUebersichtScrollPane = new javax.swing.JScrollPane();
        TB_positionen = new javax.swing.JTable();
        summenPanel = new javax.swing.JPanel();
        b_positionseditorToggle = new javax.swing.JToggleButton();
        summenContainerPanel = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        e_summe_netto = new javax.swing.JTextField();
        e_summe_brutto = new javax.swing.JTextField();
        l_mwst_1 = new javax.swing.JLabel();
        l_mwst_2 = new javax.swing.JLabel();
        e_summe_mwst1 = new javax.swing.JTextField();
        e_summe_mwst2 = new javax.swing.JTextField();
        suchPanel = new javax.swing.JPanel();
        sortierenNachPanel = new javax.swing.JPanel();
        rb_sort_datum = new javax.swing.JRadioButton();
        rb_sort_name = new javax.swing.JRadioButton();
        rb_sort_betrag = new javax.swing.JRadioButton();
        sortierRichtungPanel = new javax.swing.JPanel();
        rb_sort_aufsteigend = new javax.swing.JRadioButton();
        rb_sort_absteigend = new javax.swing.JRadioButton();
        b_suchfelder_leeren = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        e_suche_von = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        e_suche_bis = new javax.swing.JTextField();
        jLabel38 = new javax.swing.JLabel();
        c_monate = new javax.swing.JComboBox();
        jPanel8 = new javax.swing.JPanel();
        e_suche_kontaktnr = new javax.swing.JTextField();
        jPanel9 = new javax.swing.JPanel();
        e_suche_name = new javax.swing.JTextField();
        jPanel11 = new javax.swing.JPanel();
        e_suche_nr = new javax.swing.JTextField();
        jPanel15 = new javax.swing.JPanel();
        cb_suche_status = new javax.swing.JComboBox();
        funktionsPanel = new javax.swing.JPanel();
        dynamischeFunktionenPanel = new javax.swing.JPanel();
        b_duplicate = new javax.swing.JButton();
        b_duplicate_m = new javax.swing.JButton();
        b_duplicate_au = new javax.swing.JButton();
        b_duplicate_b = new javax.swing.JButton();
        b_duplicate_r = new javax.swing.JButton();
        b_duplicate_l = new javax.swing.JButton();
        b_buchen = new javax.swing.JButton();
        einstellungsPanel = new javax.swing.JPanel();
        standardTextePanel = new javax.swing.JPanel();
        cb_standardtext = new javax.swing.JComboBox();
        jLabel9 = new javax.swing.JLabel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        std_text_obenPanel = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        e_std_text_oben = new javax.swing.JTextArea();
        std_text_untenPanel = new javax.swing.JPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        e_std_text_unten = new javax.swing.JTextArea();
        standardMwStPanel = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        e_einst_mwst_1 = new javax.swing.JTextField();
        e_einst_mwst_2 = new javax.swing.JTextField();
        standardAnredePanel = new javax.swing.JPanel();
        e_einst_standardanrede = new javax.swing.JTextField();
        weitereEinstellungenPanel = new javax.swing.JPanel();
        ch_buchen_auto_bezahlt = new javax.swing.JCheckBox();
        max_datensaetze = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        druckOptionenPanel = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane7 = new javax.swing.JScrollPane();
        e_absender = new javax.swing.JTextArea();
        e_absenderKlein = new javax.swing.JTextField();
        cbAbsenderAusStammdaten = new javax.swing.JCheckBox();
        druckoptionenPanel = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        e_druck_zeilen_je_position = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        e_pos_size = new javax.swing.JTextField();
        ch_druck_kopf = new javax.swing.JCheckBox();
        chk_Header_Right = new javax.swing.JCheckBox();
        cbFooter = new javax.swing.JCheckBox();
        jLabel21 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        e_logo_pos_x = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        e_logo_breite = new javax.swing.JTextField();
        wiedervorlagePanel = new javax.swing.JPanel();
        jPanel17 = new javax.swing.JPanel();
        jScrollPane6 = new javax.swing.JScrollPane();
        TB_repeat = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        b_repeatAdd = new javax.swing.JButton();
        jLabel51 = new javax.swing.JLabel();
        e_repeat_bezeichnung = new javax.swing.JTextField();
        jLabel52 = new javax.swing.JLabel();
        c_repeat_bed = new javax.swing.JComboBox();
        l_repeat_bedingung = new javax.swing.JLabel();
        e_bedingung = new javax.swing.JTextField();
        l_repeat_bedingung_suffix = new javax.swing.JLabel();
        e_repeat_anlegen = new javax.swing.JButton();
        b_repeatDel = new javax.swing.JButton();
        jPanel16 = new javax.swing.JPanel();
        rad_alle = new javax.swing.JRadioButton();
        rad_nurfaellig = new javax.swing.JRadioButton();
        southPanel = new javax.swing.JPanel();
        mainTablePanel = new javax.swing.JPanel();
        filterPanel = new javax.swing.JPanel();
        rb_alles = new javax.swing.JRadioButton();
        rb_rechnung = new javax.swing.JRadioButton();
        rb_mahnung = new javax.swing.JRadioButton();
        rb_lieferschein = new javax.swing.JRadioButton();
        rb_bestellung = new javax.swing.JRadioButton();
        rb_ausgangsangebot = new javax.swing.JRadioButton();
        rb_eingangsangebot = new javax.swing.JRadioButton();
        rb_auftragsbestaetigung = new javax.swing.JRadioButton();
        tableScrollPane = new javax.swing.JScrollPane();
        TB_rechnung = new javax.swing.JTable();

        // Positions-Editor; is built here but not placed into the frame
        positionenPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel18.setBorder(javax.swing.BorderFactory.createTitledBorder("Positions-Editor"));
        jPanel18.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder("Pos.-Nr."));
        jPanel10.setLayout(new java.awt.BorderLayout());

        // Initial position number only; fillTextFieldsPosition overwrites it with the number of
        // each new or loaded position.
        e_pos.setText("1");
        e_pos.setToolTipText("");
        e_pos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(e_pos, java.awt.BorderLayout.CENTER);

        jPanel18.add(jPanel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 80, 50));

        jPanel19.setBorder(javax.swing.BorderFactory.createTitledBorder("Artikel-Nr."));
        jPanel19.setLayout(new java.awt.BorderLayout());

        e_artikelnr.setToolTipText("");
        e_artikelnr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Pressing Enter in the article number field runs the same catalogue lookup as the
        // übernehmen button.
        e_artikelnr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_artikelnrActionPerformed(evt);
            }
        });
        jPanel19.add(e_artikelnr, java.awt.BorderLayout.CENTER);

        b_pos_uebernehmen.setText("übernehmen");
        b_pos_uebernehmen.setToolTipText("füllt die Positionsdaten anhand der Artikel-Nr. selbstständig aus");
        b_pos_uebernehmen.setMargin(new java.awt.Insets(2, 4, 2, 4));
        b_pos_uebernehmen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_pos_uebernehmenActionPerformed(evt);
            }
        });
        jPanel19.add(b_pos_uebernehmen, java.awt.BorderLayout.EAST);

        jPanel18.add(jPanel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, 170, 50));

        jPanel20.setBorder(javax.swing.BorderFactory.createTitledBorder("Menge"));
        jPanel20.setLayout(new java.awt.BorderLayout());

        e_menge.setToolTipText("");
        e_menge.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Every released key in the quantity field recalculates the whole position through
        // positionBerechnen; the key-pressed handler has an empty body.
        e_menge.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_mengeKeyReleased(evt);
            }
            public void keyPressed(java.awt.event.KeyEvent evt) {
                e_mengeKeyPressed(evt);
            }
        });
        jPanel20.add(e_menge, java.awt.BorderLayout.CENTER);

        jPanel18.add(jPanel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 20, 90, 50));

        jPanel21.setBorder(javax.swing.BorderFactory.createTitledBorder("Einheit"));
        jPanel21.setLayout(new java.awt.BorderLayout());

        e_einheit.setToolTipText("");
        e_einheit.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel21.add(e_einheit, java.awt.BorderLayout.CENTER);

        jPanel18.add(jPanel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 20, 90, 50));

        nettoPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Netto"));
        nettoPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        e_e_netto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_e_netto.setToolTipText("");
        e_e_netto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Enter in the net unit price saves the position exactly like the save button, so a
        // position can be entered without the mouse.
        e_e_netto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_e_nettoActionPerformed(evt);
            }
        });
        e_e_netto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_e_nettoKeyReleased(evt);
            }
        });
        // The net unit price is the input field in net mode; rb_input_brutto makes it read-only
        // and opens e_e_brutto instead.
        nettoPanel.add(e_e_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, 70, -1));

        jLabel10.setText("Einzelpreis");
        nettoPanel.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        jLabel40.setText("Gesamtpreis");
        nettoPanel.add(jLabel40, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        // The totals are never typed: they are written only by fillTextFieldsPosition after
        // summenBerechnen has recalculated the position.
        e_g_netto.setEditable(false);
        e_g_netto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_g_netto.setToolTipText("");
        e_g_netto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        nettoPanel.add(e_g_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 40, 70, -1));

        jPanel18.add(nettoPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 170, 70));

        jPanel24.setBorder(javax.swing.BorderFactory.createTitledBorder("Bezeichnung"));
        jPanel24.setLayout(new java.awt.BorderLayout());

        e_bezeichnung.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
        e_bezeichnung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel24.add(e_bezeichnung, java.awt.BorderLayout.CENTER);

        jPanel18.add(jPanel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 20, 330, 90));

        bruttoPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Brutto"));
        bruttoPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Starts read-only because net input is the default; rb_input_brutto makes this the
        // editable field, and Enter in it also saves the position.
        e_e_brutto.setEditable(false);
        e_e_brutto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_e_brutto.setToolTipText("");
        e_e_brutto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_e_brutto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_e_bruttoActionPerformed(evt);
            }
        });
        e_e_brutto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_e_bruttoKeyReleased(evt);
            }
        });
        bruttoPanel.add(e_e_brutto, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, 70, -1));

        jLabel41.setText("Einzelpreis");
        bruttoPanel.add(jLabel41, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        jLabel42.setText("Gesamtpreis");
        bruttoPanel.add(jLabel42, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        e_g_brutto.setEditable(false);
        e_g_brutto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_g_brutto.setToolTipText("");
        e_g_brutto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        bruttoPanel.add(e_g_brutto, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 40, 70, -1));

        jPanel18.add(bruttoPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 80, 160, 70));

        mwstPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("MwSt. %"));
        mwstPanel.setLayout(new java.awt.BorderLayout());

        e_mwst_prozent.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Initial tax rate only; every new or loaded position replaces it through
        // fillTextFieldsPosition.
        e_mwst_prozent.setText("19");
        e_mwst_prozent.setToolTipText("");
        e_mwst_prozent.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_mwst_prozent.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_mwst_prozentKeyReleased(evt);
            }
        });
        mwstPanel.add(e_mwst_prozent, java.awt.BorderLayout.CENTER);

        jPanel18.add(mwstPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 90, 70, 50));

        eingabetypPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Eingabe"));
        eingabetypPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        inputTypGroup.add(rb_input_netto);
        // Net input is preselected, so positionBerechnen calls summenBerechnen(1) until the user
        // picks gross input, which switches it to summenBerechnen(2).
        rb_input_netto.setSelected(true);
        rb_input_netto.setText("Eingabe des Nettobetrags");
        rb_input_netto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rb_input_nettoActionPerformed(evt);
            }
        });
        eingabetypPanel.add(rb_input_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        inputTypGroup.add(rb_input_brutto);
        rb_input_brutto.setText("Eingabe des Bruttobetrags");
        rb_input_brutto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rb_input_bruttoActionPerformed(evt);
            }
        });
        eingabetypPanel.add(rb_input_brutto, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        jPanel18.add(eingabetypPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 190, 70));

        b_pos_getArtikel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
        b_pos_getArtikel.setText("Rechnungsposten aus Leistungskatalog");
        b_pos_getArtikel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_pos_getArtikel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_pos_getArtikelActionPerformed(evt);
            }
        });
        jPanel18.add(b_pos_getArtikel, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 120, 310, 30));

        b_pos_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        b_pos_neu.setText("neue Position");
        b_pos_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_pos_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_pos_neuActionPerformed(evt);
            }
        });
        jPanel18.add(b_pos_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 160, 310, 30));

        b_pos_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        b_pos_speichern.setText("Hinzufügen / Änderungen speichern");
        b_pos_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_pos_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_pos_speichernActionPerformed(evt);
            }
        });
        jPanel18.add(b_pos_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 200, 310, 30));

        b_pos_loeschenl.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        b_pos_loeschenl.setText("ausgewählte Position entfernen");
        b_pos_loeschenl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_pos_loeschenl.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_pos_loeschenlActionPerformed(evt);
            }
        });
        jPanel18.add(b_pos_loeschenl, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 240, 310, 30));

        lagerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Lager"));
        lagerPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Preselected; b_speichernActionPerformed passes true to saveTemporaries only when this
        // box is checked and lagerPanel is enabled, and fillTextFieldsRechnung enables that panel
        // for types R and L alone.
        ch_lager.setSelected(true);
        ch_lager.setText("beim Speichern neuer Rechnungen Artikel");
        lagerPanel.add(ch_lager, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        jLabel56.setText("automatisch aus Warenbestand abziehen");
        lagerPanel.add(jLabel56, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 40, -1, -1));

        jPanel18.add(lagerPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 160, 300, 70));

        rabattPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Rabatt %"));
        rabattPanel.setLayout(new java.awt.BorderLayout());

        e_rabatt_prozent.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        e_rabatt_prozent.setText("0");
        e_rabatt_prozent.setToolTipText("");
        e_rabatt_prozent.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The discount is recalculated both when the field loses focus and on every released key,
        // so the totals also follow the final value when the user leaves the field.
        e_rabatt_prozent.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_rabatt_prozentFocusLost(evt);
            }
        });
        e_rabatt_prozent.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_rabatt_prozentKeyReleased(evt);
            }
        });
        rabattPanel.add(e_rabatt_prozent, java.awt.BorderLayout.CENTER);

        jPanel18.add(rabattPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 90, 70, 50));

        // The whole editor sits in positionenPanel at a fixed size of 960 by 280; it is not added
        // to any container here.
        positionenPanel.add(jPanel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 960, 280));

        // Closing only hides the frame, so its state survives; b_buchen and the transmit mode also
        // hide it and rely on it being shown again later.
        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        setResizable(true);

        mainPanel.setLayout(new java.awt.BorderLayout());

        northPanel.setLayout(new java.awt.BorderLayout());

        mainToolBar.setFloatable(false);

        // The chosen text is turned into a type code by rechnungsKl.getTypKurz inside
        // fillTextFieldsRechnung, and picking an entry starts a new document at once through
        // cb_neuActionPerformed, so renaming or reordering entries changes which type a new
        // document gets.
        cb_neu.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Rechnung", "Mahnung", "Lieferschein", "Bestellung", "Ausgangsangebot", "Eingangsangebot", "Auftragsbestätigung" }));
        cb_neu.setToolTipText("Typ des neu zu erstellenden Dokuments");
        cb_neu.setPreferredSize(new java.awt.Dimension(150, 31));
        cb_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cb_neuActionPerformed(evt);
            }
        });
        mainToolBar.add(cb_neu);

        b_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        b_neu.setText("Neu");
        b_neu.setToolTipText("legt den ausgewählten Typ neu an");
        b_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_neu.setPreferredSize(new java.awt.Dimension(100, 31));
        b_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_neuActionPerformed(evt);
            }
        });
        mainToolBar.add(b_neu);

        b_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        b_speichern.setText("Speichern");
        b_speichern.setToolTipText("Änderungen speichern");
        b_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_speichern.setPreferredSize(new java.awt.Dimension(100, 31));
        b_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_speichernActionPerformed(evt);
            }
        });
        mainToolBar.add(b_speichern);

        b_loeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        b_loeschen.setText("Löschen");
        b_loeschen.setToolTipText("");
        b_loeschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_loeschen.setPreferredSize(new java.awt.Dimension(100, 31));
        b_loeschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_loeschenActionPerformed(evt);
            }
        });
        mainToolBar.add(b_loeschen);

        b_druck_liste.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_druck_liste.setText("Liste");
        b_druck_liste.setPreferredSize(new java.awt.Dimension(100, 31));
        b_druck_liste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druck_listeActionPerformed(evt);
            }
        });
        mainToolBar.add(b_druck_liste);

        b_drucken_einzel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_drucken_einzel.setText("Vorschau");
        b_drucken_einzel.setPreferredSize(new java.awt.Dimension(100, 31));
        b_drucken_einzel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_drucken_einzelActionPerformed(evt);
            }
        });
        mainToolBar.add(b_drucken_einzel);

        b_drucken_direkt.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_drucken_direkt.setText("Drucken");
        b_drucken_direkt.setPreferredSize(new java.awt.Dimension(100, 31));
        b_drucken_direkt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_drucken_direktActionPerformed(evt);
            }
        });
        mainToolBar.add(b_drucken_direkt);

        b_email.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        b_email.setText("Mail");
        b_email.setToolTipText("per Mail senden");
        b_email.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_email.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_emailActionPerformed(evt);
            }
        });
        mainToolBar.add(b_email);

        GroupLayout toolbarPanelLayout = new GroupLayout(toolbarPanel);
        toolbarPanel.setLayout(toolbarPanelLayout);
        toolbarPanelLayout.setHorizontalGroup(
            toolbarPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(mainToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        toolbarPanelLayout.setVerticalGroup(
            toolbarPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(mainToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        northPanel.add(toolbarPanel, java.awt.BorderLayout.NORTH);

        mainTabbedPane.setPreferredSize(new java.awt.Dimension(100, 350));
        // After each click on a tab, mainTabbedPaneMouseClicked decides whether the positions
        // editor replaces the document list in the lower half.
        mainTabbedPane.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                mainTabbedPaneMouseClicked(evt);
            }
        });

        seite1Panel.setPreferredSize(new java.awt.Dimension(100, 130));

        empfaengerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Empfänger"));

        jLabel1.setText("Name");

        jLabel2.setText("Anschrift");

        e_name.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        e_anschrift.setColumns(20);
        e_anschrift.setRows(5);
        e_anschrift.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jScrollPane1.setViewportView(e_anschrift);

        e_kontaktnr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Enter in the contact number field triggers the customer lookup, but only while
        // b_kundenNr is enabled, which fillTextFieldsRechnung does for types R, M, AA, Au and L.
        e_kontaktnr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_kontaktnrActionPerformed(evt);
            }
        });

        l_kontaktnr.setText("Kontakt-Nr.");

        // adresseEinfuegen compares these exact strings: the second picks the billing address, the
        // third the delivery address, and anything else falls back to the main address.
        cb_anschrift.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Hauptanschrift", "Rechnungsanschrift", "Lieferanschrift" }));
        cb_anschrift.setToolTipText("<html>legt fest, welche Anschrift übernommen wird<br>(ist keine Rechnungs- oder Lieferanschrift hinterlegt,<br>wird automatisch die Hauptanschrift gewählt)</html>");
        cb_anschrift.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        b_kundenNr.setText("Kunden-Nr. übernehmen");
        b_kundenNr.setToolTipText("vervollständigt Name / Anschrift zur eingegeben Kunden-Nr.");
        b_kundenNr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_kundenNrActionPerformed(evt);
            }
        });

        b_kontakte.setText("Kontakte durchsuchen");
        b_kontakte.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_kontakteActionPerformed(evt);
            }
        });

        GroupLayout empfaengerPanelLayout = new GroupLayout(empfaengerPanel);
        empfaengerPanel.setLayout(empfaengerPanelLayout);
        empfaengerPanelLayout.setHorizontalGroup(
            empfaengerPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, empfaengerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(empfaengerPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(empfaengerPanelLayout.createSequentialGroup()
                        .add(b_kontakte, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(cb_anschrift, GroupLayout.PREFERRED_SIZE, 212, GroupLayout.PREFERRED_SIZE))
                    .add(empfaengerPanelLayout.createSequentialGroup()
                        .add(empfaengerPanelLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(l_kontaktnr)
                            .add(jLabel1)
                            .add(jLabel2))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(empfaengerPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(jScrollPane1)
                            .add(e_name)
                            .add(GroupLayout.LEADING, empfaengerPanelLayout.createSequentialGroup()
                                .add(e_kontaktnr, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(b_kundenNr, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                .addContainerGap())
        );
        empfaengerPanelLayout.setVerticalGroup(
            empfaengerPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, empfaengerPanelLayout.createSequentialGroup()
                .add(empfaengerPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(cb_anschrift, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(b_kontakte))
                .add(7, 7, 7)
                .add(empfaengerPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(l_kontaktnr)
                    .add(e_kontaktnr, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(b_kundenNr))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(empfaengerPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(e_name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(17, 17, 17)
                .add(empfaengerPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel2)
                    .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE))
                .add(55, 55, 55))
        );

        datensatzPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("aktueller Datensatz"));

        jLabel4.setText("Typ");

        // Shows the long type name of the loaded document; the dashes are replaced as soon as
        // initDB starts a new document.
        l_typ.setFont(new java.awt.Font("Tahoma", 1, 18));
        l_typ.setText("---");

        jLabel6.setText("Nr.");

        e_nr.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        GroupLayout datensatzPanelLayout = new GroupLayout(datensatzPanel);
        datensatzPanel.setLayout(datensatzPanelLayout);
        datensatzPanelLayout.setHorizontalGroup(
            datensatzPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(datensatzPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(datensatzPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(datensatzPanelLayout.createSequentialGroup()
                        .add(jLabel4)
                        .add(45, 45, 45)
                        .add(l_typ, GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE))
                    .add(datensatzPanelLayout.createSequentialGroup()
                        .add(jLabel6)
                        .add(79, 79, 79)
                        .add(e_nr, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        datensatzPanelLayout.setVerticalGroup(
            datensatzPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(datensatzPanelLayout.createSequentialGroup()
                .add(datensatzPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel4)
                    .add(l_typ, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED, 25, Short.MAX_VALUE)
                .add(datensatzPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel6)
                    .add(e_nr, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        weitereDatenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("weitere Daten"));
        weitereDatenPanel.setToolTipText("");

        jLabel5.setText("Datum");

        e_datum.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        e_bearbeiter.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        b_bearbeiter.setText("Bearbeiter");
        b_bearbeiter.setToolTipText("Mitarbeiterdaten durchsuchen");
        b_bearbeiter.setMargin(new java.awt.Insets(2, 0, 2, 0));
        b_bearbeiter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bearbeiterActionPerformed(evt);
            }
        });

        l_rechnungsstatus.setText("Rechnungsstatus");

        cb_rechnungsstatus.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        GroupLayout weitereDatenPanelLayout = new GroupLayout(weitereDatenPanel);
        weitereDatenPanel.setLayout(weitereDatenPanelLayout);
        weitereDatenPanelLayout.setHorizontalGroup(
            weitereDatenPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(weitereDatenPanelLayout.createSequentialGroup()
                .add(weitereDatenPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(weitereDatenPanelLayout.createSequentialGroup()
                        .add(weitereDatenPanelLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(b_bearbeiter, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                            .add(weitereDatenPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(jLabel5)))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(weitereDatenPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(e_datum, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE)
                            .add(weitereDatenPanelLayout.createSequentialGroup()
                                .add(1, 1, 1)
                                .add(e_bearbeiter))))
                    .add(weitereDatenPanelLayout.createSequentialGroup()
                        .add(l_rechnungsstatus)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(cb_rechnungsstatus, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .add(146, 146, 146))
        );
        weitereDatenPanelLayout.setVerticalGroup(
            weitereDatenPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(weitereDatenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(weitereDatenPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(weitereDatenPanelLayout.createSequentialGroup()
                        .add(jLabel5)
                        .add(38, 38, 38))
                    .add(weitereDatenPanelLayout.createSequentialGroup()
                        .add(e_datum, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(16, 16, 16)
                        .add(e_bearbeiter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(b_bearbeiter))
                .addPreferredGap(LayoutStyle.RELATED, 17, Short.MAX_VALUE)
                .add(weitereDatenPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(l_rechnungsstatus)
                    .add(cb_rechnungsstatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(33, 33, 33))
        );

        cbKfz.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jLabel19.setText("Fahrzeug");

        GroupLayout seite1PanelLayout = new GroupLayout(seite1Panel);
        seite1Panel.setLayout(seite1PanelLayout);
        seite1PanelLayout.setHorizontalGroup(
                seite1PanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(seite1PanelLayout.createSequentialGroup()
                                .add(seite1PanelLayout.createParallelGroup(GroupLayout.LEADING)
                                        .add(empfaengerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(datensatzPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .add(seite1PanelLayout.createParallelGroup(GroupLayout.LEADING)
                                        .add(seite1PanelLayout.createSequentialGroup()
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(weitereDatenPanel, GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE))
                                        .add(seite1PanelLayout.createSequentialGroup()
                                                .add(5, 5, 5)
                                                .add(jLabel19)
                                                .add(22, 22, 22)
                                                .add(cbKfz, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );
        seite1PanelLayout.setVerticalGroup(
                seite1PanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(seite1PanelLayout.createSequentialGroup()
                                .add(seite1PanelLayout.createParallelGroup(GroupLayout.LEADING)
                                        .add(GroupLayout.TRAILING, seite1PanelLayout.createSequentialGroup()
                                                .add(datensatzPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(empfaengerPanel, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                                        .add(seite1PanelLayout.createSequentialGroup()
                                                .add(weitereDatenPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .add(21, 21, 21)
                                                .add(seite1PanelLayout.createParallelGroup(GroupLayout.BASELINE)
                                                        .add(cbKfz, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .add(jLabel19))))
                                .addContainerGap())
        );

        mainTabbedPane.addTab("Daten", seite1Panel);

        seite2Panel.setLayout(new java.awt.BorderLayout());

        textPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Texte"));
        textPanel.setPreferredSize(new java.awt.Dimension(550, 100));
        textPanel.setLayout(new javax.swing.BoxLayout(textPanel, javax.swing.BoxLayout.Y_AXIS));

        jPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder("Anrede"));
        jPanel12.setLayout(new java.awt.BorderLayout());

        e_anrede.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_anrede.setMaximumSize(new java.awt.Dimension(2147483647, 12));
        jPanel12.add(e_anrede, java.awt.BorderLayout.CENTER);

        textPanel.add(jPanel12);

        jPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("Text oberhalb der Positionen"));
        jPanel13.setLayout(new java.awt.BorderLayout());

        e_text_oben.setColumns(20);
        e_text_oben.setRows(5);
        e_text_oben.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jScrollPane2.setViewportView(e_text_oben);

        jPanel13.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        textPanel.add(jPanel13);

        jPanel14.setBorder(javax.swing.BorderFactory.createTitledBorder("Text unterhalb der Positionen"));
        jPanel14.setLayout(new java.awt.BorderLayout());

        e_text_unten.setColumns(20);
        e_text_unten.setRows(5);
        e_text_unten.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jScrollPane3.setViewportView(e_text_unten);

        jPanel14.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        textPanel.add(jPanel14);

        seite2Panel.add(textPanel, java.awt.BorderLayout.WEST);

        seite2rechtsPanel.setLayout(new java.awt.GridLayout(3, 1));

        weitereFelderPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("weitere Felder"));
        weitereFelderPanel.setLayout(new java.awt.GridLayout(3, 2, 5, 5));

        l_c_1.setText("C1");
        weitereFelderPanel.add(l_c_1);

        e_c_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        weitereFelderPanel.add(e_c_1);

        l_c_2.setText("C2");
        weitereFelderPanel.add(l_c_2);

        e_c_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        weitereFelderPanel.add(e_c_2);

        seite2rechtsPanel.add(weitereFelderPanel);

        benutzerdefFelderPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("benutzerdefinierte Felder"));
        benutzerdefFelderPanel.setLayout(new java.awt.GridLayout(3, 2, 5, 5));

        l_b_1.setText("B1");
        l_b_1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        // The component name, not the visible caption, identifies this field: setUserDefField and
        // rechnungsKl.getUserDefField build config keys from it, so an invoice stores its caption
        // under feld_R_b1.
        l_b_1.setName("b1");
        benutzerdefFelderPanel.add(l_b_1);

        e_b_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        benutzerdefFelderPanel.add(e_b_1);

        l_b_2.setText("B2");
        l_b_2.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        l_b_2.setName("b2");
        benutzerdefFelderPanel.add(l_b_2);

        e_b_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        benutzerdefFelderPanel.add(e_b_2);

        seite2rechtsPanel.add(benutzerdefFelderPanel);

        bankverbindungenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Bankverbindungen"));
        bankverbindungenPanel.setLayout(new java.awt.GridLayout(2, 2, 5, 5));

        b_bank1.setText("Ändern");
        b_bank1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bank1ActionPerformed(evt);
            }
        });
        bankverbindungenPanel.add(b_bank1);

        l_bank1.setText("keine");
        bankverbindungenPanel.add(l_bank1);

        b_bank2.setText("Ändern");
        b_bank2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bank2ActionPerformed(evt);
            }
        });
        bankverbindungenPanel.add(b_bank2);

        l_bank2.setText("keine");
        bankverbindungenPanel.add(l_bank2);

        seite2rechtsPanel.add(bankverbindungenPanel);

        seite2Panel.add(seite2rechtsPanel, java.awt.BorderLayout.CENTER);

        mainTabbedPane.addTab("Daten 2", seite2Panel);

        positionenUebersichtPanel.setLayout(new java.awt.BorderLayout());

        positionenUebersichtTablePanel.setLayout(new java.awt.BorderLayout());

        // These header texts also act as column keys for getColumn in initDB and
        // setPositionstableColumnWidths and for the fReportColumn entries in getfReportEinzel, so
        // a renamed header must be renamed in all of those places; the one empty row is only the
        // initial content.
        TB_positionen.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Pos.", "Artikelnr.", "Bezeichnung", "Menge", "Einzelpreis", "Rabatt", "MwSt.", "E-Brutto", "Gesamt"
            }
        ) {
            // No cell is editable; positions change only through the editor panel, which writes to
            // the database and reloads the table.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false,false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        positionenUebersichtScrollPane.setViewportView(TB_positionen);

        positionenUebersichtTablePanel.add(positionenUebersichtScrollPane, java.awt.BorderLayout.CENTER);

        positionenUebersichtPanel.add(positionenUebersichtTablePanel, java.awt.BorderLayout.CENTER);

        summenPanel.setPreferredSize(new java.awt.Dimension(100, 100));

        // Its selected state is stored as the positionsEditor setting and decides whether the
        // editor appears whenever the Positionen tab is clicked.
        b_positionseditorToggle.setText("<html>Positionseditor<br>ein-/ausblenden</html>");
        b_positionseditorToggle.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        b_positionseditorToggle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_positionseditorToggleActionPerformed(evt);
            }
        });

        summenContainerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Summen"));

        jLabel13.setText("Netto");

        jLabel14.setText("Brutto");

        e_summe_netto.setEditable(false);
        e_summe_netto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_summe_netto.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        e_summe_brutto.setEditable(false);
        e_summe_brutto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_summe_brutto.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        l_mwst_1.setText("MwSt.");

        l_mwst_2.setText("MwSt.");

        e_summe_mwst1.setEditable(false);
        e_summe_mwst1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_summe_mwst1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        e_summe_mwst2.setEditable(false);
        e_summe_mwst2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_summe_mwst2.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        GroupLayout summenContainerPanelLayout = new GroupLayout(summenContainerPanel);
        summenContainerPanel.setLayout(summenContainerPanelLayout);
        summenContainerPanelLayout.setHorizontalGroup(
            summenContainerPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(summenContainerPanelLayout.createSequentialGroup()
                .add(summenContainerPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel13)
                    .add(jLabel14))
                .add(21, 21, 21)
                .add(summenContainerPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(e_summe_netto)
                    .add(e_summe_brutto, GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE))
                .add(20, 20, 20)
                .add(summenContainerPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(l_mwst_1)
                    .add(l_mwst_2))
                .add(36, 36, 36)
                .add(summenContainerPanelLayout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(e_summe_mwst2)
                    .add(e_summe_mwst1, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE))
                .add(361, 361, 361))
        );
        summenContainerPanelLayout.setVerticalGroup(
            summenContainerPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(summenContainerPanelLayout.createSequentialGroup()
                .add(summenContainerPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel13)
                    .add(e_summe_netto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(l_mwst_1)
                    .add(e_summe_mwst1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED, 15, Short.MAX_VALUE)
                .add(summenContainerPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel14)
                    .add(e_summe_brutto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(l_mwst_2)
                    .add(e_summe_mwst2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            )
        );

        GroupLayout summenPanelLayout = new GroupLayout(summenPanel);
        summenPanel.setLayout(summenPanelLayout);
        summenPanelLayout.setHorizontalGroup(
            summenPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(summenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(b_positionseditorToggle, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(summenContainerPanel, GroupLayout.DEFAULT_SIZE, 641, Short.MAX_VALUE)
                .addContainerGap())
        );
        summenPanelLayout.setVerticalGroup(
            summenPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, summenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(summenPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, b_positionseditorToggle, GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, summenContainerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        positionenUebersichtPanel.add(summenPanel, java.awt.BorderLayout.SOUTH);

        mainTabbedPane.addTab("Positionen", positionenUebersichtPanel);

        suchPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        sortierenNachPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Sortieren nach"));
        sortierenNachPanel.setLayout(new java.awt.GridLayout(3, 1));

        sortierenNachGroup.add(rb_sort_datum);
        rb_sort_datum.setSelected(true);
        rb_sort_datum.setText("Datum");
        rb_sort_datum.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_sort_datum.setMargin(new java.awt.Insets(0, 0, 0, 0));
        sortierenNachPanel.add(rb_sort_datum);

        sortierenNachGroup.add(rb_sort_name);
        rb_sort_name.setText("Name");
        rb_sort_name.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_sort_name.setMargin(new java.awt.Insets(0, 0, 0, 0));
        sortierenNachPanel.add(rb_sort_name);

        sortierenNachGroup.add(rb_sort_betrag);
        rb_sort_betrag.setText("Betrag");
        rb_sort_betrag.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_sort_betrag.setMargin(new java.awt.Insets(0, 0, 0, 0));
        sortierenNachPanel.add(rb_sort_betrag);

        suchPanel.add(sortierenNachPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 20, 110, 90));

        sortierRichtungPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Sortierung"));
        sortierRichtungPanel.setLayout(new java.awt.GridLayout(2, 1));

        sortierRichtungGroup.add(rb_sort_aufsteigend);
        rb_sort_aufsteigend.setText("aufsteigend");
        rb_sort_aufsteigend.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_sort_aufsteigend.setMargin(new java.awt.Insets(0, 0, 0, 0));
        sortierRichtungPanel.add(rb_sort_aufsteigend);

        sortierRichtungGroup.add(rb_sort_absteigend);
        rb_sort_absteigend.setSelected(true);
        rb_sort_absteigend.setText("absteigend");
        rb_sort_absteigend.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_sort_absteigend.setMargin(new java.awt.Insets(0, 0, 0, 0));
        sortierRichtungPanel.add(rb_sort_absteigend);

        suchPanel.add(sortierRichtungPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 110, 110, 70));

        b_suchfelder_leeren.setText("Suchfelder leeren");
        b_suchfelder_leeren.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_suchfelder_leerenActionPerformed(evt);
            }
        });
        suchPanel.add(b_suchfelder_leeren, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 210, 150, -1));

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Zeitraum"));

        e_suche_von.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_suche_von.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_suche_vonFocusLost(evt);
            }
        });
        e_suche_von.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suche_vonKeyReleased(evt);
            }
        });

        jLabel16.setText("von");

        jLabel17.setText("bis");

        e_suche_bis.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_suche_bis.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_suche_bisFocusLost(evt);
            }
        });
        e_suche_bis.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suche_bisKeyReleased(evt);
            }
        });

        jLabel38.setText("Monatsauswahl");

        c_monate.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezember" }));
        c_monate.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        c_monate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_monateActionPerformed(evt);
            }
        });

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel7Layout.createSequentialGroup()
                .add(jPanel7Layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(jLabel17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(26, 26, 26)
                .add(jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(e_suche_bis, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                    .add(e_suche_von, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)))
            .add(jPanel7Layout.createSequentialGroup()
                .add(jLabel38)
                .add(21, 21, 21)
                .add(c_monate, 0, 93, Short.MAX_VALUE))
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel7Layout.createSequentialGroup()
                .add(jPanel7Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel16)
                    .add(e_suche_von, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(16, 16, 16)
                .add(jPanel7Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(e_suche_bis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel17))
                .addPreferredGap(LayoutStyle.RELATED, 14, Short.MAX_VALUE)
                .add(jPanel7Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel38)
                    .add(c_monate))
                .addContainerGap())
        );

        suchPanel.add(jPanel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 20, 200, -1));

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder("Kontakt-Nr."));
        jPanel8.setLayout(new java.awt.BorderLayout());

        e_suche_kontaktnr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_suche_kontaktnr.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suche_kontaktnrKeyReleased(evt);
            }
        });
        jPanel8.add(e_suche_kontaktnr, java.awt.BorderLayout.CENTER);

        suchPanel.add(jPanel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 70, 210, -1));

        jPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder("Name"));
        jPanel9.setLayout(new java.awt.BorderLayout());

        e_suche_name.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_suche_name.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suche_nameKeyReleased(evt);
            }
        });
        jPanel9.add(e_suche_name, java.awt.BorderLayout.CENTER);

        suchPanel.add(jPanel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 120, 210, -1));

        jPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder("Nr."));
        jPanel11.setLayout(new java.awt.BorderLayout());

        e_suche_nr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_suche_nr.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suche_nrKeyReleased(evt);
            }
        });
        jPanel11.add(e_suche_nr, java.awt.BorderLayout.CENTER);

        suchPanel.add(jPanel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 20, 210, -1));

        jPanel15.setBorder(javax.swing.BorderFactory.createTitledBorder("Rechnungs-Status"));
        jPanel15.setLayout(new java.awt.BorderLayout());

        // Initial list only: initDB refills it from rg_status with ALLE first, and
        // updateRechnungTable treats index 0 as no status filter.
        cb_suche_status.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "ALLE", "offen", "bezahlt", "Mahnstufe 1", "Mahnstufe 2", "Mahnstufe 3","storniert" }));
        cb_suche_status.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        cb_suche_status.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cb_suche_statusActionPerformed(evt);
            }
        });
        jPanel15.add(cb_suche_status, java.awt.BorderLayout.NORTH);

        suchPanel.add(jPanel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 150, 200, -1));

        mainTabbedPane.addTab("Suche", suchPanel);

        dynamischeFunktionenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Funktionen"));
        dynamischeFunktionenPanel.setLayout(new java.awt.GridLayout(7, 1, 0, 10));

        b_duplicate.setText("<html><b>Duplizieren</b></html>");
        b_duplicate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicateActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate);

        b_duplicate_m.setText("<html>aus Rechnung <b>Mahnung</b> erstellen</html>");
        b_duplicate_m.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicate_mActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate_m);

        b_duplicate_au.setText("<html>aus Ausgangsangebot <b>Auftragsbestätigung</b> erstellen</html>");
        b_duplicate_au.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicate_auActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate_au);

        b_duplicate_b.setText("<html>aus Eingangsangebot <b>Bestellung</b> erstellen</html>");
        b_duplicate_b.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicate_bActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate_b);

        b_duplicate_r.setText("<html>aus Auftragsbestätigung oder Ausgangsangebot <b>Rechnung</b> erstellen</html>");
        b_duplicate_r.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicate_rActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate_r);

        b_duplicate_l.setText("<html>aus Rechnung <b>Lieferschein</b> erstellen</html>");
        b_duplicate_l.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicate_lActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate_l);

        b_buchen.setText("<html>Rechnung <b>Buchen</b></html>");
        b_buchen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_buchenActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_buchen);

        funktionsPanel.add(dynamischeFunktionenPanel);

        mainTabbedPane.addTab("Funktionen", funktionsPanel);

        standardTextePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Standardtexte festlegen"));

        // The same seven names as cb_neu; the selection picks whose standard texts are loaded into
        // and saved from the two text areas below.
        cb_standardtext.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Rechnung", "Mahnung", "Lieferschein", "Bestellung", "Ausgangsangebot", "Eingangsangebot","Auftragsbestätigung" }));
        cb_standardtext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cb_standardtextActionPerformed(evt);
            }
        });

        jLabel9.setText("für");

        std_text_obenPanel.setLayout(new java.awt.BorderLayout());

        e_std_text_oben.setColumns(20);
        e_std_text_oben.setRows(5);
        e_std_text_oben.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_std_text_obenFocusLost(evt);
            }
        });
        jScrollPane4.setViewportView(e_std_text_oben);

        std_text_obenPanel.add(jScrollPane4, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("oberhalb der Positionen", std_text_obenPanel);

        std_text_untenPanel.setLayout(new java.awt.BorderLayout());

        e_std_text_unten.setColumns(20);
        e_std_text_unten.setRows(5);
        e_std_text_unten.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_std_text_untenFocusLost(evt);
            }
        });
        jScrollPane5.setViewportView(e_std_text_unten);

        std_text_untenPanel.add(jScrollPane5, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("unterhalb der Positionen", std_text_untenPanel);

        GroupLayout standardTextePanelLayout = new GroupLayout(standardTextePanel);
        standardTextePanel.setLayout(standardTextePanelLayout);
        standardTextePanelLayout.setHorizontalGroup(
            standardTextePanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(standardTextePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(standardTextePanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE)
                    .add(standardTextePanelLayout.createSequentialGroup()
                        .add(jLabel9)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(cb_standardtext, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        standardTextePanelLayout.setVerticalGroup(
            standardTextePanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(standardTextePanelLayout.createSequentialGroup()
                .add(standardTextePanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel9)
                    .add(cb_standardtext, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                .addContainerGap())
        );

        standardMwStPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Standard-MwSt."));

        jLabel11.setText("Wert 1");

        jLabel12.setText("Wert 2");

        e_einst_mwst_1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        e_einst_mwst_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_einst_mwst_1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_einst_mwst_1FocusLost(evt);
            }
        });

        e_einst_mwst_2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        e_einst_mwst_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_einst_mwst_2.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_einst_mwst_2FocusLost(evt);
            }
        });

        GroupLayout standardMwStPanelLayout = new GroupLayout(standardMwStPanel);
        standardMwStPanel.setLayout(standardMwStPanelLayout);
        standardMwStPanelLayout.setHorizontalGroup(
            standardMwStPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(standardMwStPanelLayout.createSequentialGroup()
                .add(standardMwStPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(standardMwStPanelLayout.createSequentialGroup()
                        .add(jLabel11)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(e_einst_mwst_1))
                    .add(standardMwStPanelLayout.createSequentialGroup()
                        .add(jLabel12)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(e_einst_mwst_2, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        standardMwStPanelLayout.setVerticalGroup(
            standardMwStPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(standardMwStPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(standardMwStPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel11)
                    .add(e_einst_mwst_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(14, 14, 14)
                .add(standardMwStPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel12)
                    .add(e_einst_mwst_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        standardAnredePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Standard-Anrede"));
        standardAnredePanel.setLayout(new java.awt.BorderLayout());

        e_einst_standardanrede.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_einst_standardanrede.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_einst_standardanredeFocusLost(evt);
            }
        });
        standardAnredePanel.add(e_einst_standardanrede, java.awt.BorderLayout.CENTER);

        weitereEinstellungenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Weitere"));

        ch_buchen_auto_bezahlt.setSelected(true);
        ch_buchen_auto_bezahlt.setText("<html>Rechnungen beim buchen automatisch<br> als bezahlt einstufen");
        ch_buchen_auto_bezahlt.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ch_buchen_auto_bezahlt.setMargin(new java.awt.Insets(0, 0, 0, 0));
        ch_buchen_auto_bezahlt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ch_buchen_auto_bezahltActionPerformed(evt);
            }
        });

        // The tooltip promises that 0 shows all records; the value is stored in rg_config and used
        // as the query limit in updateRechnungTable.
        max_datensaetze.setToolTipText("<html>um auf schwächeren Rechnern die Performance zu erhöhren,<br>kann die Anzahl der maximal angezeigten<br>Datensätze eingeschränkt werden.<br>0 bedeutet, dass ALLE Datensätze angezeigt werden</html>");
        max_datensaetze.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        max_datensaetze.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                max_datensaetzeFocusLost(evt);
            }
        });

        jLabel3.setText("Datensätze anzeigen");

        jLabel7.setText("max.");

        GroupLayout weitereEinstellungenPanelLayout = new GroupLayout(weitereEinstellungenPanel);
        weitereEinstellungenPanel.setLayout(weitereEinstellungenPanelLayout);
        weitereEinstellungenPanelLayout.setHorizontalGroup(
            weitereEinstellungenPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(weitereEinstellungenPanelLayout.createSequentialGroup()
                .add(weitereEinstellungenPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(ch_buchen_auto_bezahlt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(weitereEinstellungenPanelLayout.createSequentialGroup()
                        .add(jLabel7)
                        .add(18, 18, 18)
                        .add(max_datensaetze, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jLabel3)))
                .addContainerGap(24, Short.MAX_VALUE))
        );
        weitereEinstellungenPanelLayout.setVerticalGroup(
            weitereEinstellungenPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(weitereEinstellungenPanelLayout.createSequentialGroup()
                .add(ch_buchen_auto_bezahlt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(weitereEinstellungenPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel7)
                    .add(max_datensaetze, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel3))
                .addContainerGap(101, Short.MAX_VALUE))
        );

        GroupLayout einstellungsPanelLayout = new GroupLayout(einstellungsPanel);
        einstellungsPanel.setLayout(einstellungsPanelLayout);
        einstellungsPanelLayout.setHorizontalGroup(
            einstellungsPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(einstellungsPanelLayout.createSequentialGroup()
                .add(einstellungsPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(standardAnredePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(standardTextePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(16, 16, 16)
                .add(einstellungsPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(standardMwStPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(weitereEinstellungenPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        einstellungsPanelLayout.setVerticalGroup(
            einstellungsPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(einstellungsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(einstellungsPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(einstellungsPanelLayout.createSequentialGroup()
                        .add(standardMwStPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(weitereEinstellungenPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(einstellungsPanelLayout.createSequentialGroup()
                        .add(standardAnredePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(standardTextePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(25, Short.MAX_VALUE))
        );

        mainTabbedPane.addTab("Einstellungen", einstellungsPanel);

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("eigene Anschrift"));
        jPanel3.setLayout(new java.awt.BorderLayout());

        jScrollPane7.setPreferredSize(new java.awt.Dimension(300, 200));

        e_absender.setColumns(20);
        e_absender.setRows(5);
        e_absender.setPreferredSize(new java.awt.Dimension(300, 200));
        e_absender.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_absenderFocusLost(evt);
            }
        });
        jScrollPane7.setViewportView(e_absender);

        jPanel3.add(jScrollPane7, java.awt.BorderLayout.CENTER);

        e_absenderKlein.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_absenderKlein.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_absenderKleinFocusLost(evt);
            }
        });
        jPanel3.add(e_absenderKlein, java.awt.BorderLayout.SOUTH);

        cbAbsenderAusStammdaten.setSelected(true);
        cbAbsenderAusStammdaten.setText("Anschrift aus den Stammdaten verwenden");
        cbAbsenderAusStammdaten.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbAbsenderAusStammdatenActionPerformed(evt);
            }
        });
        jPanel3.add(cbAbsenderAusStammdaten, java.awt.BorderLayout.PAGE_START);

        druckOptionenPanel.add(jPanel3);

        druckoptionenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Druckoptionen"));
        druckoptionenPanel.setPreferredSize(new java.awt.Dimension(241, 200));
        druckoptionenPanel.setLayout(new java.awt.GridLayout(6, 2, 5, 10));

        jLabel8.setText("Zeilen je Position");
        druckoptionenPanel.add(jLabel8);

        e_druck_zeilen_je_position.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        e_druck_zeilen_je_position.setText("1");
        e_druck_zeilen_je_position.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_druck_zeilen_je_position.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_druck_zeilen_je_positionFocusLost(evt);
            }
        });
        druckoptionenPanel.add(e_druck_zeilen_je_position);

        jLabel20.setText("Positionsgröße");
        druckoptionenPanel.add(jLabel20);

        e_pos_size.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        e_pos_size.setText("8");
        e_pos_size.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_pos_size.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_pos_sizeFocusLost(evt);
            }
        });
        druckoptionenPanel.add(e_pos_size);

        ch_druck_kopf.setSelected(true);
        ch_druck_kopf.setText("Kopf drucken");
        ch_druck_kopf.setToolTipText("Firmenanschrift / Logo erscheinen auf dem Druck");
        ch_druck_kopf.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ch_druck_kopf.setMargin(new java.awt.Insets(0, 0, 0, 0));
        ch_druck_kopf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ch_druck_kopfActionPerformed(evt);
            }
        });
        druckoptionenPanel.add(ch_druck_kopf);

        chk_Header_Right.setText("Kopf rechts");
        chk_Header_Right.setBorder(BorderFactory.createEtchedBorder());
        chk_Header_Right.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chk_Header_Right.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chk_Header_RightActionPerformed(evt);
            }
        });
        druckoptionenPanel.add(chk_Header_Right);

        cbFooter.setSelected(true);
        cbFooter.setText("Fußzeile drucken");
        cbFooter.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        cbFooter.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbFooter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbFooterActionPerformed(evt);
            }
        });
        druckoptionenPanel.add(cbFooter);

        jLabel21.setText("(Bankverbindung etc.)");
        druckoptionenPanel.add(jLabel21);

        jLabel15.setText("Logo Position (%)");
        druckoptionenPanel.add(jLabel15);

        e_logo_pos_x.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        e_logo_pos_x.setText("50");
        e_logo_pos_x.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_logo_pos_x.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_logo_pos_xFocusLost(evt);
            }
        });
        druckoptionenPanel.add(e_logo_pos_x);

        jLabel18.setText("Logo Breite (%)");
        druckoptionenPanel.add(jLabel18);

        e_logo_breite.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        e_logo_breite.setText("50");
        e_logo_breite.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_logo_breite.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_logo_breiteFocusLost(evt);
            }
        });
        druckoptionenPanel.add(e_logo_breite);

        druckOptionenPanel.add(druckoptionenPanel);

        mainTabbedPane.addTab("Druckoptionen", druckOptionenPanel);

        wiedervorlagePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel17.setBorder(javax.swing.BorderFactory.createTitledBorder("angelegte Wiedervorlagen"));
        jPanel17.setLayout(new java.awt.BorderLayout());

        // The six headers line up with the six expressions that follow rep.id in the query of
        // updateRepeatTable; the read-only cells mean entries change only through the buttons
        // below.
        TB_repeat.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null}
            },
            new String [] {
                "nächstes Datum", "Bezeichnung", "an", "Betrag","Wiederholung","Tag"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane6.setViewportView(TB_repeat);

        jPanel17.add(jScrollPane6, java.awt.BorderLayout.CENTER);

        wiedervorlagePanel.add(jPanel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 640, 180));

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Wiedervorlage-Eigenschaften "));
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        b_repeatAdd.setText("ausgewählte Rechnung als Wiedervorlage mit diesen Einstellungen anlegen");
        b_repeatAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_repeatAddActionPerformed(evt);
            }
        });
        jPanel2.add(b_repeatAdd, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 20, 470, 30));

        jLabel51.setText("Wiederholkriterium");
        jPanel2.add(jLabel51, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, -1, -1));

        e_repeat_bezeichnung.setToolTipText("");
        e_repeat_bezeichnung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_repeat_bezeichnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, 220, -1));

        jLabel52.setText("Bezeichnung (optional)");
        jPanel2.add(jLabel52, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        // Only one criterion is offered, and b_repeatAddActionPerformed stores typ 1 regardless of
        // this selection; the action handler has an empty body.
        c_repeat_bed.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "monatlich" }));
        c_repeat_bed.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        c_repeat_bed.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_repeat_bedActionPerformed(evt);
            }
        });
        jPanel2.add(c_repeat_bed, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 70, 100, -1));

        l_repeat_bedingung.setText("Bedingung");
        jPanel2.add(l_repeat_bedingung, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, 170, -1));

        e_bedingung.setToolTipText("");
        e_bedingung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_bedingung, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 120, 50, -1));

        l_repeat_bedingung_suffix.setText("...");
        jPanel2.add(l_repeat_bedingung_suffix, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 120, 130, 20));

        // Creates all due recurring invoices at once; see e_repeat_anlegenActionPerformed for how
        // passes repeat until nothing is due.
        e_repeat_anlegen.setText("fällige Rechnungen anlegen und neue Fälligkeitsdaten festlegen");
        e_repeat_anlegen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_repeat_anlegenActionPerformed(evt);
            }
        });
        jPanel2.add(e_repeat_anlegen, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 100, 470, 30));

        b_repeatDel.setText("ausgewählte Wiedervorlage entfernen");
        b_repeatDel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_repeatDelActionPerformed(evt);
            }
        });
        jPanel2.add(b_repeatDel, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 60, 470, 30));

        wiedervorlagePanel.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 180, 760, 150));

        jPanel16.setBorder(javax.swing.BorderFactory.createTitledBorder("Anzeigen"));
        jPanel16.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        repeatAnzeigenGroup.add(rad_alle);
        rad_alle.setSelected(true);
        rad_alle.setText("alle");
        rad_alle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_alleActionPerformed(evt);
            }
        });
        jPanel16.add(rad_alle, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, -1, -1));

        repeatAnzeigenGroup.add(rad_nurfaellig);
        rad_nurfaellig.setText("nur fällige");
        rad_nurfaellig.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_nurfaelligActionPerformed(evt);
            }
        });
        jPanel16.add(rad_nurfaellig, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, -1, -1));

        wiedervorlagePanel.add(jPanel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 0, 120, 180));

        mainTabbedPane.addTab("Wiedervorlagen", wiedervorlagePanel);

        northPanel.add(mainTabbedPane, java.awt.BorderLayout.CENTER);

        mainPanel.add(northPanel, java.awt.BorderLayout.NORTH);

        southPanel.setLayout(new java.awt.BorderLayout());

        mainTablePanel.setLayout(new java.awt.BorderLayout());

        filterPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Anzeigen"));
        filterPanel.setPreferredSize(new java.awt.Dimension(200, 100));

        filterGroup.add(rb_alles);
        rb_alles.setSelected(true);
        rb_alles.setText("ALLES");
        rb_alles.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_alles.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_rechnung);
        rb_rechnung.setText("Rechnungen (R)");
        rb_rechnung.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_rechnung.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_mahnung);
        rb_mahnung.setText("Mahnungen (M)");
        rb_mahnung.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_mahnung.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_lieferschein);
        rb_lieferschein.setText("Lieferscheine (L)");
        rb_lieferschein.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_lieferschein.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_bestellung);
        rb_bestellung.setText("Bestellungen (B)");
        rb_bestellung.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_bestellung.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_ausgangsangebot);
        rb_ausgangsangebot.setText("Ausgangsangebote (AA)");
        rb_ausgangsangebot.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_ausgangsangebot.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_eingangsangebot);
        rb_eingangsangebot.setText("Eingangsangebote (AE)");
        rb_eingangsangebot.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_eingangsangebot.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_auftragsbestaetigung);
        rb_auftragsbestaetigung.setText("Auftragsbestätigung (Au)");
        rb_auftragsbestaetigung.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_auftragsbestaetigung.setMargin(new java.awt.Insets(0, 0, 0, 0));

        GroupLayout filterPanelLayout = new GroupLayout(filterPanel);
        filterPanel.setLayout(filterPanelLayout);
        filterPanelLayout.setHorizontalGroup(
            filterPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(filterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(filterPanelLayout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, rb_auftragsbestaetigung, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, rb_alles, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, rb_rechnung, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, rb_mahnung, GroupLayout.DEFAULT_SIZE, 147, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, rb_lieferschein, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, rb_ausgangsangebot, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, rb_bestellung, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, rb_eingangsangebot, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(31, Short.MAX_VALUE))
        );
        filterPanelLayout.setVerticalGroup(
            filterPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(filterPanelLayout.createSequentialGroup()
                .add(rb_alles)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rb_rechnung)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rb_mahnung)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rb_lieferschein)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rb_bestellung)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rb_ausgangsangebot)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rb_eingangsangebot)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rb_auftragsbestaetigung)
                .addContainerGap(238, Short.MAX_VALUE))
        );

        mainTablePanel.add(filterPanel, java.awt.BorderLayout.WEST);

        // The seven headers match the seven expressions after r.id in updateRechnungTable and the
        // column names used by b_druck_listeActionPerformed and initDB.
        TB_rechnung.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null}
            },
            new String [] {
                "Typ", "Nr.", "Datum", "Kontakt-Nr.", "Name", "Betrag", "Status"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false,false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Releasing the Delete key in the document table runs the delete button, which still asks
        // for confirmation first.
        TB_rechnung.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                TB_rechnungKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TB_rechnungKeyTyped(evt);
            }
        });
        TB_rechnung.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_rechnungMouseClicked(evt);
            }
        });
        tableScrollPane.setViewportView(TB_rechnung);

        mainTablePanel.add(tableScrollPane, java.awt.BorderLayout.CENTER);

        southPanel.add(mainTablePanel, java.awt.BorderLayout.CENTER);

        mainPanel.add(southPanel, java.awt.BorderLayout.CENTER);

        mainScrollPane.setViewportView(mainPanel);

        getContentPane().add(mainScrollPane, java.awt.BorderLayout.CENTER);

        // pack sizes the frame from the preferred sizes set above before the manager shows it.
        pack();
    }

    /**
     * Stores the print font size for position rows under schriftgröße_positionen, passing 6 and 20
     * as bounds; getfReportEinzel reads that same config key for fReportColumn.schriftgroesse
     * instead of reading this text field.
     */
    private void e_pos_sizeFocusLost(FocusEvent evt) {
        rechnungsKl.saveConfigValueInt(dbcon, "schriftgröße_positionen", e_pos_size, "Schriftgröße der Positionen", 6, 20);
    }

    /**
     * Replaces every vehicle choice with the vehicles of the given customer id. b_neu passes 0 and
     * fillTextFieldsRechnung passes -1 when no customer matches; when getKfzListByIdKunde returns
     * null the combo stays empty and getSelectedKfz then yields 0.
     */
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
    
    /**
     * Recalculates the position once more when the discount field is left, in addition to the
     * recalculation on each released key.
     */
    private void e_rabatt_prozentFocusLost(FocusEvent evt) {
        positionBerechnen(evt);
    }

    /**
     * Choosing a type in the toolbar combo behaves like the Neu button, and fillTextFieldsRechnung
     * then reads the combo to pick the type of the fresh document.
     */
    private void cb_neuActionPerformed(ActionEvent evt) {
        b_neuActionPerformed(evt);
    }

    /**
     * Saves the one-line sender text used on printouts; getfReportEinzel ignores it while
     * cbAbsenderAusStammdaten is checked and uses the master data instead.
     */
    private void e_absenderKleinFocusLost(FocusEvent evt) {
        config.setConfig(dbcon, "rg_config", "absenderKlein", e_absenderKlein.getText(), "eigene Anschrift für Rechnungsdruck für Fensterbriefumschläfe");
    }

    /**
     * Saves the multi-line sender address used in the printed header unless
     * cbAbsenderAusStammdaten is checked.
     */
    private void e_absenderFocusLost(FocusEvent evt) {
        config.setConfig(dbcon, "rg_config", "absender", e_absender.getText(), "eigene Anschrift für Rechnungsdruck");
    }
    
    /**
     * Prints without preview. With at most one selected row the form is first saved through the
     * save button, because getfReportEinzel builds the report from the form fields and
     * TB_positionen, not from the database.
     */
    private void b_drucken_direktActionPerformed(ActionEvent evt) {
        if (TB_rechnung.getSelectedRowCount()<=1) {
            b_speichern.doClick();
        }
        
            // getRowCount counts all rows in the table, not the selection: with at most one row
            // the current form is printed once and the method ends.
            int anzahl = TB_rechnung.getRowCount();
            if (anzahl<=1) {
                getfReportEinzel().direktDruck();
                return;
            }
            
        // The selected ids are read once before the loop, because getfReportEinzel reads only the
        // form, so the form has to show each document before its report is built;
        // gt.selectTableRow is called with each id in turn for that reason.
        LinkedList idList = gt.getSelIdsFromTable(TB_rechnung, TD_rechnung);
        
            for (int i=0;i<idList.size();i++) {
                int id = gt.stringToInt((String)idList.get(i));
                gt.selectTableRow(TB_rechnung, TD_rechnung, id);
                getfReportEinzel().direktDruck();
            }
        
    }

    /**
     * Enter in the gross unit price saves the position, mirroring Enter in the net field.
     */
    private void e_e_bruttoActionPerformed(ActionEvent evt) {
        b_pos_speichern.doClick();
    }

    /**
     * Enter in the contact number field only fires the lookup while the button is enabled, so
     * document types without customers ignore it.
     */
    private void e_kontaktnrActionPerformed(ActionEvent evt) {
        if (b_kundenNr.isEnabled()) {
            b_kundenNr.doClick();
        }
    }

    /**
     * Enter in the article number field triggers the catalogue lookup of b_pos_uebernehmen.
     */
    private void e_artikelnrActionPerformed(ActionEvent evt) {
        b_pos_uebernehmen.doClick();
    }

    /**
     * Switching to only due entries reloads the recurring table, whose query then adds a date
     * condition.
     */
    private void rad_nurfaelligActionPerformed(ActionEvent evt) {
            updateRepeatTable();
    }

    private void rad_alleActionPerformed(ActionEvent evt) {
            updateRepeatTable();
    }
    
    /**
     * The recurring table is reloaded only when gdb.deleteFromTable returns true, so a cancelled
     * or failed delete leaves the view unchanged.
     */
    private void b_repeatDelActionPerformed(ActionEvent evt) {
        boolean del = gdb.deleteFromTable(this, dbcon, TB_repeat, TD_repeat, "rg_repeat");
        if (del) {
            updateRepeatTable();
        }
    }
    
    /**
     * Creates every due recurring invoice and repeats whole passes until
     * repeatKl.getFaelligeRepeatRechnungen returns an empty list. The loop has no other exit than
     * that empty list, so each handled entry must leave the due list, either through
     * refreshDateInDb or through deletion; if each renewal moves the date one month, an entry
     * three months overdue is copied once per pass in three passes.
     */
    private void e_repeat_anlegenActionPerformed(ActionEvent evt) {
        int counter = 0;
        
        while (true) {
        
            LinkedList rpList = repeatKl.getFaelligeRepeatRechnungen(dbcon);
            if (rpList.size()==0) {
                break;
            }
            
            for (int i=0;i<rpList.size();i++) {
                repeatKl rp = (repeatKl)rpList.get(i);
                
                // An entry whose invoice no longer exists in rg_main is removed from rg_repeat
                // instead of being copied, which also keeps it out of the next pass.
                boolean rechnungVorhanden = gdb.checkExistenceById(dbcon, "rg_main", rp.rechnungsid);
                

                if (rechnungVorhanden) {
                    // A null type is passed, so the copy's type is left to
                    // rechnungsKl.duplicateById; only after the copy is the entry's date renewed
                    // and counted.
                    rechnungsKl.duplicateById(dbcon, rp.rechnungsid, null);
                    rp.refreshDateInDb(dbcon);
                    counter++;
                }
                else {
                    gdb.deleteById(dbcon, "rg_repeat", rp.id);
                }
            }
        }

        // The count covers copies only; deleted orphan entries are not counted. updateDLG then
        // reloads the document, position and recurring tables so the new invoices appear.
        gt.messageInfo(this, counter + " Rechnung(en) neu angelegt");
        updateDLG();
    }

    private void c_repeat_bedActionPerformed(ActionEvent evt) {
    }

    /**
     * Turns the selected document into a recurring entry. The id from gt.getSelIdFromTable must be
     * positive, otherwise nothing happens.
     */
    private void b_repeatAddActionPerformed(ActionEvent evt) {
        int rid = gt.getSelIdFromTable(this, TB_rechnung, TD_rechnung);
            if (rid<=0) {return;}
            
            repeatKl rep = new repeatKl();
            rep.rechnungsid = rid;
            
            rep.bezeichnung = e_repeat_bezeichnung.getText();
            
            // Always typ 1, the one criterion the combo offers; the condition text is the day
            // entered in e_bedingung, which init labels as the day of every month.
            rep.typ = 1;
            
            rep.bedingung = e_bedingung.getText();
            
            // calcNextDatum derives the first due date from the condition; a null result means the
            // entry is refused and nothing is saved.
            rep.calcNextDatum();
            if (rep.nextDatum==null) {
                gt.messageInfo(this, "Ungültige Wiederholungsbedingung");
                return;
            }
            
            // After saving, the table is reloaded and the optional description cleared, so the
            // next entry starts without the old text.
            rep.saveRepeat(dbcon);
            updateRepeatTable();
            e_repeat_bezeichnung.setText("");
    }

    /**
     * Every change of the status filter re-queries the document table at once.
     */
    private void cb_suche_statusActionPerformed(ActionEvent evt) {
        updateRechnungTable();
    }
    
    private void e_suche_nrKeyReleased(KeyEvent evt) {
        updateRechnungTable();
    }

    /**
     * Fills the search period with the whole chosen month of the current year and reloads the
     * list. Picking März (index 2) sets von to 1 March and bis to 31 March; Februar in a leap year
     * ends on the 29th because getActualMaximum reads the real month length.
     */
    private void c_monateActionPerformed(ActionEvent evt) {
        // Von und bis automatische setzen
        
        int monat = c_monate.getSelectedIndex();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // Month and day are both set before anything is read, so the date resolves to the first of
        // the chosen month even when today is the 31st.
        c.set(Calendar.MONTH, monat);
        c.set(Calendar.DATE, 1);
        
            e_suche_von.setText(gt.calToString(c));
            c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
            e_suche_bis.setText(gt.calToString(c));
        
        updateRechnungTable();
    }
    
    /**
     * Mails the same report the preview shows, built from the form fields of the current document.
     */
    private void b_emailActionPerformed(ActionEvent evt) {
        getfReportEinzel().sendReportByMail(manager);
    }

    /**
     * Stores the logo width as a percentage bounded by 0 and 100; printing reads e_logo_breite
     * directly rather than this config value.
     */
    private void e_logo_breiteFocusLost(FocusEvent evt) {
        rechnungsKl.saveConfigValueInt(dbcon, "logo_breite", e_logo_breite, "Logo Breite (%)", 0, 100);
    }

    /**
     * Stores the horizontal logo position as a percentage bounded by 0 and 100; getfReportEinzel
     * also takes it straight from the text field.
     */
    private void e_logo_pos_xFocusLost(FocusEvent evt) {
        rechnungsKl.saveConfigValueInt(dbcon, "logo_pos_x", e_logo_pos_x, "Logo Position X (%)", 0, 100);
    }

    /**
     * Stores how many lines the description column may use per position, bounded by 1 and 20;
     * getfReportEinzel reads it back from config as zeilenAnzahl.
     */
    private void e_druck_zeilen_je_positionFocusLost(FocusEvent evt) {
        rechnungsKl.saveConfigValueInt(dbcon, "druck_zeilen_je_position", e_druck_zeilen_je_position, "Anzahl Zeilen je Position im Druckreport", 1, 20);
    }

    /**
     * Previews a single document; more than one selected row is refused. Zero selected rows still
     * works and previews the fresh document in the form, and unlike direct printing nothing is
     * saved first.
     */
    private void b_drucken_einzelActionPerformed(ActionEvent evt) {
        int sel = TB_rechnung.getSelectedRowCount();
        if (sel>1) {
            gt.messageError(this, "Druckvorschau nur mit einem Datensatz möglich.");
            return;
        }

        getfReportEinzel().executeReport(manager.mainframe);
    }    
    
    /**
     * Prints the document list as it is filtered and sorted on screen. The columns are matched by
     * header name and their widths add up to 100 (5 + 10 + 10 + 10 + 40 + 15 + 10); demoWatermark
     * is set when versionControl.checkVersion returns false.
     */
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
    
    /**
     * Clears all search criteria and reloads the unfiltered list.
     */
    private void b_suchfelder_leerenActionPerformed(ActionEvent evt) {
        emptySearchFields();
    }
    
    /**
     * Each duplicate button passes its target type code to duplicate; fillTextFieldsRechnung
     * enables the buttons per source type, so only an AE document offers the Bestellung copy.
     */
    private void b_duplicate_bActionPerformed(ActionEvent evt) {
        duplicate("B");
    }

    /**
     * Delete on the document table is routed through the delete button, which checks the selection
     * and asks for confirmation.
     */
    private void TB_rechnungKeyReleased(KeyEvent evt) {
            if (evt.getKeyCode()==KeyEvent.VK_DELETE) {
                b_loeschen.doClick();
            }
    }

    private void TB_rechnungKeyTyped(KeyEvent evt) {
        
    }

    /**
     * Stores the maximum row count as returned by gt.stringToInt and writes that same value back
     * into the field, so the box shows what was stored; updateDLG reloads the list with the new
     * limit.
     */
    private void max_datensaetzeFocusLost(FocusEvent evt) {
        int max = gt.stringToInt(max_datensaetze.getText());
        config.setConfig(dbcon, "rg_config", "max_datensaetze", ""+max, "Gibt an wieviele Datensätze max. auf einmal angezeigt werden sollen. 0=Alle.");
        max_datensaetze.setText(""+max);
        updateDLG();
    }

    /**
     * Stores whether booking also sets the status; b_buchenActionPerformed reads this setting from
     * config each time, not the checkbox.
     */
    private void ch_buchen_auto_bezahltActionPerformed(ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "buchen_auto_bezahlt", ch_buchen_auto_bezahlt.isSelected(), "Rechnungen beim Buchen automatisch bezahlt setzen");
    }

    /**
     * Books the selected invoice in the accounts dialog. A failed version check with
     * dbAccess.BUCHUNG or an id of 0 or less stops before anything changes, and with at most one
     * selected row the form is saved first so the booked record holds the latest edits.
     */
    private void b_buchenActionPerformed(ActionEvent evt) {
        if (!versionControl.checkVersion(this.dbcon, dbAccess.BUCHUNG, this)) {
            return;
        }
        
        int id = gt.getSelIdFromTable(this.TB_rechnung, TD_rechnung);
        if (id<=0) {
            JOptionPane.showMessageDialog(null, "Wählen Sie vorher eine Rechnung aus, die Sie buchen möchten!");
            return;
        }
        
        if (TB_rechnung.getSelectedRowCount()<=1) {
            b_speichern.doClick();
        }
        
            // The invoice is reread from the database after saving, so the accounts dialog
            // receives the stored values; it is handed over through manager.setAblage under the
            // keys rechnung and typ.
            rechnungsKl r = rechnungsKl.getRechnungFromDb(dbcon, id);
            
            // An konten DLG senden...
            manager.setAblage("rechnung", "typ", r);
            
            // With buchen_auto_bezahlt set, the invoice gets status 2 before the list is reloaded
            // and the row is passed to gt.selectTableRow.
            boolean autobezahlt = config.getConfigBoolean(this.dbcon, "rg_config", "buchen_auto_bezahlt");
            if (autobezahlt) {
                r.changeStatus(this.dbcon, 2);
            }
            
            updateDLG();
            gt.selectTableRow(TB_rechnung, TD_rechnung, r.id);
            
            // The frame hides itself before the accounts dialog opens, which receives this frame
            // as the dialog to answer.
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

    /**
     * Passing null leaves the copy's type to rechnungsKl.duplicateById rather than converting it.
     */
    private void b_duplicateActionPerformed(ActionEvent evt) {
        duplicate(null);
    }

    /**
     * The date is checked on leaving the field; the query itself already ran on each released key
     * through e_suche_bisKeyReleased.
     */
    private void e_suche_bisFocusLost(FocusEvent evt) {  
        gt.getDatumFromTextfield(e_suche_bis);
    }

    private void e_suche_vonFocusLost(FocusEvent evt) {
        gt.getDatumFromTextfield(e_suche_von);
    }

    /**
     * Each released key re-queries the document list, so the filter follows partial input such as
     * a half-typed date.
     */
    private void e_suche_bisKeyReleased(KeyEvent evt) {
        updateRechnungTable();
    }

    private void e_suche_vonKeyReleased(KeyEvent evt) {
        updateRechnungTable();
    }

    /**
     * Name search is re-run on every released key; updateRechnungTable splits it into conditions
     * through gquery.getMultiBedingung.
     */
    private void e_suche_nameKeyReleased(KeyEvent evt) {
        updateRechnungTable();
    }

    private void e_suche_kontaktnrKeyReleased(KeyEvent evt) {
        updateRechnungTable();
    }

    /**
     * Only the Positionen tab may show the editor, and only when the stored positionsEditor
     * setting is true; clicking any other tab puts the document list back.
     */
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
    
    /**
     * Fills the position editor from the catalogue article whose number was typed. An unknown
     * number shows an error and leaves the editor unchanged.
     */
    private void b_pos_uebernehmenActionPerformed(ActionEvent evt) {
        // Artikel-Nr. aus Feld übernehmen
        // Wenn Artikel-Nr nicht vorhanden, Fehler anzeigen
        
        String artikelnr = this.e_artikelnr.getText();
        warenkatalogKl artikel = warenkatalogKl.getWarenkatalogByArtikelnr(dbcon, artikelnr);
        
            if (artikel==null) {
                gt.messageError(this, "Artikel-Nr. " + artikelnr + " ist nicht vergeben.");
                return;
            }
            
        // The new position belongs to the selected document, gets the article data, and is always
        // calculated with summenBerechnen(1), whatever input mode is chosen; nothing is saved
        // until the save button.
        int rid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        
        positionsKl p = positionsKl.getNeuePosition(dbcon, rid);
        p.warenkatalogKlzuordnen(artikel);
        p.summenBerechnen(1);
        
        fillTextFieldsPosition(p);
    }
    
    /**
     * Stores the salutation used when no customer-specific one exists.
     */
    private void e_einst_standardanredeFocusLost(FocusEvent evt) {
        config.setConfig(dbcon, "rg_config", "standardanrede", e_einst_standardanrede.getText(), "Standardanrede wenn keine Kundenspezifische angegeben wurde");
    }
    
    /**
     * Parses and stores the second default tax rate, rewrites the field and the sum label with the
     * parsed value; updatePositionenTable compares tax groups against this field to decide which
     * sum it fills.
     */
    private void e_einst_mwst_2FocusLost(FocusEvent evt) {
        float mwst = gt.parseFloat(e_einst_mwst_2.getText());
        config.setConfig(dbcon, "rg_config", "mwst2", ""+mwst, "Standard-Mwst-Wert 2");
        e_einst_mwst_2.setText(gt.floatToString(mwst, -1));
        l_mwst_2.setText("MwSt. " + gt.floatToString(mwst, -1) + " %");
    }
    
    /**
     * Parses and stores the first default tax rate and updates its label; tax groups equal to this
     * value are summed into e_summe_mwst1.
     */
    private void e_einst_mwst_1FocusLost(FocusEvent evt) {
        float mwst = gt.parseFloat(e_einst_mwst_1.getText());
        config.setConfig(dbcon, "rg_config", "mwst1", ""+mwst, "Standard-Mwst-Wert 1");
        e_einst_mwst_1.setText(gt.floatToString(mwst, -1));
        l_mwst_1.setText("MwSt. " + gt.floatToString(mwst, -1) + " %");  
    }

    /**
     * Clears the second bank slot before opening the master data dialog; the chosen account comes
     * back through Datas as bankverbindung and goes into slot 2 because inputBank is set to 2.
     */
    private void b_bank2ActionPerformed(ActionEvent evt) {
        bank2 = 0;
        l_bank2.setText("");
        manager.openDialogToSend("Kita.Kitadb.stammdaten.stammdatenDialog", this);
        inputBank = 2;
    }

    /**
     * Opens the staff dialog; the answer arrives in Datas as mitarbeiter and fills the editor
     * field with first and last name.
     */
    private void b_bearbeiterActionPerformed(ActionEvent evt) {
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.mitarbeiter", this);
    }

    /**
     * Opens the contact dialog; its answer arrives in Datas as kontakt and fills recipient,
     * contact number and vehicle list.
     */
    private void b_kontakteActionPerformed(ActionEvent evt) {
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.eingabeDLG", this);
    }

    /**
     * Clears the first bank slot, opens the master data dialog and marks slot 1 as the target for
     * the bankverbindung reply.
     */
    private void b_bank1ActionPerformed(ActionEvent evt) {
        bank1 = 0;
        l_bank1.setText("");
        manager.openDialogToSend("Kita.Kitadb.stammdaten.stammdatenDialog", this);
        inputBank = 1;
    }

    /**
     * Stores the toggle as the positionsEditor setting and applies it at once; that stored value
     * decides the editor's visibility on later clicks of the Positionen tab.
     */
    private void b_positionseditorToggleActionPerformed(ActionEvent evt) {
        boolean on = this.b_positionseditorToggle.isSelected();
        
        config.setConfigBoolean(dbcon, "rg_config", "positionsEditor", on, "Legt fest ob der Positionseditor autom. eingeschaltet wird, wenn Positionspanel aktiv wird");
        setPositionsEditor(on);
    }

    /**
     * Deletes every selected document after one confirmation. The ids are collected while the rows
     * are still selected, then the selection is cleared, each id is passed to
     * rechnungsKl.deleteFromDb, and the form starts a fresh document of the type chosen in cb_neu.
     */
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
    
    /**
     * Removes the selected position by setting its status to 2 rather than deleting the row;
     * updatePositionenTable excludes status 2, so the position disappears from table and sums.
     */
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
    
    /**
     * Saves the editor's position. An existing position is not changed in place: the old row is
     * set to status 2, the id cleared to 0, and the object saved with status 1, so the table and
     * sums only count the newly saved values.
     */
    private void b_pos_speichernActionPerformed(ActionEvent evt) {
        positionsKl p = readInputDataPosition();
        
        p.status = 1;
        if (p.id>0) {
            positionsKl.changeStatus(dbcon, p.id, 2);
            p.id = 0;
        }
        
        p.saveToDb(dbcon);
        updatePositionenTable();
        
        // Clicking the new-position button afterwards clears the selection and prepares the next
        // empty position of the same document.
        b_pos_neu.doClick();
    }
    
    /**
     * Prepares an empty position for the selected document; clearing the positions selection first
     * means readInputDataPosition later reads no existing position id.
     */
    private void b_pos_neuActionPerformed(ActionEvent evt) {
        int rechnungsid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        this.TB_positionen.clearSelection();
        
        positionsKl p = positionsKl.getNeuePosition(dbcon, rechnungsid);
        
        fillTextFieldsPosition(p);
    }

    /**
     * Opens the catalogue; a chosen article comes back through Datas as warenkatalog and fills the
     * position editor.
     */
    private void b_pos_getArtikelActionPerformed(java.awt.event.ActionEvent evt) {
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.katalog", this);
    }

    /**
     * In gross mode the gross unit price is typed and the net one is derived; positionBerechnen
     * picks summenBerechnen(2) for this mode.
     */
    private void rb_input_bruttoActionPerformed(java.awt.event.ActionEvent evt) {
        e_e_netto.setEditable(false);
        e_e_brutto.setEditable(true);
    }

    /**
     * In net mode the net unit price is typed and the gross one is derived through
     * summenBerechnen(1).
     */
    private void rb_input_nettoActionPerformed(java.awt.event.ActionEvent evt) {
        e_e_netto.setEditable(true);
        e_e_brutto.setEditable(false);
    }

    /**
     * Changing the tax rate recalculates the position while keeping the typed text and caret.
     */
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

    /**
     * Loads the upper and lower standard texts of the type chosen in cb_standardtext; initDB calls
     * this with a null event, which is harmless because the event is never read.
     */
    private void cb_standardtextActionPerformed(java.awt.event.ActionEvent evt) {
        String typ = rechnungsKl.getTypKurz((String) cb_standardtext.getSelectedItem());
        String oben = rechnungsKl.getStandardText(dbcon, typ, "oben");
        String unten = rechnungsKl.getStandardText(dbcon, typ, "unten");
        e_std_text_oben.setText(oben);
        e_std_text_unten.setText(unten);
    }

    /**
     * Saves the lower standard text under the type the combo shows when the area loses focus.
     */
    private void e_std_text_untenFocusLost(java.awt.event.FocusEvent evt) {
        String typ = rechnungsKl.getTypKurz((String) cb_standardtext.getSelectedItem());
        rechnungsKl.setStandardText(dbcon, typ, "unten", e_std_text_unten.getText());
    }

    /**
     * Saves the upper standard text under the currently chosen type.
     */
    private void e_std_text_obenFocusLost(java.awt.event.FocusEvent evt) {
        String typ = rechnungsKl.getTypKurz((String) cb_standardtext.getSelectedItem());
        rechnungsKl.setStandardText(dbcon, typ, "oben", e_std_text_oben.getText());
    }

    /**
     * Starts a new document. The selection is cleared first, which ends rowselected_TB_rechnung
     * early because no row is selected; then positionsKl.deleteTemporariesyFromDb runs, the
     * positions table is reloaded for document id 0, the fields are reset, the first tab is shown,
     * the editor hidden, and the vehicle list is loaded for customer id 0.
     */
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

    /**
     * Saves the header in the form and then its positions. A failed version check for rg_main
     * returns before anything is read.
     */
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
        
        // The header is saved first so r.id holds the stored id, which saveTemporaries then uses
        // for the positions; stock is only reduced when ch_lager is checked and lagerPanel is
        // enabled. Afterwards the list and all other dialogs are refreshed, and gt.selectTableRow
        // is called with the saved id.
        r.saveToDb(dbcon);
        positionsKl.saveTemporaries(dbcon, r.id, ch_lager.isSelected() && lagerPanel.isEnabled());
        updateRechnungTable();
        manager.updateAll();
        gt.selectTableRow(TB_rechnung, TD_rechnung, r.id);

    }

    /**
     * Fills name, address and salutation from the customer with the typed number. Blank input
     * shows an error and changes nothing.
     */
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
            // An unknown number shows an error and still fills the form from a freshly built
            // adressKl, so the recipient fields are replaced by its defaults and the vehicle list
            // is reloaded for its id.
            a = new adressKl();
        }

        adresseEinfuegen(a);

    }

    /**
     * A double-click in transmit mode answers the requesting dialog with the row id as
     * Datas("rechnung", id), clears transmit and hides the frame; otherwise a double-click books
     * the document, but only while b_buchen is enabled, which holds for type R alone.
     */
    private void TB_rechnungMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2 && transmit) {
            sender.Datas("rechnung", "" + gt.getSelIdFromTable(TB_rechnung, TD_rechnung));
            transmit = false;
            setVisible(false);
            return;
        }
        if ((evt.getClickCount() == 2) && (b_buchen.isEnabled() == true)) {
            b_buchen.doClick();
        }
    }

    /**
     * Stores whether the printed sender block is right aligned; readInputDataRechnung also copies
     * the checkbox into each saved document.
     */
    private void chk_Header_RightActionPerformed(java.awt.event.ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "kopfRechts", chk_Header_Right.isSelected(), null);
    }

    private void ch_druck_kopfActionPerformed(java.awt.event.ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "kopfDrucken", ch_druck_kopf.isSelected(), null);
    }

    /**
     * Stores the switch and disables both own-address fields while the master data address is
     * used, so what is shown editable matches what getfReportEinzel prints.
     */
    private void cbAbsenderAusStammdatenActionPerformed(java.awt.event.ActionEvent evt) {

        String text = "Absender immer aus Stammdaten verwenden";
        config.setConfigBoolean(dbcon, "rg_config", "absenderAusStammdaten", cbAbsenderAusStammdaten.isSelected(), text);
        
        e_absender.setEnabled(!cbAbsenderAusStammdaten.isSelected());
        e_absenderKlein.setEnabled(!cbAbsenderAusStammdaten.isSelected());

    }

    /**
     * Stores whether the four-block page footer with address, contact, bank account and tax number
     * is printed.
     */
    private void cbFooterActionPerformed(java.awt.event.ActionEvent evt) {
        
        String text = "Footer drucken";
        config.setConfigBoolean(dbcon, "rg_config", "footer", cbFooter.isSelected(), text);
    }

    /**
     * Builds a rechnungsKl purely from the form. The id is only set when exactly one row is
     * selected; with none or several the object keeps its default id.
     */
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

        // The typed contact number is stored as is; the adressKl looked up just above does not
        // change any stored value.
        r.kontaktnr = e_kontaktnr.getText();
        r.kfzID = getSelectedKfz();
        r.name = e_name.getText();

        r.anschrift = e_anschrift.getText();

        r.datum = gt.parseDate(e_datum.getText());
        r.bearbeiter = e_bearbeiter.getText();
        r.anrede = e_anrede.getText();
        r.textOben = e_text_oben.getText();
        r.textUnten = e_text_unten.getText();

        // The totals come from the sum fields that updatePositionenTable fills from the database,
        // not from the editor.
        r.brutto = gt.parseFloat(e_summe_brutto.getText());
        r.netto = gt.parseFloat(e_summe_netto.getText());
        r.bank1 = bank1;
        r.bank2 = bank2;
        r.setHeaderAlignmentRight(chk_Header_Right.isSelected());

        // The status combo is only read for invoices, matching fillTextFieldsRechnung, which shows
        // it only for type R.
        if (r.typ.equals("R")) {
            r.status = comboEdit.getComboBoxSelectedId(dbcon, "rg_status", cb_rechnungsstatus);
        }

        r.context1 = e_c_1.getText();
        r.context2 = e_c_2.getText();

        r.userDef1 = e_b_1.getText();
        r.userDef2 = e_b_2.getText();

        return r;
    }

    /**
     * Recalculates the position after each keystroke without disturbing typing. The field's text
     * and caret are saved, the position is recalculated and all fields refilled, then the edited
     * field gets back its exact text and caret: typing 12 into the quantity updates all totals
     * while the field still reads 12 with the caret after the 2.
     */
    private void positionBerechnen(java.awt.event.ComponentEvent evt) {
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

    /**
     * Reads the editor into a new positionsKl; the document id and the position id both come from
     * the current table selections, so a cleared positions selection means a new position.
     */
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

    /**
     * Writes recipient name, address and salutation into the form based on cb_anschrift, then
     * reloads the vehicle list for a.id.
     */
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

    /**
     * Loads the selected position into the editor; an id of 0 or less, for example after
     * clearSelection, returns without touching the fields.
     */
    private void rowselected_TB_position() {
        int id = gt.getSelIdFromTable(TB_positionen, TD_positionen);

        if (id <= 0) {
            return;
        }

        fillTextFieldsPosition(positionsKl.getFromDbById(dbcon, id));
    }

    /**
     * Reacts to every selection change in the document table. With nothing selected it returns;
     * otherwise it calls positionsKl.deleteTemporariesyFromDb, loads the one selected document or,
     * for several rows, shows a fresh document, and reloads the positions table and totals.
     */
    private void rowselected_TB_rechnung() {
        int anzahl = TB_rechnung.getSelectedRowCount();

        if (anzahl == 0) {
            return;
        }

        positionsKl.deleteTemporariesyFromDb(dbcon);

        // Only with exactly one row is the document read from the database; a multi-row selection
        // is used for printing, mailing or deleting and so leaves the form as a new document.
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

    /**
     * Swaps the single child of southPanel between the positions editor and the document table
     * with its filter; updateUI makes the swap visible at once.
     */
    private void setPositionsEditor(boolean visible) {
        southPanel.removeAll();
        if (visible) {
            southPanel.add(positionenPanel);
        } else {
            southPanel.add(mainTablePanel);
        }
        southPanel.updateUI();
    }

    /**
     * Wires what initComponents leaves open: the business-only button, focus listeners, the report
     * engine, table selection listeners, shared reload listeners and the double-click on
     * user-defined captions.
     */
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
        // The repeat condition reads as a day of the month, which fits the only criterion
        // c_repeat_bed offers.
        l_repeat_bedingung.setText("Wiederholt sich am");
        l_repeat_bedingung_suffix.setText(". jedes Monats");



        // Starts the JFreeReport engine once here so later previews and prints do not have to boot
        // it.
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

        // The selection listener above drives the whole form; rows, not cells, are selected in
        // this table.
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
        // Single selection keeps the position editor tied to exactly one position id in
        // readInputDataPosition.
        TB_positionen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

//-------------------------------------------
        java.awt.event.ActionListener rechnungsTableUpdateListener = new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                updateRechnungTable();
            }
        };
        // One shared listener: any filter or sort radio button re-queries the document table with
        // the new choices.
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

                // Only a double-click on one of the two captions opens the rename prompt; the
                // caption components carry the names b1 and b2 used in the config key.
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

    /**
     * Fixes the amount columns at 45 or 70 pixels by setting minimum and maximum to the same
     * value; with no amounts both are set to 0, which hides the columns without removing them from
     * the model.
     */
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

    /**
     * Runs once from setDBConnection. The table bindings are created first because every later
     * step reloads tables through them; then widths are set, positions with document id 0 purged,
     * a fresh document started, and all settings copied into the fields before the first full
     * reload.
     */
    private void initDB() {

        // Tabellen verknüpfen
        TD_rechnung = new tableData(TB_rechnung, dbcon);
        // The key names match the first expression of each query: r.id, id and rep.id.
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

        // The Neu click comes after the bindings exist, because it reloads the positions table
        // through TD_positionen.
        b_neu.doClick();
        // Loads the standard texts for the first entry of cb_standardtext so the settings tab
        // starts filled.
        cb_standardtextActionPerformed(null);

        // The default tax rates fill both the settings fields and the sum labels;
        // updatePositionenTable later compares tax groups against these fields.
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

        // kopfRechts is read with false and the other three print switches with true as the third
        // argument to getConfigBoolean.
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
        // An empty font size setting gets the default 8, which is also written back to config so
        // getfReportEinzel finds a value.
        if (e_pos_size.getText().length() < 1) {
            e_pos_size.setText("8");
            rechnungsKl.saveConfigValueInt(dbcon, "schriftgröße_positionen", e_pos_size, "Schriftgröße der Positionen", 6, 20);
        }

        // The first full reload happens last, after the limit, filters and defaults are in the
        // fields.
        updateDLG();
    }

    /**
     * Füllt die Textfelder des Formulars mit den Werten der übergebenen rechnungsKl
     * @param r Rechnungsklasse zum eintragen in die Datenmaske
     */
    private void fillTextFieldsRechnung(rechnungsKl r) {
        // A null document also sets formulartyp to the type chosen in cb_neu before the fields are
        // filled.
        if (r == null) {
            // Wenn keine Rechnung gewählt wurde, neue Rechnung erzeugen.
            String typ = rechnungsKl.getTypKurz((String) cb_neu.getSelectedItem());
            r = rechnungsKl.getNeueRechnung(dbcon, typ);
            formulartyp = typ;
        }

        // Schalter, welche nur für bestimmte Rechnungsarten freigegeben werden.
        boolean kundenEnabled = false;
        // Customer-related lookups are only offered for R, M, AA, Au and L; for B and AE the
        // number field is labelled as a contact number instead.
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

        // Every type-specific switch is reset to off first, so the branches below only turn on
        // what a type needs and nothing stays on from the previous document.
        b_duplicate_au.setEnabled(false);
        b_duplicate_l.setEnabled(false);
        b_duplicate_m.setEnabled(false);
        b_duplicate_r.setEnabled(false);
        b_duplicate_b.setEnabled(false);
        b_buchen.setEnabled(false);
        lagerPanel.setEnabled(false);

        String label1 = null;   // Label des ersten Zusatzfeldes
        String label2 = null;   // Label des zweiten Zusatzfeldes
        // Invoices allow reminder and delivery note copies, booking and stock reduction; delivery
        // notes allow only stock reduction; AE allows a Bestellung copy, Au a Rechnung copy, AA
        // both a Rechnung and an Auftragsbestätigung copy; M only gets a context label.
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

        // The bank ids are kept in fields so readInputDataRechnung can save them without looking
        // at the labels; a missing account shows keine.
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

        // A failed lookup leaves the empty adressKl; if the lookup returns null, reading a.id
        // throws, the catch keeps kundenID at -1, and the vehicle list is loaded for -1.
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
        // The stored vehicle is selected even if it does not belong to the current customer,
        // because selectKfz adds it from the database when it is not in the list.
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
        // Quantity and percentages are written with -1 and prices with 2 as the second argument to
        // gt.floatToString.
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

    /**
     * Copies the selected document, optionally as a new type. The current form is saved first so
     * the copy includes unsaved edits; then the new id from rechnungsKl.duplicateById is passed to
     * gt.selectTableRow after the list is reset to show all types.
     */
    private void duplicate(String newTyp) {
        if (!versionControl.checkVersion(dbcon, "rg_main")) return;
        
        int id = gt.getSelIdFromTable(this, TB_rechnung, TD_rechnung);
        if (id <= 0) {
            return;
        }
        b_speichern.doClick();
        // Beleg ohne Lagerbewegung (Angebot, Auftragsbestätigung) -> Rechnung: Artikel jetzt vom Lager abziehen
        boolean vomLager = ch_lager.isSelected() && !lagerPanel.isEnabled();
        int newId = rechnungsKl.duplicateById(dbcon, id, newTyp);
        rb_alles.doClick();
        gt.selectTableRow(TB_rechnung, TD_rechnung, newId);
        // By now lagerPanel reflects the form after the copy; only when the source had no stock
        // booking and the target has one are the copied positions set to STATUS_NEU and saved
        // again with stock reduction.
        if (vomLager && lagerPanel.isEnabled()) {
            dbcon.setQuery("UPDATE " + positionsKl.DB + " SET status=" + positionsKl.STATUS_NEU + " WHERE rechnungsid=" + newId);
            dbcon.execSQL();
            positionsKl.saveTemporaries(dbcon, newId, true);
        }
    }

    /**
     * Rebuilds the document list query from the type filter, search fields, status, row limit and
     * sort choice, then reloads TD_rechnung.
     */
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
        } else if (rb_auftragsbestaetigung.isSelected()) {
            filter = "Au";
        }

        gquery sql = new gquery();
        // r.id comes first as the key; the remaining seven expressions line up with the seven
        // table headers, and the LEFT JOIN keeps documents whose status has no rg_status row.
        sql.columns = "r.id, r.typ, r.nr, DATE_FORMAT(r.datum,'%d.%m.%y'), r.kontaktnr, r.name, ROUND(r.brutto,2), s.bezeichnung";
        sql.db = "rg_main r LEFT JOIN rg_status s ON s.id=r.status";

        if (filter != null) {
            sql.add("r.typ", "=", filter);
        }
        sql.add("kontaktnr", "=", e_suche_kontaktnr.getText());
        sql.add("datum", ">=", gt.parseDate(e_suche_von.getText()));
        sql.add("datum", "<=", gt.parseDate(e_suche_bis.getText()));
        sql.add("nr", "LIKE", e_suche_nr.getText());

        // Index 0 is ALLE; other entries are mapped back to their rg_status id, and an id of 0
        // adds no condition.
        if (cb_suche_status.getSelectedIndex() != 0) {
            int statusId = comboEdit.getComboBoxSelectedId(dbcon, "rg_status", cb_suche_status);
            if (statusId != 0) {
                sql.add("status", "=", statusId);
            }
        }

        // The limit comes from config each time, so a changed max_datensaetze takes effect on the
        // next reload.
        sql.limit = gt.stringToInt(config.getConfig(dbcon, "rg_config", "max_datensaetze", false));


        // The name text is passed with AND, LIKE and a space separator; a non-null result is
        // wrapped in parentheses as a manual condition.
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

    /**
     * Loads the recurring entries joined with their invoice and criterion, soonest first. With
     * only due entries chosen, the query adds nextdatum compared with the value of
     * gt.getAktuellesSqlDatum.
     */
    public void updateRepeatTable()
    {
        String and = new String();
        //Nur faellige Wiederholungen anzeigen
        if(rad_nurfaellig.isSelected())
            and = "AND nextdatum<='"+gt.getAktuellesSqlDatum()+"'";

        // rep.id comes first as the key; the six remaining expressions match the six headers of
        // TB_repeat.
        TD_repeat.setQuery("SELECT rep.id, DATE_FORMAT(rep.nextdatum,'%d.%m.%y'), rep.bezeichnung, r.name, ROUND(r.brutto,2), repset.bezeichnung , rep.bedingung FROM rg_repeat rep, rg_main r, a_rechnungrepeatset repset WHERE r.id=rep.rechnungsid AND repset.id=rep.typ "
                + and + " ORDER BY rep.nextdatum ASC");
        TD_repeat.update();
    }
    
    /**
     * Switches the frame into answer mode; the next double-click in the document table returns a
     * document id to the sender set by setSender.
     */
    @Override
    public void modtoRecive()
    {
        transmit = true;
    }

    @Override
    public void setAcces(boolean read, boolean write, boolean delete)
    {
    }

    /**
     * Stores the dialog that receives the document id in answer mode.
     */
    @Override
    public void setSender(comInterf send)
    {
        sender = send;
    }

    /**
     * Receives a record id from another dialog and dispatches on the message type,
     * case-insensitively; each branch brings the frame to the front and returns when the record
     * cannot be loaded.
     */
    @Override
    public void Datas(String typ, String datas)
    {
    int id  = gt.stringToInt(datas);
        
        if(typ.compareToIgnoreCase("kontakt") == 0)
        {
            //Adresse empfangen! 
            toFront();
            // A contact reply fills recipient fields through adresseEinfuegen and the contact
            // number; the vehicle list is then reloaded with the id from eingabeDLG.getKundenID.
            adressKl a = adressKl.getAdressById(dbcon, id);
            if(a == null)
                return;
            adresseEinfuegen(a);

            //Weitere Einfuegenaktionen in den Kopfdaten
            e_kontaktnr.setText(a.kontaktnr);
            String selID = "";
            selID = "" + eingabeDLG.getKundenID();
            updateKfzCombo(gt.stringToInt(selID));
        }
        else if(typ.compareToIgnoreCase("bankverbindung") == 0)
        {
            // A bank account reply goes into the slot chosen by inputBank; only the id and label
            // change until the document is saved.
            toFront();
            bankverbindungsKl b = bankverbindungsKl.getFromDb(dbcon, id);
            if(b == null)
                return;
            if(inputBank == 1)
            {
                bank1 = id;
                l_bank1.setText(b.bezeichnung);
            }
            else if(inputBank == 2)
            {
                bank2 = id;
                l_bank2.setText(b.bezeichnung);
            }
        }
        else if(typ.compareToIgnoreCase("mitarbeiter") == 0)
        {
            // A staff reply writes first and last name into the editor field; an unknown id leaves
            // the field untouched.
            toFront();
            mitarbeiterKl m = mitarbeiterKl.getMitarbeiterById(dbcon, id);
            if(m != null)
                e_bearbeiter.setText(gt.getString("", m.vorname, " ")+m.name);
        }
        else if(typ.compareToIgnoreCase("warenkatalog") == 0)
        {
            // A catalogue reply prepares a new position for the selected document. The positions
            // selection is cleared first so a later save creates a new position instead of
            // replacing a selected one.
            toFront();
            warenkatalogKl w = warenkatalogKl.getWarenkatalogById(dbcon, id);
            if(w == null)
                return;

            TB_positionen.clearSelection();

            int rid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);

            //Position holen
            positionsKl p = positionsKl.getNeuePosition(dbcon, rid);
            //Waren und ggf. Lieferadressdaten schreiben
            p.setWarenkatalogDaten(w);
            //Wenn der Katalog-Rabatt 0 ist, dann den Rabatt aus den Standardeinstellungen nehmen
            if(p.rabatt_prozent==0.0f)
                p.rabatt_prozent = gt.parseFloat(e_rabatt_prozent.getText());

            // Calculated in net mode, then shown in the editor; nothing is stored until the
            // position is saved.
            p.summenBerechnen(1);
            fillTextFieldsPosition(p);
        }
    }

    @Override
    public int getIndex()
    {
        return index;
    }

    /**
     * Reloads the three tables in order; the form fields are not refilled here.
     */
    @Override
    public void updateDLG()
    {
        updateRechnungTable();
        updatePositionenTable();
        updateRepeatTable();
    }

    /**
     * Updates for a single id are ignored; only the full reload refreshes the frame.
     */
    @Override
    public void updateDLG(String id)
    {
        return;
    }

    /**
     * Group name under which the manager files this dialog.
     */
    @Override
    public String getGroup()
    {
        return "Betriebsabläufe";
    }

    @Override
    public void setIndex(int ind)
    {
        index = ind;
    }
    
    @Override
    public void setManager(workSpaceControler wkspcl)
    {
        manager = wkspcl;
    }

    /**
     * Entry point for the manager: the connection must be stored before initDB, which uses it for
     * every query.
     */
    @Override
    public void setDBConnection(sqlControl dbcon)
    {
        this.dbcon = dbcon;
        initDB();
    }

    /**
     * Builds the single-document report from the form fields, the positions table and the master
     * data, so unsaved edits appear in the printout. Font sizes are static fields of fReportLabel
     * and fReportColumn, set before creating each label and reset to 10 afterwards.
     */
    private fReport getfReportEinzel()
    {     
        fReport r = new  fReport();
        if(!versionControl.checkVersion(dbcon))
            r.demoWatermark = true;

        //Rechnungsdaten aus den Eingabefeldern
        rechnungsKl rng = readInputDataRechnung();

        //Adressdaten holen!
        adressKl a = adressKl.getKundeByKundennr(dbcon, e_kontaktnr.getText());
        // A missing customer gives an empty adressKl instead of null.
        if(a == null)
            a = new adressKl();         //Wird dadurch keinen nullpointer bekommen

        int carid   = getSelectedKfz();
        carKl car   = rentCarKl.getCarById(dbcon, carid);
      
        
        stammdatenKl s = new stammdatenKl(dbcon);

        //Einstellungen auswaehlen!
        int headerAlignment = 0;
        // headerAlignment 1 right-aligns the sender block; 0 keeps it left.
        if(chk_Header_Right.isSelected())
          headerAlignment = 1;
              
        //HeaderDaten
        fReportLabel.schriftgroesse = 10;
        if(ch_druck_kopf.isSelected())
        {
            String absender = e_absender.getText();
            // With the master data switch set, the typed sender text is ignored in favour of
            // s.getAnschrift.
            if(cbAbsenderAusStammdaten.isSelected())
                absender = s.getAnschrift();
            r.addHeaderLabel(new fReportLabel(absender, 0, 0, 100, headerAlignment));
            
            //Logo
            int logoX = gt.stringToInt(e_logo_pos_x.getText());
            int logoB = gt.stringToInt(e_logo_breite.getText());
            r.setLogo(s.logo, logoX, 0, logoB);
            
            //EinZeiliger Absender
            String absenderKlein = e_absenderKlein.getText();
            if(cbAbsenderAusStammdaten.isSelected())
                absenderKlein = s.getAbsenderEinzeilig();
            // The one-line sender is printed in size 8 only when nonempty, then the size goes back
            // to 10 for the following labels.
            if(!absenderKlein.isEmpty())
            {
                fReportLabel.schriftgroesse = 8;
                r.addHeaderLabel(new fReportLabel(absenderKlein, 0, 14,80));
                fReportLabel.schriftgroesse = 10;
            }
        }

        //Empfaengeranschrift
        String empfaenger = rng.name +"\n"+ rng.anschrift;
        // Trimming drops the leading line break left when the name is empty.
        empfaenger = empfaenger.trim();
        r.addHeaderLabel(new fReportLabel(empfaenger , 0 , 15, 100));    

        //Typ-String
        fReportLabel.schriftgroesse = 14;
        String typString = rng.getTypLang();
            //Abweichungen Formulartyp>PDF
            typString= typString.replace("Ausgangsangebot", "Angebot");
            typString= typString.replace("Eingangsangebot", "Angebot");
        r.addHeaderLabel(new fReportLabel(typString, 0, 30, 30));
        fReportLabel.schriftgroesse = 10;

        //Nummer und Bearbeiter links
        String column1 = "Nr.";
        column1 += "\nBearbeiter";

        // Caption and value texts are built line by line in parallel, so each added caption needs
        // a value line at the same position or the two columns shift against each other.
        String values1 = rng.nr;
        values1 += "\n"+rng.bearbeiter;        
            
        // Vehicle lines are only added when getCarById returns a car for the selected vehicle;
        // getSelectedKfz gives 0 when none is chosen.
        if(car != null)
        {
            column1 += "\nKennzeichen:";
            column1 += "\nIdent-Nr:";
            column1 += "\nHersteller:";
            column1 += "\nkm-Stand:";
            values1 += "\n"+car.kz;
            values1 += "\n"+car.fgn;
            values1 += "\n"+car.name;
            values1 += "\n"+car.km;
        }
        r.addHeaderLabel(new fReportLabel(column1, 0, 33, 15));
        r.addHeaderLabel(new fReportLabel(values1, 15, 33, 35,1));

        //Datum rechts
        String column2  = "Datum";
        String values2  = gt.sqldateToString(rng.datum);
        // Context and user-defined lines appear only when filled; their captions come from the
        // current labels so they match the form.
        if(rng.context1.length() > 0)
        {
            column2 += "\n"+l_c_1.getText();
            values2 += "\n"+rng.context1;
        }
        if(rng.context2.length() > 0)
        {
            column2 += "\n"+l_c_2.getText();
            values2 += "\n"+rng.context2;
        }
        if(rng.userDef1.length() > 0)
        {
            column2 += "\n"+l_b_1.getText();
            values2 += "\n"+rng.userDef1;
        }
        if(rng.userDef2.length() > 0)
        {
            column2 += "\n"+l_b_2.getText();
            values2 += "\n"+rng.userDef2;
        }

        if(car != null)
        {
            column2 +=  "\nKunden-Nr:";
            column2 +=  "\nNächste HU:";
            values2 += "\n"+rng.kontaktnr;      
            Date hudate = gt.stringToDate(car.hu);
            String hukorrekt = gt.sqldateToString(hudate);
            values2 += "\n"+hukorrekt;
            
        }
        
        r.addHeaderLabel(new fReportLabel(column2, 55, 33, 25));
        r.addHeaderLabel(new fReportLabel(values2, 80, 33, 20,1));    

        //[Anrede]
        r.addHeaderLabel(new fReportLabel(rng.anrede +"\n\n"+rng.textOben+"\n\n", 0, 45, 100));    

        //Positionen als Tabelle
        r.table = TB_positionen;
        
        // The position font size comes from config, not from e_pos_size, so it reflects the last
        // saved value.
        fReportColumn.schriftgroesse = gt.stringToInt(config.getConfig(  dbcon, "rg_config", "schriftgröße_positionen" ,false));

        //druck der Summenzeile
        boolean betraegeAnzeigen = rechnungsKl.hatBetrag(formulartyp);
        
        //Zeilenumbruch nach wieviel Zeilen-Anzahl
        int zeilen = gt.stringToInt(config.getConfig(  dbcon, "rg_config", "druck_zeilen_je_position" ,false));

        // The columns are matched by table header name. With amounts the widths add up to 99 (5 +
        // 10 + 30 + 10 + 10 + 7 + 7 + 10 + 10); without amounts the description widens to 65 and
        // the widths make 100.
        r.addColumn(new fReportColumn("Pos."    ,  5, 2));
        r.addColumn(new fReportColumn("Artikelnr.", 10));
        
        if(betraegeAnzeigen)
        {
            fReportColumn bezeichnungsColumn = new fReportColumn("Bezeichnung", 30);
            bezeichnungsColumn.zeilenAnzahl = zeilen;
            r.addColumn(bezeichnungsColumn);
            r.addColumn(new fReportColumn("Menge"   , 10, 1));
            r.addColumn(new fReportColumn("Einzelpreis" , 10, 1, "Einzel"));
            r.addColumn(new fReportColumn("Rabatt"      , 7, 1));
            r.addColumn(new fReportColumn("MwSt."       , 7, 1));
            r.addColumn(new fReportColumn("E-Brutto"    , 10, 1, "Brutto"));
            r.addColumn(new fReportColumn("Gesamt"  , 10, 1));
        }
        else
        {
            fReportColumn bezeichnungsColumn = new fReportColumn("Bezeichnung", 65);
            bezeichnungsColumn.zeilenAnzahl = zeilen;
            r.addColumn(bezeichnungsColumn);
            r.addColumn(new fReportColumn("Menge"   , 20, 1));
        }

        //Summenblock unter den Positionen
        if(betraegeAnzeigen)
        {
            // The sum block uses the sum fields, so it matches the totals on screen; tax lines
            // with a zero value are left out.
            String waehrung = " "+kitamain.waehrung;
            String mwst1    = config.getConfig( dbcon, "rg_config", "mwst1", false);
            String mwst2    = config.getConfig( dbcon, "rg_config", "mwst2", false);
            
            float   mwst1Float = gt.parseFloat(e_summe_mwst1.getText());
            float   mwst2Float = gt.parseFloat(e_summe_mwst2.getText());
            
            fReportLabel linie = new fReportLabel(5, 1);
            r.addFooterLabel(linie);
            fReportLabel nettoLabel = new fReportLabel("Summe Netto" , e_summe_netto.getText()+waehrung,   0, 10, 98,true);
            r.addFooterLabel(nettoLabel);
            if(mwst1Float != 0.0f)
            {
                // The rate in the caption comes from config and the amount from e_summe_mwst1,
                // matching how updatePositionenTable fills that field for the first default rate.
                fReportLabel mwst1Label = new fReportLabel("MwSt. "+mwst1+" %", e_summe_mwst1.getText()+waehrung,            0, 5, 98,true);
                r.addFooterLabel(mwst1Label);
            }
            if(mwst2Float != 0.0f)
            {
                fReportLabel mwst2Label = new fReportLabel("MwSt. "+mwst2+" %", e_summe_mwst2.getText()+waehrung,            0, 5, 98,true);
                r.addFooterLabel(mwst2Label);
            }
            r.addFooterLabel(linie);
            fReportLabel bruttoLabel = new fReportLabel("Summe Brutto" , e_summe_brutto.getText()+waehrung, 0, 10, 98,true);
            bruttoLabel.fett = true;
            r.addFooterLabel(bruttoLabel);
            r.addFooterLabel(linie);
            linie = new fReportLabel(1, 1);
            r.addFooterLabel(linie);
        }
        
        // The lower text follows the sum block and is printed with typ 1.
        fReportLabel textUntenLabel = new  fReportLabel(rng.textUnten , 0, 10, 100);
        textUntenLabel.typ = 1;
        r.addFooterLabel(textUntenLabel);
                
        // The page footer is split into four blocks of 100 / 4 = 25, placed at 0, 25, 50 and 75.
        if(cbFooter.isSelected())
        {
            //Footer + Stammdatendaten
            int bloeckeGesamt   = 4;
            int block           = 0;
            int fontsize        = 8;
            int breiteBlock     = 100 / bloeckeGesamt;

            //Linie Seitenfusszeile
                fReportLabel linie = new fReportLabel(0, 1);
                r.addPageFooterLabel(linie);

            //Anschrift
                fReportLabel abs = new fReportLabel( s.getAnschrift(), breiteBlock* block , 0 , breiteBlock);
                abs.fontSize = fontsize;
                abs.typ      = 1;
                r.addPageFooterLabel(abs);
                block++;

            //Kontakt
                fReportLabel kontakt = new fReportLabel( s.getKontakt(), breiteBlock* block , 0 , breiteBlock);
                kontakt.fontSize = fontsize;
                kontakt.typ      = 1;
                r.addPageFooterLabel(kontakt);
                block++;

            //Bankverbindung    
                int idBank1 = rng.bank1;
                // Without a chosen bank account the default account is printed; if none is found
                // the bank block stays empty.
                if(idBank1<=0)
                    idBank1 = bankverbindungsKl.getDefaultId(dbcon);
                bankverbindungsKl b1  = bankverbindungsKl.getFromDb(dbcon, idBank1);
                String bankverbindung = new String();
                if(b1 != null)
                    bankverbindung += b1.getBankverbindungsfooter();

                fReportLabel bankLabel = new fReportLabel( bankverbindung, breiteBlock* block , 0 , breiteBlock);
                bankLabel.fontSize = fontsize;
                bankLabel.typ      = 1;
                r.addPageFooterLabel(bankLabel);
                block++;

            //Steuernummer als Abschluss
                fReportLabel steuer  = new fReportLabel( s.getFooterSteuer(), breiteBlock* block , 0 , breiteBlock);
                steuer.fontSize      = fontsize;
                steuer.typ           = 1;        
                r.addPageFooterLabel(steuer);
        }
        
        return r;
    }

    /**
     * Selects the vehicle with the given id; if it is not in the combo it is read from the
     * database and added. An unknown id clears the selection with index -1.
     */
    private void selectKfz(int idKfz)
    {
        ComboBoxModel cm = cbKfz.getModel();
        for(int i=0; i<cm.getSize();i++)
        {
            getFromDb.KfzListKl kfz = (getFromDb.KfzListKl) cm.getElementAt(i);
            if(kfz.id == idKfz)
            {
                cbKfz.setSelectedItem(kfz);
                return;
            }
        }
        //Objekt nicht gefunden, aus DB nachlesen!
        getFromDb get = new getFromDb();
        getFromDb.KfzListKl kfz = get.getKfzById(dbcon, idKfz);
        if(kfz != null)
        {
            cbKfz.addItem(kfz);
            cbKfz.setSelectedItem(kfz);
        }
        else
        {
            //um die Markierung loszuwerden
            cbKfz.setSelectedIndex(-1);
        }
    }
    
    /**
     * Returns 0 when no vehicle is selected; readInputDataRechnung stores this as the document's
     * vehicle.
     */
    private int getSelectedKfz()
    {
        getFromDb.KfzListKl selKfz = (getFromDb.KfzListKl) cbKfz.getSelectedItem();
        if(selKfz == null)
            return 0;
        else
            return selKfz.id;
    }

    
    /**
     * Lists the positions of the single selected document, or of document id 0 when none or
     * several are selected, and recomputes the totals from the database. Positions with status 2
     * are excluded from list and sums.
     */
    private void updatePositionenTable( )
    {
        int rid=0;
        if(TB_rechnung.getSelectedRowCount()==1)
            rid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);

        gquery sql = new gquery("rg_positionen");
        sql.columns = "id, posnr, artikelnr, bezeichnung, CONCAT(menge, ' ', einheit), ROUND(e_netto,2), CONCAT(rabatt_prozent,' %'), CONCAT(mwst_prozent,' %'), ROUND(e_brutto,2), ROUND(g_brutto,2)";
        // Adding 0 makes MySQL compare position numbers as numbers, so 10 follows 9 instead of 1.
        sql.order="posnr+0 ASC";
        sql.add("rechnungsid", "=", rid);
        sql.add("status", "<>", 2);

        TD_positionen.setQuery( sql.getStandardQuery());    
        TD_positionen.update();
        
        //Im unteren Eingabebereich die Summe setzen
        e_summe_brutto.setText(gt.floatToString(0.0f ,2));
        // All four sum fields are set to zero first, so a document without positions never keeps
        // totals of the previous one.
        e_summe_netto.setText(gt.floatToString(0.0f ,2));
        e_summe_mwst1.setText(gt.floatToString(0.0f ,2));
        e_summe_mwst2.setText(gt.floatToString(0.0f ,2));    

        // The same conditions are reused for the totals; the order is dropped for the aggregate
        // query.
        sql.columns = "SUM(g_netto) AS netto, SUM(g_brutto) AS brutto";
        sql.order=null;
        dbcon.setQuery(sql.getStandardQuery());
        dbcon.execSQL();
        if(dbcon.cursorNext())
        {
            float netto=gt.stringToFloat(dbcon.getResult("netto"));
            float brutto=gt.stringToFloat(dbcon.getResult("brutto"));
            e_summe_brutto.setText(gt.floatToString(brutto ,2));
            e_summe_netto.setText(gt.floatToString(netto ,2));
        }
        
        // Tax groups are summed per rate and matched against the two default rates from the
        // settings fields.
        float mwst1 = gt.parseFloat(e_einst_mwst_1.getText());
        float mwst2 = gt.parseFloat(e_einst_mwst_2.getText());
        
        sql.columns = "mwst_prozent, SUM(g_brutto) AS brutto";
        sql.groupBy = "mwst_prozent";
        dbcon.setQuery(sql.getStandardQuery());
        dbcon.execSQL();
        while(dbcon.cursorNext())
        {
            float mwst_group = gt.stringToFloat(dbcon.getResult("mwst_prozent"));
            float brutto = gt.stringToFloat(dbcon.getResult("brutto"));

            // The tax share is taken out of the gross amount: a group at 19 % with 238.00 gross
            // gives 238 - 238 / 1.19 = 38.00. A rate of 0 gives 0.
            float mwst = 0.0f;
            if(mwst_group != 0.0f)
                mwst = (brutto-(brutto/(1+(mwst_group/100.0f))) );
            
            // A group fills a sum field only when its rate equals one of the two defaults exactly;
            // a third rate is counted in the gross total but shown in neither tax field.
            if(mwst_group == mwst1)
            {
                e_summe_mwst1.setText(gt.floatToString(mwst ,2));
            }
            else if(mwst_group == mwst2)
            {
                e_summe_mwst2.setText(gt.floatToString(mwst ,2));
            }     
        }
        
    }

    // Variables declaration - do not modify
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel15;
    private javax.swing.JPanel jPanel16;
    private javax.swing.JPanel jPanel17;
    private javax.swing.JPanel jPanel18;
    private javax.swing.JPanel jPanel19;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel20;
    private javax.swing.JPanel jPanel21;
    private javax.swing.JPanel jPanel24;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane7;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JScrollPane mainScrollPane;
    private javax.swing.JToolBar mainToolBar;
    private javax.swing.JPanel northPanel;
    private javax.swing.JScrollPane positionenUebersichtScrollPane;
    private javax.swing.JPanel positionenUebersichtTablePanel;
    /**
     * Preselected in the recurring view, so updateRepeatTable adds no date condition at first.
     */
    private javax.swing.JRadioButton rad_alle;
    private javax.swing.ButtonGroup repeatAnzeigenGroup;
    private javax.swing.JPanel seite1Panel;
    private javax.swing.JPanel seite2Panel;
    private javax.swing.JPanel seite2rechtsPanel;
    private javax.swing.ButtonGroup sortierRichtungGroup;
    private javax.swing.JPanel sortierRichtungPanel;
    private javax.swing.ButtonGroup sortierenNachGroup;
    private javax.swing.JPanel sortierenNachPanel;
    private javax.swing.JPanel standardAnredePanel;
    private javax.swing.JPanel standardMwStPanel;
    private javax.swing.JPanel standardTextePanel;
    private javax.swing.JPanel std_text_obenPanel;
    private javax.swing.JPanel std_text_untenPanel;
    private javax.swing.JPanel suchPanel;
    private javax.swing.JPanel summenPanel;
    private javax.swing.JScrollPane tableScrollPane;
    private javax.swing.JPanel textPanel;
    private javax.swing.JPanel toolbarPanel;
    private javax.swing.JPanel weitereDatenPanel;
    private javax.swing.JPanel weitereEinstellungenPanel;
    private javax.swing.JPanel weitereFelderPanel;
    private javax.swing.JPanel wiedervorlagePanel;
    // End of variables declaration
}
