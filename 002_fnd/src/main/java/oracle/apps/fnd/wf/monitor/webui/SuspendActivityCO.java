/*
 * Suspends a single workflow activity through a confirm page. processRequest reads the current row
 * of the activity view object whose usage name the transaction holds under WF_ACTIVITY_VO. It uses
 * that row's item type, item key and process activity to run initQuery on ActivityDetailsVO, then
 * builds the title, an optional root tip and a two-cell layout of activity fields.
 * processFormRequest reads the current row of ActivityDetailsVO, so it depends on processRequest
 * having queried and positioned that view object first. On Apply it calls the application module's
 * suspend method and commits; on Cancel it returns to the input page.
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
import oracle.apps.fnd.framework.webui.beans.OATipBean;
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
 * Controller for suspending a single workflow activity.
 */
public class SuspendActivityCO extends OAControllerImpl implements WFConstants {

  /**
   * Version header registered with VersionInfo by the initializer of RCS_ID_RECORDED below.
   */
  public static final String RCS_ID =
        "$Header: SuspendActivityCO.java 120.1 2006/02/09 02:12:35 jdoe ship $";
  /**
   * Being a static initializer, recordClassVersion runs once, when the class is first initialized.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  /**
   * Builds the page from the activity the user selected on the previous page; see the overview for
   * how this pairs with processFormRequest.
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
    // The usage name is stored in the transaction by the page that navigated here, so this
    // controller reads whichever activity view object that page used.
    String activityVOUsageName = (String) pageContext.getTransactionValue(
        "WF_ACTIVITY_VO");
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject activityVO = (OAViewObject) am.findViewObject(
        activityVOUsageName);
    // The current row is the selected activity; it is used without a null check, so a row must
    // already be current when this page renders.
    OARow activityRow = (OARow) activityVO.getCurrentRow();

    // 4. Get workflow attributes
    String masterItemKey = (String) activityRow.getAttribute("ItemType");
    // masterItemKey actually holds the ItemType attribute, and it is later passed as the first
    // initQuery argument and the WORKFLOW_TYPE token.
    String itemKey = (String) activityRow.getAttribute("ItemKey");
    String userKey = (String) activityRow.getAttribute("UserKey");
    Number versionNumber = (Number) activityRow.getAttribute("ProcessActivity");

    // 5. Set up ActivityDetailsVO to display activity details
    OAViewObject activityDetailsVO =
      (OAViewObject) am.findViewObject("ActivityDetailsVO");
    // The argument types are given explicitly so invokeMethod matches initQuery(String, String,
    // Number); the value order must match that signature.
    Serializable[] initArgs = { masterItemKey, itemKey, versionNumber };
    Class[] argTypes = { String.class, String.class, Number.class };
    activityDetailsVO.invokeMethod("initQuery", initArgs, argTypes);
    // first() also makes the first fetched row current, and processFormRequest later reads that
    // current row to get the labels it passes to suspend.
    OARow activityDetailsRow = (OARow) activityDetailsVO.first();

    // 6. Create and initialize UI footprints.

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

    // Add a tip if suspending the root activity.
    String instanceLabel = (String) activityDetailsRow.getAttribute(
        "InstanceLabel");
    String rootInstanceLabel = (String) activityDetailsRow.getAttribute(
        "RootActivity");
    // The comparison ignores case, so an instance label "MAIN" with root activity "main" still
    // shows the root tip.
    if (instanceLabel.equalsIgnoreCase(rootInstanceLabel)) {
      OATipBean tipBean = (OATipBean)createWebBean(pageContext, "TIP_BEAN",
        null, "tipBean");
      tipBean.addIndexedChild(pageContext.getMessage("FND",
          "WF_MON_SUSPEND_ROOT_TIP", null));
      mainRegion.addIndexedChild(tipBean);
      WFUIUtils.addSpecialVerticalSpace(pageContext, mainRegion, this);
    }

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
      // Nesting runs details region, second cell, row, table, then MainRegion; the cells are added
      // in order so the spacer stays on the left.
      cellFormatBean2.addIndexedChild(activityDetailsRegion);
      cellFormatBean2.setVAlign("top");
      rowLayout.addIndexedChild(cellFormatBean1);
      rowLayout.addIndexedChild(cellFormatBean2);
      pageLayoutRegion.addIndexedChild(rowLayout);
      mainRegion.addIndexedChild(pageLayoutRegion);

      // Add text to ActivityDetailsRegion.
      OASpacerRowBean spacer =
        (OASpacerRowBean) createWebBean(pageContext, "SPACER_ROW");
      // Both text beans are created from ActivityRegion's item definitions.
      OAMessageStyledTextBean text1 =
        (OAMessageStyledTextBean) createWebBean(pageContext, activityDetailsRegion,
          "WfActivityDisplay");
      OAMessageStyledTextBean text2 =
        (OAMessageStyledTextBean) createWebBean(pageContext, activityDetailsRegion,
          "WfActivityStatusDisplay");

      activityDetailsRegion.addIndexedChild(text1);
      activityDetailsRegion.addIndexedChild(spacer);
      activityDetailsRegion.addIndexedChild(text2);
      activityDetailsRegion.addIndexedChild(spacer);
  }

  /**
   * Handles the Apply and Cancel buttons; a request carrying neither does nothing beyond the
   * superclass call.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);

    if (pageContext.getParameter("FndApply") != null) {
      // If the user clicked on Apply, suspend the current workflow process.
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      // This row is the one that first() made current in processRequest, not the row of the
      // activity view object.
      OARow row = (OARow) ((OAViewObject) am.findViewObject(
          "ActivityDetailsVO")).getCurrentRow();
      String userKey = (String) row.getAttribute("UserKey");
      String activityDisplayName = (String) row.getAttribute(
          "ActivityDisplayName");
      String itemKey = (String) row.getAttribute("ItemKey");
      String itemType = (String) row.getAttribute("ItemType");
      // DisplayName is used as the workflow type shown in the confirmation message.
      String masterItemType = (String) row.getAttribute("DisplayName");
      String instanceLabel = (String) row.getAttribute("InstanceLabel");
      String parentInstanceLabel = (String) row.getAttribute("ParentActivity");
      try {
        // Suspend the workflow.
        Serializable params[] =
          { itemType, itemKey, instanceLabel, parentInstanceLabel };
        // Arguments are passed in the order item type, item key, instance label, parent label.
        am.invokeMethod("suspend", params);

        // Commit the change to the database.
        am.getTransaction().commit();

        // Go to confirmation page.
        AdminTaskHelper.buildAdminConfirmation(pageContext, webBean,
          new MessageToken[]
          { new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
            new MessageToken("WORKFLOW_TYPE", masterItemType),
            new MessageToken("PROCESS_IDENTIFIER", activityDisplayName )
          },
          "WF_MON_SUSPEND_CONFIRM_PROCESS", null, null);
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
