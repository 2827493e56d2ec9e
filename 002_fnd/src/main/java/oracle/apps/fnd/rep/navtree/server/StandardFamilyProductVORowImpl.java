package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of StandardFamilyProductVO with nine String attributes at positions 0 to 8 of the view
 * object's attribute list. Slots 0 to 2 and 6 to 8 are declared at the bottom, and 3 to 5 at the
 * top. The numbers must stay unique and match that list, since every accessor and both switches
 * address attributes only by position.
 */
public class StandardFamilyProductVORowImpl extends OAViewRowImpl
{

    /**
     * Declared apart from the other index constants. Slots 3, 4 and 5 sit between STANDARDVERSION
     * (2) and SCOPE1 (6).
     */
    protected static final int PRODUCTDISPLAYNAME = 3;

    protected static final int PRODUCTFAMILYABBREVIATION = 4;

    protected static final int ORGSTNDTYPE = 5;


    /**
     * This is the default constructor
     */
    public StandardFamilyProductVORowImpl()
    {
    }

    //  Accessor for the attribute with index PRODUCTCODE.

    public String getProductCode()
    {
        // A null in the slot comes back as null. A stored value that is not a String throws
        // ClassCastException.
        return (String) getAttributeInternal(PRODUCTCODE);
    }

    //  Setter for the attribute with index PRODUCTCODE.

    public void setProductCode(String value)
    {
        // Stores the value as given, with no checking in this method.
        setAttributeInternal(PRODUCTCODE, value);
    }

    //  Accessor for the attribute with index STANDARDTYPE.

    public String getStandardType()
    {
        return (String) getAttributeInternal(STANDARDTYPE);
    }

    //  Setter for the attribute with index STANDARDTYPE.

    public void setStandardType(String value)
    {
        setAttributeInternal(STANDARDTYPE, value);
    }

    //  Accessor for the attribute with index STANDARDVERSION.

    public String getStandardVersion()
    {
        return (String) getAttributeInternal(STANDARDVERSION);
    }

    //  Setter for the attribute with index STANDARDVERSION.

    public void setStandardVersion(String value)
    {
        setAttributeInternal(STANDARDVERSION, value);
    }

    //  Accessor for the attribute with index PRODUCTDISPLAYNAME.

    public String getProductDisplayName()
    {
        return (String) getAttributeInternal(PRODUCTDISPLAYNAME);
    }

    //  Setter for the attribute with index PRODUCTDISPLAYNAME.

    public void setProductDisplayName(String value)
    {
        setAttributeInternal(PRODUCTDISPLAYNAME, value);
    }

    //  Accessor for the attribute with index ORGSTNDTYPE.

    public String getOrgStndType()
    {
        return (String) getAttributeInternal(ORGSTNDTYPE);
    }

    //  Setter for the attribute with index ORGSTNDTYPE.

    public void setOrgStndType(String value)
    {
        setAttributeInternal(ORGSTNDTYPE, value);
    }

    //  Generic method to get the attribute value, when the attribute index is known.

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
    {
        // Each case hands the generic, index-based read to the typed getter. Any index outside 0
        // to 8 falls to the superclass.
        switch (index)
        {
            case PRODUCTCODE:
                return getProductCode();
            case STANDARDTYPE:
                return getStandardType();
            case STANDARDVERSION:
                return getStandardVersion();
            case PRODUCTDISPLAYNAME:
                return getProductDisplayName();
            case PRODUCTFAMILYABBREVIATION:
                return getProductFamilyAbbreviation();
            case ORGSTNDTYPE:
                return getOrgStndType();
            case SCOPE1:
                return getScope1();
            case SCOPE2:
                return getScope2();
            case SCOPE3:
                return getScope3();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    //  Generic method to set the attribute value when the attribute index is known.

    protected void setAttrInvokeAccessor(int index,
                                         Object value,
                                         AttributeDefImpl attrDef)
        throws Exception
    {
        // The value is cast to String before any setter runs, so a non-String throws
        // ClassCastException and the slot is left unchanged. Indexes without a case here are
        // handled by the superclass.
        switch (index)
        {
            case PRODUCTCODE:
                setProductCode((String)value);
                return;
            case STANDARDTYPE:
                setStandardType((String)value);
                return;
            case PRODUCTDISPLAYNAME:
                setProductDisplayName((String)value);
                return;
            case PRODUCTFAMILYABBREVIATION:
                setProductFamilyAbbreviation((String)value);
                return;
            case ORGSTNDTYPE:
                setOrgStndType((String)value);
                return;
            case SCOPE1:
                setScope1((String)value);
                return;
            case SCOPE2:
                setScope2((String)value);
                return;
            case SCOPE3:
                setScope3((String)value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

    //  Accessor for the attribute with index PRODUCTFAMILYABBREVIATION.

    public String getProductFamilyAbbreviation()
    {
        return (String) getAttributeInternal(PRODUCTFAMILYABBREVIATION);
    }

    //  Setter for the attribute with index PRODUCTFAMILYABBREVIATION.

    public void setProductFamilyAbbreviation(String value)
    {
        setAttributeInternal(PRODUCTFAMILYABBREVIATION, value);
    }

    /**Gets attribute value for SCOPE1 .
     * @return String
     */
    public String getScope1()
    {
        return (String) getAttributeInternal(SCOPE1);
    }

    /**Sets <code>value</code> as attribute value for SCOPE1.
     */
    public void setScope1(String value)
    {
        setAttributeInternal(SCOPE1, value);
    }

    /**Gets attribute value for SCOPE2 .
     * @return String
     */
    public String getScope2()
    {
        return (String) getAttributeInternal(SCOPE2);
    }

    /**Sets <code>value</code> as attribute value for SCOPE2.
     */
    public void setScope2(String value)
    {
        setAttributeInternal(SCOPE2, value);
    }

    /**Gets attribute value for SCOPE3 .
     * @return String
     */
    public String getScope3()
    {
        return (String) getAttributeInternal(SCOPE3);
    }

    /**Sets <code>value</code> as attribute value for SCOPE3.
     */
    public void setScope3(String value)
    {
        setAttributeInternal(SCOPE3, value);
    }

    //Added for attribute PRODUCTCODE
    protected static final int PRODUCTCODE = 0;

    //Added for attribute STANDARDTYPE
    protected static final int STANDARDTYPE = 1;

    //Added for attribute STANDARDVERSION
    protected static final int STANDARDVERSION = 2;

    //Added for attribute SCOPE1
    protected static final int SCOPE1 = 6;

    //Added for attribute SCOPE2
    protected static final int SCOPE2 = 7;

    //Added for attribute SCOPE3
    protected static final int SCOPE3 = 8;

    public static final String RCS_ID =
      "$Header: StandardFamilyProductVORowImpl.java 120.0 2005/05/07 08:53:03 builduser noship $";
    /**
     * Runs at class initialisation and records this file's version header once per class load.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(
          RCS_ID,
          "%packagename%");
}
