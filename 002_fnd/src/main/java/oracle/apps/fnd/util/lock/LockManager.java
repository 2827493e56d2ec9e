/*
 * Acts as the shared monitor for a family of SharedLocks: every lock synchronizes on its manager,
 * blocks in waitFor and wakes waiters through lockReleased. mWaiting records a thread only while
 * it is blocked. Before each wait, the manager walks from the lock's owners through that map,
 * looking for a chain that leads back to the current thread.
 */
package oracle.apps.fnd.util.lock;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Coordinates a family of SharedLocks: all their state changes happen under this manager's
 * monitor, and it records which lock each blocked thread waits for, so that a wait that would
 * deadlock is refused with a DeadlockDetectedException.
 */
public class LockManager
{
  /**
   * Used by every SharedLock built with no manager or with a null one.
   */
  private static final LockManager sDefault = new LockManager();

  /**
   * Thread -> SharedLock it is waiting for.
   */
  private final Map mWaiting = new HashMap();

  public LockManager()
  {
  }

  /**
   * The manager of locks created without one.
   */
  public static LockManager getDefault()
  {
    return sDefault;
  }

  /**
   * Creates a lock coordinated by this manager.
   */
  public SharedLock createLock()
  {
    return new SharedLock(this);
  }

  /**
   * Blocks the current thread until the lock changes state. Must be called holding this
   * manager's monitor.
   */
  void waitFor(SharedLock lock)
    throws DeadlockDetectedException
  {
    Thread current = Thread.currentThread();
    if (wouldDeadlock(current, lock, new HashSet()))
      throw new DeadlockDetectedException("Waiting for " + lock + " would deadlock thread " +
                                          current.getName());
    mWaiting.put(current, lock);
    try
    {
      // Waits on the manager itself, so a release of any lock in the family wakes this thread; the
      // caller's while loop then rechecks its own condition.
      wait();
    }
    catch (InterruptedException e)
    {
      // An interrupt is reported as the same checked exception, with the interrupt flag restored
      // first so that code further up can still see it.
      Thread.currentThread().interrupt();
      throw new DeadlockDetectedException("Interrupted while waiting for " + lock);
    }
    finally
    {
      // Removed in finally, so a thread that leaves by exception is never left listed as waiting.
      mWaiting.remove(current);
    }
  }

  /**
   * Wakes the threads waiting for any lock of this manager. Must be called holding this
   * manager's monitor.
   */
  void lockReleased()
  {
    notifyAll();
  }

  /**
   * True when some holder of the lock is the given thread's own waiter chain, i.e. a holder
   * (directly or through the locks holders wait for) waits for something the thread holds.
   */
  private boolean wouldDeadlock(Thread current, SharedLock lock, Set visited)
  {
    // The visited set ends the walk on cycles that do not involve the current thread.
    if (!visited.add(lock))
      return false;
    for (Iterator it = lock.getOwners().iterator(); it.hasNext(); )
    {
      Thread owner = (Thread)it.next();
      if (owner == current)
        continue;
      SharedLock next = (SharedLock)mWaiting.get(owner);
      if (next == null)
        continue;
      if (next.getOwners().contains(current))
        return true;
      if (wouldDeadlock(current, next, visited))
        return true;
    }
    return false;
  }
}
