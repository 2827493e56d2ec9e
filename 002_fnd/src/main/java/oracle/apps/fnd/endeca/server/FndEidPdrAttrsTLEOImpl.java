package oracle.apps.fnd.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Translatable attributes of an EID attribute, with language information.
 */
public class FndEidPdrAttrsTLEOImpl extends OAEntityImpl 
{
  /**
   * Constructs a FndEidPdrAttrsTLEOImpl object.
   */
  public FndEidPdrAttrsTLEOImpl()
  {
  }


  /**
 * Generated attibute index
 */
  public static final int EIDINSTANCEID = 0;
  /**
   * Indexes 0 to 12 are the persistent attributes in the entity definition's order. FNDATTRSEO,
   * 13, is the association accessor to the parent FndAttrsEO.
   */
  public static final int EIDINSTANCEATTRIBUTE = 1;
  public static final int LANGUAGE = 2;
  public static final int SOURCELANG = 3;
  public static final int DISPLAYNAME = 4;
  public static final int ATTRIBUTEDESC = 5;
  public static final int USERDISPLAYNAME = 6;
  public static final int USERATTRIBUTEDESC = 7;
  public static final int CREATEDBY = 8;
  public static final int CREATIONDATE = 9;
  public static final int LASTUPDATEDBY = 10;
  public static final int LASTUPDATEDATE = 11;
  public static final int LASTUPDATELOGIN = 12;
  public static final int FNDATTRSEO = 13;
  

  /**
   * Gets the definition object for this entity.
   * @return
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Looks up the definition by its full name on the first call and caches it in
    // mDefinitionObject. Because the method is static synchronized, concurrent first calls cannot
    // both run the lookup. The cast throws ClassCastException if the definition is not an
    // OAEntityDefImpl.
    if( mDefinitionObject == null )
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.endeca.server.FndEidPdrAttrsTLEO");
    }

    return mDefinitionObject;
  }


  /** 
   * Gets the attribute value for EID_INSTANCE_ID using the alias name EidInstanceId.
   */
  public Number getEidInstanceId()
  {
    // Number here is oracle.jbo.domain.Number, because the single-type import takes precedence
    // over java.lang.Number.
    return (Number)getAttributeInternal(EIDINSTANCEID);
  }

  /** 
   * Sets <code>value</code> as the attribute value for EID_INSTANCE_ID using the alias name EidInstanceId.
   */
  public void setEidInstanceId(Number value)
  {
    setAttributeInternal(EIDINSTANCEID, value);
  }

  /** 
   * Gets the attribute value for EID_INSTANCE_ATTRIBUTE using the alias name EidInstanceAttribute.
   */
  public String getEidInstanceAttribute()
  {
    return (String)getAttributeInternal(EIDINSTANCEATTRIBUTE);
  }

  /** 
   * Sets <code>value</code> as the attribute value for EID_INSTANCE_ATTRIBUTE using the alias name EidInstanceAttribute.
   */
  public void setEidInstanceAttribute(String value)
  {
    setAttributeInternal(EIDINSTANCEATTRIBUTE, value);
  }

  /** 
   * Gets the attribute value for LANGUAGE using the alias name Language.
   */
  public String getLanguage()
  {
    // LANGUAGE is part of the primary key together with instance id and instance attribute, so
    // each attribute has one row per language.
    return (String)getAttributeInternal(LANGUAGE);
  }

  /** 
   * Sets <code>value</code> as the attribute value for LANGUAGE using the alias name Language.
   */
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /** 
   * Gets the attribute value for SOURCE_LANG using the alias name SourceLang.
   */
  public String getSourceLang()
  {
    return (String)getAttributeInternal(SOURCELANG);
  }

  /** 
   * Sets <code>value</code> as the attribute value for SOURCE_LANG using the alias name SourceLang.
   */
  public void setSourceLang(String value)
  {
    setAttributeInternal(SOURCELANG, value);
  }

  /** 
   * Gets the attribute value for DISPLAY_NAME using the alias name DisplayName.
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /** 
   * Sets <code>value</code> as the attribute value for DISPLAY_NAME using the alias name DisplayName.
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /** 
   * Gets the attribute value for ATTRIBUTE_DESC using the alias name AttributeDesc.
   */
  public String getAttributeDesc()
  {
    return (String)getAttributeInternal(ATTRIBUTEDESC);
  }

  /** 
   * Sets <code>value</code> as the attribute value for ATTRIBUTE_DESC using the alias name AttributeDesc.
   */
  public void setAttributeDesc(String value)
  {
    setAttributeInternal(ATTRIBUTEDESC, value);
  }

