package oracle.apps.fnd.wf.bes;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jms.AQjmsSession;
import oracle.jms.AQjmsTopicConnectionFactory;

/**
 * A ControlConnection for receiving notifications about what system events should be enabled or disabled.
 */
//-------------------------------------------------------------------------------------------------
class ControlConnection
//-------------------------------------------------------------------------------------------------
{
  public static final String RCS_ID = "$Header: ControlConnection.java 120.1 2005/10/20 02:41:08 dev02 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.bes");

  // Instance variables
  private String            databaseId;
  /**
   * The same JDBC connection backs the AQ topic connection. If it is closed, unSubscribe returns
   * without doing anything.
   */
  private Connection        connection;
  private String            ownerName;
  private String            queueName;
  private String            subscriberName;
  private String            selector;
  private TopicConnection   topicConnection;
  private TopicSession      topicSession;
  private Topic             topic;
  private TopicSubscriber   topicSubscriber;
  private ControlListener   controlListener;

  /**
   * Constructs a ControlConnection.
   */
  // --------------------------------------------------------------------------------------------
  ControlConnection(String     databaseId,
                    Connection connection,
                    String     ownerName,
                    String     queueName,
                    String     subscriberName,
                    String     selector)
  throws BusinessEventException
  // --------------------------------------------------------------------------------------------
  {
    this(databaseId, connection, ownerName, queueName, subscriberName, selector, null);
  }

  /**
   * Constructs a ControlConnection.
   */
  // --------------------------------------------------------------------------------------------
  ControlConnection(String     databaseId,
                    Connection connection,
                    String     ownerName,
                    String     queueName,
                    String     subscriberName,
                    String     selector,
                    Properties svcCtnParams)
  throws BusinessEventException
  // --------------------------------------------------------------------------------------------
  {
    // Parameter validation
    if (databaseId == null) throw new BusinessEventException("databaseId cannot be null");
    // Only databaseId and connection are checked. ownerName, queueName, subscriberName and
    // selector go to JMS as given, and selector may be null.
    if (connection == null) throw new BusinessEventException("connection cannot be null");

    this.databaseId   = databaseId;
    this.connection   = connection;
    this.ownerName    = ownerName;
    this.queueName    = queueName;
    this.subscriberName = subscriberName;
    this.selector       = selector;

    // Because the session is transacted, JMS ignores the acknowledge mode, and consumption is
    // confirmed by commit in the listener. topicConnection.start comes before the listener thread
    // starts, so its first receive can already get messages.
    try
    {
      // Create a topic connection for the specified connection
      topicConnection = AQjmsTopicConnectionFactory.createTopicConnection(connection);

      // Create a session on the topic connection in transacted mode
      topicSession = topicConnection.createTopicSession(true, Session.CLIENT_ACKNOWLEDGE);

      // Get the subscribe topic
      topic = ((AQjmsSession) topicSession).getTopic(ownerName, queueName);

      // Create a durable subscriber
      topicSubscriber = topicSession.createDurableSubscriber(topic, subscriberName, selector, false);

      // Create a control listener
      controlListener = new ControlListener(this);
      
      // Set the listener params from the svc configuration.
      controlListener.setContainerParam(svcCtnParams);

      // Start receiving messages
      topicConnection.start();

      // Start the control listener
      controlListener.start();
    }
    catch (JMSException jmsException)
    {
      throw new BusinessEventException("A JMS error occurred; see the linked exception for details.", jmsException);
    }
  }

  /**
   * Tells the ControlListener to stop listening on the connection.
   * When this method returns, though, the listener may not have stoppped yet.
   */
  // --------------------------------------------------------------------------------------------
  public synchronized void stopConnection()
  // --------------------------------------------------------------------------------------------
  {
    // Set the listen flag to false to tell the listener to stop listening.
    // The controlListener reference can be null here.
    if (controlListener == null)
      return;

    // This only clears the flag and wakes a sleeping listener. A listener blocked in receive can
    // take up to the message wait time to exit.
    controlListener.setListenFlag(false);
  }

  /**
   * Checks if the datasource listener is dead. This is to be called when the listen flag is false.
   */
  // --------------------------------------------------------------------------------------------
  public boolean isControlListenerAlive()
  // --------------------------------------------------------------------------------------------
  {
    // A missing listener is reported as dead, so areControlConnectionsRemoved drops the
    // connection.
    if (controlListener == null)
      return false;

    return controlListener.isAlive();
  }

  /**
   * Gets the ownerName.
   */
  // --------------------------------------------------------------------------------------------
  String getOwnerName()
  // --------------------------------------------------------------------------------------------
  {
    return ownerName;
  }

  /**
   * Gets the queueName.
   */
  // --------------------------------------------------------------------------------------------
  String getQueueName()
  // --------------------------------------------------------------------------------------------
  {
    return queueName;
  }

  /**
   * Gets the name of the durable subscriber.
   */
  // --------------------------------------------------------------------------------------------
  String getSubscriberName()
  // --------------------------------------------------------------------------------------------
  {
    return subscriberName;
  }

  /**
   * Gets the selector.
   */
  // --------------------------------------------------------------------------------------------
  String getSelector()
  // --------------------------------------------------------------------------------------------
  {
    return selector;
  }

  /**
   * Unsubscribes.
   */
  // --------------------------------------------------------------------------------------------
  void unSubscribe()
  throws JMSException
  // --------------------------------------------------------------------------------------------
  {
    // Check if the database connection is valid
    if (!isDatabaseConnectionValid())
    {
      // Database connection is invalid; don't try to unsubscribe
      return;
    }

    // Stop receiving messages
    topicConnection.stop();

    // Unsubscribe the durable subscriber
    ((AQjmsSession) topicSession).unsubscribe(topic, subscriberName);
  }

  /**
   * Gets the topicSession.
   */
  // --------------------------------------------------------------------------------------------
  TopicSession getTopicSession()
  // --------------------------------------------------------------------------------------------
  {
    return topicSession;
  }

  /**
   * Gets the topicSubscriber.
   */
  // --------------------------------------------------------------------------------------------
  TopicSubscriber getTopicSubscriber()
  // --------------------------------------------------------------------------------------------
  {
    return topicSubscriber;
  }

  /**
   * Checks whether the datasource connection is valid.
   */
  // --------------------------------------------------------------------------------------------
  boolean isDatabaseConnectionValid()
  // --------------------------------------------------------------------------------------------
  {
    boolean isValid = true;

    try
    {
      // A closed connection, or a SQLException while checking, both count as invalid.
      if (connection == null || connection.isClosed())
      {
        // Connection is invalid
        isValid = false;
      }
    }
    catch (SQLException sqlException)
    {
      // Connection is invalid
      isValid = false;
    }

    return isValid;
  }

  /**
   * Checks whether the connection is connected to a particular database.
   */
  // --------------------------------------------------------------------------------------------
  boolean isConnected(Context context)
  // --------------------------------------------------------------------------------------------
  {
    String databaseId = context.getDatabaseId();

    // databaseId is non-null from construction, so equals cannot throw. A context whose database
    // id is null never matches.
    return this.databaseId.equals(databaseId);
  }
  
  /**
   * Checks if the control listener is alive.
   * Not implemented; always returns true.
   */
  // --------------------------------------------------------------------------------------------
  private boolean isAlive()
  // --------------------------------------------------------------------------------------------
  {
    return true;    
  }
  
  /**
   * Reestablishes the control connection.
   * Not implemented; always returns true.
   */
  // --------------------------------------------------------------------------------------------
  private boolean reestablishConnection()
  // --------------------------------------------------------------------------------------------
  {
    return true;    
  }
  
  /**
   * Acknowledges the control event ping from the java bes thread. 
   */
  // --------------------------------------------------------------------------------------------
  void pingResponse(int pingNumber)
  // --------------------------------------------------------------------------------------------
  {
    // Acknowledges a control ping for this subscriber. Parameters bind by position in placeholder
    // order: ping number, queue name, subscriber name. Errors are printed, not thrown, so the
    // listener loop keeps running.
    CallableStatement stmt = null;

    // Define the SQL statement
    final String SQL =
    "/* $Header: ControlConnection.java 120.1 2005/10/20 02:41:08 dev02 ship $ */\n"+
    "BEGIN\n"+
    "  wf_bes_cleanup.acknowledge_ping\n"+
    "    (p_ping_number     => :PING_NUMBER,\n"+
    "     p_queue_name      => :QUEUE_NAME,\n"+
    "     p_subscriber_name => :SUBSCRIBER_NAME);\n"+
    "END;";
          
    try
    {
      // Prepare a reusable statement
      stmt = connection.prepareCall(SQL);
      stmt.setInt(1, pingNumber);
      stmt.setString(2, queueName);
      stmt.setString(3, subscriberName);
      
      // Execute the statement
      stmt.executeUpdate();
    }
    catch (Exception e)
    {      
      e.printStackTrace();
    }
    finally
    {
      // The statement is closed on every path, including after an exception.
      Utilities.closeStatement(stmt);
    }    
    
  }
}
