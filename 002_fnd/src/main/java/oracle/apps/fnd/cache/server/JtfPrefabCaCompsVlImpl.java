package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for cache component rows. Attributes are addressed by the index constants below, and
 * create() fills in defaults for a new row.
 */
public class JtfPrefabCaCompsVlImpl extends OAEntityImpl
{
  public static final String RCS_ID = "$Header: JtfPrefabCaCompsVlImpl.java 120.0 2005/05/07 08:15:08 devbuild noship $";

  /**
   * These indexes must match the attribute order in the entity definition. This order differs from
   * HA_CompVORowImpl (CACOMPID is 13 here and 9 there), so same-named constants are not
   * interchangeable between the two classes.
   */
  protected static final int LASTUPDATELOGIN = 0;
  protected static final int SECURITYGROUPID = 1;
  protected static final int APPLICATIONID = 2;
  protected static final int COMPNAME = 3;
  protected static final int COMPONENTKEY = 4;
  protected static final int LOADERCLASSNAME = 5;
  protected static final int TIMEOUTTYPE = 6;
  protected static final int TIMEOUT = 7;
  protected static final int TIMEOUTUNIT = 8;
  protected static final int SGIDENABLEDFLAG = 9;
  protected static final int STATENABLEDFLAG = 10;
  protected static final int DISTRIBUTEDFLAG = 11;
  protected static final int CACHEGENERICFLAG = 12;
  protected static final int CACOMPID = 13;
  protected static final int OBJECTVERSIONNUMBER = 14;
  protected static final int CREATEDBY = 15;
  protected static final int CREATIONDATE = 16;
  protected static final int LASTUPDATEDBY = 17;
  protected static final int LASTUPDATEDATE = 18;
  protected static final int BUSINESSEVENTNAME = 19;
  /**
   * ROWID is read-only. It has no setter, and setAttrInvokeAccessor has no case for it.
   */
  protected static final int ROWID = 20;

