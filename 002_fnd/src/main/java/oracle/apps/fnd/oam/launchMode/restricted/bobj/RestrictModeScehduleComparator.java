package oracle.apps.fnd.oam.launchMode.restricted.bobj;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * This comparator compares two <code>RestrictModeScehdule</code> objects.
 * The comparison is done based on the attribute of the comparator which is
 * set from outside.  The objects are compared based on the attribute of
 * the comparator<p>
 */
public class RestrictModeScehduleComparator implements Comparator
{
  public final static String  RCS_ID="$Header: RestrictModeScehduleComparator.java 120.0 2005/05/07 10:39:34 appldev noship $";
  private int m_compAttrib;

  private static final String clNm = "oracle.apps.fnd.oam.launchMode.restricted.bobj.RestrictModeScehduleComparator";
  private static final boolean DEBUG = false;

  public RestrictModeScehduleComparator(int onCompareAttrib)
  {
    setComparator(onCompareAttrib);
  }

   /**
    * This sets the comparator attributes.  All future comparison is dones
    * on this attribute.  This public interface is mainly used to change
    * the comparison attribute on a condition while tracking the same
    * object comparator
    * @param compareAttributes - the comparison attributes from
    * RestrictModeScehdule
    */
   public void setComparator(int compareAttributes)
   {
     // No range check is made here. An unknown code does not fail; it makes compare return 0 for
     // every pair.
     m_compAttrib = compareAttributes;
   }

   /* The comparison is done based on the compareAttribute of the comparator */
   public int compare(Object p_t1, Object p_t2)
   {
     String methodName = "compare";
     int r = 0;
     RestrictModeScehdule t1 = (RestrictModeScehdule)p_t1;
     RestrictModeScehdule t2 = (RestrictModeScehdule)p_t2;

     // Codes match the sort codes in RestrictModeScehduleList.getSortColumnForSQL, so an in-memory
     // sort and the SQL "order by" use the same field. A code not listed leaves r at 0, so every
     // pair compares equal and a stable sort keeps the current order.
     switch(m_compAttrib)
     {

         case 0:
             r = JavaUtil.compare(t1.get_restr_mode_id(),t2.get_restr_mode_id());
            break;

         case 1:
             // Only the String attributes (status, contact info, downtime name) pass the third
             // argument to JavaUtil.compare.
             r = JavaUtil.compare(t1.get_status(),t2.get_status(),true);
            break;
         case 3:
             r = JavaUtil.compare(t1.get_start_date(),t2.get_start_date());
            break;
         case 4:
             r = JavaUtil.compare(t1.get_expected_end_date(),t2.get_expected_end_date());
            break;
         case 5:
             r = JavaUtil.compare(t1.get_actual_end_date(),t2.get_actual_end_date());
            break;
         case 6:
             r = JavaUtil.compare(t1.get_contact_info(),t2.get_contact_info(),true);
            break;

         case 14:
             r = JavaUtil.compare(t1.get_last_update_date(),t2.get_last_update_date());
            break;
         case 2:
             r = JavaUtil.compare(t1.get_warning_start_date(),t2.get_warning_start_date());
            break;
         case 18:
             // Duration and deviation are compared through their getters here, while the SQL sort
             // computes them as date differences.
             r = JavaUtil.compare(t1.get_duration(),t2.get_duration());
            break;
         case 17:
             r = JavaUtil.compare(t1.get_deviation(),t2.get_deviation());
            break;
         case 19:
             r = JavaUtil.compare(t1.get_downtime_name(),t2.get_downtime_name(),true);
            break;
     }

     return  r;
   }//end compare
}
