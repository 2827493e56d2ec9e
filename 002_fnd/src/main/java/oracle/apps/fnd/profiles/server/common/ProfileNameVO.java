/*
 * Marker interface for the profile name view object; it adds no methods to ViewObject beyond
 * version registration.
 */
package oracle.apps.fnd.profiles.server.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.ViewObject;

public interface ProfileNameVO extends ViewObject
{

         public static final String RCS_ID = "$Header: ProfileNameVO.java 120.0 2005/05/07 10:45:49 appldev noship $" ;
         public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server.common");
}
