/*
 * Holds one user's login, connection and session settings and, once initialized, a WebAppsContext
 * through which function-security checks, extra JDBC connections and time-zone help are reached.
 * init(String) builds a context from a DBC file and creates a session for applUid, then
 * init(WebAppsContext) runs initFunctionSecurity, setLocale and setEncoding in that order.
 * initFunctionSecurity needs applUid, respId and applId to hold integer strings; a negative respId
 * makes it search the database for a SYSTEM_ADMINISTRATION or SYSTEM_ADMINISTRATOR responsibility
 * and switch the session to it, while a non-negative one keeps the current responsibility and only
 * picks the default page key. The switching methods rewrite respId, respKey, applId and the stored
 * security group id in place, so every later read, getKey included, sees the new responsibility.
 * When the object is removed from an HTTP session, valueUnbound calls destroy to free the context.
 */
package oracle.apps.fnd.oam.sdk.connection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import oracle.apps.fnd.common.NLSLocale;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.functionSecurity.User;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.oam.sdk.srvc.functSecurity.AOLFunctionSecurity;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.TimeZoneInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.util.OracleTimezone;
import oracle.jdbc.OraclePreparedStatement;

/**
 *
 * CpConnectInfo.
 *      Holds the connection and session data of an Apps user.
 *      The WebAppsContext is released when the object is unbound from the HTTP session.
 */
public class CpConnectInfo implements HttpSessionBindingListener {
    public static final String RCS_ID = "$Header: CpConnectInfo.java 120.6.12020000.2 2012/07/05 18:03:57 builder ship $";

    /**
     * Separator for getKey; a null field becomes an empty string between two separators, so each
     * value keeps its position in the key.
     */
    private static final String SEP = ":";

    // JDBC Connection Info
    public String jdbcURL;

    // User validation data
    public String sessionID;
    /**
     * Login values set by the constructors or by direct assignment; appsPwd, applPwd and gwPwd are
     * concatenated into the string returned by getKey.
     */
    public String appsSchema;
    public String appsPwd;
    public String gwUsrName;
    public String gwPwd;
    public String applUsrName;
    public String applPwd;

    // DB Connectivity
    public String service;
    /**
     * Passed to neither constructor; clone copies it through setTwoTask after construction.
     */
    public String two_task;

    // Other useful data
    public String hostname;
    public String port;
    public String SID;
    /**
     * Responsibility id as a string; initFunctionSecurity parses it with Integer.parseInt, so it
     * must hold an integer before init, and a negative value starts the responsibility search. A
     * successful swicthResponsibility overwrites it.
     */
    public String respId;
    /**
     * Set by setResponsibilityKey or by a successful swicthResponsibility, and compared against
     * the two system administration keys while searching.
     */
    private String respKey;
    /**
     * Starts at 0 and changes only through setSecurityGroupId, which ignores negative values;
     * swicthResponsibility passes this field, not its own argument, to setUser.
     */
    private int _securityGroupId = 0;
    public String applId;
    /**
     * User id as a string; init(String), initFunctionSecurity and debugFS parse it with
     * Integer.parseInt, so a null or non-numeric value ends them with NumberFormatException.
     */
    public String applUid;
    public String guestName;
    public String guestPwd;
    public String oracleName;
    public String oraclePwd;
    /**
     * Filled by setDefaultInitValues or setDateFormat; init does not set it.
     */
    public String clientDateFomat;
    /**
     * Read in this class only by toLogger.
     */
    public String dateFomatMask;
    //client encoding
    public String encoding;
    public boolean trace = false;
    public String  serverID = null;

    /**
     * Set by setLocale during init or by setDefaultInitValues; its country is the last field of
     * getKey.
     */
    public Locale  clientLocale;
    /**
     * Null until setUserTimeZoneInfo is called; this class only stores and returns it.
     */
    private TimeZoneInfo        m_userTimeZoneInfo = null ;
    /**
     * Starts true and changes only through setUserTimeZoneInfoAvailability.
     */
    private boolean             m_IsUserTimeZoneInfoAvailable = true ;
    private boolean             cookValidated = false;
    /**
     * Assigned by init or initFunctionSecurity; destroy, getExtraConnection, returnExtraConnection
     * and the switching methods dereference it, so calling them before init throws
     * NullPointerException.
     */
    private WebAppsContext      m_webAppsContext;
    /**
     * Built at the end of initFunctionSecurity from the context, so it is null until init has run.
     */
    private OracleTimezone      m_oracleTimezone;
    /**
     * Holds "APP_SYSTEM", "FUNCTION_MAP", a value passed to setDefaultOAMPage(String), or null
     * when no page was found.
     */
    private String              m_defaultPageKey;
    
    public static final int      OAM_RUN_MODE_IV_RESTRICTED   = 0;
    public static final int      OAM_RUN_MODE_IV_APPS         = 1;
    public static final int      OAM_RUN_MODE_IV_BASE         = 100;

    /**
     * Starts at the apps mode value 1, so both isInRestrictedMode and isInBaseMode return false
     * until one of their setters runs.
     */
    private int                 m_run_mode                    = 1;//OAM_RUN_MODE_IV_APPS;
    
    /**
     * Fallback that getSecurityGroupId returns when neither the responsibility nor the current
     * context yields a security group.
     */
    public static final int     SECURITY_GROUP_ID_DEFAULT     = 0 ;

    private final String       clNm = "oracle.apps.sdk.connection.CpConnectInfo";
    /**
     * Log level given to trace messages; warnings in this class are logged at level 3 and a few
     * results at level 1.
     */
    private final int           DEV_LEVEL = 0;

    /**
     * Bound as :2 in the search query and preferred over the key below: a switch to this key ends
     * both responsibility searches.
     */
    private final String RESP_KEY_SYSTEM_AMINISTRATION = "SYSTEM_ADMINISTRATION" ;
    /**
     * Bound as :3; a successful switch to this key is kept as a fallback but does not end the
     * search.
     */
    private final String RESP_KEY_SYSTEM_AMINISTRATOR  = "SYSTEM_ADMINISTRATOR" ;

    /**
     * Creates a new CpConnectInfo object.
     */
    public CpConnectInfo() {

    }

    /**
     * Creates a new CpConnectInfo object with the specified parameters.
     *
     * @param jdbcURL
     * @param sessionID
     * @param appsSchema
     * @param appsPwd
     * @param gwUsrName
     * @param gwPwd
     * @param applUsrName
     * @param applPwd
     * @param respId
     * @param applId
     * @param applUid
     * @param service
     * @param clientLocale
     */
    public CpConnectInfo(String jdbcURL, String sessionID, String appsSchema,
                         String appsPwd, String gwUsrName, String gwPwd,
                         String applUsrName, String applPwd, String respId,
                         String applId, String applUid, String service,
                         Locale clientLocale) {
        this.jdbcURL = jdbcURL;
        this.sessionID = sessionID;
        this.appsSchema = appsSchema;
        this.appsPwd = appsPwd;
        this.gwUsrName = gwUsrName;
        this.gwPwd = gwPwd;
        this.applUsrName = applUsrName;
        this.applPwd = applPwd;
        this.respId = respId;
        this.applId = applId;
        this.applUid = applUid;
        this.service = service;
        this.clientLocale = clientLocale;
    }

