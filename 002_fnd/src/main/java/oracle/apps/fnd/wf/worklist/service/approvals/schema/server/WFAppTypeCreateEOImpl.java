package oracle.apps.fnd.wf.worklist.service.approvals.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * oracle.apps.fnd.wf.worklist.service.approvals.schema.server
 * ---------------------------------------------------------------
 * Entity Object Class for worklist definitions
 * ---------------------------------------------------------------
 */
public class WFAppTypeCreateEOImpl extends OAEntityImpl
{

    /**
     * Attribute indexes count from 0 in the order the entity definition lists its attributes.
     * getAttributeInternal and setAttributeInternal find values by this position. Adding, removing
     * or reordering an attribute in the definition means renumbering these constants to match.
     * Both accessor switches below rely on the same numbers.
     */
    public static final int LISTID = 0;

    public static final int LISTKEY = 1;

    public static final int USERID = 2;

    public static final int APPLICATIONID = 3;

    public static final int STATUS = 4;

    public static final int CRITERIAID = 5;

    public static final int FILTERCONDITION = 6;

    public static final int ADDITIONALSTATUSFILTERS = 7;

    public static final int ICONFILEID = 8;

    public static final int ICONFILENAME = 9;

    public static final int CREATIONDATE = 10;

    public static final int CREATEDBY = 11;

    public static final int LASTUPDATEDATE = 12;

    public static final int LASTUPDATEDBY = 13;

    public static final int LASTUPDATELOGIN = 14;

    public static final int SECURITYGROUPID = 15;

    public static final int CUSTOMIZATIONLEVEL = 16;

    /**
     * ApprovalsType is a plain String slot, and this class checks no value written to it.
     */
    public static final int APPROVALSTYPE = 17;

    /**
     * Description and ListName also exist on WFAppTypeCreateTLEOImpl. That class numbers them
     * separately, as 2 and 1 instead of 18 and 19.
     */
    public static final int DESCRIPTION = 18;

    public static final int LISTNAME = 19;

    /**
     * Index 20 is not a stored column. It is the accessor for the associated translation rows. It
     * has a getter that returns a RowIterator and no setter, and setAttrInvokeAccessor hands
     * writes to this index to the superclass.
     */
    public static final int OA_TL_ENTITIES = 20;

    /**
     * Version header string, used only as input to the registration below.
     */
    public static final String RCS_ID = "$Header: WFAppTypeCreateEOImpl.java 120.0.12020000.1 2015/12/08 07:05:56 rroe noship $";

    /**
     * This is evaluated once during class initialisation, so the version is recorded when the
     * class loads, before any instance exists. The package placeholder is passed exactly as
     * written.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(WFAppTypeCreateEOImpl.RCS_ID,
                                                                                 "%packagename%");

    /**
     * Definition shared by all instances. getDefinitionObject fills it on first use.
     */
    private static OAEntityDefImpl mDefinitionObject;


    /**
     * This is the default constructor (do not remove).
     */
    public WFAppTypeCreateEOImpl()
    {
    } // End : cons()


    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        // The lookup runs only while the field is null. The method is synchronized, so concurrent
        // first callers do not race on the assignment. If the lookup yields null, the field stays
        // null and the next call tries again.
        if (WFAppTypeCreateEOImpl.mDefinitionObject == null)
        {
            // The string must be the fully qualified name of the entity definition. The cast
            // throws ClassCastException if the definition found is not an OAEntityDefImpl.
            WFAppTypeCreateEOImpl.mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.approvals.schema.server.WFAppTypeCreateEO");
        } // End : if

