/*
 * Builds its message from the text, the node's toString and any captured exception's text. The
 * exception is not chained as a cause.
 */
package oracle.apps.fnd.txk.config;

public class ProcessStateException extends Exception
{
  public static final String RCS_ID =
    "$Header: ProcessStateException.java 120.1 2005/12/16 13:27:28 devuser noship $";

  public ProcessStateException()
  {
    super();
  }

  public ProcessStateException(String s)
  {
    super(s);
  }

  public ProcessStateException(String s, TXKNode node)
  {
    super(s + " ## Node=" + node);
  }

  public ProcessStateException(String s, TXKNode node, Exception ex)
  {
    super(s + " ## Node=" + node + " ## Captured Exception=" + ex);
  }
}
