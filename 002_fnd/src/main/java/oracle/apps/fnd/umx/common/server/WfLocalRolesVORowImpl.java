package oracle.apps.fnd.umx.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Maps a row of wf_local_roles, including its category lookup code
 * to support category search.
 */
public class WfLocalRolesVORowImpl extends OAViewRowImpl
{
  /**
   * These indexes must follow the attribute order of the view object definition, since every
   * accessor reads and writes by position.
   */
  protected static final int NAME = 0;
  protected static final int DISPLAYNAME = 1;
  protected static final int DESCRIPTION = 2;
  protected static final int ORIGSYSTEM = 3;
  protected static final int CATEGORYLOOKUPCODE = 4;

  public static final String RCS_ID="$Header: WfLocalRolesVORowImpl.java 120.0 2005/05/07 12:15:21 appldev noship $";
  public static final boolean RCS_ID_RECORDED
    = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

  /**
   * Use this to get the name of the role.
   * @return name of the role.
   */
  public String getName()
  {
    return (String) getAttributeInternal(NAME);
  }

  /**
   * Use this to set the name of the role.
   * @param name Name of the role.
   */
  public void setName(String name)
  {
    setAttributeInternal(NAME, name);
  }

  /**
   * Use this to get the display name of the role.
   * @return display name of the role.
   */
  public String getDisplayName()
  {
    return (String) getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Use this to set the displayname of the role.
   * @param s Display name of the role.
   */
  public void setDisplayName(String s)
  {
    setAttributeInternal(DISPLAYNAME, s);
  }

  /**
   * Use this to get the description of the role.
   * @return description of the role.
   */
  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Use this to set the description of the role.
   * @param s Description of the role.
   */
  public void setDescription(String s)
  {
    setAttributeInternal(DESCRIPTION, s);
  }

  /**
   * Use this to get the original system of the role.
   * @return original system of the role.
   */
  public String getOrigSystem()
  {
    return (String) getAttributeInternal(ORIGSYSTEM);
  }

  /**
   * Use this to set the original system of the role.
   * @param origSystem Original system of the role.
   */
  public void setOrigSystem(String origSystem)
  {
    setAttributeInternal(ORIGSYSTEM, origSystem);
  }

  /**
   * Generic reads by index go through the typed getters. Indexes outside 0 to 4 fall to the
   * superclass.
   */
  protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef)
                        throws Exception
  {
    switch (index)
    {
      case NAME:
        return getName();
      case DISPLAYNAME:
        return getDisplayName();
      case DESCRIPTION:
        return getDescription();
      case ORIGSYSTEM:
        return getOrigSystem();
      case CATEGORYLOOKUPCODE:
        return getCategoryLookupCode();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  protected void setAttrInvokeAccessor(int index, Object value,
                                    AttributeDefImpl attrDef)
                        throws Exception
  {
    // Only NAME, DISPLAYNAME and ORIGSYSTEM are routed to typed setters. DESCRIPTION,
    // CATEGORYLOOKUPCODE and any other index go to the superclass.
    switch (index)
    {
      case NAME:
        setName((String) value);
        return;
      case DISPLAYNAME:
        setDisplayName((String) value);
        return;
      case ORIGSYSTEM:
        setOrigSystem((String) value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * @return  The value of Attribute CategoryLookupCode
   */
  public String getCategoryLookupCode()
  {
    return (String) getAttributeInternal(CATEGORYLOOKUPCODE);
  }

  /**
   * @param value  value to set the Attribute CategoryLookupCode
   */
  public void setCategoryLookupCode(String value)
  {
    setAttributeInternal(CATEGORYLOOKUPCODE, value);
  }

}
