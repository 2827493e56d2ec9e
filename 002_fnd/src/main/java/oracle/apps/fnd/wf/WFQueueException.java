/*
 * Checked exception for queue failures that keeps the given message for getMessage.
 */
package oracle.apps.fnd.wf;

public class WFQueueException extends Exception
{
    public static final String RCS_ID = "$Header: WFQueueException.java 120.0 2005/05/07 11:32:30 builduser ship $";

    public WFQueueException(String msg)
    {
        super(msg);
    }

    /**
     * Always returns fixed text, so the detail message is reachable only through getMessage.
     */
    public String toString()
    {
        return ("Workflow Queue Exception");
    }

}
