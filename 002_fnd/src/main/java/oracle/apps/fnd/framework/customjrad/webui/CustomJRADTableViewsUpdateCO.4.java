package oracle.apps.fnd.framework.customjrad.webui;

import com.sun.java.util.collections.ArrayList;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.StringTokenizer;
import java.util.Vector;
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
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.custom.CustomizationInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.DateFacetUtils;
import oracle.apps.fnd.framework.webui.OAAdvancedSearchHelper;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovTextInputBean;

public class CustomJRADTableViewsUpdateCO extends OAControllerImpl
                                       implements CustomizationConstants
{

  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    boolean simplifiedUI = (pageContext.getRootWebBean().
                            getAttributeValue(SIMPLIFIEDUI) != null);

    final OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    if (pageLayoutBean != null)
    {
       pageContext.savePageLayout(pageLayoutBean);
    }

    String currentCustRegionCode = pageContext.getParameter("custRegionCode");
    String currentCustRegionAppId = pageContext.getParameter("custRegionApplId");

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
        jradRef =OACustomizationCOHelper.findTableRegion(pageContext, OACustomizationCOHelper.
        getMElementDocName(pageContext, OACustomizationCOHelper.
                           getMElement(mdsCtx, null, jradRef)));
    }

    MElement mElemangchild1 = null;
    MElement currentMElem = null;
    
    try
    {    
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
    String currentLanguage = Integer.toString(dbTransaction.getUserId());
    String sSeedLayerName = null;
    boolean bDuplicateViewExists = false;
    boolean bSelectiveCriteriaCorrect = false;
    
    if (bUserOrSeeded)
    {
      boolean bSeededLevel = (iCurrentLevel == 80);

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
      
      bDuplicateViewExists = isDuplicateView(pageContext, webBean, mElemangchild1,
                                               currentLanguage, custDoc, sViewId, bUpdate);      
      
      if ("seededdeveloper".equals(currentLanguage))
      {          
        custDoc.setDeveloperMode(true);
      }
      else
      {
        custDoc.setDeveloperMode(false);
      }
      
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
            aTempCustomDoc = custDoc;
          }
          
          initCustomizationInfo(pageContext, aTempCustomDoc, bUserOrSeeded, sViewId, 
                                jradRef,
                                dbTransaction, mElemangchild1, iCurrentLevel, sLevelValue, sLevelIndicator, 
                                bCreate, bUpdate, bDuplicate);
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

    if((formEventName == null) || (formEventName.equals("")))
    {
        formEventName = pageContext.getParameter("FlexFormEvent");
    }
    if((formEventName != null) && (formEventName.startsWith("FLEX_CONTEXT_CHANGED")))
    {
        flexFormContextChanged = true;
    }
    
    if (!(bPerzApply || bPerzColumnsAllButtonClicked || bPerzAddColumnButtonClicked || bPerzAddToTableButtonPressed || flexFormContextChanged))
    {            
         return;
    }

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
    customRegionInfo.setCustomizationName(sViewName);

    //Code to get the region displayed set
    String sNumRows;
    customRegionInfo.setCustomizationDescription(pageContext.getParameter("ViewDesc"));
    customRegionInfo.setDefaultCustomization("Y".equals(pageContext.getParameter("ViewDefault")));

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

      if (sFunctionName != null)
      {
        customRegionInfo.setFunctionName(sFunctionName);
        customRegionInfo.setUserFunctionName(pageContext.getParameter(
          "UserFunctionName"));
      }
    }


    if (bAdminLevel)
    {
      customRegionInfo.setNewImageFileName(pageContext.getParameter(
        "ImageFile"));
      customRegionInfo.setNewRegionObjectType(pageContext.getParameter(
        "ControllerClass"));
      customRegionInfo.setNewCorporateBrandingImage(pageContext.getParameter(
        "CorporateBranding"));
    }
    customRegionInfo.setNewLabel(pageContext.getParameter("NewLabel"));
    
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
    int indexNotInTable = 0;

    Vector columnsInTable = new Vector();
    //Items of the trailing section of the shuttle are shown, items of the
    //leading section are hidden; both get their sequence in that order.
    String strTrailingItems =
      pageContext.getParameter("ColumnsShuttle:trailing:items");
    if ((strTrailingItems != null) && (!strTrailingItems.trim().equals("")))
    {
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
        if("BUTTON_SELECTION".equals(sDisplayObject) && "true".equals(
                                                             regionInfoBean.getNodeDisplayFlag()))
        {
          buttonStyleVect.addElement(sItemName);
        }
      }
    }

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

    if (searchBean != null)
    {
      int uniqueFacetEntryNo = 0;
      
      ArrayList list = new ArrayList();
      
      boolean bSelectiveCriteriaFound = false;
      
      ArrayList selectiveCriteriaList = (ArrayList)
                       searchBean.getAttributeValue(SELECTIVE_SEARCH_CRITERIA_LIST);
                       
      String currentRegionKey = "";
      Boolean isSubsequent =
          (Boolean)searchBean.getAttributeValue(OAWebBeanConstants.
                                                              IS_NON_FIRST);
      
      if((isSubsequent != null) && isSubsequent.equals(Boolean.TRUE))
      {   
           currentRegionKey = OAAdvancedSearchHelper.getRegionKey(pageContext, searchBean);
      }
      
      String condition = null;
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


    int insertLoopCounter = 0;
    int removeLoopCounter = 0;
    boolean developerMode = custDoc.getDeveloperMode();
    boolean bSeedingModeIsDeveloper = "Y".equals(pageContext.
        getProfile("FND_PERSONALIZATION_SEEDING_MODE"));
    if (bPerzColumnsAllButtonClicked)
    {
      if (developerMode)
      {
        pageContext.putTransactionValue("DEVELOPER_MODE", 
                                        (java.lang.Object)"true");
      }
      else
      {
        pageContext.putTransactionValue("DEVELOPER_MODE", 
                                        (java.lang.Object)"false");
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
      boolean isAddingToView = "update".equals(sCustAction);
      boolean isCreatingView = "create".equals(sCustAction);
      boolean isDuplicatingView = "duplicate".equals(sCustAction);
      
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
        securityManager.saveDoc(OACustomizationCOHelper.getMDSContext(mdsCtx,custCtx), custDoc);
      }
      catch (CustomizationDefException e)
      {
        throw OAException.wrapperException(e);
      }
      
      securityManager.release(mdsCtx);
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
      
      pageContext.putTransactionTransientValue("CCASMD" + sCurrentCustRegionCode + iCurrentCustRegionAppId, null);
        
      if(bAdminLevel)
      {
          pageContext.resetMenuSelectionCarryOn();
          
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
          else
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
      else
      {
          try
          {
            String sBackUrl = pageContext.getParameter("_backurl");                    
              sBackUrl = OACustomizationCOHelper.appendInqParams(pageContext, 
                        OACustomizationCOHelper.appendAdvSearchParams(pageContext, 
                                                                      sBackUrl));
           StringBuffer buff = new StringBuffer();
           buff.append(sBackUrl).append("&retainAM=Y&addBreadCrumb=S");
          pageContext.sendRedirect(buff.toString());
          pageContext.sendRedirect(sBackUrl);
        }
        catch(IOException ex)
        {
            throw OAException.wrapperException(ex);
        }
      }
    }
  }
}
