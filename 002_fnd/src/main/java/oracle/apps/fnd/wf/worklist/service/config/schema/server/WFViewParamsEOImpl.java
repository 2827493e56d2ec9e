package oracle.apps.fnd.wf.worklist.service.config.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object class for WFViewParamsEO
 * <br>It contains the Jbo's generated setters and getters for each column
 */
public class WFViewParamsEOImpl extends OAEntityImpl {
  
  public static final String RCS_ID = "$Header: WFViewParamsEOImpl.java 120.0.12020000.2 2015/03/05 08:34:50 asmith noship $";
  /**
   * Runs once at class initialization to record this class's version. The boolean result is only
   * kept as a constant.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
    * Member constants
    * These correspond to the attribute positions in the entity definition object 
    * If in case the attribute ordering in the entity definition changes, please change
    * the values of these constants.
    */
  public static final int VIEWID = 0;
  /**
   * Positions run from 0 to 13, so this entity has 14 attributes. Any index above 13 falls through
   * to the base class.
   */
  public static final int PARAMETERNAME = 1;
  public static final int PARAMETERSEQ = 2;
  public static final int PARAMETERTYPE = 3;
  public static final int PARAMETERVALUE = 4;
  public static final int CREATIONDATE = 5;
  public static final int CREATEDBY = 6;
  public static final int LASTUPDATEDATE = 7;
  public static final int LASTUPDATEDBY = 8;
  public static final int LASTUPDATELOGIN = 9;
  public static final int SECURITYGROUPID = 10;
  /**
   * These three come after SECURITYGROUPID, and their accessors are at the end of the class. Both
   * switch statements must still list them, or their indexes would fall through to the base class.
   */
  public static final int CUSTOMIZATIONLEVEL = 11;  
  public static final int PARAMETERVALUETYPE = 12;  
  public static final int STATUS = 13;  

  /**
   * Shared by every instance and set only under the class lock in getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
    * Static method to return the definition object
    * @return The Entity defintion object 
    */
  public static synchronized EntityDefImpl getDefinitionObject() {
  // Concurrent first calls perform a single lookup. If the lookup returns null, nothing is cached
  // and the next call tries again.
  if (mDefinitionObject == null) {
      // The name must be this package plus the entity name. The cast requires an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFViewParamsEO");
    }
    return mDefinitionObject;
  }
  /**
   * Get the ViewId attribute.
   * @return the ViewId
   */
  public Number getViewId() {
    // The cast assumes a Number is stored. An unset attribute returns null.
    return (Number)getAttributeInternal(VIEWID);
  }

  /**
   * Set the ViewId attribute.
   * @param value value to set the ViewId
   */
  public void setViewId(Number value) {
    setAttributeInternal(VIEWID, value);
  }
  /**
   * Get the ParameterName attribute.
   * @return the ParameterName
   */
  public String getParameterName() {
    return (String)getAttributeInternal(PARAMETERNAME);
  }

  /**
   * Set the ParameterName attribute.
   * @param value value to set the ParameterName
   */
  public void setParameterName(String value) {
    setAttributeInternal(PARAMETERNAME, value);
  }
  /**
   * Get the ParameterSeq attribute.
   * @return the ParameterSeq
   */
  public Number getParameterSeq() {
    // ParameterSeq is a Number, while ParameterName, ParameterType and ParameterValue are Strings.
    return (Number)getAttributeInternal(PARAMETERSEQ);
  }

  /**
   * Set the ParameterSeq attribute.
   * @param value value to set the ParameterSeq
   */
  public void setParameterSeq(Number value) {
    setAttributeInternal(PARAMETERSEQ, value);
  }
  /**
   * Get the ParameterType attribute.
   * @return the ParameterType
   */
  public String getParameterType() {
    return (String)getAttributeInternal(PARAMETERTYPE);
  }

  /**
   * Set the ParameterType attribute.
   * @param value value to set the ParameterType
   */
  public void setParameterType(String value) {
    setAttributeInternal(PARAMETERTYPE, value);
  }
  /**
   * Get the ParameterValue attribute.
   * @return the ParameterValue
   */
  public String getParameterValue() {
    return (String)getAttributeInternal(PARAMETERVALUE);
  }

