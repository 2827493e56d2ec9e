package oracle.apps.fnd.mobile.register.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for an application row. ApplicationName and Description appear here as attributes, and
 * the matching translation rows are reached through OA_TL_ENTITIES.
 */
public class MblApplicationEOImpl extends OAEntityImpl 
{
  public static final String RCS_ID = "$Header: MblApplicationEOImpl.java 120.0.12020000.1 2014/07/18 07:45:09 builder2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * These indexes are positions in the entity definition's attribute list, and every typed
   * accessor reads or writes by position. To insert an attribute, renumber everything after it and
   * update both accessor switches. Otherwise a getter casts the wrong slot, for example a Date
   * read as a String.
   */
  public static final int APPLICATIONID = 0;
  public static final int APPLICATIONSHORTNAME = 1;
  public static final int PARENTAPPLICATIONSHORTNAME = 2;
  public static final int APPLICATIONBUNDLEID = 3;
  public static final int DISPLAYTYPE = 4;
  public static final int APPLICATIONTYPE = 5;
  public static final int PUSHENABLED = 6;
  public static final int STATUS = 7;
  public static final int LASTUPDATEDATE = 8;
  public static final int LASTUPDATEDBY = 9;
  public static final int CREATIONDATE = 10;
  public static final int CREATEDBY = 11;
  public static final int LASTUPDATELOGIN = 12;
  /**
   * ApplicationName and Description come after the audit columns, at 13 and 14. The translation
   * entity also carries attributes with these names.
   */
  public static final int APPLICATIONNAME = 13;
  public static final int DESCRIPTION = 14;
  /**
   * Index 15 is the translation row set, not a column. It has a getter but no setter, and
   * setAttrInvokeAccessor has no case for it.
   */
  public static final int OA_TL_ENTITIES = 15;

