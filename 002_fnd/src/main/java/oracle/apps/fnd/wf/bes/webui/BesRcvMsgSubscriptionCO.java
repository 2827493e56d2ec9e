/*
 * Drives the subscription page whose direction is fixed as incoming. On render it sets the hidden
 * direction field to "IN", lets SubscriptionHelper set up destinations, and then sets defaults or
 * read-only states from CreateSubscriptionVO. On submit with the apply button it gets a parameter
 * string from the application module, maps the action code to a rule function, and passes both to
 * updateSubscription. After that it either opens the update dialog or commits and returns to the
 * previous page in read mode. Which fields stay editable depends on the first row's customization
 * level and on whether the session user is DATAMERGE.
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

public class BesRcvMsgSubscriptionCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: BesRcvMsgSubscriptionCO.java 120.0.12020000.2 2015/08/25 07:14:45 devone ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");


  // --------------------------------------------------------------------------
  /**
   * Procedure to handle Page Layout requests
   */
  // --------------------------------------------------------------------------
  public void  processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Set the direction attribute to "IN"
    ((FormValueBean)webBean.findIndexedChildRecursive("InDirection")).setValue("IN");

    // Initialize the page attributes
    InitRequest(pageContext, webBean);

    // Update the page header
    if (BesCreateSubscriptionCO.isStateUpdatable(pageContext))
    {
      // The title is replaced only in the updatable state; otherwise the header is left as it was
      // rendered.
      String title = pageContext.getMessage("FND", "WF_BES_RCVMSG_SUBSCR_TITLE", null);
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
    // WfApplyButton is non-null only when that button submitted the form, so any other submit does
    // nothing further here.
    String event = pageContext.getParameter("WfApplyButton");
    String mode = pageContext.getParameter("Mode");
    String dMode = pageContext.getParameter("DMode");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject)am.
      findViewObject("CreateSubscriptionVO");

    // These are read before the apply check and are used only to build the dialog page URL;
    // getCurrentRow must be non-null or this line throws.
    String eventName = (String)(vo.getCurrentRow().getAttribute("EventFilterName"));
    String system = (String)(vo.getCurrentRow().getAttribute("SystemName"));
    if (event != null)
    {
      // The application module returns the subscription parameters as a single string, which goes
      // to updateSubscription together with the two modes.
      String parametersStr = (String) ((OAApplicationModuleImpl)am).
        invokeMethod("createParamsStr", null);
      String actionCode = (String)(vo.getCurrentRow().getAttribute("ActionCode"));

      String mappedRuleFunc = SubscriptionHelper.getMappedRuleFunc(actionCode, null);
      // The array order Mode, DMode, parameter string, rule function must match the view object
      // method's argument list.
      vo.invokeMethod("updateSubscription", new Serializable[] {mode, dMode, parametersStr, mappedRuleFunc});

      // On the dialog path no commit is issued here; the commit below happens only in the else
      // branch.
      if (BesCreateSubscriptionCO.isStateUpdatable(pageContext) || SubscriptionHelper.justCreated(pageContext))
      {
        // Show the update dialog page
        pageContext.redirectToDialogPage(SubscriptionHelper.getUpdateDialogPage(pageContext, eventName, system));
      }
      else
      {
        // Otherwise, commit and go back to the previous page in read mode
        am.getTransaction().commit();
        // Guid is held as a Raw and turned into its string form after the commit, so the value
        // passed back belongs to the saved row.
        String guid = ((Raw)vo.getCurrentRow().getAttribute("Guid")).stringValue();

        // Every appended part starts with "&", so the base URL must already carry a query string.
        // For a base X the result is X&retainAM=Y&DMode=R&Guid=<guid string>.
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
    // Destinations are set up first, then defaults and locks come from the view object.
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

    // The session user name sets isDMUser. DATAMERGE, compared ignoring case, keeps the
    // customization level and the locked fields editable.
    OADBTransaction txn = am.getOADBTransaction();
    String userName = txn.getUserName();

    boolean isDMUser = "DATAMERGE".equalsIgnoreCase(userName);

    // New-entry case: the state is not updatable and the request is not a return from the dialog.
    // Priority defaults to NORMAL and the customization level to U.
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
      // Only the first row is read. With zero rows no Parameters value is put and custLevel stays
      // U.
      if (vo.getRowCount() > 0) row = (OARow)vo.first();
      // BesSubscriptionParamCO reads this Parameters value back to fill its parameter table.
      if (row != null) pageContext.putParameter("Parameters", (String)row.getAttribute("Parameters"));
      String custLevel = "U";
      if (row != null)
      {
        // A null CustLevel makes custLevel null, so the C/L test below fails and the choice
        // default becomes null.
        custLevel = (String)row.getAttribute("CustLevel");
      }
      // Example: with level "L" and any user other than DATAMERGE, all nine fields in the three
      // arrays become read-only; with level "U" none of them change.
      if (!isDMUser && ("C".equals(custLevel) || "L".equals(custLevel)))
      {
        String[] textFields = {"WfOwnerName", "WfDescription"};
        for (int i=0; i<textFields.length; i++)
        {
          ((OAMessageTextInputBean)(webBean.findIndexedChildRecursive(textFields[i]))).setReadOnly(true);
        }

        // WfToAgentName here is the incoming-agent field; the sending controller locks
        // WfOutAgentName instead.
        String[] lovInputFields = {"WfOwnerTag", "WfMapCode", "WfStandardCode", "WfMessageType", "WfToAgentName"};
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
      // This runs for every level so the choice shows the stored value. Anyone but DATAMERGE sees
      // it read-only, even at level U.
      OAMessageChoiceBean wfCustLevel = (OAMessageChoiceBean)(webBean.findIndexedChildRecursive("WfCustLevel"));
      wfCustLevel.setDefaultValue(custLevel);
      if (!isDMUser) wfCustLevel.setReadOnly(true);
    }
  }
}
