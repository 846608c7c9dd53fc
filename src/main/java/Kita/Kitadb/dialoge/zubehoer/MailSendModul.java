/*
 * Sends a report by e-mail. prepareEMail first saves the report as a PDF and opens the dialog only
 * if that works; prepareEMailAttachment opens it for an existing file. The constructor prefills
 * the SMTP fields from MailingOptions, which reads them from global_config. Send first writes all
 * six settings back to global_config, then builds the mail with the file attached and sends it
 * with a newly read MailingOptions. That way the values just typed are used and are kept even if
 * sending fails.
 */
package Kita.Kitadb.dialoge.zubehoer;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.model.base.globalconfig.MailingOptions;
import Kita.Kitadb.tools.dbtools.GlobalConfigToolkit;
import Kita.Kitadb.tools.mail.EMail;
import Kita.Kitadb.tools.mail.Mailer;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.workSpaceControler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * E-Mail-Versand von Berichten: Empfaenger, Betreff, Text und die SMTP-Einstellungen
 * (global_config), der Bericht haengt als Datei an.
 */
public class MailSendModul extends javax.swing.JDialog {

    private sqlControl dbcon;
    private String datei;

    /** schreibt den Bericht als PDF nach pdfPath und oeffnet das Mailformular mit der Datei als Anhang */
    public static void prepareEMail(print p, String layoutPath, String pdfPath, JTable table, workSpaceControler manager) {
        // Creates any missing folders of the target path so savePDF can write the file; existing
        // folders are left as they are.
        new File(pdfPath).getParentFile().mkdirs();
        // Nothing is opened when savePDF reports failure.
        if (p.getReport(table).savePDF(pdfPath)) {
            prepareEMailAttachment(manager, pdfPath);
        }
    }

    public static void prepareEMailAttachment(workSpaceControler manager, String file) {
        // Uses the connection from kitamain; the manager only supplies the parent frame.
        MailSendModul dlg = new MailSendModul(manager.mainframe, kitamain.getDBCon(), file);
        dlg.setLocationRelativeTo(manager.mainframe);
        dlg.setVisible(true);
    }

    public MailSendModul(java.awt.Frame parent, sqlControl dbcon, String datei) {
        // Non-modal, so the main window stays usable while the mail is written.
        super(parent, false);
        this.dbcon = dbcon;
        this.datei = datei;
        initComponents();
        // Only the file name is shown; the full path stays in datei for the attachment.
        l_anhang.setText(new File(datei).getName());
        MailingOptions mo = new MailingOptions(dbcon);
        e_server.setText(mo.getSmtpServer());
        e_port.setText("" + mo.getSmtpPort());
        e_login.setText(mo.getSmtpLogin());
        e_passwort.setText(mo.getSmtpPwd());
        e_absender.setText(mo.getSenderAddress());
        // Ticked only when bit 1 is set in smtp_auth.
        ch_auth.setSelected(mo.isSmtpAuthFlag(1));
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        e_empfaenger = new JTextField(25);
        e_betreff = new JTextField();
        l_anhang = new JLabel();
        e_text = new JTextArea(8, 40);
        e_server = new JTextField();
        e_port = new JTextField();
        e_login = new JTextField();
        e_passwort = new JPasswordField();
        e_absender = new JTextField();
        ch_auth = new JCheckBox();
        b_senden = new JButton();
        b_abbrechen = new JButton();

        setTitle("E-Mail senden");
        jPanel1.setLayout(new GridLayout(0, 2, 5, 5));
        jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jPanel1.add(new JLabel("Empfänger:"));
        jPanel1.add(e_empfaenger);
        jPanel1.add(new JLabel("Betreff:"));
        jPanel1.add(e_betreff);
        jPanel1.add(new JLabel("Anhang:"));
        jPanel1.add(l_anhang);
        getContentPane().add(jPanel1, BorderLayout.NORTH);

        getContentPane().add(new JScrollPane(e_text), BorderLayout.CENTER);

        jPanel2.setLayout(new GridLayout(0, 2, 5, 5));
        jPanel2.setBorder(BorderFactory.createTitledBorder("SMTP-Einstellungen"));
        jPanel2.add(new JLabel("Server:"));
        jPanel2.add(e_server);
        jPanel2.add(new JLabel("Port:"));
        jPanel2.add(e_port);
        jPanel2.add(new JLabel("Login:"));
        jPanel2.add(e_login);
        jPanel2.add(new JLabel("Passwort:"));
        jPanel2.add(e_passwort);
        jPanel2.add(new JLabel("Absender:"));
        jPanel2.add(e_absender);
        ch_auth.setText("Authentifizierung");
        jPanel2.add(ch_auth);
        jPanel3.setLayout(new BorderLayout());
        jPanel3.add(jPanel2, BorderLayout.CENTER);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        b_senden.setText("Senden");
        b_senden.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_sendenActionPerformed(evt);
            }
        });
        buttons.add(b_senden);
        b_abbrechen.setText("Abbrechen");
        b_abbrechen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        buttons.add(b_abbrechen);
        jPanel3.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(jPanel3, BorderLayout.SOUTH);
        // Sizes the dialog from the preferred sizes, e.g. the 25 columns of the recipient field
        // and the 8 by 40 text area.
        pack();
    }

    /** speichert die SMTP-Einstellungen und sendet die Mail mit dem Anhang */
    private void b_sendenActionPerformed(ActionEvent evt) {
        // Settings are saved before sending, so they persist even when the send fails.
        GlobalConfigToolkit.setValue(dbcon, "smtp_server", e_server.getText());
        // Stores the number that gt.stringToInt reads from the field as text, not the raw input.
        GlobalConfigToolkit.setValue(dbcon, "smtp_port", "" + gt.stringToInt(e_port.getText()));
        GlobalConfigToolkit.setValue(dbcon, "smtp_login", e_login.getText());
        GlobalConfigToolkit.setValue(dbcon, "smtp_pwd", new String(e_passwort.getPassword()));
        GlobalConfigToolkit.setValue(dbcon, "smtp_absender", e_absender.getText());
        // Written as "1" or "0", so that isSmtpAuthFlag(1) restores the tick the next time the
        // dialog opens.
        GlobalConfigToolkit.setValue(dbcon, "smtp_auth", ch_auth.isSelected() ? "1" : "0");

        EMail mail = new EMail(e_betreff.getText(), e_text.getText());
        mail.addAttach(datei);
        try {
            // The whole recipient field becomes one address; a new MailingOptions rereads the
            // values saved just above.
            new Mailer().sendEMail(mail, new String[] {e_empfaenger.getText()}, new MailingOptions(dbcon));
        } catch (Exception e) {
            gt.messageError(this, "Die E-Mail konnte nicht gesendet werden:\n" + e.getMessage());
            // The dialog stays open with all input, so the user can correct it and send again.
            return;
        }
        dispose();
    }

    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTextField e_empfaenger;
    private JTextField e_betreff;
    private JLabel l_anhang;
    private JTextArea e_text;
    private JTextField e_server;
    private JTextField e_port;
    private JTextField e_login;
    private JPasswordField e_passwort;
    private JTextField e_absender;
    private JCheckBox ch_auth;
    private JButton b_senden;
    private JButton b_abbrechen;
}
