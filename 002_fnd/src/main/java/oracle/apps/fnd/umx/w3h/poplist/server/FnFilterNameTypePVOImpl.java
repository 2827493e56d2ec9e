package oracle.apps.fnd.umx.w3h.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * PVO for displaying Filter Name Type field list of PoplistBean 
 */
public class FnFilterNameTypePVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
            "$Header: FnFilterNameTypePVOImpl.java 120.0 2008/01/13 10:25:30 devuser noship $";

    /**
     * Runs once at class load and records this class's RCS_ID header under the w3h server package
     * name.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

	/**
	 * This is the default constructor (do not remove)
	 */
	public FnFilterNameTypePVOImpl() {
	}

}
