/*
 * Receives workflow e-mail over IMAP and answers it over SMTP for one mailer node. initInbound
 * turns the component parameters into JavaMail properties, builds an inbound Session and an
 * outbound Session, and resolves the inbox, process and discard folder names. open and close
 * connect and disconnect the store and inbox with retries. readNewMessages returns a batch of
 * undeleted messages not on the ignore lists, and processMessage hands each to
 * processSingleMessage, which picks a parser from the NID parser's results and then queues, moves,
 * ignores or answers the message. mStore and mInbox report their state through two
 * ConnectionMonitors, whose flags setStoreAsDisconnected clears when a mail call fails.
 */
package oracle.apps.fnd.wf.mailer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.FetchProfile;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.UIDFolder;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.ProcessorException;
import oracle.apps.fnd.cp.gsc.ValidationUtils;
import oracle.apps.fnd.wf.common.MIMEUtils;

/**
 * This class contains the basic workings of the Mailer. It contains all the
 * methods required to instantiate and contact the email servers, send, receive,
 * parse, and classify email messages.
 */
public class IMAPResponseHandler extends IMAPInboundProcessor {

    /**
     * Header string that RCS_ID_RECORD hands to VersionInfo.recordClassVersion.
     */
    public static final String RCS_ID = "$Header: IMAPResponseHandler.java 120.21.12020000.7 2020/02/26 08:50:41 devuser ship $";

    /**
     * As a static final initializer, this call runs once when the class is loaded and registers
     * RCS_ID under the package name; the boolean it returns is only stored.
     */
    public static final boolean RCS_ID_RECORD = VersionInfo.recordClassVersion(
            RCS_ID, "oracle.apps.fnd.wf.mailer");

    // Class-specific prefix used with logging to identify the source of a
    // message.
    private static final String CLASS_PREFIX = IMAPResponseHandler.class
            .getName() + ".";

    // Session to the email servers.
    private Session mSession;

    // Used for outgoing emails.
    private Session mOutboundSession;

    // Representation of the Inbox folder.
    private Folder mInbox;

    // Representation of the email store.
    private Store mStore;

    // Watches for connection events related to mStore.
    private ConnectionMonitor mStoreMonitor;

    // Watches for connection events related to mInbox.
    private ConnectionMonitor mInboxMonitor;

    /**
     * Initializes the node processor for processing email.
     * 
     * @exception ProcessorException
     *                An unrecoverable error occurred while initializing.
     */
    @Override
    protected void initInbound() throws ProcessorException {
        // Delegates with the inherited conn and parameters fields, so the no-argument form behaves
        // like a call with the processor's own JDBC connection and component parameters.
        initInbound(conn, parameters);
    }

