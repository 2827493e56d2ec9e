/*
 * Hands out and takes back JDBC connections for application modules. When the connection
 * Properties carry an AppsContext under "APPS_CONTEXT", connections come from that context;
 * otherwise they come from the inherited pool manager. getConnection tags the context, picks
 * either the regular or an extra connection, and turns any errors left on the context's error
 * stack into an OAException. Each successful hand-out is counted per Connection object in a shared
 * map. returnConnection reads that count, releases the connection only when the last holder
 * returns it, and then lowers the count, so the counting assumes each successful getConnection is
 * matched by one returnConnection for the same object.
 */
package oracle.apps.fnd.framework.server;

import com.sun.java.util.collections.HashMap;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.security.DBConnObjPool;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ConnectionPoolManager;
import oracle.jbo.server.OAJboConnectionPoolManagerImpl;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.internal.ClientDataSupport;

/**
 * Application Module Connection Manager Implementation.
 * Overrides the corresponding JBO implementation.
 */

public class OAConnectionPoolManagerImpl extends OAJboConnectionPoolManagerImpl implements ConnectionPoolManager
{
  public static final String RCS_ID = "$Header: OAConnectionPoolManagerImpl.java 120.7.12020000.4 2019/05/31 05:46:18 jsmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  /**
   * Count of outstanding hand-outs per Connection object. Every read and write synchronizes on the
   * map itself, so concurrent get and return calls on this manager see consistent counts. A
   * missing entry means zero.
   */
  private HashMap mConnRefCounts = new HashMap();

  /**
   * Stored as the special context property while a connection is held; it is set back to null only
   * when a regular connection is released.
   */
  private static final String OAF_RELEASE_CTXT = "oaf";
  
  /**
   * Overrides the corresponding JBO implementation.
   */
  @Override
  public Connection getConnection(String datasource, String userName, 
                                  Properties info, String className, String url)
  {
    Connection result = null;

    try {
      if ( info != null )
      {
        AppsContext appsContext = (AppsContext) info.get("APPS_CONTEXT");

        if ( appsContext != null )
        {
          // Clearing the stack first means the error check after the fetch sees only errors raised
          // during this call.
          appsContext.getErrorStack().clear();
          appsContext.setContextProperty(Const.SPECIAL_CTX, OAF_RELEASE_CTXT);
          ApplicationModuleImpl appMod = (ApplicationModuleImpl) info.get("APPLICATION_MODULE");
          if (appMod != null) 
          {
            String appModuleFullName = appMod.getDefFullName();
            if (null != appModuleFullName)
            {
              // The module's full definition name, not a number, is what gets stored under
              // APPLICATION_ID.
              appsContext.getEnvStore().setEnv("APPLICATION_ID", appModuleFullName);
            }
          }
          boolean extraConnection = false;

          Boolean extraConnValue =
            (Boolean) info.get("EXTRA_CONNECTION");

          if ( extraConnValue != null )
          {
            // Removing the flag means a later call reusing this same Properties object gets a
            // regular connection unless the flag is set again.
            info.remove("EXTRA_CONNECTION");
            extraConnection = extraConnValue.booleanValue();
          }

          if ( extraConnection )
          {
            result = appsContext.getExtraJDBCConnection("OAConnPM.getConn", 
                                                        appsContext.getSessionId());

            // Mark the connection so returnConnection can recognize it as an extra connection.
            if ( (result instanceof OracleConnection) )
            {
              ((ClientDataSupport) result).setClientData("_OA_EXTRA_CONNECTION",
                                                         "Y");
            }
            if ( (result != null) && (Diagnostic.isOn()) )
            {
              Diagnostic.println("OAConnPoolMgr: getConnection: getExtraJDBCConn  : " + 
                                 getDBConnInfo(result).toString());
            }
          }
          else
          {
            result = appsContext.getJDBCConnection(null, 
                                                   appsContext.getSessionId(), 
                                                   true);

            if ( (result != null) && (Diagnostic.isOn()) )
            {
              Diagnostic.println("OAConnPoolMgr: getConnection: getJDBCConn  : " + 
                                 getDBConnInfo(result).toString());
            }
          }

          OAException composedException = null;
          // Errors recorded by the context during the fetch are merged into one OAException. When
          // one is present it wins even if a connection was obtained: the caller gets the
          // exception, no Connection, and the count is not raised.
          if ((composedException = 
               OAExceptionUtils.processAOLJErrorStack(appsContext.getErrorStack())) != null)
          {
            if ( result != null )
            {
              if (Diagnostic.isOn())
              {
                Diagnostic.println("OAConnPoolMgr: getConnection: caught AOLJ exception (possiblity for connleak!!) : " + getDBConnInfo(result).toString());
              }
            } else {
                if (Diagnostic.isOn())
                {
                  Diagnostic.println("OAConnPoolMgr: getConnection: caught AOLJ exception, but connection is null ");
                }
            }
            dumpPoolState();
            throw composedException;
          }
        }
        else
        {
          result = super.getConnection(datasource, userName, info, className,
                                       url);

          if ( (result != null) && (Diagnostic.isOn()) )
          {
            Diagnostic.println("OAConnPoolMgr: getConnection: appsContext is null: " + 
                               getDBConnInfo(result).toString());
          }
        }
      }
      else
      {
        result = super.getConnection(datasource, userName, info, className, 
                                     url);

        if ( (result != null) && (Diagnostic.isOn()) )
        {
          Diagnostic.println("OAConnPoolMgr: getConnection: info is null: " + 
                             getDBConnInfo(result).toString());
        }
      }
      
      // Check the result returned.
      if ( result == null )
      {
        // A null result from any branch, including the inherited pool, becomes an OAException
        // after the pool state is logged, so callers never receive null.
        dumpPoolState();
	
	      throw new OAException("Failed to establish the database connection.");
      }

      // Counting happens only after every check has passed. For example, two successful calls
      // returning the same object leave its count at 2.
      incrementConnectionRefCount(result);
    }
    finally
    {
      // Runs on both normal and exceptional exit, so the call stack is logged even when an
      // OAException is thrown.
      if ( result != null )
      {
        if ( Diagnostic.isOn() )
          Diagnostic.println("OAConnPoolMgr: finally: getConnection invoked for : " + 
                           getDBConnInfo(result).toString() + "; callStack=" + OACommonUtils.getCallStack());
      } else {
          if ( Diagnostic.isOn() )
            Diagnostic.println("OAConnPoolMgr: finally: getConnection invoked but connection is null");
        }
    }
    return result;
  }

