/*
 * Controller for the XML Gateway method details page. processRequest reads the first row of
 * MethodDetailsUIVO from the root application module. Methods whose function name does not start
 * with XMLGATEWAY are forwarded to another details page. For XML Gateway methods, it adds the
 * flavor name to the titles, shows or hides the derived-method region and passes request
 * parameters to child regions. processFormRequest forwards to the derived interface and method
 * pages on the DerivedMethodDetails event, or stores browse mode in the root application module
 * and reloads the page when BrowseButton is posted.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.rep.server.DerivedMethodVOImpl;
import oracle.apps.fnd.rep.server.DerivedMethodVORowImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

public class XMLGMethodDetailsPGCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: XMLGMethodDetailsPGCO.java 120.2 2008/02/04 15:11:58 devuser1 ship $";
    /**
     * This is a static initializer, so the header string is recorded once, when the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");



  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    NavigationUtil.timeoutRedirectForGuest(pageContext);

    OAPageLayoutBean pagelayout = (OAPageLayoutBean) webBean;
    OAApplicationModuleImpl am   = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    MethodDetailsUIVOImpl methodDetailsVO =
    (MethodDetailsUIVOImpl)am.findViewObject("MethodDetailsUIVO");

    // If the view object was never queried, the page shows a dialog message and returns at once,
    // so the titles and regions keep their defaults and the guest toolbar update at the end is not
    // reached.
    if ( !methodDetailsVO.isExecuted() )
    {
      pageContext.putDialogMessage(new OAException("This method has not been initialized."));
      return;
    }

    // Only the first row is used; an executed but empty view object gives null here and ends in
    // the exception in the else branch.
    MethodDetailsUIVORowImpl methodDetails = (MethodDetailsUIVORowImpl)methodDetailsVO.first();

    if ( methodDetails != null )
    {
      // Methods that are not XML Gateway methods are forwarded to the
      // details page for their interface type.
      if ( !methodDetails.getFunctionName().startsWith("XMLGATEWAY") )
      {
        // The interface type passed here is taken from the function name, so the target page
        // depends on how that name is formed.
        PageForwarderUtil.forwardToMethodDetailsPage(methodDetails.getFunctionId(),
                           PageForwarderUtil.extractInterfaceType(methodDetails.getFunctionName()),
                           pageContext);
        return;
      }
      else
      {
        // When a last page object is set and differs from this function,
        // forward again and re-read the current method row.
        String lastPageObject = (String) am.getValue("LastPageObject");

        // A null LastPageObject, or one equal to this function name, skips the second forward and
        // keeps the row already read.
        if (lastPageObject != null && !lastPageObject.equals(methodDetails.getFunctionName()))
        {
          PageForwarderUtil.forwardToMethodDetailsPage(methodDetails.getFunctionId(),
                                                      methodDetails.getIrepOverloadSequence(),
                                                      "XMLGATEWAY",
                                                      pageContext,
                                                       false);
          // The row is read again so the code below uses the view object's first row after the
          // forward, not the row held before it.
          methodDetails =
            (MethodDetailsUIVORowImpl)((MethodDetailsUIVOImpl)am.findViewObject("MethodDetailsUIVO")).first();
        }
      }

      // Append the flavor name to the window and page titles
      pagelayout.setWindowTitle(pagelayout.getWindowTitle() + " : "
              + methodDetails.getUserFlavorName());

      // For example, a title of "Method Details" and a flavor name of "X" give "Method Details :
      // X"; the window title gets the same suffix.
      pagelayout.setTitle(pagelayout.getTitle() + " : "
              + methodDetails.getUserFlavorName());

      OAMessageComponentLayoutBean mcl_bean = (OAMessageComponentLayoutBean )webBean.findChildRecursive("DerivedMethodRN");

      DerivedMethodVORowImpl derivedMethodVORow = (DerivedMethodVORowImpl)((DerivedMethodVOImpl) am.findViewObject("DerivedMethodVO")).first();

      if(derivedMethodVORow == null)
      {
        // The derived-method region is shown only when DerivedMethodVO has at least one row.
        mcl_bean.setRendered(false);
      }
      else
      {
        mcl_bean.setRendered(true);
      }
      // Set up parameters for child regions
      pageContext.putParameter("InterfaceNameParam",
        methodDetails.getIrepName());
      pageContext.putParameter("MethodNameParam",
        methodDetails.getIrepMethodName() );
      // No business entity is required
      pageContext.putParameter("IsBusinessEntityRequired", "No");
      // Full function name of the method
      pageContext.putParameter("FullFunctionNameParam",
        methodDetails.getFunctionName());

      // This runs after the child-region parameters have been put on the context.
      NavigationUtil.initializeNavigationMode(pageContext, pagelayout, am, this);

      String categoryValue = pageContext.getParameter("CategoryValue");
      OAStackLayoutBean miscRegion = (OAStackLayoutBean) webBean.findChildRecursive("MiscRN");

      // "Y".equals tolerates a missing CategoryValue, and this code only switches MiscRN on, so
      // otherwise its rendered state is whatever the region defines.
      if("Y".equals(categoryValue))
      {
        miscRegion.setRendered(true);
      }

    }
    else
    {
      // An executed view object with no first row fails the request here with an exception instead
      // of a dialog message.
      throw new OAException("Details not initialized.");
    }

    // Updating the page toolbar for guest users login.
    NavigationUtil.changeGuestGlobalBar(pageContext, false);

  } // end of processRequest method


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String event = pageContext.getParameter("event");

    if(event != null && "DerivedMethodDetails".equals(event) )
    {
      String derivedInterfaceId = pageContext.getParameter("DerivedInterfaceId");
      String derivedMethodId    = pageContext.getParameter("DerivedMethodId");

      oracle.jbo.domain.Number interfaceId = null;
      oracle.jbo.domain.Number methodId    = null;
      try
      {
      // If the interface id fails to parse, both ids stay null; if only the method id fails,
      // interfaceId is set and methodId stays null. The exception is swallowed in either case.
      interfaceId = new oracle.jbo.domain.Number( derivedInterfaceId);
      methodId    = new oracle.jbo.domain.Number( derivedMethodId);
      }
      catch(Exception ne)
      {
        //do Nothing
      }

      // Both forwards are called in turn, the interface page first, with whatever ids the parsing
      // produced.
      PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceId,pageContext,false);
      PageForwarderUtil.forwardToMethodDetailsPage(methodId,pageContext);

    }

    if (pageContext.getParameter("BrowseButton") != null)
    {
      OAApplicationModuleImpl am   = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
      // Browse mode is stored as "B" in the root application module, and the reload below keeps
      // that module, so the value is still there on the next request.
      am.putValue("NAVIGATION_MODE", "B");
      // The current page is reloaded with no extra parameters, a breadcrumb flag of "Y", and
      // pending messages ignored.
      pageContext.setForwardURLToCurrentPage(null, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }

  } // end of processFormRequest method

}
