package Kita.Kitadb.rechnung;

import Kita.Kitadb.adress.dialoge.eingabeDLG;
import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.carKl;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.mitarbeiterKl;
import Kita.Kitadb.adress.klassen.rentCarKl;
import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.freeReport.fReport;
import Kita.Kitadb.global.freeReport.fReportColumn;
import Kita.Kitadb.global.freeReport.fReportLabel;
import Kita.Kitadb.global.gquery;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.stammdaten.bankverbindungsKl;
import Kita.Kitadb.stammdaten.stammdatenKl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;
import java.sql.Date;
import javax.swing.ComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class rechnungsDialog extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl
{
    private JTable              TB_positionen;
    private JTable              TB_rechnung;
    private JCheckBox           cbAbsenderAusStammdaten;
    private JCheckBox           cbFooter;
    private JComboBox           cbKfz;
    private JCheckBox           ch_druck_kopf;
    private JCheckBox           chk_Header_Right;
    private JTextArea           e_absender;
    private JTextField          e_absenderKlein;
    private JTextField          e_bearbeiter;
    private JTextField          e_einst_mwst_1;
    private JTextField          e_einst_mwst_2;
    private JTextField          e_kontaktnr;
    private JTextField          e_logo_breite;
    private JTextField          e_logo_pos_x;
    private JTextField          e_rabatt_prozent;
    private JTextField          e_summe_brutto;
    private JTextField          e_summe_mwst1;
    private JTextField          e_summe_mwst2;
    private JTextField          e_summe_netto;
    private JLabel              l_b_1;
    private JLabel              l_b_2;
    private JLabel              l_bank1;
    private JLabel              l_bank2;
    private JLabel              l_c_1;
    private JLabel              l_c_2;
    private JRadioButton        rad_nurfaellig;

    private int                 index;
    private workSpaceControler  manager;
    private comInterf           sender;
    private boolean             transmit;
    
    private sqlControl          dbcon;
    private tableData           TD_rechnung,
                                TD_positionen,
                                TD_repeat;

    
    public void updateRepeatTable()
    {
        String and = new String();
        //Nur faellige Wiederholungen anzeigen
        if(rad_nurfaellig.isSelected())
            and = "AND nextdatum<='"+gt.getAktuellesSqlDatum()+"'";

        TD_repeat.setQuery("SELECT rep.id, DATE_FORMAT(rep.nextdatum,'%d.%m.%y'), rep.bezeichnung, r.name, ROUND(r.brutto,2), repset.bezeichnung , rep.bedingung FROM rg_repeat rep, rg_main r, a_rechnungrepeatset repset WHERE r.id=rep.rechnungsid AND repset.id=rep.typ "
                + and + " ORDER BY rep.nextdatum ASC");
        TD_repeat.update();
    }
    
    @Override
    public void modtoRecive()
    {
        transmit = true;
    }

    @Override
    public void setAcces(boolean read, boolean write, boolean delete)
    {
    }

    @Override
    public void setSender(comInterf send)
    {
        sender = send;
    }

    @Override
    public void Datas(String typ, String datas)
    {
    int id  = gt.stringToInt(datas);
        
        if(typ.compareToIgnoreCase("kontakt") == 0)
        {
            //Adresse empfangen! 
            toFront();
            adressKl a = adressKl.getAdressById(dbcon, id);
            if(a == null)
                return;
            adresseEinfuegen(a);

            //Weitere Einfuegenaktionen in den Kopfdaten
            e_kontaktnr.setText(a.kontaktnr);
            String selID = "";
            selID = eingabeDLG.getKundenID();
            updateKfzCombo(gt.stringToInt(selID));
        }
        else if(typ.compareToIgnoreCase("bankverbindung") == 0)
        {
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
            toFront();
            mitarbeiterKl m = mitarbeiterKl.getMitarbeiterById(dbcon, id);
            if(m != null)
                e_bearbeiter.setText(gt.getString("", m.vorname, " ")+m.name);
        }
        else if(typ.compareToIgnoreCase("warenkatalog") == 0)
        {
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

            p.summenBerechnen(1);
            fillTextFieldsPosition(p);
        }
    }

    @Override
    public int getIndex()
    {
        return index;
    }

    @Override
    public void updateDLG()
    {
        updateRechnungTable();
        updatePositionenTable();
        updateRepeatTable();
    }

    @Override
    public void updateDLG(String id)
    {
        return;
    }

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

    @Override
    public void setDBConnection(sqlControl dbcon)
    {
        this.dbcon = dbcon;
        initDB();
    }

    private fReport getfReportEinzel()
    {     
        fReport r = new  fReport();
        if(!versionControl.checkVersion(dbcon))
            r.demoWatermark = true;

        //Rechnungsdaten aus den Eingabefeldern
        rechnungsKl rng = readInputDataRechnung();

        //Adressdaten holen!
        adressKl a = adressKl.getKundeByKundennr(dbcon, e_kontaktnr.getText());
        if(a == null)
            a = new adressKl();         //Wird dadurch keinen nullpointer bekommen

        int carid   = getSelectedKfz();
        carKl car   = rentCarKl.getCarById(dbcon, carid);
      
        
        stammdatenKl s = new stammdatenKl(dbcon);

        //Einstellungen auswaehlen!
        int headerAlignment = 0;
        if(chk_Header_Right.isSelected())
          headerAlignment = 1;
              
        //HeaderDaten
        fReportLabel.schriftgroesse = 10;
        if(ch_druck_kopf.isSelected())
        {
            String absender = e_absender.getText();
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
            if(!absenderKlein.isEmpty())
            {
                fReportLabel.schriftgroesse = 8;
                r.addHeaderLabel(new fReportLabel(absenderKlein, 0, 14,80));
                fReportLabel.schriftgroesse = 10;
            }
        }

        //Empfaengeranschrift
        String empfaenger = rng.name +"\n"+ rng.anschrift;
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

        String values1 = rng.nr;
        values1 += "\n"+rng.bearbeiter;        
            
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
        
        fReportColumn.schriftgroesse = gt.stringToInt(config.getConfig(  dbcon, "rg_config", "schriftgröße_positionen" ,false));

        //druck der Summenzeile
        boolean betraegeAnzeigen = rechnungsKl.hatBetrag(formulartyp);
        
        //Zeilenumbruch nach wieviel Zeilen-Anzahl
        int zeilen = gt.stringToInt(config.getConfig(  dbcon, "rg_config", "druck_zeilen_je_position" ,false));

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
        
        fReportLabel textUntenLabel = new  fReportLabel(rng.textUnten , 0, 10, 100);
        textUntenLabel.typ = 1;
        r.addFooterLabel(textUntenLabel);
                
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
    
    private int getSelectedKfz()
    {
        getFromDb.KfzListKl selKfz = (getFromDb.KfzListKl) cbKfz.getSelectedItem();
        if(selKfz == null)
            return 0;
        else
            return selKfz.id;
    }

    private String  formulartyp     = "R";
    private int     bank1           = 0;
    private int     bank2           = 0;
    private int     inputBank       = 0;
    private boolean businessVersion = true;
    private JPanel  tempPanel       = new JPanel();
    
    private void updatePositionenTable( )
    {
        int rid=0;
        if(TB_rechnung.getSelectedRowCount()==1)
            rid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);

        gquery sql = new gquery("rg_positionen");
        sql.columns = "id, posnr, artikelnr, bezeichnung, CONCAT(menge, ' ', einheit), ROUND(e_netto,2), CONCAT(rabatt_prozent,' %'), CONCAT(mwst_prozent,' %'), ROUND(e_brutto,2), ROUND(g_brutto,2)";
        sql.order="posnr+0 ASC";
        sql.add("rechnungsid", "=", rid);
        sql.add("status", "<>", 2);

        TD_positionen.setQuery( sql.getStandardQuery());    
        TD_positionen.update();
        
        //Im unteren Eingabebereich die Summe setzen
        e_summe_brutto.setText(gt.floatToString(0.0f ,2));
        e_summe_netto.setText(gt.floatToString(0.0f ,2));
        e_summe_mwst1.setText(gt.floatToString(0.0f ,2));
        e_summe_mwst2.setText(gt.floatToString(0.0f ,2));    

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

            float mwst = 0.0f;
            if(mwst_group != 0.0f)
                mwst = (brutto-(brutto/(1+(mwst_group/100.0f))) );
            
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
}