    /**
     * Creates a new CpConnectInfo object with the specified parameters.
     *
     * @param sessionID
     * @param appsSchema
     * @param appsPwd
     * @param gwUsrName
     * @param gwPwd
     * @param applUsrName
     * @param applPwd
     * @param respId
     * @param applId
     * @param applUid
     * @param service
     * @param clientLocale
     */
    public CpConnectInfo(String sessionID, String appsSchema, String appsPwd,
                         String gwUsrName, String gwPwd, String applUsrName,
                         String applPwd, String respId, String applId,
                         String applUid, String service, Locale clientLocale) {
        // Same as the constructor above except jdbcURL stays null, which getKey renders as an
        // empty first field.
        this.sessionID = sessionID;
        this.appsSchema = appsSchema;
        this.appsPwd = appsPwd;
        this.gwUsrName = gwUsrName;
        this.gwPwd = gwPwd;
        this.applUsrName = applUsrName;
        this.applPwd = applPwd;
        this.respId = respId;
        this.applId = applId;
        this.applUid = applUid;
        this.service = service;
        this.clientLocale = clientLocale;
    }

    /**
     * Creates a copy of the object
     *
     * @return
     */
    @Override
    public Object clone() {
        // Copies the thirteen constructor values, sharing the same Locale reference; fields such
        // as respKey, the security group id, encoding, the page key, the run mode and the
        // WebAppsContext start at their defaults in the copy, so it has no context until init is
        // called on it.
        CpConnectInfo ci = new CpConnectInfo(this.jdbcURL, this.sessionID,
                                             this.appsSchema, this.appsPwd,
                                             this.gwUsrName, this.gwPwd,
                                             this.applUsrName, this.applPwd,
                                             this.respId, this.applId,
                                             this.applUid, this.service,
                                             this.clientLocale);
        // two_task is not a constructor argument, so it is copied separately.
        ci.setTwoTask(two_task);

        return ci;
    }

    /**
     * Called from valueUnbound; needs a context from init, otherwise the call on m_webAppsContext
     * throws NullPointerException. The field is not cleared after the context is freed.
     */
    void destroy()
    {
        final String cmnt="oracle.apps.sdk.connection.CpConnectInfodestroy";
        m_webAppsContext.freeWebAppsContext() ;
        Logger.println(cmnt,"Sucessfully released webAppContext",1);
    }

    /**
     * Returns the page key chosen while initializing function security, or null when the current
     * and searched responsibilities reached neither page.
     */
    public String getDefaultForwardPageKey(){
        return m_defaultPageKey;
    }

    /**
     * Gets the unique key for this object
     *
     * @return String
     */
    public String getKey() {
        // Joins sixteen positions with fifteen colons: the login and connection values, two empty
        // positions after respId and gwPwd, sessionID a second time and the locale's country last;
        // with every field null and no locale the key is fifteen colons. respKey and the security
        // group id are not part of it, but respId and applId are, so the key changes after a
        // responsibility switch.
        String key = (jdbcURL == null ? "" : jdbcURL) + SEP +
                     (applId == null ? "" : applId) + SEP +
                     (applPwd == null ? "" : applPwd) + SEP +
                     (applUid == null ? "" : applUid) + SEP +
                     (applUsrName == null ? "" : applUsrName) + SEP +
                     (appsPwd == null ? "" : appsPwd) + SEP +
                     (appsSchema == null ? "" : appsSchema) + SEP +
                     (service == null ? "" : service) + SEP +
                     (sessionID == null ? "" : sessionID) + SEP +
                     (respId == null ? "" : respId) + SEP +
                     SEP +
                     (gwPwd == null ? "" : gwPwd) + SEP +
                     SEP +
                     (gwUsrName == null ? "" : gwUsrName) + SEP +
                     (sessionID == null ? "" : sessionID) + SEP +
                (clientLocale == null || clientLocale.getCountry() == null ?
                 "" : (clientLocale.getCountry()));

        return key;
    }

    /**
     * Sets the JDBC URL connect string
     *
     * @param url
     */
    public void setJdbcURL(String url) {
        jdbcURL = url;
    }

    /**
     * Gets the JDBC URL connect string
     *
     * @return String
     */
    public String getJdbcURL() {
        return jdbcURL;
    }

    /**
     * Sets the trace status on the JDBC connection used for these values
     *
     * @param flag
     */
    public void setSessionTrace(boolean flag) {
        trace = flag;
    }

    public void setServerID(String id){
    this.serverID = id;
    }

        /**
         * Sets the cookie validation flag
         *
         */
        public void setCookieValidate(boolean check){
        this.cookValidated = check;
    }

        /**
         * Returns the cookie validation flag
         *
         */
    public boolean getCookieValidate(){
        return cookValidated;
    }
        /**
         * Sets the TwoTask value
         *
         * @param tW
         */
        public void setTwoTask(String tW){
        this.two_task = tW;
    }

        /**
         * Returns the TwoTask value
         *
         */
    public String getTwoTask(){
        return two_task;
    }

    /**
     * Reads a database name from service in one of two shapes, or returns null when service is
     * null.
     */
    public String getDBName() {
        String retval = null;
        if (service != null) {
                String tmp = service;
                // Any case-insensitive occurrence of the letters SID anywhere in service selects
                // this branch.
                int pos = service.toUpperCase().indexOf("SID");
                if (pos >= 0) {
                        // The text from SID onward is cut between its first '=' and first ')'; for
                        // "(CONNECT_DATA=(SID=PROD))" this gives "PROD". If either character is
                        // missing, the whole tail from SID on is kept.
                        tmp = tmp.substring(pos);
                        int pos1 = tmp.indexOf("=");
                        int pos2 = tmp.indexOf(")");
                        if (pos2 >= 0 && pos1 >= 0) {
                                tmp = tmp.substring(pos1+1, pos2);
                        }
                        if (tmp != null) {
                                tmp = tmp.trim();
                                // trim again on the reversed string, then reverse back
                                StringBuffer tt = new StringBuffer(tmp);
                                tt.reverse();
                                tmp = tt.toString();
                                tmp = tmp.trim();
                                tt = new StringBuffer(tmp);
                                tt.reverse();
                                retval = tt.toString();
                        }
                } else {
                        // Colon form: the part before the first ':' is dropped, and the text after
                        // the next ':' is returned trimmed, so "h:1521:ORCL" gives "ORCL". With
                        // fewer than two colons the result stays null.
                        tmp = service.substring(service.indexOf(":") + 1);
                        int pos1 = tmp.indexOf(":");
                        if (pos1 >= 0) {
                                retval = tmp.substring(pos1+1).trim();
                        }
                }
        }
        return retval;
    }

    /**
     * Sets the user's resp id
     *
     * @param respId
     */
    public void setResponsibilityId(String respId) {
        // Must hold an integer string before init; a negative value makes initFunctionSecurity
        // search for an administration responsibility.
        this.respId = respId;
    }

