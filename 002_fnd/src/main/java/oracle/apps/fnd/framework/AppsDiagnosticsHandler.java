/*
 * Writes a diagnostics snapshot to a shared file log each time the process receives the ALRM
 * signal. install registers a new handler with the JVM and keeps whatever handler was there
 * before. handle creates the static FileLog on first use, and when the log can be written it
 * emits, in order: a header, the live threads, connection pool counters with per-connection
 * detail, application module pool statistics, a footer, and a closing WebLogic note. It then
 * passes the signal on to the earlier handler. The static snapId is shared by every instance: the
 * header prints it and the footer prints it and then advances it, so both markers of one snapshot
 * carry the same id.
 */
package oracle.apps.fnd.framework;

import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.security.DBConnObj;
import oracle.apps.fnd.security.DBConnObjPool;
import oracle.apps.fnd.security.DbcoPoolEventCodes;
import oracle.jbo.ApplicationModule;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.ContextPoolManager;
import oracle.jbo.common.ampool.PoolMgr;
import oracle.jbo.common.ampool.Statistics;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.internal.ClientDataSupport;

import sun.misc.Signal;
import sun.misc.SignalHandler;

/**
 * This Class provides a signal interface for collecting diagnostics
 * information.
 */
public class AppsDiagnosticsHandler implements SignalHandler
{
    public static final String RCS_ID =
        "$Header: AppsDiagnosticsHandler.java 120.9.12020000.2 2015/06/03 22:18:26 devuser2 ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

    // Previous handler, chained after this one
    private SignalHandler      oldHandler;

    // Static reference to out Log writer
    private static FileLog     mOutLog;
    
    /**
     * Shared by all handler instances and starts at 0; only dumpSnapshotFooter changes it,
     * advancing it by one per completed snapshot.
     */
    static int  snapId = 0;

    /**
    * install() method replaces current handler for signal specified in
    * the call to Signal() to be
    * this new SignalHandler. Keeps the prior SignalHandler so that
    * signal handling can be chained.
    */
    public static AppsDiagnosticsHandler install()
    {
        // signalName is a compile-time constant, so using it here works even though its
        // declaration comes later in the class.
        Signal signal = new Signal(signalName);
        AppsDiagnosticsHandler aoSignalObj = new AppsDiagnosticsHandler();
        // Install the new signal handler - System uses signal handler
        aoSignalObj.oldHandler =  Signal.handle(signal, aoSignalObj);
        
        return aoSignalObj; // Return the new handler
    }

    /**
     * Writes the diagnostics and then chains to the prior handler.
     * The sequence of signal handler invoked is    
     *     1. This diagnostics handler
     *     2. The prior signal handler
     */
    @Override
    public void handle(Signal sig)
    {
        // Created lazily on the first signal and kept in a static field, so every later signal,
        // from any instance, appends to the same log.
        if( mOutLog == null ) 
            mOutLog = new FileLog();
        
        // Chaining sits inside this try, so if any dump step throws, the earlier handler is not
        // called for that signal.
        try
        {
             // When the log cannot be written, all dump steps are skipped, but the signal is still
             // forwarded to the earlier handler, unless that handler is the default or ignore
             // action.
             if( mOutLog.canWrite() )
             {
                  dumpSnapshotHeader();
                  dumpThreadStats();
                  dumpConnectionPoolStats();
                  dumpAMPoolStats();      
                  dumpSnapshotFooter();
                  // Written after the footer, so this note lies outside the snapshot's start and
                  // end markers.
                  dumpWLSPoolInfo();
             }
             
             // Chain the signal handling
             if( oldHandler != SIG_DFL  &&  oldHandler != SIG_IGN )
                  oldHandler.handle(sig);

          }
          catch( Exception e )
          {
                  // Exceptions from the dump steps or from the chained handler are only logged,
                  // not rethrown; the snapshot may then be partial, and the footer may be missing.
                  mOutLog.write("Signal handler failed, reason " + e);
          }
    }
    
    /**
     * Does not touch snapId, so the matching footer reports the same id before advancing it.
     */
    public void dumpSnapshotHeader()
    {
      mOutLog.write("*****************************");
      mOutLog.write("<<Start Snapshot>>");
      mOutLog.write("Snapshot Id: " + snapId);
      mOutLog.write("Snapshot Date: " + new Date(System.currentTimeMillis()));
      mOutLog.write("*****************************");
    }
    
