/*
 * Adds no behaviour to OAViewObjectImpl beyond registering its version string on class load.
 */
package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndResponsibilitySRVOImpl extends OAViewObjectImpl {

    public FndResponsibilitySRVOImpl() {
    }
    public static final String RCS_ID =
        "$Header: FndResponsibilitySRVOImpl.java 120.0 2005/10/17 07:13 devuser noship $";
    /**
     * The flag holds whatever recordClassVersion returns and is computed only once, during static
     * initialization.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");
}
