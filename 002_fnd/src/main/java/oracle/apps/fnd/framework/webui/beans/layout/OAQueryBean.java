/*
 * Holds the settings of a search region (which panels it shows, button and poplist names,
 * instruction texts, search mappings, saved-search and cache switches) as attributes of the
 * inherited stack layout bean, each through a typed getter and setter. Work beyond storing values
 * goes to a single OAQueryHelper held in a private static field, so all instances share it;
 * criteria retrieval reaches it through the overridable getWebBeanInstanceHelper, while tracing,
 * redirects, filter clearing and post-render work use the static getHelper. Criteria lookups
 * rewrite each item name through OACustomizationCOHelper before returning. Rendering creates the
 * choice's backing menu bean, renders the layout, then hands the node to the helper's postRender.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;

import java.io.IOException;
import java.util.Dictionary;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAGraphVisualizationTemplateBean;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryHelper;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * A stack layout bean whose query-specific state lives in the attribute map inherited from
 * OAStackLayoutBean; it declares no instance fields of its own.
 */
public class OAQueryBean extends OAStackLayoutBean  {
  public static final String RCS_ID =
    "$Header: OAQueryBean.java 120.16.12020000.20 2020/02/22 17:07:05 shipuser ship $";
  /**
   * Evaluated during class initialization, so the header string is registered with VersionInfo
   * under this package name as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion("$Header: OAQueryBean.java 120.16.12020000.20 2020/02/22 17:07:05 shipuser ship $",
                                   "oracle.apps.fnd.framework.webui.beans.layout");

  public OAQueryBean()
  {
    // Passing true to the superclass and then calling initialize on the shared helper with
    // "QUERY_BEAN" sets this bean up as a query region; the static helper field already exists by
    // this point because class initialization finishes before any constructor runs.
    super(true);
    this.getWebBeanInstanceHelper().initialize(this, "QUERY_BEAN");
  }

  protected OAQueryBean(boolean override)
  {
    // Unlike the public constructor, this one does not call the helper's initialize with
    // "QUERY_BEAN", so a subclass using it gets no such initialization from this class.
    super(override);
  }

  public static OAWebBeanHelper getHelper()
  {
    // Static, so every caller gets the same OAQueryHelper instance no matter which bean is
    // involved; methods here that call getHelper() ignore any override of
    // getWebBeanInstanceHelper.
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // getCriteria, readSavedSearchCriteria, getNonViewAttrCriteria and the search-cache readers go
    // through this hook, so a subclass override changes only those paths.
    return mWebBeanHelper;
  }

  public final void setNumberOfColumns(int numberOfColumns)
  {
    setAttributeValue(NUMBER_OF_COLUMNS_IN_TABLE_LAYOUT, 
                      IntegerUtils.getInteger(numberOfColumns));
  }

  public final int getNumberOfColumns() 
  {
    Integer numberOfColumns = 
      (Integer)getAttributeValue(NUMBER_OF_COLUMNS_IN_TABLE_LAYOUT);

    // An unset attribute means one column; for example a fresh bean reports 1, and after
    // setNumberOfColumns(3) it reports 3.
    return numberOfColumns==null?
           1
           :
           numberOfColumns.intValue();
  }

  public final boolean hasSearchPanel()
  {
    // The Boolean may be null when never set; the one-argument resolveBoolean inherited from the
    // superclass decides the result then, unlike the getters further down that pass an explicit
    // default.
    return resolveBoolean((Boolean)getAttributeValue(SEARCH_PANEL));
  }

  public final void setSearchPanel(boolean searchPanel)
  {
    setAttributeValue(SEARCH_PANEL, BooleanUtils.getBoolean(searchPanel));
  }

  public final boolean hasAdvancedSearchPanel()
  {
    return resolveBoolean((Boolean)getAttributeValue(ADVANCED_SEARCH_PANEL));
  }

  public final void setAdvancedSearchPanel(boolean advancedSearchPanel)
  {
    setAttributeValue(ADVANCED_SEARCH_PANEL, 
                      BooleanUtils.getBoolean(advancedSearchPanel));
  }

  public final boolean hasCustomizePanel()
  {
    return resolveBoolean((Boolean)getAttributeValue(CUSTOMIZE_PANEL));
  }

  public final void setCustomizePanel(boolean customizePanel)
  {
    setAttributeValue(CUSTOMIZE_PANEL, BooleanUtils.getBoolean(customizePanel));
  }

  public final boolean isCustomizePanelControlsRendered()
  {
    return resolveBoolean((Boolean)getAttributeValue(CUSTOMIZE_PANEL_CONTROLS_RENDERED));
  }

  public final void setCustomizePanelControlsRendered(boolean customizePanelControls)
  {
    setAttributeValue(CUSTOMIZE_PANEL_CONTROLS_RENDERED,
                      BooleanUtils.getBoolean(customizePanelControls));
  }

  public final String getCurrentSearchPanel()
  {
    // List search takes priority: while it is enabled this returns "customize" even if
    // setCurrentSearchPanel stored a different panel, and the stored value comes back only once
    // list search is turned off.
    if (isListSearchEnabled())
      return "customize";

    return (String)getAttributeValue(CURRENT_SEARCH_PANEL);
  }

  public final boolean isListSearchEnabled()
  {
    Object searchEnabled = getAttributeValue(SIMLIFIED_SEARCH_ENABLED);
    // A missing attribute counts as disabled; a stored value must be a Boolean or the cast fails.
    return ((searchEnabled == null)?false:((Boolean)searchEnabled).booleanValue());
  }

  public final void setListSearchEnabled(boolean enableListSearch)
  {
    // Stores the argument directly as a Boolean; getCurrentSearchPanel and
    // setNonRepetitiveFilterIdentifiersList both read this flag.
    setAttributeValue(SIMLIFIED_SEARCH_ENABLED,
                      Boolean.valueOf(enableListSearch));
  }

  public final void setCurrentSearchPanel(String currentSearchPanel) 
  {
    setAttributeValue(CURRENT_SEARCH_PANEL, currentSearchPanel);
  }

  /****
   *  Returns whether the query region performs a results based search.
   ****/
  public final boolean isResultsBasedSearch()
  {
    return resolveBoolean((Boolean)getAttributeValue(RESULTS_BASED_SEARCH));
  }

