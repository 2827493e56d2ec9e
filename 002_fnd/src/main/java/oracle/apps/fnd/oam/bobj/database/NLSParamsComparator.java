/*
 * Compares two NLSParams by name (attribute 0) or by value (attribute 1) using String.compareTo;
 * the constructor turns any other attribute into 0.
 */
package oracle.apps.fnd.oam.bobj.database;

import java.util.Comparator;

/**
 *
 * The comparator class
 */
public class NLSParamsComparator implements Comparator {
  public static final String RCS_ID =
      "$Header: NLSParamsComparator.java 120.0 2005/05/07 10:17:13 appldev noship $";

  private int m_compAttrib;

  private static final String clNm = "oracle.apps.fnd.oam.bobj.manager.icm.NLSParamsComparator";
  private static final boolean DEBUG = false;

  /**
   * The constructor.
   */
  public NLSParamsComparator(int attrib) {
    if ((attrib >= 0) && (attrib <= 1)) {
      m_compAttrib =  attrib;
    } else {
      m_compAttrib = 0;
    }
  }

  /**
   * Both arguments must be NLSParams, and the sign of the result follows String.compareTo on the
   * chosen field.
   */
  public int compare(Object OAObj1,Object OAObj2) {
    int returnCode = 0;
    NLSParams param1 = (NLSParams)OAObj1;
    NLSParams param2 = (NLSParams)OAObj2;
    
    switch (m_compAttrib) {
      case 0: returnCode = (param1.getName().compareTo(param2.getName())); break;      
      case 1: returnCode = (param1.getValue().compareTo(param2.getValue())); break;      
    }

    return returnCode;
  }
}
