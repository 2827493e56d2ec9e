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
 * Entity object with 32 attributes, all read and written by index through the inherited internal
 * storage. The index constants, the two dispatch switches and the entity definition must agree, or
 * an accessor lands on the wrong attribute.
 */
public class FndIrepClassesVLEOImpl extends OAEntityImpl
{
  /*
   * Attribute indexes, in the order of the entity definition.
   */
  protected static final int CLASSID = 0;
  /**
   * Each constant must equal the attribute's position in the definition. getAttributeInternal and
   * setAttributeInternal receive only the number, so changing one value without the definition
   * makes that accessor read or write a neighbouring attribute. The indexes run from 0 to 31 with
   * no gaps.
   */
  protected static final int CLASSNAME = 1;
  protected static final int IREPNAME = 2;
  protected static final int CREATEDBY = 3;
  protected static final int CREATIONDATE = 4;
  protected static final int LASTUPDATEDBY = 5;
  protected static final int LASTUPDATEDATE = 6;
  protected static final int LASTUPDATELOGIN = 7;
  protected static final int SECURITYGROUPID = 8;
  protected static final int CLASSTYPE = 9;
  protected static final int PRODUCTCODE = 10;
  protected static final int IMPLEMENTATIONNAME = 11;
  protected static final int DEPLOYEDFLAG = 12;
  protected static final int GENERATEDFLAG = 13;
  protected static final int COMPATIBILITYFLAG = 14;
  protected static final int ASSOCCLASSID = 15;
  protected static final int SCOPETYPE = 16;
  protected static final int LIFECYCLEMODE = 17;
  protected static final int SOURCEFILEPRODUCT = 18;
  protected static final int SOURCEFILEPATH = 19;
  protected static final int SOURCEFILENAME = 20;
  protected static final int SOURCEFILEVERSION = 21;
  protected static final int DESCRIPTION = 22;
  protected static final int XMLDESCRIPTION = 23;
  protected static final int STANDARDTYPE = 24;
  protected static final int STANDARDVERSION = 25;
  protected static final int STANDARDSPEC = 26;
  protected static final int DISPLAYNAME = 27;
  protected static final int DESCRIPTIONTL = 28;
  /**
   * LOADERR, OPENINTERFACEFLAG and LOADERRMSGS hold the last three indexes, though their accessors
   * sit after the dispatch methods. FndIrepDocumentsInterfacesEOImpl orders them differently, so
   * index values cannot be copied between the two classes.
   */
  protected static final int LOADERR = 29;
  protected static final int OPENINTERFACEFLAG = 30;
  protected static final int LOADERRMSGS = 31;

  public static final String RCS_ID = "$Header: FndIrepClassesVLEOImpl.java 120.0 2005/05/07 08:55:30 appldev noship $";
  /**
   * Evaluated once, when the class is initialized, so the version is recorded on first load and
   * not per entity instance. The boolean only keeps the call's result.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "oracle.apps.fnd.rep.schema.server");
  /**
   * One cached definition shared by every instance of this class. It is read and written only
   * inside getDefinitionObject, under the class lock.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove).
   */
  public FndIrepClassesVLEOImpl()
  {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The lookup runs only while the field is still null. The method is synchronized, so two
    // threads racing on the first call cannot both assign the field. If the lookup yields null,
    // the field stays null and the next call tries again.
    if (mDefinitionObject == null)
    {
      // The string must match the full name of the entity definition exactly. The cast throws
      // ClassCastException if the definition found is not an OAEntityDefImpl.
      mDefinitionObject =
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for CLASS_ID.
   * @return the CLASS_ID
   */
  public oracle.jbo.domain.Number getClassId()
  {
    // The cast assumes the stored value is an oracle.jbo.domain.Number. A null value passes
    // through as null.
    return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
  }

  /**
   * Sets <code>value</code> as the attribute value for CLASS_ID.
   * @param value value to set the CLASS_ID
   */
  public void setClassId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CLASSID, value);
  }

