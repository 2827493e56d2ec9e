package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Concrete, unlike the lookup entity, so rows of this entity can be created directly. The primary
 * key is the notification id alone.
 */
public class NotActCodesEOImpl extends OAEntityImpl {
    public static final String RCS_ID=
    "$Header: NotActCodesEOImpl.java 120.0 2005/10/06 20:42:10 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");


    /**Indices identifying attributes and accessors.
     */
    protected static final int NOTIFICATIONID = 0;
    /**
     * Indices run consecutively from NOTIFICATIONID = 0 to LASTUPDATELOGIN = 8. Inserting an
     * attribute means renumbering every later constant and both switches below.
     */
    protected static final int COLLABORATIONPOINT = 1;
    protected static final int NOTIFICATIONCODE = 2;
    protected static final int NOTIFICATIONMESSAGE = 3;
    protected static final int CREATIONDATE = 4;
    /**
     * Nothing in this class fills the creation and last-update attributes. They hold whatever
     * callers or the framework set.
     */
    protected static final int CREATEDBY = 5;
    protected static final int LASTUPDATEDATE = 6;
    protected static final int LASTUPDATEDBY = 7;
    protected static final int LASTUPDATELOGIN = 8;
    /**Data Members
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**This is the default constructor.
     */
    public NotActCodesEOImpl() {
    }


    /**Retrieves the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Resolved once under the class lock and cached. A null result from findDefObject is not
        // cached, so the lookup repeats until it succeeds.
        if (mDefinitionObject == null) {
            mDefinitionObject = 
                (OAEntityDefImpl)EntityDefImpl.findDefObject( "oracle.apps.fnd.wf.cln.np.server.NotActCodesEO");
        }
        return mDefinitionObject;
    }

    /**Gets the attribute value for the NotificationId, using the alias name NotificationId.
     */
    public Number getNotificationId() {
        // Number here is oracle.jbo.domain.Number, imported over java.lang.Number. Callers must
        // pass that domain type, not an Integer or Long.
        return (Number)getAttributeInternal(NOTIFICATIONID);
    }

    /**Sets <code>value</code> as the attribute value for NotificationId.
     */
    public void setNotificationId(Number value) {
        setAttributeInternal(NOTIFICATIONID, value);
    }

    /**Gets the attribute value for the CollaborationPoint, using the alias name CollaborationPoint.
     */
    public String getCollaborationPoint() {
        return (String)getAttributeInternal(COLLABORATIONPOINT);
    }

    /**Sets <code>value</code> as the attribute value for CollaborationPoint.
     */
    public void setCollaborationPoint(String value) {
        setAttributeInternal(COLLABORATIONPOINT, value);
    }

    /**Gets the attribute value for the NotificationCode, using the alias name NotificationCode.
     */
    public String getNotificationCode() {
        return (String)getAttributeInternal(NOTIFICATIONCODE);
    }

    /**Sets <code>value</code> as the attribute value for NotificationCode.
     */
    public void setNotificationCode(String value) {
        setAttributeInternal(NOTIFICATIONCODE, value);
    }

    /**Gets the attribute value for the NotificationMessage, using the alias name NotificationMessage.
     */
    public String getNotificationMessage() {
        return (String)getAttributeInternal(NOTIFICATIONMESSAGE);
    }

    /**Sets <code>value</code> as the attribute value for NotificationMessage.
     */
    public void setNotificationMessage(String value) {
        setAttributeInternal(NOTIFICATIONMESSAGE, value);
    }

    /**Gets the attribute value for the CreationDate, using the alias name CreationDate.
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as the attribute value for CreationDate.
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Gets the attribute value for the CreatedBy, using the alias name CreatedBy.
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**Sets <code>value</code> as the attribute value for CreatedBy.
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**Gets the attribute value for the LastUpdateDate, using the alias name LastUpdateDate.
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**Sets <code>value</code> as the attribute value for LastUpdateDate.
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**Gets the attribute value for the LastUpdatedBy, using the alias name LastUpdatedBy.
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**Sets <code>value</code> as the attribute value for LastUpdatedBy.
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**Gets the attribute value for the LastUpdateLogin, using the alias name LastUpdateLogin.
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**Sets <code>value</code> as the attribute value for LastUpdateLogin.
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**getAttrInvokeAccessor: dispatches attribute reads to the typed getters.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        // Only indices 0 to 8 use the typed getters. Any other index goes to the superclass.
        switch (index) {
        case NOTIFICATIONID:
            return getNotificationId();
        case COLLABORATIONPOINT:
            return getCollaborationPoint();
        case NOTIFICATIONCODE:
            return getNotificationCode();
        case NOTIFICATIONMESSAGE:
            return getNotificationMessage();
        case CREATIONDATE:
            return getCreationDate();
        case CREATEDBY:
            return getCreatedBy();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: dispatches attribute writes to the typed setters.
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // Casts fail with ClassCastException on a mismatched type, such as a java.lang.Integer for
        // NOTIFICATIONID or CREATEDBY. Nulls pass through the casts unchanged.
        switch (index) {
        case NOTIFICATIONID:
            setNotificationId((Number)value);
            return;
        case COLLABORATIONPOINT:
            setCollaborationPoint((String)value);
            return;
        case NOTIFICATIONCODE:
            setNotificationCode((String)value);
            return;
        case NOTIFICATIONMESSAGE:
            setNotificationMessage((String)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case CREATEDBY:
            setCreatedBy((Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((Number)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**createPrimaryKey: builds the key from the notification id.
     */
    public static Key createPrimaryKey(Number notificationId) {
        // Builds a one-element key. For example, notification id 42 gives a key holding just that
        // value.
        return new Key(new Object[] { notificationId });
    }


}
