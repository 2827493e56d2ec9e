package oracle.apps.fnd.wf.oam.bobj.agent;

/**
 *  Thrown for any errors related to WfAgentSummary Business Objects.
 *
 */

public class WfAgentSummaryException
                extends Exception
{
    public static final String RCS_ID =
    "$Header: WfAgentSummaryException.java 120.0 2005/05/07 11:24:27 builder noship $";

    /**
     *  Constructor.
     *
     */
    public WfAgentSummaryException()
    {
        super();
    }

    /**
     *  Constructor.
     *
     */
    public WfAgentSummaryException(String message)
    {
        // Carries only a message. WfAgentSummaryList wraps SQL and metrics failures in this type
        // using the cause's message text.
        super(message);
    }
}