  /****
   *  Sets the flag that indicates whether the query region performs a
   *  results based search.
   ****/
  public final void setResultsBasedSearch(boolean resultSearch) 
  {
  
    setAttributeValue(RESULTS_BASED_SEARCH, BooleanUtils.getBoolean(resultSearch));
  }

  public final OAStaticStyledTextBean[] getAdvancedSearchInstructionTexts()
  {
    // Reads the attribute twice, once for the null test and once for the cast; an unset attribute
    // yields null rather than an empty array.
    return (getAttributeValue(ADVANCED_SEARCH_INS_TEXTS)!=null? ((OAStaticStyledTextBean[])
            getAttributeValue(ADVANCED_SEARCH_INS_TEXTS)):null);
  }

  public final void setAdvancedSearchInstructionTexts(OAStaticStyledTextBean[] texts)
  {
    setAttributeValue(ADVANCED_SEARCH_INS_TEXTS, texts);
  }

  public final OAStaticStyledTextBean[] getSimpleSearchInstructionTexts()
  {
    return (getAttributeValue(SIMPLE_SEARCH_INS_TEXTS)!=null? ((OAStaticStyledTextBean[])
            getAttributeValue(SIMPLE_SEARCH_INS_TEXTS)):null);
  }

  public final void setSimpleSearchInstructionTexts(OAStaticStyledTextBean[] ins_texts)
  {
    setAttributeValue(SIMPLE_SEARCH_INS_TEXTS, ins_texts);
  }

  public final String getCustomizePanelTitle()
  {
    return (String)getAttributeValue(CUSTOMIZE_PANEL_TITLE);
  }

  public final void setCustomizePanelTitle(String title)
  {
    setAttributeValue(CUSTOMIZE_PANEL_TITLE, title);
  }


  public final OAStaticStyledTextBean[] getCustomizeInstructionTexts()
  {
    return (getAttributeValue(CUSTOMIZE_INS_TEXTS)!=null? ((OAStaticStyledTextBean[])
            getAttributeValue(CUSTOMIZE_INS_TEXTS)):null);
  }

  public final void setCustomizeInstructionTexts(OAStaticStyledTextBean[] texts)
  {
    setAttributeValue(CUSTOMIZE_INS_TEXTS, texts);
  }


  public final String getCurrentCustomization()
  {
    return (String)getAttributeValue(CURRENT_CUSTOMIZATION);
  }

  public final void setCurrentCustomization(String currentCustomization)
  {
    ((OAQueryHelper)getHelper()).logCurrentCustomizationTrace(this, currentCustomization);
    setAttributeValue(CURRENT_CUSTOMIZATION, currentCustomization); 
  }

  public final boolean hasDeveloperCriteria()
  {
    return (resolveBoolean((Boolean)getAttributeValue(DEVELOPER_CRITERIA)));
  }

  public final void setDeveloperCriteria(boolean developerCriteria)
  {
    setAttributeValue(DEVELOPER_CRITERIA, BooleanUtils.getBoolean(developerCriteria));
  }

