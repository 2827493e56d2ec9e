package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.util.TextConversionUtil;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Description: Used for rows into table FND_IREP_CLASSES
// ---------------------------------------------------------------------
public class InterfacesTableVORowImpl extends OAViewRowImpl {
    /**
     * Attribute indexes 0 to 19 must follow the view object's attribute order. Both accessor
     * switches below dispatch on them, so reordering or inserting an attribute means renumbering
     * every constant after it.
     */
    public static final int CLASSID = 0;
    public static final int CLASSNAME = 1;
    public static final int IREPNAME = 2;
    public static final int CLASSTYPE = 3;
    public static final int LIFECYCLEMODE = 4;
    public static final int SHORTDESCRIPTION = 5;
    public static final int PRODUCTCODE = 6;
    public static final int DISPLAYNAME = 7;
    public static final int MEANING = 8;
    public static final int LOOKUPTYPE = 9;
    public static final int LOOKUPCODE = 10;
    public static final int ASSOCCLASSID = 11;
    public static final int DISPLAYINTERFACETYPE = 12;
    public static final int SRCTABLE = 13;
    public static final int DISPLAYPRODUCTNAME = 14;
    public static final int LIFECYCLEDISPLAY = 15;
    public static final int LOOKUPTYPE1 = 16;
    public static final int LOOKUPCODE1 = 17;
    public static final int NEWDISPLAYNAME = 18;
    public static final int INTERFACESOURCE = 19;

    /**This is the default constructor.
     */
    public InterfacesTableVORowImpl() {
    }

    /**Gets FndIrepClassesEO attribute. 
     */
    public Number getClassId() {
        // The value is cast to oracle.jbo.domain.Number; a null attribute passes through the cast
        // as null.
        return (Number)getAttributeInternal(CLASSID);
    }

    /**Sets <code>value</code> as FndIrepClassesEO attribute value.
     */
    public void setClassId(Number value) {
        setAttributeInternal(CLASSID, value);
    }

    /**Gets FndIrepClassesEO attribute. 
     */
    public String getClassName() {
        return (String)getAttributeInternal(CLASSNAME);
    }

    /**Sets <code>value</code> as FndIrepClassesEO attribute value.
     */
    public void setClassName(String value) {
        setAttributeInternal(CLASSNAME, value);
    }

    /**Gets FndIrepClassesEO attribute. 
     */
    public String getIrepName() {
        return (String)getAttributeInternal(IREPNAME);
    }

    /**Sets <code>value</code> as FndIrepClassesEO attribute value.
     */
    public void setIrepName(String value) {
        setAttributeInternal(IREPNAME, value);
    }

    /**Gets FndIrepClassesEO attribute. 
     */
    public String getClassType() {
        return (String)getAttributeInternal(CLASSTYPE);
    }

    /**Sets <code>value</code> as FndIrepClassesEO attribute value.
     */
    public void setClassType(String value) {
        setAttributeInternal(CLASSTYPE, value);
    }

    /**Gets FndIrepClassesEO attribute. 
     */
    public String getLifecycleMode() {
        return (String)getAttributeInternal(LIFECYCLEMODE);
    }

    /**Sets <code>value</code> as FndIrepClassesEO attribute value.
     */
    public void setLifecycleMode(String value) {
        setAttributeInternal(LIFECYCLEMODE, value);
    }

    /**Gets FndIrepClassesEO attribute. 
     */
    public String getShortDescription() {
        // The raw stored text is read first; it can be null.
        String shortDesc = (String)getAttributeInternal(SHORTDESCRIPTION);
	    // The conversion step below needs the row's application module, so this row must belong to
	    // an OAApplicationModule or the cast fails.
	    OAApplicationModule appModule = (OAApplicationModule)getApplicationModule();
	    // Inline links are rewritten using this row's IrepName and ClassType. Those two attributes
	    // must already be populated before the description is read.
	    shortDesc =  TextConversionUtil.replaceInlineLinks(shortDesc,getIrepName(),getClassType(),appModule);
        // The converted text is written back, so each later read converts the value left by the
        // previous read, not the original query text.
        setShortDescription(shortDesc);
        // Callers always get the converted text, never the raw column value.
        return shortDesc;
    }

