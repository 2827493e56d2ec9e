/*
 * Extends OAViewObjectImpl, inheriting all its query and row handling, and adds only a version
 * header that is recorded when the class is initialized.
 */
package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndColumnsVOImpl extends OAViewObjectImpl {

 public static final String RCS_ID="$Header: FndColumnsVOImpl.java 120.0.12020000.2 2016/02/05 03:00:29 devuser noship $";
/**
 * Runs once during class initialization, passing RCS_ID to VersionInfo.recordClassVersion and
 * keeping the boolean it returns.
 */
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");



    public void sampleFndColumnsVOImplExportable() {
    }


    public void sampleFndColumnsVOImplExportable2(String s) {
    }
}
