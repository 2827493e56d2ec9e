package oracle.apps.fnd.oam.bobj.cln;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtAttribute;

/**
 * This class represents a Comparator to be used in ordering lists of 
 * context attributes on a given target.
 */

public class AttributeComparator implements Comparator
{
  public static final String RCS_ID = 
                       "$Header: AttributeComparator.java 120.0 2005/05/07 10:24:36 appldev noship $";

  //--------------------------------------------------------------------v-------
  // Variables
  //--------------------------------------------------------------------v-------
  // 0 = name, 1 = value, 2 = database home index.
  private int m_compAttrib;

  private static final String clNm ="oracle.apps.fnd.oam.bobj.cln.AttributeComparator";

  private static final boolean DEBUG = false;

  /**
   *  Constructor sets the comparison type; an invalid type falls back
   *  to name comparison.
   */
  public AttributeComparator(int pCompType)  
  { 
    // If the comparison type is valid, set data member.
    if (pCompType >= 0 && pCompType <= 2)
      m_compAttrib = pCompType;
    else
      m_compAttrib = 0;
  }

  /**
   * Compare two CtxtAttributes for ordering, based on the configured
   * comparison type.
   *
   * @param o1  First Object involved in comparison
   * @param o2  Second Object involved in comparison
   * 
   * @return result of the comparison of the selected attribute.
   */
  public int compare(Object o1, Object o2)
  {
    int result = 0;

    CtxtAttribute n1 = (CtxtAttribute)o1;
    CtxtAttribute n2 = (CtxtAttribute)o2;

    // Are the instances database mountpoint instances of attributes
    if (n1 instanceof DbfMtPtAttr && n2 instanceof DbfMtPtAttr)
    {
      // Perform comparison based on database attributes.
      switch(m_compAttrib)
      {
        case 2:

          result = 
             JavaUtil.compare((((DbfMtPtAttr)n1).getDbHomeIndex()),
                              (((DbfMtPtAttr)n2).getDbHomeIndex()));
          break;
      }
    }

    // Perform comparison based on default attributes.
    switch(m_compAttrib)
    {
      case 0:

        result = JavaUtil.compare(n1.getName(), n2.getName());
        break;

      case 1:

        result = JavaUtil.compare(n1.getValue(), n2.getValue());
        break;
    }

    return result;
  }
}
