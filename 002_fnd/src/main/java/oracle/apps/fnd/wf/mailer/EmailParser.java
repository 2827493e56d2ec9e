/*
 * Turns one inbound mail message into an XML response document and decides whether its sender may
 * answer the workflow notification it names. performInit prepares the database statements and then
 * runs the subclass init. Each message then goes through prepareParser, which supplies the
 * NIDParser, and parseEmail, which builds the header and walks the MIME parts through parseBody
 * and processSingleContent. On the first content part it loads the notification envelope and the
 * role NLS settings, and checkResponses fills the RESPONSE attributes. checkUser, matchAccessKey
 * and getContent read the state left behind, release closes the statements, and subclasses supply
 * init, the response criteria and parseValue.
 */
package oracle.apps.fnd.wf.mailer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import javax.activation.DataHandler;
import javax.activation.MimeTypeParseException;
import javax.mail.Address;
import javax.mail.FolderClosedException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.ParseException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.i18n.text.AppsNumberFormatter;
import oracle.apps.fnd.i18n.text.AppsNumberFormatterContext;
import oracle.apps.fnd.util.OracleTimezone;
import oracle.apps.fnd.wf.common.MIMEUtils;
import oracle.apps.fnd.wf.common.NLSContext;
import oracle.apps.fnd.wf.common.NLSContextException;
import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base parser that mail-handling subclasses extend. The base init, setResponsesCriteria and
 * getResponsesCriteria throw AbstractMethodError, so each subclass must override them. parseValue,
 * getCallbackEvent, getMessageType, selectLanguage and selectTerritory have working defaults.
 * Per-message state lives in instance fields that prepareParser resets.
 */
public class EmailParser {

    /**
     * Version header string, registered through VersionInfo when the class initializes and echoed
     * in the performInit log line.
     */
    public static final String RCS_ID = "$Header: EmailParser.java 120.26.12020000.9 2020/03/20 13:35:35 devuser ship $";
    public static final boolean RCS_ID_RECORD = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

    /**
     * Prefix for most logCtx values built here, so a context reads as the full class name followed
     * by the method, such as parseEmail(). getLangBasedOnEmail, getRoleDetails and
     * getResponderDetailByEmail build theirs without it.
     */
    private static final String CLASS_PREFIX = EmailParser.class.getName() + ".";

    /**
     * Per-level logging switches copied from the Logger in performInit and again at the start of
     * each parseEmail. The code reads index 1 before STATEMENT writes, 2 before PROCEDURE writes
     * and 5 before ERROR writes. It stays null until performInit, so any guarded method called
     * before then throws NullPointerException.
     */
    protected boolean[] mIsLogEnabled = null;

    /**
     * Reads the stored envelope of one notification, with its id bound at :1.
     * getNotificationEnvelope reads each column by name, so renaming a column here needs the
     * matching getString change there.
     */
    private final String mEnvelopeSQL = "select WN.RECIPIENT_ROLE, WN.ORIGINAL_RECIPIENT, WN.STATUS, WN.ACCESS_KEY, WN.MAIL_STATUS, WN.RESPONDER, WN.FROM_USER,  WN.TO_USER, WN.MORE_INFO_ROLE, WN.FROM_ROLE, WN.MESSAGE_TYPE " +
                                        " from WF_NOTIFICATIONS WN where  WN.NOTIFICATION_ID = :1 ";

    /**
     * Role lookup with the role name bound at :1 and fifteen OUT binds registered in
     * getRoleDetails. setRoleInfo later reads positions 3, 8 through 14 and 16 from the same
     * statement, so the bind order here and those indices must stay in step.
     */
    private final String mGetRoleSQL = "begin wf_directory.getRoleInfoMail3(:1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15, :16); end;";

    /**
     * Lists the upper-cased email address of every user assigned to the role at :1. A row whose
     * user name equals the role name is kept only when both the origin system and the origin
     * system id differ. Upper-casing lets checkUser compare these entries with the upper-cased
     * responder address.
     */
    private final String mGetRoleUsersSQL = "select UPPER(LR.EMAIL_ADDRESS) from WF_USER_ROLES UR, WF_LOCAL_ROLES LR where " +
                "UR.USER_NAME = LR.NAME and UR.ROLE_NAME = :1 and ((UR.USER_NAME <> UR.ROLE_NAME) OR " +
                "     (UR.USER_ORIG_SYSTEM <> UR.ROLE_ORIG_SYSTEM  and " +
                "       UR.USER_ORIG_SYSTEM_ID <> UR.ROLE_ORIG_SYSTEM_ID)" +
                "     )";

    /**
     * Address-to-directory lookup with the address bound at :1 and eleven OUT binds registered in
     * getResponderDetailByEmail; setRoleInfo reads OUT 2 as the responder's role name.
     */
    private final String sqlcall = "begin Wf_Directory.getInfoFromMail ( :1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12 ); end;";

    /**
     * Counts the attribute rows for the notification id at :1 and the attribute name at :2;
     * getResponseKey uses the count to decide whether the fetch below runs at all.
     */
    private final String mGetNtfAttributeCountSql = "SELECT COUNT(1) ATTR_COUNT FROM WF_NOTIFICATION_ATTRIBUTES WHERE NOTIFICATION_ID = :1 AND NAME = :2 ";
    /**
     * Function call whose return value is OUT bind :1, with the notification id at :2 and the
     * attribute name at :3.
     */
    private final String mGetResponseKeySqlCall = "begin :1 := WF_NOTIFICATION.GetAttrText ( :2, :3 ); end;";

    /**
     * Statements prepared once in performInit against mConnection and reused for every message.
     * release closes them and sets them to null, so parsing after release throws
     * NullPointerException until performInit runs again.
     */
    private PreparedStatement mEnvelopeStatement;
    private OracleCallableStatement mGetRoleStmt;
    private PreparedStatement mGetRoleUsersStmt;
    private OracleCallableStatement mGetInfoFromMailStmt;
    private OracleCallableStatement mGetResponseKeyStatement;
    private PreparedStatement mGetNtfAttributeCountStmt;

    /**
     * Message under parse, set by prepareParser; parseEmail throws EmailParserException when it is
     * null.
     */
    private Message mMessage;

    /**
     * This mailer's node name. It is passed to ActionPatternList.match and compared with the NID's
     * node to decide whether a body is processed as a response.
     */
    private String mServerNodeName;

    private NLSContext mNLSContext;

    /**
     * Response tree, replaced by a fresh XMLDocument for every message; parseEmail, checkResponses
     * and getContent cast it to XMLDocument.
     */
    private Document mDocument;
    /**
     * Source of the NID number, id string, access key, node and version. getNid and the other
     * delegating getters read it with no null check, so they need prepareParser to have received a
     * pattern.
     */
    NIDParser mNidParser;

    private Connection mConnection;
    private Logger mLogger;

    /**
     * Patterns matched against the subject and each text body to choose mPatternAction.
     */
    private ActionPatternList mActionPatternList;

    /**
     * Action chosen for this message. It is seeded from the NIDParser in prepareParser and then
     * filled by setPatternAction only while still null, so the earliest non-null match wins.
     */
    private String mPatternAction;
    private String mSessionLanguage;
    /**
     * Territory found by the last getLangBasedOnEmail call, or null.
     */
    private String mTerritoryBasedOnEmail;
    /**
     * Body text kept when a message carries no NID for this node, so the caller can still read it
     * through getTextContent; it is an empty string after prepareParser.
     */
    private String mTextContent;
    /**
     * MIME type of the text taken from body part 0, or "text/plain" when decoding hit a
     * ParseException; prepareParser does not reset it.
     */
    private String mContentType;
    /**
     * Envelope of the notification named by the NID, loaded on the first processed content part
     * and cleared by prepareParser. checkUser, matchAccessKey, selectLanguage and the NLS steps
     * dereference it, so they need it loaded.
     */
    private NotificationEnvelope mNtfEnvelope;
    /**
     * First From address in upper case, or null when the message has none.
     */
    private String mResponderAddress;

    /**
     * Responses query text and its statement, set together by setResponsesSQL; getResponses runs
     * the statement after the subclass binds its criteria.
     */
    private String mResponsesSQL;
    private PreparedStatement mResponseStatement;
    /**
     * Created on the first DATE response that needs a time zone conversion and reused afterwards.
     */
    private OracleTimezone mOracleTimezone;

    /**
     * The server zone code is fetched once and cached, while the client code below is looked up
     * again for every converted date.
     */
    private String mServerTimezoneCode;
    private String mClientTimezoneCode;

    /**
     * Holds one notification's stored envelope together with the NLS settings of the roles that
     * may answer it. String setters for the stored columns map null to an empty string, so after
     * getNotificationEnvelope those getters return "" rather than null. The NLS, message type and
     * email list setters keep null as given.
     */
    protected class NotificationEnvelope {
        private int mNotificationId;
        private String mMessageType;
        private String mRecipientRole;
        private String mOriginalRecipient;
        private String mLanguage;
        private String mStatus;
        private String mAccessKey = null;
        private String mMailStatus;
        private String mResponder;
        private String mFromUser;
        private String mToUser;
        private String mMoreInfoRole;
        private ArrayList mMoreInfoEmail;
        private String mMoreInfoLanguage;
        private String mFromRole;
        private ArrayList mEmailAddress = null;
        private String mTerritory;
        private String mDateFormat;
        private String mDateLanguage;
        private String mCalendar;
        private String mNumericCharacters;
        private String mSort;
        private String mClientTimezone;
        private String mNtfLanguage;
        private String mNtfTerritory;

        /**
         * Starts with every reference null and the id 0. getNotificationEnvelope calls the setters
         * only for a row it finds, so an unknown id leaves these values in place.
         */
        public NotificationEnvelope() {
            mFromRole = null;
            mFromUser = null;
            mLanguage = null;
            mMailStatus = null;
            mMessageType = null;
            mMoreInfoEmail = null;
            mMoreInfoLanguage = null;
            mMoreInfoRole = null;
            mNotificationId = 0;
            mOriginalRecipient = null;
            mRecipientRole = null;
            mResponder = null;
            mStatus = null;
            mToUser = null;
            mTerritory = null;
            mDateFormat = null;
            mDateLanguage = null;
            mNumericCharacters = null;
            mSort = null;
            mCalendar = null;
            mClientTimezone = null;
            mNtfLanguage = null;
            mNtfTerritory = null;
        }

        void setNotificationId(int nid) {
            mNotificationId = nid;
        }

        int getNotificationId() {
            return mNotificationId;
        }

        String getAccessKey() {
            return mAccessKey;
        }

        /**
         * Null becomes an empty string, so once set this getter never returns null. The other
         * stored-column setters below follow the same rule.
         */
        void setAccessKey(String accessKey) {
            if(accessKey != null)
                mAccessKey = accessKey;
            else
                mAccessKey = new String();
        }

        String getFromRole() {
            return mFromRole;
        }

        void setFromRole(String fromRole) {
            if(fromRole != null)
                mFromRole = fromRole;
            else
                mFromRole = new String();

        }

        String getFromUser() {
            return mFromUser;
        }

        void setFromUser(String fromUser) {
            if(fromUser != null)
                mFromUser = fromUser;
            else
                mFromUser = new String();
        }

        String getLanguage() {
            return mLanguage;
        }

        void setLanguage(String language) {
            if(language != null)
                mLanguage = language;
            else
                mLanguage = new String();
        }

        String getMailStatus() {
            return mMailStatus;
        }

        void setMailStatus(String mailStatus) {
            if(mailStatus != null)
                mMailStatus = mailStatus;
            else
                mMailStatus = new String();
        }

        String getMoreInfoRole() {
            return mMoreInfoRole;
        }

        void setMoreInfoRole(String moreInfoRole) {
            if(moreInfoRole != null)
                mMoreInfoRole = moreInfoRole;
            else
                mMoreInfoRole = new String();
        }

        /**
         * Upper-cased addresses allowed to answer a request for more information. It stays null
         * when the notification has no more-info role, and checkUser then refuses version 4
         * responses.
         */
        ArrayList getMoreInfoEmail() {
            return mMoreInfoEmail;
        }
        void setMoreInfoEmail(ArrayList moreInfoEmail) {
            mMoreInfoEmail = moreInfoEmail;
        }

