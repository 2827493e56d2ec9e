/*
 * Checked exception thrown when a job's fields fail validation, usually carrying a translated
 * message.
 */
package oracle.apps.fnd.wf.oam.bobj.dbmsjobs;

public class WfInvalidJobException extends Exception
{
  public static final String RCS_ID = "$Header: WfInvalidJobException.java 120.0 2005/05/07 11:25:06 builduser noship $";

  public WfInvalidJobException() {}

  public WfInvalidJobException(String str)
  {
    super(str);
  }
}
