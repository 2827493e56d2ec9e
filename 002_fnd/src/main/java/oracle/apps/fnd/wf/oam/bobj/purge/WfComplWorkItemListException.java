package oracle.apps.fnd.wf.oam.bobj.purge;

/*
 * This class represents a general exception that is thrown if the WfComplWorkItemList
 * gets an error
 *
 *
 */

public class WfComplWorkItemListException extends Exception
{
  public static final String RCS_ID="$Header: WfComplWorkItemListException.java 120.0 2005/05/07 11:25:42 builder noship $";

  public WfComplWorkItemListException()
  {
    super();
  }

  /**
   * WfComplWorkItemList passes only the message text, with no cause attached.
   */
  public WfComplWorkItemListException(String s)
  {
    super(s);
  } // WfComplWorkItemListException

} // WfComplWorkItemListException
