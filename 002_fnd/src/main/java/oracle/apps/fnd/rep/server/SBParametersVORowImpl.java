package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.util.TextConversionUtil;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/***************************************************************************
 * This class covers the functionality of the base framework class.
 * ***************************************************************************
 */
public class SBParametersVORowImpl extends OAViewRowImpl 
{
    /**
     * Each index is the attribute's position in the view object's attribute list, 0 to 20. Both
     * accessor switches and all getters and setters look values up by these numbers, so reordering
     * attributes means renumbering here.
     */
    protected static final int OBJECTID = 0;
    protected static final int OBJNAME = 1;
    protected static final int IREPNAME = 2;
    protected static final int IREPOBJECTTYPE = 3;
    protected static final int FUNCTIONID = 4;
    protected static final int SEQUENCE = 5;
    protected static final int FNOVERLOADSEQUENCE = 6;
    protected static final int INNERTYPESEQUENCE = 7;
    protected static final int NAME = 8;
    protected static final int DIRECTION = 9;
    protected static final int OPTIONAL = 10;
    protected static final int TYPE = 11;
    protected static final int PRECISION = 12;
    protected static final int NULLALLOWED = 13;
    protected static final int DESCRIPTION = 14;
    protected static final int DEFAULTVALUE = 15;
    protected static final int ATTRIBUTESET = 16;
    protected static final int SWITCHERID = 17;
    protected static final int ATTRPROMPT = 18;
    protected static final int ATTRDESC = 19;
    protected static final int SWITCHERSEQUENCE = 20;

  public static final String RCS_ID="$Header: SBParametersVORowImpl.java 120.2 2005/11/02 21:07:08 devuser noship $";
  