    /**
     * Helper method.
     */
    protected void initInbound(Connection connection, Properties properties)
            throws ProcessorException {
        // Builds mMailProperties and both sessions in one pass. Each configuration failure below
        // is logged at UNEXPECTED and rethrown as a ProcessorException carrying the exception
        // text.
        String MN = CLASS_PREFIX + "init(Properties)";
        String lastStep;
        String mailDebug;
        String[] hostPortArray;

        // The flag array is read once from the logger and reused; refresh does the same lazy
        // fetch, so whichever of the two runs first fills it. Its entries gate the optional log
        // writes throughout the class.
        if (mIsLogEnabled == null) {
            // Only need to get this once.
            mIsLogEnabled = getLogger().getLogEnabledState();
        }
        getLogger().write(MN, "initializing IMAP inbound Processor", Logger.EXCEPTION);
        // A fresh Properties object is created on every call. It is passed to both
        // Session.getInstance calls here and is reused later by refresh and openNewConnection, so
        // the keys put here are what later sessions are built from.
        mMailProperties = new Properties();

        SMTPMailerAuthenticator mailerAuthenticator = null;
        // The secure-protocol values are compared case-sensitively against SSL, TLS and STARTTLS
        // below. Any other value, including the NONE default or a lower-case spelling, sets no SSL
        // properties and takes the plain default port.
        String Inbound_Secure_Protocol = properties.getProperty(
                "INBOUND_SECURE_PROTOCOL", "NONE");
        String Outbound_Secure_Protocol = properties.getProperty(
                "OUTBOUND_SECURE_PROTOCOL", "NONE");

        // Get connection parameters.
        lastStep = null;
        // Only the exact value Y turns on JavaMail debug output for the inbound and outbound
        // sessions. The same string is also passed to MailerUtils.enableSSLProtocol.
        mailDebug = properties.getProperty("DEBUG_MAIL_SESSION", "N");

        // Set up the email properties.
        String inboundProtocol = properties.getProperty("INBOUND_PROTOCOL",
                "imap").toLowerCase();
        // The server name is lower-cased before parseServerForPort splits it. A null result means
        // there is no usable inbound server, and control goes to the else branch at the end that
        // throws.
        mServerName = properties.getProperty("INBOUND_SERVER", "NOSERVER")
                .toLowerCase();
        hostPortArray = MailerUtils.parseServerForPort(mServerName);
        if (hostPortArray != null) {
            mServerName = hostPortArray[0];

            // Port choice: when a second element is present, the explicit port wins and a
            // non-numeric one is fatal. Otherwise SSL or TLS picks Mailer.IMAP_SSL_PORT, and
            // anything else, STARTTLS included, picks Mailer.IMAP_PORT, because STARTTLS upgrades
            // a plain connection.
            if (hostPortArray.length > 1) {
                try {
                    mServerPort = Integer.parseInt(hostPortArray[1]);
                } catch (NumberFormatException e) {
                    getLogger().write(
                            MN,
                            "Unable to parse the inbound port number -> "
                                    + e.toString(), Logger.UNEXPECTED);
                    throw new ProcessorException(
                            "Unable to parse the inbound port number -> "
                                    + e.toString());
                }
            } else {
                if (Inbound_Secure_Protocol.equals("SSL")
                        || Inbound_Secure_Protocol.equals("TLS")) {
                    mServerPort = Mailer.IMAP_SSL_PORT;
                } else
                    mServerPort = Mailer.IMAP_PORT;
            }
            getLogger().write(MN,
                    "The Mailer Inbound server port -> " + mServerPort,
                    Logger.STATEMENT);

            // mInTimeout is the value passed to every IMAPUtils connect, open and close call in
            // this class, and to the socket probe in open and close. It defaults to
            // Mailer.IN_CONNECT_TIMEOUT and must parse as an int.
            String timeout = properties.getProperty("INBOUND_CONNECTION_TIMEOUT",
                    String.valueOf(Mailer.IN_CONNECT_TIMEOUT));
            try {
                mInTimeout = Integer.parseInt(timeout);
            } catch (NumberFormatException e) {
                getLogger().write(
                        MN,
                        "Unable to parse the inbound connection timeout -> "
                                + e.toString(), Logger.UNEXPECTED);
                throw new ProcessorException(
                        "Unable to parse the inbound connection timeout -> "
                                + e.toString());
            }

            // ACCOUNT and INBOUND_PASSWORD go into the same Properties as the JavaMail keys.
            // MailerAuthenticator later receives this whole object, and the password is removed
            // only from the copy that is logged.
            mMailProperties.put("ACCOUNT",
                    properties.getProperty("ACCOUNT", "NOACCOUNT"));
            mMailProperties.put(
                    "INBOUND_PASSWORD",
                    properties.getProperty("INBOUND_PASSWORD", "NOACCOUNT"));

            getLogger().write(MN,
                    "The Mailer IMAP secure protocol -> "
                            + Inbound_Secure_Protocol,
                    Logger.STATEMENT);

            // In any secure inbound mode, the truststore setup runs first. STARTTLS then only
            // enables the upgrade, while SSL and TLS open an SSL socket from the start through
            // SSLSocketFactory. Setting fallback to false stops JavaMail from retrying with a
            // plain socket, and the socket factory port is set to mServerPort.
            if (Inbound_Secure_Protocol.equals("SSL")
                    || Inbound_Secure_Protocol.equals("TLS")
                    || Inbound_Secure_Protocol.equals("STARTTLS")) {
                String mailer_ssl_truststore = properties
                        .getProperty("MAILER_SSL_TRUSTSTORE");
                MailerUtils.enableSSLProtocol(mailer_ssl_truststore,
                        mailDebug);
                if (Inbound_Secure_Protocol.equals("STARTTLS")) {
                    // Under STARTTLS no socket factory class is set, so the connection starts on a
                    // plain socket on the chosen port.
                    mMailProperties.put("mail.imap.starttls.enable", "true");
                    getLogger().write(MN,
                            "STARTTLS is enabled for Mailer Inbound connection",
                            Logger.STATEMENT);
                }
                else {
                    mMailProperties.put("mail.imap.ssl.enable", "true");
                    mMailProperties.put("mail.imap.socketFactory.class",
                            "javax.net.ssl.SSLSocketFactory");
                }
                mMailProperties.put("mail.imap.socketFactory.fallback",
                        "false");
                mMailProperties.put("mail.imap.socketFactory.port",
                        Integer.toString(mServerPort));
            }

            // An account containing a backslash switches the store protocol to imaps, with the
            // host under mail.imaps.host and plain authentication disabled. Otherwise
            // INBOUND_PROTOCOL, lower-cased and defaulting to imap, is the store protocol. The
            // mail.imap keys below are set in both cases.
            if (properties.getProperty("ACCOUNT").contains("\\")) {
                mMailProperties.put("mail.store.protocol", "imaps");
                mMailProperties.put("mail.imaps.host", mServerName);
                mMailProperties.setProperty("mail.imaps.auth.plain.disable",
                        "true");
            } else {
                mMailProperties.put("mail.store.protocol", inboundProtocol);
                mMailProperties.put("mail.imap.host", mServerName);
            }
            // mail.user and mail.imap.user both carry the account, defaulting to NOACCOUNT like
            // the ACCOUNT entry above.
            mMailProperties
                    .put("mail.user",
                            properties.getProperty("ACCOUNT", "NOACCOUNT"));
            mMailProperties.put("mail.imap.user",
                    properties.getProperty("ACCOUNT", "NOACCOUNT"));
            mMailProperties.put("mail.imap.port",
                    Integer.toString(mServerPort));

            // These JavaMail timeouts are in milliseconds and are fixed at 30 seconds. They do not
            // depend on INBOUND_CONNECTION_TIMEOUT, which is passed to the IMAPUtils calls
            // instead.
            mMailProperties.put("mail.imap.connectiontimeout", "30000");
            mMailProperties.put("mail.imap.timeout", "30000");


            // Outbound parameters
            String outboundProtocol = properties.getProperty(
                    "OUTBOUND_PROTOCOL", "smtp").toLowerCase();
            // The outbound protocol goes into the shared properties too, so it is present in both
            // the inbound and the outbound session.
            mMailProperties.put("mail.transport.protocol", outboundProtocol);

            /*
             * Sets the From and ReplyTo addresses.
             */
            mReplyToAddr = new InternetAddress();
            mReplyToAddr.setAddress(mReplyTo);
            mMailProperties.put("mail.from", mFromAddr.toString());
            mMailProperties.put("mail.smtp.user", mReplyToAddr.toString());

            String SmtpServer = properties.getProperty(
                    "OUTBOUND_SERVER", "NOSERVER");
            int smtpPort = 0;
            // The outbound server goes through the same parseServerForPort split as the inbound
            // one, and a null result is fatal.
            hostPortArray = MailerUtils.parseServerForPort(SmtpServer);
            if (hostPortArray != null) {
                String SmtpServerName = hostPortArray[0];

                if (hostPortArray.length > 1) {
                    try {
                        smtpPort = Integer.parseInt(hostPortArray[1]);
                    } catch (NumberFormatException e) {
                        getLogger().write(
                                MN,
                                "Unable to parse the outbound port number -> "
                                        + e.toString(),
                                Logger.UNEXPECTED);
                        throw new ProcessorException(
                                "Unable to parse the outbound port number -> "
                                        + e.toString());
                    }
                } else {
                    // Default SMTP port by mode: SSL or TLS gives Mailer.SMTP_SSL_PORT, STARTTLS
                    // gives Mailer.SMTP_STARTTLS_PORT, and anything else gives Mailer.SMTP_PORT.
                    // Unlike the inbound side, STARTTLS has its own default port here.
                    if (Outbound_Secure_Protocol.equals("SSL")
                            || Outbound_Secure_Protocol.equals("TLS")) {
                        smtpPort = Mailer.SMTP_SSL_PORT;
                    } else if (Outbound_Secure_Protocol.equals("STARTTLS")) {
                        smtpPort = Mailer.SMTP_STARTTLS_PORT;
                    } else
                        smtpPort = Mailer.SMTP_PORT;
                }

                // Host and port are set before the security keys, so the socket factory port below
                // matches mail.smtp.port.
                mMailProperties.put("mail.smtp.host", SmtpServerName);
                mMailProperties.put("mail.smtp.port",
                        Integer.toString(smtpPort));

                // Same secure setup as the inbound side, with the smtp key prefix. When both
                // directions are secure, enableSSLProtocol runs once for each.
                if (Outbound_Secure_Protocol.equals("SSL")
                        || Outbound_Secure_Protocol.equals("TLS")
                        || Outbound_Secure_Protocol.equals("STARTTLS")) {
                    String mailer_ssl_truststore = properties
                            .getProperty("MAILER_SSL_TRUSTSTORE");
                    MailerUtils.enableSSLProtocol(mailer_ssl_truststore,
                            mailDebug);
                    if (Outbound_Secure_Protocol.equals("STARTTLS"))
                        mMailProperties.put("mail.smtp.starttls.enable",
                                "true");
                    else {
                        mMailProperties.put("mail.smtp.ssl.enable", "true");
                        mMailProperties.put("mail.smtp.socketFactory.class",
                                "javax.net.ssl.SSLSocketFactory");
                    }
                    mMailProperties.put("mail.smtp.socketFactory.fallback",
                            "false");
                    mMailProperties.put("mail.smtp.socketFactory.port",
                            Integer.toString(smtpPort));
                }

                // Outgoing server (SMTP) authentication is used only when
                // both an outbound user and password are given.

                String username = properties.getProperty("OUTBOUND_USER",
                        "");
                // Both values default to the empty string, so a missing parameter and an empty one
                // are treated alike by the check below.
                String password = properties.getProperty("OUTBOUND_PASSWORD",
                        "");

                getLogger().write(MN,
                        "SMTP Server AUTH parameters, OutboundUser->{"
                                + username + "} ", Logger.STATEMENT);

                // Authentication needs both a non-empty user and a non-empty password. Then
                // mail.smtp.auth is turned on, the user replaces the reply-to address in
                // mail.smtp.user, and an SMTPMailerAuthenticator is built from the connection
                // argument and the raw parameters. If either is empty, mail.smtp.user is set back
                // to the reply-to address and no authenticator is created.
                if ((username != null) && !(username.equalsIgnoreCase(""))
                        && (password != null)
                        && !(password.equalsIgnoreCase(""))) {
                    mMailProperties.put("mail.smtp.auth", "true");
                    mMailProperties.put("mail.smtp.user", username);
                    mMailProperties.put("mail.smtp.password", password);
                    getLogger().write(
                            MN,
                            "Assuming SMTP Server has AUTH Capability, OutboundUserName {"
                                    + username + "} ", Logger.STATEMENT);
                    mailerAuthenticator = new SMTPMailerAuthenticator(
                            connection, properties, getLogger());

                } else
                    mMailProperties.put("mail.smtp.user",
                            mReplyToAddr.toString());

                // mOutboundSession is the Session given to the MimeMessage objects in
                // sendUnsolicitedEmail and sendMoreInfoAnswered. Transport.send therefore uses
                // these SMTP settings and, when one exists, the SMTPMailerAuthenticator.
                if (mailerAuthenticator != null) {
                    mOutboundSession = Session.getInstance(mMailProperties,
                            mailerAuthenticator);
                    getLogger().write(MN,
                            "Obtained sesion with SMTPMailerAuthenticator",
                            Logger.STATEMENT);
                } else {
                    mOutboundSession = Session
                            .getInstance(mMailProperties);
                    getLogger().write(MN,
                            "Obtained sesion without SMTPMailerAuthenticator",
                            Logger.STATEMENT);
                }
                // The outbound debug flag follows DEBUG_MAIL_SESSION only here; refresh changes
                // only the inbound session's flag.
                mOutboundSession.setDebug(mailDebug.equals("Y"));

            } else {
                getLogger().write(MN, "No outbound server or port specified",
                        Logger.UNEXPECTED);
                throw new ProcessorException(
                        "No outbound server or port specified");
            }

        } else {
            getLogger().write(MN, "No inbound server or port specified",
                    Logger.UNEXPECTED);
            throw new ProcessorException(
                    "No inbound server or port specified");
        }

        // Properties.clone gives a separate table, so removing the two passwords affects only the
        // text written to the log, not the properties the sessions use.
        Properties loggedProperties = (Properties) mMailProperties.clone();
        loggedProperties.remove("INBOUND_PASSWORD");
        loggedProperties.remove("mail.smtp.password");
        getLogger().write(
                MN,
                "Inbound processor email properties -> "
                        + loggedProperties.toString(), Logger.EXCEPTION);

        getLogger().write(MN, "Setting up authenticator", Logger.STATEMENT);

        // The inbound authenticator is built from the workflow context's JDBC connection, not from
        // the connection argument, together with the shared properties. mSession is the session
        // that each later getStore call in this class comes from, until openNewConnection replaces
        // it.
        MailerAuthenticator auth = new MailerAuthenticator(getWorkflowContext().getJDBCConnection(), mMailProperties,
                getLogger());
        mSession = Session.getInstance(mMailProperties, auth);
        mSession.setDebug(mailDebug.equals("Y"));

        try {
            getLogger().write(MN, "Setting up IMAP properties",
                    Logger.EXCEPTION);

            // Obtain options from properties.
            String ibn;
            // A missing or non-numeric INBOUND_FETCH_SIZE throws NumberFormatException here, which
            // the last catch below reports. The value sets the batch size in readNewMessages.
            mFetchSize = Integer.parseInt(
                    properties.getProperty("INBOUND_FETCH_SIZE"));

            // Open connection to the mail server
            mStore = mSession.getStore();
            if (mStore != null) {
                // Make sure connections to the store are monitored
                mStoreMonitor = new ConnectionMonitor("Store");
                // The listener is attached before connectToStore, so it is already registered when
                // this connection's events arrive. readNewMessages, moveMessage, open and close
                // consult the monitor's flag rather than asking the store.
                mStore.addConnectionListener(mStoreMonitor);

                // The store is not connected automatically
                if (!IMAPUtils.connectToStore(mStore, mInTimeout)) {
                    getLogger().write(MN,
                            "Unable to connect to the email store in the given timeout period",
                            Logger.UNEXPECTED);
                    open();
                }
            } else {
                getLogger().write(MN, "mStore is null!",
                        Logger.UNEXPECTED);
                throw new ProcessorException("mStore is null!");
            }

            // Obtain a connection to the Inbox.
            ibn = properties.getProperty("INBOX");
            // Folder names are resolved with IMAPUtils.matchFolderName while the store is
            // connected, which is why the store is closed only after the inbox, process and
            // discard names are all set.
            mInboxName = IMAPUtils.matchFolderName(mStore, ibn);

            getLogger()
                    .write(MN, "Inbox -> " + mInboxName, Logger.EXCEPTION);

            if (mIsLogEnabled[1]) {
                getLogger().write(MN,
                        "Attaching inbox -> " + mInboxName, Logger.STATEMENT);
            }

            // The inbox Folder object is obtained but not opened here; open later opens it in
            // READ_WRITE mode. Its monitor is named after the resolved folder name.
            mInbox = mStore.getFolder(mInboxName);
            if (mInbox != null) {
                // Watch for the Inbox connection being dropped.
                mInboxMonitor = new ConnectionMonitor(mInboxName);
                mInbox.addConnectionListener(mInboxMonitor);
            } else {
                getLogger().write(MN, "mInbox is null!",
                        Logger.UNEXPECTED);
                throw new ProcessorException("mInbox is null!");
            }

            // Obtain the processed folder's name.
            String oStr = properties.getProperty("PROCESS");
            // This resolved name replaces the raw PROCESS value that refresh stores, and
            // moveMessage looks it up on the store.
            mProcessFolderName = IMAPUtils.matchFolderName(mStore, oStr);

            getLogger().write(MN,
                    "Process folder -> " + mProcessFolderName, Logger.EXCEPTION);


            // Obtain the discard folder's name.
            String dStr = properties.getProperty("DISCARD");
            mDiscardFolderName = IMAPUtils.matchFolderName(mStore, dStr);
            getLogger().write(MN,
                    "Discard Folder -> " + mDiscardFolderName, Logger.EXCEPTION);


            // Initialization leaves the store disconnected, and the first open call reconnects it
            // and opens the inbox. A failed close is fatal.
            if (!IMAPUtils.closeStore(mStore, mInTimeout)) {
                getLogger().write(
                        MN,
                        "Unable to close the email store when attempting to initialize folders",
                        Logger.UNEXPECTED);
                throw new ProcessorException(
                        "Unable to close the email store when attempting to initialize folders");
            }

        } catch (NoSuchProviderException e) {
            // Each catch logs the JavaMail or parsing failure and converts it into a
            // ProcessorException that carries the exception text.
            getLogger().write(MN, "No such provider -> " + e.toString(),
                    Logger.UNEXPECTED);
            throw new ProcessorException("No such provider -> "
                    + e.toString());

        } catch (MessagingException e) {
            getLogger().write(MN, "Messaging Exception -> " + e.toString(),
                    Logger.UNEXPECTED);
            throw new ProcessorException("Messaging Exception -> "
                    + e.toString());

        } catch (NumberFormatException e) {
            getLogger().write(
                    MN,
                    "Number format exception in " + lastStep + " -> "
                            + e.toString(), Logger.UNEXPECTED);
            throw new ProcessorException("Number format exception in "
                    + lastStep + " -> " + e.toString());

        }
    }

    /**
     * Processes multi-node messages.
     * 
     * @param msg
     *            A message containing one or more nodes.
     */
    @Override
    protected void processMessage(Object msg) throws ProcessorException {        
        // The argument must be the ArrayList built by readNewMessages. Each element is cast to
        // MimeMessage and processed in list order.
        String MN = CLASS_PREFIX + "processMessage(Object)";
        ArrayList<Object> messageList;
        Iterator messageIter;
        Object nextMsg;

        messageList = (ArrayList)msg;
        messageIter = messageList.iterator();

        // A MessagingException from any message stops the loop, so the messages later in the list
        // are left for a later read; the connections are marked lost before the ProcessorException
        // goes up. ProcessorExceptions from processSingleMessage pass through unchanged.
        try
        {
            while (messageIter.hasNext()) {
                nextMsg = messageIter.next();

                if (mIsLogEnabled[1]) {
                    // Logs the runtime class of each message and its direct superclass.
                    getLogger().write(MN, "Processing the following message type {"
                                     + nextMsg.getClass().getName()
                                     + "} which is an implementation of {"
                                     + nextMsg.getClass().getSuperclass().getName() + "}", Logger.STATEMENT);
                    }

                processSingleMessage((javax.mail.internet.MimeMessage)nextMsg);
            }
        }
        catch (MessagingException e)
        {
            /*
             * Error occured messaging - quite possibly the connection
             * to the email server has been lost. Mark the connections
             * as lost before passing the problem on.
             */
             setStoreAsDisconnected();
             throw new ProcessorException("Problem handling message -> "+e.toString());
        }
    }

