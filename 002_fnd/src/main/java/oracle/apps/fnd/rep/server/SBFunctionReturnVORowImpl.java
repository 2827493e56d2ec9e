package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndObjectsVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndParametersEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/***************************************************************************
 * This class covers the functionality of the base framework class.
 * ***************************************************************************
 */
public class SBFunctionReturnVORowImpl extends OAViewRowImpl {
  /**
   * Each index is the attribute's position in the view object's attribute list, 0 to 14. The
   * getters, the setters and both accessor switches depend on these numbers, so any change to the
   * attribute order must be mirrored here.
   */
  protected static final int OBJECTID = 0;
  protected static final int IREPNAME = 1;
  protected static final int FUNCTIONID = 2;
  protected static final int PARAMSEQUENCE = 3;
  protected static final int FNOVERLOADSEQUENCE = 4;
  protected static final int INNERTYPESEQUENCE = 5;
  protected static final int PARAMNAME = 6;
  protected static final int PARAMDIRECTION = 7;
  protected static final int PARAMOPTIONAL = 8;
  protected static final int PARAMETERTYPE = 9;
  protected static final int PARAMPRECISION = 10;
  protected static final int NULLALLOWED = 11;
  protected static final int DESCRIPTION = 12;
  protected static final int DEFAULTVALUE = 13;
  protected static final int ATTRIBUTESET = 14;

