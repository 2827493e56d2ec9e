/*
 * View object implementation for security attribute values, with no behavior beyond version
 * registration.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SecAttrValuesVOImpl extends OAViewObjectImpl
{
	public static final String RCS_ID="$Header: SecAttrValuesVOImpl.java 120.0.12020000.1 2016/01/06 05:04:06 mjones noship $";
    /**
     * Registers the header under the literal package name when the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.userAdmin.server");

}
