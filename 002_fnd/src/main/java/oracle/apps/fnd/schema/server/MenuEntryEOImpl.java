package oracle.apps.fnd.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OATLEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

//**************************************************************************************************
// ENTITY IMPL: MenuEntryEOImpl
//**************************************************************************************************
public class MenuEntryEOImpl extends OATLEntityImpl
{
    /**
     * These indexes must follow the attribute order of the entity definition, since both accessor
     * switches dispatch on them. Index 0 is the row id, and the indexes run to 12.
     */
    protected static final int ROWID                                                 = 0;
    protected static final int MENUID                                                = 1;
    protected static final int ENTRYSEQUENCE                                         = 2;
    protected static final int SUBMENUID                                             = 3;
    protected static final int FUNCTIONID                                            = 4;
    protected static final int GRANTFLAG                                             = 5;
    protected static final int LASTUPDATEDATE                                        = 6;
    protected static final int LASTUPDATEDBY                                         = 7;
    protected static final int LASTUPDATELOGIN                                       = 8;
    protected static final int CREATIONDATE                                          = 9;
    protected static final int CREATEDBY                                             = 10;
    protected static final int PROMPT                                                = 11;
    protected static final int DESCRIPTION                                           = 12;

    public static final String RCS_ID =
        "$Header: MenuEntryEOImpl.java 120.0 2005/05/07 12:44:11 appldev noship $";
    /**
     * This runs when the class is initialized, so the header is recorded with VersionInfo before
     * any instance is created.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.schema.server");


    /**
     * Prepares a new menu entry. It sets the grant flag, takes the parent menu from a one-shot
     * transaction value, assigns the next entry sequence, and then rejects self-links and
     * duplicate links.
     */
    public void create(AttributeList attributeList)
    {
        super.create(attributeList);
        // Every new entry starts with the grant flag set to "Y". Callers can change it after
        // create returns.
        setGrantFlag("Y");

        OADBTransaction txn = getOADBTransaction();
        // A menu id left in the transaction under MENU_ID_FOR_BUILD_MENU becomes this entry's
        // parent. It is removed once used, so only this create picks it up.
        Number menuIdTransientValue = (Number)txn.
                                      getTransientValue("MENU_ID_FOR_BUILD_MENU");
        if (menuIdTransientValue != null)
        {
            setMenuId(menuIdTransientValue);
            txn.removeTransientValue("MENU_ID_FOR_BUILD_MENU");
        }

        // This must run after the menu id is set, because the expert numbers entries per menu. It
        // is keyed by getMenuId(), whether it came from the transaction or the attribute list.
        setEntrySequence(getMenuEntryEntityExpert(txn).
                         getNextMenuEntrySeqNum(getMenuId()));

        // This runs last so the check sees the menu id from the transaction and any sub menu or
        // function id that came in the attribute list.
        checkDuplicate();
    }// create()

    public String getTableHandlerPackageName()
    {
        return "FND_MENU_ENTRIES_PKG";
    }

    /**
     * Throws OARowValException when the entry would make a menu its own child, or when the same
     * sub menu or function is already linked to this menu. A null sub menu id or function id skips
     * that check.
     */
    private void checkDuplicate()
    {
        Number menuId = getMenuId();
        Number subMenuId = getSubMenuId();
        Number functionId = getFunctionId();
        MenuEntryEntityExpert menuEntryExpert = getMenuEntryEntityExpert(getOADBTransaction());

        if(subMenuId != null)
        {
            // The self-child test comes before the lookup, so no query runs for a menu added to
            // itself.
            if(subMenuId.equals(menuId))
                throw new OARowValException(121, getEntityDef().getFullName(), getPrimaryKey(),
                    "FND", "FND_FA_ADD_SELF_AS_CHILD");

            if(menuEntryExpert.isMenuToMenuMapExist(menuId, subMenuId))
                throw new OARowValException(121, getEntityDef().getFullName(), getPrimaryKey(),
                "FND", "DUPLICATE_ROW");
        }
        // Both the sub menu and function checks can apply to one row. The sub menu check is made
        // first.
        if((functionId != null) && (menuEntryExpert.isMenuToFunctionMapExist(menuId, functionId)))
            throw new OARowValException(121, getEntityDef().getFullName(), getPrimaryKey(),
                "FND", "DUPLICATE_ROW");
    }// checkDuplicate();

