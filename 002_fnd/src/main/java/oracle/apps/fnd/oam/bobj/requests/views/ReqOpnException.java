package oracle.apps.fnd.oam.bobj.requests.views;

   /**
    * Thrown when an operation on a request (cancel, hold, priority) fails
    */

  public class ReqOpnException extends Exception
  {
    public static final String RCS_ID="$Header: ReqOpnException.java 120.0 2005/05/07 10:21:48 builduser noship $";

    /**
     * RequestList rethrows cancel, hold and priority failures as this, keeping only the message.
     */
    public ReqOpnException(){}
    public ReqOpnException(String msg)
    {
      super(msg);
    }
  }
