package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.custom.Criteria;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.jbo.RowSet;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Helpers for the query bean's saved searches (views): locating the customization path and view
 * ids of its table, checking whether a user view carries changes, building row-count data for the
 * info tiles, and the diagnostic popup for inspecting the saved-search metadata.
 */
public class OAQueryUtils implements OAWebBeanConstants, CustomizationConstants

{

  /**
   * returns a flowlayout that contains a popup showing a region that lets the user
   * inspect the custom metadata underlying the table inside a query bean at runtime.
   */
  public static OAFlowLayoutBean getInspectMDSContentsPopupLayout(OAPageContext pageContext,
                                                              String custRegionCode,
                                                              String queryBeanId,
                                                              Object custRegionApplId,
                                                              OAQueryBean oqb)
  {
    OAFlowLayoutBean retPopupFlowLayout = (OAFlowLayoutBean)pageContext.getWebBeanFactory()
                                 .createWebBean(pageContext,"FORM");
  
  
    // The popup ID below must equal the one the button sets with setPopupID,
    // "inspectQueryBeanViewPopup_"+queryBeanId, or the button opens nothing.
    retPopupFlowLayout.setUINodeName("inspectQueryBeanViewFL_"+queryBeanId);
    OAPopupBean retPopup  = (OAPopupBean)pageContext.getWebBeanFactory()
                                    .createWebBean(pageContext,"POPUP");
    retPopup.setUINodeName("inspectQueryBeanViewPopup_"+queryBeanId);
    retPopup.setID("inspectQueryBeanViewPopup_"+queryBeanId);
    retPopup.setAutoPosition(0);
    retPopup.setType("ParameterizedPopup");
    retPopup.setModal(true);
    String popupRegionName = "/oracle/apps/fnd/framework/customjrad/webui/OAQueryBeanViewsInspectRN";

    retPopup.setRegion(popupRegionName); // popup structure in a separate file

    // Parameters are "&"-joined name=value pairs. Values are appended as is, with no encoding.
    StringBuffer strPopupRegionParams = new StringBuffer(10);
    // pass base region code
    strPopupRegionParams.append("baseAppMod="+pageContext.getRootApplicationModule().getDefFullName());
    strPopupRegionParams.append("&baseRegionCode="+pageContext.getRootRegionCode());
    strPopupRegionParams.append("&baseRegionApplId="+custRegionApplId);
    strPopupRegionParams.append("&amUsageMode="+"6");
    strPopupRegionParams.append("&custregion="+custRegionCode);
    strPopupRegionParams.append("&qbName="+queryBeanId);
    if(null != oqb)
    {
      // if oqb != null get the viewusagename of the table and pass that as a parameter as well.
      OAWebBeanTable baseTable = ((OAQueryHelper)OAQueryBean.getHelper()).findWebBeanTableRegion(oqb);
      // The view usage name has to be initialised before getViewUsageName returns it.
      baseTable.getTableHelper().initViewUsageName(pageContext, baseTable);
      String viewUsageName = baseTable.getViewUsageName();
      strPopupRegionParams.append("&voName="+viewUsageName);

      // Also get the AM name and set that in the parameter
      String appModName = pageContext.getApplicationModule(baseTable).getName();
      strPopupRegionParams.append("&amName="+appModName);
    }
    retPopup.setParameters(strPopupRegionParams.toString());
    retPopup.setAutoResizeEnable(true);
    retPopup.setHideCloseButton(true);
    retPopupFlowLayout.addIndexedChild(retPopup);
    retPopup.setTitle(pageContext.getMessage("FND", "FND_QBINSPECTSRCH_BUTTON_TXT", null));
    return retPopupFlowLayout;
  }

