/*
 * Forwards to a details page chosen by object type and does no rendering of its own. TABLE, VIEW
 * and FILE each keep their own route, and every other type uses DEFAULT. The target URL comes from
 * the matching FndEtrmConstants.OBJECT_TYPE constant. Parameters are copied under the key names
 * each branch uses. When a SearchPage parameter is present, the base object is also remembered in
 * the session. processFormRequest only delegates to the superclass.
 */
package oracle.apps.fnd.etrm.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.etrm.server.FndEtrmConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class ObjectDetailsCO extends OAControllerImpl 
{
  public static final String RCS_ID="$Header: ObjectDetailsCO.java 120.0.12020000.4 2022/01/24 18:21:56 jsmith noship $";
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

        String objectName = pageContext.getParameter("ObjName");
        String objectType = pageContext.getParameter("ObjType");
        String appId = pageContext.getParameter("appId");
        String ownerName = pageContext.getParameter("owner");
        String searchPage = pageContext.getParameter("SearchPage");

        String routeType = objectType;
        // ObjType must be present: a null value throws NullPointerException here. Example:
        // "PACKAGE" routes as DEFAULT, while "TABLE" keeps its own route.
        if (!objectType.equals("TABLE") && !objectType.equals("VIEW") &&!objectType.equals("FILE"))
           routeType = "DEFAULT";

	// routeType must equal an OBJECT_TYPE constant name, or valueOf throws
	// IllegalArgumentException.
	FndEtrmConstants.OBJECT_TYPE ot= FndEtrmConstants.OBJECT_TYPE.valueOf(routeType);
	String pgName=  ot.getPgUrl();   
            HashMap queryMap = new HashMap();
            // The search page and base object details are stored only when SearchPage is given, so
            // earlier session values stay untouched otherwise.
            if (searchPage != null) {
                queryMap.put("SearchPage",searchPage);
                pageContext.putSessionValue("SearchPage",searchPage);
                pageContext.putSessionValue("BaseObjName",objectName);
                pageContext.putSessionValue("BaseObjType",objectType);
                pageContext.putSessionValue("BaseObjAppId",appId);
                pageContext.putSessionValue("BaseObjOwner",ownerName);
            }

            // Key spellings differ per branch (TableName/AppId/Owner here, viewName/appln_id/owner
            // for VIEW) and are passed through exactly as written.
            if (objectType.equals("TABLE")) {
               queryMap.put("TableName",objectName);
               queryMap.put("AppId",appId);
               queryMap.put("type",objectType);
               queryMap.put("Owner",ownerName);
            }

           if (objectType.equals("VIEW")) {
               queryMap.put("viewName",objectName);
               queryMap.put("appln_id",appId);
               queryMap.put("type",objectType);
               queryMap.put("owner",ownerName);
            }

            // FILE sends only the file name and application id, with no type or owner.
            if (objectType.equals("FILE")) {
               queryMap.put("FileName",objectName);
               queryMap.put("AppId",appId);
            }

            // DEFAULT passes the application id under the key "product" and keeps the real object
            // type in Type.
            if (routeType.equals("DEFAULT")) {
               queryMap.put("ObjectName",objectName);
               queryMap.put("product",appId);
               queryMap.put("Type",objectType);
               queryMap.put("Owner",ownerName);
            }
            // The forward happens during processRequest. It keeps the menu context, retains the
            // application module (true), asks for a breadcrumb ("Y") and ignores pending messages.
            pageContext.setForwardURL(pgName,
                                      null,
                                      OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                      null,
                                      queryMap,
                                      true,                                
              "Y",      
                OAWebBeanConstants.IGNORE_MESSAGES);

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
