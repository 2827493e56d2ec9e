/*
 * Restricts a Pool to one Poolable class given at construction, and lends and takes back objects
 * through attribute tables. The borrow and return methods pass through to Pool unchanged.
 */
package oracle.apps.fnd.common.pool;

import java.util.Hashtable;

import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.VersionInfo;

/**
 * A pool of objects of a given Poolable class, built with the request attributes.
 */
public class GenericPool extends Pool
{
  public static final String RCS_ID = "$Header: GenericPool.java 120.0 2005/05/07 09:30:10 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool");

  public GenericPool(Class objectClass)
  {
    super();
    // A null result from setPoolableClass is taken to mean the class does not implement Poolable,
    // and construction fails at once.
    if (null == setPoolableClass(objectClass))
      throw new IllegalArgumentException(objectClass + " must implement Poolable");
  }

  /** Lends out an object fitting the attributes. */
  public Poolable borrowObject(Hashtable info) throws PoolException
  {
    return super.borrowObject(info);
  }

  /** Takes back the object the attributes stand for. */
  public void returnObject(Hashtable info) throws PoolException
  {
    super.returnObject(info);
  }

  protected Class setPoolableClass(Class objectClass)
  {
    return super.setPoolableClass(objectClass);
  }
}
