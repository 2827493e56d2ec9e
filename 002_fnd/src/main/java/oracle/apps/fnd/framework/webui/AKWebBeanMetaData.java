/*
 * Holds the display, data-binding and customization settings for one web bean as plain fields,
 * each behind a getter and setter that take a page context. Most of these accessors ignore that
 * context. Child metadata objects sit in an array that findChildWebBeanMetaData scans by UI node
 * name, so these records can form a tree. A few getters derive their result: bare image names get
 * the media directory prefixed, empty view usage and view attribute names read back as null, and
 * getID falls back to the name with spaces removed. Properties this class does not hold return
 * fixed values, and their setters discard the argument.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.AttributeKey;

/*
 * Class that contains the meta data for webbean that's Oracle Applications specific.
 * The standard aspects are specified in the OAWebBeanMetaData base class.
 */
class AKWebBeanMetaData extends OAWebBeanMetaData implements Cloneable
{
	
  /**
   * Version header passed to VersionInfo when the class is initialized; nothing else in this class
   * reads it.
   */
  public static final String RCS_ID = "$Header: AKWebBeanMetaData.java 120.1 2005/06/02 14:43:18 devuser noship $";
  /**
   * Because this is a static final initializer, the recording call runs once, when the class is
   * first initialized and before any instance exists.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  
  // whether new indexed children may be added to a dynamic web bean
  private boolean mAddIndexedChildrenEnabled;
  //for Region if this is true then at request time it needs to check if AMState should be carriedover 
  private boolean mAMStateRequired;
  /**
   * The module type and module name are separate strings; nothing here checks them or ties one to
   * the other.
   */
  private String mApplicationModuleType;
  private String mApplicationModuleName;
  /**
   * The attribute code and its application id below are stored separately, and the id stays 0
   * until it is set.
   */
  private String mAttributeCode;
  private int mAttributeApplicationId;
  /**
   * Like every int field without an initializer, this starts at 0, and the setter does no range
   * check.
   */
  private int mAttributeValueLength;
  private String mCSSClassName;
  private String mCSSLabelClassName;
  private String mChildrenViewUsageName; // default is null
  private String mDataType;
  private String mDefaultValue;
  private String mDescription;
  /**
   * Display length, height and sequence are raw ints that start at 0 and are stored without
   * validation.
   */
  private int mDisplayLength;
  private int mDisplayHeight; //in lines for mult line text
  private int mDisplaySequence;
  /**
   * Independent of mDisplayedInBase below: each flag has its own setter, and changing one never
   * touches the other.
   */
  private boolean mDisplayed;
  private boolean mDisplayedInBase; //the displayed flag from the base region's metadata
  private boolean mEncrypt;
  private String mEntityId;
  private String mFlexfieldName;
  private String mFlexfieldApplShortName;
  private String mFlexfieldSegmentList;
  private boolean mForm;
  private boolean mHeaderDisabled;
  private String mHelpTarget;
  private String mHorizontalAlignment;
  private String mVerticalAlignment;
  private String mImageFileName;
  private String mLabel;
  /**
   * The list-of-values region code and its application id form a pair, but each has its own setter
   * and neither is checked against the other.
   */
  private String mLovRegionCode;
  private int mLovRegionApplicationId;
  /**
   * The menu id and the menu name below are kept separately, and setting one does not update the
   * other.
   */
  private int mMenuId;
  private String mMenuName;
  private String mName;
  /**
   * The nested region code and its application id are stored as a pair of independent fields.
   */
  private String mNestedRegionCode;
  private int mNestedRegionApplicationId;
  private int mNumberOfRowsDisplayed;
  /**
   * The four poplist fields are stored exactly as given and returned unchanged by their getters.
   */
  private String mPoplistViewobject;
  private String mPoplistDisplayAttribute;
  private String mPoplistValueAttribute;
  private String mPoplistViewUsageName;
  private boolean mReleaseAM;
  private String mPrefRegionCode;
  private int mPrefRegionApplicationId;
  private boolean mQueryable;
  /**
   * The region code and its application id are a pair; the id defaults to 0 until set.
   */
  private String mRegionCode;
  private int mRegionApplicationId;
  /**
   * Kept as a String rather than a boolean and passed through unchanged, so callers interpret its
   * value.
   */
  private String mRequired;
  private boolean mSortable;
  private String mSortByAttributeName;
  private boolean mStandalone;
  private String mStyle;
  private String mStyleSheetName;
  private String mTipMessageName;
  private String mTipMessageText;
  private String mTipMessageApplShortName;
  private String mTipType;
  private String mTotalFunction;
  private String mTranslatedName;
  private String mUINodeName;
  private boolean mUpdateable;
  private String mUrl;
  /**
   * This field and the next may hold "", which their getters report as null.
   */
  private String mViewUsageName;
  private String mViewAttributeName;
  private String mWebBeanType;
  private String mWebBeanObjectType;
  private String mFunctionName;
  /**
   * Because of this initializer, getCorporateBrandingImage returns this default until a setter
   * replaces it, possibly with null.
   */
  private String mCorporateBrandingImage = "FNDSSCORP.gif";
  private String mInvokeFunctionName;
  private boolean mAutoCustomizationCriteria;
  private boolean mResultsBasedSearch;
  /**
   * A String separate from the boolean mSortable; the two are set independently.
   */
  private String mSortableState;
  private int mSortSequence;
  private boolean mAdminCustomizable;
  private boolean mUserCustomizable;
  private boolean mSearchPanel;
  private boolean mAdvancedSearchPanel;
  private boolean mCustomizePanel;
  private String mDefaultSearchPanel;
  /**
   * A null array means no children, and findChildWebBeanMetaData then returns null for any name.
   */
  private OAWebBeanMetaData[] webBeanChildrenMetaData;
  /**
   * Shared with whoever passed it in; the array is neither copied nor inspected here.
   */
  private Dictionary[] mCustomizationCriteria;
  private int mCustomizationApplicationId;
  private String mCustomizationCode;
  /**
   * An explicit ID; when it is null, getID builds one from mName.
   */
  private String mID;

