/*
 * Reads workflow mail responses from a REST mail service and sends warning replies back through
 * the same service. initInbound builds the account URL and the auth token that the REST calls use,
 * and refresh loads the processing settings. readNewMessages pages through the inbox and collects
 * unread items that are not on the ignore list; processMessage then downloads each item as a MIME
 * message and hands it to processSingleMessage. That method runs the NID parser, picks a body
 * parser by module name and version, and routes the message to the database, to a warning reply,
 * to the ignore list, or to the process or discard folder. Folder moves go through moveMessage,
 * which reads the canonicalLink header that processMessage sets on each message, and sendEmail
 * posts outgoing replies as raw RFC 822 data.
 */
package oracle.apps.fnd.wf.mailer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.ProcessorException;
import oracle.apps.fnd.cp.gsc.SecurityUtils;
import oracle.apps.fnd.wf.common.MIMEUtils;

/**
*ONSInboundMessageHandler is the inbound message handler that reads, processes
*and answers emails through the ONS REST api.
*
**/
public class ONSInboundMessageHandler extends IMAPInboundProcessor
{

    public static final String  RCS_ID = "$Header: ONSInboundMessageHandler.java 120.0.12020000.6 2017/11/13 15:38:46 devuser noship $";
    /**
     * Holds the decrypted form of that parameter. It is set only after SecurityUtils.decrypt
     * succeeds, and it is also folded into notificationToken.
     */
    private String  inboundPassword; //INBOUND_PASSWORD
    /**
     * After initInbound this holds the full account URL (server plus /emailAccounts/ plus
     * account), not the raw parameter value. The inbox URL and the folder-move calls start from
     * it.
     */
    private String  inboundServer; //INBOUND_SERVER
    private String  account; //ACCOUNT
    /**
     * Holds the string "token=" followed by the decrypted password. Authorization headers send it
     * after the "X-OCNS-TOKEN " prefix, and the ONSMessageHandlerUtils calls receive it unchanged.
     */
    private String  notificationToken;
    private String  protocol;
    private String  host;
    /**
     * Kept as a string: the URL's explicit port, or the protocol's default port when the URL names
     * none.
     */
    private String  port;

    private final static String INBOX = "/folders/INBOX"; //INBOX url
    /**
     * Appended to the OUTBOUND_SERVER parameter in sendEmail to form the POST target for outgoing
     * replies.
     */
    public static final String EMAIL_OUTBOX = "/emailOutbox"; // emailOutbox url
    /**
     * Appended to the account URL to form the first inbox page request in readNewMessages.
     */
    private final static String MESSAGE = "/folders/INBOX/messages"; //Messages url

    /**
     * Must run before any REST call, because it sets inboundServer, notificationToken, protocol,
     * host and port, and the request methods below read them. Example: INBOUND_SERVER "S/" and "S"
     * with ACCOUNT "A" both give "S/emailAccounts/A".
     */
    @Override
    protected void initInbound() throws ProcessorException
    {
        // The stored password is encrypted. It is decrypted further down, using the inherited
        // conn.
        String password = parameters.getProperty("INBOUND_PASSWORD");
        inboundServer = parameters.getProperty("INBOUND_SERVER");
        account = parameters.getProperty("ACCOUNT");
        // Both branches yield server + "/emailAccounts/" + account. Only the slash before
        // emailAccounts is added conditionally, so a trailing slash on INBOUND_SERVER does not
        // produce "//". A null INBOUND_SERVER fails here with a NullPointerException.
        inboundServer = (inboundServer.endsWith("/") ? inboundServer +
                         "emailAccounts" + "/" + account :
                         inboundServer + "/" + "emailAccounts" + "/" +
                         account);

        try
        {
            inboundPassword =
                SecurityUtils.decrypt(conn, password);
            // The token format is "token=<password>". Request headers later add the "X-OCNS-TOKEN
            // " prefix in front of it.
            notificationToken = "token=" + inboundPassword;
        } catch (Exception e)
        {
            getLogger().write("initInbound",
                              "Unable to decrypt the Inbound password",
                              Logger.EXCEPTION);
            // Any decrypt failure, whatever its type, ends initialization with an unchecked
            // RuntimeException rather than the declared ProcessorException. Callers that catch
            // only ProcessorException do not see it.
            throw new RuntimeException("Failed : Unable to decrypt the password : ");
        }

        try
        {
            URL url = new URL(inboundServer);
            protocol = url.getProtocol();
            host = url.getHost();
            // URL.getPort returns -1 when the URL names no port, so the scheme's default is used
            // instead. For example, an https URL without a port gives "443", and one with ":8443"
            // gives "8443".
            port = String.valueOf(url.getPort() == -1 ? url.getDefaultPort() : url.getPort());
        } catch (MalformedURLException e)
        {
            // A malformed account URL is only logged. Protocol, host and port stay unset and
            // initialization finishes normally.
            getLogger().write("initInbound",
                              "Unable to retrieve protocol, host and port of the inbound server",
                              Logger.EXCEPTION);
        }
    }

    /*
      Purpose: Connect to ONS, read the INBOX pages through the REST api and
               collect the unread messages that are not on the ignore list.

      @returns : List containing details of the new messages.
    */
    @Override
    protected ArrayList<Object> readNewMessages()
    {
        String       messageUrl;
        ArrayList<Object>     arrMessages  = new ArrayList<Object>();
        int          fetchCount = 0;
        String       getMessageUrl = protocol+"://"+host+":"+port;
        // The first request targets the INBOX messages collection of the account. Later iterations
        // replace this URL with the next-page URL.
        messageUrl = inboundServer + MESSAGE;

        // Authorization value in the form "X-OCNS-TOKEN token=<password>", reused for every page
        // request in this call.
        String       authHeader = "X-OCNS-TOKEN " + notificationToken;
                
                //Condition to ensure number of messages reading, does not exceed the FETCH PARAMETERS
                while (fetchCount < mFetchSize)
                {
                    // Each iteration fetches one page. fetchCount is checked only before a page is
                    // fetched, so a single page can take the list past mFetchSize. Example: with
                    // mFetchSize 10 and a first page of 25 unread, non-ignored items, all 25 are
                    // returned and the loop stops. A fetch size of zero or less returns an empty
                    // list without any request.
                    ONSInboundMessage onsInboundObj =
                        ONSMessageHandlerUtils.fetchInboxMessages(messageUrl, authHeader, getLogger());
                    // Items are stored as ONSInboundMessage.Item objects in an Object list.
                    // processMessage casts the list back to that element type, so both methods
                    // depend on this element type.
                    for (ONSInboundMessage.Item item : onsInboundObj.getItems())
                    {
                        //Skip read messages and messages present on the ignore list
                        if (!item.getIsRead() &&
                            !mIgnoreList.inIgnoreList(mNodeName, item.getId()))
                        {
                            arrMessages.add(item);
                            fetchCount++;
                        }
                    }
                    // When the page reports more results, the loop follows its next link.
                    // Otherwise it stops, even if fewer than mFetchSize messages were collected.
                    if (onsInboundObj.isHasMore())
                    {
                        messageUrl = getMessageUrl + onsInboundObj.getNextLink();
                    } else
                    {
                        break;
                    }
                }
        return arrMessages;
    }

