package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the HA_Comp view. Each typed accessor reads or writes one attribute slot by the index
 * constants below. The generic by-index accessors route through the same typed methods.
 */
public class HA_CompVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: HA_CompVORowImpl.java 120.0 2005/05/07 08:14:59 devbuild noship $";

  /**
   * These indexes must stay in the same order as the attributes in the view definition. Shifting
   * one makes every accessor after it read a different attribute and fail its cast.
   */
  protected static final int HACOMPID = 0;
  protected static final int OBJECTVERSIONNUMBER = 1;
  protected static final int CREATEDBY = 2;
  protected static final int CREATIONDATE = 3;
  protected static final int LASTUPDATEDBY = 4;
  protected static final int LASTUPDATEDATE = 5;
  protected static final int LASTUPDATELOGIN = 6;
  protected static final int SECURITYGROUPID = 7;
  protected static final int HOSTAPPID = 8;
  protected static final int CACOMPID = 9;
  protected static final int CACHEPOLICY = 10;
  protected static final int CACHECLEARFLAG = 11;
  protected static final int CACHERELOADFLAG = 12;
  /**
   * RowID is read-only here. It has a getter but no setter, so writes to this index go to the
   * superclass.
   */
  protected static final int ROWID = 13;

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public HA_CompVORowImpl()
  {
  }

  /**
   * 
   * Gets the associated entity HA_CompEOImpl
   */
  public HA_CompEOImpl getHA_CompEO()
  {
    // Index 0 is the first entity usage of this view. The cast holds only while that usage is
    // HA_CompEO.
    return (HA_CompEOImpl)getEntity(0);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute HaCompId
   */
  public oracle.jbo.domain.Number getHaCompId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(HACOMPID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute HaCompId
   */
  public void setHaCompId(oracle.jbo.domain.Number value)
  {
    // The value goes into the framework's attribute storage, which keeps the row's change state.
    // The row has no field of its own.
    setAttributeInternal(HACOMPID, value);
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
   * Gets the attribute value for the calculated attribute HostAppId
   */
  public oracle.jbo.domain.Number getHostAppId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(HOSTAPPID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute HostAppId
   */
  public void setHostAppId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(HOSTAPPID, value);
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
   * Gets the attribute value for the calculated attribute CachePolicy
   */
  public String getCachePolicy()
  {
    return (String)getAttributeInternal(CACHEPOLICY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute CachePolicy
   */
  public void setCachePolicy(String value)
  {
    setAttributeInternal(CACHEPOLICY, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute CacheClearFlag
   */
  public String getCacheClearFlag()
  {
    return (String)getAttributeInternal(CACHECLEARFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute CacheClearFlag
   */
  public void setCacheClearFlag(String value)
  {
    setAttributeInternal(CACHECLEARFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute CacheReloadFlag
   */
  public String getCacheReloadFlag()
  {
    return (String)getAttributeInternal(CACHERELOADFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute CacheReloadFlag
   */
  public void setCacheReloadFlag(String value)
  {
    setAttributeInternal(CACHERELOADFLAG, value);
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
    // This is the framework's entry for reading by index. Every constant above needs a case here,
    // or reads of that attribute skip the typed getter.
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
    // This mirrors the read switch for writes. Each cast throws ClassCastException when the
    // value's type does not match the attribute's type.
    switch (index)
    {
    case HACOMPID: 
      setHaCompId((oracle.jbo.domain.Number)value);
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
    case LASTUPDATELOGIN: 
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    case SECURITYGROUPID: 
      setSecurityGroupId((oracle.jbo.domain.Number)value);
      return;
    case HOSTAPPID: 
      setHostAppId((oracle.jbo.domain.Number)value);
      return;
    case CACOMPID: 
      setCaCompId((oracle.jbo.domain.Number)value);
      return;
    case CACHEPOLICY: 
      setCachePolicy((String)value);
      return;
    case CACHECLEARFLAG: 
      setCacheClearFlag((String)value);
      return;
    case CACHERELOADFLAG: 
      setCacheReloadFlag((String)value);
      return;
    // ROWID has no case above, so setting it by index is left to the superclass.
    default: 
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
}
