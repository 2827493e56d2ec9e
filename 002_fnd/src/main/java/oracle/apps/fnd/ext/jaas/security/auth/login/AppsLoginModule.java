package oracle.apps.fnd.ext.jaas.security.auth.login;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ext.jaas.security.AppsPrincipal;
import oracle.apps.fnd.ext.jdbc.connection.AppsConnection;
import oracle.apps.fnd.ext.jdbc.connection.AppsConnectionFactory;

/**
 * Common Login Module extended for Apps authentication & logic
 *
 * To configure AppsLoginModule, following conventions to be followed:
 *
 * - name : AppsLoginModule
 *
 * options   : 
 *   log            : [OPTIONAL] read but not used.
 *   guestAllowed   : [OPTIONAL] Applicable only if AppsAuthOnlyLoginModule is used. Allow Guest user or not.
 *   
 *   Configuration properties for Apps Connection implementation
 *   ------------------------------------------------------------
 *   connectionMode      : [OPTIONAL] DATASOURCE (def) / CUSTOM / AOL , case insensitive
 *   connectionReference : [OPTIONAL] JNDI DATASOURCE NAME / CUSTOM CLASS NAME, for DATASOURCE,
 *                                    default "APPS_DATASOURCE" will be used.
 */
 
public class AppsLoginModule implements LoginModule {
        public static final String RCS_ID = "$Header: AppsLoginModule.java 120.8 2009/10/08 01:50:02 devtwo noship $";
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.jaas.security.auth.login");
        
        //javax.security.auth related  memebers
        protected Subject subject;
        protected CallbackHandler callbackHandler;
        protected Map sharedState;
        protected Map options;
        
        private String log; 
        private String connectionMode;
        private String connectionRef;
        private boolean succeeded = false;
        private boolean commitSucceeded = false;
        private AppsUserRoles appsUserRoles;
        protected Vector principalsInSubject = new Vector();
                