  public final Dictionary[] getUserCustomizationCriteria(OAPageContext pageContext)
  {
    // Same result as getCriteria, including the null for no criteria and the resolved item names.
    return getCriteria(pageContext);
  }

  public final Dictionary[] getUserCustomizationNonViewAttrCriteria(OAPageContext pageContext)
  {
    // Same result as getNonViewAttrCriteria.
    return getNonViewAttrCriteria(pageContext);
  }

  public final Dictionary[] getCriteria(OAPageContext pageContext)
  {
    // Each Dictionary in the array describes one criterion and carries at least the
    // "criteriaItemName" key read below.
    Dictionary[] criteria = 
      ((OAQueryHelper)getWebBeanInstanceHelper()).
        getDeveloperCriteria(pageContext, this);

    // Return default value if no developer criteria was specified
    if ((criteria == null) || (criteria.length < 1))
      return null;

    int length = criteria.length;
    // Updates each returned Dictionary in place instead of copying it, so the array the caller
    // gets holds the same objects the helper produced.
    for (int i = 0; i < length; i++)
    {
      // Process the external region item properties if needed

      String fieldName = (String)criteria[i].get("criteriaItemName");

      // Null or empty item names are left untouched; for any other name the external region item
      // reference is resolved and written back under the same key.
      if ((fieldName != null) && !"".equals(fieldName))
      {
        fieldName = OACustomizationCOHelper.resolveExtRegionItemId(fieldName);
        criteria[i].put("criteriaItemName", fieldName);
      }
    }

    return criteria;
  }

  public final Dictionary[] readSavedSearchCriteria(OAPageContext pageContext)
  {
    // The parameter is set on the page context before calling getDeveloperCriteria, so it is
    // visible to the helper during that call; apart from this flag, the lookup and name rewriting
    // match getCriteria.
    pageContext.putParameter("IGNORE_PROCESS_CRITERIA", "TRUE");
    Dictionary[] criteria = 
        ((OAQueryHelper)getWebBeanInstanceHelper()).
          getDeveloperCriteria(pageContext, this);
    // Return default value if no developer criteria was specified
    if ((criteria == null) || (criteria.length < 1))
    {
      // The flag is removed on the empty-result path as well as at the end, so later code in the
      // same request does not see it after this method returns normally.
      pageContext.removeParameter("IGNORE_PROCESS_CRITERIA");
      return null;
    }
      
    int length = criteria.length;
    for (int i = 0; i < length; i++)
    {
      // Process the external region item properties if needed

      String fieldName = (String)criteria[i].get("criteriaItemName");

      if ((fieldName != null) && !"".equals(fieldName))
      {
        fieldName = OACustomizationCOHelper.resolveExtRegionItemId(fieldName);
        criteria[i].put("criteriaItemName", fieldName);
      }
    }
    // Removed only after the item names are resolved, so the flag stays set for the whole rewrite
    // loop.
    pageContext.removeParameter("IGNORE_PROCESS_CRITERIA");
    return criteria;
  }

  public final Dictionary[] getNonViewAttrCriteria(OAPageContext pageContext)
  {
    // Same null-for-empty rule and in-place item name rewriting as getCriteria, but the criteria
    // come from the helper's non-view-attribute lookup.
    Dictionary[] criteria = 
      ((OAQueryHelper)getWebBeanInstanceHelper())
        .getDeveloperNonViewAttrCriteria(pageContext, this);

    // Return default value if no developer criteria was specified
    if ((criteria == null) || (criteria.length < 1))
      return null;

    int length = criteria.length;
    for (int i = 0; i < length; i++)
    {
      // Process the external region item properties if needed

      String fieldName = (String)criteria[i].get("criteriaItemName");

      // Null or empty names are skipped; others go through resolveExtRegionItemId and replace the
      // stored value.
      if ((fieldName != null) && !"".equals(fieldName))
      {
        fieldName = OACustomizationCOHelper.resolveExtRegionItemId(fieldName);
        criteria[i].put("criteriaItemName", fieldName);
      }
    }

    return criteria;
  }

  public final boolean isAutoCustomizationCriteria()
  {
    return resolveBoolean((Boolean)getAttributeValue(AUTO_CUSTOMIZATION_CRITERIA));
  }

  public final void setAutoCustomizationCriteria(boolean autoCriteria)
  {
    setAttributeValue(AUTO_CUSTOMIZATION_CRITERIA, BooleanUtils.getBoolean(autoCriteria));
  }

  public final void setSearchPanelButtonLabel(String buttonLabel)
  {
    setAttributeValue(SEARCH_PANEL_BUTTON_LABEL, buttonLabel);
  }

