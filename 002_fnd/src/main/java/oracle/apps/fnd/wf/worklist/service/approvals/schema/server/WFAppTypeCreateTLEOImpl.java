package oracle.apps.fnd.wf.worklist.service.approvals.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * oracle.apps.fnd.wf.worklist.service.approvals.schema.server
 * ---------------------------------------------------------------
 * Entity Object Class for the TL Entity under WFAppTypeCreateEO
 * ---------------------------------------------------------------
 */
public class WFAppTypeCreateTLEOImpl extends OAEntityImpl
{

    /**
     * Indexes follow the attribute order of the translation entity definition and are independent
     * of WFAppTypeCreateEOImpl. For example, ListName is 1 here but 19 there. Renumbering in the
     * definition needs matching changes to these constants and to both switches.
     */
    public static final int LISTID = 0;

    public static final int LISTNAME = 1;

    public static final int DESCRIPTION = 2;

    /**
     * Language and SourceLang are not part of createPrimaryKey, which builds the key from ListId
     * and ListName only.
     */
    public static final int LANGUAGE = 3;

    public static final int SOURCELANG = 4;

    public static final int CREATIONDATE = 5;

    public static final int CREATEDBY = 6;

    public static final int LASTUPDATEDATE = 7;

    public static final int LASTUPDATEDBY = 8;

    public static final int LASTUPDATELOGIN = 9;

    public static final int SECURITYGROUPID = 10;

    /**
     * Index 11 is the association back to the parent WFAppTypeCreateEOImpl, not a column. It has a
     * getter and a setter, but setAttrInvokeAccessor has no case for it.
     */
    public static final int WFAPPTYPECREATEEO = 11;

    public static final String RCS_ID =
        "$Header: WFAppTypeCreateTLEOImpl.java 120.0.12020000.1 2015/12/08 07:06:59 rroe noship $";

    /**
     * Evaluated once during class initialisation, so this class's version is recorded when it
     * loads. The placeholder is passed as written.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(WFAppTypeCreateTLEOImpl.RCS_ID,
                                                                                 "%packagename%");

    /**
     * Definition shared by all instances, filled on first use by getDefinitionObject.
     */
    private static OAEntityDefImpl mDefinitionObject;


    /**
     * This is the default constructor (do not remove).
     */
    public WFAppTypeCreateTLEOImpl()
    {
    } // End : cons()


    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        // The lookup runs only while the field is null. Synchronization keeps concurrent first
        // callers from racing. A null result leaves the field null, so the next call retries.
        if (WFAppTypeCreateTLEOImpl.mDefinitionObject == null)
        {
            // The name must be the fully qualified translation entity definition. A definition
            // that is not an OAEntityDefImpl makes the cast throw.
            WFAppTypeCreateTLEOImpl.mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.approvals.schema.server.WFAppTypeCreateTLEO");
        } // End : if

