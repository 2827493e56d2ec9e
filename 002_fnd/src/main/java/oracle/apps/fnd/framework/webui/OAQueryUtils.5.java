package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Vector;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovTextInputBean;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;

/**
 * Static helpers for query beans: they manage saved-search and filter-panel
 * session state, clear or save default and filter values, and inspect
 * customizations and criteria.
 */
public class OAQueryUtils implements OAWebBeanConstants, CustomizationConstants
{
  public static void markManageSavedSearchEntryInSession(OAPageContext pageContext)
  {
    // Only the exact string "True" is read back as marked.
    pageContext.putSessionValueDirect("FROM_MANAGED_SEARCH", "True");
  }

  public static boolean isManageSavedSearchEntryInSessionMarked(OAPageContext pageContext)
  {
    // A missing value or any other string counts as not marked.
    String value = (String)pageContext.getSessionValueDirect("FROM_MANAGED_SEARCH");
    return ((value != null) && ("True".equals(value)));
  }

  public static void clearSessionValuesForFilterPanel(OAPageContext pageContext,
                                                      OAAdvancedSearchBean asbean)
  {
    // The query bean may be absent. In that case the table's saved criteria are left untouched.
    OAQueryBean qbean  = (OAQueryBean)OAWebBeanUtils.findParentByType((UINode)asbean,
                                                                      "QUERY_BEAN",
                                                                      OAQueryBean.class);
    String psAddButtonClickedKey = OAAdvancedSearchHelper.getAddButtonClickedKey(pageContext,
                                                                                 asbean);
    String psDisplayItemsKey     = OAAdvancedSearchHelper.getDisplayedItemsKey(pageContext,
                                                                               asbean);

    // remove the key from the transient session
    pageContext.removeTransientSessionValue(psAddButtonClickedKey);

    pageContext.removeTransientSessionValue(psDisplayItemsKey);

    clearCurrentlyEditingSavedSearch(pageContext, asbean);

    // also clear the saved criteria state of the results table
    if(qbean != null)
    {
      OAWebBeanTable tbean = (OAWebBeanTable)qbean.getAttributeValue("queryResultsBean");
      if(tbean != null)
      {
        clearCurrentFilterStateForQueryBeanView(pageContext, tbean);
      }
    }

    // Field values are cleared after the session state, and only then is the displayed-items
    // parameter dropped and the initial condition map removed.
    clearAllFilterValuesForAdvancedSearchBean(asbean, pageContext);

    pageContext.removeParameter(psDisplayItemsKey);

    clearInitialFilterPanelConditionValuesMap(pageContext, asbean);
  }


