/*
 * Describes a web bean's metadata through an abstract contract. Subclasses supply paired get and
 * set accessors for properties such as labels, region codes, poplists, sorting, graphs and Gantt
 * charts, and nearly all of them receive the OAPageContext, so an implementation can answer per
 * request. In several places a public getter is paired with a package-private setter, so outside
 * callers can read the value but only classes in this package can change it. A few concrete
 * methods return null or true, or do nothing, until a subclass overrides them. isJRADMetaData
 * combines the page context's MDS context with the subclass's isJRADInstance answer, and clone
 * gives a shallow field copy.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.AttributeKey;

/**
 * A class for WebBean meta data.
 * This could serve as an interface definition, but this abstract class
 * allows some functionality to cascade down.
 **/
abstract class OAWebBeanMetaData implements Cloneable
{

  //=====================================
  // Abstract methods
  //=====================================

  //------------
  // Children
  //------------
  abstract public OAWebBeanMetaData findChildWebBeanMetaData(OAPageContext pageContext, String ID);

  /**
   * Returns the children as one array, while findChildWebBeanMetaData above looks up a single
   * child by its ID string. Both are abstract, so how the lookup matches IDs and what an empty
   * parent returns are left to each subclass.
   */
  abstract public OAWebBeanMetaData[] getWebBeanChildrenMetaData(OAPageContext pageContext);

  /**
   * Takes a whole array of children rather than one child, so a caller adding a single child must
   * supply the full array it wants the metadata to hold.
   */
  abstract public void setWebBeanChildrenMetaData(OAPageContext pageContext, OAWebBeanMetaData[] children);

  abstract public boolean isAddIndexedChildrenEnabled(OAPageContext pageContext);

  /**
   * This setter has no public modifier, so only classes in oracle.apps.fnd.framework.webui can
   * call it, even though isAddIndexedChildrenEnabled is public. The same read-public,
   * write-in-package split recurs for AM state, release AM, function names, name, ID, attributes,
   * graph and Gantt settings.
   */
  abstract void setAddIndexedChildrenEnabled(OAPageContext pageContext, boolean addIndexedChildrenEnabled);

  abstract public boolean isAMStateRequired(OAPageContext pageContext);

  /**
   * Package-private like setAddIndexedChildrenEnabled, so code outside this package can test
   * isAMStateRequired but not change it.
   */
  abstract void setAMStateRequired(OAPageContext pageContext, boolean amStateRequired);

  abstract public String getAncestorNode(OAPageContext pageContext);

  abstract public void setAncestorNode(OAPageContext pageContext, String ancestorNode);

  abstract public String getApplicationModuleType(OAPageContext pageContext);

  abstract public void setApplicationModuleType(OAPageContext pageContext, String applicationModuleType);

  abstract public String getApplicationModuleName(OAPageContext pageContext);

  abstract public void setApplicationModuleName(OAPageContext pageContext, String applicationModuleName);

  abstract public boolean isHeaderDisabled(OAPageContext pageContext);

  abstract public void setHeaderDisabled(OAPageContext pageContext, boolean headerDisabled);

  abstract public String getAttributeCode(OAPageContext pageContext);

  abstract public void setAttributeCode(OAPageContext pageContext, String attributeCode);

  /**
   * Application ids, lengths, sequences and other numeric properties are plain int, so a subclass
   * has no null to report an unset value and must pick a number of its own.
   */
  abstract public int getAttributeApplicationId(OAPageContext pageContext);

  abstract public void setAttributeApplicationId(OAPageContext pageContext, int attributeApplicationId);

  abstract public int getAttributeValueLength(OAPageContext pageContext);

  abstract public void setAttributeValueLength(OAPageContext pageContext, int attributeValueLength);

  abstract public String getCSSClassName(OAPageContext pageContext);

  abstract public void setCSSClassName(OAPageContext pageContext, String cssClassName);

