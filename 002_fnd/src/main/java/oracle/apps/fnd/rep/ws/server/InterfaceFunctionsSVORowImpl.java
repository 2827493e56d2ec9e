package oracle.apps.fnd.rep.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.ws.schema.server.FndFormFunctionsEOImpl;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for function data. Values are read and written by integer index. Each constant must
 * therefore equal that attribute's position in the view object's attribute list, or getters and
 * setters reach the wrong slot. A new attribute needs a constant, a getter, a setter and a case in
 * both switch methods below.
 */
public class InterfaceFunctionsSVORowImpl extends OAViewRowImpl {

  /**
   * Indexes run from 0 to 23 without gaps. Unlike the public indexes of the interface class rows,
   * these are protected, so only subclasses and code in this package can use them.
   */
  protected static final int FUNCTIONID = 0;
  protected static final int FUNCTIONNAME = 1;
  protected static final int APPLICATIONID = 2;
  protected static final int PARAMETERS = 3;
  protected static final int TYPE = 4;
  protected static final int USERFUNCTIONNAME = 5;
  protected static final int DESCRIPTION = 6;
  protected static final int OBJECTID = 7;
  protected static final int REGIONAPPLICATIONID = 8;
  protected static final int REGIONCODE = 9;
  protected static final int MAINTENANCEMODESUPPORT = 10;
  protected static final int CONTEXTDEPENDENCE = 11;
  protected static final int IREPMETHODNAME = 12;
  protected static final int IREPOVERLOADSEQUENCE = 13;
  protected static final int IREPSCOPE = 14;
  protected static final int IREPLIFECYCLE = 15;
  protected static final int IREPDESCRIPTION = 16;
  protected static final int IREPCOMPATIBILITY = 17;
  protected static final int IREPINBOUNDXMLDESCRIPTION = 18;
  protected static final int IREPOUTBOUNDXMLDESCRIPTION = 19;
  protected static final int IREPSYNCHRO = 20;
  protected static final int IREPDIRECTION = 21;
  protected static final int IREPASSOCFUNCTIONNAME = 22;
  protected static final int IREPCLASSID = 23;
  public static final String RCS_ID = "$Header: InterfaceFunctionsSVORowImpl.java 120.2 2006/04/28 04:16 devuser2 noship $";
  /**
   * This runs once, when the class is initialised, so the version string is recorded before any
   * row exists.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws.server");
  /**
   * This is the default constructor.
   */
  public InterfaceFunctionsSVORowImpl() {
  }

