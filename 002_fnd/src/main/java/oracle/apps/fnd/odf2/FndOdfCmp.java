package oracle.apps.fnd.odf2;

import oracle.apps.fnd.common.VersionInfo;

public class FndOdfCmp
{

    /** 
     *  The RCS ID used to version this class.
     */

    public static final String RCS_ID
        = "$Header: FndOdfCmp.java 120.1 2005/05/26 10:44:05 builduser noship $";

    /**
     * Initializing this constant registers RCS_ID with VersionInfo when the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.odf2");

}
