/*
 * Adjusts the grant object set page on every render by putting the label of the current action in
 * front of the page title. Form submissions are passed straight to the inherited handler.
 */
package oracle.apps.fnd.security.grants.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;

/**
 * Controller for the grant object set page.
 */
public class GrantObjectSetCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: GrantObjectSetCO.java 120.0 2005/05/07 11:03:00 appldev noship $";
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
    // The title is changed after the base setup, so it works on the title the page already has.
    setTitle(pageContext, webBean);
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
  } // end processFormRequest



  /* This prefixes the page title with the label of the
   * current action, if there is one.
   */
  private void setTitle(OAPageContext pageContext, OAWebBean webBean)
  {
    // The action comes from the transaction, so it must have been stored there by an earlier
    // request; without it the title is left as is.
    Object actionobj = pageContext.getTransactionValue("action");
    if (actionobj != null)
    {
        String action = (String) actionobj;
        // The message name is built from the action: for DUPLICATE it is
        // FND_GRANTS_GNT_DUPLICATE_LABEL, looked up in the FND application.
        String msgname = "FND_GRANTS_GNT_"+action+"_LABEL";
        String title = pageContext.getMessage("FND", msgname, null);

        // webBean must be a page layout bean, because it is cast without a check. The result is
        // the label, a space, then the old title.
        String currenttitle = ((OAPageLayoutBean)webBean).getTitle();
        title += " "+currenttitle;
        ((OAPageLayoutBean)webBean).setTitle(title);
    } // end action isn't null
  } // end setTitle

} // end GrantObjectSetCO