  /**
   * The popup ID here ties the button to the popup built by getInspectMDSContentsPopupLayout for
   * the same queryBeanId.
   */
  public static OAButtonBean getInspectMDSContentsButtonBean(String queryBeanId, OAPageContext pageContext)
  {
    OAButtonBean retButton           = (OAButtonBean)pageContext.getWebBeanFactory()
              .createWebBean(pageContext, "BUTTON");
    retButton.setPopupEnabled(true);
    retButton.setPopupID("inspectQueryBeanViewPopup_"+queryBeanId);
    retButton.setPopupRenderEvent("onClick");
    retButton.setUINodeName("inspectSavedSearchImage_"+queryBeanId);
    retButton.setID("inspectSavedSearchImage_"+queryBeanId);
    retButton.setText(pageContext.getMessage("FND", "FND_QBINSPECTSRCH_BUTTON_TXT", null));
    return retButton;
  }

  public static boolean isInspectMDSContentsEnabled(OAPageContext pageContext)
  {
    // Inspecting the saved searches is only available in diagnostic mode.
    return pageContext.isDiagnosticMode();
  } 

  
  /**
   * Returns "documentreference|viewid" for the user view of the base table, or null when there is
   * no table, no customization path or no matching view. The view name is the last "."-separated
   * segment of the path plus "_UserView", e.g. "a.b.EmpTable" gives "EmpTable_UserView".
   */
  public static String getCustPathForDefaultCriteria(OAQueryBean oqbBean, OAPageContext pageContext)
  {
    OAQueryHelper queryHelper = (OAQueryHelper)OAQueryBean.getHelper();
    OAWebBeanTable baseTable = OAQueryHelper.findTableRegion(oqbBean);
    if(baseTable != null)
    {
      String basePath = (String) baseTable.getAttributeValue(CUSTOMIZATION_PATH);
      if(basePath != null)
      {
        String currentViewName = basePath.substring(basePath.lastIndexOf(".")+1)+"_UserView";
        Hashtable viewMap = (Hashtable) oqbBean.getAttributeValue("viewnameidmap");
        String currentViewId=getViewIDForViewName(viewMap,currentViewName);
        if(currentViewId != null)
        {
          // the value will be of the form documentreference|viewid
          JRADWebBeanMetaData baseMd = (JRADWebBeanMetaData)baseTable.getAttributeValue(META_DATA_CACHE_ATTR);
          MElement inheritedFromElement = baseMd.getJRADMElement(pageContext.getMDSContext());
          if (baseMd.getJRADNestedRegionCode(pageContext).indexOf("regionMap") != -1 )
          {
            inheritedFromElement = OAFwkUtils.getInheritingFromElement(pageContext.getMDSContext(), inheritedFromElement);
          }
          String path =  inheritedFromElement.getDocumentReference(pageContext.getMDSContext());
          return path+"|"+currentViewId;
        }
      }
    }
    return null;
  }

  /**
   *  Returns the full customization path of the table, obtained from
   *  JRADWebBeanMetaData.getJRADNestedRegionCode(). For a nested region (path containing regionMap)
   *  the path is resolved through OACustomizationCOHelper.resolveJradRef.
   */
  public static String getFullCustomizationPath(OAWebBeanTable baseTable, OAPageContext pageContext)
  {
    OAWebBeanMetaData baseMd = (OAWebBeanMetaData) baseTable.getAttributeValue(META_DATA_CACHE_ATTR);
    if(baseMd != null && baseMd.isJRADInstance())
    {
       String fullCustPath =  baseMd.getJRADNestedRegionCode(pageContext);
       if (fullCustPath.indexOf("regionMap") != -1 )
       {
          return OACustomizationCOHelper.resolveJradRef(pageContext,fullCustPath, baseMd.getJRADMElement(pageContext));
       }
       else
       {
          return fullCustPath;
       }
    }
    return null;
  }

  /**
   * merges 2 Hashtables into one. If either of them is null or empty, the other one is returned.
   */
  public static Hashtable merge2Hashtables(Hashtable  h1, Hashtable h2)
  {
     if(h1 == null || h1.size() <= 0) return h2;  
     if(h2 == null || h2.size() <= 0) return h1;
  
     Hashtable ph = new Hashtable();
     Enumeration h1Enum = h1.keys();
     while(h1Enum.hasMoreElements())
     {
       String key = (String)h1Enum.nextElement();
       ph.put(key,(String)h1.get(key));
     }
     Enumeration h2Enum = h2.keys();
     while(h2Enum.hasMoreElements())
     {
       String key = (String)h2Enum.nextElement();
       ph.put(key,(String)h2.get(key));
     }
     return ph;
  }

