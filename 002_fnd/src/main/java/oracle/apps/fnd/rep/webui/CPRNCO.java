package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;

/*******************************************************************************
 * This class handles the interface Details page region for calls to Concurrent
 * Programs/RequestSets
 *   
 * This class is responsible for printable page setup and page level messages
 ******************************************************************************/
public class CPRNCO extends OAControllerImpl
{
  public static final String  RCS_ID="$Header: CPRNCO.java 120.6.12020000.2 2016/05/06 09:29:56 userone ship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public CPRNCO()
  {
  }

  /*****************************************************************************
   * Procedure to handle layout by placing the right region on the page
   * @param pageContext The page context
   * @param webBean The web bean corresponding to the region
   ****************************************************************************/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Set before the early return, so the flag is present even when the interface is not
    // initialized.
    pageContext.putParameter("isWebService", "N");

    OAApplicationModuleImpl am = 
      (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    InterfaceDetailsUIVOImpl detailsVO = 
      (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");

    // Without an executed query there is no row to read, so only a dialog message is shown and
    // both the session value and printable setup are skipped.
    if (!detailsVO.isExecuted())
    {      
      pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
      return;
    }

    // The InterfaceId session value holds the class id of the first row, in string form.
    InterfaceDetailsUIVORowImpl detailsRow =
      (InterfaceDetailsUIVORowImpl)detailsVO.first();
    if (detailsRow == null)
    {
      pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
      return;
    }
      
    // Set "InterfaceId" into the session
    pageContext.putSessionValue("InterfaceId",detailsRow.getClassId().toString());
    
    // Call the printableSetup if the mode is printable
    if (LafUtils.isPrintableFacet(pageContext))
    {
      // Runs only in the printable facet, after InterfaceId is already in the session.
      IrepUtil.printablePageSetUpForSOA(pageContext, webBean);
    }
  }

  /*****************************************************************************
   * Procedure to handle form submissions for form elements in 
   * a region
   * @param pageContext The page context
   * @param webBean The web bean corresponding to the region
   ****************************************************************************/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  } 
}
