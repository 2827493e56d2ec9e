package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row over LookupsEO. The getters and setters address attributes by name, while the
 * invoke-accessor switches use the index constants below.
 */
public class LookupCodesVORowImpl extends OAViewRowImpl {

    /**
     * These indexes must follow the attribute order in the view definition. The framework passes
     * them to the invoke-accessor methods.
     */
    protected static final int MEANING = 0;
    protected static final int LOOKUPCODE = 1;
    protected static final int LOOKUPTYPE = 2;

    public static final String RCS_ID = "$Header: LookupCodesVORowImpl.java 120.0 2005/05/07 11:51:48 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

    /**
     * Default constructor.
     */
    public LookupCodesVORowImpl() {
    }

    /**
     * Gets the EO associated with this object.
     * @return the LookupsEOImpl entity associated with this row.
     */
    public LookupsEOImpl getLookupsEO() {
        // Assumes the entity at usage index 0 is LookupsEO. The cast throws if the view maps
        // another entity there.
        return (LookupsEOImpl) getEntity(0);
    }

    /**
     * Gets the attribute value for Meaning
     */
    public String getMeaning() {
        // Looked up by name, so renaming the attribute in the view definition breaks this only at
        // run time, not at compile time.
        return (String) getAttributeInternal("Meaning");
    }

    /**
     * Sets the <code>value</code> for the attribute Meaning
     */
    public void setMeaning(String value) {
        setAttributeInternal("Meaning", value);
    }

    /**
     * Gets the attribute value for LookupCode
     */
    public String getLookupCode() {
        return (String) getAttributeInternal("LookupCode");
    }

    /**
     * Sets the <code>value</code> for the attribute LookupCode
     */
    public void setLookupCode(String value) {
        setAttributeInternal("LookupCode", value);
    }

    /**
     * Gets the attribute value for LookupType
     */
    public String getLookupType() {
        return (String) getAttributeInternal("LookupType");
    }

    /**
     * Sets the <code>value</code> for the attribute LookupType
     */
    public void setLookupType(String value) {
        setAttributeInternal("LookupType", value);
    }

    /**
     * 0: Meaning
     * 1: LookupCode
     * 2: LookupType
     * @param index the index for the attribute being accessed
     * @return value of the attribute
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Only indexes 0 to 2 are handled here. Anything else goes to the superclass.
        switch (index) {
        case MEANING:
            return getMeaning();
        case LOOKUPCODE:
            return getLookupCode();
        case LOOKUPTYPE:
            return getLookupType();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * 0: Meaning
     * 1: LookupCode
     * 2: LookupType
     * @param index the index for the attribute being accessed
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // A value of the wrong type throws ClassCastException, and null passes through to the
        // setter.
        switch (index) {
        case MEANING:
            setMeaning((String) value);
            return;
        case LOOKUPCODE:
            setLookupCode((String) value);
            return;
        case LOOKUPTYPE:
            setLookupType((String) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Exported sample method; it does nothing.
     */
    public void sampleLookupCodesVORowImplExportable() {
    }

    /**
     * Exported sample method; it does nothing.
     */
    public void sampleLookupCodesVORowImplExportable2(String p1) {
    }

}
