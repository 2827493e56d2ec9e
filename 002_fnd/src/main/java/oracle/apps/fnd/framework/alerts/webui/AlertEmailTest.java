/*
 * Sends a fixed HTML test message through SMTP settings typed on a page and reports the result to
 * the page user. It puts the protocol, server, credentials and a 200 timeout under the property
 * keys that EmailNotificationDelivery.getMailerSession reads. That method builds the session, with
 * the page context as its only context. A 5 by 5 HTML table body is then built and sent from the
 * user name to the recipient list. Success shows an information dialog, while any failure is
 * written to statement diagnostics and rethrown as an OAException.
 */
package oracle.apps.fnd.framework.alerts.webui;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAPageContext;

public class AlertEmailTest {
    public static final String RCS_ID =
        "$Header: AlertEmailTest.java 120.0.12020000.8 2020/04/02 11:29:03 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    // secureProtocol: optional, e.g. NONE, SSL or TLS. server may be given as host:port.
    public static void constructAndSendEmail(String secureProtocol, String server,
                                             String username, String password,
                                             OAPageContext oaPageContext,
                                             String recipient) {

        new OASavedSearchAlertEmailNotification();
        // Mail connection settings
        Properties qt_system_properties_mail_smtp = new Properties();

        // An empty or null protocol is left out, so getMailerSession uses port 25 unless the
        // server value carries its own port.
        if (secureProtocol != null && !"".equals(secureProtocol)) {
            qt_system_properties_mail_smtp.put("secureprotocol", secureProtocol);
        }
        // A value such as relay:2525 gives host relay and port 2525, and that explicit port
        // replaces any port the protocol would pick.
        qt_system_properties_mail_smtp.put("server", server);
        qt_system_properties_mail_smtp.put("username", username);
        qt_system_properties_mail_smtp.put("password", password);
        qt_system_properties_mail_smtp.put("timeout", "200");
        // Null concurrent context and program send getMailerSession down its page branch, so
        // oaPageContext must be non-null here.
        Session session =
            EmailNotificationDelivery.getMailerSession(null, null, oaPageContext, qt_system_properties_mail_smtp);
        // Turns on JavaMail's protocol trace for this send whatever the logging level is.
        session.setDebug(true);
        if (oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            // Keep the password out of the log
            Properties loggedProperties = (Properties)qt_system_properties_mail_smtp.clone();
            loggedProperties.remove("password");
            oaPageContext.writeDiagnostics("FND",
                                           "Java Email Properties :: " +
                                           loggedProperties,
                                           OAFwkConstants.STATEMENT);
        }
        try {
            // create a message
            Message msg = new MimeMessage(session);

            // set the from and to address
            InternetAddress addressFrom = new InternetAddress(username);
            msg.setFrom(addressFrom);
            InternetAddress[] addressTo = null;
            // parse accepts a comma-separated list, so one call can send to several recipients.
            addressTo = InternetAddress.parse(recipient);
            msg.setRecipients(Message.RecipientType.TO, addressTo);
            // Build the HTML body
            String message_text =
                "<HTML><BODY>This is a test email from OA Saved Search Notification. <br> <br><TABLE style='border-collapse:collapse'>"; // test email
            message_text += "<TR>";
            // Header row of five cells, each styled with the inline header style from
            // OASavedSearchAlertEmailNotification.
            for (int i = 0; i < 5; i++) {
                message_text +=
                        "<TH STYLE=" + OASavedSearchAlertEmailNotification.getInlineStyeForTableHeaderCells() + ">"; // Table header <TH> cell start
                message_text = message_text + "Header : " + i + "</TH>"; // Table header <TH> cell end
            }
            message_text += "</TR>";
            // Five rows of five data cells; the cell at row 2, column 3 reads "Data at row : 2 col
            // :3".
            for (int row = 0; row < 5; row++) {
                message_text += "<TR>";
                for (int col = 0; col < 5; col++) {
                    message_text +=
                            "<TD STYLE=" + OASavedSearchAlertEmailNotification.getInlineStyeForTableDataCells() + ">"; // Table row <TD> cell start
                    message_text += "Data at row : " + row + " col :" + col + "</TD>"; // Table row <TD> cell end
                }
                message_text += "</TR>";
            }
            message_text += "</TABLE></BODY></HTML>"; // Table footer, closing HTML

            // Setting the Subject and Content Type
            msg.setSubject("Test Email from OAF diagnostic console");
            msg.setContent(message_text, "text/html");

            Transport.send(msg);

            // Now display a message to the user on the page.
            oaPageContext.putDialogMessage(new OAException("Email sent successfully. Check your email.",
                                                           OAException.INFORMATION));

            if (oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                oaPageContext.writeDiagnostics("FND",
                                               "Message Sent successfully!",
                                               OAFwkConstants.STATEMENT);
            }
        } catch (Exception e) {
            if (oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                oaPageContext.writeDiagnostics("FND",
                                               "Exception while constructing or sending email :: " +
                                               e,
                                               OAFwkConstants.STATEMENT);
            }
            // Only the exception's toString text is carried into the OAException shown on the
            // page.
            throw new OAException(e.toString());
        }
    }

}
