package oracle.apps.fnd.wf.bes;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OraclePreparedStatement;

/**
 * A ConnectionManager.
 */
//-------------------------------------------------------------------------------------------------
public class ConnectionManager
//-------------------------------------------------------------------------------------------------
{
  public static final String RCS_ID = "$Header: ConnectionManager.java 120.4 2007/01/31 12:21:03 dev01 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

  // Constants
  private static final int SUBSCRIBER_NAME_MAXIMUM_LENGTH = 30;

  // Instance variables
  private ArrayList controlConnections;
  /**
   * Maps database id to the Throwable of its failed attempt. Nothing here removes entries, so one
   * failure blocks every later attempt for that database while this manager lives.
   */
  private HashMap failedConnectionAttempts;

  /**
   * Constructs a ConnectionManager.
   */
  // --------------------------------------------------------------------------------------------
  ConnectionManager()
  // --------------------------------------------------------------------------------------------
  {
    controlConnections = new ArrayList();
    failedConnectionAttempts = new HashMap();
  }

  /**
   * Establishes a JMS connection on the Java tier and subscribes to the control queue. The control queue receives
   * notifications to enable/disable system events. This is a convenience method that calls
   * {@link #establishControlConnection(Context, Properties)} passing it "null" for its second parameter.
   */
  // --------------------------------------------------------------------------------------------
  public synchronized void establishControlConnection(Context context)
  throws BusinessEventException
  // --------------------------------------------------------------------------------------------
  {
    establishControlConnection(context, null);
  }

  /**
   * Establishes a JMS connection on the Java tier and subscribes to the control queue. The control queue receives
   * notifications to enable/disable system events.
   */
  // --------------------------------------------------------------------------------------------
  public synchronized void establishControlConnection
                               (Context    context,
                                Properties svcCtnParams)
  throws BusinessEventException
  // --------------------------------------------------------------------------------------------
  {
    // The work is skipped when a connection for this database already exists, when an earlier
    // attempt failed, or when a task with this database id already exists. The task is keyed by
    // the same id.
    String databaseId = context.getDatabaseId();

    // If the control connection for this database hasn't been established...
    if (!isControlConnectionEstablished(context) && !isFailedConnectionAttempt(databaseId))
    {
      // First check if the connect task exists, and if not, then
      // run it in the thread pool, and send the errors to the log file instead
      if (!Utilities.getTaskManager().exists(databaseId))
      {
        // Get a connection
        Connection connection = context.getJDBCConnection();
        // Get a log
        final Log log = context.getLog();

        // Define a unit of work
        Runnable runnable = new Runnable()
        {
          // This runs on the task manager's thread, not the caller's. The caller can return before
          // the connection exists, and failures appear only in the log and the failed-attempt map.
          // The context's JDBC connection is kept by the new ControlConnection.
          public void run()
          {
            // These are declared outside the try so the failure message can show how far setup
            // got. Values still null were not reached.
            String ownerName = null;
            String queueName = null;
            String subscriberName = null;
            String selector = null;

            // Throwable is caught so that any failure, errors included, is recorded and blocks
            // retries for this database.
            try
            {
              // Retrieve the control agent
              Agent agent = new Agent(connection, "WF_CONTROL");

              // Get the agent's owner name and queue name
              ownerName = agent.getOwnerName();
              queueName = agent.getQueueName();

              // Create a unique subscriber name
              subscriberName = ConnectionManager.createSubscriberName(connection);

              // Set the message selector
              selector = null;

              // Create a new control connection
              ControlConnection controlConnection = new ControlConnection(databaseId, connection,
                                                                          ownerName, queueName,
                                                                          subscriberName, selector, svcCtnParams);

              // Add it to the connection manager
              addControlConnection(controlConnection);

              // Write a log message
              String message = "Established Java Business Event System control connection: "+
                               "databaseId = "+databaseId+", "+
                               "ownerName = "+ownerName+", "+
                               "queueName = "+queueName+", "+
                               "subscriberName = "+subscriberName+", "+
                               "selector = "+selector;
              // Success is logged at level 3 and failure at level 6.
              log.write(this, message, Log.EVENT);
            }
            catch (Throwable e)
            {
              // Add a failed connection attempt
              addFailedConnectionAttempt(databaseId, e);

              // Write a log message
              String message = "Failed to establish Java Business Event System control connection: "+
                               "databaseId = "+databaseId+", "+
                               "ownerName = "+ownerName+", "+
                               "queueName = "+queueName+", "+
                               "subscriberName = "+subscriberName+", "+
                               "selector = "+selector+", "+
                               "exception = "+e;

              // A BusinessEventException carries the SQL or JMS cause as its linked exception,
              // which is appended to the message. Only other throwables have their stack trace
              // printed.
              if (e instanceof BusinessEventException)
              {
                Exception linkedException = ((BusinessEventException) e).getLinkedException();
                message = message+", linkedException = "+linkedException;
              }
              else
              {
                e.printStackTrace();
              }
              log.write(this, message, Log.UNEXPECTED);
            }
          }
        };

        // Define a task
        Utilities.Task task = new Utilities.Task(databaseId, runnable);

        // Execute the task
        Utilities.getTaskManager().execute(task, false);
      }
    }
  }

  /**
   * Tells all the datasource listeners to stop listening to datasources.
   * When this method returns, though, the listeners may not have stoppped yet.
   */
  // --------------------------------------------------------------------------------------------
  public synchronized void removeControlConnections()
  // --------------------------------------------------------------------------------------------
  {
    // For each control connection...
    for (int i = 0; i < controlConnections.size(); i++)
    {
      // Set the listen flag to false to tell the listener to stop listening.
      ControlConnection controlConnection = (ControlConnection) controlConnections.get(i);

      if (controlConnection != null)
      {
        controlConnection.stopConnection();
      }
    }
  }

  /**
   * Checks if all datasource listeners are dead. This method also removes any connection
   * that is no longer alive from the connections list.
   */
  // --------------------------------------------------------------------------------------------
  public synchronized boolean areControlConnectionsRemoved()
  // --------------------------------------------------------------------------------------------
  {
    // An empty list reports true. Dead connections are removed while scanning, so callers can poll
    // this after removeControlConnections until it returns true.
    boolean allRemoved = true;

    // For each control connection...
    for (int i = 0; i < controlConnections.size(); i++)
    {
      ControlConnection controlConnection = (ControlConnection) controlConnections.get(i);

      if (controlConnection != null)
      {
        // For example, with list [A, B] and A dead, A is removed and B shifts to index 0. The i--
        // makes the next pass read index 0 again, so B is not skipped.
        if (controlConnection.isControlListenerAlive())
        {
          allRemoved = false;
        }
        else
        {
          // Not alive anymore, remove from the connections list.
          removeControlConnection(i);
          // The next connection has moved into this index
          i--;
        }
      }
    }

    return allRemoved;
  }

  /**
   * Checks whether a JMS control connection has been established for a particular database.
   */
  // --------------------------------------------------------------------------------------------
  public synchronized boolean isControlConnectionEstablished(Context context)
  // --------------------------------------------------------------------------------------------
  {
    // Matching is by database id only. Entries are added only after construction succeeds, so none
    // are null.
    boolean established = false;

    // For each control connection...
    for (int i = 0; i < controlConnections.size(); i++)
    {
      ControlConnection controlConnection = (ControlConnection) controlConnections.get(i);

      // If the control connection is connected to the database specified in the context...
      if (controlConnection.isConnected(context))
      {
        established = true;
        break;
      }
    }

    return established;
  }

  /**
   * Creates a unique subscriber name.
   */
  // --------------------------------------------------------------------------------------------
  private static String createSubscriberName(Connection connection) throws BusinessEventException
  // --------------------------------------------------------------------------------------------
  {
    int num = 0;

    // The sequence gives a distinct number on each call, so each control connection gets its own
    // durable subscriber name.
    final String SQL =
"/* $Header: ConnectionManager.java 120.4 2007/01/31 12:21:03 dev01 ship $ */\n"+
"select wf_control_jms_subscriber_id_s.nextval from dual";

    // Prepare a reusable statement
    PreparedStatement statement = null;

    try
    {
      // Create a prepared statement
      statement = connection.prepareStatement(SQL);

      // Define columns on integer columns to improve performance
      OraclePreparedStatement oraclePreparedStatement = (OraclePreparedStatement) statement;
      // The cast requires the Oracle JDBC driver's statement class. Defining the column type
      // avoids a describe round trip.
      oraclePreparedStatement.clearDefines();
      oraclePreparedStatement.defineColumnType(1, Types.INTEGER);

      // Execute the statement
      ResultSet resultSet = statement.executeQuery();

      // If no row comes back, num stays 0 and the name becomes "WFBESCL_0".
      if (resultSet.next())
      {
        // Get the column value
        num = resultSet.getInt(1);
      }

      // Close the resultset
      resultSet.close();
    }
    catch (SQLException sqlException)
    {
      throw new BusinessEventException("A SQL error occurred getting the subscriber id; see the linked exception for details.", sqlException);
    }
    finally
    {
      if (statement != null)
      {
        // Close errors are ignored so they do not replace the result or the original exception.
        try { statement.close(); } catch (SQLException e) {}
      }
    }

    // For example, num 12345 gives "WFBESCL_12345", 13 characters. Over 30 characters, the last 30
    // are kept, so the prefix is cut before the digits.
    String subscriberName = "WFBESCL_"+
                            num;

    subscriberName = subscriberName.length() > SUBSCRIBER_NAME_MAXIMUM_LENGTH
                            ?
                            subscriberName.substring(subscriberName.length()-SUBSCRIBER_NAME_MAXIMUM_LENGTH)
                            :
                            subscriberName;

    subscriberName = subscriberName.toUpperCase();

    return subscriberName;
  }

  /**
   * Adds a control connection to the list of control connections.
   */
  // --------------------------------------------------------------------------------------------
  private synchronized void addControlConnection(ControlConnection controlConnection)
  // --------------------------------------------------------------------------------------------
  {
    // Called from the task thread. Being synchronized on the manager keeps it from interleaving
    // with the list scans.
    controlConnections.add(controlConnection);
  }

  /**
   * Removes a control connection from the list of control connections.
   */
  // --------------------------------------------------------------------------------------------
  private synchronized void removeControlConnection(int i)
  // --------------------------------------------------------------------------------------------
  {
    // After removing, later entries shift down one index, so a caller that is iterating must step
    // back.
    controlConnections.remove(i);
  }

  /**
   * Adds the database id of a failed control connection attempt. A failed connection attempt if when the JMS/AQ
   * package fails to establish a JMS connection for some reason.  Once it fails for a particular database
   * there is no point in it trying to connect to that database again, since it will only fail again, and
   * raise another exception.
   */
  // --------------------------------------------------------------------------------------------
  private synchronized void addFailedConnectionAttempt(String databaseId, Throwable failureCause)
  // --------------------------------------------------------------------------------------------
  {
    if (databaseId != null)
    {
      // A null id is never recorded. A later failure for the same id replaces the stored cause.
      failedConnectionAttempts.put(databaseId, failureCause);
    }
  }

  /**
   * Checks whether there has been a failed control connection attempt for a particular database. The failure
   * cause is tracked in case someone wants to check just what went wrong with the failed connection attempt.
   */
  // --------------------------------------------------------------------------------------------
  private synchronized boolean isFailedConnectionAttempt(String databaseId)
  // --------------------------------------------------------------------------------------------
  {
    return failedConnectionAttempts.containsKey(databaseId);
  }

  /**
   * An Agent.
   */
  // ------------------------------------------------------------------------------------------
  private static class Agent
  // ------------------------------------------------------------------------------------------
  {
    // Instance variables
    private String name;
    /**
     * Null when the stored queue name has no dot.
     */
    private String ownerName;
    private String queueName;

    /**
     * Constructs an Agent.
     */
    // ----------------------------------------------------------------------------------------
    Agent(Connection connection, String name)
    throws BusinessEventException
    // ----------------------------------------------------------------------------------------
    {
      // Parameter validation
      if (connection == null)
      {
        throw new IllegalArgumentException("connection cannot be null");
      }
      if (name == null)
      {
        throw new IllegalArgumentException("name cannot be null");
      }

      this.name = name;

      // Looks up the agent by name for the local system guid. Only the first row is read.
      final String SQL =
"/* $Header: ConnectionManager.java 120.4 2007/01/31 12:21:03 dev01 ship $ */\n"+
"select queue_name\n"+
"from wf_agents\n"+
"where name = :AGENT_NAME\n"+
"and system_guid = hextoraw(wf_core.translate('WF_SYSTEM_GUID'))";

      // Prepare a reusable statement
      PreparedStatement statement = null;

      try
      {
        // Create a prepared statement
        statement = connection.prepareStatement(SQL);

        // Define columns on string columns to improve performance
        OraclePreparedStatement oraclePreparedStatement = (OraclePreparedStatement) statement;
        oraclePreparedStatement.clearDefines();
        oraclePreparedStatement.defineColumnType(1, Types.VARCHAR, 80);

        // Bind values
        statement.setString(1, name);

        // Execute the statement
        ResultSet resultSet = statement.executeQuery();

        if (resultSet.next())
        {
          // Get the column values
          String queueName = resultSet.getString(1);

          if (queueName != null)
          {
            // The split happens at the first dot. "OWNER.QUEUE" gives owner "OWNER" and queue
            // "QUEUE", and "A.B.C" gives "A" and "B.C". A null queue_name leaves both fields null.
            int separatorIndex = queueName.indexOf(".");

            if (separatorIndex == -1)
            {
              // No owner name
              this.queueName = queueName;
            }
            else
            {
              // Set the owner name
              this.ownerName = queueName.substring(0, separatorIndex);

              // Set the queue name
              this.queueName = queueName.substring(separatorIndex+1);
            }
          }
        }
        else
        {
          // This exception is not a SQLException, so it leaves the constructor unwrapped. The
          // finally block still closes the statement.
          throw new BusinessEventException("The agent could not be found: "+name);
        }

        // Close the resultset
        resultSet.close();
      }
      catch (SQLException sqlException)
      {
        throw new BusinessEventException("A SQL error occurred retrieving the agent: "+name+"; see the linked exception for details.", sqlException);
      }
      finally
      {
        if (statement != null)
        {
          try { statement.close(); } catch (SQLException e) {}
        }
      }
    }

    /**
     * Gets the name.
     */
    // ----------------------------------------------------------------------------------------
    String getName()
    // ----------------------------------------------------------------------------------------
    {
      return name;
    }

    /**
     * Gets the ownerName.
     */
    // ----------------------------------------------------------------------------------------
    String getOwnerName()
    // ----------------------------------------------------------------------------------------
    {
      return ownerName;
    }

    /**
     * Gets the queueName.
     */
    // ----------------------------------------------------------------------------------------
    String getQueueName()
    // ----------------------------------------------------------------------------------------
    {
      return queueName;
    }
  }
}