    public void       dumpSnapshotFooter()
    {
      mOutLog.write("*****************************");
      mOutLog.write("<<End Snapshot>>");
      // Post-increment prints the current id and then advances it; with snapId at 0 this prints 0,
      // and the next snapshot reports 1.
      mOutLog.write("Snapshot Id: " + snapId++);
      mOutLog.write("Snapshot Date: " + new Date(System.currentTimeMillis()));
      mOutLog.write("*****************************");
    }
         
    public void dumpThreadStats()
    {
       // activeCount is only an estimate; threads started after this call may not fit in the array
       // and are left out.
       Thread [] aThreadArray = new Thread[Thread.activeCount()];
       // enumerate returns how many threads it actually copied, which can be fewer than the array
       // length; looping to aCount keeps empty slots from being printed.
       int  aCount = Thread.enumerate(aThreadArray);
       mOutLog.write("*****************************");
       mOutLog.write("Current threads:");
       for(int i = 0; i < aCount; i++)
       {
         mOutLog.write("    " + aThreadArray[i]);
       }
       mOutLog.write("*****************************");
    }
    
    public void dumpConnectionPoolStats()
    {
      DBConnObjPool      aDbcoPool   = DBConnObjPool.getInstance();
      // The returned counters are indexed by the DbcoPoolEventCodes constants used in the lines
      // below.
      int[] aPoolStats = aDbcoPool.getStatistics(); 
      DbcoPoolEventCodes aEventCodes = (DbcoPoolEventCodes)aDbcoPool.getEventCodes();
      DateFormat         format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                                                                 DateFormat.LONG);
      Vector             aList = new Vector();
      
      mOutLog.write("*****************************");
      mOutLog.write("Connection pool summary stats");
      mOutLog.write("Available Connections:" + 
              aPoolStats[DbcoPoolEventCodes.NUMBER_AVAILABLE]);

      mOutLog.write("Locked Connections:" + 
              aPoolStats[DbcoPoolEventCodes.NUMBER_LOCKED]);

      mOutLog.write("Connections currently being created: " + 
              aPoolStats[DbcoPoolEventCodes.BEING_CREATED]);

      mOutLog.write("Pool size counter: " + 
              aPoolStats[DbcoPoolEventCodes.POOL_SIZE]);

      mOutLog.write("Clients waiting:" + 
              aPoolStats[DbcoPoolEventCodes.CLIENT_WAITING]);

      mOutLog.write("Requests:" + 
              aPoolStats[DbcoPoolEventCodes.REQUEST]);

      mOutLog.write("Request successful:" + 
              aPoolStats[DbcoPoolEventCodes.REQUEST_SUCCESSFUL]);

      mOutLog.write("Request timed out:" + 
              aPoolStats[DbcoPoolEventCodes.REQUEST_TIMED_OUT]);

      mOutLog.write("Connection creation failed:" + 
              aPoolStats[DbcoPoolEventCodes.CREATE_FAILED]);

      mOutLog.write("Connection created:" + 
              aPoolStats[DbcoPoolEventCodes.CREATED]);

      mOutLog.write("Connection created by thread:" +
            aPoolStats[DbcoPoolEventCodes.CREATED_BY_THREAD]);

      mOutLog.write("Connection created by thread failed:" + 
           aPoolStats[DbcoPoolEventCodes.CREATE_FAILED_BY_THREAD]);

      mOutLog.write("Connection destroyed:" +
              aPoolStats[DbcoPoolEventCodes.DESTROYED]);

