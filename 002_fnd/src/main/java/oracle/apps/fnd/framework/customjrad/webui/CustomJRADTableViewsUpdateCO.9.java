package oracle.apps.fnd.framework.customjrad.webui;

import com.sun.java.util.collections.ArrayList;
import java.util.Date;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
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
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.tree.SimpleTreeData;

public class CustomJRADTableViewsUpdateCO extends OAControllerImpl implements CustomizationConstants
{
  
  /**
   * Depth-first walk of the tree data. It sets each node's click, expand and collapse URLs, marks
   * the node matching regionRefIdAttr as selected, and flips the node named by the toggle value. A
   * null list ends the recursion.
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
        // The click destination carries the node's own reference and region code, so selecting the
        // node opens that region.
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
        // The expand link keeps the page's current jradRef and region, so expanding or collapsing
        // reloads the same region rather than moving to the node.
        sbExpUrl.append(pageContext.getParameter("jradRef"));
        sbExpUrl.append('&');
        sbExpUrl.append("CUSTREFIDATTR");
        sbExpUrl.append('=');
        sbExpUrl.append(regionRefIdAttr);
        sbExpUrl.append('&');
        sbExpUrl.append("toggleRegionIdAttr");
        sbExpUrl.append('=');
        // Nodes without a reference id attribute send the "_BASE_REGION_ID_ATTR_NULL" marker, so
        // the toggle parameter never carries the text "null".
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
        // Expand and collapse share one URL. The toggle parameters decide which way the node
        // flips.
        treeUINode.setCollapseDestination(expDest);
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
        // "_BASE_REGION_ID_ATTR_NULL" marker, which is sent for nodes without one, makes every
        // node reached in this pass flip instead.
        if (((toggleRegionIdAttrValue != null) && (toggleRegionIdAttrValue.equals(custRefAttr))) || ("_BASE_REGION_ID_ATTR_NULL".equals(toggleRegionIdAttrValue)))
        {
          //Toggle the node.
          String currentExpandable = treeUINode.getExpandable();
          // Only "expanded" and "collapsed" flip. Any other expandable value is left unchanged.
          if ("expanded".equals(currentExpandable))
            treeUINode.setExpandable("collapsed");
          else if ("collapsed".equals(currentExpandable))
            treeUINode.setExpandable("expanded");
        }
      }
      // Children are walked whatever this node's region code is, so nodes without one still have
      // their subtrees visited.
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
    // With no criteria bean on the region there is nothing to restrict, so the search counts as
    // selective.
    if (criteriaBean == null) 
      isSelectiveCriteriaEntered = true;
    if (criteriaBean != null)
    {
      // If there are no selective search criterias, then return true.
      ArrayList selectiveList = (ArrayList)criteriaBean.getAttributeValue(SELECTIVE_SEARCH_CRITERIA_LIST);
      if (selectiveList == null)
        return true;
      
      String criteriaKey = "";
      // When the criteria bean is not the first instance on the page, its request parameters carry
      // a region key prefix.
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
          // For example, row 0 reads "Condition_0" and "Value_0", or the region key followed by
          // "Condition_0" for a prefixed instance.
          conditionName = criteriaKey+conditionName;
          valueName = criteriaKey+valueName;
        }
        // Mapping Item Name.
        String conditionValue = pageContext.getParameter(conditionName);
        String valueItemName = criteriaBean.getOriginalUINodeName(valueName);
        OAWebBeanFormElement webBean = (OAWebBeanFormElement)
            criteriaBean.findIndexedChildRecursive(valueName);
        Object objectValue = webBean.getValue(pageContext);                        
        
        // A row counts only if both a condition and a non-empty value were entered.
        if ((conditionValue != null) && (!"".equals(conditionValue)) &&
            (objectValue != null) && (!"".equals(objectValue)))
        {
          String queryItemId = valueItemName;
          // For non-table regions the value item name is mapped to its query table item. When no
          // mapping exists, the original name is kept.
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
            // Date values are turned into their string form before the selectivity test. Other
            // values must already be strings.
            if (objectValue instanceof Date)
               objectValue = objectValue.toString();
            String strValue = (String)objectValue;
            
            // A selective value still does not count under the BNOT, JNULL, CCONTAIN or EEND
            // conditions. It also does not count when neither the item nor its extension item is
            // in the selective list.
            if (OAQueryUtils.isSelectiveCriteriaSelective(strValue,pageContext))
             if (!conditionValue.equals("BNOT") && !conditionValue.equals("JNULL") && 
                !conditionValue.equals("CCONTAIN") && !conditionValue.equals("EEND") && 
                present)
              isSelectiveCriteriaEntered = true;
          }
        }
      }
    }
    // False when a selective list exists but no displayed row qualifies, including when no rows
    // are displayed.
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
   * Returns true when the "ViewName" request parameter already names a view in the user, seeded
   * developer or seeded customer layer of the jradRef element or of any element it inherits from.
   * When updateViewFlag is set, a name equal to the current name of viewId in the selected layer's
   * document is allowed.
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
    
    CustomizationManager jrsdManager = customMngrFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsContext, jrsdLayers), "oracle.adf.mds.custom.CustomizationManagerImpl");
    CustomizationDoc jrsdDoc = jrsdManager.findDoc(OACustomizationCOHelper.getMDSContext(mdsContext, jrsdLayers), dbElem.getDocumentReference(pageContext.getMDSContext()), "user", "seededdeveloper");
    // The manager is released once its document has been found. The views are read from the
    // document afterwards.
    jrsdManager.release(mdsContext);
    if (jrsdDoc != null)
      jrsdViews.add(jrsdDoc.getViews(dbElem.getLocalRef(mdsContext)));
    tempRootElem = dbElem;
    // Repeats the lookup for each element up the inheritance chain until none remains. Each
    // ancestor's views are added as a separate array.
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
    
      String userRegionRef = pageContext.getParameter("jradViewSource");
      MElement actualRegionElem = null;
      try
      {
        // The selected layer's document belongs to the table region behind "jradViewSource" when
        // that parameter is set, otherwise to the jradRef element itself.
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
      
      // Sizes are summed first so allViews is allocated exactly. A null views array counts as zero
      // entries; for example, arrays of 2, null and 3 views give 5.
      int totalSize =0;
      int jrsdViewSize=0;
      int cusViewSize = 0;
      int userViewSize = 0;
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
    // If the selected layer has no document or no view with viewId, currViewName stays null. On
    // update, any duplicate name then still counts.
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
   * Returns null when brandingKey is null or there is no child list under it.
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
   * Accepts 1 to 100 inclusive, so 0 and 101 are rejected.
   */
  private boolean isValidViewRowCount(int rowCount)
  {
    if ((rowCount >= 1) && (rowCount <= 100))
      return true;
    return false;
  }
}
