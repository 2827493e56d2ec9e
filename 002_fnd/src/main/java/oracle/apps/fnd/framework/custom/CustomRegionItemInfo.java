package oracle.apps.fnd.framework.custom;

import com.sun.java.util.collections.ArrayList;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.jbo.domain.Date;

/**
 * Holds one region item's properties in up to three layers: Base, Original and New. The combined
 * getters such as getAttributeLabel, getURL and isRequired return the New value when it is
 * non-null and otherwise the Original one. They never read the Base layer, which is only stored
 * and returned by its own accessors.
 */
public class CustomRegionItemInfo implements OAWebBeanConstants, CustomizationConstants, Cloneable
{
  // ---------------------------------------------------------------------
  // ---                      Implementation Private                   ---
  // ---------------------------------------------------------------------


  static public final String  RCS_ID = "$Header: CustomRegionItemInfo.java 120.1.12020000.4 2018/12/24 16:44:48 devuser ship $";
  /**
   * Evaluated during class initialisation, so the header string is registered as soon as the class
   * is loaded.
   */
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.custom.common" );

  /**
   * Drops the references this instance holds before handing over to the superclass finaliser.
   * mBaseTipMessageApplId goes back to its "not set" value of -1.
   */
  protected void finalize() throws Throwable
  {
    mAttributeCode = null;

    mOriginalAttributeLabel = null;
    mNewAttributeLabel = null;
    mItemName = null;
    mItemStyle = null;
    mOriginalNodeDisplayFlag = null;
    mNewNodeDisplayFlag = null;
    mNewSortDirection = null;
    mOriginalTabularFunctionCode = null;
    mNewTabularFunctionCode = null;
    mOriginalUserCustomizable = null;
    mNewUserCustomizable = null;
    mDataType = null;
    mCriteria = null;
    mOriginalLabelCSSClass = null;
    mNewLabelCSSClass = null;
    mOriginalDataCSSClass = null;
    mNewDataCSSClass = null;
    mOriginalURL = null;
    mNewURL = null;
    mOriginalDefVal = null;
    mNewDefVal = null;
    mViewAttributeName = null;
    mOriginalTipType = null;
    mOriginalTipMessageName = null;
    mOriginalTipMessageApplShortName = null;
    mNewTipType = null;
    mNewTipMessageName = null;
    mNewTipMessageApplShortName = null;
    mOriginalFlexSegmentList = null;
    mNewFlexSegmentList = null;
    mOriginalInitialSortSequence = null;
    mNewInitialSortSequence = null;
    mOriginalRequired = null;
    mNewRequired = null;
    mOriginalUpdateable = null;
    mNewUpdateable = null;
    mOriginalCustomizationCode = null;
    mOriginalHAlign = null;
    mNewHAlign = null;
    mOriginalImageFileName = null;
    mNewImageFileName = null;
    mOriginalShortDesc = null;
    mNewShortDesc = null;
    mBaseAttributeLabel = null;
    mBaseNodeDisplayFlag = null;
    mBaseSortDirection = null;
    mBaseInitialSortSequence = null;
    mBaseTabularFunctionCode = null;
    mBaseUserCustomizable = null;
    mBaseLabelCSSClass = null;
    mBaseDataCSSClass = null;
    mBaseURL = null;
    mBaseDefVal = null;
    mBaseRequired = null;
    mBaseTipType = null;
    mBaseTipMessageName = null;
    mBaseTipMessageApplId = -1;
    mBaseUpdateable = null;
    mBaseFlexSegmentList = null;
    mViewInstanceName = null;
    mPicklistViewDefinitionName = null;
    mPicklistViewInstanceName = null;
    mPicklistDisplayViewAttributeName = null;
    mPicklistValueViewAttributeName = null;
    mImageURI = null;
    mWidth = null;
    mHeight = null;
    mHasRangeOperations = null;
    mHasDateFacet = null;

    super.finalize();
  }

  private String mAttributeCode = null;
  private int mAttributeApplicationId;

  private String mOriginalAttributeLabel = null;
  private String mNewAttributeLabel = null;

  private String mItemName = null;
  private String mItemStyle = null;
  private String mOriginalNodeDisplayFlag = null;
  private String mNewNodeDisplayFlag = null;
  /**
   * Both sequences start at -1 and stay there until a setter assigns them.
   */
  private int mDisplaySequence = -1;
  private String mOriginalSortDirection = "no";
  private String mNewSortDirection = null;
  private int mSortSequence = -1;
  private String mOriginalTabularFunctionCode = null;
  private String mNewTabularFunctionCode = null;
  private Boolean mOriginalUserCustomizable = null;
  private Boolean mNewUserCustomizable = null;
  private String mDataType = null;
  private ArrayList mCriteria = null;

  private String mOriginalLabelCSSClass = null;
  private String mNewLabelCSSClass = null;

  private String mOriginalDataCSSClass = null;
  private String mNewDataCSSClass = null;

  private String mOriginalURL = null;
  private String mNewURL = null;

  private Object mOriginalDefVal = null;
  private Object mNewDefVal = null;

  private String mViewAttributeName = null;

  /**
   * Starts as FALSE rather than null, so the combined required value is defined before anything is
   * loaded.
   */
  private Boolean mOriginalRequired = Boolean.FALSE;
  private Boolean mNewRequired = null;

  private boolean mAdminCustomizable;
  private boolean mUserCustomizable;

  private String mOriginalTipType = null;
  private String mOriginalTipMessageName = null;
  /**
   * Tip message application ids use -1 as "not set". See getTipMessageApplId.
   */
  private int mOriginalTipMessageApplId = -1;
  private String mOriginalTipMessageApplShortName = null;
  private String mNewTipType = null;
  private String mNewTipMessageName = null;
  private int mNewTipMessageApplId = -1;
  private String mNewTipMessageApplShortName = null;
  private String mOriginalFlexSegmentList = null;
  private String mNewFlexSegmentList = null;

  private String mOriginalHAlign = null;
  private String mNewHAlign = null;

  private String mOriginalImageFileName = null;
  private String mNewImageFileName = null;

  private String mOriginalShortDesc = null;
  private String mNewShortDesc = null;

  private String mBaseAttributeLabel = null;
  private String mBaseNodeDisplayFlag = null;
  private String mBaseSortDirection = null;
  private String mBaseInitialSortSequence = null;
  private String mBaseTabularFunctionCode = null;
  private Boolean mBaseUserCustomizable = null;
  private String mBaseLabelCSSClass = null;
  private String mBaseDataCSSClass = null;
  private String mBaseURL = null;
  private Object mBaseDefVal = null;
  private Boolean mBaseRequired = null;
  private String mBaseTipType = null;
  private String mBaseTipMessageName = null;
  private int mBaseTipMessageApplId = -1;
  private Boolean mBaseUpdateable = null;
  private String mBaseFlexSegmentList = null;

  private boolean mIsInserted = false;
  private boolean mCommitted;
  private boolean mIsRegion = false;

  private boolean mIsNamedChild = false;

  private String mDocName = null;

  // This boolean is used to detect whether this region item is a selector.
  private boolean mIsSelector;

  private AttributeKey mGrouping;

  private ArrayList mBaseCategoryList;
  private ArrayList mOriginalCategoryList;
  private ArrayList mNewCategoryList;

  private String mFirstEntityId;

  private Boolean mOriginalUpdateable = null;
  private Boolean mNewUpdateable = null;