      mOutLog.write("Connection destroyed by thread:" + 
              aPoolStats[DbcoPoolEventCodes.DESTROYED_BY_THREAD]);
      // The three detail sections come after the summary counters, in this order: locked, closed,
      // then released connections.
      mOutLog.write("*****************************");
      mOutLog.write("Locked connection detail info");
      dumpLockedConnections();
      mOutLog.write("*****************************");
      mOutLog.write("Closed connection detail info");
      dumpClosedConnections();
      mOutLog.write("*****************************");
      mOutLog.write("Released connection detail info");
      dumpReleasedConnections();
      mOutLog.write("*****************************");
      
    }

    public void dumpAMPoolStats()
    {
      PoolMgr ampoolMgr = PoolMgr.getInstance();
      // Output is written only when the pool manager singleton is a ContextPoolManager; otherwise
      // this method writes nothing, not even its section markers.
      if((Object)ampoolMgr instanceof ContextPoolManager)
      {
        // Each manager in the returned array is walked in turn, and every pool it holds gets its
        // own block of lines.
        Object  poolMgrArr[]  = 
                ((ContextPoolManager)(Object)ampoolMgr).getAllPoolMgrs();
        for(int i = 0; i < poolMgrArr.length; i++)
        {
          PoolMgr   aPoolMgr = (PoolMgr)poolMgrArr[i];
          Enumeration  pool =  aPoolMgr.getPools();
          OAApplicationModule  anAMFromPool = null;
   
          mOutLog.write("*****************************");
          mOutLog.write("AM pool summary stats");
          //Write out stats for each pool in the manager
          while(pool.hasMoreElements())
          {
            ApplicationPool aPool = (ApplicationPool)pool.nextElement();
            Statistics stats = aPool.getStatistics();
            String poolName = aPool.getPoolName();

            mOutLog.write(poolName);
            mOutLog.write("Available:" + 
                         aPool.getAvailableNumPools());
            // Derived as instance count minus available count; for example, 10 instances with 4
            // available prints Unavailable:6.
            mOutLog.write("Unavailable:" + 
                         (aPool.getInstanceCount() - aPool.getAvailableNumPools()));
            mOutLog.write("Checkins:" + 
                          stats.mNumOfCheckins);
            mOutLog.write("Checkouts:" + 
                          stats.mNumOfCheckouts);
            mOutLog.write("Creations:"  + stats.mNumOfInstanceCreations);
            mOutLog.write("Removals:" + stats.mNumOfInstanceRemovals);
            
            int poolSize = aPool.getInstanceCount();
            
            // Walks instance indexes from 0 up to the instance count read just above; instances
            // that are not OAApplicationModule are skipped without output.
            for (int j = 0; j < poolSize; j++)
            {
              ApplicationModule anAM = aPool.getInstance(j);
              if(anAM instanceof OAApplicationModule)
              {
                anAMFromPool = (OAApplicationModule)anAM;
                // Display the session cookie ID
                mOutLog.write(">>>>AM Instance #" + j);
                mOutLog.write(">>>>Java Reference: " + anAMFromPool.toString());
                OADBTransaction txn = anAMFromPool.getOADBTransaction();
                // With no transaction, the AUDSID and username lines are left out for that
                // instance, but the session id line is still written.
                if(txn != null)
                {
                  mOutLog.write(">>>>AUDSID: " + txn.getSID());
                  mOutLog.write(">>>>Username: " + txn.getUserName());
                }
                mOutLog.write(">>>>AppServerSessionID: " + 
                    OASessionCookieHelper.getSessionId(anAMFromPool.getSessionCookieId()));
              }
            }
          }
        } // for each pool manager
        // Written once, after all managers have been walked, not once per manager.
        mOutLog.write("End AM pool summary stats");
        mOutLog.write("*****************************");
      }
    }
    public void       dumpLockedConnections()
    {
      String        aLeakedFlag         = "No";
      DBConnObjPool aDbcoPool  = DBConnObjPool.getInstance();
      
      DBConnObj aDbcoObj  = null;
      
      Enumeration    aLockedConns = aDbcoPool.getLockedConnections();
      while((aLockedConns != null) && 
             aLockedConns.hasMoreElements())
      {
        // Reset for each connection so that one connection's leaked state does not carry over to
        // the next.
        aLeakedFlag       = "No";
        aDbcoObj    = (DBConnObj)aLockedConns.nextElement();
        Thread aLockingThread = aDbcoObj.getBorrowingThread();
        // If the locking thread is dead, its a leaked connection
        if(aLockingThread != null && aLockingThread.isAlive() == false )
          aLeakedFlag = "Yes";
        
        StringBuffer aDisplayStr = new StringBuffer(512);
        aDisplayStr.append("Connection Leaked: " + aLeakedFlag);
        aDisplayStr.append("\nJava Reference: " + aDbcoObj.getConnection());
        // The session id comes from the connection's client data under the key SID, read through a
        // cast to ClientDataSupport.
        aDisplayStr.append("\nAUDSID: " + ((ClientDataSupport)aDbcoObj.getConnection()).getClientData("SID"));
        aDisplayStr.append("\nTimestamp: " +
                           DateFormat.getDateTimeInstance(DateFormat.LONG, 
                            DateFormat.LONG).format(new Date(aDbcoObj.getTimeStamp())).toString());
        aDisplayStr.append("\n[" + aDbcoObj.getConnection() + "]\n\n" +
                              aDbcoObj.getStackTrace());
        mOutLog.write(aDisplayStr.toString());
      }
    }
    public void       dumpClosedConnections()
    {
      DBConnObjPool aDbcoPool  = DBConnObjPool.getInstance();
      DBConnObj aDbcoObj = null;
      Enumeration    aClosedConns = aDbcoPool.getClosedConnections();
      while((aClosedConns != null) && 
             aClosedConns.hasMoreElements())
      {
        aDbcoObj = (DBConnObj)aClosedConns.nextElement();
        StringBuffer aDisplayStr = new StringBuffer(512);
        aDisplayStr.append("Closed Connection: ");
        // A closed entry may no longer hold a connection; in that case the reference and AUDSID
        // lines are left out, but the timestamp and stack trace are still written.
        OracleConnection jdbcConn = (OracleConnection)aDbcoObj.getConnection();
        if (jdbcConn != null)
        {
          aDisplayStr.append("\nJava Reference: " + jdbcConn);
          aDisplayStr.append("\nAUDSID: " + ((ClientDataSupport)jdbcConn).getClientData("SID"));
        }
        // The stored timestamp is taken as epoch milliseconds and formatted with long date and
        // time styles, just as in the locked and released sections.
        aDisplayStr.append("\nTimestamp: " +
                           DateFormat.getDateTimeInstance(DateFormat.LONG, 
                            DateFormat.LONG).format(new Date(aDbcoObj.getTimeStamp())).toString());
        aDisplayStr.append("\n" + aDbcoObj.getStackTrace());
        
        mOutLog.write(aDisplayStr.toString());
      }
    }
    public void       dumpReleasedConnections()
    {
      String        aLeakedFlag         = "No";
      DBConnObjPool aDbcoPool  = DBConnObjPool.getInstance();

      DBConnObj aDbcoObj  = null;
      // Released connections are the ones the pool currently lists as available, each shown with
      // its reference, SID, timestamp and stack trace.
      Enumeration    aFreeConns = aDbcoPool.getAvailableConnections();
      while((aFreeConns != null) && 
             aFreeConns.hasMoreElements())
      {
        aDbcoObj = (DBConnObj)aFreeConns.nextElement();
        StringBuffer aDisplayStr = new StringBuffer(512);
        aDisplayStr.append("Released Connection: ");
        aDisplayStr.append("\nJava Reference: " + aDbcoObj.getConnection());
        aDisplayStr.append("\nAUDSID: " + ((ClientDataSupport)aDbcoObj.getConnection()).getClientData("SID"));
        aDisplayStr.append("\nTimestamp: " +
                           DateFormat.getDateTimeInstance(DateFormat.LONG, 
                            DateFormat.LONG).format(new Date(aDbcoObj.getTimeStamp())).toString());
        aDisplayStr.append("\n[" + aDbcoObj.getConnection() + "]\n\n" +
                              aDbcoObj.getStackTrace());
        mOutLog.write(aDisplayStr.toString());
      }
    }

    /**
     * Writes only fixed text; it points readers to the WebLogic console for pool diagnostics,
     * since the counters above cover only the AOLJ pool.
     */
    public void dumpWLSPoolInfo()
    {
        mOutLog.write("<<Note>>");
        mOutLog.write("This page reports AOLJ Connection Pool statistics only.");
        mOutLog.write("This page does not capture WebLogic Pool Diagnostics.");
        mOutLog.write("If the WebLogic Connection Pool is in use, ignore the output above.");
        mOutLog.write("WebLogic Pool Diagnostics should be used instead.");
        mOutLog.write("This is available from the WebLogic Admin Console ");
        mOutLog.write("as Services >Data Sources >EBSDataSource >Monitoring >Statistics");
        mOutLog.write("*****************************");
    }

    // Name of the signal this handler is installed for
    public final static String signalName  = "ALRM";
}
