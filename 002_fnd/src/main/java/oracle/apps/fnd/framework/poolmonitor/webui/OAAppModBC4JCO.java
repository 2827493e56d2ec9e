package oracle.apps.fnd.framework.poolmonitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAAppModBC4JCO extends OAAppModCommonCO
{
  public static final String RCS_ID=
    "$Header: OAAppModBC4JCO.java 120.1 2005/06/05 20:05:17 builder1 noship $";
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

    OAApplicationModule appModule = pageContext.getApplicationModule(webBean);

    // On first render, initBC4JPropertiesVO gets null for both name and value.
    Serializable[] param = {null, null};    
    appModule.invokeMethod("initBC4JPropertiesVO", param);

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

    OAApplicationModule appModule = pageContext.getApplicationModule(webBean);

    // Both values come from the submitted form and are null when those fields are absent. They are
    // passed through unchanged, name first and value second.
    String name1 = pageContext.getParameter("name1");
    String value1 = pageContext.getParameter("value1");

    Serializable[] param = {name1, value1};

    appModule.invokeMethod("initBC4JPropertiesVO", param);
  
  }

}
