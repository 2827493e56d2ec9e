package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Description: View Object to get the status of trace for a service.
// ---------------------------------------------------------------------
public class LogConfigurationStatusVORowImpl extends OAViewRowImpl
{
  /**
   * Revision header string, used by the registration on the next line.
   */
  public static final String RCS_ID="$Header: LogConfigurationStatusVORowImpl.java 120.0.12020000.1 2020/03/20 16:53:37 devuser2 noship $";
  /**
   * The registration runs once, at class initialisation, with the package argument exactly as
   * written.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

  /**
   * Indexes 0 to 2 must match the view object's attribute order; both switches below depend on
   * them.
   */
  public static final int CLASSID = 0;
  public static final int RESTENABLED = 1;
  public static final int SOAPENABLED = 2;
  /**This is the default constructor.
   */
  public LogConfigurationStatusVORowImpl()
  {
  }

  /**Gets view attribute.
   */
  public Number getClassId()
  {
    // The value is cast to oracle.jbo.domain.Number; null passes through.
    return (Number)getAttributeInternal(CLASSID);
  }

  /**Sets <code>value</code> as view attribute value.
   */
  public void setClassId(Number value)
  {
    setAttributeInternal(CLASSID, value);
  }

  /**Gets view attribute.
   */
  public String getRestenabled()
  {
    return (String)getAttributeInternal(RESTENABLED);
  }

  /**Sets <code>value</code> as view attribute value.
   */
  public void setRestenabled(String value)
  {
    setAttributeInternal(RESTENABLED, value);
  }

  /**Gets view attribute.
   */
  public String getSoapenabled()
  {
    return (String)getAttributeInternal(SOAPENABLED);
  }

  /**Sets <code>value</code> as view attribute value.
   */
  public void setSoapenabled(String value)
  {
    setAttributeInternal(SOAPENABLED, value);
  }

  /**getAttrInvokeAccessor: generated method. This method must be used 
   * to get the value of transient attributes.
   * This method must not be used to get the value of persistent attributes.
   * Use getAttributeInternal(int) for persistent attributes 
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Indexes 0 to 2 are served by the typed getters; any other index is delegated to the
    // superclass.
    switch (index)
    {
    case CLASSID:
      return getClassId();
    case RESTENABLED:
      return getRestenabled();
    case SOAPENABLED:
      return getSoapenabled();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. This method must be used 
   * to set the value of transient attributes.
   * This method must not be used to set the value of persistent attributes.
   * Use setAttributeInternal(int, Object) for persistent attributes 
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    // CLASSID must arrive as oracle.jbo.domain.Number and the other two as String. A mismatched
    // type throws ClassCastException before anything is stored.
    switch (index)
    {
    case CLASSID:
      setClassId((Number)value);
      return;
    case RESTENABLED:
      setRestenabled((String)value);
      return;
    case SOAPENABLED:
      setSoapenabled((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
}
