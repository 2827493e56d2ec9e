package oracle.apps.fnd.wf.cln.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity Object for ClnChDisplayLabelsHdrEO
 */
public class ClnChDisplayLabelsHdrEOImpl extends OAEntityImpl
{
  public static final String RCS_ID="$Header: ClnChDisplayLabelsHdrEOImpl.java 120.0 2005/10/06 21:21:33 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.schema.server");


  /**
  * Indexes identifying the attributes and accessors.
  */
  protected static final int GUID = 0;
  protected static final int COLLABORATIONSTANDARD = GUID + 1;
  protected static final int APPLICATIONID = GUID + 2;
  protected static final int COLLABORATIONTYPE = GUID + 3;
  protected static final int CREATIONDATE = GUID + 4;
  protected static final int CREATEDBY = GUID + 5;
  protected static final int LASTUPDATEDATE = GUID + 6;
  protected static final int LASTUPDATEDBY = GUID + 7;
  protected static final int LASTUPDATELOGIN = GUID + 8;
  /**
   * The indexes must follow the attribute order in the entity definition and match both accessor
   * switches; index 9 is the accessor to the detail rows.
   */
  protected static final int CLNCHDISPLAYLABELSDTLEO = GUID + 9;

  /**
   * This is the default constructor
   */
  public ClnChDisplayLabelsHdrEOImpl() {
}


  /**
   * return the definition object for this entity object.
   */
  private static oracle.apps.fnd.framework.server.OAEntityDefImpl mDefinitionObject;
  /**
   * The definition is looked up once and cached for the class; synchronized so that concurrent
   * first callers do not both run the lookup.
   */
  public static synchronized
    EntityDefImpl getDefinitionObject() {
    if (mDefinitionObject == null) {
      mDefinitionObject =(oracle.apps.fnd.framework.server.OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.cln.schema.server.ClnChDisplayLabelsHdrEO");
}
    return mDefinitionObject;
}



  /**
 * getAttrInvokeAccessor: invokes the getter for the attribute at the given index.
 */
protected Object getAttrInvokeAccessor(int index,
                                       AttributeDefImpl attrDef) throws Exception
{
switch (index)
{
case GUID:
return getGuid();
case COLLABORATIONSTANDARD:
return getCollaborationStandard();
case APPLICATIONID:
return getApplicationId();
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
// Index 9 returns the detail rows as a RowIterator; setAttrInvokeAccessor has no case for it, so a
// set by this index goes to the superclass.
case CLNCHDISPLAYLABELSDTLEO:
return getClnChDisplayLabelsDtlEO();
default:
return super.getAttrInvokeAccessor(index, attrDef);
}
}

/**
 * setAttrInvokeAccessor: invokes the setter for the attribute at the given index.
 */
protected void setAttrInvokeAccessor(int index,
                                     Object value,
                                     AttributeDefImpl attrDef)
                      throws Exception
{
switch (index)
{
case GUID:
setGuid((Raw)value); return;
case COLLABORATIONSTANDARD:
setCollaborationStandard((String)value); return;
case APPLICATIONID:
setApplicationId((oracle.jbo.domain.Number)value); return;
case COLLABORATIONTYPE:
setCollaborationType((String)value); return;
case CREATIONDATE:
setCreationDate((Date)value); return;
case CREATEDBY:
setCreatedBy((oracle.jbo.domain.Number)value); return;
case LASTUPDATEDATE:
setLastUpdateDate((Date)value); return;
case LASTUPDATEDBY:
setLastUpdatedBy((oracle.jbo.domain.Number)value); return;
case LASTUPDATELOGIN:
setLastUpdateLogin((oracle.jbo.domain.Number)value); return;
default:
// Indexes not listed above are handled by the superclass.
super.setAttrInvokeAccessor(index, value, attrDef);
      return;
}
}

  /**
   * Gets attribute value for Guid
   */
  public Raw getGuid() {
     return (Raw) getAttributeInternal(GUID);
}

  /**
   * Sets &lt;code&gt;value&lt;/code&gt; as the value for attribute Guid
   */
  public void setGuid(Raw value) {
     setAttributeInternal(GUID, value);
}

  /**
   * Gets attribute value for CollaborationStandard
   */
  public String getCollaborationStandard() {
     return (String) getAttributeInternal(COLLABORATIONSTANDARD);
}

  /**
   * Sets &lt;code&gt;value&lt;/code&gt; as the value for attribute CollaborationStandard
   */
  public void setCollaborationStandard(String value) {
     setAttributeInternal(COLLABORATIONSTANDARD, value);
}

  /**
   * Gets attribute value for ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId() {
     return (oracle.jbo.domain.Number) getAttributeInternal(APPLICATIONID);
}

  /**
   * Sets &lt;code&gt;value&lt;/code&gt; as the value for attribute ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value) {
     setAttributeInternal(APPLICATIONID, value);
}

  /**
   * Gets attribute value for CollaborationType
   */
  public String getCollaborationType() {
     return (String) getAttributeInternal(COLLABORATIONTYPE);
}

  /**
   * Sets &lt;code&gt;value&lt;/code&gt; as the value for attribute CollaborationType
   */
  public void setCollaborationType(String value) {
     setAttributeInternal(COLLABORATIONTYPE, value);
}

  /**
   * Gets attribute value for CreationDate
   */
  public Date getCreationDate() {
     return (Date) getAttributeInternal(CREATIONDATE);
}

  /**
   * Sets &lt;code&gt;value&lt;/code&gt; as the value for attribute CreationDate
   */
  public void setCreationDate(Date value) {
     setAttributeInternal(CREATIONDATE, value);
}

  /**
   * Gets attribute value for CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy() {
     return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
}

  /**
   * Sets &lt;code&gt;value&lt;/code&gt; as the value for attribute CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value) {
     setAttributeInternal(CREATEDBY, value);
}

  /**
   * Gets attribute value for LastUpdateDate
   */
  public Date getLastUpdateDate() {
     return (Date) getAttributeInternal(LASTUPDATEDATE);
}

  /**
   * Sets &lt;code&gt;value&lt;/code&gt; as the value for attribute LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
     setAttributeInternal(LASTUPDATEDATE, value);
}

  /**
   * Gets attribute value for LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy() {
     return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
}

  /**
   * Sets &lt;code&gt;value&lt;/code&gt; as the value for attribute LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
     setAttributeInternal(LASTUPDATEDBY, value);
}

  /**
   * Gets attribute value for LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin() {
     return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
}

  /**
   * Sets &lt;code&gt;value&lt;/code&gt; as the value for attribute LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
     setAttributeInternal(LASTUPDATELOGIN, value);
}

  /**
   * Gets the attribute value for ClnChDisplayLabelsDtlEO using the alias name ClnChDisplayLabelsDtlEO
   */
  public RowIterator getClnChDisplayLabelsDtlEO() {
     // Returns an iterator over every detail row under this header, not one row; callers walk it.
     return (RowIterator) getAttributeInternal(CLNCHDISPLAYLABELSDTLEO);
}

  /**
   * @param guid key constituent
   */
  public static Key createPrimaryKey(Raw guid) {
    // The key holds only the GUID, matching the single primary key attribute.
    return new Key(new Object[] {guid});
}
}
