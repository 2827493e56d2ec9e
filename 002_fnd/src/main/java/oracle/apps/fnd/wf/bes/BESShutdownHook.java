package oracle.apps.fnd.wf.bes;

import oracle.apps.fnd.common.VersionInfo;

/**
 * run() shuts the business event system down with a 15-second limit.
 */
public class BESShutdownHook extends Thread
{
  // RCS
  public static final String RCS_ID = "$Header: BESShutdownHook.java 120.0 2005/05/07 11:33:08 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

  public BESShutdownHook()
  {
      super();
  }

  public void run()
  {
    shutdownBES(15);
  }

  /**
   *-----------------------------------------------------------------------+
   * shutdownBES
   * Invoked to removeControlConnections to gracefully shutdown the bes
   * waits up to maxWaitTime seconds for the shutdown to occur
   * @param maxWaitTime number of seconds to wait
   *-----------------------------------------------------------------------*/
  public void shutdownBES(int maxWaitTime)
  {
    ConnectionManager connMgr = BusinessEventSystem.getConnectionManager();
    if (connMgr == null)
      return;
    // Removal is requested first, then polled once per second, at most maxWaitTime times. The
    // method returns whether or not the connections are gone; 0 or less means no wait.
    connMgr.removeControlConnections();
    final int NUM_RETRY_TIMES = maxWaitTime;
    for (int i=0; i<NUM_RETRY_TIMES; i++ )
    {
		//don't interrupt control threads.  Instead, wait for  
		//them to determine shutdown has been invoked, and for them to stop themself.
      try
      {
          // Interruption is ignored, and the loop keeps polling until its count runs out.
          Thread.currentThread().sleep(1*1000);	//sleep 1 second 
      }
		catch (InterruptedException e)
      {
      }
		if (connMgr.areControlConnectionsRemoved())
        break; 
    }    
  }
     
}