  private String mOriginalInitialSortSequence = null;
  private String mNewInitialSortSequence = null;

  private String mOriginalCustomizationCode = null;
  private int mOriginalCustomizationApplicationId = -1;

  private String mViewInstanceName = null;
  private String mPicklistViewDefinitionName = null;
  private String mPicklistViewInstanceName = null;
  private String mPicklistDisplayViewAttributeName = null;
  private String mPicklistValueViewAttributeName = null;

  // These fields are related to the image item
  private String mImageURI = null;
  private String mWidth = "0";
  private String mHeight = "1";

  // These fields describe whether any of the mutable item properties are modified or left as is.
  private boolean mIsViewInstanceNameModified = false;
  private boolean mIsViewAttributeNameModified = false;
  private boolean mIsPicklistViewDefinitionNameModified = false;
  private boolean mIsPicklistViewInstanceNameModified = false;
  private boolean mIsPicklistDisplayViewAttributeNameModified = false;
  private boolean mIsPicklistValueViewAttributeNameModified = false;
  private boolean mIsImageURIModified = false;
  private boolean mIsWidthModified = false;
  private boolean mIsHeightModified = false;

  private String mHasRangeOperations = null;
  private String mHasMultipleSelection = null;
  private String mHasDateFacet = null;


  // ---------------------------------------------------------------------
  //                      Implementation Public                         ---
  // ---------------------------------------------------------------------

  //CONSTRUCTOR
  public CustomRegionItemInfo()
  {
    mAttributeCode = null;
    mOriginalAttributeLabel = null;
    mNewAttributeLabel = null;
    mItemName = null;
    mItemStyle = null;
    mOriginalNodeDisplayFlag = null;
    mNewNodeDisplayFlag = null;
    // The constructor repeats the field initialisers, so a new instance starts with -1 sequences,
    // an Original sort direction of "no", an Original Required of FALSE and -1 application ids.
    mDisplaySequence = -1;
    mOriginalSortDirection = "no";
    mNewSortDirection = null;
    mSortSequence = -1;
    mOriginalTabularFunctionCode = null;
    mNewTabularFunctionCode = null;
    mOriginalUserCustomizable = null;
    mNewUserCustomizable = null;
    mDataType = null;
    mCriteria = null;
    mViewAttributeName = null;
    mOriginalLabelCSSClass = null;
    mNewLabelCSSClass = null;
    mOriginalDataCSSClass = null;
    mNewDataCSSClass = null;
    mOriginalURL = null;
    mNewURL = null;
    mOriginalDefVal = null;
    mNewDefVal = null;
    mOriginalRequired = Boolean.FALSE;
    mNewRequired = null;
    mUserCustomizable = false;
    mAdminCustomizable = false;
    mOriginalTipType = null;
    mOriginalTipMessageName = null;
    mOriginalTipMessageApplId = -1;
    mOriginalTipMessageApplShortName = null;
    mNewTipType = null;
    mNewTipMessageName = null;
    mNewTipMessageApplId = -1;
    mNewTipMessageApplShortName = null;
    mOriginalFlexSegmentList = null;
    mNewFlexSegmentList = null;
    mOriginalUpdateable = null;
    mNewUpdateable = null;
    mOriginalInitialSortSequence = null;
    mNewInitialSortSequence = null;
    mOriginalCustomizationCode = null;
    mOriginalCustomizationApplicationId = -1;
    mOriginalHAlign = null;
    mNewHAlign = null;
    mOriginalImageFileName = null;
    mNewImageFileName = null;
    mOriginalShortDesc = null;
    mNewShortDesc = null;
    mBaseAttributeLabel = null;
    mBaseNodeDisplayFlag = null;
    mBaseSortDirection = null;
    mBaseInitialSortSequence = null;
    mBaseTabularFunctionCode = null;
    mBaseUserCustomizable = null;
    mBaseLabelCSSClass = null;
    mBaseDataCSSClass = null;
    mBaseURL = null;
    mBaseDefVal = null;
    mBaseRequired = null;
    mBaseTipType = null;
    mBaseTipMessageName = null;
    mBaseTipMessageApplId = -1;
    mBaseUpdateable = null;
    mBaseFlexSegmentList = null;
    mIsInserted = false;
    mIsRegion = false;
    mIsNamedChild = false;
    mDocName = null;
    mIsSelector = false;
    mViewInstanceName = null;
    mPicklistViewDefinitionName = null;
    mPicklistViewInstanceName = null;
    mPicklistDisplayViewAttributeName = null;
    mPicklistValueViewAttributeName = null;
    mImageURI = null;
    // These are the same width and height defaults as the field initialisers.
    mWidth = "0";
    mHeight = "1";
  }

 /**
   * Sets the Date Facet flag.
   */
  public void enableDateFacet()
  {
    // These flags are Strings with three states: null when never set, "true", or "false". The date
    // facet can only be switched on.
    mHasDateFacet = "true";
  }

   /**
   * Returns the Date Facet flag value
   */
  public String isDateFacetEnabled()
  {
    // Returns the raw String flag, so a null result means the flag was never set, not that it is
    // off.
    return mHasDateFacet;
  }

  /**
   * Returns the Range Operations flag value
   */
  public String isRangeOperationsEnabled()
  {
    return mHasRangeOperations;
  }

  /**
   * Sets the Range Operations flag on
   */
  public void enableRangeOperations()
  {
    mHasRangeOperations = "true";
  }

  /**
   * Sets the Range Operations flag off
   */
  public void disableRangeOperations()
  {
    mHasRangeOperations = "false";
  }
 
 /**
   * Returns the Multiple Selection flag value
   */
  public String isMultipleSelectionEnabled()
  {
    return mHasMultipleSelection;
  }

  /**
   * Sets the Multiple Selection flag on
   */
  public void enableMultipleSelection()
  {
    mHasMultipleSelection = "true";
  }

  /**
   * Sets the Multiple Selection flag off
   */
  public void disableMultipleSelection()
  {
    mHasMultipleSelection = "false";
  }


  /**
   * Get the Attribute Code
   */
  public String getAttributeCode()
  {
    return mAttributeCode;
  }

  /**
   * Set the attribute code
   */
  public void setAttributeCode(String attributeCode)
  {
    mAttributeCode = attributeCode;
  }

  /**
   * Get the Attribute Application Id
   */
  public int getAttributeApplicationId()
  {
    return mAttributeApplicationId;
  }

  /**
   * Set the Attribute Application Id
   */
  public void setAttributeApplicationId(int applId)
  {
    mAttributeApplicationId = applId;
  }

  /**
   * Get the Attribute Code Id
   */
  public String getAttributeCodeId()
  {
    // The id is the code, an underscore, and the application id, for example "ITEM_CODE" and 601
    // give "ITEM_CODE_601". setAttributeCodeId reverses this by splitting on the last underscore.
    // A null code yields "null_601".
    return (mAttributeCode + '_' + mAttributeApplicationId);
  }

  /**
   * Set the attribute code and application id from an Attribute Code Id
   */
  public void setAttributeCodeId(String attributeCodeId)
  {
    // Splits on the last underscore so codes that contain underscores survive the round trip with
    // getAttributeCodeId: "ITEM_CODE_601" gives code "ITEM_CODE" and application id 601. A value
    // with no underscore makes substring(0, -1) throw StringIndexOutOfBoundsException, a null
    // value throws NullPointerException, and a non-numeric suffix throws NumberFormatException.
    int lastUnderScore = attributeCodeId.lastIndexOf('_');
    mAttributeCode = attributeCodeId.substring(0, lastUnderScore);
    mAttributeApplicationId = Integer.parseInt(attributeCodeId.substring(lastUnderScore+1));
  }