  /**
   * Holds one definition per loaded class, shared by every instance.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public JtfPrefabCaCompsVlImpl()
  {
  }

  /**
   * Synchronized so concurrent first calls do not race on the lazy lookup. The name must equal the
   * entity definition's full name. If the lookup gives null, nothing is cached and the next call
   * tries again.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      mDefinitionObject = 
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.cache.server.JtfPrefabCaCompsVl");
    }
    return mDefinitionObject;
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute SecurityGroupId
   */
  public oracle.jbo.domain.Number getSecurityGroupId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute SecurityGroupId
   */
  public void setSecurityGroupId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute CompName
   */
  public String getCompName()
  {
    return (String)getAttributeInternal(COMPNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute CompName
   */
  public void setCompName(String value)
  {
    setAttributeInternal(COMPNAME, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute ComponentKey
   */
  public String getComponentKey()
  {
    return (String)getAttributeInternal(COMPONENTKEY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute ComponentKey
   */
  public void setComponentKey(String value)
  {
    // Keys are always stored upper-cased, so "abc" and "ABC" become the same key. value must not
    // be null, because toUpperCase is called before anything is stored.
    setAttributeInternal(COMPONENTKEY, value.toUpperCase());
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute LoaderClassName
   */
  public String getLoaderClassName()
  {
    return (String)getAttributeInternal(LOADERCLASSNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute LoaderClassName
   */
  public void setLoaderClassName(String value)
  {
    setAttributeInternal(LOADERCLASSNAME, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute TimeoutType
   */
  public String getTimeoutType()
  {
    return (String)getAttributeInternal(TIMEOUTTYPE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute TimeoutType
   */
  public void setTimeoutType(String value)
  {
    setAttributeInternal(TIMEOUTTYPE, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute Timeout
   */
  public oracle.jbo.domain.Number getTimeout()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(TIMEOUT);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute Timeout
   */
  public void setTimeout(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(TIMEOUT, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute TimeoutUnit
   */
  public String getTimeoutUnit()
  {
    return (String)getAttributeInternal(TIMEOUTUNIT);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute TimeoutUnit
   */
  public void setTimeoutUnit(String value)
  {
    setAttributeInternal(TIMEOUTUNIT, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute SgidEnabledFlag
   */
  public String getSgidEnabledFlag()
  {
    return (String)getAttributeInternal(SGIDENABLEDFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute SgidEnabledFlag
   */
  public void setSgidEnabledFlag(String value)
  {
    setAttributeInternal(SGIDENABLEDFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute StatEnabledFlag
   */
  public String getStatEnabledFlag()
  {
    return (String)getAttributeInternal(STATENABLEDFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute StatEnabledFlag
   */
  public void setStatEnabledFlag(String value)
  {
    setAttributeInternal(STATENABLEDFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute DistributedFlag
   */
  public String getDistributedFlag()
  {
    return (String)getAttributeInternal(DISTRIBUTEDFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute DistributedFlag
   */
  public void setDistributedFlag(String value)
  {
    setAttributeInternal(DISTRIBUTEDFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute CacheGenericFlag
   */
  public String getCacheGenericFlag()
  {
    return (String)getAttributeInternal(CACHEGENERICFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute CacheGenericFlag
   */
  public void setCacheGenericFlag(String value)
  {
    setAttributeInternal(CACHEGENERICFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute CaCompId
   */
  public oracle.jbo.domain.Number getCaCompId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CACOMPID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute CaCompId
   */
  public void setCaCompId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CACOMPID, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute ObjectVersionNumber
   */
  public oracle.jbo.domain.Number getObjectVersionNumber()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTVERSIONNUMBER);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute ObjectVersionNumber
   */
  public void setObjectVersionNumber(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OBJECTVERSIONNUMBER, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute BusinessEventName
   */
  public String getBusinessEventName()
  {
    return (String)getAttributeInternal(BUSINESSEVENTNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute BusinessEventName
   */
  public void setBusinessEventName(String value)
  {
    setAttributeInternal(BUSINESSEVENTNAME, value);
  }

  /**
   * 
   * Gets the attribute value for ROWID, using the alias name RowID
   */
  public RowID getRowID()
  {
    return (RowID)getAttributeInternal(ROWID);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws 
    Exception
  {
    // This is the framework's entry for reading by index. Each constant above needs a case, or its
    // reads skip the typed getter.
    switch (index)
    {
    case LASTUPDATELOGIN: 
      return getLastUpdateLogin();
    case SECURITYGROUPID: 
      return getSecurityGroupId();
    case APPLICATIONID: 
      return getApplicationId();
    case COMPNAME: 
      return getCompName();
    case COMPONENTKEY: 
      return getComponentKey();
    case LOADERCLASSNAME: 
      return getLoaderClassName();
    case TIMEOUTTYPE: 
      return getTimeoutType();
    case TIMEOUT: 
      return getTimeout();
    case TIMEOUTUNIT: 
      return getTimeoutUnit();
    case SGIDENABLEDFLAG: 
      return getSgidEnabledFlag();
    case STATENABLEDFLAG: 
      return getStatEnabledFlag();
    case DISTRIBUTEDFLAG: 
      return getDistributedFlag();
    case CACHEGENERICFLAG: 
      return getCacheGenericFlag();
    case CACOMPID: 
      return getCaCompId();
    case OBJECTVERSIONNUMBER: 
      return getObjectVersionNumber();
    case CREATEDBY: 
      return getCreatedBy();
    case CREATIONDATE: 
      return getCreationDate();
    case LASTUPDATEDBY: 
      return getLastUpdatedBy();
    case LASTUPDATEDATE: 
      return getLastUpdateDate();
    case BUSINESSEVENTNAME: 
      return getBusinessEventName();
    case ROWID: 
      return getRowID();
    // Indexes past ROWID belong to the superclass.
    default: 
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // This mirrors the read switch. Each cast throws ClassCastException when the value's type does
    // not match the attribute.
    switch (index)
    {
    case LASTUPDATELOGIN: 
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    case SECURITYGROUPID: 
      setSecurityGroupId((oracle.jbo.domain.Number)value);
      return;
    case APPLICATIONID: 
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case COMPNAME: 
      setCompName((String)value);
      return;
    case COMPONENTKEY: 
      // Writes by index go through setComponentKey, so they are upper-cased as well.
      setComponentKey((String)value);
      return;
    case LOADERCLASSNAME: 
      setLoaderClassName((String)value);
      return;
    case TIMEOUTTYPE: 
      setTimeoutType((String)value);
      return;
    case TIMEOUT: 
      setTimeout((oracle.jbo.domain.Number)value);
      return;
    case TIMEOUTUNIT: 
      setTimeoutUnit((String)value);
      return;
    case SGIDENABLEDFLAG: 
      setSgidEnabledFlag((String)value);
      return;
    case STATENABLEDFLAG: 
      setStatEnabledFlag((String)value);
      return;
    case DISTRIBUTEDFLAG: 
      setDistributedFlag((String)value);
      return;
    case CACHEGENERICFLAG: 
      setCacheGenericFlag((String)value);
      return;
    case CACOMPID: 
      setCaCompId((oracle.jbo.domain.Number)value);
      return;
    case OBJECTVERSIONNUMBER: 
      setObjectVersionNumber((oracle.jbo.domain.Number)value);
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
    case BUSINESSEVENTNAME: 
      setBusinessEventName((String)value);
      return;
    // ROWID and unknown indexes are handled by the superclass.
    default: 
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * super.create must run first so the row is initialized before the defaults below are written.
   * Values set after it replace any the framework put in those attributes during create.
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
    
    // The id is drawn from the database sequence, so every new row gets a value not handed out
    // before, even if an earlier transaction rolled back.
    setCaCompId(getOADBTransaction().getSequenceValue("jtf_prefab_ca_comps_b_s"));
    // A new row starts its object version at 1.
    setObjectVersionNumber(new oracle.jbo.domain.Number(1));
    // These are the defaults a new row holds until changed: the flag "f", a timeout of 0, timeout
    // type "ttl" and unit "min".
    setStatEnabledFlag("f");
    setTimeout(new oracle.jbo.domain.Number(0));
    setTimeoutType("ttl");
    setTimeoutUnit("min");
  }

  protected void validateEntity()
  {
    oracle.jbo.domain.Number blah = getApplicationId();



    // Entity-level checks are left to the superclass.
    super.validateEntity();
  }


}
