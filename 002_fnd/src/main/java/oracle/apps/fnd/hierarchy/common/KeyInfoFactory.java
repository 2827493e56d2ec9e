package oracle.apps.fnd.hierarchy.common;

/**
 * Makes keys from their string form.
 */
public interface KeyInfoFactory
{
  /** The key written as the string (by KeyInfo.toString), or null for null. */
  KeyInfo parseKey(String key);
}
