/*
 * Declares public string constants shared by the UMX utilities, and records the class's version
 * header with VersionInfo when the class is loaded.
 */
package oracle.apps.fnd.umx.util;

import oracle.apps.fnd.common.VersionInfo;

public class UmxConstants
{
    static public final String RCS_ID="$Header: UmxConstants.java 120.0 2005/05/07 12:08:53 dev3 noship $";
    static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.util" );
    public static final String UMX_MODULE = "UMX";
    public static final String UMX_CREATE_ACCOUNT_REG_SERVICE="UMX_USER_4_EXISTING_PERSON";
}