    /**
     * This method connects to ONS through REST and gets the message 
     * detail and creates a MIME message.
     *
     * @return MimeMessage MIME message.
     */
    private MimeMessage readMessage(String sourceLink)
    {
        MimeMessage mimeMessage = null;
        HttpURLConnection conn = null;
        try
        {
            String baseUrl = protocol + "://" + host + ":" + port;
            String messageUrl = baseUrl+sourceLink;
            URL url = new URL(messageUrl);
            conn = (HttpURLConnection)url.openConnection();
            conn.setRequestMethod("GET");

        } catch (Exception e)
        {
            getLogger().write("readMessage",
                              "Unable to connect to REST server",
                              Logger.EXCEPTION);
        }
        String                       authHeader = "X-OCNS-TOKEN " + notificationToken;
        conn.setDoOutput(true);
        conn.setDoInput(true);
        // This sends the same message/rfc822 content type and the same Authorization header form
        // that sendEmail sends. The header carries the token built in initInbound.
        conn.setRequestProperty("Content-Type", "message/rfc822; charset=\"UTF-8\"");
        conn.setRequestProperty("Authorization", authHeader);
        try
        {
            conn.connect();
            //get the response
            if (conn.getResponseCode() == 200)
            {
                // Only a 200 response is parsed. Any other status leaves mimeMessage null, and
                // processMessage logs such a message as unreadable and skips it.
                try
                {
                    // The response body is parsed as a raw RFC 822 message with a null Session, so
                    // the resulting message has no mail session attached.
                    mimeMessage = new MimeMessage(null, conn.getInputStream());
                } catch (MessagingException e)
                {
                    getLogger().write("readMessage",
                                      "Unable to convert string message to MIME message",
                                      Logger.EXCEPTION);
                }
            }
        }catch (IOException e)
        {
            getLogger().write("readMessage",
                              "Unable to connect to REST server",
                              Logger.EXCEPTION);
        }
        // Null is returned after any failure: a non-200 status, a parse error or an I/O error
        // while connecting or reading.
        return mimeMessage;
    }

    /* Purpose: Releases the Parsers and SQL Statements
    */
    @Override
    protected void release()
    {
        // Releases in a fixed order: first the NID parser, then both SQL statements, then the
        // template, direct and alert parsers. Each reference is set to null after release, so a
        // second call skips whatever is already gone.
        String meth = "release";

        try
        {
            // Release the NID Parser
            if (mNidParser != null)
            {
                mNidParser.release();
                mNidParser = null;
            }
            // Close and release the statements
            if (mStatement != null)
                mStatement.close();
            if (mIsNtfOpenStmt != null)
                mIsNtfOpenStmt.close();
        } catch (SQLException e)
        {
            // A close failure is logged and printed but not rethrown, so release goes on to the
            // template, direct and alert parsers.
            getLogger().write(meth, "Unable to close the SQL statement",
                              Logger.EXCEPTION);
            e.printStackTrace();

        } finally
        {
            // Cleared in finally, so both statement fields are null afterwards even when a close
            // threw.
            mStatement = null;
            mIsNtfOpenStmt = null;
        }

        // Release the Template Parser if there is one
        if (mTemplateParser != null)
        {
            mTemplateParser.release();
            mTemplateParser = null;
        }
        // Release the Direct Parser if there is one
        if (mDirectParser != null)
        {
            mDirectParser.release();
            mDirectParser = null;
        }
        // Release the Alert Parser if there is one
        if (mAlertParser != null)
        {
            mAlertParser.release();
            mAlertParser = null;
        }
    }


    /**
     * No mailbox session is opened here. readMessage and sendEmail each open their own HTTP
     * connection for a single request.
     */
    @Override
    protected void open() throws ProcessorException
    {
        //NO-OP        
    }


    /**
     * Nothing is held open between calls. The HTTP connections opened per request live only in
     * local variables.
     */
    @Override
    protected void close() throws ProcessorException
    {
        //NO-OP
   }

/* Purpose: Reads the component parameters into the handler's
    *          settings and sets up the From and Reply-To addresses.
    *
    * Throws: ProcessorException  Thrown if the personal name of the
    *                             From address cannot be set.
    */
    @Override
    protected void refresh() throws ProcessorException
    {
        String            meth = "refresh";

        // Cache the log state
        if (mIsLogEnabled == null)
            mIsLogEnabled = getLogger().getLogEnabledState();
        // The Y/N flags and INBOUND_FETCH_SIZE are dereferenced or parsed directly. Those
        // parameters must therefore be present, or refresh fails with an unchecked exception.
        Properties params = getComponent().getParameters();

        // ALLOW_FORWARDED_RESPONSE, EXPUNGE_ON_CLOSE and RESET_NLS compare with equalsIgnoreCase,
        // so "y" also counts as yes.
        mAllowForwarded =
                params.getProperty("ALLOW_FORWARDED_RESPONSE").equalsIgnoreCase("Y");
        mExpungeOnClose =
                params.getProperty("EXPUNGE_ON_CLOSE").equalsIgnoreCase("Y");
        mProcessFolderName = params.getProperty("PROCESS");
        mDiscardFolderName = params.getProperty("DISCARD");
        mResetNls = params.getProperty("RESET_NLS").equalsIgnoreCase("Y");
        mWarningTemplate = params.getProperty("WARNING");
        mMoreInfoAnsweredTemplate = params.getProperty("MORE_INFO_ANSWERED");
        mTestAddress = params.getProperty("TEST_ADDRESS");
        // AUTOCLOSE_FYI and SEND_UNSOLICITED_WARNING use case-sensitive equals, so only an
        // uppercase "Y" turns them on.
        mAutocloseFyi = params.getProperty("AUTOCLOSE_FYI").equals("Y");
        // Caps how many messages readNewMessages collects before it stops requesting pages. A
        // non-numeric value throws NumberFormatException.
        mFetchSize = Integer.parseInt(params.getProperty("INBOUND_FETCH_SIZE"));
        mFrom = params.getProperty("FROM");
        mReplyTo = params.getProperty("REPLYTO");
        mSendUnsolicitedWarning = params.getProperty("SEND_UNSOLICITED_WARNING").equals("Y");
        try
        {
            // MailerUtils builds the From address from FROM, REPLYTO and mSessionIANA. An
            // unsupported encoding is logged and turned into a ProcessorException, which stops
            // refresh before the reply-to address is set.
            mFromAddr = MailerUtils.getFromAddress(mFrom, mReplyTo, mSessionIANA);
        } catch (UnsupportedEncodingException e)
        {
            getLogger().write(meth,
                              "Unable to set the personal name {" + mFrom + "} " +
                              "using encoding {" +
                              mSessionIANA + "}", Logger.UNEXPECTED);
            throw new ProcessorException("Unable to set the personal name {" +
                                         mFrom + "} using encoding {" +
                                         mSessionIANA + "} -> " +
                                         e.toString());
        }
        //Set the REPLY-TO address.
        mReplyToAddr = new InternetAddress();
        // setAddress stores REPLYTO exactly as given, without parsing or validating it.
        mReplyToAddr.setAddress(mReplyTo);

        // Add the replyTo and EnvelopeFrom to props
        mMailProperties.put("mail.from", mFromAddr.toString());
        // mail.from above receives the formatted From address, and mail.smtp.user receives the
        // reply-to address as a string, both in the shared mail properties.
        mMailProperties.put("mail.smtp.user", mReplyToAddr.toString());
    }
    
