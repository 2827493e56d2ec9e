package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.svctoolbox.schema.server.EmployeeEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Custom code may be added to this class.
// ---------------------------------------------------------------------
public class BuyersDVORowImpl extends OAViewRowImpl {
    /**
     * Attribute indexes 0 and 1 must stay in step with the attribute order of the view definition
     * and with the cases in both switches below.
     */
    protected static final int EMPLOYEEID = 0;
    protected static final int FULLNAME = 1;
    public static final String RCS_ID =
        "$Header: BuyersDVORowImpl.java 120.2 2008/04/03 10:11:23 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial.server");

    /**This is the default constructor
     */
    public BuyersDVORowImpl() {
    }

    /**Gets Employee entity object.
     */
    public EmployeeEOImpl getEmployeeEO() {
        // This is the row's first entity usage; the cast fails if that usage is not an
        // EmployeeEOImpl.
        return (EmployeeEOImpl)getEntity(0);
    }

    /**Gets the attribute value for the calculated attribute EmployeeId
     */
    public Number getEmployeeId() {
        return (Number)getAttributeInternal(EMPLOYEEID);
    }

    /**Sets <code>value</code> as attribute value for the calculated attribute EmployeeId
     */
    public void setEmployeeId(Number value) {
        setAttributeInternal(EMPLOYEEID, value);
    }

    /**Gets the attribute value for the calculated attribute FullName
     */
    public String getFullName() {
        return (String)getAttributeInternal(FULLNAME);
    }

    /**Sets <code>value</code> as attribute value for the calculated attribute FullName
     */
    public void setFullName(String value) {
        setAttributeInternal(FULLNAME, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Maps an attribute index to its typed getter; unknown indexes go to the superclass.
        switch (index) {
        case EMPLOYEEID:
            return getEmployeeId();
        case FULLNAME:
            return getFullName();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Maps an index to its typed setter; a value of the wrong type throws ClassCastException
        // before anything is stored.
        switch (index) {
        case EMPLOYEEID:
            setEmployeeId((Number)value);
            return;
        case FULLNAME:
            setFullName((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
}
