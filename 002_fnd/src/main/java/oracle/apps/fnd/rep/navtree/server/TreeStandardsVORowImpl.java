package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of TreeStandardsVO: five String attributes at positions 0 to 4, and the view link to
 * StandardToFamilyVO at 5. The numbers must match the view object's attribute list, since every
 * accessor addresses attributes only by position.
 */
public class TreeStandardsVORowImpl extends OAViewRowImpl
{




    /**
     * This is the default constructor
     */
    public TreeStandardsVORowImpl()
    {
    }

    //  Accessor for the attribute with index STANDARDTYPE.

    public String getStandardType()
    {
        // A null in the slot comes back as null. A stored value that is not a String throws
        // ClassCastException.
        return (String) getAttributeInternal(STANDARDTYPE);
    }

    //  Setter for the attribute with index STANDARDTYPE.

    public void setStandardType(String value)
    {

        // Stores the value as given, with no checking in this method.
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

    //  Generic method to get the attribute value, when the attribute index is known.

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
    {
        // Index 5 returns the linked row iterator rather than a String. Any index outside 0 to 5
        // falls to the superclass.
        switch (index)
        {
            case STANDARDTYPE:
                return getStandardType();
            case STANDARDVERSION:
                return getStandardVersion();
            case SCOPE1:
                return getScope1();
            case SCOPE2:
                return getScope2();
            case SCOPE3:
                return getScope3();
            case STANDARDTOFAMILYVO:
                return getStandardToFamilyVO();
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
        // The value is cast to String first, so a non-String throws ClassCastException before
        // anything is stored. The view link at 5 has no case and goes to the superclass.
        switch (index)
        {
            case STANDARDTYPE:
                setStandardType((String)value);
                return;
            case STANDARDVERSION:
                setStandardVersion((String)value);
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

    /**Gets the view link accessor StandardToFamilyVO.
     * @return RowIterator
     */

    public RowIterator getStandardToFamilyVO()
    {
       // Returns the StandardToFamilyVO rows linked to this row. It is read-only, with no setter.
       return (RowIterator)getAttributeInternal(STANDARDTOFAMILYVO);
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

    //Added for attribute STANDARDTYPE
    protected static final int STANDARDTYPE = 0;

    //Added for attribute STANDARDVERSION
    protected static final int STANDARDVERSION = 1;

    //Added for attribute SCOPE1
    protected static final int SCOPE1 = 2;

    //Added for attribute SCOPE2
    protected static final int SCOPE2 = 3;

    //Added for attribute SCOPE3
    protected static final int SCOPE3 = 4;

    //Added for the view link accessor
    protected static final int STANDARDTOFAMILYVO = 5;

    public static final String RCS_ID =
      "$Header: TreeStandardsVORowImpl.java 120.0 2005/05/07 08:53:17 builduser noship $";
    /**
     * Runs at class initialisation and records the version header once per class load.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(
          RCS_ID,
          "%packagename%");
}
