/*
 * Controller for a count tile and table backed by the allowed-resources-by-last-access view
 * object. On page render it styles the tile value, fills it through updateTile, and runs the
 * table's query unless a dialog is open. Form submits are only logged. updateTile writes to
 * LOGGER, so initLogger has to run before it, as processRequest does.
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
import oracle.apps.fnd.security.resource.reports.server.AllowedResByLastAccessVOImpl;
import oracle.apps.fnd.security.resource.reports.server.ResourceAdminAMImpl;
import oracle.apps.fnd.security.resource.reports.server.SecurityReportsUtils;
import oracle.cabo.style.CSSStyle;

public class AllowedResByLastAccessCO extends OAControllerImpl {

  public static final String RCS_ID =
    "$Header: AllowedResByLastAccessCO.java 120.0.12020000.3 2019/04/23 14:02:38 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.reports.webui");
  
  /**
   * Instance field set by initLogger; updateTile relies on it already being set.
   */
  private AppsLog LOGGER;

  public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean) {
    super.processRequest(oapagecontext, oawebbean);
    String controllerName = this.getClass().getName();
    String methodName = ".processRequest";
    String method = controllerName +methodName;
    
    initLogger(oapagecontext);
    LOGGER.write(method, "BEGIN: processRequest method ",LOGGER.PROCEDURE);
  
    CSSStyle style = new CSSStyle();
    style.setProperty("font-size","xx-large");
    // Only the bean with ID allowedResByLastAccessTile triggers tile and table set-up.
    if(oawebbean.getID().equals("allowedResByLastAccessTile")){
      LOGGER.write(method, "Initializing allowedResByLastAccessTile ",LOGGER.STATEMENT);
      OAFormattedTextBean allowedResByLastAccessTileValue = (OAFormattedTextBean)oawebbean.findChildRecursive("allowedResByLastAccessTileValue");
      allowedResByLastAccessTileValue.setInlineStyle(style);
      // Styling is applied first; updateTile then sets the text on the same bean, which it looks
      // up again by ID.
      updateTile(oapagecontext, oawebbean);
      OAAdvancedTableBean stp = (OAAdvancedTableBean)oapagecontext.getRootWebBean().findChildRecursive("allowedResByLastAccess");

      // if the dialog is open, skip the query, otherwise not
      if(null == oapagecontext.getTransactionTransientValue("dialog")) {
           stp.queryData(oapagecontext,false);
      }
      // enable user controls on the default search
      stp.setAttributeValue("ENABLE_USER_CONTROLS_ON_DEFAULT_SEARCH", Boolean.TRUE);

    }

  }

  /**
   * Puts the row count of the view object's query into the tile; its log lines carry the
   * processRequest label because methodName is set to it here.
   */
  private void updateTile(OAPageContext oapagecontext, OAWebBean oawebbean){
    String methodName = ".processRequest";
    String controllerName = this.getClass().getName();
    String method = controllerName +methodName;
    LOGGER.write(method, "BEGIN: updateTile method ",LOGGER.PROCEDURE);
    OAApplicationModule am = oapagecontext.getRootApplicationModule();
    OAFormattedTextBean allowedResByLastAccessTileValue = (OAFormattedTextBean)oawebbean.findChildRecursive("allowedResByLastAccessTileValue");
    
    // The root application module must be a ResourceAdminAMImpl for this cast to succeed.
    AllowedResByLastAccessVOImpl allowedResByLastAccessVO = ((ResourceAdminAMImpl)am).getAllowedResByLastAccessVO1();
    // Clearing the where clause first means the count ignores any where clause set on the view
    // object before.
    allowedResByLastAccessVO.setWhereClause(null);
    // getRowCount is given the query text and null as its third argument; the number becomes text
    // by appending it to an empty string, so 7 shows as "7".
    allowedResByLastAccessTileValue.setText(SecurityReportsUtils.getRowCount(oapagecontext,allowedResByLastAccessVO.getQuery(),null)+"");
    LOGGER.write(method,"Number of Resources Allowed Accessed atleast once : "+allowedResByLastAccessTileValue.getText(), LOGGER.STATEMENT);

  }
  
  public void processFormRequest(OAPageContext oapagecontext,
                                 OAWebBean oawebbean) {
    super.processFormRequest(oapagecontext, oawebbean);
    String controllerName = this.getClass().getName();
    String methodName = ".processFormRequest";
    String method = controllerName +methodName;
  
    initLogger(oapagecontext);
    LOGGER.write(method, "BEGIN: processFormRequest method ",LOGGER.PROCEDURE);
    
  } 
  /**
   * Fetches the AppsLog from the root application module's transaction context and stores it in
   * LOGGER for this request.
   */
  private void initLogger(OAPageContext 
                          oapagecontext){
      LOGGER =
              ((WebAppsContext)((OADBTransactionImpl)oapagecontext.getRootApplicationModule().getOADBTransaction()).getAppsContext()).getAppsLog();
  }

  
}
