package oracle.apps.fnd.security;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;

/**
 * AppsConnectionManagerWLSDS manages the Connections to the Database, taking them from a
 * DBConnObjWLSDSPool.
 */
public class AppsConnectionManagerWLSDS extends AppsConnectionManager {
    public static final String RCS_ID = 
        "$Header: AppsConnectionManagerWLSDS.java 120.4 2012/01/12 13:50:50 devuser ship $";

    public static final String RCS_ID_RECORDED = 
        VersionInfo.recordVersion(RCS_ID, AppsConnectionManagerWLSDS.class);

    /**
     * The => AppsConnectionManagerWLSDS (Context cxt) constructor simply calls the
     * superclass constructor (AppsConnectionManager).
     * @param cxt a Context for getting env
     */
    public AppsConnectionManagerWLSDS(Context cxt) {
        super(cxt);
    }

    /**
     * Read once at class load. Any value whose upper-cased form starts with "Y" turns it on; for
     * example "yes" or "y" does, and the default "N" leaves it off.
     */
    public static boolean closeGwyConnection = 
        System.getProperty("oracle.apps.fnd.gwt.close", "N").toUpperCase().startsWith("Y");

    /**
     * Passes a null Context to the superclass, so nothing here supplies an environment.
     */
    public AppsConnectionManagerWLSDS() {
        super(null);
    }

    /**
     * Not supported; use makeGuestConnection(Hashtable) instead.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public Connection makeGuestConnection() {
        throw new UnsupportedOperationException("AppsConnectionManagerWLSDS:makeGuestConnection(Properties labels)");
    }

    /**
     * Makes and returns a db Connection for use in guest mode.
     *
     * @param labels  Labels used for naming the connection in the connection pool
     * @return        a Connection to the database, or null if the guest login failed
     */
    @Override
    public Connection makeGuestConnection(Hashtable labels) {

        String mn = "makeGuestConnection()";
        Connection result = null;
        Connection gwyConn = null;
        
        try {
            if (isLoggingEnabled(Log.PROCEDURE)) 
                { log(mn, "BEGIN", Log.PROCEDURE);
            }

            // If no gateway connection comes back, result stays null and the method returns null
            // without adding anything to the error stack.
            gwyConn = getGwyuidConn();

            if (gwyConn != null) {
                // The two buffers receive the decrypted password and the user name. This method
                // drops them once the call returns.
                result = localAppsConnect(getGuestUserPwd().getUsername(), 
                                          getGuestUserPwd().getPassword(), 
                                          gwyConn, new StringBuffer(60), 
                                          new StringBuffer(60), labels);
                // A null result records which DBC parameter and which DBC file path were in use,
                // so the caller can report the failed guest login.
                if (result == null) {
                    ErrorStack instMsg = getErrorStack();
                    instMsg.addMessage("FND", "SECURITY_INVALID_DBC_PARAMETER");
                    instMsg.addToken("PARAMETER", Const.GUEST_USER_PWD);
                    instMsg.addToken("FILE", 
                                     getEnvironmentStore().getEnv(Const.DBC_FILE_PATH));
                    instMsg.addToken("ROUTINE", 
                                     "AppsConnectionManager.makeGuestConnection");
                }
            }

        } catch (Throwable e) {
            if (isLoggingEnabled(Log.UNEXPECTED)) 
                { log(mn, e);
            }
            // Every Throwable, Errors included, leaves this method as an unchecked
            // RuntimeException wrapping the original.
            throw new RuntimeException(e);
        } finally {
            if (null == result && isLoggingEnabled(Log.PROCEDURE)) 
                { log(mn, "returning null", Log.PROCEDURE);}
            if (isLoggingEnabled(Log.PROCEDURE)) 
                { log(mn, "END", Log.PROCEDURE);
            }

            // Runs on success, null result and exception alike. Without the property the gateway
            // connection is never closed here.
            if (closeGwyConnection && gwyConn != null) {
                closeConnection(gwyConn);
                if (isLoggingEnabled(Log.STATEMENT)) {
                    log(mn, "Closing GWYConnection", Log.STATEMENT);
                }
            }
        }
        return result;
    }

