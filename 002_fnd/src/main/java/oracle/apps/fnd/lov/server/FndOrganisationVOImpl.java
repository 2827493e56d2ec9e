/*
 * Inherits every query and row behaviour from OAViewObjectImpl and adds only a version record.
 */
package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndOrganisationVOImpl extends OAViewObjectImpl {

    public FndOrganisationVOImpl() {
    }
    public static final String RCS_ID =
        "$Header: FndOrganisationVOImpl.java 120.0 2005/10/17 07:12 devuser noship $";
    /**
     * Evaluated once at class initialization, recording RCS_ID under this package's name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");
}
