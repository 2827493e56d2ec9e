/*
 * Prepares the EDI interface details page from the first row of the root module's
 * InterfaceDetailsUIVO, which must already be executed when this controller runs, since it never
 * queries it itself. Rows whose class type is not EDI are handed to PageForwarderUtil instead of
 * being rendered here. For EDI rows it sets the titles and publishes the interface id, source and
 * irep name for other controllers, such as GenerateBtnRNCO and GenerateBtnWSPRNCO, which parse
 * InterfaceId as an int. A browse submit stores navigation mode B on the root module and reloads
 * the page.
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
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**
 * Controller for the EDI interface details page. Puts the interface source
 * in the session and renders the delete button for custom interfaces.
 */
public class EDIDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: EDIDetailsPGCO.java 120.3.12020000.2 2020/08/11 10:27:19 jdoe ship $";

  /**
   * Evaluated once when the class initializes, so the header string is handed to VersionInfo as
   * soon as the controller is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public EDIDetailsPGCO()
  {
  }


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    NavigationUtil.timeoutRedirectForGuest(pageContext);

    OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean) webBean;
    String lastPageObject;
    OAApplicationModuleImpl rootApplicationModule = (OAApplicationModuleImpl) pageContext.getRootApplicationModule( );

    // The view object is found by its instance name on the root module, so every region of the
    // page sees the same rows and current row.
    InterfaceDetailsUIVOImpl interfaceDetailsVO =
      (InterfaceDetailsUIVOImpl) rootApplicationModule.findViewObject(
        "InterfaceDetailsUIVO");

    // An unexecuted view object means no interface was loaded; the method posts a dialog message
    // and stops, leaving titles, session values and regions unset.
    if (!interfaceDetailsVO.isExecuted())
    {
      pageContext.putDialogMessage(
        new OAException("This interface has not been initialized."));
      return;
    }

    // first() returns null when the query produced no rows, which leads to the exception in the
    // final else branch.
    InterfaceDetailsUIVORowImpl currentRowDetails =
      (InterfaceDetailsUIVORowImpl) interfaceDetailsVO.first();

    if (currentRowDetails != null)
    {
      // check if this is an EDI type interface; if not, forward to HTTP page
      String classType = currentRowDetails.getClassType();
      // The literal is compared against classType, so a null class type does not throw; it is
      // treated as non-EDI and forwarded.
      if (!"EDI".equals(classType))
      {
        PageForwarderUtil.forwardToInterfaceDetailsPage(
          currentRowDetails.getClassId(), pageContext, true);
        return;
      }

      // initialize the UI with whatever is on the view object
      lastPageObject =
        (String) rootApplicationModule.getValue("LastPageObject");
      // LastPageObject holds a class name on the root module; when it is set and differs from this
      // row's class name, the details are forwarded again and the first row is re-read. A null
      // LastPageObject skips this reload.
      if (lastPageObject != null &&
          !lastPageObject.equals(currentRowDetails.getClassName()))
      {
        // re-execute query on interface details
        PageForwarderUtil.forwardToInterfaceDetailsPage(
          currentRowDetails.getClassId(), pageContext, false);
        // The view object is fetched again after the forward so the row used below comes from the
        // re-run query.
        InterfaceDetailsUIVOImpl detailsVO =
          (InterfaceDetailsUIVOImpl) rootApplicationModule.findViewObject(
            "InterfaceDetailsUIVO");
        currentRowDetails = (InterfaceDetailsUIVORowImpl) detailsVO.first();
      }
      pageLayoutBean.setWindowTitle(currentRowDetails.getDisplayName());
      pageLayoutBean.setTitle(currentRowDetails.getDisplayName());
      //send the InterfaceId,InterfaceSource,IrepName to other objects on
      //this page via the session.
      pageContext.putSessionValue("InterfaceId",
                                  currentRowDetails.getClassId().toString());
      // Kept in a local because the same value is both stored in the session and tested for CUSTOM
      // below.
      final String itfcSource =currentRowDetails.getInterfaceSource();
      pageContext.putSessionValue("interfaceSource", itfcSource);
      pageContext.putSessionValue("irepName", currentRowDetails.getIrepName());
      // The match ignores case, so custom, Custom and CUSTOM all show DeleteInterfaceRN; this
      // method only ever turns that region on.
      if("CUSTOM".equalsIgnoreCase(itfcSource)){
        pageLayoutBean.findChildRecursive("DeleteInterfaceRN").setRendered(true);
      }
      // determine whether an error message needs to be displayed
      if ("Y".equals(currentRowDetails.getLoadErr()))
      {
        // The stored load error text is preferred, and the generic warning is used only when that
        // text is null.
        OAException err = (currentRowDetails.getLoadErrMsgs( ) != null) ?
          new OAException(currentRowDetails.getLoadErrMsgs( )) :
          new OAException(
            "This interface was loaded with errors and may contain omissions.");
        pageContext.putDialogMessage(err);
      }
      // Reads the view object's current row, not the first row used above; InterfaceNameParam
      // comes from this row, while FullInterfaceNameParam comes from currentRowDetails.
      final InterfaceDetailsUIVORowImpl currentRow =  (InterfaceDetailsUIVORowImpl) ((InterfaceDetailsUIVOImpl) rootApplicationModule.findViewObject("InterfaceDetailsUIVO")).getCurrentRow();
      final String irepName = currentRow.getIrepName();
      pageContext.putParameter("InterfaceNameParam",currentRow.getIrepName());
  
       // InterfaceDescriptionRNCO compares this parameter with the value it keeps on the root
       // module to tell whether the interface changed.
       pageContext.putParameter("FullInterfaceNameParam",currentRowDetails.getClassName());
  
      // perform standard navigation mode logic
      NavigationUtil.initializeNavigationMode(pageContext,pageLayoutBean,rootApplicationModule,this);
      // render any additional regions by category
      final String miscValue = pageContext.getParameter("CategoryValue");
      // MiscRN is only switched on here; any other CategoryValue, including null, leaves its
      // rendered state as the page defines it.
      final OAStackLayoutBean miscBean = (OAStackLayoutBean)webBean.findChildRecursive("MiscRN");

      if ("Y-INTERFACE".equals(miscValue)) {
        miscBean.setRendered(true);
      }
      NavigationUtil.changeGuestGlobalBar(pageContext, false);
    }
    else
    {
      // No first row means the query returned nothing; unlike the unexecuted case, this aborts the
      // request with an exception.
      throw new OAException("Details not initialized.");
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // The parameter is present only when this button submitted the form.
    boolean browse = pageContext.getParameter("BrowseButton") != null;
    if (browse)
    {
      OAApplicationModuleImpl rootApplicationModule = (OAApplicationModuleImpl) pageContext.getRootApplicationModule( );
      // Stored on the root module rather than the request, so the mode outlives this submit and
      // the reload that follows.
      rootApplicationModule.putValue("NAVIGATION_MODE",
                                     "B");
      // Reloads the current page with IGNORE_MESSAGES, so messages raised during this submit are
      // not shown after the reload.
      pageContext.setForwardURLToCurrentPage(null, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }

  }
}
