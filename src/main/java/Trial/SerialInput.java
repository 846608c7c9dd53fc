/*
 * Shows a startup dialog that lets the user run a counted demo, activate a full license, open a
 * shop page, or quit. The constructor reads the remaining demo-start count from the config store
 * through the sqlControl connection, seeds it with 15 when the key is absent, and displays it. The
 * demo button lowers that count by one, writes it back, and hides the dialog. The activation
 * button normalizes the serial, validates it online, falls back to an offline code on unexpected
 * result codes, and registers the serial on success. Hiding the dialog returns control to the code
 * that showed it, while the exit button stops the database and ends the process.
 */
package Trial;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.kitamain;

import java.util.ResourceBundle;

/**
 * State shared by the handlers is set once by the constructor: aufrufe holds the remaining demo
 * count and dbAccess holds the connection used for every config read, write and serial
 * registration.
 */
public class SerialInput extends javax.swing.JDialog
{

    /**
     * Constructor
     * @param parent
     * @param modal
     * @param dbcon
     */
    public SerialInput( java.awt.Frame parent, boolean modal, sqlControl dbcon ){
        // When modal is true, showing this dialog blocks the caller until one of the handlers
        // hides it or the exit handler ends the process.
        super( parent, modal );
        // Components must exist before the count is written into aufrufeLabel at the end of the
        // constructor, which replaces the bundle text set during construction.
        initComponents();
        dbAccess = dbcon;
        // MAX_INVOCATIONS/3 is integer division, so 15/3 passes 5.
        versionControl.setDemo( dbAccess, MAX_INVOCATIONS/3 );
        // The remaining demo count is stored as text under section global_version, key maxaufrufe.
        String aufrufeS = config.getConfig( dbAccess, "global_version", "maxaufrufe", true );
        int nochMoeglicheAufrufe = gt.stringToInt( aufrufeS );
        // A null result means the key is absent. The default of 15 is written back with an empty
        // description, and it replaces whatever stringToInt returned, so a first start shows 15.
        if( aufrufeS == null ) { // nicht in der Config?
            config.setConfig( dbcon, "global_version", "maxaufrufe", MAX_INVOCATIONS+"",""); // Maxinvocations
            nochMoeglicheAufrufe = MAX_INVOCATIONS;
        }
        // Copies the loaded count into the field that the demo handler decrements; for example, a
        // stored 7 is shown as 7, and the next demo start stores 6.
        aufrufe = nochMoeglicheAufrufe;
        aufrufeLabel.setText( nochMoeglicheAufrufe+"" );
    }

    /**
     * Holds -1 only until the constructor assigns the loaded count; nothing reads it before then.
     */
    private int aufrufe = -1; // verbleibende Nutzungen bei Kita im Demomodus
    /**
     * Default count written on first run. The l_demoInfo text states 15 literally, so both must
     * change together.
     */
    private final static int MAX_INVOCATIONS = 15;// maximal mit 15 Aufrufen starten

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        b_cancel = new javax.swing.JButton();
        activationlInputPanel = new javax.swing.JPanel();
        l_vollversionInfo = new javax.swing.JLabel();
        p_Name = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        e_name = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        e_email = new javax.swing.JTextField();
        b_ok = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        p_Serial = new javax.swing.JPanel();
        e_serial = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        demoInfoPanel = new javax.swing.JPanel();
        l_demoInfo = new javax.swing.JLabel();
        aufrufeLabel = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        b_demo = new javax.swing.JButton();
        kaufenButton = new javax.swing.JButton();

        // Closing through the window system does nothing, and the undecorated dialog has no title
        // bar, so its buttons are the way out.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setName(null); // NOI18N
        setResizable(false);
        setUndecorated(true);