  protected static void clearAllFilterValuesForAdvancedSearchBean(OAAdvancedSearchBean asbean,
                                                                  OAPageContext pageContext)
  {
    int number = asbean.getDisplayedCriteriaCount();
    String prefix = "";

    Boolean isNonFirst = (Boolean)asbean.getAttributeValue(
                            OAWebBeanConstants.IS_NON_FIRST);

    // Only a non-first advanced search bean prefixes its child names with the region key; the
    // first bean uses bare names.
    if (isNonFirst != null && isNonFirst.equals(Boolean.TRUE))
    {
      OAAdvancedSearchHelper asbeanHelper = (OAAdvancedSearchHelper)
                                               asbean.getHelper();
      prefix = OAAdvancedSearchHelper.getRegionKey(pageContext,
                                                   asbean);
    }

    OADictionaryDataString nonViewObjects = (OADictionaryDataString)
        pageContext.getNamedDataObject("_NON_VIEW_OBJECT_DATA");

    Enumeration nvoEnumeration = null;

    if (nonViewObjects != null)
    {
      nvoEnumeration = nonViewObjects.keys();
    }

    String conditionAttr = "";
    String conditionAttrDO = "";
    String valueAttr = "";
    String valueAttrDO = "";
    String rangeAttr = "";
    String rangeAttrDO = "";
    String facetSelectedAttr = "";
    String facetSelectedAttrDO = "";
    String relStartAttr = "";
    String relStartAttrDO = "";
    String relEndAttr = "";
    String relEndAttrDO = "";

    for (int i=0; i < number; i++)
    {
      // The enumeration is shared across criteria and is restarted only once it runs out, so each
      // criterion resumes the key scan where the previous match stopped.
      if ((nvoEnumeration != null) && (!nvoEnumeration.hasMoreElements()))
      {
        nvoEnumeration = nonViewObjects.keys();
      }

      // With an empty prefix and i = 2 this looks for "Condition_2"; the value field below becomes
      // "Value_2".
      String conditionName = prefix + "Condition" +"_" + String.valueOf(i);
      OAWebBean conditionWebBean = asbean.findIndexedChildRecursive(conditionName);

      if ((conditionWebBean instanceof OAWebBeanFormElement))
      {
        ((OAWebBeanFormElement)conditionWebBean).setValue(pageContext, null);
        conditionAttrDO =((OAWebBeanFormElement)conditionWebBean).getDataObjectName();
        conditionAttr =((OAWebBeanFormElement)conditionWebBean).getDataAttributeName();
      }

      String valueName = prefix + "Value" +"_" + String.valueOf(i);
      OAWebBean valueWebBean = asbean.findIndexedChildRecursive(valueName);


      if ((valueWebBean instanceof OAWebBeanFormElement))
      {
        ((OAWebBeanFormElement)valueWebBean).setValue(pageContext, null);
        valueAttrDO =((OAWebBeanFormElement)valueWebBean).getDataObjectName();
        valueAttr =((OAWebBeanFormElement)valueWebBean).getDataAttributeName();

        Boolean rangeOperatorEnabled = (Boolean)valueWebBean.getAttributeValue(RANGE_OPERATOR_ENABLED);
        if (Boolean.TRUE.equals(rangeOperatorEnabled))
        {
          // The range bean is found by plain name, e.g. "Value_0_rangeBean", not by index, and is
          // assumed to be a form element.
          OAWebBean rangeWebBean = asbean.findChildRecursive(valueName + "_rangeBean");

          if (rangeWebBean != null)
          {
            ((OAWebBeanFormElement)rangeWebBean).setValue(pageContext, null);
            rangeAttrDO =((OAWebBeanFormElement)rangeWebBean).getDataObjectName();
            rangeAttr =((OAWebBeanFormElement)rangeWebBean).getDataAttributeName();
          }
        }

        // Value Webbean can be a DateField Bean
        // If a DateField Bean is enabled with Facet
        // So, one needs to clear out the corresponding facet based values

        if(valueWebBean instanceof OAMessageDateFieldBean)
        {
          boolean facetEnabled = ((OAMessageDateFieldBean)valueWebBean).isFacetEnabled();
          if(facetEnabled)
          {
            // The facet names build on the bean's UINode name, not on valueName.
            String facetSelectedName = valueWebBean.getUINodeName() + "_fvFacetSelected";
            String relStartName = valueWebBean.getUINodeName() + "_relSysDateStart";
            String relEndName = valueWebBean.getUINodeName() + "_relSysDateEnd";

            // A facet bean that is not found below asbean is
            // matched by its name instead
            OAWebBean facetSelectedBean = asbean.findChildRecursive(facetSelectedName);

            OAWebBean relStartBean = asbean.findChildRecursive(relStartName);

            OAWebBean relEndBean = asbean.findChildRecursive(relEndName);

            // A facet bean missing under asbean leaves its own UINode name as the key to match,
            // e.g. the value bean's name plus "_relSysDateStart".
            if(facetSelectedBean == null)
            {
              facetSelectedAttr =  facetSelectedName;
            }

            if(relStartBean==null)
            {
              relStartAttr =  relStartName;
            }
            if(relEndBean == null)
            {
              relEndAttr =  relEndName;
            }


           if ((facetSelectedBean != null))
            {
              ((OAWebBeanFormElement)facetSelectedBean).setValue(pageContext, null);
              facetSelectedAttrDO = ((OAWebBeanFormElement)facetSelectedBean).getDataObjectName();
              facetSelectedAttr =((OAWebBeanFormElement)facetSelectedBean).getDataAttributeName();
            }

           if ((relStartBean != null))
            {
              ((OAWebBeanFormElement)relStartBean).setValue(pageContext, null);
              relStartAttrDO = ((OAWebBeanFormElement)relStartBean).getDataObjectName();
              relStartAttr =((OAWebBeanFormElement)relStartBean).getDataAttributeName();
            }

           if ((relEndBean != null))
            {
             ((OAWebBeanFormElement)relEndBean).setValue(pageContext, null);
             relEndAttrDO = ((OAWebBeanFormElement)relEndBean).getDataObjectName();
             relEndAttr =((OAWebBeanFormElement)relEndBean).getDataAttributeName();
            }
           }
        }


      } // end of if ((valueWebBean instanceof OAWebBeanFormElement))


      // Now remove the corresponding values from the
      // dataDictionary also

      // Clearing out the value object from non-ViewStack
      while ((nvoEnumeration != null) && (nvoEnumeration.hasMoreElements()))
      {
        Object nextElement = nvoEnumeration.nextElement();
        // The six names are declared outside the loop, so a criterion whose beans are not form
        // elements is matched with the names kept from an earlier criterion. Only the first
        // matching key is nulled per criterion because of the break below.
        if ((nextElement != null) && ((nextElement.equals(conditionAttr))||
                                      (nextElement.equals(valueAttr))||
                                      (nextElement.equals(rangeAttr)) ||
                                      (nextElement.equals(facetSelectedAttr)) ||
                                      (nextElement.equals(relStartAttr))||
                                      (nextElement.equals(relEndAttr))))
        {
          if (nextElement.equals(conditionAttr))
            nonViewObjects.put(conditionAttr, null);
          else if(nextElement.equals(valueAttr))
            nonViewObjects.put(valueAttr, null);
          else if(nextElement.equals(rangeAttr))
            nonViewObjects.put(rangeAttr, null);
          else if(nextElement.equals(facetSelectedAttr))
            nonViewObjects.put(facetSelectedAttr, null);
          else if(nextElement.equals(relStartAttr))
            nonViewObjects.put(relStartAttr, null);
          else
            nonViewObjects.put(relEndAttr, null);

          break;
        }
      } // end of while(...)
    } // end of for (...)

    // The enumeration is non-null exactly when the dictionary was found, so the dictionary is
    // written back only if it already existed.
    if( nvoEnumeration != null )
    {
      pageContext.putNamedDataObject("_NON_VIEW_OBJECT_DATA", nonViewObjects);
    }

      int cntr;
      //find only multi-select LOVs and clear the dataObjects
      UINode[] lovs = OAWebBeanUtils.findAllRenderedBeansOfStyle(asbean,"LOV_TEXT");
      if((lovs != null) && (lovs.length> 0))
      {
      	for(cntr = 0; cntr < lovs.length; cntr++)
        {
   	  if(((OAMessageLovInputBean)lovs[cntr]).isMultipleOptionsEnabled())
   	    LovUtils.clearDataObjectsForMultiSelectLOV(((OAMessageLovInputBean)lovs[cntr]),pageContext);
        }
     }

  }


