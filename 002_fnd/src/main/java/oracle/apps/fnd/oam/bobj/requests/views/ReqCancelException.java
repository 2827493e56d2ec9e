/*
 * Checked exception with an optional message and no other state.
 */
package oracle.apps.fnd.oam.bobj.requests.views;

public class ReqCancelException extends java.lang.Exception
{
    public static final String RCS_ID = "$Header: ReqCancelException.java 120.0 2005/05/07 10:21:42 builder noship $";

    public ReqCancelException ()
    {
    }

    public ReqCancelException(String message)
    {
        super(message);
    }
}
