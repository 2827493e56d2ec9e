/*
 * Bean for a list of flexible content items in the portal namespace, with local name
 * "flexibleContentList"; it adds nothing to BasePortalUIBean's attribute accessors.
 */
package oracle.apps.fnd.framework.configpage.beans;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.PortalUIConstants;

public class FlexibleContentListBean extends BasePortalUIBean
{
  public static final String RCS_ID=
"$Header: FlexibleContentListBean.java 120.1 2010/10/27 10:42:37 devuser2 noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.configpage.beans");

  /**
   * Fixed namespace and local name with a null id.
   */
  public FlexibleContentListBean()
  {
    super(PortalUIConstants.PORTAL_NAMESPACE,"flexibleContentList",null);
  }

}
