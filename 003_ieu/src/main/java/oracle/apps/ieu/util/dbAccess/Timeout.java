package oracle.apps.ieu.util.dbAccess;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Timeout is a generic class that allows an action to be performed after a timeout
 */
public class Timeout implements Runnable
{
	public static final String RCS_ID =
      "$Header: Timeout.java 120.0 2005/06/02 16:01:51 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.dbAccess");


    // wait time in ms
    protected long m_lWaitTime = 10 * 1000; // 10 seconds
    
    // sync object used to wake the thread
    protected Object m_CNotifySynch = new Object();
    // flag used to indicate exit
    protected boolean m_bExitFlag = false;
    
    // priority of system thread
    protected int m_iPriority =  (Thread.MAX_PRIORITY+Thread.MIN_PRIORITY)/2;
    protected String m_szName = null;
    protected boolean m_continuousFlag = true;
	protected Thread m_currentThread = null;

	/**
	  * constructor setting the wait time and continuous flag
	  * @param long lWaitTime
	  * @param boolean continuousFlag
	  */
    public Timeout(long lWaitTime, boolean continuousFlag) {
        // Chains through Timeout(long) to Timeout(), so the default name is set first.
        this( lWaitTime );
        m_continuousFlag = continuousFlag;
    }
	
	/**
	  * constructor setting continuous flag
	  * @param boolean continuousFlag
	  */
    public Timeout( boolean continuousFlag ) {
		this ();
		m_continuousFlag = continuousFlag;
    }

    /**
	  * constructor setting the wait time
	  * @param long lWaitTime
	  */
    public Timeout( long lWaitTime ) {
        this();
        m_lWaitTime = lWaitTime;
    }

	/**
	  * constructor setting up the thread name by default to the class name
	  */
    public Timeout() {
		// Uses the runtime class name, so each subclass gets its own default.
		m_szName = this.getClass().getName();
    }

	public void run()
	{
		// Recorded so immediateFlush() can interrupt this thread. Before run() starts,
		// immediateFlush only sets the flag.
		m_currentThread = Thread.currentThread();
		if( m_continuousFlag ) {
		  while( !m_bExitFlag ) {
          	// In continuous mode, a false result retries after m_lWaitTime ms. A true result waits
          	// with no timeout until notifyThread() or flush().
          	if( !action() ) {
				try {
	  				synchronized( m_CNotifySynch ) {
		  				// wait for a time amount
		  				m_CNotifySynch.wait( m_lWaitTime );
					}
				}
				catch ( InterruptedException iex ) {
						// An interrupt ends the loop, while other exceptions lead to a retry.
						break;
				}
				catch ( Exception e ) {
				}
			}
			else {
				synchronized( m_CNotifySynch ) {
					try {
						if( !m_bExitFlag ) {
							m_CNotifySynch.wait();
						}
					}
					catch( Exception e ) {
						// In the untimed wait, any exception, including an interrupt, ends the
						// loop.
						break;
					}
				}
			}
	  	}
	  }
	  else { 
		try {
      		// Non-continuous mode runs action once and swallows its exceptions.
      		action(); 
		}
		catch( Exception e ) {}
      }
    }

   	/**
	 * action to be performed.  this will be repeated at the specified time
	 * interval.
	 *
     * @return boolean return type
	 */
    protected boolean action() 
	{
      // Defaults to true, so a continuous Timeout that does not override this waits until
      // notified.
      return true;
    }

    public void notifyThread() 
    {
        synchronized( m_CNotifySynch ) 
		{  
			m_CNotifySynch.notify();
        }      
    }

	public void flush() 
	{
		m_bExitFlag = true; 
		// The flag is set before notify, so the woken loop sees it and exits.
		notifyThread();
	}

	public void immediateFlush() {
		m_bExitFlag = true;
		if( m_currentThread != null ) {
		  m_currentThread.interrupt();
		}
    }

	public void setPriority(int priority) 
	{
		// Accepts 1 to 10 inclusive. The value is only stored and no thread's priority changes
		// here.
		if (priority < Thread.MIN_PRIORITY) 
		{
			throw new IllegalArgumentException(priority + "is illegal.  Priority cannot be less than " + Thread.MIN_PRIORITY);
		}
		if (priority > Thread.MAX_PRIORITY) 
		{
			throw new IllegalArgumentException(priority + "is illegal.  Priority cannot be more than " + Thread.MAX_PRIORITY);
		}
		m_iPriority = priority;
	}
	
	
	/**
	 * Only this field changes. Timeout is a Runnable, not a Thread.
	 */
	public void setName(String name) {
		m_szName = name;
	}
	
	public String getName() {
		return m_szName;
	}
	
	/**
	 * Defaults to (10 + 1) / 2 = 5 by integer division.
	 */
	public int getPriority() { 
		return m_iPriority;
	}
}
