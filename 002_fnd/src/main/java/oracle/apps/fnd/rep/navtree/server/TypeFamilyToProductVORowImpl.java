package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of TypeFamilyToProductVO with eight String attributes at positions 0 to 7 of the view
 * object's attribute list, and no view link. Accessors and both switches use only these positions.
 * Renumbering without changing that list makes each one read another column.
 */
public class TypeFamilyToProductVORowImpl extends OAViewRowImpl
{




    /**
     * This is the default constructor
     */
    public TypeFamilyToProductVORowImpl()
    {
    }

    //  Accessor for the attribute with index CLASSTYPE.

    public String getClassType()
    {
        // A null in the slot comes back as null. A stored value that is not a String throws
        // ClassCastException.
        return (String) getAttributeInternal(CLASSTYPE);
    }

    //  Setter for the attribute with index CLASSTYPE.

    public void setClassType(String value)
    {

        // Stores the value as given, with no checking in this method.
        setAttributeInternal(CLASSTYPE, value);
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

    //  Accessor for the attribute with index PRODUCTABBREVIATION.

    public String getProductAbbreviation()
    {
        return (String) getAttributeInternal(PRODUCTABBREVIATION);
    }

    //  Setter for the attribute with index PRODUCTABBREVIATION.

    public void setProductAbbreviation(String value)
    {

        setAttributeInternal(PRODUCTABBREVIATION, value);
    }

    //  Accessor for the attribute with index PRODUCTNAME.

    public String getProductName()
    {
        return (String) getAttributeInternal(PRODUCTNAME);
    }

    //  Setter for the attribute with index PRODUCTNAME.

    public void setProductName(String value)
    {

        setAttributeInternal(PRODUCTNAME, value);
    }

    //  Accessor for the attribute with index LOOKUPCODE.

    public String getLookupCode()
    {
        return (String) getAttributeInternal(LOOKUPCODE);
    }

    //  Setter for the attribute with index LOOKUPCODE.

    public void setLookupCode(String value)
    {

        setAttributeInternal(LOOKUPCODE, value);
    }

    //  Generic method to get the attribute value, when the attribute index is known.

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
    {
        // Every index from 0 to 7 has a typed getter here. Anything else falls to the superclass.
        switch (index)
        {
            case CLASSTYPE:
                return getClassType();
            case PRODUCTFAMILYABBREVIATION:
                return getProductFamilyAbbreviation();
            case PRODUCTABBREVIATION:
                return getProductAbbreviation();
            case PRODUCTNAME:
                return getProductName();
            case LOOKUPCODE:
                return getLookupCode();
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
     // The cast to String happens before the setter runs, so a non-String throws
     // ClassCastException and nothing is stored. Indexes without a case here are handled by the
     // superclass.
     switch (index)
        {
            case CLASSTYPE:
                setClassType((String)value);
                return;
            case PRODUCTABBREVIATION:
                setProductAbbreviation((String)value);
                return;
            case PRODUCTNAME:
                setProductName((String)value);
                return;
            case LOOKUPCODE:
                setLookupCode((String)value);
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

    //Added for attribute CLASSTYPE
    protected static final int CLASSTYPE = 0;

    //Added for attribute PRODUCTFAMILYABBREVIATION
    protected static final int PRODUCTFAMILYABBREVIATION = 1;

    //Added for attribute PRODUCTABBREVIATION
    protected static final int PRODUCTABBREVIATION = 2;

    //Added for attribute PRODUCTNAME
    protected static final int PRODUCTNAME = 3;

    //Added for attribute LOOKUPCODE
    protected static final int LOOKUPCODE = 4;

    //Added for attribute SCOPE1
    protected static final int SCOPE1 = 5;

    //Added for attribute SCOPE2
    protected static final int SCOPE2 = 6;

    //Added for attribute SCOPE3
    protected static final int SCOPE3 = 7;

    public static final String RCS_ID =
      "$Header: TypeFamilyToProductVORowImpl.java 120.0 2005/05/07 08:53:21 builduser noship $";
    /**
     * Runs at class initialisation and records the version header once per class load.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(
          RCS_ID,
          "%packagename%");
}