    /**
     * @param pId
     * Will check if the pId is >= 0, then it will set the flag, ow it would not.
     */
    public void setSecurityGroupId(int pId){
        // Accepts zero and positive ids only; a negative id is logged and the previous value kept,
        // so -1 after an earlier 5 leaves 5 in place.
        final String cmnt="oracle.apps.sdk.connection.CpConnectInfosetSecurityGroupId(pid="+pId;
        if (pId >= 0) {
            _securityGroupId = pId ;
        }
        else {
            Logger.println(cmnt,"pId < 0, so not changing current security group id value="+_securityGroupId,DEV_LEVEL);
        }
    }
    /**
     * Sets the user's apps id
     *
     * @param applId
     */
    public void setApplicationId(String applId) {
        this.applId = applId;
    }

    /**
     * Sets the users ID
     *
     * @param applUid
     */
    public void setApplicationUserId(String applUid) {
        this.applUid = applUid;
    }

    /**
     * Normally overwritten by swicthResponsibility when the session moves to another
     * responsibility.
     */
    public void setResponsibilityKey(String respKey) {
        this.respKey = respKey;
    }

    public String getResponsibilityKey() {
        return this.respKey;
    }
    public String getApplUsrName(){
        return this.applUsrName ;
    }

    public String getGWUsrName(){
        return this.gwUsrName ;
    }

    public TimeZoneInfo getUserTimeZoneInfo(){
        return this.m_userTimeZoneInfo;
    }

    public void setUserTimeZoneInfo(TimeZoneInfo pTimeZoneInfo) {
        this.m_userTimeZoneInfo = pTimeZoneInfo;
        return ;
    }

    /**
     * Reports only what setUserTimeZoneInfoAvailability last stored; this class does not check the
     * time zone itself.
     */
    public boolean isUserTimeZoneInfoAvailable(){
        return this.m_IsUserTimeZoneInfoAvailable;
    }

    public void setUserTimeZoneInfoAvailability( boolean pValue){
        this.m_IsUserTimeZoneInfoAvailable = pValue;
    }

    /**
     * Stores the context, moves the session to a suitable responsibility when respId is negative,
     * picks the default page key, builds the time-zone helper and logs the outcome.
     */
    private void initFunctionSecurity(WebAppsContext pWebAppsContext)
         throws SQLException {
        final String cmnt =
            "oracle.apps.sdk.connection.CpConnectInfo.initFunctionSecurity(WebAppCntxt)";
        Logger.println(cmnt,"In" ,DEV_LEVEL);
        // Assigned first because switchToOAMTypeResp and getFunctionSecurity read the field rather
        // than the parameter.
        m_webAppsContext = pWebAppsContext;
        Logger.println(cmnt,"Sucess-getJDBCConnection" , DEV_LEVEL);
        // Each of these three parses throws NumberFormatException on a null or non-numeric field,
        // ending init before the locale and encoding are set.
        int lUser_Id = Integer.parseInt(applUid);

        int lRespId = Integer.parseInt(respId);
        int lAppId = Integer.parseInt(applId);
        // A negative id from the context is ignored by setSecurityGroupId, keeping the previous
        // value.
        setSecurityGroupId(pWebAppsContext.getSecurityGroupID());

        int lSecurityGroupId = 0;
        if (lRespId < 0){
            // The boolean result is not checked; success shows only in respId, which
            // swicthResponsibility rewrites.
            switchToOAMTypeResp(lUser_Id);
        }
        else{
            Logger.println(cmnt,"Not trying to switch to OAM type Resp. lRespId > 0",DEV_LEVEL);
        }

        m_webAppsContext.getSessionManager();

        Logger.println (cmnt, "Sucess-getSessionManager", DEV_LEVEL);



        Logger.println (cmnt,"Current -user.......", DEV_LEVEL) ;
        Logger.println (cmnt,"respId=" +respId, DEV_LEVEL);
        Logger.println (cmnt,"applId=" + applId, DEV_LEVEL);
        Logger.println (cmnt,"applUid=" + applUid, DEV_LEVEL);
        Logger.println (cmnt,"Security Group Id=" + _securityGroupId, DEV_LEVEL);

        // Parsed again because switchToOAMTypeResp may have rewritten respId and applId; for
        // example, respId "-1" becomes the switched responsibility's id, so the branch below picks
        // the page without a further switch.
        lRespId = Integer.parseInt( respId );
        lAppId = Integer.parseInt( applId );

        Logger.println(cmnt, "Sucess-new FunctionSecurity", DEV_LEVEL);

        // Still negative only when switchToOAMTypeResp did not switch, so the broader search over
        // all the user's responsibilities runs.
        if (lRespId < 0)
        {
            if( !setDefaultOAMPage( lUser_Id ) ) {
                // The search can assign a page key for a responsibility it then fails to switch
                // to; clearing it keeps a key only when the session actually reached a
                // responsibility with access.
                m_defaultPageKey = null;
            }
        }
        else{
            Logger.println(cmnt,"Calling setDefaultOAMPageWithOutRespChange",DEV_LEVEL);
            setDefaultOAMPageWithOutRespChange( );
        }

        Logger.println(cmnt, "Default OAM Pagekey = " + m_defaultPageKey, 3 );
        Logger.println(cmnt, "Resp key = " + respKey, 3);

        // timezone helper for this context
        m_oracleTimezone= new OracleTimezone( m_webAppsContext );

        // Also runs the FND_GLOBAL query; its errors are caught and logged there, so logging does
        // not stop init.
        toLogger() ;

        Logger.println(cmnt,"Out" , DEV_LEVEL);

    }

    /**
     * @param pDBCFile
     * @throws SQLException
     *
     * Creates a new WebAppsContext with a new session for the DBC file and initializes from it.
     */
    public void init(String pDBCFile)
         throws SQLException {
        // applUid must already hold an integer string, since it is parsed for createSession before
        // anything else runs.
        final String cmnt="oracle.apps.sdk.connection.CpConnectInfoinit(dbcFile)";

        m_webAppsContext = new WebAppsContext(pDBCFile);

       m_webAppsContext.createSession(Integer.parseInt(applUid));
       // The validation result is only logged; init continues whether it is true or false.
       boolean lValidate = m_webAppsContext.validateSession();

        Logger.println(cmnt, "Sucess-CreateWebAppContext lValidate=" +lValidate ,DEV_LEVEL);

        // Passes the context just stored, so initFunctionSecurity assigns the same object to the
        // field again.
        init(m_webAppsContext);
    }

    /**
     * @param pWebAppsContext
     * @throws SQLException
     */
    public void init(WebAppsContext pWebAppsContext)
         throws SQLException {
        // Function security runs first because it can switch the responsibility; locale and
        // encoding are then read from the same context. Any SQLException from the responsibility
        // search propagates and skips the locale and encoding steps.
        final String cmnt =
            "oracle.apps.sdk.connection.CpConnectInfo.init(WebAppCntxt)";
        Logger.println(cmnt,"In",DEV_LEVEL);

        initFunctionSecurity(pWebAppsContext);
        Logger.println(cmnt,"Setting Locale",DEV_LEVEL);
        setLocale(pWebAppsContext);

        //encoding
        Logger.println(cmnt,"Setting Encoding",DEV_LEVEL);
        setEncoding(pWebAppsContext);

        Logger.println(cmnt,"Setting Date Format",DEV_LEVEL);
        //date format
        //set later in setDateFormat method

        Logger.println(cmnt,"Out",DEV_LEVEL);

    }

