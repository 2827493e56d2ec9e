package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndServiceOperationsEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row over FndServiceOperationsEO, the first entity usage. Attributes are addressed by fixed
 * indexes 0 to 13. Each index must match the attribute's position in the view definition, because
 * both accessor switches and every getter and setter depend on it.
 */
public class OpenInterfaceRESTMethodDetailsVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: OpenInterfaceRESTMethodDetailsVORowImpl.java 120.0.12020000.3 2018/03/18 15:54:25 devuser noship $";

  /**
   * Evaluated once, when the class loads. It records the header string with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.rep.server");

  /**Attribute indexes used by the accessors.**/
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
  /**
   * The four HTTP method attributes take indexes 10 to 13, after the audit columns and
   * DerivedClassId. Unlike the numeric ids before them, they are held as Strings.
   */
  public static final int HTTPGET = 10;
  public static final int HTTPPOST = 11;
  public static final int HTTPDELETE = 12;
  public static final int HTTPPUT = 13;

  /**This is the default constructor
   */
  public OpenInterfaceRESTMethodDetailsVORowImpl() {
  }

  /**Gets FndServiceOperationsEO entity object.
   */
  public FndServiceOperationsEOImpl getFndServiceOperationsEO() {
    // Index 0 is the only entity usage this row reads. The cast throws ClassCastException if that
    // usage is bound to another entity class.
    return (FndServiceOperationsEOImpl)getEntity(0);
  }

  /**Gets the attribute value for ClassId using the alias name ClassId
   */
  public oracle.jbo.domain.Number getClassId() {
    // The cast assumes the stored value is a Number. A value of another type raises
    // ClassCastException here instead of returning it.
    return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
  }

  /**Sets <code>value</code> as the attribute value for ClassId
   */
  public void setClassId(oracle.jbo.domain.Number value) {
    setAttributeInternal(CLASSID, value);
  }

  /**Gets the attribute value for FunctionId using the alias name FunctionId
   */
  public oracle.jbo.domain.Number getFunctionId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  /**Sets <code>value</code> as the attribute value for FunctionId
   */
  public void setFunctionId(oracle.jbo.domain.Number value) {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**Gets the attribute value for OverloadSeq using the alias name OverloadSeq
   */
  public oracle.jbo.domain.Number getOverloadSeq() {
    return (oracle.jbo.domain.Number)getAttributeInternal(OVERLOADSEQ);
  }

  /**Sets <code>value</code> as the attribute value for OverloadSeq
   */
  public void setOverloadSeq(oracle.jbo.domain.Number value) {
    setAttributeInternal(OVERLOADSEQ, value);
  }

  /**Gets the attribute value for Pattern using the alias name Pattern
   */
  public String getPattern() {
    return (String)getAttributeInternal(PATTERN);
  }

  /**Sets <code>value</code> as the attribute value for Pattern
   */
  public void setPattern(String value) {
    setAttributeInternal(PATTERN, value);
  }

  /**Gets the attribute value for CreatedBy using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy() {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for CreationDate using the alias name CreationDate
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for CreationDate
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy() {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin() {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for DerivedClassId using the alias name DerivedClassId
   */
  public oracle.jbo.domain.Number getDerivedClassId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(DERIVEDCLASSID);
  }

  /**Sets <code>value</code> as the attribute value for DerivedClassId
   */
  public void setDerivedClassId(oracle.jbo.domain.Number value) {
    setAttributeInternal(DERIVEDCLASSID, value);
  }

  /**Exportable sample method; does nothing.
    */
  public void sampleOpenInterfaceRESTMethodDetailsVORowImplExportable ( ) {

  }


  /**Gets the attribute value for HttpGet using the alias name HttpGet
   */
  public String getHttpGet() {
    return (String)getAttributeInternal(HTTPGET);
  }

  /**Sets <code>value</code> as the attribute value for HttpGet
   */
  public void setHttpGet(String value) {
    setAttributeInternal(HTTPGET, value);
  }

  /**Gets the attribute value for HttpPost using the alias name HttpPost
   */
  public String getHttpPost() {
    return (String)getAttributeInternal(HTTPPOST);
  }

  /**Sets <code>value</code> as the attribute value for HttpPost
   */
  public void setHttpPost(String value) {
    setAttributeInternal(HTTPPOST, value);
  }

  /**Gets the attribute value for HttpDelete using the alias name HttpDelete
   */
  public String getHttpDelete() {
    return (String)getAttributeInternal(HTTPDELETE);
  }

  /**Sets <code>value</code> as the attribute value for HttpDelete
   */
  public void setHttpDelete(String value) {
    setAttributeInternal(HTTPDELETE, value);
  }

  /**Gets the attribute value for HttpPut using the alias name HttpPut
   */
  public String getHttpPut() {
    return (String)getAttributeInternal(HTTPPUT);
  }

  /**Sets <code>value</code> as the attribute value for HttpPut
   */
  public void setHttpPut(String value) {
    setAttributeInternal(HTTPPUT, value);
  }

  /**Exportable sample method; does nothing.
    */
  public void sampleOpenInterfaceRESTMethodDetailsVORowImplExportable2 (String httpGet ) {

  }


  /**getAttrInvokeAccessor: dispatches to the getter for an attribute index.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Maps an attribute index to its typed getter so the framework can read values by position.
    // For example, index 10 returns getHttpGet().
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
    default: 
      // Any index outside 0 to 13 falls through to the framework. Attributes missing from this
      // switch are still resolved, just not through these getters.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: dispatches to the setter for an attribute index.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    // Casts the untyped value to the attribute's declared type before calling the setter. A value
    // of the wrong type throws ClassCastException, and nothing is stored.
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
      setCreationDate((Date)value);
      return;
    case LASTUPDATEDBY: 
      setLastUpdatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATEDATE: 
      setLastUpdateDate((Date)value);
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
      // Unknown indexes are left to the framework, as in the getter switch.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
}
