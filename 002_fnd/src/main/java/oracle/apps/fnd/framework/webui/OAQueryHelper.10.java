package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import java.util.Dictionary;
import java.util.Vector;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultTableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAGanttBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;

/**
 * This helper class provides support for the simple, advanced and keyword search components
 * within a OAQueryBean.
 */

public class OAQueryHelper extends OAStackLayoutHelper implements CustomizationConstants
{
  /**
   * Grouping key compared against node metadata to identify the simple search panel.
   */
  private static final AttributeKey SIMPLE_SEARCH_PANEL =
                                         AttributeKey.getAttributeKey("simpleSearchPanel");


  /**
   * Builds the searchable copy of the given metadata, keeping only the queryable
   * children of the results table, and caches it per query bean.
   * @param context The PageContext for this bean.
   * @param abean The QueryBean who is using this metadata.
   */
  protected OAWebBeanMetaData getSearchableData(
   OAPageContext context,
   OAWebBeanMetaData    md,
   boolean            forceRendered,
   OAQueryBean         abean
   )
  {
    // ===========================================================
    // CACHING #1: first check the cache for the calculated value of the searchable metedata
    // ===========================================================
    String nodeName = abean.getUINodeName();
    // The cache key is the node name alone, so once a value is stored, later calls for the same
    // query bean get it back whatever md and forceRendered they pass.
    if (context.getTransientSessionValue("SearchableData_" + nodeName)!=null)
      return (OAWebBeanMetaData)context.getTransientSessionValue("SearchableData_"+nodeName);

    // First Grab a copy of the actual MetaData and reset it for the destination Node...
    OAWebBeanMetaData ret  = null;
    // -- Lets grab the nearest table (default search table) for this query
    OAWebBeanTable queryResultsTableWB = findTableRegion(abean);



    // ========================================================================
    // SPLIT: JRAD metadata --OR-- other metadata
    // ========================================================================
    if ((context.getMDSContext()!=null) && md.isJRADMetaData(context))
    {
      // Create a new JRAD instance of the metadata under a new node name.
      OAWebBeanMetaData jrad_ret = ((JRADWebBeanMetaData)md).getNewInstance(context);

      // The JRAD copy gets a node name from the page context, so it is registered under a name
      // other than md's.
      String thisNode = ((OAPageContextImpl)context).nextUINodeName();

      jrad_ret.setUINodeName(context, thisNode);
      // The query bean's node name is recorded on the copy only when list search and results-based
      // search are both enabled.
      if (abean.isListSearchEnabled() && abean.isResultsBasedSearch())
        ((JRADWebBeanMetaData)jrad_ret).setAttribute(context, "queryBeanNodeName",
                                                     abean.getUINodeName());
      ret = jrad_ret;
    } // end of create JRAD version of this metadata...


    else
    {
      // -- Copy the metadata so as to not modify originals!!
      ret = OAWebBeanHelper.cloneWebBeanMetaData(context, md);
    }



    // ========================================================================
    // The following code is executed for both JRAD and non-JRAD metadata
    // ========================================================================

    // Set some properties
    ret.setAddIndexedChildrenEnabled(context, true);
    ret.setWebBeanObjectType(context, "");
    ret.setViewUsageName(context, "");
    ret.setHeaderDisabled(context, true);


    // Now its time to loop through the children of this metadata and copy them as well...
    OAWebBeanMetaData[] children = md.getWebBeanChildrenMetaData(context);

    // Special Case: If the md is an advanced_table bean, then lets loop on its columns.
    if ("ADVANCED_TABLE_BEAN".equals(md.getStyle(context)))
    {
      // For advanced tables the columns, found recursively through nested regions, replace the
      // direct children as the candidates. With no columns the search panel gets no children.
      ArrayList arrayList = new ArrayList();
      OACustomizationCOHelper.findColumnsRecursive(context,
                                                   md,
                                                   arrayList,
                                                   md.getJRADNestedRegionCode(context));
      int colCount =  arrayList.size();
      OAWebBeanMetaData[] columns = new OAWebBeanMetaData[colCount];
      if (colCount > 0)
      {
        for(int i=0; i<colCount; i++)
        {
          columns[i] = (OAWebBeanMetaData)arrayList.get(i);
        }
      }
      children = columns;
    }


    // **************************************************************************************
    // STEP: 1 - Loop through the children and copy those that are queryable in the results table.
    //           Text items are converted to updateable input items.
    // **************************************************************************************
    int numChildren = (children == null) ? 0 : children.length;
    Vector searchChildren = new Vector(numChildren);

    for (int i=0; i < numChildren; i++)
    {
      // -- Skip selection, table format, checkbox, radio group and action items.
      if ((children[i] != null) && !"BUTTON_SELECTION".equals(children[i].getStyle(context)) &&
          !("TABLE_FORMAT_BEAN".equals(children[i].getStyle(context))) &&
          !("MESSAGE_CHECKBOX".equals(children[i].getStyle(context)))                  &&
          !("MESSAGE_RADIO_GROUP".equals(children[i].getStyle(context)))               &&
          !("fireAction".equals(children[i].getStyle(context)))                        &&
          !("firePartialAction".equals(children[i].getStyle(context)))
         )
      {
        // --- Step 1: Lets grab the ViewFields "id" as a string ---
        String thisID = children[i].getID(context);

        if ((thisID != null) && !(thisID.equals("")))
        {
          // --- Step 2: Chop it to the equivalent SearchPanel id name ---
          String thisViewFieldID = thisID.substring(thisID.lastIndexOf(".")+1);

          // --- Step 3: Lets grab the live WebBean version of the ViewFields
          // -- and check if it is queryable before adding it as a query field
          OAWebBean lookupBean = queryResultsTableWB.findIndexedChildRecursive(thisViewFieldID);

          // A child named FlexFieldID is copied even when its results-table bean is not queryable.
          if ((lookupBean != null) && ((lookupBean.isQueryable())||("FlexFieldID".equals(thisViewFieldID))))
          {
            // --- Step 4: Add a copy of the ViewField to the search array ---

            OAWebBeanMetaData aMetaData = null;
            // JRAD children are copied through a new instance. All others are cloned, so the
            // original child metadata is never modified.
            if ((context.getMDSContext()!=null) && children[i].isJRADMetaData(context))
            {
              JRADWebBeanMetaData jrad_Children = (JRADWebBeanMetaData)children[i];
              OAWebBeanMetaData nested_jrad_Children = jrad_Children.getNewInstance(context);
              aMetaData = nested_jrad_Children;
            } // end of create JRAD version of this metadata...


            else
            {
              // Copy the child metadata...
              aMetaData = OAWebBeanHelper.cloneWebBeanMetaData(context, children[i]);
            }



            // Clear the view binding of the copy.
            aMetaData.setViewUsageName(context, "");
            aMetaData.setViewAttributeName(context, "");

            // override the rendering so it does get rendered by the search panel!!
            if (forceRendered)
            {
              // Forces the copy to render even if the column is hidden in the results table.
              // getSearchCriteria passes true for HGrid tables.
              aMetaData.setAttribute(context, RENDERED_ATTR, Boolean.TRUE);
            }

            // Style and data type are read once, before any conversion below. The flex check
            // further down therefore still sees the original style.
            String thisStyle = aMetaData.getStyle(context);
            String thisDataType = aMetaData.getDataType(context);

            // Read-only text inputs of JRAD metadata become updateable query criteria
            if ("MESSAGE_TEXT_INPUT".equals(thisStyle) && (aMetaData.isUpdateable(context) == false))
            {
              // Only JRAD metadata is made updateable here. A non-JRAD read-only text input stays
              // as it is.
              if ((context.getMDSContext()!=null) && children[i].isJRADMetaData(context))
                 aMetaData.setUpdateable(context, true);
            }


            if ("MESSAGE_TEXT".equals(thisStyle) ||
                "MESSAGE_TEXT".equals(thisStyle) ||
                "LABEL".equals(thisStyle)               ||
                "RAW_TEXT".equals(thisStyle)           ||
                "FORMATTED_TEXT_BEAN".equals(thisStyle)
               )
            {
              // JRAD text items change style through the mapper. Non-JRAD items get DATE or
              // DATETIME mapped to MESSAGE_DATE_FIELD, and anything else to MESSAGE_TEXT_INPUT.
              if ((context.getMDSContext()!=null) && children[i].isJRADMetaData(context))
              {
                // change the style back to MessageTextInput to make it an "editable" box
                JRAD2AKMapper.getInstance().changeJRADMetaDataStyle(context,
                                                                    "messageTextInput",
                                                                    (JRADWebBeanMetaData)aMetaData);
                aMetaData.setUpdateable(context, true);
                aMetaData.setViewUsageName(context, "");
                aMetaData.setViewAttributeName(context, "");


                 // clear the primary action if it exists
                 Object primaryActionPropertySet =
                   ((JRADWebBeanMetaData)aMetaData).getChildrenMetaData(context,PRIMARY_CLIENT_ACTION_ATTR);
                 // The primary client action is marked for removal only when the copy actually has
                 // one.
                 if (primaryActionPropertySet != null)
                    aMetaData.setAttribute(context, PRIMARY_CLIENT_ACTION_REMOVE,Boolean.TRUE);

              } // end of JRAD conversion...
              else
              {
                // So, lets change the type to an updateable input item for the search area.
                aMetaData.setUpdateable(context, true);
                // make it a MESSAGE_DATE_FIELD if its a date/datetime.
                aMetaData.setStyle(context, (  "DATE".equals(thisDataType) || ("DATETIME".equals(thisDataType)) ) ?
                                   "MESSAGE_DATE_FIELD" : "MESSAGE_TEXT_INPUT");
            }
          } // end of casing for text BeanStyles



            // --- IF the search panel item is a Flex Field Type, mark its metadata so that
            //     a dynamic flex bean is created for it.

            // *** Flex Fields --- Processing [START] ***
            if ("DESCRIPTIVE_FLEX".equals(thisStyle) || "KEY_FLEX".equals(thisStyle))
            {
              // Set to updateable!!  Since its Query Criteria, we now force upateable now...!!!
              aMetaData.setUpdateable(context, true);

              // Rename the flex item for the search...
              aMetaData.setID(context, aMetaData.getID(context) + "_flexSearchBean");
              // The suffix keeps the search copy's id and node name apart from the results-table
              // flex bean. For example, "Dff" becomes "Dff_flexSearchBean".
              aMetaData.setUINodeName(context, aMetaData.getUINodeName(context) + "_flexSearchBean");


              aMetaData.setAttribute(context, FLEXFIELD_DFF_POPUP_ENANBLED_ATTR, Boolean.valueOf(true));
              aMetaData.setAttribute(context, "FLEX_SEARCH_DYNAMIC_BEAN", Boolean.TRUE);

              String viewName = aMetaData.getViewUsageName(context);
              // Fall back to the view usage of the results table
              if (viewName == null)
                  viewName = queryResultsTableWB.getViewUsageName();

              // Bind the flex item to the dynamic view object built for it
              aMetaData.setViewUsageName(context,
                                         getDynamicVOForFlex(context, (OAApplicationModuleImpl)context.getApplicationModule(abean),
                                                             abean.getUINodeName(), aMetaData.getUINodeName(context), viewName).getName());
              // The attribute name is cleared after binding, so the flex item is bound only
              // through the dynamic view object's usage name.
              aMetaData.setViewAttributeName(context, "");

             } // end of DESCRIPTIVE_FLEX/KEY_FLEX casing
             // *** Flex Fields --- Processing [END] ***

              searchChildren.addElement(aMetaData);
          } // end if (isQueryable)
        } // end if ((thisID!=null) && !(thisID.equals("")))
      } // end if (searchable style)
    } // end of for loop on numChildren


    // Final Step: trim the vector down and reset the copied ret WebBeanChildMetaData
    searchChildren.trimToSize();

    //..assemble result vector into expected array object.
    OAWebBeanMetaData[] searchableRegions = (OAWebBeanMetaData[]) OACommonUtils.toArray(new OAWebBeanMetaData[] {}, searchChildren);


    // RESET THE CHildren of the MetaData
    ret.setWebBeanChildrenMetaData(context, searchableRegions);


    // ===========================================================
    // CACHING #2: save the calculated value of the searchable metedata
    // ===========================================================
    context.putTransientSessionValue("SearchableData_"+nodeName, ret);
    return ret;
  } // end of getSearchableData()