  /**
   * Get the Attribute Label
   */
  public String getOriginalAttributeLabel()
  {
    return mOriginalAttributeLabel;
  }

  /**
   * Set the attribute label
   */
  public void setOriginalAttributeLabel(String attributePrompt)
  {
    mOriginalAttributeLabel = attributePrompt;
  }

  /**
   * Get the New Attribute Label
   */
  public String getNewAttributeLabel()
  {
    return mNewAttributeLabel;
  }

  /**
   * Set the New Attribute Label
   */
  public void setNewAttributeLabel(String attributePrompt)
  {
    mNewAttributeLabel = attributePrompt;
  }

  /**
   * Get the Attribute Label based on Original and New values
   */
  public String getAttributeLabel()
  {
    if(mNewAttributeLabel != null)
      return mNewAttributeLabel;

    return mOriginalAttributeLabel;
  }

  /**
   * Get the Item Name
   */
  public String getItemName()
  {
    return mItemName;
  }

  /**
   * Set the Item Name
   */
  public void setItemName(String name)
  {
    mItemName = name;
  }

  /**
   * Get the ItemStyle
   */
  public String getItemStyle()
  {
    return mItemStyle;
  }

  /**
   * Set the ItemStyle
   */
  public void setItemStyle(String itemStyle)
  {
    mItemStyle = itemStyle;
  }

  /**
   * Get NodeDisplayFlag
   */
  public String getOriginalNodeDisplayFlag()
  {
    return mOriginalNodeDisplayFlag;
  }

  /**
   * Set the NodeDisplayFlag
   */
  public void setOriginalNodeDisplayFlag(String displayFlag)
  {
    mOriginalNodeDisplayFlag = displayFlag;
  }

  /**
   * Get the New Node Display Flag
   */
  public String getNewNodeDisplayFlag()
  {
    return mNewNodeDisplayFlag;
  }

  /**
   * Set the New Node Display Flag
   */
  public void setNewNodeDisplayFlag(String displayFlag)
  {
    mNewNodeDisplayFlag = displayFlag;
  }

  /**
   * New wins over Original whenever the New flag is non-null.
   */
  public String getNodeDisplayFlag()
  {
    if(mNewNodeDisplayFlag != null)
    {
      return mNewNodeDisplayFlag;
    }

    return mOriginalNodeDisplayFlag;
  }
  /**
   * Get DisplaySequence
   */
  public int getDisplaySequence()
  {
    return mDisplaySequence;
  }

  /**
   * Set the DisplaySequence
   */
  public void setDisplaySequence(int displaySequence)
  {
    mDisplaySequence = displaySequence;
  }

  /**
   * Get the Original Sort Direction
   */
  public String getOriginalSortDirection()
  {
    return mOriginalSortDirection;
  }

  /**
   * Set Original SortDirection
   */
  public void setOriginalSortDirection(String sortDirection)
  {
    // Null becomes "no", and the field starts as "no", so the Original direction is never null and
    // getSortDirection never returns null.
    if(sortDirection != null)
      mOriginalSortDirection = sortDirection;
    else
      mOriginalSortDirection = "no";
  }

  /**
   * Get the New Sort Direction
   */
  public String getNewSortDirection()
  {
    return mNewSortDirection;
  }

  /**
   * Set New Sort Direction
   */
  public void setNewSortDirection(String sortDirection)
  {
    // Null is stored as "no" rather than null, so once this setter has been called the New
    // direction always overrides the Original one in getSortDirection, even when it was passed
    // null.
    if(sortDirection != null)
      mNewSortDirection = sortDirection;
    else
      mNewSortDirection = "no";
  }

  /**
   * Get the Sort Direction
   */
  public String getSortDirection()
  {
    // The result is never null, because the Original direction is always at least "no".
    if(mNewSortDirection != null)
    {
      return mNewSortDirection;
    }
    else
    {
      return mOriginalSortDirection;
    }
  }

  /**
   * Get the Sort Sequence
   */
  public int getSortSequence()
  {
    return mSortSequence;
  }

  /**
   * Set the Sort Sequence
   */
  public void setSortSequence(int sortSequence)
  {
    mSortSequence = sortSequence;
  }

  /**
   * Get the Original TabularFunctionCode
   */
  public String getOriginalTabularFunctionCode()
  {
    return mOriginalTabularFunctionCode;
  }

  /**
   * Set the Original TabularFunctionCode
   */
  public void setOriginalTabularFunctionCode(String function)
  {
    mOriginalTabularFunctionCode = function;
  }

  /**
   * Get the New TabularFunctionCode
   */
  public String getNewTabularFunctionCode()
  {
    return mNewTabularFunctionCode;
  }

  /**
   * Set the New TabularFunctionCode
   */
  public void setNewTabularFunctionCode(String function)
  {
    mNewTabularFunctionCode = function;
  }

  public String getTabularFunctionCode()
  {
    // A null New code falls back to the Original one. There is no way to clear the New code to
    // null except by passing null.
    if(mNewTabularFunctionCode != null)
    {
      return mNewTabularFunctionCode;
    }
    return mOriginalTabularFunctionCode;
  }
  /**
   * Get the Original UserCustomizable Flag
   */
  public Boolean isOriginalUserCustomizable()
  {
    return mOriginalUserCustomizable;
  }

  /**
   * Set the Original UserCustomizable
   */
  public void setOriginalUserCustomizable(boolean userCustomizable)
  {
    // Stores a Boolean so that the Original layer can also be unset (null) before this is called.
    mOriginalUserCustomizable = BooleanUtils.getBoolean(userCustomizable);
  }

  /**
   * Get the New UserCustomizable Flag
   */
  public Boolean isNewUserCustomizable()
  {
    return mNewUserCustomizable;
  }

  /**
   * Set the New UserCustomizable
   */
  public void setNewUserCustomizable(boolean userCustomizable)
  {
    mNewUserCustomizable = BooleanUtils.getBoolean(userCustomizable);
  }

  /**
   * Get the UserCustomizable
   */
  public Boolean isUserCustomizableBoolean()
  {
    // Returns null when neither layer has been set. isUserCustomizable maps that case to the
    // value given to setUserCustomizable.
    if(mNewUserCustomizable != null)
      return mNewUserCustomizable;

    return mOriginalUserCustomizable;
  }

  /**
   * Get the DataType
   */
  public String getDataType()
  {
    return mDataType;
  }

  /**
   * Set the DataType
   */
  public void setDataType(String dataType)
  {
    mDataType = dataType;
  }

  /**
   * Get the Criteria list
   */
  public ArrayList getCriteria()
  {
    // Returns the live list, not a copy, so changes made by the caller change this item's
    // criteria.
    return mCriteria;
  }

  /**
   * Add a criterion
   */
  public void addCriterion(int sequence, String operationcode, Object criterionValue)
  {
    // The list is created on first use. getCriteria returns null until a criterion is added, and
    // again after clearCriteria.
    if(mCriteria == null)
      mCriteria = new ArrayList();

    CustomCriterion tempCriterion = new CustomCriterion();
    tempCriterion.setSequenceNumber(sequence);
    tempCriterion.setOperation(operationcode);
    tempCriterion.setValue(criterionValue);

    // Criteria keep the order in which they were added. The sequence number is stored on the
    // criterion but is not used to sort the list.
    mCriteria.add(tempCriterion);
  }

