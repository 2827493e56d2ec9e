package oracle.apps.fnd.framework.personalization.server.lov;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 *  RowImpl for LocalizationVO
 */
public class LocalizationVORowImpl extends OAViewRowImpl 
{

  /**
   * Attribute indexes 0 to 3, shared by the typed accessors and both switches. All four attributes
   * are Strings, so every cast in this class is to String.
   */
  public static final int TERRITORYSHORTNAME = 0;
  public static final String RCS_ID="$Header: LocalizationVORowImpl.java 120.3 2011/05/06 06:10:29 builder2 ship $";
  /**
   * Initializing this constant runs recordClassVersion once, when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final int TERRITORYCODE = 1;
  public static final int DESCRIPTION = 2;
  public static final int SELECTROW = 3;
  

  /**
   * This is the default constructor.
   */
  public LocalizationVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute TerritoryShortName
   * @return the TerritoryShortName
   */
  public String getTerritoryShortName()
  {
    // Returns null when the attribute is unset. A non-String value stored at index 0 throws
    // ClassCastException here.
    return (String) getAttributeInternal(TERRITORYSHORTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute TerritoryShortName
   * @param value value to set the TerritoryShortName
   */
  public void setTerritoryShortName(String value)
  {
    setAttributeInternal(TERRITORYSHORTNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute TerritoryCode
   * @return the TerritoryCode
   */
  public String getTerritoryCode()
  {
    // TerritoryCode is read as a String like the other attributes. A value of another type stored
    // at index 1 throws ClassCastException.
    return (String) getAttributeInternal(TERRITORYCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute TerritoryCode
   * @param value value to set the TerritoryCode
   */
  public void setTerritoryCode(String value)
  {
    setAttributeInternal(TERRITORYCODE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Description
   * @return the Description
   */
  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Description
   * @param value value to set the Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets an attribute value through its accessor.
   * @param index the index identifying the attribute
   * @param attrDef the <code>AttributeDefImpl</code> object corresponding to the attribute identified
   * by index.
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Only indexes 0 to 3 are handled here. Any other index goes to the superclass unchanged.
    switch (index)
    {
      case TERRITORYSHORTNAME:
        return getTerritoryShortName();
      case TERRITORYCODE:
        return getTerritoryCode();
      case DESCRIPTION:
        return getDescription();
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
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
                               throws Exception
  {
    // Each cast runs before its setter, so a non-String value throws ClassCastException and
    // nothing is stored. Null passes the cast.
    switch (index)
    {
      case TERRITORYSHORTNAME:
        setTerritoryShortName((String)value);
        return;
      case TERRITORYCODE:
        setTerritoryCode((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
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
  public void sampleLocalizationVORowImplExportable()
  {

  }

  public void sampleLocalizationVORowImplExportable2(String value)
  {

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
