package oracle.apps.fnd.etrm.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * *****************************************************************
*** Description: Application list LOV in search section ***
*** *****************************************************************
 */
public class ApplicationListLovVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: ApplicationListLovVOImpl.java 120.0.12020000.1 2022/01/10 04:47:47 devuser1 noship $";
    
    /**
     * Initialising this static field calls recordClassVersion at class load, so the header above
     * is registered once the class is first used.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public ApplicationListLovVOImpl() {
    }
}
