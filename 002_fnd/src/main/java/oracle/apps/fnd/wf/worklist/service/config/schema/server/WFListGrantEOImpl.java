package oracle.apps.fnd.wf.worklist.service.config.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------
// --- Entity Object: WF_LIST_GRANTS Table used for storing the permissions for the views to particular user(s).
// ---
// ---------------------------------------------------------------------
public class WFListGrantEOImpl extends OAEntityImpl
{
    public static final String RCS_ID = "$Header: WFListGrantEOImpl.java 120.0.12020000.2 2014/03/04 05:46:58 rlee noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * The getters, setters and both switches below read and write by these indexes. A renumbered
     * constant would point an accessor at a different attribute.
     */
    public static final int LISTID = 0;
    public static final int USERID = 1;
    public static final int SEQUENCE = 2;
    public static final int CREATIONDATE = 3;
    public static final int CREATEDBY = 4;
    public static final int LASTUPDATEDATE = 5;
    public static final int LASTUPDATEDBY = 6;
    public static final int LASTUPDATELOGIN = 7;
    public static final int SECURITYGROUPID = 8;

    /**This is the default constructor.
     */
    public WFListGrantEOImpl()
    {
    }

    /**Gets EntityDef object.
     */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        // The definition is looked up once and then cached. The method is synchronized so that two
        // first callers do not both look it up and assign it.
        if (mDefinitionObject == null)
        {
            // This name must match the entity definition's full name, or the lookup will not find
            // this entity.
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFListGrantEO");
        }
        return mDefinitionObject;
    }

    /**Gets the attribute value for the column LIST_ID, using the alias name ListId
     */
    public oracle.jbo.domain.Number getListId()
    {
        // The cast must match the attribute's declared type. A value of another type makes it
        // throw ClassCastException.
        return (oracle.jbo.domain.Number)getAttributeInternal(LISTID);
    }

    /**Sets <code>value</code> as the attribute value for the column LIST_ID
     */
    public void setListId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(LISTID, value);
    }

    /**Gets the attribute value for the column USER_ID, using the alias name UserId
     */
    public oracle.jbo.domain.Number getUserId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(USERID);
    }

    /**Sets <code>value</code> as the attribute value for the column USER_ID
     */
    public void setUserId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(USERID, value);
    }

    /**Gets the attribute value for the column SEQUENCE
     */
    public oracle.jbo.domain.Number getSequence()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(SEQUENCE);
    }

    /**Sets <code>value</code> as the attribute value for the column SEQUENCE
     */
    public void setSequence(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(SEQUENCE, value);
    }

    /**Gets the attribute value for the column CREATION_DATE, using the alias name CreationDate
     */
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as the attribute value for the column CREATION_DATE
     */
    @Override
    public void setCreationDate(Date value)
    {
        // Overrides the base class setter and stores the value straight into this entity's own
        // attribute. The other audit setters below do the same.
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Gets the attribute value for the column CREATED_BY, using the alias name CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**Sets <code>value</code> as the attribute value for the column CREATED_BY
     */
    @Override
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    }

    /**Gets the attribute value for the column LAST_UPDATE_DATE, using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**Sets <code>value</code> as the attribute value for the column LAST_UPDATE_DATE
     */
    @Override
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**Gets the attribute value for the column LAST_UPDATED_BY, using the alias name LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**Sets <code>value</code> as the attribute value for the column LAST_UPDATED_BY
     */
    @Override
    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**Gets the attribute value for the column LAST_UPDATE_LOGIN, using the alias name LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**Sets <code>value</code> as the attribute value for the column LAST_UPDATE_LOGIN
     */
    @Override
    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**Gets the attribute value for the column SECURITY_GROUP_ID, using the alias name SecurityGroupId
     */
    public oracle.jbo.domain.Number getSecurityGroupId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
    }

    /**Sets <code>value</code> as the attribute value for the column SECURITY_GROUP_ID
     */
    public void setSecurityGroupId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(SECURITYGROUPID, value);
    }


    /**getAttrInvokeAccessor: calls the getter for the attribute at the given index.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Generic attribute access comes through here by index. An index with no case falls to the
        // base class and bypasses the getters in this class.
        switch (index)
        {
        case LISTID:
            return getListId();
        case USERID:
            return getUserId();
        case SEQUENCE:
            return getSequence();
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
        case SECURITYGROUPID:
            return getSecurityGroupId();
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
        // Each case casts the value to that attribute's type. Passing the wrong type for an index
        // throws ClassCastException before any value is stored.
        switch (index)
        {
        case LISTID:
            setListId((oracle.jbo.domain.Number)value);
            return;
        case USERID:
            setUserId((oracle.jbo.domain.Number)value);
            return;
        case SEQUENCE:
            setSequence((oracle.jbo.domain.Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number)value);
            return;
        case SECURITYGROUPID:
            setSecurityGroupId((oracle.jbo.domain.Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**createPrimaryKey: builds the key from the list id and user id.
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number pListId,
                                       oracle.jbo.domain.Number pUserId)
    {
        // The key values must be in the order list id, then user id. The same two numbers in the
        // other order build a different key.
        return new Key(new Object[]
        { pListId, pUserId });
    }

    /**
     * Shared by all instances. It is written only inside the synchronized getDefinitionObject.
     */
    private static OAEntityDefImpl mDefinitionObject;

}
