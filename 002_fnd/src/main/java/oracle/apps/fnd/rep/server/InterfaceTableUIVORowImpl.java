package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for InterfaceTableUIVOImpl. Attributes 0 to 13 are reached through the index constants below
 * and the two switch methods.
 */
public class InterfaceTableUIVORowImpl extends OAViewRowImpl 
{

	/**
	 * Indices must stay unique and in step with the view's attribute order. Both switch statements
	 * rely on them.
	 */
	protected static final int LOOKUPTYPE = 0;
	protected static final int LOOKUPCODE = 1;
	protected static final int MEANING = 2;
	protected static final int CLASSID = 3;
	protected static final int DISPLAYNAME = 4;
	protected static final int CLASSTYPE = 5;
	protected static final int PRODUCTCODE = 6;
	protected static final int LIFECYCLEMODE = 7;
	protected static final int SCOPETYPE = 8;
	protected static final int IREPNAME = 9;
	protected static final int ASSOCCLASSID = 10;
	protected static final int DISPLAYINTERFACETYPE = 11;
	protected static final int DESCRIPTIONTL = 12;
	protected static final int RELEASE = 13;
    public static final String RCS_ID="$Header: InterfaceTableUIVORowImpl.java 120.0 2005/05/07 08:42:09 appldev noship $";
    /**
     * Evaluated once when the class loads, recording RCS_ID with VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


    /**This is the default constructor.
     */
    public InterfaceTableUIVORowImpl() {
    }



    /**getAttrInvokeAccessor: dispatches attribute reads to the typed getters.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        // Reads go through the typed getters, so framework reads of LIFECYCLEMODE see the display
        // text from getLifecycleMode, not the stored code.
        switch (index) {
        case LOOKUPTYPE: return getLookupType();
        case LOOKUPCODE: return getLookupCode();
        case MEANING: return getMeaning();
        case CLASSID: return getClassId();
        case DISPLAYNAME: return getDisplayName();
        case CLASSTYPE: return getClassType();
        case PRODUCTCODE: return getProductCode();
        case LIFECYCLEMODE: return getLifecycleMode();
        case SCOPETYPE: return getScopeType();
        case IREPNAME: return getIrepName();
        case ASSOCCLASSID: return getAssocClassId();
        case DISPLAYINTERFACETYPE: return getDisplayInterfaceType();
        case DESCRIPTIONTL: return getDescriptiontl();
        case RELEASE: return getRelease();
        default: return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: dispatches attribute writes to the typed setters.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     * @throws Exception
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // Break and return behave the same here because nothing follows the switch.
        // DISPLAYINTERFACETYPE and RELEASE have no case and are passed to the superclass.
        switch (index) {
        case LOOKUPTYPE: setLookupType((String)value);
        break;
        case LOOKUPCODE: setLookupCode((String)value);
        break;
        case MEANING: setMeaning((String)value);
        break;
        // CLASSID and ASSOCCLASSID take oracle.jbo.domain.Number. A value of another type raises
        // ClassCastException.
        case CLASSID: setClassId((oracle.jbo.domain.Number)value);
        break;
        case DISPLAYNAME: setDisplayName((String)value);
        break;
        case CLASSTYPE: setClassType((String)value);
        break;
        case PRODUCTCODE: setProductCode((String)value);
        break;
        case LIFECYCLEMODE: setLifecycleMode((String)value);
        break;
        case SCOPETYPE: setScopeType((String)value);
        break;
        case IREPNAME: setIrepName((String)value);
        break;
        case ASSOCCLASSID: setAssocClassId((oracle.jbo.domain.Number)value);
        break;
        case DESCRIPTIONTL: setDescriptiontl((String)value);
        break;
        default: super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }

    /**Gets the entity object of type FndLookupsEO
     */
    public oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl getFndLookupsEO() {
        // Reads entity usage 1. The cast throws ClassCastException if that usage is not an
        // FndLookupsEOImpl.
        return (oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl)getEntity(1);
    }

    /**Gets the entity object of type FndLookupsEO
     */
    public oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl getFndLookupsEO2() {
        // Reads entity usage 1, the same usage as getFndLookupsEO.
        return (oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl)getEntity(1);
    }

    /**Gets the entity object of type FndLookupsEO
     */
    public oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl getFndLookupsEO1() {
        // Reads entity usage 2. The other lookup accessors read usage 1.
        return (oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl)getEntity(2);
    }
	
	/**Gets the entity object of type FndLookupsEO
     */
    public oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl getFndLookupsEO3() {
        // Reads entity usage 1, the same usage as getFndLookupsEO.
        return (oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl)getEntity(1);
    }
	