    /**
     * Not supported; use the overload that takes connection labels instead.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    Connection localAppsConnect(String pUser, String pPwd, 
                                Connection pGwyuidConn, 
                                StringBuffer pEncryptedPwds, 
                                StringBuffer pUsername) {
        throw new UnsupportedOperationException("AppsConnectionManagerWLSDS:localAppsConnect(...)");
    }

    /**
     * Does a local connect - connects to the Apps DB as the application user pUser/pPwd.
     * The decrypted password is appended to appl_pwd and the user name returned by
     * getEncApplsysPwd is appended to appl_user.
     *
     * @param pUser  the application user name
     * @param pPwd   the application user password
     * @param pGwyuidConn       Database connection used for decrypting the password
     * @param appl_pwd   receives the decrypted password
     * @param appl_user  receives the user name
     * @param labels  Labels used for naming the connection in the connection pool
     * @return a Connection to the database, or null if the login failed
     */
    @Override
    Connection localAppsConnect(String pUser, String pPwd, 
                                Connection pGwyuidConn, StringBuffer appl_pwd, 
                                StringBuffer appl_user, Hashtable labels) {
        String mn = 
            "localAppsConnect(String,String,Connection,StringBuffer,Properites)";

        if (isLoggingEnabled(Log.PROCEDURE)) 
            { log(mn, "BEGIN", Log.PROCEDURE);
        }

        Connection result = null;
        try {
            EnvironmentStore env = getEnvironmentStore();
            AolSecurity asec = new AolSecurity();
            String xpdecrypt = "";

            // Under version 10.7 neither the gateway connection nor pUser and pPwd are used, and
            // appl_user is left unchanged.
            if ("10.7".equals(env.getEnv(Const.APPL_VERSION))) {
                xpdecrypt = 
                        asec.decryptAolUser(getGuestUserPwd().toString(), env.getEnv(Const.GUEST_USER_INFO)); 
            } else {
                if (pGwyuidConn == null) {
                    if (isLoggingEnabled(Log.STATEMENT)) 
                        { log(mn, "pGwyuidConn==null", Log.STATEMENT); }
                    return null;
                } else {
                    if (isLoggingEnabled(Log.STATEMENT)) 
                        { log(mn, "Got GWYUID Connection", Log.STATEMENT);}
                }

                // The credentials are passed as a single "user/password" string.
                UserPwd aup = getEncApplsysPwd(pUser + "/" + pPwd, pGwyuidConn);

                if (aup == null) {
                    if (isLoggingEnabled(Log.PROCEDURE)) {
                        log(mn, 
                            "getEncApplsysPwd(pUser,pGwyuidConn)==null", 
                            Log.PROCEDURE);
                    }
                    return null;
                }
                // appl_user is filled before decryption, so if decryption returns null it still
                // holds the name while appl_pwd stays empty.
                appl_user.append(aup.getUsername());

                xpdecrypt = asec.decryptAolUser(pUser + "/" + pPwd, aup.getPassword());
            }

            if (xpdecrypt == null) {
                getErrorStack().addMessage("FND", 
                                           "SECURITY_APPL_LOGIN_FAILED");
                return null;
            }

            // appl_pwd is filled before the pooled connect, so it keeps the password even when
            // dbConnect returns null.
            appl_pwd.append(xpdecrypt);

            // The pooled connection is opened as the FNDNAM schema from the environment, not as
            // pUser.
            result = 
                    dbConnect(env.getEnv(Const.FNDNAM), xpdecrypt, labels); 
            if (result != null) {
                return result;
            } else {
                getErrorStack().addMessage("FND", 
                                           "SECURITY_APPL_LOGIN_FAILED");
                return null;
            }
        } finally {
            if (null == result && isLoggingEnabled(Log.PROCEDURE)) 
                { log(mn, "returning null", Log.PROCEDURE);}
            if (isLoggingEnabled(Log.PROCEDURE)) 
                { log(mn, "END", Log.PROCEDURE);
            }
        }
    }

    /**
     * Gets a connection for the given user and password from the DBConnObjWLSDSPool.
     *
     * @param pUser   the database user
     * @param pPwd    the database password
     * @param labels  Labels used for naming the connection in the connection pool
     * @return a Connection from the pool
     */
    Connection dbConnect(String pUser, String pPwd, Hashtable labels) {
        try {
            // The cast relies on getPool returning an instance of the class named by getPoolClass.
            // Checked pool exceptions are rethrown unchecked.
            return ((DBConnObjWLSDSPool)getPool()).getConnection(pUser,pPwd,labels);    
        } catch (Exception cause) {
            throw new RuntimeException(cause);
        }
    }


     @Override
     protected Class getPoolClass() {
         // Tells the superclass which pool class to use; dbConnect casts to this type.
         return DBConnObjWLSDSPool.class;
     }

    @Override
    public String toString() {
	// Adds the identity hash so that separate manager instances can be told apart in logs.
	return getClass().getName()  + '@' + System.identityHashCode(this) +  
	    " extends " + super.toString();
    }


};
