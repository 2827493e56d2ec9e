package oracle.apps.fnd.oam.bobj.manager.views;

import java.util.Comparator;

/**
 * Orders SvcProcEnv entries ascending by name or value with String.compareTo, so ordering is
 * case-sensitive and "Z" sorts before "a".
 */
public class SvcProcEnvComparator implements Comparator {

  public final static String RCS_ID = "$Header: SvcProcEnvComparator.java 120.0 2005/05/07 10:20:09 appldev noship $";

  // comp attributes
  private int m_compAttrib = 0;

  private static final String clNm = "oracle.apps.fnd.oam.bobj.manager.icm" + ".SvcProcEnvComparator";
  private static final boolean DEBUG = false;

  /**
   * Instantiate a comparator for sorting Service Process Envs by the given
   * attribute (0 = name, 1 = value). Any other value falls back to sorting
   * by name.
   */
  public SvcProcEnvComparator(int sortAttrib) {
    if (sortAttrib < 0
      || sortAttrib > 1) {
      sortAttrib = 0;
    }
    m_compAttrib = sortAttrib;
  }

  /**
   * Compares two Objects assuming them to be of the class SvcProcEnv, using
   * String.compareTo on the attribute selected by m_compAttrib.
   *
   * Returns negative integer, zero, or positive integer according to whether
   * the first object is less than, equal to, or greater than the second.
   * 
   * @see java.lang.String#compareTo
   * 
   * @exception ClassCastException
   *              object not of type SvcProcEnv
   */
  public int compare(Object o1, Object o2) {
    int result = 0;
    SvcProcEnv SvcProcEnv1 = (SvcProcEnv) o1;
    SvcProcEnv SvcProcEnv2 = (SvcProcEnv) o2;

    switch (m_compAttrib) {
     case 0 :
      // A null name throws NullPointerException here; a null value does the same in case 1.
      result = (SvcProcEnv1.getName()).compareTo(SvcProcEnv2.getName());

      break;

    case 1 :
      result = (SvcProcEnv1.getValue()).compareTo(SvcProcEnv2.getValue());
      break;

   
    default :
      break;
    }

    return (result);
  }
}
