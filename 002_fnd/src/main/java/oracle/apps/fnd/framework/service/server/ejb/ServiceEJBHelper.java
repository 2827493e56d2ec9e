package oracle.apps.fnd.framework.service.server.ejb;

import java.sql.Connection;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModuleFactory;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.service.DataRow;
import oracle.apps.fnd.framework.service.server.DataRowServerImpl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.DBTransaction;

/**
 * A helper class for Service EJB(s) to execute common functionality
 */
public class ServiceEJBHelper
{
    /**
     * Records the version header with VersionInfo during class initialization; the boolean is held
     * only so the call runs.
     */
    public static final String RCS_ID = "$Header: ServiceEJBHelper.java 120.5 2006/05/24 21:12:18 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.server.ejb");
  private static String ICX_SESSION_ID = "ICX_SESSION_ID";


  /** Create a root ApplicationModule of the specified type.
    * @param applicationModuleDef  the type of the ApplicationModule to create
    * @return the ApplicationModuleImpl bean
    */
  public static ApplicationModuleImpl createAM( String applicationModuleDef )
  {
    // Every module gets a fresh context with its own JDBC connection. This throws RuntimeException
    // if JTFDBCFILE is unset or no connection can be made.
    WebAppsContext ctx = getNewWebAppsContext();
    Properties jboProps = new Properties();
    // Asks the pool not to reset the module's non-transactional state.
    jboProps.put("jbo.ampool.resetnontransactionalstate","false");
    jboProps.put("APPS_CONTEXT",ctx);

    ApplicationModuleImpl am =
      (ApplicationModuleImpl)
      OAApplicationModuleFactory.createRootOAApplicationModule(jboProps, applicationModuleDef);

    // The locking mode is set only when the factory returned a module; a null result is passed
    // back unchanged.
    if(am != null)
    {
      // set the transaction's locking mode
      am.getTransaction().setLockingMode(2);
    }

    return am;
  }

  /** Reconnect the old ApplicationModule object to the database.
    * @param am  the ApplicationModuleImpl object
    */
  public static void reconnectAM( ApplicationModuleImpl am )
  {
    DBTransaction tx = am.getDBTransaction();
    // The new context and connection are obtained before the old connection is dropped. If this
    // throws, the transaction is left as it was.
    WebAppsContext ctx = getNewWebAppsContext();
    Properties jboProps = new Properties();

    jboProps.put("jbo.ampool.resetnontransactionalstate","false");
    jboProps.put("APPS_CONTEXT",ctx);
    // failures while disconnecting are ignored
    try
    {
      tx.disconnect(false);
    }catch(Throwable e){}
    // Reconnects the same transaction object using the new context's properties.
    am.getDBTransaction().connect("", jboProps);
  }

  /** Disconnect the old ApplicationModule object from the database.
    * @param am  the ApplicationModuleImpl object
    */
  public static void disconnectAM( ApplicationModuleImpl am )
  {
    // Checkin preparation must run while the module is still connected.
    flushAM(am);
    am.getTransaction().disconnect(false);
  }

  /** Calls beforePoolCheckin on the application module.
    * @param am  the ApplicationModuleImpl object
    */
  public static void flushAM( ApplicationModuleImpl am )
  {
    ((OAApplicationModuleImpl)am).beforePoolCheckin();
  }

  /** Returns a new WebAppsContext created using the DBC file specified
   * by the Java System property called JTFDBCFILE.
    * @return the WebAppsContext instance
    */
  private static final WebAppsContext getNewWebAppsContext()
  {

    // Read on every call, so each new context uses the property's current value.
    String dbcpath = System.getProperty("JTFDBCFILE");
    if( dbcpath == null )
    {
      throw new RuntimeException( "System property JTFDBCFILE must be set." );
    }

    WebAppsContext ctx = new WebAppsContext(dbcpath);

    // The connection is fetched only to prove one exists; it stays with the context.
    Connection c = ctx.getJDBCConnection();
    if( c == null )
    {
      throw new RuntimeException( "Could not establish database connection." );
    }

    return ctx;
  }

  /**
   * Handle a cookie coming from the icx session.
   * set this cookie on the root application module
  */
  public static void setICXSessionCookie( ApplicationModule am, String cookie )
  {
    // A null cookie, a null module or a non-OA module makes this a no-op.
    if( cookie != null && am != null && am instanceof OAApplicationModuleImpl)
    {
      ((OAApplicationModuleImpl)am).setCookie( cookie );
    }
  }

  /**
   * Checks the session cookie of the application module
   * if it has one.
  */
  public static void checkSessionCookie( ApplicationModuleImpl am )
  {
    // Only OA modules that already hold a session cookie id are checked; all others pass silently.
    if( am != null && am instanceof OAApplicationModuleImpl)
    {
      String sessionCookieId = ((OAApplicationModuleImpl)am).getSessionCookieId();
      if(sessionCookieId != null)
      {
        ((OAApplicationModuleImpl)am).checkCookie(true);
      }

    }
  }

  public static void initializeAM(ApplicationModuleImpl am)
  {
  }

  /**
   * Releases any stored references by the DataRowServerImpl
   * instances.
   */
  public static void releaseDataRowLocalReferences( DataRow[] rows )
  {
    // A null array is a no-op; null elements are skipped by the single-row overload.
    if( rows == null ) return;

    for( int i = 0 ; i < rows.length ; i++ )
    {
      releaseDataRowLocalReferences( rows[i] );
    }
  }

  /**
   * Releases any stored references by the DataRowServerImpl
   * instance.
   * @param row
   */
  public static void releaseDataRowLocalReferences( DataRow row )
  {
    if( row == null ) return;

    // Setting this internal attribute to TRUE tells the server-side row to release its stored
    // references.
    row.setAttribute(
                     DataRowServerImpl.INTERNAL_RELEASE_LOCAL_REFERENCES,
                     Boolean.TRUE );
  }

}
