package oracle.apps.fnd.oam.sdk.srvc.knowledgesearch;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.srvc.patch.MetalinkCredException;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.url.URLFetchException;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleDriver;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.SAXException;

////////////////////////////////////////////////////////////////////////////
/**
 * This class is a wrapper utility to search for relavent knowledge items in the OAM
 * knowledge base.
 *
 * Typical usage :
 * ----------------
 *
 * KnowledgeSearchWrapper wrapper = new KnowledgeSearchWrapper(movlKuser, movlUserId, appsConnection);
 * wrapper.setDocId("111");
 * wrapper.setErrorCode("ORA-029222");
 * ...
 * List result = wrapper.search();
 * if (!wrapper.isError()) {
 *   for (int j = 0; j < result.size(); j ++) {
 *     KnowledgeItem item = (KnowledgeItem) result.get(j);
 *     // process item
 *   }
 * }
 * else {
 *   <handle error>
 * }
 *
 */
public class KnowledgeSearchWrapper {

    public static final String RCS_ID =
           "$Header: KnowledgeSearchWrapper.java 120.2 2008/01/10 16:19:05 devuser1 ship $";

    public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.sdk.srvc.knowledgesearch");


    /**
     * Name of the profile option that holds the base search URL, read through fnd_profile.
     */
    public static final String PROFILE_KEY_SEARCH_BASEURL   = "OAM_KB_SEARCH_BASEURL";

    // Used as keys for the different parameters
    public static final String USER_ID              = "userid";
    public static final String MODULE               = "module";
    public static final String SEARCH_INPUT         = "search_input";
    public static final String DOC_ID               = "doc_id";
    public static final String ERROR_CODE           = "error_code";
    public static final String APPS_ERROR_CODE      = "apps_error_code";
    public static final String PRODUCT_ID           = "product_id";
    public static final String PRODUCT_MIN_VERSION  = "product_min_version";
    public static final String PRODUCT_FAMILY       = "product_family";
    public static final String BIZ_FLOW_ID          = "biz_flow_id";
    public static final String COMPONENT_ID         = "component_id";
    public static final String RDBMS_VERSION        = "rdbms_version";


    private String mUserName;
    private int mUserId;
    private Connection mConn;
    private MetalinkResourceFetcher mFetcher;
    private HashMap mSearchParameters;
    private List mKnowledgeItemList;
    private String mBaseUrl;
    private ResponseXMLParser mResponseHandler;

    private boolean TEST_FLAG = false;

    ////////////////////////////////////////////////////////////////////////////
    public KnowledgeSearchWrapper(String movlKuser, int userId, Connection conn)
            throws MetalinkCredException, SQLException, Exception {

        mUserName = movlKuser;
        mUserId   = userId;
        mConn     = conn;

        mSearchParameters = new HashMap();
        // The user name, not the numeric id, is sent under the "userid" key.
        mSearchParameters.put(USER_ID, mUserName);

        mFetcher = new MetalinkResourceFetcher(mConn, mUserName);

        mKnowledgeItemList = null;

        // TEST_FLAG is a private field fixed at false, so the base URL always comes from the
        // profile.
        if (TEST_FLAG) {
            mBaseUrl = "http://kbhost.example:8080/knowledge.xml";
        }
        else {
            // This is null when the profile is unset, and constructSearchURL then throws
            // NullPointerException.
            mBaseUrl  = getProfileOptionValue(mConn, PROFILE_KEY_SEARCH_BASEURL);
        }

        // One handler is reused for every search; parseXMLResponse clears it first.
        mResponseHandler = new ResponseXMLParser();
    }


    ////////////////////////////////////////////////////////////////////////////
    public void setModule (String module) {
        mSearchParameters.put(MODULE, module);
    }

    ////////////////////////////////////////////////////////////////////////////
    public void setDocId (String docId) {
        mSearchParameters.put(DOC_ID, docId);
    }

    ////////////////////////////////////////////////////////////////////////////
    public void setErrorCode (String errCode) {
        mSearchParameters.put(ERROR_CODE, errCode);
    }

    ////////////////////////////////////////////////////////////////////////////
    public void setAppsErrorCode (String errCode) {
        mSearchParameters.put(APPS_ERROR_CODE, errCode);
    }

    ////////////////////////////////////////////////////////////////////////////
    public void setProductId (String productId) {
        mSearchParameters.put(PRODUCT_ID, productId);
    }