    /**
     * An entry must point at a sub menu or a function, or it fails with FND_FA_MAP_KEY_MISSING.
     * The self-child rule is checked again here because the public setters can change the ids
     * after create.
     */
    public void validateEntity()
    {
        super.validateEntity();

        Number menuId = getMenuId();
        Number subMenuId = getSubMenuId();
        Number functionId = getFunctionId();
        MenuEntryEntityExpert menuEntryExpert = getMenuEntryEntityExpert(getOADBTransaction());

        if ((subMenuId == null) && (functionId == null))
            throw new OARowValException(121, getEntityDef().getFullName(), getPrimaryKey(),
                "FND", "FND_FA_MAP_KEY_MISSING");
        if((subMenuId != null) && (subMenuId.equals(menuId)))
            throw new OARowValException(121, getEntityDef().getFullName(), getPrimaryKey(),
                "FND", "FND_FA_ADD_SELF_AS_CHILD");
    }

    /**
     * Returns the expert the transaction holds for this entity's definition. The cast requires
     * that expert to be a MenuEntryEntityExpert.
     */
    public static MenuEntryEntityExpert getMenuEntryEntityExpert(OADBTransaction txn)
    {
        return (MenuEntryEntityExpert)txn.getExpert(getDefinitionObject());
    } // getMenuEntryEntityExpert()

