/*
 * Suspends a whole workflow, or the process selected from it, through a confirm page.
 * processRequest reads the current row of the master view object whose usage name the transaction
 * holds under WF_MASTER_VO and builds the title from it. The request parameter activityMode
 * chooses the body. With "Y", it queries ProcessActivitiesVO for the activity view object's
 * selected process and shows activity fields. Otherwise it shows item type and status fields bound
 * to the master view object. processFormRequest always reads the master view object's current row
 * on Apply and calls suspend with null labels, whichever body was rendered, then commits and shows
 * a confirmation.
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
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.wf.WFConstants;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.cabo.ui.UINode;
import oracle.jbo.domain.Number;

/**
 * Controller for suspending a workflow.
 */
public class SuspendCO extends OAControllerImpl implements WFConstants {

  /**
   * Version header registered with VersionInfo by the initializer of RCS_ID_RECORDED below.
   */
  public static final String RCS_ID =
        "$Header: SuspendCO.java 120.1 2006/02/09 02:13:08 jdoe ship $";
  /**
   * Being a static initializer, recordClassVersion runs once, when the class is first initialized.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  /**
   * Builds the page from the workflow selected on the previous page; see the overview for how the
   * activityMode parameter chooses the body.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {

    super.processRequest(pageContext, webBean);

    // 1. Update state of AM.
    MonitorUtils.checkAMState(pageContext);

    // 2. Make sure that the page layout bean is re-entrant by removing
    // global buttons and re-set button bar defaults.
    if (MonitorUtils.isAnonymous(pageContext)) {
      OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
      pageLayoutBean.prepareForRendering(pageContext);
      pageLayoutBean.setGlobalButtons((UINode) null);
    }

    // 3. Instantiate AM and retrive view objects
    String masterVOUsageName = (String) pageContext.getTransactionValue(
        "WF_MASTER_VO");
    // This usage name is read from the transaction, where the page that navigated here stored it,
    // and is only used in the activityMode branch below.
    String activityVOUsageName = (String) pageContext.getTransactionValue(
        "WF_ACTIVITY_VO");
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject masterVO =
      (OAViewObject) am.findViewObject(masterVOUsageName);
    // row first holds the master row and is reassigned to the activity row in the activityMode
    // branch.
    OARow row = (OARow) masterVO.getCurrentRow();

    // 4. Get workflow attributes
    String masterItemKey = (String) row.getAttribute("ItemType");
    // masterItemKey actually holds ItemType and serves as both the WORKFLOW_TYPE token and the
    // first initQuery argument.
    String itemKey = (String) row.getAttribute("ItemKey");
    String userKey = (String) row.getAttribute("UserKey");

    // 5. Create UI.

    // Create header bean and add to MainRegion.
    OAHeaderBean mainRegion = (OAHeaderBean) webBean.findIndexedChildRecursive(
        "MainRegion");
    OAStaticStyledTextBean headerText = null;
    String title = "";

    // A user key that trims to empty, such as "  ", selects the shorter title with only the
    // identifier and type tokens.
    if (userKey != null && userKey.trim().length() > 0) {
      title = pageContext.getMessage("FND",
          "WF_MON_SUSPEND_FULL_TITLE", new MessageToken[]
          { new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
            new MessageToken("WORKFLOW_TYPE", masterItemKey),
            new MessageToken("WORKFLOW_USER_KEY", userKey) });
    } else {
      title = pageContext.getMessage("FND",
        "WF_MON_SUSPEND_TITLE", new MessageToken[]
        { new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
          new MessageToken("WORKFLOW_TYPE", masterItemKey) });
    }

    mainRegion.setText(pageContext, title);
    // FndText is created from MainRegion's own child definition and appended after the title has
    // been set.
    headerText =
      (OAStaticStyledTextBean) createWebBean(pageContext, mainRegion,
        "FndText");
    mainRegion.addIndexedChild(headerText);
    WFUIUtils.addSpecialVerticalSpace(pageContext, mainRegion, this);

    // "Y".equals is false for a missing parameter, so a null or any other value falls through to
    // the whole-workflow layout.
    if ("Y".equals(pageContext.getParameter("activityMode"))) {
      // If activity is "Y", then we are suspending a workflow process.

      // Fetch version number to identify the selected process.
      OAApplicationModule pAM =
        pageContext.getApplicationModule(webBean);
      OAViewObject pActivityVO =
        (OAViewObject) pAM.findViewObject(activityVOUsageName);
      // The current activity row supplies ProcessActivity; as with the master row, a row must be
      // current here.
      row = (OARow) pActivityVO.getCurrentRow();
      Number versionNumber =
        (Number) row.getAttribute("ProcessActivity");
      OAViewObject vo =
        (OAViewObject) pAM.findViewObject("ProcessActivitiesVO");

      // Set up criteria to query for the selected process.
      Serializable[] initArgs = { masterItemKey, itemKey, versionNumber };
      // The argument types are given explicitly so invokeMethod matches initQuery(String, String,
      // Number); the value order must match that signature.
      Class[] argTypes = { String.class, String.class , Number.class };
      vo.invokeMethod("initQuery", initArgs, argTypes);

      String helpText =
        pageContext.getMessage("FND",
          "WF_MON_ACTIVITY_SUSPEND_HELP", null);

      // Build table to hold all content
      OATableLayoutBean pageLayoutRegion =
        (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT");
      // The row has two cells: the first holds only a spacer cell to indent, and the second holds
      // the details region.
      OARowLayoutBean rowLayout =
        (OARowLayoutBean) createWebBean(pageContext,"ROW_LAYOUT");
      OACellFormatBean cellFormatBean1 =
        (OACellFormatBean) createWebBean(pageContext,"CELL_FORMAT");
      OACellFormatBean cellFormatBean2 =
        (OACellFormatBean) createWebBean(pageContext,"CELL_FORMAT");
      OASpacerCellBean spacerCellBean =
        (OASpacerCellBean) createWebBean(pageContext,"SPACER_CELL");
      cellFormatBean1.addIndexedChild(spacerCellBean);

      // Add ActivityDetailsRegion.
      OATableLayoutBean activityDetailsRegion =
        (OATableLayoutBean) createWebBean(pageContext, mainRegion,
          "ActivityRegion");
        // Nesting runs details region, second cell, row, table, then MainRegion, the same
        // structure used in the whole-workflow branch.
        cellFormatBean2.addIndexedChild(activityDetailsRegion);
        cellFormatBean2.setVAlign("top");
        rowLayout.addIndexedChild(cellFormatBean1);
        rowLayout.addIndexedChild(cellFormatBean2);
        pageLayoutRegion.addIndexedChild(rowLayout);
        mainRegion.addIndexedChild(pageLayoutRegion);

        // Add text to ActivityDetailsRegion.
        OASpacerRowBean spacer =
          (OASpacerRowBean) createWebBean(pageContext, "SPACER_ROW");
        // These three text beans are created from ActivityRegion's item definitions and each is
        // followed by the shared spacer row.
        OAMessageStyledTextBean activityDetailsRegionText =
          (OAMessageStyledTextBean) createWebBean(pageContext, activityDetailsRegion,
            "WfActivityDisplay");
        OAMessageStyledTextBean activityDetailsRegionText2=
          (OAMessageStyledTextBean) createWebBean(pageContext, activityDetailsRegion,
            "WfActivityStatusDisplay");
        OAMessageStyledTextBean activityDetailsRegionText3=
            (OAMessageStyledTextBean) createWebBean(pageContext, activityDetailsRegion,
              "WfActivityTypeDisplay");
        activityDetailsRegion.addIndexedChild(activityDetailsRegionText);
        activityDetailsRegion.addIndexedChild(spacer);
        activityDetailsRegion.addIndexedChild(activityDetailsRegionText2);
        activityDetailsRegion.addIndexedChild(spacer);
        activityDetailsRegion.addIndexedChild(activityDetailsRegionText3);
        activityDetailsRegion.addIndexedChild(spacer);
    } else {
      // Otherwise set up the page to suspend the whole workflow.

      OATableLayoutBean pageLayoutRegion =
        (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT");
      // This builds the same two-cell structure as the activity branch, but the content cell holds
      // a plain table layout instead of ActivityRegion.
      OARowLayoutBean rowLayout =
        (OARowLayoutBean) createWebBean(pageContext,"ROW_LAYOUT");
      OACellFormatBean cellFormatBean1 =
        (OACellFormatBean) createWebBean(pageContext,"CELL_FORMAT");
      OACellFormatBean cellFormatBean2 =
        (OACellFormatBean) createWebBean(pageContext,"CELL_FORMAT");
      OASpacerCellBean spacerCellBean =
        (OASpacerCellBean) createWebBean(pageContext,"SPACER_CELL");

      cellFormatBean1.addIndexedChild(spacerCellBean);

      // Add content region.
      OATableLayoutBean behaviorRegion =
        (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT");
      // The content cell is top-aligned so the fields start level with the indent cell.
      cellFormatBean2.addIndexedChild(behaviorRegion);
      cellFormatBean2.setVAlign("top");
      rowLayout.addIndexedChild(cellFormatBean1);
      rowLayout.addIndexedChild(cellFormatBean2);
      pageLayoutRegion.addIndexedChild(rowLayout);
      mainRegion.addIndexedChild(pageLayoutRegion);

      // Add text to behavior region.
      OASpacerRowBean spacer =
        (OASpacerRowBean) createWebBean(pageContext, "SPACER_ROW");
      // These beans come from MainRegion's item definitions but are placed in behaviorRegion, not
      // in MainRegion itself.
      OAMessageStyledTextBean messageStyledTextBean =
        (OAMessageStyledTextBean)
        createWebBean(pageContext, mainRegion, "WfItemTypeDisplay");
      OAMessageStyledTextBean messageStyledTextBean2 =
        (OAMessageStyledTextBean)
        createWebBean(pageContext, mainRegion, "WfActivityStatusDisplay");
      // Binding both beans to the master usage name makes them show the attributes of the master
      // view object's current row.
      messageStyledTextBean.setViewUsageName(masterVOUsageName);
      messageStyledTextBean2.setViewUsageName(masterVOUsageName);
      behaviorRegion.addIndexedChild(messageStyledTextBean);
      behaviorRegion.addIndexedChild(spacer);
      behaviorRegion.addIndexedChild(messageStyledTextBean2);

    } // end of if activity
  } // end of processRequest()

  /**
   * Handles the Apply and Cancel buttons; a request carrying neither does nothing beyond the
   * superclass call.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);

    if (pageContext.getParameter("FndApply") != null) {
      // If the user clicked on Apply, suspend the current workflow.
      String masterVOUsageName = (String) pageContext.getTransactionValue(
          "WF_MASTER_VO");
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      // The row comes from the master view object even when activityMode was "Y", so the item type
      // and key are those of the master row.
      OARow row = (OARow) ((OAViewObject) am.findViewObject(
          masterVOUsageName)).getCurrentRow();
      String userKey = (String) row.getAttribute("UserKey");
      String itemKey = (String) row.getAttribute("ItemKey");
      String itemType = (String) row.getAttribute("ItemType");
      // DisplayName is used as the workflow type shown in the confirmation message.
      String masterItemType = (String) row.getAttribute("DisplayName");
      // Both labels stay null, which is what separates this suspend call from the one in
      // SuspendActivityCO that passes instance and parent labels.
      String instanceLabel = null;
      String parentInstanceLabel = null;

      try {
        // Suspend the workflow.
        Serializable params[] =
          { itemType, itemKey, instanceLabel, parentInstanceLabel };
        // Arguments are passed in the order item type, item key, instance label, parent label, the
        // same order SuspendActivityCO uses.
        am.invokeMethod("suspend", params);

        // Commit the change to the database.
        am.getTransaction().commit();

        // Go to confirmation page.
        AdminTaskHelper.buildAdminConfirmation(pageContext, webBean,
          new MessageToken[]
          { new MessageToken("WORKFLOW_TYPE", masterItemType),
            new MessageToken("WORKFLOW_IDENTIFIER", itemKey) },
          "WF_MON_SUSPEND_CONFIRM", null, null);
      } catch (OAException e) {
        // On failure the transaction is rolled back and the exception is rethrown, so no
        // confirmation is built and the framework reports the error.
        am.getTransaction().executeCommand("rollback");
        throw e;
      }

    } else if (pageContext.getParameter("FndCancel") != null) {
      // If Cancel was clicked, return to prior page (input page).
      AdminTaskHelper.cancelAdminAction(pageContext);
    }
  }
}
