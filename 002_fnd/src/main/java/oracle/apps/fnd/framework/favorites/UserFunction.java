/*
 * Carries only the version constants, recording this class's header string under the favorites
 * package.
 */
package oracle.apps.fnd.framework.favorites;

import oracle.apps.fnd.common.VersionInfo;

public class UserFunction
{
    public static final String RCS_ID = "$Header: UserFunction.java 120.1 2008/03/31 14:25:02 relmgr1 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites");
}
