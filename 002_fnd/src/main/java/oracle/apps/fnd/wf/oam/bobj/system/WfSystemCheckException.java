/*
 * Checked exception carrying a reason message, thrown by WfSystemCheck when a workflow system
 * query or statement close fails.
 */
package oracle.apps.fnd.wf.oam.bobj.system;

public class WfSystemCheckException extends Exception
{
  public static final String RCS_ID =
    "$Header: WfSystemCheckException.java 120.0 2005/05/07 11:26:05 builder noship $";

  public WfSystemCheckException()
  {
    super();
  }

  public WfSystemCheckException(String reason)
  {
    super(reason);
  }
}
