package oracle.apps.ieu.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.wbuwqInterface.UWQWorkItem;

/**
 * <p>Title: UWQServerEventListenerIF</p>
 * <p>Description: interface to receive Agent, provider and server events.</p>
 */

public interface UWQServerEventListenerIF {
	/**
	 * This interface repeats mediaItemEvent and mediaItemError but does not extend
	 * UWQMediaEventListenerIF. An implementation counts as a media listener only if its class
	 * declares both interfaces. Every method may throw IOException, so callers must handle a
	 * broken link for each event they deliver.
	 */
	public static final String RCS_ID = "$Header: UWQServerEventListenerIF.java 120.0 2005/06/02 15:44:46 appldev noship $";
	/**
	 * Recorded on interface initialisation, since this is not a compile-time constant.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                "oracle.apps.ieu.common");

	/**
	 * Receives Provider Events.
	 * @param event
	 * @throw java.io.IOException if there is a communication link failure
	 */
	void receiveProviderEvent(UWQEvent event) throws IOException;
         
	/**
	 * Receives Provider Error events.
	 * @param event
	 * @throw java.io.IOException if there is a communication link failure
	 */
	void receiveProviderError(UWQEvent event) throws IOException;
    
    /**
     * Receives Server Events.
     * @param event
     * @throw java.io.IOException if there is a communication link failure
     */
    void receiveServerEvent(UWQEvent event) throws IOException;

    /**
     * Receives Server Error Events.
     * @param event
     * @throw java.io.IOException if there is a communication link failure
     */
    void receiveServerError(UWQEvent event) throws IOException;

    /**
	 * Receives Work Item Events.
	 * @param event
	 * @throw java.io.IOException if there is a communication link failure
	 */
	void mediaItemEvent(UWQMediaEvent event) throws IOException;
	
	/**
	 * Receives Media Item Error Events.
	 * @param event
	 * @throw java.io.IOException if there is a communication link failure
	 */
	void mediaItemError(UWQMediaEvent event) throws IOException;
    
    /**
     * Client call to request a specific work item.
     * @param workItem contains meta data and an "addressbook", which can be used to filter
     * the request to specific agents or agent groups.
     * @throws IOException
     */
    void clientRqstWorkItem(UWQWorkItem workItem) throws IOException;

}
