/*
 * Builds the tile and report table for all allowed resources. When processRequest runs for the
 * allowedResourceTile region, it styles the tile value in a large font and sets it to the row
 * count of the AllowedResourcesVO1 query, taken from the root application module cast to
 * ResourceAdminAMImpl. It then queries the allowedResources table, unless a dialog transient value
 * is set, and enables user controls on its default search. LOGGER is filled by initLogger at the
 * start of each request method and only then written to.
 */
package oracle.apps.fnd.security.resource.reports.webui;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.security.resource.reports.server.AllowedResourcesVOImpl;
import oracle.apps.fnd.security.resource.reports.server.ResourceAdminAMImpl;
import oracle.apps.fnd.security.resource.reports.server.SecurityReportsUtils;
import oracle.cabo.style.CSSStyle;

public class AllowedResourcesCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: AllowedResourcesCO.java 120.0.12020000.3 2019/04/23 14:04:28 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.reports.webui");

    /**
     * Assigned in processRequest and again in processFormRequest before use.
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
      String METHOD_NAME = getClass().getName()+".processRequest";
      
      initLogger(pageContext);
          
      LOGGER.write(METHOD_NAME,"BEGIN: processRequest method ", LOGGER.PROCEDURE);
      
    OAApplicationModule am = pageContext.getRootApplicationModule();
      
    CSSStyle cssStyle=new CSSStyle();
    cssStyle.setProperty("font-size", "xx-large");
      
    // Nothing below runs unless this controller is attached to the tile region.
    if (webBean.getID().equals("allowedResourceTile"))
    {
        LOGGER.write(METHOD_NAME,"Initializing allowedResourceTile ", LOGGER.PROCEDURE);
        OAFormattedTextBean tileText=(OAFormattedTextBean) webBean.findChildRecursive("allowedResourceTileValue");
        tileText.setInlineStyle(cssStyle);
        // The view object comes from the root application module, so the same instance serves the
        // other regions that module backs.
        AllowedResourcesVOImpl vo=((ResourceAdminAMImpl)am).getAllowedResourcesVO1();
        // With the where clause set to null, getQuery returns the unfiltered SQL, and the tile
        // counts every row that query returns rather than only the rows of the current search.
        vo.setWhereClause(null);
        // The numeric count is concatenated with an empty string so it can be passed to setText.
        tileText.setText(SecurityReportsUtils.getRowCount(pageContext,vo.getQuery(),null)+"");
        LOGGER.write(METHOD_NAME,"Number of  Allowed Resources : "+tileText.getText(), LOGGER.STATEMENT);
        
         OAAdvancedTableBean tableBean=(OAAdvancedTableBean)pageContext.getRootWebBean().findChildRecursive("allowedResources");
         
        // A "dialog" transient value in the transaction suppresses the table query. Without it the
        // table is queried each time this region renders.
        if(pageContext.getTransactionTransientValue("dialog")==null)
         {
           tableBean.queryData(pageContext, false);    
         }
            tableBean.setAttributeValue("ENABLE_USER_CONTROLS_ON_DEFAULT_SEARCH", Boolean.TRUE);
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
        String METHOD_NAME = getClass().getName()+".processFormRequest";
        initLogger(pageContext);
        LOGGER.write(METHOD_NAME,"BEGIN: processFormRequest method ", LOGGER.PROCEDURE);
  }
    private void initLogger(OAPageContext pageContext)
    {
      // Obtains the AppsLog held by the WebAppsContext behind the root module's
      // OADBTransactionImpl; each request method calls this before its first log write.
      LOGGER= ((WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext()).getAppsLog();
    }

}
