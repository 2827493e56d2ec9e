/*
 * Runs the update-resource page. processRequest shows the resource name, type and application from
 * request parameters as read-only text. It sets up the two shuttles like the create page and calls
 * updateShuttleLists with a name and type search to fill them. On Apply, processFormRequest reads
 * the name and type back from those text beans plus both shuttles' selections, then calls
 * applyResourceUpdation and apply. Both Apply and Cancel forward to the resource admin page;
 * Cancel rolls back first. The URL comes from the ResAdminPGURL session value with a fixed
 * default, and both buttons remove that value.
 */
package oracle.apps.fnd.security.resource.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.style.CSSStyle;

/**
 * Controller for updating a resource.
 */
public class ResourceUpdateCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: ResourceUpdateCO.java 120.0.12020000.4 2020/08/19 13:53:22 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule oAAppModule = pageContext.getApplicationModule(webBean);
    String resName = pageContext.getParameter("resName");
    String resType = pageContext.getParameter("resType");
    // The application is read from the AppDisplayName parameter and is only displayed. It is not
    // part of the search or the update.
    String appName = pageContext.getParameter("AppDisplayName");
    OAMessageStyledTextBean messageStyledTextBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("ResName");
    // The text set here is what processFormRequest reads back on Apply.
    messageStyledTextBean.setText(pageContext, resName);

    messageStyledTextBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("ResType");
    messageStyledTextBean.setText(pageContext, resType);

    messageStyledTextBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("AppName");
    messageStyledTextBean.setText(pageContext, appName);

    OADefaultShuttleBean shuttle1 = (OADefaultShuttleBean)webBean.findChildRecursive("prodShuttleRN2");
    OADefaultListBean available1 = (OADefaultListBean)shuttle1.findChildRecursive("AvailableList2");
    // With the cache off, the shuttle lists are rebuilt per request, so they reflect what
    // updateShuttleLists loads.
    available1.setListCacheEnabled(false);
    OADefaultListBean selected1 = (OADefaultListBean)shuttle1.findChildRecursive("SelectedList2");
    selected1.setListCacheEnabled(false);

    // One style object gives all four lists the same 320px width.
    CSSStyle fixedWidthStyle1 = new CSSStyle();
    fixedWidthStyle1.setProperty("WIDTH", "320px");

    available1.setInlineStyle(fixedWidthStyle1);
    selected1.setInlineStyle(fixedWidthStyle1);

    //Shuttle for Product Family
    OADefaultShuttleBean shuttle = (OADefaultShuttleBean)webBean.findChildRecursive("prodFamShuttleRN2");
    OADefaultListBean available = (OADefaultListBean)shuttle.findChildRecursive("AvailablePFList2");
    available.setListCacheEnabled(false);
    OADefaultListBean selected = (OADefaultListBean)shuttle.findChildRecursive("SelectedPFList2");
    selected.setListCacheEnabled(false);

    available.setInlineStyle(fixedWidthStyle1);
    selected.setInlineStyle(fixedWidthStyle1);

    // Only non-empty values are added, after trimming. For example, resName " R1 " with resType
    // absent gives {resName=R1}. With both absent the map is empty.
    Hashtable searchCriteria = new Hashtable();

    if(resName!=null && !"".equals(resName)){
        searchCriteria.put("resName", resName.trim());
    }
    if(resType!=null && !"".equals(resType)){
       searchCriteria.put("resType", resType.trim());
    }
   
    Boolean applyViewCriteria = BooleanUtils.getBoolean(true);
    
    // The Class array makes invokeMethod match updateShuttleLists(Hashtable, Boolean).
    // Boolean.TRUE is passed as applyViewCriteria.
    oAAppModule.invokeMethod("updateShuttleLists", new Serializable[]{searchCriteria, applyViewCriteria}, new Class[]{searchCriteria.getClass(),Boolean.class});

  } // processRequest

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule oAAppModule = pageContext.getApplicationModule(webBean);
    OADefaultShuttleBean shuttle, shuttleNew;

    // Passed as a request parameter when forwarding to the admin page, on both Apply and Cancel.
    HashMap params = new HashMap();
    params.put("INITIAL_TILE_ID", "allResourcesTile");
    // Another page may store the return URL in the session. Without it, the admin page URL below
    // is used.
    String fullUrl = (String)pageContext.getSessionValue("ResAdminPGURL");
    if(null == fullUrl){
        fullUrl ="OA.jsp?page=/oracle/apps/fnd/security/resource/reports/webui/ResourceAdminPG";
      }
    
    if (pageContext.getParameter("Apply") != null)
    {
       OAMessageStyledTextBean nameBean = (OAMessageStyledTextBean)(webBean.findIndexedChildRecursive("ResName"));
       // Name and type come from the styled text beans filled in processRequest, not from the
       // request parameters.
       String resName = (String)nameBean.getValue(pageContext);
  
       OAMessageStyledTextBean typeBean = (OAMessageStyledTextBean)(webBean.findIndexedChildRecursive("ResType"));
       String resType = (String)typeBean.getValue(pageContext);

       //Selected Products and Product Families
       shuttleNew = (OADefaultShuttleBean)webBean.findChildRecursive("prodShuttleRN2");
       // Each call returns the selected (trailing) list's option values for its shuttle.
       String[] values = shuttleNew.getTrailingListOptionValues(pageContext, webBean);
       
       shuttle = (OADefaultShuttleBean)webBean.findChildRecursive("prodFamShuttleRN2");
       String[] pfValues = shuttle.getTrailingListOptionValues(pageContext, webBean);
       
       // The Class array lets invokeMethod match applyResourceUpdation(String, String, String[],
       // String[]).
       oAAppModule.invokeMethod("applyResourceUpdation", new Serializable[]{resName,resType,values,pfValues}, 
                        new Class [] {String.class, String.class, String[].class, String[].class});
       
       // The commit runs only after the update call. Removing the session URL keeps a later visit
       // from reusing it.
       oAAppModule.invokeMethod("apply");

       pageContext.removeSessionValue("ResAdminPGURL");

       pageContext.setForwardURL(fullUrl, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, params,
                                   true, "S", OAWebBeanConstants.IGNORE_MESSAGES);  

    }

    if (pageContext.getParameter("Cancel") != null)
    {
       // Rollback discards pending changes before returning to the admin page, and the session URL
       // is cleared just as it is on Apply.
       oAAppModule.invokeMethod("rollback");
    
       pageContext.removeSessionValue("ResAdminPGURL");
       pageContext.setForwardURL(fullUrl, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, params,
                                   true, "S", OAWebBeanConstants.IGNORE_MESSAGES);  
     
    }
  }

}
