/*
 * Reads the client provider and controller plugin lists for a resource from the database on a pool
 * thread, and creates a launcher for each entry. The constructor queues the loader on the shared
 * thread pool. run calls loadPlugins and retries every 30 seconds until a load succeeds or local
 * mode supplies one built-in plugin, then calls blockWhilePluginsLoad on the plugin controller.
 * waitForPluginLoading lets another thread wait on m_pluginRetrSync for that retrieval, then for
 * every registered launcher to initialize. A separate waiter thread waits for the client provider
 * launchers and hands the loaded provider agents to the client callback.
 */
package oracle.apps.ieu.ui.controller;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientDBStrings;
import oracle.apps.ieu.client.ClientDBUtils;
import oracle.apps.ieu.client.UWQClientExHandler;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.client.provider.ClientProviderAgent;
import oracle.apps.ieu.servlet.dbAccess.DALCallableStatementImpl;
import oracle.apps.ieu.servlet.dbAccess.DALDriverManager;
import oracle.apps.ieu.servlet.dbAccess.DALException;
import oracle.apps.ieu.servlet.dbAccess.DALStruct;
import oracle.apps.ieu.util.CommonUtils;
import oracle.apps.ieu.util.ThreadPool;
import oracle.apps.ieu.util.Trace;

/**
*
* PluginLoader retrieves from the IEU Plugin DB its client provider plugins 
* and its controller plugins, and kicks off the 
* PluginLauncher threads.
*
* It has asynchronous and synchronous modes:
* The asynchronous mode begins when the PluginLoader is created and 
* adds itself to the ThreadPool, thus kicking off the process.
* The synchronous mode begins when waitForPluginLoading is called; it waits until the
* asynchronous process (if there is one) completes and then waits for the 
* initialization of all plugins.
*
*/

public class PluginLoader implements Runnable, ClientDBStrings
{
  public static final String RCS_ID = "$Header: PluginLoader.java 120.0 2005/06/02 15:55:31 appldev noship $";
  /**
   * Registers RCS_ID with VersionInfo when the class is initialized; the boolean result is kept as
   * a constant.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");
  private static final String CLASS = "PluginLoader: ";

  /**
   * The resource, user and responsibility ids become bind values of the database calls in
   * loadClientProviderPlugins and loadControllerPlugins, while m_respAppID and m_lang are bound
   * only by loadControllerPlugins and m_sourceLang is only stored.
   */
  private long m_resourceID = 0L;
  private String m_lang = null;
  private String m_sourceLang = null;
  private long m_userID = 0L;
  private long m_userRespID = 0L;
  private long m_respAppID = 0L;

  private ThreadPool m_threadPool = null;
  private boolean m_proceedWithInit = false;
  /**
   * True while database retrieval is still pending; loadPlugins and loadLocalPlugins clear it
   * under m_pluginRetrSync, and both run and waitForPluginLoading test it before waiting on that
   * monitor.
   */
  private boolean m_isRunning = false;
  private Trace m_trace = null;

  /**
   * Obtained by resetConnection and then kept for later attempts; while it is null, loadPlugins
   * either switches to local mode or tries to connect.
   */
  private Connection m_connection = null;
  private boolean m_debug = true;

  /**
   * Filled only through addPluginLauncher, which this class never calls itself;
   * waitForPluginLoading waits on each element in order.
   */
  private Vector m_pluginLaunchers = new Vector();                    // All PluginLaunchers created by this PluginLoader
  /**
   * loadClientProviderPlugins appends to this, and ProviderPluginLaunchWaiter waits on each entry
   * before reporting to the callback.
   */
  private Vector m_clientProviderPlugins = new Vector();              // Only the ClientProviderPluginLaunchers
  /**
   * Exposed as the live map through getPluginMap; getClientProviderPlugins locks the map itself
   * while it scans the values.
   */
  private Hashtable m_pluginMap = null;                                // loaded plugin objects
  private UWQClientIF m_uwqCallBack = null;
  private UWQPluginControllerIF m_pluginController = null;            

