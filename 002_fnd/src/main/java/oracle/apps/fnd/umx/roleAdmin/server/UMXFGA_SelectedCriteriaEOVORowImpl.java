package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * The view row is backed by UMXFGA_SelectedCriteriaEO. RoleSetId is an oracle.jbo.domain.Number,
 * while the other three attributes are Strings.
 */
public class UMXFGA_SelectedCriteriaEOVORowImpl extends OAViewRowImpl 
{
  

    public static final String RCS_ID = "$Header: UMXFGA_SelectedCriteriaEOVORowImpl.java 120.1 2009/03/06 17:36:43 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  
  
  /**
   * This is the default constructor (do not remove)
   */
  public UMXFGA_SelectedCriteriaEOVORowImpl() 
  {
  }

  /**
   * Returns the underlying UMXFGA_SelectedCriteriaEO entity object.
   * @return the UMXFGA_SelectedCriteriaEO entity of this row
   */
  public UMXFGA_SelectedCriteriaEOImpl getUMXFGA_SelectedCriteriaEO() {
    // Returns the first entity usage of this row. The cast assumes that usage is
    // UMXFGA_SelectedCriteriaEO.
    return (UMXFGA_SelectedCriteriaEOImpl)getEntity(0);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index of the attribute to return
   * @param attrDef attribute definition 
   **/
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception 
  {
    // Maps an attribute index to its typed getter. Indices outside 0 to 3 go to the superclass.
    switch (index) 
    {
      case ROLESETID: return getRoleSetId();
    case ROLENAME: return getRoleName();
    case DISPLAYNAME: return getDisplayName();
    case DESCRIPTION: return getDescription();
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index of the attribute to set the value
   * @param value indicates attribute value
   * @param attrDef attribute definition 
   **/
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception 
  {
    switch (index) 
    {
      // RoleSetId is cast to oracle.jbo.domain.Number, not java.lang.Number. The remaining
      // attributes are cast to String.
      case ROLESETID: setRoleSetId((Number)value); return;
    case ROLENAME: setRoleName((String)value); return;
    case DISPLAYNAME: setDisplayName((String)value); return;
    case DESCRIPTION: setDescription((String)value); return;
    default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }

  /**
   * Returns the variable value for RoleSetId.
   * @return variable value for RoleSetId
   */
  public Number getRoleSetId() {
    return (Number)getAttributeInternal(ROLESETID);
  }

  /**
   * Sets <code>value</code> as attribute value for RoleSetId.
   * @param value value to set the RoleSetId
   */
  public void setRoleSetId(Number value) {
    setAttributeInternal(ROLESETID, value);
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

  // Attribute indices   
  public static final int ROLESETID  = 0;
  public static final int ROLENAME  = 1;
  public static final int DISPLAYNAME  = 2;
  public static final int DESCRIPTION  = 3;

}
