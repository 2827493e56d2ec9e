package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row with typed accessors for 23 attributes, indices 0 to 22. Each accessor reads or writes
 * by index through getAttributeInternal or setAttributeInternal, not by attribute name.
 */
public class CreateUpdateViewCacheComponentVORowImpl extends OAViewRowImpl
{

  /**
   * This is a compile-time constant, so classes that read it keep their own copy. They see a new
   * header only after they are recompiled.
   */
  public static final String RCS_ID=
    "$Header: CreateUpdateViewCacheComponentVORowImpl.java 120.1 2005/08/29 11:07:13 devuser noship $";

  //Attribute Indices
  protected static final int LASTUPDATELOGIN    = 0;
  /**
   * These indices must stay in step with the attribute order of the view definition. Both accessor
   * switches below dispatch on them, so a shifted number makes a getter read, or a setter write, a
   * neighbouring attribute.
   */
  protected static final int SECURITYGROUPID    = 1;
  protected static final int APPLICATIONID      = 2;
  protected static final int COMPNAME           = 3;
  protected static final int COMPONENTKEY       = 4;
  protected static final int LOADERCLASSNAME    = 5;
  protected static final int TIMEOUTTYPE        = 6;
  protected static final int TIMEOUT            = 7;
  protected static final int TIMEOUTUNIT        = 8;
  protected static final int SGIDENABLEDFLAG    = 9;
  protected static final int STATENABLEDFLAG    = 10;
  protected static final int DISTRIBUTEDFLAG    = 11;
  protected static final int CACHEGENERICFLAG   = 12;
  protected static final int CACOMPID           = 13;
  protected static final int OBJECTVERSIONNUMBER  = 14;
  protected static final int CREATEDBY          = 15;
  protected static final int CREATIONDATE       = 16;
  protected static final int LASTUPDATEDBY      = 17;
  protected static final int LASTUPDATEDATE     = 18;
  /**
   * Description and the attributes after it follow the who columns at 14 to 18. A new attribute
   * takes index 23 onwards and needs a case in both switches.
   */
  protected static final int DESCRIPTION        = 19;
  protected static final int BUSINESSEVENTNAME  = 20;
  protected static final int APPLICATIONNAME  = 21;
  protected static final int APPLICATIONSHORTNAME  = 22;

  /**This is the default constructor (do not remove)
   */
  public CreateUpdateViewCacheComponentVORowImpl()
  {
  }

  public JtfPrefabCaCompsVlImpl getJtfPrefabCaCompsVl()
  {
    return (JtfPrefabCaCompsVlImpl) getEntity(0);
  }

