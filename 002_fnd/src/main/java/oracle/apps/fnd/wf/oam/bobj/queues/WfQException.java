package oracle.apps.fnd.wf.oam.bobj.queues;

/**
    This class provides the generic exception class for queues related
    issues.
 */
public class WfQException extends Exception
{
  public static final String RCS_ID =
                        "$Header: WfQException.java 120.0 2005/05/07 11:25:47 builder noship $";
  public WfQException()
  {
    super();
  }

  /**
   * Message-only form, used when wrapping the text of a database error.
   */
  public WfQException(String pValue)
  {
    super(pValue);
  }

}
