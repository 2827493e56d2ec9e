/*
 * Checked exception that the item actions and checks throw when a database call fails, carrying
 * the SQL error message.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

public class WfItemActionException extends Exception 
{
  public static final String RCS_ID = "$Header: WfItemActionException.java 120.0 2005/05/07 11:26:31 builder noship $";

  public WfItemActionException() 
  {
    super();
  }

  public WfItemActionException(String msg)
  {
    super(msg);
  }

}