    /**
     * Fixed values for use without a context; the locale pair matches the fallback in setLocale.
     */
    public void setDefaultInitValues() {
        clientLocale = NLSMapper.getLocale("AMERICAN", "AMERICA");
        clientDateFomat = "HH:mm:ss MM/dd/yyyy";
        encoding = "UTF-8";
    }

    /**
     * Maps the context's NLS language and territory to a Java Locale through NLSMapper.
     */
    private void setLocale(WebAppsContext pWebAppsContext) {
        final String cmnt =
            "oracle.apps.sdk.connection.CpConnectInfo.setLocale(WebAppCntxt)";
        String lLanguage = null ;
        String lTerr = null;

        Logger.println(cmnt,"In",DEV_LEVEL);

        NLSLocale lNLSLocale = pWebAppsContext.getNLSLocale();

        if (lNLSLocale != null) {
            lLanguage = lNLSLocale.getNLSLanguage();
            lTerr = lNLSLocale.getNLSTerritory();
        }

        // Both values are needed; if either is missing, both are replaced, so language "FRENCH"
        // with a null territory still becomes AMERICAN and AMERICA.
        if (lLanguage ==null || lTerr == null){
           Logger.println("Warning"+cmnt ,"NLSLocale is null. Setting to America",3);
           lLanguage = "AMERICAN";
           lTerr = "AMERICA";
        }
        else {
           Logger.println(cmnt,"lLanguage="+lLanguage+"..lTerr="+lTerr, 1);
        }

        clientLocale = NLSMapper.getLocale(lLanguage, lTerr);
    }

    /**
     * Sets clientDateFomat only; dateFomatMask is left as it is.
     */
    public void setDateFormat(String pDateFormatMask){
        final String cmnt = "oracle.apps.sdk.connection.CpConnectInfo.setDateFormat(WebAppCntxt)";
        this.clientDateFomat = pDateFormatMask;
        Logger.println(cmnt,"clientDateFomat = "+this.clientDateFomat,1);
    }
        /**
         * Sets the Client's encoding(character set)
         *
         * @param pWebAppsContext
     */
    private void setEncoding( WebAppsContext pWebAppsContext){
        final String cmnt = "oracle.apps.sdk.connection.CpConnectInfo.setEncoding(WebAppCntxt)";
        this.encoding = pWebAppsContext.getClientEncoding();
        Logger.println(cmnt,"encoding="+this.encoding,1);
    }

    /**
     * Unlike init(String), builds the context without calling createSession or validateSession
     * before the function-security setup.
     */
    private void initFunctionSecurity(String pDBCFile)
         throws SQLException {
        final String cmnt = "oracle.apps.sdk.connection.CpConnectInfoinitFunctionSecurity(dbcFile)";
        m_webAppsContext = new WebAppsContext(pDBCFile);

        Logger.println(cmnt, "Sucess-CreateWebAppContext", DEV_LEVEL);

        initFunctionSecurity(m_webAppsContext);
    }

    /**
     * Builds a new FunctionSecurity over the current context on each call; nothing is cached in
     * this object.
     */
    public FunctionSecurity getFunctionSecurity(){
        return new FunctionSecurity( m_webAppsContext );
    }

    /**
     * A connection taken here is to be handed back through returnExtraConnection on the same
     * object.
     */
    public Connection getExtraConnection(){
        return this.m_webAppsContext.getExtraJDBCConnection();
    }

    public void returnExtraConnection(Connection pConnection){
        this.m_webAppsContext.releaseExtraJDBCConnection(pConnection);
    }

    public OracleTimezone getOracleTimezone()
    {
        return this.m_oracleTimezone;
    }

    /**
     * Tests the two page functions against the current responsibility without switching; the
     * dashboard is preferred over the site map.
     */
    private boolean setDefaultOAMPageWithOutRespChange()
    {
        boolean lReturn = false;

        String lDashBoardKey = getAppsDashBoardPageKey();
        String lSiteMapPageKey = getSiteMapPageKey();
        Function lAppsSystem = null;

        FunctionSecurity lFuncSecurity = getFunctionSecurity();

        lAppsSystem = AOLFunctionSecurity.getFunction(lFuncSecurity, lDashBoardKey);

        Function lSiteMap = AOLFunctionSecurity.getFunction(lFuncSecurity, lSiteMapPageKey);

        // When neither function is found the page key is left as it was and false is returned.
        if ((lAppsSystem != null) || (lSiteMap != null) ){
            lReturn = setDefaultOAMPage(lAppsSystem,lSiteMap);
        }
        else{
            Logger.println("Warning! OAM Functiosn OAM_APP_SYSTEM, OAM_FUNCTION_MAP, Doesn't Exist" ,3);
        }


        return lReturn;
    }