  /**
   * Set the ParameterValue attribute.
   * @param value value to set the ParameterValue
   */
  public void setParameterValue(String value) {
    setAttributeInternal(PARAMETERVALUE, value);
  }
  /**
   * Get the CreationDate attribute.
   * @return the CreationDate
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Set the CreationDate attribute.
   * @param value value to set the CreationDate
   */
  @Override
  public void setCreationDate(Date value) {
    // Overrides the inherited setter so the value is written at this class's CREATIONDATE
    // position, 5.
    setAttributeInternal(CREATIONDATE, value);
  }
  /**
   * Get the CreatedBy attribute.
   * @return the CreatedBy
   */
  public Number getCreatedBy() {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Set the CreatedBy attribute.
   * @param value value to set the CreatedBy
   */
  @Override
  public void setCreatedBy(Number value) {
    setAttributeInternal(CREATEDBY, value);
  }
  /**
   * Get the LastUpdateDate attribute.
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Set the LastUpdateDate attribute.
   * @param value value to set the LastUpdateDate
   */
  @Override
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }
  /**
   * Get the LastUpdatedBy attribute.
   * @return the LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Set the LastUpdatedBy attribute.
   * @param value value to set the LastUpdatedBy
   */
  @Override
  public void setLastUpdatedBy(Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }
  /**
   * Get the LastUpdateLogin attribute.
   * @return the LastUpdateLogin
   */
  public Number getLastUpdateLogin() {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Set the LastUpdateLogin attribute.
   * @param value value to set the LastUpdateLogin
   */
  @Override
  public void setLastUpdateLogin(Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }
  /**
   * Get the SecurityGroupId attribute.
   * @return the SecurityGroupId
   */
  public Number getSecurityGroupId() {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Set the SecurityGroupId attribute.
   * @param value value to set the SecurityGroupId
   */
  public void setSecurityGroupId(Number value) {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
    * getAttrInvokeAccessor: generated method. Used to get the value of attribute.
    * @param index index of the attribute
    * @param attrDef attribute definition object
    * @return value of attribute
    */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Indexes 11 to 13 dispatch to accessors defined further down. Each case must return the
    // getter of its own attribute, or a different column's value comes back silently.
    switch (index) {  
    case VIEWID:
      return getViewId();
    case PARAMETERNAME:
      return getParameterName();
    case PARAMETERSEQ:
      return getParameterSeq();
    case PARAMETERTYPE:
      return getParameterType();
    case PARAMETERVALUE:
      return getParameterValue();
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
    case SECURITYGROUPID:
      return getSecurityGroupId();
    case CUSTOMIZATIONLEVEL:
      return getCustomizationLevel();
    case PARAMETERVALUETYPE:
      return getParameterValueType();
    case STATUS:
      return getStatus();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
    * setAttrInvokeAccessor: generated method. Used to set the value of attribute.
    * @param index index of the attribute
    * @param value value of the attribute to be set
    * @param attrDef attribute definition object
    */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Each cast matches its setter's parameter type. A wrongly typed value throws
    // ClassCastException, and null passes every cast.
    switch (index) {  
    case VIEWID:
      setViewId((Number)value);
      return;
    case PARAMETERNAME:
      setParameterName((String)value);
      return;
    case PARAMETERSEQ:
      setParameterSeq((Number)value);
      return;
    case PARAMETERTYPE:
      setParameterType((String)value);
      return;
    case PARAMETERVALUE:
      setParameterValue((String)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case CREATEDBY:
      setCreatedBy((Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((Number)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((Number)value);
      return;
    case SECURITYGROUPID:
      setSecurityGroupId((Number)value);
      return;
    case CUSTOMIZATIONLEVEL:
      setCustomizationLevel((String)value);
      return;
    case PARAMETERVALUETYPE:
      setParameterValueType((String)value);
      return;
    case STATUS:
      setStatus((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
  /**
  * createPrimaryKey: generated method. Creates a new primary key from the given values
  * @param viewId primary key attribute value
  * @param parameterName primary key attribute value
  * @return The new primary key
  * */

  public static Key createPrimaryKey(Number viewId, String parameterName){
    // Values are positional: viewId first, then parameterName. One ViewId can therefore appear in
    // several rows with different ParameterName values.
    return new Key(new Object[] {viewId, parameterName });
  }


  /**
   * Get the CustomizationLevel attribute.
   * @return the CustomizationLevel
   */
  public String getCustomizationLevel() {
    // The cast assumes a String at position 11. An unset attribute returns null.
    return (String) getAttributeInternal(CUSTOMIZATIONLEVEL);
  }

  /**
   * Set the CustomizationLevel attribute.
   * @param value value to set the CustomizationLevel
   */
  public void setCustomizationLevel(String value) {
    setAttributeInternal(CUSTOMIZATIONLEVEL, value);
  }

  /**
   * Get the ParameterValueType attribute.
   * @return the ParameterValueType
   */
  public String getParameterValueType() {
    // Held as a String at position 12, separate from ParameterType at position 3.
    return (String) getAttributeInternal(PARAMETERVALUETYPE);
  }

  /**
   * Set the ParameterValueType attribute.
   * @param value value to set the ParameterValueType
   */
  public void setParameterValueType(String value) {
    setAttributeInternal(PARAMETERVALUETYPE, value);
  }

  /**
   * Get the Status attribute.
   * @return the Status
   */
  public String getStatus() {
    // The cast assumes a String at position 13, the last position of this entity.
    return (String) getAttributeInternal(STATUS);
  }

  /**
   * Set the Status attribute.
   * @param value value to set the Status
   */
  public void setStatus(String value) {
    setAttributeInternal(STATUS, value);
  }
}
