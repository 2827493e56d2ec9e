/*
 * Checked exception that carries a message when loading the requests waited on fails, usually a
 * formatted SQL error.
 */
package oracle.apps.fnd.oam.bobj.requests.diagnostics;

public class ReqWaitedOnException extends Exception 
{
    public static final String RCS_ID = "$Header: ReqWaitedOnException.java 120.0 2005/05/07 10:21:12 devuser noship $";
    public ReqWaitedOnException() { super(); }
    public ReqWaitedOnException(String message) { super(message); }
}