  public final String getSearchPanelButtonLabel()
  {
    return (String)getAttributeValue(SEARCH_PANEL_BUTTON_LABEL);
  }


  public final void setAdvancedSearchPanelButtonLabel(String buttonLabel)
  {
    setAttributeValue(ADVANCED_SEARCH_PANEL_BUTTON_LABEL, buttonLabel);
  }

  public final String getAdvancedSearchPanelButtonLabel()
  {
    return (String)getAttributeValue(ADVANCED_SEARCH_PANEL_BUTTON_LABEL);
  }

  public final void setViewConfigurationsPanelButtonLabel(String buttonLabel)
  {
    setAttributeValue(VIEW_CONFIGURATIONS_PANEL_BUTTON_LABEL, buttonLabel);
  }

  public final String getViewConfigurationsPanelButtonLabel()
  {
    return (String)getAttributeValue(VIEW_CONFIGURATIONS_PANEL_BUTTON_LABEL);
  }

  public final void setGoButtonName(String qGoBtnName)
  {
    setAttributeValue(QUERY_GO_BUTTON_NAME, qGoBtnName);
  }

  public final String getGoButtonName()
  {
    return (String)getAttributeValue(QUERY_GO_BUTTON_NAME);
  }

  public final void setClearButtonName(String qClearBtnName)
  {
    setAttributeValue(QUERY_CLEAR_BUTTON_NAME, qClearBtnName);
  }

  public final String getClearButtonName()
  {
    return (String)getAttributeValue(QUERY_CLEAR_BUTTON_NAME);
  }


  public final void setSaveSearchButtonName(String qSaveSearchBtnName)
  {
    setAttributeValue(QUERY_SAVE_SEARCH_BUTTON_NAME, qSaveSearchBtnName);
  }

  public final String getSaveSearchButtonName()
  {
    return (String)getAttributeValue(QUERY_SAVE_SEARCH_BUTTON_NAME);
  }

  public final void setSaveSearchButtonText(String qSaveSearchBtnText)
  {
    setAttributeValue(QUERY_SAVE_SEARCH_BUTTON_TEXT, qSaveSearchBtnText);
  }

  public final String getSaveSearchButtonText()
  {
    return (String)getAttributeValue(QUERY_SAVE_SEARCH_BUTTON_TEXT);
  } 

  public final void setPersonalizeGoButtonName(String qPerGoBtnName)
  {
    setAttributeValue(QUERY_PERSONALIZE_GO_BUTTON_NAME, qPerGoBtnName);
  }

  public final String getPersonalizeGoButtonName()
  {
    return (String)getAttributeValue(QUERY_PERSONALIZE_GO_BUTTON_NAME);
  }


  public final void setPersonalizeButtonName(String qPerBtnName)
  {
    setAttributeValue(QUERY_PERSONALIZE_BUTTON_NAME, qPerBtnName);
  }

  public final String getPersonalizeButtonName()
  {
    return (String)getAttributeValue(QUERY_PERSONALIZE_BUTTON_NAME);
  }


  public final void setPersonalizationsPoplistName(String qPerPoplistName)
  {
    setAttributeValue(QUERY_PERSONALIZATIONS_POPLIST_NAME, qPerPoplistName);
  }

  public final String getPersonalizationsPoplistName()
  {
    return (String)getAttributeValue(QUERY_PERSONALIZATIONS_POPLIST_NAME);
  }

  public final void setSimpleSearchButtonName(String qSimpleSearchBtnName)
  {
    setAttributeValue(QUERY_SIMPLE_SEARCH_BUTTON_NAME, qSimpleSearchBtnName);
  }

  public final String getSimpleSearchButtonName()
  {
    return (String)getAttributeValue(QUERY_SIMPLE_SEARCH_BUTTON_NAME);
  }

  public final void setAdvancedSearchButtonName(String qAdvancedSearchBtnName)
  {
    setAttributeValue(QUERY_ADVANCED_SEARCH_BUTTON_NAME, qAdvancedSearchBtnName);
  }

  public final String getAdvancedSearchButtonName()
  {
    return (String)getAttributeValue(QUERY_ADVANCED_SEARCH_BUTTON_NAME);
  }

  public final void setViewPersonalizationsButtonName(String qViewPersonbtnName)
  {
    setAttributeValue(QUERY_VIEW_PERSONALIZATIONS_BUTTON_NAME, qViewPersonbtnName);
  }

  public final String getViewPersonalizationsButtonName()
  {
    return (String)getAttributeValue(QUERY_VIEW_PERSONALIZATIONS_BUTTON_NAME);
  }

