/*
 * Prepares the footer of the customization page and passes the next step to OACustomizeCO through
 * transaction values. Cancel gets the back URL as its destination. A non-empty nextPage parameter
 * is stored as CUS_nextPage; otherwise a non-empty nextRegionCode is stored with its application
 * id. When neither is present the Next button is disabled, so Next cannot be pressed without a
 * target.
 */
package oracle.apps.fnd.framework.provider.customize.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.oalogviewer.webui.OALogViewerFooterCO;

//--------------------------------------------------------------------------------
/**
 * CUSTOMIZATION Controller for footer .
 *
 * @see OAControllerImpl for additional details on the event model
 */
public class OACustomizeFooterCO extends OAControllerImpl
{
  public static final String RCS_ID =
               "$Header: OACustomizeFooterCO.java 120.16 2006/08/29 13:50:33 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID,
                                "oracle.apps.fnd.framework.provider.customize.webui");

 /***************************************************************************
  * Called when the page is initially accessed.
  * Points Cancel at the back URL and records the next page or region in the
  * transaction; disables Next when neither is given.
  *
  * @param pageContext The page context to use.
  * @param webBean     The web bean corresponding to the region.
  ***************************************************************************
  */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String backUrl = pageContext.getParameter("_backurl");
    OAButtonBean akCancel = (OAButtonBean)webBean.findIndexedChildRecursive("AkCancel");
    // The destination is set only when backUrl is null or isWebUrl accepts it; otherwise Cancel
    // keeps whatever destination the bean already has.
    if (backUrl == null || OALogViewerFooterCO.isWebUrl(backUrl))
      akCancel.setDestination(backUrl);

    String nextPage = pageContext.getParameter("nextPage");

    String nextRegionCode = null;
    String nextRegionApplId = null;

    // Region parameters are read only when no next page is given, so a next page always wins over
    // a next region.
    if ((nextPage == null) || ("".equals(nextPage)))
    {
      nextRegionCode = pageContext.getParameter("nextRegionCode");
      nextRegionApplId =
          pageContext.getParameter("nextRegionApplId");

    }

    if ((nextPage != null) && (!("".equals(nextPage))))
    {
      pageContext.putTransactionValue("CUS_nextPage", nextPage);
    }
    else if ((nextRegionCode != null) && (!("".equals(nextRegionCode))))
    {
      pageContext.putTransactionValue("CUS_nextRegionCode", nextRegionCode);
      pageContext.putTransactionValue("CUS_nextRegionApplId", nextRegionApplId);
    }
    else
    {
      // The lookup can return null, so a footer without a Next button passes through unchanged.
      OASubmitButtonBean nextButton =
           (OASubmitButtonBean)webBean.findChildRecursive("AkNextButton");

      if (nextButton != null)
      {
        nextButton.setDisabled(true);
      }
    }

  }
}
