package oracle.apps.fnd.wf.worklist.service.config.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.SparseArray;

/**
 * Entity row keyed by MessageType, MessageName and Category. It also holds a Label, LookupCode and
 * LookupType, the who columns and SecurityGroupId. OA_TL_ENTITIES exposes associated rows as a
 * RowIterator.
 */
public class WFResultAttrEOImpl extends OAEntityImpl
{
    public static final String RCS_ID="$Header: WFResultAttrEOImpl.java 120.0.12020000.1 2013/03/22 12:04:05 devuser noship $";
    /**
     * This runs when the class loads, so the version string is recorded before any row of this
     * entity exists.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Indices 0 to 12 must stay aligned with both invoke-accessor switches. Here LASTUPDATEDATE is 9
   * and LASTUPDATELOGIN is 10, the reverse of their order in WFRegionViewEOImpl, so index values
   * cannot be copied between these classes.
   */
  public static final int MESSAGETYPE = 0;
  public static final int MESSAGENAME = 1;
  public static final int CATEGORY = 2;
  public static final int LABEL = 3;
  public static final int LOOKUPCODE = 4;
  public static final int LOOKUPTYPE = 5;
  public static final int CREATEDBY = 6;
  public static final int CREATIONDATE = 7;
  public static final int LASTUPDATEDBY = 8;
  public static final int LASTUPDATEDATE = 9;
  public static final int LASTUPDATELOGIN = 10;
  public static final int SECURITYGROUPID = 11;
  /**
   * OA_TL_ENTITIES is read-only in this class: it has a getter but no setter.
   */
  public static final int OA_TL_ENTITIES = 12;
  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor (do not remove)
   */
  public WFResultAttrEOImpl()
  {
  }

  /**Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once and cached. A null result from findDefObject is not cached,
    // so the lookup repeats on the next call. Synchronization stops two threads racing on the
    // first lookup.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFResultAttrEO");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for the string attribute MessageType
   */
  public String getMessageType()
  {
    return (String)getAttributeInternal(MESSAGETYPE);
  }

  /**Sets <code>value</code> as the attribute value for the string attribute MessageType
   */
  public void setMessageType(String value)
  {
    setAttributeInternal(MESSAGETYPE, value);
  }

  /**Gets the attribute value for the string attribute MessageName
   */
  public String getMessageName()
  {
    return (String)getAttributeInternal(MESSAGENAME);
  }

  /**Sets <code>value</code> as the attribute value for the string attribute MessageName
   */
  public void setMessageName(String value)
  {
    setAttributeInternal(MESSAGENAME, value);
  }

  /**Gets the attribute value for the string attribute Category
   */
  public String getCategory()
  {
    return (String)getAttributeInternal(CATEGORY);
  }

  /**Sets <code>value</code> as the attribute value for the string attribute Category
   */
  public void setCategory(String value)
  {
    setAttributeInternal(CATEGORY, value);
  }

  /**Gets the attribute value for the string attribute Label
   */
  public String getLabel()
  {
    return (String)getAttributeInternal(LABEL);
  }

  /**Sets <code>value</code> as the attribute value for the string attribute Label
   */
  public void setLabel(String value)
  {
    setAttributeInternal(LABEL, value);
  }

  /**getAttrInvokeAccessor: returns the attribute value for the given index.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
      // Index-based reads go through the typed getters. Index 12 returns a RowIterator rather than
      // a domain value, and unknown indices go to the superclass.
      switch (index)
      {
      case MESSAGETYPE: 
          return getMessageType();
      case MESSAGENAME: 
          return getMessageName();
      case CATEGORY: 
          return getCategory();
      case LABEL: 
          return getLabel();
      case LOOKUPCODE:
          return getLookupCode();
      case LOOKUPTYPE:
          return getLookupType();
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
      case OA_TL_ENTITIES:
          return getOA_TL_ENTITIES();
      default:
          return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**setAttrInvokeAccessor: sets the attribute value for the given index.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
      // No case handles OA_TL_ENTITIES, so a write at index 12 falls to the superclass. Each cast
      // throws ClassCastException for a value of the wrong type, for example a Date passed at
      // CREATEDBY.
      switch (index)
      {
      case MESSAGETYPE: 
          setMessageType((String)value);
          return;
      case MESSAGENAME: 
          setMessageName((String)value);
          return;
      case CATEGORY: 
          setCategory((String)value);
          return;
      case LABEL: 
          setLabel((String)value);
          return;
      case LOOKUPCODE:
          setLookupCode((String)value);
          return;
      case LOOKUPTYPE:
          setLookupType((String)value);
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
      default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
      }
  }

  /**Gets the attribute value for entity attribute OA_TL_ENTITIES
   */
  public RowIterator getOA_TL_ENTITIES()
  {
    // The cast assumes the stored value is a RowIterator. A null stored value comes back as null.
    return (RowIterator)getAttributeInternal(OA_TL_ENTITIES);
  }

  /**Gets the attribute value for the string attribute LookupCode
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**Sets <code>value</code> as the attribute value for the string attribute LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**Gets the attribute value for the string attribute LookupType
   */
  public String getLookupType()
  {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /**Sets <code>value</code> as the attribute value for the string attribute LookupType
   */
  public void setLookupType(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**Custom validation code goes here.
   */
  @SuppressWarnings("rawtypes")
protected boolean checkConsistency(SparseArray attrs, boolean throwOnFirstError)
  {
    // This method adds no checks of its own, so every consistency rule comes from the superclass.
    return super.checkConsistency(attrs, throwOnFirstError);
  }

  /**Gets the attribute value for the number attribute CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Gets the attribute value for the date attribute CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Gets the attribute value for the number attribute LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Gets the attribute value for the date attribute LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Gets the attribute value for the number attribute LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Gets the attribute value for the number attribute SecurityGroupId
   */
  public Number getSecurityGroupId()
  {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**Sets <code>value</code> as the attribute value for the number attribute SecurityGroupId
   */
  public void setSecurityGroupId(Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**Sets <code>value</code> as the attribute value for the number attribute CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Sets <code>value</code> as the attribute value for the date attribute CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Sets <code>value</code> as the attribute value for the number attribute LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Sets <code>value</code> as the attribute value for the date attribute LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Sets <code>value</code> as the attribute value for the number attribute LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(String messageType, String messageName, String category)
  {
    // The parts must stay in the order messageType, messageName, category. WFResultAttrTLEOImpl
    // keys on the same three parts in the same order, followed by a language.
    return new Key(new Object[] {messageType, messageName, category});
  }

}