  public final void setAddPoplistName(String qAddPoplistName)
  {
    setAttributeValue(QUERY_ADD_POPLIST_NAME, qAddPoplistName);
  }


  public final String getAddPoplistName()
  {
    return (String)getAttributeValue(QUERY_ADD_POPLIST_NAME);
  }

  public final void setAddButtonName(String qAddBtnName)
  {
    setAttributeValue(QUERY_ADD_BUTTON_NAME, qAddBtnName);
  }

  public final String getAddButtonName()
  {
    return (String)getAttributeValue(QUERY_ADD_BUTTON_NAME);
  }

  // Name of the personalization the query region presents by default.
  public final String getDefaultCustomization()
  {
    return (String)getAttributeValue(DEFAULT_CUSTOMIZATION);
  }

  public final void setDefaultCustomization(String defaultCust)
  {
    setAttributeValue(DEFAULT_CUSTOMIZATION, defaultCust);
  }

  public final boolean isDefaultCustomizationDisabled()
  {
    return resolveBoolean((Boolean)getAttributeValue(DISABLE_DEFAULT_CUSTOMIZATION));
  }

  public final void setDefaultCustomizationDisabled(boolean disableDefaultCust)
  {
    setAttributeValue(DISABLE_DEFAULT_CUSTOMIZATION, BooleanUtils.getBoolean(disableDefaultCust));
    
  }
  
  
  /**
   * Returns the mappings used for simple query.
   * @return ArrayMap simpleSearchMappings
   */
  public final ArrayMap getSimpleSearchMappings()
  {
    // Returns whatever ArrayMap was stored, or null if setSimpleSearchMappings was never called.
    return (ArrayMap)getAttributeValue(SIMPLE_SEARCH_MAPPINGS);
  }

  /**
   * Sets up mappings for simple query
   * @param simpleSearchMappings
   */
  public final void setSimpleSearchMappings(
                          ArrayMap simpleSearchMappings)
  {
    setAttributeValue(SIMPLE_SEARCH_MAPPINGS, simpleSearchMappings);
  }

  /**
   * Returns the mappings used for advanced query.
   * @return ArrayMap advancedSearchMappings
   */
  public final ArrayMap getAdvancedSearchMappings()
  {
    // Null until setAdvancedSearchMappings stores a map.
    return (ArrayMap)getAttributeValue(ADVANCED_SEARCH_MAPPINGS);
  }

  /**
   * Sets up mappings for advanced query
   * @param advancedSearchMappings
   */
  public final void setAdvancedSearchMappings(
                          ArrayMap advancedSearchMappings)
  {
    setAttributeValue(ADVANCED_SEARCH_MAPPINGS, advancedSearchMappings);
  }



 public final void setAdvRadioGroupName(String qAdvRadioGrpName)
  {
    setAttributeValue(QUERY_ADV_RADIOGROUP_NAME, qAdvRadioGrpName);
  }

 public final String getAdvRadioGroupName()
  {
    return (String)getAttributeValue(QUERY_ADV_RADIOGROUP_NAME);
  }



  
  public Dictionary[] getCachedSaveSearchCriteria(OAPageContext pageContext)
  {
      // The helper's result is cast to Dictionary[]; the content and lifetime of the cache are
      // governed by OAQueryHelper.
      return (Dictionary[])((OAQueryHelper)getWebBeanInstanceHelper()).getCachedSaveSearchCriteria(pageContext, this);
  }
  
   public Collection getSelectiveSearchCriteria()
   {
       // No setter for this attribute exists in this class; the stored value must be the
       // com.sun.java.util.collections ArrayList imported here for the cast to work, and null
       // comes back when unset.
       return (ArrayList)getAttributeValue(SELECTIVE_SEARCH_CRITERIA_LIST);     
   }
   


   public void hideSaveSearchButton(boolean isVisible)
   {
      // The argument is stored as given under the hide attribute, so passing true sets
      // HIDE_SAVE_SEARCH_BUTTON to true whatever the parameter name suggests.
      setAttributeValue(HIDE_SAVE_SEARCH_BUTTON, new Boolean(isVisible));
   }

   public void hidePersonalizeButton(boolean isVisible)
   {
      // Same convention as hideSaveSearchButton: the argument becomes the value of
      // HIDE_PERSONALIZE_BUTTON.
      setAttributeValue(HIDE_PERSONALIZE_BUTTON, new Boolean(isVisible));
   }
   
   public void setSavePanelState()
   {
       // Only ever stores true; no method in this class sets the flag back to false.
       setAttributeValue(SAVE_PANEL_STATE,BooleanUtils.getBoolean(true));
   }
   public boolean isSavePanelState()
   {
       // Reports false until setSavePanelState has been called.
       return resolveBoolean(getAttributeValue(SAVE_PANEL_STATE),false);
   }
   
