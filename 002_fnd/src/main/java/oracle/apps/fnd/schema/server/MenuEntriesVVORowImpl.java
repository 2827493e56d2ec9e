/*
 * A view row with three attributes at indexes 0 to 2: a numeric menu id, a numeric entry sequence
 * and a menu name. Each is reached by typed accessors or by the index-based dispatch switches,
 * which both use the same slot constants.
 */
package oracle.apps.fnd.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class MenuEntriesVVORowImpl extends OAViewRowImpl
{

  /**
   * Slot numbers shared by the typed accessors and both switches; changing one redirects every
   * access to that attribute.
   */
  protected static final int MENUID = 0;
  protected static final int ENTRYSEQUENCE = 1;
  protected static final int MENUNAME = 2;

  public static final String RCS_ID = "$Header: MenuEntriesVVORowImpl.java 120.0 2005/05/07 12:44:07 builder noship $";

  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.schema.server");

  public Number getMenuId()
  {
    return (Number) getAttributeInternal(MENUID);
  }

  public void setMenuId(Number value)
  {
    setAttributeInternal(MENUID, value);
  }

  public Number getEntrySequence()
  {
    return (Number) getAttributeInternal(ENTRYSEQUENCE);
  }

  public void setEntrySequence(Number value)
  {
    setAttributeInternal(ENTRYSEQUENCE, value);
  }

  public String getMenuName()
  {
    return (String) getAttributeInternal(MENUNAME);
  }

  /**
   * Stores the name as given, without the upper-casing that MenuEOImpl.setMenuName applies.
   */
  public void setMenuName(String value)
  {
    setAttributeInternal(MENUNAME, value);
  }

  /**
   * Maps an index to its getter, so index 1 returns getEntrySequence(); indexes beyond 2 go to the
   * superclass.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
      throws Exception
  {
    switch (index)
    {
    case MENUID:
      return getMenuId();
    case ENTRYSEQUENCE:
      return getEntrySequence();
    case MENUNAME:
      return getMenuName();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Casts value to the matching setter's parameter type, so a String given for index 0 throws
   * ClassCastException before anything is stored. Unmatched indexes go to the superclass.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef)
      throws Exception
  {
    switch (index)
    {
    case MENUID:
      setMenuId((Number) value);
      return;
    case ENTRYSEQUENCE:
      setEntrySequence((Number) value);
      return;
    case MENUNAME:
      setMenuName((String) value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

}
