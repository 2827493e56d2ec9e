package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;

// ---------------------------------------------------------------------
// ---    File:        PortletWorkflowsVORowImpl.java
// ---    Description: Row Implementation
// ---------------------------------------------------------------------

public class PortletWorkflowsVORowImpl extends OAViewRowImpl 
{

  /**
   * Cached status image key, computed once per row object. It is excluded from Java serialization,
   * so it is recomputed if the row is restored that way.
   */
  private transient String mStatusImage;

  /**This is the default constructor (do not remove)
   */
  public PortletWorkflowsVORowImpl()
  {
  }
  
  /**
   * Gets the attribute value for the attribute ItemType
   */
  public String getItemType()
  {
    return (String)getAttributeInternal("ItemType");
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ItemType
   */
  public void setItemType(String value)
  {
    setAttributeInternal("ItemType", value);
  }

  /**
   * Gets the attribute value for the attribute ItemKey
   */
  public String getItemKey()
  {
    return (String)getAttributeInternal("ItemKey");
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ItemKey
   */
  public void setItemKey(String value)
  {
    setAttributeInternal("ItemKey", value);
  }

  /**
   * Gets the attribute value for the attribute RootActivity
   */
  public String getRootActivity()
  {
    return (String)getAttributeInternal("RootActivity");
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute RootActivity
   */
  public void setRootActivity(String value)
  {
    setAttributeInternal("RootActivity", value);
  }

  /**
   * Gets the attribute value for the attribute RootActivityVersion
   */
  public oracle.jbo.domain.Number getRootActivityVersion()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal("RootActivityVersion");
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute RootActivityVersion
   */
  public void setRootActivityVersion(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("RootActivityVersion", value);
  }

  /**
   * Gets the attribute value for the attribute OwnerRole
   */
  public String getOwnerRole()
  {
    return (String)getAttributeInternal("OwnerRole");
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute OwnerRole
   */
  public void setOwnerRole(String value)
  {
    setAttributeInternal("OwnerRole", value);
  }

  /**
   * Gets the attribute value for the attribute BeginDate
   */
  public oracle.jbo.domain.Date getBeginDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal("BeginDate");
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute BeginDate
   */
  public void setBeginDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal("BeginDate", value);
  }

  /**
   * Gets the attribute value for the attribute EndDate
   */
  public oracle.jbo.domain.Date getEndDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal("EndDate");
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute EndDate
   */
  public void setEndDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal("EndDate", value);
  }

  /**
   * Gets the attribute value for the attribute UserKey
   */
  public String getUserKey()
  {
    return (String)getAttributeInternal("UserKey");
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute UserKey
   */
  public void setUserKey(String value)
  {
    setAttributeInternal("UserKey", value);
  }

  /**
   * Gets the attribute value for the attribute Name
   */
  public String getName()
  {
    return (String)getAttributeInternal("Name");
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Name
   */
  public void setName(String value)
  {
    setAttributeInternal("Name", value);
  }

  /**
   * Gets the attribute value for the attribute DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal("DisplayName");
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal("DisplayName", value);
  }

  /**
   * Gets the attribute value for the attribute StatusCode
   */
  public String getStatusCode()
  {
    return (String)getAttributeInternal("StatusCode");
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute StatusCode
   */
  public void setStatusCode(String value)
  {
    setAttributeInternal("StatusCode", value);
  }

  public String getStatusImage() 
  {
    // Once cached, the key no longer follows later changes to StatusCode on this row.
    if (mStatusImage != null)
      return mStatusImage;

    // A null or unlisted status code yields an empty key. Because the empty string is not null,
    // that result is cached too.
    String imageKey = "";
    String statusCode = getStatusCode();
    // The constant is the receiver of equals, so a null status code falls through without an
    // exception. ERROR and SUSPEND_WITH_ERRORS share the same error image.
    if ("ACTIVE".equals(statusCode))
      imageKey = "WfStatusActive";
    else if ("ERROR".equals(statusCode) || "SUSPEND_WITH_ERRORS".equals(statusCode))
      imageKey = "WfStatusError";
    else if ("COMPLETE".equals(statusCode))
      imageKey = "WfStatusComplete";
    else if ("FORCE".equals(statusCode))
      imageKey = "WfStatusAborted";
    else if ("SUSPEND".equals(statusCode))
      imageKey = "WfStatusSuspended";
    else if ("COMPLETE_WITH_ERRORS".equals(statusCode))
      imageKey = "WfStatusCompleteError";

    mStatusImage = imageKey;
    return mStatusImage;
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute StatusImage
   */
  public void setStatusImage(String value)
  {
    // getStatusImage never reads this attribute. It derives its value from StatusCode and its own
    // cache.
    setAttributeInternal("StatusImage", value);
  }

  public static final String RCS_ID =
            "$Header: PortletWorkflowsVORowImpl.java 120.0 2005/05/07 11:42:31 tkhan ship $";
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");
}
