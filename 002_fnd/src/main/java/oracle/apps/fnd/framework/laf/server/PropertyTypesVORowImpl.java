package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the property types view object, with the two String attributes Code and Meaning.
 */
public class PropertyTypesVORowImpl extends OAViewRowImpl
{
  /**
   * These indexes go straight to getAttributeInternal and setAttributeInternal, so they must match
   * the attribute order in the view object definition.
   */
  protected static final int CODE = 0;
  protected static final int MEANING = 1;

  public static final String RCS_ID="$Header: PropertyTypesVORowImpl.java 120.6 2006/08/01 19:36:51 buildusr noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");

  /**
   * Returns the value of the attribute at the given index.
   * @param index attribute index
   * @param attrDef attribute definition
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                          AttributeDefImpl attrDef) throws Exception
  {
    // Indexes other than 0 and 1 go to the base class.
    switch (index)
    {
      case CODE:
        return getCode();
      case MEANING:
        return getMeaning();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
     }
  }

  /**
   * Sets the value of the attribute at the given index.
   * @param index attribute index
   * @param value new value
   * @param attrDef attribute definition
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                          AttributeDefImpl attrDef)
                     throws Exception
  {
    // Values are cast to String. Any other type throws ClassCastException, null passes, and
    // indexes other than 0 and 1 go to the base class.
    switch (index)
    {
      case CODE:
        setCode((String) value);
        return;
      case MEANING:
        setMeaning((String) value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }


  /**
   * Gets the attribute value for Code using the alias name Code
   */
  public String getCode()
  {
    return (String) getAttributeInternal(CODE);
  }


  /**
   * Sets <code>value</code> as the attribute value for Code using the alias name Code
   */
  public void setCode(String value)
  {
    setAttributeInternal(CODE, value);
  }


  /**
   * Gets the attribute value for Meaning using the alias name Meaning
   */
  public String getMeaning()
  {
    return (String) getAttributeInternal(MEANING);
  }


  /**
   * Sets <code>value</code> as the attribute value for Meaning using the alias name Meaning
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }
}