    /**
     * @param list The message items that need to be processed
     */
    @Override
    protected void processMessage(Object list) throws ProcessorException{
        String uid;
        MimeMessage msg;
        // The unchecked cast depends on readNewMessages having filled the list only with
        // ONSInboundMessage.Item objects.
        for(ONSInboundMessage.Item item: (ArrayList<ONSInboundMessage.Item>)list){
            String sourceLink = item.getSourceLink();
            // Each item's message is downloaded on its own. A null result is logged and skipped,
            // and no move or mark-read call is made for that item.
            msg = readMessage(sourceLink);
            uid = item.getId();
            if (msg == null)
            {
                getLogger().write("processMessage",
                                  "Unable to read message {" + uid + "}, skipping it",
                                  Logger.ERROR);
                continue;
            }
            try
            {
                // The canonicalLink header carries the item's server location along with the
                // MimeMessage. moveMessage reads it back to mark, move and delete the message, so
                // it must be set before processSingleMessage runs.
                msg.setHeader("canonicalLink", item.getCanonicalLink());
                processSingleMessage(msg, uid);
            } catch (MessagingException e)
            {
                // A MessagingException on one item stops the loop, so the remaining items in the
                // list are not processed in this call.
                throw new ProcessorException("Problem handling message -> " +
                                         e.toString());
            }
        }
    }