   public void setRetainAMPanelSwitch(boolean isEnabled)
   {
    setAttributeValue(RETAINAM_PANEL_SWITCH,BooleanUtils.getBoolean(isEnabled));
   }
   public boolean isRetainAMPanelSwitch()
   {
    // Unset means false.
    return resolveBoolean(getAttributeValue(RETAINAM_PANEL_SWITCH),false);
   }

  public final Dictionary[] getCriteriaFromSearchCache(OAPageContext pageContext)
  {
    // Reads through the overridable helper hook, so a subclass helper decides where the cached
    // criteria come from.
    return ((OAQueryHelper)getWebBeanInstanceHelper()).getCriteriaFromSearchCache(pageContext, this);
  }

  public final Dictionary[] getNonViewAttrCriteriaFromSearchCache(OAPageContext pageContext)
  {
    return ((OAQueryHelper)getWebBeanInstanceHelper()). getNonViewAttrCriteriaFromSearchCache(pageContext, this);
  }


  // Sets the context used to tell apart the persisted search results of
  //    this query region.
  public final void setSearchPersistenceContext(String persistenceContext) 
  {
    // This class has no getter for the context; it is stored for the helper and other readers of
    // the attribute.
    setAttributeValue(SEARCH_PERSISTENCE_CONTEXT, persistenceContext);
  }


  // Indicates whether the query should be performed from the search cache.
  //    Defaults to false.
  public void setForceQueryFromSearchCache(boolean forceQueryFromCache) 
  {
    setAttributeValue(FORCE_QUERY_FROM_SEARCH_CACHE, BooleanUtils.getBoolean(forceQueryFromCache));
  }


  public boolean isForceQueryFromSearchCache()
  {
    // Unset means false, matching the documented default of the setter.
    return resolveBoolean(getAttributeValue(FORCE_QUERY_FROM_SEARCH_CACHE), false);
  }


  // Explicitly clears the search persistence cache of this query region.
  public void clearSearchPersistenceCache(OAPageContext pageContext)
  {
    ((OAQueryHelper)getWebBeanInstanceHelper()).clearSearchPersistenceCache(pageContext, this);
  }


  /****
   * Sets whether or not the query bean stores its views
   * in a shared region.
   * 
   * @param stored
   ***/
  public void storeViewsOnSharedRegion ( boolean stored )
  {
    // Uses a literal attribute key rather than a constant, so isViewsStoredOnSharedRegion must
    // keep using the same string.
    setAttributeValue( "storeViewsOnSharedRegion", Boolean.valueOf(stored) );
  }
  

  public Boolean isViewsStoredOnSharedRegion ()
  {
    // Returns the stored Boolean itself, so an unset attribute yields null, a third state besides
    // true and false that callers must handle.
    return ( Boolean )getAttributeValue( "storeViewsOnSharedRegion" );
  }
                             

  public final boolean isCaseSensitive()
  {
    Boolean caseSensitive = (Boolean)getAttributeValue(CASE_SENSITIVE_SEARCH);
    // Both an unset attribute and a stored false give false; only a stored true makes the search
    // case sensitive.
    if ((caseSensitive == null)
       || (!caseSensitive.booleanValue()))
      return false;
    else
      return true;
  }

  public final void setCaseSensitive(boolean value)
  {
    Boolean caseSensitive = BooleanUtils.getBoolean(value);
    setAttributeValue(CASE_SENSITIVE_SEARCH, caseSensitive);
  }

  // Returns how many criteria are displayed; 0 if not set.
  public int getDisplayedCriteriaCount()
  {
    Integer displaySizeInt = (Integer)getAttributeValue(DISPLAYED_CRITERIA_COUNT);

    // Zero stands for "not set", so a caller cannot tell an explicit setDisplayedCriteriaCount(0)
    // from no setting at all.
    return (displaySizeInt == null)?0:displaySizeInt.intValue();
  }

  // Sets the displayed criteria count
  public void setDisplayedCriteriaCount(int displayCount)
  {
    // Only stores the number; the two-argument overload below routes the change through the
    // helper, which also handles any redirect.
    setAttributeValue(DISPLAYED_CRITERIA_COUNT, IntegerUtils.getInteger(displayCount));
  }


  // Sets the displayed criteria count and processes a redirect if needed.
  public void setDisplayedCriteriaCount(int displayCount, OAPageContext pageContext)
  {
    ((OAQueryHelper)getHelper()).handleRedirectionOnSettingDisplayedCriteriaCount(this, pageContext, displayCount);
  }

