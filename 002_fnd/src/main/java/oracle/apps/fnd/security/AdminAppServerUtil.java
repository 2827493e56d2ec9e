/*
 * Holds a recorded version string and a protected two-entry string array for this package; no
 * instance can be made.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

public  class AdminAppServerUtil
{

    public static final String RCS_ID = "$Header: AdminAppServerUtil.java 120.0 2007/09/18 18:30:47 asmith noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.fnd.security");


    protected static final String[] exceptionList = {"JDBC", "oracle"};

    /**
     * Private, so only the class itself can construct it.
     */
    private AdminAppServerUtil()
    {
        super();
    }

}