    /**
     * Determines how to process the received message. If there is a NID in the
     * message, it is treated as a response to a previous notification: the
     * nid is used to validate the response and to identify the notification
     * it responds to. Alert responses are passed on as well. Any other
     * message is handled as unsolicited.
     * 
     * @param message
     *            An e-mail received by the processor.
     */
    void processSingleMessage(MimeMessage message)
            throws ProcessorException, MessagingException {
        // Outcomes per message: a tag pattern runs performTagAction; an accepted ALR or NID
        // response is queued with putMessage and moved to the process folder; a response for
        // another node goes on the node ignore list and stays in the inbox. Anything else is
        // answered as unsolicited and discarded, or is put on the ERR ignore list when that
        // handling fails.
        String MN = CLASS_PREFIX + "processSingleMessage(Message)";
        String step = null;
        String msgUid = null;
        String moduleName;
        String nodeName;
        int notificationId = 0;
        int version = 0;
        String api = null;
        String patternAction;
        EmailParser parser = null;

        // The JDBC connection is fetched before the null check, and within this method it is used
        // only by performTagAction.
        Connection conn = getWorkflowContext().getJDBCConnection();
        // A null message is logged and skipped without touching the ignore lists or the folders.
        if (message == null) {
            getLogger().write(MN, "Message is null", Logger.EXCEPTION);
            return;
        }
		String recipientAddress = null;
        
		
		// The MimeMessage copy constructor copies the original's headers and content into a
		// message that belongs to no folder. The UID, the subject and the parsers read this copy,
		// while moves and flag updates below act on message, the one inside the inbox.
		MimeMessage separateMessage = new MimeMessage(message);
		
        try {
            // A UID failure is logged and rethrown, so processMessage marks the connection lost.
            msgUid = obtainUid(separateMessage);
        
            if (mIsLogEnabled[1]) {
                getLogger().write(MN,
                        "Messasge Unique ID [" + msgUid + "]",
                        Logger.STATEMENT);
            }
        } catch (MessagingException e) {
            getLogger().write(MN, "Problem obtaining the UID -> " + e.toString(), Logger.EXCEPTION);
            throw e;
        }
        

        // Do as little work as possible initially.
        if (mIsLogEnabled[4]) {
            try {
                getLogger().write(MN,
                        "Processing Message SUBJECT[" + separateMessage.getSubject() + "] UID[" + msgUid + "]",
                        Logger.EXCEPTION);
              
            } catch (MessagingException e) {
                // Subject should never be null.  If we get here, the IMAP store has a problem.  Stop the processor.
                getLogger().write(MN, "Unable to get the message subject -> " + e.toString(), Logger.ERROR);
                throw e;
            }
        }

        // Only the node's own ignore list is checked here. readNewMessages checks both the node
        // list and the ERR list when it builds a batch.
        if (mIgnoreList.inIgnoreList(getNodeName(), msgUid)) {
            getLogger().write(MN, "Message is on the ignore list.", Logger.EXCEPTION);
            return;
        } else {
            try {

                if (mIsLogEnabled[1]) {
                    try {
                        getLogger().write(
                                MN,
                                "Preparing to parse ["
                                        + separateMessage.getSubject() + "]",
                                Logger.STATEMENT);
                    } catch (MessagingException e) {
                        // Subject should never be null.  If we get here, the IMAP store has a problem.  Stop the processor.
                        getLogger().write(MN, "Unable to get the message subject -> " + e.toString(), Logger.ERROR);
                        throw e;
                    }
                }

                try {
                    step = "NID parser intialization";
                    // The shared NID parser is reset first, so the getters below reflect only this
                    // message.
                    mNidParser.initialize();

                    step = "Writing to NID parser";
                    mNidParser.parseForNid(separateMessage);

                    // These seven values drive the rest of the method: moduleName picks the
                    // parser, notificationId and nodeName decide ownership, and version and
                    // recipientAddress go to performTagAction. api appears only in the log.
                    moduleName = mNidParser.getModuleName();
                    notificationId = mNidParser.getNid();
                    api = mNidParser.getIdString();
                    nodeName = mNidParser.getNodeName();
                    version = mNidParser.getVersion();
                    recipientAddress = mNidParser.getResponderAddress();
                    patternAction = mNidParser.getPatternAction();

                    step = "Analyzing parser results";
                    // A tag pattern found by the NID parser short-circuits everything else:
                    // performTagAction handles the message and the method returns without choosing
                    // or running a content parser.
                    if (patternAction != null) {
                    	
                        if (mIsLogEnabled[1]) {
                            getLogger().write(MN, "The TAG pattern matched in the message <TAG>: " + patternAction, Logger.STATEMENT);

                        }

                        try {
							performTagAction(nodeName, patternAction,
									notificationId, conn, version, msgUid,
									message, recipientAddress);

                        } catch (MessagingException e) {
                            getLogger().write(
                                    MN,
                                    "Unable to set the SEEN flag on message {"
                                            + msgUid + "} -> " + e.toString(),
                                    Logger.UNEXPECTED);
                            throw e;
                        }

                        return;
                    }

                    // Parser choice, traced: a null or NID module with NID version 2 goes to
                    // mDirectParser; a NID module with any other version goes to mTemplateParser;
                    // an ALR module goes to mAlertParser; any other module name falls back to
                    // mTemplateParser.
                    if ((moduleName == null)
                            || moduleName.equals("NID")) {
                        if (mNidParser.getVersion() == 2) {
                            if (mIsLogEnabled[1]) {
                                getLogger().write(MN,
                                        "Selecting the Direct email parser",
                                        Logger.STATEMENT);
                            }

                            parser = mDirectParser;

                        } else {
                            if (mIsLogEnabled[1]) {
                                getLogger().write(MN,
                                        "Selecting the Templated email parser",
                                        Logger.STATEMENT);
                            }

                            /*
                             * Any other NID version, or an empty NID, uses
                             * the TemplateParser.
                             */
                            parser = mTemplateParser;
                        }
                    } else if (moduleName == null || moduleName.equals("ALR")) {
                        // Alert response
                        parser = mAlertParser;
                    } else {
                        if (mIsLogEnabled[1]) {
                            getLogger().write(MN, "Module {" + moduleName
                                    + "} is not recognized. Using {"
                                    + mTemplateParser.getClass().getName() + "}",
                                    Logger.STATEMENT);
                        }
                        parser = mTemplateParser;
                    }

                    step = "Preparing parser";
                    // prepareParser must run before parseEmail. It hands the copy and the NID
                    // parser's findings to the chosen parser, and parseEmail fills the state that
                    // getPatternAction, checkUser, matchAccessKey and getVersion read below.
                    parser.prepareParser(separateMessage, mNidParser);
                    
                    step = "Parsing email";
                    parser.parseEmail();

                } catch (IOException e) {
                    /*
                     * The parser uses I/O input streams to read the incoming
                     * email. An IOException when accessing the input streams is
                     * probably a resource issue but more possibly due to a
                     * problem with the email server. Stop the processor and try
                     * again later. If the email is still in the incoming
                     * folder, it can be reprocessed.
                     */
                    setStoreAsDisconnected();
                    getLogger().write(
                            MN,
                            "Problem parsing for NID  in step {" + step
                                    + "} ->" + e.toString(), Logger.UNEXPECTED);
                    throw new ProcessorException(
                            "Problem parsing for NID in step {" + step
                                    + "} ->" + e.toString());

                } catch (MessagingException e) {
                    /*
                     * The parser uses javax.mail methods to read the incoming
                     * email. A MessagingException when accessing the email is
                     * more likely due to a problem with the email server. Stop
                     * the processor and try again later. If the email is still
                     * in the incoming folder, it can be reprocessed.
                     */
                    getLogger().write(
                            MN,
                            "Problem reaching content in step {" + step
                                    + "} -> " + e.toString(), Logger.UNEXPECTED);
                    throw e;
                }

                // Check the parser Pattern Action variable.
                patternAction = parser.getPatternAction();
                if (patternAction == null) {
                    /*
                     * No Pattern Action found - this may be a typical message.
                     * This is where all message types are processed: Alert,
                     * notification response and general email.
                     */
                    if ((moduleName != null)
                            && "ALR".equals(moduleName)) {
                        getLogger().write(MN, "Processing for Alert",
                                Logger.STATEMENT);
                        putMessage(parser);
                        moveMessage(message, mProcessFolderName);

                        if (mIsLogEnabled[4]) {
                            getLogger()
                                    .write(MN,
                                            "Successfully processed ALR response for Message ID {"
                                                    + api + "} NODE {"
                                                    + nodeName + "} UID {"
                                                    + msgUid + "}",
                                            Logger.EXCEPTION);
                        }

                    } else if ((moduleName != null)
                            && "NID".equals(moduleName)) {
                        // Only positive IDs are treated as notification responses; zero and
                        // negative IDs go to the unsolicited branch further down.
                        if (notificationId > 0) {
                            boolean responsesWillBeProcessed = false;

                            try {
                                // A SQLException here is fatal for this message. The
                                // ProcessorException leaves it in the inbox and off both ignore
                                // lists.
                                responsesWillBeProcessed = shouldReceiveNotification(notificationId);

                            } catch (SQLException e) {
                                getLogger().write(
                                        MN,
                                        "Unable to determine the state of the notification {"
                                                + notificationId + "} ->"
                                                + e.toString(),
                                        Logger.UNEXPECTED);
                                throw new ProcessorException(
                                        "Unable to determine the state of the notification {"
                                                + notificationId + "} ->"
                                                + e.toString());
                            }

                            // When shouldReceiveNotification returns false, the response is
                            // discarded without any reply to the sender.
                            if (!responsesWillBeProcessed) {
                                if (mIsLogEnabled[4]) {
                                    getLogger().write(
                                            MN,
                                            "Not passing response on for notification "
                                                    + notificationId
                                                    + " because "
                                                    + "the notification has been purged",
                                            Logger.EXCEPTION);
                                }

                                moveMessage(message, mDiscardFolderName);
                                return;
                            }


                            /*
                             * Only messages whose node name matches the node
                             * name of this mailer are processed here.
                             */

                            if (getNodeName().equals(nodeName)) {

                                if (mIsLogEnabled[4]) {
                                    getLogger().write(MN,
                                            "Valid message for NODENAME="
                                                    + getNodeName(),
                                            Logger.STATEMENT);
                                }
                                // Check the responder and that the question
                                // has not been answered already.
                                if (parser.checkUser(isAllowForwarded())) {
                                    if (parser.matchAccessKey()) {
                                        // The response is queued before the move, so a failure in
                                        // putMessage keeps the message in the inbox.
                                        putMessage(parser);
                                        moveMessage(message, mProcessFolderName);

                                        if (mIsLogEnabled[4]) {
                                            getLogger()
                                                    .write(MN,
                                                            "Successfully processed response for NOTIFICATION_ID {"
                                                                    + notificationId
                                                                    + "} NODE {"
                                                                    + nodeName
                                                                    + "} UID {"
                                                                    + msgUid
                                                                    + "}",
                                                            Logger.EXCEPTION);
                                        }

                                    } else {
                                        getLogger()
                                                .write(MN,
                                                        "Accesskey mismatch",
                                                        Logger.EXCEPTION);
                                        // When handleUnsolicited reports failure, the message
                                        // stays in the inbox. The ERR entry keeps readNewMessages
                                        // from picking it up again until close clears the ERR
                                        // list. If add returns false, there is no entry at all, so
                                        // the next read may return the message again; that case is
                                        // logged at ERROR.
                                        if (handleUnsolicited(parser)) {
                                            moveMessage(message, mDiscardFolderName);

                                        } else {
                                            // This message may be on the ignore
                                            // list, but we need to handle the
                                            // error as well. Add this
                                            // message back to the
                                            // ignore list so that it will
                                            // continue to be ignored.
                                            if (!mIgnoreList.add(
                                                    "ERR:"
                                                            + getNodeName(),
                                                    msgUid)) {
                                                getLogger()
                                                        .write(MN,
                                                                "A problem was encountered when attempting to "
                                                                        + "handle an unsolicited email. "
                                                                        + "The Ignore list may be full. "
                                                                        + "Check inbox for invalid response emails",
                                                                Logger.ERROR);
                                            } else {
                                                getLogger()
                                                        .write(MN,
                                                                "Unable to handle unsolicited. Try again later",
                                                                Logger.EXCEPTION);
                                            }
                                        }
                                    }

                                } else {
                                    if (mIsLogEnabled[4]) {
                                        getLogger()
                                                .write(MN,
                                                        "Either Responder does "
                                                                + "not match recipient (ALLOW_FORWARDED_RESPONSE=N) "
                                                                + "or Responded to a question "
                                                                + "that has been answered already",
                                                        Logger.EXCEPTION);
                                    }
                                    // If the responded back to a "moreInfoRsp"
                                    // then alert them the question has already
                                    // been answered
                                    if (parser.getVersion() == 4) {
                                        // For version 4, a failed checkUser sends the sender the
                                        // more-info-answered reply through handleMoreInfoAnswered
                                        // instead of the unsolicited warning. A failure to send
                                        // follows the same ERR ignore-list path as above.
                                        if (handleMoreInfoAnswered(parser)) {
                                            moveMessage(message, mDiscardFolderName);
                                        } else {
                                            // This message may be on the
                                            // ignore list, but we need to
                                            // handle the error as well. Add
                                            // this message back to the
                                            // ignore list so that it will
                                            // continue to be ignored.
                                            if (!mIgnoreList.add(
                                                    "ERR:"
                                                            + getNodeName(), msgUid)) {
                                                getLogger()
                                                        .write(MN,
                                                                "A problem was encountered when attempting to "
                                                                        + "handle an unsolicited email. "
                                                                        + "The Ignore list may be full. "
                                                                        + "Check inbox for invalid response emails",
                                                                Logger.ERROR);
                                            } else {
                                                getLogger()
                                                        .write(MN,
                                                                "Unable to handle unsolicited. Try again later",
                                                                Logger.EXCEPTION);
                                            }
                                        }
                                    } else if (handleUnsolicited(parser)) {
                                        // Any other version that fails checkUser gets the generic
                                        // unsolicited handling and is then discarded.
                                        moveMessage(message, mDiscardFolderName);
                                    } else {
                                        // Keep the message on the error
                                        // ignore list.
                                        if (!mIgnoreList.add(
                                                "ERR:"
                                                        + getNodeName(), msgUid)) {
                                            getLogger()
                                                    .write(MN,
                                                            "A problem was encountered when attempting to "
                                                                    + "handle an unsolicited email. "
                                                                    + "The Ignore list may be full. "
                                                                    + "Check inbox for invalid response emails",
                                                            Logger.ERROR);
                                        } else {
                                            getLogger()
                                                    .write(MN,
                                                            "Unable to handle unsolicited. Try again later",
                                                            Logger.EXCEPTION);
                                        }
                                    }
                                }

                            } else {
                                /*
                                 * This message is intended for a different
                                 * workflow-mailer system. Set this email aside
                                 * so that it will be read and ignored in future
                                 * reads of the email store. Once the message is
                                 * in the ignore list, the SEEN flag needs to be
                                 * set so that the message will technically be
                                 * ignored by this processor.
                                 */
                                if (mIsLogEnabled[4]) {
                                    getLogger().write(
                                            MN,
                                            "Incoming message NID="
                                                    + notificationId
                                                    + " is for "
                                                    + "another mailer with NODENAME="
                                                    + nodeName + " VERSION="
                                                    + version,
                                            Logger.EXCEPTION);
                                }

                                // Messages for other nodes go on the node's own ignore list, which
                                // close does not clear. They stay in the inbox, and both
                                // readNewMessages and the ignore check at the top of this method
                                // skip them.
                                if (!mIgnoreList.add(getNodeName(), msgUid)) {
                                    getLogger().write(
                                            MN,
                                            "Incoming message NID="
                                                    + notificationId
                                                    + " is for "
                                                    + "another mailer with NODENAME="
                                                    + nodeName + " VERSION="
                                                    + version
                                                    + ". "
                                                    + "Encountered a problem when adding it to the ignore list. "
                                                    + "Check the inbox for invalid response emails.",
                                            Logger.ERROR);
                                }

                                try {
                                    // The flag update goes through the original message's own
                                    // folder. A failure is rethrown as a MessagingException, so
                                    // processMessage marks the connection lost.
                                    message.getFolder().setFlags(
                                            new Message[] { message },
                                            new Flags(Flags.Flag.SEEN), false);
                                } catch (MessagingException e) {
                                    getLogger().write(
                                            MN,
                                            "Unable to set the SEEN flag on message {"
                                                    + msgUid + "} -> "
                                                    + e.toString(),
                                            Logger.ERROR);
                                    throw e;
                                }

                            }
                        } else {

                            if (mIsLogEnabled[4]) {
                                // The subject and sender are read from the copy for logging only.
                                // An unparsable From is logged and processing continues, while any
                                // other mail failure is rethrown.
                                try {
                                    getLogger()
                                            .write(
                                                    MN,
                                                    "Unsolicited message SUBJECT["
                                                            + separateMessage.getSubject()
                                                            + "] From "
                                                            + Mailer.formatAddresses(separateMessage
                                                                    .getFrom()),
                                                    Logger.EXCEPTION);
                                } catch (AddressException e) {
                                    getLogger().write(MN,
                                    		"Problem getting From value -> " + e.toString(),
                                    		Logger.UNEXPECTED);
                                } catch (MessagingException e) {
                                    // Subject and From should not be null.  If we catch this
                                    // error, something is wrong with the IMAP store and new
                                    // messages cannot otherwise be processed.
                                    getLogger().write(MN, "Unable to get message details -> " + e.toString(), Logger.ERROR);
                                    throw e;
                                }
                            }

                            // Not an email intended for our system.
                            if (handleUnsolicited(parser)) {
                                // A NID message without a positive notification ID ends here: a
                                // warning reply through handleUnsolicited, then the discard
                                // folder, or the ERR ignore list when the reply could not be
                                // handled.
                                moveMessage(message, mDiscardFolderName);

                            } else {
                                /*
                                 * This message may be on the ignore list,
                                 * but we need to handle the error as
                                 * well. Add this message back to the
                                 * ignore list so that it will continue
                                 * to be ignored.
                                 */
                                if (!mIgnoreList.add(
                                        "ERR:" + getNodeName(),
                                        msgUid)) {
                                    getLogger()
                                            .write(MN,
                                                    "A problem was encountered when attempting to "
                                                            + "handle an unsolicited email. "
                                                            + "The Ignore list may be full. "
                                                            + "Check inbox for invalid response emails",
                                                    Logger.ERROR);
                                } else {
                                    getLogger()
                                            .write(MN,
                                                    "Unable to handle unsolicited. Try again later",
                                                    Logger.EXCEPTION);

                                }
                            }
                        }
                    } else {
                        // The incoming message is not intended for our system.
                        if (mIsLogEnabled[4]) {
                            // This branch is reached when the module is neither ALR nor NID, which
                            // includes a null module. The message gets the same logging and
                            // unsolicited treatment as the branch above.
                            try {
                                getLogger().write(
                                        MN,
                                        "Unsolicited message SUBJECT["
                                                + separateMessage.getSubject() + "] From "
                                                + Mailer.formatAddresses(separateMessage.getFrom()),
                                        Logger.EXCEPTION);
                            } catch (AddressException e) {
                                getLogger().write(MN,
                                		"Problem getting From value -> " + e.toString(),
                                		Logger.UNEXPECTED);
                            } catch (MessagingException e) {
                                // Subject and From should not be null.  If we catch this
                                // error, something is wrong with the IMAP store and new
                                // messages cannot otherwise be processed.
                                getLogger().write(MN, "Unable to get message details -> " + e.toString(), Logger.ERROR);
                                throw e;
                            }
                        }

                        // Not an email intended for our system.
                        if (handleUnsolicited(parser)) {
                            moveMessage(message, mDiscardFolderName);

                        } else {
                            /*
                             * This message may be on the ignore list,
                             * but we need to handle the error as
                             * well. Add this message back to the
                             * ignore list so that it will continue
                             * to be ignored.
                             */
                            if (!mIgnoreList.add("ERR:" + getNodeName(), msgUid)) {
                                getLogger()
                                        .write(MN,
                                                "A problem was encountered when attempting to "
                                                        + "handle an unsolicited email. "
                                                        + "The Ignore list may be full. "
                                                        + "Check inbox for invalid response emails",
                                                Logger.ERROR);
                            } else {
                                getLogger().write(MN, "Unable to handle unsolicited. Try again later", Logger.EXCEPTION);
                            }
                        }
                    }

                } else {
                    
					// The Pattern Action has been found.
                    if (mIsLogEnabled[1]) {
                        getLogger().write(
                                MN,
                                "The TAG pattern matched in the message <TAG>: "
                                        + patternAction, Logger.STATEMENT);
                    }
                    try {
						// Tag actions found by the content parser are handled like those found by
						// the NID parser at the top, with the original message and the NID
						// parser's values.
						performTagAction(nodeName, patternAction,
								notificationId, conn, version, msgUid,
								message, recipientAddress);

                    } catch (MessagingException e) {
                        getLogger().write(MN, "Unable to set the SEEN flag on message {" + msgUid
                                + "} -> " + e.toString(), Logger.UNEXPECTED);
                        throw e;

                    }
                }
            } catch (ResponseException e) {
                if (mIsLogEnabled[5]) {
                    getLogger().write(MN, "Response Exception -> " + e.toString(),
                            Logger.ERROR);
                }
                // A ResponseException gets an error reply through sendError and is then moved to
                // the discard folder, which leaves the original flagged DELETED so readNewMessages
                // skips it.
                sendError(parser, e);
                moveMessage(message, mDiscardFolderName);
            } catch (EmailParserException e) {
            	
            	// A message in the *UTF-7 charset cannot be decoded; it is only
            	// logged before being moved to the discard folder.
            	String errorMessage = e.getMessage();
            	// Worked case: an error message containing java.io.UnsupportedEncodingException
            	// together with utf-7 or UTF-7 is only logged, with no reply; a mixed-case
            	// spelling such as Utf-7 does not match. Otherwise, a positive NID sends an error
            	// reply, and without one the message is treated as unsolicited and the result is
            	// not checked. All of these paths end with the move to the discard folder.
            	if ((errorMessage != null) && (errorMessage.indexOf("java.io.UnsupportedEncodingException") >= 0) &&
            			((errorMessage.indexOf("utf-7") >= 0) || (errorMessage.indexOf("UTF-7") >= 0))) {	        		
            		if (mIsLogEnabled[5]) {
	                    getLogger().write(MN, "Email Parsing Exception due to *UTF-7 charset, skipping message with NID {" + parser.getNid() + "}"
	                    		+ " -> " + e.toString(), Logger.ERROR);
	                }
            	} else
            		// With a notification ID, send an error to the original sender.
            		if (parser.getNid() > 0) {
	                    if (mIsLogEnabled[5]) {
	                        getLogger().write(MN, "Email Parsing Exception NID {" + parser.getNid() + "}"
	                                + " -> " + e.toString(), Logger.ERROR);
	                    }
						sendError(parser, e);
						
					} else {
						getLogger().write(MN,
								"Unable to continue with this message -> "
										+ e.toString(), Logger.ERROR);
						handleUnsolicited(parser);
					}

				if (mIsLogEnabled[5]) {
					getLogger().write(
							MN,
							"Moving message to discard folder ->["
									+ mDiscardFolderName + "]  ",
							Logger.ERROR);
				}
				moveMessage(message, mDiscardFolderName);

			} catch (IndexOutOfBoundsException e) {
                // Some token was expected but not found.
                getLogger().write(MN, "Problem parsing message -> " + e.toString(),
                		Logger.UNEXPECTED);
                // An IndexOutOfBoundsException leaves the message in the inbox and off the ignore
                // lists, and the ProcessorException stops the rest of the batch in processMessage.
                throw new ProcessorException("Problem parsing message" + e.toString());
            }
        }
    }



