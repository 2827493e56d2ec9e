/*
 * Supplies database connections from an application-server DataSource found through JNDI, as a
 * singleton subclass of DBConnObjPool. The first borrowObjectX call runs setDataSourceFactory. It
 * looks up the data source named by a system property and, when that source is a WLDataSource,
 * registers a labelling callback handler through reflection and caches the Method objects used
 * later. getConnection then either asks the handler for label properties and fetches a matching
 * connection, or takes a plain connection. In both cases it reports the app-init and
 * alternate-session flags back through the caller's hashtable. returnObject syncs labels with the
 * session before disposing the wrapper, and labellingSupported together with the cached methods is
 * the state all these calls share.
 */
package oracle.apps.fnd.security;

import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.event.PoolListener;
import oracle.apps.fnd.util.JDBC;

public class DBConnObjWLSDSPool extends DBConnObjPool
{
  public static final String RCS_ID="$Header: DBConnObjWLSDSPool.java 120.3.12020000.9 2022/04/17 03:54:50 devuser1 ship $" ;
/**
 * Evaluated when the class loads, so the version string is registered with VersionInfo before any
 * pool use.
 */
public static final String RCS_ID_RECORDED
        = VersionInfo.recordVersion(RCS_ID, DBConnObjWLSDSPool.class);
  /**
   * Created eagerly when the class loads and returned by getInstance; the private constructor
   * keeps it the only instance.
   */
  private static final DBConnObjWLSDSPool instance = new DBConnObjWLSDSPool();
	
   /**
    * Marked volatile so the unlocked null check in borrowObjectX sees a data source published
    * inside the synchronized setDataSourceFactory. It stays null until a JNDI lookup succeeds.
    */
   private volatile DataSource pds;
   private Class<?> callbackHandlerClazz = null;
   private Object callbackHandler = null;
   /**
    * Set to true only when the looked-up data source is a WLDataSource. It selects the labelled
    * path in getConnection and returnObject, and DBConnObjDS as the poolable class.
    */
   private boolean labellingSupported = false;
   /**
    * These reflective handles are filled only by setDataSourceFactory on the labelling path and
    * are otherwise null. Each use is guarded by labellingSupported or a null check.
    */
   private Method method_getConnection = null;
   private Method method_getRequestedProperties = null;
   private Method method_getUnmatchedLabels = null;
   Class<?> harvestableClazz = null;
   private Method method_isConnectionHarvestable=null;
   private Method method_setConnectionHarvestable=null;
   private Method method_synchConnLabelsWtDBSess = null;
   private Method method_needAppInit=null;
   private Method method_needAltSession=null;

   private DBConnObjWLSDSPool()
   {
   }

  /**
   * No-op.
   */
   @Override
   public void run() 
   {   
   }


	/**
	* Returns an object that wraps a database connection, setting up
	* the data source on first use.
	*/

   protected Poolable borrowObjectX(Hashtable instance_values)
                                  throws PoolException
   {
     // Double-checked setup: this unlocked test avoids taking the lock once pds is set, and
     // setDataSourceFactory repeats the test under its lock.
     if(pds == null)
     {
       System_out.println("Setting WLS POOL.....");
       setDataSourceFactory(instance_values);
     }
     return createObject(instance_values);
   }
	
   /**
   * Returns the target connection to the pool.
   */
  public void returnObject(Poolable po)
  {
    // When leak tracking is on, the object stops being tracked and is counted as closed, the
    // counterpart of the Created Connections count made in getConnection.
    if (ConnectionManager.trackLeaksEnabled()) {
      ConnectionManager.StopTrack(po);
      ConnectionManager.leakHandler.inc("Closed Connections");
    }


    if (labellingSupported) {
      try {
        DBConnObj dbobj = (DBConnObj) po;
        Connection con = dbobj.getConnection();

        // Read before the label sync. Only connections still marked harvestable lower the shared
        // DBConnObjDS.harvestableCount, and getConnection marks each labelled connection it hands
        // out as not harvestable.
        boolean conn_is_harvestable = (
        ((Boolean)method_isConnectionHarvestable.invoke(con))).booleanValue();


        if (conn_is_harvestable){
            DBConnObjDS.harvestableCount.decrementAndGet();
        }


        /**
         * Update conn properties with latest environment wrt db session
         */
        EnvironmentStore env = new ServerEnvironmentStore(con);
        // Copies the application id from the wrapper's own environment, when it has one, into a
        // store built over the connection, so the labels synced next include it.
        if (null != dbobj.mEnv) {
        env.setEnv(Const.APPLICATION_ID,
                   dbobj.mEnv.getEnv(Const.APPLICATION_ID));
          }
        Hashtable iv = new Hashtable();
        iv.put(Const.ENVIRONMENT_STORE, env);
        // The handler receives the environment under Const.ENVIRONMENT_STORE together with the
        // connection. Any failure in this block is swallowed, so dispose below still runs.
        method_synchConnLabelsWtDBSess.invoke(callbackHandler, iv, con);

        }
      catch (Exception e) {}
    }
    try
    {
      // dispose runs on every return, labelled or not, and its exceptions are discarded.
      po.dispose();
    }
    catch (Exception e) {}
  }
	
