package oracle.apps.fnd.rep.ws.schema.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row class whose typed accessors all read and write through inherited slot storage keyed
 * by the int constants below. Slots 0 to 37 hold column values; slot 38 holds the associated
 * FndIrepClassesEO row rather than a column value.
 */
public class FndFormFunctionsEOImpl extends OAEntityImpl
{
  public static final String  RCS_ID = "$Header: FndFormFunctionsEOImpl.java 120.3 2006/05/01 00:37:06 devuser noship $";  
  /**
   * Each constant is the position of an attribute in the entity definition. The same number is
   * used by the typed accessors and by both switch statements. Renumbering one here alone makes
   * its accessor read and write another attribute's slot, so the values must stay in step with the
   * definition's attribute order.
   */
  protected static final int ROWID1 = 0;
  protected static final int WEBHOSTNAME = 1;
  protected static final int WEBAGENTNAME = 2;
  protected static final int WEBHTMLCALL = 3;
  protected static final int WEBENCRYPTPARAMETERS = 4;
  protected static final int WEBSECURED = 5;
  protected static final int WEBICON = 6;
  protected static final int FUNCTIONID = 7;
  protected static final int FUNCTIONNAME = 8;
  protected static final int APPLICATIONID = 9;
  protected static final int FORMID = 10;
  protected static final int PARAMETERS = 11;
  protected static final int CREATIONDATE = 12;
  protected static final int CREATEDBY = 13;
  protected static final int LASTUPDATEDATE = 14;
  protected static final int LASTUPDATEDBY = 15;
  protected static final int LASTUPDATELOGIN = 16;
  protected static final int TYPE = 17;
  protected static final int USERFUNCTIONNAME = 18;
  protected static final int DESCRIPTION = 19;
  protected static final int OBJECTID = 20;
  protected static final int REGIONAPPLICATIONID = 21;
  protected static final int REGIONCODE = 22;
  protected static final int MAINTENANCEMODESUPPORT = 23;
  protected static final int CONTEXTDEPENDENCE = 24;
  protected static final int JRADREFPATH = 25;
  protected static final int IREPMETHODNAME = 26;
  protected static final int IREPOVERLOADSEQUENCE = 27;
  protected static final int IREPSCOPE = 28;
  protected static final int IREPLIFECYCLE = 29;
  protected static final int IREPDESCRIPTION = 30;
  protected static final int IREPCOMPATIBILITY = 31;
  protected static final int IREPINBOUNDXMLDESCRIPTION = 32;
  protected static final int IREPOUTBOUNDXMLDESCRIPTION = 33;
  protected static final int IREPSYNCHRO = 34;
  protected static final int IREPDIRECTION = 35;
  protected static final int IREPASSOCFUNCTIONNAME = 36;
  protected static final int IREPCLASSID = 37;
  /**
   * This slot is an association accessor, not a column. It has a case in the generic get switch
   * but none in the generic set switch.
   */
  protected static final int FNDIREPCLASSESEO = 38;

  /**
   * This is the default constructor (do not remove)
   */
  public FndFormFunctionsEOImpl()
  {
  }

  /**
   * Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Synchronized check-then-assign, so concurrent first calls cannot race on the shared field;
    // later calls return the cached object.
    if (mDefinitionObject == null)
    {
      // The string must equal the full name of the entity definition. The cast throws
      // ClassCastException if the definition found is not an OAEntityDefImpl. If the lookup yields
      // null, the field stays null and the next call tries the lookup again.
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.rep.ws.schema.server.FndFormFunctionsEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for RowId1, using the alias name RowId1
   */
  public RowID getRowId1()
  {
    // Casting a null slot value is allowed in Java, so an unset attribute comes back as null
    // rather than throwing; the same holds for every typed getter here.
    return (RowID) getAttributeInternal(ROWID1);
  }

  /**
   * Sets <code>value</code> as the attribute value for RowId1
   */
  public void setRowId1(RowID value)
  {
    // No check is made in this class; the value is passed on as given, null included. The same
    // holds for every typed setter here.
    setAttributeInternal(ROWID1, value);
  }

