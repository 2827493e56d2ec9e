/*
 * Describes one filter condition on an attribute, which is identified either by index or by name,
 * together with a criteria string and an optional bound value. Each constructor sets only one of
 * the two identifiers.
 */
package oracle.apps.fnd.framework.service;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public class ViewRequestCriteriaAttribute implements Serializable
{
  public static final String RCS_ID = "$Header: ViewRequestCriteriaAttribute.java 120.3 2005/06/13 08:19:08 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service");
      
  /**
   * Constructors that take a name leave mIndex at 0, which looks like a real index. Constructors
   * that take an index leave mName null, so a null getAttributeName marks the index form.
   */
  int mIndex;
  String mName;
  String mCriteria;
  /**
   * Stays null when either two-argument constructor is used.
   */
  Object mBoundValue;
  
  public ViewRequestCriteriaAttribute(int attributeIndex, String criteria)
  {
    mIndex = attributeIndex;
    mCriteria = criteria;
  }
  
  public ViewRequestCriteriaAttribute(String attributeName, String criteria)
  {
    mName = attributeName;
    mCriteria = criteria;
  }

  public ViewRequestCriteriaAttribute(int attributeIndex, String criteria, Object boundValue)
  {
    mIndex = attributeIndex;
    mCriteria = criteria;
    mBoundValue = boundValue;
  }
  
  public ViewRequestCriteriaAttribute(String attributeName, String criteria, Object boundValue)
  {
    mName = attributeName;
    mCriteria = criteria;
    mBoundValue = boundValue; 
  }

  public int getAttributeIndex()
  {
    return mIndex;
  }

  public String getAttributeName()
  {
    return mName;
  }

  public String getCriteria()
  {
    return mCriteria;
  }

  public Object getBoundValue()
  {
    return mBoundValue;
  }
}
