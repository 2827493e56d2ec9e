package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity keyed by definition name and element name. The int constants are the attribute indexes
 * passed to getAttributeInternal and used by both accessor switches. They must stay aligned with
 * the attribute order of the entity definition.
 */
public class SIFAttachmentsEOImpl extends OAEntityImpl {
    public static final String RCS_ID = "$Header: SIFAttachmentsEOImpl.java 120.0.12020000.1 2013/04/09 20:10:52 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public static final int DEFINITIONNAME = 0;
  public static final int ELEMENTNAME = 1;
  public static final int ELEMENTNS = 2;
  public static final int UNBOUNDED = 3;
  public static final int CREATEDBY = 4;
  public static final int CREATIONDATE = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int LASTUPDATEDATE = 7;
  public static final int LASTUPDATELOGIN = 8;

  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor (do not remove)
   */
  public SIFAttachmentsEOImpl() {
  }

  /**Gets Definition object for this entity which can be used for creating a new
   * instance of the definition.
   @return the Definition object for this entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // Looked up lazily on first call and then reused. The method is synchronized, so concurrent
    // first calls perform one assignment.
    if (mDefinitionObject == null) {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.sif.design.server.SIFAttachmentsEO");
    }
    return mDefinitionObject;
  }


  /**add entity create logic. 
   */
  public void create(AttributeList attributeList) {
    // Delegates only, so the framework's default create handling applies unchanged.
    super.create(attributeList);
  }

  /**add entity remove logic. 
   */
  public void remove() {
    super.remove();
  }

  /**custom validation code
   */
  protected void validateEntity() {
    // No checks are added beyond the framework's own entity validation.
    super.validateEntity();
  }




  /**Gets the attribute value for DefinitionName using the alias name DefinitionName
   */
  public String getDefinitionName() {
    return (String)getAttributeInternal(DEFINITIONNAME);
  }

  /**Sets <code>value</code> as attribute value for DefinitionName using the alias name DefinitionName
   */
  public void setDefinitionName(String value) {
    setAttributeInternal(DEFINITIONNAME, value);
  }


  /**Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate
   */
  public void setCreationDate(Date value) {
  }
  /**Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy
   */
  public void setCreatedBy(Number value) {

  }
  /**Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
  }
  /**Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value) {
  }
  /**Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value) {
  }
  /**Gets the attribute value for ElementName using the alias name ElementName
   */
  public String getElementName() {
    return (String)getAttributeInternal(ELEMENTNAME);
  }

  /**Sets <code>value</code> as attribute value for ElementName using the alias name ElementName
   */
  public void setElementName(String value) {
    setAttributeInternal(ELEMENTNAME, value);
  }

  /**Gets the attribute value for ElementNs using the alias name ElementNs
   */
  public String getElementNs() {
    return (String)getAttributeInternal(ELEMENTNS);
  }

  /**Sets <code>value</code> as attribute value for ElementNs using the alias name ElementNs
   */
  public void setElementNs(String value) {
    setAttributeInternal(ELEMENTNS, value);
  }

  /**Gets the attribute value for Unbounded using the alias name Unbounded
   */
  public String getUnbounded() {
    return (String)getAttributeInternal(UNBOUNDED);
  }

  /**Sets <code>value</code> as attribute value for Unbounded using the alias name Unbounded
   */
  public void setUnbounded(String value) {
    setAttributeInternal(UNBOUNDED, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Index-based dispatch used by the framework's generic attribute access. Indexes not listed
    // here fall through to the superclass.
    switch (index) {
    case DEFINITIONNAME:
      return getDefinitionName();
    case ELEMENTNAME:
      return getElementName();
    case ELEMENTNS:
      return getElementNs();
    case UNBOUNDED:
      return getUnbounded();
    case CREATEDBY:
      return getCreatedBy();
    case CREATIONDATE:
      return getCreationDate();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // Each value is cast to the attribute's Java type before the setter runs, so a value of the
    // wrong type throws ClassCastException. Unlisted indexes go to the superclass.
    switch (index) {
    case DEFINITIONNAME:
      setDefinitionName((String)value);
      return;
    case ELEMENTNAME:
      setElementName((String)value);
      return;
    case ELEMENTNS:
      setElementNs((String)value);
      return;
    case UNBOUNDED:
      setUnbounded((String)value);
      return;
    case CREATEDBY:
      setCreatedBy((Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((Number)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the attribute value for CreatedBy using the alias name CreatedBy
   */
  public Number getCreatedBy() {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Gets the attribute value for CreationDate using the alias name CreationDate
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin() {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Returns the primary key value using the attributes.
   */
  public static Key createPrimaryKey(String pDefinitionName, String pElementName) {
    // Key order is definition name, then element name, and lookups must pass values in that same
    // order. For example, createPrimaryKey("D", "E") builds a Key over ["D", "E"].
    return new Key(new Object[] { pDefinitionName, pElementName });
  }

}
