package oracle.apps.fnd.framework.webui.beans.layout;

import java.util.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAAdvancedSearchHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;

/**
 * Advanced Search bean acts like a search pane which is used in search
 * regions, holding the available criteria fields and applied criteria.
 */
public class OAAdvancedSearchBean extends OAStackLayoutBean
{
  static public final String  RCS_ID = "$Header: OAAdvancedSearchBean.java 120.6.12020000.8 2020/02/24 11:05:45 qauser ship $";
    static public final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.webui.beans.layout");


  /**
   * One helper is shared by every bean of this class. The casts to OAAdvancedSearchHelper below
   * rely on getWebBeanInstanceHelper returning that type.
   */
  private static OAAdvancedSearchHelper mWebBeanHelper = 
                               new OAAdvancedSearchHelper();
  
  public OAAdvancedSearchBean()
  {
    // Always asks the superclass to instantiate children, then registers the bean with the helper
    // under "ADVANCED_SEARCH_BEAN". The protected constructor passes the caller's flag through and
    // skips registration.
    super(true/*instantiate children*/);
    getWebBeanInstanceHelper().initialize(this,"ADVANCED_SEARCH_BEAN");
  }

  protected OAAdvancedSearchBean(boolean instantiateChildren)
  {
    super(instantiateChildren);
  }
  
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }
  
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }
  
  /**
   * Returns the number of criteria items that have been currently
   * added.
   * @see #DISPLAYED_CRITERIA_COUNT
   */ 
  public int getDisplayedCriteriaCount()
  {
    Integer count = (Integer)getAttributeValue(DISPLAYED_CRITERIA_COUNT);
    // An unset count reads as 0.
    return (count == null) ? 0 : count.intValue();
  }
  
  /**
   * Sets the number of criteria items that have been currently
   * added.
   */
  public void setDisplayedCriteriaCount(int count)
  {
    setAttributeValue(DISPLAYED_CRITERIA_COUNT, IntegerUtils.getInteger(count));
  }

  /**
   * Returns the original uinode name for the specified parameter.
   */
  public String getOriginalUINodeName(String name)
  {
    // This overload goes through the helper using a name. The overload taking a bean reads
    // ORIGINAL_UINODE_NAME directly on that bean, not on this one.
    return ((OAAdvancedSearchHelper)(getWebBeanInstanceHelper())).
                                                        getOriginalUINodeName(this, name);
  }

  /**
   * Sets the original uinode name for the specified parameter 'name'.
   */
  public void setOriginalUINodeName(String name, String originalUINodeName)
  {
    ((OAAdvancedSearchHelper)(getWebBeanInstanceHelper())).
                                    setOriginalUINodeName(this, name, originalUINodeName);
  }
  
  /**
   * Returns the original uinode name for the specified OAWebBean.
   */
  public String getOriginalUINodeName(OAWebBean webBean)
  {
    return (String)webBean.getAttributeValue(ORIGINAL_UINODE_NAME);
  }
  
  /**
   * Sets the original uinode name for the specified OAWebBean.
   */
  public void setOriginalUINodeName(OAWebBean webBean, 
                                    String originalUINodeName)
  {
    webBean.setAttributeValue(ORIGINAL_UINODE_NAME, originalUINodeName);
  }

  /**
   * Sets the view object to be used for the picklist
   * that displays the list of available criteria
   */
  public void setPickListViewObject(OAViewObject voInstance)
  {
    setAttributeValue(ADVANCED_SEARCH_LIST_VO, voInstance);
  }

  /**
   * Sets the view object to be used for the picklist
   * that displays the list of available criteria
   * and also sets the attribute that should be displayed
   * in the picklist's list
   */
  public void setPickListViewObject(OAViewObject voInstance,
                                    String displayAttr,
                                    String valueAttr
                                   )
  {
    // The one-argument overload sets only the view object and leaves the display and value
    // attributes as they were. This one sets all three.
    setAttributeValue(ADVANCED_SEARCH_LIST_VO, voInstance);
    setAttributeValue(ADVANCED_SEARCH_LIST_DISPLAY_ATTR, displayAttr);
    setAttributeValue(ADVANCED_SEARCH_LIST_VALUE_ATTR, valueAttr);
  }

  /**
   * Returns the view object to be used for the picklist
   * that displays the list of available criteria
   */
  public OAViewObject getPickListViewObject()
  {
    return (OAViewObject)getAttributeValue(ADVANCED_SEARCH_LIST_VO);
  }

  /**
   * Returns the attribute to be used for display purpose of
   * the picklist that displays the list of available criteria
   */
  public String getPickListDisplayAttribute()
  {
    return (String)getAttributeValue(ADVANCED_SEARCH_LIST_DISPLAY_ATTR);
  }

  /**
   * Returns the attribute to be used for value
   * attribute of the picklist that displays 
   * the list of available criteria
   */
  public String getPickListValueAttribute()
  {
    return (String)getAttributeValue(ADVANCED_SEARCH_LIST_VALUE_ATTR);
  }

  /**
   * Prepares for the rendering
   */
  public void prepareForRendering(OAPageContext pageContext)
  {
    ((OAAdvancedSearchHelper)(getWebBeanInstanceHelper())).
                               prepareForRendering(pageContext, this);
    
  }

  /**
   * Sets the picklist view object for the default condition for the fields
   * present in the search pane. Picklist also takes the
   * display and value attributes
   */
  public void setConditionPickListViewObject(OAViewObject voInstance,
                                             String displayAttr,
                                             String valueAttr
                                            )
  {
    setAttributeValue(ADVANCED_SEARCH_CONDITION_VO, voInstance);
    setAttributeValue(ADVANCED_SEARCH_CONDITION_DISPLAY_ATTR, displayAttr);
    setAttributeValue(ADVANCED_SEARCH_CONDITION_VALUE_ATTR, valueAttr);
  }

  /**
   * Returns the view object to be used for the picklist
   * that displays the list of possible conditions 
   */
  public OAViewObject getConditionPickListViewObject()
  {
    return (OAViewObject)getAttributeValue(ADVANCED_SEARCH_CONDITION_VO);
  }

  /**
   * Returns the attribute to be used for display purpose of
   * the picklist that displays the list of possible conditions
   */
  public String getConditionPickListDisplayAttribute()
  {
    return (String)getAttributeValue(ADVANCED_SEARCH_CONDITION_DISPLAY_ATTR);
  }

  /**
   * Returns the attribute to be used for value purpose of
   * the picklist that displays the list of possible conditions
   */
  public String getConditionPickListValueAttribute()
  {
    return (String)getAttributeValue(ADVANCED_SEARCH_CONDITION_VALUE_ATTR);
  }

  /**
   * Sets the default ConditionPickListValue
   */
  public void setConditionPickListDefaultValue(String defaultValue)
  {
    setAttributeValue(ADVANCED_SEARCH_CONDITION_DEFAULT_VALUE, defaultValue);
  }
  
  /**
   * Gets the default ConditionPickListValue
   */
  public String getConditionPickListDefaultValue()
  {
    return (String)getAttributeValue(ADVANCED_SEARCH_CONDITION_DEFAULT_VALUE);
  }
  
  /**
   * Sets the quert add drop down listbox name
   * @param addPoplistName
   */
  final public void setAddPoplistName(String addPoplistName)
  {
    setAttributeValue(QUERY_ADD_POPLIST_NAME,addPoplistName);
  }

  /**
   * Gets the query add drop down listbox name
   * @return the name of the drop down listbox
   */
  final public String getAddPoplistName()
  {
    return(String)getAttributeValue(QUERY_ADD_POPLIST_NAME);
  }


  /**
   * Sets the name of the button which is showed for
   * adding the criteria in query region
   * @param addPoplistName the name of the add button
   */
  final public void setAddButtonName(String addPoplistName)
  {
    setAttributeValue(QUERY_ADD_BUTTON_NAME,addPoplistName);
  }

  /**
   * Gets the name of the button which is showed for
   * adding the criteria in query region
   * @return the name of the add button
   */
  final public String getAddButtonName()
  {
    return(String)getAttributeValue(QUERY_ADD_BUTTON_NAME);
  }

  /**
   * This property controls which query panel will be used.
  */
  final public boolean isIntermediaStyle()
  {
    Boolean value = (Boolean)getAttributeValue(INTERMEDIA_STYLE);
    return resolveBoolean(value);
  }

  /**
   * Sets the intermedia style on the bean
   * @param intermediaStyle
   */
  final public void setIntermediaStyle(boolean intermediaStyle)
  {
    setAttributeValue(INTERMEDIA_STYLE,BooleanUtils.getBoolean(intermediaStyle));
  }

  /**
   * Gets the between case webbeans
   * @param applicableItemId
   */
  final public OAWebBeanFormElement getBetweenCaseWebBean(String applicableItemId)
  {
    OAAdvancedSearchHelper helper =
            (OAAdvancedSearchHelper)(getWebBeanInstanceHelper());
    return helper.getBetweenCaseWebBean(this,applicableItemId);
  }

    final public String getBetweenCaseWebBeanName(String uiNodeName)
    {
        OAAdvancedSearchHelper helper =
            (OAAdvancedSearchHelper)(getWebBeanInstanceHelper());
        return helper.getBetweenCaseWebBeanName(uiNodeName);
    }
    
  /**
   * Gets the prompt bean for the applicable item bean 
   * @param applicableItem
   */
  public OAMessageStyledTextBean getPromptBeanForChild(OAWebBean applicableItem)
  {
    // The prompt bean is stored as an attribute on the item itself. Any stored value that is not
    // an OAMessageStyledTextBean makes this cast throw ClassCastException.
    return (OAMessageStyledTextBean)(applicableItem.getAttributeValue(ADVANCED_SEARCH_PROMPT_BEAN));
  }

  public void generateClearOnClickJSFunc(String itemId,
                                         OAPageContext pageContext
                                        )
  {  
      OAAdvancedSearchHelper helper =
          (OAAdvancedSearchHelper)(getWebBeanInstanceHelper());

      helper.generateClearOnClickJSFunc(this, itemId, pageContext);
  }

  /**
   * Returns the original prompt value.
   */
  public String getOriginalPromptValue(String name)
  {
    return ((OAAdvancedSearchHelper)(getWebBeanInstanceHelper())).getOriginalPromptValue(this, name);
  }

  /**
   * Sets the original prompt value.
   */
  public void setOriginalPromptValue(String name, String originalPromptValue)
  {
    ((OAAdvancedSearchHelper)(getWebBeanInstanceHelper())).setOriginalPromptValue(this, name, originalPromptValue);
  }
  
  /**
   * Returns the original prompt value for the specified OAWebBean.
   */
  public String getOriginalPromptValue(OAWebBean webBean)
  {
    // Reads from the given bean's own attributes, not from this search bean.
    return (String)webBean.getAttributeValue(ORIGINAL_PROMPT_VALUE);
  }
  
  /**
   * Sets the original prompt value for the specified OAWebBean.
   */
  public void setOriginalPromptValue(OAWebBean webBean, 
                                     String originalPromptValue)
  {
    webBean.setAttributeValue(ORIGINAL_PROMPT_VALUE, originalPromptValue);
  }
  
  /**
   * Returns the region key associated with the AdvancedSearch region.
   * @param pageContext the request OAPageContext object
   * @param advancedSearchBean the AdvanceSearchBean associated with the region
   */
  public String getRegionKey(OAPageContext pageContext, OAAdvancedSearchBean advancedSearchBean)
  {
    // The result depends only on the arguments; the bean this method is called on is not used.
    return OAAdvancedSearchHelper.getRegionKey(pageContext, advancedSearchBean);
  }
  
  public static boolean  isAddOrRemoveItemEvent(OAPageContext pageContext, OAAdvancedSearchBean advancedSearchBean)
  {
    // The "event" request parameter identifies the action. A missing parameter gives false.
    String actionEvent = pageContext.getParameter("event");
    
    if(actionEvent != null)
    {
      // True for any event that starts with "oaremoveCriteria", or one that equals the add button
      // name exactly. When the event is present and is not a remove event, getAddButtonName must
      // be non-null; otherwise the equals call throws NullPointerException.
      if(actionEvent.startsWith("oaremoveCriteria") ||
        advancedSearchBean.getAddButtonName().equals(actionEvent))
        return true;
    }
    
    return false;
  }

  public void  setFilterDependencyMap(HashMap map)
  {
    // This map is stored under a plain string key rather than an AttributeKey constant, so the
    // setter and getter must use the same literal. The getter casts to java.util.HashMap.
    setAttributeValue("_dependencyMap", map);
  }
  
  public HashMap  getFilterDependencyMap()
  {
    return (HashMap)getAttributeValue("_dependencyMap");
  }
  
  public void  setFlexCriterionInfoMap(HashMap map)
  {
    // Same pattern as the dependency map: a literal string key, and a java.util.HashMap is
    // expected back on read.
    setAttributeValue("FLEX_CRITERION_INFO_MAP", map);
  }
  
  public HashMap  getFlexCriterionInfoMap()
  {
    return (HashMap)getAttributeValue("FLEX_CRITERION_INFO_MAP");
  }
}
