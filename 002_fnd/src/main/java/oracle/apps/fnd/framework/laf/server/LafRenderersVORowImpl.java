package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Holds each record for the VO
 */
public class LafRenderersVORowImpl extends OAViewRowImpl
{
  /**
   * Attribute indexes. They must follow the attribute order of the view definition, because
   * getAttributeInternal and both accessor switches use them directly.
   */
  protected static final int NAME = 0;
  protected static final int TEMPLATE = 1;


  public static final String RCS_ID="$Header: LafRenderersVORowImpl.java 120.6 2006/08/01 19:30:23 relmgr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");


  /**
   * This is the default constructor (do not remove)
   */
  public LafRenderersVORowImpl()
  {
  }


  /**
   * Sends index-based reads to the typed getters. Any index not listed here goes to the
   * superclass.
   */
  protected Object  getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case NAME:
        return getName();
      case TEMPLATE:
        return getTemplate();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Sends index-based writes to the typed setters. A value that is not a String for NAME or
   * TEMPLATE throws ClassCastException.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case NAME:
        setName((String)value);
        return;
      case TEMPLATE:
        setTemplate((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for the calculated attribute Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Template
   */
  public String getTemplate()
  {
    return (String)getAttributeInternal(TEMPLATE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Template
   */
  public void setTemplate(String value)
  {
    setAttributeInternal(TEMPLATE, value);
  }
}
