/*
 * Checked exception that canSuspend throws when an activity of the item is already suspended or
 * its type name or key is null.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

public class WfSuspendException extends Exception 
{
  public static final String RCS_ID = "$Header: WfSuspendException.java 120.0 2005/05/07 11:26:37 builder noship $";

  public WfSuspendException() 
  {
    super();
  }

  public WfSuspendException(String msg)
  {
    super(msg);
  }

}
