/*
 * Builds and handles a confirmation page for deleting a saved table view or its personalizations
 * from the metadata store. processRequest shows a warning naming the view, a content footer with
 * No and Yes buttons, and optionally flags the page as simplified UI. processFormRequest reads
 * that flag back from the root bean and checks a session value tied to the table region. On Yes it
 * finds the target element, picks a site, portlet or user customization layer from levelId,
 * deletes and saves the customizations, then redirects. Both Yes and No send the user back to a
 * validated _backurl, or to CustomJRADTableViewsPage rebuilt from the request parameters.
 */
package oracle.apps.fnd.framework.customjrad.webui;

import com.sun.java.util.collections.ArrayList;

import java.io.IOException;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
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
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 *  The Controller for the  JRAD Table Views Delete region
 * has the actions for confirming the deletion of view /cancel deletion
 * Based on the customizable layer to which the view created belongs, the appropriate
 * Metadata Store Object is created.
 * The Customizations are deleted from the Metadata store  , if the user confirmed the deletion
 * The page is redirected based on what button is clicked 
*/
public class CustomJRADTableViewsDeleteCO extends OAControllerImpl
                                                 implements CustomizationConstants
{
  public static final String RCS_ID =
    "$Header: CustomJRADTableViewsDeleteCO.java 120.19.12020000.2 2016/08/01 08:36:22 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.customjrad.webui");

  static final private String _portletVO = "OAPortletCustomizationsVO";
  static final private String _portletTitleAttr = "Title";
  static final private String _portletCachingKeyAttr = "CachingKey";
  
  /**
   * This page is used for the table views delete
   */
  public CustomJRADTableViewsDeleteCO()
  {
  }

  /**
   * Creates all the components in the region 
   * @param pageContext the current OA Page Context
   * @param webBean the web bean corresponding to the region
   */
  @SuppressWarnings("oracle.jdeveloper.java.unchecked-cast")
  public void processRequest(
    OAPageContext pageContext,
    OAWebBean webBean)
  {
    // The base class is called first so the framework finishes its setup before any beans are
    // added below.
    super.processRequest(pageContext, webBean);

    // Header texts are looked up by the personalized region's code and application id, so each
    // region can supply its own heading for the delete page.
    DataObject headerTexts = 
      pageContext.getCustomizationHeaderTexts(pageContext.getParameter("custRegionCode"),
                                              pageContext.getParameter("custRegionApplId"));
    
    // When no header texts exist, the region keeps whatever heading it was defined with.
    if (headerTexts != null)
    {
      String deleteHeaderText = 
        (String)headerTexts.selectValue(pageContext.getRenderingContext(),
                                        "_DELETE_HEADER_TEXT");                                                           
                                        
      // Only a non-empty "_DELETE_HEADER_TEXT" overrides the heading; null or "" leaves the
      // defined text in place.
      if ((deleteHeaderText != null) && !("".equals(deleteHeaderText)))
      {
        ((OAHeaderBean)webBean).setText(pageContext, deleteHeaderText);
      }
    }
    
    String custCode = pageContext.getParameter("custCode");
    String custApplId = pageContext.getParameter("custApplId");
    // The view name shown to the user comes from "custName", while the view deleted in
    // processFormRequest is looked up by "CUSTVIEWID".
    String custViewId = pageContext.getParameter("custName");
 
    OAStackLayoutBean layout = 
      (OAStackLayoutBean)createWebBean(pageContext,
                                       "STACK_LAYOUT");
    
    // add the layout to the region
    webBean.addIndexedChild(layout);

    // The VIEWNAME token fills the placeholder in the FND_TABLE_VIEW_DELETE_WARN message with the
    // view's name.
    MessageToken[] tokens = { new MessageToken("VIEWNAME", 
                                               custViewId, 
                                               true) };
    
    // The warning bean is taken from the region definition by its item name, and only its text is
    // replaced.
    OAStaticStyledTextBean delMsg = 
      (OAStaticStyledTextBean)createWebBean(pageContext, 
                                            webBean,
                                            "DeleteWarning");
    delMsg.setText(pageContext,
                   pageContext.getMessage("FND",
                                          "FND_TABLE_VIEW_DELETE_WARN", 
                                          tokens));
    layout.addIndexedChild(delMsg);
    
    // The buttons go in a content footer set on the page layout, not inside the region, so they
    // appear at the foot of the page.
    OAContentFooterBean contFooter = 
      (OAContentFooterBean)createWebBean(pageContext,
        "CONTENT_FOOTER_BEAN");
    pageContext.getPageLayoutBean().setContentFooter(contFooter);
    
    OATableLayoutBean tableLayout = 
      (OATableLayoutBean)createWebBean(pageContext,
                                       "TABLE_LAYOUT");
    // The table layout spans the full width, so the end-aligned cell below can push the buttons to
    // the far edge.
    tableLayout.setWidth("100%");
    // add the footer content
    contFooter.addIndexedChild(tableLayout);

    OARowLayoutBean rowLayout = 
      (OARowLayoutBean)createWebBean(pageContext,
                                     "ROW_LAYOUT");
    
    tableLayout.addRowLayout(rowLayout);
   
    OACellFormatBean cellbtnLayout = 
      (OACellFormatBean)createWebBean(pageContext,
                                      "CELL_FORMAT");
    
    // "end" aligns the buttons to the trailing edge, which is right in left-to-right locales.
    cellbtnLayout.setHAlign("end");
    rowLayout.addIndexedChild(cellbtnLayout);
   
    // Create button "No" as a submit button
    OASubmitButtonBean noBtn = 
      (OASubmitButtonBean)createWebBean(pageContext,
                                        "BUTTON_SUBMIT",
                                        null,
                                        "DeleteNo");
   
    // Get the "No" button text from the createWebBean.
    OAButtonBean button = (OAButtonBean)createWebBean(pageContext, 
                                                      webBean, 
                                                      "DeleteNo");
   
    // The submit button is created fresh, so its label is copied from the "DeleteNo" item in the
    // region definition; processFormRequest tests for "DeleteNo" by name.
    noBtn.setText(button.getText());
    // Add the button
    cellbtnLayout.addIndexedChild(noBtn);
   
    OAWebBean spacer = 
      createWebBean(pageContext,
                    "BUTTON_SPACER");
   
    // The spacer keeps the No and Yes buttons apart.
    cellbtnLayout.addIndexedChild(spacer);
 
    // Add the button
    OAWebBean yesBtn = createWebBean(pageContext, webBean, "DeleteYes");
    // The Yes button is used as the region defines it; processFormRequest tests for the
    // "DeleteYes" parameter.
    cellbtnLayout.addIndexedChild(yesBtn);

    String simplified = pageContext.getParameter("Simplified");
        
    // Only "Y" sets the flag; processFormRequest later treats any non-null SIMPLIFIEDUI value as
    // simplified.
    if ((simplified !=null) && ("Y".equals(simplified)))
    {
       pageContext.getRootWebBean().setAttributeValue(SIMPLIFIEDUI, Boolean.TRUE);
    }
  }
  
  /**
   * Handles the Yes and No submits. Yes deletes from the chosen customization layer and then
   * redirects; No redirects without changing anything. Any other submit only saves the page layout
   * and runs the session check.
   */
  public void processFormRequest(
    OAPageContext pageContext,
    OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    //True if this is a simplified UI search
    boolean simplified = 
      (pageContext.getRootWebBean().getAttributeValue(SIMPLIFIEDUI) != null);

    // The page layout built in processRequest is saved before any redirect below.
    OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
    if (pageLayout != null)
    {
      pageContext.savePageLayout(pageLayout);
    }
    
    // The transaction supplies the user id used for user-level deletes.
    OAApplicationModule am = 
      pageContext.getApplicationModule(webBean);

    OADBTransaction txn = am.getOADBTransaction();
    
    // Assume page was reloaded if we have no session value 
    String jradTableRegionRef = pageContext.getParameter("jradRef");
    String refName = pageContext.getParameter("CUSTREFIDATTR");
    String regionCode = pageContext.getParameter("custRegionCode");
    String regionAppId = pageContext.getParameter("custRegionApplId");
    
    // The key is the jradRef value, a colon, the region's application id, and the suffix; for
    // example jradRef "/r/T" with id "0" gives "/r/T:0returnToQueryBean".
    String returnToQueryBean = 
      (String)pageContext.getSessionValue(jradTableRegionRef + ":" +
                                          regionAppId + 
                                          "returnToQueryBean");
    
    // A missing or blank session value means the page was reached out of sequence, so the user is
    // sent to an error dialog page.
    if ((returnToQueryBean == null) || ("".equals(returnToQueryBean.trim())))
    {
      // Reached through back navigation
      if (pageContext.isBackNavigationFired(true))
      {
        // Back navigation gets the navigation error page; any other case gets the state-loss page.
        pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
      }
      else
      {
        // Session scope values lost
        pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.FAILOVER_STATE_LOSS_ERROR));
      }
    }
    
    
    //Logic for the user customization
    if (pageContext.getParameter("DeleteYes") != null)
    {
      // The parameters below are read only when Yes was pressed.
      String custCode = pageContext.getParameter("custCode");
      String custApplId = pageContext.getParameter("custApplId");
      String custViewId = pageContext.getParameter("CUSTVIEWID");
      String jradViewSource = pageContext.getParameter("jradViewSource");

      String levelIdStr = pageContext.getParameter("levelId");
      String indicatorTypeValue = pageContext.getParameter("levelValue");
      String custLevelIndicator = pageContext.getParameter("CustLevelIndicator");

    
      //default level when no level id is passed in
      int levelId =  (levelIdStr  == null) ? 60 :  Integer.parseInt(levelIdStr);
      // Level ranges: below 60 is site, 60 or 80 is user, 70 is portlet. For example a missing
      // levelId becomes 60, which is user level. Any other value, such as 90, matches no branch,
      // so nothing is deleted but the redirect still happens.
      boolean siteLevel = (levelId < 60);
      boolean userLevel = ((levelId == 60) || (levelId == 80));
      boolean portletLevel = (levelId == 70);
      String developerModeViewParam =  pageContext.getParameter("DeveloperModeView");
      String seededCustomizedViewParam =  pageContext.getParameter("SeededCustomizedView");

      // Each entry in this list adds one item name to the names deleted at site and portlet level.
      ArrayList regionItemInfo = 
        (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
        
      MDSContext mdsCtx = pageContext.getMDSContext();
      MElement mElem = null;
      MElement containerElem = null;
      CustomizationManagerFactory manFactory = 
        CustomizationManagerFactory.sharedInstance();
    
      // With shared-region storage, the table region is found from the document of the element
      // that jradRef names, and that region replaces jradRef before the element is resolved.
      String storeViewsOnSharedRegion = 
        pageContext.getParameter("storeViewsOnSharedRegion");
    
      if ("Y".equals(storeViewsOnSharedRegion) && jradViewSource != null && !"".equals(jradViewSource))
      {
        jradTableRegionRef = 
          OACustomizationCOHelper.findTableRegion(pageContext,
                                                  OACustomizationCOHelper.getMElementDocName(pageContext,
                                                                                             OACustomizationCOHelper.getMElement(mdsCtx,
                                                                                                                                 null,
                                                                                                                                 jradTableRegionRef)));
      }
    
      try
      {
        // A non-empty jradViewSource takes priority: its table region is resolved instead of
        // jradRef. Metadata errors are rethrown wrapped as OAException.
        if (jradViewSource != null && !"".equals(jradViewSource))
        {
          String aoSpec = OACustomizationCOHelper.findTableRegion(pageContext, jradViewSource);
          mElem = MElement.findElement(mdsCtx, aoSpec);
        }
        else
        {
          mElem = MElement.findElement(mdsCtx, jradTableRegionRef);
        }
      }
      catch (MetadataDefException e)
      {
        throw OAException.wrapperException(e);
      }
    
      // An empty, missing or literal "null" CUSTREFIDATTR means the table region itself holds the
      // customizations; otherwise the named relative element does.
      if (refName == null || "".equals(refName) || "null".equals(refName))
      {
        containerElem = mElem;
      }
      else
      {
        try
        {   
          containerElem = mElem.findRelative(mdsCtx, refName);
        }
        catch (MetadataDefException e)
        {
          throw OAException.wrapperException(e);
        }
      }

      CustomizationDoc doc = null;
      CustomizationView view = null;
      // The document name selects which customization document findDoc loads at site and portlet
      // level.
      String docName = OACustomizationCOHelper.getMElementDocName(pageContext, containerElem);

      // Site level stacks the base "site" layer "0" with the layer named by CustLevelIndicator and
      // levelValue. The document is looked up in that second layer.
      if (siteLevel)
      {
        CustomizationLayer[] layers = 
          new CustomizationLayer[] 
        {new CustomizationLayer("site", "0"),
         new CustomizationLayer(custLevelIndicator, indicatorTypeValue)};
        
        CustContextImpl custContext =
          new CustContextImpl(layers);

        CustomizationManager custManager = 
          manFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsCtx, 
                                                                      custContext), 
                                "oracle.adf.mds.custom.CustomizationManagerImpl");
        
        doc = custManager.findDoc(OACustomizationCOHelper.getMDSContext(mdsCtx, 
                                                                        custContext), 
                                  docName, 
                                  custLevelIndicator, 
                                  indicatorTypeValue );
        
        // If no customization document exists at this layer, nothing is deleted or saved.
        if (doc != null)
        {
          // new code to save the personalizations
          int regionItemInfoSize = (regionItemInfo == null) ? 1 : regionItemInfo.size() + 1;
          // Slot 0 holds the container's own id and slots 1 onward hold the item names. For
          // example two entries give a length of 3. A null regionItemInfo gives length 1, so the
          // loop body never runs.
          String namesString[] = new String[regionItemInfoSize];
          String saveName = null;
          
          //Save the region also 
          saveName = OACustomizationCOHelper.getNamedChildId(pageContext, containerElem);
          namesString[0] = saveName;
          // m walks the array from 1 while k walks the list from 0. A null entry leaves its slot
          // null.
          for (int m = 1, k = 0; m < regionItemInfoSize; m++)
          {
            CustomRegionItemInfo curItemInfo = (CustomRegionItemInfo)regionItemInfo.get(k);
            if (curItemInfo != null)
            {
              namesString[m] = curItemInfo.getItemName();
            }
            k++;
          }

          // The array always holds at least the container id, so this test always passes.
          if (namesString.length > 0)
            doc.deleteCustomizations(namesString);

          try
          {
            // Saving uses the same layered context that was used to find the document, and the
            // manager is released only after a successful save.
            custManager.saveDoc(OACustomizationCOHelper.getMDSContext(mdsCtx, 
                                                                      custContext),
                                doc);
            custManager.release(mdsCtx);
          }
          catch (CustomizationDefException ce)
          {
            throw OAException.wrapperException(ce);
          } 
        } 
      }
      else if (portletLevel)
      {
        // The portlet layer value is the user id, an underscore and levelValue; for example user
        // 1001 with levelValue "5" gives "1001_5".
        StringBuffer _levelValueStrBuffer = new StringBuffer(100);
        
        _levelValueStrBuffer.append(pageContext.getUserId());
        _levelValueStrBuffer.append('_').append(indicatorTypeValue);
        String levelValueStr = _levelValueStrBuffer.toString();
        
        // Here the helper builds the layers, not an inline array as at site level. The same
        // "portlet" name and value are passed to findDoc below.
        CustomizationLayer[] layers = 
          OACustomizationCOHelper.createCustLayers(mdsCtx, 
                                                   "portlet", 
                                                   levelValueStr);
        CustContextImpl custContext = 
          new CustContextImpl(layers);
        
        CustomizationManager custManager = 
          manFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsCtx, 
                                                                      custContext),
                                "oracle.adf.mds.custom.CustomizationManagerImpl");
        
        doc = custManager.findDoc(OACustomizationCOHelper.getMDSContext(mdsCtx, 
                                                                        custContext),
                                  docName,
                                  "portlet", 
                                  levelValueStr);
        
        if (doc != null)
        {
          // new code to save the personalizations
          int regionItemInfoSize = (regionItemInfo == null) ? 1 : regionItemInfo.size() + 1;
          String namesString[] = new String[regionItemInfoSize];
          String saveName = null;
          
          //Save the region also 
          saveName = OACustomizationCOHelper.getNamedChildId(pageContext, containerElem);
          namesString[0] = saveName;
          // Same layout as at site level: slot 0 is the container id, and slots 1 onward are item
          // names in list order.
          for (int m = 1, k = 0; m < regionItemInfoSize; m++)
          {
            CustomRegionItemInfo curItemInfo = (CustomRegionItemInfo)regionItemInfo.get(k);
            if (curItemInfo != null)
            {
              namesString[m] = curItemInfo.getItemName();
            }
            k++;
          }

          if (namesString.length > 0)
            doc.deleteCustomizations(namesString);

          try
          {
            custManager.saveDoc(OACustomizationCOHelper.getMDSContext(mdsCtx, 
                                                                      custContext),
                                doc);
            custManager.release(mdsCtx);
          }
          catch (CustomizationDefException ce)
          {
            throw OAException.wrapperException(ce);
          } 
        }
      }
      // user level
      else if (userLevel)
      {
        String userId = Integer.toString(txn.getUserId());
        String indicatorDeleteValue = "";
        // The user layer value is "seededdeveloper" when DeveloperModeView is "Y", else
        // "seededcustomer" when SeededCustomizedView is "Y", else the current user id;
        // DeveloperModeView is checked first.
        if ("Y".equals(developerModeViewParam))
        {
          indicatorDeleteValue = "seededdeveloper";   
        }
        else if ("Y".equals(seededCustomizedViewParam))
        {
          indicatorDeleteValue = "seededcustomer";
        }
        else 
          indicatorDeleteValue = txn.getUserId()+"";
        
        // The user layer sits over the base "site" layer "0", as at site level but with "user" as
        // the layer name.
        CustomizationLayer[] layers = 
          new CustomizationLayer[] 
        {new CustomizationLayer("site", "0"),
         new CustomizationLayer("user", indicatorDeleteValue)};
        
        CustContextImpl custContext =
          new CustContextImpl(layers);    
        
        CustomizationManager custManager =  
          manFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsCtx,
                                                                      custContext),
                                "oracle.adf.mds.custom.CustomizationManagerImpl");
        
        // Unlike the site and portlet branches, the document is found from the container element's
        // document reference, not from docName.
        doc = custManager.findDoc(OACustomizationCOHelper.getMDSContext(mdsCtx, 
                                                                        custContext),
                                  containerElem.getDocumentReference(pageContext.getMDSContext()),
                                  "user", 
                                  indicatorDeleteValue);
        // A view is looked up only when CUSTVIEWID is non-empty and not the literal "null";
        // otherwise view stays null.
        if (doc != null && (custViewId != null && !(custViewId.equals("")) && !(custViewId.equals("null"))))
        {
          view = doc.findView(custViewId);
        }
 
        // A missing view during back navigation means the view was probably already deleted, so a
        // state-loss error is raised. Otherwise the missing view is ignored.
        if (view == null)
        {
          if (pageContext.isBackNavigationFired(true))
          {
            throw new OAException("FND", "FND_STATE_LOSS_ERROR");
          }
        } 
        else
        {
          // At user level the whole named view is removed, not a list of item customizations.
          doc.deleteView(view);
        }

        try
        {
          // The document is saved whether or not a view was removed.
          custManager.saveDoc(OACustomizationCOHelper.getMDSContext(mdsCtx,
                                                                    custContext),
                              doc);
          custManager.release(mdsCtx);
        }
        catch (CustomizationDefException ce)
        {
          throw OAException.wrapperException(ce);
        }  
        
      }

      //Back out to the page that called this, when it is on this server
      String backUrl = pageContext.getParameter("_backurl");
      // _backurl is followed only if HTMLUtil accepts it as a secure URL; otherwise the table
      // views page is rebuilt below.
      if (backUrl != null && HTMLUtil.isSecureURL(backUrl))
      {
        try
        {
          pageContext.resetMenuSelectionCarryOn();
          // Every "&retainAM=N" is removed, repeating until none is left, so it cannot clash with
          // the retainAM=Y added next.
          while (backUrl.indexOf("&retainAM=N") != -1) 
          {
            backUrl = 
                OACommonUtils.replace(backUrl, "&retainAM=N", null);
          }
          // Portal pages get the URL unchanged apart from the removal above. Other pages keep the
          // application module, add a breadcrumb, and carry advanced-search and inquiry
          // parameters.
          if (!(pageContext.isPortal()))
          {
            backUrl += "&retainAM=Y&addBreadCrumb=S";
            backUrl = OACustomizationCOHelper.appendAdvSearchParams(pageContext, backUrl);
            backUrl = OACustomizationCOHelper.appendInqParams(pageContext, backUrl);
            if(simplified)
              backUrl =  backUrl +  OAQueryUtils.getManageSavedSearchEntryParameters();
          }
          
          // The caller's URL is sent as a direct redirect, and IOException is rethrown wrapped.
          pageContext.sendRedirect(backUrl);
        }
        catch (IOException e)
        {
          throw OAException.wrapperException(e);
        }
      }
      else
      {
        //no back url - return to the table views page
        StringBuffer baseUrl = new StringBuffer(50);
        // The fallback reopens CustomJRADTableViewsPage with the same region, level, jradRef and
        // container parameters, so the list of views shows the result.
        baseUrl.append("OA.jsp");
        baseUrl.append("?akRegionCode=CustomJRADTableViewsPage");
        baseUrl.append("&akRegionApplicationId=0");
        baseUrl.append('&').append("custRegionCode").append('=').append(regionCode);
        baseUrl.append('&').append("custRegionApplId").append('=').append(regionAppId);
        baseUrl.append('&').append("levelId").append('=').append(pageContext.getParameter("levelId"));
        baseUrl.append('&').append("jradRef").append('=').append(pageContext.getParameter("jradRef"));
        baseUrl.append('&');
        // The shared-region flag is carried back only when it was "Y", and its trailing '&' keeps
        // CUSTREFIDATTR a separate parameter.
        if("Y".equals(storeViewsOnSharedRegion))
        {
          baseUrl.append("storeViewsOnSharedRegion").append("=").append("Y");
          baseUrl.append('&');  
        }
        // refName is appended as received, so a missing value is written as the text "null", which
        // the check at CUSTREFIDATTR above treats as no container.
        baseUrl.append("CUSTREFIDATTR").append('=').append(refName);        
        
        backUrl = baseUrl.toString();
        backUrl = OACustomizationCOHelper.appendAdvSearchParams(pageContext, backUrl);
        backUrl = OACustomizationCOHelper.appendInqParams(pageContext, backUrl);
        if(simplified)
          backUrl =  backUrl +  OAQueryUtils.getManageSavedSearchEntryParameters();
        // Only this fallback carries the menu context parameter; the _backurl path above does not
        // add it.
        backUrl = backUrl + OACustomizationCOHelper.getMenuContextParameter(pageContext);
        
        // Unlike the direct redirect above, this URL goes through setRedirectURL, and it is not
        // given the retainAM and breadcrumb suffix.
        pageContext.setRedirectURL(backUrl, true, "S");
        
      }
    }
    else if (pageContext.getParameter("DeleteNo") != null)
    {
      //Back out to the page that called this
      pageContext.resetMenuSelectionCarryOn();
      // No still resets the menu carry-on and returns without touching the metadata store.
      String backUrl = pageContext.getParameter("_backurl");
      // A back URL that leads away from this server is not followed
      if (backUrl == null || !HTMLUtil.isSecureURL(backUrl))
      {
        // The fallback lists the same parameters as the Yes fallback, written as one concatenated
        // string.
        backUrl = "OA.jsp?akRegionCode=CustomJRADTableViewsPage&akRegionApplicationId=0" + 
                  '&' + "custRegionCode" + '=' + regionCode + '&' + "custRegionApplId" + '=' + regionAppId + 
                  '&' + "levelId" + '=' + pageContext.getParameter("levelId") + '&' + 
                  "jradRef" + '=' + pageContext.getParameter("jradRef") + '&' + 
              ("Y".equals(pageContext.getParameter("storeViewsOnSharedRegion")) ? "storeViewsOnSharedRegion" + "=" + "Y" + '&' : "") + "CUSTREFIDATTR" + '=' + refName;
              
      }     
      // Here, unlike the Yes path, the retainAM removal and the suffix apply to both _backurl and
      // the rebuilt fallback.
      while (backUrl.indexOf("&retainAM=N") != -1) {
        backUrl = 
            OACommonUtils.replace(backUrl, "&retainAM=N", null);
      }
      // Portal pages skip the retainAM, breadcrumb, search and menu context additions.
      if (!(pageContext.isPortal()))
      {
        backUrl += "&retainAM=Y&addBreadCrumb=S";
        backUrl = OACustomizationCOHelper.appendAdvSearchParams(pageContext, backUrl);
        backUrl = OACustomizationCOHelper.appendInqParams(pageContext, backUrl);
        if(simplified)
          backUrl =  backUrl + OAQueryUtils.getManageSavedSearchEntryParameters();
        backUrl = backUrl + OACustomizationCOHelper.getMenuContextParameter(pageContext);
      }

      try
      {
        // Any IOException from the redirect is rethrown wrapped in an OAException.
        pageContext.sendRedirect(backUrl);
      }
      catch (IOException e)
      {
        throw OAException.wrapperException(e);
      }
    }
  }
}
