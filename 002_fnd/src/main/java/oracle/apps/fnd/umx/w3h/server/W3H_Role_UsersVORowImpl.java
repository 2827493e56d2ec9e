package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class of the role users view: attributes 0 to 5, with the child accessor at 6. Both accessor
 * switches depend on these indexes following the view's attribute order.
 */
public class W3H_Role_UsersVORowImpl extends OAViewRowImpl {


    public static final int USERNAME = 0;
    public static final String RCS_ID="$Header: W3H_Role_UsersVORowImpl.java 120.3.12020000.2 2018/08/27 08:44:52 adeveloper ship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.umx.w3h.server");
    public static final int USERSTATUS = 1;
    public static final int ASSIGNMENTSTATUS = 2;
    public static final int ASSIGNMENTTYPE = 3;
    public static final int SWITCHER = 4;
    /**
     * The child accessor index 6 is declared further down, next to its getter.
     */
    public static final int SELECT_FLAG = 5;


    /**This is the default constructor (do not remove)
     */
    public W3H_Role_UsersVORowImpl() {
    }


    /**Gets the attribute value at the given index
     */
    @Override
    protected Object getAttributeInternal(int index) {
        return super.getAttributeInternal(index);
    }

    /**Gets the attribute value for userName, using the alias name UserName
     */
    public String getUserName() {
        return (String)getAttributeInternal(USERNAME);
    }

    /**Sets <code>value</code> as the attribute value for userName, using the alias name UserName
     */
    public void setUserName(String value) 
    {
        setAttributeInternal(USERNAME, value);
    }

    /**Gets the attribute value for assignmentType, using the alias name AssignmentType
     */
    public String getAssignmentType() {
        return (String)getAttributeInternal(ASSIGNMENTTYPE);
    }

    /**Sets <code>value</code> as the attribute value for assignmentType, using the alias name AssignmentType
     */
    public void setAssignmentType(String value) {
        setAttributeInternal(ASSIGNMENTTYPE, value);
    }

    /**getAttrInvokeAccessor
     * @param index the attribute number (index)
     * @param attrDef
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Index-based reads from the framework land here; unknown indexes go to the superclass.
        switch (index) {
        case USERNAME:
            return getUserName();
        case USERSTATUS:
            return getUserStatus();
        case ASSIGNMENTSTATUS:
            return getAssignmentStatus();
        case ASSIGNMENTTYPE:
            return getAssignmentType();
        case SWITCHER:
            return getSwitcher();
            case SELECT_FLAG:
                return getSELECT_FLAG();
            case W3H_ROLE_USERS_CHILDVO:
                return getW3H_Role_Users_ChildVO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor
     * @param index the attribute number (index)
     * @param value the value to set
     * @param attrDef
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // There is no case for the child accessor, so index 6 goes to the superclass.
        switch (index) {
        case USERNAME:
            setUserName((String)value);
            return;
        case USERSTATUS:
            setUserStatus((String)value);
            return;
        case ASSIGNMENTSTATUS:
            setAssignmentStatus((String)value);
            return;
        case ASSIGNMENTTYPE:
            setAssignmentType((String)value);
            return;
        case SWITCHER:
          setSwitcher((String)value);
          return;
        case SELECT_FLAG:
            setSELECT_FLAG((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
    /**
     * @return Returns the flag column
     */
    public String getSELECT_FLAG() {
      return     (String)getAttributeInternal(SELECT_FLAG);
    }

    /**
     * @param value
     */
    public void setSELECT_FLAG(String value) {
      // populateAttribute stores the flag without the validation and change tracking of
      // setAttributeInternal, so ticking it does not by itself mark the row as changed.
      populateAttribute(SELECT_FLAG, value);
    }
    /**Gets the view accessor <code>RowIterator</code> W3H_Role_Users_ChildVO.
     */

    public static final int W3H_ROLE_USERS_CHILDVO = 6;
    /**
     * Rebinds the child row set first. The role name from the transaction value "MainLovFormValue"
     * fills the single positional bind, so the child query must have exactly one. With no
     * transaction the earlier bind remains; an unset value binds null.
     */
    public RowIterator getW3H_Role_Users_ChildVO() 
    {
      OADBTransactionImpl  txn =  (OADBTransactionImpl)   getApplicationModule().getTransaction();
      RowSet  rs = (RowSet )super.getAttributeInternal(W3H_ROLE_USERS_CHILDVO);
      if(txn != null)
      {
            
            String roleName = (String)txn.getTransientValue("MainLovFormValue");           
            rs.setWhereClauseParams(new Object[] { roleName });                     
      }
      return (RowIterator)getAttributeInternal(W3H_ROLE_USERS_CHILDVO);
    }

    /**Gets the attribute value for userStatus, using the alias name UserStatus
     */
    public String getUserStatus() {
        return (String)getAttributeInternal(USERSTATUS);
    }

    /**Sets <code>value</code> as the attribute value for userStatus, using the alias name UserStatus
     */
    public void setUserStatus(String value) {
        setAttributeInternal(USERSTATUS, value);
    }
    /**
    * Gets the attribute value for assignmentStatus, using the alias name AssignmentStatus
    */
    public String getAssignmentStatus() {
       return (String) getAttributeInternal (ASSIGNMENTSTATUS);
    }
    /**
     * Sets the attribute value for assignmentStatus, using the alias name AssignmentStatus
     */
    public void setAssignmentStatus(String value) {
       setAttributeInternal(ASSIGNMENTSTATUS, value);
    }
    /**Gets the attribute value for Switcher, using the alias name Switcher
     */
    public String getSwitcher() {
        return (String)getAttributeInternal(SWITCHER);
    }

    /**Sets <code>value</code> as the attribute value for Switcher, using the alias name Switcher
     */
    public void setSwitcher(String value) {
        setAttributeInternal(SWITCHER, value);
    }
    public void sampleW3H_Role_UsersVORowImplExportable() {
        
    }


    public void sampleW3H_Role_UsersVORowImplExportable2(String s) {

    }
}
