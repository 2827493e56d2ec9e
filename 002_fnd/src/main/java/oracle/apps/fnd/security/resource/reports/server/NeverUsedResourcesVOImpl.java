/*
 * Extends OAViewObjectImpl with no added query logic. Loading the class records its version
 * header, and both public methods are empty.
 */
package oracle.apps.fnd.security.resource.reports.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class NeverUsedResourcesVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: NeverUsedResourcesVOImpl.java 120.0.12020000.1 2019/03/06 13:50:35 devuser1 noship $";
    /**
     * Blank final, so the static block below must assign it exactly once.
     */
    public static final boolean RCS_ID_RECORDED;

    static {
        // Takes the package name from the row class, which is declared in this same package.
        RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, NeverUsedResourcesVORowImpl.class.getPackage().getName());
    }

    /**Creates a NeverUsedResourcesVOImpl object.
     */
    public NeverUsedResourcesVOImpl() {

    }

    public void sampleNeverUsedResourcesVOImplExportable() {

    }

    public void sampleNeverUsedResourcesVOImplExportable2(String value) {

    }
}
