/*
 * A serializable base class that keeps an apps name and an update time as plain strings, set and
 * read through accessors. CartList extends it, so every cart list carries these two values as
 * well.
 */
package oracle.apps.fnd.oam.sdk.util.support;

import java.io.Serializable;

/**
 * This business object contains 2 common fields: mAppsName and mUpdateTime
 */
public class CommonBusinessObject implements Serializable
{
  public static final String RCS_ID =
  "$Header: CommonBusinessObject.java 120.0 2005/05/07 10:34:03 appldev noship $";
  /**
   * Stored as given, with no parsing or format check.
   */
  private String mUpdateTime;
  private String mAppsName;

  private int m_sortAttrib ;
  private boolean m_sortOrder = true;

  public CommonBusinessObject()
  {

  }

  public void setUpdateTime(String updateTime)
  {
    this.mUpdateTime = updateTime;
  }

  public String getUpdateTime()
  {
    return mUpdateTime;
  }

  public void setAppsName(String appsName)
  {
    this.mAppsName = appsName;
  }

  public String getAppsName()
  {
    return mAppsName;
  }

}
