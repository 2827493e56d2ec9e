package oracle.apps.fnd.umx.roles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for lookup assignment rows that link a workflow role to a category code.
 */
public class UmxRoleCategoriesEOImpl extends OAEntityImpl
{
  /**
   * Indexes 0 to 9 must equal the attribute positions in the entity definition. OBJNAME is 4 here,
   * while CREATEDBY to LASTUPDATELOGIN take 5 to 9.
   */
  protected static final int LOOKUPASSIGNMENTID = 0;
  protected static final int CATEGORYLOOKUPTYPE = 1;
  protected static final int CATEGORYLOOKUPCODE = 2;
  protected static final int WFROLENAME = 3;
  protected static final int OBJNAME = 4;
  protected static final int CREATEDBY = 5;
  protected static final int CREATIONDATE = 6;
  protected static final int LASTUPDATEDBY = 7;
  protected static final int LASTUPDATEDATE = 8;
  protected static final int LASTUPDATELOGIN = 9;

  /**
   * This is the default constructor (do not remove)
   */


  public UmxRoleCategoriesEOImpl()
  {
  }

  /**
   * Entity definition cached for the whole class after the first lookup.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Synchronized so that concurrent first callers perform a single lookup, and later calls return
   * the cached object. If the lookup yields null, nothing is cached and the next call searches
   * again. The cast requires the definition to be an OAEntityDefImpl.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null )
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject(
                          "oracle.apps.fnd.umx.roles.server.UmxRoleCategoriesEO"
                          );
    }
    return mDefinitionObject;
  }

  public String getTableHandlerPackageName()
  {
    // Returns a new String instance on each call with the same content, so callers must compare it
    // with equals rather than by identity.
    return new String("FND_LOOKUP_ASSIGNMENTS_PKG");
  }


  /**
   * Sets defaults for every new row. super.create runs first and applies attributeList. The three
   * values below are assigned after it, so they override any values attributeList supplied for the
   * same attributes.
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
    // The primary key comes from the sequence FND_LOOKUP_ASSIGNMENTS_S. Each call to create draws
    // a new value, so two rows created in one transaction never share a key.
    this.setLookupAssignmentId(((OADBTransactionImpl)(this.getOADBTransaction())).getSequenceValue("FND_LOOKUP_ASSIGNMENTS_S"));
    // Every row created through this entity receives these fixed object name and lookup type
    // values. The category code and role name are left for the caller to set.
    this.setObjName("UMX_ACCESS_ROLE");
    this.setCategoryLookupType("UMX_CATEGORY_LOOKUP");
  }

  /**
   * Gets the attribute value for the calculated attribute LookupAssignmentId.
   */
  public oracle.jbo.domain.Number getLookupAssignmentId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LOOKUPASSIGNMENTID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LookupAssignmentId.
   */
  public void setLookupAssignmentId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LOOKUPASSIGNMENTID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute CategoryLookupType.
   */
  public String getCategoryLookupType()
  {
    return (String)getAttributeInternal(CATEGORYLOOKUPTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute CategoryLookupType.
   */
  public void setCategoryLookupType(String value)
  {
    setAttributeInternal(CATEGORYLOOKUPTYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute CategoryLookupCode.
   */
  public String getCategoryLookupCode()
  {
    return (String)getAttributeInternal(CATEGORYLOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute CategoryLookupCode.
   */
  public void setCategoryLookupCode(String value)
  {
    setAttributeInternal(CATEGORYLOOKUPCODE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute WfRoleName.
   */
  public String getWfRoleName()
  {
    return (String)getAttributeInternal(WFROLENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute WfRoleName.
   */
  public void setWfRoleName(String value)
  {
    setAttributeInternal(WFROLENAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute CreatedBy.
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute CreatedBy.
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute CreationDate.
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute CreationDate.
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LastUpdatedBy.
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LastUpdatedBy.
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LastUpdateDate.
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LastUpdateDate.
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LastUpdateLogin.
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LastUpdateLogin.
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. This method calls the getter
   * method for the attribute with the attribute index specified.
   * For better performance, it calls the getter directly, instead if calling
   * super.getAttrInvokeAccessor(), which is relatively slower.
   * @param index the attribute number
   * @param attrDef the attribute definition
   */
  protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception
  {
    // Indexes 0 to 9 are dispatched to their typed getters. OBJNAME sits at 4, between WFROLENAME
    // and CREATEDBY, matching its position in the definition.
    switch (index) 
    {
      case LOOKUPASSIGNMENTID:
        return getLookupAssignmentId();
      case CATEGORYLOOKUPTYPE:
        return getCategoryLookupType();
      case CATEGORYLOOKUPCODE:
        return getCategoryLookupCode();
      case WFROLENAME:
        return getWfRoleName();
      case OBJNAME:
        return getObjName();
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
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. This method calls the setter
   * method for the attribute with the attribute index specified.
   *
   * @param index the attribute number
   * @param value is the value to assign to the attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to the attribute's declared type before its setter runs. A mismatched
    // type throws ClassCastException.
    switch (index) 
    {
      case LOOKUPASSIGNMENTID:
        setLookupAssignmentId((oracle.jbo.domain.Number)value);
        return;
      case CATEGORYLOOKUPTYPE:
        setCategoryLookupType((String)value);
        return;
      case CATEGORYLOOKUPCODE:
        setCategoryLookupCode((String)value);
        return;
      case WFROLENAME:
        setWfRoleName((String)value);
        return;
      case OBJNAME:
        setObjName((String)value);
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
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

/**
   * Gets the attribute value for the calculated attribute ObjName.
   */
  public String getObjName()
  {
    return (String)getAttributeInternal(OBJNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ObjName.
   */
  public void setObjName(String value)
  {
    setAttributeInternal(OBJNAME, value);
  }

  /**
   * @param lookupAssignmentId key constituent
   *
   * @return the primary key built from lookupAssignmentId
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number lookupAssignmentId)
  {
    // The key has a single part, lookupAssignmentId, so it identifies a row by that value alone. A
    // null argument produces a key whose only part is null.
    return new Key(new Object[]{lookupAssignmentId});
  }

  public static final String RCS_ID="$Header: UmxRoleCategoriesEOImpl.java 120.0 2005/05/07 12:10:30 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
	
}
