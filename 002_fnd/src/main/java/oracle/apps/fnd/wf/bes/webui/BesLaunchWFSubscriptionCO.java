package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.jbo.domain.Raw;

/**
 *  This class configures the UI and handles requests
 *  for creating a new WF subscription or editing an existing one.
 *
 *
 * @see oracle.apps.fnd.framework.webui.OAControllerImpl
 */
public class BesLaunchWFSubscriptionCO extends OAControllerImpl
{
  public static final String RCS_ID=
  "$Header: BesLaunchWFSubscriptionCO.java 120.0.12020000.2 2015/08/25 06:53:28 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");



  /**
   * Initializes the page depending on the incoming RuleFunction and Mode.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean )
  {
    super.processRequest(pageContext, webBean);

    String ruleFunction  = pageContext.getParameter("RuleFunction" );

    // Pre-select the "Add options" choice based on the RuleFunction
    OAMessageChoiceBean addOptionsBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfAddOptions");

    // A null RuleFunction, or one not matched below, leaves the add-options choice at its own
    // default. The comparison is exact and case-sensitive.
    if (ruleFunction != null)
    {
      if (ruleFunction.equals("wf_rule.default_rule2")   )
      {
        addOptionsBean.setDefaultValue("WHEN_PARAMS_MATCH");
      }
      else if (ruleFunction.equals("wf_rule.default_rule3"))
      {
        addOptionsBean.setDefaultValue("ADD_SUBSCRP_PARAMS");
      }
      else if (ruleFunction.equals("wf_rule.instance_default_rule"))
      {
        addOptionsBean.setDefaultValue("WHEN_BUS_KEY_MATCHES");
      }

    }

    // The add-options default is set before InitRequest, which may later make the same choice
    // read-only for level C or L subscriptions.
    InitRequest(pageContext, webBean);

    // Update the page header when the state is updatable.
    if (BesCreateSubscriptionCO.isStateUpdatable(pageContext))
    {
      SubscriptionHelper.updateHeader(pageContext, webBean,
          pageContext.getMessage("FND", "WF_BES_WORKFLOW_SUBSCR_TITLE",
          null));
    }
  }


  /**
   * Called after a postback.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean )
  {
    super.processFormRequest(pageContext, webBean);

    String applyButton         = pageContext.getParameter("WfApplyButton");
    String mode                = pageContext.getParameter("Mode"        );
    String dMode               = pageContext.getParameter("DMode"       );

    // Every postback, not only Apply, reads the current row of CreateSubscriptionVO, so that row
    // must exist whenever the form is submitted.
    OAViewObject subscriptionVO  = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CreateSubscriptionVO");
    String eventFilterName = (String)subscriptionVO.getCurrentRow().getAttribute("EventFilterName");
    String systemName = (String)subscriptionVO.getCurrentRow().getAttribute("SystemName");

    if (applyButton != null) // If we're applying
    {
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);

      // The application module builds the parameter string here, while the notification page
      // assembles it from request fields.
      String params = (String) am.invokeMethod("createParamsStr", null);

      String actionCode = (String)subscriptionVO.getCurrentRow().getAttribute("ActionCode");

      String addOptions = pageContext.getParameter("WfAddOptions");
      // The stored rule function follows the add option chosen on the form, not the RuleFunction
      // request parameter that preselected it.
      String ruleFunction = SubscriptionHelper.getMappedRuleFunc(actionCode, addOptions);

      // The argument order must match updateSubscription: mode, display mode, parameters, rule
      // function.
      Serializable[] methodParams = {mode, dMode, params, ruleFunction};
      subscriptionVO.invokeMethod("updateSubscription", methodParams);

      // When the state is not updatable and the subscription was not just
      // created, commit and return to the back URL.
      if (!BesCreateSubscriptionCO.isStateUpdatable(pageContext) &&
          !SubscriptionHelper.justCreated(pageContext))
      {
        // Only this branch commits. On the dialog path the changes stay pending in the
        // transaction.
        am.getTransaction().commit();

        // Retrieve the updated guid.
        String newGuid = ((Raw)subscriptionVO.getCurrentRow().
              getAttribute("Guid")).stringValue();

        // The back URL must already carry a query string, since the extra arguments start with
        // "&". The result is the back URL plus "&retainAM=Y&DMode=R&Guid=" and the Guid text, and
        // the redirect keeps the application module.
        pageContext.setRedirectURL(SubscriptionHelper.getBackUrl(pageContext) +
                                   "&retainAM=Y"                               +
                                   "&DMode="    + "R"      +
                                   "&Guid="     + newGuid  ,
                                   true, "RP");
      }
      else
      {
        // This is reached when the state is updatable or the subscription was just created, and
        // nothing is committed here.
        pageContext.redirectToDialogPage(SubscriptionHelper.getUpdateDialogPage(pageContext, eventFilterName, systemName));
      }
    }
  }


  /**
   * Gets the "back" destination URL and initializes the page.
   */
  private void InitRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Save the "back" destination URL.
    SubscriptionHelper.InitDestinations(pageContext, webBean);

    // Initialize the ViewObjects for the request.
    InitViewObjects(pageContext, webBean);

  }


  /**
   * Initializes the fields of the page from the subscription view object.
   */
  private void InitViewObjects(OAPageContext pageContext, OAWebBean webBean)
  {

    OAViewObject subscriptionVO  = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CreateSubscriptionVO");

    String systemGUID       = pageContext.getParameter("SystemGUID"  );
    String eventGUID        = pageContext.getParameter("EventGUID"   );
    String mode             = pageContext.getParameter("Mode"        );


    // Determine if the logged-in user is DataMerge user.
    String userName = pageContext.getApplicationModule(webBean).getOADBTransaction().getUserName();
    // The comparison ignores case, so "datamerge" also counts.
    boolean isDataMerge = "DATAMERGE".equalsIgnoreCase(userName);

    // This is the new-subscription path, which takes fresh defaults unless the state is updatable
    // or the user returns from the dialog page.
    if ( !BesCreateSubscriptionCO.isStateUpdatable(pageContext)  &&
         !BesCreateSubscriptionCO.cameFromDialogPage(pageContext))
    {
      if ("I".equals(mode) || "V".equals(mode) || "C".equals(mode))
      {

      }
      else
      {

      }

      // Set default choice of priority.
      OAMessageChoiceBean priorityBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfPriority");
      priorityBean.setDefaultValue("NORMAL");

      OAMessageChoiceBean custLevelBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfCustLevel");
      // Level U is the default for new subscriptions.
      custLevelBean.setDefaultValue("U");

      if (!isDataMerge) // If current user is not Datamerge user
      {
        // Only the DATAMERGE user may choose another customization level.
        custLevelBean.setReadOnly(true);
      }
    }
    else
    {
      String oldGuid = pageContext.getParameter("Guid");

      // Editing requires a Guid parameter. Without it the page stops with WF_BES_MISSING_GUID.
      if (oldGuid == null)
      {
        throw new OAException("FND","WF_BES_MISSING_GUID");
      }

      Serializable[] params = {oldGuid};

      OARow row;
      // Only the first row is read. An empty view object gives null parameters and level U.
      if (subscriptionVO.getRowCount() > 0)
      {
        row = (OARow)subscriptionVO.first();
      } else {
        row = null;
      }

      String paramsString = row == null ? null : (String)row.getAttribute("Parameters");

      String custLevel;
      if (row == null)
      {
        custLevel = "U";
      } else {
        custLevel = (String)row.getAttribute("CustLevel");
      }
      // The stored string is published as the request parameter "Parameters", and it is null when
      // there is no row.
      pageContext.putParameter("Parameters", paramsString);

      // Disable fields of subscriptions with customization level C or L
      // unless currently logged in user is the DataMerge user.
      if (!isDataMerge)
      {
        // Any other level, including null, leaves these fields editable.
        if ("C".equals(custLevel) || "L".equals(custLevel) )
        {
          String[] textFieldNames =  { "WfOwnerName", "WfDescription"};

          // The loop bounds are fixed at the array lengths, so keep them in step when names are
          // added.
          for (int i=0; i<2; i++)
          {
            OAMessageTextInputBean oaWebBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive(textFieldNames[i]);

            // Disable the field
            oaWebBean.setReadOnly(true);
          }
          String[] lovFieldNames  =  { "WfOwnerTag", "WfWorkflowType", "WfProcessName" };

          for (int i=0; i<3; i++)
          {
            OAMessageLovInputBean oaWebBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive(lovFieldNames[i]);

            // Disable the field
            oaWebBean.setReadOnly(true);
          }
          String[] choiceFieldNames  = { "WfPriority", "WfCustLevel", "WfAddOptions" };

          for (int i=0; i<3; i++)
          {
            OAMessageChoiceBean oaWebBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive(choiceFieldNames[i]);

            // Disable the field
            oaWebBean.setReadOnly(true);
          }
        }
      }
      // This shows the row's own level, which may be null when the row has none.
      OAMessageChoiceBean custLevelBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfCustLevel");
      custLevelBean.setDefaultValue(custLevel);

      if (!isDataMerge) // If current user is not Datamerge user
      {
        // In both paths a non-DataMerge user can never change the level.
        custLevelBean.setReadOnly(true);
      }

    }

  }


}