  // returns the metadata of the child whose uiNodeName attribute matches with the given one
  public OAWebBeanMetaData findChildWebBeanMetaData(OAPageContext pageContext, String uiNodeName)
  {
    // A null children array counts as zero children, so the loop is skipped and the method returns
    // null.
    int metaChildrenSize = (webBeanChildrenMetaData == null) ? 0 : webBeanChildrenMetaData.length;
    int metaIndex = -1;
    // Linear scan in array order. The break makes the first match win, so when two children share
    // a UI node name, the later one is never returned.
    for (int i = 0; i < metaChildrenSize; i++)
    {
        // Null entries and children with no UI node name are skipped, not dereferenced. Each
        // child's name is fetched twice with the caller's page context. A null uiNodeName argument
        // never matches, because equals on a non-null string with null is false.
        if ((webBeanChildrenMetaData[i] != null) &&
            (webBeanChildrenMetaData[i].getUINodeName(pageContext) != null) &&
            (webBeanChildrenMetaData[i].getUINodeName(pageContext).equals(uiNodeName)))
            {
                metaIndex = i;
                break;
            }
    }
    // metaIndex stays -1 when nothing matched. For example, children named "a" and "b" searched
    // for "c" give null, while a search for "b" stops at index 1 and returns that child.
    return (metaIndex >= 0) ? webBeanChildrenMetaData[metaIndex] : null;
  }

  public OAWebBeanMetaData[] getWebBeanChildrenMetaData(OAPageContext pageContext)
  {
    // Returns the stored array itself, not a copy, and it may be null. Changes a caller makes to
    // its elements are therefore seen by later lookups.
    return this.webBeanChildrenMetaData;
  }


  public void setWebBeanChildrenMetaData(OAPageContext pageContext,
                                         OAWebBeanMetaData[] metaChildren)
  {
    // Keeps the caller's array reference. Passing null clears the children, after which
    // findChildWebBeanMetaData returns null.
    this.webBeanChildrenMetaData = metaChildren;
  }

  /**
   * Accessor for isAddIndexedChildrenEnabled
   */
  public boolean isAddIndexedChildrenEnabled(OAPageContext pageContext)
  {
    // False until set, as with every boolean field in this class.
    return mAddIndexedChildrenEnabled;
  }

  /**
   * Mutator for isAddIndexedChildrenEnabled
   */
  void setAddIndexedChildrenEnabled(OAPageContext pageContext, boolean value)
  {
    // Package access only, so only code in this package can enable or disable the flag.
    mAddIndexedChildrenEnabled = value;
  }

  /**
   * returns true if this region requires state to be carried from a prior region
   */
  public boolean isAMStateRequired(OAPageContext pageContext)
  {
    return mAMStateRequired;
  }

  /**
   * sets if this region requires state to be carried from a prior region
   */
  void setAMStateRequired(OAPageContext pageContext, boolean AMStateRequired)
  {
    // Package access only; the public getter above lets any caller read the flag.
    mAMStateRequired = AMStateRequired;
  }


  public String getAncestorNode(OAPageContext pageContext)
  {
    // No ancestor node is held, so this returns null no matter what was passed to setAncestorNode.
    return null;
  }

  public void setAncestorNode(OAPageContext pageContext, String ancestorNode)
  {
    // Do nothing in AK
  }


  /**
   * Accessor for ApplicationModuleType
   */
  public String getApplicationModuleType(OAPageContext pageContext)
  {
    // The page context is unused here, as in most accessors of this class. Only getImageFileName
    // and findChildWebBeanMetaData use it.
    return mApplicationModuleType;
  }

  /**
   * Mutator for ApplicationModuleType
   */
  public void setApplicationModuleType(OAPageContext pageContext, String value)
  {
    mApplicationModuleType = value;
  }

  /**
   * Accessor for ApplicationModuleName
   */
  public String getApplicationModuleName(OAPageContext pageContext)
  {
    return mApplicationModuleName;
  }

  /**
   * Mutator for ApplicationModuleName
   */
  public void setApplicationModuleName(OAPageContext pageContext, String value)
  {
    mApplicationModuleName = value;
  }

  /**
   * Accessor for headerDisabled
   */
  public boolean isHeaderDisabled(OAPageContext pageContext)
  {
    return mHeaderDisabled;
  }

  /**
   * Mutator for headerDisabled
   */
  public void setHeaderDisabled(OAPageContext pageContext, boolean value)
  {
    // Public, unlike several other setters here, so any caller can change the header flag.
    mHeaderDisabled = value;
  }


  public String getAttributeCode(OAPageContext pageContext)
  {
    return mAttributeCode;
  }

