package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class FndLookupAssignmentsEOImpl extends OAEntityImpl 
{
  /**
   * Unlike the other entities here, these constants are public. The RCS fields placed among them
   * do not affect numbering, which runs 0 to 14 and must match the FndLookupAssignmentsEO
   * attribute order.
   */
  public static final int LOOKUPASSIGNMENTID = 0;
  public static final String RCS_ID="$Header: FndLookupAssignmentsEOImpl.java 120.1 2009/09/09 17:23:52 rcsowner ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.rep.schema.server");
  public static final int LOOKUPTYPE = 1;
  public static final int LOOKUPCODE = 2;
  public static final int OBJNAME = 3;
  public static final int INSTANCEPK1VALUE = 4;
  public static final int INSTANCEPK2VALUE = 5;
  public static final int INSTANCEPK3VALUE = 6;
  public static final int INSTANCEPK4VALUE = 7;
  public static final int INSTANCEPK5VALUE = 8;
  public static final int SEQUENCE = 9;
  /**
   * Here the WHO columns, indexes 10 to 14, are real attributes. Their setters store values
   * instead of discarding them, so anything assigned to them is kept on the entity.
   */
  public static final int CREATEDBY = 10;
  public static final int CREATIONDATE = 11;
  public static final int LASTUPDATEDBY = 12;
  public static final int LASTUPDATEDATE = 13;
  public static final int LASTUPDATELOGIN = 14;

  /**This is the default constructor (do not remove)
   */
  public FndLookupAssignmentsEOImpl() 
  {
  }

  /**Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once and cached. The method is synchronized for the first call,
    // and the cast throws if the definition is not an OAEntityDefImpl.
    if( mDefinitionObject == null )
    {
      mDefinitionObject = 
  (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndLookupAssignmentsEO");
    }
    return mDefinitionObject;
  }

  /**Gets attribute value for LookupType using the alias name LookupType
   */
  public String getLookupType()
  {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /**Sets <code>value</code> as attribute value for LookupType using the alias name LookupType
   */
  public void setLookupType(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**Gets attribute value for LookupCode using the alias name LookupCode
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**Sets <code>value</code> as attribute value for LookupCode using the alias name LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**Gets attribute value for InstancePK1Value using the alias name InstancePK1Value
   */
  public String getInstancePk1Value()
  {
    return (String)getAttributeInternal(INSTANCEPK1VALUE);
  }

  /**Sets <code>value</code> as attribute value for InstancePK1Value using the alias name InstancePK1Value
   */
  public void setInstancePk1Value(String value)
  {
    setAttributeInternal(INSTANCEPK1VALUE, value);
  }

  /**Gets attribute value for InstancePK2Value using the alias name InstancePK2Value
   */
  public String getInstancePk2Value()
  {
    return (String)getAttributeInternal(INSTANCEPK2VALUE);
  }

  /**Sets <code>value</code> as attribute value for InstancePK2Value using the alias name InstancePK2Value
   */
  public void setInstancePk2Value(String value)
  {
    setAttributeInternal(INSTANCEPK2VALUE, value);
  }

  /**Gets attribute value for InstancePK3Value using the alias name InstancePK3Value
   */
  public String getInstancePk3Value()
  {
    return (String)getAttributeInternal(INSTANCEPK3VALUE);
  }

  /**Sets <code>value</code> as attribute value for InstancePK3Value using the alias name InstancePK3Value
   */
  public void setInstancePk3Value(String value)
  {
    setAttributeInternal(INSTANCEPK3VALUE, value);
  }

  /**Gets attribute value for InstancePK4Value using the alias name InstancePK4Value
   */
  public String getInstancePk4Value()
  {
    return (String)getAttributeInternal(INSTANCEPK4VALUE);
  }

  /**Sets <code>value</code> as attribute value for InstancePK4Value using the alias name InstancePK4Value
   */
  public void setInstancePk4Value(String value)
  {
    setAttributeInternal(INSTANCEPK4VALUE, value);
  }

  /**Gets attribute value for InstancePK5Value using the alias name InstancePK5Value
   */
  public String getInstancePk5Value()
  {
    return (String)getAttributeInternal(INSTANCEPK5VALUE);
  }

  /**Sets <code>value</code> as attribute value for InstancePK5Value using the alias name InstancePK5Value
   */
  public void setInstancePk5Value(String value)
  {
    setAttributeInternal(INSTANCEPK5VALUE, value);
  }

  /**
   * Covers every index from 0 to 14, including the WHO columns, so only indexes outside that range
   * reach the superclass.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception 
  {
    switch( index )
    {
      case LOOKUPASSIGNMENTID:
        return getLookupAssignmentId();
      case LOOKUPTYPE:
        return getLookupType();
      case LOOKUPCODE:
        return getLookupCode();
      case OBJNAME:
        return getObjName();
      case INSTANCEPK1VALUE:
        return getInstancePk1Value();
      case INSTANCEPK2VALUE:
        return getInstancePk2Value();
      case INSTANCEPK3VALUE:
        return getInstancePk3Value();
      case INSTANCEPK4VALUE:
        return getInstancePk4Value();
      case INSTANCEPK5VALUE:
        return getInstancePk5Value();
      case SEQUENCE:
        return getSequence();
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
        return super.getAttrInvokeAccessor( index, attrDef);
    }
  }

  /**
   * Each value is cast to its attribute type: Number for ids, sequence and WHO user ids, Date for
   * the two date columns, and String for the rest. A wrong type throws ClassCastException, while
   * null passes through to the setter.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception 
  {
    switch( index )
    {
      case LOOKUPASSIGNMENTID:
        setLookupAssignmentId((Number)value);
        return;
      case LOOKUPTYPE:
        setLookupType((String)value);
        return;
      case LOOKUPCODE:
        setLookupCode((String)value);
        return;
      case OBJNAME:
        setObjName((String)value);
        return;
      case INSTANCEPK1VALUE:
        setInstancePk1Value((String)value);
        return;
      case INSTANCEPK2VALUE:
        setInstancePk2Value((String)value);
        return;
      case INSTANCEPK3VALUE:
        setInstancePk3Value((String)value);
        return;
      case INSTANCEPK4VALUE:
        setInstancePk4Value((String)value);
        return;
      case INSTANCEPK5VALUE:
        setInstancePk5Value((String)value);
        return;
      case SEQUENCE:
        setSequence((Number)value);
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
      default:
        super.setAttrInvokeAccessor( index, value, attrDef);
        return;
    }
  }

  /**Gets attribute value for Sequence using the alias name Sequence
   */
  public Number getSequence()
  {
    return (Number)getAttributeInternal(SEQUENCE);
  }

  /**Sets <code>value</code> as attribute value for Sequence using the alias name Sequence
   */
  public void setSequence(Number value)
  {
    setAttributeInternal(SEQUENCE, value);
  }

  /**Gets attribute value for ObjName using the alias name ObjName
   */
  public String getObjName()
  {
    return (String)getAttributeInternal(OBJNAME);
  }

  /**Sets <code>value</code> as attribute value for ObjName using the alias name ObjName
   */
  public void setObjName(String value)
  {
    setAttributeInternal(OBJNAME, value);
  }

  /**Gets attribute value for LookupAssignmentId using the alias name LookupAssignmentId
   */
  public Number getLookupAssignmentId()
  {
    return (Number)getAttributeInternal(LOOKUPASSIGNMENTID);
  }

  /**Sets <code>value</code> as attribute value for LookupAssignmentId using the alias name LookupAssignmentId
   */
  public void setLookupAssignmentId(Number value)
  {
    setAttributeInternal(LOOKUPASSIGNMENTID, value);
  }
  
  /**Gets attribute value for CreatedBy using the alias name CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    // This stores the value, in contrast to the empty WHO overrides in the sibling entities.
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets attribute value for CreationDate using the alias name CreationDate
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

  /**Gets attribute value for LastUpdatedBy using the alias name LastUpdatedBy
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

  /**Gets attribute value for LastUpdateDate using the alias name LastUpdateDate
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

  /**Gets attribute value for LastUpdateLogin using the alias name LastUpdateLogin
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

  /**Gets the primary key for this instance.
   */
  public static Key createPrimaryKey(String lookupType, String lookupCode, String objName, String instancePk1Value)
  {
    // The key is built from lookupType, lookupCode, objName and instancePk1Value, in that order.
    // LookupAssignmentId and InstancePK2 to PK5 are not part of it, so rows that differ only in
    // those fields produce equal keys. Example: createPrimaryKey("T", "C", "OBJ", "1").
    return new Key(new Object[]{lookupType, lookupCode, objName, instancePk1Value});
  }

  private static OAEntityDefImpl mDefinitionObject;

}
