package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.DMLException;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/*****************************************************************************
 * Entity object class for entity 'CacheComponentEO'.
 * This class manages collection of attributes and their values for a
 * single entity object instance.
 ******************************************************************************/

public class CacheComponentEOImpl extends OAEntityImpl
{
  /**
   * RCS_ID is a constant only; unlike the summary view object class, this class does not pass it
   * to VersionInfo.
   */
  public static final String RCS_ID="$Header: CacheComponentEOImpl.java 120.0 2005/05/07 08:14:10 srcadmin noship $";
  /**
   * 
   * Attribute indexes for identifying attributes and accessors.
   *
   */
  protected static final int LASTUPDATELOGIN = 0;
  /**
   * Indexes run from 0 with no gaps, and each must equal the attribute's position in the
   * CacheComponentEO definition. The framework hands that position to getAttributeInternal and to
   * the accessor switches below, so reordering one constant silently swaps attributes.
   */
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
  /**
   * CACOMPID is the primary key attribute: create fills it from a database sequence, and
   * createPrimaryKey wraps it as the single key part.
   */
  protected static final int CACOMPID = 13;
  /**
   * create starts every new row at version 1.
   */
  protected static final int OBJECTVERSIONNUMBER = 14;
  protected static final int CREATEDBY = 15;
  protected static final int CREATIONDATE = 16;
  protected static final int LASTUPDATEDBY = 17;
  protected static final int LASTUPDATEDATE = 18;
  protected static final int DESCRIPTION = 19;
  protected static final int BUSINESSEVENTNAME = 20;
  /**
   * OA_TL_ENTITIES comes after every stored attribute. It yields the detail translation rows
   * rather than a column value, and it has a getter but no setter.
   */
  protected static final int OA_TL_ENTITIES = 21;
  /**
   * Filled on the first getDefinitionObject call and then shared by all instances; it is read and
   * written only inside that synchronized static method.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * 
   * This is the default constructor (do not remove).
   */
  public CacheComponentEOImpl()
  {
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute LastUpdateLogin, using the alias name LastUpdateLogin.
   * @return the LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute LastUpdateLogin, using the alias name LastUpdateLogin.
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute SecurityGroupId, using the alias name SecurityGroupId.
   * @return the SecurityGroupId
   */
  public Number getSecurityGroupId()
  {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute SecurityGroupId, using the alias name SecurityGroupId.
   * @param value value to set the SecurityGroupId
   */
  public void setSecurityGroupId(Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute ApplicationId, using the alias name ApplicationId.
   * @return the ApplicationId
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute ApplicationId, using the alias name ApplicationId.
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute CompName, using the alias name CompName.
   * @return the CompName
   */
  public String getCompName()
  {
    return (String)getAttributeInternal(COMPNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute CompName, using the alias name CompName.
   * @param value value to set the CompName
   */
  public void setCompName(String value)
  {
    setAttributeInternal(COMPNAME, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute ComponentKey, using the alias name ComponentKey.
   * @return the ComponentKey
   */
  public String getComponentKey()
  {
    return (String)getAttributeInternal(COMPONENTKEY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute ComponentKey, using the alias name ComponentKey.
   * The key is stored in upper case.
   * @param value value to set the ComponentKey
   */
  public void setComponentKey(String value)
  {
    // A null value throws NullPointerException here instead of being stored. The no-argument
    // toUpperCase follows the JVM default locale, so "abc_key" is stored as "ABC_KEY" under common
    // locales.
    setAttributeInternal(COMPONENTKEY, value.toUpperCase());
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute LoaderClassName, using the alias name LoaderClassName.
   * @return the LoaderClassName
   */
  public String getLoaderClassName()
  {
    return (String)getAttributeInternal(LOADERCLASSNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute LoaderClassName, using the alias name LoaderClassName.
   * @param value value to set the LoaderClassName
   */
  public void setLoaderClassName(String value)
  {
    setAttributeInternal(LOADERCLASSNAME, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute TimeoutType, using the alias name TimeoutType.
   * @return the TimeoutType
   */
  public String getTimeoutType()
  {
    return (String)getAttributeInternal(TIMEOUTTYPE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute TimeoutType, using the alias name TimeoutType.
   * @param value value to set the TimeoutType
   */
  public void setTimeoutType(String value)
  {
    setAttributeInternal(TIMEOUTTYPE, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute Timeout, using the alias name Timeout.
   * @return the Timeout
   */
  public Number getTimeout()
  {
    return (Number)getAttributeInternal(TIMEOUT);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute Timeout, using the alias name Timeout.
   * @param value value to set the Timeout
   */
  public void setTimeout(Number value)
  {
    setAttributeInternal(TIMEOUT, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute TimeoutUnit, using the alias name TimeoutUnit.
   * @return the TimeoutUnit
   */
  public String getTimeoutUnit()
  {
    return (String)getAttributeInternal(TIMEOUTUNIT);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute TimeoutUnit, using the alias name TimeoutUnit.
   * @param value value to set the TimeoutUnit
   */
  public void setTimeoutUnit(String value)
  {
    setAttributeInternal(TIMEOUTUNIT, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute SgidEnabledFlag, using the alias name SgidEnabledFlag.
   * @return the SgidEnabledFlag
   */
  public String getSgidEnabledFlag()
  {
    return (String)getAttributeInternal(SGIDENABLEDFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute SgidEnabledFlag, using the alias name SgidEnabledFlag.
   * @param value value to set the SgidEnabledFlag
   */
  public void setSgidEnabledFlag(String value)
  {
    setAttributeInternal(SGIDENABLEDFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute StatEnabledFlag, using the alias name StatEnabledFlag.
   * @return the StatEnabledFlag
   */
  public String getStatEnabledFlag()
  {
    return (String)getAttributeInternal(STATENABLEDFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute StatEnabledFlag, using the alias name StatEnabledFlag.
   * @param value value to set the StatEnabledFlag
   */
  public void setStatEnabledFlag(String value)
  {
    setAttributeInternal(STATENABLEDFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute DistributedFlag, using the alias name DistributedFlag.
   * @return the DistributedFlag
   */
  public String getDistributedFlag()
  {
    return (String)getAttributeInternal(DISTRIBUTEDFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute DistributedFlag, using the alias name DistributedFlag.
   * @param value value to set the DistributedFlag
   */
  public void setDistributedFlag(String value)
  {
    setAttributeInternal(DISTRIBUTEDFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute CacheGenericFlag, using the alias name CacheGenericFlag.
   * @return the CacheGenericFlag
   */
  public String getCacheGenericFlag()
  {
    return (String)getAttributeInternal(CACHEGENERICFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute CacheGenericFlag, using the alias name CacheGenericFlag.
   * @param value value to set the CacheGenericFlag
   */
  public void setCacheGenericFlag(String value)
  {
    setAttributeInternal(CACHEGENERICFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute CaCompId.
   * @return the CaCompId
   */
  public Number getCaCompId()
  {
    return (Number)getAttributeInternal(CACOMPID);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for CacheComponentEO entity attribute CaCompId.
   * @param value value to set the  CaCompId
   */
  public void setCaCompId(Number value)
  {
    setAttributeInternal(CACOMPID, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute ObjectVersionNumber, using the alias name ObjectVersionNumber.
   * @return the ObjectVersionNumber
   */
  public Number getObjectVersionNumber()
  {
    return (Number)getAttributeInternal(OBJECTVERSIONNUMBER);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute ObjectVersionNumber, using the alias name ObjectVersionNumber.
   * @param value value to set the ObjectVersionNumber
   */
  public void setObjectVersionNumber(Number value)
  {
    setAttributeInternal(OBJECTVERSIONNUMBER, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute CreatedBy, using the alias name CreatedBy.
   * @return the CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute CreatedBy, using the alias name CreatedBy.
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute CreationDate, using the alias name CreationDate.
   * @return the CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute CreationDate, using the alias name CreationDate.
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute LastUpdatedBy, using the alias name LastUpdatedBy.
   * @return the LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute LastUpdatedBy, using the alias name LastUpdatedBy.
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute LastUpdateDate, using the alias name LastUpdateDate.
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute LastUpdateDate, using the alias name LastUpdateDate.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute Description, using the alias name Description.
   * @return the Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentEO entity attribute Description, using the alias name Description.
   * @param value value to set the Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentEO entity attribute BusinessEventName.
   * @return the BusinessEventName
   */
  public String getBusinessEventName()
  {
    return (String)getAttributeInternal(BUSINESSEVENTNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for CacheComponentEO entity attribute BusinessEventName.
   * @param value value to set the  BusinessEventName
   */
  public void setBusinessEventName(String value)
  {
    setAttributeInternal(BUSINESSEVENTNAME, value);
  }

  /**
   * 
   * @param index the index of the attribute to read
   * @param attrDef the AttributeDef of the attribute
   * @return the value of the specified attribute
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Index-based reads go through the typed getters, so an override of a getter also applies to
    // reads by attribute name. Indexes not listed fall through to the superclass.
    switch (index)
    {
      case CacheComponentEOImpl.LASTUPDATELOGIN:
      {
        return getLastUpdateLogin();
      }
      case CacheComponentEOImpl.SECURITYGROUPID:
      {
        return getSecurityGroupId();
      }
      case CacheComponentEOImpl.APPLICATIONID:
      {
        return getApplicationId();
      }
      case CacheComponentEOImpl.COMPNAME:
      {
        return getCompName();
      }
      case CacheComponentEOImpl.COMPONENTKEY:
      {
        return getComponentKey();
      }
      case CacheComponentEOImpl.LOADERCLASSNAME:
      {
        return getLoaderClassName();
      }
      case CacheComponentEOImpl.TIMEOUTTYPE:
      {
        return getTimeoutType();
      }
      case CacheComponentEOImpl.TIMEOUT:
      {
        return getTimeout();
      }
      case CacheComponentEOImpl.TIMEOUTUNIT:
      {
        return getTimeoutUnit();
      }
      case CacheComponentEOImpl.SGIDENABLEDFLAG:
      {
        return getSgidEnabledFlag();
      }
      case CacheComponentEOImpl.STATENABLEDFLAG:
      {
        return getStatEnabledFlag();
      }
      case CacheComponentEOImpl.DISTRIBUTEDFLAG:
      {
        return getDistributedFlag();
      }
      case CacheComponentEOImpl.CACHEGENERICFLAG:
      {
        return getCacheGenericFlag();
      }
      case CacheComponentEOImpl.CACOMPID:
      {
        return getCaCompId();
      }
      case CacheComponentEOImpl.OBJECTVERSIONNUMBER:
      {
        return getObjectVersionNumber();
      }
      case CacheComponentEOImpl.CREATEDBY:
      {
        return getCreatedBy();
      }
      case CacheComponentEOImpl.CREATIONDATE:
      {
        return getCreationDate();
      }
      case CacheComponentEOImpl.LASTUPDATEDBY:
      {
        return getLastUpdatedBy();
      }
      case CacheComponentEOImpl.LASTUPDATEDATE:
      {
        return getLastUpdateDate();
      }
      case CacheComponentEOImpl.DESCRIPTION:
      {
        return getDescription();
      }
      case CacheComponentEOImpl.BUSINESSEVENTNAME:
      {
        return getBusinessEventName();
      }
      case CacheComponentEOImpl.OA_TL_ENTITIES:
      {
        return getOA_TL_ENTITIES();
      }
      default:
      {
        return super.getAttrInvokeAccessor(index, attrDef);
      }
    }
  }

  /**
   * 
   * @param index the index of the attribute to set
   * @param value the value to set
   * @param attrDef attribute definition
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
   throws Exception
  {
    // Index-based writes go through the typed setters, and a value of the wrong type fails the
    // cast with ClassCastException. OA_TL_ENTITIES has no case, so writes to that index fall to
    // the superclass.
    switch (index)
    {
      case CacheComponentEOImpl.LASTUPDATELOGIN:
      {
        setLastUpdateLogin((Number)value);
        return;
      }
      case CacheComponentEOImpl.SECURITYGROUPID:
      {
        setSecurityGroupId((Number)value);
        return;
      }
      case CacheComponentEOImpl.APPLICATIONID:
      {
        setApplicationId((Number)value);
        return;
      }
      case CacheComponentEOImpl.COMPNAME:
      {
        setCompName((String)value);
        return;
      }
      case CacheComponentEOImpl.COMPONENTKEY:
      {
        // Because this goes through setComponentKey, keys set by name or index are upper-cased as
        // well, and a null value fails the same way.
        setComponentKey((String)value);
        return;
      }
      case CacheComponentEOImpl.LOADERCLASSNAME:
      {
        setLoaderClassName((String)value);
        return;
      }
      case CacheComponentEOImpl.TIMEOUTTYPE:
      {
        setTimeoutType((String)value);
        return;
      }
      case CacheComponentEOImpl.TIMEOUT:
      {
        setTimeout((Number)value);
        return;
      }
      case CacheComponentEOImpl.TIMEOUTUNIT:
      {
        setTimeoutUnit((String)value);
        return;
      }
      case CacheComponentEOImpl.SGIDENABLEDFLAG:
      {
        setSgidEnabledFlag((String)value);
        return;
      }
      case CacheComponentEOImpl.STATENABLEDFLAG:
      {
        setStatEnabledFlag((String)value);
        return;
      }
      case CacheComponentEOImpl.DISTRIBUTEDFLAG:
      {
        setDistributedFlag((String)value);
        return;
      }
      case CacheComponentEOImpl.CACHEGENERICFLAG:
      {
        setCacheGenericFlag((String)value);
        return;
      }
      case CacheComponentEOImpl.CACOMPID:
      {
        setCaCompId((Number)value);
        return;
      }
      case CacheComponentEOImpl.OBJECTVERSIONNUMBER:
      {
        setObjectVersionNumber((Number)value);
        return;
      }
      case CacheComponentEOImpl.CREATEDBY:
      {
        setCreatedBy((Number)value);
        return;
      }
      case CacheComponentEOImpl.CREATIONDATE:
      {
        setCreationDate((Date)value);
        return;
      }
      case CacheComponentEOImpl.LASTUPDATEDBY:
      {
        setLastUpdatedBy((Number)value);
        return;
      }
      case CacheComponentEOImpl.LASTUPDATEDATE:
      {
        setLastUpdateDate((Date)value);
        return;
      }
      case CacheComponentEOImpl.DESCRIPTION:
      {
        setDescription((String)value);
        return;
      }
      case CacheComponentEOImpl.BUSINESSEVENTNAME:
      {
        setBusinessEventName((String)value);
        return;
      }
      default:
      {
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
    }
  }

  /**
   * 
   * Gets the row set iterator for the potentially multiple rows of the OA_TL_ENTITIES master detail.
   * @return RowIterator containing the results of the OA_TL_ENTITIES navigation.
   */
  public RowIterator getOA_TL_ENTITIES()
  {
    // The iterator is produced by the association to the translation entity;
    // CacheComponentTLEOImpl.getCacheComponentEO navigates the other way.
    return (RowIterator)getAttributeInternal(OA_TL_ENTITIES);
  }

  /**
   * 
   * @return the concrete EntityDefImpl instance for CacheComponentEO.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The lookup runs at most once per class loader. Synchronization keeps concurrent first
    // callers from racing on the field.
    if ( mDefinitionObject == null )
    {
      // The name must match the entity definition's full name. A definition that is not an
      // OAEntityDefImpl fails the cast here.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.cache.server.CacheComponentEO");
    }
    return mDefinitionObject;
  }

  /**
   * 
   * Assigns a new component id from the sequence and sets the default
   * version, flags and timeout values.
   */
  public void create(AttributeList attributeList)
  {
    // The superclass call comes first so the row and any values from attributeList exist before
    // the defaults below. These defaults overwrite any attributeList value for the same
    // attributes.
    super.create(attributeList);
    // A new id is drawn on every create. Oracle sequence values are not returned on rollback, so
    // rows created and then discarded leave gaps in the ids.
    this.setCaCompId((Number)getOADBTransaction().getSequenceValue("jtf_prefab_ca_comps_b_s"));
    // The version number starts at 1 for every new row, whatever the caller passed.
    this.setObjectVersionNumber((Number)new Number(1));
    // Flag defaults use lower-case "t" and "f"; code comparing these flags must use the same case.
    this.setStatEnabledFlag("f");
    this.setSgidEnabledFlag("f");
    this.setDistributedFlag("t");
    this.setCacheGenericFlag("f");
    // Timeout 0 is stored together with type "ttl" and unit "min"; all three are set together so a
    // new row never has one without the others.
    this.setTimeout((Number)new Number(0));
    this.setTimeoutType("ttl");
    this.setTimeoutUnit("min");

  }

  /**
   * 
   * @param dmlOperationType type of operation
   * @param transEvent DML event for a particular entity. The entity object can find out more information about the operation
   * by looking at the transaction event parameter.
   */
  public void doDML(int dmlOperationType, TransactionEvent transEvent)
  {
    try
    {
      // The operation type and event are passed through unchanged; this override adds nothing to
      // the DML itself.
      super.doDML(dmlOperationType, transEvent);
    }
    catch (DMLException de)
    {
      // The DML error is read and then rethrown to the caller.
      String message = de.getMessage();
      String base = de.getBaseMessage();
      String code = de.getErrorCode();
      String localized = de.getLocalizedMessage();
      throw de;
    }
  }

  /**
   * 
   * Creates a Key object based on given key constituents.
   * @return a Key object based on given key constituents.
   */
  public static Key createPrimaryKey(Number pCacaCompId)
  {
    // The key has exactly one part, the component id, in the same position the entity's key
    // attribute has.
    return new Key(new Object[] { pCacaCompId });
  }

}
