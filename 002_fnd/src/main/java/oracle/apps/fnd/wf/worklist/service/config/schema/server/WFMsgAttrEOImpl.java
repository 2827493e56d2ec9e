package oracle.apps.fnd.wf.worklist.service.config.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------
// --- Entity Object: Entity representation for _WF_MESSAGE_ATTRIBUTES
// ---
// ---------------------------------------------------------------------
public class WFMsgAttrEOImpl extends OAEntityImpl
{
    public static final String RCS_ID = "$Header: WFMsgAttrEOImpl.java 120.0.12020000.1 2013/03/22 11:58:31 asmith noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * Indexes 0 to 17 are attributes with getters. Index 18 is the OA_TL_ENTITIES accessor, which
     * returns rows rather than a single value.
     */
    public static final int MESSAGETYPE = 0;
    public static final int MESSAGENAME = 1;
    public static final int NAME = 2;
    public static final int SEQUENCE = 3;
    public static final int TYPE = 4;
    public static final int SUBTYPE = 5;
    public static final int VALUETYPE = 6;
    public static final int PROTECTLEVEL = 7;
    public static final int CUSTOMLEVEL = 8;
    public static final int FORMAT = 9;
    public static final int TEXTDEFAULT = 10;
    public static final int NUMBERDEFAULT = 11;
    public static final int DATEDEFAULT = 12;
    public static final int ATTACH = 13;
    public static final int RENDER = 14;
    public static final int CUSTOMIZATIONLEVEL = 15;
    public static final int DISPLAYNAME = 16;
    public static final int DESCRIPTION = 17;
    public static final int OA_TL_ENTITIES = 18;

    /**This is the default constructor.
     */
    public WFMsgAttrEOImpl()
    {
    }

