package oracle.apps.fnd.framework.customjrad.webui;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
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
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAAdvancedSearchHelper;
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
import oracle.apps.fnd.security.HTMLUtil;
import oracle.cabo.style.CSSStyle;
import com.sun.java.util.collections.ArrayList;
import java.io.Serializable;
import java.util.Date;
import java.util.Dictionary;
import java.util.HashMap;
import oracle.adf.mds.custom.Criteria;
import oracle.adf.mds.custom.Criterion;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.bali.share.collection.ArrayMap;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.StringTokenizer;
import java.util.Vector;
import oracle.apps.fnd.framework.custom.CustomizationInfo;
import oracle.apps.fnd.framework.webui.DateFacetUtils;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovTextInputBean;
import java.sql.SQLException;
import oracle.cabo.ui.AttributeKey;
import oracle.jbo.domain.Number;
import oracle.adf.mds.Constants;
import oracle.apps.fnd.framework.custom.CustomCriterion;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideNavBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.tree.SimpleTreeData;
import oracle.jbo.Row;
import oracle.adf.mds.MElementList;

/**
 * Page controller: the framework calls processRequest to build the page and processFormRequest on
 * each submit. Attribute keys used without qualification below, such as DISPLAYED,
 * BLOCK_SIZE_ATTR, SORT_SEQUENCE, SIMPLIFIEDUI and the branding groupings, come from the
 * implemented CustomizationConstants interface or the inherited controller constants.
 */
public class CustomJRADTableViewsUpdateCO extends OAControllerImpl implements CustomizationConstants
{
  public static final String RCS_ID =
    "$Header: CustomJRADTableViewsUpdateCO.java 120.32.12020000.28 2020/03/09 07:57:18 builder ship $";
  /**
   * Evaluated when the class is loaded, so the header string is registered with VersionInfo under
   * this package name before any request runs.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion (RCS_ID,
                                    "oracle.apps.fnd.framework.customjrad.webui");

  private static final String criteriaBeanName = "CriteriaBean";
  private static final String UNIQUE_NAME_TEST = "UniqueNameTest";
  private static final String _portletVO       = 
    "OAPortletCustomizationsVO";
  private static final String _portletTitleAttr      = 
    "Title";
  private static final String _portletCachingKeyAttr      = 
    "CachingKey";  
  private static final String ADV_SEARCH_BEAN_METADATA = "CCASMD";
  private static final String _productBrandingImage = "CorporateBrandingImage";
  private static final String _corporateBrandingImage = "ProductBrandingImage";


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
    // The superclass setup runs first. The saved search criteria of the update page are then
    // cleared, before initCriteriaInfo further down fills the criteria for the view being edited.
    super.processRequest(pageContext, webBean);
    OAQueryUtils.clearSavedSearchCriteriaForUpdatePG(pageContext);

    // This application module owns the view objects used later (ColumnsVO, AdvancedSearchVO,
    // OAPortletCustomizationsVO). Its database transaction supplies the user id that names a level
    // 60 user's customization layer.
    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
    boolean isPortletLevel;

    isPortletLevel = false;
    //initialize the Simplified UI mode
    boolean  simplifiedUIEnabled = false;
    // Only the exact value Y turns on the simplified UI. The flag is stored on the root bean as
    // SIMPLIFIEDUI, which is how processFormRequest detects simplified mode on submit. The script
    // bean defines perzSubmitBasePage, which the form handler later installs as the body onLoad
    // after a save, so the page hosting this one in the top window gets submitted and refreshed.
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
    
    // These request parameters identify the region being personalized, the customization level and
    // an optional source view. The cancel and delete URLs built below echo most of them back so
    // the target pages receive the same context.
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
    // Level codes used here: any value below 60 is an administrator level, which uses a site layer
    // plus a named layer. 60 is the current user, 70 a portlet and 80 a seeded user view. For
    // example levelId=40 sets isSiteLevel, 80 sets isUserLevel, and a missing levelId gives 60. A
    // non-numeric levelId makes Integer.parseInt throw NumberFormatException. The code below uses
    // custMgr and custDoc without null checks, so only levels below 60 and the values 60, 70 and
    // 80 get through the whole method.
    boolean isSiteLevel = level < 60;
    boolean isUserLevel = level == 60 || level == 80;
    if(level ==  70)                   //Portlet Level
    {
      isPortletLevel = true;
    }
    // CUSTVIEWID identifies the existing view for update or duplicate. At user levels it is also
    // looked up in the user document below to learn whether that view is active.
    String viewId = pageContext.getParameter("CUSTVIEWID");

    boolean isViewActive = true;

    OADBTransaction transaction = am.getOADBTransaction();
    // frmAdvStngs=Y marks a return from the advanced settings page. The transaction value
    // frmAddCrit=Y marks the re-render after an add-column or flex change. frmAddCrit is removed
    // as soon as it is read, so it affects exactly one render.
    boolean isStylesSave = "Y".equals(pageContext.getParameter("frmAdvStngs"));
    boolean isAddNewCriteria = "Y".equals(pageContext.getTransactionValue("frmAddCrit"));
    pageContext.removeTransactionValue("frmAddCrit");

    // UniqueNameTest is stored as the string "true" for level 60 and 80 and "false" for every
    // other level. It is a session value, so it stays in place for later pages until this method
    // overwrites it.
    if (isUserLevel)
      pageContext.putSessionValue("UniqueNameTest", "true");
    else
      pageContext.putSessionValue("UniqueNameTest", "false");

    // mdsContext is the page's base MDS context. Each customization manager below is obtained for
    // the context that OACustomizationCOHelper.getMDSContext derives from it and a set of
    // customization layers.
    MDSContext mdsContext = pageContext.getMDSContext();
    CustContextImpl custContext = null;
    CustomizationManagerFactory custFactory = CustomizationManagerFactory.sharedInstance();
    CustomizationManager custMgr = null;

    // create the CustomizationManager for the site level
    if (isSiteLevel)
    {
      // Admin levels use two layers: the fixed site layer "site" with value "0", and the layer
      // named by CustLevelIndicator with levelValue. For every other level custMgr stays null here
      // until the user or portlet branch below creates one.
      CustomizationLayer[] customizationLayers = new CustomizationLayer[2];
      customizationLayers[0] = new CustomizationLayer("site", "0");
      customizationLayers[1] = new CustomizationLayer(custLevelName, levelValue);
      custContext = new CustContextImpl(customizationLayers);
      custMgr = custFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsContext, custContext), "oracle.adf.mds.custom.CustomizationManagerImpl");
    }

    String jradRef = pageContext.getParameter("jradRef");
    String custPath = pageContext.getParameter("CUSTREFIDATTR");

    // custAction is create, update or duplicate. When it is absent it is inferred from the
    // document further down. isUpdateAction and isDuplicate are taken from the raw parameter,
    // before that inference.
    String custAction = pageContext.getParameter("custAction");
    boolean isUpdateAction = "update".equals(custAction);
    boolean isDuplicate = "duplicate".equals(custAction);
    String storeViewsOnSharedRegion = pageContext.getParameter("storeViewsOnSharedRegion");
    
    // Find the table region of the referenced document and set it to jradRef
    if ("Y".equals(storeViewsOnSharedRegion) && !(isUpdateAction || isDuplicate))
    {
      // Only on create, and only when storeViewsOnSharedRegion is Y, the posted jradRef is mapped
      // to its document and then to the table region inside that document. A new view is then
      // stored against that shared table region. Update and duplicate keep the posted reference.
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
        // Without a source view the table element is the one jradRef names, and jradRoot starts
        // from that same element before it is narrowed below.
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
    // Source-view and user or seeded cases read the document name straight off the table element's
    // document reference. Admin and portlet levels resolve it through
    // OACustomizationCOHelper.getMElementDocName.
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
        // The check is a plain substring test. For example, a jradRef of "/a/PageRN.TableRN" with
        // document name "/b/TableDoc" does not contain that name, so jradRoot becomes the root
        // element of "/b/TableDoc" and any CUSTREFIDATTR below is resolved relative to it.
        jradRoot = MElement.findElement(mdsContext, metadataDocName);
      }
      catch(MetadataDefException ex)
      {
        throw OAException.wrapperException(ex);
      }
    }

    // CUSTREFIDATTR narrows jradRoot to a descendant element. The literal string "null" counts as
    // absent, because URLs in this class append custPath by string concatenation and produce
    // "null" when it is missing, as the cancel URL below does.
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
      // Admin level: the document for this document name and layer is looked up. If it does not
      // exist yet it is created, with the layer name lower-cased. A CustomizationDefException from
      // createDoc becomes an OAException.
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
      // At user levels, level 80 is the seeded case. The name isSiteDeveloper is reused further
      // down for the document's developer mode, which is a different value.
      boolean isSiteDeveloper = level == 80;

      // The "persViewTypeFlag" parameter is C/D for customer/seeded developer views.
      // It is used to show customer or seeded data when FND: Personalization Seeding Mode is N.
      String persViewTypeFlag = pageContext.getParameter("persViewTypeFlag");
      String userLevelName = null;

      // Layer choice at level 80. Without duplicate, the result is seededdeveloper only when
      // seeding mode is Y and the flag is not C, and seededcustomer otherwise. With duplicate,
      // flag D gives seededdeveloper and anything else seededcustomer. Example: seeding mode N
      // with flag D opens seededcustomer.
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
        // At level 60 the layer is the user's id, for example "1001". The exception is a duplicate
        // of a seeded view, where flag D or C reads from that seeded layer instead; other flags
        // stay on the user's own layer.
        if(!isDuplicate)
          userLevelName = Integer.toString(transaction.getUserId());
        else if("D".equals(persViewTypeFlag))
          userLevelName = "seededdeveloper";
        else if("C".equals(persViewTypeFlag))
          userLevelName = "seededcustomer";
        else
          userLevelName = Integer.toString(transaction.getUserId());
      }

      // A manager is created for a "user" layer with the chosen value. The document is found, or
      // created, against the table element's own document reference rather than metadataDocName.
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

      // Developer mode is switched on only for the seededdeveloper layer when not duplicating.
      // Further down the page reads it back through getDeveloperMode to decide which warnings and
      // disabled buttons apply.
      if("seededdeveloper".equals(userLevelName) && !isDuplicate)
        custDoc.setDeveloperMode(true);
      else
        custDoc.setDeveloperMode(false);

      // isViewActive controls the Apply View Results button below, which is disabled for an
      // inactive view unless duplicating. When findView returns null the default of true is kept.
      CustomizationView nCustView = custDoc.findView(viewId);
      if(nCustView!=null)
        isViewActive = nCustView.isActive();
    }
    else if(isPortletLevel)
    {
     // The portlet layer value is the user id, an underscore and levelValue. For example user 1001
     // with levelValue "P7" gives "1001_P7", so each user's copy of a portlet gets its own
     // document.
     StringBuffer portletLevelName  = new StringBuffer(100);
     portletLevelName.append(pageContext.getUserId());
     portletLevelName.append('_').append(levelValue);
     CustomizationLayer [] nLayer = OACustomizationCOHelper.createCustLayers(mdsContext, "portlet", portletLevelName.toString());
     CustContextImpl nCust = new CustContextImpl(nLayer);
     custMgr =
       custFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsContext, nCust), "oracle.adf.mds.custom.CustomizationManagerImpl");

      // The portlet document uses metadataDocName, like the admin branch, not the table element's
      // document reference used at user level.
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

    // Without custAction the mode is inferred. If the document already holds customizations for
    // the named child of jradRoot, the page opens in update, otherwise in create. This is the
    // first place custDoc is dereferenced.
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

    // Stored as a transaction value so later requests in the same transaction see the mode that
    // was decided here.
    pageContext.putTransactionValue("custAction", custAction);

    boolean isCreate = "create".equals(custAction);
    boolean isUpdate = "update".equals(custAction);

    // isSiteDeveloper is now the document's developer mode: set just above for user levels, and as
    // stored for admin and portlet documents. At admin update, a mismatch with
    // FND_PERSONALIZATION_SEEDING_MODE shows a dialog message here and disables Revert, Apply and
    // Delete further down. A developer-mode document needs seeding mode Y, and a non-developer
    // document needs it not to be Y.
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
      // A view created at admin level while seeding mode is Y is marked as developer-owned before
      // anything is written to it.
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

    // A flex context change arrives either as _FORMEVENT or, when that is empty, as FlexFormEvent.
    // Any value starting with FLEX_CONTEXT_CHANGED sets isFlex.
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

    // The transient info objects are rebuilt only on a fresh entry. A return from advanced
    // settings, an add-criteria re-render or a flex context change keeps the objects that
    // processFormRequest already edited and put back, so the user's unsaved changes survive the
    // round trip.
    if (!isStylesSave &&
        !isAddNewCriteria &&
        !isFlex)
    {
      // Arguments are positional and do not match the parameter names: viewId goes into customApp,
      // jradRef into customDocId, level, levelValue and CustLevelIndicator into docLevel, key and
      // provName, and the create, update and duplicate flags into the three trailing booleans.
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


      // Portlets get their own region-info step, which also fills the view name from the portlet
      // title. Every other level uses the shared OAQueryUtils initialisation.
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

      // initCriteriaInfo gets jradRef and the CUSTREFIDATTR path in the positions named
      // viewObjName and viewAlias, and the region code and application id as viewTitle and
      // provName.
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

    // The region info stored by the init calls is read back here. It is dereferenced for the
    // update titles and the delete URL, so an update render needs region info in the transaction.
    CustomRegionInfo crInfo = (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");

    // The titles depend on the action. Create uses FND_CREATE_VIEW, plus PERZ_CREATE_VIEW as
    // window title at user levels. Duplicate uses both duplicate messages. Update puts the view
    // name into FND_UPDATE_USER_VIEW or FND_UPDATE_VIEW. Any other action leaves the page title
    // null.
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

    // initColumnsVO fills ColumnsVO and returns how many columns can be shown or hidden at this
    // level. initAdvancedSearchVO returns how many items can be searched. Both counts decide below
    // which sections are added.
    int nRows =  initColumnsVO(pageContext, webBean, isSiteLevel);

    // jradRoot goes into the parameter named dummyElement and isSiteLevel into adminModeFlag, so
    // portlet and user levels both count as non-admin there.
    int  nCriteriaItem = initAdvancedSearchVO(pageContext, webBean, custDoc, tableBeanRoot, jradRoot, isSiteLevel);

    // isInqFT=Y, in any letter case, is inquiry mode. It adds no general properties, criteria or
    // columns sections and no Revert, Apply or Delete buttons, so the page only shows help text
    // and Cancel.
    boolean isInquiryMode =  "Y".equalsIgnoreCase(pageContext.getParameter("isInqFT"));
    // Stack Layout container for main part of the page
    OAStackLayoutBean stack = (OAStackLayoutBean) createWebBean(pageContext, "STACK_LAYOUT");
    // All main sections go into this one stack, in the order added below: general properties, then
    // criteria, then columns.
    webBean.addIndexedChild(stack) ;

    //the siteLevel TreeView
    if(isSiteLevel)
    {
      // At admin level the region tree is shown unless showTree is exactly N. The train in the
      // location slot is moved to step index 2, the third step, matching the navigator set to 3 of
      // 3 further down.
      String showRegionTree = pageContext.getParameter("showTree");
      if((showRegionTree == null) || !("N".equals(showRegionTree)))
        addRegionNavigationTree(pageContext, tableBeanRoot, jradRoot, regionCode, regionApplId);

      pageLayout = pageContext.getPageLayoutBean();
      // The location slot holds the train only when the page flow put one there. When it is null
      // the step selection is skipped.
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
      // Non-admin levels clear the location slot, so user and portlet personalization pages show
      // no train.
      pageLayout.setLocation(null);

    }
    // The help text concatenates the inquiry help (when in inquiry mode) and the repository note
    // (admin levels). For a level 60 user outside inquiry mode it stays empty.
    StringBuffer loadMsg = new StringBuffer();
    if (isInquiryMode)
    {
      loadMsg.append(pageContext.getMessage("FND", "FND_INQ_CUST_HELP", null));
    }
    if (isSiteLevel)
    {
      loadMsg.append(pageContext.getMessage("FND", "FND_PER_MDS_REPOS", null));
    }

    // The help bean is created from the CustViewUpdateHelp definition and placed into the
    // CustPageStatusRN stack if the layout has one. Without that stack neither the help nor the
    // required-field key is shown.
    OAStaticStyledTextBean infoBean = (OAStaticStyledTextBean)
              createWebBean(pageContext, webBean, "CustViewUpdateHelp");
    infoBean.setText(loadMsg.toString());

    OAStackLayoutBean pageStatus = (OAStackLayoutBean)pageLayout.findChildRecursive("CustPageStatusRN");
    if(pageStatus != null)
    {
      pageStatus.addIndexedChild(infoBean);

      //add the required fields bean
      OATableLayoutBean requiredFields = (OATableLayoutBean)createWebBean(pageContext, webBean, "CustRequiredFieldRN");
      // The required-field key is shown only at user levels, where the view name field is entered
      // by the user.
      if (requiredFields != null && isUserLevel)
      {
        pageStatus.addIndexedChild(requiredFields);
      }
    }

    // Admin and user levels point help at different targets. Portlet levels keep the layout's
    // default help target.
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
      // The general properties section (name, description, default flag and row count, which
      // processFormRequest reads) is shown except in inquiry mode.
      OAWebBean genPropContainer =
        createWebBean(pageContext, webBean, "CustViewUpdateGenProp");
      stack.addIndexedChild(genPropContainer);
    }

    // The criteria section is added only when at least one item is searchable and not in inquiry
    // mode.
    if((nCriteriaItem > 0 || !isUserLevel ) && nCriteriaItem >0 && !isInquiryMode )
    {
      // Header container for the criteria region.
      OAHeaderBean critContainer =
        (OAHeaderBean)createWebBean(pageContext, webBean, "CustViewUpdateCriteria");

      // In simplified mode the criteria header stays in the bean tree but is hidden with
      // display:none. The CriteriaBean therefore still exists for processCriteriaRegion below and
      // for the form handler.
      if(simplifiedUIEnabled)
      {
        Hashtable hiddenStyle = new Hashtable();
        hiddenStyle.put("display", "none");
        CSSStyle hidden = new CSSStyle(hiddenStyle);
        critContainer.setAttributeValue(INLINE_STYLE_ATTR, hidden);
      }

      // A spacer of height 10 is the header's first child, ahead of the search bean.
      OASpacerBean gapBetweenHeaders = (OASpacerBean)createWebBean(pageContext, "SPACER");
      gapBetweenHeaders.setHeight("10");
      critContainer.addIndexedChild(gapBetweenHeaders);

      stack.addIndexedChild(critContainer);

      // The advanced search bean is built from the customization document, the table element and
      // the narrowed root. It receives the region key passed on the request and is renamed
      // CriteriaBean, the id that both this method and processFormRequest use to find it.
      OAAdvancedSearchBean advSearchBean =
          OACustomizationCOHelper.createAdvancedSearchBean(pageContext,
            custDoc, tableBeanRoot, jradRoot, null, false, null);

      advSearchBean.setAttributeValue(OAWebBeanConstants.ADV_SEARCH_REGION_KEY,
                                      pageContext.getParameter(OAWebBeanConstants.ADV_SEARCH_REGION_KEY.getAttributeName()));

      advSearchBean.setUINodeName("CriteriaBean");
      critContainer.addIndexedChild(advSearchBean);

    }
    // The columns section is shown at admin and portlet levels, at user levels when at least one
    // column row exists, or at level 80 with adminSeededUserParam=Y, and never in inquiry mode.
    // For example a level 60 user whose region has no user-customizable columns (nRows 0) gets no
    // columns section.
    if((nRows > 0      || !isUserLevel ||
        ((level == 80) && "Y".equals(pageContext.getParameter("adminSeededUserParam")))
       )  &&  !isInquiryMode)
    {
      OAWebBean colPropContainer =
        createWebBean(pageContext, webBean, "CustViewUpdateColProp");

      stack.addIndexedChild(colPropContainer);
    }

    // The page button bar comes from the layout. Each button below is created against it and
    // appended in this order: Cancel, Revert, Apply View Results, navigator, Apply, Delete.
    OAPageButtonBarBean totalNB = (OAPageButtonBarBean) pageLayout.findChildRecursive("PageButtonBarRN");

    //////////////////////////////////////////////////////////////////////////
    // Cancel Button
    //     - based on the level of the customization, different return paths
    //       are needed (return to the CustomJRADTableViewsPage for user level,
    //       for instance)
    //////////////////////////////////////////////////////////////////////////
    OAButtonBean cancel = (OAButtonBean) createWebBean(pageContext, totalNB, "CustViewUpdateCancel");
    // Cancel's destination depends on the level: admin returns to _backurl, user levels to the
    // query page or the views list, and portlets to _backurl.
    StringBuffer cancelDestination = new StringBuffer(32);

    if(isSiteLevel)
    {
      // At admin level Cancel returns to the caller's _backurl with OAKeepMenu=N appended.
      cancelDestination.append(pageContext.getParameter("_backurl") +"&OAKeepMenu=N");
    }
    else if(isUserLevel)
    {
      // On create, when the session says SaveSearchBtnClicked=Y, Cancel returns to the query page.
      // Its URL was stored in the session under jradRef + ":" + regionApplId +
      // "returnToQueryBean", for example "/x/TableRN:0returnToQueryBean".
      // PersonalizationParam=PersonalizationParamUser is added.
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
        // Otherwise Cancel returns to the views list page CustomJRADTableViewsPage with the same
        // region, level and reference. It uses the jradRef request parameter rather than the local
        // jradRef, which may have been replaced above by the shared table region or the source
        // view.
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

        // storeViewsOnSharedRegion is passed on only when it is Y, so the list page repeats the
        // same shared-region mapping.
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
      // Portlet Cancel returns to _backurl, which is appended as received without encoding.
      cancelDestination.append(pageContext.getParameter("_backurl"));
    }
    // retainAM=Y and addBreadCrumb=S are appended at this point for every level, after the
    // level-specific part.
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
    // The destination is set only after the helper parameters and, in simplified mode, the
    // saved-search entry parameters have been appended.
    cancel.setDestination(destination.toString());
    totalNB.addIndexedChild(cancel);

    //////////////////////////////////////////////////////////////////////////
    // Revert Button
    //////////////////////////////////////////////////////////////////////////

    if(!isInquiryMode)
    {
      // Revert is a reset button, so it restores the form's values in the browser rather than
      // submitting.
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
      // An inactive view cannot be applied to results, except when it is being duplicated, because
      // the duplicate is a new view.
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
      // Apply posts the form. processFormRequest recognises it by the CustViewUpdateApply
      // parameter and writes and saves the document.
      OASubmitButtonBean apply =
        (OASubmitButtonBean) createWebBean(pageContext, totalNB, "CustViewUpdateApply");

      // Apply is disabled under the same developer and seeding-mode mismatch that produced the
      // dialog message near the top of this method.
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
      // The delete URL starts from the bean's own destination and appends all identifiers.
      // custCode, the view name and _backurl pass through OAUrl.encode, while the region, level
      // and reference values are appended as they are.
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
      // The menu context parameter keeps the caller's menu selection on the delete page, and
      // Delete is disabled under the same developer and seeding-mode mismatch as Apply.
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

    // When the criteria bean was built above, processCriteriaRegion makes its value fields
    // optional and prefills them from the stored criteria. The add-button marker for this bean is
    // then removed from the transient session, so an earlier add-criteria click is not seen again
    // on the next render.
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

    // In simplified mode the popup title names the view. The ViewName parameter is preferred over
    // the stored name, and the name is URL-encoded before it goes into the message token.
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




    // Utility methods

    private final CustomizationDoc
    getPortletDoc(OAPageContext pageContext,
                  String customApp,
                  String customDocId,
                  CustomizationManager customizationMgr)
    {
        CustomizationDoc currentDoc = null;

        return currentDoc;

    }
    
    /**
     * Builds or reuses the region info for a portlet view and stores it under regionInfoKey. At
     * level 70 it then sets the view name from the portlet's title. Arguments are positional: the
     * caller passes the view id as customApp and jradRef as customDocId. Only renderable,
     * parentElement, docLevel, key, provName and am are read here.
     */
    private final void 
    initPortletCustomRegionInfo(OAPageContext pageContext, 
                                CustomizationDoc doc,
                                boolean renderable, 
                                String customApp, 
                                String customDocId, 
                                OADBTransaction dbTxn, 
                                MElement parentElement,
                                int docLevel, 
                                String key, 
                                String provName,
                                boolean doResetStaleCustomizations,
                                boolean processedFetch,
                                boolean valid,
                                OAApplicationModule am) 
    {
        CustomRegionInfo regionInfo = null;
          
        // Reuse the region info kept in the transaction unless one of the
        // isTreeSel, frmAdvStngs or frmAddCrit flags is set
        if (! "Y".equals(pageContext.getParameter("isTreeSel")) && 
            ! "Y".equals(pageContext.getParameter("frmAdvStngs")) &&
            ! "Y".equals(pageContext.getTransactionValue("frmAddCrit")))
              regionInfo =
                  (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");
        
        // When there is nothing to reuse, or a reload is forced, the info is built from
        // parentElement for both element arguments and stored for initColumnsVO, the page title
        // code and the form handler.
        if (regionInfo == null)
        {
            regionInfo = OACustomizationCOHelper.getRegionInfo(pageContext, parentElement, parentElement,
                                            renderable, docLevel, key, provName);

            pageContext.putTransactionTransientValue("regionInfoKey", regionInfo);
            
        }    
        
        // Set Portlet exclusive values on CustomRegionInfo
        
        // Retrieve portlet name for existing user portlets    
        if (docLevel == 70)
        {
            // The title comes from the current row of OAPortletCustomizationsVO when there is one.
            // Otherwise, with a levelValue present, the view object is queried and scanned.
            OAViewObject portletsVO =
                (OAViewObject)am.findViewObject("OAPortletCustomizationsVO");
            if (portletsVO != null)
            {
                OARow row = (OARow)portletsVO.getCurrentRow();
                if (row != null)
                    regionInfo.setCustomizationName((String)row.getAttribute("Title"));
                else
                {
                    // Initialize PortletCustomizationsVO query
                    String path = pageContext.getParameter("levelValue");
                    if (path != null)
                    {
                       int uid = am.getOADBTransaction().getUserId();
                       // initQuery is invoked by name on the application module, with the
                       // reference path and the user id as a string, for example ("P7", "1001").
                       am.invokeMethod("initQuery", 
                                              new Serializable[]
                                              { path, "" + uid }, 
                                              new Class[] 
                                              { String.class, String.class });
                                              
                       String referencePathId = pageContext.getParameter("_referencepath".intern());
                       
                       // Find the row for this reference path and user
                       portletsVO.reset();
                       boolean found = false;
                       // The scan stops at the first row whose ReferencePath equals the
                       // _referencepath parameter and whose UserId equals the current user id.
                       while (portletsVO.hasNext() && !found)
                       {
                            row = (OARow)portletsVO.next();
                            String dbPath = (String)row.getAttribute("ReferencePath");
                            oracle.jbo.domain.Number dbUserId = (oracle.jbo.domain.Number)row.getAttribute("UserId");
                            
                            if (dbPath != null && dbUserId != null &&
                               (dbPath.equals(referencePathId)) && (dbUserId.intValue() == uid))
                            {
                                found = true;
                            }
                       }
                       
                       if (row != null)
                           regionInfo.setCustomizationName((String)row.getAttribute("Title"));
                    }    
                }    
            }
        }
        
    } 

    /**
     * Passes every argument straight to OAQueryUtils.initCustomRegionInfo in the same order.
     * parentElement receives the table element and customElement the narrowed root
     * (processRequest) or the table element twice (processFormRequest).
     */
    private final void 
    initCustomRegionInfo(OAPageContext pageContext,
                         CustomizationDoc doc,
                         boolean renderable, 
                         String customApp, 
                         String customDocId, 
                         OADBTransaction dbTxn, 
                         MElement parentElement,
                         MElement customElement,
                         int docLevel, 
                         String key,
                         String provName,
                         boolean doResetStaleCustomizations,
                         boolean processedFetch,
                         boolean valid) 
    {

        OAQueryUtils.initCustomRegionInfo(pageContext, doc, renderable, customApp, customDocId,
                                          dbTxn, parentElement, customElement, docLevel, key, provName,
                                          doResetStaleCustomizations, processedFetch, valid);


    }


    /**
     * Delegates the item-level initialisation to OAQueryUtils with the same positional arguments
     * as initCustomRegionInfo.
     */
    private final void 
    initCustomRegionItemInfo(OAPageContext pageContext,
                             CustomizationDoc doc,
                             boolean renderable, 
                             String customApp, 
                             String customDocId, 
                             OADBTransaction dbTxn,
                             MElement parentElement,
                             MElement customElement,
                             int docLevel, 
                             String key, 
                             String provName,
                             boolean doResetStaleCustomizations,
                             boolean processedFetch,
                             boolean valid) 
    {                          

        OAQueryUtils.initCustomRegionItemInfo(pageContext, doc, renderable, customApp, customDocId,
                                              dbTxn, parentElement, customElement, docLevel, key, provName, 
                                              doResetStaleCustomizations, processedFetch, valid);

    } 


    /**
     * Variant used by the duplicate rebuild in processFormRequest. It passes a nodeName as well,
     * which the caller takes from the RefIdAttr of the region info already in the transaction.
     */
    private final void 
    initCustomRegionItemInfo(OAPageContext pageContext,
                             CustomizationDoc doc,
                             boolean renderable, 
                             String customApp, 
                             String customDocId, 
                             OADBTransaction dbTxn,
                             MElement currentElement,
                             MElement parentElement,
                             int docLevel, 
                             String key, 
                             String provName,
                             boolean doResetStaleCustomizations,
                             boolean processedFetch,
                             boolean valid,
                             String nodeName) 
    {                                           
                                   
        OAQueryUtils.initCustomRegionItemInfo(pageContext, doc, renderable, customApp, customDocId,
                                              dbTxn, currentElement, parentElement, docLevel, key, provName, 
                                              doResetStaleCustomizations, processedFetch, valid, nodeName);
        
        
    }
    

    /**
     * Switches OAQueryUtils out of simplified mode, then delegates. Criteria info for this page is
     * therefore built in the non-simplified form even when the page itself runs with SIMPLIFIEDUI
     * set.
     */
    private final void 
    initCriteriaInfo(OAPageContext pageContext, 
                     CustomizationDoc doc,
                     MElement searchParentElement,
                     String viewObjName,
                     String viewAlias,
                     String viewTitle,
                     String provName,
                     String viewId,
                     boolean renderable,
                     boolean dateFormatGiven,
                     boolean frmSavedSrchCrit,
                     boolean copyDefn) 
    {
         
        // Turn off simplified mode before initialising the criteria
        OAQueryUtils.setSimplifiedMode(false);

        OAQueryUtils.initCriteriaInfo(pageContext, doc, searchParentElement, viewObjName, viewAlias, viewTitle, provName,
                                      viewId, renderable, dateFormatGiven, frmSavedSrchCrit, copyDefn);

    } 


    private final void 
    initCriteriaInfo(OAPageContext pageContext, 
                     CustomizationView customizationView,
                     MElement searchParentElement, 
                     String viewObjName,
                     String viewAlias,
                     String viewTitle, 
                     String provName,
                     boolean renderable,
                     boolean dateFormatGiven,
                     boolean frmSavedSrchCrit,
                     boolean copyDefn)
    {
        
        ArrayList customRegionItemInfoArray = 
            (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
        
        CustomRegionInfo customRegionInfo =
            (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");
            
        // Criteria saved with the view
        Criteria criteria = customizationView.getCriteria();
        if (criteria == null) 
            return;

        // Iterate thru retrieved criteria and add them to the matching region items
        Criterion criterion;
        
        String viewAttrName;
        String itemName;
        Object value;
        
        Dictionary savedSearchCriterion = null;
        Dictionary keyFlexSavedSearchCriterion = null;

        pageContext.removeTransientSessionValue("FLEX_SAVED_SEARCH_CRITERIA");
        pageContext.removeTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA");
        
        for (int x = 0;  x < criteria.size();  x++)
        {
            criterion = (Criterion)criteria.get(x);

            viewAttrName = criterion.getComponentRef();
            CustomRegionItemInfo cri = findCustomRegionItemInfo(customRegionItemInfoArray,
                                                                viewAttrName);
            if (cri != null) 
            {
                value = criterion.getOperand();

                // Check for Flex Item
                if ("DESCRIPTIVE_FLEX".equals(cri.getItemStyle()) && 
                    (value != null))
                {
                    // After its prefix the operand holds entries separated by ||,
                    // each of the form attribute|operator|value|datatype
                    String filteredValue =
                        ((String)value).substring("/*CUSTOM_FLEX_QUERY*/".length(),
                                                  ((String)value).length());

                    String[] allFilteredValues = filteredValue.split("\\|\\|");
                    Dictionary[] savedSearchCriteria =
                            new Dictionary[allFilteredValues.length];

                    String currentCriterionInfo;
                    for (int count = 0; count < allFilteredValues.length; ++count) {
                        currentCriterionInfo = allFilteredValues[count];


                        // Build the descriptor for this saved search criterion
                        savedSearchCriterion =
                                (Dictionary)new ArrayMap(5);
                        if (savedSearchCriterion != null) {
                            String[] allValues =
                                currentCriterionInfo.split("\\|");
                            String attrName = allValues[0];
                            String stmntOperator  = allValues[1];
                            String stmntValue = allValues[2];
                            String stmntDataType = allValues[3];
                            
                            savedSearchCriterion.put("criteriaViewAttributeName", attrName);
                            savedSearchCriterion.put("criteriaCondition", OACustomizationCOHelper.getJRADCondition(stmntOperator));
                            savedSearchCriterion.put("criteriaValue", stmntValue);
                            savedSearchCriterion.put("criteriaDataType", stmntDataType);
                            
                            savedSearchCriteria[count] = 
                                savedSearchCriterion;
                                
                        }
                    }  
                    // Store the saved search criteria in the session
                    pageContext.putTransientSessionValue("FLEX_SAVED_SEARCH_CRITERIA",savedSearchCriteria );
                    cri.addCriterion(x, OACustomizationCOHelper.getJRADCondition(criterion.getOperator()),value);
                    
                    if (criterion.getJoinCondition() != null && 
                        !"".equals(criterion.getJoinCondition()))
                        customRegionInfo.setCriteriaJoinCondition(criterion.getJoinCondition().toUpperCase());              
                                   
                    

                }
                else
                {
                    // Check for Key Flex                                 
                    if ("KEY_FLEX".equals(cri.getItemStyle()) && 
                        (value != null))
                    {
                        String[] allValues = ((String)value).split("\\|\\|");
                        String attrName = allValues[0];
                        value = allValues[1];
                        // Key the map by the resolved region item id
                        itemName = 
                                OACustomizationCOHelper.resolveExtRegionItemId(cri.getItemName());
                        
                        keyFlexSavedSearchCriterion = (Dictionary)new ArrayMap(5);
                        
                        keyFlexSavedSearchCriterion.put("criteriaViewAttributeName", attrName);
                        keyFlexSavedSearchCriterion.put("criteriaItemName", itemName);
                        keyFlexSavedSearchCriterion.put("criteriaValue", value);

                        HashMap keyFlexSavedSearchCriterionMap = (HashMap)pageContext.getTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA");
                        if (keyFlexSavedSearchCriterionMap == null)
                            keyFlexSavedSearchCriterionMap = new HashMap();

                        keyFlexSavedSearchCriterionMap.put(itemName, keyFlexSavedSearchCriterion);
                        pageContext.putTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA",keyFlexSavedSearchCriterionMap );                    
                        cri.addCriterion(x, OACustomizationCOHelper.getJRADCondition(criterion.getOperator()),value);

                    }
                    if ("DATETIME".equals(cri.getDataType())) 
                    {
                        // First convert the canonical value to a date
                        Date date = OANLSServices.canonicalToDate(value.toString());

                        // Then construct a string in the current user's DateTimeFormat()
                        String value1=pageContext.getOANLSServices().dateTimeToString( date );

                        // Then parse that string back into a Date in the current user's format
                        value = new oracle.jbo.domain.Date(pageContext.getOANLSServices().stringToDateTime( value1 ));
                    }
                    else if ("DATE".equals(cri.getDataType())) 
                    {
                        // First convert the canonical value to a date
                        Date date = OANLSServices.canonicalToDate(value.toString());

                        // Then construct a string in the current user's date format
                        String value1=pageContext.getOANLSServices().dateToString( date );

                        // Then parse that string back into a Date in the current user's format
                        value = new oracle.jbo.domain.Date(pageContext.getOANLSServices().stringToDate( value1 ));
                    }               
                    // The value added here is the converted date for date items and the raw
                    // operand otherwise. Key flex criteria were already added above.
                    if (!("KEY_FLEX".equals(cri.getItemStyle()) && (criterion.getOperand() != null)))
                    cri.addCriterion(x, 
                                     OACustomizationCOHelper.getJRADCondition(criterion.getOperator()), 
                                     value);
                    if (criterion.getJoinCondition() != null && 
                        !"".equals(criterion.getJoinCondition()))
                        customRegionInfo.setCriteriaJoinCondition(criterion.getJoinCondition().toUpperCase());            
                } 

            }
        }

    } 


    /**
     * Delegates to OAQueryUtils.initCustomizationInfo. processRequest and the duplicate rebuild
     * call it before the region and item init calls.
     */
    private final void 
    initCustomizationInfo(OAPageContext pageContext, CustomizationDoc doc,
                          boolean renderable, String customApp,
                          String customDocId, OADBTransaction dbTxn, 
                          MElement parentElement,
                          int docLevel, String key, String provName,
                          boolean doResetStaleCustomizations,
                          boolean processedFetch,
                          boolean valid)
    {
        
        OAQueryUtils.initCustomizationInfo(pageContext, doc, renderable, customApp, customDocId,
                                           dbTxn, parentElement, docLevel, key, provName,
                                           doResetStaleCustomizations, processedFetch, valid);

    } 

    
    // Finds the region item whose name or resolved id matches the search string

    private CustomRegionItemInfo findCustomRegionItemInfo(ArrayList customRegionItemInfoArray,
                                                          String searchStr)
    {
        String itemName;
        CustomRegionItemInfo customRegionItem;

        // If search string not given, return null
        if (searchStr == null)
            return (CustomRegionItemInfo)null;

        // Loop thru list and match each item
        for (int x = 0;  x < customRegionItemInfoArray.size();  x++)
        {
            customRegionItem = (CustomRegionItemInfo)customRegionItemInfoArray.get(x);
            itemName = customRegionItem.getItemName();
            if (searchStr.equals(itemName) ||
                searchStr.equals(OACustomizationCOHelper.resolveExtRegionItemId(itemName)))
                return customRegionItem;
        }

        return (CustomRegionItemInfo)null;
    } // findCustomRegionItemInfo
    
    // Finds the region item with exactly the given item name
    
    public static CustomRegionItemInfo findCustomRegionItemInfoByItemName( ArrayList customRegionItemInfoArray, String itemName )
    {
        if (itemName == null)
            return (CustomRegionItemInfo)null;

        for (int x = 0;  x < customRegionItemInfoArray.size();  x++)
        {
            CustomRegionItemInfo customRegionItem = (CustomRegionItemInfo)customRegionItemInfoArray.get(x);
            if (itemName.equals(customRegionItem.getItemName()))
                return customRegionItem;
        }

        return (CustomRegionItemInfo)null;
    }

    private final CustomRegionItemInfo findCustomRegionItemInfo(ArrayList customRegionItemInfoArray,
                                                                String searchStr,
                                                                int docLevel)
    { 
    
        return OAQueryUtils.findCustomRegionItemInfo(customRegionItemInfoArray, searchStr, docLevel );
    }


  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The page layout is saved on every submit, before any redirect or early return below.
    super.processFormRequest(pageContext, webBean);

    // Simplified mode is recognised from the SIMPLIFIEDUI attribute that processRequest put on the
    // root bean. Any non-null value counts.
    boolean simplifiedUI = (pageContext.getRootWebBean().
                            getAttributeValue(SIMPLIFIEDUI) != null);

    final OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    if (pageLayoutBean != null)
    {
       pageContext.savePageLayout(pageLayoutBean);
    }

    String currentCustRegionCode = pageContext.getParameter("custRegionCode");
    String currentCustRegionAppId = pageContext.getParameter("custRegionApplId");

    // Four buttons drive the work: Apply (CustViewUpdateApply), columns advanced settings
    // (ColPropAdvSet), add column (addButton) and Apply View Results (CustViewApplyViewResults). A
    // submit button's name is posted only when that button was pressed. bFormEventRecognized is
    // true when none of the four was pressed.
    boolean bPerzApply = (pageContext.getParameter("CustViewUpdateApply")
                          != null);          //Apply button clicked
    boolean bPerzColumnsAllButtonClicked =
      (pageContext.getParameter("ColPropAdvSet") != null);
    boolean bPerzAddColumnButtonClicked =
      (pageContext.getParameter("addButton") != null);
    boolean bPerzAddToTableButtonPressed = 
        (pageContext.getParameter("CustViewApplyViewResults") != null);
    boolean bFormEventRecognized = ((!bPerzApply) &&
                                    (!bPerzColumnsAllButtonClicked) &&
                                    (!bPerzAddColumnButtonClicked) &&
                                    (!bPerzAddToTableButtonPressed));

    String sCustAction = pageContext.getParameter("custAction");
    boolean bCreate = "create".equals(sCustAction);
    boolean bUpdate = "update".equals(sCustAction);
    boolean bDuplicate = "duplicate".equals(sCustAction);
    String sCurrentCustRegionCode = pageContext.getParameter("custRegionCode");
    String sCurrentCustRegionAppId = pageContext.getParameter("custRegionApplId");
    
    // A missing region application id becomes -1 and a missing level 60, as in processRequest.
    // Non-numeric values throw NumberFormatException.
    int iCurrentCustRegionAppId = (sCurrentCustRegionAppId != null) ?
                                  (Integer.parseInt(sCurrentCustRegionAppId)) : 
                                  -1;      
    String sLevelId = pageContext.getParameter("levelId");
    String sLevelValue = pageContext.getParameter("levelValue");
    int iCurrentLevel = (sLevelId == null) ?
                        60 :
                        Integer.parseInt(sLevelId);
    String sLevelIndicator = pageContext.getParameter("CustLevelIndicator");
    String sLevelIndicatorName = pageContext.getParameter("CustLevelIndicatorName");

    // These are the same level groups as processRequest: below 60 admin, 60 or 80 user or seeded,
    // 70 portlet.
    boolean bAdminLevel = (iCurrentLevel < 60);
    boolean bUserOrSeeded = ((iCurrentLevel == 80) ||
                            (iCurrentLevel == 60));
    boolean bPortletLevel = (iCurrentLevel == 70);

    String sViewId = pageContext.getParameter("CUSTVIEWID");

    MDSContext mdsCtx = pageContext.getMDSContext();
    CustContextImpl custCtx = null;

    String jradRef = pageContext.getParameter("jradRef");
    
    String sRefIdAttr = pageContext.getParameter("CUSTREFIDATTR");
    String sJradViewSource = pageContext.getParameter("jradViewSource");
    
    //For create view, store the view on the shared parent region
    if("Y".equals(pageContext.getParameter("storeViewsOnSharedRegion")) && !bUpdate)
    {
        // The same shared-region mapping as in processRequest, applied whenever custAction is not
        // update. jradRef becomes the table region found in the document that contains the posted
        // reference.
        jradRef =OACustomizationCOHelper.findTableRegion(pageContext, OACustomizationCOHelper.
        getMElementDocName(pageContext, OACustomizationCOHelper.
                           getMElement(mdsCtx, null, jradRef)));
    }

    MElement mElemangchild1 = null;
    MElement currentMElem = null;
    
    try
    {    
     // The source view is honoured here only for update. Create and duplicate take the element
     // from jradRef. mElemangchild1 keeps this table element for the rest of the method, while
     // currentMElem is narrowed below.
     if(sJradViewSource != null && !"".equals(sJradViewSource)
       && bUpdate)
     {
        //Get the region details from the view source
        currentMElem = MElement.findElement(mdsCtx,
          OACustomizationCOHelper.findTableRegion(pageContext, sJradViewSource));
        mElemangchild1 = currentMElem;
     }
     else
     {
        currentMElem = MElement.findElement(mdsCtx, jradRef);
        mElemangchild1 = currentMElem;
     }
     
    }
    catch (MetadataDefException e)
    {
      throw OAException.wrapperException(e);
    }

   String fullyQualifiedNameOfChild=null;
   
    // The document-name rule again: the element's own document reference for a source-view update
    // or a user or seeded level, and getMElementDocName otherwise.
    if(sJradViewSource != null && !"".equals(sJradViewSource)
       && bUpdate )
    {
        fullyQualifiedNameOfChild=currentMElem.getDocumentReference(mdsCtx);
    }
    else
    {
        if(bUserOrSeeded)
        {
          fullyQualifiedNameOfChild=currentMElem.getDocumentReference(mdsCtx);
        }
        else
        {
          fullyQualifiedNameOfChild =
            OACustomizationCOHelper.getMElementDocName(pageContext, currentMElem);
        }
    }
    
    //If the reference does not contain the document name, load the
    //element from its document
    if(jradRef!=null && fullyQualifiedNameOfChild !=null)
    {  
     if  (jradRef.indexOf(fullyQualifiedNameOfChild) == -1)
     {
       try
       {
         currentMElem = MElement.findElement(mdsCtx, fullyQualifiedNameOfChild);
       }
       catch (MetadataDefException e)
       {
          throw OAException.wrapperException(e);
       }
     }
    }
    
    
    //Get fully qualified name of refIdAttr, if we have one
    if ((sRefIdAttr != null) && 
        (!"".equals(sRefIdAttr)) &&
        (!"null".equals(sRefIdAttr)))
    {
      try
      {
        currentMElem = currentMElem.findRelative(mdsCtx, sRefIdAttr);
      }
      catch (MetadataDefException e)
      {
        throw OAException.wrapperException(e);
      }
    }
      
    String showTree = pageContext.getParameter("showTree");
    OAApplicationModule oamAdvSearch = pageContext.getApplicationModule(webBean);
    OADBTransaction dbTransaction = oamAdvSearch.getOADBTransaction();

    String attribGroup = null;
    // attribGroup is the document name used for the admin and portlet documents. It is taken from
    // currentMElem after narrowing, while the user branch below works on mElemangchild1's document
    // reference.
    if ((sJradViewSource != null &&
        !"".equals(sJradViewSource) &&
        bUpdate) || (bUserOrSeeded))
    {      
      attribGroup = currentMElem.getDocumentReference(mdsCtx);
    }
    else
    {
      attribGroup =  OACustomizationCOHelper.getMElementDocName(pageContext,
                                                               currentMElem);
    }


    CustomizationDoc custDoc = null;
    CustomizationManagerFactory securityManagerFactory =
      CustomizationManagerFactory.sharedInstance();
    CustomizationManager securityManager = null;
    if (bAdminLevel)
    {
      // The admin layers are "site"/"0" plus the posted level indicator and value. Unlike
      // processRequest, the layer name is passed to createDoc without lower-casing.
      CustomizationLayer[] langLayers =
        new CustomizationLayer[2];
      langLayers[0] =
        new CustomizationLayer("site", "0");
      langLayers[1] =
        new CustomizationLayer(sLevelIndicator, sLevelValue);
      custCtx = new CustContextImpl(langLayers);


      securityManager =
          securityManagerFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsCtx,custCtx),
                      "oracle.adf.mds.custom.CustomizationManagerImpl");
      custDoc =
          securityManager.findDoc(OACustomizationCOHelper.getMDSContext(mdsCtx,custCtx), attribGroup,
                                  sLevelIndicator, sLevelValue);

      if (custDoc == null)
      {
        try
        {
          custDoc =
              securityManager.createDoc(attribGroup, sLevelIndicator, sLevelValue);
        }
        catch (CustomizationDefException e)
        {
          throw OAException.wrapperException(e);
        }
      }
    }


    String sPersViewTypeParamValue =
      pageContext.getParameter("persViewTypeFlag");
    // currentLanguage holds the layer value of the document being written: the user id by default,
    // a seeded layer name at level 80, and userId_levelValue for portlets.
    String currentLanguage = Integer.toString(dbTransaction.getUserId());
    String sSeedLayerName = null;
    boolean bDuplicateViewExists = false;
    boolean bSelectiveCriteriaCorrect = false;
    
    if (bUserOrSeeded)
    {
      boolean bSeededLevel = (iCurrentLevel == 80);

      // Level 80 with seeding mode Y: a duplicate goes to seededdeveloper, and otherwise flag C
      // selects seededcustomer and any other flag seededdeveloper. With seeding mode not Y, every
      // level 80 save goes to seededcustomer. Level 60 saves into the user's own layer.
      if (bSeededLevel)
      {
        if ("Y".equals(pageContext.
                                                 getProfile("FND_PERSONALIZATION_SEEDING_MODE")))
        {          
          if (bDuplicate)
          {
            currentLanguage = "seededdeveloper";
          }
          else
          {
              if ("C".equals(sPersViewTypeParamValue))
            {
              currentLanguage = "seededcustomer";
            }
            else
            {
              currentLanguage = "seededdeveloper";
            }
          }
        }
        else
        {
          currentLanguage = "seededcustomer";
        }
      }
      else
      {
        currentLanguage = Integer.toString(dbTransaction.getUserId());
      }
            
      //Layer of the source view for customer or developer seeded views
      if ((sJradViewSource != null &&
          !"".equals(sJradViewSource) &&
          ("C".equals(sPersViewTypeParamValue) || "D".equals(sPersViewTypeParamValue))
         ))
      {
        if ("Y".equals(pageContext.
                                                                   getProfile("FND_PERSONALIZATION_SEEDING_MODE")))
        {
          if (bDuplicate)
          {              
            sSeedLayerName = "seededdeveloper";
          }
          else
          {
              if ("C".equals(sPersViewTypeParamValue))
            {
              sSeedLayerName = "seededcustomer";
            }
            else
            {
              sSeedLayerName = "seededdeveloper";
            }
          }
        }
        else
        {
            if ("C".equals(sPersViewTypeParamValue))
          {
            sSeedLayerName = "seededcustomer";
          }
          else
          {
            sSeedLayerName = "seededdeveloper";
          }
        }
      }
      
      // The manager for the target layer. custCtx keeps these layers and is also used for the
      // final saveDoc.
      CustomizationLayer[] langLayers =
        OACustomizationCOHelper.createCustLayers(mdsCtx , "user",
                                                 currentLanguage);
      custCtx = new CustContextImpl(langLayers);
      securityManager =
          securityManagerFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsCtx,custCtx),
                      "oracle.adf.mds.custom.CustomizationManagerImpl");
      
