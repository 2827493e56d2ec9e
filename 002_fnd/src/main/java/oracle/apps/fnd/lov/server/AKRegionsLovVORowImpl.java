package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of a list-of-values view with three attributes. Each typed accessor reads or writes its slot
 * through the index constants declared at the end of the class.
 */
public class AKRegionsLovVORowImpl extends OAViewRowImpl {


    /**
     * This is the default constructor.
     */
    public AKRegionsLovVORowImpl() {
    }

    /**
     * Gets the attribute value for RegionApplicationId using the alias name RegionApplicationId.
     *
     * @return the attribute value for RegionApplicationId.
     */
    public oracle.jbo.domain.Number getRegionApplicationId() {
        // The cast throws ClassCastException if the slot holds anything other than a jbo Number.
        // An empty slot returns null.
        return (oracle.jbo.domain.Number)getAttributeInternal(REGIONAPPLICATIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for RegionApplicationId.
     * @param value value to be set as the given attribute
     */

    public void setRegionApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(REGIONAPPLICATIONID, value);
    }


    /**
     * Gets the attribute value for RegionCode using the alias name RegionCode.
     *
     * @return the attribute value for RegionCode.
     */
    public String getRegionCode() {
        return (String)getAttributeInternal(REGIONCODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for RegionCode.
     * @param value value to be set as the given attribute
     */

    public void setRegionCode(String value) {
        setAttributeInternal(REGIONCODE, value);
    }


    /**
     * @param index   index of the attribute whose value is required
     * @param attrDef definition of the attribute whose value is required.
     *
     * @return the attribute at the <code>index</code> in the view row.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indexes 0 to 2 map to the typed getters. Any other index is passed to the superclass
        // unchanged.
        switch (index) {
        case REGIONAPPLICATIONID:
            return getRegionApplicationId();
        case REGIONCODE:
            return getRegionCode();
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
        switch (index) {
        case REGIONAPPLICATIONID:
            // A value of the wrong type fails here with ClassCastException before anything is
            // stored.
            setRegionApplicationId((oracle.jbo.domain.Number)value);
            return;
        case REGIONCODE:
            setRegionCode((String)value);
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
     * Slot positions of the view's attributes. The framework passes these positions as index, so
     * reordering the attributes means renumbering here and in both switches.
     */
    protected static final int REGIONAPPLICATIONID = 0;
    protected static final int REGIONCODE = 1;
    protected static final int APPLICATIONNAME = 2;

    public static final String RCS_ID="$Header: AKRegionsLovVORowImpl.java 120.0 2005/05/07 12:44:36 builder noship $";
    /**
     * Initializing this constant records RCS_ID for the package when the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");

}