  public static final String RCS_ID="$Header: SBFunctionReturnVORowImpl.java 120.2 2005/11/02 21:06:39 devuser noship $";
  /**
   * Evaluated once when the class loads, recording this file's version string with VersionInfo for
   * the package.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion("$Header: SBFunctionReturnVORowImpl.java 120.2 2005/11/02 21:06:39 devuser noship $",
                                    "oracle.apps.fnd.rep.server");

  /**
 * Gets the associated entity FndObjectsVLEOImpl
 */
public FndObjectsVLEOImpl getFndObjectsVLEO() 
{
  // Entity usage indexes follow the order of entity usages in the view object definition: 0 is the
  // objects entity and 1 the parameters entity. If that order changes, these casts fail at run
  // time.
  return (FndObjectsVLEOImpl)getEntity(0);
}

/**
 * Gets the associated entity FndParametersEOImpl
 */
public FndParametersEOImpl getFndParametersEO() 
{
  return (FndParametersEOImpl)getEntity(1);
}


/**
 * Gets the attribute value for OBJECTID using the alias name ObjectId
 */
public Number getObjectId() 
{
    // Number here is oracle.jbo.domain.Number from the import, which shadows java.lang.Number
    // throughout this file.
    return (Number)getAttributeInternal(OBJECTID);
}

/**
 * Sets <code>value</code> as the attribute value for OBJECTID using the alias name ObjectId
 */
public void setObjectId(Number value) 
{
    setAttributeInternal(OBJECTID, value);
}


/**
   * Gets the attribute value for IREPNAME using the alias name IrepName
 */
public String getIrepName() {
  return (String)getAttributeInternal(IREPNAME);
}

/**
 * Sets <code>value</code> as the attribute value for IREPNAME using the alias name IrepName
 */
 public void setIrepName(String value) 
{
    setAttributeInternal(IREPNAME, value);
}

/**
 * Gets the attribute value for FUNCTIONID using the alias name FunctionId
 */
public Number getFunctionId() 
{
    return (Number)getAttributeInternal(FUNCTIONID);
}

/**
 * Sets <code>value</code> as the attribute value for FUNCTIONID using the alias name FunctionId
 */
public void setFunctionId(Number value) 
{
    setAttributeInternal(FUNCTIONID, value);
}

/**
 * Gets the attribute value for PARAMSEQUENCE using the alias name ParamSequence
 */
public Number getParamSequence() 
{
    return (Number)getAttributeInternal(PARAMSEQUENCE);
}

/**
 * Sets <code>value</code> as the attribute value for PARAMSEQUENCE using the alias name ParamSequence
 */
public void setParamSequence(Number value) 
{
    setAttributeInternal(PARAMSEQUENCE, value);
}

/**
 * Gets the attribute value for FNOVERLOADSEQUENCE using the alias name FnOverloadSequence
 */
public Number getFnOverloadSequence() 
{
    return (Number)getAttributeInternal(FNOVERLOADSEQUENCE);
}

/**
 * Sets <code>value</code> as the attribute value for FNOVERLOADSEQUENCE using the alias name FnOverloadSequence
 */
public void setFnOverloadSequence(Number value) 
{
    setAttributeInternal(FNOVERLOADSEQUENCE, value);
}

/**
 * Gets the attribute value for INNERTYPESEQUENCE using the alias name InnertypeSequence
 */
public Number getInnertypeSequence() 
{
    return (Number)getAttributeInternal(INNERTYPESEQUENCE);
}

/**
 * Sets <code>value</code> as the attribute value for INNERTYPESEQUENCE using the alias name InnertypeSequence
 */
public void setInnertypeSequence(Number value) 
{
    setAttributeInternal(INNERTYPESEQUENCE, value);
}

/**
 * Gets the attribute value for PARAMNAME using the alias name ParamName
 */
public String getParamName() 
{
    return (String)getAttributeInternal(PARAMNAME);
}

/**
 * Sets <code>value</code> as the attribute value for PARAMNAME using the alias name ParamName
 */
public void setParamName(String value) 
{
    setAttributeInternal(PARAMNAME, value);
}

/**
 * Gets the attribute value for PARAMDIRECTION using the alias name ParamDirection
 */
public String getParamDirection() 
{
    return (String)getAttributeInternal(PARAMDIRECTION);
}

/**
 * Sets <code>value</code> as the attribute value for PARAMDIRECTION using the alias name ParamDirection
 */
public void setParamDirection(String value) 
{
    setAttributeInternal(PARAMDIRECTION, value);
}

/**
 * Gets the attribute value for PARAMOPTIONAL using the alias name ParamOptional
 */
public String getParamOptional() 
{
    return (String)getAttributeInternal(PARAMOPTIONAL);
}

/**
 * Sets <code>value</code> as the attribute value for PARAMOPTIONAL using the alias name ParamOptional
 */
public void setParamOptional(String value) 
{
    setAttributeInternal(PARAMOPTIONAL, value);
}

/**
 * Gets the attribute value for PARAMETERTYPE using the alias name ParameterType
 */
public String getParameterType() 
{
    return (String)getAttributeInternal(PARAMETERTYPE);
}

/**
 * Sets <code>value</code> as the attribute value for PARAMETERTYPE using the alias name ParameterType
 */
public void setParameterType(String value) 
{
    setAttributeInternal(PARAMETERTYPE, value);
}

/**
 * Gets the attribute value for PARAMPRECISION using the alias name ParamPrecision
 */
public Number getParamPrecision() 
{
    return (Number)getAttributeInternal(PARAMPRECISION);
}

/**
 * Sets <code>value</code> as the attribute value for PARAMPRECISION using the alias name ParamPrecision
 */
public void setParamPrecision(Number value) 
{
    setAttributeInternal(PARAMPRECISION, value);
}

/**
 * Gets the attribute value for NULLALLOWED using the alias name NullAllowed
 */
public String getNullAllowed() 
{
    return (String)getAttributeInternal(NULLALLOWED);
}

/**
 * Sets <code>value</code> as the attribute value for NULLALLOWED using the alias name NullAllowed
 */
public void setNullAllowed(String value) 
{
    setAttributeInternal(NULLALLOWED, value);
}

/**
 * Gets the attribute value for DESCRIPTION using the alias name Description
 */
public String getDescription() 
{
    return (String)getAttributeInternal(DESCRIPTION);
}

/**
 * Sets <code>value</code> as the attribute value for DESCRIPTION using the alias name Description
 */
public void setDescription(String value) 
{
    setAttributeInternal(DESCRIPTION, value);
}

/**
 * Gets the attribute value for DEFAULTVALUE using the alias name DefaultValue
 */
public String getDefaultValue() 
{
    return (String)getAttributeInternal(DEFAULTVALUE);
}

/**
 * Sets <code>value</code> as the attribute value for DEFAULTVALUE using the alias name DefaultValue
 */
public void setDefaultValue(String value) 
{
    setAttributeInternal(DEFAULTVALUE, value);
}

