/*
 * Sends HTML alert mail, optionally with one file attachment, using the outbound settings of the
 * workflow mailer, and provides helpers that page code also uses to build a JavaMail session. A
 * concurrent caller builds an instance and calls deliver. deliver reads the WF_MAILER parameters
 * into a small Properties map, turns that map into a Session, looks up the running user's email in
 * wf_roles and sends to it. The keys secureprotocol, server, username, password and timeout
 * connect getInputPropertiesFromWFMailerConfiguration to getMailerSession, and page callers fill
 * the same keys themselves. In each static helper a non-null CpContext selects the concurrent
 * path, which logs through the program and uses the passed JDBC connection; otherwise the page
 * context handles diagnostics and, in the wf_roles lookup, supplies the connection.
 */
package oracle.apps.fnd.framework.alerts.webui;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.SecurityUtils;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.jdbc.OraclePreparedStatement;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * An instance carries one message's subject, sender, body and attachment list together with the
 * concurrent context used to send it; no field is changed after construction.
 */
public class EmailNotificationDelivery {
    public static final String RCS_ID =
        "$Header: EmailNotificationDelivery.java 120.0.12020000.3 2020/08/03 11:14:29 developer noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.alerts.webui");

    /**
     * HTML body, sent as the only part, or as the first part when an attachment is present.
     */
    private String _htmlContent = null;

    /**
     * Each element is read as a String[] whose index 0 is the file name shown to the recipient and
     * index 1 the full path on disk; only element 0 is attached, and null or empty gives a
     * single-part message.
     */
    private Vector _attachmentContents = null;

    /**
     * Receives every log line from deliver and the helpers it calls, so it must be non-null for
     * deliver; it is also cast to OASavedSearchAlertConcurrentProgram when stack traces are
     * logged.
     */
    private OAJavaConcurrentProgram _concurrentProgram = null;

    /**
     * Being non-null makes each static helper take its concurrent path; its user name selects the
     * wf_roles row, and its profile store and log file drive mail debugging.
     */
    private CpContext _cpContext = null;

    /**
     * Used for the WF_MAILER parameter query, the password decryption and the wf_roles lookup.
     */
    private Connection _jdbcConn = null;

    private String _msgSubject = null;

    /**
     * Parsed into the From address at send time; a malformed value fails inside the try block and
     * is only logged.
     */
    private String _fromAddr = null;


    //Constructor

    public EmailNotificationDelivery(String htmlBody, Vector attachmentContent,
                                     OAJavaConcurrentProgram oaJavaConcurrentProgram,
                                     CpContext cpContext, Connection jdbcConn,
                                     String msgSubj, String fromAddr){

        //Initialize the attributes

        _htmlContent = htmlBody;

        _attachmentContents = new Vector();

        _attachmentContents = attachmentContent;

        _concurrentProgram = oaJavaConcurrentProgram;

        _cpContext = cpContext;

        _jdbcConn = jdbcConn;
        
        _msgSubject = msgSubj;
        
        _fromAddr=fromAddr;
    }


    //Deliver the email
    public void deliver() {
        // The configuration is read first because getMailerSession takes host, port, protocol and
        // credentials from these properties.
        final Properties wfInputProperties =
            EmailNotificationDelivery.getInputPropertiesFromWFMailerConfiguration(_cpContext,
                                                                                  _concurrentProgram,
                                                                                  _jdbcConn);

        // Passing no page context keeps the session on the concurrent logging and debug path.
        Session session =
            EmailNotificationDelivery.getMailerSession(_cpContext, _concurrentProgram,
                                                       null, wfInputProperties);

        // The recipient is the concurrent user's own wf_roles email address, at index 1 of the
        // returned pair.
        String[] displayNameAndEmailID =
            EmailNotificationDelivery.getUserDetailsFromWFRoles(_cpContext,
                                                                null, _concurrentProgram, _jdbcConn);

        // An empty email address, which the lookup also returns when no row matches or the query
        // fails, ends delivery with a single log line and no send.
        if (displayNameAndEmailID == null ||
            displayNameAndEmailID.length <= 1 ||
            displayNameAndEmailID[1].equals("")) {
            _concurrentProgram.log("No valid send to address. Returning back !",
                                   1);
            return;
            }

        _concurrentProgram.log("Mail Subject :: " + _msgSubject,
                               1);

        _concurrentProgram.log("Mail From :: " + _fromAddr,
                               1);
        
        // UTF-8 is used both for the subject encoding and in the HTML part's content type.
        String charset = "utf-8";

        _concurrentProgram.log("Mail CharacterSet :: " + charset,
                               1);

        try {
            // create a message
            Message msg = new MimeMessage(session);


            // set the from and to address

            InternetAddress addressFrom = new InternetAddress(_fromAddr);

            msg.setFrom(addressFrom);

            InternetAddress[] addressTo = null;

            // A wf_roles email value holding a comma-separated list sends to every address in it.
            addressTo = InternetAddress.parse(displayNameAndEmailID[1]);

            msg.setRecipients(Message.RecipientType.TO, addressTo);

            // Setting the Subject and Content Type
            ((MimeMessage)msg).setSubject(_msgSubject, charset);
            msg.setSubject(_msgSubject);


            // Only the first attachment entry is read; any further entries in the vector are
            // ignored.
            if (_attachmentContents != null &&
                _attachmentContents.size() > 0) {
                String attachmentFileName =
                   ((String[])_attachmentContents.get(0))[0];

                String attachmentFileCompletePath =
                   ((String[])_attachmentContents.get(0))[1];

                // The HTML body is added as the first part and the file as the second, so the
                // message text comes before the attachment.
                Multipart multipart = new MimeMultipart();

                // put the HTML part in first

                BodyPart msgBodyPart = new MimeBodyPart();

                msgBodyPart.setContent(_htmlContent,
                                       "text/html;charset=" + charset);

                multipart.addBodyPart(msgBodyPart);

                // Using a FileDataSource

                BodyPart attachmentBodyPart = new MimeBodyPart();

                // FileDataSource does not open the file here; a missing or unreadable path shows
                // up as an exception once the message is written out during send, and the catch
                // below handles it.
                FileDataSource source =
                    new FileDataSource(attachmentFileCompletePath);

                attachmentBodyPart.setDataHandler(new DataHandler(source));

                // This name is what the recipient sees, independent of the path on disk.
                attachmentBodyPart.setFileName(attachmentFileName);

                multipart.addBodyPart(attachmentBodyPart);

                msg.setContent(multipart);

            } else {
                msg.setContent(_htmlContent,
                               "text/html; charset=" + charset);
            }

            // Failures in address parsing, content building or sending are all caught below, so
            // mail errors end in the log instead of reaching the caller.
            Transport.send(msg);

        } catch (Exception e) {
            _concurrentProgram.log("Failed to send email",
                                   1);
            SavedSearchAlertUtils.logStackTraces((OASavedSearchAlertConcurrentProgram)_concurrentProgram);
        }

    }

    //Utility Methods for fetching some data from DB

    //This method is used to get the display name and email of the
    //end user from wf_roles table.
    public static String[] getUserDetailsFromWFRoles(CpContext cpContext,
                                               OAPageContext oaPageContext,
                                               OAJavaConcurrentProgram oaJavaConcurrentProgram,
                                               Connection jdbcConn) {
        // Initialize to be empty strigs.
        String[] userDetails = { "", "" };

        OraclePreparedStatement statementUserDetailsWFROLES = null;
        ResultSet resultSetUserDetailsWFROLES = null;

        Connection conn = null;

        // A non-null CpContext means the caller supplies its own connection; otherwise
        // oaPageContext must be non-null, because the connection comes from its root application
        // module's transaction.
        if (cpContext != null) {
            conn = jdbcConn;
        } else {
            // Called from a page: use the page's transaction connection.
            conn =
                    oaPageContext.getRootApplicationModule().getOADBTransaction().getJdbcConnection();
        }

        // The role name is bound to the current user's name, taken from the CpContext when present
        // and from the page otherwise.
        String strUserDetVC =
            "select  display_name , email_address from wf_roles where name = :1";


        try {

            statementUserDetailsWFROLES =
                    (OraclePreparedStatement)conn.prepareStatement(strUserDetVC,
                                                                   ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                   ResultSet.CONCUR_READ_ONLY);

            if (cpContext != null) {
                oaJavaConcurrentProgram.log("STATEMENT(Open) : Statement for getting user details from WF_ROLES.",
                                            1);
            }

            // Setting column values

            statementUserDetailsWFROLES.setString(1, cpContext != null ? cpContext.getUserName() : oaPageContext.getUserName());

            // Execute and loop through the resultset

            Date strtTime = new Date();

            // The timestamps around executeQuery give the duration written to page diagnostics;
            // concurrent callers get no timing line.
            resultSetUserDetailsWFROLES =
                    statementUserDetailsWFROLES.executeQuery();

            Date endTime = new Date();

            if (oaPageContext != null &&
                oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                oaPageContext.writeDiagnostics("FND",
                                               "Total Time for Execution => " +
                                               (endTime.getTime() -
                                                strtTime.getTime()) +
                                               " ms",
                                               OAFwkConstants.STATEMENT);


            if (cpContext != null) {
                oaJavaConcurrentProgram.log("RESULTSET(Open) : Result set for getting user details from WF_ROLES.",
                                            1);
            }

            // Each row overwrites the pair, so with several matching rows the last one read wins;
            // a null email keeps the earlier value, which starts as the empty string.
            while (resultSetUserDetailsWFROLES.next()) {
                String userDisplayName =
                    resultSetUserDetailsWFROLES.getString(1);
                String emailIDSQL =
                    resultSetUserDetailsWFROLES.getString(2);

                // Page callers log rows only at statement level, while concurrent callers always
                // log them.
                if (oaPageContext != null) {
                    if (oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        oaPageContext.writeDiagnostics("FND",
                                                       "Display Name from WF_ROLES : " +
                                                       userDisplayName +
                                                       " Email ID from WF_ROLES : " +
                                                       emailIDSQL,
                                                       OAFwkConstants.STATEMENT);
                } else {
                    oaJavaConcurrentProgram.log("Display Name from WF_ROLES : " +
                                           userDisplayName + " Email ID from WF_ROLES : " +
                                           emailIDSQL,
                                           1);
                }
                // Follow the correct sequence in index as when defined in the statement.
                userDetails[0] = userDisplayName;
                // check for null emailID here.
                if (emailIDSQL != null) {
                    userDetails[1] = emailIDSQL;
                }

            }


        } catch (Exception wfRolesUserDetail) {
            // Errors are logged and swallowed, and the defaults or any values already read are
            // returned, so a failed query looks to callers like a user with no email.
            if (oaPageContext != null &&
                oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                oaPageContext.writeDiagnostics("FND",
                                               "Exception while fetching display name and email id for the user : " +
                                               wfRolesUserDetail,
                                               OAFwkConstants.STATEMENT);
            else
                if (cpContext != null) {
                    oaJavaConcurrentProgram.log("Exception while fetching display name and email id for the user : " +
                                           wfRolesUserDetail,
                                           1);
                }
        }
         finally {
            // Each close has its own try, so a failure closing the result set does not stop the
            // statement from being closed.
            if (resultSetUserDetailsWFROLES != null) {
                try {
                    if (oaJavaConcurrentProgram != null) {
                        oaJavaConcurrentProgram.log("RESULTSET(Close) : Result set for getting user details from WF_ROLES.",
                                                    1);
                    }
                    resultSetUserDetailsWFROLES.close();
                } catch (Exception e) {
                }
            }
            if (statementUserDetailsWFROLES != null) {
                try {
                    if (oaJavaConcurrentProgram != null) {
                        oaJavaConcurrentProgram.log("STATEMENT(Close) : Statement for getting user details from WF_ROLES.",
                                                    1);
                    }
                    statementUserDetailsWFROLES.close();
                } catch (Exception e) {
                }
            }
        }

        // Always a two-element array: index 0 holds the display name, which may be null, and index
        // 1 the email or an empty string.
        return userDetails;
    }

    //This method reads the outbound settings of the
    //workflow mailer configuration.

    public static Properties getInputPropertiesFromWFMailerConfiguration(CpContext cpContext,
                                               OAJavaConcurrentProgram oaJavaConcurrentProgram,
                                               Connection jdbcConn) {

        OraclePreparedStatement config_params_stmt = null;
        ResultSet config_params_rset = null;
        // Returned even when nothing is read, so callers always get a non-null, possibly empty,
        // Properties.
        Properties wfInputProperties=new Properties();

        // Without a CpContext no configuration is read and the empty Properties is returned; page
        // callers supply their own settings instead.
        if (cpContext!=null) {
           //Get the parameters configured for the WF_MAILER component
           Connection conn = null;
           conn = jdbcConn;

           HashMap wfConfigurationProperties = new HashMap();

           // Yields one name and value row per parameter of every WF_MAILER component.
           String config_params_sql =
               "select p.parameter_name,v.parameter_value value\n" +
               "from fnd_svc_comp_param_vals_v v,\n" +
               "fnd_svc_comp_params_b p,\n" +
               "fnd_svc_components c\n" +
               "where c.component_type = 'WF_MAILER'\n" +
               "and v.component_id = c.component_id\n" +
               "and v.parameter_id = p.parameter_id";

           try {
               config_params_stmt =
                       (OraclePreparedStatement)conn.prepareStatement(config_params_sql,
                                                                      ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                      ResultSet.CONCUR_READ_ONLY);

               if (cpContext != null) {
                   oaJavaConcurrentProgram.log("STATEMENT(Open) : Statement for getting input properties from WF mailer.",
                                               1);
               }

               // Execute and loop through the resultset

               config_params_rset = config_params_stmt.executeQuery();

               if (cpContext != null) {
                   oaJavaConcurrentProgram.log("RESULTSET(Open) : Result set for getting input properties from WF mailer.",
                                               1);
               }

               // Rows are collected into a HashMap first; if more than one component supplies the
               // same name, the value from the last row read is kept.
               while (config_params_rset.next()) {
                   String parameterName = config_params_rset.getString(1);

                   String parameterValue = config_params_rset.getString(2);

                   if (cpContext != null) {
                       // Any parameter whose name contains PASSWORD is masked in the log, while
                       // the raw value still goes into the map.
                       if (parameterName.indexOf("PASSWORD") >= 0) {
                           oaJavaConcurrentProgram.log("Name =>" + parameterName +
                                                  " Value =>" +
                                                  "***********************************",
                                                  1);
                       } else {
                           oaJavaConcurrentProgram.log("Name =>" + parameterName +
                                                  " Value =>" + parameterValue,
                                                  1);
                       }
                   }

                   wfConfigurationProperties.put(parameterName,
                                                 parameterValue);


               }  //end while loop

               // Maps the mailer parameter names onto the short keys getMailerSession reads; a
               // parameter that is missing or has a null value leaves its key unset.
               if (wfConfigurationProperties.get("OUTBOUND_SECURE_PROTOCOL") != null)
                   wfInputProperties.put("secureprotocol",
                                         wfConfigurationProperties.get("OUTBOUND_SECURE_PROTOCOL"));
               if (wfConfigurationProperties.get("OUTBOUND_SERVER") != null)
                   wfInputProperties.put("server",
                                         wfConfigurationProperties.get("OUTBOUND_SERVER"));
               if (wfConfigurationProperties.get("OUTBOUND_CONNECTION_TIMEOUT") != null)
                  wfInputProperties.put("timeout",
                                         wfConfigurationProperties.get("OUTBOUND_CONNECTION_TIMEOUT"));
               if (wfConfigurationProperties.containsKey("OUTBOUND_USER") &&
                   wfConfigurationProperties.get("OUTBOUND_USER") != null) {
                   wfInputProperties.put("username",
                                   wfConfigurationProperties.get("OUTBOUND_USER"));
               }
               if (wfConfigurationProperties.containsKey("OUTBOUND_PASSWORD") &&
                   wfConfigurationProperties.get("OUTBOUND_PASSWORD") !=
                   null) {
                   // The stored value is run through SecurityUtils.decrypt on the same connection,
                   // and the result becomes the password key.
                   String encryptedPassword =
                   (String)wfConfigurationProperties.get("OUTBOUND_PASSWORD");
                   String decryptedPassword = null;
                   // A decryption error is logged, and decryptedPassword stays null instead of
                   // stopping the read.
                   try {
                       decryptedPassword =
                           SecurityUtils.decrypt(conn, encryptedPassword);
                   } catch (Exception e) {
                       if (cpContext != null)
                           oaJavaConcurrentProgram.log("Exception while decrypting the password : " +
                                                  e,
                                                  1);
                   }
                   wfInputProperties.put("password",decryptedPassword);
               }
           }catch(SQLException e){
                if (cpContext != null)
                  oaJavaConcurrentProgram.log("Exception while reading wf configuration." + e,
                                    1);
                       }
       
           catch (Exception e) {
               if (cpContext != null)
                   oaJavaConcurrentProgram.log("Exception while reading wf configuration." +
                                          e,
                                          1);
               SavedSearchAlertUtils.logStackTraces((OASavedSearchAlertConcurrentProgram)oaJavaConcurrentProgram);
           } finally {
               if (config_params_stmt != null) {
                   try {
                       if (cpContext != null) {
                           oaJavaConcurrentProgram.log("STATEMENT(Close) : Statement for getting input properties from WF mailer.",
                                                       1);
                       }
                       config_params_stmt.close();
                   } catch (Exception e) {
                   }
               }
               if (config_params_rset != null) {
                   try {
                       if (cpContext != null) {
                           oaJavaConcurrentProgram.log("RESULTSET(Close) : Result set for getting input properties from WF mailer.",
                                                       1);
                       }
                       config_params_rset.close();
                   } catch (Exception e) {
                   }
               }
           }
        }
        return wfInputProperties;

    }

    //This method is used for constructing
    //java mail API session using the given properties
  
    public static Session getMailerSession(CpContext cpContext,
                                               OAJavaConcurrentProgram oaJavaConcurrentProgram,
                                               OAPageContext oaPageContext,
                                               Properties wfInputProperties) {
        boolean authenticationRequired = false;
        boolean debugFlagEnabled = false;

        // Debug is on when the FND_DIAGNOSTICS profile is Y for concurrent callers, or when
        // statement-level logging is enabled for page callers.
        if (cpContext != null &&
            "Y".equals(cpContext.getProfileStore().getProfile("FND_DIAGNOSTICS")))
            debugFlagEnabled = true;
        if (oaPageContext != null &&
            oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            debugFlagEnabled = true;
        // Dumps every JVM system property to the request log or to page diagnostics; the
        // concurrent check comes first, so a call carrying both contexts logs only through the
        // program.
        if (cpContext != null &&
            "Y".equals(cpContext.getProfileStore().getProfile("FND_DIAGNOSTICS"))) {
            oaJavaConcurrentProgram.log("<<<<<<<<<<<<<<<< All System Params >>>>>>>>>>>>>>>>>>",
                                   1);
            Properties p = System.getProperties();
            Enumeration keys = p.keys();
            while (keys.hasMoreElements()) {
                String key = (String)keys.nextElement();
                String value = (String)p.get(key);
                oaJavaConcurrentProgram.log(key + ": " + value,
                                       1);
            }
            oaJavaConcurrentProgram.log("<<<<<<<<<<<<<<<< /All System Params >>>>>>>>>>>>>>>>>>",
                                   1);
        } else if (oaPageContext != null &&
            oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            oaPageContext.writeDiagnostics("FND",
                                           "<<<<<<<<<<<<<<<< All System Params >>>>>>>>>>>>>>>>>>",
                                           OAFwkConstants.STATEMENT);
            Properties p = System.getProperties();
            Enumeration keys = p.keys();
            while (keys.hasMoreElements()) {
                String key = (String)keys.nextElement();
                String value = (String)p.get(key);
                oaPageContext.writeDiagnostics("FND",
                                               "Key=>" + key + ",Value =>" +
                                               value,
                                               OAFwkConstants.STATEMENT);
            }
            oaPageContext.writeDiagnostics("FND",
                                           "<<<<<<<<<<<<<<<< /All System Params >>>>>>>>>>>>>>>>>>",
                                           OAFwkConstants.STATEMENT);
        }

        String username;
        String password;
        String secureProtocol = null;
        String port = null;
        String server = null;
        String timeOut = null;


        // Reads the keys filled by getInputPropertiesFromWFMailerConfiguration or by a page
        // caller; a missing key reads as null.
        secureProtocol =
                (String)wfInputProperties.get("secureprotocol");
        server = (String)wfInputProperties.get("server");
        username = (String)wfInputProperties.get("username");
        password = (String)wfInputProperties.get("password");
        timeOut = (String)wfInputProperties.get("timeout");

        // SMTP authentication is used only when both user name and password are non-empty; if
        // either is missing, the session is unauthenticated.
        if (username != null && !"".equals(username) && password != null &&
            !"".equals(password)) {
            authenticationRequired = true;
        }

        // relay:2525 splits into host relay and port 2525, and relay:2525:x gives the same; a
        // value without a colon gives no port, and a null server gives no tokens and so no host.
        String[] tokens = server != null ? server.split(":") : new String[0];
        if (tokens.length > 1) {
            port = tokens[1];
        }

        //set the Java Mail API properties.
        Properties props = new Properties();
        // Use the http proxy system properties as SOCKS proxy when both are set
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");

        if (proxyHost != null && !"".equals(proxyHost) && proxyPort != null &&
            !"".equals(proxyPort)) {
            // These go only into this session's properties; the JVM's own system properties are
            // left unchanged.
            props.setProperty("proxySet", "true");
            props.setProperty("socksProxyHost", proxyHost);
            props.setProperty("socksProxyPort", proxyPort);
        }

        // tokens[0] is the part before the first colon; an empty server string sets no host.
        if (server != null && !"".equals(server))
            props.put("mail.smtp.host", tokens[0]);


        //check wether Port is provided, if so assign the port to it
        //else, calulate the port from the protocol
        if (port != null) {
            // An explicit port wins, and no SSL or STARTTLS property is set, whatever the secure
            // protocol says.
            props.put("mail.smtp.port", port);
        } else {
            // NONE is matched case-sensitively and SSL or TLS ignoring case, so any other
            // non-empty value, even lower-case none, takes the STARTTLS branch on 587; for example
            // tls gives 465 with SSL on, and a null protocol gives 25.
            if (secureProtocol != null && !"".equals(secureProtocol) &&
                !"NONE".equals(secureProtocol)) {
                String socketFactoryPort = null;
                // SSL and TLS are handled the same way: an SSL socket from the start on port 465,
                // with no STARTTLS.
                if ("SSL".equalsIgnoreCase(secureProtocol)) {
                    socketFactoryPort = "465";
                    props.put("mail.smtp.port", socketFactoryPort);
                    props.put("mail.smtp.ssl.enable", "true");
                    props.put("mail.smtp.socketFactory.class",
                              "javax.net.ssl.SSLSocketFactory");
                } else if ("TLS".equalsIgnoreCase(secureProtocol)) {
                    socketFactoryPort = "465";
                    props.put("mail.smtp.port", socketFactoryPort);
                    props.put("mail.smtp.ssl.enable", "true");
                    props.put("mail.smtp.socketFactory.class",
                              "javax.net.ssl.SSLSocketFactory");

                } else {
                    socketFactoryPort = "587";
                    props.put("mail.smtp.port", socketFactoryPort);
                    props.put("mail.smtp.starttls.enable", "true");
                }
                // With fallback false, JavaMail does not retry over a plain socket when the SSL
                // socket factory fails; the factory port repeats the chosen SMTP port.
                props.put("mail.smtp.socketFactory.fallback", "false");
                props.put("mail.smtp.socketFactory.port", socketFactoryPort);
            } else {
                // no secureprotocol, set default port to 25.
                props.put("mail.smtp.port", "25");
            }
        }

        //set mail.debug when diagnostics are enabled
        if (debugFlagEnabled)
            props.put("mail.debug", "true");
        Session session;
        // With mail.smtp.auth set, JavaMail asks this Authenticator for credentials when it
        // connects; the anonymous class reads the final copies made just below.
        if (authenticationRequired) {
            final String pass_word = password;
            final String user_name = username;

            props.put("mail.smtp.auth", "true");
            session =
                    Session.getInstance(props, new Authenticator() {
                        protected PasswordAuthentication getPasswordAuthentication() {
                            return new PasswordAuthentication(user_name,
                                                              pass_word);
                        }
                    });
        } else {
            // Session.getInstance builds a new session rather than the shared default one, so
            // these properties stay with this caller.
            session = Session.getInstance(props);
        }


        // In concurrent debugging, JavaMail's protocol trace is appended to the request's log
        // file; if that file can't be opened, out stays null and JavaMail writes the trace to
        // System.out.
        if (cpContext != null && debugFlagEnabled) {
            //Send the debug output to the request log file
            PrintStream out=null;
            try{
             out = new PrintStream(new FileOutputStream(cpContext.getLogFile().getFileName(),true));
                    }catch(FileNotFoundException fe){
                        //Do nothing
                       }
            
            session.setDebugOut(out);
            session.setDebug(true);
            // The logged properties are only those built here, and they hold no password, since
            // credentials reach JavaMail only through the Authenticator.
            oaJavaConcurrentProgram.log("All Properties for Email :: " + props,
                                   1);
        } else if (oaPageContext != null && debugFlagEnabled) {
            // Page callers get the trace on JavaMail's default stream, and the properties go to
            // page diagnostics.
            session.setDebug(true);
            oaPageContext.writeDiagnostics("FND",
                                           "All Properties for Email :: " +
                                           props,
                                           OAFwkConstants.STATEMENT);
        }


        return session;
    }
}
