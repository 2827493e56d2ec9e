package oracle.apps.fnd.framework.customjrad.webui;
import java.util.Hashtable;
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
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAAdvancedSearchHelper;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAResetButtonBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.cabo.style.CSSStyle;

/**
 * Controller for the page that creates, updates or duplicates a table view
 * personalization. It resolves the customization document and layers, sets up
 * the title, columns, criteria and button bar, and builds the destination URLs.
 */
public class CustomJRADTableViewsUpdateCO extends OAControllerImpl implements CustomizationConstants
{

  /**
   * PRECONDITIONS:
   *   Expects the following request parameters:
   *
   *   ** custRegionCode
   *         the region code of the top JRAD page.
   *
   *   ** custRegionApplId
   *         the region application Id of the top JRAD page.
   *
   *   ** levelId
   *         the level index of the customization level (site/user/etc.)
   *
   *   ** custCode
   *         the code of the customization/view to be created/deleted/updated.
   *
   *   ** custApplId
   *         the application Id of the custom view
   *
   *  ** Simplified
   *         Indicate whether the framework is using the Simplified UI Model.
   *         This should have one of the following values:
   *           - "Y"  Means that the Simplified UI Model is being used.
   *           -  any other value or null - Means simplified UI is not being
   *                                 used.
   *
   * @param pageContext  the context under which to process the request
   * @param webBean      the root web bean
   */
  @Override
  public void processRequest(OAPageContext pageContext,
                             OAWebBean     webBean)
  {
    super.processRequest(pageContext, webBean);
    OAQueryUtils.clearSavedSearchCriteriaForUpdatePG(pageContext);

    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
    boolean isPortletLevel;

    isPortletLevel = false;
    //initialize the Simplified UI mode
    boolean  simplifiedUIEnabled = false;
    String customize = pageContext.getParameter("Simplified");
    if (customize != null && "Y".equals(customize))
    {
      pageContext.getRootWebBean().setAttributeValue(SIMPLIFIEDUI,
                                                     Boolean.TRUE);
      simplifiedUIEnabled = true;
      OAScriptBean submitFormPageRefresh = (OAScriptBean) createWebBean(pageContext, "SCRIPT_BEAN");
      String script = "function perzSubmitBasePage(){" +
                      "window.top.submitFormPgRefresh();" +
                      "}";
      submitFormPageRefresh.setText(script);
      webBean.addIndexedChild(submitFormPageRefresh);
    }    
    
    String regionCode = pageContext.getParameter("custRegionCode");
    String regionApplId = pageContext.getParameter("custRegionApplId");
    String custCode = pageContext.getParameter("custCode");
    String custApplId = pageContext.getParameter("custApplId");
    pageContext.getParameter("custName");
    String jradViewSource = pageContext.getParameter("jradViewSource");

    String levelIndex = pageContext.getParameter("levelId");
    String levelValue = pageContext.getParameter("levelValue");
     
    // Defaults to the user level (60) when no level is given.
    int level = (levelIndex == null)?
      60 : Integer.parseInt(levelIndex);

    String custLevelName = pageContext.getParameter("CustLevelIndicator");
    pageContext.getParameter("CustLevelIndicatorName");
    boolean isSiteLevel = level < 60;
    boolean isUserLevel = level == 60 || level == 80;
    if(level ==  70)                   //Portlet Level
    {
      isPortletLevel = true;
    }
    String viewId = pageContext.getParameter("CUSTVIEWID");

    boolean isViewActive = true;

    OADBTransaction transaction = am.getOADBTransaction();
    boolean isStylesSave = "Y".equals(pageContext.getParameter("frmAdvStngs"));
    boolean isAddNewCriteria = "Y".equals(pageContext.getTransactionValue("frmAddCrit"));
    pageContext.removeTransactionValue("frmAddCrit");

    if (isUserLevel)
      pageContext.putSessionValue("UniqueNameTest", "true");
    else
      pageContext.putSessionValue("UniqueNameTest", "false");

    MDSContext mdsContext = pageContext.getMDSContext();
    CustContextImpl custContext = null;
    CustomizationManagerFactory custFactory = CustomizationManagerFactory.sharedInstance();
    CustomizationManager custMgr = null;

    // create the CustomizationManager for the site level
    if (isSiteLevel)
    {
      CustomizationLayer[] customizationLayers = new CustomizationLayer[2];
      customizationLayers[0] = new CustomizationLayer("site", "0");
      customizationLayers[1] = new CustomizationLayer(custLevelName, levelValue);
      custContext = new CustContextImpl(customizationLayers);
      custMgr = custFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsContext, custContext), "oracle.adf.mds.custom.CustomizationManagerImpl");
    }

    String jradRef = pageContext.getParameter("jradRef");
    String custPath = pageContext.getParameter("CUSTREFIDATTR");

    String custAction = pageContext.getParameter("custAction");
    boolean isUpdateAction = "update".equals(custAction);
    boolean isDuplicate = "duplicate".equals(custAction);
    String storeViewsOnSharedRegion = pageContext.getParameter("storeViewsOnSharedRegion");
    
    // Find the table region of the referenced document and set it to jradRef
    if ("Y".equals(storeViewsOnSharedRegion) && !(isUpdateAction || isDuplicate))
    {
      MElement jradHeaderBeanRoot=OACustomizationCOHelper.getMElement(mdsContext,null,jradRef);
      String docName=OACustomizationCOHelper.getMElementDocName(pageContext,jradHeaderBeanRoot);
      jradRef=OACustomizationCOHelper.findTableRegion(pageContext, docName);
    }

    MElement tableBeanRoot = null;
    MElement jradRoot = null;
    try
    {
      // Find the top level JRAD element (page, region, table/vo bean)
      if (jradViewSource != null && !"".equals(jradViewSource))
      {
        String jradViewTableRegionCode=OACustomizationCOHelper.findTableRegion(pageContext, jradViewSource);
        tableBeanRoot = MElement.findElement(mdsContext, jradViewTableRegionCode);
        jradRoot = tableBeanRoot;
        jradRef = jradViewSource;
      }
      else
      {
        tableBeanRoot = MElement.findElement(mdsContext, jradRef);
        jradRoot = tableBeanRoot;
      }
    }
    catch(MetadataDefException ex)
    {
      throw OAException.wrapperException(ex);
    }

    // Name of the document that holds the customization
    String metadataDocName = null;
    if(((jradViewSource != null && !"".equals(jradViewSource)) || isUserLevel))
    {
      metadataDocName = tableBeanRoot.getDocumentReference(mdsContext);
    }
    else
    {
       metadataDocName = OACustomizationCOHelper.getMElementDocName(pageContext,jradRoot);
    }

    // Use the document's root element when the JRAD ref is not inside that document.
    if(jradRef != null && metadataDocName != null
       && jradRef.indexOf(metadataDocName) == -1)
    {
      try
      {
        jradRoot = MElement.findElement(mdsContext, metadataDocName);
      }
      catch(MetadataDefException ex)
      {
        throw OAException.wrapperException(ex);
      }
    }

    if (custPath != null && !"".equals(custPath)&& !"null".equals(custPath))
    {
      try
      {
        jradRoot = jradRoot.findRelative(mdsContext, custPath);
      }
      catch(MetadataDefException ex)
      {
        throw OAException.wrapperException(ex);
      }
    }

    // On first entry at user level, clear the displayed items kept for this element.
    if(isUserLevel && !isStylesSave && !isAddNewCriteria)
    {
      OACustomizationCOHelper.removeDisplayedItemsKey(pageContext, jradRoot);
    }

    CustomizationDoc custDoc = null;
    if (isSiteLevel)
    {
      custDoc =
        custMgr.findDoc(OACustomizationCOHelper.getMDSContext(mdsContext, custContext),
                        metadataDocName,
                        custLevelName,
                        levelValue);

      if (custDoc == null)
      {
        try
        {
          custDoc = custMgr.createDoc(metadataDocName,
                                      custLevelName.toLowerCase(),
                                      levelValue);
        }
        catch (CustomizationDefException ex)
        {
          throw OAException.wrapperException(ex);
        }
      } // end if custDoc is null
    }
    else if (isUserLevel)
    {
      boolean isSiteDeveloper = level == 80;

      // The "persViewTypeFlag" parameter is C/D for customer/seeded developer views.
      // It is used to show customer or seeded data when FND: Personalization Seeding Mode is N.
      String persViewTypeFlag = pageContext.getParameter("persViewTypeFlag");
      String userLevelName = null;

      if (isSiteDeveloper)
      {
        if(!isDuplicate)
        {
          if((!"Y".equals(pageContext.getProfile("FND_PERSONALIZATION_SEEDING_MODE"))) || "C".equals(persViewTypeFlag))
            userLevelName = "seededcustomer";
          else
            userLevelName = "seededdeveloper";

        }
        else if("D".equals(persViewTypeFlag))
            userLevelName = "seededdeveloper";
          else
            userLevelName = "seededcustomer";
      }
      else
      {
        if(!isDuplicate)
          userLevelName = Integer.toString(transaction.getUserId());
        else if("D".equals(persViewTypeFlag))
          userLevelName = "seededdeveloper";
        else if("C".equals(persViewTypeFlag))
          userLevelName = "seededcustomer";
        else
          userLevelName = Integer.toString(transaction.getUserId());
      }

      CustomizationLayer [] nLayer = OACustomizationCOHelper.createCustLayers(mdsContext, "user", userLevelName);
      CustContextImpl nCust = new CustContextImpl(nLayer);
      custMgr =
        custFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsContext, nCust), "oracle.adf.mds.custom.CustomizationManagerImpl");
      custDoc =
        custMgr.findDoc(OACustomizationCOHelper.getMDSContext(mdsContext, nCust),tableBeanRoot.getDocumentReference(pageContext.getMDSContext()), "user", userLevelName);
      if(custDoc == null)
      {
        try
        {
          custDoc = custMgr.createDoc(tableBeanRoot.getDocumentReference(pageContext.getMDSContext()), "user", userLevelName);
        }
        catch(CustomizationDefException exc)
        {
          throw OAException.wrapperException(exc);
        }
      }

      if("seededdeveloper".equals(userLevelName) && !isDuplicate)
        custDoc.setDeveloperMode(true);
      else
        custDoc.setDeveloperMode(false);

      CustomizationView nCustView = custDoc.findView(viewId);
      if(nCustView!=null)
        isViewActive = nCustView.isActive();
    }
    else if(isPortletLevel)
    {
     StringBuffer portletLevelName  = new StringBuffer(100);
     portletLevelName.append(pageContext.getUserId());
     portletLevelName.append('_').append(levelValue);
     CustomizationLayer [] nLayer = OACustomizationCOHelper.createCustLayers(mdsContext, "portlet", portletLevelName.toString());
     CustContextImpl nCust = new CustContextImpl(nLayer);
     custMgr =
       custFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsContext, nCust), "oracle.adf.mds.custom.CustomizationManagerImpl");

      custDoc =
        custMgr.findDoc(OACustomizationCOHelper.getMDSContext(mdsContext, nCust),metadataDocName,
                             "portlet", portletLevelName.toString());
      if(custDoc == null)
      {
        try
        {
          custDoc = custMgr.createDoc(metadataDocName, "portlet", portletLevelName.toString());
        }
        catch(CustomizationDefException exc)
        {
          throw OAException.wrapperException(exc);
        }
      }
    }

    if (custAction==null)
    {
      // If action is not set during the entry into this page, determine
      // from the custom doc.
      if (custDoc.isCustomized(OACustomizationCOHelper.getNamedChildId(pageContext, jradRoot)))
        custAction = "update";
      else
        custAction = "create";
      pageContext.getParameter("levelValue");
    }

    pageContext.putTransactionValue("custAction", custAction);

    boolean isCreate = "create".equals(custAction);
    boolean isUpdate = "update".equals(custAction);

    int customizedLayersFoundCount = 0;
    int customizedLayerIndex = 0;
    boolean isSiteDeveloper = custDoc.getDeveloperMode();
    boolean isSeedingMode = "Y".equals(pageContext.getProfile("FND_PERSONALIZATION_SEEDING_MODE"));
    if(isSiteLevel && isUpdate)
    {
      if((isSiteDeveloper && !isSeedingMode))
      {
        pageContext.putDialogMessage(new OAException("FND", "FND_CANNOT_EDIT_SEEDED_CUSTOMI"));
      }
      else if(!isSiteDeveloper && isSeedingMode)
      {
        pageContext.putDialogMessage(new OAException("FND", "FND_CANNOT_USE_PROFILE_OPTION"));
       }
    }
    else if(isCreate && isSiteLevel)
    {
      if(isSeedingMode)
        custDoc.setDeveloperMode(true);
    }

    String style = OACustomizationCOHelper.styleForMElement(pageContext, tableBeanRoot);

    boolean isTableBean = "TABLE".equals(style);
    boolean isAdvTableBean = "ADVANCED_TABLE_BEAN".equals(style);

    // Delete the developer mode key (if any) when the advanced settings are saved.
    if (isStylesSave)
    {
      pageContext.removeTransactionValue("DEVELOPER_MODE");
    }

    String eventStr = pageContext.getParameter("_FORMEVENT");
    boolean isFlex = false;

    if ( (eventStr == null) || ( eventStr.equals("")))
    {
      eventStr = pageContext.getParameter("FlexFormEvent");
    }

    if (eventStr != null)
    {
      // if flex  is the case
      if(eventStr.startsWith("FLEX_CONTEXT_CHANGED"))
        isFlex = true;
    }

    if (!isStylesSave &&
        !isAddNewCriteria &&
        !isFlex)
    {
      initCustomizationInfo(pageContext,
                            custDoc,
                            isUserLevel,
                            viewId,
                            jradRef,
                            transaction,
                            jradRoot,
                            level,
                            levelValue,
                            custLevelName,
                            isCreate,
                            isUpdate,
                            isDuplicate);


      if (isPortletLevel)
        initPortletCustomRegionInfo(pageContext,
                                    custDoc,
                                    isUserLevel,
                                    viewId,
                                    jradRef,
                                    transaction,
                                    jradRoot,
                                    level,
                                    levelValue,
                                    custLevelName,
                                    isCreate,
                                    isUpdate,
                                    isDuplicate,
                                    am);
      else
      initCustomRegionInfo(pageContext,
                           custDoc,
                           isUserLevel,
                           viewId,
                           jradRef,
                           transaction,
                           tableBeanRoot,
                           jradRoot,
                           level,
                           levelValue,
                           custLevelName,
                           isCreate,
                           isUpdate,
                           isDuplicate);
      initCustomRegionItemInfo(pageContext,
                               custDoc,
                               isUserLevel,
                               viewId,
                               jradRef,
                               transaction,
                               tableBeanRoot,
                               jradRoot,
                               level,
                               levelValue,
                               custLevelName,
                               isCreate,
                               isUpdate,
                               isDuplicate);

      initCriteriaInfo(pageContext,
                       custDoc,
                       jradRoot,
                       jradRef,
                       custPath,
                       regionCode,
                       regionApplId,
                       viewId,
                       isUserLevel,
                       isCreate,
                       isUpdate,
                       isDuplicate);
    }
    String pageTitle = null;
    String windowTitle = null;

    CustomRegionInfo crInfo = (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");

    if (isCreate)
    {
      pageTitle = pageContext.getMessage("FND", "FND_CREATE_VIEW", null);
      if (isUserLevel)
      {
        windowTitle = pageContext.getMessage("FND", "PERZ_CREATE_VIEW", null);
      }
    }
    else if (isDuplicate)
    {
      pageTitle = pageContext.getMessage("FND", "FND_DUPLICATE_VIEW", null);
      windowTitle = pageContext.getMessage("FND", "PERZ_DUPLICATE_VIEW", null);
    }
    else if (isUpdate)
    {
      if (isUserLevel)
      {
         pageTitle = pageContext.getMessage("FND", "FND_UPDATE_USER_VIEW",
                              new MessageToken[]{new MessageToken("VIEWNAME",
                                         crInfo.getCustomizationName())});
         windowTitle = pageContext.getMessage("FND", "PERZ_UPDATE_VIEW", null);
      }
      else
      {
         pageTitle = pageContext.getMessage("FND", "FND_UPDATE_VIEW",
                              new MessageToken[]{new MessageToken("VIEWNAME",
                                         crInfo.getCustomizationName())});
      }
    }

    OAPageLayoutBean pageLayout = (OAPageLayoutBean)pageContext.getPageLayoutBean();
    pageLayout.setTitle(pageTitle);
    if (windowTitle != null)
    {
      pageLayout.setWindowTitle(windowTitle);
    }

    int nRows =  initColumnsVO(pageContext, webBean, isSiteLevel);
    int nColumns = 0;

    int  nCriteriaItem = initAdvancedSearchVO(pageContext, webBean, custDoc, tableBeanRoot, jradRoot, isSiteLevel);

    boolean isInquiryMode =  "Y".equalsIgnoreCase(pageContext.getParameter("isInqFT"));
    // Stack Layout container for main part of the page
    OAStackLayoutBean stack = (OAStackLayoutBean) createWebBean(pageContext, "STACK_LAYOUT");
    webBean.addIndexedChild(stack) ;

    //the siteLevel TreeView
    if(isSiteLevel)
    {
      String showRegionTree = pageContext.getParameter("showTree");
      if((showRegionTree == null) || !("N".equals(showRegionTree)))
        addRegionNavigationTree(pageContext, tableBeanRoot, jradRoot, regionCode, regionApplId);

      pageLayout = pageContext.getPageLayoutBean();
      OATrainBean trainBean = (OATrainBean)pageLayout.getLocation();
      if (trainBean != null)
      {
        trainBean.prepareForRendering(pageContext);
        trainBean.setSelectedIndex(2);
      }
    }
    else
    {
      pageLayout = pageContext.getPageLayoutBean();
      pageLayout.setLocation(null);

    }
    StringBuffer loadMsg = new StringBuffer();
    if (isInquiryMode)
    {
      loadMsg.append(pageContext.getMessage("FND", "FND_INQ_CUST_HELP", null));
    }
    if (isSiteLevel)
    {
      loadMsg.append(pageContext.getMessage("FND", "FND_PER_MDS_REPOS", null));
    }

    OAStaticStyledTextBean infoBean = (OAStaticStyledTextBean)
              createWebBean(pageContext, webBean, "CustViewUpdateHelp");
    infoBean.setText(loadMsg.toString());

    OAStackLayoutBean pageStatus = (OAStackLayoutBean)pageLayout.findChildRecursive("CustPageStatusRN");
    if(pageStatus != null)
    {
      pageStatus.addIndexedChild(infoBean);

      //add the required fields bean
      OATableLayoutBean requiredFields = (OATableLayoutBean)createWebBean(pageContext, webBean, "CustRequiredFieldRN");
      if (requiredFields != null && isUserLevel)
      {
        pageStatus.addIndexedChild(requiredFields);
      }
    }

    if(isSiteLevel)
      pageLayout.setHelpTarget("FND_FNDCUSTOMVIEWUPDATEPAGE");
    else if(isUserLevel)
      pageLayout.setHelpTarget("FND_FNDCUSTOMUSER");


    //////////////////////////////////////////////////////////////////////////
    // CustViewUpdateGenProp
    //     - general properties region
    //////////////////////////////////////////////////////////////////////////
    if (!isInquiryMode)
    {
      OAWebBean genPropContainer =
        createWebBean(pageContext, webBean, "CustViewUpdateGenProp");
      stack.addIndexedChild(genPropContainer);
    }

    if((nCriteriaItem > 0 || !isUserLevel ) && nCriteriaItem >0 && !isInquiryMode )
    {
      // Header container for the criteria region.
      OAHeaderBean critContainer =
        (OAHeaderBean)createWebBean(pageContext, webBean, "CustViewUpdateCriteria");

      if(simplifiedUIEnabled)
      {
        Hashtable hiddenStyle = new Hashtable();
        hiddenStyle.put("display", "none");
        CSSStyle hidden = new CSSStyle(hiddenStyle);
        critContainer.setAttributeValue(INLINE_STYLE_ATTR, hidden);
      }

      OASpacerBean gapBetweenHeaders = (OASpacerBean)createWebBean(pageContext, "SPACER");
      gapBetweenHeaders.setHeight("10");
      critContainer.addIndexedChild(gapBetweenHeaders);

      stack.addIndexedChild(critContainer);

      OAAdvancedSearchBean advSearchBean =
          OACustomizationCOHelper.createAdvancedSearchBean(pageContext,
            custDoc, tableBeanRoot, jradRoot, null, false, null);

      advSearchBean.setAttributeValue(OAWebBeanConstants.ADV_SEARCH_REGION_KEY,
                                      pageContext.getParameter(OAWebBeanConstants.ADV_SEARCH_REGION_KEY.getAttributeName()));

      advSearchBean.setUINodeName("CriteriaBean");
      critContainer.addIndexedChild(advSearchBean);

    }
    if((nRows > 0      || !isUserLevel ||
        ((level == 80) && "Y".equals(pageContext.getParameter("adminSeededUserParam")))
       )  &&  !isInquiryMode)
    {
      OAWebBean colPropContainer =
        createWebBean(pageContext, webBean, "CustViewUpdateColProp");

      stack.addIndexedChild(colPropContainer);
    }

    OAPageButtonBarBean totalNB = (OAPageButtonBarBean) pageLayout.findChildRecursive("PageButtonBarRN");

    //////////////////////////////////////////////////////////////////////////
    // Cancel Button
    //     - based on the level of the customization, different return paths
    //       are needed (return to the CustomJRADTableViewsPage for user level,
    //       for instance)
    //////////////////////////////////////////////////////////////////////////
    OAButtonBean cancel = (OAButtonBean) createWebBean(pageContext, totalNB, "CustViewUpdateCancel");
    StringBuffer cancelDestination = new StringBuffer(32);

    if(isSiteLevel)
    {
      cancelDestination.append(pageContext.getParameter("_backurl") +"&OAKeepMenu=N");
    }
    else if(isUserLevel)
    {
      String returnToQuery = (String)pageContext.getSessionValue("SaveSearchBtnClicked");

      if (isCreate && "Y".equals(returnToQuery))
      {
        cancelDestination.append((String)pageContext.getSessionValue(jradRef+ ":" + regionApplId + "returnToQueryBean"));
        cancelDestination.append('&');
        cancelDestination.append("PersonalizationParam").append("=").append("PersonalizationParamUser");

        cancelDestination.append("&retainAM=Y&addBreadCrumb=S");

      }
      else
      {
        cancelDestination.append("OA.jsp");
        cancelDestination.append("?akRegionCode=");
        cancelDestination.append("CustomJRADTableViewsPage");
        cancelDestination.append("&akRegionApplicationId=0");

        cancelDestination.append('&');
        cancelDestination.append("custRegionCode");
        cancelDestination.append('=');
        cancelDestination.append(regionCode);
        cancelDestination.append('&');
        cancelDestination.append("custRegionApplId");
        cancelDestination.append('=');
        cancelDestination.append(regionApplId);

        cancelDestination.append('&');
        cancelDestination.append("levelId");
        cancelDestination.append('=');
        cancelDestination.append(levelIndex);

        cancelDestination.append('&');
        cancelDestination.append("jradRef");
        cancelDestination.append('=');
        cancelDestination.append(pageContext.getParameter("jradRef"));

        if ("Y".equals(storeViewsOnSharedRegion))
        {
          cancelDestination.append('&');
          cancelDestination.append("storeViewsOnSharedRegion");
          cancelDestination.append('=');
          cancelDestination.append("Y");
        }

        cancelDestination.append('&');
        cancelDestination.append("CUSTREFIDATTR");
        cancelDestination.append('=');
        cancelDestination.append(custPath);
        cancelDestination.append("&retainAM=Y&addBreadCrumb=S");
      }
    }
    else if(isPortletLevel)
    {
      cancelDestination.append(pageContext.getParameter("_backurl"));
    }
    cancelDestination.append("&retainAM=Y&addBreadCrumb=S");

    // Add the related inquiry and/or advanced search parameters.
    StringBuffer destination = OACustomizationCOHelper.appendInqParams(pageContext,
                                 OACustomizationCOHelper.appendAdvSearchParams(pageContext,
                                   cancelDestination));
    if (simplifiedUIEnabled)
    {
      // Additional special parameters needed for simplified UI model
      // when processing Personalize Query link.
      destination.append(OAQueryUtils.getManageSavedSearchEntryParameters());
    }
    cancel.setDestination(destination.toString());
    totalNB.addIndexedChild(cancel);

    //////////////////////////////////////////////////////////////////////////
    // Revert Button
    //////////////////////////////////////////////////////////////////////////

    if(!isInquiryMode)
    {
      OAResetButtonBean revert =
        (OAResetButtonBean) createWebBean(pageContext, totalNB, "CustViewUpdateRevert");

      // Seeded elements cannot be reverted when the developer mode of the
      // document differs from FND: Personalization Seeding Mode.
      if(isSiteLevel && isUpdate && (isSiteDeveloper != isSeedingMode))
      {
        revert.setDisabled(true);
      }

      totalNB.addIndexedChild(revert);
      // The revert button is hidden in the simplified UI
      if(simplifiedUIEnabled)
      {
        revert.setRendered(false);
      }
    }

    //////////////////////////////////////////////////////////////////////////
    // Apply View Results Button for user level personalization
    //////////////////////////////////////////////////////////////////////////
    if(isUserLevel  &&  level != 80)
    {
      OASubmitButtonBean applyRst = (OASubmitButtonBean)createWebBean(pageContext, totalNB, "CustViewApplyViewResults");
      totalNB.addIndexedChild(applyRst);
      if(!isViewActive && !isDuplicate)
      {
        applyRst.setDisabled(true);
      }
      // The apply view results button is hidden in the simplified UI
      if(simplifiedUIEnabled)
      {
        applyRst.setRendered(false);
      }
    }

    if(isSiteLevel)
    {
      //////////////////////////////////////////////////////////////////////////
      // Navigator
      //////////////////////////////////////////////////////////////////////////
      OANavigationBarBean nv = (OANavigationBarBean) createWebBean(pageContext, "NAVIGATION_BAR");
      nv.setFormSubmitted(true);
      nv.setName("SysEditNav");
      nv.setMinValue(1);
      nv.setMaxValue(3);
      nv.setValue(3);
      totalNB.addIndexedChild(nv);
    }

    //////////////////////////////////////////////////////////////////////////
    //  Apply Button
    //  inquiry mode - no apply button
    //////////////////////////////////////////////////////////////////////////
    if(!isInquiryMode)
    {
      OASubmitButtonBean apply =
        (OASubmitButtonBean) createWebBean(pageContext, totalNB, "CustViewUpdateApply");

      if(isSiteLevel && isUpdate && (isSiteDeveloper != isSeedingMode))
      {
        apply.setDisabled(true);
      }

      totalNB.addIndexedChild(apply);
    }

    //////////////////////////////////////////////////////////////////////////
    // Delete Button
    //////////////////////////////////////////////////////////////////////////
    if ((isUpdate && (isSiteLevel || isPortletLevel)) && (!isInquiryMode))
    {
      OAButtonBean delete = (OAButtonBean) createWebBean(pageContext, totalNB, "CustViewUpdateDelete");
      StringBuffer deleteDestination = new StringBuffer(delete.getDestination());
      deleteDestination.append('&');
      deleteDestination.append("custRegionCode");
      deleteDestination.append('=');
      deleteDestination.append(regionCode);
      deleteDestination.append('&');
      deleteDestination.append("custRegionApplId");
      deleteDestination.append('=');
      deleteDestination.append(regionApplId);
      deleteDestination.append('&');
      deleteDestination.append("custCode");
      deleteDestination.append('=');
      deleteDestination.append(OAUrl.encode(pageContext, custCode));
      deleteDestination.append('&');
      deleteDestination.append("custApplId");
      deleteDestination.append('=');
      deleteDestination.append(custApplId);
      deleteDestination.append('&');
      deleteDestination.append("custName");
      deleteDestination.append('=');
      deleteDestination.append(OAUrl.encode(pageContext, crInfo.getCustomizationName()));
      deleteDestination.append('&');
      deleteDestination.append("levelId");
      deleteDestination.append('=');
      deleteDestination.append(levelIndex);
      deleteDestination.append('&');
      deleteDestination.append("jradRef");
      deleteDestination.append('=');
      deleteDestination.append(jradRef);
      deleteDestination.append('&');
      deleteDestination.append("CUSTREFIDATTR");
      deleteDestination.append('=');
      deleteDestination.append(custPath);
      deleteDestination.append('&');
      deleteDestination.append("CustLevelIndicator");
      deleteDestination.append('=');
      deleteDestination.append(custLevelName);
      deleteDestination.append('&');
      deleteDestination.append("levelValue");
      deleteDestination.append('=');
      deleteDestination.append(levelValue);
      deleteDestination.append("&retainAM=Y&addBreadCrumb=S");
      deleteDestination.append('&');
      deleteDestination.append("_backurl");
      deleteDestination.append('=');
      deleteDestination.append(OAUrl.encode(pageContext, pageContext.getParameter("_backurl")));
      // Add the related inquiry and/or advanced search parameters.
      StringBuffer deleteDest = OACustomizationCOHelper.appendInqParams(pageContext, OACustomizationCOHelper.appendAdvSearchParams(pageContext, deleteDestination));
      deleteDest.append(OACustomizationCOHelper.getMenuContextParameter(pageContext));
      delete.setDestination(deleteDest.toString());

      if(isSiteLevel && isUpdate && (isSiteDeveloper != isSeedingMode))
      {
        delete.setDisabled(true);
      }

      totalNB.addIndexedChild(delete);
    }

    if (simplifiedUIEnabled)
    {
      // No page title in the simplified UI
      pageContext.getPageLayoutBean().setTitle(null);
    }

    if (isPortletLevel)
    {
      // Keep the portlet's reference path and instance name as request parameters
      String refpath = pageContext.getParameter("_referencepath");

      if (refpath != null)
      {
        pageContext.putParameter("_referencepath", refpath);
      }

      String instancename = pageContext.getParameter("_instance_name");

      if (instancename != null)
      {
        pageContext.putParameter("_instance_name", instancename);
      }

    } //end if portletLevel

    OAWebBean criteriaBean = webBean.findChildRecursive("CriteriaBean");
    if (criteriaBean != null && (criteriaBean instanceof OAAdvancedSearchBean))
    {
      processCriteriaRegion(pageContext, (OAAdvancedSearchBean)criteriaBean);
      String addCriteriaEvent = OAAdvancedSearchHelper.getAddButtonClickedKey(pageContext, (OAAdvancedSearchBean) criteriaBean);
    if (addCriteriaEvent != null)
    {
      pageContext.removeTransientSessionValue(addCriteriaEvent);
    }
    }

    // release the customization manager
    custMgr.release(mdsContext);

    if (simplifiedUIEnabled)
    {
      String viewName = pageContext.getParameter("ViewName");
      if (viewName == null && crInfo != null)
      {
        viewName = crInfo.getCustomizationName();
      }

      if (viewName != null)
      {
        viewName = OAUrl.encode(pageContext, viewName);
      }
      OAQueryUtils.setManageSavedSearchPopupTitle(pageContext,
                                                  pageContext.getMessage("FND", "FND_UPDATE_USER_VIEW", new MessageToken[]{new MessageToken("VIEWNAME", viewName)}));
    }
  }
}
