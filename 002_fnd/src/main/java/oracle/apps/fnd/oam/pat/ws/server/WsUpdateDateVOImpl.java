/*
 * Runs the query of its view definition with no extra filter when the application module calls
 * initQuery after checking that this view exists.
 */
package oracle.apps.fnd.oam.pat.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WsUpdateDateVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: WsUpdateDateVOImpl.java 120.0 2005/07/27 03:57:59 kbuilder noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.server");


	/**
	 * 
	 * This is the default constructor (do not remove)
	 */
	public WsUpdateDateVOImpl() {
	}

    /**
     * Leaves the where clause and binds as they are.
     */
    public void initQuery() {
	    executeQuery();
    }

}
