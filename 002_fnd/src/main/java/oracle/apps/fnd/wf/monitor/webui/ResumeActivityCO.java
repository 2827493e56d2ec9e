/*
 * Builds a page for resuming one workflow activity and carries out the resume when the user
 * applies. processRequest takes the current row of the view object named by the transaction value
 * WF_ACTIVITY_VO, queries ActivityDetailsVO for that activity and moves to its first row. It then
 * titles the header, adds a tip when the activity is the root process, and lays out the activity
 * and status fields. processFormRequest reads the current row of ActivityDetailsVO, so it relies
 * on processRequest having queried and positioned that view object in the same application module.
 * It then calls resume, commits, and shows a confirmation.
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

public class ResumeActivityCO extends OAControllerImpl implements WFConstants
{
  public static final String RCS_ID="$Header: ResumeActivityCO.java 120.1 2006/02/09 02:09:46 bjones ship $";
  /**
   * Runs once when the class is initialized, registering the header string with VersionInfo under
   * this package name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

 /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The framework's own setup runs first, so the region's declared children exist before the
    // code below looks them up or adds to them.
    super.processRequest(pageContext, webBean);

    // Check for an expired AM. Within this method, the expiration will be detected
    // and max timeout duration is exceeded, the method with throw up a dialog
    // page to that effect.
    MonitorUtils.checkAMState(pageContext);



    // No button bar for anonymous use - check for anonymous
    // user login
    if (MonitorUtils.isAnonymous(pageContext))
    {
      // Since this is an anonymous user, the inherited global buttons
      // are not allowed.
      // So, remove them.
      OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
      pageLayout.prepareForRendering(pageContext);
      pageLayout.setGlobalButtons( (UINode) null );
    }

    String masterVO = (String)pageContext.getTransactionValue("WF_MASTER_VO");
    // The activity view object is not fixed here: its name comes from the transaction, and that
    // view object's current row decides which item and activity this page shows.
    String activityVO = (String)pageContext.getTransactionValue("WF_ACTIVITY_VO");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject) am.findViewObject(activityVO);
    OARow row = (OARow)vo.getCurrentRow();

    String sItemType = (String) row.getAttribute("ItemType");
    String sIDExt  = (String) row.getAttribute("ItemKey");
    String sUserKey = (String) row.getAttribute("UserKey");

    // ProcessActivity, together with item type and key, is the third bind value for the details
    // query, and it is passed as a jbo Number.
    Number sProcessActivity = (Number) row.getAttribute("ProcessActivity");
    // Execute vo after setting bindVariables
    OAViewObject vo1 = (OAViewObject)am.findViewObject("ActivityDetailsVO");
    // initQuery is called through invokeMethod, so the Class array must list the parameter types
    // in the same order as the values: String, String, Number.
    vo1.invokeMethod("initQuery", new java.io.Serializable[]{sItemType, sIDExt, sProcessActivity}, new Class[]{String.class, String.class, Number.class});

    // The details query is taken to return the one row for this activity; first() also makes it
    // the current row that processFormRequest reads on Apply.
    OARow vo1Row = (OARow)vo1.first();

    OAHeaderBean destinationHeader = (OAHeaderBean)webBean.findIndexedChildRecursive("MainRegion");

    String headerText = "";
    // A user key that is null or only blanks counts as absent. For example, "  " trims to length
    // 0, so the shorter title is used, with no WORKFLOW_USER_KEY token.
    if ((sUserKey != null) && (sUserKey.trim().length() > 0))
      headerText = pageContext.getMessage("FND", "WF_MON_RESUME_FULL_TITLE",
                                          new MessageToken[]{new MessageToken("WORKFLOW_IDENTIFIER", sIDExt),
                                                             new MessageToken("WORKFLOW_TYPE", sItemType),
                                                             new MessageToken("WORKFLOW_USER_KEY",sUserKey)});
    else
    {
      headerText = pageContext.getMessage("FND", "WF_MON_RESUME_TITLE",
                                          new MessageToken[]{new MessageToken("WORKFLOW_IDENTIFIER", sIDExt),
                                                             new MessageToken("WORKFLOW_TYPE", sItemType)});
    }

    destinationHeader.setText(pageContext,headerText);

    OAStaticStyledTextBean fndText = (OAStaticStyledTextBean)createWebBean(pageContext, destinationHeader, "FndText");
    destinationHeader.addIndexedChild(fndText);

    WFUIUtils.addSpecialVerticalSpace(pageContext, destinationHeader, this);

    // add a tip warning if this activity is the root
    String sInstanceLabel = (String)vo1Row.getAttribute("InstanceLabel");
    String sRootActivity = (String)vo1Row.getAttribute("RootActivity");
    // The root test ignores case, so labels "ROOT" and "root" match, and the tip plus an extra
    // vertical space are added.
    if (sInstanceLabel.equalsIgnoreCase(sRootActivity))
    {
      OATipBean tip = (OATipBean)createWebBean(pageContext, "TIP_BEAN",
                                                               null, "tipBean");
      tip.addIndexedChild(pageContext.getMessage("FND", "WF_MON_RESUME_ROOT_TIP", null));
      destinationHeader.addIndexedChild(tip);

      WFUIUtils.addSpecialVerticalSpace(pageContext, destinationHeader, this);
    }

    // Center align the region for better readability.
    OATableLayoutBean resumeTable = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    // A one-row table with an empty spacer cell on the left and the ActivityRegion on the right,
    // aligned to the top, offsets the fields from the left edge.
    OARowLayoutBean tableRow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    OACellFormatBean leftCell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean rightCell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    OASpacerCellBean leftCellSC = (OASpacerCellBean)createWebBean(pageContext, "SPACER_CELL");
    leftCell.addIndexedChild(leftCellSC);
    OATableLayoutBean resumeRegion = (OATableLayoutBean)createWebBean(pageContext, destinationHeader, "ActivityRegion");
    rightCell.addIndexedChild(resumeRegion);
    rightCell.setVAlign("top");
    tableRow.addIndexedChild(leftCell);
    tableRow.addIndexedChild(rightCell);
    resumeTable.addIndexedChild(tableRow);
    destinationHeader.addIndexedChild(resumeTable);


    // One spacer row bean is created and added after each of the two display fields.
    OASpacerRowBean sr = (OASpacerRowBean)createWebBean(pageContext, "SPACER_ROW");

    OAMessageStyledTextBean activityDisplay = (OAMessageStyledTextBean)createWebBean(pageContext, resumeRegion, "WfActivityDisplay");
    OAMessageStyledTextBean activityStatusDisplay = (OAMessageStyledTextBean)createWebBean(pageContext, resumeRegion, "WfActivityStatusDisplay");

    resumeRegion.addIndexedChild(activityDisplay);
    resumeRegion.addIndexedChild(sr);
    resumeRegion.addIndexedChild(activityStatusDisplay);
    resumeRegion.addIndexedChild(sr);
  }

  /** Handle buttons click processing within a region */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Apply is handled only when the FndApply parameter is in the request; otherwise the cancel
    // branch is checked next.
    if (pageContext.getParameter("FndApply") != null)
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      OAViewObject vo = (OAViewObject) am.findViewObject("ActivityDetailsVO");
      OARow row = (OARow)vo.getCurrentRow();

      String sUserKey = (String) row.getAttribute("UserKey");
      String sActivDisplayName = (String) row.getAttribute("ActivityDisplayName");
      String sItemKey  = (String) row.getAttribute("ItemKey");
      String sItemType = (String) row.getAttribute("ItemType");
      String sDisplayName = (String) row.getAttribute("DisplayName");
      String sInstanceLabel = (String)row.getAttribute("InstanceLabel");
      String sParentActivity = (String)row.getAttribute("ParentActivity");

      try
      {
         // resume receives the item type, item key, instance label and parent activity from the
         // details row, and commit runs only if resume returns without throwing.
         am.invokeMethod("resume", new java.io.Serializable[]{sItemType, sItemKey, sInstanceLabel, sParentActivity});
        am.getTransaction().commit();

        // Build Confirmation info
        AdminTaskHelper.buildAdminConfirmation(pageContext, webBean,
                           new MessageToken[] { new MessageToken("WORKFLOW_IDENTIFIER", sItemKey),
                                                new MessageToken("WORKFLOW_TYPE", sDisplayName),
                                                new MessageToken("PROCESS_IDENTIFIER", sActivDisplayName) },
                           "WF_MON_RESUME_CONFIRM_PROCESS", null, null);
      } catch (OAException oae) {
        // On an OAException the transaction is rolled back before the exception is rethrown, so no
        // part of the resume is left pending. The framework then reports the error to the user.
        am.getTransaction().executeCommand("rollback");
        throw oae;
      }
    }
    else if (pageContext.getParameter("FndCancel") != null)
    {
      // Cancel is handled by AdminTaskHelper, which also builds the confirmation after a
      // successful resume.
      AdminTaskHelper.cancelAdminAction(pageContext);
    }
  }
}
