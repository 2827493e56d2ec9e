package oracle.apps.fnd.txk.config;

/**
 * Models a dependency - defines 'needs' relationships for an entity
 */

public class DependencyNode extends TXKNode {
  public final static String RCS_ID =
    "$Header: DependencyNode.java 120.1 2005/12/21 10:29:34 devuser noship $";

  /**
   * Adds no state of its own; all behaviour is inherited from TXKNode.
   */
  public DependencyNode(){}
}
