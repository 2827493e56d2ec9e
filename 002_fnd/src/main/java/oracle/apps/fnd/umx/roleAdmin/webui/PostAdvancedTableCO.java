package oracle.apps.fnd.umx.roleAdmin.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Each override only delegates to OAControllerImpl, so this region gets the default request, form
 * and form-data handling.
 */
public class PostAdvancedTableCO extends OAControllerImpl
{
 

  public PostAdvancedTableCO()
  {

  }

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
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

    public void processFormData(OAPageContext pageContext, OAWebBean webBean)
    {
      super.processFormData( pageContext, webBean );
     
    }
   




  public static final String RCS_ID = "$Header: PostAdvancedTableCO.java 120.13 2011/04/12 11:26:29 devuser ship $";
  /**
   * Static initializer, so the version is recorded once, when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private final String gClassName = "fnd.umx.roleAdmin.PostAdvancedTableCO";
}
