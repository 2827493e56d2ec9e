package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.util.TextConversionUtil;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of document-type members. Most accessors return stored attributes, but Description,
 * FirstSentenceDesc and IsDomainAvailable compute what they return on each read.
 */
public class ServiceDocumentTypeMembersVORowImpl extends OAViewRowImpl
{


    /**
     * Indexes 0 to 28 must follow the attribute order of the view definition without gaps. Generic
     * access and the typed getters both depend on that numbering.
     */
    protected static final int OBJECTID = 0;
    protected static final int IREPNAME = 1;
    protected static final int IREPOBJECTTYPE = 2;
    protected static final int OBJNAME = 3;
    protected static final int OBJECTID1 = 4;
    protected static final int MEMBERSEQUENCE = 5;
    protected static final int INNERTYPESEQUENCE = 6;
    protected static final int MEMBERTYPE = 7;
    protected static final int MEMBERPRECISION = 8;
    protected static final int NULLALLOWED = 9;
    protected static final int DESCRIPTION = 10;
    protected static final int MEMBERNAME = 11;
    protected static final int MEMBERTYPENAME = 12;
    protected static final int SEARCHCRITERIATYPE = 13;
    protected static final int MEMBERSCALE = 14;
    protected static final int DOMAINNAME = 15;
    protected static final int DOMAINIMPLEMENTATION = 16;
    protected static final int ATTRIBUTESET = 17;
    protected static final int TRANSLATABLE = 18;
    protected static final int PRIMARYKEY = 19;
    protected static final int COMPOSITE = 20;
    protected static final int ATTACHMENT = 21;
    protected static final int MIMETYPE = 22;
    protected static final int ISSORTABLE = 23;
    
    /**
     * Numbering continues from ISSORTABLE at 23. Three of these five attributes (24 and 26 here,
     * plus DESCRIPTION at 10) return computed values rather than stored ones.
     */
    protected static final int FIRSTSENTENCEDESC = 24;
    protected static final int DOMAINID = 25;
    protected static final int ISDOMAINAVAILABLE = 26;
    protected static final int ATTRPROMPT = 27;
    protected static final int ATTRDESC = 28;
    
    
    
    /**
     * This class declares only RCS_ID. It makes no recordClassVersion call, so nothing is recorded
     * when it loads.
     */
    public static final String RCS_ID="$Header: ServiceDocumentTypeMembersVORowImpl.java 120.4 2005/11/02 21:13:22 devuser noship $";

    /**This is the default constructor (do not remove)
     */
    public ServiceDocumentTypeMembersVORowImpl()
    {
    }