  /**
   * Creates a new DBConnObj for connections created during
   * runtime.
   */
  protected DBConnObj newInstance(Connection conn, String owner, long time,
                                  String dbIdentifier, EnvironmentStore env)
  {
    try 
    {
      // getPoolableClass returns DBConnObjDS only when labelling is supported. Labelled
      // connections therefore get the DBConnObjDS wrapper, and every other case falls through to
      // the superclass.
      if (this.getPoolableClass().equals(DBConnObjDS.class)) {
          return new DBConnObjDS(conn, owner, time, dbIdentifier, env);
    }
    }
    catch (ClassNotFoundException cfe) {
        cfe.printStackTrace();
    }
    return super.newInstance(conn, owner, time, dbIdentifier, env);

  }

	
  /**
   * Looks up the DBConnObj corresponding to the given
   * physical database connection and returns the release level
     * associated with it.
    */

   public int getReleaseLevel(Connection conn)
     {
       // Returns -1 when lookupDBConnObj finds no wrapper for the connection.
       DBConnObj obj = lookupDBConnObj(conn);
       if ( obj != null ) {
     return  obj.getReleaseLevel();
   }
   else {
     return -1;
     }
   }


   /**
    * Look up DBConnObj corresponding to the given physical
    * database connection and sets the release level associated with
    * it.
    */

  public void setReleaseLevel(Connection conn, int releaseLevel)
  {
    // Does nothing when the connection has no wrapper.
    DBConnObj obj = lookupDBConnObj(conn);
    if ( obj != null )
      obj.setReleaseLevel( releaseLevel );
  }
	
  /**
   * Returns the class that represents the objects retrieved from
   * this pool: DBConnObjDS when labelling is supported, DBConnObj
   * otherwise.
   */
  public Class getPoolableClass() throws ClassNotFoundException
  {
      if (this.labellingSupported) {
          return DBConnObjDS.class;
      }
      else
          return DBConnObj.class;
  }
	
  public PoolListener removeListener(PoolListener listener, Connection connection)
  {
    // Delegates to the singleton, so listeners are always removed from the one shared pool.
    return getInstance().removeListenerFromInstance(listener, connection);
  }

   
   /**
    * Returns the singleton instance of the DBConnObjPool (client)
    * that would be used to request from pool a database connection
    * container.
    */
  public static DBConnObjWLSDSPool getInstance()
  {
    return instance;
  }

