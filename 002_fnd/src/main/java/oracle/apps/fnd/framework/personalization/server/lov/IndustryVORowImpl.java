package oracle.apps.fnd.framework.personalization.server.lov;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row implementation for IndustryVO.
 *
 */
public class IndustryVORowImpl extends OAViewRowImpl 
{

  /**
   * Attribute indexes used by the typed accessors and by both switch statements. They run 0 to 4
   * and must stay unique and gapless. The RCS constants between them do not shift the values.
   */
  public static final int INDUSTRYID = 0;
  public static final String RCS_ID="$Header: IndustryVORowImpl.java 120.3 2011/05/06 06:09:57 builder2 ship $";
  /**
   * Initializing this constant runs recordClassVersion once, when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final int INDUSTRYNAME = 1;
  public static final int DESCRIPTION = 2;
  public static final int LANGUAGE = 3;
  public static final int SELECTROW = 4;


  /**
   * This is the default constructor.
   */
  public IndustryVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute IndustryId
   * @return the IndustryId
   */
  public oracle.jbo.domain.Number getIndustryId()
  {
    // Returns null when the attribute is unset. A stored value that is not an
    // oracle.jbo.domain.Number throws ClassCastException here.
    return (oracle.jbo.domain.Number) getAttributeInternal(INDUSTRYID);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute IndustryId
   * @param value value to set the IndustryId
   */
  public void setIndustryId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(INDUSTRYID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IndustryName
   * @return the IndustryName
   */
  public String getIndustryName()
  {
    return (String) getAttributeInternal(INDUSTRYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute IndustryName
   * @param value value to set the IndustryName
   */
  public void setIndustryName(String value)
  {
    setAttributeInternal(INDUSTRYNAME, value);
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
    // Only indexes 0 to 4 are handled here. Any other index is passed to the superclass unchanged.
    switch (index)
    {
      case INDUSTRYID:
        return getIndustryId();
      case INDUSTRYNAME:
        return getIndustryName();
      case DESCRIPTION:
        return getDescription();
      case LANGUAGE:
        return getLanguage();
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
    // Casts run before the setter is called, so a wrongly typed value throws ClassCastException
    // and nothing is stored. Null passes every cast.
    switch (index)
    {
      case INDUSTRYID:
        // IndustryId is the only numeric attribute. A java.lang.Integer fails this cast; every
        // other case casts to String.
        setIndustryId((oracle.jbo.domain.Number)value);
        return;
      case INDUSTRYNAME:
        setIndustryName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case LANGUAGE:
        setLanguage((String)value);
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
  public void sampleIndustryVORowImplExportable()
  {

  }

  public void sampleIndustryVORowImplExportable2(String value)
  {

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
   * Gets the attribute value for the calculated attribute Language
   * @return the Language
   */
  public String getLanguage()
  {
    // Language is held as a plain String. No format is checked in this class.
    return (String) getAttributeInternal(LANGUAGE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Language
   * @param value value to set the Language
   */
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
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