  // This method will find our default table that is rendered!!!
  protected static OAWebBeanTable findTableRegion(OAQueryBean qb)
  {
    // -- First, lets see if we have already grabbed one this is cached -- if so, use that node
    Object table = qb.getAttributeValue("queryResultsBean");
    // A cached table is reused only while it is still rendered. Otherwise the styles are scanned
    // again and the cache is overwritten.
    if ((table != null) && ((OAWebBeanTable)table).isRendered())
      return (OAWebBeanTable)table;
    // otherwise, lets just find the first of any type and return it...
    UINode[] tableBeans = findAllBeansOfStyle(qb, "TABLE");

    // Only the first style that has any beans is searched, in the order TABLE,
    // ADVANCED_TABLE_BEAN, HGRID, GANTT. If every bean of that style is unrendered,
    // NO_RENDERED_TABLE is thrown without trying the later styles.
    if (tableBeans == null)
    {
      tableBeans = findAllBeansOfStyle(qb, "ADVANCED_TABLE_BEAN");
      // If null, lets try the hgrid...
      if (tableBeans == null)
      {
        tableBeans = findAllBeansOfStyle(qb, "HGRID");
        // If null, lets try the GANTT...
        if (tableBeans == null)
        {
          tableBeans = findAllBeansOfStyle(qb, "GANTT");
        }
      }
    }

    OAWebBeanTable rbw = null;
    if (tableBeans != null)
    {
      int beansCount = tableBeans.length;
      for (int i=0; i < beansCount; i++)
      {
        rbw = (OAWebBeanTable)tableBeans[i];

        // The first rendered table is cached and used...
        if (rbw.isRendered())
        {
          // Cache the results table so we can set it for other methods!!!
          qb.setAttributeValue("queryResultsBean", rbw);
          return rbw;
        }
      }

      // No rendered table found
      throw new OAException("FND", "NO_RENDERED_TABLE");
    }

    throw new OAException("FND", "RESULTS_BEAN_NULL");
  }