  private Object m_lock = new Object();
  /**
   * Read and set only while holding this loader's monitor in waitForPluginLoading, so calls after
   * the first full wait return at once.
   */
  private boolean m_allPluginsInitialized = false;                    // set true when all PluginLaunchers created by this PluginLoader
                                                                      // have been initialized.

  private Object m_pluginRetrSync = new Object();
  private LoadProgressManager m_loadManager; 
  /**
   * When true, notifyProgressComplete skips all of its steps.
   */
  private boolean m_progressCompleted = false;

  /**
   * Static and package-visible, so it applies to every loader; when true and no connection is
   * held, loadPlugins uses loadLocalPlugins instead of the database.
   */
  static boolean m_local = false;                                     // local mode requires no connection to the DB

  /**
   * Takes the trace, plugin controller and thread pool from the UWQClientController singleton, and
   * the load manager from the callback, which must be a UWQControllerAdapter or the cast throws
   * ClassCastException.
   */
  public PluginLoader( long resourceId, String lang, String sourceLang, UWQClientIF uwqCallBack,
                       long userId, long userRespId, long respAppId)
  {
    m_pluginMap = new Hashtable();
    m_resourceID = resourceId;
    m_lang = lang;
    m_sourceLang = sourceLang;
    m_uwqCallBack = uwqCallBack;
    m_userID = userId;
    m_userRespID = userRespId;
    m_respAppID = respAppId;

    m_trace = UWQClientController.getInstance().getTrace();
    m_pluginController = UWQClientController.getInstance().getPluginController();
    m_loadManager = ((UWQControllerAdapter)m_uwqCallBack).getLoadManager();

    m_threadPool = UWQClientController.getInstance().getThreadPool();
    // Set before the loader is queued, so that a waitForPluginLoading call made before the pool
    // thread starts still waits for retrieval.
    m_isRunning = true;
    m_threadPool.addRunnable( this, false);
  }

  /**
  * Blocking call. It returns when the asynchronous process of loading plugins completes
  * (if there is one, waiting at most 30 seconds) AND all of the PluginLaunchers created
  * by the PluginLoader have been initialized.
  * This method waits on the asynchronous plugin retrieval then waits on all 
  * PluginLaunchers it created by calling their waitInit(). This latter method must be unblocked
  * elsewhere before it can return.
  */
  public void waitForPluginLoading()
  {
    // make sure asynch plugin retrieval from database, if taking place, has completed.
    synchronized( m_pluginRetrSync)
    {
      // If retrieval is pending, this waits until loadPlugins notifies on success or until 30
      // seconds pass; after a timeout the method goes on without the plugin list, and an interrupt
      // is ignored.
      if( m_isRunning)
      {
        m_trace.write( Trace.LEVEL_INFO, CLASS + "Waiting for plugin retrieval from db to complete . . .");
        try
        {
          m_pluginRetrSync.wait( 30000);
        }
        catch( Exception e){}
      }
    }

    // if plugins already initialized return immediately
    synchronized( this)
    {
      // Only turns the progress run status off; the completion steps in notifyProgressComplete are
      // not repeated.
      if( m_allPluginsInitialized ) 
      {
        m_trace.write( Trace.LEVEL_INFO, CLASS + "All plugins have already been initialized. ");
        if( m_loadManager != null) m_loadManager.setProgressRunStatus( false );
        return;
      }

      // wait for initialization of all plugins this PluginLoader created
      for( int ii = 0; ii < m_pluginLaunchers.size() ; ii++)
      {
        // This loader's monitor is held for the whole loop, so a second caller blocks until the
        // first finishes, and each waitInit returns only once that launcher is released elsewhere.
        PluginLauncher launcher = ( PluginLauncher)m_pluginLaunchers.elementAt( ii);
        m_trace.write( Trace.LEVEL_TRACE, CLASS + "Waiting initialization of plugin: " + launcher.m_className);
        launcher.waitInit();
        m_trace.write( Trace.LEVEL_TRACE, CLASS + "Done waiting plugin initialization: " + launcher.m_className);
      }

      m_trace.write( Trace.LEVEL_INFO, CLASS + "All plugins loaded and initialized");
      // The flag is set before notifyProgressComplete, so later callers take the early return
      // above.
      m_allPluginsInitialized = true;
      notifyProgressComplete();
    } // synchronized
  }

