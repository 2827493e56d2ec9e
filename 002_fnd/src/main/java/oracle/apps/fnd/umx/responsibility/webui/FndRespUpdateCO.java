/*
 * Controller for the responsibility update page, which the search, create, duplicate and detail
 * controllers forward to. On render it queries the responsibility by the resp and appID parameters
 * and adds a confirmation when SourceAction is Create. It keeps the IDs as transaction values,
 * sets UpdateMode to Yes so the subtab tables stay editable, and removes the Duplicate transaction
 * value. Apply calls apply on the module and forwards to the detail page. Cancel rolls back and
 * returns either to search or to detail, depending on SourcePG.
 */
package oracle.apps.fnd.umx.responsibility.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class FndRespUpdateCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FndRespUpdateCO.java 120.0.12020000.3 2017/04/12 20:37:38 bjones noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void processRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String respID = pageContext.getParameter("resp");
    String applID = pageContext.getParameter("appID");
    String menuID = pageContext.getParameter("menuID");

    OAApplicationModule am = pageContext.getRootApplicationModule();
    am.invokeMethod("searchRespByPK", new Serializable[]{respID,applID});

    // The null check comes first because the parameter is absent on forwards from search,
    // duplicate and detail. equalsIgnoreCase accepts any casing of the Create value that the
    // create controller sends.
    if(pageContext.getParameter("SourceAction") != null && (pageContext.getParameter("SourceAction").equalsIgnoreCase("Create")))
    {
      OAException info = new OAException("Responsibility created successfully.", OAException.CONFIRMATION);
      pageContext.putDialogMessage(info);
    }

    pageContext.putTransactionValue("RespID", respID);
    pageContext.putTransactionValue("ApplID", applID);
    pageContext.putTransactionValue("MenuID", menuID);

    // RespSubtabContainerCO hides controls only for No, so Yes keeps the remove columns and table
    // actions shown. It replaces the No set by the detail page.
    pageContext.putSessionValue("UpdateMode", "Yes");

    pageContext.removeTransactionValue("Duplicate");

  }

  public void processFormRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // The IDs come from the transaction values stored on render, not from request parameters.
    String respID = (String)pageContext.getTransactionValue("RespID");
    String applID = (String)pageContext.getTransactionValue("ApplID");
    String menuID = (String)pageContext.getTransactionValue("MenuID");

    OAApplicationModule am = pageContext.getRootApplicationModule();

    String apply = pageContext.getParameter("Apply");
    if (apply != null)
    {
      am.invokeMethod("apply");
      OAException info = new OAException("Responsibility updated successfully.", OAException.CONFIRMATION);
      pageContext.putDialogMessage(info);

      // The map is filled before the transaction values are removed; the detail page stores them
      // again from these parameters on render.
      HashMap hmap = new HashMap(2);
      hmap.put("resp", respID);
      hmap.put("appID", applID);
      hmap.put("menuID", menuID);
      pageContext.removeTransactionValue("RespID");
      pageContext.removeTransactionValue("ApplID");
      pageContext.removeTransactionValue("MenuID");

      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/umx/responsibility/webui/FndRespDetailPG",
                                     null,
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                     null,
                                     hmap,
                                     true,
                                     "Y"
                                     );

    }

    String cancel = pageContext.getParameter("Cancel");
    if (cancel != null)
    {
      // Only this value picks the destination. FndRespSearchPG, as set by the search, create and
      // duplicate controllers, goes to search. Any other value, such as FndRespUpdatePG from the
      // detail page or null, goes to the detail page for the same responsibility.
      String sourcePG = pageContext.getParameter("SourcePG");
      am.invokeMethod("rollback");
      if ("FndRespSearchPG".equals(sourcePG))
      {
        // This path leaves the transaction IDs in place, whereas the detail path below clears
        // them.
        pageContext.setForwardURL(
          "OA.jsp?page=/oracle/apps/fnd/umx/responsibility/webui/FndRespSearchPG",
          null,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,null,true,
          "S", OAWebBeanConstants.IGNORE_MESSAGES);
      }
      else
      {
        HashMap hmap = new HashMap(2);
        hmap.put("resp", respID);
        hmap.put("appID", applID);
        hmap.put("menuID", menuID);
        pageContext.removeTransactionValue("RespID");
        pageContext.removeTransactionValue("ApplID");
        pageContext.removeTransactionValue("MenuID");
        pageContext.setForwardURL(
          "OA.jsp?page=/oracle/apps/fnd/umx/responsibility/webui/FndRespDetailPG",
          null,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,hmap,true,
          "Y",OAWebBeanConstants.IGNORE_MESSAGES);
      }

    }
  }

}
