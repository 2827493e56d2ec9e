/*
 * Shows a count tile and a table of never-used resources on a page whose root application module
 * must be a ResourceAdminAMImpl. processRequest acts only for the region with ID
 * neverUsedResourcesTile: it styles the tile value red and extra-large, writes the row count of
 * the never-used resources query into it, and requeries the neverUsedResources table unless a
 * confirmation dialog is pending. processFormRequest only logs. Each handler first refreshes the
 * logger from the root module's transaction.
 */
package oracle.apps.fnd.security.resource.reports.webui;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.security.resource.reports.server.NeverUsedResourcesVOImpl;
import oracle.apps.fnd.security.resource.reports.server.ResourceAdminAMImpl;
import oracle.apps.fnd.security.resource.reports.server.SecurityReportsUtils;
import oracle.cabo.style.CSSStyle;

public class NeverUsedResourcesCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NeverUsedResourcesCO.java 120.0.12020000.2 2019/04/23 14:08:22 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.reports.webui");
  /**
   * Set by initLogger at the start of each request handler, so it is null until one of them runs.
   */
  private AppsLog LOGGER;

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The logger has to be set before the first LOGGER.write below.
    initLogger(pageContext);
    String METHOD_NAME = this.getClass().getName()+".processRequest";
    LOGGER.write(METHOD_NAME,"BEGIN: processRequest method ",AppsLog.PROCEDURE);

    OAApplicationModule am = pageContext.getRootApplicationModule();
    CSSStyle neverUsedResourcesStyle = new CSSStyle();
    neverUsedResourcesStyle.setProperty("color","#ff0000");
    neverUsedResourcesStyle.setProperty("font-size","xx-large");

    // Any other region attached to this controller gets only the default framework setup.
    if(webBean.getID().equals("neverUsedResourcesTile"))
    {

      LOGGER.write(METHOD_NAME,"Initializing neverUsedResourcesTile ",AppsLog.PROCEDURE);

      OAMessageStyledTextBean neverUsedResourcesTileValue = (OAMessageStyledTextBean)webBean.findChildRecursive("neverUsedResourcesTileValue");
      neverUsedResourcesTileValue.setInlineStyle(neverUsedResourcesStyle);
      NeverUsedResourcesVOImpl neverUsedResourcesVO = ((ResourceAdminAMImpl)am).getNeverUsedResourcesVO1();
      // Clearing the where clause makes getQuery return the unfiltered query, so the tile counts
      // every never-used resource regardless of any filter left from an earlier search; null is
      // passed because the query then has no bind parameters.
      neverUsedResourcesVO.setWhereClause(null);
      int rows = SecurityReportsUtils.getRowCount(pageContext,neverUsedResourcesVO.getQuery(),null);
      neverUsedResourcesTileValue.setText(rows + "");
      LOGGER.write(METHOD_NAME,"Number of Never Used Resources : "+neverUsedResourcesTileValue.getText(),AppsLog.STATEMENT);

      OAAdvancedTableBean neverUsedResources = (OAAdvancedTableBean) pageContext.getRootWebBean().findChildRecursive("neverUsedResources");
      // The dialog key is set by the resource admin controller while a confirmation dialog is
      // pending, and removed when the dialog is confirmed or cancelled; skipping queryData then
      // leaves the table's current rows and selection as they are.
      if(pageContext.getTransactionTransientValue("dialog") == null)
        {
        neverUsedResources.queryData(pageContext,false);
        }
        neverUsedResources.setAttributeValue("ENABLE_USER_CONTROLS_ON_DEFAULT_SEARCH",Boolean.TRUE);
     }
  }       


  /**
   *
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String METHOD_NAME = this.getClass().getName()+".processFormRequest";
    initLogger(pageContext);
    LOGGER.write(METHOD_NAME,"BEGIN: processFormRequest method ",AppsLog.PROCEDURE);
  }


  /**
   * Takes the AppsLog from the WebAppsContext behind the root application module's database
   * transaction; both casts assume the standard OA runtime types.
   */
  private void initLogger(OAPageContext context){
    OADBTransactionImpl dbTrans = (OADBTransactionImpl) context.getRootApplicationModule().getOADBTransaction();
    LOGGER = ((WebAppsContext)dbTrans.getAppsContext()).getAppsLog();

  }
}
