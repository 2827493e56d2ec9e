package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndServiceOperationsEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the REST method details view. Each attribute is reached by a fixed index, and also by
 * name through the two accessor switches at the end.
 */
public class InterfaceViewRESTMethodDetailsVORowImpl extends OAViewRowImpl 
{
  /**
   * These indexes are the positions passed to getAttributeInternal and setAttributeInternal and
   * matched in both switches. They must follow the attribute order of the view definition, or
   * every accessor after a change reads the wrong column.
   */
  public static final int CLASSID = 0;
  public static final int FUNCTIONID = 1;
  public static final int OVERLOADSEQ = 2;
  public static final int PATTERN = 3;
  public static final int CREATEDBY = 4;
  public static final int CREATIONDATE = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int LASTUPDATEDATE = 7;
  public static final int LASTUPDATELOGIN = 8;
  public static final int DERIVEDCLASSID = 9;
  public static final int HTTPGET = 10;
  public static final int HTTPPOST = 11;
  public static final int HTTPDELETE = 12;
  public static final int HTTPPUT = 13;

  /**
   * This is the default constructor (do not remove)
   */
  public InterfaceViewRESTMethodDetailsVORowImpl() {
  }

  /**
   * Gets FndServiceOperationsEO .
   * @return FndServiceOperationsEO
   */
  public FndServiceOperationsEOImpl getFndServiceOperationsEO() {
    // Index 0 is the row's first entity usage. The cast holds only while that usage is
    // FndServiceOperationsEOImpl.
    return (FndServiceOperationsEOImpl)getEntity(0);
  }

