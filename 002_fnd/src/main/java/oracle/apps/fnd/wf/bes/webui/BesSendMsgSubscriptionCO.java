/*
 * Drives the subscription page whose direction is fixed as outgoing, mirroring the receive
 * controller except for the direction value, header message and agent field. Render marks
 * "OutDirection" as "OUT", sets up destinations, and then either applies new-entry defaults or
 * loads the stored row's parameters and customization level. Submitting with WfApplyButton writes
 * the form into CreateSubscriptionVO through updateSubscription. The page then either opens the
 * update dialog or commits and redirects back with DMode=R. Non-DATAMERGE users get fields locked
 * at levels C and L, and the level choice is always read-only for them.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.jbo.domain.Raw;

public class BesSendMsgSubscriptionCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: BesSendMsgSubscriptionCO.java 120.0.12020000.2 2015/08/25 07:11:18 devone ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");


  // --------------------------------------------------------------------------
  /**
   * Procedure to handle Page Layout requests
   */
  // --------------------------------------------------------------------------
  public void  processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Set the direction attribute to "OUT"
    ((FormValueBean)webBean.findIndexedChildRecursive("OutDirection")).setValue("OUT");

    // Initialize the page attributes
    InitRequest(pageContext, webBean);

    // Update the page header
    if (BesCreateSubscriptionCO.isStateUpdatable(pageContext))
    {
      // Uses the sending-page title message and is applied only when the state is updatable.
      String title = pageContext.getMessage("FND", "WF_BES_SENDMSG_SUBSCR_TITLE", null);
      SubscriptionHelper.updateHeader(pageContext, webBean, title);
    }
  }

  // --------------------------------------------------------------------------
  /**
   * Procedure to handle Form Submit requests
   */
  // --------------------------------------------------------------------------
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Any submit without the apply button leaves the view object untouched.
    String event = pageContext.getParameter("WfApplyButton");
    String mode = pageContext.getParameter("Mode");
    String dMode = pageContext.getParameter("DMode");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject)am.
      findViewObject("CreateSubscriptionVO");

    // Read on every submit but used only for the dialog URL; the VO must have a current row here
    // or the cast call throws.
    String eventName = (String)(vo.getCurrentRow().getAttribute("EventFilterName"));
    String system = (String)(vo.getCurrentRow().getAttribute("SystemName"));
    if (event != null)
    {
      String parametersStr = (String) ((OAApplicationModuleImpl)am).
        invokeMethod("createParamsStr", null);
      String actionCode = (String)(vo.getCurrentRow().getAttribute("ActionCode"));
      // The action code comes from the current row, and the null second argument is passed through
      // to the helper unchanged.
      String mappedRuleFunc = SubscriptionHelper.getMappedRuleFunc(actionCode, null);
      vo.invokeMethod("updateSubscription", new Serializable[] {mode, dMode, parametersStr, mappedRuleFunc});

      // On the dialog branch nothing is committed. A commit happens only when the page is neither
      // updatable nor just created.
      if (BesCreateSubscriptionCO.isStateUpdatable(pageContext) || SubscriptionHelper.justCreated(pageContext))
      {
        // Show the update dialog page
        pageContext.redirectToDialogPage(SubscriptionHelper.getUpdateDialogPage(pageContext, eventName, system));
      }
      else
      {
        // Otherwise, commit and go back to the previous page in read mode
        am.getTransaction().commit();
        // Read after the commit; the Raw is turned into its string form for the URL.
        String guid = ((Raw)vo.getCurrentRow().getAttribute("Guid")).stringValue();
        // Example: a back URL of X becomes X&retainAM=Y&DMode=R&Guid=<guid string>, so the
        // previous page gets the row in read mode.
        String backUrl = SubscriptionHelper.getBackUrl(pageContext) +
                         "&retainAM=Y" +
                         "&DMode=" + "R" +
                         "&Guid=" + guid;

        pageContext.setRedirectURL(backUrl, true, "RP");
      }
    }
  }

  // --------------------------------------------------------------------------
  /**
   * Procedure to initialize the page
   */
  // --------------------------------------------------------------------------
  private void InitRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Order: destinations first, then defaults and locks from the view object.
    SubscriptionHelper.InitDestinations(pageContext, webBean);
    InitViewObjects(pageContext, webBean);
  }

  private void InitViewObjects(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject)am.findViewObject("CreateSubscriptionVO");
    pageContext.getParameter("SystemGUID");
    pageContext.getParameter("EventGUID");
    pageContext.getParameter("Mode");

    OADBTransaction txn = am.getOADBTransaction();
    String userName = txn.getUserName();
    // Only the DATAMERGE user name, in any case, escapes the locks below.
    boolean isDMUser = "DATAMERGE".equalsIgnoreCase(userName);

    // This branch is entered only when creating fresh (not updatable and not back from the
    // dialog); there is no stored row to read, so fixed defaults are used.
    if (!BesCreateSubscriptionCO.isStateUpdatable(pageContext) &&
         !BesCreateSubscriptionCO.cameFromDialogPage(pageContext))
    {
      ((OAMessageChoiceBean)(webBean.findIndexedChildRecursive("WfPriority"))).setDefaultValue("NORMAL");
      OAMessageChoiceBean wfCustLevel = (OAMessageChoiceBean)(webBean.findIndexedChildRecursive("WfCustLevel"));
      wfCustLevel.setDefaultValue("U");
      if (!isDMUser) wfCustLevel.setReadOnly(true);
    }
    else
    {
      OARow row = null;
      // Only the first row is read; an empty VO leaves Parameters unset and custLevel at U.
      if (vo.getRowCount() > 0) row = (OARow)vo.first();
      // Puts the stored parameter string on the context for BesSubscriptionParamCO to split into
      // table rows.
      if (row != null) pageContext.putParameter("Parameters", (String)row.getAttribute("Parameters"));
      String custLevel = "U";
      if (row != null)
      {
        custLevel = (String)row.getAttribute("CustLevel");
      }
      // The C and L levels lock nine fields for users other than DATAMERGE; U, null or any other
      // value locks none of them.
      if (!isDMUser && ("C".equals(custLevel) || "L".equals(custLevel)))
      {
        String[] textFields = {"WfOwnerName", "WfDescription"};
        for (int i=0; i<textFields.length; i++)
        {
          ((OAMessageTextInputBean)(webBean.findIndexedChildRecursive(textFields[i]))).setReadOnly(true);
        }

        // The outgoing agent field WfOutAgentName takes the place of the receive page's
        // WfToAgentName.
        String[] lovInputFields = {"WfOwnerTag", "WfMapCode", "WfStandardCode", "WfMessageType", "WfOutAgentName"};
        for (int i=0; i<lovInputFields.length; i++)
        {
          ((OAMessageLovInputBean)(webBean.findIndexedChildRecursive(lovInputFields[i]))).setReadOnly(true);
        }

        String[] choiceFields = {"WfPriority", "WfCustLevel"};
        for (int i=0; i<choiceFields.length; i++)
        {
          ((OAMessageChoiceBean)(webBean.findIndexedChildRecursive(choiceFields[i]))).setReadOnly(true);
        }
      }
      // The stored level is always shown as the default. A null level from the row becomes a null
      // default.
      OAMessageChoiceBean wfCustLevel = (OAMessageChoiceBean)(webBean.findIndexedChildRecursive("WfCustLevel"));
      wfCustLevel.setDefaultValue(custLevel);
      if (!isDMUser) wfCustLevel.setReadOnly(true);
    }
  }
}
