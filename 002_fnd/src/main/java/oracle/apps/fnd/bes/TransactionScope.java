package oracle.apps.fnd.bes;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.jtf.aom.transaction.TxnException;
import oracle.apps.jtf.aom.transaction.TxnRolledBackException;
import oracle.apps.jtf.base.resources.FrameworkException;

/**
 * <p> Obtains a database connection for the current thread, using the WorkflowContext set for
 * that thread, or a default WorkflowContext if none has been set. begin(), end() and
 * setRollbackOnly() are no-ops.</p>
 *
 * @see oracle.apps.fnd.wf.common.WorkflowContext#getJDBCConnection
 */
public class TransactionScope
{
  public static final String RCS_ID = "$Header: TransactionScope.java 120.2 2005/11/03 15:31:45 user02 noship $";

    // Per-thread connections and workflow contexts.
    protected static Hashtable threadConnections = new Hashtable(); // <Thread, Connection>
    /**
     * Both tables are keyed by the Thread object itself, so a thread only ever reads its own
     * entries. An entry stays until it is removed.
     */
    protected static Hashtable threadWorkflowContexts = new Hashtable(); // <Thread, WorkflowContext>

    // The default WorkflowContext
    protected static WorkflowContext defaultWorkflowContext =
        new WorkflowContext(new AppsContext(System.getProperty("JTFDBCFILE")));

    public static void main(String[] args)
    {
      try
      {
        getConnection();
      }
      catch(Exception exception)
      {
      }
    }

  // No-op
  public static void begin(Object tranObj) throws TxnException
  {
  }

  // No-op
  public static void end(Object tranObj) throws TxnRolledBackException, TxnException
  {
  }

  // No-op
  public static void setRollbackOnly()
  {
  }

  /**
   * Registers a context for the calling thread. The thread's cached connection is dropped only
   * while no thread has registered a context yet.
   */
  protected static void setThreadWorkflowContext(WorkflowContext context)
  {
    // Drop the current thread's connection entry when no workflow contexts are registered.
    if(threadWorkflowContexts.size() == 0)
      threadConnections.remove(Thread.currentThread());

    // Register the workflow context for the current thread.
    {
      threadWorkflowContexts.put(Thread.currentThread(), context);
    }
  }

  // Return the current thread's WorkflowContext.
  /// RETURNS: the current thread's WorkflowContext.
  public static WorkflowContext getThreadWorkflowContext()
  {
    WorkflowContext context = (WorkflowContext)threadWorkflowContexts.get(Thread.currentThread());

    // If the current thread's no valid WorkflowContext has been set, use the default WorkflowContext.
    if(context == null)
      context = defaultWorkflowContext;

    return context;
  }

  // Return a Connection scoped to the current thread.
  // If no such connection exists for the current thread a connection is obtained from the current
  // thread's WorkflowContext and returned.
  public static synchronized Connection getConnection() throws TxnException, FrameworkException
  {
    // A cached connection for this thread takes precedence over its context. A connection obtained
    // from a context is not stored in threadConnections here. The method is synchronized on the
    // class, so lookups from all threads run one at a time.
    Thread thread = Thread.currentThread();
    WorkflowContext context = null;

    // If we already have a Connection for the current thread, use this Connection.
    // Otherwise, obtain a Connection from the thread's WorkflowContext.
    if(threadConnections.get(thread) != null)
    {
      Connection connection = (Connection)threadConnections.get(thread);
        return connection;
    }
    else
    {
      // Same fallback as getThreadWorkflowContext. Threads with no registered context share the
      // default context, which is built from the JTFDBCFILE system property when the class loads.
      context = (WorkflowContext)threadWorkflowContexts.get(thread);

      // If the current thread's no valid WorkflowContext has been set, use the default WorkflowContext.
      if(context == null)
        context = defaultWorkflowContext;

      return context.getJDBCConnection();
    }
  }

  // No-op
  public static synchronized void releaseConnection(Connection connection)
  {
  }

}
