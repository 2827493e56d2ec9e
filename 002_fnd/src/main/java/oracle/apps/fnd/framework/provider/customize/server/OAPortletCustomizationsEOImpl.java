package oracle.apps.fnd.framework.provider.customize.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Framework entity object implementation for portlet customizations.
*/
public class OAPortletCustomizationsEOImpl extends OAEntityImpl
{

  /**
   * Attribute indices used by getAttributeInternal and setAttributeInternal. They must follow the
   * attribute order of the entity definition and match both switch statements below.
   */
  protected final static int REFERENCEPATH = 0;
  protected final static int PLUGID = 1;
  protected final static int APPLICATIONID = 2;
  protected final static int RESPONSIBILITYID = 3;
  protected final static int SECURITYGROUPID = 4;
  protected final static int CACHINGKEY = 5;
  protected final static int CACHINGPERIOD = 6;
  protected final static int TITLE = 7;
  protected final static int USERID = 8;
  /**
   * RowID has a getter only; setting it by index falls through to the superclass.
   */
  protected final static int ROWID = 9;
  public static final String RCS_ID=
"$Header: OAPortletCustomizationsEOImpl.java 120.1 2005/06/02 13:46:32 atgops1 noship $";
  /**
   * Cached entity definition, looked up once by its full name.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove).
   */
  public OAPortletCustomizationsEOImpl()
  {
  }
  
  /**
   * Gets the entity definition object.
   * @return the entity definition
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so concurrent first callers cannot both do the lookup.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.provider.customize.server.OAPortletCustomizationsEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for ReferencePath, using the alias name ReferencePath.
   * @return the ReferencePath
   */
  public String getReferencePath()
  {
    // Each getter casts the stored value. Numeric attributes use oracle.jbo.domain.Number, not
    // java.lang.Number, and a value of another type would throw ClassCastException here.
    return (String)getAttributeInternal(REFERENCEPATH);
  }

  /**
   * Sets <code>value</code> as the attribute value for ReferencePath.
   * @param value value to sets the attribute to.
   */
  public void setReferencePath(String value)
  {
    // Setters store through setAttributeInternal, so validation and change tracking in the
    // framework still apply.
    setAttributeInternal(REFERENCEPATH, value);
  }

  /**
   * Gets the attribute value for PlugId, using the alias name PlugId.
   * @return the PlugId
   */
  public oracle.jbo.domain.Number getPlugId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PLUGID);
  }

  /**
   * Sets <code>value</code> as the attribute value for PlugId.
   * @param value value to sets the attribute to.
   */
  public void setPlugId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PLUGID, value);
  }

  /**
   * Gets the attribute value for ApplicationId, using the alias name ApplicationId.
   * @return the ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ApplicationId.
   * @param value value to sets the attribute to.
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for ResponsibilityId, using the alias name ResponsibilityId.
   * @return the ResponsibilityId
   */
  public oracle.jbo.domain.Number getResponsibilityId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(RESPONSIBILITYID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ResponsibilityId.
   * @param value value to sets the attribute to.
   */
  public void setResponsibilityId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(RESPONSIBILITYID, value);
  }

  /**
   * Gets the attribute value for SecurityGroupId, using the alias name SecurityGroupId.
   * @return the SecurityGroupId
   */
  public oracle.jbo.domain.Number getSecurityGroupId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SecurityGroupId.
   * @param value value to sets the attribute to.
   */
  public void setSecurityGroupId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * Gets the attribute value for CachingKey, using the alias name CachingKey.
   * @return the CachingKey
   */
  public String getCachingKey()
  {
    return (String)getAttributeInternal(CACHINGKEY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CachingKey.
   * @param value value to sets the attribute to.
   */
  public void setCachingKey(String value)
  {
    setAttributeInternal(CACHINGKEY, value);
  }

  /**
   * Gets the attribute value for CachingPeriod, using the alias name CachingPeriod.
   * @return the CachingPeriod
   */
  public oracle.jbo.domain.Number getCachingPeriod()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CACHINGPERIOD);
  }

  /**
   * Sets <code>value</code> as the attribute value for CachingPeriod.
   * @param value value to sets the attribute to.
   */
  public void setCachingPeriod(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CACHINGPERIOD, value);
  }

  /**
   * Gets the attribute value for Title, using the alias name Title.
   * @return the Title
   */
  public String getTitle()
  {
    return (String)getAttributeInternal(TITLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for Title.
   * @param value value to sets the attribute to.
   */
  public void setTitle(String value)
  {
    setAttributeInternal(TITLE, value);
  }

  /**
   * Gets the attribute value for UserId, using the alias name UserId.
   * @return the UserId
   */
  public oracle.jbo.domain.Number getUserId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(USERID);
  }

  /**
   * Sets <code>value</code> as the attribute value for UserId.
   * @param value value to sets the attribute to.
   */
  public void setUserId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(USERID, value);
  }

  /**
   * Gets the attribute value for RowID, using the alias name RowID.
   * @return the RowID
   */
  public RowID getRowID()
  {
    return (RowID)getAttributeInternal(ROWID);
  }
  
  /**
   * Standard WHO column
   * @param value this parameter is ignored
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
  }

  /**
   * Standard WHO column
   * @param value this parameter is ignored
   */
  public void setCreationDate(Date value)
  {
  }

  /**
   * Standard WHO column
   * @param value this parameter is ignored
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
  }

  /**
   * Standard WHO column
   * @param value this parameter is ignored
   */
  public void setLastUpdateDate(Date value)
  {
  }

  /**
   * Standard WHO column
   * @param value this parameter is ignored
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
  }
  
  /**
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, 
    AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed getter. Indices not listed here, such as the WHO
    // columns, are handled by the superclass.
    switch (index)
    {
      case REFERENCEPATH:
        return getReferencePath();
      case PLUGID:
        return getPlugId();
      case APPLICATIONID:
        return getApplicationId();
      case RESPONSIBILITYID:
        return getResponsibilityId();
      case SECURITYGROUPID:
        return getSecurityGroupId();
      case CACHINGKEY:
        return getCachingKey();
      case CACHINGPERIOD:
        return getCachingPeriod();
      case TITLE:
        return getTitle();
      case USERID:
        return getUserId();
      case ROWID:
        return getRowID();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
    
  /**
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
    AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed setter. ROWID has no case, so writes to it go to the
    // superclass. Any attribute added to the entity needs an index constant and a case in both
    // switches.
    switch (index)
    {
      case REFERENCEPATH:
        setReferencePath((String)value);
        return;
      case PLUGID:
        setPlugId((oracle.jbo.domain.Number)value);
        return;
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case RESPONSIBILITYID:
        setResponsibilityId((oracle.jbo.domain.Number)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((oracle.jbo.domain.Number)value);
        return;
      case CACHINGKEY:
        setCachingKey((String)value);
        return;
      case CACHINGPERIOD:
        setCachingPeriod((oracle.jbo.domain.Number)value);
        return;
      case TITLE:
        setTitle((String)value);
        return;
      case USERID:
        setUserId((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
