package oracle.apps.fnd.mobile.config.setup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 *
 * Entity object implementation for FndMblApplicationEO
 */
public class FndMblApplicationEOImpl extends OAEntityImpl
{
    /**
     * Positions of the attributes in the entity definition. getAttributeInternal and both accessor
     * switches use them, so adding or reordering attributes means renumbering these and the switch
     * cases.
     */
    public static final int APPLICATIONID = 0;
    public static final int APPLICATIONSHORTNAME = 1;
    public static final int PARENTAPPLICATIONSHORTNAME = 2;
    public static final int APPLICATIONBUNDLEID = 3;
    public static final int DISPLAYTYPE = 4;
    public static final int APPLICATIONTYPE = 5;
    public static final int PUSHENABLED = 6;
    public static final int STATUS = 7;
    public static final int LASTUPDATEDATE = 8;
    public static final int LASTUPDATEDBY = 9;
    public static final int CREATIONDATE = 10;
    public static final int CREATEDBY = 11;
    public static final int LASTUPDATELOGIN = 12;
    public static final int APPLICATIONNAME = 13;
    public static final int DESCRIPTION = 14;
    /**
     * Accessor for a row iterator. It has a getter but no case in setAttrInvokeAccessor, so writes
     * to it go to the superclass.
     */
    public static final int OA_TL_ENTITIES = 15;

