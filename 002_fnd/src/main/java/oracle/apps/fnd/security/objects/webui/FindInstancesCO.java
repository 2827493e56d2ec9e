/*
 * Holds only a version header string and registers it with VersionInfo when the class loads.
 */
package oracle.apps.fnd.security.objects.webui;

import oracle.apps.fnd.common.VersionInfo;

public class FindInstancesCO
{
    public static final String RCS_ID = "$Header: FindInstancesCO.java 120.0 2005/05/07 11:06:03 appldev noship $";
    /**
     * The registration call runs during static initialization, because it sets this field.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
            (RCS_ID, "oracle.apps.fnd.security.objects.webui");
}
