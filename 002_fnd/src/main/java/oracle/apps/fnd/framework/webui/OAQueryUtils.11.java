package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Vector;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuItemBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;

/**
 * Static helpers for the query bean's saved search menu and its quick and keyword search mapping.
 * They keep no state of their own and read from or write to the beans passed in.
 */
public class OAQueryUtils 
  implements CustomizationConstants, OAWebBeanConstants
{
 

  /**
   *  Creates the backing menu bean that corresponds 
   *  to the choice bean for Personalization
   */ 
  public static void createBackingMenuBeanForChoice(
    OAQueryBean queryBean,
    RenderingContext acontext
    )
  {
    //If list based searching is disabled don't do anything
    if(!queryBean.isListSearchEnabled())
      return;
    
    OAMessageChoiceBean choice = 
      (OAMessageChoiceBean)queryBean.findChildRecursive(
      queryBean.getPersonalizationsPoplistName());
    
    if (choice == null)
      return;

    OAPageContext pageContext = 
        OARenderingContext.getOAPageContext(acontext);

    OAHTMLWebBean placeHolderFlowLayout = 
        (OAHTMLWebBean)queryBean.findChildRecursive(
        queryBean.getUINodeName()   + ":" + "flMenu");
    
    // Returning when the menu already exists keeps a second call from adding another menu with the
    // same ID.
    if (placeHolderFlowLayout.findChildRecursive(
          queryBean.getUINodeName()   + ":" + "menuBean") != null)
      return;
    
    
    DataObjectList list = 
      (DataObjectList)choice.getAttributeValue(acontext,
                                               CHILD_DATA_ATTR);
    
    
    OAMenuBean menuBean = new OAMenuBean();
    
    Hashtable inlineStyle = new Hashtable();
    inlineStyle.put("min-width", "34ch");
    CSSStyle style = new CSSStyle(inlineStyle);
    menuBean.setAttributeValue(INLINE_STYLE_ATTR, style);
    menuBean.setID(queryBean.getUINodeName()   + ":" + "menuBean");
    menuBean.setUINodeName(menuBean.getID());
    
    //The last entry (manage) is left out of the loop
    //unless personalize is hidden
    int patchCount = list.getLength() - 1;
    // Choice entries are read by position. Entry 0 is the first search mode, and entry 1 is
    // advanced mode when quick or keyword search is on. Saved searches follow, and the last entry
    // is the manage entry. Example: five entries with quick search on give startIndex 2 and
    // patchCount 4, so the loop adds entries 2 and 3. If personalize is hidden, patchCount becomes
    // 5 and the last entry is added as an ordinary item.
    int startIndex = 1;
    
    Boolean hidePersonalize = null;
  
    hidePersonalize = 
      (Boolean)queryBean.getAttributeValue(HIDE_PERSONALIZE_BUTTON);
   
    // An unset attribute is null, which counts as not hidden.
    if (Boolean.TRUE.equals(hidePersonalize))
      patchCount =  list.getLength();
    
    if(queryBean.isQuickSearchEnabled() 
       || queryBean.isKeywordSearchEnabled())
    {
      startIndex = 2;
    }
    
    
    String underlineImagePath = null;
    String choiceUnderlineImagePath = null;
    String subMenuArrow = null;
    
    if(!queryBean.isQuickSearchEnabled() 
       && !queryBean.isKeywordSearchEnabled())
    {
      //Most common
      OAMenuItemBean innerMenuItem = 
        new OAMenuItemBean();
      // This assumes the list has at least one entry. The keyword branch below also reads entry 1.
      DataObject temp = list.getItem(0);
      
      String meaning = (String)temp.selectValue(acontext,
                                                "Meaning");
      String lookupCode = (String)temp.selectValue(acontext,
                                                   "LookupCode");
      
      // Item IDs carry the entry's list index ("<node>:menuuItem:<i>"). The separators and the
      // manage item use fixed suffixes instead.
      innerMenuItem.setID(queryBean.getUINodeName()   + ":" +  "menuuItem" +":" + 0);
      
      innerMenuItem.setText(meaning);
      
      // Mode items first record the search mode and then sync the choice. Unlike saved search
      // items, they also pass the meaning, URL-encoded as UTF-8, as a fourth argument.
      innerMenuItem.setOnClick(
        "saveSearchModeParam('advanced','" + queryBean.getUINodeName() + "');_syncMenuItemToChoice('" + 
        queryBean.getPersonalizationsPoplistName() + "','" 
        + lookupCode + "','" + 
        queryBean.getUINodeName() 
        + "','" + OAUrl.encode(pageContext, meaning, "utf-8")
        + "');");
      menuBean.addIndexedChild(innerMenuItem);
    } 
    else
    {
      //Keyword quick search item.
      //Most common
      OAMenuItemBean quickSrchItem = 
        new OAMenuItemBean();

      DataObject temp = list.getItem(0);
      
      String meaning = (String)temp.selectValue(acontext,
                                                "Meaning");
      String lookupCode = (String)temp.selectValue(acontext,
                                                   "LookupCode");
      quickSrchItem.setID(queryBean.getUINodeName()   + ":" + 
        "menuuItem" +":" + 0);
      
      quickSrchItem.setText(meaning);
      
      quickSrchItem.setOnClick(
        "saveSearchModeParam('keyword','" + queryBean.getUINodeName() + "');_syncMenuItemToChoice('" + 
        queryBean.getPersonalizationsPoplistName() + "','" 
        + lookupCode + "','" + 
        queryBean.getUINodeName() 
        + "','" + OAUrl.encode(pageContext,meaning, "utf-8") 
        + "');");

      menuBean.addIndexedChild(quickSrchItem);
      
      //Advanced Seach Item.
      OAMenuItemBean innerMenuItem = 
        new OAMenuItemBean();
      
      temp = list.getItem(1);
      
      String secondMeaning = (String)temp.selectValue(acontext,
                                                      "Meaning");
      String secondLookupCode = (String)temp.selectValue(acontext,
                                                         "LookupCode");
      innerMenuItem.setID(queryBean.getUINodeName() + ":" + 
        "menuuItem" +":" + 1);
      
      innerMenuItem.setText(secondMeaning);
      
      innerMenuItem.setOnClick(
        "saveSearchModeParam('advanced','" + queryBean.getUINodeName() + "');_syncMenuItemToChoice('" + 
        queryBean.getPersonalizationsPoplistName() + "','" 
        + secondLookupCode + "','" + 
        queryBean.getUINodeName() 
        + "','" + OAUrl.encode(pageContext,secondMeaning, "utf-8") 
        + "');");
      menuBean.addIndexedChild(innerMenuItem);  
    }

    //Add a seperator
    OAMenuItemBean menuItem = 
      new OAMenuItemBean();
    menuItem.setID(queryBean.getUINodeName() + ":" + 
      "menuuItem" +":" + "_spacer1");
    menuItem.setDisplayAsSeparator(true);
    menuBean.addIndexedChild(menuItem);
    
    
    
    
    int processedCount = 0;
    for (int i = startIndex; i < patchCount ; i++)
    {   
      DataObject part = list.getItem(i);
      String menuText = 
        (String)part.selectValue(acontext,
                                 "Meaning");
      String lookupCode = 
        (String)part.selectValue(acontext,
                                 "LookupCode");
      
      menuItem = 
        new OAMenuItemBean();
      
      menuItem.setID(queryBean.getUINodeName()   + ":" +  
                     "menuuItem" +":" + i);

      
      menuItem.setOnClick(
        "_syncMenuItemToChoice('" + 
        queryBean.getPersonalizationsPoplistName() + "','" 
        + lookupCode + "','" + queryBean.getUINodeName() 
        + "');");

      
      menuItem.setText(menuText);
      
      menuBean.addIndexedChild(menuItem);
      processedCount = 1;
    }

    // processedCount is only ever 0 or 1. With no saved searches added, the last child is still
    // the _spacer1 separator, so it is removed and no separator directly follows the mode items.
    if (processedCount == 0)
      menuBean.removeIndexedChild(menuBean.getIndexedChildCount() - 1);
      

    //If saved searches were added, add a seperator after them.
    if (processedCount != 0)
    {
      menuItem = new OAMenuItemBean();
      menuItem.setID(queryBean.getUINodeName() + ":" + 
        "menuuItem" +":" + "_spacer2");
      menuItem.setDisplayAsSeparator(true);
      menuBean.addIndexedChild(menuItem);
    }
    
    // The manage item is added only when the last entry's lookup code is FND_MANAGE_SAVED_SEARCH.
    // When personalize is hidden, that entry was already added by the loop as an ordinary item.
    if (list.getLength() >= 1 && (!Boolean.TRUE.equals(hidePersonalize) ))
    {
      //Manage saved Searches
      DataObject manage = list.getItem(list.getLength() - 1);
      
      String manageText = 
        (String)manage.selectValue(acontext, "Meaning");
      String manageVal = 
        (String)manage.selectValue(acontext, "LookupCode");

      if ("FND_MANAGE_SAVED_SEARCH".equals(manageVal))
      {
        menuItem = 
          new OAMenuItemBean();
        
        menuItem.setID(queryBean.getUINodeName() + ":" + 
          "menuuItem" +":" + "manage");
        
        menuItem.setText(manageText);
        
        menuItem.setOnClick(
          "_syncMenuItemToChoice('" + 
          queryBean.getPersonalizationsPoplistName() + "','" 
          + manageVal + "','" + queryBean.getUINodeName() 
          + "');");
        
        menuBean.addIndexedChild(menuItem);     
      }
    }
      
    placeHolderFlowLayout.addIndexedChild(menuBean);
    
    OAScriptBean cleanupBean =  new OAScriptBean();
    cleanupBean.setText("_syncChoiceToMenuPlaceHolderOnLoad('" + 
      queryBean.getPersonalizationsPoplistName() + "','" 
      +  queryBean.getUINodeName()
      + "');");
    
    String uiNode = "syncMenu_" + queryBean.getUINodeName();
    cleanupBean.setID(uiNode);
    
    // Both script beans use the ID "syncMenu_<node>". The extra argument 1 is passed only when a
    // new search opens in advanced mode. This branch adds its script without looking for an
    // existing one, while the other branch adds its script only if none is present.
    if(queryBean.isListSearchEnabled() && 
       (queryBean.isQuickSearchEnabled() || 
        queryBean.isKeywordSearchEnabled()) &&
       isNewSearchInAdvancedMode(pageContext, 
                                 queryBean))
    {
      OAScriptBean cleanupBean2 =  new OAScriptBean();
      cleanupBean2.setText("_syncChoiceToMenuPlaceHolderOnLoad('" + 
        queryBean.getPersonalizationsPoplistName() + "','" 
        +  queryBean.getUINodeName()
        + "',1);");
      String uiNode2 = "syncMenu_" + queryBean.getUINodeName();
      cleanupBean2.setID(uiNode2);
      queryBean.addIndexedChild(cleanupBean2);
    }
    else if (queryBean.findChildRecursive(uiNode) == null)
      queryBean.addIndexedChild(cleanupBean); 
  }
 
  /**
   * Stores a Vector of criteria maps under KEYWORD_SRCH_MAP, and stores it even when the Vector is
   * empty. Keyword search gives a single map flagged keywordSearch. A configured quick search
   * table field gives one map built from the results region. Otherwise the maps come from the
   * criteria region metadata. Results-based search gives one map per queryable column.
   */
  public static void buildQuickSearchMapForQueryBean(OAQueryBean queryBean, OAPageContext pageContext)
  {
    //Build the criteria item - view item map
    JRADWebBeanMetaData md =
    (JRADWebBeanMetaData)queryBean.getAttributeValue(META_DATA_CACHE_ATTR);
    Vector knownFieldsColn =new Vector();
    boolean debugFlag = isInspectMDSContentsEnabled(pageContext);
    //Diag
    LinkedHashMap trackResolution = new LinkedHashMap();

    //End diag
    if(queryBean.isAutoCustomizationCriteria())
    {
      boolean kwSearchEnabled = queryBean.isKeywordSearchEnabled();
      if(debugFlag)
          trackResolution.put("Text Search Enabled on Query Bean",(Boolean)kwSearchEnabled); 
      if(kwSearchEnabled)
      {
          HashMap map = getKeywordSearchMapping(queryBean,pageContext);
          knownFieldsColn.add(map);
      }
      else{
        //Check if the Table bean item itself is query enabled.
        HashMap tableMap = prepareTableForQuickSearch((OAQueryBean)queryBean, debugFlag, pageContext);
        if (tableMap != null)
        {
          knownFieldsColn.add(tableMap);
        }
        else
        {
          JRADWebBeanMetaData simpleSrchRegion[] = 
            md.getChildrenOfGroupingName(pageContext, 
                                         AttributeKey.getAttributeKey("simpleSearchPanel"));

          JRADWebBeanMetaData advSrchRegion[] = 
            md.getChildrenOfGroupingName(pageContext,
                                         AttributeKey.getAttributeKey("advancedSearchPanel"));

          ArrayList allChildren = new ArrayList();
          boolean findSimpleChildren = true;
          // Simple search children are used only when there is no advanced panel. When the
          // advanced panel has children it wins and findSimpleChildren becomes false, which
          // changes how labels are found.
          if (((simpleSrchRegion != null) && (simpleSrchRegion.length > 0)) &&
              ((advSrchRegion == null)||(advSrchRegion.length < 1)))
          {
            OACustomizationCOHelper.getLeafNodeChildrens(pageContext, 
                                                         simpleSrchRegion,
                                                         allChildren);
          }
          else 
          { 
        
            if ((advSrchRegion != null) && (advSrchRegion.length > 0))
            {
              findSimpleChildren = false;
              //Now initialize and Populate the advanced children details.
              OACustomizationCOHelper.getLeafNodeChildrens(pageContext, 
                                                          advSrchRegion,
                                                          allChildren);
            }
            if(debugFlag){
                String value = (findSimpleChildren) ?"simple" :"advanced";
                trackResolution.put("Meta Data Picked up for building Quick Srch ",value);
            }
          }            
          
          //Use the nodes information to track back the nodes mapping
          //accross Metadata region/Table item and the view attribute/ fieldName.
          if ((allChildren != null ) && (allChildren.size() > 0))
          {
            // This loop adds at most one map: the first text input or unvalidated LOV that maps to
            // a result table item. It stops after that.
            for (int i = 0 ; i <allChildren.size(); i++)
            {
              JRADWebBeanMetaData item =            
                (JRADWebBeanMetaData)allChildren.get(i);        
              String itemName = 
                OACustomizationCOHelper.resolveExtRegionItemId(item.getID(pageContext));
              if(debugFlag)
                trackResolution.put("Parsing Child with item name @ index  " + i +" ",itemName);
              String style = item.getStyle(pageContext);
              if (!("LOV_TEXT".equals(style) 
                    ||"MESSAGE_TEXT_INPUT".equals(style)))
              {
                  if(debugFlag)
                      trackResolution.put("Skipping Child with item name(non lov/non text input) @ index " + i +" ",
                                          itemName);
                  continue;
              }
              if ("LOV_TEXT".equals(style))
              {
                  
                boolean unValidated = false;
                Object unValidatedObject = 
                  item.getAttribute(pageContext, UNVALIDATED_ATTR);

                // A missing UNVALIDATED_ATTR counts as validated, so that LOV is skipped.
                if (unValidatedObject != null)
                  unValidated = ((Boolean)unValidatedObject).booleanValue();
                //Validated LOVs are skipped
                if (!unValidated)
                {
                  if(debugFlag)
                      trackResolution.put("Skipping Child with item name(validated lov) @ index " + i +" ",
                                          itemName);
                  continue;
                }
              }
              // List search is switched off only around the mapping lookup. Afterwards it is set
              // to true rather than back to its earlier value.
              queryBean.setListSearchEnabled(false);
              String matchingTableItem = 
                ((OAQueryHelper)OAQueryBean.getHelper())
               .getQueryTableMappingItemName(pageContext, 
                                              (OAQueryBean)queryBean, 
                                              itemName,findSimpleChildren);
             
              queryBean.setListSearchEnabled(true);
              if (matchingTableItem != null) 
              {
                String lookupName = getFilterCondition(null,
                                                       true,
                                                       pageContext,
                                                       item);
                String viewCNName = OACommonUtils.getCondition(lookupName);
                OAWebBean wbean = ((OAQueryHelper)OAQueryBean.getHelper())
                                  .findResultsRegion(queryBean);
                
                OAWebBean wb = wbean.findChildRecursive(matchingTableItem);
                String viewItem = null;     
                if (wb != null)
                  viewItem = wb.getViewAttributeName();
                
                HashMap map = new HashMap();
                String itemLabel  = "";
                if (findSimpleChildren) {
                    itemLabel =  item.getLabel(pageContext);
                }
                else {
                    // With advanced panel metadata the label comes from the preceding child, so
                    // this item must not be the first one in allChildren.
                    JRADWebBeanMetaData auxItem =
                    (JRADWebBeanMetaData)allChildren.get(i-1);
                    itemLabel = auxItem.getLabel(pageContext);
                }
                if (debugFlag)
                    trackResolution.put("successfully found a mapping for " +
                                        "this item @ index " + i +" ",itemName);
                map.put("criteriaItemName",matchingTableItem);
                map.put("criteriaLabel", itemLabel);
                map.put("criteriaLookupName", lookupName);
                map.put("criteriaCondition", viewCNName);
                map.put("criteriaViewAttrName", viewItem);  
                //pick up first text based lov for searching.
                map.put("criteriaBeanDatatype",item.getDataType(pageContext));
                map.put("quickSrchFieldItemId",itemName);
                knownFieldsColn.add(map);
                break;
              }
              else{
                  if(debugFlag)
                      trackResolution.put("No mapping found to tie up with result table @ index " +
                                          i +" ",itemName);
              }
            }//for
            //Now move to select the input text box
            for (int i = 0 ; i <allChildren.size(); i++)
            {
              // This loop adds one map for every text input and LOV, whether validated or not.
              // That includes any item already added by the loop above, and items with no matching
              // result table item.
              JRADWebBeanMetaData item =            
                (JRADWebBeanMetaData)allChildren.get(i);        
              String style = item.getStyle(pageContext);
              if(!("LOV_TEXT".equals(style) || 
                 "MESSAGE_TEXT_INPUT".equals(style)))
              {
                  continue;
              }
              //InputText
              com.sun.java.util.collections.HashMap map = 
                getQuickSearchMapping(queryBean,
                                      item,
                                      trackResolution,
                                      debugFlag,
                                      findSimpleChildren,
                                      false,
                                      pageContext,
                                      allChildren,
                                      i);
              knownFieldsColn.add(map);      
            }
          }//inner if
        }
      }
    }
    else if(queryBean.isResultsBasedSearch()){
        //Populate the mapping directly from the result table
        OAWebBean resultsMD=
          ((OAQueryHelper)OAQueryBean.getHelper()).
          findWebBeanTableRegion(queryBean);
        
        OAWebBeanMetaData tableChild = 
        (OAWebBeanMetaData)resultsMD.getAttributeValue(META_DATA_CACHE_ATTR);
        ArrayList allColumns = new ArrayList();
        OACustomizationCOHelper.
          getLeafNodeChildrens(pageContext,tableChild.getWebBeanChildrenMetaData(pageContext),allColumns);
        for (int i = 0 ; i <allColumns.size(); i++)
        {
          JRADWebBeanMetaData item =            
            (JRADWebBeanMetaData)allColumns.get(i);        
          String style = item.getStyle(pageContext);
          // Only queryable columns get a map, and their labels come from the column item itself.
          if(item.isQueryable(pageContext))
          {
              HashMap map = getQuickSearchMapping(queryBean,item,
                                                  trackResolution,
                                                  debugFlag,
                                                  false,
                                                  true,
                                                  pageContext,null,-1);
            knownFieldsColn.add(map);
          }
        }
    }

    // Diagnostics are stored only when inspecting MDS contents is enabled. trackResolution is
    // filled only under the same flag.
    if(debugFlag){
        queryBean.setAttributeValue("quickSrchDiag",trackResolution);
    }
    queryBean.setAttributeValue("KEYWORD_SRCH_MAP",knownFieldsColn);
  }
  
  /**
   * Builds one criteria map for item. allChildren and i are read only when both isResultsBased and
   * findSimpleChildren are false; results-based callers pass null and -1. The map always has the
   * same seven keys. criteriaItemName and criteriaViewAttrName are null when no result table item
   * matches.
   */
  public static
  com.sun.java.util.collections.HashMap getQuickSearchMapping(OAQueryBean queryBean,
                                                              JRADWebBeanMetaData item,
                                                              LinkedHashMap trackResolution,
                                                              boolean debugFlag,
                                                              boolean findSimpleChildren,
                                                              boolean isResultsBased,
                                                              OAPageContext pageContext,
                                                              ArrayList allChildren,
                                                              int i )
  {
  
      HashMap map = new com.sun.java.util.collections.HashMap();
      String matchingTableItem = null;
      String itemName = OACustomizationCOHelper.resolveExtRegionItemId(item.getID(pageContext));
      if (!isResultsBased)
      {
        queryBean.setListSearchEnabled(false);
        matchingTableItem = ((OAQueryHelper)OAQueryBean.getHelper())
                   .getQueryTableMappingItemName(pageContext, 
                                                 (OAQueryBean)queryBean, 
                                                 itemName,findSimpleChildren);
        queryBean.setListSearchEnabled(true);
      }
      else{
          // Results-based lookups always ask for the advanced mapping (findSimpleChildren false)
          // and leave the list search setting unchanged.
          matchingTableItem = ((OAQueryHelper)OAQueryBean.getHelper()).
                              getQueryTableMappingItemName(pageContext, 
                                                          (OAQueryBean)queryBean, 
                                                          itemName,false);
          
      }
      String itemLabel ="";
      if(!isResultsBased)
      {
          if (findSimpleChildren) 
          {
            itemLabel =  item.getLabel(pageContext);
          }
          else 
          {
            //Use the label of the immediate predecessor.
            JRADWebBeanMetaData auxItem =
              (JRADWebBeanMetaData)allChildren.get(i-1);
            itemLabel = auxItem.getLabel(pageContext);
          }
      }
      else{
          itemLabel = item.getLabel(pageContext);
      }
      
      String viewItem = null;
      String lookupName = null;    
      lookupName = getFilterCondition(null,
                                             true,
                                             pageContext,
                                             item);
                                           
      String viewCNName = OACommonUtils.getCondition(lookupName);
      OAWebBean wbean = ((OAQueryHelper)OAQueryBean.getHelper()).findResultsRegion(queryBean);
      OAWebBean wb = wbean.findChildRecursive(matchingTableItem);
      
      if (wb != null)
        viewItem = wb.getViewAttributeName();
      
      map.put("criteriaItemName",matchingTableItem);
      map.put("criteriaLabel", itemLabel);
      map.put("criteriaLookupName", lookupName);
      map.put("criteriaCondition", viewCNName);
      map.put("criteriaViewAttrName", viewItem);  
      map.put("criteriaBeanDatatype",item.getDataType(pageContext));
      map.put("quickSrchFieldItemId",itemName);
      return map;
  }

  /**
   * Returns a map with a fixed English label and keywordSearch set to TRUE. It has no criteria
   * item, condition or view attribute keys.
   */
  public static com.sun.java.util.collections.HashMap getKeywordSearchMapping(OAQueryBean queryBean,
                                                                OAPageContext pageContext)
  {
  
      HashMap map = new com.sun.java.util.collections.HashMap();
      map.put("criteriaLabel","Search for keywords");
      map.put("keywordSearch",Boolean.TRUE);
      return map;
  }

  /**
   * Returns true only when all of the following hold: list search is on, the current panel is
   * "customize", the _KeywordSrch request parameter is "true", the Go button was submitted, and
   * the "<node>:keyword" value in the non view object data is non-empty. Every other case returns
   * false.
   */
  public static boolean isQuickSearchEvent(OAQueryBean bean,OAPageContext pageContext){
    String type = bean.getCurrentSearchPanel();
    if(bean.isListSearchEnabled())
      if(!"customize".equals(type))
          return false;
      else{
          ((OAPageContextImpl)pageContext).addTrustedParameter("_KeywordSrch");
          String quickSearchEnabled = pageContext.getParameter("_KeywordSrch");
          if(quickSearchEnabled != null &&
             "true".equals(quickSearchEnabled) && 
              pageContext.getParameter(bean.getGoButtonName())!= null){
                  DataObject codeObj = 
                  (DataObject)((OAPageContextImpl)pageContext).getNamedDataObject("_NON_VIEW_OBJECT_DATA");
                  if(codeObj != null){
                      String userEnteredValue = 
                        (String)codeObj.selectValue(pageContext.getRenderingContext(),
                                                    bean.getUINodeName() + ":" + "keyword");
                      if(userEnteredValue != null && !"".equals(userEnteredValue))
                          return true;
                      else
                          return false;
                  }
                  else{
                      return false;
                  }
              }
          else
              return false;
      }
    else
    {
        return false;
    }
  }    
    
  /**
   * Builds the quick search mapping from the results region item named by
   * the query bean's quick search field attribute. Returns null when there
   * is no such item.
   */
  public static
  HashMap prepareTableForQuickSearch(OAQueryBean queryBean, boolean debugFlag, OAPageContext pageContext)
  {
    if (queryBean == null)
      return null;
    // Returns null when there is no results region, when no quick search field is named, or when
    // that field is not found in the results.
    OAWebBean results = ((OAQueryHelper)OAQueryBean.getHelper()).findResultsRegion(queryBean);
    if (results == null)
      return null;
    String fieldName = (String)queryBean.getAttributeValue(QUICK_SEARCH_ENABLED_FIELD_IDENTIFER_JRAD_ATTR);
    if (fieldName == null) 
    {
      return null;
    }
    OAWebBeanDataAttribute fieldItem  = 
      (OAWebBeanDataAttribute)results.findChildRecursive(fieldName);
    if (fieldItem != null)
    {
      HashMap map = new HashMap();
      map.put("criteriaItemName", fieldItem.getUINodeName());
      // A table bean takes the label from the item's prompt. Otherwise the enclosing column
      // header's text is used, falling back to its prompt when the text is null or empty. With no
      // column or header, criteriaLabel is not put at all.
      if (results instanceof OATableBean) 
      {
        map.put("criteriaLabel", fieldItem.getAttributeValue(pageContext.getRenderingContext(), PROMPT_ATTR));
      }
      else
      {
        OAColumnBean oacb = 
          (OAColumnBean)OAWebBeanUtils.findParentByType(fieldItem,"COLUMN_BEAN", OAColumnBean.class);
          if (oacb != null) 
          {
            UINode columnHeader = oacb.getColumnHeader();
            if (columnHeader != null)
            {
              String value = (String)columnHeader.getAttributeValue(pageContext.getRenderingContext(), TEXT_ATTR);
              if ((value == null) || ("".equals(value)))
              {
                value = (String)columnHeader.getAttributeValue(pageContext.getRenderingContext(), PROMPT_ATTR);
              }
              map.put("criteriaLabel", value);
            }
          }               
      } 
      // The condition is always DSTART and the data type always VARCHAR, whatever the view
      // attribute's own type.
      map.put("criteriaLookupName","DSTART");
      map.put("criteriaCondition", OACommonUtils.getCondition("DSTART"));
      map.put("criteriaViewAttrName", fieldItem.getDataAttributeName());
      map.put("criteriaBeanDatatype","VARCHAR");
      map.put("quickSrchFieldItemId",fieldItem.getUINodeName());
      return map;
    }
    else
    {
      return null;
    }
  }  
  
  public static
  com.sun.java.util.collections.HashMap getQuickSearchMapping(OAQueryBean queryBean)
  {
    return null;
  }
    /**  
     *  Returns true when a new search is to be shown in keyword mode.
     */
  public static boolean isNewSearchInKeywordMode(OAPageContext pageContext,
                                          OAQueryBean queryBean)
  {
    //Decide from the session value for the new search mode.
    if ((isQuickSearchEnabled(pageContext,queryBean))||
        (isKeywordSearchEnabled(pageContext,queryBean))) 
    {
      String activeCust = queryBean.getCurrentCustomization();  
      String defaultCust = getCustPathForDefaultCriteria(queryBean,pageContext);
      // Only the default criteria follow the session mode. Default means a null customization, the
      // default customization path or FND_DEFAULT_CRITERIA. Any other active customization returns
      // false.
      if ((activeCust == null) || (activeCust.equals(defaultCust)) ||
          ("FND_DEFAULT_CRITERIA".equals(activeCust)))
      {
        String sessionValue = getSessionValueForNewSrchMode(pageContext,
                                                          getSessionValueNameForNewSrchMode(pageContext,queryBean));  
        // A missing session value counts as keyword. So with no recorded choice this returns true
        // and isNewSearchInAdvancedMode returns false; the two never both return true for the same
        // inputs.
        if ((sessionValue == null) || ("keyword".equals(sessionValue)))
          //default
          return true;
      }
    } 
    return false;
  }

  /**  
   *  Returns true when a new search is to be shown in advanced mode.
   */
  public static boolean isNewSearchInAdvancedMode(OAPageContext pageContext,
                                           OAQueryBean queryBean)
  {
    //Decide from the session value for the new search mode.
    if ((isQuickSearchEnabled(pageContext,queryBean)) || 
        (isKeywordSearchEnabled(pageContext,queryBean)))
    {
      String activeCust = queryBean.getCurrentCustomization();
      
      String defaultCust = getCustPathForDefaultCriteria(queryBean,pageContext);
      if ((activeCust == null) || (activeCust.equals(defaultCust))||
          ("FND_DEFAULT_CRITERIA".equals(activeCust)))
      {
        String canonicalSessionValue = getSessionValueNameForNewSrchMode(pageContext,queryBean);
        String sessionValue = getSessionValueForNewSrchMode(pageContext,canonicalSessionValue);  
        // Advanced mode needs the session value to be exactly "advanced". A null value is left to
        // keyword mode.
        if ("advanced".equals(sessionValue))
          return true;
      }
    } 
    return false;
  }
  
}