  /**
  * notifyProgressComplete - use to update listeners explicitly
  */
  void notifyProgressComplete()
  {
    m_trace.write( Trace.LEVEL_TRACE, CLASS + "In notifyProgressComplete()");
    // Stops the progress run status, then asks the controller, which must be a
    // DefaultClientController, to update the plugged-in size and the IC work display.
    if( !m_progressCompleted)
    {
      m_trace.write( Trace.LEVEL_TRACE, CLASS + "Progress not complete.. proceeding");
      if( m_loadManager != null) m_loadManager.setProgressRunStatus( false );

      ((DefaultClientController)UWQClientController.getInstance()).setPluggedInSize();

      // ensure IC work is displayed
      ((DefaultClientController)UWQClientController.getInstance()).manageIcWorkVisibility();
    }
  }

  UWQClientIF getUWQCallBack() { return m_uwqCallBack; }

  long getResourceID() { return m_resourceID; }

  /**
   * Appends without a duplicate check, so a launcher added twice is waited on twice; Vector
   * synchronizes the append itself.
   */
  void addPluginLauncher( PluginLauncher launcher) { m_pluginLaunchers.addElement( launcher); }

  /**
   * Returns the live map, so launchers and getClientProviderPlugins share the same instance.
   */
  Hashtable getPluginMap() { return m_pluginMap; }

  /** 
  * runs the plugin loading process asynchronously on a pool thread
  */
  public void run()
  {
    // Renames the pool thread that runs this loader, which makes it identifiable in thread dumps
    // and traces.
    Thread.currentThread().setName( "PluginLoader");
    synchronized( m_pluginRetrSync)
    {
      m_isRunning = true;
    }

    // Each pass tries a full load; loadPlugins clears m_isRunning only on success or in local
    // mode, so a missing connection or a caught exception leaves it true, and the loop waits 30
    // seconds and tries again.
    while( m_isRunning)
    {
      loadPlugins();
      synchronized( m_pluginRetrSync)
      {
        try
        {
          // Rechecked under the lock so that a pass that just succeeded exits at once instead of
          // waiting 30 seconds.
          if( m_isRunning)
          {
            m_pluginRetrSync.wait( 30000);
          }
        }
        catch( Exception e)
        {
          m_trace.write( Trace.LEVEL_ERROR, CLASS + "Error while waiting to re-load plugins");
        }
      }
    } // while

    // Reached only after retrieval ended, either from the database or from local mode.
    m_pluginController.blockWhilePluginsLoad();
  }

  /**
   * Counts launchers registered through addPluginLauncher, not client provider launchers; 0 before
   * any are registered.
   */
  public int getLoadCount() { return m_pluginLaunchers.size(); }

  /**
   * Returns true only when DALDriverManager supplied a connection; on any exception the stack is
   * traced, false is returned and m_connection keeps its old value.
   */
  private boolean resetConnection()
  {
    boolean connected = false;
    try
    {
      m_connection = DALDriverManager.getConnection();
      connected = true;
    }
    catch( Exception e)
    {
      m_trace.printStackTrace( e);
    }

    return connected;
  }

