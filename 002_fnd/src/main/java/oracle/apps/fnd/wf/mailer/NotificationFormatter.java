/*
 * Turns an XML document of notifications into JavaMail messages by acting as its own SAX handler:
 * getFormattedMessages runs the parser, and startElement and endElement route each known tag to a
 * start and end handler. The handlers share per-notification instance fields. Header handlers
 * collect the sender, the reply-to and the To/Cc/Bcc lists. CONTENT, BODYPART, MESSAGE and
 * RESOURCE handlers build MIME parts, fetch deferred content through prepared PL/SQL calls or a
 * URLMIMEContent helper, and merge fetched HTML into &TOKEN placeholders. At each NOTIFICATION end
 * the message is stored in a Notification array sized from the group's maxcount. Callers must run
 * initialize first, then setXmlMessage or setXmlReader, then getFormattedMessages, and finally
 * release to close the statements.
 */
package oracle.apps.fnd.wf.mailer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.AddressException;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.ParseException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.wf.common.ByteArrayDataSource;
import oracle.apps.fnd.wf.common.DataMergeUtils;
import oracle.apps.fnd.wf.common.HTMLTagReader;
import oracle.apps.fnd.wf.common.HTTPClientException;
import oracle.apps.fnd.wf.common.MIMEUtils;
import oracle.apps.fnd.wf.common.NLSContext;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.BLOB;
import oracle.sql.CLOB;
import oracle.xml.parser.v2.SAXParser;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;
import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The NotificationFormatter class takes an XML-formatted String
 * that contains a series of notification messages in the
 * <code>NOTIFICATIONGROUP</code> group. Using the SAX API, it populates
 * a series of <code>MimeMessage</code> objects.
 * <p>
 * It can be used to generate some or all of an email
 * message and merge it with a set of notification text.
 * Tokens use the <code>'&TOKEN'</code> notation.
 *
 */
