/*
 * Builds and handles a page that reassigns a workflow activity's notification to another user.
 * processRequest reads the current row of the activity view object whose name is stored in the
 * transaction. It queries ActivityDetailsVO for the original recipient and adds display fields, a
 * user LOV, optional reassign-type radio buttons and a comments box under MainRegion.
 * processFormRequest reads the ActivityDetailsVO current row, validates the chosen user, calls the
 * application module's reassignActivity method and commits, rolling back on OAException. Both
 * methods use the root region code to choose between self-service and admin titles or
 * confirmations.
 */
package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.cabo.ui.UINode;
import oracle.jbo.domain.Number;

/**
 * Page controller: processRequest lays out the page on render, and processFormRequest handles the
 * Apply and Cancel submits.
 */
public class ReassignCO extends OAControllerImpl {

  public static final String RCS_ID="$Header: ReassignCO.java 120.4.12020000.1 2012/06/30 09:49:16 appldev ship $";
  /**
   * Evaluated during class initialization, so the version header is recorded with VersionInfo as
   * soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  /*
   * @param OAPageContext pageContext,
   * @param OAWebBean webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    // The base class runs first, so the bean tree and page layout exist before they are changed
    // below.
    super.processRequest(pageContext, webBean);

    MonitorUtils.checkAMState(pageContext);
    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();

    if (MonitorUtils.isAnonymous(pageContext)) {
      // Anonymous users get no global buttons.
      pageLayoutBean.prepareForRendering(pageContext);
      pageLayoutBean.setGlobalButtons((UINode)null);
    }

    // Get the view object names from the transaction because
    // they differ depending on where the page was reached from.
    String masterVoName      = (String)pageContext.getTransactionValue("WF_MASTER_VO");
    // Both names must already be in the transaction, put there by the page that navigated here; a
    // missing activity name leaves nothing to look up.
    String activityVoName    = (String)pageContext.getTransactionValue("WF_ACTIVITY_VO");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    OAViewObject vo = (OAViewObject)am.findViewObject(activityVoName);
    // The activity view object must have a current row, or the getAttribute calls below fail with
    // a NullPointerException.
    OARow row = (OARow)vo.getCurrentRow();

    String itemType = (String)row.getAttribute("ItemType");
    String itemKey  = (String)row.getAttribute("ItemKey");
    String userKey  = (String)row.getAttribute("UserKey");
    // The current recipient's display name, compared later with the original recipient to decide
    // whether to show an extra row.
    String newRole  = (String)row.getAttribute("RoleDisplayName");
    // get the process activity
    Number activityId  = (Number)row.getAttribute("ProcessActivity");

    // Used to retrieve the original recipient of the activity.
    OAViewObject vo2 = (OAViewObject)am.findViewObject("ActivityDetailsVO");
    // The Class array picks the initQuery overload by exact signature, so the third argument must
    // be oracle.jbo.domain.Number, not java.lang.Number.
    vo2.invokeMethod("initQuery", new Serializable[] {itemType, itemKey, activityId},
                     new Class[] {String.class, String.class, Number.class});

    OARow row2 = null;
    // The query runs only if initQuery has not already executed it, so the rows are not fetched
    // twice.
    if(!vo2.isExecuted()) vo2.executeQuery();
    // Moves to the first row and leaves it current; the OriginalRecipient field binds to that row,
    // and processFormRequest reads it as the activity details. At least one row is assumed.
    vo2.next();
    row2 = (OARow)vo2.getCurrentRow();
    String oldRole  = (String)row2.getAttribute("RoleDisplayName");

    OAStackLayoutBean mainRegion =
      (OAStackLayoutBean)webBean.findIndexedChildRecursive("MainRegion");

    //
    // Determine if this is a SS page.
    //
    String regionCode = pageContext.getRootRegionCode();
    // The empty default is always replaced by one of the three branches below.
    String title      = "";

    // Any region code other than the two self-service page codes gets the admin title; for
    // example, WF_SS_MON_REASSIGN_PAGE skips to the WF_SS_REASSIGN_TITLE branch.
    if (!"WF_SS_MON_REASSIGN_PAGE".equals(regionCode) &&
        !"WF_SSG_MON_REASSIGN_PAGE".equals(regionCode)) {
      // Build the page title from message dictionary strings with tokens.
      if (userKey != null && userKey.trim().length() > 0) {
        // The full title is used only when the user key has non-blank text; a key of "  " trims to
        // length 0 and gets the shorter title without the user key token.
        title = pageContext.getMessage("FND", "WF_MON_REASSIGN_FULL_TITLE",
                                       new MessageToken[] {
                                                           new MessageToken("WORKFLOW_IDENTIFIER",
                                                                            itemKey),
                                                           new MessageToken("WORKFLOW_TYPE", itemType),
                                                           new MessageToken("WORKFLOW_USER_KEY",
                                                                            userKey) });
      } else {
        title = pageContext.getMessage("FND", "WF_MON_REASSIGN_TITLE",
                                       new MessageToken[] {
                                                           new MessageToken("WORKFLOW_IDENTIFIER",
                                                                            itemKey),
                                                           new MessageToken("WORKFLOW_TYPE",
                                                                            itemType) });
      }
    } else {
      // The self-service title identifies the workflow by its user key alone, not by item type and
      // key.
      title = pageContext.getMessage("FND", "WF_SS_REASSIGN_TITLE",
                                     new MessageToken[] {
                                                         new MessageToken("WORKFLOW_IDENTIFIER",
                                                                          userKey) });
    }

    // The title is set after the anonymous-user handling above, on the same page layout bean.
    pageLayoutBean.setTitle(title);

    // Add a bit of visual spacing
    WFUIUtils.addSpecialVerticalSpace(pageContext, mainRegion, this);

    // Create a two column layout wrapped around the activity region.
    OATableLayoutBean tableLayout =
      (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    // The table has one row with two cells; the left one holds only a spacer so the activity
    // details sit indented in the right one.
    OARowLayoutBean rowLayout =
      (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    OACellFormatBean leftCell =
      (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean rightCell =
      (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");

    // Add floating whitespace to the left cell of the first row.
    OASpacerCellBean spacerCell =
      (OASpacerCellBean)createWebBean(pageContext, "SPACER_CELL");
    leftCell.addIndexedChild(spacerCell);

    // Prepare a table layout that contains all of the activity's
    // attributes and place it in the next cell.
    OATableLayoutBean activityRegion =
      (OATableLayoutBean)createWebBean(pageContext, mainRegion, "ActivityRegion");
    
    // ActivityRegion is built from MainRegion's region definition, and the field beans below are
    // created from ActivityRegion's item definitions.
    rightCell.addIndexedChild(activityRegion);
    // Top alignment keeps the details at the top of the row when the left spacer cell is taller.
    rightCell.setVAlign("top");

    rowLayout.addIndexedChild(leftCell);
    rowLayout.addIndexedChild(rightCell);
    // The row goes into the table only after both cells are filled, so the left cell renders
    // first.
    tableLayout.addIndexedChild(rowLayout);

    // Add our table layout to the initial stackLayoutBean.
    mainRegion.addIndexedChild(tableLayout);

    // Create a single spacer that can be used multiple times.
    OASpacerRowBean spacerRow =
      (OASpacerRowBean)createWebBean(pageContext, "SPACER_ROW");

    // Each styled-text bean below comes from an item of ActivityRegion, but none shows until
    // addIndexedChild attaches it in the order chosen below.
    OAMessageStyledTextBean displayField =
      (OAMessageStyledTextBean)createWebBean(pageContext, activityRegion, "WfActivityDisplay");

    OAMessageStyledTextBean statusField =
      (OAMessageStyledTextBean)createWebBean(pageContext, activityRegion, "WfActivityStatusDisplay");

    OAMessageStyledTextBean typeField =
      (OAMessageStyledTextBean)createWebBean(pageContext, activityRegion, "WfActivityTypeDisplay");

    OAMessageStyledTextBean subjectField =
      (OAMessageStyledTextBean)createWebBean(pageContext, activityRegion, "WfNotificationSubject");

    OAMessageStyledTextBean recipientField =
      (OAMessageStyledTextBean)createWebBean(pageContext, activityRegion, "CurrentRecipient");

    // The order of these calls sets the display order: activity, status, type, subject,
    // notification status, current recipient, then the optional original recipient.
    activityRegion.addIndexedChild(displayField);
    activityRegion.addIndexedChild(spacerRow);
    activityRegion.addIndexedChild(statusField);
    activityRegion.addIndexedChild(spacerRow);
    activityRegion.addIndexedChild(typeField);
    activityRegion.addIndexedChild(spacerRow);
    activityRegion.addIndexedChild(subjectField);
    activityRegion.addIndexedChild(spacerRow);

    // Notification status row.
    OAMessageStyledTextBean nsField =
      (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT", null, "NotificationStatus");
    // This bean is created with no region item, so its prompt, view usage and attribute are all
    // set here in code.
    nsField.setPrompt("Notification Status");
    nsField.setViewUsageName(activityVoName);
    nsField.setViewAttributeName("NotificationStatus");
    nsField.setCSSClass("OraDataText");
    activityRegion.addIndexedChild(nsField);
    activityRegion.addIndexedChild(spacerRow);

    // Display the current recipient of the notification
    recipientField.setViewUsageName(activityVoName);
    recipientField.setViewAttributeName("RoleDisplayName");
    // The {@RoleEmailAddress} token is filled from the bound row's RoleEmailAddress attribute when
    // the page renders, so the recipient name becomes a mailto link.
    recipientField.setDestination("mailto:{@RoleEmailAddress}");
    activityRegion.addIndexedChild(recipientField);
    activityRegion.addIndexedChild(spacerRow);

    // Add the original recipient only if it's different from the current one.
    if (newRole != null && !newRole.equals(oldRole)) {
      OAMessageStyledTextBean oldRecipient =
        (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT", null, "OriginalRecipient");
      oldRecipient.setPrompt("Original Recipient");
      // Binds to ActivityDetailsVO, whose current row is the one chosen by next() above, not the
      // activity view object's row.
      oldRecipient.setViewUsageName("ActivityDetailsVO");
      oldRecipient.setViewAttributeName("RoleDisplayName");
      oldRecipient.setDestination("mailto:{@RoleEmailAddress}");
      activityRegion.addIndexedChild(oldRecipient);
      activityRegion.addIndexedChild(spacerRow);
    }

    // Set after the subject field is added; alignment only takes effect when the page renders.
    subjectField.setVAlign("top");

    // Add a bit of visual spacing between the "static" portion of the page
    // and the interactive portion.
    WFUIUtils.addSpecialVerticalSpace(pageContext, activityRegion, this);

    // Hidden field holding the internal name of the selected recipient.
    OAFormValueBean userValue =
      (OAFormValueBean)createWebBean(pageContext, mainRegion, "RecipientInternalName");
    // The hidden field comes from MainRegion's definition but sits in ActivityRegion. Its name is
    // passed to getUserLOV below, and processFormRequest reads the submitted user name from it.
    activityRegion.addIndexedChild(userValue);

    // Field for choosing the new recipient
    OAMessageStyledTextBean newRecipientField =
      (OAMessageStyledTextBean)createWebBean(pageContext, activityRegion, "NewRecipient");

    // Attach the user LOV to the new recipient field.
    NtfUtil ntfUtil =
      new NtfUtil(am, am.getOADBTransaction());

    // The region path of this page, passed to getUserLOV as its action.
    String action = "/oracle/apps/fnd/wf/monitor/webui/" + "AdminMonitorReassignMainRG";
    newRecipientField.addIndexedChild(ntfUtil.getUserLOV(pageContext,
                                       "RecipientInternalName", "",
                                       action, "0"));
    activityRegion.addIndexedChild(newRecipientField);

    // The reassign mode profile decides the label and the offered options.
    String type = pageContext.getProfile("FND_NTF_REASSIGN_MODE");
    // A missing profile stops rendering before the comments field and the Cancel button are set
    // up.
    if (type == null) {
      throw new OAException("FND", "WF_INVALID_REASSIGN_OPTION");
    }

    // Trimming and upper-casing let a profile value such as " delegate " match DELEGATE.
    String typeUC = type.trim().toUpperCase();

    // In REASSIGN mode the user chooses the reassign type from radio buttons,
    // each with its own tip.
    if ("REASSIGN".equals(typeUC)) {
      newRecipientField.setLabel(pageContext.getMessage("FND", "WF_REASSIGN", null));
      OAViewObject reassignVo = (OAViewObject)am.findViewObject("ReassignTypeVO");
      // The query runs on every render, so the row count and the next() loop start from the first
      // row.
      reassignVo.executeQuery();
      OARow reassignRow       = null;
      int total               = reassignVo.getRowCount();

      // Create one radio button per reassign type; the first one is selected.
      OAMessageRadioButtonBean radioButton = null;
      // All buttons share the name WfNtfReassignType, so they form one group. With lookup codes 1
      // and 2, the IDs are "0" and "1", and the submitted values are "1" and "2".
      for (int i = 0; i < total; i++) {
        reassignRow = (OARow)reassignVo.next();
        radioButton =
            (OAMessageRadioButtonBean)createWebBean(pageContext, "MESSAGE_RADIO_BUTTON");
        radioButton.setText(pageContext, (String)reassignRow.getAttribute("Meaning"));
        radioButton.setValue(((Number)reassignRow.getAttribute("LookupCode")).toString());
        radioButton.setTip((String)reassignRow.getAttribute("Tip"));
        radioButton.setID("" + i);
        radioButton.setName("WfNtfReassignType");
        radioButton.setShortDesc((String)reassignRow.getAttribute("Meaning"));
        // Selecting the first button means a reassign type is always submitted when the view
        // object returns any rows.
        if (i == 0)
          radioButton.setSelected(true);
        activityRegion.addIndexedChild(radioButton);
      }
    } else if ("DELEGATE".equals(typeUC)) {
      newRecipientField.setLabel(pageContext.getMessage("FND", "WF_DELEGATE", null));
    } else if ("TRANSFER".equals(typeUC)) {
      newRecipientField.setLabel(pageContext.getMessage("FND", "WF_TRANSFER", null));
    } else {
      // Any profile value other than REASSIGN, DELEGATE or TRANSFER is rejected before the form is
      // finished.
      throw new OAException("FND", "WF_INVALID_REASSIGN_OPTION");
    }

    // Create an input field
    OAMessageTextInputBean commentsField =
        (OAMessageTextInputBean)createWebBean(pageContext, activityRegion, "WfNtfComments");
    // The comments box starts empty and holds at most 4000 characters; the submitted text goes to
    // reassignActivity unchanged.
    commentsField.setText(pageContext, null);
    commentsField.setMaximumLength(4000);
    commentsField.setWrap("soft");
    activityRegion.addIndexedChild(commentsField);

    // The cancel button skips validation.
    OASubmitButtonBean cancel =
      (OASubmitButtonBean)pageLayoutBean.findChildRecursive("FndCancel");
    // FndCancel must exist in the page layout. Marking it unvalidated lets Cancel submit without
    // running field validation.
    cancel.setUnvalidated(true);
  } // end processRequest

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    // The base class handles the submit first; the Apply and Cancel branches below are mutually
    // exclusive.
    super.processFormRequest(pageContext, webBean);

    // FndApply is present only when the Apply button submitted the form.
    if (pageContext.getParameter("FndApply") != null) {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);

      OAViewObject vo = (OAViewObject)am.findViewObject("ActivityDetailsVO");
      // This depends on ActivityDetailsVO keeping the current row that processRequest set with
      // next().
      OARow row = (OARow)vo.getCurrentRow();

      String loggedUser       = (String)row.getAttribute("UserKey");
      String itemType         = (String)row.getAttribute("ItemType");
      String itemKey          = (String)row.getAttribute("ItemKey");
      // The notification id comes from InstanceLabel and the process activity from ParentActivity;
      // both are passed to reassignActivity.
      String notificationId   = (String)row.getAttribute("InstanceLabel");
      String activityName     = (String)row.getAttribute("ActivityDisplayName");
      String processActivity  = (String)row.getAttribute("ParentActivity");
      String currentRecipient = (String)row.getAttribute("RoleDisplayName");

      String oldUserName      = (String)row.getAttribute("AssignedUser");
      String notificationSub  = (String)row.getAttribute("Subject");
      // The hidden field holds the internal user name chosen through the LOV, not a display name.
      String userName = ((OAFormValueBean)webBean.findIndexedChildRecursive("RecipientInternalName")).getText(pageContext);

      //
      // Validation:
      // Check to see if a user was selected.
      if ((userName == null) || (userName.trim().equals("")))
        throw new OAException("FND", "WF_SELECT_A_USER");

      //
      // Check to see that a new user has been selected.
      if ((oldUserName != null && !("").equals(oldUserName)) && oldUserName.equalsIgnoreCase(userName)) {
          // The comparison ignores case, so an assigned user "JSMITH" and a selected "jsmith"
          // raise WF_REASSIGN_NOT_NEW_ROLE; a null or empty assigned user skips the check.
          throw new OAException("FND", "WF_REASSIGN_NOT_NEW_ROLE");
      }

      // Handle null values.
      if (oldUserName == null)
        oldUserName = pageContext.getMessage("FND", "WF_MON_NO_RECIPIENT", null);
      // These fallbacks run after validation, so the placeholder message text is used only in the
      // confirmation tokens.
      if (notificationSub == null)
        notificationSub = pageContext.getMessage("FND", "WF_MON_NO_SUBJECT", null);
      // Without a user key, the item key identifies the workflow in the confirmation message.
      if (loggedUser == null)
        loggedUser = itemKey;

      // The reassign type radio buttons submit "1" for delegation and "2" for
      // transfer. Without a radio button choice, the reassign profile decides.
      String radioID     = pageContext.getParameter("WfNtfReassignType");
      // A radio value of "1" or "2" wins over the profile.
      String profileType = null;
      if ("1".equals(radioID))
        profileType = "DELEGATE";
      else if ("2".equals(radioID))
        profileType =  "TRANSFER";
      else {
        // Without a radio value, profile "delegate" gives DELEGATE, and every other value,
        // REASSIGN included, gives TRANSFER. The profile is assumed to be set.
        profileType = pageContext.getProfile("FND_NTF_REASSIGN_MODE");
          if ("DELEGATE".equals(profileType.trim().toUpperCase()))
            profileType = "DELEGATE";
          else
            profileType = "TRANSFER";
      }

      // Fill these in before calling the model.
      String comment    = pageContext.getParameter("WfNtfComments");
      //
      // Call AM
      try {
          // The seven arguments are passed by position and must stay in this order for
          // reassignActivity.
          am.invokeMethod("reassignActivity",
                          new Serializable[] {
                                              itemType, itemKey, notificationId,
                                              processActivity, userName,
                                              profileType, comment });
          // The commit runs only after reassignActivity returns normally, and the confirmation
          // page is built only after the commit.
          am.getTransaction().commit();

          // The old recipient is shown upper-cased; the new one is shown as the internal name
          // exactly as submitted.
          MessageToken[] tokens =
            { new MessageToken("WORKFLOW_IDENTIFIER", loggedUser),
              new MessageToken("OLD_RECIPIENT", oldUserName.toUpperCase()),
              new MessageToken("NEW_RECIPIENT", userName),
              new MessageToken("NOTIFICATION_SUBJECT", notificationSub) };

          // The same two region codes as in processRequest choose between the self-service and
          // admin confirmations, which use the same message name and tokens.
          if (!"WF_SS_MON_REASSIGN_PAGE".equals(pageContext.getRootRegionCode()) &&
              !"WF_SSG_MON_REASSIGN_PAGE".equals(pageContext.getRootRegionCode())) {
              AdminTaskHelper.buildAdminConfirmation(pageContext, webBean,
                                                     tokens,
                                                     "WF_REASSIGN_CONFIRM"
                                                     , null, null);
          } else {
              AdminTaskHelper.buildSSAdminConfirmation(pageContext, webBean,
                                                       tokens,
                                                       "WF_REASSIGN_CONFIRM"
                                                       , null, null);
          }
      } catch (OAException oaException) {
          // The rollback discards the work done by reassignActivity; rethrowing passes the
          // original message on to the framework.
          am.getTransaction().executeCommand("rollback");
          throw oaException;
      }
    } // end fndApply

    // Handle the cancel button.
    else if (pageContext.getParameter("FndCancel") != null) {
      // Cancel runs only when Apply was not pressed, and nothing is changed in the transaction.
      AdminTaskHelper.cancelAdminAction(pageContext);
    }

  } // end processFormRequest

}