  /**
   * Writes a snapshot of the shared DBConnObjPool to Diagnostic without checking
   * Diagnostic.isOn(), so it is emitted on each failure path that calls it. The total is derived
   * as used plus available; for example, 8 locked and 2 available report 10.
   */
  private void dumpPoolState()
  {
    DBConnObjPool dbConnPool = DBConnObjPool.getInstance();
    if (dbConnPool == null)
    {
      Diagnostic.println("FWK DIAGNOSTIC : Could not get a pool instance");
    }
    else
    {
      StringBuffer sb = new StringBuffer(700);
      sb.append("\nFWK DIAGNOSTIC : Connection pool state at ");
      sb.append(new Timestamp(System.currentTimeMillis()));
      sb.append(":\n");
      sb.append("FWK DIAGNOSTIC : Max number of connections Allowed = ");
      sb.append(dbConnPool.getMaxNumberObjects());
      sb.append('\n');
      sb.append("FWK DIAGNOSTIC : Min number of available connections that should be maintained by the pool maintenance thread = ");
      sb.append(dbConnPool.getBufferMin());
      sb.append('\n');
      sb.append("FWK DIAGNOSTIC : Max number  of available connections that should be");
      sb.append("maintained by the pool maintenance thread = ");
      sb.append(dbConnPool.getBufferMax());
      sb.append('\n');
      sb.append("FWK DIAGNOSTIC : Number of available connections = ");
      sb.append(dbConnPool.numberOfAvailableObjects());
      sb.append('\n');
      sb.append("FWK DIAGNOSTIC : Number of used connections = ");
      sb.append(dbConnPool.numberOfLockedObjects());
      sb.append('\n');
      sb.append("FWK DIAGNOSTIC : Total number of Connections = ");
      sb.append(dbConnPool.numberOfLockedObjects() + dbConnPool.numberOfAvailableObjects());
      sb.append('\n');
      sb.append("FWK DIAGNOSTIC : Number of Waiting Threads = ");
      sb.append(dbConnPool.numberOfAliveWaitingThreads());
      sb.append('\n');
      sb.append("FWK DIAGNOSTIC : Buffer Decay Interval = ");
      sb.append(dbConnPool.getBufferDecayInterval());
      sb.append('\n');
      sb.append("FWK DIAGNOSTIC : Maximum number of available connections to remove during each decay interval = ");
      sb.append(dbConnPool.getBufferDecaySize());
      sb.append('\n');
      
      Diagnostic.println(sb.toString());
    }
  }

