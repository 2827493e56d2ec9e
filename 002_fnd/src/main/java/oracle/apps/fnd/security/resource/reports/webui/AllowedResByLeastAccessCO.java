/*
 * Sets up the report of resources that are allowed and were accessed at least once. When
 * processRequest runs for the allowedResByLeastAccessTile region, it shows a large-font count of
 * the rows matched by the AllowedResByLeastAccessVO1 query, then queries and configures the
 * allowedResByLeastAccess table found from the page root. The root application module is cast to
 * ResourceAdminAMImpl to reach that view object. Both request methods refresh the LOGGER field
 * through initLogger before writing to it, and processFormRequest does nothing but log.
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
import oracle.apps.fnd.security.resource.reports.server.AllowedResByLeastAccessVOImpl;
import oracle.apps.fnd.security.resource.reports.server.ResourceAdminAMImpl;
import oracle.apps.fnd.security.resource.reports.server.SecurityReportsUtils;
import oracle.cabo.style.CSSStyle;

public class AllowedResByLeastAccessCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: AllowedResByLeastAccessCO.java 120.0.12020000.3 2019/04/23 14:03:26 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.reports.webui");

    /**
     * Set by initLogger, from processRequest and processFormRequest.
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
    // Only the tile region is set up here; for a region with any other ID the method stops after
    // the begin log entry.
    if (webBean.getID().equals("allowedResByLeastAccessTile"))
    {
        LOGGER.write(METHOD_NAME,"Initializing allowedResByLeastAccessTile ", LOGGER.PROCEDURE);
        // The cast assumes the child is a formatted text bean; if no child has this ID the lookup
        // yields null and setInlineStyle fails.
        OAFormattedTextBean tileText=(OAFormattedTextBean) webBean.findChildRecursive("allowedResByLeastAccessTileValue");
        tileText.setInlineStyle(cssStyle);
        AllowedResByLeastAccessVOImpl vo=((ResourceAdminAMImpl)am).getAllowedResByLeastAccessVO1();
        
        // Clearing the where clause makes the count run over the view object's base query, so a
        // filter left on this view object by an earlier search cannot shrink the tile number.
        vo.setWhereClause(null);
        // The count comes from SecurityReportsUtils.getRowCount over the query's SQL text, and
        // appending an empty string turns it into the text the bean shows.
        tileText.setText(SecurityReportsUtils.getRowCount(pageContext,vo.getQuery(),null)+"");
        
        LOGGER.write(METHOD_NAME,"Number of Resources Allowed Accessed atleast once : "+tileText.getText(), LOGGER.STATEMENT);

         // The table is searched from the root web bean rather than from webBean, so it is found
         // wherever it sits on the page.
         OAAdvancedTableBean tableBean=(OAAdvancedTableBean)pageContext.getRootWebBean().findChildRecursive("allowedResByLeastAccess");
         
         // While the transaction holds a "dialog" transient value the table is not re-queried;
         // with no such value set it is queried on every render of the tile.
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
      // Walks from the root application module's transaction to its apps context and takes that
      // context's AppsLog; the casts require an OADBTransactionImpl and a WebAppsContext,
      // otherwise a ClassCastException ends the request.
      LOGGER= ((WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext()).getAppsLog();
    }

}