  /**
   * This differs from findTableRegion in three ways. The cached bean is returned without checking
   * that it is rendered. Styles are tried in the order TABLE, HGRID, GANTT, ADVANCED_TABLE_BEAN.
   * Every style is scanned before anything is thrown.
   */
  protected OAWebBeanTable findWebBeanTableRegion(OAQueryBean qb)
  {
    // -- First, lets see if we have already grabbed one this is cached -- if so, use that node
    Object table = qb.getAttributeValue("queryResultsBean");
    if (table != null)
      return (OAWebBeanTable)table;
    // otherwise, lets just find the first of any type and return it...
    UINode[] tableBeans = findAllBeansOfStyle(qb, "TABLE");
    if (tableBeans != null)
    {
      int beansCount = tableBeans.length;
      for (int i=0; i < beansCount; i++)
      {
        OATableBean tb = (OATableBean)tableBeans[i];
        if (tb.isRendered())
        {
          qb.setAttributeValue("queryResultsBean", tb);
          return tb;
        }
      }
    }

    UINode[] hgridTableBeans = findAllBeansOfStyle(qb, "HGRID");
    if (hgridTableBeans != null)
    {
      int beansCount = hgridTableBeans.length;
      for (int i=0; i < beansCount; i++)
      {
        OAHGridBean hgb = (OAHGridBean)hgridTableBeans[i];
        if (hgb.isRendered())
        {
          qb.setAttributeValue("queryResultsBean", hgb);
          return hgb;
        }
      }
    }

    UINode[] ganttTableBeans = findAllBeansOfStyle(qb, "GANTT");
    if (ganttTableBeans != null)
    {
      int beansCount = ganttTableBeans.length;
      for (int i=0; i < beansCount; i++)
      {
        OAGanttBean ganttb = (OAGanttBean)ganttTableBeans[i];
        if (ganttb.isRendered())
        {
          qb.setAttributeValue("queryResultsBean", ganttb);
          return ganttb;
        }
      }
    }

    UINode[] advancedTableBeans = findAllBeansOfStyle(qb, "ADVANCED_TABLE_BEAN");

    if (advancedTableBeans != null)
    {
      int beansCount = advancedTableBeans.length;
      for (int i=0; i < beansCount; i++)
      {
        OAAdvancedTableBean rbw = (OAAdvancedTableBean)advancedTableBeans[i];
        // The first rendered table is cached and used...
        if (rbw.isRendered())
        {
          qb.setAttributeValue("queryResultsBean", rbw);
          return rbw;
        }
      }

    }



    // NO_RENDERED_TABLE means some table of some style exists but none is rendered.
    // RESULTS_BEAN_NULL means no table of any of the four styles exists.
    if(tableBeans != null || hgridTableBeans != null ||
         ganttTableBeans != null || advancedTableBeans != null)
      throw new OAException("FND", "NO_RENDERED_TABLE");
    else
      throw new OAException("FND", "RESULTS_BEAN_NULL");
  }


