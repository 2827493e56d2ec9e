/*
 * Hands out a JDBC connection through a lazily created WorkflowContext and releases it through the
 * same context. Failures are reported by appending text to the caller's errorMsg and fixInfo
 * buffers and returning null instead of throwing.
 */
package oracle.apps.fnd.wf.diagnose.util;

import java.sql.Connection;

import oracle.apps.fnd.wf.common.WorkflowContext;

public class JDBCHelper
{
  //-----------------------------------------------------------------------------
  //  Standard Header
  //-----------------------------------------------------------------------------
  public static final String RCS_ID = "$Header: JDBCHelper.java 120.0 2005/05/07 11:23:58 appldev noship $";
  private WorkflowContext mContext = null;
  
  public JDBCHelper()
  {
  }
  
  /**
   * Returns JDBC connection
   */
  public Connection getJDBCConnection(StringBuffer errorMsg, StringBuffer fixInfo)
  {
    Connection con = null;
    try
    {
      // The context is reused between calls until a failure or releaseJDBCConnection clears it.
      if (mContext == null)
        mContext = new WorkflowContext();
      con = mContext.getJDBCConnection();
      if(con==null)
      {
        errorMsg.append("Could not make the connection");
        fixInfo.append("Please ensure dbcfile or JTFDBCFILE system property is set up and corresponding dbc file exists and has valid parameters");
      }
    }
    catch (Exception e)
    {
      mContext = null;
      con = null;
      errorMsg.append(e.getMessage());
      fixInfo.append("Please ensure dbcfile or JTFDBCFILE system property is set up and corresponding dbc file exists and has valid parameters");
    }
    return con;
  }
  /**
   * This can be used to release the connection obtained from
   * getJDBCConnection
   */
  public void releaseJDBCConnection()
  {
    try
    {
      if(mContext!=null)
        mContext.releaseJDBCConnection();
    }
    catch(Exception e)
    {
    }
    // Cleared even when release fails, so the next getJDBCConnection builds a new context.
    mContext = null;
  }
}
