/*
 * Page controller for a role's grant list. On render it shows the role's name and code and fills
 * the search view through the application module. On submit it routes the request by event or
 * button. Create and update forward to the wizard function. Apply and Cancel call the module's
 * apply or rollback and return to a target page. Remove deletes one grant, and Go and Clear rerun
 * the search. Both phases get the role values through getFromTnxTransientValue. It caches request
 * parameters in the transaction, so later requests that lack them still find them.
 */
package oracle.apps.fnd.flex.segment.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class FndSegSecWizardLandingCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: FndSegSecWizardLandingCO.java 120.0.12020000.3 2019/06/19 09:02:05 dkadari noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "%packagename%");
  private static final String TARGET_FUNCTION_NAME = 
                                        "UMX_CREATE_ROLE";
  private static final String WIZARD_FUNCTION_NAME =
                                        "SEG_DELEGATED_WIZARD";

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Role code and name come from the transaction when they are cached there, otherwise from the
    // request parameters. processFormRequest reads them again in the same way.
    String roleCode = getFromTnxTransientValue(
                          pageContext, "_UMXRoleName", "GRANTEE_KEY");
    String roleName = getFromTnxTransientValue(
                          pageContext, "_UMXRoleDisplayName", "GRANTEE_NAME");
    // The page must contain items with IDs RoleName and RoleCode; the cast assumes styled-text
    // beans.
    OAMessageStyledTextBean rn = 
                      (OAMessageStyledTextBean)webBean.findChildRecursive("RoleName");
    rn.setText(roleName);

    OAMessageStyledTextBean rc = 
                      (OAMessageStyledTextBean)webBean.findChildRecursive("RoleCode");
    rc.setText(roleCode);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    Serializable[] params = {roleCode};
    // Here the search is started with the role code only. Go and Clear pass three values: role
    // code, name filter and instance-set filter.
    am.invokeMethod("initSearchVO", params);
  }

  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String roleCode = getFromTnxTransientValue(
                          pageContext, "_UMXRoleName", "GRANTEE_KEY");
    String roleName = getFromTnxTransientValue(
                          pageContext, "_UMXRoleDisplayName", "GRANTEE_NAME");

    OAApplicationModule am = 
                  pageContext.getApplicationModule(webBean);

    String event = pageContext.getParameter(EVENT_PARAM);

    // The branches are tested in order: create event, Apply, Cancel, update event, remove event,
    // Go, then Clear. Only the first match acts.
    if ("create".equals(event))
    {
      HashMap fwdHashMap = new HashMap();
      fwdHashMap.put("pageMode", "CREATE");
      fwdHashMap.put("GRANTEE_NAME", roleName);
      fwdHashMap.put("GRANTEE_KEY", roleCode);

      // Forwards at once to the wizard in create mode. The true argument keeps the application
      // module for the wizard.
      pageContext.forwardImmediately(
                                     WIZARD_FUNCTION_NAME,
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                     null, 
                                     fwdHashMap, 
                                     true, 
                                     "RP"
                                   );
    }
    else if (pageContext.getParameter("Apply") != null)
    {

      // Read before apply runs, then passed on as AccessRoleName so the target page reopens this
      // role in edit mode.
      String umxRoleName = 
                  (String)pageContext.getTransactionTransientValue("_UMXRoleName");
       
      am.invokeMethod("apply");

      String returnPageKey = 
                  pageContext.getParameter("UmxTargetPage");
      // A missing or blank UmxTargetPage falls back to UMX_CREATE_ROLE. The Cancel branch applies
      // the same rule.
      if (returnPageKey == null || returnPageKey.trim().equals(""))
      {
       returnPageKey = TARGET_FUNCTION_NAME;
      }

      HashMap fwdHashMap = new HashMap();
      fwdHashMap.put("AccessRoleName", umxRoleName);
      fwdHashMap.put("UmxPageMode", "EDIT");

      // Unlike the immediate forwards, the forward URL is only recorded here and takes effect
      // after form processing ends.
      pageContext.setForwardURL(returnPageKey,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                fwdHashMap,
                                false, 
                                "RP", 
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if (pageContext.getParameter("Cancel") != null)
    {
      // Discards pending changes before leaving. Here the application module is not kept.
      am.invokeMethod("rollback");

      String returnPageKey = 
                  pageContext.getParameter("UmxTargetPage");
      if (returnPageKey == null || returnPageKey.trim().equals(""))
      {
       returnPageKey = TARGET_FUNCTION_NAME;
      }

      HashMap fwdHashMap = new HashMap();
      fwdHashMap.put("AccessRoleName", 
                     pageContext.getTransactionTransientValue("_UMXRoleName"));
      fwdHashMap.put("UmxPageMode", "EDIT");

      pageContext.forwardImmediately(returnPageKey,
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                     null, 
                                     fwdHashMap,
                                     false, 
                                     "RP");
    }
    else if ("update".equals(event))
    {
      //this is update
      String grantName = pageContext.getParameter("grantName").toString();    
      // Name and GUID are URL-encoded before being passed to the wizard in update mode.
      String encodedGrantName =  OAUrl.encode(pageContext, grantName);

      String grantGuid = pageContext.getParameter("grantGuid");
      String encodedGrantGuid =  OAUrl.encode(pageContext, grantGuid);  
    
      HashMap fwdHashMap = new HashMap();
      fwdHashMap.put("pageMode", "UPDATE");
      fwdHashMap.put("grantName", encodedGrantName);
      fwdHashMap.put("GRANTEE_NAME", roleName);
      fwdHashMap.put("GRANTEE_KEY", roleCode);
      fwdHashMap.put("grantGuid", encodedGrantGuid);

      pageContext.setForwardURL(WIZARD_FUNCTION_NAME,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                null, 
                                fwdHashMap, 
                                true, 
                                "RP", 
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if ("remove".equals(event))
    {
       String grantName = pageContext.getParameter("grantName");    
       String grantGuid = pageContext.getParameter("grantGuid");
       Serializable[] params = {grantName, grantGuid};
       // Unlike update, remove passes the raw request values to the module.
       am.invokeMethod("deleteRecord", params);
    }
    else if (pageContext.getParameter("Go") != null)
    {
      OAMessageTextInputBean name = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("SearchByName");
      OAMessageChoiceBean instSetCb = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("SearchByInstSet");

      // The filters come from the current field values, so the search reflects what the user
      // typed.
      String nameValue = (String)name.getValue(pageContext);
      String instSetValue = (String)instSetCb.getValue(pageContext);  
      Serializable[] params = {roleCode, nameValue, instSetValue};
      am.invokeMethod("initSearchVO", params);
    }
    else if (pageContext.getParameter("Clear") != null)
    {
      OAMessageTextInputBean name = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("SearchByName");
      OAMessageChoiceBean instSetCb = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("SearchByInstSet");
      // Empties both filter fields, then reruns the search with null filters for the same role.
      name.setValue(pageContext, null);
      instSetCb.setValue(pageContext, null);
      Serializable[] params = {roleCode, null, null};
      am.invokeMethod("initSearchVO", params);
    }
  }

  /* This method fetches pages input parameter value in the transient variable */
  public String getFromTnxTransientValue(OAPageContext pageContext, 
                                         String transientKey, 
                                         String paramName)
  {
    // Checks the transaction cache first. Only when the cache has nothing does it read the request
    // parameter and store a non-null result. Example: a first request with GRANTEE_KEY=R1 caches
    // R1 under _UMXRoleName. A later request without that parameter still returns R1. Once a value
    // is cached, a new parameter value is ignored for the rest of the transaction.
    String value = (String)pageContext.getTransactionTransientValue(transientKey);
    if (null == value)
    {
      value = pageContext.getParameter(paramName);
      if (null != value)
      {
        pageContext.putTransactionTransientValue(transientKey, value);
      }
    }
    return value;
  }
}
