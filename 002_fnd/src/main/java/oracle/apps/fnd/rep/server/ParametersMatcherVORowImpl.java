package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndParametersEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row over FndParametersEO with five attributes at indexes 0 to 4. The index constants are
 * protected, so only subclasses and this package see them.
 */
public class ParametersMatcherVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: ParametersMatcherVORowImpl.java 120.0 2005/05/07 08:44:50 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.rep.server");

  /**Attribute indexes used by the accessors.**/
  protected static final int TYPE = 0;
  /**
   * These positions differ from ParametersSVORowImpl: there FunctionId has no slot and
   * FnOverloadSequence is 1, not 4. The constants belong to each class and cannot be swapped
   * between them.
   */
  protected static final int FUNCTIONID = 1;
  protected static final int SEQUENCE = 2;
  protected static final int INNERTYPESEQUENCE = 3;
  protected static final int FNOVERLOADSEQUENCE = 4;

  /**This is the default constructor
   */
  public ParametersMatcherVORowImpl() {
  }

  /**Gets FndParametersEO entity object.
   */
  public FndParametersEOImpl getFndParametersEO() {
    // Reads entity usage 0. The cast fails if that usage is not FndParametersEO.
    return (FndParametersEOImpl)getEntity(0);
  }

  /**getAttrInvokeAccessor: dispatches to the getter for an attribute index.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Index-to-getter dispatch for the five attributes. For example, index 4 returns
    // getFnOverloadSequence().
    switch (index) {
    case TYPE: 
      return getType();
    case FUNCTIONID: 
      return getFunctionId();
    case SEQUENCE: 
      return getSequence();
    case INNERTYPESEQUENCE: 
      return getInnertypeSequence();
    case FNOVERLOADSEQUENCE: 
      return getFnOverloadSequence();
    default: 
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: dispatches to the setter for an attribute index.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    // Casts and stores by index. Type is cast to String and the other four to Number, so a
    // mismatched value throws before any store.
    switch (index) {
    case TYPE: 
      setType((String)value);
      return;
    case FUNCTIONID: 
      setFunctionId((oracle.jbo.domain.Number)value);
      return;
    case SEQUENCE: 
      setSequence((oracle.jbo.domain.Number)value);
      return;
    case INNERTYPESEQUENCE: 
      setInnertypeSequence((oracle.jbo.domain.Number)value);
      return;
    case FNOVERLOADSEQUENCE: 
      setFnOverloadSequence((oracle.jbo.domain.Number)value);
      return;
    default: 
      // Indexes beyond 4 are handed to the framework.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the attribute value for FunctionId using the alias name FunctionId
   */
  public oracle.jbo.domain.Number getFunctionId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  /**Sets <code>value</code> as the attribute value for FunctionId
   */
  public void setFunctionId(oracle.jbo.domain.Number value) {
    setAttributeInternal(FUNCTIONID, value);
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
}
