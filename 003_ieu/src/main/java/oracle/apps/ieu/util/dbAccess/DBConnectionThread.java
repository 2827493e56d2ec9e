package oracle.apps.ieu.util.dbAccess;

import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.collections.Iterator;
import oracle.apps.ieu.util.collections.List;

/*=========================================================================+
|  THIS THREAD FETCHES THE DB CONNECTIONS, RETRYING EVERY MINUTE ON ERROR, |
|  THEN WAITS UNTIL IT IS NOTIFIED TO FETCH THEM AGAIN.                    |
+==========================================================================*/
 
class DBConnectionThread extends Thread
{
    public static final String RCS_ID =
       "$Header: DBConnectionThread.java 120.0 2005/06/02 15:48:03 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion( RCS_ID,
                                            "oracle.apps.ieu.util.dbAccess");
    
    
    /*=================+
    |  MEMBER VARIABLES |
    +==================*/

    DBAccess m_parent = null;
    
    // sync Object used to notify this thread when a connectionManager requires them          
    protected Object m_notifyForConnection = new Object();   
    
    // flag to determine exit condition                                    
    protected boolean m_exitFlag = false;                         


    /*============+
    | CONSTRUCTOR |
    +=============*/
    
    DBConnectionThread( DBAccess parent)
    {
        super("DBConnectionThread");
        m_parent = parent;
    }
    
   /* ====================
   |  	RUN ROUTINE  	|
   ==================== */
    
   public void run()
   {  
   	  final String functionName = "DBConnectionThread.run() ";
   	  Trace trace = oracle.apps.ieu.util.dbAccess.DBAccess.s_trace;
	  // Limits error logging to one message per outage. It is cleared only after a successful
	  // connect followed by a wake-up.
	  boolean loggedError = false;  //true if error was in the last connect attempt
	  
          // repeat till the thread exit condition is set
	  while(!Thread.currentThread().interrupted() && !m_exitFlag) {
          	try {
	  		try {
	                	if(!loggedError && trace.doTrace( DBConsts.DB_TRACE)) {
						trace.write(DBConsts.DB_TRACE, functionName + "Trying to connect to DB");
			  	}
				// Existing connections are cleared before every attempt, including retries.
				m_parent.clearConnections( true );
				this.connect(trace);
	      		} catch (Exception e) {
					if(!m_exitFlag) {
						if (!loggedError) {
							if ( trace.doTrace( DBConsts.DB_ERROR) )
								trace.write( DBConsts.DB_ERROR, functionName + "DBConnect Error:" + e.toString() );
								loggedError = true;
						}
						// Retries after DB_RECONNECT_WAIT_TIME, which is 60000 ms or one minute.
						// An interrupt during the sleep ends the thread through the outer catch.
						yield();

							// wait for 1 minute for trying to reconnect to the db
							sleep( DBConsts.DB_RECONNECT_WAIT_TIME );
							continue;
					} else {
	             	       		// During shutdown the error goes to the outer catch, which ends
	             	       		// the thread.
	             	       		throw e;
				}
			}
	                                                      
			if (trace.doTrace( DBConsts.DB_INFO)) {
				trace.write(DBConsts.DB_INFO, functionName + "Connected to DB");  
			}
				
			// for notifying the main thread that a connection has been obtained ..
			synchronized (m_parent.m_connectionAvailable) {
				// setConnected runs before notify, both while holding m_connectionAvailable's
				// monitor.
				m_parent.setConnected(true);
		    		m_parent.m_connectionAvailable.notify();
		    		if ( trace.doTrace( DBConsts.DB_TRACE) )
		    			trace.write(DBConsts.DB_TRACE, functionName + "Notifying main thread");
			}
				
	        // wait for the main thread to notify
			synchronized( m_notifyForConnection ) {
				// Blocks until notifyForConnection() or an interrupt. A notify sent while the
				// thread is not waiting here does not carry over.
				m_notifyForConnection.wait();
				loggedError = false;
			}
		} catch (Exception ex) {
			// Any exception reaching here, including an InterruptedException from wait or sleep,
			// ends the thread.
			return;
		}
		
	} 
   } 
   
   /**
    * Holds the list lock while opening every connection, so selection blocks until all are set. A
    * null connection aborts the pass, and connections already set in it stay set.
    */
   private void connect(Trace trace) throws Exception {
	List connectionList = m_parent.m_selector.m_connectionList;
	final String functionName = "connect() ";
	
	Connection con = null;
	DBConnection dbc = null;
	
	int count = 0;
	
	//create a new connection for each object stored in our internal collection
	synchronized( connectionList ) 
	{
		Iterator i = connectionList.getIterator();
		while(!i.end()) {
			dbc = (DBConnection)i.getElement();
			con = m_parent.getJDBCConnection( dbc );
			
			if(con == null) {
				throw new IllegalStateException( "Unable to connect to DB" );
			}

			dbc.setConnection( con );
			if( trace.doTrace(DBConsts.DB_TRACE) ) {
				trace.write(DBConsts.DB_TRACE, functionName + "Connection [" + count + "] Address :" + con);
			}
			count++;
			i.next();
		}
		// Runs only after every connection in the list has been given a JDBC connection.
		m_parent.setAutoCommitDisabledConnections();
    }
}

	/*===============================================================+
	|  OBTAINS A LOCK AND WAKES THIS THREAD TO FETCH THE CONNECTIONS  |
	+================================================================*/
   void notifyForConnection()
   { 
   	synchronized( m_notifyForConnection ) 
   	{ 
		m_notifyForConnection.notify(); 
	} 
   }
      
   // FUNCTION FOR STOPPING THIS THREAD
   public void flush() 
   { 
   	// The flag is set before the interrupt, so the catch in run() sees it and stops retrying.
   	m_exitFlag = true; 
	this.interrupt(); 
   }
}
