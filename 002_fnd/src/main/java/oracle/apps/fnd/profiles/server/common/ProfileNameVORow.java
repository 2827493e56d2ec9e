/*
 * Marker interface for a profile name view row; it adds only version registration to Row.
 */
package oracle.apps.fnd.profiles.server.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.Row;

public interface ProfileNameVORow extends Row
{

         public static final String RCS_ID = "$Header: ProfileNameVORow.java 120.0 2005/05/07 10:45:50 appldev noship $" ;
         public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server.common");
}