  // Clears defaulted values from the filter fields and from the non-view
  // DataObjects. Nothing is cleared if the previous customization is empty
  // or is the one displaying default criteria.
  public static void removedDefaultedValueInDataObject(OAAdvancedSearchBean asbean,
                                                       OAPageContext pageContext,
                                                       String prevCustomizationId,
                                                       OAQueryBean queryBean)
  {
    int number = asbean.getDisplayedCriteriaCount();

    String defaultCustomizationId = getCustPathForDefaultCriteria(queryBean,
                                                                  pageContext);

    // Nothing is cleared when the previous customization is null, empty, FND_DEFAULT_CRITERIA or
    // the path of the default criteria. In those cases the defaults are what the user sees.
    if(prevCustomizationId == null ||
       "".equals(prevCustomizationId)||
       "FND_DEFAULT_CRITERIA".equals(prevCustomizationId) ||
       (prevCustomizationId != null && prevCustomizationId.equals(defaultCustomizationId)))
    {
      String prev = "Skipping default value clearing logic for query bean "+
                    "with current customization" + " =>" + prevCustomizationId;
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics("FND", prev, OAFwkConstants.STATEMENT);

      return;
    }

   String prefix = "";

    Boolean isNonFirst = (Boolean)asbean.getAttributeValue(
                            OAWebBeanConstants.IS_NON_FIRST);

    if (isNonFirst != null && isNonFirst.equals(Boolean.TRUE))
    {
      OAAdvancedSearchHelper asbeanHelper = (OAAdvancedSearchHelper)
                                               asbean.getHelper();
      prefix = OAAdvancedSearchHelper.getRegionKey(pageContext,
                                                   asbean);
    }


    OADictionaryDataString nonViewObjects = (OADictionaryDataString)
        pageContext.getNamedDataObject("_NON_VIEW_OBJECT_DATA");

    Enumeration nvoEnumeration = null;

    if (nonViewObjects != null)
    {
      nvoEnumeration = nonViewObjects.keys();
    }

    String conditionAttr = "";
    String conditionAttrDO = "";
    String valueAttr = "";
    String valueAttrDO = "";

    for (int i=0; i < number; i++)
    {
      String valueName = prefix + "Value" +"_" + String.valueOf(i);
      OAWebBean valueWebBean = asbean.findIndexedChildRecursive(valueName);

      OAWebBeanMetaData valueMetaData = null;
      boolean valueEnabled = false;
      String defaultValue = null;

      if ((valueWebBean instanceof OAWebBeanFormElement))
      {
        Object value = ((OAWebBeanFormElement)valueWebBean).getValue(pageContext);
        valueMetaData = (OAWebBeanMetaData)valueWebBean.getAttributeValue(META_DATA_CACHE_ATTR);

        // A field without cached metadata is skipped entirely, including the diagnostic below.
        if (valueMetaData == null)
          continue;

        defaultValue = valueMetaData.getDefaultValue(pageContext);

        // The current value is not compared with the default. Any non-empty value is cleared
        // whenever the field defines a default value.
        if ((value != null) && !"".equals(value) && defaultValue != null)
          valueEnabled = true;

      }
      // log only if the default value is still there after this operation.
      if (!valueEnabled && defaultValue != null)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics("FND", "Default Value is not cleared for the web bean element " +" =>" + valueName,
                                       OAFwkConstants.STATEMENT);
      }

      if (valueEnabled)
      {
        if ((valueWebBean instanceof OAWebBeanFormElement))
        {
          ((OAWebBeanFormElement)valueWebBean).setValue(pageContext, null);
          valueAttrDO = ((OAWebBeanFormElement)valueWebBean).getDataObjectName();
          valueAttr = ((OAWebBeanFormElement)valueWebBean).getDataAttributeName();
        } // end of if ((valueWebBean instanceof OAWebBeanFormElement))

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics("FND", "Default Value is cleared for the web bean element with data attribute name"
                                       +" =>" + valueAttr,
                                       OAFwkConstants.STATEMENT);

        // Now remove the corresponding values from the
        // dataDictionary also
        while ((nvoEnumeration != null) && (nvoEnumeration.hasMoreElements()))
        {
          Object nextElement = nvoEnumeration.nextElement();
          if ((nextElement != null) && (nextElement.equals(valueAttr)))
          {
            if (nextElement.equals(conditionAttr))
              nonViewObjects.put(conditionAttr, null);
            else
              nonViewObjects.put(valueAttr, null);

            break;
          } // end of if ((nextElement != null) && (...))
        } // end of while ((nvoEnumeration != null) && (...))
      } // end of if ...valueEnabled
    } // end of ..for (...)