  /**
   * Same as the three-argument form, but it can also mark the criterion as a date facet.
   */
  public void addCriterion(int sequence, String operationcode, Object criterionValue, boolean dateFacet )
  {
    if(mCriteria == null)
      mCriteria = new ArrayList();

    CustomCriterion tempCriterion = new CustomCriterion();
    tempCriterion.setSequenceNumber(sequence);
    tempCriterion.setOperation(operationcode);
    tempCriterion.setValue(criterionValue);

    if ( dateFacet )
       tempCriterion.setDateFacetType();

    mCriteria.add(tempCriterion);
  }

  
  /**
   * Add a range criterion
   */
  public void addCriterion(int sequence, String operationcode, Object criterionValue, Object rangeEndValue)
  {
    if(mCriteria == null)
      mCriteria = new ArrayList();

    CustomCriterion tempCriterion = new CustomCriterion();
    tempCriterion.setSequenceNumber(sequence);
    tempCriterion.setOperation(operationcode);
    tempCriterion.setValue(criterionValue);
    // The range form stores both ends and switches range operations on for this criterion only.
    // The item-level flag set by enableRangeOperations is not touched.
    tempCriterion.setRangeEndValue(rangeEndValue);
    tempCriterion.enableRangeOperations();

    mCriteria.add(tempCriterion);
  }
  /**
   * Clear the criteria
   */
  public void clearCriteria()
  {
    // Drops the list rather than emptying it, so getCriteria returns null afterwards, not an empty
    // list.
    mCriteria = null;
  }

  /**
   * Get Original LabelCSSClass
   */
  public String getOriginalLabelCSSClass()
  {
    return mOriginalLabelCSSClass;
  }

  /**
   * Set LabelCSSClass
   */
  public void setOriginalLabelCSSClass(String labelCSSClass)
  {
    mOriginalLabelCSSClass = labelCSSClass;
  }

  /**
   * Get New LabelCSSClass
   */
  public String getNewLabelCSSClass()
  {
    return mNewLabelCSSClass;
  }

  /**
   * Set New LabelCSSClass
   */
  public void setNewLabelCSSClass(String labelCSSClass)
  {
    mNewLabelCSSClass = labelCSSClass;
  }

  public String getLabelCSSClass()
  {
   if(mNewLabelCSSClass != null)
     return mNewLabelCSSClass;
   else
     return mOriginalLabelCSSClass;
  }

  /**
   * Get Original DataCSSClass
   */
  public String getOriginalDataCSSClass()
  {
    return mOriginalDataCSSClass;
  }

  /**
   * Set DataCSSClass
   */
  public void setOriginalDataCSSClass(String dataCSSClass)
  {
    mOriginalDataCSSClass = dataCSSClass;
  }

  /**
   * Get New DataCSSClass
   */
  public String getNewDataCSSClass()
  {
    return mNewDataCSSClass;
  }

  /**
   * Set New DataCSSClass
   */
  public void setNewDataCSSClass(String dataCSSClass)
  {
    mNewDataCSSClass = dataCSSClass;
  }

  public String getDataCSSClass()
  {
    if(mNewDataCSSClass != null)
    {
      return mNewDataCSSClass;
    }
    else
    {
      return mOriginalDataCSSClass;
    }
  }

  /**
   * Get Original URL
   */
  public String getOriginalURL()
  {
    return mOriginalURL;
  }

  /**
   * Set URL
   */
  public void setOriginalURL(String url)
  {
    mOriginalURL = url;
  }

  /**
   * Get New URL
   */
  public String getNewURL()
  {
    return mNewURL;
  }

  /**
   * Set New URL
   */
  public void setNewURL(String url)
  {
    mNewURL = url;
  }

  public String getURL()
  {
    if(mNewURL != null)
      return mNewURL;
    else
      return mOriginalURL;
  }

  /**
   * Get Original Default Value
   * This is dependent on the data type field
   */
  public Object getOriginalDefaultValue()
  {
      return mOriginalDefVal;
  }

  /**
   * Set Original Default value
   */
  public void setOriginalDefaultValue(Object defVal)
  {
    mOriginalDefVal = defVal;
    // An empty string is stored as null, so it counts as "no Original default". setNewDefaultValue
    // stores its argument exactly as given.
    if ((mOriginalDefVal != null) && "".equals(mOriginalDefVal))
      mOriginalDefVal = null;
  }

  /**
   * Get New Default Value
   * This is dependent on the data type field
   */
  public Object getNewDefaultValue()
  {
      return mNewDefVal;
  }

  /**
   * Set New Default value
   */
  public void setNewDefaultValue(Object defVal)
  {
    // Stored without the data type check the typed setters apply.
    mNewDefVal = defVal;

  }

  /**
   * Get default value for VARCHAR type.
   */
  public String getDefaultValueVarchar2()
  {

    // Returns null whenever the data type is not VARCHAR2, whatever default is stored. Otherwise
    // the New default wins over the Original one and is cast to String, so a stored non-String
    // value throws ClassCastException.
    if (!"VARCHAR2".equals(mDataType))
    {
      return null;
    }
    else
    {
      if(mNewDefVal != null)
      {
        return (String) mNewDefVal;
      }
      else
      {
        return (String) mOriginalDefVal;
      }
    }
  }

  /**
   * Get default value for NUMBER type.
   */
  public oracle.jbo.domain.Number getDefaultValueNumber()
  {
    try
    {
      // A String default is converted to a Number, and a Number is returned as it is. Only a
      // failed conversion, reported as SQLException, is caught and turned into null. Any other
      // stored type throws ClassCastException from the cast.
      if (!"NUMBER".equals(mDataType))
      {
        return null;
      }
      else
      {
        if(mNewDefVal != null)
        {
          if(mNewDefVal instanceof String)
            return new oracle.jbo.domain.Number(mNewDefVal);
          else
            return (oracle.jbo.domain.Number) mNewDefVal;
        }

        // Reached only when there is no New default. A null Original default casts to null, so the
        // result is null.
        if(mOriginalDefVal instanceof String)
          return new oracle.jbo.domain.Number(mOriginalDefVal);
        else
          return (oracle.jbo.domain.Number) mOriginalDefVal;
      }
    }
    catch(SQLException sqle) {}
    return null;
  }

  /**
   * Get default value for DATE type.
   */
  public Date getDefaultValueDate()
  {
    try
    {
      // Both stored defaults are passed through the Date constructor rather than cast, so String
      // defaults are converted. A conversion failure, reported as SQLException, ends in the null
      // return below.
      if (!"DATE".equals(mDataType))
      {
        return null;
      }
      else
      {
        if(mNewDefVal != null)
          return new oracle.jbo.domain.Date(mNewDefVal);

        return new oracle.jbo.domain.Date(mOriginalDefVal);
      }
    }
    catch(SQLException sqle){}
    return null;
  }

  /**
   * Get Original default value for VARCHAR type
   */
  public String getOriginalDefaultValueVarchar2()
  {
    if (!"VARCHAR2".equals(mDataType))
    {
      return null;
    }
    else
    {
      return (String) mOriginalDefVal;
    }
  }

