package oracle.apps.fnd.multiorg.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class holding an operating unit's id, name and short code. They are stored by index in the
 * order ORGID, OPERATINGUNIT, OUSHORTCODE.
 */
public class OperatingUnitsVORowImpl extends OAViewRowImpl 
{


    /**
     * This is the default constructor (do not remove)
     */
    public OperatingUnitsVORowImpl() {
    }

    //Attribute Indices
    protected static final int ORGID = 0;
    /**
     * OrgId is an oracle.jbo.domain.Number, while the other two attributes are Strings. The casts
     * in the switches below rely on these types.
     */
    protected static final int OPERATINGUNIT = 1;
    protected static final int OUSHORTCODE = 2;
    public static final String RCS_ID="$Header: OperatingUnitsVORowImpl.java 120.1 2005/12/27 01:42:12 devuser3 noship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Gets the attribute value for OrgId using the alias name OrgId.
     * @return the OrgId
     */
    public oracle.jbo.domain.Number getOrgId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(ORGID);
    }

    /**
     * Sets <code>value</code> as attribute value for OrgId using the alias name OrgId.
     * @param value value to set the OrgId
     */
    public void setOrgId(oracle.jbo.domain.Number value) {
        setAttributeInternal(ORGID, value);
    }

    /**
     * Gets the attribute value for OperatingUnit using the alias name OperatingUnit.
     * @return the OperatingUnit
     */
    public String getOperatingUnit() {
        return (String)getAttributeInternal(OPERATINGUNIT);
    }

    /**
     * Sets <code>value</code> as attribute value for OperatingUnit using the alias name OperatingUnit.
     * @param value value to set the OperatingUnit
     */
    public void setOperatingUnit(String value) {
        setAttributeInternal(OPERATINGUNIT, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception
    {
        // Returns values through the typed getters for indices 0 to 2 and delegates any other
        // index to the superclass.
        switch (index)
        {
        case ORGID:
            return getOrgId();
        case OPERATINGUNIT:
            return getOperatingUnit();
        case OUSHORTCODE:
            return getOuShortCode();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception
    {
        // Writes go through the typed setters, so a value of the wrong type throws
        // ClassCastException and nothing is stored.
        switch (index)
        {
        case ORGID:
            setOrgId((oracle.jbo.domain.Number)value);
            return;
        case OPERATINGUNIT:
            setOperatingUnit((String)value);
            return;
        case OUSHORTCODE:
                setOuShortCode((String)value);
                return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for OuShortCode using the alias name OuShortCode.
     * @return the OuShortCode
     */
   public String getOuShortCode() {
            return (String)getAttributeInternal(OUSHORTCODE);
        }

    /**
     * Sets <code>value</code> as attribute value for OuShortCode using the alias name OuShortCode.     
     * @param value value to set the OuShortCode
     */
       public void setOuShortCode(String value) {
            setAttributeInternal(OUSHORTCODE, value);
        }



}
