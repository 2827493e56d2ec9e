/*
 * Extends OAViewObjectImpl with no added query or row logic. Class loading records its version
 * header through VersionInfo, and both public methods are empty.
 */
package oracle.apps.fnd.security.resource.reports.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ResStatusFilterPVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: ResStatusFilterPVOImpl.java 120.0.12020000.1 2019/12/02 13:16:07 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, ResStatusFilterPVOImpl.class.getPackage().getName());

    /**Creates a ResStatusFilterPVOImpl object.
     */
    public ResStatusFilterPVOImpl() {
    }

    public void sampleResStatusFilterPVOImplExportable() {
    }

    /**
     * The value argument is never read.
     */
    public void sampleResStatusFilterPVOImplExportable2(String value) {
    }
}
