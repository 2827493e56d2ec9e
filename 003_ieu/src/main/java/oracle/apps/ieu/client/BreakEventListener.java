package oracle.apps.ieu.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.BreakStateEvent;

/**
*   Interface definition for implementation of
*   custom Event Listeners, in order to register
*   them with the UWQ.
*   <p>
*   @see UWQClient
*/
public interface BreakEventListener
{
    public static final String RCS_ID="$Header: BreakEventListener.java 120.0 2005/06/02 16:02:11 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");
    /**
     * Receives each break state event delivered to a listener registered with the UWQ client.
     */
    public void receiveBreakEvent( BreakStateEvent breakEvent);
}
