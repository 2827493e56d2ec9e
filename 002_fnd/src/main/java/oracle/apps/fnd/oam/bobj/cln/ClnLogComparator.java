package oracle.apps.fnd.oam.bobj.cln;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * This class represents a Comparator to be used in ordering lists of 
 * log objects.
 */

public class ClnLogComparator implements Comparator
{
  public static final String RCS_ID = 
                       "$Header: ClnLogComparator.java 120.0 2005/05/07 10:24:38 appldev noship $";

  //--------------------------------------------------------------------v-------
  // Variables
  //--------------------------------------------------------------------v-------
  // 0 = log id, 1 = job key, 2 = task id, 3 = type, 4 = node name,
  // 5 = file name, 6 = last update date.
  private int m_compAttrib;

  private static final String clNm ="oracle.apps.fnd.oam.bobj.cln.ClnLogComparator";

  private static final boolean DEBUG = false;

  /**
   *  Constructor sets the comparison type; an invalid type falls back
   *  to log id comparison.
   */
  public ClnLogComparator(int pCompType)  
  { 
    // Accepted types are 0 to 6. Any other value silently becomes 0, a comparison by log id.
    if (pCompType >= 0 && pCompType <= 6)
      m_compAttrib = pCompType;
    else
      m_compAttrib = 0;
  }

  /**
   * Implementation of Comparator interface.  This method performs the 
   * comparison of two logs based on the configured log attribute.
   *
   * @param o1  First Object involved in comparison
   * @param o2  Second Object involved in comparison
   * 
   * @return result of the comparison of the selected attribute.
   */
  public int compare(Object o1, Object o2)
  {
    int result = 0;

    ClnLog n1 = (ClnLog)o1;
    ClnLog n2 = (ClnLog)o2;

    // Perform comparison based on log attributes.
    switch(m_compAttrib)
    {
      case 0:

        // Case 0 compares the int ids. The other cases pass String or Date values, possibly null,
        // straight to JavaUtil.compare, so null ordering is whatever that method defines.
        result = JavaUtil.compare(n1.getLogId(), n2.getLogId());
        break;

      case 1:

        result = 
          JavaUtil.compare(n1.getJobKey(), n2.getJobKey());
        break;

      case 2:

        result = 
          JavaUtil.compare(n1.getTaskId(), n2.getTaskId());
        break;

      case 3:

        result = 
          JavaUtil.compare(n1.getType(), n2.getType());
        break;

      case 4:

        result = 
          JavaUtil.compare(n1.getNodeName(), n2.getNodeName());
        break;

      case 5:

        result = 
          JavaUtil.compare(n1.getFileName(), n2.getFileName());
        break;

      case 6:

        result = 
          JavaUtil.compare(n1.getLastUpdateDate(), n2.getLastUpdateDate());
        break;
    }

    return result;
  }
}
