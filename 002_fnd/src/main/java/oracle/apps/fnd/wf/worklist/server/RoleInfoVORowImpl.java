package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for RoleInfoVO, backed by the single RolesEO entity. All five attributes can be read and
 * written.
 */
public class RoleInfoVORowImpl extends OAViewRowImpl
{
  /**
   * These indexes must match the attribute order of the view definition, with DisplayName first
   * and Name second.
   */
  protected static final int DISPLAYNAME = 0;
  protected static final int NAME = 1;
  protected static final int ORIGSYSTEM = 2;
  protected static final int ORIGSYSTEMID = 3;
  protected static final int EMAILADDRESS = 4;
  public static final String RCS_ID="$Header: RoleInfoVORowImpl.java 120.0 2005/05/07 11:54:44 relmgr ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor
   */
  public RoleInfoVORowImpl()
  {
  }

  /**
   * Gets RolesEO entity object.
   * @return the RolesEO
   */
  public RolesEOImpl getRolesEO()
  {
    // RolesEO is the only entity usage, at index 0.
    return (RolesEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for DISPLAY_NAME using the alias name DisplayName
   * @return the display name
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal("DisplayName");
  }

  /**
   * Sets <code>value</code> as attribute value for DISPLAY_NAME using the alias name DisplayName
   * @param value value to set the DISPLAY_NAME
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal("DisplayName", value);
  }

  /**
   * Gets the attribute value for NAME using the alias name Name
   * @return the name
   */
  public String getName()
  {
    return (String)getAttributeInternal("Name");
  }

  /**
   * Sets <code>value</code> as attribute value for NAME using the alias name Name
   * @param value value to set the NAME
   */
  public void setName(String value)
  {
    setAttributeInternal("Name", value);
  }

  /**
   * Gets the attribute value for ORIG_SYSTEM using the alias name OrigSystem
   * @return the orig system
   */
  public String getOrigSystem()
  {
    return (String)getAttributeInternal("OrigSystem");
  }

  /**
   * Sets <code>value</code> as attribute value for ORIG_SYSTEM using the alias name OrigSystem
   * @param value value to set the  ORIG_SYSTEM
   */
  public void setOrigSystem(String value)
  {
    setAttributeInternal("OrigSystem", value);
  }

  /**
   * Gets the attribute value for ORIG_SYSTEM_ID using the alias name OrigSystemId
   * @return the orig system id
   */
  public Number getOrigSystemId()
  {
    // The value is an oracle.jbo.domain.Number, not java.lang.Number.
    return (Number)getAttributeInternal("OrigSystemId");
  }

  /**
   * Sets <code>value</code> as attribute value for ORIG_SYSTEM_ID using the alias name OrigSystemId
   * @param value value to set the  ORIG_SYSTEM_ID
   */
  public void setOrigSystemId(Number value)
  {
    setAttributeInternal("OrigSystemId", value);
  }

  /**
   * Gets the attribute value for EMAIL_ADDRESS using the alias name EmailAddress
   * @return the email address
   */
  public String getEmailAddress()
  {
    return (String)getAttributeInternal("EmailAddress");
  }

  /**
   * Sets <code>value</code> as attribute value for EMAIL_ADDRESS using the alias name EmailAddress
   * @param value value to set the  EMAIL_ADDRESS
   */
  public void setEmailAddress(String value)
  {
    setAttributeInternal("EmailAddress", value);
  }

  /**
   * Returns the value of the attribute at the given index through its accessor.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Indexes 0 to 4 map to getters. Anything else goes to the superclass.
    switch (index)
    {
      case DISPLAYNAME:
        return getDisplayName();
      case NAME:
        return getName();
      case ORIGSYSTEM:
        return getOrigSystem();
      case ORIGSYSTEMID:
        return getOrigSystemId();
      case EMAILADDRESS:
        return getEmailAddress();
      default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Sets the value of the attribute at the given index through its accessor.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Every attribute has a setter case, so only unknown indexes reach the superclass.
    switch (index)
    {
      case DISPLAYNAME:
        setDisplayName((String)value);
        return;
      case NAME:
        setName((String)value);
        return;
      case ORIGSYSTEM:
        setOrigSystem((String)value);
        return;
      case ORIGSYSTEMID:
        // The value must already be oracle.jbo.domain.Number. A java.lang.Integer throws
        // ClassCastException.
        setOrigSystemId((Number)value);
        return;
      case EMAILADDRESS:
        setEmailAddress((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public void sampleRoleInfoVORowImplExportable()
  {
  }

  public void sampleRoleInfoVORowImplExportable2(String errMsg)
  {
  }


}
