package oracle.apps.fnd.wf.worklist.service.config.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Base entity for a worklist view definition.
 **/
public class WFViewEOImpl extends OAEntityImpl
{
    /**
     * Index constants are positions in the WFViewEO entity definition, and they do not follow
     * declaration order: STATUS is 14, VIEWKEY is 15 and PARENTVIEWID is 16. Every index-based
     * lookup in this class depends on these numbers matching the definition.
     */
    public static final int VIEWID = 0;
    public static final String RCS_ID = "$Header: WFViewEOImpl.java 120.0.12020000.2 2014/03/19 12:29:29 dsardar noship $";
    /**
     * This is evaluated during class initialization, so loading the class registers the header
     * string as a side effect.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    public static final int VIEWTYPE = 1;
    public static final int PARENTVIEWID = 16;
    public static final int STATUS = 14;
    public static final int APPLICATIONMODULE1 = 2;
    public static final int AMIMPLCLASS = 3;
    public static final int AMIMPLMETHOD = 4;
    public static final int VOIMPLCLASS = 5;
    public static final int VOIMPLMETHOD = 6;
    public static final int VOINSTANCE = 7;
    public static final int PLSQLAPI = 8;
    public static final int SQLTEXT = 9;
    public static final int CUSTOMIZATIONLEVEL = 10;
    public static final int TITLE = 11;
    public static final int DESCRIPTION = 12;
    public static final int SEQUENCE = 13;
    public static final int VIEWKEY = 15;
    public static final int CREATEDBY = 17;
    public static final int CREATIONDATE = 18;
    public static final int LASTUPDATEDBY = 19;
    public static final int LASTUPDATEDATE = 20;
    public static final int LASTUPDATELOGIN = 21;
    public static final int SECURITYGROUPID = 22;
    public static final int OA_TL_ENTITIES = 23;
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * Looks up the definition on the first call and caches it. Synchronization makes concurrent
     * first callers share one lookup and one cached instance.
     */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        if (mDefinitionObject == null)
        {
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFViewEO");
        }
        return mDefinitionObject;
    }

    public WFViewEOImpl()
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
     * Gets the attribute value for the string attribute ViewType.
     * @return the string attribute ViewType
     */
    public String getViewType()
    {
        return (String)getAttributeInternal(VIEWTYPE);
    }

    /**
     * Sets value as attribute value for the string attribute ViewType.
     * @param value value to set the  ViewType
     */
    public void setViewType(String value)
    {
        setAttributeInternal(VIEWTYPE, value);
    }

    /**
     * Gets the attribute value for the string attribute ApplicationModule1.
     * @return the string attribute ApplicationModule1
     */
    public String getApplicationModule1()
    {
        return (String)getAttributeInternal(APPLICATIONMODULE1);
    }

    /**
     * Sets value as attribute value for the string attribute ApplicationModule1.
     * @param value value to set the  ApplicationModule1
     */
    public void setApplicationModule1(String value)
    {
        setAttributeInternal(APPLICATIONMODULE1, value);
    }

    /**
     * Gets the attribute value for the string attribute AmImplClass.
     * @return the string attribute AmImplClass
     */
    public String getAmImplClass()
    {
        return (String)getAttributeInternal(AMIMPLCLASS);
    }

    /**
     * Sets value as attribute value for the string attribute AmImplClass.
     * @param value value to set the  AmImplClass
     */
    public void setAmImplClass(String value)
    {
        setAttributeInternal(AMIMPLCLASS, value);
    }

    /**
     * Gets the attribute value for the string attribute AmImplMethod.
     * @return the string attribute AmImplMethod
     */
    public String getAmImplMethod()
    {
        return (String)getAttributeInternal(AMIMPLMETHOD);
    }

    /**
     * Sets value as attribute value for the string attribute AmImplMethod.
     * @param value value to set the  AmImplMethod
     */
    public void setAmImplMethod(String value)
    {
        setAttributeInternal(AMIMPLMETHOD, value);
    }

    /**
     * Gets the attribute value for the string attribute VoImplClass.
     * @return the string attribute VoImplClass
     */
    public String getVoImplClass()
    {
        return (String)getAttributeInternal(VOIMPLCLASS);
    }

    /**
     * Sets value as attribute value for the string attribute VoImplClass.
     * @param value value to set the  VoImplClass
     */
    public void setVoImplClass(String value)
    {
        setAttributeInternal(VOIMPLCLASS, value);
    }

    /**
     * Gets the attribute value for the string attribute VoImplMethod.
     * @return the string attribute VoImplMethod
     */
    public String getVoImplMethod()
    {
        return (String)getAttributeInternal(VOIMPLMETHOD);
    }

    /**
     * Sets value as attribute value for the string attribute VoImplMethod.
     * @param value value to set the  VoImplMethod
     */
    public void setVoImplMethod(String value)
    {
        setAttributeInternal(VOIMPLMETHOD, value);
    }

    /**
     * Gets the attribute value for the string attribute VoInstance.
     * @return the string attribute VoInstance
     */
    public String getVoInstance()
    {
        return (String)getAttributeInternal(VOINSTANCE);
    }

    /**
     * Sets value as attribute value for the string attribute VoInstance.
     * @param value value to set the  VoInstance
     */
    public void setVoInstance(String value)
    {
        setAttributeInternal(VOINSTANCE, value);
    }

    /**
     * Gets the attribute value for the string attribute PlsqlApi.
     * @return the string attribute PlsqlApi
     */
    public String getPlsqlApi()
    {
        return (String)getAttributeInternal(PLSQLAPI);
    }

    /**
     * Sets value as attribute value for the string attribute PlsqlApi.
     * @param value value to set the  PlsqlApi
     */
    public void setPlsqlApi(String value)
    {
        setAttributeInternal(PLSQLAPI, value);
    }

    /**
     * Gets the attribute value for the string attribute SqlText.
     * @return the string attribute SqlText
     */
    public String getSqlText()
    {
        return (String)getAttributeInternal(SQLTEXT);
    }

    /**
     * Sets value as attribute value for the string attribute SqlText.
     * @param value value to set the  SqlText
     */
    public void setSqlText(String value)
    {
        setAttributeInternal(SQLTEXT, value);
    }

    /**
     * Gets the attribute value for the string attribute CustomizationLevel.
     * @return the string attribute CustomizationLevel
     */
    public String getCustomizationLevel()
    {
        return (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
    }

    /**
     * Sets value as attribute value for the string attribute CustomizationLevel.
     * @param value value to set the  CustomizationLevel
     */
    public void setCustomizationLevel(String value)
    {
        setAttributeInternal(CUSTOMIZATIONLEVEL, value);
    }

    /**
     * Gets the attribute value for the string attribute Title.
     * @return the string attribute Title
     */
    public String getTitle()
    {
        return (String)getAttributeInternal(TITLE);
    }

    /**
     * Sets value as attribute value for the string attribute Title.
     * @param value value to set the  Title
     */
    public void setTitle(String value)
    {
        setAttributeInternal(TITLE, value);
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
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws
                                                                     Exception
    {
        // Maps each index to its typed getter, including the translation rows at OA_TL_ENTITIES.
        // Any index without a case falls through to the superclass.
        switch (index)
        {
        case VIEWID:
            return getViewId();
        case VIEWTYPE:
            return getViewType();
        case APPLICATIONMODULE1:
            return getApplicationModule1();
        case AMIMPLCLASS:
            return getAmImplClass();
        case AMIMPLMETHOD:
            return getAmImplMethod();
        case VOIMPLCLASS:
            return getVoImplClass();
        case VOIMPLMETHOD:
            return getVoImplMethod();
        case VOINSTANCE:
            return getVoInstance();
        case PLSQLAPI:
            return getPlsqlApi();
        case SQLTEXT:
            return getSqlText();
        case CUSTOMIZATIONLEVEL:
            return getCustomizationLevel();
        case TITLE:
            return getTitle();
        case DESCRIPTION:
            return getDescription();
        case SEQUENCE:
            return getSequence();
        case STATUS:
            return getStatus();
        case VIEWKEY:
            return getViewKey();
        case PARENTVIEWID:
            return getParentViewId();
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
        case OA_TL_ENTITIES:
            return getOA_TL_ENTITIES();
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
        // The casts assume the value already has the attribute's domain type, or the cast throws
        // ClassCastException. OA_TL_ENTITIES has no case here, so a write to that index goes to
        // the superclass.
        switch (index)
        {
        case VIEWID:
            setViewId((oracle.jbo.domain.Number)value);
            return;
        case VIEWTYPE:
            setViewType((String)value);
            return;
        case APPLICATIONMODULE1:
            setApplicationModule1((String)value);
            return;
        case AMIMPLCLASS:
            setAmImplClass((String)value);
            return;
        case AMIMPLMETHOD:
            setAmImplMethod((String)value);
            return;
        case VOIMPLCLASS:
            setVoImplClass((String)value);
            return;
        case VOIMPLMETHOD:
            setVoImplMethod((String)value);
            return;
        case VOINSTANCE:
            setVoInstance((String)value);
            return;
        case PLSQLAPI:
            setPlsqlApi((String)value);
            return;
        case SQLTEXT:
            setSqlText((String)value);
            return;
        case CUSTOMIZATIONLEVEL:
            setCustomizationLevel((String)value);
            return;
        case TITLE:
            setTitle((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case SEQUENCE:
            setSequence((oracle.jbo.domain.Number)value);
            return;
        case STATUS:
            setStatus((String)value);
            return;
        case VIEWKEY:
            setViewKey((String)value);
            return;
        case PARENTVIEWID:
            setParentViewId((oracle.jbo.domain.Number)value);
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
     * Gets the translation rows OA_TL_ENTITIES.
     * @return the OA_TL_ENTITIES associated entity oracle.jbo.RowIterator.
     */
    public RowIterator getOA_TL_ENTITIES()
    {
        // Returns this view's translation rows as a RowIterator. This class declares no setter for
        // them.
        return (RowIterator)getAttributeInternal(OA_TL_ENTITIES);
    }

    /**
     * Gets the attribute value for the number attribute Sequence.
     * @return the number attribute Sequence
     */
    public oracle.jbo.domain.Number getSequence()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(SEQUENCE);
    }

    /**
     * Sets value as attribute value for the number attribute Sequence.
     * @param value value to set the  Sequence
     */
    public void setSequence(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(SEQUENCE, value);
    }

    /**
     * Gets the attribute value for the string attribute Status.
     * @return the string attribute Status
     */
    public String getStatus()
    {
        return (String)getAttributeInternal(STATUS);
    }

    /**
     * Sets value as attribute value for the string attribute Status.
     * @param value value to set the  Status
     */
    public void setStatus(String value)
    {
        setAttributeInternal(STATUS, value);
    }

    /**
     * Gets the attribute value for the string attribute ViewKey.
     * @return the string attribute ViewKey
     */
    public String getViewKey()
    {
        return (String)getAttributeInternal(VIEWKEY);
    }

    /**
     * Sets value as attribute value for the string attribute ViewKey.
     * @param value value to set the  ViewKey
     */
    public void setViewKey(String value)
    {
        setAttributeInternal(VIEWKEY, value);
    }

    /**
     * Gets the attribute value for the number attribute ParentViewId.
     * @return the number attribute ParentViewId
     */
    public oracle.jbo.domain.Number getParentViewId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PARENTVIEWID);
    }

    /**
     * Sets value as attribute value for the number attribute ParentViewId.
     * @param value value to set the  ParentViewId
     */
    public void setParentViewId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(PARENTVIEWID, value);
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
     * Sets value as attribute value for the number attribute CreatedBy.
     * @param value value to set the  CreatedBy
     */
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(CREATEDBY, value);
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
     * Sets value as attribute value for the date attribute CreationDate.
     * @param value value to set the  CreationDate
     */
    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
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
     * Sets value as attribute value for the number attribute LastUpdatedBy.
     * @param value value to set the  LastUpdatedBy
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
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
     * Sets value as attribute value for the date attribute LastUpdateDate.
     * @param value value to set the  LastUpdateDate
     */
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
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
     * Sets value as attribute value for the number attribute LastUpdateLogin.
     * @param value value to set the  LastUpdateLogin
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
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
     */

    public static Key createPrimaryKey(oracle.jbo.domain.Number viewid)
    {
        // ViewId alone makes up the key. For example, ViewId 10 gives the key {10}.
        return new Key(new Object[] { viewid });
    }

    /**
     * On insert or update, strips any parameter list from the AM
     * implementation method name, or, when that is empty, from the VO
     * implementation method name.
     */
    protected void doDML(int operation, TransactionEvent e)
    {
        // Both values are read before the operation check. For any operation other than insert or
        // update they go unused, and the row reaches the superclass unchanged.
        String amImplMethod = getAmImplMethod();
        String voImplMethod = getVoImplMethod();
        // 2 = update, 1 = insert
        if (operation == 2 ||
            operation == 1)
        {
            // The AM method takes precedence. When it has any text, only it is trimmed and the VO
            // method is left as it is. The VO method is trimmed only when the AM method is null or
            // empty.
            if ((amImplMethod == null) || (amImplMethod.equals("")))
            {
                // A null or empty VO method is left as it is, and nothing is stored in its place.
                if ((voImplMethod != null) && (!voImplMethod.equals("")))
                {
                    // The check indexOf("(") > 0 requires at least one character before the
                    // parenthesis, so a value that starts with "(" is stored unchanged. For
                    // example, "getViews(userId)" becomes "getViews", and "getViews (x)" becomes
                    // "getViews " with the trailing space kept.
                    if (voImplMethod.indexOf("(") > 0)
                    {
                        voImplMethod =
                                voImplMethod.substring(0, voImplMethod.indexOf("("));
                        // The trimmed value is written back before super.doDML runs, so the stored
                        // column holds the bare method name rather than the text with its
                        // parameter list.
                        setVoImplMethod(voImplMethod);
                    }
                }
            }
            else
            {
                if (amImplMethod.indexOf("(") > 0)
                {
                    amImplMethod =
                            amImplMethod.substring(0, amImplMethod.indexOf("("));
                    // Only the first "(" counts, so everything from it onward is dropped,
                    // including any nested parentheses. For example, "load(a(b))" becomes "load".
                    setAmImplMethod(amImplMethod);
                }
            }
        }
        // This runs for every operation, after any trimming, so an insert or update writes the
        // adjusted attributes.
        super.doDML(operation, e);
    }
}
