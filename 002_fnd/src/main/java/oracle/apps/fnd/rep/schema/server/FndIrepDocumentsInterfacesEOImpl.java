package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object with 25 attributes, indexes 0 to 24, and no audit attributes. The five audit
 * setters at the end are overridden with empty bodies, so any value passed to them is dropped and
 * nothing is written to attribute storage.
 */
public class FndIrepDocumentsInterfacesEOImpl extends OAEntityImpl
{
  /*
   * Attribute indexes, in the order of the entity definition.
   */
  protected static final int CLASSID = 0;
  /**
   * These constants play the same role as in FndIrepClassesVLEOImpl but with different numbers.
   * For example, CLASSTYPE is 3 here and 9 there, because the four audit attributes,
   * LASTUPDATELOGIN and SECURITYGROUPID are absent. Each value must still match its position in
   * this entity's own definition.
   */
  protected static final int CLASSNAME = 1;
  protected static final int IREPNAME = 2;
  protected static final int CLASSTYPE = 3;
  protected static final int PRODUCTCODE = 4;
  protected static final int IMPLEMENTATIONNAME = 5;
  protected static final int DEPLOYEDFLAG = 6;
  protected static final int GENERATEDFLAG = 7;
  protected static final int COMPATIBILITYFLAG = 8;
  protected static final int ASSOCCLASSID = 9;
  protected static final int SCOPETYPE = 10;
  protected static final int LIFECYCLEMODE = 11;
  protected static final int SOURCEFILEPRODUCT = 12;
  protected static final int SOURCEFILEPATH = 13;
  protected static final int SOURCEFILENAME = 14;
  protected static final int SOURCEFILEVERSION = 15;
  protected static final int STANDARDTYPE = 16;
  protected static final int STANDARDVERSION = 17;
  protected static final int STANDARDSPEC = 18;
  protected static final int DISPLAYNAME = 19;
  /**
   * SHORTDESCRIPTION is a String. This entity has no ClobDomain attributes, unlike the DESCRIPTION
   * and XMLDESCRIPTION of FndIrepClassesVLEOImpl.
   */
  protected static final int SHORTDESCRIPTION = 20;
  /**
   * OPENINTERFACEFLAG comes before LOADERR here, the reverse of FndIrepClassesVLEOImpl. Swapping
   * them without the definition would make each accessor read the other's value.
   */
  protected static final int OPENINTERFACEFLAG = 21;
  protected static final int LOADERR = 22;
  protected static final int LOADERRMSGS = 23;
  /**
   * SRCTABLE is the last index and has no counterpart in FndIrepClassesVLEOImpl.
   */
  protected static final int SRCTABLE = 24;

