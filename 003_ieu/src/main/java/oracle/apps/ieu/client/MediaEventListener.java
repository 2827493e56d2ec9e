package oracle.apps.ieu.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.MediaStateEvent;

/**
 * Defines the interface for receiving events relating to the status of media.
 *
 * @rep:displayname Media Event Listener 
 */
public interface MediaEventListener
{

    /**
     * Receives a media event.
     * 
     * @param event The media event data.
     */
    public void receiveMediaEvent(MediaStateEvent event);

    public static final String RCS_ID = "$Header: MediaEventListener.java 120.0 2005/10/27 09:43:20 jdoe noship $";
    /**
     * Initializing this constant records the header string with VersionInfo under the client
     * package name when the interface is first initialized.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

}
