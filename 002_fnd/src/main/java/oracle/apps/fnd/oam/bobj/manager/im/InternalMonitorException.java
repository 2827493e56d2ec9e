/*
 * Checked exception raised by InternalMonitor's load and write methods, carrying the message text
 * of the underlying validation, query or SQL failure.
 */
package oracle.apps.fnd.oam.bobj.manager.im;

public class InternalMonitorException extends Exception
{

    public static final String RCS_ID = "$Header: InternalMonitorException.java 120.0 2005/05/07 10:19:13 buildacct noship $";
    public String reason;

    public InternalMonitorException()
    {
    }

    public InternalMonitorException(String message)
    {
        super(message);
    }

}