        String getMoreInfoLanguage() {
            return mMoreInfoLanguage;
        }

        /**
         * Unlike setLanguage, this upper-cases the value, so "american" is stored as "AMERICAN".
         */
        void setMoreInfoLanguage(String language) {
            if(language != null)
                mMoreInfoLanguage = language.toUpperCase();
            else
                mMoreInfoLanguage = new String();
        }

        String getOriginalRecipient() {
            return mOriginalRecipient;
        }

        void setOriginalRecipient(String originalRecipient) {
            if(originalRecipient != null)
                mOriginalRecipient = originalRecipient;
            else
                mOriginalRecipient = new String();
        }

        String getRecipientRole() {
            return mRecipientRole;
        }

        void setRecipientRole(String recipientRole) {
            if(recipientRole != null)
                mRecipientRole = recipientRole;
            else
                mRecipientRole = new String();
        }

        String getResponder() {
            return mResponder;
        }

        void setResponder(String responder) {
            if(responder != null)
                mResponder = responder;
            else
                mResponder = new String();
        }

        String getStatus() {
            return mStatus;
        }

        void setStatus(String status) {
            if(status != null)
                mStatus = status;
            else
                mStatus = new String();
        }

        String getToUser() {
            return mToUser;
        }

        void setToUser(String toUser) {
            if(toUser != null)
                mToUser = toUser;
            else
                mToUser = new String();
        }

        /**
         * Upper-cased addresses of the recipient: either its own address or its members'
         * addresses. checkUser looks the responder up here with indexOf, which relies on
         * String.equals and so is case-sensitive.
         */
        ArrayList getEmailAddress() {
            return mEmailAddress;
        }

        void setEmailAddress(ArrayList emailAddress) {
            mEmailAddress = emailAddress;
        }

        /**
         * Stored as given, null included; the default getMessageType returns it.
         */
        void setMessageType(String messageType) {
            mMessageType = messageType;
        }

        String getMessageType() {
            return mMessageType;
        }

        void setDateFormat(String dateFormat) {
            this.mDateFormat = dateFormat;
        }

        protected String getDateFormat() {
            return mDateFormat;
        }

        void setTerritory(String territory) {
            this.mTerritory = territory;
        }

        protected String getTerritory() {
            return mTerritory;
        }

        void setDateLanguage(String dateLanguage) {
            this.mDateLanguage = dateLanguage;
        }

        protected String getDateLanguage() {
            return mDateLanguage;
        }
        void setNumericCharacters(String numericCharacters) {
            this.mNumericCharacters = numericCharacters;
        }

        protected String getNumericCharacters() {
            return mNumericCharacters;
        }

        void setSort(String sort) {
            this.mSort = sort;
        }

        protected String getSort() {
            return mSort;
        }

        void setCalendar(String calendar) {
            this.mCalendar = calendar;
        }

        protected String getCalendar() {
            return mCalendar;
        }

        void setClientTimezone(String clientTimezone) {
            this.mClientTimezone = clientTimezone;
        }

        protected String getClientTimezone() {
            return mClientTimezone;
        }

        /**
         * Value of the notification's #WFM_LANGUAGE attribute; when it is non-empty,
         * selectLanguage prefers it over every role language.
         */
        void setNtfLanguage(String ntfLanguage) {
            this.mNtfLanguage = ntfLanguage;
        }

        protected String getNtfLanguage() {
            return mNtfLanguage;
        }

        /**
         * Value of #WFM_TERRITORY; when it is non-empty, selectTerritory prefers it over the role
         * territory.
         */
        void setNtfTerritory(String ntfTerritory) {
            this.mNtfTerritory = ntfTerritory;
        }

        protected String getNtfTerritory() {
            return mNtfTerritory;
        }

        /**
         * Log text with braces around each value; the email lists, responder and from/to users are
         * left out.
         */
        public String toString() {
            return(new StringBuilder()
                .append("{NID{").append(mNotificationId).append("} ACKEY{")
                .append(mAccessKey).append("} RECIPIENT_ROLE{")
                .append(mRecipientRole).append("} ")
                .append(" ORIGINAL_RECIPIENT{").append(mOriginalRecipient)
                .append("} LANGUAGE{").append(mLanguage).append("} ")
                .append(" MORE_INFO_ROLE{").append(mMoreInfoRole)
                .append("} MORE_INFO_LANGUAGE{").append(mMoreInfoLanguage)
                .append("} ")
                .append(" STATUS{").append(mStatus).append("} MAIL_STATUS {")
                .append(mMailStatus).append("} MESSAGE_TYPE {")
                .append(mMessageType).append("}")
                .append(" DATE_FORMAT{").append(mDateFormat).append("} DATE_LANG{")
                .append(mDateLanguage).append("} NLS_TERRITORY{")
                .append(mTerritory).append("} NLS_NUM_CHAR{")
                .append(mNumericCharacters).append("} NLS_SORT{")
                .append(mSort).append("}")
                .append(" #WFM_LANGUAGE{").append(mNtfLanguage).append("}")
                .append(" #WFM_TERRITORY{").append(mNtfTerritory).append("} ")
                .append(" CALENDAR{").append(mCalendar).append("} ")
                .append(" CLIENT_TIMEZONE{").append(mClientTimezone).append("} ")
                .append("}").toString());
        }
    }

    /**
     * Releases the NLS context and closes each prepared statement, but leaves the connection
     * itself open for its owner. Close errors are swallowed, and the finally block sets every
     * reference to null whatever happened, so performInit must run again before more parsing.
     */
    protected void release() {
        try {
            if (mNLSContext != null) {
                mNLSContext.release();
            }

            if (mGetRoleStmt != null) {
                    mGetRoleStmt.close();
            }

            if (mGetRoleUsersStmt != null) {
                    mGetRoleUsersStmt.close();
            }

            if (mResponseStatement != null) {
                    mResponseStatement.close();
            }

            if (mEnvelopeStatement != null) {
                    mEnvelopeStatement.close();
            }

            if (mGetInfoFromMailStmt != null) {
                    mGetInfoFromMailStmt.close();
            }

            if ( mGetResponseKeyStatement !=null) {
                mGetResponseKeyStatement.close();
            }
            if (mGetNtfAttributeCountStmt !=null){
                mGetNtfAttributeCountStmt.close();
            }
        }
        catch (SQLException e) {
            // errors on close are ignored
        }
        finally {
            mNLSContext = null;
            mResponseStatement = null;
            mEnvelopeStatement = null;
            mGetRoleStmt = null;
            mGetRoleUsersStmt = null;
            mGetInfoFromMailStmt = null;
            mGetResponseKeyStatement = null;
            mGetNtfAttributeCountStmt= null;
        }
    }

    // Only called internally
    final void performInit( Connection conn,
                            NLSContext nlsContext,
                            Logger logger,
                            String nodeName)
        throws EmailParserException
    {
        // The logger state is taken first because every later step may log. prepareParser(null,
        // null) then clears per-message state before any statement exists. If any prepare fails,
        // the statements already made are closed and EmailParserException is thrown before init
        // runs, so a subclass init can rely on all six statements being ready.
        String logCtx = CLASS_PREFIX + "performInit(Connection, nlsContext, Logger, NodeName)";

        mLogger = logger;
        mIsLogEnabled = mLogger.getLogEnabledState();

        getLogger().write(logCtx, "Initializing email parser {" + RCS_ID + "}", Logger.STATEMENT);

        mServerNodeName = nodeName;
        mNLSContext = nlsContext;

        mConnection = conn;

        // Pattern list obtained from ActionPatternList.getInstance; setActionPatternList can
        // replace it later.
        mActionPatternList = ActionPatternList.getInstance();

        // With a null pattern, mNidParser is null here, so the NID getters must not be called
        // until a real prepareParser call.
        prepareParser(null, null);

        try {
            // prepare the statement that performs the lookup for the notification envelope
            mEnvelopeStatement = mConnection.prepareStatement(mEnvelopeSQL);
            mGetRoleStmt = (OracleCallableStatement)mConnection.prepareCall(mGetRoleSQL);
            mGetRoleUsersStmt = (OracleCallableStatement)mConnection.prepareCall(mGetRoleUsersSQL);
            mGetInfoFromMailStmt = (OracleCallableStatement)mConnection.prepareCall(sqlcall);
            mGetResponseKeyStatement = (OracleCallableStatement)mConnection.prepareCall(mGetResponseKeySqlCall);
            mGetNtfAttributeCountStmt= mConnection.prepareStatement(mGetNtfAttributeCountSql);

        }
        catch(SQLException e) {
            getLogger().write(logCtx, "Unable to prepare statement -> " + e.toString(), Logger.UNEXPECTED);

            // clean up afterwards
            try {
                // Each statement is closed only if its prepare succeeded, since the later fields
                // are still null. Close errors are ignored so the original failure is what gets
                // reported.
                if (mEnvelopeStatement != null) {
                        mEnvelopeStatement.close();
                }

                if (mGetRoleStmt != null) {
                      mGetRoleStmt.close();
                }

                if (mGetRoleUsersStmt != null) {
                      mGetRoleUsersStmt.close();
                }

                if (mGetInfoFromMailStmt != null) {
                      mGetInfoFromMailStmt.close();
                }

                if (mGetResponseKeyStatement != null ) {
                      mGetResponseKeyStatement.close();
                }
                if (mGetNtfAttributeCountStmt != null)
                {
                    mGetNtfAttributeCountStmt.close();
                }

            }
            catch (SQLException e1) {
                // dont care here
            }

            // send it to the mailer
            throw new EmailParserException("Unable to prepare statement -> " + e.toString());
        }

        // now call the user subclass init method
        init();
    }

    /**
     * Subclass hook run as the last step of performInit. This base version throws
     * AbstractMethodError, an Error, so it escapes any catch of EmailParserException.
     */
    protected void init()
        throws EmailParserException
    {
        throw new AbstractMethodError("method init must be implemented");
    }

    /**
     * Resets per-message state before parseEmail. The action from the NID pattern is stored first,
     * and because setPatternAction only fills a null value, it outranks any later subject or body
     * match. With a null pattern the action starts null and the first match decides.
     */
    void prepareParser(Message message, NIDParser pattern)
        throws EmailParserException
    {
        // preserve the returned NID pattern
        if (pattern != null) {
            mPatternAction = pattern.getPatternAction();
        }
        else {
            mPatternAction = null;
        }

        // reset our state information
        mMessage = message;

        // create a response document
        mDocument = new XMLDocument();

        // The previous message's text, envelope and responder address are cleared here. With the
        // envelope null, processSingleContent loads it again for this message's NID.
        mTextContent = "";
        mNtfEnvelope = null;
        mResponderAddress = null;

        // reset any defined pattern
        mNidParser = pattern;
    }

    public Message getMessage() {
      return mMessage;
    }

    public void setMessage(Message message) {
      mMessage = message;
    }

    public Document getDocument() {
      return mDocument;
    }

    public void setDocument(Document doc) {
      mDocument = doc;
    }

    // NIDParser bodges
    public int getNid() {
        return mNidParser.getNid();
    }

    /**
     * Accepts a value and changes nothing, as do xsetNodeName, xsetAccessKey and xsetVersion; the
     * NID values come only from the NIDParser.
     */
    public void xsetNid(int nid) {
    }

    public String getNodeName() {
        return mNidParser.getNodeName();
    }

    public String getIdString() {
        return mNidParser.getIdString();
    }

    public String getModuleName() {
        return mNidParser.getModuleName();
    }

    public void xsetNodeName(String name) {

    }

    public String getAccessKey() {
        return mNidParser.getAccessKey();
    }

    public void xsetAccessKey(String key) {

    }

    public int getVersion() {
        return mNidParser.getVersion();
    }

    public void xsetVersion(int version) {
    }


    public Connection getConnection() {
      return mConnection;
    }

    public void setConnection(Connection conn) {
      mConnection = conn;
    }

    public ActionPatternList getActionPatternList() {
      return mActionPatternList;
    }

    public void setActionPatternList(ActionPatternList list) {
      mActionPatternList = list;
    }

