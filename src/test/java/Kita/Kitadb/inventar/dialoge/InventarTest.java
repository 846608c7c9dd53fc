/*
 * Checks the inventory screen and the depreciation calculation of inventarKl. The first test
 * creates an item through the screen with a newly inserted location, then runs linear and GWG
 * depreciation through the calculate button. The second test calls calcAbschreibung directly for a
 * linear plan that starts mid-year and for a declining-balance plan. The plan helper reads the
 * i_abschreibung rows back as year:amount:rest strings.
 */
package Kita.Kitadb.inventar.dialoge;

import static Kita.Kitadb.konten.dialoge.Bedienung.*;
import static org.junit.Assert.*;

import Kita.Kitadb.TestDB;
import Kita.Kitadb.adress.klassen.tools;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.inventar.klassen.inventarKl;
import Kita.Kitadb.tools.tableData;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;

import org.junit.Test;

public class InventarTest {

    static void sql(sqlControl dbc, String sql) {
        dbc.setQuery(sql);
        dbc.execSQL();
    }

    /** Abschreibungsplan als "jahr:abschreibung:rest" */
    static List<String> plan(sqlControl dbc, int id) {
        sql(dbc, "SELECT jahr, abschreibung, rest FROM i_abschreibung WHERE inventarid=" + id + " ORDER BY jahr");
        List<String> l = new ArrayList<String>();
        while (dbc.cursorNext())
            l.add(String.format(Locale.ROOT, "%s:%.2f:%.2f", dbc.getResult("jahr"),
                    Double.parseDouble(dbc.getResult("abschreibung")), Double.parseDouble(dbc.getResult("rest"))));
        return l;
    }

    @Test
    public void gegenstandBehaeltStandortUndBekommtAbschreibungsplan() throws Exception {
        sqlControl dbc = TestDB.connect();
        inventar s = (inventar) TestDB.screen(inventar.class);
        sql(dbc, "INSERT INTO i_c_standort (bezeichnung) VALUES ('H7 Halle 2')");
        try {
            // Reloads the screen's lists so that the location inserted above is offered in
            // CB_standort.
            s.updateDLG();
            klick(s, "B_neuActionPerformed");
            text(s, "E_bezeichnung", "H7 Hebebühne");
            text(s, "E_anschaffungspreis", "1200");
            text(s, "E_anschaffungsdatum", "1.1.2020");
            JComboBox standort = (JComboBox) feld(s, "CB_standort");
            standort.setSelectedItem("H7 Halle 2");
            klick(s, "B_speichernActionPerformed");
            JTable tb = (JTable) feld(s, "TB_main");
            // The id of the saved item is read from the selected row of the main table.
            int id = tools.getSelIdFromTable(tb, (tableData) feld(s, "TD_main"));
            assertTrue(id > 0);

            // Auswahl des Gegenstands in der Liste zeigt seinen Standort, auch wenn vorher ein anderer stand
            standort.setSelectedIndex(0);
            tools.selectTableRow(tb, (tableData) feld(s, "TD_main"), id);
            assertEquals("H7 Halle 2", standort.getSelectedItem());

            // "Berechnen" speichert den Gegenstand mit den Auswahlfeldern erneut
            ((JRadioButton) feld(s, "rad_linear")).setSelected(true);
            text(s, "e_nutzungsdauer", "36");
            klick(s, "b_calcAbschreibungActionPerformed");
            // Linear over 36 months from January: 1200 / 3 = 400 a year, leaving 800, 400 and 0.
            assertEquals(Arrays.asList("2020:400.00:800.00", "2021:400.00:400.00", "2022:400.00:0.00"), plan(dbc, id));
            assertEquals(3, ((JTable) feld(s, "TB_abschreibung")).getRowCount());
            sql(dbc, "SELECT s.bezeichnung FROM i_inventar i, i_c_standort s WHERE i.standort=s.id AND i.id=" + id);
            assertTrue(dbc.cursorNext());
            assertEquals("H7 Halle 2", dbc.getResult("bezeichnung"));

            // GWG: sofort abgeschrieben, kein Plan
            ((JRadioButton) feld(s, "rad_gwg")).setSelected(true);
            klick(s, "b_calcAbschreibungActionPerformed");
            // Choosing GWG replaces the earlier three-year plan with no plan rows at all.
            assertTrue(plan(dbc, id).isEmpty());
        } finally {
            // Plan rows are deleted first, found through the item's name, before the item itself.
            sql(dbc, "DELETE FROM i_abschreibung WHERE inventarid IN (SELECT id FROM i_inventar WHERE bezeichnung='H7 Hebebühne')");
            sql(dbc, "DELETE FROM i_inventar WHERE bezeichnung='H7 Hebebühne'");
            sql(dbc, "DELETE FROM i_c_standort WHERE bezeichnung='H7 Halle 2'");
            s.updateDLG();
        }
    }

    @Test
    public void abschreibungLinearAbKaufmonatDegressivMitWechselAufLinear() throws Exception {
        sqlControl dbc = TestDB.connect();
        inventarKl i = new inventarKl();
        // -7 matches no real item; the plan rows are written, read and deleted under this id.
        i.id = -7;
        try {
            // linear: 1200 auf 24 Monate, gekauft im Juli -> 6 Monate im ersten Jahr
            i.anschaffungspreis = 1200;
            i.anschaffungsdatum = Date.valueOf("2020-07-15");
            // 24 months at 0 percent: 1200 / 24 = 50 a month, so July to December gives 6 × 50 =
            // 300, 2021 gets 600 and 2022 the last 300.
            i.calcAbschreibung(dbc, 24, 0, inventarKl.LINEAR);
            assertEquals(Arrays.asList("2020:300.00:900.00", "2021:600.00:300.00", "2022:300.00:0.00"), plan(dbc, -7));

            // degressiv 40 % vom Restwert, ab 2022 ist linear über die Restjahre mehr: 5 Jahre ohne Lücke
            i.anschaffungspreis = 1000;
            i.anschaffungsdatum = Date.valueOf("2020-01-10");
            // 60 months at 40 percent: 2020 takes 1000 × 0.4 = 400 and 2021 takes 600 × 0.4 = 240,
            // then the remaining 360 is split evenly as 120 a year over 2022 to 2024.
            i.calcAbschreibung(dbc, 60, 40, inventarKl.DEGRESSIV);
            assertEquals(Arrays.asList("2020:400.00:600.00", "2021:240.00:360.00", "2022:120.00:240.00",
                    "2023:120.00:120.00", "2024:120.00:0.00"), plan(dbc, -7));
        } finally {
            // Removes the plan rows written under id -7.
            sql(dbc, "DELETE FROM i_abschreibung WHERE inventarid=-7");
        }
    }
}
