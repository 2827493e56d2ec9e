package oracle.apps.fnd.sso.secguidelines.server;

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
 * Entity object for the status of a security guideline check.
 */
public class SecGuidelinesStatusEOImpl extends OAEntityImpl {

  public static final String RCS_ID =
    "$Header: SecGuidelinesStatusEOImpl.java 120.0.12020000.5 2020/01/25 17:05:12 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.sso.secguidelines.server");


  // Attribute indexes
  public static final int CODE = 0;
  /**
   * Indexes follow the SecGuidelinesStatusEO attribute order. ROWID sits at 4 and LASTUPDATEDATE
   * comes after it at 5.
   */
  public static final int STATUS = 1;
  public static final int DETAILS = 2;
  public static final int LASTUPDATEDBY = 3;

  public static final int ROWID = 4;
  public static final int LASTUPDATEDATE = 5;

  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove).
   */
  public SecGuidelinesStatusEOImpl() {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The definition is looked up once and then cached for all instances, as in
    // SecGuidelinesEOImpl.
    if (mDefinitionObject == null) {
      mDefinitionObject =
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.sso.secguidelines.server.SecGuidelinesStatusEO");
    }
    return mDefinitionObject;
  }

  /**
   * Add entity create logic here.
   */
  public void create(AttributeList attributeList) {
    super.create(attributeList);
  }

  /**
   * Add entity remove logic here.
   */
  public void remove() {
    super.remove();
  }

  /**
   * Add entity validation logic here
   */
  protected void validateEntity() {
    super.validateEntity();
  }

  /**
   * Gets the attribute value for Code using the alias name Code
   */
  public String getCode() {
    // Unlike SecGuidelinesEOImpl, these accessors use the named constants, so renumbering a
    // constant moves its accessor with it.
    return (String)getAttributeInternal(CODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for Code
   */
  public void setCode(String value) {
      setAttributeInternal(CODE, value);
  }

  /**
   * Gets the attribute value for Status using the alias name Status
   */
  public String getStatus() {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for Status
   */
  public void setStatus(String value) {
      setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for Details using the alias name Details
   */
  public String getDetails() {
    return (String)getAttributeInternal(DETAILS);
  }

  /**
   * Sets <code>value</code> as the attribute value for Details
   */
  public void setDetails(String value) {
      setAttributeInternal(DETAILS, value);
  }



  /**
   * Gets the attribute value for the LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value) {
      setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for the hidden attribute RowID
   */
  public RowID getRowID() {
    return (RowID)getAttributeInternal(ROWID);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    switch (index) {
      case CODE:
        return getCode();
      case STATUS:
        return getStatus();
      case DETAILS:
        return getDetails();
      case LASTUPDATEDBY:
         return getLastUpdatedBy();
      // ROWID can be read by index, but it has no setter case, so writes go to the superclass.
      case ROWID:
         return getRowID();
      case LASTUPDATEDATE:
         return getLastUpdateDate();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    switch (index) {
      case CODE:
        setCode((String)value);
        return;
      case STATUS:
        setStatus((String)value);
        return;
      case DETAILS:
         setDetails((String)value);
        return;
      case LASTUPDATEDBY:
         setLastUpdatedBy((Number)value);
        return;
      // This reaches the no-op setLastUpdateDate, so a value set by index is dropped and
      // getLastUpdateDate keeps returning what is already stored.
      case LASTUPDATEDATE:
         setLastUpdateDate((Date) value);
         return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

    // The remaining who-column setters are intentionally no-ops for this entity.
    public void setLastUpdateDate(Date value) {

    }

    /**
     * This entity defines no index for LastUpdateLogin, CreationDate or CreatedBy, so these
     * setters store nothing.
     */
    public void setLastUpdateLogin(Number value) {

    }

    public void setCreationDate(Date value) {

    }

    public void setCreatedBy(Number value) {

    }

    /**
     * The getter reads index 5 directly, so it still returns whatever value the row already holds,
     * even though its setter stores nothing.
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }
}
