package oracle.apps.fnd.framework.akhtml.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: AkAmParamRegistrySingleEntryVORowImpl
// ---------------------------------------------------------------------
public class AkAmParamRegistrySingleEntryVORowImpl extends OAViewRowImpl
{
  /**
   * Evaluated once, when the class is initialised.
   */
  public static final String RCS_ID="$Header: AkAmParamRegistrySingleEntryVORowImpl.java 120.1 2005/06/05 15:04:37 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.akhtml.server");


  /**
   * These are view attribute positions, not entity ones. ApplicationName comes first here, so
   * ApplicationId is 4 in this row but 3 in AkAmParamRegistryEOImpl. The two sets of constants are
   * not interchangeable.
   */
  protected static final int APPLICATIONNAME = 0;
  protected static final int APPLICATIONMODULEDEFNNAME = 1;
  protected static final int PARAMNAME = 2;
  protected static final int PARAMSOURCE = 3;
  protected static final int APPLICATIONID = 4;

  /**
   * This is the default constructor (do not remove)
   */
  public AkAmParamRegistrySingleEntryVORowImpl()
  {
  }

  /**
   * @return the attribute value for ApplicationName
   */
  public String getApplicationName()
  {
    // The entity class has no ApplicationName attribute. This value belongs to the view row only.
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * @param value value to set the  ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**
   * @return the attribute value for ApplicationmoduleDefnName
   */
  public String getApplicationmoduleDefnName()
  {
    return (String)getAttributeInternal(APPLICATIONMODULEDEFNNAME);
  }

  /**
   * @param value value to set the  ApplicationmoduleDefnName
   */
  public void setApplicationmoduleDefnName(String value)
  {
    setAttributeInternal(APPLICATIONMODULEDEFNNAME, value);
  }

  /**
   * @return the attribute value for ParamName
   */
  public String getParamName()
  {
    return (String)getAttributeInternal(PARAMNAME);
  }

  /**
   * @param value value to set the  ParamName
   */
  public void setParamName(String value)
  {
    setAttributeInternal(PARAMNAME, value);
  }

  /**
   * @return the attribute value for ParamSource
   */
  public String getParamSource()
  {
    return (String)getAttributeInternal(PARAMSOURCE);
  }

  /**
   * @param value value to set the  ParamSource
   */
  public void setParamSource(String value)
  {
    setAttributeInternal(PARAMSOURCE, value);
  }

  /**
   * @return the attribute value for ApplicationId
   */
  public Number getApplicationId()
  {
    // Same Number type as AkAmParamRegistryEOImpl.getApplicationId, so the value can be passed to
    // createPrimaryKey without conversion.
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * @param value value to set the  ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * @param index - Attribute Index
   * @return the attribute accessor.
   */
   protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Indexes 0 to 4 use the typed getters. Any other index is handed to the superclass.
    switch (index)
    {
      case APPLICATIONNAME: return getApplicationName();
      case APPLICATIONMODULEDEFNNAME: return getApplicationmoduleDefnName();
      case PARAMNAME: return getParamName();
      case PARAMSOURCE: return getParamSource();
      case APPLICATIONID: return getApplicationId();
      default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
  /**
   * @param index - Attribute Index
   * @param value - Value to be set
   */
   protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // A value of the wrong type for its index throws ClassCastException at the cast.
    switch (index)
    {
      case APPLICATIONNAME: setApplicationName((String)value); return;
      case APPLICATIONMODULEDEFNNAME: setApplicationmoduleDefnName((String)value); return;
      case PARAMNAME: setParamName((String)value); return;
      case PARAMSOURCE: setParamSource((String)value); return;
      case APPLICATIONID: setApplicationId((Number)value); return;
      default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }
}
