/*
 * Entity object for one transaction mapping row. The row holds a numeric MappingId key, the XML
 * transaction type, subtype and direction, an application id, document and collaboration types,
 * and creation and last-update columns. Typed getters and setters read and write the framework's
 * attribute storage by fixed index. The two accessor-dispatch methods route the framework's
 * index-based reads and writes back through those typed methods. Database writes pass through
 * doDML, which turns a unique-key violation into a row validation error.
 */
package oracle.apps.fnd.wf.cln.ch.xmlgtxnmap.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

public class XmlgTxnMappingEOImpl extends OAEntityImpl
{
  public static final String RCS_ID="$Header: XmlgTxnMappingEOImpl.java 120.0 2005/10/06 20:06:18 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.xmlgtxnmap.server");



  /**
   * These indexes are used with getAttributeInternal and setAttributeInternal and in both accessor
   * switches; each must match the attribute's position in the entity definition, or values are
   * read from and written to the wrong attribute.
   */
  protected static final int MAPPINGID = 0;
  protected static final int XMLGTRANSACTIONTYPE = 1;
  protected static final int XMLGTRANSACTIONSUBTYPE = 2;
  protected static final int DOCUMENTDIRECTION = 3;
  protected static final int APPLICATIONID = 4;
  protected static final int DOCUMENTTYPE = 5;
  protected static final int COLLABORATIONTYPE = 6;
  protected static final int CREATIONDATE = 7;
  protected static final int CREATEDBY = 8;
  protected static final int LASTUPDATEDATE = 9;
  protected static final int LASTUPDATEDBY = 10;
  protected static final int LASTUPDATELOGIN = 11;


  /**
   * Cached entity definition, looked up once by its full name and shared by every instance of this
   * class.
   */
  private static OAEntityDefImpl mDefinitionObject;

  public XmlgTxnMappingEOImpl() {
  }

  /**
   * This method returns the definition object for the entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // Because the method is synchronized, concurrent first calls perform the lookup only once;
    // later calls return the cached object, and the cast fails if the definition found is not an
    // OAEntityDefImpl.
    if (mDefinitionObject == null) {
      mDefinitionObject =
       (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.cln.ch.xmlgtxnmap.server.XmlgTxnMappingEO");
    }
    return mDefinitionObject;
  }

  public oracle.jbo.domain.Number getMappingId(){
    // getAttributeInternal reads the stored value directly and does not go through
    // getAttrInvokeAccessor, so the getter cannot recurse into the dispatch below.
    return (oracle.jbo.domain.Number)getAttributeInternal(MAPPINGID);
  }

  public void setMappingId(oracle.jbo.domain.Number value){
    setAttributeInternal(MAPPINGID, value);
  }

  public String getXmlgTransactionType(){
    return (String)getAttributeInternal(XMLGTRANSACTIONTYPE);
  }

  public void setXmlgTransactionType(String value){
    setAttributeInternal(XMLGTRANSACTIONTYPE, value);
  }

  public String getXmlgTransactionSubtype(){
    return (String)getAttributeInternal(XMLGTRANSACTIONSUBTYPE);
  }

  public void setXmlgTransactionSubtype(String value){
    setAttributeInternal(XMLGTRANSACTIONSUBTYPE, value);
  }

  public String getDocumentDirection(){
    return (String)getAttributeInternal(DOCUMENTDIRECTION);
  }

  public void setDocumentDirection(String value){
    setAttributeInternal(DOCUMENTDIRECTION, value);
  }

  public oracle.jbo.domain.Number getApplicationId(){
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  public void setApplicationId(oracle.jbo.domain.Number value){
    setAttributeInternal(APPLICATIONID, value);
  }

  public String getDocumentType(){
    return (String)getAttributeInternal(DOCUMENTTYPE);
  }

  public void setDocumentType(String value){
    setAttributeInternal(DOCUMENTTYPE, value);
  }

  public String getCollaborationType(){
    return (String)getAttributeInternal(COLLABORATIONTYPE);
  }

  public void setCollaborationType(String value){
    setAttributeInternal(COLLABORATIONTYPE, value);
  }

  public Date getCreationDate(){
    // Date here is oracle.jbo.domain.Date, as imported, not java.util.Date.
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  public void setCreationDate(Date value){
    setAttributeInternal(CREATIONDATE, value);
  }

  public oracle.jbo.domain.Number getCreatedBy(){
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  public void setCreatedBy(oracle.jbo.domain.Number value){
    setAttributeInternal(CREATEDBY, value);
  }

  public Date getLastUpdateDate(){
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  public void setLastUpdateDate(Date value){
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  public oracle.jbo.domain.Number getLastUpdatedBy(){
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  public void setLastUpdatedBy(oracle.jbo.domain.Number value){
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  public oracle.jbo.domain.Number getLastUpdateLogin(){
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  public void setLastUpdateLogin(oracle.jbo.domain.Number value){
    setAttributeInternal(LASTUPDATELOGIN, value);
  }


  /**
   * The framework calls this for index-based reads; the twelve known indexes go to the typed
   * getters, so logic added to a getter also applies to generic getAttribute calls, and any other
   * index falls to the superclass.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch (index) {
    case MAPPINGID:
      return getMappingId();
    case XMLGTRANSACTIONTYPE:
      return getXmlgTransactionType();
    case XMLGTRANSACTIONSUBTYPE:
      return getXmlgTransactionSubtype();
    case DOCUMENTDIRECTION:
      return getDocumentDirection();
    case APPLICATIONID:
      return getApplicationId();
    case DOCUMENTTYPE:
      return getDocumentType();
    case COLLABORATIONTYPE:
      return getCollaborationType();
    case CREATIONDATE:
      return getCreationDate();
    case CREATEDBY:
      return getCreatedBy();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * This is the write counterpart of getAttrInvokeAccessor: each case casts the value to the
   * attribute's type, so a value of the wrong type raises ClassCastException here; for example,
   * index 7 must receive an oracle.jbo.domain.Date.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index) {
    case MAPPINGID:
      setMappingId((oracle.jbo.domain.Number)value);
      return;
    case XMLGTRANSACTIONTYPE:
      setXmlgTransactionType((String)value);
      return;
    case XMLGTRANSACTIONSUBTYPE:
      setXmlgTransactionSubtype((String)value);
      return;
    case DOCUMENTDIRECTION:
      setDocumentDirection((String)value);
      return;
    case APPLICATIONID:
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case DOCUMENTTYPE:
      setDocumentType((String)value);
      return;
    case COLLABORATIONTYPE:
      setCollaborationType((String)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }


  /**
   * Only JboException is caught; when the database detail message contains ORA-00001, the error is
   * rethrown as an OARowValException tied to this entity's full name and primary key, using
   * message ECX_CH_XMLGMAP_DUPLICATE from the FND product. Any other failure is rethrown
   * unchanged.
   */
  protected void doDML(int operation, TransactionEvent e) {
    try {
      super.doDML(operation, e);
    } catch (JboException je) {
      // unique constraint violation: report as a duplicate mapping
      if (je.getDetailMessage().indexOf("ORA-00001") != -1)
        throw new OARowValException(getEntityDef().getFullName(),
                                    getPrimaryKey(),
                                    "FND", "ECX_CH_XMLGMAP_DUPLICATE");
      else
        throw je;
    }
  }


  /**
   * Builds a single-part key from a mapping id, in the same form as the key this entity carries.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number mappingId)  {
    return new Key(new Object[] { mappingId });
  }
}
