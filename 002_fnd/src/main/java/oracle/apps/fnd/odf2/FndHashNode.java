package oracle.apps.fnd.odf2;

/**
 * This class is a linked list node holding a name and
 * a reference to the next node
 */
public class FndHashNode
{
  public static final String RCS_ID = "$Header: FndHashNode.java 120.0 2005/05/07 12:03:18 appldev noship $";

  /**
   * The fields are package-private, so only classes in this package read or link nodes.
   */
  String        node_name;
  FndHashNode   nextHashNode;
}
