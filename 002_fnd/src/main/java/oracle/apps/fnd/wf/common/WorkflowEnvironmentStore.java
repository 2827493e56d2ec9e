package oracle.apps.fnd.wf.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;

/**
 * This class implements the EnvironmentStore interface. It simply stores
 * environment variables and their values in memory and it uses the
 * java.util.Properties class to do so.
 * @see EnvironmentStore
 */
public class WorkflowEnvironmentStore
   implements EnvironmentStore {

  /**
   * Ensures that the CVS version of the source file is accessible from
   * the class file.
   */
  public static final String RCS_ID = "$Header: WorkflowEnvironmentStore.java 120.1 2005/10/26 01:47:56 jdoe ship $";
  
  /**
   * Make necessary RCS_ID_RECORDED calls.
   */
  public static final boolean RCS_ID_RECORDED = 
	  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

  private java.util.Properties mEnvVars = new java.util.Properties();



/**
 * Make the initial database call to retrieve the database ID.
 * @param ctx Application context. 
 **/
  public WorkflowEnvironmentStore(Context ctx) {
        // DB_ID is stored only when a connection is returned and the lookup yields a value. A null
        // ID is dropped by setEnv, so DB_ID then stays unset.
        try {
        Connection lConn = 
           ctx.getJDBCConnection();
        
        if (lConn != null) {
           setEnv("DB_ID", retrieveDBId(lConn));
        }
        }
        catch (ContextFactoryException e) {
           // No connection available; the database ID is not stored.
        }
      }

/**
 * Clear all environment variable name/value pairs.
 */
  public void clear() {
        mEnvVars.clear();
      }

/**
 * There is no implementation of this method because the WorkflowEnvironmentStore
 * class has no knowledge of NLS settings. 
 */
  public void clearNLSSetting() {
        // Do nothing.
      }

/**
 * Get an environment variable value based on the name parameter.
 * @return an environment variable value.
 */
  public String getEnv(String name) {
        String lValue = mEnvVars.getProperty(name);
        
        // fall back to the system properties.
        if (lValue == null) {
           // On a miss, the JVM system property of the same name is consulted.
           lValue = System.getProperty(name); 
           
           // The copied value shadows later changes to the system property until reset(name) or
           // clear() removes it.
           if (lValue != null) {
              // keep it for later lookups.
              setEnv(name, lValue);
           }
        }
        
        return lValue;
      }

/**
 * Get an enumeration of all environment variable names in the 
 * context.
 * @return an enumeration of all environment variable names in the
 * context.
 */
  public Enumeration getEnvNames() {
        Enumeration theEnum;
        
        theEnum = mEnvVars.keys();
        
        return theEnum;
      }

/**
 * Remove an environment variable.
 * @param theName Name of the environment variable to remove.
 */
  public void reset(String theName) {
        mEnvVars.remove(theName);
      }

/**
 * Set a environment variable name/value pair.
 * @param theName
 * @param value
 */
  public void setEnv(String theName, String value) {
        // A null name or value is ignored silently. Use reset to remove a name.
        if ((theName != null) && (value != null)) {
           mEnvVars.put(theName, value);
        }
      }
      
/**
 * Obtain the database ID from GV$INSTANCE.
 */
  private static String retrieveDBId(Connection conn) {
        String theRetString = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        try {
          // Only the first row of the result is read. If there is no row, getString throws, the
          // exception is swallowed and null is returned.
          String theSQL = "" +
                "SELECT (host_name || '_' || instance_name) db_id " +  
                "FROM gv$instance";
          
          stmt = conn.prepareStatement(theSQL);
          rs   = stmt.executeQuery();
          rs.next();
          
          theRetString = rs.getString("db_id");
        }
    catch (SQLException e) {
    }
    finally {
        // The result set is closed before its statement. Close errors are ignored so the ID found
        // is still returned.
        try {
            if( rs != null ) rs.close();            
            if( stmt != null ) stmt.close();
        }
        catch (SQLException se) {
        }
    }
        
        return theRetString;
      }
}
