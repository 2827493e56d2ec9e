/*
 * Adds no methods to OAViewObjectImpl; only a static version record runs.
 */
package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndServerSRVOImpl extends OAViewObjectImpl {

    public FndServerSRVOImpl() {
    }
    public static final String RCS_ID =
        "$Header: FndServerSRVOImpl.java 120.0 2005/10/17 07:16 devuser noship $";
    /**
     * Static initialization calls recordClassVersion once; its boolean result is kept here.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");
}
