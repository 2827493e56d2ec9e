/*
 * Row class holding one String attribute, AtlValue, at index 0. The framework reaches it through
 * the index-based accessor hooks, and callers reach it through the typed getter and setter. Both
 * paths end in getAttributeInternal or setAttributeInternal. Any other index is passed on to
 * OAViewRowImpl.
 */
package oracle.apps.fnd.framework.util.imageGen.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class PromptsVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID = "$Header: PromptsVORowImpl.java 120.2 2008/03/31 19:38:05 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.framework.util.imageGen.server");

  public PromptsVORowImpl() {
  }

  /**
   * Both switch statements and both typed accessors read this slot, so the four stay consistent
   * only while they share it.
   */
  protected static final int ATLVALUE = 0;

  /**
   * Index 0 returns getAtlValue(), and any other index, for example 3, goes unchanged to the
   * superclass.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    switch (index) {
      case ATLVALUE:
        return getAtlValue();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    switch (index) {
      case ATLVALUE:
        // A value that is not a String throws ClassCastException here. A null value passes the
        // cast and is stored as null.
        setAtlValue((String) value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for the attribute AtlValue
   * @return the AtlValue
   */
  public String getAtlValue() {
    return (String) getAttributeInternal(ATLVALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute AtlValue
   * @param value value to set the  AtlValue
   */
  public void setAtlValue(String value) {
    setAttributeInternal(ATLVALUE, value);
  }
}
