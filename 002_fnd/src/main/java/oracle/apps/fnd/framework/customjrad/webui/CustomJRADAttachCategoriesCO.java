package oracle.apps.fnd.framework.customjrad.webui;

import com.sun.java.util.collections.ArrayList;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.Component;
import oracle.adf.mds.custom.CustomizationDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.DuplicateComponentException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.customjrad.CustomCategoryMapInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.bind.ComparisonBoundValue;
import oracle.jbo.Row;

/**
 * This controller lists the category maps of one extended item. On Apply it writes added or
 * removed maps to the customization document for the requested level.
 */
public class CustomJRADAttachCategoriesCO
extends OAControllerImpl
implements CustomizationConstants, OAWebBeanConstants
{
  public static final String RCS_ID="$Header: CustomJRADAttachCategoriesCO.java 120.1 2005/06/01 13:35:13 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.customjrad.webui");

  
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {    
    super.processRequest(pageContext, webBean);
    
    // When this page is launched, the level indicator, and the value here will
    // be passed in as parameters. So, in the case of site-level customizations
    // they will be 'site' and '0'.
    String levelIndicator = pageContext.getParameter("CustLevelIndicator");
    String levelValue = pageContext.getParameter("levelValue");    

    MDSContext mdsCtx = pageContext.getMDSContext();
    MElement mElement = null;  
    CustomizationManagerFactory custFactory = CustomizationManagerFactory.sharedInstance();


    //Now get the passed mElement collaps the tree from the top 
    //in the case of a tree
    String jradRef = pageContext.getParameter("jradRef");
    String custRefIdAttr = pageContext.getParameter("CUSTREFIDATTR");
    try
    {
      //Find the MElement using the JRAD Reference
      mElement = MElement.findElement(mdsCtx,jradRef);
    }
    catch(MetadataDefException mde)
    {
      throw OAException.wrapperException(mde);
    }
    //Now determine if we need to move to relative element in the case of a drilldown
    if (custRefIdAttr != null && !"".equals(custRefIdAttr) && !"null".equals(custRefIdAttr))
    {
      try
      {
        mElement = mElement.findRelative(mdsCtx,custRefIdAttr );
      }
      catch(MetadataDefException mde)
      {
        throw OAException.wrapperException(mde);
      }
    }
    String customDocName = OACustomizationCOHelper.getMElementDocName(pageContext,mElement);
    
    // When the resolved element's document name does not appear inside jradRef, the element
    // belongs to another document, so it is looked up again by that name.
    if (jradRef != null && customDocName != null && jradRef.indexOf(customDocName) == -1)
    {
      try
      {
        //Find the MElement using the JRAD Reference
        mElement = MElement.findElement(mdsCtx,customDocName);

      }
      catch(MetadataDefException mde)
      {
        throw OAException.wrapperException(mde);
      }      
    }

    // For user level or role level customizations, we will always read them along with site level customizations
    CustomizationLayer[] appCustLevels = new CustomizationLayer[2];
    appCustLevels[0] = new CustomizationLayer("site", "0");    
    appCustLevels[1] = new CustomizationLayer(levelIndicator, levelValue);    
    CustContextImpl appCustCtx = new CustContextImpl(appCustLevels);
    CustomizationManager custApplMgr = null;    
    CustomizationDoc doc=null;
    

    custApplMgr = custFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsCtx, appCustCtx), 
                                         "oracle.adf.mds.custom.CustomizationManagerImpl");
    // Find if this doc is already present in metadata, if not, create and add it.
    doc = custApplMgr.findDoc(OACustomizationCOHelper.getMDSContext(mdsCtx, appCustCtx), 
                              customDocName,
                              levelIndicator, levelValue);
    // findDoc returns null when nothing is stored for this document at this level. createDoc
    // starts an empty document so later edits have a target.
    if (doc == null)
    {
      // This document is not present, so create and add it
      try
      {
        doc = custApplMgr.createDoc(customDocName, levelIndicator, levelValue);
      }
      catch (CustomizationDefException cde)
      {
        throw OAException.wrapperException(cde);          
      }
    }
    
      
    pageContext.getApplicationModule(webBean);    
    String itemName = pageContext.getParameter("JRADItemName");

    
    ArrayList regionItemInfoList = null;
    CustomRegionItemInfo custRegionItemInfo = null;
    
    // processRequest expects regionItemInfoKey to hold the list and the list to contain
    // JRADItemName, because custRegionItemInfo is dereferenced right below.
    regionItemInfoList = 
             (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
    custRegionItemInfo = 
      OACustomizationCOHelper.findCustomRegionItemInfoByItemName(regionItemInfoList, itemName);
             
    initAttachCategoriesVO(pageContext, webBean, 
                           custRegionItemInfo.getOriginalCategoryList());
    
    // 2 Source name
    OAMessageStyledTextBean docNameBean = 
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("DocName");
    docNameBean.setText(pageContext, customDocName);
  
    // 3 Target Column
    OAMessageStyledTextBean newColName = 
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("NewColumnName");
    newColName.setText(pageContext, custRegionItemInfo.getAttributeLabel());
    
    // Table of categories: selection is disabled per row, and rows can be inserted
    OATableBean table = 
      (OATableBean)webBean.findIndexedChildRecursive("CustomizeCategoriesTable");
    // Dynamically set 'Select' column to disabled. And enable row insertion.
    table.setSelectionDisabledBindingAttr("DisableSelect");
    table.setInsertable(true);      
    
    OAWebBean colBean = (OAWebBean)webBean.findIndexedChildRecursive("CategoryName");
    
    // Force fields to be read-only when the row's DisableSelect is Y
    OADataBoundValueViewObject dcv = new OADataBoundValueViewObject(colBean, "DisableSelect");                                                                                                                                
    colBean.setAttributeValue(READ_ONLY_ATTR, new ComparisonBoundValue(1, dcv, "Y"));    

    // The same read-only binding is applied to CategoryMapId, so neither column of an original
    // category can be edited.
    colBean = (OAWebBean)webBean.findIndexedChildRecursive("CategoryMapId");
    dcv = new OADataBoundValueViewObject(colBean, "DisableSelect");                                                                                                                                                                                  
    colBean.setAttributeValue(READ_ONLY_ATTR, new ComparisonBoundValue(1, dcv, "Y"));
    
    // Handle for the Cancel Button
    OAButtonBean cancelBtn1 = (OAButtonBean)pageContext.getRootWebBean().findChildRecursive("Cancel");
   
    // Cancel should bring us back to Advanced Settings Page where user can modify 
    // other attributes for target item
    String goBackToUrl = 
      (String)pageContext.getTransactionValue("AdvancedSettingsPageUrl");
    StringBuffer destination = new StringBuffer();     
    destination.append(goBackToUrl);
    // retainAM=Y keeps the application module, and with it the view object rows, when returning to
    // the settings page.
    destination.append("&retainAM=Y&addBreadCrumb=S");
    
    // The Cancel button is looked up from the root bean and may not exist. Its destination is only
    // set when it is found.
    if (cancelBtn1 != null)
      cancelBtn1.setDestination(destination.toString());
    
  } // processRequest


  /**
   *
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    
    pageContext.getParameter("source");
    pageContext.getParameter("event");
    String itemName = pageContext.getParameter("JRADItemName");

      
    // *****************************************************************
    // Handle for the Delete Categories button    
    // *****************************************************************
    if (pageContext.getParameter("DeleteCategories") != null)
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      
      OAViewObject vo = 
        (OAViewObject)am.findViewObject("CustomAttachCategoriesVO");      
      // Calling reset places the iterator before the first row, so the scan covers every row
      // rather than starting from the current position.
      vo.reset();
      
      String selectFlag;
      Row r;
      while(vo.hasNext())
      {
        // Handles row removal
        r = vo.next();        
        selectFlag = (String)r.getAttribute("SelectFlag");        
        if("Y".equals(selectFlag))
          r.remove();
      }
    } // Delete Categories            
    // *****************************************************************
    // Handle for the Apply(OK) button
    // *****************************************************************  
    if (pageContext.getParameter("Apply") != null)
    {
      OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
      if(pageLayout != null){
        pageContext.savePageLayout(pageLayout);
      }
    
    // When this page is launched, the level indicator, and the value here will
      // be passed in as parameters. So, in the case of site-level customizations
      // they will be 'site' and '0'.
      String levelId = pageContext.getParameter("levelId");
      String levelIndicator = pageContext.getParameter("CustLevelIndicator");
      String levelValue = pageContext.getParameter("levelValue");
    
      // levelIdInt is only used when the item list has to be rebuilt. It keeps 60 when no levelId
      // is passed, and a non-numeric levelId throws NumberFormatException.
      int levelIdInt = 60;    

      if (levelId != null)
        levelIdInt = Integer.parseInt(levelId);

      MDSContext mdsCtx = pageContext.getMDSContext();    
      MElement mElement = null;      
      MElement refElement = null;
      CustomizationManagerFactory custFactory = 
        CustomizationManagerFactory.sharedInstance();      

      // The customization manager works with the site layer only
      CustomizationLayer[] components = new CustomizationLayer[1];
      components[0] = new CustomizationLayer("site", "0");    

      CustContextImpl ctx = new CustContextImpl(components);    
      CustomizationManager custManager =                     
      custFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsCtx, ctx), 
                               "oracle.adf.mds.custom.CustomizationManagerImpl");
      
      //Now get the passed mElement collaps the tree from the top 
      String jradRef = pageContext.getParameter("jradRef");
      String custRefIdAttr = pageContext.getParameter("CUSTREFIDATTR");
      try
      {
        //Find the MElement using the JRAD Reference
        refElement = mElement = MElement.findElement(mdsCtx,jradRef);
      }
      catch(MetadataDefException mde)
      {
        throw OAException.wrapperException(mde);
      }
      //Now determine if we need to move to relative element in the case of a drilldown
      if (custRefIdAttr != null && !"".equals(custRefIdAttr) && !"null".equals(custRefIdAttr))
      {
        try
        {
          mElement = mElement.findRelative(mdsCtx,custRefIdAttr );
        }
        catch(MetadataDefException mde)
        {
          throw OAException.wrapperException(mde);
        }
      }
      String customDocName = OACustomizationCOHelper.getMElementDocName(pageContext,mElement);
      
      if (jradRef != null && customDocName != null && jradRef.indexOf(customDocName) == -1)
      {
        try
        {
          //Find the MElement using the JRAD Reference
          mElement = MElement.findElement(mdsCtx,customDocName);
        }
        catch(MetadataDefException mde)
        {
          throw OAException.wrapperException(mde);
        }      
      }

      CustomizationDoc doc=null;
    

      // Find if this doc is already present in metadata, if not, create and add it.
      doc = custManager.findDoc(OACustomizationCOHelper.getMDSContext(mdsCtx, ctx), 
                                customDocName,
                                levelIndicator, levelValue);
      if (doc == null)
      {
        // This document is not present, so create and add it
        try
        {
          doc = custManager.createDoc(customDocName, levelIndicator, levelValue);
        }
        catch (CustomizationDefException cde)
        {
          throw OAException.wrapperException(cde);          
        }
      }

      OAApplicationModule am = pageContext.getApplicationModule(webBean);    

    
      ArrayList regionItemInfoList = null;
      CustomRegionItemInfo custRegionItemInfo = null;
    
      regionItemInfoList = 
               (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
      // The transaction may no longer hold the list. In that case it is rebuilt from doc and the
      // two elements at the requested level.
      if (regionItemInfoList == null)
      {
        boolean isCustomizationOnly = false;
        regionItemInfoList = OACustomizationCOHelper.getRegionItemInfoList(pageContext, doc, refElement, mElement, isCustomizationOnly,levelIdInt,levelValue,levelIndicator);
      }
      
      custRegionItemInfo = 
        OACustomizationCOHelper.findCustomRegionItemInfoByItemName(regionItemInfoList, itemName);
    
      // This one has a combination of category map Id and category name
      ArrayList originalCategoryL = 
        custRegionItemInfo.getOriginalCategoryList(); 
      
      OAViewObject vo = 
        (OAViewObject)am.findViewObject("CustomAttachCategoriesVO");
      
      // Take care of deletions first
      CustomCategoryMapInfo customCategoryMapInfo = null;
      // This loop walks backwards so that remove(i) never shifts an entry that is still to be
      // visited. Every entry marked inserted is dropped from the list and its component is deleted
      // from doc. Only original categories remain. For example, [A(original), B(inserted),
      // C(inserted)] loses C at i=2 and B at i=1, leaving [A]. The rows still in the table are
      // inserted again below, so deletions and the table order both reach the document.
      for(int i=originalCategoryL.size()-1;i>=0;i--)
      {
        customCategoryMapInfo = 
          (CustomCategoryMapInfo)originalCategoryL.get(i); 
        if(customCategoryMapInfo.isInserted())
        {
          originalCategoryL.remove(i);
          // remove corresponding component from the doc
          deleteCategoryMapFromDoc(doc, 
                                   custManager, 
                                   customCategoryMapInfo.getCategoryMapId());          
        }      
        custRegionItemInfo.setOriginalCategoryList(originalCategoryL);
      }

      CustomCategoryMapInfo catMapInfo = null;
      String prevCatMapId = null;

      String parentCategoryId = null;
      
      // In case of very first time only look at the parent
      
      if(originalCategoryL.size() == 0)
      {
        // Parent is dedicated to the attribute on which the
        // new categories are added. The First/Last Id still 
        // reflects the adjacent attribute
        parentCategoryId = custRegionItemInfo.getFirstEntityId();
      }

      // Only entries with parent sequence 0 set the parent and the anchor. When several match, the
      // last one in list order wins, and new maps are placed after it.
      for(int hh=0;hh<originalCategoryL.size();hh++)
      {
        catMapInfo = (CustomCategoryMapInfo)originalCategoryL.get(hh);        
        //
        // Add categories go against the top most attribute which should
        // be given precedence, so that we know who our parent is
        //
        if (catMapInfo.getParentEntitySequence() == 0)
        {
          parentCategoryId = catMapInfo.getParentEntityId();
          prevCatMapId = catMapInfo.getCategoryMapId();
        }
      }

      // Calling reset again makes sure every row left in the table is compared with the list.
      vo.reset();

      while (vo.hasNext())
      {
        Row r = vo.next();          
        String secondSelectedCategoryName = 
          (String)r.getAttribute("CategoryName");
     
        String secondSelectedCategoryId = 
          (String)r.getAttribute("CategoryMapId");
        
        // Here we will have to verify whether this entry was already added.
        // If it was indeed, then we will not have to add it to the component
        boolean addToDoc = true;
        // Rows are matched by category name only. A row whose name is already in the list is
        // skipped even if its map id differs. Because inserted entries were removed above, this
        // only stops original categories from being added twice. It also skips a repeated name
        // among the rows, since the first copy is added to the list before the next row is
        // checked.
        for(int p=0;p<originalCategoryL.size();p++)
        {
          if (((CustomCategoryMapInfo)
               originalCategoryL.get(p)).getCategoryName().equals(secondSelectedCategoryName))
            addToDoc = false;
        }
        
        // Each new map is placed after the previous one (prevCatMapId), so the maps keep table
        // order in the document. For example, with top-level anchor X and rows P then Q, the
        // document order becomes X, P, Q. With no anchor, the first map goes under
        // parentCategoryId's category mappings and later ones follow it.
        if(addToDoc)
        {
          // add this category to the doc component
          insertCategoryToDoc(secondSelectedCategoryId,
                              secondSelectedCategoryName, 
                              parentCategoryId, 
                              prevCatMapId, 
                              doc, 
                              custManager,
                              mdsCtx);        
          catMapInfo = new CustomCategoryMapInfo();
          catMapInfo.setCategoryName(secondSelectedCategoryName);
          catMapInfo.setParentEntityId(parentCategoryId);
          catMapInfo.setParentEntitySequence(0);       
          catMapInfo.setCategoryMapId(secondSelectedCategoryId);
          // Marking the entry inserted means the next Apply deletes it and adds it again from the
          // table rows. It also means initAttachCategoriesVO leaves it selectable so it can be
          // deleted.
          catMapInfo.setIsInserted(true);
          prevCatMapId = secondSelectedCategoryId;
          originalCategoryL.add(catMapInfo);
        }
        custRegionItemInfo.setOriginalCategoryList(originalCategoryL);
      }
      // save doc
      try
      {
        // Save to persistent store
        CustomizationLayer component1 = new 
          CustomizationLayer("site", "0");    
        CustomizationLayer[] components1 = new CustomizationLayer[1];
        components1[0] = component1;    
        CustContextImpl saveCtx = new CustContextImpl(components1);    
        CustomizationManager saveManager = 
          custFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsCtx, saveCtx), 
                                   "oracle.adf.mds.custom.CustomizationManagerImpl");
        saveManager.saveDoc(OACustomizationCOHelper.getMDSContext(mdsCtx, saveCtx), 
                            doc);     
        saveManager.release(mdsCtx);
      }
      catch (CustomizationDefException cde)
      {
        throw OAException.wrapperException(cde);          
      }
      // The updated list is stored back so later requests in this transaction see the new maps
      // without rebuilding the list.
      pageContext.putTransactionTransientValue("regionItemInfoKey", regionItemInfoList);

      // release Mds Context
      custManager.release(mdsCtx);

      // Return to the previous page
      String goBackToUrl = 
        (String)pageContext.getTransactionValue("AdvancedSettingsPageUrl");
      // The Apply return URL goes through the helper. The Cancel destination instead appends
      // retainAM and addBreadCrumb directly.
      goBackToUrl = OACustomizationCOHelper.appendInqParams(pageContext,goBackToUrl);

      pageContext.setRedirectURL(goBackToUrl,true,"S");
    } // Apply                    
  } // processFormRequest

  
  // Refills CustomAttachCategoriesVO from the given category list and
  // returns the number of rows inserted.
  private final int initAttachCategoriesVO(OAPageContext pageContext,
                                           OAWebBean webBean, 
                                           ArrayList originalCL)
  

  {


    // This list contains categories at the top level that need to be
    // made available for the target attribute
    OAApplicationModule am = pageContext.getApplicationModule(webBean);    
    OAViewObject vo =    
               (OAViewObject)am.findViewObject("CustomAttachCategoriesVO");
    // Remove existing rows
    vo.setMaxFetchSize(0);
    // With max fetch size 0 and a cleared cache, no rows are queried, so the view object only
    // holds rows created here. The loop drops any rows left from an earlier request.
    vo.clearCache();
    vo.reset();
    while(vo.hasNext())
    {
      Row r = vo.next();
      r.remove();
    }

    CustomRegionInfo customRegionInfo  = 
      (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");
    ArrayList regionItemInfoList = 
             (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
          
    OARow r = null;
    int insertedRowIndex = 0;
    
    CustomCategoryMapInfo catMapInfo = null;
    for (int k=0;k<originalCL.size();k++)
    {
      catMapInfo = (CustomCategoryMapInfo)originalCL.get(k);

      r = (OARow)vo.createRow();
      String catName = catMapInfo.getCategoryName();
      // Original categories get DisableSelect Y, so they show read-only and cannot be selected,
      // while inserted ones get N. SelectFlag starts as N so that no row is marked for deletion.
      String disableSelectFlag = 
        catMapInfo.isInserted() ? "N" : "Y";

      r.setAttribute("CategoryName", catName);
      r.setAttribute("DisableSelect", disableSelectFlag);
      r.setAttribute("SelectFlag", "N");
      r.setAttribute("CategoryMapId", catMapInfo.getCategoryMapId());
      
      
            
      // add rows in list order
      ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(insertedRowIndex++, r);
    }    
    return insertedRowIndex;
  } // initAttachCategories
  
  
  // helper methods here
  private void insertCategoryToDoc(String categoryMapId, 
                                   String categoryName,
                                   String parentCategoryId, 
                                   String afterThisCategoryId, 
                                   CustomizationDoc doc, 
                                   CustomizationManager custManager,
                                   MDSContext mdsCtx)
  {
    // This adds a categoryMap component whose id is categoryMapId. A DuplicateComponentException,
    // raised when that id is already in the document, is rethrown wrapped in an OAException.
    Component catMapComponent = null;
    try
    {
      // The component id is categoryMapId. The id is later used as the anchor for the next insert
      // and as the key for deleteInserted.
      catMapComponent = new Component("http://xmlns.oracle.com/oa", "categoryMap", categoryMapId);

      //
      // Add categoryName attribute since a component without any attribute, would
      // never be explicitly detected.
      catMapComponent.setAttributeValue(mdsCtx,CATEGORY_NAME_ATTR, categoryName);

      // If the after here comes up null, we have to assume parent is NULL,
      // and hence we add the component as a child of the very top attribute
      if (afterThisCategoryId != null)
      {
        // Insert the catMapComponent right after the previous category map
        doc.insertComponent(catMapComponent, 
                            "after", 
                            afterThisCategoryId);
      }
      else
      {
        // In this case, we know we want to add it as a child
        // of the category mappings of the parent
        doc.insertComponent(catMapComponent, 
                            parentCategoryId, 
                            CATEGORY_MAPPINGS_ATTR);
      }
    }
    catch(DuplicateComponentException dce)
    {
      throw OAException.wrapperException(dce);      
    }
  } // insertCategoryToDoc


  private void deleteCategoryMapFromDoc(CustomizationDoc doc, 
                                        CustomizationManager custManager, 
                                        String categoryMapId)
  {
    doc.deleteInserted(categoryMapId);
  } // deleteCategoryMapFromDoc
  
} // Class CustomJRADAttachCategoriesCO
