/*
 * Row class holding one String attribute, AttValue, at index 0. The framework reaches it through
 * the index-based accessor hooks, and callers reach it through the typed getter and setter. Both
 * paths end in getAttributeInternal or setAttributeInternal. Any other index falls through to
 * OAViewRowImpl.
 */
package oracle.apps.fnd.framework.util.imageGen.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class EngPromptsVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID = "$Header: EngPromptsVORowImpl.java 120.4 2008/03/31 19:35:26 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.framework.util.imageGen.server");

  public EngPromptsVORowImpl() {
  }

  /**
   * Both switch statements and both typed accessors use this slot, so changing it moves AttValue
   * for all four at once.
   */
  protected static final int ATTVALUE = 0;

  /**
   * Index 0 returns getAttValue(), and any other index, for example 1, goes unchanged to the
   * superclass.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    switch (index) {
      case ATTVALUE:
        return getAttValue();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    switch (index) {
      case ATTVALUE:
        // A non-String value for index 0 fails this cast with ClassCastException, which leaves
        // through the declared throws clause. A null value passes the cast and is stored as null.
        setAttValue((String) value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for the attribute AttValue
   * @return the AttValue
   */
  public String getAttValue() {
    return (String) getAttributeInternal(ATTVALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute AttValue
   * @param value value to set the  AttValue
   */
  public void setAttValue(String value) {
    setAttributeInternal(ATTVALUE, value);
  }
}
