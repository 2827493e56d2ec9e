package oracle.apps.fnd.framework.personalization.server.lov;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * RowImpl class for ResponsibilityVO.
 */
public class ResponsibilityVORowImpl extends OAViewRowImpl 
{

  /**
   * Attribute indexes used by the typed accessors and both switches. They run 0 to 4 with no gaps.
   * The RCS constants between RESPONSIBILITYKEY and APPLICATIONID do not shift the values, so
   * APPLICATIONID continues at 3.
   */
  public static final int RESPONSIBILITYNAME = 0;
  public static final int RESPONSIBILITYID = 1;
  public static final int RESPONSIBILITYKEY = 2;
  public static final String RCS_ID="$Header: ResponsibilityVORowImpl.java 120.5 2011/05/06 06:11:40 builder2 ship $";
  /**
   * Initializing this constant runs recordClassVersion once, when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final int APPLICATIONID = 3;
  public static final int SELECTROW = 4;

  /**
   * This is the default constructor.
   */
  public ResponsibilityVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute ResponsibilityName
   * @return the ResponsibilityName
   */
  public String getResponsibilityName()
  {
    return (String) getAttributeInternal(RESPONSIBILITYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ResponsibilityName
   * @param value value to set the ResponsibilityName
   */
  public void setResponsibilityName(String value)
  {
    setAttributeInternal(RESPONSIBILITYNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ResponsibilityId
   * @return the ResponsibilityId
   */
  public oracle.jbo.domain.Number getResponsibilityId()
  {
    // Returns null when the attribute is unset. A stored value that is not an
    // oracle.jbo.domain.Number throws ClassCastException.
    return (oracle.jbo.domain.Number) getAttributeInternal(RESPONSIBILITYID);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ResponsibilityId
   * @param value value to set the ResponsibilityId
   */
  public void setResponsibilityId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(RESPONSIBILITYID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ResponsibilityKey
   * @return the ResponsibilityKey
   */
  public String getResponsibilityKey()
  {
    return (String) getAttributeInternal(RESPONSIBILITYKEY);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ResponsibilityKey
   * @param value value to set the ResponsibilityKey
   */
  public void setResponsibilityKey(String value)
  {
    setAttributeInternal(RESPONSIBILITYKEY, value);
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
    // Only indexes 0 to 4 are handled here. Any other index goes to the superclass unchanged.
    switch (index)
    {
      case RESPONSIBILITYNAME:
        return getResponsibilityName();
      case RESPONSIBILITYID:
        return getResponsibilityId();
      case RESPONSIBILITYKEY:
        return getResponsibilityKey();
      case APPLICATIONID:
        return getApplicationId();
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
    // Casts run before the setter is called, so a wrongly typed value throws ClassCastException
    // and nothing is stored. Null passes every cast.
    switch (index)
    {
      case RESPONSIBILITYNAME:
        setResponsibilityName((String)value);
        return;
      case RESPONSIBILITYID:
        setResponsibilityId((oracle.jbo.domain.Number)value);
        return;
      case RESPONSIBILITYKEY:
        setResponsibilityKey((String)value);
        return;
      case APPLICATIONID:
        // APPLICATIONID and RESPONSIBILITYID are the two Number attributes. An id passed as a
        // String fails this cast.
        setApplicationId((oracle.jbo.domain.Number)value);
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
  public void sampleResponsibilityVORowImplExportable()
  {

  }

  public void sampleResponsibilityVORowImplExportable2(String value)
  {

  }
    
  /**
   * Gets the attribute value for the calculated attribute ApplicationId
   * @return the ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    // Returns null when the attribute is unset. The value is an oracle.jbo.domain.Number, not a
    // java.lang type.
    return (oracle.jbo.domain.Number) getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ApplicationId
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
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