  /**
   * A found region is cached on the page layout bean under "querySearchBean". A null result is not
   * cached, so a failed lookup is repeated on every call.
   */
  private OAWebBean findDefaultRenderedRegion(OAWebBean pageLayoutReg)
  {
    // -- First, lets see if we have already grabbed one this is cached -- if so, use that node
    Object result = pageLayoutReg.getAttributeValue("querySearchBean");
    if (result != null)
      return (OAWebBean)result;

    // No lets recursevily go search for the result...
    result = findDefaultRenderedRegionRecursive(pageLayoutReg, true);
    if (result != null)
    {
      // Cache the result
      pageLayoutReg.setAttributeValue("querySearchBean", result);
      return (OAWebBean)result;
    }

    return null;
  }

  /**
   * Recursive version of the method. Returns the first node that is
   * a OADefaultTableLayoutBean, OADefaultStackLayoutBean
   * or OAMessageComponentLayoutBean.
   */
  private OAWebBean findDefaultRenderedRegionRecursive(OAWebBean  bean, boolean isRenderedOnly)
  {
    int aNumChildren = bean.getIndexedChildCount();
    OAWebBean ret =null;

    // The loop stops at the first non-null match, so the search is depth-first and returns the
    // first match in child order.
    for (int i=0; (i < aNumChildren) && (ret == null); i++)
    {
      OAWebBean aWebBean = (OAWebBean)(bean.getIndexedChild(i));

      if  ((aWebBean instanceof OADefaultTableLayoutBean) ||
           (aWebBean instanceof OADefaultStackLayoutBean))
      {
        if (isRenderedOnly)
        {
          // We want the first rendered one.
          if (aWebBean.isRendered())
          {
            ret = aWebBean;
          }
        }
        else
        {
          // Just return the first one
          ret = aWebBean;
        }

      } // end if (OADefaultTableLayoutBean)
      else
      {
        // A message component layout is returned as it is, otherwise look at the children.
        if (aWebBean instanceof OAMessageComponentLayoutBean)
        {
          // A message component layout is returned whether or not it is rendered, and its children
          // are not searched.
          ret = aWebBean;
        }
        else
        {
          // Other beans are descended into even when they are not rendered themselves.
          ret = findDefaultRenderedRegionRecursive(aWebBean, isRenderedOnly);
        }
      }
    } // end for

    return ret;
  }