  public void setAttributeCode(OAPageContext pageContext, String attributeCode)
  {
    mAttributeCode = attributeCode;
  }

  public int getAttributeApplicationId(OAPageContext pageContext)
  {
    return mAttributeApplicationId;
  }

  public void setAttributeApplicationId(OAPageContext pageContext, int attributeApplicationId)
  {
    mAttributeApplicationId = attributeApplicationId;
  }

  public int getAttributeValueLength(OAPageContext pageContext)
  {
    return mAttributeValueLength;
  }

  public void setAttributeValueLength(OAPageContext pageContext, int attributeValueLength)
  {
    mAttributeValueLength = attributeValueLength;
  }


  public String getCSSClassName(OAPageContext pageContext)
  {
    return mCSSClassName;
  }

  public void setCSSClassName(OAPageContext pageContext, String cssClassName)
  {
    mCSSClassName = cssClassName;
  }

  public String getCSSLabelClassName(OAPageContext pageContext)
  {
    return mCSSLabelClassName;
  }

  public void setCSSLabelClassName(OAPageContext pageContext, String cssLabelClassName)
  {
    mCSSLabelClassName = cssLabelClassName;
  }

  public String getDataType(OAPageContext pageContext)
  {
    return mDataType;
  }

  public void setDataType(OAPageContext pageContext, String dataType)
  {
    mDataType = dataType;
  }

  /**
   * returns an array of Dictionaries that has the customizationApplicationId and customizationCode
   */
  public Dictionary[] getCustomizationCriteria(OAPageContext pageContext)
  {
    // Returns the stored array reference, possibly null. Its entries are whatever Dictionary
    // objects the setter received, without any check.
    return mCustomizationCriteria;
  }

  public void setCustomizationCriteria(OAPageContext pageContext, Dictionary[] customizationCriteria)
  {
    // No copy or validation; later changes to the caller's array show through the getter.
    mCustomizationCriteria = customizationCriteria;
  }

  public String getDefaultValue(OAPageContext pageContext)
  {
    return mDefaultValue;
  }

  public void setDefaultValue(OAPageContext pageContext, String defaultValue)
  {
    mDefaultValue = defaultValue;
  }

  public String getDescription(OAPageContext pageContext)
  {
    return mDescription;
  }

  public void setDescription(OAPageContext pageContext, String description)
  {
    mDescription = description;
  }

  public int getDisplayLength(OAPageContext pageContext)
  {
    return mDisplayLength;
  }

  public void setDisplayLength(OAPageContext pageContext, int displayLength)
  {
    mDisplayLength = displayLength;
  }

  public int getDisplayHeight(OAPageContext pageContext)
  {
    return mDisplayHeight;
  }

  public void setDisplayHeight(OAPageContext pageContext, int displayHeight)
  {
    mDisplayHeight = displayHeight;
  }

  public int getDisplaySequence(OAPageContext pageContext)
  {
    return mDisplaySequence;
  }

  public void setDisplaySequence(OAPageContext pageContext, int displaySequence)
  {
    mDisplaySequence = displaySequence;
  }

  /**
   * if false it means the overall region's metadata
   * must be checked for determining the same attribute
   */
  public boolean isDisplayedInBaseMetadata(OAPageContext pageContext)
  {
    // Reads only the base flag; setDisplayed does not affect it.
    return mDisplayedInBase;
  }

  public void setDisplayedInBaseMetadata(OAPageContext pageContext, boolean displayedInBase)
  {
    mDisplayedInBase = displayedInBase;
  }

  public boolean isDisplayed(OAPageContext pageContext)
  {
    // Reads only mDisplayed, which setDisplayedInBaseMetadata never changes.
    return mDisplayed;
  }

  public void setDisplayed(OAPageContext pageContext, boolean displayed)
  {
    mDisplayed = displayed;
  }

  public boolean isEncrypt(OAPageContext pageContext)
  {
    return mEncrypt;
  }

  public void setEncrypt(OAPageContext pageContext, boolean encrypt)
  {
    mEncrypt = encrypt;
  }

  public String getEntityId(OAPageContext pageContext)
  {
    return mEntityId;
  }

  public void setEntityId(OAPageContext pageContext, String entityId)
  {
    mEntityId = entityId;
  }

  public String getFlexfieldName(OAPageContext pageContext)
  {
    return mFlexfieldName;
  }

  public void setFlexfieldName(OAPageContext pageContext, String flexfieldName)
  {
    mFlexfieldName = flexfieldName;
  }

  public String getFlexfieldApplShortName(OAPageContext pageContext)
  {
    return mFlexfieldApplShortName;
  }

  public void setFlexfieldApplShortName(OAPageContext pageContext, String flexfieldApplShortName)
  {
    mFlexfieldApplShortName = flexfieldApplShortName;
  }

  public String getFlexfieldSegmentList(OAPageContext pageContext)
  {
    return mFlexfieldSegmentList;
  }

  public void setFlexfieldSegmentList(OAPageContext pageContext, String flexfieldSegList)
  {
    mFlexfieldSegmentList = flexfieldSegList;
  }

  public boolean isForm(OAPageContext pageContext)
  {
    return mForm;
  }

  public void setForm(OAPageContext pageContext, boolean value)
  {
    mForm = value;
  }

  /**
   * Returns null every time. Unlike the other accessors, it takes no page context.
   */
  public AttributeKey getGrouping()
  {
    // does not seem to be used
    return null;
  }

