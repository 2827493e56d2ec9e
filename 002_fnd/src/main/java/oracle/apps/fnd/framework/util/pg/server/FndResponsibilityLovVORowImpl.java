package oracle.apps.fnd.framework.util.pg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row implementation for FndResponsibilityLovVO.
 */
public class FndResponsibilityLovVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: FndResponsibilityLovVORowImpl.java 120.0 2009/07/17 09:35:32 relbuild noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.server");
  /**
   * Each index is the attribute slot used by getAttributeInternal, setAttributeInternal and both
   * switches below. Indexes must stay unique and in step with the view object's attribute order,
   * or an accessor reads the wrong column.
   */
  public static final int RESPONSIBILITYID = 0;
  public static final int RESPONSIBILITYNAME = 1;
  public static final int RESPONSIBILITYKEY = 2;
  public static final int APPLICATIONID = 3;
  public static final int APPLICATIONNAME = 4;
  public static final int APPLICATIONSHORTNAME = 5;
  public static final int MENUID = 6;
  public static final int MENUNAME = 7;


  /**
   * This is the default constructor.
   */
  public FndResponsibilityLovVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute ResponsibilityId.
   * @return the ResponsibilityId
   */
  public Number getResponsibilityId()
  {
    // The stored value must be an oracle.jbo.domain.Number, not a java.lang.Number. Any other type
    // fails this cast with a ClassCastException, and null is returned as null.
    return (Number) getAttributeInternal(RESPONSIBILITYID);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute ResponsibilityId.
   * @param value value to set the ResponsibilityId
   */
  public void setResponsibilityId(Number value)
  {
    setAttributeInternal(RESPONSIBILITYID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ResponsibilityName.
   * @return the ResponsibilityName
   */
  public String getResponsibilityName()
  {
    // Same cast rule as the Number getters: a non-String value throws ClassCastException and null
    // passes through.
    return (String) getAttributeInternal(RESPONSIBILITYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute ResponsibilityName.
   * @param value value to set the ResponsibilityName
   */
  public void setResponsibilityName(String value)
  {
    setAttributeInternal(RESPONSIBILITYNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ResponsibilityKey.
   * @return the ResponsibilityKey
   */
  public String getResponsibilityKey()
  {
    return (String) getAttributeInternal(RESPONSIBILITYKEY);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute ResponsibilityKey.
   * @param value value to set the ResponsibilityKey
   */
  public void setResponsibilityKey(String value)
  {
    setAttributeInternal(RESPONSIBILITYKEY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ApplicationId.
   * @return the ApplicationId
   */
  public Number getApplicationId()
  {
    return (Number) getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute ApplicationId.
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ApplicationName.
   * @return the ApplicationName
   */
  public String getApplicationName()
  {
    return (String) getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute ApplicationName.
   * @param value value to set the ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ApplicationShortName.
   * @return the ApplicationShortName
   */
  public String getApplicationShortName()
  {
    return (String) getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute ApplicationShortName.
   * @param value value to set the ApplicationShortName
   */
  public void setApplicationShortName(String value)
  {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute MenuId.
   * @return the MenuId
   */
  public Number getMenuId()
  {
    return (Number) getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute MenuId.
   * @param value value to set the MenuId
   */
  public void setMenuId(Number value)
  {
    setAttributeInternal(MENUID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute MenuName.
   * @return the MenuName
   */
  public String getMenuName()
  {
    return (String) getAttributeInternal(MENUNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute MenuName.
   * @param value value to set the MenuName
   */
  public void setMenuName(String value)
  {
    setAttributeInternal(MENUNAME, value);
  }


  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Routes generic getAttribute calls by index to the typed getters, so every index constant
    // above needs a case here.
    switch (index)
    {
      case RESPONSIBILITYID:
        return getResponsibilityId();
      case RESPONSIBILITYNAME:
        return getResponsibilityName();
      case RESPONSIBILITYKEY:
        return getResponsibilityKey();
      case APPLICATIONID:
        return getApplicationId();
      case APPLICATIONNAME:
        return getApplicationName();
      case APPLICATIONSHORTNAME:
        return getApplicationShortName();
      case MENUID:
        return getMenuId();
      case MENUNAME:
        return getMenuName();
      // Indexes outside 0..7 are resolved by the superclass.
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvoke: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Mirror of the getter switch. Each cast must match the attribute's type, so a wrong-typed
    // value throws ClassCastException before anything is stored.
    switch (index)
    {
      case RESPONSIBILITYID:
        // A value given to setAttribute for an id attribute must already be a Number domain. Null
        // casts without error and is stored as null.
        setResponsibilityId((Number) value);
        return;
      case RESPONSIBILITYNAME:
        setResponsibilityName((String) value);
        return;
      case RESPONSIBILITYKEY:
        setResponsibilityKey((String) value);
        return;
      case APPLICATIONID:
        setApplicationId((Number) value);
        return;
      case APPLICATIONNAME:
        setApplicationName((String) value);
        return;
      case APPLICATIONSHORTNAME:
        setApplicationShortName((String) value);
        return;
      case MENUID:
        setMenuId((Number) value);
        return;
      case MENUNAME:
        setMenuName((String) value);
        return;
      // Indexes outside 0..7 are handled by the superclass.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
