package oracle.apps.fnd.txk.config;

/**
 * Models a Computer - physical/virtual entity that the product will execute on
 */

public class ComputerNode extends TXKNode {
  public final static String RCS_ID =
    "$Header: ComputerNode.java 120.1 2005/12/21 10:29:04 devuser noship $";

  /**
   * Adds no state of its own; all behaviour is inherited from TXKNode.
   */
  public ComputerNode() {
  }
}
