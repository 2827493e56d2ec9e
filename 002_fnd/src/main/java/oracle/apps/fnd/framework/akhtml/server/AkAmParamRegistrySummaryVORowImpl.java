package oracle.apps.fnd.framework.akhtml.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: AkAmParamRegistrySummaryVORowImpl
// ---------------------------------------------------------------------
public class AkAmParamRegistrySummaryVORowImpl extends OAViewRowImpl
{
  /**
   * Evaluated once, when the class is initialised.
   */
  public static final String RCS_ID="$Header: AkAmParamRegistrySummaryVORowImpl.java 120.1 2005/06/05 15:09:05 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.akhtml.server");


  /**
   * View attribute positions. ApplicationId is 4 here but 3 in AkAmParamRegistryEOImpl, so the two
   * sets of constants must not be mixed.
   */
  protected static final int APPLICATIONNAME = 0;
  protected static final int APPLICATIONMODULEDEFNNAME = 1;
  protected static final int PARAMNAME = 2;
  protected static final int PARAMSOURCE = 3;
  protected static final int APPLICATIONID = 4;
  /**
   * DeleteFlag is read by AkAmParamRegistryAMImpl.deleteSelectedEntries. There, only the value "Y"
   * causes the row to be removed.
   */
  protected static final int DELETEFLAG = 5;

  /**
   * This is the default constructor (do not remove)
   */
  public AkAmParamRegistrySummaryVORowImpl()
  {
  }

  /**
   * @return the attribute value for ApplicationName
   */
  public String getApplicationName()
  {
    // The entity class has no ApplicationName attribute. This value is held by the view row only.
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
   * @return the navigational attribute value for AkAmParamRegistryEO
   */
  public AkAmParamRegistryEOImpl getAkAmParamRegistryEO()
  {
    // Entity usage 0 is the backing entity. The cast fails if that usage is of another entity
    // type.
    return (AkAmParamRegistryEOImpl)getEntity(0);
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
   * @return the attribute value for DeleteFlag
   */
  public String getDeleteFlag()
  {
    // Returns the raw flag. Any value other than "Y", including null, leaves the row in place when
    // selected entries are deleted.
    return (String)getAttributeInternal(DELETEFLAG);
  }

  /**
   * @param value value to set the  DeleteFlag
   */
  public void setDeleteFlag(String value)
  {
    setAttributeInternal(DELETEFLAG, value);
  }

  /**
   * @param index - Attribute Index
   * @return the attribute accessor.
   */
   protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Indexes 0 to 5 use the typed getters. Any other index is handed to the superclass.
    switch (index)
    {
      case APPLICATIONNAME: return getApplicationName();
      case APPLICATIONMODULEDEFNNAME: return getApplicationmoduleDefnName();
      case PARAMNAME: return getParamName();
      case PARAMSOURCE: return getParamSource();
      case APPLICATIONID: return getApplicationId();
      case DELETEFLAG: return getDeleteFlag();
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
      case DELETEFLAG: setDeleteFlag((String)value); return;
      default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }
}
