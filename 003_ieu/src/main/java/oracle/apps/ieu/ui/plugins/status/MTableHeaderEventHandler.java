/*
 * Declares an empty class whose only members record its version string with VersionInfo when the
 * class loads.
 */
package oracle.apps.ieu.ui.plugins.status;

import oracle.apps.fnd.common.VersionInfo;

public class MTableHeaderEventHandler
{
   public static final String RCS_ID = "$Header: MTableHeaderEventHandler.java 120.0 2005/06/02 15:49:59 appldev noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");
}
