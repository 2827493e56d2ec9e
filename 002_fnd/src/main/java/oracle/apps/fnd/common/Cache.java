/*
 * Base for per-context caches: subclasses fill the table through load, and readers use get and put
 * by string key. The copy constructor clones the table, so the copy has a map of its own but
 * shares the stored value objects with the original.
 */
package oracle.apps.fnd.common;

import java.util.Hashtable;

/**
 * A table of values kept for a context, by key. A copy made for another context starts with
 * the same entries.
 */
public abstract class Cache implements AOLCloneable
{
  public static final String RCS_ID = "$Header: Cache.java 120.0 2005/05/07 09:27:40 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  protected AppsContext mCtx;
  private Hashtable mTable;

  protected Cache(AppsContext ctx)
  {
    mCtx = ctx;
    mTable = new Hashtable();
  }

  protected Cache(AppsContext ctx, Cache copy)
  {
    mCtx = ctx;
    mTable = copy == null ? new Hashtable() : (Hashtable) copy.mTable.clone();
  }

  /** Loads entries for the given object; true when something was loaded. */
  public abstract boolean load(Object obj);

  public Object get(String key)
  {
    return key == null ? null : mTable.get(key);
  }

  public void put(String key, Object value)
  {
    // Null keys are ignored by put, get and remove, since Hashtable rejects them; a null value
    // removes the key instead of being stored.
    if (key == null)
      return;
    if (value == null)
      mTable.remove(key);
    else
      mTable.put(key, value);
  }

  public void remove(String key)
  {
    if (key != null)
      mTable.remove(key);
  }

  public void clear()
  {
    mTable.clear();
  }

  public int size()
  {
    return mTable.size();
  }
}
