package oracle.apps.fnd.wf.oam.bobj.system;

/*
 * Exception thrown when unable to retrieve the system status information
 *
 * @see WfSystemStatus
 *
 */

public class WfSystemStatusException extends java.lang.Exception {

   public final static String RCS_ID =
   "$Header: WfSystemStatusException.java 120.0 2005/05/07 11:26:09 builduser noship $";

    public WfSystemStatusException() {

        super();
    }



    /**
     * The message carries either SQL error text or a description of the failed lookup.
     */
    public WfSystemStatusException(String s) {

        super(s);
    }



 }// End class WfSystemStatusException
