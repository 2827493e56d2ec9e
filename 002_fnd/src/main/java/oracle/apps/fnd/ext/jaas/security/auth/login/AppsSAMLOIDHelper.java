/*
 * Login module that reads a name id from the shared state under "SAML_SUBJECT_NAMEID", resolves it
 * to an fnd_user user name with a PL/SQL block, and on commit adds an LDAPPrincipal built by
 * reflection plus an AppsPrincipal. Control runs login → mapSAMLSubject → searchOIDEBS →
 * getAppsConnection. The connection settings and the LDAPPrincipal constructors live in static
 * fields. They are read once from the AppsLoginModule entry of the "oafm" configuration and shared
 * by every instance. commit depends on a successful login, since only getAppsConnection fills the
 * constructor array it uses.
 */
package oracle.apps.fnd.ext.jaas.security.auth.login;

import java.lang.reflect.Constructor;
import java.security.Principal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import oracle.apps.fnd.ext.jaas.security.AppsPrincipal;
import oracle.apps.fnd.ext.jdbc.connection.AppsConnection;
import oracle.apps.fnd.ext.jdbc.connection.AppsConnectionFactory;
import oracle.jdbc.OracleCallableStatement;

/**
 *  LoginModule class
 *  <p>
 *    name    : AppsSAMLOIDHelper
 *    Maps the SAML subject name id from the shared state to an Apps user.
 *    The connection settings are read from the AppsLoginModule entry
 *    of the "oafm" configuration.
 *  </p> 
 */

public class AppsSAMLOIDHelper implements LoginModule {


    // initial state
    private Subject _subject;
    private CallbackHandler _callbackHandler;
    private Map _sharedState;
    private Map _options;

    // the authentication status
    private boolean _succeeded;
    /**
     * Set only by commit; abort reads it to choose between a plain reset and a full logout.
     */
    private boolean _commitSucceeded;

    /**
     * Kept so logout can remove exactly this principal from the subject.
     */
    private Principal _authUser;
    private AppsPrincipal _appsPrincipal;
    /**
     * Holds the resolved Apps user name returned by searchOIDEBS, not a DN; commit passes it to
     * the LDAPPrincipal constructor.
     */
    private String _authUserDN;
    
    /**
     * Goes from null to "" once a connection is obtained, then to the block's output; commit adds
     * the AppsPrincipal only when it is non-null.
     */
    private String appsUserName = null;
    
    /**
     * These static fields are filled once and reused by all instances in the class loader.
     */
    private static String connectionMode = null;
    private static String connectionRef = null;
    private static boolean isInit = false;
    /**
     * 1 for DATASOURCE, 2 for CUSTOM, 3 for AOL; stays -1 when the mode matches none of them.
     */
    private static int connectMode = -1;
    private static Constructor[] ct = null;
    /**
     * Binds :1 as a directory DN, gets its GUID, unbinds the session, and returns in :2 the first
     * fnd_user name with that GUID whose start and end dates make it current, or '' when none;
     * errors unbind and re-raise.
     */
    private static final String VERIFY_IN_OID = 
    " DECLARE   \tl_ldap dbms_ldap.session;  \tdummy pls_integer;  " +
    "\tuserName varchar2(3000);  \tluser_guid varchar2(100);   \tluser_name FND_USER.USER_NAME%TYPE;   " +
    "\tcnt pls_integer;   \tcursor c1 is        select  user_name from fnd_user where user_guid = luser_guid" +
    "        and  to_char(start_date) <> to_char(to_date('1', 'j'))" +
    "        and  start_date<=sysdate and nvl(end_date,sysdate+1)>sysdate;  " +
    "BEGIN   \tuserName := :1;  \tl_ldap := fnd_ldap_util.c_get_oid_session(dummy);  \t" +
    "luser_guid:=fnd_ldap_util.get_guid_for_dn(userName);  " +
    "\tfnd_ldap_util.C_unbind(l_ldap,dummy);  \topen c1;  \t" +
    "fetch c1 into luser_name;  \tIf c1%NOTFOUND then  \t luser_name := '';  \tEnd If;  \t" +
    "close c1;  \t:2 := luser_name;\t   EXCEPTION  WHEN OTHERS THEN     " +
    "fnd_ldap_util.c_unbind(l_ldap,dummy);     raise;   END; "; 
   
