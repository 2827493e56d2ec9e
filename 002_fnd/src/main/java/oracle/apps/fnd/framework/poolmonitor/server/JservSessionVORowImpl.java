package oracle.apps.fnd.framework.poolmonitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for one session with JservSession, CreateTime, AccessTime and a calculated Sequence. The
 * times are kept as the strings the caller supplied.
 */
public class JservSessionVORowImpl extends OAViewRowImpl
{
  /**
   * These indexes must match the attribute order in the view object definition.
   * getAttributeInternal and both accessor switches address attributes by these numbers.
   */
  protected static final int JSERVSESSION = 0;
  protected static final int CREATETIME = 1;
  protected static final int ACCESSTIME = 2;
  protected static final int SEQUENCE = 3;

  /**This is the default constructor (do not remove)
   */
  public JservSessionVORowImpl()
  {
  }


  /**Gets the attribute value for JservSession, using the alias name JservSession
   */
  public String getJservSession()
  {
    return (String)getAttributeInternal(JSERVSESSION);
  }

  /**Sets <code>value</code> as the attribute value for JservSession
   */
  public void setJservSession(String value)
  {
    setAttributeInternal(JSERVSESSION, value);
  }

  /**Gets the attribute value for Createtime, using the alias name Createtime
   */
  public String getCreateTime()
  {
    return (String)getAttributeInternal(CREATETIME);
  }

  /**Sets <code>value</code> as the attribute value for Createtime
   */
  public void setCreateTime(String value)
  {
    setAttributeInternal(CREATETIME, value);
  }

  /**Gets the attribute value for Accesstime, using the alias name AccessTime
   */
  public String getAccessTime()
  {
    return (String)getAttributeInternal(ACCESSTIME);
  }

  /**Sets <code>value</code> as the attribute value for Accesstime
   */
  public void setAccessTime(String value)
  {
    setAttributeInternal(ACCESSTIME, value);
  }

  /**Gets the attribute value for the calculated attribute Sequence.
   */
  public Number getSequence()
  {
    return (Number)getAttributeInternal(SEQUENCE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Sequence.
   */
  public void setSequence(Number value)
  {
    // JservSessionVOImpl.populateVO fills this with the list position plus one.
    setAttributeInternal(SEQUENCE, value);
  }

  /**getAttrInvokeAccessor: generated method to access the attribute value, depending on the attribute index
   * @param index the attribute index
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    // Indexes 0 to 3 map to the typed getters. Anything else is resolved by the base class.
    switch (index)
    {
      case JSERVSESSION:
        return getJservSession();
      case CREATETIME:
        return getCreateTime();
      case ACCESSTIME:
        return getAccessTime();
      case SEQUENCE:
        return getSequence();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method to set the attribute value, depeneding on the attribute index
   * @param index the attribute index
   * @param value the attribute value
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
    AttributeDefImpl attrDef) throws Exception
  {
    // Values are cast to String or Number, so a value of another type throws ClassCastException.
    // Unknown indexes go to the base class.
    switch (index)
    {
      case JSERVSESSION:
        setJservSession((String)value);
        return;
      case CREATETIME:
        setCreateTime((String)value);
        return;
      case ACCESSTIME:
        setAccessTime((String)value);
        return;
      case SEQUENCE:
        setSequence((Number) value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public static final String RCS_ID = "$Header: JservSessionVORowImpl.java 120.1 2005/06/05 19:22:34 atgops1 noship $";

  /**
   * Registers the header with VersionInfo once, when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.poolmonitor.server");

} // ==== END OF CLASS JservSessionVORowImpl.java ====
