package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the user responsibilities view. Each accessor reads or writes by a fixed attribute index,
 * and the dispatch switches below map the same indexes back to the accessors.
 */
public class W3H_User_ResponsibilitiesVORowImpl extends OAViewRowImpl 
{
  /**
   * These indexes are positions in the view definition's attribute list. Reordering or inserting
   * attributes there requires renumbering here and in both switches.
   */
  public static final int ROLENAME = 0;
  public static final int DISPLAYNAME = 1;
  public static final int ROLETYPE = 2;
  public static final int ASSIGNMENTTYPE = 3;
  public static final int SWITCHER = 4;
  public static final int ASSIGNMENTSTATUS = 5;
  public static final int HIDESHOW = 6;
  public static final int W3H_USER_RESP_CHILDVO = 7;

  /**This is the default constructor (do not remove)
   */
  public W3H_User_ResponsibilitiesVORowImpl() {
  }

  /**Gets the attribute value for the calculated attribute RoleName
   */
  public String getRoleName() {
    return (String)getAttributeInternal(ROLENAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute RoleName
   */
  public void setRoleName(String value) {
    setAttributeInternal(ROLENAME, value);
  }

  /**Gets the attribute value for the calculated attribute DisplayName
   */
  public String getDisplayName() {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute DisplayName
   */
  public void setDisplayName(String value) {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets the attribute value for the calculated attribute RoleType
   */
  public String getRoleType() {
    return (String)getAttributeInternal(ROLETYPE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute RoleType
   */
  public void setRoleType(String value) {
    setAttributeInternal(ROLETYPE, value);
  }

  /**Gets the attribute value for the calculated attribute AssignmentType
   */
  public String getAssignmentType() {
    return (String)getAttributeInternal(ASSIGNMENTTYPE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute AssignmentType
   */
  public void setAssignmentType(String value) {
    setAttributeInternal(ASSIGNMENTTYPE, value);
  }

  /**Gets the attribute value for the calculated attribute Hideshow
   */
  public String getHideshow() {
    return (String)getAttributeInternal(HIDESHOW);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Hideshow
   */
  public void setHideshow(String value) {
    // Unlike the other setters, this one writes through populateAttribute instead of
    // setAttributeInternal.
    populateAttribute(HIDESHOW, value);
  }

  /**Gets the view accessor <code>RowIterator</code> W3H_User_Resp_ChildVO.
   */
  public RowIterator getW3H_User_Resp_ChildVO() {
	  // Before the child row set is returned, its single where-clause bind is set from the
	  // transaction's MainLovFormValue transient value, so a later query runs against that value.
	  // The bind is only set when the transaction is present.
	  OADBTransactionImpl oADBTransactionImpl  = (OADBTransactionImpl)getApplicationModule().getTransaction();
	 if(oADBTransactionImpl !=null){
		 RowSet rowSet = (RowSet)super.getAttributeInternal(W3H_USER_RESP_CHILDVO);
		 // If no transient value was stored, null is bound.
		 String oaMessageLovInp = (String)oADBTransactionImpl.getTransientValue("MainLovFormValue");
	    Object[] whereClauseValues = {oaMessageLovInp};
		rowSet.setWhereClauseParams(whereClauseValues);
	 }
    return (RowIterator)getAttributeInternal(W3H_USER_RESP_CHILDVO);
  }

  /**Dispatches attribute reads by index to the typed getters.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    switch (index) {
    case ROLENAME: 
      return getRoleName();
    case DISPLAYNAME: 
      return getDisplayName();
    case ROLETYPE: 
      return getRoleType();
    case ASSIGNMENTTYPE: 
      return getAssignmentType();
    case SWITCHER: 
        return getSwitcher();
    case ASSIGNMENTSTATUS: 
     return getAssignmentStatus();
    case HIDESHOW: 
      return getHideshow();
    case W3H_USER_RESP_CHILDVO: 
      return getW3H_User_Resp_ChildVO();
    default: 
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**Dispatches attribute writes by index to the typed setters.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    // Only RoleName, Switcher, AssignmentStatus and Hideshow are written here; writes to any other
    // index go to the superclass.
    switch (index) {
    case ROLENAME: 
      setRoleName((String)value);
      return;
    case SWITCHER: 
        setSwitcher((String)value);
        return;
    case ASSIGNMENTSTATUS: 
      setAssignmentStatus((String)value);
      return;
    case HIDESHOW: 
      setHideshow((String)value);
      return;
    default: 
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the attribute value for the calculated attribute Switcher
   */
  public String getSwitcher() {
    return (String)getAttributeInternal(SWITCHER);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Switcher
   */
  public void setSwitcher(String value) {
    setAttributeInternal(SWITCHER, value);
  }

  /**Gets the attribute value for the calculated attribute AssignmentStatus
   */
  public String getAssignmentStatus() {
    return (String)getAttributeInternal(ASSIGNMENTSTATUS);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute AssignmentStatus
   */
  public void setAssignmentStatus(String value) {
    setAttributeInternal(ASSIGNMENTSTATUS, value);
  }

  public void sampleW3H_User_ResponsibilitiesVORowImplExportable() {
  }

  public void sampleW3H_User_ResponsibilitiesVORowImplExportable2(String indent) {
}

	public static final String RCS_ID = 
  "$Header: W3H_User_ResponsibilitiesVORowImpl.java 120.3.12020000.2 2018/08/27 08:53:39 dev_one ship $";

	/**
	 * Evaluated when the class is initialised, so the header string is registered with VersionInfo
	 * as a side effect of loading.
	 */
	public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");


}
