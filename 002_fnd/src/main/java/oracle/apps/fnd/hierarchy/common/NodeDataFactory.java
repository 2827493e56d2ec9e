package oracle.apps.fnd.hierarchy.common;

/**
 * Makes node and link data from their string form.
 */
public interface NodeDataFactory
{
  /** The node written as the string (by NodeData.toString). */
  NodeData parseNode(String data);

  /** The link written as the string (by LinkData.toString). */
  LinkData parseLink(String data, KeyInfoFactory keyInfoFactory,
                     NodeDataFactory nodeDataFactory);
}
