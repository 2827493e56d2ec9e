package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.util.TextConversionUtil;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for MethodsTableUIVO. Each index constant must equal the attribute's position in the view
 * definition. Getters, setters and both dispatch switches find attributes by that number.
 */
public class MethodsTableUIVORowImpl extends OAViewRowImpl
{

  public static final int FUNCTIONID = 0;

  public static final String RCS_ID =
            "$Header: MethodsTableUIVORowImpl.java 120.3 2011/11/17 16:57:58 mtester ship $";
  /**
   * Evaluated once when the class loads, which records RCS_ID under this package.
   */
  public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  /**
   * Indexes run from 0 to 18 without gaps. Inserting an attribute means renumbering every later
   * constant and both switches.
   */
  public static final int FUNCTIONID1 = 1;
  public static final int IREPOVERLOADSEQUENCE = 2;
  public static final int USERFUNCTIONNAME = 3;
  public static final int IREPMETHODNAME = 4;
  public static final int IREPLIFECYCLE = 5;
  public static final int DESCRIPTION = 6;
  public static final int IREPCLASSID = 7;
  public static final int LIFECYCLEDISPLAY = 8;
  public static final int LOOKUPTYPE = 9;
  public static final int LOOKUPCODE = 10;
  public static final int USERFLAVORNAME = 11;
  public static final int SHORTDESCRIPTION = 12;
  public static final int IREPNAME = 13;
  public static final int CLASSTYPE = 14;
  public static final int PERMISSIONSETNAME = 15;
  public static final int ISDETAIL = 16;
  public static final int SELECTFLAG = 17;
  /**
   * Index 18 holds the accessor for the linked grant rows. It has a getter but no setter.
   */
  public static final int METHODSGRANTTABLEUIVO = 18;

  /**
   * This is the default constructor
   */
  public MethodsTableUIVORowImpl() {
  }

