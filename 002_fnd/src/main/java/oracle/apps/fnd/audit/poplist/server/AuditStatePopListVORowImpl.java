/*
 * Row type for a poplist view with the same four String attributes and slot order as the lookup
 * list row above: lookup type, language, lookup code and meaning at indexes 0 to 3. Typed
 * accessors store and fetch values through the base row's internal attribute calls. The two
 * invoke-accessor overrides map the framework's numeric index onto those accessors and defer
 * unknown indexes to OAViewRowImpl.
 */
package oracle.apps.fnd.audit.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row component for lookup values
 */
public class AuditStatePopListVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
            "$Header: AuditStatePopListVORowImpl.java 120.0.12020000.2 2016/02/03 01:53:58 auditdev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Each accessor and both switch statements depend on these positions, so reordering them
     * changes which stored value each property reads or writes.
     */
    public static final int LOOKUPTYPE = 0;
    public static final int LANGUAGE = 1;
    public static final int LOOKUPCODE = 2;
    public static final int MEANING = 3;

    /**
     * This is the default constructor (do not remove)
     */
    public AuditStatePopListVORowImpl() {
    }

    public String getLookupType() {
        return (String)getAttributeInternal(LOOKUPTYPE);
    }

    public void setLookupType(String value) {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    public String getLanguage() {
        return (String)getAttributeInternal(LANGUAGE);
    }

    public void setLanguage(String value) {
        setAttributeInternal(LANGUAGE, value);
    }

    public String getLookupCode() {
        return (String)getAttributeInternal(LOOKUPCODE);
    }

    public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
    }

    public String getMeaning() {
        return (String)getAttributeInternal(MEANING);
    }

    public void setMeaning(String value) {
        setAttributeInternal(MEANING, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws
        Exception {
        // For index 3 the call returns getMeaning(), the String held in slot 3; an index such as 4
        // is handled by the superclass.
        switch (index) {
        case LOOKUPTYPE:
            return getLookupType();
        case LANGUAGE:
            return getLanguage();
        case LOOKUPCODE:
            return getLookupCode();
        case MEANING:
            return getMeaning();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws
        Exception {
        switch (index) {
        case LOOKUPTYPE:
            setLookupType((String)value);
            return;
        case LANGUAGE:
            setLanguage((String)value);
            return;
        case LOOKUPCODE:
            setLookupCode((String)value);
            return;
        case MEANING:
            setMeaning((String)value);
            return;
        default:
            // Indexes other than 0 to 3 are written by the superclass, so this class only casts
            // values for its own four attributes.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
}