   /**
   * Recursive method searching for the search panel component.
   * Returns the first node grouped as the simple search panel.
   */
  private OAWebBean findSearchPanelRecursive(OAWebBean  bean)
  {
    int aNumChildren = bean.getIndexedChildCount();
    OAWebBean ret =null;

    AttributeKey groupName = null;
    if (bean != null)
    {
      OAWebBeanMetaData nodeDesc = (OAWebBeanMetaData)bean.getAttributeValue(META_DATA_CACHE_ATTR);
      if (nodeDesc != null)
        groupName = nodeDesc.getGrouping();
    }

      // The match uses the grouping of the bean's cached metadata. A bean with no cached metadata
      // has a null grouping and never matches, so the search moves on to its children.
      if (SIMPLE_SEARCH_PANEL.equals(groupName))
      {
         ret = bean;
      }
      else
      {
         for (int i=0; (i < aNumChildren) && (ret == null); i++)
           ret = findSearchPanelRecursive((OAWebBean)(bean.getIndexedChild(i)));
      }
    return ret;
  }


  /**
    * Returns the direct child of the query bean that holds the results table.
    */
  public OAWebBean findResultsRegion(OAQueryBean qb)
  {
    // Now, lets just get the results table reference!!
    Object result = qb.getAttributeValue("queryResultsRegionBean");
    if (result != null)
      return (OAWebBean)result;

    // Throws if the query bean holds no table. The direct child found is cached under
    // "queryResultsRegionBean".
    OAWebBean resultsTableWebBean = findWebBeanTableRegion(qb);
    result = findResultsRegionRecursive(resultsTableWebBean);

    qb.setAttributeValue("queryResultsRegionBean", result);
    return (OAWebBean)result;
  }