  // Returns whether the match condition is hidden.
  public boolean isMatchConditionHidden()
  {   
     // Cast to Boolean, so a non-Boolean stored through the Object overload below makes this
     // getter throw ClassCastException.
     return resolveBoolean((Boolean)getAttributeValue(MATCH_CONDITION_HIDDEN));
  }

  // Sets the match condition hidden state
  public void setMatchConditionHidden(boolean hidden)
  {
    setAttributeValue(MATCH_CONDITION_HIDDEN, 
                       BooleanUtils.getBoolean(hidden));
  }
  
  // Sets the match condition hidden state
  public void setMatchConditionHidden(Object hidden)
  {
    // Stores any object unchanged; for isMatchConditionHidden to work the value has to be a
    // Boolean or null.
    setAttributeValue(MATCH_CONDITION_HIDDEN, hidden);
  }

  // Render the Query bean, then let the helper do its post-render work.
  public void render(RenderingContext context, UINode node) throws IOException
  {
    // The node passed in must be an OAQueryBean or the cast throws before anything renders.
    OAQueryBean queryNode = (OAQueryBean)node;
    // Before rendering the query node, create the backing menu bean for the choice
    OAQueryUtils.createBackingMenuBeanForChoice(queryNode, context);
    // The backing menu bean is created first so it exists when the layout renders its children,
    // and the helper's postRender runs only after the layout output is complete.
    super.render(context, node);
    ((OAQueryHelper)getHelper()).postRender(context, node);
  }
  
  public void setInfotileViewEnabled(boolean enableViewEnablement)
  {
    setAttributeValue(INFOTILE_VIEW_ENABLED, 
                        BooleanUtils.getBoolean(enableViewEnablement));
  }

  public boolean isInfotileViewEnabled()
  {
    // Unset means disabled.
    return resolveBoolean((Boolean)getAttributeValue(INFOTILE_VIEW_ENABLED), 
                                                     false);
  }

  //Enable Simplified Search for Query
  public void setKeywordSearchEnabled(boolean enableKeywordSearch)
  {
    setAttributeValue(KEYWORD_SEARCH_ENABLED,
                        BooleanUtils.getBoolean(enableKeywordSearch));
  }

  public boolean isKeywordSearchEnabled()
  {
    // Unset means disabled; the flag only records the setting, while isKeywordSearchEvent and
    // getKeywordSearchParameter read the request through the page context.
    return resolveBoolean((Boolean)getAttributeValue(KEYWORD_SEARCH_ENABLED),
                                                     false);
  }

  //Enable Quick Search for Query
  public void setQuickSearchEnabled(boolean enableQuickSearch)
  {
    setAttributeValue(QUICK_SEARCH_ENABLED, 
                        BooleanUtils.getBoolean(enableQuickSearch));
  }

  public boolean isQuickSearchEnabled()
  {
    // Unset means disabled.
    return resolveBoolean((Boolean)getAttributeValue(QUICK_SEARCH_ENABLED),
                                                     false);
  }
  
  /**
   * Enables or disables automatic re-ordering of criteria items.
   * Default value is 'true'.
   */
  public void enableAutoReorderingOfCriteriaItems(boolean reorder)
  {
    setAttributeValue(AUTO_REORDERING_CRITERIA_ENABLED, 
      BooleanUtils.getBoolean(reorder));
  }  
  /**
   * Returns true if automatic re-ordering of criteria items is enabled 
   * (default behavior) unless the property disables it 
   * in which case it returns false.
   */
  public boolean isAutoReorderingOfCriteriaItemsEnabled()
  {
    // Unlike most flags here, an unset attribute resolves to true, so re-ordering stays on until
    // enableAutoReorderingOfCriteriaItems(false) is called.
    return resolveBoolean((Boolean)getAttributeValue(AUTO_REORDERING_CRITERIA_ENABLED),true);
  }
  
  
    
  /**
   * Sets the VisualizationTemplate objects.
   * @param visualizationTemplates
   */
  public void setVisualizationTemplates(
    OAGraphVisualizationTemplateBean[] visualizationTemplates)
  {
    setAttributeValue(GRAPH_VISUALIZATION_TEMPLATES_ATTR,visualizationTemplates);
  }
  
  /**
   * Gets the VisualizationTemplate objects.
   * @return the VisualizationTemplates objects set on this OAQueryBean.
   */
  public OAGraphVisualizationTemplateBean[] getVisualizationTemplates()
  {
    // Null when no templates were set; the stored array is returned as is.
    return (OAGraphVisualizationTemplateBean[])
        getAttributeValue(GRAPH_VISUALIZATION_TEMPLATES_ATTR);    
  }
  
