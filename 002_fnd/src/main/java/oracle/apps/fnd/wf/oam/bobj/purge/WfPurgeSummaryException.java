/*
 * A checked exception thrown by WfPurgeSummary.retrievePurgeSummary that carries only the
 * underlying SQLException's message.
 */
package oracle.apps.fnd.wf.oam.bobj.purge;

public class WfPurgeSummaryException extends Exception
{
  public static final String RCS_ID = "$Header: WfPurgeSummaryException.java 120.0 2005/05/07 11:25:45 builduser noship $";

  public WfPurgeSummaryException()
  {
  }

  public WfPurgeSummaryException(String pStr)
  {
    super(pStr);
  }
}