  /**
   * Gets the attribute value for the attribute FunctionId
   */
  public oracle.jbo.domain.Number getFunctionId() {
    // The cast assumes the attribute's Java type in the view definition is
    // oracle.jbo.domain.Number. A different type throws ClassCastException here.
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute FunctionId
   */
  public void setFunctionId(oracle.jbo.domain.Number value) {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the attribute value for the attribute FunctionId1
   */
  public oracle.jbo.domain.Number getFunctionId1() {
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID1);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute FunctionId1
   */
  public void setFunctionId1(oracle.jbo.domain.Number value) {
    setAttributeInternal(FUNCTIONID1, value);
  }

  /**
   * Gets the attribute value for the attribute IrepOverloadSequence
   */
  public String getIrepOverloadSequence() {
    return (String)getAttributeInternal(IREPOVERLOADSEQUENCE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute IrepOverloadSequence
   */
  public void setIrepOverloadSequence(String value) {
    setAttributeInternal(IREPOVERLOADSEQUENCE, value);
  }

  /**
   * Gets the attribute value for the attribute UserFunctionName
   */
  public String getUserFunctionName() {
    return (String)getAttributeInternal(USERFUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute UserFunctionName
   */
  public void setUserFunctionName(String value) {
    setAttributeInternal(USERFUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for the attribute IrepMethodName
   */
  public String getIrepMethodName() {
    return (String)getAttributeInternal(IREPMETHODNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute IrepMethodName
   */
  public void setIrepMethodName(String value) {
    setAttributeInternal(IREPMETHODNAME, value);
  }

  /**
   * Gets the attribute value for the attribute IrepLifecycle
   */
  public String getIrepLifecycle() {
    return (String)getAttributeInternal(IREPLIFECYCLE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute IrepLifecycle
   */
  public void setIrepLifecycle(String value) {
    setAttributeInternal(IREPLIFECYCLE, value);
  }

  /**
   * Gets the attribute value for the attribute Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the attribute LookupType
   */
  public String getLookupType() {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute LookupType
   */
  public void setLookupType(String value) {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**
   * Gets the attribute value for the attribute LookupCode
   */
  public String getLookupCode() {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute LookupCode
   */
  public void setLookupCode(String value) {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * getAttrInvokeAccessor: reads an attribute through its getter by index.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // The framework uses this switch for reads by index. Reading ShortDescription this way
    // therefore also runs the link conversion and writes the result back. Indexes with no case go
    // to the superclass.
    switch (index) {
    case FUNCTIONID:
      return getFunctionId();
    case FUNCTIONID1:
      return getFunctionId1();
    case IREPOVERLOADSEQUENCE:
      return getIrepOverloadSequence();
    case USERFUNCTIONNAME:
      return getUserFunctionName();
    case IREPMETHODNAME:
      return getIrepMethodName();
    case IREPLIFECYCLE:
      return getIrepLifecycle();
    case DESCRIPTION:
      return getDescription();
    case IREPCLASSID:
      return getIrepClassId();
    case LIFECYCLEDISPLAY:
      return getLifecycleDisplay();
    case LOOKUPTYPE:
      return getLookupType();
    case LOOKUPCODE:
      return getLookupCode();
    case USERFLAVORNAME:
      return getUserFlavorName();
    case SHORTDESCRIPTION:
      return getShortDescription();
    case IREPNAME:
      return getIrepName();
    case CLASSTYPE:
      return getClassType();
    case PERMISSIONSETNAME:
      return getPermissionSetName();
    case ISDETAIL:
      return getIsDetail();
    case SELECTFLAG:
      return getSelectFlag();
    case METHODSGRANTTABLEUIVO:
      return getMethodsGrantTableUIVO();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: writes an attribute through its setter by index.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // UserFlavorName and MethodsGrantTableUIVO have no case here. Writes to them by index go to
    // the superclass instead of this class's setters.
    switch (index) {
    case FUNCTIONID:
      setFunctionId((oracle.jbo.domain.Number)value);
      return;
    case FUNCTIONID1:
      setFunctionId1((oracle.jbo.domain.Number)value);
      return;
    case IREPOVERLOADSEQUENCE:
      setIrepOverloadSequence((String)value);
      return;
    case USERFUNCTIONNAME:
      setUserFunctionName((String)value);
      return;
    case IREPMETHODNAME:
      setIrepMethodName((String)value);
      return;
    case IREPLIFECYCLE:
      setIrepLifecycle((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case IREPCLASSID:
      setIrepClassId((oracle.jbo.domain.Number)value);
      return;
    case LIFECYCLEDISPLAY:
      setLifecycleDisplay((String)value);
      return;
    case LOOKUPTYPE:
      setLookupType((String)value);
      return;
    case LOOKUPCODE:
      setLookupCode((String)value);
      return;
    case SHORTDESCRIPTION:
      setShortDescription((String)value);
      return;
    case IREPNAME:
      setIrepName((String)value);
      return;
    case CLASSTYPE:
      setClassType((String)value);
      return;
    case PERMISSIONSETNAME:
      setPermissionSetName((String)value);
      return;
    case ISDETAIL:
      setIsDetail((String)value);
      return;
    case SELECTFLAG:
      setSelectFlag((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for the attribute IrepClassId
   */
  public oracle.jbo.domain.Number getIrepClassId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(IREPCLASSID);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute IrepClassId
   */
  public void setIrepClassId(oracle.jbo.domain.Number value) {
    setAttributeInternal(IREPCLASSID, value);
  }

  /**
   * Gets the attribute value for the attribute LifecycleDisplay
   */
  public String getLifecycleDisplay() {
    return (String)getAttributeInternal(LIFECYCLEDISPLAY);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute LifecycleDisplay
   */
  public void setLifecycleDisplay(String value) {
    setAttributeInternal(LIFECYCLEDISPLAY, value);
  }

  public String getUserFlavorName() {
    return (String)getAttributeInternal(USERFLAVORNAME);
  }

  public void setUserFlavorName(String value) {
    setAttributeInternal(USERFLAVORNAME, value);
  }

  /**
   * Gets the ShortDescription with its inline links replaced, storing the
   * converted text back into the attribute.
   */
 
  public String getShortDescription()
  {
    // Each call converts the stored text and stores the result, so a later call converts text that
    // is already converted. The result depends on this row's IrepName, ClassType and owning
    // module. A read also changes the stored attribute because it goes through a setter.
    String tempDesc;
    tempDesc = (String)getAttributeInternal(SHORTDESCRIPTION);
    OAApplicationModule am1 = (OAApplicationModule)getApplicationModule();
    String tempDesc1 = TextConversionUtil.replaceInlineLinks(tempDesc,getIrepName(),getClassType(),am1);
    // Writing back replaces the raw text, and this row keeps no copy of the original value.
    setShortDescription(tempDesc1);
    return tempDesc1;
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute ShortDescription
   */
  public void setShortDescription(String value) {
    setAttributeInternal(SHORTDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the attribute IrepName
   */
  public String getIrepName() {
    return (String)getAttributeInternal(IREPNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute IrepName
   */
  public void setIrepName(String value) {
    setAttributeInternal(IREPNAME, value);
  }

  /**
   * Gets the attribute value for the attribute ClassType
   */
  public String getClassType() {
    return (String)getAttributeInternal(CLASSTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute ClassType
   */
  public void setClassType(String value) {
    setAttributeInternal(CLASSTYPE, value);
  }

  /**
   * Gets the attribute value for the attribute IsDetail
   */
  public String getIsDetail() {
    return (String)getAttributeInternal(ISDETAIL);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute IsDetail
   */
  public void setIsDetail(String value) {
    setAttributeInternal(ISDETAIL, value);
  }

  public String getPermissionSetName()
  {
    return (String)getAttributeInternal(PERMISSIONSETNAME);
  }

  public void setPermissionSetName(String value)
  {
    setAttributeInternal(PERMISSIONSETNAME, value);
  }

  /**
   * Returns the linked MethodsGrantTableUIVO rows for this row as a RowIterator.
   */
  public RowIterator getMethodsGrantTableUIVO() {
    return (RowIterator)getAttributeInternal(METHODSGRANTTABLEUIVO);
  }

  public String getSelectFlag() {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  public void setSelectFlag(String value) {
    setAttributeInternal(SELECTFLAG, value);
  }
}
