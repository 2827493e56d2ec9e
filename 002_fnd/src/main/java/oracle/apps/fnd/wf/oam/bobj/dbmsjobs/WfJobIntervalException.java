/*
 * Checked exception for bad interval values or text; WfJob catches it and passes its message on in
 * its own exceptions.
 */
package oracle.apps.fnd.wf.oam.bobj.dbmsjobs;

public class WfJobIntervalException extends Exception
{
  public static final String RCS_ID =
                    "$Header: WfJobIntervalException.java 120.0 2005/05/07 11:25:14 appldev noship $";

  public WfJobIntervalException()
  {
    super();
  }

  public WfJobIntervalException(String aMessage)
  {
    super(aMessage);
  }
}
