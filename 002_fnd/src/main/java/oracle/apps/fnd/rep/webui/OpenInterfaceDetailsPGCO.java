/*
 * Prepares the details page for an open-interface concurrent program and handles its two form
 * actions. processRequest reads the first row of the root module's InterfaceDetailsUIVO. Rows that
 * are not concurrent programs flagged open are forwarded to the general interface details page.
 * For open ones it sets the titles, stores InterfaceId, interfaceSource and irepName in the
 * session, and shows or hides regions, subtabs and table rows. The grant and REST region
 * controllers in this package read InterfaceId back from the session. processFormRequest opens an
 * object details page on the InterfaceTableDetails event, or switches navigation mode to browse
 * and reloads the page.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.OpenInterfaceTablesVOImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.jbo.domain.Number;

/**
 * Controller for the open interface details page
 * 
 */
public class OpenInterfaceDetailsPGCO extends OAControllerImpl
{
  /**
   * Header string passed with the package name to VersionInfo in the static block below.
   */
  public static final String  RCS_ID                 = "$Header: OpenInterfaceDetailsPGCO.java 120.4.12020000.4 2020/08/11 10:35:29 jdoe ship $";
  /**
   * Blank final that only the static initializer assigns.
   */
  public static final boolean RCS_ID_RECORDED;

