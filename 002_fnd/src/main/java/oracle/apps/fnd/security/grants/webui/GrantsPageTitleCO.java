package oracle.apps.fnd.security.grants.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;

/**
 * Sets the region title from the ACTION transaction value, such as the one stored by
 * GrantsObjectCO, rather than from a request parameter, so the title still holds on later requests
 * in the transaction.
 */
public class GrantsPageTitleCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: GrantsPageTitleCO.java 120.0 2005/05/07 11:03:32 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

      String action = (String)pageContext.getTransactionValue("ACTION");
      // Any value other than CREATE, including null when no ACTION was stored, gets the update
      // label.
      if ("CREATE".equals(action))
      {
          // making adjustments to page title
          String createMessage = pageContext.getMessage("FND", "FND_GRANTS_GNT_CREATE_LABEL", null);
          OADefaultSingleColumnBean cBean = (OADefaultSingleColumnBean)webBean;
          String pageTitle = cBean.getText();
          // This prefixes the current text rather than replacing it, so each call adds the label
          // in front of whatever text the bean already holds.
          cBean.setText(createMessage + " " + pageTitle);
      }
      else
      {
          // making adjustments to page title
          String updateMessage = pageContext.getMessage("FND", "FND_GRANTS_GNT_UPDATE_LABEL", null);
          OADefaultSingleColumnBean cBean = (OADefaultSingleColumnBean)webBean;
          String pageTitle = cBean.getText();
          cBean.setText(updateMessage + " " + pageTitle);
      }

  }

  /**
   * Post processing and change handling for form request.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
