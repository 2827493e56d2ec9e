package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Declared abstract, so this class cannot be instantiated directly. Only a concrete subclass can
 * create entity rows.
 */
public abstract class FndLookupsEOImpl extends OAEntityImpl {
    public static final String RCS_ID=
    "$Header: FndLookupsEOImpl.java 120.0 2005/10/06 20:41:34 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");


    /**Indices identifying attributes and accessors.
     */
    protected static final int LOOKUPTYPE = 0;
    /**
     * Indices run consecutively from LOOKUPTYPE = 0 to ENDDATEACTIVE = 6. getAttributeInternal
     * reads by position, so each index must stay equal to its attribute's position in the entity
     * definition.
     */
    protected static final int LOOKUPCODE = 1;
    protected static final int MEANING = 2;
    protected static final int DESCRIPTION = 3;
    protected static final int ENABLEDFLAG = 4;
    protected static final int STARTDATEACTIVE = 5;
    protected static final int ENDDATEACTIVE = 6;
    /**Data Members
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**This is the default constructor.
     */
    public FndLookupsEOImpl() {
    }


    /**Retrieves the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Lazy lookup under the class lock. The first caller resolves the definition by its full
        // name, and later callers reuse it. If findDefObject returns null, the lookup is retried
        // on the next call. A definition that is not an OAEntityDefImpl throws ClassCastException
        // here.
        if (mDefinitionObject == null) {
            mDefinitionObject = 
                (OAEntityDefImpl)EntityDefImpl.findDefObject( "oracle.apps.fnd.wf.cln.np.server.FndLookupsEO");
        }
        return mDefinitionObject;
    }

    /**Gets the attribute value for the LookupType, using the alias name LookupType.
     */
    public String getLookupType() {
        return (String)getAttributeInternal(LOOKUPTYPE);
    }

    /**Sets <code>value</code> as the attribute value for LookupType.
     */
    public void setLookupType(String value) {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    /**Gets the attribute value for the LookupCode, using the alias name LookupCode.
     */
    public String getLookupCode() {
        return (String)getAttributeInternal(LOOKUPCODE);
    }

    /**Sets <code>value</code> as the attribute value for LookupCode.
     */
    public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
    }

    /**Gets the attribute value for the Meaning, using the alias name Meaning.
     */
    public String getMeaning() {
        return (String)getAttributeInternal(MEANING);
    }

    /**Sets <code>value</code> as the attribute value for Meaning.
     */
    public void setMeaning(String value) {
        setAttributeInternal(MEANING, value);
    }

    /**Gets the attribute value for the Description, using the alias name Description.
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**Sets <code>value</code> as the attribute value for Description.
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**Gets the attribute value for the EnabledFlag, using the alias name EnabledFlag.
     */
    public String getEnabledFlag() {
        return (String)getAttributeInternal(ENABLEDFLAG);
    }

    /**Sets <code>value</code> as the attribute value for EnabledFlag.
     */
    public void setEnabledFlag(String value) {
        setAttributeInternal(ENABLEDFLAG, value);
    }

    /**Gets the attribute value for the StartDateActive, using the alias name StartDateActive.
     */
    public Date getStartDateActive() {
        return (Date)getAttributeInternal(STARTDATEACTIVE);
    }

    /**Sets <code>value</code> as the attribute value for StartDateActive.
     */
    public void setStartDateActive(Date value) {
        setAttributeInternal(STARTDATEACTIVE, value);
    }

    /**Gets the attribute value for the EndDateActive, using the alias name EndDateActive.
     */
    public Date getEndDateActive() {
        return (Date)getAttributeInternal(ENDDATEACTIVE);
    }

    /**Sets <code>value</code> as the attribute value for EndDateActive.
     */
    public void setEndDateActive(Date value) {
        setAttributeInternal(ENDDATEACTIVE, value);
    }

    /**getAttrInvokeAccessor: dispatches attribute reads to the typed getters.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        // Indices outside 0 to 6 are passed to the superclass untouched, so a new attribute needs
        // a case here to use its typed getter.
        switch (index) {
        case LOOKUPTYPE:
            return getLookupType();
        case LOOKUPCODE:
            return getLookupCode();
        case MEANING:
            return getMeaning();
        case DESCRIPTION:
            return getDescription();
        case ENABLEDFLAG:
            return getEnabledFlag();
        case STARTDATEACTIVE:
            return getStartDateActive();
        case ENDDATEACTIVE:
            return getEndDateActive();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: dispatches attribute writes to the typed setters.
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // Each cast throws ClassCastException when a value of the wrong type arrives, for example
        // a String for STARTDATEACTIVE. A null value passes the cast and is stored as null.
        switch (index) {
        case LOOKUPTYPE:
            setLookupType((String)value);
            return;
        case LOOKUPCODE:
            setLookupCode((String)value);
            return;
        case MEANING:
            setMeaning((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case ENABLEDFLAG:
            setEnabledFlag((String)value);
            return;
        case STARTDATEACTIVE:
            setStartDateActive((Date)value);
            return;
        case ENDDATEACTIVE:
            setEndDateActive((Date)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**createPrimaryKey: builds the key from lookup type and code.
     */
    public static Key createPrimaryKey(String lookupType, 
                                       String lookupCode) {
        // Values go in the order lookup type, then lookup code. Swapping the arguments builds a
        // key for a different row.
        return new Key(new Object[] { lookupType, lookupCode });
    }


}
