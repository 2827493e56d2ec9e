/*
 * Lets code reach the SharedLock guarding an object without knowing the object's type.
 */
package oracle.apps.fnd.util.lock;

/**
 * An object guarded by its own SharedLock.
 */
public interface Lockable
{
  public SharedLock getLock();
}