    /**Sets <code>value</code> as FndIrepClassesEO attribute value.
     */
    public void setShortDescription(String value) {
        // populateAttribute is used instead of setAttributeInternal. The rewrite done during a
        // read therefore stores the value without the validation and change tracking of a normal
        // set.
        populateAttribute( SHORTDESCRIPTION , value );
    }

    /**Gets FndIrepClassesEO attribute. 
     */
    public String getProductCode() {
        return (String)getAttributeInternal(PRODUCTCODE);
    }

    /**Sets <code>value</code> as FndIrepClassesEO attribute value.
     */
    public void setProductCode(String value) {
        setAttributeInternal(PRODUCTCODE, value);
    }

    /**Gets FndIrepClassesEO attribute. 
     */
    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**Sets <code>value</code> as FndIrepClassesEO attribute value.
     */
    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**Gets FndIrepClassesEO attribute. 
     */
    public String getMeaning() {
        return (String)getAttributeInternal(MEANING);
    }

    /**Sets <code>value</code> as FndIrepClassesEO attribute value.
     */
    public void setMeaning(String value) {
        setAttributeInternal(MEANING, value);
    }

    /**Gets FndIrepClassesEO attribute. 
     */
    public String getLookupType() {
        return (String)getAttributeInternal(LOOKUPTYPE);
    }

    /**Sets <code>value</code> as FndIrepClassesEO attribute value.
     */
    public void setLookupType(String value) {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    /**Gets FndIrepClassesEO attribute. 
     */
    public String getLookupCode() {
        return (String)getAttributeInternal(LOOKUPCODE);
    }

    /**Sets <code>value</code> as FndIrepClassesEO attribute value.
     */
    public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
    }

    /**Gets FndIrepClassesEO attribute. 
     */
    public Number getAssocClassId() {
        return (Number)getAttributeInternal(ASSOCCLASSID);
    }

    /**Sets <code>value</code> as FndIrepClassesEO attribute value.
     */
    public void setAssocClassId(Number value) {
        setAttributeInternal(ASSOCCLASSID, value);
    }

    /**Gets FndIrepClassesEO attribute. 
     */
    public String getDisplayInterfaceType() {
        return (String)getAttributeInternal(DISPLAYINTERFACETYPE);
    }

    /**Sets <code>value</code> as FndIrepClassesEO attribute value.
     */
    public void setDisplayInterfaceType(String value) {
        setAttributeInternal(DISPLAYINTERFACETYPE, value);
    }

    /**Gets FndIrepClassesEO attribute. 
     */
    public String getSrcTable() {
        return (String)getAttributeInternal(SRCTABLE);
    }

    /**Sets <code>value</code> as FndIrepClassesEO attribute value.
     */
    public void setSrcTable(String value) {
        setAttributeInternal(SRCTABLE, value);
    }

    /**Gets view attribute. 
     */
    public String getDisplayProductName() {
        return (String)getAttributeInternal(DISPLAYPRODUCTNAME);
    }

    /**Sets <code>value</code> as view attribute value.
     */
    public void setDisplayProductName(String value) {
        setAttributeInternal(DISPLAYPRODUCTNAME, value);
    }

    /**Gets view attribute. 
     */
    public String getLifecycleDisplay() {
        return (String)getAttributeInternal(LIFECYCLEDISPLAY);
    }

    /**Sets <code>value</code> as view attribute value.
     */
    public void setLifecycleDisplay(String value) {
        setAttributeInternal(LIFECYCLEDISPLAY, value);
    }

    /**Gets view attribute. 
     */
    public String getLookupType1() {
        return (String)getAttributeInternal(LOOKUPTYPE1);
    }

    /**Sets <code>value</code> as view attribute value.
     */
    public void setLookupType1(String value) {
        setAttributeInternal(LOOKUPTYPE1, value);
    }

    /**Gets view attribute. 
     */
    public String getLookupCode1() {
        return (String)getAttributeInternal(LOOKUPCODE1);
    }

    /**Sets <code>value</code> as view attribute value.
     */
    public void setLookupCode1(String value) {
        setAttributeInternal(LOOKUPCODE1, value);
    }

    /**Gets view attribute. 
     */
    public String getNewDisplayName() {
        return (String)getAttributeInternal(NEWDISPLAYNAME);
    }

    /**Sets <code>value</code> as view attribute value.
     */
    public void setNewDisplayName(String value) {
        setAttributeInternal(NEWDISPLAYNAME, value);
    }