    if( nvoEnumeration != null )
    {
      pageContext.putNamedDataObject("_NON_VIEW_OBJECT_DATA", nonViewObjects);
    }
  }

  /*
   *   When the user edits a Saved Search, or Manage Saved Searches..Edit Search, we store that
   *   Saved Search name temporarily in the session.
   */
  public static void saveCurrentlyEditingSavedSearch(OAPageContext pageContext,
                                                       OAAdvancedSearchBean asbean,
                                                       OAQueryBean qbean)
  {
    String regionKey = getRegionKey(pageContext,
                              (OAWebBeanMetaData) asbean.getAttributeValue("advancedSearchMetaData"),
                              "");
    // The region key is computed before this check, so asbean must carry its metadata even when
    // qbean is null.
    if (qbean == null)
    {
      return;
    }
    String custId = qbean.getCurrentCustomization();
    //If the current user is editing an existing saved search
    //store it in the session.
    if (!getNonViewBasedCustomizationIdentifiers().contains(custId))
    {
      // The key is "Editing_" plus the region key, so each region remembers its own saved search.
      pageContext.putTransientSessionValue("Editing_"+regionKey, custId);
    }
  }

  /*
  * Gets the Saved Search currently being edited by the user,
  * if any.
  */
  public static String getCurrentlyEditingSavedSearch(OAPageContext pageContext,
                                                       OAAdvancedSearchBean asbean)
  {
    // Returns null when nothing is being edited for this region.
    String regionKey = getRegionKey(pageContext,
                              (OAWebBeanMetaData) asbean.getAttributeValue("advancedSearchMetaData"),
                              "");
    String custId = (String) pageContext.getTransientSessionValue("Editing_"+ regionKey);
    return custId;
  }

  public static void clearCurrentlyEditingSavedSearch(OAPageContext pageContext,
                                                      OAAdvancedSearchBean asbean)
  {
    String regionKey = getRegionKey(pageContext,
                                    (OAWebBeanMetaData) asbean.getAttributeValue("advancedSearchMetaData"),
                                    "");
    pageContext.removeTransientSessionValue("Editing_"+ regionKey);
  }