  /**
   * Synchronized, and it rechecks pds, so that concurrent first borrowers configure the data
   * source only once. Precondition: iv must hold an AppsConnectionManager under
   * Const.CONNECTION_MANAGER, or a NullPointerException is thrown. That value is only checked for
   * presence.
   */
  protected synchronized void setDataSourceFactory(Hashtable iv) {
    if (pds == null) {
  
      if (null != (AppsConnectionManager)(iv.get(Const.CONNECTION_MANAGER))) {
  
      
            String connectionRef = System.getProperty("oracle.apps.fnd.jdbc.connection.reference");
            // A missing or blank property skips the lookup entirely and leaves pds null, so the
            // next borrowObjectX call enters this method again.
            if (connectionRef != null && !"".equals(connectionRef.trim())) {
                connectionRef = connectionRef.trim();
                Context ic=null;
                try {
                  ic= new InitialContext();
                  DataSource ds = (DataSource)ic.lookup(connectionRef);
                  log("DBConnObjWLSDSPool:: setDataSourceFactory() - Datasource @ JNDI "+connectionRef+" is  ="+ds);
  
                    try {
                      Class<?> wlds = Class.forName("weblogic.jdbc.extensions.WLDataSource");
                      // Only a WLDataSource gets labelling. Any other DataSource is still kept in
                      // pds and served through the plain getConnection branch.
                      if ( wlds.isInstance(ds)) {
                        log("DBConnObjWLSDSPool:: setDataSourceFactory() ---labeling supported--");
                        labellingSupported = true;
                        Class<?> clabcb = Class.forName("oracle.ucp.ConnectionLabelingCallback");
                        // The labelling and harvestable types are loaded by name, so if they are
                        // absent the ClassNotFoundException is caught below instead of stopping
                        // the lookup.
                        Method m = wlds.getMethod("registerConnectionLabelingCallback", new Class[] { clabcb });
                        method_getConnection = wlds.getMethod("getConnection", new Class[] { Properties.class });
                        //  Instantiate the callback handler
                        callbackHandlerClazz =
                          Class.forName("oracle.apps.fnd.security.ConnectionLabelingCallbackHandler");
                         method_getRequestedProperties =
                           callbackHandlerClazz.getDeclaredMethod("getRequestedProperties",
                                                                  new Class[] { Hashtable.class });
                         method_synchConnLabelsWtDBSess =
                           callbackHandlerClazz.getDeclaredMethod("synchConnLabelsWtDBSess",
                                                                  new Class[] { Hashtable.class,
                                                                  Object.class });
                         method_needAppInit =
                           callbackHandlerClazz.getDeclaredMethod("needAppInit");
  
                         method_needAltSession =
                           callbackHandlerClazz.getDeclaredMethod("needAltSession");
  
                        Constructor<?> ct = callbackHandlerClazz.getConstructor(new Class[] {boolean.class});
                        // The handler is built with the current PL/SQL reset setting, then
                        // registered on the data source through
                        // registerConnectionLabelingCallback.
                        callbackHandler = ct.newInstance(new Object[] {getPlsqlReset()});
                        m.invoke(ds, new Object[] {callbackHandler});
                        //  Drcp
  
                        harvestableClazz =
                        Class.forName("oracle.ucp.jdbc.HarvestableConnection");
                        // The harvestable methods are looked up on the interface and later invoked
                        // on the connections the data source returns.
                        method_isConnectionHarvestable =
                          harvestableClazz.getMethod("isConnectionHarvestable",
                                                                        new Class[] {  });
  
                        method_setConnectionHarvestable =
                          harvestableClazz.getMethod("setConnectionHarvestable",
                                                                        new Class[] { boolean.class });
                      }
                    } catch (Exception om) {
                      // A reflective failure is only printed, and execution continues to store ds.
                      // Fields already assigned before the failure, including labellingSupported,
                      // keep their values.
                      System_out.println(this.getClass().getName()+
                                         " :: Don't panic for the following exception trace. Logging only for debug purpose");
                      om.printStackTrace(System_out);
                    }
                    // Assigned only after the labelling fields are set, so this volatile write
                    // makes them visible to threads that later read a non-null pds.
                    pds = ds;
                    if(ic != null)
                    {
                      ic.close();
                    }
                } catch(NamingException e) {
                  e.printStackTrace(System_out);
                  // A failed JNDI lookup is rethrown unchecked, and pds stays null.
                  throw new RuntimeException(e);
                }  
                if (pds != null) {
                  System_out.println("WLS Pool Configured through JNDI...\n");
                }
            } 
            else
            {
              // With no JNDI name nothing is configured here and pds remains null.
              System_out.println("WLS POOL programmatic creation...");
            }
      } else {
        throw new NullPointerException("setDataSourceFactory : null CONNECTION_MANAGER attribute");
      }
    }
  }
  
