package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndParametersEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row over FndParametersEO with thirteen attributes at indexes 0 to 12. Both switch
 * statements cover every index, so each attribute reaches its typed accessor.
 */
public class ParametersSVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: ParametersSVORowImpl.java 120.0 2005/05/07 08:44:58 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.rep.server");

  /**Attribute indexes used by the accessors.**/
  protected static final int METHODID = 0;
  /**
   * The order here is MethodId, FnOverloadSequence, Sequence, InnertypeSequence, then descriptive
   * fields. It must stay aligned with the view definition, not with ParametersMatcherVORowImpl.
   */
  protected static final int FNOVERLOADSEQUENCE = 1;
  protected static final int SEQUENCE = 2;
  protected static final int INNERTYPESEQUENCE = 3;
  protected static final int NAME = 4;
  protected static final int DIRECTION = 5;
  protected static final int OPTIONAL = 6;
  protected static final int TYPE = 7;
  protected static final int PRECISION = 8;
  protected static final int NULLALLOWED = 9;
  protected static final int DESCRIPTION = 10;
  protected static final int DEFAULTVALUE = 11;
  protected static final int DISPLAYEDFLAG = 12;

  /**This is the default constructor
   */
  public ParametersSVORowImpl() {
  }

  /**Gets FndParametersEO entity object.
   */
  public FndParametersEOImpl getFndParametersEO() {
    // Entity usage 0 is cast to FndParametersEOImpl. Another entity class there raises
    // ClassCastException.
    return (FndParametersEOImpl)getEntity(0);
  }

  /**Gets the attribute value for Sequence using the alias name Sequence
   */
  public oracle.jbo.domain.Number getSequence() {
    return (oracle.jbo.domain.Number)getAttributeInternal(SEQUENCE);
  }

  /**Sets <code>value</code> as the attribute value for Sequence
   */
  public void setSequence(oracle.jbo.domain.Number value) {
    setAttributeInternal(SEQUENCE, value);
  }

  /**Gets the attribute value for InnertypeSequence using the alias name InnertypeSequence
   */
  public oracle.jbo.domain.Number getInnertypeSequence() {
    return (oracle.jbo.domain.Number)getAttributeInternal(INNERTYPESEQUENCE);
  }

  /**Sets <code>value</code> as the attribute value for InnertypeSequence
   */
  public void setInnertypeSequence(oracle.jbo.domain.Number value) {
    setAttributeInternal(INNERTYPESEQUENCE, value);
  }

  /**Gets the attribute value for Name using the alias name Name
   */
  public String getName() {
    return (String)getAttributeInternal(NAME);
  }

  /**Sets <code>value</code> as the attribute value for Name
   */
  public void setName(String value) {
    setAttributeInternal(NAME, value);
  }

  /**Gets the attribute value for Direction using the alias name Direction
   */
  public String getDirection() {
    return (String)getAttributeInternal(DIRECTION);
  }

  /**Sets <code>value</code> as the attribute value for Direction
   */
  public void setDirection(String value) {
    setAttributeInternal(DIRECTION, value);
  }

  /**Gets the attribute value for Optional using the alias name Optional
   */
  public String getOptional() {
    return (String)getAttributeInternal(OPTIONAL);
  }

  /**Sets <code>value</code> as the attribute value for Optional
   */
  public void setOptional(String value) {
    setAttributeInternal(OPTIONAL, value);
  }

  /**Gets the attribute value for Type using the alias name Type
   */
  public String getType() {
    return (String)getAttributeInternal(TYPE);
  }

  /**Sets <code>value</code> as the attribute value for Type
   */
  public void setType(String value) {
    setAttributeInternal(TYPE, value);
  }

  /**Gets the attribute value for Precision using the alias name Precision
   */
  public oracle.jbo.domain.Number getPrecision() {
    // Precision is the only descriptive attribute held as a Number. Optional, NullAllowed and
    // DisplayedFlag are Strings, not booleans.
    return (oracle.jbo.domain.Number)getAttributeInternal(PRECISION);
  }

  /**Sets <code>value</code> as the attribute value for Precision
   */
  public void setPrecision(oracle.jbo.domain.Number value) {
    setAttributeInternal(PRECISION, value);
  }

  /**Gets the attribute value for NullAllowed using the alias name NullAllowed
   */
  public String getNullAllowed() {
    return (String)getAttributeInternal(NULLALLOWED);
  }

  /**Sets <code>value</code> as the attribute value for NullAllowed
   */
  public void setNullAllowed(String value) {
    setAttributeInternal(NULLALLOWED, value);
  }

  /**Gets the attribute value for Description using the alias name Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**getAttrInvokeAccessor: dispatches to the getter for an attribute index.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Getter dispatch by index. For example, index 6 returns getOptional() and index 12 returns
    // getDisplayedFlag().
    switch (index) {
    case METHODID: 
      return getMethodId();
    case FNOVERLOADSEQUENCE: 
      return getFnOverloadSequence();
    case SEQUENCE: 
      return getSequence();
    case INNERTYPESEQUENCE: 
      return getInnertypeSequence();
    case NAME: 
      return getName();
    case DIRECTION: 
      return getDirection();
    case OPTIONAL: 
      return getOptional();
    case TYPE: 
      return getType();
    case PRECISION: 
      return getPrecision();
    case NULLALLOWED: 
      return getNullAllowed();
    case DESCRIPTION: 
      return getDescription();
    // DefaultValue and DisplayedFlag are declared further down, but they still have cases here.
    // Without them, these indexes would fall to the framework default.
    case DEFAULTVALUE: 
      return getDefaultValue();
    case DISPLAYEDFLAG: 
      return getDisplayedFlag();
    default: 
      // Indexes above 12 are resolved by the framework.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: dispatches to the setter for an attribute index.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    // Setter dispatch casts by declared type. Ids, sequences and Precision take Number; the rest
    // take String.
    switch (index) {
    case METHODID: 
      setMethodId((oracle.jbo.domain.Number)value);
      return;
    case FNOVERLOADSEQUENCE: 
      setFnOverloadSequence((oracle.jbo.domain.Number)value);
      return;
    case SEQUENCE: 
      setSequence((oracle.jbo.domain.Number)value);
      return;
    case INNERTYPESEQUENCE: 
      setInnertypeSequence((oracle.jbo.domain.Number)value);
      return;
    case NAME: 
      setName((String)value);
      return;
    case DIRECTION: 
      setDirection((String)value);
      return;
    case OPTIONAL: 
      setOptional((String)value);
      return;
    case TYPE: 
      setType((String)value);
      return;
    case PRECISION: 
      setPrecision((oracle.jbo.domain.Number)value);
      return;
    case NULLALLOWED: 
      setNullAllowed((String)value);
      return;
    case DESCRIPTION: 
      setDescription((String)value);
      return;
    case DEFAULTVALUE: 
      setDefaultValue((String)value);
      return;
    case DISPLAYEDFLAG: 
      setDisplayedFlag((String)value);
      return;
    default: 
      // Any other index is passed to the framework setter unchanged.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the attribute value for DefaultValue using the alias name DefaultValue
   */
  public String getDefaultValue() {
    return (String)getAttributeInternal(DEFAULTVALUE);
  }

  /**Sets <code>value</code> as the attribute value for DefaultValue
   */
  public void setDefaultValue(String value) {
    setAttributeInternal(DEFAULTVALUE, value);
  }

  /**Gets the attribute value for MethodId using the alias name MethodId
   */
  public oracle.jbo.domain.Number getMethodId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(METHODID);
  }

  /**Sets <code>value</code> as the attribute value for MethodId
   */
  public void setMethodId(oracle.jbo.domain.Number value) {
    setAttributeInternal(METHODID, value);
  }

  /**Gets the attribute value for DisplayedFlag using the alias name DisplayedFlag
   */
  public String getDisplayedFlag() {
    return (String)getAttributeInternal(DISPLAYEDFLAG);
  }

  /**Sets <code>value</code> as the attribute value for DisplayedFlag
   */
  public void setDisplayedFlag(String value) {
    setAttributeInternal(DISPLAYEDFLAG, value);
  }

  /**Gets the attribute value for FnOverloadSequence using the alias name FnOverloadSequence
   */
  public oracle.jbo.domain.Number getFnOverloadSequence() {
    return (oracle.jbo.domain.Number)getAttributeInternal(FNOVERLOADSEQUENCE);
  }

  /**Sets <code>value</code> as the attribute value for FnOverloadSequence
   */
  public void setFnOverloadSequence(oracle.jbo.domain.Number value) {
    setAttributeInternal(FNOVERLOADSEQUENCE, value);
  }
}
