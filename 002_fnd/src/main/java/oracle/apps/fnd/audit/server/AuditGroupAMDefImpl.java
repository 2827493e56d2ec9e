/*
 * Definition class for the audit group application module; it adds nothing to
 * ApplicationModuleDefImpl beyond recording its version string when the class loads.
 */
package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.server.ApplicationModuleDefImpl;

public class AuditGroupAMDefImpl extends ApplicationModuleDefImpl {
    public static final String RCS_ID =
            "$Header: AuditGroupAMDefImpl.java 120.0.12020000.2 2016/02/04 16:39:35 auditdev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public AuditGroupAMDefImpl() {
        super();
    }
}
