/*
 * Checked exception that carries a message for failures while reading request diagnostics, such as
 * formatted SQL errors.
 */
package oracle.apps.fnd.oam.bobj.requests.diagnostics;

public class ReqDiagException extends Exception 
{
    public static final String RCS_ID = "$Header: ReqDiagException.java 120.0 2005/05/07 10:21:08 devuser noship $";

    public ReqDiagException() { super(); }
    public ReqDiagException(String message) { super(message); }

}
