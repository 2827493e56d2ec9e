package oracle.apps.fnd.security.objects.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the grants table of an object. It opens menu details, starts the grant wizard, or
 * deletes the selected grants.
 */
public class ObjectGrantsCO
    extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: ObjectGrantsCO.java 120.0 2005/05/07 11:06:28 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
            (RCS_ID, "oracle.apps.fnd.security.objects.webui");

    /**
     * Framework calls this method to process incoming request parameters before
     * the page is rendered or any action events are processed by
     * the root application module.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
         super.processRequest(pageContext,webBean);
        // The Object item must exist under this bean, since the lookup result is used without a
        // null check.
        webBean.findIndexedChildRecursive("Object").setRendered(false);
        
    }

    /**
     * Framework calls this method to process request parameters (e.g. post
     * notifications from the client, action events originating on controls
     * that post the page to the server, internal framework events like
     * selection changed notifications, etc...) that are detected by
     * the root application module.
     * @param webBean
     * @param pageContext
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext,webBean);
  String actionNav = pageContext.getParameter("event");
  if ((actionNav != null) && "VIEW_MENU".equals(actionNav))
  {

      HashMap params = new HashMap(2);      
      params.put("MenuId", pageContext.getParameter("MenuId"));
            // A MenuType of SECURITY opens the permission set details page. Any other value,
            // including a missing one, opens the menu details page.
            if("SECURITY".equals(pageContext.getParameter("MenuType")))
            {
               pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/security/menufunction/webui/PermissionSetDetailsPG&OASF=FND_PERMISSION_SET_SEARCH"
                                 ,null,OAWebBeanConstants.GUESS_MENU_CONTEXT,null,params,true,
                        "Y",OAWebBeanConstants.IGNORE_MESSAGES);
            }
            else
            {  
               pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/security/menufunction/webui/MenuDetailsPG&OASF=FND_MENU_SEARCH"
                                 ,null,OAWebBeanConstants.GUESS_MENU_CONTEXT,null,params,true,
                         "Y",OAWebBeanConstants.IGNORE_MESSAGES);
            }
  }
    String createGrant = pageContext.getParameter("CreateGrant");
    if (createGrant != null)
    {
      // Starts the grant wizard at step 1 for this object. For ObjectId 5, TARGET_URL ends
      // ObjDetailsPG&addBreadCrumb=Y&ObjectId=5, which brings the wizard back to the details page.
      HashMap params = new HashMap(4);
      params.put("grantsStep","1");
      // these parameters that used by the grants define(wizard)
      String objectId = pageContext.getParameter("ObjectId");
      params.put("SEARCH_SOURCE","OBJECT");
      params.put("OBJECT_ID",objectId);
      StringBuffer target = new StringBuffer(64);
      target.append("OA.jsp?page=/oracle/apps/fnd/security/objects/webui/ObjDetailsPG&addBreadCrumb=Y&ObjectId=");
      target.append(objectId);
      params.put("TARGET_URL",target.toString());

      pageContext.setForwardURL("FND_GRANT_DEFINE",
                       OAWebBeanConstants.KEEP_MENU_CONTEXT,null,params,false,
                       // the breadcrumb will be automatically added in Target url
                       "N",
                       OAWebBeanConstants.IGNORE_MESSAGES);
    }

      // catch events here
     String deleteGrants = pageContext.getParameter("DeleteGrants");
    // Deletion works on the rows selected in GrantsMapVO, whose name is passed as the only
    // argument. This check is independent of the ones above.
    if (deleteGrants != null ){ // the Delete button is clicked in the Grants Table
                 Serializable[] parameters = { "GrantsMapVO" };
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        am.invokeMethod("deleteSelectedRecords",parameters);
    }  

    }
}