  /**
   * The argument is ignored, so getGrouping still returns null after this call.
   */
  public void setGrouping(AttributeKey grouping)
  {
    // does not seem to be used
  }

  public String getHelpTarget(OAPageContext pageContext)
  {
    return mHelpTarget;
  }

  public void setHelpTarget(OAPageContext pageContext, String helpTarget)
  {
    mHelpTarget = helpTarget;
  }

  public String getHorizontalAlignment(OAPageContext pageContext)
  {
    return mHorizontalAlignment;
  }

  public void setHorizontalAlignment(OAPageContext pageContext, String horizontalAlignment)
  {
    mHorizontalAlignment = horizontalAlignment;
  }

  public String getVerticalAlignment(OAPageContext pageContext)
  {
    return mVerticalAlignment;
  }

  public void setVerticalAlignment(OAPageContext pageContext, String verticalAlignment)
  {
    mVerticalAlignment = verticalAlignment;
  }

  public String getImageFileName(OAPageContext pageContext)
  {
    // A name with no '/' is treated as a bare file name and prefixed with the page context's media
    // directory by plain concatenation, with no separator added. For example, "save.gif" becomes
    // the media directory followed by "save.gif", while "img/save.gif" is returned unchanged. A
    // null name returns null without touching the page context.
    if (mImageFileName != null && mImageFileName.indexOf('/') == -1)
      return pageContext.getAppsMediaDirectory() + mImageFileName;
    else
      return mImageFileName;
  }

  public void setImageFileName(OAPageContext pageContext, String imageFileName)
  {
    // Stores the raw name. The media-directory prefix is applied on each read, so getImageFileName
    // may return more than was set here.
    mImageFileName = imageFileName;
  }

  public String getLabel(OAPageContext pageContext)
  {
    return mLabel;
  }

  public void setLabel(OAPageContext pageContext, String label)
  {
    mLabel = label;
  }

  public String getLovRegionCode(OAPageContext pageContext)
  {
    return mLovRegionCode;
  }

  public void setLovRegionCode(OAPageContext pageContext, String lovRegionCode)
  {
    mLovRegionCode = lovRegionCode;
  }

  /**
   * Accessor for lovRegionApplicationId
   */
  public int getLovRegionApplicationId(OAPageContext pageContext)
  {
    return mLovRegionApplicationId;
  }

  /**
   * Mutator for lovRegionApplicationId
   */
  public void setLovRegionApplicationId(OAPageContext pageContext, int value)
  {
    // Stores the id as given; 0 remains the value until this is called.
    mLovRegionApplicationId = value;
  }


  public int getMenuId(OAPageContext pageContext)
  {
    return mMenuId;
  }

  public void setMenuId(OAPageContext pageContext, int menuId)
  {
    mMenuId = menuId;
  }

  public String getMenuName(OAPageContext pageContext)
  {
    return mMenuName;
  }

  public void setMenuName(OAPageContext pageContext, String menuName)
  {
    mMenuName = menuName;
  }

  public String getNestedRegionCode(OAPageContext pageContext)
  {
    return mNestedRegionCode;
  }

  public void setNestedRegionCode(OAPageContext pageContext, String nestedRegionCode)
  {
    mNestedRegionCode = nestedRegionCode;
   }

   /**
    * Accessor for nestedRegionApplicationId
    */
  public int getNestedRegionApplicationId(OAPageContext pageContext)
  {
    return mNestedRegionApplicationId;
  }

  /**
   * Mutator for nestedRegionApplicationId
   */
  public void setNestedRegionApplicationId(OAPageContext pageContext, int value)
  {
      mNestedRegionApplicationId = value;
  }


  public int getNumberOfRowsDisplayed(OAPageContext pageContext)
  {
    return mNumberOfRowsDisplayed;
  }

  public void setNumberOfRowsDisplayed(OAPageContext pageContext, int numberOfRowsDisplayed)
  {
    mNumberOfRowsDisplayed = numberOfRowsDisplayed;
  }

  public String getPoplistViewobject(OAPageContext pageContext)
  {
    return mPoplistViewobject;
  }

  public void setPoplistViewobject(OAPageContext pageContext, String mPoplistViewobject)
  {
    // The parameter has the same name as the field, so the explicit this is needed. Without it,
    // the assignment would change only the parameter.
    this.mPoplistViewobject = mPoplistViewobject;
  }

  public String getPoplistDisplayAttribute(OAPageContext pageContext)
  {
    return mPoplistDisplayAttribute;
  }

  public void setPoplistDisplayAttribute(OAPageContext pageContext, String poplistDisplayAttribute)
  {
    mPoplistDisplayAttribute = poplistDisplayAttribute;
  }

  public String getPoplistValueAttribute(OAPageContext pageContext)
  {
    return mPoplistValueAttribute;
  }

  public void setPoplistValueAttribute(OAPageContext pageContext, String poplistValueAttribute)
  {
    mPoplistValueAttribute = poplistValueAttribute;
  }

  public String getPoplistViewUsageName(OAPageContext pageContext)
  {
    return mPoplistViewUsageName;
  }

  public void setPoplistViewUsageName(OAPageContext pageContext, String poplistViewUsageName)
  {
    mPoplistViewUsageName = poplistViewUsageName;
  }


