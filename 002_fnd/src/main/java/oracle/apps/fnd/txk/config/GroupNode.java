/*
 * A TXKNode subclass adding no fields or behaviour of its own.
 */
package oracle.apps.fnd.txk.config;

public class GroupNode extends TXKNode
{

  public static final String RCS_ID =
    "$Header: GroupNode.java 120.1 2005/12/21 10:30:15 devuser noship $";

  public GroupNode()
  {
  }

}
