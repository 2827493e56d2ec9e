/*
 * A TXKNode subtype that adds no state or behaviour beyond its header constant.
 */
package oracle.apps.fnd.txk.config;

public class RelationshipNode extends TXKNode
{
  public static final String RCS_ID = "$Header: RelationshipNode.java 120.0 2005/12/01 13:13:57 devuser noship $";
}
