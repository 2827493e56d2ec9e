package oracle.apps.fnd.oam.bobj.requests.views;

  /**
   *  Thrown when the manager list of a request cannot be loaded
   */

  public class ReqMgrListException extends Exception
  {
    public static final String RCS_ID="$Header: ReqMgrListException.java 120.0 2005/05/07 10:21:46 builduser noship $";

    /**
     * The no-argument form leaves the message null.
     */
    public ReqMgrListException(){}
    public ReqMgrListException(String msg)
    {
      super(msg);
    }
  }