  /**
   * Get Original Default Value for NUMBER Type
   */
  public oracle.jbo.domain.Number getOriginalDefaultValueNumber()
  {
    try
    {
      if (!"NUMBER".equals(mDataType))
      {
        return null;
      }
      else
      {
        // Same conversion as getDefaultValueNumber, but it reads only the Original default and
        // ignores any New one.
        if(mOriginalDefVal instanceof String)
          return new oracle.jbo.domain.Number(mOriginalDefVal);
        else
          return (oracle.jbo.domain.Number) mOriginalDefVal;
      }
    }
    catch(SQLException sqle){}
    return null;
  }

  /**
   * Get Original Default Value for DATE Type
   */
  public Date getOriginalDefaultValueDate()
  {
    if (!"DATE".equals(mDataType))
    {
      return null;
    }
    else
    {
      // Unlike the Number variant this is a plain cast, so a String default stored through
      // setOriginalDefaultValue throws ClassCastException here.
      return (oracle.jbo.domain.Date) mOriginalDefVal;
    }
  }

  /**
   * Set Original Default Value for VARCHAR2 Type
   */
  public void setOriginalDefaultValueVarchar2(String varchar2)
  {
    // The typed default value setters write only when mDataType already names the matching type,
    // and otherwise do nothing. Call setDataType before any of them, or the value is silently
    // dropped.
    if ("VARCHAR2".equals(mDataType))
    {
      mOriginalDefVal = varchar2;
    }
  }

  /**
   * Set Original Default Value for NUMBER Type
   */
  public void setOriginalDefaultValueNumber(oracle.jbo.domain.Number number)
  {
    if ("NUMBER".equals(mDataType))
    {
      mOriginalDefVal = number;
      if ((mOriginalDefVal != null) && "".equals(mOriginalDefVal))
        mOriginalDefVal = null;
    }
  }

  /**
   * Set Original Default Value for DATE Type
   */
  public void setOriginalDefaultValueDate(Date date)
  {
    if ("DATE".equals(mDataType))
    {
      mOriginalDefVal = date;
      if ((mOriginalDefVal != null) && "".equals(mOriginalDefVal))
        mOriginalDefVal = null;
    }
  }

  /**
   * Get New default value for VARCHAR2 type
   */
  public String getNewDefaultValueVarchar2()
  {
    if (!"VARCHAR2".equals(mDataType))
    {
      return null;
    }
    else
    {
      return (String) mNewDefVal;
    }
  }

  /**
   * Get New Default Value for NUMBER Type
   */
  public oracle.jbo.domain.Number getNewDefaultValueNumber()
  {
    if ("NUMBER".equals(mDataType))
    {
      // A plain cast with no String conversion, so only a Number stored through
      // setNewDefaultValueNumber, or a null, is returned without a ClassCastException.
      return (oracle.jbo.domain.Number) mNewDefVal;
    }
    else
    {
      return null;
    }
  }

  /**
   * Get New Default Value for DATE Type
   */
  public Date getNewDefaultValueDate()
  {
    if ("DATE".equals(mDataType))
    {
      return (oracle.jbo.domain.Date) mNewDefVal;
    }
    else
    {
      return null;
    }
  }

  /**
   * Set New Default Value for VARCHAR Type
   */
  public void setNewDefaultValueVarchar2(String varchar2)
  {
    if ("VARCHAR2".equals(mDataType))
    {
      mNewDefVal = varchar2;
    }
  }

  /**
   * Set New Default Value for NUMBER Type
   */
  public void setNewDefaultValueNumber(oracle.jbo.domain.Number number)
  {
    if ("NUMBER".equals(mDataType))
    {
      mNewDefVal = number;
    }
  }

  /**
   * Set New Default Value for DATE Type
   */
  public void setNewDefaultValueDate(Date date)
  {
    if ("DATE".equals(mDataType))
    {
      mNewDefVal = date;
    }
  }
  /**
   * Get ViewAttributeName
   */
  public String getViewAttributeName()
  {
    return mViewAttributeName;
  }

  /**
   * Set ViewAttributeName
   */
  public void setViewAttributeName(String attributename)
  {
    mViewAttributeName = attributename;
  }

  /**
   * Get Original Required Flag
   */
  public Boolean isOriginalRequired()
  {
    return mOriginalRequired;
  }

  /**
   * Set Original Required
   */
  public void setOriginalRequired(boolean required)
  {
    mOriginalRequired = BooleanUtils.getBoolean(required);
  }

  /**
   * Get New Required Flag
   */
  public Boolean isNewRequired()
  {
    return mNewRequired;
  }

  /**
   * Set New Required
   */
  public void setNewRequired(boolean required)
  {
    mNewRequired = BooleanUtils.getBoolean(required);
  }

  /**
   * Get the Required boolean based on Original + New Required values
   */
  public Boolean isRequired()
  {
    // mOriginalRequired starts as Boolean.FALSE, so this returns FALSE until a layer is set rather
    // than null.
    if(mNewRequired != null)
      return mNewRequired;

    return mOriginalRequired;
  }

  /**
   * Reduces the three-state New or Original flag to a primitive. When neither layer has been set,
   * the result is the value given to setUserCustomizable, false by default.
   */
  public boolean isUserCustomizable()
  {
    Boolean value = isUserCustomizableBoolean();
    if(value == null)
      return mUserCustomizable;
    else
      return value.booleanValue();

  }

  public void setUserCustomizable(boolean userCustomizable)
  {
    mUserCustomizable = userCustomizable;
  }

  public boolean isAdminCustomizable()
  {
    return mAdminCustomizable;
  }

  public void setAdminCustomizable(boolean adminCustomizable)
  {
    mAdminCustomizable = adminCustomizable;
  }

  /**
   * Get Original Tool Tip type
   */
  public String getOriginalTipType()
  {
    return mOriginalTipType;
  }

  /**
   * Set Original Tip Type
   */
  public void setOriginalTipType(String originalTipType)
  {
    mOriginalTipType = originalTipType;
  }

  /**
   * Get Original ToolTip Message Name
   */
  public String getOriginalTipMessageName()
  {
    return mOriginalTipMessageName;
  }

  /**
   * Set Original ToolTip Message
   */
  public void setOriginalTipMessageName(String tipname)
  {
    mOriginalTipMessageName = tipname;
  }

  /**
   * Get Original ToolTip Message App Short Name
   */
  public String getOriginalTipMessageApplShortName()
  {
    return mOriginalTipMessageApplShortName;
  }

  /**
   * Set Original ToolTip Message App Short Name
   */
  public void setOriginalTipMessageApplShortName(String originalTipMessageApplShortName)
  {
    mOriginalTipMessageApplShortName = originalTipMessageApplShortName;
  }

  /**
   * Get Original ToolTip Message AppId
   */
  public int getOriginalTipMessageApplId()
  {
    return mOriginalTipMessageApplId;
  }

  /**
   * Set Original ToolTip Message AppId
   */
  public void setOriginalTipMessageApplId(int appId)
  {
    mOriginalTipMessageApplId = appId;
  }

  /**
   * Set Original ToolTip Message AppId
   */
  public void setOriginalTipMessageApplId(OAPageContext pageContext, String appShortName)
  {
    // Leaves the current id untouched when either argument is null. Otherwise the short name is
    // resolved through the root application module's transaction, which must be an
    // OADBTransactionImpl or the cast throws ClassCastException.
    if(pageContext != null && appShortName != null)
    {
      mOriginalTipMessageApplId  = ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext().getAppId(appShortName);
    }
  }

  /**
   * Get New Tool Tip type
   */
  public String getNewTipType()
  {
    return mNewTipType;
  }

