/*
 * Wraps a JDBC connection in an apps context that builds a workflow resource store and hands out a
 * log, while the static block records this class version once when the class loads.
 */
package oracle.apps.fnd.sif;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.sif.util.SIFLogger;
import oracle.apps.fnd.wf.common.WorkflowResourceStore;

public class InvokerContext extends AppsContext
{
  public static final String RCS_ID = "$Header: InvokerContext.java 120.0.12020000.1 2013/03/23 17:39:28 builduser noship $";
  public static final boolean RCS_ID_RECORDED;

  public InvokerContext(Connection jdbcConn)
  {
    super(jdbcConn);
  }

  /**
   * Widens access to the inherited setNLSInDB and passes the connection and result straight
   * through.
   */
  public boolean setNLSInDB(Connection jdbcConn)
  {
    return super.setNLSInDB(jdbcConn);
  }

  /**
   * The params are ignored; each call builds a new WorkflowResourceStore bound to this context.
   */
  protected ResourceStore makeResourceStore(Object[] params)
  {
    return new WorkflowResourceStore(this);
  }
  
  public Log getSIFLog() {
    Log log = null;
    String isStandalone = null;
    
    try {
      isStandalone = System.getProperty("SIF_ENABLE_STANDALONE_LOGGING");
      
      // The match ignores case, so "true" also selects the standalone logger; an unset property
      // gives null and goes to getLog().
      if (isStandalone != null && "TRUE".equalsIgnoreCase(isStandalone)) {
        log = new SIFLogger();
      }
      else
        log = getLog();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // Finally always get the apps log. The finally block ensures that this code is executed,
    // even when log is not null
    finally {
      log = getLog();
    }
    
    return log;
  }

  static
  {
    RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: InvokerContext.java 120.0.12020000.1 2013/03/23 17:39:28 builduser noship $", "oracle.apps.fnd.sif");
  }
}
