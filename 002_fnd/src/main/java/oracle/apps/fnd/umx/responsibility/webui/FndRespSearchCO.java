/*
 * Controller for the responsibility search page, which routes to the create, update and duplicate
 * pages. Go gathers the non-blank search fields into a Hashtable and passes it to the root
 * application module's handleRespSearch. The UpdateResp and DuplicateResp events carry the chosen
 * row's IDs as request parameters and forward with them. The CreateResp button forwards to the
 * create page with no parameters. Each check is a separate if, so every request tests all four in
 * turn.
 */
package oracle.apps.fnd.umx.responsibility.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.bali.share.util.BooleanUtils;

public class FndRespSearchCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FndRespSearchCO.java 120.0.12020000.1 2014/12/24 11:17:03 asmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Adds no behavior beyond the superclass on render.
    super.processRequest(pageContext, webBean);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String event = pageContext.getParameter("Go");
    if(event!=null)
    {
      // A Hashtable cannot hold null values, so each field is checked for null before it is put.
      // Whitespace-only input is dropped too: a RespName of three spaces trims to empty and adds
      // no criterion. Values that pass are stored untrimmed.
      Hashtable searchValues = new Hashtable(4);
      String respName = pageContext.getParameter("RespName");
      if(respName!=null&&!"".equals(respName.trim()))
          searchValues.put("RespName", respName);
      // The hidden ID fields are read instead of the visible names, so menu and application
      // criteria go to the module as IDs under the keys MenuID and ApplicationID.
      String menuIDHidden = pageContext.getParameter("MenuIDHidden");
      if(menuIDHidden!=null&&!"".equals(menuIDHidden.trim()))
          searchValues.put("MenuID", menuIDHidden);
      String applIDHidden = pageContext.getParameter("RespApplicationIdHidden");
      if(applIDHidden!=null&&!"".equals(applIDHidden.trim()))
          searchValues.put("ApplicationID", applIDHidden);
      String webHostName = pageContext.getParameter("WebHostName");
      if(webHostName!=null&&!"".equals(webHostName.trim()))
          searchValues.put("WebHostName", webHostName);
      String respKeyName = pageContext.getParameter("RespKeyName");
      if(respKeyName!=null&&!"".equals(respKeyName.trim()))
          searchValues.put("RespKeyName", respKeyName);
      String webAgentName = pageContext.getParameter("WebAgentName");
      if(webAgentName!=null&&!"".equals(webAgentName.trim()))
          searchValues.put("WebAgentName", webAgentName);
      String description = pageContext.getParameter("Desc");
      if(description!=null&&!"".equals(description.trim()))
          searchValues.put("Desc", description);
      // The hidden data group and request group IDs are stored under the keys DataGroupName and
      // ReqGroupName, and handleRespSearch must look them up by those keys.
      String datagrpIDHidden = pageContext.getParameter("DataGrpStandIDHidden");
      if(datagrpIDHidden!=null&&!"".equals(datagrpIDHidden.trim()))
          searchValues.put("DataGroupName", datagrpIDHidden);
      String applDatagrpID = pageContext.getParameter("ApplicationDatagrpID");
      if(applDatagrpID!=null&&!"".equals(applDatagrpID.trim()))
          searchValues.put("ApplicationDatagrpID", applDatagrpID);
      String reqGrpIDHidden = pageContext.getParameter("ReqGrpIDHidden");
      if(reqGrpIDHidden!=null&&!"".equals(reqGrpIDHidden.trim()))
          searchValues.put("ReqGroupName", reqGrpIDHidden);
      String applReqgrpID = pageContext.getParameter("ApplicationReqgrpID");
      if(applReqgrpID!=null&&!"".equals(applReqgrpID.trim()))
          searchValues.put("ApplicationReqgrpID", applReqgrpID);

      OAApplicationModule am = pageContext.getRootApplicationModule();
      // The Class array names the parameter types for the reflective call, since the arguments
      // travel as Serializable. The Boolean passed is always true.
      am.invokeMethod("handleRespSearch", new Serializable[]{searchValues, BooleanUtils.getBoolean(true)}, new Class[]{searchValues.getClass(), Boolean.class});
    }
    // The constant is compared against the parameter, so a missing event yields false instead of a
    // NullPointerException.
    if("UpdateResp".equals(pageContext.getParameter("event")))
    {
      String respID = pageContext.getParameter("resp");
      String applID = pageContext.getParameter("appID");

      HashMap hmap=new HashMap(4);
      hmap.put("resp", respID);
      hmap.put("appID", applID);
      // SourcePG FndRespSearchPG tells the update page's Cancel to come back here; this path sends
      // no menuID.
      hmap.put("SourcePG","FndRespSearchPG");

    pageContext.setForwardURL(
        "OA.jsp?page=/oracle/apps/fnd/umx/responsibility/webui/FndRespUpdatePG",
        null,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,hmap,true,
        "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    String crt = pageContext.getParameter("CreateResp");
    if (crt != null)
    {
    // The create page gets no parameters; its controller starts a new record on render.
    pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/umx/responsibility/webui/FndRespCreatePG",
                                   null,
                                   OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                   null,
                                   null,
                                   true, // retain AM
                                   "Y");

    }
    if("DuplicateResp".equals(pageContext.getParameter("event")))
    {
      String respID = pageContext.getParameter("resp");
      String applID = pageContext.getParameter("appID");
      String menuID = pageContext.getParameter("menuID");

      HashMap hmap=new HashMap(4);
      // The selected row's IDs are passed under the keys respID, appID and menuID.
      hmap.put("respID", respID);
      hmap.put("appID", applID);
      hmap.put("menuID", menuID);

      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/umx/responsibility/webui/FndRespDuplicatePG",
                                     null,
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                     null,
                                     hmap,
                                     true, // retain AM
                                     "Y");
    }
  }

}