  /**
   * Set New Tip Type
   */
  public void setNewTipType(String newTipType)
  {
    mNewTipType = newTipType;
  }

  /**
   * Get New ToolTip Message Name
   */
  public String getNewTipMessageName()
  {
    return mNewTipMessageName;
  }

  /**
   * Set New ToolTip Message
   */
  public void setNewTipMessageName(String tipname)
  {
    mNewTipMessageName = tipname;
  }

  /**
   * Get New ToolTip Message App Short Name
   */
  public String getNewTipMessageApplShortName()
  {
    return mNewTipMessageApplShortName;
  }

  /**
   * Set New ToolTip Message App Short Name
   */
  public void setNewTipMessageApplShortName(String newTipMessageApplShortName)
  {
    mNewTipMessageApplShortName = newTipMessageApplShortName;
  }

  /**
   * Get New ToolTip Message AppId
   */
  public int getNewTipMessageApplId()
  {
    return mNewTipMessageApplId;
  }

  /**
   * Set New ToolTip Message AppId
   */
  public void setNewTipMessageApplId(int appId)
  {
    mNewTipMessageApplId = appId;
  }

  /**
   * Get the Tip Type based on Old and New values
   */
  public String getTipType()
  {
    if(mNewTipType != null)
    {
      return mNewTipType;
    }

    return mOriginalTipType;
  }

  /**
   * Get the Tip Message Name based on Old and New values
   */
  public String getTipMessageName()
  {
    if(mNewTipMessageName != null)
    {
      return mNewTipMessageName;
    }

    return mOriginalTipMessageName;
  }

  /**
   * Get the Tip Message AppShort Name based on Old and New values
   */
  public String getTipMessageApplShortName()
  {
    if(mNewTipMessageApplShortName != null)
    {
      return mNewTipMessageApplShortName;
    }

    return mOriginalTipMessageApplShortName;
  }

  /**
   * Get the Tip Message AppId based on Old and New values
   */
  public int getTipMessageApplId()
  {
    // The application ids are ints, so -1 stands for "not set" here instead of null. A New id of
    // -1 falls back to the Original id, which is itself -1 until something assigns it.
    if(mNewTipMessageApplId != -1)
    {
      return mNewTipMessageApplId;
    }

    return mOriginalTipMessageApplId;
  }

  /**
   * Get Original Flex Segment List
   */
  public String getOriginalFlexSegmentList()
  {
    return mOriginalFlexSegmentList;
  }

  /**
   * Set Original Flex Segment List for flexfields
   */
  public void setOriginalFlexSegmentList(String originalFlexSegmentList)
  {
    mOriginalFlexSegmentList = originalFlexSegmentList;
  }

  /**
   * Get New Flex Segment List
   */
  public String getNewFlexSegmentList()
  {
    return mNewFlexSegmentList;
  }

  /**
   * Set New Flex Segment List for flexfields
   */
  public void setNewFlexSegmentList(String newFlexSegmentList)
  {
    mNewFlexSegmentList = newFlexSegmentList;
  }

  /**
   * Get the Flex Segment List based on Old and New values
   */
  public String getFlexSegmentList()
  {
    // The segment list is passed through as a String. No parsing happens here.
    if(mNewFlexSegmentList != null)
    {
      return mNewFlexSegmentList;
    }

    return mOriginalFlexSegmentList;
  }

  /**
   * Get Original Updateable value
   */
  public Boolean isOriginalUpdateable()
  {
    return mOriginalUpdateable;
  }

  /**
   * Set Original Updateable
   */
  public void setOriginalUpdateable(boolean updateable)
  {
    mOriginalUpdateable = BooleanUtils.getBoolean(updateable);
  }

  /**
   * Get new updateable
   */
  public Boolean isNewUpdateable()
  {
    return mNewUpdateable;
  }

  /**
   * Set New Updateable
   */
  public void setNewUpdateable(boolean newUpdateable)
  {
    mNewUpdateable = BooleanUtils.getBoolean(newUpdateable);
  }

  /**
   * Get the Updateable value based on old updateable and new updateable flags
   */
  public Boolean isUpdateable()
  {
    // Unlike isRequired, both layers start as null here, so callers must handle a null result.
    if(mNewUpdateable != null)
    {
      return mNewUpdateable;
    }

    return mOriginalUpdateable;
  }

  /**
   * Get Original Initial Sort Sequence
   */
  public String getOriginalInitialSortSequence()
  {
    return mOriginalInitialSortSequence;
  }

  /**
   * Set Original Initial Sort Sequence
   */
  public void setOriginalInitialSortSequence(String sortSequence)
  {
    mOriginalInitialSortSequence = sortSequence;
  }

  /**
   * Get New Initial Sort Sequence
   */
  public String getNewInitialSortSequence()
  {
    return mNewInitialSortSequence;
  }

  /**
   * Set New Initial Sort Sequence
   */
  public void setNewInitialSortSequence(String sortSequence)
  {
    mNewInitialSortSequence = sortSequence;
  }

  /**
   * Get the InitialSortSequence based on Original and New values
   */
  public String getInitialSortSequence()
  {
    // Initial sort sequences are Strings, separate from the int mSortSequence, and follow the
    // usual New-over-Original rule.
    if(mNewInitialSortSequence != null)
    {
      return mNewInitialSortSequence;
    }

    return mOriginalInitialSortSequence;
  }

  public String getOriginalCustomizationCode()
  {
    return mOriginalCustomizationCode;
  }

  public void setOriginalCustomizationCode(String code)
  {
    mOriginalCustomizationCode = code;
  }

  public int getOriginalCustomizationApplicationId()
  {
    return mOriginalCustomizationApplicationId;
  }

  public void setOriginalCustomizationApplicationId(int id)
  {
    mOriginalCustomizationApplicationId = id;
  }

  /**
   *  The following functions are responsible for get/set the Base fields
   */

  /**
   * Used to get the BaseAttributeLabel
   */
  public String getBaseAttributeLabel()
  {
    return mBaseAttributeLabel;
  }

  /**
   * Used to set the Base Attribute Label
   */
  public void setBaseAttributeLabel(String baseAttributeLabel)
  {
    mBaseAttributeLabel = baseAttributeLabel;
  }

  /**
   * Used to get the Base node Display Flag
   */
  public String getBaseNodeDisplayFlag()
  {
    return mBaseNodeDisplayFlag;
  }

  /**
   * Used to set the Base NodeDisplayFlag
   */
  public void setBaseNodeDisplayFlag(String baseNodeDisplayFlag)
  {
    mBaseNodeDisplayFlag = baseNodeDisplayFlag;
  }

  /**
   * Used to get the BaseSortDirection
   */
  public String getBaseSortDirection()
  {
    return mBaseSortDirection;
  }

  /**
   * Used to set the BaseSortDirection
   */
  public void setBaseSortDirection(String baseSortDirection)
  {
    // Null is stored as "no", the same rule the Original and New sort direction setters follow.
    if(baseSortDirection != null)
      mBaseSortDirection = baseSortDirection;
    else
      mBaseSortDirection = "no";
  }

  /**
   * Used to get the Base initial sort sequence
   */
  public String getBaseInitialSortSequence()
  {
    return mBaseInitialSortSequence;
  }

  /**
   * Used to set the initial sort sequence
   */
  public void setBaseInitialSortSequence(String baseInitialSortSequence)
  {
    mBaseInitialSortSequence = baseInitialSortSequence;
  }

