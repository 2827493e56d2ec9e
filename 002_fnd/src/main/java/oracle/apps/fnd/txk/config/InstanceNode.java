/*
 * A TXKNode subclass that adds no fields or behaviour of its own.
 */
package oracle.apps.fnd.txk.config;

public class InstanceNode extends TXKNode
{

  public static final String RCS_ID =
    "$Header: InstanceNode.java 120.0 2005/12/01 13:11:40 devuser noship $";

  public InstanceNode()
  {}

}