    /**
     * Gets the attribute value for ObjectId, using the alias name ObjectId
     * @return the ObjectId
     */
    public oracle.jbo.domain.Number getObjectId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
    }

    /**
     * Sets <code>value</code> as the attribute value for ObjectId
     * @param value value to set the ObjectId
     */
    public void setObjectId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(OBJECTID, value);
    }

    /**
     * Gets the attribute value for IrepName, using the alias name IrepName
     * @return the IrepName
     */
    public String getIrepName()
    {
        // Also read by getDescription as context for link conversion. Changing it alters what the
        // next read of Description produces.
        return (String)getAttributeInternal(IREPNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepName
     * @param value value to set the IrepName
     */
    public void setIrepName(String value)
    {
        setAttributeInternal(IREPNAME, value);
    }

    /**
     * Gets the attribute value for IrepObjectType, using the alias name IrepObjectType
     * @return the IrepObjectType
     */
    public String getIrepObjectType()
    {
        return (String)getAttributeInternal(IREPOBJECTTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepObjectType
     * @param value value to set the IrepObjectType
     */
    public void setIrepObjectType(String value)
    {
        setAttributeInternal(IREPOBJECTTYPE, value);
    }

    /**
     * Gets the attribute value for ObjName, using the alias name ObjName
     * @return the ObjName
     */
    public String getObjName()
    {
        return (String)getAttributeInternal(OBJNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for ObjName
     * @param value value to set the ObjName
     */
    public void setObjName(String value)
    {
        setAttributeInternal(OBJNAME, value);
    }

    /**
     * Gets the attribute value for ObjectId1, using the alias name ObjectId1
     * @return the ObjectId1
     */
    public oracle.jbo.domain.Number getObjectId1()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID1);
    }

    /**
     * Sets <code>value</code> as the attribute value for ObjectId1
     * @param value value to set the ObjectId1
     */
    public void setObjectId1(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(OBJECTID1, value);
    }

    /**
     * Gets the attribute value for MemberSequence, using the alias name MemberSequence
     * @return the MemberSequence
     */
    public oracle.jbo.domain.Number getMemberSequence()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(MEMBERSEQUENCE);
    }

    /**
     * Sets <code>value</code> as the attribute value for MemberSequence
     * @param value value to set the MemberSequence
     */
    public void setMemberSequence(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(MEMBERSEQUENCE, value);
    }

    /**
     * Gets the attribute value for InnertypeSequence, using the alias name InnertypeSequence
     * @return the InnertypeSequence
     */
    public oracle.jbo.domain.Number getInnertypeSequence()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(INNERTYPESEQUENCE);
    }

    /**
     * Sets <code>value</code> as the attribute value for InnertypeSequence
     * @param value value to set the InnertypeSequence
     */
    public void setInnertypeSequence(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(INNERTYPESEQUENCE, value);
    }

    /**
     * Gets the attribute value for MemberType, using the alias name MemberType
     * @return the MemberType
     */
    public String getMemberType()
    {
        return (String)getAttributeInternal(MEMBERTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for MemberType
     * @param value value to set the MemberType
     */
    public void setMemberType(String value)
    {
        setAttributeInternal(MEMBERTYPE, value);
    }

    /**
     * Gets the attribute value for MemberPrecision, using the alias name MemberPrecision
     * @return the MemberPrecision
     */
    public oracle.jbo.domain.Number getMemberPrecision()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(MEMBERPRECISION);
    }

    /**
     * Sets <code>value</code> as the attribute value for MemberPrecision
     * @param value value to set the MemberPrecision
     */
    public void setMemberPrecision(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(MEMBERPRECISION, value);
    }

    /**
     * Gets the attribute value for NullAllowed, using the alias name NullAllowed
     * @return the NullAllowed
     */
    public String getNullAllowed()
    {
        return (String)getAttributeInternal(NULLALLOWED);
    }

    /**
     * Sets <code>value</code> as the attribute value for NullAllowed
     * @param value value to set the NullAllowed
     */
    public void setNullAllowed(String value)
    {
        setAttributeInternal(NULLALLOWED, value);
    }
    

    /**
     * Gets the attribute value for Description, using the alias name Description
     * @return the Description
     */
    public String getDescription()
    {
        // Raw stored text. On later reads this is already the converted text written back below.
        String param = (String)getAttributeInternal(DESCRIPTION);
        OAApplicationModule amImpl = (OAApplicationModule)getApplicationModule();
        // The conversion receives the member's IrepName and IrepObjectType and the row's
        // application module as context.
        param = TextConversionUtil.replaceInlineLinks(param, getIrepName(), getIrepObjectType(), amImpl);
        // Writing the result back means the stored Description holds converted text after the
        // first read. Each later read runs the conversion again on its own output.
        setDescription(param);
        // Callers always get the converted form, never the raw stored text.
        return param;
    }

    /**
     * Sets <code>value</code> as the attribute value for Description
     * @param value value to set the Description
     */
    public void setDescription(String value)
    {
        // Stores the text as given. Link conversion happens only when the value is read.
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for MemberName, using the alias name MemberName
     * @return the MemberName
     */
    public String getMemberName()
    {
        return (String)getAttributeInternal(MEMBERNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for MemberName
     * @param value value to set the MemberName
     */
    public void setMemberName(String value)
    {
        setAttributeInternal(MEMBERNAME, value);
    }

    /**
     * Gets the attribute value for MemberTypeName, using the alias name MemberTypeName
     * @return the MemberTypeName
     */
    public String getMemberTypeName()
    {
        return (String)getAttributeInternal(MEMBERTYPENAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for MemberTypeName
     * @param value value to set the MemberTypeName
     */
    public void setMemberTypeName(String value)
    {
        setAttributeInternal(MEMBERTYPENAME, value);
    }

    /**
     * Gets the attribute value for SearchCriteriaType, using the alias name SearchCriteriaType
     * @return the SearchCriteriaType
     */
    public String getSearchCriteriaType()
    {
        return (String)getAttributeInternal(SEARCHCRITERIATYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for SearchCriteriaType
     * @param value value to set the SearchCriteriaType
     */
    public void setSearchCriteriaType(String value)
    {
        setAttributeInternal(SEARCHCRITERIATYPE, value);
    }

    /**
     * Gets the attribute value for MemberScale, using the alias name MemberScale
     * @return the MemberScale
     */
    public oracle.jbo.domain.Number getMemberScale()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(MEMBERSCALE);
    }

    /**
     * Sets <code>value</code> as the attribute value for MemberScale
     * @param value value to set the MemberScale
     */
    public void setMemberScale(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(MEMBERSCALE, value);
    }

    /**
     * Gets the attribute value for DomainName, using the alias name DomainName
     * @return the DomainName
     */
    public String getDomainName()
    {
        return (String)getAttributeInternal(DOMAINNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for DomainName
     * @param value value to set the DomainName
     */
    public void setDomainName(String value)
    {
        setAttributeInternal(DOMAINNAME, value);
    }

    /**
     * Gets the attribute value for DomainImplementation, using the alias name DomainImplementation
     * @return the DomainImplementation
     */
    public String getDomainImplementation()
    {
        return (String)getAttributeInternal(DOMAINIMPLEMENTATION);
    }

    /**
     * Sets <code>value</code> as the attribute value for DomainImplementation
     * @param value value to set the DomainImplementation
     */
    public void setDomainImplementation(String value)
    {
        setAttributeInternal(DOMAINIMPLEMENTATION, value);
    }

    /**
     * Gets the attribute value for AttributeSet, using the alias name AttributeSet
     * @return the AttributeSet
     */
    public String getAttributeSet()
    {
        return (String)getAttributeInternal(ATTRIBUTESET);
    }

    /**
     * Sets <code>value</code> as the attribute value for AttributeSet
     * @param value value to set the AttributeSet
     */
    public void setAttributeSet(String value)
    {
        setAttributeInternal(ATTRIBUTESET, value);
    }

    /**
     * Gets the attribute value for Translatable, using the alias name Translatable
     * @return the Translatable
     */
    public String getTranslatable()
    {
        return (String)getAttributeInternal(TRANSLATABLE);
    }

    /**
     * Sets <code>value</code> as the attribute value for Translatable
     * @param value value to set the Translatable
     */
    public void setTranslatable(String value)
    {
        setAttributeInternal(TRANSLATABLE, value);
    }

    /**
     * Gets the attribute value for PrimaryKey, using the alias name PrimaryKey
     * @return the PrimaryKey
     */
    public String getPrimaryKey()
    {
        return (String)getAttributeInternal(PRIMARYKEY);
    }

    /**
     * Sets <code>value</code> as the attribute value for PrimaryKey
     * @param value value to set the PrimaryKey
     */
    public void setPrimaryKey(String value)
    {
        setAttributeInternal(PRIMARYKEY, value);
    }

    /**
     * Gets the attribute value for Composite, using the alias name Composite
     * @return the Composite
     */
    public String getComposite()
    {
        return (String)getAttributeInternal(COMPOSITE);
    }

    /**
     * Sets <code>value</code> as the attribute value for Composite
     * @param value value to set the Composite
     */
    public void setComposite(String value)
    {
        setAttributeInternal(COMPOSITE, value);
    }

    /**
     * Gets the attribute value for Attachment, using the alias name Attachment
     * @return the Attachment
     */
    public String getAttachment()
    {
        return (String)getAttributeInternal(ATTACHMENT);
    }

    /**
     * Sets <code>value</code> as the attribute value for Attachment
     * @param value value to set the Attachment
     */
    public void setAttachment(String value)
    {
        setAttributeInternal(ATTACHMENT, value);
    }

    /**
     * Gets the attribute value for MimeType, using the alias name MimeType
     * @return the MimeType
     */
    public String getMimeType()
    {
        return (String)getAttributeInternal(MIMETYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for MimeType
     * @param value value to set the MimeType
     */
    public void setMimeType(String value)
    {
        setAttributeInternal(MIMETYPE, value);
    }

    /**
     * Gets the attribute value for IsSortable, using the alias name IsSortable
     * @return the IsSortable
     */
    public String getIsSortable()
    {
        return (String)getAttributeInternal(ISSORTABLE);
    }

    /**
     * Sets <code>value</code> as the attribute value for IsSortable
     * @param value value to set the IsSortable
     */
    public void setIsSortable(String value)
    {
        setAttributeInternal(ISSORTABLE, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. This method must be used for attribute access.
     * The generic storage is used to provide an ability to up-cast return value
     * to a wider type in subclasses.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception if casting or type conversion fails
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // DESCRIPTION, FIRSTSENTENCEDESC and ISDOMAINAVAILABLE route to computed getters. Generic
        // attribute access therefore returns derived values, and reading DESCRIPTION here also
        // rewrites the stored value.
        switch (index)
        {
        case OBJECTID:
            return getObjectId();
        case IREPNAME:
            return getIrepName();
        case IREPOBJECTTYPE:
            return getIrepObjectType();
        case OBJNAME:
            return getObjName();
        case OBJECTID1:
            return getObjectId1();
        case MEMBERSEQUENCE:
            return getMemberSequence();
        case INNERTYPESEQUENCE:
            return getInnertypeSequence();
        case MEMBERTYPE:
            return getMemberType();
        case MEMBERPRECISION:
            return getMemberPrecision();
        case NULLALLOWED:
            return getNullAllowed();
        case DESCRIPTION:
            // Goes through link conversion and write-back, like a direct call to getDescription.
            return getDescription();
        case MEMBERNAME:
            return getMemberName();
        case MEMBERTYPENAME:
            return getMemberTypeName();
        case SEARCHCRITERIATYPE:
            return getSearchCriteriaType();
        case MEMBERSCALE:
            return getMemberScale();
        case DOMAINNAME:
            return getDomainName();
        case DOMAINIMPLEMENTATION:
            return getDomainImplementation();
        case ATTRIBUTESET:
            return getAttributeSet();
        case TRANSLATABLE:
            return getTranslatable();
        case PRIMARYKEY:
            return getPrimaryKey();
        case COMPOSITE:
            return getComposite();
        case ATTACHMENT:
            return getAttachment();
        case MIMETYPE:
            return getMimeType();
        case ISSORTABLE:
            return getIsSortable();
        
        case FIRSTSENTENCEDESC:
            // Derived from AttrDesc, not from the value stored at this index.
            return getFirstSentenceDesc();
        case DOMAINID:
            return getDomainId();
        case ISDOMAINAVAILABLE:
            return getIsDomainAvailable();
        case ATTRPROMPT:
            return getAttrPrompt();
        case ATTRDESC:
            return getAttrDesc();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. This method must be used for attribute value setting.
     * The generic storage is used to provide an ability to up-cast attribute value
     * to a wider type in subclasses.
     * @param index identifies the attribute
     * @param value the value to assign to the attribute
     * @throws Exception if casting or type conversion fails
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // Numeric attributes cast to oracle.jbo.domain.Number and the rest to String. A mismatched
        // type throws ClassCastException.
        switch (index)
        {
        case OBJECTID:
            setObjectId((oracle.jbo.domain.Number)value);
            return;
        case IREPNAME:
            setIrepName((String)value);
            return;
        case IREPOBJECTTYPE:
            setIrepObjectType((String)value);
            return;
        case OBJNAME:
            setObjName((String)value);
            return;
        case OBJECTID1:
            setObjectId1((oracle.jbo.domain.Number)value);
            return;
        case MEMBERSEQUENCE:
            setMemberSequence((oracle.jbo.domain.Number)value);
            return;
        case INNERTYPESEQUENCE:
            setInnertypeSequence((oracle.jbo.domain.Number)value);
            return;
        case MEMBERTYPE:
            setMemberType((String)value);
            return;
        case MEMBERPRECISION:
            setMemberPrecision((oracle.jbo.domain.Number)value);
            return;
        case NULLALLOWED:
            setNullAllowed((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case MEMBERNAME:
            setMemberName((String)value);
            return;
        case MEMBERTYPENAME:
            setMemberTypeName((String)value);
            return;
        case SEARCHCRITERIATYPE:
            setSearchCriteriaType((String)value);
            return;
        case MEMBERSCALE:
            setMemberScale((oracle.jbo.domain.Number)value);
            return;
        case DOMAINNAME:
            setDomainName((String)value);
            return;
        case DOMAINIMPLEMENTATION:
            setDomainImplementation((String)value);
            return;
        case ATTRIBUTESET:
            setAttributeSet((String)value);
            return;
        case TRANSLATABLE:
            setTranslatable((String)value);
            return;
        case PRIMARYKEY:
            setPrimaryKey((String)value);
            return;
        case COMPOSITE:
            setComposite((String)value);
            return;
        case ATTACHMENT:
            setAttachment((String)value);
            return;
        case MIMETYPE:
            setMimeType((String)value);
            return;
        case ISSORTABLE:
            setIsSortable((String)value);
            return;
        
        case FIRSTSENTENCEDESC:
            // Stored, but getFirstSentenceDesc never reads this slot, so the value set here is not
            // what the getter returns.
            setFirstSentenceDesc((String)value);
            return;
        case DOMAINID:
            setDomainId((oracle.jbo.domain.Number)value);
            return;
        case ISDOMAINAVAILABLE:
            // Stored, but getIsDomainAvailable ignores this slot and answers from DomainId.
            setIsDomainAvailable((String)value);
            return;
        case ATTRPROMPT:
            setAttrPrompt((String)value);
            return;
        case ATTRDESC:
            setAttrDesc((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for FirstSentenceDesc, using the alias name FirstSentenceDesc
     * @return the FirstSentenceDesc
     */
    public String getFirstSentenceDesc()
    {
        // Recomputed from AttrDesc on every read. A change to AttrDesc shows here at once, and the
        // FIRSTSENTENCEDESC slot is never consulted.
        return TextConversionUtil.getFirstSentence(getAttrDesc());
    }

    /**
     * Sets <code>value</code> as the attribute value for FirstSentenceDesc
     * @param value value to set the FirstSentenceDesc
     */
    public void setFirstSentenceDesc(String value)
    {
        setAttributeInternal(FIRSTSENTENCEDESC, value);
    }

    /**
     * Gets the attribute value for DomainId, using the alias name DomainId
     * @return the DomainId
     */
    public oracle.jbo.domain.Number getDomainId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(DOMAINID);
    }

    /**
     * Sets <code>value</code> as the attribute value for DomainId
     * @param value value to set the DomainId
     */
    public void setDomainId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(DOMAINID, value);
    }

    /**
     * Gets the attribute value for IsDomainAvailable, using the alias name IsDomainAvailable
     * @return the IsDomainAvailable
     */
    public String getIsDomainAvailable()
    {
        // Availability depends on DomainId alone. Null gives "N", and any number, including zero,
        // gives "Y".
        if(getDomainId()==null) {
            return "N";
        } else {
            return "Y";
        }
    }

    /**
     * Sets <code>value</code> as the attribute value for IsDomainAvailable
     * @param value value to set the IsDomainAvailable
     */
    public void setIsDomainAvailable(String value)
    {
        // Has no effect on getIsDomainAvailable, which only checks DomainId.
        setAttributeInternal(ISDOMAINAVAILABLE, value);
    }

    /**
     * Gets the attribute value for AttrPrompt, using the alias name AttrPrompt
     * @return the AttrPrompt
     */
    public String getAttrPrompt()
    {
        return (String)getAttributeInternal(ATTRPROMPT);
    }

    /**
     * Sets <code>value</code> as the attribute value for AttrPrompt
     * @param value value to set the AttrPrompt
     */
    public void setAttrPrompt(String value)
    {
        setAttributeInternal(ATTRPROMPT, value);
    }

    /**
     * Gets the attribute value for AttrDesc, using the alias name AttrDesc
     * @return the AttrDesc
     */
    public String getAttrDesc()
    {
        // Source text for FirstSentenceDesc. Editing this value changes that derived attribute as
        // well.
        return (String)getAttributeInternal(ATTRDESC);
    }

    /**
     * Sets <code>value</code> as the attribute value for AttrDesc
     * @param value value to set the AttrDesc
     */
    public void setAttrDesc(String value)
    {
        setAttributeInternal(ATTRDESC, value);
    }

    
}
