package oracle.apps.fnd.umx.responsibility.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/***************************************************************************
 * View row for the Ak Responsibility Security Attributes view object.
 ***************************************************************************
 */
public class AkRespSecurityAttributesVORowImpl extends OAViewRowImpl
{

  /**
   * Positions must match the attribute order of the view object definition. Indexes 0 to 3 follow
   * the same order as the entity's first four. Indexes 4 to 6 have no attribute in
   * AkRespSecurityAttributesEOImpl.
   */
  public static final int RESPONSIBILITYID = 0;
  public static final int RESPAPPLICATIONID = 1;
  public static final int ATTRIBUTECODE = 2;
  public static final int ATTRIBUTEAPPLICATIONID = 3;
  public static final int ATTRAPPNAMET = 4;
  public static final int ATTRDATATYPET = 5;
  public static final int ATTRNAMET = 6;

  /**
   * The framework creates rows through this no-argument constructor, so it must stay public and
   * take no arguments.
   */
  public AkRespSecurityAttributesVORowImpl()
  {
  }

  /**
   * Gets AkRespSecurityAttributesEO entity object.
   * @return the AkRespSecurityAttributesEO
   */
  public AkRespSecurityAttributesEOImpl getAkRespSecurityAttributesEO()
  {
    // The first entity usage backs the key attributes of this row. The cast fails if that usage is
    // not an AkRespSecurityAttributesEOImpl.
    return (AkRespSecurityAttributesEOImpl) getEntity(0);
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
   * Gets the attribute value for RespApplicationId, using the alias name RespApplicationId
   * @return the RespApplicationId
   */
  public Number getRespApplicationId()
  {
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
   * Gets the attribute value for AttrAppNameT, using the alias name AttrAppNameT
   * @return the AttrAppNameT
   */
  public String getAttrAppNameT()
  {
    // Indexes 4 to 6 are not attributes of AkRespSecurityAttributesEOImpl. Their values come from
    // the view object's query, not from the entity.
    return (String) getAttributeInternal(ATTRAPPNAMET);
  }

  /**
   * Sets <code>value</code> as attribute value for AttrAppNameT
   * @param value value to set the AttrAppNameT
   */
  public void setAttrAppNameT(String value)
  {
    setAttributeInternal(ATTRAPPNAMET, value);
  }

  /**
   * Gets the attribute value for AttrDatatypeT, using the alias name AttrDatatypeT
   * @return the AttrDatatypeT
   */
  public String getAttrDatatypeT()
  {
    return (String) getAttributeInternal(ATTRDATATYPET);
  }

  /**
   * Sets <code>value</code> as attribute value for AttrDatatypeT
   * @param value value to set the AttrDatatypeT
   */
  public void setAttrDatatypeT(String value)
  {
    setAttributeInternal(ATTRDATATYPET, value);
  }

  /**
   * Gets the attribute value for AttrNameT, using the alias name AttrNameT
   * @return the AttrNameT
   */
  public String getAttrNameT()
  {
    return (String) getAttributeInternal(ATTRNAMET);
  }

  /**
   * Sets <code>value</code> as attribute value for AttrNameT
   * @param value value to set the AttrNameT
   */
  public void setAttrNameT(String value)
  {
    setAttributeInternal(ATTRNAMET, value);
  }

  /**
   * Maps each index to its typed getter. Indexes outside 0 to 6 fall through to the framework.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case RESPONSIBILITYID:
      return getResponsibilityId();
    case RESPAPPLICATIONID:
      return getRespApplicationId();
    case ATTRIBUTECODE:
      return getAttributeCode();
    case ATTRIBUTEAPPLICATIONID:
      return getAttributeApplicationId();
    case ATTRAPPNAMET:
      return getAttrAppNameT();
    case ATTRDATATYPET:
      return getAttrDatatypeT();
    case ATTRNAMET:
      return getAttrNameT();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Casts value to the attribute's declared type. A value of another type throws
   * ClassCastException before anything is set.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case RESPONSIBILITYID:
      setResponsibilityId((Number) value);
      return;
    case RESPAPPLICATIONID:
      setRespApplicationId((Number) value);
      return;
    case ATTRIBUTECODE:
      setAttributeCode((String) value);
      return;
    case ATTRIBUTEAPPLICATIONID:
      setAttributeApplicationId((Number) value);
      return;
    case ATTRAPPNAMET:
      setAttrAppNameT((String) value);
      return;
    case ATTRDATATYPET:
      setAttrDatatypeT((String) value);
      return;
    case ATTRNAMET:
      setAttrNameT((String) value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }


  public static final String RCS_ID = "$Header: AkRespSecurityAttributesVORowImpl.java 120.0.12020000.1 2014/12/24 11:07:51 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
}