  /**
   * @param pageContext Page Context being processed
   * @param webBean Bean for this Controller
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // if guest user this will redirect to login
    NavigationUtil.timeoutRedirectForGuest(pageContext);

    // The controller sits on the page layout, so the cast gives access to the window title, the
    // page title and child lookups.
    OAPageLayoutBean pb = (OAPageLayoutBean) webBean;
    final OAApplicationModuleImpl rootam =
      (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
    final InterfaceDetailsUIVOImpl idvo =
      (InterfaceDetailsUIVOImpl) rootam.findViewObject("InterfaceDetailsUIVO");

    // Without an executed query there is no row to read, so the message is shown and all later
    // setup is skipped, leaving titles and session values unset.
    if (!idvo.isExecuted())
    {
      pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
      return;
    }

    // Only the first row is used; every value below is read from it.
    InterfaceDetailsUIVORowImpl details = (InterfaceDetailsUIVORowImpl) idvo.first();

    // An executed but empty view object gives a null row and ends in the exception in the outer
    // else, not in the dialog message above.
    if (details != null)
    {
      // Both checks must match exactly. Any other class type or flag value takes the else branch
      // that forwards away with true.
      if ("CONCURRENTPROGRAM".equals(details.getClassType()) &&
          "Y".equals(details.getOpenInterfaceFlag()))
      {
        //
        // This page will be used only for concurrent programs that are marked as "open".

        String lastPageObject = (String) rootam.getValue("LastPageObject");
        // A null LastPageObject skips this step. When it names a class other than this row's, the
        // details are re-initialized through PageForwarderUtil with false, and the first row is
        // read again so every later step uses the refreshed row.
        if (lastPageObject != null && !lastPageObject.equals(details.getClassName()))
        {
          //  we should do initialization and forward to itself
          PageForwarderUtil.forwardToInterfaceDetailsPage(details.getClassId(), pageContext, false);
          // now get the vo again
          details = (InterfaceDetailsUIVORowImpl) ((InterfaceDetailsUIVOImpl) rootam
            .findViewObject("InterfaceDetailsUIVO")).first();
        }
        
        // Appends the display name. For example, a title "Interface Details" and a display name
        // "Payables Import" give "Interface Details : Payables Import".
        pb.setWindowTitle(pb.getWindowTitle() + " : " + details.getDisplayName());
        pb.setTitle(pb.getTitle() + " : " + details.getDisplayName());
        
        // The class id is stored as a string; the REST region controller turns it back into an int
        // with Integer.parseInt.
        final String interfaceRepName= details.getClassId().toString();
        pageContext.putSessionValue("InterfaceId",interfaceRepName);
        final String source = details.getInterfaceSource();
        pageContext.putSessionValue("interfaceSource", source);
        pageContext.putSessionValue("irepName",details.getIrepName());
        
        // Only show delete button for custom interfaces.
        if ("CUSTOM".equalsIgnoreCase(source))
          pb.findChildRecursive("DeleteInterfaceRN").setRendered(true);
        
        // Warn if the interface was loaded with errors.
        if ("Y".equals(details.getLoadErr()))
        {
          // Stored load-error text takes precedence; the generic warning is used only when none is
          // recorded.
          OAException message = null;
          if (details.getLoadErrMsgs() != null)
            message = new OAException(details.getLoadErrMsgs());
          else
            message = new OAException("This interface was loaded with errors and may contain omissions.");
          pageContext.putDialogMessage(message);
        }
 
        // Display simplified version if interface isn't public or active
        final String scope = details.getScopeType();
        final String lifecycle = details.getLifecycleMode();
        
        // Both values are compared without regard to case. For public, active interfaces the same
        // InterfaceId stored above is written again and every subtab stays visible.
        if ("PUBLIC".equalsIgnoreCase(scope) && "ACTIVE".equalsIgnoreCase(lifecycle))
        {

          pageContext.putSessionValue("InterfaceId", details.getClassId().toString());
        }
        else
        {
          // Subtabs at indexes 1 and 2 are hidden; index 0 stays visible.
          OASubTabLayoutBean subtabcontainer =
            (OASubTabLayoutBean) webBean.findChildRecursive("SubTabDetailsRN");

          // Hide unnecessary subtabs.
          subtabcontainer.hideSubTab(1, true);
          subtabcontainer.hideSubTab(2, true);
        }

        // Page parameters for the regions rendered in this request, holding the short irep name
        // and the full class name.
        pageContext.putParameter("InterfaceNameParam", details.getIrepName());

        // store the full interface name
        pageContext.putParameter("FullInterfaceNameParam", details.getClassName());

        // Initialize stuff required for the Global Nav Bar
        NavigationUtil.initializeNavigationMode(pageContext, pb, rootam, this);

        // Value carries the names of referenced objects that are absent; a null or empty value
        // adds no warning.
        final String value = (String) pageContext.getParameter("Value");
        if (value != null && !value.equals(""))
        {
          pageContext
            .putDialogMessage(new OAException("The following tables/views are referenced but " +
                                              "don't exist in the Integration Repository: " +
                                              value, OAException.WARNING));
        }
       
        final String cvalue = (String) pageContext.getParameter("CategoryValue");
        OAStackLayoutBean miscrn =
         (OAStackLayoutBean) webBean.findChildRecursive("MiscRN");
        // MiscRN is rendered only when CategoryValue is exactly "Y-INTERFACE", with case
        // respected.
        if("Y-INTERFACE".equals(cvalue))
            miscrn.setRendered(true);
            
        final OAAdvancedTableBean tablesTable =
            (OAAdvancedTableBean) webBean.findChildRecursive("Tables");
        final OpenInterfaceTablesVOImpl vo =
            (OpenInterfaceTablesVOImpl) rootam.findViewObject("OpenInterfaceTablesVO");
        // Sizing the table to the row count shows every table row without paging. When the query
        // has not run, the table keeps its default size.
        if (vo.isExecuted())
            tablesTable.setNumberOfRowsDisplayed(vo.getRowCount());

        NavigationUtil.changeGuestGlobalBar(pageContext, false);
      }
      else
      {
        // Non-open or non-concurrent-program interfaces go to the general details page through
        // PageForwarderUtil with true.
        PageForwarderUtil.forwardToInterfaceDetailsPage(details.getClassId(), pageContext, true);
      }
    }
    else
    {
      throw new OAException("Details not initialized.");
    }
  }

  /**
   * @param pageContext Page Context being processed
   * @param webBean Bean for this Controller
   */
  @Override
  @SuppressWarnings("ConstantConditions")
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // A null event skips the event branch, but the browse button check below still runs.
    final String event = pageContext.getParameter("event");
    if (event != null)
    {
      if ("InterfaceTableDetails".equals(event))
      {
        String objectId = pageContext.getParameter("ObjectIdParam");

        // Set before forwarding so the target page receives TableViews with the value
        // "tableviews".
        pageContext.putParameter("TableViews", "tableviews");

        Number objectIdNum = null;
        try
        {
          // If the Number constructor throws for the ObjectIdParam value, null is passed to the
          // forwarder instead.
          objectIdNum = new Number(objectId);
        }
        catch (Exception e)
        {
          objectIdNum = null;
        }
        PageForwarderUtil.forwardToObjectDetailsPage(objectIdNum, pageContext);
      }

    }
      
    // Stores navigation mode "B" on the root module, then reloads the current page. The true
    // argument keeps the module, so the stored mode survives the reload, and messages are ignored.
    if (pageContext.getParameter("BrowseButton") != null)
    {
      ((OAApplicationModuleImpl)pageContext.getRootApplicationModule()).putValue("NAVIGATION_MODE","B");
      pageContext.setForwardURLToCurrentPage(null, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);

    }
  }

  static
  {
    // Records the header string under this package name when the class loads.
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.webui");
  }
}