  abstract public String getCSSLabelClassName(OAPageContext pageContext);

  abstract public void setCSSLabelClassName(OAPageContext pageContext, String cssLabelClassName);

  abstract public String getDataType(OAPageContext pageContext);

  abstract public void setDataType(OAPageContext pageContext, String dataType);

  /**
   * Each element of the returned array is a separate java.util.Dictionary of criteria. The array
   * type lets one metadata object carry several criteria sets, and what an empty or null array
   * means is for the subclass to define.
   */
  abstract public Dictionary[] getCustomizationCriteria(OAPageContext pageContext);

  abstract public void setCustomizationCriteria(OAPageContext pageContext, Dictionary[]
                                                                    customizationCriteria);

  abstract public String getDefaultValue(OAPageContext pageContext);

  abstract public void setDefaultValue(OAPageContext pageContext, String defaultValue);

  abstract public String getDescription(OAPageContext pageContext);

  abstract public void setDescription(OAPageContext pageContext, String description);

  abstract public int getDisplayLength(OAPageContext pageContext);

  abstract public void setDisplayLength(OAPageContext pageContext, int displayLength);

  abstract public int getDisplayHeight(OAPageContext pageContext);

  abstract public void setDisplayHeight(OAPageContext pageContext, int displayHeight);

  abstract public int getDisplaySequence(OAPageContext pageContext);

  abstract public void setDisplaySequence(OAPageContext pageContext, int displaySequence);

  /**
   * isDisplayed and isDisplayedInBaseMetadata are separate abstract queries, so a subclass may
   * answer them differently. Only isDisplayed has a matching setter below, which means the
   * base-metadata answer cannot be changed through this class.
   */
  abstract public boolean isDisplayed(OAPageContext pageContext);

  abstract public boolean isDisplayedInBaseMetadata(OAPageContext pageContext);

  abstract public void setDisplayed(OAPageContext pageContext, boolean displayed);

  abstract public boolean isEncrypt(OAPageContext pageContext);

  abstract public void setEncrypt(OAPageContext pageContext, boolean encrypt);

  abstract public String getEntityId(OAPageContext pageContext);

  abstract public void setEntityId(OAPageContext pageContext, String entityId);

  abstract public String getFlexfieldName(OAPageContext pageContext);

  abstract public void setFlexfieldName(OAPageContext pageContext, String flexfieldName);

  abstract public String getFlexfieldApplShortName(OAPageContext pageContext);

  abstract public void setFlexfieldApplShortName(OAPageContext pageContext, String flexfieldApplShortName);

  abstract public String getFlexfieldSegmentList(OAPageContext pageContext);

  abstract public void setFlexfieldSegmentList(OAPageContext pageContext, String flexfieldSegmentList);

  abstract public boolean isForm(OAPageContext pageContext);

  abstract public void setForm(OAPageContext pageContext, boolean form);

  /**
   * Unlike the accessors around it, grouping takes no page context, so an implementation cannot
   * make its value depend on the request the way the other properties can.
   */
  abstract public AttributeKey getGrouping();

  /**
   * Also takes no page context, so the value it stores is the same for every request that reads
   * getGrouping.
   */
  abstract public void setGrouping(AttributeKey grouping);

  abstract public String getHelpTarget(OAPageContext pageContext);

  abstract public void setHelpTarget(OAPageContext pageContext, String helpTarget);

  abstract public String getHorizontalAlignment(OAPageContext pageContext);

  abstract public void setHorizontalAlignment(OAPageContext pageContext, String horizontalAlignment);

  abstract public String getVerticalAlignment(OAPageContext pageContext);

  abstract public void setVerticalAlignment(OAPageContext pageContext, String verticalAlignment);

  abstract public String getImageFileName(OAPageContext pageContext);

  abstract public void setImageFileName(OAPageContext pageContext, String imageFileName);

  abstract public String getLabel(OAPageContext pageContext);