  /**
  *
  * sends a query to the IEU Plugin DB; creates PluginLauncher threads with the return info
  *
  */
  private void loadPlugins()
  {
    m_trace.write( Trace.LEVEL_INFO, CLASS + "Entering loadPlugins...");

    try
    {
      // A connection from an earlier attempt is reused on retries; only a null one triggers local
      // mode or a reconnect.
      if( m_connection == null)
      {
        if( m_local)
        {
          m_trace.write( Trace.LEVEL_WARN, CLASS + "DB connection not available, using local values.....");
          loadLocalPlugins();
          return;
        }
        if( !resetConnection())
        {
          m_trace.write( Trace.LEVEL_ERROR, CLASS + "Unable to load plugins, can't get db connection ");
          return;
        }
      }

      // Passes 40 and 70 as percent and maxPercent, with a label built from the IEU_LOADING and
      // IEU_GENERIC_PLUGINS entries of the load manager's table.
      notifyProgress( 40,
                      70,
                      "IEU_LOADING",
                      "IEU_GENERIC_PLUGINS"
                    );

      // load client provider plugins 
      loadClientProviderPlugins();

      // load controller plugins
      loadControllerPlugins();

      // Reached only if both loads returned normally; clearing m_isRunning ends the run loop, and
      // notify wakes one thread waiting in waitForPluginLoading.
      synchronized( m_pluginRetrSync)
      {
        m_trace.write( Trace.LEVEL_INFO, CLASS + "Successfully retrieved plugins from DB!");
        m_isRunning = false;
        m_pluginRetrSync.notify();
      }
    }
    catch( SQLException sqle)
    {
      // Only a DALException goes to the client's error handler, and only when one exists; other
      // SQL errors are dropped, and in every case m_isRunning stays true, so run retries.
      if( sqle instanceof DALException)
      {
        UWQClientExHandler eHandler = m_uwqCallBack.getErrorHandler();
        if( eHandler != null)
        eHandler.handleDALException(( DALException)sqle);
      }
    }
    catch( Throwable t)
    {
      m_trace.write( Trace.LEVEL_ERROR, CLASS + "Unable to load plugins, Exception ");
      m_trace.printStackTrace( t);
    }
  }

  private void notifyProgress( int percent, int maxPercent, String labelKey, String itemKey )
  {
    // Without a load manager, no label or progress is set.
    if( m_loadManager != null) 
    {
      Hashtable table = m_loadManager.getTable();
      m_loadManager.setLabel( (String)table.get( labelKey) + " " + (String)table.get( itemKey));
      m_loadManager.notifyProgress( percent, maxPercent);
    }
  }

  private void loadLocalPlugins()
  {
    // Clearing m_isRunning lets run leave its loop after this pass without the 30 second wait.
    synchronized( m_pluginRetrSync)
    {
      // stop retrieval process immediately
      m_isRunning = false;
    }

    // Creates a single fixed Notices controller launcher with plugin id 1 and this loader; local
    // mode starts no client provider launchers and no ProviderPluginLaunchWaiter.
    ControllerPluginLauncher clp = new ControllerPluginLauncher( 1L, // plugIDArg ie CPLG_ID
                                       "oracle.apps.ieu.ui.plugins.srMsg.MessagePanel",  // classNameArg
                                       "Notices",                                        // pluginLabelArg
                                       null,                                             // tooltipArg
                                       "ieu_plugin_notice.gif",                          // iconArg
                                       null,                                             // seedIDArg
                                       null,                                             // paramListArg
                                       this);
  }

