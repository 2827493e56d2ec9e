package oracle.apps.fnd.framework.poolmonitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the classpath view object with the attributes PathName, Readable and Sequence. Values are
 * held by index in the base row class.
 */
public class ClasspathVORowImpl extends OAViewRowImpl
{
  /**
   * These indexes must match the attribute order in the view object definition.
   * getAttributeInternal and both accessor switches address attributes by these numbers.
   */
  protected static final int PATHNAME = 0;
  protected static final int READABLE = 1;
  protected static final int SEQUENCE = 2;

  /**This is the default constructor (do not remove)
   */
  public ClasspathVORowImpl()
  {
  }


  /**Gets the attribute value for Pathname, using the alias name PathName
   */
  public String getPathName()
  {
    return (String)getAttributeInternal(PATHNAME);
  }

  /**Sets <code>value</code> as the attribute value for Pathname
   */
  public void setPathName(String value)
  {
    setAttributeInternal(PATHNAME, value);
  }

  /**Gets the attribute value for Readable, using the alias name Readable
   */
  public String getReadable()
  {
    return (String)getAttributeInternal(READABLE);
  }

  /**Sets <code>value</code> as the attribute value for Readable
   */
  public void setReadable(String value)
  {
    setAttributeInternal(READABLE, value);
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
    // Indexes 0 to 2 map to the typed getters. Any other index is resolved by the base class.
    switch (index)
    {
      case PATHNAME:
        return getPathName();
      case READABLE:
        return getReadable();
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
    // Each value is cast to the attribute's type, so a value of another type throws
    // ClassCastException. Unknown indexes go to the base class.
    switch (index)
    {
      case PATHNAME:
        setPathName((String)value);
        return;
      case READABLE:
        setReadable((String)value);
        return;
      case SEQUENCE:
        setSequence((Number) value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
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
    setAttributeInternal(SEQUENCE, value);
  }

  public static final String RCS_ID = "$Header: ClasspathVORowImpl.java 120.1 2005/06/05 19:18:01 atgops1 noship $";

  /**
   * Evaluated once when the class loads, which records the header string with VersionInfo under
   * this package name.
   */
  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.poolmonitor.server");

} // ==== END OF CLASS ClasspathVORowImpl.java ====