        b_cancel.setText("Beenden");
        // Routes the exit button to the handler that shuts down the database and terminates the
        // whole process, not just this dialog.
        b_cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_cancelActionPerformed(evt);
            }
        });

        activationlInputPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        p_Serial.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        e_serial.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The serial row's layout requests 245 pixels, so this preferred size does not decide the
        // displayed width.
        e_serial.setPreferredSize(new java.awt.Dimension(50, 18));

        jLabel8.setText("Serien-Nr.");

        // Lays out a fixed 21-pixel indent, the label, then the serial field stretching to fill
        // the rest of the row.
        org.jdesktop.layout.GroupLayout p_SerialLayout = new org.jdesktop.layout.GroupLayout(p_Serial);
        p_Serial.setLayout(p_SerialLayout);
        p_SerialLayout.setHorizontalGroup(
            p_SerialLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(p_SerialLayout.createSequentialGroup()
            .add(21, 21, 21)
            .add(jLabel8)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
            .add(e_serial, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
            .addContainerGap())
            );
        p_SerialLayout.setVerticalGroup(
            p_SerialLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(p_SerialLayout.createSequentialGroup()
            .addContainerGap()
            .add(p_SerialLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
            .add(e_serial, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(jLabel8))
            .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );

        l_vollversionInfo.setText("<html><b>Vollversion</b><br>Hiermit erhalten Sie Ihre pers\u00f6nliche Nutzerlizenz.<br>Eine \u00dcberlassung an dritte, ohne unser Einverst\u00e4ndnis ist strafbar.<br>Bitte geben Sie ihre Daten und Seriennummer in das Feld ein,<br>anschlie\u00dfend kann das Programm gestartet werden.");

        p_Name.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        jLabel4.setText("Name");

        e_name.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jLabel5.setText("e-Mail-Adresse");

        e_email.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        org.jdesktop.layout.GroupLayout p_NameLayout = new org.jdesktop.layout.GroupLayout(p_Name);
        p_Name.setLayout(p_NameLayout);
        // Right-aligns both labels in one column so the name and e-mail fields start at the same x
        // position and stretch together.
        p_NameLayout.setHorizontalGroup(
            p_NameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(p_NameLayout.createSequentialGroup()
            .addContainerGap()
            .add(p_NameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel4)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel5))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(p_NameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(e_email, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
            .add(e_name, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE))
            .addContainerGap())
            );
        p_NameLayout.setVerticalGroup(
            p_NameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(p_NameLayout.createSequentialGroup()
            .addContainerGap()
            .add(p_NameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
            .add(jLabel4)
            .add(e_name, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(p_NameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
            .add(jLabel5)
            .add(e_email, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );

        b_ok.setText("Vollversion online aktivieren");
        // Routes activation to the handler that validates the serial online, which the red note
        // below warns needs an internet connection.
        b_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_okActionPerformed(evt);
            }
        });

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel2.setForeground(java.awt.Color.red);
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel2.setText("<html>Achtung: F\u00fcr die Online-Aktivierung muss eine aktive<br>Internetverbindung bestehen.</html>");

        org.jdesktop.layout.GroupLayout activationlInputPanelLayout = new org.jdesktop.layout.GroupLayout(activationlInputPanel);
        activationlInputPanel.setLayout(activationlInputPanelLayout);
        activationlInputPanelLayout.setHorizontalGroup(
            activationlInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(activationlInputPanelLayout.createSequentialGroup()
            .addContainerGap()
            .add(activationlInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, l_vollversionInfo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE)
            .add(p_Name, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(p_Serial, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(b_ok, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE))
            .addContainerGap())
            );
        // Stacks, top to bottom: the license text, the name/e-mail panel, the serial panel, an
        // 18-pixel gap, the 25-pixel warning, and the 39-pixel activation button.
        activationlInputPanelLayout.setVerticalGroup(
            activationlInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(activationlInputPanelLayout.createSequentialGroup()
            .add(l_vollversionInfo)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(p_Name, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(p_Serial, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(18, 18, 18)
            .add(jLabel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(b_ok, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 39, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
            );

        l_vollversionInfo.getAccessibleContext().setAccessibleName(null);

        demoInfoPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        l_demoInfo.setText("<html><b>Demoversion</b><br>- funktioniert ohne Seriennummer<br>- maximal m\u00f6gliche Aufrufe: 15<br>- sonst voller Funktionsumfang</html>");

        aufrufeLabel.setFont(new java.awt.Font("Tahoma", 1, 12));
        aufrufeLabel.setForeground(new java.awt.Color(255, 51, 51));
        // Loads the same bundle that res loads for the handlers' messages. This key only supplies
        // placeholder text until the constructor writes the real count.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Trial/SerialInput"); // NOI18N
        aufrufeLabel.setText(bundle.getString("SerialInput.aufrufeLabel.text")); // NOI18N

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel3.setForeground(new java.awt.Color(255, 51, 51));
        jLabel3.setText("verbleibende Aufrufe:");

        b_demo.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        b_demo.setText("Demo-Version");
        // Routes the demo button to the handler that spends one demo start and hides the dialog.
        b_demo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_demoActionPerformed(evt);
            }
        });

        kaufenButton.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        kaufenButton.setText("zum Shop");
        kaufenButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                kaufenButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout demoInfoPanelLayout = new org.jdesktop.layout.GroupLayout(demoInfoPanel);
        demoInfoPanel.setLayout(demoInfoPanelLayout);
        // Puts the info text and the count row on the left, with the demo and shop buttons in one
        // trailing column. The false flag keeps that column at its preferred width, so both
        // buttons share one width.
        demoInfoPanelLayout.setHorizontalGroup(
            demoInfoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(demoInfoPanelLayout.createSequentialGroup()
            .addContainerGap()
            .add(demoInfoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(demoInfoPanelLayout.createSequentialGroup()
            .add(jLabel3)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(aufrufeLabel))
            .add(l_demoInfo))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 26, Short.MAX_VALUE)
            .add(demoInfoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
            .add(b_demo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(kaufenButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE))
            .addContainerGap())
            );
        // Aligns the shop button, the remaining-count caption and its value on one baseline, 21
        // pixels below the 41-pixel demo button.
        demoInfoPanelLayout.setVerticalGroup(
            demoInfoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(demoInfoPanelLayout.createSequentialGroup()
            .addContainerGap()
            .add(demoInfoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(demoInfoPanelLayout.createSequentialGroup()
            .add(b_demo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 41, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(21, 21, 21)
            .add(demoInfoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
            .add(kaufenButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(jLabel3)
            .add(aufrufeLabel)))
            .add(l_demoInfo))
            .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Gives the demo panel, the activation panel and the exit button one shared width inside
        // the container gaps.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .addContainerGap()
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(activationlInputPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(demoInfoPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(b_cancel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 361, Short.MAX_VALUE))
            .addContainerGap())
            );
        // Orders the content vertically: demo panel, activation panel, an 18-pixel gap, the
        // 34-pixel exit button, and a bottom gap of at least 33 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .addContainerGap()
            .add(demoInfoPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(activationlInputPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(18, 18, 18)
            .add(b_cancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 34, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addContainerGap(33, Short.MAX_VALUE))
            );

        // Sizes the window from the preferred sizes above; since resizing is disabled, this size
        // stays fixed.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Shortens the field's text in place to its first four characters. For example, ABCDEF becomes
     * ABCD, while text of four or fewer characters is left untouched and setText is not called.
     */
    private void cutText( javax.swing.JTextField tf )
    {
        String txt = tf.getText();
        if ( txt.length() > 4 ){
            txt = txt.substring( 0, 4 );
            tf.setText( txt );
        }
    }

    private void kaufenButtonActionPerformed( java.awt.event.ActionEvent evt ){//GEN-FIRST:event_kaufenButtonActionPerformed
// GEN-HEADEREND:event_kaufenButtonActionPerformed
// ruft die Firma Homepage auf
        String url = "http://shop.example"; //$NON-NLS-1$
        try {
            // rundll32 with url.dll,FileProtocolHandler is a Windows command that hands the
            // address to the system's default handler. It needs Windows to open anything.
            Runtime.getRuntime().exec(
                    "rundll32 url.dll,FileProtocolHandler " + url ); //$NON-NLS-1$
        }
        catch( java.io.IOException ex ){
            // A launch failure is only printed to standard error; the dialog stays open and
            // unchanged.
            ex.printStackTrace();
        }
}//GEN-LAST:event_kaufenButtonActionPerformed

    /**
     * Spends one demo start by lowering the in-memory count that the constructor loaded.
     */
    private void b_demoActionPerformed( java.awt.event.ActionEvent evt ){//GEN-FIRST:event_b_demoActionPerformed
// GEN-HEADEREND:event_b_demoActionPerformed
// Kita als DemoVersion starten
        aufrufe--;
        // The lowered value is persisted before the dialog hides, so the next program start reads
        // it; for example, 15 becomes 14. This write also fills in the description that the
        // constructor's first-run seed left empty.
        config.setConfig( dbAccess, "global_version", "maxaufrufe", String.valueOf( aufrufe ), "Demoversion max. Aufrufe" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        // Hides rather than disposes the dialog, which lets a modal caller continue past its
        // setVisible call.
        setVisible( false );
    }//GEN-LAST:event_b_demoActionPerformed

    private void b_okActionPerformed( java.awt.event.ActionEvent evt ){//GEN-FIRST:event_b_okActionPerformed
        String name = e_name.getText();
        String mail = e_email.getText();
        // The shop argument to the online check is always an empty string here.
        String shop = ""; //$NON-NLS-1$
        String serial = e_serial.getText();
        // Normalizes the serial step by step: uppercase, letter O to digit zero, then dashes and
        // spaces removed. For example, ab-cO 12 becomes AB-CO 12, then AB-C0 12, and finally
        // ABC012.
        serial = serial.toUpperCase();
        serial = serial.replace("O", "0");
        serial = serial.replace("-", "");
        serial = serial.replace(" ", "");
        // Spaces are already gone by this point, so trim only strips remaining leading or trailing
        // control whitespace such as tabs.
        serial = serial.trim();
        // Checked after normalization, so a serial of only dashes or spaces is rejected like an
        // empty field.
        if( serial.isEmpty() ) {
            String msg = res.getString(MSG_SERIAL);
            gt.messageError( this, msg );
            return;
        }
        // Name and e-mail are only checked for being non-empty, not trimmed, so a single space
        // passes.
        if( !name.isEmpty() && !mail.isEmpty() ) {
            int errorCode = versionControl.validateSerialOnline(serial, name, mail, shop);
            // Maps the online result code: -1 means success, 1 means the serial is wrong, 2 means
            // the serial is already used, and any other value leads to offline activation.
            switch( errorCode ) {
                case -1:
                    // On success the normalized serial is stored through the database connection,
                    // and the dialog hides so startup can continue.
                    versionControl.registerSerial(dbAccess, serial);
                    setVisible(false);
                    break;
                case 1:
                    // Keeps the dialog open so the user can correct the serial and try again.
                    String msg = res.getString("MSG_SERIAL_ERROR");
                    gt.messageError(this, msg);
                    break;
                case 2:
                    // Appends the telephone text on a new line and shows it as information rather
                    // than as an error.
                    msg = res.getString(MSG_SERIAL_USED);
                    msg += "\n" + res.getString(MSG_TELEPHONE); //$NON-NLS-1$
                    gt.messageInfo(this, msg );
                    break;
                default:
                    // online check failed: ask for an offline activation code
                    msg = res.getString(MSG_FAILED);
                    msg += "\n" + res.getString(MSG_TELEPHONE); //$NON-NLS-1$

                    // A null result is treated as cancel and returns with the dialog still open.
                    String input = gt.messageInput( this, msg, null );
                    if( input == null ) return; // not given, cancelled

                    // Only dashes and spaces are stripped from the offline code. Unlike the
                    // serial, it is not uppercased and O is not mapped to zero.
                    input = input.replace("-","");
                    input = input.replace(" ","");

                    // Checks the normalized serial against the cleaned code; for example, typing
                    // 12-34 56 sends 123456.
                    boolean ok = versionControl.validateOfflineCode(serial, input);

                    if( ok ) {
                        // The offline path registers the serial the same way as online success, so
                        // later code sees no difference between the two.
                        versionControl.registerSerial(dbAccess, serial);
                        setVisible(false);
                    }
                    else {
                        // Leaves the dialog open so the user can run activation again and enter a
                        // different code.
                        gt.messageError(this, res.getString(MSG_OFFLINE_CODE_ERROR) ); //$NON-NLS-1$
                    }
            }
        }
        else {
            // Shown when either name or e-mail is empty; no online check runs in that case.
            String msg = res.getString(MSG_INVALID_NAME);
            gt.messageError( this, msg );
        }
    }//GEN-LAST:event_b_okActionPerformed

    /**
     * The exit button is the only handler that ends the process rather than hiding the dialog.
     */
    private void b_cancelActionPerformed( java.awt.event.ActionEvent evt ){//GEN-FIRST:event_b_cancelActionPerformed
        // beendet Programm
        kitamain.stopDB();
        // The database is stopped first, because System.exit ends the JVM at once and nothing
        // after it in this handler runs.
        System.exit(0);
    }//GEN-LAST:event_b_cancelActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel aufrufeLabel;
    private javax.swing.JPanel activationlInputPanel;
    private javax.swing.JButton b_cancel;
    private javax.swing.JButton b_demo;
    private javax.swing.JButton b_ok;
    private javax.swing.JPanel demoInfoPanel;
    private javax.swing.JTextField e_email;
    private javax.swing.JTextField e_name;
    private javax.swing.JTextField e_serial;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JButton kaufenButton;
    private javax.swing.JLabel l_demoInfo;
    private javax.swing.JLabel l_vollversionInfo;
    private javax.swing.JPanel p_Name;
    private javax.swing.JPanel p_Serial;
    // End of variables declaration//GEN-END:variables

    private ResourceBundle res = java.util.ResourceBundle.getBundle( "Trial/SerialInput" ); // NOI18N
    /**
     * Set by the constructor from its dbcon argument and shared by the config reads, the
     * demo-count write and serial registration.
     */
    private sqlControl dbAccess;

    /**
     * Keys into the Trial/SerialInput bundle read through res; each constant's value is the same
     * as its name.
     */
    private static final String MSG_SERIAL = "MSG_SERIAL";
    private static final String MSG_INVALID_NAME = "MSG_INVALID_NAME";
    private static final String MSG_SERIAL_USED = "MSG_SERIAL_USED";
    private static final String MSG_OFFLINE_CODE_ERROR = "MSG_OFFLINE_CODE_ERROR";
    private static final String MSG_FAILED = "MSG_FAILED";
    private static final String MSG_TELEPHONE = "MSG_TELEPHONE";
}
