package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the method details view object with 39 attributes, indices 0 to 38. All of them are read
 * and written through getAttributeInternal and setAttributeInternal, and the row keeps no fields
 * of its own.
 */
public class MethodDetailsUIVORowImpl extends OAViewRowImpl 
{

  /**
   * Each index must equal the attribute's position in the view object definition. Inserting an
   * attribute there means renumbering every later constant and the matching switch cases.
   */
  protected static final int FUNCTIONID = 0;
  /**
   * FUNCTIONID1 is its own attribute at index 1 with its own accessors, not an alias of
   * FUNCTIONID.
   */
  protected static final int FUNCTIONID1 = 1;
  protected static final int FUNCTIONNAME = 2;
  protected static final int USERFUNCTIONNAME = 3;
  protected static final int DESCRIPTION = 4;
  protected static final int OBJECTID = 5;
  protected static final int IREPMETHODNAME = 6;
  protected static final int IREPOVERLOADSEQUENCE = 7;
  protected static final int IREPSCOPE = 8;
  protected static final int IREPLIFECYCLE = 9;
  /**
   * Indices 10, 12 and 13 hold ClobDomain values. Every other index from 0 to 19 holds a String or
   * a Number.
   */
  protected static final int IREPDESCRIPTION = 10;
  protected static final int IREPCOMPATIBILITY = 11;
  protected static final int IREPINBOUNDXMLDESCRIPTION = 12;
  protected static final int IREPOUTBOUNDXMLDESCRIPTION = 13;
  protected static final int IREPSYNCHRO = 14;
  protected static final int IREPDIRECTION = 15;
  protected static final int IREPCLASSID = 16;
  protected static final int INBOUNDXMLNAME = 17;
  protected static final int OUTBOUNDXMLNAME = 18;
  protected static final int IREPASSOCFUNCTIONNAME = 19;
  /**
   * Indices 20 to 34 come in five groups of three: a display attribute, then a LookupType and
   * LookupCode pair. The pairs carry no suffix, then 1, 2, 3 and 4, in that order.
   */
  protected static final int LIFECYCLEDISPLAY = 20;
  protected static final int LOOKUPTYPE = 21;
  protected static final int LOOKUPCODE = 22;
  protected static final int COMPATIBILITYDISPLAY = 23;
  protected static final int LOOKUPTYPE1 = 24;
  protected static final int LOOKUPCODE1 = 25;
  protected static final int SCOPEDISPLAY = 26;
  protected static final int LOOKUPTYPE2 = 27;
  protected static final int LOOKUPCODE2 = 28;
  protected static final int DISPLAYSYNCHRONICITY = 29;
  protected static final int LOOKUPTYPE3 = 30;
  protected static final int LOOKUPCODE3 = 31;
  protected static final int DISPLAYDIRECTION = 32;
  protected static final int LOOKUPTYPE4 = 33;
  protected static final int LOOKUPCODE4 = 34;
  /**
   * Indices 35 to 38 are plain String attributes. CLASSTYPE at 38 is the last, giving 39
   * attributes in all.
   */
  protected static final int USERFLAVORNAME = 35;
  protected static final int IREPNAME = 36;
  protected static final int INTERFACETYPEDISPLAY = 37;
  protected static final int CLASSTYPE = 38;
  public static final String RCS_ID="$Header: MethodDetailsUIVORowImpl.java 120.0 2005/05/07 08:43:30 appldev noship $";
  /**
   * Runs once when the class loads and registers RCS_ID with VersionInfo under this package.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


  /**
   * This is the default constructor (do not remove).
   */
  public MethodDetailsUIVORowImpl()
  {
  }


