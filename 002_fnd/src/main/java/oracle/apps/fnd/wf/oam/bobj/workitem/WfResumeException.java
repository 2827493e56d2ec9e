/*
 * Checked exception that canResume throws when no activity of the item is suspended or its type
 * name or key is null.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

public class WfResumeException extends Exception 
{
  public static final String RCS_ID = "$Header: WfResumeException.java 120.0 2005/05/07 11:26:34 builder noship $";

  public WfResumeException() 
  {
    super();
  }

  public WfResumeException(String msg)
  {
    super(msg);
  }

}
