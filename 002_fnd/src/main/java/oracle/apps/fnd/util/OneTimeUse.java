/*
 * Keeps one process-wide table of objects keyed by ticket strings. A producer calls put, and a
 * consumer later calls getObject once, which removes the entry.
 */
package oracle.apps.fnd.util;

import java.util.Hashtable;

/**
 * Holds objects under tickets that can be redeemed once: getObject hands the object out and
 * forgets it, so a second call with the same ticket returns null.
 */
public class OneTimeUse
{
  private static final Hashtable sObjects = new Hashtable();

  private OneTimeUse()
  {
  }

  /**
   * Stores the object under the ticket, replacing any object stored under it before.
   */
  public static void put(String ticket, Object object)
  {
    // Hashtable rejects null keys and values, so such calls are ignored instead of throwing
    // NullPointerException.
    if (ticket == null || object == null)
      return;
    sObjects.put(ticket, object);
  }

  /**
   * Returns the object stored under the ticket and removes it, or null when there is none.
   */
  public static Object getObject(String ticket)
  {
    if (ticket == null)
      return null;
    // Hashtable.remove is synchronized, so when two threads redeem the same ticket only one of
    // them receives the object.
    return sObjects.remove(ticket);
  }
}