    /**
     * The definition is cached in a static field, so all instances and sessions share it. The
     * method is synchronized so the first concurrent callers look it up only once.
     */
    private static OAEntityDefImpl mDefinitionObject;
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        if (mDefinitionObject == null)
        {
            mDefinitionObject = (OAEntityDefImpl)
            EntityDefImpl.findDefObject("oracle.apps.fnd.schema.server.MenuEntryEO");
        }
        return mDefinitionObject;
    } // getDefinitionObject()

    /**
     * Removes this entity object.
     */
    public void remove()
    {
        super.remove();
    } // remove()

    /**
     * Gets the attribute value for MenuId using the alias name MenuId
     */
    public Number getMenuId()
    {
        return (Number)getAttributeInternal(MENUID);
    } // getMenuId()

    /**
     * Sets <code>value</code> as the attribute value for MenuId using the
     * alias name MenuId
     */
    public void setMenuId(Number value)
    {
        setAttributeInternal(MENUID, value);
    } // setMenuId()

    /**
     * Gets the attribute value for EntrySequence using the alias name
     * EntrySequence
     */
    public Number getEntrySequence()
    {
        return (Number)getAttributeInternal(ENTRYSEQUENCE);
    } // getEntrySequence()

    /**
     * Sets <code>value</code> as the attribute value for EntrySequence using
     * the alias name EntrySequence
     */
    public void setEntrySequence(Number value)
    {
        setAttributeInternal(ENTRYSEQUENCE, value);
    } // setEntrySequence()

    /**
     * Gets the attribute value for SubMenuId using the alias name SubMenuId
     */
    public Number getSubMenuId()
    {
        return (Number)getAttributeInternal(SUBMENUID);
    } // getSubMenuId()

    /**
     * Sets <code>value</code> as the attribute value for SubMenuId using the
     * alias name SubMenuId
     */
    public void setSubMenuId(Number value)
    {
        setAttributeInternal(SUBMENUID, value);
    } // setSubMenuId()

    /**
     * Gets the attribute value for FunctionId using the alias name FunctionId
     */
    public Number getFunctionId()
    {
        return (Number)getAttributeInternal(FUNCTIONID);
    } // getFunctionId()

    /**
     * Sets <code>value</code> as the attribute value for FunctionId using
     * the alias name FunctionId
     */
    public void setFunctionId(Number value)
    {
        setAttributeInternal(FUNCTIONID, value);
    } // setFunctionId()

    /**
     * Gets the attribute value for GrantFlag using the alias name GrantFlag
     */
    public String getGrantFlag()
    {
        return (String)getAttributeInternal(GRANTFLAG);
    } // getGrantFlag()

    /**
     * Sets <code>value</code> as the attribute value for GrantFlag using the
     * alias name GrantFlag
     */
    public void setGrantFlag(String value)
    {
        setAttributeInternal(GRANTFLAG, value);
    } // setGrantFlag()

    /**
     * Gets the attribute value for LastUpdateDate using the alias name
     * LastUpdateDate
     */
    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    } // getLastUpdateDate()

    /**
     * Sets <code>value</code> as the attribute value for LastUpdateDate using
     * the alias name LastUpdateDate
     */
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    } // setLastUpdateDate()

    /**
     * Gets the attribute value for LastUpdatedBy using the alias name
     * LastUpdatedBy
     */
    public Number getLastUpdatedBy()
    {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    } // getLastUpdatedBy()

    /**
     * Sets <code>value</code> as the attribute value for LastUpdatedBy using
     * the alias name LastUpdatedBy
     */
    public void setLastUpdatedBy(Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    } // setLastUpdatedBy()

    /**
     * Gets the attribute value for LastUpdateLogin using the alias name
     * LastUpdateLogin
     */
    public Number getLastUpdateLogin()
    {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    } // getLastUpdateLogin()

    /**
     * Sets <code>value</code> as the attribute value for LastUpdateLogin
     * using the alias name LastUpdateLogin
     */
    public void setLastUpdateLogin(Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    } // setLastUpdateLogin()

    /**
     * Gets the attribute value for CreationDate using the alias name
     * CreationDate
     */
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    } // getCreationDate()

    /**
     * Sets <code>value</code> as the attribute value for CreationDate using
     * the alias name CreationDate
     */
    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
    } // setCreationDate()

    /**
     * Gets the attribute value for CreatedBy using the alias name CreatedBy
     */
    public Number getCreatedBy()
    {
        return (Number)getAttributeInternal(CREATEDBY);
    } // getCreatedBy()

    /**
     * Sets <code>value</code> as the attribute value for CreatedBy using the
     * alias name CreatedBy
     */
    public void setCreatedBy(Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    } // setCreatedBy()

    /**
     * Gets the attribute value for Prompt using the alias name Prompt
     */
    public String getPrompt()
    {
        return (String)getAttributeInternal(PROMPT);
    } // getPrompt()

    /**
     * Sets <code>value</code> as the attribute value for Prompt using the
     * alias name Prompt
     */
    public void setPrompt(String value)
    {
        setAttributeInternal(PROMPT, value);
    } // setPrompt()

    /**
     * Gets the attribute value for Description using the alias name
     * Description
     */
    public String getDescription()
    {
        return (String)getAttributeInternal(DESCRIPTION);
    } // getDescription()

    /**
     * Sets <code>value</code> as the attribute value for Description using
     * the alias name Description
     */
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    } // setDescription()

    /**
     * @param index index of the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
             throws Exception
    {
        // Indexes 0 to 12 go to the typed getters. Any other index is resolved by the superclass.
        switch (index)
        {
        case ROWID:
            return getRowId();
        case MENUID:
            return getMenuId();
        case ENTRYSEQUENCE:
            return getEntrySequence();
        case SUBMENUID:
            return getSubMenuId();
        case FUNCTIONID:
            return getFunctionId();
        case GRANTFLAG:
            return getGrantFlag();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case CREATIONDATE:
            return getCreationDate();
        case CREATEDBY:
            return getCreatedBy();
        case PROMPT:
            return getPrompt();
        case DESCRIPTION:
            return getDescription();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    } // getAttrInvokeAccessor()

    /**
     * @param index index of the attribute
     * @param value value to assign to the attribute
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                            AttributeDefImpl attrDef) throws Exception
    {
        // Each cast expects the value type of its attribute: RowID for the row id, Date for the
        // two dates, String for the grant flag, prompt and description, and Number for the rest.
        // Any other type throws ClassCastException.
        switch (index)
        {
        case ROWID:
            setRowId((RowID) value);return;
        case MENUID:
            setMenuId((Number) value);return;
        case ENTRYSEQUENCE:
            setEntrySequence((Number) value);return;
        case SUBMENUID:
            setSubMenuId((Number) value);return;
        case FUNCTIONID:
            setFunctionId((Number) value);return;
        case GRANTFLAG:
            setGrantFlag((String) value);return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date) value);return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((Number) value);return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((Number) value);return;
        case CREATIONDATE:
            setCreationDate((Date) value);return;
        case CREATEDBY:
            setCreatedBy((Number) value);return;
        case PROMPT:
            setPrompt((String) value);return;
        case DESCRIPTION:
            setDescription((String) value);return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);return;
       }
    } // setAttrInvokeAccessor()

    /**
     * Gets the attribute value for the entity attribute
     */
    public RowID getRowId()
    {
        return (RowID)getAttributeInternal(ROWID);
    } // getRowId()

    /**
     * Sets <code>value</code> as attribute value for the entity attribute
     */
    public void setRowId(RowID value)
    {
        setAttributeInternal(ROWID, value);
    } // setRowId()

    /**
     * @param menuId MenuId
     * @param entrySequence EntrySequence
     * @return oracle.jbo.Key
     */
    public static Key createPrimaryKey(Number menuId, Number entrySequence)
    {
        // The key order is menu id, then entry sequence. For example, menu 1000 with entry 3 gives
        // Key {1000, 3}.
        return new Key(new Object[] { menuId, entrySequence });
    } // createPrimaryKey()

}// MenuEntryEOImpl()
