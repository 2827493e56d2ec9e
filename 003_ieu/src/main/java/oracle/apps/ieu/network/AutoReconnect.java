package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

/**
  * This class handles the tasks necessary to restore a session when either Client or Server
  * has lost the connection. Only a transitory variable -- no persistent objects.
  **/

class AutoReconnect implements Runnable
{
  public static final String RCS_ID = "$Header: AutoReconnect.java 120.0 2005/06/02 15:46:41 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");


  /** The owner of this thread object **/
  HttpClientSession m_owner = null;

   /** The delay (in ms) between attempts to reconnect. **/
  protected long m_retryDelay;

   /** The name the thread we market **/
  protected final static String AR_THREAD = "Reconnector_" ;

  /** Keep track of our transient thread **/
  private Thread m_thread = null;

  /** Maintain a flag to indicate that we are currently retrying for a reconnection **/
  private boolean m_isRunning = false;

  /**
    * constuct a new reconnector
    * @param session 
    * @param retryDelay
    * if the retry delay is 0, reconnecting will be disabled.  The retryDelay arg is measured in seconds
    **/

  protected AutoReconnect(HttpClientSession session, int retryDelay)
  {
    // store the owner session
    m_owner = session;

    // convert the seconds to milliseconds
    m_retryDelay = retryDelay * 1000;
    
    if ( (SjmLog.s_logLevel & 1) == 1 )
    {
      SjmLog.write((short) 1, "AutoReconnect.<init> converting retry Delay to <" + m_retryDelay + "> ms.");
    }
  }

  /** Determine if this auto-reconnector is awaiting a connection **/

  protected boolean isRunning()
  {
    return m_isRunning;
  }

  /** Start this auto-reconncet thread to monitor the connection **/
  
  protected synchronized void start()
  {
    // check that we are not already running and that re-connects are enabled
    if ( m_retryDelay > 0 && !m_isRunning )
    {

      // send message to EventQueue that the reconnector is starting
      ResourceInfo resInfo = new ResourceInfo(5);
      resInfo.setParams( new Object[]{ m_owner.m_sessionId.m_remoteId } );
      AmlEvent event = new SessionEvent( (short) 2,
                                         m_owner.getSessionId() );
      event.setResourceInfo(resInfo);
      EventQueue.getInstance().enqueue( event );


      // The flag is set before the thread starts so its loop runs. A second start while it is set,
      // or a retryDelay of 0 or less, launches nothing.
      m_isRunning = true;
      m_thread = new Thread(this, AR_THREAD + m_owner.getSessionId().m_localId );
      m_thread.start();
    }
    else 
    {
      if ( (SjmLog.s_logLevel & 2) == 2 )
      {
        SjmLog.write((short) 2, "AutoReconnect.start: new Auto reconnector disabled");
      }
    }
  }

  
  /**
    * Shutdown this thread if there is one active. If no thread exists, the this operation will perform
    * no action.
    **/
  
  protected synchronized void shutdown()
  {
    if ((SjmLog.s_logLevel & 1) == 1)
    {
      SjmLog.write((short) 1, "AutoReconnect.shutdown: Shutting down: " + m_owner);
    }
    // Clearing the flag before the interrupt makes the woken thread leave its loop instead of
    // waiting again.
    m_isRunning = false;
    if ( m_thread != null )
    {
      m_thread.interrupt();
    }
  } 

  /**
    * This operation attempts to restore a HTTPS connection to the server. After an earlier
    * attempt has failed, this thread spins in a loop until a reconnection can be established
    * 
    **/
  @Override
  public void run()
  {
    if ((SjmLog.s_logLevel & 1) == 1)
    {
      SjmLog.write((short) 1, "AutoReconnect.run Entering . . .");
    }

    // wait needs the owner's monitor. It is released while waiting but held during each reconnect
    // attempt, blocking other code synchronized on the owner.
    synchronized( m_owner )
    {
      while (m_isRunning)
      {
        try
        {
          // The first attempt comes only after a full delay, e.g. retryDelay 30 gives 30000 ms. A
          // notify on the owner triggers an attempt early.
          m_owner.wait(m_retryDelay);
        }
        catch (InterruptedException exc)
        {
          // An interrupt skips the attempt and rechecks m_isRunning.
          continue;
        }
        
        try
        {
          // try to reconnect, both arguments are null
          m_owner.reconnect(null, null);
          // Success and an unresumable session both end the loop; any other exception retries
          // after the next delay.
          break;
        }
        catch( SessionUnavailableException sexc )
        {
          // the session was terminated, and we can't resume it.
          if ( (SjmLog.s_logLevel & 2) == 2 )
          {
            SjmLog.write((short) 2, 
                         "AutoReconnect.run: Stopping reconnector for Session: " +
                          m_owner.m_sessionId + ", is no longer valid, Exception: " + sexc );
          }
          break;
        }
        catch (Exception exc)
        {
          if ((SjmLog.s_logLevel & 2) == 2)
          {
            SjmLog.write((short) 2, "AutoReconnect.run: Need to retry connection, Exception: " + exc );
          }
        }
      }
      
      
      // The finished event is posted only while the owner is not closed.
      if ( m_owner.m_isClosed == false )
      {
        if ((SjmLog.s_logLevel & 2) == 2)
        {
          SjmLog.write((short) 2, "AutoReconnect.run: Succesfully reestablished connection for session: " + m_owner );
        }
      
        // send message to EventQueue that the reconnector has finished
        ResourceInfo resInfo = new ResourceInfo(9);
        resInfo.setParams( new Object[]{ m_owner.m_sessionId.m_remoteId } );
        AmlEvent event = new SessionEvent( (short) 2,
                                           m_owner.getSessionId() );
        event.setResourceInfo(resInfo);
        EventQueue.getInstance().enqueue( event );
      }

      // Cleared so a later start can launch a new thread.
      m_isRunning = false;
      
      if ( (SjmLog.s_logLevel & 1) == 1 )
      {
        SjmLog.write((short) 1, "AutoReconnect.run: Thread exiting");
      }
      
      
    }
  }
}
