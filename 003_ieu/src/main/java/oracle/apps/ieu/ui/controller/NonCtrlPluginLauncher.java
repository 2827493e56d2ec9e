/*
 * Launcher for plugins that the controller does not manage. Once the base constructor has
 * registered the launcher with its PluginLoader, this constructor queues it on the client
 * controller's thread pool, so run() starts on a pool thread. After the instance exists,
 * postInitProcess gives the plugin its callback and then starts it with the owner's resource id.
 */
package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.client.UWQClientPluginIF;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.util.Trace;

/**
 * $Header: NonCtrlPluginLauncher.java 120.0 2005/06/02 15:43:03 appldev noship $
 * This subclass of PluginLauncher is for plugins that do not require
 * control by the icWorkController.
 **/
public class NonCtrlPluginLauncher extends PluginLauncher
{
    public final static String RCS_ID = "$Header: NonCtrlPluginLauncher.java 120.0 2005/06/02 15:43:03 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

    private long m_resourceID;

    NonCtrlPluginLauncher(PluginLoader plugInLoader, UWQClientIF uwqcif, String className)
    {
      super(plugInLoader, uwqcif, className);
      // Queued only after the base constructor has finished, so the owner registration and the
      // cached load manager are in place before run() can start.
      UWQClientController.getInstance().getThreadPool().addRunnable(this, false);
    }

    protected void postInitProcess()
    {
      final String METHOD_NAME = "CPPL.postInitProcess() ";
      try
      {
          UWQControllerAdapter currentUWQCallback = (UWQControllerAdapter) m_uwqCallback;
          UWQClientPluginIF currentPlugin = (UWQClientPluginIF) m_pluginInstance;
          currentPlugin.setUWQCallbackObject(currentUWQCallback);
          // The callback is set before initPlugin is called, so the plugin can use it during init.
          // The resource id is passed as a decimal string, for example 10023L as "10023".
          currentPlugin.initPlugin(Long.toString(m_owner.getResourceID()));
      }
      catch (Throwable t)
      {
          // Any failure, including a failed cast, is only logged at error level. run() still
          // reaches its finally block and releases waiters.
          m_trace.write(Trace.LEVEL_ERROR, METHOD_NAME + t);
      }
    }

}
