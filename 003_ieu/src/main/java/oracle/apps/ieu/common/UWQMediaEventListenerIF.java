package oracle.apps.ieu.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>Title: UWQMediaEventListenerIF</p>
 * <p>Description: interface to receive media events.</p>
 */

public interface UWQMediaEventListenerIF {
	/**
	 * The two methods here have the same signatures as those in UWQServerEventListenerIF. A single
	 * class can implement both interfaces and serve both roles with one pair of methods.
	 */
	public static final String RCS_ID = "$Header: UWQMediaEventListenerIF.java 120.0 2005/06/02 15:59:06 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                "oracle.apps.ieu.common");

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
}
