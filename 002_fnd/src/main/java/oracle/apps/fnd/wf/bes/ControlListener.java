package oracle.apps.fnd.wf.bes;

import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A control listener that receives control notifications.
 */
//-------------------------------------------------------------------------------------------------
class ControlListener extends Thread
//-------------------------------------------------------------------------------------------------
{
  public static final String RCS_ID = "$Header: ControlListener.java 120.2 2005/10/28 18:41:13 dev03 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.bes");

  // Instance variables
  private ControlConnection controlConnection;
  private boolean           listening;
  /**
   * These forward references compile because both constants are compile-time constants.
   * setContainerParam replaces these values before the thread starts.
   */
  private int               mMessageWait = MESSAGE_WAIT_TIME;
  private int               mLoopSleep = LOOP_SLEEP_TIME;

  // Constants
  // The message wait time is specified in seconds.  (The receive() method expects
  // milliseconds but we use seconds for usability.)
  private static final int    MESSAGE_WAIT_TIME = 10;
  // The sleep interval after a receive that returned no message, also in seconds.
  private static final int     LOOP_SLEEP_TIME = 10;
  private static final String EVENT_CONTROL_PING = "oracle.apps.wf.bes.control.ping";


  /**
   * Constructs a ControlListener.
   */
  // --------------------------------------------------------------------------------------------
  ControlListener(ControlConnection controlConnection)
  // --------------------------------------------------------------------------------------------
  {
    this.controlConnection = controlConnection;
    // As a daemon thread, the listener does not keep the JVM alive at exit.
    setDaemon(true);
  }

  /**
   * The thread's run method.
   */
  // --------------------------------------------------------------------------------------------
  public void run()
  // --------------------------------------------------------------------------------------------
  {
    // A received message is committed before it is processed, so a message whose processing fails
    // is not redelivered. A message that arrives after the flag is cleared is committed and
    // dropped.
    try
    {
      // Set the listen flag
      setListenFlag(true);

      // Message wait time in milliseconds.
      int messageWait = getMessageWait() * 1000;
      // Milliseconds to sleep when no message was received
      int loopSleep = getLoopSleep() * 1000;

      // Only zero falls back to the defaults. For example, SVC_CONTAINER_READ_TIMEOUT=5 gives a
      // 5000 ms receive wait. Values above 2147483 seconds overflow int when multiplied by 1000.
      if (messageWait == 0) {
          messageWait = MESSAGE_WAIT_TIME * 1000;
      }
      if (loopSleep == 0) {
          loopSleep = LOOP_SLEEP_TIME * 1000;
      }

      // While in listen mode...
      while (isListening())
      {
        // Receive a message. Use a blocking call with a max wait of messageWait.
        Message message = controlConnection.getTopicSubscriber().receive(messageWait);

        // If a message was received...
        if (message != null)
        {
          // Cast it to a text message
          TextMessage textMessage = (TextMessage) message;

          // Commit the message consumption
          controlConnection.getTopicSession().commit();

          // If still in listen mode...
          if (isListening())
          {
            // Process the message
            processMessage(textMessage);
          }
        }
        else if (isListening())
        {
          try
          {
            // No message received so sleep loopSleep
            synchronized(this)
            {
              // Inside synchronized(this), Thread.currentThread() is this listener, so the wait
              // uses the same monitor that setListenFlag notifies. Clearing the flag therefore
              // cuts the sleep short rather than waiting out the full loopSleep.
              Thread.currentThread().wait(loopSleep);
            }
          }
          catch (InterruptedException interruptedException)
          {
            // Ignore
          }
        }
      }
    }
    catch (JMSException jmsException)
    {
      // Turn the listen flag off
      setListenFlag(false);

      // Check if the database connection is valid
      if (controlConnection.isDatabaseConnectionValid())
      {
        // Database connection is valid
        jmsException.printStackTrace();
      }
    }
    finally
    {
      // Unsubscribe to be sure it's unsubscribed when this listener dies
      try
      {
        // The finally block runs both on a normal stop and after a JMSException, so the durable
        // subscription is removed whenever this thread ends. Messages published afterwards are not
        // kept for this subscriber name.
        controlConnection.unSubscribe();
      }
      catch (JMSException jmsException1)
      {
        jmsException1.printStackTrace();
      }
    }
  }

  /**
   * Sets the listen flag.
   */
  // --------------------------------------------------------------------------------------------
  synchronized void setListenFlag(boolean listening)
  // --------------------------------------------------------------------------------------------
  {
    this.listening = listening;

    // Notify only while the thread is alive. Before start nothing can be waiting on this monitor.
    if ((!listening) && (isAlive()))
    {
      // Wake up the listener thread if it is sleeping
      notify();
    }
  }

  /**
   * Checks the status of the listen flag.
   */
  // --------------------------------------------------------------------------------------------
  synchronized boolean isListening()
  // --------------------------------------------------------------------------------------------
  {
    return listening;
  }
  
  /*
   * Set the interval times from svc configuration parameters.
   */  
  // --------------------------------------------------------------------------------------------  
  synchronized void setContainerParam(Properties properties)
  // --------------------------------------------------------------------------------------------
  {
    // A null properties object, a missing key or a non-numeric value yields the default. The value
    // is read in seconds.
    mMessageWait = readIntProperty(properties, "SVC_CONTAINER_READ_TIMEOUT", MESSAGE_WAIT_TIME);
    mLoopSleep = readIntProperty(properties, "SVC_CONTAINER_LOOP_SLEEP", LOOP_SLEEP_TIME);    
  }
  
  /*
   * Get the message wait interval time
   */ 
  // -------------------------------------------------------------------------------------------- 
  private synchronized int getMessageWait()
  // --------------------------------------------------------------------------------------------
  {
    return mMessageWait;
  }
  
  /*
   * Get the message loop sleep interval time
   */  
  // --------------------------------------------------------------------------------------------  
  private synchronized int getLoopSleep()
  // --------------------------------------------------------------------------------------------
  {
    return mLoopSleep;
  }
  
  /*
   * Common method to get the interval times in seconds
   */  
  // --------------------------------------------------------------------------------------------  
  private int readIntProperty(Properties props, String name, int defaultValue)
  {
    if (props == null)
      return defaultValue;

    try
    {
      String s = props.getProperty(name);

      if (s == null)
        return defaultValue;
      // A value of "0" is accepted here and replaced by the default in run.
      return Integer.parseInt(s);
    }
    catch (NumberFormatException e)
    {
      return defaultValue;
    }
  }


  /**
   * Processes a control message.
   */
  // --------------------------------------------------------------------------------------------
  private void processMessage(TextMessage controlMessage)
  throws JMSException
  // --------------------------------------------------------------------------------------------
  {
    // A ping is recognised by BES_EVENT_NAME. A key that is not an integer is dropped without
    // acknowledgement. A JMSException from reading a property propagates and ends the listen loop.
    if (EVENT_CONTROL_PING.equals(controlMessage.getStringProperty("BES_EVENT_NAME")))
    {
      try
      {
        // Parse ping number
        int pingNumber = Integer.parseInt(controlMessage.getStringProperty("BES_EVENT_KEY"));

        // Acknowledge the ping
        controlConnection.pingResponse(pingNumber);
      }
      catch (NumberFormatException e)
      {
        // Incorrect ping message; ignore
      }
    }
    else
    {
      // Create a business event from the message
      try
      {
        // Failures here are printed and swallowed, so one bad event does not stop the listener.
        BusinessEvent event = new BusinessEvent(controlMessage);

        // Give the business event to the dispatcher for dispatching
        BusinessEventSystem.getDispatcher().dispatch(event);
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
    }
  }
}
