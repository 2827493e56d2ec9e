/*
 * Wraps one object together with a copy of the attributes it was made for, and tells the pool
 * whether it fits a new request. The object is set afterwards through setObject. Until then, or
 * after dispose, the wrapper is unusable and its cost is -1. initialize records the borrowing
 * thread and succeeds only when the cost is 0.
 */
package oracle.apps.fnd.common.pool;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.VersionInfo;

/**
 * A pooled object holding one object, with the attributes it was made for. It fits a request
 * whose attributes (other than the connection and its manager) equal its own, at no cost.
 */
public class GenericPoolObj implements Poolable
{
  public static final String RCS_ID = "$Header: GenericPoolObj.java 120.0 2005/05/07 09:30:10 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool");

  private Hashtable mAttributes = new Hashtable();
  private Object mObject;
  private Thread mBorrower;

  public GenericPoolObj(Hashtable info)
  {
    // The connection key is left out of the copy, so the stored attributes never hold a
    // connection. A null table gives empty attributes.
    if (info != null)
      for (Enumeration e = info.keys(); e.hasMoreElements();)
      {
        Object k = e.nextElement();
        if (!Const.CONNECTION.equals(k))
          mAttributes.put(k, info.get(k));
      }
  }

  public Hashtable getAttributes()
  {
    return mAttributes;
  }

  public Object getObject()
  {
    return mObject;
  }

  public void setObject(Object obj)
  {
    mObject = obj;
  }

  public boolean initialize(Hashtable info)
  {
    mBorrower = Thread.currentThread();
    return initializationCost(info) >= 0;
  }

  /** 0 when the object exists and was made for the requested attributes, -1 otherwise. */
  public int initializationCost(Hashtable info)
  {
    if (mObject == null)
      return -1;
    // Both tables are cloned before keys are removed, so neither the stored table nor the caller's
    // table changes. Example: stored {SESSION_ID=a, DB_ID=x} and requested {SESSION_ID=a, DB_ID=x,
    // CONNECTION=c} give 0, while a request with DB_ID=y gives -1.
    Hashtable own = (Hashtable) mAttributes.clone();
    own.remove(Const.CONNECTION_MANAGER);
    Hashtable wanted = info == null ? new Hashtable() : (Hashtable) info.clone();
    wanted.remove(Const.CONNECTION);
    wanted.remove(Const.CONNECTION_MANAGER);
    return own.equals(wanted) ? 0 : -1;
  }

  public boolean isUsable()
  {
    return mObject != null;
  }

  public boolean isReusable()
  {
    return isUsable();
  }

  public Object primaryKey()
  {
    return null;
  }

  public Object primaryKey(Hashtable info)
  {
    return null;
  }

  public void dispose()
  {
    mObject = null;
  }

  public Thread getBorrowingThread()
  {
    return mBorrower;
  }

  public String toString()
  {
    return "[" + GenericPoolObj.class.getName() + "@" + Integer.toHexString(hashCode()) + " "
      + mAttributes.keySet() + "]";
  }
}
