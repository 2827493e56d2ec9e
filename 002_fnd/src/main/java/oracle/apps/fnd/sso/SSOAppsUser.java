/*
 * Builds a per-request model of one single sign-on identity and finds the Applications (fnd_user)
 * accounts tied to it. The constructors fill the SSO name, GUID, language and requested URL from
 * one of four sources: mod_osso request headers, a urlc token decoded through the enabler package,
 * session attributes, or plain name and GUID arguments. getAppsUsers then queries fnd_user by GUID
 * and by name, sorts each row into valid, expired or pending, and caches the arrays behind the
 * loaded flag that the getters test. The linking methods write the GUID onto an FND user through
 * PL/SQL blocks and clear that flag so the next read reloads. Most methods borrow the thread's
 * apps context and release it only when they obtained it themselves.
 */
package oracle.apps.fnd.sso;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.i18n.util.SSOMapper;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.security.UserPwd;
import oracle.jdbc.OracleCallableStatement;

/**
 * This class is used to model a representation of a single OracleApplications user
 * linked to an Oracle SSO user.  It is meant to be a "source of information" about
 * the remote user.
 * @see SSOUtil
 **/
public class SSOAppsUser
{


  // Class version string
  public static final String  RCS_ID = "$Header: SSOAppsUser.java 120.40.12020000.6 2013/09/26 18:55:04 devuser ship $";
  /**
   * Evaluated once during class initialisation, so the version string is registered with
   * VersionInfo before any instance is built.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");

    /**
     * The same mapper instance held by Authenticator; only the urlc constructor reads it, to turn
     * the HTTP-style locale carried in the token into an Applications language code.
     */
    private static SSOMapper lmap= Authenticator.lmap;
    //request header names set by mod_osso
    static public final String USER_GUID_HDRNAME="OSSO-USER-GUID";
    static public final String USER_DN_HDRNAME="OSSO-USER-DN";      
    static public final String SUBSCRIBER_HDRNAME="OSSO-SUBSCRIBER";
    static public final String SUBSCRIBER_DN_HDRNAME="OSSO-SUBSCRIBER-DN";
    static public final String SUBSCRIBER_GUID_HDRNAME="OSSO-SUBSCRIBER-GUID";
    /**
     * Copied from Utils.release12 at class load; getSSOUsername and the mod_osso constructor throw
     * IllegalAccessError when it is false.
     */
    static public final boolean use_mod_osso=Utils.release12;

    /**
     * Set by every constructor and bound, as given and upper-cased, into the fnd_user query;
     * getAppsUsers calls methods on it, so it must be non-null before the accounts are loaded.
     */
    private String mSSOUserName=null;
    /**
     * Bound through hextoraw in the fnd_user query and compared with equals against each
     * name-matching row's GUID to decide whether that row is skipped.
     */
    private String mGuid=null;
    /**
     * Applications language code; each constructor chooses it differently and it may stay null
     * when neither the request nor the ICX_LANGUAGE profile supplies one.
     */
    private String mLang;
    private String mRequestUrl;
    /**
     * Set only by the two URL processors, to true when the requested URL carries _peerAuth=true;
     * otherwise it keeps the default false.
     */
    private boolean mPeerAuth;
    /**
     * Filled only by the urlc constructor; the other constructors leave it null, and
     * processRequestUrl checks for that before reading the requested URL.
     */
    private enabler.SSOUserInfo mSSOUserInfo;
    /**
     * Raw header text kept as received; getTimeStamp parses it on each call.
     */
    private String mTimestamp;
    /**
     * Tested by the lazy getters; getAppsUsers sets it true only after the whole result set has
     * been read, and linkUser and Handle_Autolink set it false so the next getter reloads.
     */
    private boolean loaded = false;
    /**
     * Rows from the last load minus skipped rows; a row is skipped when its name matches the SSO
     * name but its GUID differs from mGuid.
     */
    private AppsUser mAppsUsers[];
    /**
     * mAllAppsUsers holds every fetched row, skipped ones included; the three status arrays hold
     * only non-skipped rows, using the same per-row copies as mAllAppsUsers rather than the
     * objects in mAppsUsers.
     */
    private AppsUser mExpiredAppsUsers[], mPendingAppsUsers[], mValidAppsUsers[], mAllAppsUsers[];
    /**
     * Set inside getAppsUsers to the row whose user_name equals the SSO name ignoring case (the
     * last such row when several match); Handle_Autolink and getPreference read it.
     */
    private AppsUser mFNDUser=null;
    /**
     * Map that doLinkUser reads for its USER_ID and USER_NAME binds.
     */
    private HashMap candidate = null;
    private String  mCanAutolink=null;

    /**
     * @return a GUID set by mod_osso.
     */
    static public String getGuid(HttpServletRequest request)
    {
        // Returns null when the header is absent, which getSSOUsername treats as "no mod_osso
        // identity".
        return  request.getHeader(USER_GUID_HDRNAME);
    }
    /**
     * @return a unique SSO username set by mod_osso.
     */
    static public String  getSSOUsername(HttpServletRequest request)
    {
        // Refuses to run when release12 is off, before the request is touched.
        if (!use_mod_osso)
            throw new IllegalAccessError("invalid release for this call " );  
        // The container's remote user is trusted only when the GUID header is also present; with
        // no GUID header the result is null even if getRemoteUser has a value.
        return (getGuid(request)!=null)?request.getRemoteUser():null;
    }
    /**
     * @return the time stamp of the mod_osso based session
     */
    public long getTimeStamp()
    {
        // A null or non-numeric header makes parseLong throw, and the catch turns that into 0; for
        // example "1380200000" gives 1380200000 while a missing header gives 0.
        try{
          return Long.parseLong(mTimestamp);
        } catch(Exception x)
        {
            return 0;
        }
    }
    
    /**
    * Creates an SSOAppsUser modelled from a mod_osso based request.
    **/
    public SSOAppsUser(String authType, HttpServletRequest request)
        throws AuthenticationException
    {
        // Checked before the apps context is obtained, so a wrong release never acquires a context
        // that would need releasing.
        if (!use_mod_osso)
            throw new IllegalAccessError("invalid release for this call " );
        final String METHOD_NAME=" oracle.apps.fnd.sso.SSOAppsUser.<init)(String,HttpServletRequest)";
        // Remembered so that the finally block releases the context only if this constructor
        // caused it to be created.
        boolean contextAlreadySet = Utils.isAppsContextAvailable();
        WebAppsContext appsContext = Utils.getAppsContext();
        //we need a request that can getHeader and getRemoteUser
        request= SecureHttpRequest.check(request, appsContext);
        
        try{
            // Any authType other than exactly "mod_osso", null included, fails with message code
            // FND-9920; the finally block still releases the context.
            if (!"mod_osso".equals(authType))
                throw new AuthenticationException("FND-9920");
            
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
           	  Utils.writeToLog(METHOD_NAME," creating SSOAppsUser from mod_osso request ",appsContext);  
   
            // The GUID is read first; getSSOUsername reads the same header again, so a missing
            // GUID header leaves both mGuid and mSSOUserName null.
            mGuid=getGuid(request);			
			mSSOUserName = getSSOUsername(request);
            
			// Taken from the requestUrl parameter; processModOSSORequestUrl may then overwrite it
			// with the URL stripped of the peer-auth marker.
			mRequestUrl = request.getParameter("requestUrl");
			mTimestamp = request.getHeader("Osso-Cookie-Timestamp");
			processModOSSORequestUrl(mRequestUrl);                              
		    // Language comes from Accept-Language first; only when that yields null is the
		    // ICX_LANGUAGE profile consulted, and if that profile is also unset mLang stays null.
		    mLang= Utils.getPreferedLang(request.getHeader("Accept-Language"),appsContext,false);
			if(mLang == null)
            {
                  String s=appsContext.getProfileStore().getProfile("ICX_LANGUAGE");
                  if(s != null)
                     mLang = appsContext.getLangCode(s);
            }
			
            // Tell us what you got....
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
           	   ((AppsLog)appsContext.getLog()).write(
           	                  SSOAppsUser.class.getName(),
           	                  "got SSOUserInfo from mod_osso : mSSOUserName: "+mSSOUserName+" mGuid: "+mGuid+
                              " mLocal: NULL "+" mLang: "+mLang+" mTimestamp: "+mTimestamp,AppsLog.STATEMENT);
        } finally{
            // Releases only a context obtained by this constructor, so a caller that already held
            // one keeps it after this constructor returns or throws.
            if (!contextAlreadySet)
			    Utils.releaseAppsContext();
        }
      }
    
