package oracle.apps.fnd.security.resource.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row over FndWebUsedResourceEO with seven attributes, indexed 0 to 6. These indices differ
 * from the entity's: ROWID is 3 here but 10 there, and ResourceType is 6 here but 11 there. Entity
 * constants must not be used with this row.
 */
public class FndWebUsedResourceVORowImpl extends OAViewRowImpl
{
  public static final String  RCS_ID = "$Header: FndWebUsedResourceVORowImpl.java 120.0.12020000.3 2017/03/21 15:27:57 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");

  /**
   * Each index must follow the attribute order of the view definition. Both accessor switches
   * depend on these values.
   */
  public static final int RESOURCENAME = 0;
  public static final int APPLICATIONSHORTNAME = 1;
  public static final int ISUSED = 2;
  public static final int ROWID = 3;
  /**
   * UsedSwitcher and WebactivitySwitcher have no matching attribute in FndWebUsedResourceEOImpl,
   * so they exist only on this row.
   */
  public static final int USEDSWITCHER = 4;
  public static final int WEBACTIVITYSWITCHER = 5;
  public static final int RESOURCETYPE = 6;

  /**This is the default constructor (do not remove)
   */
  public FndWebUsedResourceVORowImpl() {
  }

  /**Gets the associated entity FndWebUsedResourceEO.
   */
  public FndWebUsedResourceEOImpl getFndWebUsedResourceEO() {
    // Returns the entity at usage 0. The cast fails if the first entity usage is of another type.
    return (FndWebUsedResourceEOImpl) getEntity(0);
  }

  /**Gets the attribute value for the calculated attribute ResourceName.
   */
  public String getResourceName() {
    return (String) getAttributeInternal(RESOURCENAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ResourceName.
   */
  public void setResourceName(String value) {
    setAttributeInternal(RESOURCENAME, value);
  }

  /**Gets the attribute value for the calculated attribute ApplicationShortName.
   */
  public String getApplicationShortName() {
    return (String) getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ApplicationShortName.
   */
  public void setApplicationShortName(String value) {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  /**Gets the attribute value for the calculated attribute IsUsed.
   */
  public String getIsUsed() {
    return (String) getAttributeInternal(ISUSED);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute IsUsed.
   */
  public void setIsUsed(String value) {
    setAttributeInternal(ISUSED, value);
  }

  /**Gets the attribute value for the calculated attribute ROWID.
   */
  public RowID getRowID() {
    // Read-only: there is no setter, and the set switch has no ROWID case.
    return (RowID) getAttributeInternal(ROWID);
  }

  /**Gets the attribute value for the calculated attribute UsedSwitcher.
   */
  public String getUsedSwitcher() {
    return (String) getAttributeInternal(USEDSWITCHER);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute UsedSwitcher.
   */
  public void setUsedSwitcher(String value) {
    setAttributeInternal(USEDSWITCHER, value);
  }

  /**Gets the attribute value for the calculated attribute WebactivitySwitcher.
   */
  public String getWebactivitySwitcher() {
    return (String) getAttributeInternal(WEBACTIVITYSWITCHER);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute WebactivitySwitcher.
   */
  public void setWebactivitySwitcher(String value) {
    setAttributeInternal(WEBACTIVITYSWITCHER, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Indices outside 0 to 6 go to the superclass accessor.
    switch (index)
    {
    case RESOURCENAME:
      return getResourceName();
    case APPLICATIONSHORTNAME:
      return getApplicationShortName();
    case ISUSED:
      return getIsUsed();
    case ROWID:
      return getRowID();
    case USEDSWITCHER:
      return getUsedSwitcher();
    case WEBACTIVITYSWITCHER:
      return getWebactivitySwitcher();
    case RESOURCETYPE:
      return getResourceType();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // ROWID is absent, so index-based writes to it reach the superclass.
    switch (index)
    {
    case RESOURCENAME:
      setResourceName((String)value);
      return;
    case APPLICATIONSHORTNAME:
      setApplicationShortName((String)value);
      return;
    case ISUSED:
      setIsUsed((String)value);
      return;
    case USEDSWITCHER:
      setUsedSwitcher((String)value);
      return;
    case WEBACTIVITYSWITCHER:
      setWebactivitySwitcher((String)value);
      return;
    case RESOURCETYPE:
      setResourceType((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the attribute value for the calculated attribute ResourceType.
   */
  public String getResourceType() {
    return (String) getAttributeInternal(RESOURCETYPE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ResourceType.
   */
  public void setResourceType(String value) {
    setAttributeInternal(RESOURCETYPE, value);
  }
}
