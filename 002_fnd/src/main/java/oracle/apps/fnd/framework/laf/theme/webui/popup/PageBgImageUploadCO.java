/*
 * Sets up the background-image upload popup. On initialize it adds a script bean with the ID
 * "updateImageScript" to the popup's region. Form submits are left to the shared theme controller
 * it extends.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.theme.webui.AdvancedThemeGenericCO;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class PageBgImageUploadCO  extends AdvancedThemeGenericCO
{
  public static final String RCS_ID="$Header: PageBgImageUploadCO.java 120.0.12020000.2 2018/03/06 12:49:49 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void initialize(OAPageContext pageContext, OAWebBean webBean)
  {
    // The script bean is built in code, not declared in the region. setID gives it the same name
    // it was created under.
    OAScriptBean scriptBean = (OAScriptBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SCRIPT_BEAN", null, "updateImageScript");
    scriptBean.setID("updateImageScript");
    // addIndexedChild appends, so the script bean comes after any children the region already has.
    webBean.addIndexedChild(scriptBean);

  } //initialize()


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // This class handles no events of its own; every submit goes through the parent controller.
    super.processFormRequest(pageContext, webBean);

  } //processFormRequest()

}
