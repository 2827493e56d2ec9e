/*
 * Controller for a resource count tile and its table. On page render it shows the total count of
 * the all-resources query in large text and runs the table's query; on form submit it only logs.
 * Both request methods call initLogger first, since LOGGER.write is used straight after. The root
 * application module must be a ResourceAdminAMImpl for the cast in processRequest to succeed.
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
import oracle.apps.fnd.security.resource.reports.server.AllResourcesVOImpl;
import oracle.apps.fnd.security.resource.reports.server.ResourceAdminAMImpl;
import oracle.apps.fnd.security.resource.reports.server.SecurityReportsUtils;
import oracle.cabo.style.CSSStyle;

public class AllResourcesCO extends OAControllerImpl {
  
  public static final String RCS_ID =
    "$Header: AllResourcesCO.java 120.0.12020000.3 2019/04/23 14:06:43 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.reports.webui");

  /**
   * Assigned in processRequest through initLogger. processFormRequest sets it again before use.
   */
  private AppsLog LOGGER;
  
  public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean) {
    super.processRequest(oapagecontext, oawebbean);
    String controllerName = this.getClass().getName();
    String methodName = ".processRequest";
    String method = controllerName + methodName;
        
    initLogger(oapagecontext);
    LOGGER.write(method, "BEGIN: processRequest method ", LOGGER.PROCEDURE);
    OAApplicationModule am = oapagecontext.getRootApplicationModule();
    
    CSSStyle style = new CSSStyle();
    style.setProperty("font-size","xx-large");
    
    // Work is done only when this controller is attached to the bean with ID allResourcesTile; for
    // any other bean only the entry log line is written.
    if(oawebbean.getID().equals("allResourcesTile")){
      LOGGER.write(method, "Initializing allResourcesTile ", LOGGER.PROCEDURE);
      AllResourcesVOImpl allResVo = ((ResourceAdminAMImpl)am).getAllResourcesVO1();
      OAFormattedTextBean allResTile = (OAFormattedTextBean)oawebbean.findChildRecursive("allResourcesTileValue");
      allResTile.setInlineStyle(style);
      // Clearing the where clause makes the tile count the view object's query without any where
      // clause set on it earlier.
      allResVo.setWhereClause(null);
      // The count is appended to an empty string to become the tile text, so 42 shows as "42".
      allResTile.setText(SecurityReportsUtils.getRowCount(oapagecontext,allResVo.getQuery(),null)+"");
      LOGGER.write(method,"Total Resources : "+allResTile.getText(), LOGGER.STATEMENT);
      OAAdvancedTableBean stp = (OAAdvancedTableBean)oapagecontext.getRootWebBean().findChildRecursive("allResources");

      // if a dialog is open, then skip the query
      if(null == oapagecontext.getTransactionTransientValue("dialog")) {
          stp.queryData(oapagecontext,false);
      }
      // enable user controls on the default search
      stp.setAttributeValue("ENABLE_USER_CONTROLS_ON_DEFAULT_SEARCH", Boolean.TRUE);

    }

  }

  public void processFormRequest(OAPageContext oapagecontext, OAWebBean oawebbean) {
    super.processFormRequest(oapagecontext, oawebbean);
    String controllerName = this.getClass().getName();
    String methodName = ".processFormRequest";
    String method = controllerName + methodName;
  
    initLogger(oapagecontext);
    LOGGER.write(method, "BEGIN: processFormRequest method ", LOGGER.PROCEDURE);

  }  
  /**
   * Reads the AppsLog from the apps context of the root application module's transaction; the
   * casts assume the framework's implementation classes.
   */
  private void initLogger(OAPageContext oapagecontext){
      LOGGER =
              ((WebAppsContext)((OADBTransactionImpl)oapagecontext.getRootApplicationModule().getOADBTransaction()).getAppsContext()).getAppsLog();
  }

  
}
