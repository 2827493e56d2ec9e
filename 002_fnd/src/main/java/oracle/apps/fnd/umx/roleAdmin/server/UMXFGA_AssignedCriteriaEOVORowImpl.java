package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the assigned criteria view. Ordr and DisplayName have no matching attribute in
 * UMXFGA_AssignedCriteriaEOImpl.
 */
public class UMXFGA_AssignedCriteriaEOVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: UMXFGA_AssignedCriteriaEOVORowImpl.java 120.2 2009/03/06 18:43:45 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * These indexes follow the view's attribute order and differ from the entity's. For example,
   * ROLESETID is 2 here but 0 in the entity, so do not mix the two sets of constants.
   */
  public static final int ORDR = 0;
  public static final int DISPLAYNAME = 1;
  public static final int ROLESETID = 2;
  public static final int ROLESETNAME = 3;
  public static final int ROLECAT = 4;
  public static final int ROLEAPPL = 5;
  public static final int ROLENAME = 6;


  /**
   * This is the default constructor (do not remove)
   */
  public UMXFGA_AssignedCriteriaEOVORowImpl() 
  {
  }

  /**
   * Gets UMXFGA_AssignedCriteriaEO entity object.
   * @return the UMXFGA_AssignedCriteriaEO
   */
  public UMXFGA_AssignedCriteriaEOImpl getUMXFGA_AssignedCriteriaEO() {
    // Entity usage 0 must be UMXFGA_AssignedCriteriaEO, or this cast fails.
    return (UMXFGA_AssignedCriteriaEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for DisplayName.
   * @return the DisplayName
   */
  public String getDisplayName() {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for DisplayName.
   * @param value value to set the DisplayName
   */
  public void setDisplayName(String value) {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for RoleSetId, using the alias name RoleSetId.
   * @return the RoleSetId
   */
  public oracle.jbo.domain.Number getRoleSetId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(ROLESETID);
  }

  /**
   * Sets <code>value</code> as attribute value for RoleSetId, using the alias name RoleSetId.
   * @param value value to set the  RoleSetId
   */
  public void setRoleSetId(oracle.jbo.domain.Number value) {
    setAttributeInternal(ROLESETID, value);
  }

  /**
   * Gets the attribute value for RoleSetName, using the alias name RoleSetName.
   * @return the RoleSetName
   */
  public String getRoleSetName() {
    return (String)getAttributeInternal(ROLESETNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for RoleSetName, using the alias name RoleSetName.
   * @param value value to set the  RoleSetName
   */
  public void setRoleSetName(String value) {
    setAttributeInternal(ROLESETNAME, value);
  }

  /**
   * Gets the attribute value for RoleCat, using the alias name RoleCat.
   * @return the RoleCat
   */
  public String getRoleCat() {
    return (String)getAttributeInternal(ROLECAT);
  }

  /**
   * Sets <code>value</code> as attribute value for RoleCat, using the alias name RoleCat.
   * @param value value to set the  RoleCat
   */
  public void setRoleCat(String value) {
    setAttributeInternal(ROLECAT, value);
  }

  /**
   * Gets the attribute value for RoleAppl, using the alias name RoleAppl.
   * @return the RoleAppl
   */
  public String getRoleAppl() {
    return (String)getAttributeInternal(ROLEAPPL);
  }

  /**
   * Sets <code>value</code> as attribute value for RoleAppl, using the alias name RoleAppl.
   * @param value value to set the  RoleAppl
   */
  public void setRoleAppl(String value) {
    setAttributeInternal(ROLEAPPL, value);
  }

  /**
   * Gets the attribute value for RoleName, using the alias name RoleName.
   * @return the RoleName
   */
  public String getRoleName() {
    return (String)getAttributeInternal(ROLENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for RoleName, using the alias name RoleName.
   * @param value value to set the  RoleName
   */
  public void setRoleName(String value) {
    setAttributeInternal(ROLENAME, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                      AttributeDefImpl attrDef) throws Exception
  {
      // Maps a view attribute index to its getter. Indexes above 6 go to the superclass.
      switch (index) {
      case ORDR:
          return getOrdr();
      case DISPLAYNAME:
          return getDisplayName();
          case ROLESETID:
              return getRoleSetId();
          case ROLESETNAME:
              return getRoleSetName();
          case ROLECAT:
              return getRoleCat();
          case ROLEAPPL:
              return getRoleAppl();
          case ROLENAME:
              return getRoleName();
          default:
              return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
                                    AttributeDefImpl attrDef) throws Exception
  {
      switch (index) {
      case ORDR:
          // Casts value to the attribute's type, so a value of the wrong type throws
          // ClassCastException.
          setOrdr((oracle.jbo.domain.Number)value);
          return;
      case DISPLAYNAME:
          setDisplayName((String)value);
          return;
          case ROLESETID:
              setRoleSetId((oracle.jbo.domain.Number)value);
              return;
          case ROLESETNAME:
              setRoleSetName((String)value);
              return;
          case ROLECAT:
              setRoleCat((String)value);
              return;
          case ROLEAPPL:
              setRoleAppl((String)value);
              return;
          case ROLENAME:
              setRoleName((String)value);
              return;
          default:
              super.setAttrInvokeAccessor(index, value, attrDef);
              return;
      }
  }

  /**
   * Gets the attribute value for Ordr, using the alias name Ordr.
   * @return the Ordr
   */
  public oracle.jbo.domain.Number getOrdr() {
    return (oracle.jbo.domain.Number)getAttributeInternal(ORDR);
  }

  /**
   * Sets <code>value</code> as attribute value for Ordr, using the alias name Ordr.
   * @param value value to set the  Ordr
   */
  public void setOrdr(oracle.jbo.domain.Number value) {
    setAttributeInternal(ORDR, value);
  }
}
