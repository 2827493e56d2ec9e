package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVOImpl;

/**
 * Controller for the Java parameters table region.
 */
public class JavaParametersTableRNCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: JavaParametersTableRNCO.java 120.0 2005/05/07 08:49:55 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAAdvancedTableBean table = (OAAdvancedTableBean)webBean.findChildRecursive("JavaParametersTable");
    ParametersTableAMImpl paramsAM = (ParametersTableAMImpl)pageContext.getApplicationModule(webBean);
    ParametersTableUIVOImpl paramsVO = (ParametersTableUIVOImpl)paramsAM.findViewObject(
        "ParametersTableUIVO");
    // Both the fetch size and the displayed rows are set to the full row count, so the table shows
    // every parameter on one page without paging.
    paramsVO.setMaxFetchSize(paramsVO.getRowCount());
    table.setNumberOfRowsDisplayed(paramsVO.getRowCount());
  }

  /**
   * Request processing for a form submission.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
