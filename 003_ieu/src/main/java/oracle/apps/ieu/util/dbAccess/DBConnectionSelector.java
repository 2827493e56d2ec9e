package oracle.apps.ieu.util.dbAccess;

import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.collections.Iterator;
import oracle.apps.ieu.util.collections.List;
import oracle.apps.ieu.util.collections.PriorityQueue;

/**
 * keeps a list of DBConnection objects and selects a connection from it
 * depending on the algorithm used.
 *
 */
 // 1. Round robin selection
 //
 // 2. Priority-based selection 
 // 
 class DBConnectionSelector
 {
     /**
      * The version string is recorded when the class is initialised.
      */
     public static final String RCS_ID =
       "$Header: DBConnectionSelector.java 120.0 2005/06/02 15:59:28 appldev noship $";
     public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion( RCS_ID,
                              "oracle.apps.ieu.util.dbAccess");
   
     
     /**
      * iterator for connections
      */
     Iterator m_connectionIterator = null;
     /**
      * Counts round-robin selections since the iterator last wrapped. It is reset to 0 on a wrap
      * and in reset().
      */
     int m_connectionIndex = 0;
     
     /**
      * m_connectionList - all the connections we have stored
      */

     protected List m_connectionList = new PriorityQueue(DBConsts.MAX_NUM_DB_CONNECTIONS/4);

     /**
      * m_supportAutoCommitCons - whether there are connections which are auto-commit disabled
      */

     private boolean m_supportAutoCommitCons = false;
 
     /**
      * protected referece to the singleton trace
      */

    protected static Trace s_trace = null;
    

     /**
      * Constructor 
      */
     DBConnectionSelector() 
     {
       s_trace = oracle.apps.ieu.util.dbAccess.DBAccess.s_trace;
     }

     /**
      * Constructor 
      */
     DBConnectionSelector( boolean supportACC ) 
     {
       s_trace = oracle.apps.ieu.util.dbAccess.DBAccess.s_trace;
       m_supportAutoCommitCons = supportACC;
     }
     
           
     
     /**
      * Selects a connection for use in a legacy mode i.e. select any available
      * and use for any consumer that wants one.
      * @param DBConnectionEventListener caller
      * @return DBConnection
      */
     public DBConnection getDBConnection( DBConnectionEventListener caller ) 
     { 
         DBConnection retVal = null;
         boolean endOfList = false;
         final String functionName = "getDBConnection( RR ) ";
         int debugLocation = 0;
         
         // The shared iterator is read and advanced under the list lock, so two callers never get
         // the same position. If it is already at the end, it is rewound first and the call counts
         // as a wrap.
         synchronized(m_connectionList) {
            if( m_connectionIterator.end() ) {
              m_connectionIterator.reset();
              endOfList = true;
            }
            
            try {
                debugLocation = 10;
                // If the list is empty or the read fails, the exception is swallowed and null is
                // returned.
                retVal = (DBConnection) m_connectionIterator.getElement();
            } catch (Exception e) {
                debugLocation = 20;
            }
            
            debugLocation = 30;
            m_connectionIterator.next();
        }
        
        // Reference counting and listener registration happen after the list lock is released.
        if( retVal != null ) {
          debugLocation = 40;
          notifyOfGet( retVal );
          if( caller != null ) {
            retVal.addDBConnectionEventListener( caller );
          }
        }

        debugLocation = 50;
        synchronized(this) {
          debugLocation = 60;
          int thisIndex = m_connectionIndex;
          if( endOfList ) {
            debugLocation = 70;
            m_connectionIndex = 0;
          } else {
            debugLocation = 80;
            m_connectionIndex++;
          }
        }

        debugLocation = 90;
        if( retVal != null && s_trace.doTrace(DBConsts.DB_TRACE) ) {
          retVal.print( functionName );
        }
        
        return retVal;
     }
     
     /**
      * Returns the passed in DBConnection if it is valid. Otherwise it returns
      * a connection from the pool using the required priority
      *
      * @return DBConnection the      connection's value
      * @param int requiredPriority
      * @param DBConnectionEventListener caller
      * @param DBConnection previous
      *
      */
     public DBConnection getDBConnection( int requiredPriority, 
                                          DBConnectionEventListener caller,  
                                          DBConnection previous )
     {
        // Defaults to asking for an auto-commit connection.
        return getDBConnection( requiredPriority, caller, previous, true );
     }

    /**
      * @return DBConnection the      connection's value
      * @param int requiredPriority
      * @param DBConnectionEventListener caller
      * @param DBConnection previous
      * @param boolean useAutoCommit
      *
      */
     public DBConnection getDBConnection( int requiredPriority, 
                                          DBConnectionEventListener caller,  
                                          DBConnection previous,
                                          boolean useAutoCommit )
     {
        DBConnection retVal = null;
        int debugLocation = 0;
        final String functionName = "getDBConnection( EX ) ";
       
        // if we want to use an existing DBConnection and its valid, 
        // just use that
        if( previous != null && previous.isValid() ) {
           // previous is reused only when it is non-null and valid. Its reference count is raised,
           // but caller is not added as a listener on this path.
           retVal = previous;
           
          debugLocation = 100;
          notifyOfGet( retVal );
          
          if( s_trace.doTrace(DBConsts.DB_TRACE) ) {
            retVal.print( functionName );
          }
          debugLocation = 120;
        } else {
          debugLocation = 130;
          // Otherwise priority-based selection is used.
          retVal = getDBConnection( requiredPriority, 
                                    caller,
                                    useAutoCommit);
          debugLocation = 140;
        }
        return retVal;
     }
    
     /**
      * Selects a connection with at least the required priority.
      * @param int requiredPriority
      * @param DBConnectionEventListener caller
      * @return DBConnection
      */
     public DBConnection getDBConnection( int requiredPriority, 
                                          DBConnectionEventListener caller ) 
     { 
        return getDBConnection( requiredPriority, caller, true );
     }

     /**
      * Selects a connection with at least the required priority and, when
      * auto-commit disabled connections are supported, the requested
      * auto-commit state.
      * @param int requiredPriority
      * @param DBConnectionEventListener caller
      * @param boolean useAutoCommit
      * @return DBConnection
      */
     public DBConnection getDBConnection( int requiredPriority, 
                                          DBConnectionEventListener caller,
                                          boolean useAutoCommit )
     { 
        // A requiredPriority above MIN_PRIORITY is lowered to it, so a request of 15 behaves as
        // 10.
        final String functionName = "getDBConnection( PR ) ";
     
        // guarntee the requiredPriority is valid
        if (requiredPriority > DBConsts.MIN_PRIORITY)
           requiredPriority = DBConsts.MIN_PRIORITY ;

        
        DBConnection retVal = null;
        DBConnection dbc = null;
        
        synchronized(m_connectionList) {
          Iterator tempIterator = m_connectionList.getIterator();
          while( !tempIterator.end() ) {
            dbc = (DBConnection) tempIterator.getElement();
            // The first connection in list order whose priority is at least requiredPriority wins.
            // When auto-commit connections are supported, it must also match useAutoCommit,
            // otherwise the search goes on.
            if( requiredPriority <= dbc.getPriority() ) {
              retVal = dbc;
              if( m_supportAutoCommitCons ) {
                Connection con = retVal.getConnection();
                try {
                  if( con.getAutoCommit() == useAutoCommit) {
                    break;
                  } else {
                    retVal = null;
                  }
                } catch( Exception e ) {
                  if( s_trace.doTrace(DBConsts.DB_ERROR) ) {
                    s_trace.write( DBConsts.DB_ERROR, functionName+"Error retrieving auto commit state for connection "+retVal.m_index+" Error "+e);
                  }
                  // If the auto-commit state cannot be read, the matched connection is returned
                  // anyway.
                  break;
                }
              } else {
                break;
              }
            }
            tempIterator.next();
          }
          
          // in case we get to the end without finding a connection
          // of lesser priority than the one requested
          if( retVal == null && tempIterator.end() ) {
            // With no match, the last connection visited is returned whatever its priority or
            // auto-commit state. An empty list yields null.
            retVal = dbc;
          }
        }
            
        if( retVal != null ) {
          notifyOfGet( retVal );  
          if( caller != null ) {
            retVal.addDBConnectionEventListener( caller ); 
          }
          if( s_trace.doTrace(DBConsts.DB_TRACE) ) {
            retVal.print( functionName );
          }
        }
        
        return retVal;
     }
     
     /**
      * returns a connection - use getDBConnection instead
      * @return Connection
      */
     public Connection getConnection()
     {
        Connection con = null;
        try {
          // Uses round-robin selection. Any failure, including an empty list, yields null instead
          // of an exception.
          con = getDBConnection( null ).getConnection();
        } catch(Exception e) {}        
        return con;
     }

    /**
      * notify that a get has been called - increment the reference count
      * and then notify everyone that the priority has been changed
      * @param DBConnection dbc
      */
    protected void notifyOfGet( DBConnection dbc )
    {
      // Null is ignored. The reference count is raised before the priority change is announced.
      if( dbc != null ) {
        dbc.incrementRefCount();
        dbc.notifyPriorityChange();
      }
    }
 
    /**
      * clear out the existing set of connections
      */
    protected void reset() 
    {
          // Listeners are removed from every connection before the list is cleared, so discarded
          // connections hold no callers.
          synchronized( m_connectionList ) {
             Iterator i = m_connectionList.getIterator();
             
             while( !i.end() ) {
               ((DBConnection)i.getElement()).removeAllListeners();
               i.next();
             }
              m_connectionList.clear();
              // The round-robin iterator is rewound so the next selection starts at the head.
              m_connectionIterator.reset();
          }
          
          synchronized(this) {
            m_connectionIndex = 0;
          }
    }

   /**
    * if ever any connection is autocommit disabled
    * return 
    */
   boolean supportAutoCommitCons() {
     return m_supportAutoCommitCons;
   }

 }
