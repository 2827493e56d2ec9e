package oracle.apps.fnd.umx.responsibility.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * This class is the entity implementation for translated responsibility rows.
 *  <p>
 *  An entity object represents the data that is stored in a row in the database.
 *  Attributes in this entity object correspond to database columns.
 * @see oracle.apps.fnd.framework.server.OAEntityImpl
 */
public class FNDRESPONSIBILITYTLEOImpl extends OAEntityImpl
{
  public static final String RCS_ID="$Header: FNDRESPONSIBILITYTLEOImpl.java 120.0.12020000.1 2014/12/24 11:04:30 devuser noship $";
  /**
   * Evaluated once when the class loads, which registers the header string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Each index constant is the attribute's position in the entity definition. The getters, the
   * setters and both accessor switches rely on it, so the values must keep matching that order.
   * ApplicationId, ResponsibilityId and Language at 0, 1 and 2 are the parts of the primary key.
   */
  public static final int APPLICATIONID = 0;
  public static final int RESPONSIBILITYID = 1;
  public static final int LANGUAGE = 2;
  public static final int RESPONSIBILITYNAME = 3;
  public static final int CREATEDBY = 4;
  public static final int CREATIONDATE = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int LASTUPDATEDATE = 7;
  public static final int LASTUPDATELOGIN = 8;
  public static final int DESCRIPTION = 9;
  public static final int SOURCELANG = 10;
  public static final int SECURITYGROUPID = 11;
  /**
   * Index 12 holds the associated FndResponsibilityEOImpl rather than a column value.
   * getAttrInvokeAccessor has a case for it, but setAttrInvokeAccessor does not, so a set by this
   * index goes to the superclass.
   */
  public static final int FNDRESPONSIBILITYEO = 12;

  /**
   * This is the default constructor (do not remove)
   */
  public FNDRESPONSIBILITYTLEOImpl()
  {
  }

  /**
   *  Gets Definition object for this entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up by its full name on the first call and reused afterwards.
    // Because the method is synchronized, concurrent first callers all get the same instance.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umx.responsibility.server.FNDRESPONSIBILITYTLEO");
    }
    return mDefinitionObject;
  }

  /**
   * Add attribute defaulting logic in this method.
   */
  public void create(AttributeList attributeList)
  {
    // Defaulting is left to the superclass, so a new row starts with only what attributeList and
    // the superclass supply.
    super.create(attributeList);
  }


  /**
   * This method performs a delete on the entity object.
   * Note: Do not remove unless you know what you are doing!!!
   */
  public void remove()
  {
    // Removal is fully delegated; nothing extra is deleted or checked here.
    super.remove();
  }

  /**
   * Performs entity-level validation.
   */
  protected void validateEntity()
  {
    // Only the superclass validation runs; no rule specific to translated rows is added.
    super.validateEntity();
//call the superclass方法
  }
  public void lock()
  {
    super.lock();
//call the superclass方法
  }

  /**
   * Do not remove unless you know what you are doing!!!
   */
  protected void doDML(int operation, TransactionEvent e)
  {
    // The operation code and event are passed through unchanged; no column is set before the DML
    // here.
    super.doDML(operation, e);
//call the superclass方法
  }



  /**
   * Gets the attribute value for ApplicationId using the alias name ApplicationId.
   * @return the ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ApplicationId using the alias name ApplicationId.
   * @param value value to sets the ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }
  public oracle.jbo.domain.Number getResponsibilityId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(RESPONSIBILITYID);
  }
  public void setResponsibilityId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(RESPONSIBILITYID, value);
  }
  public String getLanguage()
  {
    return (String)getAttributeInternal(LANGUAGE);
  }
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }
  public String getResponsibilityName()
  {
    return (String)getAttributeInternal(RESPONSIBILITYNAME);
  }
  public void setResponsibilityName(String value)
  {
    setAttributeInternal(RESPONSIBILITYNAME, value);
  }
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }
  public String getSourceLang()
  {
    return (String)getAttributeInternal(SOURCELANG);
  }
  public void setSourceLang(String value)
  {
    setAttributeInternal(SOURCELANG, value);
  }
  public oracle.jbo.domain.Number getSecurityGroupId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
  }
  public void setSecurityGroupId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }
  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index index of the attribute
   * @param attrDef
   * @return the attribute value
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps each index constant to its typed getter. Indexes outside 0 to 12 fall through to the
    // superclass.
    switch (index)
    {
      case APPLICATIONID:
        return getApplicationId();
      case RESPONSIBILITYID:
        return getResponsibilityId();
      case LANGUAGE:
        return getLanguage();
      case RESPONSIBILITYNAME:
        return getResponsibilityName();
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
      case DESCRIPTION:
        return getDescription();
      case SOURCELANG:
        return getSourceLang();
      case SECURITYGROUPID:
        return getSecurityGroupId();
      case FNDRESPONSIBILITYEO:
        return getFndResponsibilityEO();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index index of the attribute
   * @param value value of the attribute
   * @param attrDef
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each cast runs before the setter, so a value of the wrong type throws ClassCastException and
    // the attribute keeps its old value.
    switch (index)
    {
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case RESPONSIBILITYID:
        setResponsibilityId((oracle.jbo.domain.Number)value);
        return;
      case LANGUAGE:
        setLanguage((String)value);
        return;
      case RESPONSIBILITYNAME:
        setResponsibilityName((String)value);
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
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case SOURCELANG:
        setSourceLang((String)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Returns the responsibility entity this translated row belongs to, read through attribute index
   * 12.
   */
  public FndResponsibilityEOImpl getFndResponsibilityEO()
  {
    return (FndResponsibilityEOImpl)getAttributeInternal(FNDRESPONSIBILITYEO);
  }

  public void setFndResponsibilityEO(FndResponsibilityEOImpl value)
  {
    setAttributeInternal(FNDRESPONSIBILITYEO, value);
  }

  /** 
   * @return a key object based on given key constituents.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId, oracle.jbo.domain.Number responsibilityId, String language)
  {
    // The key parts must be in attribute order: applicationId, responsibilityId, then language. A
    // key built in another order will not match an existing row.
    return new Key(new Object[]{applicationId, responsibilityId, language});
  }


  /**
   * This is an instance of the definition object of the entity.   
   */
  private static OAEntityDefImpl mDefinitionObject;
}
