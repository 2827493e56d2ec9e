package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity implementation with 39 attributes at indexes 0 to 38. It holds no instance fields. Every
 * value lives in the framework's attribute storage and is reached by index through
 * getAttributeInternal and setAttributeInternal. Adding an attribute therefore takes a new
 * constant, a typed getter and setter, and a case in both dispatch switches.
 */
public class FndObjectsVLEOImpl extends OAEntityImpl
{
  /**
   * Each constant must equal that attribute's position in the definition returned by
   * getDefinitionObject. A shifted number makes an accessor read or write a neighbouring attribute
   * and then cast it to the wrong type.
   */
  protected static final int OBJECTID = 0;
  protected static final int OBJNAME = 1;
  protected static final int APPLICATIONID = 2;
  protected static final int DATABASEOBJECTNAME = 3;
  protected static final int PK1COLUMNNAME = 4;
  protected static final int PK2COLUMNNAME = 5;
  protected static final int PK3COLUMNNAME = 6;
  protected static final int PK4COLUMNNAME = 7;
  protected static final int PK5COLUMNNAME = 8;
  protected static final int PK1COLUMNTYPE = 9;
  protected static final int PK2COLUMNTYPE = 10;
  protected static final int PK3COLUMNTYPE = 11;
  protected static final int PK4COLUMNTYPE = 12;
  protected static final int PK5COLUMNTYPE = 13;
  protected static final int DISPLAYNAME = 14;
  protected static final int DESCRIPTION = 15;
  protected static final int CREATEDBY = 16;
  protected static final int CREATIONDATE = 17;
  protected static final int LASTUPDATEDBY = 18;
  protected static final int LASTUPDATEDATE = 19;
  protected static final int LASTUPDATELOGIN = 20;
  /**
   * The accessors for IrepName (21) and IrepSourceFileProduct (28) sit further down the class. The
   * index decides which attribute each one reaches, not where the method appears in the file.
   */
  protected static final int IREPNAME = 21;
  protected static final int IREPOBJECTTYPE = 22;
  protected static final int IREPPRODUCT = 23;
  protected static final int IREPCOMPATIBILITY = 24;
  protected static final int IREPASSOCOBJECTID = 25;
  protected static final int IREPSCOPE = 26;
  protected static final int IREPLIFECYCLE = 27;
  protected static final int IREPSOURCEFILEPRODUCT = 28;
  protected static final int IREPSOURCEFILEPATH = 29;
  protected static final int IREPSOURCEFILENAME = 30;
  protected static final int IREPSOURCEFILEVERSION = 31;
  protected static final int IREPDESCRIPTION = 32;
  protected static final int IREPXMLDESCRIPTION = 33;
  protected static final int IREPSTANDARD = 34;
  protected static final int IREPSTANDARDVERSION = 35;
  protected static final int IREPSTANDARDSPEC = 36;
  /**
   * LoadErr and LoadErrMsgs hold the last two positions, 37 and 38, so an attribute appended to
   * the definition would take 39.
   */
  protected static final int LOADERR = 37;
  protected static final int LOADERRMSGS = 38;

  public final static String RCS_ID="$Header: FndObjectsVLEOImpl.java 120.0 2005/05/07 08:55:57 appldev noship $";
  /**
   * This runs once, when the class is initialized, and registers RCS_ID under this package name
   * with VersionInfo. Nothing in the class reads the result.
   */
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");

  /**
   * All instances share one definition, looked up by full name on the first call and then cached.
   * The method is synchronized so concurrent first callers do not race on the unguarded static
   * field. If the lookup yields null, nothing is cached and the next call looks it up again.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {    
    if (mDefinitionObject == null) 
    {
      // The name string must match the definition's full name exactly. If the definition found is
      // another EntityDefImpl subclass, the cast to OAEntityDefImpl throws ClassCastException.
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject(
                            "oracle.apps.fnd.rep.schema.server.FndObjectsVLEO");
    }
    return mDefinitionObject;  
  }  

  /**
   * Static initializers run in textual order, so this explicit null assignment runs after
   * RCS_ID_RECORDED. If an earlier static initializer called getDefinitionObject, its cached value
   * would be reset to null here.
   */
  private static OAEntityDefImpl mDefinitionObject = null;