  /**
   * The definition is cached once per class and shared by every instance.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor
   */
  public MblApplicationEOImpl() {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The method is synchronized, so only one thread performs the lookup. If the lookup returns
    // null, the field stays null and the next call looks up again. The name string must match the
    // definition's full name exactly, or no definition is found.
    if (mDefinitionObject == null) {
      mDefinitionObject = 
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.mobile.register.schema.server.MblApplicationEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for the number using the metadata defined for
   * the ApplicationId attribute.
   * @return the ApplicationId
   */
  public Number getApplicationId() {
    // The result is null when the attribute has no value. A stored value of another type throws
    // ClassCastException here rather than in the caller's code.
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the number using the metadata defined for
   * the ApplicationId attribute.
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(Number value) {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the String using the metadata defined for
   * the ApplicationShortName attribute.
   * @return the ApplicationShortName
   */
  public String getApplicationShortName() {
    return (String)getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the metadata defined for
   * the ApplicationShortName attribute.
   * @param value value to set the ApplicationShortName
   */
  public void setApplicationShortName(String value) {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  /**
   * Gets the attribute value for the String using the metadata defined for
   * the ParentApplicationShortName attribute.
   * @return the ParentApplicationShortName
   */
  public String getParentApplicationShortName() {
    return (String)getAttributeInternal(PARENTAPPLICATIONSHORTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the metadata defined for
   * the ParentApplicationShortName attribute.
   * @param value value to set the ParentApplicationShortName
   */
  public void setParentApplicationShortName(String value) {
    setAttributeInternal(PARENTAPPLICATIONSHORTNAME, value);
  }

  /**
   * Gets the attribute value for the String using the metadata defined for
   * the ApplicationBundleId attribute.
   * @return the ApplicationBundleId
   */
  public String getApplicationBundleId() {
    return (String)getAttributeInternal(APPLICATIONBUNDLEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the metadata defined for
   * the ApplicationBundleId attribute.
   * @param value value to set the ApplicationBundleId
   */
  public void setApplicationBundleId(String value) {
    setAttributeInternal(APPLICATIONBUNDLEID, value);
  }

  /**
   * Gets the attribute value for the String using the metadata defined for
   * the DisplayType attribute.
   * @return the DisplayType
   */
  public String getDisplayType() {
    return (String)getAttributeInternal(DISPLAYTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the metadata defined for
   * the DisplayType attribute.
   * @param value value to set the DisplayType
   */
  public void setDisplayType(String value) {
    setAttributeInternal(DISPLAYTYPE, value);
  }

  /**
   * Gets the attribute value for the String using the metadata defined for
   * the ApplicationType attribute.
   * @return the ApplicationType
   */
  public String getApplicationType() {
    return (String)getAttributeInternal(APPLICATIONTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the metadata defined for
   * the ApplicationType attribute.
   * @param value value to set the ApplicationType
   */
  public void setApplicationType(String value) {
    setAttributeInternal(APPLICATIONTYPE, value);
  }

  /**
   * Gets the attribute value for the String using the metadata defined for
   * the PushEnabled attribute.
   * @return the PushEnabled
   */
  public String getPushEnabled() {
    return (String)getAttributeInternal(PUSHENABLED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the metadata defined for
   * the PushEnabled attribute.
   * @param value value to set the PushEnabled
   */
  public void setPushEnabled(String value) {
    setAttributeInternal(PUSHENABLED, value);
  }

  /**
   * Gets the attribute value for the String using the metadata defined for
   * the Status attribute.
   * @return the Status
   */
  public String getStatus() {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the metadata defined for
   * the Status attribute.
   * @param value value to set the Status
   */
  public void setStatus(String value) {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for the Date using the metadata defined for
   * the LastUpdateDate attribute.
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Date using the metadata defined for
   * the LastUpdateDate attribute.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for the number using the metadata defined for
   * the LastUpdatedBy attribute.
   * @return the LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the number using the metadata defined for
   * the LastUpdatedBy attribute.
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for the Date using the metadata defined for
   * the CreationDate attribute.
   * @return the CreationDate
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Date using the metadata defined for
   * the CreationDate attribute.
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for the number using the metadata defined for
   * the CreatedBy attribute.
   * @return the CreatedBy
   */
  public Number getCreatedBy() {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the number using the metadata defined for
   * the CreatedBy attribute.
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for the number using the metadata defined for
   * the LastUpdateLogin attribute.
   * @return the LastUpdateLogin
   */
  public Number getLastUpdateLogin() {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the number using the metadata defined for
   * the LastUpdateLogin attribute.
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for the String using the metadata defined for
   * the ApplicationName attribute.
   * @return the ApplicationName
   */
  public String getApplicationName() {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the metadata defined for
   * the ApplicationName attribute.
   * @param value value to set the ApplicationName
   */
  public void setApplicationName(String value) {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**
   * Gets the attribute value for the String using the metadata defined for
   * the Description attribute.
   * @return the Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the metadata defined for
   * the Description attribute.
   * @param value value to set the Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. This method must be updated when new attributes are added to the Entity
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Each index maps to its typed getter. Any index not listed, including one added to the
    // definition but not to this switch, is passed to the superclass.
    switch (index) {
    case APPLICATIONID:
        return getApplicationId();
    case APPLICATIONSHORTNAME:
        return getApplicationShortName();
    case PARENTAPPLICATIONSHORTNAME:
        return getParentApplicationShortName();
    case APPLICATIONBUNDLEID:
        return getApplicationBundleId();
    case DISPLAYTYPE:
        return getDisplayType();
    case APPLICATIONTYPE:
        return getApplicationType();
    case PUSHENABLED:
        return getPushEnabled();
    case STATUS:
        return getStatus();
    case LASTUPDATEDATE:
        return getLastUpdateDate();
    case LASTUPDATEDBY:
        return getLastUpdatedBy();
    case CREATIONDATE:
        return getCreationDate();
    case CREATEDBY:
        return getCreatedBy();
    case LASTUPDATELOGIN:
        return getLastUpdateLogin();
    case APPLICATIONNAME:
        return getApplicationName();
    case DESCRIPTION:
        return getDescription();
    // Index 15 can be read through this generic path only. The matching write switch has no case
    // for it.
    case OA_TL_ENTITIES:
        return getOA_TL_ENTITIES();
    default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. This method must be updated when new attributes are added to the Entity
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute 
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Index 15 has no case here, so a write to it goes to the superclass.
    switch (index) {
    case APPLICATIONID:
        // The cast happens before the setter runs, so a value of the wrong type throws
        // ClassCastException and leaves the attribute unchanged.
        setApplicationId((Number)value);
        return;
    case APPLICATIONSHORTNAME:
        setApplicationShortName((String)value);
        return;
    case PARENTAPPLICATIONSHORTNAME:
        setParentApplicationShortName((String)value);
        return;
    case APPLICATIONBUNDLEID:
        setApplicationBundleId((String)value);
        return;
    case DISPLAYTYPE:
        setDisplayType((String)value);
        return;
    case APPLICATIONTYPE:
        setApplicationType((String)value);
        return;
    case PUSHENABLED:
        setPushEnabled((String)value);
        return;
    case STATUS:
        setStatus((String)value);
        return;
    case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
    case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
    case CREATIONDATE:
        setCreationDate((Date)value);
        return;
    case CREATEDBY:
        setCreatedBy((Number)value);
        return;
    case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
    case APPLICATIONNAME:
        setApplicationName((String)value);
        return;
    case DESCRIPTION:
        setDescription((String)value);
        return;
    default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * @return the Translatable entity.
   */
  public RowIterator getOA_TL_ENTITIES() {
    // The result is an iterator over the related translation rows and is null when the attribute
    // holds nothing.
    return (RowIterator)getAttributeInternal(OA_TL_ENTITIES);
  }

  /**
   * createPrimaryKey: generated method. This method should return the primary key for this Entity
   * @param applicationId key constituent
   * @return the primary key Key
   */
  public static Key createPrimaryKey(Number applicationId) {
    // The key has exactly one part, ApplicationId, which must match the definition's primary key.
    // A null argument yields a one-element key whose only part is null.
    return new Key(new Object[] { applicationId });
  }
}
