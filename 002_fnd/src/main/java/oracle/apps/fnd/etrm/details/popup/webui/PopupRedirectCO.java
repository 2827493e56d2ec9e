package oracle.apps.fnd.etrm.details.popup.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for concerned popup page. For example: If user chooses to see DB
 * object details for a view, then this will redirect respective popup page.
 */
public class PopupRedirectCO extends OAControllerImpl
{
  public static final String  RCS_ID = "$Header: PopupRedirectCO.java 120.0.12020000.4 2021/12/07 11:48:40 devuser6 noship $";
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
    
    // These are read only to be forwarded. appId is passed on under the key AppId.
    String object_name = (String)pageContext.getParameter("ObjectName");
    String object_type = (String)pageContext.getParameter("Type");
    String app_id = (String)pageContext.getParameter("appId");
    String object_owner = (String)pageContext.getParameter("Owner");
    String product=(String)pageContext.getParameter("product");
    HashMap param=new HashMap();
    param.put("ObjectName", object_name);
    param.put("Type",object_type);
    param.put("AppId",app_id);
    param.put("Owner",object_owner);
    param.put("product",product);
    // The match is case-sensitive, so "view" goes to the common popup. A null Type throws
    // NullPointerException here.
    if(object_type.equals("VIEW")){
      // The true argument retains the AM, so the target page's controller can use it.
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/etrm/details/popup/webui/ViewObjectDetailsPopupRN",
                                               null,OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                               null, param, true, 
                                               "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if(object_type.equals("TABLE")){ 
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/etrm/details/popup/webui/TablePopupRG&retainAM=Y", 
                                                null,OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                                null, param, true, 
                                                "Y", OAWebBeanConstants.IGNORE_MESSAGES); 
    }
    else{
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/etrm/details/popup/webui/CommonPopupRG&retainAM=Y", 
                                                null,OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                                null, param, true, 
                                                "Y", OAWebBeanConstants.IGNORE_MESSAGES); 
      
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
  }
}
