/*
 * Gives a read-only monitoring view of the shared connection pool. Each getter looks up
 * DBConnObjPool.getInstance() again and returns either a setting or one slot of the array from
 * getStatistics, indexed by a DbcoPoolEventCodes constant. Nothing is cached here, so two getters
 * called one after another read the pool at separate moments. The three stack methods walk an
 * Enumeration of pooled connection wrappers and turn each one into a line of text with the
 * connection and its recorded stack trace.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Implements PoolStatsMBean, so the getter names here are the attribute names that interface
 * exposes.
 */
public class PoolStats implements PoolStatsMBean
{
  /**
   * File-Version header.
   */
  public static final String RCS_ID = VersionInfo.recordVersion("$Header: PoolStats.java 120.1 2006/08/04 21:41:44 mroe noship $",
    "oracle.apps.fnd.security");

  /**
   * Builds a new Date on each call from the pool's creation time, which Date(long) reads as
   * milliseconds since the epoch; callers can change the result without affecting the pool.
   */
  public java.util.Date getCreationTime() { return new java.util.Date(DBConnObjPool.getInstance().getCreationTime()); };

  /**
   * The FND_JDBC_ getters report pool settings rather than counts; BUFFER_MAX comes back as a
   * String, unlike the int BUFFER_MIN.
   */
  public int getFND_JDBC_MAX_CONNECTIONS() { return DBConnObjPool.getInstance().getMaxNumberObjects(); };

  public int getFND_JDBC_BUFFER_MIN() { return DBConnObjPool.getInstance().getBufferMin(); };

  public java.lang.String getFND_JDBC_BUFFER_MAX() { return DBConnObjPool.getInstance().getBufferMax(); };

  public int getFND_JDBC_BUFFER_DECAY_INTERVAL() { return DBConnObjPool.getInstance().getBufferDecayInterval(); };

  public int getFND_JDBC_BUFFER_DECAY_SIZE() { return DBConnObjPool.getInstance().getBufferDecaySize(); };

  public boolean getFND_JDBC_USABLE_CHECK() { return DBConnObjPool.getInstance().getUsableCheck(); };

  public boolean getFND_JDBC_CONTEXT_CHECK() { return DBConnObjPool.getInstance().getContextCheck(); };

  public boolean getFND_JDBC_PLSQL_RESET() { return DBConnObjPool.getInstance().getPlsqlReset(); };

  /**
   * Each counter getter fetches the whole statistics array and keeps one element, chosen by the
   * event-code constant. A new counter therefore needs its code here and a matching method in
   * PoolStatsMBean.
   */
  public int getAvailableConnections() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.NUMBER_AVAILABLE]; }

  public int getLockedConnections() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.NUMBER_LOCKED]; }

  public int getConnectionsCurrentlyBeingCreated() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.BEING_CREATED]; }

  public int getPoolSizeCounter() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.POOL_SIZE]; }

  public int getClientsWaiting() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.CLIENT_WAITING]; }

  public int getNumOfRequests() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.REQUEST]; }

  public int getNumOfSuccessfulRequests() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.REQUEST_SUCCESSFUL]; }

  public int getNumOfTimedOutRequests() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.REQUEST_TIMED_OUT]; }

  public int getNumOfConnectionCreationFailed() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.CREATE_FAILED]; }

  public int getNumOfCreatedConnections() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.CREATED]; }

  public int getNumOfConnectionsCreatedByThread() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.CREATED_BY_THREAD]; }

  public int getNumOfConnectionsCreatedByThreadFailed() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.CREATE_FAILED_BY_THREAD]; }

  public int getNumOfDestroyedConnections() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.DESTROYED]; }

  public int getNumOfConnectionsDestroyedByThread() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.DESTROYED_BY_THREAD]; }

  public int getNumOfClosedConnections() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.CLOSED_CONNECTION]; }

  public int getNumOfAbandonedConnections() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.ABANDONED]; }

  public int getNumOfRemovedAvailableConnections() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.AVAILABLE_REMOVED]; }

  public int getPoolAtMaximunSize() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.MAXIMUM_LOCKED]; }

  public int getCountOfBufferEmpty() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.BUFFER_EMPTY]; }

  public int getNumOfContextMismatch() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.CONTEXT_MISMATCH]; }

  public int getCountOfNotUsableConnections() { return DBConnObjPool.getInstance().getStatistics()[DbcoPoolEventCodes.CONNECTION_NOT_USABLE]; }

  /**
   * Lists the connections the pool reports as abandoned, one string each, formed as the
   * connection's toString, a colon and the stack trace the wrapper recorded. An empty enumeration
   * yields an empty array. The Vector only collects entries before they are copied into the
   * String[].
   */
  public java.lang.String[] getAbandonedConnectionStacks()
  {
    java.util.Vector stacks = new java.util.Vector();
    String borrower = null, stack = null, returned = null, inuse = null;
    java.util.Enumeration cons = DBConnObjPool.getInstance().getAbandonedConnections();
    while (cons.hasMoreElements())
    {
      DBConnObj oc = (DBConnObj)cons.nextElement();
      Thread thread = oc.getBorrowingThread();
      stacks.addElement(oc.getConnection().toString() + ":" + oc.getStackTrace());
    } // while
    String[] stackDumps = new String[stacks.size()];
    stacks.toArray(stackDumps);
    return stackDumps;
  } // getAbandonedConnectionStacks

  /**
   * Same format as getAbandonedConnectionStacks, over the pool's closed connections.
   */
  public java.lang.String[] getClosedConnectionStacks()
  {
    java.util.Vector stacks = new java.util.Vector();
    String borrower = null, stack = null, returned = null, inuse = null;
    java.util.Enumeration cons = DBConnObjPool.getInstance().getClosedConnections();
    while (cons.hasMoreElements())
    {
      DBConnObj oc = (DBConnObj)cons.nextElement();
      Thread thread = oc.getBorrowingThread();
      stacks.addElement(oc.getConnection().toString() + ":" + oc.getStackTrace());
    } // while
    String[] stackDumps = new String[stacks.size()];
    stacks.toArray(stackDumps);
    return stackDumps;
  } // getClosedConnectionStacks

  /**
   * Lists locked connections like the other stack methods, but puts :[LEAKED]: between the
   * connection and the stack when a borrowing thread is recorded and no longer alive. An entry
   * with no recorded thread is never marked.
   */
  public java.lang.String[] getLockedConnectionStacks()
  {
    java.util.Vector stacks = new java.util.Vector();
    String borrower = null, stack = null, returned = null, inuse = null, leaked = null;
    java.util.Enumeration cons = DBConnObjPool.getInstance().getLockedConnections();
    while (cons.hasMoreElements())
    {
      DBConnObj oc = (DBConnObj)cons.nextElement();
      Thread thread = oc.getBorrowingThread();
      // a borrowing thread that has died without returning the connection leaked it
      if (thread != null && !thread.isAlive())
        leaked = ":[LEAKED]:";
      else
        leaked = ":";
      // leaked is set again on every pass, so a mark never carries over to the next connection.
      stacks.addElement(oc.getConnection().toString() + leaked + oc.getStackTrace());
    } // while
    String[] stackDumps = new String[stacks.size()];
    stacks.toArray(stackDumps);
    return stackDumps;
  } // getLockedConnectionStacks

} // PoolStats