  public Connection getConnection(String user, String pass, Hashtable iv) throws SQLException
  {
    Object con = null;
       // All three must be present to take the labelled branch. Otherwise the connection comes
       // from pds.getConnection() with both flags false.
       if ( labellingSupported &&  method_getConnection != null &&  callbackHandler != null) {

          try {

                // The handler turns the caller's hashtable into the requested label properties,
                // and the data source's getConnection(Properties) returns a connection for them.
                Properties properties =(Properties) method_getRequestedProperties.invoke(callbackHandler, new Object[] {iv});
                Connection c = (Connection) method_getConnection.invoke(pds, new Object[] { properties});

                //obtain if need a app_init or alt session
                boolean needInit =(
                ((Boolean)method_needAppInit.invoke(callbackHandler, (Object[])null))).booleanValue();

                // Both flags are queried from the handler only after the fetch. They are then
                // stored in iv under the DBCONNOBJ_NEED_APP_INIT and DBCONNOBJ_NEED_ALT_SESS keys.
                boolean needAlt =(
                ((Boolean)method_needAltSession.invoke(callbackHandler, (Object[])null))).booleanValue();

                //pass thru wrapper
                iv.put("DBCONNOBJ_NEED_APP_INIT" , new Boolean(needInit));
                iv.put("DBCONNOBJ_NEED_ALT_SESS" , new Boolean(needAlt));

                con = c;
          }
          catch (IllegalArgumentException e) {
            throw new SQLException(e);
          }
          catch (IllegalAccessException e) {
            throw new SQLException(e);
          }
          catch (InvocationTargetException e) {
            throw new SQLException(e);
          }
          //Drcp Code
         try {
               // The returned connection is marked not harvestable. On this branch
               // labellingSupported is true, so a failure in this block is rethrown as
               // SQLException.
               if (method_setConnectionHarvestable != null) {
                  method_setConnectionHarvestable.invoke( ((Connection)con), new Object[] { (Boolean.FALSE) });
                  log("HarvestableConnection.setConnectionHarvestable(false) is called on conn= "+((Connection)con).toString() );
                }
               else {
                  log("HarvestableConnection.setConnectionHarvestable(false) FAILED ,method_setConnectionHarvestable is null");
                }
         } catch (Exception om) {
           if ( labellingSupported)
             throw new SQLException(om);
           else {
             System_out.println(this.getClass().getName()+
                                " :: Don't panic for the following exception trace. Logging only for debug purpose");
             om.printStackTrace();
           }
         }
      } else {   // no labelling support
             // Plain path: both flags are stored as false, so callers find the same keys in iv on
             // either path.
             con = pds.getConnection();
             iv.put("DBCONNOBJ_NEED_APP_INIT" , new Boolean(false));
             iv.put("DBCONNOBJ_NEED_ALT_SESS" , new Boolean(false));
      }
      
      // When tracking is on, the caller gets the tracking wrapper rather than the pool's
      // connection, counted as created and registered as open. The optional package reset then
      // runs through that wrapper.
      if (ConnectionManager.trackLeaksEnabled()) {
        // increment the createCount
        ConnectionManager.leakHandler.inc("Created Connections");

        // wrap the connection so as we can collect the stack trace
        // info at close time to compute the track leaks.
        con = ConnectionManager.TrackHandler.wrapConnection((Connection)con);

        // store the connection in hashtable to keep track of
        // connections that isn't closed.
        ConnectionManager.trackLeak((Connection)con);
      }

      // reset the PL/SQL package state before use when configured
      if ( getPlsqlReset() )
        resetSession((Connection)con);
    return ((Connection)con);
  }

  /**
   * An anonymous PL/SQL block that discards the session's package state through
   * dbms_session.reset_package.
   */
  private static final String RESET_SQL = "begin dbms_session.reset_package; end;";
	
  /**
   * The statement is closed in finally even when execute throws, and the SQLException still
   * propagates to getConnection's caller.
   */
  protected void resetSession(Connection conn) throws SQLException
  {
    CallableStatement st = null;
    try {
      st = conn.prepareCall(RESET_SQL);
          st.execute();
    }
     finally {
      JDBC.close(st);
    }
  }

  /**
   * Never throws. It returns the FND USER_NAME context value, "error" when no row comes back, or
   * "ERROR:" plus the exception text on any failure. Close errors are ignored.
   */
  public static String connectionId(Connection conn) {
    PreparedStatement st = null;
    ResultSet rs = null;
    try {
      st = conn.prepareStatement(" select sys_context('FND','USER_NAME') from dual ");
      rs = st.executeQuery();
      if (rs.next()) {
        return rs.getString(1);
      } else {
        return "error";
      }
    } catch (Exception e) {
      return "ERROR:"+e.toString();
    } finally {
      if (rs != null) try {rs.close();} catch (Exception e){}
      if (st != null) try {st.close();} catch (Exception e){}
    }
  }
	
  /**
   * Diagnostic stream shared by the setup messages and log; it points at standard error.
   */
  static PrintStream System_out = System.err;
  /**
   * Null or empty messages are dropped. The property is read on every call, so debug output can be
   * switched on while running.
   */
  private void log(String msg) {
        // prints only when the DSDEBUG system property is true
        if(null != msg && !msg.isEmpty() && (System.getProperty("DSDEBUG","false").equalsIgnoreCase("true"))) {
          System_out.println(this.getClass().getName()+" :: "+msg);
        }
    
   }

}