  /**Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    // A stored value of any class other than oracle.jbo.domain.Number throws ClassCastException
    // here. Null passes the cast and is returned as null.
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for SecurityGroupId using the alias name SecurityGroupId
   */
  public Number getSecurityGroupId()
  {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**Sets <code>value</code> as attribute value for SecurityGroupId using the alias name SecurityGroupId
   */
  public void setSecurityGroupId(Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**Gets the attribute value for ApplicationId using the alias name ApplicationId
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as attribute value for ApplicationId using the alias name ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**Gets the attribute value for CompName using the alias name CompName
   */
  public String getCompName()
  {
    return (String) getAttributeInternal(COMPNAME);
  }

  /**Sets <code>value</code> as attribute value for CompName using the alias name CompName
   */
  public void setCompName(String value)
  {
    setAttributeInternal(COMPNAME, value);
  }

  /**Gets the attribute value for ComponentKey using the alias name ComponentKey
   */
  public String getComponentKey()
  {
    return (String) getAttributeInternal(COMPONENTKEY);
  }

  /**Sets <code>value</code> as attribute value for ComponentKey using the alias name ComponentKey
   */
  public void setComponentKey(String value)
  {
    setAttributeInternal(COMPONENTKEY, value);
  }

  /**Gets the attribute value for LoaderClassName using the alias name LoaderClassName
   */
  public String getLoaderClassName()
  {
    return (String) getAttributeInternal(LOADERCLASSNAME);
  }

  /**Sets <code>value</code> as attribute value for LoaderClassName using the alias name LoaderClassName
   */
  public void setLoaderClassName(String value)
  {
    setAttributeInternal(LOADERCLASSNAME, value);
  }

  /**Gets the attribute value for TimeoutType using the alias name TimeoutType
   */
  public String getTimeoutType()
  {
    return (String) getAttributeInternal(TIMEOUTTYPE);
  }

  /**Sets <code>value</code> as attribute value for TimeoutType using the alias name TimeoutType
   */
  public void setTimeoutType(String value)
  {
    setAttributeInternal(TIMEOUTTYPE, value);
  }

  /**Gets the attribute value for Timeout using the alias name Timeout
   */
  public Number getTimeout()
  {
    // Number is oracle.jbo.domain.Number, not java.lang.Number. A java.lang.Integer set by index
    // fails the cast in setAttrInvokeAccessor.
    return (Number)getAttributeInternal(TIMEOUT);
  }

  /**Sets <code>value</code> as attribute value for Timeout using the alias name Timeout
   */
  public void setTimeout(Number value)
  {
    setAttributeInternal(TIMEOUT, value);
  }

  /**Gets the attribute value for TimeoutUnit using the alias name TimeoutUnit
   */
  public String getTimeoutUnit()
  {
    return (String) getAttributeInternal(TIMEOUTUNIT);
  }

  /**Sets <code>value</code> as attribute value for TimeoutUnit using the alias name TimeoutUnit
   */
  public void setTimeoutUnit(String value)
  {
    setAttributeInternal(TIMEOUTUNIT, value);
  }

  /**Gets the attribute value for SgidEnabledFlag using the alias name SgidEnabledFlag
   */
  public String getSgidEnabledFlag()
  {
    return (String) getAttributeInternal(SGIDENABLEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for SgidEnabledFlag using the alias name SgidEnabledFlag
   */
  public void setSgidEnabledFlag(String value)
  {
    setAttributeInternal(SGIDENABLEDFLAG, value);
  }

  /**Gets the attribute value for StatEnabledFlag using the alias name StatEnabledFlag
   */
  public String getStatEnabledFlag()
  {
    return (String) getAttributeInternal(STATENABLEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for StatEnabledFlag using the alias name StatEnabledFlag
   */
  public void setStatEnabledFlag(String value)
  {
    setAttributeInternal(STATENABLEDFLAG, value);
  }

  /**Gets the attribute value for DistributedFlag using the alias name DistributedFlag
   */
  public String getDistributedFlag()
  {
    return (String) getAttributeInternal(DISTRIBUTEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for DistributedFlag using the alias name DistributedFlag
   */
  public void setDistributedFlag(String value)
  {
    setAttributeInternal(DISTRIBUTEDFLAG, value);
  }

  /**Gets the attribute value for CacheGenericFlag using the alias name CacheGenericFlag
   */
  public String getCacheGenericFlag()
  {
    return (String) getAttributeInternal(CACHEGENERICFLAG);
  }

  /**Sets <code>value</code> as attribute value for CacheGenericFlag using the alias name CacheGenericFlag
   */
  public void setCacheGenericFlag(String value)
  {
    setAttributeInternal(CACHEGENERICFLAG, value);
  }

  /**Gets the attribute value for ca_comp_id using the alias name CaCompId
   */
  public Number getCaCompId()
  {
    return (Number)getAttributeInternal(CACOMPID);
  }

  /**Sets <code>value</code> as attribute value for ca_comp_id using the alias name CaCompId
   */
  public void setCaCompId(Number value)
  {
    setAttributeInternal(CACOMPID, value);
  }

  /**Gets the attribute value for ObjectVersionNumber using the alias name ObjectVersionNumber
   */
  public Number getObjectVersionNumber()
  {
    return (Number)getAttributeInternal(OBJECTVERSIONNUMBER);
  }

  /**Sets <code>value</code> as attribute value for ObjectVersionNumber using the alias name ObjectVersionNumber
   */
  public void setObjectVersionNumber(Number value)
  {
    setAttributeInternal(OBJECTVERSIONNUMBER, value);
  }

  /**Gets the attribute value for CreatedBy using the alias name CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for CreationDate using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    // Date is oracle.jbo.domain.Date, not java.util.Date. A java.util.Date value fails this cast
    // and the one in setAttrInvokeAccessor.
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for Description using the alias name Description
   */
  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as attribute value for Description using the alias name Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for BusinessEventName using the alias name BusinessEventName
   */
  public String getBusinessEventName()
  {
    return (String) getAttributeInternal(BUSINESSEVENTNAME);
  }

  /**Sets <code>value</code> as attribute value for BusinessEventName using the alias name BusinessEventName
   */
  public void setBusinessEventName(String value)
  {
    setAttributeInternal(BUSINESSEVENTNAME, value);
  }

  /**Gets the attribute value for ApplicationName using the alias name ApplicationName
   */
  public String getApplicationName()
  {
    return (String) getAttributeInternal(APPLICATIONNAME);
  }

  /**Sets <code>value</code> as attribute value for ApplicationName using the alias name ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**Gets the attribute value for ApplicationShortName using the alias name ApplicationShortName
   */
  public String getApplicationShortName()
  {
    return (String) getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**Sets <code>value</code> as attribute value for ApplicationShortName using the alias name ApplicationShortName
   */
  public void setApplicationShortName(String value)
  {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                                         throws Exception
  {
    // The framework calls this with an attribute index. Every index from 0 to 22 maps to its typed
    // getter, so logic added to a getter also runs on generic reads by index.
    switch (index)
    {
      case LASTUPDATELOGIN: return getLastUpdateLogin();
      case SECURITYGROUPID: return getSecurityGroupId();
      case APPLICATIONID: return getApplicationId();
      case COMPNAME: return getCompName();
      case COMPONENTKEY: return getComponentKey();
      case LOADERCLASSNAME: return getLoaderClassName();
      case TIMEOUTTYPE: return getTimeoutType();
      case TIMEOUT:  return getTimeout();
      case TIMEOUTUNIT: return getTimeoutUnit();
      case SGIDENABLEDFLAG: return getSgidEnabledFlag();
      case STATENABLEDFLAG: return getStatEnabledFlag();
      case DISTRIBUTEDFLAG: return getDistributedFlag();
      case CACHEGENERICFLAG: return getCacheGenericFlag();
      case CACOMPID:return getCaCompId();
      case OBJECTVERSIONNUMBER: return getObjectVersionNumber();
      case CREATEDBY: return getCreatedBy();
      case CREATIONDATE: return getCreationDate();
      case LASTUPDATEDBY: return getLastUpdatedBy();
      case LASTUPDATEDATE: return getLastUpdateDate();
      case DESCRIPTION: return getDescription();
      case BUSINESSEVENTNAME: return getBusinessEventName();
      case APPLICATIONNAME: return getApplicationName();
      case APPLICATIONSHORTNAME: return getApplicationShortName();
      // Indices outside 0 to 22 are left to OAViewRowImpl.
      default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // This mirrors the getter switch. The value arrives as Object and is cast before the setter is
    // called, so a value of another type throws ClassCastException and nothing is stored. Null
    // passes the cast and is stored as null.
    switch (index)
    {
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((Number)value);
        return;
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case COMPNAME:
        setCompName((String)value);
        return;
      case COMPONENTKEY:
        setComponentKey((String)value);
        return;
      case LOADERCLASSNAME:
        setLoaderClassName((String)value);
        return;
      case TIMEOUTTYPE:
        setTimeoutType((String)value);
        return;
      case TIMEOUT:
        setTimeout((Number)value);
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
        setCaCompId((Number)value);
        return;
      case OBJECTVERSIONNUMBER:
        setObjectVersionNumber((Number)value);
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
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case BUSINESSEVENTNAME:
        setBusinessEventName((String)value);
        return;
      case APPLICATIONNAME:
        setApplicationName((String)value);
        return;
      case APPLICATIONSHORTNAME:
        setApplicationShortName((String)value);
        return;
      default:
        // Every case above returns at once, so only indices outside 0 to 22 reach OAViewRowImpl
        // here.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets the associated entity CacheComponentEO
   */
  public CacheComponentEOImpl getCacheComponentEO()
  {
    return (CacheComponentEOImpl)getEntity(0);
  }
}
