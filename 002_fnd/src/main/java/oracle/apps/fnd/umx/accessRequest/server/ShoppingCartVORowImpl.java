package oracle.apps.fnd.umx.accessRequest.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.umx.regRequests.server.RegRequestsEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for ShoppingCartVO. Each index constant must match the attribute's position in the
 * view object definition. The getters, the setters and both accessor switches find attributes only
 * by these numbers.
 */
public class ShoppingCartVORowImpl extends OAViewRowImpl {
    private final String gClassName =
        "fnd.umx.ShoppingCartVORowImpl";
    protected static final int DESCRIPTION =
        0;
    protected static final int DISPLAYNAME =
        1;
    protected static final int REGFUNCTIONID =
        2;
    protected static final int REGSERVICETYPE =
        3;
    /**
     * For example, REQUESTEDFORUSERID = 4 makes it the fifth attribute. Adding an attribute
     * earlier in the definition shifts this index and every one after it.
     */
    protected static final int REQUESTEDFORUSERID =
        4;
    protected static final int REGSERVICECODE =
        5;
    /**
     * ShoppingCartVOImpl.addToCart does not set Justification or RegRequestId, so rows it creates
     * start with no value for either.
     */
    protected static final int JUSTIFICATION =
        6;
    protected static final int REQUESTSTATUSCODE =
        7;
    protected static final int REGREQUESTID =
        8;
    protected static final int REQUESTEDSTARTDATE =
        9;
    public static final String RCS_ID =
        "$Header: ShoppingCartVORowImpl.java 120.0 2005/05/07 12:13:51 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * This is the default constructor (do not remove)
     */
    public ShoppingCartVORowImpl() {
    }

    /**
     * Gets regRequests entity object.
     */
    public RegRequestsEOImpl getRegRequestsEO() {
        // Entity usage 0 is the first entity in the view object definition. The cast requires that
        // entity to be RegRequestsEOImpl, or it throws ClassCastException.
        return (RegRequestsEOImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for Description using the alias name Description
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as attribute value for Description using the alias name Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION,
                             value);
    }

