package oracle.apps.fnd.oam.bobj.requests.views;

  /**
   * Thrown when the priority of a request cannot be set
   */

  public class ReqPriorityException extends Exception
  {
    public static final String RCS_ID="$Header: ReqPriorityException.java 120.0 2005/05/07 10:21:51 builduser noship $";

    /**
     * setPriorityRequest catches this and rethrows its message as ReqOpnException.
     */
    public ReqPriorityException(){}
    public ReqPriorityException(String msg)
    {
      super(msg);
    }
  }