      //When performing duplicate operation, source document may be different than
      //the target document
      CustomizationDoc aTempCustomDoc=null;
        // For a duplicate from a source view, aTempCustomDoc is the source document, taken from
        // the seeded layer chosen above or, for flag U, from the user's own layer. These branches
        // reassign securityManager to the source layer's manager, and that manager is the one used
        // next to find or create the target document and later to save it.
        if ((bDuplicate) &&
      (sJradViewSource != null &&
      !"".equals(sJradViewSource)
     ))
      {
      
        //need to know from where the source is
          if ("seededcustomer".equals(sSeedLayerName))
           {
             CustomizationLayer[] langLayers1 =
               OACustomizationCOHelper.createCustLayers(mdsCtx , "user",
                                                        sSeedLayerName);
             CustContextImpl custCtx1 = new CustContextImpl(langLayers1);
             securityManager =
                 securityManagerFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsCtx,custCtx1),
                             "oracle.adf.mds.custom.CustomizationManagerImpl");
             aTempCustomDoc =
                 securityManager.findDoc(OACustomizationCOHelper.getMDSContext(mdsCtx,custCtx1), sJradViewSource , 
                                     "user",
                                     sSeedLayerName);
          }
          else if ("seededdeveloper".equals(sSeedLayerName))
           {
             CustomizationLayer[] langLayers1 =
               OACustomizationCOHelper.createCustLayers(mdsCtx , "user",
                                                        sSeedLayerName);
             CustContextImpl custCtx1 = new CustContextImpl(langLayers1);
             securityManager =
                 securityManagerFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsCtx,custCtx1),
                             "oracle.adf.mds.custom.CustomizationManagerImpl");
             aTempCustomDoc =
                 securityManager.findDoc(OACustomizationCOHelper.getMDSContext(mdsCtx,custCtx1), sJradViewSource , 
                                     "user",
                                     sSeedLayerName);            
          }
            else if ("U".equals(sPersViewTypeParamValue))
          {
                CustomizationLayer[] langLayers1 =
                             OACustomizationCOHelper.createCustLayers(mdsCtx , "user",
                                                                      Integer.toString(dbTransaction.getUserId()));
                           CustContextImpl custCtx1 = new CustContextImpl(langLayers1);
                           securityManager =
                               securityManagerFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsCtx,custCtx1),
                                           "oracle.adf.mds.custom.CustomizationManagerImpl");
                
                           aTempCustomDoc =
                               securityManager.findDoc(OACustomizationCOHelper.getMDSContext(mdsCtx,custCtx1), sJradViewSource, 
                                                       "user", Integer.toString(dbTransaction.getUserId()));
              }
              }
      
      // Reuse the user layer document if it already exists, otherwise create it
      custDoc = 
      securityManager.findDoc(
      	OACustomizationCOHelper.getMDSContext(mdsCtx,custCtx),
                                mElemangchild1.getDocumentReference(pageContext.getMDSContext()),
                                "user", 
                                currentLanguage);
      if(custDoc == null)
      {
        try
        {
          custDoc = 
          securityManager.createDoc(
          mElemangchild1.getDocumentReference(pageContext.getMDSContext()), 
          "user",
          currentLanguage);
        }
        catch (CustomizationDefException e)
        {
          throw OAException.wrapperException(e);
        }
      }
      
      // The name check compares the posted ViewName with the views of the seeded developer, seeded
      // customer and current user layers, including those of inherited elements. Its result blocks
      // the save further down.
      bDuplicateViewExists = isDuplicateView(pageContext, webBean, mElemangchild1,
                                               currentLanguage, custDoc, sViewId, bUpdate);      
      
      // The document's developer mode follows the target layer: on only for seededdeveloper. It is
      // read back near the end to build DISABLE_APPLY.
      if ("seededdeveloper".equals(currentLanguage))
      {          
        custDoc.setDeveloperMode(true);
      }
      else
      {
        custDoc.setDeveloperMode(false);
      }
      
      // Duplicate of a source view: when Apply or Apply View Results was pressed
      // (bFormEventRecognized false, with the two other buttons excluded), the selective criteria
      // check passes and the name is new, the transient objects are rebuilt from the source
      // document. The copy then starts from the source view's settings, and the posted fields are
      // applied on top further down.
      if (bDuplicate && (sJradViewSource != null &&
          !"".equals(sJradViewSource)
         ))
      {   
        //When performing duplicate operation, check whether all the
        //selective criteria fields is entered
      
        bSelectiveCriteriaCorrect = isSelectiveCriteriaEntered(pageContext, webBean, 
        bAdminLevel, bPerzApply, bPerzAddToTableButtonPressed);
        
        if (bSelectiveCriteriaCorrect && !bPerzColumnsAllButtonClicked
          && !bPerzAddColumnButtonClicked && !bDuplicateViewExists && !bFormEventRecognized) 
        {
          //Initialise transient variables from the source document for duplicate operation         
                    
          // Fall back to the target document when no source document was found
          if(aTempCustomDoc == null)
          {
            // When no source document was found in the source layer, the target document itself is
            // the starting point.
            aTempCustomDoc = custDoc;
          }
          
          initCustomizationInfo(pageContext, aTempCustomDoc, bUserOrSeeded, sViewId, 
                                jradRef,
                                dbTransaction, mElemangchild1, iCurrentLevel, sLevelValue, sLevelIndicator, 
                                bCreate, bUpdate, bDuplicate);
          // sRefID is read from regionInfoKey before initCustomRegionInfo runs, so it is the
          // RefIdAttr of the region info that was already in the transaction.
          CustomRegionInfo iTemp = 
              (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");
          String sRefID=null;
          if(iTemp != null)
          {
            sRefID = iTemp.getRefIdAttr();
          }       
          if (bPortletLevel)
          {
            initPortletCustomRegionInfo(pageContext, aTempCustomDoc, bUserOrSeeded, sViewId,jradRef
                                        , dbTransaction, mElemangchild1, iCurrentLevel, sLevelValue, 
                                        sLevelIndicator, bCreate, bUpdate, bDuplicate, oamAdvSearch);
          }
          else
          {            
            initCustomRegionInfo(pageContext, aTempCustomDoc, bUserOrSeeded, sViewId, jradRef,
                                 dbTransaction, mElemangchild1, mElemangchild1, iCurrentLevel, 
                                 sLevelValue, sLevelIndicator, bCreate, bUpdate, bDuplicate);            
          }
          
          initCustomRegionItemInfo(pageContext, aTempCustomDoc, bUserOrSeeded, sViewId,
                                   jradRef, dbTransaction, mElemangchild1, mElemangchild1, 
                                   iCurrentLevel, sLevelValue, sLevelIndicator, bCreate, 
                                   bUpdate, bDuplicate, sRefID);
                               
          initCriteriaInfo(pageContext, aTempCustomDoc, mElemangchild1, jradRef, 
                           sRefIdAttr, currentCustRegionCode, currentCustRegionAppId,
                           sViewId,bUserOrSeeded, bCreate, bUpdate, bDuplicate);
        }
      }
    }
    
    else if (bPortletLevel)
    {     
      // Portlet layer value userId_levelValue, built the same way as in processRequest, for
      // example "1001_P7".
      StringBuffer portLanguage = new StringBuffer(100);
      portLanguage.append(pageContext.getUserId());
      portLanguage.append('_').append(sLevelValue);
      currentLanguage = portLanguage.toString();
      CustomizationLayer[] langLayers =
        OACustomizationCOHelper.createCustLayers(mdsCtx, "portlet" ,
                                                 currentLanguage);
      custCtx = new CustContextImpl(langLayers);
      securityManager =
          securityManagerFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsCtx,custCtx),
                      "oracle.adf.mds.custom.CustomizationManagerImpl");
      custDoc =
          securityManager.findDoc(OACustomizationCOHelper.getMDSContext(mdsCtx,custCtx), attribGroup,
                                  "portlet", currentLanguage);

      if (custDoc == null)
      {
        try
        {
          custDoc =
              securityManager.createDoc(attribGroup, "portlet",
                                        currentLanguage);
        }
        catch (CustomizationDefException e)
        {
          throw OAException.wrapperException(e);
        }
      }
    }
   
    // custAction is inferred from the document exactly as on render when the parameter is absent.
    // It goes into the advanced-settings URL and decides DISABLE_APPLY.
    if (sCustAction == null)
    {
        if (custDoc.isCustomized(OACustomizationCOHelper.getNamedChildId(pageContext, currentMElem)))
        {
          sCustAction = "update";
        }
        else
        {
          sCustAction = "create";
        }
    }

    // event=goto redirects to the level selection page: CustomJRADSysLevelPage for level 30,
    // otherwise CustomJRADSysLevelValuePage with the levelId, carrying the region, reference and
    // menu context.
    if ("goto".equals(pageContext.getParameter("event")))
    {
      StringBuffer url = new StringBuffer("OA.jsp");
      if (iCurrentLevel == 30)
      {
        url.append("?akRegionCode=CustomJRADSysLevelPage&akRegionApplicationId=0");
      }
      else
      {
        url.append("?akRegionCode=CustomJRADSysLevelValuePage&akRegionApplicationId=0");
        url.append('&').append("levelId").append('=').append(iCurrentLevel);
      }

      url.append('&').append("custRegionCode").append('=').
          append(sCurrentCustRegionCode);
      url.append('&').append("custRegionApplId").append('=').
         append(iCurrentCustRegionAppId);
      url.append('&').append("jradRef").append('=').
        append(pageContext.getParameter("jradRef"));    
      if("Y".equals(pageContext.getParameter("storeViewsOnSharedRegion")))
      {
        url.append('&').append("storeViewsOnSharedRegion").append('=').
          append("Y");
      }
      url.append('&').append("CUSTREFIDATTR").append('=').
        append(sRefIdAttr);
      
      String urlParam = pageContext.getParameter("_backurl");

      if( null != urlParam)
      {
        url.append('&')
           .append("_backurl").append('=')
           .append( OAUrl.encode( pageContext, urlParam));
      }
        
        String flowCode = pageContext.getParameter("flowCode");
        String searchPageCode = pageContext.getParameter("pageCode");
        
        // Flow parameters are carried only when both flowCode and pageCode are present. isInqFT
        // then defaults to Y when it was not posted, so a flow-launched personalization comes back
        // in inquiry mode.
        if(flowCode != null && searchPageCode != null)
        {
            String flowAppId = pageContext.getParameter("flowApplicationId");
            String searchPageAppId = pageContext.getParameter("pageApplicationId");
            String searchTypeName = pageContext.getParameter("searchType");
            url.append('&').append("flowCode").append('=').append(flowCode);
            url.append('&').append("flowApplicationId").append('=').append(flowAppId);
            url.append('&').append("pageCode").append('=').append(searchPageCode);
            url.append('&').append("pageApplicationId").append('=').append(searchPageAppId);
            url.append('&').append("searchType").append('=').append(searchTypeName);
            url.append('&').append("isInqFT").append('=');
            
            String isInqFT = pageContext.getParameter("isInqFT");
            if(isInqFT != null)
              url.append(isInqFT);
            else
              url.append('Y');
        }	
    
    if(showTree != null)
        url.append('&').append("showTree").append('=').append(showTree);
                   
      url.append(OACustomizationCOHelper.getMenuContextParameter(pageContext));
     
      pageContext.setRedirectURL(url.toString(), true,
                                 "S");
    }

    String formEventName = pageContext.getParameter("_FORMEVENT");
    boolean flexFormContextChanged = false;            

    // A flex context change is detected as in processRequest, from _FORMEVENT or else
    // FlexFormEvent.
    if((formEventName == null) || (formEventName.equals("")))
    {
        formEventName = pageContext.getParameter("FlexFormEvent");
    }
    if((formEventName != null) && (formEventName.startsWith("FLEX_CONTEXT_CHANGED")))
    {
        flexFormContextChanged = true;
    }
    
    // Any submit that is neither one of the four buttons nor a flex context change ends here,
    // leaving the transient objects and the document untouched.
    if (!(bPerzApply || bPerzColumnsAllButtonClicked || bPerzAddColumnButtonClicked || bPerzAddToTableButtonPressed || flexFormContextChanged))
    {            
         return;
    }

    // The style of the table element decides the row-count, sort and sequencing rules below: TABLE
    // and ADVANCED_TABLE_BEAN are treated alike for rows and sorting, and HGRID and GANTT join
    // them for sequencing.
    String regionDisplayObjectName = OACustomizationCOHelper.styleForMElement(pageContext, mElemangchild1);
    boolean bTableStyle = "TABLE".equals(
      regionDisplayObjectName);
    boolean bHGridStyle = "HGRID".equals(
      regionDisplayObjectName);
    boolean bGanttStyle = "GANTT".equals(
      regionDisplayObjectName);
    boolean bTableHierStyle = "ADVANCED_TABLE_BEAN".equals(
            regionDisplayObjectName);

    //Get the transient datastructures back from the pagecontext
    CustomizationInfo customizationInfo = 
        (CustomizationInfo)pageContext.getTransactionTransientValue("customizationInfoKey");
    CustomRegionInfo customRegionInfo = 
        (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");
    ArrayList regionItemInfoList = 
        (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");

    String sViewName = null;
    if (bAdminLevel)
    {
      String sDisplayLevelName = null;
      // Admin views have no user-entered name. The view name is the message for the level: 30
      // site, 5 function, 20 localization, 10 verticalization, 50 responsibility, 40 organization.
      // Any other level below 60 passes a null message name to getMessage.
      switch (iCurrentLevel)
      {
      case 30:
        sDisplayLevelName = "FND_CUSTOM_SITE_LEVEL";
        break;
      case 5:
        sDisplayLevelName = "FND_CUSTOM_FUNCTION_LEVEL";
        break;
      case 20:
        sDisplayLevelName = "FND_CUSTOM_LOCALIZATION_LEVEL";
        break;
      case 10:
        sDisplayLevelName = "FND_CUSTOM_VERTICALIZATION_LEVEL";
        break;
      case 50:
        sDisplayLevelName = "FND_CUSTOM_RESP_LEVEL";
        break;
      case 40:
        sDisplayLevelName = "FND_CUSTOM_ORG_LEVEL";
        break;
      }
      sViewName = pageContext.getMessage("FND", sDisplayLevelName, null);
    }
    else
    {
      //User Level names are made up by user
      sViewName = pageContext.getParameter("ViewName");
    }
    // Every path below reads this name, including the advanced-settings URL and the portlet title.
    customRegionInfo.setCustomizationName(sViewName);

    //Code to get the region displayed set
    String sNumRows;
    customRegionInfo.setCustomizationDescription(pageContext.getParameter("ViewDesc"));
    customRegionInfo.setDefaultCustomization("Y".equals(pageContext.getParameter("ViewDefault")));

    // Tables get a row count. The default is "5", replaced by ViewRowCount when it is non-empty,
    // and anything outside 1 to 100 is rejected with VIEWS_DISPLAY_ERROR. For example "20" is
    // kept, "0" or "150" raise the error, and "abc" throws NumberFormatException from parseInt.
    if (bTableStyle || bTableHierStyle)
    {
      sNumRows = "5";
      String sNumRowsParam = pageContext.getParameter("ViewRowCount");

      if (sNumRowsParam != null)
      {
        if (!"".equals(sNumRowsParam))
        {
          sNumRows = sNumRowsParam;
        }
      }

      if (!isValidViewRowCount(Integer.parseInt(sNumRows)))
      {
        throw new OAException("FND",
                              "VIEWS_DISPLAY_ERROR",
                              new MessageToken[] {
                              new MessageToken("NUMBER_ROW_DISPLAY",
                                               sNumRows)});
      }
      customRegionInfo.setNewNumRowsDisplayed(Integer.parseInt(sNumRows));
    }

    if ((bTableStyle) || (bHGridStyle) || (bTableHierStyle))
    {
      String sFunctionName = pageContext.getParameter(
        "FunctionName");

      // The function name and user function name are set only when FunctionName was posted. They
      // later restrict the view through setPermissions.
      if (sFunctionName != null)
      {
        customRegionInfo.setFunctionName(sFunctionName);
        customRegionInfo.setUserFunctionName(pageContext.getParameter(
          "UserFunctionName"));
      }
    }


    if (bAdminLevel)
    {
      // Image file, controller class and corporate branding image are editable only at admin
      // levels; other levels leave the stored values as they were.
      customRegionInfo.setNewImageFileName(pageContext.getParameter(
        "ImageFile"));
      customRegionInfo.setNewRegionObjectType(pageContext.getParameter(
        "ControllerClass"));
      customRegionInfo.setNewCorporateBrandingImage(pageContext.getParameter(
        "CorporateBranding"));
    }
    customRegionInfo.setNewLabel(pageContext.getParameter("NewLabel"));
    
    // The posted AND/OR radio value becomes the join condition, written later on the last stored
    // criterion.
    customRegionInfo.setCriteriaJoinCondition(pageContext.getParameter("advancedSearchRadioGroup"));
    customRegionInfo.setCustomizationName(sViewName);
    customRegionInfo.setCustomizationDescription(pageContext.getParameter("ViewDesc"));
    customRegionInfo.setDefaultCustomization("Y".equals(
      pageContext.getParameter(
      "ViewDefault")));


    //Reset criteria and display order of all items
    if (regionItemInfoList != null)
    {
      for (int i = 0; i < regionItemInfoList.size(); i++)
      {
        CustomRegionItemInfo regionInfoBean =
          (CustomRegionItemInfo)regionItemInfoList.get(i);

        regionInfoBean.clearCriteria();

        regionInfoBean.setDisplaySequence( -1);
      }
    }

    int iCurrentSequence = 0;

    Vector columnsInTable = new Vector();
    //Items of the trailing section of the shuttle are shown, items of the
    //leading section are hidden; both get their sequence in that order.
    String strTrailingItems =
      pageContext.getParameter("ColumnsShuttle:trailing:items");
    if ((strTrailingItems != null) && (!strTrailingItems.trim().equals("")))
    {
      // Tokens are item names separated by ";", and unknown names are skipped. For example
      // "ColA;ColB" gives ColA sequence 0 and ColB 1, both marked displayed if customizable at
      // this level. A non-customizable item keeps its display flag but still takes its place in
      // the order.
      StringTokenizer tokenizer = new StringTokenizer(strTrailingItems, ";");
      String strItemName = null;
      while (tokenizer.hasMoreTokens())
      {
        strItemName = tokenizer.nextToken();
        CustomRegionItemInfo regionItemInfo = findCustomRegionItemInfo(
          regionItemInfoList, strItemName);
        if (regionItemInfo != null)
        {
          //Only change the display flag of customizable items
          if (((bAdminLevel && regionItemInfo.isAdminCustomizable()) ||
               (!bAdminLevel && regionItemInfo.isUserCustomizable())))
          {
            regionItemInfo.setNewNodeDisplayFlag("true");
          }
          regionItemInfo.setDisplaySequence(iCurrentSequence++);
        }
      }
    }

    //Required items that were originally displayed may not be hidden
    String strLeadingItems =
      pageContext.getParameter("ColumnsShuttle:leading:items");
    if ((strLeadingItems != null) && (!strLeadingItems.trim().equals("")))
    {
      // Hidden items continue the same counter, so after two shown items the first hidden item
      // gets 2. A required item that was originally displayed stops the whole submit with
      // FND_REQUIRED_ITEM_ERROR_MSG, named by its label or, if the label is blank, by its item
      // name.
      StringTokenizer tokenizer = new StringTokenizer(strLeadingItems, ";");
      String strItemName = null;
      while (tokenizer.hasMoreTokens())
      {
        strItemName = tokenizer.nextToken();
        CustomRegionItemInfo regionItemInfo = findCustomRegionItemInfo(
          regionItemInfoList, strItemName);
        if (regionItemInfo != null)
        {
          if (regionItemInfo.isRequired())
          {
            if ("true".equals(regionItemInfo.getOriginalNodeDisplayFlag()))
            {
              String sItemLabel = regionItemInfo.getAttributeLabel();
              if ((sItemLabel == null) || (sItemLabel.trim().equals("")))
              {
                sItemLabel = regionItemInfo.getItemName();
              }

              throw new OAException("FND",
                                    "FND_REQUIRED_ITEM_ERROR_MSG",
                                    new MessageToken[] {
                                    new MessageToken("REQUIRED", sItemLabel)});
            }
          }


          //Only change the display flag of customizable items
          if (((bAdminLevel && regionItemInfo.isAdminCustomizable()) ||
               (!bAdminLevel && regionItemInfo.isUserCustomizable())))
          {
            regionItemInfo.setNewNodeDisplayFlag("false");
          }

          regionItemInfo.setDisplaySequence(iCurrentSequence++);
        }
      }
    }


    //set sequence of remaining items
    if ((bTableStyle) || (bHGridStyle) || (bGanttStyle) || (bTableHierStyle))
    {
      //Start from 1 to avoid the first column
      if (regionItemInfoList != null)
      {
        // For table-like styles a selector item at index 1 or later gets sequence 0 and is
        // remembered. Index 0 is skipped in both loops.
        boolean bSelectorFound = false;
        for (int k = 1; k < regionItemInfoList.size(); k++)
        {
          CustomRegionItemInfo regionBean =
            (CustomRegionItemInfo)regionItemInfoList.get(k);
          if (regionBean.isSelector())
          {
            bSelectorFound = true;
            regionBean.setDisplaySequence( 0);
            break;
          }
        }

        // With a selector, positioned items move up by one and each unpositioned item takes the
        // counter after it is incremented. Without one, positioned items keep their sequence and
        // unpositioned items take the counter before it is incremented. Example without a
        // selector: the shuttle gives A=0, B=1, C=2, so an unpositioned D gets 3 and then E gets
        // 4.
        for (int j = 1; j < regionItemInfoList.size(); j++)
        {
          CustomRegionItemInfo regionInfoBean =
            (CustomRegionItemInfo)regionItemInfoList.get(j);

          int iItemSequence = regionInfoBean.getDisplaySequence();

          if (!bAdminLevel &&
              ("FORM_PARAMETER_BEAN".equals(regionInfoBean.
              getItemStyle())))
          {
            if ("HIDDEN".equals(regionInfoBean.
                getItemStyle()))
            {
              continue;
            }
          }

          if (iItemSequence == -1)
          {
            if (bSelectorFound)
            {
              iCurrentSequence++;
              regionInfoBean.setDisplaySequence(iCurrentSequence);
            }
            else
            {
              regionInfoBean.setDisplaySequence(iCurrentSequence++);
            }
          }
          else
          {
            if (bSelectorFound)
            {
              regionInfoBean.setDisplaySequence(iItemSequence + 1);
            }
            else
            {
              regionInfoBean.setDisplaySequence(iItemSequence);
            }
          }
        }
      }
    }
    else
    {
      //For all other styles follow the order of the item list.
      //Start from 1 to avoid the first column
      if (regionItemInfoList != null)
      {
        // Other region styles give unpositioned items the next sequence numbers in list order,
        // starting from index 1, with no selector handling.
        for (int j = 1; j < regionItemInfoList.size(); j++)
        {
          CustomRegionItemInfo regionInfoBean =
            (CustomRegionItemInfo)regionItemInfoList.get(j);
          if (regionInfoBean.getDisplaySequence() == -1)
          {
          regionInfoBean.setDisplaySequence(iCurrentSequence++);
          }
        }
      }
    }

    //Get sorted item info list to collect the displayed items.
    ArrayList sortedInfoList =
      OACustomizationCOHelper.getSortedInfoList(regionItemInfoList);

    String sFormAdvSettings = pageContext.getParameter("frmAdvStngs");
    boolean bShowingAddCriteriaMessage =
      "Y".equals(pageContext.getTransactionValue("frmAddCrit"));

    String sSelectorItem = null;
    Vector buttonStyleVect = new Vector();
    
    if (sortedInfoList != null)
    {
      for (int i = 0; i < sortedInfoList.size(); i++)
      {

        CustomRegionItemInfo regionInfoBean =
          (CustomRegionItemInfo)sortedInfoList.get(i);
        String sItemName = regionInfoBean.getItemName();
        String sDisplayObject = regionInfoBean.getItemStyle();
        String productBranding = getBrandingNodeName(currentMElem, JRAD_PRODUCTBRANDING_GROUPING , pageContext);
        String corporateorBranding = getBrandingNodeName(currentMElem, JRAD_CORPORATEBRANDING_GROUPING , pageContext);
        String incontextBranding = getBrandingNodeName(currentMElem, JRAD_INCONTEXTBRANDING_GROUPING , pageContext);
        boolean excludeItemForAddToTable = false;
        
        // For a source view that is updated, or duplicated without the rebuild above, the
        // excluded-for-table check runs against the source region. Otherwise it runs against
        // jradRef.
        if(sJradViewSource != null && 
              !"".equals(sJradViewSource) && 
              ((bDuplicate && !(bSelectiveCriteriaCorrect && !bPerzColumnsAllButtonClicked
                && !bPerzAddColumnButtonClicked && !bDuplicateViewExists)) || (bUpdate)))
        {
            if("TABLE".equals(regionDisplayObjectName))
            {
              excludeItemForAddToTable = OACustomizationCOHelper.isExcludedStyleForTable(pageContext, 
                regionInfoBean.getItemName(), sJradViewSource);                                                  
            }            
        }
        else
        {
            if("TABLE".equals(regionDisplayObjectName))
            {
              excludeItemForAddToTable = OACustomizationCOHelper.isExcludedStyleForTable(pageContext, 
                regionInfoBean.getItemName(), jradRef);                                                  
            }    
        }
        
        // columnsInTable collects displayed items that are not named children or selectors, not
        // BUTTON_SELECTION or PAGE_TITLE, not one of the three branding nodes and not excluded for
        // the table, in sorted order. It becomes the new child order written to the document. The
        // displayed selector's name is kept separately in sSelectorItem.
        if ("true".equals(regionInfoBean.getNodeDisplayFlag()))
        {          
          if (!regionInfoBean.isNamedChild())
          {            
            if (!regionInfoBean.isSelector())
            {
              if (!"BUTTON_SELECTION".equals(sDisplayObject) &&
                  (!"PAGE_TITLE".equals(sDisplayObject)) &&
                  (!sItemName.equals(corporateorBranding)) &&
                  (!sItemName.equals(productBranding)) &&
                  (!sItemName.equals(incontextBranding)) &&
                  (!excludeItemForAddToTable))           
              {
                columnsInTable.addElement(regionInfoBean.getItemName());
              }
            }
          }
          if (regionInfoBean.isSelector())
          {
            sSelectorItem = regionInfoBean.getItemName();
          }
        }
        // Displayed BUTTON_SELECTION items are collected in sequence order. At admin level this
        // list becomes the secondary child order, under the selector item.
        if("BUTTON_SELECTION".equals(sDisplayObject) && "true".equals(
                                                             regionInfoBean.getNodeDisplayFlag()))
        {
          buttonStyleVect.addElement(sItemName);
        }
      }
    }

    // Sorting is rebuilt from SortSettingsVO. Every item is first reset to sequence "-1" and
    // direction "no". Each row with a column name then gives its item sequence rowIndex+1 and the
    // row's SortOrder. rowIndex counts blank rows too, so rows (ColA, blank, ColB) give ColA "1"
    // and ColB "3".
    if ((bTableStyle) || (bTableHierStyle))
    {
      if (regionItemInfoList != null)
      {
        for (int i = 0; i < regionItemInfoList.size(); i++)
        {
          CustomRegionItemInfo regionInfoBean =
            (CustomRegionItemInfo)regionItemInfoList.get(i);
          regionInfoBean.setNewInitialSortSequence("-1");
          regionInfoBean.setNewSortDirection("no");
        }
      }
      OAViewObject sortVO =
        (OAViewObject)oamAdvSearch.findViewObject("SortSettingsVO");
      sortVO.reset();
      int rowIndex = 0;

      while (sortVO.hasNext())
      {
        OARow row = (OARow)sortVO.next();
        String columnName = (String)row.getAttribute("ColumnName");
        if ((columnName != null) && (!columnName.trim().equals("")))
        {
          CustomRegionItemInfo regionItemBean =
            findCustomRegionItemInfo(regionItemInfoList, columnName);
          if (regionItemBean != null)
          {
            regionItemBean.setNewInitialSortSequence(Integer.toString(
              rowIndex + 1));
            regionItemBean.setNewSortDirection( (String)row.getAttribute(
              "SortOrder"));
          }
        }
        rowIndex++;
      }
    }

    //Update Criteria
    OAAdvancedSearchBean searchBean =
      (OAAdvancedSearchBean)webBean.findIndexedChildRecursive(
        "CriteriaBean");

    // Criteria are read back only when the criteria bean exists on the page, that is when it was
    // rendered with at least one searchable item.
    if (searchBean != null)
    {
      int uniqueFacetEntryNo = 0;
      
      ArrayList list = new ArrayList();
      
      boolean bSelectiveCriteriaFound = false;
      
      ArrayList selectiveCriteriaList = (ArrayList)
                       searchBean.getAttributeValue(SELECTIVE_SEARCH_CRITERIA_LIST);
                       
      String currentRegionKey = "";
      // For a search bean that is not the first on the page, the condition and value field ids
      // carry the region key as a prefix. For example key "K1" gives "K1Condition_0" and
      // "K1Value_0".
      Boolean isSubsequent =
          (Boolean)searchBean.getAttributeValue(OAWebBeanConstants.
                                                              IS_NON_FIRST);
      
      if((isSubsequent != null) && isSubsequent.equals(Boolean.TRUE))
      {   
           currentRegionKey = OAAdvancedSearchHelper.getRegionKey(pageContext, searchBean);
      }
      
      String condition = null;
      // Each displayed criterion row i is read from Condition_i and the bean Value_i. The original
      // UI node name of Value_i says which item the row searches.
      for ( int i = 0 ; i < searchBean.getDisplayedCriteriaCount() ; i++)
      {
        String v,c;
        c = "Condition_" + i;
        v = "Value_" + i;  
        
        if((isSubsequent != null) && isSubsequent.equals(Boolean.TRUE))
        {
          // Append parent region key to the condition and value bean ID.
          c = currentRegionKey + c;
          v = currentRegionKey + v;
        }
        
        String condString = pageContext.getParameter(c);
        String currentUniqueName = searchBean.getOriginalUINodeName(v);
        OAWebBean valueNode = searchBean.findIndexedChildRecursive(v);
        Object valueString = null;
        
        // Form elements give their value directly. A key flex takes the value of its _CCID
        // companion bean and stores it as viewAttribute||value, for example
        // "CodeCombinationId||1234". initCriteriaInfo splits it again on the next render.
        if(valueNode instanceof OAWebBeanFormElement)
        {
            valueString = ((OAWebBeanFormElement)valueNode).getValue(pageContext);
        }
        else if(valueNode instanceof OAKeyFlexBean)
        {
            OAWebBean secondValueNode = 
                searchBean.findIndexedChildRecursive(v + "_CCID"); 
            if(secondValueNode != null)
            {
                valueString = ((OAWebBeanFormElement)secondValueNode).getValue(pageContext) ;
                if(valueString != null)
                {
                    valueString = secondValueNode.getViewAttributeName()+"||"+valueString;
            }
          }
        }
        else if(valueNode instanceof OADescriptiveFlexBean)
        {
            StringBuilder builderAttributeValue = null;
            condition = condString;
            String attributeName = null;
            String uiCondition = pageContext.getParameter("advancedSearchRadioGroup"); 
            
            java.util.ArrayList globalSegments = 
                   (java.util.ArrayList)pageContext.getTransientSessionValue("DFF_SEGMENTS");
            if(globalSegments != null)
            {          
                attributeName = OACustomizationCOHelper.getQueryTableMapping(pageContext,currentUniqueName);
                
                for(int j =0; j < globalSegments.size()  ; j++)
                {
                    boolean isExcluded = false;
                    String segKey = (String)globalSegments.get(j);
                    String segCondKey = "Condition_" + segKey;
                    String sDffCond = pageContext.getParameter(segCondKey);                    
                    String sDffParam = pageContext.getParameter(segKey);
                    String dataType = "VARCHAR2";
                    
                    // Segments with no posted value are left out, so a DFF row where every segment
                    // is empty stores nothing.
                    if(sDffParam == null || "".equals(sDffParam))
                    {
                        isExcluded = true;
                    }

                    if(!isExcluded)
                    {
                        OAWebBean bDffChild = 
                                       searchBean.findIndexedChildRecursive(segKey);
                        
                        if(bDffChild != null )
                        {
                            String actualSegName = bDffChild.getViewAttributeName();
                            
                            if(bDffChild.getAttributeValue(DATA_TYPE) != null)
                            {                           
                                dataType= (String)bDffChild.getAttributeValue(DATA_TYPE);
                                
                                if(bDffChild instanceof OAWebBeanFormElement)
                                {
    
                                    // Date and datetime segments are parsed in the user's format
                                    // and rewritten in canonical form, so the stored criterion
                                    // does not depend on the user's date format.
                                    if(("DATE".equals(dataType)) ||
                                       ("DATETIME".equals(dataType)))
                                    {                                      
                                        Object dateTimeDffValue = null;
                                        
                                        if ("DATETIME".equals(dataType))
                                        { 
                                          dateTimeDffValue = 
                                            pageContext.getOANLSServices().
                                            stringToDateTime(sDffParam.toString());                
                                          dateTimeDffValue = 
                                            new oracle.jbo.domain.Date((Timestamp)dateTimeDffValue);              
                                        }
                                        else
                                        {
                                          dateTimeDffValue = 
                                                pageContext.getOANLSServices().
                                                stringToDate(sDffParam.toString());                        
                                          dateTimeDffValue = 
                                                new oracle.jbo.domain.Date((java.sql.Date)dateTimeDffValue);              
                                        }
                                
                                        //Date segments are passed in canonical form
                                        if (dateTimeDffValue != null)
                                        {                          
                                          pageContext.getOANLSServices();
                                          sDffParam = OANLSServices.dateToCanonical(
                                                             (oracle.jbo.domain.Date)dateTimeDffValue);   
                                        }                          
                                    }
                                }
                            }
                                                                                             
                            String xCond = sDffCond;
                            
                            if(builderAttributeValue == null)
                            {
                                builderAttributeValue=new StringBuilder("/*CUSTOM_FLEX_QUERY*/");
                                builderAttributeValue.append(actualSegName).
                                append("|").
                                append(OACustomizationCOHelper.getJRADCondition(xCond)).
                                append("|").append(sDffParam).
                                append("|").append(dataType).append("");
                            }
                            else
                            {
                                builderAttributeValue.append(
                                    "||").append(actualSegName).
                                                     append("|").
                                    append(OACustomizationCOHelper.getJRADCondition(xCond)).
                                    append("|").append(sDffParam).
                                    append("|").append(dataType).append("");
                            }
                        }
                    }      
                }
                
                // The whole flex string is added under the AIS condition to the item that
                // getQueryTableMapping maps the row to. The continue then skips the generic
                // handling below for this row.
                if(builderAttributeValue != null)
                {
                    String _fullAttribute = builderAttributeValue.toString();
                    String targetNode = "AIS";

                    CustomRegionItemInfo customItemInfo =
                     OACustomizationCOHelper.findCustomRegionItemInfoByItemName(regionItemInfoList,
                                                          attributeName);
                                                     
                    if(customItemInfo != null)
                    {
                      customItemInfo.addCriterion(i,targetNode,_fullAttribute);
                    }
                }
            }
            
            continue;
        }
        
        String rangeValue = null;
        OAWebBean rangeBean = null;
        boolean isRange = false;
        // A value bean with RANGE_OPERATOR_ENABLED has a companion named after it plus _rangeBean.
        // The companion's value is read from the region-key-prefixed Value_i_rangeBean parameter.
        if(valueNode != null)
        {
          Boolean _ro = (Boolean)valueNode.getAttributeValue(RANGE_OPERATOR_ENABLED);
          if(Boolean.TRUE.equals(_ro))
          {
            isRange = true;
            rangeBean = 
                    searchBean.findChildRecursive(
                     valueNode.getUINodeName()+"_rangeBean");
            if(rangeBean != null)
            {
              rangeValue = pageContext.getParameter(
                     currentRegionKey + "Value_" + 
                     Integer.toString(i) +"_rangeBean");                
            }
          }          
        }
        
        // get facet values if any
        boolean isFacetEnabled = false;
        String facetSelected = null;
        // A date field with facets enabled may post a selected facet in its _fvFacetSelected
        // parameter, which is registered as trusted before it is read.
        if(valueNode instanceof OAMessageDateFieldBean)
        {
            OAMessageDateFieldBean msgDateBean = (OAMessageDateFieldBean)valueNode;
            isFacetEnabled = msgDateBean.isFacetEnabled();
            if(isFacetEnabled)
            {
                String facetParam = valueNode.getUINodeName()+"_fvFacetSelected";
                pageContext.addTrustedParameter(facetParam);
                String facetKey = pageContext.getParameter(facetParam);
                if(facetKey != null && !"".equals(facetKey))
                {
                    facetSelected = pageContext.getParameter(facetParam);
                }            
            }
        }
        
        // LOV beans remember their condition. A following form value bean whose own condition is
        // empty reuses it, and any other bean type clears the remembered condition.
        if(valueNode instanceof OAMessageLovInputBean || valueNode instanceof OAMessageLovTextInputBean)
        {
            // remember the condition of the LOV bean for the following value beans
            condition = condString;
        }
        else if(valueNode instanceof OAFormValueBean && condition != null && !"".equals(condition))
        {
            // use the condition chosen for the previous LOV bean
            condString = condition;
        }
        else
        {
            condition = null;
        }
        
        // A value without a condition is recorded as FND_CUSTOM_CRITERIA_ERROR with the row number
        // and the prompt (or the item name when there is no prompt). The collected errors are
        // raised together only when saving.
        if((condString == null || "".equals(condString)) && 
           (valueString != null && !"".equals(valueString)))
        {
            // a value was entered without a condition
            String promptString = searchBean.getOriginalPromptValue(v);
            if(promptString == null || "".equals(promptString))
            {
                promptString = currentUniqueName;
            }
            list.add(new OAException("FND", 
                    "FND_CUSTOM_CRITERIA_ERROR", new MessageToken[]{ 
            new MessageToken("NUMBER",Integer.toString(i)),
            new MessageToken("ITEMNAME",promptString)}));
        }
        else if((condString != null && !"".equals(condString) && valueString != null && 
                !"".equals(valueString)) || (isRange && rangeValue != null && !"".equals(rangeValue) 
                    )
               || ((isFacetEnabled && facetSelected != null)))
        {
            // A row counts when it has both a condition and a value, or a range value, or a
            // selected date facet. User levels map the UI item to the query table's item through
            // getQueryTableMapping, falling back to the UI name; admin levels use the UI name
            // directly.
            String attributeName = currentUniqueName;
            if(!bAdminLevel)
            {
              attributeName = OACustomizationCOHelper.getQueryTableMapping(
               pageContext, currentUniqueName);
            }
            if(attributeName == null)
            {
                attributeName = currentUniqueName;
            }                
            
            // A row satisfies the selective-search rule when its item, or its resolved extension
            // id, is in SELECTIVE_SEARCH_CRITERIA_LIST, OAQueryUtils accepts the value as
            // selective, and the condition is none of BNOT, JNULL, CCONTAIN or EEND.
            if(selectiveCriteriaList != null)
            {
              boolean selective = selectiveCriteriaList.contains(attributeName);
              if(!selective)
              {
                selective = 
                selectiveCriteriaList.contains(               
                                         OACustomizationCOHelper.resolveExtRegionItemId(
                                                  attributeName));
              }
              if((OAQueryUtils.isSelectiveCriteriaSelective((
                     valueString != null)?valueString.toString():null,pageContext)) &&
                    (!condString.equals("BNOT" )) &&
                    (!condString.equals("JNULL" )) &&
                    (!condString.equals("CCONTAIN" )) &&
                    (!condString.equals("EEND" )) && 
                    (selective))
              {                         
                bSelectiveCriteriaFound = true;
              }
            }
                  CustomRegionItemInfo customItemInfo =
                   OACustomizationCOHelper.findCustomRegionItemInfoByItemName(regionItemInfoList,
                                                        attributeName);
                  if(customItemInfo != null)
                  {
                      // A selected date facet is stored as one AIS criterion holding the facet's
                      // MDS string form, numbered by its own counter uniqueFacetEntryNo rather
                      // than the row index. Ranges store both ends under the lookup name from
                      // getCriteriaLookupNameForRangeOperation, and plain rows store condition and
                      // value under row index i.
                      boolean facetSpecialProcessing = false;
                      if(valueNode instanceof OAMessageDateFieldBean && isFacetEnabled)
                      {
                        String facetParam = ((OAMessageDateFieldBean)valueNode).getUINodeName()+"_fvFacetSelected";
                        pageContext.addTrustedParameter(facetParam);
                        String facetKey = pageContext.getParameter(facetParam);
                        if(facetKey != null && !"".equals(facetKey) && facetSelected != null)
                        {
                             String facetSqlCriteria = DateFacetUtils.getStringRepresentationOfDateFacetOptionForMDS(
                                DateFacetUtils.getFacetOption(
                                ((OAMessageDateFieldBean)valueNode).getFacet(), 
                                                facetSelected,
                                                (OAMessageDateFieldBean)valueNode,
                                                searchBean,
                                                pageContext
                                                                                 ));
                             customItemInfo.addCriterion(uniqueFacetEntryNo++, "AIS", facetSqlCriteria, true);
                             facetSpecialProcessing = true;
                        }
                      }
                      
                      if(isRange && !facetSpecialProcessing)
                      {                          
                          Object rangeValueS = ((OAWebBeanFormElement)rangeBean).getValue(pageContext);
                          String rangeSqlCondition = 
                             OAQueryUtils.getCriteriaLookupNameForRangeOperation(valueString,
                                                                                  rangeValueS,
                                                                                  condString);                          
                          customItemInfo.addCriterion(
                            i,rangeSqlCondition, valueString, rangeValueS);       
                      }
                      else if(!facetSpecialProcessing)
                      {
                          customItemInfo.addCriterion(i,condString, valueString);       
                      }
                  }
        }
      } 
      
      String sAddedButtonParam = 
         OAAdvancedSearchHelper.getAddButtonClickedKey(pageContext,searchBean);
      
      // Errors block only Apply and Apply View Results. Add column, advanced settings and flex
      // changes pass through with partial criteria. When a selective list exists and no row
      // satisfied it, FND_ADVANCED_SELECTIVE_MISSING is raised with the list's prompts. The
      // add-button marker is cleared before either check.
      if ((bPerzApply || bPerzAddToTableButtonPressed))
      {
         pageContext.removeTransientSessionValue(sAddedButtonParam);
         
      
        //Check for criteria errors before insertion
        OAException.raiseBundledOAException(list);

        //Raise Selective Criteria Exception if criteria not specified 
        if(selectiveCriteriaList != null && !bSelectiveCriteriaFound)
        {
           String sSelCriteriaListPrompts = 
             (String)searchBean.getAttributeValue(SELECTIVE_SEARCH_CRITERIA_PROMPTS);
           
           String errorMessage = "FND";
           String errorKey = "FND_ADVANCED_SELECTIVE_MISSING";
           MessageToken tokens[] = 
               { new MessageToken("LIST", sSelCriteriaListPrompts)};
                  
           throw new OAException(errorMessage,errorKey, tokens);            
        }
      }   
    }

    // Code used to assign flex segment range
    if (bAdminLevel)
    {
      // At admin level each row of FlexSegmentListVO sets the segment list of the flex item named
      // by its ItemName. Rows whose item is not found are ignored.
      OAViewObject flexVO =
        (OAViewObject)oamAdvSearch.findViewObject("FlexSegmentListVO");
      flexVO.reset();
      while (flexVO.hasNext())
      {
        OARow row = (OARow)flexVO.next();
        String uniqueItemName = (String)row.getAttribute("ItemName");
        CustomRegionItemInfo flexRegionItemInfo =
          OACustomizationCOHelper.findCustomRegionItemInfoByItemName(
          regionItemInfoList,
          uniqueItemName);
        if (flexRegionItemInfo != null)
        {
          flexRegionItemInfo.setNewFlexSegmentList((String)row.getAttribute("SegmentList"));
        }
      }
    }


    boolean developerMode = custDoc.getDeveloperMode();
    boolean bSeedingModeIsDeveloper = "Y".equals(pageContext.
        getProfile("FND_PERSONALIZATION_SEEDING_MODE"));
    // Advanced settings: DEVELOPER_MODE records the document's mode for that page, and the edited
    // objects are put back in the transaction so the settings page and the return trip work on
    // them. The browser is then sent to CustomJRADAdvSettingsPage with the context needed to come
    // back, and nothing is saved.
    if (bPerzColumnsAllButtonClicked)
    {
      if (developerMode)
      {
        pageContext.putTransactionValue("DEVELOPER_MODE", 
                                        "true");
      }
      else
      {
        pageContext.putTransactionValue("DEVELOPER_MODE", 
                                        "false");
      }

      securityManager.release();
      pageContext.putTransactionTransientValue("customizationInfoKey", 
                                               (java.lang.Object)customizationInfo);
      pageContext.putTransactionTransientValue("regionInfoKey", 
                                               (java.lang.Object)customRegionInfo);
      pageContext.putTransactionTransientValue("regionItemInfoKey", 
                                               (java.lang.Object)regionItemInfoList);
      // Redirect to OA.jsp
      StringBuffer _backURLBuffer = new StringBuffer("OA.jsp");
      _backURLBuffer.append(
        "?akRegionCode=CustomJRADAdvSettingsPage&akRegionApplicationId=0");
      _backURLBuffer.append( '&' ).append(
        "custRegionCode").append( '=' ).append(
          sCurrentCustRegionCode);
      _backURLBuffer.append( '&' ).append(
        "custRegionApplId").append( '=' ).append(
          iCurrentCustRegionAppId);
      // The current custAction and view id are passed along, so on return processRequest reopens
      // the same mode and view rather than inferring them.
      _backURLBuffer.append('&').append(
        "custAction").append('=').append(sCustAction);
      _backURLBuffer.append('&').append(
        "levelId").append('=').append(sLevelId);
      _backURLBuffer.append('&').append(
        "levelValue").append('=').append(sLevelValue);
      _backURLBuffer.append('&').append(
        "CustLevelIndicator").append('=').append(sLevelIndicator);
      _backURLBuffer.append('&').append(
        "CustLevelIndicatorName").append('=').append(OAUrl.encode(
           pageContext,
           sLevelIndicatorName));

      _backURLBuffer.append('&').append(
        "custName").append('=').append(OAUrl.encode(
        pageContext,
        sViewName));
        
      _backURLBuffer.append('&').append(
        "jradRef").append('=').append(
        pageContext.getParameter("jradRef"));  
      if("Y".equals(pageContext.getParameter("storeViewsOnSharedRegion")))
      {
        _backURLBuffer.append('&').append(
            "storeViewsOnSharedRegion").append('=').append(
              "Y");
      }
      _backURLBuffer.append('&').append(
        "CUSTREFIDATTR").append('=').append(
        sRefIdAttr);
      

      _backURLBuffer.append('&').append(
        "CUSTVIEWID").append('=').append(OAUrl.encode(
        pageContext,
        sViewId));

      _backURLBuffer.append('&').append(
        "persViewTypeFlag").append('=').append(OAUrl.encode(
        pageContext,
        sPersViewTypeParamValue));
      if (((bDuplicate) || (bUpdate)) &&
          (sJradViewSource != null && !"".equals(sJradViewSource)))
      {
        _backURLBuffer.append('&').append("jradViewSource").
            append('=').append(sJradViewSource);
      }
      
      if (bPortletLevel)
      {
          _backURLBuffer.append('&').append("_referencepath".intern()).append('=').
          append(pageContext.getParameter("_referencepath".intern()));
      }

      // DISABLE_APPLY is true only for an admin update whose document mode differs from seeding
      // mode, the same rule that disables Apply on this page.
      if ((bAdminLevel) && ("update".equals(sCustAction)))
      {
        if (developerMode != bSeedingModeIsDeveloper)
        {
          _backURLBuffer.append("&DISABLE_APPLY=true");
        }
        else
        {
          _backURLBuffer.append("&DISABLE_APPLY=false");
        }
      }
      else
      {
        _backURLBuffer.append("&DISABLE_APPLY=false");
      }

      String urlParam = pageContext.getParameter("_backurl");

      if( null != urlParam)
      {
        _backURLBuffer.append('&')
                  .append("_backurl").append('=')
                  .append( OAUrl.encode( pageContext, urlParam));
      }
      
      String sRootIdAttr = pageContext.getParameter("rootIdAttr");
      
      if(sRootIdAttr != null)
      {
        _backURLBuffer.append('&').append("rootIdAttr").append('=')
                      .append(sRootIdAttr);                      
      }
      
      if(showTree != null)
        _backURLBuffer.append('&').append("showTree").append('=').append(showTree);
                    
      StringBuffer _finalBuffer = 
              OACustomizationCOHelper.appendInqParams(pageContext, 
                                                     OACustomizationCOHelper.
                                                     appendAdvSearchParams(
                                                       pageContext,
                                                       _backURLBuffer));
      _finalBuffer.append(OACustomizationCOHelper.getMenuContextParameter(pageContext));   
      if (simplifiedUI)
            _finalBuffer.append(OAQueryUtils.getManageSavedSearchEntryParameters()); 
      pageContext.setRedirectURL(_finalBuffer.toString(), true,
                                 "S");
      return;
    }
    else if ((bPerzAddColumnButtonClicked) || (flexFormContextChanged))
    {
      // Add column or flex change: the objects go back to the transaction, and frmAddCrit=Y makes
      // the next processRequest keep them instead of rebuilding and then clear the flag.
      securityManager.release();
      pageContext.putTransactionTransientValue("customizationInfoKey", 
                                               (java.lang.Object)customizationInfo);
      pageContext.putTransactionTransientValue("regionInfoKey", 
                                               (java.lang.Object)customRegionInfo);
      pageContext.putTransactionTransientValue("regionItemInfoKey", 
                                               (java.lang.Object)regionItemInfoList);

      pageContext.putTransactionValue("frmAddCrit", "Y");
    }
    
    else if (((bPerzApply )|| (bPerzAddToTableButtonPressed)))
    {
      // Only update counts as adding to an existing view. Create and duplicate write into a newly
      // created view at user levels.
      boolean isAddingToView = "update".equals(sCustAction);
      boolean isCreatingView = "create".equals(sCustAction);
      boolean isDuplicatingView = "duplicate".equals(sCustAction);
      
      // The vectors are copied into arrays because the insert methods take String[] orders.
      String[] columnsInTableArray = new String[columnsInTable.size()];
      for (int jj = 0; jj < columnsInTable.size(); jj++)
      {
        columnsInTableArray[jj] = (String)columnsInTable.elementAt(jj);
      }
      
      String[] buttonStyleItems = new String[buttonStyleVect.size()];
      for (int jj = 0; jj < buttonStyleVect.size(); jj++)
      {
        buttonStyleItems[jj] = (String)buttonStyleVect.elementAt(jj);
      }
      
      String refIdAttr = customRegionInfo.getRefIdAttr();
      CustomizationView custView = null;
      // User and seeded views: an existing name raises FND_CUSTOM_VIEW_NAME_EXISTS. A missing,
      // empty or "null" CUSTVIEWID, or a duplicate, creates a new view under the region's
      // RefIdAttr with the posted name; otherwise the existing view is found by its id.
      if (bUserOrSeeded)
      {
        if (bDuplicateViewExists)
        {
            throw new OAException("FND","FND_CUSTOM_VIEW_NAME_EXISTS");
        }
        
        if ((sViewId == null) || ("".equals(sViewId)) || ("null".equals(sViewId)) || isDuplicatingView)
        {
          custView = custDoc.createView(refIdAttr, customRegionInfo.getCustomizationName());
        }
        else
        {
            custView = custDoc.findView(sViewId);
        }             
      }
      // User and seeded levels write into the CustomizationView. Admin and portlet levels write
      // region properties directly into the document, with jradRef and the view id passed in the
      // parameters named department and region.
      if (bUserOrSeeded)
      {
        insertCustomRegionProperties(pageContext, custDoc, custView,
                                     refIdAttr, customRegionInfo,
                                     isAddingToView);
      }
      else
      {
        insertCustomRegionProperties(pageContext, custDoc, jradRef,
                                      sViewId, currentMElem,
                                     customizationInfo, customRegionInfo,
                                     isAddingToView, bAdminLevel);
      }
      if (bUserOrSeeded)
      {
          insertCustomRegionItemProperties(pageContext, custDoc, custView, jradRef,
                                           customRegionInfo,
                                           regionItemInfoList,
                                           columnsInTableArray,
                                           isAddingToView);
      }
      else
      {
        // Admin and portlet item writes also receive the manager, the level indicator and value as
        // layer, the selector item and the button-selection order, and the layered MDS context.
        // Items with a document of their own get that document found or created in the same layer.
        insertCustomRegionItemProperties(pageContext, securityManager,
                                          custDoc, jradRef, sViewId,
                                         customizationInfo, customRegionInfo,
                                         regionItemInfoList,
                                         columnsInTableArray,
                                         isAddingToView, bAdminLevel,
                                         sLevelIndicator, sLevelValue,
                                         sSelectorItem, buttonStyleItems, OACustomizationCOHelper.getMDSContext(mdsCtx,
                                                      custCtx));
      }

      // Criteria are written only for table, advanced table, HGrid and Gantt regions. Other styles
      // keep whatever criteria the document already holds.
      if ((bTableStyle) || (bTableHierStyle) ||
          (bHGridStyle) || (bGanttStyle))
      {
        if (bUserOrSeeded)
        {
          insertCriteria(pageContext, custDoc, custView, jradRef,
                         customRegionInfo, regionItemInfoList,
                         isAddingToView, bAdminLevel);
        }
        else
        {
          insertCriteria(pageContext, custDoc, jradRef, sViewId,
                         customizationInfo, customRegionInfo,
                         regionItemInfoList, isAddingToView, bAdminLevel);
        }
      }


      try
      {
        // The document is saved with the layered MDS context built from custCtx, and the manager
        // is then released.
        securityManager.saveDoc(OACustomizationCOHelper.getMDSContext(mdsCtx,custCtx), custDoc);
      }
      catch (CustomizationDefException e)
      {
        throw OAException.wrapperException(e);
      }
      
      securityManager.release(mdsCtx);
      // For portlets the title row is updated and the database transaction committed. Any failure
      // rolls back and is rethrown wrapped.
      if (bPortletLevel)
      {
        insertPortletTitle(pageContext, sLevelValue, sViewName);
        try
        {
          oamAdvSearch.getTransaction().commit();
        }
        catch (Exception ex)
        {
          oamAdvSearch.getTransaction().rollback();
          throw OAException.wrapperException(ex);
        }
      }
      
      // Clears the cached advanced-search metadata of this region, keyed "CCASMD" + region code +
      // application id, for example "CCASMDMyRN0".
      pageContext.putTransactionTransientValue("CCASMD" + sCurrentCustRegionCode + iCurrentCustRegionAppId, null);
        
      if(bAdminLevel)
      {
          pageContext.resetMenuSelectionCarryOn();
          
          // isDevFnLev=Y sends the browser to the {@@RETURN_TO_PORTAL} target. Otherwise admin
          // levels return to _backurl with PersonalizationParam=PersonalizationParamAdmin added,
          // but only when HTMLUtil.isSecureURL accepts it.
          if("Y".equals(pageContext.getParameter("isDevFnLev")))
          {
                try
                {
                    pageContext.sendRedirect("{@@RETURN_TO_PORTAL}");
                }
                catch(IOException ex)
                {
                  throw OAException.wrapperException(ex);
                }
          }
          // A back URL that leads away from this server is not followed
          else if (HTMLUtil.isSecureURL(pageContext.getParameter("_backurl")))
          {
                //Go back to backurl
                String sBackUrl = pageContext.getParameter("_backurl");
                sBackUrl = OACustomizationCOHelper.appendInqParams(pageContext, 
                          OACustomizationCOHelper.appendAdvSearchParams(pageContext, 
                                                                        sBackUrl));
                StringBuffer _url = new StringBuffer();
                _url.append(sBackUrl).append( '&' ).append( "PersonalizationParam" ).append( '=' ).append( "PersonalizationParamAdmin" );
                pageContext.setRedirectURL(_url.toString(), true,
                                 "S", (byte) 0);
          }
      }
      else if(bUserOrSeeded)
      {
          StringBuffer _url = new StringBuffer();
          // Apply at user level returns to the views list page with the region, level and
          // reference, then the helper parameters and
          // PersonalizationParam=PersonalizationParamUser. In simplified mode the saved-search
          // entry is also marked in the session.
          if (bPerzApply)
          {
              _url.append("OA.jsp");
              _url.append("?akRegionCode=").append(
                          "CustomJRADTableViewsPage");
              _url.append("&akRegionApplicationId=0");
              _url.append('&');
              _url.append("custRegionCode");
              _url.append('=');
              _url.append(sCurrentCustRegionCode);

              _url.append('&');
              _url.append("custRegionApplId");
              _url.append('=');
              _url.append(iCurrentCustRegionAppId);
              _url.append('&');
              _url.append("levelId");
              _url.append('=');
              _url.append(pageContext.getParameter("levelId"));
              _url.append('&');
              _url.append("jradRef");
              _url.append('=');
              _url.append(pageContext.getParameter("jradRef"));
              if("Y".equals(pageContext.getParameter("storeViewsOnSharedRegion")))
              {
                _url.append('&');
                _url.append("storeViewsOnSharedRegion");
                _url.append('=');
                _url.append("Y");
              }
              _url.append('&');
              _url.append("CUSTREFIDATTR");
              _url.append('=');
              _url.append(sRefIdAttr);

              _url = OACustomizationCOHelper.appendInqParams(pageContext,
                    OACustomizationCOHelper.
                    appendAdvSearchParams(pageContext,
                                          _url));
              if (simplifiedUI)
                  _url.append(OAQueryUtils.getManageSavedSearchEntryParameters());
              _url.append('&');
              _url.append("PersonalizationParam");
              _url.append('=');
              _url.append("PersonalizationParamUser");
              if (simplifiedUI)
                OAQueryUtils.markManageSavedSearchEntryInSession(pageContext);
          }
          else if (bPerzAddToTableButtonPressed)
          {
              // Apply View Results returns to the query page URL stored in the session under
              // jradRef + ":" + custRegionApplId + "returnToQueryBean". The parameters
              // customizedQueryRegionCode and custApplyandViewResults tell the query region to
              // apply the new view.
              String levelappId = pageContext.getParameter("custRegionApplId");              
              String returnToQueryURLStored = 
                (String) pageContext.getSessionValue(pageContext.getParameter("jradRef") + ":"
                + levelappId + "returnToQueryBean");
              
              _url.append(returnToQueryURLStored).append("&").append(
                          "PersonalizationParam").append(
                          "=").append("PersonalizationParamUser").append(
                          "&retainAM=Y&addBreadCrumb=S");
              String parentQueryRegionCode = OACustomizationCOHelper.findParentQueryRegionCode(pageContext);
              if(parentQueryRegionCode != null)
              {
                pageContext.putParameter("customizedQueryRegionCode", parentQueryRegionCode);
              }
              //Pass the region code and view id of the customized view
              String akRegionCode = jradRef;
              // custApplyandViewResults is the region code, "|" and the view id, for example
              // "MyTableRN|42". The region code is the source view when a source view is updated,
              // otherwise jradRef cut at its first period, so "MyTableRN.Child" gives "MyTableRN".
              if((sJradViewSource != null && !"".equals(sJradViewSource) &&
                isAddingToView))
              {
                akRegionCode = sJradViewSource;
              }
              else
              {
                  int iPeriodIndex = jradRef.indexOf(".");
                  if(iPeriodIndex != -1)
                  {
                      akRegionCode = jradRef.substring(0, iPeriodIndex);
                  }
              }             
              String finalCacheKeyName = custView.getID();
              
              StringBuffer viewCacheName=new StringBuffer(akRegionCode.length() + finalCacheKeyName.length() + 1);
              viewCacheName=viewCacheName.append(akRegionCode).append("|").append(finalCacheKeyName);
              pageContext.putParameter("custApplyandViewResults", viewCacheName.toString());
              pageContext.putParameter("REDIRECT_FROM_PERSONALIZE_SAVED_SEARCH",Boolean.TRUE);
          }
          
          // In Simplified UI the base page is submitted on load unless Apply was pressed
          if(simplifiedUI && !bPerzApply)
              ((OABodyBean)pageContext.getRootWebBean()).setOnLoad("perzSubmitBasePage();");
          else
              pageContext.setRedirectURL(_url.toString(), true,
                                 "S", (byte) 0);          
      }
      else if (HTMLUtil.isSecureURL(pageContext.getParameter("_backurl")))
      {
          // Portlet saves return to _backurl with retainAM and addBreadCrumb appended, but only
          // when HTMLUtil.isSecureURL accepts it. An IOException from the redirect is wrapped.
          try
          {
            String sBackUrl = pageContext.getParameter("_backurl");                    
              sBackUrl = OACustomizationCOHelper.appendInqParams(pageContext, 
                        OACustomizationCOHelper.appendAdvSearchParams(pageContext, 
                                                                      sBackUrl));
           StringBuffer buff = new StringBuffer();
           buff.append(sBackUrl).append("&retainAM=Y&addBreadCrumb=S");
          pageContext.sendRedirect(buff.toString());
        }
        catch(IOException ex)
        {
            throw OAException.wrapperException(ex);
        }
      }
    }
  }


  // Set the portlet title on the current user's row for the given
  // reference path and bump its caching key.
  private void insertPortletTitle(OAPageContext pageContext,
                                  String refId,
                                  String newValue)
  {
    OAViewObject table_vo = (OAViewObject)
      pageContext.getRootApplicationModule().
      findViewObject("OAPortletCustomizationsVO");

    if (table_vo == null)
      return;

    OARow row = null;
    boolean found_row = false;

    if (row == null)
    {
      table_vo.reset();

      // The scan stops at the first row whose ReferencePath equals refId and whose UserId equals
      // the current user id. Without such a row nothing is changed.
      while (table_vo.hasNext() && !found_row)
      {
        int user_id = pageContext.getUserId();
        row = (OARow)table_vo.next();

        String vo_refId =
          (String)row.getAttribute("ReferencePath");
        Number vo_user =
          (Number)row.getAttribute("UserId");

        if ((vo_refId != null) && (vo_user != null))
        {
          if ((vo_refId.equals(refId)) && (vo_user.intValue() == user_id))
          {
            found_row = true;
          }
        }
      }
    }

    if (found_row)
    {
      row.setAttribute("Title", newValue);

      // Increment caching key to bring up-to-date.
      Number newCachingKeyNumber = null;
      String currentCachingKey = 
        (String)row.getAttribute("CachingKey");
      // CachingKey is held as a string. An empty or missing value becomes 0 and is then stored as
      // "1", and "7" becomes "8". A non-numeric key raises the SQLException from the Number
      // constructor, wrapped.
      if ((currentCachingKey == null) || ("".equals(currentCachingKey)))
      {
        newCachingKeyNumber = new Number(0);
      }
      else
      {
        try
        {
          newCachingKeyNumber = new Number(currentCachingKey);
        }
        catch (SQLException sqle)
        {
          throw OAException.wrapperException(sqle);
        }
      }
      row.setAttribute("CachingKey",
                       newCachingKeyNumber.add(1).toString());
    }
  }

  static private final Number _one  = new Number(1);

  private static final String _treeID = "regionNavTree";
  private static final String _nodeListKey = "regionTreeNodeList";

  private static final String _toggleRegionCode    = "toggleRegionCode";
  private static final String _toggleRegionApplId  = "toggleRegionApplId";
  private static final String _toggleRegionIdAttr  = "toggleRegionIdAttr";


  // This method will insert properties into the customization layer
  // when saving a region.
  private void insertCustomRegionProperties(OAPageContext pageContext,
                                                CustomizationDoc custDoc,
                                                String department,
                                                String region,
                                                MElement regionNode,
                                                CustomizationInfo custInfo,
                                                CustomRegionInfo regionInfo,
                                                boolean isDeterminedRegion,
                                                boolean doSetupChecks)
  {
    // Every property is written against the region's RefIdAttr. Branding nodes are looked up under
    // regionNode by their grouping and written against their own item names.
    String refIdAttr = regionInfo.getRefIdAttr();
    String productBranding =
      getBrandingNodeName(regionNode, JRAD_PRODUCTBRANDING_GROUPING,
                          pageContext);
    String corporateBranding =
      getBrandingNodeName(regionNode, JRAD_CORPORATEBRANDING_GROUPING,
                          pageContext);
    
    // First, insert block size.
    int origRowSize = regionInfo.getBaseNumRowsDisplayed();
    // Table and advanced table regions always get the block size written, even when unchanged.
    // Other styles get it only when a new value (not -1) differs from the base. Example: a TABLE
    // with base 10 and new 10 still writes "10".
    int newRowSize  = regionInfo.getNewNumRowsDisplayed();

    // Always insert into a table, even if value is not changed.
    if (("TABLE".equals(regionInfo.getRegionStyle())) ||
        ("ADVANCED_TABLE_BEAN".equals(regionInfo.getRegionStyle())) ||
        ((newRowSize != -1) && (newRowSize != origRowSize)))
    {
      custDoc.setAttribute(refIdAttr, BLOCK_SIZE_ATTR.getAttributeName(),
                           Integer.toString(newRowSize));
    }

    // Now, insert region label or text, depending on the region style.
    String origRegionLabel = regionInfo.getBaseLabel();
    String newRegionLabel  = regionInfo.getNewLabel();

    // The label goes into the label or text attribute chosen for the region style. A null new
    // label leaves the stored label as it is.
    AttributeKey attr = OACustomizationCOHelper.
      labelOrText(regionInfo.getRegionStyle());

    if (newRegionLabel != null)
    {
      if (doPropertyInsert(origRegionLabel, newRegionLabel))
      {
        custDoc.setAttribute(refIdAttr,  attr.getAttributeName(),
                             newRegionLabel);
      }
    }

    // Now, insert controllerClass.
    String origControllerClass = regionInfo.getBaseRegionObjectType();
    String newControllerClass  = regionInfo.getNewRegionObjectType();

    if (doPropertyInsert(origControllerClass, newControllerClass))
    {
      custDoc.setAttribute(refIdAttr, 
                           CONTROLLER_CLASS.getAttributeName(),
                           newControllerClass);
    }

    // Insert image for product branding image.
    // For page layouts, the image goes to the product branding node.
    String origImageURL = regionInfo.getBaseImageFileName();
    String newImageURL  = regionInfo.getNewImageFileName();

    // For a page layout with a product branding node the new image goes to that node's image
    // source. Otherwise it goes into the region's icon attribute.
    if (doPropertyInsert(origImageURL, newImageURL))
    {
      if ("PAGE_LAYOUT".equals(regionInfo.getRegionStyle()) &&
          productBranding != null)
      {
        custDoc.setAttribute(productBranding,
                             this.IMAGE_SOURCE.getAttributeName(),
                             newImageURL);
      }
      else
      {
        custDoc.setAttribute(refIdAttr,
                             this.ICON.getAttributeName(),
                             newImageURL);
      }
    }

    // Insert image for corporate branding image.
    String origCorpBrandImg = regionInfo.getBaseCorporateBrandingImage();
    String newCorpBrandImg  = regionInfo.getNewCorporateBrandingImage();

    // The corporate branding image is written only when the region has a corporate branding node
    // and the value changed.
    if ((corporateBranding != null) && 
        (doPropertyInsert(origCorpBrandImg, newCorpBrandImg)))
    {
      custDoc.setAttribute(corporateBranding,
                           this.IMAGE_SOURCE.getAttributeName(),
                           newCorpBrandImg);
    }
  }


// Insert the customized properties.
 private void insertCustomRegionProperties(OAPageContext pageContext,
                                        CustomizationDoc custDoc,
                                        CustomizationView custView,
                                        String refId,
                                        CustomRegionInfo regionInfo,
                                        boolean setupChecks)
  {
    // First, insert "Text" attribute if there is a change.
    String origRegionLabel = (custView.getAttribute(refId,
                               this.PROMPT_ATTR.getAttributeName()) == null) ?
            regionInfo.getOriginalLabel() :
            custView.getAttribute(refId,
                                  this.PROMPT_ATTR.getAttributeName());

    String newRegionLabel  = regionInfo.getNewLabel();

    if (doPropertyInsert(origRegionLabel, newRegionLabel))
    {
      custView.setAttribute(refId, 
                            this.TEXT_ATTR.getAttributeName(),
                            newRegionLabel);
    }

    // Next, original block size (or current value in the view) and set newBlockSize.
    int origRowSize =
      (custView.getAttribute(refId,
                             this.BLOCK_SIZE_ATTR.getAttributeName())) ==
      null ? regionInfo.getOriginalNumRowsDisplayed() :
      Integer.parseInt(custView.
                       getAttribute(refId,
                                    this.
                                    BLOCK_SIZE_ATTR.getAttributeName()));
    int newRowSize  = regionInfo.getNewNumRowsDisplayed();

    // Always insert into a table, even if value is not changed.
    if (("TABLE".equals(regionInfo.getRegionStyle())) ||
        ("ADVANCED_TABLE_BEAN".equals(regionInfo.getRegionStyle())) ||
        ((newRowSize != -1) && (newRowSize != origRowSize)))
    {
      custView.setAttribute(refId, this.
                            BLOCK_SIZE_ATTR.getAttributeName(),
                            Integer.toString(newRowSize));
    }

    // A non-blank function name restricts the view through setPermissions. A blank one leaves any
    // earlier permissions as they were.
    String funcName = regionInfo.getFunctionName();
    if (!((funcName == null) || ("".equals(funcName.trim()))))
    {
      custView.setPermissions(funcName);
    }

    // Last, name and description.
    custView.setName( regionInfo.getCustomizationName());
    custView.setDescription( regionInfo.getCustomizationDescription());

    // Making a view default goes through the document, which holds one default per region. The
    // default is removed only when this view was originally the default, is no longer marked
    // default, and the save is an update (setupChecks is isAddingToView).
    if ( regionInfo.isDefaultCustomization())
    {
      custDoc.makeDefault( custView);
    }
    else if ( regionInfo.isOriginalDefaultCustomization() && setupChecks)
    {
      custDoc.removeDefault(refId);
    }
  }

    /**
     * <b>Brief Description:</b><br>
     * Writes the item order and the changed item properties of a region into
     * the customization documents.<br>
     * OAPageContext pageContext The OAPageContext.<br>
     * CustomizationManager manager The custom manager used for building the customization documents.<br>
     * CustomizationDoc doc The customization document for the region.<br>
     * String level Not used here.<br>
     * String levelValue Not used here.<br>
     * CustomizationInfo customizationInfo Not used here.<br>
     * CustomRegionInfo regionInfo The info object that stores information specific to the table region.<br>
     * ArrayList itemInfoList The array of CustomRegionItemInfo objects.<br>
     * String[] refIdOrder The order array of the refIds present in the doc layer<br>
     * boolean includeItems Not used here.<br>
     * boolean includeItemFlags The flag that denotes if the secondary order and the item flags are written<br>
     * String layerName The layer name used to find or create an item's own document<br>
     * String layerValue The layer value used to find or create an item's own document<br>
     * String secondaryRefId The refId of the secondary item node<br>
     * String[] secondaryRefOrder The order array of the refIds present in the secondary layer<br>
     * MDSContext mdsContext The mds context used for transactional customizations<br>
     * @return Nothing.
     */
    private void insertCustomRegionItemProperties(OAPageContext pageContext,
                                                  CustomizationManager manager,
                                                  CustomizationDoc doc,
                                                  String level,
                                                  String levelValue,
                                                  CustomizationInfo customizationInfo,
                                                  CustomRegionInfo regionInfo,
                                                  ArrayList itemInfoList,
                                                  String[] refIdOrder,
                                                  boolean includeItems,
                                                  boolean includeItemFlags,
                                                  String layerName,
                                                  String layerValue,
                                                  String secondaryRefId,
                                                  String[] secondaryRefOrder,
                                                  MDSContext mdsContext)
    {
        String regionStyle = regionInfo.getRegionStyle();
        CustomizationDoc actualDoc;

        // Advanced tables keep their column order. Other styles take refIdOrder, the displayed
        // columns in sequence order, as the region's new child order.
        if (!"ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
            doc.changeOrder(regionInfo.getRefIdAttr(), Constants.CONTENTS, refIdOrder);
        }

        // The secondary order is the button-selection items under the selector item. It is written
        // only when includeItemFlags is set (admin levels), a selector exists and at least one
        // such item is displayed.
        if ((includeItemFlags) && (secondaryRefId != null) && (secondaryRefOrder.length > 0) &&
            (!"ADVANCED_TABLE_BEAN".equals(regionStyle)))
        {
            doc.changeOrder(secondaryRefId, Constants.CONTENTS, secondaryRefOrder);
        }

        boolean isTableRegion = false;

        if ("TABLE".equals(regionStyle) ||
            "HGRID".equals(regionStyle) ||
            "GANTT".equals(regionStyle) ||
            "ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
            isTableRegion = true;
        }

        CustomRegionItemInfo itemInfo;
        String itemName;
        String docName;

        for (int z = 0; z < itemInfoList.size(); z++)
        {
            itemInfo = (CustomRegionItemInfo)itemInfoList.get(z);

            itemName = itemInfo.getItemName();

            // Items in groupings excluded for this region style are left untouched.
            if (OACustomizationCOHelper.isExcludedGrouping(regionStyle, itemInfo.getGrouping()))
            {
                continue;
            }

            // never set, so the save at the end of the loop body does not run
            boolean doSave = false;

            /*
             * An item may name its own customization document. If it does,
             * find or create that document and write the item customizations
             * to it; otherwise they go to the region's document.
             */
            docName = itemInfo.getDocName();

            if ((docName != null) && (!"".equals(docName)))
            {
                actualDoc = manager.findDoc(mdsContext, docName, layerName, layerValue);

                if (actualDoc == null)
                {
                    try
                    {
                        actualDoc = manager.createDoc(docName, layerName, layerValue);
                    } catch (Exception e)
                    {
                        throw OAException.wrapperException(e);
                    }
                }
            }
            else
            {
                actualDoc = doc;
            }
            // Every property follows one pattern. The current value is the one already in the
            // target document when present, else the base value from the item info, and the new
            // value is written only when it differs. For example a column hidden in the document
            // ("false") and shown again ("true") gets "true" written.
            String oldValue =
                (String)actualDoc.getAttribute(itemName, DISPLAYED.getAttributeName()) == null ?
                itemInfo.getBaseNodeDisplayFlag() :
                (String)actualDoc.getAttribute(itemName, DISPLAYED.getAttributeName());
            String nodeDisplayFlag = itemInfo.getNewNodeDisplayFlag();

            if ((nodeDisplayFlag != null) && (nodeDisplayFlag.equals(oldValue) == false) &&
                (itemName != null) && (!"".equals(itemName)))
            {
                actualDoc.setAttribute(itemName, DISPLAYED.getAttributeName(), nodeDisplayFlag);
            }

            String itemStyle;

            // NESTED_REGION are Region Containers. nothing to do ....
            itemStyle = itemInfo.getItemStyle();

            // Nested regions are containers. Only their display flag is written, and the loop
            // moves on before defaults, labels and sorting.
            if ("NESTED_REGION".equals(itemStyle))
            {
                continue;
            }

            itemStyle = itemInfo.getItemStyle();
            itemInfo.getDataType();

            Object baseDefaultValue = null;
            Object newDefaultValue;
            String baseDefaultValueStr = null;
            String newDefaultValueStr;

            baseDefaultValue =
                actualDoc.getAttribute(itemName, DEFAULT_VALUE.getAttributeName()) == null ?
                itemInfo.getBaseDefaultValue() :
                actualDoc.getAttribute(itemName, DEFAULT_VALUE.getAttributeName());
            if (baseDefaultValue != null)
            {
                baseDefaultValueStr = baseDefaultValue.toString();
            }
            newDefaultValue = itemInfo.getNewDefaultValue();
            if (newDefaultValue != null)
            {
                newDefaultValueStr = newDefaultValue.toString();
            }
            else
            {
                newDefaultValueStr = "";
            }

            // default value, translatable for text, LOV and date items
            if (doPropertyInsert(baseDefaultValueStr, newDefaultValueStr))
            {
                if (itemName != null && !"".equals(itemName))
                {
                    // The default value goes to TRANSLATABLE_DEFAULT_VALUE for text, LOV and date
                    // items and to DEFAULT_VALUE for checkbox, radio and poplist items. Other
                    // styles get no default written even when it changed.
                    if (("MESSAGE_TEXT_INPUT").equals(itemStyle) || // TRANSLATABLE_DEFAULT_VALUE
                        ("LOV_TEXT").equals(itemStyle) || ("lovInput").equals(itemStyle) ||
                        ("MESSAGE_DATE_FIELD").equals(itemStyle))
                    {
                        actualDoc.setAttribute(itemName,
                                               TRANSLATABLE_DEFAULT_VALUE.getAttributeName(),
                                               newDefaultValueStr);
                    }
                    else if (("MESSAGE_CHECKBOX").equals(itemStyle) || // DEFAULT_VALUE
                             ("MESSAGE_RADIO_BUTTON").equals(itemStyle) ||
                             ("MESSAGE_RADIO_GROUP").equals(itemStyle) ||
                             ("MESSAGE_POPLIST").equals(itemStyle))
                    {
                        actualDoc.setAttribute(itemName,
                                               DEFAULT_VALUE.getAttributeName(),
                                               newDefaultValueStr);
                    }
                }
            }

            // Flex items always get their segment list written, with null stored as an empty
            // string, even when unchanged.
            if (("DESCRIPTIVE_FLEX").equals(itemInfo.getItemStyle()) ||
                ("KEY_FLEX").equals(itemInfo.getItemStyle()))
            {
                // DFF/KFF - changes to update segment list property
                String newSegmentList;

                newSegmentList = itemInfo.getNewFlexSegmentList();

                if (newSegmentList == null)
                {
                    newSegmentList = "";
                }
                actualDoc.setAttribute(itemName,
                                       FLEXFIELD_SEGMENT_LIST.getAttributeName(),
                                       newSegmentList);
            }
            else
            {
                // non _FLEX JRAD items
                String baseAttributeLabel;
                String newAttributeLabel;

                baseAttributeLabel =
                    actualDoc.getAttribute(itemName, PROMPT_ATTR.getAttributeName()) == null ?
                    itemInfo.getBaseAttributeLabel() :
                    actualDoc.getAttribute(itemName, PROMPT_ATTR.getAttributeName());

                newAttributeLabel = itemInfo.getNewAttributeLabel();

                if (doPropertyInsert(baseAttributeLabel, newAttributeLabel) &&
                    (itemName != null && !"".equals(itemName)) && !("SEPARATOR").equals(itemStyle) &&
                    !("SPACER").equals(itemStyle) && !("TIP_BEAN").equals(itemStyle))
                {
                    if (("RESET_BUTTON_BEAN").equals(itemInfo.getItemStyle()) ||
                        ("FORMATTED_TEXT_BEAN").equals(itemInfo.getItemStyle()))
                    {
                        // Reset buttons and formatted text take the label as
                        // TEXT_ATTR instead of PROMPT_ATTR.
                        actualDoc.setAttribute(itemName,
                                               TEXT_ATTR.getAttributeName(),
                                               newAttributeLabel);
                    }
                    else
                    {
                        actualDoc.setAttribute(itemName,
                                               PROMPT_ATTR.getAttributeName(),
                                               newAttributeLabel);
                    }
                }

                String oldShortDescValue;
                String newShortDescValue;

                // The short description is compared with the item's original value, not with the
                // document's current value.
                oldShortDescValue = itemInfo.getOriginalShortDesc();
                newShortDescValue = itemInfo.getNewShortDesc();

                if (doPropertyInsert(oldShortDescValue, newShortDescValue) &&
                    (itemName != null && !"".equals(itemName)))
                {
                    actualDoc.setAttribute(itemName,
                                           DESCRIPTION.getAttributeName(),
                                           newShortDescValue);
                }

                // View object bindings and image, width and height are written only when their
                // modified flags are set. The view-binding flags are reset after writing, so a
                // second save in the same transaction does not write them again.
                if (itemName != null && !"".equals(itemName))
                {
                    if (itemInfo.isViewAttributeNameModified() &&
                        itemInfo.getViewAttributeName() != null)
                    {
                        actualDoc.setAttribute(itemName,
                                               VIEW_ATTRIBUTE_NAME.getAttributeName(),
                                               itemInfo.getViewAttributeName());

                        itemInfo.setViewAttributeNameModified(false);
                    }

                    if (itemInfo.isViewInstanceNameModified() &&
                        itemInfo.getViewInstanceName() != null)
                    {
                        actualDoc.setAttribute(itemName,
                                               VIEW_USAGE_NAME.getAttributeName(),
                                               itemInfo.getViewInstanceName());

                        itemInfo.setViewInstanceNameModified(false);
                    }

                    if (itemInfo.isPicklistViewInstanceNameModified() &&
                        itemInfo.getPicklistViewInstanceName() != null)
                    {
                        actualDoc.setAttribute(itemName,
                                               PICKLIST_VIEW_USAGE_NAME.getAttributeName(),
                                               itemInfo.getPicklistViewInstanceName());
                        itemInfo.setPicklistViewInstanceNameModified(false);
                    }

                    if (itemInfo.isPicklistDisplayViewAttributeNameModified() &&
                        itemInfo.getPicklistDisplayViewAttributeName() != null)
                    {
                        actualDoc.setAttribute(itemName,
                                               PICKLIST_DISPLAY_ATTRIBUTE.getAttributeName(),
                                               itemInfo.getPicklistDisplayViewAttributeName());
                        itemInfo.setPicklistDisplayViewAttributeNameModified(false);
                    }

                    if (itemInfo.isPicklistValueViewAttributeNameModified() &&
                        itemInfo.getPicklistValueViewAttributeName() != null)
                    {
                        actualDoc.setAttribute(itemName,
                                               PICKLIST_VALUE_ATTRIBUTE.getAttributeName(),
                                               itemInfo.getPicklistValueViewAttributeName());
                        itemInfo.setPicklistValueViewAttributeNameModified(false);
                    }

                    if (itemInfo.isImageURIModified() && itemInfo.getImageURI() != null)
                    {
                        actualDoc.setAttribute(itemName,
                                               IMAGE_SOURCE.getAttributeName(),
                                               itemInfo.getImageURI());
                    }

                    if (itemInfo.isWidthModified() && itemInfo.getWidth() != null)
                    {
                        actualDoc.setAttribute(itemName,
                                               WIDTH_ATTR.getAttributeName(),
                                               itemInfo.getWidth());
                    }

                    if (itemInfo.isHeightModified() && itemInfo.getHeight() != null)
                    {
                        actualDoc.setAttribute(itemName,
                                               HEIGHT_ATTR.getAttributeName(),
                                               itemInfo.getHeight());
                    }
                }

                // Table-like regions also get the sort direction, the sort sequence and the
                // tabular function (total) written. Image, button, checkbox and radio group items
                // never get a total.
                if (isTableRegion)
                {
                    // get sort direction value
                    String oldValue1 =
                        actualDoc.getAttribute(itemName,
                                               SORTABLE_STATE.getAttributeName()) == null ?
                        itemInfo.getOriginalSortDirection() :
                        actualDoc.getAttribute(itemName, SORTABLE_STATE.getAttributeName());
                    String nValue1 = itemInfo.getNewSortDirection();
                    // set sort direction value in the doc
                    if ((nValue1 != null) && (nValue1.equals(oldValue1) == false))
                    {
                        actualDoc.setAttribute(itemName, SORTABLE_STATE.getAttributeName(), nValue1);
                    }
                    // get Sort Sequence value
                    String oldValue2 =
                        actualDoc.getAttribute(itemName,
                                               SORT_SEQUENCE.getAttributeName()) == null ?
                        itemInfo.getOriginalInitialSortSequence() :
                        actualDoc.getAttribute(itemName, SORT_SEQUENCE.getAttributeName());
                    String nValue2 = itemInfo.getNewInitialSortSequence();
                    // set sort Sequence value in the doc; a missing value counts as "-1"
                    String currentSortSequence =
                        oldValue2 != null ? oldValue2 : ("-1".intern());
                    String newSortSequence = nValue2 != null ? nValue2 : ("-1".intern());
                    boolean saveValue = false;
                    String oldCustomizationValue = null;

                    if (!newSortSequence.equals(currentSortSequence))
                    {
                        saveValue = true;
                        oldCustomizationValue = newSortSequence;
                    }

                    if (saveValue)
                    {
                        // The sort sequence is stored through getJRADSortSequence, so for example
                        // "1" from the first SortSettingsVO row is converted before it goes into
                        // the document.
                        actualDoc.setAttribute(itemName,
                                               SORT_SEQUENCE.getAttributeName(),
                                               OACustomizationCOHelper.getJRADSortSequence(oldCustomizationValue));
                    }

                    // capture the tabular function code value
                    String baseTabularFunction =
                        actualDoc.getAttribute(itemName,
                                               TOTAL_ATTR.getAttributeName()) == null ?
                        itemInfo.getBaseTabularFunctionCode() :
                        actualDoc.getAttribute(itemName, TOTAL_ATTR.getAttributeName());
                    String newTabularFunction = itemInfo.getNewTabularFunctionCode();

                    if (doPropertyInsert(baseTabularFunction, newTabularFunction)
                        && !(("IMAGE").equals(itemInfo.getItemStyle()) ||
                             ("BUTTON").equals(itemInfo.getItemStyle()) ||
                             ("MESSAGE_CHECKBOX").equals(itemInfo.getItemStyle()) ||
                             ("MESSAGE_RADIO_GROUP").equals(itemInfo.getItemStyle())))
                    {
                        actualDoc.setAttribute(itemName,
                                               TOTAL_ATTR.getAttributeName(),
                                               newTabularFunction);
                    }

                }
                // capture the css class attribute
                String baseDataCSSClass =
                    actualDoc.getAttribute(itemName, CSS_CLASS_NAME.getAttributeName()) == null ?
                    itemInfo.getBaseDataCSSClass() :
                    actualDoc.getAttribute(itemName, CSS_CLASS_NAME.getAttributeName());
                String newDataCSSClass = itemInfo.getNewDataCSSClass();

                if (doPropertyInsert(baseDataCSSClass, newDataCSSClass))
                {
                    actualDoc.setAttribute(itemName,
                                           CSS_CLASS_NAME.getAttributeName(),
                                           newDataCSSClass);
                }

                String baseURL =
                    actualDoc.getAttribute(itemName, URL.getAttributeName()) == null ?
                    itemInfo.getBaseURL() : actualDoc.getAttribute(itemName, URL.getAttributeName());
                String newURL = itemInfo.getNewURL();

                if (doPropertyInsert(baseURL, newURL))
                {
                    actualDoc.setAttribute(itemName, URL.getAttributeName(), newURL);
                }

                // Required, updateable, user-customizable, checkbox default and tip properties are
                // admin-only, controlled by includeItemFlags.
                if (includeItemFlags)
                {
                    boolean isRequiredApplicable;

                    isRequiredApplicable =
                            OACustomizationCOHelper.isRequiredApplicable(pageContext, itemStyle);
                    if (isRequiredApplicable)
                    {
                        String rValue1;
                        String nValue3;

                        // Required is stored as "yes" or "no". A null base or new value means no
                        // comparison and no write.
                        rValue1 =
                                actualDoc.getAttribute(itemName,
                                                       REQUIRED.getAttributeName()) == null ?
                                itemInfo.isBaseRequired() != null ?
                                itemInfo.isBaseRequired().booleanValue() ?
                                "yes" :
                                "no" : null :
                                actualDoc.getAttribute(itemName, REQUIRED.getAttributeName());
                        nValue3 =
                                itemInfo.isNewRequired() != null ?
                                itemInfo.isNewRequired().booleanValue() ?
                                "yes" :
                                "no" : null;
                        if ((nValue3 != null) && !(nValue3.equals(rValue1)))
                        {
                            actualDoc.setAttribute(itemName, REQUIRED.getAttributeName(), nValue3);
                        }
                    }

                    boolean isUpdateApplicable;

                    isUpdateApplicable =
                            OACustomizationCOHelper.isUpdateApplicable(pageContext, itemStyle);
                    if (isUpdateApplicable)
                    {
                        String rValue2;
                        String nValue4;

                        // Updateable values are written inverted: Boolean TRUE becomes "false" and
                        // FALSE becomes "true", for both the base and the new value, so the
                        // comparison stays consistent.
                        rValue2 =
                                actualDoc.getAttribute(itemName,
                                                       UPDATEABLE.getAttributeName()) == null ?
                                itemInfo.isBaseUpdateable() != null ?
                                itemInfo.isBaseUpdateable().booleanValue() ?
                                "false" :
                                "true" : null :
                                actualDoc.getAttribute(itemName, UPDATEABLE.getAttributeName());
                        nValue4 =
                                itemInfo.isNewUpdateable() != null ?
                                itemInfo.isNewUpdateable().booleanValue() ?
                                "false" :
                                "true" : null;
                        if ((nValue4 != null) && !(nValue4.equals(rValue2)))
                        {
                            actualDoc.setAttribute(itemName, UPDATEABLE.getAttributeName(), nValue4);
                        }
                    }

                    if (isTableRegion) // item customization
                    {
                        // Section for UserCustomizable; buttons are skipped.
                        String baseUserCustomizable =
                            actualDoc.getAttribute(itemName,
                                                   USER_CUSTOMIZABLE.getAttributeName()) == null ?
                            itemInfo.isBaseUserCustomizable() != null ?
                            itemInfo.isBaseUserCustomizable().booleanValue() ?
                            "true" :
                            "false" : null :
                            actualDoc.getAttribute(itemName, USER_CUSTOMIZABLE.getAttributeName());
                        String newUserCustomizable =
                            itemInfo.isNewUserCustomizable() != null ?
                            itemInfo.isNewUserCustomizable().booleanValue() ?
                            "true" :
                            "false" : null;

                        // User-customizable is written only for table-like regions and never for
                        // BUTTON items.
                        if ((newUserCustomizable != null) &&
                            !(newUserCustomizable.equals(baseUserCustomizable)) &&
                            !("BUTTON").equals(itemInfo.getItemStyle()))
                        {
                            actualDoc.setAttribute(itemName,
                                                   USER_CUSTOMIZABLE.getAttributeName(),
                                                   newUserCustomizable);
                        }
                    }

                    if (("CHECKBOX").equals(itemInfo.getItemStyle()))
                    {
                        String baseCheckboxDefaultValue;
                        String newCheckboxDefaultValue;

                        // checkbox default value; the base value comes from the base tip type
                        baseCheckboxDefaultValue =
                                actualDoc.getAttribute(itemName,
                                                       DEFAULT_VALUE.getAttributeName()) == null ?
                                itemInfo.getBaseTipType() :
                                actualDoc.getAttribute(itemName,
                                                       DEFAULT_VALUE.getAttributeName());
                        // The checkbox default's base value falls back to the item's base tip type
                        // rather than a base default value.
                        newCheckboxDefaultValue = (String)itemInfo.getNewDefaultValue();

                        if (doPropertyInsert(baseCheckboxDefaultValue, newCheckboxDefaultValue))
                        {
                            actualDoc.setAttribute(itemName,
                                                   DEFAULT_VALUE.getAttributeName(),
                                                   newCheckboxDefaultValue);
                        }
                    }

                    // update tipType props in the doc
                    String baseTipType =
                        actualDoc.getAttribute(itemName, TIP_TYPE.getAttributeName()) == null ?
                        itemInfo.getBaseTipType() :
                        actualDoc.getAttribute(itemName, TIP_TYPE.getAttributeName());
                    String newTipType = itemInfo.getNewTipType();

                    if (doPropertyInsert(baseTipType, newTipType))
                    {
                        actualDoc.setAttribute(itemName, TIP_TYPE.getAttributeName(), newTipType);
                    }

                    // update tip message props in the doc
                    String baseTipMessageName =
                        actualDoc.getAttribute(itemName, TIP_MESSAGE_NAME.getAttributeName()) ==
                        null ? itemInfo.getBaseTipMessageName() :
                        actualDoc.getAttribute(itemName, TIP_MESSAGE_NAME.getAttributeName());
                    String newTipMessageName = itemInfo.getNewTipMessageName();


                    // When the tip message changes, the application short name is looked up from
                    // the new message's application id, but only for a non-empty name. LABEL items
                    // store the pair as their message, other styles as their tip message.
                    if (doPropertyInsert(baseTipMessageName, newTipMessageName))
                    {
                        int newTipMessageApplId = itemInfo.getNewTipMessageApplId();
                        OAApplicationModule rootApplicationModule =
                            pageContext.getRootApplicationModule();
                        // The application short name is looked up only when a message name is set.
                        String applShortName = null;

                        if (newTipMessageName != null && !newTipMessageName.equals(""))
                        {
                            applShortName =
                                    OACustomizationCOHelper.getApplShortName(pageContext,
                                                                             rootApplicationModule,
                                                                             newTipMessageApplId);
                        }

                        if (("LABEL").equals(itemInfo.getItemStyle()))
                        {
                            actualDoc.setAttribute(itemName,
                                                   MESSAGE_NAME.getAttributeName(),
                                                   newTipMessageName);
                            actualDoc.setAttribute(itemName,
                                                   MESSAGE_APPLICATION_SHORT_NAME.getAttributeName(),
                                                   applShortName);
                        }
                        else
                        {
                            actualDoc.setAttribute(itemName,
                                                   TIP_MESSAGE_NAME.getAttributeName(),
                                                   newTipMessageName);
                            actualDoc.setAttribute(itemName,
                                                   TIP_MESSAGE_APPLICATION_SHORT_NAME.getAttributeName(),
                                                   applShortName);
                        }
                    }
                }


                if (doSave)
                {
                    try
                    {
                        manager.saveDoc(mdsContext, actualDoc);
                    } catch (CustomizationDefException e)
                    {
                        throw OAException.wrapperException(e);
                    }
                }
            }

        } // for Item list
    }


  /**
   * Writes item properties into a user view. Display flag, sort direction, sort sequence, label
   * and totals go into the view. Short description and view bindings go into the document itself.
   * For advanced tables, sort attributes and label are written against the sortable header and
   * totals against the column, both found from the item name.
   */
  private void insertCustomRegionItemProperties(OAPageContext pageContext,
                                                  CustomizationDoc      doc,
                                                  CustomizationView     view,
                                                  String                docString,
                                                  CustomRegionInfo customRegionInfo,
                                                  ArrayList             customRegionItemsList,
                                                  String[]              newColumnsOrder,
                                                  boolean               cloneTables)

    {
      String regionStyle = customRegionInfo.getRegionStyle();
      String jradRef = pageContext.getParameter("jradRef");
      String storeViewsOnSharedRegion = pageContext.getParameter("storeViewsOnSharedRegion");

      //Set the column order
      if(! "ADVANCED_TABLE_BEAN".equals(regionStyle))
        view.changeOrder(customRegionInfo.getRefIdAttr(), Constants.CONTENTS, newColumnsOrder);

      CustomRegionItemInfo   customRegionItemInfo;
      String                 value,
                             attrRefId;
      Object                 origValue = null;

      for (int i = 0; i < customRegionItemsList.size(); i++)
      {
        customRegionItemInfo = (CustomRegionItemInfo)customRegionItemsList.get(i);
        attrRefId = customRegionItemInfo.getItemName();

        String refIdWthItemName = null;
        String columnAttrName = null; //This is used specifically for ATBs
        String itemName = customRegionItemInfo.getItemName();
        // For advanced tables the sortable header and column references are resolved for each
        // item. With storeViewsOnSharedRegion=Y, jradRef is first replaced by the shared region's
        // document name.
        if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
          if ("Y".equals(storeViewsOnSharedRegion))
          {
            // Views are stored on the shared region's document
            jradRef = OACustomizationCOHelper.getMElementDocName(pageContext,
                        OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), null, jradRef));
          }
          refIdWthItemName = OACustomizationCOHelper.getSortableHeaderProperties(pageContext, jradRef, itemName, ITEM_NAME_ATTR);
          columnAttrName  =(String)OACustomizationCOHelper.getColumnProperties(pageContext,jradRef,itemName, ITEM_NAME_ATTR);

        }



        // Item value
        value = view.getAttribute(attrRefId, DISPLAYED.getAttributeName());

        // Each view property uses the view's own value when set and the item's original value
        // otherwise. The new value is written only when it differs, so an unchanged column adds
        // nothing to the view.
        if (value == null)
        {
          origValue = customRegionItemInfo.getOriginalNodeDisplayFlag();
        }
        else
        {
          origValue = value;
        }

        value = (String) customRegionItemInfo.getNewNodeDisplayFlag();

        if (value != null && ! value.equals(origValue))
        {
          view.setAttribute(attrRefId, DISPLAYED.getAttributeName(), value);
        }

        // Sort direction
        if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {

            value = view.getAttribute(refIdWthItemName, SORTABLE_STATE.getAttributeName());

            if (value == null)
            {
              origValue = customRegionItemInfo.getOriginalSortDirection();
            }
            else
            {
              origValue = value;
            }

            value = customRegionItemInfo.getNewSortDirection();
            if (value != null && ! value.equals(origValue))
            {
              view.setAttribute(refIdWthItemName, SORTABLE_STATE.getAttributeName(), value);
            }


        }//if ADVANCED_TABLE_BEAN

        else
        {
            value = view.getAttribute(attrRefId, SORTABLE_STATE.getAttributeName());

            if (value == null)
            {
              origValue = customRegionItemInfo.getOriginalSortDirection();
            }
            else
            {
              origValue = value;
            }

            value = customRegionItemInfo.getNewSortDirection();

            if (value != null && ! value.equals(origValue))
            {
              view.setAttribute(attrRefId, SORTABLE_STATE.getAttributeName(), value);
            }
          }

        String origInitialSortSequence = null;
        String newInitialSortSequence = null;

        if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
            value = view.getAttribute(refIdWthItemName, SORT_SEQUENCE.getAttributeName());
        }
        else
        {
            value = view.getAttribute(attrRefId, SORT_SEQUENCE.getAttributeName());
        }

        if (value == null)
        {
          origInitialSortSequence = customRegionItemInfo.getOriginalInitialSortSequence();
        }
        else
        {
          origInitialSortSequence = value;
        }

        newInitialSortSequence = customRegionItemInfo.getNewInitialSortSequence();

        // A missing sequence on either side counts as "-1". An item with no sort on either side
        // therefore writes nothing, while an item newly sorted first ("1") writes the converted
        // value.
        if (origInitialSortSequence == null)
          origInitialSortSequence = "-1".intern();
        if (newInitialSortSequence == null)
          newInitialSortSequence = "-1".intern();

        //Comparing the newInitialSortSequence with original Value
        boolean valueChanged = false;
        String valueToSet = null;
        if(!newInitialSortSequence.equals(origInitialSortSequence))
        {
            valueChanged = true;
            valueToSet = newInitialSortSequence;
        }

        if (valueChanged)
        {
          if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
              view.setAttribute(refIdWthItemName, SORT_SEQUENCE.getAttributeName(), OACustomizationCOHelper.getJRADSortSequence(valueToSet ));
          else
              view.setAttribute(attrRefId, SORT_SEQUENCE.getAttributeName(), OACustomizationCOHelper.getJRADSortSequence(valueToSet ));

        }

        // Nested regions get only display, sort direction and sequence. Labels, descriptions,
        // bindings and totals are skipped.
        String itemStyle = customRegionItemInfo.getItemStyle();
        // Attribute label
        if (! ("NESTED_REGION".equals(itemStyle)))
        {
          // Advanced-table labels go into the header's TEXT attribute, other styles into the
          // item's PROMPT attribute.
          if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
          {
              value = view.getAttribute(refIdWthItemName, TEXT_ATTR.getAttributeName());
              if (value == null)
                  origValue = customRegionItemInfo.getOriginalAttributeLabel();
              else
                  origValue = value;

              value = (String)customRegionItemInfo.getNewAttributeLabel();

              if (doPropertyInsert((String)origValue, value))
              {
                  view.setAttribute(refIdWthItemName, TEXT_ATTR.getAttributeName(), value);
              }
          }//if ADVANCED_TABLE_BEAN
          else
          {
              value = view.getAttribute(attrRefId, PROMPT_ATTR.getAttributeName());

              if (value == null)
              {
                 origValue = customRegionItemInfo.getOriginalAttributeLabel();
              }
              else
              {
                origValue = value;
              }

              value = (String) customRegionItemInfo.getNewAttributeLabel();

              if (doPropertyInsert((String)origValue, value))
              {
                view.setAttribute(attrRefId, PROMPT_ATTR.getAttributeName(), value);
              }
            }

          // Short description
          value = (String) customRegionItemInfo.getOriginalShortDesc();
          // The short description compares the original with the new value and is written into the
          // document rather than the view, so it applies beyond this view.
          String newValue = (String) customRegionItemInfo.getNewShortDesc();

          if (doPropertyInsert(value, newValue))
          {
            // Set the attribute in the doc
            if (attrRefId != null && ! "".equals(attrRefId))
            {
              doc.setAttribute(attrRefId, DESCRIPTION.getAttributeName(), newValue);
            }
          }

          // Other properties
          if (attrRefId != null && ! "".equals(attrRefId))
          {
            //this is for VO information
            if (customRegionItemInfo.isViewAttributeNameModified() && customRegionItemInfo.getViewAttributeName() != null)
            {
              doc.setAttribute(attrRefId,VIEW_ATTRIBUTE_NAME.getAttributeName(), customRegionItemInfo.getViewAttributeName());
              //Set the flag to initial state in CustomRegionItemInfo
              customRegionItemInfo.setViewAttributeNameModified(false);
            }

            if (customRegionItemInfo.isViewInstanceNameModified() && customRegionItemInfo.getViewInstanceName() != null)
            {
              doc.setAttribute(attrRefId, VIEW_USAGE_NAME.getAttributeName(), customRegionItemInfo.getViewInstanceName());
              //Set the flag to initial state in CustomRegionItemInfo
              customRegionItemInfo.setViewInstanceNameModified(false);
            }

            if (customRegionItemInfo.isPicklistViewInstanceNameModified() && customRegionItemInfo.getPicklistViewInstanceName() != null)
            {
              doc.setAttribute(attrRefId, PICKLIST_VIEW_USAGE_NAME.getAttributeName(), customRegionItemInfo.getPicklistViewInstanceName());
              //Set the flag to initial state in CustomRegionItemInfo
              customRegionItemInfo.setPicklistViewInstanceNameModified(false);
            }

            if (customRegionItemInfo.isPicklistDisplayViewAttributeNameModified() && customRegionItemInfo.getPicklistDisplayViewAttributeName() != null)
            {
              doc.setAttribute(attrRefId, PICKLIST_DISPLAY_ATTRIBUTE.getAttributeName(), customRegionItemInfo.getPicklistDisplayViewAttributeName());
              //Set the flag to initial state in CustomRegionItemInfo
              customRegionItemInfo.setPicklistDisplayViewAttributeNameModified(false);
            }

            if (customRegionItemInfo.isPicklistValueViewAttributeNameModified() && customRegionItemInfo.getPicklistValueViewAttributeName() != null)
            {
              doc.setAttribute(attrRefId, PICKLIST_VALUE_ATTRIBUTE.getAttributeName(), customRegionItemInfo.getPicklistValueViewAttributeName());
              //Set the flag to initial state in CustomRegionItemInfo
              customRegionItemInfo.setPicklistValueViewAttributeNameModified(false);
            }

            if (customRegionItemInfo.isImageURIModified() && customRegionItemInfo.getImageURI() != null)
            {
              doc.setAttribute(attrRefId, IMAGE_SOURCE.getAttributeName(), customRegionItemInfo.getImageURI());
            }

            if (customRegionItemInfo.isWidthModified() && customRegionItemInfo.getWidth() != null)
            {
              doc.setAttribute(attrRefId, WIDTH_ATTR.getAttributeName(), customRegionItemInfo.getWidth());
            }

            if (customRegionItemInfo.isHeightModified() && customRegionItemInfo.getHeight() != null)
            {
              doc.setAttribute(attrRefId, HEIGHT_ATTR.getAttributeName(), customRegionItemInfo.getHeight());
            }

          }// end if

          // Tabular function code
          String origTabularFunctionCode = null;
          String newTabularFunctionCode = (String)customRegionItemInfo.getNewTabularFunctionCode();

          // Advanced-table totals live on the column reference. Other styles keep them on the item
          // itself.
          if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
          {
              value = view.getAttribute(columnAttrName, TOTAL_ATTR.getAttributeName());
              if ( value != null)
              {
                 origTabularFunctionCode = value;
              }
              else
              {
                origTabularFunctionCode = (String)customRegionItemInfo.getOriginalTabularFunctionCode();
              }
          }// if ADVANCED_TABLE_BEAN
          else
          {

            value = view.getAttribute(attrRefId, TOTAL_ATTR.getAttributeName());
            if ( value != null)
            {
              origTabularFunctionCode = value;
            }
            else
            {
              origTabularFunctionCode = (String)customRegionItemInfo.getOriginalTabularFunctionCode();
            }

          }//ELSE ADVANCED_TABLE_BEAN
          if (doPropertyInsert(origTabularFunctionCode, newTabularFunctionCode))
          {
            if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
                view.setAttribute(columnAttrName, TOTAL_ATTR.getAttributeName(), newTabularFunctionCode);
            else
                view.setAttribute(attrRefId, TOTAL_ATTR.getAttributeName(), newTabularFunctionCode);

          }

        }//if this not nested REGION

      }//FOR LOOP END


    }

  /**
   * Required for updating the customizations on tables in a JRAD Document
   * @param pageContext
   * @param doc
   * @param view
   * @param docString
   * @param customRegionInfo
   * @param customRegionItemsList
   * @param newColumnsOrder
   * @param cloneTables
   * @param clearCustomization
   */
  private void insertCustomRegionItemProperties(OAPageContext pageContext,
                                                  CustomizationDoc      doc,
                                                  CustomizationView     view,
                                                  String                docString,
                                                  CustomRegionInfo customRegionInfo,
                                                  ArrayList             customRegionItemsList,
                                                  String[]              newColumnsOrder,
                                                  boolean               cloneTables,

                                                  boolean   clearCustomization  )
  {
          String jradRef      = pageContext.getParameter("jradRef");
          String storeViewsOnSharedRegion = pageContext.getParameter("storeViewsOnSharedRegion");


          String regionStyle = customRegionInfo.getRegionStyle();

    //Set the column order
    if(! "ADVANCED_TABLE_BEAN".equals(regionStyle))

      view.changeOrder(customRegionInfo.getRefIdAttr(), Constants.CONTENTS, newColumnsOrder);

    CustomRegionItemInfo      customRegionItemInfo;
    String                 value,
                           attrRefId;

    for (int i = 0; i < customRegionItemsList.size(); i++)
    {
      customRegionItemInfo = (CustomRegionItemInfo)customRegionItemsList.get(i);
      attrRefId = customRegionItemInfo.getItemName();
        String refIdWthItemName = null;
        String columnAttrName = null; //This is used specifically for ATBs

        String itemName = customRegionItemInfo.getItemName();
        if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
            if ("Y".equals(storeViewsOnSharedRegion))
            {
                // Views are stored on the shared region's document
                jradRef = OACustomizationCOHelper.getMElementDocName(pageContext,
                            OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), null, jradRef));
            }
            refIdWthItemName = OACustomizationCOHelper.getSortableHeaderProperties(pageContext, jradRef, itemName, ITEM_NAME_ATTR);
            columnAttrName  =(String)OACustomizationCOHelper.getColumnProperties(pageContext,jradRef,itemName, ITEM_NAME_ATTR);

       }

      // Item value
      value = (String) customRegionItemInfo.getNewNodeDisplayFlag();
      if (value != null)
      {
        view.setAttribute(attrRefId, DISPLAYED.getAttributeName(), value);
      }


      // Sort direction
      if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
      {
          value = customRegionItemInfo.getNewSortDirection();
          if (value != null)
          {
            view.setAttribute(refIdWthItemName, SORTABLE_STATE.getAttributeName(), value);
          }
      }//if ADVANCED_TABLE_BEAN

      else
      {
        value = customRegionItemInfo.getNewSortDirection();

        if (value != null)
          view.setAttribute(attrRefId, SORTABLE_STATE.getAttributeName(), value);
      }//ELSE

      // Initial sort sequence
      String origInitialSortSequence = null;
      String newInitialSortSequence = null;

      if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
          value = view.getAttribute(refIdWthItemName, SORT_SEQUENCE.getAttributeName());
      else
          value = view.getAttribute(attrRefId, SORT_SEQUENCE.getAttributeName());

      if (value == null)
        origInitialSortSequence = customRegionItemInfo.getOriginalInitialSortSequence();
      else
        origInitialSortSequence = value;

      newInitialSortSequence = customRegionItemInfo.getNewInitialSortSequence();

      if (origInitialSortSequence == null)
        origInitialSortSequence = "-1".intern();
      if (newInitialSortSequence == null)
        newInitialSortSequence = "-1".intern();

      if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
          view.setAttribute(refIdWthItemName, SORT_SEQUENCE.getAttributeName(), OACustomizationCOHelper.getJRADSortSequence(newInitialSortSequence));
      else
          view.setAttribute(attrRefId, SORT_SEQUENCE.getAttributeName(), OACustomizationCOHelper.getJRADSortSequence(newInitialSortSequence));

      // Attribute label
      String itemStyle = customRegionItemInfo.getItemStyle();

      if (! ("NESTED_REGION".equals(itemStyle)))
      {
        if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
          //when user modifies label then inspector stores it
          //into getNewAttributeLabel
          value = (String) customRegionItemInfo.getNewAttributeLabel();

          if (value != null)
            //label was modified
            view.setAttribute(refIdWthItemName, TEXT_ATTR.getAttributeName(), value);
          //else NO modification happened on the Attribute label

      }//if ADVANCED_TABLE_BEAN
      else
      {
          //when user modifies label then inspector stores it
          //into getNewAttributeLabel
          value = (String) customRegionItemInfo.getNewAttributeLabel();

          if (value != null)
            //label was modified
            view.setAttribute(attrRefId, PROMPT_ATTR.getAttributeName(), value);
          //else NO modification happened on the Attribute label
      }



        // Short description
        value = (String) customRegionItemInfo.getNewShortDesc();

        // Set the attribute in the doc
        if (value != null)
        {
          doc.setAttribute(attrRefId, DESCRIPTION.getAttributeName(), value);
        }

        // Tabular function code
        value = (String)customRegionItemInfo.getNewTabularFunctionCode();

        if (value != null)
        {
          if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
            view.setAttribute(columnAttrName, TOTAL_ATTR.getAttributeName(), value);
          else
            view.setAttribute(attrRefId, TOTAL_ATTR.getAttributeName(), value);
        }

      }//if this not nested REGION

    }
  }

  
  /**
   * Replaces all criteria of the region at admin level. The region's criteria are deleted, a new
   * Criteria list is built in item order, and it is set back on the region's RefIdAttr. Dates are
   * stored in canonical form and other values through toString.
   */
  private void insertCriteria(OAPageContext            pageContext,
                              CustomizationDoc         doc,
                              String                   docString,
                              String                   fixedString,
                              CustomizationInfo customizationInfo,
                              CustomRegionInfo customRegionInfo, 
                              ArrayList                itemsList,
                              boolean                  inRuntimePersMode,
                              boolean                  inEditMode)
  {
    CustomRegionItemInfo   customRegionItemInfo;
    ArrayList              criteria;
    int                    totalCrit = 0;

    // Delete the region's criteria from the doc
    doc.deleteCriteria(customRegionInfo.getRefIdAttr());

    Criteria docCriteria = new Criteria();

    // Add criteria to doc
    for (int i = 0; i < itemsList.size(); i++)
    {
      customRegionItemInfo = (CustomRegionItemInfo) itemsList.get(i);
      criteria = customRegionItemInfo.getCriteria();

      String attrName = customRegionItemInfo.getItemName();

      if (criteria != null)
      {
        int size = criteria.size();

        for (int j = 0; j < size; j++)
        {
          CustomCriterion criterion = (CustomCriterion) criteria.get(j);

          // DATE and DATETIME values are stored in canonical form
          if ("DATE".equals(customRegionItemInfo.getDataType()) || "DATETIME".equals(customRegionItemInfo.getDataType()))
          {
              docCriteria.add(new Criterion(attrName,
                                             OACustomizationCOHelper.getJRADCondition(criterion.getOperation()),
                                             pageContext.getOANLSServices().dateToCanonical((oracle.jbo.domain.Date) criterion.getValue()), null));
          }
          else
          {
              Object attrValue = criterion.getValue();

             docCriteria.add(new Criterion(attrName,
                            OACustomizationCOHelper.getJRADCondition(criterion.getOperation()),
                            attrValue.toString(), null));
          }
        }

        totalCrit += size;
      }
    }

    // Set AND/OR value for the last criterion
    if (totalCrit > 0)
    {
      Criterion lastCrit = (Criterion) docCriteria.get(totalCrit - 1);
      lastCrit.setJoinCondition(customRegionInfo.getCriteriaJoinCondition().toLowerCase());
    }

    doc.setCriteria(customRegionInfo.getRefIdAttr(), docCriteria);

  }

  /**
   * User-view criteria go through OAQueryUtils.insertCriteria with the same arguments.
   */
  private void insertCriteria(OAPageContext            pageContext,
                              CustomizationDoc         doc,
                              CustomizationView        view,
                              String                   docString,
                              CustomRegionInfo customRegionInfo,
                              ArrayList                itemsList,
                              boolean                  inRuntimePersMode,
                              boolean                  inEditMode)
  {
    OAQueryUtils.insertCriteria(pageContext, doc, view, docString, customRegionInfo,
                                itemsList, inRuntimePersMode, inEditMode);
  }

  private boolean isTranslatable(com.sun.java.util.collections.HashMap pageFlowMap, String attrRefId)
  {
    Object isPropertyTranslatable = pageFlowMap.get(attrRefId);
    return ("Y".equals(isPropertyTranslatable));
  }

    
    	/*
   	Initializes the columns VO for JRAD Table Views
   	*/
  
    private int initColumnsVO(OAPageContext pageContext,
                              OAWebBean webBean,
                              boolean adminModeFlag)
    {      
        OAApplicationModule thisAm = pageContext.getApplicationModule(webBean);
        OAViewObject colsvo = (OAViewObject) thisAm.findViewObject("ColumnsVO");
        
        //Always start with clean RowSet
        colsvo.setMaxFetchSize(0);
        colsvo.reset();
        //remove all existing rows
        while (colsvo.hasNext())
        {
          Row vorow = colsvo.next();
          vorow.remove();
        }

        
      CustomRegionInfo custRegionInfo = 
          (CustomRegionInfo) pageContext.getTransactionTransientValue(
            "regionInfoKey");
      ArrayList sortedRegionItems = 
          (ArrayList) pageContext.getTransactionTransientValue(
            "regionItemInfoKey");
      // Items are ordered by sort sequence before the rows are built, and that order becomes the
      // column order the shuttle shows.
      sortedRegionItems = 
          OACustomizationCOHelper.sortBySortSequence(sortedRegionItems);
      int numItems = 0;

      if (sortedRegionItems != null && custRegionInfo != null)
      {
        int numWebBeans = sortedRegionItems.size();

        String regionStyle = custRegionInfo.getRegionStyle(); 

        // This is used to check for excluded attributes
        String parentRegion = pageContext.getParameter("jradRef");
        /*
         * In case Admin is modifying a shared region and should store Views 
         * on shared region then get shared parent region.
         */
        String custAction = pageContext.getParameter("custAction");

        boolean updateAction = "update".equals(custAction);
        boolean duplicateAction = "duplicate".equals(custAction);
        // Exclusion checks run against the region the view is stored on: the shared table region
        // for a create with storeViewsOnSharedRegion=Y, or the source view when jradViewSource is
        // set.
        if("Y".equals(pageContext.getParameter("storeViewsOnSharedRegion")) && !updateAction  && !duplicateAction) {
            parentRegion = OACustomizationCOHelper.
                             findTableRegion(pageContext,
                                             OACustomizationCOHelper.
                                             getMElementDocName(pageContext,
                                                                OACustomizationCOHelper.
                                                                getMElement(pageContext.getMDSContext(), 
                                                                                                       null, 
                                                                                                       parentRegion)));         
          }        
            
        String stRegionName = 
          pageContext.getParameter("jradViewSource");
        if(stRegionName != null && !"".equals(stRegionName))
          parentRegion = stRegionName;

        //Get existing attribute information
        ArrayList attrInfo = (ArrayList)pageContext.getSessionValueDirect(pageContext.getParameter("jradRef") + "_AttrInfo");
          
        for (int i= 0; i < numWebBeans; i++)
        {
          CustomRegionItemInfo item = (CustomRegionItemInfo)
                                      sortedRegionItems.get(i);

          String thisItemStyle = item.getItemStyle();
          boolean isExcludedForAT = false;
          if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
          {
            isExcludedForAT = 
                OACustomizationCOHelper.isExcludedStyleForAT(pageContext, 
                                                             item.getItemName(), 
                                                             parentRegion);
          }

          boolean isExcludedForTable = false;
          if ("TABLE".equals(regionStyle))
          {
            isExcludedForTable = 
                OACustomizationCOHelper.isExcludedStyleForTable(pageContext, 
                                                                item.getItemName(), 
                                                                parentRegion);
          }
            
          //Check if Attribute already added to table    
          boolean attrAlreadyAdded = false;
            
          String itemName = item.getItemName();
          int ind = itemName.lastIndexOf(".");
          String colVoAttrName = itemName.substring(ind + 1);

          if(attrInfo != null && colVoAttrName != null) {
            if(attrInfo.contains(colVoAttrName))
              attrAlreadyAdded = true;
          }
          
          // An item becomes a column row only if its style is not excluded and not hidden, flex,
          // form parameter or button selection. It must also be customizable at the current level,
          // not in an excluded grouping or the detail or table-actions groupings, and not excluded
          // for the table or advanced table. At index 0 checkbox and radio styles are skipped as
          // well.
          if (!OACustomizationCOHelper.isExcludedStyle(thisItemStyle) && 
              !"HIDDEN".equals(thisItemStyle) && 
              !"DESCRIPTIVE_FLEX".equals(thisItemStyle) &&
              !"KEY_FLEX".equals(thisItemStyle) && 
              !"FORM_PARAMETER_BEAN".equals(thisItemStyle) && 
              !"BUTTON_SELECTION".equals(thisItemStyle) && 
              ((adminModeFlag && item.isAdminCustomizable()) || 
               (!adminModeFlag && item.isUserCustomizable())) && 
              (i==0 ? !"CHECKBOX".equals(thisItemStyle) : true) && 
              (i==0 ? !"MESSAGE_CHECKBOX".equals(thisItemStyle) : true) && (i==0 ? !"RADIO_BUTTON".equals(thisItemStyle) : true) && (i==0 ? !"MESSAGE_RADIO_BUTTON".equals(thisItemStyle) : true) && 
              !OACustomizationCOHelper.isExcludedGrouping(regionStyle, item.getGrouping()) && !isExcludedForAT && !isExcludedForTable && 
              !DETAIL_CHILD_ATTR.equals(item.getGrouping()) && !TABLE_ACTIONS_ATTR.equals(item.getGrouping()) && 
              !attrAlreadyAdded) 
          {
            OARow colsRow = (OARow) colsvo.createRow();

            colsRow.setAttribute("AttributeLabelLong", 
                                 item.getAttributeLabel());
            colsRow.setAttribute("RefIdAttr", item.getItemName());

            // insert row in specific location. NEEDED FOR COLUMNS index 
            ((OAViewObjectImpl)colsvo).getDefaultRowSet().insertRowAt(numItems++, colsRow);
          }
        }
        
        
        // The view object is marked as already executed, so the rows built here are shown as they
        // are instead of being replaced by a query.
        colsvo.setPreparedForExecution(true);

      }
      else 
      {
        numItems = 0;    
      }
      return numItems;
    }
    
    /**
   * Helper method to initialize Advanced Search View Object.
   *
   * @param pageContext
   * @param webBean
   * @param adminModeFlag : Flag to denote whether admin or user personalization
   * @return Number of rows initialized in AdvancedSearchVO
   */    
  private int initAdvancedSearchVO(OAPageContext pageContext, OAWebBean webBean, 
                                   String parentRegionRef, 
                                   int pageLayoutRegionType, 
                                   boolean adminModeFlag) {
  
    OAApplicationModuleImpl thisAM = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
    OAViewObject advVO = (OAViewObject)thisAM.findViewObject("AdvancedSearchVO"); 
    
    
    if(advVO == null){
      advVO= (OAViewObject)thisAM.createViewObject("AdvancedSearchVO", "oracle.apps.fnd.framework.customjrad.server.ColumnsVO"); 
    }
    
    advVO.setMaxFetchSize(0);
    advVO.reset();
    while (advVO.hasNext())
    {
      Row vorow = advVO.next();
      vorow.remove();
    }
    
    int numItems = 
        OACustomizationCOHelper.populateAdvancedSearchVO(pageContext, advVO, 
                                                         parentRegionRef, 
                                                         pageLayoutRegionType, 
                                                         adminModeFlag);
    
    advVO.setPreparedForExecution(true);
    
    return numItems;
  }

    /**
     * Same reset as initColumnsVO. AdvancedSearchVO is created on the ColumnsVO definition when
     * the module does not have it yet. The rows and their count come from
     * OACustomizationCOHelper.populateAdvancedSearchVO for the document and elements given.
     */
    private int initAdvancedSearchVO(OAPageContext pageContext, OAWebBean webBean, CustomizationDoc cDoc, 
                                   MElement jradPathElementn,
                                     MElement dummyElement,             
                                   boolean adminModeFlag) {
  
    OAApplicationModuleImpl thisAM = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
    OAViewObject advVO = (OAViewObject)thisAM.findViewObject("AdvancedSearchVO"); 
    
    
    if(advVO == null){
      advVO= (OAViewObject)thisAM.createViewObject("AdvancedSearchVO", "oracle.apps.fnd.framework.customjrad.server.ColumnsVO"); 
    }
    
    advVO.setMaxFetchSize(0);
    advVO.reset();
    while (advVO.hasNext())
    {
      Row vorow = advVO.next();
      vorow.remove();
    }
    
    int numItems = 
        OACustomizationCOHelper.populateAdvancedSearchVO(pageContext, webBean, advVO, cDoc, 
                                                        jradPathElementn, dummyElement, adminModeFlag);
    
    advVO.setPreparedForExecution(true);
    
    return numItems;
  }

  // Sets destination, expand/collapse URLs and selection state of the tree nodes
  private void walkTree(OAPageContext pageContext, 
                      DataObjectList treeNodeList, 
                      String selRegionCode, String selApplId,
                      String toggleRegionCode, String toggleApplId,
                      String baseUrl)
  {
    
    if (treeNodeList == null) return;
    
    int size = treeNodeList.getLength();
    
    for (int i=0; i < size; i++)
    {
      SimpleTreeData nodeImpl = (SimpleTreeData) treeNodeList.getItem(i);
      
      String regionCode = 
      (String) nodeImpl.selectValue(null, REGION_CODE);
      String applicationId = 
      (String) nodeImpl.selectValue(null, REGION_APPLICATION_ID);
     
      if (regionCode != null && applicationId != null)
      {        
        // get the destination URL for this node
        StringBuffer urlPath = new StringBuffer(baseUrl);
        // Customize the content of the link.
        urlPath.append('&');
        urlPath.append("custRegionCode");
        urlPath.append('=');
        urlPath.append(regionCode);
        urlPath.append('&');
        urlPath.append("custRegionApplId");
        urlPath.append('=');
        urlPath.append(applicationId);
        urlPath.append("&retainAM=Y&isTreeSel=Y&addBreadCrumb=S");
        urlPath.append(OACustomizationCOHelper.getMenuContextParameter(pageContext));
        OAUrl oaUrl = new OAUrl(urlPath.toString());
    
        String destinationURL = oaUrl.createURL(pageContext);
        nodeImpl.setDestination(destinationURL);
        
        StringBuffer expandPath = new StringBuffer(baseUrl);
       
        expandPath.append('&');
        expandPath.append("custRegionCode");
        expandPath.append('=');
        expandPath.append(selRegionCode);
        expandPath.append('&');
        expandPath.append("custRegionApplId");
        expandPath.append('=');
        expandPath.append(selApplId);
        expandPath.append('&');
        expandPath.append("toggleRegionCode");
        expandPath.append('=');
        expandPath.append(regionCode);
        expandPath.append('&');
        expandPath.append("toggleRegionApplId");
        expandPath.append('=');
        expandPath.append(applicationId);
        expandPath.append("&retainAM=Y&addBreadCrumb=S");
        expandPath.append(OACustomizationCOHelper.getMenuContextParameter(pageContext));
        String expandUrl = 
          new OAUrl(expandPath.toString()).createURL(pageContext);
        
        
        nodeImpl.setExpandDestination(expandUrl);
        nodeImpl.setCollapseDestination(expandUrl);
         
        //Set the expandable Attribute for all Parents of the selected child
        
        if (regionCode.equals(selRegionCode) && applicationId.equals(selApplId))
        {
            nodeImpl.setSelected(true);
            SimpleTreeData parentNode = nodeImpl;
            
            while((parentNode=(SimpleTreeData) parentNode.selectValue(null, PARENT))!=null)
            {
                parentNode.setExpandable("expanded");
            }
        }
        else 
        {
            nodeImpl.setSelected(false);
        }

        
        if (regionCode.equals(toggleRegionCode) && applicationId.equals(toggleApplId))
        {
          String currState = nodeImpl.getExpandable();
          if ("expanded".equals(currState))
          {
            nodeImpl.setExpandable("collapsed");
          }
          else if ("collapsed".equals(currState))
          {
            nodeImpl.setExpandable("expanded");
          }          
        }
 
      } // if (regionCode != null && applicationId != null)

      // Call this function recursively.
      walkTree(pageContext, nodeImpl.getChildren(), selRegionCode, selApplId,
               toggleRegionCode, toggleApplId, baseUrl);
    }   
    return;
  }
  
  /*
     *method to check if properties changed have been sent back
     */
    
  private boolean doPropertyInsert(String initVal, String newVal){
      if (newVal == null)
          return false;
    
      if ("".equals(newVal)){
          if (initVal != null && !"".equals(initVal))
              return true;
          else
              return false;
      } 
      return !newVal.equals(initVal);
  }
  
  
  /**
   * Prepares the rendered search bean. The value fields Value_0, Value_1 and so on, with the
   * region key prefix, are made optional until the first id that is not a form element or
   * descriptive flex. Then the bean is prepared, conditions and values are prefilled, and the
   * AND/OR radio is set from the region's join condition.
   */
  private void processCriteriaRegion(OAPageContext pageContext, 
                                     OAAdvancedSearchBean advSearchBean)
  {                        
    OAWebBeanPickList anAddMorePickList =
      (OAWebBeanPickList)advSearchBean.findIndexedChildRecursive("addMorePickList");
    
    // The add-more pick list is not cached, so its choices are built fresh on each render.
    if(anAddMorePickList != null)
      anAddMorePickList.setPickListCacheEnabled(false);
        
    ArrayList requiredList = new ArrayList();

    int iter = 0;
    String searchPrefix = "";

    Boolean b_nonfirst =
      (Boolean)advSearchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
    if (b_nonfirst != null && b_nonfirst.equals(Boolean.TRUE))
    {
      searchPrefix =
        OAAdvancedSearchHelper.getRegionKey(pageContext, advSearchBean);
    }
    String beanID = searchPrefix + "Value_";

    while (true)
    {
      OAWebBean aBean = advSearchBean.findIndexedChildRecursive(beanID+iter);
      if (!((aBean instanceof OAWebBeanFormElement) || (aBean instanceof OADescriptiveFlexBean)))
      {
        break;
      }
      
      aBean.setRequired("no");
      requiredList.add(aBean);
      
      iter++;
    }
    
    // The bean must be prepared for rendering before its condition fields can be filled.
    advSearchBean.prepareForRendering(pageContext);
    
    ArrayList regionItemInfoList =
        (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");

    boolean addRows =
      ("create".equals(pageContext.getParameter("custAction")) && 
       !"Y".equals(pageContext.getTransientSessionValue("createFromSaveSearchParam")))  || 
       "Y".equals(pageContext.getTransactionTransientValue("addCriteriaCOParam"));
    
    setCriteriaConditionValues(pageContext,
                               advSearchBean);      

    CustomRegionInfo regionInfo = (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");

    //setup join condition
    OAMessageRadioGroupBean jcBean =
      (OAMessageRadioGroupBean)advSearchBean.findIndexedChildRecursive("advancedSearchRadioGroup");
    if (jcBean != null)
    {
      // The radio group defaults to AND when the region has no join condition or an empty one, for
      // both the default and the current value.
      jcBean.setDefaultValue(regionInfo.getCriteriaJoinCondition() != null &&
                                  !"".equals(regionInfo.getCriteriaJoinCondition()) ? 
                             regionInfo.getCriteriaJoinCondition() : "AND");
      jcBean.setValue(pageContext,regionInfo.getCriteriaJoinCondition() != null &&
                                  !"".equals(regionInfo.getCriteriaJoinCondition()) ? 
                      regionInfo.getCriteriaJoinCondition() : "AND");
    }

    // The createFromSaveSearchParam marker is cleared once the criteria region has been prepared.
    pageContext.removeTransientSessionValue("createFromSaveSearchParam");
          
    }
  
  private int setCriteriaConditionValues(OAPageContext pageContext,
                                        OAAdvancedSearchBean regionWebBean)
  {

    // The boolean true asks OAQueryUtils to prepopulate the values; both remaining arguments are
    // null.
    return OAQueryUtils.setCriteriaConditionValues(pageContext, 
                                        regionWebBean, 
                                          true,// prepopulate values
                                          null,
                                          null);
  }
  
    //Adds the region navigation tree to the side navigation
    private void addRegionNavigationTree(OAPageContext pageContext, 
                                          MElement parentNode,
                                          MElement jradDefinition,
                                          String jradRefId,
                                          String applId)
    {
    
      // The tree's root document and id default to the current element's document and named child
      // id unless rootDocName and rootIdAttr were posted. The expand defaults likewise fall back
      // to the current region code and application id.
      OATreeBean tree = (OATreeBean) createWebBean(pageContext, "TREE");
      tree.setID("regionNavTree");
      String appId = OACustomizationCOHelper.getMElementDocName(pageContext, jradDefinition);
      String originalChildId = OACustomizationCOHelper.getNamedChildId(pageContext, parentNode);


      String menuRoot_refPath = pageContext.getParameter("rootDocName");
      String menuRoot_idAttr = pageContext.getParameter("rootIdAttr");
      if(menuRoot_refPath == null)
         menuRoot_refPath = appId;
      if(menuRoot_idAttr == null)
         menuRoot_idAttr = originalChildId;
          
      String menuRoot_expandRegCode = pageContext.getParameter("rootRegionCode");
      String menuRoot_expandRefPath = pageContext.getParameter("rootRegionApplId");
      if(menuRoot_expandRegCode == null)
        menuRoot_expandRegCode = jradRefId;
      if(menuRoot_expandRefPath == null )
         menuRoot_expandRefPath = applId;
         
      //this is for pages invoked from flow
      String flowCode = pageContext.getParameter("flowCode"); 
      String pageCode = pageContext.getParameter("pageCode");
      String flowApplId = pageContext.getParameter("flowApplicationId");
      String pageApplId = pageContext.getParameter("pageApplicationId");
      String searchType = pageContext.getParameter("searchType");
      
      boolean invokedFromFlow = false;
      if(flowCode != null && pageCode != null)
        invokedFromFlow = true;
         
       
      // The node list is built once per transaction and cached under regionTreeNodeList, so later
      // renders reuse it and keep its expand state. Pages launched from a flow build it from the
      // flow and the page name in PageNameVO. Other pages build it from the element tree.
      DataObjectList doList = (DataObjectList) pageContext.getTransactionTransientValue("regionTreeNodeList");
      if(doList == null) {
        if(invokedFromFlow){
          OAApplicationModule am = pageContext.getRootApplicationModule();
          OAViewObject vo = (OAViewObject)am.findViewObject("PageNameVO");
          // A missing PageNameVO, or no row for the page code and application id, stops the render
          // with the matching FND message.
          if(vo == null)
            throw new OAException("FND", "PAGENAME_VO_NOT_FOUND");
          vo.setWhereClauseParam(0, pageApplId);
          vo.setWhereClauseParam(1, pageCode);
          vo.executeQuery();
          OARow row = (OARow) vo.first();
          if(row == null)
            throw new OAException("FND", "PAGENAME_NOT_FOUND", new MessageToken[]{new MessageToken("PAGECODE", pageCode), new MessageToken("PAGEAPPLID", pageApplId)});
          String pageName = (String)row.getAttribute("Name");
          doList = OACustomizationCOHelper.getInqNodeList(pageContext, flowCode, flowApplId, pageCode, pageApplId, pageName);
        }
        else
          doList = OACustomizationCOHelper.getJRADNodeList(pageContext, parentNode);
        
        pageContext.putTransactionTransientValue("regionTreeNodeList", doList);
      }
      tree.setNodes(doList);  

      // Every tree link points back to CustomJRADViewUpdatePage with the level, root and caller
      // context. _backurl is encoded, and the flow parameters are carried when the page came from
      // a flow.
      StringBuffer menuRoot_method = new StringBuffer("OA.jsp");
      // This is to make sure that the same page is again shown.
      menuRoot_method.append("?akRegionCode=");
      menuRoot_method.append("CustomJRADViewUpdatePage");
      menuRoot_method.append("&akRegionApplicationId=0");
      menuRoot_method.append('&');
      menuRoot_method.append("levelId");
      menuRoot_method.append('=');
      menuRoot_method.append(pageContext.getParameter("levelId"));
      menuRoot_method.append('&');
      menuRoot_method.append("levelValue");
      menuRoot_method.append('=');
      menuRoot_method.append(pageContext.getParameter("levelValue"));
      menuRoot_method.append('&');
      menuRoot_method.append("CustLevelIndicator");
      menuRoot_method.append('=');
      menuRoot_method.append(pageContext.getParameter("CustLevelIndicator"));
      menuRoot_method.append('&');
      menuRoot_method.append("CustLevelIndicatorName");
      menuRoot_method.append('=');
      menuRoot_method.append(OAUrl.encode(pageContext,
                                 pageContext.getParameter("CustLevelIndicatorName")));
      menuRoot_method.append('&');
      menuRoot_method.append("rootIdAttr");
      menuRoot_method.append('=');
      menuRoot_method.append(menuRoot_idAttr);
      menuRoot_method.append('&');
      menuRoot_method.append("rootRegionCode");
      menuRoot_method.append('=');
      menuRoot_method.append(menuRoot_expandRegCode);
      menuRoot_method.append('&');
      menuRoot_method.append("rootRegionApplId");
      menuRoot_method.append('=');
      menuRoot_method.append(menuRoot_expandRefPath);
      menuRoot_method.append("&retainAM=Y&addBreadCrumb=S");
      
      
      /*
       * Code to retain the return URL to the page which had invoked Customization.
       */
      String originalBackUrl = pageContext.getParameter("_backurl");
      if(originalBackUrl != null) {
        menuRoot_method.append('&');
        menuRoot_method.append("_backurl");
        menuRoot_method.append('=');
        menuRoot_method.append(OAUrl.encode(pageContext, originalBackUrl));
      }
      
      if(invokedFromFlow){
        menuRoot_method.append('&').append("flowCode").append('=').append(flowCode);
        menuRoot_method.append('&').append("flowApplicationId").append('=').append(flowApplId);
        menuRoot_method.append('&').append("pageCode").append('=').append(pageCode);
        menuRoot_method.append('&').append("pageApplicationId").append('=').append(pageApplId);
        menuRoot_method.append('&').append("searchType").append('=').append(searchType);
      }
      
      // The walk receives the current named child id for selection, toggleRegionIdAttr for
      // expanding or collapsing, and the current region code and application id for the expand
      // links.
      walkTree(pageContext, jradDefinition, doList, originalChildId, 
               pageContext.getParameter("toggleRegionIdAttr"), 
               jradRefId, applId,
               pageContext.getParameter("toggleRegionCode"),
               pageContext.getParameter("toggleRegionApplId"),
               menuRoot_method.toString());
      
      // The tree goes into a side navigation bean placed in the layout's start slot.
      OASideNavBean sideNav = (OASideNavBean) createWebBean(pageContext, "SIDE_NAV_BEAN");
      pageContext.getPageLayoutBean().setStart(sideNav);
      sideNav.addIndexedChild(tree);          
    }

  
  /**
   * Walks the node list depth-first. For each node with a region code it sets the link that opens
   * that region and the expand and collapse link that reopens the current region with that node as
   * the one to toggle. It then marks selection and applies a pending toggle.
   */
  private void walkTree(OAPageContext pageContext,
                        MElement element,
                        DataObjectList treeDO,
                        String regionRefIdAttr,
                        String toggleRegionIdAttrValue,
                        String regionCode,                 
                        String appId,
                        String fromJrad,                 
                        String regionName,
                        String url)
  {
    if (treeDO == null)
      return;
    SimpleTreeData treeUINode = null;
    String regCode = null;
    String applId = null;
    String custRefAttr = null;
    String refId = null;    
    for (int i=0; i<treeDO.getLength(); i++)
    {
      treeUINode = (SimpleTreeData)treeDO.getItem(i);
      regCode = (String)treeUINode.selectValue(null, REGION_CODE);
      applId = (String)treeUINode.selectValue(null, REGION_APPLICATION_ID);
      custRefAttr = (String)treeUINode.selectValue(null, "CUSTREFIDATTR");
      refId = (String)treeUINode.selectValue(null, "jradRef");

      if ((regCode != null) && (regCode != null))
      {
        // Set the destination URL.
        StringBuffer sbUrl = new StringBuffer(url);
        sbUrl.append('&');
        sbUrl.append("jradRef");
        sbUrl.append('=');
        sbUrl.append(refId);
        sbUrl.append('&');
        sbUrl.append("custRegionCode");
        sbUrl.append('=');
        sbUrl.append(regCode);
        sbUrl.append('&');
        sbUrl.append("custRegionApplId");
        sbUrl.append('=');
        sbUrl.append(applId);
        sbUrl.append("&retainAM=Y&isTreeSel=Y&addBreadCrumb=S");
        sbUrl.append(OACustomizationCOHelper.getMenuContextParameter(pageContext));
        
        treeUINode.setDestination(new OAUrl(sbUrl.toString()).createURL(pageContext));
        // Set the expand destination url.
        StringBuffer sbExpUrl = new StringBuffer(url);
        sbExpUrl.append('&');
        sbExpUrl.append("jradRef");
        sbExpUrl.append('=');
        sbExpUrl.append(pageContext.getParameter("jradRef"));
        sbExpUrl.append('&');
        sbExpUrl.append("CUSTREFIDATTR");
        sbExpUrl.append('=');
        sbExpUrl.append(regionRefIdAttr);
        sbExpUrl.append('&');
        sbExpUrl.append("toggleRegionIdAttr");
        sbExpUrl.append('=');
        // Nodes without a reference id send the marker _BASE_REGION_ID_ATTR_NULL, which the toggle
        // test below recognises.
        sbExpUrl.append((custRefAttr != null)? custRefAttr: "_BASE_REGION_ID_ATTR_NULL");
        sbExpUrl.append('&');
        sbExpUrl.append("custRegionCode");
        sbExpUrl.append('=');
        sbExpUrl.append(regionCode);
        sbExpUrl.append('&');
        sbExpUrl.append("custRegionApplId");
        sbExpUrl.append('=');
        sbExpUrl.append(appId);
        sbExpUrl.append('&');
        sbExpUrl.append("toggleRegionCode");
        sbExpUrl.append('=');
        sbExpUrl.append(regCode);
        sbExpUrl.append('&');
        sbExpUrl.append("toggleRegionApplId");
        sbExpUrl.append('=');
        sbExpUrl.append(applId);
        sbExpUrl.append("&retainAM=Y&addBreadCrumb=S");
        sbExpUrl.append(OACustomizationCOHelper.getMenuContextParameter(pageContext));      
        String expDest = new OAUrl(sbExpUrl.toString()).createURL(pageContext);
        treeUINode.setExpandDestination(expDest);
        treeUINode.setCollapseDestination(expDest);
        // The node whose reference id equals the current one is selected, and every ancestor
        // reached through PARENT is set to expanded so the selection is visible.
        if ((custRefAttr != null) && custRefAttr.equals(regionRefIdAttr))
        {
          treeUINode.setSelected(true);
          //Expand the tree upto the root
          Object parentNode = treeUINode.selectValue(null, PARENT);
          while (parentNode != null)
          {
            ((SimpleTreeData)parentNode).setExpandable("expanded");
            parentNode = ((SimpleTreeData)parentNode).selectValue(null, PARENT);
          }
        }
        else
        {
          treeUINode.setSelected(false); 
        }
        // A toggle request matches a node by its reference id attribute. The
        // "_BASE_REGION_ID_ATTR_NULL" marker, which is sent for nodes without one, matches a
        // node without one whose region code is the toggled one.
        if (((toggleRegionIdAttrValue != null) && (toggleRegionIdAttrValue.equals(custRefAttr))) || ("_BASE_REGION_ID_ATTR_NULL".equals(toggleRegionIdAttrValue) && (custRefAttr == null) && regCode.equals(fromJrad)))
        {
          //Toggle the node.
          String currentExpandable = treeUINode.getExpandable();
          if ("expanded".equals(currentExpandable))
            treeUINode.setExpandable("collapsed");
          else if ("collapsed".equals(currentExpandable))
            treeUINode.setExpandable("expanded");
        }
      }
      DataObjectList childTreeDO = treeUINode.getChildren();
      walkTree(pageContext, element, childTreeDO, regionRefIdAttr, toggleRegionIdAttrValue, regionCode,                 
        appId, fromJrad, regionName, url);
    }
  }
  /**
   * Take the search criteria fields and see if any selective data is entered.
   * If at least one selective value is entered, then return true. 
   * @param pageContext
   * @param region
   * @param isPageEntryPoint
   * @param isNavigatedFromNode
   * @param isTableRegion
   * @return
   */
  boolean isSelectiveCriteriaEntered(OAPageContext pageContext, OAWebBean region, boolean isTableRegion, boolean isPageEntryPoint, boolean isNavigatedFromNode)
  {
    //Get the criteria bean.
    OAAdvancedSearchBean criteriaBean = (OAAdvancedSearchBean)region.findIndexedChildRecursive("CriteriaBean");
    boolean isSelectiveCriteriaEntered = false;
    if (criteriaBean == null) 
      isSelectiveCriteriaEntered = true;
    if (criteriaBean != null)
    {
      // If there are no selective search criterias, then return true.
      ArrayList selectiveList = (ArrayList)criteriaBean.getAttributeValue(SELECTIVE_SEARCH_CRITERIA_LIST);
      if (selectiveList == null)
        return true;
      
      String criteriaKey = "";
      Boolean isNonFirstInstance = (Boolean)criteriaBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
      if ((isNonFirstInstance != null) && (isNonFirstInstance.equals(Boolean.TRUE)))
      {
        criteriaKey = OAAdvancedSearchHelper.getRegionKey(pageContext, criteriaBean);        
      }

      for(int i = 0; i < criteriaBean.getDisplayedCriteriaCount(); ++i)
      {
        // Condition Name.
        String conditionName = "Condition_"+i;
        
        String valueName = "Value_"+i;
        
        if ((isNonFirstInstance != null) && (isNonFirstInstance.equals(Boolean.TRUE)))
        {
          conditionName = criteriaKey+conditionName;
          valueName = criteriaKey+valueName;
        }
        // Mapping Item Name.
        String conditionValue = pageContext.getParameter(conditionName);
        String valueItemName = criteriaBean.getOriginalUINodeName(valueName);
        OAWebBeanFormElement webBean = (OAWebBeanFormElement)
            criteriaBean.findIndexedChildRecursive(valueName);
        // Each displayed value field is cast to OAWebBeanFormElement. Date values are turned into
        // strings before the selective test.
        Object objectValue = webBean.getValue(pageContext);                        
        
        if ((conditionValue != null) && (!"".equals(conditionValue)) &&
            (objectValue != null) && (!"".equals(objectValue)))
        {
          String queryItemId = valueItemName;
          if (!isTableRegion)
          {
            queryItemId = OACustomizationCOHelper.getQueryTableMapping(pageContext, valueItemName);
          }
          if (queryItemId == null)
            queryItemId = valueItemName;
          if (selectiveList != null)
          {
            // check if this queryItemId is present in the list.
            boolean present = selectiveList.contains(queryItemId);
            // If the item is not present, then check whether its extension item is in the list.
            if (!present)
            {
              present = selectiveList.contains(OACustomizationCOHelper.resolveExtRegionItemId(queryItemId));
            }
            if (objectValue instanceof Date)
               objectValue = objectValue.toString();
            String strValue = (String)objectValue;
            
            // A row satisfies the rule when it has a condition and a value, its item (or resolved
            // extension id) is in the selective list, OAQueryUtils accepts the value as selective,
            // and the condition is none of BNOT, JNULL, CCONTAIN or EEND.
            if (OAQueryUtils.isSelectiveCriteriaSelective(strValue,pageContext))
             if (!conditionValue.equals("BNOT") && !conditionValue.equals("JNULL") && 
                !conditionValue.equals("CCONTAIN") && !conditionValue.equals("EEND") && 
                present)
              isSelectiveCriteriaEntered = true;
          }
        }
      }
    }
    return isSelectiveCriteriaEntered;
  }
   /**
   * To check view name for duplicates in all layers
   * @param viewList
   * @param name
   * @return
   */
  private boolean isDuplicateViewName(CustomizationView[] viewList, String name)
  {
    // Returns true for the first non-null view whose name equals name. Null entries are skipped.
    // name must not be null whenever the array holds a view.
    boolean isDuplicate = false;
    CustomizationView view = null; 
    if (viewList != null)
    {
      for (int i=0; i< viewList.length; i++)
      {
        view = viewList[i];
        if ((view != null) && (name.equals(view.getName())))
        {
          return true;
        }
      }
    }
    return isDuplicate ;
  }

  /**
   * Checks the posted ViewName against every view of the element named by jradRef and of each
   * element it directly or indirectly inherits from. It covers three layers: seeded developer,
   * seeded customer and the current user. An update that keeps its own current name in the
   * selected layer is not reported.
   */
  boolean isDuplicateView(OAPageContext pageContext, OAWebBean webBean, MElement patchUpDocElem, 
		  String selCustLayerKey,CustomizationDoc userCustDoc, String viewId,boolean updateViewFlag)
  {
    boolean status = false;
    
    //Get MDS Context
    MDSContext mdsContext = pageContext.getMDSContext();
    
    // Retrieve the transaction
    OADBTransaction transaction = pageContext.getApplicationModule(webBean).getOADBTransaction();

    MElement dbElem = null;
    String elementRef = pageContext.getParameter("jradRef");
    try
    {
      dbElem = MElement.findElement(mdsContext, elementRef);
    }
    catch (MetadataDefException mdEx)
    {
      throw OAException.wrapperException(mdEx);
    }
        
    CustomizationManagerFactory customMngrFactory = CustomizationManagerFactory.sharedInstance();
   
    CustomRegionInfo regionInfo =
     (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");
    CustomizationManager userCustManager = null;
      
    ArrayList userViews = new ArrayList();
    ArrayList cusViews = new ArrayList();
    ArrayList jrsdViews = new ArrayList(); 

    MElement tempRootElem = null;

    // Views of the seeded developer layer, for the element and each element it inherits from.
    CustomizationLayer custJRSDLayers[] = new CustomizationLayer[] {
      new CustomizationLayer("site", "0"),
      new CustomizationLayer("user", "seededdeveloper")};
    CustContextImpl jrsdLayers = new CustContextImpl(custJRSDLayers);
    
    // Each layer is read through its own manager, and each manager is released once its document
    // has been read.
    CustomizationManager jrsdManager = customMngrFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsContext, jrsdLayers), "oracle.adf.mds.custom.CustomizationManagerImpl");
    CustomizationDoc jrsdDoc = jrsdManager.findDoc(OACustomizationCOHelper.getMDSContext(mdsContext, jrsdLayers), dbElem.getDocumentReference(pageContext.getMDSContext()), "user", "seededdeveloper");
    jrsdManager.release(mdsContext);
    if (jrsdDoc != null)
      jrsdViews.add(jrsdDoc.getViews(dbElem.getLocalRef(mdsContext)));
    tempRootElem = dbElem;
    // getDirectlyInheritedMElement is followed until it returns null, so views stored on parent
    // elements count toward duplicates too.
    while ((tempRootElem = OACustomizationCOHelper.getDirectlyInheritedMElement(mdsContext, tempRootElem)) != null)
    {
      custJRSDLayers = new CustomizationLayer[] {
        new CustomizationLayer("site", "0"),
        new CustomizationLayer("user", "seededdeveloper")};
      jrsdLayers = new CustContextImpl(custJRSDLayers);
      
      jrsdManager = customMngrFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsContext, jrsdLayers), "oracle.adf.mds.custom.CustomizationManagerImpl");
      jrsdDoc = jrsdManager.findDoc(OACustomizationCOHelper.getMDSContext(mdsContext, jrsdLayers), tempRootElem.getDocumentReference(pageContext.getMDSContext()), "user", "seededdeveloper");
      if (jrsdDoc != null)
        jrsdViews.add(jrsdDoc.getViews(tempRootElem.getLocalRef(mdsContext)));
      jrsdManager.release(mdsContext);
    }

    // Views of the seeded customer layer.
    CustomizationLayer custCustomerLayers[] = new CustomizationLayer[] {
      new CustomizationLayer("site", "0"),
      new CustomizationLayer("user", "seededcustomer")};
    CustContextImpl custCustomerLayersCtx = new CustContextImpl(custCustomerLayers);
      
    CustomizationManager custCustomerMgr = customMngrFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsContext, custCustomerLayersCtx), "oracle.adf.mds.custom.CustomizationManagerImpl");
    CustomizationDoc custCustomerDoc = custCustomerMgr.findDoc(OACustomizationCOHelper.getMDSContext(mdsContext, custCustomerLayersCtx), dbElem.getDocumentReference(pageContext.getMDSContext()), "user", "seededcustomer");
    custCustomerMgr.release(mdsContext);
    if (custCustomerDoc != null)
      cusViews.add(custCustomerDoc.getViews(dbElem.getLocalRef(mdsContext)));
      
    tempRootElem = dbElem;
    while ((tempRootElem = OACustomizationCOHelper.getDirectlyInheritedMElement(mdsContext, tempRootElem)) != null)
    {
        custCustomerLayers = new CustomizationLayer[] {
        new CustomizationLayer("site", "0"),
        new CustomizationLayer("user", "seededcustomer")};
      custCustomerLayersCtx = new CustContextImpl(custCustomerLayers);
      
      custCustomerMgr = customMngrFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsContext, custCustomerLayersCtx), "oracle.adf.mds.custom.CustomizationManagerImpl");
      custCustomerDoc = custCustomerMgr.findDoc(OACustomizationCOHelper.getMDSContext(mdsContext, custCustomerLayersCtx), tempRootElem.getDocumentReference(pageContext.getMDSContext()), "user", "seededcustomer");
      if (custCustomerDoc != null)
        cusViews.add(custCustomerDoc.getViews(tempRootElem.getLocalRef(mdsContext)));
      custCustomerMgr.release(mdsContext);
    }
    
    // Views of the current user's layer.
    CustomizationLayer custUserLayers[] = new CustomizationLayer[] {
      new CustomizationLayer("site", "0"),
      new CustomizationLayer("user", (String.valueOf(transaction.getUserId())))};
    CustContextImpl custUserLayersCtx = new CustContextImpl(custUserLayers);
    
    userCustManager = customMngrFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsContext, custUserLayersCtx), "oracle.adf.mds.custom.CustomizationManagerImpl");
    CustomizationDoc custUserDoc = userCustManager.findDoc(OACustomizationCOHelper.getMDSContext(mdsContext, custUserLayersCtx), dbElem.getDocumentReference(pageContext.getMDSContext()), "user", (String.valueOf(transaction.getUserId())));
    userCustManager.release(mdsContext);
    if (custUserDoc != null)
      userViews.add(custUserDoc.getViews(dbElem.getLocalRef(mdsContext)));
    
    tempRootElem = dbElem;
    while ((tempRootElem = OACustomizationCOHelper.getDirectlyInheritedMElement(mdsContext, tempRootElem)) != null)
    {
        custUserLayers = new CustomizationLayer[] {
        new CustomizationLayer("site", "0"),
        new CustomizationLayer("user", (String.valueOf(transaction.getUserId())))};
      custUserLayersCtx = new CustContextImpl(custUserLayers);
      
      userCustManager = customMngrFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsContext, custUserLayersCtx), "oracle.adf.mds.custom.CustomizationManagerImpl");
      custUserDoc = userCustManager.findDoc(OACustomizationCOHelper.getMDSContext(mdsContext, custUserLayersCtx), tempRootElem.getDocumentReference(pageContext.getMDSContext()), "user", (String.valueOf(transaction.getUserId())));
      if (custUserDoc != null)
        userViews.add(custUserDoc.getViews(tempRootElem.getLocalRef(mdsContext)));
      userCustManager.release(mdsContext);
    }    

    // Document of the selected customization layer.
    CustomizationLayer[] finalCustomLayers = null;
    CustomizationDoc doc = null;
    finalCustomLayers = new CustomizationLayer[] {
        new CustomizationLayer("site", "0"),
        new CustomizationLayer("user", selCustLayerKey)};
    CustContextImpl custSelLayersCtx = new CustContextImpl(finalCustomLayers);
    CustomizationManager custSelManager = customMngrFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsContext, custSelLayersCtx), "oracle.adf.mds.custom.CustomizationManagerImpl");
    
      // The selected layer's document is located through the source view's table region when
      // jradViewSource is set, otherwise through jradRef. It is used only to read the current name
      // of the view being edited.
      String userRegionRef = pageContext.getParameter("jradViewSource");
      MElement actualRegionElem = null;
      try
      {
        if ( (userRegionRef== null) || ("".equals(userRegionRef)) )
          actualRegionElem = MElement.findElement(mdsContext, elementRef);
        else
        {
          String actRegionRef = OACustomizationCOHelper.findTableRegion(pageContext, userRegionRef);
          actualRegionElem = MElement.findElement(mdsContext, actRegionRef);
        }
        
      }
      catch (MetadataDefException mdEx)
      {
        throw OAException.wrapperException(mdEx);
      }

    doc = custSelManager.findDoc(OACustomizationCOHelper.getMDSContext(mdsContext, custSelLayersCtx), actualRegionElem.getDocumentReference(pageContext.getMDSContext()), "user", selCustLayerKey);
      
      int totalSize =0;
      int jrsdViewSize=0;
      int cusViewSize = 0;
      int userViewSize = 0;
      // The array is sized by adding up all collected view arrays, then filled with user views
      // first, then seeded developer, then seeded customer.
      for (int klm=0; klm<cusViews.size(); klm++)
      {
        CustomizationView cusViewList[] = (CustomizationView[])cusViews.get(klm);
        cusViewSize = ((cusViewList != null)?cusViewList.length:0);
        totalSize += cusViewSize;
      }
      for (int klm=0; klm<jrsdViews.size(); klm++)
      {
        CustomizationView jrsdViewList[] = (CustomizationView[])jrsdViews.get(klm);
        jrsdViewSize = ((jrsdViewList != null)?jrsdViewList.length:0);
        totalSize += jrsdViewSize;
      }      

      for (int klm=0; klm<userViews.size(); klm++)
      {
        CustomizationView userViewList[] = (CustomizationView[])userViews.get(klm);
        userViewSize = ((userViewList != null)?userViewList.length:0);
        totalSize += userViewSize;
      }
     
      int userIdx =0;
      
      // Collect the views of the user, developer and customer layers, in this order.
      CustomizationView allViews[] = new CustomizationView[totalSize];
      
    for (int jdx1=0; jdx1<userViews.size(); jdx1++)
    {
      CustomizationView userViewList[] = (CustomizationView[])userViews.get(jdx1);
      int viewSize = ((userViewList != null)?userViewList.length:0);
      for (int jdx2=0; jdx2<viewSize; jdx2++)
      {
        allViews[userIdx] = userViewList[jdx2];
        userIdx++;
      }
    } 
   for (int kdx1=0; kdx1<jrsdViews.size(); kdx1++)
   {
     CustomizationView jrsdViewList[] = (CustomizationView[])jrsdViews.get(kdx1);
    int k = ((jrsdViewList != null)?jrsdViewList.length:0);
    
    for (int kdx=0; kdx<k; kdx++)
    {
      allViews[userIdx] = jrsdViewList[kdx];
      userIdx++;
    }
   }
   for (int ldx1=0; ldx1<cusViews.size(); ldx1++)
   {
     CustomizationView cusViewList[] = (CustomizationView[])cusViews.get(ldx1);
    int l = ((cusViewList != null)?cusViewList.length:0);
    
    for (int ldx=0; ldx<l; ldx++)
    {
      allViews[userIdx] = cusViewList[ldx];
      userIdx++;
    }
   }

    String viewName = pageContext.getParameter("ViewName");
    boolean isDuplicate = isDuplicateViewName(allViews, viewName);
    CustomizationView doceView = null;    
    if (doc != null)
      doceView = doc.findView(viewId);
    String currViewName = null;
    if ( null != doceView)
      currViewName = doceView.getName();
    
    custSelManager.release(mdsContext);  

    // When updating a view, keeping its own current name is not a duplicate.
    if (isDuplicate && ((updateViewFlag == false) || ((updateViewFlag == true) && (!viewName.equals(currViewName))))) 
    {
      status = true;
    }
    
    return status;
  }
  /**
   * Returns the item name of the first child under the given branding grouping, or null when the
   * key is null or getChildren returns null.
   */
  static String getBrandingNodeName(MElement child, AttributeKey brandingKey, OAPageContext pageContext)
  {
    String brandingValue = null;
    MElementList brandingList = null;
    if (brandingKey != null)
      brandingList = child.getChildren(pageContext.getMDSContext(), brandingKey);
    
    MElement brandingNode = null;
    //The first node's name is used as the branding node name.
    if (brandingList != null) 
    {
      brandingNode = brandingList.element(0);
      brandingValue = (String)brandingNode.getAttributeValue(pageContext.getMDSContext(), ITEM_NAME_ATTR);
    }
    
    return brandingValue;
  }

  /**
   * Valid row counts are 1 to 100 inclusive, so 1 and 100 pass and 0 and 101 fail.
   */
  private boolean isValidViewRowCount(int rowCount)
  {
    if ((rowCount >= 1) && (rowCount <= 100))
      return true;
    return false;
  }

  
}
