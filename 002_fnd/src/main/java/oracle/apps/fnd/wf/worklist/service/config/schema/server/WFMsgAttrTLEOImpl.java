package oracle.apps.fnd.wf.worklist.service.config.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------
// --- Entity Object: TL representation for _WF_MESSAGE_ATTRIBUTES
// ---
// ---------------------------------------------------------------------
public class WFMsgAttrTLEOImpl extends OAEntityImpl
{
    public static final String RCS_ID = "$Header: WFMsgAttrTLEOImpl.java 120.0.12020000.1 2013/03/22 11:58:50 asmith noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * Indexes 0 to 8 are columns, and all of them can be set. Index 9 is the association to
     * WFMsgAttrEOImpl.
     */
    public static final int MESSAGETYPE = 0;
    public static final int MESSAGENAME = 1;
    public static final int NAME = 2;
    public static final int LANGUAGE = 3;
    public static final int DISPLAYNAME = 4;
    public static final int PROTECTLEVEL = 5;
    public static final int CUSTOMLEVEL = 6;
    public static final int DESCRIPTION = 7;
    public static final int SOURCELANG = 8;
    public static final int WFMSGATTREO = 9;

    /**This is the default constructor.
     */
    public WFMsgAttrTLEOImpl()
    {
    }

    /**Gets EntityDef object.
     */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        // Looked up once and cached. Synchronized so that two first callers do not both assign the
        // static field.
        if (mDefinitionObject == null)
        {
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFMsgAttrTLEO");
        }
        return mDefinitionObject;
    }

    /**Gets the attribute value for the column MESSAGE_TYPE, using the alias name MessageType
     */
    public String getMessageType()
    {
        return (String)getAttributeInternal(MESSAGETYPE);
    }

    /**Sets <code>value</code> as the attribute value for the column MESSAGE_TYPE
     */
    public void setMessageType(String value)
    {
        // Unlike WFMsgAttrEOImpl, this entity has a setter for every column, including the key
        // columns.
        setAttributeInternal(MESSAGETYPE, value);
    }

    /**Gets the attribute value for the column MESSAGE_NAME, using the alias name MessageName
     */
    public String getMessageName()
    {
        return (String)getAttributeInternal(MESSAGENAME);
    }

    /**Sets <code>value</code> as the attribute value for the column MESSAGE_NAME
     */
    public void setMessageName(String value)
    {
        setAttributeInternal(MESSAGENAME, value);
    }

    /**Gets the attribute value for the column NAME
     */
    public String getName()
    {
        return (String)getAttributeInternal(NAME);
    }

    /**Sets <code>value</code> as the attribute value for the column NAME
     */
    public void setName(String value)
    {
        setAttributeInternal(NAME, value);
    }

    /**Gets the attribute value for the column LANGUAGE
     */
    public String getLanguage()
    {
        return (String)getAttributeInternal(LANGUAGE);
    }

    /**Sets <code>value</code> as the attribute value for the column LANGUAGE
     */
    public void setLanguage(String value)
    {
        setAttributeInternal(LANGUAGE, value);
    }

    /**Gets the attribute value for the column DISPLAY_NAME, using the alias name DisplayName
     */
    public String getDisplayName()
    {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**Sets <code>value</code> as the attribute value for the column DISPLAY_NAME
     */
    public void setDisplayName(String value)
    {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**Gets the attribute value for the column PROTECT_LEVEL, using the alias name ProtectLevel
     */
    public oracle.jbo.domain.Number getProtectLevel()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PROTECTLEVEL);
    }

    /**Sets <code>value</code> as the attribute value for the column PROTECT_LEVEL
     */
    public void setProtectLevel(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(PROTECTLEVEL, value);
    }

    /**Gets the attribute value for the column CUSTOM_LEVEL, using the alias name CustomLevel
     */
    public oracle.jbo.domain.Number getCustomLevel()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CUSTOMLEVEL);
    }

    /**Sets <code>value</code> as the attribute value for the column CUSTOM_LEVEL
     */
    public void setCustomLevel(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(CUSTOMLEVEL, value);
    }

    /**Gets the attribute value for the column DESCRIPTION, using the alias name Description
     */
    public String getDescription()
    {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**Sets <code>value</code> as the attribute value for the column DESCRIPTION
     */
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**Gets the attribute value for the column SOURCE_LANG, using the alias name SourceLang
     */
    public String getSourceLang()
    {
        return (String)getAttributeInternal(SOURCELANG);
    }

    /**Sets <code>value</code> as the attribute value for the column SOURCE_LANG
     */
    public void setSourceLang(String value)
    {
        setAttributeInternal(SOURCELANG, value);
    }

    /**getAttrInvokeAccessor: calls the getter for the attribute at the given index.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // The association at index 9 can be read through this generic path.
        switch (index)
        {
        case MESSAGETYPE:
            return getMessageType();
        case MESSAGENAME:
            return getMessageName();
        case NAME:
            return getName();
        case LANGUAGE:
            return getLanguage();
        case DISPLAYNAME:
            return getDisplayName();
        case PROTECTLEVEL:
            return getProtectLevel();
        case CUSTOMLEVEL:
            return getCustomLevel();
        case DESCRIPTION:
            return getDescription();
        case SOURCELANG:
            return getSourceLang();
        case WFMSGATTREO:
            return getWFMsgAttrEO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: calls the setter for the attribute at the given index.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception
    {
        // There is no case for the association at index 9, so a generic set for it goes to the
        // base class. setWFMsgAttrEO is the typed way to set it.
        switch (index)
        {
        case MESSAGETYPE:
            setMessageType((String)value);
            return;
        case MESSAGENAME:
            setMessageName((String)value);
            return;
        case NAME:
            setName((String)value);
            return;
        case LANGUAGE:
            setLanguage((String)value);
            return;
        case DISPLAYNAME:
            setDisplayName((String)value);
            return;
        case PROTECTLEVEL:
            setProtectLevel((oracle.jbo.domain.Number)value);
            return;
        case CUSTOMLEVEL:
            setCustomLevel((oracle.jbo.domain.Number)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case SOURCELANG:
            setSourceLang((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**Gets the association accessor <code>EntityImpl</code> WFMsgAttrEO
     */
    public WFMsgAttrEOImpl getWFMsgAttrEO()
    {
        // The cast requires the associated entity to be a WFMsgAttrEOImpl. Any other entity type
        // throws ClassCastException.
        return (WFMsgAttrEOImpl)getAttributeInternal(WFMSGATTREO);
    }

    /**Sets <code>value</code> as the association accessor <code>EntityImpl</code> WFMsgAttrEO
     */
    public void setWFMsgAttrEO(WFMsgAttrEOImpl value)
    {
        setAttributeInternal(WFMSGATTREO, value);
    }

    /**createPrimaryKey: builds the key from message type, message name, name and language.
     */
    public static Key createPrimaryKey(String pMessageType, String pMessageName,
                                       String pName, String pLanguage)
    {
        // Language comes fourth in the key. Without it, two rows for the same message attribute
        // would have the same key.
        return new Key(new Object[]
        { pMessageType, pMessageName, pName, pLanguage });
    }

    /**
     * Shared by all instances. It is written only inside the synchronized getDefinitionObject.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**Ignores the CreationDate value; this entity does not keep it.
     */  @Override
    public void setCreationDate(Date value)
    {
    }



    /**Ignores the CreatedBy value; this entity does not keep it.
     */  @Override
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
    }



    /**Ignores the LastUpdateDate value; this entity does not keep it.
     */  @Override
    public void setLastUpdateDate(Date value)
    {
    }



    /**Ignores the LastUpdatedBy value; this entity does not keep it.
     */  @Override
    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
    }



    /**Ignores the LastUpdateLogin value; this entity does not keep it.
     */  @Override
    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
    }


}