  public Connection getConnectionForInternalUse(String datasource, 
                                                String userName, 
                                                Properties info, 
                                                String className, String url)
  {
    // Takes the same path as getConnection, so connections obtained here are counted and must be
    // handed back through returnConnection or returnConnectionForInternalUse.
    return getConnection(datasource, userName, info, className, url);
  }

  /**
   * Overrides the corresponding JBO implementation.
   */
  @Override
  public void returnConnection(String datasource, Connection conn, 
                               Properties info)
  {
    try
    {
      if ( info != null )
      {
        AppsContext appsContext = (AppsContext) info.get("APPS_CONTEXT");

        if ( appsContext != null )
        {
          appsContext.getErrorStack().clear();

          // Only the last holder releases. An untracked connection reads as 0 and a single holder
          // as 1, and both release. Trace: two gets give a count of 2; the first return skips the
          // release and leaves 1; the second return releases and removes the entry.
          if ( getConnectionRefCount(conn) <= 1 )
          {
            boolean extraConn = false;

            // Ask conn if it's an extra connection.
            if ( (conn instanceof OracleConnection) )
            {
              OracleConnection oConn = (OracleConnection) conn;
              // Starts as closed so that if isClosed() throws, the connection is treated as not
              // extra and goes to the regular release path.
              boolean connIsClosed = true;

              try
              {
                connIsClosed = oConn.isClosed();
              }
              catch (SQLException e)
              {
                if (Diagnostic.isOn())
                {
                  Diagnostic.println("Exception occurred while checking connection.isClosed() in OAConnectionPoolManagerImpl.returnConnection: " + e.toString());                                
                  Diagnostic.println("OAConnPoolMgr: returnConnection: Exception occurred while checking connection.isClosed(): " + getDBConnInfo(conn).toString());
                  Diagnostic.printStackTrace();
                }
              }
              // The marker set in getConnection is removed here so that the same Connection, if
              // handed out later as a regular one, is not taken for an extra one.
              if ( (!connIsClosed) &&
                   (((ClientDataSupport) oConn).getClientData("_OA_EXTRA_CONNECTION") != null) )
              {
                ((ClientDataSupport) oConn).removeClientData("_OA_EXTRA_CONNECTION");
                extraConn = true;
              }
            }

            if ( extraConn )
            {
              appsContext.releaseExtraJDBCConnection(conn);
              if (Diagnostic.isOn())
              {
                Diagnostic.println("OAConnPoolMgr: returnConnection: releaseExtraJDBCConnection called : " + getDBConnInfo(conn).toString());
              }
            }
            else
            {
              // The connection is not released while SUPPRESS_COMMIT is set.
              if ( !"Y".equals(
                                    appsContext.getEnvironmentStore().getEnv("SUPPRESS_COMMIT")) )
              {
                // The special context set in getConnection is cleared only on this path; an
                // extra-connection return or a suppressed-commit return leaves it in place.
                appsContext.setContextProperty(Const.SPECIAL_CTX, null);
                appsContext.releaseJDBCConnection();
                if (Diagnostic.isOn())
                {
                  Diagnostic.println("OAConnPoolMgr: returnConnection: releaseJDBCConnection called : " + getDBConnInfo(conn).toString());
                }
              }
            }
            OAException composedException = null;

            // If the release left errors on the stack, the exception propagates before
            // decrementConnectionRefCount is reached, so this connection's count stays unchanged.
            if ((composedException = 
                 OAExceptionUtils.processAOLJErrorStack(appsContext.getErrorStack())) != null)
            {
              if (Diagnostic.isOn())
              {
                Diagnostic.println("OAConnPoolMgr: returnConnection: AOLJ Error : " + getDBConnInfo(conn).toString() + "; exception=" + composedException.getMessage());
              }
              throw composedException;
            }
          }
          // Reached by every holder, including the suppressed-commit case where nothing was
          // released, so the count still goes down.
          decrementConnectionRefCount(conn);
        }
        else
        {
          // Without an AppsContext the inherited pool takes the connection back, under the same
          // last-holder rule.
          if ( getConnectionRefCount(conn) <= 1 )
            super.returnConnection(datasource, conn, info);
          decrementConnectionRefCount(conn);
          if (Diagnostic.isOn())
          {
            Diagnostic.println("OAConnPoolMgr: returnConnection: appsContext is null : " + getDBConnInfo(conn).toString());
          }
        }
      }
      else
      {
        if ( getConnectionRefCount(conn) <= 1 )
          super.returnConnection(datasource, conn, info);
        decrementConnectionRefCount(conn);
        if (Diagnostic.isOn())
        {
          Diagnostic.println("OAConnPoolMgr: returnConnection: info is null : " + getDBConnInfo(conn).toString());
        }
      }
    }
    finally
    {
      if (Diagnostic.isOn())
      {
        Diagnostic.println("OAConnPoolMgr: returnConnection invoked for : " + getDBConnInfo(conn).toString() + "; callStack=" + OACommonUtils.getCallStack());
      }
    }
    return;
  }

