/*
 * Drives a page for editing a custom event subscription held in the CreateSubscriptionVO view
 * object of the page's application module. processRequest fills the hidden direction fields and
 * the PL/SQL rule function input. InitRequest then sets up destinations and applies field defaults
 * and read-only states, based on whether an existing subscription is being shown and on its
 * customization level. processFormRequest acts only when the apply button was pressed. It builds a
 * parameter string on the application module and passes it, with the Mode and DMode request
 * values, to the view object's updateSubscription. It then either commits and redirects back with
 * the subscription GUID, or sends the user to an update dialog page.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.jbo.domain.Raw;

public class BesCustomSubscriptionCO extends OAControllerImpl
{

  public static final String RCS_ID = "$Header: BesCustomSubscriptionCO.java 120.1 2012/01/24 05:52:31 devuser1 ship $";
  /**
   * Records the RCS_ID header with VersionInfo when the class is initialized; the field keeps the
   * result of that call.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

  public BesCustomSubscriptionCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Hidden direction values.
    FormValueBean in = (FormValueBean)webBean.findIndexedChildRecursive("InDirection");
    // Both hidden fields get fixed codes on every request, so their values never depend on the
    // view object row.
    in.setValue("IN");
    FormValueBean out = (FormValueBean)webBean.findIndexedChildRecursive("OutDirection");
    out.setValue("OUT");

    String ruleFunction = pageContext.getParameter("RuleFunction");
    OAMessageTextInputBean wfPlSqlRuleFunc = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("WfPlSqlRuleFunc");

    // InitViewObjects runs after this step and clears the same input again on its new-subscription
    // path. The RuleFunction value therefore only survives when the state is updatable or the
    // request came back from the dialog page.
    if(ruleFunction != null)
      wfPlSqlRuleFunc.setText(pageContext, ruleFunction);
    else
      wfPlSqlRuleFunc.setText("");

    InitRequest(pageContext, webBean);
    // The header title is replaced only for an updatable state; otherwise the header keeps its
    // existing text.
    if(!BesCreateSubscriptionCO.isStateUpdatable(pageContext))
      return;
    String title = pageContext.getMessage("FND", "WF_BES_CUSTOM_SUBSCR_TITLE", null);
    SubscriptionHelper.updateHeader(pageContext, webBean, title);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String applyButton = pageContext.getParameter("WfApplyButton");
    String mode = pageContext.getParameter("Mode");
    String dMode = pageContext.getParameter("DMode");
    OAViewObject subscriptionVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CreateSubscriptionVO");
    // Both names are read on every form submit, not just on apply, so CreateSubscriptionVO must
    // have a current row whenever this page posts.
    String eventFilterName = (String)subscriptionVO.getCurrentRow().getAttribute("EventFilterName");
    String systemName = (String)subscriptionVO.getCurrentRow().getAttribute("SystemName");
    if(applyButton != null)
    {
      OAApplicationModuleImpl applicationModule = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
      // createParamsStr on the application module builds the parameter text that is passed to
      // updateSubscription together with Mode and DMode. The fourth argument is always null.
      String paramsStr = (String)applicationModule.invokeMethod("createParamsStr", null);
      subscriptionVO.invokeMethod("updateSubscription", new Serializable[] {
        mode, dMode, paramsStr, null
      });
      // When the state is not updatable and the subscription was not just created, the change is
      // committed at once. The browser then goes to the back URL with retainAM=Y, DMode=R and the
      // row's GUID. In every other case nothing is committed here and the user is sent to the
      // update dialog built from the event filter and system names.
      if(!BesCreateSubscriptionCO.isStateUpdatable(pageContext) && !SubscriptionHelper.justCreated(pageContext))
      {
        pageContext.getApplicationModule(webBean).getTransaction().commit();
        // Guid is held as a Raw; stringValue gives the text placed in the redirect URL.
        String guid = ((Raw)subscriptionVO.getCurrentRow().getAttribute("Guid")).stringValue();
        pageContext.setRedirectURL((new StringBuilder()).append(SubscriptionHelper.getBackUrl(pageContext)).append("&retainAM=Y").toString() + "&DMode=" + "R" + "&Guid=" + guid, true, "RP");
      } else
      {
        pageContext.redirectToDialogPage(SubscriptionHelper.getUpdateDialogPage(pageContext, eventFilterName, systemName));
      }
    }
  }

  private void InitRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    SubscriptionHelper.InitDestinations(pageContext, webBean);
    InitViewObjects(pageContext, webBean);
  }

  private void InitViewObjects(OAPageContext pageContext, OAWebBean webBean)
  {
    OAViewObject subscriptionVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CreateSubscriptionVO");
    pageContext.getParameter("SystemGUID");
    pageContext.getParameter("EventGUID");
    pageContext.getParameter("Mode");
    String userName = pageContext.getApplicationModule(webBean).getOADBTransaction().getUserName();
    // The user name is compared without regard to case. Only a DATAMERGE user may change the
    // customization level or edit core and limited subscriptions.
    boolean isDataMerge = "DATAMERGE".equalsIgnoreCase(userName);
    // Existing-subscription path: taken when the state is updatable or the request returns from
    // the dialog page. It works on the first row, if the view object has any.
    if(BesCreateSubscriptionCO.isStateUpdatable(pageContext) || BesCreateSubscriptionCO.cameFromDialogPage(pageContext))
    {
      OARow row = null;
      if(subscriptionVO.getRowCount() > 0)
        row = (OARow)subscriptionVO.first();
      if(row != null)
        pageContext.putParameter("Parameters", (String)row.getAttribute("Parameters"));
      // With no row the level falls back to U, which the read-only check below never matches.
      String custLevel = row == null ? "U" : (String)row.getAttribute("CustLevel");
      // Core and limited customization levels are read only unless the user is DATAMERGE.
      if(!isDataMerge && ("C".equals(custLevel) || "L".equals(custLevel)))
      {
        String textInputIds[] = {
          "WfOwnerName", "WfDescription", "WfJavaRuleFunc", "WfPlSqlRuleFunc"
        };
        // The loop bounds 4, 5 and 2 are literals. They must be kept equal to the array lengths
        // when ids are added or removed, and each id must name a bean of the cast type.
        for(int i = 0; i < 4; i++)
          ((OAMessageTextInputBean)webBean.findIndexedChildRecursive(textInputIds[i])).setReadOnly(true);

        String lovInputIds[] = {
          "WfOwnerTag", "WfWorkflowType", "WfProcessName", "WfOutAgentName", "WfToAgentName"
        };
        for(int i = 0; i < 5; i++)
          ((OAMessageLovInputBean)webBean.findIndexedChildRecursive(lovInputIds[i])).setReadOnly(true);

        String choiceIds[] = {
          "WfPriority", "WfCustLevel"
        };
        for(int i = 0; i < 2; i++)
          ((OAMessageChoiceBean)webBean.findIndexedChildRecursive(choiceIds[i])).setReadOnly(true);
      }
      OAMessageChoiceBean custLevelBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfCustLevel");
      // The level choice always shows the row's level. It is read only for every non-DATAMERGE
      // user, even when the other fields stay editable.
      custLevelBean.setDefaultValue(custLevel);
      if(!isDataMerge)
        custLevelBean.setReadOnly(true);
    } else
    {
      ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfPriority")).setDefaultValue("NORMAL");
      OAMessageChoiceBean custLevelBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfCustLevel");
      custLevelBean.setDefaultValue("U");
      ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("WfPlSqlRuleFunc")).setText("");
      if(!isDataMerge)
        custLevelBean.setReadOnly(true);
    }
  }

}
