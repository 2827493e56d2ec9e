/*
 * Represents one named attribute of a notification as an entity row: a notification id, an
 * attribute name, and a value held in one of three typed columns (text, number or date). Typed
 * getters and setters read and write by fixed index through getAttributeInternal and
 * setAttributeInternal. The framework's generic reads and writes reach those same methods through
 * the two index switches. The entity definition is looked up once by its full name and cached, and
 * a row is identified by a two-part key of notification id and name.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class NtfAttribsEOImpl extends OAEntityImpl {
    //
    //---------------------------------------------------------------
    //---Database attribute constant indices
    //---------------------------------------------------------------
    //

    protected static final int NOTIFICATIONID = 0;
    /**
     * Each index is the attribute's position in the entity definition returned by
     * getDefinitionObject. getAttributeInternal, setAttributeInternal and both dispatch switches
     * depend on these positions, so reordering attributes in the definition without renumbering
     * here makes the accessors read the wrong column.
     */
    protected static final int NAME = 1;
    protected static final int TEXTVALUE = 2;
    protected static final int NUMBERVALUE = 3;
    protected static final int DATEVALUE = 4;
    public static final String RCS_ID = "$Header: NtfAttribsEOImpl.java 120.0.12020000.2 2018/08/29 10:46:25 devuser1 ship $";
    /**
     * Blank final, so it is assigned exactly once, in the static block at the end of the class,
     * with the result of VersionInfo.recordClassVersion.
     */
    public static final boolean RCS_ID_RECORDED;

    /**
     * Passes the attribute list straight to OAEntityImpl; no attribute is defaulted in this class.
     */
    public void create(AttributeList attributeList) {
        super.create(attributeList);
    }

    //
    //---------------------------------------------------------------
    //---Entity Object lifecycle listeners
    //---------------------------------------------------------------
    //
    /**
     *
     * Lifecycle Methods
     *
     */
    public void remove() {
        // Only delegates to the base removal; this class removes no other rows.
        super.remove();
    }

    //
    //---------------------------------------------------------------
    //---Accessor methods for database attribute: NotificationId
    //---------------------------------------------------------------
    //

    public Number getNotificationId() {
        // The value is oracle.jbo.domain.Number, not java.lang.Number, and the cast throws
        // ClassCastException if anything else was stored at this index.
        return (Number)getAttributeInternal(NOTIFICATIONID);
    }

    public void setNotificationId(Number value) {
        setAttributeInternal(NOTIFICATIONID, value);
    }

    //
    //---------------------------------------------------------------
    //---Accessor methods for database attribute: Name
    //---------------------------------------------------------------
    //

    public String getName() {
        // Together with the notification id, the name forms the primary key built by
        // createPrimaryKey.
        return (String)getAttributeInternal(NAME);
    }

    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }

    //
    //---------------------------------------------------------------
    //---Accessor methods for database attribute: TextValue
    //---------------------------------------------------------------
    //

    public String getTextValue() {
        // Text, number and date values are kept in separate columns, and no code here limits a row
        // to one filled column, so callers choose which one to read.
        return (String)getAttributeInternal(TEXTVALUE);
    }

    public void setTextValue(String value) {
        setAttributeInternal(TEXTVALUE, value);
    }

    //
    //---------------------------------------------------------------
    //---Accessor methods for database attribute: NumberValue
    //---------------------------------------------------------------
    //

    public Number getNumberValue() {
        return (Number)getAttributeInternal(NUMBERVALUE);
    }

    public void setNumberValue(Number value) {
        setAttributeInternal(NUMBERVALUE, value);
    }

    //
    //---------------------------------------------------------------
    //---Accessor methods for database attribute: DateValue
    //---------------------------------------------------------------
    //

    public Date getDateValue() {
        // Returns oracle.jbo.domain.Date, the framework's database date type, not java.util.Date.
        return (Date)getAttributeInternal(DATEVALUE);
    }

    public void setDateValue(Date value) {
        setAttributeInternal(DATEVALUE, value);
    }

    //---------------------------------------------------------------
    //--------------------WHO column methods for creation date
    /*The WHO column setters are intentionally empty.*/
    //---------------------------------------------------------------
    //

    public void setCreationDate(Date value) {
    }

    //
    //---------------------------------------------------------------
    //--------------------WHO column methods for created by
    //---------------------------------------------------------------
    //

    public void setCreatedBy(Number value) {
    }

    //
    //---------------------------------------------------------------
    //--------------------WHO column methods for last update date
    //---------------------------------------------------------------
    //

    public void setLastUpdateDate(Date value) {
    }

    //
    //---------------------------------------------------------------
    //--------------------WHO column methods for last updated by
    //---------------------------------------------------------------
    //

    public void setLastUpdatedBy(Number value) {
    }

    //
    //---------------------------------------------------------------
    //--------------------WHO column methods for last update login
    //---------------------------------------------------------------
    //

    public void setLastUpdateLogin(Number value) {
    }


    /**
     * Framework entry point for generic reads by index. Each of the five indices goes to its typed
     * getter, so logic added to a getter also applies to generic access. Any other index falls
     * through to the base class.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case NOTIFICATIONID:
            return getNotificationId();
        case NAME:
            return getName();
        case TEXTVALUE:
            return getTextValue();
        case NUMBERVALUE:
            return getNumberValue();
        case DATEVALUE:
            return getDateValue();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Write counterpart of getAttrInvokeAccessor. The value is cast to the setter's type, so
     * passing, for example, a String for NUMBERVALUE throws ClassCastException before anything is
     * stored.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case NOTIFICATIONID:
            setNotificationId((Number)value);
            return;
        case NAME:
            setName((String)value);
            return;
        case TEXTVALUE:
            setTextValue((String)value);
            return;
        case NUMBERVALUE:
            setNumberValue((Number)value);
            return;
        case DATEVALUE:
            setDateValue((Date)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Cached definition shared by every instance; it is null until the first call to
     * getDefinitionObject.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * Synchronized so that concurrent first calls do a single lookup; once the field is set, later
     * calls return the cached object.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.server.NtfAttribsEO");

        }
        return mDefinitionObject;
    }

    /**
     * Creates the primary Key from NotificationId and Name.
     */
    public static Key createPrimaryKey(Number notificationId,
                                       String name) {
        // Key values are positional and follow the key attribute order, notification id first:
        // createPrimaryKey(new Number(42), "X") gives a key over {42, "X"}.
        return new Key(new Object[] { notificationId, name });
    }

    static {
        // Runs once when the class loads and records RCS_ID under this package name.
        RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.fnd.wf.worklist.server");
    }
}
