package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row with two calculated Boolean attributes that control the ascending and descending sort
 * images.
 */
public class SortVORowImpl extends OAViewRowImpl {

  /**
   * Attribute indices. They must match the attribute order in the view object definition, or the
   * accessors read the wrong slot.
   */
  public static final int ASCIMAGERENDERED = 0;
public static final int DESCIMAGERENDERED = 1;


  public static final String  RCS_ID="$Header: SortVORowImpl.java 120.1 2011/03/02 10:12:33 devuser noship $";

  /**This is the default constructor
   */
  public SortVORowImpl() {
  }
/**Gets the attribute value for the calculated attribute AscImageRendered
   */
  public Boolean getAscImageRendered() {
      return (Boolean)getAttributeInternal(ASCIMAGERENDERED);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute AscImageRendered
   */
  public void setAscImageRendered(Boolean value) {
      setAttributeInternal(ASCIMAGERENDERED, value);
  }
/**Gets the attribute value for the calculated attribute DescImageRendered
   */
  public Boolean getDescImageRendered() {
      return (Boolean)getAttributeInternal(DESCIMAGERENDERED);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute DescImageRendered
   */
  public void setDescImageRendered(Boolean value) {
      setAttributeInternal(DESCIMAGERENDERED, value);
  }

  /**getAttrInvokeAccessor: reads an attribute value by index.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    // Maps an index to its typed getter. Unknown indices fall through to the superclass.
    switch (index)
    {
      case ASCIMAGERENDERED:
        return getAscImageRendered();
            case DESCIMAGERENDERED:
              return getDescImageRendered();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: writes an attribute value by index.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    // Values are cast to Boolean, so a value of another type throws a ClassCastException. Unknown
    // indices go to the superclass.
    switch (index)
    {
      case ASCIMAGERENDERED:
        setAscImageRendered((Boolean)value);
        return;
    case DESCIMAGERENDERED:
      setDescImageRendered((Boolean)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }
}
