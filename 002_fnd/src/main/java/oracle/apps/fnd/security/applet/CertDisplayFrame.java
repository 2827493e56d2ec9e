/*
 * Shows one certificate's text in a read-only, scrollable text area, with a Back button that
 * disposes the window. The constructor calls initComponents to build the widgets before it fills
 * the text area, since the area does not exist until then. Closing is handled by a window listener
 * instead of the default close operation, so closing this window never ends the program.
 */
package oracle.apps.fnd.security.applet;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import oracle.apps.fnd.common.VersionInfo;

class CertDisplayFrame extends JFrame
{
    public static final String RCS_ID = "$Header: CertDisplayFrame.java 120.0.12020000.1 2014/03/11 07:26:07 devone noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.applet");
  
    private JPanel certDisplayPanel;
    private JScrollPane certDisplayPane;
    private JTextArea certDisplayTextArea;
    private JButton backButton;
    private JPanel buttonRowPanel;

    /** Creates new form CertDisplayFrame */
    public CertDisplayFrame(String cert)
    {
        // Must run first, because it creates certDisplayTextArea, which the next lines use.
        initComponents();
        certDisplayTextArea.setText(cert);
        // Moves the caret to offset 0 after setText, so the view opens at the first line of the
        // certificate.
        certDisplayTextArea.setCaretPosition(0);
        certDisplayTextArea.setEditable(false);
        // Replaces the EXIT_ON_CLOSE that initComponents set, so closing this child window cannot
        // end the whole program.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE); //disable Java Close Button

        // On a close request the listener switches the frame to DISPOSE_ON_CLOSE, so the window is
        // released instead of the request being ignored.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                ((JFrame)(e.getSource())).setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            }    
        });

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        certDisplayPanel = new JPanel();
        certDisplayPane = new JScrollPane();
        certDisplayTextArea = new JTextArea();
        buttonRowPanel = new JPanel();
        backButton = new JButton();
        
        // The constructor overrides this as soon as this method returns.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        getContentPane().setLayout(new java.awt.BorderLayout());

        certDisplayPanel.setBorder(BorderFactory.createTitledBorder("Certificate"));
        certDisplayTextArea.setColumns(30);
        certDisplayTextArea.setRows(20);
        certDisplayPane.setViewportView(certDisplayTextArea);

        certDisplayPanel.add(certDisplayPane, BorderLayout.NORTH);

        getContentPane().add(certDisplayPanel, BorderLayout.NORTH);

        backButton.setText("Back");
        buttonRowPanel.setLayout(new FlowLayout(java.awt.FlowLayout.RIGHT));
        
        buttonRowPanel.add(backButton);
        getContentPane().add(buttonRowPanel, BorderLayout.CENTER);
        
        backButton.setText("Back");
        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                backButtonActionPerformed(evt);
            }
        });
    }

    /**
     * Back only disposes this frame, and the window that opened it stays as it was.
     */
    private void backButtonActionPerformed (ActionEvent evt) {
            dispose();
    }
}
