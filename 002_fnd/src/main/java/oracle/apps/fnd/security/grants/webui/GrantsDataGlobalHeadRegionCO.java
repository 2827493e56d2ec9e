package oracle.apps.fnd.security.grants.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

// ======================================================================
// Controller for the GrantsDataGlobalHeadRegion components
// ======================================================================

public class GrantsDataGlobalHeadRegionCO extends OAControllerImpl
{
public static final String RCS_ID = "$Header: GrantsDataGlobalHeadRegionCO.java 120.0 2005/05/07 11:03:15 appldev noship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.webui");

  /**
   *  Implicit/explicit data values processing.
   *  @param pageContext holds reference to the page context object.
   *  @param webBean represents the rendered region/web bean.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Requires a "HeadRegionDummy" child, or a NullPointerException is thrown. Its label is set to
    // a single space.
    webBean.findIndexedChildRecursive("HeadRegionDummy").setLabel(" ");

  }

  /**
   *  Implicit/explicit form events processing.
   *  @param pageContext holds reference to the page context object.
   *  @param webBean represents the rendered region/web bean.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }

}
