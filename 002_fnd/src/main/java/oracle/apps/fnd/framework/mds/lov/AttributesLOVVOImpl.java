/*
 * Extends OAViewObjectImpl without overriding any of its behaviour. Loading the class records
 * RCS_ID through VersionInfo under oracle.apps.fnd.framework.mds.server, and both public sample
 * methods have empty bodies.
 */
package oracle.apps.fnd.framework.mds.lov;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 *
 * Custom ViewObject
 *
 */

public class AttributesLOVVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: AttributesLOVVOImpl.java 120.0.12020000.2 2020/03/09 19:04:30 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.mds.server");

    public AttributesLOVVOImpl() {
        super();
    }

    public void sampleAttributesLOVVOImplExportable() {

    }

    public void sampleAttributesLOVVOImplExportable2(String param1) {

    }

}
