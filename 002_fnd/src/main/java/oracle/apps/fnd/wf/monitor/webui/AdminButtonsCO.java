/*
 * Shows, hides and handles the workflow administration buttons (view diagram, cancel, suspend,
 * resume, rewind, update attributes) on the monitor pages. processRequest reads the workflow state
 * from WF_STATE and the user's monitor-admin flag. It then decides which buttons show from that
 * state, the root page region, external access, RBAC and whether the user owns the item.
 * processFormRequest finds the clicked button and picks a target region code from the root region
 * and guest mode. handleButton stores the current URL as WF_ADMIN_CANCEL_URL and redirects to
 * OA.jsp for that region.
 */
package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.util.AppletLauncher;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;

/**
 * Controller for the workflow monitor administration buttons.
 */
public class AdminButtonsCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: AdminButtonsCO.java 120.6.12020000.3 2016/09/28 17:11:00 jdoe ship $";
  /**
   * Evaluated once, when the class is initialized; it registers the header string with VersionInfo
   * under this package and keeps the call's boolean result.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  /**
   * Constructor
   */
  public AdminButtonsCO()
  {
  }

  /**
   * Process page request.
   */
  public void processRequest(OAPageContext pg, OAWebBean webBean)
  {
    // The base controller runs first, so its setup is done before any button bean is changed
    // below.
    super.processRequest(pg, webBean);

    String userName = pg.getUserName();
    // Only the exact value "Y" counts as admin further down; any other result, null included, goes
    // through the non-admin checks.
    String adminRole = WFUIUtils.isMonitorAdminRole(pg, userName);
    // WF_STATE is read from the transaction rather than the request, so it must have been put
    // there earlier in the same transaction; a null state falls into the active-workflow branch
    // below.
    String wfState = (String) pg.getTransactionValue("WF_STATE");

    //prepare layout bean
    // set width to 100% and cell height to 27
    OATableLayoutBean tableLayoutBean = (OATableLayoutBean) webBean;
    // The cast above requires this controller to sit on a table layout region; another bean type
    // throws ClassCastException.
    tableLayoutBean.setWidth("100%");
    OACellFormatBean cellBean = (OACellFormatBean) webBean.findIndexedChildRecursive("ButtonCell");
    // With right ("end") and bottom alignment in a 27-high cell, the buttons sit at the lower
    // right of the full-width layout.
    cellBean.setHAlign("end");
    cellBean.setHeight("27");
    cellBean.setVAlign("bottom");

    // Initializing all the buttons
    OASubmitButtonBean viewDiagramButton =
        (OASubmitButtonBean) webBean.findIndexedChildRecursive("ViewDiagramButton");
    OASubmitButtonBean cancelButton =
        (OASubmitButtonBean) webBean.findIndexedChildRecursive("CancelButton");
    OASubmitButtonBean suspendButton =
        (OASubmitButtonBean) webBean.findIndexedChildRecursive("SuspendButton");
    OASubmitButtonBean resumeButton =
        (OASubmitButtonBean) webBean.findIndexedChildRecursive("ResumeButton");
    OASubmitButtonBean rewindButton =
        (OASubmitButtonBean) webBean.findIndexedChildRecursive("RewindButton");
    OASubmitButtonBean updateItemAttrsButton =
        (OASubmitButtonBean) webBean.findIndexedChildRecursive("UpdateItemAttrsButton");

    // For finished workflows (COMPLETE, FORCE, COMPLETE_WITH_ERRORS), all five action buttons are
    // hidden; only View Diagram can stay, and only when the page is not a diagram page.
    if ("COMPLETE".equals(wfState) ||
        "FORCE".equals(wfState) ||
        "COMPLETE_WITH_ERRORS".equals(wfState))
    {
      // On a diagram page the View Diagram button is hidden, since that page is already showing.
      if ("WF_G_MONITOR_DIAGRAM_PAGE".equals(pg.getRootRegionCode()) ||
          "WF_MONITOR_DIAGRAM_PAGE".equals(pg.getRootRegionCode()))
      {
        viewDiagramButton.setRendered(false);
      }
      cancelButton.setRendered(false);
      suspendButton.setRendered(false);
      resumeButton.setRendered(false);
      rewindButton.setRendered(false);
      updateItemAttrsButton.setRendered(false);
    }
    else
    {
      if ("WF_G_MONITOR_DIAGRAM_PAGE".equals(pg.getRootRegionCode()) ||
          "WF_MONITOR_DIAGRAM_PAGE".equals(pg.getRootRegionCode()))
      {
        viewDiagramButton.setRendered(false);
      }

      // On the self-service history pages, suspend, rewind, update and resume are hidden whatever
      // the state; only Cancel, and View Diagram, are left for the later checks.
      if ("WF_SS_MONITOR_HISTORY_PAGE".equals(pg.getRootRegionCode()) ||
          "WF_SSG_MONITOR_HISTORY_PAGE".equals(pg.getRootRegionCode()))
      {
        suspendButton.setRendered(false);
        rewindButton.setRendered(false);
        updateItemAttrsButton.setRendered(false);
        resumeButton.setRendered(false);
      }
      else if ("SUSPEND".equals(wfState) ||
          "SUSPEND_WITH_ERRORS".equals(wfState))
      {
        // For a suspended workflow, Rewind stays visible but disabled, Suspend is hidden and
        // Resume stays.
        rewindButton.setDisabled(true);
        suspendButton.setRendered(false);
      }
      else
      {
        // Any other active state, including a null WF_STATE, hides Resume and leaves Suspend,
        // Rewind, Update and Cancel visible.
        resumeButton.setRendered(false);
      }

      // Non-admin users: hide the admin buttons for external items,
      // otherwise apply RBAC and hide them for the item owner.
      String extFlag = (String) pg.getTransactionValue("X_F_EXT");
      // Admins skip all checks below and keep whatever the state logic left. For others, external
      // items lose every action button, and otherwise RBAC runs first and the owner check can then
      // hide still more.
      if (!"Y".equals(adminRole))
      {
        // An X_F_EXT value of "X" hides the five action buttons; View Diagram is left as the state
        // logic set it.
        if ((extFlag != null) && extFlag.equals("X"))
        {
          // Set all buttons not rendered
          cancelButton.setRendered(false);
          suspendButton.setRendered(false);
          resumeButton.setRendered(false);
          rewindButton.setRendered(false);
          updateItemAttrsButton.setRendered(false);
        }
        else
        {
          // execute RBAC
          MonitorUtils.executeRBAC(pg, webBean);

          String flagProcess = "";

          // If user is an item owner, hide all buttons
          String masterVo = (String) pg.getTransactionValue("WF_MASTER_VO");
          // Reads OwnerRole from the current row of the master view object named by WF_MASTER_VO,
          // so that view object must exist and have a current row.
          String itemOwner = (String) ((OAViewObject) pg.getRootApplicationModule().
                       findViewObject(masterVo)).
                       getCurrentRow().getAttribute("OwnerRole");
          // An item owner loses all five action buttons, even those RBAC left visible, because
          // this runs after executeRBAC.
          if (userName.equals(itemOwner))
          {
              cancelButton.setRendered(false);
              suspendButton.setRendered(false);
              resumeButton.setRendered(false);
              rewindButton.setRendered(false);
              updateItemAttrsButton.setRendered(false);
          }
        }
      }
    }
  }

  /**
   * Process button clicks
   */
  public void processFormRequest(OAPageContext pg, OAWebBean webBean)
  {
    super.processFormRequest(pg, webBean);

    // The apps context is needed only to test the Java Web Start launch mode for the diagram
    // button.
    WebAppsContext wctx = (WebAppsContext) ((OADBTransactionImpl)
         pg.getRootApplicationModule().getOADBTransaction()).getAppsContext();

    String r = null;

    // Fetch item type and key of the current master row
    String masterVo = (String) pg.getTransactionValue("WF_MASTER_VO");
    // The master row's ItemType and ItemKey are used only by the Web Start applet launch.
    OARow mRow = (OARow) ((OAViewObject) pg.getRootApplicationModule().
                 findViewObject(masterVo)).
                 getCurrentRow();
    String itemType = (String) mRow.getAttribute("ItemType");
    String itemKey = (String) mRow.getAttribute("ItemKey");

    // Guest mode selects the WF_G_ or WF_SSG_ variant of each target region code.
    boolean guestMode = MonitorUtils.isGuestMode(pg);

    // Once handleButton has put this flag, later passes skip all button handling. The else-if
    // chain handles at most one button per request, checked in the order below.
    if (!"Y".equals(pg.getParameter("WF_ADMIN_BUTTON_HANDLED")))
    {
      // View Diagram Button Selected.
      if (pg.getParameter("ViewDiagramButton") != null)
      {
        // In Web Start mode the diagram opens as an applet and the method returns at once.
        // handleButton is never called, so no cancel URL is stored and no redirect happens.
        if (AppletLauncher.isLaunchModeJWS(wctx))
        {
          if (pg.isLoggingEnabled(OAPageContext.STATEMENT))
          {
            pg.writeDiagnostics(this, "The launch mode is Java Web Start", OAPageContext.STATEMENT);
          }

          // Launch the diagram applet through Java Web Start
          MonitorUtils.launchJWSBasedApplet(pg,itemType,itemKey);
          return;
        }

        // A history-page root maps to a self-service diagram page. For example, a guest on
        // WF_SSG_MONITOR_HISTORY_PAGE goes to WF_SSG_MONITOR_DIAGRAM_PAGE, and a non-guest on any
        // other root goes to WF_MONITOR_DIAGRAM_PAGE.
        if (("WF_SS_MONITOR_HISTORY_PAGE".equals(pg.getRootRegionCode())) ||
            ("WF_SSG_MONITOR_HISTORY_PAGE".equals(pg.getRootRegionCode())))
        {
          r = guestMode ? "WF_SSG_MONITOR_DIAGRAM_PAGE":  "WF_SS_MONITOR_DIAGRAM_PAGE";
        }
        else
        {
          r =  guestMode ? "WF_G_MONITOR_DIAGRAM_PAGE":  "WF_MONITOR_DIAGRAM_PAGE";
        }

        handleButton(pg, r);
      } // END VIEW DIAGRAM

      // Cancel Button Selected
      else if (pg.getParameter("CancelButton") != null)
      {
        // Cancel uses the same root-region split as View Diagram: history roots go to WF_SS_ or
        // WF_SSG_MON_CANCEL_PAGE, all others to WF_MON_ or WF_G_MON_CANCEL_PAGE.
        if (("WF_SS_MONITOR_HISTORY_PAGE".equals(pg.getRootRegionCode())) ||
            ("WF_SSG_MONITOR_HISTORY_PAGE".equals(pg.getRootRegionCode())))
        {
          r = guestMode ? "WF_SSG_MON_CANCEL_PAGE":  "WF_SS_MON_CANCEL_PAGE";
        }
        else
        {
          r = guestMode ? "WF_G_MON_CANCEL_PAGE":  "WF_MON_CANCEL_PAGE";
        }

        handleButton(pg, r);
      } // END CANCEL

      // Suspend Button Selected
      else if (pg.getParameter("SuspendButton") != null)
      {
        // Suspend, Resume, Rewind and Update Attributes choose their target only by guest mode,
        // not by root region.
        r = guestMode ? "WF_G_MON_SUSPEND_PAGE":  "WF_MON_SUSPEND_PAGE";
        handleButton(pg, r);
      } // END SUSPEND

      // Resume Button Selected
      else if (pg.getParameter("ResumeButton") != null)
      {
        r = guestMode ? "WF_G_MON_RESUME_PAGE":  "WF_MON_RESUME_PAGE";
        handleButton(pg, r);

      } // END RESUME

      // Rewind Button Selected
      else if (pg.getParameter("RewindButton") != null)
      {
        r = guestMode ? "WF_G_MON_REWIND_PAGE":  "WF_MON_REWIND_PAGE";
        handleButton(pg, r);
      } // END REWIND

      // Update item attributes Button Selected
      else if (pg.getParameter("UpdateItemAttrsButton") != null)
      {
        r = guestMode ? "WF_G_MON_UPDATE_ATTRS_PAGE":  "WF_MON_UPDATE_ATTRS_PAGE";
        handleButton(pg, r);
      }
    } // END BUTTON CHECK
  }

  //-------------------------------------------------------------------------
  // COMMON IMPLEMENTATION
  //------------------------------------------------------------------------

  /**
   * Common post handler for buttons.
   * @param r the target page region code
   */
  private void handleButton(OAPageContext pg, String r)
  {
    // Set this so we don't try to execute the process twice
    pg.putParameter("WF_ADMIN_BUTTON_HANDLED", "Y");

    // Return URL
    String s = pg.getCurrentUrlForRedirect();

    // The current root region is passed on as rootRegion, so the target page can tell which page
    // it came from.
    String rootRegion = pg.getRootRegionCode();
    // cancelAdminAction in AdminTaskHelper redirects back to this stored URL.
    pg.putTransactionValue("WF_ADMIN_CANCEL_URL", s);
    // build redirect URL to the target page
    StringBuffer redirectUrl = new StringBuffer(500);
    redirectUrl.append("OA.jsp");
    redirectUrl.append("?akRegionCode=").append(r);
    redirectUrl.append("&akRegionApplicationId=").append("0");
    redirectUrl.append("&rootRegion=").append(rootRegion);
    // external access handling
    if (MonitorUtils.isExternalAccess(pg) && pg.getParameter("ViewDiagramButton") == null)
    {
      // Under external access, placeholder item and access values are appended for every target
      // except the diagram page. For example, Cancel yields
      // OA.jsp?akRegionCode=WF_MON_CANCEL_PAGE&akRegionApplicationId=0&rootRegion=...&itemType=X&itemKey=X&wa=X.
      redirectUrl.append("&itemType=X&itemKey=X&wa=X");
    }

    pg.setRedirectURL(redirectUrl.toString(), true, "Y");

  }
}
