package oracle.apps.fnd.framework.poolmonitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of ViewObjectDetailsVOImpl describing one attribute of another view object. All values are
 * set in code from its AttributeDef.
 */
public class ViewObjectDetailsVORowImpl extends OAViewRowImpl
{
  /**
   * Attribute indexes used by the internal get and set calls and by both accessor switches. They
   * must stay unique.
   */
  protected static final int ATTRIBUTENAME = 0;
  protected static final int ATTRIBUTEINDEX = 1;
  protected static final int COLUMNNAME = 2;
  protected static final int UPDATEABLE = 3;
  protected static final int JAVATYPE = 4;
  protected static final int PRECISION = 5;
  protected static final int SCALE = 6;

  /**
   * This is the default constructor (do not remove)
   */
  public ViewObjectDetailsVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute AttributeName
   */
  public String getAttributeName()
  {
    return (String)getAttributeInternal(ATTRIBUTENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute AttributeName
   */
  public void setAttributeName(String value)
  {
    setAttributeInternal(ATTRIBUTENAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute AttributeIndex
   */
  public oracle.jbo.domain.Number getAttributeIndex()
  {
    // The attribute's position in its own view object, wrapped as a Number.
    return (oracle.jbo.domain.Number)getAttributeInternal(ATTRIBUTEINDEX);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute AttributeIndex
   */
  public void setAttributeIndex(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ATTRIBUTEINDEX, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ColumnName
   */
  public String getColumnName()
  {
    // The mapped column name as reported by the AttributeDef.
    return (String)getAttributeInternal(COLUMNNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ColumnName
   */
  public void setColumnName(String value)
  {
    setAttributeInternal(COLUMNNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Updateable
   */
  public String getUpdateable()
  {
    // One of READONLY, UPDATEABLE or UPDATEABLE_WHILE_NEW, or a raw flag number followed by a
    // space.
    return (String)getAttributeInternal(UPDATEABLE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Updateable
   */
  public void setUpdateable(String value)
  {
    setAttributeInternal(UPDATEABLE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute JavaType
   */
  public String getJavaType()
  {
    // Fully qualified class name, e.g. "java.lang.String".
    return (String)getAttributeInternal(JAVATYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute JavaType
   */
  public void setJavaType(String value)
  {
    setAttributeInternal(JAVATYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Precision
   */
  public oracle.jbo.domain.Number getPrecision()
  {
    // Taken directly from the AttributeDef's precision.
    return (oracle.jbo.domain.Number)getAttributeInternal(PRECISION);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Precision
   */
  public void setPrecision(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PRECISION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Scale
   */
  public oracle.jbo.domain.Number getScale()
  {
    // Taken directly from the AttributeDef's scale.
    return (oracle.jbo.domain.Number)getAttributeInternal(SCALE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Scale
   */
  public void setScale(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SCALE, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                   AttributeDefImpl attrDef) throws Exception
  {
    // Maps an index to its typed getter. Any other index goes to the superclass.
    switch (index)
    {
      case ATTRIBUTENAME:
        return getAttributeName();
      case ATTRIBUTEINDEX:
        return getAttributeIndex();
      case COLUMNNAME:
        return getColumnName();
      case UPDATEABLE:
        return getUpdateable();
      case JAVATYPE:
        return getJavaType();
      case PRECISION:
        return getPrecision();
      case SCALE:
        return getScale();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index,
                                   Object value,
                                   AttributeDefImpl attrDef) throws Exception
  {
    // Casts the value to the attribute's type, String or Number. A mismatch raises
    // ClassCastException, and unknown indexes go to the superclass.
    switch (index)
    {
      case ATTRIBUTENAME:
        setAttributeName((String)value);
        return;
      case ATTRIBUTEINDEX:
        setAttributeIndex((oracle.jbo.domain.Number)value);
        return;
      case COLUMNNAME:
        setColumnName((String)value);
        return;
      case UPDATEABLE:
        setUpdateable((String)value);
        return;
      case JAVATYPE:
        setJavaType((String)value);
        return;
      case PRECISION:
        setPrecision((oracle.jbo.domain.Number)value);
        return;
      case SCALE:
        setScale((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public static final String RCS_ID = 
    "$Header: ViewObjectDetailsVORowImpl.java 120.1 2005/06/05 19:52:00 buildusr noship $";
  public static final boolean RCS_ID_RECORDED= 
    VersionInfo.recordClassVersion(RCS_ID, 
				     "oracle.apps.fnd.framework.poolmonitor.server");

}