    /**
     * Routes one downloaded message. The NID parser first extracts the module, notification id,
     * node name, version and responder; then a body parser is selected and run; finally the
     * response is stored, answered with a warning, ignored or discarded. Apart from the TAG paths
     * and the paths that throw, each outcome either moves the message or records its uid in the
     * ignore list.
     */
    private void processSingleMessage(MimeMessage msg,
                                      String uid) throws ProcessorException,
                                                         MessagingException
    {
        String meth = "processSingleMessage";
        EmailParser         parser = null;
        Address[]           myAddr = null;
        int                 nId = 0;
        int                 respVersion = 0;
        Object              msgObj = null;
        String              moduleName = null;
        int                 notificationId = 0;
        String              messageId = null;
        String              nodeName = null;
        int                 version = 0;
        String              fromAddress = null;
        String              step = null;

        /*-----------------------------------------------------------------------*
         * Get the MessageObj form the inbound message:
         * initialize the NID parser for each message.
         *-----------------------------------------------------------------------*/
        try
        {
            // step names the stage being run, so the IOException and MessagingException handlers
            // below can report where parsing failed.
            step = "NID parser intialization";
            // The NID parser is shared across messages, so it is reset before each one.
            mNidParser.initialize();

            step = "Writing to NID parser";
            mNidParser.parseForNid(msg);
            moduleName = mNidParser.getModuleName();
            notificationId = mNidParser.getNid();
            messageId = mNidParser.getIdString();
            nodeName = mNidParser.getNodeName();
            version = mNidParser.getVersion();
            fromAddress = mNidParser.getResponderAddress();
            String taskTag = mNidParser.getPatternAction();

            step = "Analyzing parser results";
            /*-----------------------------------------------------------------------*
             * If the pattern parser has detected a TAG pattern, we must bypass the
             * parser designated for the mail message. The Tag pattern has precedence
             * over standard mail processing. If the pattern is recognized, it is
             * handled here, and we completed processing.
             *-----------------------------------------------------------------------*/

            if (taskTag != null)
            {
                // TAG pattern matched, bypass normal processing
                if (mIsLogEnabled[1])
                {
                    getLogger().write(meth,
                                      "The TAG pattern matched in the message <TAG>: " +
                                      taskTag, Logger.STATEMENT);
                }
                try
                {
                    // The inherited conn is passed along with the node, tag, notification id,
                    // version, uid, message and responder. Only a MessagingException is caught
                    // here; it is logged as a SEEN-flag failure and rethrown.
                    performTagAction(nodeName, taskTag, notificationId,
                                     conn, version, uid,
                                     msg, fromAddress);
                    return; // <<< Terminates the method is TAG was recognized
                } catch (MessagingException me)
                {
                    getLogger().write(meth,
                                      "Unable to set the SEEN flag on message {" +
                                      uid + "} -> " + me.toString(),
                                      Logger.UNEXPECTED);
                    throw me;
                }
            }

            // Choose the proper parser, depending upon the message source
            // MESSAGES
            if (moduleName == null || moduleName.equals("NID"))
            {
                // Select the correct parser
                if (mNidParser.getVersion() == 2)
                {
                    if (mIsLogEnabled[1])
                        getLogger().write(meth,
                                              "Selecting the Direct email parser",
                                              Logger.STATEMENT);
                    // NID messages whose NID parser version is 2 go to the direct parser. Any
                    // other version uses the templated parser.
                    parser = mDirectParser;
                } else
                {
                    if (mIsLogEnabled[1])
                        getLogger().write(meth,
                                              "Selecting the Templated email parser",
                                              Logger.STATEMENT);
                    parser = mTemplateParser;
                }
            }
            // ALERTS ...
            else if (moduleName.equals("ALR"))
            {
                // The ALR module selects the alert parser, whatever the version.
                parser = mAlertParser;
            } else // no match for the module name
            {
                /*---------------------------------------------------------------*
                 * Since we cannot identify the source module, we will revert to
                 * parsing with the default parser.
                 *---------------------------------------------------------------*/
                if (mIsLogEnabled[1])
                    getLogger().write(meth, "Module {" + moduleName +
                                          "} is not recognized. " + "Using {" +
                                          mTemplateParser.getClass().getName() +
                                          "}",
                                          Logger.STATEMENT);
                // An unknown module falls back to the templated parser, but moduleName keeps its
                // value. The decision stage below therefore still treats such a message as
                // unsolicited.
                parser = mTemplateParser;
            }

            // prepareParser must run before parseEmail, because it hands the parser the message
            // together with the NID parser's results.
            step = "Preparing parser";
            // Initialize the parser for this email
            parser.prepareParser(msg, mNidParser);

            step = "Parsing email";
            parser.parseEmail();
        } catch (IOException ioe)
        {
            // I/O failures become a ProcessorException that names the failing step, for example
            // "Problem parsing for NID in step {Parsing email} ->" followed by the cause.
            getLogger().write(meth,
                              "Problem parsing for NID  in step {" + step +
                              "} ->" + ioe.toString(), Logger.UNEXPECTED);
            throw new ProcessorException("Problem parsing for NID in step {" +
                                         step + "} ->" + ioe.toString());
        } catch (MessagingException me)
        {
            getLogger().write(meth,
                              "Problem reaching content in step {" + step +
                              "} -> " + me.toString(), Logger.UNEXPECTED);
            // A MessagingException is logged and rethrown unchanged. processMessage then converts
            // it to a ProcessorException and stops the batch.
            throw me;
        }
        /*---------------------------------------------------------------------------*
         * If the pattern parser has detected a TAG pattern, we must bypass the
         * parser designated for the mail message. The Tag pattern has precedence
         * over standard mail processing. If the pattern is recognized, it is
         * handled here, and we completed processing.
         *---------------------------------------------------------------------------*/
        try
        {
            // Reaching this point means the NID parser found no TAG. The selected body parser may
            // still find one, so the check is repeated on that parser's result.
            String taskTag = parser.getPatternAction();
            if (taskTag != null)
            {
                // TAG pattern matched, bypass normal processing
                if (mIsLogEnabled[1])
                {
                    getLogger().write(meth,
                                      "The TAG pattern matched in the message <TAG>: " +
                                      taskTag, Logger.STATEMENT);
                }
                try
                {
                    performTagAction(nodeName, taskTag, notificationId,
                                     conn, version, uid,
                                     msg, fromAddress);
                    return;
                } catch (MessagingException me)
                {
                    getLogger().write(meth,
                                      "Unable to set the SEEN flag on message {" +
                                      uid + "} -> " + me.toString(),
                                      Logger.UNEXPECTED);
                    
                    throw me;
                }
            }
            /*-----------------------------------------------------------------------*
             * Now begins the decision making process.
             *-----------------------------------------------------------------------*/

            if (moduleName != null && "ALR".equals(moduleName))
            {
                // Alert responses skip the notification-id, node and access-key checks. They are
                // stored with putMessage and moved to the process folder.
                getLogger().write(meth, "Processing for Alert",
                                  Logger.STATEMENT);
                // It's an Alert. Put it in the database
                putMessage(parser);
                //Moves the message to Process folder after processing the message                
                moveMessage(msg, mProcessFolderName);
                if (mIsLogEnabled[4])
                {
                    getLogger().write(meth,
                                      "Successfully processed ALR response " +
                                      "for Message ID {" + messageId +
                                      "} " + "NODE {" + nodeName + "} " +
                                      "UID {" + uid + "}", Logger.EXCEPTION);
                }
            } else if (moduleName == null || !"NID".equals(moduleName) ||
                       notificationId <= 0)
            {
                // It's an unsolicited response.
                // Send warning messages even if the module is different
                if (moduleName != null)
                {
                    // The enclosing branch takes messages whose module is null or not NID, or
                    // whose notification id is zero or less; for example, module NID with id 0
                    // lands here. This inner block handles a non-null module, and the null-module
                    // case below repeats the same steps.
                    if (mIsLogEnabled[4])
                    {
                        // log unsolicited message
                        try
                        {
                            // Subject and sender are read only for this log line. An
                            // AddressException from getFrom is logged and ignored, while any other
                            // MessagingException aborts the message.
                            getLogger().write(meth, "Unsolicited message " +
                                                  "SUBJECT[" +
                                                  msg.getSubject() +
                                                  "] From " +
                                                  Mailer.formatAddresses(msg.getFrom()),
                                                  Logger.EXCEPTION);
                        } catch (AddressException ae)
                        {
                            getLogger().write(meth,
                                              "Problem getting From value -> " +
                                              ae.toString(), Logger.UNEXPECTED);
                        } catch (MessagingException me)
                        {
                            getLogger().write(meth,
                                              "Unable to get message details -> " +
                                              me.toString(), Logger.ERROR);
                            throw me;
                        }
                    }
                    // unsolicited message
                    if (handleUnsolicited(parser))
                    {
                        // All is ok, move message
                        // Moves the message to Discard folder after processing the message
                        moveMessage(msg, mDiscardFolderName);
                    } else
                    {
                        // When the warning could not be handled, the uid is recorded under "ERR:"
                        // plus this node's name instead of being moved, so the message stays on
                        // the server. A false return from add is reported as a possibly full
                        // ignore list.
                        if (!mIgnoreList.add("ERR:" + getNodeName(), uid))
                        {
                            getLogger().write(meth,
                                              "A problem was encountered when" +
                                              " attempting to handle an " +
                                              "unsolicited email. The Ignore " +
                                              "list may be full. Check " +
                                              "inbox for invalid response " +
                                              "emails", Logger.ERROR);
                        } else
                        {
                            getLogger().write(meth,
                                              "Unable to handle unsolicited. " +
                                              "Try again later",
                                              Logger.EXCEPTION);
                        }
                    }
                    // Returns so that the null-module steps below do not also run for this
                    // message.
                    return;
                }
                // moduleName is null here, meaning the NID parser found no module in the message.
                if (mIsLogEnabled[4])
                {
                    // log unsolicited message
                    try
                    {
                        getLogger().write(meth, "Unsolicited message " +
                                              "SUBJECT[" +
                                              msg.getSubject() +
                                              "] From " +
                                              Mailer.formatAddresses(msg.getFrom()),
                                              Logger.EXCEPTION);
                    } catch (AddressException ae)
                    {
                        getLogger().write(meth,
                                          "Problem getting From value -> " +
                                          ae.toString(), Logger.UNEXPECTED);
                    } catch (MessagingException me)
                    {
                        getLogger().write(meth,
                                          "Unable to get message details -> " +
                                          me.toString(), Logger.ERROR);
                        throw me;
                    }
                }
                // unsolicited message
                if (handleUnsolicited(parser))
                {
                    // All is ok, move message
                    // Moves the message to Discard folder after processing the message
                    moveMessage(msg, mDiscardFolderName);
                } else
                {
                    // Same ignore-list handling as the non-null case above: the message is not
                    // moved, and the uid goes under the ERR: entry.
                    if (!mIgnoreList.add("ERR:" + getNodeName(), uid))
                    {
                        getLogger().write(meth,
                                          "A problem was encountered when " +
                                          "attempting to handle an " +
                                          "unsolicited email. The Ignore list " +
                                          "may be full. Check inbox for " +
                                          "invalid response emails",
                                          Logger.ERROR);
                    } else
                    {
                        getLogger().write(meth,
                                          "Unable to handle unsolicited. Try " +
                                          "again later",
                                          Logger.EXCEPTION);
                    }

                }
                return;
            } else
            {
                // This is a solicited response
                boolean shouldReceive = false;
                try
                {
                    // The database decides whether the notification can still take a response. A
                    // SQL failure aborts the message with a ProcessorException instead of
                    // discarding it.
                    shouldReceive = shouldReceiveNotification(notificationId);
                } catch (SQLException e)
                {
                    getLogger().write(meth,
                                      "Unable to determine the state of the " +
                                      "notification {" + notificationId +
                                      "} ->" + e.toString(),
                                      Logger.UNEXPECTED);
                    throw new ProcessorException("Unable to determine the " +
                                                 "state of the notification {" +
                                                 notificationId + "} ->" +
                                                 e.toString());
                }
                if (shouldReceive)
                {
                    // The node name in the response must equal this mailer's node name; otherwise
                    // the message belongs to another mailer instance.
                    if (getNodeName().equals(nodeName))
                    {
                        if (mIsLogEnabled[4])
                        {
                            getLogger().write(meth,
                                              "Valid message for NODENAME=" +
                                              getNodeName(),
                                              Logger.STATEMENT);
                        }
                        //Valid node name, check for forwarded, responded to
                        //already answered
                        if (!parser.checkUser(isAllowForwarded()))
                        {
                            // invalid responder
                            if (mIsLogEnabled[4])
                            {
                                getLogger().write(meth,
                                                  "Either Responder does not " +
                                                  "match recipient " +
                                                  "(ALLOW_FORWARDED_RESPONSE" +
                                                  "=N) or Responded to a " +
                                                  "question that has been " +
                                                  "answered already",
                                                  Logger.EXCEPTION);
                            }
                            // Parser version 4 selects the more-info-answered notice instead of
                            // the general unsolicited warning. Any other version gets the
                            // unsolicited warning.
                            if (parser.getVersion() == 4)
                            {
                                // MoreInfo Answered
                                if (handleMoreInfoAnswered(parser))
                                {
                                    // All is ok, move message
                                    moveMessage(msg, mDiscardFolderName);
                                } else
                                {
                                    // Failure handling mirrors the unsolicited branches: the uid
                                    // is added under the ERR: entry and the message is not moved.
                                    if (!mIgnoreList.add("ERR:" +
                                                         getNodeName(),
                                                         uid))
                                    {
                                        getLogger().write(meth,
                                                          "A problem was " +
                                                          "encountered when " +
                                                          "attempting to handle an " +
                                                          "unsolicited email. The Ignore list " +
                                                          "may be full. Check " +
                                                          "inbox for invalid response " +
                                                          "emails",
                                                          Logger.ERROR);
                                    } else
                                    {
                                        getLogger().write(meth,
                                                          "Unable to handle unsolicited. Try " +
                                                          "again later",
                                                          Logger.EXCEPTION);
                                    }
                                }
                            } else
                            {
                                // Unsolicited from wrong recipient
                                if (handleUnsolicited(parser))
                                {
                                    // All is ok, move message
                                    // Moves the message to Discard folder after processing the message
                                    moveMessage(msg, mDiscardFolderName);
                                } else
                                {
                                    if (!mIgnoreList.add("ERR:" +
                                                         getNodeName(),
                                                         uid))
                                    {
                                        getLogger().write(meth,
                                                          "A problem was " +
                                                          "encountered when " +
                                                          "attempting to handle an " +
                                                          "unsolicited email. The Ignore list " +
                                                          "may be full. Check " +
                                                          "inbox for invalid response " +
                                                          "emails",
                                                          Logger.ERROR);
                                    } else
                                    {
                                        getLogger().write(meth,
                                                          "Unable to handle unsolicited. Try " +
                                                          "again later",
                                                          Logger.EXCEPTION);
                                    }

                                }
                            }
                            // Returns before the access key check, so a rejected responder is
                            // never passed to putMessage.
                            return;
                        }

                        /*-----------------------------------------------------------------------*
                             * Match the access key in the response with the access key
                             * of the notification.
                             *------------------------------------------------------------------------*/
                        if (!parser.matchAccessKey())
                        {
                            // An access key mismatch is handled like an unsolicited email, so the
                            // response is not stored.
                            getLogger().write(meth, "Accesskey mismatch",
                                              Logger.EXCEPTION);
                            //If there is no accesskey match, handle as unsolicited
                            if (handleUnsolicited(parser))
                            {
                                // All is ok, move message
                                // Moves the message to Discard folder after processing the message
                                moveMessage(msg, mDiscardFolderName);
                            } else
                            {
                                if (!mIgnoreList.add("ERR:" + getNodeName(),
                                                     uid))
                                {
                                    getLogger().write(meth,
                                                      "A problem was " +
                                                      "encountered when " +
                                                      "attempting to handle an " +
                                                      "unsolicited email. The Ignore list " +
                                                      "may be full. Check " +
                                                      "inbox for invalid response " +
                                                      "emails",
                                                      Logger.ERROR);
                                } else
                                {
                                    getLogger().write(meth,
                                                      "Unable to handle unsolicited. Try " +
                                                      "again later",
                                                      Logger.EXCEPTION);
                                }

                            }
                            return;
                        }
                        // Answer is valid, pass the response on
                        putMessage(parser);
                        //Moves the message to Process folder after processing the message                
                        moveMessage(msg, mProcessFolderName);
                        // Reaching this log means the response passed the node, responder and
                        // access-key checks, was stored with putMessage and was moved to the
                        // process folder.
                        if (mIsLogEnabled[4])
                        {
                            getLogger().write(meth,
                                              "Successfully processed " +
                                              "response for " +
                                              "NOTIFICATION_ID {" +
                                              notificationId + "} " + "NODE {" +
                                              nodeName + "} " + "UID {" + uid +
                                              "}", Logger.EXCEPTION);
                        }
                    } else
                    {
                        /*-----------------------------------------------------------*
                         * Wrong Mailer instance, add message to ignore list
                         *-----------------------------------------------------------*/
                        if (mIsLogEnabled[4])
                        {
                            getLogger().write(meth,
                                              "Incoming message NID=" +
                                              notificationId +
                                              " is for another mailer " +
                                              "with NODENAME=" + nodeName +
                                              " VERSION=" + version,
                                              Logger.EXCEPTION);
                        }
                        // Add the message to the ignore list
                        if (!mIgnoreList.add(getNodeName(), uid))
                        {
                            // The uid is recorded under this mailer's node name without the ERR:
                            // prefix, and the message is not moved, so it stays on the server.
                            // readNewMessages consults the ignore list before it collects items.
                            getLogger().write(meth,
                                              "Incoming message NID=" +
                                              notificationId +
                                              " is for another mailer " +
                                              "with NODENAME=" + nodeName +
                                              " VERSION=" + version +
                                              ". Encountered a problem " +
                                              "when adding it to the ignore list. " +
                                              "Check the inbox for invalid response emails.",
                                              Logger.ERROR);
                        }
                        return;
                    }
                } else
                {
                    // Response for a purged notification
                    if (mIsLogEnabled[4])
                        getLogger().write(meth,
                                          "Not passing response on for " +
                                          "notification " + notificationId +
                                          " because " +
                                          "the notification has been purged",
                                          Logger.EXCEPTION);
                    //the notification has been purged
                    moveMessage(msg, mDiscardFolderName);
                    // A response to a purged notification ends here, after the discard move, and
                    // no reply is sent to the sender.
                    return;
                }
            }
        } catch (ResponseException e)
        {
            // A ResponseException raised by any of the checks above is reported back with
            // sendError, and the message is then discarded.
            if (mIsLogEnabled[5])
                getLogger().write(meth, "Response Exception -> " + e.toString(),
                                  Logger.ERROR);
            sendError(parser, e);
            // Moves the message to Discard folder after processing the message
            moveMessage(msg, mDiscardFolderName);
            return;
        } catch (EmailParserException e)
        {
            /*-------------------------------------------------------------*
             =>Catch any EmailParserExceptions here.  If it contains
             * an Unsupported Encoding exception for utf-7, swallow it and
             * don't handle further.
             *-------------------------------------------------------------*/
            {
                // The exception text is searched for java.io.UnsupportedEncodingException together
                // with "utf-7" or "UTF-7"; a mixed-case "Utf-7" does not match. Such messages are
                // only logged and discarded, with no reply. Example: the text
                // "java.io.UnsupportedEncodingException: UTF-7" takes this path.
                String s = e.getMessage();
                if (s != null &&
                    s.indexOf("java.io.UnsupportedEncodingException") >= 0 &&
                    (s.indexOf("utf-7") >= 0 || s.indexOf("UTF-7") >= 0))
                {
                    if (mIsLogEnabled[5])
                    {
                        getLogger().write(meth,
                                          "Email Parsing Exception due to *UTF-7 charset, " +
                                          "skipping message with NID {" +
                                          parser.getNid() + "} -> " +
                                          e.toString(), Logger.ERROR);
                    }
                }
                else if (parser.getNid() > 0)
                {
                    // Other parsing errors get an error reply when the parser found a notification
                    // id greater than zero.
                    if (mIsLogEnabled[5])
                    {
                        getLogger().write(meth, "Email Parsing Exception NID {" +
                                          parser.getNid() + "} -> " +
                                          e.toString(), Logger.ERROR);
                    }
                    sendError(parser, e);
                } else
                {
                    // can't continue with this message just send it to unsolicited path
                    getLogger().write(meth,
                                      "Unable to continue with this message -> " +
                                      e.toString(), Logger.ERROR);
                    // Without a notification id there is nothing to attach an error reply to, so
                    // the sender gets the unsolicited warning instead. Its return value is
                    // ignored, and the message is discarded either way.
                    handleUnsolicited(parser);
                }
            }
            // Each EmailParserException path ends with the discard move below.
            if (mIsLogEnabled[5])
            {
                getLogger().write(meth, "Moving message to discard folder ->[" +
                                  mDiscardFolderName + "]  ", Logger.ERROR);
            }
            // Moves the message to Discard folder after processing the message                
            moveMessage(msg, mDiscardFolderName);
            return;
        } catch (IndexOutOfBoundsException e)
        {
            // Index errors during the decision stage abort the message with a ProcessorException,
            // and the message is not moved.
            getLogger().write(meth, "Problem parsing message -> " + e.toString(),
                              Logger.UNEXPECTED);
            throw new ProcessorException("Problem parsing message" +
                                         e.toString());
        }
    }