  /**
   * Gets the attribute value for CLASS_NAME.
   * @return the CLASS_NAME
   */
  public String getClassName()
  {
    return (String)getAttributeInternal(CLASSNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for CLASS_NAME.
   * @param value value to set the CLASS_NAME
   */
  public void setClassName(String value)
  {
    setAttributeInternal(CLASSNAME, value);
  }

  /**
   * Gets the attribute value for IREP_NAME.
   * @return the IREP_NAME
   */
  public String getIrepName()
  {
    return (String)getAttributeInternal(IREPNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for IREP_NAME.
   * @param value value to set the IREP_NAME
   */
  public void setIrepName(String value)
  {
    setAttributeInternal(IREPNAME, value);
  }

  /**
   * Gets the attribute value for CREATED_BY.
   * @return the CREATED_BY
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CREATED_BY.
   * @param value value to set the CREATED_BY
   */
  @Override
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    // Overrides the superclass setter and stores the value at index 3. The other audit setters
    // below do the same for indexes 4 to 7. FndIrepDocumentsInterfacesEOImpl overrides these same
    // setters to store nothing.
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CREATION_DATE.
   * @return the CREATION_DATE
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CREATION_DATE.
   * @param value value to set the CREATION_DATE
   */
  @Override
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATED_BY.
   * @return the LAST_UPDATED_BY
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LAST_UPDATED_BY.
   * @param value value to set the LAST_UPDATED_BY
   */
  @Override
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_DATE.
   * @return the LAST_UPDATE_DATE
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LAST_UPDATE_DATE.
   * @param value value to set the LAST_UPDATE_DATE
   */
  @Override
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_LOGIN.
   * @return the LAST_UPDATE_LOGIN
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LAST_UPDATE_LOGIN.
   * @param value value to set the LAST_UPDATE_LOGIN
   */
  @Override
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for SECURITY_GROUP_ID.
   * @return the SECURITY_GROUP_ID
   */
  public oracle.jbo.domain.Number getSecurityGroupId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SECURITY_GROUP_ID.
   * @param value value to set the SECURITY_GROUP_ID
   */
  public void setSecurityGroupId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * Gets the attribute value for CLASS_TYPE.
   * @return the CLASS_TYPE
   */
  public String getClassType()
  {
    return (String)getAttributeInternal(CLASSTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CLASS_TYPE.
   * @param value value to set the CLASS_TYPE
   */
  public void setClassType(String value)
  {
    setAttributeInternal(CLASSTYPE, value);
  }

  /**
   * Gets the attribute value for PRODUCT_CODE.
   * @return the PRODUCT_CODE
   */
  public String getProductCode()
  {
    return (String)getAttributeInternal(PRODUCTCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for PRODUCT_CODE.
   * @param value value to set the PRODUCT_CODE
   */
  public void setProductCode(String value)
  {
    setAttributeInternal(PRODUCTCODE, value);
  }

  /**
   * Gets the attribute value for IMPLEMENTATION_NAME.
   * @return the IMPLEMENTATION_NAME
   */
  public String getImplementationName()
  {
    return (String)getAttributeInternal(IMPLEMENTATIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for IMPLEMENTATION_NAME.
   * @param value value to set the IMPLEMENTATION_NAME
   */
  public void setImplementationName(String value)
  {
    setAttributeInternal(IMPLEMENTATIONNAME, value);
  }

  /**
   * Gets the attribute value for DEPLOYED_FLAG.
   * @return the DEPLOYED_FLAG
   */
  public String getDeployedFlag()
  {
    return (String)getAttributeInternal(DEPLOYEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for DEPLOYED_FLAG.
   * @param value value to set the DEPLOYED_FLAG
   */
  public void setDeployedFlag(String value)
  {
    setAttributeInternal(DEPLOYEDFLAG, value);
  }

  /**
   * Gets the attribute value for GENERATED_FLAG.
   * @return the GENERATED_FLAG
   */
  public String getGeneratedFlag()
  {
    return (String)getAttributeInternal(GENERATEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for GENERATED_FLAG.
   * @param value value to set the GENERATED_FLAG
   */
  public void setGeneratedFlag(String value)
  {
    setAttributeInternal(GENERATEDFLAG, value);
  }

  /**
   * Gets the attribute value for COMPATIBILITY_FLAG.
   * @return the COMPATIBILITY_FLAG
   */
  public String getCompatibilityFlag()
  {
    return (String)getAttributeInternal(COMPATIBILITYFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for COMPATIBILITY_FLAG.
   * @param value value to set the COMPATIBILITY_FLAG
   */
  public void setCompatibilityFlag(String value)
  {
    setAttributeInternal(COMPATIBILITYFLAG, value);
  }

  /**
   * Gets the attribute value for ASSOC_CLASS_ID.
   * @return the ASSOC_CLASS_ID
   */
  public oracle.jbo.domain.Number getAssocClassId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ASSOCCLASSID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ASSOC_CLASS_ID.
   * @param value value to set the ASSOC_CLASS_ID
   */
  public void setAssocClassId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ASSOCCLASSID, value);
  }

  /**
   * Gets the attribute value for SCOPE_TYPE.
   * @return the SCOPE_TYPE
   */
  public String getScopeType()
  {
    return (String)getAttributeInternal(SCOPETYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for SCOPE_TYPE.
   * @param value value to set the SCOPE_TYPE
   */
  public void setScopeType(String value)
  {
    setAttributeInternal(SCOPETYPE, value);
  }

  /**
   * Gets the attribute value for LIFECYCLE_MODE.
   * @return the LIFECYCLE_MODE
   */
  public String getLifecycleMode()
  {
    return (String)getAttributeInternal(LIFECYCLEMODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LIFECYCLE_MODE.
   * @param value value to set the LIFECYCLE_MODE
   */
  public void setLifecycleMode(String value)
  {
    setAttributeInternal(LIFECYCLEMODE, value);
  }

  /**
   * Gets the attribute value for SOURCE_FILE_PRODUCT.
   * @return the SOURCE_FILE_PRODUCT
   */
  public String getSourceFileProduct()
  {
    return (String)getAttributeInternal(SOURCEFILEPRODUCT);
  }

  /**
   * Sets <code>value</code> as the attribute value for SOURCE_FILE_PRODUCT.
   * @param value value to set the SOURCE_FILE_PRODUCT
   */
  public void setSourceFileProduct(String value)
  {
    setAttributeInternal(SOURCEFILEPRODUCT, value);
  }

  /**
   * Gets the attribute value for SOURCE_FILE_PATH.
   * @return the SOURCE_FILE_PATH
   */
  public String getSourceFilePath()
  {
    return (String)getAttributeInternal(SOURCEFILEPATH);
  }

  /**
   * Sets <code>value</code> as the attribute value for SOURCE_FILE_PATH.
   * @param value value to set the SOURCE_FILE_PATH
   */
  public void setSourceFilePath(String value)
  {
    setAttributeInternal(SOURCEFILEPATH, value);
  }

  /**
   * Gets the attribute value for SOURCE_FILE_NAME.
   * @return the SOURCE_FILE_NAME
   */
  public String getSourceFileName()
  {
    return (String)getAttributeInternal(SOURCEFILENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for SOURCE_FILE_NAME.
   * @param value value to set the SOURCE_FILE_NAME
   */
  public void setSourceFileName(String value)
  {
    setAttributeInternal(SOURCEFILENAME, value);
  }

  /**
   * Gets the attribute value for SOURCE_FILE_VERSION.
   * @return the SOURCE_FILE_VERSION
   */
  public String getSourceFileVersion()
  {
    return (String)getAttributeInternal(SOURCEFILEVERSION);
  }

  /**
   * Sets <code>value</code> as the attribute value for SOURCE_FILE_VERSION.
   * @param value value to set the SOURCE_FILE_VERSION
   */
  public void setSourceFileVersion(String value)
  {
    setAttributeInternal(SOURCEFILEVERSION, value);
  }

  /**
   * Gets the attribute value for DESCRIPTION.
   * @return the DESCRIPTION
   */
  public ClobDomain getDescription()
  {
    // DESCRIPTION and XMLDESCRIPTION are ClobDomain. A String stored at either index makes this
    // cast throw ClassCastException.
    return (ClobDomain)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for DESCRIPTION.
   * @param value value to set the DESCRIPTION
   */
  public void setDescription(ClobDomain value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for XML_DESCRIPTION.
   * @return the XML_DESCRIPTION
   */
  public ClobDomain getXmlDescription()
  {
    return (ClobDomain)getAttributeInternal(XMLDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for XML_DESCRIPTION.
   * @param value value to set the XML_DESCRIPTION
   */
  public void setXmlDescription(ClobDomain value)
  {
    setAttributeInternal(XMLDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for STANDARD_TYPE.
   * @return the STANDARD_TYPE
   */
  public String getStandardType()
  {
    return (String)getAttributeInternal(STANDARDTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for STANDARD_TYPE.
   * @param value value to set the STANDARD_TYPE
   */
  public void setStandardType(String value)
  {
    setAttributeInternal(STANDARDTYPE, value);
  }

  /**
   * Gets the attribute value for STANDARD_VERSION.
   * @return the STANDARD_VERSION
   */
  public String getStandardVersion()
  {
    return (String)getAttributeInternal(STANDARDVERSION);
  }

  /**
   * Sets <code>value</code> as the attribute value for STANDARD_VERSION.
   * @param value value to set the STANDARD_VERSION
   */
  public void setStandardVersion(String value)
  {
    setAttributeInternal(STANDARDVERSION, value);
  }

  /**
   * Gets the attribute value for STANDARD_SPEC.
   * @return the STANDARD_SPEC
   */
  public String getStandardSpec()
  {
    return (String)getAttributeInternal(STANDARDSPEC);
  }

  /**
   * Sets <code>value</code> as the attribute value for STANDARD_SPEC.
   * @param value value to set the STANDARD_SPEC
   */
  public void setStandardSpec(String value)
  {
    setAttributeInternal(STANDARDSPEC, value);
  }

  /**
   * Gets the attribute value for DISPLAY_NAME.
   * @return the DISPLAY_NAME
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for DISPLAY_NAME.
   * @param value value to set the DISPLAY_NAME
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for DESCRIPTIONTL.
   * @return the DESCRIPTIONTL
   */
  public String getDescriptiontl()
  {
    // A plain String, unlike the ClobDomain DESCRIPTION at index 22. The two are separate
    // attributes, and neither accessor reads the other.
    return (String)getAttributeInternal(DESCRIPTIONTL);
  }

  /**
   * Sets <code>value</code> as the attribute value for DESCRIPTIONTL.
   * @param value value to set the DESCRIPTIONTL
   */
  public void setDescriptiontl(String value)
  {
    setAttributeInternal(DESCRIPTIONTL, value);
  }

  /**
   * Returns the attribute value for the given attribute index.
   * @param index
   * @param attrDef
   * @return the attribute value
   * @throws Exception
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Every index from CLASSID to LOADERRMSGS goes to its typed getter, so a generic read by index
    // returns whatever an overriding getter returns. Any index outside 0 to 31 is passed to the
    // superclass unchanged.
    switch (index)
    {
    case CLASSID :
      return getClassId();
    case CLASSNAME :
      return getClassName();
    case IREPNAME :
      return getIrepName();
    case CREATEDBY :
      return getCreatedBy();
    case CREATIONDATE :
      return getCreationDate();
    case LASTUPDATEDBY :
      return getLastUpdatedBy();
    case LASTUPDATEDATE :
      return getLastUpdateDate();
    case LASTUPDATELOGIN :
      return getLastUpdateLogin();
    case SECURITYGROUPID :
      return getSecurityGroupId();
    case CLASSTYPE :
      return getClassType();
    case PRODUCTCODE :
      return getProductCode();
    case IMPLEMENTATIONNAME :
      return getImplementationName();
    case DEPLOYEDFLAG :
      return getDeployedFlag();
    case GENERATEDFLAG :
      return getGeneratedFlag();
    case COMPATIBILITYFLAG :
      return getCompatibilityFlag();
    case ASSOCCLASSID :
      return getAssocClassId();
    case SCOPETYPE :
      return getScopeType();
    case LIFECYCLEMODE :
      return getLifecycleMode();
    case SOURCEFILEPRODUCT :
      return getSourceFileProduct();
    case SOURCEFILEPATH :
      return getSourceFilePath();
    case SOURCEFILENAME :
      return getSourceFileName();
    case SOURCEFILEVERSION :
      return getSourceFileVersion();
    case DESCRIPTION :
      return getDescription();
    case XMLDESCRIPTION :
      return getXmlDescription();
    case STANDARDTYPE :
      return getStandardType();
    case STANDARDVERSION :
      return getStandardVersion();
    case STANDARDSPEC :
      return getStandardSpec();
    case DISPLAYNAME :
      return getDisplayName();
    case DESCRIPTIONTL :
      return getDescriptiontl();
    case LOADERR :
      return getLoadErr();
    case OPENINTERFACEFLAG :
      return getOpenInterfaceFlag();
    case LOADERRMSGS :
      return getLoadErrMsgs();
    default :
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Sets the attribute value for the given attribute index.
   * @param index
   * @param value
   * @param attrDef
   * @throws Exception
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each case casts value to the attribute's declared Java type before the setter runs. A value
    // of another type throws ClassCastException and nothing is stored. Null passes the cast and
    // reaches the setter as null. Every case returns at once, so no case falls into the next.
    switch (index)
    {
    case CLASSID :
      setClassId((oracle.jbo.domain.Number)value);
      return;
    case CLASSNAME :
      setClassName((String)value);
      return;
    case IREPNAME :
      setIrepName((String)value);
      return;
    case CREATEDBY :
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case CREATIONDATE :
      setCreationDate((Date)value);
      return;
    case LASTUPDATEDBY :
      setLastUpdatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATEDATE :
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATELOGIN :
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    case SECURITYGROUPID :
      setSecurityGroupId((oracle.jbo.domain.Number)value);
      return;
    case CLASSTYPE :
      setClassType((String)value);
      return;
    case PRODUCTCODE :
      setProductCode((String)value);
      return;
    case IMPLEMENTATIONNAME :
      setImplementationName((String)value);
      return;
    case DEPLOYEDFLAG :
      setDeployedFlag((String)value);
      return;
    case GENERATEDFLAG :
      setGeneratedFlag((String)value);
      return;
    case COMPATIBILITYFLAG :
      setCompatibilityFlag((String)value);
      return;
    case ASSOCCLASSID :
      setAssocClassId((oracle.jbo.domain.Number)value);
      return;
    case SCOPETYPE :
      setScopeType((String)value);
      return;
    case LIFECYCLEMODE :
      setLifecycleMode((String)value);
      return;
    case SOURCEFILEPRODUCT :
      setSourceFileProduct((String)value);
      return;
    case SOURCEFILEPATH :
      setSourceFilePath((String)value);
      return;
    case SOURCEFILENAME :
      setSourceFileName((String)value);
      return;
    case SOURCEFILEVERSION :
      setSourceFileVersion((String)value);
      return;
    case DESCRIPTION :
      setDescription((ClobDomain)value);
      return;
    case XMLDESCRIPTION :
      setXmlDescription((ClobDomain)value);
      return;
    case STANDARDTYPE :
      setStandardType((String)value);
      return;
    case STANDARDVERSION :
      setStandardVersion((String)value);
      return;
    case STANDARDSPEC :
      setStandardSpec((String)value);
      return;
    case DISPLAYNAME :
      setDisplayName((String)value);
      return;
    case DESCRIPTIONTL :
      setDescriptiontl((String)value);
      return;
    case LOADERR :
      setLoadErr((String)value);
      return;
    case OPENINTERFACEFLAG :
      setOpenInterfaceFlag((String)value);
      return;
    case LOADERRMSGS :
      setLoadErrMsgs((String)value);
      return;
    default :
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for LOAD_ERR.
   * @return the LOAD_ERR
   */
  public String getLoadErr()
  {
    return (String)getAttributeInternal(LOADERR);
  }

  /**
   * Sets <code>value</code> as the attribute value for LOAD_ERR.
   * @param value value to set the LOAD_ERR
   */
  public void setLoadErr(String value)
  {
    setAttributeInternal(LOADERR, value);
  }

  /**
   * Gets the attribute value for OpenInterfaceFlag.
   * @return the OpenInterfaceFlag
   */
  public String getOpenInterfaceFlag()
  {
    return (String)getAttributeInternal(OPENINTERFACEFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for OpenInterfaceFlag.
   * @param value value to set the  OpenInterfaceFlag
   */
  public void setOpenInterfaceFlag(String value)
  {
    setAttributeInternal(OPENINTERFACEFLAG, value);
  }

  /**
   * Gets the attribute value for LoadErrMsgs.
   * @return the LoadErrMsgs
   */
  public String getLoadErrMsgs()
  {
    return (String)getAttributeInternal(LOADERRMSGS);
  }

  /**
   * Sets <code>value</code> as the attribute value for LoadErrMsgs.
   * @param value value to set the  LoadErrMsgs
   */
  public void setLoadErrMsgs(String value)
  {
    setAttributeInternal(LOADERRMSGS, value);
  }

  /**
   * @param classId key constituent

   * @return a Key object based on given key constituents.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number classId)
  {
    // The key has the single element classId, so CLASS_ID alone identifies a row. A null classId
    // still yields a Key whose only element is null.
    return new Key(new Object[] { classId });
  }

}
