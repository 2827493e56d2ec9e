package oracle.apps.fnd.wf.worklist.service.config.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Translation entity for the attributes of a worklist view.
 **/
public class WFViewAttrTLEOImpl extends OAEntityImpl
{

    /**
     * Index constants are positions in the WFViewAttrTLEO entity definition. getAttributeInternal,
     * setAttributeInternal and both accessor switches look attributes up by these numbers, so
     * changing one without changing the definition reads or writes the wrong attribute.
     */
    public static final int VIEWID = 0;
    public static final String RCS_ID = "$Header: WFViewAttrTLEOImpl.java 120.0.12020000.1 2013/03/22 11:56:37 dsardar noship $";
    /**
     * This is evaluated during class initialization, so loading the class registers the header
     * string as a side effect. The boolean itself is not read in this class.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    public static final int ATTRIBUTENAME = 1;
    public static final int PROMPT = 2;
    public static final int DESCRIPTION = 3;
    public static final int LANGUAGE = 4;
    public static final int SOURCELANG = 5;
    public static final int CREATEDBY = 6;
    public static final int CREATIONDATE = 7;
    public static final int LASTUPDATEDBY = 8;
    public static final int LASTUPDATEDATE = 9;
    public static final int LASTUPDATELOGIN = 10;
    public static final int SECURITYGROUPID = 11;
    public static final int WFVIEWATTREO = 12;
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * Looks up the definition on the first call and caches it. Synchronization makes concurrent
     * first callers share one lookup and one cached instance. The name passed must be the
     * definition's full name.
     */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        if (mDefinitionObject == null)
        {
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFViewAttrTLEO");
        }
        return mDefinitionObject;
    }

    public WFViewAttrTLEOImpl()
    {
    }

    /**
     * Gets the attribute value for the number attribute ViewId.
     * @return the number attribute ViewId
     */
    public oracle.jbo.domain.Number getViewId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(VIEWID);
    }

    /**
     * Sets value as attribute value for the number attribute ViewId.
     * @param value value to set the  ViewId
     */
    public void setViewId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(VIEWID, value);
    }

    /**
     * Gets the attribute value for the string attribute AttributeName.
     * @return the string attribute AttributeName
     */
    public String getAttributeName()
    {
        return (String)getAttributeInternal(ATTRIBUTENAME);
    }

    /**
     * Sets value as attribute value for the string attribute AttributeName.
     * @param value value to set the  AttributeName
     */
    public void setAttributeName(String value)
    {
        setAttributeInternal(ATTRIBUTENAME, value);
    }

    /**
     * Gets the attribute value for the string attribute Prompt.
     * @return the string attribute Prompt
     */
    public String getPrompt()
    {
        return (String)getAttributeInternal(PROMPT);
    }

    /**
     * Sets value as attribute value for the string attribute Prompt.
     * @param value value to set the  Prompt
     */
    public void setPrompt(String value)
    {
        setAttributeInternal(PROMPT, value);
    }

    /**
     * Gets the attribute value for the string attribute Description.
     * @return the string attribute Description
     */
    public String getDescription()
    {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets value as attribute value for the string attribute Description.
     * @param value value to set the  Description
     */
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for the string attribute Language.
     * @return the string attribute Language
     */
    public String getLanguage()
    {
        return (String)getAttributeInternal(LANGUAGE);
    }

    /**
     * Sets value as attribute value for the string attribute Language.
     * @param value value to set the  Language
     */
    public void setLanguage(String value)
    {
        setAttributeInternal(LANGUAGE, value);
    }

    /**
     * Gets the attribute value for the string attribute SourceLang.
     * @return the string attribute SourceLang
     */
    public String getSourceLang()
    {
        return (String)getAttributeInternal(SOURCELANG);
    }

    /**
     * Sets value as attribute value for the string attribute SourceLang.
     * @param value value to set the  SourceLang
     */
    public void setSourceLang(String value)
    {
        setAttributeInternal(SOURCELANG, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws
                                                                     Exception
    {
        // Maps each index to its typed getter, so a read by index goes through the same accessor
        // as a direct call. Any index without a case falls through to the superclass.
        switch (index)
        {
        case VIEWID:
            return getViewId();
        case ATTRIBUTENAME:
            return getAttributeName();
        case PROMPT:
            return getPrompt();
        case DESCRIPTION:
            return getDescription();
        case LANGUAGE:
            return getLanguage();
        case SOURCELANG:
            return getSourceLang();
        case CREATEDBY:
            return getCreatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case SECURITYGROUPID:
            return getSecurityGroupId();
        case WFVIEWATTREO:
            return getWFViewAttrEO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws
                                                                   Exception
    {
        // The casts assume the value already has the attribute's domain type. A value of another
        // type throws ClassCastException before any setter runs. The who-column cases reach the
        // empty setters below, so writes through this path never change those attributes.
        // WFVIEWATTREO has no case here, so writes to that index go to the superclass.
        switch (index)
        {
        case VIEWID:
            setViewId((oracle.jbo.domain.Number)value);
            return;
        case ATTRIBUTENAME:
            setAttributeName((String)value);
            return;
        case PROMPT:
            setPrompt((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case LANGUAGE:
            setLanguage((String)value);
            return;
        case SOURCELANG:
            setSourceLang((String)value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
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

    /**
     * Gets the associated entity WFViewAttrEO.
     * @return the entity WFViewAttrEO
     */
    public WFViewAttrEOImpl getWFViewAttrEO()
    {
        // Returns the base attribute entity this translation row belongs to, as resolved by the
        // association. The cast requires that entity to be implemented by WFViewAttrEOImpl.
        return (WFViewAttrEOImpl)getAttributeInternal(WFVIEWATTREO);
    }

    /**
     * Sets the associated entity WFViewAttrEO.
     * @param value value to set
     */
    public void setWFViewAttrEO(WFViewAttrEOImpl value)
    {
        setAttributeInternal(WFVIEWATTREO, value);
    }

    /**
     * The WHO column setters are overridden to do nothing on this entity.
     **/
    public void setCreationDate(Date value)
    {
    }

    /**
     * Like setCreationDate, this setter and the next two ignore their argument. The getters still
     * return whatever value the row already holds.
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

    /**
     * Gets the attribute value for the number attribute CreatedBy.
     * @return the number attribute CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Gets the attribute value for the date attribute CreationDate.
     * @return the date attribute CreationDate
     */
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Gets the attribute value for the number attribute LastUpdatedBy.
     * @return the number attribute LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Gets the attribute value for the date attribute LastUpdateDate.
     * @return the date attribute LastUpdateDate
     */
    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Gets the attribute value for the number attribute LastUpdateLogin.
     * @return the number attribute LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Gets the attribute value for the number attribute SecurityGroupId.
     * @return the number attribute SecurityGroupId
     */
    public oracle.jbo.domain.Number getSecurityGroupId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
    }

    /**
     * Sets value as attribute value for the number attribute SecurityGroupId.
     * @param value value to set the  SecurityGroupId
     */
    public void setSecurityGroupId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(SECURITYGROUPID, value);
    }

    /**
     * Returns the primary key object containing all of the primary key
     * attributes.
     * @param viewid key constituent
     * @param attributename key constituent
     * @param language key constituent
     */

    public static Key createPrimaryKey(oracle.jbo.domain.Number viewid,
                                       String attributename,
                                       String language)
    {
        // The values must follow the key attribute order: view id, then attribute name, then
        // language. For example, view 10, attribute "TITLE" and language "US" give the key {10,
        // "TITLE", "US"}, and no two translation rows share one.
        return new Key(new Object[] { viewid, attributename, language });
    }
}
