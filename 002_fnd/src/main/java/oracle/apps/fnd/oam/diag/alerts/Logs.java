package oracle.apps.fnd.oam.diag.alerts;

import java.util.Vector;

/**
 * The <code>Logs</code> which maps to an XML element:
 * <pre>
 * <Logs> <!-- these nodes information supplied automatically -->
 *   <LogID ref="" />
 *     ...
 * </Logs>
 * </pre>
 */
public final class Logs  
{
  /** Source Control */
  public final static String RCS_ID="$Header: Logs.java 120.0 2005/05/07 10:26:00 appldev noship $";
  
  /**
   * Insertion order is kept and duplicates are allowed; load appends to any IDs already present.
   */
  final Vector<String> logIDs = new Vector<String>();

   Logs() { }

  public void addLogId(String str) {
    logIDs.addElement(str);
  }

  /**
   * Returns a copy, so changing the array does not affect logIDs; an empty list gives a
   * zero-length array.
   */
  public String[] getLogIDs() {
    String[] rc = new String[logIDs.size()];
    logIDs.copyInto(rc);
    return rc;
  }

  public void load(XMLElement2 node)
    throws IncidentParseException
  {
    XMLElement2[] logIDNodes = node.getChildNodes("LogID");
    for(int i = 0; i < logIDNodes.length; i++)
      addLogId(logIDNodes[i].getAttributeNotNull("ref"));
  }

  public void dump(XMLElement2 node)
  {
    String[] ids = getLogIDs();
    // One LogID element per ID, in insertion order.
    for(int i = 0; i < ids.length; i++)
      node.createChildNode("LogID").setAttribute("ref", ids[i]);
  }
  
}
