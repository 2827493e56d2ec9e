package oracle.apps.fnd.framework.personalization.server.lov;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row implementation for FunctionVO.
 *
 */
public class FunctionVORowImpl extends OAViewRowImpl 
{

  /**
   * Attribute indexes used by the typed accessors and by both switch statements. They run 0 to 3
   * with no gaps or repeats. The RCS constants declared among them do not change these values.
   */
  public static final int USERFUNCTIONNAME = 0;
  public static final String RCS_ID="$Header: FunctionVORowImpl.java 120.3 2011/05/06 06:09:19 builder2 ship $";
  /**
   * Initializing this constant runs recordClassVersion once, when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final int FUNCTIONID = 1;
  public static final int FUNCTIONNAME = 2;
  public static final int SELECTROW = 3;


  /**
   * This is the default constructor.
   */
  public FunctionVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute UserFunctionName
   * @return the UserFunctionName
   */
  public String getUserFunctionName()
  {
    // Returns null when the attribute is unset. A stored value that is not a String throws
    // ClassCastException here.
    return (String) getAttributeInternal(USERFUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute UserFunctionName
   * @param value value to set the UserFunctionName
   */
  public void setUserFunctionName(String value)
  {
    setAttributeInternal(USERFUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute FunctionId
   * @return the FunctionId
   */
  public oracle.jbo.domain.Number getFunctionId()
  {
    // Returns an oracle.jbo.domain.Number, not a java.lang type. Returns null when the attribute
    // is unset.
    return (oracle.jbo.domain.Number) getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute FunctionId
   * @param value value to set the FunctionId
   */
  public void setFunctionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute FunctionName
   * @return the FunctionName
   */
  public String getFunctionName()
  {
    return (String) getAttributeInternal(FUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute FunctionName
   * @param value value to set the FunctionName
   */
  public void setFunctionName(String value)
  {
    setAttributeInternal(FUNCTIONNAME, value);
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
      case USERFUNCTIONNAME:
        return getUserFunctionName();
      case FUNCTIONID:
        return getFunctionId();
      case FUNCTIONNAME:
        return getFunctionName();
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
    // Each cast runs before its setter, so a value of the wrong type throws ClassCastException and
    // nothing is stored. Null passes every cast.
    switch (index)
    {
      case USERFUNCTIONNAME:
        setUserFunctionName((String)value);
        return;
      case FUNCTIONID:
        // FunctionId must arrive as an oracle.jbo.domain.Number. A java.lang.Integer or BigDecimal
        // fails this cast.
        setFunctionId((oracle.jbo.domain.Number)value);
        return;
      case FUNCTIONNAME:
        setFunctionName((String)value);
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
  public void sampleFunctionVORowImplExportable()
  {

  }

  public void sampleFunctionVORowImplExportable2(String value)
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
