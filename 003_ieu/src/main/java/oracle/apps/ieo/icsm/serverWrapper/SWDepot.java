/*
 * Reads the node id property on each call, so a value set later in the JVM is seen by the next
 * call; blank values count as absent, others are returned trimmed.
 */
package oracle.apps.ieo.icsm.serverWrapper;

/**
 * The server wrapper's depot of what the server manager told it. The id of the
 * server manager (ICSM) node the wrapper runs under comes as the system
 * property oracle.apps.ieo.icsm.id. UWQServerStats.setNodeId finds this class
 * by name and calls its static method.
 */
public class SWDepot
{
  private SWDepot()
  {
  }

  /** The node id of the server manager; null when none was given. */
  public static String getICSMID()
  {
    String id = System.getProperty("oracle.apps.ieo.icsm.id");
    return (id == null || id.trim().length() == 0) ? null : id.trim();
  }
}
