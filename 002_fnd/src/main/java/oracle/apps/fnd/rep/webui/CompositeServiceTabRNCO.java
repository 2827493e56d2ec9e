package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;

/*******************************************************************************
 * This class handles the CompositeService tabs region
 *   
 * This class controls Generate button labels and functionality
 *  
 ******************************************************************************/
public class CompositeServiceTabRNCO extends OAControllerImpl
{
  public static final String  RCS_ID="$Header: CompositeServiceTabRNCO.java 120.0 2008/01/14 10:45:14 userthree noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public CompositeServiceTabRNCO()
  {
  }

  /*****************************************************************************
   * Procedure to handle layout by placing the right region on the page
   * @param pageContext The page context
   * @param webBean The web bean corresponding to the region
   ****************************************************************************/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);      

    // Label the button Regenerate once generation has been requested
    String sessionValue = (String)pageContext.getSessionValue("generated");
    OASubmitButtonBean button = (OASubmitButtonBean)webBean.findIndexedChildRecursive("Generate");
    // The comparison ignores case, and a missing session value means the Generate label.
    if("y".equalsIgnoreCase(sessionValue))
    {
      // Label, text and short description are set together so the visible text and the tooltip
      // agree.
      button.setLabel("Regenerate");
      button.setText("Regenerate");
      button.setShortDesc("Regenerate");
    }
    else
    {
      button.setLabel("Generate");
      button.setText("Generate");
      button.setShortDesc("Generate");
    }
  }

  /*****************************************************************************
   * Procedure to handle form submissions for form elements in 
   * a region
   * @param pageContext The page context
   * @param webBean The web bean corresponding to the region
   ****************************************************************************/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);      

    if(pageContext.getParameter("Generate") != null)
    {
      // Nothing in this class clears the flag, so once set the button reads Regenerate for the
      // rest of the session; the reload lets processRequest apply the new label.
      pageContext.putSessionValue("generated", "y");
      pageContext.setForwardURLToCurrentPage(null, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }
}