        /**
         * Store the references and read the options.
         */
        public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options) {
            // Both are required: login() reads the handler, and commit() and logout() change the
            // subject's principals.
            if ( subject == null) throw new IllegalArgumentException("Error: subject is null ");
            if ( callbackHandler == null) throw new IllegalArgumentException("Error: CallbackHandler is null ");
            
            this.subject = subject;
            this.callbackHandler = callbackHandler;
            this.sharedState = sharedState;           
            this.options = options;
            // Subclasses override init() to read more options; options is already set when it
            // runs.
            init();
        }

        
        /** Validates the user name and password from the callbacks.
        *  On failure assign succeeded with false
        *  and drop the user roles reference.
        */
        public boolean login() throws LoginException {
            if ( callbackHandler == null)
                throw new LoginException("Error: no CallbackHandler available " +
                    "to garner authentication information from the user");
                    
            Callback[] cbs = new Callback[2];
            cbs[0] = new NameCallback("user name: ");
            cbs[1] = new PasswordCallback("password: ", false);            
            char[] tempPwd=null;
            Connection conn = null;
            try {
                callbackHandler.handle(cbs);
                    //get username
                    String user = ((NameCallback)cbs[0]).getName();
                    //get user provided password
                    char [] charPwd = ((PasswordCallback)cbs[1]).getPassword();                     
                    // A null password from the handler becomes an empty array, so the copy and
                    // String.valueOf below still work.
                    if (charPwd == null) charPwd= new char[0];
                    tempPwd = new char[charPwd.length];
                    // The copy is taken before clearPassword(), which wipes the callback's own
                    // array.
                    System.arraycopy(charPwd, 0, tempPwd, 0, charPwd.length);
                    (((PasswordCallback)cbs[1])).clearPassword();                     
                         
                    // A close failure in the finally block is only printed, so it never replaces
                    // the result or exception of the try. This includes conn still being null when
                    // the callbacks failed.
                    conn = getAppsConnection().getConnection();
                    
                    //add user and password together      
                    appsUserRoles = new AppsUserRoles(user, String.valueOf(tempPwd));                            
                    // validateLogin is the hook subclasses override. False means bad credentials,
                    // and the roles object is dropped so commit() has nothing to add.
                    if ( !validateLogin(conn, appsUserRoles)) {
                        succeeded = false;
                        appsUserRoles.setuserRoles(null);
                        appsUserRoles = null;
                        throw new FailedLoginException("Incorrect UserName Or Password");
                    }
                    succeeded = true;
                    return true;
                } catch ( IOException e) {
                    throw new LoginException( e.toString());
                } catch ( UnsupportedCallbackException e) {
                    throw new LoginException( "UnSupported Callback: " + e.getCallback().toString());
                } catch (SQLException e){
                    throw new LoginException(e.getMessage());
                }finally {
                    try{                    
                        conn.close();
                    }catch(Exception ex){                         
                        ex.printStackTrace();
                    }
                }
         } 
        
        
        /**
         *  commit the Subject.... if the login is sucessfull
         *
         **/
        public boolean commit() throws LoginException {
            // Nothing is added to the subject unless login() returned true.
            if (!succeeded) {
                return false;
            }
            //roles
            addUserForSubject(appsUserRoles.getUsername());
            addGroupsForSubject(appsUserRoles.getUserRoles()); 
            commitSucceeded = true;
            return true;
        }
        
        /**
         * reset all the status on login/commit/user date if it is any of the status to begin with.
         */
        public boolean abort() throws LoginException {
            // A module whose login failed has nothing to undo and reports false.
            if (!succeeded) {
                return false;
            }
            else if (succeeded == true && commitSucceeded == false) {
                //login succeeded but overall authentication failed
                succeeded = false;
                appsUserRoles.setuserRoles(null);
                appsUserRoles = null;
            } else {
                //overall authentication succeeded and commit succeeded,
                //but someone else's commit failed
                logout();
            }
            return true;
        }
        
        /**
         * remove all the principals before resetting the status
         */
        public boolean logout() throws LoginException {
            // Only principals this module added are removed; those added by other modules stay in
            // the subject.
            subject.getPrincipals().removeAll(principalsInSubject);
            succeeded = false;
            succeeded = commitSucceeded;
            if (appsUserRoles != null) appsUserRoles.setuserRoles(null);
            appsUserRoles = null;
            return true;
        }
        
        
        private AppsConnection getAppsConnection() throws SQLException {
            // This maps connectionMode, ignoring case, to the factory mode: DATASOURCE 1, CUSTOM
            // 2, AOL 3. Any other value passes -1. Only DATASOURCE gets the default reference
            // APPS_DATASOURCE.
            int mode = -1; 
            if (connectionMode.equalsIgnoreCase("DATASOURCE")){
                    mode = 1;
                    if (connectionRef == null ) connectionRef = "APPS_DATASOURCE";
            }else if (connectionMode.equalsIgnoreCase("CUSTOM")){
                    mode = 2;
            }else if (connectionMode.equalsIgnoreCase("AOL")){
                    mode = 3;
            }            
            return (new AppsConnectionFactory(mode,connectionRef)).getAppsConnection();              
        }
        
       
        /**
         * Override the method for any changes in options or customization.
         */
        protected void init() {
            // Option keys match in any case. A null options map or a null option value throws
            // NullPointerException, which ends the scan and keeps whatever was read so far.
            try {
                //Iterater through options to get all configuration parameters
                Iterator it = options.keySet().iterator();
                String key = null;
            
                while (it.hasNext() ) {
                    key = it.next().toString();                
                    if ( key.equalsIgnoreCase("connectionMode")) {
                        connectionMode = options.get(key).toString();
                    } else if ( key.equalsIgnoreCase("connectionReference")) {
                        connectionRef = options.get(key).toString();
                    } else if ( key.equalsIgnoreCase("log")) {
                        log = options.get(key).toString();
                    } 
                }
            } catch (NullPointerException e) {}
              
              // This runs even after that exception, so connectionMode is never null when
              // getAppsConnection() calls equalsIgnoreCase on it.
              if ( connectionMode == null) {
                connectionMode = "DATASOURCE";                         
              }
        
        }
         
        /* Override for dynamic authentication in subclasses */
        protected boolean validateLogin(Connection conn, AppsUserRoles appsUserRoles) throws SQLException {
            return AppsLoginModuleHelper.loginWithAuthorization(conn, appsUserRoles);
        }
        
        protected void addUserForSubject(String user) {
            AppsPrincipal up = new AppsPrincipal(user);
            subject.getPrincipals().add(up);
            principalsInSubject.add(up);
        }
        
        protected void addGroupsForSubject(String[] userRoles) {
            // Null means no roles, for example an auth-only login of the guest user when guests
            // are not allowed. Only the user principal is then added.
            if ( userRoles == null ) {
                return;
            }
            
            AppsPrincipal rp = null;
            for ( int i = 0; i < userRoles.length; i++) {
                rp = new AppsPrincipal(userRoles[i]);
                subject.getPrincipals().add(rp);
                principalsInSubject.add(rp);
            }
        } 
          
    }
