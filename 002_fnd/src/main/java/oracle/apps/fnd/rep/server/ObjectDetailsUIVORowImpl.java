package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Controls access to the database for ObjectDetailsUIVO object type.
 * ***  Jdev Generated Notes ***
 * ViewRowImpl class is extended by UI and/or Controller specific methods.
 * ViewRowImpl is intended to host any logic related to managing data
 * retrieved / to be saved to the Database
 *  ****************************
 */
public class ObjectDetailsUIVORowImpl extends OAViewRowImpl {
    /**
     * Attribute indexes passed to getAttributeInternal and setAttributeInternal. They run from 0
     * to 40 with no gaps. Each value must equal the attribute's position in the view object
     * definition. A renumbered constant makes its getter read a neighbouring attribute, or fail
     * the cast.
     */
    protected static final int OBJECTID = 0;
    protected static final int OBJNAME = 1;
    protected static final int DISPLAYNAME = 2;
    protected static final int DESCRIPTION = 3;
    protected static final int IREPNAME = 4;
    protected static final int IREPOBJECTTYPE = 5;
    protected static final int IREPPRODUCT = 6;
    protected static final int IREPCOMPATIBILITY = 7;
    protected static final int IREPSCOPE = 8;
    protected static final int IREPLIFECYCLE = 9;
    protected static final int IREPSOURCEFILEPRODUCT = 10;
    protected static final int IREPSOURCEFILEPATH = 11;
    protected static final int IREPSOURCEFILENAME = 12;
    protected static final int IREPSOURCEFILEVERSION = 13;
    protected static final int IREPDESCRIPTION = 14;
    protected static final int IREPXMLDESCRIPTION = 15;
    protected static final int IREPSTANDARD = 16;
    protected static final int IREPSTANDARDVERSION = 17;
    protected static final int IREPSTANDARDSPEC = 18;
    protected static final int LOADERR = 19;
    protected static final int LOADERRMSGS = 20;
    protected static final int OWNERPRODUCTNAME = 21;
    protected static final int IREPCLASSNAME = 22;
    protected static final int IREPDEFCLASS = 23;
    protected static final int IREPISEXPRESSION = 24;
    protected static final int IREPISFILTER = 25;
    /**
     * Each lookup pair sits right after a display attribute. The unsuffixed LookupType/LookupCode
     * follow LIFECYCLEDISPLAY, suffix 1 follows COMPATIBILITYDISPLAY, suffix 2 follows
     * SCOPEDISPLAY and suffix 3 follows INTERFACETYPEDISPLAY. Inserting an attribute anywhere here
     * shifts every later index.
     */
    protected static final int LIFECYCLEDISPLAY = 26;
    protected static final int LOOKUPTYPE = 27;
    protected static final int LOOKUPCODE = 28;
    protected static final int COMPATIBILITYDISPLAY = 29;
    protected static final int LOOKUPTYPE1 = 30;
    protected static final int LOOKUPCODE1 = 31;
    protected static final int SCOPEDISPLAY = 32;
    protected static final int LOOKUPTYPE2 = 33;
    protected static final int LOOKUPCODE2 = 34;
    protected static final int INTERFACETYPEDISPLAY = 35;
    protected static final int LOOKUPTYPE3 = 36;
    protected static final int LOOKUPCODE3 = 37;
    protected static final int FULLSOURCEFILE = 38;
    /**
     * INTERFACESOURCE and DTDFILENAME are the last two indexes, 39 and 40. Their accessors are
     * declared after the dispatch methods, but both switches still handle them.
     */
    protected static final int INTERFACESOURCE = 39;
    protected static final int DTDFILENAME = 40;
    /**
     * Header string kept as a public constant; nothing in this class reads it.
     */
    public static final String RCS_ID = "$Header: ObjectDetailsUIVORowImpl.java 120.3.12020000.3 2020/08/13 06:02:01 jsmith ship $";

    
    /**
     * Gets the attribute value for the calculated attribute ObjectId
     */
    public oracle.jbo.domain.Number getObjectId() {
        // ObjectId is the only attribute here typed as oracle.jbo.domain.Number. A value of
        // another class stored at index 0 throws ClassCastException here; null passes the cast and
        // is returned as is.
        return (oracle.jbo.domain.Number) getAttributeInternal(OBJECTID);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * ObjectId
     */
    public void setObjectId(oracle.jbo.domain.Number value) {
        setAttributeInternal(OBJECTID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ObjName
     */
    public String getObjName() {
        return (String) getAttributeInternal(OBJNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * ObjName
     */
    public void setObjName(String value) {
        setAttributeInternal(OBJNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DisplayName
     */
    public String getDisplayName() {
        return (String) getAttributeInternal(DISPLAYNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * DisplayName
     */
    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Description
     */
    public String getDescription() {
        return (String) getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IrepName
     */
    public String getIrepName() {
        return (String) getAttributeInternal(IREPNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepName
     */
    public void setIrepName(String value) {
        setAttributeInternal(IREPNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IrepObjectType
     */
    public String getIrepObjectType() {
        return (String) getAttributeInternal(IREPOBJECTTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepObjectType
     */
    public void setIrepObjectType(String value) {
        setAttributeInternal(IREPOBJECTTYPE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IrepProduct
     */
    public String getIrepProduct() {
        return (String) getAttributeInternal(IREPPRODUCT);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepProduct
     */
    public void setIrepProduct(String value) {
        setAttributeInternal(IREPPRODUCT, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IrepCompatibility
     */
    public String getIrepCompatibility() {
        return (String) getAttributeInternal(IREPCOMPATIBILITY);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepCompatibility
     */
    public void setIrepCompatibility(String value) {
        setAttributeInternal(IREPCOMPATIBILITY, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IrepScope
     */
    public String getIrepScope() {
        return (String) getAttributeInternal(IREPSCOPE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepScope
     */
    public void setIrepScope(String value) {
        setAttributeInternal(IREPSCOPE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IrepLifecycle
     */
    public String getIrepLifecycle() {
        return (String) getAttributeInternal(IREPLIFECYCLE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepLifecycle
     */
    public void setIrepLifecycle(String value) {
        setAttributeInternal(IREPLIFECYCLE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute
     * IrepSourceFileProduct
     */
    public String getIrepSourceFileProduct() {
        return (String) getAttributeInternal(IREPSOURCEFILEPRODUCT);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepSourceFileProduct
     */
    public void setIrepSourceFileProduct(String value) {
        setAttributeInternal(IREPSOURCEFILEPRODUCT, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IrepSourceFilePath
     */
    public String getIrepSourceFilePath() {
        return (String) getAttributeInternal(IREPSOURCEFILEPATH);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepSourceFilePath
     */
    public void setIrepSourceFilePath(String value) {
        setAttributeInternal(IREPSOURCEFILEPATH, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IrepSourceFileName
     */
    public String getIrepSourceFileName() {
        return (String) getAttributeInternal(IREPSOURCEFILENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepSourceFileName
     */
    public void setIrepSourceFileName(String value) {
        setAttributeInternal(IREPSOURCEFILENAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute
     * IrepSourceFileVersion
     */
    public String getIrepSourceFileVersion() {
        return (String) getAttributeInternal(IREPSOURCEFILEVERSION);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepSourceFileVersion
     */
    public void setIrepSourceFileVersion(String value) {
        setAttributeInternal(IREPSOURCEFILEVERSION, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IrepDescription
     */
    public ClobDomain getIrepDescription() {
        // IrepDescription is stored as a ClobDomain, not a String. This getter and the matching
        // case in setAttrInvokeAccessor both cast to ClobDomain.
        return (ClobDomain) getAttributeInternal(IREPDESCRIPTION);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepDescription
     */
    public void setIrepDescription(ClobDomain value) {
        setAttributeInternal(IREPDESCRIPTION, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IrepXmlDescription
     */
    public ClobDomain getIrepXmlDescription() {
        // Same ClobDomain typing as IrepDescription. These two are the only attributes in this row
        // that are not String or Number.
        return (ClobDomain) getAttributeInternal(IREPXMLDESCRIPTION);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepXmlDescription
     */
    public void setIrepXmlDescription(ClobDomain value) {
        setAttributeInternal(IREPXMLDESCRIPTION, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IrepStandard
     */
    public String getIrepStandard() {
        return (String) getAttributeInternal(IREPSTANDARD);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepStandard
     */
    public void setIrepStandard(String value) {
        setAttributeInternal(IREPSTANDARD, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IrepStandardVersion
     */
    public String getIrepStandardVersion() {
        return (String) getAttributeInternal(IREPSTANDARDVERSION);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepStandardVersion
     */
    public void setIrepStandardVersion(String value) {
        setAttributeInternal(IREPSTANDARDVERSION, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IrepStandardSpec
     */
    public String getIrepStandardSpec() {
        return (String) getAttributeInternal(IREPSTANDARDSPEC);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepStandardSpec
     */
    public void setIrepStandardSpec(String value) {
        setAttributeInternal(IREPSTANDARDSPEC, value);
    }

    /**
     * Gets the attribute value for the calculated attribute LoadErr
     */
    public String getLoadErr() {
        return (String) getAttributeInternal(LOADERR);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * LoadErr
     */
    public void setLoadErr(String value) {
        setAttributeInternal(LOADERR, value);
    }

    /**
     * Gets the attribute value for the calculated attribute LoadErrMsgs
     */
    public String getLoadErrMsgs() {
        return (String) getAttributeInternal(LOADERRMSGS);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * LoadErrMsgs
     */
    public void setLoadErrMsgs(String value) {
        setAttributeInternal(LOADERRMSGS, value);
    }

    /**
     * Gets the attribute value for the calculated attribute OwnerProductName
     */
    public String getOwnerProductName() {
        return (String) getAttributeInternal(OWNERPRODUCTNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * OwnerProductName
     */
    public void setOwnerProductName(String value) {
        setAttributeInternal(OWNERPRODUCTNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IrepClassName
     */
    public String getIrepClassName() {
        return (String) getAttributeInternal(IREPCLASSNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepClassName
     */
    public void setIrepClassName(String value) {
        setAttributeInternal(IREPCLASSNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IrepDefClass
     */
    public String getIrepDefClass() {
        return (String) getAttributeInternal(IREPDEFCLASS);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepDefClass
     */
    public void setIrepDefClass(String value) {
        setAttributeInternal(IREPDEFCLASS, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IrepIsExpression
     */
    public String getIrepIsExpression() {
        // The flag is held as a String, not a Boolean; the values it may take are not fixed by
        // this class.
        return (String) getAttributeInternal(IREPISEXPRESSION);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepIsExpression
     */
    public void setIrepIsExpression(String value) {
        setAttributeInternal(IREPISEXPRESSION, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IrepIsFilter
     */
    public String getIrepIsFilter() {
        // Same String-typed flag as IrepIsExpression.
        return (String) getAttributeInternal(IREPISFILTER);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * IrepIsFilter
     */
    public void setIrepIsFilter(String value) {
        setAttributeInternal(IREPISFILTER, value);
    }

    /**
     * Gets the attribute value for the calculated attribute LifecycleDisplay
     */
    public String getLifecycleDisplay() {
        return (String) getAttributeInternal(LIFECYCLEDISPLAY);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * LifecycleDisplay
     */
    public void setLifecycleDisplay(String value) {
        setAttributeInternal(LIFECYCLEDISPLAY, value);
    }

    /**
     * Gets the attribute value for the calculated attribute LookupType
     */
    public String getLookupType() {
        return (String) getAttributeInternal(LOOKUPTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * LookupType
     */
    public void setLookupType(String value) {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute LookupCode
     */
    public String getLookupCode() {
        return (String) getAttributeInternal(LOOKUPCODE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * LookupCode
     */
    public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute
     * CompatibilityDisplay
     */
    public String getCompatibilityDisplay() {
        return (String) getAttributeInternal(COMPATIBILITYDISPLAY);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * CompatibilityDisplay
     */
    public void setCompatibilityDisplay(String value) {
        setAttributeInternal(COMPATIBILITYDISPLAY, value);
    }

    /**
     * Gets the attribute value for the calculated attribute LookupType1
     */
    public String getLookupType1() {
        return (String) getAttributeInternal(LOOKUPTYPE1);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * LookupType1
     */
    public void setLookupType1(String value) {
        setAttributeInternal(LOOKUPTYPE1, value);
    }

    /**
     * Gets the attribute value for the calculated attribute LookupCode1
     */
    public String getLookupCode1() {
        return (String) getAttributeInternal(LOOKUPCODE1);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * LookupCode1
     */
    public void setLookupCode1(String value) {
        setAttributeInternal(LOOKUPCODE1, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ScopeDisplay
     */
    public String getScopeDisplay() {
        return (String) getAttributeInternal(SCOPEDISPLAY);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * ScopeDisplay
     */
    public void setScopeDisplay(String value) {
        setAttributeInternal(SCOPEDISPLAY, value);
    }

    /**
     * Gets the attribute value for the calculated attribute LookupType2
     */
    public String getLookupType2() {
        return (String) getAttributeInternal(LOOKUPTYPE2);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * LookupType2
     */
    public void setLookupType2(String value) {
        setAttributeInternal(LOOKUPTYPE2, value);
    }

    /**
     * Gets the attribute value for the calculated attribute LookupCode2
     */
    public String getLookupCode2() {
        return (String) getAttributeInternal(LOOKUPCODE2);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * LookupCode2
     */
    public void setLookupCode2(String value) {
        setAttributeInternal(LOOKUPCODE2, value);
    }

    /**
     * Gets the attribute value for the calculated attribute
     * InterfaceTypeDisplay
     */
    public String getInterfaceTypeDisplay() {
        return (String) getAttributeInternal(INTERFACETYPEDISPLAY);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * InterfaceTypeDisplay
     */
    public void setInterfaceTypeDisplay(String value) {
        setAttributeInternal(INTERFACETYPEDISPLAY, value);
    }

    /**
     * Gets the attribute value for the calculated attribute LookupType3
     */
    public String getLookupType3() {
        return (String) getAttributeInternal(LOOKUPTYPE3);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * LookupType3
     */
    public void setLookupType3(String value) {
        setAttributeInternal(LOOKUPTYPE3, value);
    }

    /**
     * Gets the attribute value for the calculated attribute LookupCode3
     */
    public String getLookupCode3() {
        return (String) getAttributeInternal(LOOKUPCODE3);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * LookupCode3
     */
    public void setLookupCode3(String value) {
        setAttributeInternal(LOOKUPCODE3, value);
    }

    /**
     * Gets the attribute value for the calculated attribute FullSourceFile
     */
    public String getFullSourceFile() {
        return (String) getAttributeInternal(FULLSOURCEFILE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * FullSourceFile
     */
    public void setFullSourceFile(String value) {
        setAttributeInternal(FULLSOURCEFILE, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        // Maps an attribute index to its typed getter, so reads by index reach the same accessors
        // as direct calls. Every index constant needs a case here and in setAttrInvokeAccessor.
        // Without one, that index silently falls through to the superclass.
        switch (index) {
        case OBJECTID:
            return getObjectId();
        case OBJNAME:
            return getObjName();
        case DISPLAYNAME:
            return getDisplayName();
        case DESCRIPTION:
            return getDescription();
        case IREPNAME:
            return getIrepName();
        case IREPOBJECTTYPE:
            return getIrepObjectType();
        case IREPPRODUCT:
            return getIrepProduct();
        case IREPCOMPATIBILITY:
            return getIrepCompatibility();
        case IREPSCOPE:
            return getIrepScope();
        case IREPLIFECYCLE:
            return getIrepLifecycle();
        case IREPSOURCEFILEPRODUCT:
            return getIrepSourceFileProduct();
        case IREPSOURCEFILEPATH:
            return getIrepSourceFilePath();
        case IREPSOURCEFILENAME:
            return getIrepSourceFileName();
        case IREPSOURCEFILEVERSION:
            return getIrepSourceFileVersion();
        case IREPDESCRIPTION:
            return getIrepDescription();
        case IREPXMLDESCRIPTION:
            return getIrepXmlDescription();
        case IREPSTANDARD:
            return getIrepStandard();
        case IREPSTANDARDVERSION:
            return getIrepStandardVersion();
        case IREPSTANDARDSPEC:
            return getIrepStandardSpec();
        case LOADERR:
            return getLoadErr();
        case LOADERRMSGS:
            return getLoadErrMsgs();
        case OWNERPRODUCTNAME:
            return getOwnerProductName();
        case IREPCLASSNAME:
            return getIrepClassName();
        case IREPDEFCLASS:
            return getIrepDefClass();
        case IREPISEXPRESSION:
            return getIrepIsExpression();
        case IREPISFILTER:
            return getIrepIsFilter();
        case LIFECYCLEDISPLAY:
            return getLifecycleDisplay();
        case LOOKUPTYPE:
            return getLookupType();
        case LOOKUPCODE:
            return getLookupCode();
        case COMPATIBILITYDISPLAY:
            return getCompatibilityDisplay();
        case LOOKUPTYPE1:
            return getLookupType1();
        case LOOKUPCODE1:
            return getLookupCode1();
        case SCOPEDISPLAY:
            return getScopeDisplay();
        case LOOKUPTYPE2:
            return getLookupType2();
        case LOOKUPCODE2:
            return getLookupCode2();
        case INTERFACETYPEDISPLAY:
            return getInterfaceTypeDisplay();
        case LOOKUPTYPE3:
            return getLookupType3();
        case LOOKUPCODE3:
            return getLookupCode3();
        case FULLSOURCEFILE:
            return getFullSourceFile();
        case INTERFACESOURCE:
            // The position of the accessor in the file does not matter here, only the index
            // constant.
            return getInterfaceSource();
        case DTDFILENAME:
            return getDtdFileName();
        default:
            // Indexes not declared in this class, below 0 or above 40, are handled by
            // OAViewRowImpl.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // Reverse of getAttrInvokeAccessor: value is cast to the attribute's declared type before
        // its setter runs. ObjectId needs oracle.jbo.domain.Number, IrepDescription and
        // IrepXmlDescription need ClobDomain, and all others need String. Any other class throws
        // ClassCastException; null passes every cast.
        switch (index) {
        case OBJECTID:
            setObjectId((oracle.jbo.domain.Number) value);
            return;
        case OBJNAME:
            setObjName((String) value);
            return;
        case DISPLAYNAME:
            setDisplayName((String) value);
            return;
        case DESCRIPTION:
            setDescription((String) value);
            return;
        case IREPNAME:
            setIrepName((String) value);
            return;
        case IREPOBJECTTYPE:
            setIrepObjectType((String) value);
            return;
        case IREPPRODUCT:
            setIrepProduct((String) value);
            return;
        case IREPCOMPATIBILITY:
            setIrepCompatibility((String) value);
            return;
        case IREPSCOPE:
            setIrepScope((String) value);
            return;
        case IREPLIFECYCLE:
            setIrepLifecycle((String) value);
            return;
        case IREPSOURCEFILEPRODUCT:
            setIrepSourceFileProduct((String) value);
            return;
        case IREPSOURCEFILEPATH:
            setIrepSourceFilePath((String) value);
            return;
        case IREPSOURCEFILENAME:
            setIrepSourceFileName((String) value);
            return;
        case IREPSOURCEFILEVERSION:
            setIrepSourceFileVersion((String) value);
            return;
        case IREPDESCRIPTION:
            // A plain String passed for this index throws ClassCastException; it must already be
            // wrapped in a ClobDomain.
            setIrepDescription((ClobDomain) value);
            return;
        case IREPXMLDESCRIPTION:
            setIrepXmlDescription((ClobDomain) value);
            return;
        case IREPSTANDARD:
            setIrepStandard((String) value);
            return;
        case IREPSTANDARDVERSION:
            setIrepStandardVersion((String) value);
            return;
        case IREPSTANDARDSPEC:
            setIrepStandardSpec((String) value);
            return;
        case LOADERR:
            setLoadErr((String) value);
            return;
        case LOADERRMSGS:
            setLoadErrMsgs((String) value);
            return;
        case OWNERPRODUCTNAME:
            setOwnerProductName((String) value);
            return;
        case IREPCLASSNAME:
            setIrepClassName((String) value);
            return;
        case IREPDEFCLASS:
            setIrepDefClass((String) value);
            return;
        case IREPISEXPRESSION:
            setIrepIsExpression((String) value);
            return;
        case IREPISFILTER:
            setIrepIsFilter((String) value);
            return;
        case LIFECYCLEDISPLAY:
            setLifecycleDisplay((String) value);
            return;
        case LOOKUPTYPE:
            setLookupType((String) value);
            return;
        case LOOKUPCODE:
            setLookupCode((String) value);
            return;
        case COMPATIBILITYDISPLAY:
            setCompatibilityDisplay((String) value);
            return;
        case LOOKUPTYPE1:
            setLookupType1((String) value);
            return;
        case LOOKUPCODE1:
            setLookupCode1((String) value);
            return;
        case SCOPEDISPLAY:
            setScopeDisplay((String) value);
            return;
        case LOOKUPTYPE2:
            setLookupType2((String) value);
            return;
        case LOOKUPCODE2:
            setLookupCode2((String) value);
            return;
        case INTERFACETYPEDISPLAY:
            setInterfaceTypeDisplay((String) value);
            return;
        case LOOKUPTYPE3:
            setLookupType3((String) value);
            return;
        case LOOKUPCODE3:
            setLookupCode3((String) value);
            return;
        case FULLSOURCEFILE:
            setFullSourceFile((String) value);
            return;
        case INTERFACESOURCE:
            setInterfaceSource((String) value);
            return;
        case DTDFILENAME:
            setDtdFileName((String) value);
            return;
        default:
            // Indexes not declared here are left to OAViewRowImpl.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for the calculated attribute DtdFileName
     */
    public String getDtdFileName() {
        // Declared after the dispatch methods, but indexed 40, the last constant.
        return (String) getAttributeInternal(DTDFILENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * DtdFileName
     */
    public void setDtdFileName(String value) {
        setAttributeInternal(DTDFILENAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute InterfaceSource
     */
    public String getInterfaceSource() {
        return (String) getAttributeInternal(INTERFACESOURCE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute
     * InterfaceSource
     */
    public void setInterfaceSource(String value) {
        setAttributeInternal(INTERFACESOURCE, value);
    }
}