  public boolean isQueryable(OAPageContext pageContext)
  {
    return mQueryable;
  }

  public void setQueryable(OAPageContext pageContext, boolean queryable)
  {
    mQueryable = queryable;
  }

  public String getRegionCode(OAPageContext pageContext)
  {
    return mRegionCode;
  }

  public void setRegionCode(OAPageContext pageContext, String regionCode)
  {
    // Stores the code without checking that it matches the region application id.
    mRegionCode = regionCode;
  }

  /**
   * Accessor for RegionApplicationId
   */
  public int getRegionApplicationId(OAPageContext pageContext)
  {
    return mRegionApplicationId;
  }

  /**
   * Mutator for RegionApplicationId
   */
  public void setRegionApplicationId(OAPageContext pageContext, int regionApplicationId)
  {
    mRegionApplicationId = regionApplicationId;
  }

  public String getRequired(OAPageContext pageContext)
  {
    // Returns the string exactly as stored, possibly null. No conversion to a boolean happens
    // here.
    return mRequired;
  }

  public void setRequired(OAPageContext pageContext, String required)
  {
    mRequired = required;
  }

  public boolean isSortable(OAPageContext pageContext)
  {
    return mSortable;
  }

  public void setSortable(OAPageContext pageContext, boolean sortable)
  {
    mSortable = sortable;
  }

  public String getSortableState(OAPageContext pageContext)
  {
    // Independent of isSortable; this string is not derived from the boolean or checked against
    // it.
    return mSortableState;
  }


  public void setSortableState(OAPageContext pageContext, String sortableState)
  {
    mSortableState = sortableState;
  }

  public int getSortSequence(OAPageContext pageContext)
  {
    return mSortSequence;
  }

  public void setSortSequence(OAPageContext pageContext, int sortSequence)
  {
    // Any int is accepted, including 0 and negatives; no ordering is enforced here.
    mSortSequence = sortSequence;
  }

  public String getSortByAttributeName(OAPageContext pageContext)
  {
    return mSortByAttributeName;
  }

  public void setSortByAttributeName(OAPageContext pageContext, String sortByAttributeName)
  {
    mSortByAttributeName = sortByAttributeName;
  }

  public boolean isStandalone(OAPageContext pageContext)
  {
    return mStandalone;
  }

  public void setStandalone(OAPageContext pageContext, boolean standalone)
  {
    mStandalone = standalone;
  }

  public String getStyle(OAPageContext pageContext)
  {
    return mStyle;
  }

  public void setStyle(OAPageContext pageContext, String style)
  {
    mStyle = style;
  }

  public String getStyleSheetName(OAPageContext pageContext)
  {
    return mStyleSheetName;
  }

  public void setStyleSheetName(OAPageContext pageContext, String styleSheetName)
  {
    mStyleSheetName = styleSheetName;
  }


  public String getTipMessageName(OAPageContext pageContext)
  {
    return mTipMessageName;
  }
  public void setTipMessageName(OAPageContext pageContext, String name)
  {
    mTipMessageName = name;
  }

  public String getTipMessageText(OAPageContext pageContext)
  {
    return mTipMessageText;
  }


  public void setTipMessageText(OAPageContext pageContext, String tipMessageText)
  {
    mTipMessageText = tipMessageText;
  }

  public String getTipMessageApplShortName(OAPageContext pageContext)
  {
    return mTipMessageApplShortName;
  }

  public void setTipMessageApplShortName(OAPageContext pageContext, String applShortName)
  {
    mTipMessageApplShortName = applShortName;
  }

  public String getTipType(OAPageContext pageContext)
  {
    return mTipType;
  }


  public void setTipType(OAPageContext pageContext, String tipType)
  {
    mTipType = tipType;
  }

  public String getTotalFunction(OAPageContext pageContext)
  {
    return mTotalFunction;
  }

  public void setTotalFunction(OAPageContext pageContext, String totalFunction)
  {
    mTotalFunction = totalFunction;
  }

  public String getTranslatedName(OAPageContext pageContext)
  {
    return mTranslatedName;
  }

  public void setTranslatedName(OAPageContext pageContext, String translatedName)
  {
    mTranslatedName = translatedName;
  }

  public String getUINodeName(OAPageContext pageContext)
  {
    // findChildWebBeanMetaData on a parent compares against this value, so a null here makes this
    // child unreachable by name.
    return mUINodeName;
  }

  public void setUINodeName(OAPageContext pageContext, String uiNodeName)
  {
    // Changing the name after this object sits in a parent's children array changes which lookups
    // find it.
    mUINodeName = uiNodeName;
  }

  public boolean isUpdateable(OAPageContext pageContext)
  {
    return mUpdateable;
  }

  public void setUpdateable(OAPageContext pageContext, boolean updateable)
  {
    mUpdateable = updateable;
  }

  public boolean isUserCustomizable(OAPageContext pageContext)
  {
    return mUserCustomizable;
  }

  public void setUserCustomizable(OAPageContext pageContext, boolean userCustomizable)
  {
    mUserCustomizable = userCustomizable;
  }

  public boolean isAdminCustomizable(OAPageContext pageContext)
  {
    return mAdminCustomizable;
  }

  public void setAdminCustomizable(OAPageContext pageContext, boolean adminCustomizable)
  {
    mAdminCustomizable = adminCustomizable;
  }

  public boolean hasSearchPanel(OAPageContext pageContext)
  {
    return mSearchPanel;
  }