  /**
   * Gets the attribute value for WebHostName, using the alias name WebHostName
   */
  public String getWebHostName()
  {
    return (String) getAttributeInternal(WEBHOSTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for WebHostName
   */
  public void setWebHostName(String value)
  {
    setAttributeInternal(WEBHOSTNAME, value);
  }

  /**
   * Gets the attribute value for WebAgentName, using the alias name WebAgentName
   */
  public String getWebAgentName()
  {
    return (String) getAttributeInternal(WEBAGENTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for WebAgentName
   */
  public void setWebAgentName(String value)
  {
    setAttributeInternal(WEBAGENTNAME, value);
  }

  /**
   * Gets the attribute value for WebHtmlCall, using the alias name WebHtmlCall
   */
  public String getWebHtmlCall()
  {
    return (String) getAttributeInternal(WEBHTMLCALL);
  }

  /**
   * Sets <code>value</code> as the attribute value for WebHtmlCall
   */
  public void setWebHtmlCall(String value)
  {
    setAttributeInternal(WEBHTMLCALL, value);
  }

  /**
   * Gets the attribute value for WebEncryptParameters, using the alias name
   * WebEncryptParameters
   */
  public String getWebEncryptParameters()
  {
    return (String) getAttributeInternal(WEBENCRYPTPARAMETERS);
  }

  /**
   * Sets <code>value</code> as the attribute value for WebEncryptParameters
   */
  public void setWebEncryptParameters(String value)
  {
    setAttributeInternal(WEBENCRYPTPARAMETERS, value);
  }

  /**
   * Gets the attribute value for WebSecured, using the alias name WebSecured
   */
  public String getWebSecured()
  {
    return (String) getAttributeInternal(WEBSECURED);
  }

  /**
   * Sets <code>value</code> as the attribute value for WebSecured
   */
  public void setWebSecured(String value)
  {
    setAttributeInternal(WEBSECURED, value);
  }

  /**
   * Gets the attribute value for WebIcon, using the alias name WebIcon
   */
  public String getWebIcon()
  {
    return (String) getAttributeInternal(WEBICON);
  }

  /**
   * Sets <code>value</code> as the attribute value for WebIcon
   */
  public void setWebIcon(String value)
  {
    setAttributeInternal(WEBICON, value);
  }

  /**
   * Gets the attribute value for FunctionId, using the alias name FunctionId
   */
  public oracle.jbo.domain.Number getFunctionId()
  {
    // Written in full because java.lang.Number is implicitly in scope, so a bare Number would name
    // that class rather than the oracle.jbo.domain type.
    return (oracle.jbo.domain.Number) getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for FunctionId
   */
  public void setFunctionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the attribute value for FunctionName, using the alias name FunctionName
   */
  public String getFunctionName()
  {
    return (String) getAttributeInternal(FUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for FunctionName
   */
  public void setFunctionName(String value)
  {
    setAttributeInternal(FUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for ApplicationId, using the alias name ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for FormId, using the alias name FormId
   */
  public oracle.jbo.domain.Number getFormId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(FORMID);
  }

  /**
   * Sets <code>value</code> as the attribute value for FormId
   */
  public void setFormId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FORMID, value);
  }

  /**
   * Gets the attribute value for Parameters, using the alias name Parameters
   */
  public String getParameters()
  {
    return (String) getAttributeInternal(PARAMETERS);
  }

  /**
   * Sets <code>value</code> as the attribute value for Parameters
   */
  public void setParameters(String value)
  {
    setAttributeInternal(PARAMETERS, value);
  }

  /**
   * Gets the attribute value for CreationDate, using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    // Date is the imported oracle.jbo.domain.Date, not java.util.Date.
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CreatedBy, using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for Type, using the alias name Type
   */
  public String getType()
  {
    return (String) getAttributeInternal(TYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for Type
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  /**
   * Gets the attribute value for UserFunctionName, using the alias name UserFunctionName
   */
  public String getUserFunctionName()
  {
    return (String) getAttributeInternal(USERFUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for UserFunctionName
   */
  public void setUserFunctionName(String value)
  {
    setAttributeInternal(USERFUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for Description, using the alias name Description
   */
  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for ObjectId, using the alias name ObjectId
   */
  public oracle.jbo.domain.Number getObjectId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(OBJECTID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ObjectId
   */
  public void setObjectId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }

  /**
   * Gets the attribute value for RegionApplicationId, using the alias name
   * RegionApplicationId
   */
  public oracle.jbo.domain.Number getRegionApplicationId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(REGIONAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for RegionApplicationId
   */
  public void setRegionApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(REGIONAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for RegionCode, using the alias name RegionCode
   */
  public String getRegionCode()
  {
    return (String) getAttributeInternal(REGIONCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for RegionCode
   */
  public void setRegionCode(String value)
  {
    setAttributeInternal(REGIONCODE, value);
  }

  /**
   * Gets the attribute value for MaintenanceModeSupport, using the alias name
   * MaintenanceModeSupport
   */
  public String getMaintenanceModeSupport()
  {
    return (String) getAttributeInternal(MAINTENANCEMODESUPPORT);
  }

  /**
   * Sets <code>value</code> as the attribute value for MaintenanceModeSupport
   */
  public void setMaintenanceModeSupport(String value)
  {
    setAttributeInternal(MAINTENANCEMODESUPPORT, value);
  }

  /**
   * Gets the attribute value for ContextDependence, using the alias name
   * ContextDependence
   */
  public String getContextDependence()
  {
    return (String) getAttributeInternal(CONTEXTDEPENDENCE);
  }

  /**
   * Sets <code>value</code> as the attribute value for ContextDependence
   */
  public void setContextDependence(String value)
  {
    setAttributeInternal(CONTEXTDEPENDENCE, value);
  }

  /**
   * Gets the attribute value for JradRefPath, using the alias name JradRefPath
   */
  public String getJradRefPath()
  {
    return (String) getAttributeInternal(JRADREFPATH);
  }

  /**
   * Sets <code>value</code> as the attribute value for JradRefPath
   */
  public void setJradRefPath(String value)
  {
    setAttributeInternal(JRADREFPATH, value);
  }

  /**
   * Gets the attribute value for IrepMethodName, using the alias name IrepMethodName
   */
  public String getIrepMethodName()
  {
    return (String) getAttributeInternal(IREPMETHODNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for IrepMethodName
   */
  public void setIrepMethodName(String value)
  {
    setAttributeInternal(IREPMETHODNAME, value);
  }

  /**
   * Gets the attribute value for IrepOverloadSequence, using the alias name
   * IrepOverloadSequence
   */
  public oracle.jbo.domain.Number getIrepOverloadSequence()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(IREPOVERLOADSEQUENCE);
  }

  /**
   * Sets <code>value</code> as the attribute value for IrepOverloadSequence
   */
  public void setIrepOverloadSequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(IREPOVERLOADSEQUENCE, value);
  }

  /**
   * Gets the attribute value for IrepScope, using the alias name IrepScope
   */
  public String getIrepScope()
  {
    return (String) getAttributeInternal(IREPSCOPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for IrepScope
   */
  public void setIrepScope(String value)
  {
    setAttributeInternal(IREPSCOPE, value);
  }

  /**
   * Gets the attribute value for IrepLifecycle, using the alias name IrepLifecycle
   */
  public String getIrepLifecycle()
  {
    return (String) getAttributeInternal(IREPLIFECYCLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for IrepLifecycle
   */
  public void setIrepLifecycle(String value)
  {
    setAttributeInternal(IREPLIFECYCLE, value);
  }

  /**
   * Gets the attribute value for IrepDescription, using the alias name
   * IrepDescription
   */
  public ClobDomain getIrepDescription()
  {
    // Large text is held as ClobDomain, and callers get the domain object, not a String.
    return (ClobDomain) getAttributeInternal(IREPDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for IrepDescription
   */
  public void setIrepDescription(ClobDomain value)
  {
    setAttributeInternal(IREPDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for IrepCompatibility, using the alias name
   * IrepCompatibility
   */
  public String getIrepCompatibility()
  {
    return (String) getAttributeInternal(IREPCOMPATIBILITY);
  }

  /**
   * Sets <code>value</code> as the attribute value for IrepCompatibility
   */
  public void setIrepCompatibility(String value)
  {
    setAttributeInternal(IREPCOMPATIBILITY, value);
  }

  /**
   * Gets the attribute value for IrepInboundXmlDescription, using the alias name
   * IrepInboundXmlDescription
   */
  public ClobDomain getIrepInboundXmlDescription()
  {
    return (ClobDomain) getAttributeInternal(IREPINBOUNDXMLDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for IrepInboundXmlDescription
   */
  public void setIrepInboundXmlDescription(ClobDomain value)
  {
    setAttributeInternal(IREPINBOUNDXMLDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for IrepOutboundXmlDescription, using the alias name
   * IrepOutboundXmlDescription
   */
  public ClobDomain getIrepOutboundXmlDescription()
  {
    return (ClobDomain) getAttributeInternal(IREPOUTBOUNDXMLDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for IrepOutboundXmlDescription
   */
  public void setIrepOutboundXmlDescription(ClobDomain value)
  {
    setAttributeInternal(IREPOUTBOUNDXMLDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for IrepSynchro, using the alias name IrepSynchro
   */
  public String getIrepSynchro()
  {
    return (String) getAttributeInternal(IREPSYNCHRO);
  }

  /**
   * Sets <code>value</code> as the attribute value for IrepSynchro
   */
  public void setIrepSynchro(String value)
  {
    setAttributeInternal(IREPSYNCHRO, value);
  }

  /**
   * Gets the attribute value for IrepDirection, using the alias name IrepDirection
   */
  public String getIrepDirection()
  {
    return (String) getAttributeInternal(IREPDIRECTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for IrepDirection
   */
  public void setIrepDirection(String value)
  {
    setAttributeInternal(IREPDIRECTION, value);
  }

  /**
   * Gets the attribute value for IrepAssocFunctionName, using the alias name
   * IrepAssocFunctionName
   */
  public String getIrepAssocFunctionName()
  {
    return (String) getAttributeInternal(IREPASSOCFUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for IrepAssocFunctionName
   */
  public void setIrepAssocFunctionName(String value)
  {
    setAttributeInternal(IREPASSOCFUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for IrepClassId, using the alias name IrepClassId
   */
  public oracle.jbo.domain.Number getIrepClassId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(IREPCLASSID);
  }

  /**
   * Sets <code>value</code> as the attribute value for IrepClassId
   */
  public void setIrepClassId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(IREPCLASSID, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Generic read path by index. Each case must return the same slot as its typed getter. Any
    // index not listed goes to the superclass.
    switch (index)
    {
      case ROWID1:
        return getRowId1();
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
      case IREPASSOCFUNCTIONNAME:
        return getIrepAssocFunctionName();
      case IREPCLASSID:
        return getIrepClassId();
      // Returns the associated row through the same slot that getFndIrepClassesEO reads.
      case FNDIREPCLASSESEO:
        return getFndIrepClassesEO();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Generic write path by index. Each cast runs before the typed setter, so a value of the wrong
    // type throws ClassCastException and no slot is changed. A null value passes every cast.
    switch (index)
    {
      case ROWID1:
        setRowId1((RowID)value);
        return;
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
        setFunctionId((oracle.jbo.domain.Number)value);
        return;
      case FUNCTIONNAME:
        setFunctionName((String)value);
        return;
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case FORMID:
        setFormId((oracle.jbo.domain.Number)value);
        return;
      case PARAMETERS:
        setParameters((String)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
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
        setObjectId((oracle.jbo.domain.Number)value);
        return;
      case REGIONAPPLICATIONID:
        setRegionApplicationId((oracle.jbo.domain.Number)value);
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
        setIrepOverloadSequence((oracle.jbo.domain.Number)value);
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
      case IREPASSOCFUNCTIONNAME:
        setIrepAssocFunctionName((String)value);
        return;
      case IREPCLASSID:
        setIrepClassId((oracle.jbo.domain.Number)value);
        return;
      // Any index not listed, including FNDIREPCLASSESEO, goes to the superclass, so
      // setFndIrepClassesEO is not called on this path.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * @return the associated entity FndIrepClassesEOImpl.
   */
  public FndIrepClassesEOImpl getFndIrepClassesEO()
  {
    // The cast assumes the associated row is an FndIrepClassesEOImpl; a null slot value passes the
    // cast and is returned as null.
    return (FndIrepClassesEOImpl) getAttributeInternal(FNDIREPCLASSESEO);
  }

  /**
   * Sets <code>value</code> as the associated entity FndIrepClassesEOImpl.
   */
  public void setFndIrepClassesEO(FndIrepClassesEOImpl value)
  {
    setAttributeInternal(FNDIREPCLASSESEO, value);
  }

  /**
   * @param functionId key constituent
   *
   * @return a Key object based on given key constituents.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number functionId)
  {
    // The key holds exactly one value, so the primary key is the single FunctionId attribute. For
    // example, createPrimaryKey(new Number(42)) yields a key whose one constituent is 42.
    // functionId is placed in the array as given, null included.
    return new Key(new Object [] {functionId});
  }

  /**
   * Shared by every instance of the class; read and written only inside the synchronized
   * getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;
}