    /**
     * Matches fnd_user.user_name against upper(:1) for a user not end-dated, so "jdoe" and "JDOE"
     * find the same row; :2 gets '' when there is no match.
     */
    private static final String VERIFY_IN_EBS = 
    " DECLARE "+
    "\tuserName varchar2(3000);"+
    "\tluser_name FND_USER.USER_NAME%TYPE; "+
    "\tcursor c2 is"+
    "\tselect user_name from fnd_user where user_name=upper(userName) and nvl(end_date,sysdate+1)>Sysdate ; "+ 
    " BEGIN "+ 
    " userName := :1; "+
    "open c2; fetch c2 into luser_name; If c2%NOTFOUND then  luser_name := '';"+
    " End If; close c2; :2 := luser_name;  END;"; 

   
 
    public static final String  RCS_ID = "$Header: AppsSAMLOIDHelper.java 120.5 2010/04/26 05:29:08 devtwo noship $";



    /**
     *  Initialize this <code>LoginModule</code>.
     *
     * @param subject the <code>Subject</code> to be authenticated.
     * @param callbackHandler a <code>CallbackHandler</code> for communicating
     * @param sharedState shared <code>LoginModule</code> state.
     * @param options options specified in the login
     * <code>Configuration</code> for this particular <code>LoginModule</code>.
     */
    public void initialize(Subject Subject, CallbackHandler callbackHandler, 
    Map sharedState, Map options) {

        // No null checks here; login copes with a null shared state on its own.
        _subject = Subject;
        _callbackHandler = callbackHandler;
        _sharedState = sharedState;
        _options = options;

    }

    /**
     *  Map the SAML subject name id from the shared state to an Apps user.
     *
     *  @throws LoginException if unable to perform the login
     */
    public boolean login() throws LoginException {
        // A null or empty shared state fails the login without touching the database.
        if (_sharedState != null && _sharedState.size() > 0) {
            Object samlUID = _sharedState.get("SAML_SUBJECT_NAMEID");
            String strAttr = (samlUID == null) ? null : samlUID.toString();
            // A missing key passes null, which goes down the non-DN path.
            return mapSAMLSubject(strAttr, "cn");
        }
        return false;
    }

    /**
    *  Commit the authentication.
    */
    public boolean commit() throws LoginException {
        if (!_succeeded) {
            return false;
        }
        try {
            // ct is filled during login by getAppsConnection; any reflection failure, including a
            // null ct, becomes a LoginException.
            _authUser = (Principal)ct[0].newInstance(_authUserDN);
        } catch (Exception a) {
            throw new LoginException("Error in AppsSAMLOIDHelper: Cannot locate LDAPPrincipal");
        }
        _subject.getPrincipals().add(_authUser);
        
        // After a successful login appsUserName and _authUserDN hold the same name, so both
        // principals carry it.
        if (appsUserName != null && !_authUserDN.equals(""))  {
            _appsPrincipal = new AppsPrincipal(appsUserName);
            _subject.getPrincipals().add(_appsPrincipal);
        } 

        _commitSucceeded = true;
        return _commitSucceeded;
    }

    /**
     *  Abort the authentication.
     */
    public boolean abort() throws LoginException {
        // Each branch returns false: the first two leave _succeeded false, and logout in the third
        // also resets it.
        if (!_succeeded) {
            cleanUp();
            return false;
        } else if (_succeeded && !_commitSucceeded) {


            // commit failed
            _succeeded = false;
            cleanUp();
        } else {
            // overall authentication succeeded and commit succeeded,
            // but someone else's commit failed
            logout();
        }
        return _succeeded;
    }

    /**
     * Clears only the resolved name; appsUserName keeps its value.
     */
    private void cleanUp() {
        _authUserDN = null;
    }

    /**
     *  Logout the authentication.
     */
    public boolean logout() throws LoginException {
            // The principals added by commit() are removed from the subject and the state is reset.
            if (_authUser != null) {
                // Removal is by reference, so only principals added by this module are taken off
                // the subject.
                _subject.getPrincipals().remove(_authUser);
                _authUser = null;
            }
            if (_appsPrincipal != null) {
                _subject.getPrincipals().remove(_appsPrincipal);
                _appsPrincipal = null;
            }
            _succeeded = false;
            _commitSucceeded = false;
            _authUserDN = null;
        return true;
    }

