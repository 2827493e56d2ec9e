/*
 * Row class for the function users view object, giving typed access to Name, creation and update
 * audit fields, a SELECT_FLAG and a child row set. Each attribute lives at a fixed index, and the
 * two accessor switches map an index to its typed getter or setter. The child row set accessor
 * rebinds its ten positional parameters on every call. It uses the MainLovFormValue transient
 * value that RolesAMImpl.initializeWebValues stores on the transaction, together with this row's
 * Name.
 */
package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File:  W3H_Function_UsersVORowImpl.java
// ---    Desc:  Corresponding To W3H_Function_UsersVOImpl
// ---------------------------------------------------------------------
public class W3H_Function_UsersVORowImpl extends OAViewRowImpl {
    /**
     * Attribute indexes across the class: NAME 0, CREATEDBY 1, CREATIONDATE 2, LASTUPDATEDBY 3,
     * LASTUPDATEDATE 4, SELECT_FLAG 5 and the child row set 6.
     */
    public static final int NAME = 0;
    public static final String RCS_ID = "$Header: W3H_Function_UsersVORowImpl.java 120.3.12020000.4 2018/08/27 08:51:58 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

    /**This is the default constructor
     */
    public W3H_Function_UsersVORowImpl() {
    }

    /**
     * Only delegates to the superclass; the child accessor calls it after binding to return the
     * row set.
     */
    protected Object getAttributeInternal(int index) {
        return super.getAttributeInternal(index);
    }


    /**
     * Gets the attribute value for the calculated attribute Name
     */
    public String getName() {
        // This value is also the user name bound into the child row set.
        return (String) getAttributeInternal(NAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Name
     */
    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }


    /**
     * Gets the attribute value for the calculated attribute Createdby
     */
    public String getCreatedby() {
        return (String) getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Createdby
     */
    public void setCreatedby(String value) {
        setAttributeInternal(CREATEDBY, value);
    }

    public static final int CREATEDBY = 1;


    public static final int CREATIONDATE = 2;

    /**
     * Gets the attribute value for the calculated attribute Creationdate
     */
    public Date getCreationdate() {
        return (Date) getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Creationdate
     */
    public void setCreationdate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    public static final int LASTUPDATEDBY = 3;

    /**
     * Gets the attribute value for the calculated attribute Lastupdatedby
     */
    public String getLastupdatedby() {
        return (String) getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Lastupdatedby
     */
    public void setLastupdatedby(String value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    public static final int LASTUPDATEDATE = 4;

    /**
     * Gets the attribute value for the calculated attribute Lastupdatedate
     */
    public Date getLastupdatedate() {
        return (Date) getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Lastupdatedate
     */
    public void setLastupdatedate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Cases cover indexes 0 to 6; any other index falls through to the superclass accessor.
        switch (index) {
        case NAME:
            return getName();
        case CREATEDBY:
            return getCreatedby();
        case CREATIONDATE:
            return getCreationdate();
        case LASTUPDATEDBY:
            return getLastupdatedby();
        case LASTUPDATEDATE:
            return getLastupdatedate();
        case SELECT_FLAG:
            return getSELECT_FLAG();
        case W3H_FUNCTION_USERS_CHILDVO:
            return getW3H_Function_Users_ChildVO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // There is no case for the child row set index 6, so a set on it goes to the superclass.
        switch (index) {
        case NAME:
            setName((String) value);
            return;
        case CREATEDBY:
            setCreatedby((String) value);
            return;
        case CREATIONDATE:
            // Date here is oracle.jbo.domain.Date, so a value of another type fails the cast.
            setCreationdate((Date) value);
            return;
        case LASTUPDATEDBY:
            setLastupdatedby((String) value);
            return;
        case LASTUPDATEDATE:
            setLastupdatedate((Date) value);
            return;
        case SELECT_FLAG:
            setSELECT_FLAG((String) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    public static final int W3H_FUNCTION_USERS_CHILDVO =
        6;

    /**
     * Gets the child rowset for W3H_Function_Users_ChildVO
     */
    public RowIterator getW3H_Function_Users_ChildVO() {
        // Taken from the owning application module's transaction, the same one where
        // initializeWebValues stored MainLovFormValue.
        OADBTransactionImpl txn = (OADBTransactionImpl)getApplicationModule().getTransaction();
        // Read through super to get the row set object itself before its binds are changed.
        RowSet attr = (RowSet)super.getAttributeInternal(W3H_FUNCTION_USERS_CHILDVO);
        if (txn != null) {
            // Null when no value was stored, and null is then bound in every form value position.
            String formValue = (String)txn.getTransientValue("MainLovFormValue");
            String userName = this.getName() ;
            // Ten positional binds: indexes 0 to 7 and 9 get the form value and index 8 gets this
            // row's Name, so for Name USER1 and form value X the array is X eight times, then
            // USER1, then X.
            attr.setWhereClauseParams(new Object[] { formValue, formValue, formValue,
                                                             formValue, formValue, formValue,
                                                             formValue, formValue, userName, formValue });
        }
  // Returned after binding so the caller sees the row set with this row's parameters; when the
  // transaction is null it keeps whatever binds it already had.
  return (RowIterator)getAttributeInternal(W3H_FUNCTION_USERS_CHILDVO);

    }

    public static final int SELECT_FLAG = 5;

    /**
     * Gets the attribute value for the calculated attribute SELECT_FLAG
     */
    public String getSELECT_FLAG() {
        return (String) getAttributeInternal(SELECT_FLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute SELECT_FLAG
     */
    public void setSELECT_FLAG(String value) {
        // Uses populateAttribute rather than the setAttributeInternal call the other setters use.
        populateAttribute(SELECT_FLAG, value);
    }

    /**
     * Empty body; calling it has no effect.
     */
    public void sampleW3H_Function_UsersVORowImplExportable ( )
  {

  }

    /**
     * Empty body; the argument is ignored.
     */
    public void sampleW3H_Function_UsersVORowImplExportable2 (String s)
  {

  }
}
