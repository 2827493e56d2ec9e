/*
 * Sets up the grant definition region on each render. It copies the ACTION, GRANT_TYPE and
 * TARGET_URL request parameters into transaction values so later requests in the same transaction
 * can read them. It also prefixes the region title with a create or update label from the FND
 * message dictionary. For a CREATE action it asks the application module to create a data grant
 * for the grantee named on the request, and when a grantID parameter is present it queries
 * GrantsVO for that grant.
 */
package oracle.apps.fnd.security.grants.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;

public class GrantsObjectCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: GrantsObjectCO.java 120.0 2005/05/07 11:03:31 appldev noship $";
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
      String action = pageContext.getParameter("ACTION");
      // A missing ACTION parameter stores null here, which GrantsPageTitleCO later reads and
      // treats the same as an update.
      pageContext.putTransactionValue("ACTION", action);
      pageContext.putTransactionValue("GRANT_TYPE", pageContext.getParameter("GRANT_TYPE"));
      String targeturl = pageContext.getParameter("TARGET_URL");
      targeturl = pageContext.getParameter("TARGET_URL");
      pageContext.putTransactionValue("TARGET_URL", targeturl);
      // Only the exact string "CREATE" takes this branch; any other value, including a missing
      // parameter, gets the update label, e.g. ACTION=UPDATE yields "<update label> <declared
      // title>".
      if ("CREATE".equals(action))
      {
          // making adjustments to page title
          String createMessage = pageContext.getMessage("FND", "FND_GRANTS_GNT_CREATE_LABEL", null);
          // The cast requires the controller to sit on a default single column region; the new
          // title is the label, one space, then the existing text.
          String pageTitle = ((OADefaultSingleColumnBean)webBean).getText();
          ((OADefaultSingleColumnBean)webBean).setText(createMessage + " " + pageTitle);
          //create a new Grant row
          OAApplicationModule am = pageContext.getApplicationModule(webBean);
          String granteeKey = pageContext.getParameter("GRANTEE_KEY");
          String granteeType = pageContext.getParameter("GRANTEE_TYPE");
          // Arguments are positional, key before type, and must match the order of
          // createDataGrant's parameters; either may be null when the request lacks it.
          Serializable params[] =
              new Serializable[] { granteeKey,granteeType };
          am.invokeMethod("createDataGrant",params);
     }
      else
      {
          // making adjustments to page title
          String updateMessage = pageContext.getMessage("FND", "FND_GRANTS_GNT_UPDATE_LABEL", null);
          String pageTitle = ((OADefaultSingleColumnBean)webBean).getText();
          ((OADefaultSingleColumnBean)webBean).setText(updateMessage + " " + pageTitle);
      }      

    // This check is independent of ACTION, so a CREATE request that also carries grantID both
    // creates a row and queries the existing grant.
    String grantID = pageContext.getParameter("grantID");
      if(grantID != null)
      {  
          OAApplicationModule appMod = pageContext.getApplicationModule(webBean);
          OAViewObject vo = (OAViewObject)(appMod.findViewObject("GrantsVO"));
          Serializable[] params = {grantID};
          // initQuery is called by name on the view object with the grant ID as its only argument.
          vo.invokeMethod("initQuery", params);  
      }
  }

}