  // Setter and getter for enabling query bean data visualizations
  public void enableDataVisualations(boolean enableDataVisualizations)
  {
    setAttributeValue(ENABLE_QUERYBEAN_DATA_VISUALIZATION, 
                        Boolean.valueOf(enableDataVisualizations));
  }

  public boolean isDataVisualizationsEnabled()
  {
    // Any value other than Boolean.TRUE, including null or a stored false, counts as disabled.
    Object enableDataVisualizations = 
      getAttributeValue(ENABLE_QUERYBEAN_DATA_VISUALIZATION);
    
    if(enableDataVisualizations == null)
       return false;
    if (Boolean.TRUE.equals(enableDataVisualizations))
       return true;

    return false;
  }
 
 
    public boolean isSavedSearchRemoveFilterEvent(OAPageContext pageContext)
    {
         // The page context decides using this bean as the reference, so the answer is specific to
         // this query region.
         return pageContext.isSavedSearchRemoveFilterEvent(this);
    }
    
    public String getSavedSearchRemoveFilterSource(OAPageContext pageContext)
    {
         // Unlike the event check above, the page context is not given this bean, so the source it
         // returns is not tied to a particular query region.
         return pageContext.getSavedSearchRemoveFilterSource();
    }
                          
    // To check if page is loaded by a saved search option change redirect
    public boolean isSavedSearchOptionChangeRedirect(OAPageContext pageContext)
    {
        // Delegates to the page context with this bean, so the check concerns redirects caused by
        // this region's saved search option.
        return pageContext.isSavedSearchOptionChangeRedirect(this);
    }
  
    // To check if page is loaded through Quick Search
    public boolean isQuickSearchEvent(OAPageContext pageContext)
    {
        // The page context inspects the current request for a quick search raised by this bean.
        return pageContext.isQuickSearchEvent(this);
    }
     
      
    // To check if page is loaded through Simplified Search
    public boolean isKeywordSearchEvent(OAPageContext pageContext)
    {
        // The request check is made against this bean through the page context.
        return pageContext.isKeywordSearchEvent(this);
    }
    
    // To get keyword query string from request
    public String getKeywordSearchParameter(OAPageContext pageContext)
    {
        // The keyword text is read from the request by the page context for this bean; this class
        // does not store it.
        return pageContext.getKeywordSearchParameter(this);
    }
        
    // Holds the identifiers for non-repetitive filters; only stored when list search is enabled.
    public void setNonRepetitiveFilterIdentifiersList(Vector filterBucket)
    {
        // The vector is silently dropped unless list search is already enabled, so
        // setListSearchEnabled(true) has to be called before this setter for the list to be kept.
        if(isListSearchEnabled())
            setAttributeValue(NON_REPETITIVE_FILTERS_LIST, filterBucket);
    } 
    
    public Vector getNonRepetitiveFilterIdentifiersList()
    {
        // Null when nothing was stored, including every call made while list search was disabled.
        return (Vector) getAttributeValue(NON_REPETITIVE_FILTERS_LIST);
    } 
    
    // Clear DataObject for given filter items.
    public void clearDataObjectForFilters(Vector itemIds,OAPageContext pc)
    {
      ((OAQueryHelper)getHelper()).clearDataObjectForFilters(this,itemIds,pc);
    }
    
    public final String getManageSavedSearchButtonName()
    {
       // Derived from the node name each time rather than stored, e.g. a node named "QueryRN"
       // gives "QueryRN_MANAGE_SAVED_SEARCH_BUTTON".
       return getUINodeName()+"_MANAGE_SAVED_SEARCH_BUTTON";
    }

    public void setSavedSearchNotificationsEnabled(boolean enableSavedSearchAlerts)
    {
       setAttributeValue(ENABLE_SAVED_SEARCH_ALERTS,
                           Boolean.valueOf(enableSavedSearchAlerts));
    }
    
    public boolean isSavedSearchNotificationsEnabled(OAPageContext pc)
    {
       Boolean enableSearchAlerts = 
           (Boolean)getAttributeValue(ENABLE_SAVED_SEARCH_ALERTS);
       // True only when Boolean.TRUE is stored; null or false both give false, and the page
       // context argument plays no part in the result.
       if(Boolean.TRUE.equals(enableSearchAlerts))
       {
        return true;
       }
       else
       {
        return false;
       }
    } 

  /**
   * One helper instance created at class initialization and shared by every OAQueryBean; the
   * constructors and all helper calls in this class depend on it.
   */
  private static OAQueryHelper mWebBeanHelper = new OAQueryHelper();
}
