package oracle.apps.fnd.wf;

import java.util.EventListener;
import java.util.Stack;

import oracle.apps.fnd.common.VersionInfo;

/**
  * This abstract class is used to listen to events from services.
  */
abstract public class WFServiceEventListener  implements Runnable,
                 EventListener
{

  public static final String RCS_ID =
      "$Header: WFServiceEventListener.java 120.0 2005/05/07 11:32:37 builduser ship $";
  public static final boolean RCS_ID_RECORD =
      VersionInfo.recordClassVersion( RCS_ID,  "oracle.apps.fnd.wf" );
  // Queue of received events; also used as the lock and wait monitor.
  private Stack messageQueue = new Stack();
  // blockForMessage = true,  all the commands from source shall be
  // processed by this target successfully.  All
  // the commands shall be blocked if necessary
  // until the current command execution is
  // complete.  So no other command shall be
  // executed before another command is complete.
  private boolean blockForMessage = true;

  /**
   * Add a new message to the queue of messages.  This must be public
   * because some sender objects my not run in a separate thread.
   */
  public void newMsg(WFServiceEvent event)
  {
    synchronized(messageQueue)
    {
      // Add the message to the top of the stack.
      messageQueue.addElement(event);
      // Let's tell the Listener now.
      messageQueue.notifyAll();
    }
  }

  /**
   * Wait for a message to appear in the queue.The queue might not be empty,
   * as other events may be buffered (the default).  If we're buffering the
   * events, return immediately if none are waiting.
   * @return WFServiceEvent The event from the source.
   */
  public WFServiceEvent getMsg()
  {
    synchronized(messageQueue)
    {
      // Waits at most once. Being woken or interrupted with nothing queued returns null, so
      // callers must handle null even when blocking.
      if(messageQueue.isEmpty() && blockForMessage)
      {
        try
        {
          messageQueue.wait();
        }
        catch(InterruptedException e)
        {
          return null;
        }
      }
      if (! messageQueue.isEmpty())
      {
         return (WFServiceEvent)messageQueue.remove(0);
      }
      return null;
    }
  }

  /**
   * Return a handle to the queue maintained by this object so that we can
   * manipulate it.
   * @return Stack The Event Stack for all the listeners.
   */
  public Stack getEventQueue()
  {
    return messageQueue;
  }

  /**
   * To use some other message queue.
   * @param s Message Queue for this service event listener.
   */
  public void setEventQueue(Stack s)
  {
    messageQueue = s;
  }

  /**
   * Are we waiting for a message if the queue is empty?
   *
   * @return boolean
   */
  public boolean getBlockForMessage()
  {
    return blockForMessage;
  }

  /**
   * Should we wait for a message if the queue is empty?
   * By default, the listener always waits for a message to be received.
   * Set to false to have getMsg return null right away when the queue
   * is empty.
   * @param b Set to block and handle each message event.
   */
  public void setBlockForMessage(boolean b)
  {
    blockForMessage = b;
  }
}
