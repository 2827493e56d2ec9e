/*
 * Orders Attribute objects by one field picked when the comparator is built, for sorting a table
 * of attributes. The constructor clamps the column index to one of the six Attribute column
 * constants. compare casts both arguments to Attribute and applies the natural ordering of the
 * chosen field's String or Timestamp value.
 */
package oracle.apps.fnd.oam.bobj.dscram;

import java.util.Comparator;

/**
 * This comparator class implements custom sort for table of attributes.
 */
public class AttributeComparator implements Comparator
{
    public static final String RCS_ID = "$Header: " +
                                        "AttributeComparator.java 120.0 2007/04/20 17:45:40 bjones noship $";

    private int m_compAttrib;
    private static final String clNm =
        "oracle.apps.fnd.oam.bobj.dscram.AttributeComparator";
    private static final boolean DEBUG = false;

    public AttributeComparator(int attrib)
    {

        // An index outside 0 to 5, such as 9 or -1, falls back to sorting by name.
        if(attrib < Attribute.COL_ATTRIB_NAME
                || attrib > Attribute.COL_U_DATE)
            m_compAttrib = Attribute.COL_ATTRIB_NAME;
        else
            m_compAttrib = attrib;
    }

    public int compare(Object obj1, Object obj2)
    {
        int comp = 0;

        Attribute attrib1 = ((Attribute) obj1);
        Attribute attrib2 = ((Attribute) obj2);

        switch (m_compAttrib)
        {
        case Attribute.COL_ATTRIB_NAME:
        	// String order is case-sensitive by code point, so "Zip" sorts before "apple".
        	comp = attrib1.getName().compareTo(attrib2.getName());
            break;

        case Attribute.COL_ATTRIB_DESC:
		    comp = attrib1.getDesc().compareTo(attrib2.getDesc());
            break;

        case Attribute.COL_C_BY:
            comp =
                attrib1.getCreated_by().compareTo(attrib2.getCreated_by());
            break;

        case Attribute.COL_C_DATE:
            // Timestamps compare chronologically; this comparator itself only gives ascending
            // order.
            comp =
                attrib1.getCreation_date()
                                    .compareTo(attrib2.getCreation_date());
            break;

        case Attribute.COL_U_BY:
            comp =
                attrib1.getLast_updated_by()
                                    .compareTo(attrib2.getLast_updated_by());
            break;

        case Attribute.COL_U_DATE:
            comp =
                attrib1.getLast_update_date()
                                    .compareTo(attrib2.getLast_update_date());
            break;
        }

        return comp;
    }
}
