package oracle.apps.fnd.umx.w3h.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * PVO for displaying Periodicity field list of PoplistBean
 */
public class PeriodicityPVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
            "$Header: PeriodicityPVOImpl.java 120.0 2008/01/13 10:28:13 devuser noship $";

    /**
     * Runs once at class load and records this class's RCS_ID under the w3h server package name.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

	/**
	 * This is the default constructor (do not remove)
	 */
	public PeriodicityPVOImpl() {
	}

}
