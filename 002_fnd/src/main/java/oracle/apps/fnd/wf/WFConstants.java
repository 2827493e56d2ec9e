/*
 * Shared string constants for workflow components, including SKIP and RETRY values, a build
 * attribute mode key with UPDATE and DISPLAY values, and WF_CONTEXT and WF_ADMIN_ROLE names.
 */
package oracle.apps.fnd.wf;

import oracle.apps.fnd.common.VersionInfo;

/*========================================================================
  This class is the constants class for Various workflow components.
========================================================================*/

public interface WFConstants
{

    public static final String RCS_ID="$Header: WFConstants.java 120.0 2005/05/07 11:32:00 appldev ship $";
    /**
     * Evaluated when the interface is initialized, registering RCS_ID with VersionInfo under the
     * package name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

    public static final String SKIP = "SKIP";
    public static final String RETRY = "RETRY";

    public static final String WF_CONTEXT = "WF_CONTEXT";

    // key for the attribute mode and its values
    public static final String BUILD_ATTRIBUTE_MODE = "BUILD_ATTR_MODE";

    public static final String ATTR_MODE_UPDATE = "UPDATE";

    public static final String ATTR_MODE_DISPLAY = "DISPLAY";

    public static final String WF_ADMIN_ROLE = "WF_ADMIN_ROLE";

}
