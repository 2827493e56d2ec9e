package oracle.apps.fnd.cp.oaf.common.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the printer language LOV region. Its only work is querying PrinterLangVO.
 */
public class PrinterLangLOVCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PrinterLangLOVCO.java 120.0.12020000.2 2013/10/08 21:37:53 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.oaf.common.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule aom=(OAApplicationModule)pageContext.getApplicationModule(webBean);
    OAViewObjectImpl langVOi = (OAViewObjectImpl)aom.findViewObject("PrinterLangVO");

    // This runs on every processRequest, so the language list is queried again each time the
    // region renders.
    langVOi.invokeMethod("initQuery");
  }
 
  /**
   * Form/URL parameter handling and event handling for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // No event handling is added beyond the framework default.
    super.processFormRequest(pageContext, webBean);
  }
}
