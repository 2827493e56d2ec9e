package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * ViewRow implementation for FndTablesVO.
 */
public class FndTablesVORowImpl extends OAViewRowImpl {

  public static final String RCS_ID=
      "$Header: FndTablesVORowImpl.java 120.0.12020000.2 2016/02/09 17:36:07 devuser noship $";
  /**
   * Runs during static initialization so the class version is registered on load.
   */
  public static final boolean RCS_ID_RECORDED=
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  // View attribute indexes

  public static final int TABLEID=0;
  /**
   * These positions follow the view definition's attribute order, which differs from the entity's.
   * For example, TableName is 2 here but 1 in FndTablesEOImpl, so the constants of the two classes
   * are not interchangeable.
   */
  public static final int APPLICATIONID=1;
  public static final int TABLENAME=2;
  public static final int USERTABLENAME=3;
  public static final int DESCRIPTION=4;
  /**
   * ApplicationId1 is a separate attribute from ApplicationId at index 1, with its own slot and
   * accessors.
   */
  public static final int APPLICATIONID1=5;
  public static final int LANGUAGE=6;
  public static final int APPLICATIONNAME=7;

  /** This is the default constructor (do not remove)
   */
  public FndTablesVORowImpl() {
  }

  /** Gets the primary entity object referenced by this view row
    */
  public FndTablesEOImpl getFndTablesEO() {
    // Entity usage 0 is the primary one. The index follows the order of entity usages in the view
    // definition, so reordering them changes which object this cast receives.
    return (FndTablesEOImpl) getEntity(0);
  }

  /**
   * This is the accessor for the TableId attribute.
   */
  public oracle.jbo.domain.Number getTableId() {
    return (oracle.jbo.domain.Number) getAttributeInternal(TABLEID);
  }

  /**
   * This is the mutator for the TableId attribute.
   */
  public void setTableId(oracle.jbo.domain.Number value) {
    setAttributeInternal(TABLEID, value);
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
   * generic attribute accessor
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Maps index-based reads to the typed getters. Indexes not listed here are handled by the
    // superclass.
    switch (index) {
    case TABLEID:
      return getTableId();
    case APPLICATIONID:
      return getApplicationId();
    case TABLENAME:
      return getTableName();
    case USERTABLENAME:
      return getUserTableName();
    case DESCRIPTION:
      return getDescription();
    case APPLICATIONID1:
      return getApplicationId1();
    case LANGUAGE:
      return getLanguage();
    case APPLICATIONNAME:
      return getApplicationName();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * generic attribute mutator
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
                                throws Exception {
    // Each case casts the incoming value, so a value of the wrong type for its slot fails with
    // ClassCastException before it is stored.
    switch (index) {
    case TABLEID:
      setTableId((oracle.jbo.domain.Number) value);
      return;
    case APPLICATIONID:
      setApplicationId((oracle.jbo.domain.Number) value);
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
    case APPLICATIONID1:
      setApplicationId1((oracle.jbo.domain.Number) value);
      return;
    case LANGUAGE:
      setLanguage((String) value);
      return;
    case APPLICATIONNAME:
      setApplicationName((String) value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  public void sampleFndTablesVORowImplExportable() {
  }

  public void sampleFndTablesVORowImplExportable2(String val) {
  }

  /** Gets the FndApplicationVLEO entity object referenced by this view row
    */
  public FndApplicationVLEOImpl getFndApplicationVLEO() {
    // Usage index 1 is the second entity in the view definition. If the usages are reordered, this
    // cast receives a different entity and fails.
    return (FndApplicationVLEOImpl) getEntity(1);
  }

  /**
   * This is the accessor for the ApplicationId1 attribute.
   */
  public oracle.jbo.domain.Number getApplicationId1() {
    return (oracle.jbo.domain.Number) getAttributeInternal(APPLICATIONID1);
  }

  /**
   * This is the mutator for the ApplicationId1 attribute.
   */
  public void setApplicationId1(oracle.jbo.domain.Number value) {
    setAttributeInternal(APPLICATIONID1, value);
  }

  /**
   * This is the accessor for the Language attribute.
   */
  public String getLanguage() {
    return (String) getAttributeInternal(LANGUAGE);
  }

  /**
   * This is the mutator for the Language attribute.
   */
  public void setLanguage(String value) {
    setAttributeInternal(LANGUAGE, value);
  }

  /**
   * This is the accessor for the ApplicationName attribute.
   */
  public String getApplicationName() {
    return (String) getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * This is the mutator for the ApplicationName attribute.
   */
  public void setApplicationName(String value) {
    setAttributeInternal(APPLICATIONNAME, value);
  }

}
