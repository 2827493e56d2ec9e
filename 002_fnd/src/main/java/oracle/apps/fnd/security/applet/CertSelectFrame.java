/*
 * Lists the certificates held by DigitalSignature in a single-selection table and passes the
 * chosen alias back to the DigitalSignature instance given to the constructor. initComponents adds
 * one empty row per entry in DigitalSignature.aliases, and the constructor then fills row i from
 * the i-th alias, using parseDN for the subject and issuer names and adding key usages, expiry and
 * location. Selecting a row records the alias and certificate and enables OK and View. OK signs
 * with that alias, View opens a CertDisplayFrame, and Cancel or closing the window calls exit on
 * the DigitalSignature instance. Rows must stay in alias order, because the selection listener
 * maps a row index straight back to DigitalSignature.aliases.
 */
package oracle.apps.fnd.security.applet;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import oracle.apps.fnd.common.VersionInfo;

class CertSelectFrame extends JFrame
{
    public static final String RCS_ID = "$Header: CertSelectFrame.java 120.0.12020000.7 2018/01/08 08:07:20 devtwo noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.applet");
    
    /* Currently selected certificate */

    String selCertAlias = "";
    /**
     * Holds the certificate for selCertAlias, which the selection listener looks up in
     * DigitalSignature.certificates. View reads it, so View stays disabled until a row has been
     * chosen.
     */
    X509Certificate selCert;
    /**
     * Owner of this dialog, which receives signUsingCertificate on OK and exit on Cancel or window
     * close.
     */
    DigitalSignature m_digitalSignature = null;    

    /** parseDN 
    * to parse Cert String - subject DN and 
    * get a map with key value pair.
    */

    final Map parseDN (String subject) {
        // Collects key/value pairs from a distinguished-name string, where a key is a word or a
        // dotted numeric identifier. The first pattern only matches pairs that are followed by a
        // comma, so the last pair is read separately. Example: "CN=Test User, O=Example, C=US"
        // gives CN→Test User and O→Example in the loop, which leaves pos after the second comma,
        // and then C→US from the second pattern. A repeated key overwrites the earlier value, and
        // input with no pairs gives an empty map.
        Map dnMap = new HashMap();
        Pattern regexPattern = Pattern.compile("(\\w+|(\\d+\\.*)+)=([\\w\\s'-.@:/]+),");                      
        Pattern lastElemPattern = Pattern.compile("(\\w+|(\\d+\\.*)+)=([\\w\\s'-.@:/]+)");          
        Matcher regMatcher = regexPattern.matcher(subject);
        int pos = 0;
        while (regMatcher.find()) { 
            dnMap.put (regMatcher.group(1), regMatcher.group(3));
            pos = regMatcher.end();
        }
        // find(pos) resets the matcher and searches only after the last comma-terminated pair, so
        // that pair is not read twice. With no such pair pos stays 0, so "CN=Root" still yields
        // CN→Root.
        regMatcher.usePattern(lastElemPattern);
        if (regMatcher.find(pos)) { 
            dnMap.put (regMatcher.group(1), regMatcher.group(3));
        }
        return dnMap;
    }

    /** Creates new form CertSelectFrame */

    public CertSelectFrame(DigitalSignature m_digitalSignature)
    {
        super();
        
        this.m_digitalSignature = m_digitalSignature;
        // Must run before the fill loop, because it adds the empty rows that the setValueAt calls
        // write into.
        initComponents();
        // Enumerate Certificate Aliases for Table
        List aliasList = new ArrayList(DigitalSignature.aliases);
        // The copy keeps the order of DigitalSignature.aliases, so row i shows the certificate
        // that the selection listener later fetches for row i.
        for (int i = 0; i < aliasList.size(); i++) {
            X509Certificate cert = (X509Certificate)DigitalSignature.certificates.get (aliasList.get(i));
            Map issuerDNMap = parseDN (cert.getIssuerDN().toString());
            Map subjectDNMap = parseDN (cert.getSubjectDN().toString());
            DigitalSignature.log ("Subject: " + cert.getSubjectDN(), 1);
            
            // Issued to uses the subject CN, else EMAILADDRESS, else "<None>". A user id is then
            // appended from UID, USERID or the dotted key, tried in that order, so CN=Test User
            // with UID=tuser gives "Test User, tuser".
            String subjectStr = (subjectDNMap.get ("CN") == null ? 
                     (subjectDNMap.get("EMAILADDRESS") == null ? "<None>" : subjectDNMap.get("EMAILADDRESS").toString()) 
                     : subjectDNMap.get ("CN").toString());
            String userId = (String)subjectDNMap.get("UID");

            if (userId == null) 
                userId = (String)subjectDNMap.get("USERID");

            if (userId == null) 
                userId = (String)subjectDNMap.get("0.9.2342.19200300.100.1.1");

            if (userId != null)
                subjectStr += ", " + userId;
            // Issued by shows only the issuer's CN.
            String issuerStr = (issuerDNMap.get ("CN") == null ? "<None>" : issuerDNMap.get ("CN").toString());
            certTable.setValueAt (subjectStr, i, 0);
            certTable.setValueAt (issuerStr, i, 1);
            StringBuffer usageBuffer = new StringBuffer(); 
            // getKeyUsage returns one flag per usage bit, or null when the certificate has no
            // key-usage extension. Each set flag indexes DigitalSignature.CERT_USAGES_DESC, so
            // that array needs an entry for every bit position a certificate sets.
            boolean usages[] = cert.getKeyUsage();
            if (usages != null) {
                // For example, with bits 0 and 2 set the cell holds the descriptions at indexes 0
                // and 2, joined by a comma.
                for (int j = 0; j < usages.length; j++) {
                    if (usages[j]) {
                        usageBuffer.append (DigitalSignature.CERT_USAGES_DESC [j]);
                        usageBuffer.append(",");
                    }
                }
                // Replace the trailing separator, if any usage was listed
                if (usageBuffer.length() > 0)
                    usageBuffer.setCharAt (usageBuffer.length()-1, ' ');
                certTable.setValueAt (usageBuffer.toString(), i, 2);
            } else
               certTable.setValueAt ("<None>", i, 2);
            // The expiry is stored as a Date in a column typed Object, so the table shows it
            // through its default rendering.
            certTable.setValueAt (cert.getNotAfter(), i, 3); 
            
            // Location joins STREET, L and C with commas, each only if present. L=Paris with C=FR
            // gives "Paris,FR", while a street alone leaves a trailing comma.
            StringBuffer locStr = new StringBuffer();
            locStr.append (subjectDNMap.containsKey ("STREET") ? subjectDNMap.get ("STREET") + "," : "");
            locStr.append (subjectDNMap.containsKey ("L") ? subjectDNMap.get("L") + "," : "");
            locStr.append (subjectDNMap.containsKey ("C") ? subjectDNMap.get("C") : "");
            // In Case no location data present in the subject name
            if ("".equals(locStr.toString().trim()))
                locStr.append ("<None>");
            certTable.setValueAt (locStr.toString(), i, 4);            
            issuerDNMap = null;
        }
        certTable.setSize(this.getWidth(), 200);
        aliasList.clear();
        // Disable Java Close Button
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // Closing the window is treated like Cancel: the listener lets the frame be disposed and
        // tells the DigitalSignature instance to exit.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                ((JFrame)(e.getSource())).setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                //Since no certs selected. Preparing to exit
                CertSelectFrame.this.m_digitalSignature.exit();
            }    
        });
        
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        certTablePanel = new JPanel();
        tableScrollPane = new JScrollPane();
        certTable = new JTable();
        buttonRowPanel = new JPanel();
        viewButton = new JButton();
        cancelButton = new JButton();
        okButton = new JButton();
        
        // The constructor's DO_NOTHING_ON_CLOSE overrides this once this method returns.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        certTablePanel.setBorder(BorderFactory.createTitledBorder("Select a certificate you wish to use"));
        // Five columns, none of them editable, with usages and expiry typed as Object and the rest
        // as String.
        certTable.setModel(new DefaultTableModel (
            new Object [][] {
                
            },
            new String [] {
                "Issued to", "Issued by", "Intended usages", "Expiration date", "Location"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.Object.class, java.lang.Object.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false
            };
            
            public Class getColumnClass(int col) {
                return types [col];
            }
            
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return canEdit [colIndex];
            }
        });
        certTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Creates one empty row per alias so that the constructor's setValueAt calls have cells to
        // fill. With fewer rows, those calls would hit a row index that does not exist.
        for (int i = 0; i < DigitalSignature.aliases.size(); i++)
            ((DefaultTableModel)certTable.getModel()).addRow (new Object[] {null, null, null, null, null});
        certTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged (ListSelectionEvent evt) {
                // getSelectedRow is -1 when nothing is selected. The row index is used directly as
                // an index into DigitalSignature.aliases.
                if (certTable.getSelectedRow() != -1) {
                    okButton.setEnabled(true);    
                    viewButton.setEnabled(true);
                    selCertAlias = (DigitalSignature.aliases.get(certTable.getSelectedRow())).toString();
                    selCert = (X509Certificate)DigitalSignature.certificates.get(selCertAlias);
                    DigitalSignature.log ("Selected Certificate: " + selCertAlias, 1);
                } else {
                   // Deselecting disables OK and View but leaves selCertAlias and selCert at their
                   // last values.
                   okButton.setEnabled(false);
                   viewButton.setEnabled(false);
                }
            }
        });
        getContentPane().setLayout(new java.awt.BorderLayout());
        tableScrollPane.setViewportView(certTable);
        certTablePanel.add(tableScrollPane);
        getContentPane().add(certTablePanel, BorderLayout.NORTH);
        
        viewButton.setText("View Certificate");
        viewButton.setEnabled(false);
        viewButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                viewButtonActionPerformed(evt);
            }
        });
        
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        
        okButton.setText("OK");
        okButton.setEnabled(false);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        
        buttonRowPanel.setLayout(new FlowLayout(java.awt.FlowLayout.RIGHT));
        buttonRowPanel.add(okButton);
        buttonRowPanel.add(cancelButton);
        buttonRowPanel.add(viewButton);
        getContentPane().add(buttonRowPanel, BorderLayout.SOUTH);
        
    }
    
    /**
     * Opens a separate details window at this frame's position, and this frame stays open for
     * further choices.
     */
    private void viewButtonActionPerformed (ActionEvent evt) {
        DigitalSignature.log ("Invoking CertDispayFrame...", 1);
        CertDisplayFrame certDisplayFrame = new CertDisplayFrame(selCert.toString());
        certDisplayFrame.setTitle ("Certificate Details");
        certDisplayFrame.setLocation( this.getX(), this.getY());
        certDisplayFrame.setSize (400, 450);
        certDisplayFrame.setResizable (false);
        
        certDisplayFrame.pack();
        certDisplayFrame.setVisible(true);
    }
    
    private void cancelButtonActionPerformed(ActionEvent evt) { 
        DigitalSignature.log ("Certificate selection cancelled. Aborting", 1);
        // The owner is told to exit before this frame is disposed.
        m_digitalSignature.exit();
        dispose();
        DigitalSignature.log ("Cancel button, CertSelectFrame disposed.!", 1);
    }
    
    private void okButtonActionPerformed (ActionEvent evt) {
        DigitalSignature.log ("OK clicked. Proceeding to signUsingCertificate:" + selCertAlias, 1);

        // selCertAlias starts as "" and changes only when a row is selected, so signing is skipped
        // if no row was ever chosen. The frame is disposed in either case.
        if (!selCertAlias.equals("")) {            
            m_digitalSignature.signUsingCertificate(selCertAlias);  
            DigitalSignature.log ("Signing done using certificate.!", 1);            
        }
        dispose();    
        DigitalSignature.log ("OK button, CertSelectFrame disposed.!", 1);    
    }
    
    private JPanel certTablePanel;
    private JTable certTable;
    private JScrollPane tableScrollPane;
    private JPanel buttonRowPanel;
    private JButton viewButton;
    private JButton cancelButton;
    private JButton okButton;    
}
