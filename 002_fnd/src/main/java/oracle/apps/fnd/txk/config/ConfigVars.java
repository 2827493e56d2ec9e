package oracle.apps.fnd.txk.config;

import java.util.Iterator;

/**
 * Variable storage for configuration entity.
 */

public abstract class ConfigVars {
  public final static String RCS_ID =
    "$Header: ConfigVars.java 120.1 2005/12/20 09:58:12 devuser noship $";

  /**
   * Only subclasses create instances. The contract offers keys, lookup, membership and size, and
   * no method here changes the contents.
   */
  protected ConfigVars() {}

  /**
   * Generate an iterator of the keys
   * @return Iterator
   */
  public abstract Iterator keys();

  /**
   * Get the value associated with the key
   * @param key String
   * @return String
   */
  public abstract String get(String key);

  /**
   * Does the variable container have the specified key?
   * @param key String
   * @return boolean
   */
  public abstract boolean containsKey(String key);

  /**
   * Number of variables in container
   * @return int
   */
  public abstract int size();
}