    /**
     * Picks the default page, first with the current responsibility and then by switching through
     * the user's responsibilities; every exception is caught, logged and turned into the current
     * result.
     */
    private boolean setDefaultOAMPage(int pUserId)
    {
        final String cmnt = "oracle.apps.sdk.connection.CpConnectInfo.setDefaultOAMPage(int ";
        boolean lReturn=false;
        try{
        Logger.println(cmnt,"In" ,DEV_LEVEL);
        String lDashBoardKey = getAppsDashBoardPageKey();
        String lSiteMapPageKey = getSiteMapPageKey();
        Function lAppsSystem = null;

        FunctionSecurity lFuncSecurity = getFunctionSecurity();

        lAppsSystem = AOLFunctionSecurity.getFunction(lFuncSecurity, lDashBoardKey);

        Function lSiteMap = AOLFunctionSecurity.getFunction(lFuncSecurity, lSiteMapPageKey);

        // Neither function exists, so no responsibility can reach a page and the search is
        // skipped.
        if ((lAppsSystem == null) && (lSiteMap == null) ){
            Logger.println(cmnt , "Warning! OAM Functiosn OAM_APP_SYSTEM, OAM_FUNCTION_MAP, Doesn't Exist" ,3);
            Logger.println(cmnt, "Out",DEV_LEVEL);
            return lReturn;
        }

        // A true result means the current responsibility already reaches a page and no switch is
        // needed.
        lReturn =setDefaultOAMPage(lAppsSystem,lSiteMap);

        if (!lReturn) {
            Logger.println(cmnt,"Current resp "+respKey+".resp id"+respId+" doesn't have access to OAM_APP_SYSTEM, OAM_FUNCTION_MAP", DEV_LEVEL);
            Resp[] lResps;
            
            User lUser= lFuncSecurity.getUser();
            // A null array skips the search, leaving the result false.
            lResps = lFuncSecurity.getUserResps(lUser);
            
            if (lResps!=null)
            {
                Resp lFirstSysAdmin=null,lSelectedResp=null;
                
                int lTotalResps = lResps.length;
                
                for (int i = 0; i< lTotalResps;i++){
                    // A switch to SYSTEM_ADMINISTRATION leaves lReturn true, so the next pass
                    // stops here.
                    if (lReturn)
                        break;
                    
                    // Only a responsibility that reaches one of the pages is switched to; each
                    // such test also sets m_defaultPageKey for that responsibility.
                    if (setDefaultOAMPage(lAppsSystem, lSiteMap,lUser,lResps[i])) {
                        long      securityGroupId = getSecurityGroupId(lResps[i]);
                        lSelectedResp= lResps[i];
                        
                        lReturn=swicthResponsibility(pUserId,lSelectedResp.getRespApplID(),
                                                     lSelectedResp.getRespID(),
                                                     securityGroupId , 
                                                     lSelectedResp.getRespKey());
                        if (lReturn){                            
                            if (RESP_KEY_SYSTEM_AMINISTRATION.equals( lSelectedResp.getRespKey() ))
                            {
                                // System Administration resp selected; stop searching
                                lReturn = true;
                            }
                            else{
                                // A SYSTEM_ADMINISTRATOR switch overwrites the fallback and any
                                // other key is kept only if none is held yet; for [other A,
                                // SYSTEM_ADMINISTRATOR B], the loop switches to A then B, ends
                                // false and keeps B.
                                lReturn = false ; // keep searching for a System Administration resp
                                if (RESP_KEY_SYSTEM_AMINISTRATOR.equals(lSelectedResp.getRespKey())){
                                 lFirstSysAdmin = lSelectedResp ;
                                }
                                else if (lFirstSysAdmin == null){
                                //First resp to have access (Not System Administration or System Administrator )
                                    lFirstSysAdmin = lSelectedResp;
                                }
                            }
                        }
                    }
                }

                // The loop may have left the session on some other responsibility, so the saved
                // candidate is switched to once more. Its test is run again so that
                // m_defaultPageKey matches the page that this responsibility can reach.
                if (!lReturn && lFirstSysAdmin != null){
                    // Only the switch result below sets the return value; this test's result is
                    // not checked.
                    setDefaultOAMPage(lAppsSystem, lSiteMap, lUser, lFirstSysAdmin);
                    long      securityGroupId = getSecurityGroupId(lFirstSysAdmin);
                    lReturn=swicthResponsibility(pUserId,lFirstSysAdmin.getRespApplID(),
                                                 lFirstSysAdmin.getRespID(),
                                                 securityGroupId,
                                                 lFirstSysAdmin.getRespKey());
                }

            }

        }

        Logger.println(cmnt,"Out return="+lReturn ,DEV_LEVEL);
        }
        catch(Exception e){
            Logger.println(cmnt,"OutException- Unable to Set Default Page.", 3);
            Logger.println(cmnt,e,3);
            // Do not propagate the exception
        }
        return lReturn;
    }

    // Uses the resp's security group, then the current one, and falls back to the default
    
    private long getSecurityGroupId(Resp pResp) {
        final String cmnt = "oracle.apps.sdk.connection.CpConnectInfo.getSecurityGroupId(Resp)";

        // Example: a responsibility with no security group while the context's group id is 3 gives
        // 3; with neither group the result is 0.
        long lSecurityGroupId = SECURITY_GROUP_ID_DEFAULT ;

        SecurityGroup lSecGroup = pResp.getSecurityGroup();
        
        if (lSecGroup == null) {
              Logger.println(cmnt,"Null Security Group for current resp "+pResp.getRespKey() +". Trying for Current Security Group",DEV_LEVEL);
              // Read from the context as it stands at this call, which inside the search loop may
              // already reflect an earlier switch.
              lSecGroup = this.getFunctionSecurity().getSecurityGroup();
        }

        if (lSecGroup == null) {
            Logger.println(cmnt,"Null Security Group for current resp  Using Default 0" ,DEV_LEVEL);
        }
        else{
            lSecurityGroupId = lSecGroup.getSecurityGroupID();
        }
        
        return lSecurityGroupId ;
    }

    /**
     * Sets the page key directly with no access check.
     */
    public void setDefaultOAMPage(String pPageKey)
    {
        m_defaultPageKey = pPageKey;
    }
  
    /**
     * Tests against the current session's responsibility; on a false result the page key is left
     * unchanged.
     */
    boolean setDefaultOAMPage(Function pAppsSystem, Function pSiteMap)
    { 
        boolean lReturn = false;
        FunctionSecurity lFuncSecurity = getFunctionSecurity();
          
        if (AOLFunctionSecurity.testFunction(lFuncSecurity, pAppsSystem)){
              m_defaultPageKey = getAppsDashBoardPageKey();
              lReturn =true;
        }
        else if (AOLFunctionSecurity.testFunction(lFuncSecurity, pSiteMap)){
              m_defaultPageKey = getSiteMapPageKey();
              lReturn =true;
        }
        return lReturn;
    }
  
    /**
     * Tests one given user, responsibility and that responsibility's own security group, which may
     * be null, without changing the session.
     */
    boolean setDefaultOAMPage(Function pAppsSystem, Function pSiteMap,User pUser,Resp pResp)
    {
        final String cmnt = "oracle.apps.sdk.connection.CpConnectInfo.setDefaultOAMPage F,FU,R" ;
        boolean lReturn = false ;

        try {
            Logger.println(cmnt,"In", DEV_LEVEL);

            // A null pResp is only logged here; the next line then throws NullPointerException,
            // which the catch below turns into false.
            if (pResp== null) {
                Logger.println(cmnt,"pResp == null", DEV_LEVEL);
            }
            if (pResp.getSecurityGroup() == null) {
                Logger.println(cmnt,"pResp.getSecurityGroup()", DEV_LEVEL);
            }
            
            Logger.println(cmnt,       " RespKey="+pResp.getRespKey(),  DEV_LEVEL);
            Logger.println(cmnt,       " Resp Id="+pResp.getRespID(),   DEV_LEVEL);
            Logger.println(cmnt,       " App Id="+pResp.getRespApplID(),DEV_LEVEL );
            if (pResp.getSecurityGroup() != null) {
                Logger.println(cmnt," Security Group Id="+pResp.getSecurityGroup().getSecurityGroupID(), DEV_LEVEL);
            }
            else{
                Logger.println(cmnt,"  pResp.getSecurityGroup()==null", DEV_LEVEL);
                
            }
            FunctionSecurity lFuncSecurity = getFunctionSecurity();
          
            if (lFuncSecurity.testFunction(pAppsSystem, pUser, pResp, pResp.getSecurityGroup())){
                m_defaultPageKey = getAppsDashBoardPageKey();
                lReturn =true;
            }
            else if (lFuncSecurity.testFunction(pSiteMap, pUser, pResp, pResp.getSecurityGroup())){
                 m_defaultPageKey = getSiteMapPageKey();
                lReturn =true;
            }
        } catch (Exception e) {
            // Any failure in the access test counts as no access.
            lReturn = false;
            Logger.println(cmnt, e, 3);
        }
          
        Logger.println(cmnt,"Out retu="+lReturn , DEV_LEVEL);
        return lReturn;
    }

    private static String getAppsDashBoardPageKey()
    {
        // Fixed key stored as the default page and looked up as a function name by the page
        // methods.
        return "APP_SYSTEM";

    } 
  
    private static String getSiteMapPageKey()
    {
        // Second-choice key, used only when the dashboard function is not reachable.
        return "FUNCTION_MAP";
    }

