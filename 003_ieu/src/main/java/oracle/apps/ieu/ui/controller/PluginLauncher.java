/*
 * Base Runnable that creates one plugin instance from a class name; it runs on a worker thread so
 * that several plugins can start in parallel. The constructor caches the load manager and its
 * "loading" and "loaded" strings, then registers itself with the owning PluginLoader. run() calls
 * preInitProcess, creates the class through its no-arg constructor unless the owner's plugin map
 * already has that name, and then calls postInitProcess; subclasses override these two hooks.
 * However run() ends, it releases threads blocked in waitInit. For a ControllerPluginLauncher it
 * also counts the load and moves the progress meter.
 */
package oracle.apps.ieu.ui.controller;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.util.Trace;

 /**
 * $Header: PluginLauncher.java 120.0 2005/06/02 15:45:41 appldev noship $
 * Convenience class that handles plugin launch through threads.
 * The plugin is initialized to parallelize the startup process.
 **/
public class PluginLauncher implements Runnable
{
  public final static String RCS_ID = "$Header: PluginLauncher.java 120.0 2005/06/02 15:45:41 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

  public static final int WAIT_FOR_INIT_DURATION = 25000;
  /**
   * Shared by all launchers and only ever incremented. The increment in run() happens under the
   * PluginLauncher.class lock.
   */
  static int s_numPluginsLoaded = 0;
  static String s_loadingStr = null;
  static String s_loadedStr = null;

  protected PluginLoader m_owner = null;  // creator of launcher
  protected UWQClientIF m_uwqCallback = null;  // callback object of plugin launcher
  protected String m_className = null;  // name of plugin class
  protected Object m_pluginInstance = null;
  protected Trace m_trace = null;

  private LoadProgressManager m_loadManager;

  PluginLauncher(PluginLoader plugInLoader, UWQClientIF uwqCallback, String className)
  {
    m_owner = plugInLoader;
    m_className = className;
    m_uwqCallback = uwqCallback;
    // The callback must be a UWQControllerAdapter, or the constructor throws ClassCastException. A
    // null load manager turns off all label and meter updates.
    m_loadManager = ((UWQControllerAdapter) m_uwqCallback).getLoadManager();
    m_trace = UWQClientController.getInstance().getTrace();
    if(m_loadManager != null) 
    {
       // The first launcher that has a load manager fills these shared strings, and later
       // launchers reuse them.
       if(s_loadingStr == null) 
       {
         s_loadingStr = (String)m_loadManager.getTable().get(LoadProgressManager.LOADING_KEY);
       }     
       if(s_loadedStr == null) 
       {
         s_loadedStr =  (String)m_loadManager.getTable().get(LoadProgressManager.LOADED_KEY);
       }
    }

    // Registration comes last, after all fields are set. It still runs before any subclass
    // constructor body.
    m_owner.addPluginLauncher(this);    
  }

  // pre-init process to be executed before the plugin instance is created
  protected boolean preInitProcess()
  {
    // Returning false skips creating the plugin, but run()'s finally block still notifies waiters
    // and counts the launcher.
    return true;
  }

  // post-init process to be executed after the plugin instance is created
  protected void postInitProcess()
  {
  }

  // Instantiate plugin instance