  /**
   * Gets the attribute value for OBJECTID using the alias name ObjectId
   */
  public Number getObjectId() {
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
   * Gets the attribute value for OBJNAME using the alias name ObjName
   */
  public String getObjName() {
      return (String)getAttributeInternal(OBJNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for OBJNAME using the alias name ObjName
   */
  public void setObjName(String value) 
  {
      setAttributeInternal(OBJNAME, value);
  }

  /**
   * Gets the attribute value for IREPNAME using the alias name IrepName
   */
  public String getIrepName() 
  {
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
   * Gets the attribute value for IREPOBJECTTYPE using the alias name IrepObjectType
   */
  public String getIrepObjectType() 
  {
      return (String)getAttributeInternal(IREPOBJECTTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for IREPOBJECTTYPE using the alias name IrepObjectType
   */
  public void setIrepObjectType(String value) 
  {
      setAttributeInternal(IREPOBJECTTYPE, value);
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
   * Gets the attribute value for DESCRIPTION using the alias name Description,
   * converted through TextConversionUtil and stored back on the row
   */
  public String getDescription() 
  {
      // Reading has a side effect: the converted text is written back into the row. The next read
      // therefore starts from the converted text, not the originally fetched one.
      String desc = (String)getAttributeInternal(DESCRIPTION);
      // The owning application module must be a ParametersTableAMImpl; any other module makes this
      // cast throw ClassCastException.
      ParametersTableAMImpl pam  = (ParametersTableAMImpl)getApplicationModule();
      // Conversion uses the irep name and object type of this same row, so both should be
      // populated before the description is read.
      String desc1 = TextConversionUtil.convertParamDescription(desc, getIrepName(), getIrepObjectType(),pam );
      // Stores the converted value through the public setter, replacing what was fetched.
      setDescription(desc1);
      return desc1;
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
   * Gets the attribute value for SWITCHERID using the alias name SwitcherId
   */
  public String getSwitcherId() 
  {
      return (String)getAttributeInternal(SWITCHERID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SWITCHERID using the alias name SwitcherId
   */
  public void setSwitcherId(String value) 
  {
      setAttributeInternal(SWITCHERID, value);
  }

  /**
   * Gets the attribute value for SWITCHERSEQUENCE using the alias name SwitcherSequence
   */
  public String getSwitcherSequence() {
      // Unlike the other sequence attributes, which are Numbers, this one is held and cast as a
      // String.
      return (String)getAttributeInternal(SWITCHERSEQUENCE);
  }

  /**
   * Sets <code>value</code> as the attribute value for SWITCHERSEQUENCE using the alias name SwitcherSequence
   */
  public void setSwitcherSequence(String value) 
  {
      setAttributeInternal(SWITCHERSEQUENCE, value);
  }

  /**
 * getAttrInvokeAccessor: generated method. Do not modify.
 */
protected Object getAttrInvokeAccessor(int index,
                                        AttributeDefImpl attrDef) throws Exception 
{
  switch (index) 
  {
    case OBJECTID:
      return getObjectId();
    case OBJNAME:
      return getObjName();
    case IREPNAME:
      return getIrepName();
    case IREPOBJECTTYPE:
      return getIrepObjectType();
    case FUNCTIONID:
      return getFunctionId();
    case SEQUENCE:
      return getSequence();
    case FNOVERLOADSEQUENCE:
      return getFnOverloadSequence();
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
      // Framework reads of the description also run the conversion and the write-back in
      // getDescription.
      return getDescription();
    case DEFAULTVALUE:
      return getDefaultValue();
    case ATTRIBUTESET:
      return getAttributeSet();
    case SWITCHERID:
        return getSwitcherId();  
    case ATTRPROMPT:
        return getAttrPrompt();
    case ATTRDESC:
        return getAttrDesc();
    case SWITCHERSEQUENCE:
        return getSwitcherSequence();
      // Indexes above 20 are handled by the superclass.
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
  // Writes go through the typed setters, and a value of the wrong type throws ClassCastException.
  // ATTRIBUTESET has no case here, so writes to index 16 are handled by the superclass.
  switch (index) 
  {
    case OBJECTID:
      setObjectId((Number)value);
      return;
    case OBJNAME:
      setObjName((String)value);
      return;
    case IREPNAME:
      setIrepName((String)value);
      return;
    case IREPOBJECTTYPE:
      setIrepObjectType((String)value);
      return;
    case FUNCTIONID:
      setFunctionId((Number)value);
      return;
    case SEQUENCE:
      // SEQUENCE takes an oracle.jbo.domain.Number, while SWITCHERSEQUENCE below takes a String.
      setSequence((Number)value);
      return;
    case FNOVERLOADSEQUENCE:
      setFnOverloadSequence((Number)value);
      return;
    case INNERTYPESEQUENCE:
      setInnertypeSequence((Number)value);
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
      setPrecision((Number)value);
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
    case SWITCHERID:
        setSwitcherId((String)value);
        return;  
    case ATTRPROMPT:
        setAttrPrompt((String)value);
        return;
    case ATTRDESC:
        setAttrDesc((String)value);
        return;
    case SWITCHERSEQUENCE:
        setSwitcherSequence((String)value);
        return;
    
      default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
  }
}


  /**
   * Gets the attribute value for SEQUENCE using the alias name Sequence
   */
  public Number getSequence() 
  {
    return (Number)getAttributeInternal(SEQUENCE);
  }

  /**
   * Sets <code>value</code> as the attribute value for SEQUENCE using the alias name Sequence
   */
  public void setSequence(Number value) 
  {
    setAttributeInternal(SEQUENCE, value);
  }


  /**
   * Gets the attribute value for NAME using the alias name Name
   */
  public String getName() 
  {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for NAME using the alias name Name
   */
  public void setName(String value) 
  {
    setAttributeInternal(NAME, value);
  }


  /**
   * Gets the attribute value for DIRECTION using the alias name Direction
   */
  public String getDirection() 
  {
    return (String)getAttributeInternal(DIRECTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for DIRECTION using the alias name Direction
   */
  public void setDirection(String value) 
  {
    setAttributeInternal(DIRECTION, value);
  }


  /**
   * Gets the attribute value for OPTIONAL using the alias name Optional
   */
  public String getOptional() 
  {
    return (String)getAttributeInternal(OPTIONAL);
  }

  /**
   * Sets <code>value</code> as the attribute value for OPTIONAL using the alias name Optional
   */
  public void setOptional(String value) 
  {
    setAttributeInternal(OPTIONAL, value);
  }


  /**
   * Gets the attribute value for TYPE using the alias name Type
   */
  public String getType() 
  {
    return (String)getAttributeInternal(TYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for TYPE using the alias name Type
   */
  public void setType(String value) 
  {
    setAttributeInternal(TYPE, value);
  }


  /**
   * Gets the attribute value for PRECISION using the alias name Precision
   */
  public Number getPrecision() 
  {
    return (Number)getAttributeInternal(PRECISION);
  }

  /**
   * Sets <code>value</code> as the attribute value for PRECISION using the alias name Precision
   */
  public void setPrecision(Number value) 
  {
    setAttributeInternal(PRECISION, value);
  }


  /**
   * Gets the attribute value for ATTRPROMPT using the alias name AttrPrompt
   */
  public String getAttrPrompt() {
      return (String)getAttributeInternal(ATTRPROMPT);
  }

  /**
   * Sets <code>value</code> as the attribute value for ATTRPROMPT using the alias name AttrPrompt
   */
  public void setAttrPrompt(String value) {
      setAttributeInternal(ATTRPROMPT, value);
  }

  /**
   * Gets the attribute value for ATTRDESC using the alias name AttrDesc
   */
  public String getAttrDesc() {
      return (String)getAttributeInternal(ATTRDESC);
  }

  /**
   * Sets <code>value</code> as the attribute value for ATTRDESC using the alias name AttrDesc
   */
  public void setAttrDesc(String value) {
      setAttributeInternal(ATTRDESC, value);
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
  public void setAttributeSet(String value) 
  {
      setAttributeInternal(ATTRIBUTESET, value);
   }

  
}
