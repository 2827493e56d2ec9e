/*
 * Extends OAViewObjectImpl without adding any query or row logic. Loading the class records its
 * version header through VersionInfo, and the six public methods have empty bodies.
 */
package oracle.apps.fnd.security.resource.reports.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DeniedResourcesVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: DeniedResourcesVOImpl.java 120.0.12020000.1 2019/03/06 13:48:53 devuser1 noship $";
    /**
     * Set during class initialization, so the header is recorded once, before any instance exists,
     * and this field keeps whatever recordClassVersion returns.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, DeniedResourcesVOImpl.class.getPackage().getName());

    /**Creates a DeniedResourcesVOImpl object.
     */
    public DeniedResourcesVOImpl() {

    }

    public void sampleResourcesDeniedImplExportable() {


    }
    /**
     * Ignores value and changes no state.
     */
    public void sampleResourcesDeniedImplExportable2(String value) {


    }
    public void sampleResourcesDeniedVOImplExportable() {


    }
    public void sampleResourcesDeniedVOImplExportable2(String value) {


    }
    public void sampleDeniedResourcesVOImplExportable() {


    }
    public void sampleDeniedResourcesVOImplExportable2(String value) {


    }
}