// Stores the initial condition:value (LHS:RHS) combination map of the
// filter panel in the transient session.
  public static void saveInitialFilterPanelConditionValuesMap(OAPageContext pageContext,
                                                      OAAdvancedSearchBean asbean,
                                                      com.sun.java.util.collections.HashMap map)
  {
    // The map is kept per region key and removed again by clearSessionValuesForFilterPanel.
    String regionKey = getRegionKey(pageContext,
                              (OAWebBeanMetaData) asbean.getAttributeValue("advancedSearchMetaData"),"");

    pageContext.putTransientSessionValue("initialCondValMap_"+ regionKey,
                                                            map);

  }
  public static com.sun.java.util.collections.HashMap getInitialFilterPanelConditionValuesMap(OAPageContext pageContext,
                                                      OAAdvancedSearchBean asbean)
  {
    String regionKey = getRegionKey(pageContext,
                              (OAWebBeanMetaData) asbean.getAttributeValue("advancedSearchMetaData"),"");

    return (com.sun.java.util.collections.HashMap)pageContext.getTransientSessionValue("initialCondValMap_"+ regionKey);

  }
  public static void clearInitialFilterPanelConditionValuesMap(OAPageContext pageContext,
                                             OAAdvancedSearchBean asbean)
  {
    String regionKey = getRegionKey(pageContext,
                              (OAWebBeanMetaData) asbean.getAttributeValue("advancedSearchMetaData"),"");
    pageContext.removeTransientSessionValue("initialCondValMap_"+ regionKey);

  }
  public static Vector getNonViewBasedCustomizationIdentifiers()
  {
    // The list holds null, so contains(null) is true, and it holds a two-character string of quote
    // marks, not the empty string. A new Vector is built on each call, so callers may change it
    // freely.
    Vector v = new Vector(3);
    v.add("\"\"");
    v.add(null);
    v.add("FND_EMPTY_VAL");
    v.add("FND_MANAGE_SAVED_SEARCH");
    v.add("FND_DEFAULT_CRITERIA");
    return v;
  }

  // Merges the current criteria (or none) with the admin criteria of the
  // results table and saves the result in the transient session.
  public static void saveCurrentFilterStateForQueryBeanView(OAAdvancedSearchBean asbean,
                                                            OAPageContext pageContext)
  {
    Dictionary[] currentFilterCriteria = null;

    OAQueryBean qbean  = (OAQueryBean)OAWebBeanUtils.findParentByType((UINode)asbean,
                                                                      "QUERY_BEAN",
                                                                      OAQueryBean.class);
    if(qbean == null)
      return;

    String currentCustId =  qbean.getCurrentCustomization();
    Vector v = getNonViewBasedCustomizationIdentifiers();
    String defaultCustomizationId = getCustPathForDefaultCriteria(qbean, pageContext);

    // only for saved views, no customization or the default criteria
    if (!v.contains(currentCustId) ||
        currentCustId == null ||
        "FND_DEFAULT_CRITERIA".equals(currentCustId) ||
        currentCustId.equals(defaultCustomizationId))
    {
      Object tbean = qbean.getAttributeValue("queryResultsBean");

      if((tbean != null) && (tbean instanceof OAWebBeanTable))
      {
        boolean performMerge = false;
        // Submitted criteria are merged only on a form submission that does not come from the
        // save-search popup. Otherwise only the admin criteria are merged.
        if (pageContext.isFormSubmission() &&
            !(((OAQueryHelper)OAQueryBean.getHelper()).isFromSaveSearchPopup(pageContext, qbean)))
        {
          performMerge = true;
        }

        if (performMerge)
        {
          Dictionary currentCrit[] = ((OAQueryHelper)
                                  OAQueryBean.getHelper()).getCriteria(pageContext,
                                                                       qbean);
          currentFilterCriteria = ((OAWebBeanTable)tbean).getTableHelper().mergeWithAdminCriteria((OAWebBeanTable)tbean,
                                                                                                  currentCrit);
        } // end of if (performMerge)
        else
        {
          currentFilterCriteria = ((OAWebBeanTable)tbean).getTableHelper().mergeWithAdminCriteria((OAWebBeanTable)tbean,
                                                                                                  null);
        }

        // Save the merged criteria; remove the saved state when the merge
        // with the submitted criteria gave none
        String regionKey = getRegionKey(pageContext,
                              (OAWebBeanMetaData) ((OAWebBeanTable)tbean).getAttributeValue(META_DATA_CACHE_ATTR),
                              "");

        if(currentFilterCriteria != null)
        {
          pageContext.putTransientSessionValue("currentCriteriaForView_" + regionKey,
                                               currentFilterCriteria);
        }
        else
        {
          // A null merge of admin criteria alone leaves any earlier saved state in place. The
          // saved state is removed only when merging submitted criteria yields nothing.
          if (performMerge)
          {
            pageContext.removeTransientSessionValue("currentCriteriaForView_" + regionKey);
          }
        }
      } // end of if(...tbean != null...)
    } // end of if ..v.contains(currentCustId)
  } // end of method


  public static Dictionary[] getCurrentFilterStateForQueryBeanView(OAWebBeanTable tbean,
                                                            OAPageContext pageContext)
  {
    // Returns null when no criteria were saved for this table's region.
    String regionKey = getRegionKey(pageContext,
                              (OAWebBeanMetaData) tbean.getAttributeValue(META_DATA_CACHE_ATTR),
                              "");
    Dictionary currentCriteriaForView[] = (Dictionary[])pageContext.getTransientSessionValue("currentCriteriaForView_" + regionKey);
    return currentCriteriaForView;
  }

  public static void clearCurrentFilterStateForQueryBeanView(OAPageContext pageContext,
                                                             OAWebBeanTable tbean)
  {
    String regionKey = getRegionKey(pageContext,
                              (OAWebBeanMetaData) tbean.getAttributeValue(META_DATA_CACHE_ATTR),
                              "");
    pageContext.removeTransientSessionValue("currentCriteriaForView_" + regionKey);

  }

  /**
   * Every caller in this class passes "" as customId, so one key is shared by all customizations
   * of a region.
   */
  public final static String getRegionKey(OAPageContext pageContext,
                                          OAWebBeanMetaData metaData,
                                          String customId)
  {
    return OAAdvancedSearchHelper.getRegionKey(pageContext, metaData, customId);
  }


  public final static boolean isDefaultCriteriaDisplayed()
  {
    return true;
  }

  public final static void enableDefaultCriteria()
  {
    defaultCriteriaDisplayed = true;
  }

  private static boolean defaultCriteriaDisplayed = false;

  //--------------------------------------------------------------------------------------------------------
  // This method encapsulates the logic to decide whether or not to show the Search and Go controls
  // in the query bean.
  //--------------------------------------------------------------------------------------------------------
  public final static boolean isFilterPanelControlsRendered(OAQueryBean qbean,
                                                            OAPageContext pageContext,
                                                            boolean rendered)
  {
    boolean autoCrit = qbean.isAutoCustomizationCriteria();

    //If it is not autokicked then nothing to do.
    if (!autoCrit)
    {
      return true;
    }

    //If it is autokicked then the controls are rendered only in the
    //following two cases:
    //1. If we have an AdvancedSearchRegion.
    //2. If we have searchable data.
    boolean include = rendered;
    // Either an advanced search region or a true rendered argument is enough to show the controls.
    OAAdvancedSearchBean asrbean = ((OAQueryHelper)OAQueryBean.getHelper()).findAdvancedSearchRegion(qbean);

    if (asrbean != null)
    {
      include = true;
    }

    boolean isSearchable=false;
    // Searchable data counts as present whenever getSearchableData does not throw OAException. Its
    // result is not used.
    try
    {
      ((OAQueryHelper)OAQueryBean.getHelper()).getSearchableData(pageContext, qbean);
      isSearchable=true;
    }
    catch(OAException oae)
    {
      isSearchable=false;
    }
    return (autoCrit && (isSearchable || include));
  }


  // An empty, "null" or null customization id is always valid; otherwise it
  // must be one of the values of the pick list.
  public final static boolean isCurrentCustomizationValidInContext(OAMessageChoiceBean cBean,
                                                                   String currentCustId,
                                                                   OAPageContext pageContext)
  {
    boolean isValid=false;
    if ("".equals(currentCustId) || "null".equals(currentCustId))
    {
      isValid=true;
      return isValid;
    }

    // A null id is accepted too: the method returns true here.
    if(currentCustId == null)
    {
      isValid=false;
      return true;
    }
    // A bean that is not a pick list never validates a non-empty id.
    if(cBean instanceof OAWebBeanPickList)
    {
        DataObject listObj = ((OAWebBeanPickList)cBean).getList(pageContext.getRenderingContext());

        if (listObj != null)
        {
          DataSet list = (DataSet)listObj;
          OADictionaryDataString item ;

          for (int i=0; i<list.getLength(); i++)
          {
              item = (OADictionaryDataString)list.getItem(i);
              if(item != null)
              {
                // Ids are compared by exact string equality with the list value attribute of each
                // item. Null items are skipped.
                if (((String)item.selectValue(pageContext.getRenderingContext(),((OAWebBeanPickList)cBean).getListValueAttribute())).equals(currentCustId))
                {
                    isValid = true;
                    break;
                }
              }
          }
        }
    }
    return isValid;
  }

  // Returns the default filter condition for a filter field.
  public static String getFilterCondition(OAWebBean bean, boolean isMultiple, OAPageContext pageContext,JRADWebBeanMetaData webBeanMetaData)
  {
    String filterCondition = null;

    // A null bean gets DSTART. Date, LOV text, choice and check box beans get AIS, and so do
    // validated LOV inputs with a results form value and NUMBER or BIGDECIMAL fields.
    if(bean == null)
      filterCondition = "DSTART";
    else if(bean instanceof OAMessageDateFieldBean || bean instanceof OAMessageLovTextInputBean ||
            bean instanceof OAMessageChoiceBean || bean instanceof OAMessageCheckBoxBean)
    {
      filterCondition = "AIS";
    }
    else if(bean instanceof OAMessageLovInputBean && !((OAMessageLovInputBean)bean).isUnvalidated() &&
            ((OAMessageLovInputHelper)OAMessageLovInputBean.getHelper()).isResultsFormValuePresent(pageContext, (OAMessageLovInputBean)bean,null))
      {
        filterCondition = "AIS";
      }
   else if ("NUMBER".equals(bean.getAttributeValue(DATA_TYPE)) || "BIGDECIMAL".equals(bean.getAttributeValue(DATA_TYPE)))
       filterCondition = "AIS";
    else
    {
      filterCondition = "DSTART";
    }
    return filterCondition;
  }

  static boolean isDuplicateViewName(OAPageContext pageContext,
                                     CustomizationView[] cvs, String customViewName)
  {
    boolean isDuplicateViewName = false;
    CustomizationView cv = null;

    if (cvs != null)
    {
      for (int i = 0; i < cvs.length; i++)
      {
        cv = cvs[i];
        // The first view with the same name wins, and its id is put in the CUSTVIEWID parameter as
        // a side effect. A null array gives false, and null entries are skipped.
        if ((cv != null) && customViewName.equals(cv.getName()))
        {
          isDuplicateViewName = true;
          pageContext.putParameter("CUSTVIEWID", cv.getID());
          break;
        }
      }
    }
    return isDuplicateViewName;
  }

}
