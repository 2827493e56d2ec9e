/*
 * Holds the settings of one region being personalized: its identity, display options and the
 * customization it belongs to. Most display settings are kept as three separate values (original,
 * new and base), each with its own setter and getter. For row count, image file, object type,
 * branding image, label and required flag, a combined getter returns the new value when one has
 * been set and otherwise falls back to the original. Base values are only stored and returned; no
 * combined getter reads them. The class is a plain mutable holder with no synchronization, so
 * callers fill it through the setters before reading the combined values.
 */
package oracle.apps.fnd.framework.custom;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.util.BooleanUtils;

/**
 * Implementing CustomizationConstants lets this class use those constants, and the ones inherited
 * from OAWebBeanConstants, without qualifying them. Cloneable is declared, but there is no clone
 * override in this class.
 */
public class CustomRegionInfo implements CustomizationConstants,Cloneable
{
  public final static String RCS_ID = 
    "$Header: CustomRegionInfo.java 120.1 2005/06/02 12:19:02 relbuild noship $";
  /**
   * The initializer calls VersionInfo.recordClassVersion once, when this class is first
   * initialized. Initializing a class does not initialize the interfaces it implements, so the
   * interface's own record call is not run by this one.
   */
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.custom.common");
  
  //values
  private String   mRegionCode = null;
  /**
   * -1 is the "not set" marker for the application id and all three row counts;
   * getNumRowsDisplayed depends on it for the new count.
   */
  private int      mRegionApplicationId = -1;
  private int      mOriginalNumRowsDisplayed = -1;
  private int      mNewNumRowsDisplayed = -1;
  private String   mCriteriaJoinCondition = null;
  private String   mRegionStyle = null;
  private String   mOriginalImageFileName = null;
  private String   mNewImageFileName = null;
  private String   mOriginalRegionObjectType = null;
  private String   mNewRegionObjectType = null;
  /**
   * The branding image fields have no initializer, so they start null, just as the explicitly
   * nulled fields do.
   */
  private String mOriginalCorporateBrandingImage;
  private String mNewCorporateBrandingImage;  
  private String   mRefIdAttr = null;
  private boolean  mAdminCustomizable = false;
  /**
   * No initializer here either, so the flag starts false, the same as mAdminCustomizable.
   */
  private boolean  mUserCustomizable;
  /**
   * The required flags are Boolean objects so that null can mean "never set". Their setters take a
   * primitive, so once a flag has been set it cannot go back to null.
   */
  private Boolean mOriginalRequired = null;
  private Boolean mNewRequired = null;
  private String  mOriginalLabel = null;
  private String  mNewLabel = null;
  private String    mCustomizationName = null;
  private String    mCustomizationDescription = null;
  private boolean     mIsDefaultCustomization = false;
  private boolean   mIsDeveloperMode = false;
  private String mViewId = null;
  private String mBaseLabel;
  private Boolean mBaseRequired;
  private int       mBaseNumRowsDisplayed = -1;
  private String mBaseImageFileName;
  private String mBaseRegionObjectType;
  private String mBaseCorporateBrandingImage;  
  private boolean   mIsRegion = false;
  private boolean   mIsOriginalDefaultCustomization;
  private String mUserFunctionName;
  private String mFunctionName;
  
  public CustomRegionInfo()
  {
    super();
  }
  
  /**
   * Clears references and then delegates to Object.finalize. It runs only if the collector
   * finalizes the object, at a time that is not specified, so no code may rely on it for cleanup
   * order.
   */
  protected void finalize() throws Throwable
  {
    mRegionCode = null;
    mCriteriaJoinCondition = null;
    mRegionStyle = null;
    mOriginalImageFileName = null;
    mNewImageFileName = null;
    mOriginalRegionObjectType = null;
    mNewRegionObjectType = null;
    mRefIdAttr = null;
    mOriginalLabel = null;;
    mNewLabel = null;
    mCustomizationName = null;
    mCustomizationDescription = null;
    mBaseLabel = null;
    mBaseImageFileName = null;
    mBaseRegionObjectType = null;
    mBaseCorporateBrandingImage = null;
    super.finalize();
  }
  
  public String getRegionCode()
  {
    return mRegionCode;
  }

  public void setRegionCode(String pRegionCode)
  {
    mRegionCode = pRegionCode;
  }

  public int getRegionApplicationId()
  {
    return mRegionApplicationId;
  }

  public void setRegionApplicationId(int pRegionApplicationId)
  {
    mRegionApplicationId = pRegionApplicationId;
  }

  public int getOriginalNumRowsDisplayed()
  {
    return mOriginalNumRowsDisplayed;
  }

  public void setOriginalNumRowsDisplayed(int pOriginalNumRowsDisplayed)
  {
    mOriginalNumRowsDisplayed = pOriginalNumRowsDisplayed;
  }

  public int getNewNumRowsDisplayed()
  {
    return mNewNumRowsDisplayed;
  }

