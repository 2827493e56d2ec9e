/*
 * Tracks one exclusive owner and a set of shared owners, and changes them only while holding the
 * manager's monitor, so the deadlock walk sees a consistent picture. Acquiring loops on waitFor
 * until its condition holds; releasing calls lockReleased to wake every waiter of the manager.
 * Neither mode is reentrant: taking a mode already held throws IllegalStateException, and
 * releasing a mode not held throws IllegalMonitorStateException.
 */
package oracle.apps.fnd.util.lock;

import java.util.HashSet;
import java.util.Set;

/**
 * A lock that many threads may hold shared (for reading) or one thread exclusively (for
 * writing). A thread holding the shared lock may also take the exclusive lock once it is the
 * only shared holder (promotion), and release it again while keeping the shared lock
 * (demotion). Waits that would deadlock throw DeadlockDetectedException.
 */
public class SharedLock
{
  public static final int EXCLUSIVE = 0;
  public static final int SHARED = 1;

  private final LockManager mManager;
  private Thread mExclusiveOwner = null;
  private final Set mSharedOwners = new HashSet();

  public SharedLock()
  {
    this(LockManager.getDefault());
  }

  public SharedLock(LockManager manager)
  {
    // A null manager falls back to the default one, so mManager is never null.
    mManager = (manager == null) ? LockManager.getDefault() : manager;
  }

  public void lockShared()
    throws DeadlockDetectedException
  {
    Thread current = Thread.currentThread();
    synchronized (mManager)
    {
      if (mSharedOwners.contains(current))
        throw new IllegalStateException("Shared lock already held by the current thread");
      // The exclusive owner itself takes the shared lock without waiting.
      while (mExclusiveOwner != null && mExclusiveOwner != current)
        mManager.waitFor(this);
      mSharedOwners.add(current);
    }
  }

  public void lockExclusive()
    throws DeadlockDetectedException
  {
    Thread current = Thread.currentThread();
    synchronized (mManager)
    {
      if (mExclusiveOwner == current)
        throw new IllegalStateException("Exclusive lock already held by the current thread");
      // Shared holding by the current thread alone does not block, which is what allows promotion.
      // Example: with shared owners {T}, T does not wait; with {T, U}, T waits until U releases.
      while (mExclusiveOwner != null || hasOtherSharedOwners(current))
        mManager.waitFor(this);
      mExclusiveOwner = current;
    }
  }

  public void releaseShared()
  {
    Thread current = Thread.currentThread();
    synchronized (mManager)
    {
      if (!mSharedOwners.remove(current))
        throw new IllegalMonitorStateException("Shared lock not owned by the current thread");
      // Wakes all waiters of the manager, including those on other locks; each one rechecks its
      // own condition.
      mManager.lockReleased();
    }
  }

  public void releaseExclusive()
  {
    Thread current = Thread.currentThread();
    synchronized (mManager)
    {
      if (mExclusiveOwner != current)
        throw new IllegalMonitorStateException("Exclusive lock not owned by the current thread");
      mExclusiveOwner = null;
      mManager.lockReleased();
    }
  }

  /**
   * True when the current thread holds this lock in either mode.
   */
  public boolean isOwnedByCurrentThread()
  {
    Thread current = Thread.currentThread();
    synchronized (mManager)
    {
      return mExclusiveOwner == current || mSharedOwners.contains(current);
    }
  }

  /**
   * True when the current thread holds this lock in the given mode: EXCLUSIVE (0) or
   * SHARED (1).
   */
  public boolean isOwnedByCurrentThread(int mode)
  {
    Thread current = Thread.currentThread();
    synchronized (mManager)
    {
      if (mode == EXCLUSIVE)
        return mExclusiveOwner == current;
      if (mode == SHARED)
        return mSharedOwners.contains(current);
      throw new IllegalArgumentException("Unknown lock mode: " + mode);
    }
  }

  /**
   * The threads holding this lock in any mode. Called under the manager's monitor.
   */
  Set getOwners()
  {
    // A new set, so the deadlock walk iterates a copy rather than the live owner set.
    Set owners = new HashSet(mSharedOwners);
    if (mExclusiveOwner != null)
      owners.add(mExclusiveOwner);
    return owners;
  }

  private boolean hasOtherSharedOwners(Thread current)
  {
    int n = mSharedOwners.size();
    // Example: with current thread T, owners {T} give false, {U} give true, and {T, U} give true.
    return n > 1 || (n == 1 && !mSharedOwners.contains(current));
  }
}