    /**
     * Queries the user's responsibilities with either system administration key and switches the
     * session to the best one; SQLException propagates to init.
     */
    private boolean switchToOAMTypeResp( int pUser_Id)
         throws SQLException {
        final String cmnt =
            "oracle.apps.sdk.connection.CpConnectInfo.switchToOAMTypeResp";
        Logger.println(cmnt,"In",DEV_LEVEL );

        // Selects application id, responsibility id, key and security group id for assignments
        // current by SYSDATE, in the STANDARD security group, under the SYSADMIN or ICX
        // applications. There is no ORDER BY, so the row order is not fixed.
        String lSQL =
            "SELECT " +
            "           R.APPLICATION_ID, " +
            "         R.RESPONSIBILITY_ID, " +
            "         R.RESPONSIBILITY_KEY, " +
            "         S.SECURITY_GROUP_ID " +
            "  FROM   FND_USER_RESP_GROUPS UR, " +
            "         FND_RESPONSIBILITY R, " +
            "         FND_APPLICATION A, " +
            "         FND_DATA_GROUP_UNITS DGU, " +
            "         FND_ORACLE_USERID OU, " +
            "         FND_SECURITY_GROUPS S, " +
            "         FND_USER  FU " +
            " WHERE   FU.USER_ID = :1 " +
            "   AND   UR.USER_ID = FU.USER_ID " +
            "   AND   SYSDATE BETWEEN FU.START_DATE AND NVL(FU.END_DATE, SYSDATE) " +
            "   AND   UR.RESPONSIBILITY_ID = R.RESPONSIBILITY_ID " +
            "   AND   UR.RESPONSIBILITY_APPLICATION_ID = R.APPLICATION_ID " +
            "   AND   SYSDATE BETWEEN UR.START_DATE AND NVL(UR.END_DATE, SYSDATE) " +
            "   AND   R.RESPONSIBILITY_KEY in (:2, :3) " +
            "   AND   R.APPLICATION_ID = A.APPLICATION_ID " +
            "   AND   SYSDATE BETWEEN R.START_DATE AND NVL(R.END_DATE, SYSDATE) " +
            "   AND   R.DATA_GROUP_ID = DGU.DATA_GROUP_ID " +
            "   AND   R.DATA_GROUP_APPLICATION_ID = DGU.APPLICATION_ID " +
            "   AND   DGU.ORACLE_ID = OU.ORACLE_ID " +
            "   AND   UR.SECURITY_GROUP_ID IN (-1, S.SECURITY_GROUP_ID) " +
            "   AND   S.SECURITY_GROUP_KEY = 'STANDARD' " +
            "   AND   A.APPLICATION_SHORT_NAME IN ('SYSADMIN', 'ICX' )";

        Logger.println(cmnt,"SQL  ="+lSQL , DEV_LEVEL);

        int lUser_id = pUser_Id;
        int lResp_appl_id = -1;
        int lResp_id = -1;
        String lResp_key = null;
        int lSecurity_group_id = -1;

        PreparedStatement lPrepStmt = null;
        ResultSet         lRS = null;
        int               lParam = 0;

        boolean           lReturn = false;

        try
        {

                // The driver-specific defineColumnType calls fix the fetch type of the four
                // selected columns, with the key column read as VARCHAR of length 30.
                lPrepStmt =  this.m_webAppsContext.getJDBCConnection().prepareStatement(lSQL);
                    ((OraclePreparedStatement)lPrepStmt).defineColumnType(1, java.sql.Types.INTEGER );
                    ((OraclePreparedStatement)lPrepStmt).defineColumnType(2, java.sql.Types.INTEGER);
                    ((OraclePreparedStatement)lPrepStmt).defineColumnType(3, java.sql.Types.VARCHAR,30  );
                    ((OraclePreparedStatement)lPrepStmt).defineColumnType(4, java.sql.Types.INTEGER  );

                    lParam = 1;
                    // Binds :1 to the user id and :2, :3 to the two keys, matching the order of
                    // placeholders in the query.
                    lPrepStmt.setInt(lParam++,lUser_id );
                    lPrepStmt.setString(lParam++, RESP_KEY_SYSTEM_AMINISTRATION);
                    lPrepStmt.setString(lParam++, RESP_KEY_SYSTEM_AMINISTRATOR );

                lRS = lPrepStmt.executeQuery();
                lResp_appl_id = -1;
                lResp_id = -1;
                lResp_key = null;
                lSecurity_group_id = -1;

                lReturn = false;
                // The loop ends at the first row whose switch succeeds with SYSTEM_ADMINISTRATION;
                // for rows [ADMINISTRATOR, ADMINISTRATION] it switches twice and returns true.
                while( !lReturn && lRS != null && lRS.next())
                {
                  lResp_appl_id = lRS.getInt( 1 );
                  lResp_id = lRS.getInt( 2 );
                  lResp_key = lRS.getString( 3 );
                  lSecurity_group_id = lRS.getInt( 4 );


                  if( !lReturn )
                  {
                      lReturn =
                              swicthResponsibility(lUser_id, lResp_appl_id,
                                                   lResp_id, lSecurity_group_id,
                                                   lResp_key);

                  }
                  Logger.println(
                               cmnt ,
                               "Other User Resp...User Id=" + lUser_id +
                               "Resp App Id=" + lResp_appl_id +
                               "Rsep Id=" + lResp_id + "Rsep Key=" +
                               lResp_key + "Security Group=" +
                               lSecurity_group_id,3);

                  // only a System Administration resp ends the search
                  if( !JavaUtil.areEqual( lResp_key, RESP_KEY_SYSTEM_AMINISTRATION) )
                  {
                      // A successful switch to SYSTEM_ADMINISTRATOR is kept in the session but
                      // reported as false, so with only that row the session moves and the method
                      // returns false.
                      lReturn = false;
                  }
                }
                lRS.close();
                lRS = null;

         }
        catch( SQLException ex )
        {
            // Rethrown after the finally block closes the statement.
            throw ex;
        }
        finally{
                 try{
                    // Close failures are swallowed so they cannot replace the original exception.
                    lPrepStmt.close();
                 } catch(Exception e){}
                    lPrepStmt  = null;
                    lRS        = null;
        }

        Logger.println(cmnt,"Out retu="+lReturn ,DEV_LEVEL );

        return lReturn;

    }