  /**
   * Used to get the BaseTabularFunctionCode
   */
  public String getBaseTabularFunctionCode()
  {
    return mBaseTabularFunctionCode;
  }

  /**
   * Used to set the BaseTabularFunctionCode
   */
  public void setBaseTabularFunctionCode(String baseFunction)
  {
    mBaseTabularFunctionCode = baseFunction;
  }

  /**
   * Used to get the BaseUserCustomizable
   */
  public Boolean isBaseUserCustomizable()
  {
    return mBaseUserCustomizable;
  }

  /**
   * Used to set the Base User Customizable value
   */
  public void setBaseUserCustomizable(boolean baseUserCustomizable)
  {
    mBaseUserCustomizable = BooleanUtils.getBoolean(baseUserCustomizable);
  }

   /**
   * Used to get the BaseLabelCSSClass
   */
  public String getBaseLabelCSSClass()
  {
    return mBaseLabelCSSClass;
  }

  /**
   * Used to set the BaseLabelCSSClass
   */
  public void setBaseLabelCSSClass(String baseLabelCSSClass)
  {
    mBaseLabelCSSClass = baseLabelCSSClass;
  }

   /**
   * Used to get the BaseDataCSSClass
   */
  public String getBaseDataCSSClass()
  {
    return mBaseDataCSSClass;
  }

  /**
   * Used to set the BaseDataCSSClass
   */
  public void setBaseDataCSSClass(String baseDataCSSClass)
  {
    mBaseDataCSSClass = baseDataCSSClass;
  }

  /**
   * Used to get the BaseURL
   */
  public String getBaseURL()
  {
    return mBaseURL;
  }

  /**
   * Used to set the BaseURL
   */
  public void setBaseURL(String baseURL)
  {
    mBaseURL = baseURL;
  }


  /**
   * Used to get the BaseDefaultValue
   */
  public Object getBaseDefaultValue()
  {
    return mBaseDefVal;

  }

  /**
   * Used to set the Base Default Value
   */
  public void setBaseDefaultValue(Object baseDefVal)
  {
    // Stored as given. Unlike setOriginalDefaultValue, an empty string is not turned into null.
    mBaseDefVal = baseDefVal;
  }
  /**
   * Used to set the BaseRequired boolean
   */
  public void setBaseRequired(boolean required)
  {
    mBaseRequired = BooleanUtils.getBoolean(required);
  }

  /**
   * Used to get the  BaseRequired boolean
   */
  public Boolean isBaseRequired()
  {
    return mBaseRequired;
  }

  /**
   * Used to get the BaseTipType
   */
  public String getBaseTipType()
  {
    return mBaseTipType;
  }

  /**
   * Used to set the Base TipType
   */
  public void setBaseTipType(String baseTipType)
  {
    mBaseTipType = baseTipType;
  }

  /**
   * Used to get the BaseToolTipMessageName
   */
  public String getBaseTipMessageName()
  {
    return mBaseTipMessageName;
  }

  /**
   * Used to set the ToolTipMessageName
   */
  public void setBaseTipMessageName(String baseTipMessageName)
  {
    mBaseTipMessageName = baseTipMessageName;
  }

   /**
   * Used to get the BaseToolTipMessageApplId
   */
  public int getBaseTipMessageApplId()
  {
    return mBaseTipMessageApplId;
  }

  /**
   * Used to set the ToolTipMessageApplId
   */
  public void setBaseTipMessageApplId(int baseTipMessageApplId)
  {
    mBaseTipMessageApplId = baseTipMessageApplId;
  }

  /**
   * Set Base Tip Message App Id
   */
  public void setBaseTipMessageApplId(OAPageContext pageContext, String appShortName)
  {
    // Same lookup as setOriginalTipMessageApplId, but for the Base layer. Null arguments leave the
    // Base id as it was.
    if(pageContext != null && appShortName != null)
    {
      mBaseTipMessageApplId  = ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext().getAppId(appShortName);
    }
  }

  /**
   * Used to get the BaseUpdateable boolean
   */
  public Boolean isBaseUpdateable()
  {
    return mBaseUpdateable;
  }

  /**
   * Used to set the Base Updateable value
   */
  public void setBaseUpdateable(boolean baseUpdateable)
  {
    mBaseUpdateable = BooleanUtils.getBoolean(baseUpdateable);
  }

  /**
   * Used to get the base flex segment list
   */
  public String getBaseFlexSegmentList()
  {
    return mBaseFlexSegmentList;
  }

  /**
   * Used to set the Base Flex Segment list
   */
  public void setBaseFlexSegmentList(String baseFlexSegmentList)
  {
    mBaseFlexSegmentList = baseFlexSegmentList;
  }

  /**
   * Get Original Horizontal Align
   */
  public String getOriginalHAlign()
  {
    return mOriginalHAlign;
  }

  /**
   * Set Original Horizontal Align
   */
  public void setOriginalHAlign(String hAlign)
  {
    mOriginalHAlign = hAlign;
  }

  /**
   * Get New Horizontal Align
   */
  public String getNewHAlign()
  {
    return mNewHAlign;
  }

  /**
   * Set New Horizontal Align
   */
  public void setNewHAlign(String hAlign)
  {
    mNewHAlign = hAlign;
  }
  /**
   * Get Horizontal Align
   */
  public String getHAlign()
  {
    // Same New-over-Original rule as the other combined getters.
    if(mNewHAlign != null)
      return mNewHAlign;

    return mOriginalHAlign;
  }

  /**
   * Get Original Image File Name
   */
  public String getOriginalImageFileName()
  {
    return mOriginalImageFileName;
  }

  /**
   * Set Original Image File Name
   */
  public void setOriginalImageFileName(String imageFileName)
  {
    mOriginalImageFileName = imageFileName;
  }

  /**
   * Get New Image File Name
   */
  public String getNewImageFileName()
  {
    return mNewImageFileName;
  }

  /**
   * Set New Image File Name
   */
  public void setNewImageFileName(String imageFileName)
  {
    mNewImageFileName = imageFileName;
  }

  /**
   * Get Image File Name (Either original or New copy)
   */
  public String getImageFileName()
  {
    // A non-null New image file name overrides the Original one. An empty string counts as a value
    // here, not as unset.
    if(mNewImageFileName != null)
      return mNewImageFileName;

    return mOriginalImageFileName;
  }

  /**
   * Get Original Short Description
   */
  public String getOriginalShortDesc()
  {
    return mOriginalShortDesc;
  }

  /**
   * Set Original Short Description
   */
  public void setOriginalShortDesc(String shortDesc)
  {
    mOriginalShortDesc = shortDesc;
  }

  /**
   * Get New Short Description
   */
  public String getNewShortDesc()
  {
    return mNewShortDesc;
  }

  /**
   * Set New Short Description
   */
  public void setNewShortDesc(String shortDesc)
  {
    mNewShortDesc = shortDesc;
  }


  /**
   * Get Final Short Description
   */
  public String getShortDesc()
  {
    // Same New-over-Original rule. Setting New to null restores the Original description.
    if(mNewShortDesc != null)
      return mNewShortDesc;

    return mOriginalShortDesc;
  }

  /**
   * Set is Inserted boolean
   */
  public void setIsInserted(boolean isInserted)
  {
    // Kept separately from mCommitted, so an item can be inserted and not yet committed.
    mIsInserted = isInserted;
  }