  public final void run()
  {
    final String METHOD_NAME = "PluginLauncher.run() ";
    String pluginDisplayName = null;
    // Names the worker thread after the runtime class, for example the NonCtrlPluginLauncher class
    // name.
    Thread.currentThread().setName(getClass().getName());
    String pluginName = "[" + m_className + "] ";
    try
    {
      if (!preInitProcess())
      {
        // in case the preinit process failed, don't bother with this plugin
	m_trace.write(Trace.LEVEL_ERROR, METHOD_NAME + pluginName + "preinitProcess returned false");
        // The return still runs the finally block below.
        return;
      }
	pluginDisplayName =  m_className;
	if(this instanceof ControllerPluginLauncher)
	{
	  pluginDisplayName = ((ControllerPluginLauncher)this).m_title;
	}
	if(null != m_loadManager)
	{
	  m_loadManager.setLabel(s_loadingStr + " " + pluginDisplayName);
	}
      Hashtable plugins = m_owner.getPluginMap();
      // The map is keyed by class name. A second launcher for the same class only logs a
      // duplicate, skips postInitProcess, and leaves m_pluginInstance null.
      if(plugins.get(m_className) == null)
      {
	// Needs a no-arg constructor that newInstance can reach. Any failure is caught below.
	m_pluginInstance = getPluginClass().newInstance();
        m_trace.write(Trace.LEVEL_TRACE, METHOD_NAME + pluginName + "created new instance");
        plugins.put(m_className, m_pluginInstance);
        postInitProcess();
      }
      else
      {
        m_trace.write(Trace.LEVEL_TRACE, METHOD_NAME + pluginName + "duplicate.. ignoring");
      }
    }
    catch (Throwable t)
    {
      // Any Throwable from the hooks or from creating the instance is logged with its stack trace
      // and not rethrown.
      m_trace.write(Trace.LEVEL_ERROR, METHOD_NAME + pluginName + "Error initializing plugin: " + m_className);
      m_trace.printStackTrace(t);
    }
    finally
    {
      // make sure that we always notify anyone who was blocked on us
      notifyInitComplete();
      if(this instanceof ControllerPluginLauncher) 
      {
        int numLoaded;
        synchronized (PluginLauncher.class)
        {
          // The count is taken under the class lock, so two launchers finishing together each get
          // a different number.
          numLoaded = ++s_numPluginsLoaded;
        }
        if (null != m_loadManager)
        {
          // The launcher whose count equals the owner's load count ends the progress display
          // instead of moving the meter.
          if (numLoaded == m_owner.getLoadCount())
          {
            m_owner.notifyProgressComplete();
          }
          else 
          {
            m_loadManager.setLabel(s_loadedStr + " " + pluginDisplayName);
            // The new floor is the old cap, and the cap grows by (80 / loadCount) * numLoaded,
            // using integer division. With a cap of 70 and 4 plugins, the first load gives 70..90
            // and the second 90..130.
            m_loadManager.notifyProgress(m_loadManager.getMaxSteps(), m_loadManager.getMaxSteps() +
                       (LoadProgressManager.PLUGIN_LOAD_DURATION/m_owner.getLoadCount()) * numLoaded);
          }
        }
      }
    }
  }

  void checkForLastPlugin()
  {
    // Uses the same test as the end of run(), reading the shared counter without taking the class
    // lock.
    if(s_numPluginsLoaded == m_owner.getLoadCount())
    {
      m_owner.notifyProgressComplete();
    }
  }

  final synchronized void waitInit()
  {
       final String METHOD_NAME = "PluginLauncher.waitInit() ";
       String pluginName = "[" + m_className + "] ";
       m_trace.write(Trace.LEVEL_INFO, METHOD_NAME + pluginName + "entering");
    // Returns at once if notifyInitComplete has already run. Otherwise it waits at most 25 s;
    // after one wait ends normally the flag is cleared, so a timeout also returns. An exception
    // logs a warning and waits again.
    while (m_waitForInit)
    {
      try
      {
        wait(WAIT_FOR_INIT_DURATION);
        m_waitForInit = false;
      }
      catch (Exception e)
      {
        m_trace.write(Trace.LEVEL_WARN, METHOD_NAME + pluginName + "Ignoring Exception while waiting plugin initialization "
                                                + m_className + " " + e);
      }
    }
  }

  protected final synchronized void notifyInitComplete()
  {
    m_waitForInit = false;
    // Wakes every thread waiting in waitInit on this launcher. Because the flag is cleared, later
    // callers do not block.
    notifyAll();
  }

  // return presumed available class object
  protected final Class getPluginClass() throws ClassNotFoundException
  {
    // Loads the class through Class.forName, which uses the class loader that defined this class.
    return Class.forName(m_className);
  }

  // return presumed available instance
  protected final Object getPluginInstance()
  {
    return m_pluginInstance;
  }

  //----------------------- PRIVATE MEMBERS -------------------------//

  // flag to indicate that thread waiting for plugin init
  // can be released
  private boolean m_waitForInit = true;

}
