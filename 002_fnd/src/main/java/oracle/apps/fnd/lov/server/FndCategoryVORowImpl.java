package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of five attributes, ordered Name, DisplayName, ApplicationId, ApplicationName and
 * ApplicationShortName.
 */
public class FndCategoryVORowImpl extends OAViewRowImpl {

    public static final String RCS_ID =
        "$Header: FndCategoryVORowImpl.java 120.1 2005/10/17 10:33 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");
    /**
     * Slots follow the view's attribute order. ApplicationId is slot 2 here, so same-named
     * constants in other rows of this package hold different values.
     */
    protected static final int NAME = 0;
    protected static final int DISPLAYNAME = 1;
    protected static final int APPLICATIONID = 2;
    protected static final int APPLICATIONNAME = 3;
    protected static final int APPLICATIONSHORTNAME = 4;

    /**
     * This is the default constructor.
     */
    public FndCategoryVORowImpl() {
    }

    /**
     * @param index   index of the attribute whose value is required
     * @param attrDef definition of the attribute whose value is required.
     *
     * @return the attribute at the <code>index</code> in the view row.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Reads cover all five indexes, 0 to 4, through the typed getters.
        switch (index) {
        case NAME:
            return getName();
        case DISPLAYNAME:
            return getDisplayName();
        case APPLICATIONID:
            return getApplicationId();
        case APPLICATIONNAME:
            return getApplicationName();
        case APPLICATIONSHORTNAME:
            return getApplicationShortName();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Sets <code>value</code> as attribute value for the attribute identified by <code>index</code>.
     * Name and DisplayName are left to the superclass.
     * @param index identify the attribute
     * @param value value to be set
     * @param attrDef definition of the attribute, whose object it is.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // setName and setDisplayName remain callable directly, but index-based writes for slots 0
        // and 1 do not pass through them.
        switch (index) {
        case APPLICATIONID:
            // A non-Number value for index 2 throws ClassCastException before anything is stored.
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case APPLICATIONNAME:
            setApplicationName((String)value);
            return;
        case APPLICATIONSHORTNAME:
            setApplicationShortName((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for ApplicationName using the alias name ApplicationName.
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
     * Gets the attribute value for ApplicationShortName using the alias name ApplicationShortName.
     * @return the attribute value for ApplicationShortName.
     */
    public String getApplicationShortName() {
        return (String)getAttributeInternal(APPLICATIONSHORTNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for ApplicationShortName.
     * @param value value to be set as the given attribute
     */

    public void setApplicationShortName(String value) {
        setAttributeInternal(APPLICATIONSHORTNAME, value);
    }


    /**
     * Gets the attribute value for ApplicationId using the alias name ApplicationId.
     * @return the attribute value for ApplicationId.
     */
    public oracle.jbo.domain.Number getApplicationId() {
        // Returns null for an empty slot. Any type other than a jbo Number in the slot makes the
        // cast throw.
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
     * Gets the attribute value for Name using the alias name Name.
     * @return the attribute value for Name.
     */
    public String getName() {
        // Name is slot 0 and is read as a String, so a value of another type in the slot makes the
        // cast throw.
        return (String)getAttributeInternal(NAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for Name.
     * @param value value to be set as the given attribute
     */

    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }


    /**
     * Gets the attribute value for DisplayName using the alias name DisplayName.
     * @return the attribute value for DisplayName.
     */
    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for DisplayName.
     * @param value value to be set as the given attribute
     */

    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }


}
