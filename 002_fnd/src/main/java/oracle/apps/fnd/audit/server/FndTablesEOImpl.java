package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity Object implementation for FndTablesEO.
 */
public class FndTablesEOImpl extends OAEntityImpl {

  /**
   * Cached entity definition, filled on the first call to getDefinitionObject and shared by every
   * instance of the class.
   */
  private static OAEntityDefImpl mDefinitionObject;

  public static final String RCS_ID=
      "$Header: FndTablesEOImpl.java 120.0.12020000.3 2016/02/10 21:42:50 devuser noship $";
  /**
   * Evaluated during static initialization, so the class version is registered as soon as the
   * class loads. The boolean only holds the result of that call.
   */
  public static final boolean RCS_ID_RECORDED=
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Slots 0 to 24 are table columns and slot 25 is the association to AuditTablesEO. Each value is
   * a position in the entity definition's attribute list, so the numbering must follow that order
   * exactly. A shifted index reads or writes the wrong attribute.
   */
  public static final int TABLEID=0;
  public static final int TABLENAME=1;
  public static final int USERTABLENAME=2;
  public static final int DESCRIPTION=3;
  public static final int APPLICATIONID=4;
  public static final int AUTOSIZE=5;
  public static final int CREATEDBY=6;
  public static final int CREATIONDATE=7;
  public static final int HOSTEDSUPPORTSTYLE=8;
  public static final int INITIALEXTENT=9;
  public static final int INITRANS=10;
  public static final int IREPANNOTATIONS=11;
  public static final int IREPCOMMENTS=12;
  public static final int LASTUPDATEDBY=13;
  public static final int LASTUPDATEDATE=14;
  public static final int LASTUPDATELOGIN=15;
  public static final int MAXEXTENTS=16;
  public static final int MAXTRANS=17;
  public static final int MINEXTENTS=18;
  public static final int NEXTEXTENT=19;
  public static final int PCTFREE=20;
  public static final int PCTINCREASE=21;
  public static final int PCTUSED=22;
  public static final int TABLETYPE=23;
  public static final int ZDEDITIONNAME=24;
  public static final int AUDITTABLESEO=25;

  /**
   * This is the default constructor (do not remove)
   */
  public FndTablesEOImpl() {
  }

  /**
   * Returns the entity definition object, looking it up on first use.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {

    // The method is synchronized, so concurrent first calls do a single lookup and every caller
    // gets the same instance. The cast assumes the named definition is an OAEntityDefImpl.
    if (mDefinitionObject==null) {
      mDefinitionObject=
          (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.audit.server.FndTablesEO");
    }
    return mDefinitionObject;
  }

  /**
   * This is a custom method for entity object initialization
   */
  public void create(AttributeList p1) {
    // Keep the superclass call first so the framework applies its default creation handling to the
    // supplied attribute list before any custom initialization runs.
    super.create(p1);
  }

  /**
   * This is a custom method for entity object removal
   */
  public void remove() {
    // The superclass call performs the framework's removal, so custom checks belong before it.
    super.remove();
  }

  /**
   * This is a custom method for entity level validation
   */
  protected void validateEntity() {
    // The superclass runs the framework's declarative validation, and custom entity rules added
    // here belong after it.
    super.validateEntity();
  }

  /**
   * This is the accessor for the TableId attribute.
   */
  public oracle.jbo.domain.Number getTableId() {
    // The cast passes null through, so an unset column returns null. A stored value of another
    // type raises ClassCastException.
    return (oracle.jbo.domain.Number) getAttributeInternal(TABLEID);
  }

  /**
   * This is the mutator for the TableId attribute.
   */
  public void setTableId(oracle.jbo.domain.Number value) {
    // The value is written through the framework rather than a field, so the change is tracked for
    // posting.
    setAttributeInternal(TABLEID, value);
  }

  /**
   * This is the accessor for the TableName attribute.
   */
  public String getTableName() {
    return (String) getAttributeInternal(TABLENAME);
  }

  /**
   * This is the mutator for the TableName attribute.
   */
  public void setTableName(String value) {
    setAttributeInternal(TABLENAME, value);
  }