    /**
     * Creates an SSOAppsUser modelled from a Portal Provider request.
     **/
    public SSOAppsUser(String mSSOUserName, String mGuid)
    {
        // Gated on Utils.release12 directly rather than on use_mod_osso; both hold the same value.
        if (!Utils.release12)
            throw new IllegalAccessError("invalid release for this call " );
        final String METHOD_NAME=" oracle.apps.fnd.sso.SSOAppsUser.<init>(String,String)";
        WebAppsContext appsContext =null;
        boolean isAppsContextAvailable = false;
        // Both branches obtain the context the same way; the flag only records whether one already
        // existed so the finally block can release just what this constructor created.
        if (Utils.isAppsContextAvailable()) {
            appsContext = Utils.getAppsContext();
            isAppsContextAvailable = true;
        } else {
            appsContext = Utils.getAppsContext();
        }
        try {
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
           	  Utils.writeToLog(METHOD_NAME," BEGIN creating SSOAppsUser from Portal provider ",appsContext);
	  
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
           	  Utils.writeToLog(METHOD_NAME," username="+mSSOUserName+" guid="+mGuid,appsContext);
	    
            // The parameters shadow the fields, so this. is needed to store them; without it the
            // assignments would write back to the parameters and leave the fields null.
            this.mSSOUserName=mSSOUserName;
            this.mGuid=mGuid;
            // No request exists on this path, so there is no requested URL or enabler info;
            // mPeerAuth stays false.
            mRequestUrl =null;
            mSSOUserInfo=null;
	    
            // Uses the base installed language rather than any browser preference, since no
            // request headers are available here.
            mLang= Utils.getBaseInstalledLangCode();
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
           	  Utils.writeToLog(METHOD_NAME," mLang="+mLang,appsContext);
	  
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
           	  Utils.writeToLog(METHOD_NAME," END ",appsContext);
        } finally{
            if (!isAppsContextAvailable)
                Utils.releaseAppsContext();
        }
    }

/**
 * Models an SSO user and the linked AppsUsers based on a given HttpServletRequest.
 *
 * @param     request   the HttpServletRequest which should contain either urlc parameter, or general context information as session attributes.
 *
 * @exception enabler.SSOTokenExpiredException is thrown if the urlc token has expired.
 * @exception AuthenticationException is thrown if the request does not contain a valid authentication token
 *            and no valid session holds the authenticated user.
 */
    public SSOAppsUser(HttpServletRequest request)
        throws enabler.SSOTokenExpiredException, AuthenticationException
    {
       final String METHOD_NAME="oracle.apps.fnd.sso.SSOAppsUser.SSOAppsUser(HttpServletRequest)";    
       // Captured before any work so the finally block releases the context only if this
       // constructor created it.
       boolean contextAlreadySet = Utils.isAppsContextAvailable();
       WebAppsContext appsContext = Utils.getAppsContext();
       
         AppsLog log = Utils.getLog(appsContext);
       boolean procEnabled = log.isEnabled(METHOD_NAME,AppsLog.PROCEDURE);
       boolean statementEnabled = log.isEnabled(METHOD_NAME,AppsLog.STATEMENT);
       boolean exceptionEnabled = log.isEnabled(METHOD_NAME,AppsLog.EXCEPTION);
       
       if (procEnabled)
         log.write(METHOD_NAME,"BEGIN",AppsLog.PROCEDURE);
      try{

        String mUrlCookie;
        // Only the first urlc value is used; a request without that parameter falls through to the
        // session-attribute branch below.
        if (request.getParameterValues("urlc")!=null && (mUrlCookie = request.getParameterValues("urlc")[0])!=null){
                try {
                        // The client address is converted to an InetAddress for the enabler to
                        // check the token against; a remote address that cannot be resolved
                        // surfaces as UnknownHostException and becomes an AuthenticationException
                        // below.
                        mSSOUserInfo = getSSOUserInfo(mUrlCookie, InetAddress.getByName(request.getRemoteAddr()));
                        // Must run after mSSOUserInfo is assigned, because processRequestUrl reads
                        // the requested URL from it and does nothing when it is null.
                        processRequestUrl(appsContext,request);                      
       
                        // Read through reflection by the private helper, which returns null
                        // instead of throwing when the method is missing or fails.
                        mGuid=getUserGuid(mSSOUserInfo);
                        mSSOUserName=mSSOUserInfo.getSSOUserName();
                        // SSO will return the language in HTTP face as. While the apps native language expects it in ORCL face.
                        // For example SSO will return it as en-US, while the Apps expects it as US.
                        mLang=lmap.getOracleLangFromHttp(getLocale(mSSOUserInfo)).toUpperCase();
                        // Falls back to the ICX_LANGUAGE profile when the mapped code is not an
                        // installed language; if that profile is unset mLang keeps the unconfirmed
                        // value.
                        if (mLang == null || ! SessionMgr.isInstalledLanguage(mLang, appsContext)) {
                              // if we can't get or confirm an installed language then we should 
                              //  use the profile value 
                              String s=appsContext.getProfileStore().getProfile("ICX_LANGUAGE");
                              if(s != null)
                                 mLang = appsContext.getLangCode(s);
                        }
                        if (statementEnabled)
                                 log.write(METHOD_NAME,"got SSOUserInfo: mSSOUserName: "+mSSOUserName+" mGuid: "+mGuid+
                                      " mLocal: "+getLocale( mSSOUserInfo)+" mLang: "+mLang,AppsLog.STATEMENT);
      
                } catch(enabler.SSOTokenExpiredException x){
                        if (exceptionEnabled)
                                log.write(METHOD_NAME,"SSOTokenExpiredException occurred: "+Utils.getExceptionStackTrace(x),AppsLog.EXCEPTION);
                        // A fresh expired-token exception is thrown rather than wrapping, so
                        // callers can tell expiry apart from every other enabler failure, which
                        // becomes an AuthenticationException.
                        throw new enabler.SSOTokenExpiredException();                  
                } catch(enabler.SSOEnablerException x) {
                        if (exceptionEnabled)
                                log.write(METHOD_NAME,"SSOEnablerException occurred: "+Utils.getExceptionStackTrace(x),AppsLog.EXCEPTION);                        
                        // Other enabler failures keep only their message text when converted to
                        // AuthenticationException.
                        throw new AuthenticationException(x.getMessage());   
                } catch(UnknownHostException x) {
                        if (exceptionEnabled)
                                log.write(METHOD_NAME,"UnknownHostException occurred: "+Utils.getExceptionStackTrace(x),AppsLog.EXCEPTION);     
                        throw new AuthenticationException(x.getMessage());       
                }
        } else {
          // Without a urlc token the identity must come from an existing valid session;
          // appsContext is replaced by that session's context, while the release in finally still
          // depends on the flag captured for the original context.
          appsContext = SessionMgr.getValidAppsContext(request);
          if (appsContext == null)
            throw new AuthenticationException("FND-9920");
          if (statementEnabled)
            log.write(METHOD_NAME,"urlc token unavailable getting from session attributes ",AppsLog.STATEMENT);      
          // Both attributes are expected to have been stored on the session by an earlier sign-on;
          // the next check rejects the request if either is missing.
          mGuid = appsContext.getSessionAttribute("authUserGuid");
          mSSOUserName = appsContext.getSessionAttribute("authUser");
          if (statementEnabled)
            log.write(METHOD_NAME,"mGuid: "+mGuid+" mSSOUserName: "+mSSOUserName,AppsLog.STATEMENT);    
          // Requires both values; a session holding only one of them fails with FND-9920 just like
          // a missing session.
          if (mGuid==null||mSSOUserName==null){
            if (statementEnabled)
              log.write(METHOD_NAME,"Raising exception ",AppsLog.STATEMENT);    
            throw new AuthenticationException("FND-9920");
          }
        }
       } finally{
         if (procEnabled)
            log.write(METHOD_NAME,"END",AppsLog.PROCEDURE);
         // Releases only when this constructor obtained the context, even though the local
         // variable may now point at the session's context.
         if (!contextAlreadySet)
           Utils.releaseAppsContext();
      }
    }

    /**
        Return an array of AppsUser that are expired.
    */
    public AppsUser[] getExpiredAppsUsers(){
        // Before the first load these arrays are null, so each getter runs getAppsUsers once;
        // later calls return the cached array until loaded is cleared.
        if (!loaded)
          getAppsUsers();
        return mExpiredAppsUsers;
    }