    ////////////////////////////////////////////////////////////////////////////
    public void setProductMinVersion (String minVersion) {
        mSearchParameters.put(PRODUCT_MIN_VERSION, minVersion);
    }

    ////////////////////////////////////////////////////////////////////////////
    public void setProductFamily (String family) {
        mSearchParameters.put(PRODUCT_FAMILY, family);
    }

    ////////////////////////////////////////////////////////////////////////////
    public void setBizFlowId (String bizFlowId) {
        mSearchParameters.put(BIZ_FLOW_ID, bizFlowId);
    }

    ////////////////////////////////////////////////////////////////////////////
    public void setComponentId (String componentId) {
        mSearchParameters.put(COMPONENT_ID, componentId);
    }

    ////////////////////////////////////////////////////////////////////////////
    public void setRdbmsVersion (String version) {
        mSearchParameters.put(RDBMS_VERSION, version);
    }


    ////////////////////////////////////////////////////////////////////////////
    /**
     * @param key : Name of the parameter. It could also be some name not defined
     *              in this class; it is added to the search URL under this name.
     */
    public void setParameter (String key, String value) {
        // A later call with the same key replaces the earlier value. A null value drops the
        // parameter from the URL, because constructSearchURL skips null entries.
        mSearchParameters.put(key, value);
    }


    ////////////////////////////////////////////////////////////////////////////
    /**
     * This method executes the search for knowledge items from Metalink and returns
     * the same in a list of <code>KnowledgeItem</code> objects. Each KnowledgeItem
     * object represents each of the Item returned by the search. In any case, either
     * a valid search result (represented by a List of <code>KnowledgeItem</code> objects)
     * or an exception is returned. However this doesn't return null in case of any error
     * (user can check whether it is an error response using the <code>isError()</code>
     * call in this class.
     *
     * <BR><BR>
     *
     * <HEAD><H3><B>Notes for Users:</B></H3></HEAD><BR>
     *
     * 1. User can call this method successively after changing some of
     *    the search parameters, or add new ones. Each call makes a new
     *    search using the current parameters.
     * <BR>
     * <P>
     * 2. All exceptions thrown indicate un-expected error conditions. These errors
     *    could be due to one of the following reasons:
     *    <BR>
     *    A. Metalink (or the modplsql gateway) is not available ('MalformedURLException'
     *       or 'URLFetchException' is thrown)
     *    <BR>
     *    B. The response XML from the Metalink gateway is not of the required format.
     *
     */
    public List search()
                        throws MalformedURLException, IOException, URLFetchException, SAXException {

        // Build the URL from the current parameters, fetch it, parse the response, then keep the
        // parsed list.
        String url = constructSearchURL();
        Logger.systemOutPrintln("Fetching URL: " + url);
        parseXMLResponse(mFetcher.fetch(url));
        // This is the handler's own list. The next search clears and refills it in place, so a
        // list returned earlier changes too.
        mKnowledgeItemList = mResponseHandler.getKnowledgeItemList();
        return mKnowledgeItemList;
    }

    ////////////////////////////////////////////////////////////////////////////
    public boolean isError() {
        // This reflects the most recent parse and is false before any search.
        return mResponseHandler.isError();
    }

    ////////////////////////////////////////////////////////////////////////////
    public String getErrorMessage() {
        return mResponseHandler.getErrorMessage();
    }

    ////////////////////////////////////////////////////////////////////////////
    public List getPreviousSearchResult() {
        // Null before the first search; otherwise the same list object that the next search
        // refills.
        return mKnowledgeItemList;
    }

    ////////////////////////////////////////////////////////////////////////////
    private void parseXMLResponse(String responseXML) throws IOException, SAXException {

        SAXParser  parser = new SAXParser();
        // The handler is reset before parsing so that the error flag, message and items from the
        // previous response do not carry over.
        mResponseHandler.clear();
        parser.setDocumentHandler(mResponseHandler);
        // External entities resolve to empty content, so nothing outside the response text is
        // read.
        parser.setEntityResolver(mResponseHandler);
        parser.setDTDHandler(mResponseHandler);
        // The handler turns recoverable and fatal parse errors into SAXException, and search()
        // passes it to the caller.
        parser.setErrorHandler(mResponseHandler);
        // getBytes() encodes with the platform default charset.
        parser.parse(new ByteArrayInputStream(responseXML.getBytes()));
    }

