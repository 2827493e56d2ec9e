package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row backed by SIFDefinitionsEOImpl, with extra attributes for display. Attribute access
 * uses the row's own positions.
 */
public class SIFDefinitionsVORowImpl extends OAViewRowImpl {
    /**
     * Positions in the view row, which are independent of the entity. Positions 0 through 10 match
     * SIFDefinitionsEOImpl, but 11 here is APPLICATIONNAME while 11 there is ATTR1.
     */
    public static final int DEFINITIONNAME = 0;
    public static final String RCS_ID = "$Header: SIFDefinitionsVORowImpl.java 120.0.12020000.4 2013/05/20 03:19:11 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor.
     */
    public SIFDefinitionsVORowImpl() {
    }

    public static final int DISPLAYNAME = 1;
    public static final int DESCRIPTION = 2;
    public static final int APPLICATIONID = 3;
    public static final int ARTIFACTSFILEID = 4;
    public static final int STATUS = 5;
    public static final int SERVICE = 6;
    public static final int PORT = 7;
    public static final int OPERATION = 8;
    public static final int WSDLTNS = 9;
    public static final int INTERACTIONTYPE = 10;
    /**
     * APPLICATIONNAME, STATUSDISPLAY and WSDLURL have no matching constant in
     * SIFDefinitionsEOImpl.
     */
    public static final int APPLICATIONNAME = 11;
    public static final int STATUSDISPLAY = 12;
    public static final int WSDLURL = 13;
    public static final int SECURITYGROUPID = 14;

    /**
     * 
     * @return the associated entity oracle.apps.fnd.sif.design.server.SIFDefinitionsEOImpl.
     */
    public SIFDefinitionsEOImpl getSIFDefinitionsEO() {
        // Entity usage 0 is the first entity behind this row. The cast throws ClassCastException
        // if that usage is based on another entity type.
        return (SIFDefinitionsEOImpl)getEntity(0);
    }

    /**
     * Gets definitionName using 0-based index : 0
     */
    public String getDefinitionName() {
        // Reads the view-row slot through the row, not through the entity object directly.
        return (String)getAttributeInternal(DEFINITIONNAME);
    }

    /**
     * Sets <code>value</code> as definitionName using 0-based index : 0
     */
    public void setDefinitionName(String value) {
        setAttributeInternal(DEFINITIONNAME, value);
    }

    /**
     * Gets displayName using 0-based index : 1
     */
    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**
     * Sets <code>value</code> as displayName using 0-based index : 1
     */
    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**
     * Gets description using 0-based index : 2
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as description using 0-based index : 2
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets applicationId using 0-based index : 3
     */
    public oracle.jbo.domain.Number getApplicationId() {
        // The type is fully qualified because the simple name Number would resolve to
        // java.lang.Number.
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as applicationId using 0-based index : 3
     */
    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets artifactsFileId using 0-based index : 4
     */
    public oracle.jbo.domain.Number getArtifactsFileId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(ARTIFACTSFILEID);
    }

    /**
     * Sets <code>value</code> as artifactsFileId using 0-based index : 4
     */
    public void setArtifactsFileId(oracle.jbo.domain.Number value) {
        setAttributeInternal(ARTIFACTSFILEID, value);
    }

    /**
     * Gets status using 0-based index : 5
     */
    public String getStatus() {
        return (String)getAttributeInternal(STATUS);
    }

    /**
     * Sets <code>value</code> as status using 0-based index : 5
     */
    public void setStatus(String value) {
        setAttributeInternal(STATUS, value);
    }

    /**
     * Gets service using 0-based index : 6
     */
    public String getService() {
        return (String)getAttributeInternal(SERVICE);
    }

    /**
     * Sets <code>value</code> as service using 0-based index : 6
     */
    public void setService(String value) {
        setAttributeInternal(SERVICE, value);
    }

    /**
     * Gets port using 0-based index : 7
     */
    public String getPort() {
        return (String)getAttributeInternal(PORT);
    }

    /**
     * Sets <code>value</code> as port using 0-based index : 7
     */
    public void setPort(String value) {
        setAttributeInternal(PORT, value);
    }

    /**
     * Gets operation using 0-based index : 8
     */
    public String getOperation() {
        return (String)getAttributeInternal(OPERATION);
    }

    /**
     * Sets <code>value</code> as operation using 0-based index : 8
     */
    public void setOperation(String value) {
        setAttributeInternal(OPERATION, value);
    }

