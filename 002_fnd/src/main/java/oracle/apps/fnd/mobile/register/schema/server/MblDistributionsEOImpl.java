package oracle.apps.fnd.mobile.register.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row for a distribution record. Attributes are stored by integer index, so the constants
 * below tie each typed accessor to its slot.
 */
public class MblDistributionsEOImpl extends OAEntityImpl
{
  public static final String RCS_ID = "$Header: MblDistributionsEOImpl.java 120.0.12020000.1 2014/07/18 07:44:13 jsmith noship $";
  /**
   * This runs once, when the class is initialised.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
   
  /**
   * Indices must follow the attribute order of the entity definition. Index 0 is
   * ApplicationDistributionId, and renumbering one constant without the others misroutes every
   * later accessor.
   */
  public static final int APPLICATIONDISTRIBUTIONID = 0;
  public static final int APPLICATIONID = 1;
  public static final int MOBILEOS = 2;
  public static final int APPLICATIONVERSION = 3;
  public static final int LASTUPDATEDATE = 4;
  public static final int LASTUPDATEDBY = 5;
  public static final int CREATIONDATE = 6;
  public static final int CREATEDBY = 7;
  public static final int LASTUPDATELOGIN = 8;
  /**
   * This is shared by all rows and filled lazily by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor.
   */
  public MblDistributionsEOImpl()
  {
  }

 
  /**
   * @return the definition object for this MblDistributionsEO instance.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The class lock keeps concurrent first calls from racing. A null result leaves the field
    // unset, so the lookup repeats on the next call.
    if (mDefinitionObject == null)
    {
      // If the definition found is of another type, the cast throws ClassCastException.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.mobile.register.schema.server.MblDistributionsEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for the Number using the alias name ApplicationDistributionId
   */
  public oracle.jbo.domain.Number getApplicationDistributionId()
  {
    // Null is returned as null. A stored value that is not a Number throws ClassCastException.
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONDISTRIBUTIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Number using the alias name ApplicationDistributionId
   */
  public void setApplicationDistributionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONDISTRIBUTIONID, value);
  }

  /**
   * Gets the attribute value for the Number using the alias name ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Number using the alias name ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the String using the alias name MobileOs
   */
  public String getMobileOs()
  {
    return (String)getAttributeInternal(MOBILEOS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name MobileOs
   */
  public void setMobileOs(String value)
  {
    setAttributeInternal(MOBILEOS, value);
  }

  /**
   * Gets the attribute value for the String using the alias name ApplicationVersion
   */
  public String getApplicationVersion()
  {
    return (String)getAttributeInternal(APPLICATIONVERSION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name ApplicationVersion
   */
  public void setApplicationVersion(String value)
  {
    setAttributeInternal(APPLICATIONVERSION, value);
  }

  /**
   * Gets the attribute value for the Date using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Date using the alias name LastUpdateDate
   */
  @Override
  public void setLastUpdateDate(Date value)
  {
    // This overrides the superclass setter, so inherited code that sets the who columns lands in
    // this entity's index 4.
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for the Number using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Number using the alias name LastUpdatedBy
   */
  @Override
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for the Date using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Date using the alias name CreationDate
   */
  @Override
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for the Number using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Number using the alias name CreatedBy
   */
  @Override
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for the Number using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Number using the alias name LastUpdateLogin
   */
  @Override
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Returns the value of the attribute at the given index through its getter.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Generic reads by index go through the typed getters.
    switch (index)
    {
      case APPLICATIONDISTRIBUTIONID:
        return getApplicationDistributionId();
      case APPLICATIONID:
        return getApplicationId();
      case MOBILEOS:
        return getMobileOs();
      case APPLICATIONVERSION:
        return getApplicationVersion();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case CREATEDBY:
        return getCreatedBy();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      default:
        // Indices outside 0 to 8 fall through to the superclass.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Sets the value of the attribute at the given index through its setter.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case APPLICATIONDISTRIBUTIONID:
        // The value must already be a Number or null. Any other type throws ClassCastException and
        // is not converted.
        setApplicationDistributionId((oracle.jbo.domain.Number)value);
        return;
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case MOBILEOS:
        // MobileOs and ApplicationVersion are plain Strings, so no format is checked here.
        setMobileOs((String)value);
        return;
      case APPLICATIONVERSION:
        setApplicationVersion((String)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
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
   * Creates the primary key from the application distribution id.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number applicationDistributionId)
  {
    // The key has one positional part, the distribution id.
    return new Key(new Object[]{applicationDistributionId});
  }
}
