package oracle.apps.fnd.framework.customjrad;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 * Class that contains individual category map attributes like category name,
 * category map ID etc.
 */
public class CustomCategoryMapInfo implements
  OAWebBeanConstants,
  CustomizationConstants,
  Cloneable
{
  /**
   * Evaluating RCS_ID_RECORDED during class initialization registers RCS_ID under the
   * custom.common package name when the class is first loaded.
   */
  public static final String RCS_ID =
    "$Header: CustomCategoryMapInfo.java 120.1 2005/06/01 13:20:12 rcsuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.custom.common");


  /**
  * Getter function for Category Name
  *
  *
  @return String CategoryName
  */
  public String getCategoryName()
  {
    return mCategoryName;
  }

  /**
  * Getter function for Category Map Id
  *
  *
  @return String CategoryMapId
  */
  public String getCategoryMapId()
  {
    return mCategoryMapId;
  }

  /**
  * Getter function for Parent Entity ID
  *
  *
  @return String ParentEntityId
  */
  public String getParentEntityId()
  {
    return mParentEntityId;
  }

  /**
  * Getter function for Parent Entity Sequence
  *
  *
  @return int ParentEntitySequence
  */
  public int getParentEntitySequence()
  {
    // Returns 0 until a sequence is set, because the field is a primitive int. The String fields
    // return null instead.
    return mParentEntitySequence;
  }

  /**
  * Getter function to indicate if a new category map is being created
  *
  *
  @return boolean isInserted: True if the category is inserted Else false.
  */
  public boolean isInserted()
  {
    // A new instance reports true until setIsInserted(false) is called.
    return mIsInserted;
  }

  /**
  * Setter function to set the value for category name
  *
  *
  */
  public void setCategoryName(String pCatName)
  {
    mCategoryName = pCatName;
  }

  /**
  * Setter function to set the Category Map ID
  *
  *
  */
  public void setCategoryMapId(String pId)
  {
    mCategoryMapId = pId;
  }

  /**
  * Setter function to set the parent entity ID
  *
  *
  */
  public void setParentEntityId(String pParentEntityId)
  {
    mParentEntityId = pParentEntityId;
  }

  /**
  * Setter function to set the ParentEntity Sequence
  *
  *
  */
  public void setParentEntitySequence(int pSequence)
  {
    mParentEntitySequence = pSequence;
  }

  /**
  * Setter function to set if the category is inserted or not
  *
  *
  */
  public void setIsInserted(boolean pInsert)
  {
    mIsInserted = pInsert;
  }

  private String mParentEntityId;
  private int mParentEntitySequence;
  private String mCategoryName;
  private String mCategoryMapId;
  /**
   * Defaults to true, so every new instance counts as a newly created category map until told
   * otherwise.
   */
  private boolean mIsInserted = true;
}
