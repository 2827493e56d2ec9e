package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.lock.Lockable;
import oracle.apps.fnd.util.lock.SharedLock;

/**
 * Common interface for chunks that maintain internal locks.
 */
public interface LockableChunk extends MarkableChunk, Lockable {
  /**
   * Adds getLock() to the markable chunk contract, so callers can lock a single chunk through its
   * SharedLock.
   */
  public static final String RCS_ID = "$Header: LockableChunk.java 120.0 2005/05/07 10:47:33 relacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   * Get the lock for this LockableChunk.
   */
  public SharedLock getLock();
}
