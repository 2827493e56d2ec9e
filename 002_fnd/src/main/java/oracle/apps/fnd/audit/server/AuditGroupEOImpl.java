package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * OA Framework Entity Object class
 * Entity Object class for AuditGroupEO
 */
public class AuditGroupEOImpl extends OAEntityImpl 
{

  /**
   * The header string is registered with VersionInfo at class load.
   */
  public static final String RCS_ID = "$Header: AuditGroupEOImpl.java 120.0.12020000.3 2016/02/10 21:37:31 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.
    recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Indexes 0 to 9 are the persistent attributes in definition order. Indexes 10 to 12 are
   * association accessors. All values must match the entity definition, or getAttributeInternal
   * returns the wrong attribute.
   */
  public static final int APPLICATIONID = 0;
  public static final int AUDITGROUPID = 1;
  public static final int CREATEDBY = 2;
  public static final int CREATIONDATE = 3;
  public static final int DESCRIPTION = 4;
  public static final int GROUPNAME = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int LASTUPDATEDATE = 7;
  public static final int LASTUPDATELOGIN = 8;
  public static final int STATE = 9;
  /**
   * Reading an association index through getAttributeInternal gives related rows or entities, not
   * a column value.
   */
  public static final int AUDITTABLESEO = 10;
  public static final int FNDAPPLICATIONVLEO = 11;
  public static final int FNDLOOKUPVALUESEO = 12;

  /**
   * This definition is cached on the first call to getDefinitionObject and is shared by all
   * instances.
   */
  private static OAEntityDefImpl mDefinitionObject;


  /**
   * This is the default constructor (do not remove)
   */
  public AuditGroupEOImpl() 
  {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject() 
  {
    // The method is synchronized, so concurrent first calls do only one lookup into the static
    // field. If the lookup yields null, the next call tries again.
    if (mDefinitionObject == null) 
    {
      mDefinitionObject = 
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.audit.server.AuditGroupEO");
    }
    return mDefinitionObject;
  }

  /**Add attribute defaulting logic in this method.
   * @param attributeList list of attribute names/values to initialize the row
   */
  public void create(AttributeList attributeList) 
  {
    // super.create must run first so that the framework initializes the row from attributeList
    // before any defaulting added here.
    super.create(attributeList);
  }

  /**Add delete logic here.
   */
  public void remove() 
  {
    // Delete checks added here must run before super.remove if they are to stop the removal.
    super.remove();
  }

  /**Add entity validation code here. If the validation fails, a ValidationException
   * should be thrown.
   */
  protected void validateEntity() 
  {
    super.validateEntity();
  }
  
  
  
  /**
   * Gets the attribute value for ApplicationId using the alias name ApplicationId
   * @return the ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ApplicationId
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for AuditGroupId using the alias name AuditGroupId
   * @return the AuditGroupId
   */
  public oracle.jbo.domain.Number getAuditGroupId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(AUDITGROUPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for AuditGroupId
   * @param value value to set the AuditGroupId
   */
  public void setAuditGroupId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(AUDITGROUPID, value);
  }

  /**
   * Gets the attribute value for CreatedBy using the alias name CreatedBy
   * @return the CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreatedBy
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate using the alias name CreationDate
   * @return the CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for Description using the alias name Description
   * @return the Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for Description
   * @param value value to set the Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for GroupName using the alias name GroupName
   * @return the GroupName
   */
  public String getGroupName()
  {
    return (String)getAttributeInternal(GROUPNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for GroupName
   * @param value value to set the GroupName
   */
  public void setGroupName(String value)
  {
    setAttributeInternal(GROUPNAME, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   * @return the LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   * @return the LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for State using the alias name State
   * @return the State
   */
  public String getState()
  {
    return (String)getAttributeInternal(STATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for State
   * @param value value to set the State
   */
  public void setState(String value)
  {
    setAttributeInternal(STATE, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Indexes 10 to 12 return association results: a RowIterator for AuditTablesEO, and single
    // entities for FndApplicationVLEO and FndLookupValuesEO.
    switch (index)
    {
    case APPLICATIONID:
      return getApplicationId();
    case AUDITGROUPID:
      return getAuditGroupId();
    case CREATEDBY:
      return getCreatedBy();
    case CREATIONDATE:
      return getCreationDate();
    case DESCRIPTION:
      return getDescription();
    case GROUPNAME:
      return getGroupName();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case STATE:
      return getState();
    case AUDITTABLESEO:
      return getAuditTablesEO();
    case FNDAPPLICATIONVLEO:
      return getFndApplicationVLEO();
    case FNDLOOKUPVALUESEO:
      return getFndLookupValuesEO();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Only indexes 0 to 9 have cases. Association indexes 10 to 12 fall through to the superclass,
    // so setFndApplicationVLEO and setFndLookupValuesEO are not reached through this switch.
    switch (index)
    {
    case APPLICATIONID:
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case AUDITGROUPID:
      setAuditGroupId((oracle.jbo.domain.Number)value);
      return;
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case GROUPNAME:
      setGroupName((String)value);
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
    case STATE:
      setState((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the association accessor <code>RowIterator</code> AuditTablesEO
   */
  public RowIterator getAuditTablesEO()
  {
    // This is a one-to-many accessor that yields an iterator of rows, unlike the two single-entity
    // accessors below.
    return (RowIterator)getAttributeInternal(AUDITTABLESEO);
  }

  /**
   * Gets the associated <code>Entity</code> FndApplicationVLEO
   */
  public FndApplicationVLEOImpl getFndApplicationVLEO()
  {
    return (FndApplicationVLEOImpl)getAttributeInternal(FNDAPPLICATIONVLEO);
  }

  /**
   * Sets <code>value</code> as the associated entity FndApplicationVLEO
   */
  public void setFndApplicationVLEO(FndApplicationVLEOImpl value)
  {
    setAttributeInternal(FNDAPPLICATIONVLEO, value);
  }

  /**
   * Gets the associated <code>Entity</code> FndLookupValuesEO
   */
  public FndLookupValuesEOImpl getFndLookupValuesEO()
  {
    return (FndLookupValuesEOImpl)getAttributeInternal(FNDLOOKUPVALUESEO);
  }

  /**
   * Sets <code>value</code> as the associated entity FndLookupValuesEO
   */
  public void setFndLookupValuesEO(FndLookupValuesEOImpl value)
  {
    setAttributeInternal(FNDLOOKUPVALUESEO, value);
  }

   /**
   * Returns the primary key for this AuditGroup.
   * @param applicationId key constraint
   * @param auditGroupId key constraint
   */
  public static Key createPrimaryKey(
     oracle.jbo.domain.Number          applicationId, 
     oracle.jbo.domain.Number          auditGroupId 
   ) {
   // The key order is applicationId, then auditGroupId, which must match the key attribute order.
   // For application 200 and group 15 the key holds {200, 15}. Passing (15, 200) looks up a
   // different group, or none at all.
   return new Key(new Object [] {
       applicationId,  
       auditGroupId});
   }
}
