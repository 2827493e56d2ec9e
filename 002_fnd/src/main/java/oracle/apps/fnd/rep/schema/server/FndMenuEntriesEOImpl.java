package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for menu entries, keyed by menu id and entry sequence. Here the who columns
 * (indexes 2 to 6) are ordinary attributes, and their setters store what they are given.
 */
public class FndMenuEntriesEOImpl extends oracle.apps.fnd.framework.server.OAEntityImpl
{
  /**
   * Attribute indexes run from 0 to 10 with no gaps. Each constant must stay unique and be used by
   * its own getter, its own setter and both switches, or access by index reaches the wrong
   * attribute.
   */
  protected static final int MENUID=0;
  protected static final int ENTRYSEQUENCE=1;
  protected static final int LASTUPDATEDATE=2;
  protected static final int LASTUPDATEDBY=3;
  protected static final int LASTUPDATELOGIN=4;
  protected static final int CREATIONDATE=5;
  protected static final int CREATEDBY=6;
  protected static final int SUBMENUID=7;
  protected static final int FUNCTIONID=8;
  protected static final int GRANTFLAG=9;
  protected static final int SECURITYGROUPID=10;
  /**
   * This is the default constructor
   */
  public FndMenuEntriesEOImpl()
  {
  }

  /**
   * Gets the Entity definition object for this entity instance
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once and cached in the static field. Synchronization keeps
    // concurrent first calls from racing. A null lookup result is not cached, so the lookup is
    // repeated on the next call.
    if (mDefinitionObject == null) {
            // The cast throws ClassCastException if the definition found is not an
            // OAEntityDefImpl.
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndMenuEntriesEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for MENU_ID using the alias name MenuId
   */
  public oracle.jbo.domain.Number getMenuId()
  {
        return (oracle.jbo.domain.Number) getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for MENU_ID
   */
  public void setMenuId(oracle.jbo.domain.Number value)
  {
        setAttributeInternal(MENUID, value);
  }

  /**
   * Gets the attribute value for ENTRY_SEQUENCE using the alias name EntrySequence
   */
  public oracle.jbo.domain.Number getEntrySequence()
  {
        return (oracle.jbo.domain.Number) getAttributeInternal(ENTRYSEQUENCE);
  }

  /**
   * Sets <code>value</code> as the attribute value for ENTRY_SEQUENCE
   */
  public void setEntrySequence(oracle.jbo.domain.Number value)
  {
        setAttributeInternal(ENTRYSEQUENCE, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   */
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
        return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LAST_UPDATE_DATE
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
        setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
        return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LAST_UPDATED_BY
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
        setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
        return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LAST_UPDATE_LOGIN
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
        setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for CREATION_DATE using the alias name CreationDate
   */
  public oracle.jbo.domain.Date getCreationDate()
  {
        return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CREATION_DATE
   */
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
        setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CREATED_BY using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
        return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CREATED_BY
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
        // This class stores the created-by value, unlike the no-op created-by setters in the
        // lookup and object-type-member entities.
        setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for SUB_MENU_ID using the alias name SubMenuId
   */
  public oracle.jbo.domain.Number getSubMenuId()
  {
        return (oracle.jbo.domain.Number) getAttributeInternal(SUBMENUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SUB_MENU_ID
   */
  public void setSubMenuId(oracle.jbo.domain.Number value)
  {
        setAttributeInternal(SUBMENUID, value);
  }

  /**
   * Gets the attribute value for FUNCTION_ID using the alias name FunctionId
   */
  public oracle.jbo.domain.Number getFunctionId()
  {
        return (oracle.jbo.domain.Number) getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for FUNCTION_ID
   */
  public void setFunctionId(oracle.jbo.domain.Number value)
  {
        setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the attribute value for GRANT_FLAG using the alias name GrantFlag
   */
  public String getGrantFlag()
  {
        return (String) getAttributeInternal(GRANTFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for GRANT_FLAG
   */
  public void setGrantFlag(String value)
  {
        setAttributeInternal(GRANTFLAG, value);
  }

  /**
   * Gets the attribute value for SECURITY_GROUP_ID using the alias name SecurityGroupId
   */
  public oracle.jbo.domain.Number getSecurityGroupId()
  {
        return (oracle.jbo.domain.Number) getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SECURITY_GROUP_ID
   */
  public void setSecurityGroupId(oracle.jbo.domain.Number value)
  {
        setAttributeInternal(SECURITYGROUPID, value);
  }


  /**
   * getAttrInvokeAccessor: Used to get the value of attribute using
   * the attribute index value
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Must cover the same indexes as setAttrInvokeAccessor. An index it does not handle goes to
    // the superclass.
    switch (index)
    {
    case MENUID:
      return getMenuId();
    case ENTRYSEQUENCE:
      return getEntrySequence();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case CREATIONDATE:
      return getCreationDate();
    case CREATEDBY:
      return getCreatedBy();
    case SUBMENUID:
      return getSubMenuId();
    case FUNCTIONID:
      return getFunctionId();
    case GRANTFLAG:
      return getGrantFlag();
    case SECURITYGROUPID:
      return getSecurityGroupId();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: Used to set the value of attribute using
   * the attribute index value
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    // A value of the wrong type throws ClassCastException at the cast. Null passes through and is
    // stored as null. Who-column indexes are routed to setters that store the value.
    switch (index)
    {
    case MENUID:
      setMenuId((oracle.jbo.domain.Number) value);
      return;
    case ENTRYSEQUENCE:
      setEntrySequence((oracle.jbo.domain.Number) value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((oracle.jbo.domain.Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((oracle.jbo.domain.Number) value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((oracle.jbo.domain.Number) value);
      return;
    case CREATIONDATE:
      setCreationDate((oracle.jbo.domain.Date)value);
      return;
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number) value);
      return;
    case SUBMENUID:
      setSubMenuId((oracle.jbo.domain.Number) value);
      return;
    case FUNCTIONID:
      setFunctionId((oracle.jbo.domain.Number) value);
      return;
    case GRANTFLAG:
      setGrantFlag((String) value);
      return;
    case SECURITYGROUPID:
      setSecurityGroupId((oracle.jbo.domain.Number) value);
      return;
    default:
      super.setAttrInvokeAccessor( index,  value,  attrDef);
      return;
    }
  }


    public static final String RCS_ID = "$Header: FndMenuEntriesEOImpl.java 120.0 2005/05/07 08:55:51 appldev noship $";
    /**
     * Evaluated once at class initialization, which records this class's version.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");

    /**
     * Starts as null because it has no initializer, and getDefinitionObject relies on that to
     * trigger the first lookup.
     */
    private static OAEntityDefImpl mDefinitionObject;


    /**
     * Creates a primary key from the given key attribute values
     */
    public static oracle.jbo.Key createPrimaryKey(oracle.jbo.domain.Number pMenuId, oracle.jbo.domain.Number pEntrySequnce)
    {
        // The order is menu id, then entry sequence, matching the key attributes. Swapping the
        // arguments, for example (10, 1) versus (1, 10), produces a different key.
        return new oracle.jbo.Key(new Object[] {pMenuId, pEntrySequnce});
    }
}
