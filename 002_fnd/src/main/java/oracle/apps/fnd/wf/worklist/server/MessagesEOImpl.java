package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for MessagesEO. The index constants must match attribute positions in the entity
 * definition, because every getter, every setter and both accessor switches read and write by
 * these numbers.
 */
public class MessagesEOImpl extends OAEntityImpl
{
    /**
     * Indices run from 0 to 12 in definition order. Inserting or reordering one shifts every later
     * attribute, so the switches below must change with them.
     */
    protected static final int ROWID = 0;
    protected static final int TYPE = 1;
    protected static final int NAME = 2;
    protected static final int PROTECTLEVEL = 3;
    protected static final int CUSTOMLEVEL = 4;
    protected static final int DEFAULTPRIORITY = 5;
    protected static final int READROLE = 6;
    protected static final int WRITEROLE = 7;
    protected static final int DISPLAYNAME = 8;
    protected static final int DESCRIPTION = 9;
    protected static final int SUBJECT = 10;
    protected static final int BODY = 11;
    protected static final int HTMLBODY = 12;
    public static final  String RCS_ID="$Header: MessagesEOImpl.java 120.0 2005/05/07 11:52:00 asmith ship $";
    /**
     * Evaluated once during class initialization, which records this header under the package
     * name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");


    //
    // This is the default constructor
    //
    public MessagesEOImpl()
    {
    }

    /**
     * Filled on the first call and reused afterwards. The method is synchronized so concurrent
     * first calls don't race on the field. The cast fails if the found definition is not an
     * OAEntityDefImpl.
     */
    private static OAEntityDefImpl mDefinitionObject;

    public static synchronized EntityDefImpl getDefinitionObject()
    {
        if(mDefinitionObject == null)
        {
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.server.MessagesEO");
        }
        return mDefinitionObject;
    }

    /**Add attribute defaulting logic in this method.
    */
    public void create(AttributeList attributeList) {
      super.create(attributeList);
    }

    /**Add entity remove logic in this method.
    */
    public void remove() {
      super.remove();
    }


    //
    // Generated method for accessor method rowId
    //

    public RowID getRowId()
    {
        return (RowID)getAttributeInternal(ROWID);
    }

    //
    // Generated method for setter method rowId
    //

    public void setRowId(RowID value)
    {
        setAttributeInternal(ROWID, value);
    }

    //
    // Generated method for accessor method Type
    //

    public String getType()
    {
        return (String)getAttributeInternal(TYPE);
    }

    //
    // Generated method for setter method Type
    //

    public void setType(String value)
    {
        setAttributeInternal(TYPE, value);
    }

    //
    // Generated method for accessor method Name
    //

    public String getName()
    {
        return (String)getAttributeInternal(NAME);
    }

    //
    // Generated method for setter method Name
    //

    public void setName(String value)
    {
        setAttributeInternal(NAME, value);
    }

    //
    // Generated method for accessor method ProtectLevel
    //

    public oracle.jbo.domain.Number getProtectLevel()
    {
        // Fully qualified because an unqualified Number would resolve to java.lang.Number, which
        // is not the domain type stored here.
        return (oracle.jbo.domain.Number)getAttributeInternal(PROTECTLEVEL);
    }

    //
    // Generated method for setter method ProtectLevel
    //

    public void setProtectLevel(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(PROTECTLEVEL, value);
    }

    //
    // Generated method for accessor method CustomLevel
    //

