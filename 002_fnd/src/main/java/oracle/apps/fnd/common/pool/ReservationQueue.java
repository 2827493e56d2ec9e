/*
 * Manages a growing, bounded list of slots under the object's monitor, which reserve, release,
 * discard and setLimit use to wait and notify. A caller reserves a token, reads or stores the
 * slot's object with get and put, then frees the slot either by handing back the object with
 * release or through the token with discard. Slots are never removed, so the limit only stops
 * growth, and lowering it leaves existing slots in use.
 */
package oracle.apps.fnd.common.pool;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A fixed number of slots, each reserved through a token and holding one object. A slot whose
 * object is handed back is free again, with its object kept for the next reservation.
 */
public class ReservationQueue
{
  public static final String RCS_ID = "$Header: ReservationQueue.java 120.0 2005/05/07 09:30:10 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool");

  /** A slot could not be reserved or released. */
  public static class QueueException extends RuntimeException
  {
    public QueueException(String message)
    {
      super(message);
    }
  }

  /** All slots are reserved and none was freed in time. */
  public static class QueueLimitException extends QueueException
  {
    public QueueLimitException(String message)
    {
      super(message);
    }
  }

  /** The reservation of one slot. */
  public static class Token
  {
    final Slot mSlot;

    Token(Slot slot)
    {
      mSlot = slot;
    }
  }

  static class Slot
  {
    Object object;
    boolean reserved;
  }

  private final Vector mSlots = new Vector();
  private int mLimit;

  public ReservationQueue(int limit)
  {
    mLimit = limit;
  }

  public synchronized void setLimit(int limit)
  {
    mLimit = limit;
    // Waiting reservers are woken so that a raised limit lets them add slots at once.
    notifyAll();
  }

  public synchronized int getLimit()
  {
    return mLimit;
  }

  /**
   * Reserves a free slot (one holding an object first), making a new one while below the limit,
   * else waiting up to the given milliseconds for one to be freed.
   */
  public synchronized Token reserve(long waitMillis) throws InterruptedException
  {
    long deadline = System.currentTimeMillis() + waitMillis;
    while (true)
    {
      Slot empty = null;
      for (int i = 0; i < mSlots.size(); i++)
      {
        Slot s = (Slot) mSlots.elementAt(i);
        if (s.reserved)
          continue;
        // A free slot that holds an object is taken at once, so kept objects get reused. An empty
        // free slot is only remembered, and is used when no free slot holds an object.
        if (s.object != null)
        {
          s.reserved = true;
          return new Token(s);
        }
        if (empty == null)
          empty = s;
      }
      if (empty != null)
      {
        empty.reserved = true;
        return new Token(empty);
      }
      // Example: with limit 2 and both slots reserved, the call falls through to the wait. Raising
      // the limit to 3 through setLimit wakes the waiter, which then adds a third slot.
      if (mSlots.size() < mLimit)
      {
        Slot s = new Slot();
        s.reserved = true;
        mSlots.addElement(s);
        return new Token(s);
      }
      long left = deadline - System.currentTimeMillis();
      if (left <= 0)
        throw new QueueLimitException("All " + mLimit + " slots are in use");
      // Release, discard and setLimit all wake this wait. The loop then rescans and computes the
      // time left from the fixed deadline, so an early wakeup does not lengthen the total wait.
      wait(left);
    }
  }

  public synchronized Object get(Token t)
  {
    check(t);
    return t.mSlot.object;
  }

  public synchronized void put(Token t, Object obj)
  {
    check(t);
    t.mSlot.object = obj;
  }

  /** Frees the reserved slot holding the object; its object stays for the next reservation. */
  public synchronized void release(Object obj)
  {
    for (int i = 0; i < mSlots.size(); i++)
    {
      Slot s = (Slot) mSlots.elementAt(i);
      // Matching is by identity, and a null object matches the first reserved slot that holds
      // none.
      if (s.reserved && s.object == obj)
      {
        s.reserved = false;
        notifyAll();
        return;
      }
    }
    throw new QueueException("Object is not held by a reserved slot");
  }

  /** Frees the slot and forgets its object. */
  public synchronized void discard(Token t)
  {
    check(t);
    t.mSlot.object = null;
    t.mSlot.reserved = false;
    notifyAll();
  }

  private void check(Token t)
  {
    // The token must point to a slot of this queue that is still reserved. Otherwise get, put and
    // discard all fail with QueueException.
    if (t == null || !mSlots.contains(t.mSlot) || !t.mSlot.reserved)
      throw new QueueException("Token does not hold a reserved slot");
  }

  public synchronized int[] counts()
  {
    int reserved = 0;
    int held = 0;
    for (int i = 0; i < mSlots.size(); i++)
    {
      Slot s = (Slot) mSlots.elementAt(i);
      if (s.reserved)
        reserved++;
      if (s.object != null)
        held++;
    }
    return new int[] { mSlots.size(), reserved, held };
  }
}