  abstract public void setLabel(OAPageContext pageContext, String label);

  abstract public String getLovRegionCode(OAPageContext pageContext);

  abstract public void setLovRegionCode(OAPageContext pageContext, String lovRegionCode);

  abstract public int getLovRegionApplicationId(OAPageContext pageContext);

  abstract public void setLovRegionApplicationId(OAPageContext pageContext, int lovRegionApplicationId);

  abstract public int getMenuId(OAPageContext pageContext);

  abstract public void setMenuId(OAPageContext pageContext, int menuId);

  abstract public String getMenuName(OAPageContext pageContext);

  abstract public void setMenuName(OAPageContext pageContext, String menuName);

  abstract public String getNestedRegionCode(OAPageContext pageContext);

  abstract public void setNestedRegionCode(OAPageContext pageContext, String nestedRegionCode);

  /**
   * Region and application id pairs such as this one and getNestedRegionCode are declared as
   * separate accessors, so a caller that changes one must also set the other if both need to move
   * together.
   */
  abstract public int getNestedRegionApplicationId(OAPageContext pageContext);

  abstract public void setNestedRegionApplicationId(OAPageContext pageContext, int
                                                             nestedRegionApplicationId);

  abstract public int getNumberOfRowsDisplayed(OAPageContext pageContext);

  abstract public void setNumberOfRowsDisplayed(OAPageContext pageContext, int numberOfRowsDisplayed);

  abstract public String getPoplistViewobject(OAPageContext pageContext);

  abstract public void setPoplistViewobject(OAPageContext pageContext, String poplistViewobject);

  abstract public String getPoplistDisplayAttribute(OAPageContext pageContext);

  abstract public void setPoplistDisplayAttribute(OAPageContext pageContext, String
                                                                  poplistDisplayAttribute);

  abstract public String getPoplistValueAttribute(OAPageContext pageContext);

  abstract public void setPoplistValueAttribute(OAPageContext pageContext, String poplistValueAttribute);

  abstract public String getPoplistViewUsageName(OAPageContext pageContext);

  abstract public void setPoplistViewUsageName(OAPageContext pageContext, String poplistViewUsageName);

  abstract public boolean isQueryable(OAPageContext pageContext);

  abstract public void setQueryable(OAPageContext pageContext, boolean queryable);

  abstract public String getRegionCode(OAPageContext pageContext);

  abstract public void setRegionCode(OAPageContext pageContext, String regionCode);

  abstract public int getRegionApplicationId(OAPageContext pageContext);

  abstract public void setRegionApplicationId(OAPageContext pageContext, int regionApplicationId);

  /**
   * Public read, but setReleaseAM below is package-private, so only this package decides whether
   * the flag changes.
   */
  abstract public boolean isReleaseAM(OAPageContext pageContext);

  abstract void setReleaseAM(OAPageContext pageContext, boolean releaseAM);

  /**
   * Returns a String rather than a boolean, unlike flags such as isQueryable or isUpdateable, so
   * callers compare values instead of testing true or false.
   */
  abstract public String getRequired(OAPageContext pageContext);

  abstract public void setRequired(OAPageContext pageContext, String required);

  abstract public boolean isSortable(OAPageContext pageContext);

  abstract public void setSortable(OAPageContext pageContext, boolean sortable);

  /**
   * Kept beside the boolean isSortable, so the simple yes-or-no flag and this textual state are
   * stored and read independently.
   */
  abstract public String getSortableState(OAPageContext pageContext);

  abstract public void setSortableState(OAPageContext pageContext, String sortableState);

  abstract public int getSortSequence(OAPageContext pageContext);

  abstract public void setSortSequence(OAPageContext pageContext, int sortSequence);

  abstract public String getSortByAttributeName(OAPageContext pageContext);

  abstract public void setSortByAttributeName(OAPageContext pageContext, String sortByAttributeName);

  abstract public boolean isStandalone(OAPageContext pageContext);

