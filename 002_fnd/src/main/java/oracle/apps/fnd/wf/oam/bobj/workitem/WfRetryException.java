/*
 * Checked exception that canRetry throws when no activity of the item is errored or its type name
 * or key is null.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

public class WfRetryException extends Exception 
{
  public static final String RCS_ID = "$Header: WfRetryException.java 120.0 2005/05/07 11:26:35 builder noship $";

  public WfRetryException() 
  {
    super();
  }

  public WfRetryException(String msg)
  {
    super(msg);
  }

}