  public void setSearchPanel(OAPageContext pageContext, boolean value)
  {
    mSearchPanel = value;
  }

  public boolean hasAdvancedSearchPanel(OAPageContext pageContext)
  {
    return mAdvancedSearchPanel;
  }

  public void setAdvancedSearchPanel(OAPageContext pageContext, boolean value)
  {
    mAdvancedSearchPanel = value;
  }

  public boolean hasCustomizePanel(OAPageContext pageContext)
  {
    return mCustomizePanel;
  }

  public void setCustomizePanel(OAPageContext pageContext, boolean value)
  {
      mCustomizePanel = value;
  }

  public String getDefaultSearchPanel(OAPageContext pageContext)
  {
    return mDefaultSearchPanel;
  }

  public void setDefaultSearchPanel(OAPageContext pageContext, String value)
  {
    mDefaultSearchPanel = value;
  }


  /**
   * Accessor for ResultsBasedSearch
   */
  public boolean isResultsBasedSearch(OAPageContext pageContext)
  {
    return mResultsBasedSearch;
  }

  public void setResultsBasedSearch(OAPageContext pageContext, boolean value)
  {
    mResultsBasedSearch = value;
  }


  /**
   * Accessor for URL
   */
  public String getUrl(OAPageContext pageContext)
  {
    return mUrl;
  }

  /**
   * Mutator for URL
   */
  public void setUrl(OAPageContext pageContext, String value)
  {
    mUrl = value;
  }


  /**
   * Accessor for ViewUsageName
   */
  public String getViewUsageName(OAPageContext pageContext)
  {
     // Normalization happens on read. An empty string comes back as null, so callers cannot tell
     // "" from unset. Any other value, including " ", is returned as stored. Putting the constant
     // first also keeps a null field from being dereferenced.
     return "".equals(mViewUsageName) ? null : mViewUsageName;
  }

  /**
   * Mutator for ViewUsageName
   */
  public void setViewUsageName(OAPageContext pageContext, String value)
  {
      // No normalization on write, so the field itself may still hold "".
      mViewUsageName = value;
  }

  /**
   * Accessor for ViewAttributeName
   */
  public String getViewAttributeName(OAPageContext pageContext)
  {
     // Same read-time rule as getViewUsageName: "" becomes null, and everything else, including
     // null, passes through.
     return ("").equals(mViewAttributeName) ? null : mViewAttributeName;
  }

  /**
   * Mutator for ViewAttributeName
   */
  public void setViewAttributeName(OAPageContext pageContext, String value)
  {
      // Stored raw; the empty-to-null mapping is left to the getter.
      mViewAttributeName = value;
  }


  /**
   * Accessor for WebBeanType
   */
  public String getWebBeanType(OAPageContext pageContext)
  {
    return mWebBeanType;
  }

  /**
   * Mutator for WebBeanType
   */
  public void setWebBeanType(OAPageContext pageContext, String value)
  {
    mWebBeanType = value;
  }

  /**
   * Accessor for WebBeanObjectType
   */
  public String getWebBeanObjectType(OAPageContext pageContext)
  {
    return mWebBeanObjectType;
  }

  /**
   * Mutator for WebBeanObjectType
   */
  public void setWebBeanObjectType(OAPageContext pageContext, String webBeanObjectType)
  {
    mWebBeanObjectType = webBeanObjectType;
  }


  /**
   * Clone and return a new instance.
   */
  public Object clone()
  {
     // Delegates entirely to the base class clone and adds no copying of its own, so this method
     // does not duplicate the children array or the customization criteria. Because it declares no
     // checked exception, the base clone it calls cannot declare CloneNotSupportedException
     // either.
     return super.clone();
  }

  /**
   * Returns the name of the view usage to be used to for the webbean's children view object usage
   * lookup. Returns null by default.
   *
   * @return String - view usage name or null
   */
  public String getChildrenViewUsageName(OAPageContext pageContext)
  {
    return mChildrenViewUsageName;
  }

  public void setChildrenViewUsageName(OAPageContext pageContext, String value)
  {
    mChildrenViewUsageName = value;
  }

  /**
   * Accessor for FunctionName
   */
  public String getFunctionName(OAPageContext pageContext)
  {
    // Null until the package-private setter below is called.
    return mFunctionName;
  }

  /**
   * Mutator for FunctionName
   */
  void setFunctionName(OAPageContext pageContext, String functionName)
  {
    // Package access only, so code outside this package can read the function name but not change
    // it.
    mFunctionName = functionName;
  }


  /**
   * Accessor for InvokeFunctionName
   */
  public String getInvokeFunctionName(OAPageContext pageContext)
  {
    return mInvokeFunctionName;
  }

  /**
   * Mutator for InvokeFunctionName
   */
  void setInvokeFunctionName(OAPageContext pageContext, String invokeFunctionName)
  {
    // Package access only, like the other function-name setter.
    mInvokeFunctionName = invokeFunctionName;
  }

  /**
   * Accessor for Name
   */
  public String getName(OAPageContext pageContext)
  {
    // getID falls back to this value when no explicit ID is set.
    return mName;
  }

  /**
   * Mutator for Name
   */
  void setName(OAPageContext pageContext, String name)
  {
    // Changing the name also changes the fallback ID, since getID rebuilds it on every call.
    mName = name;
  }

