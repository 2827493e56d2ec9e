/*
 * A Hashtable of pool request attributes with chainable setters for the common keys. Every setter
 * goes through set, so a null key is ignored and a null value removes the key.
 */
package oracle.apps.fnd.common.pool;

import java.util.Hashtable;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;

/**
 * The attributes of a request to a pool, set one by one (null values are left out).
 */
public class SelectionAttributes extends Hashtable
{
  public static final String RCS_ID = "$Header: SelectionAttributes.java 120.0 2005/05/07 09:30:10 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool");

  public SelectionAttributes()
  {
  }

  public SelectionAttributes set(Object key, Object value)
  {
    if (key != null)
    {
      // Hashtable rejects null values with a NullPointerException, so a null is turned into a
      // removal instead. Setting a key to null therefore clears any earlier value.
      if (value == null)
        remove(key);
      else
        put(key, value);
    }
    return this;
  }

  public SelectionAttributes setSessionId(String sessionId)
  {
    return set(Const.SESSION_ID, sessionId);
  }

  public SelectionAttributes setDatabaseId(String dbId)
  {
    return set(Const.DB_ID, dbId);
  }

  public SelectionAttributes setEnvironmentStore(EnvironmentStore store)
  {
    return set(Const.ENVIRONMENT_STORE, store);
  }

  public SelectionAttributes setLog(AppsLog log)
  {
    return set(Const.APPS_LOG, log);
  }

  public SelectionAttributes setErrorStack(ErrorStack es)
  {
    return set(Const.ERROR_STACK, es);
  }
}
