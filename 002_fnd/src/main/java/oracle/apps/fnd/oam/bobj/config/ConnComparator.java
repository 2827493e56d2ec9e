package oracle.apps.fnd.oam.bobj.config;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * This class is a utility for comparing ConnNode objects.
 *
 */
public class ConnComparator implements Comparator 
{
  static final public String RCS_ID = "$Header: ConnComparator.java 120.0 2005/05/07 10:16:20 appldev noship $";
  /**
   * Set by setComparator. Only ConnNode.COL_LEAKED and ConnNode.COL_DUR produce an ordering.
   */
  private int m_compAttrib;

  private final static String clNm = "oracle.apps.fnd.oam.bobj.config.ConnComparator";
  private final static boolean DEBUG = false;

  /**
   * Create a comparator for ConnNode objects.  The comparison that is
   * used is based on the COLUMN constants specified in ConnNode.
   *
   * @param attrib    The attribute that will be used in the comparison
   */
  public ConnComparator(int attrib) 
  {
    setComparator(attrib);
  }

  /**
   * Set the comparison attribute that will be used to compare objects.
   *
   * @param attrib    The attribute that will be used in the comparison
   */
  public void setComparator(int attrib) 
  {
    m_compAttrib = attrib;
  }

  /**
   * Compare two ConnNode objects and return the appropriate int flag
   * based on which ConnNode is "larger" than the other.  The attribute of
   * the objects that will be used for the comparison is defined when the
   * setComparator() method is called.
   * 
   * @param o1  First ConnNode object that will be compared
   * @param o2  Second ConnNode object that will be compared
   * @return    0 if o1 = o2, >0 if o1 > o2, <0 if o1 < o2
   * @exception ClassCastException    Occurs when o1 or o2 are not ConnNode
   *              objects.
   */
  public int compare(Object o1, Object o2) 
  {

    int rc = 0;
    // An argument that is not a ConnNode throws ClassCastException here.
    ConnNode c1 = (ConnNode) o1;
    ConnNode c2 = (ConnNode) o2;

    switch(m_compAttrib) 
    {
      // First column (Leaked)
      case ConnNode.COL_LEAKED:
        boolean v1 = c1.getLeaked();
        boolean v2 = c2.getLeaked();
        // Leaked flags are compared through the labels "yes" and "no", so the order follows
        // JavaUtil.compare on those strings.
        String label1, label2;
        if (v1)
          label1 = "yes";
        else
          label1 = "no";

        if (v2)
          label2 = "yes";
        else
          label2 = "no";

        rc = JavaUtil.compare(label1, label2);

        break;

      // Second column (Duration)
      case ConnNode.COL_DUR:
        String t1 = c1.getDuration();
        String t2 = c2.getDuration();
        rc = compareDuration(t1, t2);
        
        break;

      // Ignore all other column values
      default:
        // Any other attribute makes every pair compare equal.
        break;
    }

    return rc;
  }

  /**
   * Compare two duration values.  Duration values are simply Strings that 
   * represent the time duration of a connection.
   *
   * The strings values are of the following format:
   *
   *   days:hours:minutes
   *   hours:minutes
   *   minutes
   *
   * @param duration1  The first duration value
   * @param duration2  The second duration value
   *
   * @throws NumberFormatException
   * @throws NullPointerException
   */
  public static int compareDuration(String duration1, String duration2)
    throws NumberFormatException, NullPointerException
  {
    // Initialize duration arrays with the first index being days, the second
    // index being hours and the third index being minutes
    int[] dur1_arr = {0, 0, 0}; 
    int[] dur2_arr = {0, 0, 0};

    // Each duration is split on its own delimiters, so the two values may have different
    // shapes; for example, "2:03:15" against "45:10". A null argument throws NullPointerException.
    int t1_delim1 = duration1.lastIndexOf(":");
    int t1_delim2 = duration2.lastIndexOf(":");

    if ( (t1_delim1 > 0) || (t1_delim2 > 0) )
    {
      // Ex: days:hours:minutes
      dur1_arr[2] = Integer.parseInt(duration1.substring(t1_delim1+1));
      dur2_arr[2] = Integer.parseInt(duration2.substring(t1_delim2+1));

      String t1_s = (t1_delim1 > 0) ? duration1.substring(0, t1_delim1) : "0";
      String t2_s = (t1_delim2 > 0) ? duration2.substring(0, t1_delim2) : "0";

      int t2_delim1 = t1_s.lastIndexOf(":");
      int t2_delim2 = t2_s.lastIndexOf(":");

      if ( (t2_delim1 > 0) || (t2_delim2 > 0) )
      {
        dur1_arr[1] = Integer.parseInt(t1_s.substring(t2_delim1+1));
        dur2_arr[1] = Integer.parseInt(t2_s.substring(t2_delim2+1));

        dur1_arr[0] = (t2_delim1 > 0) ? Integer.parseInt(t1_s.substring(0, t2_delim1)) : 0;
        dur2_arr[0] = (t2_delim2 > 0) ? Integer.parseInt(t2_s.substring(0, t2_delim2)) : 0;
      }
      else
      {
        dur1_arr[1] = Integer.parseInt(t1_s);
        dur2_arr[1] = Integer.parseInt(t2_s);
      }
    }
    else
    {
      // Ex: minutes
      dur1_arr[2] = Integer.parseInt(duration1);
      dur2_arr[2] = Integer.parseInt(duration2);
    }

    // Compare the individual elements in the arrays and return the result
    if (dur1_arr[0] == dur2_arr[0])
    {
      if (dur1_arr[1] == dur2_arr[1])
      {
        if (dur1_arr[2] == dur2_arr[2])
          return 0;
        else
          return (dur1_arr[2] > dur2_arr[2]) ? 1 : -1;
      }
      else
        return (dur1_arr[1] > dur2_arr[1]) ? 1 : -1;
    }
    else
      return (dur1_arr[0] > dur2_arr[0]) ? 1 : -1;
  }
  
}
