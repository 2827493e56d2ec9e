/*
 * Handles the site part of the log landing page, backed by CategorySiteVO. On render it adds a
 * service-details popup under HolderSite and hides the AddSiteRow button once the table has a row.
 * When forwarded back with EXECUTE_VO=SITE, it locks the editable row whose CategoryValue matches
 * the request. On submit, addSiteRow adds a row and forwards back, onSelectServiceSite sets a site
 * log category and opens the interface log search, and UpdateSite makes a row editable again.
 * onDeleteSite removes stored logs for a saved row, or just drops an unsaved row, before
 * forwarding back.
 */
package oracle.apps.fnd.soa.log.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.soa.log.server.LogConfigAMImpl;
import oracle.jbo.Row;

/**
 * If user creates rows for the site, then this class will handle events for add rows.
 */
public class LogLandingSiteCO extends OAControllerImpl
{

  // -----------------------------------------------
  // --------- Implements properties ---------------

  public static final String RCS_ID =
    "$Header: LogLandingSiteCO.java 120.2 2010/04/25 19:49:04 devuser noship $";
  /**
   * Evaluated at class initialisation, recording the header string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  // -----------------------------------------------
  // ----------- Overridden Controller Methods -----

  /**
   * @param pageContext   the page context object
   * @param webBean       the VWebBean for the region
   */
  public void processRequest(OAPageContext pageContext,
                             OAWebBean     webBean)
  {
      // The popup is created anew on every render and attached below.
      super.processRequest(pageContext, webBean);

      // Add the service details popup
      OAPopupBean popupBean =
          (OAPopupBean)createWebBean(pageContext, "POPUP", null, "ServiceDetailsPopupSite");
      // The ID and UI node name are both set to the same name the bean was created with.
      popupBean.setID("ServiceDetailsPopupSite");
      popupBean.setUINodeName("ServiceDetailsPopupSite");
      popupBean.setRegion("/oracle/apps/fnd/soa/log/webui/ServiceDetailsPopupRN");
      popupBean.setHeight("300");
      popupBean.setWidth("485");
      popupBean.setTitle("Log Service Details");
      popupBean.setViewUsageName("CategorySiteVO");
      // The {@CategoryId} token is filled from the CategoryId of the CategorySiteVO row that opens
      // the popup, because the view usage is set just above.
      popupBean.setParameters("CategoryId={@CategoryId}&addBreadCrumb=Y&retainAM=Y");
      popupBean.setType("ParameterizedPopup");
      // HolderSite must exist somewhere under this region's bean; the popup becomes its last
      // indexed child.
      webBean.findIndexedChildRecursive("HolderSite").addIndexedChild(popupBean);

      OAApplicationModule am = pageContext.getRootApplicationModule();

      OAViewObject categoryVo = (OAViewObject)am.findViewObject("CategorySiteVO");

      // The site table allows only one row through its footer button. With zero rows in range the
      // AddSiteRow button shows; with one or more rows it is hidden.
      if (categoryVo.getAllRowsInRange().length>0) {
          ((OAWebBean) ((OAAdvancedTableBean)webBean.findIndexedChildRecursive("CategorySiteVO")).getFooter())
              .findIndexedChildRecursive("AddSiteRow").setRendered(false);
      }


      // These request values pick the row to finalise after a forward: EXECUTE_VO selects the
      // level, CategoryValue selects the row, and CategoryId is the id to store on it.
      String eventName    = pageContext.getParameter("EXECUTE_VO");
      String categoryName = pageContext.getParameter("CategoryValue");
      String categoryId   = pageContext.getParameter("CategoryId");

      // Runs only after addSiteRow or onDeleteSite forwarded here with EXECUTE_VO=SITE, compared
      // ignoring case.
      if (eventName !=null && "SITE".equalsIgnoreCase(eventName)) {

          Row[] catSiteRows = categoryVo.getAllRowsInRange();
          for (int i=0;i<catSiteRows.length;i++ ) {

              oracle.jbo.domain.Number categoryValue = (oracle.jbo.domain.Number)catSiteRows[i].getAttribute("CategoryValue");

              // A row matches only if it is still editable and its CategoryValue, as a string,
              // equals the CategoryValue parameter ignoring case. For example, a row holding 0
              // matches the parameter "0".
              if ( !(Boolean)catSiteRows[i].getAttribute("UserReadOnly") &&
                   categoryValue != null && categoryValue.toString().equalsIgnoreCase(categoryName)) {

                  // Locks the matched row and switches it from add mode to update mode at the site
                  // hierarchy. This is the reverse of the UpdateSite event below.
                  catSiteRows[i].setAttribute("UserReadOnly", Boolean.valueOf("true" )) ;
                  catSiteRows[i].setAttribute("LogHierarchy", "LOG_SERVICES_SITE" );
                  catSiteRows[i].setAttribute("Action", "UPDATE_SITE");
                  catSiteRows[i].setAttribute("LogLevel",  Integer.valueOf(-1));

                  try {
                  // The CategoryId parameter is converted from text. If that conversion throws,
                  // the trace is printed and the row keeps the attributes already set above.
                  catSiteRows[i].setAttribute("CategoryId", new oracle.jbo.domain.Number(categoryId));
                  }
                  catch (Exception e) {
                    e.printStackTrace();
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

        // If AddSiteRow is clicked then add a row to the site table
        if ("addSiteRow".equalsIgnoreCase(pageContext.getParameter("event"))) {
            OAApplicationModule am = pageContext.getRootApplicationModule();
            // The application module adds a row to the named view object at the SITE level.
            am.invokeMethod("addRows", new Serializable[]{"CategorySiteVO", "SITE"});
            // Forward to the current page so the new row is picked up

            HashMap eventMap = new HashMap();

            // Makes this controller's processRequest run the row-matching loop, and makes
            // LogLandingPGCO skip its re-query, so the new row is not lost.
            eventMap.put("EXECUTE_VO","SITE");

            // The application module is retained so the added row survives the forward. The
            // forward is immediate, so the event checks below do not run for this request.
            pageContext.forwardImmediatelyToCurrentPage(eventMap,
                                              true, // retain AM
                                              "N");

        }
        // if Site level (i.e. clicked on link in site part), then set the logs accordingly.
        eventName = pageContext.getParameter("event");
        if ("onSelectServiceSite".equalsIgnoreCase(eventName) ) {
            OAApplicationModule am = pageContext.getRootApplicationModule();

            // evtSrcRowRef names the table row whose link fired the event, and the root
            // application module resolves it.
            OARow row = (OARow)am.findRowByRef(pageContext.getParameter("evtSrcRowRef"));

            oracle.jbo.domain.Number catValue = (oracle.jbo.domain.Number)row.getAttribute("CategoryValue");
            // The site level is stored on the application module as category id -1, level SITE,
            // the lookup meaning of code SITE from set FND_LOOKUPS[1][0], and the row's category
            // value and log level.
            oracle.jbo.domain.Number logLevel = (oracle.jbo.domain.Number)row.getAttribute("LogLevel");
            ((LogConfigAMImpl)am).setLogCategory(new oracle.jbo.domain.Number(-1),
                                                 "SITE",
                                                 LogConfigAMImpl.getMeaning(am, LogUIConstants.LookupVO.FND_LOOKUPS[1][0], "SITE"),
                                                 catValue,
                                                 logLevel);

            // Puts the row's log level into the request as LogSeverity.
            pageContext.putParameter("LogSeverity", logLevel);
            // Must follow setLogCategory, because searchLog reads the category just stored. The
            // interface log VO cache is then cleared before the search page opens.
            am.invokeMethod("searchLog");
            ((LogConfigAMImpl)am).getInterfaceLogTableVO1().clearCache();
            // Forward to the interface log search page
            pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/soa/log/webui/LogInterfaceSearchPG", null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null,
                  true, "Y", (byte) 0);
        }

        // Returns a locked row to editable add mode, undoing what processRequest set after a
        // forward.
        if ("UpdateSite".equals( pageContext.getParameter("event") ) ) {
            // Get the selected row and update its values
            OAApplicationModule am = pageContext.getRootApplicationModule();

            OARow row = (OARow)am.findRowByRef(pageContext.getParameter("evtSrcRowRef"));
            row.setAttribute("LogHierarchy", "ADD_SERVICES_SITE" );
            row.setAttribute("Action", "ADD_SITE");
            row.setAttribute("UserReadOnly", Boolean.valueOf("false" )) ;
        }

        // Delete site
        eventName = pageContext.getParameter("event");
        // Deleting either removes stored logs and the row, or only the row, depending on whether
        // the row was saved.
        if ("onDeleteSite".equals(eventName) ) {
            OAApplicationModule am = pageContext.getRootApplicationModule();
            OARow row = (OARow)am.findRowByRef(pageContext.getParameter("evtSrcRowRef"));
            oracle.jbo.domain.Number categoryId = (oracle.jbo.domain.Number)row.getAttribute("CategoryId");
            HashMap deleteMsgMap = new HashMap();

            // A null CategoryId or -1 marks a row never saved. For example, CategoryId 25 triggers
            // searchLog and deleteLog, while -1 only removes the row. Here the category meaning is
            // the literal "Site", not the lookup meaning.
            if (categoryId!=null && ! "-1".equalsIgnoreCase(categoryId.toString()) ) {
                    oracle.jbo.domain.Number catValue = (oracle.jbo.domain.Number)row.getAttribute("CategoryValue");
                    oracle.jbo.domain.Number logLevel = (oracle.jbo.domain.Number)row.getAttribute("LogLevel");
                    ((LogConfigAMImpl)am).setLogCategory(new oracle.jbo.domain.Number(-1),
                                                         "SITE",
                                                         "Site",
                                                         catValue,
                                                         logLevel);

                    // searchLog runs first, for the category just set, and deleteLog follows.
                    am.invokeMethod("searchLog");
                    am.invokeMethod("deleteLog");
                    row.remove();
                    OAViewObject vo = (OAViewObject)am.findViewObject( "CategorySiteVO" );
                    // Re-queries so the table matches stored data after the removal.
                    vo.executeQuery();
                    // LogLandingPGCO shows this confirmation after the forward.
                    deleteMsgMap.put("DIALOG_MSG", "IREP_SOA_LOG_DELETE_LOG_CONF");

            }
            else {
                // The site log has not been created yet, just remove the row
                row.remove();
            }
            // Set in both branches, so every delete leads back through the matching loop, and the
            // landing page re-query is skipped.
            deleteMsgMap.put("EXECUTE_VO","SITE");

            // The application module is retained and a breadcrumb is added.
            pageContext.forwardImmediatelyToCurrentPage(deleteMsgMap,
                                            true, // retain AM
                                            "Y");  // add breadcrumb

        }

    }

} // end class LogLandingSiteCO
