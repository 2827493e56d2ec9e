package oracle.apps.ieu.util.runnable;

import oracle.apps.fnd.common.VersionInfo;

/**
* A Runnable that desires to support flushing should extend this.
*
* @see oracle.apps.ieu.util.runnable.WaitingDequeue
*/
public abstract class Flushable  implements Runnable {
  public static final String RCS_ID = "$Header: Flushable.java 120.0 2005/06/02 15:45:45 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.runnable");

  /**
   * Once set, this is never cleared, so a flushed instance cannot be restarted by calling run()
   * again.
   */
  protected boolean m_exitFlag = false;

  /**
  * Implements Runnable's run method to repeatedly run the doRun
  * method until the object is flushed and flushable.
  *
  * @see oracle.apps.ieu.util.runnable.WaitingDequeue#doRun()
  */
  public void run() {
    while (true) {
      // The exit check precedes every doRun call. After flush, doRun keeps being called until
      // isFlushable() returns true.
      if (m_exitFlag && isFlushable()) {
        break;
      }
      // doRun must return regularly, or the exit flag is never seen again.
      doRun();
    }
  }

  /**
  * Called by classes that which to Flush the queue.
  *
  * The queue is flushable when the flush method is called
  * and an element is removed from the queue. If,
  * after an element is dequeued, the queue is still empty,
  * then the dequeue will shutdown.
  *
  * @see #doFlush
  * @see #isFlushable
  * @see #doRun
  */
  public void flush() {
    // The flag is set before doFlush wakes the worker, so the worker's next check already sees the
    // exit request.
    m_exitFlag = true;
    doFlush();
  }

  /**
  * Method that is repeatedly called to by the run method to process
  * the dequeue. This method should not loop. It is responsible for
  * dequeuing a single object from the queue and then returning.
  *
  * @see #doFlush
  * @see #isFlushable
  */
  protected abstract void doRun();

  /**
  * Called by flush method to alert doRun that we
  * want to flush the dequeue.
  *
  * This method is responsible for notifying doRun
  * that the queue is being flushed.
  *
  * @see #doRun
  * @see #flush
  */
  protected void doFlush() {
    //Do Nothing
  }

  /**
  * Called by the run method to determine if the queue can be flushed.
  *
  * A Subclass should override this method if it has additional criteria
  * that has to be met before flushing the queue.
  *
  * @return Returns true if the queue may be flushed.
  *
  * @see #doRun
  * @see #flush
  */
  protected boolean isFlushable() {
    // By default, run() stops at the first check after flush without another doRun.
    return true;
  }
}
