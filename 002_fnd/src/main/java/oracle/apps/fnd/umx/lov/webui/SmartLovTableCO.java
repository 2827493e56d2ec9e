package oracle.apps.fnd.umx.lov.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Table controller for the smart LOV results. It only hides the ROLECODE column on render.
 */
public class SmartLovTableCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SmartLovTableCO.java 120.1 2006/03/02 11:50 devfour noship $";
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
    
    // Hide the role code column.
    OAWebBean orgNameWebBean =
       webBean.findChildRecursive("ROLECODE");
    // A region without a ROLECODE item is left as it is. The null check keeps that case from
    // throwing.
    if (orgNameWebBean != null)
    {
        orgNameWebBean.setRendered(false);            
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
