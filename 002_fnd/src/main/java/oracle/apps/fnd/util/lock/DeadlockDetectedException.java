/*
 * A checked exception that SharedLock's lock methods pass on from LockManager.waitFor, both for a
 * detected wait cycle and for an interrupted wait.
 */
package oracle.apps.fnd.util.lock;

/**
 * Thrown instead of waiting for a lock when the wait would close a cycle of threads waiting for
 * each other. The lock was not taken; the caller may release what it holds and try again.
 */
public class DeadlockDetectedException extends Exception
{
  public DeadlockDetectedException()
  {
    super();
  }

  public DeadlockDetectedException(String message)
  {
    super(message);
  }
}
