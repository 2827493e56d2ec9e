package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the permission sets view object.
 */
public class PermissionSetsVORowImpl extends OAViewRowImpl 
{
   /**
    * Each index must match the attribute's position in this view's definition. This row has no
    * MENUTYPE or CREATIONDATE, so DESCRIPTION and LASTUPDATEDATE sit at 3 and 4, not at 4 and 6 as
    * in PermissionSetsEditVORowImpl.
    */
   protected static final int MENUID = 0;
   protected static final int CODE = 1;
   protected static final int USERMENUNAME = 2;
   protected static final int DESCRIPTION = 3;
   protected static final int LASTUPDATEDATE = 4;


  public static final String RCS_ID="$Header: PermissionSetsVORowImpl.java 120.0 2005/05/07 10:58:21 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.server");

  /**
   * This is the default constructor (do not remove)
   */
  public PermissionSetsVORowImpl() {
  }

  /**
   * Gets the attribute value for MENUID using the alias name MenuId
   */
  public Number getMenuId()
  {
    return (Number) getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as attribute value for MENUID using the alias name MenuId
   */
  public void setMenuId(Number value)
  {
    setAttributeInternal(MENUID, value);
  }

  /**
   * Gets the attribute value for CODE using the alias name Code
   */
  public String getCode()
  {
    return (String) getAttributeInternal(CODE);
  }

  /**
   * Sets <code>value</code> as attribute value for CODE using the alias name Code
   */
  public void setCode(String value)
  {
    setAttributeInternal(CODE, value);
  }

  /**
   * Gets the attribute value for USERMENUNAME using the alias name UserMenuName
   */
  public String getUserMenuName()
  {
    return (String) getAttributeInternal(USERMENUNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for USERMENUNAME using the alias name UserMenuName
   */
  public void setUserMenuName(String value)
  {
    setAttributeInternal(USERMENUNAME, value);
  }

  /**
   * Gets the attribute value for DESCRIPTION using the alias name Description
   */
  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for DESCRIPTION using the alias name Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for LASTUPDATEDATE using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LASTUPDATEDATE using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Indexes outside the five listed fall through to the superclass.
    switch (index)
    {
    case MENUID:
      return getMenuId();
    case CODE:
      return getCode();
    case USERMENUNAME:
      return getUserMenuName();
    case DESCRIPTION:
      return getDescription();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to its attribute type, Number for MENUID and Date for LASTUPDATEDATE. A
    // mismatched type fails the cast rather than being converted.
    switch (index)
    {
    case MENUID:
      setMenuId((Number)value);
      return;
    case CODE:
      setCode((String)value);
      return;
    case USERMENUNAME:
      setUserMenuName((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
}
