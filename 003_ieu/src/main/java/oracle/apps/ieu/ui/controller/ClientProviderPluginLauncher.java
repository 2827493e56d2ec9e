/*
 * Launches a client provider plugin. The constructor queues this launcher on the UWQ client
 * controller's thread pool, and postInitProcess then wires the loaded ClientProviderAgent to the
 * UWQ controller adapter. The callback must be a UWQControllerAdapter and the plugin instance a
 * ClientProviderAgent; otherwise the casts fail and the error is only traced.
 */
package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.client.provider.ClientProviderAgent;
import oracle.apps.ieu.util.Trace;

public class ClientProviderPluginLauncher extends PluginLauncher
{
  public static final String RCS_ID = "$Header: ClientProviderPluginLauncher.java 120.0 2005/06/02 15:52:09 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ClientProviderPluginLauncher.java 120.0 2005/06/02 15:52:09 appldev noship $", "oracle.apps.ieu.ui.controller");

  ClientProviderPluginLauncher(PluginLoader owner, UWQClientIF uwqCallBack, String providerClass)
  {
    super(owner, uwqCallBack, providerClass);
    UWQClientController.getInstance().getThreadPool().addRunnable(this, false);
  }

  protected void postInitProcess()
  {
    String thisMethod = "CPPL.postInitProcess() ";
    try
    {
      UWQControllerAdapter m_adapter = (UWQControllerAdapter)this.m_uwqCallback;
       
      ClientProviderAgent m_agent = (ClientProviderAgent)this.m_pluginInstance;

      // An agent that does not wait for its own init gets completion signalled here at once. The
      // callback is then set before initialize, and the event listener after it.
      if (!m_agent.waitForInit()) {
        notifyInitComplete();
      }
      m_agent.setUWQCallback(m_adapter);
      m_agent.initialize();

      m_agent.setUWQEventListener(m_adapter.getClientEventListener());
    } catch (Throwable t) {
      this.m_trace.write(Trace.LEVEL_ERROR, thisMethod + t);
    }
  }
}
