package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of four attributes. The index constants are declared first, before the accessors that use
 * them.
 */
public class FndApplicationVORowImpl extends OAViewRowImpl {

    /**
     * Initializing RCS_ID_RECORDED records this string for the package when the class loads.
     */
    public static final String RCS_ID =
        "$Header: FndApplicationVORowImpl.java 120.0 2005/10/17 07:08 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");
    /**
     * Slots follow the view's attribute order. Here ApplicationName is 0 and ApplicationId is 1,
     * unlike ApplicationsOfFndVORowImpl, which puts ApplicationShortName at 0, so values must not
     * be copied between the two classes.
     */
    protected static final int APPLICATIONNAME = 0;
    protected static final int APPLICATIONID = 1;
    protected static final int APPLICATIONSHORTNAME = 2;
    protected static final int DESCRIPTION = 3;

    /**
     * This is the default constructor.
     */
    public FndApplicationVORowImpl() {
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
     * Gets the attribute value for ApplicationId using the alias name ApplicationId.
     * @return the attribute value for ApplicationId.
     */
    public oracle.jbo.domain.Number getApplicationId() {
        // Returns null for an empty slot. A value of another type in the slot makes the cast
        // throw.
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
     * Gets the attribute value for Description using the alias name Description.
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
     * @param index   index of the attribute whose value is required
     * @param attrDef definition of the attribute whose value is required.
     *
     * @return the attribute at the <code>index</code> in the view row.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indexes 0 to 3 go to the typed getters. Any other index goes to the superclass.
        switch (index) {
        case APPLICATIONNAME:
            return getApplicationName();
        case APPLICATIONID:
            return getApplicationId();
        case APPLICATIONSHORTNAME:
            return getApplicationShortName();
        case DESCRIPTION:
            return getDescription();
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
        switch (index) {
        case APPLICATIONNAME:
            setApplicationName((String)value);
            return;
        case APPLICATIONID:
            // ApplicationId is the only Number slot, so string input for index 1 throws
            // ClassCastException.
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case APPLICATIONSHORTNAME:
            setApplicationShortName((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        default:
            // Unknown indexes reach the superclass with the value and definition untouched.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

}