  /**
   * Gets FndFormFunctions entity object.
   * @return the FndFormFunctions
   */
  public FndFormFunctionsEOImpl getFndFormFunctions() {
    // Index 0 is the first entity usage behind this row. The cast throws ClassCastException if
    // that entity is of another class.
    return (FndFormFunctionsEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for the calculated attribute FunctionId.
   * @return the FunctionId
   */
  public oracle.jbo.domain.Number getFunctionId() {
    // The cast throws ClassCastException if the slot holds another type. An empty slot returns
    // null.
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute FunctionId.
   * @param value value to set the FunctionId
   */
  public void setFunctionId(oracle.jbo.domain.Number value) {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute FunctionName.
   * @return the FunctionName
   */
  public String getFunctionName() {
    return (String)getAttributeInternal(FUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute FunctionName.
   * @param value value to set the FunctionName
   */
  public void setFunctionName(String value) {
    setAttributeInternal(FUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ApplicationId.
   * @return the ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ApplicationId.
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Parameters.
   * @return the Parameters
   */
  public String getParameters() {
    return (String)getAttributeInternal(PARAMETERS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Parameters.
   * @param value value to set the Parameters
   */
  public void setParameters(String value) {
    setAttributeInternal(PARAMETERS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Type.
   * @return the Type
   */
  public String getType() {
    return (String)getAttributeInternal(TYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Type.
   * @param value value to set the Type
   */
  public void setType(String value) {
    setAttributeInternal(TYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute UserFunctionName.
   * @return the UserFunctionName
   */
  public String getUserFunctionName() {
    return (String)getAttributeInternal(USERFUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute UserFunctionName.
   * @param value value to set the UserFunctionName
   */
  public void setUserFunctionName(String value) {
    setAttributeInternal(USERFUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Description.
   * @return the Description
   */
  public String getDescription() {
    // Description is a String here but a ClobDomain in the interface class rows. The long texts of
    // this row are IrepDescription and the two XML descriptions.
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Description.
   * @param value value to set the Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ObjectId.
   * @return the ObjectId
   */
  public oracle.jbo.domain.Number getObjectId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ObjectId.
   * @param value value to set the ObjectId
   */
  public void setObjectId(oracle.jbo.domain.Number value) {
    setAttributeInternal(OBJECTID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RegionApplicationId.
   * @return the RegionApplicationId
   */
  public oracle.jbo.domain.Number getRegionApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(REGIONAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RegionApplicationId.
   * @param value value to set the RegionApplicationId
   */
  public void setRegionApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(REGIONAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RegionCode.
   * @return the RegionCode
   */
  public String getRegionCode() {
    return (String)getAttributeInternal(REGIONCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RegionCode.
   * @param value value to set the RegionCode
   */
  public void setRegionCode(String value) {
    setAttributeInternal(REGIONCODE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute MaintenanceModeSupport.
   * @return the MaintenanceModeSupport
   */
  public String getMaintenanceModeSupport() {
    return (String)getAttributeInternal(MAINTENANCEMODESUPPORT);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute MaintenanceModeSupport.
   * @param value value to set the MaintenanceModeSupport
   */
  public void setMaintenanceModeSupport(String value) {
    setAttributeInternal(MAINTENANCEMODESUPPORT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ContextDependence.
   * @return the ContextDependence
   */
  public String getContextDependence() {
    return (String)getAttributeInternal(CONTEXTDEPENDENCE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ContextDependence.
   * @param value value to set the ContextDependence
   */
  public void setContextDependence(String value) {
    setAttributeInternal(CONTEXTDEPENDENCE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepMethodName.
   * @return the IrepMethodName
   */
  public String getIrepMethodName() {
    return (String)getAttributeInternal(IREPMETHODNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepMethodName.
   * @param value value to set the IrepMethodName
   */
  public void setIrepMethodName(String value) {
    setAttributeInternal(IREPMETHODNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepOverloadSequence.
   * @return the IrepOverloadSequence
   */
  public oracle.jbo.domain.Number getIrepOverloadSequence() {
    // This is a Number like the id attributes, so a String stored in this slot makes the cast
    // fail.
    return (oracle.jbo.domain.Number)getAttributeInternal(IREPOVERLOADSEQUENCE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepOverloadSequence.
   * @param value value to set the IrepOverloadSequence
   */
  public void setIrepOverloadSequence(oracle.jbo.domain.Number value) {
    setAttributeInternal(IREPOVERLOADSEQUENCE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepScope.
   * @return the IrepScope
   */
  public String getIrepScope() {
    return (String)getAttributeInternal(IREPSCOPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepScope.
   * @param value value to set the IrepScope
   */
  public void setIrepScope(String value) {
    setAttributeInternal(IREPSCOPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepLifecycle.
   * @return the IrepLifecycle
   */
  public String getIrepLifecycle() {
    return (String)getAttributeInternal(IREPLIFECYCLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepLifecycle.
   * @param value value to set the IrepLifecycle
   */
  public void setIrepLifecycle(String value) {
    setAttributeInternal(IREPLIFECYCLE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepDescription.
   * @return the IrepDescription
   */
  public ClobDomain getIrepDescription() {
    // This is held as a ClobDomain, unlike the String Description, so the two must not be swapped.
    return (ClobDomain)getAttributeInternal(IREPDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepDescription.
   * @param value value to set the IrepDescription
   */
  public void setIrepDescription(ClobDomain value) {
    setAttributeInternal(IREPDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepCompatibility.
   * @return the IrepCompatibility
   */
  public String getIrepCompatibility() {
    return (String)getAttributeInternal(IREPCOMPATIBILITY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepCompatibility.
   * @param value value to set the IrepCompatibility
   */
  public void setIrepCompatibility(String value) {
    setAttributeInternal(IREPCOMPATIBILITY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepInboundXmlDescription.
   * @return the IrepInboundXmlDescription
   */
  public ClobDomain getIrepInboundXmlDescription() {
    return (ClobDomain)getAttributeInternal(IREPINBOUNDXMLDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepInboundXmlDescription.
   * @param value value to set the IrepInboundXmlDescription
   */
  public void setIrepInboundXmlDescription(ClobDomain value) {
    setAttributeInternal(IREPINBOUNDXMLDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepOutboundXmlDescription.
   * @return the IrepOutboundXmlDescription
   */
  public ClobDomain getIrepOutboundXmlDescription() {
    return (ClobDomain)getAttributeInternal(IREPOUTBOUNDXMLDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepOutboundXmlDescription.
   * @param value value to set the IrepOutboundXmlDescription
   */
  public void setIrepOutboundXmlDescription(ClobDomain value) {
    setAttributeInternal(IREPOUTBOUNDXMLDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepSynchro.
   * @return the IrepSynchro
   */
  public String getIrepSynchro() {
    return (String)getAttributeInternal(IREPSYNCHRO);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepSynchro.
   * @param value value to set the IrepSynchro
   */
  public void setIrepSynchro(String value) {
    setAttributeInternal(IREPSYNCHRO, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepDirection.
   * @return the IrepDirection
   */
  public String getIrepDirection() {
    return (String)getAttributeInternal(IREPDIRECTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepDirection.
   * @param value value to set the IrepDirection
   */
  public void setIrepDirection(String value) {
    setAttributeInternal(IREPDIRECTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepAssocFunctionName.
   * @return the IrepAssocFunctionName
   */
  public String getIrepAssocFunctionName() {
    return (String)getAttributeInternal(IREPASSOCFUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepAssocFunctionName.
   * @param value value to set the IrepAssocFunctionName
   */
  public void setIrepAssocFunctionName(String value) {
    setAttributeInternal(IREPASSOCFUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepClassId.
   * @return the IrepClassId
   */
  public oracle.jbo.domain.Number getIrepClassId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(IREPCLASSID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepClassId.
   * @param value value to set the IrepClassId
   */
  public void setIrepClassId(oracle.jbo.domain.Number value) {
    setAttributeInternal(IREPCLASSID, value);
  }

  /**
   * Returns the value of the attribute at <code>index</code> through its getter.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
      // Each case must call the getter for the same index. Indexes outside 0 to 23 fall to the
      // base class.
      switch (index) {
      case FUNCTIONID: return getFunctionId();
      case FUNCTIONNAME: return getFunctionName();
      case APPLICATIONID: return getApplicationId();
      case PARAMETERS: return getParameters();
      case TYPE: return getType();
      case USERFUNCTIONNAME: return getUserFunctionName();
      case DESCRIPTION: return getDescription();
      case OBJECTID: return getObjectId();
      case REGIONAPPLICATIONID: return getRegionApplicationId();
      case REGIONCODE: return getRegionCode();
      case MAINTENANCEMODESUPPORT: return getMaintenanceModeSupport();
      case CONTEXTDEPENDENCE: return getContextDependence();
      case IREPMETHODNAME: return getIrepMethodName();
      case IREPOVERLOADSEQUENCE: return getIrepOverloadSequence();
      case IREPSCOPE: return getIrepScope();
      case IREPLIFECYCLE: return getIrepLifecycle();
      case IREPDESCRIPTION: return getIrepDescription();
      case IREPCOMPATIBILITY: return getIrepCompatibility();
      case IREPINBOUNDXMLDESCRIPTION: return getIrepInboundXmlDescription();
      case IREPOUTBOUNDXMLDESCRIPTION: return getIrepOutboundXmlDescription();
      case IREPSYNCHRO: return getIrepSynchro();
      case IREPDIRECTION: return getIrepDirection();
      case IREPASSOCFUNCTIONNAME: return getIrepAssocFunctionName();
      case IREPCLASSID: return getIrepClassId();
      default: return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**
   * Sets <code>value</code> on the attribute at <code>index</code> through its setter.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
      // A value of the wrong type throws ClassCastException before anything is stored. Null passes
      // every cast and is stored as null. Every index from 0 to 23 has a case, so only indexes
      // outside that range reach the base class.
      switch (index) {
      case FUNCTIONID:
        setFunctionId((oracle.jbo.domain.Number)value);
        return;
      case FUNCTIONNAME:
        setFunctionName((String)value);
        return;
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case PARAMETERS:
        setParameters((String)value);
        return;
      case TYPE:
        setType((String)value);
        return;
      case USERFUNCTIONNAME:
        setUserFunctionName((String)value);
        return;
      case DESCRIPTION:
        // The cast is to String to match getDescription in this class, not to ClobDomain as in the
        // interface class rows.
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
        // This and the two XML description cases below cast to ClobDomain. A String value for any
        // of them throws ClassCastException.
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
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }
  
}
