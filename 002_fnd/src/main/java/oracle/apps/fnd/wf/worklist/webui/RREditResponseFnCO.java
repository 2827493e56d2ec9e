/*
 * Lays out the page around the rule-editing region. A centered table at 90% width holds
 * NRRERRegion in a cell spanning two columns, and a content footer holds an end-aligned row of
 * buttons. The row holds Cancel, then a navigation bar in add mode only, then NRRERSubmit. The
 * navigation bar submits the form with a "goto" event, which RREditResponseCO.processFormRequest
 * handles for step 2. The submit button's parameter is what that controller checks before saving.
 * Update mode is recognised the same way there, from a ruleId request parameter.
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

// ---------------------------------------------------------------------------
// ---            EDIT ROUTING RULE FUNCTIONAL BWP CONTROLLER             ---
// ---------------------------------------------------------------------------
public class RREditResponseFnCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: RREditResponseFnCO.java 120.0 2005/05/07 11:58:33 builduser ship $";
  public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // When the session has no pageLayoutInUse value, the current page layout is saved, provided
    // one exists.
    if ((String)pageContext.getSessionValue("pageLayoutInUse") == null)
    {
      OAPageLayoutBean pageViewPort = null;
      pageViewPort = pageContext.getPageLayoutBean();

      if (pageViewPort != null)
      {
         pageContext.savePageLayout(pageViewPort);
      }
    }

    OATableLayoutBean tableLayoutN1 = (OATableLayoutBean)
       this.createWebBean(pageContext, "TABLE_LAYOUT");
    tableLayoutN1.setWidth("90%");
    tableLayoutN1.setHAlign("center");
    webBean.addIndexedChild(tableLayoutN1);

    String ruleId = pageContext.getParameter("ruleId");
    // Same rule as the editing controller: a ruleId parameter means an existing rule is being
    // edited.
    boolean updateMode = (ruleId != null);

    // Add the editing page

    OARowLayoutBean rowLayoutEdit1 = (OARowLayoutBean)
      createWebBean(pageContext, "ROW_LAYOUT");
    tableLayoutN1.addRowLayout(rowLayoutEdit1);

    OACellFormatBean cellFormatEdit1 = (OACellFormatBean)this.
      createWebBean(pageContext, "CELL_FORMAT");
    rowLayoutEdit1.addIndexedChild(cellFormatEdit1);
    // The editing region spans two columns of the outer table.
    cellFormatEdit1.setColumnSpan(2);

    OAWebBean editRegion = this.createWebBean(pageContext, webBean, "NRRERRegion");
    cellFormatEdit1.addIndexedChild(editRegion);

    // Add footer
    OAContentFooterBean footer = (OAContentFooterBean)
     createWebBean(pageContext, "CONTENT_FOOTER_BEAN");
    // The new footer replaces the page layout's content footer, so the buttons appear there rather
    // than inside the editing region.
    pageContext.getPageLayoutBean().setContentFooter(footer);

    OATableLayoutBean contentFooterTableLayout = (OATableLayoutBean)
      createWebBean(pageContext, "TABLE_LAYOUT");
    contentFooterTableLayout.setWidth("100%");
    contentFooterTableLayout.setHAlign("center");
    footer.addIndexedChild(contentFooterTableLayout);

    OARowLayoutBean rowLayoutCF=(OARowLayoutBean)
      this.createWebBean(pageContext, "ROW_LAYOUT");
    contentFooterTableLayout.addRowLayout(rowLayoutCF);

    OACellFormatBean cellFormatCF =(OACellFormatBean)
      this.createWebBean(pageContext, "CELL_FORMAT");
    rowLayoutCF.addIndexedChild(cellFormatCF);
    // The end alignment pushes the button group to the trailing edge of the footer.
    cellFormatCF.setHAlign("end");

    OATableLayoutBean buttonContentFooterTableLayout = (OATableLayoutBean)
      createWebBean(pageContext, "TABLE_LAYOUT");
    cellFormatCF.addIndexedChild(buttonContentFooterTableLayout);

    OARowLayoutBean buttonRowLayoutCF=(OARowLayoutBean)
      this.createWebBean(pageContext, "ROW_LAYOUT");
    buttonContentFooterTableLayout.addRowLayout(buttonRowLayoutCF);

    OACellFormatBean button1CellFormatCF = (OACellFormatBean)
     createWebBean(pageContext, "CELL_FORMAT");
    buttonRowLayoutCF.addIndexedChild(button1CellFormatCF);

    // Add cancel button
    OAButtonBean cancelButton = (OAButtonBean)
      createWebBean(pageContext, webBean, "NRRERCancel");

    button1CellFormatCF.addIndexedChild(cancelButton);

    // Point cancel button to the routing rules page when a rule owner is set
    if ((String) pageContext.getSessionValue("routeRuleOwner") != null)
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);

      OADBTransaction txn = am.getOADBTransaction();
      NtfUtil ntf = new NtfUtil(am, txn);

      cancelButton.setDestination(NtfUtil.getRoutingRulesURL(pageContext));
    }

    // add navigation bar when creating a new rule
    if (!updateMode)
    {
      OACellFormatBean button2CellFormatCF = (OACellFormatBean)
               createWebBean(pageContext, "CELL_FORMAT");
      buttonRowLayoutCF.addIndexedChild(button2CellFormatCF);

      OANavigationBarBean nav = (OANavigationBarBean)
            createWebBean(pageContext, "NAVIGATION_BAR");
      // The bar submits the form, so the step chosen arrives as a "goto" event with the step
      // number in the value parameter.
      nav.setFormSubmitted(true);
      nav.setName("RREditNav");
      // Steps run from 1 to 3, and the bar is fixed at step 3 as the last page. Its only backward
      // move is to step 2, the one the editing controller handles.
      nav.setMinValue(1);
      nav.setMaxValue(3);
      nav.setValue(3);

      button2CellFormatCF.addIndexedChild(nav);
    }

    OACellFormatBean button3CellFormatCF =(OACellFormatBean)
      this.createWebBean(pageContext, "CELL_FORMAT");
    buttonRowLayoutCF.addIndexedChild(button3CellFormatCF);

    // Add OK button
    OAWebBean submit = createWebBean(pageContext, webBean, "NRRERSubmit");
    button3CellFormatCF.addIndexedChild(submit);

    // In update mode, clear the page location
    if (updateMode)
    {
        OAPageLayoutBean pageLayout = null;
        pageLayout = pageContext.getPageLayoutBean();
        pageLayout.prepareForRendering(pageContext);
        pageLayout.setLocation(null);
    }
  }
}