    public oracle.jbo.domain.Number getCustomLevel()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CUSTOMLEVEL);
    }

    //
    // Generated method for setter method CustomLevel
    //

    public void setCustomLevel(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(CUSTOMLEVEL, value);
    }

    //
    // Generated method for accessor method DefaultPriority
    //

    public oracle.jbo.domain.Number getDefaultPriority()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(DEFAULTPRIORITY);
    }

    //
    // Generated method for setter method DefaultPriority
    //

    public void setDefaultPriority(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(DEFAULTPRIORITY, value);
    }

    //
    // Generated method for accessor method ReadRole
    //

    public String getReadRole()
    {
        return (String)getAttributeInternal(READROLE);
    }

    //
    // Generated method for setter method ReadRole
    //

    public void setReadRole(String value)
    {
        setAttributeInternal(READROLE, value);
    }

    //
    // Generated method for accessor method writeRole
    //

    public String getWriteRole()
    {
        return (String)getAttributeInternal(WRITEROLE);
    }

    //
    // Generated method for setter method writeRole
    //

    public void setWriteRole(String value)
    {
        setAttributeInternal(WRITEROLE, value);
    }

    //
    // Generated method for accessor method displayName
    //

    public String getDisplayName()
    {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    //
    // Generated method for setter method displayName
    //

    public void setDisplayName(String value)
    {
        setAttributeInternal(DISPLAYNAME, value);
    }

    //
    // Generated method for accessor method Description
    //

    public String getDescription()
    {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    //
    // Generated method for setter method Description
    //

    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }

    //
    // Generated method for accessor method Subject
    //

    public String getSubject()
    {
        return (String)getAttributeInternal(SUBJECT);
    }

    //
    // Generated method for setter method Subject
    //

    public void setSubject(String value)
    {
        setAttributeInternal(SUBJECT, value);
    }

    //
    // Generated method for accessor method Body
    //

    public String getBody()
    {
        return (String)getAttributeInternal(BODY);
    }

    //
    // Generated method for setter method Body
    //

    public void setBody(String value)
    {
        setAttributeInternal(BODY, value);
    }

    //
    // Generated method for accessor method HtmlBody
    //

    public String getHtmlBody()
    {
        return (String)getAttributeInternal(HTMLBODY);
    }

    //
    // Generated method for setter method HtmlBody
    //

    public void setHtmlBody(String value)
    {
        setAttributeInternal(HTMLBODY, value);
    }

    //
    // Who-column setters are ignored for this entity
    //
    public void setCreationDate(Date value)
    {
    }

    /**
     * These setters, like setCreationDate, drop whatever value is passed in. As a result, the who
     * attributes are never changed through this entity, whoever calls them.
     */
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
    }

    public void setLastUpdateDate(Date value)
    {
    }

    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
    }

    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
    }


    //
    // Method for dynamic attribute invocation
    //
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Maps an attribute index to its typed getter. Any index above HTMLBODY, or not listed,
        // goes to the superclass.
        switch (index)
        {
            case ROWID:
                return getRowId();
            case TYPE:
                return getType();
            case NAME:
                return getName();
            case PROTECTLEVEL:
                return getProtectLevel();
            case CUSTOMLEVEL:
                return getCustomLevel();
            case DEFAULTPRIORITY:
                return getDefaultPriority();
            case READROLE:
                return getReadRole();
            case WRITEROLE:
                return getWriteRole();
            case DISPLAYNAME:
                return getDisplayName();
            case DESCRIPTION:
                return getDescription();
            case SUBJECT:
                return getSubject();
            case BODY:
                return getBody();
            case HTMLBODY:
                return getHtmlBody();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    //
    // Method for dynamic attribute invocation
    //
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // A value of the wrong type at a known index throws ClassCastException from the cast. A
        // null value passes through to the setter unchanged.
        switch (index)
        {
            case ROWID:
                setRowId((RowID)value);
                return;
            case TYPE:
                setType((String)value);
                return;
            case NAME:
                setName((String)value);
                return;
            case PROTECTLEVEL:
                setProtectLevel((oracle.jbo.domain.Number)value);
                return;
            case CUSTOMLEVEL:
                setCustomLevel((oracle.jbo.domain.Number)value);
                return;
            case DEFAULTPRIORITY:
                setDefaultPriority((oracle.jbo.domain.Number)value);
                return;
            case READROLE:
                setReadRole((String)value);
                return;
            case WRITEROLE:
                setWriteRole((String)value);
                return;
            case DISPLAYNAME:
                setDisplayName((String)value);
                return;
            case DESCRIPTION:
                setDescription((String)value);
                return;
            case SUBJECT:
                setSubject((String)value);
                return;
            case BODY:
                setBody((String)value);
                return;
            case HTMLBODY:
                setHtmlBody((String)value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

    //
    //  static factory used by clients to create keys
    //
    public static Key createPrimaryKey(String pType, String pName)
    {
        // Key values are positional, with type first and then name, the same order as the TYPE and
        // NAME indices. Swapping the arguments builds a key that matches a different row or none.
        return new Key(new Object[] { pType, pName });
    }
}
