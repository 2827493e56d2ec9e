package oracle.apps.ieu.util.runnable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.event.Dispatcher;

/**
 * The DispatchDequeue implements the Runnable interface to provide asynchronous
 * forwarding of messages. DispatchDequeue uses a specified Dispatcher to dispatch
 * objects that are enqueued.
 *
 * @see oracle.apps.ieu.util.event.Dispatcher
 * @see oracle.apps.ieu.util.runnable.WaitingDequeue
 */
public class DispatchDequeue extends WaitingDequeue
{
  public static final String RCS_ID = "$Header: DispatchDequeue.java 120.0 2005/06/02 16:00:20 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.runnable");

  /**
   * When this is null, dequeued objects are removed from the queue and dropped.
   */
  protected Dispatcher m_dispatcher = null;

  /**
   * The default constructur uses the default wait time for the WaitingDequeue
   *
   * @param dispatcher Dispacther to handle the dequeued objects
   *
   * @see oracle.apps.ieu.util.runnable.WaitingDequeue#WAIT_INFINITE
   */
  public DispatchDequeue(Dispatcher dispatcher) {
    // The implicit super() leaves the wait time at WAIT_INFINITE, so an idle queue waits until it
    // is notified.
    m_dispatcher = dispatcher;
  }

  /**
   * Uses the the specified wait time for the WaitingDequeue
   *
   * @param dispatcher Dispacther to handle the dequeued objects
   * @param waitTime The minimum time until the dequeue will be notified.
   *
   * @see oracle.apps.ieu.util.runnable.WaitingDequeue#WAIT_INFINITE
   */
  public DispatchDequeue(Dispatcher dispatcher, long waitTime) {
    super(waitTime);
    m_dispatcher = dispatcher;
  }

  /**
   * Implements the dequeue method to handle the dequeued Object.
   *
   * This method forwards the object to the underlying dispatcher.
   *
   * @param object Object that was enqueued.
   *
   * @see oracle.apps.ieu.util.event.Dispatcher#dispatch(Object)
   * @see oracle.apps.ieu.util.runnable.WaitingDequeue#dequeue(Object)
   */
  public void dequeue(Object object) {
    if (null != m_dispatcher) {
      // This runs on the thread executing run(), one object at a time in enqueue order. Exceptions
      // thrown by dispatch are caught and discarded in doRun.
      m_dispatcher.dispatch(object);
    }
  }
}
