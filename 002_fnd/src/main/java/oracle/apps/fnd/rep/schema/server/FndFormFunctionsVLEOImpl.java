package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object over the form functions view. Every attribute is read and written by integer index
 * through getAttributeInternal and setAttributeInternal, so each constant below must equal that
 * attribute's position in the FndFormFunctionsVLEO definition. A shifted constant silently reads
 * or writes a neighbouring attribute instead of failing.
 */
public class FndFormFunctionsVLEOImpl extends OAEntityImpl
{
  
  /**
   * Indexes run without gaps from 0 to 38. Adding an attribute takes a new constant, a typed
   * getter and setter, and a case in both switches below, all using the same number.
   */
  protected static final int WEBHOSTNAME = 0;
  protected static final int WEBAGENTNAME = 1;
  protected static final int WEBHTMLCALL = 2;
  protected static final int WEBENCRYPTPARAMETERS = 3;
  protected static final int WEBSECURED = 4;
  protected static final int WEBICON = 5;
  protected static final int FUNCTIONID = 6;
  protected static final int FUNCTIONNAME = 7;
  protected static final int APPLICATIONID = 8;
  protected static final int FORMID = 9;
  protected static final int PARAMETERS = 10;
  /**
   * Indexes 11 to 15 are the who columns. Their setters here override the OAEntityImpl ones and
   * store the value as given.
   */
  protected static final int CREATIONDATE = 11;
  protected static final int CREATEDBY = 12;
  protected static final int LASTUPDATEDATE = 13;
  protected static final int LASTUPDATEDBY = 14;
  protected static final int LASTUPDATELOGIN = 15;
  protected static final int TYPE = 16;
  protected static final int USERFUNCTIONNAME = 17;
  protected static final int DESCRIPTION = 18;
  protected static final int OBJECTID = 19;
  protected static final int REGIONAPPLICATIONID = 20;
  protected static final int REGIONCODE = 21;
  protected static final int MAINTENANCEMODESUPPORT = 22;
  protected static final int CONTEXTDEPENDENCE = 23;
  protected static final int JRADREFPATH = 24;
  protected static final int IREPMETHODNAME = 25;
  protected static final int IREPOVERLOADSEQUENCE = 26;
  protected static final int IREPSCOPE = 27;
  protected static final int IREPLIFECYCLE = 28;
  /**
   * Indexes 29, 31 and 32 hold ClobDomain values, not String, and their getters and setters cast
   * to ClobDomain. A value of another type at these indexes makes the getter's cast throw
   * ClassCastException.
   */
  protected static final int IREPDESCRIPTION = 29;
  protected static final int IREPCOMPATIBILITY = 30;
  protected static final int IREPINBOUNDXMLDESCRIPTION = 31;
  protected static final int IREPOUTBOUNDXMLDESCRIPTION = 32;
  protected static final int IREPSYNCHRO = 33;
  protected static final int IREPDIRECTION = 34;
  protected static final int IREPASSOCFUNCTIONID = 35;
  protected static final int IREPCLASSID = 36;
  protected static final int IREPASSOCFUNCTIONNAME = 37;
  /**
   * Index 38 is the association to FndIrepFunctionFlavorsEO rows. It has a getter only and no case
   * in either switch, so both dispatch methods pass index 38 on to the superclass.
   */
  protected static final int FNDIREPFUNCTIONFLAVORSEO = 38;
  
    
	public static final String RCS_ID="$Header: FndFormFunctionsVLEOImpl.java 120.0 2005/05/07 08:55:25 appldev noship $"; 
	/**
	 * Evaluated once when the class is initialised, which records the header text for this package
	 * as a side effect. The literal repeats the text of RCS_ID instead of referring to it, so the
	 * two strings have to be edited together.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FndFormFunctionsVLEOImpl.java 120.0 2005/05/07 08:55:25 appldev noship $", "oracle.apps.fnd.rep.schema.server"); 

	   
	  
  /**
   * This is the default constructor (do not remove).
   */
  public FndFormFunctionsVLEOImpl()
  {
  }

