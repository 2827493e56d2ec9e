/*
 * Controller for the page that copies an existing responsibility. On render it has the root
 * application module create a duplicate of the responsibility named by the resp and appID
 * parameters, then reads back the new responsibility, application and menu IDs. Both the source
 * IDs and the new IDs are kept as transaction values, because the submit handler needs both, and
 * the application LOV is made editable. The CreateDuplicateResp button copies child records from
 * the source to the duplicate, applies, posts a confirmation and forwards to the update page for
 * the new responsibility. Cancel rolls back and returns to search.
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
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;

public class FndRespDuplicateCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FndRespDuplicateCO.java 120.0.12020000.2 2017/04/12 20:34:05 bjones noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void processRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String respID = pageContext.getParameter("resp");
    String applID = pageContext.getParameter("appID");
    String menuID = pageContext.getParameter("menuID");

    OAApplicationModule am = pageContext.getRootApplicationModule();
    // Only the source responsibility and application IDs are passed; menuID is stored below but is
    // not sent to the module.
    am.invokeMethod("CreateDuplicateResp", new Serializable[]{respID, applID});

    String dupResID = null;
    // These getters run right after CreateDuplicateResp, so they return the IDs of the new copy,
    // not of the source.
    dupResID = (String)am.invokeMethod("getCreatedRespID");
    String dupAplID = null;
    dupAplID = (String)am.invokeMethod("getCreatedApplID");
    String dupMenuID = null;
    dupMenuID = (String)am.invokeMethod("getCreatedMenuID");

    pageContext.putTransactionValue("RespID", respID);
    pageContext.putTransactionValue("ApplID", applID);
    pageContext.putTransactionValue("MenuID", menuID);

    pageContext.putTransactionValue("dupRespID", dupResID);
    pageContext.putTransactionValue("dupApplID", dupAplID);
    pageContext.putTransactionValue("dupMenuID", dupMenuID);

    //*Start Exposing UpdateAllowed=True for Application ID list to allow editing in page
    OAMessageLovInputBean AppLOVApp =(OAMessageLovInputBean) webBean.findIndexedChildRecursive("ApplicationIDName");
    // Setting UPDATE_ALLOWED_ATTR to TRUE lets the user change the application on the copy. The
    // cast assumes a bean named ApplicationIDName exists, otherwise this line throws a
    // NullPointerException.
    AppLOVApp.setAttributeValue(UPDATE_ALLOWED_ATTR, Boolean.TRUE);
    //*End Exposing UpdateAllowed=True

  } // End processRequest

  public void processFormRequest (OAPageContext pageContext, OAWebBean webBean)
  {

    super.processFormRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    //*** Get the original resp id and appl id
    String slctval = null;
    // These values were stored by processRequest and are read on every submit, even when neither
    // button was pressed.
    slctval = (String)pageContext.getTransactionValue("RespID");
    String slctval2 = null;
    slctval2 = (String)pageContext.getTransactionValue("ApplID");

    //*** Get the new menu id, resp id and appl id
    String dupResID = null;
    dupResID = (String)pageContext.getTransactionValue("dupRespID");
    String dupAplID = null;
    dupAplID = (String)pageContext.getTransactionValue("dupApplID");
    String dupMenuID = null;
    dupMenuID = (String)pageContext.getTransactionValue("dupMenuID");

    //*** Create the duplicate responsibility
    String crtresp = pageContext.getParameter("CreateDuplicateResp");
    if (crtresp != null)
    {
      // The arguments go source first, then copy: source resp, source appl, new resp, new appl.
      // The child records are copied before apply runs.
      am.invokeMethod("createDupChilds",  new Serializable[]{slctval, slctval2, dupResID, dupAplID});
      am.invokeMethod("apply");
      OAException info = new OAException("Duplicate responsibility created successfully.", OAException.CONFIRMATION);
      pageContext.putDialogMessage(info);

      HashMap hmap = new HashMap(4);
      hmap.put("resp", dupResID);
      hmap.put("appID", dupAplID);
      hmap.put("menuID", dupMenuID);
      // SourcePG FndRespSearchPG makes Cancel on the update page return to search instead of to
      // the detail page.
      hmap.put("SourcePG","FndRespSearchPG");

      // No SourceAction is sent, so the update page does not add its own Create confirmation.
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/umx/responsibility/webui/FndRespUpdatePG",
                                     null,
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                     null,
                                     hmap,
                                     true,
                                     "S"
                                     );

    }

    String cnlresp = pageContext.getParameter("Cancel");
    if (cnlresp != null)
    {
      // Rollback discards the copy created on render, together with any edits, before the forward
      // keeps the module.
      am.invokeMethod("rollback");
      pageContext.setForwardURL(
        "OA.jsp?page=/oracle/apps/fnd/umx/responsibility/webui/FndRespSearchPG",
        null,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,null,true,
        "S", OAWebBeanConstants.IGNORE_MESSAGES);
    }

  }

}
