package oracle.apps.fnd.umx.responsibility.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/***************************************************************************
 * View row for the Ak Responsibility Security Attribute Values view object.
 ***************************************************************************
 */
public class AkRespSecurityAttrValuesVORowImpl extends OAViewRowImpl
{

  /**
   * Attribute positions used by getAttributeInternal and setAttributeInternal. They must match the
   * attribute order of the view object definition. This order differs from the entity's own
   * indexes, so the two sets of constants are not interchangeable.
   */
  public static final int RESPAPPLICATIONID = 0;
  public static final int ATTRIBUTECODE = 1;
  public static final int ATTRIBUTEAPPLICATIONID = 2;
  public static final int VARCHAR2VALUE = 3;
  public static final int DATEVALUE = 4;
  public static final int NUMBERVALUE = 5;
  public static final int RESPONSIBILITYID = 6;


  /**
   * This is the default constructor (do not remove)
   */
  public AkRespSecurityAttrValuesVORowImpl()
  {
  }


  /**
   * Gets AkRespSecurityAttrValuesEO entity object.
   * @return the AkRespSecurityAttrValuesEO
   */
  public AkRespSecurityAttrValuesEOImpl getAkRespSecurityAttrValuesEO()
  {
    // The first entity usage backs this row. The cast fails if that usage is not an
    // AkRespSecurityAttrValuesEOImpl.
    return (AkRespSecurityAttrValuesEOImpl) getEntity(0);
  }

  /**
   * Gets the attribute value for RespApplicationId, using the alias name RespApplicationId
   * @return the RespApplicationId
   */
  public Number getRespApplicationId()
  {
    // Returns null when the column is null. The cast assumes the attribute is declared as Number.
    return (Number) getAttributeInternal(RESPAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for RespApplicationId
   * @param value value to set the RespApplicationId
   */
  public void setRespApplicationId(Number value)
  {
    setAttributeInternal(RESPAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for AttributeCode, using the alias name AttributeCode
   * @return the AttributeCode
   */
  public String getAttributeCode()
  {
    return (String) getAttributeInternal(ATTRIBUTECODE);
  }

  /**
   * Sets <code>value</code> as attribute value for AttributeCode
   * @param value value to set the AttributeCode
   */
  public void setAttributeCode(String value)
  {
    setAttributeInternal(ATTRIBUTECODE, value);
  }

  /**
   * Gets the attribute value for AttributeApplicationId, using the alias name AttributeApplicationId
   * @return the AttributeApplicationId
   */
  public Number getAttributeApplicationId()
  {
    return (Number) getAttributeInternal(ATTRIBUTEAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for AttributeApplicationId
   * @param value value to set the AttributeApplicationId
   */
  public void setAttributeApplicationId(Number value)
  {
    setAttributeInternal(ATTRIBUTEAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for Varchar2Value, using the alias name Varchar2Value
   * @return the Varchar2Value
   */
  public String getVarchar2Value()
  {
    return (String) getAttributeInternal(VARCHAR2VALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for Varchar2Value
   * @param value value to set the Varchar2Value
   */
  public void setVarchar2Value(String value)
  {
    setAttributeInternal(VARCHAR2VALUE, value);
  }

  /**
   * Gets the attribute value for DateValue, using the alias name DateValue
   * @return the DateValue
   */
  public Date getDateValue()
  {
    // This is oracle.jbo.domain.Date, not java.util.Date. Callers needing a Java date must convert
    // it.
    return (Date) getAttributeInternal(DATEVALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for DateValue
   * @param value value to set the DateValue
   */
  public void setDateValue(Date value)
  {
    setAttributeInternal(DATEVALUE, value);
  }

  /**
   * Gets the attribute value for NumberValue, using the alias name NumberValue
   * @return the NumberValue
   */
  public Number getNumberValue()
  {
    return (Number) getAttributeInternal(NUMBERVALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for NumberValue
   * @param value value to set the NumberValue
   */
  public void setNumberValue(Number value)
  {
    setAttributeInternal(NUMBERVALUE, value);
  }

  /**
   * Gets the attribute value for ResponsibilityId, using the alias name ResponsibilityId
   * @return the ResponsibilityId
   */
  public Number getResponsibilityId()
  {
    return (Number) getAttributeInternal(RESPONSIBILITYID);
  }

  /**
   * Sets <code>value</code> as attribute value for ResponsibilityId
   * @param value value to set the ResponsibilityId
   */
  public void setResponsibilityId(Number value)
  {
    setAttributeInternal(RESPONSIBILITYID, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index
   * @param attrDef the attribute definition object
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Maps each index to its typed getter. Indexes outside 0 to 6 fall through to the framework.
    switch (index)
    {
    case RESPAPPLICATIONID:
      return getRespApplicationId();
    case ATTRIBUTECODE:
      return getAttributeCode();
    case ATTRIBUTEAPPLICATIONID:
      return getAttributeApplicationId();
    case VARCHAR2VALUE:
      return getVarchar2Value();
    case DATEVALUE:
      return getDateValue();
    case NUMBERVALUE:
      return getNumberValue();
    case RESPONSIBILITYID:
      return getResponsibilityId();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index
   * @param value the value to assign to the attribute
   * @param attrDef The attribute definition object
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Casts value to the attribute's declared type. A value of any other type throws
    // ClassCastException before anything is set.
    switch (index)
    {
    case RESPAPPLICATIONID:
      setRespApplicationId((Number) value);
      return;
    case ATTRIBUTECODE:
      setAttributeCode((String) value);
      return;
    case ATTRIBUTEAPPLICATIONID:
      setAttributeApplicationId((Number) value);
      return;
    case VARCHAR2VALUE:
      setVarchar2Value((String) value);
      return;
    case DATEVALUE:
      setDateValue((Date) value);
      return;
    case NUMBERVALUE:
      setNumberValue((Number) value);
      return;
    case RESPONSIBILITYID:
      setResponsibilityId((Number) value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }


  public static final String RCS_ID = "$Header: AkRespSecurityAttrValuesVORowImpl.java 120.0.12020000.1 2014/12/24 11:04:13 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
}
