package oracle.apps.fnd.messages.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the message type poplist view object.
 */
public class FndMessageTypeVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID = "$Header: FndMessageTypeVORowImpl.java 120.0 2005/05/07 09:45:55 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.poplist.server");

  public FndMessageTypeVORowImpl()
  {
  }

  /**
   * 
   * Gets LOOKUPCODE attribute
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LOOKUPCODE
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * 
   * Gets MEANING attribute
   */
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for MEANING
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**
   * 
   * getAttrInvokeAccessor: returns the attribute value at the given index through its getter.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Any index not listed falls through to the superclass. A new attribute therefore needs its
    // own index constant and a case in both this switch and setAttrInvokeAccessor.
    switch (index)
    {
      case LOOKUPCODE:
        return getLookupCode();
      case MEANING:
        return getMeaning();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   *  
   * setAttrInvokeAccessor: sets the attribute value at the given index through its setter.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case LOOKUPCODE:
        // A value that is not a String throws ClassCastException here, before the setter runs.
        setLookupCode((String)value);
        return;
      case MEANING:
        setMeaning((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * 
   * Attribute Indices
   */
  protected static final int LOOKUPCODE = 0;

  /**
   * These must remain constant expressions, because both switches use them as case labels.
   * LOOKUPCODE is 0 and MEANING is 1.
   */
  protected static final int MEANING = 1;

}
