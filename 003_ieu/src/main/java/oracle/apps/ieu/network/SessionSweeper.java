/*
 * Runs a background thread that cleans up sessions in the SessionTable singleton once their
 * configured close delay has passed since they closed. The constructor starts the thread at once,
 * but run() waits on this object until enable() clears m_disabled and notifies it. While the table
 * is empty the thread waits on the table's monitor, which SessionTable.put wakes with notifyAll.
 * Each pass sleeps m_waitTime, scans every session and sets the next sleep; shutdown clears
 * m_isRunning and interrupts the thread to end the loop.
 */
package oracle.apps.ieu.network;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;

public class SessionSweeper implements Runnable {
    public static final String RCS_ID="$Header: SessionSweeper.java 120.0 2005/06/02 15:53:07 buildacct noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");


    private final static long MIN_WAIT_TIME = (long) 60*1000; // 1 minute.

    private final static String SWEEPER_THREAD = "SessionSweeper_";
    /**
     * Numbers successive sweeper threads, so their names run SessionSweeper_0, SessionSweeper_1
     * and so on.
     */
    private static int    s_threadCount = 0;

    private boolean m_isRunning = true;
    private long    m_waitTime = 0;

    /**
     * Starts true, so no scan happens until enable() is called.
     */
    private boolean m_disabled = true;

    Thread          m_thread;

    protected SessionSweeper() 
    {
	if ((SjmLog.s_logLevel & 1) == 1) 
	{
	    SjmLog.write((short) 1, "SessionSweeper.<init>: Entering");
	}
	start();
    }


    /**
     * Any existing thread is told to stop before a new one is created and started.
     */
    protected synchronized void start()
    {
	if (m_thread != null)
	{
	    shutdown();
	}

	m_thread = new Thread(this, SWEEPER_THREAD + s_threadCount);
	s_threadCount++;
	m_isRunning = true;
	m_thread.start();
    }

    //
    // Enables the sweeper and wakes the thread waiting in run().
    //
    protected synchronized void enable()
    {
	if (m_disabled) 
	{
	    if ((SjmLog.s_logLevel & 2) == 2)
	    {
		SjmLog.write((short) 2, "SessionSweeper.enable: Enabling Sweeper");
	    }

	    m_disabled = false;
	    notify();
	}
    }

    public void run()
    {
	Session     session;

	//
	// Loop unit told to shutdown.
	//
	SessionTable    ct = SessionTable.getInstance();

	outerloop:
	while (m_isRunning)
	{
	    if (m_disabled) 
	    {
		//
		// Wait until enabled
		//
		synchronized (this)
		{
		    while (m_disabled)
		    {
			try 
			{
			    wait();
			} 
			catch (InterruptedException e)
			{
			    break;
			}
		    }
		    //
		    // Always reevaluate the loop control top.
		    //
		    if ( ! m_isRunning)
		    {
			break outerloop;
		    }
		}
	    }

	    //
	    // Wait on the connection table if it is empty.
	    //
	    if (ct.isEmpty())
	    {
		synchronized (ct) 
		{
		    while (ct.isEmpty()) 
		    {
			try 
			{
			    ct.wait();
			} 
			catch (InterruptedException e) 
			{
			    break;
			}
		    }

		    //
		    // Always reevaluate the loop control top.
		    //
		    if ( ! m_isRunning)
		    {
			break outerloop;
		    }
		} // synchronized ct
	    }

	    // The sleep runs while this object's lock is held, so enable() and start() block until the
	    // pass finishes.
	    synchronized (this)
	    {
		try 
		{
		    Thread.sleep(m_waitTime);
		} 
		catch (InterruptedException e)
		{
		    break outerloop;
		}



		if ((SjmLog.s_logLevel & 1) == 1) 
		{
		    SjmLog.write((short) 1, "SessionSweeper.run: Checking for closed Sessions!");
		}

		m_waitTime = 0;

		for (Enumeration e = ct.elements() ; e.hasMoreElements() ; )
		{
		    try  
		    {
			session = (Session) e.nextElement();

			long connDelay = 0L;

			// The close delay is configured in seconds; a value of 120 gives 120000 ms.
			long delay = session.getConnectionInfo().m_SessionCloseDelay * 1000;

			//
			// No close delay disables automatic closing
			//
			if (delay == 0) 
			{
			    continue;
			}

			//
			// Check if the Session has already closed
			//
			if (session.isClosed())
			{

			    if ((SjmLog.s_logLevel & 1) == 1) 
			    {
				SjmLog.write((short) 1, "SessionSweeper.run: Found closed Session: " + session);
			    }

			    //
			    // Calculate remaining sleep
			    //
			    long remaining = delay - (System.currentTimeMillis() - session.getCloseTime());

			    // For a 120000 ms delay and a session closed 30000 ms ago, remaining is 90000,
			    // which becomes the next wait unless a smaller one was already found.
			    if (remaining <= 0)
				removeSession(session);
			    else 
			    {
				if ((m_waitTime == 0) || (m_waitTime > remaining))
				{
				    m_waitTime = remaining;
				}
			    }
			} 
			else 
			{
			    // An open session's full delay is a wait candidate, but once a wait is set it is
			    // lowered only to a delay above MIN_WAIT_TIME.
			    if (m_waitTime == 0 || (m_waitTime > delay && (delay > MIN_WAIT_TIME)))
			    {
				m_waitTime = delay;
			    }
			}
		    } 
		    catch (Exception exc) 
		    {
			if ((SjmLog.s_logLevel & 4) == 4) 
			{
			    SjmLog.write((short) 4, "SessionSweeper.run: Caught Exception: " + exc);
			}
		    }
		} //for

		// in the case someone has passed the connection delay as zero. We timeout after 1 minute
		if (m_waitTime < MIN_WAIT_TIME) 
		{
		    // A computed wait of 20000 ms is raised to 60000, and a pass that found no candidate,
		    // leaving 0, also waits 60000.
		    m_waitTime = MIN_WAIT_TIME;
		}

	    } //synchronized
	} // while (m_isRunning)

	if ((SjmLog.s_logLevel & 2) == 2)
	{
	    SjmLog.write((short) 2, "SessionSweeper.run: exiting .  . .");
	}

    }

    void  removeSession(Session session)
    {
	if ((SjmLog.s_logLevel & 2) == 2) 
	{
	    SjmLog.write((short) 2, "SessionSweeper.removeSession: Removing closed session" +session);
	}

	session.cleanup();
    }

    public void  shutdown()
    {
	m_isRunning = false;
	if (m_thread != null)
	{
	    m_thread.interrupt();
	}
    }
}