    ////////////////////////////////////////////////////////////////////////////
    /**
     * Reads the value of the given profile option through fnd_profile.
     */
    private static String getProfileOptionValue(Connection conn, String profileName)
            throws SQLException {

        String retVal = null;
        // Anonymous PL/SQL block: :1 receives the profile value and :2 passes the profile name.
        String plsqlStmt = "begin :1 := fnd_profile.value(:2); end;";
        OracleCallableStatement cstmt = null;
        try {
            cstmt = (OracleCallableStatement) conn.prepareCall(plsqlStmt);

            // The OUT VARCHAR is registered with scale 0 and a maximum length of 240.
            cstmt.registerOutParameter( 1, Types.VARCHAR, 0, 240);
            cstmt.setString(2, profileName);

            cstmt.execute();

            retVal = cstmt.getString(1);
            // An unset profile comes back as SQL NULL and is returned as Java null.
            if( cstmt.wasNull() ) retVal = null;
        }
        catch (SQLException sqlExcep) {
            Logger.println(sqlExcep, 3);
            // The original error is logged, then rethrown with the profile name added to the
            // message.
            throw new SQLException("Error getting value for profile " + profileName +
                    " :" + sqlExcep.getMessage());
        }
        finally {
            try {
                // Errors from close are ignored so they cannot replace the result or the exception
                // already being thrown.
                cstmt.close();
            }
            catch (Exception e) {}
        }

        return retVal;
    }

    ////////////////////////////////////////////////////////////////////////////
    private String constructSearchURL() throws IOException {

        StringBuffer sbuf = new StringBuffer();

        if (mBaseUrl.endsWith("?")) {
            sbuf = new StringBuffer(mBaseUrl);
        }
        else {
            sbuf = new StringBuffer(mBaseUrl + "?");
        }

        // Now append all the parameters set by the user
        int paramsSet = 0;
        Set paramSet = mSearchParameters.entrySet();
        Iterator iter = paramSet.iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            // Entries with a null key or value are left out, and they do not count toward the "&"
            // separator.
            if (key == null || val == null) {
                continue;
            }

            if (paramsSet > 0) {
                sbuf.append("&");
            }

            // Keys and values are URL encoded as UTF-8, so spaces, "&" and "=" in them stay part of
            // the one parameter.
            sbuf.append(URLEncoder.encode(key.toString(), "UTF-8")).append("=")
                .append(URLEncoder.encode(val.toString(), "UTF-8"));
            paramsSet ++;
        }

        return sbuf.toString();
    }


    ////////////////////////////////////////////////////////////////////////////
    public static void main(String[] args) {

        try {
            // Manual harness: two cases that differ only in base URL, each with its own catch so a
            // failure does not stop the next.
            Connection appsConn = appsConnection();
            KnowledgeSearchWrapper prompt = new KnowledgeSearchWrapper("sysadmin", 0, appsConn);

            // Try for test case 'i'
            for (int i = 0; i < 2; i ++) {
                try {
                    Logger.systemOutPrintln("\nTest-Case : " + i);
                    switch (i) {

                        case 0  :
                            // The private field is set directly, overriding the profile value read
                            // in the constructor.
                            prompt.mBaseUrl  = "http://kbhost.example:8080/webiv/knowledge.xml";
                            break;

                        default :
                            prompt.mBaseUrl  = "http://kbhost.example:8080/webiv/error.xml";

                    }

                    prompt.setDocId("111");
                    prompt.setErrorCode("ORA-29222");

                    List list = prompt.search();
                    if (!prompt.isError()) {
                        for (int j=0; j < list.size(); j ++) {
                            KnowledgeItem item = (KnowledgeItem)list.get(j);
                            Logger.systemOutPrintln("\nItem " + j + " : " + item.toString());
                        }
                    }
                    else {
                        Logger.systemOutPrintln("Error : " + prompt.getErrorMessage());
                    }
                }
                catch (Exception e) {
                }
            } // End for cases
        }
        catch (Exception ex) {
        }

    }


    /**
     * Any failure is swallowed, so this returns null when no connection can be made.
     */
    private static Connection appsConnection() {

        Connection apps = null;

         try {
             String host     = "dbhost.example";
             String port     = "2222";
             String sid      = "oam1159";
             String user     = "apps";
             String password = "<password>";
             String thinURL  = "jdbc:oracle:thin:@" + host + ":" + port + ":" + sid;
             Class.forName("oracle.jdbc.OracleDriver");
             DriverManager.registerDriver(new oracle.jdbc.OracleDriver());
            apps = DriverManager.getConnection(thinURL, user, password);
         }
         catch (java.lang.Exception ex) {
         }

        return apps;
    }


} // End class KnowledgeSearchWrapper
