/*
 * A TXKNode subtype that adds nothing beyond its header constant.
 */
package oracle.apps.fnd.txk.config;

public class SQLTextNode extends TXKNode
{
  public static final String RCS_ID = "$Header: SQLTextNode.java 120.1 2006/01/05 12:50:28 devuser noship $";

}
