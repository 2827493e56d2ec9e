/*
 * Extends OAViewObjectImpl with no added query or row logic. Class loading records its version
 * header through VersionInfo, and both public methods are empty.
 */
package oracle.apps.fnd.security.resource.reports.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ProductStatusFilterPVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: ProductStatusFilterPVOImpl.java 120.0.12020000.2 2019/12/02 12:44:49 devuser1 noship $";
    /**
     * Computed once during class initialization from the header and this class's package name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, ProductStatusFilterPVOImpl.class.getPackage().getName());

    /**Creates a ProductStatusFilterPVOImpl object.
     */
    public ProductStatusFilterPVOImpl() {
    }

    public void sampleProductStatusFilterPVOImplExportable() {
    }

    public void sampleProductStatusFilterPVOImplExportable2(String value) {
    }
}