    /**getAttrInvokeAccessor: generated method. This method must be used 
     * to get the value of transient attributes.
     * This method must not be used to get the value of persistent attributes.
     * Use getAttributeInternal(int) for persistent attributes 
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        // Generic attribute reads by index come through here. Indexes outside 0 to 19 fall through
        // to the superclass.
        switch (index) {
        case CLASSID:
            return getClassId();
        case CLASSNAME:
            return getClassName();
        case IREPNAME:
            return getIrepName();
        case CLASSTYPE:
            return getClassType();
        case LIFECYCLEMODE:
            return getLifecycleMode();
        // Routing through getShortDescription means index-based reads also get link conversion and
        // the write-back, not just direct calls.
        case SHORTDESCRIPTION:
            return getShortDescription();
        case PRODUCTCODE:
            return getProductCode();
        case DISPLAYNAME:
            return getDisplayName();
        case MEANING:
            return getMeaning();
        case LOOKUPTYPE:
            return getLookupType();
        case LOOKUPCODE:
            return getLookupCode();
        case ASSOCCLASSID:
            return getAssocClassId();
        case DISPLAYINTERFACETYPE:
            return getDisplayInterfaceType();
        case SRCTABLE:
            return getSrcTable();
        case DISPLAYPRODUCTNAME:
            return getDisplayProductName();
        case LIFECYCLEDISPLAY:
            return getLifecycleDisplay();
        case LOOKUPTYPE1:
            return getLookupType1();
        case LOOKUPCODE1:
            return getLookupCode1();
        case NEWDISPLAYNAME:
            return getNewDisplayName();
        // Index 19 is dispatched here even though its accessor is declared further down the class.
        case INTERFACESOURCE:
            return getInterfaceSource();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. This method must be used 
     * to set the value of transient attributes.
     * This method must not be used to set the value of persistent attributes.
     * Use setAttributeInternal(int, Object) for persistent attributes 
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // Each value is cast to the attribute's declared type before its setter runs. A value of
        // the wrong type throws ClassCastException; null passes through.
        switch (index) {
        case CLASSID:
            setClassId((Number)value);
            return;
        case CLASSNAME:
            setClassName((String)value);
            return;
        case IREPNAME:
            setIrepName((String)value);
            return;
        case CLASSTYPE:
            setClassType((String)value);
            return;
        case LIFECYCLEMODE:
            setLifecycleMode((String)value);
            return;
        // This goes through populateAttribute as well, so an index-based write of the description
        // also skips the normal set path.
        case SHORTDESCRIPTION:
            setShortDescription((String)value);
            return;
        case PRODUCTCODE:
            setProductCode((String)value);
            return;
        case DISPLAYNAME:
            setDisplayName((String)value);
            return;
        case MEANING:
            setMeaning((String)value);
            return;
        case LOOKUPTYPE:
            setLookupType((String)value);
            return;
        case LOOKUPCODE:
            setLookupCode((String)value);
            return;
        case ASSOCCLASSID:
            setAssocClassId((Number)value);
            return;
        case DISPLAYINTERFACETYPE:
            setDisplayInterfaceType((String)value);
            return;
        case SRCTABLE:
            setSrcTable((String)value);
            return;
        case DISPLAYPRODUCTNAME:
            setDisplayProductName((String)value);
            return;
        case LIFECYCLEDISPLAY:
            setLifecycleDisplay((String)value);
            return;
        case LOOKUPTYPE1:
            setLookupType1((String)value);
            return;
        case LOOKUPCODE1:
            setLookupCode1((String)value);
            return;
        case NEWDISPLAYNAME:
            setNewDisplayName((String)value);
            return;
        case INTERFACESOURCE:
            // The last index, 19. A new attribute needs a constant, a case here and a case in the
            // getter switch.
            setInterfaceSource((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**Gets view attribute. 
     */
    public String getInterfaceSource() {
        return (String)getAttributeInternal(INTERFACESOURCE);
    }

    /**Sets <code>value</code> as view attribute value.
     */
    public void setInterfaceSource(String value) {
        setAttributeInternal(INTERFACESOURCE, value);
    }


    /**Revision header of this source file.
    */
    public static final String RCS_ID="$Header: InterfacesTableVORowImpl.java 120.1 2008/03/13 02:45:04 devuser1 ship $";

    /**Records the revision header with the class version registry.
    */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
