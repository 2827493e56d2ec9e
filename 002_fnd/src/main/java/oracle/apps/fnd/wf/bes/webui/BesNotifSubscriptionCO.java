/*
 * Drives the page for creating or editing a subscription that sends a workflow notification. On
 * render, processRequest saves the back destination. For a new subscription it seeds defaults; for
 * an existing one it refills the notification fields from the stored parameter string and locks
 * fields by customization level. On Apply, processFormRequest rebuilds that KEY=value string from
 * the request fields and passes it, with the mode and mapped rule function, to the view object's
 * updateSubscription method. It then either commits and redirects back with the subscription's
 * Guid or redirects to a dialog page, so the string format written there and parsed in
 * setDefaultValues must stay in step.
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
import oracle.jbo.domain.Raw;

/**
 *  This class configures the UI and handles requests
 *  for creating a new notification or editing an existing one.
 *
 *
 * @see oracle.apps.fnd.framework.webui.OAControllerImpl
 */
public class BesNotifSubscriptionCO extends OAControllerImpl
{
  public static final String RCS_ID=
  "$Header: BesNotifSubscriptionCO.java 120.0.12020000.2 2015/08/25 07:08:20 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");



  /**
   * Initializes the page.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean )
  {
    super.processRequest(pageContext, webBean);


    // Runs on every render, so defaults, stored values and read-only flags are set again each time
    // the page is built.
    InitRequest(pageContext, webBean);

    // Update the page header when the state is updatable.
    if (BesCreateSubscriptionCO.isStateUpdatable(pageContext))
    {
      SubscriptionHelper.updateHeader(pageContext, webBean,
          pageContext.getMessage("FND", "WF_BES_NOTIF_SUBSCR_TITLE",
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

    // The event filter and system names are read before updateSubscription runs and are used only
    // to build the dialog page URL below.
    OAViewObject subscriptionVO  = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CreateSubscriptionVO");
    String eventFilterName = (String)subscriptionVO.getCurrentRow().getAttribute("EventFilterName");
    String systemName = (String)subscriptionVO.getCurrentRow().getAttribute("SystemName");

    // A postback without the Apply button leaves the subscription untouched.
    if (applyButton != null) // If we're applying
    {
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);

      String messageType   = pageContext.getParameter("WfMessageType");
      String messageName   = pageContext.getParameter("WfMessageName");
      String recipient     = pageContext.getParameter("WfRecipient");
      String callback      = pageContext.getParameter("WfCallback");
      String context       = pageContext.getParameter("WfContext");
      String comment       = pageContext.getParameter("WfComment");
      String dueDate       = pageContext.getParameter("WfDueDate");

      // Parameters are stored as space-separated KEY=value pairs, for example "MESSAGE_TYPE=T
      // MESSAGE_NAME=N RECIPIENT_ROLE=R DUE_DATE=5". Values other than the comment cannot contain
      // spaces, since setDefaultValues splits on the first space.
      String eq = "=";
      String sp = " ";

      // The three leading pairs are always written; a null field becomes the text null through
      // string concatenation, for example MESSAGE_TYPE=null.
      String params = "MESSAGE_TYPE" + eq + messageType;
      params = params + sp + "MESSAGE_NAME" + eq + messageName;
      params = params + sp + "RECIPIENT_ROLE" + eq + recipient;

      // Optional pairs are appended only when non-empty, in the fixed order CALLBACK, CONTEXT,
      // SEND_COMMENT, DUE_DATE; setDefaultValues reads them back in that order.
      if (callback != null && !callback.equals("")) {
        params = params + sp + "CALLBACK" + eq + callback;
      }

      if (context != null && !context.equals("")) {
        params = params + sp + "CONTEXT" + eq + context;
      }

      if (comment != null && !comment.equals("")) {
        params = params + sp + "SEND_COMMENT" + eq + comment;
      }

      // DUE_DATE must stay the last pair, because setDefaultValues finds the end of a spaced
      // comment by searching for the DUE_DATE pair.
      if (dueDate != null && !dueDate.equals("")) {
        params = params + sp + "DUE_DATE" + eq + dueDate;
      }


      String actionCode = (String)subscriptionVO.getCurrentRow().getAttribute("ActionCode");
      // This page has no add-options choice, so null is passed where the workflow subscription
      // page passes WfAddOptions.
      String ruleFunction = SubscriptionHelper.getMappedRuleFunc(actionCode, null);

      // The view object method receives these positionally: mode, display mode, parameter string,
      // rule function.
      Serializable[] methodParams = {mode, dMode, params, ruleFunction};
      subscriptionVO.invokeMethod("updateSubscription", methodParams);

      // When the state is not updatable and the subscription was not just
      // created, commit and return to the back URL.
      if (!BesCreateSubscriptionCO.isStateUpdatable(pageContext) &&
          !SubscriptionHelper.justCreated(pageContext))
      {
        // The commit precedes the Guid read, so the back URL receives the row's value after
        // saving.
        am.getTransaction().commit();

        // Retrieve the updated guid.
        String newGuid = ((Raw)subscriptionVO.getCurrentRow().
              getAttribute("Guid")).stringValue();

        // The back page receives display mode R and this subscription's Guid; the pieces are
        // joined with an ampersand, so the back URL is expected to already hold a query string.
        pageContext.setRedirectURL(SubscriptionHelper.getBackUrl(pageContext) +
                                   "&retainAM=Y"                              +
                                   "&DMode="    + "R"      +
                                   "&Guid="     + newGuid  ,
                                   true, "RP");
      }
      else
      {
        // On this path nothing is committed here; the user goes to a dialog page built from the
        // names read earlier.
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
    // The user name is compared without regard to case, and a null user name gives false rather
    // than an exception.
    boolean isDataMerge = "DATAMERGE".equalsIgnoreCase(userName);

    // This is the first entry for a new subscription, neither in an updatable state nor returning
    // from the dialog page, so fields get defaults instead of stored values.
    if ( !BesCreateSubscriptionCO.isStateUpdatable(pageContext)  &&
         !BesCreateSubscriptionCO.cameFromDialogPage(pageContext))
    {

      // Set default choice of priority.
      OAMessageChoiceBean priorityBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfPriority");
      priorityBean.setDefaultValue("NORMAL");

      OAMessageChoiceBean custLevelBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfCustLevel");
      // New subscriptions start at customization level U, which only the DATAMERGE user can
      // change.
      custLevelBean.setDefaultValue("U");

      if (!isDataMerge) // If current user is not Datamerge user
      {
        custLevelBean.setReadOnly(true);
      }
    }
    else
    {
      OARow row;

      // With no rows, row stays null: the notification fields keep their values and the level
      // falls back to U.
      if (subscriptionVO.getRowCount() > 0)
      {
        row = (OARow)subscriptionVO.first();
      } else {
        row = null;
      }

      String paramsString = row == null ? null : (String)row.getAttribute("Parameters");
      // Fields are filled from the stored string before the read-only flags below are applied.
      setDefaultValues(pageContext, paramsString, webBean);

      String custLevel;

      if (row == null)
      {
        custLevel = "U";
      } else {
        custLevel = (String)row.getAttribute("CustLevel");
      }

      // Disable fields of subscriptions with customization level C or L
      // unless currently logged in user is the DataMerge user.
      if (!isDataMerge)
      {
        // Levels C and L lock the owner, description, LOV and choice fields for anyone but
        // DATAMERGE; any other level leaves them editable except the customization level itself.
        if ("C".equals(custLevel) || "L".equals(custLevel) )
        {
          String[] textFieldNames =  { "WfOwnerName", "WfDescription"};

          // The loop bounds match the array lengths (2, 4 and 2), so a name added to an array
          // needs its bound raised too.
          for (int i=0; i<2; i++)
          {
            OAMessageTextInputBean oaWebBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive(textFieldNames[i]);

            // Disable the field
            oaWebBean.setReadOnly(true);
          }
          String[] lovFieldNames  =  { "WfOwnerTag", "WfMessageType", "WfMessageName", "WfRecipient" };

          for (int i=0; i<4; i++)
          {
            OAMessageLovInputBean oaWebBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive(lovFieldNames[i]);

            // Disable the field
            oaWebBean.setReadOnly(true);
          }
          String[] choiceFieldNames  = { "WfPriority", "WfCustLevel" };

          for (int i=0; i<2; i++)
          {
            OAMessageChoiceBean oaWebBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive(choiceFieldNames[i]);

            // Disable the field
            oaWebBean.setReadOnly(true);
          }
        }
      }
      // The level choice shows the stored level, or U when no row was found, and is read-only for
      // all users except DATAMERGE.
      OAMessageChoiceBean custLevelBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfCustLevel");
      custLevelBean.setDefaultValue(custLevel);

      if (!isDataMerge) // If current user is not Datamerge user
      {
        custLevelBean.setReadOnly(true);
      }

    }

  }


  /**
   * Fills the notification fields from the stored subscription parameters.
   */
  private void setDefaultValues(OAPageContext pageContext, String params, OAWebBean webBean)
  {
    String messageTypeToken     = "MESSAGE_TYPE";
    String messageNameToken     = "MESSAGE_NAME";
    String recipientToken       = "RECIPIENT_ROLE";
    String callbackToken        = "CALLBACK";
    String contextToken         = "CONTEXT";
    String commentToken         = "SEND_COMMENT";
    String dueDateToken         = "DUE_DATE";

    String itemValue       = null;
    String space           = " ";

    int tokenIndex         = -1;
    int nextSpace          = -1;

    // A null or empty string leaves every field as it was.
    if (params == null ||  "".equals(params))
      return;

    // Break up the input string according to whitespace to extract the
    // attribute values.

    // Get message type
    tokenIndex = params.indexOf(messageTypeToken);
    nextSpace = params.indexOf(space);
    itemValue = null;

    if (tokenIndex != -1)
    {
      // The value runs from just after TOKEN= to the first space, and params then drops everything
      // through that space, consuming pairs front to back. The start is measured from the string's
      // beginning, so the token must lead what remains, and a space must follow. Example:
      // "MESSAGE_TYPE=WFTEST MESSAGE_NAME=HELLO RECIPIENT_ROLE=R1" gives WFTEST (characters 13 to
      // 19) and leaves "MESSAGE_NAME=HELLO RECIPIENT_ROLE=R1".
      itemValue = params.substring(messageTypeToken.length()+1, nextSpace);
      OAMessageLovInputBean oaWebBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("WfMessageType");
      oaWebBean.setText(pageContext, itemValue);
      params = params.substring(nextSpace+1);
    }


    // Get message name
    tokenIndex = params.indexOf(messageNameToken);
    nextSpace = params.indexOf(space);
    if (tokenIndex != -1)
    {
      itemValue = params.substring(messageNameToken.length()+1, nextSpace);
      OAMessageLovInputBean oaWebBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("WfMessageName");
      oaWebBean.setText(pageContext, itemValue);
      params = params.substring(nextSpace+1);
    }


    // Get recipient
    tokenIndex = params.indexOf(recipientToken);
    nextSpace = params.indexOf(space);
    if (tokenIndex != -1)
    {
      // The recipient is the last pair when no optional pair was written, so with no space the
      // value runs to the end; nextSpace+1 is then 0 and params stays whole.
      if (nextSpace == -1)
        itemValue = params.substring(recipientToken.length()+1);
      else
        itemValue = params.substring(recipientToken.length()+1, nextSpace);

      OAMessageLovInputBean oaWebBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("WfRecipient");
      oaWebBean.setText(pageContext, itemValue);
      params = params.substring(nextSpace+1);
    }


    // Get callback
    tokenIndex = params.indexOf(callbackToken);
    nextSpace = params.indexOf(space);
    if (tokenIndex != -1)
    {
      // Like the recipient, the callback may be the final pair, so the end of the string also ends
      // the value.
      if (nextSpace == -1)
        itemValue = params.substring(callbackToken.length()+1);
      else
        itemValue = params.substring(callbackToken.length()+1, nextSpace);

      OAMessageTextInputBean oaWebBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("WfCallback");
      oaWebBean.setText(pageContext, itemValue);
      params = params.substring(nextSpace+1);
    }


    // Get context
    tokenIndex = params.indexOf(contextToken);
    nextSpace = params.indexOf(space);
    if (tokenIndex != -1)
    {
      // The context value is read the same way, ending at the next space or at the end of the
      // string.
      if (nextSpace == -1)
        itemValue = params.substring(contextToken.length()+1);
      else
        itemValue = params.substring(contextToken.length()+1, nextSpace);

      OAMessageTextInputBean oaWebBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("WfContext");
      oaWebBean.setText(pageContext, itemValue);
      params = params.substring(nextSpace+1);
    }


    // Get comment
    tokenIndex = params.indexOf(commentToken);
    // The comment may contain spaces, so it runs up to the DUE_DATE pair, which is always last.
    nextSpace = params.lastIndexOf(space + dueDateToken + "=");
    if (tokenIndex != -1)
    {
      // Example: "SEND_COMMENT=see attached DUE_DATE=5" gives "see attached" (characters 13 to 25)
      // and leaves "DUE_DATE=5"; without a DUE_DATE pair the comment runs to the end.
      if (nextSpace == -1)
        itemValue = params.substring(commentToken.length()+1);
      else
        itemValue = params.substring(commentToken.length()+1, nextSpace);

      OAMessageTextInputBean oaWebBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("WfComment");
      oaWebBean.setText(pageContext, itemValue);
      params = params.substring(nextSpace+1);
    }


    // Get due date
    tokenIndex = params.indexOf(dueDateToken);
    nextSpace = params.indexOf(space);
    if (tokenIndex != -1)
    {
      // The due date is the final field, so params is not trimmed after it.
      if (nextSpace == -1)
        itemValue = params.substring(dueDateToken.length()+1);
      else
        itemValue = params.substring(dueDateToken.length()+1, nextSpace);

      OAMessageTextInputBean oaWebBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("WfDueDate");
      oaWebBean.setText(pageContext, itemValue);
    }
  }
}