    public static final String RCS_ID =
        "$Header: FndMblApplicationEOImpl.java 120.0.12020000.1 2014/03/31 17:00:01 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.mobile.config.setup.server");

    /**
     * This is the default constructor.
     */
    public FndMblApplicationEOImpl()
    {
    }

    /**
     * Retrieves the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        if (mDefinitionObject == null)
        {
            // Looked up by the fully qualified entity name. The cast fails if the definition found
            // is not an OAEntityDefImpl.
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.mobile.config.setup.server.FndMblApplicationEO");
        }
        return mDefinitionObject;
    }

    /**
     * Gets the attribute value for ApplicationId using the alias name ApplicationId
     * @return the ApplicationId
     */
    public oracle.jbo.domain.Number getApplicationId()
    {
        // Stored as an oracle.jbo.domain.Number, so the cast throws ClassCastException if another
        // type was placed at this index.
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for ApplicationId using the alias name ApplicationId
     * @param value value to set the ApplicationId
     */
    public void setApplicationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for ApplicationShortName using the alias name ApplicationShortName
     * @return the ApplicationShortName
     */
    public java.lang.String getApplicationShortName()
    {
        return (java.lang.String)getAttributeInternal(APPLICATIONSHORTNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for ApplicationShortName using the alias name ApplicationShortName
     * @param value value to set the ApplicationShortName
     */
    public void setApplicationShortName(java.lang.String value)
    {
        setAttributeInternal(APPLICATIONSHORTNAME, value);
    }

    /**
     * Gets the attribute value for ParentApplicationShortName using the alias name ParentApplicationShortName
     * @return the ParentApplicationShortName
     */
    public java.lang.String getParentApplicationShortName()
    {
        return (java.lang.String)getAttributeInternal(PARENTAPPLICATIONSHORTNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for ParentApplicationShortName using the alias name ParentApplicationShortName
     * @param value value to set the ParentApplicationShortName
     */
    public void setParentApplicationShortName(java.lang.String value)
    {
        setAttributeInternal(PARENTAPPLICATIONSHORTNAME, value);
    }

    /**
     * Gets the attribute value for ApplicationBundleId using the alias name ApplicationBundleId
     * @return the ApplicationBundleId
     */
    public java.lang.String getApplicationBundleId()
    {
        return (java.lang.String)getAttributeInternal(APPLICATIONBUNDLEID);
    }

    /**
     * Sets <code>value</code> as attribute value for ApplicationBundleId using the alias name ApplicationBundleId
     * @param value value to set the ApplicationBundleId
     */
    public void setApplicationBundleId(java.lang.String value)
    {
        setAttributeInternal(APPLICATIONBUNDLEID, value);
    }

    /**
     * Gets the attribute value for DisplayType using the alias name DisplayType
     * @return the DisplayType
     */
    public java.lang.String getDisplayType()
    {
        return (java.lang.String)getAttributeInternal(DISPLAYTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for DisplayType using the alias name DisplayType
     * @param value value to set the DisplayType
     */
    public void setDisplayType(java.lang.String value)
    {
        setAttributeInternal(DISPLAYTYPE, value);
    }

    /**
     * Gets the attribute value for ApplicationType using the alias name ApplicationType
     * @return the ApplicationType
     */
    public java.lang.String getApplicationType()
    {
        return (java.lang.String)getAttributeInternal(APPLICATIONTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for ApplicationType using the alias name ApplicationType
     * @param value value to set the ApplicationType
     */
    public void setApplicationType(java.lang.String value)
    {
        setAttributeInternal(APPLICATIONTYPE, value);
    }

    /**
     * Gets the attribute value for PushEnabled using the alias name PushEnabled
     * @return the PushEnabled
     */
    public java.lang.String getPushEnabled()
    {
        return (java.lang.String)getAttributeInternal(PUSHENABLED);
    }

    /**
     * Sets <code>value</code> as attribute value for PushEnabled using the alias name PushEnabled
     * @param value value to set the PushEnabled
     */
    public void setPushEnabled(java.lang.String value)
    {
        setAttributeInternal(PUSHENABLED, value);
    }

    /**
     * Gets the attribute value for Status using the alias name Status
     * @return the Status
     */
    public java.lang.String getStatus()
    {
        return (java.lang.String)getAttributeInternal(STATUS);
    }

    /**
     * Sets <code>value</code> as attribute value for Status using the alias name Status
     * @param value value to set the Status
     */
    public void setStatus(java.lang.String value)
    {
        setAttributeInternal(STATUS, value);
    }

    /**
     * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
     * @return the LastUpdateDate
     */
    public oracle.jbo.domain.Date getLastUpdateDate()
    {
        return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate
     * @param value value to set the LastUpdateDate
     */
    public void setLastUpdateDate(oracle.jbo.domain.Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
     * @return the LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy
     * @param value value to set the LastUpdatedBy
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for CreationDate using the alias name CreationDate
     * @return the CreationDate
     */
    public oracle.jbo.domain.Date getCreationDate()
    {
        return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate
     * @param value value to set the CreationDate
     */
    public void setCreationDate(oracle.jbo.domain.Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for CreatedBy using the alias name CreatedBy
     * @return the CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy
     * @param value value to set the CreatedBy
     */
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
     * @return the LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin
     * @param value value to set the LastUpdateLogin
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for ApplicationName using the alias name ApplicationName
     * @return the ApplicationName
     */
    public java.lang.String getApplicationName()
    {
        return (java.lang.String)getAttributeInternal(APPLICATIONNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for ApplicationName using the alias name ApplicationName
     * @param value value to set the ApplicationName
     */
    public void setApplicationName(java.lang.String value)
    {
        setAttributeInternal(APPLICATIONNAME, value);
    }

    /**
     * Gets the attribute value for Description using the alias name Description
     * @return the Description
     */
    public java.lang.String getDescription()
    {
        return (java.lang.String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as attribute value for Description using the alias name Description
     * @param value value to set the Description
     */
    public void setDescription(java.lang.String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * @param index the attribute index
     * @param attrDef the attribute definition
     * @return the attribute value for the given index
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception
    {
        // Routes the index to the typed getter. Indexes not listed here, such as attributes
        // defined only in the superclass, go to super.
        switch (index)
        {
        case APPLICATIONID:
            return getApplicationId();
        case APPLICATIONSHORTNAME:
            return getApplicationShortName();
        case PARENTAPPLICATIONSHORTNAME:
            return getParentApplicationShortName();
        case APPLICATIONBUNDLEID:
            return getApplicationBundleId();
        case DISPLAYTYPE:
            return getDisplayType();
        case APPLICATIONTYPE:
            return getApplicationType();
        case PUSHENABLED:
            return getPushEnabled();
        case STATUS:
            return getStatus();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case CREATEDBY:
            return getCreatedBy();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case APPLICATIONNAME:
            return getApplicationName();
        case DESCRIPTION:
            return getDescription();
        case OA_TL_ENTITIES:
            // Read-only path. There is no matching setter case.
            return getOA_TL_ENTITIES();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Sets the attribute value for the given index.
     * @param index the attribute index
     * @param value the value to set
     * @param attrDef the attribute definition
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception
    {
        // Routes the index to the typed setter. Each cast throws ClassCastException when the value
        // has the wrong type. OA_TL_ENTITIES and unknown indexes fall to super.
        switch (index)
        {
        case APPLICATIONID:
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case APPLICATIONSHORTNAME:
            setApplicationShortName((java.lang.String)value);
            return;
        case PARENTAPPLICATIONSHORTNAME:
            setParentApplicationShortName((java.lang.String)value);
            return;
        case APPLICATIONBUNDLEID:
            setApplicationBundleId((java.lang.String)value);
            return;
        case DISPLAYTYPE:
            setDisplayType((java.lang.String)value);
            return;
        case APPLICATIONTYPE:
            setApplicationType((java.lang.String)value);
            return;
        case PUSHENABLED:
            setPushEnabled((java.lang.String)value);
            return;
        case STATUS:
            setStatus((java.lang.String)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((oracle.jbo.domain.Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((oracle.jbo.domain.Date)value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number)value);
            return;
        case APPLICATIONNAME:
            setApplicationName((java.lang.String)value);
            return;
        case DESCRIPTION:
            setDescription((java.lang.String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the view accessor <code>RowIterator</code> OA_TL_ENTITIES.
     */
    public RowIterator getOA_TL_ENTITIES()
    {
        // Returns whatever is held at index OA_TL_ENTITIES, cast to RowIterator.
        return (RowIterator)getAttributeInternal(OA_TL_ENTITIES);
    }


    /**
     * @param applicationId key constituent
     *
     * @return a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId)
    {
        // Single-part key holding only applicationId. The array order must follow the entity's
        // primary key attributes.
        return new Key(new Object[] { applicationId });
    }


    /**
     * Shared by all instances and filled only inside the synchronized getDefinitionObject.
     */
    private static OAEntityDefImpl mDefinitionObject; //Static cached Definition object
}