  /**
   * Walks up the PARENT chain to the ancestor whose parent is the query bean. For query bean >
   * stack layout > table, it returns the stack layout.
   */
  private OAWebBean findResultsRegionRecursive(OAWebBean bean)
  {
    OAWebBean aChild = bean;
    OAWebBean parent = (OAWebBean)aChild.getAttributeValue(PARENT);

    if (parent instanceof OAQueryBean)
    {
        return aChild;
    }
    else
    {
        return findResultsRegionRecursive(parent);
    }
  }


 /**
   * Returns the Advanced Search Region bean, or null if there is none.
   */
  protected OAWebBean findAdvancedSearchRegion(OAWebBean  qb)
  {
    // Returns the first bean found with this style. If there are several, the rest are ignored.
    UINode[] searchRegion = findAllBeansOfStyle(qb, "ADVANCED_SEARCH_BEAN");
    if (searchRegion != null && searchRegion.length > 0)
      return (OAWebBean)searchRegion[0];
    else
      return null;
  }

  /**
   * Retrieves the current set of criteria for this query: from the simple search panel,
   * the advanced search panel or the quick (keyword) search. Falls back to the
   * advanced search criteria.
   */
  public Dictionary[] getCriteria(OAPageContext pageContext, OAQueryBean qb)
  {

    // Each call starts with a new empty vector under this key, so nothing from an earlier call is
    // left in it.
    qb.setAttributeValue("PAGE_CRITERIA_WITH_NULL_VALUES", new Vector());

    if (pageContext.isLoggingEnabled(1))
      pageContext.writeDiagnostics("FND", "---Get Current Criteria() called ---",1);

    Dictionary[] criteria = null;
    String currentSearchPanel = qb.getCurrentSearchPanel();

      if ("search".equals(currentSearchPanel))
      {
        criteria = getSearchCriteria(pageContext, qb);
      }
      else if ("advancedSearch".equals(currentSearchPanel))
      {
        criteria = getAdvancedSearchCriteria(pageContext, qb);
      }
      else
      {
        if (OAQueryUtils.isQuickSearchEvent(qb, pageContext))
        {
          // ----- Get Keyword Search user input value  ---------------------------
          String keywordFldName = qb.getUINodeName() + ":keyword";
          // The keyword is read from the non-view-object data under "<query node name>:keyword".
          String retKey = (String)((OAPageContextImpl)pageContext).getNamedDataObject("_NON_VIEW_OBJECT_DATA")
                                    .selectValue(pageContext.getRenderingContext(),keywordFldName);

          criteria = getKeywordSearchCriteria(pageContext,qb,retKey);

          qb.setAttributeValue("keywordEntered", Boolean.TRUE);

          if (pageContext.isLoggingEnabled(1))
          {
            pageContext.writeDiagnostics("FND"," Customization Criteria returned when event is Quick Search =>", 1);
            OAQueryUtils.logCriteriaDictionary(pageContext, qb.getUINodeName(), criteria, "Get Criteria()");
          }
          // The quick-search path returns early, so keywordEntered stays TRUE and there is no
          // advanced-search fallback. A null result from getKeywordSearchCriteria is returned as
          // it is.
          return criteria;


        }
        else
        {
          // On the Go button, clear the keyword value
          if (pageContext.getParameter(qb.getGoButtonName()) != null)
          {
            OADictionaryDataString dict = (OADictionaryDataString)
                                        ((OAPageContextImpl)pageContext).getNamedDataObject("_NON_VIEW_OBJECT_DATA");

            if (dict != null)
            {
              String keywordFldName = qb.getUINodeName() + ":keyword";
              // On the Go button, the stored keyword is cleared so it does not carry into this
              // search.
              dict.put( keywordFldName , null);
            }

          }
        }
      }

      // If no criteria were found, then just use the advanced search criteria
      if (criteria == null)
        criteria = getAdvancedSearchCriteria(pageContext, qb);


      // Every path other than quick search ends with keywordEntered set to FALSE.
      qb.setAttributeValue("keywordEntered", Boolean.FALSE);

      if (pageContext.isLoggingEnabled(1))
      {
        pageContext.writeDiagnostics("FND"," Customization Criteria returned  =>", 1);
        OAQueryUtils.logCriteriaDictionary(pageContext, qb.getUINodeName(), criteria, "Get Criteria()");
      }

     return criteria;
  } // end of getCriteria()