        return WFAppTypeCreateEOImpl.mDefinitionObject;
    } // End : getDefinitionObject


    /**
     * Gets the attribute value for ListId, using the alias name ListId.
     *
     * @return the ListId.
     */
    public oracle.jbo.domain.Number getListId()
    {
        // The cast must match the attribute's declared type, or it throws ClassCastException. The
        // result is null when the attribute holds no value.
        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCreateEOImpl.LISTID);
    } // End : getListId


    /**
     * Sets <code>value</code> as attribute value for ListId, using the alias name ListId.
     *
     * @param value
     */
    public void setListId(oracle.jbo.domain.Number value)
    {
        // Setters call setAttributeInternal, not setAttribute. setAttribute dispatches through
        // setAttrInvokeAccessor back to these setters, so using it here would recurse.
        this.setAttributeInternal(WFAppTypeCreateEOImpl.LISTID,
                                  value);
    } // End : setListId


    /**
     * Gets the attribute value for ListKey, using the alias name ListKey.
     *
     * @return the ListKey.
     */
    public String getListKey()
    {
        return (String)this.getAttributeInternal(WFAppTypeCreateEOImpl.LISTKEY);
    } // End : getListKey


    /**
     * Sets <code>value</code> as attribute value for ListKey, using the alias name ListKey.
     *
     * @param value
     */
    public void setListKey(String value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.LISTKEY,
                                  value);
    } // End : setListKey


    /**
     * Gets the attribute value for UserId, using the alias name UserId.
     *
     * @return the UserId.
     */
    public oracle.jbo.domain.Number getUserId()
    {
        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCreateEOImpl.USERID);
    } // End : getUserId


    /**
     * Sets <code>value</code> as attribute value for UserId, using the alias name UserId.
     *
     * @param value
     */
    public void setUserId(oracle.jbo.domain.Number value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.USERID,
                                  value);
    } // End : setUserId


    /**
     * Gets the attribute value for ApplicationId, using the alias name ApplicationId.
     *
     * @return the ApplicationId.
     */
    public oracle.jbo.domain.Number getApplicationId()
    {
        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCreateEOImpl.APPLICATIONID);
    } // End : getApplicationId


    /**
     * Sets <code>value</code> as attribute value for ApplicationId, using the alias name ApplicationId.
     *
     * @param value
     */
    public void setApplicationId(oracle.jbo.domain.Number value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.APPLICATIONID,
                                  value);
    } // End : setApplicationId


    /**
     * Gets the attribute value for Status, using the alias name Status.
     *
     * @return the Status.
     */
    public String getStatus()
    {
        return (String)this.getAttributeInternal(WFAppTypeCreateEOImpl.STATUS);
    } // End : getStatus


    /**
     * Sets <code>value</code> as attribute value for Status, using the alias name Status.
     *
     * @param value
     */
    public void setStatus(String value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.STATUS,
                                  value);
    } // End : setStatus


    /**
     * Gets the attribute value for CriteriaId, using the alias name CriteriaId.
     *
     * @return the CriteriaId.
     */
    public oracle.jbo.domain.Number getCriteriaId()
    {
        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCreateEOImpl.CRITERIAID);
    } // End : getCriteriaId


    /**
     * Sets <code>value</code> as attribute value for CriteriaId, using the alias name CriteriaId.
     *
     * @param value
     */
    public void setCriteriaId(oracle.jbo.domain.Number value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.CRITERIAID,
                                  value);
    } // End : setCriteriaId


    /**
     * Gets the attribute value for FilterCondition, using the alias name FilterCondition.
     *
     * @return the FilterCondition.
     */
    public String getFilterCondition()
    {
        return (String)this.getAttributeInternal(WFAppTypeCreateEOImpl.FILTERCONDITION);
    } // End : getFilterCondition


    /**
     * Sets <code>value</code> as attribute value for FilterCondition, using the alias name FilterCondition.
     *
     * @param value
     */
    public void setFilterCondition(String value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.FILTERCONDITION,
                                  value);
    } // End : setFilterCondition


    /**
     * Gets the attribute value for AdditionalStatusFilters, using the alias name AdditionalStatusFilters.
     *
     * @return the AdditionalStatusFilters.
     */
    public String getAdditionalStatusFilters()
    {
        return (String)this.getAttributeInternal(WFAppTypeCreateEOImpl.ADDITIONALSTATUSFILTERS);
    } // End : getAdditionalStatusFilters


    /**
     * Sets <code>value</code> as attribute value for AdditionalStatusFilters, using the alias name AdditionalStatusFilters.
     *
     * @param value
     */
    public void setAdditionalStatusFilters(String value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.ADDITIONALSTATUSFILTERS,
                                  value);
    } // End : setAdditionalStatusFilters


    /**
     * Gets the attribute value for IconFileId, using the alias name IconFileId.
     *
     * @return the IconFileId.
     */
    public oracle.jbo.domain.Number getIconFileId()
    {
        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCreateEOImpl.ICONFILEID);
    } // End : getIconFileId


    /**
     * Sets <code>value</code> as attribute value for IconFileId, using the alias name IconFileId.
     *
     * @param value
     */
    public void setIconFileId(oracle.jbo.domain.Number value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.ICONFILEID,
                                  value);
    } // End : setIconFileId


    /**
     * Gets the attribute value for IconFileName, using the alias name IconFileName.
     *
     * @return the IconFileName.
     */
    public String getIconFileName()
    {
        return (String)this.getAttributeInternal(WFAppTypeCreateEOImpl.ICONFILENAME);
    } // End : getIconFileName


    /**
     * Sets <code>value</code> as attribute value for IconFileName, using the alias name IconFileName.
     *
     * @param value
     */
    public void setIconFileName(String value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.ICONFILENAME,
                                  value);
    } // End : setIconFileName


    /**
     * Gets the attribute value for CreationDate, using the alias name CreationDate.
     *
     * @return the CreationDate.
     */
    public oracle.jbo.domain.Date getCreationDate()
    {
        // CreationDate and LastUpdateDate use oracle.jbo.domain.Date, not java.util.Date.
        // Index-based writes must pass that type, or the cast in setAttrInvokeAccessor fails.
        return (oracle.jbo.domain.Date)this.getAttributeInternal(WFAppTypeCreateEOImpl.CREATIONDATE);
    } // End : getCreationDate


    /**
     * Sets <code>value</code> as attribute value for CreationDate, using the alias name CreationDate.
     *
     * @param value
     */
    public void setCreationDate(oracle.jbo.domain.Date value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.CREATIONDATE,
                                  value);
    } // End : setCreationDate


    /**
     * Gets the attribute value for CreatedBy, using the alias name CreatedBy.
     *
     * @return the CreatedBy.
     */
    public oracle.jbo.domain.Number getCreatedBy()
    {
        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCreateEOImpl.CREATEDBY);
    } // End : getCreatedBy


    /**
     * Sets <code>value</code> as attribute value for CreatedBy, using the alias name CreatedBy.
     *
     * @param value
     */
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.CREATEDBY,
                                  value);
    } // End : setCreatedBy


    /**
     * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate.
     *
     * @return the LastUpdateDate.
     */
    public oracle.jbo.domain.Date getLastUpdateDate()
    {
        return (oracle.jbo.domain.Date)this.getAttributeInternal(WFAppTypeCreateEOImpl.LASTUPDATEDATE);
    } // End : getLastUpdateDate


    /**
     * Sets <code>value</code> as attribute value for LastUpdateDate, using the alias name LastUpdateDate.
     *
     * @param value
     */
    public void setLastUpdateDate(oracle.jbo.domain.Date value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.LASTUPDATEDATE,
                                  value);
    } // End : setLastUpdateDate


    /**
     * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy.
     *
     * @return the LastUpdatedBy.
     */
    public oracle.jbo.domain.Number getLastUpdatedBy()
    {
        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCreateEOImpl.LASTUPDATEDBY);
    } // End : getLastUpdatedBy


    /**
     * Sets <code>value</code> as attribute value for LastUpdatedBy, using the alias name LastUpdatedBy.
     *
     * @param value
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.LASTUPDATEDBY,
                                  value);
    } // End : setLastUpdatedBy


    /**
     * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin.
     *
     * @return the LastUpdateLogin.
     */
    public oracle.jbo.domain.Number getLastUpdateLogin()
    {
        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCreateEOImpl.LASTUPDATELOGIN);
    } // End : getLastUpdateLogin


    /**
     * Sets <code>value</code> as attribute value for LastUpdateLogin, using the alias name LastUpdateLogin.
     *
     * @param value
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.LASTUPDATELOGIN,
                                  value);
    } // End : setLastUpdateLogin


    /**
     * Gets the attribute value for SecurityGroupId, using the alias name SecurityGroupId.
     *
     * @return the SecurityGroupId.
     */
    public oracle.jbo.domain.Number getSecurityGroupId()
    {
        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCreateEOImpl.SECURITYGROUPID);
    } // End : getSecurityGroupId


    /**
     * Sets <code>value</code> as attribute value for SecurityGroupId, using the alias name SecurityGroupId.
     *
     * @param value
     */
    public void setSecurityGroupId(oracle.jbo.domain.Number value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.SECURITYGROUPID,
                                  value);
    } // End : setSecurityGroupId


    /**
     * Gets the attribute value for CustomizationLevel, using the alias name CustomizationLevel.
     *
     * @return the CustomizationLevel.
     */
    public String getCustomizationLevel()
    {
        return (String)this.getAttributeInternal(WFAppTypeCreateEOImpl.CUSTOMIZATIONLEVEL);
    } // End : getCustomizationLevel


    /**
     * Sets <code>value</code> as attribute value for CustomizationLevel, using the alias name CustomizationLevel.
     *
     * @param value
     */
    public void setCustomizationLevel(String value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.CUSTOMIZATIONLEVEL,
                                  value);
    } // End : setCustomizationLevel


    /**
     * Gets the attribute value for ApprovalsType, using the alias name ApprovalsType.
     *
     * @return the ApprovalsType.
     */
    public String getApprovalsType()
    {
        return (String)this.getAttributeInternal(WFAppTypeCreateEOImpl.APPROVALSTYPE);
    } // End : getApprovalsType


    /**
     * Sets <code>value</code> as attribute value for ApprovalsType, using the alias name ApprovalsType.
     *
     * @param value
     */
    public void setApprovalsType(String value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.APPROVALSTYPE,
                                  value);
    } // End : setApprovalsType


    /**
     * Gets the attribute value for Description, using the alias name Description.
     *
     * @return the Description.
     */
    public String getDescription()
    {
        return (String)this.getAttributeInternal(WFAppTypeCreateEOImpl.DESCRIPTION);
    } // End : getDescription


    /**
     * Sets <code>value</code> as attribute value for Description, using the alias name Description.
     *
     * @param value
     */
    public void setDescription(String value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.DESCRIPTION,
                                  value);
    } // End : setDescription


    /**
     * Gets the attribute value for ListName, using the alias name ListName.
     *
     * @return the ListName.
     */
    public String getListName()
    {
        return (String)this.getAttributeInternal(WFAppTypeCreateEOImpl.LISTNAME);
    } // End : getListName


    /**
     * Sets <code>value</code> as attribute value for ListName, using the alias name ListName.
     *
     * @param value
     */
    public void setListName(String value)
    {
        this.setAttributeInternal(WFAppTypeCreateEOImpl.LISTNAME,
                                  value);
    } // End : setListName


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
        // Maps an attribute index to its typed getter, so reads by index go through the same
        // accessors as direct calls.
        switch (index)
        {
        case LISTID:
            return this.getListId();
        case LISTKEY:
            return this.getListKey();
        case USERID:
            return this.getUserId();
        case APPLICATIONID:
            return this.getApplicationId();
        case STATUS:
            return this.getStatus();
        case CRITERIAID:
            return this.getCriteriaId();
        case FILTERCONDITION:
            return this.getFilterCondition();
        case ADDITIONALSTATUSFILTERS:
            return this.getAdditionalStatusFilters();
        case ICONFILEID:
            return this.getIconFileId();
        case ICONFILENAME:
            return this.getIconFileName();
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
        case CUSTOMIZATIONLEVEL:
            return this.getCustomizationLevel();
        case APPROVALSTYPE:
            return this.getApprovalsType();
        case DESCRIPTION:
            return this.getDescription();
        case LISTNAME:
            return this.getListName();
        // OA_TL_ENTITIES can be read by index and returns the translation row iterator.
        case OA_TL_ENTITIES:
            return this.getOA_TL_ENTITIES();
        // Any index not listed above goes to the superclass, which decides what to return or
        // throw.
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
        // Each value is cast to the attribute's declared type before its setter runs. A value of
        // the wrong type throws ClassCastException, and nothing is written.
        switch (index)
        {
        case LISTID:
            this.setListId((oracle.jbo.domain.Number)value);
            return;
        case LISTKEY:
            this.setListKey((String)value);
            return;
        case USERID:
            this.setUserId((oracle.jbo.domain.Number)value);
            return;
        case APPLICATIONID:
            this.setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case STATUS:
            this.setStatus((String)value);
            return;
        case CRITERIAID:
            this.setCriteriaId((oracle.jbo.domain.Number)value);
            return;
        case FILTERCONDITION:
            this.setFilterCondition((String)value);
            return;
        case ADDITIONALSTATUSFILTERS:
            this.setAdditionalStatusFilters((String)value);
            return;
        case ICONFILEID:
            this.setIconFileId((oracle.jbo.domain.Number)value);
            return;
        case ICONFILENAME:
            this.setIconFileName((String)value);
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
        case CUSTOMIZATIONLEVEL:
            this.setCustomizationLevel((String)value);
            return;
        case APPROVALSTYPE:
            this.setApprovalsType((String)value);
            return;
        case DESCRIPTION:
            this.setDescription((String)value);
            return;
        case LISTNAME:
            this.setListName((String)value);
            return;
        // OA_TL_ENTITIES has no case here, so a write to index 20 reaches the superclass like any
        // unlisted index.
        default:
            super.setAttrInvokeAccessor(index,
                                        value,
                                        attrDef);
            return;
        } // End : case
    } // End : setAttrInvokeAccessor


    /**
     * Gets the associated entities for OA_TL_ENTITIES.
     *
     * @return RowIterator
     */
    public RowIterator getOA_TL_ENTITIES()
    {
        // Read-only through this class: the framework supplies the iterator over the associated
        // translation rows.
        return (RowIterator)this.getAttributeInternal(WFAppTypeCreateEOImpl.OA_TL_ENTITIES);
    } // End : getOA_TL_ENTITIES


    /**
     * Get a primary key for a given list of attributes
     *
     * @param listId
     * @return Primary Key
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number listId)
    {
        // The key has one element, ListId. The translation entity keys its rows on ListId plus
        // ListName, so one ListId here can match several translation rows.
        return new Key(new Object[]{ listId });
    } // End : createPrimaryKey
} // End : WFAppTypeCreateEOImpl
