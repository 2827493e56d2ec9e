/*
 * Row class for the object roles view object, giving typed access at fixed indexes 0 to 8 to a
 * role name, grant fields, accessibility, SELECT_FLAG and a child row set. The two accessor
 * switches route an index to its typed getter or setter. Before the child accessor returns its row
 * set, it binds the single parameter to the MainLovFormValue transient value that
 * RolesAMImpl.initializeWebValues stores on the transaction. That value must therefore be stored
 * before the child rows are read.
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
// ---    File:  W3H_Object_RolesRespVORowImpl.java
// ---    Desc:  Corresponding to W3H_Object_RolesRespVO
// ---------------------------------------------------------------------
public class W3H_Object_RolesRespVORowImpl extends OAViewRowImpl {
    /**
     * Indexes: ROLENAME 0, GRANTNAME 1, ACCESSIBILITY 2, GRANTCREATEDBY 3, GRANTCREATIONDATE 4,
     * GRANTUPDATEDBY 5, GRANTUPDATEDATE 6, SELECT_FLAG 7 and child row set 8; the constants are
     * spread through the class, but both switches depend on these values.
     */
    public static final int ROLENAME = 0;
    public static final String RCS_ID = "$Header: W3H_Object_RolesRespVORowImpl.java 120.2.12020000.2 2018/08/27 08:38:44 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

    /**This is the default constructor
     */
    public W3H_Object_RolesRespVORowImpl() {
    }

    /**
     * Only delegates; the child accessor calls it last to return the row set.
     */
    protected Object getAttributeInternal(int index) {
        return super.getAttributeInternal(index);
    }

  /**
     * Gets the attribute value for the calculated attribute Rolename
     */
    public String getRolename() {
        // The role name is not used in the child binds; only the transient form value is.
        return (String) getAttributeInternal(ROLENAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Rolename
     */
    public void setRolename(String value) {
        setAttributeInternal(ROLENAME, value);
    }


    /**
     * Gets the child rowset for W3H_Object_RolesResp_ChildVO
     */
    public RowIterator getW3H_Object_RolesResp_ChildVO() {

        // The transaction of the owning application module carries MainLovFormValue.
        OADBTransactionImpl txn = (OADBTransactionImpl)getApplicationModule().getTransaction();
        // Read through super to get the row set object so its binds can be set before it is
        // returned.
        RowSet  attr=(RowSet)super.getAttributeInternal(W3H_OBJECT_ROLESRESP_CHILDVO) ;

        if(txn !=null)
        {
            // Null if no value was stored, and null is then bound.
            String formValue  =(String)txn.getTransientValue("MainLovFormValue");
            // Replaces all binds with a one-element array holding the form value, so the child row
            // set is bound by the current page value rather than by any attribute of this row.
            attr.setWhereClauseParams(new Object[]{formValue});

        }

       // When the transaction is null, the row set is returned with whatever binds it already had.
       return (RowIterator)getAttributeInternal(W3H_OBJECT_ROLESRESP_CHILDVO);
    }

    public static final int GRANTNAME = 1;

     public static final int W3H_OBJECT_ROLESRESP_CHILDVO = 8;



  protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indexes 0 to 8 have cases; anything else goes to the superclass accessor.
        switch (index) {
        case ROLENAME:
            return getRolename();
        case GRANTNAME:
            return getGrantname();
        case ACCESSIBILITY:
            return getAccessibility();
        case GRANTCREATEDBY:
            return getGrantcreatedby();
        case GRANTCREATIONDATE:
            return getGrantcreationdate();
        case GRANTUPDATEDBY:
            return getGrantupdatedby();
        case GRANTUPDATEDATE:
            return getGrantupdatedate();
        case SELECT_FLAG:
            return getSELECT_FLAG();
        case W3H_OBJECT_ROLESRESP_CHILDVO:
            return getW3H_Object_RolesResp_ChildVO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // No case for the child row set index 8, so setting it is left to the superclass.
        switch (index) {
        case ROLENAME:
            setRolename((String) value);
            return;
        case GRANTNAME:
            setGrantname((String) value);
            return;
        case ACCESSIBILITY:
            setAccessibility((String) value);
            return;
        case GRANTCREATEDBY:
            setGrantcreatedby((String) value);
            return;
        case GRANTCREATIONDATE:
            // Date here is oracle.jbo.domain.Date, so a value of another type fails the cast.
            setGrantcreationdate((Date) value);
            return;
        case GRANTUPDATEDBY:
            setGrantupdatedby((String) value);
            return;
        case GRANTUPDATEDATE:
            setGrantupdatedate((Date) value);
            return;
        case SELECT_FLAG:
            setSELECT_FLAG((String) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

  /**
     * Gets the attribute value for the calculated attribute Grantname
     */
   public String getGrantname() {
        return (String) getAttributeInternal(GRANTNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Grantname
     */
    public void setGrantname(String value) {
        setAttributeInternal(GRANTNAME, value);
    }

      public static final int ACCESSIBILITY = 2;

  /**
     * Gets the attribute value for the calculated attribute Accessibility
     */
      public String getAccessibility() {

        return (String) getAttributeInternal(ACCESSIBILITY);

    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Accessibility
     */
      public void setAccessibility(String value) {

        setAttributeInternal(ACCESSIBILITY, value);

    }

      public static final int GRANTCREATEDBY = 3;

  /**
     * Gets the attribute value for the calculated attribute Grantcreatedby
     */
      public String getGrantcreatedby() {

        return (String) getAttributeInternal(GRANTCREATEDBY);

    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Grantcreatedby
     */

      public void setGrantcreatedby(String value) {

        setAttributeInternal(GRANTCREATEDBY, value);

    }

      public static final int GRANTCREATIONDATE = 4;

    /**
     * Gets the attribute value for the calculated attribute Grantcreationdate
     */
      public Date getGrantcreationdate() {

        return (Date) getAttributeInternal(GRANTCREATIONDATE);

    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Grantcreationdate
     */

      public void setGrantcreationdate(Date value) {

        setAttributeInternal(GRANTCREATIONDATE, value);

    }

    public static final int GRANTUPDATEDBY = 5;

    /**
     * Gets the attribute value for the calculated attribute Grantupdatedby
     */
    public String getGrantupdatedby() {

        return (String) getAttributeInternal(GRANTUPDATEDBY);

    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Grantupdatedby
     */

    public void setGrantupdatedby(String value) {

        setAttributeInternal(GRANTUPDATEDBY, value);

    }

    public static final int GRANTUPDATEDATE = 6;

    /**
     * Gets the attribute value for the calculated attribute Grantupdatedate
     */
    public Date getGrantupdatedate() {

        return (Date) getAttributeInternal(GRANTUPDATEDATE);

    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Grantupdatedate
     */

    public void setGrantupdatedate(Date value) {

        setAttributeInternal(GRANTUPDATEDATE, value);

    }

      public static final int SELECT_FLAG = 7;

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
        // Uses populateAttribute instead of setAttributeInternal, unlike every other setter in
        // this class.
        populateAttribute(SELECT_FLAG, value);
    }


    /**
     * Empty body; calling it has no effect.
     */
    public void sampleW3H_Object_RolesRespVORowImplExportable ( )
  {

  }

    /**
     * Empty body; the argument is ignored.
     */
    public void sampleW3H_Object_RolesRespVORowImplExportable2 (String s)
  {

  }
}