  private void loadClientProviderPlugins()
  {
    String logPrefix = "PluginLoader.loadClientProviderPlugins() ";
    Vector vPlugins = new Vector();

    try
    {
      // Binds resource, user, responsibility, the fixed value 696, and an array out parameter at
      // position 5 that holds the plugin entries.
      DALCallableStatementImpl clpCallableStatement = (DALCallableStatementImpl) m_connection.prepareCall( "BEGIN IEU_PLGN_FUNC_PVT.GET_CLI_PROV_PLUGINS( :1, :2, :3, :4, :5 ); END;");
      clpCallableStatement.setStatementInfo( "oracle.apps.ieu.client.ClientDBStrings", "IEU_CLI_GET_CLI_PROVIDER_PLUGINS", false );
      clpCallableStatement.setLong( 1, m_resourceID );
      clpCallableStatement.setLong( 2, m_userID );
      clpCallableStatement.setLong( 3, m_userRespID );
      clpCallableStatement.setLong( 4, 696L );
      clpCallableStatement.registerOutParameter( 5, java.sql.Types.ARRAY, "SYSTEM.IEU_CTRL_STRING_NST" );
      clpCallableStatement.execute();

      Object clpList[] = ((Object[])clpCallableStatement.getARRAY(5).getArray());

      int length = clpList.length;
      m_trace.write( Trace.LEVEL_INFO, logPrefix + "Retrieved " + length + " plugins");
      for( int ii = 0; ii < length; ii++)
      {
        DALStruct clpEntry = (DALStruct)clpList[ii];
        Object clpObjects[] = clpEntry.getAttributes();
        // Entries without attributes are skipped; only attribute 0, read as the class name, is
        // used.
        if( clpObjects == null || clpObjects.length < 1 )
        {
          m_trace.write( Trace.LEVEL_INFO, logPrefix + " missing class name ignoring: " + ii);
          continue;
        }
        String className = (String)clpObjects[0];
        ClientProviderPluginLauncher cppl = new ClientProviderPluginLauncher( this, m_uwqCallBack, className );
        m_clientProviderPlugins.addElement( cppl);
      }

      clpCallableStatement.close();
    }
    catch( Exception e)
    {
      m_trace.write( Trace.LEVEL_ERROR, logPrefix + " error loading plugins");
      m_trace.printStackTrace( e);
    }

    // Started even when the query failed, so the callback still gets notifyProviderPluginsLoaded,
    // with whatever provider agents the plugin map holds.
    new ProviderPluginLaunchWaiter();
  }

  private void loadNonCtrlPlugins()
  {
    String logPrefix = "loadNonCtrlPlugins() ";
    // A null array means no plugins: nothing is logged and the loop does not run.
    String[] className = ClientDBUtils.getNonControllerPlugins( m_resourceID );
    if( className != null )
    {
      m_trace.write( Trace.LEVEL_INFO, logPrefix + "Retrieved " + className.length + " plugins");
    }
    for( int ii = 0; className != null && ii < className.length; ii++ )
    {
      NonCtrlPluginLauncher ncpl = new NonCtrlPluginLauncher( this, m_uwqCallBack, className[ ii ] );
    }
  }