    /**
     * Exceptions passed in here are dropped. The methods of this class report their own failures
     * through the logger and ProcessorException.
     */
    @Override
    protected void handleExceptions(Exception e)
    {
        //Do Nothing
    }

    /**
     * Folder moves requested through this two-argument form always mark the message read first.
     */
    @Override
    protected void moveMessage(Message msg, String folder) throws ProcessorException
    {
        moveMessage(msg,folder,true);
    }
    
    /**
    * Marks the message as read when requested, moves it into the given folder
    * on the ONS server and deletes it.
    *
    * @param msg : the message, carrying its canonicalLink header
    * @param folder : to move the read message into Success/Error path
    * @param toMarkRead : whether to mark the message as read first
    **/
    protected void moveMessage(Message msg, String folder, boolean toMarkRead) throws ProcessorException
    {
        String getMessageUrl = "";
        String canonicalLink = "";
        try
        {
            // Only the first canonicalLink header value is used. A MessagingException while
            // reading it is logged and turned into a ProcessorException, so no REST call is made.
            canonicalLink = msg.getHeader("canonicalLink")[0];
        } catch (MessagingException e)
        {
            getLogger().write("getMsgId",
                              "Unable to retrieve sourceLink from the message",
                              Logger.EXCEPTION);
            throw new ProcessorException("Problem retrieving sourceLink from message header" + e.toString());
        }
        if(toMarkRead){
            getMessageUrl = protocol + "://" + host + ":" + port + canonicalLink;
            ONSMessageHandlerUtils.markMessageRead(getMessageUrl, true,notificationToken,getLogger());
        }
        // The move receives the account URL and the server-relative link. The delete call that
        // follows receives the URL built for the mark-read step.
        ONSMessageHandlerUtils.moveMessage(inboundServer, folder, canonicalLink,notificationToken,getLogger());
        ONSMessageHandlerUtils.deleteMEssage(getMessageUrl,notificationToken,getLogger());
    }

