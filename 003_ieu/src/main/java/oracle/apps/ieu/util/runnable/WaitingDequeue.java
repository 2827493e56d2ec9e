package oracle.apps.ieu.util.runnable;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The WaitingDequeue implements the Runnable interface to provide asynchronous
 * handling of enqueued objects, which are passed one at a time to dequeue.
 */

public abstract class WaitingDequeue extends Flushable {

	public static final String RCS_ID = "$Header: WaitingDequeue.java 120.0 2005/06/02 15:58:20 appldev noship $";

	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.collections");

	/**
	 * A constant that may be used for wait time.
	 */
	public static final long WAIT_INFINITE = -1L;

	/**
	 * The add in enqueue happens outside m_notifySynch. Vector synchronizes each call on its own.
	 */
	protected Vector m_objectQueue = new Vector();

	protected Object m_notifySynch = new Object();

	private boolean m_notified = false;

	protected long m_waitTime = WaitingDequeue.WAIT_INFINITE;

	/**
	 * The default constructur uses WAIT_INFINITE
	 *
	 * @see #WAIT_INFINITE
	 */
	public WaitingDequeue() {
	}

	/**
	 * Uses the the specified wait time
	 *
	 * @param waitTime The minimum time until the dequeue will be notified.
	 *
	 * @see #WAIT_INFINITE
	 */
	public WaitingDequeue(long waitTime) {
		m_waitTime = waitTime;
	}

	/**
	 * Enqueues the specified object and notifies the dequeue.
	 */
	public void enqueue(Object obj) {
		m_objectQueue.addElement(obj);
		synchronized (m_notifySynch) {
			m_notified = true;
			m_notifySynch.notify();
		}
	}

	/**
	 * Abstract method to be implemented by subclasses.
	 *
	 * The subclass is responsible for handling the dequeued object.
	 */
	abstract public void dequeue(Object obj);

	/**
	 * Implements the Flushable's doRun method.
	 *
	 * This method removes an object from the queue and invokes dequeue (which is
	 * implemented by subclass). When the queue is empty, this method waits for the
	 * specified amount of time or until the dequeue is notified.
	 *
	 * @see #enqueue
	 * @see oracle.apps.ieu.util.runnable.Flushable#doRun()
	 */
	public void doRun() {
		// An empty queue only waits and returns. The next element is taken on a later call, after
		// run() has rechecked the exit flag.
		if (m_objectQueue.size() == 0) {
			synchronized (m_notifySynch) {
				try {
					// Object.wait(0) also waits until notified. So 0 behaves like WAIT_INFINITE,
					// while 500 rechecks after at most 500 ms.
					if (m_notified) {
						// A notify already arrived; do not wait for another.
					}
					else if (m_waitTime >= 0){
						m_notifySynch.wait(m_waitTime);
					}
					else{
						m_notifySynch.wait();
					}
				} catch (Exception e) {
				}
				m_notified = false;
			}
		} else {
			try {
				// The oldest element is taken first. It is removed before dequeue runs, so an
				// object whose dequeue throws is not retried.
				Object obj = m_objectQueue.elementAt(0);
				m_objectQueue.removeElementAt(0);
				dequeue(obj);
			} catch (Exception rte) {
			}
		}
	}

	/**
	 * Implementor's method to flush the queue.   This method overrides Flushable's
	 * doFlush method to notify the queue that it is flushable, and the
	 * doRun() will be notified and will exit.
	 *
	 * @see oracle.apps.ieu.util.runnable.Flushable#doFlush
	 */
	protected void doFlush() {
		// This wakes a doRun blocked on an empty queue so run() can see the exit flag. With an
		// infinite wait, nothing else would wake it.
		synchronized (m_notifySynch) {
			m_notified = true;
			m_notifySynch.notify();
		}
	}

	/**
	 * Determines if the queue is flushable.
	 *
	 * For this class, we can flush the queue when there are no objects
	 * left in the queue.
	 *
	 * @see oracle.apps.ieu.util.runnable.Flushable#isFlushable
	 */
	protected boolean isFlushable() {
		boolean flushable = false;
		// A flush finishes only after every queued object has been dequeued, including objects
		// enqueued after flush() was called.
		if (m_objectQueue.size() == 0) {
			flushable = true;
		}
		return flushable;
	}
}
