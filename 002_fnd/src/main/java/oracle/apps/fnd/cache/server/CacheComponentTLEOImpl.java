package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/*****************************************************************************
 * Entity object class for entity 'CacheComponentTLEO'.
 * This class manages collection of attributes and their values for a
 * single entity object instance.
 ******************************************************************************/

public class CacheComponentTLEOImpl extends OAEntityImpl
{
  public static final String RCS_ID="$Header: CacheComponentTLEOImpl.java 120.0 2005/05/07 08:14:18 srcadmin noship $";
  /**
   * 
   * Attribute indexes for identifying attributes and accessors.
   *
   */
  protected static final int CACOMPID = 0;
  protected static final int LANGUAGE = 1;
  protected static final int SOURCELANG = 2;
  protected static final int DESCRIPTION = 3;
  protected static final int CREATEDBY = 4;
  protected static final int CREATIONDATE = 5;
  protected static final int LASTUPDATEDBY = 6;
  protected static final int LASTUPDATEDATE = 7;
  protected static final int LASTUPDATELOGIN = 8;
  protected static final int SECURITYGROUPID = 9;
  /**
   * CACHECOMPONENTEO is the association to the parent component, not a stored column. It is read
   * through getCacheComponentEO and written through setCacheComponentEO.
   */
  protected static final int CACHECOMPONENTEO = 10;
  /**
   * Filled on the first getDefinitionObject call and then shared by all instances; it is read and
   * written only inside that synchronized static method.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * 
   * This is the default constructor (do not remove).
   */
  public CacheComponentTLEOImpl()
  {
  }