  /**
 * getAttrInvokeAccessor: generated method. Do not modify.
 */
protected Object getAttrInvokeAccessor(int index,
                                        AttributeDefImpl attrDef) throws Exception 
{
  // Every index from 0 to 14 has a case, so framework reads always reach the typed getters. Only
  // indexes outside that range fall through to the superclass.
  switch (index) 
  {
    case OBJECTID:
      return getObjectId();
    case IREPNAME:
      return getIrepName();
    case FUNCTIONID:
      return getFunctionId();
    case PARAMSEQUENCE:
      return getParamSequence();
    case FNOVERLOADSEQUENCE:
      return getFnOverloadSequence();
    case INNERTYPESEQUENCE:
      return getInnertypeSequence();
    case PARAMNAME:
      return getParamName();
    case PARAMDIRECTION:
      return getParamDirection();
    case PARAMOPTIONAL:
      return getParamOptional();
    case PARAMETERTYPE:
      return getParameterType();
    case PARAMPRECISION:
      return getParamPrecision();
    case NULLALLOWED:
      return getNullAllowed();
    case DESCRIPTION:
      return getDescription();
    case DEFAULTVALUE:
      return getDefaultValue();
    case ATTRIBUTESET:
      // The ATTRIBUTESET accessors are declared below the switches but take part in dispatch like
      // the others.
      return getAttributeSet();
      default:
      return super.getAttrInvokeAccessor(index, attrDef);
  }
}

/**
 * setAttrInvokeAccessor: generated method. Do not modify.
 */
protected void setAttrInvokeAccessor(int index, Object value,
                                      AttributeDefImpl attrDef) throws Exception 
{
  // Every attribute has a setter case, so writes for all fifteen indexes go through the typed
  // setters. Number attributes need an oracle.jbo.domain.Number value and the rest a String;
  // anything else throws ClassCastException.
  switch (index) 
  {
    case OBJECTID:
      setObjectId((Number)value);
      return;
    case IREPNAME:
      setIrepName((String)value);
      return;
    case FUNCTIONID:
      setFunctionId((Number)value);
      return;
    case PARAMSEQUENCE:
      setParamSequence((Number)value);
      return;
    case FNOVERLOADSEQUENCE:
      setFnOverloadSequence((Number)value);
      return;
    case INNERTYPESEQUENCE:
      setInnertypeSequence((Number)value);
      return;
    case PARAMNAME:
      setParamName((String)value);
      return;
    case PARAMDIRECTION:
      setParamDirection((String)value);
      return;
    case PARAMOPTIONAL:
      setParamOptional((String)value);
      return;
    case PARAMETERTYPE:
      setParameterType((String)value);
      return;
    case PARAMPRECISION:
      setParamPrecision((Number)value);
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
    case ATTRIBUTESET:
    setAttributeSet((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
  }
}


  /**
 * Gets the attribute value for ATTRIBUTESET using the alias name AttributeSet
 */
public String getAttributeSet() {
    return (String)getAttributeInternal(ATTRIBUTESET);
}

  /**
 * Sets <code>value</code> as the attribute value for ATTRIBUTESET using the alias name AttributeSet
 */
public void setAttributeSet(String value) {
    setAttributeInternal(ATTRIBUTESET, value);
}

}