    /**Gets the attribute value for the calculated attribute LookupType.
     * @return the LookupType
     */
    public String getLookupType() {
        return (String)getAttributeInternal(LOOKUPTYPE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute LookupType.
     * @param value value to set the LookupType
     */
    public void setLookupType(String value) {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    /**Gets the attribute value for the calculated attribute LookupCode.
     * @return the LookupCode
     */
    public String getLookupCode() {
        return (String)getAttributeInternal(LOOKUPCODE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute LookupCode.
     * @param value value to set the LookupCode
     */
    public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
    }

    /**Gets the attribute value for the calculated attribute Meaning.
     * @return the Meaning
     */
    public String getMeaning() {
        return (String)getAttributeInternal(MEANING);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Meaning.
     * @param value value to set the Meaning
     */
    public void setMeaning(String value) {
        setAttributeInternal(MEANING, value);
    }

    /**Gets the entity object of type FndObjectsVLEO
     */
    public oracle.apps.fnd.rep.schema.server.FndObjectsVLEOImpl getFndObjectsVLEO() {
        // Reads entity usage 1. The cast throws ClassCastException if that usage is not an
        // FndObjectsVLEOImpl.
        return (oracle.apps.fnd.rep.schema.server.FndObjectsVLEOImpl)getEntity(1);
    }

    /**Gets the entity object of type FndIrepClassesVLEO
     */
    public oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEOImpl getFndIrepClassesVLEO() {
        // Reads entity usage 1. The cast throws ClassCastException if that usage is not an
        // FndIrepClassesVLEOImpl.
        return (oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEOImpl)getEntity(1);
    }

    /**Gets the attribute value for the calculated attribute ClassId.
     * @return the ClassId
     */
    public oracle.jbo.domain.Number getClassId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute ClassId.
     * @param value value to set the ClassId
     */
    public void setClassId(oracle.jbo.domain.Number value) {
        setAttributeInternal(CLASSID, value);
    }

    /**Gets the attribute value for the calculated attribute DisplayName.
     * @return the DisplayName
     */
    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute DisplayName.
     * @param value value to set the DisplayName
     */
    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**Gets the attribute value for the calculated attribute ClassType.
     * @return the ClassType
     */
    public String getClassType() {
        return (String)getAttributeInternal(CLASSTYPE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute ClassType.
     * @param value value to set the ClassType
     */
    public void setClassType(String value) {
        setAttributeInternal(CLASSTYPE, value);
    }

    /**Gets the attribute value for the calculated attribute ProductCode.
     * @return the ProductCode
     */
    public String getProductCode() {
        return (String)getAttributeInternal(PRODUCTCODE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute ProductCode.
     * @param value value to set the ProductCode
     */
    public void setProductCode(String value) {
        setAttributeInternal(PRODUCTCODE, value);
    }

    /**Gets the attribute value for the calculated attribute LifecycleMode.
     * @return the LifecycleMode
     */
    public String getLifecycleMode() {
		// Maps the stored code to display text by its first three letters, case-sensitive. For
		// example "DEPRECATED" gives "Deprecated" and "PLANNED" gives "Planned". A lower-case
		// "dep" or any unknown prefix gives "Active". Because the setter stores the raw value,
		// setting "OBSOLETE" and reading back returns "Obsolete".
		String lifeCycleMode = (String)getAttributeInternal(LIFECYCLEMODE);
		if(lifeCycleMode == null)
		{
		// A missing lifecycle mode is shown as "Active".
		return "Active";
		}
		else if(lifeCycleMode.startsWith("ACT"))
		{
			return "Active";
		}
		else if(lifeCycleMode.startsWith("DEP"))
		{
			return "Deprecated";
		}
		else if(lifeCycleMode.startsWith("OBS"))
		{
			return "Obsolete";
		}
		else if(lifeCycleMode.startsWith("PLA"))
		{
			return "Planned";
		}
		else
        return "Active";
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute LifecycleMode.
     * @param value value to set the LifecycleMode
     */
    public void setLifecycleMode(String value) {
        setAttributeInternal(LIFECYCLEMODE, value);
    }

    /**Gets the attribute value for the calculated attribute ScopeType.
     * @return the ScopeType
     */
    public String getScopeType() {
        return (String)getAttributeInternal(SCOPETYPE);
    }


    /**Sets <code>value</code> as the attribute value for the calculated attribute ScopeType.
     * @param value value to set the ScopeType
     */
    public void setScopeType(String value) {
        setAttributeInternal(SCOPETYPE, value);
    }

    /**Gets the attribute value for the calculated attribute IrepName.
     * @return the IrepName
     */
    public String getIrepName() {
        return (String)getAttributeInternal(IREPNAME);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute IrepName.
     * @param value value to set the IrepName
     */
    public void setIrepName(String value) {
        setAttributeInternal(IREPNAME, value);
    }

    /**Gets the attribute value for the calculated attribute AssocClassId.
     * @return the AssocClassId
     */
    public oracle.jbo.domain.Number getAssocClassId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(ASSOCCLASSID);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute AssocClassId.
     * @param value value to set the AssocClassId
     */
    public void setAssocClassId(oracle.jbo.domain.Number value) {
        setAttributeInternal(ASSOCCLASSID, value);
    }

    /**Gets the attribute value for the calculated attribute DisplayInterfaceType.
     * @return the DisplayInterfaceType
     */
    public String getDisplayInterfaceType() {
        return (String)getAttributeInternal(DISPLAYINTERFACETYPE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute DisplayInterfaceType.
     * @param value value to set the DisplayInterfaceType
     */
    public void setDisplayInterfaceType(String value) {
        setAttributeInternal(DISPLAYINTERFACETYPE, value);
    }

    /**Gets the attribute value for the calculated attribute DescriptionTl.
     * @return the DescriptionTl
     */
    public String getDescriptiontl() {
        return (String)getAttributeInternal(DESCRIPTIONTL);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute DescriptionTl.
     * @param value value to set the DescriptionTl
     */
    public void setDescriptiontl(String value) {
        setAttributeInternal(DESCRIPTIONTL, value);
    }

    /**Gets the attribute value for the calculated attribute Release.
     * @return the Release
     */
    public String getRelease() {
        return (String)getAttributeInternal(RELEASE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Release.
     * @param value value to set the Release
     */
    public void setRelease(String value) {
        setAttributeInternal(RELEASE, value);
    }
}
