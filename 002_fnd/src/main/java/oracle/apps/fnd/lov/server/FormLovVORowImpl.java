package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of five attributes. FormId and ApplicationId are jbo Numbers, and the other three are
 * strings.
 */
public class FormLovVORowImpl extends OAViewRowImpl {


    /**
     * This is the default constructor.
     */
    public FormLovVORowImpl() {
    }

    /**
     * Gets the attribute value for FormId using the alias name FormId.
     *
     * @return the attribute value for FormId.
     */
    public oracle.jbo.domain.Number getFormId() {
        // Returns null for an empty slot. A slot holding another type makes the cast throw.
        return (oracle.jbo.domain.Number)getAttributeInternal(FORMID);
    }

    /**
     * Sets <code>value</code> as the attribute value for FormId.
     * @param value value to be set as the given attribute
     */

    public void setFormId(oracle.jbo.domain.Number value) {
        setAttributeInternal(FORMID, value);
    }


    /**
     * Gets the attribute value for FormName using the alias name FormName.
     *
     * @return the attribute value for FormName.
     */
    public String getFormName() {
        return (String)getAttributeInternal(FORMNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for FormName.
     * @param value value to be set as the given attribute
     */

    public void setFormName(String value) {
        setAttributeInternal(FORMNAME, value);
    }


    /**
     * Gets the attribute value for UserFormName using the alias name UserFormName.
     *
     * @return the attribute value for UserFormName.
     */
    public String getUserFormName() {
        return (String)getAttributeInternal(USERFORMNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for UserFormName.
     * @param value value to be set as the given attribute
     */

    public void setUserFormName(String value) {
        setAttributeInternal(USERFORMNAME, value);
    }


    /**
     * Gets the attribute value for ApplicationId using the alias name ApplicationId.
     *
     * @return the attribute value for ApplicationId.
     */
    public oracle.jbo.domain.Number getApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for ApplicationId.
     * @param value value to be set as the given attribute
     */

    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }


    /**
     * Gets the attribute value for ApplicationName using the alias name ApplicationName.
     *
     * @return the attribute value for ApplicationName.
     */
    public String getApplicationName() {
        return (String)getAttributeInternal(APPLICATIONNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for ApplicationName.
     * @param value value to be set as the given attribute
     */

    public void setApplicationName(String value) {
        setAttributeInternal(APPLICATIONNAME, value);
    }


    /**
     * @param index   index of the attribute whose value is required
     * @param attrDef definition of the attribute whose value is required.
     *
     * @return the attribute at the <code>index</code> in the view row.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indexes 0 to 4 map to the typed getters. Any other index is passed to the superclass
        // unchanged.
        switch (index) {
        case FORMID:
            return getFormId();
        case FORMNAME:
            return getFormName();
        case USERFORMNAME:
            return getUserFormName();
        case APPLICATIONID:
            return getApplicationId();
        case APPLICATIONNAME:
            return getApplicationName();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Sets <code>value</code> as attribute value for the attribute identified by <code>index</code>.
     * @param index identify the attribute
     * @param value value to be set
     * @param attrDef definition of the attribute, whose object it is.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each case casts before storing, so a value of the wrong type throws ClassCastException
        // and the slot keeps its old value.
        switch (index) {
        case FORMID:
            // Slots 0 and 3 take jbo Numbers, so string input for either fails with
            // ClassCastException.
            setFormId((oracle.jbo.domain.Number)value);
            return;
        case FORMNAME:
            setFormName((String)value);
            return;
        case USERFORMNAME:
            setUserFormName((String)value);
            return;
        case APPLICATIONID:
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case APPLICATIONNAME:
            setApplicationName((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Positions must follow the view's attribute order, with FormId at 0 and ApplicationId at 3. A
     * change in attribute order means renumbering here and rechecking both switches.
     */
    protected static final int FORMID = 0;
    protected static final int FORMNAME = 1;
    protected static final int USERFORMNAME = 2;
    protected static final int APPLICATIONID = 3;
    protected static final int APPLICATIONNAME = 4;

    public static final String RCS_ID = "$Header: FormLovVORowImpl.java 120.0 2005/05/07 12:44:56 builder noship $";
    /**
     * Initializing this constant records RCS_ID under the package name when the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");
}