   /**
    * Turns the incoming message itself into the warning reply: its content, subject, From,
    * recipients and sent date are replaced, and it is posted through sendEmail. Returns true once
    * sent and false after an UnsupportedEncodingException. Other messaging or I/O failures throw
    * ProcessorException.
    */
   @Override
   protected boolean sendUnsolicitedEmail(EmailParser parser) throws ProcessorException{
        String meth = "sendUnsolicitedEmail";
        // Send an unsolicited email to the user
        Message           msg = parser.getMessage();
        try
        {
            Address[]   myAddr = null;
            try {
                // The original sender is read before From is replaced, so myAddr keeps the address
                // the warning goes back to. An AddressException leaves it null.
                myAddr = msg.getFrom();
            } // From
            catch (AddressException ae) { getLogger().write(meth,
                    "Problem getting From value -> " +
                    ae.toString(), Logger.UNEXPECTED); }
            // The charset comes from the content type's encoding, mapped by mNLSContext. That one
            // charset is used for both the new body and the subject.
            String contentType = parser.getContentType();
            String encoding = MIMEUtils.getEncoding(contentType);
            String baseType = MIMEUtils.getBaseType(contentType);

                MimeMessage mimeMsg;
                mimeMsg = (MimeMessage)msg;
                String charset = mNLSContext.mapCharset(encoding, 10);
                // Only a base type of text/html gets the HTML warning body. Everything else,
                // including multipart types, gets the plain-text body.
                if(baseType!=null && baseType.equalsIgnoreCase("text/html")){
                    mimeMsg = MIMEUtils.handleContent(mimeMsg,getWarningHtmlBody(),baseType,
                                                  charset, mNLSContext);
                }else{
                  mimeMsg = MIMEUtils.handleContent(mimeMsg,getWarningBody(),"text/plain",charset, mNLSContext);
               }
            // The subject is replaced with the warning subject, not prefixed to the original one.
            mimeMsg.setSubject(getWarningSubject(), charset);
            // From becomes the mailer's own address, built in refresh from FROM and REPLYTO.
            mimeMsg.setFrom(getFromAddr());
            if (mIsLogEnabled[1]) {
                getLogger().write(meth, "Set FROM -> " +
                                  Mailer.formatAddresses(myAddr), Logger.STATEMENT);
            }

            // Log what we are about to send, if a test address is not
            // going to replace the recipient(s)
            if (mIsLogEnabled[4])
            {
                getLogger().write(meth, "Preparing to send -> [" +
                                  mimeMsg.getSubject() + "] " +
                                  Mailer.formatAddresses(myAddr),
                                  Logger.EXCEPTION);
            }

            // Were we configured to send test emails instead?
            Address[] mailTo = null;
            // A TEST_ADDRESS that is null, empty or NONE sends the warning to the original sender.
            // Any other value is parsed as a comma-separated address list that replaces the
            // recipients.
            if (mTestAddress == null || mTestAddress.equals("") ||
                mTestAddress.equals("NONE"))
            {
                // No test address
                mailTo = myAddr;
            } else
            {
                if (mIsLogEnabled[4])
                {
                    getLogger().write(meth,
                                      "Substituting test address -> " +
                                      mTestAddress, Logger.EXCEPTION);
                }
                // Non-strict parsing accepts looser address syntax, so a list such as "a@x, b@y"
                // yields two recipients.
                mailTo = InternetAddress.parse(mTestAddress, false);
            }
            mimeMsg.setSentDate(new Date());
            // Send the mail
            sendEmail(mimeMsg, mailTo);
            // Log it
            if (mIsLogEnabled[4])
            {
                getLogger().write(meth, "Successfully sent -> [" +
                                  mimeMsg.getSubject() + "] " +
                                  Mailer.formatAddresses(mailTo),
                                  Logger.EXCEPTION);
            }
            return true;
        } catch (MessagingException e)
        {
            getLogger().write(meth,
                              "Problem encounted when handling an unsolicited email" + " -> " +
                              e.getMessage(), Logger.ERROR);
            throw new ProcessorException("Problem encounted when handling an unsolicited email" +
                                     " -> " + e.getMessage());
        }catch (UnsupportedEncodingException e) { getLogger().write(meth,
                                                     "Problem handling unsolicited message -> " +
                                                     e.toString(), Logger.ERROR); } catch (IOException e) {
            getLogger().write(meth,
                              "Problem encounted when handling an unsolicited email" + " -> " +
                              e.toString(), Logger.UNEXPECTED);
            throw new ProcessorException("Problem encounted when handling an unsolicited email" +
                                     " -> " + e.getMessage());
        }
        return false;
    }
    