  /**
   * Get is Inserted boolean
   */
  public boolean isInserted()
  {
    return mIsInserted;
  }

  /**
   * Set Committed flag
   */
  public void setCommitted(boolean committed)
  {
    // mCommitted has no initialiser and the constructor does not set it, so it starts as false
    // until this is called.
    mCommitted = committed;
  }

  /**
   *  Get Committed flag
   */
  public boolean isCommitted()
  {
    return mCommitted;
  }

  /**
   * Get isRegion boolean
   */
  public boolean isRegion()
  {
    return mIsRegion;
  }

  /**
   * Set isRegion boolean
   */
  public void setIsRegion(boolean isRegion)
  {
    mIsRegion = isRegion;
  }
  
   /**
   * Returns true if Region Item is a NamedChild
   */
  public boolean isNamedChild()
  {
    return mIsNamedChild;
  }

  /**
   * Sets the NamedChild property of a Region Item 
   */
  public void setIsNamedChild(boolean isNamedChild) 
  {
    mIsNamedChild = isNamedChild;
  }

  /**
   * Get DocName.
   */
  public String getDocName()
  {
    return mDocName;
  }


  /**
   * Set DocName attribute.
   */
  public void setDocName(String docName)
  {
    mDocName = docName;
  }

  /**
   * Get the boolean selector value
   */
  public boolean isSelector()
  {
    return mIsSelector;
  }

  /**
   * Paired with mIsSelector, which the constructor resets to false.
   */
  public void setIsSelector(boolean isSelector)
  {
    mIsSelector = isSelector;
  }

  /**
   * The grouping key is stored as given and not checked.
   */
  public void setGrouping(AttributeKey grouping)
  {
    mGrouping = grouping;
  }

  public AttributeKey getGrouping()
  {
    return mGrouping;
  }

  /**
   * Get the Base Category List
   */
  public ArrayList getBaseCategoryList()
  {
    return mBaseCategoryList;
  }


  /**
   * Set the base category list
   */
  public void setBaseCategoryList(ArrayList baseCategoryList)
  {
    // The category lists are stored and returned by reference. A caller that changes a list after
    // passing it in also changes what this item holds.
    mBaseCategoryList = baseCategoryList;
  }

  /**
   * Get the original category list
   */
  public ArrayList getOriginalCategoryList()
  {
    return mOriginalCategoryList;
  }

  /**
   * Set the Original category list
   */
  public void setOriginalCategoryList(ArrayList originalCategoryList)
  {
    mOriginalCategoryList = originalCategoryList;
  }

  /**
   * Get the new category list
   */
  public ArrayList getNewCategoryList()
  {
    return mNewCategoryList;
  }

  /**
   * Set the new category list
   */
  public void setNewCategoryList(ArrayList newCategoryList)
  {
    mNewCategoryList = newCategoryList;
  }

  /**
   * Get the First Entity Id for the item
   */
  public String getFirstEntityId()
  {
    return mFirstEntityId;
  }

  /**
   * Set the first entity id
   */
  public void setFirstEntityId(String firstEntityId)
  {
    mFirstEntityId = firstEntityId;
  }

  public String getViewInstanceName()
  {
    return mViewInstanceName;
  }

  public void setViewInstanceName(String viewInstanceName)
  {
    mViewInstanceName = viewInstanceName;
  }

  public String getPicklistViewDefinitionName()
  {
    return mPicklistViewDefinitionName;
  }

  public void setPicklistViewDefinitionName(String picklistViewDefinitionName)
  {
    mPicklistViewDefinitionName = picklistViewDefinitionName;
  }

  public String getPicklistViewInstanceName()
  {
    return mPicklistViewInstanceName;
  }

  public void setPicklistViewInstanceName(String picklistViewInstanceName)
  {
    mPicklistViewInstanceName = picklistViewInstanceName;
  }

  public String getPicklistDisplayViewAttributeName()
  {
    return mPicklistDisplayViewAttributeName;
  }

  public void setPicklistDisplayViewAttributeName(String picklistDisplayViewAttributeName)
  {
    mPicklistDisplayViewAttributeName = picklistDisplayViewAttributeName;
  }

  public String getPicklistValueViewAttributeName()
  {
    return mPicklistValueViewAttributeName;
  }

  public void setPicklistValueViewAttributeName(String picklistValueViewAttributeName)
  {
    mPicklistValueViewAttributeName = picklistValueViewAttributeName;
  }

  /*****
   * Image Item related data
   ***/


  public String getImageURI()
  {
    return mImageURI;
  }

  public void setImageURI(String imageURI)
  {
    mImageURI = imageURI;
  }

  public String getWidth()
  {
    return mWidth;
  }

  public void setWidth(String width)
  {
    mWidth = width;
  }

  public String getHeight()
  {
    return mHeight;
  }

  public void setHeight(String height)
  {
    mHeight = height;
  }

  public boolean isViewInstanceNameModified()
  {
    return mIsViewInstanceNameModified;
  }

  /**
   * The flag is kept separately from the value. setViewInstanceName does not set it, so callers
   * must set it themselves when they change the name.
   */
  public void setViewInstanceNameModified(boolean viewInstanceNameModified)
  {
    mIsViewInstanceNameModified = viewInstanceNameModified;
  }

  public boolean isViewAttributeNameModified()
  {
    return mIsViewAttributeNameModified;
  }

  public void setViewAttributeNameModified(boolean viewAttributeNameModified)
  {
    mIsViewAttributeNameModified = viewAttributeNameModified;
  }

  public boolean isPicklistViewDefinitionNameModified()
  {
    return mIsPicklistViewDefinitionNameModified;
  }

  public void setPicklistViewDefinitionNameModified(boolean picklistViewDefinitionNameModified)
  {
    mIsPicklistViewDefinitionNameModified = picklistViewDefinitionNameModified;
  }

  public boolean isPicklistViewInstanceNameModified()
  {
    return mIsPicklistViewInstanceNameModified;
  }

  public void setPicklistViewInstanceNameModified(boolean picklistViewInstanceNameModified)
  {
    mIsPicklistViewInstanceNameModified = picklistViewInstanceNameModified;
  }

  public boolean isPicklistDisplayViewAttributeNameModified()
  {
    return mIsPicklistDisplayViewAttributeNameModified;
  }

  public void setPicklistDisplayViewAttributeNameModified(boolean picklistDisplayViewAttributeNameModified)
  {
    mIsPicklistDisplayViewAttributeNameModified = picklistDisplayViewAttributeNameModified;
  }

  public boolean isPicklistValueViewAttributeNameModified()
  {
    return mIsPicklistValueViewAttributeNameModified;
  }

  public void setPicklistValueViewAttributeNameModified(boolean picklistValueViewAttributeNameModified)
  {
    mIsPicklistValueViewAttributeNameModified = picklistValueViewAttributeNameModified;
  }

  public boolean isImageURIModified()
  {
    return mIsImageURIModified;
  }

  /**
   * Set independently of setImageURI, in the same way as the other modification flags.
   */
  public void setImageURIModified(boolean imageURIModified)
  {
    mIsImageURIModified = imageURIModified;
  }

  public boolean isWidthModified()
  {
    return mIsWidthModified;
  }

  public void setWidthModified(boolean widthModified)
  {
    mIsWidthModified = widthModified;
  }

  public boolean isHeightModified()
  {
    return mIsHeightModified;
  }

  public void setHeightModified(boolean heightModified)
  {
    mIsHeightModified = heightModified;
  }
}
