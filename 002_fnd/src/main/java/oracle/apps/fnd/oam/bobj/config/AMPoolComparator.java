/*
 * Orders pool descriptions held in Hashtables by one attribute fixed at construction: the last
 * dotted segment of the pool name, the total instance count, the locked count or the available
 * count. Counts must be stored as Integer and the name as String, or the casts and compareTo calls
 * fail.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.util.Comparator;
import java.util.Hashtable;

public class AMPoolComparator implements Comparator
{
  public static final String RCS_ID = "$Header: AMPoolComparator.java 120.0 2005/05/07 10:15:52 appldev noship $";

  private int m_compAttrib = 0;

  private static final String clNm = "oracle.apps.fnd.oam.bobj.config.AMPoolComparator";

  private static final int D_POOL_NAME = 0;
  private static final int D_TOTAL_AM  = 1;
  private static final int D_LOCK_AM   = 2;
  private static final int D_FREE_AM   = 3;
  
  private static final boolean DEBUG = false;

  public AMPoolComparator(int attrib)
  {
    // An out-of-range attribute falls back to 0, which sorts by pool name.
    if(attrib < D_POOL_NAME || attrib > D_FREE_AM)
      m_compAttrib = 0;
    else
      m_compAttrib = attrib;
  }

  public int compare(Object ob1, Object ob2)
  {
    int comp = 0;

    Hashtable zhash1 = (Hashtable) ob1;
    Hashtable zhash2 = (Hashtable) ob2;

    switch (m_compAttrib)
    {
      case D_POOL_NAME:
      {
        String str1 = (String) zhash1.get("pool_full_name");
        String str2 = (String) zhash2.get("pool_full_name");
        // Only the text after the last dot is compared, so x.y.PoolA sorts as PoolA; a name
        // without a dot is compared whole because lastIndexOf returns -1.
        comp = str1.substring(str1.lastIndexOf(".") + 1).
                   compareTo(str2.substring(str2.lastIndexOf(".") + 1));
        break;
      }
      case D_TOTAL_AM: 
      {
        Integer int1 = (Integer) zhash1.get("total_instance_count");
        Integer int2 = (Integer) zhash2.get("total_instance_count");
        comp = int1.compareTo(int2);

        break;
      }
      case D_LOCK_AM: 
      {
        int ti1  = ((Integer) zhash1.get("total_instance_count")).intValue();
        int ta1  = ((Integer) zhash1.get("available_instance_count")).intValue();
        // Locked is total minus available, so 10 total with 4 available gives 6.
        int lck1 = ti1 - ta1;

        int ti2  = ((Integer) zhash2.get("total_instance_count")).intValue();
        int ta2  = ((Integer) zhash2.get("available_instance_count")).intValue();
        int lck2 = ti2 - ta2;

        comp = (lck1 - lck2);
                  
        break;
      }
      case D_FREE_AM:
        Integer int1 = (Integer) zhash1.get("available_instance_count");
        Integer int2 = (Integer) zhash2.get("available_instance_count");
        comp = int1.compareTo(int2);

        break;

      default:
      break;
    }
    return comp;
  }
}
