/*
 * Adds nothing to TXKNode. ProcessNode looks these nodes up by name to collect arguments.
 */
package oracle.apps.fnd.txk.config;

public class PropertiesNode extends TXKNode
{
  public static final String RCS_ID =
    "$Header: PropertiesNode.java 120.0 2005/12/01 13:13:20 devuser noship $";
}