  //--- ENTITY_ACCESSORS
  /**
   * This method is a generated method. Do not modify.
   */
  public Number getFunctionId() {
    // A null attribute value comes back as null, because the cast accepts null.
    return (Number)getAttributeInternal(FUNCTIONID);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setFunctionId(Number value) {
    // Stores under index 0. A wrong index constant would silently write another attribute's slot.
    setAttributeInternal(FUNCTIONID, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public Number getFunctionId1() {
    return (Number)getAttributeInternal(FUNCTIONID1);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setFunctionId1(Number value) {
    setAttributeInternal(FUNCTIONID1, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getFunctionName() {
    return (String)getAttributeInternal(FUNCTIONNAME);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setFunctionName(String value) {
    setAttributeInternal(FUNCTIONNAME, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getUserFunctionName() {
    return (String)getAttributeInternal(USERFUNCTIONNAME);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setUserFunctionName(String value) {
    setAttributeInternal(USERFUNCTIONNAME, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getDescription() {
    // Index 4 holds a String. IrepDescription at index 10 is a separate attribute that holds a
    // ClobDomain.
    return (String)getAttributeInternal(DESCRIPTION);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public Number getObjectId() {
    return (Number)getAttributeInternal(OBJECTID);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setObjectId(Number value) {
    setAttributeInternal(OBJECTID, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getIrepMethodName() {
    return (String)getAttributeInternal(IREPMETHODNAME);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setIrepMethodName(String value) {
    setAttributeInternal(IREPMETHODNAME, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public Number getIrepOverloadSequence() {
    // Number here is oracle.jbo.domain.Number, as imported, not java.lang.Number.
    return (Number)getAttributeInternal(IREPOVERLOADSEQUENCE);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setIrepOverloadSequence(Number value) {
    setAttributeInternal(IREPOVERLOADSEQUENCE, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getIrepScope() {
    return (String)getAttributeInternal(IREPSCOPE);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setIrepScope(String value) {
    setAttributeInternal(IREPSCOPE, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getIrepLifecycle() {
    return (String)getAttributeInternal(IREPLIFECYCLE);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setIrepLifecycle(String value) {
    setAttributeInternal(IREPLIFECYCLE, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public ClobDomain getIrepDescription() {
    // The value is a ClobDomain, not a String, so callers wanting the text must read it from the
    // domain.
    return (ClobDomain)getAttributeInternal(IREPDESCRIPTION);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setIrepDescription(ClobDomain value) {
    // Only a ClobDomain is accepted. A String fails to compile here and throws ClassCastException
    // when it arrives through setAttrInvokeAccessor.
    setAttributeInternal(IREPDESCRIPTION, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getIrepCompatibility() {
    return (String)getAttributeInternal(IREPCOMPATIBILITY);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setIrepCompatibility(String value) {
    setAttributeInternal(IREPCOMPATIBILITY, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public ClobDomain getIrepInboundXmlDescription() {
    // Index 12, typed ClobDomain like index 10.
    return (ClobDomain)getAttributeInternal(IREPINBOUNDXMLDESCRIPTION);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setIrepInboundXmlDescription(ClobDomain value) {
    setAttributeInternal(IREPINBOUNDXMLDESCRIPTION, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public ClobDomain getIrepOutboundXmlDescription() {
    // Index 13, the outbound counterpart of index 12. Both hold ClobDomain values.
    return (ClobDomain)getAttributeInternal(IREPOUTBOUNDXMLDESCRIPTION);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setIrepOutboundXmlDescription(ClobDomain value) {
    setAttributeInternal(IREPOUTBOUNDXMLDESCRIPTION, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getIrepSynchro() {
    return (String)getAttributeInternal(IREPSYNCHRO);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setIrepSynchro(String value) {
    setAttributeInternal(IREPSYNCHRO, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getIrepDirection() {
    return (String)getAttributeInternal(IREPDIRECTION);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setIrepDirection(String value) {
    setAttributeInternal(IREPDIRECTION, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public Number getIrepClassId() {
    return (Number)getAttributeInternal(IREPCLASSID);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setIrepClassId(Number value) {
    setAttributeInternal(IREPCLASSID, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getInboundXmlName() {
    return (String)getAttributeInternal(INBOUNDXMLNAME);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setInboundXmlName(String value) {
    setAttributeInternal(INBOUNDXMLNAME, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getOutboundXmlName() {
    return (String)getAttributeInternal(OUTBOUNDXMLNAME);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setOutboundXmlName(String value) {
    setAttributeInternal(OUTBOUNDXMLNAME, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getIrepAssocFunctionName() {
    // Index 19 is the last attribute before the display and lookup groups start at index 20.
    return (String)getAttributeInternal(IREPASSOCFUNCTIONNAME);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setIrepAssocFunctionName(String value) {
    setAttributeInternal(IREPASSOCFUNCTIONNAME, value);
  }
 
  /**
   * This method is a generated method. Do not modify.
   */
  public String getLookupType() {
    // This pair sits at 21 and 22, right after LIFECYCLEDISPLAY at 20 in index order, although
    // getLifecycleDisplay is declared further down.
    return (String)getAttributeInternal(LOOKUPTYPE);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setLookupType(String value) {
    setAttributeInternal(LOOKUPTYPE, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getLookupCode() {
    return (String)getAttributeInternal(LOOKUPCODE);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setLookupCode(String value) {
    setAttributeInternal(LOOKUPCODE, value);
  }
 
  /**
   * This method is a generated method. Do not modify.
   */
  public String getLookupType1() {
    // Pair at 24 and 25, next after COMPATIBILITYDISPLAY at 23.
    return (String)getAttributeInternal(LOOKUPTYPE1);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setLookupType1(String value) {
    setAttributeInternal(LOOKUPTYPE1, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getLookupCode1() {
    return (String)getAttributeInternal(LOOKUPCODE1);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setLookupCode1(String value) {
    setAttributeInternal(LOOKUPCODE1, value);
  }
 
  /**
   * This method is a generated method. Do not modify.
   */
  public String getLookupType2() {
    // Pair at 27 and 28, after SCOPEDISPLAY at 26.
    return (String)getAttributeInternal(LOOKUPTYPE2);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setLookupType2(String value) {
    setAttributeInternal(LOOKUPTYPE2, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getLookupCode2() {
    return (String)getAttributeInternal(LOOKUPCODE2);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setLookupCode2(String value) {
    setAttributeInternal(LOOKUPCODE2, value);
  }
 
  /**
   * This method is a generated method. Do not modify.
   */
  public String getLookupType3() {
    // Pair at 30 and 31, after DISPLAYSYNCHRONICITY at 29.
    return (String)getAttributeInternal(LOOKUPTYPE3);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setLookupType3(String value) {
    setAttributeInternal(LOOKUPTYPE3, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getLookupCode3() {
    return (String)getAttributeInternal(LOOKUPCODE3);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setLookupCode3(String value) {
    setAttributeInternal(LOOKUPCODE3, value);
  }
 
  /**
   * This method is a generated method. Do not modify.
   */
  public String getLookupType4() {
    // Pair at 33 and 34, after DISPLAYDIRECTION at 32.
    return (String)getAttributeInternal(LOOKUPTYPE4);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setLookupType4(String value) {
    setAttributeInternal(LOOKUPTYPE4, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getLookupCode4() {
    return (String)getAttributeInternal(LOOKUPCODE4);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setLookupCode4(String value) {
    setAttributeInternal(LOOKUPCODE4, value);
  }
       
  //Generated method. Do not modify.
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef)
                                         throws Exception
  {
    // Each case maps an index to its typed getter, and the cases follow the constants from 0 to
    // 38. Indices outside that range are passed to the superclass unchanged.
    switch (index) {
    case FUNCTIONID:
      return getFunctionId();
    case FUNCTIONID1:
      return getFunctionId1();
    case FUNCTIONNAME:
      return getFunctionName();
    case USERFUNCTIONNAME:
      return getUserFunctionName();
    case DESCRIPTION:
      return getDescription();
    case OBJECTID:
      return getObjectId();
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
    case IREPCLASSID:
      return getIrepClassId();
    case INBOUNDXMLNAME:
      return getInboundXmlName();
    case OUTBOUNDXMLNAME:
      return getOutboundXmlName();
    case IREPASSOCFUNCTIONNAME:
      return getIrepAssocFunctionName();
    case LIFECYCLEDISPLAY:
      // The display getters for 20, 23, 26, 29 and 32 are declared after this method. Java does
      // not require a method to be declared before use.
      return getLifecycleDisplay();
    case LOOKUPTYPE:
      return getLookupType();
    case LOOKUPCODE:
      return getLookupCode();
    case COMPATIBILITYDISPLAY:
      return getCompatibilityDisplay();
    case LOOKUPTYPE1:
      return getLookupType1();
    case LOOKUPCODE1:
      return getLookupCode1();
    case SCOPEDISPLAY:
      return getScopeDisplay();
    case LOOKUPTYPE2:
      return getLookupType2();
    case LOOKUPCODE2:
      return getLookupCode2();
    case DISPLAYSYNCHRONICITY:
      return getDisplaySynchronicity();
    case LOOKUPTYPE3:
      return getLookupType3();
    case LOOKUPCODE3:
      return getLookupCode3();
    case DISPLAYDIRECTION:
      return getDisplayDirection();
    case LOOKUPTYPE4:
      return getLookupType4();
    case LOOKUPCODE4:
      return getLookupCode4();
    case USERFLAVORNAME:
      return getUserFlavorName();
    case IREPNAME:
      return getIrepName();
    case INTERFACETYPEDISPLAY:
      return getInterfaceTypeDisplay();
    case CLASSTYPE:
      return getClassType();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }


  //Generated method. Do not modify.
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef)
                                       throws Exception
  {
    // Each case casts value to the attribute's declared type before calling the setter. A
    // mismatched type throws ClassCastException and stores nothing, while null passes every cast.
    switch (index) {
    case FUNCTIONID:
      // The fully qualified oracle.jbo.domain.Number is the same class as the imported Number.
      setFunctionId((oracle.jbo.domain.Number)value);
      return;
    case FUNCTIONID1:
      setFunctionId1((oracle.jbo.domain.Number)value);
      return;
    case FUNCTIONNAME:
      setFunctionName((String)value);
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
      // Cases 10, 12 and 13 cast to ClobDomain, so a String for any of them throws
      // ClassCastException.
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
    case IREPCLASSID:
      setIrepClassId((oracle.jbo.domain.Number)value);
      return;
    case INBOUNDXMLNAME:
      setInboundXmlName((String)value);
      return;
    case OUTBOUNDXMLNAME:
      setOutboundXmlName((String)value);
      return;
    case IREPASSOCFUNCTIONNAME:
      setIrepAssocFunctionName((String)value);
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
    case COMPATIBILITYDISPLAY:
      setCompatibilityDisplay((String)value);
      return;
    case LOOKUPTYPE1:
      setLookupType1((String)value);
      return;
    case LOOKUPCODE1:
      setLookupCode1((String)value);
      return;
    case SCOPEDISPLAY:
      setScopeDisplay((String)value);
      return;
    case LOOKUPTYPE2:
      setLookupType2((String)value);
      return;
    case LOOKUPCODE2:
      setLookupCode2((String)value);
      return;
    case DISPLAYSYNCHRONICITY:
      setDisplaySynchronicity((String)value);
      return;
    case LOOKUPTYPE3:
      setLookupType3((String)value);
      return;
    case LOOKUPCODE3:
      setLookupCode3((String)value);
      return;
    case DISPLAYDIRECTION:
      setDisplayDirection((String)value);
      return;
    case LOOKUPTYPE4:
      setLookupType4((String)value);
      return;
    case LOOKUPCODE4:
      setLookupCode4((String)value);
      return;
    case USERFLAVORNAME:
      setUserFlavorName((String)value);
      return;
    case IREPNAME:
      setIrepName((String)value);
      return;
    case INTERFACETYPEDISPLAY:
      setInterfaceTypeDisplay((String)value);
      return;
    case CLASSTYPE:
      setClassType((String)value);
      return;
    default:
      // Unlisted indices reach the superclass with the value uncast.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * This method is a generated method. Do not modify.
   */
  public String getLifecycleDisplay() {
    // Index 20, the first display attribute. It is set like any other String attribute and is not
    // derived here from LookupType or LookupCode.
    return (String)getAttributeInternal(LIFECYCLEDISPLAY);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setLifecycleDisplay(String value) {
    setAttributeInternal(LIFECYCLEDISPLAY, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getCompatibilityDisplay() {
    // Index 23, the display attribute that comes before the LookupType1 and LookupCode1 pair.
    return (String)getAttributeInternal(COMPATIBILITYDISPLAY);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setCompatibilityDisplay(String value) {
    setAttributeInternal(COMPATIBILITYDISPLAY, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getScopeDisplay() {
    // Index 26, the display attribute that comes before the pair with suffix 2.
    return (String)getAttributeInternal(SCOPEDISPLAY);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setScopeDisplay(String value) {
    setAttributeInternal(SCOPEDISPLAY, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getDisplaySynchronicity() {
    // Index 29, the display attribute that comes before the pair with suffix 3.
    return (String)getAttributeInternal(DISPLAYSYNCHRONICITY);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setDisplaySynchronicity(String value) {
    setAttributeInternal(DISPLAYSYNCHRONICITY, value);
  }

  /**
   * This method is a generated method. Do not modify.
   */
  public String getDisplayDirection() {
    // Index 32, the display attribute that comes before the pair with suffix 4.
    return (String)getAttributeInternal(DISPLAYDIRECTION);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setDisplayDirection(String value) {
    setAttributeInternal(DISPLAYDIRECTION, value);
  }
  
  /**
   * This method is a generated method. Do not modify.
   */
  public String getUserFlavorName() {
    // Index 35. From here to 38, the attributes have no paired lookup attributes.
    return (String)getAttributeInternal(USERFLAVORNAME);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setUserFlavorName(String value) {
    setAttributeInternal(USERFLAVORNAME, value);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public String getIrepName() {
    return (String)getAttributeInternal(IREPNAME);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setIrepName(String value) {
    setAttributeInternal(IREPNAME, value);
  }  
  
   /**
   * This method is a generated method. Do not modify.
   */
  public String getInterfaceTypeDisplay() {
    return (String)getAttributeInternal(INTERFACETYPEDISPLAY);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setInterfaceTypeDisplay(String value) {
    setAttributeInternal(INTERFACETYPEDISPLAY, value);
  }
  
  /**
   * This method is a generated method. Do not modify.
   */
  public String getClassType() {
    // Index 38 is the highest this class handles, and anything above it goes to the superclass in
    // both dispatch methods.
    return (String)getAttributeInternal(CLASSTYPE);
  }
  /**
   * This method is a generated method. Do not modify.
   */
  public void setClassType(String value) {
    setAttributeInternal(CLASSTYPE, value);
  }
  
  //--- ENTITY_ACCESSOR_EXTENSIONS
}
