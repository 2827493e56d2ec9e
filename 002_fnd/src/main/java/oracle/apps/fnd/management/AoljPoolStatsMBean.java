package oracle.apps.fnd.management;

import java.util.Date;

import javax.management.MBeanException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Mbean interface for JDBC pool statistics
 */

public interface AoljPoolStatsMBean
{

  /**
   * SELF must stay above RCS_ID_RECORDED, which reads it; a forward reference by simple name
   * inside an initializer does not compile.
   */
  public static final Class SELF = AoljPoolStatsMBean.class;
  public static final String _Copyright_2006_Oracle_All_Rights_Reserved_ = null;
  /**
   * RCS_ID is a plain literal, so it is a compile-time constant, and reading it never triggers
   * initialization of this interface.
   */
  public static final String RCS_ID = "$Header: AoljPoolStatsMBean.java 120.3 2006/09/29 14:58:29 jdoe noship $"; 
  /**
   * This runs only when the interface itself is initialized, for example on the first read of SELF
   * or RCS_ID_RECORDED. An interface without default methods is not initialized just because an
   * implementing class loads, so the version may stay unrecorded until one of these fields is
   * read.
   */
  public static final String RCS_ID_RECORDED = 
    VersionInfo.recordVersion(RCS_ID, SELF);

  /**
   *  Gets the timestamp that specifies when this instance of the pool object 
   *  has been created.
   */

  Date getCreationTime();

  /**
   *  Gets the maximum number of poolable objects that can co-exist in the 
   *  pool.
   */
 
  int getFND_JDBC_MAX_CONNECTIONS();

  /**
   *  Gets the minimum buffer size which is the number of available objects
   *  the pool should try to maintain.
   */

  int getFND_JDBC_BUFFER_MIN();

  /**
   *  Gets the buffer maximum.
   */

  String getFND_JDBC_BUFFER_MAX();

  /**
   *  Gets the buffer decay interval, which is the minimum amount of time 
   *  the pool maintenance thread should wait between attempts to remove 
   *  extra available objects from the pool.
   */

  int getFND_JDBC_BUFFER_DECAY_INTERVAL();

  /**
   * Gets the maximum number of extra available objects that should
   * be removed from the pool during one decay interval.
   */

  int getFND_JDBC_BUFFER_DECAY_SIZE();

  /**
   * Gets whether the check for usability should include a check of if 
   * the connection can be used to execute a simple sql.
   */

  boolean getFND_JDBC_USABLE_CHECK();

  /**
   * Gets whether the security context and nls state is obtained directly 
   * from the database.
   */

  boolean getFND_JDBC_CONTEXT_CHECK();

  /**
   * Indicates whether the PL/SQL state should be freed before handing a 
   * Connection from the pool to a client.
   */

  boolean getFND_JDBC_PLSQL_RESET();

  /**
   * @return int  Number of available connections.
   */

  int getAvailableConnections();

  /**
   * @return int  Number of locked connections.
   */

  int getLockedConnections();

  /**
   * @return int  Number of connections currently undergoing creation.
   */

  int getConnectionsCurrentlyBeingCreated();

  /**
   * @return int  Number of connections currently open.
   */

  int getPoolSizeCounter();

  /**
   * @return int  Number of clients currently waiting for a connection.
   */

  int getClientsWaiting();

  /**
   * @return int  Number of requests made to the pool.
   */

  int getNumOfRequests();

  /**
   * @return int  Number of requests made to the pool that succeeded.
   */

  int getNumOfSuccessfulRequests();

  /**
   * @return int  Number of requests made to the pool that failed due to
   *              timeout errors.
   */

  int getNumOfTimedOutRequests();

  /**
   * @return int  Number of connections that failed to open.
   */

  int getNumOfConnectionCreationFailed();

  /**
   * @return int  Number of created connections.
   */

  int getNumOfCreatedConnections();

  /**
   * @return int  Number of connections created by the pool thread.
   */

  int getNumOfConnectionsCreatedByThread();

  /**
   * @return int  Number of connections created by the pool thread that
   *                failed to open.
   */

  int getNumOfConnectionsCreatedByThreadFailed();

  /**
   * @return int  Number of connections destroyed.
   */

  int getNumOfDestroyedConnections();

  /**
   * @return int  Number of connections destroyed by the pool thread.
   */

  int getNumOfConnectionsDestroyedByThread();

  /**
   * @return int  Number of closed connections.
   */

  int getNumOfClosedConnections();

  /**
   * @return int  Number of available connections removed from the pool.
   */

  int getNumOfRemovedAvailableConnections();

  /**
   * @return int  High watermark of locked connections.
   */

  int getPoolAtMaximumSize();

  /**
   * @return int Number of requests where the buffer was empty.
   */

  int getCountOfBufferEmpty();

  /**
   * @return int  Number of requests where the context from the client
   *                didn't match that of the connection.
   */

  int getNumOfContextMismatch();

  /**
   * @return int  Number of non-usable connections.
   */

  int getCountOfNotUsableConnections();

  /**
   * @return string []  Provides information regarding closed connections in 
   *                      the form of stacks.
   */

  String[] getClosedConnectionStacks();

  /**
   * @return string []   Provides information regarding locked connections in
   *                       the form of stacks.
   */

  String[] getLockedConnectionStacks();

  /**
   * @return string [] Provides information regarding leaked connections in 
   *                     the form of stacks.
   */

  String[] getLeakedConnectionStacks();

  /**
   * @return long  Number of connections that have been leaked from the pool.
   */

  long getLeakedConnections();

  /**
   *
   * @return String   MBean version
   */

  String getMBeanVersion();

  /**
   * Remove the MBean from the MBeanServer
   * @exception   MBeanException
   *
   */

  void unregisterMBean() throws MBeanException;

  /**
   * Register the pool with the MBeanServer
   * @exception   MBeanException
   *
   */

  void registerMBean() throws MBeanException;
}