  /**
   * Returns null for a null or empty map, or for a name that is not in the map.
   */
  public static String getViewIDForViewName(Hashtable viewToIDMap, String viewName)
  {
     if(null != viewToIDMap && viewToIDMap.size() != 0)
     {
       return (String)viewToIDMap.get(viewName);
     }
   return null;
  }

  /**
   * The poplist parameter holds the selected view. It counts as the default criteria when it is
   * "FND_DEFAULT_CRITERIA" or equals the table's user-view path.
   */
  public static boolean isDefaultCriteriaSelected(OAQueryBean oqb, OAPageContext pageContext)
  {
    String poplistName = oqb.getPersonalizationsPoplistName();
    String viewID      = pageContext.getParameter(poplistName);
    if(viewID == null) return false;
    if("FND_DEFAULT_CRITERIA".equals(viewID) )
    {
       return true;
    }
    String viewName = getCustPathForDefaultCriteria(oqb, pageContext); 

    if(viewName!= null)
    {
      if(viewID.equals(viewName))
      {
         return true;
      }
      else return false;
    }
    return false;
  } 

  /**
   * Returns true if the user's document stores column widths, grouping, a frozen column, or a
   * rendered or width setting on any item for the named view. Returns false when the view is
   * missing and on any exception.
   */
  public static boolean isUserViewUpdated(OAPageContext pageContext, String repForViewInSession, String userViewName)
  {
    MElement elementObjectForTable  = null; 
    CustomizationContext cC = null;
    try
    {
       int userId = pageContext.getUserId();

       String userLevel = Integer.toString(userId); 

       CustomizationManager cm = CustomizationManagerFactory.sharedInstance().getManager(pageContext.getMDSContext());

       try
       {
            elementObjectForTable = MElement.findElement(pageContext.getMDSContext(),repForViewInSession);
       }catch(MetadataDefException ex)
       {throw OAException.wrapperException(ex);}

       // With views stored on a shared region, the element is looked up again by its document name
       // when repForViewInSession does not contain that name.
       if("Y".equals(pageContext.getParameter("storeViewsOnSharedRegion")))
       {
          String docRef = OACustomizationCOHelper.getMElementDocName(pageContext,elementObjectForTable);
          if(repForViewInSession != null && docRef != null && repForViewInSession.indexOf(docRef) == -1)
          {
             try
             {
                elementObjectForTable = MElement.findElement(pageContext.getMDSContext(),docRef);
             }catch(MetadataDefException ex)
             {throw OAException.wrapperException(ex);}
          }
       }
       
       // A path containing "regionMap" points into a nested region. Its views belong to the
       // element it inherits from. The same rule is applied in the other methods of this class.
       if(repForViewInSession.indexOf("regionMap") != -1 )
       {
           elementObjectForTable = OAFwkUtils.getInheritingFromElement(pageContext.getMDSContext(), elementObjectForTable);
       }

       CustomizationDoc uvInfoDoc = cm.findDoc(pageContext.getMDSContext(),elementObjectForTable.getDocumentReference(pageContext.getMDSContext()),"user",userLevel);

       cC = pageContext.getMDSContext().getCustomizationContext(); 

       int depth = 60;
       boolean startWith = true;

       // get the *USER* seeded or runtime userview information 
       CustomRegionInfo cRInfo = OACustomizationCOHelper.getRegionInfo(pageContext,elementObjectForTable,elementObjectForTable,startWith,depth,userLevel,null);
   		 
       ArrayList cRItems = OACustomizationCOHelper.getRegionItemInfoList(pageContext,uvInfoDoc,elementObjectForTable,elementObjectForTable,startWith,depth,userLevel,null); 

       ArrayList regionItemInfoList = new ArrayList();
       for(int i=0;i<cRItems.size();i++)
       {
         regionItemInfoList.add(cRItems.get(i));
       }  

       CustomizationView userViewCV = uvInfoDoc.findView(userViewName);

       if(userViewCV == null)
       {
         return false;
       }
       
       // Check for column settings.
       Object columnSwith = userViewCV.getAttribute(cRInfo.getRefIdAttr(),"columnswidthkey");
       if(columnSwith != null)
       {
            return true;
       }

       // Check for group by.
       Object groupByMap = userViewCV.getOrder(cRInfo.getRefIdAttr(), CONTENTS_GROUPING_ATTR);
       if(groupByMap != null)
       {
         return true; 
       }

       // Check for frozen columns.
       Object frozenColID = userViewCV.getAttribute(cRInfo.getRefIdAttr(), OAWebBeanConstants.FROZEN_COLUMN_ID.getAttributeName());
       // The literal string "null" counts as no frozen column.
       if(frozenColID != null && !"null".equals(frozenColID))
         return true;

       CustomRegionItemInfo item = null;
       String attrRef;
       for (int i=0; i<regionItemInfoList.size(); i++)
       {
          item = (CustomRegionItemInfo)regionItemInfoList.get(i);
          attrRef = item.getItemName();

          Object attributeRendered = userViewCV.getAttribute(attrRef, "rendered");
          Object attributeWidth =  userViewCV.getAttribute(attrRef, "width");
          if((attributeRendered != null) || (attributeWidth != null))
          {
              return true;
          }
       }  
       return false;
    }
    catch(Exception e)
    {
       return false;
    }
    finally
    {
       // The customization context captured above is restored on every exit, because the
       // region-info lookups may change it.
       if(cC != null)
       {
          pageContext.getMDSContext().setCustomizationContext(cC);
       } 
    }
  } 
  