    /**
     * Moves the session context to the given responsibility and, on success, copies its ids into
     * this object; on failure the fields stay as they were.
     */
    private boolean swicthResponsibility(long pUserId,
                                         long pResAppId, long pRespId,
                                         long pSecurityGroupId,
                                         String pRespkey ) {
        final String cmnt = "oracle.apps.sdk.connection.CpConnectInfo.swicthResponsibility";
        boolean lReturn = false;
        int     lDefaultValue    = 0;

        Logger.println(cmnt,"In",DEV_LEVEL );

        String lNewValues ="UserId = " + Long.toString(pUserId)+
         " ResAppId="+Long.toString(pResAppId) + "RespId="+Long.toString(pRespId)+
         "SecurityGroupId=" +Long.toString(pSecurityGroupId) +
         "Rsepkey="+ pRespkey;

        Logger.println(cmnt,"New Values(Input Param)..."+ lNewValues , DEV_LEVEL);

        String lCurrentValues ="UserId = " + applUid+
                               " ResAppId="+ applId +
                               "RespId="+ respId +
                                "SecurityGroupId= n/a" +
                                "Rsepkey="+ this.respKey ;
        Logger.println(cmnt,"lCurrent Values..." + lCurrentValues , DEV_LEVEL);


        int lReturnAllocateData = lDefaultValue;

        using:{

        // Narrowing casts; a long outside the int range wraps silently.
        int lUser_id = (int) pUserId;
        int lResp_appl_id = (int) pResAppId;
        int lResp_id = (int) pRespId;
        int lSecurity_group_id = (int) pSecurityGroupId;
        String lResp_key = pRespkey;
        // The context's JDBC connection is released before the session context is updated, and a
        // connection is taken from the context again for setUser below.
        this.m_webAppsContext.releaseJDBCConnection();
        lReturn =  this.m_webAppsContext.updateSessionContext( lResp_appl_id, lResp_id,
                                                                           lSecurity_group_id );

        if( lReturn  )
        {
               Logger.println(cmnt,"Switched to Resp   "+lNewValues ,DEV_LEVEL );
               // These updates make later reads, getKey and the re-parse in initFunctionSecurity
               // see the new responsibility; applUid is not changed.
               this.respId = String.valueOf(pRespId) ;
               this.respKey = lResp_key;
               this.applId  = String.valueOf( pResAppId);
               // A negative group id is ignored here, so setUser below then receives the
               // previously stored value.
               this.setSecurityGroupId( lSecurity_group_id );

               m_webAppsContext.getSessionManager()
                       .setUser(lUser_id, lResp_appl_id,
                                       lResp_id, _securityGroupId,
                                       this.m_webAppsContext.
                                                     getJDBCConnection());
         }
        }/*using*/

        Logger.println(cmnt,"Out RETURNING="+lReturn, DEV_LEVEL);

        return lReturn;
    }

    /*
     * @precondition Set Functions setInRestrictedMode and setInBaseMode
    */
    public boolean isInRestrictedMode() {
        // Compares the run mode with the restricted value only; the default apps mode returns
        // false.
        boolean lReturn = false ;
        if (m_run_mode == OAM_RUN_MODE_IV_RESTRICTED){
            lReturn = true ;
        }
        return lReturn ;
    }

    public boolean isInBaseMode() {
        boolean lReturn = false ;
        if (m_run_mode == OAM_RUN_MODE_IV_BASE){
            lReturn = true ;
        }
        return lReturn ;
    }
    /**
     * There is no setter back to apps mode, so once changed the mode stays restricted or base.
     */
    public void setInRestrictedMode(){
        m_run_mode = OAM_RUN_MODE_IV_RESTRICTED;
    }

    public void setInBaseMode(){
        m_run_mode = OAM_RUN_MODE_IV_BASE ;
    }
    /**
     * Writes the main identity and format fields to the log, then the database session's
     * FND_GLOBAL values.
     */
    public void  toLogger()
    {
        final String cmnt= "oracle.apps.sdk.connection.CpConnectInfotoLogger" ;
        Logger.println(cmnt,"Printing CpConnInfo........", DEV_LEVEL );
        Logger.println(cmnt, "applUsrName="+applUsrName , DEV_LEVEL);
        Logger.println(cmnt,"sessionID="+sessionID , DEV_LEVEL);
        Logger.println(cmnt,"respId="+respId , DEV_LEVEL);
        Logger.println(cmnt,"respKey="+respKey , DEV_LEVEL);
        Logger.println(cmnt,"applId="+applId , DEV_LEVEL);
        Logger.println(cmnt,"applUid="+applUid , DEV_LEVEL);
        Logger.println(cmnt,"clientDateFomat="+clientDateFomat , DEV_LEVEL );
        Logger.println(cmnt,"dateFomatMask="+dateFomatMask , DEV_LEVEL );
        Logger.println(cmnt,"encoding="+encoding , DEV_LEVEL );
        Logger.println(cmnt,"...................done Prinitng", DEV_LEVEL );

        toLoggerFndGlobalValues();
    }

        //-- implementing the HttpSessionBindingListener

        /**
         * the method called when the object is bound as an attribute of a Session
         */
        public void valueBound( HttpSessionBindingEvent evt ) {
                //do nothing
        }

    /**
     * The servlet container calls this when the object is removed from the session or the session
     * ends; the session id is logged before the context is freed.
     */
    public void valueUnbound( HttpSessionBindingEvent evt )
    {
        String id=evt.getSession().getId();
        String cmnt ="oracle.apps.sdk.connection.CpConnectInfovalueUnbound".intern();
        Logger.println(cmnt, "HttpSessionBindingListener. Value Unbound Called. Destroying Object for Session:"+id, 1);
        destroy();
    }

    /**
     * Returns the shared context rather than a copy, so destroy frees it for every holder.
     */
    public WebAppsContext onlyInternalUseGetWAC() {
        return m_webAppsContext;
    }

    /**
     * Sets respId and applId to -1 so init takes the responsibility search path, then prints
     * whether the site-map function and one dashboard subfunction are reachable; every exception
     * is swallowed.
     */
    public static void main(String[] args){
        try{
            String  dbc_File="D:\\work\\dev\\code\\weboam\\jdev\\oam23\\dbcfiles\\apphost_oam1159.dbc";

            CpConnectInfo cpCoInfo        = new CpConnectInfo();

            cpCoInfo.respId   ="-1";
            cpCoInfo.applId   ="-1";
            cpCoInfo.applUid  ="1129";

            cpCoInfo.init(dbc_File);
            FunctionSecurity lFuncSecurity = cpCoInfo.getFunctionSecurity();
            String lFuncName = "OAM_FUNCTION_MAP";
            Function lFunc   = lFuncSecurity.getFunction(lFuncName);

            Logger.systemOutPrintln("Is Null: Function = "+(lFunc== null));
            boolean lHasFuncAccess = lFuncSecurity.testFunction( lFunc );

            Logger.systemOutPrintln("Has Access:"+lFuncName +" = " + lHasFuncAccess);

            String sfmConsole = "APP_SYSTEM.SFM_CONSOLE" ;
            String sysAct     = "APP_SYSTEM.SYS_ACT"     ;
            String patchAdvisor = "APP_SYSTEM.PATCH_ADVISOR" ;
            String searchPatches= "APP_SYSTEM.SEARCH_PATCHES" ;


            Function lSFMConsole = lFuncSecurity.getFunction(sfmConsole);
            boolean lHasSfmConsAccess = lFuncSecurity.testFunction(lSFMConsole);
            Logger.systemOutPrintln("Has Access: APP_SYSTEM.SFM_CONSOLE = " + lHasSfmConsAccess);
        }
        catch(Exception e ) {

        }
    }
    
    
     /**
      * Prints to standard output rather than to the logger.
      */
     void debug(String pStr){
        Logger.systemOutPrintln(pStr);
    }
    
