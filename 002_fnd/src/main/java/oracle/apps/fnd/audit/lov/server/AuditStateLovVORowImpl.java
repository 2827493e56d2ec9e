/*
 * Row type for a lookup list view holding four String attributes, lookup type, language, lookup
 * code and meaning, in base-row slots 0 to 3. The typed getters and setters read and write those
 * slots through getAttributeInternal and setAttributeInternal. The framework's index-based access
 * goes through getAttrInvokeAccessor and setAttrInvokeAccessor, which send each of the four
 * indexes to its typed accessor and pass any other index to the superclass.
 */
package oracle.apps.fnd.audit.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row component for lookup values
 */
public class AuditStateLovVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
            "$Header: AuditStateLovVORowImpl.java 120.0.12020000.1 2016/02/02 07:00:11 auditdev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * These indexes are the slot positions used by every accessor below; changing one moves which
     * stored attribute the matching getter, setter and switch case touch.
     */
    public static final int LOOKUPTYPE = 0;
    public static final int LANGUAGE = 1;
    public static final int LOOKUPCODE = 2;
    public static final int MEANING = 3;

    /**
     * This is the default constructor (do not remove)
     */
    public AuditStateLovVORowImpl() {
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
        // Index 2, for example, resolves to getLookupCode and returns the String in slot 2;
        // indexes outside 0 to 3 fall through to the base row.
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
            // The cast means a non-String value for any of the four attributes fails with
            // ClassCastException before anything is stored.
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
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    public void sampleAuditStateLovVORowImplExportable() {
    }

    public void sampleAuditStateLovVORowImplExportable2(String namex) {
    }
}