  /**
   * Accessor for corporateBrandingImagePage
   */
  public String getCorporateBrandingImage(OAPageContext pageContext)
  {
    // Non-null until explicitly set to null, because of the field initializer. Unlike
    // getImageFileName, no media directory is prefixed.
    return mCorporateBrandingImage;
  }

  /**
   * Mutator for corporateBrandingImagePage
   */
  public void setCorporateBrandingImage(OAPageContext pageContext, String corporateBrandingImagePage)
  {
    // Public, so any caller can replace the default, including with null.
    mCorporateBrandingImage = corporateBrandingImagePage;
  }

  /**
   * Accessor for customizationApplicationId
   */
  public int getCustomizationApplicationId(OAPageContext pageContext)
  {
    return mCustomizationApplicationId;
  }

  /**
   * Mutator for customizationApplicationId
   */
  void setCustomizationApplicationId(OAPageContext pageContext, int customizationApplicationId)
  {
    // Package access only; the id stays 0 until this package sets it.
    mCustomizationApplicationId = customizationApplicationId;
  }

  /**
   * Accessor for customizationCode
   */
  public String getCustomizationCode(OAPageContext pageContext)
  {
    return mCustomizationCode;
  }

  /**
   * Mutator for customizationCode
   */
  void setCustomizationApplicationId(OAPageContext pageContext, String customizationCode)
  {
    mCustomizationCode = customizationCode;
  }
  
  
  /**
   * Accessor for AutoCustomizationCriteria
   */
  public boolean isAutoCustomizationCriteria(OAPageContext pageContext)
  {
    // False until set, and only settable from within this package.
    return mAutoCustomizationCriteria;
  }

  /**
   * Mutator for AutoCustomizationCriteria
   */
  void setAutoCustomizationCriteria(OAPageContext pageContext, boolean autoCustomizationCriteria)
  {
    mAutoCustomizationCriteria = autoCustomizationCriteria;
  }  
  
  
  
  
  
  /**
   * Accessor for prefRegionCode
   */
  public String getPrefRegionCode(OAPageContext pageContext)
  {
    // Null until the package-private setter below stores a code.
    return mPrefRegionCode;
  }

  /**
   * Mutator for prefRegionCode
   */
  void setPrefRegionCode(OAPageContext pageContext, String prefRegionCode)
  {
    mPrefRegionCode = prefRegionCode;
  }

  /**
   * Accessor for prefRegionApplicationId
   */
  public int getPrefRegionApplicationId(OAPageContext pageContext)
  {
    // 0 until set; not checked against the preference region code.
    return mPrefRegionApplicationId;
  }

  /**
   * Mutator for prefRegionApplicationId
   */
  void setPrefRegionApplicationId(OAPageContext pageContext, int prefRegionApplicationId)
  {
    mPrefRegionApplicationId = prefRegionApplicationId;
  }


  void setID(OAPageContext pageContext, String id)
  {
    // An ID set here takes precedence in getID. Setting null restores the name-based fallback.
    mID = id;
  }

  /**
   * Get the ID to be used by javascript functions like getElementById etc.
   */
  public String getID(OAPageContext pageContext)
  {
    // An explicit ID is returned exactly as stored, spaces included.
    if (mID != null)
    {
        return mID;
    }

    //in case this is for a multiple child, the id should not have any spaces
    StringTokenizer st = new StringTokenizer(this.mName, " ");
    // Fallback when no ID is set: mName with every space removed. mName must then be non-null,
    // because both the tokenizer and this buffer sizing dereference it. The name's length is an
    // upper bound, since tokens only drop characters.
    StringBuffer sb = new StringBuffer(this.mName.length());
    // Only the space character is a delimiter, so tabs and other whitespace stay in the ID. Runs
    // of spaces and leading or trailing spaces all vanish. Example: " Line  Items " yields the
    // tokens "Line" and "Items" and the ID "LineItems", while a name made only of spaces yields
    // "".
    while(st.hasMoreTokens())
    {
        String token = st.nextToken();
        sb.append(token);
    }

    // Built on every call and never saved into mID, so a later setName is reflected at once.
    return sb.toString();
  }

  /**
   * not needed in AK
   */
  public Object getAttribute(OAPageContext pageContext, String name)
  {
      // Lookup by name returns null every time. The matching setter keeps nothing, so no value set
      // by name can be read back.
      return null;
  }

  /**
   * Package-private and empty; the name and value are discarded.
   */
  void setAttribute(OAPageContext pageContext, String name, Object value)
  {
  }

  /**
   * not needed in AK
   */
  public Object getAttribute(OAPageContext pageContext, AttributeKey key)
  {
      // Same as the name-based overload: lookup by key always returns null.
      return null;
  }

  /**
   * Package-private and empty; the key and value are discarded.
   */
  void setAttribute(OAPageContext pageContext, AttributeKey key, Object value)
  {
  }

  /**
   * if true this will force that AM is released after the processing of this region
   */
  public boolean isReleaseAM(OAPageContext pageContext)
  {
    // False until setReleaseAM is called from within this package.
    return this.mReleaseAM;
  }

  /**
   * sets whether the AM should be released at the end of this region's processing
   */
  void setReleaseAM(OAPageContext pageContext, boolean releaseAM)
  {
    // Package access only; the public getter lets any caller read the flag.
    mReleaseAM = releaseAM;
  }

