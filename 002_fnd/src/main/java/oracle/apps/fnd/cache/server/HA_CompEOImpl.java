package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object with 14 attributes, indices 0 to 13, read and written by index. HaCompId is drawn
 * from a database sequence on create.
 */
public class HA_CompEOImpl extends OAEntityImpl
{

  public static final String RCS_ID=
    "$Header: HA_CompEOImpl.java 120.1 2005/09/08 10:21:41 devuser noship $";

  // Attribute indices
  protected static final int HACOMPID                     = 0;
  /**
   * These indices must match the attribute order of the HA_CompEO definition, since the framework
   * passes them to the accessor switches. ROWID at 13 is calculated and has a getter only.
   */
  protected static final int OBJECTVERSIONNUMBER          = 1;
  protected static final int CREATEDBY                    = 2;
  protected static final int CREATIONDATE                 = 3;
  protected static final int LASTUPDATEDBY                = 4;
  protected static final int LASTUPDATEDATE               = 5;
  protected static final int LASTUPDATELOGIN              = 6;
  protected static final int SECURITYGROUPID              = 7;
  protected static final int HOSTAPPID                    = 8;
  protected static final int CACOMPID                     = 9;
  protected static final int CACHEPOLICY                  = 10;
  protected static final int CACHECLEARFLAG               = 11;
  protected static final int CACHERELOADFLAG              = 12;
  protected static final int ROWID                        = 13;

  /**
   * This is the default constructor (do not remove)
   */
  public HA_CompEOImpl()
  {
  }


  /**
   * Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once by its full name and cached. The method is synchronized so
    // concurrent first calls do not both look it up. The name must match the entity definition
    // exactly, and the cast fails if the definition is not an OAEntityDefImpl. A null result is
    // not cached, so the next call looks again.
    if( mDefinitionObject == null )
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.cache.server.HA_CompEO");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for HaCompId using the alias name HaCompId
   */
  public Number getHaCompId()
  {
    // Number and Date here are oracle.jbo.domain types, so values of java.lang or java.util types
    // fail these casts.
    return (Number)getAttributeInternal(HACOMPID);
  }

  /**Sets <code>value</code> as attribute value for HaCompId using the alias name HaCompId
   */
  public void setHaCompId(Number value)
  {
    setAttributeInternal(HACOMPID, value);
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

  /**Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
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

  /**Gets the attribute value for HostAppId using the alias name HostAppId
   */
  public Number getHostAppId()
  {
    return (Number)getAttributeInternal(HOSTAPPID);
  }

  /**Sets <code>value</code> as attribute value for HostAppId using the alias name HostAppId
   */
  public void setHostAppId(Number value)
  {
    setAttributeInternal(HOSTAPPID, value);
  }

  /**Gets the attribute value for CaCompId using the alias name CaCompId
   */
  public Number getCaCompId()
  {
    return (Number)getAttributeInternal(CACOMPID);
  }

  /**Sets <code>value</code> as attribute value for CaCompId using the alias name CaCompId
   */
  public void setCaCompId(Number value)
  {
    setAttributeInternal(CACOMPID, value);
  }

  /**Gets the attribute value for CachePolicy using the alias name CachePolicy
   */
  public String getCachePolicy()
  {
    return (String) getAttributeInternal(CACHEPOLICY);
  }

  /**Sets <code>value</code> as attribute value for CachePolicy using the alias name CachePolicy
   */
  public void setCachePolicy(String value)
  {
    setAttributeInternal(CACHEPOLICY, value);
  }

  /**Gets the attribute value for CacheClearFlag using the alias name CacheClearFlag
   */
  public String getCacheClearFlag()
  {
    return (String) getAttributeInternal(CACHECLEARFLAG);
  }

  /**Sets <code>value</code> as attribute value for CacheClearFlag using the alias name CacheClearFlag
   */
  public void setCacheClearFlag(String value)
  {
    setAttributeInternal(CACHECLEARFLAG, value);
  }

  /**Gets the attribute value for CacheReloadFlag using the alias name CacheReloadFlag
   */
  public String getCacheReloadFlag()
  {
    return (String) getAttributeInternal(CACHERELOADFLAG);
  }

  /**Sets <code>value</code> as attribute value for CacheReloadFlag using the alias name CacheReloadFlag
   */
  public void setCacheReloadFlag(String value)
  {
    setAttributeInternal(CACHERELOADFLAG, value);
  }

  /**Gets the attribute value for the calculated attribute RowID
   */
  public RowID getRowID()
  {
    // This attribute is read-only. There is no setter, and setAttrInvokeAccessor has no case for
    // index 13, so a set by that index goes to the superclass.
    return (RowID)getAttributeInternal(ROWID);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                                         throws Exception
  {
    // Indices 0 to 13 map to their typed getters, so logic added to a getter also runs on reads by
    // index. Other indices go to OAEntityImpl.
    switch (index)
    {
      case HACOMPID:
        return getHaCompId();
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
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case SECURITYGROUPID:
        return getSecurityGroupId();
      case HOSTAPPID:
        return getHostAppId();
      case CACOMPID:
        return getCaCompId();
      case CACHEPOLICY:
        return getCachePolicy();
      case CACHECLEARFLAG:
        return getCacheClearFlag();
      case CACHERELOADFLAG:
        return getCacheReloadFlag();
      case ROWID:
        return getRowID();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to its attribute's type before the setter runs. A wrong type throws
    // ClassCastException and stores nothing, while null is stored as null.
    switch (index)
    {
      case HACOMPID:
        setHaCompId((Number)value);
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
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((Number)value);
        return;
      case HOSTAPPID:
        setHostAppId((Number)value);
        return;
      case CACOMPID:
        setCaCompId((Number)value);
        return;
      case CACHEPOLICY:
        setCachePolicy((String) value);
        return;
      case CACHECLEARFLAG:
        setCacheClearFlag((String) value);
        return;
      case CACHERELOADFLAG:
        setCacheReloadFlag((String) value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }


  /**
   * Does nothing; no row lock is taken for this entity.
   */
  public void lock()
  {
  }

  /**Creates the row and assigns HaCompId from the JTF_PREFAB_HA_COMPS_S sequence
   */
   public void create(AttributeList attributeList)
   {
     // The row is initialised through the superclass before the key is assigned to it.
     super.create(attributeList);            
     // Every created row takes a fresh sequence value, even if the transaction is later rolled
     // back, so HaCompId values can have gaps.
     setHaCompId(getOADBTransaction().getSequenceValue("JTF_PREFAB_HA_COMPS_S"));
   }

  /**
   * Shared by all instances, and written only inside the synchronized getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

}