  /**
   * This is the accessor for the UserTableName attribute.
   */
  public String getUserTableName() {
    return (String) getAttributeInternal(USERTABLENAME);
  }

  /**
   * This is the mutator for the UserTableName attribute.
   */
  public void setUserTableName(String value) {
    setAttributeInternal(USERTABLENAME, value);
  }

  /**
   * This is the accessor for the Description attribute.
   */
  public String getDescription() {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * This is the mutator for the Description attribute.
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * This is the accessor for the ApplicationId attribute.
   */
  public oracle.jbo.domain.Number getApplicationId() {
    return (oracle.jbo.domain.Number) getAttributeInternal(APPLICATIONID);
  }

  /**
   * This is the mutator for the ApplicationId attribute.
   */
  public void setApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * generic get attr method
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Routes the framework's index-based reads to the typed getters. Any index not listed here,
    // including one past 25, is handled by the superclass.
    switch (index) {
    case TABLEID:
      return getTableId();
    case TABLENAME:
      return getTableName();
    case USERTABLENAME:
      return getUserTableName();
    case DESCRIPTION:
      return getDescription();
    case APPLICATIONID:
      return getApplicationId();
    case AUTOSIZE:
      return getAutoSize();
    case CREATEDBY:
      return getCreatedBy();
    case CREATIONDATE:
      return getCreationDate();
    case HOSTEDSUPPORTSTYLE:
      return getHostedSupportStyle();
    case INITIALEXTENT:
      return getInitialExtent();
    case INITRANS:
      return getIniTrans();
    case IREPANNOTATIONS:
      return getIrepAnnotations();
    case IREPCOMMENTS:
      return getIrepComments();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case MAXEXTENTS:
      return getMaxExtents();
    case MAXTRANS:
      return getMaxTrans();
    case MINEXTENTS:
      return getMinExtents();
    case NEXTEXTENT:
      return getNextExtent();
    case PCTFREE:
      return getPctFree();
    case PCTINCREASE:
      return getPctIncrease();
    case PCTUSED:
      return getPctUsed();
    case TABLETYPE:
      return getTableType();
    case ZDEDITIONNAME:
      return getZdEditionName();
    case AUDITTABLESEO:
      return getAuditTablesEO();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * generic set attr method
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
                                throws Exception {
    // Index-based writes go through the typed setters so each cast applies. A value of the wrong
    // type for its slot fails here with ClassCastException instead of being stored.
    switch (index) {
    case TABLEID:
      setTableId((oracle.jbo.domain.Number) value);
      return;
    case TABLENAME:
      setTableName((String) value);
      return;
    case USERTABLENAME:
      setUserTableName((String) value);
      return;
    case DESCRIPTION:
      setDescription((String) value);
      return;
    case APPLICATIONID:
      setApplicationId((oracle.jbo.domain.Number) value);
      return;
    case AUTOSIZE:
      setAutoSize((String) value);
      return;
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number) value);
      return;
    case CREATIONDATE:
      setCreationDate((Date) value);
      return;
    case HOSTEDSUPPORTSTYLE:
      setHostedSupportStyle((String) value);
      return;
    case INITIALEXTENT:
      setInitialExtent((oracle.jbo.domain.Number) value);
      return;
    case INITRANS:
      setIniTrans((oracle.jbo.domain.Number) value);
      return;
    case IREPANNOTATIONS:
      setIrepAnnotations((String) value);
      return;
    case IREPCOMMENTS:
      setIrepComments((String) value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((oracle.jbo.domain.Number) value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date) value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((oracle.jbo.domain.Number) value);
      return;
    case MAXEXTENTS:
      setMaxExtents((oracle.jbo.domain.Number) value);
      return;
    case MAXTRANS:
      setMaxTrans((oracle.jbo.domain.Number) value);
      return;
    case MINEXTENTS:
      setMinExtents((oracle.jbo.domain.Number) value);
      return;
    case NEXTEXTENT:
      setNextExtent((oracle.jbo.domain.Number) value);
      return;
    case PCTFREE:
      setPctFree((oracle.jbo.domain.Number) value);
      return;
    case PCTINCREASE:
      setPctIncrease((oracle.jbo.domain.Number) value);
      return;
    case PCTUSED:
      setPctUsed((oracle.jbo.domain.Number) value);
      return;
    case TABLETYPE:
      setTableType((String) value);
      return;
    case ZDEDITIONNAME:
      setZdEditionName((String) value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * This is the accessor for the AutoSize attribute.
   */
  public String getAutoSize() {
    return (String) getAttributeInternal(AUTOSIZE);
  }

  /**
   * This is the mutator for the AutoSize attribute.
   */
  public void setAutoSize(String value) {
    setAttributeInternal(AUTOSIZE, value);
  }

  /**
   * This is the accessor for the CreatedBy attribute.
   */
  public oracle.jbo.domain.Number getCreatedBy() {
    return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * This is the mutator for the CreatedBy attribute.
   */
  public void setCreatedBy(oracle.jbo.domain.Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * This is the accessor for the CreationDate attribute.
   */
  public Date getCreationDate() {
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * This is the mutator for the CreationDate attribute.
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * This is the accessor for the HostedSupportStyle attribute.
   */
  public String getHostedSupportStyle() {
    return (String) getAttributeInternal(HOSTEDSUPPORTSTYLE);
  }

  /**
   * This is the mutator for the HostedSupportStyle attribute.
   */
  public void setHostedSupportStyle(String value) {
    setAttributeInternal(HOSTEDSUPPORTSTYLE, value);
  }

  /**
   * This is the accessor for the InitialExtent attribute.
   */
  public oracle.jbo.domain.Number getInitialExtent() {
    return (oracle.jbo.domain.Number) getAttributeInternal(INITIALEXTENT);
  }

  /**
   * This is the mutator for the InitialExtent attribute.
   */
  public void setInitialExtent(oracle.jbo.domain.Number value) {
    setAttributeInternal(INITIALEXTENT, value);
  }

  /**
   * This is the accessor for the IniTrans attribute.
   */
  public oracle.jbo.domain.Number getIniTrans() {
    return (oracle.jbo.domain.Number) getAttributeInternal(INITRANS);
  }

  /**
   * This is the mutator for the IniTrans attribute.
   */
  public void setIniTrans(oracle.jbo.domain.Number value) {
    setAttributeInternal(INITRANS, value);
  }

  /**
   * This is the accessor for the IrepAnnotations attribute.
   */
  public String getIrepAnnotations() {
    return (String) getAttributeInternal(IREPANNOTATIONS);
  }

  /**
   * This is the mutator for the IrepAnnotations attribute.
   */
  public void setIrepAnnotations(String value) {
    setAttributeInternal(IREPANNOTATIONS, value);
  }

  /**
   * This is the accessor for the IrepComments attribute.
   */
  public String getIrepComments() {
    return (String) getAttributeInternal(IREPCOMMENTS);
  }

  /**
   * This is the mutator for the IrepComments attribute.
   */
  public void setIrepComments(String value) {
    setAttributeInternal(IREPCOMMENTS, value);
  }

  /**
   * This is the accessor for the LastUpdatedBy attribute.
   */
  public oracle.jbo.domain.Number getLastUpdatedBy() {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * This is the mutator for the LastUpdatedBy attribute.
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * This is the accessor for the LastUpdateDate attribute.
   */
  public Date getLastUpdateDate() {
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * This is the mutator for the LastUpdateDate attribute.
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * This is the accessor for the LastUpdateLogin attribute.
   */
  public oracle.jbo.domain.Number getLastUpdateLogin() {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * This is the mutator for the LastUpdateLogin attribute.
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * This is the accessor for the MaxExtents attribute.
   */
  public oracle.jbo.domain.Number getMaxExtents() {
    return (oracle.jbo.domain.Number) getAttributeInternal(MAXEXTENTS);
  }

  /**
   * This is the mutator for the MaxExtents attribute.
   */
  public void setMaxExtents(oracle.jbo.domain.Number value) {
    setAttributeInternal(MAXEXTENTS, value);
  }

  /**
   * This is the accessor for the MaxTrans attribute.
   */
  public oracle.jbo.domain.Number getMaxTrans() {
    return (oracle.jbo.domain.Number) getAttributeInternal(MAXTRANS);
  }

  /**
   * This is the mutator for the MaxTrans attribute.
   */
  public void setMaxTrans(oracle.jbo.domain.Number value) {
    setAttributeInternal(MAXTRANS, value);
  }

  /**
   * This is the accessor for the MinExtents attribute.
   */
  public oracle.jbo.domain.Number getMinExtents() {
    return (oracle.jbo.domain.Number) getAttributeInternal(MINEXTENTS);
  }

  /**
   * This is the mutator for the MinExtents attribute.
   */
  public void setMinExtents(oracle.jbo.domain.Number value) {
    setAttributeInternal(MINEXTENTS, value);
  }

  /**
   * This is the accessor for the NextExtent attribute.
   */
  public oracle.jbo.domain.Number getNextExtent() {
    return (oracle.jbo.domain.Number) getAttributeInternal(NEXTEXTENT);
  }

  /**
   * This is the mutator for the NextExtent attribute.
   */
  public void setNextExtent(oracle.jbo.domain.Number value) {
    setAttributeInternal(NEXTEXTENT, value);
  }

  /**
   * This is the accessor for the PctFree attribute.
   */
  public oracle.jbo.domain.Number getPctFree() {
    return (oracle.jbo.domain.Number) getAttributeInternal(PCTFREE);
  }

  /**
   * This is the mutator for the PctFree attribute.
   */
  public void setPctFree(oracle.jbo.domain.Number value) {
    setAttributeInternal(PCTFREE, value);
  }

  /**
   * This is the accessor for the PctIncrease attribute.
   */
  public oracle.jbo.domain.Number getPctIncrease() {
    return (oracle.jbo.domain.Number) getAttributeInternal(PCTINCREASE);
  }

  /**
   * This is the mutator for the PctIncrease attribute.
   */
  public void setPctIncrease(oracle.jbo.domain.Number value) {
    setAttributeInternal(PCTINCREASE, value);
  }

  /**
   * This is the accessor for the PctUsed attribute.
   */
  public oracle.jbo.domain.Number getPctUsed() {
    return (oracle.jbo.domain.Number) getAttributeInternal(PCTUSED);
  }

  /**
   * This is the mutator for the PctUsed attribute.
   */
  public void setPctUsed(oracle.jbo.domain.Number value) {
    setAttributeInternal(PCTUSED, value);
  }

  /**
   * This is the accessor for the TableType attribute.
   */
  public String getTableType() {
    return (String) getAttributeInternal(TABLETYPE);
  }

  /**
   * This is the mutator for the TableType attribute.
   */
  public void setTableType(String value) {
    setAttributeInternal(TABLETYPE, value);
  }

  /**
   * This is the accessor for the ZdEditionName attribute.
   */
  public String getZdEditionName() {
    return (String) getAttributeInternal(ZDEDITIONNAME);
  }

  /**
   * This is the mutator for the ZdEditionName attribute.
   */
  public void setZdEditionName(String value) {
    setAttributeInternal(ZDEDITIONNAME, value);
  }

  /**
   * This is the association accessor.
   */
  public AuditTablesEOImpl getAuditTablesEO() {
    // The association slot holds the related AuditTablesEOImpl, read by the same index as the
    // column attributes.
    return (AuditTablesEOImpl) getAttributeInternal(AUDITTABLESEO);
  }

  /**
   * This is the association mutator.
   */
  public void setAuditTablesEO(AuditTablesEOImpl value) {
    setAttributeInternal(AUDITTABLESEO, value);
  }

  /**
   * This is the primary key constructor
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number tableId,
                                     oracle.jbo.domain.Number ApplicationId) {
    // Key values must follow the definition's key attribute order, with table ID first and
    // application ID second. For example, createPrimaryKey(new Number(42), new Number(7)) builds a
    // key with values {42, 7}. Swapping the arguments gives {7, 42}, which matches a different row
    // if any.
    return new Key(new Object[] {
                   tableId, ApplicationId});
  }

}