    /**
     * Check to see if there is mail to process.  If there is mail in the mail store, retrieve it
     * and determine if it has not yet been processed.  Messages that are expunged, deleted or
     * on the ignore list are skipped.
     *
     * @return  the messages to process, or null if there are none.
     * @throws ProcessorException if the connection to the INBOX has been lost.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected ArrayList<Object> readNewMessages() throws MessagingException, ProcessorException {
        // Returns null rather than an empty list when nothing qualifies. It throws after
        // connectionLost when either monitor reports the store or the inbox disconnected. The list
        // holds Message objects from the inbox, which processMessage later casts to MimeMessage.
        String MN = CLASS_PREFIX + "readNewMessages()";
        ArrayList<Object>    returnList;        // Collection to hold the messages to process.
        int inboxMessageCount = 0;      // Number of messages in inbox
        int unreadInboxCount = 0;       // Number of unread messages in inbox
        int messagesRead = 0;           // Base index of next batch of messages to retrieve.

        if (mIsLogEnabled[1]) {
            getLogger().write(MN, "Reading new messages", Logger.STATEMENT);
        }

        returnList = new ArrayList<Object>();    // Initialize list

        // Both monitor flags must be true, which depends on open having connected the store and
        // opened the inbox.
        if (mInboxMonitor.isConnected() && mStoreMonitor.isConnected()) {

            if (mInbox != null) {
                javax.mail.FetchProfile fp;
                boolean foundNew = false;

                /*
                 * In order to save network resources, first we check the
                 * INBOX unread message count to see if there are new
                 * messages to retrieve. If there are no new messages, then
                 * there is no need to query the mail store for a message
                 * list.
                 */
                try {
                    // A NullPointerException from the unread count is treated as zero unread, so
                    // this call returns null instead of failing.
                    unreadInboxCount = mInbox.getUnreadMessageCount();
                } catch (NullPointerException e) {
                    // If this happens, then the connection must have been
                    // dropped
                    unreadInboxCount = 0;
                }

