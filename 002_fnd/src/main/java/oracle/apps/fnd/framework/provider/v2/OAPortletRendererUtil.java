package oracle.apps.fnd.framework.provider.v2;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Portlet renderer utilities.
 */
public class OAPortletRendererUtil
{
  // automated RCS-ID maintained version string
  public static final String RCS_ID = "$Header: OAPortletRendererUtil.java 120.17 2010/12/10 13:15:34 devuser ship $";
  // records the class version when the class is loaded
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.provider.v2");


}