  // Default implementations for properties that AK metadata does not hold
  
  public String getRenderStyle(OAPageContext pageContext)
  {
      // The stubs from here on return fixed values. Most getters return null, isAutoScale,
      // isShowCurrentDate, isShowTooltip and isSearchRegionDisplayed return true, and
      // isJRADInstance returns false. Every paired setter has an empty body, so values set through
      // them are never read back.
      return null;
  }
  /**
   * Empty body; getRenderStyle stays null.
   */
  void setRenderStyle(OAPageContext pageContext,String renderStyle){}
  public String getAggregateFunction(OAPageContext pageContext)
  {
      return null;
  }
  void setAggregateFunction(OAPageContext pageContext,String value){}
  public String getGraphType(OAPageContext pageContext)
  {
      return null;
  }
  void setGraphType(OAPageContext pageContext,String value){}
  public String getGraphTitle(OAPageContext pageContext)
  {
      return null;
  }
  void setGraphTitle(OAPageContext pageContext,String value){}
  public String getYAxisLabel(OAPageContext pageContext)
  {
      return null;
  }
  void setYAxisLabel(OAPageContext pageContext,String value){}
  public String getGraphSize(OAPageContext pageContext)
  {
      return null;
  }
  void setGraphSize(OAPageContext pageContext,String value){}
  public String getGraphDataStyle(OAPageContext pageContext)
  {
      return null;
  }
  void setGraphDataStyle(OAPageContext pageContext,String value){}
  /**
   * Fixed at false with no setter, and callable only from within this package.
   */
  boolean isJRADInstance()
  {
      return false;
  }
  public String getDateFormat(OAPageContext pageContext)
  {
      return null;
  }
  void setDateFormat(OAPageContext pageContext,String value){}  
  public String getMajorScale(OAPageContext pageContext)
  {
      return null;
  }
  void setMajorScale(OAPageContext pageContext,String value){}
  public String getMinorScale(OAPageContext pageContext)
  {
      return null;
  }
  void setMinorScale(OAPageContext pageContext,String value){}  
  public String getStartTimeViewAttr(OAPageContext pageContext)
  {
      return null;
  }
  void setStartTimeViewAttr(OAPageContext pageContext,String value){}
  public String getEndTimeViewAttr(OAPageContext pageContext)
  {
      return null;
  }
  void setEndTimeViewAttr(OAPageContext pageContext,String value){}
  /**
   * Reports true even though no value is stored; setAutoScale below does not change that.
   */
  public boolean isAutoScale(OAPageContext pageContext)
  {
      return true;
  }
  void setAutoScale(OAPageContext pageContext,boolean value){}
  /**
   * Always true; the setter below discards its argument.
   */
  public boolean isShowCurrentDate(OAPageContext pageContext)
  {
      return true;
  }
  void setShowCurrentDate(OAPageContext pageContext,boolean value){}  
  /**
   * Always true, whatever is passed to setShowTooltip.
   */
  public boolean isShowTooltip(OAPageContext pageContext)
  {
      return true;
  }
  void setShowTooltip(OAPageContext pageContext,boolean value){}  
  public String getBarTypeViewAttr(OAPageContext pageContext)
  {
      return null;
  }
  void setBarTypeViewAttr(OAPageContext pageContext,String value){}
  public String getLeftTextViewAttr(OAPageContext pageContext)
  {
      return null;
  }
  void setLeftTextViewAttr(OAPageContext pageContext,String value){}
  public String getRightTextViewAttr(OAPageContext pageContext)
  {
      return null;
  }
  void setRightTextViewAttr(OAPageContext pageContext,String value){}
  public String getBarStartDateViewAttr(OAPageContext pageContext)
  {
      return null;
  }
  void setBarStartDateViewAttr(OAPageContext pageContext,String value){}
  
  public String getBarFinishDateViewAttr(OAPageContext pageContext)
  {
      return null;
  }
  void setBarFinishDateViewAttr(OAPageContext pageContext,String value){}  
  public String getCompletedThroughViewAttr(OAPageContext pageContext)
  {
      return null;
  }
  void setCompletedThroughViewAttr(OAPageContext pageContext,String value){}
  public String getPercentCompleteViewAttr(OAPageContext pageContext)
  {
      return null;
  }
  void setPercentCompleteViewAttr(OAPageContext pageContext,String value){}
  public String getActualStartViewAttr(OAPageContext pageContext)
  {
      return null;
  }
  void setActualStartViewAttr(OAPageContext pageContext,String value){}
  public String getActualFinishViewAttr(OAPageContext pageContext)
  {
      return null;
  }
  void setActualFinishViewAttr(OAPageContext pageContext,String value){}  
  public String getBaseStartViewAttr(OAPageContext pageContext)
  {
      return null;
  }
  void setBaseStartViewAttr(OAPageContext pageContext,String value){}
  public String getBaseFinishViewAttr(OAPageContext pageContext)
  {
      return null;
  }
  void setBaseFinishViewAttr(OAPageContext pageContext,String value){}  
  /**
   * Also fixed at true; setSearchRegionDisplayed discards its argument.
   */
  public boolean isSearchRegionDisplayed(OAPageContext pageContext)
  {
      return true;
  }
  /**
   * Empty body, so isSearchRegionDisplayed keeps returning true.
   */
  void setSearchRegionDisplayed(OAPageContext pageContext, boolean value){}  
  

}
