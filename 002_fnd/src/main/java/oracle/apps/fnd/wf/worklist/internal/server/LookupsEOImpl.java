package oracle.apps.fnd.wf.worklist.internal.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------
/**
 *  LookupsEOImpl entity object.
 */
public class LookupsEOImpl extends OAEntityImpl
{
    /**
     * This is the default constructor (do not remove)
     */
    public LookupsEOImpl()
    {
    }

    /**
     * These indices are slots in the LookupsEO attribute list, numbered 0 to 7 in the order used
     * by the switch statements below. Changing a number moves which stored value each accessor
     * reads.
     */
    protected static final int LOOKUPTYPE = 0;
    protected static final int LOOKUPCODE = 1;
    protected static final int MEANING = 2;
    protected static final int LANGUAGE = 3;
    protected static final int PROTECTLEVEL = 4;
    protected static final int CUSTOMLEVEL = 5;
    protected static final int DESCRIPTION = 6;
    protected static final int SOURCELANG = 7;

    
    
    
    /**
     * One cached definition is shared by every instance. It is set lazily by getDefinitionObject.
     */
    private static OAEntityDefImpl mDefinitionObject;
    /**
     * The initialiser of RCS_ID_RECORDED registers this header with VersionInfo when the class is
     * initialised.
     */
    public static final String RCS_ID="$Header: LookupsEOImpl.java 120.0 2005/05/07 11:48:44 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.server");



    /**Gets definition object for this entity.
     */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        // The method is synchronized, so only one thread performs the first lookup. A null result
        // leaves the field null, and the next call tries again.
        if (mDefinitionObject == null)
        {
            mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.internal.server.LookupsEO");
        }
        return mDefinitionObject;
    }


    /**
     * Gets the attribute value for the calculated attribute LookupType
     */
    public String getLookupType()
    {
        // The cast passes null through, so an unset attribute returns null.
        return (String) getAttributeInternal(LOOKUPTYPE);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: LookupType
     */
    public void setLookupType(String value)
    {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute LookupCode
     */
    public String getLookupCode()
    {
        return (String) getAttributeInternal(LOOKUPCODE);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: LookupCode
     */
    public void setLookupCode(String value)
    {
        setAttributeInternal(LOOKUPCODE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Meaning
     */
    public String getMeaning()
    {
        return (String) getAttributeInternal(MEANING);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: Meaning
     */
    public void setMeaning(String value)
    {
        setAttributeInternal(MEANING, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Language
     */
    public String getLanguage()
    {
        return (String) getAttributeInternal(LANGUAGE);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: Language
     */
    public void setLanguage(String value)
    {
        setAttributeInternal(LANGUAGE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectLevel
     */
    public Number getProtectLevel()
    {
        // This is oracle.jbo.domain.Number, not java.lang.Number.
        return (Number) getAttributeInternal(PROTECTLEVEL);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: ProtectLevel
     */
    public void setProtectLevel(Number value)
    {
        setAttributeInternal(PROTECTLEVEL, value);
    }

    /**
     * Gets the attribute value for the calculated attribute CustomLevel
     */
    public Number getCustomLevel()
    {
        return (Number) getAttributeInternal(CUSTOMLEVEL);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: CustomLevel
     */
    public void setCustomLevel(Number value)
    {
        setAttributeInternal(CUSTOMLEVEL, value);
    }

    
    /**
     * Gets the attribute value for the calculated attribute Description
     */
    public String getDescription()
    {
        return (String) getAttributeInternal(DESCRIPTION);
    }
    
    /**
     * Sets <code>value</code> as the calculated attribute: Description
     */
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for the calculated attribute SourceLang
     */
    public String getSourceLang()
    {
        return (String) getAttributeInternal(SOURCELANG);
    }

    /**
     * Sets <code>value</code> as the calculated attribute: SourceLang
     */
    public void setSourceLang(String value)
    {
        setAttributeInternal(SOURCELANG, value);
    }

    /**
     * Gets the attribute value depending on the attribute index for generic accessors
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {

        // Each of the eight declared indices is routed to its typed getter. Only indices outside 0
        // to 7 reach the superclass.
        switch (index)
        {
        case LOOKUPTYPE:
            return getLookupType();
        case LOOKUPCODE:
            return getLookupCode();
        case MEANING:
            return getMeaning();
        case LANGUAGE:
            return getLanguage();
        case PROTECTLEVEL:
            return getProtectLevel();
        case CUSTOMLEVEL:
            return getCustomLevel();
        case DESCRIPTION:
            return getDescription();
        case SOURCELANG:
            return getSourceLang();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Sets the attribute value depending on the attribute index for generic accessors
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // A value of the wrong type throws ClassCastException at the cast. Null is accepted and
        // stored as null.
        switch (index)
        {
        case LOOKUPTYPE:
            setLookupType((String) value);
            return;
        case LOOKUPCODE:
            setLookupCode((String) value);
            return;
        case MEANING:
            setMeaning((String) value);
            return;
        case LANGUAGE:
            setLanguage((String) value);
            return;
        case PROTECTLEVEL:
            setProtectLevel((Number) value);
            return;
        case CUSTOMLEVEL:
            setCustomLevel((Number) value);
            return;
        case DESCRIPTION:
            setDescription((String) value);
            return;
        case SOURCELANG:
            setSourceLang((String) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * @param lookupType key for EO
     * @param lookupCode key for EO
     * @return the new key
     */
    public static Key createPrimaryKey(String lookupType, String lookupCode)
    {
        // Element order is lookupType then lookupCode. Swapping the arguments builds a key for a
        // different row.
        return new Key(new Object[]
                       { lookupType, lookupCode});
    }

    //Unsupported operations
    public void setCreationDate(Date value)
    {
    }

    /**
     * Like setCreationDate, this body is empty, so the value passed in is discarded.
     */
    public void setCreatedBy(Number value)
    {
    }

    public void setLastUpdateDate(Date value)
    {
    }

    public void setLastUpdatedBy(Number value)
    {
    }

    public void setLastUpdateLogin(Number value)
    {
    }

    

}