    /**
        Return an array of AppsUser that are linked.
    */
    public AppsUser[] getLinkedAppsUsers()
    {
        // Returns mAllAppsUsers, which also contains rows skipped from the status arrays, so it
        // can be longer than valid, expired and pending together.
        if (!loaded)
            getAppsUsers();
        return mAllAppsUsers;
    }

    /**
        Return an array of AppsUser that are pending.
    */
    public AppsUser[] getPendingAppsUsers()
    {
        if (!loaded)
          getAppsUsers();
        return mPendingAppsUsers;
    }

    /**
        Return an array of AppsUser that are valid.
    */
    public AppsUser[] getValidAppsUsers()
    {
        if (!loaded)
          getAppsUsers();
        return mValidAppsUsers;
    }

    /**
        Reload AppUser information from the database
    */
    public void reloadAppsUsers()
    {
        // Clears the flag first so getAppsUsers runs its query and replaces every cached array.
        loaded = false;
        getAppsUsers();
    }

    /**
    * A SSO user may have 0, 1 or more linked accounts on the Applications. These accounts
    * can be VALID, EXPIRED or PENDING, or a combination of the preceding.  
    * The accounts are looked up by the guid and the name of the SSO user.
    */
    public AppsUser[] getAppsUsers(){
        
        // Each call re-queries the database; the getters avoid repeat queries by checking loaded
        // before calling this method.
        final String METHOD_NAME="oracle.apps.fnd.sso.SSOAppsUser.getAppsUser()";
        boolean contextAlreadySet = Utils.isAppsContextAvailable();
        WebAppsContext appsContext = Utils.getAppsContext();
      
        boolean procEnabled;
        boolean statementEnabled;
        boolean exceptionEnabled;
        
        AppsLog log = Utils.getLog(appsContext);
        statementEnabled=log.isEnabled(METHOD_NAME,AppsLog.STATEMENT);
	   procEnabled=log.isEnabled(METHOD_NAME,AppsLog.PROCEDURE);
	   exceptionEnabled= log.isEnabled(METHOD_NAME,AppsLog.EXCEPTION);
	   
        if (procEnabled)
           log.write(METHOD_NAME,"BEGIN",AppsLog.PROCEDURE);
        // The flag is cleared before the query, so a failure part-way leaves it false and the next
        // getter tries again.
        loaded = false;

        try{
            if (!loaded) {
                Connection dbConnection = null;
                PreparedStatement fndUserStmt = null;
                Vector appsUsers = new Vector();
                Vector validUsers = new Vector();
                Vector expiredUsers = new Vector();
                Vector pendingUsers = new Vector();
                Vector allUsers = new Vector();
                ResultSet fndUserRS = null;
                StringBuffer fndUserSql = new StringBuffer(128);
                // Column 6 is Y when sysdate is on or after start_date: the difference minus its
                // absolute value is 0 exactly when it is not negative, so a start of yesterday
                // gives 1-1=0 (Y) and a start of tomorrow gives -1-1=-2 (N).
                fndUserSql.append("select encrypted_user_password, user_id, user_name, start_date, end_date, ");
                fndUserSql.append("decode((sysdate - start_date) - abs(sysdate - start_date), 0, 'Y', 'N'), ");
                // Column 7 uses the same trick for end_date >= sysdate; a null end_date makes the
                // arithmetic null and decode returns N, which is why the status check tests
                // end_date for null separately.
                fndUserSql.append("decode((end_date - sysdate) - abs(end_date - sysdate), 0, 'Y', 'N'), ");
		    // Columns 8 and 9 are Y only when the date equals the date produced by
		    // to_date('1','j'); together they mark the pending state checked below.
		    fndUserSql.append("decode(start_date, to_date('1', 'j'), 'Y', 'N'), ");
                fndUserSql.append("decode(end_date, to_date('1', 'j'), 'Y', 'N'), user_guid");
                fndUserSql.append("  from fnd_user");
                // A row matching more than one predicate is still returned once, since the
                // conditions are joined with or in a single where clause.
                fndUserSql.append(" where user_guid = hextoraw(:1) or user_name=:2 or user_name=:3");

                try{
                    if (statementEnabled)
       	    	        log.write(METHOD_NAME,"Executing Query: "+fndUserSql.toString(),AppsLog.STATEMENT);

                    dbConnection = Utils.getConnection(appsContext);
                    fndUserStmt = dbConnection.prepareStatement(fndUserSql.toString());                    
                    // hextoraw expects a hex string; a null mGuid simply matches no row by GUID,
                    // leaving only the name matches.
                    fndUserStmt.setString(1, mGuid);
                    fndUserStmt.setString(2, mSSOUserName);
                    //user names may also be stored in upper case
		    fndUserStmt.setString(3, mSSOUserName.toUpperCase());
                    fndUserRS = fndUserStmt.executeQuery();
                    while (fndUserRS.next()) {
                        boolean skip = false;

		          // Two objects are built per row: user goes into mAppsUsers, while acctOrUser
		          // goes into mAllAppsUsers and the status arrays; both receive the same status
		          // below.
		          AppsUser user = new AppsUser();
		          user.setGuid(fndUserRS.getString(10));
		          user.setEncryptedPassword(fndUserRS.getString(1));
		          user.setId(fndUserRS.getBigDecimal(2));
		          user.setName(fndUserRS.getString(3));
		          user.setStartDate(fndUserRS.getDate(4));
	                  user.setEndDate(fndUserRS.getDate(5));
         		  // A case-insensitive name match marks the FND user; it is skipped when its GUID
         		  // differs from mGuid, so a row with a null GUID (mGuid.equals(null) is false) is
         		  // remembered but kept out of mAppsUsers and the status arrays.
         		  if(mSSOUserName.equalsIgnoreCase(user.getName())){
         		    //found the FND user represented by mSSOUserName
           		    mFNDUser = user;
                            skip = !mGuid.equals(user.getGuid());
		          }
		          AppsUser acctOrUser = new AppsUser();
		          acctOrUser.setGuid(fndUserRS.getString(10));
                          acctOrUser.setEncryptedPassword(fndUserRS.getString(1));
                          acctOrUser.setId(fndUserRS.getBigDecimal(2));
                          acctOrUser.setName(fndUserRS.getString(3));
                          acctOrUser.setStartDate(fndUserRS.getDate(4));
                          acctOrUser.setEndDate(fndUserRS.getDate(5));

                          // status: 0 = valid, 1 = expired, 2 = pending
                          int status;

                          String unstarted = fndUserRS.getString(8);
                          String unended = fndUserRS.getString(9);
                          // Pending (2) wins when both sentinel columns are Y; otherwise valid (0)
                          // needs a start on or before now and either no end date or an end on or
                          // after now; anything else is expired (1). A start last week with no end
                          // gives 0, a start tomorrow gives 1.
                          if (unstarted != null && unstarted.equals("Y") && unended != null && unended.equals("Y"))
                            status = 2;
                          else if (fndUserRS.getString(6).equals("Y") && (fndUserRS.getDate(5) == null || fndUserRS.getString(7).equals("Y")))
                            status = 0;
                          else
                            status = 1;

                          // Add calculated status to user object... and acct or user object
                          user.setStatus(status);
                          acctOrUser.setStatus(status);

                          // Every row is added here, before the skip test, which is what makes
                          // mAllAppsUsers a superset of the status arrays.
                          allUsers.addElement(acctOrUser);
                          if(!skip){
                            switch (status) {
                              case 0:
                                validUsers.addElement(acctOrUser);
                                break;
                              case 1:
                                expiredUsers.addElement(acctOrUser);
                                break;
                              case 2:
                                pendingUsers.addElement(acctOrUser);
                                break;
                            } //end switch
                          }
                          if (!skip) {
                            appsUsers.addElement(user);
                          }
                          if (statementEnabled)
                            log.write(METHOD_NAME,"Guid: "+mGuid+" Name: "+user.getName(),AppsLog.STATEMENT);
                    } // end while
                    // Set only after the loop completes, so a SQLException leaves loaded false and
                    // the previous arrays untouched.
                    loaded = true;
                } catch (SQLException e) {
                     // If we fail to grab the user information it is a serious error
                     if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.EXCEPTION))
                     	Utils.writeToLog(METHOD_NAME,"getAppsUsers failed for Guid: "+mGuid+" "+Utils.getExceptionStackTrace(e),appsContext,AppsLog.EXCEPTION);
                     // The SQLException is rethrown unchecked with its message only; the stack
                     // trace survives only in the log.
                     throw new RuntimeException(e.getMessage());
                } finally {
                     // Closes the statement and result set; the connection from
                     // Utils.getConnection is left open.
                     if (fndUserStmt != null) {
                           try {fndUserStmt.close();} catch (Exception e) {}
                     }
                     if (fndUserRS != null) {
                           try {fndUserRS.close();} catch (Exception e) {}
                     }
                }
                //now populate the "result" arrays
                AppsUser[] appsUserArray = new AppsUser[appsUsers.size()];
                for (int i=0; i<appsUserArray.length;i++) {
                    if (statementEnabled)
                        log.write(METHOD_NAME,"adding users to appsUsers",AppsLog.STATEMENT);
                    appsUserArray[i] = (AppsUser) appsUsers.elementAt(i);
                }

                AppsUser[] expiredUsersArr = new AppsUser[expiredUsers.size()];
                for(int i=0;i<expiredUsersArr.length;i++){
                    if (statementEnabled)
                        log.write(METHOD_NAME,"adding users to expiredUsers",AppsLog.STATEMENT);
                    expiredUsersArr[i] = (AppsUser) expiredUsers.elementAt(i);
                }

                AppsUser[] pendingUsersArr = new AppsUser[pendingUsers.size()];
                for(int i=0;i<pendingUsersArr.length;i++){
                    if (statementEnabled)
                        log.write(METHOD_NAME,"adding users to pendingUsers",AppsLog.STATEMENT);
                    pendingUsersArr[i] = (AppsUser) pendingUsers.elementAt(i);
                }

                AppsUser[] validUsersArr = new AppsUser[validUsers.size()];
                for(int i=0;i<validUsersArr.length;i++){
                    if (statementEnabled)
                        log.write(METHOD_NAME,"adding users to validUsers",AppsLog.STATEMENT);
                    validUsersArr[i] = (AppsUser) validUsers.elementAt(i);
                }

                //set the global arrays
                mAppsUsers = appsUserArray;
                mExpiredAppsUsers = expiredUsersArr;
                mPendingAppsUsers = pendingUsersArr;
                mValidAppsUsers   = validUsersArr;
                // All five fields are assigned together after the query, so callers never see
                // arrays from two different loads mixed.
                mAllAppsUsers     = (AppsUser[]) allUsers.toArray(new AppsUser[allUsers.size()]);

            } else {
                if (statementEnabled)
                   log.write(METHOD_NAME,"already Set",AppsLog.STATEMENT);
            }
            if (procEnabled)
            {
	   		  log.write(METHOD_NAME,"END: appsUserArray.length = "+mAppsUsers.length,AppsLog.PROCEDURE);
            }
            // The returned array excludes skipped rows, so its length is what
            // isLinked(WebAppsContext) tests.
            return mAppsUsers;
        } catch ( Throwable e) {
	      if (exceptionEnabled)
              log.write(METHOD_NAME,e,AppsLog.EXCEPTION);
           throw (RuntimeException)e;
        } finally {
          if (!contextAlreadySet)
            Utils.releaseAppsContext();
        }
    }

    /**
     * gets AppsUser given the AppsUserName. Note this method will
     * look for a VALID user account, not an expired, pending or locked.
     * <p>
     * @param  appsUserName
     *          FND user name
     */
    protected  AppsUser getAppsUserByName(String appsUserName)
    {

        // getValidAppsUsers is called before the try block; the search is case-sensitive, returns
        // the first match, and returns null for a null name or when nothing matches.
        final String METHOD_NAME="oracle.apps.fnd.sso.SSOAppsUser.getAppsUserByName()";
        boolean contextAlreadySet = Utils.isAppsContextAvailable();
        WebAppsContext appsContext = Utils.getAppsContext();
        AppsUser user = null;
        AppsUser[] users = getValidAppsUsers();
        try{
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
            {
               	Utils.writeToLog(METHOD_NAME,"BEGIN",appsContext,AppsLog.PROCEDURE);
            }
            for (int i=0;appsUserName!=null&&i<users.length;i++){
                if(appsUserName.equals(users[i].getName())){
                    user=users[i];
                    break;
                }
            }
        } finally{
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
                Utils.writeToLog(METHOD_NAME,"END: return: "+user,appsContext,AppsLog.PROCEDURE);
            if (!contextAlreadySet)
                Utils.releaseAppsContext();
        }
        return user;
   }

   /**
    * Returns the default valid AppsUser of the Oracle SSO user: the only valid one,
    * or the one marked as default. Returns null if there is none.
    */
    public AppsUser getDefaultAppsUser() {
        // A single valid account becomes the default; the loop then lets any account
        // SSOCommon.isDefaultUser marks override it, the last marked one winning. Valid [A] gives
        // A, [A,B] with B marked gives B, [A,B] with none marked gives null.
        final String METHOD_NAME="oracle.apps.fnd.sso.SSOAppsUser.getDefaultAppsUser()";
        boolean contextAlreadySet = Utils.isAppsContextAvailable();
        WebAppsContext appsContext = Utils.getAppsContext();
        try{
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
            {
               	Utils.writeToLog(METHOD_NAME,"BEGIN",appsContext,AppsLog.PROCEDURE);
            }
            AppsUser aDefaultUser = null;
            AppsUser[] users = getValidAppsUsers();
            if(users.length == 1)
                aDefaultUser = users[0];
            for(int i=0;i<users.length;i++){
                if (SSOCommon.isDefaultUser(users[i].getName())) aDefaultUser=users[i];
             }
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
            {
                Utils.writeToLog(METHOD_NAME,"END: return: "+aDefaultUser,appsContext,AppsLog.PROCEDURE);
            }
            return aDefaultUser;
        } finally {
            if (!contextAlreadySet)
                Utils.releaseAppsContext();
        }
     }

    /**
     * Binds :1 as the user name, upper-cased inside the block, and :2 as the profile name. A
     * missing user leaves id and guid null via NO_DATA_FOUND and skips the user-level lookup; the
     * site value is always read, and value falls back to it when no user-level value is defined.
     * Results return through :3 to :6.
     */
    static private String loaderSQL =
        "     Declare\n"+
        "     userName FND_USER.USER_NAME%type := upper(:1);\n"+
        "     id FND_USER.USER_ID%type := null;\n"+
        "     guid varchar2(100):=null;\n"+
        "     profile varchar2(200) := :2 ;\n"+
        "     value varchar2(200):= null;\n"+
        "     site_value varchar2(200) := null;\n"+
        "     defined boolean := false;\n"+
        "     site_defined boolean := false;\n"+
        "     BEGIN\n" +
        "          BEGIN\n" +
        "              select USER_ID,rawtohex(USER_GUID) into id,guid from FND_USER where user_name=userName;\n"+
        "              EXCEPTION WHEN NO_DATA_FOUND THEN\n"+
        "                   null;\n"+
        "          END;\n" +
        "          if (id is not null) then\n" +
        "                  FND_PROFILE.GET_SPECIFIC(profile,id,-1,-1,value, defined, -1, -1);\n"+
        "          end if;\n" +
        "          FND_PROFILE.GET_SPECIFIC(profile,-1,-1,-1,site_value, site_defined, -1, -1);\n" +
        "          if (not defined ) then\n"+
        "            value := site_value;\n"+
        "         end if;\n" +
        "         :3 := id;\n" +
        "         :4 := guid;\n" +
        "         :5 := value;\n" +
        "         :6 := site_value;\n"+
        "     END;"
        ;
