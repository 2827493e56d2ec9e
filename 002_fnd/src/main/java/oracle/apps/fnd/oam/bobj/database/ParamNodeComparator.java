/*
 * Orders ParamNodeInfo objects by name (attribute 0) or by mandatory text (attribute 3) using
 * String.compareTo. The no-argument constructor and any attribute outside 0..3 select name.
 */
package oracle.apps.fnd.oam.bobj.database;

import java.util.Comparator;

/**
 *
 * The comparator class
 */
public class ParamNodeComparator implements Comparator {
  public static final String RCS_ID =
      "$Header: ParamNodeComparator.java 120.0 2005/05/07 10:17:17 appldev noship $";

  private int m_compAttrib;

  private static final String clNm = "oracle.apps.fnd.oam.bobj.database.ParamNodeComparator";
  private static final boolean DEBUG = false;

  /**
   * The constructor.
   */
  public ParamNodeComparator() {
      m_compAttrib = 0;
  }

  public ParamNodeComparator(int attrib) {
    if ((attrib >= 0) && (attrib <= 3)) {
      m_compAttrib =  attrib;
    } else {
      m_compAttrib = 0;
    }
  }

  public int compare(Object OAObj1,Object OAObj2) {
    int returnCode = 0;
    ParamNodeInfo info1 = (ParamNodeInfo)OAObj1;
    ParamNodeInfo info2 = (ParamNodeInfo)OAObj2;
    
    // Attributes 1 and 2 pass the constructor's range check but match no case, so under them every
    // pair compares as equal (0).
    switch (m_compAttrib) {
      case 0: returnCode = (info1.getName().compareTo(info2.getName())); break;      
      case 3: returnCode = (info1.getMandatory().compareTo(info2.getMandatory())); break;      
    }

    return returnCode;
  }
}
