/*
 * Row class for the detail attribute forms query: each row joins a notification attribute, its
 * notification and the matching message attribute. Attribute values are read and written by name
 * through getAttributeInternal and setAttributeInternal. The framework reaches them by position
 * through the two invoke-accessor switches. Only three attributes have setters, and the others
 * fall through to the superclass.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class DetailAttrFormsVORowImpl extends OAViewRowImpl {
    // Attribute Indicies
    protected static final int NAME = 0;
    /**
     * Each index must match the position the framework passes to the invoke-accessor switches.
     * NAME1 and NOTIFICATIONID1 are attributes separate from NAME and NOTIFICATIONID.
     */
    protected static final int TYPE = 1;
    protected static final int FORMAT = 2;
    protected static final int DISPLAYNAME = 3;
    protected static final int TEXTVALUE = 4;
    protected static final int NOTIFICATIONID = 5;
    protected static final int MESSAGETYPE = 6;
    protected static final int MESSAGENAME = 7;
    protected static final int NAME1 = 8;
    protected static final int NOTIFICATIONID1 = 9;

    /**
     * This is the default constructor (do not remove)
     */
    public DetailAttrFormsVORowImpl() {
    }

    /**
     * Gets NtfAttribs entity object.
     */
    public NtfAttribsEOImpl getNtfAttribsEO() {
        // Entity usage 0 is the notification attribute, the table the where clause filters by
        // notification id and non-null text value.
        return (NtfAttribsEOImpl)getEntity(0);
    }

    /**
     * Gets NtfEO entity object.
     */
    public NtfEOImpl getNtfEO() {
        // Usage 1 is the notification, joined to the attribute by notification id.
        return (NtfEOImpl)getEntity(1);
    }

    /**
     * Gets MsgAttribs entity object.
     */
    public MsgAttribsEOImpl getMsgAttribsEO() {
        // Usage 2 is the message attribute definition, matched on message type, message name and
        // attribute name.
        return (MsgAttribsEOImpl)getEntity(2);
    }

    /**
     * Looks the attribute up by name on every call, unlike getNotificationId1, which reads by
     * index.
     */
    public String getName() {
        return (String)getAttributeInternal("Name");
    }

    public void setName(String value) {
        setAttributeInternal("Name", value);
    }

    public String getType() {
        return (String)getAttributeInternal("Type");
    }

    public String getFormat() {
        return (String)getAttributeInternal("Format");
    }

    public String getDisplayName() {
        return (String)getAttributeInternal("DisplayName");
    }

    public String getTextValue() {
        return (String)getAttributeInternal("TextValue");
    }

    public void setTextValue(String value) {
        setAttributeInternal("TextValue", value);
    }

    public oracle.jbo.domain.Number getNotificationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal("NotificationId");
    }

    public void setNotificationId(oracle.jbo.domain.Number value) {
        setAttributeInternal("NotificationId", value);
    }

    public String getMessageType() {
        return (String)getAttributeInternal("MessageType");
    }


    public String getMessageName() {
        return (String)getAttributeInternal("MessageName");
    }

    public String getName1() {
        return (String)getAttributeInternal("Name1");
    }

    /**
     * The framework calls this with an attribute index and this routes each known index to its
     * typed getter. Any index outside 0 to 9 goes to OAViewRowImpl.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case NAME:
            return getName();
        case TYPE:
            return getType();
        case FORMAT:
            return getFormat();
        case DISPLAYNAME:
            return getDisplayName();
        case TEXTVALUE:
            return getTextValue();
        case NOTIFICATIONID:
            return getNotificationId();
        case MESSAGETYPE:
            return getMessageType();
        case MESSAGENAME:
            return getMessageName();
        case NAME1:
            return getName1();
        case NOTIFICATIONID1:
            return getNotificationId1();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Only Name, TextValue and NotificationId are routed to setters here. Type, Format,
     * DisplayName, MessageType, MessageName, Name1 and NotificationId1 go to the superclass like
     * an unknown index.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case NAME:
            setName((String)value);
            return;
        case TEXTVALUE:
            setTextValue((String)value);
            return;
        case NOTIFICATIONID:
            setNotificationId((oracle.jbo.domain.Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    public void sampleDetailAttrFormsVORowImplExportable() {
    }

    public void sampleDetailAttrFormsVORowImplExportable2(String value) {

    }

    /**
     * Reads by the index constant, so it depends on NOTIFICATIONID1 staying 9 in the view's
     * attribute order.
     */
    public oracle.jbo.domain.Number getNotificationId1() {
        return (oracle.jbo.domain.Number)getAttributeInternal(NOTIFICATIONID1);
    }

    public static final String RCS_ID =
        "$Header: DetailAttrFormsVORowImpl.java 120.0 2005/05/07 11:49:58 devuser3 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");


}
