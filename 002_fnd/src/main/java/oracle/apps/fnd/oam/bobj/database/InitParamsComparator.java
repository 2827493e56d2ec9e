package oracle.apps.fnd.oam.bobj.database;

import java.util.Comparator;

/**
  * <p>Title: Oracle Applications Manager</p>
  *
  * <p>Description: Object of this class determines the order of InitParams when
  * sorting a List consisting of objects of InitParams.</p>
  *
  */

public class InitParamsComparator implements Comparator {
  public static final String RCS_ID =  "$Header: InitParamsComparator.java 120.0 2005/05/07 10:17:07 buildacct noship $";

  private int m_compAttrib;

  private static final String clNm =
      "oracle.apps.fnd.oam.bobj.database.InitParamsComparator";
  private static final boolean DEBUG = false;

  /**
   * basic constructor
   *
   * @param attrib the attribute by which to sort
   */
  public InitParamsComparator(int attrib) {
    // Out-of-range columns fall back to name. For example, both -1 and 3 sort by COL_NAME.
    if ((attrib < InitParams.COL_NAME) || (attrib > InitParams.COL_DESC)) {
      //if column is erroneous (e.g. -1) set to default
      m_compAttrib = InitParams.COL_NAME;
    }
    else {
      m_compAttrib = attrib;
    }
  }

  /**
   * This method compares two objects based upon the component attribute
   * defined in the constructor
   *
   * @param o1 object 1
   * @param o2 object 2
   * @return the comparison results
   *     -1 if first object less than the second
   *           compared according to sort column.
   *     0 if the first object equal to the second
   *     1 if first object larger than the second
   */
  public int compare(Object o1, Object o2) {
    InitParams initParam1, initParam2;
    int result = 0;

    // Both arguments must be InitParams; any other type raises ClassCastException.
    initParam1 = (InitParams)o1;
    initParam2 = (InitParams)o2;
    /**
      * value to compare on is determined by attribute value
      */
    switch (m_compAttrib) {
      case InitParams.COL_NAME:
        result = initParam1.getName().compareTo(initParam2.getName());
           break;
      // Values compare as strings, not numbers, so "10" sorts before "9". This compares the
      // current value, not recommendedValue.
      case InitParams.COL_VALUE:
        result = initParam1.getValue().compareTo(initParam2.getValue());
           break;
      case InitParams.COL_DESC:
           // Both records need a non-null description for this column.
           result = initParam1.getDescription().compareTo(
               initParam2.getDescription());
           break;
      default: // nothing
        ;
    }
    return result;
  }
}
