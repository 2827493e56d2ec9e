/*
 * Carries just the version string and its recording call, which runs once at class initialization,
 * with no other fields or any methods.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;

public class MethodsSVORowImpl 
{
    public static final String RCS_ID = "$Header: MethodsSVORowImpl.java 120.2 2006/07/27 14:14:41 devuser4 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: MethodsSVORowImpl.java 120.2 2006/07/27 14:14:41 devuser4 noship $",
            "oracle.apps.fnd.rep.server");
}
