package oracle.apps.fnd.multiorg.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;

/**
 * Controller that titles the page with the organization name and loads that organization.
 */
public class MoAswViewCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: MoAswViewCO.java 120.1 2006/04/06 14:32:44 asmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String pOrgId = pageContext.getParameter("p_OrgId");
    String pOrgName = pageContext.getParameter("p_OrgName");
    // The title's ORG_NAME token comes from p_OrgName; if the parameter is absent, the token value
    // is null.
    String headerText = pageContext.getMessage("FND",
                  "FND_MO_ASW_VIEW_HEADER_TEXT",
                  new MessageToken[] { new MessageToken("ORG_NAME", pOrgName) });
   
    // The region bean must be a page layout bean, or this cast fails.
    OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean)webBean;
    pageLayoutBean.setTitle(headerText);
    // p_OrgId is passed as the raw string, or null if absent; nothing checks that it matches
    // p_OrgName.
    pageContext.getRootApplicationModule().invokeMethod("initSingleSearchResults",
              new Serializable[] { pOrgId });
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
