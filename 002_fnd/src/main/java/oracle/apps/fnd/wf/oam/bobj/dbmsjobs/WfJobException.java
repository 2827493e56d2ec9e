/*
 * Checked exception thrown by WfJob's database methods, often carrying the message of a caught SQL
 * or interval error.
 */
package oracle.apps.fnd.wf.oam.bobj.dbmsjobs;

/**
 * Job exception class.
 */
public class WfJobException extends Exception
{
  public static final String RCS_ID =
                    "$Header: WfJobException.java 120.0 2005/05/07 11:25:11 appldev noship $";

  public WfJobException()
  {
    super();
  }

  public WfJobException(String aMessage)
  {
    super(aMessage);
  }
}
