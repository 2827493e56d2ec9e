/*
 * Checked exception with an optional message; TXKTopology throws it when a topology backup or a
 * node-tree transformation fails.
 */
package oracle.apps.fnd.txk.config;

public class TXKTopologyException extends Exception
{
  public final static String RCS_ID = 
    "$Header: TXKTopologyException.java 120.1 2005/12/16 13:29:53 devuser noship $";
  
  public TXKTopologyException()
  {
    super();
  }

  /**
   * @param msg
   */
  public TXKTopologyException(String msg)
  {
    super(msg);
  }
}
