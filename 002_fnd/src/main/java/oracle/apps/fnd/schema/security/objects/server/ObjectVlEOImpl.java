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

// ---------------------------------------------------------------------
// ---    File: ObjectVlEOImpl
// ---------------------------------------------------------------------
public class ObjectVlEOImpl extends OATLEntityImpl
{
  /**
   * Indexes used by getAttributeInternal, setAttributeInternal and the accessor switches below.
   * ROWID further down also equals 0, so both constants name the same attribute slot.
   */
  protected static final int ROWID1=0;
  protected static final int OBJECTID=1;
  protected static final int OBJNAME=2;
  protected static final int APPLICATIONID=3;
  protected static final int DATABASEOBJECTNAME=4;
  /**
   * Column names take indexes 5 to 9 and column types take 10 to 14, so PKn's name and type are
   * always 5 apart. The setters accept any string and do not check that a name and its type are
   * both present.
   */
  protected static final int PK1COLUMNNAME=5;
  protected static final int PK2COLUMNNAME=6;
  protected static final int PK3COLUMNNAME=7;
  protected static final int PK4COLUMNNAME=8;
  protected static final int PK5COLUMNNAME=9;
  protected static final int PK1COLUMNTYPE=10;
  protected static final int PK2COLUMNTYPE=11;
  protected static final int PK3COLUMNTYPE=12;
  protected static final int PK4COLUMNTYPE=13;
  protected static final int PK5COLUMNTYPE=14;
  /**
   * These indexes belong to this entity only. The same constant names have other values in
   * ObjectInstanceSetVlEOImpl; for example, DISPLAYNAME is 15 here and 10 there.
   */
  protected static final int DISPLAYNAME=15;
  protected static final int DESCRIPTION=16;
  protected static final int CREATEDBY=17;
  protected static final int CREATIONDATE=18;
  protected static final int LASTUPDATEDBY=19;
  protected static final int LASTUPDATEDATE=20;
  protected static final int LASTUPDATELOGIN=21;
  /**
   * Equal to ROWID1, so getRowId/setRowId and getRowId1/setRowId1 read and write the same
   * attribute.
   */
  protected static final int ROWID=0;

