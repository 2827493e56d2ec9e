package oracle.apps.ieu.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQAgentImpl;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQException;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProvider;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProviderAgent;
import oracle.apps.ieu.util.Trace;

/**
* This class is a runnable entity which is merely used
* for parellizing the request to the individual plugins
* from a login request of the agent. The parellel requests
* is to speed up the process involved during login the agent
* as it might have to transact with multiple media entities.
*/
public class LoginThread implements Runnable {
  public static final String RCS_ID = "$Header: LoginThread.java 120.0 2005/06/02 15:52:32 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server");
  public LoginThread(MediaProvider provider, UWQAgentImpl uwqAgent, Hashtable params, MediaProviderAgent medAgent) {
    m_provider = provider;
      m_params   = params;
      m_medAgent = medAgent;
      m_uwqAgent = uwqAgent;
 }

  UWQAgentImpl  m_uwqAgent     = null;
  MediaProvider m_provider     = null;
  Hashtable     m_params       = null;
  MediaProviderAgent m_medAgent = null;

  /**
   * Runs one provider's login for one agent. Fields are cleared at the end, so an instance can run
   * only once.
   */
  public void run() {
    String threadName = "LoginThread.run() [" + m_uwqAgent.getAgentID() + "]";
    Trace trace = UWQServerLauncher.trace;
    try {
        // A MediaProviderAgent passed in by LoginManager is reused, and a new one is created only
        // when none exists.
        if(m_medAgent == null)
      m_medAgent = m_provider.createMediaProviderAgent(m_params);

    // The agent is linked and registered with the provider before provider.login, so the provider
    // can find it while logging in.
    m_medAgent.setUWQAgent(m_uwqAgent);
    m_provider.addMediaProviderAgent(m_medAgent);
    m_provider.login(m_params, m_medAgent);
    }
    catch(UWQException e) {
      // The same event is sent as both a provider error and a server error. Each send has its own
      // try so that one failing does not skip the other.
      UWQEvent uwqEvent = e.getEvent();

      try {
        m_uwqAgent.receiveProviderError(uwqEvent);
      } catch(Exception ex ) {}

      try{
        m_uwqAgent.receiveServerError(uwqEvent);
      } catch(Exception ex ) {}

    }
    catch(Throwable e) {
      if(trace.doTrace(Trace.LEVEL_ERROR)){
              trace.write(Trace.LEVEL_ERROR, threadName + "caught exception " + e
                + " which shouldnt have been thrown!!!!!");
              trace.printStackTrace(e);
      }
    }
    finally {
      m_uwqAgent   = null;
      m_provider   = null;
      m_medAgent = null;
    }
  }

}