                // Nothing is fetched unless at least one message is unread. Once there is one,
                // every message in a batch is examined, read ones included; only the expunged
                // state, the DELETED flag and the ignore lists exclude a message.
                if (unreadInboxCount > 0) {

                    // Batch trace with 25 messages and mFetchSize 10: the first pass reads
                    // messages 1 to 10. With nothing new, end becomes 11, start becomes 11 and
                    // messagesRead becomes 10, so the next pass reads 11 to 20, and the one after
                    // reads 21 to 25, with end clamped to the message count. messagesRead then
                    // reaches 30 and the loop ends. The loop stops earlier, after the first batch
                    // that yields any new message.
                    inboxMessageCount = mInbox.getMessageCount();

                    if (mIsLogEnabled[1]) {
                        getLogger().write(
                                MN,
                                "Checking through total "
                                        + inboxMessageCount
                                        + " messages, in which the "
                                        + "unread messages are -> "
                                        + unreadInboxCount, Logger.STATEMENT);
                    }

                    // Number of the first message in this 'fetch'.
                    int start = 1;

                    // Set to input value.
                    int end = 0;

                    /*
                     * Step through the collection sequentially in groups of
                     * size given by mFetchSize. New messages are selected to
                     * process when they are encountered. The iteration stops
                     * once a group with a new message has been read.
                     */
                    while (messagesRead < inboxMessageCount) {
                        // The last message in this fetch.
                        end = (start + mFetchSize - 1 > inboxMessageCount) ? inboxMessageCount
                                : start + mFetchSize - 1;

                        // Messages to process
                        Message[] inboxMsgs = mInbox.getMessages(start, end);

                        /*
                         * Load the specified sub-range of the messages in the
                         * INBOX, explicitly requesting the envelope and the
                         * UID so that the header information is available.
                         */
                        fp = new javax.mail.FetchProfile();
                        // The envelope and the UID are requested together for the whole batch in
                        // one fetch call, instead of being loaded message by message.
                        fp.add(FetchProfile.Item.ENVELOPE);
                        fp.add(UIDFolder.FetchProfileItem.UID);
                        mInbox.fetch(inboxMsgs, fp);

                        // Check each fetched message.
                        for (int nmsgs = 0; nmsgs < inboxMsgs.length; ++nmsgs) {

                            // Null entries are skipped; they do not end the batch.
                            if (mInbox == null || inboxMsgs[nmsgs] == null) {
                                if (mIsLogEnabled[1]) {
                                    getLogger().write(MN, "INBOX or message [" + nmsgs + "] is NULL. Skipping", Logger.STATEMENT);
                                }
                                // If this happens, keep on looping.
                                continue;
                            }

                            // Ensure connection is still alive
                            if (!mInboxMonitor.isConnected() || !mStoreMonitor.isConnected()) {
                                // The monitors are checked again for every message because their
                                // flags can change while the batch is being examined. A lost
                                // connection ends the read with a ProcessorException.
                                if (mIsLogEnabled[5]) {
                                    getLogger().write(MN, "Lost connection to INBOX. Skipping", Logger.ERROR);
                                }
                                connectionLost();
                                throw new ProcessorException("Connection to the INBOX has been lost");
                            }

                            String UID = null;
                            String op = null;

                            try {
                                // Expunged and DELETED messages are skipped. moveMessage leaves a
                                // moved original flagged DELETED until the folder is expunged, so
                                // such messages are not processed twice.
                                if (!inboxMsgs[nmsgs].isExpunged()) {

                                    if (!inboxMsgs[nmsgs].isSet(Flags.Flag.DELETED)) {
                                        // Obtain UID for this message

                                        op = "Obtaining UID";
                                        // obtainUid runs here on the inbox message itself, so when
                                        // no ID header exists, the fallback can use the folder's
                                        // UID lookup.
                                        UID = obtainUid(inboxMsgs[nmsgs]);

                                        // If the Message ID is present on the
                                        // ignore list, then try ensure we don't
                                        // process it again.
                                        if (mIgnoreList.inIgnoreList(getNodeName(), UID) 
                                         || mIgnoreList.inIgnoreList("ERR:" + getNodeName(), UID)) {
                                            if (mIsLogEnabled[1]) {
                                                getLogger().write(MN, "UID [" + UID + "] found in ignore list", Logger.STATEMENT);
                                            }
                                        } else {

                                            // This message is ready to be
                                            // processed add it to the list.
                                            op = "Adding message to the process list";
                                            if (mIsLogEnabled[1]) {
                                                getLogger().write(MN, "Adding Message [" + UID + "]", Logger.STATEMENT);
                                            }

                                            returnList.add(inboxMsgs[nmsgs]);
                                            foundNew = true;
                                        }
                                    }
                                }
                            } catch (NullPointerException e) {
                                // Connection potentially lost
                                if (mIsLogEnabled[5]) {
                                    getLogger().write(MN,
                                            "Lost connection to INBOX when performing {" + op + "}. Try again later -> " + e.toString(), 
                                            Logger.ERROR);
                                }
                                setStoreAsDisconnected();
                                throw new ProcessorException(
                                        "Lost connection to INBOX when performing {" + op + "}. Try again later -> " + e.toString());
                            }
                        }

                        // Stopping here keeps the work per call bounded: the returned list holds
                        // only the new messages from the first batch that had any.
                        if (foundNew) {
                            /*
                             * A new message has been found there is no need to
                             * continue the search.
                             */
                            break;
                        }

                        // Prepare start position for next fetch (advancing
                        // end along with it), or determine that there are no
                        // more messages and the loop should terminate.
                        start = (end + 1 > inboxMessageCount) ? inboxMessageCount
                                : ++end;
                        // messagesRead grows by the full batch size even when the last batch was
                        // shorter, and that is what ends the loop once every batch has been read.
                        messagesRead += mFetchSize;
                    }

                    if (mIsLogEnabled[1]) {
                        getLogger().write(MN,
                                "MESSAGECOUNT {" + inboxMessageCount
                                        + "} START {" + start + "} END {" + end
                                        + "}", Logger.STATEMENT);
                    }
                }
            }

            // Determine which arrayList to return
            if (returnList.isEmpty()) {
                // An empty list becomes null, which tells the caller there is nothing to process.
                if (mIsLogEnabled[1]) {
                    getLogger().write(MN, "Message list is empty", Logger.STATEMENT);
                }

                // Make sure the return is a null
                return null;
            }

            if (mIsLogEnabled[1]) {
                getLogger().write(MN, "Returning with ["
                                + returnList.size() + "] messages", Logger.STATEMENT);
            }

            return returnList;
        }
        if (mIsLogEnabled[5]) {
            getLogger().write(MN, "Connection to the INBOX has been lost",
                    Logger.ERROR);
        }
        connectionLost();
        throw new ProcessorException("Connection to the INBOX has been lost");
    }


    /**
     * Open a connection to the mail server.
     */
    @Override
    protected void open() throws ProcessorException {
        // Connect sequence: a socket probe of mServerName and mServerPort within mInTimeout, then
        // a store reconnect if its monitor reports it down, then an inbox open if its monitor
        // reports it closed. Each step is skipped when its monitor already reports connected, so
        // repeated calls do little.
        String MN = CLASS_PREFIX + "open()";
        int attemptCount = 1;

        // A failed probe aborts before any JavaMail call, so an unreachable server leaves the
        // store and its monitor untouched.
        if (!ValidationUtils.isSocketConnectable(mServerName, mServerPort, mInTimeout)) {
            throw new ProcessorException("Unable to establish a network connection to {" 
                    + mServerName + "," + mServerPort + "}");
        }

        if (mStoreMonitor.isConnected()) {
            /*
             * Theoretically, if the store is connected, there is a connection
             * to the server.
             */
            if (mIsLogEnabled[1]) {
                getLogger().write(MN, "Store is already connected", Logger.STATEMENT);
            }

        } else {
            // Not connected to the mail store, try to reconnect.
            int maxTries = 3;
            // INBOUND_CONNECTION_RETRY_COUNT defaults to 3, and without a component the default of
            // 3 is kept. A non-numeric value throws NumberFormatException from new Integer.
            if (getComponent() != null) {
                maxTries = new Integer(getComponent().getParameters().getProperty(
                        "INBOUND_CONNECTION_RETRY_COUNT", "3")).intValue();
            }

            if (mIsLogEnabled[1]) {
                getLogger().write(MN, "Connecting to store.", Logger.STATEMENT);
            }

            // Retry trace with maxTries 3: the first connect is attempt 1, and the loop then makes
            // attempts 2, 3 and 4, sleeping 999 ms after each failure. Attempts 3 and 4 also call
            // openNewConnection because attemptCount has reached maxTries, so the next try uses
            // the fresh store it creates. The loop exits on the first success. After a final
            // failure no exception is raised here, and the inbox step decides the outcome.
            if (mStore == null || !IMAPUtils.connectToStore(mStore, mInTimeout)) {
                /*
                 * Retry with a short pause between attempts, opening a new
                 * connection once the retry count is reached.
                 */
                getLogger().write(MN, 
                      "Unable to connect to mail store at attemt #" + attemptCount, Logger.UNEXPECTED);
                while (attemptCount <= maxTries) {
                    attemptCount++;
                    if (!IMAPUtils.connectToStore(mStore, mInTimeout)) {
                        getLogger().write(MN, 
                            "Unable to connect to mail store at attemt #" + attemptCount, 
                            Logger.UNEXPECTED);
                        if (attemptCount >= maxTries) {
                            // in addition to attempting to reconnect, also close and reopen the connection again
                            getLogger().write(MN, 
                                    "Opening a new connection", 
                                    Logger.UNEXPECTED);
                            openNewConnection();
                        }
                        try {
                            Thread.sleep(999);
                        } catch (InterruptedException e) {
                            getLogger().write(MN, 
                                            "Interrupted Exception while opening the connection", 
                                            Logger.EXCEPTION);
                        }
                    } else {
                        getLogger().write(MN, "Connected to store at attemt #" + attemptCount, Logger.UNEXPECTED);
                        break;
                    }

                }
            }
        }

        // During initInbound the inbox is not attached yet; a connected store is all it needs.
        if (mInboxMonitor == null && mStore != null && mStore.isConnected()) {
            return;
        }

        // Attempt to open the inbox.
        if (mInboxMonitor != null && mInboxMonitor.isConnected()) {

            if (mIsLogEnabled[1]) {
                getLogger().write(MN, "Inbox is already open", Logger.STATEMENT);
            }

            // The inbox is already open.
        } else if (mInbox != null) {
            /*
             * Theoretically, if the inbox is closed, there is no connection
             * to the server.
             */
            if (!IMAPUtils.openFolder(mInbox, Folder.READ_WRITE, mInTimeout)) {
                throw new ProcessorException("Unable to open folder -> " + mInboxName);
            }
        } else {
            getLogger().write(MN, "Inbox is NULL", Logger.UNEXPECTED);
            throw new ProcessorException("Inbox is NULL");
        }
    }

    /**
     * Close connections to the mail store and inbox, retrying up to
     * MAX_RETRY_COUNT_TO_CLOSE_CONNECTION times.
     */
    @Override
    protected void close() throws ProcessorException {
        // Close sequence: a socket probe, an inbox close with optional expunge, a store close,
        // then clearing of the ERR ignore list. The inbox and store steps follow the same pattern:
        // one close, then up to MAX_RETRY_COUNT_TO_CLOSE_CONNECTION retries with 999 ms pauses,
        // then setStoreAsDisconnected and a ProcessorException if still open.
        String MN = CLASS_PREFIX + "close()";
        int inbox_RetryCount = 0;
        int store_RetryCount = 0;

        if (mIsLogEnabled[1]) {
            getLogger().write(MN, "Closing connection", Logger.STATEMENT);
        }

        // As in open, an unreachable server aborts at once, before the inbox is closed or the ERR
        // ignore list is cleared.
        if (!ValidationUtils.isSocketConnectable(mServerName, mServerPort, mInTimeout)) {
            throw new ProcessorException("Unable to establish a network connection to {" 
                    + mServerName + "," + mServerPort + "}");
        }

        if (mInbox == null) {
            getLogger().write(MN, "Inbox is NULL", Logger.UNEXPECTED);
        }

        if (mStore == null) {
            getLogger().write(MN, "Store is NULL", Logger.UNEXPECTED);
        }

        // Defaults to 1, so by default one retry follows the first close attempt. Unlike in open,
        // getComponent is used here without a null check.
        int retryCloseConnection = new Integer(getComponent().getParameters().getProperty("MAX_RETRY_COUNT_TO_CLOSE_CONNECTION", "1")).intValue();

        if (mInbox != null && mInboxMonitor.isConnected()) {

            // mExpungeOnClose, from EXPUNGE_ON_CLOSE, decides whether messages flagged DELETED by
            // moveMessage are removed when the folder closes. When the close fails, the monitor
            // flag is cleared, so the retry loop then depends on mInbox.isOpen alone.
            if (!IMAPUtils.closeFolder(mInbox, mExpungeOnClose, mInTimeout)) {
                getLogger().write(MN, "Unable to close folder", Logger.ERROR);
                mInboxMonitor.setConnected(false);
            }
            try {
                if (mInboxMonitor.isConnected() || mInbox.isOpen()) {
                    getLogger().write(MN, "Inbox is not closed yet, attemptting [" 
                                                + retryCloseConnection + "] times to close it", Logger.STATEMENT);
                    // Trace with the default of 1: the loop runs once, closes again and sleeps 999
                    // ms. If the folder still reports open, both monitors are cleared and close
                    // fails with a ProcessorException.
                    while (inbox_RetryCount < retryCloseConnection) {
                        inbox_RetryCount++;
                        if (mInboxMonitor.isConnected() || mInbox.isOpen()) {
                            if (!IMAPUtils.closeFolder(mInbox, mExpungeOnClose, mInTimeout)) {
                                getLogger().write(MN, "Unable to close folder, at ->[" + inbox_RetryCount + "] attempt", Logger.ERROR);
                            }
                            Thread.currentThread().sleep(999);
                        } else {
                            break;
                        }
                    }
                    if (mInboxMonitor.isConnected() || mInbox.isOpen()) {
                        // Inbox folder is still Open, throw Processor exception
                        setStoreAsDisconnected();
                        throw new ProcessorException("Unable to close Inbox folder");

                    } else {
                        getLogger().write(MN, "Inbox Folder has been Closed, at ->[" + inbox_RetryCount + "] attempt", Logger.STATEMENT);
                    }
                }

            } catch (IllegalStateException e) {
                // An IllegalStateException or an interrupt during the inbox retries is only
                // logged, and the method goes on to close the store.
                getLogger().write(MN, "Current State of Inbox folder is not valid", Logger.EXCEPTION);
            
            } catch (InterruptedException e) {
                getLogger().write(MN, "Interrupted Exception during close inbox operation", Logger.EXCEPTION);
            }

        } else {
            getLogger().write(MN, "Folder is already closed", Logger.STATEMENT);
        }

        if (mStore != null && mStoreMonitor.isConnected()) {
            // Same retry scheme for the store. A failed first closeStore clears the store monitor,
            // so the later checks depend on Store.isConnected.
            if (!IMAPUtils.closeStore(mStore, mInTimeout)) {
                getLogger().write(MN, "Unable to close connection to store", Logger.ERROR);
                mStoreMonitor.setConnected(false);
            }
            if (mStoreMonitor.isConnected() || mStore.isConnected()) {
                getLogger()
                        .write(MN,
                                "Store is not closed yet, attemptting ["
                                        + retryCloseConnection + "] times to close it",
                                Logger.STATEMENT);
                while (store_RetryCount < retryCloseConnection) {
                    store_RetryCount++;
                    if (mStoreMonitor.isConnected() || mStore.isConnected()) {
                        if (!IMAPUtils.closeStore(mStore, mInTimeout)) {
                            getLogger().write(
                                MN,
                                "Unable to close connection to Store, at ->["
                                        + store_RetryCount
                                        + "] attempt", Logger.ERROR);
                        }
                        try {
                            Thread.currentThread().sleep(999);
                        } catch (InterruptedException e) {
                            // An interrupted pause is logged and the retry loop continues.
                            getLogger().write(MN,
                                            "Interrupted Exception during close Store operation",
                                            Logger.EXCEPTION);
                        }
                    } else {
                        break;
                    }
                }
                if (mStoreMonitor.isConnected() || mStore.isConnected()) {
                    // Store is still connected, throw Processor exception
                    setStoreAsDisconnected();
                    throw new ProcessorException("Unable to close Store");
                } else {
                    getLogger()
                            .write(MN,
                                    "Store has been Closed, at ->["
                                            + store_RetryCount
                                            + "] attempt", Logger.STATEMENT);
                }
            }
        } else {
           getLogger().write(MN, "Connection to Store is closed", Logger.ERROR);
        }

        // The error ignore list is cleared each time the connection is closed.
        mIgnoreList.clear("ERR:" + getNodeName());
    }


    /**
     * Reopens the connection to the email server: creates a new session and
     * store, connects to it with retries and attaches the folders again.
     */
    protected void openNewConnection() throws ProcessorException {
        // open calls this method when repeated connects fail. It builds a fresh Session and Store
        // from the existing mMailProperties, reconnects with its own retries, and attaches new
        // monitors and the three folder names again. It does not open the inbox, which open does
        // afterwards.
        String MN = CLASS_PREFIX + "openNewConnection";

        String mailDebug;
        int attemptCount = 1;

        String propValue;
        
        Properties properties;

        properties = getComponent().getParameters();

        getLogger().write(MN, "Begin", Logger.STATEMENT);

        MailerAuthenticator auth = new MailerAuthenticator(getWorkflowContext().getJDBCConnection(), mMailProperties,
                getLogger());

        // Get connection parameters.
        mailDebug = properties.getProperty("DEBUG_MAIL_SESSION", "N");
        // Because mMailProperties is reused, any From and reply-to values written by refresh are
        // part of the new session.
        mSession = Session.getInstance(mMailProperties, auth);

        mSession.setDebug(mailDebug.equals("Y"));

        try {
            getLogger().write(MN, "Setting up IMAP properties", Logger.EXCEPTION);

            // Open connection to the mail server
            mStore = mSession.getStore();

            if (mStore != null) {
                // Make sure connections to the store are monitored
                getLogger().write(MN, "Store is not null, removing the Store Monitor", Logger.STATEMENT);
                // The old monitor is removed from the new store object and a new ConnectionMonitor
                // replaces it, so the flags start fresh and events from the old store no longer
                // reach mStoreMonitor.
                mStore.removeConnectionListener(mStoreMonitor);
                mStoreMonitor = new ConnectionMonitor("Store");
                mStore.addConnectionListener(mStoreMonitor);

                int maxTries = 3;

                maxTries = new Integer(getComponent().getParameters().getProperty(
                        "INBOUND_CONNECTION_RETRY_COUNT", "3")).intValue();

                // Retry trace with the default of 3: attempts 1, 2 and 3, with 999 ms sleeps
                // between them. A failure on attempt 3 throws, and the catch below rewraps that
                // ProcessorException as one about opening a new connection.
                while (attemptCount <= maxTries) {
                    if (IMAPUtils.connectToStore(mStore, mInTimeout)) {
                        getLogger().write(MN, "Connected to store with attemt #" + attemptCount, Logger.UNEXPECTED);
                        break;
                    }

                    getLogger().write(MN, "Unable to connect to the email store when opening the new connection at " + "attempt #" + attemptCount, Logger.UNEXPECTED);
                    if (attemptCount < maxTries) {
                        attemptCount++;
                        Thread.currentThread().sleep(999);
                    } else {
                        throw new ProcessorException("Unable to connect to the email store while opening new connection");
                    }
                }

                // Obtain a connection to the Inbox.
                propValue = properties.getProperty("INBOX");
                // Folder names are resolved again against the new store, so a change in the INBOX,
                // PROCESS or DISCARD parameters takes effect here.
                mInboxName = IMAPUtils.matchFolderName(mStore, propValue);

                getLogger().write(MN, "Inbox -> " + mInboxName, Logger.EXCEPTION);
                if (mIsLogEnabled[1]) {
                    getLogger().write(MN, "Attaching inbox -> " + mInboxName, Logger.STATEMENT);
                }
                mInbox = mStore.getFolder(mInboxName);
                if (mInbox != null) {
                    // Listen to connection events for the Inbox
                    getLogger().write(MN, "Inbox is not null, removing the Inbox Monitor", Logger.STATEMENT);
                    // Same listener swap as for the store, on the newly obtained inbox Folder
                    // object.
                    mInbox.removeConnectionListener(mInboxMonitor);
                    mInboxMonitor = new ConnectionMonitor(mInboxName);
                    mInbox.addConnectionListener(mInboxMonitor);
                } else {
                    getLogger().write(MN, "mInbox is null!", Logger.UNEXPECTED);
                    throw new ProcessorException("mInbox is null!");
                }

                // Obtain the processed folder's name.
                propValue = properties.getProperty("PROCESS");
                mProcessFolderName = IMAPUtils.matchFolderName(mStore, propValue);
                getLogger().write(MN, "Process folder -> " + mProcessFolderName, Logger.EXCEPTION);

                // Obtain the discard folder's name.
                propValue = properties.getProperty("DISCARD");
                mDiscardFolderName = IMAPUtils.matchFolderName(mStore, propValue);
                getLogger().write(MN, "Discard Folder -> " + mDiscardFolderName, Logger.EXCEPTION);
            } else {
                getLogger().write(MN, "mStore is null!", Logger.UNEXPECTED);
                throw new ProcessorException("mStore is null!");
            }

            getLogger().write(MN, "End", Logger.STATEMENT);
        } catch (InterruptedException e) {
            // An interrupt during a retry sleep is logged and the method returns normally, leaving
            // the inbox object and folder names as they were before this call.
            getLogger().write(MN, "Interrupted Exception while opening new connection", Logger.EXCEPTION);
        } catch (Exception e) {
            getLogger().write(MN, "Exception occurred while opening new connection -> " + e.toString(), Logger.UNEXPECTED);
            throw new ProcessorException("Exception while opening new connection -> " + e.toString());
        }
    }


    /**
     * Closes all open connections to the email stores and folders during
     * shutdown.
     */
    @Override
    protected void release() {
        // Shutdown cleanup: the parsers, the two JDBC statements and both connection listeners are
        // released, and the fields are set to null. A SQLException from the NID parser or from
        // either statement skips the rest of that try, and the finally block still clears both
        // statement fields. The store and the inbox are dropped without being closed in this
        // method.
        try {
            if (mNidParser != null) {
                mNidParser.release();
                mNidParser = null;
            }

            if (mStatement != null) {
                mStatement.close();
            }

            if (mIsNtfOpenStmt != null) {
                mIsNtfOpenStmt.close();
            }
        } catch (SQLException e) {
            // Ignore.
        } finally {
            mStatement = null;
            mIsNtfOpenStmt = null;
        }

        // Each parser is released only if present and is then set to null, so a second release
        // call does nothing for it.
        if (mTemplateParser != null) {
            mTemplateParser.release();
            mTemplateParser = null;
        }
        if (mDirectParser != null) {
            mDirectParser.release();
            mDirectParser = null;
        }
        if (mAlertParser != null) {
            mAlertParser.release();
            mAlertParser = null;
        }

        // Remove connection listeners
        if (mStore != null && mStoreMonitor != null) {
            // Listeners are removed before the references are cleared, since once mStore or mInbox
            // is null there is no way to detach them.
            mStore.removeConnectionListener(mStoreMonitor);
        }
        mStoreMonitor = null;

        if (mInbox != null && mInboxMonitor != null) {
            mInbox.removeConnectionListener(mInboxMonitor);
        }
        mInboxMonitor = null;

        mInbox = null;
        mStore = null;
    }


    /**
     * Refresh the property values.
     *
     * @exception ProcessorException
     */
    @Override
    protected void refresh() throws ProcessorException {
        // Rereads the component parameters into processor fields. ALLOW_FORWARDED_RESPONSE,
        // EXPUNGE_ON_CLOSE and RESET_NLS match Y in any case, while AUTOCLOSE_FYI and
        // SEND_UNSOLICITED_WARNING need an upper-case Y, so a value of y turns those two off.
        String MN = CLASS_PREFIX + "refresh()";
        if (mIsLogEnabled == null) {
            // Only need to get this once.
            mIsLogEnabled = getLogger().getLogEnabledState();
        }

        Properties properties =  getComponent().getParameters();

        mAllowForwarded = properties.getProperty("ALLOW_FORWARDED_RESPONSE").equalsIgnoreCase("Y");
        mExpungeOnClose = properties.getProperty("EXPUNGE_ON_CLOSE").equalsIgnoreCase("Y");
        // PROCESS and DISCARD are stored here as given; initInbound and openNewConnection replace
        // them with names resolved against the store.
        mProcessFolderName = properties.getProperty("PROCESS");
        mDiscardFolderName = properties.getProperty("DISCARD");
        mResetNls = properties.getProperty("RESET_NLS").equalsIgnoreCase("Y");
        mWarningTemplate = properties.getProperty("WARNING");
        mMoreInfoAnsweredTemplate = properties.getProperty("MORE_INFO_ANSWERED");
        mTestAddress = properties.getProperty("TEST_ADDRESS");
        mAutocloseFyi = properties.getProperty("AUTOCLOSE_FYI").equals("Y");
        // A missing or non-numeric INBOUND_FETCH_SIZE throws NumberFormatException straight out of
        // refresh, whereas initInbound wraps the same failure in a ProcessorException.
        mFetchSize = Integer.parseInt(properties.getProperty("INBOUND_FETCH_SIZE"));

        mFrom = properties.getProperty("FROM");
        mReplyTo = properties.getProperty("REPLYTO");
        mSendUnsolicitedWarning = properties.getProperty("SEND_UNSOLICITED_WARNING").equals("Y");
        try {
			// The From address combines FROM and REPLYTO through MailerUtils.getFromAddress, using
			// the session encoding mSessionIANA. An encoding that cannot be used becomes a
			// ProcessorException.
			mFromAddr = MailerUtils.getFromAddress(mFrom, mReplyTo,
					mSessionIANA);
        }
        catch (UnsupportedEncodingException e)
        {
            getLogger().write(MN, "Unable to set the personal name {"
                        + mFrom + "} using encoding {" + mSessionIANA + "}", Logger.UNEXPECTED);
            throw new ProcessorException("Unable to set the personal name {" + mFrom + "} using encoding {" + mSessionIANA + "} -> " + e.toString());
        }
        mReplyToAddr = new InternetAddress();
        mReplyToAddr.setAddress(mReplyTo);
        // The new addresses are written into mMailProperties, which openNewConnection reuses for
        // its session.
        mMailProperties.put("mail.from", mFromAddr.toString());
        mMailProperties.put("mail.smtp.user", mReplyToAddr.toString());

        // Only the inbound session's debug flag follows DEBUG_MAIL_SESSION here; mOutboundSession
        // keeps the setting made in initInbound.
        mSession.setDebug(properties.getProperty("DEBUG_MAIL_SESSION", "N").equals("Y"));
    }

    /**
     * Attempts to obtain a message'd UID header. This method should be used to
     * ensure a UID is obtained or dynamically generated.
     * @param message
     * @return UID
     * @exception MessagingException 
     */
    public final String obtainUid(Message message) 
            throws MessagingException {

        // ID lookup order, traced: the first value of X-UID if present, else of Message-ID, else
        // of References. getHeader returns null when a header is absent, which moves the lookup to
        // the next header. When none of them exists, the ID is built from the folder UID and the
        // received date.
        String MN = CLASS_PREFIX + "obtainUid(Folder, Message)";
        String[] ids = null; //Message Id 
        String curUid;
        Date msgDate;

        // Attempt to obtain from X-UID header
        ids = message.getHeader("X-UID");
        
        // Otherwise attempt to obtain from MESSAGE-ID header
        if (ids == null) {
            ids = message.getHeader("Message-ID");
        }
        
        // Otherwise attempt to obtain from REFERENCES header
        if (ids == null) {
            ids = message.getHeader("References");
        }
        if (ids == null) {

            // Last attempt is to construct from message data
            long id = 0;
            try {
                // The cast relies on mInbox implementing UIDFolder. For a message outside the
                // folder, such as the copy made in processSingleMessage, the catch takes the
                // NoSuchElementException and uses the message's hash code instead.
                id = ((UIDFolder) mInbox).getUID(message);
            } catch (NoSuchElementException e) {
                // If this happens, we'll need to create a unique UID to fill it in when necessary
                if (mIsLogEnabled[1]) {
                    getLogger().write(MN,"Message is not actually attached to a folder",
                                    Logger.STATEMENT);
                }
                id = message.hashCode();
            }
            // A missing received date falls back to mUIDDate. Worked case: UID 42 with a date
            // string containing spaces and colons yields 42- followed by the date text with every
            // space and colon turned into a hyphen, so a time of 10:15:00 appears as 10-15-00.
            msgDate = message.getReceivedDate();
            if (msgDate == null) {
                msgDate = mUIDDate;
            }

            curUid = String.valueOf(id) + "-" + msgDate.toString();
            curUid = curUid.replace(' ', '-').replace(':', '-');
            if (mIsLogEnabled[1]) {
                getLogger().write(MN,"No UID header found. Using {" + curUid + "}", Logger.STATEMENT);
            }
        } else {
            if (mIsLogEnabled[1]) {
                getLogger().write(MN,"Message UID [" + ids[0] + "]", Logger.STATEMENT);
            }
            // Only the first value of a repeated header is used.
            curUid = ids[0];
        }

        return curUid;
    }

    /**
     * Moves the given message to the given folder.
     *
     * @param message
     *            Message to be moved.
     * @param toFolderName
     *            Folder to move message to.
     * @exception ProcessorException
     */
    @Override
    protected void moveMessage(Message message, String toFolderName) 
            throws ProcessorException {
	
        // A move is a copy followed by a flag: the message is copied into the target folder and
        // the original is marked DELETED in its source folder, where it stays until an expunge,
        // such as close with EXPUNGE_ON_CLOSE. A MessagingException or IllegalStateException marks
        // the connection lost before the ProcessorException is thrown.
        String MN = CLASS_PREFIX + "moveMessage(Message, String)";

        String msgUid = null;
        Folder oFolder;
        Folder fromFolder;

        if (mIsLogEnabled[4]) {

            getLogger().write(MN, "Moving message to " + toFolderName, Logger.STATEMENT);
        }

        // The store monitor is checked first, so a connection already known to be lost fails at
        // once without any folder call.
        if (!mStoreMonitor.isConnected()) {
            if (mIsLogEnabled[6]) {
                getLogger().write(MN, "Connection to Store is lost. Reconnecting to store.",
                                Logger.UNEXPECTED);
            }
            setStoreAsDisconnected();
            throw new ProcessorException("Connection to Store is lost. Reconnecting to store.");       
	    
		}

	    // The UID is fetched only for logging, when index 1 or 4 is on. A failure leaves it null
	    // instead of stopping the move.
	    if (mIsLogEnabled[1] || mIsLogEnabled[4]) {

            try {

                msgUid = obtainUid(message);
            } catch (MessagingException e) {
                msgUid = null;
                getLogger().write(MN, "MessagingException when obtaining message UID -> " 
                			+ e.toString(), Logger.ERROR);
                }
            }
            if (mIsLogEnabled[1]) {
                getLogger().write(MN,
                              "Moving message UID {"
                              + msgUid + "} to "
                              + toFolderName,
                              Logger.STATEMENT);
            }

        if (toFolderName == null || toFolderName == "") {
            getLogger().write(MN, "To folder is NULL. Not performing move", Logger.ERROR);
            throw new ProcessorException("To folder is NULL. Not performing move");

        } else { // move
            try {

                // The target folder must exist on the server and the source folder must be open.
                // Both are checked before any change, so a failure here leaves the message where
                // it was.
                oFolder = mStore.getFolder(toFolderName);
                fromFolder = message.getFolder();

                if (oFolder == null || !oFolder.exists()) {
                    throw new ProcessorException("No folder exists");

                } else if (!fromFolder.isOpen()) {
                    getLogger().write(MN,
                            "Source folder {" + fromFolder.getFullName()
                            + "} is not open.", Logger.ERROR);
                    throw new ProcessorException("Source folder {"
                            + fromFolder.getFullName() + "} is not open.");

                } else {

                    // Copy the message, then flag the original as deleted.
                    fromFolder.copyMessages(new Message[] { message }, oFolder);
                    // The copy comes before the DELETED flag, so a failure between the two leaves
                    // the message in both folders rather than in neither.
                    fromFolder.setFlags(new Message[] { message }, new Flags(
                            Flags.Flag.DELETED), true);

                    }
            
                }
            catch (IllegalStateException e) {
                getLogger()
                        .write(MN,
                                "Unable to move message {" + msgUid + "} -> "
                                        + e.toString(), Logger.UNEXPECTED);
                setStoreAsDisconnected();
                throw new ProcessorException("Unable to move message {"
                        + msgUid + "} -> " + e.toString());

            } catch (MessagingException e) {
                getLogger()
                        .write(MN,
                                "Unable to move message {" + msgUid + "} -> "
                                        + e.toString(), Logger.UNEXPECTED);
                setStoreAsDisconnected();
                throw new ProcessorException("Unable to move message {"
                        + msgUid + "} -> " + e.toString());

            }

            if (mIsLogEnabled[4]) {
                getLogger().write(MN,
                        "Message {" + msgUid + "} was successfully moved to "
                                + toFolderName, Logger.EXCEPTION);
            }
        }

    }

    /**
     * Simple method that mediates connection failures to the email servers.
     */
    protected void setStoreAsDisconnected() {

        // Clears both monitor flags, so readNewMessages, open and moveMessage see the connection
        // as down, then calls the inherited connectionLost. Both monitors must already exist.
        mInboxMonitor.setConnected(false);
        mStoreMonitor.setConnected(false);
        connectionLost();
    }

   /**
     * Updates the connection status as necessary, when dealing with various
     * kinds of Exceptions
     * @param      e
     *
     */
     @Override
     protected void handleExceptions(Exception e)
     {
          // A MessagingException or an IllegalStateException marks the connection lost; any other
          // exception type is ignored here.
          if (e instanceof javax.mail.MessagingException)
          {
                setStoreAsDisconnected();
          }
          else if (e instanceof java.lang.IllegalStateException)
          {
                setStoreAsDisconnected();
          }
     }

     /**
     * This method prepares and sends an email message to return when the
     * system doesn't know what to do with an incoming mail message
     *
     * @param parser
     *            The parser holding the email message delivered to the system.
     */
    @Override
    protected boolean sendUnsolicitedEmail(EmailParser parser)
    			throws ProcessorException {
    	
        // Builds the warning reply on mOutboundSession, with getFromAddr as the From address.
        // Returns true after Transport.send and false on an unsupported encoding. On any
        // MessagingException or IOException, SMTP failures included, it marks the connection lost
        // and throws.
        String MN = "sendUnsolicitedEmail";
		Message message = parser.getMessage();

        try
        {
            Address[] oAddress = null;

            try
            {
                // oAddress is used only in the log line below; an unparsable From is logged and
                // leaves it null.
                oAddress = message.getFrom();
            } catch (AddressException e) {
                getLogger().write(MN, "Problem getting From value -> " + e.toString(), Logger.UNEXPECTED);
            }
            
        	
			String language = null;
            String contentType = parser.getContentType();
            language = MIMEUtils.getEncoding(contentType);
            String baseType = MIMEUtils.getBaseType(contentType);
            
            // Per javax.mail.internet.MimeMessage javadoc, there ought to be a Session parameter on constructor
            Session session = mOutboundSession;
            MimeMessage oMsg = new MimeMessage(session);
            String ENCODING = language;
            
            // The charset named in the incoming content type is mapped by mNLSContext.mapCharset,
            // and the result is the encoding for both the body and the subject.
            ENCODING = mNLSContext.mapCharset(language, 10);
            
            MimeMessage tempMsg;
            // Example: an incoming text/html; charset=UTF-8 body has the base type text/html and
            // gets the HTML warning; text/plain or any other type gets the plain one.
            if ((baseType != null) && (baseType.equalsIgnoreCase("text/html"))) { 
            	tempMsg = MIMEUtils.handleContent(oMsg, getWarningHtmlBody(), baseType, ENCODING, mNLSContext);
            } else {
            	tempMsg = MIMEUtils.handleContent(oMsg, getWarningBody(), "text/plain", ENCODING, mNLSContext);
            }
            oMsg = tempMsg;
            
            oMsg.setSubject(getWarningSubject(), ENCODING);

            oMsg.setFrom(getFromAddr());

            Address[] rAddress = null;
            try
            {
                rAddress = oMsg.getFrom();
            } catch (AddressException e) {
                getLogger().write(MN, "Problem getting From value -> " + e.toString(), Logger.UNEXPECTED);
            }
            
            if (mIsLogEnabled[1]) {
                getLogger().write(MN, "Set FROM -> " + Mailer.formatAddresses(rAddress),
                                  Logger.STATEMENT);
            }

            if (mIsLogEnabled[4]) {
                getLogger().write(MN,
                                  "Preparing to send -> [" + oMsg.getSubject() + "] "+ Mailer.formatAddresses(oAddress),
                                  Logger.EXCEPTION);
            }

            Address[] mAddresses = null;
            // Recipient rule: when TEST_ADDRESS is unset, empty or NONE, the warning goes back to
            // the incoming sender. Any other value replaces the recipients with the test address
            // list, parsed non-strictly.
            if (mTestAddress == null || mTestAddress.equals("")  || mTestAddress.equals("NONE")) {
                try
                {
                    mAddresses = message.getFrom();
                } catch (AddressException e) {
                    getLogger().write(MN, "Problem getting From value -> " + e.toString(), Logger.UNEXPECTED);
                }
            } 
            else 
            {
            	// Test mode
                if (mIsLogEnabled[4]) {
                    getLogger().write(MN, "Substituting test address -> " + mTestAddress,
                                      Logger.EXCEPTION);
                }
                
                mAddresses = InternetAddress.parse(mTestAddress, false /* strict */);
            }

            // Unsolicited message will not retain the original UID
            oMsg.setSentDate(new Date());
            // Transport.send uses the message's own session, mOutboundSession, with its SMTP host,
            // port and authenticator. The addresses passed here take the place of the message's
            // recipient headers.
            Transport.send(oMsg, mAddresses);

            if (mIsLogEnabled[4]) {
                getLogger().write(MN, "Successfully sent -> [" +
                            oMsg.getSubject() + "] " + Mailer.formatAddresses(mAddresses),
                            Logger.EXCEPTION);
            }

	        return true;       
        }
        catch (MessagingException e)
        {
        	getLogger().write(MN, "Problem encounted when handling an unsolicited email -> "
        				+ e.getMessage(), Logger.ERROR);
            // An SMTP failure here also clears the inbound monitors, so the next open reconnects
            // the store.
            setStoreAsDisconnected();
            throw new ProcessorException("Problem encounted when handling an unsolicited email -> " + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            getLogger().write(MN, "Problem handling unsolicited message -> " 
            			+ e.toString(), Logger.ERROR);
            return false;
        } catch (IOException e) {
            getLogger().write(MN, "Problem encounted when handling an unsolicited email -> "
                    + e.toString(), Logger.UNEXPECTED);
            setStoreAsDisconnected();
            throw new ProcessorException("Problem encounted when handling an unsolicited email -> " + e.getMessage());     
        }
    }

 
    /**
     * This method prepares and sends an email message to return when the
     * system doesn't know what to do with an incoming mail message
     *
     * @param parser
     *            The parser holding the email message delivered to the system.
     *
     * This method is called in the case of a Request For More Info
     *  that has already been anwered i.e. they are responding to a
     *  more info request that has already been answered.
     */
    @Override
    protected boolean sendMoreInfoAnswered(EmailParser parser) throws ProcessorException {
        // Same construction and recipient rules as sendUnsolicitedEmail, with the
        // more-info-answered subject and bodies. The HTML test compares the whole content type
        // with text/html, so a value that carries parameters, such as a charset, selects the
        // plain-text body.
        String MN = "sendMoreInfoAnswered";
        
        String contentType = parser.getContentType();
        String charSet = null;
		Message message = parser.getMessage();
        
        try {
            Address[] oAddress = null;
            try
            {
                oAddress = message.getFrom();
            } catch (AddressException e) {
                getLogger().write(MN, "Problem getting From value -> " + e.toString(), Logger.UNEXPECTED);
            }

            // Per javax.mail.internet.MimeMessage javadoc, there ought to be a Session parameter on constructor
            Session session = mOutboundSession;
            MimeMessage oMsg = new MimeMessage(session);
            
            charSet = MIMEUtils.getEncoding(contentType);
            String ENCODING = charSet;
            // Charset mapping works as in sendUnsolicitedEmail, and the mapped name encodes both
            // the body and the subject.
            ENCODING = mNLSContext.mapCharset(charSet, 10);
                
            if ((contentType != null) && (contentType.equalsIgnoreCase("text/html"))) { 
            	oMsg = MIMEUtils.handleContent(oMsg, getMoreInfoAnsweredHtmlBody(), contentType, ENCODING, mNLSContext);
            } else {
            	oMsg = MIMEUtils.handleContent(oMsg, getMoreInfoAnsweredBody(), "text/plain", ENCODING, mNLSContext);
            }

            oMsg.setSubject(getMoreInfoAnsweredSubject(), ENCODING);

            oMsg.setFrom(getFromAddr());

            Address[] rAddress = null;
            try
            {
                rAddress = oMsg.getFrom();
            } catch (AddressException e) {
                getLogger().write(MN, "Problem getting From value -> " + e.toString(), Logger.UNEXPECTED);
            }

            if (mIsLogEnabled[1]) {
                getLogger().write(MN, "Set FROM -> " +
                                  Mailer.formatAddresses(rAddress), Logger.STATEMENT);
            }

            if (mIsLogEnabled[4]) {
                getLogger().write(MN,
                                  "Preparing to send -> [" + oMsg.getSubject() + "] " +
                                  Mailer.formatAddresses(oAddress), Logger.EXCEPTION);
            }

            Address[] mAddresses = null;
            // TEST_ADDRESS substitution works as in the unsolicited reply.
            if (mTestAddress == null || mTestAddress.equals("")  || mTestAddress.equals("NONE")) {
                try
                {
                    mAddresses = message.getFrom();
                } catch (AddressException e) {
                    getLogger().write(MN, "Problem getting From value -> " + e.toString(), Logger.UNEXPECTED);
                }
            } 
            else 
            {
            	// Test mode
                if (mIsLogEnabled[4]) {
                    getLogger().write(MN, "Substituting test address -> " + mTestAddress,
                                      Logger.EXCEPTION);
                }
                
                mAddresses = InternetAddress.parse(mTestAddress, false /* strict */);
            }

            // Rejected message will not retain the original UID
            oMsg.setSentDate(new Date());
            Transport.send(oMsg, mAddresses);

            if (mIsLogEnabled[4]) {
                getLogger().write(MN, "Successfully sent -> [" +
                            oMsg.getSubject() + "] " + Mailer.formatAddresses(mAddresses),Logger.EXCEPTION);
            }

            return true;
        }
        catch (UnsupportedEncodingException e)
        {
            // An unsupported encoding returns false to the caller without touching the connection
            // state; mail or I/O failures mark the connection lost and throw.
            getLogger().write(MN, "Problem handling Invalid Response message -> " + e.toString(), Logger.ERROR);
            return false;
        }
        catch (MessagingException e)
        {
        	getLogger().write(MN, "Problem encounted when handling an Invalid Response email -> "
        				+ e.getMessage(), Logger.ERROR);
            setStoreAsDisconnected();
            throw new ProcessorException("Problem encounted when handling an Invalid Response email -> " +
            			e.getMessage()); 	
        } catch (IOException e) {
            getLogger().write(MN, "Problem encounted when handling an Invalid Response email -> "
                    + e.toString(), Logger.UNEXPECTED);
            setStoreAsDisconnected();
            throw new ProcessorException("Problem encounted when handling an Invalid Response email -> "
                    + e.getMessage()); 

        }
    }

}