  abstract public void setStandalone(OAPageContext pageContext, boolean standalone);

  abstract public String getStyle(OAPageContext pageContext);

  abstract public void setStyle(OAPageContext pageContext, String style);

  abstract public String getStyleSheetName(OAPageContext pageContext);

  abstract public void setStyleSheetName(OAPageContext pageContext, String styleSheetName);

  abstract public String getTipMessageName(OAPageContext pageContext);

  abstract public void setTipMessageName(OAPageContext pageContext, String tipMessageName);

  abstract public String getTipMessageText(OAPageContext pageContext);

  abstract public void setTipMessageText(OAPageContext pageContext, String tipMessageText);

  abstract public String getTipMessageApplShortName(OAPageContext pageContext);

  abstract public void setTipMessageApplShortName(OAPageContext pageContext, String
                                                                  tipMessageApplShortName);

  abstract public String getTipType(OAPageContext pageContext);

  abstract public void setTipType(OAPageContext pageContext, String tipType);

  abstract public String getTotalFunction(OAPageContext pageContext);

  abstract public void setTotalFunction(OAPageContext pageContext, String totalFunction);

  abstract public String getTranslatedName(OAPageContext pageContext);

  abstract public void setTranslatedName(OAPageContext pageContext, String translatedName);

  abstract public String getUINodeName(OAPageContext pageContext);

  abstract public void setUINodeName(OAPageContext pageContext, String uiNodeName);

  abstract public boolean isUpdateable(OAPageContext pageContext);

  abstract public void setUpdateable(OAPageContext pageContext, boolean updateable);

  abstract public boolean isUserCustomizable(OAPageContext pageContext);

  abstract public void setUserCustomizable(OAPageContext pageContext, boolean userCustomizable);

  abstract public boolean isAdminCustomizable(OAPageContext pageContext);

  abstract public void setAdminCustomizable(OAPageContext pageContext, boolean adminCustomizable);

  /**
   * The panel accessors read with a has prefix but write through plain set methods. Each panel
   * flag is its own boolean pair, with the default panel named separately by
   * getDefaultSearchPanel.
   */
  abstract public boolean hasSearchPanel(OAPageContext pageContext);

  abstract public void setSearchPanel(OAPageContext pageContext, boolean searchPanel);

  abstract public boolean hasAdvancedSearchPanel(OAPageContext pageContext);

  abstract public void setAdvancedSearchPanel(OAPageContext pageContext, boolean advancedSearchPanel);

  abstract public boolean hasCustomizePanel(OAPageContext pageContext);

  abstract public void setCustomizePanel(OAPageContext pageContext, boolean customizePanel);

  abstract public String getDefaultSearchPanel(OAPageContext pageContext);

  abstract public void setDefaultSearchPanel(OAPageContext pageContext, String defaultSearchPanel);

  abstract public boolean isResultsBasedSearch(OAPageContext pageContext);

  abstract public void setResultsBasedSearch(OAPageContext pageContext, boolean resultsBasedSearch);

  abstract public String getUrl(OAPageContext pageContext);

  abstract public void setUrl(OAPageContext pageContext, String url);

  abstract public String getViewUsageName(OAPageContext pageContext);

  abstract public void setViewUsageName(OAPageContext pageContext, String viewUsageName);

  abstract public String getViewAttributeName(OAPageContext pageContext);

  abstract public void setViewAttributeName(OAPageContext pageContext, String viewAttributeName);

    //------------
    // Extensions
    //------------
    // For web bean objects
    // diffrentiates from UI nodes
    // this is the fully qualified class name
    // of the objec the WebBean instantiates
  abstract public String getWebBeanType(OAPageContext pageContext);

  /**
   * Public, unlike many later setters, so the class name a web bean instantiates can be changed
   * from outside this package.
   */
  abstract public void setWebBeanType(OAPageContext pageContext, String webBeanType);