    /**
     * Opens a new connection on every call and picks the block from the name's form. Example:
     * "cn=jdoe,dc=x" has '=' at index 2 and uses VERIFY_IN_OID, while "jdoe" uses VERIFY_IN_EBS.
     * Any name starting with "dn" also takes the DN path, but a leading '=' alone does not.
     */
    private String  searchOIDEBS(String username, String attr) throws Exception {
    
      
        String cstmt;
        
        // Reset first so that a failure before the block runs leaves null.
        appsUserName = null;
        
        OracleCallableStatement ocs = null;
        Connection conn = null;
    
        try{
             conn = getAppsConnection().getConnection();
             appsUserName = "";
            
             //let us check whether the user name is a DN or not
            
             if ( username != null && (username.toLowerCase().startsWith("dn") || username.indexOf("=") > 0)) {                                
                 cstmt = VERIFY_IN_OID;
             }else{
                 cstmt = VERIFY_IN_EBS;
             }
            
             ocs = (OracleCallableStatement)conn.prepareCall(cstmt);
             ocs.setString(1,username);
             // The result may be up to 100 characters.
             ocs.registerOutParameter(2,Types.VARCHAR, 100);
             ocs.execute();
             appsUserName = ocs.getString(2) ;
        }catch ( Exception ex) {  
            ex.printStackTrace();
            // Rethrown so that mapSAMLSubject turns it into a FailedLoginException.
            throw ex;
        }finally {
           // Each close has its own try, so a failure closing the statement does not skip closing
           // the connection.
           try{
             ocs.close();
           }catch(Exception e){
               e.printStackTrace();
           }
           try{
            conn.close();
           }catch(Exception e){
               e.printStackTrace();
           }
        }
        
        return appsUserName;
    }

    private boolean mapSAMLSubject(String username, String attr) throws LoginException {

        // Reset first so that a lookup failure or an empty result leaves the login failed.
        _succeeded = false;

        try {

            _authUserDN = searchOIDEBS(username, attr);
            
            // Both null and "" count as no matching user.
            if ( _authUserDN != null && !_authUserDN.equals("") )
                _succeeded = true;

        } catch (Exception afe) {
            String msg = "Authentication failed for " + "SAML token with subject " + username;

            throw new FailedLoginException(msg);
        }
        return _succeeded;
    }
     
    
    private AppsConnection getAppsConnection() throws SQLException, LoginException {
        
        if ( !isInit) {
            
            // Reads the process-wide JAAS configuration, so the "oafm" entry must list
            // AppsLoginModule for its options to be found.
            AppConfigurationEntry[] aces = Configuration.getConfiguration().getAppConfigurationEntry("oafm");
                        
            int aceSize = aces.length;
            
            int j = 0;
            
            // The loop stops at the first entry whose module is AppsLoginModule, and j indexes the
            // options read next.
            for (j =0; j < aceSize; j++){
                if ("oracle.apps.fnd.ext.jaas.security.auth.login.AppsLoginModule".equals(aces[j].getLoginModuleName()))                
                   break;
            }
            
            Map opt = aces[j].getOptions();
            
            String key = null;
            
            
                Iterator it = opt.keySet().iterator();
                Object key2 = null;
            
                while(it.hasNext()) {
                    key2 = it.next();
                    key = key2.toString();
                
                    // Keys match case-insensitively, as in AppsLoginModule.init; other options
                    // such as log are ignored.
                    if (key.equalsIgnoreCase("connectionMode")){
                        connectionMode = opt.get(key).toString();
                    } else if (key.equalsIgnoreCase("connectionReference")){
                        connectionRef = opt.get(key).toString();
                    } 
                }
            
            
            
            // Uses the same mapping as AppsLoginModule; only DATASOURCE supplies the default
            // reference "APPS_DATASOURCE".
            if (connectionMode.equalsIgnoreCase("DATASOURCE")){
                    connectMode = 1;
                    if (connectionRef == null ) connectionRef = "APPS_DATASOURCE";
            }else if (connectionMode.equalsIgnoreCase("CUSTOM")){
                    connectMode = 2;
            }else if (connectionMode.equalsIgnoreCase("AOL")){
                    connectMode = 3;
            }
            
            try { 
                // The class is looked up by name at run time, and its constructors are cached for
                // commit.
                ct = Class.forName("oracle.security.jazn.realm.LDAPPrincipal").getConstructors();
                
            } catch (Exception e) {
                throw new LoginException("Error in AppsSAMLOIDHelper: Cannot locate LDAPPrincipal");
            }
            
            // Set last, so a failure above leaves isInit false and the next login repeats the
            // whole read.
            isInit = true;
        
        }
        
        // A new factory is built on each call from the cached mode and reference; searchOIDEBS
        // closes the connection.
        return (new AppsConnectionFactory(connectMode,connectionRef)).getAppsConnection(); 
          
    }

}
