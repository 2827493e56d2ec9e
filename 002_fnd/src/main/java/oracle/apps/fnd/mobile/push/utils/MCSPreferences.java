/*
 * Reads the MCS backend ID, backend URL, username and encrypted password from the database
 * preference store into static fields, and decrypts the password over the same connection. init
 * runs one prepared PL/SQL block four times, changing only the bound key. The static getters just
 * return what init stored, so they return null until init has filled them. The values are shared
 * by every caller of the class, and each init overwrites them.
 */
package oracle.apps.fnd.mobile.push.utils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.cp.gsc.SecurityUtils;

/**
 * The MCSPreferences class is a wrapper to fetch values stored in FND_PREFERENCE for MCS.
 *
 */

public class MCSPreferences {
    public static final String RCS_ID = 
        "$Header: MCSPreferences.java 120.0.12020000.8 2017/01/11 04:22:08 devuser2 noship $";
    
    /**
     * The preference user and module names are written into the SQL text as quoted literals; only
     * the preference key is bound at :2, and the looked-up value comes back through :1.
     */
    private final static String FND_PREFERENCE_GET_SQL =
        "begin :1 := fnd_preference.get (" +
                      "'" + PushNotifConstants.PREF_USER_NAME + "'" +
                      ", '" + PushNotifConstants.PREF_MODULE_NAME + "'," + " :2); end;";
                      
    private static String backendID;
    private static String backendURL;
    private static String username;
    private static String password;
    
    public MCSPreferences() {
        super();
    }
    
    public static String getUsername() {
        return username;
    }

    public static String getPassword() {
        return password;
    }

    public static String getBackendID() {
        return backendID;
    }
    
    public static String getBackendURL() {
        return backendURL;
    }
    
    public static final void init(Connection conn) {
        
        CallableStatement callStmt = null;
        try {

            callStmt = conn.prepareCall(FND_PREFERENCE_GET_SQL);
            String ls_key = "";
          
            callStmt.registerOutParameter(1, java.sql.Types.VARCHAR);
            ls_key =  PushNotifConstants.CONFIG_MCS_BACKEND_ID;
            callStmt.setString(2, ls_key);
            callStmt.execute();
            backendID = callStmt.getString(1);
            
            // The later lookups reuse the same statement, registering the out parameter again and
            // overwriting the key before each execute.
            callStmt.clearParameters();
            callStmt.registerOutParameter(1, java.sql.Types.VARCHAR);
            ls_key =  PushNotifConstants.CONFIG_MCS_BACKEND_URL;
            callStmt.setString(2, ls_key);
            callStmt.execute();
            backendURL = callStmt.getString(1);
            
             callStmt.registerOutParameter(1, java.sql.Types.VARCHAR);
             ls_key =  PushNotifConstants.CONFIG_MCS_USERNAME;
             callStmt.setString(2, ls_key);
             callStmt.execute();
             username = callStmt.getString(1);

            callStmt.registerOutParameter(1, java.sql.Types.VARCHAR);
            ls_key =  PushNotifConstants.CONFIG_MCS_PASSWORD;
            callStmt.setString(2, ls_key);
            callStmt.execute();
            String encryptedPassword = callStmt.getString(1);
            // If decryption fails, backendID, backendURL and username already hold the values
            // fetched by this call.
            try {
                password = SecurityUtils.decrypt(conn, encryptedPassword);
            } catch (Exception exception) {
                throw new RuntimeException("oracle.apps.fnd.mobile.push.mcs.MCSPreferences:init - " +
                                           "Unable to decrypt password\t",
                                           exception.getCause());
            }


        } catch (SQLException exception) {
            // Either failure surfaces as an unchecked RuntimeException carrying the cause of the
            // caught exception; fields assigned before the failing step keep their new values and
            // the rest keep their old ones.
            throw new RuntimeException("oracle.apps.fnd.mobile.push.mcs.MCSPreferences:init - " +
                                       "Unable to retrieve MCS Preferences", exception.getCause());

        } finally {
            // Close errors are ignored so they cannot replace a result or an exception already
            // leaving the method.
            if (callStmt != null) {
                try {
                    callStmt.close();
                    callStmt = null;
                } catch (SQLException exception) {

                }
            }
        }
    }
    
}
