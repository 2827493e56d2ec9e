/*
 * Flattens a remote failure into one message; for example, "Call failed" with a null cause gives
 * "Call failed: ". The cause itself is not kept as the linked exception.
 */
package oracle.apps.fnd.sif.util;

/**
 *
 * Used to wrap remote exceptions when thrown by SOA
 */
public class SIFRemoteException extends SIFException {
    public static final
      String RCS_ID = "$Header: SIFRemoteException.java 120.0.12020000.1 2013/03/23 18:02:36 builduser noship $";
    
    private static final long serialVersionUID = 3323752897996882114L;

    public SIFRemoteException(String msg, Exception e) {
        super(msg+": "+(e==null?"":(e.getClass().getCanonicalName()+" - "+e.getMessage())));
    }

}
