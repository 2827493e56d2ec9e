package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class SIFWsdlEOImpl extends OAEntityImpl
{
  public static final String RCS_ID = "$Header: SIFWsdlEOImpl.java 120.0.12020000.2 2013/05/03 15:28:28 devuser noship $";
  /**
   * Evaluated once when the class is initialized, so the version is recorded as soon as the class
   * is first used.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * WsdlUrl entity attribute index (0-based).
   */
  public static final int WSDLURL = 0;
  /**
   * Tns entity attribute index (0-based).
   */
  public static final int TNS = 1;
  /**
   * CreationDate entity attribute index (0-based).
   */
  public static final int CREATIONDATE = 2;
  /**
   * CreatedBy entity attribute index (0-based).
   */
  public static final int CREATEDBY = 3;
  /**
   * LastUpdateDate entity attribute index (0-based).
   */
  public static final int LASTUPDATEDATE = 4;
  /**
   * LastUpdatedBy entity attribute index (0-based).
   */
  public static final int LASTUPDATEDBY = 5;
  /**
   * LastUpdateLogin entity attribute index (0-based).
   */
  public static final int LASTUPDATELOGIN = 6;
  /**
   * SecurityGroupId entity attribute index (0-based).
   */
  public static final int SECURITYGROUPID = 7;
  /**
   * SIFDefinitionsEO entity attribute index (0-based).
   */
  public static final int SIFDEFINITIONSEO = 8;

  /**
   * This is shared by every instance in the class loader and is set lazily by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor.
   */
  public SIFWsdlEOImpl()
  {
  }

  /**
   * @return the definition object for this SIFWsdlEOImpl instance.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The lookup result is cached only when it is non-null, so a failed lookup is retried on the
    // next call. Synchronization keeps concurrent first calls from racing on the shared field.
    if (mDefinitionObject == null)
    {
      // The cast requires the registered definition to be an OAEntityDefImpl; any other definition
      // type throws ClassCastException on first access.
      mDefinitionObject =
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.sif.design.server.SIFWsdlEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for WsdlUrl, using the alias name WsdlUrl.
   * @return the WsdlUrl
   */
  public String getWsdlUrl()
  {
    // Every accessor reads and writes through the index constants above, so reordering attributes
    // in the definition means renumbering those constants.
    return (String)getAttributeInternal(WSDLURL);
  }

  /**
   * Sets <code>value</code> as the attribute value for WsdlUrl.
   * @param value value to set the WsdlUrl
   */
  public void setWsdlUrl(String value)
  {
    setAttributeInternal(WSDLURL, value);
  }

  /**
   * Gets the attribute value for Tns, using the alias name Tns.
   * @return the Tns
   */
  public String getTns()
  {
    return (String)getAttributeInternal(TNS);
  }

  /**
   * Sets <code>value</code> as the attribute value for Tns.
   * @param value value to set the Tns
   */
  public void setTns(String value)
  {
    setAttributeInternal(TNS, value);
  }

  /**
   * Gets the attribute value for CreationDate, using the alias name CreationDate.
   * @return the CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate.
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CreatedBy, using the alias name CreatedBy.
   * @return the CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreatedBy.
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate.
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy.
   * @return the LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy.
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin.
   * @return the LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin.
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for SecurityGroupId, using the alias name SecurityGroupId.
   * @return the SecurityGroupId
   */
  public Number getSecurityGroupId()
  {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SecurityGroupId.
   * @param value value to set the SecurityGroupId
   */
  public void setSecurityGroupId(Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * @param index index of the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Each case must use the same index constant as the entity definition's attribute order; a
    // mismatch returns the wrong attribute's value without error. Indexes outside 0 to 8 go to the
    // superclass.
    switch (index)
    {
      case WSDLURL:
        return getWsdlUrl();
      case TNS:
        return getTns();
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
      // Reading the association returns the related entity instance, not a key value.
      case SIFDEFINITIONSEO:
        return getSIFDefinitionsEO();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * @param index index of the attribute
   * @param value the attribute value
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Casts assume the value already has the attribute's Java type. A different type fails here
    // with a ClassCastException instead of being converted.
    switch (index)
    {
      case WSDLURL:
        setWsdlUrl((String)value);
        return;
      case TNS:
        setTns((String)value);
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
      // SIFDEFINITIONSEO has no case above, so writes to the association attribute are handled by
      // the superclass rather than by setSIFDefinitionsEO.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

    /**
     * Gets the associated entity based on the association SIFDefinitionsEO.
     */
    public SIFDefinitionsEOImpl getSIFDefinitionsEO() {
        // Index 8 must stay the association attribute; the cast fails if the definition places
        // another attribute there.
        return (SIFDefinitionsEOImpl)getAttributeInternal(SIFDEFINITIONSEO);
    }
    
    /**
     * Sets <code>value</code> as the associated entity based on the association SIFDefinitionsEO.
     * @param value value to set the associated entity based on the association SIFDefinitionsEO
     */
    public void setSIFDefinitionsEO(SIFDefinitionsEOImpl value) {
        setAttributeInternal(SIFDEFINITIONSEO, value);
    }


    /**
  * @param wsdlUrl key constituent
   *
   * @return a Key object based on given key constituents.
   */
  public static Key createPrimaryKey(String wsdlUrl)
  {
    // The key has a single constituent, so WsdlUrl alone identifies a row. A null wsdlUrl is still
    // wrapped into a key.
    return new Key(new Object[] { wsdlUrl });
  }
}
