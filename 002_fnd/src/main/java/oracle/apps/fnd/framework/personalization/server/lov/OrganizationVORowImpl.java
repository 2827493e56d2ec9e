package oracle.apps.fnd.framework.personalization.server.lov;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row implementation for OrganizationVO.
 *
 */
public class OrganizationVORowImpl extends OAViewRowImpl 
{

  /**
   * Attribute indexes used by the typed accessors and both switches. They run 0 to 5 with no gaps.
   * The RCS constants sit between INVENTORYORGANIZATION and OPERATINGUNIT without breaking the
   * sequence, so OPERATINGUNIT continues at 4.
   */
  public static final int ORGANIZATIONID = 0;
  public static final int ORGANIZATIONNAME = 1;
  public static final int BUSINESSGROUP = 2;
  public static final int INVENTORYORGANIZATION = 3;
  public static final String RCS_ID="$Header: OrganizationVORowImpl.java 120.3 2011/05/06 06:11:02 builder2 ship $";
  /**
   * Initializing this constant runs recordClassVersion once, when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final int OPERATINGUNIT = 4;
  public static final int SELECTROW = 5;


  /**
   * This is the default constructor.
   */
  public OrganizationVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute OrganizationId
   * @return the OrganizationId
   */
  public oracle.jbo.domain.Number getOrganizationId()
  {
    // Returns null when the attribute is unset. A stored value that is not an
    // oracle.jbo.domain.Number throws ClassCastException.
    return (oracle.jbo.domain.Number) getAttributeInternal(ORGANIZATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute OrganizationId
   * @param value value to set the OrganizationId
   */
  public void setOrganizationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ORGANIZATIONID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute OrganizationName
   * @return the OrganizationName
   */
  public String getOrganizationName()
  {
    return (String) getAttributeInternal(ORGANIZATIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute OrganizationName
   * @param value value to set the OrganizationName
   */
  public void setOrganizationName(String value)
  {
    setAttributeInternal(ORGANIZATIONNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute BusinessGroup
   * @return the BusinessGroup
   */
  public String getBusinessGroup()
  {
    // Unlike OrganizationId, BusinessGroup is held as a String, not a Number.
    return (String) getAttributeInternal(BUSINESSGROUP);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute BusinessGroup
   * @param value value to set the BusinessGroup
   */
  public void setBusinessGroup(String value)
  {
    setAttributeInternal(BUSINESSGROUP, value);
  }

  /**
   * Gets the attribute value for the calculated attribute InventoryOrganization
   * @return the InventoryOrganization
   */
  public String getInventoryOrganization()
  {
    return (String) getAttributeInternal(INVENTORYORGANIZATION);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute InventoryOrganization
   * @param value value to set the InventoryOrganization
   */
  public void setInventoryOrganization(String value)
  {
    setAttributeInternal(INVENTORYORGANIZATION, value);
  }

  /**
   * Gets an attribute value through its accessor.
   * @param index the index identifying the attribute
   * @param attrDef the <code>AttributeDefImpl</code> object corresponding to the attribute identified
   * by index.
   * @return the attribute value
   * @throws Exception Returned to JBO Layer
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Only indexes 0 to 5 are handled here. Any other index is passed to the superclass unchanged.
    switch (index)
    {
      case ORGANIZATIONID:
        return getOrganizationId();
      case ORGANIZATIONNAME:
        return getOrganizationName();
      case BUSINESSGROUP:
        return getBusinessGroup();
      case INVENTORYORGANIZATION:
        return getInventoryOrganization();
      case OPERATINGUNIT:
        return getOperatingUnit();
      case SELECTROW:
        return getSelectRow();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Sets an attribute value through its accessor.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the <code>AttributeDefImpl</code> object corresponding to the attribute identified
   * by index.
   * @throws Exception Returned to JBO Layer
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
                               throws Exception
  {
    // Each cast runs before its setter, so a wrongly typed value throws ClassCastException and
    // nothing is stored. Null passes every cast.
    switch (index)
    {
      case ORGANIZATIONID:
        // Only ORGANIZATIONID expects an oracle.jbo.domain.Number. Every other case casts to
        // String, including INVENTORYORGANIZATION and OPERATINGUNIT.
        setOrganizationId((oracle.jbo.domain.Number)value);
        return;
      case ORGANIZATIONNAME:
        setOrganizationName((String)value);
        return;
      case BUSINESSGROUP:
        setBusinessGroup((String)value);
        return;
      case INVENTORYORGANIZATION:
        setInventoryOrganization((String)value);
        return;
      case OPERATINGUNIT:
        setOperatingUnit((String)value);
        return;
      case SELECTROW:
        setSelectRow((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
	return;
    }
  }

  /**
   * Sample empty exportable method; does nothing.
   **/
  public void sampleOrganizationVORowImplExportable()
  {

  }

  public void sampleOrganizationVORowImplExportable2(String value)
  {

  }
  /**
   * Gets the attribute value for the calculated attribute OperatingUnit
   * @return the OperatingUnit
   */
  public String getOperatingUnit()
  {
    return (String) getAttributeInternal(OPERATINGUNIT);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute OperatingUnit
   * @param value value to set the OperatingUnit
   */
  public void setOperatingUnit(String value)
  {
    setAttributeInternal(OPERATINGUNIT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SelectRow
   * @return the SelectRow
   */
  public String getSelectRow()
  {
    return (String) getAttributeInternal(SELECTROW);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SelectRow
   * @param value value to set the SelectRow
   */
  public void setSelectRow(String value)
  {
    setAttributeInternal(SELECTROW, value);
  }

  
}
