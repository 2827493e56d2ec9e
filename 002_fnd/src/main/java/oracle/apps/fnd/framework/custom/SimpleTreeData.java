/*
 * Declares a class whose only members are the version string and the flag recorded from it at
 * class initialization.
 */
package oracle.apps.fnd.framework.custom;

import oracle.apps.fnd.common.VersionInfo;

public class SimpleTreeData
{
    public static final String RCS_ID="$Header: SimpleTreeData.java 120.1 2005/06/02 12:21:19 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.custom.common");

}
