package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of InterfaceTypesToFamilyVO. Each attribute is addressed by its position in the view
 * object's attribute list, 0 to 7, and 7 is the view link to TypeFamilyToProductVO. These numbers
 * must match that list, or every accessor reads a different column.
 */
public class InterfaceTypesToFamilyVORowImpl extends OAViewRowImpl
{

    /**
     * Shares slot 3 with LOOKUPCODE. getMeaning and getLookupCode therefore return the same value,
     * and a set through either one replaces what the other reads.
     */
    protected static final int MEANING = 3;



    /**
     * This is the default constructor
     */
    public InterfaceTypesToFamilyVORowImpl()
    {
    }

    //  Accessor for the attribute with index CLASSTYPE.

    public String getClassType()
    {
        // A null in the slot comes back as null. A stored value that is not a String throws
        // ClassCastException here.
        return (String) getAttributeInternal(CLASSTYPE);
    }

    //  Setter for the attribute with index CLASSTYPE.

    public void setClassType(String value)
    {

        setAttributeInternal(CLASSTYPE, value);
    }


    //  Accessor for the attribute with index MEANING (same index as LOOKUPCODE).

    public String getMeaning()
    {
        return (String)getAttributeInternal(MEANING);
    }

    //  Setter for the attribute with index MEANING (same index as LOOKUPCODE).

    public void setMeaning(String value)
    {
        setAttributeInternal(MEANING, value);
    }

    //  Generic method to get the attribute value, when the attribute index is known.

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
    {
        // Index 3 has no MEANING case of its own, because a second case with the same constant
        // would not compile. Generic reads of slot 3 always go through getLookupCode. Indexes that
        // are not listed fall to the superclass.
        switch (index)
        {
            case CLASSTYPE:
                return getClassType();
            case PRODUCTFAMILYNAME:
                return getProductFamilyName();
            case PRODUCTFAMILYABBREVIATION:
                return getProductFamilyAbbreviation();
            case LOOKUPCODE:
                return getLookupCode();
            case SCOPE1:
                return getScope1();
            case SCOPE2:
                return getScope2();
            case SCOPE3:
                return getScope3();
            case TYPEFAMILYTOPRODUCTVO:
                return getTypeFamilyToProductVO();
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
        // The value is cast to String before the setter runs, so a non-String throws
        // ClassCastException and nothing is stored. Indexes without a case here, including the
        // view link at 7, are handled by the superclass.
        switch (index)
        {
            case CLASSTYPE:
                setClassType((String)value);
                return;
            case LOOKUPCODE:
                setLookupCode((String)value);
                return;
            case PRODUCTFAMILYABBREVIATION:
                setProductFamilyAbbreviation((String)value);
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

    /**Gets the view link accessor TypeFamilyToProductVO.
     * @return RowIterator
     */

    public RowIterator getTypeFamilyToProductVO()
    {
       // Returns the linked TypeFamilyToProductVO rows from slot 7. It is read-only, with no
       // setter.
       return (RowIterator)getAttributeInternal(TYPEFAMILYTOPRODUCTVO);
    }

    //  Accessor for the attribute with index PRODUCTFAMILYNAME.

    public String getProductFamilyName()
    {
        return (String) getAttributeInternal(PRODUCTFAMILYNAME);
    }

    //  Setter for the attribute with index PRODUCTFAMILYNAME.

    public void setProductFamilyName(String value)
    {
        setAttributeInternal(PRODUCTFAMILYNAME, value);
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

    //  Accessor for the attribute with index SCOPE1.

    public String getScope1()
    {
        return (String) getAttributeInternal(SCOPE1);
    }

    //  Setter for the attribute with index SCOPE1.

    public void setScope1(String value)
    {
        setAttributeInternal(SCOPE1, value);
    }

    //  Accessor for the attribute with index SCOPE2.

    public String getScope2()
    {
        return (String) getAttributeInternal(SCOPE2);
    }

    //  Setter for the attribute with index SCOPE2.

    public void setScope2(String value)
    {
        setAttributeInternal(SCOPE2, value);
    }

    //  Accessor for the attribute with index SCOPE3.

    public String getScope3()
    {
        return (String) getAttributeInternal(SCOPE3);
    }

    //  Setter for the attribute with index SCOPE3.

    public void setScope3(String value)
    {
        setAttributeInternal(SCOPE3, value);
    }

    //Added for attribute CLASSTYPE
    protected static final int CLASSTYPE = 0;

    //Added for attribute PRODUCTFAMILYNAME
    protected static final int PRODUCTFAMILYNAME = 1;

    //Added for attribute PRODUCTFAMILYABBREVIATION
    protected static final int PRODUCTFAMILYABBREVIATION = 2;

    //Added for attribute LOOKUPCODE
    protected static final int LOOKUPCODE = 3;

    //Added for attribute SCOPE1
    protected static final int SCOPE1 = 4;

    //Added for attribute SCOPE2
    protected static final int SCOPE2 = 5;

    //Added for attribute SCOPE3
    protected static final int SCOPE3 = 6;

    //Added for the view link accessor
    protected static final int TYPEFAMILYTOPRODUCTVO = 7;

    public static final String RCS_ID =
      "$Header: InterfaceTypesToFamilyVORowImpl.java 120.0 2005/05/07 08:52:46 builduser noship $";
    /**
     * Evaluated when the class initialises, so the version is recorded once per class load. The
     * field keeps only the call's result.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(
          RCS_ID,
          "%packagename%");
}
