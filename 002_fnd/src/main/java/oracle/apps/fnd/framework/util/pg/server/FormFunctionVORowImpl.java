package oracle.apps.fnd.framework.util.pg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row implementation for FormFunctionVO.
 */
public class FormFunctionVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: FormFunctionVORowImpl.java 120.0 2009/07/17 09:36:30 relbuild noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.server");
  /**
   * Attribute slots in the view object's attribute order. SELECTFLAG (10) is declared further
   * down. It is a compile-time constant, so the switches can still use it as a case label.
   */
  public static final int ROWID1 = 0;
  public static final int WEBHTMLCALL = 1;
  public static final int FUNCTIONID = 2;
  public static final int FUNCTIONNAME = 3;
  public static final int APPLICATIONID = 4;
  public static final int PARAMETERS = 5;
  public static final int TYPE = 6;
  public static final int USERFUNCTIONNAME = 7;
  public static final int DESCRIPTION = 8;
  public static final int DISPLAYCONVERT = 9;
  


  /**
   * This is the default constructor.
   */
  public FormFunctionVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute RowId1.
   * @return the RowId1
   */
  public RowID getRowId1()
  {
    // Holds a RowID domain. A value of any other type fails this cast.
    return (RowID) getAttributeInternal(ROWID1);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute RowId1.
   * @param value value to set the RowId1
   */
  public void setRowId1(RowID value)
  {
    setAttributeInternal(ROWID1, value);
  }

  /**
   * Gets the attribute value for the calculated attribute FunctionId.
   * @return the FunctionId
   */
  public Number getFunctionId()
  {
    // FunctionId is what selectedRowsFunctionId collects for each row flagged "Y".
    return (Number) getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute FunctionId.
   * @param value value to set the FunctionId
   */
  public void setFunctionId(Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute FunctionName.
   * @return the FunctionName
   */
  public String getFunctionName()
  {
    return (String) getAttributeInternal(FUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute FunctionName.
   * @param value value to set the FunctionName
   */
  public void setFunctionName(String value)
  {
    setAttributeInternal(FUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ApplicationId.
   * @return the ApplicationId
   */
  public Number getApplicationId()
  {
    return (Number) getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute ApplicationId.
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Parameters.
   * @return the Parameters
   */
  public String getParameters()
  {
    // Parameters is the text that initQuery2 searches for OA_JSR168_PORTLET=Y, and that
    // createWSRPFunction extends with it.
    return (String) getAttributeInternal(PARAMETERS);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute Parameters.
   * @param value value to set the Parameters
   */
  public void setParameters(String value)
  {
    setAttributeInternal(PARAMETERS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Type.
   * @return the Type
   */
  public String getType()
  {
    return (String) getAttributeInternal(TYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute Type.
   * @param value value to set the Type
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute UserFunctionName.
   * @return the UserFunctionName
   */
  public String getUserFunctionName()
  {
    return (String) getAttributeInternal(USERFUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute UserFunctionName.
   * @param value value to set the UserFunctionName
   */
  public void setUserFunctionName(String value)
  {
    setAttributeInternal(USERFUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Description.
   * @return the Description
   */
  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute Description.
   * @param value value to set the Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DisplayConvert.
   * @return the DisplayConvert
   */
  public String getDisplayConvert()
  {
    return (String) getAttributeInternal(DISPLAYCONVERT);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute DisplayConvert.
   * @param value value to set the DisplayConvert
   */
  public void setDisplayConvert(String value)
  {
    setAttributeInternal(DISPLAYCONVERT, value);
  }



  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Routes generic getAttribute calls by index to the typed getters. This includes WebHtmlCall
    // and SelectFlag, whose accessors are declared below.
    switch (index)
    {
      case ROWID1:
        return getRowId1();
      case WEBHTMLCALL:
        return getWebHtmlCall();
      case FUNCTIONID:
        return getFunctionId();
      case FUNCTIONNAME:
        return getFunctionName();
      case APPLICATIONID:
        return getApplicationId();
      case PARAMETERS:
        return getParameters();
      case TYPE:
        return getType();
      case USERFUNCTIONNAME:
        return getUserFunctionName();
      case DESCRIPTION:
        return getDescription();
      case DISPLAYCONVERT:
        return getDisplayConvert();
      // SelectFlag is read this way through getAttribute("SelectFlag") in selectedRowsFunctionId.
      case SELECTFLAG:
      return getSelectFlag();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvoke: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Only WEBHTMLCALL, DISPLAYCONVERT and SELECTFLAG go through the typed setters here. The
    // superclass handles every other index, including FUNCTIONID and PARAMETERS.
    switch (index)
    {
      case WEBHTMLCALL:
        setWebHtmlCall((String) value);
        return;
      case DISPLAYCONVERT:
        setDisplayConvert((String) value);
        return;
      case SELECTFLAG:
      // The value must be a String. Null casts without error.
      setSelectFlag((String) value);
      return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for the calculated attribute WebHtmlCall.
   * @return the WebHtmlCall
   */
  public String getWebHtmlCall()
  {
    // createWSRPFunction reads this value and rewrites its first OA.jsp to OAP.jsp.
    return (String)getAttributeInternal(WEBHTMLCALL);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute WebHtmlCall.
   * @param value value to set the WebHtmlCall
   */
  public void setWebHtmlCall(String value)
  {
    setAttributeInternal(WEBHTMLCALL, value);
  }
   /*
  Selection flag (Y or N) with its getter and setter
  */

  public static final int SELECTFLAG = 10;
  
  /**
   * Gets the attribute value for the calculated attribute SelectFlag.
   * @return the SelectFlag
   */
  public String getSelectFlag()
  {
    // Holds "Y" for a chosen row. selectedRowsFunctionId treats any other value, including null,
    // as not chosen.
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**
   * Populates <code>value</code> as attribute value for attribute SelectFlag.
   * @param value value to set the SelectFlag
   */
  public void setSelectFlag(String value)
  {
    // populateAttribute stores the value without the validation and change tracking of
    // setAttributeInternal, so ticking a row does not mark it modified.
    populateAttribute(SELECTFLAG, value);
  }

}
