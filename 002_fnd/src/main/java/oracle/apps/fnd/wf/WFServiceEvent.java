package oracle.apps.fnd.wf;

import java.util.EventObject;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class encapsulates an event from a service.
 */
public class WFServiceEvent extends EventObject
{
    public static final String RCS_ID =
        "$Header: WFServiceEvent.java 120.0 2005/05/07 11:32:35 builduser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");
    // Valid events are:
    public static final String STOP = "STOP";
    public static final String START = "START";
    public static final String SUSPEND = "SUSPEND";
    public static final String RESUME = "RESUME";
    public static final String VERIFY = "VERIFY";
    public static final String EXPUNGE = "EXPUNGE";
    public static final String PING = "PING";
    public static final String COUNTCHANGE = "COUNTCHANGE";

    /**
     * Initialize this event object to the specified event type.
     * @param eventType Event type.
     */
    public WFServiceEvent(String eventType)
    {
        super(eventType);
    }

    /**
     * Get the type of Service Event.
     * @return String Event type.
     */
    public String getMessage()
    {
      return (String)getSource();
    }


}
