package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

// ---------------------------------------------------------------------
// ---    File:UWQWorkActionParamsItemsVORowImpl
// ---------------------------------------------------------------------
public class UWQWorkActionParamsItemsVORowImpl extends OAViewRowImpl 
{
    public static final String RCS_ID="$Header: UWQWorkActionParamsItemsVORowImpl.java 120.1.12020000.1 2013/01/17 15:57:44 jdoe noship $";
    /**
     * This is a static final initializer, so it runs once when the class loads and records the
     * header before any row is built.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public UWQWorkActionParamsItemsVORowImpl()
  {
  }


    /**
     * Gets the attribute value for the calculated attribute ParamPropertyId.
     * @return the ParamPropertyId
     */
    public oracle.jbo.domain.Number getParamPropertyId() {
        // getAttributeInternal returns Object. The cast passes null through and throws
        // ClassCastException if the stored value is not a jbo Number.
        return (oracle.jbo.domain.Number)getAttributeInternal(PARAMPROPERTYID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ParamPropertyId.
     * @param value value to set the ParamPropertyId
     */
    public void setParamPropertyId(oracle.jbo.domain.Number value) {
        // The value is written by index into slot 0 of the row's attribute storage, the same slot
        // the getter above reads.
        setAttributeInternal(PARAMPROPERTYID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ActionParamSetId.
     * @return the ActionParamSetId
     */
    public oracle.jbo.domain.Number getActionParamSetId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(ACTIONPARAMSETID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ActionParamSetId.
     * @param value value to set the ActionParamSetId
     */
    public void setActionParamSetId(oracle.jbo.domain.Number value) {
        setAttributeInternal(ACTIONPARAMSETID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ActionParamSetLabel.
     * @return the ActionParamSetLabel
     */
    public String getActionParamSetLabel() {
        return (String)getAttributeInternal(ACTIONPARAMSETLABEL);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ActionParamSetLabel.
     * @param value value to set the ActionParamSetLabel
     */
    public void setActionParamSetLabel(String value) {
        setAttributeInternal(ACTIONPARAMSETLABEL, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ParamId.
     * @return the ParamId
     */
    public oracle.jbo.domain.Number getParamId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(PARAMID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ParamId.
     * @param value value to set the ParamId
     */
    public void setParamId(oracle.jbo.domain.Number value) {
        setAttributeInternal(PARAMID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ParamName.
     * @return the ParamName
     */
    public String getParamName() {
        return (String)getAttributeInternal(PARAMNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ParamName.
     * @param value value to set the ParamName
     */
    public void setParamName(String value) {
        setAttributeInternal(PARAMNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DataType.
     * @return the DataType
     */
    public String getDataType() {
        return (String)getAttributeInternal(DATATYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute DataType.
     * @param value value to set the DataType
     */
    public void setDataType(String value) {
        setAttributeInternal(DATATYPE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ParamUserLabel.
     * @return the ParamUserLabel
     */
    public String getParamUserLabel() {
        return (String)getAttributeInternal(PARAMUSERLABEL);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ParamUserLabel.
     * @param value value to set the ParamUserLabel
     */
    public void setParamUserLabel(String value) {
        setAttributeInternal(PARAMUSERLABEL, value);
    }

    /**
     * Gets the attribute value for the calculated attribute PropertyId.
     * @return the PropertyId
     */
    public oracle.jbo.domain.Number getPropertyId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(PROPERTYID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute PropertyId.
     * @param value value to set the PropertyId
     */
    public void setPropertyId(oracle.jbo.domain.Number value) {
        setAttributeInternal(PROPERTYID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute PropertyName.
     * @return the PropertyName
     */
    public String getPropertyName() {
        return (String)getAttributeInternal(PROPERTYNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute PropertyName.
     * @param value value to set the PropertyName
     */
    public void setPropertyName(String value) {
        setAttributeInternal(PROPERTYNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute PropertyValue.
     * @return the PropertyValue
     */
    public String getPropertyValue() {
        return (String)getAttributeInternal(PROPERTYVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute PropertyValue.
     * @param value value to set the PropertyValue
     */
    public void setPropertyValue(String value) {
        setAttributeInternal(PROPERTYVALUE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute FormItemPropertyFlag.
     * @return the FormItemPropertyFlag
     */
    public String getFormItemPropertyFlag() {
        return (String)getAttributeInternal(FORMITEMPROPERTYFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute FormItemPropertyFlag.
     * @param value value to set the FormItemPropertyFlag
     */
    public void setFormItemPropertyFlag(String value) {
        setAttributeInternal(FORMITEMPROPERTYFLAG, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ValueTranslatableFlag.
     * @return the ValueTranslatableFlag
     */
    public String getValueTranslatableFlag() {
        return (String)getAttributeInternal(VALUETRANSLATABLEFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ValueTranslatableFlag.
     * @param value value to set the ValueTranslatableFlag
     */
    public void setValueTranslatableFlag(String value) {
        setAttributeInternal(VALUETRANSLATABLEFLAG, value);
    }

    /**
     * Gets the attribute value for the calculated attribute AparamId.
     * @return the AparamId
     */
    public oracle.jbo.domain.Number getAparamId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(APARAMID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute AparamId.
     * @param value value to set the AparamId
     */
    public void setAparamId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APARAMID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ApropertyId.
     * @return the ApropertyId
     */
    public oracle.jbo.domain.Number getApropertyId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(APROPERTYID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ApropertyId.
     * @param value value to set the ApropertyId
     */
    public void setApropertyId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APROPERTYID, value);
    }

  /**
   * 
   * getAttrInvokeAccessor: generic method to retrieve the attribute value,
   * called by method getAttribute(int index) in the base class
   * AttributesBean
   * @param index attribute index
   * @param attrDef AttributeDefImpl
   * @return Object: value of the attribute
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed getter. The cases cover 0 to 13 once each. Java rejects
    // a duplicate case label at compile time but not a missing one, so an index with no case here
    // silently falls to the default.
    switch (index)
    {
    case PARAMPROPERTYID:
      return getParamPropertyId();
    case ACTIONPARAMSETID:
      return getActionParamSetId();
    case ACTIONPARAMSETLABEL:
      return getActionParamSetLabel();
    case PARAMID:
      return getParamId();
    case PARAMNAME:
      return getParamName();
    case DATATYPE:
      return getDataType();
    case PARAMUSERLABEL:
      return getParamUserLabel();
    case PROPERTYID:
      return getPropertyId();
    case PROPERTYNAME:
      return getPropertyName();
    case PROPERTYVALUE:
      return getPropertyValue();
    case FORMITEMPROPERTYFLAG:
      return getFormItemPropertyFlag();
    case VALUETRANSLATABLEFLAG:
      return getValueTranslatableFlag();
    case APARAMID:
      return getAparamId();
    case APROPERTYID:
      return getApropertyId();
    default:
      // Any index outside 0 to 13 goes to the superclass unchanged, together with attrDef.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * 
   * setAttrInvokeAccessor: generic method to set the attribute value,
   * called by method setAttribute(int index) in the base class
   * AttributesBean
   * @param index attribute index
   * @param value value to set
   * @param attrDef AttributeDefImpl
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
  {
    // Each cast follows the attribute's Java type: ids are jbo Number, and labels, names, values
    // and flags are String. A value of another type throws ClassCastException before any setter
    // runs. Null passes the cast and is stored as null.
    switch (index)
    {
    case PARAMPROPERTYID:
      setParamPropertyId((oracle.jbo.domain.Number)value);
      return;
    case ACTIONPARAMSETID:
      setActionParamSetId((oracle.jbo.domain.Number)value);
      return;
    case ACTIONPARAMSETLABEL:
      setActionParamSetLabel((String)value);
      return;
    case PARAMID:
      setParamId((oracle.jbo.domain.Number)value);
      return;
    case PARAMNAME:
      setParamName((String)value);
      return;
    case DATATYPE:
      setDataType((String)value);
      return;
    case PARAMUSERLABEL:
      setParamUserLabel((String)value);
      return;
    case PROPERTYID:
      setPropertyId((oracle.jbo.domain.Number)value);
      return;
    case PROPERTYNAME:
      setPropertyName((String)value);
      return;
    case PROPERTYVALUE:
      setPropertyValue((String)value);
      return;
    case FORMITEMPROPERTYFLAG:
      setFormItemPropertyFlag((String)value);
      return;
    case VALUETRANSLATABLEFLAG:
      setValueTranslatableFlag((String)value);
      return;
    case APARAMID:
      setAparamId((oracle.jbo.domain.Number)value);
      return;
    case APROPERTYID:
      setApropertyId((oracle.jbo.domain.Number)value);
      return;
    default:
      // Every case returns at once, so no index falls through into a second setter.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

    /**
     * These are the slot positions getAttributeInternal and setAttributeInternal use, numbered 0
     * to 13 with no gaps. They must stay in step with the view object's attribute order. Inserting
     * one means renumbering the rest and updating both switches together.
     */
    public static final int PARAMPROPERTYID = 0;
    public static final int ACTIONPARAMSETID = 1;
    public static final int ACTIONPARAMSETLABEL = 2;
    public static final int PARAMID = 3;
    public static final int PARAMNAME = 4;
    public static final int DATATYPE = 5;
    public static final int PARAMUSERLABEL = 6;
    public static final int PROPERTYID = 7;
    public static final int PROPERTYNAME = 8;
    public static final int PROPERTYVALUE = 9;
    public static final int FORMITEMPROPERTYFLAG = 10;
    public static final int VALUETRANSLATABLEFLAG = 11;
    public static final int APARAMID = 12;
    public static final int APROPERTYID = 13;
}
