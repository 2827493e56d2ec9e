/*
 * Handles the user part of the log landing page, backed by CategoryUserVO. On render it adds a
 * service-details popup under HolderUser. When forwarded back with EXECUTE_VO=USER, it locks the
 * editable row whose CategoryValue matches the request, and any failure while doing so is logged
 * and rethrown as an FND message. On submit, addUserRow adds a row without forwarding, and
 * onSelectService requires a user value, sets a user log category and opens the interface log
 * search. UpdateUser makes a row editable again. onDeleteUser removes stored logs and forwards
 * back for a saved row, or only drops an unsaved row.
 */
package oracle.apps.fnd.soa.log.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.soa.log.server.LogConfigAMImpl;
import oracle.jbo.Row;

/**
 * If user creates rows for the user, then this class will handle events for add rows.
 */
public class LogLandingUserCO extends OAControllerImpl
{

  // -----------------------------------------------
  // --------- Implements properties ---------------

  public static final String RCS_ID =
    "$Header: LogLandingUserCO.java 120.2 2010/04/25 19:51:28 devuser noship $";
  /**
   * Evaluated at class initialisation, recording the header string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Ends with a period so that a method name can be appended, for example
   * CLASS_NAME+"processRequest" gives ...LogLandingUserCO.processRequest.
   */
  public static final String CLASS_NAME =
    "oracle.apps.fnd.soa.log.webui.LogLandingUserCO.";

  // -----------------------------------------------
  // ----------- Overridden Controller Methods -----

  /**
   * @param pageContext   the page context object
   * @param webBean       the VWebBean for the region
   */
  public void processRequest(OAPageContext pageContext,
                             OAWebBean     webBean)
  {
      super.processRequest(pageContext, webBean);

      // The popup is rebuilt on every render. It has the same setup as the site popup, except for
      // its name, holder and view usage.
      OAPopupBean popupBean =
          (OAPopupBean)createWebBean(pageContext, "POPUP", null, "ServiceDetailsPopup");
      popupBean.setID("ServiceDetailsPopup");
      popupBean.setUINodeName("ServiceDetailsPopup");
      popupBean.setRegion("/oracle/apps/fnd/soa/log/webui/ServiceDetailsPopupRN");
      popupBean.setHeight("300");
      popupBean.setWidth("485");
      popupBean.setTitle("Log Service Details");
      popupBean.setViewUsageName("CategoryUserVO");
      // {@CategoryId} is filled from the CategoryUserVO row that opens the popup.
      popupBean.setParameters("CategoryId={@CategoryId}&addBreadCrumb=Y&retainAM=Y");
      popupBean.setType("ParameterizedPopup");
      // HolderUser must exist under this region's bean; the popup becomes its last indexed child.
      webBean.findIndexedChildRecursive("HolderUser").addIndexedChild(popupBean);

      // These parameters arrive through a forward carrying EXECUTE_VO=USER, such as the one sent
      // by onDeleteUser below.
      String eventName    = pageContext.getParameter("EXECUTE_VO");
      String categoryName = pageContext.getParameter("CategoryValue");
      String categoryId   = pageContext.getParameter("CategoryId");


      // Compared ignoring case, so "user" also triggers the loop.
      if (eventName !=null && "USER".equalsIgnoreCase(eventName)) {
          OAApplicationModule am = pageContext.getRootApplicationModule();
          OAViewObject categoryVo = (OAViewObject)am.findViewObject("CategoryUserVO");

          // Despite the variable name, these are the CategoryUserVO rows in the current range.
          Row[] catSiteRows = categoryVo.getAllRowsInRange();
          for (int i=0;i<catSiteRows.length;i++ ) {

              oracle.jbo.domain.Number categoryValue = (oracle.jbo.domain.Number)catSiteRows[i].getAttribute("CategoryValue");

              // A row matches only if it is editable and its CategoryValue's string form equals
              // the CategoryValue parameter ignoring case. For example, a row holding 1001 matches
              // "1001".
              if ( !(Boolean)catSiteRows[i].getAttribute("UserReadOnly") &&
                   categoryValue != null && categoryValue.toString().equalsIgnoreCase(categoryName)) {
                  // Unlike the site controller, every attribute change sits inside the try, so any
                  // failure stops the request with a message.
                  try {

                  catSiteRows[i].setAttribute("UserReadOnly", Boolean.valueOf("true" )) ;
                  // Puts the row in update mode at the user hierarchy, reversing what UpdateUser
                  // sets.
                  catSiteRows[i].setAttribute("LogHierarchy", "LOG_SERVICES" );
                  catSiteRows[i].setAttribute("Action", "UPDATE_USER");
                  catSiteRows[i].setAttribute("LogLevel",  Integer.valueOf(-1));
                  // Converts the CategoryId text parameter to a Number; a parameter that cannot be
                  // converted lands in the catch.
                  catSiteRows[i].setAttribute("CategoryId", new oracle.jbo.domain.Number(categoryId));

                  }
                  catch (Exception err) {
                      // The stack trace is written only when the EXCEPTION log level is enabled.
                      if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                                      pageContext.writeDiagnostics(CLASS_NAME+"processRequest",
                                                                   "Exception Stack Trace "+IrepUtil.getStackTrace(err),
                                                                   OAFwkConstants.EXCEPTION);
                      // The exception text is passed as the EXC_MSG token of
                      // IREP_SOA_LOG_HANDLE_EXCEP.
                      String errMsg = err.toString();
                      MessageToken[] tokens = { new MessageToken("EXC_MSG", errMsg) };
                      throw new OAException("FND", "IREP_SOA_LOG_HANDLE_EXCEP", tokens);
                  }

                  // Only the first matching row is changed.
                  break;
              }
          }
      }


  }

