/*
 * Checked exception with an optional message, built through either constructor and holding no
 * state of its own.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

public class WfStatusException extends Exception 
{
  public static final String RCS_ID = "$Header: WfStatusException.java 120.0 2005/05/07 11:26:36 builder noship $";

  public WfStatusException() 
  {
    super();
  }

  public WfStatusException(String msg)
  {
    super(msg);
  }

}