    /**
     * Gets wsdlTns using 0-based index : 9
     */
    public String getWsdlTns() {
        return (String)getAttributeInternal(WSDLTNS);
    }

    /**
     * Sets <code>value</code> as wsdlTns using 0-based index : 9
     */
    public void setWsdlTns(String value) {
        setAttributeInternal(WSDLTNS, value);
    }

    /**
     * Gets interactionType using 0-based index : 10
     */
    public String getInteractionType() {
        return (String)getAttributeInternal(INTERACTIONTYPE);
    }

    /**
     * Sets <code>value</code> as interactionType using 0-based index : 10
     */
    public void setInteractionType(String value) {
        setAttributeInternal(INTERACTIONTYPE, value);
    }

    /**
     * getAttrInvokeAccessor: reads an attribute through its accessor by index.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                            AttributeDefImpl attrDef) throws Exception {
        // Each case must call the accessor for the same constant. Positions not listed go to the
        // superclass.
        switch (index) {
        case DEFINITIONNAME:
            return getDefinitionName();
        case DISPLAYNAME:
            return getDisplayName();
        case DESCRIPTION:
            return getDescription();
        case APPLICATIONID:
            return getApplicationId();
        case ARTIFACTSFILEID:
            return getArtifactsFileId();
        case STATUS:
            return getStatus();
        case SERVICE:
            return getService();
        case PORT:
            return getPort();
        case OPERATION:
            return getOperation();
        case WSDLTNS:
            return getWsdlTns();
        case INTERACTIONTYPE:
            return getInteractionType();
        case APPLICATIONNAME:
            return getApplicationName();
        case STATUSDISPLAY:
            return getStatusDisplay();
        case WSDLURL:
            return getWsdlUrl();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: writes an attribute through its accessor by index.
     */
    @Override
    protected void setAttrInvokeAccessor(int index,
                                        Object value,
                                        AttributeDefImpl attrDef) throws Exception {
        // Casts the value to each setter's parameter type. A value of another type throws
        // ClassCastException before anything is stored.
        switch (index) {
        case DEFINITIONNAME:
            setDefinitionName((String)value);
            return;
        case DISPLAYNAME:
            setDisplayName((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case APPLICATIONID:
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case ARTIFACTSFILEID:
            setArtifactsFileId((oracle.jbo.domain.Number)value);
            return;
        case STATUS:
            setStatus((String)value);
            return;
        case SERVICE:
            setService((String)value);
            return;
        case PORT:
            setPort((String)value);
            return;
        case OPERATION:
            setOperation((String)value);
            return;
        case WSDLTNS:
            setWsdlTns((String)value);
            return;
        case INTERACTIONTYPE:
            setInteractionType((String)value);
            return;
        case APPLICATIONNAME:
            setApplicationName((String)value);
            return;
        case STATUSDISPLAY:
            setStatusDisplay((String)value);
            return;
        case WSDLURL:
            setWsdlUrl((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets securityGroupId using 0-based index : 14
     */
    public oracle.jbo.domain.Number getSecurityGroupId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
    }

    /**
     * Sets <code>value</code> as securityGroupId using 0-based index : 14
     */
    public void setSecurityGroupId(oracle.jbo.domain.Number value) {
        setAttributeInternal(SECURITYGROUPID, value);
    }

    /**
     * Gets applicationName using 0-based index : 11
     */
    public String getApplicationName() {
        // Reads slot 11, the application name as text, which is separate from the numeric
        // APPLICATIONID at slot 3.
        return (String)getAttributeInternal(APPLICATIONNAME);
    }

    /**
     * Sets <code>value</code> as applicationName using 0-based index : 11
     */
    public void setApplicationName(String value) {
        setAttributeInternal(APPLICATIONNAME, value);
    }

    /**
     * Gets statusDisplay using 0-based index : 12
     */
    public String getStatusDisplay() {
        // Reads slot 12, which is separate from the STATUS value at slot 5.
        return (String)getAttributeInternal(STATUSDISPLAY);
    }

    /**
     * Sets <code>value</code> as statusDisplay using 0-based index : 12
     */
    public void setStatusDisplay(String value) {
        setAttributeInternal(STATUSDISPLAY, value);
    }

    /**
     * Gets wsdlUrl using 0-based index : 13
     */
    public String getWsdlUrl() {
        return (String)getAttributeInternal(WSDLURL);
    }

    /**
     * Sets <code>value</code> as wsdlUrl using 0-based index : 13
     */
    public void setWsdlUrl(String value) {
        setAttributeInternal(WSDLURL, value);
    }

}
