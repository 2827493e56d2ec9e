/*
 * Controller for a landing page that shows one role and lists records tied to it, and routes the
 * user to a wizard or back to a role page. processRequest settles the role code and display name,
 * taking each first from a transaction transient value and otherwise from the GRANTEE_KEY or
 * GRANTEE_NAME request parameter, which it then stores in the transaction. It shows both and asks
 * the application module to run initSearchVO for that code. processFormRequest reads the same
 * transaction values back, so it relies on processRequest having stored them, and acts on the
 * event parameter or on the Apply and Cancel buttons.
 */
package oracle.apps.fnd.flex.valueset.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

public class FndVSSecWizLandingCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndVSSecWizLandingCO.java 120.0.12020000.2 2016/05/11 09:43:51 aeditor noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Fallback forward target for Apply and Cancel when the request has no non-blank UmxTargetPage.
   */
  private static final String TARGET_FUNCTION_NAME = "UMX_CREATE_ROLE";
  /**
   * The create and update events both forward to this function, with pageMode set to CREATE or
   * UPDATE.
   */
  private static final String WIZARD_FUNCTION_NAME = "VSET_DELEGATED_WIZARD";
  
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext,webBean);

    // Transaction values take priority over request parameters, so once a role is stored it stays
    // for the rest of the transaction even if later requests carry other GRANTEE_ parameters.
    String roleCode = (String)pageContext.getTransactionTransientValue("_UMXRoleName");
    String roleName = (String)pageContext.getTransactionTransientValue("_UMXRoleDisplayName");
    if(null == roleCode)
    {
      // The code is stored only when the parameter is present; with neither source, roleCode stays
      // null and that null reaches the labels and initSearchVO.
      roleCode = (String)pageContext.getParameter("GRANTEE_KEY") ;
      if(null != roleCode)
        pageContext.putTransactionTransientValue("_UMXRoleName", roleCode);
    }
    if(null == roleName)
    {
      roleName = (String)pageContext.getParameter("GRANTEE_NAME");
      if(null != roleName)
        pageContext.putTransactionTransientValue("_UMXRoleDisplayName", roleName);
    }
    // One variable serves both labels: RoleName gets the display name, then RoleCode gets the
    // code.
    OAMessageStyledTextBean roleNameBean = (OAMessageStyledTextBean)webBean.findChildRecursive("RoleName");
    roleNameBean.setText(roleName);
    roleNameBean = (OAMessageStyledTextBean)webBean.findChildRecursive("RoleCode");
    roleNameBean.setText(roleCode);

    Serializable[] param1 = { roleCode};
    OAApplicationModule  appMod = pageContext.getApplicationModule(webBean);
    // initSearchVO is called with the role code as its only argument, after both labels are set.
    appMod.invokeMethod("initSearchVO", param1);

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext,webBean);

    OAApplicationModule  appMod = pageContext.getApplicationModule(webBean);

    // The create event is checked before the Apply and Cancel buttons, so it wins even if a button
    // parameter is also present.
    if("create".equals((String)pageContext.getParameter("event")))
    {
        HashMap formparam = new HashMap();
        formparam.put("pageMode","CREATE");
        formparam.put("GRANTEE_NAME",(String)pageContext.getTransactionTransientValue("_UMXRoleDisplayName"));
        formparam.put("GRANTEE_KEY",(String)pageContext.getTransactionTransientValue("_UMXRoleName"));
        // Forwards at once to the wizard in CREATE mode, carrying the role stored in processRequest.
        pageContext.forwardImmediately(WIZARD_FUNCTION_NAME,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,formparam, true, "RP");
    }
    else
    {
    // Apply and Cancel are tested before the update and remove events, so when a button is present
    // those events are not handled.
    if (pageContext.getParameter("Apply") != null) 
    {
      // The role code is read again from the transaction.
      String roleCode = (String) pageContext.getTransactionTransientValue("_UMXRoleName");

        // apply runs before the forward is recorded; Apply uses setForwardURL with
        // IGNORE_MESSAGES, while Cancel uses forwardImmediately.
        appMod.invokeMethod("apply");
      String targetPage = pageContext.getParameter("UmxTargetPage");
      // A null or blank target falls back to UMX_CREATE_ROLE; for example, UmxTargetPage "  "
      // trims to "" and picks the default.
      if (targetPage == null || "".equals(targetPage.trim())) 
      {
        targetPage = TARGET_FUNCTION_NAME;
      }

      HashMap formparam = new HashMap();
      // The target page receives the role code from the transaction and EDIT mode.
      formparam.put("AccessRoleName", roleCode);
      formparam.put("UmxPageMode", "EDIT");

      pageContext.setForwardURL( targetPage, 
                                      OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                      null,
                                      formparam, 
                                      false, 
                                      "RP", 
                                      OAWebBeanConstants.IGNORE_MESSAGES);

    }
    else if (pageContext.getParameter("Cancel") != null) 
    {
        // rollback discards pending changes before forwarding to the same kind of target as Apply.
        appMod.invokeMethod("rollback");
      String targetPage = pageContext.getParameter("UmxTargetPage");
      if (targetPage == null || "".equals(targetPage.trim())) 
      {
        targetPage = TARGET_FUNCTION_NAME;
      }

      HashMap formparam = new HashMap();
      formparam.put(
                   "AccessRoleName",
                   pageContext.getTransactionTransientValue("_UMXRoleName"));
      formparam.put("UmxPageMode", "EDIT");

      pageContext.forwardImmediately( targetPage, 
                                      OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                      null,
                                      formparam, 
                                      false, 
                                      "RP");
    }
    else if("update".equals((String)pageContext.getParameter("event")))
    {
        // Pass the name encoded so that characters such as ';' and '&'
        // survive in the next page URL
        String getParam = ((String)pageContext.getParameter("grantName")).toString();
        String name = OAUrl.encode(pageContext,getParam);
        // The guid is URL-encoded the same way as the name.
        String guid = OAUrl.encode(pageContext,(String)pageContext.getParameter("grantGuid"));

        HashMap hmap= new HashMap();
        // The wizard receives UPDATE mode, the encoded grantName and grantGuid, and the role code
        // and display name from the transaction.
        hmap.put("pageMode","UPDATE");
        hmap.put("grantName",name);
        hmap.put("GRANTEE_NAME",(String)pageContext.getTransactionTransientValue("_UMXRoleDisplayName"));
        hmap.put("GRANTEE_KEY",(String)pageContext.getTransactionTransientValue("_UMXRoleName"));
        hmap.put("grantGuid",guid);

        // The fifth argument is true here, as in the create branch, and false in the Apply and
        // Cancel branches.
        pageContext.setForwardURL(WIZARD_FUNCTION_NAME,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,hmap,true,"RP",OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if("remove".equals((String)pageContext.getParameter("event")))
    {
        // Unlike update, remove passes the raw, unencoded grantName and grantGuid to deleteRecord
        // and sets no forward.
        Serializable[] parameters = { 
                        (String)pageContext.getParameter("grantName"), 
                        (String)pageContext.getParameter("grantGuid")
                                    };

        appMod.invokeMethod("deleteRecord", parameters);
    }
    } 
  
  }
}
