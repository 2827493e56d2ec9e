/*
 * Runs the create-resource page. processRequest clears the name, type and application fields and
 * sets up the products and product families shuttles, with caching off and a 320-pixel width on
 * all four lists. On Apply, processFormRequest reads the fields, the checkbox and both shuttles'
 * selections, passes them to resourceCreation, commits with apply and forwards to the resource
 * admin page. Cancel rolls back and forwards to the same page. The target URL comes from the
 * ResAdminPGURL session value, with a fixed default; both buttons remove that value.
 */
package oracle.apps.fnd.security.resource.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.style.CSSStyle;

/**
 * Controller for creating a resource.
 */
public class ResourceCreateCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: ResourceCreateCO.java 120.0.12020000.5 2020/08/19 13:52:22 builduser noship $";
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

    pageContext.getApplicationModule(webBean);

    OAMessageTextInputBean resNameBean = (OAMessageTextInputBean)webBean.findChildRecursive("ResName");

    // The three inputs are reset to null on every render of this region, so any earlier entry is
    // cleared.
    resNameBean.setValue(pageContext,null);

    OAMessageChoiceBean resTypeBean = (OAMessageChoiceBean)webBean.findChildRecursive("ResType");
    resTypeBean.setValue(pageContext,null);

    OAMessageChoiceBean appNameBean = (OAMessageChoiceBean)webBean.findChildRecursive("AppName");
    appNameBean.setValue(pageContext,null);

    OADefaultShuttleBean shuttle1 = (OADefaultShuttleBean)webBean.findChildRecursive("prodShuttleRN");
    OADefaultListBean available1 = (OADefaultListBean)shuttle1.findChildRecursive("AvailableList");
    // With the list cache off, both lists are rebuilt on each request instead of reusing options
    // from an earlier render.
    available1.setListCacheEnabled(false);
    OADefaultListBean selected1 = (OADefaultListBean)shuttle1.findChildRecursive("SelectedList");
    selected1.setListCacheEnabled(false);

    // One style object gives all four lists the same 320px width.
    CSSStyle fixedWidthStyle1 = new CSSStyle();
    fixedWidthStyle1.setProperty("WIDTH", "320px");

    available1.setInlineStyle(fixedWidthStyle1);
    selected1.setInlineStyle(fixedWidthStyle1);
    
    //Shuttle for Product Family
    OADefaultShuttleBean shuttle = (OADefaultShuttleBean)webBean.findChildRecursive("prodFamShuttleRN");
    OADefaultListBean available = (OADefaultListBean)shuttle.findChildRecursive("AvailablePFList");
    available.setListCacheEnabled(false);
    OADefaultListBean selected = (OADefaultListBean)shuttle.findChildRecursive("SelectedPFList");
    selected.setListCacheEnabled(false);

    // The product family lists reuse the same cache and width settings as the product lists.
    available.setInlineStyle(fixedWidthStyle1);
    selected.setInlineStyle(fixedWidthStyle1);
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
    OADefaultShuttleBean shuttle;
    OAMessageCheckBoxBean usedchk;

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
            OAMessageTextInputBean nameBean = (OAMessageTextInputBean)(webBean.findIndexedChildRecursive("ResName"));

            String resName = (String)nameBean.getValue(pageContext);
            OAMessageChoiceBean typeBean = (OAMessageChoiceBean)(webBean.findIndexedChildRecursive("ResType"));

            String resType = (String)typeBean.getValue(pageContext);
            
            OAMessageChoiceBean appBean = (OAMessageChoiceBean)(webBean.findIndexedChildRecursive("AppName"));

            String appName = (String)appBean.getValue(pageContext);

            usedchk = (OAMessageCheckBoxBean) webBean.findChildRecursive("UsedCheckbox");

            String usedResValue = (String)usedchk.getValue(pageContext);
            
            //Selected Products
            shuttle = (OADefaultShuttleBean)webBean.findChildRecursive("prodShuttleRN");
            // The trailing list holds the selected options, so values contains only the chosen
            // product values. It is empty or null when nothing is chosen.
            String[] values = shuttle.getTrailingListOptionValues(pageContext, webBean);
            
            //Selected Product Families
            shuttle = (OADefaultShuttleBean)webBean.findChildRecursive("prodFamShuttleRN");
            String[] pfValues = shuttle.getTrailingListOptionValues(pageContext, webBean);
            
            // The Class array lets invokeMethod match resourceCreation(String, String, String,
            // String, String[], String[]), since the two arrays cannot be inferred from the values
            // alone.
            oAAppModule.invokeMethod("resourceCreation", new Serializable[]{resName,resType,appName,usedResValue,values, pfValues}, 
                            new Class[] {String.class, String.class, String.class, String.class, String[].class, String[].class});
            
            // The commit happens only after resourceCreation has built the rows. Removing the
            // session URL keeps a later visit from reusing it.
            oAAppModule.invokeMethod("apply");
            pageContext.removeSessionValue("ResAdminPGURL");
            pageContext.setForwardURL(fullUrl, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, params,true, "S", OAWebBeanConstants.IGNORE_MESSAGES);  
    }
    if (pageContext.getParameter("Cancel") != null)
    {
            // Rollback discards any pending rows before returning, and the session URL is cleared
            // just as it is on Apply.
            oAAppModule.invokeMethod("rollback");
            pageContext.removeSessionValue("ResAdminPGURL");
            pageContext.setForwardURL(fullUrl, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, params, true, "S", OAWebBeanConstants.IGNORE_MESSAGES); 
    }

  }

}
