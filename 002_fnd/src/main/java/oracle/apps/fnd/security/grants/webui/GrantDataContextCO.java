/*
 * Renders the data context step of the grant wizard and prefixes its page title with a label for
 * the action stored in the transaction; form submissions only run the parent handling.
 */
package oracle.apps.fnd.security.grants.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;

public class GrantDataContextCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: GrantDataContextCO.java 120.0 2005/05/07 11:02:47 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Entry point of screen
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    this.setTitle(pageContext, webBean);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
  
  // --------------------------------------------------------------------------
  // --- Prefixes the page title with the label of the stored action.
  // ---------------------------------------------------------------------------
  private void setTitle(OAPageContext pageContext, OAWebBean webBean)
  {
    // The action comes from the transaction, where GrantDefineCO stored the action request
    // parameter, so this page labels its title without receiving action itself.
    Object theAction = pageContext.getTransactionValue("action");
    if(theAction != null)
    {
      String action = (String)theAction;
      // get action string to output
      String preArg = pageContext.getMessage("FND", "FND_GRANTS_GNT_"+action+"_LABEL", null);
      String originalTitle = ((OAPageLayoutBean)webBean).getTitle();
      // set title
      String finalTitle = preArg + " " + originalTitle;
      ((OAPageLayoutBean)webBean).setTitle(finalTitle);
    }
  }

}