public final class NotificationFormatter extends HandlerBase
  implements OutboundFormatter
{

    /**
     * Header identifier handed to VersionInfo.recordClassVersion by RCS_ID_RECORD when the class
     * is initialised; nothing else in the class reads it.
     */
    public static final String RCS_ID =
      "$Header: NotificationFormatter.java 120.24.12020000.8 2020/01/16 10:17:20 ksanka ship $";
    /**
     * Being a static final initialised by a method call, this runs the recording exactly once per
     * class load, and the boolean result is kept only so the call has a place to happen.
     */
    public static final boolean RCS_ID_RECORD =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

    //
    // Class definitions
    //

    private class FormatterSAXException extends SAXException
    {
        /**
         * A distinct SAXException subtype thrown by the MESSAGE and RESOURCE end handlers when an
         * HTTPClientException occurs; getFormattedMessages catches it ahead of plain SAXException
         * so HTML fetch failures are reported separately and passed on with the extra true flag.
         */
        FormatterSAXException(String msg)
        {
            super(msg);
        }
    }

    /**
     * Fully qualified class name plus a dot; each method appends its own signature to form the tag
     * written with every log entry, for example the prefix followed by "reset()".
     */
    private static final String CLASS_PREFIX
                                = NotificationFormatter.class.getName() + ".";

    //
    // Logger caching
    //
    private boolean[] mIsLogEnabled = null;

    //
    // Statements for pulling the content for the CLOB columns
    //
    private String mIsAutoheadEnabled = null;
    /**
     * Four anonymous PL/SQL blocks, each with two IN binds and the LOB in position 3, which is
     * bound as a temporary LOB and also registered as OUT; initialize prepares them once and the
     * four get*Content methods reuse them for every document fetched.
     */
    private final String mBDocSQL =
      "begin WF_XML.getBDocContent(pNid => :1, pAPI => :2, pDoc => :3); end;";
    private final String mCDocSQL =
      "begin WF_XML.getDocContent(pNid => :1, pAPI => :2, pDoc => :3); end;";
    private final String mFBDocSQL =
      "begin WF_XML.getFNDBDocContent(pFile => :1, pDocId => :2, pDoc => :3); end;";
    private final String mFCDocSQL =
      "begin WF_XML.getFNDCDocContent(pFile => :1, pDocId => :2, pDoc => :3); end;";
    /**
     * Callable statements owned by this object: created in initialize, closed either by initialize
     * on an SQL failure or by release, which also sets them to null.
     */
    private OracleCallableStatement mBDocStmt;
    private OracleCallableStatement mCDocStmt;
    private OracleCallableStatement mFBDocStmt;
    private OracleCallableStatement mFCDocStmt;

    //
    // Class level fields
    //
    private Logger mLogger;                    // Logger object
    /**
     * Used to prepare the four statements and to create the temporary BLOB and CLOB values bound
     * into them; it is never closed here.
     */
    private Connection mConnection;            // Database connection for PL/SQL
    private NLSContext mNLSContext;            // For mapping values
    private URLMIMEContent mURLMimeContent;     // Enables parsing of HTML pages
    /**
     * Seconds allowed for URL retrieval, passed to every URLMIMEContent.parse call; initialize
     * sets it to 30 unless FRAMEWORK_URL_TIMEOUT holds a non-empty number, and refresh leaves it
     * unchanged.
     */
    private int mTimeout;                      // Timeout for URL retrieval
                                               // in seconds
    private StringBuffer mXmlMessage;           // XML string buffer
    /**
     * Alternative input source; setXmlMessage and setXmlReader each null the other, and
     * getFormattedMessages reads the reader only when the buffer is null.
     */
    private Reader mXmlReader;                  // XML reader object
    /**
     * Copied from the ATTACH_IMAGES, ENABLE_STYLESHEET and ATTACH_STYLESHEET properties as true
     * only for the exact value "Y", then pushed into the URL helper; the resource and message end
     * handlers restore the helper to these values after overriding them for later body parts.
     */
    boolean mImagesAttached;                 // Flag for images in message
    boolean mStylesheetEnabled;              // Are stylesheets enabled?
    boolean mStylesheetAttached;             // Stylesheet attached?
    /**
     * Sent with framework page requests; comes from HTTP_USER_AGENT or a fixed default string set
     * in initialize.
     */
    private String mUserAgent;                 // Default User-Agent information

    /**
     * Text gathered for the element being processed: startElement sets it to empty, characters
     * appends to it, and end handlers such as SUBJECT, NAME, ADDRESS, MESSAGE and RESOURCE read it
     * as the element's content.
     */
    private String mCurrText = null;
    /**
     * Inline MESSAGE text saved by handleMsgEndTag so a later RESOURCE end can either reuse it or
     * merge fetched page content into its &TOKEN placeholder.
     */
    private String mMessageText = null;
    /**
     * Result array allocated by handleGroupStartTag with max(1, maxcount) slots and filled by
     * handleNtfEndTag; it is set to null when no notification was completed or when parsing fails.
     */
    private Notification[] mNotifications = null;// Completed notifications
    /**
     * The group's maxcount attribute; it sizes the array and bounds the trailing nulling in
     * handleGroupEndTag.
     */
    private int mMaxCount;                     //  maxCount object attribute
    /**
     * Value of the RESET_NLS property ("Y" gives true); it applies when a NOTIFICATIONGROUP has no
     * reset-nls attribute and is restored on the NLSContext at the group end.
     */
    private boolean mDefaultResetNls;         // Flag for NLSContext reset-nls

    //
    // Items for the notification header information
    //

    private MimeMessage mNotification;         // Current message
    /**
     * Index of the next free slot in mNotifications and the number of notifications finished so
     * far; handleNtfEndTag increments it after each store.
     */
    private int mNotificationCount;            // How many are done
    /**
     * Parsed from the required nid attribute, passed to the PL/SQL document calls as pNid, and
     * used in log messages.
     */
    private int mNid = 0;                      // The NID
    /**
     * Optional printable id; when non-null it is written as the nid tracking header on complete
     * messages, and reset() sets it to an empty string between groups.
     */
    private String mNidStr;
    /**
     * Raw codeset attribute of NOTIFICATION, set to empty when absent so the charset selection can
     * compare it with equals.
     */
    private String mCodeset;                   // Source codeset
    private String mLanguage;                  // Source language
    private String mTerritory;                 // Source territory
    /**
     * Charset chosen in handleNtfStartTag and used to encode personal names, the subject, file
     * names and inline content, and (after a further mapping) as the charset parameter of deferred
     * MESSAGE content.
     */
    private String mIANACodeset;               // IANA name for the source parse
    /**
     * is-iana-cs attribute; only the exact value "Y" makes mCodeset be used as the charset name
     * without mapping.
     */
    private String mIsIANACodeset;             // Flag for is-iana-cs
    /**
     * Upper-cased full-document attribute, defaulting to "Y"; handleNtfEndTag forces it to "N"
     * when HEADER or CONTENT was missing, and stores whether it starts with "Y".
     */
    private String mFullDocument;             // Indicate the full-document
    /**
     * Read from the reason attribute only when full-document starts with "N"; otherwise it is an
     * empty string, and it is stored on the Notification at the end tag.
     */
    private String mReason;                   // Why the document is not full
    /**
     * Optional callback attribute of NOTIFICATION, exposed through getCallbackEvent; reset()
     * clears it at each group start.
     */
    private String mCallbackEvent;             // The Callback Event
    /**
     * These four NLS attributes of NOTIFICATION are passed unchanged to URLMIMEContent.parse when
     * a framework page resource is fetched, together with the language and territory.
     */
    private String mNLSDateFormat;             // User's NLS_DATE_FORMAT setting
    private String mNLSDateLanguage;           // User's NLS_DATE_LANGUAGE
    private String mNLSNumericCharacters;      // User's NLS_NUMERIC_CHARACTERS
    private String mNLSSort;                   // User's NLS_SORT

    //
    // Fields for recipient / sender information addresses
    //
    private ArrayList mRecipientListTo;             // To list for a notification;
    /**
     * The three lists hold RecipientRole objects added by handleRcpEndTag, are cleared at each
     * RECIPIENTLIST start, and are handed to the Notification with type codes 1, 2 and 3 at the
     * NOTIFICATION end.
     */
    private ArrayList mRecipientListCc;             // Cc list for a notification;
    private ArrayList mRecipientListBcc;            // BCc list for a notification;
    /**
     * Routes NAME and ADDRESS text: 0 (set at FROM start) means the sender, and any value above 0
     * means the current RECIPIENT, whose list is chosen from the same value in handleRcpEndTag.
     */
    private int mRecipientType;                // What type is this recipient?
    /**
     * Upper-cased name attribute of RECIPIENT, paired with the address in a RecipientRole.
     */
    private String mRecipientRole;             // The role for the recipient
    private InternetAddress mRecipient;        // Current recipient
    /**
     * Sender and reply-to addresses built from FROM's NAME and ADDRESS text or from the FROM and
     * REPLYTO properties; HEADER start nulls both so HEADER end can tell whether the XML supplied
     * them.
     */
    private InternetAddress mFrom;             // From address
    private InternetAddress mReplyto;          // Replyto address
    /**
     * True when the sender has only a display name (no '@'); in that case the reply-to address is
     * also copied into the From address, so the message gets a sender address.
     */
    private boolean mUseReplytoAddress;        // Use the replyto address?
    /**
     * REPLYTO and FROM properties, read in initialize and refresh and used whenever the XML lacks
     * a sender or a usable reply-to address.
     */
    private String mDBReplyto;
    private String mDBFrom;

    //
    // Fields for body parts
    //

    private String mContentType;               // Content's MIME type
    /**
     * True when CONTENT's subtype is related; in handleBodyEndTag it decides whether a body part's
     * resources are added to the top-level part list.
     */
    private boolean mIsRelatedContent;           // true = Resources for RELATED
    /**
     * True when the current BODYPART's subtype is related; only then are resources placed inside
     * that body part's own multipart.
     */
    private boolean mIsRelatedBodyPart;          // true = Resources for RELATED for a BODYPART
    /**
     * Top-level parts for the message, a mix of MimeBodyPart and MimeMultipart objects;
     * handleContentEndTag reads both kinds and wraps each multipart in a new body part.
     */
    private ArrayList mBodyPartList;                // List of MimeBodyParts
    private String mBodyType;                  // MIME type of body
    /**
     * Reset to 0 at CONTENT start and incremented at each BODYPART start: a value of 1 means the
     * main body, where fetched content is merged into the message text, while higher values
     * trigger attachment headers and fixed fetch flags.
     */
    private int mBodypartCount;                //  Number of bodyparts
    /**
     * Set at BODYPART start from the declared type; when true, handleBodyEndTag wraps the message
     * part and any related resources in a new MimeMultipart.
     */
    private boolean mIsMultipartBody;            // true if this body is multipart/
    private MimeMultipart mMultipartBody;          // Multipart MIME object
    /**
     * Part being built for the current BODYPART: created at BODYPART start, filled or replaced by
     * handleMsgEndTag, adjusted by handleResEndTag, then added to mBodyPartList or to a multipart
     * at BODYPART end.
     */
    private MimeBodyPart mMessage;                 // Current message body part
    /**
     * MESSAGE attributes; handleMsgStartTag sets each missing one to an empty string so the end
     * handler can call equals and startsWith on them.
     */
    private String mMessageType;               // MIME type of message
    private String mMessageEnc;                // Encoding of message
    private String mMessageDisp;               // Message disposition
    private String mMessageSrc;                // Source information for message
    private String mMessageFilename;           // Filename
    private String mMessageAtthType;           // atth-type attribute
    private String mMessageDocId;             // doc-id attribute

    /**
     * Extra parts collected while processing one BODYPART (images, stylesheets, attachments);
     * cleared at CONTENT start, at each BODYPART start and in resetNotification.
     */
    private ArrayList mResourceList;               // Resource bodypart collection
    private String mResourceType;              // MIME type of resource
    private String mResourceEnc;               // Encoding of resource
    private String mResourceDisp;              // Resource disposition
    private String mResourceSrc;               // Source information for resource
    /**
     * Empty when the attribute is absent, otherwise upper-cased; isStylesheetEnabled prefers a
     * non-empty value over the global setting, and the value stays in place until the next
     * RESOURCE start.
     */
    private String mResourceStylesheetEnabled; // Flag to enable stylesheet processing for this
                                               // resource
    private String mResourceFilename;          // Filename
    private String mResourceID;                // Content-ID information
    /**
     * Only "fwk" is accepted when set; it requires src and selects the framework page fetch.
     */
    private String mResourcePageType;          // page-type attribute
    /**
     * Token name (without '&') into which fetched document content is merged; it cannot be
     * combined with a content-id on the same RESOURCE.
     */
    private String mResourceToken;             // &BODY token reference
    private String mResourceTerr;              // resource-level territory attribute
    private String mResourceLang;              // resource-level language attribute

    /**
     * Mail session used by resetNotification to create one MimeMessage per NOTIFICATION.
     */
    private Session mSession = null;

    /**
     * Set when HEADER and CONTENT start and cleared at each NOTIFICATION start; both must be true
     * at NOTIFICATION end, or the message is dropped and marked not full.
     */
    private boolean mHeaderSection;
    private boolean mContentSection;

    //
    // Constants for SGML attribute names
    //
    private static final String NID = "nid";
    /**
     * Attribute names looked up in the AttributeList values; the lookups compare names exactly, so
     * the XML must use these spellings.
     */
    private static final String NIDSTRING = "nidstr";
    private static final String MAXCOUNT = "maxcount";
    private static final String RESET_NLS = "reset-nls";
    private static final String COUNT = "count";
    private static final String CODESET = "codeset";
    private static final String LANGUAGE = "language";
    private static final String SRC = "src";
    private static final String PAGETYPE = "page-type";
    private static final String TERRITORY = "territory";
    private static final String TOKEN = "token";
    private static final String ENABLE_STYLESHEET = "enable-stylesheet";
    private static final String ADDRESS_TYPE = "type";
    private static final String RECIPIENT_ROLE = "name";
    private static final String FULL_DOCUMENT= "full-document";
    private static final String REASON = "reason";
    private static final String CALLBACK = "callback";
    private static final String NLS_DATE_FORMAT = "nlsDateformat";
    private static final String NLS_DATE_LANGUAGE = "nlsDateLanguage";
    private static final String NLS_NUMERIC_CHARACTERS= "nlsNumericCharacters";
    private static final String NLS_SORT = "nlsSort";
    private static final String IS_IANA_CS = "is-iana-cs";
    /**
     * Attribute of MESSAGE choosing between the CLOB ("longtext") and BLOB ("file") fetch for
     * FND:ENTITY sources; doc-id is parsed as a long for those fetches.
     */
    private static final String ATTHTYPE = "atth-type";       // attribute of MESSAGE
    private static final String DOCID = "doc-id";             // for MESSAGE

    private int MAX_NOTIFICATION_COUNT = 100;
    private int CC_ADDRESS_COUNT = 100;

    /**
     * Returns the message text after it has been merged with the XML
     *
     * @exception FormatterException for issues with the SGML parsing
     * @return The completed Notification objects
     */
    public Notification[] getFormattedMessages()
        throws FormatterException
    {
        // Parsing drives every handler below; when it ends normally, the array built during the
        // NOTIFICATIONGROUP callbacks is returned.
        final String tag = CLASS_PREFIX + "getFormattedMessages()";

        //
        // Create the SAX parser and set the handler
        //

        SAXParser Parser = new oracle.xml.parser.v2.SAXParser();
        // Registering this object as both document and error handler routes element events to
        // startElement and endElement, and parse errors to error and fatalError, which throw and
        // so stop parsing.
        Parser.setDocumentHandler(this);
        Parser.setErrorHandler(this);

        //
        // Parse the document
        //

        try
        {
            // The StringBuffer source wins when both could be set; setXmlReader nulls the buffer
            // so its reader is used.
            if (mXmlMessage != null)
            {
                String sXmlString = mXmlMessage.toString();
                // The mapped charset is only written to the log; it does not change how the string
                // is turned into bytes for the parser.
                String encoding=mNLSContext.mapCharset(1);

                if (mIsLogEnabled[1])
                {
                    getLogger().write(tag, "DOCUMENT ENCODING -> {"+encoding+"}",
                                      Logger.STATEMENT);
                }
                // The document is handed to the parser as UTF-8 bytes
                Parser.parse(new ByteArrayInputStream(sXmlString.getBytes("UTF-8")));

            } else {
                // Reader path, used after setXmlReader; the parser decodes the characters as the
                // reader supplies them.
                Parser.parse(mXmlReader);
            }
        }
        catch (FormatterSAXException fse)
        {
            // This catch must stay ahead of the SAXException catch because FormatterSAXException
            // is a subclass; it marks HTML fetch failures with the true flag on
            // FormatterException.
            getLogger().write(tag, "Problem getting the HTML content -> " +
                              fse.toString(), Logger.UNEXPECTED);
            // Clearing the array prevents getMessages from returning partly built notifications
            // after a failure; the same is done in each catch below.
            mNotifications = null;
            // The full stack trace is rendered to a string and included in the FormatterException
            // message, so callers see where in the handlers the failure happened.
            StringWriter sw = new StringWriter();
            fse.printStackTrace(new PrintWriter(sw));
            throw new FormatterException("Problem getting the HTML content -> " +
                                         sw.getBuffer().toString(), fse, true);
        }
        catch (SAXException se)
        {
            // Covers errors thrown by the handlers (missing attributes, bad content types, MIME
            // failures) and by error and fatalError.
            getLogger().write(tag, "Problem parsing XML -> " +
                              se.toString(), Logger.UNEXPECTED);
            mNotifications = null;
            StringWriter sw = new StringWriter();
            se.printStackTrace(new PrintWriter(sw));
            throw new FormatterException("Problem parsing XML-> " +
                                         sw.getBuffer().toString(), se);
        }
        catch (IOException ioe)
        {
            // IOException here comes from the parser reading its input; I/O failures inside
            // handlers are rethrown as SAXException and caught above.
            getLogger().write(tag, "IOException while parsing XML -> " +
                              ioe.toString(), Logger.UNEXPECTED);
            mNotifications = null;
            StringWriter sw = new StringWriter();
            ioe.printStackTrace(new PrintWriter(sw));
            throw new FormatterException("IOEXception while parsing XML -> " +
                                         sw.getBuffer().toString(), ioe);
        }
        catch (OutOfMemoryError oome)
        {
            // An OutOfMemoryError during parsing (for example, from large fetched documents) is
            // converted into a FormatterException rather than propagated; fillInStackTrace resets
            // the trace to this point before it is printed.
            getLogger().write(tag, "Out of Memory error while parsing XML -> " +
                              oome.toString(), Logger.UNEXPECTED);
            mNotifications = null;
            oome.fillInStackTrace();
            StringWriter sw = new StringWriter();
            oome.printStackTrace(new PrintWriter(sw));
            throw new FormatterException("Out of memory error while parsing XML -> " +
                                         sw.getBuffer().toString(), oome);
        }

        // May contain trailing null slots or be null when no NOTIFICATION completed; callers need
        // to check each entry.
        return mNotifications;

    }

  /**
   * Returns the nid of the most recent NOTIFICATION start; reset() sets it to 0 at each group
   * start.
   */
  public int getNid()
  {
    return mNid;
  }

    /**
     * Returns the NIDSTR attribute of the NOTIFICATION tag. This contains
     * a printable NID.
     *
     * @return The NIDSTR value, if any, of the NOTIFICATION tag
     */
    public String getNidStr()
    {
        // Null when the NOTIFICATION lacked nidstr, and empty after reset() when no NOTIFICATION
        // has started in the group.
        return mNidStr;
    }

    /**
     * Returns the value of the optional CALLBACK attribute of the NOTIFICATION
     * tag.
     *
     * @return The value of the CALLBACK attribute, or null
     */
    public String getCallbackEvent()
    {
      return mCallbackEvent;
    }

    //
    // REQUIRED SAX DOCUMENT IMPLEMENTATION
    //

    //
    // Empty constructor
    //
    /**
     * Public no-args constructor
     */
    public NotificationFormatter() {}

    /**
     * Required by the SAX DocumentHandler interface, logs the start of the
     * document.
     *
     * @exception SAXException
     */
    public void startDocument()
        throws SAXException
    {
        //
        // Document handler routines
        //
        String tag = CLASS_PREFIX + "startDocument()";

        // Unlike most handlers, this entry is written without checking the cached log flags.
        getLogger().write(tag, "BEGIN", Logger.PROCEDURE);
    }

    /**
     * Receives notification of the beginning of an element and translates
     * the SGML tags into the appropriate MIME settings.
     *
     * @param name - The name of the element
     * @param attributes attributes on the element
     * @exception SAXException
     */
    public void startElement(String name, AttributeList attributes)
      throws SAXException
    {
        String tag = CLASS_PREFIX + "startElement(String, AttributeList)";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "startElement", Logger.PROCEDURE);
        }
        // Clearing here means an end handler sees only the text delivered since the most recent
        // start tag, so element text must not be split around child elements.
        mCurrText = "";
        // Names are compared exactly and case-sensitively; any other element name is ignored both
        // here and in endElement.
        if(name.equals("NOTIFICATIONGROUP"))
        {
            handleGroupStartTag(attributes);
        }
        else if(name.equals("NOTIFICATION"))
        {
            handleNtfStartTag(attributes);
        }
        else if (name.equals("HEADER"))
        {
            handleHeaderStartTag(attributes);
        }
        else if (name.equals("RECIPIENTLIST"))
        {
            handleRcpListStartTag(attributes);
        }
        else if (name.equals("RECIPIENT"))
        {
            handleRcpStartTag(attributes);
        }
        else if (name.equals("FROM"))
        {
            handleFromStartTag(attributes);
        }
        else if (name.equals("NAME"))
        {
            handleNameStartTag(attributes);
        }
        else if (name.equals("ADDRESS"))
        {
            handleAddrStartTag(attributes);
        }
        else if (name.equals("SUBJECT"))
        {
             handleSubjectStartTag(attributes);
        }
        else if (name.equals("CONTENT"))
        {
            handleContentStartTag(attributes);
        }
        else if (name.equals("BODYPART"))
        {
            handleBodyStartTag(attributes);
        }
        else if (name.equals("MESSAGE"))
        {
            handleMsgStartTag(attributes);
        }
        else if (name.equals("RESOURCE"))
        {
            handleResStartTag(attributes);
        }
    }

    /**
     * Handles the end of an element for the NotificationFormatter.
     * This is very simple.
     *
     * @param name of the ending Element
     * @exception SAXException
     */
    public void endElement(String name)
      throws SAXException
    {
        String tag = CLASS_PREFIX + "endElement(String)";

        // The end handlers do the real work of building messages, mostly from the state gathered
        // by the matching start handler and from mCurrText.
        if (name.equals("NOTIFICATIONGROUP"))
        {
            handleGroupEndTag();
        }
        else if (name.equals("NOTIFICATION"))
        {
            handleNtfEndTag();
        }
        else if (name.equals("HEADER"))
        {
            handleHeaderEndTag();
        }
        else if (name.equals("RECIPIENTLIST"))
        {
            handleRcpListEndTag();
        }
        else if (name.equals("RECIPIENT"))
        {
            handleRcpEndTag();
        }
        else if (name.equals("FROM"))
        {
            handleFromEndTag();
        }
        else if (name.equals("NAME"))
        {
            handleNameEndTag();
        }
        else if (name.equals("ADDRESS"))
        {
            handleAddrEndTag();
        }
        else if (name.equals("SUBJECT"))
        {
            handleSubjectEndTag();
        }
        else if (name.equals("CONTENT"))
        {
            handleContentEndTag();
        }
        else if (name.equals("BODYPART"))
        {
            handleBodyEndTag();
        }
        else if (name.equals("MESSAGE"))
        {
            handleMsgEndTag();
        }
        else if (name.equals("RESOURCE"))
        {
            handleResEndTag();
        }
    }

    /**
     * Handles the end of the document and writes the debug output, if any.
     *
     * @exception SAXException
     */
    public void endDocument()
        throws SAXException
    {
        String tag = CLASS_PREFIX + "endDocument()";

        getLogger().write(tag, "BEGIN", Logger.PROCEDURE);

        // The logged count is the number of notifications stored in the result array.
        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "Notification Count -> " +
                              mNotificationCount, Logger.STATEMENT);
        }
    }

    /**
     * Receives notification of the character data inside an element.
     *
     * @param ch Array of characters
     * @param start Start offset of characters in array
     * @param length Length of characters to use
     */
    public void characters(char ch[], int start, int length)
    {
        String tag = CLASS_PREFIX + "characters(char[], int, int)";
        // Each call appends to mCurrText, which startElement clears, so an element's text is
        // every chunk the parser delivered. An empty element leaves it empty for its end-tag
        // handler.
        mCurrText = (mCurrText == null ? "" : mCurrText) + new String(ch, start, length);
    }

    /**
     * Receive notification of ignorable whitespace in element content.
     *
     * @param ch Array of characters
     * @param start Start offset of characters in array
     * @param length Length of characters to use
     */
    public void ignorableWhitespace(char ch[], int start, int length)
    {
        // Assigns instead of appending, so whitespace reported this way replaces whatever text was
        // gathered for the current element.
        mCurrText = new String(ch, start, length);
    }

    /**
     * Receive notification of warnings
     *
     * @param sxe - A warning message
     * @exception SAXException
     */
    public void warning (SAXParseException sxe) throws SAXException
    {
        String tag = CLASS_PREFIX + "warning(SAXParseException)";
        // Warnings are only logged, and parsing continues.
        getLogger().write(tag, "SAXParseException -> " + sxe.toString(),
                          Logger.UNEXPECTED);
    }

    /**
     * Receive notification of recoverable errors
     *
     * @param sxe - An error message
     * @exception SAXException
     */
    public void error(SAXParseException sxe) throws SAXException
    {
        String tag = CLASS_PREFIX + "error(SAXParseException)";
        getLogger().write(tag, "SAXParseException -> " + sxe.toString(),
                          Logger.UNEXPECTED);
        // Throwing turns a recoverable parse error into a stop; getFormattedMessages converts the
        // exception into a FormatterException.
        throw new SAXException("SAXParseException -> " + sxe.toString());
    }

    /**
     * Receive notification of nonrecoverable errors
     *
     * @param sxe - An fatal error message
     * @exception SAXException
     */
    public void fatalError(SAXParseException sxe) throws SAXException
    {
        String tag = CLASS_PREFIX + "fatalError(SAXParseException)";
        getLogger().write(tag, "SAXParseException -> " + sxe.toString(),
                          Logger.UNEXPECTED);
        // Fatal errors are rethrown the same way, so every parse problem reaches the caller as a
        // FormatterException.
        throw new SAXException("SAXParseException -> " + sxe.toString());
    }

    //
    // Public methods for the class
    //

    /**
     * Called when this class is no longer needed to release all of the data.
     */
    public void release()
    {
        // Closes each prepared statement that exists; if one close throws, the later closes are
        // skipped, but the finally block still drops all four references and releases the URL
        // helper.
        try
        {
            if (mBDocStmt != null)
            {
                mBDocStmt.close();
            }
            if (mCDocStmt != null)
            {
                mCDocStmt.close();
            }
            if (mFBDocStmt !=null)
            {
                mFBDocStmt.close();
            }
            if (mFCDocStmt !=null)
            {
                mFCDocStmt.close();
            }
        }
        catch (SQLException so)
        {
          return;
        }
        finally
        {
            mCDocStmt = null;
            mBDocStmt = null;
            mFBDocStmt = null;
            mFCDocStmt = null;
            // After release, mURLMimeContent is null, so calling refresh or parsing again requires
            // another initialize.
            if (mURLMimeContent != null)
            {
                mURLMimeContent.release();
            }
            mURLMimeContent = null;
        }
    }

    /**
     * Initializes the class for parsing and merging. This must be called before
     * <code>getFormattedMessage()</code> !
     *
     * @param conn database connection for PL/SQL document retrieval
     * @param session the mail session
     * @param context The NLSContext for the parsing
     * @param logger the shared Logger object
     * @param param Properties object for the configuration
     *
     * @exception FormatterException for an initialization problem
     */
    public void initialize(Connection conn, javax.mail.Session session,
                           NLSContext context, Logger logger, Properties param)
      throws FormatterException
    {
        String         tag = CLASS_PREFIX +
          "initialize(Connection, NLSContext, Logger, Properties)";

        //
        // Setup the logging, NLSContext and the Session objects
        //
        mLogger = logger;
        // The log-enabled flags are cached once here (and again in refresh) so each handler can
        // test an array entry instead of asking the logger.
        mIsLogEnabled = getLogger().getLogEnabledState();
        // NODENAME is read only to include it in the log entry below.
        String sNodeName = param.getProperty("NODENAME");
        // Core Notification objects
        mNLSContext = context;
        getLogger().write(CLASS_PREFIX + tag, "NODENAME {"+sNodeName+"}" +
                          " NLSContext instance id {"+mNLSContext.getId()+
                          "} NLSContext {"+mNLSContext.toString()+"}", Logger.EXCEPTION);
        // The connection is kept for statement preparation and temporary LOB creation; ownership
        // stays with the caller.
        mConnection = conn;
        mSession = session;

        //
        // Initialize internal fields
        //
        mNotification = null;
        // The lists are created only here; reset(), resetNotification and the list handlers just
        // clear them, so initialize must run before any parse.
        mRecipientListTo = new ArrayList(5);
        mRecipientListCc = new ArrayList(5);
        mRecipientListBcc = new ArrayList(5);
        mRecipient = null;
        mFrom = null;
        mReplyto = null;
        mBodyPartList = new ArrayList(5);
        mMessage = null;
        mResourceList = new ArrayList(5);
        mNotifications = null;
        mNotificationCount = 0;
        // Counters start at zero; handleGroupStartTag sets the real maxcount when the group tag is
        // read.
        mMaxCount = 0;

        //
        // Other objects
        //
        int userId = 0;
        int respId = 0;
        int appId = 0;
        // Default URL timeout in seconds, kept when FRAMEWORK_URL_TIMEOUT is absent or empty.
        mTimeout = 30;

        try
        {
            String tmpUserId = null;
            String tmpRespId = null;
            String tmpAppId = null;
            String tmpTimeout = null;

            mDBReplyto = param.getProperty("REPLYTO");
            mDBFrom = param.getProperty("FROM");
            // Defaults of "0" mean absent framework ids give 0; a non-numeric value such as "abc"
            // raises NumberFormatException, which the last catch reports as bad framework user
            // information.
            tmpUserId = param.getProperty("FRAMEWORK_USER", "0");
            tmpRespId = param.getProperty("FRAMEWORK_RESP", "0");
            tmpAppId = param.getProperty("FRAMEWORK_APP", "0");
            tmpTimeout = param.getProperty("FRAMEWORK_URL_TIMEOUT", "30");
            // Only the exact value "Y" later adds the auto-submitted header in handleMsgEndTag;
            // null or anything else leaves it out.
            mIsAutoheadEnabled = param.getProperty("SET_WFNTF_AUTO_GEN_HEADER");
            // The length checks keep the defaults for empty values: FRAMEWORK_URL_TIMEOUT=""
            // leaves 30, while "45" sets the timeout to 45.
            if (tmpUserId != null && tmpUserId.length() > 0)
            {
                userId = Integer.parseInt(tmpUserId);
            }
            if (tmpRespId != null && tmpRespId.length() > 0)
            {
                respId = Integer.parseInt(tmpRespId);
            }
            if (tmpAppId != null && tmpAppId.length() > 0)
            {
                appId = Integer.parseInt(tmpAppId);
            }
            if (tmpTimeout != null && tmpTimeout.length() > 0)
            {
                mTimeout = Integer.parseInt(tmpTimeout);
            }

            // Used by the framework page fetch in handleResEndTag; refresh does not change it.
            mUserAgent = param.getProperty("HTTP_USER_AGENT",
                                           "Mozilla/4.76");

            // The helper is built with the framework user, responsibility and application ids; its
            // construction can raise the I/O exceptions caught below.
            mURLMimeContent = new URLMIMEContent(getLogger(), userId, respId, appId);
            // ATTACH_IMAGES, ATTACH_STYLESHEET, ENABLE_STYLESHEET and RESET_NLS must be present,
            // because equals is called on the getProperty result; only "Y" gives true.
            mImagesAttached = param.getProperty("ATTACH_IMAGES").equals("Y");
            mURLMimeContent.setImagesAttached(mImagesAttached);
            mURLMimeContent.setHTMLAgent(param.getProperty("HTMLAGENT"));
            mStylesheetAttached = (param.getProperty("ATTACH_STYLESHEET").
                                   equals("Y"));
            mStylesheetEnabled = (param.getProperty("ENABLE_STYLESHEET").
                                  equals("Y"));
            mDefaultResetNls = param.getProperty("RESET_NLS").equals("Y");
            mURLMimeContent.setStylesheetAttached(mStylesheetAttached);
            mURLMimeContent.setStylesheetEnabled(mStylesheetEnabled);
            // Statements are prepared once so each deferred document fetch only rebinds and
            // executes.
            mBDocStmt = (OracleCallableStatement)
              mConnection.prepareCall(mBDocSQL);
            mCDocStmt = (OracleCallableStatement)
              mConnection.prepareCall(mCDocSQL);

            mFBDocStmt = (OracleCallableStatement)
              mConnection.prepareCall(mFBDocSQL);
            mFCDocStmt = (OracleCallableStatement)
              mConnection.prepareCall(mFCDocSQL);
        }
        catch (SQLException sqle)
        {
            // On a preparation failure, any statements already prepared are closed before
            // reporting; close errors are ignored so the original SQL error is what gets thrown.
            getLogger().write(tag, "SQL Exception when initializing OutboundFormatter",
                              Logger.UNEXPECTED);

            try
            {
                if (mBDocStmt != null)
                {
                    mBDocStmt.close();
                }
                if (mCDocStmt != null)
                {
                    mCDocStmt.close();
                }
                if (mFBDocStmt !=null)
                {
                    mFBDocStmt.close();
                }
                if (mFCDocStmt !=null)
                {
                    mFCDocStmt.close();
                }
            }
            catch (SQLException so)
            {
            }

            // The message includes the original exception text; the cause itself is not attached.
            throw new FormatterException(
              "SQL Exception when initializing OutboundFormatter -> " +
              sqle.toString());
        }
        catch (NoRouteToHostException nrth)
        {
            getLogger().write(tag,
                              "NoRouteToHostException when initializing OutboundFormatter",
                              Logger.UNEXPECTED);

            throw new FormatterException(
              "NoRouteToHostException when initializing OutboundFormatter -> " +
              nrth.toString());
        }
        catch (MalformedURLException murl)
        {
            // Reached when the helper's constructor reports a malformed URL; it is handled like
            // the other construction failures.
            getLogger().write(tag,
                              "NoRouteToHostException when initializing OutboundFormatter",
                              Logger.UNEXPECTED);

            throw new FormatterException(
              "NoRouteToHostException when initializing OutboundFormatter -> " +
              murl.toString());
        }
        catch (java.io.IOException ioe)
        {
            getLogger().write(tag, "IOException when initializing OutboundFormatter",
                              Logger.UNEXPECTED);

            throw new FormatterException(
              "IOException when initializing OutboundFormatter -> " +
              ioe.toString());
        }
        catch (java.lang.NumberFormatException nfe)
        {
            // A non-numeric framework id or timeout ends up here.
            getLogger().write(tag,
                              "Unable to initialize WebSession. Possible bad framework user information -> " +
                              nfe.toString(), Logger.UNEXPECTED);

            throw new FormatterException(
              "Unable to initialize WebSession. Possible bad framework user information -> " +
              nfe.toString());
        }

        return;

    }

    /**
     * Allows for run-time configuration changes via the <code>refresh()</code>
     * method.
     *
     * @param param - A new Properties object read in from the database
     * @exception FormatterException if the initialization fails
     */
    public void refresh(Properties param)
      throws FormatterException
    {
        // Re-reads the log flags and the options below without preparing the statements again; the
        // timeout, User-Agent and framework ids keep their initialize values, and initialize must
        // have run because the URL helper is used.
        mIsLogEnabled = getLogger().getLogEnabledState();
        mDBReplyto = param.getProperty("REPLYTO");
        mDBFrom = param.getProperty("FROM");
        mImagesAttached = param.getProperty("ATTACH_IMAGES").equals("Y");
        mURLMimeContent.setImagesAttached(mImagesAttached);

        mStylesheetAttached = (param.getProperty("ATTACH_STYLESHEET").
                               equals("Y"));
        mStylesheetEnabled = (param.getProperty("ENABLE_STYLESHEET").
                              equals("Y"));
        mURLMimeContent.setStylesheetAttached(mStylesheetAttached);
        mURLMimeContent.setStylesheetEnabled(mStylesheetEnabled);

        mURLMimeContent.setHTMLAgent(param.getProperty("HTMLAGENT"));
        // As in initialize, the RESET_NLS and the other flag properties must be present.
        mDefaultResetNls = param.getProperty("RESET_NLS").equals("Y");
    }

    /**
     * Sets the XML document to parse. The StringBuffer is kept by reference.
     *
     * @param message A StringBuffer with SGML-formatted text
     */
    public void setXmlMessage(StringBuffer message)
    {
        String tag = CLASS_PREFIX + "setXmlMessage(StringBuffer)";
        // The buffer is kept by reference, so changes the caller makes before getFormattedMessages
        // are parsed; prior results and counters are cleared.
        mXmlMessage = message;
        mXmlReader = null;
        mNotifications = null;
        mNotificationCount = 0;
        mMaxCount = 0;
    }

    /**
     *
     * Sets a java.io.Reader as the source of the XML document to parse.
     *
     * @param message java.io.Reader handle to the SGML-formatted text
     */
    public void setXmlReader(Reader message)
    {
        String tag = CLASS_PREFIX + "setXmlMessage(StringBuffer)";
        // Switching to a reader discards any buffer, so getFormattedMessages will parse from this
        // reader.
        mXmlReader = message;
        mXmlMessage = null;

        mNotifications = null;
        mNotificationCount = 0;
        mMaxCount = 0;
    }

    //
    // Private methods Common routine for clearing out per-message settings
    //

    private void reset()
    {
        // Clears per-group and per-notification state; called at each NOTIFICATIONGROUP start,
        // just before the result array is reallocated.
        String tag = CLASS_PREFIX + "reset()";
        mNotification = null;
        mRecipientListTo.clear();
        mRecipientListCc.clear();
        mRecipientListBcc.clear();
        mRecipient = null;
        mFrom = null;
        mReplyto = null;
        mBodyPartList.clear();
        mMessage = null;
        mResourceList.clear();
        mNotifications = null;
        mFullDocument = null;
        mReason= null;
        mCallbackEvent = null;
        mNid = 0;
        // nidstr becomes an empty string rather than null until a NOTIFICATION supplies it.
        mNidStr = new String();
        mCurrText = null;
        mCodeset = "";
        mIsIANACodeset = null;
        // The URL helper is also reset so nothing collected for a previous group carries over.
        mURLMimeContent.reset();  // reset for the header

    }

    //
    // Only basic content types are allowed on each element.
    //
    // For CONTENT, only mixed and related content types are accepted.
    // For BODYPART, only text/html, text/plain, related and mixed are accepted.
    // For MESSAGE, related, mixed, and alternative content types will be
    // rejected
    // For RESOURCE, these same multiparts will be rejected.

    private void validateContentType(String elementName, String type)
      throws SAXException
    {
        boolean isMixed = false;
        boolean isRelated = false;
        boolean isAlternative= false;
        boolean isText = false;
        boolean isHTML = false;
        boolean isReject = false;

        //
        // All have a common base of <tag> CONTENT_TYPE=""</tag>
        //

        isMixed = type.equalsIgnoreCase("multipart/mixed");
        // Comparisons are against the whole string, ignoring case, so parameters defeat a match:
        // for BODYPART, "text/html; charset=UTF-8" is neither isHTML nor isText and is rejected,
        // while "TEXT/HTML" passes.
        isRelated = type.equalsIgnoreCase("multipart/related");
        isAlternative = type.equalsIgnoreCase("multipart/alternative");
        isText = type.equalsIgnoreCase("text/plain");
        isHTML = type.equalsIgnoreCase("text/html");

        // Each element has its own rule; an element name not listed here is never rejected.
        if (elementName.equals("CONTENT"))
        {
            if (!isMixed && !isRelated)
            {
                isReject = true;
            }
        }
        else if (elementName.equals("BODYPART"))
        {
            if (isHTML || isText || isRelated || isMixed )
            {
                // Allowed types
            }
            else
            {
                isReject = true;
            }
        }
        else if (elementName.equals("MESSAGE"))
        {
            // MESSAGE and RESOURCE accept any non-multipart string, including an empty one, since
            // they only reject the three multipart types.
            if (isMixed || isRelated || isAlternative)
            {
                isReject = true;
            }
        }
        else if (elementName.equals("RESOURCE"))
        {
            if (isMixed || isRelated || isAlternative)
            {
                isReject = true;
            }
        }

        if (isReject)
        {
            // The thrown SAXException ends parsing and reaches the caller through
            // getFormattedMessages.
            throw new SAXException(type +
                                   " is not an allowed content_type for the " +
                                   elementName + " tag ");
        }

    }

    //
    // Accessors
    //
    StringBuffer getMessage()
    {
        // Returns the same buffer reference last set, not a copy.
        return mXmlMessage;
    }

    //
    // Resets the message without reconstructing the Notification object.
    //
    void setMessage(StringBuffer message)
    {
        // Unlike setXmlMessage, this swaps the buffer without nulling the reader or clearing
        // results and counters.
        mXmlMessage = message;
    }

    Notification[] getMessages()
    {
        // Returns the current result array, which is null after a failed parse or before any group
        // has been parsed.
        return mNotifications;
    }

    //
    // This is used after the parsing is done for discovering the
    // message content
    //
    ByteArrayDataSource getBDocContent(int nid, String apiName, String type)
            throws SQLException, IOException
    {
        String tag = CLASS_PREFIX +
          "getBDocContent(int , String , String)";

        BLOB blob = null;
        ByteArrayDataSource retValue = null;

        // A temporary BLOB is bound as the IN value of position 3 and that position is also
        // registered as OUT; the PL/SQL call fills it and the LOB is read back from the statement.
        blob = DataMergeUtils.createTemporaryBLOB(mConnection);
        // clearDefines runs before each reuse of the shared statement.
        mBDocStmt.clearDefines();
        // The nid and the full src string (including its PLSQLBLOB: prefix) are passed as pNid and
        // pAPI.
        mBDocStmt.setInt(1, nid);
        mBDocStmt.setString(2, apiName);
        mBDocStmt.setBLOB(3, blob);
        mBDocStmt.registerOutParameter(3, OracleTypes.BLOB);
        mBDocStmt.execute();

        // The OUT value is read back; the temporary created above is not freed separately.
        blob = mBDocStmt.getBLOB(3);

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "BUFFER SIZE {" + blob.getBufferSize() +
                              "} LENGTH {" + blob.length() + "}",
                              Logger.STATEMENT);
        }

        // getBytes is 1-based and the length is cast to int, so one call reads up to 2^31-1 bytes;
        // the LOB is freed right after copying.
        byte[] buffer = blob.getBytes(1, (int) blob.length());
        DataMergeUtils.freeTemporaryBLOB(blob);
        blob = null;

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "Byte Array Length {" + buffer.length +
                              "}", Logger.STATEMENT);
        }

        // The declared MESSAGE content type is attached to the bytes so the DataHandler reports
        // it.
        retValue = new ByteArrayDataSource(buffer, type);

        return retValue;
    }

    //
    // This is used after the parsing is done for discovering the
    // message content
    //
    ByteArrayDataSource getCDocContent(int nid, String apiName, String type)
      throws SQLException, IOException
    {
        String tag = CLASS_PREFIX +
          "getCDocContent(int , String , String)";

        CLOB clob = null;
        ByteArrayDataSource retValue = null;

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "BEGIN " , Logger.STATEMENT);
        }

        // Same bind pattern as getBDocContent, but with a temporary CLOB and the CDoc statement.
        clob = DataMergeUtils.createTemporaryCLOB(mConnection);
        mCDocStmt.clearDefines();
        mCDocStmt.setInt(1, nid);
        mCDocStmt.setString(2, apiName);
        mCDocStmt.setCLOB(3, clob);

        mCDocStmt.registerOutParameter(3, OracleTypes.CLOB);
        mCDocStmt.execute();

        clob = mCDocStmt.getCLOB(3);

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "BUFFER SIZE {" + clob.getBufferSize() +
                              "} LENGTH {" + clob.length() + "}",
                              Logger.STATEMENT);
        }

        // The CLOB is read fully into a String before being freed, so the data source is built
        // from characters, not bytes.
        String buffer = DataMergeUtils.readStringFromCLOB(clob);
        DataMergeUtils.freeTemporaryCLOB(clob);
        clob = null;

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "STRING LENGTH {" + buffer.length() +
                              "}", Logger.STATEMENT);
        }

        retValue = new ByteArrayDataSource(buffer, type);

        return retValue;
    }


    //
    // This is used after the parsing is done for discovering the
    // message content
    //
    ByteArrayDataSource getFNDBDocContent(String type, String docId,
                                          String fileName)
            throws SQLException, IOException
    {
        String tag = CLASS_PREFIX +
          "getFNDBDocContent(String , String , String)";

        BLOB blob = null;
        ByteArrayDataSource retValue = null;

        // Same pattern keyed by file name and document id instead of nid and API name.
        blob = DataMergeUtils.createTemporaryBLOB(mConnection);
        mFBDocStmt.clearDefines();
        mFBDocStmt.setString(1, fileName);
        // docId must be numeric: a value that does not parse as a long throws
        // NumberFormatException from here, before anything runs.
        mFBDocStmt.setLong(2, Long.parseLong(docId));
        mFBDocStmt.setBLOB(3, blob);
        mFBDocStmt.registerOutParameter(3, OracleTypes.BLOB);
        mFBDocStmt.execute();
        blob = mFBDocStmt.getBLOB(3);

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "BUFFER SIZE {" + blob.getBufferSize() +
                              "} LENGTH {" + blob.length() + "}",
                              Logger.STATEMENT);
        }

        byte[] buffer = blob.getBytes(1, (int) blob.length());
        DataMergeUtils.freeTemporaryBLOB(blob);
        blob = null;

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "Byte Array Length {" + buffer.length +
                              "}", Logger.STATEMENT);
        }

        retValue = new ByteArrayDataSource(buffer, type);

        return retValue;
    }

    //
    // This is used after the parsing is done for discovering the
    // message content
    //
    ByteArrayDataSource getFNDCDocContent(String type, String docId,
                                          String fileName)
      throws SQLException, IOException
    {
        String tag = CLASS_PREFIX +
          "getFNDCDocContent(String, String , String)";

        CLOB clob = null;
        ByteArrayDataSource retValue = null;

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "BEGIN " , Logger.STATEMENT);
        }

        // The CLOB variant for longtext attachments, binding the file name and the numeric
        // document id.
        clob = DataMergeUtils.createTemporaryCLOB(mConnection);
        mFCDocStmt.clearDefines();
        mFCDocStmt.setString(1, fileName);
        // Like getFNDBDocContent, a docId that does not parse as a long throws
        // NumberFormatException here.
        mFCDocStmt.setLong(2, Long.parseLong(docId));
        mFCDocStmt.setCLOB(3, clob);

        mFCDocStmt.registerOutParameter(3, OracleTypes.CLOB);
        mFCDocStmt.execute();

        clob = mFCDocStmt.getCLOB(3);

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "BUFFER SIZE {" + clob.getBufferSize() +
                              "} LENGTH {" + clob.length() + "}",
                              Logger.STATEMENT);
        }

        String buffer = DataMergeUtils.readStringFromCLOB(clob);
        DataMergeUtils.freeTemporaryCLOB(clob);
        clob = null;

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "STRING LENGTH {" + buffer.length() +
                              "}", Logger.STATEMENT);
        }

        retValue = new ByteArrayDataSource(buffer, type);

        return retValue;
    }


    //
    // Methods for resource content replacement (or merging)
    //

    /**
     * Using a MIME Content-Type, merges the second document into the first
     * at the designated token. The <code>document</code> parameter will have
     * it's <code><BODY></code> stripped out before merging.
     *
     * @param messageText - The base text
     * @param document - Document to be merged into the base text
     * @param type - A MIME Content-Type for <code>document</code> including
     *        the <code>text/html</code> or <code>text/plain</code>
     * @param token - The token to use
     *
     * @exception FormatterException if a merge problem occurs or the
     *   subtype is not allowed
     * @return The merged message text
     */
    final String tokenMerge(String messageText, String document, String type,
                                String token)
        throws FormatterException
    {
        String tag = CLASS_PREFIX +
            "StringBuffer tokenMerge(String, String, String, String)";
        String subType = null;
        String mergedText = null;

        try
        {
            // The subtype of the lower-cased type picks the merge method: text/plain does a plain
            // text replace and text/html extracts the body before replacing.
            subType = MIMEUtils.getSubType(type.toLowerCase());
        }
        catch (ParseException pe)
        {
            getLogger().write(tag, "Error when pasing [" + type + "] ->" + pe.toString(),
                          Logger.ERROR);
            throw new FormatterException("Error when pasing [" + type + "] ->" +
                                         pe.toString());
         }

        if (subType.equals("plain"))
        {
            if (mIsLogEnabled[1])
            {
                getLogger().write(tag, "Merging plain content",
                                  Logger.STATEMENT);
            }

            mergedText = textTokenMerge(messageText, document, token);
        }
        else if (subType.equals("html"))
        {
            if (mIsLogEnabled[1])
            {
                getLogger().write(tag, "Merging HTML content",
                                  Logger.STATEMENT);
            }

            mergedText = htmlTokenMerge(messageText, document, token);
        }
        else
        {
            // Any other subtype, such as xml, is refused so that no non-text content is spliced
            // into the message text.
            getLogger().write(tag, "Subtype [" + subType + "] is not allowed " +
                              "for merging", Logger.ERROR);
            throw new FormatterException("Subtype [" + subType + "] is not allowed " +
                                         "for merging");
        }

        return mergedText;
    }

    //
    // Strips out everything except what is inside the <BODY> tags and
    // merges it into the message text at the token
    //
    private String htmlTokenMerge(String messageText, String document,
                                      String token)
        throws FormatterException
    {
        String tag = CLASS_PREFIX +
            "StringBuffer htmlTokenMerge(String, String, String)";
        RE reDocument = null;
        RE reMessage = null;
        String mergedText = null;

        try
        {
            // The top pattern lazily matches from the first "<body" to the next '>', allowing one
            // newline inside the tag; ignoring case, "<BODY class=x>" also matches.
            String topToken = "((<body).*?\\n*?.*?[>])";
            String bottomToken = "(</body>)";
            reDocument = new RE(topToken);
            reDocument.setMatchFlags(RE.MATCH_CASEINDEPENDENT | RE.MATCH_MULTILINE);
            reMessage = new RE(bottomToken, RE.MATCH_CASEINDEPENDENT);

            // Both searches run over the whole fetched document and keep the first match, which
            // gives the start and end of the body text.
            boolean topFound = reDocument.match(document);
            boolean bottomFound = reMessage.match(document);

            // A document without both body tags cannot be merged and is reported as a
            // FormatterException.
            if (!topFound || !bottomFound)
            {
                getLogger().write(tag, "Unable to locate the start/end body tags",
                                   Logger.UNEXPECTED);
                throw new FormatterException("Unable to locate the start/end body tags");
            }
            else
            {
                if (mIsLogEnabled[1])
                {
                    getLogger().write(tag, "BODY tags matched", Logger.STATEMENT);
                }
            }

            // Worked example: for "<html><BODY class=x>Hi</body></html>" the opening tag ends at
            // index 20 and "</body>" starts at 22, so bodyText is "Hi".
            int topStart = reDocument.getParenEnd(0);  // This starts the body text
            int bottomEnd = reMessage.getParenStart(0); // This ends the body text
            String bodyText = document.substring(topStart, bottomEnd);
            // The token becomes a regular expression with a leading '&'; for token BODY the
            // pattern is "(&BODY)", which also matches the start of a longer name such as
            // "&BODYX".
            String fullToken = "(&" + token + ")";

            //
            // Now make the substitutions
            //
            reMessage = new RE(fullToken, RE.MATCH_MULTILINE);
            // subst replaces every match in the message text with the extracted body, so each
            // occurrence of the token receives a copy.
            mergedText = reMessage.subst(messageText, bodyText);

            //
            // Check if a stylesheet has been referenced
            //
            if (isStylesheetEnabled())
            {
                // Pattern for a <link ...> tag, matched like the body tag; each match is tested to
                // see if it is a stylesheet link to copy into the merged head.
                String bodyRef = "((<link).*?\\n*?.*?[>])";  // beginning of tag
                RE reBody = new RE(bodyRef, RE.MATCH_CASEINDEPENDENT|RE.MATCH_MULTILINE);
                int from = 0;

                if (mIsLogEnabled[1])
                {
                    getLogger().write(tag, "Testing for stylesheet information",
                                      Logger.STATEMENT);
                }

                // Searching the lower-cased copy finds tags in any case, but the substring below
                // is cut from the original document so the inserted tag keeps its case.
                while (reBody.match(document.toLowerCase(), from))
                {
                    if (mIsLogEnabled[1])
                    {
                        getLogger().write(tag, "Found link tag",
                                      Logger.STATEMENT);
                    }

                    // Go past the end of the tag, then get the link. We use
                    // mixed case here!
                    from = reBody.getParenEnd(0);
                    // from now points just past this tag, so the next loop iteration searches
                    // after it, and the loop ends when no further link tag is found.
                    String link = document.substring(reBody.getParenStart(0),
                                                     from);
                    // Only links whose rel is "stylesheet" (ignoring case) are considered; others
                    // are skipped.
                    String rel = HTMLTagReader.getAttribute(link, "rel");

                    // Test for text/CSS, if it is merge it
                    if (rel != null &&
                        rel.toLowerCase().equals("stylesheet"))
                    {
                        if (mIsLogEnabled[1])
                        {
                            getLogger().write(tag, "Found rel attribute of stylesheet",
                                              Logger.STATEMENT);
                        }

                        String cType = null;
                        // A link without a type attribute is not merged; with one, only a css
                        // subtype causes insertion.
                        String type = HTMLTagReader.getAttribute(link, "type");

                   if (type != null)
                      {
                        if (mIsLogEnabled[1])
                          {
                         getLogger().write(tag, "Testing type " +
                                              "attribute", Logger.STATEMENT);
                                         }

                        try
                        {
                         cType = MIMEUtils.getSubType(type.toLowerCase());
                            if (cType.equals("css"))
                            {
                              if (mIsLogEnabled[1])
                              {
                               getLogger().write(tag, "Found a subtype of css", Logger.STATEMENT);
                              }

                        // The message must have </head> somewhere
                        // in it. If it fails, the results returned should
                        // be fine
                              String headToken = "</head>";
                              // The link is inserted just before the first "</head>" of the merged
                              // text, so it becomes the last element of the head.
                              RE reHead = new RE(headToken, RE.MATCH_CASEINDEPENDENT|RE.MATCH_MULTILINE);

                if (reHead.match(mergedText))
                      {
                        if (mIsLogEnabled[1])
                        {
                        getLogger().write(tag, "Merging stylesheet information", Logger.STATEMENT);
                            }
                        // Example: mergedText "<html><head></head>…" gives start 12, and the
                        // result is "<html><head><link …></head>…".
                        int start = reHead.getParenStart(0);

                          // The </HEAD> tag at the start point in the messageText
                            mergedText = new StringBuffer(mergedText).insert(start, link).toString();

                              } else {
                                // When no closing head tag is found, the link is not inserted and
                                // the merged text is returned without it.
                                headToken = "</HEAD>";
                               reHead = new RE(headToken, RE.MATCH_CASEINDEPENDENT|RE.MATCH_MULTILINE);
                               if (reHead.match(mergedText))
                                 {
                                   if (mIsLogEnabled[1])
                                     {
                                        getLogger().write(tag, "Merging stylesheet information", Logger.STATEMENT);
                                     }

                                   int start = reHead.getParenStart(0);

                 // The </HEAD> tag at the start point in the messageText
                                   mergedText = new StringBuffer(mergedText).insert(start, link).toString();

                  } else {
                                  if (mIsLogEnabled[1])
                                  {
                                     getLogger().write(tag, "No HEAD tag found in target document to merge", Logger.STATEMENT);
                                  }

                                }
                  }
                          } // END Content Type IF
                        }
                  catch (ParseException pe)
                      {
                           getLogger().write(tag, "Unable to determine content-type" +
                                      " for the <link> tag. Not merging reference.",
                                      Logger.UNEXPECTED);
                        // An unparseable type on a link stops the scan entirely, so stylesheet
                        // links after it are not examined.
                        break;
                     }
                    }
                }
            }
        }
        }
        catch (RESyntaxException rese)
        {
            // A regular-expression syntax error (for example, from a token containing pattern
            // characters) is reported as a FormatterException.
            throw new FormatterException(rese.toString());
        }

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "Returning with merged body",
                              Logger.STATEMENT);
        }

        return mergedText;
    }

    //
    //  The stylesheet of an entire message is enabled
    //  OR
    //  The stylesheet of a RESOURCE is enabled
    //
    private boolean isStylesheetEnabled()
    {
        boolean isStylesheetEnabled = false;

        // A non-empty enable-stylesheet on the current RESOURCE overrides the global setting;
        // since it was upper-cased, "y" enables it but "yes" becomes "YES" and disables it.
        if (
            (mResourceStylesheetEnabled != null && mResourceStylesheetEnabled.length() > 0 )
            ) {
            isStylesheetEnabled = mResourceStylesheetEnabled.equals("Y");
        } else {
            // With no resource-level value, the ENABLE_STYLESHEET property decides.
            isStylesheetEnabled = mStylesheetEnabled;
        }
        return isStylesheetEnabled;
    }


    //
    // Merges the second document into the first
    //
     private String textTokenMerge(String messageText, String document,
  String token)
        throws FormatterException
    {
        String tag = CLASS_PREFIX +
        "StringBuffer textTokenMerge(String, String, String)";
        RE reToken = null;
        String mergedText = null;

        try
        {
            // Builds the same "(&TOKEN)" pattern as the HTML merge, but inserts the document
            // unchanged with no body extraction.
            String fullToken = "(&" + token + ")";
            reToken = new RE(fullToken, RE.MATCH_MULTILINE);
            // Every match is replaced with the whole document text.
            mergedText = reToken.subst(messageText, document);
        }
        catch (RESyntaxException rese)
        {
            throw new FormatterException(rese.toString());
        }

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "Returning with merged body",
                              Logger.STATEMENT);
        }

        return mergedText;
    }



    //
    // **********************************************************
    // PRIVATE XML HANDLER METHODS
    // **********************************************************
    //

    /**
     * Handles the <code>NotificationGroup</code> element attributes and
     * content. Has to reset the default NLSContext for the element
     *
     * @param attributes The attribute list
     * @exception SAXException for any processing or PL/SQL error
     */
    private final void handleGroupStartTag(AttributeList attributes)
        throws SAXException
    {
        // Runs before any NOTIFICATION in the group: it clears the state, sets the NLSContext
        // codeset mode, and allocates the result array.
        String tag = CLASS_PREFIX + "handleGroupStartTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "NOTIFICATIONGROUP START", Logger.PROCEDURE);
        }

        // Part of the reset of defaults is to initialize the
        // object, so call it explicitly
        reset();

        //
        // Process the needed attributes of NOTIFICATIONGROUP
        // maxcount is required for this processing
        //
        mMaxCount = Integer.parseInt(attributes.getValue(MAXCOUNT));
        // maxcount must be present and numeric, since a missing attribute makes parseInt throw
        // NumberFormatException from inside the handler.
        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "Attribute MAXCOUNT is =>" + mMaxCount,
                              Logger.STATEMENT);
        }

        String resetNlsStr = attributes.getValue(RESET_NLS);
        // Only the first character of reset-nls counts, upper-cased: "yes" and "Y" both enable
        // local codesets, and "no" disables them.
        if (resetNlsStr != null && resetNlsStr.length() != 0)
        {
            if (mIsLogEnabled[1])
            {
                getLogger().write(tag, "Attribute reset-nls is => {" +
                                  resetNlsStr + "}",
                                  Logger.STATEMENT);
            }

            resetNlsStr = resetNlsStr.substring(0,1).toUpperCase();

            if (mIsLogEnabled[1])
            {
                getLogger().write(tag, "Attribute reset-nls is => {" +
                                  resetNlsStr + "} (Default NLSContext setting {" +
                                  mNLSContext.isLocalCodesetActive() + "})",
                                  Logger.STATEMENT);
            }
          mNLSContext.setLocalCodesetActive(resetNlsStr.equals("Y"));
        }
        else
        {
            if (mIsLogEnabled[1])
            {
                getLogger().write(tag,
                                  "No reset-nls attribute was defined. Using the " +
                                  "default parameter value {" +
                                  mDefaultResetNls + "}",
                                  Logger.STATEMENT);
            }

            // Without the attribute, the RESET_NLS property decides the codeset mode for this
            // group.
            mNLSContext.setLocalCodesetActive(mDefaultResetNls);
        }

        //
        // Initialize the notification array for the returns. At least
        // one element is always allocated
        //

        int elements = mMaxCount == 0 ? 1 : mMaxCount;

        // Example: maxcount 0 allocates one slot and maxcount 3 allocates three; a group with more
        // NOTIFICATION elements than slots fails when handleNtfEndTag stores past the end.
        mNotifications = new Notification[elements];

        for (int i = 0; i < elements; i++)
        {
            mNotifications[i] = null;
        }

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "Initialized the MimeMesasge array",
                              Logger.STATEMENT);
        }

    }

    /**
     * Indicates the start of a notification message element NOTIFICATION and
     * handles the attributes. It initializes the local Nid fields.
     *
     * @param attributes The attribute list
     * @exception SAXException for any processing or PL/SQL error
     */
    private final void handleNtfStartTag(AttributeList attributes)
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleNtfStartTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "NOTIFICATION START", Logger.PROCEDURE);
        }

        // Each NOTIFICATION gets a new MimeMessage and empty part lists; the recipient lists are
        // cleared later by RECIPIENTLIST start instead.
        resetNotification();

        // ID is required in all cases
        mNid = Integer.parseInt(attributes.getValue(NID));

        // Process the other attributes of NOTIFICATION, which may
        // have a missing or expected state
        mNidStr = attributes.getValue(NIDSTRING);
        // The nid is read just before this and must be numeric; a missing nid attribute makes
        // parseInt throw.
        mCodeset = attributes.getValue(CODESET);
        if (mCodeset == null) mCodeset = "";
        mIsIANACodeset = attributes.getValue(IS_IANA_CS);
        mLanguage = attributes.getValue(LANGUAGE);
        mTerritory = attributes.getValue(TERRITORY);
        mCallbackEvent = attributes.getValue(CALLBACK);
        mNLSDateFormat = attributes.getValue(this.NLS_DATE_FORMAT);
        mNLSDateLanguage = attributes.getValue(this.NLS_DATE_LANGUAGE);
        mNLSNumericCharacters = attributes.getValue(this.NLS_NUMERIC_CHARACTERS);
        mNLSSort = attributes.getValue(this.NLS_SORT);
        mFullDocument = attributes.getValue(this.FULL_DOCUMENT);

        // The attribute is upper-cased when present; a missing full-document means the
        // notification is treated as complete.
        if (mFullDocument != null)
        {
            mFullDocument = mFullDocument.toUpperCase();
        } else {
            mFullDocument = "Y";  // By default, documents are complete
        }

        // Only values starting with "N" (such as "no" after upper-casing) pick up the reason
        // attribute; all others store an empty reason.
        if (mFullDocument != null && mFullDocument.startsWith("N"))
        {
            mReason = attributes.getValue(this.REASON);
        } else {
            mReason = new String();
        }

        // language is required; without it the whole parse stops with a SAXException.
        if (mLanguage != null && mLanguage.length() != 0)
        {

            if (mIsLogEnabled[1])
            {
                getLogger().write(tag,
                                  "Attribute NID -> " + mNid +
                                  " LANGUAGE -> " + mLanguage +
                                  " TERRITORY -> " + mTerritory +
                                  " CODESET ->" + mCodeset +
                                  " IS_IANA_CS ->" + mIsIANACodeset, Logger.STATEMENT);
            }

            // Translate the CODESET into an IANA name
            if (mCodeset.equals("") || !mNLSContext.isLocalCodesetActive())
            {
                // The default mapped charset is used when no codeset was given or local codesets
                // are not active for this group.
                mIANACodeset = mNLSContext.mapCharset(1);
            }
            else
            {

                // When is-iana-cs is exactly "Y", the codeset attribute is already a charset name
                // and is used unchanged; otherwise it is mapped through the NLSContext.
                if (mIsIANACodeset != null &&
                    mIsIANACodeset.equals("Y"))
                {
                    mIANACodeset = mCodeset;
                }
                else
                {
                    mIANACodeset = mNLSContext.mapCharset(mCodeset, 1);
                }
            }

            if (mIsLogEnabled[1])
            {
                getLogger().write(tag, "IANA CODESET to be used is =>" + mIANACodeset, Logger.STATEMENT);
            }

            // Both section flags restart as false so completeness is judged for each notification
            // separately.
            mHeaderSection = false;
            mContentSection = false;

        }
        else
        {
            getLogger().write(tag, "The language attribute of the NOTIFICATION element can not be null", Logger.ERROR);
            throw new SAXException("The language attribute of the NOTIFICIATION element can not be null");
        }

        return;
    }

    /**
     * Marks that the notification has a header and forgets any sender or reply-to, so HEADER end
     * can tell whether FROM supplied them.
     */
    private final void handleHeaderStartTag(AttributeList attributes)
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleHeaderStartTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "HEADER START", Logger.PROCEDURE);
        }

        mHeaderSection = true;
        mFrom = null;
        mReplyto = null;
    }

    private final void handleRcpListStartTag(AttributeList attributes)
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleRcpListStartTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "RECIPIENTLIST START", Logger.PROCEDURE);
        }

        // Starting a RECIPIENTLIST discards recipients from a previous list in the same
        // notification.
        mRecipientListTo.clear();
        mRecipientListCc.clear();
        mRecipientListBcc.clear();
    }

    private final void handleRcpStartTag(AttributeList attributes)
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleRcpStartTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "RECIPIENT START", Logger.PROCEDURE);
        }

        // A fresh address object per RECIPIENT; NAME and ADDRESS end handlers fill it because
        // mRecipientType is set above 0 here.
        mRecipient = new InternetAddress();
        String type = attributes.getValue(ADDRESS_TYPE);
        // The name attribute is required, since toUpperCase is called on it directly.
        mRecipientRole = attributes.getValue(RECIPIENT_ROLE).toUpperCase();

        if (type == null)
        {
            type = "to";
        }
        // The type is lower-cased, so "CC" and "cc" are equivalent; a missing or unknown type such
        // as "reply" is treated as To.
        type = type.toLowerCase();

        // 1 = TO, 2 = CC, 3 = BCC
        if (type.equals("to"))
        {
            mRecipientType = 1;
        }
        else if (type.equals("cc"))
        {
            mRecipientType = 2;
        }
        else if (type.equals("bcc"))
        {
            mRecipientType = 3;
        }
        else
        {
            mRecipientType = 1;
        }
    }

    private final void handleFromStartTag(AttributeList attributes)
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleFromStartTag";

        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "FROM START", Logger.PROCEDURE);
        }

        // Clearing reply-to lets FROM end fall back to the REPLYTO property unless an ADDRESS
        // inside FROM sets it.
        mReplyto = null;
        mRecipientType = 0; // unifies the NAME and ADDRESS handlers for the sender
    }

    /**
     * NAME, ADDRESS and SUBJECT start tags only log; their text is taken in the matching end
     * handlers.
     */
    private final void handleNameStartTag(AttributeList attributes)
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleNameStartTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "NAME START", Logger.PROCEDURE);
        }
    }

    private final void handleAddrStartTag(AttributeList attributes)
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleAddrStartTag";

        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "ADDRESS START", Logger.PROCEDURE);
        }
    }

    private final void handleSubjectStartTag(AttributeList attributes)
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleSubjectStartTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "BEGIN", Logger.PROCEDURE);
        }

    }

    private final void handleContentStartTag(AttributeList attributes)
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleContentStartTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "CONTENT START", Logger.PROCEDURE);
        }

        // The attribute name is the lower-cased MIME header name; the value is validated to be
        // multipart/mixed or multipart/related.
        mContentType = attributes.getValue(MIMEUtils.CONTENT_TYPE.toLowerCase());

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "CONTENT content-type {" + mContentType +
                              "}", Logger.STATEMENT);
        }

        validateContentType("CONTENT", mContentType);

        try
        {
            String subType = MIMEUtils.getSubType(mContentType.toLowerCase());
            // Remembering whether CONTENT is related decides, in handleBodyEndTag, whether
            // resources go into the top-level part list.
            mIsRelatedContent = subType.equals("related");
        }
        catch (ParseException pe)
        {
            getLogger().write(tag, "Unable to to parse the content type for the " +
                              "CONTENT -> " + pe.toString(),
                              Logger.ERROR);

            throw new SAXException("Unable to parse the content type for the " +
                                   "CONTENT -> " + pe.toString());
        }

        // Per-CONTENT state is cleared and the body-part counter restarts, so the first BODYPART
        // will be number 1.
        mMessage = null;
        mMultipartBody = null;
        mBodypartCount = 0;

        mResourceList.clear();
        // Marks that the notification has content, which handleNtfEndTag needs to treat it as
        // complete.
        mContentSection = true;
    }

    private final void handleBodyStartTag(AttributeList attributes)
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleBodyStartTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "BODYPART START", Logger.PROCEDURE);
        }

        mBodyType = attributes.getValue(MIMEUtils.CONTENT_TYPE.toLowerCase());

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "BODYPART content-type {" + mBodyType +
                              "}", Logger.STATEMENT);
        }

        // A BODYPART must declare a content type; an empty or missing value stops parsing.
        if (mBodyType == null || mBodyType.equals(""))
        {
            throw new SAXException("Content type for BODYPART can not be null");
        }
        // Only allow valid content types

        try
        {
            // Only the first BODYPART is limited to text/html, text/plain, related or mixed; later
            // ones accept any type, such as attachment types.
            if (mBodypartCount == 0)
            {
                validateContentType("BODYPART", mBodyType);
            }

            // A multipart type makes handleBodyEndTag wrap the message and its related resources
            // in their own MimeMultipart.
            mIsMultipartBody = MIMEUtils.isMultipartContent(mBodyType.toLowerCase());
            mIsRelatedBodyPart = MIMEUtils.getSubType(mBodyType.toLowerCase()).equals("related");
            // A new empty part for this body; handleMsgEndTag fills or replaces it.
            mMessage = new MimeBodyPart();

            if (mIsMultipartBody)
            {
                mMultipartBody = new MimeMultipart(MIMEUtils.getSubType(mBodyType.toLowerCase()));
            }

            // Resources are per body part, so each BODYPART starts with an empty list.
            mResourceList.clear();
            mBodypartCount++;

        }
        catch (ParseException pe)
        {
            getLogger().write(tag, "Unable to to parse the content type for the " +
                              "BODYPART -> " + pe.toString(),
                              Logger.ERROR);

            throw new SAXException("Unable to parse the content type for the " +
                                   "BODYPART -> " + pe.toString());
        }
    }

    private final void handleMsgStartTag(AttributeList attributes)
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleMsgStartTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "MESSAGE START", Logger.PROCEDURE);
        }

        // Reads MESSAGE attributes using lower-cased header names; the missing ones become empty
        // strings below, and the type is then validated to reject multipart values.
        mMessageType = attributes.getValue(MIMEUtils.CONTENT_TYPE.toLowerCase());
        mMessageEnc = attributes.getValue(MIMEUtils.CONTENT_TRANSFER_ENCODING.toLowerCase());
        mMessageDisp = attributes.getValue(MIMEUtils.CONTENT_DISPOSITION.toLowerCase());
        mMessageSrc = attributes.getValue(SRC);
        mMessageFilename = attributes.getValue(MIMEUtils.FILENAME);
        mMessageAtthType = attributes.getValue(ATTHTYPE);
        mMessageDocId    = attributes.getValue(DOCID);

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "MESSAGE content-type {" + mMessageType +
                              "}", Logger.STATEMENT);
            getLogger().write(tag, "MESSAGE content-transfer-encoding {" +
                              mMessageEnc + "}", Logger.STATEMENT);
            getLogger().write(tag, "MESSAGE content-disposition {" + mMessageDisp +
                              "}", Logger.STATEMENT);
            getLogger().write(tag, "MESSAGE src {" + mMessageSrc +
                              "}", Logger.STATEMENT);
            getLogger().write(tag, "MESSAGE filename {" + mMessageFilename +
                              "}", Logger.STATEMENT);
            getLogger().write(tag, "MESSAGE atth-type {" + mMessageAtthType +
                              "}", Logger.STATEMENT);
            getLogger().write(tag, "MESSAGE doc-id {" + mMessageDocId +
                              "}", Logger.STATEMENT);
        }

        if (mMessageType == null)
        {
            mMessageType = "";
        }

        if (mMessageEnc == null)
        {
            mMessageEnc = "";
        }

        if (mMessageDisp == null)
        {
            mMessageDisp = "";
        }

        if (mMessageSrc == null)
        {
            mMessageSrc = "";
        }

        if (mMessageFilename == null)
        {
            mMessageFilename = "";
        }

        if (mMessageAtthType == null)
        {
            mMessageAtthType = "";
        }

        if (mMessageDocId==null)
        {
           mMessageDocId = "";
        }

        // Only allow valid content types
        validateContentType("MESSAGE", mMessageType);

    }

    /**
     * Reads the RESOURCE attributes, validates the type, decodes src, turns missing values into
     * empty strings, and checks the attribute combinations.
     */
    private final void handleResStartTag(AttributeList attributes)
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleResStartTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "RESOURCE START", Logger.PROCEDURE);
        }

        mResourceType = attributes.getValue(MIMEUtils.CONTENT_TYPE.toLowerCase());
        mResourceEnc = attributes.getValue(MIMEUtils.CONTENT_TRANSFER_ENCODING.toLowerCase());
        mResourceDisp = attributes.getValue(MIMEUtils.CONTENT_DISPOSITION.toLowerCase());
        mResourceID = attributes.getValue(MIMEUtils.CONTENT_ID.toLowerCase());
        mResourceSrc = attributes.getValue(SRC);
        mResourceStylesheetEnabled = attributes.getValue(ENABLE_STYLESHEET);
        mResourceFilename = attributes.getValue(MIMEUtils.FILENAME);
        mResourcePageType = attributes.getValue(PAGETYPE);
        mResourceToken = attributes.getValue(TOKEN);
        mResourceLang = attributes.getValue(LANGUAGE);
        mResourceTerr = attributes.getValue(TERRITORY);

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "RESOURCE content-type {" + mResourceType +
                              "}", Logger.STATEMENT);
            getLogger().write(tag, "RESOURCE content-transfer-encoding {" +
                              mResourceEnc + "}", Logger.STATEMENT);
            getLogger().write(tag, "RESOURCE content-disposition {" + mResourceDisp +
                              "}", Logger.STATEMENT);
            getLogger().write(tag, "RESOURCE content-id {" + mResourceID +

                              "}", Logger.STATEMENT);
            getLogger().write(tag, "RESOURCE src {" + mResourceSrc +
                              "}", Logger.STATEMENT);
            getLogger().write(tag, "RESOURCE enable-stylesheet {" + mResourceStylesheetEnabled +
                              "}", Logger.STATEMENT);
            getLogger().write(tag, "RESOURCE filename {" + mResourceFilename +
                              "}", Logger.STATEMENT);
            getLogger().write(tag, "RESOURCE page-type {" + mResourcePageType +
                              "}", Logger.STATEMENT);
            getLogger().write(tag, "RESOURCE token {" + mResourceToken +
                              "}", Logger.STATEMENT);
            getLogger().write(tag, "RESOURCE language {" + mResourceLang +
                              "}", Logger.STATEMENT);
            getLogger().write(tag, "RESOURCE territory {" + mResourceTerr +
                              "}", Logger.STATEMENT);
        }

        // Only allow valid content types
        validateContentType("RESOURCE", mResourceType);

        if (mResourceSrc != null)
        {
            // The src attribute is URL-decoded before use, so escaped characters in the XML are
            // restored before any fetch.
            mResourceSrc = MIMEUtils.UrlDecode(mResourceSrc);
        }
        else
        {
            mResourceSrc = "";
        }

        if (mResourceStylesheetEnabled == null)
        {
            mResourceStylesheetEnabled = "";
        } else {
            // Upper-casing lets isStylesheetEnabled compare against "Y" regardless of the case
            // used in the XML.
            mResourceStylesheetEnabled = mResourceStylesheetEnabled.toUpperCase();
        }

        if (mResourceType == null)
        {
            mResourceType = "";
        }

        if (mResourceEnc == null)
        {
            mResourceEnc = "";
        }

        if (mResourceDisp == null)
        {
            mResourceDisp = "";
        }

        if (mResourceFilename == null)
        {
            mResourceFilename = "";
        }

        if (mResourceID == null)
        {
            mResourceID = "";
        }

        // A page-type of "fwk" requires a non-empty src; src was defaulted to empty above so this
        // length test works when it was missing.
        if (mResourcePageType == null)
        {
            mResourcePageType = "";
        }
        else if (mResourceSrc.length() == 0 &&
                 mResourcePageType.equals("fwk"))
        {
            // The source is required to retreive the document content for the page
            getLogger().write(tag, "The src attribute can not be null if a page-type attribute is defined", Logger.ERROR);
            throw new SAXException("The src attribute can not be null if a page-type attribute is defined");
        }

        // content-id and token exclude each other: content-id="img1" together with token="BODY"
        // stops parsing with a SAXException.
        if (mResourceToken == null)
            {
            mResourceToken = "";
        } else if (mResourceID.length() > 0 && mResourceToken.length() > 0) {
            getLogger().write(tag, "The content-id attribute can not be used in the same " +
                              "RESOURCE tag as the token attribute", Logger.ERROR);
            throw new SAXException("The content-id attribute can not be used in the same " +
                                   "RESOURCE tag as the token attribute");
        }

        if (mResourceLang == null)
        {
            mResourceLang = "";
        }

        if (mResourceTerr == null)
        {
            mResourceTerr = "";
        }

    }

    /**
     * Trims the result array and then restores the reset-nls default, so a group-level attribute
     * does not carry into the next document.
     */
    private final void handleGroupEndTag()
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleGroupEndTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "NOTIFICATIONGROUP END", Logger.PROCEDURE);
        }

        //
        // We request an explicit MAXCOUNT, and will trim out the unused
        // portions here.

        if (mNotificationCount == 0)
        {
            // A group with no completed notifications returns null rather than an array of empty
            // slots.
            mNotifications = null;
        }
        else if (mNotificationCount < mMaxCount)
        {
            // Null out remaining elements
            // mNotificationCount is the next unused position of the
            // array
            if (mIsLogEnabled[1])
            {
                getLogger().write(tag, "Not all message containers were required." +
                                  " Nulling out " +
                                  (mMaxCount - mNotificationCount) + " of " + mMaxCount +
                                  "places", Logger.STATEMENT);
            }

            // Example: maxcount 5 with 2 notifications nulls slots 2, 3 and 4.
            for (int i = mNotificationCount; i < mMaxCount; i++)
            {
                mNotifications[i] = null;
            }
        }

        // Restore the default reset-nls setting
        mNLSContext.setLocalCodesetActive(mDefaultResetNls);
    }

    /**
     * Completes the current notification: it sets the language, decides completeness, copies
     * recipients, stores the Notification, and advances the slot index.
     */
    private final void handleNtfEndTag()
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleNtfEndTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "NOTIFICATION END", Logger.PROCEDURE);
        }

        // Set the content language from mLanguage
        String[] language = new String[1];
        // The language attribute is mapped through the NLSContext before being set as the
        // message's Content-Language.
        language[0] = mNLSContext.mapLanguage(mLanguage, 3);

        try
        {
            mNotification.setContentLanguage(language);
        }
        catch (MessagingException me)
        {
            getLogger().write(tag, "Unable to set the content lanuage" + me.toString(),
                              Logger.UNEXPECTED);
            throw new SAXException("Unable to set the content language -> " +
                                   me.toString());
        }

        // The notifications buffer is already allocated, we are merely
        // using the value
        mNotifications[mNotificationCount] = new Notification();

        // Only a notification that had both HEADER and CONTENT gets its nid header and recipients;
        // otherwise its message is dropped and it is marked not full.
        if (mHeaderSection && mContentSection)
        {
            // Header for tracking the notification
            if (mNidStr != null)
            {
                try
                {
                    // The printable nid goes into a custom tracking header on the message.
                    mNotification.addHeader("X-oracle-workflow-nid",
                                            mNidStr);
                }
                catch (MessagingException me)
                {
                    getLogger().write(tag, "Unable to set the custom header {" +
                          mNidStr + "} -> " + me.toString(), Logger.UNEXPECTED);
                    throw new SAXException("Unable to set the customer header " +
                                           mNidStr + "} -> " +
                                           me.toString());
                }
            }

            // Add the recipients
            if (mIsLogEnabled[1])
            {
                getLogger().write(tag, "TO {" + mRecipientListTo + "} CC {" +
                                  mRecipientListCc + "} BCC {" + mRecipientListBcc + "}",
                                  Logger.STATEMENT);
            }

            // Recipients are passed as the three RecipientRole lists with type codes 1 (To), 2
            // (Cc) and 3 (Bcc).
            mNotifications[mNotificationCount].setRecipients(mRecipientListTo,
                1);
        mNotifications[mNotificationCount].setRecipients(mRecipientListCc,
                2);
          mNotifications[mNotificationCount].setRecipients(mRecipientListBcc,
                3);

        } else {

            if (mIsLogEnabled[4])
            {
                getLogger().write(tag, "The notification XML for Notification " +
                                  mNid + " is not complete. This may be due to " +
                                  "the configuration of the " +
                                  "recipient. Check the notification preference " +
                                  "and the email address",
                                  Logger.EXCEPTION);
            }

            // An incomplete notification is still stored, with a null message and full-document
            // "N", so the caller can see it and its reason.
            mNotification = null;

            // Mark that we do not have a complete Notification
            mFullDocument = "N";
        }

        mNotifications[mNotificationCount].setMessage(mNotification);
        // Completeness is true only when the stored value starts with "Y", so "YES" counts as full
        // and "N" does not.
        mNotifications[mNotificationCount].setFullDocument(mFullDocument.startsWith("Y"));

        mNotifications[mNotificationCount].setReason(mReason);

        // The slot index advances after the store and the message reference is dropped, so the
        // next NOTIFICATION starts clean.
        mNotificationCount++;
        mNotification = null;
    }

    private final void handleHeaderEndTag()
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleHeaderEndTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "HEADER END", Logger.PROCEDURE);
        }

        // Fall back to the parameter values when the XML omits FROM / REPLYTO
        boolean isFrom = false;
        boolean isReplyto = false;

        // A HEADER without FROM falls back to the FROM property; a value without '@' becomes a
        // display name only, and its address later comes from the reply-to.
        if (mFrom == null)
        {
            isFrom = true;

            if (mIsLogEnabled[1])
            {
                getLogger().write(tag, "No FROM defined on XML. Using the parameter " +
                                  "FROM {" + mDBFrom + "",
                                  Logger.STATEMENT);
            }

            try
            {
                if(mDBFrom.indexOf("@")<0)
                {
                    mFrom = new InternetAddress();
                    mFrom.setPersonal(mDBFrom, mIANACodeset);
                    mUseReplytoAddress = true;
                }
                else
                {
                    // A value containing '@' is parsed as a full address; a parse failure stops
                    // parsing with a SAXException.
                    mFrom = new InternetAddress(mDBFrom);
                    mUseReplytoAddress = false;
                }

            } catch (AddressException ae) {

                if (mIsLogEnabled[5])
                {
                    getLogger().write(tag, "Unable to set the FROM with the " +
                                      "parameter value {" + mDBFrom + "} -> " +
                                      ae.toString(), Logger.ERROR);
                }

                throw new SAXException("Unable to set the FROM " +
                                       "with the parameter value {" +
                                       mDBFrom + "} -> " + ae.toString());

            } catch (UnsupportedEncodingException uee) {
                if (mIsLogEnabled[5])
                {
                    getLogger().write(tag, "Unable to set the FROM with the " +
                                      "parameter value {" + mDBFrom + "} -> " +
                                      uee.toString(), Logger.ERROR);
                }

                throw new SAXException("Unable to set the FROM " +
                                       "with the parameter value {" +
                                       mDBFrom + "} -> " + uee.toString());
            }
        }

        // Without an XML reply-to, the REPLYTO property is used and must contain '@'; otherwise
        // parsing stops.
        if (mReplyto == null)
        {
            isReplyto = true;
            mReplyto = new InternetAddress();
          String input;

            if (mIsLogEnabled[1])
            {
                getLogger().write(tag, "No REPLYTO defined on XML. Using the " +
                                  "parameter REPLYTO {" + mDBReplyto + "",
                                  Logger.STATEMENT);
            }

            if (mUseReplytoAddress)
            {
            input = mDBReplyto;
            }
            else
            {
            input = mDBReplyto;
            }

            if(input.indexOf("@")<0)
            {
              throw new SAXException(
                "Replyto must be a valid email address");
            }

            // When the sender has only a display name, the reply-to address becomes its address
            // too.
            if (mUseReplytoAddress)
            {
               mFrom.setAddress(input);
            }

            mReplyto.setAddress(input);
        }

      // Only defaulted values are written here; a FROM element has already set both headers in
      // handleFromEndTag.
      if (isFrom || isReplyto)
      {
            try
        {
                if (isFrom)
                {
                  mNotification.setFrom(mFrom);
                }

                if (isReplyto)
                {
                  InternetAddress replyto[] = new InternetAddress[1];
                  replyto[0] = mReplyto;
                  mNotification.setReplyTo(replyto);
                }
            }
        catch (MessagingException me)
            {
                getLogger().write(tag, "Unable to set either the FROM {" + mFrom +
                                  "}" +
                                  "or the REPLYTO {" + mReplyto + "}",
                                  Logger.UNEXPECTED);
                  throw new SAXException("Unable to set the FROM {" + mFrom + "} " +
                                   " or the REPLYTO {" + mReplyto + "} -> " +
                                   me.toString());
            }
       }
    }

    private final void handleRcpListEndTag()
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleRcpListEndTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "RECIPIENTLIST END", Logger.PROCEDURE);
        }

        if (mRecipientListTo == null && mRecipientListCc == null &&
            mRecipientListBcc == null)
        {
            getLogger().write(tag, "No recipients have been defined", Logger.ERROR);
            throw new SAXException("No recipients have been defined");
        }

        // At least one recipient in To, Cc or Bcc is required; an empty RECIPIENTLIST stops
        // parsing.
        if (mRecipientListTo.size() == 0 && mRecipientListCc.size() == 0 &&
            mRecipientListBcc.size() == 0)
        {
            getLogger().write(tag, "No recipients have been defined", Logger.ERROR);
            throw new SAXException("No recipients have been defined");
        }
    }

    private final void handleRcpEndTag()
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleRcpEndTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "RECIPIENT END {" + mRecipient.toString() +
                              "}", Logger.PROCEDURE);
        }

        // The address completed by NAME and ADDRESS is paired with the role name and added to the
        // list chosen by mRecipientType, with To as the fallback.
        RecipientRole rr = new RecipientRole(mRecipient,mRecipientRole);
        switch (mRecipientType)
        {
            case 1:
                mRecipientListTo.add(rr);
                break;

            case 2:
                mRecipientListCc.add(rr);
                break;

            case 3:
                mRecipientListBcc.add(rr);
                break;

            default:
                mRecipientListTo.add(rr);
         }
    }

    private final void handleFromEndTag()
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleFromEndTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "FROM END", Logger.PROCEDURE);
        }

        // When no ADDRESS inside FROM set the reply-to, the REPLYTO property is used and must
        // contain '@', as in handleHeaderEndTag.
        if (mReplyto == null)
        {
            mReplyto = new InternetAddress();
            String input;

            if (mIsLogEnabled[1])
            {
                getLogger().write(tag, "No REPLYTO defined on XML. Using the " +
                                  "parameter REPLYTO {" + mDBReplyto + "",
                                  Logger.STATEMENT);
            }

            if (mUseReplytoAddress)
            {
            input = mDBReplyto;
            }
            else
            {
            input = mDBReplyto;
            }

            if(input.indexOf("@")<0)
            {
              throw new SAXException(
                "Replyto must be a valid email address");
            }

            if (mUseReplytoAddress)
            {
               mFrom.setAddress(input);
            }

            mReplyto.setAddress(input);
      }

        try
        {
          // From and Reply-To are set as soon as FROM closes; HEADER end then finds both non-null
          // and leaves them unchanged.
          mNotification.setFrom(mFrom);
          InternetAddress replyto[] = new InternetAddress[1];
          replyto[0] = mReplyto;

          mNotification.setReplyTo(replyto);
      }
        catch (MessagingException me)
        {
            getLogger().write(tag, "Unable to set either the FROM {" + mFrom +
                              "}" +
                              "or the REPLYTO {" + mReplyto + "}",
                              Logger.UNEXPECTED);
            throw new SAXException("Unable to set the FROM {" + mFrom + "} " +
                                   " or the REPLYTO {" + mReplyto + "} -> " +
                                   me.toString());
      }
    }

    private final void handleNameEndTag()
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleNameEndTag";

        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "NAME END, RECEIVED FROM PAYLOAD IS{" + mCurrText +
                              "}", Logger.PROCEDURE);
        }

        try
        {
            // For a recipient, the text becomes the personal name, encoded with the notification's
            // charset.
            if (mRecipientType > 0)
            {
                mRecipient.setPersonal(mCurrText, mIANACodeset);
            }
            else
            {
                //
                // Note that the actual From and Replyto settings are done
                // in handleFromEndTag and handleHeaderEndTag respectfully
                // since encoding may not be available at this time
                //
                try
                {
                    // For the sender, text without '@' becomes a display name, and the reply-to
                    // address is used as the address; text containing '@' is parsed as an address.
                    if(mCurrText.indexOf("@")<0)
                    {
                        mFrom = new InternetAddress();
                        mFrom.setPersonal(mCurrText, mIANACodeset);
                        mUseReplytoAddress = true;
                    }
                    else
                    {
                        mFrom = new InternetAddress(mCurrText);
                        mUseReplytoAddress = false;
                    }
                }
                catch(AddressException iae)
                {
                   // If parsing as an address fails, the text is kept as a display name instead,
                   // so a malformed sender does not stop the notification.
                   if (mIsLogEnabled[1])
                   {
                      getLogger().write(tag, "FROM failed the address check." +
                         " Treating it as a display", Logger.STATEMENT);
                   }

                   mFrom = new InternetAddress();
                   mFrom.setPersonal(mCurrText, mIANACodeset);
                   mUseReplytoAddress = true;
                }
            }
      }
        catch (UnsupportedEncodingException uee)
        {
            // Only an unsupported charset for the personal name stops parsing here.
            getLogger().write(tag, "Unable to set the personal name {" + mCurrText +
                              "}", Logger.UNEXPECTED);
            throw new SAXException("Unable to set the personal name {" + mCurrText +
                                   "} -> " + uee.toString());
        }
    }

    private final void handleAddrEndTag()
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleAddrEndTag";
        String input;
        InternetAddress[] finalAddr = null;

        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "ADDRESS END, RECEIVED FROM PAYLOAD IS{" + mCurrText +
                              "}", Logger.PROCEDURE);
        }

        // For a recipient, the text is parsed leniently and only the first address's bare address
        // is kept, so any display name around the address is dropped.
        if (mRecipientType > 0)
        {
            try
            {
                // Keep only the email address, dropping any display string
                finalAddr = InternetAddress.parse(mCurrText,false);
                if (finalAddr != null && finalAddr.length > 0 )
                {
                  mRecipient.setAddress(finalAddr[0].getAddress());
                }
                else
                {
                  // If parsing gives no address or throws, the raw text is stored as the address.
                  mRecipient.setAddress(mCurrText);
                }

            }
            catch (Exception e)
            {
              getLogger().write(tag, "Exception occurred while parsing the Recipient Address ->" + e.toString() + ", setting the recipient address as ->" + mCurrText,
                                Logger.EXCEPTION);
              mRecipient.setAddress(mCurrText);
            }

        }
      else
        {
            mReplyto = new InternetAddress();

            // Inside FROM, ADDRESS text without '@' is ignored and the REPLYTO property is used
            // instead.
            if (this.mCurrText.indexOf("@") < 0)
            {
                input = mDBReplyto;
            }
            else
            {
                input = mCurrText;
            }

            // When FROM had no NAME, the sender is built from the FROM property here, following
            // the same '@' rule as in handleHeaderEndTag.
            if (mFrom == null)
            {
                if (mIsLogEnabled[1])
                {
                getLogger().write(tag, "No FROM defined on XML. Using the " +
                                  "parameter FROM {" + mDBFrom + "",
                                  Logger.STATEMENT);
                }

                try
                {
                    if (mDBFrom.indexOf("@") < 0)
                    {
                        mFrom = new InternetAddress();
                        mFrom.setPersonal(mDBFrom, mIANACodeset);
                        mUseReplytoAddress = true;
                    }
                    else
                    {
                        mFrom = new InternetAddress(mDBFrom);
                    }
              } catch (AddressException ae) {

                    if (mIsLogEnabled[5])
                    {
                      getLogger().write(tag, "Unable to set the FROM with the " +
                                  "parameter value {" + mDBFrom + "} -> " +
                                  ae.toString(), Logger.ERROR);
                    }

                    throw new SAXException("Unable to set the FROM " +
                                       "with the parameter value {" +
                                       mDBFrom + "} -> " + ae.toString());

                } catch (UnsupportedEncodingException uee) {

                    if (mIsLogEnabled[5])
                    {
                    getLogger().write(tag, "Unable to set the FROM with the " +
                                  "parameter value {" + mDBFrom + "} -> " +
                                  uee.toString(), Logger.ERROR);
                    }

                    throw new SAXException("Unable to set the FROM " +
                                       "with the parameter value {" +
                                       mDBFrom + "} -> " + uee.toString());
                }

            }

            // A display-name-only sender takes the chosen reply-to address as its address.
            if (mUseReplytoAddress)
            {
            mFrom.setAddress(input);
            }

            mReplyto.setAddress(input);
       }
    }

    private final void handleSubjectEndTag()
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleSubjectEndTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "SUBJECT END", Logger.PROCEDURE);
        }

        try
        {
            // The subject text is encoded with the notification's charset.
            mNotification.setSubject(mCurrText, mIANACodeset);
        }
        catch (MessagingException me)
        {
            getLogger().write(tag, "Unable to set SUBJECT " + me.toString(),
                              Logger.UNEXPECTED);
            throw new SAXException("Unable to set SUBJECT -> " + me.toString());
        }
    }

    private final void handleContentEndTag()
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleContentEndTag";

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, " START ", Logger.STATEMENT);
        }

        try
        {
            // The top-level multipart takes its subtype from CONTENT's type (mixed or related) and
            // receives the collected parts in order.
            MimeMultipart cMimeMultipart = new MimeMultipart(MIMEUtils.getSubType(mContentType));
            MimeBodyPart bodyPart = null ;
            MimeMultipart multipartObj = null;
            if (mIsLogEnabled[1])
            {
                getLogger().write(tag, "Adding contents into MimeMultipart ", Logger.STATEMENT);
            }
            for( int i =0; i < mBodyPartList.size(); i++)
            {
                if (mIsLogEnabled[1])
                {
                    getLogger().write(tag, "Adding ["+i+"] MimeBodypart /MimeMultipart " +
                                      " in a MimeMultiPart object  ",
                                      Logger.STATEMENT);
                }

                Object bodyPartObj = mBodyPartList.get(i);
                // Plain body parts are added directly; MimeMultipart entries from multipart
                // BODYPARTs are wrapped in a new body part first, since a multipart can only be
                // nested inside a part.
                if (bodyPartObj instanceof javax.mail.internet.MimeBodyPart) {

                    if(mIsLogEnabled[1])
                    {
                        getLogger().write(tag,"Object ["+i+"] is an instance of MimeBodyPart", Logger.STATEMENT);
                    }

                    cMimeMultipart.addBodyPart((javax.mail.internet.MimeBodyPart)mBodyPartList.get(i));
                }
                if (bodyPartObj instanceof javax.mail.internet.MimeMultipart) {

                    if(mIsLogEnabled[1])
                    {
                        getLogger().write(tag,"Object ["+i+"] is an instance of MimeMultipart", Logger.STATEMENT);
                    }

                    bodyPart = new MimeBodyPart() ;
                    multipartObj = (javax.mail.internet.MimeMultipart) bodyPartObj;
                    bodyPart.setContent(multipartObj);
                    cMimeMultipart.addBodyPart(bodyPart);

                }
            }
            if (mIsLogEnabled[1])
            {
                getLogger().write(tag, "Adding MimeMultipart to MimeMessage i.e. mNotification ", Logger.STATEMENT);
            }
            // This becomes the message's whole content, replacing anything set earlier.
            mNotification.setContent(cMimeMultipart);

        }
        catch (ParseException pe)
        {
            getLogger().write(tag, "Unable to to parse the content type for the " +
                              "CONTENT -> " + pe.toString(),
                              Logger.UNEXPECTED);

            throw new SAXException("Unable to parse the content type for the " +
                                   "CONTENT -> " + pe.toString());
        }
        catch (MessagingException me)
        {
            getLogger().write(tag, "Unable to add the message content to the " +
                              "notification " + me.toString(),
                              Logger.UNEXPECTED);

            throw new SAXException("Unable to add the message content to the " +
                                   "notification -> " + me.toString());
        }

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, " END", Logger.PROCEDURE);
        }
    }

    /** Handles the closing tag for the BODYPART XML element.
     *
     * @exception SAXException for any processing or PL/SQL error 
     */
    private final void handleBodyEndTag()
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleBodyEndTag";

        if (mIsLogEnabled[1])
        {
            getLogger().write(tag, "START ", Logger.STATEMENT);
        }

        // A multipart BODYPART becomes its own multipart: the message part first, then its
        // resources when its subtype is related.
        if (mIsMultipartBody)
        {
            if (mIsLogEnabled[1])
            {
                getLogger().write(tag, "Constructing a MimeMultipart structure for " +
                                  "the BODYPART {" + mBodyType + "}", 
                                  Logger.STATEMENT);
            }

            try
            {
                MimeBodyPart bodyPart = null ;
                // The multipart is built here with the BODYPART's subtype so that it holds the
                // final message part, which handleMsgEndTag may have replaced.
                mMultipartBody = new MimeMultipart(MIMEUtils.getSubType(mBodyType.toLowerCase()));
           // Add the message part of the constructed MimeMultipart
                mMultipartBody.addBodyPart(mMessage);

                if(mIsRelatedBodyPart)
                {
                    for( int i =0; i < mResourceList.size(); i++)
                    {
                      bodyPart = (javax.mail.internet.MimeBodyPart)mResourceList.get(i);
                      if (mIsLogEnabled[1])
                      {
                          getLogger().write(tag, "Adding  resource ["+i+"] to mMultipartBody  ",Logger.STATEMENT);
                      }

              // Null entries in the resource list are skipped.
              if (bodyPart != null)
                    {
                        if(mIsLogEnabled[1])
            {
                            getLogger().write(tag, "Adding  Resource Content-type " + bodyPart.getContentType() + " to mMultipartBody  ",Logger.STATEMENT);
                        }
                        mMultipartBody.addBodyPart(bodyPart);
                    }
                  }
                }

          // Insert the MimeMultipart into the BodyParts collection
                mBodyPartList.add(mMultipartBody);

                if (mIsLogEnabled[1])
                {
                     getLogger().write(tag, "Added  MimeMultipart body to BodyPartList array ",Logger.STATEMENT);
                }

            }
            catch (ParseException pe)
            {
                getLogger().write(tag, "Unable to to parse the content type for the " +
                                  "BODYPART -> " + pe.toString(),
                                  Logger.UNEXPECTED);

                throw new SAXException("Unable to parse the content type for the " +
                                       "BODYPART -> " + pe.toString());
            }
            catch (MessagingException me)
            {
                getLogger().write(tag, "Unable to add bodypart for the " +
                                  "BODYPART -> " + me.toString(),
                                  Logger.UNEXPECTED);

                throw new SAXException("Unable to add bodypart for the " +
                                       "BODYPART -> " + me.toString());
            }

        } else {
            // Add the body part message to the BodyPartList
            if (mIsLogEnabled[1])
            {
                getLogger().write(tag, "Adding MimeBodyPart ( without any resources) to the list of BODYPART {" +
                                  mBodyType + "}",
                                  Logger.STATEMENT);
            }

            // A non-multipart BODYPART contributes only its message part here; resources follow
            // below when CONTENT is related.
            mBodyPartList.add(mMessage);

        }

        // Add the resources into BodyPartList , if there are stylesheets /images and multipart is RELATED
        if (mIsRelatedContent &&  !( mIsRelatedBodyPart && mIsMultipartBody  ))
        {
            // Example: CONTENT related with a text/html BODYPART appends that body's images and
            // stylesheets after it at the top level; a multipart/related BODYPART already holds
            // them, so they are not added twice.
            if (mIsLogEnabled[1])
            {
                getLogger().write(tag, "Adding  Resources ( images/ stylesheet, if any, to BodyPartList ",Logger.STATEMENT);
            }

            MimeBodyPart bodyPart = null ;

            for( int i =0; i < mResourceList.size(); i++)
            {
                bodyPart = (javax.mail.internet.MimeBodyPart)mResourceList.get(i);
                if (mIsLogEnabled[1])
                {
                    getLogger().write(tag, "Adding  Resource ["+i+"] to BodyPartList ",Logger.STATEMENT);
                }
                if(bodyPart != null)
                {
                    mBodyPartList.add(bodyPart);
                }
            }
        }

        if (mIsLogEnabled[1])
            {
                getLogger().write(tag, "END ", Logger.STATEMENT);
                }
    }

  /**
     * Handles the closing tag of the MESSAGE XML element. 
     *
     * @exception SAXException for any processing or PL/SQL error
     */
    private final void handleMsgEndTag()
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleMsgEndTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "MESSAGE END", Logger.PROCEDURE);
        }

        try
        {
            // A non-empty src means deferred content; otherwise the element text is used as the
            // message body.
            if (mMessageSrc != null && !mMessageSrc.equals(""))
            {
                // Prefixes are matched case-insensitively: PLSQLCLOB: and PLSQLBLOB: call the
                // notification document procedures with the full src string as the API name.
                if (mMessageSrc.toUpperCase().startsWith("PLSQLCLOB:"))
                {
                    if (mIsLogEnabled[1])
                    {
                        getLogger().write(tag, "Deferred PLSQLCLOB " + 
                          mMessageSrc + " " + mMessageType, Logger.STATEMENT);
                    }

                    ByteArrayDataSource dSource = getCDocContent(mNid, mMessageSrc, mMessageType);
                    mMessage.setDataHandler(new DataHandler(dSource));
                }
                else if (mMessageSrc.toUpperCase().startsWith("PLSQLBLOB:"))
                {
                    if (mIsLogEnabled[1])
                    {
                        getLogger().write(tag, "Deferred PLSQLBLOB " + mMessageSrc + " " + mMessageType, Logger.STATEMENT);
                    }

                    ByteArrayDataSource dSource = getBDocContent(mNid, mMessageSrc, mMessageType);
                    mMessage.setDataHandler(new DataHandler(dSource));
                }

                 else if (mMessageSrc.toUpperCase().startsWith("FND:ENTITY"))
                {
                    if (mIsLogEnabled[1])
                    {
                        getLogger().write(tag, "FND attachment: " +
                                          mMessageSrc + " " + mMessageType, 
                                          Logger.STATEMENT);
                    }
                             // For FND:ENTITY sources, atth-type "longtext" reads a CLOB and
                             // "file" reads a BLOB; any other atth-type leaves the part without
                             // content from this step.
                             if (mMessageAtthType.equalsIgnoreCase("longtext"))
                             {
                             ByteArrayDataSource dSource =
                               getFNDCDocContent(mMessageType, mMessageDocId,
                                                 mMessageFilename);
                         mMessage.setDataHandler(new DataHandler(dSource));

                             }else if (mMessageAtthType.equalsIgnoreCase("file"))
                             {
                                        ByteArrayDataSource dSource =
                               getFNDBDocContent(mMessageType, mMessageDocId,
                                                 mMessageFilename);

                         mMessage.setDataHandler(new DataHandler(dSource));
                     }
                }

         else
                {
                    if (mIsLogEnabled[1])
                    {
                        getLogger().write(tag,
                                "Capturing URL content -> " + mMessageSrc, 
                                Logger.STATEMENT);
                    }

                    // If not multipart, no resources. Get the URL directly
                    if (!mIsMultipartBody)
                    {
                        // Any other src is treated as a URL; a non-multipart body wraps the URL in
                        // a DataHandler, without running the page parser.
                        if (mIsLogEnabled[1])
                        {
                            getLogger().write(tag, "Single HTML Object", Logger.STATEMENT);
                        }

                        mMessage.setDataHandler(new DataHandler(new URL(mMessageSrc)));
                    }
                    else
                    {

                        if (mIsLogEnabled[1])
                        {
                            getLogger().write(tag, "Multi part HTML Object", Logger.STATEMENT);
                        }

                        // A multipart body parses the page with the URL helper, so its images and
                        // stylesheets become separate parts.
                        mURLMimeContent.reset();

                        // For the second and later body parts, stylesheets are enabled but neither
                        // stylesheets nor images are attached, and the configured flags are
                        // restored after parsing.
                        if (mBodypartCount > 1)
            {
                            mURLMimeContent.setStylesheetEnabled(true);   // TRUE
                            mURLMimeContent.setStylesheetAttached(false); // FALSE
                            mURLMimeContent.setImagesAttached(false);     // FALSE

                        } else  {

                            mURLMimeContent.setStylesheetEnabled(isStylesheetEnabled());  // Allow stylesheet
                            mURLMimeContent.setStylesheetAttached(mStylesheetAttached);   // Flag for stylesheet attachments
                            mURLMimeContent.setImagesAttached(mImagesAttached);           // Flag for image attachments
                        }

                        mURLMimeContent.parse(mMessageSrc, mTimeout);

                        if (mBodypartCount > 1)
                        {
                mURLMimeContent.setStylesheetEnabled(isStylesheetEnabled());  // Allow stylesheet
                            mURLMimeContent.setStylesheetAttached(mStylesheetAttached);   // Flag for stylesheet attachments
                            mURLMimeContent.setImagesAttached(mImagesAttached);           // Flag for image attachments
                        }

                        // Part 0 is the page itself and replaces the message part; parts 1 to
                        // partCount-1 go to the resource list until the first null entry.
                        int partCount = mURLMimeContent.getResources().size() +1; // Number of parts in the
                        // MultipartMIME object
                        MimeBodyPart mimeParts[] = mURLMimeContent.getMIMEContents();
                        mMessage = mimeParts[0];
                        // Add rest of the body parts
                            for (int i =1; i < partCount; i++)
                            {
                                if (mimeParts[i] != null)
                                {
                                    // Add MimeBodyParts to the ResourceList
                                      mResourceList.add(mimeParts[i]);
                                } else {
                                    break;
                                }
                            }

                    }
                }

                // Set the charset parameter of the content type to the MIME
                // name of the codeset
                ContentType cType = new ContentType(mMessageType);
                // Deferred content gets a charset parameter derived from the notification charset;
                // the declared type must parse, or a ParseException ends parsing.
                cType.setParameter("charset", mNLSContext.mapCharset(mIANACodeset, 9));

                mMessage = MIMEUtils.setHeaderValue(mMessage, MIMEUtils.CONTENT_TYPE,
                                                    cType.toString());

            }
            else
            {
                if (mIsLogEnabled[1])
                {
                    getLogger().write(tag, "Inline MESSAGE text",
                                      Logger.STATEMENT);
                }
                // Inline text is turned into content with the notification charset and kept in
                // mMessageText for a later RESOURCE token merge.
                mMessage = MIMEUtils.handleContent(mMessage, mCurrText, mMessageType, mIANACodeset, mNLSContext);
                mMessageText = mCurrText;
            }

            // The transfer encoding header is set from the attribute, which may be an empty
            // string.
            mMessage = MIMEUtils.setHeaderValue(mMessage, MIMEUtils.CONTENT_TRANSFER_ENCODING,
                                                mMessageEnc);

      if (mIsLogEnabled[1])
      {
                getLogger().write(tag,"SET_WFNTF_AUTO_GEN_HEADER-" + mIsAutoheadEnabled,Logger.STATEMENT);
                        }

            // Add the auto-submitted header if SET_WFNTF_AUTO_GEN_HEADER is enabled
            if (mIsAutoheadEnabled != null)
            {
                if ( mIsAutoheadEnabled.equals("Y"))
                {
                    // Only a SET_WFNTF_AUTO_GEN_HEADER value of exactly "Y" adds the
                    // auto-submitted header to the part.
                    mMessage = MIMEUtils.setHeaderValue(mMessage, MIMEUtils.AUTOSUBMIT, "auto-generated");
                }
            }

            // Set the content language, which may/may not be the same as the header language
            String[] language = new String[1];
            // The message part gets its own Content-Language from the notification language.
            language[0] = mNLSContext.mapLanguage(mLanguage, 3);
            mMessage.setContentLanguage(language);

            if (mIsLogEnabled[1])
            {
                getLogger().write(tag, " Bodypart Count [" + mBodypartCount + "]",Logger.STATEMENT);
            }

            // Disposition and file name are only set when there is more
            // than one BODYPART
            if (mBodypartCount > 1)
            {
                // For attachments (body part 2 onward) the disposition is set, and a file name is
                // added unless the disposition is exactly "inline".
                mMessage = MIMEUtils.setHeaderValue(mMessage, MIMEUtils.CONTENT_DISPOSITION, mMessageDisp);

                if (!mMessageDisp.equals("inline"))
                {
                    if (mIsLogEnabled[1])
                    {
                        getLogger().write(tag, " Set the file name [" + mMessageFilename +"] "
                                          + "for BODYPART [" + mBodypartCount + "] ",  Logger.STATEMENT);
                    }

                    mMessage = MIMEUtils.setFileName(mMessage, mMessageFilename, mIANACodeset);
                }
            }


        }
        catch (SQLException sqle)
        {
            getLogger().write(tag, "Problem obtaining the MESSAGE content from a " +
                              "PL/SQL document" +
                              sqle.toString(), Logger.UNEXPECTED);
            throw new SAXException("Problem obtaining the MESSAGE content -> " +
                                   sqle.toString());
        }
        catch (HTTPClientException hce)
        {
            // HTTP fetch failures use FormatterSAXException so getFormattedMessages can report
            // them separately.
            getLogger().write(tag, "Problem obtaining HTML content " + hce.toString(),
                              Logger.UNEXPECTED);
            throw new FormatterSAXException("Problem obtaining the HTML content -> " +
                                            hce.toString());
        }
        // The routines below will return if a valid URL was not provided
        // or the communications encountered a failure
        catch (MalformedURLException murle)
        {
            // The more specific IOException subclasses are caught before IOException so each gets
            // its own message.
            getLogger().write(tag, "Problem obtaining the MESSAGE content " + murle.toString(),
                              Logger.UNEXPECTED);
            throw new SAXException("Problem obtaining the MESSAGE content -> " +
                                   murle.toString());
        }
        catch (NoRouteToHostException nrthe)
        {
            getLogger().write(tag, "Problem obtaining the MESSAGE content " + nrthe.toString(),
                              Logger.UNEXPECTED);
            throw new SAXException("Problem obtaining the MESSAGE content -> " +
                                   nrthe.toString());
        }
        catch (UnsupportedEncodingException uee)
        {
            getLogger().write(tag, "Problem handling the MESSAGE content " + uee.toString(),
                              Logger.UNEXPECTED);
            throw new SAXException("Problem handling the MESSAGE content -> " + uee.toString());
        }
        catch (java.io.IOException ioe)
        {
            getLogger().write(tag, "Problem handling the MESSAGE content " + ioe.toString(),
                              Logger.UNEXPECTED);
            throw new SAXException("Problem handling the MESSAGE content -> " + ioe.toString());
        }
        catch (ParseException pe)
        {
            getLogger().write(tag, "Unable to parse resource content type " +
                              "{" + mResourceType + "} " + pe.toString(),
                              Logger.UNEXPECTED);
            throw new SAXException("Unable to parse resource content type " +
                                   "{" + mResourceType + "} -> " + pe.toString());
        }
        catch (MessagingException me)
        {
            getLogger().write(tag, "Problem handling the MESSAGE content " + me.toString(),
                              Logger.UNEXPECTED);
            throw new SAXException("Problem handling the MESSAGE content -> " + me.toString());
        }

    }

    /**
     * Handles a RESOURCE: a fwk page-type fetches a framework page, a text type fetches a URL
     * page, other types attach the URL, and missing src uses inline text.
     */
    private final void handleResEndTag()
        throws SAXException
    {
        String tag = CLASS_PREFIX + "handleResEndTag";
        if (mIsLogEnabled[2])
        {
            getLogger().write(tag, "RESOURCE END", Logger.PROCEDURE);
        }

        try
        {
            MimeBodyPart resource = null;
      if (mResourceSrc != null && !mResourceSrc.equals(""))
            {
                // When page-type is set, only "fwk" is valid; any other value stops parsing.
                if (mResourcePageType != null && !mResourcePageType.equals(""))
                {

                    // Validate as a framework page
                    if (mResourcePageType.equals("fwk"))
                    {
                        if (mIsLogEnabled[1])
                        {
                            getLogger().write(tag, "Deferred resource framework content " +
                                              "{" + mResourceSrc + "} User-Agent {" +
                                              mUserAgent + "}",
                                              Logger.STATEMENT);
                        }

                        // Reset the object before parsing this resource
                        mURLMimeContent.reset();

                        // Later body parts parse with stylesheets enabled and nothing attached;
                        // the configured flags are restored after the parse.
                        if (mBodypartCount > 1)
                        {
                            mURLMimeContent.setStylesheetEnabled(true);
                            mURLMimeContent.setStylesheetAttached(false);
                            mURLMimeContent.setImagesAttached(false);

                            if (mIsLogEnabled[1])
                            {
                                getLogger().write(tag, " Setting flags explicitily : " + 
                                  "setStylesheetEnabled=true," +  
                                  " setStylesheetAttached=false," +
                                    " setImagesAttached=false",Logger.STATEMENT);
                            }

                        } else {

                            mURLMimeContent.setStylesheetEnabled(isStylesheetEnabled());  // Allow stylesheet
                            mURLMimeContent.setStylesheetAttached(mStylesheetAttached);   // Flag for stylesheet attachments
                            mURLMimeContent.setImagesAttached(mImagesAttached);           // Flag for image attachments

                            if (mIsLogEnabled[1])
                            {
                                getLogger().write(tag,
                                  " Setting flags setStylesheetEnabled:[" + 
                                  isStylesheetEnabled() + "] setStylesheetAttached:[" +
                                  mStylesheetAttached + "]" +"] setImagesAttached[" +
                                  mImagesAttached + "]",Logger.STATEMENT);
                            }

                        }

                        // The framework page is fetched with the notification's language,
                        // territory and NLS settings, the configured timeout and the User-Agent.
                        mURLMimeContent.parse(mResourcePageType,
                                              mLanguage,
                            mTerritory,
                            this.mNLSDateFormat,
                            this.mNLSDateLanguage,
                            this.mNLSNumericCharacters,
                            this.mNLSSort,
                            new URL(mResourceSrc),
                            mTimeout, mUserAgent);

                        if (mBodypartCount > 1)
                        {
                            if (mIsLogEnabled[1])
                            {
                                getLogger().write(tag,
                                  " Setting flags setStylesheetEnabled:["
                                  + isStylesheetEnabled() + "] setStylesheetAttached:[" +
                                  mStylesheetAttached + "]" +
                                  "] setImagesAttached[" + mImagesAttached + "]", 
                                  Logger.STATEMENT);
                            }

                            mURLMimeContent.setStylesheetEnabled(mStylesheetEnabled);
                            mURLMimeContent.setStylesheetAttached(mStylesheetAttached);
                            mURLMimeContent.setImagesAttached(mImagesAttached);
                }

                        int partCount = mURLMimeContent.getResources().size() +1; // Number of parts in the
                        // MultipartMIME object
                        MimeBodyPart mimeParts[] = mURLMimeContent.getMIMEContents();

                        // In the first body part the page changes the message text: with no token
                        // the saved inline text is reused, otherwise the page body is merged in.
                        if (mBodypartCount == 1)
                        {
                            String content;

                            if (mResourceToken.equals(""))
                            {
                                // The original text
                                content = mMessageText;
                            }
                            else
                            {
                              // Example: message text "Hello &BODY" and page
                              // "<html><body><p>x</p></body></html>" with token BODY give "Hello
                              // <p>x</p>".
                              content = tokenMerge(mMessageText, mURLMimeContent.getDocContent().toString(),
                                                     mResourceType, mResourceToken);
                              if (mIsLogEnabled[1])
                              {
                                  getLogger().write(tag, " Merged contents with &BODY token ", Logger.STATEMENT);
                              }
                            }

                          mMessage = MIMEUtils.handleContent(mMessage, content, mMessageType, mIANACodeset, mNLSContext);

                        } else {



                         // In later body parts the resource's encoding, disposition and content id
                         // are applied to the message part as headers.
                         if (mIsLogEnabled[1])
                         {
                           getLogger().write(tag, "Setting headers ->CONTENT_DISPOSITION [mResourceDisp]  CONTENT_ID [mResourceID] in Message ",Logger.STATEMENT);
                         }

                             mMessage = MIMEUtils.setHeaderValue(mMessage, MIMEUtils.CONTENT_TRANSFER_ENCODING, mResourceEnc);
                             mMessage = MIMEUtils.setHeaderValue(mMessage, MIMEUtils.CONTENT_DISPOSITION, mResourceDisp);
                             mMessage = MIMEUtils.setHeaderValue(mMessage, MIMEUtils.CONTENT_ID, "<" + mResourceID +
                                                                 ">");

                        // For non-inline dispositions the file name is set, and a token causes the
                        // merged text to become the part's content.
                        if (!mResourceDisp.equals("inline"))
                        {
                            if (mIsLogEnabled[1])
                            {
                              getLogger().write(tag, "Attachment File name [" + mResourceFilename + "]",Logger.STATEMENT);
                            }

                              mMessage = MIMEUtils.setFileName(mMessage, mResourceFilename, mIANACodeset);

                              if (mResourceToken.equals(""))
                              {
                                // The original text
                              }
                              else
                              {
                                 String content = tokenMerge(mMessageText, mURLMimeContent.getDocContent().toString(),
                                                         mResourceType, mResourceToken);
                                  mMessage = MIMEUtils.handleContent(mMessage, content, mMessageType, mIANACodeset, mNLSContext);
                                  if (mIsLogEnabled[1])
                                  {
                                    getLogger().write(tag, "Merged contents with &BODY token for attachment BODYPART",Logger.STATEMENT);
                                  }
                              }
                        }

                    }

                    // Extra parts from the page (from index 1) go to the resource list until the
                    // first null entry.
                    for (int i = 1; i < partCount; i++)
                    {
                            if (mimeParts[i] != null)
                            {
                            if (mIsLogEnabled[1])
                            {
                              getLogger().write(tag, "Adding [" + i + "] MimeBodyPart resource " +
                                             "into resource list, Content-Type{" + mimeParts[i].getContentType()+  "}" ,Logger.STATEMENT);
                            }
                            mResourceList.add(mimeParts[i]);
                        } else {
                                break;
                        }
                    }

                    }
                    else
                    {
                        getLogger().write(tag, "Invalid page-type {" + mResourcePageType + "}", Logger.ERROR);
                        throw new SAXException("Invalid page-type " + mResourcePageType + "}");
                    }
                }
                else
                {
                    if (mIsLogEnabled[1])
                    {
                        getLogger().write(tag, "Deferred resource data [" + mResourceSrc + "]",Logger.STATEMENT);
            }

                  // Without a page-type, the primary type decides: text resources are parsed as
                  // pages, and anything else is attached by URL.
                  String type = MIMEUtils.getPrimaryType(mResourceType);

                    if (mIsLogEnabled[1])
                    {
            getLogger().write(tag, "RESOURCE Base type {" + type + "}",Logger.STATEMENT);
                    }

                  int partCount = 1;  // Number of parts in the

                    // For text types use the URLMIMEContent object to pull in
                    // additional
                    // resources, not the file URL
                    //
                    if (type.equals("text"))
                    {
                        if (mIsLogEnabled[1])
                        {
                            getLogger().write(tag, "resource type TEXT",Logger.STATEMENT);
                        }


                        // Reset the object before parsing this resource
                        mURLMimeContent.reset();

                        // The same flag handling as the framework case applies around this URL
                        // parse.
                        if (mBodypartCount > 1)
                        {
                            mURLMimeContent.setStylesheetEnabled(true);
                            mURLMimeContent.setStylesheetAttached(false);
                            mURLMimeContent.setImagesAttached(false);
                  } else {

                            mURLMimeContent.setStylesheetEnabled(isStylesheetEnabled());  // Allow stylesheet
                            mURLMimeContent.setStylesheetAttached(mStylesheetAttached);   // Flag for stylesheet attachments
                            mURLMimeContent.setImagesAttached(mImagesAttached);           // Flag for image attachments
                        }
                        mURLMimeContent.parse(mResourceSrc, mTimeout);

                        if (mBodypartCount > 1)
            {
                  mURLMimeContent.setStylesheetEnabled(mStylesheetEnabled);
                          mURLMimeContent.setStylesheetAttached(mStylesheetAttached);
                          mURLMimeContent.setImagesAttached(mImagesAttached);
                        }
                        partCount = mURLMimeContent.getResources().size() +1; // Number of parts in the
                        MimeBodyPart mimeParts[] = mURLMimeContent.getMIMEContents();
                        String content = null;

                        // For the first body part, the fetched page is merged into the message
                        // text, or the saved text is reused when no token is given.
                        if (mBodypartCount == 1)
            {
                           if (mResourceToken.equals(""))
                    {
                                content = mMessageText;
                            }
                            else
                            {
                content = tokenMerge(mMessageText, mURLMimeContent.getDocContent().toString(),
                                                     mResourceType, mResourceToken);
                            }

                            mMessage = MIMEUtils.handleContent(mMessage,content,mMessageType, mIANACodeset, mNLSContext);

              } else {

                              // For later body parts, the fetched page becomes a new first part
                              // with the resource headers and is added to the resource list
                              // instead of changing the message.
                              content = mURLMimeContent.getDocContent().toString();
                              mimeParts[0] = new MimeBodyPart();
                              mimeParts[0] = MIMEUtils.setHeaderValue(mimeParts[0], MIMEUtils.CONTENT_TRANSFER_ENCODING, mResourceEnc);
                              mimeParts[0] = MIMEUtils.setHeaderValue(mimeParts[0], MIMEUtils.CONTENT_DISPOSITION,   mResourceDisp);
                              mimeParts[0] = MIMEUtils.setHeaderValue(mimeParts[0], MIMEUtils.CONTENT_ID, "<" + mResourceID + ">");

                              if (!mResourceDisp.equals("inline"))
                              {
                            mimeParts[0] = MIMEUtils.setFileName(mimeParts[0], mResourceFilename, mIANACodeset);
                          }

                           mimeParts[0] = MIMEUtils.handleContent(mimeParts[0], content, mMessageType, mIANACodeset, mNLSContext);

                              mResourceList.add(mimeParts[0]);
                        }
                        // Add rest of the body parts resources
                        for (int i =1; i < partCount; i++)
                        {
                            if (mimeParts[i] != null)
                            {
                                // Add MimeBodyParts to the ResourceList
                                if (mIsLogEnabled[1])
                                {
                                    getLogger().write(tag, "Adding content-type {" + mimeParts[i].getContentType()  + "}",Logger.STATEMENT);
                                 }

                                mResourceList.add(mimeParts[i]);

                            } else {
                                break;
                            }
                        }
            }
                    else
                    {
                        if (mIsLogEnabled[1])
                        {
                            getLogger().write(tag, "Non text resource",Logger.STATEMENT);
                        }

                        // A non-text resource becomes a part wrapping the URL, with its type,
                        // content id and disposition, plus a file name unless the disposition is
                        // exactly "inline".
                        resource = new MimeBodyPart();
                        resource.setDataHandler(new DataHandler(new java.net.URL(mResourceSrc)));


                        resource = MIMEUtils.setHeaderValue(resource, MIMEUtils.CONTENT_TYPE, mResourceType);
                        resource = MIMEUtils.setHeaderValue(resource, MIMEUtils.CONTENT_ID, "<" + mResourceID
                                                            + ">");
                        resource = MIMEUtils.setHeaderValue(resource, MIMEUtils.CONTENT_DISPOSITION, mResourceDisp);

                        if (!mResourceDisp.equals("inline"))
                        {
                            resource = MIMEUtils.setFileName(resource, mResourceFilename, mIANACodeset);
                        }

                        mResourceList.add(resource);
                    }

                }

            }
            else
            {
                if (mIsLogEnabled[1])
                {
                    getLogger().write(tag, "Inline resource data",Logger.STATEMENT);
                }

                // Without src, the element text becomes the resource content using the resource's
                // type and the notification charset.
                resource = MIMEUtils.handleContent(resource, mCurrText, mResourceType, mIANACodeset, mNLSContext);
                mResourceList.add(resource);
            }

        }
        catch (FormatterException fe)
        {
            // Merge failures from tokenMerge are rethrown as SAXException so parsing stops.
            getLogger().write(tag, "Problem merging RESOURCE content with MESSAGE " + fe.toString(),
                              Logger.UNEXPECTED);
            throw new SAXException("Problem obtaining the RESOURCE content -> " +
                                   fe.toString());
        }
        catch (HTTPClientException hce)
        {
            getLogger().write(tag, "Problem obtaining the HTML content " + hce.toString(),
                              Logger.UNEXPECTED);
            throw new FormatterSAXException("Problem obtaining the HTML content -> " +
                                            hce.toString());
        }
        // The routines below will return if a valid URL was not provided
        // or the communications encountered a failure
        catch (MalformedURLException murle)
        {
            getLogger().write(tag, "Problem obtaining the RESOURCE content " +
                              murle.toString(), Logger.UNEXPECTED);
      throw new SAXException("Problem obtaining the RESOURCE content -> " +
                             murle.toString());
        }
        catch (NoRouteToHostException nrthe)
        {
            getLogger().write(tag, "Problem obtaining the RESOURCE content " + nrthe.toString(),
                              Logger.UNEXPECTED);
            throw new SAXException("Problem obtaining the RESOURCE content -> " +
                                   nrthe.toString());
        }
        catch (UnsupportedEncodingException uee)
        {
            getLogger().write(tag, "Problem handling the RESOURCE content " +
                              uee.toString(), Logger.UNEXPECTED);
      throw new SAXException("Problem handling the RESOURCE content -> " +
                             uee.toString());
        }
        catch (java.io.IOException ioe)
        {
            getLogger().write(tag, "Problem handling the RESOURCE content " + ioe.toString(),
                              Logger.UNEXPECTED);
            throw new SAXException("Problem handling the RESOURCE content -> " +
                                   ioe.toString());
        }
        catch (ParseException pe)
        {
            getLogger().write(tag, "Unable to parse resource content type " +
                              "{" + mResourceType + "} " + pe.toString(),
                              Logger.UNEXPECTED);
            throw new SAXException("Unable to parse resource content type " +
                                   "{" + mResourceType + "} -> " + pe.toString());
        }
        catch (MessagingException me)
        {
            getLogger().write(tag, "Problem handling the RESOURCE content " + me.toString(),
                              Logger.UNEXPECTED);
            throw new SAXException("Problem handling the RESOURCE content -> " + me.toString());
        }

    }

    /**
     * Starts a new message on the shared session for the next notification and empties both part
     * lists.
     */
    private void resetNotification()
    {
        mNotification = new MimeMessage(mSession);
        mBodyPartList.clear();
        mResourceList.clear();
    }

    /** Getter that retrieves and returns {@link #mLogger} object
     * 
     * @return the log subsystem
     */
    private Logger getLogger()
    {
        return mLogger;
    }
}