  /**
  * @param pageContext   the page context object
  * @param webBean       the VWebBean for the region
  */
    public void processFormRequest(OAPageContext pageContext,
                                    OAWebBean     webBean)
    {
        super.processFormRequest(pageContext, webBean);

        String eventName = null;

        // Unlike addSiteRow, no forward with EXECUTE_VO follows, so the later event checks still
        // run in this request.
        if ("addUserRow".equalsIgnoreCase(pageContext.getParameter("event"))) {
            OAApplicationModule am = pageContext.getRootApplicationModule();
            // The application module adds a row to CategoryUserVO at the USER level.
            am.invokeMethod("addRows", new Serializable[]{"CategoryUserVO", "USER"});

        }
        // Set the logs only after user selects the user.

        if ("onSelectService".equalsIgnoreCase(pageContext.getParameter("event")) ) {
            OAApplicationModule am = pageContext.getRootApplicationModule();

            // evtSrcRowRef identifies the clicked row, and the root application module resolves
            // it.
            OARow row = (OARow)am.findRowByRef(pageContext.getParameter("evtSrcRowRef"));

            oracle.jbo.domain.Number catValue = (oracle.jbo.domain.Number)row.getAttribute("CategoryValue");
            // A row without a chosen user stops here with IREP_SOA_LOG_NO_USER_FOUND, before any
            // category is set or any search runs.
            if (catValue == null || "".equals(catValue.toString().trim()) ) {
                    throw new OAException("FND", "IREP_SOA_LOG_NO_USER_FOUND");
            }

            // Level USER uses the row's UserName as the display meaning, with category id -1 and
            // the row's value and log level.
            oracle.jbo.domain.Number logLevel = (oracle.jbo.domain.Number)row.getAttribute("LogLevel");
            ((LogConfigAMImpl)am).setLogCategory(new oracle.jbo.domain.Number(-1),
                                                         "USER",
                                                         (String)row.getAttribute("UserName"),
                                                         catValue,
                                                         logLevel
                                                         );
            // Puts the row's log level into the request as LogSeverity.
            pageContext.putParameter("LogSeverity", logLevel);
            // Must follow setLogCategory, because the search uses the category just stored. The
            // interface log VO cache is then cleared before forwarding with the application module
            // retained.
            am.invokeMethod("searchLog");
            ((LogConfigAMImpl)am).getInterfaceLogTableVO1().clearCache();
            // Forward to the interface log search page
            pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/soa/log/webui/LogInterfaceSearchPG", null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null,
                  true, "Y", (byte) 0);


        }

        // Returns a locked row to editable add mode.
        if ("UpdateUser".equals( pageContext.getParameter("event") ) ) {
            // Get the selected row and update its values
            OAApplicationModule am = pageContext.getRootApplicationModule();

            OARow row = (OARow)am.findRowByRef(pageContext.getParameter("evtSrcRowRef"));

            row.setAttribute("LogHierarchy", "ADD_SERVICE" );
            row.setAttribute("Action", "ADD_USER");
            row.setAttribute("UserReadOnly", Boolean.valueOf("false" )) ;


        }

        // Read again, then compared with the exact case "onDeleteUser".
        eventName = pageContext.getParameter("event");
        if ("onDeleteUser".equals(eventName) ) {
            OAApplicationModule am = pageContext.getRootApplicationModule();
            OARow row = (OARow)am.findRowByRef(pageContext.getParameter("evtSrcRowRef"));
            oracle.jbo.domain.Number categoryId = (oracle.jbo.domain.Number)row.getAttribute("CategoryId");

            // A null CategoryId or -1 means the row was never saved. For example, id 40 leads to
            // searchLog, deleteLog, removal and a forward, while -1 leads to removal only.
            if (categoryId!=null && ! "-1".equalsIgnoreCase(categoryId.toString()) ) {
                    oracle.jbo.domain.Number catValue = (oracle.jbo.domain.Number)row.getAttribute("CategoryValue");
                    oracle.jbo.domain.Number logLevel = (oracle.jbo.domain.Number)row.getAttribute("LogLevel");
                    ((LogConfigAMImpl)am).setLogCategory(new oracle.jbo.domain.Number(-1),
                                                         "USER",
                                                         (String)row.getAttribute("UserName"),
                                                         catValue,
                                                         logLevel);
                    // searchLog runs before deleteLog, both for the category just set on the
                    // application module.
                    am.invokeMethod("searchLog");
                    am.invokeMethod("deleteLog");
                    row.remove();

                    HashMap deleteMsgMap = new HashMap();
                    deleteMsgMap.put("DIALOG_MSG", "IREP_SOA_LOG_DELETE_LOG_CONF");
                    // EXECUTE_VO=USER makes LogLandingPGCO skip its re-query and sends this
                    // controller through its matching loop.
                    deleteMsgMap.put("EXECUTE_VO","USER");


                    // Only the saved-row branch forwards, retaining the application module and
                    // adding a breadcrumb. The unsaved branch stays on the current request.
                    pageContext.forwardImmediatelyToCurrentPage(deleteMsgMap,
                                                    true, // retain AM
                                                    "Y");  // add breadcrumb
            }
            else {
                // For a row that has not been created yet, just remove it from the VO.
                row.remove();
            }

        }

    }

} // end class LogLandingUserCO
