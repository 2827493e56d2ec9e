package oracle.apps.fnd.security.resource.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object with twelve attributes. Each accessor reads or writes by a fixed index rather than
 * by name.
 */
public class FndWebUsedResourceEOImpl extends OAEntityImpl
{
  public static final String  RCS_ID = "$Header: FndWebUsedResourceEOImpl.java 120.0.12020000.3 2017/03/21 15:25:57 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");

  /**
   * These indices are used by the accessors and by both accessor switches below. They must follow
   * the attribute order of the entity definition. Renumbering one makes its getter and setter act
   * on a different attribute.
   */
  public static final int RESOURCENAME = 0;
  public static final int APPLICATIONSHORTNAME = 1;
  public static final int ISUSED = 2;
  public static final int LASTUPDATEDBY = 3;
  public static final int LASTUPDATELOGIN = 4;
  public static final int LASTUPDATEDATE = 5;
  public static final int CREATEDBY = 6;
  public static final int CREATIONDATE = 7;
  public static final int ZDEDITIONNAME = 8;
  public static final int ZDSYNC = 9;
  /**
   * ROWID has a getter but no setter. The set switch has no ROWID case, so index-based writes to
   * it fall through to the superclass.
   */
  public static final int ROWID = 10;
  /**
   * ResourceType is the last index (11), although its accessors are written at the end of the
   * class.
   */
  public static final int RESOURCETYPE = 11;

  /**
   * Definition shared by every instance, looked up lazily by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor (do not remove)
   */
  public FndWebUsedResourceEOImpl() {
  }

  /**Gets Entity object definition for runtime instance creation.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The method is synchronized, so concurrent first calls do a single lookup. If the lookup
    // returns null, nothing is cached and the next call looks it up again.
    if (mDefinitionObject == null)
    {
      // The cast throws ClassCastException if the registered definition is not an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.security.resource.server.FndWebUsedResourceEO");
    }
    return mDefinitionObject;
  }

  /**Add attribute defaulting logic in this method.
   */
  public void create(AttributeList attributeList) {
    // Only delegates to the superclass, so no attribute defaults are set here.
    super.create(attributeList);
  }

  /**perform entity remove logic when this entity object is being removed.
   */
  public void remove() {
    super.remove();
  }

  /**Performs entity-level validation.
   */
  protected void validateEntity() {
    super.validateEntity();
  }

  /**Gets the attribute value for ResourceName using the alias name ResourceName
   */
  public String getResourceName() {
    return (String) getAttributeInternal(RESOURCENAME);
  }

  /**Sets <code>value</code> as attribute value for ResourceName using the alias name ResourceName
   */
  public void setResourceName(String value) {
    setAttributeInternal(RESOURCENAME, value);
  }

  /**Gets the attribute value for ApplicationShortName using the alias name ApplicationShortName
   */
  public String getApplicationShortName() {
    return (String) getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**Sets <code>value</code> as attribute value for ApplicationShortName using the alias name ApplicationShortName
   */
  public void setApplicationShortName(String value) {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  /**Gets the attribute value for IsUsed using the alias name IsUsed
   */
  public String getIsUsed() {
    return (String) getAttributeInternal(ISUSED);
  }

  /**Sets <code>value</code> as attribute value for IsUsed using the alias name IsUsed
   */
  public void setIsUsed(String value) {
    setAttributeInternal(ISUSED, value);
  }

  /**Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
    return (Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin() {
    return (Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for CreatedBy using the alias name CreatedBy
   */
  public Number getCreatedBy() {
    return (Number) getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy
   */
  public void setCreatedBy(Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for CreationDate using the alias name CreationDate
   */
  public Date getCreationDate() {
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for ZdEditionName using the alias name ZdEditionName
   */
  public String getZdEditionName() {
    return (String) getAttributeInternal(ZDEDITIONNAME);
  }

  /**Sets <code>value</code> as attribute value for ZdEditionName using the alias name ZdEditionName
   */
  public void setZdEditionName(String value) {
    setAttributeInternal(ZDEDITIONNAME, value);
  }

  /**Gets the attribute value for ZdSync using the alias name ZdSync
   */
  public String getZdSync() {
    return (String) getAttributeInternal(ZDSYNC);
  }

  /**Sets <code>value</code> as attribute value for ZdSync using the alias name ZdSync
   */
  public void setZdSync(String value) {
    setAttributeInternal(ZDSYNC, value);
  }

  /**Gets the attribute value for ROWID using the alias name RowID
   */
  public RowID getRowID() {
    return (RowID) getAttributeInternal(ROWID);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Indices outside 0 to 11 go to the superclass accessor.
    switch (index)
    {
    case RESOURCENAME:
      return getResourceName();
    case APPLICATIONSHORTNAME:
      return getApplicationShortName();
    case ISUSED:
      return getIsUsed();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case CREATEDBY:
      return getCreatedBy();
    case CREATIONDATE:
      return getCreationDate();
    case ZDEDITIONNAME:
      return getZdEditionName();
    case ZDSYNC:
      return getZdSync();
    case ROWID:
      return getRowID();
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
    // Has no ROWID case, so the row id cannot be set through this switch.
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
    case LASTUPDATEDBY:
      setLastUpdatedBy((Number)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case CREATEDBY:
      setCreatedBy((Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case ZDEDITIONNAME:
      setZdEditionName((String)value);
      return;
    case ZDSYNC:
      setZdSync((String)value);
      return;
    case RESOURCETYPE:
      setResourceType((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the attribute value for ResourceType using the alias name ResourceType
   */
  public String getResourceType() {
    return (String) getAttributeInternal(RESOURCETYPE);
  }

  /**Sets <code>value</code> as attribute value for ResourceType using the alias name ResourceType
   */
  public void setResourceType(String value) {
    setAttributeInternal(RESOURCETYPE, value);
  }
}
