/*
 * Declares the monitoring attributes that PoolStats supplies: pool settings named after their
 * FND_JDBC_ parameters, event counters, and listings of connection stacks. The interface name is
 * the implementing class name plus MBean. That is the form a JMX standard MBean interface takes,
 * in which each getX method is exposed as a read-only attribute X.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Any method added here must also be implemented in PoolStats, which reads every value from
 * DBConnObjPool.
 */
public interface PoolStatsMBean
{
  /**
   * File-Version header.
   */
  public static final String RCS_ID = VersionInfo.recordVersion("$Header: PoolStatsMBean.java 120.0 2006/08/04 21:39:36 mroe noship $",
    "oracle.apps.fnd.security");

  public java.util.Date getCreationTime();
  public int getFND_JDBC_MAX_CONNECTIONS();
  public int getFND_JDBC_BUFFER_MIN();
  public java.lang.String getFND_JDBC_BUFFER_MAX();
  public int getFND_JDBC_BUFFER_DECAY_INTERVAL();
  public int getFND_JDBC_BUFFER_DECAY_SIZE();
  public boolean getFND_JDBC_USABLE_CHECK();
  public boolean getFND_JDBC_CONTEXT_CHECK();
  public boolean getFND_JDBC_PLSQL_RESET();
  public int getAvailableConnections();
  public int getLockedConnections();
  public int getConnectionsCurrentlyBeingCreated();
  public int getPoolSizeCounter();
  public int getClientsWaiting();
  public int getNumOfRequests();
  public int getNumOfSuccessfulRequests();
  public int getNumOfTimedOutRequests();
  public int getNumOfConnectionCreationFailed();
  public int getNumOfCreatedConnections();
  public int getNumOfConnectionsCreatedByThread();
  public int getNumOfConnectionsCreatedByThreadFailed();
  public int getNumOfDestroyedConnections();
  public int getNumOfConnectionsDestroyedByThread();
  public int getNumOfClosedConnections();
  public int getNumOfAbandonedConnections();
  public int getNumOfRemovedAvailableConnections();
  public int getPoolAtMaximunSize();
  public int getCountOfBufferEmpty();
  public int getNumOfContextMismatch();
  public int getCountOfNotUsableConnections();
  /**
   * The three String[] methods return one line per connection, or an empty array when there are
   * none.
   */
  public java.lang.String[] getAbandonedConnectionStacks();
  public java.lang.String[] getClosedConnectionStacks();
  public java.lang.String[] getLockedConnectionStacks();
}