  /**
   * 
   * Gets the attribute value for CacheComponentTLEO entity attribute CaCompId, using the alias name CaCompId.
   * @return the CaCompId
   */
  public Number getCaCompId()
  {
    return (Number)getAttributeInternal(CACOMPID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentTLEO entity attribute CaCompId, using the alias name CaCompId.
   * @param value value to set the CaCompId
   */
  public void setCaCompId(Number value)
  {
    setAttributeInternal(CACOMPID, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentTLEO entity attribute Language, using the alias name Language.
   * @return the Language
   */
  public String getLanguage()
  {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentTLEO entity attribute Language, using the alias name Language.
   * @param value value to set the Language
   */
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentTLEO entity attribute SourceLang, using the alias name SourceLang.
   * @return the SourceLang
   */
  public String getSourceLang()
  {
    return (String)getAttributeInternal(SOURCELANG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentTLEO entity attribute SourceLang, using the alias name SourceLang.
   * @param value value to set the SourceLang
   */
  public void setSourceLang(String value)
  {
    setAttributeInternal(SOURCELANG, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentTLEO entity attribute Description, using the alias name Description.
   * @return the Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentTLEO entity attribute Description, using the alias name Description.
   * @param value value to set the Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentTLEO entity attribute CreatedBy, using the alias name CreatedBy.
   * @return the CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentTLEO entity attribute CreatedBy, using the alias name CreatedBy.
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentTLEO entity attribute CreationDate, using the alias name CreationDate.
   * @return the CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentTLEO entity attribute CreationDate, using the alias name CreationDate.
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentTLEO entity attribute LastUpdatedBy, using the alias name LastUpdatedBy.
   * @return the LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentTLEO entity attribute LastUpdatedBy, using the alias name LastUpdatedBy.
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentTLEO entity attribute LastUpdateDate, using the alias name LastUpdateDate.
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentTLEO entity attribute LastUpdateDate, using the alias name LastUpdateDate.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentTLEO entity attribute LastUpdateLogin, using the alias name LastUpdateLogin.
   * @return the LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentTLEO entity attribute LastUpdateLogin, using the alias name LastUpdateLogin.
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * 
   * Gets the attribute value for CacheComponentTLEO entity attribute SecurityGroupId, using the alias name SecurityGroupId.
   * @return the SecurityGroupId
   */
  public Number getSecurityGroupId()
  {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheComponentTLEO entity attribute SecurityGroupId, using the alias name SecurityGroupId.
   * @param value value to set the SecurityGroupId
   */
  public void setSecurityGroupId(Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * 
   * @param index the index of the attribute to read
   * @param attrDef the AttributeDef of the attribute
   * @return the value of the specified attribute
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Index-based reads go through the typed getters; indexes not listed fall through to the
    // superclass. The indexes must stay equal to the attribute positions in the CacheComponentTLEO
    // definition.
    switch (index)
    {
      case CacheComponentTLEOImpl.CACOMPID:
      {
        return getCaCompId();
      }
      case CacheComponentTLEOImpl.LANGUAGE:
      {
        return getLanguage();
      }
      case CacheComponentTLEOImpl.SOURCELANG:
      {
        return getSourceLang();
      }
      case CacheComponentTLEOImpl.DESCRIPTION:
      {
        return getDescription();
      }
      case CacheComponentTLEOImpl.CREATEDBY:
      {
        return getCreatedBy();
      }
      case CacheComponentTLEOImpl.CREATIONDATE:
      {
        return getCreationDate();
      }
      case CacheComponentTLEOImpl.LASTUPDATEDBY:
      {
        return getLastUpdatedBy();
      }
      case CacheComponentTLEOImpl.LASTUPDATEDATE:
      {
        return getLastUpdateDate();
      }
      case CacheComponentTLEOImpl.LASTUPDATELOGIN:
      {
        return getLastUpdateLogin();
      }
      case CacheComponentTLEOImpl.SECURITYGROUPID:
      {
        return getSecurityGroupId();
      }
      case CacheComponentTLEOImpl.CACHECOMPONENTEO:
      {
        // This returns the parent entity, not a column value.
        return getCacheComponentEO();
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
    // cast with ClassCastException. CACHECOMPONENTEO has no case, so writes to that index fall to
    // the superclass rather than setCacheComponentEO.
    switch (index)
    {
      case CacheComponentTLEOImpl.CACOMPID:
      {
        setCaCompId((Number)value);
        return;
      }
      case CacheComponentTLEOImpl.LANGUAGE:
      {
        setLanguage((String)value);
        return;
      }
      case CacheComponentTLEOImpl.SOURCELANG:
      {
        setSourceLang((String)value);
        return;
      }
      case CacheComponentTLEOImpl.DESCRIPTION:
      {
        setDescription((String)value);
        return;
      }
      case CacheComponentTLEOImpl.CREATEDBY:
      {
        setCreatedBy((Number)value);
        return;
      }
      case CacheComponentTLEOImpl.CREATIONDATE:
      {
        setCreationDate((Date)value);
        return;
      }
      case CacheComponentTLEOImpl.LASTUPDATEDBY:
      {
        setLastUpdatedBy((Number)value);
        return;
      }
      case CacheComponentTLEOImpl.LASTUPDATEDATE:
      {
        setLastUpdateDate((Date)value);
        return;
      }
      case CacheComponentTLEOImpl.LASTUPDATELOGIN:
      {
        setLastUpdateLogin((Number)value);
        return;
      }
      case CacheComponentTLEOImpl.SECURITYGROUPID:
      {
        setSecurityGroupId((Number)value);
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
   * Gets the parent entity object.
   */
  public CacheComponentEOImpl getCacheComponentEO()
  {
    // The parent is reached through the association and shares this row's CaCompId.
    return (CacheComponentEOImpl)getAttributeInternal(CACHECOMPONENTEO);
  }

  /**
   * 
   * Sets the master entity object.
   */
  public void setCacheComponentEO(CacheComponentEOImpl value)
  {
    // Changing the parent here goes through the association attribute rather than through
    // setCaCompId.
    setAttributeInternal(CACHECOMPONENTEO, value);
  }

  /**
   * 
   * Runs the standard entity validation.
   */
  protected void validateEntity()
  {
    // No rules are added here. Keeping the superclass call first keeps the standard checks in
    // force if rules are added later.
    super.validateEntity();
  }

  /**
   * 
   * Creates a Key object based on given key constituents.
   * @return a Key object based on given key constituents.
   */
  public static Key createPrimaryKey(Number pCaCompId, String pLanguage)
  {
    // The key parts must stay in this order, component id then language, to match the entity's key
    // attributes. So each component has at most one translation row per language.
    return new Key(new Object[] { pCaCompId, pLanguage });
  }

  /**
   * 
   * @return the concrete EntityDefImpl instance for CacheComponentTLEO.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up by its full name at most once per class loader, and
    // synchronization keeps concurrent first callers from racing. A definition that is not an
    // OAEntityDefImpl fails the cast.
    if ( mDefinitionObject == null )
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.cache.server.CacheComponentTLEO");
    }
    return mDefinitionObject;
  }

}
