package oracle.apps.fnd.schema.security.objects.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OATLEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class ObjectInstanceSetVlEOImpl extends OATLEntityImpl
{
  /**
   * Indexes used by getAttributeInternal, setAttributeInternal and the accessor switches below.
   * Each must match the position of its attribute in the entity definition.
   */
  protected static final int ROWID = 0;
  protected static final int INSTANCESETID = 1;
  protected static final int INSTANCESETNAME = 2;
  protected static final int OBJECTID = 3;
  protected static final int PREDICATE = 4;
  protected static final int CREATEDBY = 5;
  protected static final int CREATIONDATE = 6;
  protected static final int LASTUPDATEDBY = 7;
  protected static final int LASTUPDATEDATE = 8;
  protected static final int LASTUPDATELOGIN = 9;
  protected static final int DISPLAYNAME= 10;
  protected static final int DESCRIPTION= 11;
  public static final String RCS_ID="$Header: ObjectInstanceSetVlEOImpl.java 120.0 2005/05/07 12:43:29 appldev noship $";
  /**
   * Registers RCS_ID with VersionInfo when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.schema.security.objects.server");

  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove).
   */
  public ObjectInstanceSetVlEOImpl()
  {
  }

/**
 * Held as an int so it can be passed straight to String.indexOf(int).
 */
private static final int _SPACE = ' ';
  /**
   * Stores the instance set name in upper case and rejects names containing a space.
   * @param aInstanceSetName the instance set name
   */
public void setInstanceSetName(String aInstanceSetName)
  {
    // Null is stored as null and skips the space check below. For example, "emp_set" is stored as
    // "EMP_SET", while "emp set" is rejected and the stored name is left as it was.
    String newValue = aInstanceSetName;
    String newString = newValue != null ? newValue.toUpperCase() : null;


   // Only the space character is tested, so tabs and other whitespace pass. Upper-casing never
   // adds or removes spaces, so testing the raw value gives the same result as testing the stored
   // one.
   if (newValue != null && newValue.indexOf(_SPACE) != -1)
      {
        // The KEY token puts the field label into the FND_KEY_NO_SPACE message. The same label is
        // passed as the exception's attribute name.
        MessageToken[] tokens = { new MessageToken("KEY", "Object Instance Set Code") };
         throw new OAAttrValException(121,
                                      this.getEntityDef().getFullName(),
                                      getPrimaryKey(),
                                      "Object Instance Set Code",
                                      newValue,
                                      "FND",
                                      "FND_KEY_NO_SPACE", tokens);

      }

    setAttributeInternal(INSTANCESETNAME, newString);

  }

  public void create(AttributeList attributeList)
  {
    // Base creation runs first, and the id is assigned after it. The sequence value therefore
    // replaces whatever the base step left in InstanceSetId.
    super.create(attributeList);
    setInstanceSetId(getNextInstanceSetIdSequence());
  }

  /**
   * Returns the next Object_Instance_Sets Id from Object_Instance_Sets Id sequence.
   * @return oracle.jbo.domain.Number
   */
  private oracle.jbo.domain.Number getNextInstanceSetIdSequence()
  {
    // Each call takes a new value from FND_OBJECT_INSTANCE_SETS_S, so every created row gets its
    // own id.
    return getOADBTransaction().getSequenceValue("FND_OBJECT_INSTANCE_SETS_S");
  }

  public String getTableHandlerPackageName()
  {
    // Table handler package name returned to the OATLEntityImpl base class for this entity.
    return "FND_OBJECT_INSTANCE_SETS_PKG";
  }

  /**
   * Gets the definition object for this entity.
   * @return EntityDefImpl
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Looked up on first use and cached in a static field. The method is synchronized, so
    // concurrent first calls perform a single lookup.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.schema.security.objects.server.ObjectInstanceSetVlEO");
    }
    return mDefinitionObject;
  }

  public void remove()
 {
        super.remove();
 }

  /**
   * Gets the attribute value for the calculated attribute RowId
   * @return the RowId
   */
  public RowID getRowId()
  {
    return (RowID) getAttributeInternal(ROWID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RowId.
   * @param value value to set the RowId
   */
  public void setRowId(RowID value)
  {
    setAttributeInternal(ROWID, value);
  }

  /**
   * Gets the attribute value for INSTANCE_SET_ID using the alias name InstanceSetId
   * @return the instance set id
   */
  public Number getInstanceSetId()
  {
    return (Number)getAttributeInternal(INSTANCESETID);
  }

  /**
   * Sets <code>value</code> as the attribute value for INSTANCE_SET_ID using the alias name InstanceSetId
   * @param value value to set the InstanceSetId
   */
  public void setInstanceSetId(Number value)
  {
    setAttributeInternal(INSTANCESETID, value);
  }

  /**
   * Gets the attribute value for INSTANCE_SET_NAME using the alias name InstanceSetName
   * @return the instance set name
   */
  public String getInstanceSetName()
  {
    return (String)getAttributeInternal(INSTANCESETNAME);
  }

  /**
   * Gets the attribute value for OBJECT_ID using the alias name ObjectId
   * @return the object id
   */
  public Number getObjectId()
  {
    return (Number)getAttributeInternal(OBJECTID);
  }

  /**
   * Sets <code>value</code> as the attribute value for OBJECT_ID using the alias name ObjectId
   * @param value value to set the ObjectId
   */
  public void setObjectId(Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }

  /**
   * Gets the attribute value for PREDICATE using the alias name Predicate
   * @return the predicate
   */
  public String getPredicate()
  {
    return (String)getAttributeInternal(PREDICATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for PREDICATE using the alias name Predicate
   * @param value value to set the Predicate
   */
  public void setPredicate(String value)
  {
        // Carriage returns become spaces one for one, so the length does not change: "a\r\nb" is
        // stored as "a \nb", and line feeds stay. The value must not be null, because replace is
        // called on it directly.
        setAttributeInternal(PREDICATE, value.replace('\r',' '));  //convert all carriage returns to space
  }

  /**
   * Gets the attribute value for CREATED_BY using the alias name CreatedBy
   * @return the created by
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CREATED_BY using the alias name CreatedBy
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CREATION_DATE using the alias name CreationDate
   * @return the creation date
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CREATION_DATE using the alias name CreationDate
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   * @return the last updated by
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   * @return the last update date
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
   * @return the last update login
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for DISPLAY_NAME using the alias name DisplayName
   * @return the display name
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }
  
  /**
   * Sets <code>value</code> as the attribute value for DISPLAY_NAME using the alias name DisplayName
   * @param value value to set the DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }


  /**
   * Gets the attribute value for DESCRIPTION using the alias name Description
   * @return the description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }
  
  /**
   * Sets <code>value</code> as the attribute value for DESCRIPTION using the alias name Description
   * @param value value to set the Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed getter. Indexes not listed here go to the base class.
    switch (index)
    {
    case ROWID:
      return getRowId();
 
    case INSTANCESETID:
      return getInstanceSetId();
    case INSTANCESETNAME:
      return getInstanceSetName();
    case OBJECTID:
      return getObjectId();
    case PREDICATE:
      return getPredicate();
 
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
    case DISPLAYNAME:
      return getDisplayName();
    case DESCRIPTION:
      return getDescription();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
 
  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Set-by-index goes through the typed setters, so the upper-casing and space check on
    // InstanceSetName and the carriage-return replacement on Predicate apply here too. A value of
    // the wrong type fails with ClassCastException at the cast.
    switch (index)
    {
    case ROWID:
      setRowId((RowID)value);
      return;
 
    case INSTANCESETID:
      setInstanceSetId((Number)value);
      return;
    case INSTANCESETNAME:
      setInstanceSetName((String)value);
      return;
    case OBJECTID:
      setObjectId((Number)value);
      return;
    case PREDICATE:
      setPredicate((String)value);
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
    case DISPLAYNAME:
      setDisplayName((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * createPrimaryKey: generated method. Do not modify.
   * @param instanceSetId
   */
  public static Key createPrimaryKey(Number instanceSetId)
  {
    // Single-attribute key on InstanceSetId, the value that create assigns from the sequence.
    return new Key(new Object[] { instanceSetId });
  }

}