  /**
   * The version string is registered with VersionInfo when the class is initialized.
   */
  public static final String RCS_ID="$Header: ObjectVlEOImpl.java 120.0 2005/05/07 12:43:33 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.schema.security.objects.server");

  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove)
   */
  public ObjectVlEOImpl()
  {
  }

  // Key attributes must not contain this character.
  private static final int _SPACE = ' ';

  /**
   * Stores the object name in upper case and rejects names containing a space.
   * @param aObjectname the object name
   */
  public void setObjName(String aObjectname)
  {
    // Null is stored as null and skips the space check below. For example, "gl_code" is stored as
    // "GL_CODE", while "gl code" is rejected and the stored name is left as it was.
    String newValue = aObjectname;
    String newString = newValue != null ? newValue.toUpperCase() : null;


    // Only the space character is tested, so tabs and other whitespace pass. Upper-casing never
    // adds or removes spaces, so testing the raw value gives the same result as testing the stored
    // one.
    if (newValue != null && newValue.indexOf(_SPACE) != -1)
      {
        // The KEY token puts the field label into the FND_KEY_NO_SPACE message. The same label is
        // passed as the exception's attribute name.
        MessageToken[] tokens = { new MessageToken("KEY", "Object Code")};
        throw new OAAttrValException(121,
                                     this.getEntityDef().getFullName(),
                                     getPrimaryKey(),
                                     "Object Code",
                                     newValue,
                                     "FND",
                                     "FND_KEY_NO_SPACE", tokens);

      }

    setAttributeInternal(OBJNAME, newString);
  }

  public void create(AttributeList attributeList)
  {
    // Base creation runs first, and the id is assigned after it. The value taken from
    // FND_OBJECTS_S therefore replaces whatever the base step left in ObjectId, and each created
    // row gets its own id.
    super.create(attributeList);
    setObjectId(getOADBTransaction().getSequenceValue("FND_OBJECTS_S"));
  }

  public String getTableHandlerPackageName()
  {
    // Table handler package name returned to the OATLEntityImpl base class for this entity.
    return "FND_OBJECTS_PKG";
  }

  /**
   * Gets the definition object for this entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Looked up on first use and cached in a static field. The method is synchronized, so
    // concurrent first calls perform a single lookup.
    if (mDefinitionObject == null)
    {
      mDefinitionObject =
            (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.schema.security.objects.server.ObjectVlEO");
    }

    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for the calculated attribute RowId
   */
  public RowID getRowId()
  {
    // Reads index 0, the same slot that getRowId1 reads.
    return (RowID)getAttributeInternal(ROWID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RowId
   * @param value value to set the  RowId
   */
  public void setRowId(RowID value)
  {
    // Writes index 0, so the new value is also what getRowId1 returns.
    setAttributeInternal(ROWID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RowId1
   */
  public RowID getRowId1()
  {
     return (RowID)getAttributeInternal(ROWID1);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RowId1
   * @param value value to set the  RowId1
   */
  public void setRowId1(RowID value)
  {
    setAttributeInternal(ROWID1, value);
  }

  /**
   * Gets the attribute value for OBJECT_ID using the alias name ObjectId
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
   * Gets the attribute value for OBJ_NAME using the alias name ObjName
   */
  public String getObjName()
  {
    return (String)getAttributeInternal(OBJNAME);
  }

  /**
   * Gets the attribute value for APPLICATION_ID using the alias name ApplicationId
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for APPLICATION_ID using the alias name ApplicationId
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for DATABASE_OBJECT_NAME using the alias name DatabaseObjectName
   */
  public String getDatabaseObjectName()
  {
    return (String)getAttributeInternal(DATABASEOBJECTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for DATABASE_OBJECT_NAME using the alias name DatabaseObjectName
   * @param value value to set the DatabaseObjectName
   */
  public void setDatabaseObjectName(String value)
  {
    setAttributeInternal(DATABASEOBJECTNAME, value);
  }

  /**
   * Gets the attribute value for PK1_COLUMN_NAME using the alias name Pk1ColumnName
   */
  public String getPk1ColumnName()
  {
    return (String)getAttributeInternal(PK1COLUMNNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for PK1_COLUMN_NAME using the alias name Pk1ColumnName
   * @param value value to set the Pk1ColumnName
   */
  public void setPk1ColumnName(String value)
  {
    setAttributeInternal(PK1COLUMNNAME, value);
  }

  /**
   * Gets the attribute value for PK2_COLUMN_NAME using the alias name Pk2ColumnName
   */
  public String getPk2ColumnName()
  {
    return (String)getAttributeInternal(PK2COLUMNNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for PK2_COLUMN_NAME using the alias name Pk2ColumnName
   * @param value value to set the Pk2ColumnName
   */
  public void setPk2ColumnName(String value)
  {
    setAttributeInternal(PK2COLUMNNAME, value);
  }

  /**
   * Gets the attribute value for PK3_COLUMN_NAME using the alias name Pk3ColumnName
   */
  public String getPk3ColumnName()
  {
    return (String)getAttributeInternal(PK3COLUMNNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for PK3_COLUMN_NAME using the alias name Pk3ColumnName
   * @param value value to set the Pk3ColumnName
   */
  public void setPk3ColumnName(String value)
  {
    setAttributeInternal(PK3COLUMNNAME, value);
  }

  /**
   * Gets the attribute value for PK4_COLUMN_NAME using the alias name Pk4ColumnName
   */
  public String getPk4ColumnName()
  {
    return (String)getAttributeInternal(PK4COLUMNNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for PK4_COLUMN_NAME using the alias name Pk4ColumnName
   * @param value value to set the Pk4ColumnName
   */
  public void setPk4ColumnName(String value)
  {
    setAttributeInternal(PK4COLUMNNAME, value);
  }

  /**
   * Gets the attribute value for PK5_COLUMN_NAME using the alias name Pk5ColumnName
   */
  public String getPk5ColumnName()
  {
    return (String)getAttributeInternal(PK5COLUMNNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for PK5_COLUMN_NAME using the alias name Pk5ColumnName
   * @param value value to set the Pk5ColumnName
   */
  public void setPk5ColumnName(String value)
  {
    setAttributeInternal(PK5COLUMNNAME, value);
  }

  /**
   * Gets the attribute value for PK1_COLUMN_TYPE using the alias name Pk1ColumnType
   */
  public String getPk1ColumnType()
  {
    return (String)getAttributeInternal(PK1COLUMNTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for PK1_COLUMN_TYPE using the alias name Pk1ColumnType
   * @param value value to set the Pk1ColumnType
   */
  public void setPk1ColumnType(String value)
  {
    setAttributeInternal(PK1COLUMNTYPE, value);
  }

  /**
   * Gets the attribute value for PK2_COLUMN_TYPE using the alias name Pk2ColumnType
   */
  public String getPk2ColumnType()
  {
    return (String)getAttributeInternal(PK2COLUMNTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for PK2_COLUMN_TYPE using the alias name Pk2ColumnType
   * @param value value to set the Pk2ColumnType
   */
  public void setPk2ColumnType(String value)
  {
    setAttributeInternal(PK2COLUMNTYPE, value);
  }

  /**
   * Gets the attribute value for PK3_COLUMN_TYPE using the alias name Pk3ColumnType
   */
  public String getPk3ColumnType()
  {
    return (String)getAttributeInternal(PK3COLUMNTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for PK3_COLUMN_TYPE using the alias name Pk3ColumnType
   * @param value value to set the Pk3ColumnType
   */
  public void setPk3ColumnType(String value)
  {
    setAttributeInternal(PK3COLUMNTYPE, value);
  }

  /**
   * Gets the attribute value for PK4_COLUMN_TYPE using the alias name Pk4ColumnType
   */
  public String getPk4ColumnType()
  {
    return (String)getAttributeInternal(PK4COLUMNTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for PK4_COLUMN_TYPE using the alias name Pk4ColumnType
   * @param value value to set the Pk4ColumnType
   */
  public void setPk4ColumnType(String value)
  {
    setAttributeInternal(PK4COLUMNTYPE, value);
  }

  /**
   * Gets the attribute value for PK5_COLUMN_TYPE using the alias name Pk5ColumnType
   */
  public String getPk5ColumnType()
  {
    return (String)getAttributeInternal(PK5COLUMNTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for PK5_COLUMN_TYPE using the alias name Pk5ColumnType
   * @param value value to set the Pk5ColumnType
   */
  public void setPk5ColumnType(String value)
  {
    setAttributeInternal(PK5COLUMNTYPE, value);
  }

  /**
   * Gets the attribute value for DISPLAY_NAME using the alias name DisplayName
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
   * Gets the attribute value for CREATED_BY using the alias name CreatedBy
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
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed getter. Indexes not listed here go to the base class.
    switch (index)
    {
    // Only ROWID1 appears here because ROWID has the same value and Java rejects duplicate case
    // labels. Index 0 therefore always resolves to getRowId1.
    case ROWID1:
      return getRowId1();
    case OBJECTID:
      return getObjectId();
    case OBJNAME:
      return getObjName();
    case APPLICATIONID:
      return getApplicationId();
    case DATABASEOBJECTNAME:
      return getDatabaseObjectName();
    case PK1COLUMNNAME:
      return getPk1ColumnName();
    case PK2COLUMNNAME:
      return getPk2ColumnName();
    case PK3COLUMNNAME:
      return getPk3ColumnName();
    case PK4COLUMNNAME:
      return getPk4ColumnName();
    case PK5COLUMNNAME:
      return getPk5ColumnName();
    case PK1COLUMNTYPE:
      return getPk1ColumnType();
    case PK2COLUMNTYPE:
      return getPk2ColumnType();
    case PK3COLUMNTYPE:
      return getPk3ColumnType();
    case PK4COLUMNTYPE:
      return getPk4ColumnType();
    case PK5COLUMNTYPE:
      return getPk5ColumnType();
    case DISPLAYNAME:
      return getDisplayName();
    case DESCRIPTION:
      return getDescription();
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
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Set-by-index goes through the typed setters, so the upper-casing and space check in
    // setObjName apply here too. A value of the wrong type fails with ClassCastException at the
    // cast.
    switch (index)
    {
    // Index 0 goes to setRowId1, which writes the same slot as setRowId.
    case ROWID1:
      setRowId1((RowID)value);
      return;
    case OBJECTID:
      setObjectId((Number)value);
      return;
    case OBJNAME:
      setObjName((String)value);
      return;
    case APPLICATIONID:
      setApplicationId((Number)value);
      return;
    case DATABASEOBJECTNAME:
      setDatabaseObjectName((String)value);
      return;
    case PK1COLUMNNAME:
      setPk1ColumnName((String)value);
      return;
    case PK2COLUMNNAME:
      setPk2ColumnName((String)value);
      return;
    case PK3COLUMNNAME:
      setPk3ColumnName((String)value);
      return;
    case PK4COLUMNNAME:
      setPk4ColumnName((String)value);
      return;
    case PK5COLUMNNAME:
      setPk5ColumnName((String)value);
      return;
    case PK1COLUMNTYPE:
      setPk1ColumnType((String)value);
      return;
    case PK2COLUMNTYPE:
      setPk2ColumnType((String)value);
      return;
    case PK3COLUMNTYPE:
      setPk3ColumnType((String)value);
      return;
    case PK4COLUMNTYPE:
      setPk4ColumnType((String)value);
      return;
    case PK5COLUMNTYPE:
      setPk5ColumnType((String)value);
      return;
    case DISPLAYNAME:
      setDisplayName((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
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
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * createPrimaryKey: generated method. Do not modify.
   */
  public static Key createPrimaryKey(Number objectId)
  {
    // Single-attribute key on ObjectId, the value that create assigns from FND_OBJECTS_S.
    return new Key(new Object[]
      { objectId });
  }
}
