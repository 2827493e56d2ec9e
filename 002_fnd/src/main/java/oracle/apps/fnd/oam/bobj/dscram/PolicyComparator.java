/*
 * Orders Policy objects by one field chosen at construction, for use with sorting code; that field
 * index stays fixed for the comparator's lifetime.
 */
package oracle.apps.fnd.oam.bobj.dscram;

import java.util.Comparator;

public class PolicyComparator implements Comparator
{
  public static final String RCS_ID = "$Header: PolicyComparator.java 120.0 2005/08/30 17:05:37 appldev noship $";

  private int m_compAttrib;

  private static final String clNm = "oracle.apps.fnd.oam.bobj.dscram.TableForPurgeComparator";
  private static final boolean DEBUG = false;

  public PolicyComparator( int compAttrib)
  {
    // Indexes outside 0 to 5 fall back to 0, the name.
    if(compAttrib >=0 && compAttrib<=5)
      m_compAttrib = compAttrib;
    else
      m_compAttrib = 0;
  }
  public int compare(Object obj1, Object obj2)
  {
    int ret = 0;
    Policy x1 = (Policy)obj1;
    Policy x2 = (Policy)obj2;

    // Index 1 matches no case, so compare returns 0 for every pair. Each case calls compareTo on
    // the first object's value.
    switch(m_compAttrib)
      {
        case 0://name
          ret = x1.getName().compareTo(x2.getName());
          break;
        case 2://created_by
          ret = x1.getCreated_by().compareTo(x2.getCreated_by());
          break;
        case 3://creation_date
          ret = x1.getCreation_date().compareTo(x2.getCreation_date());
          break;
        case 4://updated_by
          ret = x1.getLast_updated_by().
            compareTo(x2.getLast_updated_by());
          break;
        case 5://update_date
          ret = x1.getLast_update_date().
            compareTo(x2.getLast_update_date());
          break;
      }
    return ret;
  }
}
