/*
 * Builds the details page for one Java method from the first row of the root application module's
 * MethodDetailsUIVO, which must already have been executed. Methods whose function name does not
 * start with "JAVA", or that differ from the last visited function, go to PageForwarderUtil.
 * Otherwise the titles and the page parameters are set before
 * NavigationUtil.initializeNavigationMode runs. The Browse button sets navigation mode "B" and
 * reloads the page with the root module kept.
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
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**
 * Controller for the Java method details page.
 */
public class JavaMethodDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: JavaMethodDetailsPGCO.java 120.2 2008/02/04 11:41:06 asmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    NavigationUtil.timeoutRedirectForGuest(pageContext);

    OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean)webBean;
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    MethodDetailsUIVOImpl detailsVO = (MethodDetailsUIVOImpl)am.findViewObject("MethodDetailsUIVO");

    // An unqueried view object leaves the page with just this dialog message and no further setup.
    if (!detailsVO.isExecuted())
    {
      pageContext.putDialogMessage(new OAException("This method has not been initialized."));
      return;
    }

    MethodDetailsUIVORowImpl detailsRow = (MethodDetailsUIVORowImpl)detailsVO.first();
    if (detailsRow != null)
    {
      // See if we mislected the wrong details page.
      if (!detailsRow.getFunctionName().startsWith("JAVA"))
      {
        // The interface type passed to the forwarder is taken from the function name, and the
        // request stops here.
        PageForwarderUtil.forwardToMethodDetailsPage(detailsRow.getFunctionId(),
          detailsRow.getIrepOverloadSequence(), PageForwarderUtil.extractInterfaceType(
            detailsRow.getFunctionName()), pageContext);
        return;
      }

      String lastVisitedPageObject = (String)am.getValue("LastPageObject");
      // LastPageObject from the root application module is compared with the full function name,
      // not with the method name.
      if(lastVisitedPageObject!=null &&!lastVisitedPageObject.equals(detailsRow.getFunctionName()))
      {
      // Always passes "JAVA" as the type here, since the check above has already confirmed the
      // prefix; the row is then fetched again from the same view object.
      PageForwarderUtil.forwardToMethodDetailsPage(detailsRow.getFunctionId(),
        detailsRow.getIrepOverloadSequence(), "JAVA", pageContext, false);
        detailsRow = (MethodDetailsUIVORowImpl)((MethodDetailsUIVOImpl)am.findViewObject(
          "MethodDetailsUIVO")).first();
      }
      // Set the title
      pageLayoutBean.setTitle(pageLayoutBean.getTitle() + " : " + detailsRow.getUserFlavorName());

      // Set the window title
      pageLayoutBean.setWindowTitle(pageLayoutBean.getWindowTitle() + " : " +
        detailsRow.getUserFlavorName());

      // These parameters are put in the page context before initializeNavigationMode is called;
      // IsBusinessEntityRequired is always "No" on this page.
      pageContext.putParameter("InterfaceNameParam", detailsRow.getIrepName());
      pageContext.putParameter("InterfaceType", detailsRow.getClassType());
      pageContext.putParameter("MethodNameParam", detailsRow.getIrepMethodName());
      pageContext.putParameter("IsBusinessEntityRequired", "No");
      pageContext.putParameter("FullFunctionNameParam", detailsRow.getFunctionName());
      NavigationUtil.initializeNavigationMode(pageContext, pageLayoutBean,
        am, this);

      String categoryValue = pageContext.getParameter("CategoryValue");
      OAStackLayoutBean miscCategoryStack = (OAStackLayoutBean)webBean.findChildRecursive(
        "MiscRN");
      // Unlike the interface page, only the exact value "Y" reveals MiscRN.
      if ("Y".equals(categoryValue))
      {
        miscCategoryStack.setRendered(true);
      }

      // Disable the global buttons.
      NavigationUtil.changeGuestGlobalBar(pageContext, false);
    }
    else
    {
      // Reached when the executed view object has no rows.
      throw new OAException("Details not initialized.");
    }
  }

  /**
   * Request processing for a form submission.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Same Browse handling as the interface details page: the mode value is kept on the root
    // application module, which the forward retains.
    if (pageContext.getParameter("BrowseButton") != null)
    {
      ((OAApplicationModuleImpl) pageContext.getRootApplicationModule()).putValue("NAVIGATION_MODE",
        "B");
      pageContext.setForwardURLToCurrentPage(null, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    
  }
}