    /**
     * Action picked for this message, or null when neither the NID pattern nor any subject or text
     * matched.
     */
    public String getPatternAction() {
      return mPatternAction;
    }

    /**
     * Builds the tree NOTIFICATIONGROUP (maxcount 1) > NOTIFICATION > HEADER, CONTENT, RESPONSE.
     * HEADER holds SUBJECT, an empty RECIPIENTLIST and FROM. CONTENT gets one BODYPART per
     * top-level part, and RESPONSE receives the ATTRIBUTE elements added during body processing.
     * NOTIFICATION then gets nid, key, node and version attributes, and the encoding follows the
     * session codeset. prepareParser must have run with a non-null message and pattern.
     */
    void parseEmail()
        throws EmailParserException,
               MessagingException,
               ResponseException
    {
        String logCtx = CLASS_PREFIX + "parseEmail()";

        // The logging switches are read again for each message, so a level change takes effect
        // without reinitializing.
        mIsLogEnabled = mLogger.getLogEnabledState();

        // The cast needs an XMLDocument; setDocument with another Document type would make it
        // throw ClassCastException.
        XMLDocument doc = (XMLDocument)mDocument;

        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "<NOTIFICATIONGROUP maxcount=\"1\">", Logger.STATEMENT);

        Element nodeGroup = doc.createElement("NOTIFICATIONGROUP");
        nodeGroup.setAttribute("maxcount", "1");
        doc.appendChild(nodeGroup);

        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "<NOTIFICATION>", Logger.STATEMENT);

        Element node = doc.createElement("NOTIFICATION");
        nodeGroup.appendChild(node);

        // header

        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "<HEADER>", Logger.STATEMENT);

        Element nodeHeader = doc.createElement("HEADER");
        node.appendChild(nodeHeader);

        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "<RECIPIENTLIST>", Logger.STATEMENT);

        // The recipient elements are created empty and stay empty; only their structure reaches
        // the output.
        Element nodeRecipientList = doc.createElement("RECIPIENTLIST");

        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "<RECIPIENT>", Logger.STATEMENT);

        Element nodeRecipient = doc.createElement("RECIPIENT");

        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "<NAME>", Logger.STATEMENT);

        Element nodeRecipientName = doc.createElement("NAME");

        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "<ADDRESS>", Logger.STATEMENT);

        Element nodeRecipientAddress = doc.createElement("ADDRESS");

        // add em all in

        nodeRecipient.appendChild(nodeRecipientName);
        nodeRecipient.appendChild(nodeRecipientAddress);
        nodeRecipientList.appendChild(nodeRecipient);

        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "<FROM>", Logger.STATEMENT);

        Element nodeFrom = doc.createElement("FROM");

        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "<NAME>", Logger.STATEMENT);

        Element nodeFromName = doc.createElement("NAME");

        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "<ADDRESS>", Logger.STATEMENT);

        Element nodeFromAddress = doc.createElement("ADDRESS");

        try {

            // Stays null when getFrom throws AddressException. The branch below then logs that no
            // From address exists, and mResponderAddress stays null.
            Address[] addFrom = null;
            // parse out the address pairings
            try {
                addFrom = mMessage.getFrom();
            }
            catch (AddressException e) {
                getLogger().write(logCtx, "Problem getting From value -> " + e.toString(), Logger.UNEXPECTED);
            }

            if (mIsLogEnabled[1])
                getLogger().write(logCtx, "From Addresses ->" + Mailer.formatAddresses(addFrom), Logger.STATEMENT);

            // is the first address relevant to us
            if ((addFrom != null)
                    && (addFrom.length>0)) {

                // Only the first From address is used, and it is cast to InternetAddress; its
                // display name goes into NAME only when present.
                InternetAddress addressTo = (InternetAddress)addFrom[0];
                String personalTo = addressTo.getPersonal();
                String addressText = addressTo.getAddress();

                if (mIsLogEnabled[1])
                    getLogger().write(logCtx, "Personal [" + personalTo + "] Address [" + addressText + "]", Logger.STATEMENT);

                if (personalTo != null) {
                    nodeFromName.appendChild(doc.createTextNode(personalTo));
                }
                // The address text fills ADDRESS and, upper-cased, becomes mResponderAddress, so
                // checkUser can find it in the upper-cased recipient lists.
                nodeFromAddress.appendChild(doc.createTextNode(addressText));

                // preserve the responder address
                mResponderAddress = addressText.toUpperCase();
            }
            else {
                getLogger().write(logCtx, "No from address found", Logger.EXCEPTION);
            }

            // A non-null subject is matched against the action patterns; a null subject is written
            // as an empty SUBJECT element.
            String subject = mMessage.getSubject();
            Element nodeSubject = doc.createElement("SUBJECT");
            if (subject != null) {
                setPatternAction(mActionPatternList.match(mServerNodeName, subject));
            }
            else {
                subject = new String();
            }

            if (mIsLogEnabled[1])
                getLogger().write(logCtx, "<SUBJECT> SUBJECT[" + subject + "]", Logger.STATEMENT);

            nodeSubject.appendChild(doc.createTextNode(subject));
            nodeHeader.appendChild(nodeSubject);
        }
        catch (MessagingException e) {
            // Any MessagingException from reading the From or subject headers,
            // FolderClosedException included, ends parsing here as EmailParserException.
            getLogger().write(logCtx, "Problem parsing message header ->" + e.toString(), Logger.UNEXPECTED);
            throw new EmailParserException("Problem parsing message header -> " + e.toString());
        }

        // FROM is attached after the try, so its children exist even when no address was found.
        nodeFrom.appendChild(nodeFromName);
        nodeFrom.appendChild(nodeFromAddress);

        nodeHeader.appendChild(nodeRecipientList);
        nodeHeader.appendChild(nodeFrom);

        // response
        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "<RESPONSE>", Logger.STATEMENT);

        // RESPONSE is created now so body processing can append ATTRIBUTE elements to it. It is
        // attached to NOTIFICATION only after CONTENT is filled, keeping the order HEADER,
        // CONTENT, RESPONSE.
        Element nodeResponse = doc.createElement("RESPONSE");

        // content
        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "<CONTENT>", Logger.STATEMENT);

        Element nodeContent = doc.createElement("CONTENT");
        node.appendChild(nodeContent);

        // check there is a physical message present
        if (mMessage != null) {
            try {
                // is the message multipart
                if (mIsLogEnabled[1])
                    getLogger().write(logCtx, "Message MIME type is ->"+mMessage.getContentType(),Logger.STATEMENT);

                // The Content-Type header is first rewritten with quoted parameter values, so the
                // type checks below see a header they can parse.
                resetHeader(mMessage);

                if (mIsLogEnabled[1])
                    getLogger().write(logCtx, "Message MIME type after resetting the header is ->"+mMessage.getContentType(),Logger.STATEMENT);

                // A non-multipart message becomes one BODYPART with one MESSAGE child. Its stream
                // is decoded by MIMEUtils.handleContent into a new body part that carries the
                // message's Content-Type, and that part is parsed as body part 0.
                if (!mMessage.isMimeType("multipart/*")) {
                    //treat as single part mime

                    if (mIsLogEnabled[1])
                        getLogger().write(logCtx, "<BODYPART>", Logger.STATEMENT);

                    Element nodeBodyPart = doc.createElement("BODYPART");

                    if (mIsLogEnabled[1])
                        getLogger().write(logCtx, "<MESSAGE>", Logger.STATEMENT);

                    Element nodeBody = doc.createElement("MESSAGE");
                    nodeBodyPart.appendChild(nodeBody);
                    nodeContent.appendChild(nodeBodyPart);

                    if (mIsLogEnabled[1])
                        getLogger().write(logCtx, "Processing single -> " + mMessage.getContentType(), Logger.STATEMENT);

                    try {
                        if (mMessage.getInputStream() != null) {
                            // parse the content
                            MimeBodyPart mimePart = new MimeBodyPart();
                            mimePart = MIMEUtils.handleContent(mimePart, mMessage.getInputStream(), mMessage.getContentType(), mNLSContext);
                            mimePart.setHeader(MIMEUtils.CONTENT_TYPE, mMessage.getContentType());

                            parseBody(nodeBody, mimePart, nodeResponse, 0);
                        }
                    }
                    catch (IOException e) {
                        getLogger().write(logCtx, "Either a problem handling the content or there is no content -> " + e.toString(), Logger.UNEXPECTED);
                        throw new EmailParserException("Either a problem handling the content or there is no content -> " + e.toString());
                    }
                    catch (ParseException e) {
                        // On a ParseException the content type is forced to text/plain and the
                        // method returns at once. RESPONSE, the NOTIFICATION attributes and the
                        // encoding are then never added for this message.
                        if (mIsLogEnabled[1])
                            getLogger().write(logCtx, "Exception occurred while handling the content ->" + e.toString(), Logger.EXCEPTION);
                        mContentType = "text/plain";
                        return;
                    }
                }
                else {
                    if (mMessage.isMimeType("multipart/signed")) {
                    }

                    // multiparts
                    Multipart multiPart = (Multipart)mMessage.getContent();

                    int multiPartCount = multiPart.getCount();

                    if (mIsLogEnabled[1])
                        getLogger().write(logCtx, "Multi part count is -> " + multiPartCount, Logger.STATEMENT);

                    // Each top-level part gets its own BODYPART, and its index becomes the body
                    // part number. Only part 0 can therefore supply the content type, the text
                    // content and the responses.
                    for (int i = 0; i < multiPartCount; i++) {

                        if (mIsLogEnabled[1])
                            getLogger().write(logCtx, "<BODYPART> index [" + i + "]", Logger.STATEMENT);

                        Element nodeBodyPart = doc.createElement("BODYPART");
                        MimeBodyPart bodyPart = (MimeBodyPart)multiPart.getBodyPart(i);

                        parseBody(nodeBodyPart, bodyPart, nodeResponse, i);
                        nodeContent.appendChild(nodeBodyPart);
                    }
                }
            }
            catch (NullPointerException e) {
              // A NullPointerException while reaching the content is reported as
              // EmailParserException.
              getLogger().write(logCtx, "Problem reaching message content -> " + e.toString(), Logger.UNEXPECTED);
              throw new EmailParserException("Problem reaching message content -> " + e.toString());
            }
            catch (FolderClosedException e) {
                // FolderClosedException is rethrown unchanged, while other I/O problems become
                // EmailParserException.
                getLogger().write(logCtx, "MessagingException -> " + e.toString(), Logger.UNEXPECTED);
                throw e;
            }
            catch (IOException e) {
                getLogger().write(logCtx, "IOException -> " + e.toString(), Logger.UNEXPECTED);
                throw new EmailParserException("IOException -> " + e.toString());
            }
        }
        else {
          getLogger().write(logCtx, "Null message exception", Logger.UNEXPECTED);
          throw new EmailParserException("Null messasge exception");
        }

        node.appendChild(nodeResponse);

        // add to the NOTIFICATION element the parsed attributes
        node.setAttribute("nid", Integer.toString(getNid()));
        // The NID values come from the NIDParser, not from the envelope: nid and version as
        // decimal strings, key and node as given.
        node.setAttribute("key",getAccessKey());
        node.setAttribute("node", getNodeName());
        node.setAttribute("version", Integer.toString(getVersion()));

        // Map the session NLS codeset to the charset set as the XML doc codeset
        String charset = mNLSContext.mapCharset(mNLSContext.getSessionCodeset(),
                                                1);
        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "Setting XML codeset -> " + charset, Logger.STATEMENT);
        // The encoding follows the database session codeset, mapped to a charset name by
        // NLSContext, so the serialized XML names the session's character set.
        doc.setEncoding(charset);
    }

    // Get the notification envelope for the given NID
    private NotificationEnvelope getNotificationEnvelope(int nid)
        throws EmailParserException
    {
        // Runs the envelope query for nid, copies the row's columns, adds role and NLS details
        // through setRoleInfo and caches the result in mNtfEnvelope. With no row, the envelope
        // keeps its nulls and id 0; setRoleInfo still runs with a null role name, and its
        // attribute lookups are skipped because the id is not positive. Only the result set is
        // closed; the statement is kept for the next message.
        String logCtx = CLASS_PREFIX + "getNotificationEnvelope(int)";

        NotificationEnvelope ntfEnvelope = null;
        ResultSet results = null;

        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "BEGIN", Logger.STATEMENT);

        try {
            mEnvelopeStatement.clearParameters();
            mEnvelopeStatement.setInt(1, nid);
            results = mEnvelopeStatement.executeQuery();

            ntfEnvelope = new NotificationEnvelope();

            // If several rows came back, the last one would win, since each pass overwrites the
            // same fields.
            while ( results.next() ) {
                ntfEnvelope.setNotificationId(nid);
                ntfEnvelope.setRecipientRole(results.getString("RECIPIENT_ROLE"));
                ntfEnvelope.setOriginalRecipient(results.getString("ORIGINAL_RECIPIENT"));
                ntfEnvelope.setStatus(results.getString("STATUS"));
                ntfEnvelope.setAccessKey(results.getString("ACCESS_KEY"));
                ntfEnvelope.setMailStatus(results.getString("MAIL_STATUS"));
                ntfEnvelope.setResponder(results.getString("RESPONDER"));
                ntfEnvelope.setFromUser(results.getString("FROM_USER"));
                ntfEnvelope.setToUser(results.getString("TO_USER"));
                ntfEnvelope.setMoreInfoRole(results.getString("MORE_INFO_ROLE"));
                ntfEnvelope.setFromRole(results.getString("FROM_ROLE"));
                ntfEnvelope.setMessageType(results.getString("MESSAGE_TYPE"));
            }
        }
        catch(SQLException e) {
            String error = "Failure to executeQuery() or read ResultSet. Query was {" + mEnvelopeSQL + "} -> " + e.toString();
            throw new EmailParserException(error);
        }
        finally {

            // close the result set next
            try {
                if (results != null) {
                    results.close();
                    results = null;
                }
            }
            catch (SQLException e) { }        }
        
        // The role lookups run after the result set is closed, on their own statements.
        ntfEnvelope = setRoleInfo(ntfEnvelope);

        mNtfEnvelope = ntfEnvelope;

        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "END", Logger.STATEMENT);

        return ntfEnvelope;
    }

    /**
     * Returns the cached envelope without querying; it is null until a content part has been
     * processed for this message.
     */
    public NotificationEnvelope getNotificationEnvelope() {
        String logCtx = CLASS_PREFIX + "getNotificationEnvelope()";
        if (mIsLogEnabled[1])
            getLogger().write(logCtx, " BEGIN - END ", Logger.STATEMENT);
        return mNtfEnvelope;
    }

    /**
     * Fills the email lists and NLS settings from role lookups. getRoleDetails leaves its OUT
     * values in mGetRoleStmt, and each call overwrites them. The territory, date, sort, calendar
     * and time zone values read near the end therefore come from the last lookup made, which may
     * be for the recipient, the responder or the more-info side. A SQLException while reading OUT
     * values becomes EmailParserException.
     */
    private NotificationEnvelope setRoleInfo(NotificationEnvelope ntfEnvelope)
        throws EmailParserException
    {
        String logCtx = CLASS_PREFIX + "NotificationEnvelope setRoleInfo(NotificationEnvelope)";

        int nid = 0;
        String email = null;
        String email1 = null;
        String role = null;
        ArrayList users = null;
        try {
            // Get the role info ( Language and Notification Preference )
            getRoleDetails(ntfEnvelope.getRecipientRole());

            // Recepient role email address
            email = mGetRoleStmt.getString(3);

            if (mIsLogEnabled[1])
                getLogger().write(logCtx, "The recipient role name is -> " + ntfEnvelope.getRecipientRole() + ", email address is ->" + email, Logger.STATEMENT);

            // A role with its own address is matched by that address alone, stored upper-cased in
            // a one-element list.
            if (email != null && email.length()>0) {
                users = new ArrayList();
                users.add(email.toUpperCase());
                ntfEnvelope.setEmailAddress(users);
            }
            else {
                // Without an address, the members' addresses are accepted instead, and the
                // responder's own role, found by address, supplies the language and NLS values
                // read afterwards. For example, a group role with no mailbox answered by one
                // member needs that member's address in the list and uses that member's language.
                ntfEnvelope.setEmailAddress(getRoleMembers(ntfEnvelope.getRecipientRole()));

                getLogger().write(logCtx, "The actual responder email address is ->"+ mResponderAddress, Logger.STATEMENT);

                getResponderDetailByEmail(mResponderAddress);

                role = mGetInfoFromMailStmt.getString(2);

                if (mIsLogEnabled[1])
                    getLogger().write(logCtx, "The role corresponding to Email address "+ mResponderAddress + " is ->" + role, Logger.STATEMENT);

                getRoleDetails(role);
            }
            // Language
            ntfEnvelope.setLanguage(mGetRoleStmt.getString(8));

            // more info
            role = ntfEnvelope.getMoreInfoRole();
            // The more-info role goes through the same two paths only when the envelope names one;
            // otherwise mMoreInfoEmail stays null.
            if(role != null && role.length()>0) {

                getRoleDetails(role);
                // Recepient role email address
                email1 = mGetRoleStmt.getString(3);

                if (email1!=null && email1.length()>0) {
                    users = new ArrayList();
                    users.add(email1.toUpperCase());
                    ntfEnvelope.setMoreInfoEmail(users);
                }
                else {

                    ntfEnvelope.setMoreInfoEmail(getRoleMembers(ntfEnvelope.getMoreInfoRole()));

                    getLogger().write(logCtx, "The actual responder email address is ->"+ mResponderAddress, Logger.STATEMENT);

                    getResponderDetailByEmail(mResponderAddress);
                    role = mGetInfoFromMailStmt.getString(2);

                    if (mIsLogEnabled[1])
                        getLogger().write(logCtx, "The role corresponding to Email address "+ mResponderAddress + " is ->" + role, Logger.STATEMENT);

                    getRoleDetails(role);
                }
                // Language
                ntfEnvelope.setMoreInfoLanguage(mGetRoleStmt.getString(8));
            }
            // NLS Territory
            ntfEnvelope.setTerritory(mGetRoleStmt.getString(9));

            // Date Format
            ntfEnvelope.setDateFormat(mGetRoleStmt.getString(10));

            // Date Language
            ntfEnvelope.setDateLanguage(mGetRoleStmt.getString(11));

            // Numeric Characters
            ntfEnvelope.setNumericCharacters(mGetRoleStmt.getString(13));

            // Sort
            ntfEnvelope.setSort(mGetRoleStmt.getString(14));

            // Calendar
            ntfEnvelope.setCalendar(mGetRoleStmt.getString(12));

            // Timezone ID
            ntfEnvelope.setClientTimezone(mGetRoleStmt.getString(16));

            // Notification-level language and territory are fetched only for a positive id, that
            // is, when the envelope row was found. Empty values are not stored, so the fields stay
            // null.
            nid = ntfEnvelope.getNotificationId();
            if(nid>0) {
                String ntfLanguage = Mailer.getNotificationAttrText(mConnection, nid , "#WFM_LANGUAGE");

                String ntfTerritory = Mailer.getNotificationAttrText(mConnection, nid , "#WFM_TERRITORY");

                if (ntfLanguage != null && ntfLanguage.length() != 0) {
                    ntfEnvelope.setNtfLanguage(ntfLanguage);
                }

                if (ntfTerritory != null && ntfTerritory.length() != 0) {
                    ntfEnvelope.setNtfTerritory(ntfTerritory);
                }
                ntfLanguage = null;
                ntfTerritory = null;
            }

        }
        catch (SQLException e) {
            String error = "Failure to executeQuery() or read ResultSet. Query was {" + mGetRoleSQL + "} -> " + e.toString();
            throw new EmailParserException(error);
        }

        return ntfEnvelope;
    }



    // Get the array list of Role Users
    private ArrayList getRoleMembers(String role)
        throws SQLException
    {
        // Returns a new list, never null, of upper-cased member addresses. A SQLException is
        // logged and swallowed, so the caller gets whatever rows were read, possibly none, and
        // checkUser then finds no match.
        String logCtx = CLASS_PREFIX + "ArrayList getRoleMembers()";

        ResultSet results = null;
        ArrayList users = new ArrayList();
        try {
            mGetRoleUsersStmt.clearParameters();
            mGetRoleUsersStmt.setString(1, role);
            mGetRoleUsersStmt.execute();
            results = mGetRoleUsersStmt.getResultSet();

            // retrieve the row
            while ( results.next() ) {
                users.add(results.getString(1));
            }
        }
        catch(SQLException e) {
            if (mIsLogEnabled[5]) {
                getLogger().write(logCtx, "Failure to executeQuery() or read ResultSet."
                                        + "Query was {" + mGetRoleUsersSQL + "} -> " + e.toString(), Logger.ERROR);
            }
        }
        finally {
          // close the result set next
          try {
              if (results != null) {
                  results.close();
                  results = null;
              }
          }
          catch (SQLException e) { }
       }
      return users;
    }


    // Parse the set of responses
    ArrayList getResponses(Connection conn, int nid, String responsesSQL)
        throws EmailParserException
    {
        // Runs the prepared responses statement after the subclass binds its criteria, turning
        // each row into a Response built with the session's local language. A row equal, by
        // Response.equals, to one already listed is skipped. On SQLException the statement is
        // closed and prepared again from mResponsesSQL, so the next message has a working
        // statement. EmailParserException is then thrown with the query and criteria text.
        String logCtx = CLASS_PREFIX + "getResponses(Connection conn, int nid)";

        ArrayList responses;
        ResultSet results = null;

        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "Getting responses", Logger.STATEMENT);

        try {
            // set the responses sql
            setResponsesCriteria(mResponseStatement);
            // lookup the responses object
            results = mResponseStatement.executeQuery();

            responses = new ArrayList(10);

            // now step through and output the delimited array list
            while ( results.next() ) {
                // extract the response set
                String name = results.getString("NAME");
                String type = results.getString("TYPE");
                String format = results.getString("FORMAT");
                String displayName = results.getString("DISPLAY_NAME");
                String defaultValue = results.getString("DEFAULT_VALUE");

                Response response = new Response(mNLSContext.getLocalLanguage(conn), name, type, format, displayName, defaultValue);

                if (mIsLogEnabled[1])
                    getLogger().write(logCtx, "Loaded from DB -> " + response.toString(), Logger.STATEMENT);

                if (responses.indexOf(response) < 0) {
                    responses.add(response);
                }
            }
        }
        catch(SQLException e) {
            String error = "Failure to executeQuery() or read ResultSet. Query was {" + mResponsesSQL + "} {" + getResponsesCriteria() + "} -> " + e.toString();

            // send it to the mailer
            try {
                if (mResponseStatement != null) {
                    mResponseStatement.close();
                }
                mResponseStatement = conn.prepareStatement(mResponsesSQL);
            }
            catch (SQLException e1) { }

            throw new EmailParserException(error);
        }
        finally {

          // close the result set next
          try {
              if (results != null) {
                  results.close();
                  results = null;
              }

          }
          catch (SQLException e) { }
       }

       return responses;
    }

    // set the text dependent set responses filter criteria
    protected void setResponsesCriteria(PreparedStatement statement)
        throws SQLException, EmailParserException
    {
        // Subclass hook that binds the parameters of mResponseStatement before each execution; the
        // base version throws AbstractMethodError.
        throw new AbstractMethodError("method setResponseCriteria must be implemented");
    }

    // get the text dependent response filter criteria
    protected String getResponsesCriteria()
        throws EmailParserException
    {
        // Subclass hook that describes the bound criteria for getResponses' error text; the base
        // version throws AbstractMethodError.
        throw new AbstractMethodError("method setResponseCriteria must be implemented");
    }

    // return the content of the created XML document

    public StringBuffer getContent() {
        // Serializes the response document through a PrintWriter into a StringWriter and returns
        // that writer's buffer; an IOException is logged and yields an empty buffer.
        String logCtx = CLASS_PREFIX + "getContent()";
        XMLDocument doc = (XMLDocument)mDocument;
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        StringBuffer ret;

        try {
            doc.print(pw);
            ret = sw.getBuffer();
        }
        catch (IOException e) {
            getLogger().write(logCtx, "IO Exception -> " + e.toString(), Logger.UNEXPECTED);
            ret = new StringBuffer();
        }

        return ret;
    }


    /**
     * Scans body for the first "NID[" and runs a state machine over what follows, expecting
     * nid/id@node][version. Tracing "NID[12/AB@n1][3] ": '/' turns "12" into nid 12, '@' stores id
     * "AB", ']' stores node "n1", '[' opens the version, ']' parses 3 and the space finishes the
     * scan. The parsed values are only written to the log.
     */
    void xparseNid(String body) {
        String logCtx = CLASS_PREFIX + "parseNid(String body)";

        getLogger().write(logCtx, "Parsing NID", Logger.STATEMENT);

        int startNid = 0;

        int nid = 0;
        String id = null;
        String name = null;
        int version = 0;

        startNid = body.indexOf("NID[", 0);

        if (startNid > -1) {

            int ptr = 0;
            // Parse states in the order they must occur; a delimiter met outside its expected
            // state sets error.
            int CHAR_NID = 0;
            int CHAR_ID = 1;
            int CHAR_NODE = 2;
            int CHAR_NODEDELIM = 3;
            int CHAR_VERSION = 4;
            int CHAR_END = 5;
            int state = CHAR_NID;
            boolean error = false;
            boolean finished = false;
            StringBuffer buffer = new StringBuffer();

            // The loop stops on the first error, on finishing, or at the end of the text; reaching
            // the end without whitespace is not an error.
            for(ptr = startNid + 4; (ptr < body.length()) && (error == false) && (finished == false); ptr++) {
                char ch = body.charAt(ptr);

                switch(ch) {
                    // A '/' met in any later state is skipped: it neither fails nor enters the
                    // buffer.
                    case '/': {

                        if (state == CHAR_NID) {
                            state = CHAR_ID;

                            try {
                                // A non-numeric nid such as "1x" sets error, and the loop ends.
                                nid = Integer.parseInt(buffer.toString());
                            }
                            catch (NumberFormatException e) {
                                error = true;
                                getLogger().write(logCtx, "parse error on NID value" + e.toString(), Logger.ERROR);
                                break;
                            }
                            buffer = new StringBuffer();
                        }
                        break;
                    }
                    case '@': {

                        if (state == CHAR_ID) {
                            // record the id section
                            state = CHAR_NODE;
                            id = buffer.toString();
                            buffer = new StringBuffer();
                        }
                        else {
                            // indicate an error
                            error = true;
                            getLogger().write(logCtx, "Syntax error in NID. \"@\" is in the wrong place", Logger.ERROR);
                            break;
                        }
                        break;
                    }
                    case '[': {

                        if (state == CHAR_NODEDELIM) {
                            // signal the close of the node
                            state = CHAR_VERSION;
                            buffer = new StringBuffer();
                        }
                        else {
                            // indicate an error
                            error = true;
                            getLogger().write(logCtx, "Syntax error in NID. \"[\" is in the wrong place", Logger.ERROR);
                            break;
                        }
                        break;
                    }
                    case ']': {

                        // ']' closes the node in the node state and the version in the version
                        // state; anywhere else it is a syntax error.
                        if (state == CHAR_NODE) {
                            name = buffer.toString();
                            state = CHAR_NODEDELIM;
                            buffer = new StringBuffer();
                        }
                        else if (state == CHAR_VERSION) {

                            // record the version section and bale
                            try {
                                version = Integer.parseInt(buffer.toString());
                            }
                            catch (NumberFormatException e) {
                                error = true;
                                getLogger().write(logCtx, "parse error on Version value" + e.toString(), Logger.ERROR);
                                break;
                            }

                            state = CHAR_END;
                            buffer = new StringBuffer();
                        }
                        else {
                            // indicate an error
                            error = true;
                            getLogger().write(logCtx, "Syntax error in NID. \"]\" is in the wrong place", Logger.ERROR);
                            break;
                        }
                        break;
                    }
                    default: {

                        // if it is white space then bale
                        if (Character.isWhitespace(ch)) {
                            // Whitespace ends the scan without error only after the node's ']' or
                            // after the version's ']'. In the first case no version is read and
                            // version stays 0.
                            if ((state != CHAR_NODEDELIM) && (state != CHAR_END)) {
                                // indicate an error
                                error = true;
                                getLogger().write(logCtx, "Whitespace found in NID", Logger.ERROR);
                                break;
                            }
                            else {
                                finished = true;
                                break;
                            }
                        }
                        else {
                            buffer.append(ch);
                            break;
                        }
                    }
                }
            }

            if (error == false) {

                getLogger().write(logCtx, "NID Found -> NID[" + nid + "/" + id + "@" + name + "][" + version + "]", Logger.EXCEPTION);
            }
            else {
                getLogger().write(logCtx, "Error in NID string", Logger.STATEMENT);
            }
        }
        else {
            getLogger().write(logCtx, "Could not find 'NID[' in NID string", Logger.EXCEPTION);
        }
    }

    private void processSingleContent(Element parentNode, MimeBodyPart part, Element nodeResponse, int bodyPartNo, String mimeType)
        throws MessagingException, IOException, EmailParserException, NLSContextException, ResponseException

    {
        // Decodes one leaf part with the given MIME type, turns its content into text where it can
        // and appends that text under parentNode. For body part 0 of a message addressed to this
        // node, it then switches the session to the notification's locale, collects the expected
        // responses and parses them into RESPONSE. The envelope is loaded here on first use, so an
        // early return on ParseException leaves it unloaded.
        String logCtx = CLASS_PREFIX + "processSingleContent(Element, MimeBodyPart ,Element, String)";

        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "Processing single content -> " + mimeType, Logger.STATEMENT);

        Object content = null;
        DataHandler dh = null;
        MimeBodyPart retPart = null;
        MimeBodyPart newPart = new MimeBodyPart();
        try {
            // Decoding goes through MIMEUtils.handleContent with the NLS context, into a fresh
            // part rather than the original.
            retPart = MIMEUtils.handleContent(newPart, part.getInputStream(), mimeType, mNLSContext);
        } catch (ParseException e) {
            if (mIsLogEnabled[1])
                getLogger().write(logCtx, "Exception occurred while handling the content ->" + e.toString(), Logger.EXCEPTION);
            mContentType = "text/plain";
            return;
        }
        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "Handled content", Logger.STATEMENT);

        // A null result or a null data handler leaves content null, and the part then adds nothing
        // to the tree.
        if (retPart != null)
            dh = retPart.getDataHandler();

        // Get the original MIME content
        if (dh != null) {
            content = dh.getContent();

            if (content != null) {

                try {
                    if (mIsLogEnabled[1])
                        getLogger().write(logCtx, "Bodypart content type is -> " + mimeType, Logger.STATEMENT);

                     // If this is an InputStream for the first text
                     // content, read the stream into a String
                    if (content instanceof InputStream) {
                         if (bodyPartNo == 0 && mimeType.
                               toLowerCase().startsWith("text/")) {
                             if (mIsLogEnabled[1])
                                 getLogger().write(logCtx, "Content is of type InputStream and it is first bodypart content, converting to String ", Logger.STATEMENT);

                             BufferedReader br =
                                     new BufferedReader(new InputStreamReader((InputStream)content));
                             StringBuffer sbuf = new StringBuffer();
                             String line;
                             try {
                                 while ((line = br.readLine()) != null) {
                                     sbuf.append(line + "\n");
                                 }
                                 content = sbuf.toString();
                             } catch (IOException e) {
                                 if (mIsLogEnabled[5])
                                     getLogger().write(logCtx, "Problem occured while reading from the stream -> " + e.toString(), Logger.ERROR);
                             } finally {
                                 try {
                                     if (br != null) {
                                         br.close();
                                     }
                                 } catch (IOException e) {
                                         //ignore
                                 }
                             }
                         }
                     }
                     // convert html text content to plain text
                    if (content instanceof String &&
                            "html".equalsIgnoreCase(MIMEUtils.getSubType(mimeType))) {
                        if (mIsLogEnabled[1])
                            getLogger().write(logCtx, "Content Type is text/html, converting to text ", Logger.STATEMENT);
                        // Text whose html subtype comes from the given MIME type, not the part's
                        // own header, is converted to plain text, so pattern matching and response
                        // parsing see plain text.
                        content = MIMEUtils.htmlToText((String) content);
                    }
                } catch (MimeTypeParseException e) {
                  // A MIME type whose subtype cannot be parsed leaves the content unconverted.
                  if (mIsLogEnabled[5])
                      getLogger().write(logCtx, "Problem converting content to text/plain. Leaving as is -> " + e.toString(), Logger.ERROR);
                }
            }
            else {
                if (mIsLogEnabled[1])
                    getLogger().write(logCtx, "The content is NULL -> {" + mimeType + "}", Logger.STATEMENT);
            }
        }
        else {
            if (mIsLogEnabled[1])
                getLogger().write(logCtx, "No valid content found for " + mimeType, Logger.STATEMENT);
        }

        // The envelope is loaded on the first part that gets this far, even when the NID belongs
        // to another node, since getNid is its only input; later parts reuse it.
        if (mNtfEnvelope == null) {
            mNtfEnvelope = this.getNotificationEnvelope(getNid());

            if (mIsLogEnabled[1])
                getLogger().write(logCtx, "Notification Envelope -> " + mNtfEnvelope.toString(), Logger.STATEMENT);
        }

        if (content != null) {
            if (mIsLogEnabled[1])
                getLogger().write(logCtx, "Processing content proper", Logger.STATEMENT);

            if (content instanceof String) {
                if (mIsLogEnabled[1])
                  getLogger().write(logCtx, "Checking for pattern match", Logger.STATEMENT);

                // Every text part is offered to the pattern list, though only the first non-null
                // match is kept.
                setPatternAction(mActionPatternList.match(mServerNodeName, (String)content));

                parentNode.appendChild(mDocument.createTextNode((String)content));
                // Only part 0, together with the parts nested in it that share its number, sets
                // the content type and can yield responses.
                if (bodyPartNo == 0) {
                    mContentType = mimeType;

                    if (mIsLogEnabled[1])
                        getLogger().write(logCtx, new StringBuilder()
                            .append("NID [")
                            .append(getNid())
                            .append("] ")
                            .append("KEY [")
                            .append(getAccessKey())
                            .append("] ")
                            .append("NODE [")
                            .append(getNodeName())
                            .append("] ")
                            .append("VERSION [")
                            .append(getVersion())
                            .append("]")
                            .toString(), Logger.STATEMENT);

                    // A body is parsed for responses only when it has a NID id string or a
                    // positive nid and its node equals this mailer's. For example, nid 0 with a
                    // null id, or node "B" read by mailer "A", keeps the text but parses nothing.
                    if ((getIdString() == null && getNid() <= 0) || (!mServerNodeName.equals(getNodeName()))) {
                        if (mIsLogEnabled[1])
                            getLogger().write(logCtx, "Either no NID or email is not for this mailer. Not processing this body any further.", Logger.STATEMENT);

                        // For the fallback text, the first text/plain part is kept unless an html
                        // part follows, which replaces it each time. With part 0 a
                        // multipart/alternative of plain then html, the html part's converted text
                        // is stored.
                        if ((mTextContent.equals("") &&
                           part.isMimeType("text/plain"))   ||
                           part.isMimeType("text/html")) {
                            mTextContent = (String)content;
                        }
                    }
                    else {

                        String attrTxt = null;

                        if (mIsLogEnabled[1])
                            getLogger().write(logCtx, "Parsing content", Logger.STATEMENT);

                        // Set NLS context for this message. It should set
                        // it to the language of the notification. If
                        // notification has been deleted, it will set it to
                        // the language saved in WF_LOCAL_ROLES

                        if (mIsLogEnabled[1])
                            getLogger().write(logCtx, "Determining message LOCALE", Logger.STATEMENT);

                        // #WFM_LANGUAGE is fetched again only when setRoleInfo stored no non-empty
                        // value. The result may still be null or empty, and selectLanguage then
                        // falls back to the role languages.
                        if(mNtfEnvelope.getNtfLanguage() == null || "".equals(mNtfEnvelope.getNtfLanguage())) {
                            // Get the message language
                            attrTxt = Mailer.getNotificationAttrText(mConnection, getNid(), "#WFM_LANGUAGE");
                            mNtfEnvelope.setNtfLanguage(attrTxt);
                            if (mIsLogEnabled[1])
                                getLogger().write(logCtx, "#WFM_LANGUAGE attribute set to ->"+attrTxt, Logger.STATEMENT);
                        }
                        if(mNtfEnvelope.getNtfTerritory() == null || "".equals(mNtfEnvelope.getNtfTerritory())) {
                            // Get the message territory
                            attrTxt = Mailer.getNotificationAttrText(mConnection, getNid(), "#WFM_TERRITORY");
                            mNtfEnvelope.setNtfTerritory(attrTxt);
                            if (mIsLogEnabled[1])
                                getLogger().write(logCtx, "#WFM_TERRITORY attribute set to ->"+attrTxt, Logger.STATEMENT);
                        }

                        //set the session locale
                        if (mIsLogEnabled[1])
                                getLogger().write(logCtx, "Setting session LOCALE: Language -> { "+selectLanguage(mNtfEnvelope)
                                                          +"} territory {"+ selectTerritory(mNtfEnvelope)+"}", Logger.STATEMENT);

                        // The locale from selectLanguage and selectTerritory stays in force while
                        // responses are fetched and parsed; restoreContext puts the previous one
                        // back afterwards.
                        mNLSContext.setLocalContext(mConnection, selectLanguage(mNtfEnvelope), selectTerritory(mNtfEnvelope));

                        if (mIsLogEnabled[1])
                             getLogger().write(logCtx, "Obtaining expected response information", Logger.STATEMENT);
                        // Get the set of responses expected
                        ArrayList responses = getResponses(mConnection, getNid(), getResponsesSQL());

                        // Each expected response is looked for in a copy of the body text, and its
                        // parsed value is appended to RESPONSE.
                        if (mIsLogEnabled[1])
                          getLogger().write(logCtx, "Checking notification attributes' value in message contents", Logger.STATEMENT);
                        // Check the format of the response to each expected response
                        checkResponses(new StringBuffer((String)content), responses, nodeResponse);

                        //reset the original session locale
                        if (mIsLogEnabled[1])
                           getLogger().write(logCtx, "Restoring session LOCALE", Logger.STATEMENT);
                        mNLSContext.restoreContext(mConnection);
                    }
                }
            }
            else if (content instanceof InputStream) {
                if (mIsLogEnabled[1])
                    getLogger().write(logCtx, "Content is a stream", Logger.STATEMENT);

                // Any stream that was not turned into text above stays a stream, and the text node
                // gets its toString() form, not its bytes.
                parentNode.appendChild(mDocument.createTextNode(content.toString()));
            }
        } // content not null
        else {
            if (mIsLogEnabled[1])
                getLogger().write(logCtx, "Content is NULL. Unable to process this body further", Logger.STATEMENT);
        }
    }

    // Parse a bodypart
    void parseBody(Element parentNode, MimeBodyPart part, Element nodeResponse, int bodyPartNo)
        throws EmailParserException,
               MessagingException,
               ResponseException
    {
        // Walks a part recursively. In a multipart, the first child becomes MESSAGE and the rest
        // RESOURCE. message/rfc822 and message/delivery-status are processed as plain text, while
        // other message subtypes add nothing. Any other type goes to processSingleContent with its
        // own Content-Type. NLS and I/O errors become EmailParserException, and
        // FolderClosedException passes through.
        String logCtx = CLASS_PREFIX + "parseBody(Element, BodyPart, Element, int)";

        try {

            if (mIsLogEnabled[1])
                getLogger().write(logCtx, "Message Bodypart Content type  is ->"+part.getContentType(),Logger.STATEMENT);

            // Each nested part gets the same Content-Type rewrite as the top-level message before
            // its type is tested.
            resetHeader(part);

            if (mIsLogEnabled[1])
                getLogger().write(logCtx, "Message Bodypart type after resetting the header is ->"+part.getContentType(),Logger.STATEMENT);

            // is the messages multipart
            if (part.isMimeType("multipart/*")) {
                // multiparts
                Multipart multiPart = (Multipart)part.getContent();
                int multiPartCount = multiPart.getCount();

                if (mIsLogEnabled[1])
                    getLogger().write(logCtx, "Body part count is -> " + multiPartCount, Logger.STATEMENT);

                for (int i = 0; i < multiPartCount; i++) {
                    MimeBodyPart bodyPart = (MimeBodyPart)multiPart.getBodyPart(i);
                    Element node = null;

                    // each sub body part is either the message or a resource
                    if (i == 0) {
                        if (mIsLogEnabled[1])
                            getLogger().write(logCtx, "<MESSAGE> index [" + i + "]", Logger.STATEMENT);

                        node = mDocument.createElement("MESSAGE");
                    }
                    else {
                        if (mIsLogEnabled[1])
                            getLogger().write(logCtx, "<RESOURCE>", Logger.STATEMENT);

                        node = mDocument.createElement("RESOURCE");
                    }

                    // Recursion passes bodyPartNo rather than i. The MESSAGE/RESOURCE split thus
                    // depends on the position inside this multipart, while response handling
                    // depends on the top-level position.
                    parseBody(node, bodyPart, nodeResponse, bodyPartNo);

                    parentNode.appendChild(node);
                }
            }
            // part has been retrieved as a subtype of message
            else if (part.isMimeType("message/*")) {
                // only the rfc822 and delivery-status subtypes are processed
                String subType = MIMEUtils.getSubType(part.getContentType().toLowerCase());

                if (subType.equals("rfc822") || subType.equals("delivery-status")) {
                    if (mIsLogEnabled[1])
                        getLogger().write(logCtx, "Processing content -> " + part.getContentType() + " mapping to text/plain", Logger.STATEMENT);
                    // as we dont have an explicit content type here we
                    // need to force it to plain text
                    processSingleContent(parentNode, part, nodeResponse, bodyPartNo, "text/plain");
                } else {
                    if (mIsLogEnabled[1])
                        getLogger().write(logCtx, "subtype "+subType + " not supported for"+part.getContentType(), Logger.STATEMENT);
                }
            }
            // only one part
            else {
                processSingleContent(parentNode, part, nodeResponse, bodyPartNo, part.getContentType());
            }
        }
        catch (NLSContextException e) {
            getLogger().write(logCtx, "NLSContextException -> " + e.toString(), Logger.UNEXPECTED);
            throw new EmailParserException("NLSContextException -> " + e.toString());
        }
        catch (IOException e) {
            getLogger().write(logCtx, "IOException -> " + e.toString(), Logger.UNEXPECTED);
            throw new EmailParserException("Parse body part IOException -> " + e.toString());
        }
        catch (FolderClosedException e) {
            getLogger().write(logCtx, "MessagingException -> " + e.toString(), Logger.UNEXPECTED);
            throw e;
        }
    }

    /**
     * Keeps the first non-null action: if the subject matches "A" and a body then matches "B", the
     * result stays "A"; a null argument never clears a value.
     */
    void setPatternAction(String nextPattern) {
        if (mPatternAction == null && nextPattern != null) {
            mPatternAction = nextPattern;
        }
    }

    // Check if the response received is in the expected format
    void checkResponses(StringBuffer content, ArrayList responses, Element nodeResponse)
        throws EmailParserException,
               ResponseException
    {
        // For each expected response, parseValue fills its value from the body, and an ATTRIBUTE
        // with name, type and format is appended to RESPONSE. Its text is the canonical form for
        // DATE and NUMBER and the parsed value otherwise. A ResponseException is logged and
        // rethrown as a new ResponseException. Any other exception, runtime ones from formatting
        // included, becomes EmailParserException carrying the stack trace.
        String logCtx = CLASS_PREFIX + "checkResponses(StringBuffer, ArrayList, Element)";

        XMLDocument doc = (XMLDocument)mDocument;
        Element nodeAttribute = null;

        try {

            int listSz = responses.size();

            for (int i=0; i<listSz; ++i) {
                Response response = (Response)responses.get(i);

                if (mIsLogEnabled[1])
                    getLogger().write(logCtx, "Processing for -> " + response.toString(), Logger.STATEMENT);

                // This is where various types of response would be handled differently
                // in a cascading inheritance Response class
                // The response is then added to the DOM with the appropriately formatted
                // response and attibutes describing the response datamodel parsed
                parseValue(content, response);

                // create an ATTRIBUTE entry in the RESPONSE element
                nodeAttribute = doc.createElement("ATTRIBUTE");
                nodeAttribute.setAttribute("name", response.getName());
                nodeAttribute.setAttribute("type", response.getType());
                nodeAttribute.setAttribute("format", response.getFormat());

                // determine the o/p format
                if (response.getType().equals("DATE")) {

                    AppsDateFormatter dtFmt;
                    Date dtzValue, dtzParsedValue;
                    String tzid;
                    String calendar;


                    calendar = mNtfEnvelope.getCalendar();
                    String format = response.getFormat();

                    // The date format falls back to the recipient's NLS date format when the
                    // response defines none.
                    if (format == null || format.length() == 0) {
                        format = mNtfEnvelope.getDateFormat();
                    }

                    if (mIsLogEnabled[1])
                        getLogger().write(logCtx, new StringBuilder()
                                .append("Converting value {")
                                .append(response.getValue())
                                .append("} from Date format -> {")
                                .append(format)
                                .append("} to canonical, language ->{")
                                .append(selectLanguage(mNtfEnvelope))
                                .append("}")
                                .append(" Territory->{")
                                .append(selectTerritory(mNtfEnvelope))
                                .append("} ")
                                .append(" Calendar->{ ")
                                .append(calendar)
                                .append("}")
                                .toString(), Logger.STATEMENT);

                    // For the Thai Buddha calendar the formatter gets "THAI" as its language
                    // whatever the notification language is; otherwise it gets selectLanguage's
                    // result.
                    if (calendar != null && calendar.equalsIgnoreCase("Thai Buddha")) {
                        dtFmt = new AppsDateFormatter(10,
                                            format,
                                            9,
                                            "THAI",
                                            selectTerritory(mNtfEnvelope));

                    } else {

                        dtFmt = new AppsDateFormatter(10,
                                                  format,
                                                  9,
                                                  selectLanguage(mNtfEnvelope),
                                                  selectTerritory(mNtfEnvelope));
                    }
                    // Any calendar name other than GREGORIAN, compared case-insensitively, is set
                    // on the formatter.
                    if (!"GREGORIAN".equalsIgnoreCase(calendar))
                        dtFmt.setCalendar(calendar);

                    dtzParsedValue = dtFmt.parse(response.getValue());
                    if (mIsLogEnabled[1])
                        getLogger().write(logCtx, " AppsDateFormatter.parse() returned -> {"+dtzParsedValue+"} ", Logger.STATEMENT);
                    // convert the dtzValue to server time for storing
                    tzid = mNtfEnvelope.getClientTimezone();
                    dtzValue = null;
                    // time conversion only if format has hour mask
                    if ((format.toLowerCase().contains("h")) || (format.toLowerCase().contains("k"))) {
                      // Zone conversion runs only when the format has an 'h' or 'k' anywhere in
                      // it, case-insensitively. "DD-MON-YYYY HH24:MI" is converted from the client
                      // zone to the server zone, while "DD-MON-YYYY" is stored as parsed.
                      try{
                         int timezoneCode = 0;
                         // The client zone is stored as a numeric id. A non-numeric value, or any
                         // failure in the lookup or conversion, is logged and leaves dtzValue
                         // null, so the raw response text is written instead.
                         timezoneCode = Integer.parseInt(tzid);

                         if (mOracleTimezone == null) {
                           mOracleTimezone = new OracleTimezone(
                                   new AppsContext(mConnection));
                         }

                         if (mServerTimezoneCode == null) {
                           mServerTimezoneCode = mOracleTimezone.getServerTimezoneCode();
                         }

                         // get the client TimeZone code
                         mClientTimezoneCode = getTimezoneCodeFromID(timezoneCode);

                         // and now convert the date from the client zone to the server zone
                         dtzValue = mOracleTimezone.convertTimezone( dtzParsedValue,
                                                                   mClientTimezoneCode,
                                                                   mServerTimezoneCode);
                     }catch(Exception e){
                         getLogger().write(logCtx, "Error occurred when converting Timezone ID -> {"+tzid+"} ", Logger.ERROR);
                       }
                    } else {
                      // no need for timezone conversion
                      dtzValue = dtzParsedValue;
                    }

                    if (dtzValue != null) {
                         if (mIsLogEnabled[1])
                             getLogger().write(logCtx, "AppsDateFormatter.formatCanonical(dtzValue) returned -> {"+AppsDateFormatter.formatCanonical(dtzValue)+"}", Logger.STATEMENT);
                         nodeAttribute.appendChild(doc.createTextNode(AppsDateFormatter.formatCanonical(dtzValue)));
                    }
                    else                        nodeAttribute.appendChild(doc.createTextNode(response.getValue()));
                }
                else if (response.getType().equals("NUMBER")) {

                    // Numbers are parsed with the selected language and territory, the recipient's
                    // numeric characters and, when the response has a format, that format as parse
                    // mask; the canonical form of the parsed value is written.
                    AppsNumberFormatterContext fc = new AppsNumberFormatterContext(selectLanguage(mNtfEnvelope),selectTerritory(mNtfEnvelope));

                    fc.setNumericChars(((mNtfEnvelope.getNumericCharacters()).toCharArray()));
                    String format = response.getFormat();
                    if (format != null) {
                      fc.setParseMask(format, 10);
                    }

                    nodeAttribute.appendChild(doc.createTextNode(AppsNumberFormatter.formatCanonical(AppsNumberFormatter.parse(fc, response.getValue()))));
                }
                else {
                    // Other types are written exactly as parseValue left them.
                    nodeAttribute.appendChild(doc.createTextNode(response.getValue()));
                }
                // add to the end of the parent
                nodeResponse.appendChild(nodeAttribute);
            }
        }
        catch(ResponseException e) {
            getLogger().write(logCtx, "Exception when parsing response ->" + e.toString(), Logger.UNEXPECTED);
            throw new ResponseException("Exception when parsing response -> " + e.toString());
        }
        catch(Exception e) {
            getLogger().write(logCtx, "Unhandled Exception ->" + e.toString(), Logger.UNEXPECTED);
            StringWriter stringWriter = new StringWriter();
            PrintWriter wrtr = new PrintWriter(stringWriter);
            e.printStackTrace(wrtr);
            throw new EmailParserException("Unhandled Exception -> " + e.toString()+ " Stack Trace -> "+stringWriter.getBuffer().toString());
        }
    }

    // Sets the value of the given response from the content. The default
    // implementation sets an empty value; subclasses parse the content.
    // throws a ResponseException if the responses take any form invalid to this parser
    protected void parseValue(StringBuffer content, Response response)
    throws ResponseException
    {
        String logCtx = CLASS_PREFIX + "parseValue(StringBuffer, Response)";

        if (mIsLogEnabled[2])
            getLogger().write(logCtx, "BEGIN Default implementation", Logger.PROCEDURE);
        // just an empty string
        response.setValue(mConnection, new String());
        if (mIsLogEnabled[2])
            getLogger().write(logCtx, "END", Logger.PROCEDURE);
    }

    public Logger getLogger() {
      return mLogger;
    }

    public String getServerNodeName() {
      return mServerNodeName;
    }

    // get the text content if there is one
    public String getTextContent() {
        return mTextContent;
    }

    // Get the contenttype of the parsed email
    String getContentType() {
      return mContentType;
    }

    /**
     * Never returns null: without a From address this is "", which checkUser then looks up in the
     * address lists.
     */
    String getResponderAddress() {
        if (mResponderAddress == null) {
            return new String();
        }
        else {
            return mResponderAddress;
        }
    }

    // Method to check the version of the Response and
    // if that Response is permitted based on the notification
    // envelope information
    public boolean checkUser(boolean ignoreAddr) {
        // Decides by NID version. Versions 0 to 3 answer the recipient: ignoreAddr permits
        // outright, otherwise the upper-cased responder address must be in the recipient list.
        // Version 4 answers a more-info request: a more-info list must exist even when ignoreAddr
        // is set, and then ignoreAddr or a listed address permits. Any other version is refused.
        // The envelope must already be loaded.
        String logCtx = CLASS_PREFIX + "checkUser(boolean)";

        boolean permit = false;

        // take a copy of the responder's address
        String responder = getResponderAddress();

        switch(getVersion()) {
            case 0:
            case 1:
            case 2:
            case 3: {
                if (ignoreAddr) {
                    permit = true;
                }
                else {
                    // With version 2, responder "AB" and list ["AB", "CD"], the response is
                    // permitted. An empty list, as getRoleMembers returns after an error, permits
                    // nobody, and a null list is refused.
                    if (mNtfEnvelope.getEmailAddress() == null) {
                        permit = false;
                    }
                    else {

                        if (mIsLogEnabled[1])
                            getLogger().write(logCtx, "Checking address {" + mNtfEnvelope.getNotificationId() + responder + "} with {" + mNtfEnvelope.getEmailAddress() + "}", Logger.STATEMENT);
                        // check that the responder is one of the recipient addresses
                        if (mNtfEnvelope.getEmailAddress().indexOf(responder) != -1) {
                            permit = true;
                        }
                        else {
                            permit = false;
                        }
                    }
                }
                break;
            }
            case 4: {

                if(mNtfEnvelope.getMoreInfoEmail() == null) {
                    permit = false;
                }
                else {
                    // check to see if a null response is valid
                    if (ignoreAddr) {
                        permit = true;
                    }
                    else {
                        // or the address is permitted
                        if (mIsLogEnabled[1])
                            getLogger().write(logCtx, "Checking address {" + responder + "} with {" + mNtfEnvelope.getMoreInfoEmail() + "}", Logger.STATEMENT);
                        if (mNtfEnvelope.getMoreInfoEmail().indexOf(responder) != -1) {
                            permit = true;
                        }
                        else {
                            permit = false;
                        }
                    }
                }
                break;
            }
            default: {

                permit = false;
                if (mIsLogEnabled[5])
                    getLogger().write(logCtx, "Response not permitted with a response version of {" + getVersion() + "}", Logger.ERROR);
                break;
            }
        }
        // do the final check
        return(permit);
    }

    // get the callback event to be executed
    protected String getCallbackEvent() {
        // Default callback event name taken from Mailer; subclasses can override it.
        return(Mailer.WF_NTF_RECEIVE_MESSAGE);
    }

    // return the value of the response sql to be used in the mailer
    final String getResponsesSQL() {
        return mResponsesSQL;
    }

    // set the responses sql
    final void setResponsesSQL(String sql)
        throws EmailParserException
    {
        // Stores the query text and prepares it on mConnection, so performInit must have set the
        // connection. On failure, the statement the field still holds, which is the one from any
        // earlier call, is closed before EmailParserException is thrown.
        String logCtx = CLASS_PREFIX + "setResponseSQL(String)";
        try {
            mResponsesSQL = sql;
            mResponseStatement = mConnection.prepareStatement(mResponsesSQL);
        }
        catch(SQLException e) {
            getLogger().write(logCtx, "Unable to prepare statement {" + mResponsesSQL + "} -> " + e.toString(), Logger.UNEXPECTED);

            try {
                if (mResponseStatement != null) {
                    mResponseStatement.close();
                }
            }
            catch (SQLException re) { }

            // send it to the mailer
            throw new EmailParserException("Unable to prepare statement {" + mResponsesSQL + "} -> " + e.toString());
        }
    }

    // check to see if the responder has provide the correct access id
    final boolean matchAccessKey()
        throws EmailParserException
    {
        // Compares the access key from the NID with the expected one. For versions 0 and 2, the
        // notification's #RESPONSE_KEY attribute is the expected key when it exists, so a NID key
        // equal only to the envelope key is then rejected. Otherwise, and for every other version,
        // the envelope's ACCESS_KEY is used, which is "" when the column was null.
        String responseKey = null;

                // versions 0 and 2 check against the response key when one is available

         if (getVersion() == 0 || getVersion() == 2 )
          {
              responseKey = this.getResponseKey(mConnection, this.getNid(), "#RESPONSE_KEY");

              if (responseKey != null)
                {
                  return this.getAccessKey().equals(responseKey);
                }
              else
                {
                  return this.getAccessKey().equals(mNtfEnvelope.getAccessKey());
                }
            }
        else
            return this.getAccessKey().equals(mNtfEnvelope.getAccessKey());

        }

    // Get responder's language
    final String getResponderLanguage()
    {

        // The recipient role language from the notification envelope is used
        // when a notification is known, otherwise the session language
        if( (mNtfEnvelope != null) && (getNid() > 0)) {
            return mNtfEnvelope.getLanguage();
        } else {
           return mNLSContext.getSessionLanguage();
        }
    }

    // By default get the message type set in notification envelope
    protected String getMessageType() {
        // Reads the envelope, so it needs one loaded by body processing first.
        return mNtfEnvelope.getMessageType();
    }

    public void setTerritoryBasedOnEmail(String terr) {
        mTerritoryBasedOnEmail = terr;
    }

    public String getTerritoryBasedOnEmail() {
        return mTerritoryBasedOnEmail;
    }

    // Get the language for a given email address
    public String getLangBasedOnEmail(Connection conn,
                                      String emailAddress)
        throws EmailParserException
    {
        // Prepares its own statement on the given connection for each call and closes it in
        // finally, so mGetInfoFromMailStmt is left untouched. The territory field is cleared
        // first, so after a failed or empty lookup getTerritoryBasedOnEmail returns null. OUT 6 is
        // the returned language and OUT 7 the stored territory.
        String logCtx = "getLangBasedOnEmail(Connection, String) ";
        OracleCallableStatement stmt = null;

        String language = null;
        setTerritoryBasedOnEmail(null);

        try{
            String sql = "begin Wf_Directory.getInfoFromMail ( :1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12 ); end;";
            stmt = (OracleCallableStatement)conn.prepareCall(sql);
            stmt.setString(1, emailAddress);
            stmt.registerOutParameter(2, Types.VARCHAR);
            stmt.registerOutParameter(3, Types.VARCHAR);
            stmt.registerOutParameter(4, Types.VARCHAR);
            stmt.registerOutParameter(5, Types.VARCHAR);
            stmt.registerOutParameter(6, Types.VARCHAR);
            stmt.registerOutParameter(7, Types.VARCHAR);
            stmt.registerOutParameter(8, Types.VARCHAR);
            stmt.registerOutParameter(9, Types.DATE);
            stmt.registerOutParameter(10, Types.VARCHAR);
            stmt.registerOutParameter(11, Types.VARCHAR);
            stmt.registerOutParameter(12, Types.NUMERIC);

            stmt.execute();

            // NLS Language of the user
            if (stmt.getString(6) != null )
                language = stmt.getString(6);

            // NLS Territory of the user
            if (stmt.getString(7) != null )
                setTerritoryBasedOnEmail(stmt.getString(7));

        } catch (SQLException e) {
            getLogger().write(logCtx, "Unable to execute procedure {begin Wf_Directory.getInfoFromMail ( :1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12 ); end;} -> " + e.toString(), Logger.UNEXPECTED);
            throw new EmailParserException("Unable to execute procedure {begin Wf_Directory.getInfoFromMail ( :1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12 ); end;} -> " + e.toString());
        } finally {
            try {
               if (stmt != null) {
                   stmt.close();
               }
            } catch (SQLException se) {
            }
        }
        return (language);
    }

    // Select the language in which the response email should be decoded
    protected String selectLanguage(NotificationEnvelope ntfEnvelope)
    {
        // Precedence runs in this order: a non-empty #WFM_LANGUAGE from the notification; then,
        // for a version 4 reply with a more-info role, that role's language; then the language
        // setRoleInfo stored for the recipient side.
        String moreInfoRole = mNtfEnvelope.getMoreInfoRole();

        String language = null;
        if(mNtfEnvelope.getNtfLanguage() != null && !"".equals(mNtfEnvelope.getNtfLanguage()))
            language = mNtfEnvelope.getNtfLanguage();
        // From the notification attribute #MORE_INFO_ROLE
        else if( moreInfoRole != null &&
                 !"".equals(moreInfoRole) &&
                 getVersion() == 4) {
            // High priority is given to more info role when processing more info
            language = mNtfEnvelope.getMoreInfoLanguage(); // Language on #MORE_INFO_ROLE
        }
        else {
            language = mNtfEnvelope.getLanguage();
        }
        return language;
    }

    // Select the territory in which the response email should be decoded
    protected String selectTerritory(NotificationEnvelope ntfEnvelope)
    {
        // A non-empty #WFM_TERRITORY wins; otherwise the territory from the last role lookup in
        // setRoleInfo is used.
        String territory = null;

        if(mNtfEnvelope.getNtfTerritory() != null && !"".equals(mNtfEnvelope.getNtfTerritory()))
            territory = mNtfEnvelope.getNtfTerritory();
        else
            territory = mNtfEnvelope.getTerritory();
        return territory;
    }

    // Get the role details from Wf_local_roles view
    private void getRoleDetails(String roleName)
        throws  EmailParserException
    {
        // Executes the role lookup and leaves its OUT values in mGetRoleStmt for the caller to
        // read with getString. The next call overwrites them, so callers read what they need
        // first. VARCHAR OUT binds are registered with maximum sizes and OUT 6 as INTEGER, and a
        // SQLException becomes EmailParserException with the call text.
        String logCtx = "getRoleDetails(String) ";

        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "Executing the PLSSQL PROCEDURE -> wf_directory.getRoleInfoMail3", Logger.STATEMENT);

        try {
            mGetRoleStmt.clearDefines();
            mGetRoleStmt.setString(1, roleName);
            mGetRoleStmt.registerOutParameter(2, Types.VARCHAR,0,360);
            mGetRoleStmt.registerOutParameter(3, Types.VARCHAR,0,320);
            mGetRoleStmt.registerOutParameter(4, Types.VARCHAR,0,8);
            mGetRoleStmt.registerOutParameter(5, Types.VARCHAR,0,240);
            mGetRoleStmt.registerOutParameter(6, Types.INTEGER);
            mGetRoleStmt.registerOutParameter(7, Types.VARCHAR,0,1);
            mGetRoleStmt.registerOutParameter(8, Types.VARCHAR,0,64);
            mGetRoleStmt.registerOutParameter(9, Types.VARCHAR,0, 64);
            mGetRoleStmt.registerOutParameter(10, Types.VARCHAR,0, 64);
            mGetRoleStmt.registerOutParameter(11, Types.VARCHAR,0, 64);
            mGetRoleStmt.registerOutParameter(12, Types.VARCHAR,0, 64);
            mGetRoleStmt.registerOutParameter(13, Types.VARCHAR,0, 64);
            mGetRoleStmt.registerOutParameter(14, Types.VARCHAR,0, 64);
            mGetRoleStmt.registerOutParameter(15, Types.VARCHAR,0, 64);
            mGetRoleStmt.registerOutParameter(16, Types.VARCHAR,0, 64);
            mGetRoleStmt.execute();
        }
        catch(SQLException e) {
            String msg = "Failure to executeQuery() or read ResultSet. Query was {"+mGetRoleSQL+"} -> " + e.toString();
            throw new EmailParserException(msg);
        }
    }

    // Get the best matching details for an email address
    private void getResponderDetailByEmail(String address)
             throws  EmailParserException
    {
        // Same pattern for the address lookup: OUT values stay in mGetInfoFromMailStmt until the
        // next call, and setRoleInfo reads OUT 2 right after.
        String logCtx = "getResponderDetailByEmail(String) ";

        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "Executing the PLSSQL PROCEDURE -> Wf_Directory.getInfoFromMail", Logger.STATEMENT);

        try {
            mGetInfoFromMailStmt.clearDefines();
            mGetInfoFromMailStmt.setString(1, address);
            mGetInfoFromMailStmt.registerOutParameter(2, Types.VARCHAR,0,320);
            mGetInfoFromMailStmt.registerOutParameter(3, Types.VARCHAR,0,360);
            mGetInfoFromMailStmt.registerOutParameter(4, Types.VARCHAR,0,1000);
            mGetInfoFromMailStmt.registerOutParameter(5, Types.VARCHAR,0,8);
            mGetInfoFromMailStmt.registerOutParameter(6, Types.VARCHAR,0,30);
            mGetInfoFromMailStmt.registerOutParameter(7, Types.VARCHAR,0,30);
            mGetInfoFromMailStmt.registerOutParameter(8, Types.VARCHAR,0,240);
            mGetInfoFromMailStmt.registerOutParameter(9, Types.DATE);
            mGetInfoFromMailStmt.registerOutParameter(10, Types.VARCHAR,0,8);
            mGetInfoFromMailStmt.registerOutParameter(11, Types.VARCHAR,0,30);
            mGetInfoFromMailStmt.registerOutParameter(12, Types.INTEGER);
            mGetInfoFromMailStmt.execute();
        }
        catch(SQLException e) {
            String msg = "Failure to executeQuery() or read ResultSet. Query was {" + sqlcall + "} -> " + e.toString();
            throw new EmailParserException(msg);
        }
    }

    // Make sure to decode the content type into a form that can be used
    // by JavaMail: unquoted parameter values are quoted
    public static String formatContentType(String mimeType) {
        // Splits on ';', keeps the first token as the type and quotes each unquoted parameter
        // value. Tracing text/plain; charset=UTF-8 gives tokens text/plain and " charset=UTF-8",
        // and since UTF-8 is unquoted the result is text/plain; charset="UTF-8". When no value
        // needed quoting, the input is returned unchanged, so tokens without '=' are dropped only
        // when something else was quoted. A null input throws NullPointerException, and an empty
        // one NoSuchElementException.
        String tmpStr = null;
        String param = null;

        int idx = 0;
        boolean parameterUpdate = false;

        StringBuffer buf = new StringBuffer();

        StringTokenizer st1 = new StringTokenizer(mimeType, ";");

        // append the article (bodypart type, e.g. text/html)
        buf.append(st1.nextToken());

        while(st1.hasMoreTokens()) {
            tmpStr = st1.nextToken();
            // see if we can find o/p the attribute
            idx = tmpStr.indexOf("=");
            if(idx>-1) {
                // we need to get hold of everything after the "="
                param = tmpStr.substring(idx+1);

                // an already quoted value is kept as it is
                if (param.startsWith("\"")) {
                    buf.append(";"+tmpStr);
                    continue;
                }
                parameterUpdate = true;

                buf.append(";"+tmpStr.substring(0, idx+1)+"\""+param+"\"");
            }
        }

        if(parameterUpdate) {
            return(buf.toString());
        }
        else {
            return mimeType;
        }
    }

    /**
     * Rewrites the Content-Type of a Message or MimeBodyPart with quoted parameter values from
     * formatContentType. This happens unless the JavaMail property mail.mime.parameters.strict is
     * set to false, and the header is replaced only if formatting changed it. Any exception is
     * logged and ignored so parsing continues, including the one raised for an object of another
     * type, whose content type stays null.
     */
    void resetHeader(Object messagePart) {

        String logCtx = CLASS_PREFIX + "resetHeader(Object)";
        String contentType = null;
        String modifiedContentType = null;
        Message message = null;
        MimeBodyPart bodyPart = null;

        if (mIsLogEnabled[1])
            getLogger().write(logCtx, "Begin", Logger.STATEMENT);
        try {
            String strictChk = System.getProperty("mail.mime.parameters.strict");
            if ( strictChk !=null && strictChk.equalsIgnoreCase("FALSE")) {
                 // Non-strict MIME parameter parsing. No change required
                 return;
            }
            if (messagePart instanceof Message) {
                message = (Message)messagePart;
                contentType = message.getContentType();
            } else if (messagePart instanceof MimeBodyPart) {
                bodyPart = (MimeBodyPart)messagePart;
                contentType = bodyPart.getContentType();
            }
            modifiedContentType = formatContentType(contentType);

            if (mIsLogEnabled[1])
                getLogger().write(logCtx, "MIME content type after formatting is ->"+ modifiedContentType, Logger.STATEMENT);

            if(!modifiedContentType.equals(contentType)) {

                if (mIsLogEnabled[1])
                    getLogger().write(logCtx, "The actual Content-Type and formatted Content-Type are not same, Setting the formatted Content-Type to MIME", Logger.STATEMENT);

                if (message != null)
                    message.setHeader("Content-Type", modifiedContentType);
                else if (bodyPart != null)
                    bodyPart.setHeader("Content-Type", modifiedContentType);
            }
        } catch (Exception e) {
            // Catch any exception occurred during this and proceed as this may not be a serious issue.
            getLogger().write(logCtx, "Exception occurred while resetting the hearder ->" + e.toString(), Logger.EXCEPTION);
        }
    }

    /**
     * Maps a numeric zone id to the zone code that OracleTimezone.convertTimezone takes;
     * mOracleTimezone must already exist, which checkResponses ensures before calling.
     */
    private String getTimezoneCodeFromID(int TimezoneID) {
        String logCtx = CLASS_PREFIX + "getTimezoneCodeFromID(int)";

        String tzcode = mOracleTimezone.getTimezoneCodeFromID(TimezoneID);
        if (mIsLogEnabled[1])
          getLogger().write(logCtx, "("+TimezoneID+") Returning -> " + tzcode, Logger.STATEMENT);

        return tzcode;
    }

    /**
     * Get the value of the given notification attribute when the
     * notification has a #RESPONSE_KEY attribute.
     * @param conn Database connection
     * @param nid notification ID
     * @param attributeName name of the notification attribute.
     * @return the value of the notifications attribute, or null if
     * the notification has no #RESPONSE_KEY attribute
     */

    public String getResponseKey(Connection conn, int nid, String attributeName)
            throws EmailParserException {
            // The count query always looks for #RESPONSE_KEY, and attributeName is used only for
            // the fetch; matchAccessKey passes #RESPONSE_KEY for both. Errors in either step
            // become EmailParserException.
            String logCtx = CLASS_PREFIX + "getResponseKey(Connection, int, String) ";
            String attrText = null;
            int attr_count =0;

            ResultSet results=null;

            try {
                 mGetNtfAttributeCountStmt.clearParameters();
                 mGetNtfAttributeCountStmt.setInt(1, nid);
                 mGetNtfAttributeCountStmt.setString(2, "#RESPONSE_KEY");
                 results = mGetNtfAttributeCountStmt.executeQuery();


                while(results.next()) {
                    attr_count = results.getInt("ATTR_COUNT");
                }
            }
            catch(SQLException e) {
                getLogger().write(logCtx,
                                  "Exception occurred while executing the query {" + mGetNtfAttributeCountSql +"} -> " + e.toString(),
                                  Logger.UNEXPECTED);
                throw new EmailParserException("Exception occurred while executing the query {" + mGetNtfAttributeCountSql + "} -> " +
                        e.toString());
            }


            // The attribute text is fetched only when at least one row exists. A count of 0
            // returns null, which makes matchAccessKey fall back to the envelope key.
            if( attr_count>=1 ) {

                try {
                    mGetResponseKeyStatement.clearDefines();
                    mGetResponseKeyStatement.setInt(2, nid);
                    mGetResponseKeyStatement.setString(3, attributeName);
                    mGetResponseKeyStatement.registerOutParameter(1, Types.VARCHAR);
                    mGetResponseKeyStatement.execute();

                    attrText = mGetResponseKeyStatement.getString(1);

                    return attrText;
                }
                catch (SQLException e) {
                    getLogger().write(logCtx,
                                      "Unable to execute procedure {begin :1 := WF_NOTIFICATION.GetAttrText ( :2, :3 ); end;} -> " +
                                      e.toString(), Logger.UNEXPECTED);
                    throw new EmailParserException(
                            "Unable to execute procedure {begin :1 := WF_NOTIFICATION.GetAttrText ( :2, :3 ); end;} -> " +
                            e.toString());
                }

            }
            getLogger().write(logCtx, "The response key value for the nid " +nid + " is->" + attrText, Logger.STATEMENT);
                  return attrText;
         }
}
