package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of five attributes. Id and ApplicationId are jbo Numbers and the rest are strings.
 */
public class DatabaseObjectsLovVORowImpl extends OAViewRowImpl {


    /**
     * This is the default constructor.
     */
    public DatabaseObjectsLovVORowImpl() {
    }

    /**
     * Gets the attribute value for Code using the alias name Code.
     *
     * @return the attribute value for Code.
     */
    public String getCode() {
        return (String)getAttributeInternal(CODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for Code.
     * @param value value to be set as the given attribute
     */

    public void setCode(String value) {
        setAttributeInternal(CODE, value);
    }


    /**
     * Gets the attribute value for Id using the alias name Id.
     *
     * @return the attribute value for Id.
     */
    public oracle.jbo.domain.Number getId() {
        // Returns null for an empty slot. A slot holding any type other than a jbo Number makes
        // the cast throw.
        return (oracle.jbo.domain.Number)getAttributeInternal(ID);
    }

    /**
     * Sets <code>value</code> as the attribute value for Id.
     * @param value value to be set as the given attribute
     */

    public void setId(oracle.jbo.domain.Number value) {
        setAttributeInternal(ID, value);
    }


    /**
     * Gets the attribute value for Description using the alias name Description.
     *
     * @return the attribute value for Description.
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for Description.
     * @param value value to be set as the given attribute
     */

    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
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
        // Indexes 0 to 4 map to the typed getters. Anything else is passed to the superclass.
        switch (index) {
        case CODE:
            return getCode();
        case ID:
            return getId();
        case DESCRIPTION:
            return getDescription();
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
        // and leaves the slot unchanged.
        switch (index) {
        case CODE:
            setCode((String)value);
            return;
        case ID:
            // Id is slot 1 and takes a jbo Number, so string input for index 1 fails here.
            setId((oracle.jbo.domain.Number)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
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
     * Positions must follow the view's attribute order. ApplicationId and ApplicationName are
     * slots 3 and 4 here, so constants with the same names hold different values in other rows of
     * this package.
     */
    protected static final int CODE = 0;
    protected static final int ID = 1;
    protected static final int DESCRIPTION = 2;
    protected static final int APPLICATIONID = 3;
    protected static final int APPLICATIONNAME = 4;

    public static final String RCS_ID = "$Header: DatabaseObjectsLovVORowImpl.java 120.0 2005/05/07 12:44:52 builder noship $";
    /**
     * Records RCS_ID for this package when the class is initialized.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");
}
