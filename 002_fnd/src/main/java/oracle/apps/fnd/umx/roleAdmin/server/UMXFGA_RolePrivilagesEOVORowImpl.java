package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;


/**
 * View row over a single entity. Typed accessors and the two switch methods resolve attributes by
 * the integer indexes below.
 */
public class UMXFGA_RolePrivilagesEOVORowImpl extends OAViewRowImpl 
{

  public static final String RCS_ID="$Header: UMXFGA_RolePrivilagesEOVORowImpl.java 120.1 2009/03/06 17:33:38 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Attribute indexes.
   */
  public static final int ADMINROLE = 0;
  /**
   * Indexes 0 to 7 are positions in the view's attribute list. Renumbering them without changing
   * the view definition makes every accessor read or write a different attribute.
   */
  public static final int ROLESETID = 1;
  public static final int CANUPDATE = 2;
  public static final int CANCREATEGRANT = 3;
  public static final int CANALTERHIERARCHY = 4;
  public static final int CANASSIGN = 5;
  public static final int CANREVOKE = 6;
  public static final int SECURITYWIZARD = 7;

  /**This is the default constructor (do not remove)
   */
  public UMXFGA_RolePrivilagesEOVORowImpl()
  {
  }

  /**Gets the associated entity object.
   */
  public UMXFGA_RolePrivilagesEOImpl getUMXFGA_RolePrivilagesEO()
  {
    // Entity usage 0 is this view row's only entity.
    return (UMXFGA_RolePrivilagesEOImpl)getEntity(0);
  }

  /**Gets the attribute value using the alias name AdminRole.
   */
  public String getAdminRole()
  {
    return (String)getAttributeInternal(ADMINROLE);
  }

  /**Sets <code>value</code> as attribute value using the alias name AdminRole.
   */
  public void setAdminRole(String value)
  {
    setAttributeInternal(ADMINROLE, value);
  }

  /**Gets the attribute value using the alias name RoleSetId.
   */
  public Number getRoleSetId()
  {
    // The view object uses -1 as the role set id of its page-level row, as opposed to stored role
    // sets.
    return (Number)getAttributeInternal(ROLESETID);
  }

  /**Sets <code>value</code> as attribute value using the alias name RoleSetId.
   */
  public void setRoleSetId(Number value)
  {
    setAttributeInternal(ROLESETID, value);
  }

  /**Gets the attribute value using the alias name CanUpdate.
   */
  public Number getCanUpdate()
  {
    // The view object writes the privilege flags as 1 (all privileges) or 0 (none) on the
    // page-level row. addNewRow writes whatever integer it parses.
    return (Number)getAttributeInternal(CANUPDATE);
  }

  /**Sets <code>value</code> as attribute value using the alias name CanUpdate.
   */
  public void setCanUpdate(Number value)
  {
    setAttributeInternal(CANUPDATE, value);
  }

  /**Gets the attribute value using the alias name CanCreateGrant.
   */
  public Number getCanCreateGrant()
  {
    return (Number)getAttributeInternal(CANCREATEGRANT);
  }

  /**Sets <code>value</code> as attribute value using the alias name CanCreateGrant.
   */
  public void setCanCreateGrant(Number value)
  {
    setAttributeInternal(CANCREATEGRANT, value);
  }

  /**Gets the attribute value using the alias name CanAlterHierarchy.
   */
  public Number getCanAlterHierarchy()
  {
    return (Number)getAttributeInternal(CANALTERHIERARCHY);
  }

  /**Sets <code>value</code> as attribute value using the alias name CanAlterHierarchy.
   */
  public void setCanAlterHierarchy(Number value)
  {
    setAttributeInternal(CANALTERHIERARCHY, value);
  }

  /**Gets the attribute value using the alias name CanAssign.
   */
  public Number getCanAssign()
  {
    return (Number)getAttributeInternal(CANASSIGN);
  }

  /**Sets <code>value</code> as attribute value using the alias name CanAssign.
   */
  public void setCanAssign(Number value)
  {
    setAttributeInternal(CANASSIGN, value);
  }

  /**Gets the attribute value using the alias name CanRevoke.
   */
  public Number getCanRevoke()
  {
    return (Number)getAttributeInternal(CANREVOKE);
  }

  /**Sets <code>value</code> as attribute value using the alias name CanRevoke.
   */
  public void setCanRevoke(Number value)
  {
    setAttributeInternal(CANREVOKE, value);
  }

  /**Gets the attribute value using the alias name SecurityWizard.
   */
  public Number getSecurityWizard()
  {
    return (Number)getAttributeInternal(SECURITYWIZARD);
  }

  /**Sets <code>value</code> as attribute value using the alias name SecurityWizard.
   */
  public void setSecurityWizard(Number value)
  {
    setAttributeInternal(SECURITYWIZARD, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps each index to its typed getter. Indexes not listed fall through to the superclass.
    switch (index)
    {
    case ADMINROLE:
      return getAdminRole();
    case ROLESETID:
      return getRoleSetId();
    case CANUPDATE:
      return getCanUpdate();
    case CANCREATEGRANT:
      return getCanCreateGrant();
    case CANALTERHIERARCHY:
      return getCanAlterHierarchy();
    case CANASSIGN:
      return getCanAssign();
    case CANREVOKE:
      return getCanRevoke();
    case SECURITYWIZARD:
      return getSecurityWizard();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Casts value to the attribute's type, so a value of the wrong type throws ClassCastException.
    switch (index)
    {
    case ADMINROLE:
      setAdminRole((String)value);
      return;
    case ROLESETID:
      setRoleSetId((Number)value);
      return;
    case CANUPDATE:
      setCanUpdate((Number)value);
      return;
    case CANCREATEGRANT:
      setCanCreateGrant((Number)value);
      return;
    case CANALTERHIERARCHY:
      setCanAlterHierarchy((Number)value);
      return;
    case CANASSIGN:
      setCanAssign((Number)value);
      return;
    case CANREVOKE:
      setCanRevoke((Number)value);
      return;
    case SECURITYWIZARD:
      setSecurityWizard((Number)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
}