  /** 
   * Gets the attribute value for USER_DISPLAY_NAME using the alias name UserDisplayName.
   */
  public String getUserDisplayName()
  {
    return (String)getAttributeInternal(USERDISPLAYNAME);
  }

  /** 
   * Sets <code>value</code> as the attribute value for USER_DISPLAY_NAME using the alias name UserDisplayName.
   */
  public void setUserDisplayName(String value)
  {
    setAttributeInternal(USERDISPLAYNAME, value);
  }

  /** 
   * Gets the attribute value for USER_ATTRIBUTE_DESC using the alias name UserAttributeDesc.
   */
  public String getUserAttributeDesc()
  {
    return (String)getAttributeInternal(USERATTRIBUTEDESC);
  }

  /** 
   * Sets <code>value</code> as the attribute value for USER_ATTRIBUTE_DESC using the alias name UserAttributeDesc.
   */
  public void setUserAttributeDesc(String value)
  {
    setAttributeInternal(USERATTRIBUTEDESC, value);
  }

  /** 
   * Gets the attribute value for CREATED_BY using the alias name CreatedBy.
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /** 
   * Sets <code>value</code> as the attribute value for CREATED_BY using the alias name CreatedBy.
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /** 
   * Gets the attribute value for CREATION_DATE using the alias name CreationDate.
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /** 
   * Sets <code>value</code> as the attribute value for CREATION_DATE using the alias name CreationDate.
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /** 
   * Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy.
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /** 
   * Sets <code>value</code> as the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy.
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /** 
   * Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate.
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /** 
   * Sets <code>value</code> as the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate.
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /** 
   * Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin.
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /** 
   * Sets <code>value</code> as the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin.
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Index-based reads dispatch to the typed getters. FNDATTRSEO is included and returns the
    // associated parent entity.
    switch( index )
    {
      case EIDINSTANCEID:
        return getEidInstanceId();

      case EIDINSTANCEATTRIBUTE:
        return getEidInstanceAttribute();

      case LANGUAGE:
        return getLanguage();

      case SOURCELANG:
        return getSourceLang();

      case DISPLAYNAME:
        return getDisplayName();

      case ATTRIBUTEDESC:
        return getAttributeDesc();

      case USERDISPLAYNAME:
        return getUserDisplayName();

      case USERATTRIBUTEDESC:
        return getUserAttributeDesc();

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

      case FNDATTRSEO:
        return getFndAttrsEO();

      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Index-based writes cast the value to the attribute's declared type, so a value of another
    // type throws ClassCastException. Indexes without a case go to the superclass.
    switch( index )
    {
      case EIDINSTANCEID:
        setEidInstanceId((Number)value);
        return;

      case EIDINSTANCEATTRIBUTE:
        setEidInstanceAttribute((String)value);
        return;

      case LANGUAGE:
        setLanguage((String)value);
        return;

      case SOURCELANG:
        setSourceLang((String)value);
        return;

      case DISPLAYNAME:
        setDisplayName((String)value);
        return;

      case ATTRIBUTEDESC:
        setAttributeDesc((String)value);
        return;

      case USERDISPLAYNAME:
        setUserDisplayName((String)value);
        return;

      case USERATTRIBUTEDESC:
        setUserAttributeDesc((String)value);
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
   * Gets the association FndAttrsEO
   */
  public FndAttrsEOImpl getFndAttrsEO() {
    // Returns the parent FndAttrsEOImpl through the association. The cast fails if the accessor
    // yields another type.
    return (FndAttrsEOImpl)getAttributeInternal(FNDATTRSEO);
  }

  /**
   * Sets <code>value</code> as the association FndAttrsEO
   */
  public void setFndAttrsEO(FndAttrsEOImpl value) {
    setAttributeInternal(FNDATTRSEO, value);
  }
  

  /**
   * Creates the primary key from instance id, instance attribute and language.
   */
  public static Key createPrimaryKey(Number eidInstanceId, String eidInstanceAttribute, String language){
    // Key values must follow the primary key attribute order of instance id, instance attribute,
    // then language. Any other order builds a key whose positions do not line up with those
    // attributes.
    return new Key(new Object[] {eidInstanceId, eidInstanceAttribute, language});
  }

  /**
   * Entity definition object.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Generated Used for version control management.
   */
  public static final String RCS_ID = "$Header: FndEidPdrAttrsTLEOImpl.java 120.0.12020000.1 2013/07/17 11:11:21 devtwo noship $";

  /**
   * Generated Check to see if the file and class version match. Used for
   * version control management.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