    /**Gets EntityDef object.
     */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        // Looked up once and cached. Synchronized so that concurrent first calls do not race on
        // the static field.
        if (mDefinitionObject == null)
        {
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFMsgAttrEO");
        }
        return mDefinitionObject;
    }

    /**Gets the attribute value for the column MESSAGE_TYPE, using the alias name MessageType
     */
    public String getMessageType()
    {
        // Message type, message name and name make up the key. They have getters only, and the
        // setter switch has no case for them.
        return (String)getAttributeInternal(MESSAGETYPE);
    }

    /**Gets the attribute value for the column MESSAGE_NAME, using the alias name MessageName
     */
    public String getMessageName()
    {
        return (String)getAttributeInternal(MESSAGENAME);
    }

    /**Gets the attribute value for the column NAME
     */
    public String getName()
    {
        return (String)getAttributeInternal(NAME);
    }

    /**Gets the attribute value for the column SEQUENCE
     */
    public oracle.jbo.domain.Number getSequence()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(SEQUENCE);
    }

    /**Gets the attribute value for the column TYPE
     */
    public String getType()
    {
        return (String)getAttributeInternal(TYPE);
    }

    /**Gets the attribute value for the column SUBTYPE
     */
    public String getSubtype()
    {
        return (String)getAttributeInternal(SUBTYPE);
    }

    /**Gets the attribute value for the column VALUE_TYPE, using the alias name ValueType
     */
    public String getValueType()
    {
        return (String)getAttributeInternal(VALUETYPE);
    }

    /**Gets the attribute value for the column PROTECT_LEVEL, using the alias name ProtectLevel
     */
    public oracle.jbo.domain.Number getProtectLevel()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PROTECTLEVEL);
    }

    /**Gets the attribute value for the column CUSTOM_LEVEL, using the alias name CustomLevel
     */
    public oracle.jbo.domain.Number getCustomLevel()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CUSTOMLEVEL);
    }

    /**Gets the attribute value for the column FORMAT
     */
    public String getFormat()
    {
        return (String)getAttributeInternal(FORMAT);
    }

    /**Gets the attribute value for the column TEXT_DEFAULT, using the alias name TextDefault
     */
    public String getTextDefault()
    {
        return (String)getAttributeInternal(TEXTDEFAULT);
    }

    /**Gets the attribute value for the column NUMBER_DEFAULT, using the alias name NumberDefault
     */
    public oracle.jbo.domain.Number getNumberDefault()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(NUMBERDEFAULT);
    }

    /**Gets the attribute value for the column DATE_DEFAULT, using the alias name DateDefault
     */
    public Date getDateDefault()
    {
        return (Date)getAttributeInternal(DATEDEFAULT);
    }

    /**Gets the attribute value for the column ATTACH
     */
    public String getAttach()
    {
        return (String)getAttributeInternal(ATTACH);
    }

    /**Gets the attribute value for the column RENDER
     */
    public String getRender()
    {
        return (String)getAttributeInternal(RENDER);
    }

    /**Sets <code>value</code> as attribute value for RENDER
     */
    public void setRender(String value)
    {
        // Render and CustomizationLevel are the only attributes before index 16 that this class
        // lets callers set.
        setAttributeInternal(RENDER, value);
    }

    /**Gets the attribute value for the column CUSTOMIZATION_LEVEL, using the alias name CustomizationLevel
     */
    public String getCustomizationLevel()
    {
        return (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
    }

    /**Sets <code>value</code> as attribute value for CUSTOMIZATION_LEVEL
     */
    public void setCustomizationLevel(String value)
    {
        setAttributeInternal(CUSTOMIZATIONLEVEL, value);
    }

    /**getAttrInvokeAccessor: calls the getter for the attribute at the given index.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Every index from 0 to 18 has a case here, including the row accessor at 18. Any other
        // index goes to the base class.
        switch (index)
        {
        case MESSAGETYPE:
            return getMessageType();
        case MESSAGENAME:
            return getMessageName();
        case NAME:
            return getName();
        case SEQUENCE:
            return getSequence();
        case TYPE:
            return getType();
        case SUBTYPE:
            return getSubtype();
        case VALUETYPE:
            return getValueType();
        case PROTECTLEVEL:
            return getProtectLevel();
        case CUSTOMLEVEL:
            return getCustomLevel();
        case FORMAT:
            return getFormat();
        case TEXTDEFAULT:
            return getTextDefault();
        case NUMBERDEFAULT:
            return getNumberDefault();
        case DATEDEFAULT:
            return getDateDefault();
        case ATTACH:
            return getAttach();
        case RENDER:
            return getRender();
        case CUSTOMIZATIONLEVEL:
            return getCustomizationLevel();
        case DISPLAYNAME:
            return getDisplayName();
        case DESCRIPTION:
            return getDescription();
        case OA_TL_ENTITIES:
            return getOA_TL_ENTITIES();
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
        // Only Render, CustomizationLevel, DisplayName and Description are set through this class.
        // Every other index, including the key attributes, is passed to the base class.
        switch (index)
        {
        case RENDER:
            setRender((String)value);
            return;
        case CUSTOMIZATIONLEVEL:
            setCustomizationLevel((String)value);
            return;
        case DISPLAYNAME:
            setDisplayName((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**createPrimaryKey: builds the key from message type, message name and name.
     */
    public static Key createPrimaryKey(String pMessageType, String pMessageName,
                                       String pName)
    {
        // The key values must be in the order message type, message name, then name.
        return new Key(new Object[]
        { pMessageType, pMessageName, pName });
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



    /**Gets the attribute value for DISPLAY_NAME, using the alias name DisplayName
     */
    public String getDisplayName()
    {
        // DisplayName and Description sit at indexes 16 and 17. Both have setters, and both appear
        // in the setter switch.
        return (String)getAttributeInternal(DISPLAYNAME);
    }


    /**Sets <code>value</code> as attribute value for DISPLAY_NAME
     */
    public void setDisplayName(String value)
    {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**Gets the attribute value for DESCRIPTION, using the alias name Description
     */
    public String getDescription()
    {
        return (String)getAttributeInternal(DESCRIPTION);
    }


    /**Sets <code>value</code> as attribute value for DESCRIPTION
     */
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**Gets the view accessor <code>RowIterator</code> OA_TL_ENTITIES.
     */
    public RowIterator getOA_TL_ENTITIES()
    {
        // The value at this index is a row iterator, not a column value, and the cast depends on
        // that.
        return (RowIterator)getAttributeInternal(OA_TL_ENTITIES);
    }

}