        return WFAppTypeCreateTLEOImpl.mDefinitionObject;
    } // End : getDefinitionObject


    /**
     * Gets the attribute value for ListId, using the alias name ListId.
     *
     * @return the ListId.
     */
    public oracle.jbo.domain.Number getListId()
    {
        // The cast must match the declared type, and the result is null when no value is held.
        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCreateTLEOImpl.LISTID);
    } // End : getListId


    /**
     * Sets <code>value</code> as attribute value for ListId, using the alias name ListId.
     *
     * @param value
     */
    public void setListId(oracle.jbo.domain.Number value)
    {
        // Uses setAttributeInternal so that writes dispatched by setAttrInvokeAccessor do not loop
        // back through setAttribute.
        this.setAttributeInternal(WFAppTypeCreateTLEOImpl.LISTID,
                                  value);
    } // End : setListId


    /**
     * Gets the attribute value for ListName, using the alias name ListName.
     *
     * @return the ListName.
     */
    public String getListName()
    {
        return (String)this.getAttributeInternal(WFAppTypeCreateTLEOImpl.LISTNAME);
    } // End : getListName


    /**
     * Sets <code>value</code> as attribute value for ListName, using the alias name ListName.
     *
     * @param value
     */
    public void setListName(String value)
    {
        this.setAttributeInternal(WFAppTypeCreateTLEOImpl.LISTNAME,
                                  value);
    } // End : setListName


    /**
     * Gets the attribute value for Description, using the alias name Description.
     *
     * @return the Description.
     */
    public String getDescription()
    {
        return (String)this.getAttributeInternal(WFAppTypeCreateTLEOImpl.DESCRIPTION);
    } // End : getDescription


    /**
     * Sets <code>value</code> as attribute value for Description, using the alias name Description.
     *
     * @param value
     */
    public void setDescription(String value)
    {
        this.setAttributeInternal(WFAppTypeCreateTLEOImpl.DESCRIPTION,
                                  value);
    } // End : setDescription


    /**
     * Gets the attribute value for Language, using the alias name Language.
     *
     * @return the Language.
     */
    public String getLanguage()
    {
        return (String)this.getAttributeInternal(WFAppTypeCreateTLEOImpl.LANGUAGE);
    } // End : getLanguage


    /**
     * Sets <code>value</code> as attribute value for Language, using the alias name Language.
     *
     * @param value
     */
    public void setLanguage(String value)
    {
        this.setAttributeInternal(WFAppTypeCreateTLEOImpl.LANGUAGE,
                                  value);
    } // End : setLanguage


    /**
     * Gets the attribute value for SourceLang, using the alias name SourceLang.
     *
     * @return the SourceLang.
     */
    public String getSourceLang()
    {
        return (String)this.getAttributeInternal(WFAppTypeCreateTLEOImpl.SOURCELANG);
    } // End : getSourceLang


    /**
     * Sets <code>value</code> as attribute value for SourceLang, using the alias name SourceLang.
     *
     * @param value
     */
    public void setSourceLang(String value)
    {
        this.setAttributeInternal(WFAppTypeCreateTLEOImpl.SOURCELANG,
                                  value);
    } // End : setSourceLang


    /**
     * Gets the attribute value for CreationDate, using the alias name CreationDate.
     *
     * @return the CreationDate.
     */
    public oracle.jbo.domain.Date getCreationDate()
    {
        return (oracle.jbo.domain.Date)this.getAttributeInternal(WFAppTypeCreateTLEOImpl.CREATIONDATE);
    } // End : getCreationDate


    /**
     * Sets <code>value</code> as attribute value for CreationDate, using the alias name CreationDate.
     *
     * @param value
     */
    public void setCreationDate(oracle.jbo.domain.Date value)
    {
        this.setAttributeInternal(WFAppTypeCreateTLEOImpl.CREATIONDATE,
                                  value);
    } // End : setCreationDate


    /**
     * Gets the attribute value for CreatedBy, using the alias name CreatedBy.
     *
     * @return the CreatedBy.
     */
    public oracle.jbo.domain.Number getCreatedBy()
    {
        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCreateTLEOImpl.CREATEDBY);
    } // End : getCreatedBy


    /**
     * Sets <code>value</code> as attribute value for CreatedBy, using the alias name CreatedBy.
     *
     * @param value
     */
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
        this.setAttributeInternal(WFAppTypeCreateTLEOImpl.CREATEDBY,
                                  value);
    } // End : setCreatedBy


    /**
     * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate.
     *
     * @return the LastUpdateDate.
     */
    public oracle.jbo.domain.Date getLastUpdateDate()
    {
        return (oracle.jbo.domain.Date)this.getAttributeInternal(WFAppTypeCreateTLEOImpl.LASTUPDATEDATE);
    } // End : getLastUpdateDate


    /**
     * Sets <code>value</code> as attribute value for LastUpdateDate, using the alias name LastUpdateDate.
     *
     * @param value
     */
    public void setLastUpdateDate(oracle.jbo.domain.Date value)
    {
        this.setAttributeInternal(WFAppTypeCreateTLEOImpl.LASTUPDATEDATE,
                                  value);
    } // End : setLastUpdateDate


    /**
     * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy.
     *
     * @return the LastUpdatedBy.
     */
    public oracle.jbo.domain.Number getLastUpdatedBy()
    {
        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCreateTLEOImpl.LASTUPDATEDBY);
    } // End : getLastUpdatedBy


    /**
     * Sets <code>value</code> as attribute value for LastUpdatedBy, using the alias name LastUpdatedBy.
     *
     * @param value
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
        this.setAttributeInternal(WFAppTypeCreateTLEOImpl.LASTUPDATEDBY,
                                  value);
    } // End : setLastUpdatedBy


    /**
     * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin.
     *
     * @return the LastUpdateLogin.
     */
    public oracle.jbo.domain.Number getLastUpdateLogin()
    {
        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCreateTLEOImpl.LASTUPDATELOGIN);
    } // End : getLastUpdateLogin


    /**
     * Sets <code>value</code> as attribute value for LastUpdateLogin, using the alias name LastUpdateLogin.
     *
     * @param value
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
        this.setAttributeInternal(WFAppTypeCreateTLEOImpl.LASTUPDATELOGIN,
                                  value);
    } // End : setLastUpdateLogin


    /**
     * Gets the attribute value for SecurityGroupId, using the alias name SecurityGroupId.
     *
     * @return the SecurityGroupId.
     */
    public oracle.jbo.domain.Number getSecurityGroupId()
    {
        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCreateTLEOImpl.SECURITYGROUPID);
    } // End : getSecurityGroupId


    /**
     * Sets <code>value</code> as attribute value for SecurityGroupId, using the alias name SecurityGroupId.
     *
     * @param value
     */
    public void setSecurityGroupId(oracle.jbo.domain.Number value)
    {
        this.setAttributeInternal(WFAppTypeCreateTLEOImpl.SECURITYGROUPID,
                                  value);
    } // End : setSecurityGroupId


    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     *
     * @param index
     * @param attrDef
     * @return Object
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception
    {
        // Index-based reads go through the typed getters. That includes index 11, which returns
        // the parent entity.
        switch (index)
        {
        case LISTID:
            return this.getListId();
        case LISTNAME:
            return this.getListName();
        case DESCRIPTION:
            return this.getDescription();
        case LANGUAGE:
            return this.getLanguage();
        case SOURCELANG:
            return this.getSourceLang();
        case CREATIONDATE:
            return this.getCreationDate();
        case CREATEDBY:
            return this.getCreatedBy();
        case LASTUPDATEDATE:
            return this.getLastUpdateDate();
        case LASTUPDATEDBY:
            return this.getLastUpdatedBy();
        case LASTUPDATELOGIN:
            return this.getLastUpdateLogin();
        case SECURITYGROUPID:
            return this.getSecurityGroupId();
        // Returns the parent through the association. getWFAppTypeCreateEO casts it, so the
        // association must target WFAppTypeCreateEOImpl.
        case WFAPPTYPECREATEEO:
            return this.getWFAppTypeCreateEO();
        default:
            return super.getAttrInvokeAccessor(index,
                                               attrDef);
        } // End : switch: index
    } // End : getAttrInvokeAccessor


    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     *
     * @param index
     * @param value
     * @param attrDef
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index,
                                         Object value,
                                         AttributeDefImpl attrDef) throws Exception
    {
        switch (index)
        {
        case LISTID:
            this.setListId((oracle.jbo.domain.Number)value);
            return;
        case LISTNAME:
            this.setListName((String)value);
            return;
        case DESCRIPTION:
            this.setDescription((String)value);
            return;
        case LANGUAGE:
            this.setLanguage((String)value);
            return;
        case SOURCELANG:
            this.setSourceLang((String)value);
            return;
        case CREATIONDATE:
            this.setCreationDate((oracle.jbo.domain.Date)value);
            return;
        case CREATEDBY:
            this.setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATEDATE:
            this.setLastUpdateDate((oracle.jbo.domain.Date)value);
            return;
        case LASTUPDATEDBY:
            this.setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATELOGIN:
            this.setLastUpdateLogin((oracle.jbo.domain.Number)value);
            return;
        case SECURITYGROUPID:
            this.setSecurityGroupId((oracle.jbo.domain.Number)value);
            return;
        // WFAPPTYPECREATEEO also lands here, so in this class only setWFAppTypeCreateEO assigns
        // the parent directly.
        default:
            super.setAttrInvokeAccessor(index,
                                        value,
                                        attrDef);
            return;
        } // End : case
    } // End : setAttrInvokeAccessor


    /**
     * Gets the associated entity WFAppTypeCreateEOImpl.
     */
    public WFAppTypeCreateEOImpl getWFAppTypeCreateEO()
    {
        // The cast throws ClassCastException if the associated entity is of another class. The
        // result is null when no parent is attached.
        return (WFAppTypeCreateEOImpl)this.getAttributeInternal(WFAppTypeCreateTLEOImpl.WFAPPTYPECREATEEO);
    } // End : getWFAppTypeCreateEO


    /**
     * Sets <code>value</code> as the associated entity WFAppTypeCreateEOImpl.
     */
    public void setWFAppTypeCreateEO(WFAppTypeCreateEOImpl value)
    {
        this.setAttributeInternal(WFAppTypeCreateTLEOImpl.WFAPPTYPECREATEEO,
                                  value);
    } // End : setWFAppTypeCreateEO


    /**
     * Get a primary key for a given list of attributes
     *
     * @param listId
     * @param listName
     * @return Primary Key
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number listId,
                                       String listName)
    {
        // Element order matters: ListId first, then ListName. For example, (5, "A") and (5, "B")
        // are different keys, so rows with the same ListId are told apart only by ListName.
        return new Key(new Object[]{ listId, listName });
    } // End : createPrimaryKey
} // End : WFAppTypeCreateTLEOImpl
