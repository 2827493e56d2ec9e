/*
 * Extends OAViewObjectImpl with no added query or row logic. Loading the class records its version
 * header through VersionInfo, and both public methods have empty bodies.
 */
package oracle.apps.fnd.security.resource.reports.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ProductFamilyStatusFilterPVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: ProductFamilyStatusFilterPVOImpl.java 120.0.12020000.1 2019/12/02 12:51:57 devuser1 noship $";
    /**
     * Evaluated when the class initializes, so the header is recorded once before any instance is
     * created.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, ProductFamilyStatusFilterPVOImpl.class.getPackage().getName());

    /**Creates a ProductFamilyStatusFilterPVOImpl object.
     */
    public ProductFamilyStatusFilterPVOImpl() {
    }

    public void sampleProductFamilyStatusFilterPVOImplExportable() {
    }

    public void sampleProductFamilyStatusFilterPVOImplExportable2(String value) {
    }
}