  /**
   * Returns the local ref of the first view named UINodeName+"_UserView", or null if there is
   * none.
   */
  public static String getRichTableViewId(OAPageContext pageContext, OAWebBean wantedTable)
  {
      String w = wantedTable.getUINodeName();
      String wantedViewName=w+"_UserView";
      String tableRegionViewId = null;

      MDSContext mdsContext = pageContext.getMDSContext();

      MElementList retViews= getRichTableViews(pageContext, wantedTable);
      if(retViews != null)
      {
         for(int j=0; j<retViews.length(); j++)
         {
             MElement v = (MElement)retViews.element(j);
             String ret = (String)v.getAttributeValue(mdsContext,NAME_ATTR);

             if(wantedViewName.equals(ret))
             {
                tableRegionViewId = v.getLocalRef(mdsContext);
                break;
             }
          }
       } 
      return tableRegionViewId;
    }


  // function returns the list of views defined in mregion for a given web bean instance.
    public static MElementList getRichTableViews(OAPageContext pageContext, OAWebBean wantedTable)
    {
      JRADWebBeanMetaData md = (JRADWebBeanMetaData)wantedTable.getAttributeValue(META_DATA_CACHE_ATTR);
     if(null == md) return null;
        MDSContext mdsContext = pageContext.getMDSContext();

        if(md.getJRADNestedRegionCode(pageContext).indexOf("regionMap") != -1 )
        {
           return OAFwkUtils.getViews(mdsContext, OAFwkUtils.getInheritingFromElement(pageContext.getMDSContext(), md.getJRADMElement(mdsContext)));
        }
        return OAFwkUtils.getViews(mdsContext, md.getJRADMElement(mdsContext));
    }

