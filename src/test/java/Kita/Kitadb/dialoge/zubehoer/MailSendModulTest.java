/*
 * Sends a report by e-mail from end to end: a local aiosmtpd process on port 2525 stores incoming
 * mail in a Maildir, and the prepared send dialog is found among the open windows. The test fills
 * the dialog's private fields by reflection and invokes its send handler. It then checks that the
 * dialog closed and that the port was stored in the mailing options. Finally it parses the one
 * stored message for subject, recipient and PDF attachment, and the server process is stopped in
 * finally.
 */
package Kita.Kitadb.dialoge.zubehoer;

import static org.junit.Assert.*;

import Kita.Kitadb.TestDB;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.model.base.globalconfig.MailingOptions;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.workSpaceControler;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.file.Files;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class MailSendModulTest {

    @Test
    public void reportPdfReachesSmtpServerAsAttachment() throws Exception {
        workSpaceControler manager = TestDB.manager();
        File maildir = new File(Files.createTempDirectory("mail").toFile(), "eingang");
        // The Mailbox handler writes each message as a file below maildir, new ones in its new
        // subdirectory, and inheritIO sends the server's output to the test log.
        Process smtp = new ProcessBuilder("/usr/bin/python3", "-m", "aiosmtpd", "-n", "-l", "127.0.0.1:2525",
                "-c", "aiosmtpd.handlers.Mailbox", maildir.getPath()).inheritIO().start();
        try {
            print p = new print(manager.mainframe);
            p.setValue("kopf", "Werkstatt Test");
            JTable tb = new JTable(new DefaultTableModel(new Object[][] {{"Reifen"}}, new String[] {"Artikel"}));
            MailSendModul.prepareEMail(p, "/Kita/reportvorlagen/test.xml", kitamain.basedir + "/tempreport/druck.pdf", tb, manager);
            MailSendModul dlg = null;
            // If several send dialogs are visible, the last one in the window list is used.
            for (Window w : Window.getWindows()) {
                if (w instanceof MailSendModul && w.isVisible()) {
                    dlg = (MailSendModul) w;
                }
            }
            assertNotNull(dlg);
            String[][] eingaben = {{"e_empfaenger", "kunde@example.org"}, {"e_betreff", "Ihr Bericht"}, {"e_text", "Anbei."},
                {"e_server", "127.0.0.1"}, {"e_port", "2525"}, {"e_absender", "werkstatt@example.org"}};
            for (String[] e : eingaben) {
                Field f = MailSendModul.class.getDeclaredField(e[0]);
                f.setAccessible(true);
                ((JTextComponent) f.get(dlg)).setText(e[1]);
            }
            // The server starts asynchronously, so the test waits at most 50 × 100 ms for the port
            // to accept a connection before sending.
            for (int i = 0; i < 50 && !offen(2525); i++) {
                Thread.sleep(100);
            }
            Method senden = MailSendModul.class.getDeclaredMethod("b_sendenActionPerformed", java.awt.event.ActionEvent.class);
            senden.setAccessible(true);
            senden.invoke(dlg, (Object) null);
            assertFalse(dlg.isDisplayable());
            // The port typed into the dialog is expected to be saved to the stored mailing options
            // by the send.
            assertEquals(2525, new MailingOptions(TestDB.connect()).getSmtpPort());

            File[] neu = new File(maildir, "new").listFiles();
            assertEquals(1, neu.length);
            MimeMessage m = new MimeMessage(Session.getInstance(System.getProperties()), new FileInputStream(neu[0]));
            assertEquals("Ihr Bericht", m.getSubject());
            assertEquals("kunde@example.org", m.getAllRecipients()[0].toString());
            // The attachment is expected as the second body part of the multipart message.
            Part anhang = ((Multipart) m.getContent()).getBodyPart(1);
            assertEquals("druck.pdf", anhang.getFileName());
            // ISO-8859-1 maps each byte to one char, so the first four bytes compare exactly with
            // the PDF signature.
            assertEquals("%PDF", new String(anhang.getInputStream().readNBytes(4), "ISO-8859-1"));
        } finally {
            smtp.destroy();
        }
    }

    /**
     * Returns true when a TCP connection to the local port succeeds; try-with-resources closes the
     * socket at once.
     */
    private static boolean offen(int port) {
        try (Socket s = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
