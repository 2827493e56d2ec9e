package oracle.apps.fnd.oam.gcs.sdk;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.EnvironmentStore;

/**
 ** Enhances AppsContext with some AOLJ specific environment
 */

public class GCSContext extends AppsContext
{
  /**
   *  Version Control ID
   */

  public static final String RCS_ID = 
	"$Header: GCSContext.java 120.1 2005/08/22 17:39:45 alee noship $";

  private Connection mJConn; // last connection obtained from getJDBCConnection
  private int mCPID; 

  /**
   *  Constructor - basically create and initialize myself from the CP_ID
   *  @param fileNameOrUrl DBC file name or URL.
   *  @param CPID concurrent process id.
   */
	
  public GCSContext (String fileNameOrUrl, int CPID) throws Exception
  {
	super(fileNameOrUrl);
	mCPID = CPID;
	// Environment rows are loaded first, so this value replaces any CONCURRENT_PROCESS_ID row from
	// fnd_env_context.
	initContext();
    getEnvStore().setEnv("CONCURRENT_PROCESS_ID",String.valueOf(mCPID));
  }

  public Connection getJDBCConnection()
  {  	
  	mJConn = super.getJDBCConnection(this,toString());
    return mJConn;
  }

  /**
   *  Finishes up the initialization
   */
	
  private void initContext() throws Exception
  {
	// A null connection is recorded on the error stack rather than thrown, so construction still
	// completes and loadEnvironment() loads nothing.
	mJConn = super.getJDBCConnection(this,toString());
	if (mJConn == null) {
	  /* Instance wasn't properly started. */
	  getErrorStack().addMessage("FND","CONC-NULL JDBC CONNECTION");
	  getErrorStack().addToken("ROUTINE","GCSContext.initContext");
	}
    loadEnvironment(mJConn);
	// The connection is released right after loading; later callers get a fresh one through
	// getJDBCConnection().
	releaseJDBCConnection(mJConn,toString());
  }
  
  /**
   *  Simple routine to dump all um the concurrent env into the the GCS
   *  required environment.
   **/

  private void loadEnvironment(Connection jconn) 
  {	
    if (jconn == null) {
      return;
    }
	EnvironmentStore envStore = getEnvStore();
    String sql =
	  " select variable_name, value "
	 +" from fnd_env_context "
	 +" where concurrent_process_id = :1 ";
    PreparedStatement ps = null;
	ResultSet rs = null;

	try {
      ps = jconn.prepareStatement(sql);
      ps.setInt(1,mCPID);
      rs = ps.executeQuery(); 
	  while (rs.next()) {		
		// A later row with the same variable_name replaces an earlier one, and with no ORDER BY
		// the row order is not fixed.
		envStore.setEnv(rs.getString(1),rs.getString(2));		
	  }
	} catch (SQLException e) {
	  // SQL failures are recorded on the error stack, not thrown; variables already read stay in
	  // the store.
	  getErrorStack().addMessage("FND","SQL_PLSQL_ERROR");
	  getErrorStack().addToken("ERRNO",e.getErrorCode());
	  getErrorStack().addToken("REASON",e.toString());
	  getErrorStack().addToken("ROUTINE","GCSContext.loadEnvironment");
	} finally {
      if (ps != null) {
	 try {ps.close();}catch(Exception ignore){}
	}
    if (rs != null) {
	 try {rs.close(); } catch(Exception ex){}
	} 
   }
  }
}