  /**
   * Gets the attribute value for ObjectId
   */
  public oracle.jbo.domain.Number getObjectId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
  }

  /**
   * Sets <code>value</code> as attribute value for ObjectId
   */
  public void setObjectId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }

  /**
   * Gets the attribute value for ObjName
   */
  public String getObjName()
  {
    return (String)getAttributeInternal(OBJNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ObjName
   */
  public void setObjName(String value)
  {
    setAttributeInternal(OBJNAME, value);
  }

  /**
   * Gets the attribute value for ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for DatabaseObjectName
   */
  public String getDatabaseObjectName()
  {
    return (String)getAttributeInternal(DATABASEOBJECTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for DatabaseObjectName
   */
  public void setDatabaseObjectName(String value)
  {
    setAttributeInternal(DATABASEOBJECTNAME, value);
  }

  /**
   * Gets the attribute value for Pk1ColumnName
   */
  public String getPk1ColumnName()
  {
    return (String)getAttributeInternal(PK1COLUMNNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for Pk1ColumnName
   */
  public void setPk1ColumnName(String value)
  {
    setAttributeInternal(PK1COLUMNNAME, value);
  }

  /**
   * Gets the attribute value for Pk2ColumnName
   */
  public String getPk2ColumnName()
  {
    return (String)getAttributeInternal(PK2COLUMNNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for Pk2ColumnName
   */
  public void setPk2ColumnName(String value)
  {
    setAttributeInternal(PK2COLUMNNAME, value);
  }

  /**
   * Gets the attribute value for Pk3ColumnName
   */
  public String getPk3ColumnName()
  {
    return (String)getAttributeInternal(PK3COLUMNNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for Pk3ColumnName
   */
  public void setPk3ColumnName(String value)
  {
    setAttributeInternal(PK3COLUMNNAME, value);
  }

  /**
   * Gets the attribute value for Pk4ColumnName
   */
  public String getPk4ColumnName()
  {
    return (String)getAttributeInternal(PK4COLUMNNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for Pk4ColumnName
   */
  public void setPk4ColumnName(String value)
  {
    setAttributeInternal(PK4COLUMNNAME, value);
  }

  /**
   * Gets the attribute value for Pk5ColumnName
   */
  public String getPk5ColumnName()
  {
    return (String)getAttributeInternal(PK5COLUMNNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for Pk5ColumnName
   */
  public void setPk5ColumnName(String value)
  {
    setAttributeInternal(PK5COLUMNNAME, value);
  }

  /**
   * Gets the attribute value for Pk1ColumnType
   */
  public String getPk1ColumnType()
  {
    return (String)getAttributeInternal(PK1COLUMNTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for Pk1ColumnType
   */
  public void setPk1ColumnType(String value)
  {
    setAttributeInternal(PK1COLUMNTYPE, value);
  }

  /**
   * Gets the attribute value for Pk2ColumnType
   */
  public String getPk2ColumnType()
  {
    return (String)getAttributeInternal(PK2COLUMNTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for Pk2ColumnType
   */
  public void setPk2ColumnType(String value)
  {
    setAttributeInternal(PK2COLUMNTYPE, value);
  }

  /**
   * Gets the attribute value for Pk3ColumnType
   */
  public String getPk3ColumnType()
  {
    return (String)getAttributeInternal(PK3COLUMNTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for Pk3ColumnType
   */
  public void setPk3ColumnType(String value)
  {
    setAttributeInternal(PK3COLUMNTYPE, value);
  }

  /**
   * Gets the attribute value for Pk4ColumnType
   */
  public String getPk4ColumnType()
  {
    return (String)getAttributeInternal(PK4COLUMNTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for Pk4ColumnType
   */
  public void setPk4ColumnType(String value)
  {
    setAttributeInternal(PK4COLUMNTYPE, value);
  }

  /**
   * Gets the attribute value for Pk5ColumnType
   */
  public String getPk5ColumnType()
  {
    return (String)getAttributeInternal(PK5COLUMNTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for Pk5ColumnType
   */
  public void setPk5ColumnType(String value)
  {
    setAttributeInternal(PK5COLUMNTYPE, value);
  }

  /**
   * Gets the attribute value for DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }


  /**
   * Gets the attribute value for IrepObjectType
   */
  public String getIrepObjectType()
  {
    return (String)getAttributeInternal(IREPOBJECTTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepObjectType
   */
  public void setIrepObjectType(String value)
  {
    setAttributeInternal(IREPOBJECTTYPE, value);
  }


  /**
   * Gets the attribute value for IrepProduct
   */
  public String getIrepProduct()
  {
    return (String)getAttributeInternal(IREPPRODUCT);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepProduct
   */
  public void setIrepProduct(String value)
  {
    setAttributeInternal(IREPPRODUCT, value);
  }


  /**
   * Gets the attribute value for IrepCompatibility
   */
  public String getIrepCompatibility()
  {
    return (String)getAttributeInternal(IREPCOMPATIBILITY);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepCompatibility
   */
  public void setIrepCompatibility(String value)
  {
    setAttributeInternal(IREPCOMPATIBILITY, value);
  }


  /**
   * Gets the attribute value for IrepAssocObjectId
   */
  public oracle.jbo.domain.Number getIrepAssocObjectId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(IREPASSOCOBJECTID);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepAssocObjectId
   */
  public void setIrepAssocObjectId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(IREPASSOCOBJECTID, value);
  }


  /**
   * Gets the attribute value for IrepScope
   */
  public String getIrepScope()
  {
    return (String)getAttributeInternal(IREPSCOPE);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepScope
   */
  public void setIrepScope(String value)
  {
    setAttributeInternal(IREPSCOPE, value);
  }


  /**
   * Gets the attribute value for IrepLifecycle
   */
  public String getIrepLifecycle()
  {
    return (String)getAttributeInternal(IREPLIFECYCLE);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepLifecycle
   */
  public void setIrepLifecycle(String value)
  {
    setAttributeInternal(IREPLIFECYCLE, value);
  }


  /**
   * Gets the attribute value for IrepSourceFilePath
   */
  public String getIrepSourceFilePath()
  {
    return (String)getAttributeInternal(IREPSOURCEFILEPATH);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepSourceFilePath
   */
  public void setIrepSourceFilePath(String value)
  {
    setAttributeInternal(IREPSOURCEFILEPATH, value);
  }


  /**
   * Gets the attribute value for IrepSourceFileName
   */
  public String getIrepSourceFileName()
  {
    return (String)getAttributeInternal(IREPSOURCEFILENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepSourceFileName
   */
  public void setIrepSourceFileName(String value)
  {
    setAttributeInternal(IREPSOURCEFILENAME, value);
  }


  /**
   * Gets the attribute value for IrepSourceFileVersion
   */
  public String getIrepSourceFileVersion()
  {
    return (String)getAttributeInternal(IREPSOURCEFILEVERSION);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepSourceFileVersion
   */
  public void setIrepSourceFileVersion(String value)
  {
    setAttributeInternal(IREPSOURCEFILEVERSION, value);
  }

  /**
   * Gets the attribute value for IrepDescription
   */
  public ClobDomain getIrepDescription()
  {
    // IrepDescription and IrepXmlDescription are ClobDomain values rather than String. The cast
    // fails if the attribute holds a value of another type.
    return (ClobDomain)getAttributeInternal(IREPDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepDescription
   */
  public void setIrepDescription(ClobDomain value)
  {
    setAttributeInternal(IREPDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for IrepXmlDescription
   */
  public ClobDomain getIrepXmlDescription()
  {
    return (ClobDomain)getAttributeInternal(IREPXMLDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepXmlDescription
   */
  public void setIrepXmlDescription(ClobDomain value)
  {
    setAttributeInternal(IREPXMLDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for IrepStandard
   */
  public String getIrepStandard()
  {
    return (String)getAttributeInternal(IREPSTANDARD);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepStandard
   */
  public void setIrepStandard(String value)
  {
    setAttributeInternal(IREPSTANDARD, value);
  }

  /**
   * Gets the attribute value for IrepStandardVersion
   */
  public String getIrepStandardVersion()
  {
    return (String)getAttributeInternal(IREPSTANDARDVERSION);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepStandardVersion
   */
  public void setIrepStandardVersion(String value)
  {
    setAttributeInternal(IREPSTANDARDVERSION, value);
  }

  /**
   * Gets the attribute value for IrepStandardSpec
   */
  public String getIrepStandardSpec()
  {
    return (String)getAttributeInternal(IREPSTANDARDSPEC);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepStandardSpec
   */
  public void setIrepStandardSpec(String value)
  {
    setAttributeInternal(IREPSTANDARDSPEC, value);
  }

  /**
   * getAttrInvokeAccessor: returns the attribute value for the given index.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {

    // The framework uses this index-based dispatch for generic reads. Each case calls the typed
    // getter, so generic and typed reads return the same value. Indexes outside 0 to 38 are passed
    // to the superclass.
    switch (index)
    {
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
      case IREPNAME:
        return getIrepName();
      case IREPOBJECTTYPE:
        return getIrepObjectType();
      case IREPPRODUCT:
        return getIrepProduct();
      case IREPCOMPATIBILITY:
        return getIrepCompatibility();
      case IREPASSOCOBJECTID:
        return getIrepAssocObjectId();
      case IREPSCOPE:
        return getIrepScope();
      case IREPLIFECYCLE:
        return getIrepLifecycle();
      case IREPSOURCEFILEPRODUCT:
        return getIrepSourceFileProduct();
      case IREPSOURCEFILEPATH:
        return getIrepSourceFilePath();
      case IREPSOURCEFILENAME:
        return getIrepSourceFileName();
      case IREPSOURCEFILEVERSION:
        return getIrepSourceFileVersion();
      case IREPDESCRIPTION:
        return getIrepDescription();
      case IREPXMLDESCRIPTION:
        return getIrepXmlDescription();
      case IREPSTANDARD:
        return getIrepStandard();
      case IREPSTANDARDVERSION:
        return getIrepStandardVersion();
      case IREPSTANDARDSPEC:
        return getIrepStandardSpec();
      case LOADERR:
        return getLoadErr();
      case LOADERRMSGS:
        return getLoadErrMsgs();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: sets the attribute value for the given index.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
                               throws Exception
  {
    // This mirrors the get switch, and every constant needs a case here too. A value of the wrong
    // type for its index throws ClassCastException at the cast, before anything is stored. Null
    // passes every cast and is stored as null.
    switch (index)
    {
      case OBJECTID:
        setObjectId((oracle.jbo.domain.Number)value);
        return;
      case OBJNAME:
        setObjName((String)value);
        return;
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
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
      case IREPNAME:
        setIrepName((String)value);
        return;
      case IREPOBJECTTYPE:
        setIrepObjectType((String)value);
        return;
      case IREPPRODUCT:
        setIrepProduct((String)value);
        return;
      case IREPCOMPATIBILITY:
        setIrepCompatibility((String)value);
        return;
      case IREPASSOCOBJECTID:
        setIrepAssocObjectId((oracle.jbo.domain.Number)value);
        return;
      case IREPSCOPE:
        setIrepScope((String)value);
        return;
      case IREPLIFECYCLE:
        setIrepLifecycle((String)value);
        return;
      case IREPSOURCEFILEPRODUCT:
        setIrepSourceFileProduct((String)value);
        return;
      case IREPSOURCEFILEPATH:
        setIrepSourceFilePath((String)value);
        return;
      case IREPSOURCEFILENAME:
        setIrepSourceFileName((String)value);
        return;
      case IREPSOURCEFILEVERSION:
        setIrepSourceFileVersion((String)value);
        return;
      case IREPDESCRIPTION:
        setIrepDescription((ClobDomain)value);
        return;
      case IREPXMLDESCRIPTION:
        setIrepXmlDescription((ClobDomain)value);
        return;
      case IREPSTANDARD:
        setIrepStandard((String)value);
        return;
      case IREPSTANDARDVERSION:
        setIrepStandardVersion((String)value);
        return;
      case IREPSTANDARDSPEC:
        setIrepStandardSpec((String)value);
        return;
      case LOADERR:
        setLoadErr((String)value);
        return;
      case LOADERRMSGS:
        setLoadErrMsgs((String)value);
        return;
      default:
        // Unknown indexes are passed on unchanged together with the value and its attribute
        // definition.
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }


  /**
   * Gets the attribute value for IrepSourceFileProduct
   */
  public String getIrepSourceFileProduct()
  {
    return (String)getAttributeInternal(IREPSOURCEFILEPRODUCT);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepSourceFileProduct
   */
  public void setIrepSourceFileProduct(String value)
  {
    setAttributeInternal(IREPSOURCEFILEPRODUCT, value);
  }


  /**
   * Gets the attribute value for IrepName
   */
  public String getIrepName()
  {
   return (String)getAttributeInternal(IREPNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepName
   */
  public void setIrepName(String value)
  {
    setAttributeInternal(IREPNAME, value);
  }

  /**
   * Gets the attribute value for LoadErr
   */
  public String getLoadErr()
  {
    return (String)getAttributeInternal(LOADERR);
  }

  /**
   * Sets <code>value</code> as attribute value for LoadErr
   */
  public void setLoadErr(String value)
  {
    setAttributeInternal(LOADERR, value);
  }


  /**
   * Gets the attribute value for LoadErrMsgs
   */
  public String getLoadErrMsgs()
  {
    return (String)getAttributeInternal(LOADERRMSGS);
  }

  /**
   * Sets <code>value</code> as attribute value for LoadErrMsgs
   */
  public void setLoadErrMsgs(String value)
  {
    setAttributeInternal(LOADERRMSGS, value);
  }


  /**
   * Creates a Key object based on given key constituents.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number objectId)
  {
    // Builds a one-part key from the object id. For example, createPrimaryKey(n) returns a Key
    // whose only element is n. A null id goes into the key as it is.
    return new Key(new Object[] { objectId });
  }

}
