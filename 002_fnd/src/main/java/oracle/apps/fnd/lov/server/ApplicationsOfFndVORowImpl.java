package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of four attributes. ApplicationId is a jbo Number and the other three are strings.
 */
public class ApplicationsOfFndVORowImpl extends OAViewRowImpl {


    /**
     * This is the default constructor.
     */
    public ApplicationsOfFndVORowImpl() {
    }

    /**
     * Gets the attribute value for ApplicationShortName using the alias name ApplicationShortName.
     *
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
     * Gets the attribute value for ApplicationId using the alias name ApplicationId.
     *
     * @return the attribute value for ApplicationId.
     */
    public oracle.jbo.domain.Number getApplicationId() {
        // Returns null for an empty slot. A slot holding any type other than a jbo Number makes
        // the cast throw.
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
     * @param index   index of the attribute whose value is required
     * @param attrDef definition of the attribute whose value is required.
     *
     * @return the attribute at the <code>index</code> in the view row.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indexes 0 to 3 are handled here. Any other index goes to the superclass.
        switch (index) {
        case APPLICATIONSHORTNAME:
            return getApplicationShortName();
        case APPLICATIONNAME:
            return getApplicationName();
        case APPLICATIONID:
            return getApplicationId();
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
        case APPLICATIONSHORTNAME:
            setApplicationShortName((String)value);
            return;
        case APPLICATIONNAME:
            setApplicationName((String)value);
            return;
        case APPLICATIONID:
            // Only ApplicationId is cast to a jbo Number; every other case casts to String. A
            // mismatched value fails with ClassCastException.
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        default:
            // Indexes outside 0 to 3 reach the superclass with the original value and definition.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Positions must follow the view's attribute order. ApplicationName is slot 1 here but slot 2
     * in AKRegionsLovVORowImpl, so same-named constants are not interchangeable between classes.
     */
    protected static final int APPLICATIONSHORTNAME = 0;
    protected static final int APPLICATIONNAME = 1;
    protected static final int APPLICATIONID = 2;
    protected static final int DESCRIPTION = 3;

    public static final String RCS_ID = "$Header: ApplicationsOfFndVORowImpl.java 120.0 2005/05/07 12:44:43 builder noship $";
    /**
     * Records RCS_ID for this package when the class is initialized.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");
}