  public static final String RCS_ID = "$Header: FndIrepDocumentsInterfacesEOImpl.java 120.0 2005/05/07 08:55:32 appldev noship $";
  /**
   * Evaluated once, when the class is initialized, not per entity instance. The boolean only holds
   * the call's result.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "oracle.apps.fnd.rep.schema.server");
  /**
   * One cached definition for all instances of this class, separate from the cache in
   * FndIrepClassesVLEOImpl. It is touched only inside getDefinitionObject, under the class lock.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove).
   */
  public FndIrepDocumentsInterfacesEOImpl()
  {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The lookup runs only while the field is still null. The method is synchronized, so
    // concurrent first calls cannot both assign the field. A null result leaves the field null,
    // and the lookup is retried on the next call.
    if (mDefinitionObject == null)
    {
      // The string must match this entity definition's full name. The cast throws
      // ClassCastException if the definition found is not an OAEntityDefImpl.
      mDefinitionObject =
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndIrepDocumentsInterfacesEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for CLASS_ID.
   * @return the CLASS_ID
   */
  public oracle.jbo.domain.Number getClassId()
  {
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
   * Gets the attribute value for SHORT_DESCRIPTION.
   * @return the SHORT_DESCRIPTION
   */
  public String getShortDescription()
  {
    return (String)getAttributeInternal(SHORTDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for SHORT_DESCRIPTION.
   * @param value value to set the SHORT_DESCRIPTION
   */
  public void setShortDescription(String value)
  {
    setAttributeInternal(SHORTDESCRIPTION, value);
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
    // Indexes 0 to 24 go to the typed getters, and any other index is passed to the superclass. No
    // audit cases exist, because this entity defines no audit attributes.
    switch (index)
    {
    case CLASSID :
      return getClassId();
    case CLASSNAME :
      return getClassName();
    case IREPNAME :
      return getIrepName();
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
    case STANDARDTYPE :
      return getStandardType();
    case STANDARDVERSION :
      return getStandardVersion();
    case STANDARDSPEC :
      return getStandardSpec();
    case DISPLAYNAME :
      return getDisplayName();
    case SHORTDESCRIPTION :
      return getShortDescription();
    case OPENINTERFACEFLAG :
      return getOpenInterfaceFlag();
    case LOADERR :
      return getLoadErr();
    case LOADERRMSGS :
      return getLoadErrMsgs();
    case SRCTABLE :
      return getSrcTable();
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
    // Each case casts value to the attribute's declared type, so a mismatched type throws
    // ClassCastException before anything is stored, while null passes through. There are no audit
    // cases here. The only route for audit values is the overridden setters below, which keep
    // nothing.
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
    case SHORTDESCRIPTION :
      setShortDescription((String)value);
      return;
    case OPENINTERFACEFLAG :
      setOpenInterfaceFlag((String)value);
      return;
    case LOADERR :
      setLoadErr((String)value);
      return;
    case LOADERRMSGS :
      setLoadErrMsgs((String)value);
      return;
    case SRCTABLE :
      setSrcTable((String)value);
      return;
    default :
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for OPEN_INTERFACE_FLAG.
   * @return the OPEN_INTERFACE_FLAG
   */
  public String getOpenInterfaceFlag()
  {
    return (String)getAttributeInternal(OPENINTERFACEFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for OPEN_INTERFACE_FLAG.
   * @param value value to set the OPEN_INTERFACE_FLAG
   */
  public void setOpenInterfaceFlag(String value)
  {
    setAttributeInternal(OPENINTERFACEFLAG, value);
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
   * Gets the attribute value for LOAD_ERR_MSGS.
   * @return the LOAD_ERR_MSGS
   */
  public String getLoadErrMsgs()
  {
    return (String)getAttributeInternal(LOADERRMSGS);
  }

  /**
   * Sets <code>value</code> as the attribute value for LOAD_ERR_MSGS.
   * @param value value to set the LOAD_ERR_MSGS
   */
  public void setLoadErrMsgs(String value)
  {
    setAttributeInternal(LOADERRMSGS, value);
  }

  /**
   * Gets the attribute value for SRC_TABLE.
   * @return the SRC_TABLE
   */
  public String getSrcTable()
  {
    // The cast assumes a String is stored at index 24. Null passes through as null.
    return (String)getAttributeInternal(SRCTABLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for SRC_TABLE.
   * @param value value to set the SRC_TABLE
   */
  public void setSrcTable(String value)
  {
    setAttributeInternal(SRCTABLE, value);
  }

  /**
   * Ignores <code>value</code>; this entity does not store CreationDate.
   * @param value ignored
   */
  @Override
  public void setCreationDate(Date value)
  {
  }

  /**
   * Ignores <code>value</code>; this entity does not store LastUpdateDate.
   * @param value ignored
   */
  @Override
  public void setLastUpdateDate(Date value)
  {
  }

  /**
   * Ignores <code>value</code>; this entity does not store LastUpdateLogin.
   * @param value ignored
   */
  @Override
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
  }

  /**
   * Ignores <code>value</code>; this entity does not store CreatedBy.
   * @param value ignored
   */
  @Override
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
  }

  /**
   * Ignores <code>value</code>; this entity does not store LastUpdatedBy.
   * @param value ignored
   */
  @Override
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
  }

  /**
   * @param classId key constituent

   * @return a Key object based on given key constituents.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number classId)
  {
    // The key has the single element classId, the same shape as in FndIrepClassesVLEOImpl. A null
    // classId still yields a one-element Key holding null.
    return new Key(new Object[] { classId });
  }

}
