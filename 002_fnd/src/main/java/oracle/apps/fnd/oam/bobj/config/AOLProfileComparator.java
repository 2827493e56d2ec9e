/*
 * Orders AOLProfile objects by one column chosen when the comparator is built: profile name,
 * value, last-update time or updater name, matching AOLProfile's COL_ constants. The key never
 * changes afterwards, so each sort key needs its own comparator.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 *  returns the comparison of two profiles.
 *
 */
public class AOLProfileComparator implements Comparator {

          public static final String RCS_ID =
          "$Header: AOLProfileComparator.java 120.0 2005/05/07 10:16:02 appldev noship $";


   /** Compare attribute*/
   private int m_compAttrib;

   /** Class name */
   private final static String clNm="oracle.apps.fnd.oam.bobj.config.AOLProfileComparator";

   /** Debug flag */
   private final static boolean DEBUG=false;

   public AOLProfileComparator(int compAttrib) {
      // Any index outside 0 to 3, such as 7 or -1, falls back to profile name order, so compare
      // always finds a matching case.
      if (compAttrib < AOLProfile.COL_PROFILE_NAME || compAttrib > AOLProfile.COL_UPDATED_BY) {
         m_compAttrib = AOLProfile.COL_PROFILE_NAME;
      } else {
         m_compAttrib = compAttrib;
      }
   }

   public int compare(Object o1, Object o2) {

      int ret = 0;
      AOLProfile profile1 = (AOLProfile)o1;
      AOLProfile profile2 = (AOLProfile)o2;

      switch (m_compAttrib) {
      case AOLProfile.COL_PROFILE_NAME:
         // Plain String ordering: both profiles need a non-null name here, and a non-null value
         // for COL_VALUE.
         ret = profile1.getProfileName().compareTo(profile2.getProfileName());
         break;
      case AOLProfile.COL_VALUE:
         ret = profile1.getValue().compareTo(profile2.getValue());
         break;
      case AOLProfile.COL_UPDATED:
         ret =
            JavaUtil.compare(profile1.getLastUpdated(), profile2.getLastUpdated());
         break;
      case AOLProfile.COL_UPDATED_BY:
         ret =
            JavaUtil.compare(profile1.getUpdatedBy(), profile2.getUpdatedBy());
         break;
      }

      return ret;
   }
}
