package oracle.apps.fnd.umx.lov.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Table controller for the role LOV results. Its only job is hiding the ROLECODE column.
 */
public class RoleLOVTableCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RoleLOVTableCO.java 120.0 2005/12/08 14:33 devone noship $";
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
    // The bean is looked up by the ROLECODE item name. If the region has no such item, nothing is
    // hidden and no error is raised.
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