  /**
   * Builds the quick search criteria for the given keyword from the keyword search map of the query bean.
   * Returns null if there is no such map.
   */
  private Dictionary[] getKeywordSearchCriteria(OAPageContext pageContext,
                                                OAQueryBean qb,
                                                String retKey)
  {
    getViewObject(pageContext, findWebBeanTableRegion(qb));


    Vector KeywordSrchMap = (Vector)qb.getAttributeValue("KEYWORD_SRCH_MAP");
    if (KeywordSrchMap == null) return null;

    // Only the first entry of the keyword search map vector is used.
    com.sun.java.util.collections.HashMap map = (com.sun.java.util.collections.HashMap)KeywordSrchMap.get(0);
    if (map == null) return null;

    Boolean beanKeywordSearch = (Boolean) map.get("keywordSearch");

    // In keyword mode the criteria is a single dictionary holding the raw keyword string, with no
    // lookup conversion.
    if (Boolean.TRUE.equals(beanKeywordSearch))
    {
      Vector searchCriteria = new Vector();
      // ----- Add the "keywordSearchString" criteria -------------------------
      Dictionary keywordCriteria = new ArrayMap(7);        keywordCriteria.put("isKeywordSearch", Boolean.TRUE);
      keywordCriteria.put("keywordSearchString", retKey);
      searchCriteria.add(keywordCriteria);
      return (Dictionary[])  OACommonUtils.toArray(new Dictionary[] {}, searchCriteria);
    }
    else
    {
      String criteriaItemName = (String)map.get("criteriaItemName");
      String lookupName = (String)map.get("criteriaLookupName");
      String conditional = (String)map.get("criteriaCondition");
      String viewAttrName = (String)map.get("criteriaViewAttrName");
      String dataType = (String)map.get("criteriaBeanDatatype");
      // Start adding the constraints to the vector
      Vector searchCriteria = new Vector();

      // ----- Add the included view field -------------------------------------
      Dictionary keywordCriteria = new ArrayMap(7);        keywordCriteria.put("criteriaItemName", criteriaItemName);
      keywordCriteria.put("criteriaLookupName", lookupName);
      // This key marks the criteria as keyword search criteria
      keywordCriteria.put("isKeywordSearch", Boolean.TRUE);
      keywordCriteria.put("criteriaCondition", conditional);
      // Get the value for the lookup from the user entered value
      Object oper = (retKey instanceof String)?OACommonUtils.getValue(lookupName, retKey.toString()):retKey;

      keywordCriteria.put("criteriaValue", oper);
      // The view attribute name and the data type are added only when the map supplies them.
      if (viewAttrName != null && !"".equals(viewAttrName))
        keywordCriteria.put("criteriaViewAttributeName", viewAttrName);
      if (dataType != null)
          keywordCriteria.put("criteriaDataType", dataType);
      searchCriteria.add(keywordCriteria);

      return (Dictionary[])  OACommonUtils.toArray(new Dictionary[] {}, searchCriteria);
    }

  }


