/*
 * Keeps two Properties sets: mEnv with the current values, and mBase with a snapshot of the last
 * wholesale replacement by setEnv(Properties) or load. Single sets and removals change only mEnv,
 * so reset(key) can go back to the snapshot. getEnv consults both the store and the system
 * properties. Their order depends on an override flag that is static and so shared by every store.
 */
package oracle.apps.fnd.common;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * A name-value store of environment settings. Values come from a settings file of NAME=VALUE
 * lines (load), from a Properties set (setEnv), or one by one. A name not in the store is looked
 * up among the system properties. When the system property named by the override flag is "true",
 * system properties win over the store.
 */
public class GenericEnvironmentStore implements EnvironmentStore
{
  public static final String RCS_ID = "$Header: GenericEnvironmentStore.java 120.0 2005/05/07 09:28:00 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /** Name of the system property that lets system properties override the store. */
  private static String s_overrideFlag = null;

  /** Current values. */
  private Properties mEnv = new Properties();
  /** Values as last loaded or set as a whole; reset(key) goes back to them. */
  private Properties mBase = new Properties();

  public GenericEnvironmentStore()
  {
  }

  /** A copy of another store's values. */
  public GenericEnvironmentStore(GenericEnvironmentStore other)
  {
    if (other != null)
    {
      // Both sets are copied, so the copy's reset goes back to the same snapshot as the
      // original's.
      mEnv.putAll(other.mEnv);
      mBase.putAll(other.mBase);
    }
  }

  public static void setOverrideFlag(String flagPropertyName)
  {
    s_overrideFlag = flagPropertyName;
  }

  private static boolean overriding()
  {
    if (s_overrideFlag == null)
      return false;
    try
    {
      // The flag's value is read at every call, so changing that system property takes effect at
      // once. Case is ignored, so "TRUE" counts.
      return "true".equalsIgnoreCase(System.getProperty(s_overrideFlag));
    }
    catch (SecurityException e)
    {
      return false;
    }
  }

  protected String getSys(String key)
  {
    return key == null ? null : System.getProperty(key);
  }

  public void setEnv(String key, String value)
  {
    if (key == null)
      return;
    // The decimal text of Integer.MIN_VALUE, "-2147483648", is treated like null and removes the
    // key.
    if (value == null || value.equals(Integer.toString(Integer.MIN_VALUE)))
      mEnv.remove(key);
    else
      mEnv.put(key, value);
  }

  /** Replaces all values by the given ones; they also become the values reset() goes back to. */
  public synchronized void setEnv(Properties props)
  {
    // Both sets are cleared even when props is null, so setEnv(null) empties the values and the
    // snapshot.
    mEnv.clear();
    mBase.clear();
    if (props != null)
    {
      mEnv.putAll(props);
      mBase.putAll(props);
    }
  }

  public String getEnv(String key)
  {
    if (key == null)
      return null;
    String v = null;
    // With FOO=a in the store and FOO=b as a system property, getEnv gives a without the override
    // and b with it. When the store lacks FOO, b is returned either way.
    if (overriding())
      v = getSys(key);
    if (v == null)
      v = mEnv.getProperty(key);
    if (v == null && !overriding())
      v = getSys(key);
    return v;
  }

  /** A copy of all values in the store. */
  public synchronized Properties getEnv()
  {
    Properties p = new Properties();
    p.putAll(mEnv);
    return p;
  }

  public Enumeration getEnvNames()
  {
    // Names come only from the store, not from system properties. The clone keeps later changes
    // from disturbing the enumeration.
    return ((Hashtable) mEnv.clone()).keys();
  }

  /** The value as an int, or -1 when it is unset or not a number. */
  public int getInt(String key)
  {
    String v = getEnv(key);
    if (v == null)
      return -1;
    try
    {
      // Surrounding blanks are trimmed, so " 42 " gives 42 and "4x" gives -1. A stored "-1" cannot
      // be told apart from an unset value.
      return Integer.parseInt(v.trim());
    }
    catch (NumberFormatException e)
    {
      return -1;
    }
  }

  public void clear()
  {
    // Only the current values are cleared, so reset(key) can still bring back the snapshot value.
    mEnv.clear();
  }

  public void clearNLSSetting()
  {
    mEnv.remove(Const.NLS_LANG);
  }

  /** Sets the named value back to what it was when the store was last loaded. */
  public void reset(String key)
  {
    if (key == null)
      return;
    String base = mBase.getProperty(key);
    if (base == null)
      mEnv.remove(key);
    else
      mEnv.put(key, base);
  }

  /**
   * Reads a settings file of NAME=VALUE lines (names upper-cased, blanks around trimmed, lines
   * starting with # skipped) into the store, replacing what was there.
   */
  public boolean load(String fileName) throws IOException
  {
    Properties p = new Properties();
    // A missing file throws here, before the store changes. The file is read as UTF-8.
    BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
    try
    {
      String line;
      while ((line = r.readLine()) != null)
      {
        line = line.trim();
        if (line.length() == 0 || line.startsWith("#"))
          continue;
        int eq = line.indexOf('=');
        // Lines with no '=' or starting with '=' are skipped. Only the first '=' splits, so values
        // may contain '='. For example, "dbhost = x " gives DBHOST=x.
        if (eq <= 0)
          continue;
        String k = line.substring(0, eq).trim().toUpperCase();
        String v = line.substring(eq + 1).trim();
        p.put(k, v);
      }
    }
    finally
    {
      r.close();
    }
    // The store is replaced only after the whole file has been read, so a read error leaves the
    // old values in place.
    setEnv(p);
    return true;
  }

  public String toString()
  {
    return "[" + GenericEnvironmentStore.class.getName() + "@" + Integer.toHexString(hashCode())
      + " " + mEnv.size() + " values]";
  }
}
