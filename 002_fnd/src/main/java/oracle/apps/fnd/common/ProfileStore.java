/*
 * Contract for profile option values. getProfile resolves a value for the current user,
 * responsibility and application, and getSpecificProfile for explicit ids. setProfile affects only
 * the current session, while saveSpecificProfile and clearSpecificProfile change the saved value
 * at one level. clear drops the values held in memory.
 */
package oracle.apps.fnd.common;

import oracle.apps.fnd.profiles.ProfileOptionLevel;

/**
 * Reads, sets and saves profile option values.
 */
public interface ProfileStore
{
  /**
   * The level is passed as text to saveSpecificProfile but as a ProfileOptionLevel to
   * clearSpecificProfile.
   */
  public static final String RCS_ID = "$Header: ProfileStore.java 120.0 2005/05/07 09:29:15 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /** Drops the values kept in memory. */
  public void clear();

  /** The value of the profile for the current user, responsibility and application, or null. */
  public String getProfile(String name);

  /** The value of the profile for the given user, application and responsibility ids. */
  public String getSpecificProfile(String name, String userId, String appId, String respId);

  /** Sets the value of the profile for the current session only. */
  public boolean setProfile(String name, String value);

  /** Saves the value of the profile at a level (USER, RESP, APPL, SITE, SERVER, ORG). */
  public boolean saveSpecificProfile(String name, String value, String level, String levelId,
                                     String secondaryId);

  /** Removes the saved value of the profile at a level. */
  public void clearSpecificProfile(String name, ProfileOptionLevel level, String levelId,
                                   String appId, String respId);
}
