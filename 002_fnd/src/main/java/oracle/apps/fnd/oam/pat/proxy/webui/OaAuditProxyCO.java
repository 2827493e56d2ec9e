/*
 * Drives the audit proxy page. On render it builds a label-and-value pair with the signed-in
 * user's name and asks the application module to load rows for the current user's id. On a
 * submission that carries a Go parameter, it reads the search fields and reloads the list with
 * those filters. Both paths call initDetails by name through invokeMethod, so the listed parameter
 * types must match one of its overloads exactly. The logged-in user id is always sent as the
 * delegator filter.
 */
package oracle.apps.fnd.oam.pat.proxy.webui;

import java.io.Serializable;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;

public class OaAuditProxyCO extends OAControllerImpl {
  public final static String RCS_ID = "$Header: OaAuditProxyCO.java 120.1 2006/04/20 04:59 jsmith noship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.proxy.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    pageContext.getPageLayoutBean();

    // create beans showing the user name
    OAFlowLayoutBean userInfoBean =
      (OAFlowLayoutBean)createWebBean(pageContext, "FORM", null,
                                      "userInfo");
    OAStyledTextBean infoPromptBean =
      (OAStyledTextBean)createWebBean(pageContext, "TEXT", null,
                                      "infoPrompt");
    OAStyledTextBean infoTextBean =
      (OAStyledTextBean)createWebBean(pageContext, "TEXT", null,
                                      "infoText");
    // The prompt comes from the FND message FND_OAHOMEPAGE_USER_INFO, with a trailing space so
    // that it does not run into the user name shown next.
    infoPromptBean.setText(pageContext.getMessage("FND", "FND_OAHOMEPAGE_USER_INFO",
                                            null) + " ");
    infoTextBean.setText(pageContext.getUserName());
    userInfoBean.addIndexedChild(infoPromptBean);
    userInfoBean.addIndexedChild(infoTextBean);
    infoPromptBean.setCSSClass("OraPageStampText");
    infoTextBean.setCSSClass("OraPageStampLabel");
    

    // invoke initDetails method in AM
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // The numeric user id becomes a String because the one-argument initDetails overload takes a
    // String.
    String uId =  pageContext.getUserId()+"";
    Serializable[] params = { uId };
    Class[] paramTypes = { String.class };          
    am.invokeMethod("initDetails", params, paramTypes);  

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Only a request carrying a Go parameter triggers a search; other form submissions return
    // without touching the query.
    String eventNamePressed = pageContext.getParameter("Go");

    if (eventNamePressed == null)
    {
      return;
    }

    // A null or empty RespID or UserName adds no condition, because the view object's initQuery
    // skips such strings.
    String RespID =  pageContext.getParameter("RespID");
    
    String UserName =  pageContext.getParameter("UserName");

    String uId =  pageContext.getUserId()+"";
 
    Date fromDate = null;
    
    OAMessageDateFieldBean df1 = 
      (OAMessageDateFieldBean) webBean.findIndexedChildRecursive("From");
    if(df1 != null){    
     fromDate = (Date)df1.getValue(pageContext);
     if(fromDate != null){
       // The value is converted with getServerDate and written back into the same Date object
       // before it is sent to the module.
       fromDate.setTime(pageContext.getOANLSServices().getServerDate(fromDate).getTime());
     }
    }

    Date toDate = null;
    OAMessageDateFieldBean df2 = 
      (OAMessageDateFieldBean) webBean.findIndexedChildRecursive("To");
    if(df2 != null){    
      toDate = (Date)df2.getValue(pageContext);
      if(toDate != null){
       // move to the start of the next day so the whole end date is included
       toDate.setTime(pageContext.getOANLSServices().getServerDate(toDate).getTime()+86400000);
      }
    }
    
     // The order follows the five-argument initDetails: from date, to date, user name,
     // responsibility id, then the user id as the delegator id.
     Serializable[] params = { fromDate , toDate , UserName, RespID, uId };
    Class[] paramTypes =
    { java.util.Date.class , java.util.Date.class, String.class, String.class, String.class};
    am.invokeMethod("initDetails",params, paramTypes);
  }

}
