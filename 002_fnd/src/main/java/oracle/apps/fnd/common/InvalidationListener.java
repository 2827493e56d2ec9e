/*
 * Callback through which InvalidationAdapter.check, run by the adapter's polling thread, hands
 * each routed InvalidationEvent to its subscribers.
 */
package oracle.apps.fnd.common;

public interface InvalidationListener {
	public static final String RCS_ID = "$Header: InvalidationListener.java 120.0.12020000.1 2014/03/04 15:52:36 buildacct noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: InvalidationListener.java 120.0.12020000.1 2014/03/04 15:52:36 buildacct noship $", "oracle.apps.fnd.common");

	void processEvent(InvalidationEvent invalidationEvent);

}
