package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 ***************************************************************************
 * Class Description: 
 * This class serves as the Row Implementation Class of the
 * UMXFGA_RoleSetRolesEOVO View object 
 * ***************************************************************************
 **/

public class UMXFGA_RoleSetRolesEOVORowImpl extends OAViewRowImpl 
{

  /**
   * Registered with VersionInfo when the class is initialized. RCS_ID_RECORDED exists only to
   * trigger that call.
   */
  public static final String RCS_ID = "$Header: UMXFGA_RoleSetRolesEOVORowImpl.java 120.1 2009/07/26 09:27:27 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * This is the default constructor (do not remove)
   */
  public UMXFGA_RoleSetRolesEOVORowImpl() 
  {
  }

  /**
   * Returns the variable value for Description.
   * @return variable value for Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description.
   * @param value value to set the Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
 *@param index of the attribute to return
 *@param attrDef attribute definition
 **/
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception 
  {
    // Maps an attribute index to its typed getter. Indices outside 0 to 3 fall through to the
    // superclass.
    switch (index) 
    {
    case ISSELECTED: return getIsSelected();
    case ROLENAME: return getRoleName();
    case DISPLAYNAME: return getDisplayName();
    case DESCRIPTION: return getDescription();
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   *setAttrInvokeAccessor: generated method. Do not modify.
   * @param index of the attribute to set the value
   *@param value indicates attribute value
   *@param attrDef attribute definition
   **/
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception 
  {
    switch (index) 
    {
    // Each value is cast to String. A value of any other type throws ClassCastException here,
    // before the setter runs.
    case ISSELECTED: setIsSelected((String)value);
      return;
    case ROLENAME: setRoleName((String)value);
      return;
    case DISPLAYNAME: setDisplayName((String)value);
      return;
    case DESCRIPTION: setDescription((String)value);
      return;
    default: super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
 * Returns the variable value for IsSelected.
 * @return variable value for IsSelected
 */
  public String getIsSelected() {
    return (String)getAttributeInternal(ISSELECTED);
  }

  /**
   * Sets <code>value</code> as attribute value for IsSelected.
   * @param value value to set the IsSelected
 */
  public void setIsSelected(String value) {
    setAttributeInternal(ISSELECTED, value);
  }

  /**
 * Returns the variable value for RoleName.
 * @return variable value for RoleName
 */
  public String getRoleName() {
    return (String)getAttributeInternal(ROLENAME);
  }

  /**
 * Sets <code>value</code> as attribute value for RoleName.
 * @param value value to set the RoleName
 */
  public void setRoleName(String value) {
    setAttributeInternal(ROLENAME, value);
  }

  /**
 * Returns the underlying UMXFGA_RoleSetRolesEO entity object.
 * @return the UMXFGA_RoleSetRolesEO entity of this row
 */
  public UMXFGA_RoleSetRolesEOImpl getUMXFGA_RoleSetRolesEO() {
    // Returns the first entity usage of this row. The cast assumes that usage is
    // UMXFGA_RoleSetRolesEO.
    return (UMXFGA_RoleSetRolesEOImpl)getEntity(0);
  }


  // Attribute indices
  public static final int ISSELECTED = 0;
  /**
   * The indices 0 to 3 must match the attribute order in the view object definition.
   * getAttributeInternal, setAttributeInternal and both switches address attributes by these
   * positions, so reordering one side without the other reads or writes the wrong attribute.
   */
  public static final int ROLENAME = 1;
  public static final int DISPLAYNAME = 2;
  public static final int DESCRIPTION = 3;

  /**
   * Returns the variable value for DisplayName.
   * @return variable value for DisplayName
   */
  public String getDisplayName() {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayName.
   * @param value value to set the DisplayName
   */
  public void setDisplayName(String value) {
    setAttributeInternal(DISPLAYNAME, value);
  }
}