    /**
     * Builds and sends the more-info-answered notice the same way sendUnsolicitedEmail builds its
     * warning, reusing the incoming message. One difference: the HTML choice compares the full
     * content type, so a value with parameters such as "text/html; charset=UTF-8" does not match
     * and the plain-text body is used.
     */
    @Override
    protected boolean sendMoreInfoAnswered(EmailParser parser) throws ProcessorException{
        String meth = "sendMoreInfoAnswered";
        String contentType = parser.getContentType();
        // Send an invalid response MoreInfoAnswered email to the user
        Message          msg = parser.getMessage();
        try
        {
            Address[]   myFrom = null;
            try {
                // myFrom keeps the original sender, who receives the notice unless a test address
                // is configured.
                myFrom = msg.getFrom();
            } // From
            catch (AddressException ae) { getLogger().write(meth,
                    "Problem getting From value -> " +
                    ae.toString(), Logger.UNEXPECTED); }


            // set the new content
            MimeMessage mimeMsg = (MimeMessage)msg;
            String encoding = MIMEUtils.getEncoding(contentType);
            String charset = mNLSContext.mapCharset(encoding, 10);
            // When the HTML body is chosen, the full content type is passed to handleContent,
            // whereas the plain branch passes "text/plain".
            if(contentType!=null && contentType.equalsIgnoreCase("text/html")) {
                mimeMsg = MIMEUtils.handleContent(mimeMsg,getMoreInfoAnsweredHtmlBody(),contentType,
                                                  charset, mNLSContext);
           } else {
              mimeMsg = MIMEUtils.handleContent(mimeMsg,getMoreInfoAnsweredBody(),"text/plain",charset, mNLSContext);
           }       
            mimeMsg.setSubject(getMoreInfoAnsweredSubject(), charset);
            mimeMsg.setFrom(getFromAddr());

            // Get the From address
            Address[] mFrom = null;
            // This local array shadows the mFrom field inside this method. It holds the mailer's
            // From address just set and is used only for the log line below.
            try {
                mFrom = mimeMsg.getFrom();
            } catch (AddressException ae) {
                getLogger().write(meth, "Problem getting From value -> " +
                                  ae.toString(), Logger.UNEXPECTED);
            }
            if (mIsLogEnabled[1]) {
                getLogger().write(meth, "Set FROM -> " +
                                  Mailer.formatAddresses(mFrom), Logger.STATEMENT);
            }

            // Log what we are about to send, if there is no test address to replace the
            // real one
            if (mIsLogEnabled[4])
            {
                getLogger().write(meth, "Preparing to send -> [" +
                                  mimeMsg.getSubject() + "] " +
                                  Mailer.formatAddresses(myFrom),
                                  Logger.EXCEPTION);
            }

            Address[] mailTo = null;
                // Were we configured to send test emails instead?

                if (mTestAddress == null || mTestAddress.equals("") ||
                    mTestAddress.equals("NONE"))
                {
                    mailTo = myFrom;
                } else
                {
                    if (mIsLogEnabled[4])
                    {
                        getLogger().write(meth,
                                          "Substituting test address -> " +
                                          mTestAddress, Logger.EXCEPTION);
                    }
                    // Same test-address substitution as in sendUnsolicitedEmail: a null, empty or
                    // NONE value keeps the original sender as recipient.
                    mailTo = InternetAddress.parse(mTestAddress, false);
                }
            mimeMsg.setSentDate(new Date());
            // Send the mail
            sendEmail(mimeMsg, mailTo);
            // Log it
            if (mIsLogEnabled[4])
            {
                getLogger().write(meth, "Successfully sent -> [" +
                                  mimeMsg.getSubject() + "] " +
                                  Mailer.formatAddresses(mailTo),
                                  Logger.EXCEPTION);
            }
            return true;
        } catch (UnsupportedEncodingException e) { getLogger().write(meth,
                                                     "Problem handling Invalid Response message -> " +
                                                     e.toString(), Logger.ERROR); } catch (MessagingException e) {
            getLogger().write(meth,
                              "Problem encounted when handling an Invalid Response email -> " +
                              e.getMessage(), Logger.ERROR);
            throw new ProcessorException("Problem encounted when handling an Invalid Response email -> " +
                                     e.getMessage());
        }catch (IOException e) {
            getLogger().write(meth,
                              "Problem encounted when handling an Invalid Response email -> " +
                              e.toString(), Logger.UNEXPECTED);
            throw new ProcessorException("Problem encounted when handling an Invalid Response email -> " +
                                     e.getMessage());
        }
        // Reached only after an UnsupportedEncodingException, which is logged instead of rethrown.
        return false;
    }

