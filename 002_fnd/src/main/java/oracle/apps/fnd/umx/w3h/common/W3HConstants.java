/*
 * Shared constants for the W3H report code, which register their version when first loaded.
 */
package oracle.apps.fnd.umx.w3h.common;

import oracle.apps.fnd.common.VersionInfo;

public interface W3HConstants
{

// To register the $header $ in setup tables
    public static final String RCS_ID = 
        "$Header: W3HConstants.java 120.0 2008/01/13 11:01:47 bexample noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.umx.w3h.common");
    /**
     * The concurrent program short name that generateOffline submits under the FND application.
     */
    public static final String W3H_CONC_PROG = "W3HXDORPT";

    
}
