/*
 * Topology node type that adds nothing beyond what TXKNode provides.
 */
package oracle.apps.fnd.txk.config;

public class StateNode extends TXKNode
{
	public static final String RCS_ID = "$Header: StateNode.java 120.1 2005/12/21 10:30:44 jdoe noship $";

  public StateNode()
  {
    super();
  }

}