    /**
     * Posts the message as raw RFC 822 data to OUTBOUND_SERVER plus /emailOutbox. The To header is
     * replaced by mailTo, the body is rewrapped as a one-part multipart, and the From header is
     * dropped when the service does not report the sender as verified. Any status other than 202
     * ends in a RuntimeException.
     */
    private void sendEmail(MimeMessage mimeMessage, Address[] mailTo) throws SendFailedException, MessagingException, ProcessorException {
        String meth = "sendEmail";
        Object msgObj = null;
        HttpURLConnection connection = null;
        // Read on each send from the inherited parameters, not cached; a null value would give an
        // outbox URL starting with "null".
        String outboundServer = parameters.getProperty("OUTBOUND_SERVER");
        String outboundUrl = outboundServer + EMAIL_OUTBOX;
        // Removing To first makes mailTo the only recipients, instead of adding them to the
        // recipient list of the incoming message.
        mimeMessage.removeHeader("To");
        mimeMessage.addRecipients(MimeMessage.RecipientType.TO, mailTo);
        String contentType = mimeMessage.getContentType();
        try {    
            // The content is cast to String, so this path needs a single-part text body. Its
            // bytes, encoded with the platform default charset, are parsed into one MimeBodyPart.
            msgObj = mimeMessage.getContent();
            MimeBodyPart mimeBodyPart = new MimeBodyPart(new ByteArrayInputStream(((String)msgObj).getBytes()));
            // The multipart subtype is taken from the current content type through
            // MIMEUtils.getSubType. saveChanges below then updates the headers to match the new
            // content before the message is written.
            MimeMultipart mimeMultipart = new MimeMultipart(MIMEUtils.getSubType(contentType));
            mimeMultipart.addBodyPart(mimeBodyPart);

            // change the contents
            mimeMessage.setContent(mimeMultipart);
            // Save changes to mimeMessage
            mimeMessage.saveChanges();
        } catch (IOException e) { getLogger().write(meth,
                                          "Unable to add warning message",
                                          Logger.ERROR); }

        try {
        // A failure to build the URL or open the connection aborts sending with a
        // ProcessorException.
        URL url = new URL(outboundUrl); 
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        } 
        catch (Exception e)
            { getLogger().write(meth, "Unable to connect to REST server", Logger.ERROR);
              throw new ProcessorException("Unable to connect to REST server -> " + e.toString()); }

        String authHeader = "X-OCNS-TOKEN " + notificationToken;
        // Output is enabled because the whole message is written as the request body, and input
        // because the response code is read afterwards.
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestProperty("Content-Type", "message/rfc822; charset=\"UTF-8\"");
        connection.setRequestProperty("Authorization", authHeader);
        // A request-id header carries the current time in milliseconds, so two posts in the same
        // millisecond share a value.
        connection.setRequestProperty("X-Oracle-HttpRequestId", "" + System.currentTimeMillis());
        Address[] from = null;
        try   { from = mimeMessage.getFrom();}
        catch (AddressException e) {
            getLogger().write(meth, "Problem getting From value -> " +
                              e.toString(), Logger.UNEXPECTED);
        }
        // Drop the From header when the sender is not verified at the server
        if(!ONSMessageHandlerUtils.isFromAddressVerified(from, outboundServer, notificationToken, getLogger())) {
        mimeMessage.removeHeader("From");
        }
        try {
        // An exception while writing the body is only logged, and the response code check below
        // still runs.
        OutputStream output = connection.getOutputStream();
        mimeMessage.writeTo(output);   
        output.close();    
        }
        catch (Exception e)
            { 
              getLogger().write(meth, "Unable to write MIME message into output stream", Logger.EXCEPTION); 
            }
       
        try {

        // The service must accept the post with 202. Any other code, including 200, is logged
        // three times and ends in a RuntimeException rather than a ProcessorException.
        if ( connection.getResponseCode() != 202) {
           getLogger().write(meth, "Unable to make POST method to deliver e-mail", Logger.ERROR);
           getLogger().write(meth,"HTTP-POST failed with error code - " +connection.getResponseCode(), Logger.ERROR);
           getLogger().write(meth,"HTTP-POST failed with error stack - " +connection.getResponseMessage(), Logger.ERROR);
           throw new RuntimeException("Failed : HTTP error code : "
				+ connection.getResponseCode() + " "+ connection.getResponseMessage());
        }
        }catch (IOException e) {
         // An I/O error while reading the status is only logged, so sendEmail returns normally.
         getLogger().write(meth, "Unable to get HTTP Response code", Logger.ERROR);
        }
    }
}
