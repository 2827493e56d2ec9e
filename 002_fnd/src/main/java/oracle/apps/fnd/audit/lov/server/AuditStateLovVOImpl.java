package oracle.apps.fnd.audit.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object component for lookup values
 */
public class AuditStateLovVOImpl extends OAViewObjectImpl {
    /**
     * The header is registered with VersionInfo when the class initializes; the boolean exists to
     * make that call happen.
     */
    public static final String RCS_ID =
            "$Header: AuditStateLovVOImpl.java 120.0.12020000.2 2016/02/02 16:28:25 auditdev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove).
     */
    public AuditStateLovVOImpl() {
    }

    /**
     * Empty bodies; calling either method has no effect.
     */
    public void sampleAuditStateLovVOImplExportable() {
    }

    public void sampleAuditStateLovVOImplExportable2(String namex) {
    }
}