    // The object this metadata
    // maps to (can be a container)
  abstract public String getWebBeanObjectType(OAPageContext pageContext);

  /**
   * Holds a separate string from getWebBeanType, so the mapped object and the instantiated class
   * can differ, for example when the target is a container.
   */
  abstract public void setWebBeanObjectType(OAPageContext pageContext, String webBeanObjectType);

  /**
   * Uses Object.clone, so the copy gets the same field values as the source. Any array or object
   * fields a subclass holds end up shared by both until a subclass copies them itself. Callers
   * receive Object and must cast to their subclass.
   */
  public Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      // Object.clone only throws when the class lacks Cloneable, and this class and all its
      // subclasses implement it. This branch therefore does not run for a direct call, but callers
      // still see null as the declared fallback.
      return null;
    }
  }

  abstract public String getChildrenViewUsageName(OAPageContext pageContext);

  abstract public void setChildrenViewUsageName(OAPageContext pageContext, String
                                                                               childrenViewUsageName);

  abstract public String getFunctionName(OAPageContext pageContext);

  /**
   * Package-private, so getFunctionName can be read anywhere but set only in this package. The
   * same holds for setInvokeFunctionName and setName just below.
   */
  abstract void setFunctionName(OAPageContext pageContext, String functionName);

  abstract public String getInvokeFunctionName(OAPageContext pageContext);

  abstract void setInvokeFunctionName(OAPageContext pageContext, String invokeFunctionName);

  abstract public String getName(OAPageContext pageContext);

  abstract void setName(OAPageContext pageContext, String name);

  abstract public String getCorporateBrandingImage(OAPageContext pageContext);

  abstract public void setCorporateBrandingImage(OAPageContext pageContext, String
                                                                         corporateBrandingImage);

  abstract public int getCustomizationApplicationId(OAPageContext pageContext);

  /**
   * Package-private. It sits next to a second setCustomizationApplicationId overload below that
   * takes a String, and Java picks between the two by the argument's type.
   */
  abstract void setCustomizationApplicationId(OAPageContext pageContext, int customizationApplicationId);

  abstract public String getCustomizationCode(OAPageContext pageContext);

  abstract void setCustomizationApplicationId(OAPageContext pageContext, String customizationCode);

  abstract public boolean isAutoCustomizationCriteria(OAPageContext pageContext);

  abstract void setAutoCustomizationCriteria(OAPageContext pageContext, boolean
                                                                   autoCustomizationCriteria);

  abstract public String getPrefRegionCode(OAPageContext pageContext);

  /**
   * The parameter is called regionCode, but this stores the preference region code read by
   * getPrefRegionCode, not the value behind getRegionCode.
   */
  abstract void setPrefRegionCode(OAPageContext pageContext, String regionCode);

  abstract public int getPrefRegionApplicationId(OAPageContext pageContext);

  abstract void setPrefRegionApplicationId(OAPageContext pageContext, int regionApplicationId);

  /**
   * Default for metadata with no MDS element: returns null for any context, so callers must check
   * for null before using the result. Subclasses may override this MDSContext overload and the
   * OAPageContext one separately.
   */
  MElement getJRADMElement(MDSContext pageContext)
  {
    return null;
  }   //  getJRADMElement

  /**
   * Overload keyed by the page context. It is also null here, so a subclass that overrides only
   * one overload still gets null from the other.
   */
  MElement getJRADMElement(OAPageContext pageContext)
  {
    return null;
  }   //  getJRADMElement


    // Related to instance identity

  abstract public String getID(OAPageContext pageContext);

  /**
   * Package-private, so the identity string returned by getID can only be reassigned from within
   * this package.
   */
  abstract void setID(OAPageContext pageContext, String id);

  /**
   * Generic lookup by attribute name. A second overload below takes an AttributeKey instead, and
   * each has its own package-private setter, so a subclass must implement both paths.
   */
  abstract public Object getAttribute(OAPageContext pageContext, String attribute);

  abstract void setAttribute(OAPageContext pageContext, String attribute, Object value);

  abstract public Object getAttribute(OAPageContext pageContext, AttributeKey attribute);

  abstract void setAttribute(OAPageContext pageContext, AttributeKey attribute, Object value);

  /**
   * Abstract flag that isJRADMetaData relies on. Each subclass states whether it is backed by
   * JRAD.
   */
  abstract boolean isJRADInstance();

  /**
   * True only when all three parts hold. The && order matters: pageContext is checked for null
   * before getMDSContext is called on it, and isJRADInstance is consulted only once an MDS context
   * exists. Example: a JRAD instance given a null context returns false without touching the
   * context.
   */
  boolean isJRADMetaData(OAPageContext pageContext)
  {
    return (pageContext != null && pageContext.getMDSContext() != null && isJRADInstance());
  }

  /**
   * Null by default. Since setJRADNestedRegionCode does nothing here, a subclass that wants a
   * stored value must override both methods.
   */
  public String getJRADNestedRegionCode(OAPageContext pageContext)
  {
    return null;
  }   // getJRADNestedRegionCode

  /**
   * Takes no page context and returns null by default, so callers must treat a null region
   * metadata as the normal case for subclasses that do not override it.
   */
  public OAWebBeanMetaData getRegionMData()
  {
    return null;
  }   // getRegionMData

  /**
   * Null by default for every context, so callers cannot tell a missing value from an empty one
   * unless a subclass returns something else.
   */
  public String getFullExtends(OAPageContext pageContext)
  {
    return null;
  }   // getFullExtends

    /**
     * Does nothing by default; subclasses may override.
     */
  public void setJRADNestedRegionCode(OAPageContext pageContext, String
                                                                 nestedRegionCode)
  {
    // The value is discarded, so a later getJRADNestedRegionCode call on a class that overrides
    // neither method still returns null.
    return;
  }   // setJRADNestedRegionCode

    /**
     * Returns true if the region item can wrap
     * @return true by default
     */
  public boolean isWrapEnabled(OAPageContext pageContext)
  {
    // The pageContext is ignored here. Subclasses whose items must not wrap have to override this
    // to return false.
    return true;
  }

    // OAGraphBean methods
  abstract public String getRenderStyle(OAPageContext pageContext);

  /**
   * Package-private, like every graph setter through setDateFormat below, so only this package can
   * change graph settings that callers anywhere can read.
   */
  abstract void setRenderStyle(OAPageContext pageContext, String renderStyle);

  abstract public String getAggregateFunction(OAPageContext pageContext);

  abstract void setAggregateFunction(OAPageContext pageContext, String aggregateFunction);

  abstract public String getGraphType(OAPageContext pageContext);

  abstract void setGraphType(OAPageContext pageContext, String graphType);

  abstract public String getGraphTitle(OAPageContext pageContext);

  abstract void setGraphTitle(OAPageContext pageContext, String graphTitle);

  abstract public String getYAxisLabel(OAPageContext pageContext);

  abstract void setYAxisLabel(OAPageContext pageContext, String yAxisLabel);

  abstract public String getGraphSize(OAPageContext pageContext);

  abstract void setGraphSize(OAPageContext pageContext, String graphSize);

  abstract public String getGraphDataStyle(OAPageContext pageContext);

  abstract void setGraphDataStyle(OAPageContext pageContext, String graphDataStyle);

  abstract public String getDateFormat(OAPageContext pageContext);

  abstract void setDateFormat(OAPageContext pageContext, String dateFormat);

    // OAGanttView methods
  abstract public String getMajorScale(OAPageContext pfactory);

  /**
   * The Gantt accessors name their context pfactory, but the type is the same OAPageContext the
   * other methods take.
   */
  abstract void setMajorScale(OAPageContext pfactory, String major);

  abstract public String getMinorScale(OAPageContext pfactory);

  abstract void setMinorScale(OAPageContext pfactory, String minor);

  abstract public String getStartTimeViewAttr(OAPageContext pfactory);

  abstract void setStartTimeViewAttr(OAPageContext pfactory, String attr);

  abstract public String getEndTimeViewAttr(OAPageContext pfactory);

  abstract void setEndTimeViewAttr(OAPageContext pfactory, String attr);

  /**
   * The boolean Gantt options, such as auto scale, current date and tooltip, each come as a public
   * getter with a package-private setter.
   */
  abstract public boolean isAutoScale(OAPageContext pfactory);

  abstract void setAutoScale(OAPageContext pfactory, boolean auto);

  abstract public boolean isShowCurrentDate(OAPageContext pfactory);

  abstract void setShowCurrentDate(OAPageContext pfactory, boolean curr);

  abstract public boolean isShowTooltip(OAPageContext pfactory);

  abstract void setShowTooltip(OAPageContext pfactory, boolean tip);

    // OAGanttBar methods
  abstract public String getBarTypeViewAttr(OAPageContext pfactory);

  /**
   * Gantt bar accessors hold view attribute names, not values, so a subclass returns a string that
   * names which attribute supplies each bar part.
   */
  abstract void setBarTypeViewAttr(OAPageContext pfactory, String barTypeAttr);

  abstract public String getLeftTextViewAttr(OAPageContext pfactory);

  abstract void setLeftTextViewAttr(OAPageContext pfactory, String attr);

  abstract public String getRightTextViewAttr(OAPageContext pfactory);

  abstract void setRightTextViewAttr(OAPageContext pfactory, String attr);

  abstract public String getBarStartDateViewAttr(OAPageContext pfactory);

  abstract void setBarStartDateViewAttr(OAPageContext pfactory, String barStartDateAttr);

  abstract public String getBarFinishDateViewAttr(OAPageContext pfactory);

  abstract void setBarFinishDateViewAttr(OAPageContext pfactory, String barFinishDateAttr);

  abstract public String getCompletedThroughViewAttr(OAPageContext pfactory);

  abstract void setCompletedThroughViewAttr(OAPageContext pfactory, String cThruAttr);

  abstract public String getPercentCompleteViewAttr(OAPageContext pfactory);

  abstract void setPercentCompleteViewAttr(OAPageContext pfactory, String cPercentCompleteAttr);

  abstract public String getActualStartViewAttr(OAPageContext pfactory);

  abstract void setActualStartViewAttr(OAPageContext pfactory, String actualStartAttr);

  abstract public String getActualFinishViewAttr(OAPageContext pfactory);

  abstract void setActualFinishViewAttr(OAPageContext pfactory, String actualFinishAttr);

  abstract public String getBaseStartViewAttr(OAPageContext pfactory);

  abstract void setBaseStartViewAttr(OAPageContext pfactory, String baseStartAttr);

  abstract public String getBaseFinishViewAttr(OAPageContext pfactory);

  abstract void setBaseFinishViewAttr(OAPageContext pfactory, String baseFinishAttr);

    // OAQueryBean methods
  abstract public boolean isSearchRegionDisplayed(OAPageContext pageContext);

  /**
   * Kept apart from isDisplayed and setDisplayed, so a query bean's search region can be shown or
   * hidden independently of the bean's own display flag.
   */
  abstract void setSearchRegionDisplayed(OAPageContext pageContext, boolean displayed);


  /**
   * Header string that the initializer of RCS_ID_RECORDED below passes to
   * VersionInfo.recordClassVersion along with this package name.
   */
  public static final String RCS_ID =
    "$Header: OAWebBeanMetaData.java 120.4.12020000.2 2014/12/08 06:52:24 builduser ship $";
  /**
   * Static initializer: the record call runs once when the class is initialized, before any
   * subclass instance is created, and its boolean result is kept here.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

}
