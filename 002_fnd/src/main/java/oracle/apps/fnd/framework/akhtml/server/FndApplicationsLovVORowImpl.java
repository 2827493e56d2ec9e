package oracle.apps.fnd.framework.akhtml.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: FndApplicationsLovVORowImpl
// ---------------------------------------------------------------------
public class FndApplicationsLovVORowImpl extends OAViewRowImpl
{
  /**
   * Evaluated once, when the class is initialised.
   */
  public static final String RCS_ID="$Header: FndApplicationsLovVORowImpl.java 120.1 2005/06/05 15:11:25 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.akhtml.server");


  /**
   * View attribute positions. ApplicationId is 2 here, unlike the registry rows, so these
   * constants are specific to this row.
   */
  protected static final int APPLICATIONNAME = 0;
  protected static final int APPLICATIONSHORTNAME = 1;
  protected static final int APPLICATIONID = 2;

  /**
   * This is the default constructor (do not remove)
   */
  public FndApplicationsLovVORowImpl()
  {
  }

  /**
   * @return the attribute value for ApplicationName
   */
  public String getApplicationName()
  {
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
   * @return the attribute value for ApplicationShortName
   */
  public String getApplicationShortName()
  {
    return (String)getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**
   * @param value value to set the  ApplicationShortName
   */
  public void setApplicationShortName(String value)
  {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  /**
   * @return the attribute value for ApplicationId
   */
  public Number getApplicationId()
  {
    // Same Number type as the registry entity's ApplicationId, so a chosen value can be stored
    // there without conversion.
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
    // Indexes 0 to 2 use the typed getters. Any other index is handed to the superclass.
    switch (index)
    {
      case APPLICATIONNAME: return getApplicationName();
      case APPLICATIONSHORTNAME: return getApplicationShortName();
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
      case APPLICATIONSHORTNAME: setApplicationShortName((String)value); return;
      case APPLICATIONID: setApplicationId((Number)value); return;
      default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }
}
