package oracle.apps.fnd.framework;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Data bean describing attached document metadata for an entity.
 */
public class OAAttachedDocumentMeta
{
  public static final String RCS_ID="$Header: OAAttachedDocumentMeta.java 120.1 2005/06/05 14:16:29 builduser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  /**
   * Fields are package-private, so classes in this package can read and set them without the
   * accessors.
   */
  String    mEntityId;      //Business object entity id
  String[]  mKeyAttrNames;  //names of key attributes
  boolean   mIsShowAll;     //whether all categories are shown
  String[]  mCategories;    //allowable categories

  /**
   * Key attribute names stay null until setKeyAttrNames is called.
   */
  public OAAttachedDocumentMeta(String entityId, boolean isShowAll, String[] categories)
  {
    mEntityId     = entityId;
    mIsShowAll    = isShowAll;
    mCategories   = categories;
    mKeyAttrNames = null;
  }

  /**
   * Categories stay null and show-all stays false until set.
   */
  public OAAttachedDocumentMeta(String entityId, String[] keyProperties)
  {
    mEntityId     = entityId;
    mKeyAttrNames = keyProperties;
    mIsShowAll    = false;
    mCategories   = null;
  }

  /**
   * Arrays are stored and returned by reference, so later changes to the caller's array show
   * through here.
   */
  public void setKeyAttrNames(String[] keyAttrNames)
  {
    mKeyAttrNames = keyAttrNames;
  }

  public void setCategories(String[] categories)
  {
    mCategories = categories;
  }

  public void setIsShowAll(boolean isShowAll)
  {
    mIsShowAll    = isShowAll;
  }

  /**
   * Gets the business object entity id
   */
  public String getEntityId()
  {
    return mEntityId;
  }

  /**
   * Gets the key attribute names 
   */
  public String[] getKeyAttrNames()
  {
    return mKeyAttrNames;
  }

  /**
   * Gets whether all categories should be shown
   */
  public boolean isShowAll()
  {
    return mIsShowAll;
  }

  /**
   * Gets the array of allowable categories
   */
  public String[] getCategories()
  {
    return mCategories;
  }
}
