package oracle.apps.fnd.oam.bobj.config;

import java.util.Comparator;

/**
 * This class saves comparator code for JservEnv. 
 */

public class JservEnvComparator implements Comparator
{

  /** RCS ID string */
  public static final String RCS_ID =
     "$Header: JservEnvComparator.java 120.0 2005/05/07 10:16:34 builduser noship $";

  /**  Attribute used for sorting. */
  private int m_compAttrib;

  /** Used for DEBUG */
  private static final String clNm = 
       "oracle.apps.fnd.oam.bobj.manager.icm.JservEnvComparator";
  private static final boolean DEBUG = false;

  /**
   * Default Constructor 
   * 
   * @param compAttrib Attribute to be used for sorting the List.
   */
  public JservEnvComparator(int compAttrib)
  {
    if (compAttrib >= 0 && compAttrib <= 1)
      m_compAttrib = compAttrib;
    else
      m_compAttrib = 0;
  }


  /**
   * This method compares two JservEnv objects for sorting.
   * 
   * @param obj1 Object of type JservEnv to be compared.
   * @param obj2 Object of type JservEnv to be compared.
   * 
   * @return result  
   */
  public int compare(Object obj1, Object obj2)
  {
    int result = 0;
                
    JservEnv jservEnv1 = (JservEnv)obj1;
    JservEnv jservEnv2 = (JservEnv)obj2;

    switch(m_compAttrib)
    {

      case 0:
        // Compare by JSERV env Name
        result = (jservEnv1.getName()).
                          compareTo(jservEnv2.getName());
        break;
      case 1:
        // Compare by JSERV env Value
        result = (jservEnv1.getValue()).
                          compareTo(jservEnv2.getValue());
        break;

      default:
        break;
    }

    return result;

  }


}
