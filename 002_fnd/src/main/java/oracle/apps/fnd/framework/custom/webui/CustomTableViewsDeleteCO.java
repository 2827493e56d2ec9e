/*
 * Confirms and carries out the deletion of a saved table view customization for a region.
 * processRequest builds a warning naming the view and a footer holding No and Yes buttons.
 * processFormRequest acts on whichever button was submitted. Both methods identify the region from
 * the request parameters custRegionCode and custRegionApplId, since nothing is kept between
 * requests. On Yes, deleteCustomization clears matching rows through several view objects of the
 * page's application module and commits, then the region's customization cache is refreshed and
 * the browser is redirected; on No the code only redirects.
 */
package oracle.apps.fnd.framework.custom.webui;

import java.io.IOException;
import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.custom.CustomizationInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.cabo.ui.data.DataObject;

public class CustomTableViewsDeleteCO
  extends OAControllerImpl
  implements CustomizationConstants
{

  public static final String RCS_ID =
    "$Header: CustomTableViewsDeleteCO.java 120.1 2005/06/02 12:39:58 relmgr noship $";
  /**
   * Initialised once when the class loads, so the header string is recorded with VersionInfo at
   * that point; the boolean only holds the result of that call.
   */
  public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID,
                                                               "oracle.apps.fnd.framework.custom.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    // Always call super's processRequest() as the first step.
    super.processRequest(pageContext, webBean);

    // Disable the "global" Customizations button on this page
    OACustomizationCOHelper.disableCustomizationGlobalButton(pageContext);

    // Region code and application id of the region whose customization is being deleted;
    // processFormRequest reads them again from the request.
    String rci = pageContext.getParameter("custRegionCode");
    String riai = pageContext.getParameter("custRegionApplId");
    OACustomizationCOHelper.nameForRegion(pageContext,
                                          rci, riai);
    // The header texts may be null, and the delete header text may be missing or empty; in those
    // cases the region keeps its own header text.
    DataObject cZHT =
      pageContext.getCustomizationHeaderTexts(rci, riai);
    if (cZHT != null)
    {
      String deleteHeaderText =
        (String)cZHT.selectValue(pageContext.getRenderingContext(),
                                 "_DELETE_HEADER_TEXT");
      if ((deleteHeaderText != null) && (!"".equals(deleteHeaderText)))
      {
        // The cast assumes the region bean is an OAHeaderBean; any other bean type would throw
        // ClassCastException here.
        OAHeaderBean headerBean = (OAHeaderBean) webBean;
        headerBean.setText(pageContext, deleteHeaderText);
      }
    }
    pageContext.getParameter("custCode");
    pageContext.getParameter("custApplId");
    // The view name fills the VIEWNAME token of the FND_TABLE_VIEW_DELETE_WARN message shown
    // below.
    String n = pageContext.getParameter("custName");

    // Create the top level "stack" layout holding the delete warning:
    OAStackLayoutBean stack =
      (OAStackLayoutBean) createWebBean(pageContext, "STACK_LAYOUT");
    webBean.addIndexedChild(stack);
    MessageToken[] tokens = { new MessageToken("VIEWNAME", n)};
    // Created with webBean as parent, so the DeleteWarning item takes its definition from the
    // region.
    OAStaticStyledTextBean warningLabel =
      (OAStaticStyledTextBean) createWebBean(pageContext,
                                             webBean,
                                             "DeleteWarning");

    warningLabel.setText(pageContext,
                         pageContext.getMessage("FND",
                                                "FND_TABLE_VIEW_DELETE_WARN",
                                                tokens));
    stack.addIndexedChild(warningLabel);


    // Create the "content footer"
    OAContentFooterBean contentFooter =
      (OAContentFooterBean) createWebBean(pageContext,
                                          "CONTENT_FOOTER_BEAN");

    // The footer goes on the page layout, so the buttons render below the page content rather than
    // inside the header region.
    pageContext.getPageLayoutBean().setContentFooter(contentFooter);

    // Create a 1-row / 1-cell "table" layout for the buttons:
    OATableLayoutBean table =
      (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT");

    table.setWidth("100%");
    contentFooter.addIndexedChild(table);

    OARowLayoutBean row =
      (OARowLayoutBean) createWebBean(pageContext, "ROW_LAYOUT");
    table.addRowLayout(row);

    OACellFormatBean rightCell =
      (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT");
    // "end" places the buttons at the trailing edge of the full-width row.
    rightCell.setHAlign("end");
    row.addIndexedChild(rightCell);

    // The id DeleteNo is the parameter processFormRequest looks for when this button submits; its
    // label is copied from the region's DeleteNo item two statements below.
    OASubmitButtonBean saveButton =
      (OASubmitButtonBean) createWebBean(pageContext,
                                         "BUTTON_SUBMIT",
                                         null,
                                         "DeleteNo");

    // Add a "No" submit button, labelled like the region's "No" button:
    OAButtonBean button =
      (OAButtonBean) createWebBean(pageContext, webBean, "DeleteNo");
    saveButton.setText(button.getText());
    rightCell.addIndexedChild(saveButton);

    // Add a spacer:
    OAWebBean spacer =
      createWebBean(pageContext,
                    "BUTTON_SPACER");

    rightCell.addIndexedChild(spacer);
    // The Yes button comes from the region definition and is added after the spacer, so the cell
    // reads No, spacer, Yes.
    rightCell.addIndexedChild((OAWebBean)
                              createWebBean(pageContext,
                                            webBean,
                                            "DeleteYes"));
  }

  /**
   * Handles the "Yes" / "No" submit of the delete confirmation.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean) {
    // Always call super's processFormRequest() as the first step.
    super.processFormRequest(pageContext, webBean);

    // When there is no page layout bean, nothing is saved.
    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    if (pageLayoutBean != null)
    {
      pageContext.savePageLayout(pageLayoutBean);
    }

    String rci = pageContext.getParameter("custRegionCode");
    String riai =  pageContext.getParameter("custRegionApplId");

    // Only one branch runs; a submit carrying neither DeleteYes nor DeleteNo does nothing beyond
    // the layout save.
    if (pageContext.getParameter("DeleteYes") != null)
    {
      // Delete the customization and refresh the cached customization data
      String c =
        pageContext.getParameter("custCode");
      String ai =
        pageContext.getParameter("custApplId");
      // deleteCustomization commits before the cache is refreshed. Integer.parseInt throws
      // NumberFormatException if custRegionApplId is absent or not numeric.
      deleteCustomization(pageContext, webBean, c, ai, rci, riai);
      OACustomizationCOHelper.setCustomizationCache(pageContext, rci,
                                             Integer.parseInt(riai),
                                             false);
      // Go back to the page the user came from if known and on this server,
      // otherwise to the custom table views page.
      String backUrl =
        pageContext.getParameter("_backurl");
      // The back URL is followed only when present and accepted by HTMLUtil.isSecureURL; otherwise
      // the custom table views page is built instead.
      if (backUrl != null && HTMLUtil.isSecureURL(backUrl))
      {
        try
        {
          pageContext.resetMenuSelectionCarryOn();
          CustomizationInfo cinfo = new CustomizationInfo();
          cinfo.setRegionCode(rci);
          cinfo.setRegionApplicationId(Integer.parseInt(riai));
          OACustomizationCOHelper.updateCustomizationDataObject(pageContext, cinfo);
          // Every "&retainAM=N" is stripped before "&retainAM=Y" is appended, so a URL such as
          // "page?a=1&retainAM=N" ends as "page?a=1&retainAM=Y" and never carries both flags.
          while (backUrl.indexOf("&retainAM=N") != -1)
            backUrl = OACommonUtils.replace(backUrl,
                                            "&retainAM=N",
                                            null);
          pageContext.sendRedirect(backUrl + "&retainAM=Y");
        }
        catch (IOException io)
        {
          // The IOException is rethrown as an OAException, which is unchecked, so the method needs
          // no throws clause.
          throw OAException.wrapperException(io);
        }
      }
      else
      {
        // Fallback target: region FNDCUSTOMTABLEVIEWSPAGE of application 0, given the same region
        // and level. For example, rci=R, riai=601, levelId=10 gives
        // "...?akRegionCode=FNDCUSTOMTABLEVIEWSPAGE&akRegionApplicationId=0&custRegionCode=R&custRegionApplId=601&levelId=10".
        // Values are appended without encoding.
        StringBuffer url =
          new StringBuffer(pageContext.getApplicationJSP());
        url.append("?akRegionCode=FNDCUSTOMTABLEVIEWSPAGE&akRegionApplicationId=0");
        url.append('&');
        url.append("custRegionCode");
        url.append('=');
        url.append(rci);
        url.append('&');
        url.append("custRegionApplId");
        url.append('=');
        url.append(riai);
        url.append('&');
        url.append("levelId");
        url.append('=');
        url.append(pageContext.getParameter("levelId"));
        url.append(OACustomizationCOHelper.getMenuContextParameter(pageContext));
        // Unlike the back-URL path, this one goes through setRedirectURL and adds no retainAM
        // flag.
        pageContext.setRedirectURL(url.toString(),false,"Y");
        
      }
    }
    else if (pageContext.getParameter("DeleteNo") != null)
    {
      pageContext.resetMenuSelectionCarryOn();

      String backUrl =
        pageContext.getParameter("_backurl");
      // A back URL that leads away from this server is not followed
      if (backUrl == null || !HTMLUtil.isSecureURL(backUrl))
      {
        // Same fallback page as the Yes branch; the menu context parameter is appended below to
        // whichever URL is chosen.
        StringBuffer url =
          new StringBuffer(pageContext.getApplicationJSP()
                           + "?akRegionCode=FNDCUSTOMTABLEVIEWSPAGE&akRegionApplicationId=0");
        url.append('&');
        url.append("custRegionCode");
        url.append('=');
        url.append(rci);
        url.append('&');
        url.append("custRegionApplId");
        url.append('=');
        url.append(riai);
        url.append('&');
        url.append("levelId");
        url.append('=');
        url.append(pageContext.getParameter("levelId"));
        backUrl = url.toString();
      }
      backUrl += OACustomizationCOHelper.getMenuContextParameter(pageContext);
      
      // As in the Yes branch, every "&retainAM=N" is removed so that only the appended
      // "&retainAM=Y" remains.
      while (backUrl.indexOf("&retainAM=N") != -1)
        backUrl = OACommonUtils.replace(backUrl, "&retainAM=N", null);
            
      String cbUrl = backUrl + "&retainAM=Y";
      try
      {
        pageContext.sendRedirect(cbUrl);
      }
      catch (IOException io)
      {
        throw OAException.wrapperException(io);
      }
    }
  }

  /**
   * Each view object is queried with the same four arguments, in the order custApplId, custCode,
   * regionApplId, regionCode, and then emptied; base and Tl objects are handled in pairs. A single
   * commit at the end covers every removal, so an exception thrown before it leaves this method's
   * deletions uncommitted.
   */
  private void deleteCustomization(OAPageContext pageContext,
                                   OAWebBean webBean,
                                   String custCode,
                                   String custApplId,
                                   String regionCode,
                                   String regionApplId)
  {
    // Every view object below is looked up by instance name in this application module.
    OAApplicationModule rootAM =
      (OAApplicationModule) (pageContext.getApplicationModule(webBean));

    // Prepare generic VO invoke method args
    Serializable[] initMethodArgs = { custApplId, custCode,
                                      regionApplId, regionCode };

    // Remove the AkCustomizationsVO rows:
    OAViewObject cvo =
      (OAViewObject)rootAM.findViewObject("AkCustomizationsVO");
    OAViewObject ctvo =
      (OAViewObject)rootAM.findViewObject("AkCustomizationsTlVO");
    cvo.invokeMethod("initQuery",
                     initMethodArgs);
    ctvo.invokeMethod("initQuery",
                      initMethodArgs);
    deleteAllQueriedRows(cvo);
    deleteAllQueriedRows(ctvo);


    // Remove the AkCustomRegionsVO row(s):
    cvo =
      (OAViewObject)rootAM.findViewObject("AkCustomRegionsVO");
    ctvo =
      (OAViewObject)rootAM.findViewObject("AkCustomRegionsTlVO");
    cvo.invokeMethod("initQuery",
                     initMethodArgs);
    ctvo.invokeMethod("initQuery",
                      initMethodArgs);
    deleteAllQueriedRows(cvo);
    deleteAllQueriedRows(ctvo);

    // Remove the AkCustomRegionItemsVO rows:
    cvo =
      (OAViewObject)rootAM.findViewObject("AkCustomRegionItemsVO");
    ctvo =
      (OAViewObject)rootAM.findViewObject("AkCustomRegionItemsTlVO");
    cvo.invokeMethod("initQuery",
                     initMethodArgs);
    ctvo.invokeMethod("initQuery",
                     initMethodArgs);
    deleteAllQueriedRows(cvo);
    deleteAllQueriedRows(ctvo);

    // Remove the AkCriteriaVO rows:
    cvo =
      (OAViewObject)rootAM.findViewObject("AkCriteriaVO");
    cvo.invokeMethod("initQuery",
                     initMethodArgs);
    deleteAllQueriedRows(cvo);


    // Remove any extended items:
    OAViewObject editVO =
      (OAViewObject)rootAM.findViewObject("AkRegionItemsEditVO");

    // Only the edit view object is created on demand when the application module does not already
    // hold it.
    if (editVO == null)
    {
      editVO =
        (OAViewObject)rootAM.createViewObject("AkRegionItemsEditVO",
                                              "oracle.apps.ak.region.server.AkRegionItemsEditVO");
    }
    // Extended items use initExtendedItems rather than initQuery, but take the same arguments.
    editVO.invokeMethod("initExtendedItems", initMethodArgs);
    deleteAllQueriedRows(editVO);
    rootAM.getOADBTransaction().commit();
  }

  /**
   * reset moves back before the first row, so the loop visits the queried rows from the start and
   * removes each current row in turn; it is public and static and needs no controller instance.
   */
  public static void deleteAllQueriedRows(OAViewObject vo)
  {
    vo.reset();
    while (vo.hasNext())
    {
      vo.next();
      vo.removeCurrentRow();
    }
  }
}