  public void returnConnectionForInternalUse(String datasource, 
                                             Connection conn, 
                                             Properties info)
  {
    // Same counting and release rules as returnConnection.
    returnConnection(datasource, conn, info);
  }

  /**
   * The first hand-out of a connection stores 1, and each later hand-out of an equal key adds one.
   */
  private void incrementConnectionRefCount(Connection conn)
  {
    synchronized(mConnRefCounts) 
    {
      Integer refCount = (Integer)mConnRefCounts.get(conn);
      if ( refCount != null )
        mConnRefCounts.put(conn, new Integer(((int)refCount.intValue() + 1)));
      else
        mConnRefCounts.put(conn, new Integer(1));
    }
  }

  /**
   * A count above one is lowered by one. A count of one removes the entry, so the map does not
   * keep fully returned connections. An untracked connection is ignored, so extra returns never
   * push a count below zero.
   */
  private void decrementConnectionRefCount(Connection conn)
  {
    synchronized(mConnRefCounts) 
    {
      Integer refCount = (Integer)mConnRefCounts.get(conn);

      if ( refCount != null )
      {
        int refCountValue = (int) refCount.intValue();

        if (refCountValue > 1 )
        {
          mConnRefCounts.put(conn, new Integer(refCountValue - 1));
        }
        else
        {
          mConnRefCounts.remove(conn);
        }
      }
    }
  }

  /**
   * Reads under the map lock and unboxes afterward. Returns 0 for a connection never handed out or
   * already fully returned.
   */
  private int getConnectionRefCount(Connection conn)
  {
    int returnValue = 0;    // Lets assume defaults as nothing.

    Integer refCount;

    synchronized(mConnRefCounts) 
    {
      refCount = (Integer)mConnRefCounts.get(conn);
    }

    if ( refCount != null )
    {
      returnValue = refCount;
    }
    return returnValue;
  }

  /**
   * Returns the class name and hex hash code of the supplied DB Connection
   * object along with the current thread's identityHashCode().
   * @param conn The connection to be logged.
   * @return The details of the connection and the executing thread, or an
   *         empty builder if they cannot be determined.
   */
  public static StringBuilder getDBConnInfo(Connection conn)
  {
    // Any exception, such as the NullPointerException from a null conn, yields an empty builder,
    // so the logging calls that append its toString() do not throw from here.
    try {
      String className = conn.getClass().getName(); 
      return new StringBuilder(className).append("@").append(Integer.toHexString(conn.hashCode())).
          append("; Thread=").append(System.identityHashCode(Thread.currentThread()));
    }
    catch (Exception e) {
    }
        
    return new StringBuilder("");
  }
}