  public void setNewNumRowsDisplayed(int pNewNumRowsDisplayed)
  {
    mNewNumRowsDisplayed = pNewNumRowsDisplayed;
  }
  
  /**
   * The new count wins unless it is still -1. For example, original 10 and new -1 gives 10;
   * original 10 and new 25 gives 25. Setting the new count back to -1 restores the original, and a
   * new value of 0 is returned as 0.
   */
  public int getNumRowsDisplayed()
  {
    if (mNewNumRowsDisplayed != -1)    
      return mNewNumRowsDisplayed;
    
    return mOriginalNumRowsDisplayed;
  }

  public String getCriteriaJoinCondition()
  {
    return mCriteriaJoinCondition;
  }

  public void setCriteriaJoinCondition(String pCriteriaJoinCondition)
  {
    mCriteriaJoinCondition = pCriteriaJoinCondition;
  }
  
  public String getRegionStyle()
  {
    return mRegionStyle;
  }
  
  public void setRegionStyle(String pRegionStyle)
  {
    mRegionStyle = pRegionStyle;
  }
  
  public String getOriginalImageFileName()
  {
    return mOriginalImageFileName;
  }
  
  public void setOriginalImageFileName(String pOriginalImageFileName)
  {
    mOriginalImageFileName = pOriginalImageFileName;
  }
  
  public String getNewImageFileName()
  {
    return mNewImageFileName;
  }
  
  public void setNewImageFileName(String pNewImageFileName)
  {
    mNewImageFileName = pNewImageFileName;
  }
  
  /**
   * Only null counts as unset, so an empty new file name still takes precedence over the original.
   * The same null rule applies to getRegionObjectType, getCorporateBrandingImage and getLabel.
   */
  public String getImageFileName()
  {
    if (mNewImageFileName != null)
      return mNewImageFileName;
    
    return mOriginalImageFileName;
  }
  
  public String getOriginalRegionObjectType()
  {
    return mOriginalRegionObjectType;
  }
  
  public void setOriginalRegionObjectType(String pOriginalRegionObjectType)
  {
    mOriginalRegionObjectType = pOriginalRegionObjectType;
  }
  
  public String getNewRegionObjectType()
  {
    return mNewRegionObjectType;
  }
  
  public void setNewRegionObjectType(String pNewRegionObjectType)
  {
    mNewRegionObjectType = pNewRegionObjectType;
  }
  
  public String getRegionObjectType()
  {
    if (mNewRegionObjectType != null)
      return mNewRegionObjectType;
    
    return mOriginalRegionObjectType;
  }
  
  public String getOriginalCorporateBrandingImage()
  {
    return mOriginalCorporateBrandingImage;
  }
  
  public void setOriginalCorporateBrandingImage(String pOriginalCorporateBrandingImage)
  {
    mOriginalCorporateBrandingImage = pOriginalCorporateBrandingImage;
  }
  
  public String getNewCorporateBrandingImage()
  {
    return mNewCorporateBrandingImage;
  }
  
  public void setNewCorporateBrandingImage(String pNewCorporateBrandingImage)
  {
    mNewCorporateBrandingImage = pNewCorporateBrandingImage;
  }
  
  public String getCorporateBrandingImage()
  {
    if (mNewCorporateBrandingImage != null)
      return mNewCorporateBrandingImage;
    
    return mOriginalCorporateBrandingImage;
  }  
  
  public void setRefIdAttr(String pRefIdAttr)
  {
    mRefIdAttr = pRefIdAttr;
  }

  public String getRefIdAttr()
  {
    return mRefIdAttr;
  }
  
  public void setAdminCustomizable(boolean pAdminCustomizable)
  {
    mAdminCustomizable = pAdminCustomizable;
  }
  
  public boolean isAdminCustomizable()
  {
    return mAdminCustomizable;
  }
  
  public void setUserCustomizable(boolean pUserCustomizable)
  {
    mUserCustomizable = pUserCustomizable;
  }
  
  public boolean isUserCustomizable()
  {
    return mUserCustomizable;
  }

  /**
   * Turns a never-set (null) flag into FALSE, so callers always receive a non-null Boolean. The
   * same applies to isNewRequired and isBaseRequired.
   */
  public Boolean isOriginalRequired()
  {
	if ((mOriginalRequired != null) && mOriginalRequired.booleanValue())
	{
	  return BooleanUtils.getBoolean(true);
	}
	return BooleanUtils.getBoolean(false);
    
  }
  
  public void setOriginalRequired(boolean pOriginalRequired)
  {
	mOriginalRequired = BooleanUtils.getBoolean(pOriginalRequired);
  }
  
  public Boolean isNewRequired()
  {
	if ((mNewRequired != null) && mNewRequired.booleanValue())
	{
	  return BooleanUtils.getBoolean(true);
	}
	return BooleanUtils.getBoolean(false);
  }
  
  public void setNewRequired(boolean pNewRequired)
  {
    mNewRequired = BooleanUtils.getBoolean(pNewRequired);
  }
  