    /**
     * Null, empty, default or "|"-less view names are always treated as active. Otherwise the text
     * after the first "|" must match the ID attribute of one of the table's views.
     */
    public static boolean isCurrentViewStillActive(OAPageContext pageContext, OAWebBean wantedTable, String currentViewName)
    {
        if(currentViewName == null || "".equals(currentViewName) || "FND_DEFAULT_CRITERIA".equals(currentViewName)) 
        {
           return true;
        }

        String custView = null;
        int retIndex = currentViewName.indexOf("|");
        if(retIndex < 0)
        {
          return true;
        }

        custView = currentViewName.substring(retIndex+1);
        MElementList retViews = getRichTableViews(pageContext, wantedTable);
        MDSContext mdsContext = pageContext.getMDSContext();
        boolean foundCurrentView  = false;
        if(retViews != null)
        {
           for(int j=0; j<retViews.length(); j++)
           {
              Object id = retViews.element(j).getAttributeValue(mdsContext,ID_ATTR);
              if(((String)id).equals(custView))
              {
                 foundCurrentView = true; 
                 break;
              }
           }
        } 
        return foundCurrentView;
    } 

    /**
     * Returns {whereClauses, names}, both keyed by the bare view id. whereClauses maps to the
     * WHERE clause the VO builds for that saved search, and names maps to the view name shown in
     * the query bean.
     */
    public static HashMap[] prepareInfoTileRowCountStructure(OAWebBeanTable baseTable, OAPageContext pageContext, OAQueryBean oqb)
    { 
       com.sun.java.util.collections.HashMap allCriteria = new com.sun.java.util.collections.HashMap();

       OAViewObjectImpl vo;
       RowSet viewRowSet = null;

       if(baseTable instanceof OATableBean)
       {
         OATableBean baseTableBean = (OATableBean)baseTable;
         viewRowSet = ((OAWebBeanBaseTableHelper)OATableBean.getHelper()).getRowSetToPush(pageContext, (OAWebBeanBaseTable)baseTable);
       }
       else if(baseTable instanceof OAAdvancedTableBean)
       {
         OAAdvancedTableBean baseTableBean = (OAAdvancedTableBean)baseTable;
         viewRowSet = ((OAWebBeanBaseTableHelper)OAAdvancedTableBean.getHelper()).getRowSetToPush(pageContext, (OAWebBeanBaseTable)baseTable);
       }
       vo = (OAViewObjectImpl)viewRowSet.getViewObject();

       Hashtable viewNameIDMap = null;
       HashMap vcsHM = new HashMap();
       HashMap namesMap = new HashMap();

       HashMap allVps[] = {vcsHM,namesMap};

       MDSContext mdsContext = pageContext.getMDSContext();	
       String customizationPath = getFullCustomizationPath(baseTable,pageContext);

       MElement emt = null;
       try
       {
         emt = MElement.findElement(mdsContext, customizationPath);
       }catch(MetadataDefException ex)
        {throw OAException.wrapperException(ex);} 
       
       if(oqb.isViewsStoredOnSharedRegion())
       {
         OACustomizationCOHelper.findTableRegion(pageContext, OACustomizationCOHelper.getMElementDocName(pageContext, 
           OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), null, customizationPath)), false);
       }
           	  
       String privateFileName = emt.getDocumentReference(mdsContext);
       CustomizationContext oldCC = null;

       Object caseInSensitive = null;

       OADBTransaction txn      = pageContext.getRootApplicationModule().getOADBTransaction();
       CustomizationManager cm = CustomizationManagerFactory.sharedInstance().getManager(mdsContext, "oracle.adf.mds.custom.CustomizationManagerImpl");
       String fNme = null;

       try
       {
         oldCC = mdsContext.getCustomizationContext();

         // collect the saved search criteria of the developer, customer and user levels, keyed by view id
         OAQueryUtils.getViewsAtLevel(mdsContext, emt, privateFileName, "seededdeveloper", allCriteria, cm);
         OAQueryUtils.getViewsAtLevel(mdsContext, emt, privateFileName, "seededcustomer", allCriteria, cm);
         OAQueryUtils.getViewsAtLevel(mdsContext, emt, privateFileName, Integer.toString(txn.getUserId()), allCriteria, cm);

         // get all the view names and view ids
         viewNameIDMap  = (Hashtable) oqb.getAttributeValue("viewnameidmap");
         Set  viewNames = viewNameIDMap.keySet();

         // Set the VO to perform search without case-sensitivity.
         caseInSensitive = vo.getProperty("caseInsensitiveSearch");
         // Forced to "Y" while the WHERE clauses are built. The finally block puts back the
         // earlier value, but only when one was set.
         vo.setProperty("caseInsensitiveSearch", "Y");

         for(String vKey : (Set<String>) viewNames)
         {
            String vId = (String)viewNameIDMap.get(vKey);
            // Ids in the map have the form "documentreference|viewid". Only the part after the
            // last "|" is kept, e.g. "/x/y/TblRN|view12" gives "view12", the key used in
            // allCriteria.
            fNme  = vId.substring(vId.lastIndexOf("|")+1);
            Criteria toSetCr = (Criteria)allCriteria.get(fNme);
            vcsHM.put(fNme, vo.getWhereClauseForSavedSearchCriteria(getCustomCriteria(pageContext,
                (JRADWebBeanMetaData)baseTable.getAttributeValue(META_DATA_CACHE_ATTR), toSetCr), fNme));
            namesMap.put(fNme, vKey);
         }
       }
       catch(Exception ex)
       {
          // fNme names the saved search that was being processed when the failure happened.
          throw new OAException("Error while processing infotile for saved searches in query bean "+oqb.getUINodeName()
                                    +" while working on saved search : "+fNme+" Exception Details : "+ex.toString());
       }
       finally
       {
         // Reset caseinsensitive flag 

         if(caseInSensitive != null)
         {
           vo.setProperty("caseInsensitiveSearch", caseInSensitive);
         }

         // getViewsAtLevel changes the customization context, so the one in place on entry is
         // restored on both success and failure.
         mdsContext.setCustomizationContext(oldCC);
       }
       return allVps; 
     } 
		
  public static Dictionary[] getCustomCriteria(OAPageContext pageContext, JRADWebBeanMetaData contextBaseMd,
                                           Criteria mainCriteria)
  {
    String criteriaUsageName = null;
    return JRAD2AKMapper.getCustomCriteria(  pageContext, contextBaseMd,criteriaUsageName, mainCriteria,false);
  }
  

  /**
   * Adds the views of one customization level to vcsHM, keyed by view id. A view is added only
   * when both its id and its criteria are non-null. "seededdeveloper" and "seededcustomer" are
   * named levels; any other value is taken as a user id.
   */
  private static void getViewsAtLevel(MDSContext mdsContext, MElement element, String privateFileName, String level, com.sun.java.util.collections.HashMap vcsHM, CustomizationManager manager)
  {
    String levelString = "U";
    if ("seededdeveloper".equals(level))
      levelString = "D";
    else if ("seededcustomer".equals(level))
      levelString = "C";
	
    // The lookup covers the site layer "0" together with the requested level.
    CustomizationLayer[] cls =
    { 
        new CustomizationLayer("site", "0"),
        new CustomizationLayer("user", level)
    };
    manager.setCustomizationContext(cls);
    CustomizationView[] views = null;
    CustomizationDoc cd = manager.findDoc(privateFileName, "user", level);
    if (cd != null)
    {	  
      views = cd.getViews(element.getLocalRef(mdsContext));
    }

    CustomizationView[] inheritedViews = null;
    CustomizationDoc inheritedCd = null;

    int viewLength = (views == null) ? 0 : views.length;
    for (int i = 0; i < viewLength; i++)
    {
      CustomizationView v = views[i];
      String vId = v.getID();
      Criteria vc = v.getCriteria();

      if (vId != null && vc != null)
      {
        vcsHM.put(vId, vc);
      }
    }

    // also collect the views of the elements this element inherits from
    MElement processingElement = element;
    MElement baseElement = null;
    // Walks the chain of inherited elements up to the topmost one. A view id found on a base
    // element replaces the entry already stored for that id.
    while(OACustomizationCOHelper.getDirectlyInheritedMElement(mdsContext, processingElement) != null)
    {
       baseElement = OACustomizationCOHelper.getDirectlyInheritedMElement(mdsContext, processingElement); 
       inheritedCd = manager.findDoc(baseElement.getDocumentReference(mdsContext),"user",level);
       baseElement.getDocumentReference(mdsContext);
       if (inheritedCd != null)
       {
        inheritedViews = inheritedCd.getViews(baseElement.getLocalRef(mdsContext));
       }

      int base_views = (inheritedViews == null)? 0: inheritedViews.length;

      for (int i = 0; i < base_views; i++)
      {
        CustomizationView bv = inheritedViews[i];
        String bid  = bv.getID();
        Criteria bvc= bv.getCriteria();

        if(bid != null && bvc != null)
        {
          vcsHM.put(bid, bvc);
        }  
      }
      processingElement = baseElement;
    }                            

    // Releases the manager once all views have been collected.
    manager.release();
       
  }

