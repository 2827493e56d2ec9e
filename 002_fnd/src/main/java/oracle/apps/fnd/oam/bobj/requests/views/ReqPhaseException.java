/*
 * Checked exception for request phase errors; callers must catch or declare it.
 */
package oracle.apps.fnd.oam.bobj.requests.views;

    /**
      * Exception for errors concerning request phases
      */

  public class ReqPhaseException extends Exception
  {
    public static final String RCS_ID="$Header: ReqPhaseException.java 120.0 2005/05/07 10:21:50 builduser noship $";

    public ReqPhaseException(){}
    public ReqPhaseException(String msg)
    {
      // The message reaches getMessage() unchanged.
      super(msg);
    }
  }
