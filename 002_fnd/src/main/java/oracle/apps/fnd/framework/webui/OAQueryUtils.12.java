package oracle.apps.fnd.framework.webui;
import com.sun.java.util.collections.HashMap;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.cabo.style.CSSStyle;
import oracle.jbo.Row;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class OAQueryUtils implements OAWebBeanConstants, 
                                     CustomizationConstants
{

  /**
   * Returns a name that can be used for session value for new search in 
   * advanced or keyword mode
   */
  public static String getSessionValueNameForNewSrchMode(OAPageContext pageContext,
                                                         OAQueryBean queryBean)
  {
    // Key format is rootRegionCode:uiNodeName:newSrch, for example "PAGE:qb1:newSrch". Two query
    // beans on the same root region stay apart only through their UI node names.
    String sessionValueName = pageContext.getRootRegionCode() + ":" + 
                              queryBean.getUINodeName() + ":" + 
                              "newSrch";
    return sessionValueName;
  }
  

  /**
   * Returns the value as set in session
   *
   */
  public static String getSessionValueForNewSrchMode(OAPageContext pageContext,
                                                     String sessionValueName)
  {
    return (String)pageContext.getTransientSessionValue(sessionValueName);
  }
  

  /**
   * Sets the sessionValue
   */
  public static void putSessionValueForNewSrchMode(OAPageContext pageContext,
                                                   String sessionValueName,
                                                   String sessionValue)
  {
    pageContext.putTransientSessionValue(sessionValueName,sessionValue);
  }

  
  /** 
   * Stores the session value of the query filter panel directly under
   * the given session value name.
   */  
  public static void syncSessionStateOfQueryFilterPanel(OAPageContext pageContext,
                                                        String sessionValueName,
                                                        String sessionValue)
  {
    // Writes with putSessionValueDirect, while the new search mode helpers use transient session
    // values.
    pageContext.putSessionValueDirect(sessionValueName,sessionValue);
  }

  
  /**
   * Returns the name of the hidden element in which the value of the session
   * name is stored
   */
  public static  String getHiddenFormValueNameForNewSrchMode(OAPageContext pageContext,
                                                             OAQueryBean queryBean)
  { 
    // Unlike the session value name, this hidden field name has no root region prefix, for example
    // "qb1:newSrchModeFV".
    return queryBean.getUINodeName() + ":" + 
                                       "newSrchModeFV";
  }


  /**
   * Returns true if this is a new search in advanced mode or in keyword mode,
   * false otherwise
   */
  public static boolean isNewSearchOptionWithQuickSearchEnabled(OAPageContext pageContext,
                                                                OAQueryBean queryBean)
  {
      return (OAQueryUtils.isNewSearchInAdvancedMode(pageContext,queryBean) ||
              OAQueryUtils.isNewSearchInKeywordMode(pageContext,queryBean));
      
  }

  /**
   * Returns true if no customization is applied or the current customization
   * is the default criteria, false otherwise
   */  
 
  public static boolean isNewSearchOptionWithQuickSearchDisabled(OAPageContext pageContext,
                                                                 OAQueryBean queryBean)
  {
    String currentCustomization = queryBean.getCurrentCustomization();
    String defaultCriteriaCust = getCustPathForDefaultCriteria(queryBean, pageContext);
    
    // A null customization counts as the default. The null test must come first, because the
    // equals calls would fail on null. The literal "FND_DEFAULT_CRITERIA" matches beside the
    // computed default path.
    if (currentCustomization == null || 
        currentCustomization.equals(defaultCriteriaCust) || 
        currentCustomization.equals("FND_DEFAULT_CRITERIA"))    {
      return true;
    }
    else
    {
      return false;
    }
  }
  
  /**
   * Tells whether the quick search is enabled for this query bean or not
   */ 
  public static boolean isQuickSearchEnabled(OAPageContext pageContext,
                                             OAQueryBean queryBean)
  {
    return queryBean.isQuickSearchEnabled();
  }
  
  /**
   * This method returns true if keyword search is enabled 
   *
   */
   public static boolean isKeywordSearchEnabled(OAPageContext pageContext,
                                                OAQueryBean queryBean)
   {
     return queryBean.isKeywordSearchEnabled();
   }
  
  public static void saveTileCountForQueryBeanView(OAQueryBean queryBean, 
                                                   String viewId,
                                                   OAPageContext pageContext,
                                                   BigDecimal count)
  {
    OAApplicationModule am = pageContext.getRootApplicationModule(); 
    // The count is stored only when a root application module exists and its release timestamp is
    // -1. Otherwise the value is silently not kept.
    if((am!=null) && (((OAApplicationModuleImpl)am).getReleaseTimestamp() == -1)) {
      pageContext.putTransactionValue(getUniqueIdForQueryBeanView(queryBean, viewId, pageContext),
        count);
    }
  }
  
  /**
   * Builds the key for a query bean view as docRef + "_" + localRef, with every "/", "-" and "."
   * turned into "_", and viewId appended with no separator. For example, docRef "/a/b-c", localRef
   * "qb.1" and viewId "V1" give "_a_b_c_qb_1V1". The tile count methods all rely on this one key
   * format, so changing it orphans counts already stored in the transaction.
   */
  public static String getUniqueIdForQueryBeanView(OAQueryBean queryBean, 
                                                   String viewId,
                                                   OAPageContext pageContext)
  {
    MDSContext mdsContext = pageContext.getMDSContext();
    JRADWebBeanMetaData metaDataCache  = (JRADWebBeanMetaData)
                              queryBean.getAttributeValue(META_DATA_CACHE_ATTR);

    String localRef =
          metaDataCache.getJRADMElement( mdsContext ).getLocalRef( mdsContext );
    // With no local reference, the UI node name stands in as the second part of the key.
    if(localRef==null) {
      localRef = metaDataCache.getUINodeName(pageContext);
    }
      
    String docRef = metaDataCache.getJRADMElement( mdsContext ).getDocumentReference( mdsContext );
    StringBuffer sb = new StringBuffer((docRef.length() + localRef.length() + 1));
    sb.append(docRef);
    sb.append('_');
    sb.append(localRef);
    String uniqueId = sb.toString();
    uniqueId = OACommonUtils.replace(uniqueId, "/", "_");
    uniqueId = OACommonUtils.replace(uniqueId, "-", "_");
    uniqueId = OACommonUtils.replace(uniqueId, ".", "_");
    return uniqueId + viewId;
  }

  public static boolean isTileCountPresentForQueryBeanView( OAQueryBean queryBean, 
                                                            String viewId,
                                                            OAPageContext pageContext)
  {
    // Must use the same key as saveTileCountForQueryBeanView. Counts live in transaction values,
    // so they are seen only within the same transaction.
    BigDecimal tileCount = (BigDecimal) pageContext.getTransactionValue(getUniqueIdForQueryBeanView(queryBean, viewId,pageContext));
    if(tileCount != null)
    {
      return true;            
    }
    return false;
  }

  public static BigDecimal getTileCountForQueryBeanView(OAQueryBean queryBean, 
                                                        String viewId, 
                                                        OAPageContext pageContext)
  {
    BigDecimal tileCount = (BigDecimal) pageContext.getTransactionValue(getUniqueIdForQueryBeanView(queryBean, viewId,pageContext));
    if(tileCount != null)
    {
      return tileCount;       
    }
    else
    {
      return null;
    }
  }

  /**
   * Views marked "cust" or "dev" are tile enabled when no seededViewInfotileDisplayList exists, or
   * when that list contains the view. All other views are read from the map built by
   * processInfotileEnabledUserViewAttribute. A view missing from that map, or a missing map, gives
   * false.
   */
  public static boolean isTileEnabledForQueryBeanView(OAQueryBean queryBean, String viewId)
  {
    //The view IdSeedMap stores which view is a base view or custom view.
    Hashtable viewIdSeedMap = (Hashtable)queryBean.getAttributeValue("viewIdSeedMap");

     if(viewIdSeedMap==null) {
       return false;
     }
     else if("cust".equals(viewIdSeedMap.get(viewId)) || "dev".equals(viewIdSeedMap.get(viewId))) {
       List Tileslist = (List) queryBean.getAttributeValue("seededViewInfotileDisplayList");
       if(Tileslist == null) {
         return true;
       } else if(Tileslist.contains(viewId)) {
         return true;
       }return false;
     }
     else{
       HashMap map = (HashMap)queryBean.getAttributeValue(TILE_ENABLED_ATTR_HASH_MAP_QB);
       if(map!=null) {
       if(map.containsKey(viewId))
         return (Boolean)map.get(viewId);
       }
       return false;
     }
  }
  
  /**
   * Returns a two-element array {savedSearchDisplayOrder, tileEnabledSavedSearches}. Either entry
   * is null when there is no user document, no view for tabPageId, or no such attribute. A
   * MetadataDefException is treated as no document.
   */
  public static String[] getCustomizationViewOrders(OAPageContext pageContext, OAQueryBean queryBean,
                                                    OAWebBeanTable tableBean, String tabPageId, String docName)
  {
    String savedSearchDisplayOrder = null;
    String tileEnableSavedSearch = null;
    String customizationRoot = OAQueryUtils.getFullCustomizationPath(tableBean, pageContext);
    CustomizationView custView = null;
    CustomizationDoc custDoc = null;
    OADBTransaction txn = (pageContext.getRootApplicationModule()).getOADBTransaction();

    try
    {
      custDoc = OAQueryUtils.getCustomizationDocumentForUser ( pageContext.getMDSContext(), txn.getUserId(), customizationRoot, false);
    }
    catch ( MetadataDefException e)
    {
        custDoc = null;
    } 
    if(custDoc != null)
    {
      custView = custDoc.findView(tabPageId);
      if(custView != null) 
      {
        savedSearchDisplayOrder = custView.getAttribute(docName, ("savedSearchDisplayOrder"));
        tileEnableSavedSearch = custView.getAttribute(docName, ("tileEnabledSavedSearches"));
 
      }

    }    
    return new String[] {savedSearchDisplayOrder, tileEnableSavedSearch};
  }


  /**
    Finds for every user view of the query bean whether it is tile enabled in the
    user's personalization and stores the result on the query bean.
  **/
  public static void processInfotileEnabledUserViewAttribute(OAQueryBean queryBean, 
                                                             OAWebBeanTable queryBeanTable,
                                                             OAPageContext pageContext, 
                                                             Hashtable viewIdSeedMap)
  {
    // Returns early without clearing an earlier TILE_ENABLED map when there is no seed map or
    // infotile views are off.
    if((viewIdSeedMap == null) || (!queryBean.isInfotileViewEnabled())) return;

    MDSContext mdsContext = pageContext.getMDSContext();
    MElement viewElement = null;
    CustomizationDoc custdoc = null;
    CustomizationContext previousCustCtx = null;
    CustomizationLayer[] userLayers = null;
    OAApplicationModule am = pageContext.getRootApplicationModule();
    OADBTransaction trID = am.getOADBTransaction();
    String customizationRoot = OAQueryUtils.getFullCustomizationPath(queryBeanTable, pageContext);

    // When views live on a shared region, the customization root is swapped for the table region
    // found through the shared document's name.
    if(queryBean.isViewsStoredOnSharedRegion()) {
      MElement qryBean = OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), null, customizationRoot);
      	
      String tblRgnName = OACustomizationCOHelper.getMElementDocName(pageContext, qryBean);
      String region = OACustomizationCOHelper.findTableRegion(pageContext, tblRgnName, false);
      customizationRoot = region;
  	}
    HashMap infotileViewMap = new HashMap();
    try
    {
      viewElement = MElement.findElement(mdsContext, customizationRoot);

      Enumeration viewsList;
      String seedInfo;
      String viewId;
      MElement parentViewElem = null;
          
      // The caller's customization context is saved here so the finally block can put it back even
      // when an MDS lookup throws.
      previousCustCtx =  mdsContext.getCustomizationContext();
      CustomizationManager cm = null;
      // User layers are keyed by the numeric user ID written as a string.
      String userID = Integer.toString(trID.getUserId());
      String userProfileOptionVal = userID;
      userLayers = OACustomizationCOHelper.createCustLayers(mdsContext, "user", userProfileOptionVal);
      CustContextImpl cb = new CustContextImpl(userLayers);
      CustomizationManagerFactory factory = CustomizationManagerFactory.sharedInstance();
      MDSContext mdsCtx = OACustomizationCOHelper.getMDSContext(mdsContext, cb);
      cm = factory.getManager( mdsCtx, 
                              "oracle.adf.mds.custom.CustomizationManagerImpl"
                              );

      custdoc = cm.findDoc( OACustomizationCOHelper.getMDSContext(mdsContext, cb), viewElement.getDocumentReference(pageContext.getMDSContext()), "user", userProfileOptionVal );

      // Fall back to the documents of the inherited elements
      if(custdoc == null) {
        parentViewElem = viewElement; 
        while(OACustomizationCOHelper.getDirectlyInheritedMElement(mdsContext, parentViewElem) != null) {
          parentViewElem = OACustomizationCOHelper.getDirectlyInheritedMElement(mdsContext, parentViewElem);
          custdoc = cm.findDoc(parentViewElem.getDocumentReference(mdsContext), "user", userProfileOptionVal); 
        }
      }
      if(viewIdSeedMap != null)
      {
        viewsList = viewIdSeedMap.keys();
        while(viewsList.hasMoreElements())
        {
          viewId = (String)viewsList.nextElement();
          seedInfo = (String)viewIdSeedMap.get(viewId);
          Boolean tileEnabled = Boolean.FALSE;
          // Only views seeded as "user" are looked up in the user's document. Every other view is
          // stored as FALSE here.
          if("user".equals(seedInfo)) {
            CustomizationView custView = custdoc.findView(viewId);
            //Cannot log exception in exception of MDS API .. so log error.
            if(custView == null && pageContext.isLoggingEnabled(1)) {
              pageContext.writeDiagnostics("FND", "Customization View cannot be found in processInfotileEnabledUserViewAttribute. "+
                                           customizationRoot+" View "+viewId,1);
            }   
            if(custView != null)
            {
              Iterator it1 = custView.getModifications();
              while(it1.hasNext())
              {
                Node child = (Node)it1.next();
                // A view counts as tile enabled once any "modify" node carries tileenabled="true".
                // The break leaves only the attribute loop, and nothing later sets the value back
                // to false.
                if(child.getNodeName().equals("modify"))
                {
                  NamedNodeMap attrs = child.getAttributes();
  
                  for(int i = 0; i < attrs.getLength(); i++)
                  {
  
                    if("tileenabled".equals(attrs.item(i).getNodeName()))
                    {
                      if("true".equals(attrs.item(i).getNodeValue()))
                      {
                        tileEnabled = true;
                        break;
                      }
                    }
                  } //for
                } // if
              } //while
            } //if

          }

          infotileViewMap.put(viewId, tileEnabled);
        }

        // The map is replaced only when the loop finishes. If a MetadataDefException occurs, any
        // map set earlier stays on the query bean.
        queryBean.setAttributeValue(TILE_ENABLED_ATTR_HASH_MAP_QB, infotileViewMap);
      }
    }
    catch (MetadataDefException e)
    {
    }
    finally {
      // Restores the context saved before the user layers were built. This runs on success and on
      // a swallowed MetadataDefException alike.
      mdsContext.setCustomizationContext(previousCustCtx);
    }

    return;
  }


  public static final Vector allowedOperatorsInSavedSearchForRangeOperations = new Vector ();

  /**
   * Builds a poplist over a dynamic view object named uniqueId + choiceBeanName. The object is
   * reused on later calls with the same name in the application module. Each element of
   * filterElementsMetadata must be a String[] with the display meaning at index 0 and the lookup
   * code at index 1.
   */
  public static OAMessageChoiceBean buildDynamicOAMessageChoiceBean (Vector filterElementsMetadata, String choiceBeanName, OAPageContext pageContext, OAWebBean thisBean, String elemLabel, boolean blankValueFlag, OAWebBean parentBean)
{
        OAApplicationModule am = pageContext.getApplicationModule(parentBean);
        MDSContext mdsCtx = pageContext.getMDSContext();
        
          JRADWebBeanMetaData metaDataCache  = (JRADWebBeanMetaData) thisBean.getAttributeValue(META_DATA_CACHE_ATTR);
          String localRef =
          metaDataCache.getJRADMElement( mdsCtx ).getLocalRef( mdsCtx );
          if(localRef==null) {
           localRef =
              metaDataCache.getUINodeName(pageContext);
          }

          String docRef = metaDataCache.getJRADMElement( mdsCtx ).getDocumentReference( mdsCtx );
          StringBuffer sb = new StringBuffer((docRef.length() + localRef.length() + 1));
          sb.append(docRef);
          sb.append('_');
          sb.append(localRef);
          String uniqueId = sb.toString();
          uniqueId = OACommonUtils.replace(uniqueId, "/", "_");
          uniqueId = OACommonUtils.replace(uniqueId, "-", "_");
          uniqueId = OACommonUtils.replace(uniqueId, ".", "_");
          
        // Uses the same docRef/localRef flattening as getUniqueIdForQueryBeanView, so a query bean
        // "_a_b_c_qb_1" with choice name "qb_templates" uses view usage "_a_b_c_qb_1qb_templates".
        String operatorsViewUsageName = uniqueId + choiceBeanName;
        OAViewObject arrangeElemsVO = (OAViewObject)am.findViewObject(operatorsViewUsageName);
        
        if (arrangeElemsVO == null)
        {
          arrangeElemsVO = (OAViewObject)am.createViewObject(operatorsViewUsageName, "oracle.apps.fnd.framework.server.OADynamicPoplistVO");
        }
        // A max fetch size of 0 keeps rows from being fetched from the database, and clearCache
        // drops rows from an earlier call. The list then holds exactly the rows inserted below.
        arrangeElemsVO.setMaxFetchSize(0);
        arrangeElemsVO.clearCache();
        int length1 = filterElementsMetadata.size();
        
        for (int i=0; i < length1; i++)
        {
          // Inserting at index i keeps the poplist in the same order as the input Vector.
          Row filterOperatorsRow = arrangeElemsVO.createRow();
          filterOperatorsRow.setAttribute("Meaning", ((String[])(String[])filterElementsMetadata.get(i))[0]);
          filterOperatorsRow.setAttribute("LookupCode", ((String[])(String[])filterElementsMetadata.get(i))[1]);
          ((OAViewObjectImpl)arrangeElemsVO).getDefaultRowSet().insertRowAt(i,filterOperatorsRow);
        }
        ((OAViewObjectImpl)arrangeElemsVO).setQuery(null);
        arrangeElemsVO.getRowCount();
        
        OAMessageChoiceBean oamc = new OAMessageChoiceBean();
        oamc.setUINodeName(choiceBeanName);
        oamc.setName(choiceBeanName);
        oamc.setID(choiceBeanName);
        // The choice bean reads its values from the view usage filled above, so its display and
        // value attributes must match the "Meaning" and "LookupCode" rows set there.
        oamc.setPickListViewUsageName(operatorsViewUsageName);
        oamc.setListDisplayAttribute("Meaning");
        oamc.setListValueAttribute("LookupCode");
        oamc.setAllowBlankValue(blankValueFlag);
        oamc.setPrompt(elemLabel);
        return oamc;
}

  /**
   * Returns the Vector cached on the table bean under "templatesForVisualization" when present.
   * The cache is cleared first when the query bean has no templates. Entries are {prompt, lookup
   * value} pairs in the shape buildDynamicOAMessageChoiceBean expects.
   */
  public static Vector getQueryVisualizationTemplates(OAPageContext pageContext, OAWebBeanTable tableBean, 
                                                      OAQueryBean thisBean)
  {
    OAGraphVisualizationTemplateBean[] templatesMetadata = (OAGraphVisualizationTemplateBean[]) thisBean.getVisualizationTemplates();    
    if(templatesMetadata == null || templatesMetadata.length < 1) 
      tableBean.setAttributeValue("templatesForVisualization", null); 

    Vector templates = (Vector) tableBean.getAttributeValue("templatesForVisualization");
    if(templates != null) 
    {
      return templates; 
    }
    else
    {
      templates = new Vector();
      for( int i=0; i < templatesMetadata.length; i++)
      {
        OAGraphVisualizationTemplateBean templ = (OAGraphVisualizationTemplateBean) templatesMetadata[i];
        String templatePrompt = templ.getComponentDisplayName();     
        String templateName = templ.getComponentLookupValue();
        templates.add(new String[] { templatePrompt, templateName });         
      }     
      return templates; 
    }
  }
 
  /**
   * Builds the chart area. An options div is added to the query bean, and a table hidden with
   * display:none is added to the content row. The table holds row1 for the controls, a 30 pixel
   * spacer row, and row2 for the loading spinner and the chart container, in that order.
   */
  public static void prepareQueryBeanVisualizationContents (OARowLayoutBean queryBeanAreaContentBean,                  
                                                            OAWebBeanTable tableBean,
                                                            OAPageContext pageContext, 
                                                            OAQueryBean thisBean)
  {
    //Add the query bean metadata based on template or user defined.
    pageContext.getOANLSServices().getUserDecimalSeparator();
    pageContext.getOANLSServices().getUserGroupingSeparator(); 
    // All element IDs come from the query bean's UI node name. For "qb1" this gives
    // "qb_chart_qb1", "qb_chart_options_qb1", "qb1_templates", "qb1_loadDiv" and
    // "qb1_refElemVisualization".
    String chartMstContDivId = "qb_chart_" + thisBean.getUINodeName();
    String optionsMstContDivId = "qb_chart_options_" + thisBean.getUINodeName();
    OAHTMLWebBean oaDivWebBn = new OAHTMLWebBean("div");    
    oaDivWebBn.setUINodeName(optionsMstContDivId);
    oaDivWebBn.setID(optionsMstContDivId);
    
    // Adding divs in query bean to demarcate components
    // :Options Div, Tile Div
    thisBean.addIndexedChild(oaDivWebBn);

    OATableLayoutBean chartOutTable = new OATableLayoutBean();
    chartOutTable.setUINodeName(chartMstContDivId);
    chartOutTable.setID(chartMstContDivId); 
    chartOutTable.setWidth("100%");
    Hashtable chartProperties = new Hashtable(); 
    chartProperties.put("display", "none");
    CSSStyle chartInlineStyle = new CSSStyle(chartProperties);
    chartOutTable.setAttributeValue(INLINE_STYLE_ATTR, chartInlineStyle);
   
    OARowLayoutBean row1 = new OARowLayoutBean();
    OARowLayoutBean row2 = new OARowLayoutBean();
    OACellFormatBean cell = new OACellFormatBean();
   
    cell.addIndexedChild(chartOutTable);
    queryBeanAreaContentBean.addIndexedChild(cell);
    chartOutTable.addIndexedChild(row1);

    // add for spacing
    OARowLayoutBean row3 = new OARowLayoutBean();
    OACellFormatBean cell3 = new OACellFormatBean();
    OASpacerBean spaceBean = new OASpacerBean();
    spaceBean.setHeight(30);
    cell3.addIndexedChild(spaceBean);
    row3.addIndexedChild(cell3);
    chartOutTable.addIndexedChild(row3);
    // Spacing logic ends..
    
    chartOutTable.addIndexedChild(row2);
    
    String chartOptionUINodeName = thisBean.getUINodeName();
    
    
    OATableLayoutBean chartTmpltNDimensionTbl = new OATableLayoutBean();
    OARowLayoutBean firstRow = new OARowLayoutBean();
    
    // Template mode shows a single template poplist. Otherwise the user picks a dimension, a
    // metric and an aggregation, then presses Go.
    if(((OAQueryHelper)OAQueryBean.getHelper()).isGraphVisualizationTemplatesEnabled(thisBean)) 
    {
      
      Vector templatesMetadataArr = OAQueryUtils.getQueryVisualizationTemplates(pageContext, tableBean, thisBean);     
      if(templatesMetadataArr != null)
      {
        String msgText = pageContext.getMessage("FND","FND_OA_VISUAL_TMPL_TXT",null);
        OACellFormatBean cell0 = new OACellFormatBean();
        OAMessageChoiceBean chartTemplates = OAQueryUtils.buildDynamicOAMessageChoiceBean(templatesMetadataArr, chartOptionUINodeName+"_templates", pageContext, tableBean, msgText, false, thisBean);
        cell0.addIndexedChild(chartTemplates);
        OAMessageChoiceBean msgBean = ((OAMessageChoiceBean)cell0.getIndexedChild(0));
        // Template changes and the Go button call the same script function with the query bean ID
        // and the table ID, each wrapped in single quotes.
        msgBean.setOnChange("qb_triggerGraphRendering("+'\''+thisBean.getID()+'\''+","+'\''+tableBean.getID()+'\''+");");
        firstRow.addIndexedChild(cell0);
      }
    }
    else
    {    
    
      OACellFormatBean insideCell0 = new OACellFormatBean();
      OACellFormatBean insideCell1 = new OACellFormatBean();
      OACellFormatBean insideCell2 = new OACellFormatBean();
      //metric and Aggregation
      Vector groupEs = (Vector)tableBean.getAttributeValue("allDimensionColumns");
      // Returning here leaves the hidden chart table already attached but with empty rows. No
      // controls or loading area are added.
      if(groupEs==null || groupEs.size()==0)
      {
        return;
      }
      if (pageContext.isLoggingEnabled(1))
        pageContext.writeDiagnostics("FND", "Group Dimension Elements Metadata ==", 1);
      if (pageContext.isLoggingEnabled(1))
        for(int i=0;i<groupEs.size();i++)
        {
          String[] temp = (String[])groupEs.get(i);
          if (pageContext.isLoggingEnabled(1))
          {
            pageContext.writeDiagnostics("FND","Prompt ="+temp[0],1);
            pageContext.writeDiagnostics("FND","Col Name Used For Query ="+temp[0],1);
          }
        }
      
      Vector metricEs = (Vector) tableBean.getAttributeValue("allMetricColumns");
      // As with dimensions, having no metric columns ends the build with the chart table left
      // empty.
      if(metricEs==null || metricEs.size()==0)
      {
        return;
      }
      
      if (pageContext.isLoggingEnabled(1))
        pageContext.writeDiagnostics("FND", "Metric Elements Metadata ==", 1);
      if (pageContext.isLoggingEnabled(1))
        for(int i=0;i<metricEs.size();i++)
        {
          String[] temp = (String[]) metricEs.get(i);
          if (pageContext.isLoggingEnabled(1))
          {
            pageContext.writeDiagnostics("FND","Prompt ="+temp[0],1);
            pageContext.writeDiagnostics("FND","Col Name Used For Query ="+temp[0],1);
          }
        }                              
      
      Vector aggreg = (Vector) tableBean.getAttributeValue("metricsAggregation");
      
      OACellFormatBean spaceCell = new OACellFormatBean();
      OASpacerBean space = new OASpacerBean();
      spaceCell.addIndexedChild(space);
      space.setWidth("10");
      
      insideCell2.addIndexedChild(OAQueryUtils.buildDynamicOAMessageChoiceBean(aggreg, chartOptionUINodeName+"_metricAggregations", pageContext, tableBean, "Metric Aggregation", false, thisBean));
      insideCell0.addIndexedChild(OAQueryUtils.buildDynamicOAMessageChoiceBean(groupEs, chartOptionUINodeName+"_groupDimesionElem", pageContext, tableBean, "Group Dimension Attribute", false, thisBean));
      // Only the metric attribute list allows a blank choice; the dimension and aggregation lists
      // do not.
      insideCell1.addIndexedChild(OAQueryUtils.buildDynamicOAMessageChoiceBean(metricEs, chartOptionUINodeName+"_metricAttrElem", pageContext, tableBean, "Metric Attribute", true, thisBean));
      
      firstRow.addIndexedChild(insideCell0);
      firstRow.addIndexedChild(spaceCell);
      firstRow.addIndexedChild(insideCell1);
      firstRow.addIndexedChild(spaceCell);
      firstRow.addIndexedChild(insideCell2);
      
      OAButtonBean button = new OAButtonBean();
      button.setUINodeName(tableBean.getUINodeName()+"_triggerGraphDataFetch");
      button.setText("Go");
      button.setOnClick("qb_triggerGraphRendering("+'\''+thisBean.getID()+'\''+","+'\''+tableBean.getID()+'\''+");");
      OACellFormatBean btnCell = new OACellFormatBean();
      btnCell.addIndexedChild(button);
      firstRow.addIndexedChild(btnCell);
    
    }
    
    chartTmpltNDimensionTbl.addIndexedChild(firstRow);
    row1.addIndexedChild(chartTmpltNDimensionTbl);   
   
    //Create loading icon
    OACellFormatBean cellLoading = new OACellFormatBean();
    row2.addIndexedChild(cellLoading);
     
    OAHTMLWebBean loadImageDivWebBn = new OAHTMLWebBean("div");
    loadImageDivWebBn.setID(chartOptionUINodeName+"_loadDiv");
    
    OATableLayoutBean loadingMstTbl = new OATableLayoutBean();
    OARowLayoutBean loadingControlRow = new OARowLayoutBean();
    OACellFormatBean cellLeftLoad = new OACellFormatBean();
    OACellFormatBean imgCellLoad = new OACellFormatBean();
    OACellFormatBean loadMsgCell = new OACellFormatBean();
    OACellFormatBean cellRightLoad = new OACellFormatBean();
    
    // Create loading spinner and msg.
    loadingMstTbl.setWidth("100%");
    // The 45% left cell pushes the spinner and message toward the middle of the full-width row.
    cellLeftLoad.setWidth("45%");
    cellRightLoad.setWidth("100%");
    
    OAImageBean imgLoading = new OAImageBean();
    imgLoading.setSource("cabo/images/alta/spinner.gif");
    imgCellLoad.addIndexedChild(imgLoading);

    OAStyledTextBean loadMsg = new OAStyledTextBean();
    loadMsg.setText("Loading");
    loadMsgCell.addIndexedChild(loadMsg);
     
    loadingControlRow.addIndexedChild(cellLeftLoad);
    loadingControlRow.addIndexedChild(imgCellLoad);
    loadingControlRow.addIndexedChild(loadMsgCell);
    loadingControlRow.addIndexedChild(cellRightLoad);
   
    loadingMstTbl.addIndexedChild(loadingControlRow);
    loadImageDivWebBn.addIndexedChild(loadingMstTbl);
    cellLoading.addIndexedChild(loadImageDivWebBn);
   
    OARawTextBean htmlBn = new OARawTextBean(); 
    String divId = chartOptionUINodeName +"_refElemVisualization";
    // This div is the container the chart is drawn into. Its ID must stay in step with the
    // "_refElemVisualization" suffix built above.
    htmlBn.setText("<div id='"+divId+"' style='overflow:hidden'></div>");
    cellLoading.addIndexedChild(htmlBn);
    
  }
}
