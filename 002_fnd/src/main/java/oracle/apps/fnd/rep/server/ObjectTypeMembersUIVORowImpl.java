package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.apps.fnd.rep.schema.server.FndObjectTypeMembersEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Controls access to the database for ObjectTypeMembersUIVO object type.
 * ***  Jdev Generated Notes ***
 * ViewRowImpl class is extended by UI and/or Controller specific methods.
 * ViewRowImpl is intended to host any logic related to managing data
 * retrieved / to be saved to the Database
 *  ****************************
 */
public class ObjectTypeMembersUIVORowImpl extends OAViewRowImpl {
    /**
     * Attribute indexes 0 to 7. Each must equal the attribute's position in the view definition,
     * and each needs a case in both dispatch switches below.
     */
    protected static final int MEMBERNAME = 0;
    protected static final int TYPE = 1;
    protected static final int PRECISION = 2;
    protected static final int DATALENGTH = 3;
    protected static final int DATASCALE = 4;
    protected static final int REQUIRED = 5;
    protected static final int DESCRIPTION = 6;
    protected static final int OWNER = 7;
    public static final String RCS_ID = "$Header: ObjectTypeMembersUIVORowImpl.java 120.0 2005/05/07 08:44:31 buildacct noship $";
    /**
     * Runs once at class initialisation to record RCS_ID with VersionInfo; the field only holds
     * the call's result.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.rep.server");

    /**
     * Gets FndObjectTypeMembersEO entity object.
     */
    public FndObjectTypeMembersEOImpl getFndObjectTypeMembersEO() {
        // Entity usage 0 of this row. The cast assumes the view definition lists
        // FndObjectTypeMembersEO first.
        return (FndObjectTypeMembersEOImpl) getEntity(0);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        // Maps an index to its typed getter; indexes outside 0 to 7 go to OAViewRowImpl.
        switch (index) {
        case MEMBERNAME:
            return getMemberName();
        case TYPE:
            return getType();
        case PRECISION:
            return getPrecision();
        case DATALENGTH:
            return getDataLength();
        case DATASCALE:
            return getDataScale();
        case REQUIRED:
            return getRequired();
        case DESCRIPTION:
            return getDescription();
        case OWNER:
            return getOwner();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // value is cast to the declared type before its setter runs. Precision, DataLength and
        // DataScale need oracle.jbo.domain.Number; the rest need String. Any other class throws
        // ClassCastException; null passes the cast.
        switch (index) {
        case MEMBERNAME:
            setMemberName((String) value);
            return;
        case TYPE:
            setType((String) value);
            return;
        case PRECISION:
            setPrecision((oracle.jbo.domain.Number) value);
            return;
        case DATALENGTH:
            setDataLength((oracle.jbo.domain.Number) value);
            return;
        case DATASCALE:
            setDataScale((oracle.jbo.domain.Number) value);
            return;
        case REQUIRED:
            setRequired((String) value);
            return;
        case DESCRIPTION:
            setDescription((String) value);
            return;
        case OWNER:
            setOwner((String) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets FndLookupsEO entity object.
     */
    public FndLookupsEOImpl getFndLookupsEO() {
        // Entity usage 1, the second entity behind this row. Reordering the usages in the view
        // definition breaks this cast and the one in getFndObjectTypeMembersEO.
        return (FndLookupsEOImpl) getEntity(1);
    }

    /**
     * Gets the attribute value for the calculated attribute MemberName
     */
    public String getMemberName() {
        return (String) getAttributeInternal(MEMBERNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * MemberName
     */
    public void setMemberName(String value) {
        setAttributeInternal(MEMBERNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DataLength
     */
    public oracle.jbo.domain.Number getDataLength() {
        // Number domain value; the cast lets a null attribute through unchanged.
        return (oracle.jbo.domain.Number) getAttributeInternal(DATALENGTH);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * DataLength
     */
    public void setDataLength(oracle.jbo.domain.Number value) {
        setAttributeInternal(DATALENGTH, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DataScale
     */
    public oracle.jbo.domain.Number getDataScale() {
        return (oracle.jbo.domain.Number) getAttributeInternal(DATASCALE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * DataScale
     */
    public void setDataScale(oracle.jbo.domain.Number value) {
        setAttributeInternal(DATASCALE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Description
     */
    public String getDescription() {
        return (String) getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Owner
     */
    public String getOwner() {
        return (String) getAttributeInternal(OWNER);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * Owner
     */
    public void setOwner(String value) {
        setAttributeInternal(OWNER, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Type
     */
    public String getType() {
        return (String) getAttributeInternal(TYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * Type
     */
    public void setType(String value) {
        setAttributeInternal(TYPE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Precision
     */
    public oracle.jbo.domain.Number getPrecision() {
        return (oracle.jbo.domain.Number) getAttributeInternal(PRECISION);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * Precision
     */
    public void setPrecision(oracle.jbo.domain.Number value) {
        setAttributeInternal(PRECISION, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Required
     */
    public String getRequired() {
        // Required is held as a String, not a Boolean.
        return (String) getAttributeInternal(REQUIRED);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * Required
     */
    public void setRequired(String value) {
        setAttributeInternal(REQUIRED, value);
    }
}