  /**
   * @param pageContext
   * @param qb The query bean from which to harvest the criteria.
   * @return the criteria of the simple search panel, or null if no search region is found.
   */
  private Dictionary[] getSearchCriteria(OAPageContext pageContext, OAQueryBean qb)
  {
    // Lets fetch the root result table
    OAWebBeanTable queryResultsTableWB = (OAWebBeanTable)findTableRegion(qb);


    // The table counts as an HGrid when it is an HGrid bean or carries an associated HGrid
    // attribute. That flag is passed on as forceRendered.
    boolean hgridType = queryResultsTableWB instanceof OAWebBeanHGrid;
    if (!hgridType)
    {
      Object attr = queryResultsTableWB.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR);
      hgridType = attr != null;
    }


    OAWebBeanMetaData mdsMetaData = null;


    // Results-based search derives the criteria fields from the results table. Otherwise the query
    // bean's own searchable metadata is used.
    boolean useResultsPanel = qb.isResultsBasedSearch();

    if (useResultsPanel)
    {
      // -- Lets grab the searchable metadata from the table, forced rendered for hgrids
      mdsMetaData = getSearchableData(pageContext,((OAPageContextImpl)pageContext).getWebBeanMetaData(queryResultsTableWB),
                                      hgridType, qb);
    }
    else
    {
      // -- Lets grab the searchable metadata of the query bean
      mdsMetaData = getSearchableData(pageContext, qb);
    }

    OAWebBeanMetaData[]  beans = mdsMetaData.getWebBeanChildrenMetaData(pageContext);

    int initialNumCriteria = beans.length;
    Vector searchCriteria = new Vector(initialNumCriteria);

    // Find the rendered search region
    OAWebBean searchRegion =  findDefaultRenderedRegionRecursive(qb, true);

    // A null return here makes getCriteria fall back to the advanced search criteria.
    if ((searchRegion == null) && (searchRegion == null))
      return null;


    populateCriteriaVector(pageContext, searchCriteria, qb, beans, searchRegion);


    searchCriteria.trimToSize();

    return (Dictionary[])  OACommonUtils.toArray(new Dictionary[] {}, searchCriteria);
  }


} // end of OAQueryHelper
