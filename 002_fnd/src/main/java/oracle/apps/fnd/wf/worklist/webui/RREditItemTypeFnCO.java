/*
 * Controller that frames the edit item type region of the routing rule flow. It centres the region
 * in a 90% wide table and puts a content footer on the page, holding a link back to the routing
 * rules page on the left and a navigation bar on the right. The page layout is saved first, unless
 * a session value shows another layout in use; the footer is then attached to the current page
 * layout bean.
 */
package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;

public class RREditItemTypeFnCO extends OAControllerImpl
{
  public static final String  RCS_ID =
    "$Header: RREditItemTypeFnCO.java 120.0 2005/05/07 11:58:18 wfdev04 ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  public RREditItemTypeFnCO()
  {
  }

  /**
   * Lays out the edit item type region with a footer holding the
   * return link and the navigation bar
   * @param pageContext pageContext of the OAWebBean
   * @param webBean OAWebBean being primed
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
     super.processRequest(pageContext, webBean);
     // Any non-null pageLayoutInUse value, whatever its content, skips saving the page layout.
     String rendered = (String)pageContext.getSessionValue("pageLayoutInUse");

     // Save the page layout only when no other page layout is in use
     if (rendered == null) {
        OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
        if(pageLayout != null){
          pageContext.savePageLayout(pageLayout);
        }
     }

     OATableLayoutBean contentLayout = (OATableLayoutBean) createWebBean(pageContext,
                                                                          "TABLE_LAYOUT");
      contentLayout.setWidth("90%");
      contentLayout.setHAlign("center");
      webBean.addIndexedChild(contentLayout);

      OARowLayoutBean contentRow     = (OARowLayoutBean) createWebBean(pageContext,
                                                                        "ROW_LAYOUT");
      // The row is added as a row layout of the table so the cell below sits inside the centred
      // content table.
      contentLayout.addRowLayout(contentRow);

      OACellFormatBean contentCell   = (OACellFormatBean) createWebBean(pageContext,
                                                                        "CELL_FORMAT");
      contentRow.addIndexedChild(contentCell);
      // Cell spanning two columns
    contentCell.setColumnSpan(2);
      contentCell.addIndexedChild(createWebBean(pageContext, webBean, "NRREITRegion"));


      OAContentFooterBean footBean =(OAContentFooterBean) createWebBean(pageContext, "CONTENT_FOOTER_BEAN");
      // This step needs a page layout bean to exist, because the footer is set on it directly.
      pageContext.getPageLayoutBean().setContentFooter(footBean);

      OATableLayoutBean footer  = (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT");
      footer.setWidth("100%");
      footer.setHAlign("center");
      // The footer table spans the full width, so its two cells can align to the start and end
      // edges.
      footBean.addIndexedChild(footer);

      OARowLayoutBean  footerrow  = (OARowLayoutBean) createWebBean(pageContext,"ROW_LAYOUT");

      footer.addRowLayout(footerrow);

      OACellFormatBean cell   = (OACellFormatBean) createWebBean(pageContext,
                                                                        "CELL_FORMAT");
      footerrow.addIndexedChild(cell);
      OAStyledTextBean backLink = (OAStyledTextBean) createWebBean(pageContext, "TEXT");
      backLink.setText(pageContext.getMessage("FND", "WF_RETURN_TO_VACATION_RULES", null));
      /*
       * Link back to the vacation rules page
       */
      String url = NtfUtil.getRoutingRulesURL(pageContext);
      backLink.setDestination(url);
      cell.addIndexedChild(backLink);
      cell.setHAlign("start");
      // The variable is reused for the second, end-aligned footer cell; the first cell, holding
      // the return link, stays in the row.
      cell    = (OACellFormatBean) createWebBean(pageContext,
                                          "CELL_FORMAT");
      footerrow.addIndexedChild(cell);
      cell.setHAlign("end");
      OANavigationBarBean navBar = (OANavigationBarBean) createWebBean(pageContext,"NAVIGATION_BAR");
      // Clicks on the navigation bar submit the page form instead of following a plain link.
      navBar.setFormSubmitted(true);
      navBar.setName("RREditNav");
      // Range 1 to 3 with value 1 marks this page as the first of three steps, for example Back
      // stays at the start and Next moves to step 2.
      navBar.setMinValue(1);
      navBar.setMaxValue(3);
      navBar.setValue(1);
      cell.addIndexedChild(navBar);

  }
}
