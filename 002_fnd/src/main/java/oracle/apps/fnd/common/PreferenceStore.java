/*
 * Contract for the preferences of one user within one module. setUser and setModule choose the
 * pair, load reads its name-value pairs, and the get, set and remove methods work on those pairs
 * until save keeps them. isLoaded and isSaved report whether those two steps have happened.
 */
package oracle.apps.fnd.common;

import java.util.Enumeration;

/**
 * The preferences (name-value pairs) of one user for one module.
 */
public interface PreferenceStore
{
  public static final String RCS_ID = "$Header: PreferenceStore.java 120.0 2005/05/07 09:29:10 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * Set the user and module before load, since load reads the preferences of exactly that pair.
   */
  public void setUser(String user);
  public void setModule(String module);
  /** Reads the preferences of the user and module. */
  public void load();
  /** Keeps the changed preferences. */
  public void save();
  public void clear();
  public int size();
  public void setPreference(String name, String value);
  public String getPreference(String name);
  public String getPreference(String name, String defaultValue);
  public void removePreference(String name);
  public Enumeration getPreferenceNames();
  public boolean isLoaded();
  public boolean isSaved();
}
