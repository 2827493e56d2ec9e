package oracle.apps.fnd.oam.bobj.config;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Orders OperUnit objects by org ID or by name, using OperUnit.COL_ID or COL_NAME.
 */
public class OperUnitComparator implements Comparator
{

  public static final String RCS_ID =
    "$Header: OperUnitComparator.java 120.0 2005/05/07 10:16:48 builder noship $";

  private int m_compAttrib;

  private static final String clNm =
    "oracle.apps.fnd.oam.bobj.activity.OperUnitComparator";

  private static final boolean DEBUG = false;

  /**********************************************************************
  OperUnitComparator

    Creates an instance of OperUnitComparator.
    An attribute outside 0..1 falls back to 0.
  **********************************************************************/
  public OperUnitComparator(int attrib)
  {
    // An attribute outside COL_ID to COL_NAME falls back to COL_ID.
    if (attrib < OperUnit.COL_ID || attrib > OperUnit.COL_NAME)
      m_compAttrib = OperUnit.COL_ID;
    else
      m_compAttrib = attrib;
  }

  /***********************************************************************
  compare

      Compare two objects of OperUnit by the attribute defined in
      the creation of the class instance.
  **********************************************************************/
  public int compare(Object o1, Object o2)
  {

    int result = 0;
    OperUnit cn1 = (OperUnit)o1;
    OperUnit cn2 = (OperUnit)o2;

    switch (m_compAttrib)
    {
      case OperUnit.COL_ID:
        result = JavaUtil.compare(cn1.getOrgID (), cn2.getOrgID());
        break;
      case OperUnit.COL_NAME:
        // Names are compared case-sensitively, and a null name in the first unit throws
        // NullPointerException.
        result = cn1.getName().compareTo(cn2.getName());
        break;
    }
    return result;
  }
}
