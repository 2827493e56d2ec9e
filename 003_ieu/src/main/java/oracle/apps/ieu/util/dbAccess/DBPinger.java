/*
 * Runs a background thread that checks whether the database answers. Each cycle waits on a
 * monitor, either for the ping interval or for notifyToStart(). It then takes a connection from
 * DBAccess, runs a trivial query on it and stores the result for isUp(). When the query fails it
 * logs the loss and asks DBAccess to reset its connection. flush() ends the loop by interrupting
 * the thread.
 */
package oracle.apps.ieu.util.dbAccess;

import java.sql.Connection;
import java.sql.PreparedStatement;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.Trace;

class DBPinger extends Thread
{
	public static final String RCS_ID =
      "$Header: DBPinger.java 120.0 2005/06/02 15:43:17 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.dbAccess");

	private Object m_startNotifyObj = new Object();
	private long m_pingInterval = 60000L;

	private boolean m_upStatus = false;

    private static String s_call = "SELECT 1 FROM DUAL";

	private DBAccess m_dbAccess = null;

    DBPinger(DBAccess dbAccess)
    {
        m_dbAccess = dbAccess;
        setName("DBPinger");
        // The thread starts inside the constructor, so m_dbAccess has to be assigned before this
        // call, because run() reads it.
        start();
    }

	boolean isUp()
	{
		return m_upStatus;
	}

	boolean checkStatus( DBConnection con )
	{
		Connection jdbcCon = con.getConnection();
		PreparedStatement ps = null;
        boolean upStatus = true;
		
		try {
		  // Up means the call could be prepared and executed. Any exception marks the connection down.
		  ps = jdbcCon.prepareCall( s_call );
		  ps.execute();
		}
		catch (Exception e) {
		  upStatus = false;
		}
		finally {
		  // This runs whether or not the ping worked; if prepareCall threw, ps is null and the
		  // resulting exception is swallowed.
		  try { ps.close(); } catch (Exception e2) { }
		  con.releaseConnection();
		}

		return upStatus;
	}

    public void run()
    { 
		DBAccess dbAccess = m_dbAccess;
		Trace trace = dbAccess.s_trace;
      while(true) 
      {
		long waitTime = m_pingInterval;
        try 
        { 
			// A wait of 0 ms means wait() has no timeout, so while DBAccess is disconnected the
			// pinger blocks until notifyToStart() wakes it.
			if ( !m_dbAccess.isConnected() )
				waitTime = 0L;

			// block till notifyToStart() is called or the interval elapses
          	synchronized( m_startNotifyObj ) 
			{  
		  		m_startNotifyObj.wait( waitTime ); 
			}
          
			// run the pinger once 
			m_upStatus = checkStatus( m_dbAccess.getDBConnection() );
			if(!m_upStatus) {
				trace.write( DBConsts.DB_ERROR, "!!!Database Connection Lost!!!" );
				m_dbAccess.resetConnection();
			} 
			
			if(m_dbAccess.isConnected() && trace.doTrace( DBConsts.DB_TRACE)){
				trace.write( DBConsts.DB_TRACE, "Database Connection Ok" );
			}
			
		} catch (InterruptedException ie) {
				// An interrupt, for example from flush(), is the only exit; any other exception is
				// ignored and the loop keeps running.
				return;
		} catch (Exception e) {	       
        }  
	
	}	   
    }
       
   void flush() 
   { 
       	this.interrupt(); 
   }
   
   void notifyToStart() 
   { 
       synchronized( m_startNotifyObj ) 
	   {
		   m_startNotifyObj.notify(); 
	   }
   }

}