/**
 * this function will return the number of rows matching a given sql query.
 **/
public static BigDecimal getNumberOfRowsMatchingCriteria(String query,
                                                         Object[] binds,
                                                         OAPageContext pageContext)
{
   // Returns the count as a BigDecimal, or -1 if preparing, binding or running the count fails. A
   // failure during the multi-org initialisation throws an OAException instead.
   WebAppsContext ctx = (WebAppsContext)
                        ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
   Connection conn = null;
   OraclePreparedStatement stmt = null;
   ResultSet rs = null;

   boolean  multiorgState    = false;
   String   appsMultiOrgArgs = null;
   OAApplicationModule rootApplicationModule = pageContext.getRootApplicationModule();
   if(rootApplicationModule != null && rootApplicationModule.isMultiOrgEnabled())
   {
     appsMultiOrgArgs = rootApplicationModule.getMultiOrgParameter();
     if(appsMultiOrgArgs!= null)
     {
       multiorgState = true;
     }
   }

   // The multi-org initialisation and the count run on this same extra connection, so the count
   // sees the org context set by mo_global.init. The connection is released on every path out of
   // this method.
   conn = ctx.getExtraJDBCConnection();
   String plsql = "";
   if (multiorgState)
   {
    plsql = plsql + "BEGIN mo_global.init(:1); END;";
    try
    {
      stmt = (OraclePreparedStatement)conn.prepareStatement(plsql);
      stmt.setObject(1, appsMultiOrgArgs);
      rs = stmt.executeQuery();
    }catch(Exception ex)
     {
       // Released here because the exception skips the count below, whose finally would otherwise
       // release it.
       ctx.releaseExtraJDBCConnection(conn);
       throw new OAException(ex.toString());
     }
     finally
     { // close the resultset
      try { if (rs != null) rs.close();  }catch(Exception ie) {}
      // close the statement
      try { if (stmt != null) stmt.close();  }catch(Exception ie) {}
     }
    } 
   
   // The caller's query is wrapped as an inline view, so it must be a single SELECT with no
   // trailing semicolon. Binds are set by position starting at 1, so binds[0] fills the first
   // placeholder in the query.
   plsql = "SELECT COUNT(*) FROM ("+query+")";

   try
   {
    
     // create a statement
     stmt = (OraclePreparedStatement)conn.prepareStatement(plsql);
     // bind the variables
     if(binds!= null)
     {
       for(int bCtr=0;bCtr < binds.length;bCtr++)
       {
         stmt.setObject(bCtr+1,binds[bCtr]);
       }
     }

     // execute the query
     rs= stmt.executeQuery();

     // A COUNT(*) query always yields exactly one row, so next() is not checked.
     rs.next();
     return (BigDecimal)rs.getObject(1);
   } 
   catch (Exception ex)
   {
     return new BigDecimal(-1);  
   }
   finally
   {
      // release the Extra JDBC connection obtained for  calling this function.

     ctx.releaseExtraJDBCConnection(conn);
     // close the resultset and the statement
     try
     {
       if (rs != null)
         rs.close();
       if (stmt != null)
         stmt.close();
     } 
     catch (Exception ie)
     {}
  }

}
}