  private void loadControllerPlugins() throws SQLException
  {
    String logPrefix = "loadControllerPlugins() ";

    DALCallableStatementImpl queryCallableStatement =  (DALCallableStatementImpl)m_connection.prepareCall( "BEGIN IEU_CTRL_PVT.GET_CTRL_PLUGINS( :1, :2, :3, :4, :5, :6, :7 ); END;");
    queryCallableStatement.setStatementInfo( "oracle.apps.ieu.client.ClientDBStrings", "IEU_CLI_GET_CTRL_PLUGINS", false);
    String teleset = UWQClientController.getInstance().getTelesetId();
    long tlst = 0L;
    try
    {
      // If the teleset id cannot be parsed, the error is traced and 0 is bound instead.
      tlst = CommonUtils.getLong( teleset);
    }
    catch( Exception e)
    {
      m_trace.write( Trace.LEVEL_ERROR, CLASS + "Exception casting Teleset(String) to Teleset(Long)");
      m_trace.printStackTrace( e);
    }
    m_trace.write( Trace.LEVEL_INFO, logPrefix + "Retrieved telesetId: " + tlst );

    // Binds resource, teleset, user, responsibility, application and language, then reads the
    // plugin rows from out parameter 7.
    queryCallableStatement.setLong( 1, m_resourceID );
    queryCallableStatement.setLong( 2, tlst );
    queryCallableStatement.setLong( 3, m_userID );
    queryCallableStatement.setLong( 4, m_userRespID );
    queryCallableStatement.setLong( 5, m_respAppID );
    queryCallableStatement.setString( 6, m_lang );
    queryCallableStatement.registerOutParameter(7, java.sql.Types.ARRAY, "SYSTEM.IEU_CTRL_PLUGINS_NST");
    queryCallableStatement.execute();

    Object queryList[] = ((Object[])queryCallableStatement.getARRAY(7).getArray());

    int length = queryList.length;
    m_trace.write( Trace.LEVEL_INFO, logPrefix + "Retrieved " + length + " plugins");

    for( int ii = 0; queryList != null && ii < length; ii++ )
    {
      DALStruct dalObject = (DALStruct)queryList[ii];
      Object objects[] = dalObject.getAttributes();
      // Rows with fewer than 6 attributes are skipped with a warning, since attributes 0 to 5 are
      // all read below.
      if( objects == null || objects.length < 6 )
      {
        m_trace.write( Trace.LEVEL_WARN, CLASS + "Expected attributes for plugin not present!");
        continue;
      }

      // The parameter list is read only when a row has more than 8 attributes: a 9-attribute row
      // passes objects[6], while a row of 7 or 8 attributes passes null although index 6 exists.
      if( objects.length > 8 ) 
      {
        // Attribute 0 must be a BigDecimal and the others Strings; a mismatch throws
        // ClassCastException, which loadPlugins catches as a Throwable, leaving the load to be
        // retried.
        ControllerPluginLauncher launcher = new ControllerPluginLauncher(
                                   ((BigDecimal)objects[0]).longValue(),  // plugIDArg (CPLG_ID)
                                   (String)objects[1],                    // classNameArg
                                   (String)objects[2],                    // pluginLabelArg
                                   (String)objects[3],                    // tooltipArg
                                   (String)objects[4],                    // iconArg
                                   (String)objects[5],                    // seedIDArg
                                   (String)objects[6],                    // paramListArg
                                   this);

      }
      else
      {
        ControllerPluginLauncher launcher = new ControllerPluginLauncher(
                                   ((BigDecimal)objects[0]).longValue(),
                                   (String)objects[1],
                                   (String)objects[2],
                                   (String)objects[3],
                                   (String)objects[4],
                                   (String)objects[5],
                                   null,
                                   this);
      }
    } // for

    queryCallableStatement.close();
  }

  /**
   * Copies, under the map's lock, every map value that is a ClientProviderAgent into a new Vector;
   * the result is empty when none are loaded.
   */
  private Vector getClientProviderPlugins() 
  {
    Vector vPlugins = new Vector();
    synchronized( m_pluginMap )
    {
      Enumeration enumeration = m_pluginMap.elements();
      while( enumeration != null && enumeration.hasMoreElements() )
      {
        Object pluginObj = enumeration.nextElement();
        if( pluginObj instanceof ClientProviderAgent )
        {
          vPlugins.addElement( pluginObj );
        }
      }
    }
    return vPlugins;
  }

  /**
  * Waits for all the client provider plugins to load and sends the
  * client a success call back on loading client provider plugins.
  */
  private class ProviderPluginLaunchWaiter extends Thread
  {
    /**
     * The thread starts from its own constructor, so creating the object is enough to begin
     * waiting.
     */
    ProviderPluginLaunchWaiter()
    {
      start();
    }

    public void run()
    {
      String logPrefix = "ProviderPluginLaunchWaiter.run() ";
      m_trace.write( Trace.LEVEL_INFO, logPrefix + "Waiting for provider plugins");
      // The size is read on each pass, so launchers appended while waiting are also awaited, one
      // after another in list order.
      for( int i = 0; i < m_clientProviderPlugins.size(); i++ )
      {
        ((PluginLauncher)m_clientProviderPlugins.elementAt( i )).waitInit();
      }

      m_trace.write( Trace.LEVEL_INFO, logPrefix + "Finished waiting for provider plugins to load" );

      ((UWQControllerAdapter)m_uwqCallBack).addClientProviderPlugins( getClientProviderPlugins() );
      ((UWQControllerAdapter)m_uwqCallBack).notifyProviderPluginsLoaded();
    }
  }
}
