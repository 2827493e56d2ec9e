/*
 * Prepares the personalization page layout on render and checks the submitted view name on form
 * submit. On render it reapplies the saved page layout, turns breadcrumbs off and disables the
 * global personalization button. On submit it reads the ViewName parameter. When ELUtils finds an
 * expression in it, the controller throws an OAException whose text is the look-and-feel's
 * DEFAULT_VALIDATION_FORMAT string with the %value% and %label% placeholders filled in.
 */
package oracle.apps.fnd.framework.customjrad.webui;

import oracle.adf.mds.util.ELUtils;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.laf.LookAndFeel;

public class CustomJRADPageLayoutCO extends OAControllerImpl implements CustomizationConstants
{
  public static final String RCS_ID =
  "$Header: CustomJRADPageLayoutCO.java 120.1.12020000.2 2021/08/13 15:30:42 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.customjrad.webui");

  /**
   * Controller for the view personalization page layout.
   * Rejects view names that contain an expression.
   */
  public CustomJRADPageLayoutCO()
  {
  }

  public void processRequest(
    OAPageContext pageContext,
    OAWebBean     webBean)
  {
    super.processRequest(pageContext,
                         webBean);
    
    pageContext.applySavedPageLayout( (OAPageLayoutBean)webBean, false );    
    
    // setBreadCrumbEnabled(false) is called only when breadcrumbs are currently on.
    if ((pageContext.getPageLayoutBean()).isBreadCrumbEnabled())
    {
      (pageContext.getPageLayoutBean()).setBreadCrumbEnabled(false);
    }
    OACustomizationCOHelper.disableCustomizationGlobalButton(pageContext);
  }

  public void processFormRequest(
    OAPageContext pageContext,
    OAWebBean     webBean)
  {
    super.processFormRequest(pageContext,
                             webBean);
    String viewName = pageContext.getParameter("ViewName");        
    // Null and empty view names skip the expression check, so this controller lets them through.
    if(viewName != null && !"".equals(viewName) && ELUtils.containsExpression(viewName)) {
       RenderingContext renderCtx = pageContext.getRenderingContext();
       LookAndFeel laf = renderCtx.getLookAndFeel();
       LocaleContext locCtx = renderCtx.getLocaleContext();    
       String validationMsg = laf.getTranslatedString(locCtx, "DEFAULT_VALIDATION_FORMAT");
       validationMsg = validationMsg.replace("%value%", viewName);
       // The %label% text is the prompt of the ViewName text input found below this bean, so the
       // message names the field as the user sees it. String.replace swaps every occurrence of a
       // placeholder, not just the first.
       validationMsg = validationMsg.replace("%label%", ((OAMessageTextInputBean)webBean.findChildRecursive("ViewName")).getPrompt());
       OAException viewValidateEx = new OAException(validationMsg);    
       throw viewValidateEx;                   
       
    }  
      
  }

}
