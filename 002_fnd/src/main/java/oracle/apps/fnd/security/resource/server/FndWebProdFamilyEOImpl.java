package oracle.apps.fnd.security.resource.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for one product family record. Its ten attributes are stored and read by the index
 * constants 0 to 9.
 */
public class FndWebProdFamilyEOImpl extends OAEntityImpl 
{

  public static final String RCS_ID="$Header: FndWebProdFamilyEOImpl.java 120.0.12020000.2 2017/02/07 07:08:13 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");

    /**
     *
     * This is the default constructor (do not remove)
     */
  public FndWebProdFamilyEOImpl() {
  }
  /**
   * These are positional indexes into the entity definition. Reordering them without changing the
   * definition makes each accessor use a different column.
   */
  public static final int FAMILYSHORTNAME = 0;
  public static final int ISENABLED = 1;
  public static final int LASTUPDATEDBY = 2;
  public static final int LASTUPDATELOGIN = 3;
  public static final int LASTUPDATEDATE = 4;
  public static final int CREATEDBY = 5;
  public static final int CREATIONDATE = 6;
  public static final int ZDEDITIONNAME = 7;
  public static final int ZDSYNC = 8;
  /**
   * RowID is read-only from this class. Its index has no case in setAttrInvokeAccessor, so a write
   * is handed to the superclass.
   */
  public static final int ROWID = 9;
  /**
   * Static cache of the definition, shared by all instances and filled on the first lookup.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // Checked under the class lock taken by the synchronized method, so concurrent first callers
    // perform a single findDefObject lookup.
    if (mDefinitionObject == null) {
      // Must stay the package-qualified name of this entity, and must change if the class or the
      // entity is renamed or moved.
      mDefinitionObject =
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.security.resource.server.FndWebProdFamilyEO");
    }
    return mDefinitionObject;
  }

  /**
   * Add attribute defaulting logic in this method.
   * @param attributeList list of attribute names/values to initialize the row
   */
  @Override
  public void create(AttributeList attributeList) {
    // The superclass initializes the row from attributeList. Defaults added here should follow
    // this call so they are not overwritten.
    super.create(attributeList);
  }

  @Override
  public void remove() {
    // Only delegates. Cleanup added here must keep this call, or the row is never removed.
    super.remove();
  }

  /**
   * Add type validation logic in this method.
   */
  @Override
  protected void validateEntity() {
    // Runs the inherited entity validation. New checks should keep this call so existing rules
    // still apply.
    super.validateEntity();
  }

  /**
   * @return Gets the value of the attribute FamilyShortName
   */
  public String getFamilyShortName() {
    return (String)getAttributeInternal(FAMILYSHORTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute FamilyShortName.
   * @param value value to set the attribute to
   */
  public void setFamilyShortName(String value) {
    setAttributeInternal(FAMILYSHORTNAME, value);
  }

  /**
   * @return Gets the value of the attribute IsEnabled
   */
  public String getIsEnabled() {
    return (String)getAttributeInternal(ISENABLED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute IsEnabled.
   * @param value value to set the attribute to
   */
  public void setIsEnabled(String value) {
    setAttributeInternal(ISENABLED, value);
  }

  /**
   * @return Gets the value of the attribute LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy() {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute LastUpdatedBy.
   * @param value value to set the attribute to
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * @return Gets the value of the attribute LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin() {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute LastUpdateLogin.
   * @param value value to set the attribute to
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * @return Gets the value of the attribute LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute LastUpdateDate.
   * @param value value to set the attribute to
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * @return Gets the value of the attribute CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy() {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CreatedBy.
   * @param value value to set the attribute to
   */
  public void setCreatedBy(oracle.jbo.domain.Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * @return Gets the value of the attribute CreationDate
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CreationDate.
   * @param value value to set the attribute to
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * @return Gets the value of the attribute ZdEditionName
   */
  public String getZdEditionName() {
    return (String)getAttributeInternal(ZDEDITIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ZdEditionName.
   * @param value value to set the attribute to
   */
  public void setZdEditionName(String value) {
    setAttributeInternal(ZDEDITIONNAME, value);
  }

  /**
   * @return Gets the value of the attribute ZdSync
   */
  public String getZdSync() {
    return (String)getAttributeInternal(ZDSYNC);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ZdSync.
   * @param value value to set the attribute to
   */
  public void setZdSync(String value) {
    setAttributeInternal(ZDSYNC, value);
  }

  /**
   * @return Gets the value of the attribute RowID
   */
  public RowID getRowID() {
    return (RowID)getAttributeInternal(ROWID);
  }


  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Each index from 0 to 9 maps to its own getter. Any other index is resolved by the
    // superclass.
    switch (index) {
      case FAMILYSHORTNAME:
        return getFamilyShortName();
      case ISENABLED:
        return getIsEnabled();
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
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Only ROWID (9) lacks a case here. A new attribute needs a constant and a case in both
    // dispatch methods.
    switch (index) {
      case FAMILYSHORTNAME:
        setFamilyShortName((String)value);
        return;
      case ISENABLED:
        setIsEnabled((String)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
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
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
