package oracle.apps.fnd.common;

import java.util.Enumeration;

/**
 * The EnvironmentStore interface is used for managing (setting,
 * getting, and resetting) environment settings in the Context,
 * Connection and Statement objects.  The EnvironmentStore object
 * should not be used directly by the application, but instead
 * the Context, Connection or Statement object should be used to
 * retrieve the environment.  The EnvironmentStore object is
 * basically just a Name-Value store so that it can be:
 *  - "inherit" environment values from the 
 *      Context to the Connection and Statement when those objects
 *      are created
 *  - reset to a "stable" state after work within the EnvironmentStore
 *      has been completed (in order to retain a sense of stability that
 *      the EnvironmentStore should not "drift")
 *
 */
public interface EnvironmentStore {
  /**
   * Interface fields are implicitly public static final. RCS_ID is a compile-time constant, so
   * reading it does not initialize this interface.
   */
  static final String RCS_ID = "$Header: EnvironmentStore.java 120.0 2005/05/07 09:28:00 appldev ship $";
  
  /**
   * This call runs only when the interface is initialized, for example when this field is first
   * read. Initializing an implementing class does not initialize the interface, because it
   * declares no default methods.
   */
  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                                        "oracle.apps.fnd.common");

  /**
   * Set the specified environment item to the specified
   * setting.  A value that is "Integer.toString( Integer.MIN_VALUE )"
   * should be set to null to differentiate "unset" from an integer
   * value of 0. Setting a value to null has the effect
   * of removing the value from the environment store
   *
   * @param key  environment item to set
   * @param value  setting for the environment item
   */
  public void setEnv(String key, String value);

  /**
   * Get the value of the specified environment
   * item.  Returns null if the item
   * has not been set.
   *
   * @param key  environment item to retrieve
   *
   * @return  String value or null if unset
   */
  public String getEnv(String key);

  /**
   * Get the names of all known environment items.
   *
   * @return  Enumeration of item names
   */
  public Enumeration getEnvNames();

  /**
   * Clear the environment values from the store.
   * The state of the store after this call is that
   * no environment items should be set, so getEnv()
   * on all items should return null.
   */
  public void clear();

  /**
   * Clear the NLS_LANG environment setting from the store.
   * The state of the store after this call is that
   * NLS_LANG is cleared, so getEnv("NLS_LANG") should
   * return null.
   */
  public void clearNLSSetting();


  /**
   * Reset the environment information to the value identified 
   * in the specified state.
   * 
   * @param state  Reset to previously maintained state
   */
  public void reset(String state);
}
