/*
 * Prepares the simple search page for allowed resources. processRequest relabels the saved-search
 * poplist of the allowedResourcesSearch query bean and shows the ARDenyAll item only while the
 * chosen saved search is the never-accessed one. When the controller sits on the allowedResources
 * region, it also enables user controls on that table's default search. Unlike the tile
 * controllers, it runs no count and no table query, and processFormRequest only logs after
 * initLogger sets LOGGER.
 */
package oracle.apps.fnd.security.resource.reports.webui;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

public class AllowedResourcesSimpleUICO extends OAControllerImpl
{
public static final String RCS_ID="$Header: AllowedResourcesSimpleUICO.java 120.0.12020000.1 2020/07/21 12:54:13 devuser noship $";
public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.reports.webui");

  /**
   * Set in processRequest and again in processFormRequest before use.
   */
  private AppsLog LOGGER;
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
      String METHOD_NAME = getClass().getName()+".processRequest";
      initLogger(pageContext);
      LOGGER.write(METHOD_NAME,"BEGIN: processRequest method ", LOGGER.PROCEDURE);      

      
      OAWebBean rbean=pageContext.getRootWebBean();
      // The query bean must exist on the page, since its personalizations poplist name is read on
      // the next line.
      OAQueryBean qu=(OAQueryBean)rbean.findChildRecursive("allowedResourcesSearch");
      // The poplist is found by the name the query bean gives for its personalizations list; if no
      // bean has that name, mcb is null and ARDenyAll is hidden.
      OAMessageChoiceBean mcb=(OAMessageChoiceBean)rbean.findChildRecursive(qu.getPersonalizationsPoplistName());
    if(mcb != null)
    {
        mcb.setPrompt("Saved Search");
        
        
      // This is the display text of the selected saved search, and it may be null.
      String ss=mcb.getSelectionText(pageContext);
      
      // The deny-all action is only offered for the "never accessed" saved search
      if (ss !=null && ss.equals("Allowed - but Never Accessed"))
      {
        // Example: with "Allowed - but Never Accessed" selected, ARDenyAll is rendered; with any
        // other text or with null, the else branch hides it.
        pageContext.getRootWebBean().findChildRecursive("ARDenyAll").setRendered(true);
      }
      else
      {
        pageContext.getRootWebBean().findChildRecursive("ARDenyAll").setRendered(false);
      }
      
    }
    else
    {
      // With no saved-search poplist there is no selection to test, so the deny-all item stays
      // hidden.
      pageContext.getRootWebBean().findChildRecursive("ARDenyAll").setRendered(false);
    }
    // The ARDenyAll visibility above is set for whatever region this controller serves; the table
    // setting below applies only when it serves the table region itself.
    if(webBean.getID().equals("allowedResources"))
    {
      LOGGER.write(METHOD_NAME,"Initializing allowedResourceTile ", LOGGER.PROCEDURE);
         OAAdvancedTableBean tableBean=(OAAdvancedTableBean)pageContext.getRootWebBean().findChildRecursive("allowedResources");
         tableBean.setAttributeValue("ENABLE_USER_CONTROLS_ON_DEFAULT_SEARCH", Boolean.TRUE);
       
    }    
    
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String METHOD_NAME = getClass().getName()+".processFormRequest";
    initLogger(pageContext);
    LOGGER.write(METHOD_NAME,"BEGIN: processFormRequest method ", LOGGER.PROCEDURE);

  }
    private void initLogger(OAPageContext pageContext)
    {
      LOGGER= ((WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext()).getAppsLog();
    }

}
