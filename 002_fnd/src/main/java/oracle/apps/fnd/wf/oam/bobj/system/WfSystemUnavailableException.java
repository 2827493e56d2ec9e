package oracle.apps.fnd.wf.oam.bobj.system;

/*
 * Exception thrown when WF system is not available
 *
 * @see WfSystemStatus
 *
 */

public class WfSystemUnavailableException extends java.lang.Exception {

  public final static String RCS_ID =
    "$Header: WfSystemUnavailableException.java 120.0 2005/05/07 11:26:10 builduser noship $";

       /**
        * Declared by checkWF26Availability and both status retrieval methods of WfSystemStatus.
        */
       public WfSystemUnavailableException() {

        super();
    }



    public WfSystemUnavailableException(String s) {

        super(s);
    }


}// End class WfSystemUnavailableException
