package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVOImpl;

public class XMLGParametersTableRNCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: XMLGParametersTableRNCO.java 120.0 2005/05/07 08:51:52 devuser2 noship $";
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

    OAAdvancedTableBean table = (OAAdvancedTableBean) webBean.findChildRecursive("XMLGParametersTable");

    // This is the application module of this region, not the root one used by the page controller.
    ParametersTableAMImpl tableAM =
      (ParametersTableAMImpl)pageContext.getApplicationModule(webBean);

    ParametersTableUIVOImpl parametrersTableVO =
    (ParametersTableUIVOImpl)tableAM.findViewObject("ParametersTableUIVO");

    // Fetch size and displayed rows both equal the current row count, so every parameter row
    // appears on one page with no paging; with no rows both become 0.
    parametrersTableVO.setMaxFetchSize(parametrersTableVO.getRowCount());
    table.setNumberOfRowsDisplayed(parametrersTableVO.getRowCount());
  }


  /*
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
