/*
 * Contract for an object that a ProxyFactory creates: it is initialised with an id string and a
 * Dispatcher, reports its peer type, and consumes Items handed to it together with a dispatcher.
 */
package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.VersionInfo;

public interface Proxy 
{
    public static final String RCS_ID = "$Header: Proxy.java 120.0 2005/05/07 11:11:42 builder ship $";
    public static final boolean RCS_ID_RECORDED = 
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

	public void init(String aID, Dispatcher aDispatcher);
	public String getPeerType();
	public void readItem(Item aData, Dispatcher aDispatcher);
}
