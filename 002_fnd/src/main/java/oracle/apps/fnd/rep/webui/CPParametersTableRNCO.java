package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVOImpl;

/*******************************************************************************
 * This class handles the Parameters table for a Concurrent Program
 *   
 * This class expands the table to show all rows by changing the property 
 * maxFetchSize to be number of rows resulting from table Query.  This 
 * results number of rendered rows to be the number retrieved.
 ******************************************************************************/
public class CPParametersTableRNCO extends OAControllerImpl
{
  public static final String  RCS_ID="$Header: CPParametersTableRNCO.java 120.0 2005/05/07 08:48:50 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public CPParametersTableRNCO()
  {
  }

  /*****************************************************************************
   * Procedure to handle layout and a client bean (or nested region)
   * @param pageContext The page context
   * @param webBean The web bean corresponding to the region
   ****************************************************************************/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The cast requires CPParametersTable to be an advanced table somewhere inside this region.
    OAAdvancedTableBean table = 
        (OAAdvancedTableBean)webBean.findChildRecursive("CPParametersTable");

    // Show all rows of the parameters query
    ParametersTableUIVOImpl paramVO = 
    (ParametersTableUIVOImpl)((ParametersTableAMImpl)pageContext.getApplicationModule(webBean)).findViewObject("ParametersTableUIVO");
    // The row count drives both the fetch limit and the displayed rows, so every parameter appears
    // on one page without table navigation; with 3 parameters, 3 rows are fetched and 3 shown.
    paramVO.setMaxFetchSize(paramVO.getRowCount());
    table.setNumberOfRowsDisplayed(paramVO.getRowCount());
  }

  /*****************************************************************************
   * Procedure to handle form submissions for form elements in 
   * a region
   * @param pageContext The page context
   * @param webBean The web bean corresponding to the region
   ****************************************************************************/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // No form events of this region are handled beyond the superclass.
    super.processFormRequest(pageContext, webBean);
  }
  
}