    /**
     * Gets the attribute value for DisplayName using the alias name DisplayName
     */
    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for DisplayName using the alias name DisplayName
     */
    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME,
                             value);
    }

    /**
     * Add your code to this method, if necessary
     */
    public void insertRow() {
    }

    /**
     * Add your code to this method, if necessary
     */
    public void updateRow() {
    }

    /**
     * Gets the attribute value for RegFunctionId using the alias name RegFunctionId
     */
    public oracle.jbo.domain.Number getRegFunctionId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(REGFUNCTIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for RegFunctionId using the alias name RegFunctionId
     */
    public void setRegFunctionId(oracle.jbo.domain.Number value) {
        setAttributeInternal(REGFUNCTIONID,
                             value);
    }

    /**
     * Gets the attribute value for RegServiceType using the alias name RegServiceType
     */
    public String getRegServiceType() {
        return (String)getAttributeInternal(REGSERVICETYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for RegServiceType using the alias name RegServiceType
     */
    public void setRegServiceType(String value) {
        setAttributeInternal(REGSERVICETYPE,
                             value);
    }

    /**
     * Gets the attribute value for RequestedForUserId using the alias name RequestedForUserId
     */
    public oracle.jbo.domain.Number getRequestedForUserId() {
        // ShoppingCartVOImpl.clone converts this Number to BigDecimal through its string form. A
        // null here fails that copy.
        return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTEDFORUSERID);
    }

    /**
     * Sets <code>value</code> as attribute value for RequestedForUserId using the alias name RequestedForUserId
     */
    public void setRequestedForUserId(oracle.jbo.domain.Number value) {
        setAttributeInternal(REQUESTEDFORUSERID,
                             value);
    }

    /**
     * Gets the attribute value for RegServiceCode using the alias name RegServiceCode
     */
    public String getRegServiceCode() {
        return (String)getAttributeInternal(REGSERVICECODE);
    }

    /**
     * Sets <code>value</code> as attribute value for RegServiceCode using the alias name RegServiceCode
     */
    public void setRegServiceCode(String value) {
        setAttributeInternal(REGSERVICECODE,
                             value);
    }

    /**
     * Gets the attribute value for Justification using the alias name Justification
     */
    public String getJustification() {
        return (String)getAttributeInternal(JUSTIFICATION);
    }

    /**
     * Sets <code>value</code> as attribute value for Justification using the alias name Justification
     */
    public void setJustification(String value) {
        setAttributeInternal(JUSTIFICATION,
                             value);
    }

    /**
     * Gets the attribute value for RequestStatusCode using the alias name RequestStatusCode
     */
    public String getRequestStatusCode() {
        return (String)getAttributeInternal(REQUESTSTATUSCODE);
    }

    /**
     * Sets <code>value</code> as attribute value for RequestStatusCode using the alias name RequestStatusCode
     */
    public void setRequestStatusCode(String value) {
        setAttributeInternal(REQUESTSTATUSCODE,
                             value);
    }

    /**
     * Gets the attribute value for RegRequestId using the alias name RegRequestId
     */
    public oracle.jbo.domain.Number getRegRequestId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(REGREQUESTID);
    }

    /**
     * Sets <code>value</code> as attribute value for RegRequestId using the alias name RegRequestId
     */
    public void setRegRequestId(oracle.jbo.domain.Number value) {
        setAttributeInternal(REGREQUESTID,
                             value);
    }

    /**
     * Gets the attribute value for RequestedStartDate using the alias name RequestedStartDate
     */
    public Date getRequestedStartDate() {
        // This value is an oracle.jbo.domain.Date, not a java.util.Date. The setter and the
        // accessor switch cast to that type.
        return (Date)getAttributeInternal(REQUESTEDSTARTDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for RequestedStartDate using the alias name RequestedStartDate
     */
    public void setRequestedStartDate(Date value) {
        setAttributeInternal(REQUESTEDSTARTDATE,
                             value);
    }

    /**
     * Sends framework reads for indexes 0 to 9 to the typed getters. Any other index goes to the
     * superclass.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
            case DESCRIPTION:
                return getDescription();
            case DISPLAYNAME:
                return getDisplayName();
            case REGFUNCTIONID:
                return getRegFunctionId();
            case REGSERVICETYPE:
                return getRegServiceType();
            case REQUESTEDFORUSERID:
                return getRequestedForUserId();
            case REGSERVICECODE:
                return getRegServiceCode();
            case JUSTIFICATION:
                return getJustification();
            case REQUESTSTATUSCODE:
                return getRequestStatusCode();
            case REGREQUESTID:
                return getRegRequestId();
            case REQUESTEDSTARTDATE:
                return getRequestedStartDate();
            default:
                return super.getAttrInvokeAccessor(index,
                                                   attrDef);
        }
    }

    /**
     * Sends framework writes to the typed setters. RegFunctionId, RequestedForUserId and
     * RegRequestId need oracle.jbo.domain.Number. RequestedStartDate needs oracle.jbo.domain.Date,
     * and the rest need String. A value of another type throws ClassCastException.
     */
    protected void setAttrInvokeAccessor(int index,
                                         Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
            case DESCRIPTION:
                setDescription((String)value);
                return;
            case DISPLAYNAME:
                setDisplayName((String)value);
                return;
            case REGFUNCTIONID:
                setRegFunctionId((oracle.jbo.domain.Number)value);
                return;
            case REGSERVICETYPE:
                setRegServiceType((String)value);
                return;
            case REQUESTEDFORUSERID:
                setRequestedForUserId((oracle.jbo.domain.Number)value);
                return;
            case REGSERVICECODE:
                setRegServiceCode((String)value);
                return;
            case JUSTIFICATION:
                setJustification((String)value);
                return;
            case REQUESTSTATUSCODE:
                setRequestStatusCode((String)value);
                return;
            case REGREQUESTID:
                setRegRequestId((oracle.jbo.domain.Number)value);
                return;
            case REQUESTEDSTARTDATE:
                setRequestedStartDate((Date)value);
                return;
            default:
                super.setAttrInvokeAccessor(index,
                                            value,
                                            attrDef);
                return;
        }
    }

}
