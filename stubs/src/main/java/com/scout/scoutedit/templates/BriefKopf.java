/*
 * Stand-in for com.scout.scoutedit.templates.BriefKopf, the letterhead template of this product's
 * maker's editor (not obtainable): sender, recipient and logo (URL or null) that
 * com.scout.scoutedit.ScoutEdit.printAllTemplates() writes at the top of the text.
 */
package com.scout.scoutedit.templates;

public class BriefKopf {

    public String name;
    public String zusatz;
    public String empfaenger;
    public String logo;
    public String absender;

    public BriefKopf(String name, String zusatz, String empfaenger, String logo, String absender) {
        this.name = name;
        this.zusatz = zusatz;
        this.empfaenger = empfaenger;
        this.logo = logo;
        this.absender = absender;
    }
}