/**
*
   return :
    name,
    id,
    guid,
    value of the profile (site or user) value,
    site value of the profile,
*/

    private HashMap loadLinkcandidate(WebAppsContext appsContext, String username){
        // Returns a new map on each call, keyed USER_NAME, USER_ID, USER_GUID,
        // APPS_SSO_LOCAL_LOGIN and SITE_APPS_SSO_LOCAL_LOGIN; USER_NAME holds the name as passed,
        // not upper-cased. SQL errors become RuntimeException.
        final String METHOD_NAME="oracle.apps.fnd.sso.SSOAppsUser.loadLinkcandidate";
        AppsLog log=Utils.getLog(appsContext);
        final boolean statementEnabled = log.isEnabled(METHOD_NAME,AppsLog.STATEMENT);
        final boolean procEnabled = log.isEnabled(METHOD_NAME,AppsLog.PROCEDURE);
        final boolean exceptionEnabled = log.isEnabled(METHOD_NAME,AppsLog.EXCEPTION);
        if (procEnabled) {
           log.write(METHOD_NAME,"BEGIN",AppsLog.PROCEDURE);
        }
        Connection dbConnection = null;
        CallableStatement stmt = null;
        HashMap candidate=new HashMap();
        try{
            dbConnection = Utils.getConnection(appsContext);
            stmt = dbConnection.prepareCall(loaderSQL);


            stmt.setString(1,username);
            stmt.setString(2,"APPS_SSO_LOCAL_LOGIN");

            // All four outputs are registered as VARCHAR, so the numeric user id comes back as a
            // string and an unknown user yields null USER_ID and USER_GUID.
            stmt.registerOutParameter(3, Types.VARCHAR);
            stmt.registerOutParameter(4,Types.VARCHAR);
            stmt.registerOutParameter(5,Types.VARCHAR);
            stmt.registerOutParameter(6,Types.VARCHAR);
            stmt.execute();


            candidate.put("USER_NAME",username);
            candidate.put("USER_ID",stmt.getString(3));
            candidate.put("USER_GUID",stmt.getString(4));
            candidate.put("APPS_SSO_LOCAL_LOGIN",stmt.getString(5));
            candidate.put("SITE_APPS_SSO_LOCAL_LOGIN",stmt.getString(6));

            if (statementEnabled){
              log.write(METHOD_NAME,"PROFILE"+"APPS_SSO_LOCAL_LOGIN",AppsLog.STATEMENT);
              String keys[] = (String[]) candidate.keySet().toArray(new String[0]);
               for (int i=0;i<keys.length;i++)
               {
                 log.write(METHOD_NAME,keys[i]+"="+candidate.get(keys[i]),AppsLog.STATEMENT);
               }
            }
        }catch(SQLException e){
            if (exceptionEnabled)
                log.write(METHOD_NAME,e,AppsLog.EXCEPTION);
            throw new RuntimeException(e.toString());
        } finally {
            // Only the statement is closed here; the connection comes from Utils.getConnection and
            // stays open.
            if (stmt!=null)
            try{stmt.close();stmt=null;}catch(Exception e){};
        }
        if (procEnabled) {
            log.write(METHOD_NAME,"END",AppsLog.PROCEDURE);
        }
        return candidate;
    }

    /**
     * Binds :1 to :6 in order: change-mode flag, new mode, wipe-password flag, user id, user name
     * and hex GUID. The user-level APPS_SSO_LOCAL_LOGIN profile is saved only when :1 is Y; the
     * update also sets the password to fnd_web_sec.external_pwd only when :3 is Y. The block
     * commits on its own.
     */
    static private String doLinkSQL= "" +
        "     DECLARE\n" +
        "         changeMode varchar2(1) :=:1;\n" +
        "         newMode varchar2(10) :=:2;\n" +
        "         wipePassword varchar(1):=:3;\n" +
        "         userid integer :=:4;\n" +
        "         username varchar2(100):=:5 ;\n" +
        "         guid varchar2(100) :=:6;\n" +
        "         result boolean;\n" +
        "     BEGIN\n" +
        "       if (changeMode='Y') then\n" +
        "         result := FND_PROFILE.SAVE('APPS_SSO_LOCAL_LOGIN',newMode,'USER',userid);\n" +
        "       end if;\n" +
        "       if (wipePassword='Y') then\n" +
        "         fnd_user_pkg.updateuser(\n" +
        "             x_user_name=>username,\n" +
        "             x_user_guid  => hextoraw(guid),\n" +
        "             x_change_source => null,\n" +
        "             x_owner => null,\n" +
        "             x_unencrypted_password     =>fnd_web_sec.external_pwd);\n" +
        "       else\n" +
        "        fnd_user_pkg.updateuser(\n" +
        "           x_user_name=>username,\n" +
        "           x_user_guid  => hextoraw(guid),\n" +
        "             x_owner => null,\n" +
        "         x_change_source => null);\n" +
        "       end if;\n" +
        "       commit;\n" +
        "     END;";

    /**
     * Follows session id to user_id in icx_sessions, then to user_guid in fnd_user, then to the
     * directory user name; only the inner name lookup turns NO_DATA_FOUND into null, so a missing
     * session or user makes the whole block fail. Outputs are :2 id, :3 GUID, :4 name.
     */
    private static final String getOiDInfo_SQL = ""+
       "declare \n"+
       "    id number;\n"+
       "    guid raw(16);\n"+
       "    uname varchar2(4000);\n"+
       "begin\n"+
       "   select user_id into id from icx_sessions where xsid=:1;\n"+
       "   select user_guid into guid from fnd_user where user_id=id;\n"+
       "  :2 := id ; \n"+
       " :3 := guid; \n" +
       " BEGIN \n"+
       "     uname := fnd_ldap_user.get_username_from_guid(guid); \n"+
       "     EXCEPTION \n"+
       "        WHEN NO_DATA_FOUND THEN\n"+
       "             uname:=null;\n"+
       " END;\n"+
       " :4 := uname;\n"+
       "end;\n";
    /**
     * Binds six values in the order doLinkSQL declares them; the user id and name come from the
     * candidate field, so that map must be set and hold USER_ID and USER_NAME before this runs.
     */
    private void doLinkUser(final WebAppsContext appsContext,
           final boolean changeMode,
           final String newMode,
           final boolean wipePassword,
           final String guid
       ){
        final String METHOD_NAME="oracle.apps.fnd.sso.SSOAppsUser.linkUser";
        AppsLog log=Utils.getLog(appsContext);
        final boolean statementEnabled = log.isEnabled(METHOD_NAME,AppsLog.STATEMENT);
        final boolean procEnabled = log.isEnabled(METHOD_NAME,AppsLog.PROCEDURE);
        final boolean exceptionEnabled = log.isEnabled(METHOD_NAME,AppsLog.EXCEPTION);
        if (procEnabled){
          log.write(METHOD_NAME,"BEGIN",AppsLog.PROCEDURE);
        }

        PreparedStatement stmt=null;
        try{

           stmt = Utils.getConnection(appsContext).prepareStatement(doLinkSQL);

           if (statementEnabled){
                     log.write(METHOD_NAME,":1: changeMode="+((changeMode)?"Y":"N"),AppsLog.STATEMENT);
                     log.write(METHOD_NAME,":2: mode="+newMode,AppsLog.STATEMENT);
                     log.write(METHOD_NAME,":3: wipePassword="+((wipePassword)?"Y":"N"),AppsLog.STATEMENT);
                     log.write(METHOD_NAME,":4: USER_ID="+(String) candidate.get("USER_ID"),AppsLog.STATEMENT);
                     log.write(METHOD_NAME,":5: USER_NAME="+(String) candidate.get("USER_NAME"),AppsLog.STATEMENT);
                     log.write(METHOD_NAME,":6: GUID="+guid,AppsLog.STATEMENT);
           }

           int i = 0;
           // The pre-incremented counter keeps bind positions 1 to 6 aligned with the declaration
           // order in doLinkSQL; reordering these lines would shift every value into the wrong
           // variable.
           stmt.setString(++i,(changeMode)?"Y":"N");
           stmt.setString(++i,newMode);
           stmt.setString(++i,(wipePassword)?"Y":"N");
           stmt.setString(++i,(String)candidate.get("USER_ID"));
           stmt.setString(++i,(String)candidate.get("USER_NAME"));
           stmt.setString(++i,guid);

           stmt.execute();

        }catch(SQLException e){

           if (exceptionEnabled){
            log.write(METHOD_NAME,e,AppsLog.EXCEPTION);

            if (statementEnabled)
             log.write(METHOD_NAME,doLinkSQL,AppsLog.STATEMENT);
           }
           // SQL errors become RuntimeException carrying the exception's text; the full SQL is
           // logged only when both exception and statement logging are on.
           throw new RuntimeException(e.toString());
        }finally {
            if (stmt!=null)
        try{stmt.close();stmt=null;}catch(Exception e){};
        }
        if (procEnabled){
            log.write(METHOD_NAME,"END",AppsLog.PROCEDURE);
        }
    }
    /**
     * Links the SSO user to the given Applications user.
     * AuthenticationException is thrown if the username, password combination cannot be validated
     * against the Applications database.
     * LinkAccountException is thrown if the user is a LOCAL user or is already linked.
     */
    public void linkUser(String linkUser, String linkUserPwd)
        throws AuthenticationException, LinkAccountException
        {
        String methodName = "oracle.apps.fnd.sso.SSOAppsUser.linkUser(String linkUser, String linkUserPwd)";
        WebAppsContext appsContext = null;
        boolean contextFiledByUs = false;

        // Both branches obtain the context; contextFiledByUs marks whether this call created it,
        // so the finally block releases only that case.
        if (Utils.isAppsContextAvailable())
          appsContext = Utils.getAppsContext();
        else  {
          appsContext = Utils.getAppsContext();
          contextFiledByUs = true;
        }

        try {
          AppsLog log = (AppsLog)appsContext.getLog();
          boolean isLoggingOn = log.isEnabled(AppsLog.PROCEDURE);
          if (isLoggingOn)
              Utils.writeToLog(methodName,"BEGIN", appsContext, AppsLog.PROCEDURE);

          // Ignore any modal link configuration here, allow all users to link,
          // Check that they are valid. Then proceed without touching the Configuration per se.
          String loginMode = SSOCommon.getUserLevelLoginMode(linkUser);
          if (log.isEnabled(AppsLog.STATEMENT))
            Utils.writeToLog(methodName,"linkUser:  "+linkUser+ "login mode: "+ loginMode,appsContext );

          // If the user is LOCAL throw up a message, '9921'
          if(loginMode!=null&&loginMode.equals("LOCAL"))
            throw new LinkAccountException("FND-9921");

          // Validate the Oracle Applications user name password
          SessionManager.AuthStatusCode auth = appsContext.getSessionManager().validateLogin(new UserPwd(linkUser, linkUserPwd));
          boolean failedValidation = false;
          // Only a null result or INVALID counts as failure; any other status code from
          // validateLogin lets linking proceed.
          if ( auth == null || auth.equals(SessionManager.AuthStatusCode.INVALID)) {
            failedValidation = true;
          }

          if (log.isEnabled(AppsLog.STATEMENT))
            Utils.writeToLog(methodName,"After validationFailed: "+failedValidation,appsContext );

          if (failedValidation) {

            // only the message name is passed on
            throw new AuthenticationException(appsContext.getErrorStack().nextMessageObject().getName());
          }

          // ensure that this user does not have a guid already
          HashMap lc = loadLinkcandidate(appsContext,linkUser);
          if(lc!=null) {
            if(lc.get("USER_GUID")!=null){
              throw new LinkAccountException("FND_SSO_LINK_USER_CANT_LINK");
            }
          }

          // link basically means updating the user GUID, reset the password
          // If the mode is SSO the update also the password to external
          updateUserGuid(linkUser,loginMode);

          // Reset the list of valid user as they now contain the requested user
          mValidAppsUsers = null;
          loaded = false;

          if (log.isEnabled(AppsLog.PROCEDURE))
            Utils.writeToLog(methodName,"END", appsContext, AppsLog.PROCEDURE);
      }
      finally{
        if (contextFiledByUs) {
          Utils.releaseAppsContext();  // we created it, so we release it
       }
      }
    }
    /**
     * determines if the Oracle SSO user is linked to Applications user.
     * @return true if there is a valid Applications user for that user
     */
    public boolean isLinked(String userName){
        // Searches only valid accounts, ignoring case, so an expired or pending link with that
        // name returns false.
        final String METHOD_NAME="oracle.apps.fnd.sso.SSOAppsUser.isLinked(String username)";
        WebAppsContext appsContext = null;
        boolean contextFiledByUs = false;

        if (Utils.isAppsContextAvailable()) {
          appsContext = Utils.getAppsContext();
        } else  {
          appsContext = Utils.getAppsContext();
          contextFiledByUs = true;
        }

        try{
            boolean isLinked=false;
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
                Utils.writeToLog(METHOD_NAME,"BEGIN: username:="+userName,appsContext,AppsLog.PROCEDURE);
            AppsUser[] users = getValidAppsUsers();
            for (int i=0;i<users.length;i++){
                if (users[i].getName().equalsIgnoreCase(userName)) {
                    isLinked=true;
                }
            }
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
                Utils.writeToLog(METHOD_NAME,"END: return: "+isLinked,appsContext,AppsLog.PROCEDURE);
            return isLinked;
        } finally{
            if (contextFiledByUs)
                Utils.releaseAppsContext();
        }
    }

    String getSSOUserName(){
        return mSSOUserName;
    }

    String getLang(){
        return mLang;
    }

    String getGuid(){
        return mGuid;
    }

    /**
    * @return the redirect URL that was requested before authentication.
    */
    public  String getRequestURL(){
        return mRequestUrl;
    }

    /**
    *
    * Calls fnd_user_pkg.UpdateUser to set the guid of the user.
    * @param userName the userName of the user to be updated.
    * @param lmode the user login mode, "LOCAL|SSO|COMPOSITE"
    */
    protected void updateUserGuid(String userName, String lmode)
    {
        // For LOCAL mode nothing is written and only a log line is produced; any other mode, null
        // included, builds a block that sets the GUID with change_source_oid and then adds the
        // GUID to the OID subscription list. The block has no commit of its own.
        Connection dbConnection = null;
        OracleCallableStatement stmt=null;
        final String METHOD_NAME = "oracle.apps.fnd.sso.SSOAppsUser.updateUserGuid(String, String)";
        boolean contextAlreadySet = Utils.isAppsContextAvailable();
        WebAppsContext appsContext = Utils.getAppsContext();
        StringBuffer sbuf= new StringBuffer(512);
        try{
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
                Utils.writeToLog(METHOD_NAME,"BEGIN: username: "+userName+" lmode: "+lmode,appsContext,AppsLog.PROCEDURE);

            dbConnection = Utils.getConnection(appsContext);
            if (lmode!=null&&lmode.equals("LOCAL")){
              if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
                 Utils.writeToLog(METHOD_NAME,"Cannot update GUID for Local users",appsContext);
            }else{

                    sbuf.append("DECLARE ");
                    sbuf.append(" l_user_guid fnd_user.user_guid%type:=:1; ");
                    sbuf.append(" l_user_name fnd_user.user_name%type:=:2; ");
                    sbuf.append(" l_sub_add_result pls_integer; ");
                    sbuf.append("BEGIN ");
                    sbuf.append(" fnd_user_pkg.UpdateUser(");
                    sbuf.append("    x_user_name=>l_user_name");
                    sbuf.append("   ,x_owner=>null");
                    sbuf.append("   ,x_change_source =>  fnd_user_pkg.change_source_oid");
                    // Only mode SSO adds the external password; COMPOSITE or null keeps the
                    // existing password.
                    if (lmode!=null&&lmode.equals("SSO")){
                            sbuf.append("               ,x_unencrypted_password=>fnd_web_sec.EXTERNAL_PWD");
                            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
                                    Utils.writeToLog(METHOD_NAME,"Login mode is SSO, hence adding the  ENCRYPTED_USER_PASSWORD = EXTERNAL to plsql",appsContext);
                    }
                    sbuf.append("               ,x_user_guid=>l_user_guid);");
                    sbuf.append("fnd_oid_util.add_user_to_OID_sub_list(p_orclguid => l_user_guid, x_result => l_sub_add_result);");
                    sbuf.append("END;");

                    String updateSQL = sbuf.toString();

                    if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
                            Utils.writeToLog(METHOD_NAME,"Exceuting the Query: "+updateSQL,appsContext);
                    stmt = (OracleCallableStatement )dbConnection.prepareCall(updateSQL);
              // Binds the GUID held by this object and the upper-cased target name, so the account
              // updated is the upper-case form of userName.
              stmt.setString(1, mGuid);                        
              stmt.setString(2,userName.toUpperCase());
                    

                    stmt.execute();
            }
        } catch(SQLException e) {
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.EXCEPTION))
                Utils.writeToLog(METHOD_NAME,"updateUserGuid failed: " + Utils.getExceptionStackTrace(e),appsContext,AppsLog.EXCEPTION);
            throw new RuntimeException(e.getMessage());
        } finally {
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
                Utils.writeToLog(METHOD_NAME,"END",appsContext,AppsLog.PROCEDURE);
            if (stmt != null) {
                try { stmt.close(); } catch (Exception e) {}
            }
            if (!contextAlreadySet) {
                Utils.releaseAppsContext();
            }
        }
    }

    /**
     * @return true if the user has been authenticated by a
     * delegated authentication request.
     */
    public  boolean isPeerAuthenticated(){
        return mPeerAuth;
    }

    void processModOSSORequestUrl(
            String reqUrl)
    {
        String url = reqUrl;
        int idx;

        if(url != null)
        {
            idx = url.indexOf("_peerAuth=true");
            if(idx == -1)
            {
                mPeerAuth = false;
            }
            else
            {
                // get rid of the ?_peerAuth=true
                mRequestUrl = url.substring(0, idx - 1);
                mPeerAuth = true;
            }
        }
    }

  /**
    * Method that is used to determine whether the user has been authenticated through a delegated authentication
    * request.  If the user was delegated then we get the redirect url from SSO and remove the peerAuth parameter.
    */
    void processRequestUrl(
            WebAppsContext appsContext,
            HttpServletRequest request)
    {
        AppsLog log = Utils.getLog(appsContext);
        String url;
        int idx;
       final String METHOD_NAME="oracle.apps.fnd.sso.SSOAppsUser.processRequestUrl";
        if (log.isEnabled(METHOD_NAME,AppsLog.PROCEDURE)) {
          log.write(METHOD_NAME,"BEGIN", AppsLog.PROCEDURE);
        }

        if(mSSOUserInfo != null) {
            // The requested URL is stored compressed in the token; SSOUtil.retreiveCompressed
            // restores the full URL before the marker search.
            url = SSOUtil.retreiveCompressed(appsContext, request, mSSOUserInfo.getUrlRequested());
            if (log.isEnabled(METHOD_NAME,AppsLog.STATEMENT)) {
              log.write(METHOD_NAME," url="+url, AppsLog.STATEMENT);
            }
            // Same stripping rule as processModOSSORequestUrl, except that here mRequestUrl is
            // also assigned when the marker is absent.
            idx = url.indexOf("_peerAuth=true");
            if(idx == -1)
            {
                mRequestUrl = url;
                mPeerAuth = false;
            }
            else
            {
                // get rid of the ?_peerAuth=true
                mRequestUrl =  url.substring(0, idx - 1);
                mPeerAuth = true;
            }
        if (log.isEnabled(METHOD_NAME,AppsLog.STATEMENT)) {
          log.write(METHOD_NAME," mPeerAuth="+mPeerAuth+" mRequestUrl="+mRequestUrl, AppsLog.STATEMENT);
        }
        } else {
            if (log.isEnabled(METHOD_NAME,AppsLog.STATEMENT)) {
              log.write(METHOD_NAME,"mSSOUserInfo was empty", AppsLog.STATEMENT);
            }
        }

        if (log.isEnabled(METHOD_NAME,AppsLog.PROCEDURE)) {
            log.write(METHOD_NAME,"END", AppsLog.PROCEDURE);
        }

    }

    /**
    *
    * Get the GUID for named user, returns null if such a user was not found.
    * @param username the user name of the user whose Guid is required
    */
    String getUserGuid(String username)
    {
        // Returns the GUID of the last matching row, or null when no row matches; the name is
        // upper-cased before the lookup.
        Connection dbConnection = null;
        PreparedStatement     selectUserStmt = null;
        ResultSet             selectUserRS = null;
        String                userGuid = null;
        final String METHOD_NAME = "oracle.apps.fnd.sso.SSOAppsUser.getUserGuid(String)";
        boolean contextAlreadySet = Utils.isAppsContextAvailable();
        WebAppsContext appsContext = Utils.getAppsContext();
        try {
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
                Utils.writeToLog(METHOD_NAME,"BEGIN: username: "+username,appsContext,AppsLog.PROCEDURE);

            dbConnection = Utils.getConnection(appsContext);
            selectUserStmt = dbConnection.prepareStatement("select user_guid from fnd_user where user_name = :1");
            //user names are looked up in upper case
            selectUserStmt.setString(1, username.toUpperCase());
            selectUserRS = selectUserStmt.executeQuery();

            // Reads every row, so with several rows the last one read is what is returned.
            while (selectUserRS.next()) {
                userGuid = selectUserRS.getString(1);
            }
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
                Utils.writeToLog(METHOD_NAME,"END: return: "+userGuid,appsContext,AppsLog.PROCEDURE);
            return userGuid;
        } catch(SQLException e) {
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.EXCEPTION))
                Utils.writeToLog(METHOD_NAME,"Exception Block: "+Utils.getExceptionStackTrace(e),appsContext,AppsLog.EXCEPTION);
            // SQL errors surface as RuntimeException with the message only.
            throw new RuntimeException(e.getMessage());
        } finally {
            if (selectUserStmt != null) {
                try {selectUserStmt.close();} catch (Exception e) {}
            }
            if (selectUserRS != null) {
                try {selectUserRS.close();} catch (Exception e) {}
            }
            if (!contextAlreadySet)
                Utils.releaseAppsContext();
        }
    }

    /**
     *  Call system SSO enabler package.
     *
     * @param urlc       the URL cookie.
     * @param clientIP   IP address of the client.
     * @exception enabler.SSOTokenExpiredException if the urlc is not fresh enough.
     * @exception enabler.SSOEnablerException if an SSOEnabler exception was thrown.
    */

    private enabler.SSOUserInfo getSSOUserInfo(String urlc, InetAddress clientIP) throws enabler.SSOTokenExpiredException, enabler.SSOEnablerException {
	  final String METHOD_NAME="oracle.apps.fnd.sso.SSOAppsUser.getSSOUserInfo(String, InetAddress)";
        boolean contextAlreadySet = Utils.isAppsContextAvailable();
        WebAppsContext appsContext = Utils.getAppsContext();

        try {
            Connection connection=null;

            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
                Utils.writeToLog(METHOD_NAME,"BEGIN urlc: "+ urlc +" clientIP: "+clientIP,appsContext,AppsLog.PROCEDURE);
		// l_urlc is NOT null, we will invoke the enabler.
             	connection = Utils.getConnection(appsContext);
		 if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
			     Utils.writeToLog(METHOD_NAME,"getSSOUserInfo : got connection",appsContext);			     

		 // The enabler works on the context's JDBC connection; the partner-app token from
		 // Utils.getPartnerAppToken together with the client address is needed to decode urlc, and
		 // its exceptions propagate unchanged to the constructor.
		 enabler.SSOEnabler ssoEnabler = new enabler.SSOEnabler(connection);

		 String listenertoken = Utils.getPartnerAppToken();
		 if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
			     Utils.writeToLog(METHOD_NAME,"getSSOUserInfo : " +
				   			      "listenerToken obtained, urlc is " + urlc, appsContext);
		 enabler.SSOUserInfo userInfoOut = ssoEnabler.getSSOUserInfo(listenertoken, urlc, clientIP);
            if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
                Utils.writeToLog(METHOD_NAME,"END return: "+ userInfoOut,appsContext,AppsLog.PROCEDURE);
            return  userInfoOut;
        } finally {
            if (!contextAlreadySet)
                Utils.releaseAppsContext();
        }
    }

    /**
     * Checks run in a fixed order: already linked, autolink set to N, a valid linked account, then
     * the state of mFNDUser. With no FND user only CREATE_LINK creates one; an unlinked,
     * non-protected FND user gets the SSO GUID written onto it. SQL and SSO failures propagate.
     */
    protected void Handle_Autolink(String autolinkMode, final WebAppsContext appsContext) throws SSOException, SQLException {
        final String METHOD_NAME="oracle.apps.fnd.sso.SSOAppsUser.Autolink";
        
        AppsLog log = Utils.getLog(appsContext);
        boolean procEnabled = log.isEnabled(METHOD_NAME,AppsLog.PROCEDURE);
        boolean statementEnabled = log.isEnabled(METHOD_NAME,AppsLog.STATEMENT);
        boolean exceptionEnabled = log.isEnabled(METHOD_NAME,AppsLog.EXCEPTION);
        
        if (procEnabled) log.write(METHOD_NAME,"BEGIN",AppsLog.PROCEDURE);
        Connection connection=null;
        // isLinked runs getAppsUsers, which also sets mFNDUser; the later branches depend on that
        // value, so this call must come first.
        if (isLinked(appsContext)) {
           if (procEnabled) log.write(METHOD_NAME,"END: already linked",AppsLog.PROCEDURE);
           return;
        }

        if ("N".equals(autolinkMode)) {
           if (procEnabled) log.write(METHOD_NAME,"END: Not linked but autolink disabled",AppsLog.PROCEDURE);
           return;
        }

        AppsUser[] validUsers = getValidAppsUsers();
        if (validUsers!=null && validUsers.length>0){
           // already has a valid linked user
           return;
        }

        if (statementEnabled) {
           log.write(METHOD_NAME,"Auto link is on :"+autolinkMode,AppsLog.STATEMENT);
        }
        if (mFNDUser==null){
           if (statementEnabled) log.write(METHOD_NAME,"Cannot autolink, FND user does not exist",AppsLog.STATEMENT);

           // Only the exact value CREATE_LINK makes a missing FND user be created and linked on
           // demand; other modes end without linking.
           if ("CREATE_LINK".equals(autolinkMode)){
              if (statementEnabled) log.write(METHOD_NAME,"Create link is enabled",AppsLog.STATEMENT);

              try{
                 SSOUtil.createUserOnDemand(getSSOUserName(), getGuid(), (connection = Utils.getConnection(appsContext)));
                 if (procEnabled) log.write(METHOD_NAME,"END: Create and link", AppsLog.PROCEDURE);
              }
              catch (SSOException e) {
                 // The connection reference is dropped so the commit at the end of the method is
                 // not attempted after a failed creation.
                 connection = null;
                 if (exceptionEnabled) log.write(METHOD_NAME,"On Demand Failed :: "+ Utils.getMessageNameFromText(e.getMessage()), AppsLog.EXCEPTION);
                 if (exceptionEnabled) log.write(METHOD_NAME, e, AppsLog.EXCEPTION);
                 if (procEnabled) log.write(METHOD_NAME,"END: with exception"+ Utils.getMessageNameFromText(e.getMessage()), AppsLog.PROCEDURE);
                 throw e;
              }
           }
           else {
              if (procEnabled) log.write(METHOD_NAME,"END: cannot link, no viable user", AppsLog.PROCEDURE);
           }
        } else if (mFNDUser.getGuid() != null) {
           if (procEnabled) log.write(METHOD_NAME,"END: cannot link to already linked user ", AppsLog.PROCEDURE);
        } else if ("NO".equals(SSOCommon.getUserPreference(mFNDUser.getName(),"APPS_SSO", "AUTOLINKABLE", appsContext))) {
           if (procEnabled) log.write(METHOD_NAME,"END: cannot link to a PROTECTED user ", AppsLog.PROCEDURE);
        } else {
           // Links using the SSO user's own login mode; if that mode is LOCAL, updateUserGuid
           // writes nothing and this branch still commits.
           updateUserGuid(mSSOUserName, SSOCommon.getUserLevelLoginMode(mSSOUserName));
           loaded = false;
           connection = Utils.getConnection(appsContext);
           connection.commit();
           if (procEnabled) log.write(METHOD_NAME,"END: updated to the existing user ", AppsLog.PROCEDURE);
        }
        // Commits when a connection was obtained, either after on-demand creation or after the
        // GUID update.
        if (connection!=null) {
            if (statementEnabled) log.write(METHOD_NAME,"COMMIT",AppsLog.STATEMENT);
            connection.commit();
        }
    }


    /**
     * Always re-queries through getAppsUsers and is true when any non-skipped row exists, whatever
     * its status, so expired or pending links count.
     */
    protected boolean isLinked(WebAppsContext appsContext) {
        AppsUser[] users = getAppsUsers();
        return (users!=null& users.length>0)?true:false;
    }

    /**
     * Returns null, not defValue, when no FND user matched the SSO name; defValue is passed on
     * only when that user exists.
     */
    public String getPreference(String preferenceName,String defValue,WebAppsContext appsContext){
        return (mFNDUser==null)?null:SSOCommon.getUserPreference(mFNDUser.getName(),preferenceName,defValue, appsContext);
    }
    /**
     * Looks the accessor up by reflection; any exception from the lookup or the call yields null.
     */
    private String getUserGuid(enabler.SSOUserInfo userInfo){
        String guid=null;
        try{
            Method method = Utils.locateMethod(userInfo.getClass(),"getUserGuid",null);
            guid =(String)method.invoke(userInfo,null);
        } catch(Exception x){
            guid=null;
        }
        return guid;
    }
    /**
     * Same reflective pattern as getUserGuid; a null result flows into the language mapping in the
     * urlc constructor.
     */
    private String getLocale(enabler.SSOUserInfo userInfo){
        String locale=null;
        try{
            Method method = Utils.locateMethod(userInfo.getClass(),"getLocale",null);
            locale =(String)method.invoke(userInfo,null);
        } catch(Exception x){
            locale=null;
        }
        return locale;
    }
       /**
         Recovers the SSO user of the FND user owning the session with the given xsid.
         Returns null if the user is not properly linked or if the lookup fails.
    */
    static SSOAppsUser loadFromFnd(WebAppsContext appsContext,String xsid) throws SQLException {
        SSOAppsUser ssoappuser = null;
        AppsLog appsLog=appsContext.getAppsLog();
        final String  METHOD_NAME="oracle.apps.fnd.sso.SSOAppsUser.loadFromFnd";
        boolean procEnabled = appsLog.isEnabled(AppsLog.PROCEDURE);
        boolean statementEnabled = appsLog.isEnabled(AppsLog.STATEMENT);
        boolean severeEnabled= appsLog.isEnabled(AppsLog.UNEXPECTED);

        if (procEnabled) {
          appsLog.write(METHOD_NAME,"BEGIN",AppsLog.PROCEDURE);
        }

        if (statementEnabled) {
          appsLog.write(METHOD_NAME," xsid="+xsid,AppsLog.STATEMENT);
        }

        CallableStatement stmt = null;
        String user_guid=null;
        String user_id = null;
        String user_name = null;

        try{
          // Uses the context's own JDBC connection rather than Utils.getConnection; the statement
          // is closed in finally, the connection is not.
          stmt = appsContext.getJDBCConnection().prepareCall(getOiDInfo_SQL);
          stmt.setString(1,xsid);
          stmt.registerOutParameter(2, Types.VARCHAR);
          stmt.registerOutParameter(3,Types.VARCHAR);
          stmt.registerOutParameter(4,Types.VARCHAR);
          stmt.execute();
          user_id = stmt.getString(2);
          if (statementEnabled) {
            appsLog.write(METHOD_NAME," user_id="+user_id, AppsLog.STATEMENT);
          }
          
          user_guid = stmt.getString(3);
          if (statementEnabled) {
                        appsLog.write(METHOD_NAME," user_guid="+user_guid, AppsLog.STATEMENT);
          }

          // A blank but non-null GUID or name is only logged; the null check below alone decides
          // the null return, so "  " as a GUID still builds an instance.
          if ((user_guid == null || user_guid.trim().length()==0)&&statementEnabled) {
                appsLog.write(METHOD_NAME," Guid not found", AppsLog.STATEMENT);
          }
          
          user_name= stmt.getString(4);
          if ((user_name== null || user_name.trim().length()==0)&&statementEnabled) {
                appsLog.write(METHOD_NAME," OiD username not found", AppsLog.STATEMENT);
          }

          if ( user_guid==null || user_name==null) {
            if (statementEnabled){
              appsLog.write(METHOD_NAME,"user is not properly linked guid="+user_guid+" uid="+user_name,AppsLog.STATEMENT);
            }
            ssoappuser=null;
            if (procEnabled) {
                appsLog.write(METHOD_NAME,"END -> null "  , AppsLog.PROCEDURE);
            }
            return null;
          }else {
                ssoappuser = new SSOAppsUser(user_name,user_guid);
            if (procEnabled) {
                appsLog.write(METHOD_NAME,"END -> SSOAppsUser( " +
                  user_name+ 
                  ","+ 
                  user_guid +
                  ")", 
                AppsLog.PROCEDURE);
            }

          }

        }catch(Throwable x){

          if (severeEnabled) {
             appsLog.write(METHOD_NAME,"Exception to be rethrown",AppsLog.UNEXPECTED);
             appsLog.write(METHOD_NAME,x,AppsLog.UNEXPECTED);
          }
          ssoappuser=null;
        } finally {
          if (procEnabled) {
            appsLog.write(METHOD_NAME,"END",AppsLog.PROCEDURE);
          }
          // Any exception from close is swallowed, so the finally block never replaces the
          // method's result.
          try{stmt.close();
          }catch(Exception e){};
        }
        
        return ssoappuser;
    }
    
    /**
     * Same value as the no-argument getGuid accessor above.
     */
    String getUserGuid() 
{
	return mGuid;
}
}
