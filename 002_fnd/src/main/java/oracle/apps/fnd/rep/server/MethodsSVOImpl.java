/*
 * Holds only a version header, recorded once when the class is initialized; the class extends
 * nothing and declares no methods.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;

public class MethodsSVOImpl 
{
    public static final String RCS_ID = "$Header: MethodsSVOImpl.java 120.4 2006/07/27 10:30:32 devuser3 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: MethodsSVOImpl.java 120.4 2006/07/27 10:30:32 devuser3 noship $",
            "oracle.apps.fnd.rep.server");
}