    /**
     * Uses a separate context from the DBC file, set to this object's ids, to test
     * OAM_FUNCTION_MAP three ways: for the current session, for the user's first responsibility
     * and for fixed ids. m_webAppsContext is not touched.
     */
    void debugFS(String pDBCFile){
        
        WebAppsContext webAppsContext  = new WebAppsContext(pDBCFile);
        Connection conn = webAppsContext.getJDBCConnection();
        
        final int    userId       = Integer.parseInt(applUid) ;
        final int    respId       = Integer.parseInt(this.respId);
        final int    applId       = Integer.parseInt(this.applId);
        final int    securityGrpId = this._securityGroupId ;

        webAppsContext.getSessionManager().setUser(userId, applId, respId, securityGrpId, conn);
                 
        FunctionSecurity lFuncSecurity =        new FunctionSecurity( webAppsContext );
        String lFuncName = "OAM_FUNCTION_MAP";
        Function lFunc   = lFuncSecurity.getFunction(lFuncName);
        Logger.systemOutPrintln("Is Null: Function = "+(lFunc== null));
        boolean lHasFuncAccess = lFuncSecurity.testFunction( lFunc );

        Logger.systemOutPrintln("Has Access(testFunction):"+lFuncName +" = " + lHasFuncAccess);
        
         User user = lFuncSecurity.getUser();
         
         // Throws ArrayIndexOutOfBoundsException if the user has no responsibilities.
         Resp resp = lFuncSecurity.getUserResps(user)[0];
         SecurityGroup securityGroup = resp.getSecurityGroup();
        
        lHasFuncAccess = lFuncSecurity.testFunction( lFunc,user ,resp ,securityGroup);

        Logger.systemOutPrintln("Has Access(testFunction for resp):"+lFuncName +" = " + lHasFuncAccess);
        
        user = lFuncSecurity.getUser(1129L);
        resp = lFuncSecurity.getResp(50251L, 0L);
        securityGroup = lFuncSecurity.getSecurityGroup(0L);

        lHasFuncAccess = lFuncSecurity.testFunction( lFunc,user,resp,securityGroup );
        Logger.systemOutPrintln("Has Access:"+lFuncName +" = " + lHasFuncAccess);
        
        // Frees the context created for this check only.
        webAppsContext.freeWebAppsContext() ;
    }
    
    /**
     * Reads one row of FND_GLOBAL values from DUAL on the context's connection and logs each
     * value.
     */
    void toLoggerFndGlobalValues() {
        final String cmnt =
            "oracle.apps.sdk.connection.CpConnectInfotoLoggerFndGlobalValues";

        Logger.println(cmnt,"Printing FndGlobalValues........",
                       DEV_LEVEL);
        using: {


            // The 35 select items are read back by position in this order, so adding or moving one
            // requires the matching println below.
            String SQL_GLOBAL = " SELECT  FND_GLOBAL.APPLICATION_NAME  " +
            " , FND_GLOBAL.APPLICATION_SHORT_NAME  " +
            " , FND_GLOBAL.BASE_LANGUAGE   " +
            " , FND_GLOBAL.CONC_LOGIN_ID   " +
            " , FND_GLOBAL.CONC_PRIORITY_REQUEST   " +
            " , FND_GLOBAL.CONC_PROCESS_ID   " +
            " , FND_GLOBAL.CONC_PROGRAM_ID   " +
            " , FND_GLOBAL.CONC_QUEUE_ID   " +
            " , FND_GLOBAL.CONC_REQUEST_ID   " +
            " , FND_GLOBAL.CURRENT_LANGUAGE   " +
            " , FND_GLOBAL.CUSTOMER_ID   " +
            " , FND_GLOBAL.EMPLOYEE_ID   " +
            " , FND_GLOBAL.FORM_APPL_ID   " +
            " , FND_GLOBAL.FORM_ID   " +
            " , FND_GLOBAL.GET_SESSION_CONTEXT   " +
            " , FND_GLOBAL.LANGUAGE_COUNT   " +
            " , FND_GLOBAL.LOGIN_ID   " +
            " , FND_GLOBAL.NEWLINE   " +
            " , FND_GLOBAL.ORG_ID   " +
            " , FND_GLOBAL.ORG_NAME   " +
            " , FND_GLOBAL.PER_BUSINESS_GROUP_ID   " +
            " , FND_GLOBAL.PER_SECURITY_PROFILE_ID   " +
            " , FND_GLOBAL.PROG_APPL_ID   " +
            " , FND_GLOBAL.QUEUE_APPL_ID   " +
            " , FND_GLOBAL.RESP_APPL_ID   " +
            " , FND_GLOBAL.RESP_ID   " +
            " , FND_GLOBAL.RESP_NAME   " +
            " , FND_GLOBAL.RT_TEST_ID   " +
            " , FND_GLOBAL.SECURITY_GROUP_ID   " +
            " , FND_GLOBAL.SERVER_ID   " +
            " , FND_GLOBAL.SESSION_ID   " +
            " , FND_GLOBAL.SUPPLIER_ID   " +
            " , FND_GLOBAL.TAB   " +
            " , FND_GLOBAL.USER_ID   " +
            " , FND_GLOBAL.USER_NAME  " +
            " from DUAL";

            PreparedStatement stmt = null;
            ResultSet rs = null;
            int lParam = 0;
            try {

                stmt = m_webAppsContext.getJDBCConnection().prepareStatement(SQL_GLOBAL);

                rs = stmt.executeQuery();


               // lParam restarts at 1 for the row and advances once per println, keeping each
               // label paired with its column.
               while (rs.next())    {
                  lParam   = 1;
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.APPLICATION_NAME="+ rs.getObject(lParam++) ,
                                 DEV_LEVEL);

                  Logger.println(cmnt,
                                 "  FND_GLOBAL.APPLICATION_SHORT_NAME="+ rs.getObject(lParam++) ,
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.BASE_LANGUAGE =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                    Logger.println(cmnt,
                                 "  FND_GLOBAL.CONC_LOGIN_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.CONC_PRIORITY_REQUEST =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.CONC_PROCESS_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.CONC_PROGRAM_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.CONC_QUEUE_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.CONC_REQUEST_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.CURRENT_LANGUAGE =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.CUSTOMER_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.EMPLOYEE_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.FORM_APPL_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.FORM_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.GET_SESSION_CONTEXT =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.LANGUAGE_COUNT =" +
                                 rs.getObject(lParam++), DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.LOGIN_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.NEWLINE =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.ORG_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.ORG_NAME =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.PER_BUSINESS_GROUP_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.PER_SECURITY_PROFILE_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.PROG_APPL_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.QUEUE_APPL_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.RESP_APPL_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.RESP_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.RESP_NAME =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.RT_TEST_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.SECURITY_GROUP_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.SERVER_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.SESSION_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.SUPPLIER_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.TAB =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.USER_ID =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
                  Logger.println(cmnt,
                                 "  FND_GLOBAL.USER_NAME =" + rs.getObject(lParam++),
                                 DEV_LEVEL);
               }
               rs.close();
               stmt.close();
               Logger.println(cmnt,"End Printing FndGlobalValues........", DEV_LEVEL);
          }catch(Exception e){
                // Any failure, including a missing context, is only logged, so callers such as
                // toLogger and init continue.
                Logger.println(e, DEV_LEVEL);
          }
         finally {
            rs   = null;
            stmt = null;
          }

        }
    }

}
