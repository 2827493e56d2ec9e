package oracle.apps.fnd.cache.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

/**
 * Region controller shared by the create, update and view pages of a cache component. An Update
 * request parameter of "Y" switches it to update mode.
 */
public class CreateUpdateViewComponentRNCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: CreateUpdateViewComponentRNCO.java 120.3 2006/06/12 11:14:50 jsmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAMessageChoiceBean timeoutAMC = (OAMessageChoiceBean) webBean.findChildRecursive
         ("TimeOutAfterMC");
    // Blank is disallowed for the timeout in every mode.
    timeoutAMC.setAllowBlankValue (false);

/**
 * Make the Fields Non Updateable in case of Update.
 */
    if ("Y".equals (pageContext.getParameter ("Update")))
    {
      // In update mode, the application, component identifier and distributed mode flag are shown
      // read-only with data text styling, so the component's identity cannot change.
      OAMessageLovInputBean applicationName = (OAMessageLovInputBean) webBean.findIndexedChildRecursive
          ("ApplicationName");
      applicationName.setReadOnly (true);
      applicationName.setCSSClass ("OraDataText");
      OAMessageTextInputBean componentName = (OAMessageTextInputBean) webBean.findIndexedChildRecursive
          ("ComponentIdentifier");
      componentName.setReadOnly (true);
      componentName.setCSSClass ("OraDataText");

      OAMessageChoiceBean distributedModeFlag = (OAMessageChoiceBean) webBean.findIndexedChildRecursive
          ("DistributedModeFlag");
      distributedModeFlag.setReadOnly (true);
      distributedModeFlag.setCSSClass ("OraDataText");

    }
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