  /**
   * A new flag that has been set is returned as is, even when it is false. So original TRUE with
   * new FALSE gives FALSE, and original TRUE with no new flag gives TRUE. When neither flag is
   * set, the result is FALSE.
   */
  public Boolean isRequired()
  {
    if (mNewRequired != null)
	{
      return mNewRequired;
	}
    if ((mOriginalRequired != null) && mOriginalRequired.booleanValue())
	{
	  return BooleanUtils.getBoolean(true);
	}
	return BooleanUtils.getBoolean(false);
  }
  
  public String getOriginalLabel()
  {
    return mOriginalLabel;
  }
  
  public void setOriginalLabel(String pOriginalLabel)
  {
    mOriginalLabel = pOriginalLabel;
  }
  
  public String getNewLabel()
  {
    return mNewLabel;
  }
  
  public void setNewLabel(String pNewLabel)
  {
    mNewLabel = pNewLabel;
  }
  
  /**
   * If the new label is null, the original label is returned, and that may itself be null when
   * neither label has been set.
   */
  public String getLabel()
  {
    if (mNewLabel != null)
      return mNewLabel;
    
    return mOriginalLabel;
  }
  
  public String getCustomizationName()
  {
    return mCustomizationName;
  }
  
  public void setCustomizationName(String pCustomizationName)
  {
    mCustomizationName = pCustomizationName;
  }
  
  public String getCustomizationDescription()
  {
    return mCustomizationDescription;
  }
  
  public void setCustomizationDescription(String pCustomizationDescription)
  {
    mCustomizationDescription = pCustomizationDescription;
  }
  
  public boolean isDefaultCustomization()
  {
    return mIsDefaultCustomization;
  }
  
  public void setDefaultCustomization(boolean pIsDefaultCustomization)
  {
    mIsDefaultCustomization = pIsDefaultCustomization;
  }
  
  public boolean isDeveloperMode()
  {
    return mIsDeveloperMode;
  }
  
  public void setDeveloperMode(boolean pIsDeveloperMode)
  {
    mIsDeveloperMode = pIsDeveloperMode;
  }

  public String getViewId()
  {
      return mViewId;
  }

  public void setViewId(String viewId)
  {
      this.mViewId = viewId;
  }

  /**
   * The base fields are kept apart from the original and new values, and nothing in this class
   * combines them with those values.
   */
  public String getBaseLabel()
  {
    return mBaseLabel;
  }
  
  public void setBaseLabel(String pBaseLabel)
  {
    mBaseLabel = pBaseLabel;
  }
  
  public Boolean isBaseRequired()
  {
	if ((mBaseRequired != null) && mBaseRequired.booleanValue())
	{
	  return BooleanUtils.getBoolean(true);
	}
	return BooleanUtils.getBoolean(false);
   
  }
  
  public void setBaseRequired(boolean pBaseRequired)
  {
    mBaseRequired = BooleanUtils.getBoolean(pBaseRequired);
  }
  
  /**
   * Starts at -1, like the other row counts.
   */
  public int getBaseNumRowsDisplayed()
  {
    return mBaseNumRowsDisplayed;
  }
  
  public void setBaseNumRowsDisplayed(int pBaseNumRowsDisplayed)
  {
    mBaseNumRowsDisplayed = pBaseNumRowsDisplayed;
  }
  
  public String getBaseImageFileName()
  {
    return mBaseImageFileName;
  }
  
  public void setBaseImageFileName(String pBaseImageFileName)
  {
    mBaseImageFileName = pBaseImageFileName;
  }
  
  public String getBaseRegionObjectType()
  {
    return mBaseRegionObjectType;
  }
  
  public void setBaseRegionObjectType(String pBaseRegionObjectType)
  {
    mBaseRegionObjectType = pBaseRegionObjectType;
  }
  
  public String getBaseCorporateBrandingImage()
  {
    return mBaseCorporateBrandingImage;
  }
  
  public void setBaseCorporateBrandingImage(String pBaseCorporateBrandingImage)
  {
    mBaseCorporateBrandingImage = pBaseCorporateBrandingImage;
  }

  public boolean isRegion()
  {
    return mIsRegion;
  }  

  public void setIsRegion(boolean pIsRegion)
  {
    mIsRegion = pIsRegion;
  }
  
  /**
   * Stored separately from mIsDefaultCustomization; no code in this class copies one flag into the
   * other.
   */
  public boolean isOriginalDefaultCustomization()
  {
    return mIsOriginalDefaultCustomization;
  }
  
  public void setOriginalDefaultCustomization(boolean pIsOriginalDefaultCust)
  {
    mIsOriginalDefaultCustomization = pIsOriginalDefaultCust;
  }

  public void setUserFunctionName(String pUserFunctionName)
  {
    mUserFunctionName = pUserFunctionName;
  }

  public String getUserFunctionName()
  {
    return mUserFunctionName;
  }

  public void setFunctionName(String pFunctionName)
  {
    mFunctionName = pFunctionName;
  }


  public String getFunctionName()
  {
    return mFunctionName;
  }

}