  /** 
   * This method defines all the "static" definition information of this EntityObject.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Lazy lookup of the definition shared by all instances. Because the method is static
    // synchronized, concurrent first callers wait on the class lock and only one lookup assigns
    // the field. If the lookup yields null, the field stays null and the next call looks again.
    if (mDefinitionObject == null)
    {
      // The name must match the fully qualified entity definition name exactly. The cast throws
      // ClassCastException if the definition found is not an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndFormFunctionsVLEO");
    }
    return mDefinitionObject;
  }
  

  /**
   * Gets the attribute value for the attribute WebHostName.
   * @return the WebHostName
   */
  public String getWebHostName()
  {
    // Every typed getter casts the stored Object. A null attribute returns null, and a value of
    // another type throws ClassCastException here rather than where it was stored.
    return (String)getAttributeInternal(WEBHOSTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute WebHostName.
   * @param value value to set the WebHostName
   */
  public void setWebHostName(String value)
  {
    setAttributeInternal(WEBHOSTNAME, value);
  }

  /**
   * Gets the attribute value for the attribute WebAgentName.
   * @return the WebAgentName
   */
  public String getWebAgentName()
  {
    return (String)getAttributeInternal(WEBAGENTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute WebAgentName.
   * @param value value to set the WebAgentName
   */
  public void setWebAgentName(String value)
  {
    setAttributeInternal(WEBAGENTNAME, value);
  }

  /**
   * Gets the attribute value for the attribute WebHtmlCall.
   * @return the WebHtmlCall
   */
  public String getWebHtmlCall()
  {
    return (String)getAttributeInternal(WEBHTMLCALL);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute WebHtmlCall.
   * @param value value to set the WebHtmlCall
   */
  public void setWebHtmlCall(String value)
  {
    setAttributeInternal(WEBHTMLCALL, value);
  }

  /**
   * Gets the attribute value for the attribute WebEncryptParameters.
   * @return the WebEncryptParameters
   */
  public String getWebEncryptParameters()
  {
    return (String)getAttributeInternal(WEBENCRYPTPARAMETERS);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute WebEncryptParameters.
   * @param value value to set the WebEncryptParameters
   */
  public void setWebEncryptParameters(String value)
  {
    setAttributeInternal(WEBENCRYPTPARAMETERS, value);
  }

  /**
   * Gets the attribute value for the attribute WebSecured.
   * @return the WebSecured
   */
  public String getWebSecured()
  {
    return (String)getAttributeInternal(WEBSECURED);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute WebSecured.
   * @param value value to set the WebSecured
   */
  public void setWebSecured(String value)
  {
    setAttributeInternal(WEBSECURED, value);
  }

  /**
   * Gets the attribute value for the attribute WebIcon.
   * @return the WebIcon
   */
  public String getWebIcon()
  {
    return (String)getAttributeInternal(WEBICON);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute WebIcon.
   * @param value value to set the WebIcon
   */
  public void setWebIcon(String value)
  {
    setAttributeInternal(WEBICON, value);
  }

  /**
   * Gets the attribute value for the attribute FunctionId.
   * @return the FunctionId
   */
  public Number getFunctionId()
  {
    return (Number)getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute FunctionId.
   * @param value value to set the FunctionId
   */
  public void setFunctionId(Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the attribute value for the attribute FunctionName.
   * @return the FunctionName
   */
  public String getFunctionName()
  {
    return (String)getAttributeInternal(FUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute FunctionName.
   * @param value value to set the FunctionName
   */
  public void setFunctionName(String value)
  {
    setAttributeInternal(FUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for the attribute ApplicationId.
   * @return the ApplicationId
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute ApplicationId.
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the attribute FormId.
   * @return the FormId
   */
  public Number getFormId()
  {
    return (Number)getAttributeInternal(FORMID);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute FormId.
   * @param value value to set the FormId
   */
  public void setFormId(Number value)
  {
    setAttributeInternal(FORMID, value);
  }

  /**
   * Gets the attribute value for the attribute Parameters.
   * @return the Parameters
   */
  public String getParameters()
  {
    return (String)getAttributeInternal(PARAMETERS);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Parameters.
   * @param value value to set the Parameters
   */
  public void setParameters(String value)
  {
    setAttributeInternal(PARAMETERS, value);
  }

  /**
   * Gets the attribute value for the attribute CreationDate.
   * @return the CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute CreationDate.
   * @param value value to set the CreationDate
   */
  @Override
  public void setCreationDate(Date value)
  {
    // Stored like any other attribute. This differs from FndIrepClassParentAssignsEOImpl, whose
    // who-column setters discard the value.
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for the attribute CreatedBy.
   * @return the CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute CreatedBy.
   * @param value value to set the CreatedBy
   */
  @Override
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for the attribute LastUpdateDate.
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute LastUpdateDate.
   * @param value value to set the LastUpdateDate
   */
  @Override
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for the attribute LastUpdatedBy.
   * @return the LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute LastUpdatedBy.
   * @param value value to set the LastUpdatedBy
   */
  @Override
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for the attribute LastUpdateLogin.
   * @return the LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute LastUpdateLogin.
   * @param value value to set the LastUpdateLogin
   */
  @Override
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for the attribute Type.
   * @return the Type
   */
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Type.
   * @param value value to set the Type
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  /**
   * Gets the attribute value for the attribute UserFunctionName.
   * @return the UserFunctionName
   */
  public String getUserFunctionName()
  {
    return (String)getAttributeInternal(USERFUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute UserFunctionName.
   * @param value value to set the UserFunctionName
   */
  public void setUserFunctionName(String value)
  {
    setAttributeInternal(USERFUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for the attribute Description.
   * @return the Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Description.
   * @param value value to set the Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the attribute ObjectId.
   * @return the ObjectId
   */
  public Number getObjectId()
  {
    return (Number)getAttributeInternal(OBJECTID);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute ObjectId.
   * @param value value to set the ObjectId
   */
  public void setObjectId(Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }

  /**
   * Gets the attribute value for the attribute RegionApplicationId.
   * @return the RegionApplicationId
   */
  public Number getRegionApplicationId()
  {
    return (Number)getAttributeInternal(REGIONAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute RegionApplicationId.
   * @param value value to set the RegionApplicationId
   */
  public void setRegionApplicationId(Number value)
  {
    setAttributeInternal(REGIONAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the attribute RegionCode.
   * @return the RegionCode
   */
  public String getRegionCode()
  {
    return (String)getAttributeInternal(REGIONCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute RegionCode.
   * @param value value to set the RegionCode
   */
  public void setRegionCode(String value)
  {
    setAttributeInternal(REGIONCODE, value);
  }

  /**
   * Gets the attribute value for the attribute MaintenanceModeSupport.
   * @return the MaintenanceModeSupport
   */
  public String getMaintenanceModeSupport()
  {
    return (String)getAttributeInternal(MAINTENANCEMODESUPPORT);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute MaintenanceModeSupport.
   * @param value value to set the MaintenanceModeSupport
   */
  public void setMaintenanceModeSupport(String value)
  {
    setAttributeInternal(MAINTENANCEMODESUPPORT, value);
  }

  /**
   * Gets the attribute value for the attribute ContextDependence.
   * @return the ContextDependence
   */
  public String getContextDependence()
  {
    return (String)getAttributeInternal(CONTEXTDEPENDENCE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute ContextDependence.
   * @param value value to set the ContextDependence
   */
  public void setContextDependence(String value)
  {
    setAttributeInternal(CONTEXTDEPENDENCE, value);
  }

  /**
   * Gets the attribute value for the attribute JradRefPath.
   * @return the JradRefPath
   */
  public String getJradRefPath()
  {
    return (String)getAttributeInternal(JRADREFPATH);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute JradRefPath.
   * @param value value to set the JradRefPath
   */
  public void setJradRefPath(String value)
  {
    setAttributeInternal(JRADREFPATH, value);
  }

  /**
   * Gets the attribute value for the attribute IrepMethodName.
   * @return the IrepMethodName
   */
  public String getIrepMethodName()
  {
    return (String)getAttributeInternal(IREPMETHODNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute IrepMethodName.
   * @param value value to set the IrepMethodName
   */
  public void setIrepMethodName(String value)
  {
    setAttributeInternal(IREPMETHODNAME, value);
  }

  /**
   * Gets the attribute value for the attribute IrepOverloadSequence.
   * @return the IrepOverloadSequence
   */
  public Number getIrepOverloadSequence()
  {
    return (Number)getAttributeInternal(IREPOVERLOADSEQUENCE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute IrepOverloadSequence.
   * @param value value to set the IrepOverloadSequence
   */
  public void setIrepOverloadSequence(Number value)
  {
    setAttributeInternal(IREPOVERLOADSEQUENCE, value);
  }

  /**
   * Gets the attribute value for the attribute IrepScope.
   * @return the IrepScope
   */
  public String getIrepScope()
  {
    return (String)getAttributeInternal(IREPSCOPE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute IrepScope.
   * @param value value to set the IrepScope
   */
  public void setIrepScope(String value)
  {
    setAttributeInternal(IREPSCOPE, value);
  }

  /**
   * Gets the attribute value for the attribute IrepLifecycle.
   * @return the IrepLifecycle
   */
  public String getIrepLifecycle()
  {
    return (String)getAttributeInternal(IREPLIFECYCLE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute IrepLifecycle.
   * @param value value to set the IrepLifecycle
   */
  public void setIrepLifecycle(String value)
  {
    setAttributeInternal(IREPLIFECYCLE, value);
  }

  /**
   * Gets the attribute value for the attribute IrepDescription.
   * @return the IrepDescription
   */
  public ClobDomain getIrepDescription()
  {
    return (ClobDomain)getAttributeInternal(IREPDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute IrepDescription.
   * @param value value to set the IrepDescription
   */
  public void setIrepDescription(ClobDomain value)
  {
    setAttributeInternal(IREPDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the attribute IrepCompatibility.
   * @return the IrepCompatibility
   */
  public String getIrepCompatibility()
  {
    return (String)getAttributeInternal(IREPCOMPATIBILITY);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute IrepCompatibility.
   * @param value value to set the IrepCompatibility
   */
  public void setIrepCompatibility(String value)
  {
    setAttributeInternal(IREPCOMPATIBILITY, value);
  }

  /**
   * Gets the attribute value for the attribute IrepInboundXmlDescription.
   * @return the IrepInboundXmlDescription
   */
  public ClobDomain getIrepInboundXmlDescription()
  {
    return (ClobDomain)getAttributeInternal(IREPINBOUNDXMLDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute IrepInboundXmlDescription.
   * @param value value to set the IrepInboundXmlDescription
   */
  public void setIrepInboundXmlDescription(ClobDomain value)
  {
    setAttributeInternal(IREPINBOUNDXMLDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the attribute IrepOutboundXmlDescription.
   * @return the IrepOutboundXmlDescription
   */
  public ClobDomain getIrepOutboundXmlDescription()
  {
    return (ClobDomain)getAttributeInternal(IREPOUTBOUNDXMLDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute IrepOutboundXmlDescription.
   * @param value value to set the IrepOutboundXmlDescription
   */
  public void setIrepOutboundXmlDescription(ClobDomain value)
  {
    setAttributeInternal(IREPOUTBOUNDXMLDESCRIPTION, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @throws Exception
   * @return the attribute value
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed getter, so reads by index go through the public
    // accessors and any override of them. Every case returns, so case order does not matter. Any
    // index not listed, including 38 and anything above it, goes to the superclass. For example,
    // index 33 (IREPSYNCHRO) calls getIrepSynchro().
    switch (index)
    {
    case WEBHOSTNAME: 
      return getWebHostName();
    case WEBAGENTNAME: 
      return getWebAgentName();
    case WEBHTMLCALL: 
      return getWebHtmlCall();
    case WEBENCRYPTPARAMETERS: 
      return getWebEncryptParameters();
    case WEBSECURED: 
      return getWebSecured();
    case WEBICON: 
      return getWebIcon();
    case FUNCTIONID: 
      return getFunctionId();
    case FUNCTIONNAME: 
      return getFunctionName();
    case APPLICATIONID: 
      return getApplicationId();
    case FORMID: 
      return getFormId();
    case PARAMETERS: 
      return getParameters();
    case CREATIONDATE: 
      return getCreationDate();
    case CREATEDBY: 
      return getCreatedBy();
    case LASTUPDATEDATE: 
      return getLastUpdateDate();
    case LASTUPDATEDBY: 
      return getLastUpdatedBy();
    case LASTUPDATELOGIN: 
      return getLastUpdateLogin();
    case TYPE: 
      return getType();
    case USERFUNCTIONNAME: 
      return getUserFunctionName();
    case DESCRIPTION: 
      return getDescription();
    case OBJECTID: 
      return getObjectId();
    case REGIONAPPLICATIONID: 
      return getRegionApplicationId();
    case REGIONCODE: 
      return getRegionCode();
    case MAINTENANCEMODESUPPORT: 
      return getMaintenanceModeSupport();
    case CONTEXTDEPENDENCE: 
      return getContextDependence();
    case JRADREFPATH: 
      return getJradRefPath();
    case IREPMETHODNAME: 
      return getIrepMethodName();
    case IREPOVERLOADSEQUENCE: 
      return getIrepOverloadSequence();
    case IREPSCOPE: 
      return getIrepScope();
    case IREPLIFECYCLE: 
      return getIrepLifecycle();
    case IREPDESCRIPTION: 
      return getIrepDescription();
    case IREPCOMPATIBILITY: 
      return getIrepCompatibility();
    case IREPINBOUNDXMLDESCRIPTION: 
      return getIrepInboundXmlDescription();
    case IREPOUTBOUNDXMLDESCRIPTION: 
      return getIrepOutboundXmlDescription();
    case IREPSYNCHRO: 
      return getIrepSynchro();
    case IREPDIRECTION: 
      return getIrepDirection();
    case IREPASSOCFUNCTIONID: 
      return getIrepAssocFunctionId();
    case IREPCLASSID: 
      return getIrepClassId();
    case IREPASSOCFUNCTIONNAME: 
      return getIrepAssocFunctionName();
   default: 
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Mirror of the getter dispatch. Each case casts the untyped value to the attribute's declared
    // type before calling the setter. Null passes every cast, while a value of the wrong type
    // throws ClassCastException before anything is stored. Each case ends in return, so none falls
    // through into the next.
    switch (index)
    {
    case WEBHOSTNAME: 
      setWebHostName((String)value);
      return;
    case WEBAGENTNAME: 
      setWebAgentName((String)value);
      return;
    case WEBHTMLCALL: 
      setWebHtmlCall((String)value);
      return;
    case WEBENCRYPTPARAMETERS: 
      setWebEncryptParameters((String)value);
      return;
    case WEBSECURED: 
      setWebSecured((String)value);
      return;
    case WEBICON: 
      setWebIcon((String)value);
      return;
    case FUNCTIONID: 
      setFunctionId((Number)value);
      return;
    case FUNCTIONNAME: 
      setFunctionName((String)value);
      return;
    case APPLICATIONID: 
      setApplicationId((Number)value);
      return;
    case FORMID: 
      setFormId((Number)value);
      return;
    case PARAMETERS: 
      setParameters((String)value);
      return;
    // Writes by index to indexes 11 to 15 go through the overridden who-column setters above.
    case CREATIONDATE: 
      setCreationDate((Date)value);
      return;
    case CREATEDBY: 
      setCreatedBy((Number)value);
      return;
    case LASTUPDATEDATE: 
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATEDBY: 
      setLastUpdatedBy((Number)value);
      return;
    case LASTUPDATELOGIN: 
      setLastUpdateLogin((Number)value);
      return;
    case TYPE: 
      setType((String)value);
      return;
    case USERFUNCTIONNAME: 
      setUserFunctionName((String)value);
      return;
    case DESCRIPTION: 
      setDescription((String)value);
      return;
    case OBJECTID: 
      setObjectId((Number)value);
      return;
    case REGIONAPPLICATIONID: 
      setRegionApplicationId((Number)value);
      return;
    case REGIONCODE: 
      setRegionCode((String)value);
      return;
    case MAINTENANCEMODESUPPORT: 
      setMaintenanceModeSupport((String)value);
      return;
    case CONTEXTDEPENDENCE: 
      setContextDependence((String)value);
      return;
    case JRADREFPATH: 
      setJradRefPath((String)value);
      return;
    case IREPMETHODNAME: 
      setIrepMethodName((String)value);
      return;
    case IREPOVERLOADSEQUENCE: 
      setIrepOverloadSequence((Number)value);
      return;
    case IREPSCOPE: 
      setIrepScope((String)value);
      return;
    case IREPLIFECYCLE: 
      setIrepLifecycle((String)value);
      return;
    case IREPDESCRIPTION: 
      setIrepDescription((ClobDomain)value);
      return;
    case IREPCOMPATIBILITY: 
      setIrepCompatibility((String)value);
      return;
    case IREPINBOUNDXMLDESCRIPTION: 
      setIrepInboundXmlDescription((ClobDomain)value);
      return;
    case IREPOUTBOUNDXMLDESCRIPTION: 
      setIrepOutboundXmlDescription((ClobDomain)value);
      return;
    case IREPSYNCHRO: 
      setIrepSynchro((String)value);
      return;
    case IREPDIRECTION: 
      setIrepDirection((String)value);
      return;
    case IREPASSOCFUNCTIONID: 
      setIrepAssocFunctionId((Number)value);
      return;
    case IREPCLASSID: 
      setIrepClassId((Number)value);
      return;
    case IREPASSOCFUNCTIONNAME: 
      setIrepAssocFunctionName((String)value);
      return;
   default: 
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

   /**
   * Gets the attribute value for the attribute IrepSynchro.
   * @return the IrepSynchro
   */
   public String getIrepSynchro()
   {
    // This accessor and those for indexes 34 to 37 below sit after the dispatch methods but are
    // called from both switches. Renaming or removing one breaks index-based reads and writes of
    // that attribute.
    return (String)
   getAttributeInternal(IREPSYNCHRO);
   }
    /**
    * Sets <code>value</code> as attribute value for the attribute IrepSynchro.
   * @param value value to set the IrepSynchro
     */
     public void setIrepSynchro(String value)
     {
      setAttributeInternal(IREPSYNCHRO,
   value);
    }

     /**
   * Gets the attribute value for the attribute IrepDirection.
   * @return the IrepDirection
   */
   public String getIrepDirection()
   {
    return (String)
   getAttributeInternal(IREPDIRECTION);
   }
    /**
    * Sets <code>value</code> as attribute value for the attribute IrepDirection.
   * @param value value to set the IrepDirection
     */
     public void setIrepDirection(String value)
     {
      setAttributeInternal(IREPDIRECTION,
   value);
    }

     /**
   * Gets the attribute value for the attribute IrepAssocFunctionId.
   * @return the IrepAssocFunctionId
   */
   public Number getIrepAssocFunctionId()
   {
    return (Number)
   getAttributeInternal(IREPASSOCFUNCTIONID);
   }
    /**
    * Sets <code>value</code> as attribute value for the attribute IrepAssocFunctionId.
   * @param value value to set the IrepAssocFunctionId
     */
     public void setIrepAssocFunctionId(Number value)
     {
      setAttributeInternal(IREPASSOCFUNCTIONID,
   value);
    }

     /**
   * Gets the attribute value for the attribute IrepClassId.
   * @return the IrepClassId
   */
   public Number getIrepClassId()
   {
    return (Number)
   getAttributeInternal(IREPCLASSID);
   }
    /**
    * Sets <code>value</code> as attribute value for the attribute IrepClassId.
   * @param value value to set the IrepClassId
     */
     public void setIrepClassId(Number value)
     {
      setAttributeInternal(IREPCLASSID,
   value);
    }

     /**
   * Gets the attribute value for the attribute IrepAssocFunctionName.
   * @return the IrepAssocFunctionName
   */
   public String getIrepAssocFunctionName()
   {
    return (String)
   getAttributeInternal(IREPASSOCFUNCTIONNAME);
   }
    /**
    * Sets <code>value</code> as attribute value for the attribute IrepAssocFunctionName.
   * @param value value to set the IrepAssocFunctionName
     */
     public void setIrepAssocFunctionName(String value)
     {
      setAttributeInternal(IREPASSOCFUNCTIONNAME,
   value);
    }

    /**
     * Gets the associated FndIrepFunctionFlavorsEO rows.
    * @return RowIterator
    */
    public RowIterator getFndIrepFunctionFlavorsEO()
    {
    // Reads the association at index 38 and returns the related FndIrepFunctionFlavorsEO rows as a
    // RowIterator rather than a column value. There is no matching setter and no switch case for
    // it.
    return (RowIterator)
    getAttributeInternal(FNDIREPFUNCTIONFLAVORSEO);
    }

   /**
   * Creates a Key with the value(s) that identify this entity.
    * @param functionId The value of the functionId attribute.
    */
    public static Key createPrimaryKey(Number functionId)
   {
    // The key holds FunctionId alone, so it is the only key value for this entity. The array lists
    // key values in key-attribute order, here a single element. For example, createPrimaryKey(new
    // Number(100)) gives a one-element Key holding 100.
    return new Key(new Object[]
    {
      functionId
      }
      );
    }
   
   /**
    * Shared by all instances. It is read and written only inside the synchronized
    * getDefinitionObject.
    */
   private static OAEntityDefImpl mDefinitionObject;
}
