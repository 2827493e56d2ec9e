package oracle.apps.fnd.umx.w3h.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for the W3H user names LOV.
 */
public class W3H_UserNamesVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
            "$Header: W3H_UserNamesVOImpl.java 120.1 2008/01/13 10:52:16 devuser noship $";

    /**
     * Runs once at class load and records this class's RCS_ID under the w3h server package name.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

    /**
     * This is the default constructor (do not remove)
     */
    public W3H_UserNamesVOImpl() {
    }
}
