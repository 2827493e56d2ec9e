package oracle.apps.fnd.oam.bobj.activity;

import java.sql.Timestamp;
import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * ConcProgByNameComparator is used to evaluate the ordering of two
 * ConcProgByName objects. This is a helper class of ConcProgByName.
 *
 */
public class ConcProgByNameComparator
                   implements Comparator {

   /*
    ** Internal variable to hold the RCS ID
    */
   public static final String RCS_ID = "$Header: ConcProgByNameComparator.java 120.1 2005/10/21 15:48:58 buser noship $";
   
   /**
    * Purpose flag to identify the sorting attribute.
    */
   private int m_compAttrib;
   private static final String clNm =
      "oracle.apps.fnd.oam.bobj.activity.ConcProgByNameComparator";

  /**
    * Construct this comparator based on a comparison indicator.
    */
   public ConcProgByNameComparator(int compAttrib) {
      setComparator(compAttrib);
   }

   /**
    * Change a comparison indiator.
    */
   public void setComparator(int compAttrib) {
      // This takes effect on the next compare call, so one instance can be reused for a different
      // column.
      m_compAttrib = compAttrib;
   }

    /**
    * Compare two objects.
    */
   public int compare(Object o1, Object o2) {
      // Both arguments must be ConcProgByName; any other type throws ClassCastException in the
      // casts below.
      int result = 0;
      // Cast the inputs to the Business Object.
      ConcProgByName conc1 = (ConcProgByName) o1;
      ConcProgByName conc2 = (ConcProgByName) o2;

      // Do analysis depending on the selected sort attribute.

      switch (m_compAttrib) {
      // Application and program names use String.compareTo. This is case-sensitive, so uppercase
      // letters sort before lowercase, and a null name throws NullPointerException.
      case ConcProgByName.COL_APPS:
         result = conc1.getApplication().compareTo(conc2.getApplication());
         break;
      case ConcProgByName.COL_PROGRAM:
         result = conc1.getProgram().compareTo(conc2.getProgram());
         break;
      case ConcProgByName.COL_AVE:
         result = JavaUtil.compare(conc1.getAve_duration(), conc2.getAve_duration());
         break;
      case ConcProgByName.COL_MIN:
         result = JavaUtil.compare(conc1.getMin_duration(), conc2.getMin_duration());
         break;
      case ConcProgByName.COL_MAX:
         result = JavaUtil.compare(conc1.getMax_duration(), conc2.getMax_duration());
         break;
      case ConcProgByName.COL_TIMES:
         result = JavaUtil.compare(conc1.getTimes_run(), conc2.getTimes_run());
         break;
      case ConcProgByName.COL_RATE:
         result = JavaUtil.compare(conc1.getSuccess_rate(), conc2.getSuccess_rate());
         break;
      case ConcProgByName.COL_TOTAL:
         result = JavaUtil.compare(conc1.getTotal_time(), conc2.getTotal_time());
         break;
      }

      // An attribute with no matching case leaves 0 here. Every pair then compares as equal, and a
      // stable sort keeps the input order.
      return result;
   }

   /**
    * Helper method to compare two Timestamp objects for ordering.  This
    * method allows for null Timestamps.
    */
   private int compare(Timestamp t1, Timestamp t2) {
      // Check for nulls.
      if ((t1 == null) && (t2 == null)) {
         return 0;
      } else if (t1 == null) {
         return -1;
      } else if (t2 == null) {
         return 1;
      } else {
         return t1.compareTo(t2);
      }
   }

}
