/*
 * Stand-in for com.scout.scoutedit.ScoutEdit, the text editor component of this product's maker
 * (not obtainable). Only what Kita.Kitadb.global.module.editor and Kita.Kitadb.global.scoutEditDLG
 * call: an editable text area, letterheads (templates.BriefKopf) written at the top of the text,
 * and "Drucken", which prints the text through Java's printing to the default printer.
 */
package com.scout.scoutedit;

import com.scout.scoutedit.templates.BriefKopf;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.JobSheets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class ScoutEdit extends JPanel {

    private Frame owner;
    private JTextPane text = new JTextPane();
    private ArrayList<BriefKopf> templates = new ArrayList<BriefKopf>();

    public ScoutEdit(Frame owner, String basedir) {
        this.owner = owner;
        setLayout(new BorderLayout());
        JToolBar bar = new JToolBar();
        JButton drucken = new JButton("Drucken");
        drucken.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                drucken();
            }
        });
        bar.add(drucken);
        add(bar, BorderLayout.NORTH);
        add(new JScrollPane(text), BorderLayout.CENTER);
    }

    public void addNotify() {
        super.addNotify();
        revalidate();
    }

    public void setText(String s) {
        text.setText(s);
    }

    public void addTemplate(BriefKopf kopf) {
        templates.add(kopf);
    }

    /** writes the letterheads at the top of the text: logo and sender on the right, then the recipient */
    public void printAllTemplates() {
        StyledDocument doc = text.getStyledDocument();
        SimpleAttributeSet rechts = new SimpleAttributeSet();
        StyleConstants.setAlignment(rechts, StyleConstants.ALIGN_RIGHT);
        SimpleAttributeSet links = new SimpleAttributeSet();
        StyleConstants.setAlignment(links, StyleConstants.ALIGN_LEFT);
        int pos = 0;
        try {
            for (BriefKopf k : templates) {
                int start = pos;
                if (k.logo != null) {
                    SimpleAttributeSet bild = new SimpleAttributeSet();
                    StyleConstants.setIcon(bild, new ImageIcon(new URL(k.logo)));
                    doc.insertString(pos, " ", bild);
                    doc.insertString(pos + 1, "\n", null);
                    pos += 2;
                }
                doc.insertString(pos, k.absender + "\n", null);
                pos += k.absender.length() + 1;
                doc.setParagraphAttributes(start, pos - start, rechts, false);
                String block = k.empfaenger + "\n" + k.zusatz + "\n\n";
                doc.insertString(pos, block, null);
                doc.setParagraphAttributes(pos, block.length(), links, false);
                pos += block.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drucken() {
        try {
            HashPrintRequestAttributeSet attr = new HashPrintRequestAttributeSet();
            attr.add(JobSheets.NONE);   // Java asks CUPS for a cover sheet otherwise
            text.print(null, null, false, null, attr, false);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(owner, e.getMessage(), "Drucken", JOptionPane.ERROR_MESSAGE);
        }
    }
}
