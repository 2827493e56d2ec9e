/*
 * Row class holding one numeric attribute, MenuId, at index 0. The framework reaches it through
 * the index-based accessor hooks, and callers reach it through the typed getMenuId and setMenuId.
 * Both paths end in getAttributeInternal or setAttributeInternal. Any other index is passed to
 * OAViewRowImpl.
 */
package oracle.apps.fnd.framework.util.imageGen.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class MenuTabsVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID = "$Header: MenuTabsVORowImpl.java 120.3 2008/03/31 19:37:29 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.framework.util.imageGen.server");

  public MenuTabsVORowImpl() {
  }

  /**
   * Both switch statements and both typed accessors share this slot, so the value must be changed
   * everywhere at once.
   */
  protected static final int MENUID = 0;

  /**
   * Index 0 returns getMenuId(), and every other index, for example 2, is handled by the
   * superclass.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    switch (index) {
      case MENUID:
        return getMenuId();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    switch (index) {
      case MENUID:
        // Number here is oracle.jbo.domain.Number, not java.lang.Number, so a java.lang.Integer
        // passed for index 0 fails this cast with ClassCastException. A null value is stored as
        // null.
        setMenuId((Number) value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for the attribute MenuId
   * @return the MenuId
   */
  public Number getMenuId() {
    return (Number) getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute MenuId
   * @param value value to set the  MenuId
   */
  public void setMenuId(Number value) {
    setAttributeInternal(MENUID, value);
  }
}
