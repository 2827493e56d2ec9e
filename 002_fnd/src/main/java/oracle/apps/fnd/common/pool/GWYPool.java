/*
 * Wraps a ReservationQueue that starts with a limit of 10 slots until setMaxLimit changes it.
 * Every method passes straight through to the queue, which does all the locking and waiting. A
 * connection given to returnObject must be the same object registered in a slot that is still
 * reserved, or the queue throws QueueException.
 */
package oracle.apps.fnd.common.pool;

import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The pool of gateway connections: a reservation queue of connections. A caller reserves a
 * slot (getOrAllocate), takes the connection it holds (retriveObject) or registers a new one in
 * it (regiterUsingToken), and hands the connection back (returnObject). The limit comes from
 * the setting GWY_CACHE_MAX_LIMIT (see setMaxLimit).
 */
public class GWYPool
{
  public static final String RCS_ID = "$Header: GWYPool.java 120.0 2005/05/07 09:30:10 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool");

  private final ReservationQueue mQueue = new ReservationQueue(10);

  public GWYPool()
  {
  }

  public void setMaxLimit(int limit)
  {
    mQueue.setLimit(limit);
  }

  /** Reserves a slot, waiting up to the given milliseconds. */
  public ReservationQueue.Token getOrAllocate(int waitMillis) throws InterruptedException
  {
    return mQueue.reserve(waitMillis);
  }

  /** The connection the reserved slot holds, or null when the caller must make one. */
  public Object retriveObject(ReservationQueue.Token handle) throws InterruptedException
  {
    return mQueue.get(handle);
  }

  public void regiterUsingToken(ReservationQueue.Token handle, Connection connection)
    throws InterruptedException
  {
    mQueue.put(handle, connection);
  }

  public void returnObject(Connection connection)
  {
    mQueue.release(connection);
  }

  public String toString()
  {
    // counts gives the number of slots, reserved slots and held objects, in that order. For
    // example, [3, 2, 3] means three slots exist, two are in use and all three still keep a
    // connection.
    int[] c = mQueue.counts();
    return "[" + GWYPool.class.getName() + " slots=" + c[0] + " reserved=" + c[1] + " held=" + c[2]
      + " limit=" + mQueue.getLimit() + "]";
  }
}