  /**
   * Gets ClassId using the alias name ClassId.
   * @return the ClassId
   */
  public oracle.jbo.domain.Number getClassId() {
    // Each getter casts the stored value to its declared type. A value of another type at this
    // index throws ClassCastException here, and an empty column comes back as null.
    return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ClassId using the alias name ClassId.
   * @param value value to set the ClassId
   */
  public void setClassId(oracle.jbo.domain.Number value) {
    // Setters store through setAttributeInternal. Calling setAttribute instead would route back
    // through setAttrInvokeAccessor into this same setter.
    setAttributeInternal(CLASSID, value);
  }

  /**
   * Gets FunctionId using the alias name FunctionId.
   * @return the FunctionId
   */
  public oracle.jbo.domain.Number getFunctionId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for FunctionId using the alias name FunctionId.
   * @param value value to set the FunctionId
   */
  public void setFunctionId(oracle.jbo.domain.Number value) {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets OverloadSeq using the alias name OverloadSeq.
   * @return the OverloadSeq
   */
  public oracle.jbo.domain.Number getOverloadSeq() {
    return (oracle.jbo.domain.Number)getAttributeInternal(OVERLOADSEQ);
  }

  /**
   * Sets <code>value</code> as the attribute value for OverloadSeq using the alias name OverloadSeq.
   * @param value value to set the OverloadSeq
   */
  public void setOverloadSeq(oracle.jbo.domain.Number value) {
    setAttributeInternal(OVERLOADSEQ, value);
  }

  /**
   * Gets Pattern using the alias name Pattern.
   * @return the Pattern
   */
  public String getPattern() {
    // Pattern and the four HTTP attributes are plain Strings, while the id and audit columns use
    // oracle.jbo.domain.Number.
    return (String)getAttributeInternal(PATTERN);
  }

  /**
   * Sets <code>value</code> as the attribute value for Pattern using the alias name Pattern.
   * @param value value to set the Pattern
   */
  public void setPattern(String value) {
    setAttributeInternal(PATTERN, value);
  }

  /**
   * Gets CreatedBy using the alias name CreatedBy.
   * @return the CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy() {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreatedBy using the alias name CreatedBy.
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets CreationDate using the alias name CreationDate.
   * @return the CreationDate
   */
  public oracle.jbo.domain.Date getCreationDate() {
    // Dates are oracle.jbo.domain.Date, not java.util.Date. Any other date type passed through the
    // generic path fails at the cast in setAttrInvokeAccessor.
    return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate using the alias name CreationDate.
   * @param value value to set the CreationDate
   */
  public void setCreationDate(oracle.jbo.domain.Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets LastUpdatedBy using the alias name LastUpdatedBy.
   * @return the LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy() {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets LastUpdateDate using the alias name LastUpdateDate.
   * @return the LastUpdateDate
   */
  public oracle.jbo.domain.Date getLastUpdateDate() {
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate using the alias name LastUpdateDate.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets LastUpdateLogin using the alias name LastUpdateLogin.
   * @return the LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin() {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets DerivedClassId using the alias name DerivedClassId.
   * @return the DerivedClassId
   */
  public oracle.jbo.domain.Number getDerivedClassId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(DERIVEDCLASSID);
  }

  /**
   * Sets <code>value</code> as the attribute value for DerivedClassId using the alias name DerivedClassId.
   * @param value value to set the DerivedClassId
   */
  public void setDerivedClassId(oracle.jbo.domain.Number value) {
    setAttributeInternal(DERIVEDCLASSID, value);
  }

  /**
   * Gets HttpGet using the alias name HttpGet.
   * @return the HttpGet
   */
  public String getHttpGet() {
    // HttpGet, HttpPost, HttpDelete and HttpPut are four separate attributes, one per verb, at
    // indexes 10 to 13.
    return (String)getAttributeInternal(HTTPGET);
  }

  /**
   * Sets <code>value</code> as the attribute value for HttpGet using the alias name HttpGet.
   * @param value value to set the HttpGet
   */
  public void setHttpGet(String value) {
    setAttributeInternal(HTTPGET, value);
  }

  /**
   * Gets HttpPost using the alias name HttpPost.
   * @return the HttpPost
   */
  public String getHttpPost() {
    return (String)getAttributeInternal(HTTPPOST);
  }

  /**
   * Sets <code>value</code> as the attribute value for HttpPost using the alias name HttpPost.
   * @param value value to set the HttpPost
   */
  public void setHttpPost(String value) {
    setAttributeInternal(HTTPPOST, value);
  }

  /**
   * Gets HttpDelete using the alias name HttpDelete.
   * @return the HttpDelete
   */
  public String getHttpDelete() {
    return (String)getAttributeInternal(HTTPDELETE);
  }

  /**
   * Sets <code>value</code> as the attribute value for HttpDelete using the alias name HttpDelete.
   * @param value value to set the HttpDelete
   */
  public void setHttpDelete(String value) {
    setAttributeInternal(HTTPDELETE, value);
  }

  /**
   * Gets HttpPut using the alias name HttpPut.
   * @return the HttpPut
   */
  public String getHttpPut() {
    return (String)getAttributeInternal(HTTPPUT);
  }

  /**
   * Sets <code>value</code> as the attribute value for HttpPut using the alias name HttpPut.
   * @param value value to set the HttpPut
   */
  public void setHttpPut(String value) {
    setAttributeInternal(HTTPPUT, value);
  }

  /**
   * @param index index of the desired attribute
   * @param attrDef the AttributeDefImpl for the attribute position indicated by index
   * @return the attribute at <code>index</code>
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Maps an attribute index to its typed getter, so access by index or by name runs the same
    // code as a direct call.
    switch (index) {
    case CLASSID:
      return getClassId();
    case FUNCTIONID:
      return getFunctionId();
    case OVERLOADSEQ:
      return getOverloadSeq();
    case PATTERN:
      return getPattern();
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
    case DERIVEDCLASSID:
      return getDerivedClassId();
    case HTTPGET:
      return getHttpGet();
    case HTTPPOST:
      return getHttpPost();
    case HTTPDELETE:
      return getHttpDelete();
    case HTTPPUT:
      return getHttpPut();
    // Any index outside 0 to 13, the range ending at HTTPPUT, is left to the superclass.
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * @param index index of the desired attribute
   * @param value the new attribute value
   * @param attrDef the AttributeDefImpl for the attribute position indicated by index
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // The value is cast to the target setter's type before it is stored. A value of the wrong type
    // raises ClassCastException and nothing is written.
    switch (index) {
    case CLASSID:
      setClassId((oracle.jbo.domain.Number)value);
      return;
    case FUNCTIONID:
      setFunctionId((oracle.jbo.domain.Number)value);
      return;
    case OVERLOADSEQ:
      setOverloadSeq((oracle.jbo.domain.Number)value);
      return;
    case PATTERN:
      setPattern((String)value);
      return;
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((oracle.jbo.domain.Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((oracle.jbo.domain.Date)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    case DERIVEDCLASSID:
      setDerivedClassId((oracle.jbo.domain.Number)value);
      return;
    case HTTPGET:
      setHttpGet((String)value);
      return;
    case HTTPPOST:
      setHttpPost((String)value);
      return;
    case HTTPDELETE:
      setHttpDelete((String)value);
      return;
    case HTTPPUT:
      setHttpPut((String)value);
      return;
    default:
      // Indexes not listed here are handled by the superclass, as on the getter side.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

    public static final String RCS_ID = "$Header: InterfaceViewRESTMethodDetailsVORowImpl.java 120.0.12020000.2 2018/03/18 15:48:12 auser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
