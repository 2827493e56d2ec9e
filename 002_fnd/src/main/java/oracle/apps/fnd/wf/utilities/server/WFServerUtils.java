package oracle.apps.fnd.wf.utilities.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.wf.WFConstants;
import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.WFDB;

public class WFServerUtils implements WFConstants
{
    public static final String RCS_ID="$Header: WFServerUtils.java 120.1 2005/12/14 02:54:37 cwalsh ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.utilities.server");

  /**
   * Returns the context cached on the transaction under WF_CONTEXT, creating and registering it on
   * the first call; once one is cached, createExtraConnection has no effect.
   */
  public static WFContext getWFContext(OADBTransactionImpl txn, boolean createExtraConnection)
  {
    WFContext ctx = (WFContext) txn.findObject("WF_CONTEXT");

    // if there is no context, then create one and set it to the transaction
    if (ctx == null)
    {
      ctx = createWFContext(txn, createExtraConnection);
      setWFContext(ctx, txn);
    }
    return ctx;
  }

  // returns the WFContext registered on the transaction, if any
  public static WFContext getWFContext(OADBTransactionImpl txn_sp)
  {
    return (WFContext) txn_sp.findObject("WF_CONTEXT");
  }

  public static void setWFContext(WFContext ctx, OADBTransactionImpl txn)
  {      
	// Stored under the same key the getters look up.
	txn.registerObject("WF_CONTEXT", ctx);
  }

  /**
   * Creates and registers a WFContext only if it does not exist.
   */
  public static void setWFContext(OADBTransactionImpl txn)
  {
    WFContext ctx = (WFContext) txn.findObject("WF_CONTEXT");
    
    if (ctx == null)
    {
      // A context created here always uses an extra connection.
      ctx = createWFContext(txn, true);
      setWFContext(ctx, txn);
    }
  }

  public static WFContext createWFContext(OADBTransactionImpl txn, boolean createExtraConnection)
  {
	WFContext ctx = null;
    Connection con = null;

    try
    {
      // set db and language
      WFDB db = new WFDB();
      AppsContext appsCtx = txn.getAppsContext();
      String lang = appsCtx.getNLSLang();

      // No NLS language defaults to US. Only the text after the first dot is kept, so "A.B" gives
      // "B"; with no dot indexOf is -1 and the whole value stays.
      if (lang == null)
          lang = "US";
      lang = lang.substring(lang.indexOf('.') + 1);
      
      // Use an extra connection when requested, otherwise the
      // transaction's own connection.
      if (createExtraConnection)
          con = appsCtx.getExtraJDBCConnection(db, appsCtx.getSessionId());
      else
        con = txn.getJdbcConnection();
      
      db.setConnection(con);
      
      // create ctx
      ctx = new WFContext(db, lang);
    }
    catch (Exception ex)
    {
        // On failure only an extra connection is released; the transaction's own connection is
        // left open. The cause is rethrown wrapped in an OAException.
        if (createExtraConnection && con != null)
            txn.getAppsContext().releaseExtraJDBCConnection(con);
        
        throw OAException.wrapperException(ex);
    }
    return ctx;
  }

  public static void releaseExtraJDBCConnection(WFContext ctx, OADBTransactionImpl txn)
  {
      Connection con = ctx.getJDBCConnection();
      
      if (con != null)
      {
          // Release extra jdbc connection and set JDBC
          // Connection as null
          txn.getAppsContext().releaseExtraJDBCConnection(con);
          // Clearing the cached connection makes getExtraJDBCConnection obtain a new one instead
          // of returning the released one.
          ctx.setJDBCConnection(null);  
      }
  } 
  
  /**
   * Returns the JDBC connection cached on the context. If there is
   * none, an extra connection is created and cached on the context.
   */
  public static Connection getExtraJDBCConnection(WFContext ctx, OADBTransactionImpl txn)
  {
    // A null context yields null without opening a connection.
    if (ctx == null)
      return null;

    WFDB db                  = ctx.getDB();
    Connection con           = ctx.getJDBCConnection();
    
    if (con == null)
    {
        AppsContext appsCtx = txn.getAppsContext();
        con = appsCtx.getExtraJDBCConnection(db, appsCtx.getSessionId());
    
          // Cache this connection
        ctx.setJDBCConnection(con);
    }
    return con;
  }
  
  // returns the next message of the workflow error stack
  public static String getWFError(WFContext ctx)
  {
    String errMsg = "";  

    errMsg = ctx.getWFErrorStack().nextMessage();

    return errMsg;
  }

  /**
   * Gives "process:activity", e.g. ("A", "P") returns "P:A". A null process gives the activity
   * alone, and a null activity gives an empty string even when a process is given.
   */
  public static String getWFActivityIdentifier(String activityName, String processName)
  {
    String result = "";

    if (activityName != null)
    {
      if (processName != null)
        result = processName + ":" + activityName;
      else
        result = activityName;
    }

    return result;
  }

  /*
  ** this is to find the error message id of a seeded error message name
  */
  public static int getWFErrorId(String wfErrorName, OADBTransaction txn)
  {
    // -1 is returned only for a null name; otherwise the id comes from the query.
    int errorId = -1;
    
    if (wfErrorName == null)
      return errorId;
        
   StringBuffer sb = new StringBuffer(120);
    sb.append(" declare errorId number; ");
    sb.append(" begin ");
    sb.append(" SELECT ID ");
    sb.append(" INTO errorId ");
    sb.append(" FROM WF_RESOURCES ");
    sb.append(" WHERE TYPE = 'WFERR' ");
    sb.append(" and NAME = :1 ");
    // Only rows in the session language match. In PL/SQL, SELECT INTO with no row raises
    // NO_DATA_FOUND, which arrives here as a SQLException.
    sb.append(" and LANGUAGE = userenv('LANG'); ");
    sb.append(" :2 := errorId; ");
    sb.append(" end; ");

    CallableStatement cstmt = txn.createCallableStatement(sb.toString(), OADBTransaction.DEFAULT);
    try 
    {
      cstmt.setString(1, wfErrorName);
      cstmt.registerOutParameter(2, Types.INTEGER);
      cstmt.execute();
      errorId = cstmt.getInt(2);

      cstmt.close();
      cstmt = null;
    }
    catch (SQLException sqle) 
    {
      // Close errors are swallowed so the original SQLException is what gets wrapped and thrown.
      try {
            cstmt.close();
          } catch (Exception e) { }
      throw OAException.wrapperException(sqle);
    }

    return errorId;
  }
}
