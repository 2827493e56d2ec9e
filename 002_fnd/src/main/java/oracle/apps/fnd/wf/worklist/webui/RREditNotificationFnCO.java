/*
 * Builds the frame around the notification-editing region: a centered 90%-wide table holding
 * NRRENRegion, and a content footer with a Cancel button and a navigation bar named RREditNav.
 * Before that, the current page layout is saved unless the session already holds a
 * "pageLayoutInUse" value. The navigation bar submits the form and spans 1 to 3 at position 2,
 * matching the values RREditNotificationCO branches on: 1 goes back to rule creation and others go
 * to the update step.
 */
package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;

public class RREditNotificationFnCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RREditNotificationFnCO.java 120.0 2005/05/07 11:58:25 buildacct ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Save the page layout unless one is already in use
    String syle  = (String)pageContext.getSessionValue("pageLayoutInUse");

    // savePageLayout runs only when syle is null and the page has a layout bean.
    if(syle != null)
    {
    }
    else
    {
      OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();

      if(pageLayoutBean != null)
      {
        pageContext.savePageLayout(pageLayoutBean);
      }
    }

    OATableLayoutBean regionLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    regionLayout.setWidth("90%");
    regionLayout.setHAlign("center");
    webBean.addIndexedChild(regionLayout);

    OARowLayoutBean rowLayout = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    regionLayout.addRowLayout(rowLayout);

    OACellFormatBean cellFormat = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    rowLayout.addIndexedChild(cellFormat);
    // The column span lets the region cell stretch across two columns of the table.
    cellFormat.setColumnSpan(2);

    OAWebBean regionContent = createWebBean(pageContext, webBean, "NRRENRegion");
    cellFormat.addIndexedChild(regionContent);

    OAContentFooterBean footerBean = (OAContentFooterBean)createWebBean(pageContext, "CONTENT_FOOTER_BEAN");
    // The footer is attached to the page layout rather than to webBean, so the buttons render in
    // the page footer.
    pageContext.getPageLayoutBean().setContentFooter(footerBean);

    OATableLayoutBean tableLayout2 = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    tableLayout2.setWidth("100%");
    tableLayout2.setHAlign("center");
    footerBean.addIndexedChild(tableLayout2);

    OARowLayoutBean rowLayout2 = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    tableLayout2.addRowLayout(rowLayout2);

    OACellFormatBean cellFormat2 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    rowLayout2.addIndexedChild(cellFormat2);
    // End alignment pushes the nested table of buttons to the trailing edge of the footer.
    cellFormat2.setHAlign("end");

    tableLayout2 = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    cellFormat2.addIndexedChild(tableLayout2);

    rowLayout2 = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    tableLayout2.addRowLayout(rowLayout2);

    cellFormat2  = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    rowLayout2.addIndexedChild(cellFormat2);

    OAButtonBean cancelButton = (OAButtonBean)createWebBean(pageContext, webBean, "NRRENCancel");
    cellFormat2.addIndexedChild(cancelButton);
    // The Cancel destination is set here only when a routeRuleOwner session value exists. In that
    // case the URL comes from NtfUtil, built with this region's application module and its
    // transaction.
    if(pageContext.getSessionValue("routeRuleOwner") != null)
    {
      // Cancel returns to the Notification Route Rules page.
      OAApplicationModule am =  pageContext.getApplicationModule(webBean);
      OADBTransaction tr = am.getOADBTransaction();
      NtfUtil nu = new NtfUtil(am, tr);
      cancelButton.setDestination(nu.getRoutingRulesURL(pageContext));
    }

    cellFormat2  = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    rowLayout2.addIndexedChild(cellFormat2);

    OANavigationBarBean nbean = (OANavigationBarBean)createWebBean(pageContext, "NAVIGATION_BAR");
    // Form submission makes the posted request carry the NotifType selection and the internalName
    // field with the navigation event.
    nbean.setFormSubmitted(true);
    nbean.setName("RREditNav");
    nbean.setMinValue(1);
    nbean.setMaxValue(3);
    // Position 2 of the range 1 to 3 puts this page in the middle, so the bar can offer both a
    // previous step and a next step.
    nbean.setValue(2);
    cellFormat2.addIndexedChild(nbean);
  }
}
